/*
 * Polls a solar inverter over Modbus and turns raw register values into the beans held in the P17
 * bean bag. These cover live readings and a derived work mode, warnings and fault history, default
 * and configured limits, capability flags, machine ratings, and energy totals per hour, day, month
 * and year. pollQuery and pollQueryStatus write to the same workInfo bean. pollQuery reads the
 * line-loss flag that pollQueryStatus stores there, so the mode it derives depends on the previous
 * status poll. Energy queries write a date key to one register block, then poll a result block
 * with pauses, each kind holding its own lock.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P17BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P17ModbusControlModule;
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
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.webservice.WebServices;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.MathUtils;
import cn.com.selberel.util.StrConvert;

import java.util.Calendar;
import java.util.Date;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;

/**
 * Adds the P17 register addresses to the abstract processor. Inherited state used below includes
 * currenttime, enerystarttime, reconnectTimes, _control, _beanbag and _deviceName.
 */
public class P17ModbusProcessor extends AbstractModbusProcessor {
	/**
	 * Scale divisors: most readings arrive as integers in tenths or hundredths, so raw 2301
	 * divided by DOUBLE_TEN gives 230.1 and raw 5000 divided by DOUBLE_HUNDRED gives 50.0. INT_TEN
	 * is used where an int result is wanted and truncates, so 2354 becomes 235.
	 */
	private static final double DOUBLE_TEN = 10.0;
	private static final int INT_TEN = 10;
	private static final double DOUBLE_HUNDRED = 100.0;
	/**
	 * Time in milliseconds of the last datetime-drift warning. Starting at 0 lets the first drift
	 * fire at once; after that pollQueryStatus waits six hours before raising it again.
	 */
	private long firtTimeDiff = 0;

	/** wait time, mill second **/
	private static final int WAIT_TIME = 600;

	/**
	 * Stays true until the first fault-history walk that does not wrap. That walk covers all nine
	 * history slots instead of only the new ones.
	 */
	private boolean firstquery = true;

	/**
	 * One lock object per energy query kind. new Integer always creates a distinct object, so
	 * hour, day, month and year queries each serialize only against themselves and may run
	 * alongside one another.
	 */
	private Object query_hour = new Integer(0);
	private Object query_day = new Integer(1);
	private Object query_month = new Integer(2);
	private Object query_year = new Integer(3);

	public P17ModbusProcessor(Object handler, IProtocol protocol) {
		super(handler, protocol);
	}

	/**
	 * Reads live measurements into workInfo, derives the work mode, then refreshes configuration
	 * and capability. It returns false when the base poll fails (counting a reconnect), when there
	 * is no handler, or when any read or parse throws; in the last case fields set before the
	 * failure keep their new values. The results of queryConfigData and queryCapability are not
	 * checked, so the poll still returns true if they fail.
	 */
	@Override
	public boolean pollQuery() {
		if (!super.pollQuery()) {
			this.reconnectTimes++;
			return false;
		}

		// A missing handler returns false without counting a reconnect, unlike a failed base poll.
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (null == handler) {
			return false;
		}

		// Identity and device time are refreshed first; the time is copied only when the inherited
		// currenttime is set.
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
		try {
			workInfo.setProdid(getProtocol().getProtocolID());
			workInfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}

			// One read of four consecutive registers gives the R, S and T voltages in tenths,
			// followed by the frequency in hundredths. Raw 2301 gives 230.1 and raw 5000 gives
			// 50.00.
			Register[] gridVoltage = handler.readMultipleRegisters(0x031e, 0x0004);
			Register[] gridCurrentr = handler.readMultipleRegisters(0x0266, 0x0001);
			double gridVoltageR = gridVoltage[0].getValue();
			double gridVoltageS = gridVoltage[1].getValue();
			double gridVoltageT = gridVoltage[2].getValue();

			double gridFrequency = gridVoltage[3].getValue();
			double gridCurrentR = gridCurrentr[0].getValue();
			workInfo.setGridVoltageR(gridVoltageR / DOUBLE_TEN);
			workInfo.setGridVoltageS(gridVoltageS / DOUBLE_TEN);
			workInfo.setGridVoltageT(gridVoltageT / DOUBLE_TEN);
			workInfo.setGridFrequency(gridFrequency / DOUBLE_HUNDRED);
			workInfo.setGridCurrentR(gridCurrentR / DOUBLE_TEN);

			// AC output voltage, frequency and current each come from their own single register.
			// Voltage and current are tenths and frequency is hundredths.
			Register[] acOutputVolR = handler.readMultipleRegisters(0x00d8, 0x0001);
			Register[] acOutputFre = handler.readMultipleRegisters(0x00db, 0x0001);
			Register[] acOutputCurR = handler.readMultipleRegisters(0x00dc, 0x0001);
			double acOutputVoltageR = acOutputVolR[0].getValue();
			double acOutputCurrentR = acOutputCurR[0].getValue();
			double acOutputFrequency = acOutputFre[0].getValue();
			workInfo.setAcOutputVoltageR(acOutputVoltageR / DOUBLE_TEN);
			workInfo.setAcOutputCurrentR(acOutputCurrentR / DOUBLE_TEN);
			workInfo.setAcOutputFrequency(acOutputFrequency / DOUBLE_HUNDRED);

			// 电池电压、电池容量
			Register[] batteryVol = handler.readMultipleRegisters(0x00bc, 0x0001);
			Register[] batteryCap = handler.readMultipleRegisters(0x00e2, 0x0001);

			// Battery voltage is in tenths, and anything under 30.0 is stored as 0, so raw 250
			// gives 25.0 and then 0.
			double pBatteryVoltage = (double) batteryVol[0].getValue() / 10.0;
			pBatteryVoltage = (pBatteryVoltage < 30.0 ? 0 : pBatteryVoltage);
			workInfo.setpBatteryVoltage(pBatteryVoltage);
			int batteryCapacity = batteryCap[0].getValue();
			// Capacity below 30 is also zeroed, and a zeroed voltage forces capacity to 0 whatever
			// the capacity register holds. Raw voltage 250 with capacity 80 therefore stores 0 for
			// both.
			batteryCapacity = (batteryCapacity < 30 ? 0 : batteryCapacity);
			if (pBatteryVoltage == 0.0) {
				batteryCapacity = 0;
			}
			workInfo.setBatteryCapacity(batteryCapacity);
			// 两组电流，用于表示正负电流。
			Register[] batteryCurrent = handler.readMultipleRegisters(0x00e6, 0x0002);
			// The first register carries the sign. 0 means the second register is a positive value
			// in tenths. Any other value makes it negative by subtracting 65536, so 65526 gives
			// -10 and then -1.0.
			int npCurrent = batteryCurrent[0].getValue();
			int current = batteryCurrent[1].getValue();
			if (npCurrent == 0) {
				double pcurrent = (double) current / 10.0;
				workInfo.setChargingCurrent(pcurrent);
			} else {
				double ncurrent = (double) (current - 65536) / 10.0;
				workInfo.setChargingCurrent(ncurrent);
			}

			// The two PV input voltages are adjacent registers in tenths.
			Register[] pvInputVoltage = handler.readMultipleRegisters(0x00ea, 0x0002);
			double pvInputVoltage1 = pvInputVoltage[0].getValue();
			double pvInputVoltage2 = pvInputVoltage[1].getValue();
			workInfo.setPvInputVoltage1(pvInputVoltage1 / DOUBLE_TEN);
			workInfo.setPvInputVoltage2(pvInputVoltage2 / DOUBLE_TEN);

			Register[] innerTemperature = handler.readMultipleRegisters(0x037c, 0x0001);
			workInfo.setInnerTemperature(innerTemperature[0].getValue());

			Register[] componentMaxTemperature = handler.readMultipleRegisters(0x00ed, 0x0001);
			double maxTemperature = componentMaxTemperature[0].getValue();
			workInfo.setMaxTemperature(maxTemperature);
			workInfo.setTempView(Constants.getTemp(workInfo.getMaxTemperature() + ""));

			Register[] externalBatTem = handler.readMultipleRegisters(0x00cc, 0x0001);
			workInfo.setExternalBatteryTemperature(externalBatTem[0].getValue());

			// Each PV power spans a register pair joined by convert2Regiters. The double result is
			// cast to int, which drops any fraction.
			Register[] solarInputPower1 = handler.readMultipleRegisters(0x00e4, 0x0002);
			Register[] solarInputPower2 = handler.readMultipleRegisters(0x00e8, 0x0002);
			double pvInputPower1 = convert2Regiters(solarInputPower1[0], solarInputPower1[1]);
			double pvInputPower2 = convert2Regiters(solarInputPower2[0], solarInputPower2[1]);
			workInfo.setPvInputPower1((int) pvInputPower1);
			workInfo.setPvInputPower2((int) pvInputPower2);

			// 输出百分比
			Register[] powerPercentage = handler.readMultipleRegisters(0x0360, 0x0001);
			workInfo.setOutputLoadPercentR(powerPercentage[0].getValue());

			// Phase R active power has its own pair at 0x00d9. S, T and the total come from one
			// six-register block as three consecutive pairs.
			Register[] outputActivePowerR = handler.readMultipleRegisters(0x00d9, 0x0002);
			Register[] outputActivePower = handler.readMultipleRegisters(0x00f1, 0x0006);
			double acOutputActivePowerR = convert2Regiters(outputActivePowerR[0], outputActivePowerR[1]);
			double acOutputActivePowerS = convert2Regiters(outputActivePower[0], outputActivePower[1]);
			double acOutputActivePowerT = convert2Regiters(outputActivePower[2], outputActivePower[3]);
			double acOutputTotalActivePower = convert2Regiters(outputActivePower[4], outputActivePower[5]);
			workInfo.setAcOutputActivePowerR((int) acOutputActivePowerR);
			workInfo.setAcOutputActivePowerS((int) acOutputActivePowerS);
			workInfo.setAcOutputActivePowerT((int) acOutputActivePowerT);
			workInfo.setAcOutputActivePowerTotal((int) acOutputTotalActivePower);

			// Apparent power for each phase and the total comes from four separate register pairs
			// and is cast to int like the active power.
			Register[] outputApperentPowerR = handler.readMultipleRegisters(0x030d, 0x0002);
			Register[] outputApperentPowerS = handler.readMultipleRegisters(0x037e, 0x0002);
			Register[] outputApperentPowerT = handler.readMultipleRegisters(0x04d9, 0x0002);
			Register[] outputTotalApperentPower = handler.readMultipleRegisters(0x03d8, 0x0002);

			double acOutputApperentPowerR = convert2Regiters(outputApperentPowerR[0], outputApperentPowerR[1]);
			double acOutputApperentPowerS = convert2Regiters(outputApperentPowerS[0], outputApperentPowerS[1]);
			double acOutputApperentPowerT = convert2Regiters(outputApperentPowerT[0], outputApperentPowerT[1]);
			double acOutputTotalApperentPower = convert2Regiters(outputTotalApperentPower[0], outputTotalApperentPower[1]);
			workInfo.setAcOutputApparentPowerR((int) acOutputApperentPowerR);
			workInfo.setAcOutputApparentPowerS((int) acOutputApperentPowerS);
			workInfo.setAcOutputApparentPowerT((int) acOutputApperentPowerT);
			workInfo.setAcOutputApparentPowerTotal((int) acOutputTotalApperentPower);

			// Each of the three status registers adds its bytes as characters after trimming.
			// Characters 0 to 5 of the joined string are read as flags below. If trimming leaves
			// fewer than six characters, charAt throws and the poll returns false.
			String workstatus = "";
			Register[] status = handler.readMultipleRegisters(0x0387, 0x0003);
			for (int i = 0; i < status.length; i++) {
				workstatus += new String(status[i].toBytes()).trim();
			}

			if (workstatus.charAt(0) == '1')
				workInfo.setHasLoad(true);
			else
				workInfo.setHasLoad(false);

			if (workstatus.charAt(1) == '1')
				workInfo.setPv1WorkStatus("1");
			else
				workInfo.setPv1WorkStatus("0");

			if (workstatus.charAt(2) == '1')
				workInfo.setPv2WorkStatus("1");
			else
				workInfo.setPv2WorkStatus("0");

			// pvLoss is true only when both PV inputs report "0".
			if (workInfo.getPv1WorkStatus().equals("0") && workInfo.getPv2WorkStatus().equals("0")) {
				workInfo.setPvLoss(true);
			} else {
				workInfo.setPvLoss(false);
			}

			// Character 3 maps '0', '1' and '2' to "00", "01" and "10". Any other character stores
			// an empty battery status, which matches none of the "00" or "01" checks in the mode
			// rules.
			String batteryStatus = "";
			if (workstatus.charAt(3) == '0')
				batteryStatus = "00";
			else if (workstatus.charAt(3) == '1')
				batteryStatus = "01";
			else if (workstatus.charAt(3) == '2')
				batteryStatus = "10";
			workInfo.setBatteryStatus(batteryStatus);
			// Inverter direction keeps the raw character, compared later with "0" and "1". Line
			// direction is mapped like battery status but is left at its previous value for any
			// other character.
			workInfo.setInvDirection(workstatus.charAt(4) + "");
			if (workstatus.charAt(5) == '0')
				workInfo.setLineDirection("00");
			else if (workstatus.charAt(5) == '1')
				workInfo.setLineDirection("01");
			else if (workstatus.charAt(5) == '2')
				workInfo.setLineDirection("10");

			// fault is cleared on every poll. It is set again only by mode 04 in the branch for
			// machine types other than "00".
			workInfo.setFault(false);
			String workMode = "Standby";
			// The mode register is prefixed with "0", so values 0 to 9 become "00" to "09". A
			// value of 10 or more gives three characters that match no branch, so workMode stays
			// "Standby".
			String modeType = getProtocol().getmachineType();
			Register[] qmod = handler.readMultipleRegisters(0x00d0, 0x0001);
			String qmodStrs = "0" + qmod[0].getValue();
			// Machine type "00" uses a direct table. Any other type builds a more detailed label
			// from the load, line, PV and battery flags.
			if (modeType.equals("00")) {
				if (qmodStrs.equals("00")) {
					workMode = "Power On";
				} else if (qmodStrs.equals("01")) {
					workMode = "Standby";
				} else if (qmodStrs.equals("02")) {
					workMode = "Bypass";
				} else if (qmodStrs.equals("03")) {
					workMode = "Battery";
				} else if (qmodStrs.equals("04")) {
					workMode = "Fault";
				} else if (qmodStrs.equals("05")) {
					workMode = "Hybrid";
				} else if (qmodStrs.equals("06")) {
					workMode = "Charging";
				}
			} else {
				// lineLoss is never set in pollQuery. It holds whatever pollQueryStatus last
				// stored from the warning bits, so a pollQuery that runs before any status poll
				// sees whatever the bean held before.
				boolean hasLoad = workInfo.isHasLoad();
				boolean isLineLoss = workInfo.isLineLoss();
				boolean isPvLoss = workInfo.isPvLoss();
				if (qmodStrs.equals("00")) {
					workMode = "Power On";
				} else if (qmodStrs.equals("01")) {
					workMode = "Standby without charging";
				} else if (qmodStrs.equals("02")) {
					workMode = "Bypass without charging";
				} else if (qmodStrs.equals("03")) {
					workMode = "Inverter";
				} else if (qmodStrs.equals("04")) {
					// Mode 04 marks a fault but still chooses a bypass or standby label. Bypass
					// needs the line present and a load. "with PV charging" needs PV present and
					// battery status "01".
					workInfo.setFault(true);
					if (isLineLoss == false && hasLoad) {
						if (isPvLoss == false && workInfo.getBatteryStatus().equals("01")) {
							workMode = "Bypass with PV charging";
						} else {
							workMode = "Bypass without charging";
						}

					} else {
						if (isPvLoss == false && workInfo.getBatteryStatus().equals("01")) {
							workMode = "Standby with PV charging";
						} else {
							workMode = "Standby without charging";
						}
					}
				} else if (qmodStrs.equals("05")) {
					// The mode 05 rules are tested in order and the first match wins. Inverter
					// "0", no load, battery "01" and PV present give "Standby with PV charging"
					// whatever the line direction is. A combination that matches no rule falls to
					// "Grid-tie with backup".
					String inv = workInfo.getInvDirection();
					boolean load = workInfo.isHasLoad();
					String bat = workInfo.getBatteryStatus();
					String grid = workInfo.getLineDirection();
					if ((inv.equals("0")) && load && bat.equals("01") && grid.equals("01") && (isPvLoss == false)) {
						workMode = "Bypass with PV charging";
					} else if ((inv.equals("1")) && load && bat.equals("01") && grid.equals("01") && (isPvLoss == true)) {
						workMode = "Bypass with AC charging";
					} else if ((inv.equals("0")) && (load == false) && bat.equals("01") && (isPvLoss == false)) {
						workMode = "Standby with PV charging";
					} else if ((inv.equals("1")) && (load == false) && bat.equals("01") && grid.equals("01") && (isPvLoss == true)) {
						workMode = "Standby with AC charging";
					} else if ((inv.equals("0")) && load && (bat.equals("01") == false) && grid.equals("01") && (isPvLoss == true)) {
						workMode = "Bypass without charging";
					} else if ((inv.equals("0")) && (load == false) && bat.equals("00")) {
						workMode = "Standby without charging";
					} else {
						workMode = "Grid-tie with backup";
					}

				} else if (qmodStrs.equals("06")) {
					// In mode 06 bypass is chosen only when the line is present, the battery
					// status is "01" and there is load; every other case is labelled standby with
					// PV charging.
					if (isLineLoss == false && workInfo.getBatteryStatus().equals("01") && hasLoad) {
						workMode = "Bypass with PV charging";
					} else
						workMode = "Standby with PV charging";
				}
			}
			workInfo.setWorkMode(workMode);
			// 查询电池温度补偿电压
			Register[] rs = handler.readMultipleRegisters(0x011e, 1);
			// A compensation voltage above zero, meaning any raw value of 1 or more, turns on the
			// compensation display; zero hides it.
			double batTptCompensate = rs[0].getValue() / 10.0;
			if (batTptCompensate > 0.0) {
				workInfo.setShowBatTptCompensate(true);
			} else {
				workInfo.setShowBatTptCompensate(false);
			}

			this.queryConfigData();
			this.queryCapability();

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Refreshes identity and time, checks clock drift, and decodes the warning bits. It then reads
	 * any new entries from the device's fault-history ring and records each one as a fault event
	 * and a workInfo warning. On any exception workInfo is cleared, reconnectTimes is incremented
	 * and false is returned.
	 */
	@Override
	public boolean pollQueryStatus() {
		if (!super.pollQueryStatus()) {
			this.reconnectTimes++;
			return false;
		}
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) {
			return false;
		}
		WorkInfo workInfo = (WorkInfo) this.getBeanBag().getBean("workInfo");
		try {
			workInfo.setProdid(getProtocol().getProtocolID());
			workInfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(getCurrentTime().getTime());
			}
			// Self-test results are fetched only when the inherited flag asks for them; this
			// class's querySelfTestResult does nothing.
			if (this.isStartQuerySelfTestResult())
				this.querySelfTestResult();
			// check the date of machine is same as server system date
			Calendar machineTime = Calendar.getInstance();
			// With no device time in workInfo, machineTime stays at the current time and no drift
			// is found. The threshold is showWarningForDatetime minutes in milliseconds, so 5
			// gives 300000.
			if (workInfo.getCurrentTime() != null) {
				machineTime.setTime(workInfo.getCurrentTime());
			}
			Calendar serverTime = Calendar.getInstance(usLocale);
			if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > (GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000)) {
				// Event "3003" fires at most once per six hours. After it fires, firtTimeDiff
				// holds the current time and later drifts are ignored until 21600000 ms have
				// passed.
				if (System.currentTimeMillis() - firtTimeDiff > 1000 * 60 * 60 * 6)// 6小时
				{
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "3003", false);
					String warningtime = DateUtils.getFaulttime(workInfo.getCurrentTime());
					workInfo.addWarning("3003", warningtime);
					firtTimeDiff = System.currentTimeMillis();
				}
			}

			// Builds a 22-character warning string from all 16 bits of the first register, then
			// bits 0 to 5 of the second, in the order getBit uses after toggleAccess(true). Index
			// 16 onward therefore comes from the second register, so index 19 is its bit 3.
			Register[] qws = handler.readMultipleRegisters(0x0000, 0x0002);
			BitVector warnStatus = new BitVector(16);
			warnStatus.setBytes(qws[0].toBytes(), 16);
			warnStatus.toggleAccess(true);
			String newWarnStatus = "";
			for (int i = 0; i < 16; i++) {
				if (warnStatus.getBit(i))
					newWarnStatus += "1";
				else
					newWarnStatus += "0";
			}

			warnStatus = new BitVector(16);
			warnStatus.setBytes(qws[1].toBytes(), 16);
			warnStatus.toggleAccess(true);

			for (int i = 0; i < 6; i++) {
				if (warnStatus.getBit(i))
					newWarnStatus += "1";
				else
					newWarnStatus += "0";
			}

			// workStatus resets to "natural" before warnings are applied. It becomes "fault" only
			// if a history entry is recorded below.
			workInfo.setWorkStatus("natural");
			setWarningStatus(newWarnStatus, workInfo, getProtocol().getProtocolID());
			// Any of indices 9 to 13 marks line loss, which pollQuery later uses when it labels
			// the work mode.
			if ((newWarnStatus.charAt(9) == '1') || (newWarnStatus.charAt(10) == '1') || (newWarnStatus.charAt(11) == '1') || (newWarnStatus.charAt(12) == '1') || (newWarnStatus.charAt(13) == '1')) {
				workInfo.setLineLoss(true);
			} else {
				workInfo.setLineLoss(false);
			}
			// 电池丢失
			if (newWarnStatus.charAt(6) == '1') {
				workInfo.setBatLoss(true);
			} else {
				workInfo.setBatLoss(false);
			}
			if (newWarnStatus.charAt(19) == '1') {
				workInfo.setOverLoad(true);
			} else {
				workInfo.setOverLoad(false);
			}
			// read fault
			Register[] qcfs = handler.readMultipleRegisters(0x02a6, 0x0002);
			// The second register holds the newest history index. An unchanged index means no new
			// faults, so the pending fault event is removed instead.
			int faultIndex = qcfs[1].getValue();// 查询历史fault 索引
			if (faultIndex == getOldFaultIndex()) {
				FaultHandler.removeFaultEvent(workInfo.getProdid(), workInfo.getSerialno());
			} else {
				// The history is a ring of nine slots, 0 to 8. A new index below the stored one
				// has wrapped, so 9 is added and the walk crosses the end. Stored 7 and new 2 give
				// the range 7 to 11, read as slots 7, 8, 0, 1, 2. The stored slot itself is read
				// again on every walk.
				int faultIndextmp = faultIndex;
				// -1 means no index is stored yet and is treated as 0.
				if (getOldFaultIndex() == -1) {
					setOldFaultIndex(0);
				}
				int index = getOldFaultIndex();
				if (faultIndextmp < index) {
					faultIndextmp += 9;
				} else {
					// On the first walk without a wrap, the range starts one past the newest slot
					// and runs nine steps, covering every slot once. New index 3 gives 4 to 12,
					// read as 4 to 8 and then 0 to 3. A first walk that wraps leaves firstquery
					// true.
					if (this.firstquery == true) {
						index = faultIndextmp + 1;
						faultIndextmp += 9;
						this.firstquery = false;
					}
				}
				for (; index <= faultIndextmp; index++) {
					int faultID = index;
					// Maps range positions 9 and above back to slot numbers.
					if (faultID >= 9) {
						faultID -= 9;
					}
					int faultCodeID = this.getFaultCodeId(faultID);
					// Selects the history slot through the control module, then waits for the
					// device. The loop checks the ready register every 300 ms, at most 3 times,
					// and the poll fails if it never reads 1.
					_control.excuteCommand(0x0122, faultCodeID);
					boolean querycompleted = false;
					int try_i = 0;
					while (!querycompleted && try_i < 3) {
						// 等待其它指令处理
						Thread.sleep(300L);
						Register[] toQuery = handler.readMultipleRegisters(0x051d, 1);
						if (toQuery[0].getValue() == 1) {
							querycompleted = true;
						}
						try_i++;
					}
					// A slot that never becomes ready throws. The outer catch clears workInfo and
					// returns false, and the stored index is not advanced past this walk, so the
					// next poll walks the same range again.
					if (!querycompleted) {
						throw new Exception("Fault history slot not ready: " + faultID);
					}
					Register[] qhfs = handler.readMultipleRegisters(0x0168, 0x0001);
					// Bits 0 to 7 of the register, read as binary with bit 0 most significant,
					// give a code from 0 to 255. It is padded to two digits, so 5 becomes "05".
					int intFault = this.splitByte(qhfs, 0, 8);

					String faultStr = "";
					if (intFault < 10) {
						faultStr = "0" + intFault;
					} else {
						faultStr = intFault + "";
					}

					int tmpid = StrConvert.toInteger(faultStr);
					// A code outside 1 to 36 records no event but moves the stored index to the
					// newest slot. The walk still continues with the remaining slots.
					if (tmpid < 1 || tmpid > 36) {
						setOldFaultIndex(faultIndex);
					} else {
						if ("00".equals(faultStr)) {
							continue;
						}

						int kind = 0;
						try {
							kind = Integer.parseInt(faultStr);
						} catch (Exception ex) {
							kind = 0;
						}

						if (kind > 0 && kind < 37) {
							DataBeforeFault data = new DataBeforeFault();
							// Seven registers of text are appended to "20" and parsed as
							// yyyyMMddHHmmss. The parsed date becomes the snapshot's trandate and
							// also the warning time.
							String timeStr = "20";
							Register[] fault = handler.readMultipleRegisters(0x0403, 7);
							for (int i = 0; i < 7; i++) {
								timeStr += new String(fault[i].toBytes()).trim();
							}

							data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
							data.setProdid(getProtocol().getProtocolID());
							data.setSerialno(getProtocol().getSerialNo());

							Register[] inputVoltage = handler.readMultipleRegisters(0x058d, 0x0005);
							data.setPvInputVoltage1(inputVoltage[0].getValue() / DOUBLE_TEN);
							data.setPvInputVoltage2(inputVoltage[1].getValue() / DOUBLE_TEN);
							data.setGridVoltageR(inputVoltage[2].getValue() / DOUBLE_TEN);
							data.setGridVoltageS(inputVoltage[3].getValue() / DOUBLE_TEN);
							data.setGridVoltageT(inputVoltage[4].getValue() / DOUBLE_TEN);

							Register[] acOutputVol = handler.readMultipleRegisters(0x0322, 0x0004);
							data.setAcOutputVoltageR(acOutputVol[0].getValue() / DOUBLE_TEN);
							data.setAcOutputVoltageS(acOutputVol[1].getValue() / DOUBLE_TEN);
							data.setAcOutputVoltageT(acOutputVol[2].getValue() / DOUBLE_TEN);
							data.setAcOutputFrequency(acOutputVol[3].getValue() / DOUBLE_HUNDRED);

							Register[] acOutputPercentage = handler.readMultipleRegisters(0x0345, 0x0001);
							data.setOutputLoadPercent(acOutputPercentage[0].getValue());

							Register[] acInputFre = handler.readMultipleRegisters(0x02a5, 0x0001);
							data.setGridFrequency(acInputFre[0].getValue() / DOUBLE_HUNDRED);

							Register[] batteryVol = handler.readMultipleRegisters(0x02a4, 0x0001);
							data.setBatteryVoltage(batteryVol[0].getValue() / DOUBLE_TEN);

							// Uses the same sign scheme as the live battery current, where a
							// nonzero first register makes the second negative by subtracting
							// 65536. The result is stored as grid current in the snapshot.
							Register[] batCurrent = handler.readMultipleRegisters(0x031b, 0x0002);
							int npCurrent = batCurrent[0].getValue();
							int current = batCurrent[1].getValue();
							if (npCurrent == 0) {
								double pcurrent = (double) current / DOUBLE_TEN;
								data.setGridCurrent(pcurrent);
							} else {
								double ncurrent = (double) (current - 65536) / DOUBLE_TEN;
								data.setGridCurrent(ncurrent);
							}

							// Of the three temperature registers, only the middle one is kept, as
							// the maximum temperature.
							Register[] temperature = handler.readMultipleRegisters(0x00cd, 0x0003);
							data.setMaxTemperature(temperature[1].getValue());

							// Each recorded fault raises a fault event carrying the snapshot. It
							// also adds a warning keyed "f" plus the two-digit code, such as
							// "f05".
							FaultHandler.doFaultEvent(faultStr, workInfo.getProdid(), workInfo.getSerialno(), data);
							String faulttime = DateUtils.getFaulttime(data.getTrandate());
							workInfo.addWarning("f" + faultStr, faulttime);
							workInfo.setWorkStatus("fault");
						}
					}
				}
				// The stored index moves to the newest slot only after every slot in the range has
				// been read.
				setOldFaultIndex(faultIndex);
			}

		} catch (Exception e) {
			e.printStackTrace();
			workInfo.clear();
			this.reconnectTimes++;
			return false;
		}

		return true;
	}

	/**
	 * Reads default grid, PV, charging and battery thresholds into defaultData. Values stored
	 * through INT_TEN are truncated, so raw 2354 becomes 235, while values stored through
	 * DOUBLE_TEN keep the tenth, so the same raw value gives 235.4.
	 */
	@Override
	public boolean queryDefaultData() {
		DefaultData data = (DefaultData) this.getBeanBag().getBean("defaultData");
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) {
			return false;
		}

		try {

			// Returns false when a read fails. An exception stops the filling part
			// way and leaves earlier fields set.
			Register[] defaultData = handler.readMultipleRegisters(0x05cf, 4);
			int acInputHighestV = defaultData[0].getValue();
			int acInputLowestV = defaultData[1].getValue();
			int acInputHightestF = defaultData[2].getValue();
			int acInputLowestF = defaultData[3].getValue();

			defaultData = handler.readMultipleRegisters(0x04aa, 2);
			int solarMpptInputHighV = defaultData[0].getValue();
			int solarMpptInputLowV = defaultData[1].getValue();

			defaultData = handler.readMultipleRegisters(0x040f, 2);
			int solarInputHighestV = defaultData[0].getValue();
			int solarInputLowestV = defaultData[1].getValue();

			defaultData = handler.readMultipleRegisters(0x0362, 1);
			int acInputLTHighestAvgV = defaultData[0].getValue();

			// 充电电流
			defaultData = handler.readMultipleRegisters(0x05b4, 1);
			int batteryMaxinumChargeCurrent = defaultData[0].getValue();

			defaultData = handler.readMultipleRegisters(0x05d8, 1);
			int batteryConstantChargeVoltage = defaultData[0].getValue();

			defaultData = handler.readMultipleRegisters(0x00c2, 1);
			int batteryFloatChargeVoltage = defaultData[0].getValue();

			data.setHighGridV(acInputHighestV / DOUBLE_TEN);
			data.setLowGridV(acInputLowestV / DOUBLE_TEN);
			data.setHighGridF(acInputHightestF / DOUBLE_HUNDRED);
			data.setLowGridF(acInputLowestF / DOUBLE_HUNDRED);
			data.setGridAvgHighV(acInputLTHighestAvgV / INT_TEN);

			data.setPvInputHighV(solarInputHighestV / INT_TEN);
			data.setPvInputLowV(solarInputLowestV / INT_TEN);
			data.setMppHighV(solarMpptInputHighV / INT_TEN);
			data.setMppLowV(solarMpptInputLowV / INT_TEN);

			data.setMaxChargingCurrent(batteryMaxinumChargeCurrent / DOUBLE_TEN);
			data.setFloatingVoltage(batteryFloatChargeVoltage / DOUBLE_TEN);
			data.setMaxChargingVoltage(batteryConstantChargeVoltage / DOUBLE_TEN);

			defaultData = handler.readMultipleRegisters(0x04af, 1);
			// The LCD register bytes are parsed as a decimal number without trimming, then
			// multiplied by 30, so the text "03" gives 90. Text that is not a plain number,
			// including text with a space, falls back to 60.
			String lcd = new String(defaultData[0].toBytes());
			int lcdSeconds = 60;

			try {
				lcdSeconds = Integer.parseInt(lcd) * 30;
			} catch (Exception e) {
				lcdSeconds = 60;
			}

			data.setLcdSleepTime("" + lcdSeconds);

			defaultData = handler.readMultipleRegisters(0x05c5, 1);
			int batteryUnderVoltage = defaultData[0].getValue();

			defaultData = handler.readMultipleRegisters(0x00c1, 1);
			int batteryUnderBackVoltage = defaultData[0].getValue();

			defaultData = handler.readMultipleRegisters(0x00c3, 1);
			int batteryWeakVoltage = defaultData[0].getValue();

			defaultData = handler.readMultipleRegisters(0x00b7, 1);
			int batteryWeakBackVoltage = defaultData[0].getValue();

			data.setCutoffVoltage(batteryUnderVoltage / DOUBLE_TEN);
			data.setCutoffBackVoltage(batteryUnderBackVoltage / DOUBLE_TEN);
			data.setBatteryWeakVoltage(batteryWeakVoltage / DOUBLE_TEN);
			data.setBatteryWeakBackVoltage(batteryWeakBackVoltage / DOUBLE_TEN);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public float getFWVersion() {
		return 0;
	}

	@Override
	protected void initBeanBag() {
		_beanbag = new P17BeanBag();
	}

	/**
	 * The control module wraps the same handler, and pollQueryStatus sends history-slot selections
	 * through it.
	 */
	@Override
	protected void initControlModule() {
		_control = new P17ModbusControlModule(this.getHandler());
	}

	// 初始化P17协议相关信息，并保存到ProtocolInfo的Bean实例中
	@Override
	public void initProtocol() {
		ProtocolInfo info = (ProtocolInfo) this.getBeanBag().getBean("protocolInfo");
		info.setProdid(this._protocol.getProtocolID());

		info.setBaseInfo(_protocol.getBaseInfo());
		info.setMenuList(_protocol.getMenuList());

		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		info.setSerialno(_protocol.getSerialNo());
		info.setMoreInfo(_protocol.getMoreInfo());

		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
		info.setMachineType(getMachineType(_protocol.getmachineType()));
		info.setModelOfDevice(_protocol.getmodelOfDevice());

		// Lithium battery support is reported as true for this protocol whatever the device holds.
		info.setSupportLiFeBattery(true);// 支持锂电池
	}

	/**
	 * Reads capability flags from bits 0 to 4 of one register. The handler is not null-checked
	 * here, so a null handler throws inside the try and the method returns false, printing only
	 * the exception message.
	 */
	@Override
	public boolean queryCapability() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		Capability capability = (Capability) this.getBeanBag().getBean("capability");
		try {

			BitVector bits = new BitVector(16);
			Register[] reg = handler.readMultipleRegisters(0x0002, 0x0001);
			bits.setBytes(reg[0].toBytes(), 16);
			bits.toggleAccess(true);
			capability.setCapableA(bits.getBit(0));
			capability.setCapableB(bits.getBit(1));
			capability.setCapableC(bits.getBit(2));
			capability.setGntm(bits.getBit(3));
			capability.setCapableE(bits.getBit(4));

			return true;
		} catch (Exception e) {
			System.err.println(e.getMessage());
			return false;
		}
	}

	/**
	 * 查询机器配置信息
	 * */
	@Override
	public boolean queryConfigData() {
		// Fills configData with the current settings and an allowed min/max range for each, and
		// sets the parallel-output flag on capability. Several ranges are built from values set
		// earlier in the same call, so the order of the steps matters. A null handler or any
		// failed read returns false and leaves the fields already set in place.
		try {
			ConfigData configData = (ConfigData) this.getBeanBag().getBean("configData");
			ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}

			// Holds max/min pairs for output high voltage, output low voltage and high frequency.
			// The same values fill both the AC output ranges and the grid ranges.
			Register[] rs = handler.readMultipleRegisters(0x00c6, 6);

			int maxGridOutputHighV = rs[0].getValue();
			int minGridOutputHighV = rs[1].getValue();
			int maxGridOutputLowV = rs[2].getValue();
			int minGridOutputLowV = rs[3].getValue();
			int maxGridOutputHighF = rs[4].getValue();
			int minGridOutputHighF = rs[5].getValue();

			// This seven-register block continues with the low-frequency and wait-time pairs, then
			// three PV limits at indices 4 to 6 that are read further down. The fourth PV limit
			// comes from the single register just before the block, at 0x010b.
			rs = handler.readMultipleRegisters(0x010c, 7);
			int maxGridOutputLowF = rs[0].getValue();
			int minGridOutputLowF = rs[1].getValue();
			int maxWaittime = rs[2].getValue();
			int minWaittime = rs[3].getValue();
			configData.setMaxAcOutputHighV(maxGridOutputHighV / DOUBLE_TEN);
			configData.setMinAcOutputHighV(minGridOutputHighV / DOUBLE_TEN);
			configData.setMaxAcOutputLowV(maxGridOutputLowV / DOUBLE_TEN);
			configData.setMinAcOutputLowV(minGridOutputLowV / DOUBLE_TEN);
			configData.setMaxGridHighV(maxGridOutputHighV / DOUBLE_TEN);
			configData.setMinGridHighV(minGridOutputHighV / DOUBLE_TEN);
			configData.setMaxGridLowV(maxGridOutputLowV / DOUBLE_TEN);
			configData.setMinGridLowV(minGridOutputLowV / DOUBLE_TEN);

			configData.setMaxAcOutputHighF(maxGridOutputHighF / DOUBLE_HUNDRED);
			configData.setMinAcOutputHighF(minGridOutputHighF / DOUBLE_HUNDRED);
			configData.setMaxAcOutputLowF(maxGridOutputLowF / DOUBLE_HUNDRED);
			configData.setMinAcOutputLowF(minGridOutputLowF / DOUBLE_HUNDRED);
			configData.setMaxGridHighF(maxGridOutputHighF / DOUBLE_HUNDRED);
			configData.setMinGridHighF(minGridOutputHighF / DOUBLE_HUNDRED);
			configData.setMaxGridLowF(maxGridOutputLowF / DOUBLE_HUNDRED);
			configData.setMinGridLowF(minGridOutputLowF / DOUBLE_HUNDRED);

			configData.setMaxGridWaitTime(maxWaittime);
			configData.setMinGridWaitTime(minWaittime);

			// INT_TEN division truncates, so raw 4505 stores 450.
			int maxPvInputHighV = rs[4].getValue() / INT_TEN;
			int minPvInputHighV = rs[5].getValue() / INT_TEN;
			int maxPvInputLowV = rs[6].getValue() / INT_TEN;
			rs = handler.readMultipleRegisters(0x010b, 1);
			int minPvInputLowV = rs[0].getValue() / INT_TEN;

			rs = handler.readMultipleRegisters(0x04d3, 4);
			int maxMpptHighV = rs[0].getValue() / INT_TEN;
			int minMpptHighV = rs[1].getValue() / INT_TEN;
			int maxMpptLowV = rs[2].getValue() / INT_TEN;
			int minMpptLowV = rs[3].getValue() / INT_TEN;

			// The charging voltage range is also used as the floating voltage range. Near the end,
			// the floating minimum is replaced by the highest of the three recover voltages.
			rs = handler.readMultipleRegisters(0x0107, 4);
			// 最大最小充电电压
			double maxMaxChargingV = rs[0].getValue() / DOUBLE_TEN;
			double minMaxChargingV = rs[1].getValue() / DOUBLE_TEN;
			// 最大最小充电电流
			double maxMaxChargingCurrent = rs[2].getValue() / DOUBLE_TEN;
			double minMaxChargingCurrent = rs[3].getValue() / DOUBLE_TEN;
			configData.setMaxMaxChargingCurrent(maxMaxChargingCurrent);
			configData.setMinMaxChargingCurrent(minMaxChargingCurrent);

			// 输入电压
			configData.setMaxPvInputHighV(maxPvInputHighV);
			configData.setMinPvInputHighV(minPvInputHighV);
			configData.setMaxPvInputLowV(maxPvInputLowV);
			configData.setMinPvInputLowV(minPvInputLowV);
			// MPP 电压
			configData.setMaxMpptHighV(maxMpptHighV);
			configData.setMinMpptHighV(minMpptHighV);
			configData.setMaxMpptLowV(maxMpptLowV);
			configData.setMinMpptLowV(minMpptLowV);
			// 充电电压
			configData.setMaxMaxChargingVoltage(maxMaxChargingV);
			configData.setMinMaxChargingVoltage(minMaxChargingV);
			configData.setMaxFloatingVoltage(maxMaxChargingV);
			configData.setMinFloatingVoltage(minMaxChargingV);

			// 市电电压,频率
			rs = handler.readMultipleRegisters(0x0352, 4);
			configData.setGridHighV(rs[0].getValue() / DOUBLE_TEN);
			configData.setGridLowV(rs[1].getValue() / DOUBLE_TEN);
			configData.setGridHighF(rs[2].getValue() / DOUBLE_HUNDRED);
			configData.setGridLowF(rs[3].getValue() / DOUBLE_HUNDRED);
			// 交流输出电压,频率
			configData.setAcOutputHighV(rs[0].getValue() / DOUBLE_TEN);
			configData.setAcOutputLowV(rs[1].getValue() / DOUBLE_TEN);
			configData.setAcOutputHighF(rs[2].getValue() / DOUBLE_HUNDRED);
			configData.setAcOutputLowF(rs[3].getValue() / DOUBLE_HUNDRED);

			// 浮充、限制充电电压
			rs = handler.readMultipleRegisters(0x026f, 2);
			// Floating voltage is set here because both recover-voltage ranges below use it as
			// their upper bound.
			configData.setMaxChargingVoltage(rs[0].getValue() / DOUBLE_TEN);
			configData.setFloatingVoltage(rs[1].getValue() / DOUBLE_TEN);

			// 最大充电电流
			rs = handler.readMultipleRegisters(0x05b1, 1);
			configData.setMaxChargingCurrent(rs[0].getValue() / DOUBLE_TEN);

			// 读取锂电池参数。（浮充电流，剩余时间，恢复电压，市电丢失关机电压、恢复电压，电池关机电压）
			rs = handler.readMultipleRegisters(0x00f9, 6);
			// 浮充电流
			configData.setLiFloatChargingCurrent(rs[0].getValue() / DOUBLE_TEN);
			// The bounds set beside each lithium parameter are fixed constants, not values read
			// from the device.
			configData.setMaxLiFloatChargingCurrent(50);
			configData.setMinLiFloatChargingCurrent(0);
			// 剩余时间
			configData.setLiRemainingTime(rs[1].getValue());
			configData.setMaxLiRemainingTime(999);
			configData.setMinLiRemainingTime(0);
			// 锂电池恢复电压
			configData.setLiRecoverVoltage(rs[2].getValue() / DOUBLE_TEN);
			configData.setMaxLiRecoverVoltage(60);
			configData.setMinLiRecoverVoltage(40);
			// 市电丢失关机电压
			configData.setCutoffVoltageGridLoss(rs[3].getValue() / DOUBLE_TEN);
			configData.setMinCutoffVoltageGridLoss(40);
			configData.setMaxCutoffVoltageGridLoss(51);
			// 市电丢失恢复电压
			configData.setRecoverVoltageGridLoss(rs[4].getValue() / DOUBLE_TEN);
			// The recover-after-grid-loss range runs from the cutoff just stored up to the
			// floating voltage, so these lines must come after both setters.
			configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
			configData.setMaxRecoverVoltageGirdLoss(configData.getFloatingVoltage());
			// 电池关机电压
			configData.setCutoffVoltage(rs[5].getValue() / DOUBLE_TEN);
			configData.setMinCutoffVoltage(42);
			configData.setMaxCutoffVoltage(51);
			// 电池恢复电压
			rs = handler.readMultipleRegisters(0x011a, 1);
			configData.setRecoverVoltage(rs[0].getValue() / DOUBLE_TEN);
			// The battery recover range likewise needs the cutoff voltage from the 0x00f9 block
			// and the floating voltage already set.
			configData.setMinRecoverVoltage(configData.getCutoffVoltage());
			configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
			// 获取电池类型
			rs = handler.readMultipleRegisters(0x05c6, 1);
			int batteryType = rs[0].getValue();
			configData.setLiFeBattery(batteryType == 1);
			// 获取锂电池充电限功能参数
			rs = handler.readMultipleRegisters(0x011c, 4);
			// 使能--0-屏蔽，1-使能
			configData.setCheck_acChargeLimit(rs[0].getValue());
			// 限充电压
			configData.setAcChargeLimitVol(rs[1].getValue() / DOUBLE_TEN);
			// 补偿电压
			double batTptCompensate = rs[2].getValue() / DOUBLE_TEN;
			configData.setBatTptCompensate(batTptCompensate);
			configData.setMinBatTptCompensate(0);
			configData.setMaxBatTptCompensate(10);
			// 交流充电电流
			configData.setMaxAcChargingCurrent(rs[3].getValue() / DOUBLE_TEN);
			// The AC charging current range reuses the overall charging current range stored from
			// the 0x0107 block.
			configData.setMinMaxAcChargingCurrent(configData.getMinMaxChargingCurrent());
			configData.setMaxMaxAcChargingCurrent(configData.getMaxMaxChargingCurrent());
			// 获取 电池输出最大电流
			rs = handler.readMultipleRegisters(0x04d8, 1);
			configData.setBatDischargeMaxCurrentInHybridMode(rs[0].getValue());
			configData.setMinBatDischargeMaxCurrentInHybridMode(10);
			configData.setMaxBatDischargeMaxCurrentInHybridMode(300);
			// 市电等待时间
			rs = handler.readMultipleRegisters(0x0120, 1);
			configData.setGridWaitTime(rs[0].getValue());
			// 市电平均高电压
			rs = handler.readMultipleRegisters(0x05cc, 1);
			// Integer division truncates, so raw 2549 stores 254. The 235 to 265 bounds are fixed
			// and are not checked against the stored value.
			configData.setGridAvgHighV(rs[0].getValue() / INT_TEN);
			configData.setMaxGridAvgHighV(265);
			configData.setMinGridAvgHighV(235);

			rs = handler.readMultipleRegisters(0x03f9, 1);
			configData.setMaxMaxOutputPower(rs[0].getValue());
			configData.setMinMaxOutputPower(0);

			rs = handler.readMultipleRegisters(0x0495, 2);
			configData.setPvInputHighV(rs[0].getValue() / INT_TEN);
			configData.setPvInputLowV(rs[1].getValue() / INT_TEN);

			rs = handler.readMultipleRegisters(0x0411, 1);
			// LCD sleep time is stored as trimmed register text here, whereas queryDefaultData
			// converts it to seconds.
			configData.setLcdSleepTime(new String(rs[0].toBytes()).trim());

			rs = handler.readMultipleRegisters(0x05cd, 2);
			configData.setMpptHighV(rs[0].getValue() / INT_TEN);
			configData.setMpptLowV(rs[1].getValue() / INT_TEN);

			rs = handler.readMultipleRegisters(0x0493, 1);
			configData.setNominalVoltage(rs[0].getValue() / DOUBLE_TEN);

			rs = handler.readMultipleRegisters(0x0125, 1);
			configData.setNominalFrequency(rs[0].getValue() / DOUBLE_TEN);

			rs = handler.readMultipleRegisters(0x0499, 1);
			configData.setPvnNumber(rs[0].getValue());

			rs = handler.readMultipleRegisters(0x04e5, 2);
			// Current, maximum and minimum feed-in power each use a register pair joined by
			// convert2Regiters and cast to int.
			configData.setPowerFeedGrid((int) convert2Regiters(rs[0], rs[1]));

			rs = handler.readMultipleRegisters(0x016d, 4);
			configData.setMaxPowerFeedGrid((int) convert2Regiters(rs[0], rs[1]));
			configData.setMinPowerFeedGrid((int) convert2Regiters(rs[2], rs[3]));

			rs = handler.readMultipleRegisters(0x05c3, 1);
			int modeid = rs[0].getValue();
			// The model ID is zero-padded to three digits, so 7 becomes "007". The plan ID read
			// next is "0" plus the register value. Model 151 always gets "02". Model 150 swaps
			// "00" and "01" and leaves the plan ID unchanged for any other value. Every other
			// model stores the value as read, so 1 gives "01" and 12 gives "012".
			String model = String.format("%03d", modeid);
			configData.setModelID(model);

			rs = handler.readMultipleRegisters(0x0315, 1);
			String planid = "0" + rs[0].getValue();
			if (modeid == 151) {
				configData.setPlanID("02");
			} else if (modeid == 150) {
				if (planid.equals("00")) {
					configData.setPlanID("01");

				} else if (planid.equals("01")) {
					configData.setPlanID("00");
				}
			} else {
				configData.setPlanID(planid);
			}

			// Bits 0 to 6 become 0/1 settings and bit 8 sets parallel output on the capability
			// bean; bit 7 is not read.
			rs = handler.readMultipleRegisters(0x0007, 1);
			BitVector bits = new BitVector(16);
			bits.setBytes(rs[0].toBytes(), 16);
			bits.toggleAccess(true);

			configData.setCheck_charge(bits.getBit(0) ? 1 : 0);
			configData.setCheck_acCharge(bits.getBit(1) ? 1 : 0);
			configData.setCheck_pvFeedGrid(bits.getBit(2) ? 1 : 0);
			configData.setCheck_batDisPvOn(bits.getBit(3) ? 1 : 0);
			configData.setCheck_batDisPvLoss(bits.getBit(4) ? 1 : 0);
			configData.setCheck_batFeedPvOn(bits.getBit(5) ? 1 : 0);
			configData.setCheck_batFeedPvLoss(bits.getBit(6) ? 1 : 0);
			Capability capability = (Capability) this.getBeanBag().getBean("capability");
			capability.setParallelOutput(bits.getBit(8));

			// 查询逆变器输出开关时间
			String aclt = "";
			// Each register is formatted to at least four digits and joined, so 800 and 1730 give
			// "08001730", split into start "0800" and end "1730". Because each part has at least
			// four characters, the length check passes whenever two registers are read.
			rs = handler.readMultipleRegisters(0x0364, 2);
			for (int i = 0; i < rs.length; i++) {
				aclt += String.format("%04d", rs[i].getValue());
			}

			if (aclt.equals("") || aclt.length() < 8)
				;
			else {
				configData.setAcOutputStartTime(aclt.substring(0, 4));
				configData.setAcOutputEndTime(aclt.substring(4, 8));
			}

			// 查询交流充电时间
			String acct = "";
			// The AC charge window is built the same way from two single registers at 0x0361 and
			// 0x0363.
			rs = handler.readMultipleRegisters(0x0361, 1);
			acct += String.format("%04d", rs[0].getValue());
			rs = handler.readMultipleRegisters(0x0363, 1);
			acct += String.format("%04d", rs[0].getValue());

			if (aclt.equals("") || aclt.length() < 8)
				;
			else {
				configData.setAcChargeStartTime(acct.substring(0, 4));
				configData.setAcChargeEndTime(acct.substring(4, 8));
			}

			// set min floatingVolatage
			configData.setMinFloatingVoltage(Math.max(Math.max(configData.getRecoverVoltage(), configData.getRecoverVoltageGridLoss()), configData.getLiRecoverVoltage()));
			// 查询功率因数补偿系统
			// 大于100为负数（减去100），否则为正数
			rs = handler.readMultipleRegisters(0x035d, 1);
			// Raw 195 becomes 95 and is stored as -0.95, while raw 98 is stored as 0.98 and raw
			// 100 as 1.0.
			int fppf = rs[0].getValue();
			if (fppf > 100) {
				fppf -= 100;
				configData.setFeedingPowerFactor(-(fppf / 100.0));
			} else {
				configData.setFeedingPowerFactor(fppf / 100.0);
			}
			configData.setMinFeedingPowerFactor(-0.99);
			configData.setMaxFeedingPowerFactor(1.0);
			// -1000-1000
			// 大于等于10000为正数（减去10000），否则为负数
			rs = handler.readMultipleRegisters(0x05b3, 1);
			// Raw 10250 gives 250 and raw 300 gives -300. The R, S and T calibration values below
			// use the same encoding.
			int feedingGrid = rs[0].getValue();
			if (feedingGrid >= 10000) {
				feedingGrid = feedingGrid - 10000;
				configData.setGridPowerDeviation(feedingGrid);
			} else {
				configData.setGridPowerDeviation(-feedingGrid);
			}
			configData.setMaxGridPowerDeviation(1000);
			configData.setMinGridPowerDeviation(-1000);

			// 查询并联逆变器 R S T 市电校准功率
			// -1000-1000
			// 大于等于10000为正数（减去10000），否则为负数
			rs = handler.readMultipleRegisters(0x04e2, 3);
			int calibrationR = rs[0].getValue();
			int calibrationS = rs[1].getValue();
			int calibrationT = rs[2].getValue();

			if (calibrationR >= 10000) {
				calibrationR = calibrationR - 10000;
				configData.setFeedingGridCalibrationPowerR(calibrationR);
			} else {
				configData.setFeedingGridCalibrationPowerR(-calibrationR);
			}
			configData.setMinFeedingGridCalibrationPowerR(-1000);
			configData.setMaxFeedingGridCalibrationPowerR(1000);

			if (calibrationS >= 10000) {
				calibrationS = calibrationS - 10000;
				configData.setFeedingGridCalibrationPowerS(calibrationS);
			} else {
				configData.setFeedingGridCalibrationPowerS(-calibrationS);
			}
			configData.setMinFeedingGridCalibrationPowerS(-1000);
			configData.setMaxFeedingGridCalibrationPowerS(1000);
			if (calibrationT >= 10000) {
				calibrationT = calibrationT - 10000;
				configData.setFeedingGridCalibrationPowerT(calibrationT);
			} else {
				configData.setFeedingGridCalibrationPowerT(-calibrationT);
			}
			configData.setMinFeedingGridCalibrationPowerT(-1000);
			configData.setMaxFeedingGridCalibrationPowerT(1000);

			// 电池恢复防震功能（3 Phase PF设置）
			rs = handler.readMultipleRegisters(0x0124, 1);
			int enabledAAPF = rs[0].getValue();
			configData.setEnabledAAPF(enabledAAPF == 1);

			// 发电机启动功率阀值，最小功率阀值
			rs = handler.readMultipleRegisters(0x04b0, 2);
			int startPowerPercentage = rs[0].getValue();
			configData.setStartPowerPercentage(startPowerPercentage);
			configData.setMinStartPowerPercentage(10);
			configData.setMaxStartPowerPercentage(90);

			// Only raw values of 190 and above are decoded: 195 gives (195 - 100) / 100 = 0.95,
			// stored as -0.95 together with its -0.99 to -0.90 range. Smaller values leave these
			// fields untouched.
			double minmumPFValue = rs[1].getValue();
			if (minmumPFValue >= 190) {
				minmumPFValue = (minmumPFValue - 100) / 100;
				configData.setMinmumPFValue(-minmumPFValue);
				configData.setMinMinmumPFValue(-0.99);
				configData.setMaxMinmumPFValue(-0.90);
			}
			// 是否开启EPS功能、含电池电压设置以及重新搭电电压设置
			rs = handler.readMultipleRegisters(0x057e, 3);

			int enabledEPS = rs[0].getValue();
			configData.setEnabledEPS(enabledEPS == 1);

			double batCutOffMainOutputVol = rs[1].getValue() / 10.0;
			configData.setBatCutOffMainOutputVol(batCutOffMainOutputVol);
			configData.setMinBatCutOffMainOutputVol(40);
			configData.setMaxBatCutOffMainOutputVol(60);

			double batReConnectedMainOutputVol = rs[2].getValue() / 10.0;
			configData.setBatReConnectedMainOutputVol(batReConnectedMainOutputVol);
			configData.setMinBatReConnectedMainOutputVol(40);
			configData.setMaxBatReConnectedMainOutputVol(60);

			// 获取机器日期和时间
			rs = handler.readMultipleRegisters(0x0113, 7);
			// The seven registers are used untrimmed. The first loop runs while i is below 7 / 2 +
			// 1 = 4 and adds a dash after every part but the first; the final dash is then cut,
			// giving p0p1-p2-p3. The second loop joins parts 4 to 6 as p4:p5:p6.
			String machineDate = "";
			for (int i = 0; i < (rs.length / 2 + 1); i++) {
				if (i != 0)
					machineDate += (new String(rs[i].toBytes()) + "-");
				else
					machineDate += (new String(rs[i].toBytes()));
			}
			machineDate = machineDate.substring(0, machineDate.length() - 1);
			configData.setMachineDate(machineDate);

			String machineTime = "";

			for (int i = 4; i < rs.length; i++) {
				machineTime += (new String(rs[i].toBytes()) + ":");
			}
			machineTime = machineTime.substring(0, machineTime.length() - 1);
			configData.setMachineTime(machineTime);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads the device clock as seven registers of text without trimming each part. Only a string
	 * of exactly 14 characters after trimming is parsed as yyyyMMddHHmmss. A wrong length, a null
	 * parse, a missing handler or any read error returns null.
	 */
	@Override
	public Calendar queryCurrentTime() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null)
			return null;

		try {
			Register[] queryTime = handler.readMultipleRegisters(0x0113, 0x0007);
			String timeStr = "";
			for (int item = 0; item < queryTime.length; item++) {
				timeStr += new String(queryTime[item].toBytes());
			}
			// The length is checked after trimming, but the untrimmed string is what gets parsed.
			if (timeStr.trim().length() != 14) {
				return null;
			}
			Date date = DateUtils.parseDate(timeStr, "yyyyMMddHHmmss");
			if (date == null) {
				return null;
			}
			Calendar ca = Calendar.getInstance();
			ca.setTime(date);
			return ca;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Parses five trimmed registers as yyyyMMddHH into the inherited enerystarttime. A wrong
	 * length or a null parse leaves it unchanged, and any exception is ignored without a message.
	 */
	@Override
	public void queryEnergyBeginDate() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
		if (handler == null)
			return;
		try {
			Register[] queryTime = handler.readMultipleRegisters(0x04b3, 0x0005);
			String timeStr = "";
			for (int item = 0; item < queryTime.length; item++) {
				timeStr += new String(queryTime[item].toBytes()).trim();
			}
			if (timeStr.trim().length() == 10) {
				Date date = DateUtils.parseDate(timeStr, "yyyyMMddHH");
				if (date != null) {
					enerystarttime = Calendar.getInstance();
					enerystarttime.setTime(date);
				}
			}
			return;
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * Builds a ten-character key, yyyyMMdd plus a two-digit hour, and splits it into five
	 * two-character pieces; each piece's two bytes fill one register. The key is written to
	 * 0x01c0. The result pair at 0x0199 is then read up to three times, WAIT_TIME apart, until
	 * energyqueryCompleted accepts it. sendtimes reaches 3 on the third pass, so the key is
	 * written at most twice before the exception.
	 */
	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		synchronized (query_hour) {
			double returnValue = 0.0d;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null)
				throw new Exception("handler is null");
			// Hours below 10 get a leading zero, so 7 becomes "07" and the key keeps ten
			// characters.
			String hourStr = ((hour + "").length() < 2) ? ("0" + hour) : (hour + "");
			String value = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd") + hourStr;

			byte[] bytes1 = value.substring(0, 2).getBytes();
			byte[] bytes2 = value.substring(2, 4).getBytes();
			byte[] bytes3 = value.substring(4, 6).getBytes();
			byte[] bytes4 = value.substring(6, 8).getBytes();
			byte[] bytes5 = value.substring(8).getBytes();

			Register[] regs = new Register[5];
			regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
			regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
			regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);
			regs[4] = new SimpleRegister(bytes5[0], bytes5[1]);
			int sendtimes = 0;
			boolean querysuccess = false;
			while (!querysuccess) {
				sendtimes++;
				if (sendtimes >= 3) {
					throw new Exception(" Query energy three times: " + value);
				}
				handler.writeMultipleRegisters(0x01c0, regs);
				int try_i = 0;
				boolean querycompleted = false;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryH = handler.readMultipleRegisters(0x0199, 0x0002);
					returnValue = convert2Regiters(queryH[0], queryH[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess = energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	/**
	 * Works like queryEnergyHour with the eight-character key yyyyMMdd in four registers. The key
	 * is written to 0x01c5 and the result read from 0x019b, again with at most two writes before
	 * the exception.
	 */
	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		synchronized (query_day) {
			double returnValue = 0.0d;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null)
				throw new Exception("handler is null");
			String value = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");

			byte[] bytes1 = value.substring(0, 2).getBytes();
			byte[] bytes2 = value.substring(2, 4).getBytes();
			byte[] bytes3 = value.substring(4, 6).getBytes();
			byte[] bytes4 = value.substring(6).getBytes();

			Register[] regs = new Register[4];
			regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
			regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
			regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);
			int sendtimes = 0;
			boolean querysuccess = false;
			while (!querysuccess) {
				sendtimes++;
				if (sendtimes >= 3) {
					throw new Exception(" Query energy three times: " + value);
				}
				handler.writeMultipleRegisters(0x01c5, regs);
				int try_i = 0;
				boolean querycompleted = false;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryD = handler.readMultipleRegisters(0x019b, 0x0002);
					returnValue = convert2Regiters(queryD[0], queryD[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess = energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	/**
	 * The key is the year followed by a two-digit month, such as "03" for month 3, split as 2 + 2
	 * + rest. A four-digit year gives three two-character registers. A shorter key makes the byte
	 * indexing throw. The key is written to 0x01c9 and the result read from 0x019d.
	 */
	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		synchronized (query_month) {
			double returnValue = 0.0d;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null)
				throw new Exception("handler is null");
			String monthStr = ((month + "").length() < 2) ? ("0" + month) : (month + "");
			String value = year + "" + monthStr;

			byte[] bytes1 = value.substring(0, 2).getBytes();
			byte[] bytes2 = value.substring(2, 4).getBytes();
			byte[] bytes3 = value.substring(4).getBytes();

			Register[] regs = new Register[3];
			regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
			regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
			int sendtimes = 0;

			boolean querysuccess = false;
			while (!querysuccess) {
				sendtimes++;
				if (sendtimes >= 3) {
					throw new Exception(" Query energy three times: " + value);
				}
				handler.writeMultipleRegisters(0x01c9, regs);
				int try_i = 0;
				boolean querycompleted = false;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryM = handler.readMultipleRegisters(0x019d, 0x0002);
					returnValue = convert2Regiters(queryM[0], queryM[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess = energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	/**
	 * The year text is split into two registers, the first two characters and the rest, and needs
	 * at least four digits for both byte pairs. It is written to 0x01cc and the result read from
	 * 0x019f, with at most two writes before the exception.
	 */
	@Override
	public double queryEnergyYear(int year) throws Exception {
		synchronized (query_year) {
			double returnValue = 0.0d;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null)
				throw new Exception("handler is null");
			String value = year + "";

			byte[] bytes1 = value.substring(0, 2).getBytes();
			byte[] bytes2 = value.substring(2).getBytes();

			Register[] regs = new Register[2];
			regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
			int sendtimes = 0;
			boolean querysuccess = false;
			while (!querysuccess) {
				sendtimes++;
				if (sendtimes >= 3) {
					throw new Exception(" Query energy three times: " + value);
				}
				handler.writeMultipleRegisters(0x01cc, regs);
				int try_i = 0;
				boolean querycompleted = false;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryY = handler.readMultipleRegisters(0x019f, 0x0002);
					returnValue = convert2Regiters(queryY[0], queryY[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess = energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	@Override
	public double queryEnergyTotal() {
		return 0.0;
	}

	@Override
	public float queryFWVersion() {
		return 0;
	}

	/**
	 * Reads firmware versions, ratings and the machine type into machineInfo, sets grid limit
	 * ranges from the output rating, then records the energy start time. Returns false on a
	 * missing handler or any exception. Otherwise it returns true unless the web service call for
	 * the start date returns false, and an unparsable start date skips that call and returns true.
	 */
	@Override
	public boolean queryMachineInfo() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) {
			return false;
		}
		MachineInfo machineinfo = (MachineInfo) this.getBeanBag().getBean("machineInfo");
		try {
			// 1.查询软件版本
			String qvfwstr = "";
			Register[] qvfw = handler.readMultipleRegisters(0x03e1, 0x0004);
			for (int i = 0; i < qvfw.length; i++) {
				qvfwstr += new String(qvfw[i].toBytes()).trim();
			}
			machineinfo.setMainFirmwareVersion(qvfwstr);

			qvfwstr = "";
			qvfw = handler.readMultipleRegisters(0x049c, 0x0004);
			for (int i = 0; i < qvfw.length; i++) {
				qvfwstr += new String(qvfw[i].toBytes()).trim();
			}
			machineinfo.setSlaveFirmwareVersion(qvfwstr);

			// 2.查询机器规格
			Register[] qmd = handler.readMultipleRegisters(0x03f2, 0x000b);
			// Within the eleven-register block, indices 7 and 8 form the VA rating. Index 6 is the
			// power factor in hundredths, rounded to two places, so raw 95 gives 0.95.
			double outputRateVA = convert2Regiters(qmd[7], qmd[8]);
			machineinfo.setOutputRateVA(outputRateVA);

			double factor = qmd[6].getValue();
			machineinfo.setOutputPowerFactor(MathUtils.round((factor * 0.01), 2));
			// Both halves of the phase string come from index 2, so the stored text shows that
			// number twice, such as "1/1".
			int inputNum = qmd[2].getValue();
			int outputNum = qmd[2].getValue();
			machineinfo.setIoPhase(inputNum + "/" + outputNum);

			// nominal voltage
			double nominalInputVoltage = qmd[4].getValue();
			double nominalOutputVoltage = qmd[5].getValue();
			machineinfo.setNominalAcOutputVoltage(nominalOutputVoltage / 10.0);
			machineinfo.setNominalGridVoltage(nominalInputVoltage / 10.0);

			// battery
			machineinfo.setBatteryPieceNumber(qmd[0].getValue());
			// Standard battery voltage is the piece count times the per-unit value in tenths, so 4
			// pieces with raw 120 give 4 × 12.0 = 48.0.
			double perUnit = (double) qmd[1].getValue() / DOUBLE_TEN;
			machineinfo.setBatteryStandVoltage(machineinfo.getBatteryPieceNumber() * perUnit);

			// 3.查询规格

			Register[] qpiri0 = handler.readMultipleRegisters(0x04a8, 0x0001);
			Register[] qpiri1 = handler.readMultipleRegisters(0x0125, 0x0001);
			Register[] qpiri2 = handler.readMultipleRegisters(0x0127, 0x0001);
			Register[] qpiri3 = handler.readMultipleRegisters(0x0493, 0x0001);
			Register[] qpiri4 = handler.readMultipleRegisters(0x0494, 0x0001);
			Register[] qpiri5 = handler.readMultipleRegisters(0x0497, 0x0001);
			Register[] qpiri6 = handler.readMultipleRegisters(0x048a, 0x0001);
			Register[] qpiri7 = handler.readMultipleRegisters(0x0499, 0x0001);
			Register[] qpiri8 = handler.readMultipleRegisters(0x049a, 0x0001);
			Register[] qpiri9 = handler.readMultipleRegisters(0x049b, 0x0001);

			double acInputRatingVoltage = qpiri0[0].getValue() / DOUBLE_TEN;
			double acInputRatingFrequency = qpiri1[0].getValue() / DOUBLE_TEN;
			double acInputRatingCurrent = qpiri2[0].getValue() / DOUBLE_TEN;
			double acOutputRatingVoltage = qpiri3[0].getValue() / DOUBLE_TEN;
			double acOutputRatingCurrent = qpiri4[0].getValue() / DOUBLE_TEN;
			double perMPPTRatingCurrent = qpiri5[0].getValue() / DOUBLE_TEN;
			double batteryRatingVoltage = qpiri6[0].getValue() / DOUBLE_TEN;
			int mpptTrackNumber = qpiri7[0].getValue();
			// The machine type is the trimmed register text. "00", "01" and "10" give a label and
			// anything else an empty label, and the raw text is also passed to the protocol as its
			// model type.
			String machineTypeStr = new String(qpiri8[0].toBytes()).trim();

			machineinfo.setGridRatingVoltage(acInputRatingVoltage);
			machineinfo.setGridRatingFrequency(acInputRatingFrequency);
			machineinfo.setGridRatingCurrent(acInputRatingCurrent);
			machineinfo.setAcOutputRatingVoltage(acOutputRatingVoltage);
			machineinfo.setAcOutputRatingCurrent(acOutputRatingCurrent);
			machineinfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);
			machineinfo.setBatteryRatingVoltage(batteryRatingVoltage);
			machineinfo.setMpptTrackNumber(mpptTrackNumber);
			// machine type
			String machineType = "";
			if (machineTypeStr.equals("00")) {
				machineType = "Grid-Tie";
			} else if (machineTypeStr.equals("01")) {
				machineType = "Off-Grid";
			} else if (machineTypeStr.equals("10")) {
				machineType = "Hybrid";
			}
			machineinfo.setMachineType(machineType);
			getProtocol().setModelType(machineTypeStr);
			// topology
			String topology = "";
			if (qpiri9[0].getValue() == 0) {
				topology = "transformerless";
			} else if (qpiri9[0].getValue() == 1) {
				topology = "transformer";
			}
			machineinfo.setTopology(topology);
			// reset grid param range
			if (machineinfo.getAcOutputRatingVoltage() > 180) {
				// Grid limits follow the output rating: above 180 gives 170 to 280, below 120
				// gives 80 to 130, and 120 to 180 gives 80 to 150. Frequency limits are 40 to 55
				// only when the rated frequency is exactly 50 (raw 500), otherwise 55 to 65.
				machineinfo.setMinGridLowV(170);
				machineinfo.setMaxGridHighV(280);
				if (machineinfo.getGridRatingFrequency() == 50) {
					machineinfo.setMinGridLowF(40);
					machineinfo.setMaxGridHighF(55);
				} else {
					machineinfo.setMinGridLowF(55);
					machineinfo.setMaxGridHighF(65);
				}
			} else {

				if (machineinfo.getAcOutputRatingVoltage() < 120) {
					machineinfo.setMinGridLowV(80);
					machineinfo.setMaxGridHighV(130);
				} else {
					machineinfo.setMinGridLowV(80);
					machineinfo.setMaxGridHighV(150);
				}

				if (machineinfo.getGridRatingFrequency() == 50) {
					machineinfo.setMinGridLowF(40);
					machineinfo.setMaxGridHighF(55);
				} else {
					machineinfo.setMinGridLowF(55);
					machineinfo.setMaxGridHighF(65);
				}
			}
			// 获取能量启用时间
			Register[] fet = handler.readMultipleRegisters(0x04b3, 0x0005);
			// Reads the energy start time like queryEnergyBeginDate but without the length check,
			// then sends it to the web service.
			String timeStr = "";
			for (int i = 0; i < fet.length; i++) {
				timeStr += new String(fet[i].toBytes()).trim();
			}
			Date date = DateUtils.parseDate(timeStr, "yyyyMMddHH");
			if (null == date) {
				return true;
			}
			enerystarttime = Calendar.getInstance();
			enerystarttime.setTime(date);
			boolean doEnergy = new WebServices().doEnergyBeginDate(getProtocol().getProtocolID(), getProtocol().getSerialNo(), enerystarttime);
			if (doEnergy == true)
				return true;
			else
				return false;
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
	 * 查询元件自检结果，本机型不支持自检
	 */
	@Override
	public void querySelfTestResult() {

	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}

	/**
	 * Looks up an alias for _deviceName through BaseDao. A non-empty alias gives the name and
	 * alias joined by "_", so device "dev" with alias "roof" gives "dev_roof"; otherwise the base
	 * class name is returned.
	 */
	@Override
	public String getAliasName() {
		String name = new BaseDao().getAliasNameByIP(_deviceName);
		if (name != null && !"".equals(name))
			return _deviceName + "_" + name;

		return super.getAliasName();
	}

	/**
	 * Builds a binary string from bits start to lenth - 1 of the first register only, in getBit
	 * order after toggleAccess(true), and parses it in base 2 with the first bit most significant.
	 * Bits 0 to 7 reading 00000101 give 5. A start equal to lenth gives an empty string, which
	 * Integer.valueOf rejects with an exception.
	 */
	private int splitByte(Register[] regs, int start, int lenth) {
		Register[] reg = regs;
		String str = "";
		BitVector bit = new BitVector(16);
		bit.setBytes(reg[0].toBytes(), 16);
		bit.toggleAccess(true);
		for (int i = start; i < lenth; i++) {
			if (bit.getBit(i))
				str += "1";
			else
				str += "0";
		}
		return Integer.valueOf(str, 2);
	}

	/**
	 * Maps history slots 1 to 8 to the codes 0x3031 to 0x3038 in order, and slot 0 or any other
	 * value to 0x3030. pollQueryStatus sends this code to 0x0122 to select the slot.
	 */
	private int getFaultCodeId(int faultID) {
		if (faultID == 1) {
			return 0x3031;
		} else if (faultID == 2) {
			return 0x3032;
		} else if (faultID == 3) {
			return 0x3033;
		} else if (faultID == 4) {
			return 0x3034;
		} else if (faultID == 5) {
			return 0x3035;
		} else if (faultID == 6) {
			return 0x3036;
		} else if (faultID == 7) {
			return 0x3037;
		} else if (faultID == 8) {
			return 0x3038;
		} else
			return 0x3030;
	}
}
