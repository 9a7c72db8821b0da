/*
 * Reads a P16 device over Modbus and turns register values into the named beans held by the bean
 * bag: live readings and warnings in workInfo, settings and their allowed ranges in configData,
 * ratings in machineInfo, and identity in protocolInfo. pollQueryStatus decodes warning bits and
 * pulls new fault records from a nine-slot ring on the device. pollQuery reads live values, then
 * refreshes config data and capability flags, and its work-mode choice uses the line, PV and load
 * flags that the last pollQueryStatus left in workInfo. Energy figures are fetched by writing a
 * date into request registers, then polling a result pair until the inherited completion and
 * success checks accept it. Failed polls increment the inherited reconnectTimes, and a fully
 * successful pollQuery resets it to zero.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P16BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P16ModbusControlModule;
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
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.webservice.WebServices;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.MathUtils;
import cn.com.selberel.util.StrConvert;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;

/**
 * Beans and the control module come from the inherited init hooks below. State kept here covers
 * the fault-ring cursor on the first read, the clock-drift warning timer, and one lock per energy
 * period.
 */
public class P16ModbusProcessor extends AbstractModbusProcessor {
	/**
	 * Most raw registers hold tenths, so dividing by this turns a raw 2305 into 230.5.
	 */
	private static final double	DOUBLE_TEN		= 10.0;
	/**
	 * Scales the feeding power factor register, so a raw 95 becomes 0.95.
	 */
	private static final double	DOUBLE_HUNDRED	= 100.0;

	/**
	 * This and the three fields below are distinct Integer objects used only as monitors. new
	 * Integer gives each instance its own objects, so no lock is shared with cached Integer
	 * values. Each queryEnergy* call excludes only other calls for the same period on this
	 * instance, which write the same request registers and read the same result pair; calls for
	 * different periods may run at the same time.
	 */
	private Object				query_hour		= new Integer(0);

	private Object				query_day		= new Integer(1);

	private Object				query_month		= new Integer(2);

	private Object				query_year		= new Integer(3);

	/**
	 * Wall-clock milliseconds of the last clock-drift warning; it stays 0 until the first one.
	 */
	private long				lastTimeDiffWarning;

	/** 故障信息 **/
	private boolean				queryfaultinfo_once		= true;
	/**
	 * True until the first fault-ring read. On that read the whole ring is scanned from the slot
	 * after the current index, instead of from the stored old index.
	 */
	private boolean				firstquery				= true;

	/**
	 * Milliseconds slept before each poll of a fault record or energy result. With up to three
	 * polls per attempt, one attempt can wait 1.8 seconds.
	 */
	private static final int	WAIT_TIME	= 600;

	public P16ModbusProcessor(Object handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		// Supplies the P16 bean set that getBeanBag returns. It holds the named beans (workInfo,
		// configData, protocolInfo and others) that this class looks up by string key.
		_beanbag = new P16BeanBag();
	}

	@Override
	protected void initControlModule() {
		// The control module is built on the same handler, so commands such as the fault-slot
		// select in pollQueryStatus travel over the same connection as the reads.
		_control = new P16ModbusControlModule(getHandler());
	}

	@Override
	public void initProtocol() {
		// Copies identity and descriptive fields from the protocol into the protocolInfo bean, one
		// setter per protocol getter.
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolInfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setMenuList(_protocol.getMenuList());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		info.setModelName(_protocol.getModelName());
		// A failure while reading the serial number is swallowed, so the remaining fields are
		// still filled and the bean keeps its earlier serial.
		try {
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception ex) {
		}
		info.setMoreInfo(_protocol.getMoreInfo());

		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());

		info.setMachineType(AbstractProcessor.getMachineType(_protocol.getmachineType()));

		info.setModelOfDevice(_protocol.getmodelOfDevice());

		// LiFe support follows the MCU version: a version comparing equal to or after
		// P16.VERSION_140115 turns it on. A null version throws NullPointerException in compareTo,
		// which is caught and turns it off.
		try {
			if (_protocol.getMCUVersion().compareTo(P16.VERSION_140115) >= 0) {
				info.setSupportLiFeBattery(true);
			} else {
				info.setSupportLiFeBattery(false);
			}
		} catch (NullPointerException e) {
			info.setSupportLiFeBattery(false);
		}
	}

	@Override
	public boolean pollQueryStatus() {
		// A failing base check counts as a lost connection before any register is read.
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}

		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) {
			return false;
		}

		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
		try {
			// The register's two bytes, prefixed with P, must equal the protocol ID. On a mismatch
			// the connection is closed and the result becomes false, but the remaining reads in
			// this try block still run.
			Register[] regs = handler.readMultipleRegisters(992, 1);
			if (regs != null && regs.length == 1) {
				String pid = new String(regs[0].toBytes());
				pid = "P" + pid;
				if (!pid.equals(_protocol.getProtocolID())) {
					this.close();
					result = false;
				}
			}

			// Product and serial are set before any event is raised, so the drift warning and
			// fault handlers below receive this device's identity.
			workInfo.setProdid("P16");
			workInfo.setSerialno(getProtocol().getSerialNo());

			// currenttime is inherited. When it is null, work info keeps its earlier time, and the
			// drift check below compares against that older value.
			if (currenttime != null) {
				workInfo.setCurrentTime(getCurrentTime().getTime());
			}

			if (isStartQuerySelfTestResult()) {
				querySelfTestResult();
			}

			// Builds a 40-character warning string with one '0' or '1' per position. Positions 0-7
			// come from bits 8-15 of the first register, positions 8-23 come from bits 0-15 of the
			// second, and positions 24-39 are padding zeros.
			Register[] queryQPIWS = handler.readMultipleRegisters(3, 2);
			BitVector warnStatus = new BitVector(16);
			warnStatus.setBytes(queryQPIWS[0].toBytes(), 16);
			warnStatus.toggleAccess(true);
			String newWarnStatus = "";
			for (int item = 0; item < 8; item++) {
				if (warnStatus.getBit(item + 8) == true) {
					newWarnStatus += "1";
				} else {
					newWarnStatus += "0";
				}
			}
			warnStatus = new BitVector(16);
			warnStatus.setBytes(queryQPIWS[1].toBytes(), 16);
			warnStatus.toggleAccess(true);
			for (int item = 0; item < 16; item++) {
				if (warnStatus.getBit(item) == true) {
					newWarnStatus += "1";
				} else {
					newWarnStatus += "0";
				}
			}

			for (int item = 0; item < 16; item++) {
				newWarnStatus += "0";
			}

			Calendar machineTime = Calendar.getInstance();
			machineTime.setTime(workInfo.getCurrentTime());
			Calendar serverTime = Calendar.getInstance(usLocale);
			// The warning fires when the device clock differs from the local clock by more than
			// the configured number of minutes. lastTimeDiffWarning starts at 0, so the first mismatch
			// reports at once. After that, warning 3003 repeats at most once every 6 hours
			// (21,600,000 ms).
			if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000) {
				if (System.currentTimeMillis() - lastTimeDiffWarning > 3600000L * 6l) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "3003", false);
					String warningtime = DateUtils.getFaulttime(workInfo.getCurrentTime());
					workInfo.addWarning("3003", warningtime);
					lastTimeDiffWarning = System.currentTimeMillis();
				}

			}

			// 设置正常状态
			workInfo.setWorkStatus("natural");

			// The work status was reset to natural just before this call, and only a new fault
			// record read further down sets it to fault. A poll that finds no new record therefore
			// reports natural even if an older fault is still active.
			this.setWarningStatus(newWarnStatus, workInfo);

			// 10系统线路异常
			if (newWarnStatus.charAt(11) == '1' || newWarnStatus.charAt(10) == '1' || newWarnStatus.charAt(9) == '1' || newWarnStatus.charAt(8) == '1' || newWarnStatus.charAt(7) == '1') {
				workInfo.setLineLoss(true);
			} else {
				workInfo.setLineLoss(false);
			}

			// 14 bat loss
			workInfo.setBatLoss(newWarnStatus.charAt(16) == '1');

			// Position 18 is bit 10 of the second register and drives overload. Battery loss above
			// uses position 16, bit 8 of that register, and PV loss below uses position 3, bit 11
			// of the first.
			workInfo.setOverLoad(newWarnStatus.charAt(18) == '1');

			// 12low pv energy
			workInfo.setPvLoss(newWarnStatus.charAt(3) == '1');

			// Register 676 is a ring index of 9 fault slots (0..8). When the index moves, slots
			// are read from the one after the last known index up to the new one, adding 9 to the
			// new index when it has wrapped. For example, old 7 and new 2 give 8..11, which the
			// loop maps back to slots 8, 0, 1, 2.
			Register[] queryQPICF = handler.readMultipleRegisters(675, 2);
			// Only the second of the two registers is used, as the newest fault-ring index.
			int faultIndex = queryQPICF[1].getValue();
			if (faultIndex != getOldFaultIndex()) {
				int faultIndextmp = faultIndex;
				// A stored old index of -1 is treated as 0, so the first comparison starts from
				// slot 0.
				if (getOldFaultIndex() == -1) {
					setOldFaultIndex(0);
				}
				int index = firstquery ? getOldFaultIndex() : getOldFaultIndex() + 1;
				if (faultIndextmp < index) {
					faultIndextmp = faultIndextmp + 9;
				} else {
					// On the first pass the range becomes the nine slots after the current index,
					// oldest first. For example, index 3 scans 4..12, which fold to slots 4-8 and
					// then 0-3.
					if (firstquery) {
						index = faultIndextmp + 1;
						faultIndextmp = faultIndextmp + 9;
						firstquery = false;
					}
				}

				// 查询故障内容
				for (; index <= faultIndextmp; index++) {
					// Each slot gets at most two command attempts. sendtimes reaches 3 on the
					// third pass and throws, and the outer catch turns that into a failed poll
					// with cleared work info.
					boolean querysuccess = false;
					int sendtimes = 0;
					Register[] queryQPIHF = null;
					String faultKind;
					while (!querysuccess) {
						sendtimes++;
						if (sendtimes >= 3) {
							throw new Exception(" Query fault data three times!");
						}

						// Indexes past 8 come from the +9 wrap and are folded back to a ring slot,
						// so 11 becomes 2.
						int faultID = index;
						if (faultID >= 9) {
							faultID = faultID - 9;
						}
						// Asks the device to expose the chosen slot, then polls the 27-register
						// record. WAIT_TIME is slept before each read, and polling stops once the
						// inherited completion check accepts the trimmed text of register 0.
						this._control.excuteCommand(859, faultID);
						boolean querycompleted = false;
						int try_i = 0;
						faultKind = "";
						while (!querycompleted && try_i < 3) {
							Thread.sleep(WAIT_TIME);
							queryQPIHF = handler.readMultipleRegisters(687, 27);

							faultKind = new String(queryQPIHF[0].toBytes()).trim();
							querycompleted = faultdataCompleted(faultKind);
							try_i++;
						}
						// Success is judged on the last fault kind read, even when all three polls
						// ran without the completion check passing.
						querysuccess = faultdataSuccess(faultKind);
					}
					if (querysuccess) {
						String faultStr = new String(queryQPIHF[0].toBytes()).trim();
						// Kinds outside 1..27 are skipped, and the stored old index jumps to the
						// current index. continue also bypasses the single-slot break below, so
						// the loop moves on to the next slot in the range.
						int tmpid = StrConvert.toInteger(faultStr);
						if (tmpid < 1 || tmpid > 27) {
							setOldFaultIndex(faultIndex);
							continue;
						}
						if (!"00".equals(faultStr)) {
							int kind = 0;
							try {
								// Text that does not parse leaves kind at 0, and the record is
								// dropped without raising an event.
								kind = Integer.parseInt(faultStr);
							} catch (Exception ex) {
								kind = 0;
							}
							if (kind > 0 && kind < 28) {
								DataBeforeFault data = new DataBeforeFault();

								// Get date
								{
									String timeStr = "";
									// Registers 1-7 each hold two characters, giving the
									// 14-character yyyyMMddHHmmss timestamp of the record.
									for (int item = 1; item <= 7; item++) {
										timeStr += new String(queryQPIHF[item].toBytes()).trim();
									}
									data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
								}

								data.setProdid("P16");
								data.setSerialno(getProtocol().getSerialNo());

								// Voltages, currents, frequencies and temperature in the record
								// are tenths. Load percent is used raw.
								data.setPvInputVoltage1(queryQPIHF[8].getValue() / 10.0);
								data.setPvInputCurrent1(queryQPIHF[9].getValue() / 10.0);
								data.setPvInputVoltage2(queryQPIHF[10].getValue() / 10.0);
								data.setPvInputCurrent2(queryQPIHF[11].getValue() / 10.0);
								data.setPvInputVoltage3(queryQPIHF[12].getValue() / 10.0);
								data.setPvInputCurrent3(queryQPIHF[13].getValue() / 10.0);

								data.setInverterVoltage(queryQPIHF[14].getValue() / 10.0);
								data.setInverterCurrent(queryQPIHF[15].getValue() / 10.0);

								data.setGridVoltageR(queryQPIHF[16].getValue() / 10.0);
								data.setGridFrequency(queryQPIHF[17].getValue() / 10.0);
								// Grid current spans two registers, which the inherited
								// convert2Regiters combines before the value is scaled by ten.
								data.setGridCurrent(this.convert2Regiters(queryQPIHF[18], queryQPIHF[19]) / 10.0);
								data.setOutputLoadPercent(queryQPIHF[20].getValue());

								data.setAcOutputCurrent(queryQPIHF[21].getValue() / 10.0);
								data.setAcOutputVoltageR(queryQPIHF[22].getValue() / 10.0);
								data.setAcOutputFrequency(queryQPIHF[23].getValue() / 10.0);

								data.setBatteryVoltage(queryQPIHF[24].getValue() / 10.0);

								data.setMaxTemperature(queryQPIHF[25].getValue() / 10.0);
								String runStatus = new String(queryQPIHF[26].toBytes());
								data.setRunStatus(runStatus);

								// Raises the fault event with the snapshot of readings stored in
								// the record.
								FaultHandler.doFaultEvent(faultStr, workInfo.getProdid(), workInfo.getSerialno(), data);

								String faulttime = DateUtils.getFaulttime(data.getTrandate());
								// The warning code is 10 followed by the fault text, so fault 05
								// is recorded as 1005, stamped with the record's own time rather
								// than the poll time.
								workInfo.addWarning("10" + faultStr, faulttime);
								workInfo.setWorkStatus("fault");
							}
						}
					}

					// queryfaultinfo_once is private, true, and never reassigned in this class.
					// The loop therefore ends after the first slot whose kind passed the range
					// check.
					if (queryfaultinfo_once == true) {
						break;
					}
				}
				// The new index is stored after the loop, so the next poll reacts only to further
				// movement of the ring.
				setOldFaultIndex(faultIndex);
			} else {
				// 故障情况已经解除需要将故障清除
				FaultHandler.removeFaultEvent(workInfo.getProdid(), workInfo.getSerialno());
			}
		} catch (Exception e) {
			// Any read or parse error fails the poll, including the exception thrown after
			// repeated fault queries. Work info is emptied and the failure counts toward
			// reconnectTimes.
			result = false;
			workInfo.clear();
			reconnectTimes++;
		}
		return result;
	}

	/**
	 * 说明：检测硬件是否相同
	 * 
	 * @return
	 * @throws Exception
	 */
	private boolean isSameMachine() throws Exception {
		String serialno = "";
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		// Reads seven registers and joins their trimmed two-character pieces into a serial number,
		// which is compared with the protocol's serial ignoring case.
		Register[] qid = handler.readMultipleRegisters(1003, 7);
		for (int item = 0; item < qid.length; item++) {
			serialno += new String(qid[item].toBytes()).trim();
		}
		if (serialno.equalsIgnoreCase(getProtocol().getSerialNo())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean pollQuery() {
		// As in pollQueryStatus, a failing base check only counts a reconnect and returns false.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}

		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) {
			return false;
		}

		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
		try {
			// A serial that differs from the protocol's closes the connection and returns false,
			// and reconnectTimes is left unchanged.
			if (!isSameMachine()) {
				this.close();
				return false;
			}

			workInfo.setProdid("P16");
			workInfo.setSerialno(getProtocol().getSerialNo());

			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}

			// Stores the MPPT tracker count on the protocol on every poll, before the main block
			// is read.
			Register[] queryLongnum = handler.readMultipleRegisters(1177, 1);
			int mpptTrackNumber = queryLongnum[0].getValue();

			getProtocol().setMpptTrackNumber(mpptTrackNumber);

			// One 31-register block feeds the rest of this method: register 0 holds the mode
			// letter, registers 1-29 the readings, and register 30 the status bits.
			Register[] queryLong = handler.readMultipleRegisters(208, 31);

			String modestr = new String(queryLong[0].toBytes());

			// Bit 4 is load present, and bits 5-6 form the two-character battery status, so bit 5
			// clear and bit 6 set give 01. Bit 7 is the inverter direction, and bits 14-15 form
			// the line direction.
			BitVector pvStatus = new BitVector(16);
			pvStatus.setBytes(queryLong[30].toBytes(), 16);
			pvStatus.toggleAccess(true);
			workInfo.setHasLoad(pvStatus.getBit(4));
			workInfo.setBatteryStatus((pvStatus.getBit(5) ? "1" : "0") + (pvStatus.getBit(6) ? "1" : "0"));
			workInfo.setInvDirection(pvStatus.getBit(7) ? "1" : "0");
			workInfo.setLineDirection((pvStatus.getBit(14) ? "1" : "0") + (pvStatus.getBit(15) ? "1" : "0"));

			modestr = modestr.trim();
			String qmodStr = modestr;
			String workMode = "Standby";
			workInfo.setFault(false);
			String modeType = getProtocol().getmachineType();
			// Machine type 00 maps mode letters directly. The letters B, T and C, and any unknown
			// letter, keep Standby.
			if (modeType.equals("00")) {
				workMode = "Standby";
				if (qmodStr.equals("P")) {
					workMode = "Power On";
				} else if (qmodStr.equals("S")) {
					workMode = "Standby";
				} else if (qmodStr.equals("Y")) {
					workMode = "Bypass";
				} else if (qmodStr.equals("L")) {
					workMode = "Line";
				} else if (qmodStr.equals("B") || qmodStr.equals("T")) {
				} else if (qmodStr.equals("F")) {
					workMode = "Fault";
				} else if (qmodStr.equals("D")) {
					workMode = "Shutdown";
				} else if (qmodStr.equals("G")) {
					workMode = "Grid";
				} else if (qmodStr.equals("C")) {
				}
				workInfo.setWorkMode(workMode);
			} else {
				// Other machine types derive the mode from the letter, the load and direction bits
				// above, and the line-loss and PV-loss flags. Those flags are set only by
				// pollQueryStatus, so that call must run first for them to be current.
				workMode = "Standby without charging";

				boolean hasLoad = workInfo.isHasLoad();
				boolean isLineLoss = workInfo.isLineLoss();
				boolean isPvLoss = workInfo.isPvLoss();

				if (qmodStr.equals("P")) {
					workMode = "Power On";
				} else if (qmodStr.equals("B")) {
					workMode = "Inverter";
				} else if (qmodStr.equals("G") && !isPvLoss) {
					workMode = "Grid-tie with backup";
				} else if (qmodStr.equals("G") && isPvLoss) {
					String inv = workInfo.getInvDirection();
					String bat = workInfo.getBatteryStatus();
					String grid = workInfo.getLineDirection();
					if (inv.equals("1") && hasLoad == true && bat.equals("01") && grid.equals("01")) {
						workMode = "Bypass with AC charging";
					} else if (inv.equals("1") && hasLoad == false && bat.equals("01") && grid.equals("01")) {
						workMode = "Standby with AC charging";
					} else if (hasLoad == true && !bat.equals("01") && grid.equals("01")) {
						workMode = "Bypass without charging";
					} else if (hasLoad == false && bat.equals("00")) {
						workMode = "Standby without charging";
					} else {
						workMode = "Grid-tie with backup";
					}
				} else if (qmodStr.equals("C")) {
					if (isLineLoss == false && workInfo.getBatteryStatus().equals("01") && hasLoad == true) {
						workMode = "Bypass with PV charging";
					} else {
						workMode = "Standby with PV charging";
					}
				} else if (qmodStr.equals("S")) {
					workMode = "Standby without charging";
				} else if (qmodStr.equals("Y")) {
					workMode = "Bypass without charging";
				} else if (qmodStr.equals("F")) {
					// A fault letter sets the fault flag but still reports a bypass or standby
					// mode, chosen from line, load, PV and battery state.
					workInfo.setFault(true);
					if (isLineLoss == false && hasLoad == true) {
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
				}
				workInfo.setWorkMode(workMode);
			}

			{
				// Raw tenths are divided by ten, so 2305 becomes 230.5. Power fields come from
				// two- or three-register combinations and are not scaled.
				double gridVoltageR = queryLong[1].getValue() / DOUBLE_TEN;
				workInfo.setGridVoltageR(gridVoltageR);

				// Grid power spans three registers, which the inherited convert3Regiters combines;
				// the result is truncated to an int.
				double gridPowerR = this.convert3Regiters(queryLong[2], queryLong[3], queryLong[4]);
				workInfo.setGridPowerR((int) gridPowerR);

				double gridFrequency = queryLong[5].getValue() / DOUBLE_TEN;
				workInfo.setGridFrequency(gridFrequency);

				double gridCurrentR = this.convert2Regiters(queryLong[6], queryLong[7]) / DOUBLE_TEN;
				workInfo.setGridCurrentR(gridCurrentR);

				workInfo.setAcOutputPowerR(this.convert2Regiters(queryLong[9], queryLong[10]));

				workInfo.setOutputLoadPercentR(queryLong[13].getValue());

				double pBUSVoltage = queryLong[14].getValue() / DOUBLE_TEN;
				workInfo.setpBusVoltage(pBUSVoltage);

				double sBUSVoltage = queryLong[15].getValue() / DOUBLE_TEN;
				workInfo.setsBusVoltage(sBUSVoltage);

				workInfo.setpBatteryVoltage(queryLong[16].getValue() / DOUBLE_TEN);

				workInfo.setBatteryCapacity(queryLong[18].getValue());

				workInfo.setChargingCurrent(queryLong[19].getValue() / DOUBLE_TEN);
				int pvInputPower1 = (int) this.convert2Regiters(queryLong[20], queryLong[21]);
				int pvInputPower2 = (int) this.convert2Regiters(queryLong[22], queryLong[23]);
				int pvInputPower3 = (int) this.convert2Regiters(queryLong[24], queryLong[25]);
				workInfo.setPvInputPower1(pvInputPower1);
				workInfo.setPvInputPower2(pvInputPower2);
				workInfo.setPvInputPower3(pvInputPower3);

				double pvInputVoltage1 = queryLong[26].getValue() / DOUBLE_TEN;
				double pvInputVoltage2 = queryLong[27].getValue() / DOUBLE_TEN;
				double pvInputVoltage3 = queryLong[28].getValue() / DOUBLE_TEN;
				workInfo.setPvInputVoltage1(pvInputVoltage1);
				workInfo.setPvInputVoltage2(pvInputVoltage2);
				workInfo.setPvInputVoltage3(pvInputVoltage3);

				double temperature = queryLong[29].getValue() / DOUBLE_TEN;
				workInfo.setMaxTemperature(temperature);
				// The view temperature is derived from the maximum just stored, passed as text.
				workInfo.setTempView(Constants.getTemp(workInfo.getMaxTemperature() + ""));

				// Reaching this point means every read so far succeeded, so the reconnect counter
				// is cleared.
				workInfo.setFirst(false);
				reconnectTimes = 0;

				// Config data and capability are refreshed with each full poll. Their boolean
				// results are ignored, so a failure in either does not fail this poll.
				queryConfigData();
				queryCapability();
			}
		} catch (Exception e) {
			result = false;
			workInfo.clear();
			reconnectTimes++;
		}
		return result;
	}

	@Override
	public boolean queryCapability() {
		// There is no null check on the handler here. A null handler raises NullPointerException,
		// which the catch turns into false.
		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		Capability capability = (Capability) getBeanBag().getBean("capability");

		try {
			BitVector bits = new BitVector(16);
			Register[] reg = handler.readMultipleRegisters(14, 1);
			bits.setBytes(reg[0].toBytes(), 16);
			bits.toggleAccess(true);
			// Bits 0, 1, 8 and 13 of the first register set the A, B, C and P flags; bit 0 of a
			// second register sets gntm.
			capability.setCapableA(bits.getBit(0));
			capability.setCapableB(bits.getBit(1));
			capability.setCapableC(bits.getBit(8));
			capability.setCapableP(bits.getBit(13));

			BitVector bits2 = new BitVector(16);
			Register[] reg2 = handler.readMultipleRegisters(22, 1);
			bits2.setBytes(reg2[0].toBytes(), 16);
			bits2.toggleAccess(true);
			capability.setGntm(bits2.getBit(0));
		} catch (Exception e) {
			result = false;
			System.err.println(e.getMessage());
		}

		return result;
	}

	@Override
	public boolean queryConfigData() {
		// Fills configData from many register blocks in sequence. Any failure returns false but
		// leaves every field set before it in place, so the bean may be partly updated.
		boolean result = true;
		try {
			ConfigData configData = (ConfigData) getBeanBag().getBean("configData");
			ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
			if (handler == null) throw new Exception("handler is null");

			// 电网电压、频率等设置范围
			Register[] queryQVFTR = handler.readMultipleRegisters(1217, 24);
			// The same four registers give both the AC output and grid voltage ranges. Registers
			// 4-7 likewise give both frequency ranges, and registers 8-9 the grid wait range.
			configData.setMaxAcOutputHighV(queryQVFTR[0].getValue() / DOUBLE_TEN);
			configData.setMinAcOutputHighV(queryQVFTR[1].getValue() / DOUBLE_TEN);
			configData.setMaxAcOutputLowV(queryQVFTR[2].getValue() / DOUBLE_TEN);
			configData.setMinAcOutputLowV(queryQVFTR[3].getValue() / DOUBLE_TEN);

			configData.setMaxGridHighV(queryQVFTR[0].getValue() / DOUBLE_TEN);
			configData.setMinGridHighV(queryQVFTR[1].getValue() / DOUBLE_TEN);
			configData.setMaxGridLowV(queryQVFTR[2].getValue() / DOUBLE_TEN);
			configData.setMinGridLowV(queryQVFTR[3].getValue() / DOUBLE_TEN);

			configData.setMaxAcOutputHighF(queryQVFTR[4].getValue() / DOUBLE_TEN);
			configData.setMinAcOutputHighF(queryQVFTR[5].getValue() / DOUBLE_TEN);
			configData.setMaxAcOutputLowF(queryQVFTR[6].getValue() / DOUBLE_TEN);
			configData.setMinAcOutputLowF(queryQVFTR[7].getValue() / DOUBLE_TEN);

			configData.setMaxGridHighF(queryQVFTR[4].getValue() / DOUBLE_TEN);
			configData.setMinGridHighF(queryQVFTR[5].getValue() / DOUBLE_TEN);
			configData.setMaxGridLowF(queryQVFTR[6].getValue() / DOUBLE_TEN);
			configData.setMinGridLowF(queryQVFTR[7].getValue() / DOUBLE_TEN);

			configData.setMaxGridWaitTime(queryQVFTR[8].getValue());
			configData.setMinGridWaitTime(queryQVFTR[9].getValue());

			// If the upper part of the block cannot be read, the catch sets fixed ranges for
			// charging current, PV input, MPPT and charging voltage. The floating voltage range is
			// not set in that path.
			try {
				configData.setMaxMaxChargingCurrent(queryQVFTR[12].getValue() / DOUBLE_TEN);
				configData.setMinMaxChargingCurrent(queryQVFTR[13].getValue() / DOUBLE_TEN);

				configData.setMaxPvInputHighV(queryQVFTR[14].getValue());
				configData.setMinPvInputHighV(queryQVFTR[15].getValue());
				configData.setMaxPvInputLowV(queryQVFTR[16].getValue());
				configData.setMinPvInputLowV(queryQVFTR[17].getValue());

				configData.setMaxMpptHighV(queryQVFTR[18].getValue());
				configData.setMinMpptHighV(queryQVFTR[19].getValue());
				configData.setMaxMpptLowV(queryQVFTR[20].getValue());
				configData.setMinMpptLowV(queryQVFTR[21].getValue());

				configData.setMaxMaxChargingVoltage(queryQVFTR[22].getValue() / DOUBLE_TEN);
				configData.setMinMaxChargingVoltage(queryQVFTR[23].getValue() / DOUBLE_TEN);

				configData.setMaxFloatingVoltage(queryQVFTR[10].getValue() / DOUBLE_TEN);
				configData.setMinFloatingVoltage(queryQVFTR[11].getValue() / DOUBLE_TEN);
			} catch (Exception ex) {
				System.out.println("**********go to erro");
				configData.setMaxMaxChargingCurrent(25.0);
				configData.setMinMaxChargingCurrent(0.5);
				configData.setMaxPvInputHighV(510);
				configData.setMinPvInputHighV(450);
				configData.setMaxPvInputLowV(200);
				configData.setMinPvInputLowV(90);
				configData.setMaxMpptHighV(450);
				configData.setMinMpptHighV(400);
				configData.setMaxMpptLowV(200);
				configData.setMinMpptLowV(110);
				configData.setMaxMaxChargingVoltage(57.0);
				configData.setMinMaxChargingVoltage(50.0);
			}

			// The cutoff range is 42-51, or 40-51 for model name INFINE. The same values are set
			// again after the cutoff itself is read.
			configData.setMaxCutoffVoltage(51.0);
			if (getProtocol().getModelName().equals("INFINE")) {
				configData.setMinCutoffVoltage(40.0);
			} else {
				configData.setMinCutoffVoltage(42.0);
			}

			// The block is read twice, and only the second result is used.
			Register[] rs = handler.readMultipleRegisters(0x352, 4);

			// 读取两次，只使用第二次的结果
			rs = handler.readMultipleRegisters(0x352, 4);

			configData.setGridHighV(rs[0].getValue() / DOUBLE_TEN);
			configData.setGridLowV(rs[1].getValue() / DOUBLE_TEN);
			configData.setGridHighF(rs[2].getValue() / DOUBLE_TEN);
			configData.setGridLowF(rs[3].getValue() / DOUBLE_TEN);

			Register[] queryQCHGS = handler.readMultipleRegisters(1456, 2);
			configData.setFloatingVoltage(queryQCHGS[0].getValue() / DOUBLE_TEN);
			configData.setMaxChargingCurrent(queryQCHGS[1].getValue() / DOUBLE_TEN);

			Register[] queryQCHGS_B = handler.readMultipleRegisters(1493, 1);
			configData.setMaxChargingVoltage(queryQCHGS_B[0].getValue() / DOUBLE_TEN);
			// Except on INFINE, the maximum floating voltage becomes the current maximum charging
			// voltage, replacing the range value read from the block above.
			if (!getProtocol().getModelName().equals("INFINE")) {
				configData.setMaxFloatingVoltage(configData.getMaxChargingVoltage());
			}

			// Register 0 is the cutoff on grid loss, 1 the cutoff, 2 recovery on grid loss, and 3
			// recovery.
			Register[] queryQBSDV = handler.readMultipleRegisters(1246, 4);
			
			// 电池放电截止电压
			configData.setCutoffVoltage(queryQBSDV[1].getValue() / DOUBLE_TEN);
			if (getProtocol().getModelName().equals("INFINE")) {
				configData.setMinCutoffVoltage(40.0);
			} else {
				configData.setMinCutoffVoltage(42.0);
			}
			configData.setMaxCutoffVoltage(51.0);

			configData.setCutoffVoltageGridLoss(queryQBSDV[0].getValue() / DOUBLE_TEN);
			configData.setMinCutoffVoltageGridLoss(40.0);
			configData.setMaxCutoffVoltageGridLoss(51.0);

			configData.setRecoverVoltage(queryQBSDV[3].getValue() / DOUBLE_TEN);
			if (getProtocol().getModelName().equals("INFINE")) {
				configData.setMinRecoverVoltage(42.0);
				configData.setMaxRecoverVoltage(62.0);
			} else {
				// Outside INFINE, the recovery range runs from the cutoff up to the floating
				// voltage, so both must already be read at this point.
				configData.setMinRecoverVoltage(configData.getCutoffVoltage());
				configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
			}

			configData.setRecoverVoltageGridLoss(queryQBSDV[2].getValue() / DOUBLE_TEN);
			if (getProtocol().getModelName().equals("INFINE")) {
				configData.setMinRecoverVoltageGridLoss(42.0);
				configData.setMaxRecoverVoltageGirdLoss(62.0);
			} else {
				configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
				configData.setMaxRecoverVoltageGirdLoss(configData.getFloatingVoltage());
			}

			// Reads eight registers from the same start as the grid limits. Registers 0-3 fill the
			// AC output limits, and registers 6-7 hold the grid wait time as text.
			Register[] queryFV = handler.readMultipleRegisters(0x352, 8);

			configData.setAcOutputHighV(queryFV[0].getValue() / DOUBLE_TEN);
			configData.setAcOutputLowV(queryFV[1].getValue() / DOUBLE_TEN);
			configData.setAcOutputHighF(queryFV[2].getValue() / DOUBLE_TEN);
			configData.setAcOutputLowF(queryFV[3].getValue() / DOUBLE_TEN);

			// Two registers of characters are joined and parsed, so pieces 00 and 30 give 0030,
			// parsed as 30. Text that does not parse gives 5.
			String gridwaittimeStr = (new String(queryFV[6].toBytes())) + (new String(queryFV[7].toBytes()));
			int gridwait = 0;
			try {
				gridwait = Integer.parseInt(gridwaittimeStr.trim());
			} catch (Exception ex) {
				gridwait = 5;
			}
			configData.setGridWaitTime(gridwait);

			// The rating from two registers first becomes the top of both the output power and
			// feed-grid ranges. The feed-grid top is later replaced by the max output power read
			// at 0x40D.
			Register[] queryModel = handler.readMultipleRegisters(0x3F9, 2);
			configData.setMinMaxOutputPower(0);
			configData.setMaxMaxOutputPower((int) this.convert2Regiters(queryModel[0], queryModel[1]));

			configData.setMinPowerFeedGrid(0);
			configData.setMaxPowerFeedGrid((int) this.convert2Regiters(queryModel[0], queryModel[1]));

			// Feed-grid power is read here and read again from the same registers further down,
			// where it also becomes the minimum of the output power range.
			Register[] queryPowerfeedGrid = handler.readMultipleRegisters(0x4e5, 2);
			configData.setPowerFeedGrid((int) this.convert2Regiters(queryPowerfeedGrid[0], queryPowerfeedGrid[1]));

			Register[] query = handler.readMultipleRegisters(0x40D, 5);

			configData.setMaxOutputPower((int) this.convert2Regiters(query[0], query[1]));

			configData.setPvInputLowV(query[2].getValue());
			configData.setPvInputHighV(query[3].getValue());
			// The LCD sleep time is stored as the register's raw two characters, without the
			// scaling queryDefaultData applies.
			configData.setLcdSleepTime(new String(query[4].toBytes()));

			// The grid average high voltage range is fixed at 235-265.
			configData.setMaxGridAvgHighV(265);
			configData.setMinGridAvgHighV(235);
			Register[] query2 = handler.readMultipleRegisters(0x5cc, 3);
			configData.setGridAvgHighV(query2[0].getValue());

			configData.setMpptHighV(query2[1].getValue());
			configData.setMpptLowV(query2[2].getValue());

			Register[] queryQPIRI = handler.readMultipleRegisters(0x48f, 13);
			MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineInfo");
			configData.setNominalVoltage(queryQPIRI[0].getValue() / DOUBLE_TEN);
			configData.setNominalFrequency(queryQPIRI[1].getValue() / DOUBLE_TEN);
			machineInfo.setGridRatingVoltage(queryQPIRI[0].getValue() / DOUBLE_TEN);
			machineInfo.setGridRatingFrequency(queryQPIRI[1].getValue() / DOUBLE_TEN);

			Register[] queryPVN = handler.readMultipleRegisters(0x499, 1);
			configData.setPvnNumber(queryPVN[0].getValue());

			// The raw, untrimmed two-character text picks the machine type label. Other text
			// leaves the label as it was, but it is still stored on the protocol.
			String machineTypeStr = new String(queryQPIRI[11].toBytes());
			if (machineTypeStr.equals("00")) {
				machineInfo.setMachineType("Grid-Tie");
			} else if (machineTypeStr.equals("01")) {
				machineInfo.setMachineType("Off-Grid");
			} else if (machineTypeStr.equals("10")) {
				machineInfo.setMachineType("Hybrid");
			} else if (machineTypeStr.equals("11")) {
				machineInfo.setMachineType("Self-Use");
			}

			getProtocol().setModelType(machineTypeStr);
			Register[] queryQDM = handler.readMultipleRegisters(0x5C3, 1);
			String modelIdStr = queryQDM[0].getValue() + "";
			configData.setModelID(modelIdStr);
			configData.setMaxPowerFeedGrid(configData.getMaxOutputPower());

			Register[] queryQGPMP = handler.readMultipleRegisters(0x4e5, 2);
			configData.setMinMaxOutputPower((int) this.convert2Regiters(queryQGPMP[0], queryQGPMP[1]));
			configData.setPowerFeedGrid((int) this.convert2Regiters(queryQGPMP[0], queryQGPMP[1]));

			Register[] queryQPRIO = handler.readMultipleRegisters(0x4e7, 1);
			configData.setPlanID(new String(queryQPRIO[0].toBytes()).trim());

			BitVector bits = new BitVector(16);
			Register[] queryQENF = handler.readMultipleRegisters(0x14, 1);
			bits.setBytes(queryQENF[0].toBytes(), 16);
			bits.toggleAccess(true);

			// Bits 0-6 and bit 9 of this register become 0/1 check flags.
			configData.setCheck_charge(bits.getBit(0) ? 1 : 0);
			configData.setCheck_acCharge(bits.getBit(1) ? 1 : 0);
			configData.setCheck_pvFeedGrid(bits.getBit(2) ? 1 : 0);
			configData.setCheck_batDisPvOn(bits.getBit(3) ? 1 : 0);
			configData.setCheck_batDisPvLoss(bits.getBit(4) ? 1 : 0);

			configData.setCheck_batFeedPvOn(bits.getBit(5) ? 1 : 0);
			configData.setCheck_batFeedPvLoss(bits.getBit(6) ? 1 : 0);
			configData.setCheck_acChargeLimit(bits.getBit(9) ? 1 : 0);

			Register[] queryQPKT = handler.readMultipleRegisters(0x4EC, 4);
			// Four registers give eight characters: the first four are the start time and the last
			// four the end time. An empty result, (NAK, or fewer than eight characters leaves the
			// stored times unchanged.
			String retString = "";
			for (int item = 0; item < queryQPKT.length; item++) {
				retString += new String(queryQPKT[item].toBytes()).trim();
			}
			if (!"".equals(retString) && !retString.equals("(NAK") && retString.length() >= 8) {
				configData.setAcChargeStartTime(retString.substring(0, 4));
				configData.setAcChargeEndTime(retString.substring(4, 8));
			}

			Register[] queryQOFFC = handler.readMultipleRegisters(0x4E2, 3);
			// The Li float charging current also becomes the minimum of the maximum charging
			// current range, replacing the earlier minimum.
			configData.setLiFloatChargingCurrent(queryQOFFC[0].getValue() / DOUBLE_TEN);
			configData.setMaxLiFloatChargingCurrent(configData.getMaxChargingCurrent());
			configData.setMinMaxChargingCurrent(configData.getLiFloatChargingCurrent());

			configData.setLiRecoverVoltage(queryQOFFC[2].getValue() / DOUBLE_TEN);
			configData.setMaxLiRecoverVoltage(configData.getFloatingVoltage());

			configData.setLiRemainingTime(queryQOFFC[1].getValue());
			configData.setMaxLiRemainingTime(900.0);

			Register[] queryQLDT = handler.readMultipleRegisters(0x4E8, 4);
			retString = "";
			for (int item = 0; item < queryQLDT.length; item++) {
				retString += new String(queryQLDT[item].toBytes()).trim();
			}
			if (!"".equals(retString) && !retString.equals("(NAK") && retString.length() >= 8) {
				configData.setAcOutputStartTime(retString.substring(0, 4));
				configData.setAcOutputEndTime(retString.substring(4, 8));
			}

			if (!getProtocol().getModelName().equals("INFINE")) {
				// Outside INFINE, the minimum floating voltage is the highest of the three
				// recovery voltages, so all three must be read first. For example, 48.0, 50.0 and
				// 52.0 give 52.0.
				configData.setMinFloatingVoltage(Math.max(Math.max(configData.getRecoverVoltage(), configData.getRecoverVoltageGridLoss()), configData.getLiRecoverVoltage()));
			}

			Register[] queryQABGP = handler.readMultipleRegisters(0x4F0, 1);
			// Values up to 300 are positive deviations. Larger values carry the sign in the top
			// bit, so 32778 gives 32778 - 32768 = 10 and is stored as -10.
			int value = queryQABGP[0].getValue();
			if (value <= 300) {
				configData.setGridPowerDeviation(value);
			} else {
				value = value - 32768;
				String valueStr = "-" + value;
				configData.setGridPowerDeviation(Integer.valueOf(valueStr));
			}
			configData.setMaxGridPowerDeviation(300);
			configData.setMinGridPowerDeviation(-300);

			Register[] queryQLBF = handler.readMultipleRegisters(0x4F2, 1);
			BitVector qlbfbits = new BitVector(16);
			qlbfbits.setBytes(queryQLBF[0].toBytes(), 16);
			qlbfbits.toggleAccess(true);
			configData.setLiFeBattery(qlbfbits.getBit(0));

			Register[] queryQACCV = handler.readMultipleRegisters(0x5D8, 1);
			configData.setAcChargeLimitVol(queryQACCV[0].getValue() / DOUBLE_TEN);

			Register[] qacchc = handler.readMultipleRegisters(0x361, 1);
			// The AC charging current range defaults to 0-25. It is replaced by the charging
			// current range whenever that range has a non-zero maximum, which the fallback path
			// above always sets to 25.
			configData.setMaxAcChargingCurrent(qacchc[0].getValue() / DOUBLE_TEN);
			configData.setMinMaxAcChargingCurrent(0.0);
			configData.setMaxMaxAcChargingCurrent(25.0);
			if (configData.getMaxMaxChargingCurrent() != 0.0) {
				configData.setMinMaxAcChargingCurrent(configData.getMinMaxChargingCurrent());
				configData.setMaxMaxAcChargingCurrent(configData.getMaxMaxChargingCurrent());
			}

			Register[] qopf = handler.readMultipleRegisters(0x35D, 1);
			// Values above 100 are negative factors offset by 100, so 150 gives -0.50 while 95
			// gives 0.95.
			int fppf = qopf[0].getValue();
			if (fppf > 100) {
				fppf = fppf - 100;
				configData.setFeedingPowerFactor(-fppf / DOUBLE_HUNDRED);
			} else {
				configData.setFeedingPowerFactor(fppf / DOUBLE_HUNDRED);
			}
			configData.setMinFeedingPowerFactor(-0.99);
			configData.setMaxFeedingPowerFactor(1.0);

			Register[] qmdcc = handler.readMultipleRegisters(0x318, 1);
			configData.setBatDischargeMaxCurrentInHybridMode(qmdcc[0].getValue());
			configData.setMinBatDischargeMaxCurrentInHybridMode(10);
			configData.setMaxBatDischargeMaxCurrentInHybridMode(150);

			rs = handler.readMultipleRegisters(0x113, 7);

			// Date
			String machineDate = "";
			// Seven two-character registers are read. The loop runs 7 / 2 + 1 = 4 times and builds
			// the date from registers 0-3 with no dash after the first, so pieces ab, cd, ef and
			// gh become abcd-ef-gh once the trailing dash is cut.
			for (int i = 0; i < rs.length / 2 + 1; i++) {
				if (i != 0) {
					machineDate += new String(rs[i].toBytes()) + "-";
				} else {
					machineDate += new String(rs[i].toBytes());
				}

			}
			machineDate = machineDate.substring(0, machineDate.length() - 1);
			configData.setMachineDate(machineDate);

			// Time
			String machineTime = "";
			// Registers 4-6 become the time in the same way, joined by colons, with the trailing
			// colon cut.
			for (int i = 4; i < rs.length; i++) {
				machineTime += new String(rs[i].toBytes()) + ":";
			}
			machineTime = machineTime.substring(0, machineTime.length() - 1);
			configData.setMachineTime(machineTime);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	@Override
	public boolean queryMachineInfo() {
		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) return false;

		// Reads two register blocks into the machineinfo bean and reports the energy start date to
		// the web service. Any exception returns false and keeps the fields set before it.
		MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean("machineinfo");

		try {
			Register[] queryLong = handler.readMultipleRegisters(993, 30);
			String qvfwstr = "";
			// Registers 0-9 give the main firmware text and registers 10-16 the serial number;
			// each register is trimmed before joining.
			for (int item = 0; item < 10; item++) {
				qvfwstr += new String(queryLong[item].toBytes()).trim();
			}
			machineinfo.setMainFirmwareVersion(qvfwstr);

			String serialno = "";
			for (int item = 10; item < 17; item++) {
				serialno += new String(queryLong[item].toBytes()).trim();
			}
			machineinfo.setSerialno(serialno);

			machineinfo.setBatteryPieceNumber(queryLong[17].getValue());
			machineinfo.setBatteryStandVoltage(queryLong[18].getValue() / DOUBLE_TEN);

			int outputPhase = queryLong[20].getValue();
			machineinfo.setIoPhase("" + outputPhase);

			double nominalInputVoltage = queryLong[21].getValue();
			machineinfo.setNominalGridVoltage(nominalInputVoltage);

			double nominalOutputVoltage = queryLong[22].getValue();
			machineinfo.setNominalAcOutputVoltage(nominalOutputVoltage);

			double outputPowerFactor = queryLong[23].getValue();
			// A raw 90 becomes 0.9 after scaling by 0.01 and rounding to two places.
			machineinfo.setOutputPowerFactor(MathUtils.round((outputPowerFactor * 0.01), 2));

			double outputRateVA = this.convert2Regiters(queryLong[24], queryLong[25]);
			machineinfo.setOutputRateVA(outputRateVA);

			Register[] queryLong2 = handler.readMultipleRegisters(0x48f, 41);

			double gridRatingVoltage = queryLong2[0].getValue() / DOUBLE_TEN;
			machineinfo.setGridRatingVoltage(gridRatingVoltage);

			double gridRatingFrequency = queryLong2[1].getValue() / DOUBLE_TEN;
			machineinfo.setGridRatingFrequency(gridRatingFrequency);

			double gridRatingCurrent = queryLong2[2].getValue() / DOUBLE_TEN;
			machineinfo.setGridRatingCurrent(gridRatingCurrent);

			double perMPPTRatingCurrent = queryLong2[8].getValue() / DOUBLE_TEN;
			machineinfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);

			machineinfo.setBatteryRatingVoltage(queryLong2[9].getValue() / DOUBLE_TEN);

			int mpptTrackNumber = queryLong2[10].getValue();
			machineinfo.setMpptTrackNumber(mpptTrackNumber);

			// When the MPPT count differs from the protocol's, the protocol is updated and
			// SystemEnv.refreshProtocolInfo is set to the current time in milliseconds as text.
			if (getProtocol().getMpptTrackNumber() != mpptTrackNumber) {
				getProtocol().setMpptTrackNumber(mpptTrackNumber);
				SystemEnv.refreshProtocolInfo = System.currentTimeMillis() + "";
			}

			String machinetype = new String(queryLong2[11].toBytes()).trim();
			String gridtype = new String(queryLong2[12].toBytes()).trim();
			machineinfo.setMachineType(AbstractProcessor.getMachineType(machinetype));
			// A grid type of 0 gives transformerless; every other value, including empty text,
			// gives transformer.
			machineinfo.setTopology(gridtype.equals("0") ? "transformerless" : "transformer");

			String qsvfw = "";
			for (int item = 13; item < 17; item++) {
				qsvfw += new String(queryLong2[item].toBytes()).trim();
			}
			machineinfo.setSlaveFirmwareVersion(qsvfw);

			// Grid limits depend on the AC output rating already held by the bean, which this
			// method does not set. Above 180 gives 170-280, below 120 gives 80-130, and 120 to 180
			// inclusive gives 80-150. A grid rating frequency of exactly 50 gives 40-55, and any
			// other gives 55-65.
			if (machineinfo.getAcOutputRatingVoltage() > 180.0) {
				machineinfo.setMinGridLowV(170.0);
				machineinfo.setMaxGridHighV(280.0);
				if (machineinfo.getGridRatingFrequency() == 50) {
					machineinfo.setMinGridLowF(40.0);
					machineinfo.setMaxGridHighF(55.0);
				} else {
					machineinfo.setMinGridLowF(55.0);
					machineinfo.setMaxGridHighF(65.0);
				}
			} else {
				if (machineinfo.getAcOutputRatingVoltage() < 120.0) {
					machineinfo.setMinGridLowV(80.0);
					machineinfo.setMaxGridHighV(130.0);
				} else {
					machineinfo.setMinGridLowV(80.0);
					machineinfo.setMaxGridHighV(150.0);
				}

				if (machineinfo.getGridRatingFrequency() == 50) {
					machineinfo.setMinGridLowF(40.0);
					machineinfo.setMaxGridHighF(55.0);
				} else {
					machineinfo.setMinGridLowF(55.0);
					machineinfo.setMaxGridHighF(65.0);
				}
			}

			// 能源开始日期

			{
				String timeStr = "";
				// Registers 36-40 give ten untrimmed characters, parsed as yyyyMMddHH. A date that
				// does not parse skips both the stored start time and the web report.
				for (int item = 36; item < 41; item++) {
					timeStr += new String(queryLong2[item].toBytes());
				}

				Date date = DateUtils.parseDate(timeStr, "yyyyMMddHH");
				if (date != null) {
					enerystarttime = Calendar.getInstance();
					enerystarttime.setTime(date);
					WebServices web = new WebServices();
					// A refused web report makes the result false, but the start time is already
					// stored in enerystarttime.
					if (!web.doEnergyBeginDate(getProtocol().getProtocolID(), this.getProtocol().getSerialNo(), enerystarttime)) {
						result = false;
					}
				}
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean queryDefaultData() {
		DefaultData data = (DefaultData) getBeanBag().getBean("defaultData");
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) return false;
		try {
			// Fills the defaultData bean from one 19-register block, then from a second block on
			// newer protocol versions. Any error returns false with earlier fields kept.
			Register[] query = handler.readMultipleRegisters(0x4a0, 19);
			data.setHighGridV(query[0].getValue() / DOUBLE_TEN);
			data.setLowGridV(query[1].getValue() / DOUBLE_TEN);
			data.setHighGridF(query[2].getValue() / DOUBLE_TEN);
			data.setLowGridF(query[3].getValue() / DOUBLE_TEN);

			data.setPvInputHighV(query[8].getValue());
			data.setPvInputLowV(query[9].getValue());

			data.setMppHighV(query[10].getValue());
			data.setMppLowV(query[11].getValue());

			data.setMaxOutputPower((int) this.convert2Regiters(query[12], query[13]));
			data.setGridAvgHighV(query[14].getValue());

			String lcd = new String(query[15].toBytes());
			int lcdSeconds = 60;
			try {
				// The LCD register is read as a count of 30-second steps, so 2 gives 60 seconds.
				// Text that does not parse gives 60.
				lcdSeconds = Integer.parseInt(lcd) * 30;
			} catch (Exception ex) {
				lcdSeconds = 60;
			}
			data.setLcdSleepTime("" + lcdSeconds);

			// The protocol version is compared as text, so 0.9 and 1.0 both qualify. Only then are
			// the charging and grid wait defaults read.
			if (getProtocol().getVersion().compareToIgnoreCase("0.9") >= 0) {
				query = handler.readMultipleRegisters(0x4be, 3);
				data.setMaxChargingCurrent(query[0].getValue() / DOUBLE_TEN);
				data.setMaxChargingVoltage(query[1].getValue() / DOUBLE_TEN);

				data.setGridWaitTime(query[2].getValue());
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	public void setWarningStatus(List<BitVector> warnStatus, WorkInfo workInfo) {

	}

	/**
	 * 说明：返回设备时间
	 * 
	 * @return 设备时间，读取失败时返回null
	 */
	@Override
	public java.util.Calendar queryCurrentTime() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) return null;

		try {
			Calendar ca = null;
			// Seven two-character registers must join to exactly 14 characters after trimming
			// before the yyyyMMddHHmmss parse runs. Otherwise, or on a failed parse or read, the
			// result is null.
			Register[] queryTime = handler.readMultipleRegisters(275, 7);
			String timeStr = "";
			for (int item = 0; item < queryTime.length; item++) {
				timeStr += new String(queryTime[item].toBytes());
			}

			if (timeStr.trim().length() != 14) {
				return null;
			}

			Date date = DateUtils.parseDate(timeStr, "yyyyMMddHHmmss");

			if (date != null) {
				ca = Calendar.getInstance();
				ca.setTime(date);
			}
			return ca;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		synchronized (query_hour) {
			double returnValue = 0.0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
			if (handler == null) throw new Exception("handler is null");
			// The request is the date as yyyyMMdd plus a two-digit hour, with hour 7 adding 07.
			// The ten characters are split into five pairs, and the two bytes of each pair form
			// one register written at 0x1c0.
			String hourStr = ((hour + "").length() < 2) ? "0" + hour : hour + "";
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
			// sendtimes reaches 3 on the third pass, so the request is written at most twice
			// before an exception. Each write is followed by up to three polls of the result pair,
			// spaced WAIT_TIME apart.
			int sendtimes = 0;
			boolean querysuccess = false;
			while (!querysuccess) {
				sendtimes++;
				if (sendtimes >= 3) {
					throw new Exception(" Query energy three times: " + value);
				}
				handler.writeMultipleRegisters(0x1c0, regs);

				boolean querycompleted = false;
				int try_i = 0;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryH = handler.readMultipleRegisters(0x199, 2);
					returnValue = this.convert2Regiters(queryH[0], queryH[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				// Success is decided on the last value polled. The value is returned only after
				// the inherited success check passes, never after a timeout.
				querysuccess = energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		synchronized (query_day) {
			double returnValue = 0.0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
			if (handler == null) throw new Exception("handler is null");
			// Uses the same handshake as the hourly query, with the eight-character yyyyMMdd in
			// four registers and its own request and result addresses.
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
				handler.writeMultipleRegisters(0x1C5, regs);

				boolean querycompleted = false;
				int try_i = 0;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryD = handler.readMultipleRegisters(0x19B, 2);
					returnValue = this.convert2Regiters(queryD[0], queryD[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess = energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	/**
	 * 说明： 月能源
	 */
	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		synchronized (query_month) {
			double returnValue = 0.0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();

			if (handler == null) throw new Exception("handler is null");

			// Month 3 becomes 03, so year plus month give six characters that fill three
			// registers.
			String monthStr = ((month + "").length() < 2) ? "0" + month : month + "";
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
				handler.writeMultipleRegisters(0x1C9, regs);

				boolean querycompleted = false;
				int try_i = 0;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryM = handler.readMultipleRegisters(0x19D, 2);
					returnValue = this.convert2Regiters(queryM[0], queryM[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;

				}
				querysuccess = energyquerySuccess(returnValue);

			}

			return returnValue;
		}

	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		synchronized (query_year) {
			double returnValue = 0.0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();

			if (handler == null) throw new Exception("handler is null");

			// The year's four digits fill two registers, split after the second digit.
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
				handler.writeMultipleRegisters(0x1CC, regs);

				boolean querycompleted = false;
				int try_i = 0;
				while (!querycompleted && try_i < 3) {
					Thread.sleep(WAIT_TIME);
					Register[] queryY = handler.readMultipleRegisters(0x19F, 2);
					returnValue = this.convert2Regiters(queryY[0], queryY[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess = energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	/**
	 * Total energy query
	 */
	@Override
	public double queryEnergyTotal() {
		// querying total energy is not supported
		return 0.0;
	}

	/**
	 * Refreshes the device model and machine type on both the protocol and the protocolInfo bean.
	 * Any exception returns false.
	 */
	public boolean queryDeviceChange() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();

		try {
			if (handler == null) return false;
			Register[] query = handler.readMultipleRegisters(1473, 1);
			int modelOfDevice = query[0].getValue();
			ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolInfo");
			if (modelOfDevice != -1) {
				// The raw model value is reduced modulo 50, so 52 becomes 2.
				getProtocol().setModelofDevice(modelOfDevice % 50);
				info.setModelOfDevice(getProtocol().getmodelOfDevice());
			}
			// 机型信息
			Register[] queryModeType = handler.readMultipleRegisters(1178, 1);
			String machineType = new String(queryModeType[0].toBytes()).trim();
			// Empty machine-type text leaves both the protocol and the bean unchanged.
			if (!"".equals(machineType) && machineType != null) {
				getProtocol().setMachineType(machineType);
				info.setMachineType(AbstractProcessor.getMachineType(machineType));
			}

			return true;
		} catch (Exception e) {
			return false;
		}

	}

	@Override
	public void queryEnergyBeginDate() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();
		if (handler == null) return;

		try {
			// Five registers, trimmed and joined, must form exactly ten characters for yyyyMMddHH.
			// Otherwise, or on any error, enerystarttime is left as it was. Unlike
			// queryMachineInfo, this does not report the date to the web service.
			Register[] queryTime = handler.readMultipleRegisters(1203, 5);
			String timeStr = "";
			for (int item = 0; item < queryTime.length; item++) {
				timeStr += new String(queryTime[item].toBytes()).trim();
			}
			if (timeStr.trim().length() != 10) {
				return;
			}
			Date date = DateUtils.parseDate(timeStr, "yyyyMMddHH");
			if (date != null) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void querySelfTestResult() {

	}

	@Override
	public boolean supportSelfTest() {
		boolean result = false;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) getHandler();

		if (handler == null) return result;
		try {
			// Reads the same register that queryDeviceChange treats as the model. Only a raw value
			// of 2 means self test is supported, so a raw 52 that maps to model 2 there returns
			// false here.
			Register[] query = handler.readMultipleRegisters(1473, 1);

			if (query[0].getValue() == 2) {
				return true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public String getAliasName() {
		String result = "";
		// Looks up an alias for _deviceName. With an alias the name becomes deviceName_alias, so
		// dev1 and roof give dev1_roof; without one the base class name is used.
		String name = new BaseDao().getAliasNameByIP(this._deviceName);
		if (name == null || "".equals(name)) {
			return super.getAliasName();
		}

		result = this._deviceName + "_" + name;
		return result;
	}

	@Override
	public float getFWVersion() {
		return 0;
	}

	@Override
	public boolean queryModelPlanBean() {
		return false;
	}


	@Override
	public float queryFWVersion() {
		return 0;
	}

}
