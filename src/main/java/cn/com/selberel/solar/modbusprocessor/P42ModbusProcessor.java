/*
 * Polls a solar pump drive over Modbus and copies its register values into the beans held by a
 * P42BeanBag. Live readings and work mode go into workinfo, status bits and fault codes become
 * events and warnings, identity and ratings go into machineinfo, feature flags into capability,
 * and settings with their allowed ranges into configdata. The reading methods fetch the
 * ModbusHandler, read fixed register blocks, scale the raw values and write the bean. A null read
 * skips that block, so the bean keeps its earlier values. The last fault code is kept between
 * pollQueryStatus calls, so only a change raises or clears fault events, and exceptions are
 * printed and returned as false.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P42BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.control.P42ModbusControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

import org.apache.log4j.Logger;

/**
 * getHandler, getBeanBag, close and the _protocol, _beanbag and _control fields are inherited, not
 * declared here.
 */
public class P42ModbusProcessor extends AbstractModbusProcessor{
	private static Logger logger = Logger.getLogger(P42ModbusProcessor.class);
	/**
	 * Fault code read from register 0x0040 on the previous pollQueryStatus. It starts at 0, which
	 * has no faultMap entry, so the first change clears no fault event.
	 */
	private int oldFaultCode = 0;

	/**
	 * The drive's fault codes 1 to 14 (register 0x0040) and the fault events they raise.
	 */
	private static final Map<Integer, String> faultMap = new HashMap<Integer, String>();
	static {
		// Runs for codes 1 through 14 and maps each to the event id 1000 plus the code, so code 3
		// gives "1003". Code 0 and codes from 15 up have no entry.
		for (int code = 1; code < 15; code++) {
			faultMap.put(code, String.valueOf(1000 + code));
		}
	}

	/**
	 * Raises the event once when it becomes active (and lists it among the warnings), and removes
	 * it when it clears.
	 */
	private void processEvent(boolean active, String eventId, WorkInfo workinfo) {
		// handleEvent is called on every call with active true, so a condition that stays set is
		// passed to EventsHandler again on each poll. Only the warnings list is guarded against a
		// duplicate id.
		if (active) {
			EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), eventId, true);
			if (!workinfo.getWarnings().contains(eventId)) {
				workinfo.addWarning(eventId);
			}
		} else {
			// Clearing is applied on every inactive call, whether or not the event was ever
			// raised.
			EventsHandler.removeEvent(workinfo.getProdid(), workinfo.getSerialno(), eventId);
			workinfo.getWarnings().remove(eventId);
		}
	}
	public P42ModbusProcessor(ModbusHandler handler,IProtocol protocol) {
		super(handler,protocol);
	}

	@Override
	public void initProtocol() {
		// Copies the protocol's identity and info blocks into the shared protocolinfo bean and
		// does no Modbus traffic.
		ProtocolInfo info = (ProtocolInfo)getBeanBag().getBean("protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		info.setSerialno(_protocol.getSerialNo());
	}
	
	@Override
	protected void initBeanBag()  {
		_beanbag = new P42BeanBag();
	}
	
	@Override
	protected void initControlModule()  {
		// The control module is built on the same handler this processor reads through.
		_control = new P42ModbusControlModule(getHandler());
	}

	@Override
	public boolean pollQuery(){
		try{
			ModbusHandler handler = getHandler();
			// Unlike the other query methods, a missing handler here also closes the processor
			// before returning false.
			if(handler==null){
				logger.error("pollQuery close");
				close();
				return false;
			}
			
			WorkInfo workinfo = (WorkInfo)getBeanBag().getBean("workinfo");
			// Identity and timestamp are refreshed before any read, so they update even when every
			// register read below returns null.
			workinfo.setProdid(_protocol.getProtocolID());
			workinfo.setSerialno(_protocol.getSerialNo());
			workinfo.setCurrentTime(new Date());
			
			Register[] regs = handler.readMultipleRegisters(0x0043, 1);
			// The raw value is stored in workinfo as it is. Only 0 and 1 are translated for
			// configdata, and any other value leaves its input source unchanged.
			if(regs != null){
				int inputSource =  regs[0].getValue();
				workinfo.setInputSource(inputSource);
				ConfigData configdata=(ConfigData)getBeanBag().getBean("configdata");
				if (inputSource==0){
					configdata.setInputSource("PV");
				}
				else if (inputSource==1){
					configdata.setInputSource("AC");
				}
			}
			
			regs = handler.readMultipleRegisters(0x003F, 1);
			if(regs != null){
				int workMode =  regs[0].getValue();
				// Values outside 0 to 4 show as "---".
				switch (workMode){
				case 0:
					workinfo.setWorkMode("Power On Mode");
					break;
				case 1:
					workinfo.setWorkMode("Standby Mode");
					break;
				case 2:
					workinfo.setWorkMode("Output Mode");
					break;
				case 3:
					workinfo.setWorkMode("Fault Mode");
					break;
				case 4:
					workinfo.setWorkMode("Shutdown Mode");
					break;
				default:
					workinfo.setWorkMode("---");
					break;
				}
			}

			// One read of 19 consecutive registers from 0x001B gives, in index order:
			// temperatures, PV and bus voltages, output voltages, frequency, phase currents,
			// adjust values and powers.
			regs = handler.readMultipleRegisters(0x001B, 19);
			if(regs != null){
				int tempMachine =  regs[0].getValue();
				int tempEnvironment =  regs[1].getValue();
				// Voltages are in tenths, and frequency and currents in hundredths, so raw 3805
				// gives 380.5 and raw 5000 gives 50.0. Temperatures, adjust values and powers are
				// passed on unscaled.
				double inputVoltagePV = regs[2].getValue() / 10.0;
				double inputVoltageBUS = regs[3].getValue() / 10.0;
				double outputVoltageUV = regs[4].getValue() / 10.0;
				double outputVoltageVW= regs[5].getValue() / 10.0;
				double outputFrequency = regs[6].getValue() / 100.0;
				double outputCurrentU = regs[7].getValue() / 100.0;
				double outputCurrentV = regs[8].getValue() / 100.0;
				double outputCurrentW = regs[9].getValue() / 100.0;
				int outputVoltageAdjustValueUV = regs[10].getValue();
				int outputVoltageAdjustValueVW = regs[11].getValue();
				int outputCurrentAdjustValueU = regs[12].getValue();
				int outputCurrentAdjustValueV = regs[13].getValue();
				int outputCurrentAdjustValueW = regs[14].getValue();
				int outputPowerU = regs[15].getValue();
				int outputPowerV = regs[16].getValue();
				int outputPowerW = regs[17].getValue();
				int outputPowerTotal = regs[18].getValue();
				workinfo.setTempMachine(tempMachine);
				workinfo.setTempEnvironment(tempEnvironment);
				workinfo.setInputVoltagePV(inputVoltagePV);
				workinfo.setInputVoltageBUS(inputVoltageBUS);
				workinfo.setOutputVoltageUV(outputVoltageUV);
				workinfo.setOutputVoltageVW(outputVoltageVW);
				workinfo.setOutputFrequency(outputFrequency);
				workinfo.setOutputCurrentU(outputCurrentU);
				workinfo.setOutputCurrentV(outputCurrentV);
				workinfo.setOutputCurrentW(outputCurrentW);
				workinfo.setOutputVoltageAdjustValueUV(outputVoltageAdjustValueUV);
				workinfo.setOutputVoltageAdjustValueVW(outputVoltageAdjustValueVW);
				workinfo.setOutputCurrentAdjustValueU(outputCurrentAdjustValueU);
				workinfo.setOutputCurrentAdjustValueV(outputCurrentAdjustValueV);
				workinfo.setOutputCurrentAdjustValueW(outputCurrentAdjustValueW);
				workinfo.setOutputPowerW(outputPowerW);
				workinfo.setOutputPowerU(outputPowerU);
				workinfo.setOutputPowerV(outputPowerV);
				workinfo.setOutputPowerTotal(outputPowerTotal);
				}
			
			// Returns true even when some reads returned null; only an exception gives false.
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}	
    }
	
	@Override
	public boolean pollQueryStatus(){
		try{
			ModbusHandler handler = getHandler();
			if(handler==null){
				// Returns false without closing, unlike pollQuery.
				return false;
			}
			
			WorkInfo workinfo = (WorkInfo)getBeanBag().getBean("workinfo");
			workinfo.setProdid(_protocol.getProtocolID());
			workinfo.setSerialno(_protocol.getSerialNo());
			workinfo.setCurrentTime(new Date());
			
			Register[] regs = handler.readMultipleRegisters(0x0042, 1);
			if(regs != null){
				// status bits 15..2 map to warning events 2001..2014
				BitVector bits = new BitVector(16);
				// The register's bytes fill a 16-bit vector, and the access toggle changes how bit
				// indexes map onto those bytes. It must stay before the getBit calls, or the
				// indexes below would be read in the other order.
				bits.setBytes(regs[0].toBytes(), 16);
				bits.toggleAccess(true);
				// processEvent runs for each of these bits on every poll, so a bit that drops to
				// zero also removes its event. Bits 1 and 0 are not checked.
				processEvent(bits.getBit(15), "2001", workinfo);
				processEvent(bits.getBit(14), "2002", workinfo);
				processEvent(bits.getBit(13), "2003", workinfo);
				processEvent(bits.getBit(12), "2004", workinfo);
				processEvent(bits.getBit(11), "2005", workinfo);
				processEvent(bits.getBit(10), "2006", workinfo);
				processEvent(bits.getBit(9), "2007", workinfo);
				processEvent(bits.getBit(8), "2008", workinfo);
				processEvent(bits.getBit(7), "2009", workinfo);
				processEvent(bits.getBit(6), "2010", workinfo);
				processEvent(bits.getBit(5), "2011", workinfo);
				processEvent(bits.getBit(4), "2012", workinfo);
				processEvent(bits.getBit(3), "2013", workinfo);
				processEvent(bits.getBit(2), "2014", workinfo);
			}
			
			regs = handler.readMultipleRegisters(0x0040, 1);
			if(regs != null){
				int faultCode = regs[0].getValue();
				
				// Events change only when the code differs from the last poll. Going from 0 to 3
				// raises 1003; from 3 to 5 raises 1005 and clears 1003; from 5 to 0 clears 1005. A
				// code outside 1 to 14, such as 20, raises nothing but is still stored, so the
				// next change clears nothing for it.
				if(faultCode!=oldFaultCode){
					String eventId = faultMap.get(faultCode);
					if(eventId!=null){
						processEvent(true, eventId, workinfo);
					}
					
					eventId = faultMap.get(oldFaultCode);
					if(eventId!=null){
						processEvent(false, eventId, workinfo);
					}
					
					oldFaultCode=faultCode;
				}

				// hasFault is recomputed from the current code on every successful read, not only
				// on a change.
				if(faultCode>0 && faultCode<15){
					workinfo.setHasFault(true);
				}else{
					workinfo.setHasFault(false);
				}
			}
			
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}	
	}
	
	@Override
	public boolean queryMachineInfo(){
		ModbusHandler handler = getHandler();
		if(handler==null){
			return false;
		}
		
		try{
			MachineInfo machineInfo = (MachineInfo)getBeanBag().getBean("machineinfo");
			machineInfo.setMachineID(handler.getMachineID()+"");
			
			String serialNo = handler.getSerialNo();
			machineInfo.setSerialNo(serialNo);
			
			Register[] regs = handler.readMultipleRegisters(0x0037, 1);
			if(regs != null){
				// Register bytes become text through the platform default charset, so the
				// bootloader text is the two bytes of one register.
				String bootLoader = new String(regs[0].toBytes()).toString();
				machineInfo.setBootLoader(bootLoader);
				
				String firmwareVersion = "";
				// Firmware is read only when the bootloader read succeeded: four registers, eight
				// bytes, joined in register order.
				regs = handler.readMultipleRegisters(0x0038, 4);
				if(regs != null){
					for(int i=0;i<regs.length;i++)
						firmwareVersion += new String(regs[i].toBytes()).toString();
					machineInfo.setFirmwareVersion(firmwareVersion);
				}
			}
			
			// These four rated values are the first four registers of the block queryConfigData
			// reads, scaled the same way.
			regs = handler.readMultipleRegisters(0x0001, 4);
			if(regs != null){
				int motorRatedPower = regs[0].getValue();
				// Frequency is truncated to whole units: raw 5050 gives 50, not 50.5.
				int motorRatedFrequency = (int) (regs[1].getValue() / 100.0);
				double motorRatedVoltage = regs[2].getValue() / 10.0;
				double motorRatedCurrent = regs[3].getValue() / 100.0;
				
				machineInfo.setRatedOutputCurrent(motorRatedCurrent);
				machineInfo.setRatedOutputFrequency(motorRatedFrequency);
				machineInfo.setRatedOutputPower(motorRatedPower);
				machineInfo.setRatedOutputVoltage(motorRatedVoltage);
			}

			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
	
	@Override
	public boolean queryCapability(){
		ModbusHandler handler = getHandler();
		if(handler==null){
			return false;
		}
		
		try{
			Capability capability = (Capability)getBeanBag().getBean("capability");
			Register[] regs = handler.readMultipleRegisters(0x0016, 2);
			if(regs != null){
				// Each flag is true only for a raw value of 1.
				capability.setMpptFunc(regs[0].getValue()==1);
				capability.setAutoTurnOn(regs[1].getValue()==1);
			}
			Register[] regsDRP = handler.readMultipleRegisters(0x003C, 1);
			if(regsDRP != null){
				// Dry running protection counts as on when the register reads 0, the reverse of
				// the flags above.
				capability.setDryRunningProtect(regsDRP[0].getValue()==0);
			}
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
		
	}

	@Override
	public boolean supportSelfTest() {
		// No self test is offered, and querySelfTestResult below does nothing.
		return false;
	}

	@Override
	public void querySelfTestResult() {
		
	}

	@Override
	public boolean queryDefaultData() {
		// Reports false without any register read.
		return false;
	}

	@Override
	public boolean queryConfigData() {
		try{
			ModbusHandler handler = getHandler();
			if(handler==null){
				return false;
			}
			ConfigData configdata=(ConfigData)getBeanBag().getBean("configdata");
			// 0x0015 is a count of 21 registers starting at address 1, so regs[i] comes from
			// address i+1, matching the trailing numbers.
			Register[] regs = handler.readMultipleRegisters(0x0001, 0x0015);
			if(regs != null){
				int motorRatedPower = regs[0].getValue(); //1
				int motorRatedFrequency = (int)(regs[1].getValue() /100.0); //2
				double motorRatedVoltage = regs[2].getValue() /10.0; //3
				double motorRatedCurrent = regs[3].getValue() /100.0; //4
				// Frequency limits are truncated to whole units in the same way as the rated
				// frequency.
				int maxFrequencyLimit = (int)(regs[4].getValue() /100.0); //5
				int minFrequencyLimit = (int)(regs[5].getValue() /100.0); //6
				int maxCurrentLimit = regs[6].getValue(); //7
				int maxCurrentControlKp = regs[7].getValue(); //8
				int maxCurrentControlKi = regs[8].getValue(); //9
				int overLoadProtectionSixtySec = regs[9].getValue(); //10
				int overLoadProtectionOnMotor = regs[10].getValue(); //11
				int voltageForTorqueIncreasing = regs[11].getValue(); //12
				double overDcVoltageProtection = regs[12].getValue()/10.0; //13
				double underDcVoltageProtection = regs[13].getValue()/10.0; //14
				double pvReferenceVoltage = regs[14].getValue()/10.0; //15
				int pvEnergyWeakSleepTime = regs[15].getValue(); //16
				int dryRunningSleepTime = regs[16].getValue(); //17
				int overTemperatureFault = regs[17].getValue(); //18
				int overTemperatureWarning = regs[18].getValue(); //19
				int motorAccelerationTime = regs[19].getValue(); //20
				int motorDecelerationTime = regs[20].getValue(); //21
				
				//control data setting
				configdata.setMotorRatedPower(motorRatedPower);
				// The min and max set beside each value are fixed bounds, except for the frequency
				// and DC voltage pairs, whose bounds come from values read here.
				configdata.setMotorRatedPowerMin(10);
				configdata.setMotorRatedPowerMax(15 * 1000);
				
				configdata.setMotorRatedFrequency(motorRatedFrequency);
				configdata.setMotorRatedVoltage(motorRatedVoltage);
				configdata.setMotorRatedVoltageMin(323);
				configdata.setMotorRatedVoltageMax(506);
				
				configdata.setMotorRatedCurrent(motorRatedCurrent);
				configdata.setMotorRatedCurrentMin(0.1);
				configdata.setMotorRatedCurrentMax(60);
				
				// The two frequency limits bound each other. With rated 50, max 50 and min 20, the
				// max limit may range from 20 to 50 and the min limit from 6 to 50.
				configdata.setMaxFrequencyLimit(maxFrequencyLimit);
				configdata.setMaxFrequencyLimitMin(minFrequencyLimit);
				configdata.setMaxFrequencyLimitMax(motorRatedFrequency);
				
				configdata.setMinFrequencyLimit(minFrequencyLimit);
				configdata.setMinFrequencyLimitMin(6);
				configdata.setMinFrequencyLimitMax(maxFrequencyLimit);
				
				configdata.setMaxCurrentLimit(maxCurrentLimit);
				configdata.setMaxCurrentLimitMin(10);
				configdata.setMaxCurrentLimitMax(200);
				
				configdata.setMaxCurrentControlKp(maxCurrentControlKp);
				configdata.setMaxCurrentControlKpMin(50);
				configdata.setMaxCurrentControlKpMax(6000);
				
				configdata.setMaxCurrentControlKi(maxCurrentControlKi);
				configdata.setMaxCurrentControlKiMin(5);
				configdata.setMaxCurrentControlKiMax(1000);
				
				configdata.setOverLoadProtectionSixtySec(overLoadProtectionSixtySec);
				configdata.setOverLoadProtectionSixtySecMin(110);
				configdata.setOverLoadProtectionSixtySecMax(250);
				
				configdata.setOverLoadProtectionOnMotor(overLoadProtectionOnMotor);
				configdata.setOverLoadProtectionOnMotorMin(110);
				configdata.setOverLoadProtectionOnMotorMax(250);
				
				configdata.setVoltageForTorqueIncreasing(voltageForTorqueIncreasing);
				configdata.setVoltageForTorqueIncreasingMin(0);
				configdata.setVoltageForTorqueIncreasingMax(10);
				
				// Both voltages must be set before the getters below read them back. With over
				// 750.0 and under 350.0, over may range from 350 to 800 and under from 320 to 750.
				// Moving the getters above the setters would take the bean's earlier values.
				configdata.setOverDcVoltageProtection(overDcVoltageProtection);
				configdata.setUnderDcVoltageProtection(underDcVoltageProtection);
				configdata.setOverDcVoltageProtectionMin(configdata.getUnderDcVoltageProtection());
				configdata.setOverDcVoltageProtectionMax(800);
				configdata.setUnderDcVoltageProtectionMin(320);
				configdata.setUnderDcVoltageProtectionMax(configdata.getOverDcVoltageProtection());
				
				configdata.setPvReferenceVoltage(pvReferenceVoltage);
				configdata.setPvReferenceVoltageMin(320);
				configdata.setPvReferenceVoltageMax(800);
				
				configdata.setPvEnergyWeakSleepTime(pvEnergyWeakSleepTime);
				configdata.setPvEnergyWeakSleepTimeMin(10);
				configdata.setPvEnergyWeakSleepTimeMax(3600);
				
				configdata.setDryRunningSleepTime(dryRunningSleepTime);
				configdata.setDryRunningSleepTimeMin(10);
				configdata.setDryRunningSleepTimeMax(7200);
				
				configdata.setOverTemperatureFault(overTemperatureFault);
				configdata.setOverTemperatureFaultMin(60);
				configdata.setOverTemperatureFaultMax(100);
				
				configdata.setOverTemperatureWarning(overTemperatureWarning);
				configdata.setOverTemperatureWarningMin(10);
				configdata.setOverTemperatureWarningMax(100);
				
				configdata.setMotorAccelerationTime(motorAccelerationTime);
				configdata.setMotorAccelerationTimeMin(1);
				configdata.setMotorAccelerationTimeMax(3600);
				
				configdata.setMotorDecelerationTime(motorDecelerationTime);
				configdata.setMotorDecelerationTimeMin(1);
				configdata.setMotorDecelerationTimeMax(3600);
			}
			// The dry running permit time lies outside the 21-register block and needs its own
			// read. It runs even if the block read returned null.
			regs = handler.readMultipleRegisters(0x0053, 1);
			if(regs !=null){
				int dryRunningPermitTime=regs[0].getValue();
				configdata.setDryRunningPermitTime(dryRunningPermitTime);
				configdata.setDryRunningPermitTimeMin(1);
				configdata.setDryRunningPermitTimeMax(3600);
			}
			// Returns true unless an exception occurs, even if both reads returned null.
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}
	}
}
