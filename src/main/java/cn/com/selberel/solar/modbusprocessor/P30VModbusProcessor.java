/*
 * Polls live status into the WorkInfo bean and reads settings into the ConfigData bean, both taken
 * from the shared bean bag. pollQuery first checks that the link still reaches the same device:
 * the handler must be present, the parallel type unchanged since the first poll, and the serial
 * number matching; otherwise it closes. It then reads measurements and decodes a status-flag word
 * that can trigger re-queries. From the flags and the configured output source it derives the
 * charge and load source strings. queryConfigData fills settings and sets voltage ranges, first by
 * battery class and then by model type.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;

import java.util.Date;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

public class P30VModbusProcessor extends P301TO3KWModbusProcessor {
	
	public P30VModbusProcessor(ModbusHandler handler, IProtocol protocol) {
		super(handler,protocol);
	}

	/**
	 * Returns true only when every read succeeds. A missing or mismatched link returns false after
	 * close(), and any exception is logged and returns false with WorkInfo partly updated.
	 */
	@Override
	public boolean pollQuery(){
	    try {
			ModbusHandler handler = getHandler();
			if(handler == null){
				close();
				return false;
			}
			
			// A pending refresh reloads machine info, configuration and capability once with
			// delay-changing set, then clears the flag so later polls skip it.
			if(refreshConfig){
				getProtocol().setDelayChanging(true);
				queryMachineInfo();
				queryConfigData();
				queryCapability();
				refreshConfig = false;
			}
			
			// Delay-changing is cleared again only while the parameter dialog's query thread is
			// not running.
			if(!ParameterJDialog.startQueryThread){
				getProtocol().setDelayChanging(false);
			}
			
			// The first poll records the parallel type. Any later poll that sees a different value
			// closes the link, as does a serial number that differs from the handler's.
			if(bfirsttime){
				_preparalleltype = _paralleltype;
				bfirsttime = false;
			}else if( _preparalleltype != _paralleltype){
				close();
				return false;
			}
			
			if(!getSerialNo().equals(handler.getSerialNo())){
				close();
				return false;
			}
		
			WorkInfo workInfo = (WorkInfo)getBeanBag().getBean("workinfo");
			
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(handler.getSerialNo());
			
			Register[] regs = handler.readMultipleRegisters(208, 1);
			// The mode register holds one ASCII letter. trim strips padding characters at or below
			// space, and an unknown letter leaves Standby Mode.
			String token = new String(regs[0].toBytes()).trim();
			workInfo.setWorkMode("Standby Mode");
			if(token.equals("P")){
				workInfo.setWorkMode("Power On Mode");
			}else if(token.equals("S")){
				workInfo.setWorkMode("Standby Mode");
			}else if(token.equals("L")){
				workInfo.setWorkMode("Line Mode");
			}else if(token.equals("B")){
				workInfo.setWorkMode("Battery Mode");
			}else if(token.equals("F")){
				workInfo.setWorkMode("Fault Mode");
			}else if(token.equals("D")){
				workInfo.setWorkMode("Shutdown Mode");
			}else if(token.equals("H")){
				workInfo.setWorkMode("Power Saving Mode");
			}
			
			regs = handler.readMultipleRegisters(209, 1);
			workInfo.setGridVoltageR((double)regs[0].getValue()/10);
			
			regs = handler.readMultipleRegisters(213, 1);
			workInfo.setGridFrequency((double)regs[0].getValue()/10);
			
			// Seven words from 216: word 0 is output voltage and word 3 frequency, both in tenths;
			// words 1 and 2 combine into active power; word 5 is load percent and word 6 bus
			// voltage.
			regs = handler.readMultipleRegisters(216, 7);
			workInfo.setAcOutputVoltageR((double)regs[0].getValue()/10);
			workInfo.setAcOutputFrequency((double)regs[3].getValue()/10);
			workInfo.setAcOutputActivePower((int)convert2Regiters(regs[1],regs[2]));
			workInfo.setOutputLoadPercent(regs[5].getValue());
			workInfo.setPBUSVoltage(regs[6].getValue());
			
			regs = handler.readMultipleRegisters(389, 2);
			workInfo.setAcOutputApparentPower((int)convert2Regiters(regs[0],regs[1]));
			
			regs = handler.readMultipleRegisters(224, 1);
			// Battery voltage is in hundredths: a raw 5230 gives 52.3.
			workInfo.setPBatteryVoltage((double)regs[0].getValue()/100);
			
			regs = handler.readMultipleRegisters(226, 1);
			workInfo.setBatteryCapacity(regs[0].getValue());
			
			regs = handler.readMultipleRegisters(227, 1);
			workInfo.setChargingCurrent(regs[0].getValue());
			
			regs = handler.readMultipleRegisters(234, 1);
			workInfo.setPvInputVoltage1((double)regs[0].getValue()/10);
			
			regs = handler.readMultipleRegisters(785, 1);
			workInfo.setPvInputPower1(regs[0].getValue());
			workInfo.setCurrentTime(new Date());
			
			// Word 0 is PV current, words 2 and 3 combine into the discharge current, and word 4
			// is the status flag word.
			Register[] register = handler.readMultipleRegisters(295, 5);
			workInfo.setPvInputCurrent(register[0].getValue());
			System.out.println("regs[0].getValue()="+regs[0].getValue());
			workInfo.setBatDisCurrent((int)convert2Regiters(register[2], register[3]));
			
			// status flags word
			BitVector bv = new BitVector(16);
			// toggleAccess(true) sets which end of the word the getBit indices count from, so the
			// bit numbers below depend on it being called first.
			bv.setBytes(register[4].toBytes(), 16);
			bv.toggleAccess(true);
			
			if(bv.getBit(0)){
				workInfo.setCustomerV("1");
			}else{
				workInfo.setCustomerV("0");
			}
			
			if(_protocol.isVMII()||_protocol.isVMIII()){
				if(bv.getBit(0)){
					workInfo.setLoadFrom(1);
				}else{
					workInfo.setLoadFrom(0);
				}
			}
			
			// Bit 1 asks for a full reload of machine info, capability and configuration on this
			// poll, and bit 2 reloads machine info alone. Nothing clears these bits here, so the
			// reload repeats on every poll while the device keeps a bit set.
			if(bv.getBit(1)){
				getProtocol().setDelayChanging(true);
				queryMachineInfo();
				queryCapability();
				queryConfigData();
			}
			
			if(bv.getBit(2)){
				queryMachineInfo();
			}
			
			if(bv.getBit(3)){
				workInfo.setHasLoad(true);
			}else{
				workInfo.setHasLoad(false);
			}
			
			if(bv.getBit(5)){
				workInfo.setChargeOn(true);
			}else{
				workInfo.setChargeOn(false);
			}
			
			if(bv.getBit(6)){
				workInfo.setSCCchargeOn(true);
			}else{
				workInfo.setSCCchargeOn(false);
			}
			
			if(bv.getBit(7)){
				workInfo.setACchargeOn(true);
			}else{
				workInfo.setACchargeOn(false);
			}
			
			// For types outside this VMII/VMIII list, PV charging is 1 when bits 5 and 6 are set
			// without bit 7, and 0 when bit 5 or 6 is clear. With all three bits set it becomes 1
			// only for the five listed VP/VM types and otherwise keeps its previous value.
			String axpertType = _protocol.getAxpertType();
			if(!axpertType.equals("VMII-3000")&&
					!axpertType.equals("VMII-5000")&&
					!axpertType.equals("VMII-1500")&&
					!axpertType.equals("VMIII-1500")&&
					!axpertType.equals("VMIII-3000")&&
					!axpertType.equals("VMIII-3200")&&
					!axpertType.equals("VMIII-5000")&&
					!axpertType.equals("VMIII-5200")){
				if(bv.getBit(5)&&bv.getBit(6)&&!bv.getBit(7)){
					workInfo.setIsPVCharging(1);
				}else if(bv.getBit(5)&&bv.getBit(6)&&bv.getBit(7)){
					if(axpertType.equals("VP-5000")
							|| axpertType.equals("VM-5000")
							|| axpertType.equals("VP-2000")
							|| axpertType.equals("VM-2000")
							|| axpertType.equals("VP-1000")){
						workInfo.setIsPVCharging(1);
					}
				}else{
					workInfo.setIsPVCharging(0);
				}
				workInfo.setIsShowChargingCurrent(0);
			}else{
				workInfo.setIsPVCharging(1);
				workInfo.setIsShowChargingCurrent(1);
			}
			
			// When charging is on but neither the solar nor the AC flag is set, the charge source
			// keeps its previous text.
			if(workInfo.isChargeOn()){
				if(workInfo.isSCCchargeOn()&&workInfo.isACchargeOn()){
					workInfo.setChargeSource("Solar and Utility");
				}else if(workInfo.isSCCchargeOn()){
					workInfo.setChargeSource("Solar");
				}else if(workInfo.isACchargeOn()){
					workInfo.setChargeSource("Utility");
				}
			}else{
				workInfo.setChargeSource("---");
			}
			
			// The load source is derived only while bit 3 reports a load; without one it keeps its
			// previous value. Modes other than Line and Battery give Battery.
			if(workInfo.isHasLoad()){
				if(workInfo.getWorkMode().equals("Line Mode")){
					ConfigData configData = (ConfigData)getBeanBag().getBean("configdata");
					if(!workInfo.isPvLoss()){
						if(workInfo.getLoadFrom()==1){
							workInfo.setLoadSource("Solar and Utility");
						}else{
							// Traced through, this branch depends only on the configured output
							// source. Any setting other than Utility gives Solar and Utility, and
							// Utility gives Utility, whatever the charging current or battery
							// state.
							if((workInfo.getChargingCurrent()>0&&!configData.getOutputSource().equals("Utility"))
									||(workInfo.isNoBattery()&&!configData.getOutputSource().equals("Utility"))){
								workInfo.setLoadSource("Solar and Utility");
							}else{
								if(!configData.getOutputSource().equals("Utility")){
									workInfo.setLoadSource("Solar and Utility");
								}else{
									workInfo.setLoadSource("Utility");
								}
							}
						}
					}else{
						// With PV lost in Line Mode, a positive battery discharge current adds
						// Battery to the source.
						if(workInfo.getBatDisCurrent()>0){
							workInfo.setLoadSource("Utility and Battery");
						}else{
							workInfo.setLoadSource("Utility");
						}
					}
				}else if(workInfo.getWorkMode().equals("Battery Mode")){
					if(workInfo.isNoBattery()){
						workInfo.setLoadSource("Solar");
					}else{
						if(!workInfo.isPvLoss()&&workInfo.getChargingCurrent() > 0){
							// This condition is true whenever PV power is non-zero, unless the load
							// exceeds PV power while the battery discharges; "Solar and Battery"
							// here needs a positive discharge current.
							if(workInfo.getPvInputPower1()>0&&!(workInfo.getAcOutputActivePower()>workInfo.getPvInputPower1()&&workInfo.getBatDisCurrent()>0)){
								workInfo.setLoadSource("Solar");
							}else if(workInfo.getBatDisCurrent()>0){
								workInfo.setLoadSource("Solar and Battery");
							}else{
								workInfo.setLoadSource("Solar");
							}
						}else{
							// Reaching here with PV present means a battery is present and the
							// charging current is not positive, so the discharge current alone
							// chooses between Solar and Battery and Solar.
							if(!workInfo.isPvLoss()){
								if(!workInfo.isNoBattery()&&!(workInfo.getChargingCurrent() > 0)){
									if(workInfo.getBatDisCurrent()>0){
										workInfo.setLoadSource("Solar and Battery");
									}else{
										workInfo.setLoadSource("Solar");
									}
								}else{
									workInfo.setLoadSource("Solar");
								}
							}else{
								// With PV lost in Battery Mode, the battery is reported as the
								// only source.
								workInfo.setLoadSource("Battery");
							}
						}
					}
				}else{
					workInfo.setLoadSource("Battery");
				}
			}
			
			return true;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Fills ConfigData from the settings registers and sets the CV, float and cut-off ranges. A
	 * failed CV-stage time read does not abort the query; any other exception returns false.
	 */
	@Override
	public boolean queryConfigData(){
        try {
			ModbusHandler handler = getHandler();
			if(handler == null)
				return false;
            MachineInfo machineInfo = (MachineInfo)getBeanBag().getBean("machineinfo");
            
			configData = (ConfigData)getBeanBag().getBean("configdata");
	        Register[] regs = handler.readMultipleRegisters(1171, 1);//output voltage
			// Integer division keeps whole units only: a raw 2300 gives "230", not "230.0".
			configData.setOutputVoltage(String.valueOf(regs[0].getValue() / 10));
			
			regs = handler.readMultipleRegisters(1170, 1);//output frequency
			configData.setOutputFrequency(String.valueOf(regs[0].getValue() / 10));
			
			regs = handler.readMultipleRegisters(1176, 1);//battery rating voltage
			configData.setBatteryVoltage((double)regs[0].getValue() / 10);
			
			// This value is set again below from word 1 of the 1456 read, which is the same
			// register, 1457.
			regs = handler.readMultipleRegisters(1457, 1);//max charging current
			int maxChargingCurrent = regs[0].getValue();
			configData.setMaxChargeCurrent(maxChargingCurrent);
	        
	        // Word 0 of this block is the AC or overall charge-current maximum, chosen by the
	        // machine info; words 1 to 10 are used by index further down.
	        regs = handler.readMultipleRegisters(1476, 11);
	        double dt = regs[0].getValue();
	        if(machineInfo.isChargeCurrentComBox()){
				configData.setMaxacchargingcurrent(dt);
			}else{
				configData.setMaxMaxChargeCurrent(dt);
			}
	        
	        Register[] regs1 = handler.readMultipleRegisters(1493, 1);
	        Register[] regs2 = handler.readMultipleRegisters(1456, 2);
			configData.setMaxChargeVoltage((double)regs1[0].getValue() / 10);
			configData.setFloatingChargeVoltage((double)regs2[0].getValue() / 10);
			configData.setBatteryUnder((double)regs[1].getValue() / 10);//battery under,
			
			// the battery class's CV, float and cut-off limits, as the desktop's P30 processors
			// set them (P301TO3KWComUSBProcessor); the model lists below replace them. Over Modbus
			// the model type stays empty (there is no QMN), so of the lists only axpert 029 matches.
			if (JudgeUtil.isBat48(configData.getBatteryVoltage())) {
				setCV(48, 61);
				setFloat(48, 61);
				setCutoff(40, 48);
			} else if (JudgeUtil.isBat24(configData.getBatteryVoltage())) {
				setCV(24, 30);
				setFloat(24, 30);
				setCutoff(20, 24);
			} else {
				setCV(12, 15);
				setFloat(12, 15);
				setCutoff(10, 12);
			}
			// For example, VM-1000 narrows CV and float to 12.5–15.0 and the cut-off to 10.5–12.0.
			// A type that matches no list keeps the battery-class ranges set above.
			axpert = _protocol.getAxpert();
			axpertType = _protocol.getAxpertType();
			if(axpertType.equals("VP-3000")||
					axpertType.equals("VM-3000")||
					axpertType.equals("VMII-3000")||
					axpertType.equals("VMII-1500")||
					axpertType.equals("VMIII-1500")||
					axpertType.equals("VMIII-3000")||
					axpertType.equals("VMIII-3200")||
					axpertType.equals("VM-3200")||
					axpert.equals("029")){
				setCV(25.0, 31.5);
				setFloat(25.0, 31.5);
				setCutoff(21, 24.0);
			}else if(axpertType.equals("VM-1000")||axpertType.equals("VM-1200")){
				setCV(12.5, 15.0);
				setFloat(12.5, 15.0);
				setCutoff(10.5, 12.0);
			}else if(axpertType.equals("VP-5000")||axpertType.equals("VM-5000")||axpertType.equals("VMII-5000")||axpertType.equals("VMIII-5000")||axpertType.equals("VMIII-5200")){
				setCV(48.0, 61.0);
				setFloat(48.0, 61.0);
				setCutoff(42, 48.0);
			}else if(axpertType.equals("VP-2000")||axpertType.equals("VM-2000")||axpertType.equals("VM-2200")||axpertType.equals("VP-1000")){
				setCV(25.0, 30.0);
				setFloat(25.0, 30.0);
				setCutoff(21, 24.0);
			}
			
			String bt = "AGM";
			// Unknown codes keep the first value of each mapping, such as AGM for battery type.
			if(regs[2].getValue()==0){
				bt = "AGM";
			}else if(regs[2].getValue()==1){
				bt = "Flooded";
			}else if(regs[2].getValue()==2){
				bt = "User";
			}
			configData.setBatteryType(bt);
			
			String ot = "Utility";
			if(regs[3].getValue()==0){
				ot = "Utility";
			}else if(regs[3].getValue()==1){
				ot = "Solar";
			}else if(regs[3].getValue()==2){
				ot = "SBU";
			}
			configData.setOutputSource(ot);
			
			String ct = "Utility";
			if(regs[4].getValue()==0){
				ct = "Utility";
			}else if(regs[4].getValue()==1){
				ct = "Solar first";
			}else if(regs[4].getValue()==2){
				ct = "Utility and Solar";
			}else if(regs[4].getValue()==3){
				ct = "Solar only";
			}
			configData.setChargerSource(ct);
			
			configData.setRechargeVoltage((double)regs[6].getValue() / 10);
			
			String rt = "Appliance";
			if(regs[7].getValue()==0){
				rt = "Appliance";
			}else if(regs[7].getValue()==1){
				rt = "UPS";
			}
			configData.setAcInputRange(rt);
			
			if(regs[8].getValue()==1){
				configData.setAllpvok(true);
			}else{
				configData.setAllpvok(false);
			}
			
			if(regs[9].getValue()==1){
				configData.setSolarbalance(true);
			}else{
				configData.setSolarbalance(false);
			}
			
			double redischrgev = (double)regs[10].getValue()/10;
			// A re-discharge value that VolUtil rounds to zero is stored as FULL.
			if(VolUtil.round(redischrgev, 0)==0){
				configData.setReDischargeVoltage("FULL");
			}else{
				String strdischarge = String.valueOf((double)regs[10].getValue() / 10);
				configData.setReDischargeVoltage(strdischarge);
			}
			
			configData.setMaxChargeCurrent(regs2[1].getValue());
			configData.setMinMaxChargeCurrent(10);
			
			// This read is caught on its own, so a failed CV-stage time read leaves the other
			// settings in place; its range is fixed at 0 to 900.
			try {
				Register[] registers = handler.readMultipleRegisters(1487, 1);
				configData.setChargingTimeInCVStage(registers[0].getValue());
				configData.setMinChargingTimeInCVStage(0);
				configData.setMaxChargingTimeInCVStage(900);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setMaxChargingCurrentComboBox(handler, machineInfo, configData);
			
			// selectable AC charging currents, sent as space-separated ASCII text
			String acChargingCurrentStr = "";
			// Up to 50 characters of space-separated numbers. Each token that parses is
			// normalised, so "020" becomes "20", and one that does not, such as the empty token
			// between two spaces, is kept as it was.
			Register[] registers = handler.readMultipleRegisters(325, 25);
			for(int i=0;i<registers.length;i++){
				acChargingCurrentStr += new String(registers[i].toBytes());
			}
			acChargingCurrentStr = acChargingCurrentStr.trim();
			if(!"".equals(acChargingCurrentStr)){
				String[] acChargingCurrent = acChargingCurrentStr.split(" ");
				for(int i=0;i<acChargingCurrent.length;i++){
					try{
						acChargingCurrent[i] = String.format("%d",Integer.parseInt(acChargingCurrent[i]));
					}catch(Exception E){
						continue;
					}
				}
				configData.setAcChargingCurrentComBox(acChargingCurrent);
				
				// The flag is cleared first and set only when the last entry parses below 40. "10
				// 20 30" gives true, "10 20 30 40 50" gives false, and a non-numeric last entry
				// leaves it false. The flag is untouched when the list text is empty.
				GlobalVariables.setSPforVM3000Plus(false);
				
				try{
					GlobalVariables.setSPforVM3000Plus(Integer.parseInt(acChargingCurrent[acChargingCurrent.length-1])<40);
				}catch(Exception e){
					GlobalVariables.setSPforVM3000Plus(false);
				} 
			}
        } catch (Exception e) {
	    	e.printStackTrace();
	    	return false;
	    }
		return true;		
	}

}
