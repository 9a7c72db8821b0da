/*
 * Drives a Modbus-connected inverter reported as product P15: each method reads fixed register
 * blocks through the ModbusHandlerInterface handler, decodes them and fills the matching bean from
 * the bean bag (workinfo, machineinfo, configData, capability, selfTestResult, defaultData,
 * protocolInfo). Registers carry either text, read from their two bytes, or integers often scaled
 * by ten; wider values are joined by the inherited convert2Regiters and convert3Regiters helpers.
 * pollQuery refreshes live readings after an identity check, while pollQueryStatus turns two
 * warning registers into a 40-character flag string that drives event, warning and fault handling.
 * Energy history lookups write a date request, wait, then read the answer, with per-kind locks and
 * bounded retries. Failures mostly end in a false result, a cleared workinfo and a higher
 * inherited reconnectTimes count.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P15BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P15ModbusControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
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
 * The query methods that touch the bus look up the handler first and give up when it is missing;
 * apart from the four energy queries, which pass failures to the caller, they catch their own
 * exceptions.
 */
public class P15ModbusProcessor extends AbstractModbusProcessor {
	/**
	 * Scale for registers holding tenths, e.g. a raw grid voltage of 2305 becomes 230.5.
	 */
	private static final double DOUBLE_TEN = 10.0;
	/**
	 * Fault code and timestamp text last passed to FaultHandler by the pre-0.9 fault path; a poll
	 * that reads the same pair again does not raise the event again.
	 */
	private String oldFaultStr = "";
	private String oldFaultDate = "";
	/**
	 * Separate lock objects, one per energy query kind; new Integer gives each its own instance,
	 * so the four synchronized blocks do not share a monitor. Calls of the same kind are
	 * serialized, calls of different kinds are not.
	 */
	private Object query_hour = new Integer(0);
	private Object query_day = new Integer(1);
	private Object query_month = new Integer(2);
	private Object query_year = new Integer(3);
	/**
	 * Time of the last clock-drift event 3003. It starts at zero, so the first drift seen is
	 * reported at once; later ones wait until six hours have passed.
	 */
	private long firttimediff;
	/**
	 * Stops the fault-history loop in pollQueryStatus after its first pass.
	 */
	private boolean queryfaultinfo_once = true;
	/**
	 * Milliseconds to sleep after each request write before reading the answer, in the fault and
	 * energy lookups.
	 */
	private final static int WAIT_TIME = 600;

	public P15ModbusProcessor(Object handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		_beanbag = new P15BeanBag();
	}

	@Override
	protected void initControlModule() {
		// The control module shares this processor's handler; pollQueryStatus uses it to send the
		// fault record number before reading the fault data back.
		_control = new P15ModbusControlModule(getHandler());
	}

	@Override
	public void initProtocol() {
		// Copies the protocol's descriptive fields into the shared protocolInfo bean.
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolInfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setMenuList(_protocol.getMenuList());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		// LiFe battery support is reported as absent for this product regardless of the protocol.
		info.setSupportLiFeBattery(false);
		// A failing serial-number lookup is ignored, leaving whatever serial the bean already
		// held.
		try {
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception e) {
		}
		info.setMoreInfo(_protocol.getMoreInfo());
		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
		info.setMachineType(AbstractProcessor.getMachineType(_protocol.getmachineType()));
		System.out.println("----"
				+ AbstractProcessor.getMachineType(_protocol.getmachineType()));
		info.setModelOfDevice(_protocol.getmodelOfDevice());

		ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
		Register[] queryLong;
		try {
			// Reads the live-data block only to print its first register, the mode text; nothing
			// is stored and a failure is just printed.
			queryLong = handler.readMultipleRegisters(0x00D0, 31);
			String modestr = new String(queryLong[0].toBytes()); 
			System.out.println("modestr="+modestr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public boolean pollQueryStatus() {
		// A failed base-class status check counts as a reconnect attempt.
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}
		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
		if (handler == null)
			return false;
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
		String newWarnStatus;
		try {
			// Register 0x03E0 holds the numeric part of the product id as text; prefixed with P it
			// must match the protocol id.
			Register[] regs = handler.readMultipleRegisters(0x03E0, 1); // (992,
																		// 1)
			if (regs != null && regs.length == 1) {
				String pid = new String(regs[0].toBytes());
				pid = "P" + pid;
				// On mismatch the connection is closed and false will be returned, but the rest of
				// this poll still runs.
				if (!pid.equals(_protocol.getProtocolID())){
					this.close();
					result=false;
				}
			}
			// Product id and serial come from the protocol, not the device.
			workinfo.setProdid("P15");
			workinfo.setSerialno(getProtocol().getSerialNo());

			// Without a current time, workinfo keeps the time it already had, and the drift check
			// below uses that.
			if (currenttime != null) {
				workinfo.setCurrentTime(getCurrentTime().getTime());
			}

			// Self-test results are polled only while a self-test is flagged as started;
			// querySelfTestResult clears the flag once a result arrives.
			if(isStartQuerySelfTestResult()) {
				querySelfTestResult();
			}

			//                                                                  QPIWS
			Register[] queryQPIWS = handler.readMultipleRegisters(3, 2);
			// Builds a 40-character flag string: positions 0-7 are bits 8-15 of register 3,
			// positions 8-23 are bits 0-15 of register 4, and 24-39 are fixed '0' padding, with
			// bit numbers as getBit gives them after toggleAccess(true). E.g. position 13 is bit 5
			// of register 4 and position 22 is its bit 14. Indices below refer to these string
			// positions.
			BitVector warnStatus = new BitVector(16);
			warnStatus.setBytes(queryQPIWS[0].toBytes(), 16);
			warnStatus.toggleAccess(true);
			newWarnStatus = "";
			for (int item = 0; item < 8; item++) {
				if (warnStatus.getBit(item + 8)) {
					newWarnStatus += "1";
				} else {
					newWarnStatus += "0";
				}
			}
			warnStatus = new BitVector(16);
			warnStatus.setBytes(queryQPIWS[1].toBytes(), 16);
			warnStatus.toggleAccess(true);
			for (int item = 0; item < 16; item++) {
				if (warnStatus.getBit(item)) {
					newWarnStatus += "1";
				} else {
					newWarnStatus += "0";
				}
			}
			// Padding so the string has a fixed length of 40.
			for (int item = 0; item < 16; item++) {
				newWarnStatus += "0";
			}
			Calendar machineTime = Calendar.getInstance();
			machineTime.setTime(workinfo.getCurrentTime());
			// The device clock is compared with the local clock in the US locale; if they differ
			// by more than the configured number of minutes, event 3003 and a matching warning are
			// raised, at most once every six hours.
			Calendar serverTime = Calendar.getInstance(usLocale);
			if (Math.abs(machineTime.getTimeInMillis()
					- serverTime.getTimeInMillis()) > GlobalVariables.globalConfig
						.getShowWarningForDatetime() * 60 * 1000
						&& System.currentTimeMillis() - firttimediff >6*3600*1000) {
				EventsHandler.handleEvent(workinfo.getProdid(),
						workinfo.getSerialno(), workinfo.getCurrentTime(),
						"3003",false);
				String warningtime = DateUtils.getFaulttime(workinfo
						.getCurrentTime());
				workinfo.addWarning("3003", warningtime);
				firttimediff = System.currentTimeMillis();
			}

			// Status starts each poll as natural; only the fault path below can switch it to fault
			// within the same poll.
			workinfo.setWorkStatus("natural");

			// Version strings are compared as text, character by character, e.g. 1.49 sorts before
			// 1.50. From 1.50 on the flags go to setWarningStatus; older versions go through
			// hardware_err_protectwarn, which confirms selected flags against live readings.
			if (getProtocol().getmodbusVersion().compareToIgnoreCase("1.50") >= 0) {
				setWarningStatus(newWarnStatus, workinfo);
			} else {
				hardware_err_protectwarn(newWarnStatus, workinfo, handler);
			}

			// Position 13 (bit 5 of register 4) marks grid connection as disabled.
			workinfo.setDisableGridConnect(newWarnStatus.charAt(13) == '1' ? true
					: false);

			// For 1.50 and later, any of positions 7 to 11 set means line loss; for older versions
			// hardware_err_protectwarn has already set it.
			if (getProtocol().getmodbusVersion().compareToIgnoreCase("1.50") >= 0) {
				if (newWarnStatus.charAt(11) == '1'
						|| newWarnStatus.charAt(10) == '1'
						|| newWarnStatus.charAt(9) == '1'
						|| newWarnStatus.charAt(8) == '1'
						|| newWarnStatus.charAt(7) == '1') {
					workinfo.setLineLoss(true);
				} else {
					workinfo.setLineLoss(false);
				}
			}

			// Protocols before 0.9 read the latest fault directly when flag position 0 is set; 0.9
			// and later look up fault history by record index in the else branch.
			if (getProtocol().getVersion().compareToIgnoreCase("0.9") < 0) {
				if (newWarnStatus.charAt(0) == '1') {
					//                                                              QPIFS
					Register[] queryQPIFS = handler.readMultipleRegisters(0x25D, 27);
					String faultstr = new String(queryQPIFS[0].toBytes()).trim();
					// Unparsable code text counts as 0 and is skipped by the range check.
					int tempFault = 0;
					try {
						tempFault = Integer.parseInt(faultstr);
					} catch (Exception e) {
						tempFault = 0;
					}
					// Only codes 1 to 20 are handled; e.g. code 21 or 0 leaves the fault info
					// untouched.
					if (tempFault > 0 && tempFault < 21) {
						DataBeforeFault data = new DataBeforeFault();
						String timeStr = "";
						for (int item = 1; item <= 7; item++) {
							timeStr += new String(queryQPIFS[item].toBytes()).trim();
						}

						// The event is raised only for a new code or a new fault time, so the same
						// fault seen on consecutive polls is reported once.
						if (!oldFaultStr.equals(faultstr)
								|| !oldFaultDate.equals(timeStr)) {
							data.setTrandate(DateUtils.parseDate(timeStr,
									"yyyyMMddHHmmss"));
							data.setProdid("P15");
							data.setSerialno(getProtocol().getSerialNo());

							data.setPvInputVoltage1((queryQPIFS[8].getValue() / DOUBLE_TEN));
							data.setPvInputCurrent1((queryQPIFS[9].getValue() / DOUBLE_TEN));
							data.setPvInputVoltage2((queryQPIFS[10].getValue() / DOUBLE_TEN));
							data.setPvInputCurrent2((queryQPIFS[11].getValue() / DOUBLE_TEN));
							data.setPvInputVoltage3((queryQPIFS[12].getValue() / DOUBLE_TEN));
							data.setPvInputCurrent3((queryQPIFS[13].getValue() / DOUBLE_TEN));
							data.setInverterVoltage((queryQPIFS[14].getValue() / DOUBLE_TEN));
							data.setInverterCurrent((queryQPIFS[15].getValue() / DOUBLE_TEN));
							data.setGridVoltageR((queryQPIFS[16].getValue() / DOUBLE_TEN));
							data.setGridFrequency((queryQPIFS[17].getValue() / DOUBLE_TEN));
							// Grid current spans two registers joined before scaling.
							data.setGridCurrent((convert2Regiters(
									queryQPIFS[18], queryQPIFS[19]) / DOUBLE_TEN));
							// Load percent is stored unscaled.
							data.setOutputLoadPercent(queryQPIFS[20].getValue());
							data.setAcOutputCurrent((queryQPIFS[21].getValue() / DOUBLE_TEN));
							data.setAcOutputVoltageR((queryQPIFS[22].getValue() / DOUBLE_TEN));
							data.setAcOutputFrequency((queryQPIFS[23].getValue() / DOUBLE_TEN));
							data.setBatteryVoltage((queryQPIFS[24].getValue() / DOUBLE_TEN));
							data.setMaxTemperature((queryQPIFS[25].getValue() / DOUBLE_TEN));
							String runStatus = new String(queryQPIFS[26].toBytes());
							data.setRunStatus(runStatus);
							FaultHandler.doFaultEvent(faultstr,
									workinfo.getProdid(), workinfo.getSerialno(),
									data);
							oldFaultStr = faultstr;
							oldFaultDate = timeStr;
						}
						// Fault info is refreshed on every poll that sees a valid code, even a
						// repeated one.
						workinfo.setFaultInfo(faultstr);
					}
				} else {
					// With flag 0 clear, any open fault event for this device is removed and the
					// fault info reset.
					FaultHandler.removeFaultEvent(workinfo.getProdid(),
							workinfo.getSerialno());
					workinfo.setFaultInfo(null);
				}
			} else {
				//                                                              QPICF
				Register[] queryQPICF = handler.readMultipleRegisters(0x2A3, 2);
				// Register 1 of this pair is the device's current fault record index; a change
				// against the stored index means a new record to fetch.
				int faultIndex = queryQPICF[1].getValue();
				if (faultIndex != getOldFaultIndex()) {
					int faultIndextmp = faultIndex;
					// A stored index of -1 is replaced by 0 before the fetch.
					if (getOldFaultIndex() == -1) {
						setOldFaultIndex(0);
					}
					// The loop covers just the new index, and queryfaultinfo_once also breaks it
					// after one pass.
					for (int index = faultIndextmp ; index<=faultIndextmp; index++){
						boolean querysuccess = false;
						int sendtimes = 0;
						Register[] queryQPIHF = null;
						while(!querysuccess){
							// sendtimes reaches 3 on the third pass, so at most two commands are
							// sent; the exception is caught by the outer handler, the poll fails
							// and the stored index is not moved to the new value, so the next poll
							// tries again.
							if(++sendtimes >= 3){
								throw new Exception(" Query fault data three times!");
							}
							// fault record slots wrap around after 9
							int faultID = index;
							// Only one wrap is applied: index 11 selects record 2, index 9 record
							// 0.
							if(faultID >= 9){
								faultID -=9;
							}
							// Sends the chosen record number, then reads the 27-register fault
							// block up to three times, WAIT_TIME apart, until faultdataCompleted
							// accepts its code text; faultdataSuccess then decides whether this
							// attempt counts.
							_control.excuteCommand(0x35B,faultID);
							boolean querycompleted = false;
							int try_i =0;
							String faultKind ="";
							while(!querycompleted&&try_i<3){
								Thread.sleep(WAIT_TIME);
								//                                                      QPIHF
								queryQPIHF = handler.readMultipleRegisters(0x2AF,27);
								faultKind = new String(queryQPIHF[0].toBytes()).trim();
								querycompleted = faultdataCompleted(faultKind);
								try_i++;
							}
							querysuccess = faultdataSuccess(faultKind);
						}

						if(querysuccess){
							String faultStr = new String(queryQPIHF[0].toBytes()).trim();
							int tmpid = StrConvert.toInteger(faultStr);
							// Codes outside 1-20 are not recorded; the index is still stored so
							// the record is not fetched again.
							if (tmpid < 1 || tmpid > 20) {
								setOldFaultIndex(faultIndex);
								continue;
							}

							if (!"00".equals(faultStr)) {
								int kind = 0;
								try {
									kind = Integer.parseInt(faultStr);
								} catch (Exception ex) {
									kind = 0;
								}
								if (kind > 0 && kind < 21) {
									DataBeforeFault data = new DataBeforeFault();
									String timeStr = "";
									for (int item = 1; item <= 7; item++) {
										timeStr += new String(queryQPIHF[item].toBytes()).trim();
									}

									// Same snapshot layout as the pre-0.9 fault block.
									data.setTrandate(DateUtils.parseDate(timeStr,"yyyyMMddHHmmss"));
									data.setProdid("P15");
									data.setSerialno(getProtocol().getSerialNo());

									data.setPvInputVoltage1((queryQPIHF[8].getValue() / DOUBLE_TEN));
									data.setPvInputCurrent1((queryQPIHF[9].getValue() / DOUBLE_TEN));
									data.setPvInputVoltage2((queryQPIHF[10].getValue() / DOUBLE_TEN));
									data.setPvInputCurrent2((queryQPIHF[11].getValue() / DOUBLE_TEN));
									data.setPvInputVoltage3((queryQPIHF[12].getValue() / DOUBLE_TEN));
									data.setPvInputCurrent3((queryQPIHF[13].getValue() / DOUBLE_TEN));
									data.setInverterVoltage((queryQPIHF[14].getValue() / DOUBLE_TEN));
									data.setInverterCurrent((queryQPIHF[15].getValue() / DOUBLE_TEN));
									data.setGridVoltageR((queryQPIHF[16].getValue() / DOUBLE_TEN));
									data.setGridFrequency((queryQPIHF[17].getValue() / DOUBLE_TEN));
									data.setGridCurrent((convert2Regiters(queryQPIHF[18], queryQPIHF[19]) / DOUBLE_TEN));
									data.setOutputLoadPercent(queryQPIHF[20].getValue());
									data.setAcOutputCurrent((queryQPIHF[21].getValue() / DOUBLE_TEN));
									data.setAcOutputVoltageR((queryQPIHF[22].getValue() / DOUBLE_TEN));
									data.setAcOutputFrequency((queryQPIHF[23].getValue() / DOUBLE_TEN));
									data.setBatteryVoltage((queryQPIHF[24].getValue() / DOUBLE_TEN));
									data.setMaxTemperature((queryQPIHF[25].getValue()/ DOUBLE_TEN));
									String runStatus = new String(queryQPIHF[26].toBytes());
									data.setRunStatus(runStatus);
									// Each fetched record raises a fault event and a warning keyed
									// f plus the code, e.g. f07 for code 07, stamped with the
									// record's own time.
									FaultHandler.doFaultEvent(faultStr,workinfo.getProdid(), workinfo.getSerialno(),data);
									String faulttime = DateUtils.getFaulttime(data.getTrandate());
									workinfo.addWarning("f" + faultStr, faulttime);
									workinfo.setWorkStatus("fault");
								}
							}
						}
						if(this.queryfaultinfo_once) break;
					}
					// Storing the index after the loop means a record is fetched once; a failure
					// before this line leaves the old index so the fetch is retried.
					setOldFaultIndex(faultIndex);
				}else{
					// With no new record, any open fault event for this device is removed; the
					// fault info is not reset here.
					FaultHandler.removeFaultEvent(workinfo.getProdid(),
							workinfo.getSerialno());
				}
			}
		} catch (Exception e) {
			// Any failure clears the live data and counts a reconnect attempt.
			result = false;
			workinfo.clear();
			reconnectTimes++;
		}
		return result;
	}

	/**
	 * Reads seven registers at 0x03EB as text, joins the trimmed pairs, and compares the result
	 * case-insensitively with the protocol's serial number.
	 */
	private boolean isSameMachine() throws Exception {
		String serialno = "";
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this
				.getHandler();
		Register[] qid = handler.readMultipleRegisters(0x03EB, 7); // (1003, 7)
		for (int item = 0; item < qid.length; item++) {
			serialno += new String(qid[item].toBytes()).trim();
		}
		if (serialno.equalsIgnoreCase(getProtocol().getSerialNo())) {
			return true;
		}
		return false;
	}

	@Override
	public boolean pollQuery() {
		// A failed base check counts as a reconnect attempt, as in pollQueryStatus.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}
		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
		if (handler == null)
			return false;
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");

		try {
			// A different device on this connection closes it and returns false without counting a
			// reconnect attempt.
			if (!isSameMachine()) {
				this.close();
				return false;
			}

			workinfo.setProdid("P15");
			workinfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null) {
				workinfo.setCurrentTime(currenttime.getTime());
			}
			//                  PVN
			Register[] queryLongnum = handler.readMultipleRegisters(0x499,1);
			// The MPPT tracker count read from 0x499 is pushed into the protocol on every poll.
			int mpptTrackNumber = queryLongnum[0].getValue();
			getProtocol().setMpptTrackNumber(mpptTrackNumber);
			
			//                  MD
			Register[] queryLong = handler.readMultipleRegisters(0x00D0, 31);
			// 31-register live block: 0 mode letter, 1 grid voltage, 2-4 grid power, 5 frequency,
			// 6-7 grid current, 13 load percent, 14-15 bus voltages, 20-25 PV powers in pairs,
			// 26-28 PV voltages, 29 temperature. refreshworkinfo decodes the same block.
			String modestr = new String(queryLong[0].toBytes());
			modestr = modestr.trim();
			System.out.println("==========="+modestr);
			// Mode letters P, S, F and G map to display names; any other letter leaves the
			// previous work mode in place.
			if("P".equals(modestr)){
				workinfo.setWorkMode("Power On");
			}else if ("S".equals(modestr)){
				workinfo.setWorkMode("Standby");
			}else if ("F".equals(modestr)){
				workinfo.setWorkMode("Fault");
			}else if ("G".equals(modestr)){
				workinfo.setWorkMode("Grid");
			}
			double gridVoltageR = (queryLong[1].getValue() / DOUBLE_TEN);
			workinfo.setGridVoltageR(gridVoltageR);
			double gridPowerR = convert3Regiters(queryLong[2], queryLong[3],
					queryLong[4]);
			// Power is cast to int, dropping any fraction.
			workinfo.setGridPowerR((int) gridPowerR);
			double gridFrequency = (queryLong[5].getValue() / DOUBLE_TEN);
			workinfo.setGridFrequency(gridFrequency);
			double gridCurrentR = convert2Regiters(queryLong[6], queryLong[7])
					/ DOUBLE_TEN;
			workinfo.setGridCurrentR(gridCurrentR);
			workinfo.setOutputLoadPercentR(queryLong[13].getValue());
			double pBUSVoltage = (queryLong[14].getValue() / DOUBLE_TEN);
			workinfo.setpBusVoltage(pBUSVoltage);
			double sBUSVoltage = (queryLong[15].getValue() / DOUBLE_TEN);
			workinfo.setsBusVoltage(sBUSVoltage);
			int pvInputPower1 = (int) convert2Regiters(queryLong[20],
					queryLong[21]);
			int pvInputPower2 = (int) convert2Regiters(queryLong[22],
					queryLong[23]);
			int pvInputPower3 = (int) convert2Regiters(queryLong[24],
					queryLong[25]);
			workinfo.setPvInputPower1(pvInputPower1);
			workinfo.setPvInputPower2(pvInputPower2);
			workinfo.setPvInputPower3(pvInputPower3);

			double pvInputVoltage1 = (queryLong[26].getValue() / DOUBLE_TEN);
			double pvInputVoltage2 = (queryLong[27].getValue() / DOUBLE_TEN);
			double pvInputVoltage3 = (queryLong[28].getValue() / DOUBLE_TEN);
			workinfo.setPvInputVoltage1(pvInputVoltage1);
			workinfo.setPvInputVoltage2(pvInputVoltage2);
			workinfo.setPvInputVoltage3(pvInputVoltage3);
			double temperature = queryLong[29].getValue() / DOUBLE_TEN;
			workinfo.setMaxTemperature(temperature);
			workinfo.setTempView(Constants.getTemp(workinfo.getMaxTemperature()
					+ ""));
			workinfo.setFirst(false);

			// Only a fully decoded poll resets the reconnect count; pollQueryStatus never resets
			// it.
			reconnectTimes = 0;
		} catch (Exception e) {
			result = false;
			workinfo.clear();
			reconnectTimes++;
		}

		return result;
	}

	@Override
	public boolean queryMachineInfo() {
		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this
				.getHandler();
		if (handler == null)
			return false;
		MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean(
				"machineinfo");
		try {
			//                  DATIN
			Register[] queryLong = handler.readMultipleRegisters(0x03E1, 30); //993
			String qvfwstr = "";
			for (int item = 0; item < 10; item++) {
				qvfwstr += new String(queryLong[item].toBytes()).trim();
			}
			machineinfo.setMainFirmwareVersion(qvfwstr);
			String serialno = "";
			for (int item = 10; item < 17; item++) {
				serialno += new String(queryLong[item].toBytes()).trim();
			}
			machineinfo.setSerialno(serialno);
			int outputPhase = queryLong[20].getValue();
			machineinfo.setIoPhase(outputPhase + "");
			double nominalInputVoltage = queryLong[21].getValue();
			machineinfo.setNominalGridVoltage(nominalInputVoltage);
			double nominalOutputVoltage = queryLong[22].getValue();
			machineinfo.setNominalAcOutputVoltage(nominalOutputVoltage);
			// Power factor is stored in hundredths, e.g. raw 99 becomes 0.99 after rounding to two
			// places.
			double outputPowerFactor = queryLong[23].getValue();
			machineinfo.setOutputPowerFactor(MathUtils.round(outputPowerFactor
					* 0.01, 2));
			double outputRateVA = convert2Regiters(queryLong[24],
					queryLong[25]);
			machineinfo.setOutputRateVA(outputRateVA);
			//                                                                   DATI
			Register[] queryLong2 = handler.readMultipleRegisters(0x048F, 41);
			// 41 registers from 0x048F: 0-2 grid ratings in tenths, 8 per-MPPT current, 10 MPPT
			// count, 11 machine type text, 12 topology flag, 13-16 slave firmware, 36-40 energy
			// start time.
			double gridRatingVoltage = (queryLong2[0].getValue() / DOUBLE_TEN);
			machineinfo.setGridRatingVoltage(gridRatingVoltage);
			double gridRatingFrequency = (queryLong2[1].getValue() / DOUBLE_TEN);
			machineinfo.setGridRatingFrequency(gridRatingFrequency);
			double gridRatingCurrent = (queryLong2[2].getValue() / DOUBLE_TEN);
			machineinfo.setGridRatingCurrent(gridRatingCurrent);
			double perMPPTRatingCurrent = (queryLong2[8].getValue() / DOUBLE_TEN);
			machineinfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);
			int mpptTrackNumber = queryLong2[10].getValue();
			machineinfo.setMpptTrackNumber(mpptTrackNumber);
			//  check the PVN number and update to systemdatabase when refresh the machineinfo
			if (getProtocol().getMpptTrackNumber() != mpptTrackNumber) {
				// Only a changed count is written to the database and the protocol, and
				// SystemEnv.refreshProtocolInfo is then set to the current time in milliseconds as
				// text.
				BaseDao basedao = new BaseDao();
				basedao.updateMppNumber(machineinfo.getSerialno(), mpptTrackNumber);
				getProtocol().setMpptTrackNumber(mpptTrackNumber);
				SystemEnv.refreshProtocolInfo = System.currentTimeMillis() + "";
			}
			String machinetype = new String(queryLong2[11].toBytes()).trim();
			String gridtype = new String(queryLong2[12].toBytes()).trim();
			machineinfo.setMachineType(AbstractProcessor.getMachineType(machinetype));
			// Topology text 0 means transformerless; any other value, including empty, means
			// transformer.
			machineinfo.setTopology(gridtype.equals("0")?"transformerless":"transformer");

			String qsvfw = "";
			for (int item = 13; item < 17; item++) {
				qsvfw += new String(queryLong2[item].toBytes()).trim();
			}
			machineinfo.setSlaveFirmwareVersion(qsvfw);

			// Unlike the other text fields, these five registers are joined untrimmed before
			// parsing as yyyyMMddHH.
			String timeStr = "";
			for (int item = 36; item < 41; item++) {
				timeStr += new String(queryLong2[item].toBytes());
			}
			Date date = DateUtils.parseDate(timeStr, "yyyyMMddHH");
			if (date != null) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);

				// A parsed start time is also reported to the web service; if that call returns
				// false the whole query reports false, though the machine info is already filled.
				WebServices web = new WebServices();
				if (!web.doEnergyBeginDate(getProtocol().getProtocolID(),
						getProtocol().getSerialNo(), enerystarttime)) {
					result = false;
				}
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean queryCapability() {
		boolean result = true;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this
				.getHandler();
		if (handler == null)
			return false;
		Capability capability = (Capability) getBeanBag().getBean(
				"capability");
		try {
			BitVector bits = new BitVector(16);
			//                  QMCD
			Register[] reg = handler.readMultipleRegisters(0x000E, 1);
			// Bit 0 and bit 13 of register 0x000E, as numbered by getBit after toggleAccess(true),
			// give capabilities A and P.
			bits.setBytes(reg[0].toBytes(), 16);
			bits.toggleAccess(true);
			capability.setCapableA(bits.getBit(0));
			capability.setCapableP(bits.getBit(13));
		} catch (Exception e) {
			result = false;
			System.err.println(e.getMessage());
		}
		return result;
	}

	@Override
	public Calendar queryCurrentTime() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this
				.getHandler();
		if (handler == null)
			return null;
		try {
			Calendar ca = null;
			//                  QT
			Register[] queryTime = handler.readMultipleRegisters(0x0113, 7);
			// Seven registers give 14 characters of yyyyMMddHHmmss; anything else after trimming,
			// a parse failure or an exception yields null.
			String timeStr = "";
			for (int item = 0; item < queryTime.length; item++) {
				timeStr += new String(queryTime[item].toBytes());
			}
			if (timeStr.trim().length() != 14) {
				return null;// invalid date
			}
			Date date = DateUtils.parseDate(timeStr, "yyyyMMddHHmmss");
			if (date != null) {
				ca = Calendar.getInstance();
				ca.setTime(date);
			}
			return ca;
		} catch (Exception e) {

		}
		return null;
	}

	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		// Serialized on query_day only; the request is the date as yyyyMMdd split into four
		// two-character chunks, each chunk's two bytes forming one register, e.g. text 20 becomes
		// one register of bytes '2' and '0'.
		synchronized(query_day){
			double returnValue = 0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}
			// 4 Registers
			String value = DateUtils.getFormatDate(trandate.getTime(),
					"yyyyMMdd");
			byte[] bytes1 = value.substring(0, 2).getBytes();
			byte[] bytes2 = value.substring(2, 4).getBytes();
			byte[] bytes3 = value.substring(4, 6).getBytes();
			byte[] bytes4 = value.substring(6).getBytes();

			Register[] regs = new Register[4];
			regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
			regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
			regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);

			boolean querysuccess = false;
			int sendtimes = 0;
			// As in the hour, month and year queries, any failure here is passed to the caller.
			// This includes the three-attempt exception and an interrupted sleep.
			try {
				while(!querysuccess ){
					// The third pass throws, so at most two requests are written, each followed by
					// up to three reads WAIT_TIME apart, about 1.8 s of waiting per request.
					if(++sendtimes >= 3){
						throw new Exception(" Query energy three times: "+value);
					}
					//            MPVW 
					handler.writeMultipleRegisters(0x01C5, regs);
					int try_i = 0;
					boolean querycompleted = false;
					while(!querycompleted && try_i < 3 ){
						Thread.sleep(WAIT_TIME);
						//            EYD
						Register[] queryD = handler.readMultipleRegisters(
								0x019B, 2); 
						// The answer spans two registers; energyqueryCompleted decides when to
						// stop reading and energyquerySuccess whether to resend.
						returnValue = convert2Regiters(queryD[0], queryD[1]);
						querycompleted = energyqueryCompleted(returnValue);
						try_i ++;
					}
					querysuccess = energyquerySuccess(returnValue);
				}
			}catch(Exception e){
				throw e;
			}
			if(!querysuccess ){
				returnValue = 0;
			}
			return returnValue;
		}
	}

	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		// Hour variant: yyyyMMdd plus a two-digit hour gives ten characters and five registers,
		// e.g. hour 7 is padded to 07; written at 0x01C0, answer read at 0x0199.
		synchronized(query_hour){
			double returnValue = 0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}
			// 5 Registers, hour needs 2 digits
			String hourStr = ((hour + "").length() < 2) ? ("0" + hour) : hour
					+ "";
			String value = DateUtils.getFormatDate(trandate.getTime(),
					"yyyyMMdd")
			+ hourStr;

			byte[] bytes1 = value.substring(0, 2).getBytes();
			byte[] bytes2 = value.substring(2, 4).getBytes();
			byte[] bytes3 = value.substring(4, 6).getBytes();
			byte[] bytes4 = value.substring(6,8).getBytes();
			byte[] bytes5 = value.substring(8).getBytes();

			Register[] regs = new Register[5];
			regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
			regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);
			regs[3] = new SimpleRegister(bytes4[0], bytes4[1]);
			regs[4] = new SimpleRegister(bytes5[0], bytes5[1]);

			
			int sendtimes = 0;
			boolean querysuccess = false;
			while(!querysuccess ){
				// Same two-request, three-read bound as queryEnergyDay.
				if(++sendtimes >= 3){
					throw new Exception(" Query energy three times: "+value);
				}
				//                  MPVW 
				handler.writeMultipleRegisters(0x01C0, regs);
				int try_i = 0;
				boolean querycompleted = false;
				while(!querycompleted && try_i < 3 ){
					Thread.sleep(WAIT_TIME);
					//            EYH 
					Register[] queryH = handler.readMultipleRegisters(
							0x0199, 2); 
					returnValue = convert2Regiters(queryH[0], queryH[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess =energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		// Month variant: the year followed by a two-digit month, e.g. month 3 as 03, split into
		// three registers; written at 0x01C9, read at 0x019D.
		synchronized(query_month){
			double returnValue = 0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}

			// 3 Registers
			String monthStr = ((month + "").length() < 2) ? ("0" + month)
					: month + "";
					String value = year + "" + monthStr;
					// The split assumes a four-digit year; a shorter year leaves a one-byte last
					// chunk and building its register throws.
					byte[] bytes1 = value.substring(0, 2).getBytes();
					byte[] bytes2 = value.substring(2, 4).getBytes();
					byte[] bytes3 = value.substring(4).getBytes();

					Register[] regs = new Register[3];
					regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
					regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);
					regs[2] = new SimpleRegister(bytes3[0], bytes3[1]);

			
					int sendtimes = 0;
					boolean querysuccess = false;
					while(!querysuccess ){
						if(++sendtimes >= 3){
							throw new Exception(" Query energy three times: "+value);
						}
						//                  MPVW 
						handler.writeMultipleRegisters(0x01C9, regs);
						int try_i = 0;
						boolean querycompleted = false;
						while(!querycompleted && try_i < 3 ){
							Thread.sleep(WAIT_TIME);
							//            EYM 
							Register[] queryM = handler.readMultipleRegisters(
									0x019D, 2); 
							returnValue = convert2Regiters(queryM[0], queryM[1]);
							querycompleted = energyqueryCompleted(returnValue);
							try_i++;
						}
						querysuccess =energyquerySuccess(returnValue);
					}
					return returnValue;
		}
	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		// Year variant: a four-digit year split into its first and last two digits as two
		// registers; written at 0x01CC, read at 0x019F. A year of fewer than four digits throws
		// while building the registers.
		synchronized(query_year){
			double returnValue = 0;
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}

			// 2 Registers
			String value = year + "";
			byte[] bytes1 = value.substring(0, 2).getBytes();
			byte[] bytes2 = value.substring(2).getBytes();

			Register[] regs = new Register[2];
			regs[0] = new SimpleRegister(bytes1[0], bytes1[1]);
			regs[1] = new SimpleRegister(bytes2[0], bytes2[1]);

			int sendtimes =0;
			boolean querysuccess = false;
			while(!querysuccess ){
				if(++sendtimes >= 3){
					throw new Exception(" Query energy three times: "+value);
				}
				//                  MPVW 
				handler.writeMultipleRegisters(0x01CC, regs);
				
				int try_i = 0;
				boolean querycompleted = false;
				while(!querycompleted && try_i < 3 ){
					Thread.sleep(WAIT_TIME);
					//                  EYY
					Register[] queryY = handler.readMultipleRegisters(
							0x019F, 2); 
					returnValue = convert2Regiters(queryY[0], queryY[1]);
					querycompleted = energyqueryCompleted(returnValue);
					try_i++;
				}
				querysuccess =energyquerySuccess(returnValue);
			}
			return returnValue;
		}
	}

	@Override
	public boolean queryConfigData() {
		boolean result = true;
		try {
			ConfigData configdata = (ConfigData) getBeanBag().getBean("configData");
			ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}
			// Before protocol 0.9 the limit ranges are fixed and chosen by the rated output
			// frequency at 0x0490; from 0.9 they are read from the 10-register block at 0x04C1.
			if (getProtocol().getVersion().compareToIgnoreCase("0.9") < 0) {
				//                  QPIRI
				Register[] queryFrequency = handler.readMultipleRegisters(0x0490,1);
				double frequency = queryFrequency[0].getValue() / DOUBLE_TEN;
				// Frequency is compared exactly after dividing by ten, so only raw 500 or 600
				// select a range; any other value leaves the frequency limits as they were.
				if (frequency == 50.0) {
					configdata.setMinAcOutputLowF(45.0);
					configdata.setMaxAcOutputLowF(49.8);
					configdata.setMinAcOutputHighF(50.2);
					configdata.setMaxAcOutputHighF(54.8);
				} else if (frequency == 60.0) {
					configdata.setMinAcOutputLowF(55.0);
					configdata.setMaxAcOutputLowF(59.8);
					configdata.setMinAcOutputHighF(60.2);
					configdata.setMaxAcOutputHighF(64.8);
				}
				configdata.setMinAcOutputLowV(176.0);
				configdata.setMaxAcOutputLowV(220.0);
				configdata.setMinAcOutputHighV(240.0);
				configdata.setMaxAcOutputHighV(276.0);
				configdata.setMinGridWaitTime(5);
				configdata.setMaxGridWaitTime(999);
			} else {
				//                                                        8 + 2 Registers QVFTR
				Register[] queryQVFTR = handler.readMultipleRegisters(0x04C1,10);
				// Register order is max then min for high voltage, low voltage, high frequency,
				// low frequency, then max and min grid wait time.
				configdata.setMaxAcOutputHighV(queryQVFTR[0].getValue()
						/ DOUBLE_TEN);
				configdata.setMinAcOutputHighV(queryQVFTR[1].getValue()
						/ DOUBLE_TEN);
				configdata.setMaxAcOutputLowV(queryQVFTR[2].getValue()
						/ DOUBLE_TEN);
				configdata.setMinAcOutputLowV(queryQVFTR[3].getValue()
						/ DOUBLE_TEN);
				configdata.setMaxAcOutputHighF(queryQVFTR[4].getValue()
						/ DOUBLE_TEN);
				configdata.setMinAcOutputHighF(queryQVFTR[5].getValue()
						/ DOUBLE_TEN);
				configdata.setMaxAcOutputLowF(queryQVFTR[6].getValue()
						/ DOUBLE_TEN);
				configdata.setMinAcOutputLowF(queryQVFTR[7].getValue()
						/ DOUBLE_TEN);
				configdata.setMaxGridWaitTime(queryQVFTR[8].getValue());
				configdata.setMinGridWaitTime(queryQVFTR[9].getValue());
			}

			//                     QPIED  
			Register[] queryFV = handler.readMultipleRegisters(0x0352, 8);
			// Current protection settings from 0x0352: 0-3 voltage and frequency limits in tenths,
			// 6-7 grid wait time as text.
			configdata.setAcOutputHighV(queryFV[0].getValue() / DOUBLE_TEN);
			configdata.setAcOutputLowV(queryFV[1].getValue() / DOUBLE_TEN);
			configdata.setAcOutputHighF(queryFV[2].getValue() / DOUBLE_TEN);
			configdata.setAcOutputLowF(queryFV[3].getValue() / DOUBLE_TEN);
			String gridwaittimeStr = new String(queryFV[6].toBytes())
			+ new String(queryFV[7].toBytes());
			// Unparsable wait time text falls back to 5.
			int gridwait = 0;
			try {
				gridwait = Integer.parseInt(gridwaittimeStr.trim());
			} catch (Exception e) {
				gridwait = 5;
			}
			configdata.setGridWaitTime(gridwait);
			//                  QPIWRI
			Register[] queryModel = handler.readMultipleRegisters(0x03F9,2);
			// The two registers at 0x03F9 give the upper bound for both output power and feed-in
			// power, with 0 as lower bound; the 0x04CF read at the end replaces these bounds.
			configdata.setMinMaxOutputPower(0);
			configdata.setMaxMaxOutputPower((int) convert2Regiters(
					queryModel[0], queryModel[1]));
			configdata.setMinPowerFeedGrid(0);
			configdata.setMaxPowerFeedGrid((int) convert2Regiters(
					queryModel[0], queryModel[1]));
			//                    QPIRI, Query 5 registers QPRII
			Register[] query = handler.readMultipleRegisters(0x040D, 5);
			// The same register pair sets both output power and feed-in power; 2 and 3 are the PV
			// input limits and 4 the LCD sleep setting as text.
			configdata.setMaxOutputPower((int) convert2Regiters(query[0],
					query[1]));
			configdata.setPowerFeedGrid((int) convert2Regiters(query[0],
					query[1]));
			configdata.setPvInputLowV(query[2].getValue());
			configdata.setPvInputHighV(query[3].getValue());
			configdata.setLcdSleepTime(new String(query[4].toBytes()));
			// default value
			configdata.setMinPvInputHighV(450);
			configdata.setMaxPvInputHighV(510);
			configdata.setMinPvInputLowV(90);
			configdata.setMaxPvInputLowV(200);

			// Query GAHV,MH/ML
			configdata.setMaxGridAvgHighV(265);
			configdata.setMinGridAvgHighV(235);
			//                  GAHV, MH, ML
			Register[] query2 = handler.readMultipleRegisters(0x05CC, 3);
			configdata.setGridAvgHighV(query2[0].getValue());
			configdata.setMpptHighV(query2[1].getValue());
			configdata.setMpptLowV(query2[2].getValue());
			configdata.setMinMpptHighV(450);
			configdata.setMaxMpptHighV(500);
			configdata.setMinMpptLowV(110);
			configdata.setMaxMpptLowV(200);

			//                  PVN
			Register[] queryPVN = handler.readMultipleRegisters(0x0499,1);
			configdata.setPvnNumber(queryPVN[0].getValue());

			//                                                        8 + 2 Registers QVFTR
			if (getProtocol().getVersion().compareToIgnoreCase("0.9") >= 0) {
			Register[] queryQVFTR = handler.readMultipleRegisters(0x04C1,10);
			configdata
			.setMaxAcOutputHighV(queryQVFTR[0].getValue() / DOUBLE_TEN);
			configdata
			.setMinAcOutputHighV(queryQVFTR[1].getValue() / DOUBLE_TEN);
			configdata.setMaxAcOutputLowV(queryQVFTR[2].getValue()
					/ DOUBLE_TEN);
			configdata.setMinAcOutputLowV(queryQVFTR[3].getValue()
					/ DOUBLE_TEN);
			configdata.setMaxAcOutputHighF(queryQVFTR[4].getValue()
					/ DOUBLE_TEN);
			configdata.setMinAcOutputHighF(queryQVFTR[5].getValue()
					/ DOUBLE_TEN);
			configdata.setMaxAcOutputLowF(queryQVFTR[6].getValue()
					/ DOUBLE_TEN);
			configdata.setMinAcOutputLowF(queryQVFTR[7].getValue()
					/ DOUBLE_TEN);
			configdata.setMaxGridWaitTime(queryQVFTR[8].getValue());
			configdata.setMinGridWaitTime(queryQVFTR[9].getValue());
			}

			//  15 registers (1231)
			Register[] queryQVFTR2 = handler.readMultipleRegisters(0x04CF, 15);
			// From 0x04CF: 0-3 PV input high and low limits as max then min, 4-7 MPPT high and low
			// limits likewise, 10-11 and 12-13 the power bounds, which apply to both output power
			// and feed-in power.
			configdata.setMaxPvInputHighV(queryQVFTR2[0].getValue());
			configdata.setMinPvInputHighV(queryQVFTR2[1].getValue());
			configdata.setMaxPvInputLowV(queryQVFTR2[2].getValue());
			configdata.setMinPvInputLowV(queryQVFTR2[3].getValue());
			System.out.println(configdata.getMaxPvInputHighV()+","+configdata.getMinPvInputHighV()+","+configdata.getPvInputHighV());
			configdata.setMaxMpptHighV(queryQVFTR2[4].getValue());
			configdata.setMinMpptHighV(queryQVFTR2[5].getValue());
			configdata.setMaxMpptLowV(queryQVFTR2[6].getValue());
			configdata.setMinMpptLowV(queryQVFTR2[7].getValue());
			// 10, 11 combine to MaxOutputPower
			// 12, 13 combine to MinOutputPower
			configdata.setMaxMaxOutputPower((int) convert2Regiters(queryQVFTR2[10],
					queryQVFTR2[11]));
			configdata.setMinMaxOutputPower((int) convert2Regiters(queryQVFTR2[12],
					queryQVFTR2[13]));
			configdata.setMaxPowerFeedGrid((int) convert2Regiters(queryQVFTR2[10],
					queryQVFTR2[11]));
			configdata.setMinPowerFeedGrid((int) convert2Regiters(queryQVFTR2[12],
					queryQVFTR2[13]));
		} catch (Exception e) {
			// A failure keeps every value set before it, so the bean can be partly updated while
			// false is returned.
			result = false;
		}
		return result;
	}

	@Override
	public void queryEnergyBeginDate() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this.getHandler();
		if (handler == null)
			return;
		try {
			//           QYSSD   
			Register[] queryTime = handler.readMultipleRegisters(0x04B3,5);
			// Five registers at 0x04B3 joined after trimming must give exactly ten characters,
			// parsed as yyyyMMddHH into enerystarttime; unlike queryMachineInfo nothing is sent to
			// the web service, and any failure is silently ignored.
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
		} catch (Exception e) {
		}
	}

	@Override
	public float getFWVersion() {
		// Fixed result; firmware versions are not read through these two methods.
		return 0;
	}

	@Override
	public float queryFWVersion() {
		return 0;
	}

	@Override
	public boolean queryModelPlanBean() {
		// Reports that no model plan data is loaded.
		return false;
	}

	@Override
	public double queryEnergyTotal() {
		// Total energy is not queried; 0 is returned.
		return 0;
	} 
	
	@Override
	public void querySelfTestResult() {
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this
				.getHandler();
		if (handler == null) {
			return;
		}
		try {
			//                   9 registers PRS
			Register[] query = handler.readMultipleRegisters(0x0254,9);
			// Register 0 of the nine at 0x0254 is the outcome: 0 means still running, 1 pass, any
			// other value fail; 1-4 are thresholds in tenths and 5-8 their times, stored unscaled.
			int resultValue = query[0].getValue();

			WorkInfo workinfo = (WorkInfo)getBeanBag().getBean("workinfo");

			if (resultValue != 0) {
				SelfTestResult result = (SelfTestResult) getBeanBag().getBean("selfTestResult");
				if (resultValue == 1) {
					result.setResult("PASS");
				} else {
					result.setResult("FAIL");
				}
				MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean("machineinfo");
				result.setModelName("Solar inverter");
				// Firmware text comes from machineinfo, so it reflects the last queryMachineInfo.
				result.setFwVersion(machineinfo.getMainFirmwareVersion() + "/"
						+ machineinfo.getSlaveFirmwareVersion());

				result.setHighVoltage(query[1].getValue() / DOUBLE_TEN);
				result.setLowVoltage(query[2].getValue() / DOUBLE_TEN);
				result.setHighFrequency(query[3].getValue() / DOUBLE_TEN);
				result.setLowFrequency(query[4].getValue() / DOUBLE_TEN);

				result.setHighVoltageT(query[5].getValue());
				result.setLowVoltageT(query[6].getValue());
				result.setHighFrequencyT(query[7].getValue());
				result.setLowFrequencyT(query[8].getValue());

				result.setDateStr(DateUtils.getFormatDate(getCurrentTime()
						.getTime(), getDateFormat(true)));
				result.setTimeStr(DateUtils.getFormatDate(getCurrentTime()
						.getTime(), "HH:mm"));

				// audit log
				EventsHandler.handleEvent(getProtocol().getProtocolID(),
						getProtocol().getSerialNo(), getCurrentTime().getTime(),
						"3009",false);
				// no more query the selftest status
				setStartQuerySelfTestResult(false);
				// refresh character view bean
				workinfo.setSelfTesting(false);
				SystemEnv.printSelfTestResult = Constants.getRefresh();
			} else {
				// A zero result leaves the self-test flag set, so pollQueryStatus asks again on
				// its next poll.
				workinfo.setSelfTesting(true);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public DefaultData queryDefaultData() {
		// The bean is returned even on failure or without a handler, holding whatever values it
		// already had.
		DefaultData data = (DefaultData) getBeanBag().getBean("defaultData");
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this
				.getHandler();
		if (handler == null) {
			return data;
		}
		try {
			//                  QPIGDV
			Register[] query = handler.readMultipleRegisters(0x04A0,19);
			// 19 registers at 0x04A0: 0-3 grid limits in tenths, 8-11 PV and MPPT voltages
			// unscaled, 12-13 maximum output power, 14 grid average high voltage, 15 LCD sleep
			// setting.
			data.setHighGridV(query[0].getValue() / DOUBLE_TEN);
			data.setLowGridV(query[1].getValue() / DOUBLE_TEN);
			data.setHighGridF(query[2].getValue() / DOUBLE_TEN);
			data.setLowGridF(query[3].getValue() / DOUBLE_TEN);
			data.setPvInputHighV(query[8].getValue());
			data.setPvInputLowV(query[9].getValue());
			data.setMppHighV(query[10].getValue());
			data.setMppLowV(query[11].getValue());
			data.setMaxOutputPower((int) convert2Regiters(query[12], query[13]));

			data.setGridAvgHighV(query[14].getValue());
			String lcd = new String(query[15].toBytes());
			// The LCD setting text counts 30-second steps, e.g. 2 gives 60 seconds; text that does
			// not parse as an integer gives 60.
			int lcdSeconds = 60;
			try {
				lcdSeconds = Integer.parseInt(lcd) * 30;
			} catch (Exception e) {
				lcdSeconds = 60;
			}
			data.setLcdSleepTime(lcdSeconds + "");
			// Grid wait time is taken from the third of three registers at 0x04BE, for protocol
			// 0.9 and later only.
			if (getProtocol().getVersion().compareToIgnoreCase("0.9") >= 0) {
				//                   QVFLT
				query = handler.readMultipleRegisters(0x04BE,3);
				data.setGridWaitTime(query[2].getValue());
			}
		} catch (Exception e) {
		}
		return data;
	}

	@Override
	public boolean supportSelfTest() {
		boolean result = false;
		ModbusHandlerInterface handler = (ModbusHandlerInterface) this
				.getHandler();
		if (handler == null) {
			return result;
		}
		try {
			//                  1 registerPRC
			Register[] query = handler.readMultipleRegisters(0x05C1,1);

			// Only a raw value of 2 at 0x05C1 means self-test is supported; read errors count as
			// unsupported.
			if (query[0].getValue() == 2) {
				result = true;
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
		// The alias is looked up by _deviceName; a non-empty alias gives _deviceName, an
		// underscore and the alias, otherwise the base class's name is used.
		BaseDao basedao = new BaseDao();
		String name = basedao.getAliasNameByIP(_deviceName);
		if(name != null && !"".equals(name)){
			result =  _deviceName+"_"+name;
		}else {
			result =  super.getAliasName();
		}
		return result;
	}

	/**
	 * Used for Modbus versions below 1.50: each listed flag is passed on to refreshWarningStatus
	 * only when live readings confirm it, and lineLoss is set only from confirmed voltage or
	 * frequency flags. E.g. flag 7 set with a grid voltage of 255.0 against an AcOutputHighV of
	 * 264.0 is not reported and leaves lineLoss false.
	 */
	private void hardware_err_protectwarn(String newWarnStatus,WorkInfo workinfo,ModbusHandlerInterface handler){
		boolean lineloss = false;
		ConfigData configdata = (ConfigData) getBeanBag().getBean("configData");

		// Readings are refreshed first if any flag checked here is set, so comparisons use current
		// values rather than those of the last pollQuery.
		if (newWarnStatus.charAt(3) == '1' 
			|| newWarnStatus.charAt(7) == '1' 
			|| newWarnStatus.charAt(8) == '1'
			|| newWarnStatus.charAt(9) == '1' 
			|| newWarnStatus.charAt(10) == '1'
			|| newWarnStatus.charAt(22) == '1') {
			refreshworkinfo(workinfo,handler);
		}
		
		// Flag 3 counts only when all three PV voltages are below 20.0.
		if (newWarnStatus.charAt(3) == '1'&&workinfo.getPvInputVoltage1()<20.0&&workinfo.getPvInputVoltage2()<20.0&&workinfo.getPvInputVoltage3()<20.0){
			refreshWarningStatus(newWarnStatus, 3, "2003", workinfo);
		}
		// High and low of each pair are exclusive: low is checked only if high was not confirmed;
		// the limits come from configData, filled by queryConfigData.
		if (newWarnStatus.charAt(7) == '1'&& workinfo.getGridVoltageR() > configdata.getAcOutputHighV()) {
			refreshWarningStatus(newWarnStatus, 7, "2007", workinfo);
			lineloss = true;
		} else if (newWarnStatus.charAt(8) == '1'&& workinfo.getGridVoltageR() < configdata.getAcOutputLowV()) {
			refreshWarningStatus(newWarnStatus, 8, "2008", workinfo);
			lineloss = true;
		}
		
		if (newWarnStatus.charAt(9) == '1'&& workinfo.getGridFrequency() > configdata.getAcOutputHighF()) {
			refreshWarningStatus(newWarnStatus, 9, "2009", workinfo);
			lineloss = true;
		} else if (newWarnStatus.charAt(10) == '1' && workinfo.getGridFrequency() < configdata.getAcOutputLowF()) {
			refreshWarningStatus(newWarnStatus, 10, "2010", workinfo);
			lineloss = true;
		}
		
		// Flag 22 counts at a temperature of 60.0 or more.
		if(newWarnStatus.charAt(22) == '1' && workinfo.getMaxTemperature() >= 60.0) {
			refreshWarningStatus(newWarnStatus, 22, "2022", workinfo);
		}
		
		workinfo.setLineLoss(lineloss);
	}
	/**
	 * Re-reads the 0x00D0 live block with pollQuery's decoding, without the mode letter; a failure
	 * is swallowed, leaving the older readings in workinfo.
	 */
	private void refreshworkinfo(WorkInfo workinfo,ModbusHandlerInterface handler) {
		System.out.println("refreshworkinfo()");
		try {
			Register[] queryLong = handler.readMultipleRegisters(0x00D0,31);
			double gridVoltageR = (queryLong[1].getValue() / DOUBLE_TEN);
			workinfo.setGridVoltageR(gridVoltageR);
			double gridPowerR = convert3Regiters(queryLong[2], queryLong[3],queryLong[4]);
			workinfo.setGridPowerR((int) gridPowerR);
			double gridFrequency = (queryLong[5].getValue() / DOUBLE_TEN);
			workinfo.setGridFrequency(gridFrequency);
			double gridCurrentR = convert2Regiters(queryLong[6], queryLong[7])/ DOUBLE_TEN;
			workinfo.setGridCurrentR(gridCurrentR);
			workinfo.setOutputLoadPercentR(queryLong[13].getValue());
			double pBUSVoltage = (queryLong[14].getValue() / DOUBLE_TEN);
			workinfo.setpBusVoltage(pBUSVoltage);
			double sBUSVoltage = (queryLong[15].getValue() / DOUBLE_TEN);
			workinfo.setsBusVoltage(sBUSVoltage);
			int pvInputPower1 = (int) convert2Regiters(queryLong[20],queryLong[21]);
			int pvInputPower2 = (int) convert2Regiters(queryLong[22],queryLong[23]);
			int pvInputPower3 = (int) convert2Regiters(queryLong[24],queryLong[25]);
			workinfo.setPvInputPower1(pvInputPower1);
			workinfo.setPvInputPower2(pvInputPower2);
			workinfo.setPvInputPower3(pvInputPower3);
			double pvInputVoltage1 = (queryLong[26].getValue() / DOUBLE_TEN);
			double pvInputVoltage2 = (queryLong[27].getValue() / DOUBLE_TEN);
			double pvInputVoltage3 = (queryLong[28].getValue() / DOUBLE_TEN);
			workinfo.setPvInputVoltage1(pvInputVoltage1);
			workinfo.setPvInputVoltage2(pvInputVoltage2);
			workinfo.setPvInputVoltage3(pvInputVoltage3);
			double temperature = queryLong[29].getValue() / DOUBLE_TEN;
			workinfo.setMaxTemperature(temperature);
			workinfo.setTempView(Constants.getTemp(workinfo.getMaxTemperature()+""));
		} catch (Exception e) {

		}
	}

}
