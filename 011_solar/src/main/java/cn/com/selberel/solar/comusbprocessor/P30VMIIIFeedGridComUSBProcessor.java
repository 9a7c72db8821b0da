/*
 * Polls one feed-grid inverter through its COM/USB handler and fills the shared "workinfo" bean
 * from the QMOD and QPIGS replies. Each poll first re-queries the config when refreshConfig is
 * set. It closes the processor and returns false if the parallel type has changed since the first
 * poll or the serial number no longer matches. It hands off to the parallel poll when a unit
 * answers QPGS0. Otherwise the QPIGS reply is split on spaces and read by field index: the status
 * string in field 16 drives re-queries and the charge flags, and fields 21 and 23 give feed-grid
 * status and power.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;

import java.util.Date;

public class P30VMIIIFeedGridComUSBProcessor extends P30VPComUSBProcessor {

	public P30VMIIIFeedGridComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	public boolean pollQuery() {
		boolean result = true;
		// A missing handler closes the processor, so the caller has to reconnect before polling
		// again.
		IComUSBHandler handler = (IComUSBHandler) this.getHandler();
		if (handler == null) {
			this.close();
			return false;
		}
		// Delay-changing is raised while machine info, config and capability are re-read, and the
		// flag is then cleared so this runs once per request.
		if (this.refreshConfig) {
			this.getProtocol().setDelayChanging(true);
			this.queryMachineInfo();
			this.queryConfigData();
			this.queryCapability();
			this.refreshConfig = false;
		}
		// The first poll stores the parallel type as a baseline; any later change closes the
		// processor so the connection restarts with fresh config.
		if (this.bfirsttime) {
			this._preparalleltype = this._paralleltype;
			this.bfirsttime = false;
		} else {
			if (this._preparalleltype != this._paralleltype) {
				this.close();
				return false;
			}
		}
		// Delay-changing is only lowered when the parameter dialog's query thread is not running.
		if (!ParameterJDialog.startQueryThread)
			this.getProtocol().setDelayChanging(false);
		if (!JudgeUtil.isSerialEqual(this, handler)) { // 两次查询的机型不是同一台机型
			this.close();
			return false;
		}
		if (this._paralleltype != 0) {
			int try_i = 0;
			String ret;
			// QPGS0 is tried up to three times and only "(NAK" retries. Any other reply stops the
			// loop with try_i below 3 and switches to the parallel poll, while three NAKs leave
			// try_i at 3 and fall through to single-unit polling.
			for (try_i = 0; try_i < 3; try_i++) {
				ret = handler.excuteCommand("QPGS0", true);
				if (ret.equals("(NAK")) {
					continue;
				} else {
					break;
				}
			}
			if (try_i < 3) {
				return pollQueryParallel();
			}
		}
		WorkInfo workInfo = (WorkInfo) this.getBeanBag().getBean("workinfo");
		Capability capability = (Capability) this.getBeanBag().getBean("capability");
		// 下面为变量申明
		String[] qpigsArr;
		try {
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(handler.getSerialNo());
			String qmodStrs = handler.excuteCommand("QMOD", true);
			// An empty or "(NAK" reply leaves the previous work mode. Otherwise the first
			// character is dropped, so "(L" gives "L" and Line Mode, and any unlisted letter gives
			// Standby Mode.
			if (!"".equals(qmodStrs) && !qmodStrs.equals("(NAK")) {
				String qmodStr = qmodStrs.substring(1);
				String workMode = "Standby Mode";
				if (qmodStr.equals("P")) {
					workMode = "Power On Mode";
				} else if (qmodStr.equals("S")) {
					workMode = "Standby Mode";
				} else if (qmodStr.equals("L")) {
					workMode = "Line Mode";
				} else if (qmodStr.equals("B")) {
					System.out.println("当前是VM3电池模式");
					workMode = "Battery Mode";
				} else if (qmodStr.equals("F")) {
					workMode = "Fault Mode";
				} else if (qmodStr.equals("D")) {
					workMode = "Shutdown Mode";
				}
				workInfo.setWorkMode(workMode);
			}
			String qpigsStr = handler.excuteCommand("QPIGS", true);
			if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK")) {
				// Fields are read by fixed position and only the first one has its leading
				// character stripped. A reply with too few fields throws and is caught below,
				// which makes the poll return false.
				qpigsArr = qpigsStr.split(" ");
				double gridVoltageR = VolUtil.parseDouble(qpigsArr[0].substring(1));
				workInfo.setGridVoltageR(gridVoltageR);

				double gridFrequency = VolUtil.parseDouble(qpigsArr[1]);
				workInfo.setGridFrequency(gridFrequency);

				double acOutputVoltageR = VolUtil.parseDouble(qpigsArr[2]);
				workInfo.setAcOutputVoltageR(acOutputVoltageR);
				// For machine type "31" the output frequency is not set, so the bean keeps its
				// earlier value.
				if (!(this.getProtocol().getMachineType().equalsIgnoreCase("31"))) {
					double acOutputFrequency = VolUtil.parseDouble(qpigsArr[3]);
					workInfo.setAcOutputFrequency(acOutputFrequency);
				}

				double acOutputApparentPower = VolUtil.parseDouble(qpigsArr[4]);
				workInfo.setAcOutputApparentPower(acOutputApparentPower);
				double acOutputActivePower = VolUtil.parseDouble(qpigsArr[5]);
				workInfo.setAcOutputActivePower(acOutputActivePower);

				workInfo.setLoadPower((int) acOutputActivePower);
				int outputLoadPercent = VolUtil.parseInt(qpigsArr[6]);
				workInfo.setOutputLoadPercent(outputLoadPercent);

				double pBusVoltage = VolUtil.parseDouble(qpigsArr[7]);
				workInfo.setPBUSVoltage(pBusVoltage);

				// 电池
				double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[8]);
				workInfo.setPBatteryVoltage(pBatteryVoltage);
				double chargingCurrent = VolUtil.parseDouble(qpigsArr[9]);
				workInfo.setChargingCurrent(chargingCurrent);
				// For example, 52.0 V × 10.0 A gives 520.0, stored as 520 after truncation to int.
				double pvChargingPower = pBatteryVoltage * chargingCurrent;// 电池充电功率即为两者乘积
				workInfo.setPvChargingPower((int) pvChargingPower);
				int batteryCapacity = VolUtil.parseInt(qpigsArr[10]);
				workInfo.setBatteryCapacity(batteryCapacity);

				// 太阳能
				double pvInputVoltage1 = VolUtil.parseDouble(qpigsArr[13]);
				workInfo.setPvInputVoltage1(pvInputVoltage1);
				// PV1 power comes from field 19, while PV1 voltage comes from field 13.
				int pvInputPower1 = VolUtil.parseInt(qpigsArr[19]);// VMIII查询pv1功率
				workInfo.setPvInputPower1(pvInputPower1);

				double pvInputCurrent = 0;
				// Current is power over voltage, and the int power is promoted so the division is
				// not integer. Outside the two 066 models 0.01 is added, so 1000 W / 250 V gives
				// 4.01. For those two models a zero voltage also forces the stored power to 0.
				if (!JudgeUtil.is066And1200(this.axpert, this.axpertType)
						&& !JudgeUtil.is066And2500(this.axpert, this.axpertType)) {
					if (pvInputVoltage1 != 0) {
						pvInputCurrent = pvInputPower1 / pvInputVoltage1 + 0.01;
					}
				} else {
					if (pvInputVoltage1 == 0) {
						pvInputPower1 = 0;
						workInfo.setPvInputPower1(pvInputPower1);
					} else {
						pvInputCurrent = pvInputPower1 / pvInputVoltage1;
					}
				}
				// Rounds to two decimals by formatting and re-parsing, e.g. 3.3433 becomes "3.34".
				String pvIC = String.format("%.2f", pvInputCurrent);
				workInfo.setPvInputCurrent(VolUtil.parseDouble(pvIC));

				double pvInputCurrentForBatttery = VolUtil.parseDouble(qpigsArr[12]);
				workInfo.setPvInputCurrentForBatttery(pvInputCurrentForBatttery);

				int batDischargeCurrent = VolUtil.parseInt(qpigsArr[15]);
				workInfo.setBatDisCurrent(batDischargeCurrent);

				// 时间
				workInfo.setCurrentTime(new Date());

				// 设备状态位
				String deviceStatus = qpigsArr[16];
				char sourceFlag = deviceStatus.charAt(0);
				if (sourceFlag == '1') {// 从客户电压过来的
					workInfo.setCustomerV("1");
				} else {
					workInfo.setCustomerV("0");
				}
				if (this._protocol.isVMII() || this._protocol.isVMIII()) {
					if (sourceFlag == '1') {
						workInfo.setLoadFrom(1);
					} else {
						workInfo.setLoadFrom(0);
					}
				}
				// Bit 1 re-reads machine info, capability and config, and bit 2 re-reads machine
				// info alone.
				char reloadFlag = deviceStatus.charAt(1);
				if (reloadFlag == '1') {
					this.getProtocol().setDelayChanging(true);
					this.queryMachineInfo();
					this.queryCapability();
					this.queryConfigData();
				}
				char machineFlag = deviceStatus.charAt(2);
				if (machineFlag == '1') {
					this.queryMachineInfo();
				}
				char hasLoadFlag = deviceStatus.charAt(3);
				if (hasLoadFlag == '1') {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}
				char chargeFlag = deviceStatus.charAt(5);
				// Charging counts only when a battery is present, and the SCC and AC flags below
				// read chargeOn, so this must be set first.
				if (chargeFlag == '1' && !workInfo.isNoBattery()) {
					workInfo.setChargeOn(true);
				} else {
					workInfo.setChargeOn(false);
				}
				char sccFlag = deviceStatus.charAt(6);
				if (sccFlag == '1' && workInfo.isChargeOn()) {
					// 仅当有充电源时才看SCC
					workInfo.setSCCchargeOn(true);
				} else {
					workInfo.setSCCchargeOn(false);
				}
				char acFlag = deviceStatus.charAt(7);
				if (acFlag == '1' && workInfo.isChargeOn()) {
					// 仅当有充电源时才看AC
					workInfo.setACchargeOn(true);
				} else {
					workInfo.setACchargeOn(false);
				}
				// If charging is on but neither SCC nor AC is set, the charge source keeps its
				// earlier value.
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
				setLoadSource(workInfo, "Utility");
				// Feed-grid values change only when the reply has at least 24 fields; shorter
				// replies leave the previous status and power.
				if (qpigsArr.length >= 24) {
					if (capability.isAllowFeedgrid() && qpigsArr[21].equalsIgnoreCase("1")) {
						workInfo.setPvfeedstatus(true);
						int pvfeedgrid = VolUtil.parseInt(qpigsArr[23]);
						workInfo.setPvfeedpower(pvfeedgrid);
					} else {
						workInfo.setPvfeedpower(0);
						workInfo.setPvfeedstatus(false);
					}
				}

			}
		} catch (Exception ex) {
			// A parse failure only marks the poll as failed and does not close the processor.
			result = false;
			ex.printStackTrace();
		}
		return result;
	}
}
