/*
 * Talks to an inverter through an IComUSBHandler by sending text commands such as QPIRI, QMOD,
 * QPIGS and QPIWS and parsing the space-separated replies, which start with '('; an empty reply or
 * "(NAK" is skipped. Parsed values go into beans held by a P16BeanBag: WorkInfo for live readings,
 * ConfigData for settings and their allowed ranges, MachineInfo for ratings, Capability for
 * feature flags and DefaultData for factory defaults. pollQueryStatus stores the line-loss,
 * PV-loss and fault flags, and pollQuery's QPIGS pass stores load, battery and direction codes;
 * pollQuery's work-mode choice reads all of these before QPIGS runs, so it sees values from
 * earlier polls. queryFWVersion must run before getFWVersion means anything, because several
 * methods pick their command set by firmware version 0.3. The queries that parse QPIRI set the
 * protocol's model type, which the work-mode logic also reads.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P16BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.control.P16ComUSBControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.webservice.WebServices;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Extends AbstractComUSBProcessor with the P16 bean bag, the P16 control module and the command
 * parsing for each query hook. Inherited fields such as _protocol, _beanbag, currenttime,
 * hasFault, _faultID, _fwVersion, _deviceModel, enerystarttime and reconnectTimes hold state
 * between calls.
 */
public class P16ComUSBProcessor extends AbstractComUSBProcessor {
	private Logger logger = Logger.getLogger(P16ComUSBProcessor.class);
	/**
	 * One lock object per energy granularity: two calls for the same granularity run one after the
	 * other, while an hour query and a day query may overlap. Each lock comes from new Integer, so
	 * it is a distinct object and not a shared cached instance.
	 */
	private Object query_hour = new Integer(0);
	private Object query_day = new Integer(1);
	private Object query_month = new Integer(2);
	private Object query_year = new Integer(3);

	public P16ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		// Must run before initControlModule, which reads the configdata and capability beans from
		// _beanbag and would fail on a null bag.
		_beanbag = new P16BeanBag();
	}

	@Override
	protected void initControlModule() {
		// The control module gets the ConfigData and Capability objects that the query methods in
		// this class fill, so settings it acts on follow the latest queryConfigData and
		// queryCapability results.
		_control = new P16ComUSBControlModule(getHandler(), (ConfigData) _beanbag.getBean("configdata"),
				(Capability) _beanbag.getBean("capability"));
	}

	@Override
	public void initProtocol() {
		// Copies identity and rating data that the protocol reports into the ProtocolInfo bean.
		// The serial-number read is the only call in its own try, so a failure there is printed
		// and the remaining fields are still copied.
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		try {
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		info.setMoreInfo(_protocol.getMoreInfo());
		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
	}

	@Override
	public P16BeanBag getBeanBag() {
		return (P16BeanBag) _beanbag;
	}

	@Override
	public boolean pollQuery() {
		// A failed base-class check counts as one more reconnect attempt and skips all device
		// commands for this poll.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}

		boolean result = true;

		IComUSBHandler handler = (IComUSBHandler) getHandler();
		// Unlike pollQueryStatus, a missing handler here also closes the processor before
		// reporting failure.
		if (handler == null) {
			close();
			return false;
		}
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
		// Any exception from a command or a parse ends the poll with false. Fields already written
		// to workInfo before the failure keep their new values, and nothing is cleared here.
		try {
			workInfo.setProdid(getProtocol().getProtocolID()); // 设备modbus协议名称
			workInfo.setSerialno(handler.getSerialNo());
			workInfo.setModelName(getProtocol().getModelName()); // 机型
			if (currenttime != null)
				workInfo.setCurrentTime(currenttime.getTime()); // 机器时间
			// 总机开机信息
			int mpptTrackNumber = 2;// 最大路数
			String qpiriStr = handler.excuteCommand("QPIRI", true);
			if (qpiriStr != null && !"".equals(qpiriStr) && !qpiriStr.equals("QPIRI") && !qpiriStr.equals("(NAK")) {
				String[] arr = qpiriStr.split(" ");
				mpptTrackNumber = Integer.parseInt(arr[7]);
			}
			getProtocol().setMpptTrackNumber(mpptTrackNumber);
			// 获取当前机器的开机模式
			String qmodStrs = handler.excuteCommand("QMOD", true);
			// The mode letter follows the '(' that is cut off, so "(B" becomes "B". The fault flag
			// is reset on every accepted QMOD reply, and only the "F" branch of the non-"00" model
			// types sets it again.
			if ((!"".equals(qmodStrs)) && (!qmodStrs.equals("(NAK"))) {
				String qmodStr = qmodStrs.substring(1); // 去掉'('
				String workMode = "Standby";
				workInfo.setFault(false);
				String modeType = getProtocol().getModelType();
				// For model type "00" each letter maps straight to a label. B, T and C keep the
				// "Standby" default, and so does any letter not listed.
				if (modeType.equals("00")) {
					if (qmodStr.equals("P"))
						workMode = "Power On";
					else if (qmodStr.equals("S"))
						workMode = "Standby";
					else if (qmodStr.equals("Y"))
						workMode = "Bypass";
					else if (qmodStr.equals("L"))
						workMode = "Line";
					else if (qmodStr.equals("B") || qmodStr.equals("T")) {
						// 保持默认工作模式
					} else if (qmodStr.equals("F"))
						workMode = "Fault";
					else if (qmodStr.equals("D"))
						workMode = "Shutdown";
					else if (qmodStr.equals("G"))
						workMode = "Grid";
					else if (qmodStr.equals("C"))
						;
					workInfo.setWorkMode(workMode);
				} else {
					// These flags come from earlier calls: isLineLoss and isPvLoss from
					// pollQueryStatus, and hasLoad plus the battery, inverter and line codes from
					// the QPIGS pass later in this method. The mode is therefore chosen from the
					// previous readings.
					boolean hasLoad = workInfo.isHasLoad();// 是否有负载
					boolean isLineLoss = workInfo.isLineLoss();// 是否市电丢失
					boolean isPvLoss = workInfo.isPvLoss();// 是否pv丢失
					if (qmodStr.equals("P"))
						workMode = "Power On";
					else if (qmodStr.equals("B"))
						workMode = "Inverter";
					else if (qmodStr.equals("G") && (isPvLoss == false)) {
						// With PV present, mode G becomes "Off-Grid with backup" only when the
						// model type is "01" and the line direction code is "10". For example,
						// model type "01" with line direction "01" gives "Grid-tie with backup".
						String grid = workInfo.getLineDirection(); // grid有无输入
						if (_protocol.getModelType().equals("01") && grid.equals("10"))// off
																						// grid
							workMode = "Off-Grid with backup";
						else
							workMode = "Grid-tie with backup";
					} else if (qmodStr.equals("G") && (isPvLoss == true)) {
						// With PV lost, mode G is resolved from load, battery and grid codes in
						// order. If an earlier poll has not yet filled these strings, the equals
						// calls throw and the poll returns false.
						String inv = workInfo.getInvDirection(); // 逆变器状态
						String bat = workInfo.getBatteryStatus();// 电池状态
						String grid = workInfo.getLineDirection(); // grid有无输入
						// Example: inverter code "1", a load present, battery "01" and grid "01"
						// gives "Bypass with AC charging". The same codes without a load give
						// "Standby with AC charging".
						if (inv.equals("1") && hasLoad == true && bat.equals("01") && grid.equals("01"))
							workMode = "Bypass with AC charging";
						else if (inv.equals("1") && hasLoad == false && bat.equals("01") && grid.equals("01"))
							workMode = "Standby with AC charging";
						else if (hasLoad == true && !bat.equals("01") && grid.equals("01"))
							workMode = "Bypass without charging";
						else if (hasLoad == false && bat.equals("00"))
							workMode = "Standby without charging";
						else {
							// Only reached when no earlier case matched. The flag defaults to 1
							// and is read from character 6 of the QENF reply only when that reply
							// is longer than 15 characters. Model type "01", or a flag value of 0,
							// gives "Off-Grid with backup".
							int check_pvfeedgrid = 1;
							String retString = handler.excuteCommand("QENF", true);
							if (!"".equals(retString) && !retString.equals("(NAK") && retString.length() > 15) {
								check_pvfeedgrid = VolUtil.parseInt(retString.substring(6, 7));
							}
							if (_protocol.getModelType().equals("01") || check_pvfeedgrid == 0)
								workMode = "Off-Grid with backup";
							else
								workMode = "Grid-tie with backup";
						}

					} else if (qmodStr.equals("C")) {
						// PV charging mode counts as bypass only when the line is present, the
						// battery code is "01" and a load is connected. Any other combination is
						// reported as standby.
						if (!isLineLoss && workInfo.getBatteryStatus().equals("01") && hasLoad)
							workMode = "Bypass with PV charging";
						else
							workMode = "Standby with PV charging";
					} else if (qmodStr.equals("S"))
						workMode = "Standby without charging";
					else if (qmodStr.equals("Y"))
						workMode = "Bypass without charging";
					else if (qmodStr.equals("F")) {
						// Fault mode marks the fault and then describes the underlying state. Line
						// present with a load gives a "Bypass" label, otherwise "Standby". PV
						// present with battery code "01" adds "with PV charging", otherwise
						// "without charging".
						workInfo.setFault(true);
						if ((!isLineLoss) && hasLoad) {
							if ((!isPvLoss) && workInfo.getBatteryStatus().equals("01"))
								workMode = "Bypass with PV charging";
							else
								workMode = "Bypass without charging";
						} else {
							if ((!isPvLoss) && workInfo.getBatteryStatus().equals("01"))
								workMode = "Standby with PV charging";
							else
								workMode = "Standby without charging";
						}
					}
					workInfo.setWorkMode(workMode);
				}
			}

			// 总机运行信息
			String qpigsStr = handler.excuteCommand("QPIGS", true);
			// QPIGS returns the live readings as space-separated fields in a fixed order, read
			// here by index 0 to 21. A reply with fewer fields throws
			// ArrayIndexOutOfBoundsException and the poll fails after the earlier fields are
			// already stored.
			if ((!"".equals(qpigsStr)) && (!qpigsStr.equals("(NAK"))) {
				String[] qpigsArr = qpigsStr.split(" ");
				// 市电输入信息
				double gridVoltageR = VolUtil.parseDouble(qpigsArr[0].substring(1));// grid有功电压
				workInfo.setGridVoltageR(gridVoltageR); // 有功输入电压
				String gridPowerRStr = qpigsArr[1];
				int gridPowerR = 0;
				// Grid power and current carry a sign character in front. A leading '0' means
				// positive and any other character means negative, so "01200" gives 1200 and
				// "11200" gives -1200.
				if (gridPowerRStr.charAt(0) == '0')
					gridPowerR = VolUtil.parseInt(gridPowerRStr.substring(1));
				else
					gridPowerR = -VolUtil.parseInt(gridPowerRStr.substring(1));
				workInfo.setGridPowerR(gridPowerR); // grid有功功率
				double gridFrequency = VolUtil.parseDouble(qpigsArr[2]);
				workInfo.setGridFrequency(gridFrequency); // 输入频率
				String gridCurrentRStr = qpigsArr[3];
				double gridCurrentR = 0;
				if (gridCurrentRStr.charAt(0) == '0')
					gridCurrentR = VolUtil.parseDouble(gridCurrentRStr.substring(1));
				else
					gridCurrentR = -VolUtil.parseDouble(gridCurrentRStr.substring(1));
				workInfo.setGridCurrentR(gridCurrentR); // 输入电流
				// 输出信息
				double acOutputVoltageR = VolUtil.parseDouble(qpigsArr[4]);
				workInfo.setAcOutputVoltageR(acOutputVoltageR); // 逆变输出电压
				// The AC output power is stored twice, as output power and as load power, so both
				// readers see the same value.
				int acOutputPowerR = VolUtil.parseInt(qpigsArr[5]);
				workInfo.setAcOutputPowerR(acOutputPowerR); // 输出功率
				workInfo.setLoadPower(acOutputPowerR);
				double acOutputFrequency = VolUtil.parseDouble(qpigsArr[6]);
				workInfo.setAcOutputFrequency(acOutputFrequency); // 输出频率
				double acOutputCurrentR = VolUtil.parseDouble(qpigsArr[7]);
				workInfo.setAcOutputCurrentR(acOutputCurrentR); // 输出电流
				int outputLoadPercent = VolUtil.parseInt(qpigsArr[8]);
				workInfo.setOutputLoadPercent(outputLoadPercent); // 输出负载百分比
				// 电池信息
				double pBusVoltage = VolUtil.parseDouble(qpigsArr[9]);
				workInfo.setPBUSVoltage(pBusVoltage); // 正Bus电压
				double sBusVoltage = VolUtil.parseDouble(qpigsArr[10]);
				workInfo.setSBUSVoltage(sBusVoltage); // 负BUS电压
				double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[11]);
				workInfo.setPBatteryVoltage(pBatteryVoltage); // 正电池电压
				double nBatteryVoltage = VolUtil.parseDouble(qpigsArr[12]);
				workInfo.setNBatteryVoltage(nBatteryVoltage); // 负电池电压

				int batteryCapacity = VolUtil.parseInt(qpigsArr[13]);
				workInfo.setBatteryCapacity(batteryCapacity); // 电池容量

				// 光伏信息
				int pvInputPower1 = VolUtil.parseInt(qpigsArr[14]);
				workInfo.setPvInputPower1(pvInputPower1); // 有功PV1功率

				int pvInputPower2 = VolUtil.parseInt(qpigsArr[15]);
				workInfo.setPvInputPower2(pvInputPower2); // 有功PV2功率

				int pvInputPower3 = VolUtil.parseInt(qpigsArr[16]);
				workInfo.setPvInputPower3(pvInputPower3); // 有功PV3功率

				double pvInputVoltage1 = VolUtil.parseDouble(qpigsArr[17]);
				workInfo.setPvInputVoltage1(pvInputVoltage1); // 有功PV1电压

				double pvInputVoltage2 = VolUtil.parseDouble(qpigsArr[18]);
				workInfo.setPvInputVoltage2(pvInputVoltage2); // 有功PV2电压

				double pvInputVoltage3 = VolUtil.parseDouble(qpigsArr[19]);
				workInfo.setPvInputVoltage3(pvInputVoltage3); // 有功PV3电压

				double maxTemperature = VolUtil.parseDouble(qpigsArr[20]);
				workInfo.setMaxTemperature(maxTemperature); // 最大温度

				// 设备状态信息
				String deviceStatus = qpigsArr[21];
				if (deviceStatus.charAt(1) == '1')
					workInfo.setEpoActive(true);// 是否EPO active Yes（设备正常
												// No：出现故障)
				else
					workInfo.setEpoActive(false);
				if (deviceStatus.charAt(3) == '1')
					workInfo.setEnergyMeterConnect("Connected"); // 电表是否连接
				else
					workInfo.setEnergyMeterConnect("Not connected");

				if (deviceStatus.charAt(4) == '1')
					workInfo.setHasLoad(true);// 是否有负载
				else
					workInfo.setHasLoad(false);
				// Only the codes "00", "01" and "10" are stored. Any other two-digit code leaves
				// the previous battery status in place, and the same holds for the line direction
				// below.
				String batteryStatus = deviceStatus.substring(5, 7);
				if (batteryStatus.equals("00"))// 电池状态
					workInfo.setBatteryStatus("00"); // No charge
				else if (batteryStatus.equals("01"))
					workInfo.setBatteryStatus("01"); // PV charge
				else if (batteryStatus.equals("10"))
					workInfo.setBatteryStatus("10"); // inverter status（这里复用BatteryStatus）

				if (deviceStatus.charAt(7) == '1') // grid和逆变器的走向
					workInfo.setInvDirection("1");
				else
					workInfo.setInvDirection("0");

				String lineDirection = deviceStatus.substring(8, 10);
				if (lineDirection.equals("00")) // grid和逆变器的走向
					workInfo.setLineDirection("00"); // 00：no feed grid
				else if (lineDirection.equals("01"))
					workInfo.setLineDirection("01"); // 01：输入
				else if (lineDirection.equals("10"))
					workInfo.setLineDirection("10"); // 10：输出
			}

			// The QLDPR reply is stored as raw text without the leading '(' and is not split into
			// fields.
			String qldprStr = handler.excuteCommand("QLDPR", true);
			if ((!"".equals(qldprStr)) && (!qldprStr.equals("(NAK"))) {
				workInfo.setEnergyMeterDataInquiry(qldprStr.substring(1));
			}

			// QPIBI fields 1, 2 and 4 are used, so at least five fields are needed. Fields 0 and 3
			// are not read.
			String qpibiStr = handler.excuteCommand("QPIBI", true);
			if ((!"".equals(qpibiStr)) && (!qpibiStr.equals("(NAK"))) {
				String[] qpibiArr = qpibiStr.split(" ");
				int batteryPieceNumber = VolUtil.parseInt(qpibiArr[1]);
				int batteryTotalCapacity = VolUtil.parseInt(qpibiArr[2]);
				int batteryRemainTime = VolUtil.parseInt(qpibiArr[4]);

				workInfo.setBatteryPieceNumber(batteryPieceNumber);
				workInfo.setBatteryTotalCapacity(batteryTotalCapacity);
				workInfo.setBatteryRemainTime(batteryRemainTime);
			}

			// Only the first QCHGS field is used here; queryConfigData reads fields 1 to 3 of the
			// same reply.
			String qchgsStr = handler.excuteCommand("QCHGS", true);
			if ((!"".equals(qchgsStr)) && (!qchgsStr.equals("(NAK"))) {
				String[] qchgsArr = qchgsStr.split(" ");
				double chargingCurrent = VolUtil.parseDouble(qchgsArr[0].substring(1));
				workInfo.setChargingCurrent(chargingCurrent);
			}

		} catch (Exception ex) {
			result = false;
		}
		return result;
	}

	// 获取message
	@Override
	public boolean pollQueryStatus() {
		// As in pollQuery, a failed base check counts as a reconnect attempt and no command is
		// sent.
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}

		boolean result = true;
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		// A missing handler returns false without closing and without touching the reconnect
		// counter.
		if (handler == null) {
			return false;
		}
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
		// On any exception the catch below clears workinfo and counts a reconnect attempt. On full
		// success reconnectTimes is reset to 0.
		try {
			workinfo.setProdid(getProtocol().getProtocolID());
			// The serial number comes from the protocol here, while pollQuery asks the handler.
			workinfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null)
				workinfo.setCurrentTime(currenttime.getTime()); // 机器时间
			// 获取机器警告信息
			String qpiws = handler.excuteCommand("QPIWS", true);
			if ((!"".equals(qpiws)) && (!qpiws.equals("(NAK"))) {
				// After the '(' is removed, each character of the QPIWS reply is a flag. Flag 0
				// sets hasFault, which the QPIFS branch further down reads on firmware older than
				// 0.3.
				String qpiwsStr = qpiws.substring(1);
				if (qpiwsStr.charAt(0) == '1')
					hasFault = true;
				else
					hasFault = false;
				// The warning blocks share one pattern: flag n maps to code "20" followed by n as
				// two digits. An event is raised and the code recorded only when the flag turns on
				// and the code is not yet in the list; when the flag turns off the code is
				// removed. A warning that stays on is therefore reported once and not on every
				// poll.
				if (qpiwsStr.charAt(1) == '1') {
					if (!workinfo.getWarnings().contains("2001")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2001");
						workinfo.addWarning("2001");
					}
				} else if (workinfo.getWarnings().contains("2001")) {
					workinfo.getWarnings().remove("2001");
				}
				if (qpiwsStr.charAt(2) == '1') {
					if (!workinfo.getWarnings().contains("2002")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2002");
						workinfo.addWarning("2002");
					}
				} else if (workinfo.getWarnings().contains("2002")) {
					workinfo.getWarnings().remove("2002");
				}
				if (qpiwsStr.charAt(3) == '1') {
					if (!workinfo.getWarnings().contains("2003")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2003");
						workinfo.addWarning("2003");
					}
				} else if (workinfo.getWarnings().contains("2003")) {
					workinfo.getWarnings().remove("2003");
				}
				if (qpiwsStr.charAt(4) == '1') {
					if (!workinfo.getWarnings().contains("2004")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2004");
						workinfo.addWarning("2004");
					}
				} else if (workinfo.getWarnings().contains("2004")) {
					workinfo.getWarnings().remove("2004");
				}
				if (qpiwsStr.charAt(5) == '1') {
					if (!workinfo.getWarnings().contains("2005")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2005");
						workinfo.addWarning("2005");
					}
				} else if (workinfo.getWarnings().contains("2005")) {
					workinfo.getWarnings().remove("2005");
				}
				if (qpiwsStr.charAt(6) == '1') {
					if (!workinfo.getWarnings().contains("2006")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2006");
						workinfo.addWarning("2006");
					}
				} else if (workinfo.getWarnings().contains("2006")) {
					workinfo.getWarnings().remove("2006");
				}
				if (qpiwsStr.charAt(7) == '1') {
					if (!workinfo.getWarnings().contains("2007")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2007");
						workinfo.addWarning("2007");
					}
				} else if (workinfo.getWarnings().contains("2007")) {
					workinfo.getWarnings().remove("2007");
				}
				// Code 2008 has two sources. When flag 8 is clear, this block removes 2008 only if
				// flag 7, 9 or 10 is set. If none of flags 7 to 10 is set, 2008 is left for the
				// block further down, which drives it from flag 25.
				if (qpiwsStr.charAt(8) == '1') {
					if (!workinfo.getWarnings().contains("2008")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2008");
						workinfo.addWarning("2008");
					}
				} else {
					if ((qpiwsStr.charAt(10) == '1' || qpiwsStr.charAt(9) == '1' || qpiwsStr.charAt(8) == '1'
							|| qpiwsStr.charAt(7) == '1') && workinfo.getWarnings().contains("2008")) {
						workinfo.getWarnings().remove("2008");
					}
				}
				if (qpiwsStr.charAt(9) == '1') {
					if (!workinfo.getWarnings().contains("2009")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2009");
						workinfo.addWarning("2009");
					}
				} else if (workinfo.getWarnings().contains("2009")) {
					workinfo.getWarnings().remove("2009");
				}
				// Code 2010 works like 2008: flag 10 raises it here. When flag 10 is clear, it is
				// removed here only if one of flags 7 to 9 is set; otherwise flag 26 further down
				// decides.
				if (qpiwsStr.charAt(10) == '1') {
					if (!workinfo.getWarnings().contains("2010")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2010");
						workinfo.addWarning("2010");
					}
				} else {
					if ((qpiwsStr.charAt(10) == '1' || qpiwsStr.charAt(9) == '1' || qpiwsStr.charAt(8) == '1'
							|| qpiwsStr.charAt(7) == '1') && workinfo.getWarnings().contains("2010")) {
						workinfo.getWarnings().remove("2010");
					}
				}
				// The remaining warnings map flags 11 to 19 and 22 to 24 one-to-one onto codes
				// 2011 to 2024. Flags 20 and 21 are not read, and a reply shorter than 25 flag
				// characters throws at the first missing index.
				if (qpiwsStr.charAt(11) == '1') {
					if (!workinfo.getWarnings().contains("2011")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2011");
						workinfo.addWarning("2011");
					}
				} else if (workinfo.getWarnings().contains("2011")) {
					workinfo.getWarnings().remove("2011");
				}
				if (qpiwsStr.charAt(12) == '1') {
					if (!workinfo.getWarnings().contains("2012")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2012");
						workinfo.addWarning("2012");
					}
				} else if (workinfo.getWarnings().contains("2012")) {
					workinfo.getWarnings().remove("2012");
				}
				if (qpiwsStr.charAt(13) == '1') {
					if (!workinfo.getWarnings().contains("2013")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2013");
						workinfo.addWarning("2013");
					}
				} else if (workinfo.getWarnings().contains("2013")) {
					workinfo.removeWarning("2013");
				}
				if (qpiwsStr.charAt(14) == '1') {
					if (!workinfo.getWarnings().contains("2014")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2014");
						workinfo.addWarning("2014");
					}
				} else if (workinfo.getWarnings().contains("2014")) {
					workinfo.removeWarning("2014");
				}
				if (qpiwsStr.charAt(15) == '1') {
					if (!workinfo.getWarnings().contains("2015")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2015");
						workinfo.addWarning("2015");
					}
				} else if (workinfo.getWarnings().contains("2015")) {
					workinfo.removeWarning("2015");
				}
				if (qpiwsStr.charAt(16) == '1') {
					if (!workinfo.getWarnings().contains("2016")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2016");
						workinfo.addWarning("2016");
					}
				} else if (workinfo.getWarnings().contains("2016")) {
					workinfo.removeWarning("2016");
				}
				if (qpiwsStr.charAt(17) == '1') {
					if (!workinfo.getWarnings().contains("2017")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2017");
						workinfo.addWarning("2017");
					}
				} else if (workinfo.getWarnings().contains("2017")) {
					workinfo.removeWarning("2017");
				}
				if (qpiwsStr.charAt(18) == '1') {
					if (!workinfo.getWarnings().contains("2018")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2018");
						workinfo.addWarning("2018");
					}
				} else if (workinfo.getWarnings().contains("2018")) {
					workinfo.removeWarning("2018");
				}
				if (qpiwsStr.charAt(19) == '1') {
					if (!workinfo.getWarnings().contains("2019")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2019");
						workinfo.addWarning("2019");
					}
				} else if (workinfo.getWarnings().contains("2019")) {
					workinfo.removeWarning("2019");
				}
				if (qpiwsStr.charAt(22) == '1') {
					if (!workinfo.getWarnings().contains("2022")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2022");
						workinfo.addWarning("2022");
					}
				} else if (workinfo.getWarnings().contains("2022")) {
					workinfo.removeWarning("2022");
				}
				if (qpiwsStr.charAt(23) == '1') {
					if (!workinfo.getWarnings().contains("2023")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2023");
						workinfo.addWarning("2023");
					}
				} else if (workinfo.getWarnings().contains("2023")) {
					workinfo.removeWarning("2023");
				}
				if (qpiwsStr.charAt(24) == '1') {
					if (!workinfo.getWarnings().contains("2024")) {
						EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(), "2024");
						workinfo.addWarning("2024");
					}
				} else if (workinfo.getWarnings().contains("2024")) {
					workinfo.removeWarning("2024");
				}
				// Only when flags 7 to 10 are all clear do flags 25 and 26 drive codes 2008 and
				// 2010. The inner try means a reply with 25 or 26 flag characters only prints the
				// index error: with 25 characters, charAt(25) throws, and the line, PV, battery
				// and overload flags below are still updated.
				if (qpiwsStr.charAt(10) != '1' && qpiwsStr.charAt(9) != '1' && qpiwsStr.charAt(8) != '1'
						&& qpiwsStr.charAt(7) != '1') {
					// 电池低电压
					try {
						if (qpiwsStr.charAt(25) == '1') {
							if (!workinfo.getWarnings().contains("2008")) {
								EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
										workinfo.getSerialno(), workinfo.getCurrentTime(), "2008");
								workinfo.addWarning("2008");
							}
						} else if (workinfo.getWarnings().contains("2008")) {
							workinfo.getWarnings().remove("2008");
						}
						if (qpiwsStr.charAt(26) == '1') {
							if (!workinfo.getWarnings().contains("2010")) {
								EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(),
										workinfo.getSerialno(), workinfo.getCurrentTime(), "2010");
								workinfo.addWarning("2010");
							}
						} else if (workinfo.getWarnings().contains("2010")) {
							workinfo.getWarnings().remove("2010");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// These derived flags are what pollQuery's work-mode logic reads: line loss is any
				// of flags 7 to 11, PV loss is flag 3, no battery is flag 16 and overload is flag
				// 18.
				if (qpiwsStr.charAt(11) == '1' || qpiwsStr.charAt(10) == '1' || qpiwsStr.charAt(9) == '1'
						|| qpiwsStr.charAt(8) == '1' || qpiwsStr.charAt(7) == '1') {
					workinfo.setLineLoss(true);
				} else
					workinfo.setLineLoss(false);

				if (qpiwsStr.charAt(3) == '1')
					workinfo.setPvLoss(true);
				else
					workinfo.setPvLoss(false);

				if (qpiwsStr.charAt(16) == '1')
					workinfo.setNoBattery(true);
				else
					workinfo.setNoBattery(false);

				if (qpiwsStr.charAt(18) == '1')
					workinfo.setOverLoad(true);
				else
					workinfo.setOverLoad(false);
			}
			// 判断现场机器时间与服务器时间某些错误警告
			Calendar machineTime = Calendar.getInstance();
			machineTime.setTime(workinfo.getCurrentTime());
			Calendar serverTime = Calendar.getInstance(usLocale);
			if (Math.abs(
					machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig
							.getShowWarningForDatetime() * 60 * 1000) {
				EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(),
						workinfo.getCurrentTime(), "3003");// 机器时间不对
			}
			// Firmware 0.3 or later asks QPICF for the fault status and fault ID. Older firmware
			// only asks QPIFS, and only when flag 0 of QPIWS set hasFault.
			if (getFWVersion() >= 0.3f) {// 动态故障码
				String qpicf = handler.excuteCommand("QPICF", true);
				if ((!"".equals(qpicf)) && (!qpicf.equals("(NAK"))) {
					String[] qpicfArr = qpicf.split(" ");
					String faultStatus = qpicfArr[0].substring(1);
					String faultID = qpicfArr[1];
					// Status "00" fetches fault details only when the ID differs from _faultID,
					// the last ID that was read in full, so one fault is reported once. Any other
					// status fetches details on every poll.
					if (faultStatus.equals("00")) {
						if (!faultID.equals(_faultID)) {
							// The history reply for the ID gives the fault code in field 0, a
							// yyyyMMddHHmmss time in field 1 and readings from before the fault in
							// fields 2 to 19. A reply starting with "(00" is ignored and does not
							// update _faultID.
							String qpihf = handler.excuteCommand("QPIHF" + faultID, true);
							if (!"".equals(qpihf) && !qpihf.equals("(NAK") && !qpihf.startsWith("(00")) {
								_faultID = faultID;
								String[] qpifsArr = qpihf.split(" ");
								String faultstr = qpifsArr[0].substring(1);
								int kind = VolUtil.parseInt(faultstr);
								// Only fault codes 1 to 31 build a snapshot and raise a fault
								// event. Any other code is still stored as fault info below,
								// without an event.
								if (kind > 0 && kind < 32) {
									DataBeforeFault data = new DataBeforeFault();
									String timeStr = qpifsArr[1];
									data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
									data.setProdid(getProtocol().getProtocolID());
									data.setSerialno(getProtocol().getSerialNo());
									data.setPvInputVoltage1(VolUtil.parseDouble(qpifsArr[2])); // PV
																								// 1
																								// 输入电压
									data.setPvInputCurrent1(VolUtil.parseDouble(qpifsArr[3])); // PV
																								// 1
																								// 输入电流
									data.setPvInputVoltage2(VolUtil.parseDouble(qpifsArr[4])); // PV
																								// 2
																								// 输入电压
									data.setPvInputCurrent2(VolUtil.parseDouble(qpifsArr[5])); // PV
																								// 2
																								// 输入电流
									data.setPvInputVoltage3(VolUtil.parseDouble(qpifsArr[6])); // PV
																								// 3
																								// 输入电压
									data.setPvInputCurrent3(VolUtil.parseDouble(qpifsArr[7])); // PV
																								// 3
																								// 输入电流
									data.setInverterVoltage(VolUtil.parseDouble(qpifsArr[8])); // 逆变输出电压V_
									data.setInverterCurrent(VolUtil.parseDouble(qpifsArr[9])); // 逆变输出电流V
									data.setGridVoltageR(VolUtil.parseDouble(qpifsArr[10])); // Grid
																								// 输入电压
																								// R_
									data.setGridFrequency(VolUtil.parseDouble(qpifsArr[11])); // Grid
																								// 频率
																								// R
									data.setGridCurrent(VolUtil.parseDouble(qpifsArr[12])); // Grid
																							// 输入电流
																							// R
									data.setOutputLoadPercentR(VolUtil.parseInt(qpifsArr[13])); // 负载
																								// %
									data.setAcOutputCurrent(VolUtil.parseDouble(qpifsArr[14]));//逆变输出电流R
									data.setAcOutputVoltageR(VolUtil.parseDouble(qpifsArr[15])); //逆变输出电压R
									data.setAcOutputFrequency(VolUtil.parseDouble(qpifsArr[16])); //逆变输出频率R
									data.setBatteryVoltage(VolUtil.parseDouble(qpifsArr[17])); // 电池电压
									data.setMaxTemperature(VolUtil.parseDouble(qpifsArr[18])); // 机器最大温度
									// The run-status text is copied into a new String before it is
									// stored in the snapshot.
									String runStatus = new String(qpifsArr[19]);
									data.setRunStatus(runStatus);
									FaultHandler.doFaultEvent(_protocol.getModelNum(), faultstr,
											workinfo.getProdid(), workinfo.getSerialno(), data);
								}
								workinfo.setFaultInfo(faultstr);
							}
						}
					} else {
						// Same parsing as the branch above, but without the _faultID comparison,
						// so with a non-"00" status the same fault is sent to FaultHandler on
						// every poll.
						String qpihf = handler.excuteCommand("QPIHF" + faultID, true);
						if (!"".equals(qpihf) && !qpihf.equals("(NAK") && !qpihf.startsWith("(00")) {
							_faultID = faultID;
							String[] qpifsArr = qpihf.split(" ");
							String faultstr = qpifsArr[0].substring(1);
							int kind = VolUtil.parseInt(faultstr);
							if (kind > 0 && kind < 32) {
								DataBeforeFault data = new DataBeforeFault();
								String timeStr = qpifsArr[1];
								data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
								data.setProdid(getProtocol().getProtocolID());
								data.setSerialno(getProtocol().getSerialNo());
								data.setPvInputVoltage1(VolUtil.parseDouble(qpifsArr[2])); // PV
																							// 1
																							// 输入电压
								data.setPvInputCurrent1(VolUtil.parseDouble(qpifsArr[3])); // PV
																							// 1
																							// 输入电流
								data.setPvInputVoltage2(VolUtil.parseDouble(qpifsArr[4])); // PV
																							// 2
																							// 输入电压
								data.setPvInputCurrent2(VolUtil.parseDouble(qpifsArr[5])); // PV
																							// 2
																							// 输入电流
								data.setPvInputVoltage3(VolUtil.parseDouble(qpifsArr[6])); // PV
																							// 3
																							// 输入电压
								data.setPvInputCurrent3(VolUtil.parseDouble(qpifsArr[7])); // PV
																							// 3
																							// 输入电流
								data.setInverterVoltage(VolUtil.parseDouble(qpifsArr[8])); // 逆变输出电压V_
								data.setInverterCurrent(VolUtil.parseDouble(qpifsArr[9])); // 逆变输出电流V
								data.setGridVoltageR(VolUtil.parseDouble(qpifsArr[10])); // Grid
																							// 输入电压
																							// R_
								data.setGridFrequency(VolUtil.parseDouble(qpifsArr[11])); // Grid
																							// 频率
																							// R
								data.setGridCurrent(VolUtil.parseDouble(qpifsArr[12])); // Grid
																						// 输入电流
																						// R
								data.setOutputLoadPercentR(VolUtil.parseInt(qpifsArr[13])); // 负载
																							// %
								data.setAcOutputCurrent(VolUtil.parseDouble(qpifsArr[14]));//逆变输出电流R
								data.setAcOutputVoltageR(VolUtil.parseDouble(qpifsArr[15])); //逆变输出电压R
								data.setAcOutputFrequency(VolUtil.parseDouble(qpifsArr[16])); //逆变输出频率R
								data.setBatteryVoltage(VolUtil.parseDouble(qpifsArr[17])); // 电池电压
								data.setMaxTemperature(VolUtil.parseDouble(qpifsArr[18])); // 机器最大温度
								String runStatus = new String(qpifsArr[19]);
								data.setRunStatus(runStatus);
								FaultHandler.doFaultEvent(_protocol.getModelNum(), faultstr, workinfo.getProdid(),
										workinfo.getSerialno(), data);
							}
							workinfo.setFaultInfo(faultstr);
						}
					}
				}
			} else if (hasFault) {
				// Older-firmware path: "(OK" is treated like an empty reply. Only codes 1 to 27
				// produce a snapshot and a fault event; other codes are logged by number and still
				// stored as fault info.
				String qpifs = handler.excuteCommand("QPIFS", true);
				if ((!"".equals(qpifs)) && (!qpifs.equals("(NAK")) && (!qpifs.equals("(OK"))) {
					String[] qpifsArr = qpifs.split(" ");
					String faultstr = qpifsArr[0].substring(1);
					int kind = VolUtil.parseInt(faultstr);
					if (kind > 0 && kind < 28) {
						DataBeforeFault data = new DataBeforeFault();
						String timeStr = qpifsArr[1];
						data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
						data.setProdid(getProtocol().getProtocolID());
						data.setSerialno(getProtocol().getSerialNo());
						data.setPvInputVoltage1(VolUtil.parseDouble(qpifsArr[2])); // PV
																					// 1
																					// 输入电压
						data.setPvInputCurrent1(VolUtil.parseDouble(qpifsArr[3])); // PV
																					// 1
																					// 输入电流
						data.setPvInputVoltage2(VolUtil.parseDouble(qpifsArr[4])); // PV
																					// 2
																					// 输入电压
						data.setPvInputCurrent2(VolUtil.parseDouble(qpifsArr[5])); // PV
																					// 2
																					// 输入电流
						data.setPvInputVoltage3(VolUtil.parseDouble(qpifsArr[6])); // PV
																					// 3
																					// 输入电压
						data.setPvInputCurrent3(VolUtil.parseDouble(qpifsArr[7])); // PV
																					// 3
																					// 输入电流

						data.setInverterVoltage(VolUtil.parseDouble(qpifsArr[8])); // 逆变输出电压V
						data.setInverterCurrent(VolUtil.parseDouble(qpifsArr[9])); // 逆变输出电流V
						data.setGridVoltageR(VolUtil.parseDouble(qpifsArr[10])); // Grid
																					// 输入电压
																					// R
						data.setGridFrequency(VolUtil.parseDouble(qpifsArr[11])); // Grid
																					// 频率
																					// R
						data.setGridCurrent(VolUtil.parseDouble(qpifsArr[12])); // Grid
																				// 输入电流R
						data.setOutputLoadPercentR(VolUtil.parseInt(qpifsArr[13])); // 负载
																					// %
						data.setAcOutputCurrent(VolUtil.parseDouble(qpifsArr[14]));//逆变输出电流R
						data.setAcOutputVoltageR(VolUtil.parseDouble(qpifsArr[15])); //逆变输出电压R
						data.setAcOutputFrequency(VolUtil.parseDouble(qpifsArr[16])); //逆变输出频率R
						data.setBatteryVoltage(VolUtil.parseDouble(qpifsArr[17])); // 电池电压
						data.setMaxTemperature(VolUtil.parseDouble(qpifsArr[18])); // 机器温度
						String runStatus = new String(qpifsArr[19]);
						data.setRunStatus(runStatus);
						FaultHandler.doFaultEvent(_protocol.getModelNum(), faultstr, workinfo.getProdid(),
								workinfo.getSerialno(), data);
						System.out.println("FaultHandler===" + data);
					} else {
						logger.info("Fault:" + kind);
					}
					workinfo.setFaultInfo(faultstr);
				}
			}
			// Reached only when every step above succeeded, so a single clean status poll clears
			// the reconnect count.
			reconnectTimes = 0;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
			// Clearing workinfo after a failure means readers see an empty state rather than a mix
			// of old and new values.
			workinfo.clear();
			reconnectTimes++;
		}
		return result;
	}

	// 查询机器是否支持A,B,P,G, C,D,E,G: 待机模式下是否可以修改参数
	@Override
	public boolean queryCapability() {
		boolean result = true;
		// Set for MCU versions from "13-05-16" to "13-07-04" inclusive; on those versions the
		// meaning of the a and p letters is inverted.
		boolean reversion = false;
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null)
			return false;
		Capability capability = (Capability) getBeanBag().getBean("capability");
		try {
			String qflagStr = handler.excuteCommand("QFLAG", true);
			// The version strings are compared as text, which orders them correctly only when both
			// use the same two-digit yy-mm-dd form; for example "13-06-01" falls inside the range.
			if (_protocol.getMCUVersion().compareTo("13-05-16") >= 0
					&& _protocol.getMCUVersion().compareTo("13-07-04") <= 0) {
				reversion = true;
			}
			if ((!"".equals(qflagStr)) && (!qflagStr.equals("(NAK"))) {
				// The enabled letters are taken from the first 'E' up to the first 'D'. For
				// "(EabDcd" the slice is "Eab", so a and b are enabled and c to f are not. A reply
				// without 'E' or 'D' makes substring throw, and the method returns false. The
				// letters are lowercase, so the 'E' and 'D' markers do not count as letters.
				String before = qflagStr.substring(qflagStr.indexOf("E"), qflagStr.indexOf("D"));
				if (before.indexOf('a') != -1)
					capability.setCapableA(reversion ? false : true);
				else {
					capability.setCapableA(reversion ? true : false);
				}
				if (before.indexOf('b') != -1)
					capability.setCapableB(true);
				else
					capability.setCapableB(false);
				if (before.indexOf('p') != -1)
					capability.setCapableP(reversion ? false : true);
				else {
					capability.setCapableP(reversion ? true : false);
				}
				if (before.indexOf('g') != -1)
					capability.setCapableG(true);
				else
					capability.setCapableG(false);

				if (before.indexOf('c') != -1)
					capability.setCapableC(true);
				else
					capability.setCapableC(false);
				if (before.indexOf('d') != -1)
					capability.setCapableD(true);
				else
					capability.setCapableD(false);
				if (before.indexOf('e') != -1)
					capability.setCapableE(true);
				else
					capability.setCapableE(false);
				if (before.indexOf('f') != -1)
					capability.setCapableF(true);
				else
					capability.setCapableF(false);
			}

			// The flag is reset first, so it stays false unless model setting is supported and
			// character 2 of the reply is '1'. ESS units are asked with GNTM and others with
			// GNTMQ; a reply like "(11" sets it.
			capability.setGntm(false);
			if (getProtocol().isSupportModelSetting()) {
				if (JudgeUtil.isEss()) {
					// ess
					String qbyv = handler.excuteCommand("GNTM", true);
					if ((!"".equals(qbyv)) && (!qbyv.equals("(NAK"))) {
						if (qbyv.length() >= 3) {
							if (qbyv.substring(2, 3).equals("1")) {
								capability.setGntm(true);
							}
						}
					}
				} else {
					// lv
					String qbyv = handler.excuteCommand("GNTMQ", true);
					if ((!"".equals(qbyv)) && (!qbyv.equals("(NAK"))) {
						if (qbyv.length() >= 3) {
							if (qbyv.substring(2, 3).equals("1")) {
								capability.setGntm(true);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			result = false;
			// Only the exception message is printed. Capability flags set before the failure are
			// kept.
			System.err.println(e.getMessage());
		}
		return result;
	}

	// 查询设备配置信息
	@Override
	public boolean queryConfigData() {
		boolean result = true;
		try {
			ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
			MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			// Throwing here, rather than returning, sends a missing handler through the catch,
			// which prints it and returns false.
			if (handler == null)
				throw (new Exception("handler is null"));
			// Firmware 0.3 or later reads the allowed ranges from the device with QVFTR. Older
			// firmware uses the fixed tables in the else branch, and some of those depend on the
			// nominal frequency.
			if (getFWVersion() >= 0.3f) {
				String qvftrStr = handler.excuteCommand("QVFTR", true);
				if ((!"".equals(qvftrStr)) && (!qvftrStr.equals("(NAK"))) {
					String[] queryQvftrStr = qvftrStr.split(" ");
					// 电网最大高电压和最小高电压,(249.2~276.0)
					double maxGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[0].substring(1));
					double minGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[1]);

					// 电网最大低电压和最小低电压,(176.0~206.0)
					double maxGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[2]);
					double minGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[3]);

					configData.setMaxGridOutputHighV(maxGridOutputHighV); // 输出电压最大高电压
					configData.setMinGridOutputHighV(minGridOutputHighV);
					configData.setMaxGridOutputLowV(maxGridOutputLowV);
					configData.setMinGridOutputLowV(minGridOutputLowV);
					configData.setMaxGridInputHighV(maxGridOutputHighV);
					configData.setMinGridInputHighV(minGridOutputHighV);
					configData.setMaxGridInputLowV(maxGridOutputLowV);
					configData.setMinGridInputLowV(minGridOutputLowV);

					// Fields 4 to 7 are the matching frequency windows, also copied to both output
					// and input.
					double maxGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[4]);
					double minGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[5]);
					double maxGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[6]);
					double minGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[7]);
					configData.setMaxGridOutputHighF(maxGridOutputHighF);
					configData.setMinGridOutputHighF(minGridOutputHighF);
					configData.setMaxGridOutputLowF(maxGridOutputLowF);
					configData.setMinGridOutputLowF(minGridOutputLowF);
					configData.setMaxGridInputHighF(maxGridOutputHighF);
					configData.setMinGridInputHighF(minGridOutputHighF);
					configData.setMaxGridInputLowF(maxGridOutputLowF);
					configData.setMinGridInputLowF(minGridOutputLowF);
					// 查询电网等候时间范围(0~999)
					int maxWaittime = VolUtil.parseInt(queryQvftrStr[8]);
					int minWaittime = VolUtil.parseInt(queryQvftrStr[9]);
					configData.setMaxGridWaitTime(maxWaittime);
					configData.setMinGridWaitTime(minWaittime);

					// 查询最大浮充电压范围的最大低电压值Min
					double maxMaxFloatingV = VolUtil.parseDouble(queryQvftrStr[10]);
					double minMaxFloatingV = VolUtil.parseDouble(queryQvftrStr[11]);
					configData.setMaxFloatingVoltage(maxMaxFloatingV);
					configData.setMinFloatingVoltage(minMaxFloatingV);

					// Fields 12 to 21 and 24 to 25 are all parsed before anything is stored, so a
					// short reply or bad number falls back to the fixed defaults in the catch and
					// never leaves some values from the device and some defaults. Fields 22 and 23
					// are not read. Integer.parseInt is strict here, so "450.0" also causes the
					// fallback.
					try {
						// 查询最大电池充电电流范围(0.5~25 A)
						double maxMaxChargingCurrent = Double.parseDouble(queryQvftrStr[12]);
						double minMaxChargingCurrent = Double.parseDouble(queryQvftrStr[13]);
						// 查询最大PV输入高电压的范围(450~510 Vdc)
						int maxPvInputHighV = Integer.parseInt(queryQvftrStr[14]);
						int minPvInputHighV = Integer.parseInt(queryQvftrStr[15]);
						// 查询最大PV输入低电压的范围(90~200 Vdc)
						int maxPvInputLowV = Integer.parseInt(queryQvftrStr[16]);
						int minPvInputLowV = Integer.parseInt(queryQvftrStr[17]);
						// 查询最大MPPT 高电压范围(400~450 Vdc)
						int maxMpptHighV = Integer.parseInt(queryQvftrStr[18]);
						int minMpptHighV = Integer.parseInt(queryQvftrStr[19]);
						// 查询最大MPPT 低电压范围(110~200 Vdc)
						int maxMpptLowV = Integer.parseInt(queryQvftrStr[20]);
						int minMpptLowV = Integer.parseInt(queryQvftrStr[21]);
						// 查询最大电池充电电压的最大低电压范围(50.0~57.0 Vdc)
						double maxMaxChargingV = VolUtil.parseDouble(queryQvftrStr[24]);
						double minMaxChargingV = VolUtil.parseDouble(queryQvftrStr[25]);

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

					} catch (Exception e) {
						// 查询最大电池充电电流范围(0.5~25 A)
						configData.setMaxMaxChargingCurrent(25.0);
						configData.setMinMaxChargingCurrent(0.5);
						// 查询最大PV输入高电压的范围(450~510 Vdc)
						configData.setMaxPvInputHighV(510);
						configData.setMinPvInputHighV(450);
						// 查询最大PV输入低电压的范围(90~200 Vdc)
						configData.setMaxPvInputLowV(200);
						configData.setMinPvInputLowV(90);
						// 查询最大MPPT 高电压范围(400~450 Vdc)
						configData.setMaxMpptHighV(450);
						configData.setMinMpptHighV(400);
						// 查询最大MPPT 低电压范围(110~200 Vdc)
						configData.setMaxMpptLowV(200);
						configData.setMinMpptLowV(110);
						// 查询最大电池充电电压的最大低电压范围(50.0~57.0 Vdc)
						configData.setMaxMaxChargingVoltage(57.0);
						configData.setMinMaxChargingVoltage(50.0);
					}

				}
				// 电池电压设置范围[40.0V~51.0V]
				configData.setMaxCutoffVoltage(51.0);
				if (getProtocol().getModelName().equals("000"))
					configData.setMinCutoffVoltage(40.0);
				else
					configData.setMinCutoffVoltage(42.0);
			} else {
				// 查询输入频率（QPIRI）
				String queryFrequency = handler.excuteCommand("QPIRI", true);
				if ((!"".equals(queryFrequency)) && (!queryFrequency.equals("(NAK"))) {
					String[] queryFrequencyStr = queryFrequency.split(" ");
					double frequency = VolUtil.parseDouble(queryFrequencyStr[1]);
					if (frequency == 50) {
						// 输出 电网低频的范围 Min MAX。(频率)
						configData.setMinGridOutputLowF(45);
						configData.setMaxGridOutputLowF(49.8);
						// 输出电网高频的范围 Min MAX。(频率)
						configData.setMinGridOutputHighF(50.2);
						configData.setMaxGridOutputHighF(54.8);
						// 输入电网低频的范围 Min MAX。(频率)
						configData.setMinGridInputLowF(45);
						configData.setMaxGridInputLowF(49.8);
						// 输入电网高频的范围 Min MAX。(频率)
						configData.setMinGridInputHighF(50.2);
						configData.setMaxGridInputHighF(54.8);
					} else if (frequency == 60) {
						// 输出 电网低频的范围 Min MAX。(频率)
						configData.setMinGridOutputLowF(55);
						configData.setMaxGridOutputLowF(59.8);
						// 输出电网高频的范围 Min MAX。(频率)
						configData.setMinGridOutputHighF(60.2);
						configData.setMaxGridOutputHighF(64.8);
						// 输入电网低频的范围 Min MAX。(频率)
						configData.setMinGridInputLowF(55);
						configData.setMaxGridInputLowF(59.8);
						// 输入电网高频的范围 Min MAX。(频率)
						configData.setMinGridInputHighF(60.2);
						configData.setMaxGridInputHighF(64.8);
						configData.setMinMaxChargingVoltage(47);
						configData.setMaxMaxChargingVoltage(57);
					}
				}
				// 电网等候时间范围[5分钟～999分钟]
				configData.setMinGridWaitTime(5);
				configData.setMaxGridWaitTime(999);
				// Grid Voltage输出低电压的范围 Min MAX (电压)
				configData.setMinGridOutputLowV(176.0);
				configData.setMaxGridOutputLowV(220.0);
				// Grid Voltage输出高电压的范围 Min MAX (电压)
				configData.setMinGridOutputHighV(240.0);
				configData.setMaxGridOutputHighV(276.0);
				// Grid Voltage输入低电压的范围 Min MAX (电压)
				configData.setMinGridInputLowV(175.0);
				configData.setMaxGridInputLowV(220.0);
				// Grid Voltage输入高电压的范围 Min MAX (电压)
				configData.setMinGridInputHighV(240.0);
				configData.setMaxGridInputHighV(280.0);

				// 查询最大电池充电电流范围(0.5~25 A)
				configData.setMaxMaxChargingCurrent(25.0);
				configData.setMinMaxChargingCurrent(0.5);
				// 查询最大PV输入高电压的范围(450~510 Vdc)
				configData.setMaxPvInputHighV(510);
				configData.setMinPvInputHighV(450);
				// 查询最大PV输入低电压的范围(90~200 Vdc)
				configData.setMaxPvInputLowV(200);
				configData.setMinPvInputLowV(90);
				// 查询最大MPPT 高电压范围(400~450 Vdc)
				configData.setMaxMpptHighV(450);
				configData.setMinMpptHighV(400);
				// 查询最大MPPT 低电压范围(110~200 Vdc)
				configData.setMaxMpptLowV(200);
				configData.setMinMpptLowV(110);

				// 电池电压[40.0，51.0]
				configData.setMaxCutoffVoltage(51.0);
				if (getProtocol().getModelName().equals("000"))
					configData.setMinCutoffVoltage(40.0);
				else
					configData.setMinCutoffVoltage(42.0);
			}

			// 无功功率
			String mcuVersion = getProtocol().getMCUVersion();

			// The MCU version string is compared as text against the protocol constant. Reactive
			// power values above 3000 are stored as 0, and the allowed range is fixed at -1500 to
			// 1500.
			if (mcuVersion.compareTo(P16.VERSION_170711) >= 0) {
				String qfpra = handler.excuteCommand("QFPRA", true);
				if (!"".equals(qfpra) && !qfpra.equals("(NAK")) {
					double feefInReactivePower = 0;
					feefInReactivePower = VolUtil.parseDouble(qfpra.substring(1));
					if (feefInReactivePower > 3000) {
						configData.setFeefInReactivePower(0);
					} else {
						configData.setFeefInReactivePower(feefInReactivePower);
					}
					configData.setMinFeefInReactivePower(-1500);
					configData.setMaxFeefInReactivePower(1500);
				}
			}

			// QGOV is read here into the grid input thresholds and read again further down into
			// the output thresholds, so both pairs hold the same values.
			String qbyv = handler.excuteCommand("QGOV", true);
			if ((!"".equals(qbyv)) && (!qbyv.equals("(NAK"))) {
				String[] qbyvArr = qbyv.split(" ");
				double gridInputHighV = VolUtil.parseDouble(qbyvArr[0].substring(1)); // 电网高电压
				double gridInputLowV = VolUtil.parseDouble(qbyvArr[1]); // 电网低电压

				configData.setGridInputHighV(gridInputHighV);
				configData.setGridInputLowV(gridInputLowV);
			}
			String qbyf = handler.excuteCommand("QGOF", true);
			if ((!"".equals(qbyf)) && (!qbyf.equals("(NAK"))) {
				String[] qbyfArr = qbyf.split(" ");
				double gridInputHighF = VolUtil.parseDouble(qbyfArr[0].substring(1)); // 电网高频
				double gridInputLowF = VolUtil.parseDouble(qbyfArr[1]); // 电网低频
				configData.setGridInputHighF(gridInputHighF);
				configData.setGridInputLowF(gridInputLowF);
			}

			// 读最大充电电流等信息
			String qchgsStr = handler.excuteCommand("QCHGS", true);
			if ((!"".equals(qchgsStr)) && (!qchgsStr.equals("(NAK"))) {
				String[] qchgsArr = qchgsStr.split(" ");
				double floatVoltage = VolUtil.parseDouble(qchgsArr[1]); // 浮充电压
				double maxChargingCurrent = VolUtil.parseDouble(qchgsArr[2]); // 最大充电电流
				double maxChargingVoltage = VolUtil.parseDouble(qchgsArr[3]); // 最大电池电压
				configData.setFloatingVoltage(floatVoltage);
				configData.setMaxChargingCurrent(maxChargingCurrent);
				configData.setMaxChargingVoltage(maxChargingVoltage);

				// 最大电池浮充电压最大值为 最大电池充电电压
				if (!getProtocol().getModelName().equals("000"))
					configData.setMaxFloatingVoltage(configData.getMaxChargingVoltage());
			}

			// 读取电压电池电压
			String qbsdvStr = handler.excuteCommand("QBSDV", true);
			// QBSDV field 0 is the cut-off voltage when the grid is low. A fourth field enables
			// the other cut-off and recover values. On models other than "000" the recover limits
			// come from values read just before: cut-off 44.0 with floating 54.0 gives a recover
			// range of 44.0 to 54.0, so this block must run after QCHGS.
			if ((!"".equals(qbsdvStr)) && (!qbsdvStr.equals("(NAK"))) {
				String[] qchgsArr = qbsdvStr.split(" ");
				double cutoffVoltage = VolUtil.parseDouble(qchgsArr[0].substring(1));
				configData.setCutoffVoltageGridLoss(cutoffVoltage);
				// 电网低压下，电池的放电电压，最小40，最大51
				configData.setMinCutoffVoltageGridLoss(40.0);
				configData.setMaxCutoffVoltageGridLoss(51.0);

				if (qchgsArr.length >= 4) {
					configData.setCutoffVoltage(VolUtil.parseDouble(qchgsArr[1]));
					if (getProtocol().getModelName().equals("000"))
						configData.setMinCutoffVoltage(40.0);
					else
						configData.setMinCutoffVoltage(42.0);
					configData.setMaxCutoffVoltage(51.0);
					// 电网低压下，电池的恢复电压
					configData.setRecoverVoltageGridLoss(VolUtil.parseDouble(qchgsArr[2]));
					if (getProtocol().getModelName().equals("000")) {
						configData.setMinRecoverVoltageGridLoss(42.0);
						configData.setMaxRecoverVoltageGridLoss(62.0);
					} else {
						configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
						configData.setMaxRecoverVoltageGridLoss(configData.getFloatingVoltage());
					}
					configData.setRecoverVoltage(VolUtil.parseDouble(qchgsArr[3]));
					if (getProtocol().getModelName().equals("000")) {
						configData.setMinRecoverVoltage(42.0);
						configData.setMaxRecoverVoltage(62.0);
					} else {
						configData.setMinRecoverVoltage(configData.getCutoffVoltage());
						configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
					}
				}
			}
			// 读取输出电压高低压值
			String qgov = handler.excuteCommand("QGOV", true);
			if ((!"".equals(qgov)) && (!qgov.equals("(NAK"))) {
				String[] qgovStr = qgov.split(" ");
				double gridOutputHighV = VolUtil.parseDouble(qgovStr[0].substring(1)); // 电网高电压
				double gridOutputLowV = VolUtil.parseDouble(qgovStr[1]); // 电网低电压

				configData.setGridOutputHighV(gridOutputHighV);
				configData.setGridOutputLowV(gridOutputLowV);
			}
			String qgof = handler.excuteCommand("QGOF", true);
			if ((!"".equals(qgof)) && (!qgof.equals("(NAK"))) {
				String[] qgofStr = qgof.split(" ");
				double gridOutputHighF = VolUtil.parseDouble(qgofStr[0].substring(1)); // 电网高频
				double gridOutputLowF = VolUtil.parseDouble(qgofStr[1]); // 电网低频
				configData.setGridOutputHighF(gridOutputHighF);
				configData.setGridOutputLowF(gridOutputLowF);
			}

			String qftStr = handler.excuteCommand("QFT", true);
			if ((!"".equals(qftStr)) && (!qftStr.equals("(NAK"))) {
				int waitingTime = VolUtil.parseInt(qftStr.substring(1));
				configData.setGridWaitTime(waitingTime);
			}

			// The model name is field 0. The rating in field 1 may carry a prefix ending in '#',
			// so only the text after the last '#' is parsed; for example "A#5000" gives 5000 as
			// the top of the output-power range.
			String qmd = handler.excuteCommand("QMD", true);
			if ((!"".equals(qmd)) && (!qmd.equals("(NAK"))) {
				String[] deviceMode = qmd.split(" ");
				String deviceName = deviceMode[0];
				configData.setDeviceName(deviceName);

				String outputVAStr = deviceMode[1];
				if (outputVAStr.indexOf("#") != -1) {
					outputVAStr = outputVAStr.substring(outputVAStr.lastIndexOf("#") + 1);
				}
				int outputRateVA = VolUtil.parseInt(outputVAStr);
				// 设置输出功率的最小值是0，最大值是[QMD]的值
				configData.setMinMaxOutputPower(0);
				configData.setMaxMaxOutputPower(outputRateVA);
			}

			String qopmpStr = handler.excuteCommand("QOPMP", true);
			if ((!"".equals(qopmpStr)) && (!qopmpStr.equals("(NAK"))) {
				int maxOutputPower = VolUtil.parseInt(qopmpStr.substring(1));
				configData.setMaxOutputPower(maxOutputPower);
			}

			String qpvipv = handler.excuteCommand("QPVIPV", true);
			if ((!"".equals(qpvipv)) && (!qpvipv.equals("(NAK"))) {
				String[] qpvipvStr = qpvipv.split(" ");
				int upperLimitInputV = VolUtil.parseInt(qpvipvStr[0].substring(1));// PV输入电压的上限
				int lowestLimtInputV = VolUtil.parseInt(qpvipvStr[1]);// PV输入电压的下限

				configData.setPvInputLowV(lowestLimtInputV);
				configData.setPvInputHighV(upperLimitInputV);
			}

			String qlstStr = handler.excuteCommand("QLST", true);
			if ((!"".equals(qlstStr)) && (!qlstStr.equals("(NAK"))) {
				String lcdSleepTime = qlstStr.substring(1);
				configData.setLcdSleepTime(lcdSleepTime);
			}

			// 查询电网平均高电压
			configData.setMaxGridAvgHighV(265.0);
			configData.setMinGridAvgHighV(235.0);
			String qgltv = handler.excuteCommand("QGLTV", true);
			if ((!"".equals(qgltv)) && (!qgltv.equals("(NAK"))) {
				String[] qgltvStr = qgltv.split(" ");
				int gridInputAverageHighV = VolUtil.parseInt(qgltvStr[0].substring(1)); // 平均高压
				int gridInputAverageLowV = VolUtil.parseInt(qgltvStr[1]); // 平均低压
				configData.setGridAvgHighV(gridInputAverageHighV);
				configData.setGridAvgLowV(gridInputAverageLowV);
			}

			// 读取MPPT电压（QMPPTV）
			String qmpptv = handler.excuteCommand("QMPPTV", true);
			if ((!"".equals(qmpptv)) && (!qmpptv.equals("(NAK"))) {
				String[] qmpptvStr = qmpptv.split(" ");
				int highVoltage = VolUtil.parseInt(qmpptvStr[0].substring(1));// 高压
				int lowVoltage = VolUtil.parseInt(qmpptvStr[1]);// 低压

				configData.setMpptHighV(highVoltage);
				configData.setMpptLowV(lowVoltage);
			}

			// 读输出标称电压，频率参数
			String queryQPIRI = handler.excuteCommand("QPIRI", true);
			if ((!"".equals(queryQPIRI)) && (!queryQPIRI.equals("(NAK"))) {
				// 电网标称电压 getNominalVoltage()
				String[] queryQPIRIStr = queryQPIRI.split(" ");
				int queryPVN = VolUtil.parseInt(queryQPIRIStr[7]);
				double gridRatingVoltage = VolUtil.parseDouble(queryQPIRIStr[0].substring(1));
				double gridRatingFrequency = VolUtil.parseDouble(queryQPIRIStr[1]);
				configData.setNominalVoltage(gridRatingVoltage);
				configData.setNominalFreq(gridRatingFrequency);
				// ModelPlanBean.readFromConfigData reads the frequency under this name
				configData.setNominalFrequency(gridRatingFrequency);
				machineInfo.setGridRatingVoltage(gridRatingVoltage);
				machineInfo.setGridRatingFrequency(gridRatingFrequency);
				configData.setPvnNumber(queryPVN);

				// 机器类型
				String machineTypeStr = queryQPIRIStr[8];
				// Code "11" is stored as "Self-Use" here. queryMachineInfo maps the same codes
				// with different labels, so the stored text depends on which query ran last.
				if (machineTypeStr.equals("00"))
					machineInfo.setMachineType("Grid-Tie");
				else if (machineTypeStr.equals("01"))
					machineInfo.setMachineType("Off-Grid");
				else if (machineTypeStr.equals("10"))
					machineInfo.setMachineType("Hybrid");
				else if (machineTypeStr.equals("11"))
					machineInfo.setMachineType("Self-Use");

				getProtocol().setModelType(machineTypeStr);

			}

			// 读iss控制命令（maxpowerfeedgrid）
			if (getProtocol().isSupportModelSetting()) {
				// 向电网注入的最大功率，默认设为输出功率的最大值
				if (JudgeUtil.isEss()) {
					configData.setMaxPowerFeedGrid(6000);
				} else {
					configData.setMaxPowerFeedGrid(configData.getMaxOutputPower());
				}
				String qgpmp = handler.excuteCommand("QGPMP", true);
				if ((!"".equals(qgpmp)) && (!qgpmp.equals("(NAK"))) {
					String[] qmpptvStr = qgpmp.split(" ");
					int maxfeedgrid = VolUtil.parseInt(qmpptvStr[0].substring(1));
					configData.setMinMaxOutputPower(maxfeedgrid);
					configData.setPowerFeedGrid(maxfeedgrid);
				}

				// 读优先级（PlanID）
				String retString = handler.excuteCommand("QPRIO", true);
				if ((!"".equals(retString)) && (!retString.equals("(NAK"))) {
					// The plan ID is the two characters after '(', such as "01" from "(01".
					configData.setPlanID(retString.substring(1, 3));
				}

				retString = handler.excuteCommand("QENF", true);
				// QENF holds single-digit flags at characters 2, 4, 6, 8, 10, 12, 14 and 20,
				// separated by other characters. The length check guards the first seven
				// positions.
				if ((!"".equals(retString)) && (!retString.equals("(NAK")) && retString.length() > 15) {
					// Check_charge
					configData.setCheck_charge(VolUtil.parseInt(retString.substring(2, 3)));
					// Check_acCharge
					configData.setCheck_acCharge(VolUtil.parseInt(retString.substring(4, 5)));
					// Check_pvFeedGrid
					configData.setCheck_pvFeedGrid(VolUtil.parseInt(retString.substring(6, 7)));
					// Check_batDisPvOn Check_batDisPvLoss
					configData.setCheck_batDisPvOn(VolUtil.parseInt(retString.substring(8, 9)));
					configData.setCheck_batDisPvLoss(VolUtil.parseInt(retString.substring(10, 11)));
					// Check_batFeedPvOn Check_batFeedPvLoss
					configData.setCheck_batFeedPvOn(VolUtil.parseInt(retString.substring(12, 13)));
					configData.setCheck_batFeedPvLoss(VolUtil.parseInt(retString.substring(14, 15)));
					configData.setCheck_gridChargingLowestBatVol(VolUtil.parseInt(retString.substring(20, 21)));
				}

				// 充电开始结束时间
				retString = handler.excuteCommand("QPKT", true);
				// Characters 1 to 4 are the start time and 6 to 9 the end time, so "(0100 0600"
				// stores "0100" and "0600".
				if ((!"".equals(retString)) && (!retString.equals("(NAK")) && retString.length() >= 10) {
					// start_end
					configData.setAcChargeStartTime(retString.substring(1, 5));
					configData.setAcChargeEndTime(retString.substring(6, 10));
				}

				// 查询Lithium电池的浮充电流值,对应范围，复充电压值，对应范围，复充时间，对应范围
				retString = handler.excuteCommand("QOFFC", true);
				// The upper limits here come from values read earlier: the float-current maximum
				// is the maximum charging current from QCHGS and the recover-voltage maximum is
				// the floating voltage. The remaining-time maximum is fixed at 900.
				if ((!"".equals(retString)) && (!retString.equals("(NAK")) && retString.length() >= 13) {
					String[] splitArray = retString.split(" ");
					configData.setLiFloatChargingCurrent(VolUtil.parseDouble(splitArray[0].substring(1)));
					configData.setMaxLiFloatChargingCurrent(configData.getMaxChargingCurrent());

					configData.setLiRecoverVoltage(VolUtil.parseDouble(splitArray[1]));
					// 锂电池复充电压最大值为 电池浮充电压
					configData.setLimaxrecoverVoltage(configData.getFloatingVoltage());

					configData.setLiRemainingTime(VolUtil.parseInt(splitArray[2]));
					configData.setMaxLiRemainingTime(900);
				}

				// 查询输出优先时间段
				retString = handler.excuteCommand("QLDT", true);
				if ((!"".equals(retString)) && (!retString.equals("(NAK")) && retString.length() >= 10) {
					String[] splitArray = retString.split(" ");
					configData.setAcOutputStartTime(splitArray[0].substring(1));
					configData.setAcOutputEndTime(splitArray[1]);
				}
			}

			// 最小浮充电压取三个恢复电压的最大值
			if (!getProtocol().getModelName().equals("000")) {
				configData.setMinFloatingVoltage(Math.max(
						Math.max(configData.getRecoverVoltage(), configData.getRecoverVoltageGridLoss()),
						configData.getLiRecoverVoltage()));
			}

			// 查询电网功率偏差 和 是否有锂电池设置
			if (getProtocol().getMCUVersion().compareTo(P16.VERSION_140115) >= 0) {
				// 是否有锂电池
				// 电网允许的最大瞬时功率
				String retString = handler.excuteCommand("QEBGP", true);
				String[] splitArray = retString.split(" ");
				if (splitArray.length >= 2) {
					int lifeSign = VolUtil.parseInt(splitArray[1]);
					if (lifeSign > 0) {
						configData.setLiFeBattery(true);
					} else
						configData.setLiFeBattery(false);

					String parseStr = splitArray[0].substring(1, 2).equals("+") ? splitArray[0].substring(2)
							: ("-" + (splitArray[0].substring(2)));
					configData.setGridPowerDeviation(VolUtil.parseInt(parseStr));
					configData.setMaxGridPowerDeviation(300);
					configData.setMinGridPowerDeviation(-300);
				}
			}

			String qaccv = handler.excuteCommand("QACCV", true);
			if ((!"".equals(qaccv)) && (!qaccv.equals("(NAK"))) {
				configData.setGridChargingLowestBatVol(VolUtil.parseDouble(qaccv.substring(1)));
			}

			// The AC charging-current maximum is set in layers: 25, then 30 when the rated VA is
			// 5000 (read by queryMachineInfo), then 60 on model "000". Whenever a non-zero battery
			// charging-current maximum exists, the battery range replaces all of these, so QVFTR's
			// 0.5 to 25 A ends as the final AC range.
			String qacchc = handler.excuteCommand("QACCHC", true);
			if ((!"".equals(qacchc)) && (!qacchc.equals("(NAK"))) {
				double maxAcChargingCurrent = VolUtil.parseDouble(qacchc.substring(1));
				configData.setMaxAcChargingCurrent(maxAcChargingCurrent);
				configData.setMinMaxAcChargingCurrent(0);
				// acc current最大值要根据功率变化
				configData.setMaxMaxAcChargingCurrent(25);
				if (machineInfo.getOutputRateVA() == 5000)
					configData.setMaxMaxAcChargingCurrent(30);

				if (getProtocol().getModelName().equals("000")) {
					configData.setMinMaxAcChargingCurrent(0);
					configData.setMaxMaxAcChargingCurrent(60);
				}
				if (0 != configData.getMaxMaxChargingCurrent()) {
					// 交流充电电流不可以大于最大电池充电电流设置
					configData.setMinMaxAcChargingCurrent(configData.getMinMaxChargingCurrent());
					configData.setMaxMaxAcChargingCurrent(configData.getMaxMaxChargingCurrent());
				}
			}

			// QOPF
			String queryQOPF = handler.excuteCommand("QOPF", true);
			if ((!"".equals(queryQOPF)) && (!queryQOPF.equals("(NAK"))) {
				int powerFactor = 0;
				powerFactor = VolUtil.parseInt(queryQOPF.substring(1)); // 最大值为1，最小值为-0.99
				if (powerFactor > 100) {
					powerFactor = -1 * ((powerFactor) - 100);
				}

				configData.setFeedinPowerFactor((double) powerFactor / 100);
				configData.setMinFeedinPowerFactor(-0.99);
				configData.setMaxFeedinPowerFactor(1.00);
			}

			// qmdcc：最大电池放电电流 10~150
			String qmdcc = handler.excuteCommand("QMDCC", true);
			if ((!"".equals(qmdcc)) && (!qmdcc.equals("(NAK"))) {
				configData.setBatDischargeMaxCurrentInHybridMode(VolUtil.parseInt(qmdcc.substring(1)));
				configData.setMinBatDischargeMaxCurrentInHybridMode(10);
				configData.setMaxBatDischargeMaxCurrentInHybridMode(150);
			}

			// LED灯设置
			if(JudgeUtil.isEss()){
				String qled = handler.excuteCommand("QLED", true);
				if(JudgeUtil.isNotEmpty(qled)){
					qled = qled.substring(1);
					String[] arr = qled.split(" ");
					if(arr[0].equals("0")){
						configData.setLedOnOff("Off");
					}else if(arr[0].equals("1")){
						configData.setLedOnOff("On");
					}
					
					if(arr[1].equals("0")){
						configData.setLedLightingSpeed("Low");
					}else if(arr[1].equals("1")){
						configData.setLedLightingSpeed("Normal");
					}else if(arr[1].equals("2")){
						configData.setLedLightingSpeed("High");
					}
					
					if(arr[2].equals("0")){
						configData.setLedEffect("Scrolling");
					}else if(arr[2].equals("1")){
						configData.setLedEffect("Flashing");
					}else if(arr[2].equals("2")){
						configData.setLedEffect("Solid");
					}
					
					if(arr[3].equals("0")){
						configData.setLedBrightness("Low");
					}else if(arr[3].equals("1")){
						configData.setLedBrightness("Normal");
					}else if(arr[3].equals("2")){
						configData.setLedBrightness("High");
					}
					
					if(arr[4].equals("255020147")){
						configData.setLedColor1("Pink");
					}else if(arr[4].equals("255069000")){
						configData.setLedColor1("Orange");
					}else if(arr[4].equals("255180000")){
						configData.setLedColor1("Yellow");
					}else if(arr[4].equals("000255000")){
						configData.setLedColor1("Green");
					}else if(arr[4].equals("000000255")){
						configData.setLedColor1("Blue");
					}
				}
			}
			
			
			// QBSDC
			String qbsdc = handler.excuteCommand("QBSDC", true);
			if(JudgeUtil.isNotEmpty(qbsdc)){
				qbsdc = qbsdc.substring(1);
				String[] arr = qbsdc.split(" ");
				int cutoffCapacityGridLoss = VolUtil.parseInt(arr[0]); // 电网低压时电池放电截止容量
				int cutoffCapacity = VolUtil.parseInt(arr[1]); //  电池放电截止容量
				int recoverCapacityGridLoss = VolUtil.parseInt(arr[2]);  // 电网低压时电池加载恢复容量
				int recoverCapacity = VolUtil.parseInt(arr[3]);  //  电池加载恢复容量
				
				configData.setCutoffCapacityGridLoss(cutoffCapacityGridLoss);
				configData.setMinCutoffCapacityGridLoss(0); 
				configData.setMaxCutoffCapacityGridLoss(90);
				
				configData.setCutoffCapacity(cutoffCapacity);
				configData.setMinCutoffCapacity(5); 
				configData.setMaxCutoffCapacity(95);
				
				configData.setRecoverCapacity(recoverCapacity);
				configData.setMinRecoverCapacity(10); 
				configData.setMaxRecoverCapacity(100);
				
				configData.setRecoverCapacityGridLoss(recoverCapacityGridLoss);
				configData.setMinRecoverCapacityGridLoss(10); 
				configData.setMaxRecoverCapacityGridLoss(100);
			}
		} catch (Exception e) {
			// The whole config read stops at the first uncaught error. Values stored before that
			// point stay in configData.
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	// 查询机器设备信息
	@Override
	public boolean queryMachineInfo() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null)
			return false;
		boolean result = true;
		MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
		try {
			// 查询主软件版本
			String mainFirmwareVersion = handler.excuteCommand("QVFW", true);
			if ((!"".equals(mainFirmwareVersion)) && (!mainFirmwareVersion.equals("(NAK"))) {
				machineInfo.setMainFirmwareVersion(mainFirmwareVersion.substring(7));
			}
			// 查询从(控)软件版本
			String slaveFirmwareVersion = handler.excuteCommand("QVFW2", true);
			if ((!"".equals(slaveFirmwareVersion)) && (!slaveFirmwareVersion.equals("(NAK"))) {
				machineInfo.setSlaveFirmwareVersion(slaveFirmwareVersion.substring(8));
			}

			String qvfw3 = handler.excuteCommand("QVFW3", true);
			if ((!"".equals(qvfw3)) && (!qvfw3.equals("(NAK"))) {
				machineInfo.setSlaveFirmwareVersion1(qvfw3.substring(8));
			}

			// 查询QMD(机器最新设备信息)
			String qmdStr = handler.excuteCommand("QMD", true);
			// The rated VA in field 1 may have a prefix ending in '#', handled as in
			// queryConfigData. Fields 2 to 7 give power factor, phase, nominal voltages, battery
			// count and battery voltage.
			if ((!"".equals(qmdStr)) && (!qmdStr.equals("(NAK"))) {
				String[] deviceMode = qmdStr.split(" ");
				String outputVAStr = deviceMode[1];
				if (outputVAStr.indexOf("#") != -1) {
					outputVAStr = outputVAStr.substring(outputVAStr.lastIndexOf("#") + 1);
				}

				double outputRateVA = VolUtil.parseDouble(outputVAStr); // 标称功率
				double outputPowerFactor = VolUtil.parseDouble(deviceMode[2]); // 功率因数
				String ioPhase = deviceMode[3]; // 输入输出的相位
				double nominalInputVoltage = VolUtil.parseDouble(deviceMode[4]); // 标称输入电压
				double nominalOutputVoltage = VolUtil.parseDouble(deviceMode[5]); // 标称输出电压
				int batteryPieceNumber = VolUtil.parseInt(deviceMode[6]); // 电池单元个数
				double batteryStandVoltage = VolUtil.parseDouble(deviceMode[7]); // 电池电压

				machineInfo.setOutputRateVA(outputRateVA);
				machineInfo.setOutputPowerFactor(outputPowerFactor);
				machineInfo.setIoPhase(ioPhase);
				machineInfo.setNominalInputVoltage(nominalInputVoltage);
				machineInfo.setNominalOutputVoltage(nominalOutputVoltage);
				machineInfo.setBatteryPieceNumber(batteryPieceNumber);
				machineInfo.setBatteryStandVoltage(batteryStandVoltage);
			}

			// 查询QPIRI(机器信息)
			String qpiriStr = handler.excuteCommand("QPIRI", true);
			if ((!"".equals(qpiriStr)) && (!qpiriStr.equals("(NAK"))) {
				String[] ratingInfo = qpiriStr.split(" ");
				double gridRatingVoltage = VolUtil.parseDouble(ratingInfo[0].substring(1));
				double gridRatingFrequency = VolUtil.parseDouble(ratingInfo[1]);
				double gridRatingCurrent = VolUtil.parseDouble(ratingInfo[2]);
				double acOutputRatingVoltage = VolUtil.parseDouble(ratingInfo[3]);
				double acOutputRatingCurrent = VolUtil.parseDouble(ratingInfo[4]);
				double perMPPTRatingCurrent = VolUtil.parseDouble(ratingInfo[5]);
				double batteryRatingVoltage = VolUtil.parseDouble(ratingInfo[6]);
				int mpptTrackNumber = VolUtil.parseInt(ratingInfo[7]);
				String machineTypeStr = ratingInfo[8];
				String topologyStr = ratingInfo[9]; // 1 表示transform的拓扑结构
				machineInfo.setGridRatingVoltage(gridRatingVoltage);
				machineInfo.setGridRatingFrequency(gridRatingFrequency);
				machineInfo.setAcOutputRatingVoltage(acOutputRatingVoltage);
				machineInfo.setAcOutputRatingCurrent(acOutputRatingCurrent);
				machineInfo.setGridRatingCurrent(gridRatingCurrent);
				machineInfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);
				machineInfo.setBatteryRatingVoltage(batteryRatingVoltage);
				machineInfo.setMpptTrackNumber(mpptTrackNumber);

				// These labels differ from queryConfigData's: "Grid - Tie" has spaces, and code
				// "11" leaves an empty string.
				String machineType = "";
				if (machineTypeStr.equals("00"))
					machineType = "Grid - Tie";
				else if (machineTypeStr.equals("01"))
					machineType = "Off-Grid";
				else if (machineTypeStr.equals("10"))
					machineType = "Hybrid";
				machineInfo.setMachineType(machineType);

				getProtocol().setModelType(machineTypeStr);

				String topology = "";
				if (topologyStr.equals("0"))
					topology = "transformerless";
				else if (topologyStr.equals("1"))
					topology = "transformer";
				machineInfo.setTopology(topology);
			}

			// 设置电网输入电压的范围
			// for exceptionevent交流输入范围。发给webservice使用
			// 交流输入电压范围由机型的额定电压决定
			if (machineInfo.getAcOutputRatingVoltage() > 180) {
				machineInfo.setMinAcInputLowV(170);
				machineInfo.setMaxAcInputHighV(280);
				if (machineInfo.getGridRatingFrequency() == 50) {
					machineInfo.setMinAcInputLowF(40);
					machineInfo.setMaxAcInputHighF(55);
				} else {
					machineInfo.setMinAcInputLowF(55);
					machineInfo.setMaxAcInputHighF(65);
				}
			} else {
				if (machineInfo.getAcOutputRatingVoltage() < 120) {
					machineInfo.setMinAcInputLowV(80);
					machineInfo.setMaxAcInputHighV(130);
				} else {
					machineInfo.setMinAcInputLowV(80);
					machineInfo.setMaxAcInputHighV(150);
				}
				if (machineInfo.getGridRatingFrequency() == 50) {
					machineInfo.setMinAcInputLowF(40);
					machineInfo.setMaxAcInputHighF(55);
				} else {
					machineInfo.setMinAcInputLowF(55);
					machineInfo.setMaxAcInputHighF(65);
				}
			}

			// 查询电能起始时间
			String qfetStr = handler.excuteCommand("QFET", true);
			if ((!"".equals(qfetStr)) && (!qfetStr.equals("(NAK"))) {
				Date date = DateUtils.parseDate(qfetStr.substring(1), "yyyyMMddHH");
				if (date != null) {
					enerystarttime = Calendar.getInstance();
					enerystarttime.setTime(date);
					WebServices web = new WebServices();
					if (!web.doEnergyBeginDate(getProtocol().getProtocolID(), getProtocol().getSerialNo(),
							enerystarttime)) {
						result = false;
					}
				}
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	// 查询默认参数
	@Override
	public boolean queryDefaultData() {
		// Only model "000" has default parameters to read. Every other model reports success
		// without touching DefaultData.
		if (!getProtocol().getModelName().equals("000"))
			return true;
		DefaultData defaultData = (DefaultData) getBeanBag().getBean("defaultdata");
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null)
			return false;

		boolean result = true;
		try {
			// 查询默认参数
			String qdiStr = handler.excuteCommand("QDI", true);
			// QDI gives 15 default values in order. The LCD sleep value is multiplied by 30 before
			// it is stored as text, so 4 is stored as "120".
			if ((!"".equals(qdiStr)) && (!qdiStr.equals("(NAK"))) {
				String[] qdiArr = qdiStr.split(" ");
				double gridOutputHighV = VolUtil.parseDouble(qdiArr[0].substring(1)); // 输出高电压
				double gridOutputLowV = VolUtil.parseDouble(qdiArr[1]); // 输出低电压
				double gridOutputHighF = VolUtil.parseDouble(qdiArr[2]); // 输出高频率
				double gridOutputLowF = VolUtil.parseDouble(qdiArr[3]); // 输出低频率
				double gridInputVoltageH = VolUtil.parseDouble(qdiArr[4]); // 输入高电压
				double gridInputVoltageL = VolUtil.parseDouble(qdiArr[5]); // 输入低电压
				double gridInputFrequencyH = VolUtil.parseDouble(qdiArr[6]); // 输入高频率
				double gridInputFrequencyL = VolUtil.parseDouble(qdiArr[7]); // 输入低频率
				int upperLimitInputV = VolUtil.parseInt(qdiArr[8]); // PV输入电压的上限
				int lowestLimitInputV = VolUtil.parseInt(qdiArr[9]); // PV输入电压下限
				int mpptInputHighV = VolUtil.parseInt(qdiArr[10]); // MPPT输入电压高压
				int mpptInputLowV = VolUtil.parseInt(qdiArr[11]); // MPPT输入电压低压
				int maxoutputPower = VolUtil.parseInt(qdiArr[12]); // 最大输出功率
				int timeGridAverageHighV = VolUtil.parseInt(qdiArr[13]); // 时间平均高压
				int lcdSleepTime = VolUtil.parseInt(qdiArr[14]); // LCD睡眠时间

				defaultData.setHighGridV(gridOutputHighV);
				defaultData.setLowGridV(gridOutputLowV);
				defaultData.setHighGridF(gridOutputHighF);
				defaultData.setLowGridF(gridOutputLowF);
				defaultData.setGridInputVoltageH(gridInputVoltageH);
				defaultData.setGridInputVoltageL(gridInputVoltageL);
				defaultData.setGridInputFrequencyH(gridInputFrequencyH);
				defaultData.setGridInputFrequencyL(gridInputFrequencyL);

				defaultData.setPvInputHighV(upperLimitInputV);
				defaultData.setPvInputLowV(lowestLimitInputV);
				defaultData.setMppHighV(mpptInputHighV);
				defaultData.setMppLowV(mpptInputLowV);

				defaultData.setMaxoutputPower(maxoutputPower);
				defaultData.setGridAvgHighV(timeGridAverageHighV);
				defaultData.setLcdSleepTime(String.valueOf(lcdSleepTime * 30));
			}
			String qdi2Str = handler.excuteCommand("QDI2", true);
			if ((!"".equals(qdi2Str)) && (!qdi2Str.equals("(NAK"))) {
				String[] qdi2Arr = qdi2Str.split(" ");
				double maxChargingCurrent = VolUtil.parseDouble(qdi2Arr[0].substring(1)); // 最大充电电流
				double floatingVoltage = VolUtil.parseDouble(qdi2Arr[1]); // 浮充电压

				defaultData.setMaxChargingCurrent(maxChargingCurrent);
				defaultData.setFloatingVoltage(floatingVoltage);
				// Firmware 0.3 or later takes the grid wait time from QDI2 field 2. Older firmware
				// asks QFT and uses 5 when that reply is not a plain integer.
				if (getFWVersion() >= 0.3f) {
					int gridwaittime = VolUtil.parseInt(qdi2Arr[2]);
					defaultData.setGridwaittime(gridwaittime);
				} else {
					String qftStr = handler.excuteCommand("QFT", true);
					if ((!"".equals(qftStr)) && (!qftStr.equals("(NAK"))) {
						int gridwaittime = 0;
						try {
							gridwaittime = Integer.parseInt(qftStr.substring(1));
						} catch (Exception ex) {
							gridwaittime = 5;
						}
						defaultData.setGridwaittime(gridwaittime);
					}
				}
				// Fields 3 and 4 may be missing. A parse or index error is ignored, and the
				// defaults read above are kept.
				try {
					double cutoffVoltage = VolUtil.parseDouble(qdi2Arr[3]); // 电池电压

					double maxChargingVoltage = VolUtil.parseDouble(qdi2Arr[4]); // 最大电池电压
					defaultData.setCutoffVoltage(cutoffVoltage);
					defaultData.setMaxChargingVoltage(maxChargingVoltage);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	// 查询机器电能信息(年)
	// [参数], yyyy
	@Override
	public double queryEnergyYear(int year) throws Exception {
		// The command is QEY plus the four-digit year plus a suffix from getValidate. Only a reply
		// of exactly 9 characters is accepted; the 8 characters after '(' are converted by
		// parseDoubleV, and anything else throws.
		synchronized (query_year) {
			double energyYear = 0;
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null)
				throw (new Exception("handler is null"));
			String value = String.valueOf(year);
			String validate = getValidate("QEY" + value);
			String qeyStr = handler.excuteCommand("QEY" + value + validate, true);
			if (qeyStr == null || "".equals(qeyStr) || qeyStr.equals("(NAK") || qeyStr.length() != 9)
				throw (new Exception("query year energy error"));
			String qeyValue = qeyStr.substring(1);
			energyYear = parseDoubleV(qeyValue);

			return energyYear;
		}
	}

	// 查询机器电能信息(月)
	// [参数], yyyymm
	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		synchronized (query_month) {
			double energyMonth = 0;
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null)
				throw (new Exception("handler is null"));
			// Months below 10 get a leading zero, so month 3 appends "03" to the year. The
			// accepted reply is exactly 8 characters.
			String monthStr = String.valueOf(month).length() < 2 ? "0" + month : String.valueOf(month);
			String value = year + monthStr;
			String validate = getValidate("QEM" + value);
			String qemStr = handler.excuteCommand("QEM" + value + validate, true);
			if (qemStr == null || "".equals(qemStr) || qemStr.equals("(NAK") || qemStr.length() != 8)
				throw (new Exception("query month energy error"));
			String qemValue = qemStr.substring(1);
			energyMonth = parseDoubleV(qemValue);

			return energyMonth;
		}
	}

	// 查询机器电能信息(天)
	// [参数], yyyymmdd
	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		synchronized (query_day) {
			double energyDay = 0;
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null)
				throw (new Exception("handler is null"));
			// The caller's calendar is cloned and formatted as yyyyMMdd. The accepted reply for a
			// day is exactly 7 characters.
			Calendar calendar = (Calendar) trandate.clone();
			String value = DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd");
			String validate = getValidate("QED" + value);
			String qedStr = handler.excuteCommand("QED" + value + validate, true);
			if (qedStr == null || "".equals(qedStr) || qedStr.equals("(NAK") || qedStr.length() != 7)
				throw (new Exception("query day energy error"));
			String qedValue = qedStr.substring(1);
			energyDay = parseDoubleV(qedValue);

			return energyDay;
		}
	}

	// 查询机器电能信息(小时)
	// [参数], yyyymmddhh
	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		synchronized (query_hour) {
			double energyHour = 0;
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null)
				throw (new Exception("handler is null"));
			Calendar calendar = (Calendar) trandate.clone();
			// The hour is padded to two digits, so 7 becomes "07" after the yyyyMMdd date. The
			// accepted reply for an hour is exactly 6 characters.
			String hourStr = String.valueOf(hour).length() < 2 ? "0" + hour : String.valueOf(hour);
			String value = DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd") + hourStr;
			String validate = getValidate("QEH" + value);
			String qehStr = handler.excuteCommand("QEH" + value + validate, true);
			if (qehStr == null || "".equals(qehStr) || qehStr.equals("(NAK") || qehStr.length() != 6)
				throw (new Exception("query hour energy error"));
			String qehValue = qehStr.substring(1);
			energyHour = parseDoubleV(qehValue);

			return energyHour;
		}
	}

	// 查询机器当前时间
	@Override
	public Calendar queryCurrentTime() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null)
			return null;
		try {
			String timeStr;
			timeStr = handler.excuteCommand("QT", true);
			if ("".equals(timeStr) || timeStr.equals("(NAK"))
				return null;
			// A valid reply is '(' plus 14 digits of yyyyMMddHHmmss, 15 characters after trimming.
			// Any other length, a failed parse or an exception returns null.
			if (timeStr.trim().length() == 15) {
				Date date = DateUtils.parseDate(timeStr.substring(1), "yyyyMMddHHmmss");
				Calendar ca = null;
				if (date != null) {
					ca = Calendar.getInstance();
					ca.setTime(date);
				}
				return ca;
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// 查询机器赋值电能起始时间
	@Override
	public void queryEnergyBeginDate() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null)
			return;
		try {
			String queryTime = handler.excuteCommand("QFET", true);
			if ((!"".equals(queryTime)) && (!queryTime.equals("(NAK"))) {
				// The reply must be '(' plus a yyyyMMddHH value, 11 characters after trimming.
				// Unlike queryMachineInfo, this only stores enerystarttime and does not send it to
				// the web service.
				if (queryTime.trim().length() == 11) {
					Date date = DateUtils.parseDate(queryTime.substring(1), "yyyyMMddHH");
					if (date != null) {
						enerystarttime = Calendar.getInstance();
						enerystarttime.setTime(date);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 查询机器是否支持自检
	@Override
	public boolean supportSelfTest() {
		return false;
	}

	// 查询自检结果
	@Override
	public void querySelfTestResult() {
	}

	@Override
	public float getFWVersion() {
		// Returns the cached value from the last successful queryFWVersion, which pollQueryStatus,
		// queryConfigData and queryDefaultData compare with 0.3 to choose their commands.
		return _fwVersion;
	}

	// 软件版本号 QSVFW2
	// (VERFW:00003.80
	@Override
	public float queryFWVersion() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null)
			return 0.0f;
		String qsvfw2tr = "";
		try {
			qsvfw2tr = handler.excuteCommand("QSVFW2", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ((!"".equals(qsvfw2tr)) && (!qsvfw2tr.equals("(NAK"))) {
			// The first 9 characters are cut before parsing, so "(VERFW:00003.80" becomes "003.80"
			// and yields 3.8. A failed or NAK reply returns 0 but leaves the cached _fwVersion
			// unchanged.
			_fwVersion = VolUtil.parseFloat(qsvfw2tr.substring(9));
		} else
			return 0.0f;
		return _fwVersion;
	}

	@Override
	public String getDeviceMode() {
		return _deviceModel;
	}

	// QDM PIP2400MSC
	@Override
	public boolean queryDeviceModel() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null)
			return false;
		try {
			String qdmStr = handler.excuteCommand("QDM", true);
			// The model text after '(' is stored in three places: this processor, the protocol,
			// and ConfigData as the model ID.
			if ((!"".equals(qdmStr)) && (!qdmStr.equals("(NAK")))
				qdmStr = qdmStr.substring(1);
			else
				return false;
			_deviceModel = qdmStr;
			getProtocol().setDeviceModel(_deviceModel);
			// model id
			ConfigData bean = (ConfigData) getBeanBag().getBean("configdata");
			bean.setModelID(_deviceModel);
		} catch (Exception ex) {
			return false;
		}
		return true;
	}

	@Override
	public double queryEnergyTotal() {
		// Always returns 0; the total is not requested from the device.
		return 0;
	}
}
