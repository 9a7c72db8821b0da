/*
 * Talks to an inverter through a serial/USB command handler. It sends text queries such as QMOD,
 * QPIGS, QPIRI, QDOP and QFLAG, and parses the space-separated replies into the WorkInfo,
 * ConfigData and Capability beans. pollQuery is the periodic status poll: it can first reload
 * machine info, configuration and capability, and it closes the connection when the parallel type
 * or serial number no longer matches. It then fills live readings and derives charge- and
 * load-source labels. queryConfigData reads rated settings and sets per-model, per-battery-voltage
 * input ranges, and it also writes _paralleltype, which pollQuery compares between polls.
 * queryCapability turns the QFLAG enable list into capability flags.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P305KKSIIFeedGrid;
import cn.com.selberel.solar.protocol.P30V;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.BeanUtil;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;

import java.util.Date;

/**
 * Fields such as axpert, axpertType, refreshConfig, bfirsttime, _paralleltype, _protocol and
 * logger are used here without being declared, so they are inherited from the parent processor.
 * This class only overrides the three query methods.
 */
public class P30VPComUSBProcessor extends P301TO3KWComUSBProcessor {

	/**
	 * Passes the device handler and protocol straight to the parent, which keeps them for
	 * getHandler() and getProtocol().
	 */
	public P30VPComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	public boolean pollQuery() {
		// Stays true unless an exception is thrown inside the try block; the early exits before it
		// return false directly.
		boolean result = true;
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		// With no handler no command can be sent, so the connection is closed and the poll reports
		// failure at once.
		if (handler == null) {
			close();
			return false;
		}

		// A pending refresh reloads machine info, configuration and capability before any status
		// query. Delayed changing is switched on first, and the flag is cleared so the reload runs
		// once per request.
		if (refreshConfig) {
			// 刷新配置期间延时别的查询命令
			getProtocol().setDelayChanging(true);
			queryMachineInfo();
			queryConfigData();
			queryCapability();
			refreshConfig = false;
		}

		// The first poll only records the parallel type. Later polls compare it with the value
		// queryConfigData last derived from QPIRI field 21. Example: the first poll sees 0, a
		// refresh then reads output mode 2 and sets 1, and the next poll closes the connection and
		// returns false.
		if (bfirsttime) {
			_preparalleltype = _paralleltype;
			bfirsttime = false;
		} else if (_preparalleltype != _paralleltype) {
			close();
			return false;
		}

		// While the parameter dialog's query thread runs, delayed changing set by a refresh or by
		// status bit 1 stays on until a later poll finds the thread stopped.
		if (!ParameterJDialog.startQueryThread) {
			// 参数窗口未在查询时解除延时
			getProtocol().setDelayChanging(false);
		}

		// A serial-number mismatch between this processor and the handler ends the poll with the
		// connection closed.
		if (!JudgeUtil.isSerialEqual(this, handler)) {
			close();
			return false;
		}

		// Every value below is written into the shared workinfo bean. A field whose reply is
		// missing or refused keeps the value from an earlier poll.
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
		try {
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(handler.getSerialNo());

			// ================= qmod (工作模式信息) ======================
			String qmodStrs = handler.excuteCommand("QMOD", true);
			// An empty reply or "(NAK" skips the mode update. Otherwise substring(1) drops the
			// leading "(" and the letter picks the label. For example "(B" gives "Battery Mode",
			// and an unlisted letter keeps the default "Standby Mode".
			if (!"".equals(qmodStrs) && !qmodStrs.equals("(NAK")) {
				
				String qmodStr = qmodStrs.substring(1);
				String workMode = "Standby Mode";
				if(qmodStr.equals("P")){
					//Power on Mode
					workMode = "Power On Mode";
				}else if(qmodStr.equals("S")){
					//Standby Mode
					workMode = "Standby Mode";
				}else if(qmodStr.equals("L")){
					//line Mode
					workMode = "Line Mode";
				}else if(qmodStr.equals("B")){
					//Battery Mode
					workMode = "Battery Mode";
				}else if(qmodStr.equals("F")){
					//Fault Mode
					workMode = "Fault Mode";
				}else if(qmodStr.equals("D")){
					//Shutdown mode
					workMode = "Shutdown Mode";
				}
				workInfo.setWorkMode(workMode);
				// Both battery-mode shutdown checks run only after the new work mode has been
				// stored, so they see this poll's mode.
				shutdownOnBatteryMode(workInfo);
				remoteShutdownOnBatteryMode(workInfo);
			}
			
			// QDIP is queried only for models matching is068And6000 or is067. The first field
			// still carries the "(" prefix, which is stripped. Fields 0 to 3 are stored as text
			// for grid and generator voltage and frequency.
			if(JudgeUtil.is068And6000(this.axpertType, axpert) || JudgeUtil.is067(axpert)) {
				String qdip = handler.excuteCommand("QDIP", true);
				logger.info("QDIP-----"+qdip);
				if (JudgeUtil.isNotEmpty(qdip)) {
					String qdiparr[] = qdip.split(" ");
					workInfo.setGridInputVoltage(qdiparr[0].substring(1));
					workInfo.setGridInputFrequency(qdiparr[1]);
					workInfo.setGeneratorInputVoltage(qdiparr[2]);
					workInfo.setGeneratorInputFrequency(qdiparr[3]);
				}
			}

			// =============qpigs (设备当前实时信息查询)===================
			String qpigsStr = handler.excuteCommand("QPIGS", true);
			// QDOP is read here only to decide the second AC output voltage. If the reply is
			// empty, that value is left as it was.
			String qdop = handler.excuteCommand("QDOP", true);
			// QPIGS fields are read by fixed position: 0 to 10, 12, 13, 15, 16 and 19. A shorter
			// reply throws an index exception, which the catch turns into false, while fields
			// already written stay updated.
			if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK")) {
				String[] qpigsArr = qpigsStr.split(" ");
				// Grid voltage 市电电压
				double gridVoltageR = VolUtil.parseDouble(qpigsArr[0]
						.substring(1));
				workInfo.setGridVoltageR(gridVoltageR);

				// Grid frequency 市电频率
				double gridFrequency = VolUtil.parseDouble(qpigsArr[1]);
				workInfo.setGridFrequency(gridFrequency);

				// AC output voltage 输出交流电压
				double acOutputVoltageR = VolUtil.parseDouble(qpigsArr[2]);
				workInfo.setAcOutputVoltageR(acOutputVoltageR);
				// When the first QDOP field equals "1", output S mirrors output R; any other value
				// sets S to 0. For example, R 230.0 with first field "1" gives S 230.0.
				if (JudgeUtil.isNotEmpty(qdop)) {
					String[] qdopArr = qdop.split(" ");
					if ("1".equals(qdopArr[0])) {
						workInfo.setAcOutputVoltageS(acOutputVoltageR);
					} else {
						workInfo.setAcOutputVoltageS(0);
					}
				}

				// AC output frequency 输出交流频率
				double acOutputFrequency = VolUtil.parseDouble(qpigsArr[3]);
				workInfo.setAcOutputFrequency(acOutputFrequency);

				// AC output apparent power 输出视在功率
				double acOutputApparentPower = VolUtil.parseDouble(qpigsArr[4]);
				workInfo.setAcOutputApparentPower(acOutputApparentPower);

				// AC output active power 输出有功功率
				double acOutputActivePower = VolUtil.parseDouble(qpigsArr[5]);
				workInfo.setAcOutputActivePower(acOutputActivePower);
				// Load power is the active power truncated to an int, so 1234.9 W becomes 1234.
				workInfo.setLoadPower((int) (acOutputActivePower));

				// Output load percent 输出负载百分比
				int outputLoadPercent = VolUtil.parseInt(qpigsArr[6]);
				workInfo.setOutputLoadPercent(outputLoadPercent);

				// Battery voltage of DC bus 直流母线电压
				double pBusVoltage = VolUtil.parseDouble(qpigsArr[7]);
				workInfo.setPBUSVoltage(pBusVoltage);

				// Battery voltage 电池电压
				double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[8]);
				workInfo.setPBatteryVoltage(pBatteryVoltage);

				// Battery charging current 充电电流
				double chargingCurrent = VolUtil.parseDouble(qpigsArr[9]);
				workInfo.setChargingCurrent(chargingCurrent);

				// Battery capacity 电池容量
				int batteryCapacity = VolUtil.parseInt(qpigsArr[10]);
				workInfo.setBatteryCapacity(batteryCapacity);

				// Solar input voltage 光伏充电电压
				double pvInputVoltage1 = VolUtil.parseDouble(qpigsArr[13]);
				workInfo.setPvInputVoltage1(pvInputVoltage1);

				// Solar input power 光伏充电功率
				int pvChargingPower = VolUtil.parseInt(qpigsArr[19]);
				workInfo.setPvInputPower1(pvChargingPower);

				// Solar input current 光伏充电电流
				double pvInputCurrent = pvChargingPower / (pvInputVoltage1 + 0.01);
				String pvIC = String.format("%.2f", pvInputCurrent);
				workInfo.setPvInputCurrent(VolUtil.parseDouble(pvIC));
				
				// Solar input current for battery 电池充电时光伏提供的充电电流
				double pvInputCurrentForBatttery = VolUtil.parseDouble(qpigsArr[12]);
				workInfo.setPvInputCurrentForBatttery(pvInputCurrentForBatttery);
				workInfo.setPvInputCurrent(pvInputCurrentForBatttery);
				
				//Battery discharge current
				int batDischargeCurrent = VolUtil.parseInt(qpigsArr[15]);
				workInfo.setBatDisCurrent(batDischargeCurrent);
				
				//Current time 当前时间
				workInfo.setCurrentTime(new Date());
			
				// device status 设备状态
				String deviceStatus = qpigsArr[16];
				
				// Bit 0 sets customerV to "1" or "0", and for VMII/VMIII protocols it also sets
				// loadFrom. The line-mode load source below reads loadFrom.
				char ch0 = deviceStatus.charAt(0);
				if (ch0 == '1') {
					workInfo.setCustomerV("1");
				} else {
					workInfo.setCustomerV("0");
				}
				
				if (_protocol.isVMII() || _protocol.isVMIII()) {
					if (ch0 == '1') {
						workInfo.setLoadFrom(1);
					} else {
						workInfo.setLoadFrom(0);
					}
				}
				
				// Bit 1 set to 1 reloads machine info, capability and configuration in the middle
				// of the poll. The delay switched on here is only lifted by the check near the top
				// of a later poll.
				char ch1 = deviceStatus.charAt(1);
				if (ch1 == '1') {
					// 重新查询机器信息、能力和配置
					getProtocol().setDelayChanging(true);
					queryMachineInfo();
					queryCapability();
					queryConfigData();
				}
				// Bit 2 set to 1 reloads machine info only.
				char ch2 = deviceStatus.charAt(2);
				if(ch2 == '1') {
					queryMachineInfo();
				}
				
				// Bits 3, 5, 6 and 7 become the has-load, charge-on, solar-charger-on and
				// AC-charger-on flags. The charge-source and load-source logic below reads these
				// flags back.
				char ch3 = deviceStatus.charAt(3);
				if (ch3 == '1') {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}
				
				char ch5 = deviceStatus.charAt(5);
				if (ch5 == '1') {
					workInfo.setChargeOn(true);
				} else {
					workInfo.setChargeOn(false);
				}
				
				char ch6 = deviceStatus.charAt(6);
				if (ch6 == '1') {
					workInfo.setSCCchargeOn(true);
				} else {
					workInfo.setSCCchargeOn(false);
				}
				
				char ch7 = deviceStatus.charAt(7);
				if (ch7 == '1') {
					workInfo.setACchargeOn(true);
				} else {
					workInfo.setACchargeOn(false);
				}
				
				// This local copy shadows the inherited axpertType field for the rest of the
				// method, taking the type the protocol reports now.
				String axpertType = _protocol.getAxpertType();
				
				// Listed VMII/VMIII types always show PV charging. Other types decide from bits 5,
				// 6 and 7. For example, "VM-3000" with bits "111" gets 0 because it is not in the
				// AC-and-MPPT list, while "VP-2000" with "111" gets 1.
				if (axpertType.equals("VMII-3000") || axpertType.equals("VMII-5000") ||
						 axpertType.equals("VMII-1500") || axpertType.equals("VMIII-1500") ||
						 axpertType.equals("VMIII-3000") || axpertType.equals("VMIII-3200") ||
						 axpertType.equals("VMIII-3500") || axpertType.equals("VMIII-5000")||
						 axpertType.equals("VMIII-5200")){
					// 这些机型始终标记为光伏充电并显示充电电流
					workInfo.setIsPVCharging(1);
					workInfo.setIsShowChargingCurrent(1);
				}else{
					// 如果充电请求为true并且chargesource为mppt时则进行光伏充电
					if (ch5 == '1' && ch6 == '1' && ch7 == '0') {//Charging on from mppt
						workInfo.setIsPVCharging(1);
					} else if (ch5 == '1' && ch6 == '1' && ch7 == '1') {//Charging on from AC and mppt
						// 仅以下机型在市电与光伏同时充电时标记为光伏充电
						if(axpertType.equals("VP-5000") || axpertType.equals("VM-5000") ||
								 axpertType.equals("VP-2000") || axpertType.equals("VM-2000") ||
								 axpertType.equals("VP-1000") ) {
							workInfo.setIsPVCharging(1);
						} else {
							workInfo.setIsPVCharging(0);
						}
					} else {
						workInfo.setIsPVCharging(0);
					}
					workInfo.setIsShowChargingCurrent(0);
				}
				
				//=================================================================================//
				
				if (workInfo.isChargeOn()) {
					if (workInfo.isSCCchargeOn() && workInfo.isACchargeOn()) {
						workInfo.setChargeSource("Solar and Utility");
					} else if (workInfo.isSCCchargeOn()) {
						workInfo.setChargeSource("Solar");
					} else if (workInfo.isACchargeOn()) {
						workInfo.setChargeSource("Utility");
					}
				} else {
					workInfo.setChargeSource("---");
				}

				// Work mode comes from this poll's QMOD reply, or from an earlier one if QMOD
				// failed. Modes other than Line and Battery leave loadSource unchanged while a
				// load is present.
				if (workInfo.isHasLoad()) {
					if (workInfo.getWorkMode().equals("Line Mode")) {
						// outputSource was set by queryConfigData from QPIRI field 16 as
						// "Utility", "Solar" or "SBU". It therefore reflects the last successful
						// configuration read.
						ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
						// VMII/VMIII in line mode: with PV loss, the discharge current chooses
						// between "Utility and Battery" and "Utility". Otherwise loadFrom 1 gives
						// "Solar and Utility". Failing that, any output source other than
						// "Utility" gives "Solar and Utility", and "Utility" gives "Utility".
						if (_protocol.isVMII() || _protocol.isVMIII()) {
							if (workInfo.isPvLoss()) {
								if (workInfo.getBatDisCurrent() > 0) {
									workInfo.setLoadSource("Utility and Battery");
								} else {
									workInfo.setLoadSource("Utility");
								}
							} else {
								if (workInfo.getLoadFrom() == 1) {
									workInfo.setLoadSource("Solar and Utility");
								} else {
									if ((workInfo.getChargingCurrent() > 0
											&& !configData.getOutputSource().equals("Utility"))
											|| (workInfo.isNoBattery()
													&& !configData.getOutputSource().equals("Utility"))) {
										workInfo.setLoadSource("Solar and Utility");
									} else {
										if (!configData.getOutputSource().equals("Utility")) {
											workInfo.setLoadSource("Solar and Utility");
										} else {
											workInfo.setLoadSource("Utility");
										}
									}
								}
							}
						} else {
							// Other protocols in line mode look only at PV loss and the configured
							// output source. For example, no PV loss with outputSource "SBU" gives
							// "Solar and Utility".
							if (workInfo.isPvLoss()) {
								workInfo.setLoadSource("Utility");
							} else {
								if (!configData.getOutputSource().equals("Utility")) {
									workInfo.setLoadSource("Solar and Utility");
								} else {
									workInfo.setLoadSource("Utility");
								}
							}
						}
					} else if (workInfo.getWorkMode().equals("Battery Mode")) {
						//VMII,VMIII series 
						if (_protocol.isVMII() || _protocol.isVMIII()) {
							// In battery mode, VMII/VMIII checks for a missing battery first, then
							// PV loss, before the charging-current tests below.
							if (workInfo.isNoBattery()) {
								workInfo.setLoadSource("Solar");
							} else {
								if (workInfo.isPvLoss()) {
									workInfo.setLoadSource("Battery");
								} else {
									// With a positive charging current, any non-zero PV power
									// yields "Solar", unless the load exceeds PV power while the
									// battery discharges. Otherwise, and also when not charging, a
									// positive discharge current gives "Solar and Battery" and
									// anything else gives "Solar".
									if (workInfo.getChargingCurrent() > 0) {
										// Example: charging current 5, PV power 800, active power
										// 1000 and discharge current 3. The load exceeds PV power
										// while discharging, so the test fails and the positive
										// discharge current gives "Solar and Battery".
										if (workInfo.getPvInputPower1() > 0
												&& !(workInfo.getAcOutputActivePower() > workInfo.getPvInputPower1()
												&& workInfo.getBatDisCurrent() > 0)) {
											workInfo.setLoadSource("Solar");
										} else {
											if (workInfo.getBatDisCurrent() > 0) {
												workInfo.setLoadSource("Solar and Battery");
											} else {
												workInfo.setLoadSource("Solar");
											}
										}
									} else {
										if (workInfo.isNoBattery() || workInfo.getChargingCurrent() > 0) {
											workInfo.setLoadSource("Solar");
										} else {
											if (workInfo.getBatDisCurrent() > 0) {
												workInfo.setLoadSource("Solar and Battery");
											} else {
												workInfo.setLoadSource("Solar");
											}
										}
									}
								}
							}
						} else {
							// Protocols other than VMII/VMIII always report "Battery" in battery
							// mode.
							workInfo.setLoadSource("Battery");
						}
					}
				} else {
					// Without a load the label is reset to "---" whatever the work mode is.
					workInfo.setLoadSource("---");
				}
			}
		} catch (Exception ex) {
			// Any exception from parsing or indexing the replies lands here. Work info written
			// before the failure is kept, and the poll reports false.
			result = false;
			ex.printStackTrace();
		}
		return result;
	}
	
	@Override
	public boolean queryConfigData() {
		logger.info("P30VPComUSBProcessor.queryConfigData...");
		boolean result = true;
		try {
			// Refreshes the inherited bean fields through BeanUtil, and every setter in this
			// method then writes to these objects.
			configData = BeanUtil.getConfigData(this);
			workInfo = BeanUtil.getWorkInfo(this);
			capability = BeanUtil.getCapability(this);
			machineInfo = BeanUtil.getMachineInfo(this);
			double batVol = 0;
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null) {
				// Throwing here sends control to the catch, so a missing handler returns false
				// without sending any command.
				throw new Exception("handler is null");
			}
			String qpiriStr = handler.excuteCommand("QPIRI", true);
			// QPIRI fields are read by position. Output voltage keeps its first three characters
			// and frequency its first two, so "230.0" becomes "230" and "50.0" becomes "50".
			if (!"".equals(qpiriStr) && !qpiriStr.equals("(NAK")) {
				String[] ratingInfo = qpiriStr.split(" ");
				String outputVoltage = ratingInfo[2];
				configData.setOutputVoltage(outputVoltage.substring(0, 3));
				String outputFrequency = ratingInfo[3];
				configData.setOutputFrequency(outputFrequency.substring(0, 2));
				configData.setBatteryVoltage(VolUtil
						.parseDouble(ratingInfo[7]));

				if (JudgeUtil.notNull(configData)) {
					// batVol holds the rated battery voltage for the isBat48 and isBat24 range
					// choices made after the QPIRI block.
					batVol = configData.getBatteryVoltage();
				}

				configData.setRechargeVoltage(VolUtil.parseDouble(ratingInfo[8]));

				String batteryTypeStr = ratingInfo[12];
				
				// Codes above 2 mark a lithium battery. The label is chosen separately from the
				// exact text, accepting one- or two-digit forms such as "3" or "03" for "PYLON". A
				// code not listed, such as "4", keeps the label "AGM" while batLi still follows
				// the numeric test.
				if (VolUtil.parseInt(batteryTypeStr) > 2) {
					configData.setBatLi(true);
				} else {
					configData.setBatLi(false);
				}

				String batteryType = "AGM";// AGM
				if (batteryTypeStr.equals("0") || batteryTypeStr.equals("00")) {
					batteryType = "AGM";
				} else if (batteryTypeStr.equals("1")
						|| batteryTypeStr.equals("01")) {
					batteryType = "Flooded";
				} else if (batteryTypeStr.equals("2")
						|| batteryTypeStr.equals("02")) {
					batteryType = "User";
				} else if(batteryTypeStr.equals("3")
						|| batteryTypeStr.equals("03")) {
					batteryType = "PYLON";
				} else if(batteryTypeStr.equals("5")
						|| batteryTypeStr.equals("05")) {
					batteryType = "WECO";
				} else if(batteryTypeStr.equals("6")
						|| batteryTypeStr.equals("06")) {
					batteryType = "Soltaro";
				} else if(batteryTypeStr.equals("7")
						|| batteryTypeStr.equals("07")) {
					batteryType = "BAK";
				} else if(batteryTypeStr.equals("8")
						|| batteryTypeStr.equals("08")) {
					batteryType = "Lib";
				} else if(batteryTypeStr.equals("9")
						|| batteryTypeStr.equals("09")) {
					batteryType = "Lic";
				} else if(batteryTypeStr.equals("10")) {
					batteryType = "ISC";
				}
				configData.setBatteryType(batteryType);
				
				// Field 13 feeds the model-dependent maximum and field 14 becomes the configured
				// maximum charge current, with a provisional minimum of 10. Combo-box models store
				// field 13 as the AC charging current. 037/055/082/083 get a ceiling of 120.
				// PEB2500_066 and all other models use field 13 as the ceiling. QMCHGCR below may
				// replace both bounds.
				int maxChargeCurrent = VolUtil.parseInt(ratingInfo[13]);
				double currentChargeCurrent = VolUtil.parseDouble(ratingInfo[14]);
				configData.setMaxChargeCurrent(currentChargeCurrent);
				configData.setMinMaxChargeCurrent(10);
				//037/055/082/083 max charging current up to 120A
				if (machineInfo.isChargeCurrentComBox()) {
					configData.setMaxacchargingcurrent(maxChargeCurrent);
				} else if(JudgeUtil.is037(axpert) || JudgeUtil.is055(axpert) || JudgeUtil.is083(axpert)
						|| JudgeUtil.is082(axpert)) {
					configData.setMaxMaxChargeCurrent(VolUtil.parseDouble("120"));
				} else if(JudgeUtil.isPEB2500_066(axpert, axpertType)) {
					configData.setMaxacchargingcurrentStr(maxChargeCurrent+"");
					configData.setMaxMaxChargeCurrent(maxChargeCurrent);
				} else {
					configData.setMaxacchargingcurrentint(maxChargeCurrent);//交流充电电流
					configData.setMaxMaxChargeCurrent(maxChargeCurrent);
				}

				// Model 055 also keeps field 13 as its maximum AC charging current.
				if (JudgeUtil.is055(axpert) && ratingInfo[13] != null) {
					int MaxAcChargingCurrent = VolUtil
							.parseInt(ratingInfo[13]);
					configData.setMaxAcChargingCurrent(MaxAcChargingCurrent);
				}
				double maxChargeVoltage = VolUtil.parseDouble(ratingInfo[10]);
				configData.setMaxChargeVoltage(maxChargeVoltage);

				double floatChargVoltage = VolUtil.parseDouble(ratingInfo[11]);
				configData.setFloatingChargeVoltage(floatChargVoltage);

				// 获取低压关机电压等配置 LI使用
				String qdop = handler.excuteCommand("QDOP", true);
				String[] qdopArr = qdop.split(" ");

				double batteryUnder = VolUtil.parseDouble(ratingInfo[9]);
				if(JudgeUtil.is055(axpert) && configData.isBatLi()) {
					configData.setBatteryUnder(VolUtil.parseDouble(qdopArr[10]));
				} else {
					configData.setBatteryUnder(batteryUnder);
				}
				
				// The inherited axpertType field is reloaded from the protocol. The first matching
				// branch sets the min/max pairs for CV, float and cutoff voltage. Model 046 is
				// excluded from the first group so that it reaches the 043/046 branch. For
				// example, "VMIII-3600" gets CV and float 25–31.5 and cutoff 21–24.
				axpertType = _protocol.getAxpertType();
				if ((axpertType.equals("VP-3000") || axpertType.equals("VM-3000")
						|| axpertType.equals("VMII-3000")
						|| axpertType.equals("VMII-3200")
						|| axpertType.equals("VMII-1500")
						|| axpertType.equals("VMIII-1500")
						|| axpertType.equals("VMIII-3000")
						|| axpertType.equals("VMIII-3200")
						|| axpertType.equals("VMIII-3500")
						|| axpertType.equals("VMIII-3600")
						|| axpertType.equals("VM-3200")
						|| axpertType.equals("ATL 3024E")) && !JudgeUtil.is046(axpert)) {
					setCV(25, 31.5);
					setFloat(25, 31.5);
					setCutoff(21, 24);
				} else if (axpertType.equals("VM-1000")
						|| axpertType.equals("VM-1200")) {
					setCV(12.5, 15);
					setFloat(12.5, 15);
					setCutoff(10.5, 12);
				} else if (axpertType.equals("VP-5000")
						|| axpertType.equals("VM-5000")
						|| axpertType.equals("VMII-5000")
						|| axpertType.equals("VMII-5200")
						|| axpertType.equals("VMII-5600")
						|| axpertType.equals("VMIII-5000")
						|| axpertType.equals("VMIII-5200")
						|| axpertType.equals("VMIII-5600")
						|| axpertType.equals("ATL 5048E")) {
					setCV(48, 61);
					setFloat(48, 61);
					setCutoff(42, 48);
				} else if (axpertType.equals("VP-2000")
						|| axpertType.equals("VM-2000")
						|| axpertType.equals("VM-2200")) {
					setCV(25, 30);
					setFloat(25, 30);
					setCutoff(21, 24);
				} else if (axpertType.equals("VP-1000")) {
					setCV(12.5, 15);
					setFloat(12.5, 15);
					setCutoff(10.5, 12);
				} else if(axpert.equals("043") || JudgeUtil.is046(axpert)) {
					setCV(25, 31);
					setFloat(25, 31);
					setCutoff(21, 24);
				}
				// VIII_O2 models are then reset by battery voltage class, overriding any pair set
				// by the chain above. They also get second-cutoff and equalization ranges.
				if(JudgeUtil.isVIII_O2(axpert)) {
					if(JudgeUtil.isBat48(batVol)) {
						setCV(48, 61);
						setFloat(48, 61);
						setCutoff(42, 48);
						setCutoff2(42, 61);
						setEqVol(48, 61);
					} else if(JudgeUtil.isBat24(batVol)) {
						setCV(25, 31.5);
						setFloat(25, 31.5);
						setCutoff(21, 24);
						setCutoff2(21, 31.5);
						setEqVol(25, 31.5);
					}
				}
				

				// Fields 15, 16 and 17 hold numeric codes. Codes not listed fall back to
				// "Appliance", "Utility" and "Utility".
				String inputVoltageRangeStr = ratingInfo[15];
				String outputSourceStr = ratingInfo[16];
				String chargeSourceStr = ratingInfo[17];

				String inputVoltageRange = "Appliance";

				if (inputVoltageRangeStr.equals("0")) {
					inputVoltageRange = "Appliance";
				} else if (inputVoltageRangeStr.equals("1")) {
					inputVoltageRange = "UPS";
				}

				// Output mode (field 21) exists only in longer replies. Any non-zero mode sets
				// parallel type 1 and takes the unit count from field 18. A parse failure is
				// ignored and leaves the previous values, which pollQuery compares on its next
				// run.
				if (ratingInfo.length > 21) {
					try {
						int outputmode = Integer.parseInt(ratingInfo[21]);
						_protocol.setOutputMode(outputmode);

						if (outputmode != 0) {
							_paralleltype = 1;
							_parallelnum = VolUtil.parseInt(ratingInfo[18]);
						} else {
							_paralleltype = 0;
						}
					} catch (Exception ex) {
					}
				}

				if (ratingInfo.length > 22) {
					// The value rounded to zero decimals decides the label. "00.0" rounds to 0 and
					// becomes "FULL", while "54.0" is stored as the text "54.0".
					if (VolUtil.round(VolUtil.parseDouble(ratingInfo[22]), 0) == 0.0) {
						configData.setReDischargeVoltage("FULL");
					} else {
						configData.setReDischargeVoltage(ratingInfo[22]);
					}
				}

				// Fields 23 and 24 are read only when the reply has at least 25 fields. A value of
				// 1 switches the option on, and anything else switches it off.
				if (ratingInfo.length > 24) {
					if (VolUtil.parseInt(ratingInfo[23]) == 1) {
						configData.setAllpvok(true);
					} else {
						configData.setAllpvok(false);
					}

					if (VolUtil.parseInt(ratingInfo[24]) == 1) {
						configData.setSolarbalance(true);
					} else {
						configData.setSolarbalance(false);
					}
				}

				configData.setAcInputRange(inputVoltageRange);

				String outputSource = "Utility";
				if (outputSourceStr.equals("0")) {
					outputSource = "Utility";
				} else if (outputSourceStr.equals("1")) {
					outputSource = "Solar";
				} else if (outputSourceStr.equals("2")) {
					outputSource = "SBU";
				}

				configData.setOutputSource(outputSource);

				String chargeSource = "Utility";
				if (chargeSourceStr.equals("0")) {
					chargeSource = "Utility";
				} else if (chargeSourceStr.equals("1")) {
					chargeSource = "Solar first";
				} else if (chargeSourceStr.equals("2")) {
					chargeSource = "Utility and Solar";
				} else if (chargeSourceStr.equals("3")) {
					chargeSource = "Solar only";
				}

				configData.setChargerSource(chargeSource);
				
				// QPIGS is queried again only to read VMIII field 22 as the country regulation.
				// Codes 0, 1 and 2 map to labels, other codes leave it unchanged, and a parse
				// failure is ignored.
				String qpigsStr = handler.excuteCommand("QPIGS", true);
				if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK")) {
					String[] qpigsArr = qpigsStr.split(" ");
					if(axpertType.startsWith("VMIII")){
						try{
							int countryCustomizedRegulation = VolUtil.parseInt(qpigsArr[22]);
							if (countryCustomizedRegulation == 0) {
								configData.setCountryCustomizedRegulation("India");
							} else if (countryCustomizedRegulation == 1) {
								configData.setCountryCustomizedRegulation("Germany");
							} else if (countryCustomizedRegulation == 2) {
								configData.setCountryCustomizedRegulation("South America");
							}
						}catch(Exception e){}
					}
				}

				qpiriStr = handler.excuteCommand("QMCHGCR", true);

				// QMCHGCR lists the selectable charge currents after a leading "(". For combo-box
				// models each entry is normalised through Integer.parseInt, so "010" becomes "10",
				// and an unparsable entry stays as it was. The minimum is the first entry and the
				// maximum the last, except for 055/037, where the maximum is fixed at 120. For
				// example, "(010 020 030" gives 10 to 30.
				if (JudgeUtil.isNotEmpty(qpiriStr)) {
					ratingInfo = qpiriStr.substring(1).split(" ");
					if (machineInfo.isChargeCurrentComBox()) {
						for (int index = 0; index < ratingInfo.length; index++) {
							try {
								int icc = Integer.parseInt(ratingInfo[index]);
								ratingInfo[index] = String.format("%d", icc);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						configData.setChargingCurrentComBox(ratingInfo);
					}
					if(JudgeUtil.is055(axpert) || JudgeUtil.is037(axpert)) {
						// model 055、037 最大充电电流上限固定为120A
						configData.setMinMaxChargeCurrent(VolUtil.parseDouble(ratingInfo[0]));
						configData.setMaxMaxChargeCurrent(VolUtil.parseDouble("120"));
					} else {
						configData.setMinMaxChargeCurrent(VolUtil.parseDouble(ratingInfo[0]));
						configData.setMaxMaxChargeCurrent(VolUtil.parseDouble(ratingInfo[ratingInfo.length - 1]));
					}
					
				}

				String qpacchargstr = handler.excuteCommand("QMUCHGCR", true);
				// The AC charge current list is normalised the same way, silently. SPforVM3000Plus
				// is reset to false and then set true only when the last entry parses below 40.
				// For example, "(002 010 020 030" ends at 30, which gives true.
				if (JudgeUtil.isNotEmpty(qpacchargstr)) {
					ratingInfo = qpacchargstr.substring(1).split(" ");
					for (int index = 0; index < ratingInfo.length; index++) {
						try {
							int icc = Integer.parseInt(ratingInfo[index]);
							ratingInfo[index] = String.format("%d", icc);
						} catch (Exception e) {

						}
					}
					configData.setAcChargingCurrentComBox(ratingInfo);
					GlobalVariables.setSPforVM3000Plus(false);
					try {
						int acCurrent = Integer.parseInt(ratingInfo[ratingInfo.length - 1]);

						GlobalVariables
								.setSPforVM3000Plus(acCurrent < 40);
					} catch (Exception ex) {
						GlobalVariables.setSPforVM3000Plus(false);
					}
				}
				// For PEB2500_066, Q1 fields 16 and 17 are divided by 10 with integer division, so
				// 955 becomes 95. Field 14 is taken as the battery capacity.
				if(JudgeUtil.isPEB2500_066(axpert, axpertType)) {
					String q1 = handler.excuteCommand("Q1", true);
					if(JudgeUtil.isNotEmpty(q1)) {
						String q1Arr[] = q1.substring(1).split(" ");
						configData.setRechargeCapacity2(VolUtil.parseInt(q1Arr[16])/10);
						configData.setRedischargeCapacity2(VolUtil.parseInt(q1Arr[17])/10);
						configData.setBatteryCapacity(VolUtil.parseInt(q1Arr[14]));
					}
				}
				
				String qbeqiStr = handler.excuteCommand("QBEQI", true);
				// QBEQI fields by position: 0 enable, 1 time, 2 period, 5 voltage, 7 over-time, 8
				// activate. The time and over-time ranges are fixed at 5–900 and the period range
				// at 0–90.
				if (JudgeUtil.isNotEmpty(qbeqiStr)) {
					String[] qbeqi = qbeqiStr.substring(1).split(" ");
					configData.setEnableEq(qbeqi[0].equals("1"));

					configData.setEqTime(VolUtil.parseInt(qbeqi[1]));
					configData.setMinEqTime(5);
					configData.setMaxEqTime(900);
					configData.setEqPeriod(VolUtil.parseInt(qbeqi[2]));
					configData.setMinEqPeriod(0);
					configData.setMaxEqPeriod(90);
					configData.setEqVoltage(VolUtil.parseDouble(qbeqi[5]));
					
					// The equalization voltage range is chosen by substring of the model type,
					// tested in order. For example, "VMIII-3200" contains "3200" and gets 25–31.5,
					// or 25–31 when is066And3000PLUS matches, and "VP-1000" gets 12.5–15. Model
					// 046 skips the 24 V test and falls to 25–35.
					if(axpertType.startsWith("VP") || axpertType.startsWith("VM")
							|| JudgeUtil.isAtl(axpertType)) {
						if(axpertType.contains("5000") || axpertType.contains("5200") || axpertType.contains("5600")
								|| axpertType.equals("ATL 5048E")) {
							setEqVol(48, 61);
						} else if((axpertType.contains("1500") || axpertType.contains("3000") 
								|| axpertType.contains("3200") || axpertType.contains("3500")
								|| axpertType.contains("3600") || axpertType.equals("ATL 3024E"))  && !JudgeUtil.is046(axpert)) {
								if(JudgeUtil.is066And3000PLUS(axpert, axpertType)) {
									setEqVol(25, 31);
								} else {
									setEqVol(25, 31.5);
								}
						} else if(axpertType.contains("2000") || axpertType.contains("2200")) {
							setEqVol(25, 30);
						} else if(axpertType.contains("1000") || axpertType.contains("1200")) {
							setEqVol(12.5, 15);
						} else if(axpert.equals("043") || JudgeUtil.is046(axpert)) {
							setEqVol(25, 35);
						}
					}
					configData.setEqOverTime(VolUtil.parseInt(qbeqi[7]));
					configData.setMinEqOverTime(5);
					configData.setMaxEqOverTime(900);
					configData.setActivateEq(qbeqi[8].equals("1"));
				}
				
				// LED-TYPE1
				if(JudgeUtil.isLedType1(axpert)) {
					parseLedType1(handler);
				}
				// LED-TYPE2
				if(JudgeUtil.isLedType2(axpert)) {
					parseLedType2(handler);
				}
			}
			System.out.println("batVol===" + batVol);
			// Voltage ranges are set only when QPIRI supplied a non-zero battery rating. The 48 V
			// branch uses 61 V ceilings, or 62 V with a 40 V cutoff floor for PEB models.
			if (batVol != 0) {
				if (JudgeUtil.isBat48(batVol)) {
					configData.setMinMaxChargeVoltage(48);
					configData.setMinFloatingChargeVoltage(48);
					if(JudgeUtil.isPEB(axpert) || JudgeUtil.isPEB2500_066(axpert, axpertType)) {
						configData.setMaxMaxChargeVoltage(62);
						configData.setMaxFloatingChargeVoltage(62);
						configData.setMinBatteryUnder(40);
					} else {
						configData.setMaxMaxChargeVoltage(61);
						configData.setMaxFloatingChargeVoltage(61);
						configData.setMinBatteryUnder(42);
					}
					// For this group the final maximum is 61 V, except model 082, which ends at
					// 48 V because its value is set last.
					if(JudgeUtil.isQGMN55to58(axpert)){
						configData.setMaxBatteryUnder(61);
						if(JudgeUtil.is082(axpert)) {
							configData.setMaxBatteryUnder(48);
						}
					}else{
						configData.setMaxBatteryUnder(48);
					}
					configData.setMinEqVoltage(48);
					configData.setMaxEqVoltage(61);
				} else if (JudgeUtil.isBat24(batVol)) {
					logger.info("isBat24");
					// Within the 24 V class, is066And3000PLUS and is066AndVMII2500 use 31 V
					// ceilings and the rest use 31.5. The is066And2500 check runs after the cutoff
					// ceiling has been set, so when it matches its values replace the earlier
					// ones.
					if(JudgeUtil.is066And3000PLUS(axpert, axpertType)) {
						configData.setMinMaxChargeVoltage(25);
						configData.setMaxMaxChargeVoltage(31);
						configData.setMinFloatingChargeVoltage(25);
						configData.setMaxFloatingChargeVoltage(31);
						configData.setMinBatteryUnder(21);
					} else if(JudgeUtil.is066AndVMII2500(axpert, axpertType)) {
						configData.setMinMaxChargeVoltage(25);
						configData.setMaxMaxChargeVoltage(31);
						configData.setMinFloatingChargeVoltage(25);
						configData.setMaxFloatingChargeVoltage(31);
						configData.setMinBatteryUnder(21);
						configData.setMinEqVoltage(25);
						configData.setMaxEqVoltage(31);
					} else {
						configData.setMinMaxChargeVoltage(25);
						configData.setMaxMaxChargeVoltage(31.5);
						configData.setMinFloatingChargeVoltage(25);
						configData.setMaxFloatingChargeVoltage(31.5);
						configData.setMinBatteryUnder(21);
						configData.setMinEqVoltage(25);
						configData.setMaxEqVoltage(31.5);
					}
					if(JudgeUtil.isQGMN55to58(axpert)){
						configData.setMaxBatteryUnder(31);
						if(JudgeUtil.is082(axpert)) {
							configData.setMaxBatteryUnder(24);
						}
					}else{
						configData.setMaxBatteryUnder(24);
					}
					if(JudgeUtil.is066And2500(axpert, axpertType)) {
						configData.setMinFloatingChargeVoltage(25);
						configData.setMaxFloatingChargeVoltage(31);
						configData.setMinMaxChargeVoltage(25);
						configData.setMaxMaxChargeVoltage(31);
						configData.setMinBatteryUnder(21);
						configData.setMaxBatteryUnder(24);
						configData.setMinEqVoltage(25);
						configData.setMaxEqVoltage(31);
					} 
					
				} else {
					// Batteries neither 48 V nor 24 V get 12 V ranges only for the two 066 1200
					// models. If both checks matched, the second would win, leaving the
					// equalization floor at 12.5.
					if(JudgeUtil.is066And1200(axpert, axpertType)) {
						configData.setMinFloatingChargeVoltage(12.5);
						configData.setMaxFloatingChargeVoltage(15);
						configData.setMinMaxChargeVoltage(12.5);
						configData.setMaxMaxChargeVoltage(15);
						configData.setMinBatteryUnder(10.5);
						configData.setMaxBatteryUnder(12);
						configData.setMinEqVoltage(12);
						configData.setMaxEqVoltage(15);
					}
					if(JudgeUtil.is066AndVMII1200(axpert, axpertType)) {
						configData.setMinFloatingChargeVoltage(12.5);
						configData.setMaxFloatingChargeVoltage(15);
						configData.setMinMaxChargeVoltage(12.5);
						configData.setMaxMaxChargeVoltage(15);
						configData.setMinBatteryUnder(10.5);
						configData.setMaxBatteryUnder(12);
						configData.setMinEqVoltage(12.5);
						configData.setMaxEqVoltage(15);
					} 
					
				}
				// 判断设备型号 PEB设备设置
				if(JudgeUtil.isPEB(axpert) || JudgeUtil.isPEB2500_066(axpert, axpertType)) {
					configData.setMinRechargeCapacity2(10);
					configData.setMaxRechargeCapacity2(90);
					
					configData.setMinRedischargeCapacity2(50);
					configData.setMaxRedischargeCapacity2(100);
					
					// 电池容量
					configData.setMinBatteryCapacity(10);
					configData.setMaxBatteryCapacity(50);
				}
				
				// QDIP field 6 is parsed as an int and stored as text, so "030" becomes "30".
				if(JudgeUtil.is068And6000(axpertType, axpert) || JudgeUtil.is067(axpert)) {
					String qdip = handler.excuteCommand("QDIP", true);
					logger.info("QDIP-----"+qdip);
					if (JudgeUtil.isNotEmpty(qdip)) {
						String qdiparr[] = qdip.split(" ");
						int iqdip = VolUtil.parseInt(qdiparr[6]);//Maximum charging current 最大交流充电电流(A)
						configData.setMgchgc(iqdip+"");
					}
				}
			}
			

			// QDOP is read again even when QPIRI failed. Field 6 values 999 and 995 become
			// "Disable". Fields 8–9 are read only with at least 10 entries, and fields 10–13 only
			// with at least 14.
			String qdop = handler.excuteCommand("QDOP", true);
			logger.info("QDOP===="+qdop);
			if (JudgeUtil.isNotEmpty(qdop)) {
				String[] qdopArr = qdop.split(" ");
				double batteryUnder2 = VolUtil.parseDouble(qdopArr[5]);
				String outputDischargeTime2 = qdopArr[6];
				if(outputDischargeTime2.equals("999") || outputDischargeTime2.equals("995")) {
					outputDischargeTime2 = "Disable";
				}
				if(qdopArr.length >= 10) {
					int rechargeCapacity2 = VolUtil.parseInt(qdopArr[8]);
					int redischargeCapacity2 = VolUtil.parseInt(qdopArr[9]);
					
					configData.setRechargeCapacity2(rechargeCapacity2);
					configData.setRedischargeCapacity2(redischargeCapacity2);
				}
				
				if(qdopArr.length >= 14) {
					int batteryCapacity = VolUtil.parseInt(qdopArr[10]);
					int batteryCapacity2 = VolUtil.parseInt(qdopArr[11]);
					int outputOpenStartTime2 = VolUtil.parseInt(qdopArr[12]);
					int outputOpenEndTime2 = VolUtil.parseInt(qdopArr[13]);
					
					configData.setBatteryCapacity(batteryCapacity);
					configData.setBatteryCapacity2(batteryCapacity2);
					configData.setOutputOpenStartTime2(outputOpenStartTime2);
					configData.setOutputOpenEndTime2(outputOpenEndTime2);
				}
			
				
				// model [055-058] 特殊处理
				if (JudgeUtil.isQGMN55to58(axpert) && P305KKSIIFeedGrid.flag) {
					// 用户输入范围区别 BAT24 BAT48
					
					logger.info("055 - 058");
					if(configData != null && !configData.isBatLi()) {
						if(JudgeUtil.isBat48(batVol)) {
							configData.setMinBatteryVoltageL2(43);
							configData.setMaxBatteryVoltageL2(61);
						} else if(JudgeUtil.isBat24(batVol)) {
							configData.setMinBatteryVoltageL2(21.5);
							configData.setMaxBatteryVoltageL2(31.5);
						}
					} else {
						// 锂电
						configData.setMinBatteryCapacityL2(5);
						configData.setMaxBatteryCapacityL2(100);
					}
					
					configData.setMinChargingTimeL2(0);
					configData.setMaxChargingTimeL2(990);
					
					configData.setBatteryVoltageL2(VolUtil.parseDouble(qdopArr[14]));
					configData.setChargingTimeL2(VolUtil.parseInt(qdopArr[15]));
					configData.setBatteryCapacityL2(VolUtil.parseInt(qdopArr[16]));
				
				} else if(JudgeUtil.is068And6000(axpertType, axpert)) {
					// 068  6000 逻辑调整
					
					logger.info("is068And6000");
					// The 068 6000 model uses 48 V second-stage ranges whatever batVol is, and
					// caps battery capacity at 89.
					configData.setMinBatteryVoltageL2(43);
					configData.setMaxBatteryVoltageL2(61);
					
					configData.setBatteryVoltageL2(VolUtil.parseDouble(qdopArr[14]));

					configData.setMinChargingTimeL2(0);
					configData.setMaxChargingTimeL2(990);// 取值范围调整为0-990
					configData.setChargingTimeL2(VolUtil.parseInt(qdopArr[15]));
					
					configData.setMaxBatteryCapacity(89);
					configData.setMinBatteryCapacityL2(5);
					configData.setMaxBatteryCapacityL2(100);
					configData.setBatteryCapacityL2(VolUtil.parseInt(qdopArr[16]));
					
				}
				
				// For 3600 models with the static P30V.qpiri13 equal to 1, the second-stage
				// voltage and time come from fields 8 and 9. Field 6 is stored raw, so "999" stays
				// "999" instead of becoming "Disable".
				if (JudgeUtil.isP30And3600(axpertType, axpert) && P30V.qpiri13 == 1) {
					// 3600机型 QPIRI 第13位为1时：修改第二段配置参数及取值范围
					configData.setBatteryVoltageL2(VolUtil.parseDouble(qdopArr[8]));
					configData.setMinChargingTimeL2(0);
					configData.setChargingTimeL2(VolUtil.parseInt(qdopArr[9]));
					configData.setMaxChargingTimeL2(995);
					configData.setBatteryUnder2(VolUtil.parseDouble(qdopArr[5]));
					configData.setMinOutputDischargeTime2(0);
					configData.setOutputDischargeTime2(qdopArr[6]);
					configData.setMaxOutputDischargeTime2(995);
					
					if (JudgeUtil.isBat48(batVol)) {
						// 电池电压取值范围
						configData.setMinBatteryVoltageL2(43.0);
						configData.setMaxBatteryVoltageL2(61.0);
						
						// 输出放电电压
						configData.setMinBatteryUnder2(42);
						configData.setMaxBatteryUnder2(63);
						
					} else if (JudgeUtil.isBat24(batVol)) {
						configData.setMinBatteryVoltageL2(21.5);
						configData.setMaxBatteryVoltageL2(31.5);
						
						configData.setMinBatteryUnder2(21.0);
						configData.setMaxBatteryUnder2(31.0);
					}
				} else {
					// 设置第二段参数
					configData.setBatteryUnder2(batteryUnder2);
					configData.setOutputDischargeTime2(outputDischargeTime2);
					logger.info("outputDischargeTime2 = "+ configData.getOutputDischargeTime2());
					
					if (JudgeUtil.isBat48(batVol)) {
						configData.setMinBatteryVoltageL2(43);
						configData.setMaxBatteryVoltageL2(61);
						
						if(JudgeUtil.is082(axpert)) {
							configData.setMinBatteryUnder2(42);
							configData.setMaxBatteryUnder2(61);
						} else {
							configData.setMinBatteryUnder2(42);
							configData.setMaxBatteryUnder2(63);
						}
						
					} else if (JudgeUtil.isBat24(batVol)) {
						configData.setMinBatteryVoltageL2(21.5);
						configData.setMaxBatteryVoltageL2(31.5);
						
						if(JudgeUtil.is082(axpert)) {
							configData.setMinBatteryUnder2(21);
							configData.setMaxBatteryUnder2(31.5);
						} else {
							configData.setMinBatteryUnder2(21);
							configData.setMaxBatteryUnder2(31);
						}
						
					}
				}
				logger.info("QDOP---------------END");
			}
			
			System.out.println("axpert===="+axpert);
			// PEB321/322 read feed-in data from QGFMP, with any "(" removed. Field 0 equal to "01"
			// turns the feeder switch on, but this code never turns it off. Field 1 goes to live
			// work info and field 2 to the configured maximum feed power.
			if(JudgeUtil.isPEB321(axpert) || JudgeUtil.isPEB322(axpert)) {
				String qgfmp = handler.excuteCommand("QGFMP", true);
				logger.info("qgfmp===="+qgfmp);
				if(JudgeUtil.isNotEmpty(qgfmp)) {
					if(qgfmp.startsWith("(")) {
						qgfmp = qgfmp.substring(1);
					}
					String[] qgfmpArr = qgfmp.split(" ");
					if(qgfmpArr[0].equals("01")) {
						capability.setFeederSwitch(true);
					}
					workInfo.setRealTimePowerOfFeed(qgfmpArr[1]);
					configData.setMaximumFeedPower(qgfmpArr[2]);
				}
				String qmbms = handler.excuteCommand("QMBMS", true);
				System.out.println("qmbms==="+ qmbms);
				// QMBMS fields 18, 19 and 20 run last, so for these models they override the
				// capacities taken earlier from QDOP or Q1.
				if (JudgeUtil.isNotEmpty(qmbms)) {
					if(qmbms.startsWith("(")) {
						qmbms = qmbms.substring(1);
					}
					String[] qmbmsArr = qmbms.split(" ");
					configData.setRechargeCapacity2(VolUtil.parseInt(qmbmsArr[18]));
					configData.setRedischargeCapacity2(VolUtil.parseInt(qmbmsArr[19]));
					configData.setBatteryCapacity(VolUtil.parseInt(qmbmsArr[20]));
				}
			}

		} catch (Exception ex) {
			// Any exception, including a null handler or a reply too short for the indexed fields,
			// returns false. Bean values written before it are kept.
			result = false;
			ex.printStackTrace();
		}

		return result;
	}

	@Override
	public boolean queryCapability() {
		boolean result = true;
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		Capability capability = (Capability) getBeanBag().getBean("capability");
		
		try {
			String qflagStr = handler.excuteCommand("QFLAG", true);
			if (!"".equals(qflagStr) && !qflagStr.equals("(NAK")) {

				// QFLAG lists enabled letters after 'E' and disabled ones after 'D'. The code
				// keeps the text from 'E' up to, but not including, 'D', so only enabled letters
				// count. For example, "(EakxyzDbjuvw" enables a, k, x, y and z. A reply lacking
				// either marker, or with 'D' before 'E', makes substring throw, which ends in
				// false.
				String before = qflagStr.substring(qflagStr.indexOf('E'),qflagStr.indexOf('D'));

				// Silence buzzer or open buzzer
				if (before.indexOf('a') != -1) {
					capability.setCapableA(true);
				} else {
					capability.setCapableA(false);
				}

				// This test scans the whole reply, so feed-grid support is true when 'd' appears
				// in either list. The enabled state below checks only the enabled part. For
				// example, "(EaDd" gives support true and enabled false.
				if (qflagStr.indexOf('d') != -1) {
					capability.setAllowFeedgrid(true);
				} else {
					capability.setAllowFeedgrid(false);
				}

				if (before.indexOf('d') != -1) {
					capability.setFeedgrid(true);
				} else {
					capability.setFeedgrid(false);
				}

				// Overload bypass function
				if (before.indexOf('j') != -1) {
					capability.setCapableJ(true);
				} else {
					capability.setCapableJ(false);
				}
				// Power saving mode
				if (before.indexOf('k') != -1) {
					capability.setCapableK(true);
				} else {
					capability.setCapableK(false);
				}
				// Battery equalization
				if (before.indexOf('u') != -1) {
					capability.setCapableU(true);
				} else {
					capability.setCapableU(false);
				}
				// PV High loss
				if (before.indexOf('v') != -1) {
					capability.setCapableV(true);
				} else {
					capability.setCapableV(false);
				}
				if (before.indexOf('w') != -1) {
					capability.setCapableW(true);
				} else {
					capability.setCapableW(false);
				}
				// Restore factory setting
				if (before.indexOf('x') != -1) {
					capability.setCapableX(true);
				} else {
					capability.setCapableX(false);
				}
				// Vibration when setting is successful
				if (before.indexOf('y') != -1) {
					capability.setCapableY(true);
				} else {
					capability.setCapableY(false);
				}
				// Frequency prior
				if (before.indexOf('z') != -1) {
					capability.setCapableZ(true);
				} else {
					capability.setCapableZ(false);
				}

				// New bypass function enable
				if (before.indexOf('b') != -1) {
					capability.setCapableB(true);
				} else {
					capability.setCapableB(false);
				}

				//Bypass function
				if(before.indexOf('c')!=-1){
					if (_protocol.getAxpert().equals("024") || _protocol.getAxpert().equals("023")) {
						ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
						if (before.indexOf('b') != -1) {
							configData.setBypassFunction("Enable");
						} else {
							configData.setBypassFunction("Disable");
						}
					}
				} else {
					ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
					configData.setBypassFunction("Forbidden");
				}
				
				//PV arc detection
				if (before.indexOf('p') != -1) {
					capability.setCapableP(true);
				} else {
					capability.setCapableP(false);
				}
				
				//Arc clear
				if (before.indexOf('g') != -1) {
					capability.setCapableG(true);
				} else {
					capability.setCapableG(false);
				}
				
				//Remote control function
				if (before.indexOf('l') != -1) {
					capability.setCapableL(true);
				} else {
					capability.setCapableL(false);
				}
				
				// This uses the inherited axpertType field as set by earlier queries. For the
				// listed types, QEBGP field 1 equal to 1 sets the lithium life-span flag. An empty
				// reply, or one equal to "QEBGP", leaves the flag unchanged.
				if(axpertType.equals("VMII-3000") || axpertType.equals("VMII-5000") || 
						 axpertType.equals("VMII-1500") || axpertType.equals("VMIII-1500") || 
						 axpertType.equals("VMIII-3000") || axpertType.equals("VMIII-3200")||
						 axpertType.equals("VMIII-5000") || axpertType.equals("VMIII-5200")) {
					String qebgpstr = handler.excuteCommand("QEBGP", true);
					if (JudgeUtil.isNotEmpty(qebgpstr) && !qebgpstr.equals("QEBGP")) {
						String[] qebgps = qebgpstr.split(" ");
						int activeLifeBattery = VolUtil.parseInt(qebgps[1]);//lithium-life-span-mode-on
						if(activeLifeBattery == 1) {
							// 如果激活则是发生锂电寿命循环充放电
							capability.setCapableLBF(true);
						} else {
							capability.setCapableLBF(false);
						}
					}

				}
			}
		} catch (Exception e) {
			// Any failure, including a missing 'E' or 'D' marker or a short QEBGP reply, prints
			// the trace and message and returns false. Flags set before the failure stay set.
			e.printStackTrace();
			result = false;
			System.err.println(e.getMessage());
		}
		return result;
	}
	
}
