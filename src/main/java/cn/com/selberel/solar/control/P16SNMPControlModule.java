/*
 * Drives a device's settings and commands over SNMP. Setters scale their argument where needed,
 * most often to tenths, turn it into a decimal string and write it to one OID through the handler
 * inherited from the superclass, returning whether that write succeeded. Exceptions around the
 * writes are caught and reported as false, and many inherited operations simply answer false.
 * setModelChange is the one multi-step path: it compares a ModelPlanBean with the current
 * ConfigData, requests standby when model, nominal voltage, frequency or plan differ, writes
 * values in a fixed order that stops at the first failed write, copies each accepted value into
 * the ConfigData and the processor's beans, and finally sets the standby OID back to "0".
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.util.StrConvert;

public class P16SNMPControlModule extends P15SNMPControlModule implements IP16ControlModule{
	
	/**
	 * The handler object is passed unchanged to the superclass, which owns it; every method here
	 * reaches it only through getHandler.
	 */
	public P16SNMPControlModule(Object handler) {
		super(handler);
	}
	
	
	
	/**
	 * Any exception from the superclass lookup is swallowed and null is returned, so a caller's
	 * following call throws inside its own try block and the caller ends up returning false.
	 */
	public SNMPHandler getHandler(){
		SNMPHandler handler=null;
		try{
			handler =super.getHandler();
		}catch(Exception e){}
		return handler;
	}
	
	@Override
	public boolean setCapability(String param,boolean isEnable) {
		boolean result =false;
		try{
			if(param.equals("A")){
				result=getHandler().set(".1.2.14.19", isEnable?"1":"0", 4);
			}else if(param.equals("B")){
				result=getHandler().set(".1.2.14.22", isEnable?"1":"0", 4);
			}else if(param.equals("C")){
				result=getHandler().set(".1.2.14.63", isEnable?"1":"0", 4);
			}else if(param.equals("gntm")){
				result=getHandler().set(".1.2.14.55", isEnable?"1":"0", 4);
			}else if(param.equals("P")){
				result=getHandler().set(".1.2.14.20", isEnable?"1":"0", 4);
			}
		}catch(Exception e){}
		return result;
	}
	
	
	
	/**
	 * No SNMP write is made here; false tells the caller the command was not carried out.
	 */
	@Override
	public boolean cancelShutdown() {
		return false;
	}

	@Override
	public boolean cancelTest() {
		return false;
	}

	@Override
	public boolean remoteTurnOff() {
		boolean result=false;
		try{
			result=getHandler().set(".1.2.11.2", "2", 4);
		}catch(Exception e){}
		return result;
	}

	@Override
	public boolean remoteTurnOn() {
		boolean result=false;
		try{
			result=getHandler().set(".1.2.11.2", "1", 4);
		}catch(Exception e){}
		return result;
	}

	@Override
	public boolean shutdown(int time) {
		return false;
	}

	@Override
	public boolean tenSencondsBatteryTestCtrl() {
		return false;
	}

	@Override
	public boolean testUntilBatteryLow() {
		return false;
	}

	@Override
	public boolean setBatteryGroupNumber(int number) {
		return false;
	}

	@Override
	public boolean setBatteryPieceNumber(int number) {
		return false;
	}

	@Override
	public boolean setChargingcurrent(int value) {
		return false;
	}

	@Override
	public boolean setBatteryVoltageAdjust(int value) {
		return false;
	}

	@Override
	public boolean setBatteryVoltageSampling(int value) {
		return false;
	}

	@Override
	public boolean testSpecifiedTime(int value) {
		return false;
	}

	@Override
	public boolean shutdownRestore(int shutdowntime, int restoretime) {
		return false;
	}



	@Override
	public boolean setMaxChargingCurrent(double value) {
		System.out.println("setMaxChargingCurrent-value="+value);
		boolean result=false;
		int mibValue=(int)(value*10);
		try{
			result=getHandler().set(".1.2.14.34", mibValue+"", 4);
			System.out.println("mibValue="+mibValue);
		}catch(Exception e){}
		return result;
	}



	@Override
	public boolean setMaxAcChargingCurrent(double acChargingCurrent) {
		// Starts as true, but the result of the write replaces it, and any exception, including a
		// null handler, turns it to false.
		boolean result=true;
		try {
			int value=(int) (acChargingCurrent*10);
			System.out.println("setMaxAcChargingCurrent-value="+value);
			result=getHandler().set(".1.2.14.74", value+"", 4);
		} catch (Exception e) {
			result=false;
		}
		return result;
	}



	@Override
	public boolean setChargingTimeH(String value) {
		return false;
	}



	@Override
	public boolean setChargingTimeL(String value) {
		return false;
	}



	@Override
	public boolean setMaxChargingVoltage(double value) {
		boolean result=false;
		int mibValue=(int)(value*10);
		try{
			result=getHandler().set(".1.2.14.54", mibValue+"", 4);
		}catch(Exception e){}
		return result;
	}



	@Override
	public boolean setFloatingVoltage(double value) {
		boolean result=false;
		int mibValue=(int)(value*10);
		try{
			result=getHandler().set(".1.2.14.33", mibValue+"", 4);
		}catch(Exception e){}
		return result;
	}



	@Override
	public boolean setCutoffVoltage(double ac, double dc) {
		return false;
	}



	@Override
	public boolean setRecoverVoltage(double ac, double dc) {
		return false;
	}



	@Override
	public boolean setMaxPowerFeedingGrid(double value) {
		boolean result=false;
		int mibValue=(int)(value*10);
		if(getHandler().isUseSnmpProOid()){
			mibValue=(int)(value);
		}
		try{
			result=getHandler().set(".1.2.14.50", mibValue+"", 4);
		}catch(Exception e){}
		return result;
	}

	@Override
	public boolean setCutoffVolGridOn(double gridOnCut) {
		boolean result=false;
		int mibValue=(int)(gridOnCut*10);
		try{
			result=getHandler().set(".1.2.14.44", mibValue+"", 4);
		}catch(Exception e){}
		return result;
	}



	@Override
	public boolean setCutoffVolGridLoss(double gridLossCut) {
		boolean result=false;
		int mibValue=(int)(gridLossCut*10);
		try{
			result=getHandler().set(".1.2.14.43", mibValue+"", 4);
		}catch(Exception e){}
		return result;
	}



	@Override
	public boolean setRecoverVolGridOn(double gridOnCut) {
		boolean result=false;
		int mibValue=(int)(gridOnCut*10);
		try{
			result=getHandler().set(".1.2.14.46", mibValue+"", 4);
		}catch(Exception e){}
		return result;
	}



	@Override
	public boolean setRecoverVolGridLoss(double gridLossCut) {
		boolean result=false;
		int mibValue=(int)(gridLossCut*10);
		try{
			result=getHandler().set(".1.2.14.45", mibValue+"", 4);
		}catch(Exception e){}
		return result;
	}

	@Override
	public boolean setLiBatterySetting(double minCurrent,
			double recoverVoltage, double cutcapacity) {
		boolean result=false;
		boolean mincurrent_ret=false;
		boolean time_ret=false;
		boolean recovervoltage_ret=false;
		try {
			mincurrent_ret=getHandler().set(".1.2.14.47", (int)(minCurrent*10)+"", 4);
			time_ret=getHandler().set(".1.2.14.48", (int)cutcapacity+"", 4);
			recovervoltage_ret=getHandler().set(".1.2.14.49", (int)(recoverVoltage*10)+"", 4);
		} catch (Exception e) {
			result=false;
		}
		if(mincurrent_ret&&time_ret&&recovervoltage_ret){
			result=true;
		}else{
			result=false;
		}
		return result;
	}



	@Override
	public boolean setGridWaittime(double value) {
		boolean result=false;
		try{
			result=getHandler().set(".1.2.14.18", (int)value+"", 4);
		}catch(Exception e){}
		return result;
	}



	@Override
	public boolean setModelChange(ModelPlanBean mpb, ConfigData cd, AbstractProcessor processor) {
		boolean isChanged=false;//the device has to go to standby before the change
		boolean flag=true;//the flag for the value change
		// Stays true after any first-phase change, and then forces the charge and discharge flags
		// below to be written again even when they already match the ConfigData.
		boolean checkBool=false;
		int i=0;
		
		// The model ID is turned into a string so it can be compared with the string ID held in
		// ConfigData.
		String mb_modelID=Integer.valueOf(mpb.getModelID()).toString();
		String cd_modelID=cd.getModelID();
		if(!mb_modelID.equals(cd_modelID)){
			isChanged=true;
			checkBool=true;
		}else{
			if((mpb.getNominalVoltage()!=(int)cd.getNominalVoltage())||(((int)mpb.getNominalFreq()!=(int)cd.getNominalFrequency()))){
				isChanged=true;
				checkBool=true;
			}else{
				//the plan id
				if((mpb.getModelType().equalsIgnoreCase("10")||mpb.getModelType().equalsIgnoreCase("01"))){
					if(!mpb.getPlanID().equals("00"))
						if(!mpb.getPlanID().equalsIgnoreCase(cd.getPlanID())){
							isChanged=true;
							checkBool=true;
						}
				}
			}
		}

		if(isChanged){
			try{
				String machineType = mpb.getModelType();				
				// For type "01", the power factor is read and, while it is not 100 (a factor of
				// 1.0 as setFeedinPowerFactor encodes it), set to 1.0 again, with up to three
				// tries two seconds apart.
				if(machineType.equals("01")){
					int count = 0;
					int fppf = StrConvert.toInteger(getHandler().get(".1.2.14.79").toString());
					while(fppf != 100 && count < 3){
						setFeedinPowerFactor(1.0);
						Thread.sleep(2000);
						fppf = StrConvert.toInteger(getHandler().get(".1.2.14.79").toString());
						count++;
					}
				}
				
				 flag=false;
				// Up to five standby requests are made. After each accepted one the code waits two
				// seconds and reads the status OID, and only the value "2" counts as success.
				for(i=0;i<5;i++){
					if(getHandler().set(".1.2.11.3", "1", 4)){
						try{
						Thread.sleep(2000);
						}catch(Exception e){}
						String re="(NAK";
						re=getHandler().get(".1.2.4.1").toString();
						if(re.equals("2")){
							flag=true;
							break;
						}
					}
				}
				if(flag)
				{//standby OK
					// A new model needs two writes, the OID also used before the voltage and
					// frequency writes and the model ID itself. Both must succeed before
					// ConfigData takes the new ID. For types "10" and "01" the plan ID is then
					// written too, so a failed plan write leaves flag false.
					if(!mb_modelID.equals(cd.getModelID())){
						flag=false;
						boolean ok1=getHandler().set(".1.2.11.4", "1", 4);
						int modeId=Integer.valueOf(mpb.getModelID());
						boolean ok2=getHandler().set(".1.2.1.9", modeId+"", 4); 
						if(ok1 && ok2){
							cd.setModelID(mb_modelID);
							flag=true;
							//planSetting
							if(mpb.getModelType().equals("10")||mpb.getModelType().equals("01")){
								flag=false;
									int planID=Integer.valueOf(mpb.getPlanID());
									if(getHandler().set(".1.2.14.51", planID+"", 4)){
										cd.setPlanID(mpb.getPlanID());
									flag=true;
								}
							}
						}
					}
					else{
						if(mpb.getModelType().equals("10")||mpb.getModelType().equals("01")){
							if(!mpb.getPlanID().equals("00"))
								if(!mpb.getPlanID().equalsIgnoreCase(cd.getPlanID())){
									flag=false;
									if(getHandler().set(".1.2.14.51", Integer.valueOf(mpb.getPlanID())+"", 4)){
										cd.setPlanID(mpb.getPlanID());
										flag=true;
									}
								}
						}
					}
				if(flag){
					ProtocolInfo protocolInfo=(ProtocolInfo)processor.getBeanBag().getBean("protocolInfo");
					processor.getProtocol().setMachineType(mpb.getModelType());
					MachineInfo machineInfo=(MachineInfo)processor.getBeanBag().getBean("machineInfo");
					// The processor's protocol takes the model ID modulo 50, so model 51 is stored
					// as 1, and the machine type is copied into both the ProtocolInfo and
					// MachineInfo beans.
					processor.getProtocol().setModelofDevice(Integer.valueOf(mpb.getModelID())%50);
					protocolInfo.setProtocol(processor.getProtocol());
					machineInfo.setMachineType(protocolInfo.getMachineType());
					}
				if(flag){
					if((mpb.getNominalVoltage()!=(int)cd.getNominalVoltage())){
						flag=false;
						if(getHandler().set(".1.2.11.4","1",4))
						{
							// Nominal voltage goes out in tenths: 230 becomes 2300.
							int mibValue=mpb.getNominalVoltage()*10;
							if(getHandler().set(".1.2.2.8", mibValue+"", 4))
							{
								cd.setNominalVoltage(mpb.getNominalVoltage());
								flag=true;
							}
						}
					}
				}
				if(flag){
					if(((int)mpb.getNominalFreq()!=(int)cd.getNominalFrequency())){
						flag=false;
						if(getHandler().set(".1.2.11.4","1",4))
						{
							// Nominal frequency goes out in tenths: 50.0 becomes 500.
							int mibValue=(int)(mpb.getNominalFreq()*10);
							if(getHandler().set(".1.2.2.4", mibValue+"", 4))
							{
								cd.setNominalFrequency(mpb.getNominalFreq());
								flag=true;
								
							}
						}
					}
				}
				}
			}
			catch(Exception e)
			{
				flag=false;
			}
		}
		// Each write below runs only while flag is still true and only when the plan differs from
		// ConfigData, so the first failure skips all later writes. ConfigData is updated only
		// after its write succeeds.
		try{
			if(flag){
				if(!mpb.getModelType().equals("00")){
					if(flag && (mpb.getCheck_charge()!=cd.getCheck_charge()||checkBool)){
						flag=false;
						if(getHandler().set(".1.2.14.36", mpb.getCheck_charge()+"", 4))
						{
							cd.setCheck_charge(mpb.getCheck_charge());
							flag=true;
						}
									
					}
					if(flag && (mpb.getCheck_acCharge()!=cd.getCheck_acCharge()||checkBool)){
						flag=false;
						if(getHandler().set(".1.2.14.37", mpb.getCheck_acCharge()+"", 4))
						{
							cd.setCheck_acCharge(mpb.getCheck_acCharge());
							flag=true;
						}
					}
				}
			// Only types "10" and "11" carry the PV feed-to-grid flag.
			if(mpb.getModelType().equals("10")||mpb.getModelType().equals("11")){
				if(flag && (mpb.getCheck_pvFeedGrid()!=cd.getCheck_pvFeedGrid()||checkBool)){
					flag=false;
					if(getHandler().set(".1.2.14.38", mpb.getCheck_pvFeedGrid()+"", 4))
					{
						cd.setCheck_pvFeedGrid(mpb.getCheck_pvFeedGrid());
						flag=true;
					}
				}
			}
			if(mpb.getModelType().equals("10")||mpb.getModelType().equals("01")){
				if(flag && (mpb.getCheck_batDisPvOn()!=cd.getCheck_batDisPvOn()||checkBool)){
					flag=false;
					if(getHandler().set(".1.2.14.39", mpb.getCheck_batDisPvOn()+"", 4))
					{
						cd.setCheck_batDisPvOn(mpb.getCheck_batDisPvOn());
						flag=true;
					}
				}
				if(flag && (mpb.getCheck_batDisPvLoss()!=cd.getCheck_batDisPvLoss()||checkBool)){
					flag=false;
					if(getHandler().set(".1.2.14.40", mpb.getCheck_batDisPvLoss()+"", 4))
					{
						cd.setCheck_batDisPvLoss(mpb.getCheck_batDisPvLoss());
						flag=true;
					}
				}
			}
			// These two flags are written only when they differ from ConfigData, without
			// checkBool.
			if(mpb.getModelType().equals("10")){
				if(flag && mpb.getCheck_batFeedPvOn()!=cd.getCheck_batFeedPvOn()){
					flag=false;
					if(getHandler().set(".1.2.14.41", mpb.getCheck_batFeedPvOn()+"", 4))
					{
						cd.setCheck_batFeedPvOn(mpb.getCheck_batFeedPvOn());
						flag=true;
					}
				}
				if(flag && mpb.getCheck_batFeedPvLoss()!=cd.getCheck_batFeedPvLoss()){
					flag=false;
					if(getHandler().set(".1.2.14.42", mpb.getCheck_batFeedPvLoss()+"", 4))
					{
						cd.setCheck_batFeedPvLoss(mpb.getCheck_batFeedPvLoss());
						flag=true;
					}
				}
			}
			if(mpb.getCheck_acCharge()==1){
				// The start and end times are joined into one string and sent with type 7, not 4.
				// The write happens when either time differs.
				if(flag && (!mpb.getAcChargingStartTime().equals(cd.getAcChargeStartTime())||!mpb.getAcChargingEndTime().equals(cd.getAcChargeEndTime()))){
					flag=false;
					if(getHandler().set(".1.2.14.53", mpb.getAcChargingStartTime()+""+mpb.getAcChargingEndTime(), 7))
					{
						flag=true;
						cd.setAcChargeStartTime(mpb.getAcChargingStartTime());
						cd.setAcChargeEndTime(mpb.getAcChargingEndTime());
					}
				}
				if(flag && mpb.getCheck_acChargeLimit()!=cd.getCheck_acChargeLimit()){
					flag=false;
					if(getHandler().set(".1.2.14.59", mpb.getCheck_acChargeLimit()+"", 4))
					{
						flag=true;
						cd.setCheck_acChargeLimit(mpb.getCheck_acChargeLimit());
					}
				}
				// The limit voltage is sent in tenths only when the limit flag is 1, so with the
				// limit off a changed voltage is neither written nor stored.
				if(flag && mpb.getCheck_acChargeLimit()==1 && mpb.getAcChargeLimitVol()!=cd.getAcChargeLimitVol()){
					flag=false;
					int vol=(int)(mpb.getAcChargeLimitVol()*10);
					if(getHandler().set(".1.2.14.60", vol+"", 4))
					{
						flag=true;
						cd.setAcChargeLimitVol(mpb.getAcChargeLimitVol());
					}
				}
				
				if(mpb.getModelID().equals("01")){
					if(flag && mpb.getAcChargeLimitVol()!=cd.getAcChargeLimitVol()){
						
					}
				}
			}
			if(!mpb.getModelType().equals("00")){
				if(flag && (!mpb.getAcOutputStartTime().equals(cd.getAcOutputStartTime())||!mpb.getAcOutputEndTime().equals(cd.getAcOutputEndTime()))){
					flag=false;
					if(getHandler().set(".1.2.14.52", mpb.getAcOutputStartTime()+""+mpb.getAcOutputEndTime(), 7))
					{
						flag=true;
						cd.setAcOutputStartTime(mpb.getAcOutputStartTime());
						cd.setAcOutputEndTime(mpb.getAcOutputEndTime());
					}
				}
			}
			}
		}catch(Exception e){
			flag=false;
			
		}
		// Whenever the first phase ran, the standby OID is set back to "0" with up to three tries,
		// whatever flag holds, so a failed change still asks the device to leave standby.
		if(isChanged){
			try{
				inspecting:
					for(i=0;i<3;i++)
					{
						if(getHandler().set(".1.2.11.3", "0", 4))
							break inspecting;
					}
			}catch(Exception e){}			
		}
		return flag;
	}
	
	@Override
	public boolean setOutputRatingV(int outV) {
		return false;
	}
	

	
	
	@Override
	public boolean activeLiFeBattery() {
		boolean result=false;
		try{
			result=getHandler().set(".1.2.11.5", "1", 4);
		}catch(Exception e){}
		return result;
	}

	@Override
	public boolean setLiFeBattery(boolean value) {
		boolean result=false;
		try{
			result=getHandler().set(".1.2.14.70", value?"1":"0", 4);
		}catch(Exception e){}
		return result;
	}
	

	@Override
	public boolean setGridPowerDeviation(double value) {
		boolean result=false;
		try{
			result=getHandler().set(".1.2.14.57", (int)value+"", 4);
		}catch(Exception e){}
		return result;
	}
	
	
	/**
	 * Writes the same OID as the AC charge limit voltage in setModelChange, in tenths, so 52.5
	 * becomes 525.
	 */
	public boolean setACCV(double value)
	{
		boolean result=false;
		int vol=(int)(value*10);
		try{
			result=getHandler().set(".1.2.14.60", vol+"", 4);
		}catch(Exception e){}
		return result;
	}
	public boolean setFeedinPowerFactor(double value){
		boolean result=false;
		int mibValue = 0;
		// Math.round on value times 100 gives whole hundredths: 0.95 becomes 95 and -0.95 becomes
		// 195. A write failure prints a stack trace and returns false.
		value = Math.round(value * 100);
		// negative factors are sent as 100 plus their absolute value
		if (value < 0) {
			value = Math.abs(value);
			mibValue = 100 + (int)value;
		} else {
			mibValue = (int)value;
		}
		try {
			result = getHandler().set(".1.2.14.79", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public boolean setBatDischargeMaxCurrentInHybridMode (double value) {
		boolean result = true;
		int mibVlaue;
		try {
			// The value is sent in tenths, so 12.7 is sent as 127.
			mibVlaue = (int)(value * 10);
			result = getHandler().set(".1.2.14.78", mibVlaue + "", 4);
		}catch(Exception e){
			result = false;
		}
		return result;
	}



	@Override
	public boolean setFeedingGridCalibrationPowerR(double value) {
		return false;
	}



	@Override
	public boolean setFeedingGridCalibrationPowerS(double value) {
		return false;
	}



	@Override
	public boolean setFeedingGridCalibrationPowerT(double value) {
		return false;
	}
	
}
