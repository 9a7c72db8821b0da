package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.BMS2InfoBean;
import cn.com.selberel.solar.data.bean.BMSInfoBean;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.TimeOfUseBean;
import cn.com.selberel.solar.data.bean.TimeOfUseBean_A;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

// P17 USB protocol processor: reads the device's configuration over the USB handler
// and stores the results in the shared config data beans.
public class P17ComUSBProcessor extends AbstractComUSBProcessor {
	private static final Logger LOGGER = Logger.getLogger(P17ComUSBProcessor.class);
	protected static ConfigData configData;
	private Map<String,String> batteryTypeMap=new HashMap<String, String>();

	int modelNum1;

	/**
	 * Queries the device one command at a time and copies each reply into the config, work,
	 * capability and machine beans. An empty or "(NAK" reply skips its step and leaves the
	 * previous values in place, and some ranges depend on values stored by earlier steps, so the
	 * order of queries matters. Returns false only when an exception reaches the outer catch.
	 */
	@Override
	public boolean queryConfigData(){
		logger.info("queryConfigData------start");		
		boolean result=true;
		// Any exception that escapes the inner catches ends the whole sequence, including an index
		// past the end of a short reply or a non-numeric field given to Integer.parseInt. Values
		// already stored stay in the beans, and the method returns false.
		try
		{
			WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
			ConfigData configData=(ConfigData)getBeanBag().getBean("configdata");
			Capability capability=(Capability)getBeanBag().getBean("capability");
			MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			// A missing handler is handled like any other failure: the outer catch turns it into a
			// false result.
			if(handler == null) throw new Exception("handler is null");
			// These defaults are written before any query, so they apply even when later replies
			// fail. The WpLv15K branch changes only the zero-power voltage and keeps whatever
			// starting voltage was stored before.
			if(!(JudgeUtil.isInfiniSolar15K_tor()||JudgeUtil.isInfiniSolar15K_Czech())){
				if(JudgeUtil.isInfiniSolar15K_Cyprus()||JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2_Cyprus()||JudgeUtil.isInfiniSolarWPTwin_Cyprus()){
					configData.setPUControlsTheStartingVoltage(246);
					configData.setPUControlsZeroPowerVoltage(253);
				}else if(JudgeUtil.isInfiniSolar15K()){
					configData.setPUControlsTheStartingVoltage(253);
					configData.setPUControlsZeroPowerVoltage(257.6);
				}else if(JudgeUtil.isInfiniSolar10K_Czech()){
					configData.setPUControlsTheStartingVoltage(250.7);
					configData.setPUControlsZeroPowerVoltage(255.3);
				}else if(JudgeUtil.isWpLv15K()){
					configData.setPUControlsZeroPowerVoltage(132);
				}else{
					configData.setPUControlsTheStartingVoltage(253);
					configData.setPUControlsZeroPowerVoltage(257.6);
				}
			}else{
				configData.setPUControlsTheStartingVoltage(253);
				configData.setPUControlsZeroPowerVoltage(257.6);
			}
			
			String qmd = handler.excuteCommand("MD",true);
			// The MD reply's rated VA becomes the output-power ceiling, and its lower bound is
			// reset to 0 here.
			if(!"".equals(qmd) && !qmd.equals("(NAK")){
				String[] qmdAttr = qmd.split(",");
				String outputVAStr = qmdAttr[1];
				int outputRateVA= VolUtil.parseInt(outputVAStr);
				configData.setMinMaxOutputPower(0);
				configData.setMaxMaxOutputPower(outputRateVA);
				// The first MD field is kept in a field, not a local. If MD does not answer, the
				// later model checks that take modelNum1 see the value from the previous call, or
				// 0 on the first call.
				modelNum1= VolUtil.parseInt(qmdAttr[0]);
			}
			
			String qpigsStr1=handler.excuteCommand("GS",true);
			if(!"".equals(qpigsStr1) && !qpigsStr1.equals("(NAK")){				
				String[] qpigsArr=qpigsStr1.split(",");
				System.out.println("qpigsStr1 ==" + qpigsStr1);
				System.out.println("qpigsArr.length ==" + qpigsArr.length);
				if(JudgeUtil.isWpLv15K()||JudgeUtil.isWp60K() || JudgeUtil.isWp50K() ||JudgeUtil.isWP30K_V2()||JudgeUtil.isEG4_200()){
					// Field 25 exists only in longer GS replies. A shorter reply for these models
					// throws into the outer catch.
					configData.setOutputPhaseAngle( VolUtil.parseInt(qpigsArr[25]));
				}
				if(JudgeUtil.isWpLv6K(modelNum1) || JudgeUtil.isInfiniWPLV12K(modelNum1)){
					// The external CT port is read only when the GS reply has more than 28 fields.
					if(configData!= null && qpigsArr.length >27){
						String aa = qpigsArr[27];
						configData.setExternalCTPort(aa);
					}
				}
			}
			
			String qvftrStr = handler.excuteCommand("MAR",true);
			if(!"".equals(qvftrStr) && !qvftrStr.equals("(NAK")){
				String[] queryQvftrStr=qvftrStr.split(",");
				// Voltages are sent in tenths and frequencies in hundredths: 2640 gives 264.0 V
				// and 5150 gives 51.50 Hz.
				double maxGridOutputHighV= VolUtil.parseDouble(queryQvftrStr[0])/10;
				double minGridOutputHighV= VolUtil.parseDouble(queryQvftrStr[1])/10;
				double maxGridOutputLowV= VolUtil.parseDouble(queryQvftrStr[2])/10;
				double minGridOutputLowV= VolUtil.parseDouble(queryQvftrStr[3])/10;
				configData.setMaxGridOutputHighV(maxGridOutputHighV);
				configData.setMinGridOutputHighV(minGridOutputHighV);
				configData.setMaxGridOutputLowV(maxGridOutputLowV);
				configData.setMinGridOutputLowV(minGridOutputLowV);
				
				// The input limits are copied from the same MAR fields as the output limits, so
				// both always carry identical ranges.
				configData.setMaxGridInputHighV(maxGridOutputHighV);
				configData.setMinGridInputHighV(minGridOutputHighV);
				configData.setMaxGridInputLowV(maxGridOutputLowV);
				configData.setMinGridInputLowV(minGridOutputLowV);
				
				double maxGridOutputHighF= VolUtil.parseDouble(queryQvftrStr[4])/100;
				double minGridOutputHighF= VolUtil.parseDouble(queryQvftrStr[5])/100;
				double maxGridOutputLowF= VolUtil.parseDouble(queryQvftrStr[6])/100;
				double minGridOutputLowF= VolUtil.parseDouble(queryQvftrStr[7])/100;
				configData.setMaxGridOutputHighF(maxGridOutputHighF);
				configData.setMinGridOutputHighF(minGridOutputHighF);
				configData.setMaxGridOutputLowF(maxGridOutputLowF);
				configData.setMinGridOutputLowF(minGridOutputLowF);
				
				configData.setMaxGridInputHighF(maxGridOutputHighF);
				configData.setMinGridInputHighF(minGridOutputHighF);
				configData.setMaxGridInputLowF(maxGridOutputLowF);
				configData.setMinGridInputLowF(minGridOutputLowF);
				
				int maxWaittime= VolUtil.parseInt(queryQvftrStr[8]);
				int minWaittime= VolUtil.parseInt(queryQvftrStr[9]);
				configData.setMinGridWaitTime(minWaittime);
				if(JudgeUtil.isWpLv6K(modelNum1)||JudgeUtil.isWpLv15K(modelNum1)||JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isWP30K_V2()||JudgeUtil.isEG4_200()){
					// The listed models get a fixed upper wait time of 995 instead of the value
					// from the reply. The lower limit always comes from the reply.
					configData.setMaxGridWaitTime(995);
				}else{
					configData.setMaxGridWaitTime(maxWaittime);
				}
				
				// Integer.parseInt throws on a non-numeric field, and the integer division
				// truncates: 4505 gives 450.
				int maxPvInputHighV= Integer.parseInt(queryQvftrStr[10])/10;
				int minPvInputHighV= Integer.parseInt(queryQvftrStr[11])/10;
				int maxPvInputLowV= Integer.parseInt(queryQvftrStr[12])/10;
				int minPvInputLowV= Integer.parseInt(queryQvftrStr[13])/10;
				int maxMpptHighV= Integer.parseInt(queryQvftrStr[14])/10;
				int minMpptHighV= Integer.parseInt(queryQvftrStr[15])/10;
				int maxMpptLowV= Integer.parseInt(queryQvftrStr[16])/10;
				int minMpptLowV= Integer.parseInt(queryQvftrStr[17])/10;
				
				double maxMaxChargingV= VolUtil.parseDouble(queryQvftrStr[18])/10;
				double minMaxChargingV= VolUtil.parseDouble(queryQvftrStr[19])/10;
				double maxMaxChargingCurrent= Double.parseDouble(queryQvftrStr[20])/10;
				double minMaxChargingCurrent= Double.parseDouble(queryQvftrStr[21])/10;
				
				// The GPS voltage upper limit reuses the maximum charging voltage from the same
				// reply.
				configData.setMaxGpsVoltage(maxMaxChargingV);
				configData.setMaxMaxChargingCurrent(maxMaxChargingCurrent);
				configData.setMinMaxChargingCurrent(minMaxChargingCurrent);
				
				configData.setMaxPvInputHighV(maxPvInputHighV);
				configData.setMinPvInputHighV(minPvInputHighV);
				configData.setMaxPvInputLowV(maxPvInputLowV);
				configData.setMinPvInputLowV(minPvInputLowV);
				configData.setMaxMpptHighV(maxMpptHighV);
				configData.setMinMpptHighV(minMpptHighV);
				configData.setMaxMpptLowV(maxMpptLowV);
				configData.setMinMpptLowV(minMpptLowV);
				configData.setMaxMaxChargingVoltage(maxMaxChargingV);
				configData.setMinMaxChargingVoltage(minMaxChargingV);
				System.out.println("minMaxChargingV === " + minMaxChargingV);
				// The floating-voltage range starts out equal to the charging-voltage range. The
				// minimum is overwritten later from the recover voltages on models other than
				// InfiniSolarWP.
				configData.setMaxFloatingVoltage(maxMaxChargingV);
				configData.setMinFloatingVoltage(minMaxChargingV);
				
				
				// Integer.valueOf throws on a non-numeric field, and the result is unboxed to int.
				int maxPowerFeedGrid = Integer.valueOf(queryQvftrStr[22]);
				int minPowerFeedGrid = Integer.valueOf(queryQvftrStr[23]);
				
				configData.setMinPowerFeedGrid(minPowerFeedGrid);
				configData.setMaxPowerFeedGrid(maxPowerFeedGrid);
			}
			
			
			String qbyv =handler.excuteCommand("GOV",true);	
			if(!"".equals(qbyv) && !qbyv.equals("(NAK")){
				String[] qbyvArr=qbyv.split(",");
				double gridInputHighV= VolUtil.parseDouble(qbyvArr[0])/10;
				double gridInputLowV= VolUtil.parseDouble(qbyvArr[1])/10;
				configData.setGridInputHighV(gridInputHighV);
				configData.setGridInputLowV(gridInputLowV);
				if(JudgeUtil.isInfiniSolar10K_Czech() ||JudgeUtil.isInfiniSolar_HB10K()||JudgeUtil.isInfiniSolar15K_Cyprus()||JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()||JudgeUtil.isInfiniSolarWPTwin() || JudgeUtil.isWpLv15K()){
					configData.setGridInputLowV_VDE4105(gridInputLowV);
				}else{
					// Models outside the list get a fixed lower VDE4105 voltage of 184 instead of
					// the GOV low value.
					configData.setGridInputLowV_VDE4105(184);
				}
				
				double overVolRePoint=VolUtil.parseDouble(qbyvArr[2])/10;
				double underVolRePoint=VolUtil.parseDouble(qbyvArr[3])/10;
				configData.setOverVolRePoint(overVolRePoint);
				configData.setUnderVolRePoint(underVolRePoint);
		
			}
			
		    String qbyf = handler.excuteCommand("GOF",true);
			if(!"".equals(qbyf) && !qbyf.equals("(NAK")){
				String[] qbyfArr=qbyf.split(",");
				double gridInputHighF= VolUtil.parseDouble(qbyfArr[0])/100;
				double gridInputLowF= VolUtil.parseDouble(qbyfArr[1])/100;
				configData.setGridInputHighF(gridInputHighF);
				configData.setGridInputLowF(gridInputLowF);
				
				double overFreRePoint= VolUtil.parseDouble(qbyfArr[2])/100;
				double underFreRePoint= VolUtil.parseDouble(qbyfArr[3])/100;
				configData.setOverFreRePoint(overFreRePoint);
				configData.setUnderFreRePoint(underFreRePoint);
			}
			
			String qchgsStr = handler.excuteCommand("BATS",true);
			System.out.println("qchgsStr === " + qchgsStr);
			if(!"".equals(qchgsStr) && !qchgsStr.equals("(NAK")){
				// Failures inside BATS parsing are logged here and skip only the rest of the BATS
				// fields. The outer sequence of queries continues.
				try
				{
				String[] qchgsArr = qchgsStr.split(",");
				double maxChargingCurrent= VolUtil.parseDouble(qchgsArr[0])/10.0;
				double maxChargingVoltage= VolUtil.parseDouble(qchgsArr[1])/10.0;
				double floatVoltage=  VolUtil.parseDouble(qchgsArr[2])/10.0;
				configData.setFloatingVoltage(floatVoltage);
				configData.setMaxChargingCurrent(maxChargingCurrent);
				configData.setMaxChargingVoltage(maxChargingVoltage);
				
				//-------------锂电电池bulk充电电流-------------------------//
				double liBulkChargingCurrent= VolUtil.parseDouble(qchgsArr[3])/10.0;
				configData.setLiFloatChargingCurrent(liBulkChargingCurrent);
				configData.setMaxLiFloatChargingCurrent(50);
				configData.setMinLiFloatChargingCurrent(0);
				
				//-------------锂电电池bulk充电时间-------------------------//
				int liRemainingTime = VolUtil.parseInt(qchgsArr[4]);
				configData.setLiRemainingTime(liRemainingTime);
				configData.setMaxLiRemainingTime(999.0);
				configData.setMinLiRemainingTime(0.0);
				
				//-------------锂电电池Back to Buck电压点--------------------//
				double liCutoffVoltage =  VolUtil.parseDouble(qchgsArr[5])/10.0;
				configData.setLiRecoverVoltage(liCutoffVoltage);
				if(JudgeUtil.isInfiniSolarWP30K()){
					configData.setLimaxrecoverVoltage(900);
					configData.setLiminRecoverVoltage(400);
				}else{
					configData.setLimaxrecoverVoltage(60);
					configData.setLiminRecoverVoltage(40);
				}
				 
				//-------------锂电电池截止电压点----------------------------//
				double cutoffVoltageGridLoss =  VolUtil.parseDouble(qchgsArr[6])/10;
				double recoverVoltageGridLoss =  VolUtil.parseDouble(qchgsArr[7])/10;
				double cutoffVoltage =  VolUtil.parseDouble(qchgsArr[8])/10.0;
				double recoverVoltage =  VolUtil.parseDouble(qchgsArr[9])/10.0;
				configData.setCutoffVoltageGridLoss(cutoffVoltageGridLoss);
				configData.setMinCutoffVoltageGridLoss(40);
				// A cutoff may be set no higher than its recover voltage, and a recover voltage no
				// lower than its cutoff. For example, cutoff 44.0 and recover 48.0 give the cutoff
				// the range 40..48 and the recover the range 44..floating. The recover range reads
				// the floating voltage, so floating must already be stored above.
				configData.setMaxCutoffVoltageGridLoss(recoverVoltageGridLoss);
				
				configData.setRecoverVoltageGridLoss(recoverVoltageGridLoss);
				// The cutoff setter must run first, because this range is read back from the
				// stored cutoff value.
				configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
				configData.setMaxRecoverVoltageGridLoss(configData.getFloatingVoltage());
				
				configData.setCutoffVoltage(cutoffVoltage);
				configData.setMinCutoffVoltage(42);
				configData.setMaxCutoffVoltage(recoverVoltage);
				
				configData.setRecoverVoltage(recoverVoltage);
				configData.setMinRecoverVoltage(configData.getCutoffVoltage());
				configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
				
				// If the device reports a recover voltage above the floating voltage, the upper
				// limit is raised to it so the current value stays inside its own range.
				if(recoverVoltage > configData.getFloatingVoltage()){
					configData.setMaxRecoverVoltage(recoverVoltage);
				}
				
				//-------------电池类型---------------------------------------//
				int  batteryType = VolUtil.parseInt(qchgsArr[10]);
				
				// A battery type other than 0 or 1 leaves the LiFe flag unchanged.
				if(batteryType == 0){
					configData.setLiFeBattery(false);
				}else if(batteryType == 1){
					configData.setLiFeBattery(true);
				}
				
				//电网充电低电压点
				configData.setCheck_gridChargingLowestBatVol(Integer.parseInt(qchgsArr[13]));
				configData.setGridChargingLowestBatVol(VolUtil.parseDouble(qchgsArr[14])/10.0);
				
				//电池温度补偿(获取到新值，与原先的状态进行比较)
				double batTptCompensate=  VolUtil.parseDouble(qchgsArr[15])/10.0;
				
				// These flags make a refresh fire once at each transition. The first positive
				// reading sets the refresh and clears the first-query flag. A later reading of
				// zero or below, after a refresh has happened, sets the refresh again and re-arms
				// the flag. Readings that repeat the same side of zero change nothing.
				if(batTptCompensate > 0 && configData.isBatTptCompensateFirstQry()){
					workInfo.setNeedToReresh(true);
					configData.setBatTptCompensateFirstQry(false);
					workInfo.setHaveRefreshed(true);
				}else if(batTptCompensate <=0 && workInfo.isHaveRefreshed()){
					workInfo.setNeedToReresh(true);
					configData.setBatTptCompensateFirstQry(true);
					workInfo.setHaveRefreshed(false);
				}
				configData.setBatTptCompensate(batTptCompensate);
				configData.setMinBatTptCompensate(0);
				configData.setMaxBatTptCompensate(10);
				
				//最大交流充电电流
				configData.setMaxAcChargingCurrent(VolUtil.parseDouble(qchgsArr[16])/10.0);
				
				//混合模式下电池最大放电电流
				configData.setBatDischargeMaxCurrentInHybridMode(VolUtil.parseInt(qchgsArr[17]));
				// The discharge-current range depends on the rated VA already held in machineInfo,
				// not on the MD reply read above. At 10000 VA or below the range is 10..300.
				if(machineInfo.getOutputRateVA() <= 10000.0){
					configData.setMinBatDischargeMaxCurrentInHybridMode(10);
					configData.setMaxBatDischargeMaxCurrentInHybridMode(300);
				}else if(JudgeUtil.isInfiniSolar15K()){
					configData.setMinBatDischargeMaxCurrentInHybridMode(10);
					configData.setMaxBatDischargeMaxCurrentInHybridMode(350);
				}else{
					configData.setMinBatDischargeMaxCurrentInHybridMode(10);
					configData.setMaxBatDischargeMaxCurrentInHybridMode(500);				
				}
				
				// Fields from 18 onward are optional. A failure in this part is caught separately,
				// so the values parsed above are kept.
				try{
					if(qchgsArr.length >= 21){
						configData.setEnabledEPS(qchgsArr[18].equals("1"));
						double batCutOffMainOutputVol = VolUtil.parseDouble(qchgsArr[19])/10;
						configData.setBatCutOffMainOutputVol(batCutOffMainOutputVol);	
						configData.setMinBatCutOffMainOutputVol(40);
						configData.setMaxBatCutOffMainOutputVol(60);
						
						double batReConnectedMainOutputVol = VolUtil.parseDouble(qchgsArr[20])/10;
						configData.setBatReConnectedMainOutputVol(batReConnectedMainOutputVol);
						configData.setMinBatReConnectedMainOutputVol(40);
						configData.setMaxBatReConnectedMainOutputVol(60);
						if(JudgeUtil.isTX_30K()){
							configData.setCutoffPercentage(VolUtil.parseInt(qchgsArr[21]));
							if(qchgsArr.length >= 23){
								configData.setRecoverPercentage(VolUtil.parseInt(qchgsArr[22]));
							}
							// The meaning of fields 18 to 22 depends on the model. For TX_30K,
							// fields 19 and 20 were read above as voltages divided by 10 and are
							// read again here as grid-loss percentages. The other models take the
							// grid-loss percentages from fields 18 and 19.
							configData.setCutoffPercentageGridLoss(VolUtil.parseInt(qchgsArr[19]));
							configData.setRecoverPercentageGridLoss(VolUtil.parseInt(qchgsArr[20]));
						}else{
							configData.setCutoffPercentage(VolUtil.parseInt(qchgsArr[20]));
							if(qchgsArr.length >= 22){
								configData.setRecoverPercentage(VolUtil.parseInt(qchgsArr[21]));
							}
							configData.setCutoffPercentageGridLoss(VolUtil.parseInt(qchgsArr[18]));
							configData.setRecoverPercentageGridLoss(VolUtil.parseInt(qchgsArr[19]));
							if(JudgeUtil.isInfiniWPLV12K() &&qchgsArr.length >= 24){
								
								configData.setAcCouplingOffSOC(VolUtil.parseInt(qchgsArr[22]));
								configData.setAcCouplingOnSOC(VolUtil.parseInt(qchgsArr[23]));
							}
						}
						
						if(JudgeUtil.isInfiniSolar15K()){
							System.out.println("15KW");
							configData.setMinCutoffPercentage(5);
							configData.setMaxCutoffPercentage(95);
							configData.setMinRecoverPercentage(10);
							configData.setMaxRecoverPercentage(100);
							configData.setMinCutoffPercentageGridLoss(0);
							configData.setMaxCutoffPercentageGridLoss(80);
							configData.setMinRecoverPercentageGridLoss(0);
							configData.setMaxRecoverPercentageGridLoss(100);
						}else if(JudgeUtil.isInfiniSolar10K() || JudgeUtil.isWpLv6K() 
								|| JudgeUtil.isWpLv15K(modelNum1) || JudgeUtil.isInfiniSolarWP30K() 
								|| JudgeUtil.isTX_30K() || JudgeUtil.isInfiniSolar_HB10K() 
								|| JudgeUtil.isInfiniSolarWP()||JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isEG4_200()||JudgeUtil.isWP30K_V2()){
							
								configData.setMinCutoffPercentage(5);
								configData.setMaxCutoffPercentage(95);
								configData.setMinRecoverPercentage(10);
								configData.setMaxRecoverPercentage(100);
								configData.setMinCutoffPercentageGridLoss(0);
								configData.setMaxCutoffPercentageGridLoss(80);
								configData.setMinRecoverPercentageGridLoss(0);
								configData.setMaxRecoverPercentageGridLoss(80);
						}else if(JudgeUtil.isInfiniWPLV12K()){
								configData.setMinCutoffPercentage(5);
								configData.setMaxCutoffPercentage(95);
								configData.setMinRecoverPercentage(10);
								configData.setMaxRecoverPercentage(100);
								configData.setMinCutoffPercentageGridLoss(0);
								configData.setMaxCutoffPercentageGridLoss(80);
								configData.setMinRecoverPercentageGridLoss(10);
								configData.setMaxRecoverPercentageGridLoss(100);
								configData.setMinAcCouplingOffSOC(10);
								configData.setMaxAcCouplingOffSOC(100);
								configData.setMinAcCouplingOnSOC(5);
								configData.setMaxAcCouplingOnSOC(80);
						}
					 
						// For these models the generator current in field 25 is divided by 10.
						// EG4_200 stores field 23 unscaled.
						if((JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2()) && qchgsArr.length > 25){
							configData.setGeneratorChargingCurrent(VolUtil.parseDouble(qchgsArr[25])/10.0);
						}
						
						if(JudgeUtil.isEG4_200()){
							// EG4_200 reads fields up to index 38, so it needs 39 fields. A
							// shorter reply throws into the catch below, which keeps what was
							// stored before the failing read.
							configData.setGeneratorChargingCurrent(VolUtil.parseDouble(qchgsArr[23]));
							configData.setSecondBatteryConstantChargeVoltage(VolUtil.parseDouble(qchgsArr[24])/10.0);
							configData.setSecondBatteryFloatingChargeVoltage(VolUtil.parseDouble(qchgsArr[25])/10.0);
							configData.setSecondBatteryMaximumChargeCurrent(VolUtil.parseDouble(qchgsArr[26])/10.0);
							configData.setSecondMaxAcChargingCurrent(VolUtil.parseDouble(qchgsArr[27])/10.0);
							configData.setSecondMaxGenChargingCurrent(VolUtil.parseDouble(qchgsArr[28])/10.0);
							configData.setSecondBatteryDischargeMaxCurrentInHybridMode(VolUtil.parseDouble(qchgsArr[29]));
							configData.setSecondBatteryUnderVoltage(VolUtil.parseDouble(qchgsArr[30])/10.0);
							configData.setSecondBatteryUnderBackVoltage(VolUtil.parseDouble(qchgsArr[31])/10.0);
							configData.setSecondBatteryWeakVoltageInHybridMode(VolUtil.parseDouble(qchgsArr[32])/10.0);
							configData.setSecondBatteryWeakBackVoltageInHybridMode(VolUtil.parseDouble(qchgsArr[33])/10.0);
							configData.setSecondBatteryUnderSoc(VolUtil.parseInt(qchgsArr[34]));
							configData.setSecondBatteryUnderBackSoc(VolUtil.parseInt(qchgsArr[35]));
							configData.setSecondBatteryWeakSocInHybridMode(VolUtil.parseInt(qchgsArr[36]));
							configData.setSecondBatteryWeakBackSocInHybridMode(VolUtil.parseInt(qchgsArr[37]));
							
							// Only the exact string "1" enables activation, and any other value
							// disables it.
							if(qchgsArr[38].equals("1")){
								capability.setLithiumBatteryActivation(true);
							}else{
								capability.setLithiumBatteryActivation(false);
							}
						}
						
					}
					
				}catch(Exception e){
					e.printStackTrace();
					LOGGER.error(e.getMessage());
				}
				
				}catch(Exception e){
					e.printStackTrace();
					LOGGER.error(e.getMessage());
				}
				
			}
			
			
			
			//无功功率
			System.out.println("this.getProtocol().getMCUVersion()==" + this.getProtocol().getMCUVersion());
			// compareTo on strings is lexicographic, so this version test works only while both
			// strings have the same length and contain only digits. The listed models query FPRA
			// whatever the version.
			if(this.getProtocol().getMCUVersion().compareTo("170711123000")>=0||JudgeUtil.isWpLv6K(modelNum1)||JudgeUtil.isWpLv15K(modelNum1)||JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isWP30K_V2()||JudgeUtil.isEG4_200()){
				System.out.println("-----------------------");
				System.out.println("machineInfo.getOutputRateVA()==" + machineInfo.getOutputRateVA());
				String fpra = handler.excuteCommand("FPRA",true);
				if(!"".equals(fpra) && !fpra.equals("(NAK")){
					double feefInReactivePower =0;
					// The rating is matched with exact double equality. For a rating not listed,
					// only the ±5000 range is set, and the FPRA value is not stored.
					if(machineInfo.getOutputRateVA()==4000.0){//4K single
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-2000);
						configData.setMaxFeefInReactivePower(2000);
					}else if(machineInfo.getOutputRateVA()==5000.0){
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-2500);
						configData.setMaxFeefInReactivePower(2500);
					}else if(machineInfo.getOutputRateVA()==10000.0 || machineInfo.getOutputRateVA()==15000.0){//10K/15K
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-7500);
						configData.setMaxFeefInReactivePower(7500);
					}else if(machineInfo.getOutputRateVA()==7680.0 ){
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-7680);
						configData.setMaxFeefInReactivePower(7680);
					}else if(machineInfo.getOutputRateVA()==50000.0 ){//50K
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-50000);
						configData.setMaxFeefInReactivePower(50000);
					}else if(machineInfo.getOutputRateVA()==6000.0){
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-3000);
						configData.setMaxFeefInReactivePower(3000);
					}else{
						configData.setMinFeefInReactivePower(-5000);
						configData.setMaxFeefInReactivePower(5000);
					}
				}
			}
			
			
			String qgov=handler.excuteCommand("GOV",true);
			if(!"".equals(qgov) && !qgov.equals("(NAK")){
				String[] qgovStr=qgov.split(",");
				double gridOutputHighV=VolUtil.parseDouble(qgovStr[0])/10;
				double gridOutputLowV=VolUtil.parseDouble(qgovStr[1])/10;
				configData.setGridOutputHighV(gridOutputHighV);
				configData.setGridOutputLowV(gridOutputLowV);
			}
			
			String qgof=handler.excuteCommand("GOF",true);
			if(!"".equals(qgof) && !qgof.equals("(NAK")){
				String[] qgofStr=qgof.split(",");
				double gridOutputHighF=VolUtil.parseDouble(qgofStr[0])/100;
				double gridOutputLowF=VolUtil.parseDouble(qgofStr[1])/100;
				configData.setGridOutputHighF(gridOutputHighF);
				configData.setGridOutputLowF(gridOutputLowF);
			}
			
			String qftStr=handler.excuteCommand("FT",true);
			if(!"".equals(qftStr) && !qftStr.equals("(NAK")){
				int waitingTime=VolUtil.parseInt(qftStr);
				configData.setGridWaitTime(waitingTime);
				//15KW机型
				configData.setGridWaitTime_15K(waitingTime/5);
			}
			
			// Each slot is one TOU query, "TOU" followed by the day and row, such as "TOU3,5",
			// making 42 queries. A slot with no answer is filled with zeros and "0000" times, so
			// the array always has 7 by 6 entries.
			if (JudgeUtil.isSystemWorkMode()){
				TimeOfUseBean_A[] timeOfUse1_A  = new TimeOfUseBean_A[7];				
				for(int i = 0; i < 7; i ++){
					timeOfUse1_A[i] = new TimeOfUseBean_A();
					TimeOfUseBean[] timeOfUse1 = new TimeOfUseBean[6];
					for(int j = 0; j < 6; j ++){
						timeOfUse1[j] = new TimeOfUseBean();
						String touStr = handler.excuteCommand("TOU" + i + "," + j,true);
						
						if(!"".equals(touStr) && !touStr.equals("(NAK")){
							String[] touArr=touStr.split(",");	
							System.out.println("星期" + i + ",第" + j + "行的数据为:" + touStr);
							timeOfUse1[j].setWeekday(VolUtil.parseInt(touArr[0]));
							timeOfUse1[j].setTolDataNumber(VolUtil.parseInt(touArr[1]));
							timeOfUse1[j].setDataNumber(VolUtil.parseInt(touArr[2]));
							timeOfUse1[j].setStartTime(touArr[3]);
							timeOfUse1[j].setEndTime(touArr[4]);
							timeOfUse1[j].setDataAttribute(VolUtil.parseInt(touArr[5]));
							timeOfUse1[j].setEffectiveControl(VolUtil.parseInt(touArr[6]));
						}else{
							timeOfUse1[j].setWeekday(0);
							timeOfUse1[j].setTolDataNumber(0);
							timeOfUse1[j].setDataNumber(0);
							timeOfUse1[j].setStartTime("0000");
							timeOfUse1[j].setEndTime("0000");
							timeOfUse1[j].setDataAttribute(0);
							timeOfUse1[j].setEffectiveControl(0);
						}
						
						
					}
					timeOfUse1_A[i].setTimeOfUseBeanArr(timeOfUse1);
				}
				configData.setTimeOfUseBeans(timeOfUse1_A);
			}

			
			// The map is an instance field, so entries survive between calls. The puts overwrite
			// the same keys each time, but a key added only by one branch, such as "1006", stays
			// after the other branch runs.
			if(JudgeUtil.isBatteryType()){
				batteryTypeMap.put("0000", "USE");
				batteryTypeMap.put("0001", "PYL");
				batteryTypeMap.put("0002", "SH");
				batteryTypeMap.put("0003", "WEC");
				batteryTypeMap.put("0004", "SOL");
				batteryTypeMap.put("0005", "BAK");
				batteryTypeMap.put("0006", "LIB");
				batteryTypeMap.put("0007", "LIC");
				batteryTypeMap.put("0008", "VSC");
				batteryTypeMap.put("0009", "BYD");

				if(JudgeUtil.isInfiniSolar_HB10K()||JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()){
					batteryTypeMap.put("1000","USE");
					batteryTypeMap.put("1001","LIB");
					batteryTypeMap.put("1002", "PYL");
					batteryTypeMap.put("1003", "PYC");
					batteryTypeMap.put("1004", "REPT");
					batteryTypeMap.put("1005", "GSL");
					batteryTypeMap.put("1007", "DCDC-LIB");
					batteryTypeMap.put("1008", "DCDC-PYL");
					batteryTypeMap.put("1009", "MOT");
					batteryTypeMap.put("1010", "DEYE");
					batteryTypeMap.put("1011","PTSC");
				}else{
					batteryTypeMap.put("1000","USE");
					batteryTypeMap.put("1001","LIB");
					batteryTypeMap.put("1002", "PYL");
					batteryTypeMap.put("1003", "PYC");
					batteryTypeMap.put("1004","REPT");
					batteryTypeMap.put("1005","GSL");
					batteryTypeMap.put("1006","DCDC-PYL");
					batteryTypeMap.put("1007","DCDC-LIB");
				}
			
				String pbtStr = handler.excuteCommand("PBT",true);
				if(!"".equals(pbtStr) && !pbtStr.equals("(NAK")){
					String[] pbtArr=pbtStr.split(",");
					String s=pbtArr[0];
					// An unmapped PBT code gives null from the map, and that null is stored as the
					// battery type.
					String batteryType = batteryTypeMap.get(s);	
					configData.setBatteryType(batteryType);
				}
				
				BMSInfoBean[] bmsInfoBean=new BMSInfoBean[25];
				// Entries 0 to 24 are queried as "BMSINFO" with a two-digit index, such as
				// BMSINFO07.
				for(int i=0;i<=24;i++){
					bmsInfoBean[i]=new BMSInfoBean();
					String bmsInfoStr=handler.excuteCommand("BMSINFO"+String.format("%02d",i),true);
					System.out.println("QBMSINFO" + i + "==" + bmsInfoStr + i);
					if(!"".equals(bmsInfoStr) && !bmsInfoStr.equals("(NAK")){
						String[] bmsInfoArr=bmsInfoStr.split(",");
						bmsInfoBean[i].setInformationID(VolUtil.parseInt(bmsInfoArr[0]));
						int value= VolUtil.parseInt(bmsInfoArr[1]);
						// The state value is shown in binary, left-padded with zeros to at least
						// three digits, and its first three characters are taken as communication,
						// charge and discharge state. For example, 5 gives "101" and 0 gives
						// "000". Any value of 8 or more gives a longer string, and only its
						// leading three digits are used: 8 gives "1000", which is read as 1,0,0.
						String binaryString = String.format("%3s", Integer.toBinaryString(value)).replace(' ', '0');
						char[] binaryChar = binaryString.toCharArray();	
						bmsInfoBean[i].setCommunicationState(String.valueOf(binaryChar[0]));
						bmsInfoBean[i].setChargeState(String.valueOf(binaryChar[1]));
						bmsInfoBean[i].setDisChargeState(String.valueOf(binaryChar[2]));
						bmsInfoBean[i].setMaxChargingVoltage(VolUtil.parseDouble(bmsInfoArr[2])/10.0);
						bmsInfoBean[i].setMaxChargingCurrent(VolUtil.parseDouble(bmsInfoArr[3])/10.0);
						bmsInfoBean[i].setCutOffVoltage(VolUtil.parseDouble(bmsInfoArr[4])/10.0);
						bmsInfoBean[i].setMaxDischargingCurrent(VolUtil.parseDouble(bmsInfoArr[5])/10.0);
						bmsInfoBean[i].setBatteryVoltage(VolUtil.parseDouble(bmsInfoArr[6])/10.0);
						bmsInfoBean[i].setBatterySOC(VolUtil.parseInt(bmsInfoArr[7]));
						bmsInfoBean[i].setBatteryCurrent(VolUtil.parseDouble(bmsInfoArr[8])/10.0);
						bmsInfoBean[i].setMaxCellVoltage(VolUtil.parseDouble(bmsInfoArr[9])/10.0);
						bmsInfoBean[i].setMinCellVoltage(VolUtil.parseDouble(bmsInfoArr[10])/10.0);
						bmsInfoBean[i].setMaxCellTemp(VolUtil.parseInt(bmsInfoArr[11]));
						bmsInfoBean[i].setMinCellTemp(VolUtil.parseInt(bmsInfoArr[12]));
						bmsInfoBean[i].setRealTimeState(bmsInfoArr[13]);
					}else{
						// A missing entry gets zeros for the numeric fields. Its state strings are
						// not set here.
						bmsInfoBean[i].setInformationID(0);
						bmsInfoBean[i].setState(0);
						bmsInfoBean[i].setMaxChargingVoltage(0);
						bmsInfoBean[i].setMaxChargingCurrent(0);
						bmsInfoBean[i].setCutOffVoltage(0);
						bmsInfoBean[i].setMaxDischargingCurrent(0);
						bmsInfoBean[i].setBatteryVoltage(0);
						bmsInfoBean[i].setBatterySOC(0);
					}
				}
				configData.setBmsInfoBeanArr(bmsInfoBean);
				
				BMS2InfoBean[] bms2InfoBean=new BMS2InfoBean[8];
				for(int i=0;i<=7;i++){
					bms2InfoBean[i]=new BMS2InfoBean();
					// The BMS2 index is a single digit, giving BMS20 to BMS27. Field 0 is not
					// read.
					String bms2InfoStr=handler.excuteCommand("BMS2"+i,true);
					System.out.println("QBMS2INFO" + i + "==" + bms2InfoStr);
					if(!"".equals(bms2InfoStr) && !bms2InfoStr.equals("(NAK")){
						String[] bms2InfoArr=bms2InfoStr.split(",");
						// Cell voltages come in thousandths and temperatures in hundredths: 3312
						// gives 3.312 and 2550 gives 25.50.
						bms2InfoBean[i].setMaxCellVoltage(VolUtil.parseDouble(bms2InfoArr[1])/1000.0);
						bms2InfoBean[i].setMinCellVoltage(VolUtil.parseDouble(bms2InfoArr[2])/1000.0);
						bms2InfoBean[i].setMaxCellTemperature(VolUtil.parseDouble(bms2InfoArr[3])/100.0);
						bms2InfoBean[i].setMinCellTemperature(VolUtil.parseDouble(bms2InfoArr[4])/100.0);
						bms2InfoBean[i].setChargeProtect1(VolUtil.parseDouble(bms2InfoArr[5]));
						bms2InfoBean[i].setChargeProtect2(VolUtil.parseDouble(bms2InfoArr[6]));
						bms2InfoBean[i].setChargeProtect3(VolUtil.parseDouble(bms2InfoArr[7]));
						bms2InfoBean[i].setDisChargeProtect1(VolUtil.parseDouble(bms2InfoArr[8]));
						bms2InfoBean[i].setDisChargeProtect2(VolUtil.parseDouble(bms2InfoArr[9]));
						bms2InfoBean[i].setDisChargeProtect3(VolUtil.parseDouble(bms2InfoArr[10]));
					}else{
						bms2InfoBean[i].setMaxCellVoltage(0);
						bms2InfoBean[i].setMinCellVoltage(0);
						bms2InfoBean[i].setMaxCellTemperature(0);
						bms2InfoBean[i].setMinCellTemperature(0);
						bms2InfoBean[i].setChargeProtect1(0);
						bms2InfoBean[i].setChargeProtect2(0);
						bms2InfoBean[i].setChargeProtect3(0);
						bms2InfoBean[i].setDisChargeProtect1(0);
						bms2InfoBean[i].setDisChargeProtect2(0);
						bms2InfoBean[i].setDisChargeProtect3(0);
					}
				}
				configData.setBms2InfoBeanArr(bms2InfoBean);
			}	
		   //最大输出功率

			
		    String qopmpStr = handler.excuteCommand("OPMP",true);
			if(!"".equals(qopmpStr) && !qopmpStr.equals("(NAK")){
				int maxOutputPower = VolUtil.parseInt(qopmpStr);
				configData.setMaxOutputPower(maxOutputPower);
			}
			
			String qpvipv = handler.excuteCommand("SV",true);
			if(!"".equals(qpvipv) && !qpvipv.equals("(NAK")){
				String[] qpvipvStr= qpvipv.split(",");
				// Integer division truncates the tenths: 4505 gives 450.
				int upperLimitInputV = VolUtil.parseInt(qpvipvStr[0])/10;
				int	lowestLimtInputV = VolUtil.parseInt(qpvipvStr[1])/10;
				configData.setPvInputLowV(lowestLimtInputV);
				configData.setPvInputHighV(upperLimitInputV);
			}
			
			
			String qlstStr = handler.excuteCommand("LST",true);
			if(!"".equals(qlstStr) && !qlstStr.equals("(NAK")){
				configData.setLcdSleepTime(qlstStr);
			}
		    
			String qgltv= handler.excuteCommand("GLTHV",true);
			if(!"".equals(qgltv) && !qgltv.equals("(NAK")){
				double gridInputAverageHighV= VolUtil.parseDouble(qgltv)/10;
				configData.setGridAvgHighV(gridInputAverageHighV);
				//范围根据出厂电网高压更改
				configData.setMaxGridAvgHighV(configData.getMaxGridOutputHighV());
				configData.setMinGridAvgHighV(configData.getMinGridOutputHighV());
			}
			
			String qmpptv= handler.excuteCommand("MPPTV",true);
			if(!"".equals(qmpptv) && !qmpptv.equals("(NAK")){
				String[] qmpptvStr=qmpptv.split(",");
				int	highVoltage = VolUtil.parseInt(qmpptvStr[0])/10;
				int	lowVoltage = VolUtil.parseInt(qmpptvStr[1])/10;
				configData.setMpptHighV(highVoltage);
				configData.setMpptLowV(lowVoltage);
			}
			
			String queryQPIRI= handler.excuteCommand("PIRI",true);
			System.out.println("QPIRI ==" + queryQPIRI);
			if(!"".equals(queryQPIRI) && !queryQPIRI.equals("(NAK")){
				String[] queryQPIRIStr=queryQPIRI.split(",");	
				double gridRatingVoltage= VolUtil.parseDouble(queryQPIRIStr[0])/10.0;
				// The rating frequency is divided by 10 here, unlike the grid frequencies
				// elsewhere, so 500 gives 50.0.
				double gridRatingFrequency= VolUtil.parseDouble(queryQPIRIStr[1])/10.0;
				double gridRatingCurrent= VolUtil.parseDouble(queryQPIRIStr[2])/10.0;				
				configData.setNominalVoltage(gridRatingVoltage);
				configData.setNominalFreq(gridRatingFrequency);
				//pvn
				int queryPVN = VolUtil.parseInt(queryQPIRIStr[7]);
				configData.setPvnNumber(queryPVN);
				machineInfo.setGridRatingCurrent(gridRatingCurrent);
				machineInfo.setGridRatingVoltage(gridRatingVoltage);
				machineInfo.setGridRatingFrequency(gridRatingFrequency);
				
				// Only these four codes set a machine type, and any other code leaves it
				// unchanged. The raw code is passed to the protocol in every case.
				String machineTypeStr = queryQPIRIStr[8];
				if(machineTypeStr.equals("00")){
					machineInfo.setMachineType("Grid-Tie");	
				}else if(machineTypeStr.equals("01")){
					machineInfo.setMachineType("Off-Grid");
				}else if(machineTypeStr.equals("10")){
					machineInfo.setMachineType("Hybrid");
				}else if(machineTypeStr.equals("11")){
					machineInfo.setMachineType("Self-Use");
				}
				this.getProtocol().setModelType(machineTypeStr);
			}
			
			String qLon=handler.excuteCommand("LON",true);			
			if(!"".equals(qLon) && !qLon.equals("(NAK")){
				configData.setOutputStatus(qLon);
			}
			
			
			String qgpmp=handler.excuteCommand("GPMP",true);
			if(!"".equals(qgpmp) && !qgpmp.equals("(NAK")){
				int maxfeedgrid=VolUtil.parseInt(qgpmp);
				// The GPMP value replaces the 0 that the MD step stored as the lower output-power
				// limit, so this query must stay after MD.
				configData.setMinMaxOutputPower(maxfeedgrid);
				configData.setPowerFeedGrid(maxfeedgrid);
			}

			// HECS, SMD and all the charge and discharge time queries run only when DM answers.
			String qdmStr=handler.excuteCommand("DM",true);
			if(!"".equals(qdmStr) && !qdmStr.equals("(NAK")){
				int modeid=VolUtil.parseInt(qdmStr);		  
				String retString=handler.excuteCommand("HECS",true);
				if(!"".equals(retString) && !retString.equals("(NAK")){
					try{
						String[] retAtt =retString.split(",");					
						// Mode 151 always maps to plan "02". Mode 150 swaps the codes "00" and
						// "01" and ignores any other code. Every other mode stores the HECS code
						// unchanged.
						if(modeid == 151){
							configData.setPlanID("02");
						}else if(modeid == 150){
							if(retAtt[0].equals("00")){
								configData.setPlanID("01");
							}else if(retAtt[0].equals("01")){
								configData.setPlanID("00");
							}
						}else{
							configData.setPlanID(retAtt[0]);
						}
						configData.setCheck_charge(VolUtil.parseInt(retAtt[1]));
						configData.setCheck_acCharge(VolUtil.parseInt(retAtt[2]));
						configData.setCheck_pvFeedGrid(VolUtil.parseInt(retAtt[3]));
						configData.setCheck_batDisPvOn(VolUtil.parseInt(retAtt[4]));
						configData.setCheck_batDisPvLoss(VolUtil.parseInt(retAtt[5]));
						configData.setCheck_batFeedPvOn(VolUtil.parseInt(retAtt[6]));
						configData.setCheck_batFeedPvLoss(VolUtil.parseInt(retAtt[7]));

						configData.setCheck_reactivePowerAutoControl(VolUtil.parseInt(retAtt[8]));
						System.out.println("HECS =="+retString);
						// The selected options are joined as a comma list with a trailing comma.
						// For example, fields 6 and 4 set gives "1,3,".
						if(JudgeUtil.isWpLv15K()){
							StringBuilder str=new StringBuilder();
							String prfString=handler.excuteCommand("PRF",true);
							// Only null is excluded here. An empty or "(NAK" reply splits into
							// fewer than eight fields, so the index reads below throw into the
							// HECS catch.
							if(prfString!=null){
								String[] prfArr = prfString.split(",");
								if(VolUtil.parseInt(prfArr[6]) == 1){
									str.append("1,");
								}
								if(VolUtil.parseInt(prfArr[7]) == 1){
									str.append("2,");
								}
								if(VolUtil.parseInt(prfArr[4]) == 1){
									str.append("3,");
								}
								if(VolUtil.parseInt(prfArr[3]) == 1){
									str.append("4,");
								}
								configData.setRadioArr_HECS_WPLV15K(str.toString());
							}
						}else if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()){
							StringBuilder str=new StringBuilder();
							String flagString=handler.excuteCommand("FLAG",true);
							if(flagString!=null){
								String[] flagArr = flagString.split(",");
								// These checks are not exclusive. When several flags equal 1, the
								// last one checked wins, so fields 28 and 26 both set gives 3.
								if(VolUtil.parseInt(flagArr[28]) == 1){
									configData.setRadioArr_HECS(1);
								}
								if(VolUtil.parseInt(flagArr[29]) == 1){
									configData.setRadioArr_HECS(2);
								}
								if(VolUtil.parseInt(flagArr[26]) == 1){
									configData.setRadioArr_HECS(3);
								}
								if(VolUtil.parseInt(flagArr[27]) == 1){
									configData.setRadioArr_HECS(4);
								}
							}
						}else if(JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()){
							String prfString=handler.excuteCommand("PRF",true);
							if(prfString!=null){
								String[] prfArr = prfString.split(",");
								if(VolUtil.parseInt(prfArr[6]) == 1){
									configData.setRadioArr_HECS(1);
								}
								if(VolUtil.parseInt(prfArr[7]) == 1){
									configData.setRadioArr_HECS(2);
								}
								if(VolUtil.parseInt(prfArr[4]) == 1){
									configData.setRadioArr_HECS(3);
								}
								if(VolUtil.parseInt(prfArr[3]) == 1){
									configData.setRadioArr_HECS(4);
								}
							}
						}else{
							// Checked in order, and the first field equal to 1 wins: field 8 gives
							// 3, 9 gives 4, 10 gives 2 and 11 gives 1. Field 8 is also stored
							// above as the reactive-power auto-control flag.
							if(retAtt.length >= 12){
								if(VolUtil.parseInt(retAtt[8]) == 1){
									configData.setRadioArr_HECS(3);
								}else if(VolUtil.parseInt(retAtt[9]) == 1){
									configData.setRadioArr_HECS(4);
								}else if(VolUtil.parseInt(retAtt[10]) == 1){
									configData.setRadioArr_HECS(2);
								}else if(VolUtil.parseInt(retAtt[11]) == 1){
									configData.setRadioArr_HECS(1);
								}
							}
							
						}
						if(retAtt.length >= 16)
						configData.setPvResidualEnergyFeedingNetwork(VolUtil.parseInt(retAtt[15]));
					}catch(Exception e){
						LOGGER.info("QHECS 异常....");
						e.printStackTrace();
						LOGGER.error(e.getMessage());
					}
				}
				String smdStr=handler.excuteCommand("SMD",true);
				System.out.println("smdStr ==" + smdStr);
				if(!"".equals(smdStr) && !smdStr.equals("(NAK")){
					String[] smdArr=smdStr.split(",");
					configData.setSystemWorkingMode(VolUtil.parseInt(smdArr[0]));
				}
				
				//第一时段交流电充电
				String acctsStr1=handler.excuteCommand("ACCTS01",true);
				if(!"".equals(acctsStr1) && !acctsStr1.equals("(NAK")){
					String[] acctsArr1=acctsStr1.split(",");					
					// An enabled period stores 2 for period 1 but 1 for period 2. A "0" field
					// stores 0 for both.
					if(acctsArr1[1].equals("0")){
						configData.setAcChargingAndDischargingTimePeriod1(0);
					}else{
						configData.setAcChargingAndDischargingTimePeriod1(2);
					}
					configData.setStartChargingTime1(acctsArr1[2]);
					configData.setEndChargingTime1(acctsArr1[3]);
				}	
				
				//第二时段交流电充电
				String acctsStr2=handler.excuteCommand("ACCTS02",true);
				if(!"".equals(acctsStr2) && !acctsStr2.equals("(NAK")){
					String[] acctsArr2=acctsStr2.split(",");
					if(acctsArr2[1].equals("0")){
						configData.setAcChargingAndDischargingTimePeriod2(0);
					}else{
						configData.setAcChargingAndDischargingTimePeriod2(1);
					}
					configData.setStartChargingTime2(acctsArr2[2]);
					configData.setEndChargingTime2(acctsArr2[3]);
				}
				
				//第一时段交流电放电
				String acdtsStr1=handler.excuteCommand("ACDTS01",true);
				if(!"".equals(acdtsStr1) && !acdtsStr1.equals("(NAK")){
					String[] acdtsArr1=acdtsStr1.split(",");
					configData.setStartDisChargeTime1(acdtsArr1[2]);
					configData.setEndDisChargeTime1(acdtsArr1[3]);
				}						
				
				//第二时段交流电放电
				String acdtsStr2=handler.excuteCommand("ACDTS02",true);
				if(!"".equals(acdtsStr2) && !acdtsStr2.equals("(NAK")){
					String[] acdtsArr2=acdtsStr2.split(",");
					configData.setStartDisChargeTime2(acdtsArr2[2]);
					configData.setEndDisChargeTime2(acdtsArr2[3]);
				}
				
				retString =handler.excuteCommand("ACCT",true);
				if(!"".equals(retString) && !retString.equals("(NAK")){
					String[] attr = retString.split(",");
					
					configData.setAcChargeStartTime(attr[0]);
					configData.setAcChargeEndTime(attr[1]);					
					// The field count is stored before the optional second period is read. A
					// two-field ACCT reply records 2, and the index-2 read then throws into the
					// catch, which ignores it.
					try{
						configData.setAcctParams(attr.length);
						configData.setAcChargeStartTime2(attr[2]);
						configData.setAcChargeEndTime2(attr[3]);
					}catch(Exception e){
						
					}
				}
				
				retString =handler.excuteCommand("ACLT",true);
				if(!"".equals(retString) && !retString.equals("(NAK")){										
					String[] splitArray = retString.split(",");
					configData.setAcOutputStartTime(splitArray[0]);
					configData.setAcOutputEndTime(splitArray[1]);		
				}
			}			
			
			if(!JudgeUtil.isInfiniSolarWP()){
				// This overrides the minimum floating voltage set from the MAR reply. It must run
				// after BATS has stored all three recover voltages. For example, recover values
				// 48.0, 47.0 and 52.0 give a floating minimum of 52.0.
				configData.setMinFloatingVoltage(Math.max(Math.max(configData.getRecoverVoltage(), configData.getRecoverVoltageGridLoss()), configData.getLiRecoverVoltage()));
				System.out.println("configData.getRecoverVoltage() === " + configData.getRecoverVoltage());
				System.out.println("configData.getRecoverVoltageGridLoss() === " + configData.getRecoverVoltageGridLoss());
				System.out.println("configData.getLiRecoverVoltage() === " + configData.getLiRecoverVoltage());
			}

			//FPADJ
			String qfpadj = handler.excuteCommand("FPADJ",true);
			if(!"".equals(qfpadj) && !qfpadj.equals("(NAK")){
				String[] qfpadjAttr=qfpadj.split(",");		
				// Each pair is a sign code and a magnitude: "0,120" stores -120 and "1,120" stores
				// 120. Any other sign code leaves the previous value in place, while the ±1000
				// range is still set.
				if(qfpadjAttr[0].equals("0")){
					configData.setGridPowerDeviation(0-VolUtil.parseInt(qfpadjAttr[1]));
				}else if(qfpadjAttr[0].equals("1")){
					configData.setGridPowerDeviation(VolUtil.parseInt(qfpadjAttr[1]));
				}
				configData.setMaxGridPowerDeviation(1000);
				configData.setMinGridPowerDeviation(-1000);
				
				if(qfpadjAttr[2].equals("0")){
					configData.setFeedingGridCalibrationPowerR(0-VolUtil.parseInt(qfpadjAttr[3]));
				}else if(qfpadjAttr[2].equals("1")){
					configData.setFeedingGridCalibrationPowerR(VolUtil.parseInt(qfpadjAttr[3]));
				}
				configData.setMinFeedingGridCalibrationPowerR(-1000);
				configData.setMaxFeedingGridCalibrationPowerR(1000);
				
				if(qfpadjAttr[4].equals("0")){
					configData.setFeedingGridCalibrationPowerS(0-VolUtil.parseInt(qfpadjAttr[5]));
				}else if(qfpadjAttr[4].equals("1")){
					configData.setFeedingGridCalibrationPowerS(VolUtil.parseInt(qfpadjAttr[5]));
				}
				configData.setMinFeedingGridCalibrationPowerS(-1000);
				configData.setMaxFeedingGridCalibrationPowerS(1000);
				
				if(qfpadjAttr[6].equals("0")){
					configData.setFeedingGridCalibrationPowerT(0-VolUtil.parseInt(qfpadjAttr[7]));
				}else if(qfpadjAttr[6].equals("1")){
					configData.setFeedingGridCalibrationPowerT(VolUtil.parseInt(qfpadjAttr[7]));
				}
				configData.setMinFeedingGridCalibrationPowerT(-1000);
				configData.setMaxFeedingGridCalibrationPowerT(1000);
			}
			
			String qfppf = handler.excuteCommand("FPPF", true);
			System.out.println("qfppf==" + qfppf);
			if(!"".equals(qfppf) && !qfppf.equals("(NAK")){
				int fppf = VolUtil.parseInt(qfppf);
				// FPPF uses 100 as a sign offset. Values above 100 are negative factors, so 195
				// gives -0.95. Values up to 100 are positive, so 90 gives 0.90 and 100 gives 1.0.
				if(fppf > 100){
					fppf=fppf-100;
					configData.setFeedinPowerFactor(0-((double)fppf)/100.0);
				}else{
					configData.setFeedinPowerFactor((double)fppf/100.0);
				}
				
				configData.setMinFeedinPowerFactor(-0.99);
				configData.setMaxFeedinPowerFactor(1.0);
			}

			String aapf = handler.excuteCommand("AAPF", true);
			if(!"".equals(aapf) && !aapf.equals("(NAK")){
				String[] aapfAttr=aapf.split(",");
				configData.setEnabledAAPF(aapfAttr[0].equals("1"));
				int startPowerPercentage = VolUtil.parseInt(aapfAttr[1]);
				configData.setStartPowerPercentage(startPowerPercentage);
				configData.setMinStartPowerPercentage(10);
				configData.setMaxStartPowerPercentage(90);
				double minmumPFValue=VolUtil.parseDouble(aapfAttr[2]);
				// The minimum PF uses the same offset. A value of 90..100 gives a positive
				// 0.90..1.0, and a value of 190 or more gives a negative factor, so 195 gives
				// -0.95. Anything else leaves both the value and its range unchanged.
				if(minmumPFValue >= 90.0 && minmumPFValue <= 100.0){
					minmumPFValue = minmumPFValue / 100;
					configData.setMinmumPFValue(minmumPFValue);
					configData.setMinMinmumPFValue(0.90);
					configData.setMaxMinmumPFValue(1.0);
				}
				if(minmumPFValue >= 190.0){
					minmumPFValue = (minmumPFValue - 100.0)/ 100.0;
					configData.setMinmumPFValue(0 - minmumPFValue);
					configData.setMinMinmumPFValue(-0.99);
					configData.setMaxMinmumPFValue(-0.90);
				}
			}

			String ple = handler.excuteCommand("PLE", true);
			if(!"".equals(ple) && !"(NAK".equals(ple)){
				if("1".equals(ple)){
					configData.setAllowSTPhaseLoss(true);
				}else{
					configData.setAllowSTPhaseLoss(false);
				}
			}
			
			String btnum = handler.excuteCommand("BTNUM", true);
			if(!"".equals(btnum) && !btnum.equals("(NAK")){
				int batnum = VolUtil.parseInt(btnum);
				// Only counts from 29 to 32 are stored, and any other reply leaves the previous
				// count. The 29..32 range is set whenever BTNUM answers.
				if(batnum >= 29 && batnum <= 32){
					configData.setBatteryNumber(batnum);
				}
				configData.setMinBatteryNumber(29);
				configData.setMaxBatteryNumber(32);
			}		
			
			// All of these replies are fetched before any parsing, whatever the model. The blocks
			// below decide per model which ones are used.
			String mar1 = handler.excuteCommand("MAR1", true);
			String mar2 = handler.excuteCommand("MAR2", true);
			String mar3 = handler.excuteCommand("MAR3", true);
			
			String vp = handler.excuteCommand("VP", true);
			String gvtp = handler.excuteCommand("GVTP", true);
			
			String fp = handler.excuteCommand("FP", true);
			String fpsb = handler.excuteCommand("FPSB", true);
			String ofd = handler.excuteCommand("OFD", true);
			String vrr= handler.excuteCommand("VRR", true);
			String ul = handler.excuteCommand("UL", true);
			
			String genp = handler.excuteCommand("GENP", true);
			String modbus = handler.excuteCommand("MODBUS", true);
			
			String[] mar1Arr = null;
			String[] mar2Arr = null;
			String[] mar3Arr = null;
			String[] vpArr = null;
			String[] fpArr = null;
			String[] fpsbArr = null;
			String[] ofdArr = null;
			String[] vrrArr=null;
			String[] ulArr=null;
			
			String[] gvtpArr = null;
			String[] genpArr = null;
			String[] modbusArr = null;
			
			if(notEmpty(mar1)){
				mar1Arr = mar1.split(",");
				//设置过电压点
				double maxOverVolRePoint=VolUtil.parseDouble(mar1Arr[0])/10.0;
				double minOverVolRePoint=VolUtil.parseDouble(mar1Arr[1])/10.0;
				double maxUnderVolRePoint=VolUtil.parseDouble(mar1Arr[2])/10.0;
				double minUnderVolRePoint=VolUtil.parseDouble(mar1Arr[3])/10.0;
				
				double maxSoOverVolProPoint=VolUtil.parseDouble(mar1Arr[4])/10.0;
				double minSoOverVolProPoint=VolUtil.parseDouble(mar1Arr[5])/10.0;
				double maxSoUnderVolProPoint=VolUtil.parseDouble(mar1Arr[6])/10.0;
				double minSoUnderVolProPoint=VolUtil.parseDouble(mar1Arr[7])/10.0;
				
				// Protection times are sent as counts and multiplied by 20: 15 gives 300.
				int maxFoOverVolProTime=VolUtil.parseInt(mar1Arr[12])*20;
				int minFoOverVolProTime=VolUtil.parseInt(mar1Arr[13])*20;
				int maxFoUnderVolProTime=VolUtil.parseInt(mar1Arr[14])*20;
				int minFoUnderVolProTime=VolUtil.parseInt(mar1Arr[15])*20;
				
				int maxSoOverVolProTime=VolUtil.parseInt(mar1Arr[8])*20;
				int minSoOverVolProTime=VolUtil.parseInt(mar1Arr[9])*20;
				int maxSoUnderVolProTime=VolUtil.parseInt(mar1Arr[10])*20;
				int minSoUnderVolProTime=VolUtil.parseInt(mar1Arr[11])*20;
				
				double maxDropRatedPowerPoint=VolUtil.parseDouble(mar1Arr[16])/100.0;
				double minDropRatedPowerPoint=VolUtil.parseDouble(mar1Arr[17])/100.0;
				int maxDropRatedPowerSlope =VolUtil.parseInt(mar1Arr[18]);
				int minDropRatedPowerSlope=VolUtil.parseInt(mar1Arr[19]);
				
				int maxTriggerDelayTime=VolUtil.parseInt(mar1Arr[20])*20;
				int minTriggerDelayTime=VolUtil.parseInt(mar1Arr[21])*20;
				
				configData.setMaxOverVolRePoint(maxOverVolRePoint);
				configData.setMinOverVolRePoint(minOverVolRePoint);
				configData.setMaxUnderVolRePoint(maxUnderVolRePoint);
				configData.setMinUnderVolRePoint(minUnderVolRePoint);
				
				configData.setMaxSoOverVolProPoint(maxSoOverVolProPoint);
				configData.setMinSoOverVolProPoint(minSoOverVolProPoint);
				configData.setMaxSoUnderVolProPoint(maxSoUnderVolProPoint);
				configData.setMinSoUnderVolProPoint(minSoUnderVolProPoint);
				
				// WpLv6K and WpLv15K use fixed upper time limits instead of the reply. The lower
				// first-order times below come from the reply for every model.
				if(JudgeUtil.isWpLv6K()||JudgeUtil.isWpLv15K()){
					configData.setMaxFoOverVolProTime(100000);
					configData.setMaxFoUnderVolProTime(100000);
					
					if(JudgeUtil.isWpLv15K()){
						configData.setMaxSoOverVolProTime(21000);
						configData.setMinSoOverVolProTime(20);
					}else{
						configData.setMaxSoOverVolProTime(5000);
						configData.setMinSoOverVolProTime(20);
					}
					configData.setMaxSoUnderVolProTime(100000);
					configData.setMinSoUnderVolProTime(20);
				}else{
					configData.setMaxFoOverVolProTime(maxFoOverVolProTime);
					configData.setMaxFoUnderVolProTime(maxFoUnderVolProTime);
					configData.setMaxSoOverVolProTime(maxSoOverVolProTime);
					configData.setMinSoOverVolProTime(minSoOverVolProTime);
					configData.setMaxSoUnderVolProTime(maxSoUnderVolProTime);
					configData.setMinSoUnderVolProTime(minSoUnderVolProTime);
				}
					
				configData.setMinFoOverVolProTime(minFoOverVolProTime);
				configData.setMinFoUnderVolProTime(minFoUnderVolProTime);
				
				if(!JudgeUtil.isWpLv6K(modelNum1) && !JudgeUtil.isWpLv15K(modelNum1)){
					configData.setMaxDropRatedPowerPoint(maxDropRatedPowerPoint);
					configData.setMinDropRatedPowerPoint(minDropRatedPowerPoint);
				}
			
				configData.setMaxDropRatedPowerSlope(maxDropRatedPowerSlope);
				configData.setMinDropRatedPowerSlope(minDropRatedPowerSlope);
				
				configData.setMaxTriggerDelayTime(maxTriggerDelayTime);
				configData.setMinTriggerDelayTime(minTriggerDelayTime);
			}
			
			//设置频率保护点
			if(notEmpty(mar2)){
				System.out.println("mar2==" + mar2);
				// The second-order flag is set only when MAR2 answers, and this method never
				// clears it.
				configData.setSecondOrder(true);
				mar2Arr = mar2.split(",");
				double maxOverFreRePoint=VolUtil.parseDouble(mar2Arr[0])/100;
				double minOverFreRePoint=VolUtil.parseDouble(mar2Arr[1])/100;
				double maxUnderFreRePoint=VolUtil.parseDouble(mar2Arr[2])/100;
				double minUnderFreRePoint=VolUtil.parseDouble(mar2Arr[3])/100;
				double maxSoOverFreProPoint=VolUtil.parseDouble(mar2Arr[4])/100;
				double minSoOverFreProPoint=VolUtil.parseDouble(mar2Arr[5])/100;
				double maxSoUnderFreProPoint=VolUtil.parseDouble(mar2Arr[6])/100;
				double minSoUnderFreProPoint=VolUtil.parseDouble(mar2Arr[7])/100;
				
				int maxFoOverFreProTime=VolUtil.parseInt(mar2Arr[12])*20;
				int minFoOverFreProTime=VolUtil.parseInt(mar2Arr[13])*20;
				int maxFoUnderFreProTime=VolUtil.parseInt(mar2Arr[14])*20;
				int minFoUnderFreProTime=VolUtil.parseInt(mar2Arr[15])*20;
				
				int maxSoOverFreProTime=VolUtil.parseInt(mar2Arr[8])*20;
				int minSoOverFreProTime=VolUtil.parseInt(mar2Arr[9])*20;
				int maxSoUnderFreProTime=VolUtil.parseInt(mar2Arr[10])*20;
				int minSoUnderFreProTime=VolUtil.parseInt(mar2Arr[11])*20;
				
				int maxMaxReactivePowerResponse=VolUtil.parseInt(mar2Arr[16]);
				int minMaxReactivePowerResponse=VolUtil.parseInt(mar2Arr[17]);
				
				double maxReduceRatedPowerPoint1=VolUtil.parseDouble(mar2Arr[18])/10.0;
				double minReduceRatedPowerPoint1=VolUtil.parseDouble(mar2Arr[19])/10.0;
				double maxReduceRatedPowerPoint2=VolUtil.parseDouble(mar2Arr[20])/10.0;
				double minReduceRatedPowerPoint2=VolUtil.parseDouble(mar2Arr[21])/10.0;
				double maxReduceRatedPowerPoint3=VolUtil.parseDouble(mar2Arr[22])/10.0;
				double minReduceRatedPowerPoint3=VolUtil.parseDouble(mar2Arr[23])/10.0;
				double maxReduceRatedPowerPoint4=VolUtil.parseDouble(mar2Arr[24])/10.0;
				double minReduceRatedPowerPoint4=VolUtil.parseDouble(mar2Arr[25])/10.0;
				
				if(JudgeUtil.isWpLv6K() || (JudgeUtil.isWpLv15K() && JudgeUtil.isNewProtocolVersion000())){
					configData.setMaxFoOverFreProTime(1000000);
					configData.setMinFoOverFreProTime(20);
					
					configData.setMaxFoUnderFreProTime(1000000);
					configData.setMinFoUnderFreProTime(20);
					
					configData.setMaxSoOverFreProTime(50000);
					configData.setMinSoOverFreProTime(20);
					
					configData.setMaxSoUnderFreProTime(50000);
					configData.setMinSoUnderFreProTime(20);
				}else{
					configData.setMaxFoOverFreProTime(maxFoOverFreProTime);
					configData.setMinFoOverFreProTime(minFoOverFreProTime);
					configData.setMaxFoUnderFreProTime(maxFoUnderFreProTime);
					configData.setMinFoUnderFreProTime(minFoUnderFreProTime);
					
					configData.setMaxSoOverFreProTime(maxSoOverFreProTime);
					configData.setMinSoOverFreProTime(minSoOverFreProTime);
					configData.setMaxSoUnderFreProTime(maxSoUnderFreProTime);
					configData.setMinSoUnderFreProTime(minSoUnderFreProTime);
				}
				configData.setMaxOverFreRePoint(maxOverFreRePoint);
				configData.setMinOverFreRePoint(minOverFreRePoint);
				configData.setMaxUnderFreRePoint(maxUnderFreRePoint);
				configData.setMinUnderFreRePoint(minUnderFreRePoint);
				configData.setMaxSoOverFreProPoint(maxSoOverFreProPoint);
				configData.setMinSoOverFreProPoint(minSoOverFreProPoint);
				configData.setMaxSoUnderFreProPoint(maxSoUnderFreProPoint);
				configData.setMinSoUnderFreProPoint(minSoUnderFreProPoint);

				if(JudgeUtil.isWpLv6K()||JudgeUtil.isWpLv15K()||JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isEG4_200()||JudgeUtil.isWP30K_V2()){
					configData.setMaxMaxReactivePowerResponse(3000);
					configData.setMinMaxReactivePowerResponse(0);
				}else{
					configData.setMaxMaxReactivePowerResponse(maxMaxReactivePowerResponse);
					configData.setMinMaxReactivePowerResponse(minMaxReactivePowerResponse);
				}
		
				if(JudgeUtil.isInfiniSolarWP(getProtocol().getModelNum())){
					configData.setMaxReduceRatedPowerPoint1(86);
					configData.setMinReduceRatedPowerPoint1(100);
					configData.setMaxReduceRatedPowerPoint2(86);
					configData.setMinReduceRatedPowerPoint2(100);
					configData.setMaxReduceRatedPowerPoint3(100);
					configData.setMinReduceRatedPowerPoint3(115);
					configData.setMaxReduceRatedPowerPoint4(100);
					configData.setMinReduceRatedPowerPoint4(115);
				}else if(!(JudgeUtil.isWpLv6K(modelNum1)||JudgeUtil.isWpLv15K(modelNum1)||JudgeUtil.isWp60K(modelNum1)||JudgeUtil.isWp50K(modelNum1)||JudgeUtil.isWP30K_V2(modelNum1)) || JudgeUtil.isEG4_200()){
					configData.setMaxReduceRatedPowerPoint1(maxReduceRatedPowerPoint1);
					configData.setMinReduceRatedPowerPoint1(minReduceRatedPowerPoint1);
					configData.setMaxReduceRatedPowerPoint2(maxReduceRatedPowerPoint2);
					configData.setMinReduceRatedPowerPoint2(minReduceRatedPowerPoint2);
					configData.setMaxReduceRatedPowerPoint3(maxReduceRatedPowerPoint3);
					configData.setMinReduceRatedPowerPoint3(minReduceRatedPowerPoint3);
					configData.setMaxReduceRatedPowerPoint4(maxReduceRatedPowerPoint4);
					configData.setMinReduceRatedPowerPoint4(minReduceRatedPowerPoint4);	
				}
			}

			//三级
			if(JudgeUtil.isWP30K_V2()||JudgeUtil.isWp50K()||JudgeUtil.isEG4_200()||JudgeUtil.isWp60K()){
				if(notEmpty(mar3)){
					System.out.println("mar3==" + mar3);
					mar3Arr = mar3.split(",");
					//设置第三级交流输入过压点
					double acInputHighestSecondOrderVoltageForFeedPower = VolUtil.parseDouble(mar3Arr[0])/10.0;
					//设置第三级交流输入低压点
					double acInputlowestSecondOrderVoltageForFeedPower = VolUtil.parseDouble(mar3Arr[1])/10.0;
					//设置第三级交流输入过频点
					double acInputHighestSecondOrderFrequencyForFeedPower = VolUtil.parseDouble(mar3Arr[2])/10.0;
					//设置第三级交流输入低频点
					double acInputlowestSecondOrderFrequencyForFeedPower = VolUtil.parseDouble(mar3Arr[3])/10.0;
					//设置第三级交流输入过压恢复点
					double acInputHighestBackVoltageForFeedPower = VolUtil.parseDouble(mar3Arr[4])/100.0;
					//设置第三级交流输入低压恢复点
					double acInputLowestBackVoltageForFeedPower = VolUtil.parseDouble(mar3Arr[5])/100.0;
					//设置第三级交流输入过频恢复点
					double acInputHighestBackFrequencyForFeedPower = VolUtil.parseDouble(mar3Arr[6])/100.0;
					//设置第三级交流输入低频恢复点
					double acInputLowestBackFrequencyForFeedPower = VolUtil.parseDouble(mar3Arr[7])/100.0;
					//设置第三级交流输入过压点上限/10（V）
					int theThirdOrderUpperLimitOfacInputHighestVoltageForFeedPower = VolUtil.parseInt(mar3Arr[8])/10;
					//设置第三级交流输入过压点下限/10（V）
					int theThirdOrderLowerLimitOfacInputHighestVoltageForFeedPower = VolUtil.parseInt(mar3Arr[9])/10;
					//设置第三级交流输入低压点上限/10（V）
					int theThirdOrderUpperLimitOfacInputLowestVoltageForFeedPower = VolUtil.parseInt(mar3Arr[10])/10;
					//设置第三级交流输入低压点下限/10（V）
					int theThirdOrderLowerLimitOfacInputLowestVoltageForFeedPower = VolUtil.parseInt(mar3Arr[11])/10;
					//设置第三级交流输入过压点的保护时间上限*20
					int theThirdOrderUpperLimitOfacInputHighestVoltageProtectionTime = VolUtil.parseInt(mar3Arr[12])*20;
					//设置第三级交流输入过压点的保护时间下限*20
					int theThirdOrderLowerLimitOfacInputHighestVoltageProtectionTime = VolUtil.parseInt(mar3Arr[13])*20;
					//设置第三级交流输入低压点的保护时间上限*20
					int theThirdOrderUpperLimitOfacInputLowestVoltageProtectionTime = VolUtil.parseInt(mar3Arr[14])*20;
					//设置第三级交流输入低压点的保护时间下限*20
					int theThirdOrderLowerLimitOfacInputLowestVoltageProtectionTime = VolUtil.parseInt(mar3Arr[15])*20;
					
					// The upper and lower fields of MAR3 become the max and min of each
					// third-order range, so the pairs are crossed over in order.
					configData.setMinToOverVolProPoint(theThirdOrderLowerLimitOfacInputHighestVoltageForFeedPower);
					configData.setMaxToOverVolProPoint(theThirdOrderUpperLimitOfacInputHighestVoltageForFeedPower);
					
					configData.setMinToUnderVolProPoint(theThirdOrderLowerLimitOfacInputLowestVoltageForFeedPower);
					configData.setMaxToUnderVolProPoint(theThirdOrderUpperLimitOfacInputLowestVoltageForFeedPower);
					
					configData.setMinToOverVolProTime(theThirdOrderLowerLimitOfacInputHighestVoltageProtectionTime);
					configData.setMaxToOverVolProTime(theThirdOrderUpperLimitOfacInputHighestVoltageProtectionTime);
					
					configData.setMinToUnderVolProTime(theThirdOrderLowerLimitOfacInputLowestVoltageProtectionTime);
					configData.setMaxToUnderVolProTime(theThirdOrderUpperLimitOfacInputLowestVoltageProtectionTime);
					
				}
			}
			
			//第三级保护
			if(notEmpty(gvtp)){
				if(JudgeUtil.isWP30K_V2()||JudgeUtil.isWp50K()||JudgeUtil.isEG4_200()||JudgeUtil.isWp60K()){
					gvtpArr = gvtp.split(",");
					if(gvtpArr!=null){
						//设置过电压点
						double thirdOrderOvervoltagePoint=VolUtil.parseDouble(gvtpArr[0])/10.0;
						//设置欠电压点
						double thirdOrderUndervoltagePoint=VolUtil.parseDouble(gvtpArr[1])/10.0;
						//设置过压保护时间*20
						int thirdOrderOvervoltageProtectionTime=VolUtil.parseInt(gvtpArr[2])*20;
						//设置欠压保护时间*20
						int thirdOrderUndervoltageProtectionTime=VolUtil.parseInt(gvtpArr[3])*20;
						configData.setToOverVolProPoint(thirdOrderOvervoltagePoint);
						configData.setToUnderVolProPoint(thirdOrderUndervoltagePoint);
						configData.setToOverVolProTime(thirdOrderOvervoltageProtectionTime);
						configData.setToUnderVolProTime(thirdOrderUndervoltageProtectionTime);
					}
				}
			}
			
			if(JudgeUtil.isWpLv15K()){
				if(notEmpty(genp)){
					genpArr = genp.split(",");
					if(genpArr!=null){
						//发电机设定
						int queryGenMaxPower =VolUtil.parseInt(genpArr[0]);
						configData.setGenMaxPower(queryGenMaxPower);
						configData.setMinGenMaxPower(0);
						configData.setMaxGenMaxPower(99999);
					}
				}
				if(notEmpty(modbus)){
					modbusArr = modbus.split(",");
					if(modbusArr!=null){
						//Modbus地址设定
						int queryMoudbusID =VolUtil.parseInt(modbusArr[0]);
						configData.setQueryModbusAddressID(queryMoudbusID);
						configData.setQueryMinModbusAddressID(0);
						configData.setQueryMaxModbusAddressID(255);
					}
				}
			}

			if(notEmpty(vp)){
				vpArr = vp.split(",");
				//sovp
				double soOverVolProPoint=VolUtil.parseDouble(vpArr[0])/10.0;
				//souvp
				double soUnderVolProPoint=VolUtil.parseDouble(vpArr[1])/10.0;
				//foovp
				int foOverVolProTime=VolUtil.parseInt(vpArr[4])*20;
				//fouvp
				int foUnderVolProTime=VolUtil.parseInt(vpArr[5])*20;
				//sovp
				int soOverVolProTime=VolUtil.parseInt(vpArr[2])*20;
				//souvp
				int soUnderVolProTime=VolUtil.parseInt(vpArr[3])*20;
				configData.setFoOverVolProTime(foOverVolProTime);
				configData.setFoUnderVolProTime(foUnderVolProTime);
				configData.setSoOverVolProTime(soOverVolProTime);
				configData.setSoUnderVolProTime(soUnderVolProTime);
				configData.setSoOverVolProPoint(soOverVolProPoint);
				configData.setSoUnderVolProPoint(soUnderVolProPoint);
			}
			//二级频率
			if(notEmpty(fp)){
				fpArr = fp.split(",");
				//过频点
				double soOverFreProPoint=VolUtil.parseDouble(fpArr[0])/100.0;
				//欠频点
				double soUnderFreProPoint=VolUtil.parseDouble(fpArr[1])/100.0;
				//soovf
				int soOverFreProTime=VolUtil.parseInt(fpArr[2])*20;
				//souvf
				int soUnderFreProTime=VolUtil.parseInt(fpArr[3])*20;
				//foovf
				int foOverFreProTime=VolUtil.parseInt(fpArr[4])*20;
				//fouvf
				int foUnderFreProTime=VolUtil.parseInt(fpArr[5])*20;

				// The long-time protection value is read only while modelNum1 is below 2 and the
				// FP reply has a seventh field.
				if(modelNum1 < 2 && fpArr.length > 6){
					System.out.println("FP  ----");
					int  longTimeOvervoltageProtection=VolUtil.parseInt(fpArr[6]);
					configData.setLongTimeOvervoltageProtection(longTimeOvervoltageProtection);
					configData.setMaxLongTimeOvervoltageProtection(9999);
					configData.setMinLongTimeOvervoltageProtection(3);
					System.out.println("FP  ----END");
				}
				configData.setFoOverFreProTime(foOverFreProTime);
				configData.setSoOverFreProPoint(soOverFreProPoint);
				configData.setSoUnderFreProPoint(soUnderFreProPoint);
				configData.setFoUnderFreProTime(foUnderFreProTime);
				configData.setSoOverFreProTime(soOverFreProTime);
				configData.setSoUnderFreProTime(soUnderFreProTime);
			}
			// Order matters: models accepted by this first test never reach the else-if below. The
			// first form carries the four times in fields 0 to 3.
			if(notEmpty(fpsb) && (JudgeUtil.isWpLv6K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isEG4_200() 
					|| JudgeUtil.isWP30K_V2() || (JudgeUtil.isWpLv15K() && JudgeUtil.isNewProtocolVersion000()))){
				System.out.println("fpsb==" + fpsb);
				fpsbArr = fpsb.split(",");

				//soovf
				int soOverFreProTim=VolUtil.parseInt(fpsbArr[0])*20;
				//souvf
				int soUnderFreProTime=VolUtil.parseInt(fpsbArr[1])*20;
				//fooverf
				int foOverFreProTime=VolUtil.parseInt(fpsbArr[2])*20;
				//founderf
				int foUnderFreProTime=VolUtil.parseInt(fpsbArr[3])*20;
				configData.setSoOverFreProTime(soOverFreProTim);
				configData.setSoUnderFreProTime(soUnderFreProTime);
				configData.setFoOverFreProTime(foOverFreProTime);
				configData.setFoUnderFreProTime(foUnderFreProTime);

			}else if(notEmpty(fpsb) && ((JudgeUtil.isWpLv15K() && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K() || JudgeUtil.isWp50K()
					|| JudgeUtil.isEG4_200() || JudgeUtil.isWP30K_V2())){
				System.out.println("fpsb==" + fpsb);
				fpsbArr = fpsb.split(",");
				if(fpsbArr.length >= 6){
					//设置二级过频保护点
					int secondOrderOverfrequencyPoint=VolUtil.parseInt(fpsbArr[0])/100;
					//设置二级欠频保护点
					int secondOrderUnderfrequencyPoint=VolUtil.parseInt(fpsbArr[1])/100;
					//二级过频保护时间*20
					int soOverFreProTim=VolUtil.parseInt(fpsbArr[2])*20;
					//二级欠频保护时间*20
					int soUnderFreProTime=VolUtil.parseInt(fpsbArr[3])*20;
					//一级过频保护时间*20
					int foOverFreProTime=VolUtil.parseInt(fpsbArr[4])*20;
					//一级欠频保护时间*20
					int foUnderFreProTime=VolUtil.parseInt(fpsbArr[5])*20;
	
					configData.setSoOverFreProTime(soOverFreProTim);
					configData.setSoUnderFreProTime(soUnderFreProTime);
					configData.setFoOverFreProTime(foOverFreProTime);
					configData.setFoUnderFreProTime(foUnderFreProTime);
					
				}else if(fpsbArr.length >= 4){
					//二级过频保护时间*20
					int soOverFreProTim=VolUtil.parseInt(fpsbArr[0])*20;
					//二级欠频保护时间*20
					int soUnderFreProTime=VolUtil.parseInt(fpsbArr[1])*20;
					//一级过频保护时间*20
					int foOverFreProTime=VolUtil.parseInt(fpsbArr[2])*20;
					//一级欠频保护时间*20
					int foUnderFreProTime=VolUtil.parseInt(fpsbArr[3])*20;
	
					configData.setSoOverFreProTime(soOverFreProTim);
					configData.setSoUnderFreProTime(soUnderFreProTime);
					configData.setFoOverFreProTime(foOverFreProTime);
					configData.setFoUnderFreProTime(foUnderFreProTime);
				}
			}
			

			//频率后有功降额保护点
			if(notEmpty(ofd)){
				ofdArr = ofd.split(",");
				double dropRatedPowerPoint = 0;
				dropRatedPowerPoint = VolUtil.parseDouble(ofdArr[0])/100.0;
				//降低额定功率斜率
				int dropRatedPowerSlope =VolUtil.parseInt(ofdArr[1]);
				//触发延迟时间*20
				int triggerDelayTime=VolUtil.parseInt(ofdArr[2])*20;
				// The three listed models keep their previous drop-rated power values even when
				// OFD answers.
				if(!(JudgeUtil.isInfiniSolar15K() ||JudgeUtil.isInfiniSolar10K()||JudgeUtil.isInfiniSolar_HB10K())){
					configData.setDropRatedPowerPoint(dropRatedPowerPoint);
					configData.setDropRatedPowerSlope(dropRatedPowerSlope);
					configData.setTriggerDelayTime(triggerDelayTime);
				}
			}
			
			//电压后无功功率设置
			if(notEmpty(vrr) && !(JudgeUtil.isInfiniSolar_HB10K())){
				vrrArr=vrr.split(",");
				String qSWFStr= handler.excuteCommand("SWF",true);
				double reduceRatedPowerPoint1=0;
				double reduceRatedPowerPoint2=0;
				double reduceRatedPowerPoint3=0;
				double reduceRatedPowerPoint4=0;
				
				// When SWF answers "1", the points are stored unscaled. Otherwise they are divided
				// by 10, so 2300 becomes 230.0. These models take the points from fields 0 to 3,
				// so field 0 is both point 1 and the maximum reactive response.
				if(JudgeUtil.isWpLv15K()||JudgeUtil.isWp60K() ||JudgeUtil.isWp50K()|| JudgeUtil.isEG4_200()||JudgeUtil.isWP30K_V2()){
					
					if(notEmpty(qSWFStr)){
						if(qSWFStr.equals("1")){
							reduceRatedPowerPoint1=VolUtil.parseDouble(vrrArr[0]);
							reduceRatedPowerPoint2=VolUtil.parseDouble(vrrArr[1]);
							reduceRatedPowerPoint3=VolUtil.parseDouble(vrrArr[2]);
							reduceRatedPowerPoint4=VolUtil.parseDouble(vrrArr[3]);
						}else{
							reduceRatedPowerPoint1=VolUtil.parseDouble(vrrArr[0])/10;
							reduceRatedPowerPoint2=VolUtil.parseDouble(vrrArr[1])/10;
							reduceRatedPowerPoint3=VolUtil.parseDouble(vrrArr[2])/10;
							reduceRatedPowerPoint4=VolUtil.parseDouble(vrrArr[3])/10; 
						}
					}else{
						reduceRatedPowerPoint1=VolUtil.parseDouble(vrrArr[0])/10;
						reduceRatedPowerPoint2=VolUtil.parseDouble(vrrArr[1])/10;
						reduceRatedPowerPoint3=VolUtil.parseDouble(vrrArr[2])/10;
						reduceRatedPowerPoint4=VolUtil.parseDouble(vrrArr[3])/10;
					}
					int maxReactivePowerResponse=VolUtil.parseInt(vrrArr[0]);
					configData.setMaxReactivePowerResponse(maxReactivePowerResponse);
					configData.setMaxReactivePowerResponse_negative(maxReactivePowerResponse * -1);
					configData.setReduceRatedPowerPoint1(reduceRatedPowerPoint1);
					configData.setReduceRatedPowerPoint2(reduceRatedPowerPoint2);
					configData.setReduceRatedPowerPoint3(reduceRatedPowerPoint3);
					configData.setReduceRatedPowerPoint4(reduceRatedPowerPoint4);
					
				}else{
		
					// The other models take the points from fields 1 to 4, leaving field 0 only
					// for the maximum reactive response.
					if(notEmpty(qSWFStr)){
						if(qSWFStr.equals("1")){
							reduceRatedPowerPoint1=VolUtil.parseDouble(vrrArr[1]);
							reduceRatedPowerPoint2=VolUtil.parseDouble(vrrArr[2]);
							reduceRatedPowerPoint3=VolUtil.parseDouble(vrrArr[3]);
							reduceRatedPowerPoint4=VolUtil.parseDouble(vrrArr[4]);
						}else{
							reduceRatedPowerPoint1=VolUtil.parseDouble(vrrArr[1])/10;
							reduceRatedPowerPoint2=VolUtil.parseDouble(vrrArr[2])/10;
							reduceRatedPowerPoint3=VolUtil.parseDouble(vrrArr[3])/10;
							reduceRatedPowerPoint4=VolUtil.parseDouble(vrrArr[4])/10; 
						}
					}else{
						reduceRatedPowerPoint1=VolUtil.parseDouble(vrrArr[1])/10;
						reduceRatedPowerPoint2=VolUtil.parseDouble(vrrArr[2])/10;
						reduceRatedPowerPoint3=VolUtil.parseDouble(vrrArr[3])/10;
						reduceRatedPowerPoint4=VolUtil.parseDouble(vrrArr[4])/10;
					}
					int maxReactivePowerResponse=VolUtil.parseInt(vrrArr[0]);
					configData.setMaxReactivePowerResponse(maxReactivePowerResponse);
					configData.setMaxReactivePowerResponse_negative(maxReactivePowerResponse * -1);
					configData.setReduceRatedPowerPoint1(reduceRatedPowerPoint1);
					configData.setReduceRatedPowerPoint2(reduceRatedPowerPoint2);
					configData.setReduceRatedPowerPoint3(reduceRatedPowerPoint3);
					configData.setReduceRatedPowerPoint4(reduceRatedPowerPoint4);	
				}

				// && binds tighter than ||, so this reads (ELITE_TWIN_V2 and version 001) or
				// WPTwin. The fixed 5.0 constants are overwritten below when the VRR reply has at
				// least nine fields.
				if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2() && JudgeUtil.isNewProtocolVersion001() || JudgeUtil.isInfiniSolarWPTwin()){
					configData.setQUTimeConstant1(5.0);
					configData.setPUTimeConstant1(5.0);
				}
				if(vrrArr.length>=9){
					configData.setLowPressureCrossingVoltage(VolUtil.parseDouble(vrrArr[5])/10);
					configData.setHighPressureCrossingVoltage(VolUtil.parseDouble(vrrArr[6])/10);
					if(JudgeUtil.isInfiniSolar10K()){
						// InfiniSolar10K sends the QU time constant in tenths. The other models
						// send it unscaled.
						configData.setQUTimeConstant1(VolUtil.parseDouble(vrrArr[7])/10);	
					}else{
						configData.setQUTimeConstant1(VolUtil.parseDouble(vrrArr[7]));
					}
					configData.setPUTimeConstant1(VolUtil.parseDouble(vrrArr[8]));
				}
				if(vrrArr.length>=13){
					configData.setPUEntryVoltage(VolUtil.parseDouble(vrrArr[9])/10);
					configData.setPUZeroPowerVoltagePoint(VolUtil.parseDouble(vrrArr[10])/10);
					configData.setPUDelayTime(VolUtil.parseDouble(vrrArr[11])/10);
					configData.setQUDelayTime(VolUtil.parseDouble(vrrArr[12])/10);
					if(JudgeUtil.isInfiniSolar10K_TOR()){
						
					}
				}
				
			}
			
			//【功能】设置均浮充配置
			//-------------均浮充配置-------------------------//			
			String bteq = handler.excuteCommand("BTEQ", true);
			System.out.println("bteq ==" + bteq);
			if(notEmpty(bteq)){
				String[] bteqArr = bteq.split(",");
				configData.setEnableEq(bteqArr[0].equals("1"));
				configData.setEqVoltage(VolUtil.parseDouble(bteqArr[1])/10.0);
				configData.setMinEqVoltage(configData.getMinMaxChargingVoltage());
				configData.setMaxEqVoltage(configData.getMaxMaxChargingVoltage());
				configData.setEqTime(VolUtil.parseInt(bteqArr[2]));
				configData.setMinEqTime(5);
				configData.setMaxEqTime(900);
				configData.setEqOverTime(VolUtil.parseInt(bteqArr[3]));
				configData.setMinEqOverTime(5);
				configData.setMaxEqOverTime(900);
				configData.setEqPeriod(VolUtil.parseInt(bteqArr[4]));
				configData.setMinEqPeriod(0);
				configData.setMaxEqPeriod(90);
				
				//eqbm
				configData.setActivateEq(bteqArr[6].equals("1"));		
			}
			String afdStr = handler.excuteCommand("AFD",true);
			if(JudgeUtil.isNotEmpty(afdStr)){
				int  acOutCouFreModGra= VolUtil.parseInt(afdStr);
				configData.setAcOutCouFreModGra(acOutCouFreModGra);
				configData.setMinAcOutCouFreModGra(5);
				configData.setMaxAcOutCouFreModGra(100);
			}
			//无功功率控制 FC
			if(notEmpty(ul) && !(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()) && !(JudgeUtil.isInfiniSolarWPTwin())){
					// ul
					ulArr= ul.split(",");
					System.out.println("ul==="+ul);
					System.out.println("ulArr.length()==="+ulArr.length);
					
					// Within this branch the listed models other than WpLv6K are already excluded
					// by the test above, so only WpLv6K sets the response from field 0.
					if(!(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isEG4_200()||JudgeUtil.isWP30K_V2())){
						if(JudgeUtil.isWpLv6K() || JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isEG4_200() || JudgeUtil.isWP30K_V2()){
							configData.setMaxReactivePowerResponse(VolUtil.parseInt(ulArr[0]));
						}
						configData.setReduceReactivePowerPoint1(VolUtil.parseInt(ulArr[1]));
						configData.setMinReduceReactivePowerPoint1(0);
						configData.setMaxReduceReactivePowerPoint1(3000);						
						configData.setReduceReactivePowerPoint2(VolUtil.parseInt(ulArr[2]));
						configData.setMinReduceReactivePowerPoint2(0);
						configData.setMaxReduceReactivePowerPoint2(3000);				
						configData.setReduceReactivePowerPoint3(VolUtil.parseInt(ulArr[3]));
						configData.setMinReduceReactivePowerPoint3(0);
						configData.setMaxReduceReactivePowerPoint3(3000);
						// GOV is queried again here. The drop-rated voltage point must lie between
						// the GOV low value and the GOV high value.
						String GOVStr=handler.excuteCommand("GOV",true);
						double gov1 = 0;
						double gov2 = 0;
						if(JudgeUtil.isNotEmpty(GOVStr)){
							String[] govArr=GOVStr.split(",");
							gov1=VolUtil.parseDouble(govArr[0])/10.0;
							gov2=VolUtil.parseDouble(govArr[1])/10.0;	
							//跌落额定功率电压点
							configData.setDropRatedPowerVoltagePoint(VolUtil.parseDouble(ulArr[4])/10.0);
							// If GOV does not answer, gov1 stays 0, and the point-4 upper limit
							// below is set to 0.
							configData.setMinDropRatedPowerVoltagePoint(gov2);
							configData.setMaxDropRatedPowerVoltagePoint(gov1);
						}
						//跌落额定功率频率点
						if(JudgeUtil.isInfiniSolar15K()|| JudgeUtil.isInfiniSolar10K()|| JudgeUtil.isInfiniSolar_HB10K()|| JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() ||JudgeUtil.isWp50K()||  JudgeUtil.isEG4_200()||JudgeUtil.isWP30K_V2() ||JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()||JudgeUtil.isInfiniSolarWPTwin()){
							configData.setLowFrequencyRampUpFrequency(VolUtil.parseDouble(ulArr[20])/100);
							//跌落额定功率频率点
							configData.setDropRatedPowerPoint(VolUtil.parseDouble(ulArr[21])/100);
							//降低额定功率斜率
							configData.setDropRatedPowerSlope(VolUtil.parseInt(ulArr[22]));
							//触发延迟时间
							configData.setTriggerDelayTime(VolUtil.parseInt(ulArr[23])*20);
							//过频后有功降额斜率
							configData.setOverfrequencyDropPowerSlope(VolUtil.parseInt(ulArr[38]));
						}
						
						//lv6k
						if(JudgeUtil.isWpLv6K(modelNum1)){

							// The MD reply is split again here, and mdArr[1] is the rated power
							// used for several upper limits. If MD was empty or "(NAK", this split
							// has fewer than two fields, so the read of index 1 throws into the
							// outer catch.
							String[] mdArr=qmd.split(",");
							//无功降额P点1，无功降额P点2，无功降额P点3，无功降额P点4
							configData.setReduceRatedPowerPoint1(VolUtil.parseDouble(ulArr[5])/10.0);
							configData.setReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[6])/10.0);
							configData.setReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[7])/10.0);
							configData.setReduceRatedPowerPoint4(VolUtil.parseDouble(ulArr[8])/10.0);
							//P1,P2,P3,Q1,Q2,Q3
							configData.setRatedPowerP1(VolUtil.parseInt(ulArr[9]));
							configData.setRatedPowerP2(VolUtil.parseInt(ulArr[10]));
							configData.setRatedPowerP3(VolUtil.parseInt(ulArr[11]));
							configData.setRatedPowerQ1(VolUtil.parseInt(ulArr[12]));
							configData.setRatedPowerQ2(VolUtil.parseInt(ulArr[13]));
							configData.setRatedPowerQ3(VolUtil.parseInt(ulArr[14]));
							//PQ P设置
							configData.setRatedPowerP(VolUtil.parseInt(ulArr[15]));
							//功率电压控制
							configData.setRatedPowerU1(VolUtil.parseDouble(ulArr[16])/10.0);
							configData.setRatedPowerU2(VolUtil.parseDouble(ulArr[17])/10.0);
							//设置无功响应时间t1 
							double reactivePowerResponseTime=  VolUtil.parseDouble(ulArr[18])/10;
							configData.setReactivePowerResponseTime(reactivePowerResponseTime);
							//设置有功响应时间t2 
							double activePowerResponseTime = VolUtil.parseDouble(ulArr[19])/10;
							configData.setActivePowerResponseTime(activePowerResponseTime);
							//低频跌落额定功率频率点
							double lowFrequencyDropRatedPowerPoint = VolUtil.parseDouble(ulArr[20])/100;
							configData.setLowFrequencyDropRatedPowerPoint(lowFrequencyDropRatedPowerPoint);
							configData.setMinReduceRatedPowerPoint1(80);//无功降额参数1的最小值
							configData.setMaxReduceRatedPowerPoint1(VolUtil.parseDouble(ulArr[6])/10.0);//无功降额参数1的最大值
							configData.setMinReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[5])/10.0);//无功降额参数2的最小值
							configData.setMaxReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[4])/10.0);//无功降额参数2的最大值
							configData.setMinReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[4])/10.0);//无功降额参数3的最小值
							configData.setMaxReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[8])/10.0);//无功降额参数3的最大值
							configData.setMinReduceRatedPowerPoint4(VolUtil.parseDouble(ulArr[7])/10.0);//无功降额参数4的最小值
							configData.setMaxReduceRatedPowerPoint4(gov1);//无功降额参数4的最大值
							configData.setMinRatedPowerP1(0);//P设置1的最小值
							// The three P points bound each other so they stay ordered: P1 runs
							// from 0 to P2, P2 from P1 to P3, and P3 from P2 to the rated power.
							// For example, P1=1000, P2=2000, P3=3000 and a rated 6000 gives P2 the
							// range 1000..3000.
							configData.setMaxRatedPowerP1(VolUtil.parseInt(ulArr[10]));//p设置1的最大值
							configData.setMinRatedPowerP2(VolUtil.parseInt(ulArr[9]));//P设置2的最小值
							configData.setMaxRatedPowerP2(VolUtil.parseInt(ulArr[11]));//p设置2的最大值
							configData.setMinRatedPowerP3(VolUtil.parseInt(ulArr[10]));//P设置3的最小值
							configData.setMaxRatedPowerP3(VolUtil.parseInt(mdArr[1]));//p设置3的最大值
							configData.setMinRatedPowerQ1(0);//Q设置1的最小值
							configData.setMaxRatedPowerQ1(VolUtil.parseInt(ulArr[12]));//Q设置1的最大值
							configData.setMinRatedPowerQ2(VolUtil.parseInt(ulArr[11]));//Q设置2的最小值
							configData.setMaxRatedPowerQ2(VolUtil.parseInt(ulArr[13]));//Q设置2的最大值
							configData.setMinRatedPowerQ3(VolUtil.parseInt(ulArr[12]));//Q设置3的最小值
							// Q3's upper limit is half the rated power, using integer division, so
							// a rated 6000 gives 3000. The P limit of the PQ word is symmetric:
							// -6000..6000.
							configData.setMaxRatedPowerQ3(VolUtil.parseInt(mdArr[1])/2);//Q设置3的最大值
							configData.setMinRatedPowerP(-VolUtil.parseInt(mdArr[1]));//PQ控制字中P的最小值
							configData.setMaxRatedPowerP(VolUtil.parseInt(mdArr[1]));//PQ控制字中P的最大值
							configData.setMinRatedPowerU1(120);//功率电压控制电压U1的最小值
							// U1 and U2 bound each other: U1 may rise to U2 and U2 may fall to U1.
							// Both limits use integer division, so a raw 2537 becomes 253, while
							// the stored values use /10.0 and keep 253.7.
							configData.setMaxRatedPowerU1(VolUtil.parseInt(ulArr[17])/10);//功率电压控制电压U1的最大值
							configData.setMinRatedPowerU2(VolUtil.parseInt(ulArr[16])/10);//功率电压控制电压U2的最小值
							configData.setMaxRatedPowerU2(140);//功率电压控制电压U2的最大值
							configData.setMinReactivePowerResponseTime(0);//无功响应时间t1
							configData.setMaxReactivePowerResponseTime(500);
							configData.setMinActivePowerResponseTime(0);//有功响应时间t2
							configData.setMaxActivePowerResponseTime(500);
							// The range for the drop-rated frequency point depends on the protocol
							// version: 50..62 for version 001 and 60..66 otherwise.
							if(JudgeUtil.isNewProtocolVersion001()){
								configData.setMinDropRatedPowerPoint(50);//频率后有功降额保护点的最小值
								configData.setMaxDropRatedPowerPoint(62);//频率后有功降额保护点的最大值
							}else{
								configData.setMinDropRatedPowerPoint(60);//频率后有功降额保护点的最小值
								configData.setMaxDropRatedPowerPoint(66);//频率后有功降额保护点的最大值
							}
							
							if(ulArr.length >= 38){
								System.out.println("ul == " + ul);
								System.out.println("mdArr[1] ==" + mdArr[1]);
								System.out.println("mdarr[1] / 2 ==" + (VolUtil.parseInt(mdArr[1]) / 2));
								
								configData.setMinPQcontrolFirstOrderPowerPoint1(0);
								configData.setPQcontrolFirstOrderPowerPoint1(VolUtil.parseInt(ulArr[24]));
								configData.setMaxPQcontrolFirstOrderPowerPoint1(VolUtil.parseInt(ulArr[25]));
								configData.setMinPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[24]));
								configData.setPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[25]));
								configData.setMaxPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[26]));
								configData.setMinPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(ulArr[25]));
								configData.setPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(ulArr[26]));
								configData.setMaxPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(mdArr[1]));
								
								configData.setMinPQcontrolFirstOrderReactivePowerPoint1(0);
								configData.setPQcontrolFirstOrderReactivePowerPoint1(VolUtil.parseInt(ulArr[27]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint1(VolUtil.parseInt(ulArr[28]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[27]));
								configData.setPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[28]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[29]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(ulArr[28]));
								configData.setPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(ulArr[29]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(mdArr[1])/2);
								
								configData.setMinPQcontrolFirstOrderPowerPoint4(0);
								// Points 4 to 6 use the same neighbour chaining as points 1 to 3.
								// Their upper ends are the rated power for P and half of it for Q.
								configData.setPQcontrolFirstOrderPowerPoint4(VolUtil.parseInt(ulArr[30]));
								configData.setMaxPQcontrolFirstOrderPowerPoint4(VolUtil.parseInt(ulArr[31]));
								configData.setMinPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[30]));
								configData.setPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[31]));
								configData.setMaxPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[32]));
								configData.setMinPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(ulArr[31]));
								configData.setPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(ulArr[32]));
								configData.setMaxPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(mdArr[1]));
								
								configData.setMinPQcontrolFirstOrderReactivePowerPoint4(0);
								configData.setPQcontrolFirstOrderReactivePowerPoint4(VolUtil.parseInt(ulArr[33]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint4(VolUtil.parseInt(ulArr[34]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[33]));
								configData.setPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[34]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[35]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(ulArr[34]));
								configData.setPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(ulArr[35]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(mdArr[1])/2);
								
								configData.setMinQUtranslationTime(0);
								configData.setQUtranslationTime(VolUtil.parseInt(ulArr[37]));
								configData.setMaxQUtranslationTime(5000);
							}
						}//lv6k		
					}else{	
						configData.setReduceReactivePowerPoint1(VolUtil.parseInt(ulArr[0]));
						configData.setMinReduceReactivePowerPoint1(-30000);
						configData.setMaxReduceReactivePowerPoint1(30000);
						
						configData.setReduceReactivePowerPoint2(VolUtil.parseInt(ulArr[1]));
						configData.setMinReduceReactivePowerPoint2(-30000);
						configData.setMaxReduceReactivePowerPoint2(30000);
										
						configData.setReduceReactivePowerPoint3(VolUtil.parseInt(ulArr[2]));
						configData.setMinReduceReactivePowerPoint3(-30000);
						configData.setMaxReduceReactivePowerPoint3(30000);
		
						configData.setReduceReactivePowerPoint4(VolUtil.parseInt(ulArr[3]));
						configData.setMinReduceReactivePowerPoint4(-30000);
						configData.setMaxReduceReactivePowerPoint4(30000);

						
						//跌落额定功率电压点
						String GOVStr=handler.excuteCommand("GOV",true);
						double gov1 = 0;
						double gov2 = 0;
						if(JudgeUtil.isNotEmpty(GOVStr)){
							String[] govArr=GOVStr.split(",");
							gov1=VolUtil.parseDouble(govArr[0])/10.0;
							gov2=VolUtil.parseDouble(govArr[1])/10.0;	
							//跌落额定功率电压点
							configData.setDropRatedPowerVoltagePoint(VolUtil.parseDouble(ulArr[4])/10.0);
							configData.setMinDropRatedPowerVoltagePoint(gov2);
							configData.setMaxDropRatedPowerVoltagePoint(gov1);
						}
						//跌落额定功率频率点
						configData.setLowFrequencyRampUpFrequency(VolUtil.parseDouble(ulArr[20])/100);
						//跌落额定功率频率点
						configData.setDropRatedPowerPoint(VolUtil.parseDouble(ulArr[21])/100);
						//降低额定功率斜率
						configData.setDropRatedPowerSlope(VolUtil.parseInt(ulArr[22]));
						//触发延迟时间
						configData.setTriggerDelayTime(VolUtil.parseInt(ulArr[23])*20);
						
						configData.setOverfrequencyDropPowerSlope(VolUtil.parseInt(ulArr[38]));
						
						if(JudgeUtil.isWpLv15K()){
							configData.setMinOverfrequencyDropPowerSlope(10);
							configData.setMaxOverfrequencyDropPowerSlope(100);//过频后有功降额斜率
						}else{
							configData.setMinOverfrequencyDropPowerSlope(100);
							configData.setMaxOverfrequencyDropPowerSlope(200);//过频后有功降额斜率
						}
						// As in the WpLv6K branch, mdArr[1] comes from the MD reply taken at the
						// start of the method. Any limit below that uses it fails through the
						// outer catch when MD did not answer with at least two fields.
						String[] mdArr=qmd.split(",");
						//无功降额P点1，无功降额P点2，无功降额P点3，无功降额P点4
						configData.setReduceRatedPowerPoint1(VolUtil.parseDouble(ulArr[5])/10.0);
						configData.setReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[6])/10.0);
						configData.setReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[7])/10.0);
						configData.setReduceRatedPowerPoint4(VolUtil.parseDouble(ulArr[8])/10.0);
						//P1,P2,P3,Q1,Q2,Q3
						configData.setRatedPowerP1(VolUtil.parseInt(ulArr[9]));
						configData.setRatedPowerP2(VolUtil.parseInt(ulArr[10]));
						configData.setRatedPowerP3(VolUtil.parseInt(ulArr[11]));
						configData.setRatedPowerQ1(VolUtil.parseInt(ulArr[12]));
						configData.setRatedPowerQ2(VolUtil.parseInt(ulArr[13]));
						configData.setRatedPowerQ3(VolUtil.parseInt(ulArr[14]));
						//PQ P设置
						configData.setRatedPowerP(VolUtil.parseInt(ulArr[15]));
						//功率电压控制
						configData.setRatedPowerU1(VolUtil.parseDouble(ulArr[16])/10.0);
						configData.setRatedPowerU2(VolUtil.parseDouble(ulArr[17])/10.0);
						
						
						if( JudgeUtil.isWpLv15K()){
							
							configData.setMinPUControlStartingVoltage_WPLV15K(120.0);
							configData.setMaxPUControlStartingVoltage_WPLV15K(VolUtil.parseDouble(ulArr[17])/10.0);
							configData.setPUControlStartingVoltage_WPLV15K(VolUtil.parseDouble(ulArr[16])/10.0);
							
							//功率电压控制结束点信息
							configData.setMinPUControlsZeroPowerVoltage_WPLV15K(VolUtil.parseDouble(ulArr[16])/10.0);
							configData.setMaxPUControlsZeroPowerVoltage_WPLV15K(140.0);
							configData.setPUControlsZeroPowerVoltage_WPLV15K(VolUtil.parseDouble(ulArr[17])/10.0);
						
							//电压恢复后有功控制信息
							configData.setMinActivePowerRampUpAfterFrequencyReturn_WPLV15K(-15000.0);
							configData.setMaxActivePowerRampUpAfterFrequencyReturn_WPLV15K(15000.0);
							
							// The stored ramp-up value comes from field 15, the same field used
							// above as the P setting of the PQ word.
							double ul17 = VolUtil.parseDouble(ulArr[15] );
							
							configData.setActivePowerRampUpAfterFrequencyReturn_WPLV15K(ul17);
						
						}
						
						//设置无功响应时间t1 
						double reactivePowerResponseTime=  VolUtil.parseDouble(ulArr[18])/10;
						//设置有功响应时间t2 
						double activePowerResponseTime = VolUtil.parseDouble(ulArr[19]);
						
						configData.setReactivePowerResponseTime(reactivePowerResponseTime);
						configData.setActivePowerResponseTime(activePowerResponseTime);
						
						configData.setMinQUTime(0);
						configData.setMaxQUTime(5000);
						// QU and PU times take fields 18 and 19 unscaled, while the response times
						// above use the same fields, one of them divided by 10.
						configData.setQUTime(VolUtil.parseInt(ulArr[18]));
						
						configData.setMinPUTime(0);
						configData.setMaxPUTime(5000);
						configData.setPUTime(VolUtil.parseInt(ulArr[19]));
						//低频跌落额定功率频率点
						double lowFrequencyDropRatedPowerPoint = VolUtil.parseDouble(ulArr[20])/100;
						configData.setLowFrequencyDropRatedPowerPoint(lowFrequencyDropRatedPowerPoint);
						configData.setMinReduceRatedPowerPoint1(80);//无功降额参数1的最小值
						configData.setMaxReduceRatedPowerPoint1(VolUtil.parseDouble(ulArr[6])/10.0);//无功降额参数1的最大值
						configData.setMinReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[5])/10.0);//无功降额参数2的最小值
						configData.setMaxReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[4])/10.0);//无功降额参数2的最大值
						configData.setMinReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[4])/10.0);//无功降额参数3的最小值
						configData.setMaxReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[8])/10.0);//无功降额参数3的最大值
						configData.setMinReduceRatedPowerPoint4(VolUtil.parseDouble(ulArr[7])/10.0);//无功降额参数4的最小值
						configData.setMaxReduceRatedPowerPoint4(gov1);//无功降额参数4的最大值
						
						configData.setMinRatedPowerP1(0);//P设置1的最小值
						configData.setMaxRatedPowerP1(VolUtil.parseInt(ulArr[10]));//p设置1的最大值
						configData.setMinRatedPowerP2(VolUtil.parseInt(ulArr[9]));//P设置2的最小值
						configData.setMaxRatedPowerP2(VolUtil.parseInt(ulArr[11]));//p设置2的最大值
						configData.setMinRatedPowerP3(VolUtil.parseInt(ulArr[10]));//P设置3的最小值
						configData.setMaxRatedPowerP3(VolUtil.parseInt( mdArr[1]));//p设置3的最大值
						configData.setMinRatedPowerQ1(0);//Q设置1的最小值
						configData.setMaxRatedPowerQ1(VolUtil.parseInt(ulArr[12]));//Q设置1的最大值
						configData.setMinRatedPowerQ2(VolUtil.parseInt(ulArr[11]));//Q设置2的最小值
						configData.setMaxRatedPowerQ2(VolUtil.parseInt(ulArr[13]));//Q设置2的最大值
						configData.setMinRatedPowerQ3(VolUtil.parseInt(ulArr[12]));//Q设置3的最小值
						configData.setMaxRatedPowerQ3(VolUtil.parseInt( mdArr[1])/2);//Q设置3的最大值
						configData.setMinRatedPowerP(-VolUtil.parseInt(mdArr[1]));//PQ控制字中P的最小值
						configData.setMaxRatedPowerP(VolUtil.parseInt(mdArr[1]));//PQ控制字中P的最大值
						configData.setMinRatedPowerU1(120);//功率电压控制电压U1的最小值
						configData.setMaxRatedPowerU1(VolUtil.parseInt(  ulArr[17])/10);//功率电压控制电压U1的最大值
						configData.setMinRatedPowerU2(VolUtil.parseInt(ulArr[16])/10);//功率电压控制电压U2的最小值
						configData.setMaxRatedPowerU2(140);//功率电压控制电压U2的最大值
						configData.setMinReactivePowerResponseTime(0);//无功响应时间t1
						configData.setMaxReactivePowerResponseTime(1000);
						configData.setMinActivePowerResponseTime(0);//有功响应时间t2
						configData.setMaxActivePowerResponseTime(1000);
						if(JudgeUtil.isNewProtocolVersion001()){
							configData.setMinDropRatedPowerPoint(50);//频率后有功降额保护点的最小值
							configData.setMaxDropRatedPowerPoint(62);//频率后有功降额保护点的最大值
						}else{
							configData.setMinDropRatedPowerPoint(60);//频率后有功降额保护点的最小值
							configData.setMaxDropRatedPowerPoint(66);//频率后有功降额保护点的最大值
						}
						if(ulArr.length >= 38){
							System.out.println("ul == " + ul);
							System.out.println("mdArr[1] ==" + mdArr[1]);
							System.out.println("mdarr[1] / 2 ==" + (VolUtil.parseInt(mdArr[1]) / 2));
							if( JudgeUtil.isWpLv15K()){
								int max = 7500;
								int min = -7500;
								configData.setMinPQcontrolFirstOrderPowerPoint1(0);
								configData.setPQcontrolFirstOrderPowerPoint1(VolUtil.parseInt(ulArr[24]));
								configData.setMaxPQcontrolFirstOrderPowerPoint1(VolUtil.parseInt(ulArr[25]));
								configData.setMinPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[24]));
								configData.setPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[25]));
								configData.setMaxPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[26]));
								configData.setMinPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(ulArr[25]));
								configData.setPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(ulArr[26]));
								configData.setMaxPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(mdArr[1]));
								// Fixed ±7500 limits apply to every reactive point on WpLv15K.
								// They do not depend on the rated power read from MD.
								configData.setMinPQcontrolFirstOrderReactivePowerPoint1(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint1(VolUtil.parseInt(ulArr[27]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint1(max);
								configData.setMinPQcontrolFirstOrderReactivePowerPoint2(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[28]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint2(max);
								configData.setMinPQcontrolFirstOrderReactivePowerPoint3(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(ulArr[29]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint3(max);
								// For WpLv15K, points 4 to 6 run into the negative range and
								// mirror points 1 to 3. P4 runs from field 31 up to 0, and P6 runs
								// from minus the rated power up to field 31. The reactive points
								// use a fixed -7500..7500 range instead of neighbour limits.
								configData.setMinPQcontrolFirstOrderPowerPoint4(VolUtil.parseInt(ulArr[31]));
								configData.setPQcontrolFirstOrderPowerPoint4(VolUtil.parseInt(ulArr[30]));
								configData.setMaxPQcontrolFirstOrderPowerPoint4(0);
								configData.setMinPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[32]));
								configData.setPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[31]));
								configData.setMaxPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[30]));
								configData.setMinPQcontrolFirstOrderPowerPoint6(-VolUtil.parseInt(mdArr[1]));
								configData.setPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(ulArr[32]));
								configData.setMaxPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(ulArr[31]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint4(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint4(VolUtil.parseInt(ulArr[33]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint4(max);
								configData.setMinPQcontrolFirstOrderReactivePowerPoint5(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[34]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint5(max);
								configData.setMinPQcontrolFirstOrderReactivePowerPoint6(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(ulArr[35]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint6(max);
							}else{
								configData.setMinPQcontrolFirstOrderPowerPoint1(0);
								configData.setPQcontrolFirstOrderPowerPoint1(VolUtil.parseInt(ulArr[24]));
								configData.setMaxPQcontrolFirstOrderPowerPoint1(VolUtil.parseInt(ulArr[25]));
								configData.setMinPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[24]));
								configData.setPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[25]));
								configData.setMaxPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[26]));
								configData.setMinPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(ulArr[25]));
								configData.setPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(ulArr[26]));
								configData.setMaxPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(mdArr[1]));
								
								configData.setMinPQcontrolFirstOrderReactivePowerPoint1(0);
								configData.setPQcontrolFirstOrderReactivePowerPoint1(VolUtil.parseInt(ulArr[27]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint1(VolUtil.parseInt(ulArr[28]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[27]));
								configData.setPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[28]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[29]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(ulArr[28]));
								configData.setPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(ulArr[29]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(mdArr[1])/2);
								
								configData.setMinPQcontrolFirstOrderPowerPoint4(0);
								configData.setPQcontrolFirstOrderPowerPoint4(VolUtil.parseInt(ulArr[30]));
								configData.setMaxPQcontrolFirstOrderPowerPoint4(VolUtil.parseInt(ulArr[31]));
								configData.setMinPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[30]));
								configData.setPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[31]));
								configData.setMaxPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[32]));
								configData.setMinPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(ulArr[31]));
								configData.setPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(ulArr[32]));
								configData.setMaxPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(mdArr[1]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint4(0);
								configData.setPQcontrolFirstOrderReactivePowerPoint4(VolUtil.parseInt(ulArr[33]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint4(VolUtil.parseInt(ulArr[34]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[33]));
								configData.setPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[34]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[35]));
								configData.setMinPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(ulArr[34]));
								configData.setPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(ulArr[35]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(mdArr[1])/2);
							}
							
							configData.setMinQUtranslationTime(0);
							configData.setQUtranslationTime(VolUtil.parseInt(ulArr[37]));
							configData.setMaxQUtranslationTime(5000);
						}
						
			
					}
			}else if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2() && JudgeUtil.isNewProtocolVersion001() || JudgeUtil.isInfiniSolarWPTwin()){
				//ELITE TWIN 
				configData.setLowFrequencyRampUpFrequency(49.8);
			}

			String pbt = handler.excuteCommand("PBT",true);
			System.out.println("pbt ==" + pbt);
			if(notEmpty(pbt)){
				String[] pbtarr = pbt.split(",");
				int batType = VolUtil.parseInt(pbtarr[0]);
				// Any PBT code above 0 counts as a lithium battery, so both "0001" and "1001" set
				// it. Only a zero code clears it.
				if(batType>0){
					configData.setBatLi(true);
				}else{
					configData.setBatLi(false);
				}
			}
			
			String accvf = handler.excuteCommand("ACCVF", true);
			System.out.println("accvf ==" + accvf);
			logger.info("accvf ==" + accvf);
			if(notEmpty(accvf)){
				String[] accvfarr = accvf.split(",");
				// This flag records whether ACCVF answered at all, and it is cleared in every
				// other case.
				configData.setContainCommandACCVF(true);
				//交流耦合关机电压
				configData.setAcCouplingOffVoltage(VolUtil.parseDouble(accvfarr[0])/10);
				configData.setMinAcCouplingOffVoltage(43);
				configData.setMaxAcCouplingOffVoltage(59.5);
				//交流耦合开机电压
				configData.setAcCouplingOnVoltage(VolUtil.parseDouble(accvfarr[1])/10);
				configData.setMinAcCouplingOnVoltage(42);
				configData.setMaxAcCouplingOnVoltage(58.5);
				//交流耦合调频频率点
				configData.setMaxFrequencyModulation(VolUtil.parseDouble(accvfarr[2])/10.0);
				configData.setMinMaxFrequencyModulation(60.5);
				configData.setMaxMaxFrequencyModulation(62.5);
				//交流耦合输出口
				if(VolUtil.parseInt(accvfarr[3])==1){
					configData.setAcOutputCouplingPort(true);
				}else{
					configData.setAcOutputCouplingPort(false);
				}
			}else{
				configData.setContainCommandACCVF(false);
			}
			// For these models the queries are sent together first, and each reply is then parsed
			// only if present.
			if(JudgeUtil.isWp50K() || JudgeUtil.isEG4_200() || JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()){
				String flag = handler.excuteCommand("FLAG",true);
				String gfcp = handler.excuteCommand("GFCP",true);
				String grcp = handler.excuteCommand("GRCP",true);
				String gpds = handler.excuteCommand("GPDS",true);
				String qcp = handler.excuteCommand("QCP",true);
				String qcp2 = handler.excuteCommand("QCP2",true);

				String mar = handler.excuteCommand("MAR",true);
				String mar2_ = handler.excuteCommand("MAR2",true);
				String mar1_ = handler.excuteCommand("MAR1",true);
				String mar4 = handler.excuteCommand("MAR4",true);
				String gov = handler.excuteCommand("GOV",true);
				String fprap = handler.excuteCommand("FPRAP",true);
				String pud = handler.excuteCommand("PUD",true);
				 
				if(notEmpty(gfcp)){
					String[] gfcpArr = gfcp.split(",");
					configData.setUpperVol_FC(VolUtil.parseDouble(gfcpArr[0])/10.0);
					configData.setLowerVol_FC(VolUtil.parseDouble(gfcpArr[1])/10.0);
					configData.setUpperFre_FC(VolUtil.parseDouble(gfcpArr[2])/100.0);
					configData.setLowerFre_FC(VolUtil.parseDouble(gfcpArr[3])/100.0);
					configData.setConnectionTime_FC(VolUtil.parseInt(gfcpArr[4]));
					configData.setPowerGradient_FC(VolUtil.parseInt(gfcpArr[5]));
				}
				
				if(notEmpty(grcp)){
					String[] grcpArr = grcp.split(",");
					configData.setUpperVol_RC(VolUtil.parseDouble(grcpArr[0])/10.0);
					configData.setLowerVol_RC(VolUtil.parseDouble(grcpArr[1])/10.0);
					configData.setUpperFre_RC(VolUtil.parseDouble(grcpArr[2])/100.0);
					configData.setLowerFre_RC(VolUtil.parseDouble(grcpArr[3])/100.0);
					configData.setConnectionTime_RC(VolUtil.parseInt(grcpArr[4]));
					configData.setPowerGradient_RC(VolUtil.parseInt(grcpArr[5]));
				}
				
				//有功功率下降斜率
				if(notEmpty(gpds)){
					String[] gpdsArr = gpds.split(",");
					configData.setActivePowerDownSlopeSetting(VolUtil.parseDouble(gpdsArr[0]));
				}
				if(notEmpty(qcp)){
					String[] qcpArr = qcp.split(",");
					configData.setQU_Q1(VolUtil.parseInt(qcpArr[0]));
					configData.setQU_Q2(VolUtil.parseInt(qcpArr[1]));
					configData.setQU_Q3(VolUtil.parseInt(qcpArr[2]));
					configData.setQU_Q4(VolUtil.parseInt(qcpArr[3]));
					configData.setQU_RefVoltage(VolUtil.parseDouble(qcpArr[4])/10.0);
					configData.setQU_U1(VolUtil.parseDouble(qcpArr[5])/10.0);
					configData.setQU_U2(VolUtil.parseDouble(qcpArr[6])/10.0);
					configData.setQU_U3(VolUtil.parseDouble(qcpArr[7])/10.0);
					configData.setQU_U4(VolUtil.parseDouble(qcpArr[8])/10.0);
					configData.setTranslationTime(VolUtil.parseInt(qcpArr[9]));
					configData.setHVRTModeTriggerVoltageWithZeroCurrentControl(VolUtil.parseDouble(qcpArr[10])/10);
					configData.setLVRTModeTriggerVoltageWithZeroCurrentControl(VolUtil.parseDouble(qcpArr[11])/10);
					//功率电压控制
					configData.setPU_MinP(VolUtil.parseInt(qcpArr[12]));
					configData.setPU_U1(VolUtil.parseDouble(qcpArr[13])/10);
					configData.setPU_U2(VolUtil.parseDouble(qcpArr[14])/10);
					//功率因子
					configData.setPQ_P1(VolUtil.parseInt(qcpArr[15]));
					configData.setPQ_P2(VolUtil.parseInt(qcpArr[16]));
					configData.setPQ_P3(VolUtil.parseInt(qcpArr[17]));
					configData.setPQ_Q1(VolUtil.parseInt(qcpArr[18]));
					configData.setPQ_Q2(VolUtil.parseInt(qcpArr[19]));
					configData.setPQ_Q3(VolUtil.parseInt(qcpArr[20]));
					
					configData.setPQ_P4(VolUtil.parseInt(qcpArr[21]));
					configData.setPQ_P5(VolUtil.parseInt(qcpArr[22]));
					configData.setPQ_P6(VolUtil.parseInt(qcpArr[23]));
					configData.setPQ_Q4(VolUtil.parseInt(qcpArr[24]));
					configData.setPQ_Q5(VolUtil.parseInt(qcpArr[25]));
					configData.setPQ_Q6(VolUtil.parseInt(qcpArr[26]));
					//CosPhi_P/Pn
					configData.setCosPhi_P_startPower(VolUtil.parseInt(qcpArr[27]));
					configData.setCosPhi_P_MinCosPhi(qcpArr[28]);
					
					configData.setUnderFrequency(VolUtil.parseDouble(qcpArr[29])/100.0);
					configData.setOverFrequency(VolUtil.parseDouble(qcpArr[30])/100.0);
					configData.setUnderFrequencyActivePowerRampRatedPowerSlope(VolUtil.parseDouble(qcpArr[31]));
					configData.setOverFrequencyActivePowerDropRatedPowerSlope(VolUtil.parseDouble(qcpArr[32]));
					
					// The delay is sent as a count and multiplied by 20, as with the protection
					// times.
					configData.setIntentionalDelay(VolUtil.parseDouble(qcpArr[33])*20);
					
					configData.setReactivePowerResponseTime_WP50K(VolUtil.parseDouble(qcpArr[34])/10.0);
					configData.setActivePowerResponseTime_WP50K(VolUtil.parseDouble(qcpArr[35])/10.0);
					
				}

				if(notEmpty(qcp2)){
					String[] qcp2Arr = qcp2.split(",");
					configData.setUnderfrequencyReferencePower(VolUtil.parseInt(qcp2Arr[0]));
					configData.setOverfrequencyReferencePower(VolUtil.parseInt(qcp2Arr[1]));
					
					configData.setUnderfrequencyRecoveryFrequency(VolUtil.parseDouble(qcp2Arr[2])/100.0);
					configData.setOverfrequencyRecoveryFrequency(VolUtil.parseDouble(qcp2Arr[3])/100.0);
					
					if(JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()){
						// For Wp50K and EG4_200 the raw recovery time is divided by 50, so 300
						// gives 6.0. The other models in this block store it unscaled.
						configData.setRecoveryTime(VolUtil.parseDouble(qcp2Arr[4])/50.0);
					}else{
						configData.setRecoveryTime(VolUtil.parseDouble(qcp2Arr[4]));
					}
					
					configData.setLockInActivePowerSOC(VolUtil.parseInt(qcp2Arr[5]));
					configData.setLockOutActivePowerSOC(VolUtil.parseInt(qcp2Arr[6]));
					configData.setMinLagCosPhi(VolUtil.parseDouble(qcp2Arr[7])/100.0);
					configData.setMinLeadCosPhi(VolUtil.parseDouble(qcp2Arr[8])/100.0);
					
					configData.setLockInActivePowerVol(VolUtil.parseDouble(qcp2Arr[9])/10.0);
					configData.setLockOutActivePowerVol(VolUtil.parseDouble(qcp2Arr[10])/10.0);
					
					configData.setRateOfChangeOfFrequency(VolUtil.parseDouble(qcp2Arr[11])/100.0);
					
					configData.setOperatingTime(VolUtil.parseDouble(qcp2Arr[12])*20);
				}
				
				if(notEmpty(mar)){
					String[] marArr = mar.split(",");
					// The MAR fields 22 and 23 give one shared range for all four power points.
					// Voltage points 1 and 2 take the lower-limit pair from fields 2 and 3, and
					// points 3 and 4 take the upper pair from fields 0 and 1.
					if(marArr.length >= 24){
						double max = VolUtil.parseDouble(marArr[22]);
						double min = VolUtil.parseDouble(marArr[23]);
						configData.setMinPU_MinP(0);
						configData.setMaxPU_MinP(max);
						
						configData.setMaxReduceRatedPowerPoint1_WP50K(max);
						configData.setMinReduceRatedPowerPoint1_WP50K(min);
						configData.setMaxReduceRatedPowerPoint2_WP50K(max);
						configData.setMinReduceRatedPowerPoint2_WP50K(min);
						configData.setMaxReduceRatedPowerPoint3_WP50K(max);
						configData.setMinReduceRatedPowerPoint3_WP50K(min);
						configData.setMaxReduceRatedPowerPoint4_WP50K(max);
						configData.setMinReduceRatedPowerPoint4_WP50K(min);
						
						double UpperMax = VolUtil.parseDouble(marArr[0])/10.0;
						double UpperMin = VolUtil.parseDouble(marArr[1])/10.0;
						double LowerMax = VolUtil.parseDouble(marArr[2])/10.0;
						double LowerMin = VolUtil.parseDouble(marArr[3])/10.0;
						
						configData.setMinReduceRatedVolPoint1_WP50K(LowerMin);
						configData.setMaxReduceRatedVolPoint1_WP50K(LowerMax);
						configData.setMinReduceRatedVolPoint2_WP50K(LowerMin);
						configData.setMaxReduceRatedVolPoint2_WP50K(LowerMax);
						configData.setMinReduceRatedVolPoint3_WP50K(UpperMin);
						configData.setMaxReduceRatedVolPoint3_WP50K(UpperMax);
						configData.setMinReduceRatedVolPoint4_WP50K(UpperMin);
						configData.setMaxReduceRatedVolPoint4_WP50K(UpperMax);
						
					}
				}
				
				if(notEmpty(mar1_)){
					String[] mar1_Arr = mar1_.split(",");
					if(mar1_Arr.length >= 24){
						// The delay limits are scaled by 1000, so a field of 3 gives 3000.
						int max = VolUtil.parseInt(mar1_Arr[20]) * 1000;
						int min = VolUtil.parseInt(mar1_Arr[21]) * 1000;
						
						double maxTheLowerLimitOfACInput = VolUtil.parseDouble(mar1_Arr[22]) / 10.0;
						double minTheLowerLimitOfACInput = VolUtil.parseDouble(mar1_Arr[23]) / 10.0;
						
						configData.setMaxIntentionalDelay(max);
						configData.setMinIntentionalDelay(min);
						
						configData.setMinGridAvgHighV_EN50549(minTheLowerLimitOfACInput);
						configData.setMaxGridAvgHighV_EN50549(maxTheLowerLimitOfACInput);
					}
				}
				
				if(notEmpty(mar2_)){
					String[] mar2_Arr = mar2_.split(",");
					if(mar2_Arr.length >= 19){

						int max = VolUtil.parseInt(mar2_Arr[16]);
						// The reactive power range is symmetric around zero, built from field 16:
						// 5000 gives -5000..5000.
						int min = -VolUtil.parseInt(mar2_Arr[16]);

						configData.setMinReactivePowerRange(min);
						configData.setMaxReactivePowerRange(max);
					}
				}
				
				
				if(notEmpty(mar4)){
					String[] mar4Arr = mar4.split(",");
					configData.setTheUpperLimitOfActivePowerDownSlopeSetting(VolUtil.parseInt(mar4Arr[0]));						//① 有功跳变设置（上限,下限）
					configData.setTheLowerLimitOfActivePowerDownSlopeSetting(VolUtil.parseInt(mar4Arr[1]));
					configData.setTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting(VolUtil.parseInt(mar4Arr[2]));			//② 并网首次等待并网时间设置（上限,下限）
					configData.setTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting(VolUtil.parseInt(mar4Arr[3]));
					configData.setTheUpperLimitOfGridFirstConnectionPowerGradientSetting(VolUtil.parseInt(mar4Arr[4]));			//③ 并网首次等待斜率设置（上限,下限）
					configData.setTheLowerLimitOfGridFirstConnectionPowerGradientSetting(VolUtil.parseInt(mar4Arr[5]));
					configData.setTheUpperLimitOfGridReConnectionPowerGradientSetting(VolUtil.parseInt(mar4Arr[6]));				//④ 并网再次接入斜率设置（上限,下限）
					configData.setTheLowerLimitOfGridReConnectionPowerGradientSetting(VolUtil.parseInt(mar4Arr[7]));
					configData.setTheUpperLimitOfUnderfrequencyThresholdPointSetting(VolUtil.parseDouble(mar4Arr[8])/100.0);	//⑤ 欠频阈值点设置（上限,下限）
					configData.setTheLowerLimitOfUnderfrequencyThresholdPointSetting(VolUtil.parseDouble(mar4Arr[9])/100.0);
					configData.setTheUpperLimitOfUnderfrequencyPowerSlopeSetting(VolUtil.parseInt(mar4Arr[10]));				//⑥ 欠频功率斜率设置（上限,下限）
					configData.setTheLowerLimitOfUnderfrequencyPowerSlopeSetting(VolUtil.parseInt(mar4Arr[11]));
					configData.setTheUpperLimitOfUnderfrequencyReferencePowerSectionSetting(VolUtil.parseInt(mar4Arr[12]));	//⑦ 欠频参考功率段设置（上限,下限）
					configData.setTheLowerLimitOfUnderfrequencyReferencePowerSectionSetting(VolUtil.parseInt(mar4Arr[13]));
					configData.setTheUpperLimitOfOverfrequencyReferencePowerSectionSetting(VolUtil.parseInt(mar4Arr[14]));		//⑧ 过频参考功率段设置（上限,下限）
					configData.setTheLowerLimitOfOverfrequencyReferencePowerSectionSetting(VolUtil.parseInt(mar4Arr[15]));
					configData.setTheUpperLimitOfUnderfrequencyRecoveryFrequencySetting(VolUtil.parseDouble(mar4Arr[16])/100.0);	//⑨ 欠频恢复频率设置（上限,下限）
					configData.setTheLowerLimitOfUnderfrequencyRecoveryFrequencySetting(VolUtil.parseDouble(mar4Arr[17])/100.0);
					configData.setTheUpperLimitOfOverfrequencyRecoveryFrequencySetting(VolUtil.parseDouble(mar4Arr[18])/100.0);	//⑩ 过频恢复频率设置（上限,下限）
					configData.setTheLowerLimitOfOverfrequencyRecoveryFrequencySetting(VolUtil.parseDouble(mar4Arr[19])/100.0);
					configData.setTheUpperLimitOfRecoveryTimeSetting(VolUtil.parseDouble(mar4Arr[20])/50.0);						//(11) 恢复时间设置（上限,下限）
					configData.setTheLowerLimitOfRecoveryTimeSetting(VolUtil.parseDouble(mar4Arr[21])/50.0);
					configData.setTheUpperLimitOfTauValueSetting(VolUtil.parseDouble(mar4Arr[22])/10.0);							//(12) τ值设置（上限,下限）
					configData.setTheLowerLimitOfTauValueSetting(VolUtil.parseDouble(mar4Arr[23])/10.0);
					configData.setTheUpperLimitOfQDelayResponseTimeSetting(VolUtil.parseDouble(mar4Arr[24])/10.0);					//(13) Q延迟响应时间设置（上限,下限）
					configData.setTheLowerLimitOfQDelayResponseTimeSetting(VolUtil.parseDouble(mar4Arr[25])/10.0);
					configData.setTheUpperLimitOfLVRTZeroCurrentControlSetting(VolUtil.parseDouble(mar4Arr[26])/10.0);				//(14) LVRT零电流控制设置（上限,下限）
					configData.setTheLowerLimitOfLVRTZeroCurrentControlSetting(VolUtil.parseDouble(mar4Arr[27])/10.0);
					configData.setTheUpperLimitOfHVRTZeroCurrentControlSetting(VolUtil.parseDouble(mar4Arr[28])/10.0);				//(15) HVRT零电流控制设置（上限,下限）
					configData.setTheLowerLimitOfHVRTZeroCurrentControlSetting(VolUtil.parseDouble(mar4Arr[29])/10.0);
					configData.setTheUpperLimitOfQUMinPFSetting(VolUtil.parseDouble(mar4Arr[30])/100.0);							//(16) QUMinPF设置（上限,下限）
					configData.setTheLowerLimitOfQUMinPFSetting(VolUtil.parseDouble(mar4Arr[31])/100.0);
					configData.setTheUpperLimitOfLockPowerPercentSetting(VolUtil.parseInt(mar4Arr[32]));							//(17) 锁住有功功率百分比设置（上限,下限）
					configData.setTheLowerLimitOfLockPowerPercentSetting(VolUtil.parseInt(mar4Arr[33]));
					configData.setTheUpperLimitOfLockVoltSetting(VolUtil.parseDouble(mar4Arr[34])/10.0);							//(18) Lock Volt设置（上限,下限）
					configData.setTheLowerLimitOfLockVoltSetting(VolUtil.parseDouble(mar4Arr[35])/10.0);
					configData.setTheUpperLimitOfRateOfChangeOfFrequencySetting(VolUtil.parseDouble(mar4Arr[36])/100.0);			//(19) 频率变化率设置（上限,下限）
					configData.setTheLowerLimitOfRateOfChangeOfFrequencySetting(VolUtil.parseDouble(mar4Arr[37])/100.0);
					configData.setTheUpperLimitOfROCOFOverOperatingTime(VolUtil.parseDouble(mar4Arr[38])*20);						//(20) ROCOF动作时间设置（上限,下限）
					configData.setTheLowerLimitOfROCOFOverOperatingTime(VolUtil.parseDouble(mar4Arr[39])*20);
				
				}
				
				if(notEmpty(gov)){
					String[] govArr = gov.split(",");
					configData.setMaxPU_U1(VolUtil.parseDouble(govArr[0])/10.0);
					// The lower PU voltage limits are fixed at 230. Only the upper limits follow
					// the GOV high value.
					configData.setMinPU_U1(230);
					configData.setMaxPU_U2(VolUtil.parseDouble(govArr[0])/10.0);
					configData.setMinPU_U2(230);
				}
				
				if(notEmpty(fprap)){
					String[] fprapArr = fprap.split(",");
					configData.setFeefInReactivePower_EN50549(VolUtil.parseDouble(fprapArr[0]));
				}
			}
			
			if(JudgeUtil.isInfiniSolar_HB10K()){
				String adcadj = handler.excuteCommand("ADCADJ", true);
				if(notEmpty(adcadj)){
					String[] adcadjArr = adcadj.split(",");
					configData.setCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid(VolUtil.parseInt(adcadjArr[0]));
				}
			}
			
			if(JudgeUtil.isWpLv15K()){
				String adcadj = handler.excuteCommand("ADCADJ", true);
				if(notEmpty(adcadj)){
					String[] adcadjArr = adcadj.split(",");
					configData.setCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid(VolUtil.parseInt(adcadjArr[0]));
				}
			}
			
			if(JudgeUtil.isWpLv15K()){
				String gps = handler.excuteCommand("GPS", true);
				
				if(notEmpty(gps)){
					String[] gpsArr = gps.split(",");
					configData.setGpsPower(VolUtil.parseInt(gpsArr[0]));
					configData.setGpsSOC(VolUtil.parseInt(gpsArr[1]));
					configData.setGpsVoltage(VolUtil.parseDouble(gpsArr[2])/10.0);
					configData.setMinGpsSOC(0);
					configData.setMaxGpsSOC(100);
				}
			}
			
		}
		catch(Exception e)
		{			
			// Any failure leaves the beans partly updated, holding every value stored before the
			// failing step. Only the return value signals the failure.
			result=false;
			e.printStackTrace();
			LOGGER.info("configData异常-----------------");
			LOGGER.error(e.getMessage());
		}

		logger.info("queryConfigData------end");
		return result;
	}
}
