/*
 * Reads the inverter's settings over Modbus into the ConfigData bean for this model, replacing the
 * inherited P30 query. The ConfigData and MachineInfo beans are fetched from BeanUtil before any
 * read. The rated battery voltage is read first because it picks the cut-off, CV and float ranges.
 * A single 11-register block then supplies most settings by index. A failed CV-stage time read is
 * only logged; any other failure logs the exception and returns false, leaving the bean partly
 * updated.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.BeanUtil;
import cn.com.selberel.solar.util.VolUtil;

import net.wimpi.modbus.procimg.Register;

public class P30PlusDuoModbusProcessor extends P30ModbusProcessor {
	
	public P30PlusDuoModbusProcessor(ModbusHandler handler,IProtocol protocol){
		super(handler,protocol);
	}
	
	@Override
	public boolean queryConfigData(){
        try {
			ModbusHandler handler = getHandler();
			if(handler == null)
				return false;
			configData = BeanUtil.getConfigData(this);
			machineInfo = BeanUtil.getMachineInfo(this);
			
	        // Register values are in tenths: a raw 2300 gives 230.0.
	        Register[] regs = handler.readMultipleRegisters(1171, 1);//output voltage
			configData.setOutputVoltage(String.valueOf((double)(regs[0].getValue())/10f));
			
			regs = handler.readMultipleRegisters(1170, 1);//output frequency
			// Integer division drops the tenths here: raw 500 and 505 both give "50".
			configData.setOutputFrequency(String.valueOf(regs[0].getValue()/10));
			
			regs = handler.readMultipleRegisters(1176, 1);//battery rating voltage
			configData.setBatteryVoltage((double)regs[0].getValue() / 10);
			// The battery class picks the cut-off range. For example, a raw 480 gives 48.0, which
			// is above 40, so the range is 40.8 to 48.0 (60.0 × 0.8).
			if(configData.getBatteryVoltage()>40){
				setCutoff(40.8, 60.0*0.8);
			}else if(configData.getBatteryVoltage()>20){
				setCutoff(20.4, 30d*0.8);
			}else{
				setCutoff(10.2, 15.0*0.8);
			}
			
			// Words 0 to 10 of this block are used by index below. The machine info decides
			// whether word 0 is stored as the AC maximum or the overall charge-current maximum.
			regs = handler.readMultipleRegisters(1476, 11);
			double dt = regs[0].getValue();
			if(machineInfo.isChargeCurrentComBox()){
				configData.setMaxacchargingcurrent(dt);
			}else{
				configData.setMaxMaxChargeCurrent(dt);
			}
			
			configData.setBatteryUnder((double)regs[1].getValue() / 10);//battery under,
			
			String bt = "AGM";
			// A code outside the listed ones keeps the first default, here AGM; the mappings below
			// behave the same way.
			if(regs[2].getValue()==0){
				bt = "AGM";
			}else if(regs[2].getValue()==1){
				bt = "Flooded";
			}else if(regs[2].getValue()==2){
				bt = "User";
			}
			configData.setBatteryType(bt);
			
			String st = "Utility";
			if(regs[3].getValue()==0){
				st = "Utility";
			}else if(regs[3].getValue()==1){
				st = "Solar";
			}else if(regs[3].getValue()==2){
				st = "SBU";
			}
			
			configData.setOutputSource(st);
			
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
			configData.setRechargeVoltage((double)regs[6].getValue()/10);
			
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
				configData.setSolarbalance( false);
			}
			
			double redischargev = (double)regs[10].getValue()/10;
			
			// A re-discharge value that VolUtil rounds to zero is shown as FULL instead of a
			// number.
			if(VolUtil.round(redischargev, 0)==0){
				configData.setReDischargeVoltage("FULL");
			}else{
				String str = String.valueOf((double)regs[10].getValue()/10);
				configData.setReDischargeVoltage(str);
			}
			
			regs = handler.readMultipleRegisters(1493, 1);
			configData.setMaxChargeVoltage((double)regs[0].getValue() / 10);
			if(configData.getBatteryVoltage()>40){
				setCV(48.0, 61.0);
			}else if(configData.getBatteryVoltage()>20){
				setCV(24.0, 30.6);
			}else{
				setCV(12.0, 15.3);
			}
			
			// Word 0 is the float voltage in tenths and word 1 the maximum charge current; the
			// float range again follows the battery class.
			regs = handler.readMultipleRegisters(1456, 2);
			configData.setFloatingChargeVoltage((double)regs[0].getValue() / 10);
			if(configData.getBatteryVoltage()>40){
				setFloat(48.0, 61.0);
			}else if(configData.getBatteryVoltage()>20){
				setFloat(24.0, 30.6);
			}else{
				setFloat(12.0, 15.3);
			}
			configData.setMaxChargeCurrent(regs[1].getValue());
			configData.setMinMaxChargeCurrent(10);
			
			// This read is caught on its own, so a failed CV-stage time read does not abort the
			// rest of the query; its allowed range is fixed at 0 to 900.
			try {
				regs = handler.readMultipleRegisters(1487, 1);
				configData.setChargingTimeInCVStage(regs[0].getValue());
				configData.setMinChargingTimeInCVStage(0);
				configData.setMaxChargingTimeInCVStage(900);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setMaxChargingCurrentComboBox(handler, machineInfo, configData);
			
			// selectable AC charging currents, sent as space-separated ASCII text
			String acChargingCurrentStr = "";
			// The 25 registers give up to 50 characters. For example, "10 20 30" padded with
			// spaces trims and splits into three entries, and parseInt normalises each, so "020"
			// becomes "20". A non-numeric or empty token, such as two adjacent spaces produce,
			// throws and makes the method return false.
			regs = handler.readMultipleRegisters(325, 25);
			for(int i=0;i<regs.length;i++){
				acChargingCurrentStr += new String(regs[i].toBytes());
			}
			acChargingCurrentStr = acChargingCurrentStr.trim();
			if(!"".equals(acChargingCurrentStr)){
				String[] acChargingCurrent = acChargingCurrentStr.split(" ");
				for(int i=0;i<acChargingCurrent.length;i++){
					acChargingCurrent[i] = String.format("%d",Integer.parseInt(acChargingCurrent[i]));
				}
				configData.setAcChargingCurrentComBox(acChargingCurrent);
			}
        } catch (Exception e) {
	    	e.printStackTrace();
	    	return false;
	    }
		return true;		
	}
	
}
