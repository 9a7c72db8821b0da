/*
 * Reads a solar inverter's live readings, status bits, settings, factory defaults, machine details
 * and stored energy totals over SNMP. It scales the raw integer replies into named beans held by
 * the bean bag: workInfo, configData, capability, defaultData and machineInfo. pollQuery decodes
 * measurements and a status word, derives a work mode from them, then refreshes capability and
 * configuration, while pollQueryStatus checks the protocol ID and clock drift. Traps arrive as a
 * type digit plus a payload: warnings are decoded inline, and faults are fetched by a
 * ParsingFaulttrap thread that walks a nine-slot fault log on the device. Energy totals use a
 * write-request, poll-for-result exchange, serialized per period by its own lock object; several
 * paths increment reconnectTimes and a completed fault scan resets it.
 */
package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.beanbag.P17BeanBag;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P17SNMPControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.webservice.WebServices;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.util.VolStr;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.wimpi.modbus.util.BitVector;

/**
 * The handler, protocol, bean bag, currenttime, enerystarttime, reconnectTimes, _fwVersion,
 * _deviceName and configData are inherited rather than declared here; this subclass supplies the
 * device-specific OID reads and the decoding of their replies.
 */
public class P17SNMPProcessor extends AbstractSNMPProcessor {
	/**
	 * Lock for ParsingFaulttrap.run. Because new Integer creates a distinct object for each
	 * processor, fault threads of one device wait for each other without blocking other
	 * processors.
	 */
	private Object query_fault = new Integer(4);
	/**
	 * Wall-clock milliseconds of the last 3003 clock-drift warning; pollQueryStatus updates it
	 * only when it raises that warning.
	 */
	private long lastTimeDiffWarning = 0;
	/**
	 * Last alias seen by getAliasName; a change of alias triggers a tree refresh.
	 */
	private String _oldname = "";
	/**
	 * Scale divisors: most device values arrive in tenths (raw 2305 means 230.5), and the INT_TEN
	 * variant drops the fraction through integer division.
	 */
	private static final double DOUBLE_TEN = 10.0;
	private static final double DOUBLE_HUNDRED = 100.0;
	private static final int INT_TEN = 10;
	/**
	 * Separate lock objects per energy period, so an hour query and a day query can run at the
	 * same time while two hour queries wait for each other.
	 */
	private Object query_hour = new Integer(0);
	private Object query_day = new Integer(1);
	private Object query_month = new Integer(2);
	private Object query_year = new Integer(3);

	/**
	 * 创建一个新的 SNMPProcessor 实例
	 * 
	 * @param SNMPHandler
	 *            handler
	 * @param IProtocol
	 *            protocol
	 */
	public P17SNMPProcessor(SNMPHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}

	/**
	 * 初始化BeanBag
	 */
	@Override
	protected void initBeanBag() {
		// Supplies the device-specific bean container whose named beans the queries below look up
		// and fill.
		_beanbag = new P17BeanBag();
	}

	/**
	 * 初始化ControlModule
	 */
	@Override
	protected void initControlModule() {
		// The control module gets the same SNMP handler that the reads here use.
		_control = new P17SNMPControlModule(getHandler());
	}

	/**
	 * Copies descriptive data from the protocol object into the protocolInfo bean, mapping the
	 * machine type through getMachineType; supportLiFeBattery is set to true without consulting
	 * the device.
	 */
	@Override
	public void initProtocol() {
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolInfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setMenuList(_protocol.getMenuList());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		info.setSerialno(_protocol.getSerialNo());
		info.setMoreInfo(_protocol.getMoreInfo());
		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
		info.setMachineType(getMachineType(_protocol.getmachineType()));
		info.setModelOfDevice(_protocol.getmodelOfDevice());
		info.setSupportLiFeBattery(true);
		info.setOutputRateVA(_protocol.getOutputRateVA());
	}

	/**
	 * 查询有关运行实时数据
	 * 
	 */
	@Override
	public boolean pollQuery() {
		// A failed parent poll counts as a reconnect attempt, while a null handler returns false
		// without counting one.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
		try {
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(getProtocol().getSerialNo());
			// currenttime may still be null before the first clock read; the bean then keeps
			// whatever time it held before.
			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}
			// acInputVoltage; //交流输入电压
			List<Object> acInputVol = handler.getTable(".1.2.4.8.1.2");
			// Table entries are per phase with phase R at index 0, and values come in tenths, so
			// raw 2301 becomes 230.1 V; grid frequency is in tenths too, so 500 gives 50.0 Hz.
			double gridVoltageR = StrConvert.toDouble(acInputVol.get(0).toString());
			double gridFrequency = StrConvert.toDouble(handler.get(".1.2.4.4").toString());
			workInfo.setGridVoltageR(gridVoltageR / 10);
			workInfo.setGridFrequency(gridFrequency / 10);
			// Phases S and T are read only on three-phase protocols; a table shorter than three
			// entries throws here, and the outer catch then clears workInfo.
			if (_protocol.isSupport3Phase()) {
				double gridVoltageS = StrConvert.toDouble(acInputVol.get(1).toString());
				double gridVoltageT = StrConvert.toDouble(acInputVol.get(2).toString());
				workInfo.setGridVoltageS(gridVoltageS / 10);
				workInfo.setGridVoltageT(gridVoltageT / 10);
			}
			// acInputCurrent; //交流输入电流
			List<Object> acInputCur = handler.getTable(".1.2.4.8.1.3");
			double gridCurrentR = StrConvert.toDouble(acInputCur.get(0).toString());
			workInfo.setGridCurrentR(gridCurrentR / 10);

			// 交流输出电压、电流
			List<Object> acOutputVol = handler.getTable(".1.2.5.5.1.2");
			List<Object> acOutputCur = handler.getTable(".1.2.5.5.1.4");
			double acOutputVoltageR = StrConvert.toDouble(acOutputVol.get(0).toString());
			double acOutputCurrentR = StrConvert.toDouble(acOutputCur.get(0).toString());
			double acOutputFrequency = StrConvert.toDouble(handler.get(".1.2.5.2").toString());
			workInfo.setAcOutputVoltageR(acOutputVoltageR / 10);
			workInfo.setAcOutputCurrentR(acOutputCurrentR / 10);
			// Output frequency is in hundredths, unlike the grid frequency: raw 5000 gives 50.00
			// Hz.
			workInfo.setAcOutputFrequency(acOutputFrequency / 100);

			// batteryVoltage
			double pBatteryVoltage = StrConvert.toDouble(handler.get(".1.2.3.5").toString())/10.0;
			// Readings under 30 V are reported as 0: raw 250 gives 25.0 and is zeroed, while raw
			// 528 gives 52.8 and is kept.
			pBatteryVoltage = pBatteryVoltage<30?0:pBatteryVoltage;
			workInfo.setpBatteryVoltage(pBatteryVoltage);

			// batteryCapacity
			int batteryCapacity = StrConvert.toInteger(handler.get(".1.2.3.4").toString());
			// Capacity under 30 percent is zeroed, and so is any capacity while the battery
			// voltage was zeroed above, so this step depends on the voltage step running first.
			batteryCapacity = batteryCapacity<30?0:batteryCapacity;
			if(pBatteryVoltage==0){
				batteryCapacity = 0;
			}
			workInfo.setBatteryCapacity(batteryCapacity);

			// chargingCurrent 
			String pCurrent = handler.get(".1.2.3.9").toString();
			String nCurrent = handler.get(".1.2.3.11").toString();
			// Two unsigned readings make one signed current. A positive nCurrent wins and is
			// negated, so nCurrent 25 gives -2.5 A; otherwise pCurrent 40 gives 4.0 A.
			if(StrConvert.toDouble(nCurrent)/10>0){
				double chargingCurrent = StrConvert.toDouble("-"+nCurrent)/10;
				workInfo.setChargingCurrent(chargingCurrent);
			}else{
				double chargingCurrent = StrConvert.toDouble(pCurrent)/10;
				workInfo.setChargingCurrent(chargingCurrent);
			}


			List<Object> pvInputVoltage = handler.getTable(".1.2.6.3.1.2"); // 太阳能充电PV电压
			double pvInputVoltage1 = StrConvert.toDouble(pvInputVoltage.get(0).toString());
			workInfo.setPvInputVoltage1(pvInputVoltage1 / 10);
			// The second PV entry is optional: any failure reading it is swallowed, so the first
			// string's data still stands.
			if (_protocol.isSupport2PV()) {
				try {
					double pvInputVoltage2 = StrConvert.toDouble(pvInputVoltage.get(1).toString());
					workInfo.setPvInputVoltage2(pvInputVoltage2 / 10);
				} catch (Exception e) {
				}
			}

			// 逆变器温度
			workInfo.setInnerTemperature(StrConvert.toDouble(handler.get(".1.2.16.8").toString())); // 内部温度
			workInfo.setMaxTemperature(StrConvert.toDouble(handler.get(".1.2.16.9").toString())); // 最大内部温度
			// The temperature view is derived from the maximum temperature through
			// Constants.getTemp, so it has to follow setMaxTemperature.
			workInfo.setTempView(cn.com.selberel.solar.constants.Constants.getTemp(workInfo.getMaxTemperature() + ""));
			// externalBatteryTemperature; //环境温度
			workInfo.setExternalBatteryTemperature((StrConvert.toInteger(handler.get(".1.2.3.13").toString())));

			// Power values are stored unscaled as integers, unlike the voltages above.
			List<Object> pvInputPower = handler.getTable(".1.2.6.3.1.3");
			int pvInputPower1 = StrConvert.toInteger(pvInputPower.get(0).toString());
			workInfo.setPvInputPower1(pvInputPower1);
			if (_protocol.isSupport2PV()) {
				try {
					int pvInputPower2 = StrConvert.toInteger(pvInputPower.get(1).toString());
					workInfo.setPvInputPower2(pvInputPower2);
				} catch (Exception e) {
				}
			}
			int outputLoadPercent = StrConvert.toInteger(handler.get(".1.2.5.4").toString());
			workInfo.setOutputLoadPercentR(outputLoadPercent);
			List<Object> acOutputActivePower = handler.getTable(".1.2.5.5.1.3");// 交流输出有功功率;
			workInfo.setAcOutputActivePowerR(StrConvert.toInteger(acOutputActivePower.get(0).toString()));
			// Per-phase and total active power beyond phase R are read only for three-phase
			// protocols; single-phase devices leave S, T and the total untouched.
			if (_protocol.isSupport3Phase()) {
				workInfo.setAcOutputActivePowerS(StrConvert.toInteger(acOutputActivePower.get(1).toString()));
				workInfo.setAcOutputActivePowerT(StrConvert.toInteger(acOutputActivePower.get(2).toString()));
				workInfo.setAcOutputActivePowerTotal((StrConvert.toInteger(handler.get(".1.2.5.3").toString())));
			}
			List<Object> acOutputApparentPower = handler.getTable(".1.2.5.5.1.6");// 交流输出视在功率
			workInfo.setAcOutputApparentPowerR(StrConvert.toInteger(acOutputApparentPower.get(0).toString()));
			if (_protocol.isSupport3Phase()) {
				workInfo.setAcOutputApparentPowerS(StrConvert.toInteger(acOutputApparentPower.get(1).toString()));
				workInfo.setAcOutputApparentPowerT(StrConvert.toInteger(acOutputApparentPower.get(2).toString()));
				workInfo.setAcOutputApparentPowerTotal((StrConvert.toInteger(handler.get(".1.2.5.6").toString())));
			}

			// 状态信息
			int statusInt = StrConvert.toInteger(handler.get(".1.2.4.7").toString());
			String status = Integer.toBinaryString(statusInt);
			if (null != status) {
				int len = status.length();
				if (9 - len > 0) {
					for (int i = 0; i < 9 - len; i++) {
						status = "0" + status;
					}
				}

				if (status.charAt(8) == '1') {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}

				if (status.charAt(7) == '1') {
					workInfo.setPv1WorkStatus("1");
				} else {
					workInfo.setPv1WorkStatus("0");
				}

				if (status.charAt(6) == '1') {
					workInfo.setPv2WorkStatus("1");
				} else {
					workInfo.setPv2WorkStatus("0");
				}

				// PV counts as lost only when both PV strings report 0.
				if (workInfo.getPv1WorkStatus().equals("0") && workInfo.getPv2WorkStatus().equals("0")) {
					workInfo.setPvLoss(true);
				} else {
					workInfo.setPvLoss(false);
				}

				String batteryStatus = "";
				// Bits 4 and 5 give the battery state. The pair 11 matches no branch and leaves an
				// empty status, which is not 00, so batLoss becomes false.
				if (status.charAt(4) == '0' && status.charAt(5) == '0') {// 电池状态
					batteryStatus = "00";
				} else if (status.charAt(4) == '0' && status.charAt(5) == '1') {
					batteryStatus = "01";
				} else if (status.charAt(4) == '1' && status.charAt(5) == '0') {
					batteryStatus = "10";
				}
				if (batteryStatus.equals("00")) {
					workInfo.setBatLoss(true);
				} else {
					workInfo.setBatLoss(false);
				}
				workInfo.setBatteryStatus(batteryStatus);

				String invDirection = "";
				// Bits 2 and 3 give the DC/AC direction code; the pair 11 again yields an empty
				// string.
				if (status.charAt(2) == '0' && status.charAt(3) == '0') {// DC/AC方向00:无关 01:正 10：负
					invDirection = "00";
				} else if (status.charAt(2) == '0' && status.charAt(3) == '1') {
					invDirection = "01";
				} else if (status.charAt(2) == '1' && status.charAt(3) == '0') {
					invDirection = "10";
				}
				workInfo.setInvDirection(invDirection);

				String lineDirection = "";
				// Bits 0 and 1, the highest bits of the padded word, give the line direction, and
				// only 00 marks the line as lost.
				if (status.charAt(0) == '0' && status.charAt(1) == '0') {// line方向00:无关 01:正 10：负
					lineDirection = "00";
				} else if (status.charAt(0) == '0' && status.charAt(1) == '1') {
					lineDirection = "01";
				} else if (status.charAt(0) == '1' && status.charAt(1) == '0') {
					lineDirection = "10";
				}
				if (lineDirection.equals("00")) {
					workInfo.setLineLoss(true);
				} else {
					workInfo.setLineLoss(false);
				}
				workInfo.setLineDirection(lineDirection);
			}

			// 机器状态
			String qmodStrs = handler.get(".1.2.4.1").toString();
			String workMode = "Standby";
			// The fault flag is cleared on each poll and set again only by mode code 4 on machine
			// types other than 00.
			workInfo.setFault(false);
			String modeType = getProtocol().getmachineType();
			if(modeType.equals("00")){
				if (qmodStrs.equals("0")) {
					workMode = "Power On";
				} else if (qmodStrs.equals("1")) {
					workMode = "Standby";
				} else if (qmodStrs.equals("2")) {
					workMode = "Bypass";
				} else if (qmodStrs.equals("3")) {
					workMode = "Battery";
				} else if (qmodStrs.equals("4")) {
					workMode = "Fault";
				} else if (qmodStrs.equals("5")) {
					workMode = "Hybrid";
				} else if (qmodStrs.equals("6")) {
					workMode = "Charging";
				}
			}else{
				boolean hasLoad = workInfo.isHasLoad();
				boolean isLineLoss = workInfo.isLineLoss();
				boolean isPvLoss = workInfo.isPvLoss();
				if (qmodStrs.equals("0")) {
					workMode = "Power On";
				} else if (qmodStrs.equals("1")) {
					workMode = "Standby without charging";
				} else if (qmodStrs.equals("2")) {
					workMode = "Bypass without charging";
				} else if (qmodStrs.equals("3")) {
					workMode = "Inverter";
				} else if (qmodStrs.equals("4")) {
					workInfo.setFault(true);
					// Code 4 names a standby or bypass state chosen from the flags, and claims PV
					// charging only when PV is present and battery status is 01. Example: line
					// present, load on, PV present and battery 01 give Bypass with PV charging.
					if (isLineLoss == false){
						if(hasLoad){
							if (isPvLoss == false && workInfo.getBatteryStatus().equals("01")) {
								workMode = "Bypass with PV charging";
							}else{
								workMode = "Bypass without charging";
							}
						}else{
							if (isPvLoss == false && workInfo.getBatteryStatus().equals("01")) {
								workMode = "Standby with PV charging";
							}else{
								workMode = "Standby without charging";
							}
						}
					}else{
						if (isPvLoss == false && workInfo.getBatteryStatus().equals("01")) {
							workMode = "Standby with PV charging";
						}else{
							workMode = "Standby without charging";
						}
					}
				} else if (qmodStrs.equals("5")) {
					String inv = workInfo.getInvDirection();
					boolean load = workInfo.isHasLoad();
					String bat = workInfo.getBatteryStatus();
					String grid = workInfo.getLineDirection();
					if(inv.equals("00") && load ==true && bat.equals("01") && (grid.equals("01")) && isPvLoss==false){
						workMode = "Bypass with PV charging";
					}else if(inv.equals("01") && load ==true && bat.equals("01") && grid.equals("01")&&isPvLoss==true){
						workMode = "Bypass with AC charging";
					}else if(inv.equals("00") && load ==false && bat.equals("01") && isPvLoss==false ){
						workMode = "Standby with PV charging";
					}else if(inv.equals("01") && load ==false && bat.equals("01") && grid.equals("01")&&isPvLoss==true){
						workMode = "Standby with AC charging";
					}else if(inv.equals("00") && load ==true && !bat.equals("01") && grid.equals("01") && isPvLoss==true){
						workMode = "Bypass without charging";
					}else if(inv.equals("00") && load ==false && bat.equals("00")){
						workMode = "Standby without charging";
					}else{
						workMode = "Grid-tie with backup";
					}
				} else if (qmodStrs.equals("6")) {
					// Code 6 picks bypass only when the line is present, battery status is 01 and
					// load is on; otherwise it picks standby.
					if (!isLineLoss && workInfo.getBatteryStatus().equals("01") && hasLoad) {
						workMode = "Bypass with PV charging";
					} else {
						workMode = "Standby with PV charging";
					}
				}
			}
			workInfo.setWorkMode(workMode);
			//BatTptCompensate
			double batTptCompensate = StrConvert.toDouble(handler.get(".1.2.14.73").toString())/10;
			if(batTptCompensate > 0) {
				workInfo.setShowBatTptCompensate(true);
			}else {
				workInfo.setShowBatTptCompensate(false);
			}

			// 查询能力
			queryCapability();
			// 查询配置
			queryConfigData();
			return true;
		} catch (Exception e) {
			// Any parse or SNMP failure clears the partly filled workInfo and counts a reconnect.
			e.printStackTrace();
			workInfo.clear();
			reconnectTimes++;
			return false;
		}
	}

	/**
	 * 查询设备运行状态
	 */
	@Override
	public boolean pollQueryStatus() {
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		String id = "";
		try {
			// The device ID gains a P prefix before comparison, so 17 becomes P17. A mismatch
			// closes this processor and ends the poll, while a reply of -1 or a failed read skips
			// the check.
			id = handler.get(".1.2.1.2").toString();
			if (!id.equals("-1")) {
				String pid = new String(id);
				pid = "P" + pid;
				if (!pid.equals(getProtocol().getProtocolID())) {
					// 协议ID已被修改
					System.out.println("pollQueryStatus--close");
					GlobalProcessors.logger.info("pollQueryStatus close");
					close();
					return false;
				}
			}
		} catch (Exception e) {
		}

		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
		try {
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(getCurrentTime().getTime());
			}
			// Self-test results are fetched only when the parent flags a pending request;
			// querySelfTestResult does nothing for this device.
			if (isStartQuerySelfTestResult()) {
				querySelfTestResult();
			}

			// If the bean holds no device time, machineTime stays at the present moment, so the
			// drift is near zero and no warning is raised. Example: a setting of 5 minutes allows
			// 300,000 ms of difference.
			Calendar machineTime = Calendar.getInstance();
			if (workInfo.getCurrentTime() != null) {
				machineTime.setTime(workInfo.getCurrentTime());
			}
			Calendar serverTime = Calendar.getInstance(usLocale);
			// The warning fires when the machine and server clocks differ by more than the
			// configured number of minutes. It fires at most once every 6 hours (21,600,000 ms).
			// lastTimeDiffWarning starts at 0, so the first mismatch fires at once.
			if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > (GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000) && ((System.currentTimeMillis() - lastTimeDiffWarning) > (6 * 60 * 60 * 1000))) {
				// 需要报警3003,6小时记录一次
				EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "3003", false);
				// The warning is both logged as event 3003 and added to the bean, stamped with the
				// device time formatted as a fault time.
				String warningtime = DateUtils.getFaulttime(workInfo.getCurrentTime());
				workInfo.addWarning("3003", warningtime);
				lastTimeDiffWarning = System.currentTimeMillis();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 解析trap包
	 * 
	 * @param String
	 *            trapid_hex
	 */
	@Override
	public void processTrap(String trapid_hex) {
		// The first character of trapid_hex selects the trap kind and the rest is its payload, so
		// the string must be non-empty. Fault payloads are parsed as an integer and handled on a
		// new thread, so this call returns at once; other leading characters are ignored.
		System.out.println("trapid_hex=" + trapid_hex);
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return;
		}
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
		workInfo.setProdid(_protocol.getProtocolID());
		workInfo.setSerialno(getProtocol().getSerialNo());
		// 0 为warn
		if (trapid_hex.charAt(0) == '0') {
			String warningtrap = trapid_hex.substring(1);
			parsingWarntrap(workInfo, warningtrap);
		}
		// 1 为故障
		else if (trapid_hex.charAt(0) == '1') {
			String faulttrap = trapid_hex.substring(1);
			int trapid = StrConvert.toInteger(faulttrap);
			// firstquery is false here, so faults found through this trap mark the work status as
			// fault.
			new ParsingFaulttrap(handler, getProtocol().getSerialNo(), workInfo, trapid, false).start();
		}
		// 2 为正常
		else if (trapid_hex.charAt(0) == '2') {
		}
	}

	/**
	 * Decodes a hex warning payload into a 32-character string of 0 and 1, where character i
	 * reflects getBit(i) of a 128-bit vector. The work status is reset to natural before
	 * setWarningStatus applies the string, and the flags below are derived from the same
	 * characters.
	 */
	private void parsingWarntrap(WorkInfo workInfo, String trapid_hex) {
		byte[] bytes = VolStr.hexStringToBytes(trapid_hex);
		BitVector warnStatus = new BitVector(128);
		warnStatus.toggleAccess(true);
		warnStatus.setBytes(bytes);
		String newWarnStatus = "";
		for (int item = 0; item < 32; item++) {
			if (warnStatus.getBit(item)) {
				newWarnStatus += "1";
			} else {
				newWarnStatus += "0";
			}
		}
		workInfo.setWorkStatus("natural");
		setWarningStatus(newWarnStatus, workInfo, _protocol.getProtocolID()); // 获取当前告警信息
		// 判断lineLoss状态
		if (newWarnStatus.charAt(9) == '1' || newWarnStatus.charAt(10) == '1' || newWarnStatus.charAt(11) == '1' || newWarnStatus.charAt(12) == '1' || newWarnStatus.charAt(13) == '1') {
			workInfo.setLineLoss(true);
		} else {
			workInfo.setLineLoss(false);
		}
		// 判断batLoss状态
		if (newWarnStatus.charAt(6) == '1') {
			workInfo.setBatLoss(true);
		} else {
			workInfo.setBatLoss(false);
		}
		// 判断是否显示load灯
		if (newWarnStatus.charAt(19) == '1') {
			workInfo.setOverLoad(true);
		} else {
			workInfo.setOverLoad(false);
		}

	}

	/**
	 * 查询有关固件版本信息
	 * 
	 * @return fwVersion float
	 */
	@Override
	public float getFWVersion() {
		// Reads the version fresh on each call through queryFWVersion.
		return queryFWVersion();
	}

	/**
	 * 获取机器的能力，如是否支持转换，即插即用
	 * 
	 */
	@Override
	public boolean queryCapability() {
		// Each flag is true only for the exact reply 1; any other reply, including 0, gives false.
		// A failed read returns false but leaves the flags already set in place.
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		Capability capability = (Capability) getBeanBag().getBean("capability");
		try {
			String flagA = handler.get(".1.2.14.19").toString();
			capability.setCapableA(flagA.equals("1"));
			String flagB = handler.get(".1.2.14.20").toString();
			capability.setCapableB(flagB.equals("1"));
			String flagC = handler.get(".1.2.14.62").toString();
			capability.setCapableC(flagC.equals("1"));
			String flagD = handler.get(".1.2.14.55").toString();
			capability.setGntm(flagD.equals("1"));
			String flagE = handler.get(".1.2.14.63").toString();
			capability.setCapableE(flagE.equals("1"));
			String parallelOutput = handler.get(".1.2.14.80").toString();
			capability.setParallelOutput(parallelOutput.equals("1"));

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 获取机器配置信息
	 * 
	 */
	@Override
	public boolean queryConfigData() {

		// Reads ranges and current settings into configData in one pass. A failure at any read
		// returns false, and the setters that ran before it stay applied.
		try {
			configData = (ConfigData) getBeanBag().getBean("configData");
			SNMPHandler handler = getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}

			configData.setModelID(handler.get(".1.2.1.9").toString());
			// 最大AC OUTPUT设置
			double maxGridOutputHighV = StrConvert.toDouble(handler.get(".1.2.9.60").toString()) / DOUBLE_TEN;
			double minGridOutputHighV = StrConvert.toDouble(handler.get(".1.2.9.61").toString()) / DOUBLE_TEN;
			double maxGridOutputLowV = StrConvert.toDouble(handler.get(".1.2.9.62").toString()) / DOUBLE_TEN;
			double minGridOutputLowV = StrConvert.toDouble(handler.get(".1.2.9.63").toString()) / DOUBLE_TEN;

			configData.setMaxAcOutputHighV(maxGridOutputHighV);
			configData.setMinAcOutputHighV(minGridOutputHighV);
			configData.setMaxAcOutputLowV(maxGridOutputLowV);
			configData.setMinAcOutputLowV(minGridOutputLowV);
			// 最大Grid设置
			configData.setMaxGridHighV(maxGridOutputHighV);
			configData.setMinGridHighV(minGridOutputHighV);
			configData.setMaxGridLowV(maxGridOutputLowV);
			configData.setMinGridLowV(minGridOutputLowV);

			double maxGridOutputHighF = StrConvert.toDouble(handler.get(".1.2.9.64").toString()) / DOUBLE_TEN;
			double minGridOutputHighF = StrConvert.toDouble(handler.get(".1.2.9.65").toString()) / DOUBLE_TEN;
			double maxGridOutputLowF = StrConvert.toDouble(handler.get(".1.2.9.66").toString()) / DOUBLE_TEN;
			double minGridOutputLowF = StrConvert.toDouble(handler.get(".1.2.9.67").toString()) / DOUBLE_TEN;
			configData.setMaxAcOutputHighF(maxGridOutputHighF);
			configData.setMinAcOutputHighF(minGridOutputHighF);
			configData.setMaxAcOutputLowF(maxGridOutputLowF);
			configData.setMinAcOutputLowF(minGridOutputLowF);
			// 最大Grid设置
			configData.setMaxGridHighF(maxGridOutputHighF);
			configData.setMinGridHighF(minGridOutputHighF);
			configData.setMaxGridLowF(maxGridOutputLowF);
			configData.setMinGridLowF(minGridOutputLowF);

			// 最大等待时间
			int maxWaittime = StrConvert.toInteger(handler.get(".1.2.9.30").toString());
			int minWaittime = StrConvert.toInteger(handler.get(".1.2.9.31").toString());
			configData.setMaxGridWaitTime(maxWaittime);
			configData.setMinGridWaitTime(minWaittime);
			// Pv 最大最小Mppt电压
			int maxPvInputHighV = StrConvert.toInteger(handler.get(".1.2.9.36").toString()) / 10;
			int minPvInputHighV = StrConvert.toInteger(handler.get(".1.2.9.37").toString()) / 10;
			int maxPvInputLowV = StrConvert.toInteger(handler.get(".1.2.9.38").toString()) / 10;
			int minPvInputLowV = StrConvert.toInteger(handler.get(".1.2.9.39").toString()) / 10;

			int maxMpptHighV = StrConvert.toInteger(handler.get(".1.2.9.40").toString()) / 10;
			int minMpptHighV = StrConvert.toInteger(handler.get(".1.2.9.41").toString()) / 10;
			int maxMpptLowV = StrConvert.toInteger(handler.get(".1.2.9.42").toString()) / 10;
			int minMpptLowV = StrConvert.toInteger(handler.get(".1.2.9.43").toString()) / 10;

			double maxMaxChargingV = StrConvert.toDouble(handler.get(".1.2.9.32").toString()) / DOUBLE_TEN;
			double minMaxChargingV = StrConvert.toDouble(handler.get(".1.2.9.33").toString()) / DOUBLE_TEN;

			double maxMaxChargingCurrent = StrConvert.toDouble(handler.get(".1.2.9.34").toString()) / DOUBLE_TEN;
			double minMaxChargingCurrent = StrConvert.toDouble(handler.get(".1.2.9.35").toString()) / DOUBLE_TEN;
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
			// The floating voltage range reuses the maximum charging voltage range; its minimum is
			// overwritten later from the recovery voltages.
			configData.setMaxFloatingVoltage(maxMaxChargingV);
			configData.setMinFloatingVoltage(minMaxChargingV);
			// The cutoff range is fixed here and is set again to 42.0–51.0 further down.
			configData.setMaxCutoffVoltage(51);
			configData.setMinCutoffVoltage(42);
			// AC Output设置 .1.2.14
			configData.setGridHighV(StrConvert.toInteger(handler.get(".1.2.14.1").toString()) / 10.0);
			configData.setGridLowV(StrConvert.toDouble(handler.get(".1.2.14.2").toString()) / 10.0);
			configData.setGridHighF(StrConvert.toDouble(handler.get(".1.2.14.3").toString()) / 10.0);
			configData.setGridLowF(StrConvert.toDouble(handler.get(".1.2.14.4").toString()) / 10.0);

			// Floating voltage must be stored before the recovery-voltage maxima below, which copy
			// it.
			configData.setFloatingVoltage(StrConvert.toDouble(handler.get(".1.2.14.64").toString()) / 10.0);
			configData.setMaxChargingCurrent(StrConvert.toDouble(handler.get(".1.2.14.34").toString()) / 10.0);
			configData.setMaxChargingVoltage(StrConvert.toDouble(handler.get(".1.2.14.33").toString()) / 10.0);
			configData.setLiFloatChargingCurrent(StrConvert.toDouble(handler.get(".1.2.14.47").toString()) / 10.0);
			configData.setMaxLiFloatChargingCurrent(50.0);
			configData.setMinLiFloatChargingCurrent(0.0);
			configData.setLiRemainingTime(StrConvert.toInteger(handler.get(".1.2.14.48").toString()));
			configData.setMaxLiRemainingTime(999.0);
			configData.setMinLiRemainingTime(0.0);
			configData.setLiRecoverVoltage(StrConvert.toDouble(handler.get(".1.2.14.65").toString()) / 10);
			configData.setMaxLiRecoverVoltage(60.0);
			configData.setMinLiRecoverVoltage(40.0);
			configData.setCutoffVoltageGridLoss(StrConvert.toDouble(handler.get(".1.2.14.66").toString()) / 10);
			configData.setMinCutoffVoltageGridLoss(40.0);
			configData.setMaxCutoffVoltageGridLoss(51.0);
			configData.setRecoverVoltageGridLoss((StrConvert.toDouble(handler.get(".1.2.14.67").toString())) / 10);
			// Recovery ranges are tied to the current settings: the minimum is the cutoff voltage
			// and the maximum is the floating voltage, so the reads of those values must come
			// first.
			configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
			configData.setMaxRecoverVoltageGirdLoss(configData.getFloatingVoltage());
			configData.setCutoffVoltage(StrConvert.toDouble(handler.get(".1.2.14.68").toString()) / 10);
			configData.setMinCutoffVoltage(42.0);
			configData.setMaxCutoffVoltage(51.0);
			configData.setRecoverVoltage(StrConvert.toDouble(handler.get(".1.2.14.69").toString()) / 10);
			configData.setMinRecoverVoltage(configData.getCutoffVoltage());
			configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
			int batteryType = StrConvert.toInteger(handler.get(".1.2.14.70").toString());
			// Battery type 1 sets the LiFe flag; any other code gives false.
			configData.setLiFeBattery(batteryType == 1);
			// 市电充电电流限制
			configData.setCheck_acChargeLimit(StrConvert.toInteger(handler.get(".1.2.14.59").toString()));
			double acChargeLimitVol = StrConvert.toDouble(handler.get(".1.2.14.60").toString()) / 10;
			configData.setAcChargeLimitVol(acChargeLimitVol);
			// Bat Compensate Voltage
			double batTptCompensate = StrConvert.toDouble(handler.get(".1.2.14.73").toString()) / 10.0;
			configData.setBatTptCompensate(batTptCompensate);
			configData.setMinBatTptCompensate(0);
			configData.setMaxBatTptCompensate(10);
			// ac Charging Current
			configData.setMaxAcChargingCurrent(StrConvert.toDouble(handler.get(".1.2.14.74").toString()) / 10.0);
			configData.setMinMaxAcChargingCurrent(configData.getMinMaxChargingCurrent());
			configData.setMaxMaxAcChargingCurrent(configData.getMaxMaxChargingCurrent());
			
			// Integer division again: raw 1505 gives 150.
			configData.setBatDischargeMaxCurrentInHybridMode(StrConvert.toInteger(handler.get(".1.2.14.78").toString()) / 10);
			configData.setMinBatDischargeMaxCurrentInHybridMode(10);
			configData.setMaxBatDischargeMaxCurrentInHybridMode(300);
			configData.setAcOutputHighV(StrConvert.toInteger(handler.get(".1.2.14.1").toString()) / 10.0);
			configData.setAcOutputLowV(StrConvert.toDouble(handler.get(".1.2.14.2").toString()) / 10.0);
			configData.setAcOutputHighF(StrConvert.toDouble(handler.get(".1.2.14.3").toString()) / 10.0);
			configData.setAcOutputLowF(StrConvert.toDouble(handler.get(".1.2.14.4").toString()) / 10.0);
			
			configData.setGridWaitTime(StrConvert.toInteger(handler.get(".1.2.14.18").toString()));

			configData.setGridAvgHighV(StrConvert.toInteger(handler.get(".1.2.14.15").toString()) / 10);
			configData.setMaxGridAvgHighV(265);
			configData.setMinGridAvgHighV(235);
			// The maximum output power range uses the rated VA unscaled, with 0 as its lower
			// bound.
			configData.setMaxMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.2.2").toString()));
			configData.setMinMaxOutputPower(0);
			configData.setPvInputHighV(StrConvert.toInteger(handler.get(".1.2.14.8").toString()) / 10);
			configData.setPvInputLowV(StrConvert.toInteger(handler.get(".1.2.14.9").toString()) / 10);

			// LCD sleep time is kept as a two-character string: a reply of 5 becomes 05, and
			// longer replies are left unchanged.
			String LCDtime = "";
			LCDtime = LCDtime + handler.get(".1.2.14.10").toString();
			if (LCDtime.length() < 2) {
				LCDtime = "0" + LCDtime;
			}
			configData.setLcdSleepTime(LCDtime);
			configData.setMpptHighV(StrConvert.toInteger(handler.get(".1.2.14.6").toString()) / 10);
			configData.setMpptLowV(StrConvert.toInteger(handler.get(".1.2.14.7").toString()) / 10);
			double gridRatingVoltage = StrConvert.toDouble(handler.get(".1.2.2.3").toString()) / DOUBLE_TEN;
			double gridRatingFrequency = StrConvert.toDouble(handler.get(".1.2.2.4").toString()) / DOUBLE_TEN;
			configData.setNominalVoltage(gridRatingVoltage);
			configData.setNominalFrequency(gridRatingFrequency);
			// PVN number
			configData.setPvnNumber(StrConvert.toInteger(handler.get(".1.2.6.1").toString()) / INT_TEN);

			int maxfeedgrid = StrConvert.toInteger(handler.get(".1.2.14.50").toString());
			configData.setPowerFeedGrid(maxfeedgrid);
			configData.setMinPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.9.69").toString()));
			configData.setMaxPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.9.68").toString()));

			// Model 151 forces plan 02. Model 150 swaps 00 and 01 and leaves any other plan unset,
			// and other models copy the reply; model 150 with plan 00 therefore stores 01.
			int modeid = StrConvert.toInteger(handler.get(".1.2.1.9").toString());
			String planid = handler.get(".1.2.14.51").toString();
			if (modeid == 151) {
				configData.setPlanID("02");
			} else {
				if (modeid == 150) {
					if (planid.equals("00")) {
						configData.setPlanID("01");
					} else if (planid.equals("01")) {
						configData.setPlanID("00");
					}
				} else {
					configData.setPlanID(planid);
				}
			}

			configData.setCheck_charge(StrConvert.toInteger(handler.get(".1.2.14.36").toString()));
			configData.setCheck_acCharge(StrConvert.toInteger(handler.get(".1.2.14.37").toString()));
			configData.setCheck_pvFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.38").toString()));
			configData.setCheck_batDisPvOn(StrConvert.toInteger(handler.get(".1.2.14.39").toString()));
			configData.setCheck_batDisPvLoss(StrConvert.toInteger(handler.get(".1.2.14.40").toString()));
			configData.setCheck_batFeedPvOn(StrConvert.toInteger(handler.get(".1.2.14.41").toString()));
			configData.setCheck_batFeedPvLoss(StrConvert.toInteger(handler.get(".1.2.14.42").toString()));
			// 时间
			String acChargeTime = handler.get(".1.2.14.53").toString();
			// Charge windows are four-character start and end times packed 8 characters per
			// window. A 16-character reply gives two windows and acctParams 4, while an
			// 8-character reply throws on the second substring, which is swallowed and leaves
			// acctParams at 2. A 12-character reply stores start2 but not end2.
			if (!"".equals(acChargeTime) && !acChargeTime.equals("(NAK") && acChargeTime.length() >= 8) {
				configData.setAcChargeStartTime(acChargeTime.substring(0, 4));
				configData.setAcChargeEndTime(acChargeTime.substring(4, 8));
				configData.setAcctParams(2);
				try {
					configData.setAcChargeStartTime2(acChargeTime.substring(8, 12));
					configData.setAcChargeEndTime2(acChargeTime.substring(12, 16));
					configData.setAcctParams(4);
				} catch (Exception e) {
				}
			}

			String acoutputTime = handler.get(".1.2.14.52").toString();
			// The output window uses only the first 8 characters; empty, shorter or (NAK replies
			// leave the previous window in place.
			if (!"".equals(acoutputTime) && !acoutputTime.equals("(NAK") && acoutputTime.length() >= 8) {
				configData.setAcOutputStartTime(acoutputTime.substring(0, 4));
				configData.setAcOutputEndTime(acoutputTime.substring(4, 8));
			}

			// min浮充电压根据市电失效后恢复，市电恢复 和锂电恢复电压可配，设房置min数为上述三个的最大值
			configData.setMinFloatingVoltage(Math.max(Math.max(configData.getRecoverVoltage(), configData.getRecoverVoltageGridLoss()), configData.getLiRecoverVoltage()));
			int fppf = StrConvert.toInteger(handler.get(".1.2.14.79").toString());
			// Values over 100 encode a negative factor, so 195 becomes -0.95, while 90 stays
			// positive as 0.90.
			if (fppf > 100) {
				fppf -= 100;
				configData.setFeedingPowerFactor(-fppf / 100.0);
			} else {
				configData.setFeedingPowerFactor(fppf / 100.0);
			}
			configData.setMinFeedingPowerFactor(-0.99);
			configData.setMaxFeedingPowerFactor(1.0);

			String feedingGridDerection = handler.get(".1.2.14.76").toString();// 并网功率偏差方向
																				// 0表示负偏差，1表示正偏差
			String feedingGridCalibrationPower = handler.get(".1.2.14.77").toString();// 并网功率偏差
			// Direction 0 negates the offset and 1 keeps it, so direction 0 with 250 gives -250;
			// any other direction leaves the previous deviation.
			if (feedingGridDerection.equals("0")) {
				configData.setGridPowerDeviation(-StrConvert.toInteger(feedingGridCalibrationPower));
			} else if (feedingGridDerection.equals("1")) {
				configData.setGridPowerDeviation(StrConvert.toInteger(feedingGridCalibrationPower));
			}
			configData.setMinGridPowerDeviation(-1000);
			configData.setMaxGridPowerDeviation(1000);

			// getInt reads these offsets directly as integers, without the string conversion used
			// elsewhere.
			configData.setFeedingGridCalibrationPowerR(handler.getInt(".1.2.14.81"));
			configData.setMinFeedingGridCalibrationPowerR(-1000);
			configData.setMaxFeedingGridCalibrationPowerR(1000);
			configData.setFeedingGridCalibrationPowerS(handler.getInt(".1.2.14.82"));
			configData.setMinFeedingGridCalibrationPowerS(-1000);
			configData.setMaxFeedingGridCalibrationPowerS(1000);
			configData.setFeedingGridCalibrationPowerT(handler.getInt(".1.2.14.83"));
			configData.setMinFeedingGridCalibrationPowerT(-1000);
			configData.setMaxFeedingGridCalibrationPowerT(1000);
			String enabledAAPF = handler.get(".1.2.14.75").toString();// 0 Disable 1 Enable
			configData.setEnabledAAPF(enabledAAPF.equals("1"));
			int startPowerPercentage = StrConvert.toInteger(handler.get(".1.2.14.84").toString());
			configData.setStartPowerPercentage(startPowerPercentage);
			configData.setMinStartPowerPercentage(10);
			configData.setMaxStartPowerPercentage(90);

			double minmumPFValue = StrConvert.toDouble((handler.get(".1.2.14.85").toString()));
			// Only values of 190 and above are handled, and they map to a negative minimum: 195
			// gives (195-100)/100 = 0.95, stored as -0.95. Lower replies leave the previous
			// minimum and its range untouched.
			if (minmumPFValue >= 190) {
				minmumPFValue = (minmumPFValue - 100.0) / 100;
				configData.setMinmumPFValue(-minmumPFValue);
				configData.setMinMinmumPFValue(-0.99);
				configData.setMaxMinmumPFValue(-0.9);
			}

			String enabledEPS = handler.get(".1.2.14.86").toString();// 0 Disable 1 Enable
			configData.setEnabledEPS(enabledEPS.equals("1"));
			double batCutOffMainOutputVol = StrConvert.toDouble(handler.get(".1.2.14.87").toString())/10.0;
			configData.setBatCutOffMainOutputVol(batCutOffMainOutputVol);
			configData.setMinBatCutOffMainOutputVol(40.0);
			configData.setMaxBatCutOffMainOutputVol(60.0);
			double batReConnectedMainOutputVol = StrConvert.toDouble(handler.get(".1.2.14.88").toString())/10.0;
			configData.setBatReConnectedMainOutputVol(batReConnectedMainOutputVol);
			configData.setMinBatReConnectedMainOutputVol(40.0);
			configData.setMaxBatReConnectedMainOutputVol(60.0);
			//增加机器时间
			String dateTime = handler.get(".1.2.12.1").toString();
			// Device time is expected as a date and a time separated by a space. Without a space,
			// arr[1] throws and the call returns false, though every setting above is already
			// stored.
			String[] arr = dateTime.split(" ");
			String machineDate = arr[0];
			String machineTime = arr[1];
			configData.setMachineDate(machineDate);
			configData.setMachineTime(machineTime);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 查询电源默认设置信息
	 * 
	 * @return DefaultData defaultData
	 */
	@Override
	public boolean queryDefaultData() {
		// Reads factory default limits into defaultData. Values are in tenths: double division
		// keeps the decimal, while INT_TEN division drops it, so raw 2645 gives 264 for the
		// average grid voltage.
		DefaultData defaultData = (DefaultData) getBeanBag().getBean("defaultData");
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		try {
			double acInputHighestV = StrConvert.toDouble(handler.get(".1.2.9.5").toString());
			double acInputLowestV = StrConvert.toDouble(handler.get(".1.2.9.6").toString());
			double acInputHightestF = StrConvert.toDouble(handler.get(".1.2.9.7").toString());
			double acInputLowestF = StrConvert.toDouble(handler.get(".1.2.9.8").toString());
			int solarMpptInputHighV = StrConvert.toInteger(handler.get(".1.2.9.11").toString());
			int solarMpptInputLowV = StrConvert.toInteger(handler.get(".1.2.9.12").toString());
			int solarInputHighestV = StrConvert.toInteger(handler.get(".1.2.9.9").toString());
			int solarInputLowestV = StrConvert.toInteger(handler.get(".1.2.9.10").toString());
			int acInputLTHighestAvgV = StrConvert.toInteger(handler.get(".1.2.9.14").toString());
			double batteryMaxinumChargeCurrent = StrConvert.toDouble(handler.get(".1.2.9.20").toString());
			double batteryConstantChargeVoltage = StrConvert.toDouble(handler.get(".1.2.9.19").toString());
			double batteryFloatChargeVoltage = StrConvert.toDouble(handler.get(".1.2.9.48").toString());
			defaultData.setHighGridV(acInputHighestV / DOUBLE_TEN);
			defaultData.setLowGridV(acInputLowestV / DOUBLE_TEN);
			defaultData.setHighGridF(acInputHightestF / DOUBLE_TEN);
			defaultData.setLowGridF(acInputLowestF / DOUBLE_TEN);
			defaultData.setGridAvgHighV(acInputLTHighestAvgV / INT_TEN);
			defaultData.setPvInputHighV(solarInputHighestV / INT_TEN);
			defaultData.setPvInputLowV(solarInputLowestV / INT_TEN);
			defaultData.setMppHighV(solarMpptInputHighV / INT_TEN);
			defaultData.setMppLowV(solarMpptInputLowV / INT_TEN);
			defaultData.setMaxChargingCurrent(batteryMaxinumChargeCurrent / DOUBLE_TEN);
			defaultData.setFloatingVoltage(batteryFloatChargeVoltage / DOUBLE_TEN);
			defaultData.setMaxChargingVoltage(batteryConstantChargeVoltage / DOUBLE_TEN);
			String lcd = handler.get(".1.2.9.15").toString();
			// The LCD default is a count of 30-second steps, so 2 gives 60 seconds; an unparsable
			// reply falls back to 60.
			int lcdSeconds=60;
			try {
				lcdSeconds = Integer.parseInt(lcd)*30;
			} catch (Exception e) {
				System.err.println(e.getMessage());
				lcdSeconds = 60;
			}
			defaultData.setLcdSleepTime(lcdSeconds+"");
			double batteryUnderVoltage = StrConvert.toDouble(handler.get(".1.2.9.53").toString());
			double batteryUnderBackVoltage = StrConvert.toDouble(handler.get(".1.2.9.54").toString());
			double batteryWeakVoltage = StrConvert.toDouble(handler.get(".1.2.9.55").toString());
			double batteryWeakBackVoltage = StrConvert.toDouble(handler.get(".1.2.9.56").toString());
			defaultData.setCutoffVoltage(batteryUnderVoltage / DOUBLE_TEN);
			defaultData.setCutoffBackVoltage(batteryUnderBackVoltage / DOUBLE_TEN);
			defaultData.setBatteryWeakVoltage(batteryWeakVoltage / DOUBLE_TEN);
			defaultData.setBatteryWeakBackVoltage(batteryWeakBackVoltage / DOUBLE_TEN);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 查询机器当前时间 MM/dd/yyyy HH:mm:ss
	 * 
	 * @return Calendar
	 */
	@Override
	public Calendar queryCurrentTime() {
		// Returns null when the read fails or the reply does not parse. The same OID is split on a
		// space in queryConfigData.
		String timeStr = "";
		Calendar calendar = null;
		try {
			timeStr = timeStr + getHandler().get(".1.2.12.1").toString();
			Date date = DateUtils.parseDate(timeStr, "MM/dd/yyyy HH:mm:ss");
			if (date != null) {
				calendar = Calendar.getInstance();
				calendar.setTime(date);
			}
		} catch (Exception e) {
		}
		return calendar;
	}

	@Override
	public void queryEnergyBeginDate() {
		// Only a reply whose trimmed length is 10 is parsed as yyyyMMddHH. A failed read leaves
		// the empty string, and enerystarttime then keeps its earlier value.
		String dateStr = "";
		try {
			dateStr = dateStr + getHandler().get(".1.2.7.1").toString();
		} catch (Exception e) {
		}
		if (dateStr.trim().length() == 10) {
			Date date = DateUtils.parseDate(dateStr, "yyyyMMddHH");
			if (date != null) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
			}
		}
	}

	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		// The lock keeps overlapping hour requests from mixing replies on the shared request and
		// result OIDs. The request key is the day as yyyyMMdd plus a two-digit hour, so hour 9
		// appends 09.
		synchronized (query_hour) {
			double value = 0;
			String date = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");
			date = date + String.format("%02d", hour);
			// Without a known energy start date, the processor's currenttime serves as the start.
			Calendar starttime = enerystarttime;
			if (starttime == null) {
				starttime = currenttime;
			}
			Calendar shtmp = DateUtils.getShortdate(starttime);
			Calendar shtran = DateUtils.getShortdate(trandate);
			// Days before the start return 0 without any SNMP traffic; on the start day, hours
			// before the start hour return 0 as well.
			if (shtran.before(shtmp)) {
				return 0;
			}
			if (shtran.equals(shtmp)) {
				int hourtmp = starttime.get(Calendar.HOUR_OF_DAY);
				if (hourtmp > hour) {
					return 0;
				}
			}
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				// Writes the request key and checks the returned state. States 13 and 10 abort
				// with an exception after a short pause, and -1 sends the all-f key, which has the
				// same 10-character length as the date key, before continuing.
				int result = getHandler().setReturnState(".1.2.7.2", date, 7);
				if (result == 13 || result == 10) {
					Thread.sleep(300);
					throw new Exception("query hour energy Error wrongValue or busy:" + trandate.get(Calendar.YEAR) + "/" + (trandate.get(Calendar.MONTH) + 1) + "/" + trandate.get(Calendar.DAY_OF_MONTH) + " " + hour);
				}
				if (result == -1) {
					getHandler().set(".1.2.7.2", "ffffffffff", 7);
				}
				// The request ID is formatted as four uppercase hex digits to match the reply
				// prefix, so 26 becomes 001A.
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.10").toString());
				energyID_str = energyID_str + String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					// Polls the result every 2 seconds. The reply is the ID and a hex value joined
					// by an underscore: a different ID ends polling with Integer.MAX_VALUE as the
					// value; otherwise the value is decoded and tested by energyqueryCompleted,
					// and on completion the all-f key is written. The seventh incomplete poll,
					// when count is 6, calls reset() and stops.
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException ex) {
						}
						String energystr = getHandler().get(".1.2.7.3").toString();
						String[] energyAndID = energystr.split("_");
						if (!energyAndID[0].equals(energyID_str)) {
							value = Integer.MAX_VALUE;
							break;
						} else {
							value = VolStr.hexStringToInteger(energyAndID[1]);
							completed = energyqueryCompleted(value);
							if (completed) {
								getHandler().set(".1.2.7.2", "ffffffffff", 7);
							}
						}
						if (!completed && count == 6) {
							this.reset();
							isReset = true;
							break;
						}
						count = count + 1;
					}
					// After a reset, the last decoded value is returned as a success; otherwise
					// energyquerySuccess decides whether another round runs. At most three rounds
					// run before the exception below.
					if (isReset) {
						querySuccess = true;
					} else {
						querySuccess = energyquerySuccess(value);
					}
					times++;
				} else {
					times++;
				}
			}
			if (!querySuccess) {
				throw new Exception("query hour energy Error:" + trandate.get(Calendar.YEAR) + "/" + (trandate.get(Calendar.MONTH) + 1) + "/" + trandate.get(Calendar.DAY_OF_MONTH) + " " + hour);
			}
			return value;
		}
	}

	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		// Same exchange as the hour query, with an 8-character yyyyMMdd key, the day result OID
		// and an 8-character all-f key; only the day is compared with the start date.
		synchronized (query_day) {
			double value = 0;
			String date = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");
			Calendar starttime = enerystarttime;
			if (starttime == null) {
				starttime = currenttime;
			}
			Calendar shtmp = DateUtils.getShortdate(starttime);
			Calendar shtran = DateUtils.getShortdate(trandate);

			if (shtran.before(shtmp)) {
				return 0;
			}
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.4", date, 7);
				if (result == 13 || result == 10) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
					throw new Exception("query hour energy Error wrongValue or busy");
				}
				if (result == -1) {
					getHandler().set(".1.2.7.4", "ffffffff", 7);
				}
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.11").toString());
				energyID_str = energyID_str + String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException ex) {
						}
						String energystr = getHandler().get(".1.2.7.5").toString();
						String[] energyAndID = energystr.split("_");
						if (!energyAndID[0].equals(energyID_str)) {
							value = Integer.MAX_VALUE;
							break;
						} else {
							value = VolStr.hexStringToInteger(energyAndID[1]);
							completed = energyqueryCompleted(value);
							if (completed) {
								getHandler().set(".1.2.7.4", "ffffffff", 7);
							}
						}
						if (!completed && count == 6) {
							this.reset();
							isReset = true;
							break;
						}
						count = count + 1;
					}
					if (isReset) {
						querySuccess = true;
					} else {
						querySuccess = energyquerySuccess(value);
					}
					times++;
				} else {
					times++;
				}
			}
			if (!querySuccess) {
				throw new Exception("query day energy Error:" + trandate.get(Calendar.YEAR) + "/" + (trandate.get(Calendar.MONTH) + 1) + "/" + trandate.get(Calendar.DAY_OF_MONTH));
			}
			return value;
		}
	}

	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		// Same exchange keyed by yyyyMM, so month 3 appends 03, with a 6-character all-f key.
		// Years before the start year, and months before the start month within it, return 0.
		synchronized (query_month) {
			double value = 0;
			Calendar starttime = enerystarttime;
			if (starttime == null) {
				starttime = currenttime;
			}
			int yearenergy = starttime.get(Calendar.YEAR);
			if (yearenergy > year) {
				return 0;
			}
			if (yearenergy == year) {
				int monthenergy = starttime.get(Calendar.MONTH) + 1;
				if (monthenergy > month) {
					return 0;
				}
			}
			String date = "";
			date = date + String.format("%04d", year);
			date = date + String.format("%02d", month);
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.6", date, 7);
				if (result == 13 || result == 10) {
					Thread.sleep(500);
					throw new Exception("query hour energy Error wrongValue or busy");
				}
				if (result == -1) {
					getHandler().set(".1.2.7.6", "ffffff", 7);
				}
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.11").toString());
				energyID_str = energyID_str + String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					// Like the hour and day queries, seven polls without completion trigger
					// reset(). Otherwise it ends when energyqueryCompleted is true or the reply ID
					// differs.
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException ex) {
						}
						String energystr = getHandler().get(".1.2.7.7").toString();
						String[] energyAndID = energystr.split("_");
						if (!energyAndID[0].equals(energyID_str)) {
							value = Integer.MAX_VALUE;
							break;
						} else {
							value = VolStr.hexStringToInteger(energyAndID[1]);
							completed = energyqueryCompleted(value);
							if (completed) {
								getHandler().set(".1.2.7.6", "ffffff", 7);
							}
						}
						if (!completed && count == 6) {
							this.reset();
							isReset = true;
							break;
						}
						count = count + 1;
					}
					if (isReset) {
						querySuccess = true;
					} else {
						querySuccess = energyquerySuccess(value);
					}
					times++;
				} else {
					times++;
				}
			}
			if (!querySuccess) {
				throw new Exception("query month energy Error:" + year + "/" + month);
			}
			return value;
		}
	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		// Same exchange keyed by the four-digit year with a 4-character all-f key; years before
		// the start year return 0.
		synchronized (query_year) {
			double value = 0;
			Calendar starttime = enerystarttime;
			if (starttime == null) {
				starttime = currenttime;
			}
			int yearenergy = starttime.get(Calendar.YEAR);
			if (yearenergy > year) {
				return 0;
			}
			String date = "";
			date = date + String.format("%04d", year);
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.8", date, 7);
				if (result == 13 || result == 10) {
					Thread.sleep(300);
					throw new Exception("query hour energy Error wrongValue or busy");
				}
				if (result == -1) {
					getHandler().set(".1.2.7.8", "ffff", 7);
				}
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.11").toString());
				energyID_str = energyID_str + String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					// Seven polls without completion trigger reset(). Otherwise it ends on
					// completion or an ID mismatch.
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException ex) {
						}
						String energystr = getHandler().get(".1.2.7.9").toString();
						String[] energyAndID = energystr.split("_");
						if (!energyAndID[0].equals(energyID_str)) {
							value = Integer.MAX_VALUE;
							break;
						} else {
							value = VolStr.hexStringToInteger(energyAndID[1]);
							completed = energyqueryCompleted(value);
							if (completed) {
								getHandler().set(".1.2.7.8", "ffff", 7);
							}
						}
						if (!completed && count == 6) {
							this.reset();
							isReset = true;
							break;
						}
						count = count + 1;
					}
					if (isReset) {
						querySuccess = true;
					} else {
						querySuccess = energyquerySuccess(value);
					}
					times++;
				} else {
					times++;
				}
			}
			if (!querySuccess) {
				throw new Exception("query year energy Error:" + year);
			}
			return value;
		}
	}

	/**
	 * 查询电源总发电量 ,暂没有实现
	 * 
	 * @return double
	 */
	@Override
	public double queryEnergyTotal() {
		return 0;
	}

	/**
	 * 获取固件版本
	 * 
	 * @return float
	 */
	@Override
	public float queryFWVersion() {
		// The version is the trimmed reply after its first 8 characters, parsed as a float. Any
		// failure keeps the previous _fwVersion, which is also returned when the handler is null.
		String qsvfw2tr = "";
		SNMPHandler handler = getHandler();
		if (handler != null) {
			try {
				qsvfw2tr = handler.get(".1.2.1.6").toString().trim().substring(8);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				this._fwVersion = Float.parseFloat(qsvfw2tr);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return this._fwVersion;
	}

	@Override
	public boolean queryMachineInfo() {
		// Fills machineInfo with firmware, ratings, topology and grid limits, syncs the MPPT
		// count, and finally records the energy start date with the web service. It returns true
		// only when that last step succeeds.
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean("machineInfo");
		try {
			// The main and slave firmware strings drop fixed prefixes of 7 and 8 characters; a
			// shorter reply throws and fails the whole call.
			machineinfo.setMainFirmwareVersion(handler.get(".1.2.1.5").toString().substring(7));
			machineinfo.setSlaveFirmwareVersion(handler.get(".1.2.1.6").toString().substring(8));
			// 输出容量设置
			double outputRateVA = StrConvert.toDouble(handler.get(".1.2.2.2").toString());
			machineinfo.setOutputRateVA(outputRateVA);
			double factor = StrConvert.toDouble(handler.get(".1.2.2.1").toString());
			machineinfo.setOutputPowerFactor(factor);
			// 输入/输出相数
			String acInputPhaseNumber = handler.get(".1.2.4.5").toString();
			String acOutputPhaseNumber = handler.get(".1.2.5.1").toString();
			machineinfo.setIoPhase(acInputPhaseNumber + "/" + acOutputPhaseNumber);
			// 额定输出电压
			double nominalOutputVoltage = StrConvert.toDouble(handler.get(".1.2.2.8").toString());
			machineinfo.setNominalAcOutputVoltage(nominalOutputVoltage / DOUBLE_TEN);

			double nominalInputVoltage = StrConvert.toDouble(handler.get(".1.2.2.3").toString());
			machineinfo.setNominalGridVoltage(nominalInputVoltage / DOUBLE_TEN);
			//电池节数
			machineinfo.setBatteryPieceNumber(StrConvert.toInteger(handler.get(".1.2.3.14").toString()));
			// The standard battery voltage is the piece count times the per-unit reading in
			// tenths: 4 pieces with raw 120 give 4 × 12.0 = 48.0 V.
			double perUnit =StrConvert.toDouble(handler.get(".1.2.3.17").toString())/ 10;
			machineinfo.setBatteryStandVoltage(machineinfo.getBatteryPieceNumber()*perUnit);
			double acInputRatingVoltage = StrConvert.toDouble(handler.get(".1.2.2.3").toString());
			machineinfo.setGridRatingVoltage(acInputRatingVoltage / DOUBLE_TEN);
			// 输入频率
			double acInputRatingFrequency = StrConvert.toDouble(handler.get(".1.2.2.4").toString());
			machineinfo.setGridRatingFrequency(acInputRatingFrequency / DOUBLE_TEN);

			double acInputRatingCurrent = StrConvert.toDouble(handler.get(".1.2.2.5").toString());
			machineinfo.setGridRatingCurrent(acInputRatingCurrent / DOUBLE_TEN);
			// 输出电压
			double acOutputRatingVoltage = StrConvert.toDouble(handler.get(".1.2.2.8").toString());
			machineinfo.setAcOutputRatingVoltage(acOutputRatingVoltage / DOUBLE_TEN);

			double acOutputRatingCurrent = StrConvert.toDouble(handler.get(".1.2.2.9").toString());
			machineinfo.setAcOutputRatingCurrent(acOutputRatingCurrent / DOUBLE_TEN);
			// MPPT ratingCurrent
			double perMPPTRatingCurrent = StrConvert.toDouble(handler.get(".1.2.2.6").toString());
			machineinfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent / DOUBLE_TEN);
			double batteryRatingVoltage = StrConvert.toDouble(handler.get(".1.2.2.10").toString());
			machineinfo.setBatteryRatingVoltage(batteryRatingVoltage / DOUBLE_TEN);
			int mpptTrackNumber = StrConvert.toInteger(handler.get(".1.2.6.1").toString());
			machineinfo.setMpptTrackNumber(mpptTrackNumber);
			// A changed MPPT count is written through BaseDao and copied into the cached protocol,
			// and SystemEnv.refreshProtocolInfo is stamped with the current milliseconds.
			if (getProtocol().getMpptTrackNumber() != mpptTrackNumber) {
				new BaseDao().updateMppNumber(machineinfo.getSerialno(), mpptTrackNumber);
				// 更新缓存
				getProtocol().setMpptTrackNumber(mpptTrackNumber);
				SystemEnv.refreshProtocolInfo = System.currentTimeMillis() + "";
			}
			String machineTypeStr = handler.get(".1.2.1.7").toString();
			String machineType = "";
			// Machine type codes map to text, and unknown codes give an empty name; the raw code
			// is still stored on the protocol.
			if (machineTypeStr.equals("00")) {
				machineType = "Grid-Tie";
			} else if (machineTypeStr.equals("01")) {
				machineType = "Off-Grid";
			} else if (machineTypeStr.equals("10")) {
				machineType = "Hybrid";
			}
			machineinfo.setMachineType(machineType);
			getProtocol().setModelType(machineTypeStr);
			String topologyStr = handler.get(".1.2.1.8").toString();
			String topology = "";
			if (topologyStr.equals("0")) {
				topology = "transformerless";
			} else if (topologyStr.equals("1")) {
				topology = "transformer";
			}
			machineinfo.setTopology(topology);

			// 电网电压/频率范围
			if (machineinfo.getAcOutputRatingVoltage() > 180) {
				machineinfo.setMinGridLowV(170.0);
				machineinfo.setMaxGridHighV(280.0);
				if (machineinfo.getGridRatingFrequency() == 50) {
					// 50HZ
					machineinfo.setMinGridLowF(40.0);
					machineinfo.setMaxGridHighF(55.0);
				} else {
					machineinfo.setMinGridLowF(55.0);
					machineinfo.setMaxGridHighF(65.0);
				}
			} else {
				if (machineinfo.getAcOutputRatingVoltage() < 120) {
					machineinfo.setMinGridLowV(80.0);
					machineinfo.setMaxGridHighV(130.0);
				} else {
					machineinfo.setMinGridLowV(80.0);
					machineinfo.setMaxGridHighV(150.0);
				}
				if (machineinfo.getGridRatingFrequency() == 50) {
					// 50HZ
					machineinfo.setMinGridLowF(40.0);
					machineinfo.setMaxGridHighF(55.0);
				} else {
					machineinfo.setMinGridLowF(55.0);
					machineinfo.setMaxGridHighF(65.0);
				}
			}

			// The energy start date uses the yyyyMMddHH format. An unparsable reply or a refused
			// web-service call returns false after all the fields above are already set.
			String qfetStr = handler.get(".1.2.7.1").toString();
			Date date = DateUtils.parseDate(qfetStr, "yyyyMMddHH");
			if (null != date) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
				boolean doEnergy = new WebServices().doEnergyBeginDate(getProtocol().getProtocolID(), getProtocol().getSerialNo(), enerystarttime);
				if (!doEnergy) {
					return false;
				}
			} else {
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean queryModelPlanBean() {
		return false;
	}

	/**
	 * 查询机器自测试结果
	 * 
	 */
	@Override
	public void querySelfTestResult() {
	}

	/**
	 * 机器型号是否支持自测试功能
	 * 
	 * @return boolean
	 */
	@Override
	public boolean supportSelfTest() {
		return false;
	}

	@Override
	public String getAliasName() {
		// With a stored alias for the device name, the result is the name and the alias joined by
		// an underscore; otherwise the parent's alias is returned and _oldname is left as it is. A
		// new alias stamps SystemEnv.refreshTree once, since _oldname matches it afterwards.
		String result = "";
		String name = new BaseDao().getAliasNameByIP(this._deviceName);
		if (name != null && !"".equals(name)) {
			result = this._deviceName + "_" + name;
		} else {
			return super.getAliasName();
		}
		if (!name.equals(_oldname)) {
			_oldname = name;
			SystemEnv.refreshTree = Constants.getRefresh();
		}

		return result;
	}

	/**
	 * Worker thread that fetches fault records after a fault trap. The device keeps faults in nine
	 * slots numbered 0 to 8 with a current index. The thread reads each slot between the last seen
	 * index and the new one, records the faults and stores the new index.
	 */
	public class ParsingFaulttrap extends Thread {
		WorkInfo workInfo = null;
		int trapid = 0;
		SNMPHandler handler = null;
		String serialNo = "";
		/**
		 * firstquery scans a full ring of slots, does not mark the work status as fault, and
		 * clears the fault event afterwards.
		 */
		boolean firstquery = false;

		public ParsingFaulttrap(SNMPHandler handler, String serialNo, WorkInfo workInfo, int trapID, boolean firstquery) {
			this.workInfo = workInfo;
			this.trapid = trapID;
			this.handler = handler;
			this.serialNo = serialNo;
			this.firstquery = firstquery;
		}

		@Override
		public void run() {
			try {
				// All fault threads of this processor share this lock, so overlapping traps
				// process the slots one after another and each sees the index stored by the
				// previous one.
				synchronized (query_fault) {
					// A non-positive trap ID means no fault, so the current fault event is
					// cleared.
					if (trapid <= 0) {
						FaultHandler.removeFaultEvent(workInfo.getProdid(), workInfo.getSerialno());
					} else {
						//查询前偏移
						int faultIndex = StrConvert.toInteger(handler.get(".1.2.10.1").toString());
						// Nothing is read when the index has not moved, and a stored -1 is treated
						// as 0.
						if (faultIndex != getOldFaultIndex()) {
							int faultIndextmp = faultIndex;
							if (getOldFaultIndex() == -1) {
								setOldFaultIndex(0);
							}
							int index = getOldFaultIndex();
							// A new index below the old one is lifted by 9, so old 7 and new 2
							// give indices 7 to 11, which are slots 7, 8, 0, 1 and 2. On a first
							// query without that case, the scan runs from the new index through 9
							// more, so 3 to 12 covers slots 3–8 and then 0–3. The range is
							// inclusive, so the slot at the old index is read again.
							if(faultIndextmp < index){
								faultIndextmp = faultIndextmp + 9;
							}else if(firstquery){
								index = faultIndextmp;
								faultIndextmp = faultIndextmp+9;
							}
							for (; index <= faultIndextmp; index++) {
								boolean querysuccess = false;
								int sendtimes = 0;
								// Each slot gets at most two request attempts, and the third
								// increment throws, which aborts the scan and counts a reconnect.
								// After a successful set, polling continues while the status is 3,
								// up to 5 times at 600 ms, and the request succeeds when the
								// status reads 1.
								while (!querysuccess) {
									sendtimes++;
									if (sendtimes >= 3) {
										throw new Exception(" Query fault data three times");
									}
									int faultID = index;
									// Indices of 9 or more fold back by subtracting 9, so 11
									// becomes slot 2.
									if(faultID>=9){
										faultID = faultID-9;
									}
									boolean result = handler.set(".1.2.10.2", faultID + "", 4);
									if (result) {
										int try_i = 0;
										String queryStatus = "";
										boolean querycompleted = false;
										while (!querycompleted && try_i < 5) {
											Thread.sleep(600);
											queryStatus = new String(handler.get(".1.2.10.3").toString()).trim();
											querycompleted = !queryStatus.equals("3");
											try_i++;
										}
										querysuccess = queryStatus.equals("1");
									}
								}
								if (querysuccess) {
									String faultstr = new String(handler.get(".1.2.10.4").toString());
									int tmpid = StrConvert.toInteger(faultstr);
									// Codes outside 1 to 36 are skipped. The stored index moves to
									// the new index at once, and the 1200 ms pause is skipped.
									if (tmpid < 1 || tmpid > 36) {
										setOldFaultIndex(faultIndex);
										continue;
									}
									if (!faultstr.equals("00")) {
										DataBeforeFault data = new DataBeforeFault();
										// trandate
										String timeStr = handler.get(".1.2.10.5").toString().trim();
										// The reply carries a two-digit year, so 20 is prefixed
										// before parsing it as yyyyMMddHHmmss.
										timeStr = "20" + timeStr;
										data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
										data.setProdid(_protocol.getProtocolID());
										data.setSerialno(serialNo);
										data.setPvInputVoltage1(StrConvert.toDouble(handler.get(".1.2.10.9").toString().trim()) / 10);
										data.setPvInputVoltage2(StrConvert.toDouble(handler.get(".1.2.10.11").toString().trim()) / 10);
										List<Object> acInputVol = handler.getTable(".1.2.10.19.1.4");
										data.setGridVoltageR(StrConvert.toDouble(acInputVol.get(0).toString()) / 10);
										if (_protocol.isSupport3Phase()) {
											data.setGridVoltageS(StrConvert.toDouble(acInputVol.get(1).toString()) / 10);
											data.setGridVoltageT(StrConvert.toDouble(acInputVol.get(2).toString()) / 10);
										}
										List<Object> acOutputVol = handler.getTable(".1.2.10.19.1.6");
										data.setAcOutputVoltageR(StrConvert.toDouble(acOutputVol.get(0).toString()) / 10);
										if (_protocol.isSupport3Phase()) {
											data.setAcOutputVoltageS(StrConvert.toDouble(acOutputVol.get(1).toString()) / 10);
											data.setAcOutputVoltageT(StrConvert.toDouble(acOutputVol.get(2).toString()) / 10);
										}
										data.setGridFrequency(StrConvert.toDouble(handler.get(".1.2.10.16").toString().trim()) / 10);
										data.setBatteryVoltage(StrConvert.toDouble(handler.get(".1.2.10.21").toString().trim()) / 10);
										String batCurrent = (handler.get(".1.2.10.22").toString());
										// The battery current text carries a sign character, so
										// +25 gives 2.5 and -25 gives -2.5; the value goes into
										// the snapshot's grid current field.
										if (batCurrent.startsWith("+")) {
											data.setGridCurrent(StrConvert.toDouble(batCurrent.substring(1)) / 10);
										} else {
											data.setGridCurrent(-StrConvert.toDouble(batCurrent.substring(1)) / 10);
										}
										data.setAcOutputFrequency(StrConvert.toDouble(handler.get(".1.2.10.17").toString().trim()) / 10);
										data.setOutputLoadPercent((StrConvert.toInteger(handler.getTable(".1.2.10.18").get(0).toString().trim())));
										data.setMaxTemperature(StrConvert.toDouble(handler.get(".1.2.10.24").toString().trim()));
										String runStatus = new String(handler.get(".1.2.10.6").toString().getBytes());
										data.setRunStatus(runStatus);
										// The fault is recorded as an event with its snapshot and
										// added to workInfo as warning code 10 followed by the
										// fault string, so 07 gives 1007.
										FaultHandler.doFaultEvent(faultstr, workInfo.getProdid(), workInfo.getSerialno(), data);
										String warningtime = DateUtils.getFaulttime(data.getTrandate());
										workInfo.addWarning("10" + faultstr, warningtime);
										if (!firstquery) {
											workInfo.setWorkStatus("fault");
										}
									}
								}
								Thread.sleep(1200);
							}
							// The stored index advances after the range is read. An exception
							// before this point keeps the old index, unless a skipped code has
							// already moved it.
							setOldFaultIndex(faultIndex);
						}
						if (firstquery) {
							FaultHandler.removeFaultEvent(workInfo.getProdid(), workInfo.getSerialno());
						}
					}
					// A completed pass resets the reconnect counter, while a failure clears
					// workInfo and counts one reconnect.
					reconnectTimes = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				workInfo.clear();
				reconnectTimes++;
			}
		}
	}
}
