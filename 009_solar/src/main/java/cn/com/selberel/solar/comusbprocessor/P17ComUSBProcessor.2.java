package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.log4j.Logger;

/**
 * Polls a P17-protocol device over the COM/USB handler and fills the shared WorkInfo bean from the
 * PIRI, GS, GS2, PS, PS2, MOD, MD and, for some models, GENS replies.
 */
public class P17ComUSBProcessor extends AbstractComUSBProcessor {
	
	private static final Logger LOGGER = Logger.getLogger(P17ComUSBProcessor.class);
	
	/**
	 * Static, so all instances share one config object.
	 */
	protected static ConfigData configData;
	
	@Override
	public boolean pollQuery() {
		
		logger.info("pollQuery-------start");
		
		// A failed base poll counts as one reconnect attempt before giving up this cycle.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}
		
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		
		try {
			// Any exception from here on skips the remaining queries and makes the poll return
			// false, but values already written to workInfo are kept.
			WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(handler.getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}
			
			/**
			 * 获取mppt路数
			 */
			int mpptTrackNumber = 2;
			// The tracker count defaults to 2 when PIRI returns nothing or just echoes the
			// command. Otherwise field 7 of the reply holds the count.
			String qpiriStr = handler.excuteCommand("PIRI", true);
			if (qpiriStr != null && !"".equals(qpiriStr)  && !qpiriStr.equals("PIRI")) {
				String[] arr = qpiriStr.split(",");
				mpptTrackNumber = VolUtil.parseInt(arr[7]);
			}
			getProtocol().setMpptTrackNumber(mpptTrackNumber);
 			
			String qpigsStr = handler.excuteCommand("GS", true);
			
			if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK")) {
				String[] qpigsArr = qpigsStr.split(",");

				// Voltages and currents come as tenths and frequencies as hundredths, for example
				// 2301 gives 230.1 V and 5000 gives 50.00 Hz.
				double gridVoltageR = VolUtil.parseDouble(qpigsArr[7]) / 10.0;
				workInfo.setGridVoltageR(gridVoltageR);

				double gridVoltageS = VolUtil.parseDouble(qpigsArr[8]) / 10.0;
				workInfo.setGridVoltageS(gridVoltageS);

				double gridVoltageT = VolUtil.parseDouble(qpigsArr[9]) / 10.0;
				workInfo.setGridVoltageT(gridVoltageT);

				double gridFrequency = VolUtil.parseDouble(qpigsArr[10]) / 100.0;
				workInfo.setGridFrequency(gridFrequency);

				double gridCurrentR = VolUtil.parseDouble(qpigsArr[11]) / 10.0;
				workInfo.setGridCurrentR(gridCurrentR);
				
				
				double acOutputVoltageR = VolUtil.parseDouble(qpigsArr[14]) / 10.0;
				workInfo.setAcOutputVoltageR(acOutputVoltageR);

				double acOutputVoltageS = VolUtil.parseDouble(qpigsArr[15]) / 10.0;
				workInfo.setAcOutputVoltageS(acOutputVoltageS);

				double acOutputVoltageT = VolUtil.parseDouble(qpigsArr[16]) / 10.0;
				workInfo.setAcOutputVoltageT(acOutputVoltageT);

				double acOutputFrequency = VolUtil.parseDouble(qpigsArr[17]) / 100.0;
				workInfo.setAcOutputFrequency(acOutputFrequency);

				double acOutputCurrentR = VolUtil.parseDouble(qpigsArr[18]) / 10.0;
				workInfo.setAcOutputCurrentR(acOutputCurrentR);

				double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[4]) / 10.0;
				// Readings under 30 V are treated as no battery, for example a raw 250 gives 25.0
				// and is stored as 0.0.
				pBatteryVoltage = pBatteryVoltage < 30 ? 0.0 : pBatteryVoltage;
				workInfo.setPBatteryVoltage(pBatteryVoltage);

				int batteryCapacity = VolUtil.parseInt(qpigsArr[5]);
				// The battery capacity is forced to 0 together with the voltage, so a missing
				// battery never shows a leftover percentage.
				if (pBatteryVoltage == 0.0) batteryCapacity = 0; // 当电池电压为0，电池容量也为0
				workInfo.setBatteryCapacity(batteryCapacity);
				
				double pvInputVoltage1 = VolUtil.parseDouble(qpigsArr[0]) / 10.0;
				workInfo.setPvInputVoltage1(pvInputVoltage1);

				double pvInputVoltage2 = VolUtil.parseDouble(qpigsArr[1]) / 10.0;
				workInfo.setPvInputVoltage2(pvInputVoltage2);

				double innerTemperature = VolUtil.parseDouble(qpigsArr[21]);
				double maxTemperature = VolUtil.parseDouble(qpigsArr[22]);
				
				
				int ExternalBatteryTemperature = VolUtil.parseInt(qpigsArr[23]);
				workInfo.setInnerTemperature(innerTemperature);
				workInfo.setMaxTemperature(maxTemperature);
				workInfo.setExternalBatteryTemperature(ExternalBatteryTemperature);
				
				double chargingCurrent = 0;
				String chargingCurrentStr=qpigsArr[6];
				if(chargingCurrentStr.length()==0)
				{
					chargingCurrent=0;
				}
				else if(chargingCurrentStr.charAt(0)=='+')
				{
					// The first character is the sign and the rest is tenths of an amp. "+0052"
					// gives 5.2 and "-0052" gives -5.2. An empty field gives 0.
					chargingCurrent = VolUtil.parseDouble(chargingCurrentStr.substring(1)) / 10.0;
				}
				else
				{
					chargingCurrent = -VolUtil.parseDouble(chargingCurrentStr.substring(1)) / 10.0;
					// In Java, -0.0 == 0 is true, so every zero result lands here and is stored as
					// plain 0, not -0.0.
					if(chargingCurrent == -0.0){
						chargingCurrent = 0;
					}
				}
				workInfo.setChargingCurrent(chargingCurrent);

				if(JudgeUtil.isInfiniSolar_HB10K()){
					double rawPower = pBatteryVoltage * chargingCurrent;
					// The product is rounded to one decimal, for example 52.4 V * 5.2 A = 272.48,
					// which becomes 272.5.
					double finalPower = (Math.round(rawPower * 10)) / 10.0;

					workInfo.setBatteryPower(finalPower);
				}
				//////// query parameter setting if setting changed//////
				try{
					// When field 24 is "1", the device's settings have changed and config,
					// capability and machine info are read again. A failure here, including a
					// reply too short to have field 24, is caught locally so the rest of the poll
					// still runs.
					String settingChangeBit = qpigsArr[24];
					if(settingChangeBit.equals("1")){
						queryConfigData();
						queryCapability();
						queryMachineInfo();
					}
				}catch(Exception e){
					e.printStackTrace();
					LOGGER.error(e.getMessage());
				}
			}

			String qpigs2Str = handler.excuteCommand("GS2", true);
			
			if (!"".equals(qpigs2Str) && !qpigs2Str.equals("(NAK")) {
				String[] qgs2arr = qpigs2Str.split(",");
				double PvInputVoltage3 = VolUtil.parseDouble(qgs2arr[0]) / 10.0;
				workInfo.setPvInputVoltage3(PvInputVoltage3);
			}

			String qpsStr = handler.excuteCommand("PS", true);
			
			if (!"".equals(qpsStr) && !qpsStr.equals("(NAK")) {
				String[] qpsArr = qpsStr.split(",");

				int pvInputPower1 = VolUtil.parseInt(qpsArr[0]);
				workInfo.setPvInputPower1(pvInputPower1);

				int pvInputPower2 = VolUtil.parseInt(qpsArr[1]);
				workInfo.setPvInputPower2(pvInputPower2);

				int outputLoadPercent = VolUtil.parseInt(qpsArr[15]);
				workInfo.setOutputLoadPercent(outputLoadPercent);

				if (qpsArr[16].equals("1")) {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}
				
				workInfo.setPv1WorkStatus(qpsArr[17]);
				workInfo.setPv2WorkStatus(qpsArr[18]);
				// PV loss is reported only when both PV inputs show status "0".
				if(workInfo.getPv1WorkStatus().equals("0")&&workInfo.getPv2WorkStatus().equals("0")){
					workInfo.setPvLoss(true);
				} else {
					workInfo.setPvLoss(false);
				}
				
				// The reply's 0/1/2 becomes the two-character codes "00"/"01"/"10" that the
				// work-mode checks below compare against. Any other value stores an empty string.
				String batteryStatus = "";
				if(qpsArr[19].equals("0"))
					batteryStatus = "00";
				else if(qpsArr[19].equals("1"))
					batteryStatus = "01";
				else if(qpsArr[19].equals("2"))
					batteryStatus = "10";
				workInfo.setBatteryStatus(batteryStatus);
				workInfo.setInvDirection(qpsArr[20]);

				String lineDirection = qpsArr[21];
				// An unmatched value leaves the earlier line direction unchanged instead of
				// clearing it.
				if(lineDirection.equals("0"))
					workInfo.setLineDirection("00");
				else if(lineDirection.equals("1"))
					workInfo.setLineDirection("01");
				else if(lineDirection.equals("2"))
					workInfo.setLineDirection("10");
				
				workInfo.setAcOutputActivePowerR(VolUtil.parseInt(qpsArr[7]));
				workInfo.setAcOutputActivePowerS(VolUtil.parseInt(qpsArr[8]));
				workInfo.setAcOutputActivePowerT(VolUtil.parseInt(qpsArr[9]));
				workInfo.setWholeGridOutputPower(VolUtil.parseInt(qpsArr[10]));
				workInfo.setAcOutputApperentPowerR(VolUtil.parseInt(qpsArr[11]));
				workInfo.setAcOutputApperentPowerS(VolUtil.parseInt(qpsArr[12]));
				workInfo.setAcOutputApperentPowerT(VolUtil.parseInt(qpsArr[13]));
				workInfo.setWholeGridOutputApperentPower(VolUtil.parseInt(qpsArr[14]));
			}

			String qps2Str = handler.excuteCommand("PS2", true);
			
			if(!"".equals(qps2Str) && !qps2Str.equals("(NAK")) {
				String[] qps2arr = qps2Str.split(",");
				int pvInputPower3 = VolUtil.parseInt(qps2arr[0]);
				workInfo.setPvInputPower3(pvInputPower3);
				// This method only ever sets the flag to true. It is not cleared here when the
				// field is not 1.
				if(VolUtil.parseInt(qps2arr[15]) == 1)
				{
					workInfo.setHasLoadL2(true);
				}
			}

			String qmodStrs = handler.excuteCommand("MOD", true);
			
			if (!"".equals(qmodStrs) && !qmodStrs.equals("(NAK")) {
				String workMode = "Standby";
				String workMode_pageShow = "Standby";
				workInfo.setFault(false);
				boolean hasLoad;
				boolean isLineLoss;
				boolean isPvLoss;
				String modeType = getProtocol().getModelType();
				
				// Model type "00" shows the raw mode name. Other types build a detailed mode from
				// fields that the PS reply already stored on workInfo, so the PS query must stay
				// ahead of MOD.
				if(modeType.equals("00")){
					if(qmodStrs.equals("00"))
						workMode = "Power On";
					else if(qmodStrs.equals("01"))
						workMode = "Standby";
					else if(qmodStrs.equals("02"))
						workMode = "Bypass";
					else if(qmodStrs.equals("03"))
						workMode = "Battery";
					else if(qmodStrs.equals("04"))
						workMode = "Fault";
					else if(qmodStrs.equals("05"))
						workMode = "Hybrid";
					else if(qmodStrs.equals("06"))
						workMode = "Charging";
				} else {
					hasLoad = workInfo.isHasLoad();
					isLineLoss = workInfo.isLineLoss();
					isPvLoss = workInfo.isPvLoss();
					if(qmodStrs.equals("00"))
						workMode = "Power On";
					else if(qmodStrs.equals("01")){
						workMode = "Standby without charging"; 
					} else if(qmodStrs.equals("02")){
						workMode = "Bypass without charging"; 
					} else if(qmodStrs.equals("03")){
						workMode = "Inverter";
					} else if(qmodStrs.equals("04")){ // Fault
						workInfo.setFault(true);
						if(!isLineLoss&&hasLoad){// Enable Bypass
							// A fault with bypass available reports charging only when PV is
							// present and the battery status is "01".
							if(isPvLoss || !workInfo.getBatteryStatus().equals("01")){ // No PV charging
								workMode = "Bypass without charging";
							} else { // Has PV charging
								workMode = "Bypass with PV charging";
							}
						} else { // Disable Bypass
							if(isPvLoss || !workInfo.getBatteryStatus().equals("01")){ // No PV charging
								workMode = "Standby without charging";
							} else { // Has PV charging
								workMode = "Standby with PV charging";
							}
						}
					}else if (qmodStrs.equals("05")) { // Hybrid
						String inv = workInfo.getInvDirection();
						boolean load = workInfo.isHasLoad();
						String bat = workInfo.getBatteryStatus();
						String grid = workInfo.getLineDirection();
						if(inv.equals("0") && load && bat.equals("01") && grid.equals("01") && !isPvLoss){
							workMode = "Bypass with PV charging";
						} else if(inv.equals("1") && load && bat.equals("01") && grid.equals("01") && isPvLoss){
							workMode = "Bypass with AC charging";
						} else if(inv.equals("0") && !load && bat.equals("01") && !isPvLoss){
							workMode = "Standby with PV charging";
						} else if(inv.equals("1") && !load && bat.equals("01") && grid.equals("01") && isPvLoss){
							workMode = "Standby with AC charging";
						} else if(inv.equals("0") && load && !bat.equals("01") && grid.equals("01") && isPvLoss){
							workMode = "Bypass without charging";
						}
						else if ((inv.equals("0") && !load && bat.equals("00"))) {
							workMode = "Standby without charging";
						}
						else{
							// If HECS gives no usable reply, the flag stays 1 and the mode becomes
							// "Grid-tie with backup", unless the model type is "01".
							int check_pvfeedgrid = 1;

							String retString = handler.excuteCommand("HECS", true);
							if(!"".equals(retString) && !retString.equals("(NAK")) {

								String[] retAtt = retString.split(",");
								check_pvfeedgrid = VolUtil.parseInt(retAtt[3]);

							}
							if (!(_protocol.getModelType().equals("01")) && (!(check_pvfeedgrid == 0))) {
								workMode = "Grid-tie with backup";
							} else {
								workMode = "Off-Grid with backup";
							}
						}

					} else if(qmodStrs.equals("06")){ // Charging
						if(!isLineLoss && workInfo.getBatteryStatus().equals("01") && hasLoad){
							workMode = "Bypass with PV charging";
						} else {
							workMode = "Standby with PV charging";
						}
					}
				}
				workInfo.setWorkMode(workMode);

				// The page-display mode always uses the raw code mapping, whatever the model type.
				// An unknown code keeps "Standby".
				if(qmodStrs.equals("00"))
					workMode_pageShow = "Power On";
				else if(qmodStrs.equals("01"))
					workMode_pageShow = "Standby";
				else if(qmodStrs.equals("02"))
					workMode_pageShow = "Bypass";
				else if(qmodStrs.equals("03"))
					workMode_pageShow = "Battery";
				else if(qmodStrs.equals("04"))
					workMode_pageShow = "Fault";
				else if(qmodStrs.equals("05"))
					workMode_pageShow = "Hybrid";
				else if(qmodStrs.equals("06"))
					workMode_pageShow = "Charging";
				workInfo.setWorkMode_pageShow(workMode_pageShow);
			}

			/****************************** 获取发电机信息 **********************************/
			int outputRateVA = 0;
			String qmdStr = handler.excuteCommand("MD", true);
			System.out.println("qmd =="+qmdStr);
			if (qmdStr != null) {
				String[] qmds = qmdStr.split(",");
				// Field 1 is the output rating in VA. It caps the GPS power range at 0 to rating
				// and also decides below whether the GENS query runs.
				outputRateVA = VolUtil.parseInt(qmds[1]);
				configData.setMinGpsPower(0);
				configData.setMaxGpsPower(outputRateVA);
			}
			if(JudgeUtil.isP1715K(getProtocol().getProtocolID(), outputRateVA)){
				String gensStrs = handler.excuteCommand("GENS", true);
				
				if (!"".equals(gensStrs) && !gensStrs.equals("(NAK")) {
					String[] gensArr = gensStrs.split(",");

					// The GENS frequency is in tenths of a hertz, unlike the GS2 frequency below,
					// for example 500 gives 50.0.
					double generatorInputFrequency = VolUtil.parseDouble(gensArr[4]) / 10.0;
					
					double generatorInputVoltageR = VolUtil.parseDouble(gensArr[5]) / 10.0;

					double generatorInputVoltageS = VolUtil.parseDouble(gensArr[6]) / 10.0;

					double generatorInputVoltageT = VolUtil.parseDouble(gensArr[7]) / 10.0;

					int generatorInputPower = VolUtil.parseInt(gensArr[8]);
					
					workInfo.setGenFrequency(generatorInputFrequency);
					workInfo.setGenVoltageR(generatorInputVoltageR);
					workInfo.setGenVoltageS(generatorInputVoltageS);
					workInfo.setGenVoltageT(generatorInputVoltageT);
					workInfo.setGenPower(generatorInputPower);
				}
			}
			// For these models GS2 and PS2 are queried again, and the values set here replace the
			// ones stored by the earlier GS2/PS2 blocks.
			if(JudgeUtil.isWpLv6K(getProtocol().getModelNum())|| JudgeUtil.isWpLv15K(getProtocol().getModelNum())
					|| JudgeUtil.isWp60K(getProtocol().getModelNum())|| JudgeUtil.isWp50K(getProtocol().getModelNum())|| JudgeUtil.isEG4_200()
					|| JudgeUtil.isWP30K_V2(getProtocol().getModelNum())){

				String gs2Str = handler.excuteCommand("GS2", true);
				if(JudgeUtil.isNotEmpty(gs2Str)){
					String[] gensArr = gs2Str.split(",");
					
					if(JudgeUtil.isWpLv15K(getProtocol().getModelNum())|| JudgeUtil.isWp60K(getProtocol().getModelNum())
						|| JudgeUtil.isWp50K(getProtocol().getModelNum()) || JudgeUtil.isEG4_200()
						|| JudgeUtil.isWP30K_V2(getProtocol().getModelNum())){
						double pvInputVoltage3 = VolUtil.parseDouble(gensArr[0]) / 10.0;
						workInfo.setPvInputVoltage3(pvInputVoltage3);

						// Field 16 exists only on longer replies, so the length is checked before
						// reading it.
						if(gensArr.length > 16){
							double pvInputVoltage4 = VolUtil.parseDouble(gensArr[16]) / 10.0;
							workInfo.setPvInputVoltage4(pvInputVoltage4);
						}
					}

					double genVoltageR = VolUtil.parseDouble(gensArr[2]) / 10.0;
					double genVoltageS = VolUtil.parseDouble(gensArr[3]) / 10.0;
					double genVoltageT = VolUtil.parseDouble(gensArr[4]) / 10.0;
					// The raw value is hundredths of a hertz, rounded to one decimal, for example
					// 5002 gives 50.02 and is stored as 50.0.
					double genFrequency = VolUtil.round(VolUtil.parseDouble(gensArr[5]) / 100.0,1);


					double acOutput2VoltageR = VolUtil.parseDouble(gensArr[6]) / 10.0;
					double acOutput2VoltageS = VolUtil.parseDouble(gensArr[7]) / 10.0;


					workInfo.setGenVoltageR(genVoltageR);
					workInfo.setGenVoltageS(genVoltageS);
					workInfo.setGenVoltageT(genVoltageT);
					workInfo.setGenFrequency(genFrequency);

					workInfo.setAcOutput2VoltageR(acOutput2VoltageR);
					workInfo.setAcOutput2VoltageS(acOutput2VoltageS);

					if(gensArr.length > 16 && (JudgeUtil.isWpLv15K(getProtocol().getModelNum())|| JudgeUtil.isWp60K(getProtocol().getModelNum())
							|| JudgeUtil.isWp50K(getProtocol().getModelNum())  || JudgeUtil.isWP30K_V2(getProtocol().getModelNum()) || JudgeUtil.isEG4_200())){
						double pvInputVoltage4 = VolUtil.parseDouble(gensArr[16]) / 10.0;
						workInfo.setPvInputVoltage4(pvInputVoltage4);
					}
				}
				String ps2Str = handler.excuteCommand("PS2", true);
				if(JudgeUtil.isNotEmpty(ps2Str)){

					String[] ps2Arr = ps2Str.split(",");
					if(JudgeUtil.isWpLv15K()|| JudgeUtil.isWp60K() 	|| JudgeUtil.isWp50K()  || JudgeUtil.isEG4_200()
				    || JudgeUtil.isWP30K_V2()) {
						int pvInputPower3 = VolUtil.parseInt(ps2Arr[0]);
						workInfo.setPvInputPower3(pvInputPower3);
					}
					int acOutput2ActivePowerR = VolUtil.parseInt(ps2Arr[5]);
					int acOutput2ActivePowerS = VolUtil.parseInt(ps2Arr[6]);
					int wholeGridOutput2Power = VolUtil.parseInt(ps2Arr[8]);
					int acOutput2ApperentPowerR = VolUtil.parseInt(ps2Arr[9]);
					int acOutput2ApperentPowerS = VolUtil.parseInt(ps2Arr[10]);
					int wholeGridOutput2ApperentPower = VolUtil.parseInt(ps2Arr[12]);

					workInfo.setAcOutput2ActivePowerR(acOutput2ActivePowerR);
					workInfo.setAcOutput2ActivePowerS(acOutput2ActivePowerS);
					workInfo.setWholeGridOutput2Power(wholeGridOutput2Power);
					workInfo.setAcOutput2ApperentPowerR(acOutput2ApperentPowerR);
					workInfo.setAcOutput2ApperentPowerS(acOutput2ApperentPowerS);
					workInfo.setWholeGridOutput2ApperentPower(wholeGridOutput2ApperentPower);
					
					if(VolUtil.parseInt(ps2Arr[15]) == 1)
					{
						workInfo.setHasLoadL2(true);
					}
					
					if(JudgeUtil.isWpLv15K()|| JudgeUtil.isWp60K() 	|| JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()
				    	|| JudgeUtil.isWP30K_V2()){
						int pvInputPower4 = VolUtil.parseInt(ps2Arr[16]);
						workInfo.setPvInputPower4(pvInputPower4);

						workInfo.setPv3WorkStatus(ps2Arr[14]);
						workInfo.setPv4WorkStatus(ps2Arr[17]);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(e.getMessage());
			return false;
		}
		
		logger.info("pollQuery-------end");

		return true;
	}

}
