/*
 * Builds text commands for a device reached through an IComUSBHandler and reports whether each one
 * was acknowledged. Nearly every setter truncates its numbers to int, often after scaling by 10 or
 * 100 or dividing times by 20. It zero-pads them with String.format and passes the command name
 * and parameter text to excuteSetCommand. That method concatenates the two, sends them through the
 * handler and returns true only for the reply (ACK. Each one-command setter catches any exception
 * and returns false. setModelChange instead runs a chain of commands that stops at the first
 * rejection and copies each accepted value into the ConfigData it is given.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.log4j.Logger;

/**
 * P17/30/45设备串口方式主动下发命令
 */

public class P17ComUSBControlModule extends P16ComUSBControlModule implements IP1516ControlModule,IP16ControlModule {

	private Logger logger = Logger.getLogger(P17ComUSBControlModule.class);
	
	/**
	 * Forwards all three arguments to the P16 superclass; apart from the logger this class
	 * declares no state of its own.
	 */
	public P17ComUSBControlModule(Object handler, ConfigData config,
			Capability capability) {
		super(handler, config, capability);
	}

	/***设置功率因素
	 * @return
	 */
	@Override
	public boolean setPF() {
		boolean result = true;
		try {
			// PF takes no parameter, so the null makes excuteSetCommand send the bare command
			// name.
			result = excuteSetCommand("PF", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	

	@Override
	public boolean setCapability(String x, boolean isEnable) {
		boolean result = true;
		try {
			// The enable flag picks the prefix and x is appended directly after it, so x = "a"
			// with isEnable true sends PEa and with false sends PDa.
			result = excuteSetCommand(isEnable ? "PE" : "PD", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/***开关机
	 * @param x
	 * @return
	 */
	public boolean setControlSWF(String x) {
		boolean result = true;
		try {
			// x is appended unchanged after SWF; a null or empty x sends SWF alone.
			result = excuteSetCommand("SWF", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setECTS(String value) {
		// The parsed integer is zero-padded to two digits below, so a parsed value of 5 is sent as
		// ECTS05.
		int intValue = VolUtil.parseInt(value);
		boolean result = true;
		try {
			result = excuteSetCommand("ECTS", String.format("%02d", intValue));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
//TODO===========================================电压电流功率更改模块========================================
	/***设置PV充放电最低电压
	 * @return
	 */
	@Override
	public boolean setPVIPLV(double value) {
		boolean result = true;
		try {
			// The cast binds to value before the multiply, so the fraction is dropped first: 120.7
			// becomes 120 * 10 = 1200 and is sent as SILV1200.
			result = excuteSetCommand("SILV", String.format("%04d", (((int) value * 10))));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***设置PV充放电最高电压
	 * @param value
	 * @return
	 */
	@Override
	public boolean setPVIPHV(double value) {
		boolean result = true;
		try {
			// Same truncate-then-scale order as setPVIPLV but padded to five digits: 450.9 becomes
			// 4500 and is sent as SIHV04500.
			result = excuteSetCommand("SIHV", String.format("%05d", (((int) value * 10))));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***设置MPPT跟踪最低电压
	 * @param value
	 * @return
	 */
	@Override
	public boolean setMPPTLV(double value) {
		boolean result = true;
		try {
			// Fraction dropped before scaling, as in setPVIPLV: 60.5 gives 600 and is sent as
			// MPPTLV0600.
			result = excuteSetCommand("MPPTLV", String.format("%04d", (((int) value * 10))));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/***设置MPPT跟踪最高电压
	 * @param value
	 * @return
	 */
	@Override
	public boolean setMPPTHV(double value) {
		boolean result = true;
		try {
			// Same encoding as setMPPTLV under the MPPTHV command.
			result = excuteSetCommand("MPPTHV", String.format("%04d", (((int) value * 10))));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***设置最大充电电流值
	 * @param value
	 * @return
	 */
	@Override
	public boolean setMaxChargingCurrent(double value) {
		boolean result = true;
		try {
			// Here the cast wraps the product, so tenths survive: 25.5 becomes 255 and is sent as
			// MCHGC0255.
			result = excuteSetCommand("MCHGC", String.format("%04d",(int)(value*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***设置最大AC充电电流
	 * @param value
	 * @return
	 */
	@Override
	public boolean setMaxAcChargingCurrent(double value) {
		boolean result = true;
		try {
			// Same tenths encoding as setMaxChargingCurrent: 10.5 is sent as MUCHGC0105.
			result = excuteSetCommand("MUCHGC", String.format("%04d", (int)(value*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***设置最大充电电压(均充电压)和浮充电压
	 * @param maxChargeVol
	 * @param floatChargeVol
	 * @return
	 */
	public boolean setMCHGV(double maxChargeVol, double floatChargeVol) {
		boolean result = true;
		try {
			// Both voltages travel in one command, tenths-scaled and comma-separated in parameter
			// order: 56.5 and 54.5 send MCHGV0565,0545.
			result = excuteSetCommand("MCHGV", String.format("%04d,%04d", (int)(maxChargeVol * 10) , (int)(floatChargeVol * 10)));	
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	

//TODO===============================市电=======================================================
	/***市电电压低点
	 * @param value
	 * @return
	 */
	@Override
	public boolean setGOLV(double value){
		boolean result = true;
		try {
			// Tenths-scaled into four digits: 184.5 is sent as GOLV1845.
			result = excuteSetCommand("GOLV", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***市电电压高点
	 * @param value
	 * @return
	 */
	@Override
	public boolean setGOHV(double value) {
		boolean result = true;
		try {
			// Same tenths encoding as setGOLV under GOHV.
			result = excuteSetCommand("GOHV", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***市电频率低点
	 * @param value
	 * @return
	 */
	@Override
	public boolean setGOLF(double value){
		boolean result = true;
		try {
			// Frequencies are scaled by 100: 47.5 becomes 4750 and is sent as GOLF4750.
			result = excuteSetCommand("GOLF", String.format("%04d", (int)(value * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/*市电频率高点
	(non-Javadoc)
	 * @see cn.com.selberel.solar.control.IP16ControlModule#setGOHF(double)
	 */
	@Override
	public boolean setGOHF(double value) {
		boolean result = true;
		try {
			// Hundredths encoding as in setGOLF, under GOHF.
			result = excuteSetCommand("GOHF", String.format("%04d", (int)(value * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***市电等待时间
	 * @param value
	 * @return
	 */
	@Override
	public boolean setGridWaittime(double value) {
		boolean result = true;
		try {
			// The value is truncated, not scaled, and padded to three digits: 60 is sent as FT060.
			result = excuteSetCommand("FT", String.format("%03d", (int)(value)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***孤岛反应时间
	 * @param value
	 * @return
	 */
	@Override
	public boolean setGILTHV(double value) {
		boolean result = true;
		try {
			// The command sent is GLTHV, with the value in tenths: 2.5 becomes 0025.
			result = excuteSetCommand("GLTHV", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/***市电馈网最大功率
	 * @param value
	 * @return
	 */
	@Override
	public boolean setMaxPowerFeedingGrid(double value) {
		boolean result = true;
		try {
			// Whole units padded to six digits: 5000.9 is sent as GPMP005000.
			result = excuteSetCommand("GPMP", String.format("%06d", (int)(value)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
//TODO==========================LCD============================================
	@Override
	public boolean setLCD(String value){
		boolean result = true;
		try {
			// Padding to width 2 is left to the inherited getFomatStr; whatever it returns is
			// appended to LST.
			result = excuteSetCommand("LST",  getFomatStr(value+"",2));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setBTNUM(double value) {
		boolean result = true;
		try {
			// Truncated to a whole count and padded to two digits: 4 is sent as BTNUM04.
			result = excuteSetCommand("BTNUM",  String.format("%02d", (int)(value)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	
	
	/***市电BAT放电电压
	 * @param batUnderVol
	 * @param underBackVol
	 * @param batWeakVol
	 * @param weakBackVol
	 * @return
	 */
	public boolean setBatDischargeVol(double batUnderVol, double underBackVol,
			double batWeakVol, double weakBackVol) {
		System.out.println("batUnderVol===================" + batUnderVol + "underBackVol= "  + underBackVol+ "batWeakVol=" + batWeakVol + "weakBackVol=" + weakBackVol);
		boolean result = true;
		try {
			// Four tenths-scaled fields in parameter order: 42.5, 44.5, 45.5 and 47.5 send
			// BATDV0425,0445,0455,0475.
			result = excuteSetCommand("BATDV", String.format("%04d,%04d,%04d,%04d", (int)(batUnderVol * 10) ,(int)(underBackVol * 10),(int)(batWeakVol * 10) , (int)(weakBackVol * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	//设置SOC 进来的值是2个精度一致的值
	public boolean setBATDS(double batUnderSOC,double underBackSOC,double batWeakSOC, double weakBackSOC){
		System.out.println("batUnderSOC===================" + batUnderSOC + "underBackSOC= "  + underBackSOC+ "batWeakSOC=" + batWeakSOC + "weakBackSOC=" + weakBackSOC);
		boolean result = true;
		try {
			// SOC values are truncated to whole numbers and padded to three digits, not scaled:
			// 20, 30, 40 and 50 send BATDS020,030,040,050.
			result = excuteSetCommand("BATDS", String.format("%03d,%03d,%03d,%03d", (int)(batUnderSOC) ,(int)(underBackSOC),(int)(batWeakSOC) , (int)(weakBackSOC)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/***市电BAT放电电压1
	 * @param batUnderVol
	 * @param underBackVol
	 * @param batWeakVol
	 * @param weakBackVol
	 * @return
	 */
	public boolean setBatDischargeVol1(double batUnderVol, double underBackVol,
			double batWeakVol, double weakBackVol) {
		boolean result = true;
		try {
			// Sends the same BATDV string as setBatDischargeVol without printing the inputs first.
			result = excuteSetCommand("BATDV", String.format("%04d,%04d,%04d,%04d", (int)(batUnderVol * 10) ,(int)(underBackVol * 10),(int)(batWeakVol * 10) , (int)(weakBackVol * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCurrentTime(String time) {
		boolean result = true;
		try {
			// The time text is appended as given; an empty string makes excuteSetCommand send DAT
			// with no parameter.
			result = excuteSetCommand("DAT", time+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/***设置锂电池停机充电电流,恢复电压,浮充时间
	 * @param mincurrent
	 * @return
	 */
	@Override
	public boolean setLiBatterySetting(double mincurrent, double recovervoltage,double time) {
		boolean result = true;
		try {
			// The field order differs from the parameter order: current, then time, then recovery
			// voltage. For mincurrent 2.5, recovervoltage 52.5 and time 30 the command is
			// BCA0025,030,0525.
			result = excuteSetCommand("BCA", String.format("%04d,%03d,%04d", ((int)(mincurrent * 10)), (int)time, ((int)(recovervoltage * 10))));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}

	/***负载是否供电
	 * @param isEnable
	 * @return
	 */
	public boolean loadsMachineSupplyPower(String isEnable) {
		boolean result = true;
		try {
			// isEnable is appended unchanged to LON; null or empty sends LON alone.
			result = excuteSetCommand("LON", isEnable);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/***锂电电池充放电温度补偿
	 * @param tptCompensate
	 * @return
	 */
	public boolean setBatTptCompensate(double tptCompensate) {
		boolean result = true;
		try {
			// Tenths-scaled into three digits: 3.5 is sent as BTS035.
			result = excuteSetCommand("BTS", String.format("%03d", ((int)(tptCompensate * 10))));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	@Override
	public boolean setLBF(int value) {
		boolean result = true;
		try {
			// The int is appended without padding, so 3 is sent as BT3; setPVP, setAC2E, setAC2F,
			// setPALE, setPLE and setEQST build their commands the same way.
			result = excuteSetCommand("BT", value +"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setPVP(int value) {
		boolean result = true;
		try {
			result = excuteSetCommand("SPVP", value +"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setAC2E(int value) {
		boolean result = true;
		try {
			result = excuteSetCommand("AC2E", value +"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setAC2F(int value) {
		boolean result = true;
		try {
			result = excuteSetCommand("AC2F", value +"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setAcOutCouFreModGra(int value) {
		boolean result = true;
		try {
			// Unlike its neighbours this one pads to three digits: 5 becomes AFHD005.
			result = excuteSetCommand("AFHD", String.format("%03d", value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * 激活锂电池
	 */
	@Override
	public boolean activeLifeBattery() {
		boolean result = true;
		try {
			// BST is sent with no parameter.
			result = excuteSetCommand("BST",null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setGridPowerDeviation(double value) {
		boolean result = true;
		try {
			// The sign becomes a leading flag, 0 for negative and 1 for zero or positive, followed
			// by the truncated magnitude. -12.7 sends FPADJ0,0012, 12.7 sends FPADJ1,0012 and 0
			// sends FPADJ1,0000.
			if(value<0){
				value = Math.abs(value);
				result = excuteSetCommand("FPADJ","0,"+String.format("%04d",((int)(value))));
			}else{
				result = excuteSetCommand("FPADJ","1,"+String.format("%04d",((int)(value))));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setFeedingGridCalibrationPowerR(double value) {
		boolean result = true;
		try {
			// Same sign-flag encoding as setGridPowerDeviation under FPRADJ.
			if(value<0){
				value = Math.abs(value);
				result = excuteSetCommand("FPRADJ","0,"+String.format("%04d",((int)(value))));
			}else{
				result = excuteSetCommand("FPRADJ","1,"+String.format("%04d",((int)(value))));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setFeedingGridCalibrationPowerS(double value) {
		boolean result = true;
		try {
			// Same sign-flag encoding under FPSADJ.
			if(value<0){
				value = Math.abs(value);
				result = excuteSetCommand("FPSADJ","0,"+String.format("%04d",((int)(value))));
			}else{
				result = excuteSetCommand("FPSADJ","1,"+String.format("%04d",((int)(value))));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setFeedingGridCalibrationPowerT(double value){
		boolean result = true;
		try {
			// Same sign-flag encoding under FPTADJ.
			if(value<0){
				value = Math.abs(value);
				result = excuteSetCommand("FPTADJ","0,"+String.format("%04d",((int)(value))));
			}else{
				result = excuteSetCommand("FPTADJ","1,"+String.format("%04d",((int)(value))));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	

	@Override
	public boolean setBatDischargeMaxCurrentInHybridMode(double value) {
		boolean result = true;
		            try {
			// The current is truncated, not scaled: 30.9 is sent as BDCM0030.
			result = excuteSetCommand("BDCM",String.format("%04d",((int)(value))));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	 @Override
	public boolean setFeedinPowerFactor(double value){
		 boolean result = true;
			            try {
			            	// Rounded to hundredths first, so binary fractions do not lose a unit
			            	// on the cast. A negative factor is then mapped above 100: 0.95 gives
			            	// 95 (FPPF095), -0.95 gives -95 and then 195 (FPPF195), and 1.0 gives
			            	// FPPF100.
			            	value = Math.round(value*100);
			            	if(value < 0){
			            		value = Math.abs(value) + 100d;
			            	}
				result = excuteSetCommand("FPPF",String.format("%03d",((int)(value))));
			} catch (Exception e) {
				result = false;
			}
			return result;
	}
	public boolean setPALE(int value){
		boolean result = true;
		try {
			result = excuteSetCommand("PALE",value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setAAPF( int isEnabled,	double valueA,  double valueB) {
		boolean result = true;
		try {
			// valueA is truncated into three digits. valueB becomes hundredths, with zero and
			// negatives mapped to 100 plus the magnitude: 0.9 gives 090, -0.9 gives 190, and 0
			// falls into the else branch and gives 100.
			int vA = (int)valueA;;
			String value1 = String.format("%03d",vA);
			if(valueB > 0){
				valueB = valueB*100;
			}else{
				valueB = Math.abs(valueB)*100  + 100;
			}
			int value2 = (int)valueB;
			String newValue2 = String.format("%03d",value2);
			// isEnabled goes out as a bare int, so setAAPF(1, 50, 0.9) sends AAPF1,050,090.
			result = excuteSetCommand("AAPF",isEnabled+","+value1+","+newValue2);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setEPS(int isEnabled, double valueA, double valueB) {
		boolean result = true;
		try {
			// Both values are tenths-scaled into four digits: setEPS(1, 20.5, 30.5) sends
			// EPS1,0205,0305.
			int vA = ((int)(valueA * 10));
			String value1 = String.format("%04d",vA);

			int vB = ((int)(valueB * 10));
			String value2 = String.format("%04d",vB);

			result = excuteSetCommand("EPS",isEnabled+","+value1+","+value2);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
	
	public boolean setPLE(int value) {
		boolean result = true;
		try {
			result = excuteSetCommand("PLE", String.valueOf(value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	 @Override
	public boolean setModelChange(ModelPlanBean bean,
			ConfigData configData,
			IProtocol protocol){
		 // goStandby marks that the model, voltage, frequency or plan must change. nextStep
		 // carries success along the command chain and is the return value. bchangePvPlan forces
		 // the EDA to EDG flags to be resent, and needToRefresh records that DM was accepted.
		 boolean goStandby = false;
		 boolean nextStep = true;
		 boolean bchangePvPlan = false;
		 boolean needToRefresh = false;
		    // Nominal voltage and frequency are compared after int truncation, so 230.4 and 230.0
		    // count as equal. A plan change alone takes the standby path only for model types 10
		    // and 01, and that is the only case that sets bchangePvPlan.
		    if(!bean.getP17ModelID().equals(configData.getModelID())){//modelid不一致
		    	goStandby = true;
		    }else{//modelid一致
		    	if((int)bean.getP17NominalVoltage() != (int)configData.getNominalVoltage()
		    			|| (int)bean.getNominalFreq() != (int)configData.getNominalFreq()){
		    		goStandby = true;
		    	}else{
			    	if(bean.getModeltype().equalsIgnoreCase("10") || bean.getModeltype().equalsIgnoreCase("01")){
			    		if(!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())){//型号一致，电压一致，方案不一致
				    		goStandby = true;
				    		bchangePvPlan =true;
				    	}
			    	}
		    	}
		    }
		// When model, voltage, frequency and plan all match, this block is skipped and nextStep
		// stays true, so only the flag and schedule updates further down can run.
		if(goStandby){
			// Any exception in this block is swallowed, leaving nextStep at whatever value it held
			// when thrown; a send that had just set it false stays false.
			try {
				System.out.println("dmdmdmdm"+bean.getP17ModelID());
				if(!bean.getP17ModelID().equals(configData.getModelID())){
		    		nextStep = false;
		    		System.out.println("dmdmdmdm"+bean.getP17ModelID());
					// A new model ID goes first. Only after DM is acknowledged are ConfigData and
					// the protocol updated, and for types 10 and 01 a SEP plan command must then
					// also be accepted before nextStep is true again.
					if(excuteSetCommand("DM", bean.getP17ModelID())){
						configData.setModelID(bean.getP17ModelID());
						protocol.setDeviceModel(bean.getP17ModelID());
						protocol.setModelType(bean.getModeltype());
						needToRefresh = true;
						nextStep = true;
						if(bean.getModeltype().equals("10")){//混合逆变器
							nextStep = false;
							if(excuteSetCommand("SEP", bean.getP17PlanID())){
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						}else if(bean.getModeltype().equals("01")){//储能逆变器
							// For type 01 the plan ID is translated before sending: 02 and 01 send
							// SEP00 and 00 sends SEP01, while ConfigData stores the untranslated
							// ID. Any other plan ID leaves nextStep false.
							nextStep = false;
							String planid = bean.getP17PlanID();
							if(planid.equals("02")){
								if(excuteSetCommand("SEP", "00")){
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
							}else if(planid.equals("00")){
								if(excuteSetCommand("SEP", "01")){
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
							}else if(planid.equals("01")){
								if(excuteSetCommand("SEP", "00")){
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
							}
						}
					}
		    	}else{//modelID一致
		    		
		    		// With the model unchanged, SEP is sent only when the plan differs, using the
		    		// same direct or translated plan ID as in the branch above.
		    		if(bean.getModeltype().equals("10")){//混合逆变器
		    			if(!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())){//方案不一致
			    			nextStep = false;
			    			if(excuteSetCommand("SEP", bean.getP17PlanID())){
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
			    		}
		    		}else if(bean.getModeltype().equals("01")){//储能
		    			if(!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())){//方案不一致
			    			nextStep = false;
			    			String planid = bean.getP17PlanID();
							if(planid.equals("02")){
								if(excuteSetCommand("SEP", "00")){
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
							}else if(planid.equals("00")){
								if(excuteSetCommand("SEP", "01")){
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
							}else if(planid.equals("01")){
								if(excuteSetCommand("SEP", "00")){
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
							}
		    			}
			    	}
		    	}
				// Skipped once an earlier step failed. The voltage goes out as three digits plus a
				// trailing 0, so 230.0 sends V2300.
				if(nextStep &&  (int)bean.getP17NominalVoltage() != (int)configData.getNominalVoltage()){
					nextStep = false;
					if(excuteSetCommand("V",(String.format("%03d",(int)bean.getP17NominalVoltage())+"0"))){
						configData.setNominalVoltage(bean.getP17NominalVoltage());
						nextStep = true;
					}
				}
				if(nextStep && (int)bean.getNominalFreq() != (int)configData.getNominalFreq()){
					nextStep = false;
					// Frequency is sent as two digits: 50 sends F50.
					if(excuteSetCommand("F",String.format("%02d",(int)bean.getNominalFreq()))){
						configData.setNominalFreq(bean.getNominalFreq());
						nextStep = true;
					}
				}
				//设置功率因数;
				if(bean.getModeltype().equals("01")){//储能就设置功率因素为1
					// Type 01 gets a power factor of 1.0, which sends FPPF100; its result does not
					// affect nextStep.
					setFeedinPowerFactor(1.0d);
				}
				// The running processor's protocol receives the new model type even when a step
				// above failed.
				AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
				if (processor != null) {
					processor.getProtocol().setModelType(bean.getModeltype());
				}
				// On failure the MD reply is read and its second comma-separated field is parsed
				// as outputRateVA. If JudgeUtil.isP1715K accepts it together with the protocol ID,
				// the chain continues as though every step had succeeded.
				if(nextStep == false){
					IComUSBHandler _handler = (IComUSBHandler) this.getHandler();
					String qmd = _handler.excuteCommand("MD", true);
					String[] qmdAttr = qmd.split(",");
					int outputRateVA = VolUtil.parseInt(qmdAttr[1]);
					if(JudgeUtil.isP1715K(protocol.getProtocolID(),outputRateVA)){
						nextStep = true;
					}
				}
			} catch (Exception e) {
				
			}
		}
		try {
			// From here each command is guarded by nextStep, which is set false before sending and
			// back to true on ACK, so the first rejection skips everything after it. Each
			// ConfigData field is updated only after its own command is acknowledged.
			if(nextStep){
	    		String planid = bean.getP17PlanID();
	    		if(!bean.getModeltype().equals("00")){//非单相机
		    		// EDA and EDB are skipped for model type "00". When bchangePvPlan is set, each
		    		// one is sent even when its value matches, but only while the previous steps
		    		// succeeded.
		    		if((nextStep && bean.getCheck_charge() != configData.getCheck_charge()) || bchangePvPlan){
		    			nextStep = false;
						if(excuteSetCommand("EDA", bean.getCheck_charge()+"")){
							configData.setCheck_charge(bean.getCheck_charge());
							nextStep = true;
						}
		    		}
		    		if(nextStep && (bean.getCheck_accharge() != configData.getCheck_acCharge() || bchangePvPlan)){
		    			nextStep = false;
						if(excuteSetCommand("EDB", bean.getCheck_accharge()+"")){
							configData.setCheck_acCharge(bean.getCheck_accharge());
							nextStep = true;
						}
		    		}
	    		}
				// EDC applies only to model type 10.
				if(bean.getModeltype().equals("10")){//并离
					if(nextStep && (bean.getCheck_pvfeedgrid() != configData.getCheck_pvFeedGrid() || bchangePvPlan)){
						nextStep = false;
						if(excuteSetCommand("EDC", bean.getCheck_pvfeedgrid()+"")){
							configData.setCheck_pvFeedGrid(bean.getCheck_pvfeedgrid());
							nextStep = true;
						}
					}
				}

	    		
	    		// EDD and EDE apply to type 01, and to type 10 unless the plan is 03.
	    		if((bean.getModeltype().equals("10") && !planid.equals("03")) //不为联接电网和后备式时
		    			|| bean.getModeltype().equals("01") //或者储能
		    			){
		    		if(nextStep && (bean.getCheck_batdispvon() != configData.getCheck_batDisPvOn() || bchangePvPlan)){
		    			nextStep = false;
		    			if(excuteSetCommand("EDD", bean.getCheck_batdispvon()+"")){
							configData.setCheck_batDisPvOn(bean.getCheck_batdispvon());
							nextStep = true;
						}
		    		}
		    		if(nextStep && (bean.getCheck_batdispvloss() != configData.getCheck_batDisPvLoss() || bchangePvPlan)){
		    			nextStep = false;
		    			if(excuteSetCommand("EDE",bean.getCheck_batdispvloss()+"")){
							configData.setCheck_batDisPvLoss(bean.getCheck_batdispvloss());
							nextStep = true;
						}
		    		}
		    	}
	    		// EDF and EDG apply only to type 10 with a plan other than 03.
	    		if(bean.getModeltype().equals("10") && !planid.equals("03")//不为联接电网和后备式时
		    			){
		    		if(nextStep && (bean.getCheck_batfeedpvon() != configData.getCheck_batFeedPvOn() || bchangePvPlan)){
		    			nextStep = false;
		    			if(excuteSetCommand("EDF", bean.getCheck_batfeedpvon()+"")){
							configData.setCheck_batFeedPvOn(bean.getCheck_batfeedpvon());
							nextStep = true;
						}
		    		}
		    		
		    		if(nextStep && (bean.getCheck_batfeedpvloss() != configData.getCheck_batFeedPvLoss() || bchangePvPlan)){
		    			nextStep = false;
		    			if(excuteSetCommand("EDG", bean.getCheck_batfeedpvloss()+"")){
							configData.setCheck_batFeedPvLoss(bean.getCheck_batfeedpvloss());
							nextStep = true;
						}
		    		}
		    	}


	    		// The AC charging schedule and the ACCB threshold are handled only when the bean's
	    		// AC-charge flag is 1.
	    		if(bean.getCheck_accharge() == 1){
	    			if(nextStep && ( !bean.getAcChargingStarttime().equals(configData.getAcChargeStartTime())
	    					|| !bean.getAcChargingEndtime().equals(configData.getAcChargeEndTime())
	    					|| !bean.getAcChargingStarttime2().equals(configData.getAcChargeStartTime2())
	    					|| !bean.getAcChargingEndtime2().equals(configData.getAcChargeEndTime2()))){
	    				nextStep = false;
	    				// The number of ACCT fields follows configData.getAcctParams(). When it is
	    				// 4 both time windows are sent and stored; otherwise only the first window
	    				// is, although all four times take part in the comparison above.
	    				if(configData.getAcctParams() == 4){
		    				if(excuteSetCommand("ACCT", bean.getAcChargingStarttime() + ","
		    						+bean.getAcChargingEndtime()+","
		    						+bean.getAcChargingStarttime2()+","
		    						+bean.getAcChargingEndtime2())){
		    					nextStep = true;
		    					configData.setAcChargeStartTime(bean.getAcChargingStarttime());
		    					configData.setAcChargeEndTime(bean.getAcChargingEndtime());
		    					configData.setAcChargeStartTime2(bean.getAcChargingStarttime2());
		    					configData.setAcChargeEndTime2(bean.getAcChargingEndtime2());
		    				}
	    				}else{
		    				if(excuteSetCommand("ACCT", bean.getAcChargingStarttime() + ","
		    						+bean.getAcChargingEndtime())){
		    					nextStep = true;
		    					configData.setAcChargeStartTime(bean.getAcChargingStarttime());
		    					configData.setAcChargeEndTime(bean.getAcChargingEndtime());
		    				}
	    				}
	    			}

	    			if(nextStep){
	    				// ACCB is sent when either the enable flag or the voltage differs. Both
	    				// branches send the same string, for example ACCB1,0465 for flag 1 and
	    				// voltage 46.5, and both store both values.
	    				if(bean.getCheck_gridChargingLowestBatVol() != configData.getCheck_gridChargingLowestBatVol()){
	    					nextStep = false;
	    					if(excuteSetCommand("ACCB", bean.getCheck_gridChargingLowestBatVol()+","
	    							+String.format("%04d", (int)(bean.getGridChargingLowestBatVol()*10)))){
	    						nextStep = true;
	    						configData.setCheck_gridChargingLowestBatVol(bean.getCheck_gridChargingLowestBatVol());
	    						configData.setGridChargingLowestBatVol(bean.getGridChargingLowestBatVol());
	    					}
	    				}else{
	    					if(bean.getGridChargingLowestBatVol() != configData.getGridChargingLowestBatVol()){
		    					nextStep = false;
		    					if(excuteSetCommand("ACCB", bean.getCheck_gridChargingLowestBatVol()+","
		    							+String.format("%04d", (int)(bean.getGridChargingLowestBatVol()*10)))){
		    						nextStep = true;
		    						configData.setCheck_gridChargingLowestBatVol(bean.getCheck_gridChargingLowestBatVol());
		    						configData.setGridChargingLowestBatVol(bean.getGridChargingLowestBatVol());
		    					}
	    					}
	    				}
	    			}
	    			
	    			if(bean.getP17ModelID().equals("01") && nextStep){
	    				bean.getAcchargelimit();
	    				configData.getAcChargingLimit();
	    			}
	    		}

	    		// ACLT carries the AC output start and end times and is sent for every type except
	    		// 00 when either time differs.
	    		if(!bean.getModeltype().equals("00")){//非单相
	    			if(nextStep && (!bean.getAcoutputStarttime().equals(configData.getAcOutputStartTime())
	    					|| !bean.getAcoutputEndtime().equals(configData.getAcOutputEndTime()))){
	    				nextStep = false;
	    				if(excuteSetCommand("ACLT", bean.getAcoutputStarttime() + ","
	    						+bean.getAcoutputEndtime())){
	    					nextStep = true;
	    					configData.setAcOutputStartTime(bean.getAcoutputStarttime());
	    					configData.setAcOutputEndTime(bean.getAcoutputEndtime());
	    				}
	    			}
	    				
	    		}
		    }
		} catch (Exception e) {
			// An exception here is printed, and nextStep is cleared.
			nextStep = false;
			System.out.println(e.getMessage());
		}
		// Runs only after an accepted DM change whose chain ended successfully. The workinfo bean
		// is flagged for refresh, and if the handler now reports mode type 01 the power factor is
		// set to 1.0 as well.
		if(nextStep && needToRefresh){
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
				workInfo.setNeedToReresh(true);
				
				IComUSBHandler _handler = (IComUSBHandler) processor.getHandler();
				String modelType = _handler.getModeType();
				//将储能设备的功率因素设为1
				if(modelType.equals("01")){
					setFeedinPowerFactor(1.0d);
				}
			}
		}
        return nextStep;
	}

	
	/* *重写父类的setFeefInReactivePower()
	 * @param value
	 * @return
	 */
	@Override
	public boolean setFeefInReactivePower(double value){
		boolean result = true;
		try {
			// The configdata bean is fetched first; with no current processor this throws, and the
			// method returns false before anything is sent.
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			ConfigData configdata = (ConfigData) processor.getBeanBag().getBean("configdata");
			// Non-negative values get an explicit plus sign, so both branches fill five characters
			// including the sign: 50 sends FPRA+0050 and -50 sends FPRA-0050.
			if(value >= 0){
				result = excuteSetCommand("FPRA", String.format("%+05d", ((int)value)));
			}else{
				result = excuteSetCommand("FPRA", String.format("%05d", ((int)value)));	
			}
			// The value is stored in Constants.finalNum and configdata only when the device
			// acknowledged it.
			if(result){
				// The value is kept both in the static Constants.finalNum and in configdata.
				Constants.finalNum =value;
				configdata.setFeefInReactivePower(Constants.finalNum);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
/**
 * 发送指令到硬件
 * @param command
 * @param parmeter
 * @return
 */
	public boolean excuteSetCommand(String command, String parmeter) throws Exception {
		System.out.println("command="+command+",parmeter="+parmeter);
		// Without a handler nothing is sent and re keeps (NAK, so the method returns false.
		IComUSBHandler _handler = (IComUSBHandler) this.getHandler();
		boolean result = false;
		 String re = "(NAK";
		if (_handler != null) {
			// The parameter is appended directly after the command with no separator; null or
			// empty sends the command name alone.
			if (parmeter != null && !"".equals(parmeter)) {
				re = _handler.excuteSetCommand(command + parmeter, true);
				System.out.println("command="+command+",parameter="+parmeter+",result="+re);
			} else {
				re = _handler.excuteSetCommand(command, true);
			}
		}
		// Only an exact (ACK reply counts as success. Exceptions from the handler are not caught
		// here but by each calling setter, which turns them into false.
		if (re.equals("(ACK")) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	/**GVRP
	 *  电网过电压回复点，过电压调整点  电网欠电压回复点，  
	 * @param ovVolRePoint
	 * @param unVolRePoint
	 * @return
	 */
	public boolean setGVRP(double ovVolRePoint,double unVolRePoint){
		boolean result = true;
		try {
			// Two tenths-scaled points in one command: 253.5 and 195.5 send GVRP2535,1955.
			result = excuteSetCommand("GVRP",  String.format("%04d,%04d", (int)(ovVolRePoint * 10) ,(int)( unVolRePoint * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**GSVP
	 * 二级过电压保护点 ，二级欠电压保护点
	 * @return
	 */
	public boolean setGSVP(double soOvVolProPoint,double soUnVolProPoint){
		boolean result = true;
		try {
			// Same two-field tenths encoding as setGVRP, under GSVP.
			result = excuteSetCommand("GSVP",  String.format("%04d,%04d", (int)(soOvVolProPoint * 10) ,(int)(soUnVolProPoint * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/** GVPT
	 * 一二级过欠压保护时间
	 * @return
	 */
	public boolean setGVPT(double foOvVolProTime,double foUnVolProTime,double soOvVolProTime,double soUnVolProTime){
		boolean result = true;
		try {
			// Times are divided by 20 and truncated. The fields are sent in the order
			// soOvVolProTime, soUnVolProTime, foOvVolProTime, foUnVolProTime, not in parameter
			// order. With arguments 200, 400, 100 and 60 the command is GVPT0005,0003,0010,0020.
			result = excuteSetCommand("GVPT",  String.format("%04d,%04d,%04d,%04d",(int)(soOvVolProTime/20) ,(int)(soUnVolProTime/20), (int)(foOvVolProTime/20), (int)(foUnVolProTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**FRP
	 * 频率恢复点 过频调整点  欠频调整点
	 * @return
	 */
	public boolean setFRP(double ovFreRePoint,double unFreRePoint){
		boolean result = true;
		try {
			// Hundredths, four digits each: 50.5 and 49.5 send FRP5050,4950.
			result = excuteSetCommand("FRP",  String.format("%04d,%04d", (int)(ovFreRePoint * 100) ,(int)(unFreRePoint * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**SFP
	 * 二级过频保护点   二级欠频保护点
	 * @return
	 */
	public boolean setSFP(double soOvFreProPoint,double soUnFreProPoint){
		boolean result = true;
		try {
			// Same hundredths encoding as setFRP, under SFP.
			result = excuteSetCommand("SFP",  String.format("%04d,%04d", (int)(soOvFreProPoint * 100) ,(int)(soUnFreProPoint * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**FPT
	 * 一二级过欠频保护时间
	 * @return
	 */
	public boolean setFPT(double foOvFreProTime,double foUnFreProTime,double soOvFreProTime,double soUnFreProTime){
		boolean result = true;
		try {
			// Same divide-by-20 and so-before-fo field order as setGVPT, four digits per field.
			result = excuteSetCommand("FPT",  String.format("%04d,%04d,%04d,%04d",(int)(soOvFreProTime/20) ,(int)(soUnFreProTime/20), (int)(foOvFreProTime/20), (int)(foUnFreProTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**FPTSB
	 * 辅助服务的一二级过欠频保护时间
	 * @return
	 */
	public boolean setFPTSB(double foOvFreProTime,double foUnFreProTime,double soOvFreProTime,double soUnFreProTime){
		boolean result = true;
		try {
			// Five-digit variant of the setFPT encoding, under FPTSB.
			result = excuteSetCommand("FPTSB",  String.format("%05d,%05d,%05d,%05d",(int)(soOvFreProTime/20) ,(int)(soUnFreProTime/20), (int)(foOvFreProTime/20), (int)(foUnFreProTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**FPT
	 *一二级过欠频保护时间 （5个字节）
	 * @return
	 */
	public boolean setFPT1(double foOvFreProTime,double foUnFreProTime,double soOvFreProTime,double soUnFreProTime){
		boolean result = true;
		try {
			// Sends FPT like setFPT, but with five-digit fields.
			result = excuteSetCommand("FPT",String.format("%05d,%05d,%05d,%05d",(int)(soOvFreProTime/20),(int)(soUnFreProTime/20),
					(int)(foOvFreProTime/20),(int)(foUnFreProTime/20)));
		} catch (Exception e) {
   			result = false;
		}
		return result;
	}
	
	/**PQD
	 * 过载频率降点
	 * @return
	 */
	public boolean setPQD(double P1,double P2,double P3,double Q1,double Q2,double Q3){
		boolean result = true;
		try {
			// Six values truncated, not scaled, and padded to five digits in parameter order.
			result = excuteSetCommand("PQD",  String.format("%05d,%05d,%05d,%05d,%05d,%05d",(int)P1 ,(int)P2, (int)P3, (int)Q1, (int)Q2, (int)Q3));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**PUD
	 * 过压频率降点
	 * @return
	 */
	public boolean setPUD(double P,double U1,double U2){
		boolean result = true;
		int U1_=	(int)(U1 * 10);
		int  U2_=	(int) (U2 * 10);
		try {
			// Positive P gets an explicit sign in five characters, while zero or negative uses
			// %04d: 30 gives +0030, 0 gives 0000 and -30 gives -030. The two voltages are
			// tenths-scaled, so 253.5 becomes 2535.
			if(P > 0){
				result = excuteSetCommand("PUD",  String.format("%+05d,%04d,%04d",(int)P , U1_, U2_));
			}else{
				result = excuteSetCommand("PUD",  String.format("%04d,%04d,%04d",(int)P , U1_, U2_));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**QRT
	 * 频率恢复时间&频率延时响应时间
	 * @return
	 */
	public boolean setQRT(double P1, double P2) {
		boolean result = true;
		try {
			// Both values are truncated into four digits without scaling.
			result = excuteSetCommand("QRT", String.format("%04d,%04d", (int) P1, (int) P2));
		} catch (Exception e) {
			result = false;
		}
		return result;

	}
	
	/**FHD
	 * 过频降点
	 * @return
	 */
	public boolean setFHD(double dropRpPoint,double dropRpSlope,double triggerDelayTime) {
		boolean result = true;
		try {
			// The point goes in hundredths, the slope as three digits and the delay divided by 20
			// with a minimum width of one: 50.5, 40 and 100 send FHD5050,040,5.
			result = excuteSetCommand("FHD", String.format("%04d,%03d,%1d", (int)(dropRpPoint * 100), (int)dropRpSlope, (int)(triggerDelayTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**FLD
	 * 欠频升点
	 * @return
	 */
	public boolean setFLD(double dropRpPoint,double dropRpSlope,double triggerDelayTime) {
		boolean result = true;
		try {
			// Same encoding as setFHD, under FLD.
			result = excuteSetCommand("FLD",
					  String.format("%04d,%03d,%1d",(int)(dropRpPoint * 100),(int)( dropRpSlope ),(int) (triggerDelayTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/*
	 * 电压响应曲线
	 */
	public boolean setVRR(double maxRepResponse, double dropRpPoint1,
			double dropRpPoint2, double dropRpPoint3, double dropRpPoint4) {
		boolean result = true;
		try {
			// maxRepResponse is only truncated, while the four points are tenths-scaled: 5 and
			// four points of 220.5 send VRR0005,2205,2205,2205,2205.
			result = excuteSetCommand("VRR",
					String.format("%04d,%04d,%04d,%04d,%04d",
							(int) (maxRepResponse),
							(int) (dropRpPoint1 * 10),
							(int) (dropRpPoint2 * 10), (int) (dropRpPoint3 * 10),
							(int) (dropRpPoint4 * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setVRR1(double dropRpPoint1,double dropRpPoint2,double dropRpPoint3,double dropRpPoint4) {
		boolean result = true;
		try {
			// Four tenths-scaled points, without the leading field that setVRR sends.
			result = excuteSetCommand("VRR",
					String.format("%04d,%04d,%04d,%04d",
							(int) (dropRpPoint1 * 10) ,
							(int) (dropRpPoint2 * 10), (int) (dropRpPoint3 * 10) ,
							(int) (dropRpPoint4 * 10) ));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/*
	 * BTEQ 
	 * 是否均衡状态，均衡电压，均衡时间， 超时时间，间隔天数
	 */
	public boolean setBTEQ(int eqState,double eqVol,double eqTime,double eqTimeout,double eqReal) {
		boolean result = true;
		try {
			// Only the voltage is scaled: setBTEQ(1, 58.5, 60, 120, 30) sends
			// BTEQ1,0585,060,120,030.
			result = excuteSetCommand("BTEQ", String.format("%01d,%04d,%03d,%03d,%03d",eqState, (int)(eqVol*10),(int)eqTime,(int)eqTimeout,(int)eqReal));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	//EQST
	public boolean setEQST(int value) {
		boolean result = true;
		try {
			result = excuteSetCommand("EQST", value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	//FPRA
	public boolean setFPRA(double value){
		boolean result = true;
		try {
			// The double is appended in its default string form, so 50 is sent as FPRA50.0, unlike
			// the padded form used by setFeefInReactivePower.
			result = excuteSetCommand("FPRA", value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setQUQ(double value1,double value2,double value3,double value4,double value5){
		boolean result = true;
		try {
			// The first four values are truncated and carry a sign in five characters, so 5
			// becomes +0005 and -5 becomes -0005; the fifth is tenths-scaled without a sign.
			result = excuteSetCommand("QUQ",String.format("%+05d,%+05d,%+05d,%+05d,%04d",(int)value1,(int)value2,(int)value3,(int)value4,(int)(value5 * 10)));
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setLOVP(double value1){
		boolean result = true;
		try {
			// Truncated, not scaled, and padded to four digits.
			result = excuteSetCommand("LOVP",String.format("%04d",(int)value1));
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setQPUFli(double value1,double value2){
		boolean result = true;
		try {
			// Two truncated values of two digits each: 5 and 10 send QPUFli05,10.
			result = excuteSetCommand("QPUFli",String.format("%02d,%02d",(int)value1,(int)value2));
		}catch(Exception e){
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean setHLV(double value1){
		// This group truncates without scaling: HLV pads to three digits, and HLVA to HLVG pad to
		// four.
		int value = (int)value1;
		boolean result = true;
		try {
				result = excuteSetCommand("HLV", String.format("%03d",value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setTAUT(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			// Truncated and padded to two digits.
			result = excuteSetCommand("TAUT", String.format("%02d",value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setHLVA(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("HLVA", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setHLVB(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("HLVB", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setHLVC(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("HLVC", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setHLVD(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("HLVD", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setHLVE(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("HLVE", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setHLVF(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("HLVF", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setHLVG(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("HLVG", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setVDT(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			// Truncated and padded to three digits.
			result = excuteSetCommand("VDT", String.format("%03d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setHVR(double value1){
		// HVR, LVR, PUO, PUZ, ZCU and ZCO send the value in tenths as four digits, so 1.5 becomes
		// 0015.
		int value = (int)(value1*10d);
		boolean result = true;
		try {
			result = excuteSetCommand("HVR", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	return result;
	}
	
	public boolean setLVR(double value1){
		int value = (int)(value1*10d);
		boolean result = true;
		try {
			result = excuteSetCommand("LVR", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setPUO(double value1){
		int value = (int)(value1*10d);
		boolean result = true;
		try {
			result = excuteSetCommand("PUO", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setPUZ(double value1){
		int value = (int)(value1*10d);
		boolean result = true;
		try {
			result = excuteSetCommand("PUZ", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setWUD(double value1){
		int value = (int)(value1*10d);
		boolean result = true;
		try {
			// Tenths into a minimum width of two: 0.5 becomes 05 and 1.5 becomes 15, while larger
			// values simply use more digits. QUD uses the same encoding.
			result = excuteSetCommand("WUD", String.format("%02d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setQUD(double value1){
		int value = (int)(value1*10d);
		boolean result = true;
		try {
			result = excuteSetCommand("QUD", String.format("%02d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setSPS(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			// Truncated and padded to three digits, as is QUT to four.
			result = excuteSetCommand("SPS", String.format("%03d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setQUT(double value1){
		int value = (int)value1;
		boolean result = true;
		try {
			result = excuteSetCommand("QUT", String.format("%04d",value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setFD(double value1,double value2,double value3,double value4){
		boolean result = true;
		try {
			// The first two values go in hundredths and the last two are truncated to three
			// digits: 50.5, 49.5, 10 and 20 send FD5050,4950,010,020.
			result = excuteSetCommand("FD", String.format("%04d,%04d,%03d,%03d",(int)(value1*100d),(int)(value2*100d),(int)(value3),(int)(value4)));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setPQDSB(double value1,double value2,double value3,double value4,double value5,double value6,double value7,double value8,double value9,
			double value10,double value11,double value12){
		boolean result = true;
		try {
			// Fields four to nine carry an explicit sign in six characters, so 25 becomes +00025
			// and -25 becomes -00025; the other six are unsigned five-digit values.
			result = excuteSetCommand("PQDSB", String.format("%05d,%05d,%05d,%+06d,%+06d,%+06d,%+06d,%+06d,%+06d,%05d,%05d,%05d",(int)(value1),(int)(value2),
					(int)(value3),(int)(value4),(int)(value5),(int)(value6),(int)(value7),(int)(value8),(int)(value9),
					(int)(value10),(int)(value11),(int)(value12)));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}

	public boolean setZCU(double value1){
		int value = (int)(value1 * 10d);
		boolean result = true;
		try {
			result = excuteSetCommand("ZCU", String.format("%04d", value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setZCO(double value1){
		int value = (int)(value1 * 10d);
		boolean result = true;
		try {
			result = excuteSetCommand("ZCO", String.format("%04d", value));
	} catch (Exception e) {
		e.printStackTrace();
		result = false;
	}
	   return result;
	}
	
	public boolean setVRR_QUQ(double dropRpPoint1,double dropRpPoint2,double dropRpPoint3,double dropRpPoint4,double dropRpPoint5,
			double dropRpPoint6,double dropRpPoint7,double dropRpPoint8,double dropRpPoint9){
		boolean result1 = true;
		boolean result2 = true;
		try {
			// The VRR part always sends 0 as its first field, followed by the first four points in
			// tenths.
			result1 = excuteSetCommand("VRR",String.format("%04d,%04d,%04d,%04d,%04d",(int)(0),
					 (int)(dropRpPoint1*10),(int)(dropRpPoint2*10),(int)(dropRpPoint3*10),(int)(dropRpPoint4*10)));
	    } catch (Exception e) {
		    result1 = false;
	    }
		try {
			// A one-second pause separates VRR and QUQ; an interruption is printed and QUQ is
			// still sent.
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		try {
			// setQUQ catches its own exceptions, so result2 reflects only whether QUQ was
			// acknowledged.
			result2 = setQUQ(dropRpPoint5,dropRpPoint6,dropRpPoint7,dropRpPoint8,dropRpPoint9);
		} catch (Exception e) {
			result2 = false;
		}
		// Returns true only when both commands were acknowledged.
		if(result1){
			if(result2){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Prints -023,+002: %04d counts the minus sign in its width, and %+04d adds a plus sign to 2.
	 */
	public static void main(String[] args) {
		double value1 = -23.00;
		double value2 = 2;
		String f  = String.format("%04d,%+04d", (int)value1,(int)value2);
		System.out.println(f);
	}
}
