/*
 * Reads an inverter's state and settings by sending short text commands through an IComUSBHandler
 * and parsing the comma-separated replies into the beans kept in a P17BeanBag (workinfo,
 * configdata, capability, machineinfo, defaultdata, protocolinfo). pollQueryStatus turns warning
 * flags into events and walks the device's fault history, pollQuery fills live readings and
 * derives a work-mode label, and queryConfigData, queryCapability, queryMachineInfo and
 * queryDefaultData fill settings together with the min/max ranges allowed for them. Most command
 * blocks skip an empty or "(NAK" reply, which leaves that bean's earlier values in place, while an
 * exception usually ends the method and skips every later block. Several methods share state:
 * reconnectTimes counts failed status polls, pollFaultID carries the newest fault slot from one
 * poll to the next, and the protocol's model type written from PIRI field 8 decides how pollQuery
 * maps the MOD reply.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P17BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.control.P17ComUSBControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.webservice.WebServices;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Overrides the abstract processor's hooks. The super.pollQueryStatus and super.pollQuery checks
 * must pass before any command is sent here.
 */
public class P17ComUSBProcessor extends AbstractComUSBProcessor {
	private static final Logger LOGGER = Logger
			.getLogger(P17ComUSBProcessor.class);
	/**
	 * Static, so it is one slot shared by every instance of this class. queryCapability assigns
	 * it, while queryConfigData declares a local ConfigData of the same name that shadows it.
	 */
	protected static ConfigData configData;
	/**
	 * Model number from MD field 0, written only by queryConfigData when MD answers. It keeps its
	 * previous value (0 at first) otherwise, and the later JudgeUtil model checks and the FP
	 * "modelNum1 < 2" test in that same method read it, so MD has to be queried first.
	 */
	int modelNum1;
	/**
	 * Replies carry numbers as scaled integers: volts and amps are divided by TEN and frequencies
	 * by HUNDRED, so "2300" becomes 230.0 and "5002" becomes 50.02. When an int from
	 * VolUtil.parseInt is divided by TEN the division truncates, so 2305 gives 230.
	 */
	protected final int TEN = 10;
	/**
	 * Multiplier for protection times read from MAR1, MAR2, VP, FP, FPSB and OFD. A reply field of
	 * "50" becomes 50 * 20 = 1000.
	 */
	protected final int TWENTY = 20;
	protected final int HUNDRED = 100;
	protected final int THOUSAND = 1000;
	// 数据同步
	private Object query_hour = new Integer(0);
	/**
	 * The five query_* objects are locks, one for each energy query, so two calls of the same
	 * query never run at the same time on one instance while different queries can. Each is built
	 * with new Integer, which makes a distinct object rather than a cached boxed value shared
	 * across the JVM.
	 */
	private Object query_day = new Integer(1);
	private Object query_month = new Integer(2);
	private Object query_year = new Integer(3);
	private Object query_tatal = new Integer(4);

	/**
	 * Newest fault slot ID seen in field 1 of the CFS reply on the last poll. It is null until the
	 * first CFS reply that is neither empty nor "(NAK". It is how the fault walk knows which
	 * entries it has already reported.
	 */
	private String pollFaultID = null;// 故障ID
	protected static final int outputA = 0;
	protected static final int THREEK = 3000;
	protected static final int FOURK = 4000;
	protected static final int FIVEK = 5000;
	protected static final int TENK = 10000;
	protected static final int FIFTEENK = 15000;
	protected static final String delimiter = ",";

	/**
	 * Only hands the handler and protocol to the superclass. The beans and the control module come
	 * from initBeanBag and initControlModule.
	 */
	public P17ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		// Must run before initControlModule, which takes its ConfigData and Capability out of
		// _beanbag and would throw a NullPointerException on a null bag.
		_beanbag = new P17BeanBag();

	}

	@Override
	protected void initControlModule() {
		// Builds the command module from the handler and from the ConfigData and Capability beans
		// in the bag at this moment.
		_control = new P17ComUSBControlModule(getHandler(),
				(ConfigData) _beanbag.getBean("configdata"),
				(Capability) _beanbag.getBean("capability"));
	}

	@Override
	public void initProtocol() {
		// Copies the protocol's identity and rating strings onto the protocolinfo bean.
		final ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean(
				"protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());

		try {
			// A failure to read the serial number is printed and swallowed, so the extra info and
			// MPPT tracker count below are still copied.
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception e) {

			e.printStackTrace();
		}

		info.setMoreInfo(_protocol.getMoreInfo());

		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
	}

	@Override
	public P17BeanBag getBeanBag() {
		return (P17BeanBag) _beanbag;
	}

	@Override
	public boolean pollQueryStatus() {
		// If the superclass check fails, the failed-poll counter grows and no command is sent.
		if (!super.pollQueryStatus()) {
			reconnectTimes++;

			return false;
		}

		boolean result = true;
		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		// A missing handler returns false without touching reconnectTimes, unlike the other
		// failure paths.
		if (handler == null) {
			return false;
		}
		final WorkInfo workinfo = (WorkInfo) getBeanBag().getBean(
				"workinfo");
		try {
			workinfo.setProdid(_protocol.getProtocolID());
			workinfo.setSerialno(getProtocol().getSerialNo());

			// If currenttime is null the bean keeps its earlier time, and the clock-drift check
			// further down compares against that earlier value.
			if (currenttime != null) {

				workinfo.setCurrentTime(currenttime.getTime());
			}
			final String qpiws = handler.excuteCommand("WS", true);
			LOGGER.info("qpiws===" + qpiws);
			// An empty or NAK WS reply returns true at once. The clock check and the fault walk
			// are skipped and reconnectTimes is not reset.
			if (("".equals(qpiws)) || (qpiws.equals("(NAK"))) {
				return result;
			}

			final String[] ws = qpiws.split(",");
			if (ws.length == 0) {
				// do nothing;
			} else {
				// Protocol "P17P1S1" uses the variant that leaves out fields 1 and 3. Every other
				// protocol maps all fields.
				if (_protocol.getProtocolID().equals("P17P1S1")) {
					this.handlerEventP17P1S1(ws, workinfo);
				} else {
					this.handlerEvent(ws, workinfo);
				}
				// The flag checks need at least 20 fields (index 19), and handlerEvent needs 22
				// (index 21). A shorter reply throws ArrayIndexOutOfBoundsException, which the
				// catch at the end turns into a cleared workinfo and a false result. A "1" in any
				// of fields 9 to 13 sets line loss.
				if (ws[9].equals("1") || ws[10].equals("1")
						|| ws[11].equals("1") || ws[12].equals("1")
						|| ws[13].equals("1")) {
					workinfo.setLineLoss(true);
				} else {
					workinfo.setLineLoss(false);
				}

				if (ws[6].equals("1")) {
					workinfo.setNoBattery(true);
				} else {
					workinfo.setNoBattery(false);
				}

				if (ws[19].equals("1")) {
					workinfo.setOverLoad(true);
				} else {
					workinfo.setOverLoad(false);
				}
			}

			// getTimeInMillis is an epoch instant, so the locale passed for serverTime does not
			// change the comparison. The limit is a number of minutes turned into milliseconds: a
			// setting of 5 gives 300000 ms, so a 6-minute gap raises event "3003".
			Calendar machineTime = Calendar.getInstance();
			machineTime.setTime(workinfo.getCurrentTime());
			Calendar serverTime = Calendar.getInstance(usLocale);
			if (Math.abs(machineTime.getTimeInMillis()
					- serverTime.getTimeInMillis()) > GlobalVariables.globalConfig
						.getShowWarningForDatetime() * 60 * 1000) {
				// machine time differs too much from the local time
				EventsHandler.handleEvent(_protocol.getModelNum(),
						workinfo.getProdid(), workinfo.getSerialno(),
						workinfo.getCurrentTime(),
						"3003");
			}

			// poll fault
			final String qpicf = handler.excuteCommand(
					"CFS", true);

			// With no usable CFS reply the fault walk is skipped and the method falls through to
			// the success path, which resets reconnectTimes.
			if ("".equals(qpicf) || qpicf.equals("(NAK")) {
				// do nothing
			} else {
				final String[] qpicfArr = qpicf.split(",");
				// Field 1 of CFS is the newest slot ID, a two-character string such as "05". The
				// walk starts there and moves to older slots.
				String faultID = qpicfArr[1];
				// The same newest slot as last time means no new fault was logged. Returning here
				// skips the history walk; the poll still counts as a success.
				if ((pollFaultID != null) && (pollFaultID.equals(faultID))) {
					reconnectTimes = 0;
					return result;
				}
				// The slot that was newest on the previous poll. The loop stops on reaching it, so
				// entries reported last time are not reported again.
				final String lastFaultID = pollFaultID;
				pollFaultID = faultID;

				// The history is a ring of nine slots, "00" to "08", so at most nine HFS commands
				// are sent per poll.
				for (int i = 0; i < 9; i++) {
					// The slot ID is appended to the command text, so slot "05" is read with
					// "HFS05".
					final String qhfs = handler.excuteCommand("HFS"
							+ faultID, true);
					// An empty or NAK slot is skipped, but the ID below is still moved to the next
					// older slot.
					if (!"".equals(qhfs) && !qhfs.equals("(NAK")) {
						final String[] qhfsArr = qhfs.split(",");
						final String faultstr = qhfsArr[1];

						// A fault code of "00" marks an empty slot and ends the walk at once.
						if (faultstr.equals("00")) {
							break;
						}

						// Fills a snapshot from HFS fields 2 to 24, using the same scaling as the
						// live readings: volts /10, frequencies /100, and powers left as they are.
						final DataBeforeFault data = new DataBeforeFault();
						final String timeStr = qhfsArr[2];
						// The slot timestamp in field 2 has a two-digit year, for example
						// yyMMddHHmmss.
						data.setTrandate(DateUtils.parseDate(timeStr,
								"yyMMddHHmmss"));
						data.setProdid(_protocol.getProtocolID());
						data.setSerialno(getProtocol().getSerialNo());
						data.setWorkMode(qhfsArr[3]);

						data.setPvInputVoltage1(VolUtil.parseDouble(qhfsArr[4])
								/ TEN);
						data.setPvInputVoltage2(VolUtil.parseDouble(qhfsArr[5])
								/ TEN);

						data.setPvInputPower1(VolUtil.parseDouble(qhfsArr[6]));
						data.setPvInputPower2(VolUtil.parseDouble(qhfsArr[7]));

						data.setGridVoltageR(VolUtil.parseDouble(qhfsArr[8])
								/ TEN);
						data.setGridVoltageS(VolUtil.parseDouble(qhfsArr[9])
								/ TEN);
						data.setGridVoltageT(VolUtil.parseDouble(qhfsArr[10])
								/ TEN);
						// Field 11 is in hundredths, so "4998" becomes 49.98.
						data.setGridFrequency(VolUtil.parseDouble(qhfsArr[11])
								/ HUNDRED);

						data.setBatteryVoltage(VolUtil.parseDouble(qhfsArr[12])
								/ TEN);

						// The first character of the current is a sign and is always cut off.
						// "+0125" gives 12.5, and any other first character, such as in "-0125",
						// gives -12.5.
						String batCurrent = qhfsArr[13];
						if (batCurrent.startsWith("+")) {
							data.setBatteryCurrent(VolUtil
									.parseDouble(qhfsArr[13].substring(1))
									/ TEN);
						} else {
							data.setBatteryCurrent(VolUtil
									.parseDouble(qhfsArr[13].substring(1))
									/ TEN
									* -1);
						}

						data.setAcOutputVoltageR(VolUtil
								.parseDouble(qhfsArr[14]) / TEN);
						data.setAcOutputVoltageS(VolUtil
								.parseDouble(qhfsArr[15]) / TEN);
						data.setAcOutputVoltageT(VolUtil
								.parseDouble(qhfsArr[16]) / TEN);
						data.setAcOutputFrequency(VolUtil
								.parseDouble(qhfsArr[17]) / HUNDRED);
						data.setAcOutputApperentPowerR(VolUtil
								.parseDouble(qhfsArr[18]));
						data.setAcOutputApperentPowerS(VolUtil
								.parseDouble(qhfsArr[19]));
						data.setAcOutputApperentPowerT(VolUtil
								.parseDouble(qhfsArr[20]));
						data.setOutputLoadPercentR(VolUtil
								.parseInt(qhfsArr[21]));

						data.setInnerTemperature(VolUtil
								.parseInt(qhfsArr[22]));

						data.setComponentTemperature(VolUtil
								.parseInt(qhfsArr[23]));
						// A 24-field reply has no external battery temperature, so 0 is stored. A
						// longer reply reads it from field 24.
						if (qhfsArr.length == 24) {
							data.setExternalBatteryTemperature(0);
						} else {
							data.setExternalBatteryTemperature(VolUtil
									.parseInt(qhfsArr[24]));
						}

						// Reports each non-empty slot under its fault code, together with the
						// model number and the snapshot.
						FaultHandler.doFaultEvent(_protocol.getModelNum(),
								faultstr, workinfo.getProdid(),
								workinfo.getSerialno(), data);

					}

					// Moves to the next older slot with wraparound: "05" becomes "04", and "00"
					// becomes -1 + 9 = 8, which is "08". Prefixing "0" keeps two digits because
					// the value stays between 0 and 8.
					int newFaultID = Integer.valueOf(faultID);
					--newFaultID;
					if (newFaultID < 0)
						newFaultID += 9;
					faultID = "0" + newFaultID;
					// pollFaultID was set to the newest slot before the loop, so this stops once
					// the walk has come back round to where it started, or at the newest slot
					// already read on the previous poll.
					if (pollFaultID != null && (faultID.equals(pollFaultID) || faultID.equals(lastFaultID))) {
						// Example: on the last poll the newest slot was "03", and now CFS reports
						// "05". Slots "05" and "04" are read, the ID becomes "03", which equals
						// lastFaultID, and the loop ends with two entries reported.
						break;
					}
				}
			}

			// Reached only when every step above succeeded or was skipped. This clears the
			// failed-poll counter.
			reconnectTimes = 0;

		} catch (final Exception e) {
			// Any exception, such as a short reply, a parse error or a command failure, gives
			// false. workinfo.clear() drops the partly filled readings and the failure is counted.
			result = false;

			workinfo.clear();

			reconnectTimes++;
		}

		return result;
	}

	@SuppressWarnings("static-access")
	protected void handlerEvent(String[] ws, WorkInfo workinfo) {

		// WS fields 0 to 21 map in order to event codes "2001" to "2022". Field 22, when present,
		// maps to "2024", and "2023" is never raised here. The reply must have at least 22 fields,
		// or an index exception reaches the caller's catch.
		final int modelNum = _protocol.getModelNum();

		this.warnsHandler(modelNum, ws[0], "2001", workinfo);

		this.warnsHandler(modelNum, ws[1], "2002",
				workinfo);

		this.warnsHandler(modelNum, ws[2], "2003", workinfo);

		this.warnsHandler(modelNum, ws[3], "2004", workinfo);

		this.warnsHandler(modelNum, ws[4], "2005",
				workinfo);

		this.warnsHandler(modelNum, ws[5], "2006", workinfo);

		this.warnsHandler(modelNum, ws[6], "2007", workinfo);

		this.warnsHandler(modelNum, ws[7], "2008", workinfo);
		this.warnsHandler(modelNum, ws[8], "2009", workinfo);
		this.warnsHandler(modelNum, ws[9], "2010",
				workinfo);
		this.warnsHandler(modelNum, ws[10], "2011",
				workinfo);
		this.warnsHandler(modelNum, ws[11], "2012",
				workinfo);
		this.warnsHandler(modelNum, ws[12], "2013",
				workinfo);
		this.warnsHandler(modelNum, ws[13], "2014",
				workinfo);

		this.warnsHandler(modelNum, ws[14], "2015",
				workinfo);
		this.warnsHandler(modelNum, ws[15], "2016",
				workinfo);
		this.warnsHandler(modelNum, ws[16], "2017",
				workinfo);
		this.warnsHandler(modelNum, ws[17], "2018",
				workinfo);
		this.warnsHandler(modelNum, ws[18], "2019",
				workinfo);
		this.warnsHandler(modelNum, ws[19], "2020",
				workinfo);
		this.warnsHandler(modelNum, ws[20], "2021",
				workinfo);
		this.warnsHandler(modelNum, ws[21], "2022", workinfo);
		// Only replies with more than 22 fields carry the extra flag, so shorter replies from
		// older firmware still work.
		if (ws.length > 22) {
			this.warnsHandler(modelNum, ws[22], "2024",
					workinfo);
		}
	}

	/**
	 * Warning handling for P17P1S1, which skips the fields at index 1 and 3.
	 * 
	 * @param ws
	 * @param workinfo
	 */
	@SuppressWarnings("static-access")
	private void handlerEventP17P1S1(String[] ws, WorkInfo workinfo) {
		// Same mapping as handlerEvent, except that codes "2002" and "2004" are never raised for
		// this protocol. The length rules are the same.
		final int modelNum = _protocol.getModelNum();

		this.warnsHandler(modelNum, ws[0], "2001", workinfo);

		this.warnsHandler(modelNum, ws[2], "2003", workinfo);

		this.warnsHandler(modelNum, ws[4], "2005",
				workinfo);

		this.warnsHandler(modelNum, ws[5], "2006", workinfo);

		this.warnsHandler(modelNum, ws[6], "2007", workinfo);

		this.warnsHandler(modelNum, ws[7], "2008", workinfo);
		this.warnsHandler(modelNum, ws[8], "2009", workinfo);
		this.warnsHandler(modelNum, ws[9], "2010",
				workinfo);
		this.warnsHandler(modelNum, ws[10], "2011",
				workinfo);
		this.warnsHandler(modelNum, ws[11], "2012",
				workinfo);
		this.warnsHandler(modelNum, ws[12], "2013",
				workinfo);
		this.warnsHandler(modelNum, ws[13], "2014",
				workinfo);

		this.warnsHandler(modelNum, ws[14], "2015",
				workinfo);
		this.warnsHandler(modelNum, ws[15], "2016",
				workinfo);
		this.warnsHandler(modelNum, ws[16], "2017",
				workinfo);
		this.warnsHandler(modelNum, ws[17], "2018",
				workinfo);
		this.warnsHandler(modelNum, ws[18], "2019",
				workinfo);
		this.warnsHandler(modelNum, ws[19], "2020",
				workinfo);
		this.warnsHandler(modelNum, ws[20], "2021",
				workinfo);
		this.warnsHandler(modelNum, ws[21], "2022", workinfo);
		if (ws.length > 22) {
			this.warnsHandler(modelNum, ws[22], "2024",
					workinfo);
		}
	}

	@Override
	public boolean pollQuery() {
		System.out.println("pollQuery-------start");
		// As in pollQueryStatus, a failed superclass check adds to the counter. Exceptions further
		// down do not change reconnectTimes.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}

		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}

		try {
			final WorkInfo workInfo;
			workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
			workInfo.setProdid(_protocol.getProtocolID());
			// The serial number here comes from the handler, whereas pollQueryStatus takes it from
			// the protocol.
			workInfo.setSerialno(handler.getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}

			/*
			 * step 1, infor from PIRI command
			 */
			int mpptTrackNumber = 2;
			// PIRI field 7 is the MPPT tracker count; 2 is used when the reply is empty or a NAK.
			String qpiriStr = handler.excuteCommand("PIRI", true);
			// Only this reply is checked for null and for an echo of the command text. Any such
			// reply keeps the default tracker count of 2.
			if (qpiriStr != null && !"".equals(qpiriStr)
					&& !qpiriStr.equals("PIRI") && !qpiriStr.equals("(NAK")) {
				final String[] arr = qpiriStr.split(",");
				mpptTrackNumber = VolUtil.parseInt(arr[7]);
			}
			// Written to the protocol on every poll, even when only the default of 2 is available.
			this.getProtocol().setMpptTrackNumber(mpptTrackNumber);

			/*
			 * step 2, infor from GS command QPIGS
			 */
			final String qpigsStr = handler.excuteCommand("GS",
					true);
			// GS gives the main live readings. Fields 0 to 23 are read unconditionally, so a
			// shorter reply throws and pollQuery returns false with only the fields set before the
			// throw updated.
			if (("".equals(qpigsStr)) || (qpigsStr.equals("(NAK"))) {
				// do nothing
			} else {
				final String[] qpigsArr = qpigsStr.split(",");
				final double gridVoltageR = VolUtil.parseDouble(qpigsArr[7])
						/ TEN;
				workInfo.setGridVoltageR(gridVoltageR);

				final double gridVoltageS = VolUtil.parseDouble(qpigsArr[8])
						/ TEN;
				workInfo.setGridVoltageS(gridVoltageS);

				final double gridVoltageT = VolUtil.parseDouble(qpigsArr[9])
						/ TEN;
				workInfo.setGridVoltageT(gridVoltageT);

				final double gridFrequency = VolUtil.parseDouble(qpigsArr[10])
						/ HUNDRED;
				workInfo.setGridFrequency(gridFrequency);

				final double gridCurrentR = VolUtil.parseDouble(qpigsArr[11])
						/ TEN;
				workInfo.setGridCurrentR(gridCurrentR);

				final double acOutputVoltageR = VolUtil
						.parseDouble(qpigsArr[14])
						/ TEN;
				workInfo.setAcOutputVoltageR(acOutputVoltageR);

				final double acOutputVoltageS = VolUtil
						.parseDouble(qpigsArr[15])
						/ TEN;
				workInfo.setAcOutputVoltageS(acOutputVoltageS);

				final double acOutputVoltageT = VolUtil
						.parseDouble(qpigsArr[16])
						/ TEN;
				workInfo.setAcOutputVoltageT(acOutputVoltageT);

				final double acOutputFrequency = VolUtil
						.parseDouble(qpigsArr[17])
						/ HUNDRED;
				workInfo.setAcOutputFrequency(acOutputFrequency);

				final double acOutputCurrentR = VolUtil
						.parseDouble(qpigsArr[18])
						/ TEN;
				workInfo.setAcOutputCurrentR(acOutputCurrentR);

				// A battery voltage under 30 counts as no battery: "0250" gives 25.0, which
				// becomes 0, while "0480" keeps 48.0.
				double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[4]) / TEN;
				if (pBatteryVoltage < 30) {
					pBatteryVoltage = 0;
				}
				workInfo.setPBatteryVoltage(pBatteryVoltage);

				// Capacity is forced to 0 whenever the voltage was zeroed above, so a reading
				// without a battery shows no charge.
				int batteryCapacity = VolUtil.parseInt(qpigsArr[5]);
				if (pBatteryVoltage == 0) {
					batteryCapacity = 0;
				}
				workInfo.setBatteryCapacity(batteryCapacity);

				double pvInputVoltage1 = VolUtil.parseDouble(qpigsArr[0]) / TEN;
				workInfo.setPvInputVoltage1(pvInputVoltage1);

				double pvInputVoltage2 = VolUtil.parseDouble(qpigsArr[1]) / TEN;
				workInfo.setPvInputVoltage2(pvInputVoltage2);

				double innerTemperature = VolUtil.parseDouble(qpigsArr[21]);
				double maxTemperature = VolUtil.parseDouble(qpigsArr[22]);
				int ExternalBatteryTemperature = VolUtil.parseInt(qpigsArr[23]);
				workInfo.setInnerTemperature(innerTemperature);
				workInfo.setMaxTemperature(maxTemperature);
				workInfo.setExternalBatteryTemperature(ExternalBatteryTemperature);

				// Field 6 is a signed current whose first character is the sign. "+0150" gives
				// 15.0, and any other first character, such as in "-0150", gives -15.0.
				String chargingCurrentStr = qpigsArr[6];
				double chargingCurrent = 0;

				if (chargingCurrentStr.length() == 0) {
					chargingCurrent = 0;
				} else if (chargingCurrentStr.charAt(0) == '+') {
					chargingCurrent = VolUtil.parseDouble(chargingCurrentStr
							.substring(1)) / TEN;
				} else {
					chargingCurrent = VolUtil.parseDouble(chargingCurrentStr
							.substring(1))
							/ TEN
							* -1;
					// A field such as "-0000" yields -0.0. The test is true because -0.0 == 0, and
					// the assignment stores +0.0, so the value does not read as negative zero.
					if (chargingCurrent == -0) {
						chargingCurrent = 0;
					}
				}

				workInfo.setChargingCurrent(chargingCurrent);
				System.out.println("pollQuery-------end");

				/*
				 * Re-read the settings when the device reports that they changed
				 */
				try {
					// Field 24 set to "1" means the device settings changed, so the three setting
					// queries run again inside this poll and send many more commands. A missing
					// field 24 or a failure in those queries is logged here and does not fail the
					// poll.
					final String settingChangeBit = qpigsArr[24];
					if (settingChangeBit.equals("1")) {
						this.queryConfigData();
						this.queryCapability();
						this.queryMachineInfo();
					}
				} catch (Exception e) {
					e.printStackTrace();
					LOGGER.error(e.getMessage());
				}

			}

			// GS2 field 0 is the third PV input voltage in tenths. The model check further down
			// sends GS2 again.
			final String qpigs2Str = handler
					.excuteCommand("GS2", true);

			if (("".equals(qpigs2Str)) || (qpigs2Str.equals("(NAK"))) {
				// do nothing
			} else {
				final String[] qgs2arr = qpigs2Str.split(",");

				final double PvInputVoltage3 = VolUtil.parseDouble(qgs2arr[0])
						/ TEN;
				workInfo.setPvInputVoltage3(PvInputVoltage3);
			}

			/*
			 * step 3, infor from PS comand
			 */
			final String qpsStr = handler.excuteCommand("PS", true);

			if (("".equals(qpsStr)) || (qpsStr.equals("(NAK"))) {
				// do nothing
			} else {
				final String[] qpsArr = qpsStr.split(",");
				final int pvInputPower1 = VolUtil.parseInt(qpsArr[0]);
				workInfo.setPvInputPower1(pvInputPower1);

				final int pvInputPower2 = VolUtil.parseInt(qpsArr[1]);
				workInfo.setPvInputPower2(pvInputPower2);

				final int outputLoadPercent = VolUtil.parseInt(qpsArr[15]);
				workInfo.setOutputLoadPercent(outputLoadPercent);

				if (qpsArr[16].equals("1")) {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}

				workInfo.setPv1WorkStatus(qpsArr[17]);
				workInfo.setPv2WorkStatus(qpsArr[18]);

				// PV counts as lost only when both PV status fields are "0".
				if (workInfo.getPv1WorkStatus().equals("0")
						&& workInfo.getPv2WorkStatus().equals("0")) {
					workInfo.setPvLoss(true);
				} else {
					workInfo.setPvLoss(false);
				}

				// Battery status 0, 1 and 2 become "00", "01" and "10". Any other value stores "",
				// which matches none of the work-mode tests below.
				String batteryStatus = "";
				if (qpsArr[19].equals("0")) {
					batteryStatus = "00";
				} else if (qpsArr[19].equals("1")) {
					batteryStatus = "01";
				} else if (qpsArr[19].equals("2")) {
					batteryStatus = "10";
				}

				workInfo.setBatteryStatus(batteryStatus);

				workInfo.setInvDirection(qpsArr[20]);

				// Line direction uses the same 0/1/2 mapping. Any other value leaves the previous
				// direction in place.
				final String lineDirection = qpsArr[21];
				if (lineDirection.equals("0")) {
					workInfo.setLineDirection("00");
				} else if (lineDirection.equals("1")) {
					workInfo.setLineDirection("01");
				} else if (lineDirection.equals("2")) {
					workInfo.setLineDirection("10");
				}

				workInfo.setAcOutputActivePowerR(VolUtil.parseInt(qpsArr[7]));
				workInfo.setAcOutputActivePowerS(VolUtil.parseInt(qpsArr[8]));
				workInfo.setAcOutputActivePowerT(VolUtil.parseInt(qpsArr[9]));

				workInfo.setWholeGridOutputPower(VolUtil.parseInt(qpsArr[10]));

				workInfo.setAcOutputApperentPowerR(VolUtil.parseInt(qpsArr[11]));

				workInfo.setAcOutputApperentPowerS(VolUtil.parseInt(qpsArr[12]));

				workInfo.setAcOutputApperentPowerT(VolUtil.parseInt(qpsArr[13]));

				workInfo.setWholeGridOutputApperentPower(VolUtil
						.parseInt(qpsArr[14]));
			}

			final String qps2Str = handler.excuteCommand("PS2", true);

			if (("".equals(qps2Str)) || (qps2Str.equals("(NAK"))) {
				// do nothing
			} else {
				final String[] qps2arr = qps2Str.split(",");

				// PS2 field 15 is read with parseInt, so the reply must have at least 16 fields.
				final int pvInputPower3 = VolUtil.parseInt(qps2arr[0]);
				workInfo.setPvInputPower3(pvInputPower3);

				// Field 15 sets or clears the second line load flag.
				if (VolUtil.parseInt(qps2arr[15]) == 1) {
					workInfo.setHasLoadL2(true);
				} else {
					workInfo.setHasLoadL2(false);
				}
			}

			/*
			 * step 4, infor from MOD command
			 */
			final String qmodStrs = handler.excuteCommand("MOD", true);
			// The work mode depends on flags set earlier: hasLoad, pvLoss, battery status and the
			// inverter and line directions from PS in this poll, and lineLoss from the last
			// pollQueryStatus. PS must therefore run before MOD.
			if (("".equals(qmodStrs)) || (qmodStrs.equals("(NAK"))) {
				// do nothing
			} else {
				// Stays "Standby" if the MOD code matches no branch.
				String workMode = "Standby";

				// Cleared on every usable MOD reply. Only code "04" under a model type other than
				// "00" sets it again.
				workInfo.setFault(false);

				// Model type comes from PIRI field 8, which queryConfigData and queryMachineInfo
				// store on the protocol. If it is null, equals throws and pollQuery returns false.
				String modeType = getProtocol().getModelType();

				// Model type "00" maps the seven codes straight to labels without looking at the
				// other flags.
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

					// The remaining model types build richer labels from the flags read earlier in
					// this poll.
					final boolean hasLoad = workInfo.isHasLoad();
					final boolean isLineLoss = workInfo.isLineLoss();
					final boolean isPvLoss = workInfo.isPvLoss();

					if (qmodStrs.equals("00")) {
						workMode = "Power On";
					} else if (qmodStrs.equals("01")) {
						workMode = "Standby without charging";
					} else if (qmodStrs.equals("02")) {
						workMode = "Bypass without charging";
					} else if (qmodStrs.equals("03")) {
						workMode = "Inverter";
					} else if (qmodStrs.equals("04")) {
						// Code "04" marks a fault, but the label still shows standby or bypass.
						// Example: line present, load on, PV present and battery "01" give "Bypass
						// with PV charging". Line loss or no load gives a standby label instead.
						workInfo.setFault(true);
						if (isLineLoss || !hasLoad) {
							// no line or no load: standby, charging from pv if
							// pv is present and the battery is charging
							if (!isPvLoss
									&& workInfo.getBatteryStatus().equals("01")) {
								workMode = "Standby with PV charging";
							} else {
								workMode = "Standby without charging";
							}

						} else {

							if (!isPvLoss
									&& workInfo.getBatteryStatus().equals("01")) {
								workMode = "Bypass with PV charging";
							} else {
								workMode = "Bypass without charging";
							}

						}

					} else if (qmodStrs.equals("05")) {

						// Code "05" walks a decision table in order, and the first match wins.
						// Example: inverter "1", load on, battery "01", line "01" and PV lost give
						// "Bypass with AC charging".
						final String inv = workInfo.getInvDirection();
						final boolean load = workInfo.isHasLoad();
						final String bat = workInfo.getBatteryStatus();
						final String grid = workInfo.getLineDirection();

						if (inv.equals("0") && load && bat.equals("01")
								&& grid.equals("01") && !isPvLoss) {
							workMode = "Bypass with PV charging";
						} else if (inv.equals("1") && load && bat.equals("01")
								&& grid.equals("01") && isPvLoss) {
							workMode = "Bypass with AC charging";
						} else if (inv.equals("0") && !load && bat.equals("01")
								&& !isPvLoss) {
							workMode = "Standby with PV charging";
						} else if (inv.equals("1") && !load && bat.equals("01")
								&& grid.equals("01") && isPvLoss) {
							workMode = "Standby with AC charging";
						} else if (inv.equals("0") && load
								&& !bat.equals("01") && grid.equals("01") && isPvLoss) {
							workMode = "Bypass without charging";
						} else if (inv.equals("0") && !load
								&& bat.equals("00")) {
							workMode = "Standby without charging";
						} else {
							// grid-tie or off-grid, depending on model type and pv feed-in setting
							int check_pvfeedgrid = 1;
							// Field 3 of HECS is the PV feed-in setting, and it defaults to 1 if
							// HECS gives nothing. Model type "01" or a 0 in this field gives the
							// off-grid label, and anything else gives grid-tie.
							String retString = handler.excuteCommand("HECS", true);
							if (!"".equals(retString) && !retString.equals("(NAK")) {
								
									final String[] retAtt = retString.split(",");
									check_pvfeedgrid = VolUtil.parseInt( retAtt[3]);
							}
							if (_protocol.getModelType().equals("01") || check_pvfeedgrid == 0) {
								workMode = "Off-Grid with backup";
							} else {
								workMode = "Grid-tie with backup";
							}

						}
					} else if (qmodStrs.equals("06")) {
						// Code "06" shows bypass only when the line is present, the battery status
						// is "01" and a load is connected. Otherwise it shows standby with PV
						// charging.
						if (!isLineLoss
								&& workInfo.getBatteryStatus().equals("01")
								&& hasLoad) {
							workMode = "Bypass with PV charging";
						} else {
							workMode = "Standby with PV charging";
						}

					}
				}
				workInfo.setWorkMode(workMode);
			}

			/*
			 * MD
			 */
			final String qmdStr = handler.excuteCommand("MD", true);
			// An empty or NAK reply, or one with fewer than two fields, gives a rating of 0.
			final String[] qmds = qmdStr.split(",");
			// The output rating in MD field 1, together with the protocol ID, decides through
			// JudgeUtil.isP1715K whether the generator block below runs.
			final int outputRateVA = qmds.length > 1 ? VolUtil.parseInt(qmds[1]) : 0;
			if (JudgeUtil.isP1715K(getProtocol().getProtocolID(), outputRateVA)) {
				final String gensStrs = handler.excuteCommand(
						"GENS", true);
				if (("".equals(gensStrs)) || (gensStrs.equals("(NAK"))) {
					// do nothing
				} else {
					final String[] gensArr = gensStrs.split(",");

					// Unlike the other frequency fields, the GENS frequency in field 4 is divided
					// by TEN, so "0500" gives 50.0.
					final double generatorInputFrequency = VolUtil.parseDouble(gensArr[4]) / TEN;
					final double generatorInputVoltageR = VolUtil.parseDouble(gensArr[5]) / TEN;
					final double generatorInputVoltageS = VolUtil.parseDouble(gensArr[6]) / TEN;
					final double generatorInputVoltageT = VolUtil.parseDouble(gensArr[7]) / TEN;
					final int generatorInputPower = VolUtil.parseInt(gensArr[8]);

					workInfo.setGenFrequency(generatorInputFrequency);
					workInfo.setGenVoltageR(generatorInputVoltageR);
					workInfo.setGenVoltageS(generatorInputVoltageS);
					workInfo.setGenVoltageT(generatorInputVoltageT);

					workInfo.setGenPower(generatorInputPower);

				}
			}

			// For this model GS2 and PS2 are sent a second time, and their generator and
			// second-output fields are read. The GS2 frequency in field 5 is in hundredths and
			// passes through VolUtil.round with 1.
			if (JudgeUtil.isWpLv6K(getProtocol().getModelNum())) {
				final String gs2Str = handler.excuteCommand("GS2", true);
				if (JudgeUtil.isNotEmpty(gs2Str)) {
					final String[] gensArr = gs2Str.split(",");
					double genVoltageR = VolUtil.parseDouble(gensArr[2]) / TEN;
					double genVoltageS = VolUtil.parseDouble(gensArr[3]) / TEN;

					double genFrequency = VolUtil.parseDouble(gensArr[5]) / HUNDRED;
					genFrequency = VolUtil.round(genFrequency, 1);
					double acOutput2VoltageR = VolUtil.parseDouble(gensArr[6]) / TEN;
					double acOutput2VoltageS = VolUtil.parseDouble(gensArr[7]) / TEN;

					workInfo.setGenVoltageR(genVoltageR);
					workInfo.setGenVoltageS(genVoltageS);
					workInfo.setGenFrequency(genFrequency);
					workInfo.setAcOutput2VoltageR(acOutput2VoltageR);
					workInfo.setAcOutput2VoltageS(acOutput2VoltageS);
				}

				final String ps2Str = handler.excuteCommand("PS2", true);
				if (JudgeUtil.isNotEmpty(ps2Str)) {
					final String[] ps2Arr = ps2Str.split(",");

					final int acOutput2ActivePowerR = VolUtil.parseInt(ps2Arr[5]);
					final int acOutput2ActivePowerS = VolUtil.parseInt(ps2Arr[6]);

					final int wholeGridOutput2Power = VolUtil.parseInt(ps2Arr[8]);

					final int acOutput2ApperentPowerR = VolUtil.parseInt(ps2Arr[9]);
					final int acOutput2ApperentPowerS = VolUtil
							.parseInt(ps2Arr[10]);

					final int wholeGridOutput2ApperentPower = VolUtil
							.parseInt(ps2Arr[12]);

					workInfo.setAcOutput2ActivePowerR(acOutput2ActivePowerR);
					workInfo.setAcOutput2ActivePowerS(acOutput2ActivePowerS);

					workInfo.setWholeGridOutput2Power(wholeGridOutput2Power);

					workInfo.setAcOutput2ApperentPowerR(acOutput2ApperentPowerR);
					workInfo.setAcOutput2ApperentPowerS(acOutput2ApperentPowerS);

					workInfo.setWholeGridOutput2ApperentPower(wholeGridOutput2ApperentPower);

					// Unlike the PS2 read above, this only ever sets the flag to true.
					if ((VolUtil.parseInt(ps2Arr[15]) == 1)) {
						workInfo.setHasLoadL2(true);
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
			LOGGER.error(e.getMessage());
			return false;
		}
		return true;
	}

	/*
	 * 查询挂机参数
	 */
	@Override
	public boolean queryCapability() {
		System.out.println("-------queryCapability");
		boolean result = true;
		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		
		
		final Capability capability = (Capability) getBeanBag().getBean("capability");
		final WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
		// Writes the shared static slot. Nothing else in this method reads it.
		configData = (ConfigData) getBeanBag().getBean("configdata");
		
		
		try {

			// Sections run in the order FLAG, PIRI, HECS, GS2 inside one try. The first exception
			// skips every later section and returns false.
			final String qflagStr = handler.excuteCommand("FLAG", true);
			
			System.out.println("qflag ==" + qflagStr);

			if (JudgeUtil.isNotEmpty(qflagStr)) {
				final String[] flag = qflagStr.split(",");

				// Fields 0 to 7 are read unconditionally, so a FLAG reply with fewer than 8 fields
				// throws, and the PIRI, HECS and GS2 sections are not reached. Each flag is true
				// only for an exact "1".
				if (flag[0].equals("1")) {
					capability.setCapableA(true);
				} else {
					capability.setCapableA(false);
				}

				if (flag[1].equals("1")) {
					capability.setCapableB(true);
				} else {
					capability.setCapableB(false);
				}

				if (flag[2].equals("1")) {
					capability.setCapableC(true);
				} else {
					capability.setCapableC(false);
				}

				if (flag[3].equals("1")) {
					capability.setCapableD(true);
				} else {
					capability.setCapableD(false);
				}

				if (flag[4].equals("1")) {
					capability.setCapableE(true);
				} else {
					capability.setCapableE(false);
				}

				if (flag[5].equals("1")) {
					capability.setCapableF(true);
				} else {
					capability.setCapableF(false);
				}

				if (flag[6].equals("1")) {
					capability.setCapableG(true);
				} else {
					capability.setCapableG(false);
				}

				// SWF is sent only when FLAG answered. An empty SWF reply leaves capableSWF as it
				// was.
				final String qSWFStr = handler.excuteCommand(
						"SWF", true);
				if (notEmpty(qSWFStr)) {
					if (qSWFStr.equals("1")) {
						capability.setCapableSWF(true);
					} else {
						capability.setCapableSWF(false);
					}
				}

				if (flag[7].equals("1")) {
					capability.setCapableH(true);
				} else {
					capability.setCapableH(false);
				}
				// Fields from index 8 on are optional. A field the reply does not have leaves that
				// capability's previous value, and indexes 16 and 17 are never read.
				if (flag.length > 8) {
					if (flag[8].equals("1")) {
						capability.setCapableI(true);
					} else {
						capability.setCapableI(false);
					}
				}
				// A field at index 9 turns includeJKMN on. Nothing in this method turns it off
				// again.
				if (flag.length > 9) {
					capability.setIncludeJKMN(true);
					if (flag[9].equals("1")) {
						capability.setCapableJ(true);
					} else {
						capability.setCapableJ(false);
					}
				}

				if (flag.length > 10) {
					if (flag[10].equals("1")) {
						capability.setCapableK(true);
					} else {
						capability.setCapableK(false);
					}
				}

				if (flag.length > 11) {
					if (flag[11].equals("1")) {
						capability.setCapableM(true);
					} else {
						capability.setCapableM(false);
					}
				}

				if (flag.length > 12) {
					if (flag[12].equals("1")) {
						capability.setCapableN(true);
					} else {
						capability.setCapableN(false);
					}
				}

				if (flag.length > 13) {
					if (flag[13].equals("1")) {
						capability.setCapableO(true);
					} else {
						capability.setCapableO(false);
					}
				}

				if (flag.length > 14) {
					if (flag[14].equals("1")) {
						capability.setPVP(true);
					} else {
						capability.setPVP(false);
					}
				}

				if (flag.length > 15) {
					if (flag[15].equals("1")) {
						capability.setCapableP(true);
					} else {
						capability.setCapableP(false);
					}
				}

				if (flag.length > 18) {
					if (flag[18].equals("1")) {
						capability.setCapableS(true);
					} else {
						capability.setCapableS(false);
					}
				}

				if (flag.length > 19) {
					if (flag[19].equals("1")) {
						capability.setCapableT(true);
					} else {
						capability.setCapableT(false);
					}
				}

				if (flag.length > 20) {
					if (flag[20].equals("1")) {
						capability.setCapableU(true);
					} else {
						capability.setCapableU(false);
					}
				}

				if (flag.length > 21) {
					if (flag[21].equals("1")) {
						capability.setCapableV(true);
					} else {
						capability.setCapableV(false);
					}
				}

				if (flag.length > 22) {
					if (flag[22].equals("1")) {
						capability.setCapableW(true);
					} else {
						capability.setCapableW(false);
					}
				}

				if (flag.length > 23) {
					if (flag[23].equals("1")) {
						capability.setCapableX(true);
					} else {
						capability.setCapableX(false);
					}
				}

				if (flag.length > 24) {
					if (flag[24].equals("1")) {
						capability.setCapableY(true);
					} else {
						capability.setCapableY(false);
					}
				}

			}

			// /Query flag finish

			String qryPIRI = handler.excuteCommand("PIRI",
					true);

			// PIRI field 10 is the parallel-output flag and needs an 11-field reply. Field 15,
			// when present, is stored as raw text.
			if (notEmpty(qryPIRI)) {

				String[] piri = qryPIRI.split(",");

				if (piri[10].equals("1")) {
					capability.setParallelOutput(true);
				} else {
					capability.setParallelOutput(false);
				}

				if (piri.length > 15) {
					capability.setCapableSStr(piri[15]);
				}
			}

			/*
			 * 查询HECS
			 */
			String retString = handler.excuteCommand("HECS", true);
			// HECS field 8 is required, and fields 9 and 15 are read only when the reply reaches
			// them.
			if (!"".equals(retString) && !retString.equals("(NAK")) {
				final String[] retAtt = retString.split(",");
				
				if (retAtt[8].equals("1")) {
					capability.setCheck_reactivePowerAutoControl(true);
				} else {
					capability.setCheck_reactivePowerAutoControl(false);
				}

				if (retAtt.length > 9) {
					if (retAtt[9].equals("1")) {
						capability.setHecs(true);
					} else {
						capability.setHecs(false);
					}
				}
				if (retAtt.length > 15) {
					if (retAtt[15].equals("1")) {
						capability.setEDO(true);
					} else {
						capability.setEDO(false);
					}
				}
			}
			/*
			 * 查询GS2
			 */
			final String gs2 = handler.excuteCommand("GS2", true);
			if (!"".equals(gs2) && !gs2.equals("(NAK")) {
				final String[] gs2arr = gs2.split(",");
				// Only for the model family matched by this JudgeUtil check. GS2 fields 9 and 12
				// must equal the four-character "0001" to count as enabled.
				if (JudgeUtil.isInfiniSolarWP()) {
					if (gs2arr[9].equals("0001")) {
						capability.setParallelEnabling(true);
					} else {
						capability.setParallelEnabling(false);
					}

					if (gs2arr[12].equals("0001")) {
						capability.setGridConnectionEnable(true);
					} else {
						capability.setGridConnectionEnable(false);
					}
				}
			}
		} catch (final Exception e) {
			result = false;
			e.printStackTrace();
			LOGGER.info("queryCapability  error");
			LOGGER.error(e.getMessage());
		}

		return result;
	}

	@Override
	public boolean queryConfigData() {
		System.out.println("queryConfigData------");
		boolean result = true;
		// One try wraps every section in the order the commands are sent. Only BATS, HECS-after-DM
		// and ACCT's extra fields have their own catch, so elsewhere the first short or unparsable
		// reply ends the method with false and skips later settings.
		try {
			//初始化
			final WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
			final ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
			final MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
			
			//获取 命令控制器
			final IComUSBHandler handler = (IComUSBHandler) getHandler();
			// Thrown so that the outer catch returns false, the same as any other failure here.
			if (handler == null) {
				throw new Exception("handler is null");
			}
			
			/**
			 * 9      Query device Mode MD
			 */
			String qmd = handler.excuteCommand("MD", true);
			//如果返回的不是有效数字，使用默认数据
			if (!"".equals(qmd) && !qmd.equals("(NAK")) {
				// MD field 1, the output rating, becomes the upper bound of the output power range
				// with a lower bound of 0. GPMP further down replaces that lower bound. Field 0
				// sets modelNum1, which the model checks later in this method depend on.
				String[] qmdAttr = qmd.split(",");
				String outputVAStr = qmdAttr[1];
				int outputRateVA = VolUtil.parseInt(outputVAStr);
				configData.setMinMaxOutputPower(0);
				configData.setMaxMaxOutputPower(outputRateVA);
				modelNum1 =  VolUtil.parseInt(qmdAttr[0]);
			}
			
			/**
			 * QPIGS
			 */
			String qpigsStr1 = handler.excuteCommand("GS", true);
			
			//如果返回的不是有效数字，使用默认数据
			if (!"".equals(qpigsStr1) && !qpigsStr1.equals("(NAK")) {
				String[] qpigsArr = qpigsStr1.split(",");
				// Only a 26-field GS reply on that model carries the external CT port, which is
				// stored as raw text.
				if (JudgeUtil.isWpLv6K(modelNum1) && configData != null && qpigsArr.length == 26) {//WP_LV_6K 增加参数
					String aa = qpigsArr[25];
					configData.setExternalCTPort(aa);
				}
			}
			
			/**
			 * QVFTR
			 */
			final String qvftrStr = handler.excuteCommand("MAR", true);
			
			//如果返回的不是有效数字，使用默认数据
			if (!"".equals(qvftrStr) && !qvftrStr.equals("(NAK")) {
				
				// MAR lists max/min pairs. Fields 0 to 3 are grid voltages in tenths and fields 4
				// to 7 frequencies in hundredths, so "2640" gives 264.0 and "5150" gives 51.5. The
				// same bounds are copied onto both the grid output ranges and the grid input
				// ranges.
				String[] queryQvftrStr = qvftrStr.split(",");
				final double maxGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[0]) / TEN;
				final double minGridOutputHighV = VolUtil.parseDouble(queryQvftrStr[1]) / TEN;
				final double maxGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[2]) / TEN;
				final double minGridOutputLowV = VolUtil.parseDouble(queryQvftrStr[3]) / TEN;

				configData.setMaxGridOutputHighV(maxGridOutputHighV);
				configData.setMinGridOutputHighV(minGridOutputHighV);
				configData.setMaxGridOutputLowV(maxGridOutputLowV);
				configData.setMinGridOutputLowV(minGridOutputLowV);

				configData.setMaxGridInputHighV(maxGridOutputHighV);
				configData.setMinGridInputHighV(minGridOutputHighV);
				configData.setMaxGridInputLowV(maxGridOutputLowV);
				configData.setMinGridInputLowV(minGridOutputLowV);

				final double maxGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[4]) / HUNDRED;
				final double minGridOutputHighF = VolUtil.parseDouble(queryQvftrStr[5]) / HUNDRED;
				final double maxGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[6]) / HUNDRED;
				final double minGridOutputLowF = VolUtil.parseDouble(queryQvftrStr[7]) / HUNDRED;

				configData.setMaxGridOutputHighF(maxGridOutputHighF);
				configData.setMinGridOutputHighF(minGridOutputHighF);
				configData.setMaxGridOutputLowF(maxGridOutputLowF);
				configData.setMinGridOutputLowF(minGridOutputLowF);

				configData.setMaxGridInputHighF(maxGridOutputHighF);
				configData.setMinGridInputHighF(minGridOutputHighF);
				configData.setMaxGridInputLowF(maxGridOutputLowF);
				configData.setMinGridInputLowF(minGridOutputLowF);

				final int maxWaittime = VolUtil.parseInt(queryQvftrStr[8]);
				final int minWaittime = VolUtil.parseInt(queryQvftrStr[9]);
				configData.setMinGridWaitTime(minWaittime);
				// On that model the wait-time maximum is fixed at 995, and the value from the
				// device is ignored.
				if (JudgeUtil.isWpLv6K(modelNum1)) {
					configData.setMaxGridWaitTime(995);
				} else {
					configData.setMaxGridWaitTime(maxWaittime);
				}

				// These bounds use Integer.parseInt and integer division, so "4505" gives 450, and
				// a non-numeric field throws NumberFormatException, which fails the whole method.
				final int maxPvInputHighV = Integer.parseInt(queryQvftrStr[10]) / 10;
				final int minPvInputHighV = Integer.parseInt(queryQvftrStr[11]) / 10;
				final int maxPvInputLowV = Integer.parseInt(queryQvftrStr[12]) / 10;
				final int minPvInputLowV = Integer.parseInt(queryQvftrStr[13]) / 10;

				final int maxMpptHighV = Integer.parseInt(queryQvftrStr[14]) / 10;
				final int minMpptHighV = Integer.parseInt(queryQvftrStr[15]) / 10;
				final int maxMpptLowV = Integer.parseInt(queryQvftrStr[16]) / 10;
				final int minMpptLowV = Integer.parseInt(queryQvftrStr[17]) / 10;

				final double maxMaxChargingV = VolUtil.parseDouble(queryQvftrStr[18]) / 10.0;
				final double minMaxChargingV = VolUtil.parseDouble(queryQvftrStr[19]) / 10.0;

				final double maxMaxChargingCurrent = Double.parseDouble(queryQvftrStr[20]) / 10.0;
				final double minMaxChargingCurrent = Double.parseDouble(queryQvftrStr[21]) / 10.0;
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
				// The charging-voltage range is reused for the floating voltage. The floating
				// minimum is replaced near the end of this method by the largest of the three
				// recover voltages.
				configData.setMaxFloatingVoltage(maxMaxChargingV);
				configData.setMinFloatingVoltage(minMaxChargingV);

				// Integer.valueOf parses these two bounds, so a non-numeric field throws here as
				// well.
				final int maxPowerFeedGrid = Integer.valueOf(queryQvftrStr[22]);
				final int minPowerFeedGrid = Integer.valueOf(queryQvftrStr[23]);
				configData.setMinPowerFeedGrid(minPowerFeedGrid);
				configData.setMaxPowerFeedGrid(maxPowerFeedGrid);
			}
			
			
			/**
			 * qbyv
			 */
			final String qbyv = handler.excuteCommand("GOV", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qbyv) && !qbyv.equals("(NAK")) {
				// GOV fields 0 and 1 are the grid input high and low voltages, and fields 2 and 3
				// are the recover points. GOV is sent again later for the output limits and inside
				// the UL block.
				final String[] qbyvArr = qbyv.split(",");

				final double gridInputHighV = VolUtil.parseDouble(qbyvArr[0])
						/ TEN;
				final double gridInputLowV = VolUtil.parseDouble(qbyvArr[1])
						/ TEN;

				configData.setGridInputHighV(gridInputHighV);
				configData.setGridInputLowV(gridInputLowV);

				final double overVolRePoint = VolUtil.parseDouble(qbyvArr[2])
						/ TEN;
				final double underVolRePoint = VolUtil.parseDouble(qbyvArr[3])
						/ TEN;

				configData.setOverVolRePoint(overVolRePoint);
				configData.setUnderVolRePoint(underVolRePoint);

			}

			/**
			 * qbyf
			 */
			final String qbyf = handler.excuteCommand("GOF", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qbyf) && !qbyf.equals("(NAK")) {
				// GOF holds the same four values for frequency, in hundredths.
				final String[] qbyfArr = qbyf.split(",");

				final double gridInputHighF = VolUtil.parseDouble(qbyfArr[0])
						/ HUNDRED;
				final double gridInputLowF = VolUtil.parseDouble(qbyfArr[1])
						/ HUNDRED;

				configData.setGridInputHighF(gridInputHighF);
				configData.setGridInputLowF(gridInputLowF);

				final double overFreRePoint = VolUtil.parseDouble(qbyfArr[2])
						/ HUNDRED;
				final double underFreRePoint = VolUtil.parseDouble(qbyfArr[3])
						/ HUNDRED;

				configData.setOverFreRePoint(overFreRePoint);
				configData.setUnderFreRePoint(underFreRePoint);
			}

			/*
			 * POS1 QCHGS BATS,3600,5760, 4604,5000,4400,5000,4300,5000, 4004,5000,4000,5000,0 这里注意：
			 * 电池类型是第11个参数， 而不是第10个,右移了一位。
			 */
			final String qchgsStr = handler.excuteCommand("BATS", true);
			System.out.println("qchgsStr === " + qchgsStr);

			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qchgsStr) && !qchgsStr.equals("(NAK")) {
				// BATS has its own catch, so a malformed reply is logged and the FPRA, GOV and
				// later sections still run.
				try {
					final String[] qchgsArr = qchgsStr.split(",");
					
					final double maxChargingCurrent = VolUtil.parseDouble(qchgsArr[0])
							/ TEN;
					final double maxChargingVoltage = VolUtil.parseDouble(qchgsArr[1])
							/ TEN;
					final double floatVoltage = VolUtil.parseDouble(qchgsArr[2])
							/ TEN;
					configData.setFloatingVoltage(floatVoltage);
					configData.setMaxChargingCurrent(maxChargingCurrent);
					configData.setMaxChargingVoltage(maxChargingVoltage);
					// Lithium float current, remaining time and recover voltage take their values
					// from the device, but their ranges are fixed constants here.
					configData.setLiFloatChargingCurrent(VolUtil.parseDouble(qchgsArr[3]) / TEN);// liflow
					configData.setMaxLiFloatChargingCurrent(50);
					configData.setMinLiFloatChargingCurrent(0);

					configData.setLiRemainingTime(VolUtil
							.parseInt(qchgsArr[4]));
					configData.setMaxLiRemainingTime(999);
					configData.setMinLiRemainingTime(0);

					configData.setLiRecoverVoltage(VolUtil.parseDouble(qchgsArr[5]) / TEN);
					configData.setLimaxrecoverVoltage(60);
					configData.setLiminRecoverVoltage(40);

					final double cutoffVoltageGridLoss = VolUtil
							.parseDouble(qchgsArr[6]) / TEN;
					final double recoverVoltageGridLoss = VolUtil
							.parseDouble(qchgsArr[7]) / TEN;
					final double cutoffVoltage = VolUtil
							.parseDouble(qchgsArr[8]) / TEN;
					final double recoverVoltage = VolUtil
							.parseDouble(qchgsArr[9]) / TEN;

					// The ranges chain onto each other: cutoff runs from 40 up to the recover
					// value, and recover runs from cutoff up to the floating voltage. With cutoff
					// 44.0, recover 52.0 and float 54.0, the cutoff range is 40-52 and the recover
					// range 44-54.
					configData.setCutoffVoltageGridLoss(cutoffVoltageGridLoss);
					configData.setMinCutoffVoltageGridLoss(40);
					configData.setMaxCutoffVoltageGridLoss(recoverVoltageGridLoss);

					configData.setRecoverVoltageGridLoss(recoverVoltageGridLoss);
					configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
					configData.setMaxRecoverVoltageGridLoss(configData.getFloatingVoltage());

					// Same chain for the grid-present pair, with a fixed cutoff minimum of 42.
					configData.setCutoffVoltage(cutoffVoltage);
					configData.setMinCutoffVoltage(42);
					configData.setMaxCutoffVoltage(recoverVoltage);

					configData.setRecoverVoltage(recoverVoltage);
					configData.setMinRecoverVoltage(configData.getCutoffVoltage());
					configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
					// Widens the range when the device reports a recover voltage above the
					// floating voltage. Recover 55.0 with float 54.0 gives a maximum of 55.0, so
					// the current value is still inside its range.
					if (recoverVoltage > configData.getFloatingVoltage()) {
						configData.setMaxRecoverVoltage(recoverVoltage);
					}
					

					// Only 0 and 1 change the LiFe flag. Any other battery type code leaves it as
					// it was.
					int batteryType = VolUtil.parseInt(qchgsArr[10]);
					if (batteryType == 0) {
						configData.setLiFeBattery(false);
					} else if (batteryType == 1) {
						configData.setLiFeBattery(true);
					}

					// Fields 11 and 12 are skipped. Field 13 goes through Integer.parseInt, so a
					// non-numeric value ends the BATS section.
					configData.setCheck_gridChargingLowestBatVol(Integer.parseInt(qchgsArr[13]));
					configData.setGridChargingLowestBatVol(VolUtil.parseDouble(qchgsArr[14]) / 10);

					// A raw "15" gives 1.5. Going from zero to positive on the first query, or
					// from positive back to zero after that, sets needToRefresh once and flips the
					// two flags, so every change of state triggers exactly one refresh.
					final double batTptCompensate = VolUtil.parseDouble(qchgsArr[15]) / 10.0;

					// haveRefreshed 表示在程序启动之后是否已经设置过了needTOref，
					if (batTptCompensate > 0 && configData.isBatTptCompensateFirstQry()) {
						workInfo.setNeedToReresh(true);
						configData.setBatTptCompensateFirstQry(false);
						workInfo.setHaveRefreshed(true);
					} else if (batTptCompensate <= 0 && workInfo.isHaveRefreshed()) {
						workInfo.setNeedToReresh(true);
						configData.setBatTptCompensateFirstQry(true);
						workInfo.setHaveRefreshed(false);
					}
					//QCHGS上显示的值的倍率是一，但是界面上显示时，需要除以10
					configData.setBatTptCompensate(batTptCompensate);
					configData.setMinBatTptCompensate(0);
					configData.setMaxBatTptCompensate(10);

					configData.setMaxAcChargingCurrent(VolUtil.parseDouble(qchgsArr[16]) / TEN);

					configData.setBatDischargeMaxCurrentInHybridMode(VolUtil.parseInt(qchgsArr[17]));
					// The rating comes from machineinfo, which queryMachineInfo fills from MD. Up
					// to 10000 VA allows 10-300, and above that 10-500.
					if (machineInfo.getOutputRateVA() <= 10000) {
						configData.setMinBatDischargeMaxCurrentInHybridMode(10);
						configData.setMaxBatDischargeMaxCurrentInHybridMode(300);
					} else {
						// 12k以上机器，hybrid放电电流设置
						configData.setMinBatDischargeMaxCurrentInHybridMode(10);
						configData.setMaxBatDischargeMaxCurrentInHybridMode(500);
					}
					try {
						// From 21 fields on, fields 18 to 21 are read twice under two meanings:
						// first as EPS flag and cutoff/reconnect voltages, then as percentages.
						// With exactly 21 fields the read of index 21 throws and the inner catch
						// logs it, keeping what was set before it.
						if (qchgsArr.length >= 21) {
							configData.setEnabledEPS( qchgsArr[18].equals("1") ? true: false);
							final double batCutOffMainOutputVol = VolUtil
									.parseDouble(qchgsArr[19]) / 10.0;
							configData.setBatCutOffMainOutputVol(batCutOffMainOutputVol);
							configData.setMinBatCutOffMainOutputVol(40);
							configData.setMaxBatCutOffMainOutputVol(60);

							final double batReConnectedMainOutputVol = VolUtil
									.parseDouble(qchgsArr[20]) / 10.0;
							configData.setBatReConnectedMainOutputVol(batReConnectedMainOutputVol);
							configData.setMinBatReConnectedMainOutputVol(40);
							configData.setMaxBatReConnectedMainOutputVol(60);

							configData.setCutoffPercentage(VolUtil.parseInt(qchgsArr[20]));
							configData.setRecoverPercentage(VolUtil.parseInt(qchgsArr[21]));
							configData.setCutoffPercentageGridLoss(VolUtil.parseInt(qchgsArr[18]));
							configData.setRecoverPercentageGridLoss(VolUtil.parseInt(qchgsArr[19]));

							// The JudgeUtil model checks are tried in order and the first match
							// sets the percentage ranges. The first two branches differ only in
							// the maximum recover percentage with grid loss, 100 against 80. A
							// model that matches none leaves the ranges unset.
							if (JudgeUtil.isInfiniSolar15K()) {// 15KW setting range
								System.out.println("15KW");
								configData.setMinCutoffPercentage(5);
								configData.setMaxCutoffPercentage(95);
								configData.setMinRecoverPercentage(10);
								configData.setMaxRecoverPercentage(100);
								configData.setMinCutoffPercentageGridLoss(0);
								configData.setMaxCutoffPercentageGridLoss(80);
								configData.setMinRecoverPercentageGridLoss(0);
								configData.setMaxRecoverPercentageGridLoss(100);
							} else if (JudgeUtil.isInfiniSolar()) {
								configData.setMinCutoffPercentage(5);
								configData.setMaxCutoffPercentage(95);
								configData.setMinRecoverPercentage(10);
								configData.setMaxRecoverPercentage(100);
								configData.setMinCutoffPercentageGridLoss(0);
								configData.setMaxCutoffPercentageGridLoss(80);
								configData.setMinRecoverPercentageGridLoss(0);
								configData.setMaxRecoverPercentageGridLoss(80);
							} else if (JudgeUtil.isWpLv6K()) {
								configData.setMinCutoffPercentage(5);
								configData.setMaxCutoffPercentage(95);
								configData.setMinRecoverPercentage(10);
								configData.setMaxRecoverPercentage(100);
								configData.setMinCutoffPercentageGridLoss(0);
								configData.setMaxCutoffPercentageGridLoss(80);
								configData.setMinRecoverPercentageGridLoss(0);
								configData.setMaxRecoverPercentageGridLoss(80);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						LOGGER.error(e.getMessage());
					}

				} catch (Exception e) {
					e.printStackTrace();
					LOGGER.error(e.getMessage());
				}
			}


			System.out.println("this.getProtocol().getMCUVersion()=="+this.getProtocol().getMCUVersion());
			// The MCU version string is compared lexicographically with a fixed 12-digit string,
			// which gives numeric order only when both are digit strings of the same length. The
			// reactive power range is symmetric around zero and chosen by rating: 4000 VA gives
			// ±2000, 5000 gives ±2500, 10000 or 15000 gives ±7500, 7680 gives ±7680 and 6000 gives
			// ±3000. Any other rating stores nothing.
			if (this.getProtocol().getMCUVersion().compareTo("170711123000") >= 0 || JudgeUtil.isWpLv6K(modelNum1)) {
				System.out.println("-----------------------");
				System.out.println("machineInfo.getOutputRateVA()=="+machineInfo.getOutputRateVA());
				final String fpra = handler.excuteCommand("FPRA", true);
				if (!"".equals(fpra) && !fpra.equals("(NAK")) {

					double feefInReactivePower = 0;
					if (machineInfo.getOutputRateVA() == 4000) {
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-2000);
						configData.setMaxFeefInReactivePower(2000);
					} else if (machineInfo.getOutputRateVA() == 5000) {
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-2500);
						configData.setMaxFeefInReactivePower(2500);
					} else if (machineInfo.getOutputRateVA() == 10000 || machineInfo.getOutputRateVA() == 15000) {
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-7500);
						configData.setMaxFeefInReactivePower(7500);

					} else if (machineInfo.getOutputRateVA() == 7680 ) {
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-7680);
						configData.setMaxFeefInReactivePower(7680);

					}else if (machineInfo.getOutputRateVA() == 6000 ) {
						feefInReactivePower = VolUtil.parseDouble(fpra);
						configData.setFeefInReactivePower(feefInReactivePower);
						configData.setMinFeefInReactivePower(-3000);
						configData.setMaxFeefInReactivePower(3000);

					}


				}
			}

			/**
			 * QGOV
			 */
			final String qgov = handler.excuteCommand("GOV", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qgov) && !qgov.equals("(NAK")) {
				// GOV is read again here, and fields 0 and 1 are stored this time as the grid
				// output high and low voltages.
				final String[] qgovStr = qgov.split(",");

				final double gridOutputHighV = VolUtil.parseDouble(qgovStr[0])
						/ TEN;
				final double gridOutputLowV = VolUtil.parseDouble(qgovStr[1])
						/ TEN;
				configData.setGridOutputHighV(gridOutputHighV);
				configData.setGridOutputLowV(gridOutputLowV);
			}

			/**
			 * QGOF
			 */
			final String qgof = handler.excuteCommand("GOF", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qgof) && !qgof.equals("(NAK")) {
				final String[] qgofStr = qgof.split(",");

				final double gridOutputHighF = VolUtil.parseDouble(qgofStr[0])
						/ HUNDRED;
				final double gridOutputLowF = VolUtil.parseDouble(qgofStr[1])
						/ HUNDRED;
				configData.setGridOutputHighF(gridOutputHighF);
				configData.setGridOutputLowF(gridOutputLowF);
			}

			/**
			 * Grid Waiting Time
			 */
			final String qftStr = handler.excuteCommand("FT", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qftStr) && !qftStr.equals("(NAK")) {
				// FT is a bare number with no fields. Stored as the grid wait time.
				final int waitingTime = VolUtil.parseInt(qftStr);
				configData.setGridWaitTime(waitingTime);
			}
			// Only for the 7680 model: the six PQD points get fixed ranges of 0-20000, and the P/U
			// limits get ±7680.
			if (JudgeUtil.isWpLv7680(modelNum1)) {
				String qpqd = handler.excuteCommand("PQD", true);
				LOGGER.info("qpqdArr====="+qpqd);
				if (notEmpty(qpqd)) {
					String[] qpqdArr = qpqd.split(",");

					configData.setRatedPowerP1( VolUtil.parseInt(qpqdArr[0]));
					configData.setRatedPowerP2( VolUtil.parseInt(qpqdArr[1]));
					configData.setRatedPowerP3( VolUtil.parseInt(qpqdArr[2]));

					configData.setRatedPowerQ1( VolUtil.parseInt(qpqdArr[3]));
					configData.setRatedPowerQ2( VolUtil.parseInt(qpqdArr[4]));
					configData.setRatedPowerQ3( VolUtil.parseInt(qpqdArr[5]));

					configData.setMinRatedPowerP1(0);
					configData.setMinRatedPowerP2(0);
					configData.setMinRatedPowerP3(0);
					configData.setMinRatedPowerQ1(0);
					configData.setMinRatedPowerQ2(0);
					configData.setMinRatedPowerQ3(0);
					configData.setMinRatedPowerP(-7680);
					configData.setMinRatedPowerU1(-7680);
					configData.setMinRatedPowerU2(-7680);

					configData.setMaxRatedPowerP1(20000);
					configData.setMaxRatedPowerP2(20000);
					configData.setMaxRatedPowerP3(20000);
					configData.setMaxRatedPowerQ1(20000);
					configData.setMaxRatedPowerQ2(20000);
					configData.setMaxRatedPowerQ3(20000);
					configData.setMaxRatedPowerP(7680);
					configData.setMaxRatedPowerU1(7680);
					configData.setMaxRatedPowerU2(7680);

				}

			}

			// OPMP is also a single number, the current maximum output power.
			final String qopmpStr = handler.excuteCommand("OPMP", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qopmpStr) && !qopmpStr.equals("(NAK")) {
				final int maxOutputPower = VolUtil.parseInt(qopmpStr);
				configData.setMaxOutputPower(maxOutputPower);
			}

			/**
			 * Query SV
			 */
			final String qpvipv = handler.excuteCommand("SV", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qpvipv) && !qpvipv.equals("(NAK")) {
				// Uses integer division, so "4505" gives 450.
				final String[] qpvipvStr = qpvipv.split(",");

				final int upperLimitInputV = VolUtil.parseInt(qpvipvStr[0])
						/ TEN;
				final int lowestLimtInputV = VolUtil.parseInt(qpvipvStr[1])
						/ TEN;

				configData.setPvInputLowV(lowestLimtInputV);
				configData.setPvInputHighV(upperLimitInputV);
			}

			/**
			 * lcd sleeptime
			 */
			final String qlstStr = handler.excuteCommand("LST", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qlstStr) && !qlstStr.equals("(NAK")) {
				// Sleep time is stored as the raw reply text.
				configData.setLcdSleepTime(qlstStr);
			}

			/**
			 * Grid Average High Voltage
			 */
			final String qgltv = handler.excuteCommand("GLTHV", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qgltv) && !qgltv.equals("(NAK")) {
				// The allowed range is copied from the grid output high-voltage bounds that MAR
				// set earlier. If MAR failed, whatever those fields held before is used.
				final double gridInputAverageHighV = VolUtil.parseDouble(qgltv)/ TEN;
				configData.setGridAvgHighV(gridInputAverageHighV);
				configData.setMaxGridAvgHighV(configData.getMaxGridOutputHighV());
				configData.setMinGridAvgHighV(configData.getMinGridOutputHighV());
			}

			/**
			 * Query MPPTV
			 */
			final String qmpptv = handler.excuteCommand("MPPTV", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qmpptv) && !qmpptv.equals("(NAK")) {
				// Integer division as with SV: "1205" gives 120.
				final String[] qmpptvStr = qmpptv.split(",");

				final int highVoltage = VolUtil.parseInt(qmpptvStr[0]) / 10;
				final int lowVoltage = VolUtil.parseInt(qmpptvStr[1]) / 10;
				configData.setMpptHighV(highVoltage);
				configData.setMpptLowV(lowVoltage);
			}

			/**
			 * QPIRI
			 */
			final String queryQPIRI = handler.excuteCommand("PIRI", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(queryQPIRI) && !queryQPIRI.equals("(NAK")) {
				
				// PIRI field 1 is divided by TEN here. Field 8 sets the machine type label,
				// including "11" for Self-Use, and is stored on the protocol, where pollQuery
				// reads it to choose its work-mode table.
				final String[] queryQPIRIStr = queryQPIRI.split(",");

				final double gridRatingVoltage = VolUtil.parseDouble(queryQPIRIStr[0])/ TEN;
				final double gridRatingFrequency = VolUtil.parseDouble(queryQPIRIStr[1])/ TEN;
				final double gridRatingCurrent = VolUtil.parseDouble(queryQPIRIStr[2])/ TEN;
				configData.setNominalVoltage(gridRatingVoltage);
				configData.setNominalFreq(gridRatingFrequency);
				final int queryPVN = VolUtil.parseInt(queryQPIRIStr[7]);
				configData.setPvnNumber(queryPVN);
				machineInfo.setGridRatingCurrent(gridRatingCurrent);
				machineInfo.setGridRatingVoltage(gridRatingVoltage);
				machineInfo.setGridRatingFrequency(gridRatingFrequency);
				
				// 设置machine type
				final String machineTypeStr = queryQPIRIStr[8];
				if (machineTypeStr.equals("00")) {
					machineInfo.setMachineType("Grid-Tie");
				} else if (machineTypeStr.equals("01")) {
					machineInfo.setMachineType("Off-Grid");
				} else if (machineTypeStr.equals("10")) {
					machineInfo.setMachineType("Hybrid");
				} else if (machineTypeStr.equals("11")) {
					machineInfo.setMachineType("Self-Use");
				}
				this.getProtocol().setModelType(machineTypeStr);

			}

			/*
			 * Query GPMP := maxoutputpower
			 */
			final String qgpmp = handler.excuteCommand("GPMP", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qgpmp) && !qgpmp.equals("(NAK")) {
				// GPMP replaces the lower bound of 0 set from MD, so the output power range starts
				// at the device's current feed-in value.
				final int maxfeedgrid = VolUtil.parseInt(qgpmp);
				configData.setMinMaxOutputPower(maxfeedgrid);
				configData.setPowerFeedGrid(maxfeedgrid);
			}

			// Everything from here to the end of the ACLT read runs only when DM answers.
			final String qdmStr = handler.excuteCommand("DM", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qdmStr) && !qdmStr.equals("(NAK")) {
				final int modeid = VolUtil.parseInt(qdmStr);
				
				String retString = handler.excuteCommand("HECS", true);
				if (!"".equals(retString) && !retString.equals("(NAK")) {
					try {
						String[] retAtt = retString.split(",");
						//00/01硬件不同，软件转换。
						if (modeid == 151) {
							// Model 151 always gets plan "02". Model 150 swaps HECS field 0
							// between "00" and "01" (for example "00" gives "01") and leaves the
							// plan unchanged for any other value. Any other model uses field 0 as
							// it is.
							configData.setPlanID("02");
						} else if (modeid == 150) {
							if (retAtt[0].equals("00")) {
								configData.setPlanID("01");
							} else if (retAtt[0].equals("01")) {
								configData.setPlanID("00");
							}
						} else {
							configData.setPlanID(retAtt[0]);
						}
							
						// HECS fields 1 to 8 are stored as integer check flags. A missing field is
						// logged by this block's own catch, and the fields stored before it are
						// kept.
						configData.setCheck_charge(VolUtil.parseInt( retAtt[1]));
						configData.setCheck_acCharge(VolUtil.parseInt( retAtt[2]));
						configData.setCheck_pvFeedGrid( VolUtil.parseInt(retAtt[3]));
						configData.setCheck_batDisPvOn( VolUtil.parseInt(retAtt[4]));
						configData.setCheck_batDisPvLoss(VolUtil.parseInt( retAtt[5]));
						configData.setCheck_batFeedPvOn( VolUtil.parseInt(retAtt[6]));
						configData.setCheck_batFeedPvLoss( VolUtil.parseInt(retAtt[7]));
						configData.setCheck_reactivePowerAutoControl(VolUtil.parseInt(retAtt[8]));
						
						
					} catch (Exception e) {
						e.printStackTrace();
						LOGGER.error(e.getMessage());
					}

				}
				
				// The first two times are required. setAcctParams records the field count before
				// index 2 is read, so a two-field reply records 2 and the empty catch swallows the
				// index error.
				retString = handler.excuteCommand("ACCT", true);
				if (!"".equals(retString)
						&& !retString.equals("(NAK")) {

					// 返回示例
					// <06:00,08:00,14:00,15:00>

					final String[] attr = retString.split(",");
					configData.setAcChargeStartTime(attr[0]);
					configData.setAcChargeEndTime(attr[1]);
					try {
						configData.setAcctParams(attr.length);
						configData.setAcChargeStartTime2(attr[2]);
						configData.setAcChargeEndTime2(attr[3]);
					} catch (Exception e) {

					}
				}

				// ACLT needs at least two fields, because index 1 is read without a length check.
				retString = handler.excuteCommand("ACLT", true);
				if (!"".equals(retString)
						&& !retString.equals("(NAK")) {

					// 返回示例
					// <06:00,08:00>
					final String[] splitArray = retString.split(",");
					configData.setAcOutputStartTime(splitArray[0]);
					configData.setAcOutputEndTime(splitArray[1]);
				}
			}

			/**
			 * 浮充电压的值是以下几个的最大值
			 * 1、recover voltage
			 * 2、recover voltage with grid loss
			 * 3、recover voltage li
			 */
			configData.setMinFloatingVoltage(Math.max(Math.max(configData.getRecoverVoltage(),configData.getRecoverVoltageGridLoss()),configData.getLiRecoverVoltage()));

			System.out.println("configData.getRecoverVoltage() === "
					+ configData.getRecoverVoltage());
			System.out.println("configData.getRecoverVoltageGridLoss() === "
					+ configData.getRecoverVoltageGridLoss());
			System.out.println("configData.getLiRecoverVoltage() === "
					+ configData.getLiRecoverVoltage());


			// QFPADJ
			final String qfpadj = handler.excuteCommand("FPADJ", true);
			// QFPADJ=1,0030,1,0030,1,0030,1,0030
			// =====0/1/=====0/1/=====0/1/=====0/1/, 0—负补偿 1—正补偿 4组数据
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qfpadj) && !qfpadj.equals("(NAK")) {
				// FPADJ gives four sign/value pairs. A sign of "0" negates the value and "1" keeps
				// it, so "0,0030" gives -30. Any other sign leaves that value unchanged. Every
				// range is fixed at ±1000.
				final String[] qfpadjAttr = qfpadj.split(",");
				if (qfpadjAttr[0].equals("0")) {
					configData.setGridPowerDeviation(-VolUtil.parseInt(qfpadjAttr[1]));
				} else if (qfpadjAttr[0].equals("1")) {
					configData.setGridPowerDeviation(VolUtil.parseInt(qfpadjAttr[1]));
				}
				configData.setMaxGridPowerDeviation(1000);
				configData.setMinGridPowerDeviation(-1000);

				if (qfpadjAttr[2].equals("0")) {
					configData.setFeedingGridCalibrationPowerR(-VolUtil.parseInt( qfpadjAttr[3]));
				} else if (qfpadjAttr[2].equals("1")) {
					configData.setFeedingGridCalibrationPowerR(VolUtil.parseInt(qfpadjAttr[3]));
				}
				configData.setMinFeedingGridCalibrationPowerR(-1000);
				configData.setMaxFeedingGridCalibrationPowerR(1000);

				if (qfpadjAttr[4].equals("0")) {
					configData.setFeedingGridCalibrationPowerS(-VolUtil.parseInt( qfpadjAttr[5]));
				} else if (qfpadjAttr[4].equals("1")) {
					configData.setFeedingGridCalibrationPowerS(VolUtil.parseInt(qfpadjAttr[5]));
				}
				configData.setMinFeedingGridCalibrationPowerS(-1000);
				configData.setMaxFeedingGridCalibrationPowerS(1000);

				if (qfpadjAttr[6].equals("0")) {
					configData.setFeedingGridCalibrationPowerT(-VolUtil.parseInt(qfpadjAttr[7]));
				} else if (qfpadjAttr[6].equals("1")) {
					configData.setFeedingGridCalibrationPowerT(VolUtil.parseInt(qfpadjAttr[7]));
				}
				configData.setMinFeedingGridCalibrationPowerT(-1000);
				configData.setMaxFeedingGridCalibrationPowerT(1000);

			}

			/*
			 * QFPPF
			 */
			final String qfppf = handler.excuteCommand("FPPF", true);

			// QFPPF=060
			if (!"".equals(qfppf) && !qfppf.equals("(NAK")) {
				// A value above 100 is read as a negative factor after subtracting 100: "095"
				// gives 0.95, and "190" gives -0.9. The power-factor range is set only while the
				// FPRA reactive power is 0.0.
				int fppf = VolUtil.parseInt(qfppf);
				if (fppf > 100) {// 100 120 120 80 160 180 给出的不是连续的，但是我们软件里面的对应值是-0.8,-0.9,-1,0.8,0.9,1
					fppf = fppf - 100;
					configData.setFeedinPowerFactor(-fppf / 100.0);
				} else {
					configData.setFeedinPowerFactor(fppf / 100.0);
				}
				if (configData.getFeefInReactivePower() == 0.0) {
					configData.setMinFeedinPowerFactor(-0.99);
					configData.setMaxFeedinPowerFactor(1.0);
				}

			}

			/*
			 * query AAPF <?AAPF,010,090,090#
			 */
			final String aapf = handler.excuteCommand("AAPF", true);

			// Field 0 set to "1" enables the function. The start percentage has a fixed range of
			// 10-90.
			if (!"".equals(aapf) && !aapf.equals("(NAK")) {
				final String[] aapfAttr = aapf.split(",");
				configData.setEnabledAAPF(aapfAttr[0].equals("1"));

				final int startPowerPercentage = VolUtil.parseInt(aapfAttr[1]);
				configData.setStartPowerPercentage(startPowerPercentage);
				configData.setMinStartPowerPercentage(10);
				configData.setMaxStartPowerPercentage(90);

				double minmumPFValue = VolUtil.parseDouble(aapfAttr[2]);
				// Values 90 to 100 become 0.90 to 1.00 with a range of 0.9-1. Once divided, the
				// value is at most 1, so the next test cannot also match.
				if (minmumPFValue >= 90 && minmumPFValue <= 100) {
					minmumPFValue = minmumPFValue / 100.0;
					configData.setMinmumPFValue(minmumPFValue);
					configData.setMinMinmumPFValue(0.9);
					configData.setMaxMinmumPFValue(1);
				}
				// Values from 190 on are negative after subtracting 100, so 195 gives -0.95 with a
				// range of -0.99 to -0.9. Values from 101 to 189, or below 90, store nothing.
				if (minmumPFValue >= 190) {
					minmumPFValue = (minmumPFValue - 100)/100.0;

					configData.setMinmumPFValue(-minmumPFValue);
					configData.setMinMinmumPFValue(-0.99);
					configData.setMaxMinmumPFValue(-0.9);
				}

			}
			final String ple = handler.excuteCommand("PLE", true);

			if (!"".equals(ple) && !ple.equals("(NAK")) {
				// Only an exact "1" allows the phase loss.
				if (ple.equals("1")) {
					configData.setAllowSTPhaseLoss(true);
				} else {
					configData.setAllowSTPhaseLoss(false);
				}
			}
			
			final String btnum = handler.excuteCommand("BTNUM", true);
			if (!"".equals(btnum) && !btnum.equals("(NAK")) {
				// Only counts from 29 to 32 are stored. The range is fixed to 29-32 whenever BTNUM
				// answers at all.
				final int  batnum = VolUtil.parseInt(btnum);
				if (batnum >= 29 && batnum <= 32 ) {
					configData.setBatteryNumber(batnum);
				}
				configData.setMinBatteryNumber(29);
				configData.setMaxBatteryNumber(32);
			}
			
			// All eight commands are sent before any reply is parsed. Each reply is parsed below
			// only if notEmpty accepts it.
			final String mar1 = handler.excuteCommand("MAR1", true);
			final String mar2 = handler.excuteCommand("MAR2", true);
			final String vp = handler.excuteCommand("VP", true);
			final String fp = handler.excuteCommand("FP", true);
			final String fpsb = handler.excuteCommand("FPSB", true);
			final String ofd = handler.excuteCommand("OFD", true);
			final String vrr = handler.excuteCommand("VRR", true);
			final String ul = handler.excuteCommand("UL", true);
			
			String[] mar1Arr = null;
			String[] mar2Arr = null;
			String[] vpArr = null;
			String[] fpArr = null;
			String[] fpsbArr = null;
			String[] ofdArr = null;
			String[] vrrArr = null;
			String[] ulArr = null;
			// QMAR1=2700,2200,2600,1800,2600,1800,2400,2000,6000,6000,6000,6000,5000,5000,5000,5000,1000,0,1000,600,100,0,40,1
			if (notEmpty(mar1)) {
				// MAR1 lists max/min pairs: fields 0 to 7 are voltages in tenths, fields 8 to 11
				// second-order times and 12 to 15 first-order times (each ×20, so "50" gives
				// 1000), fields 16 and 17 are in hundredths, and fields 20 and 21 are delay times
				// ×20.
				mar1Arr = mar1.split(",");
				final double maxOverVolRePoint = VolUtil.parseDouble(mar1Arr[0])/ TEN;
				final double minOverVolRePoint = VolUtil.parseDouble(mar1Arr[1])/ TEN;
				final double maxUnderVolRePoint = VolUtil.parseDouble(mar1Arr[2])/ TEN;
				final double minUnderVolRePoint = VolUtil.parseDouble(mar1Arr[3])/ TEN;
				final double maxSoOverVolProPoint = VolUtil.parseDouble(mar1Arr[4])/ TEN;
				final double minSoOverVolProPoint = VolUtil.parseDouble(mar1Arr[5])/ TEN;
				final double maxSoUnderVolProPoint = VolUtil.parseDouble(mar1Arr[6])/ TEN;
				final double minSoUnderVolProPoint = VolUtil.parseDouble(mar1Arr[7])/ TEN;
				final int maxFoOverVolProTime = VolUtil.parseInt(mar1Arr[12]) * TWENTY;
				final int minFoOverVolProTime = VolUtil.parseInt(mar1Arr[13]) * TWENTY;
				final int maxFoUnderVolProTime = VolUtil.parseInt(mar1Arr[14]) * TWENTY;
				final int minFoUnderVolProTime = VolUtil.parseInt(mar1Arr[15]) * TWENTY;
				final int maxSoOverVolProTime = VolUtil.parseInt(mar1Arr[8]) * TWENTY;
				final int minSoOverVolProTime = VolUtil.parseInt(mar1Arr[9])* TWENTY;
				final int maxSoUnderVolProTime = VolUtil.parseInt(mar1Arr[10]) * TWENTY;
				final int minSoUnderVolProTime = VolUtil.parseInt(mar1Arr[11]) * TWENTY;
				final double maxDropRatedPowerPoint = VolUtil.parseDouble(mar1Arr[16])/ HUNDRED;
				final double minDropRatedPowerPoint = VolUtil.parseDouble(mar1Arr[17])/ HUNDRED;
				final int maxDropRatedPowerSlope = VolUtil.parseInt(mar1Arr[18]);
				final int minDropRatedPowerSlope = VolUtil.parseInt(mar1Arr[19]);
				final int maxTriggerDelayTime = VolUtil.parseInt(mar1Arr[20]) * TWENTY;
				final int minTriggerDelayTime = VolUtil.parseInt(mar1Arr[21]) * TWENTY;

				configData.setMaxOverVolRePoint(maxOverVolRePoint);
				configData.setMinOverVolRePoint(minOverVolRePoint);
				configData.setMaxUnderVolRePoint(maxUnderVolRePoint);
				configData.setMinUnderVolRePoint(minUnderVolRePoint);
				configData.setMaxSoOverVolProPoint(maxSoOverVolProPoint);
				configData.setMinSoOverVolProPoint(minSoOverVolProPoint);
				configData.setMaxSoUnderVolProPoint(maxSoUnderVolProPoint);
				configData.setMinSoUnderVolProPoint(minSoUnderVolProPoint);
				// The no-argument model check replaces the device's time bounds with constants.
				// The first-order minimums still come from the device.
				if (JudgeUtil.isWpLv6K()) {
					configData.setMaxFoOverVolProTime(100000);
					configData.setMaxFoUnderVolProTime(100000);
					configData.setMaxSoOverVolProTime(5000);
					configData.setMinSoOverVolProTime(TWENTY);
					configData.setMaxSoUnderVolProTime(100000);
					configData.setMinSoUnderVolProTime(TWENTY);
				} else {
					configData.setMaxFoOverVolProTime(maxFoOverVolProTime);
					configData.setMaxFoUnderVolProTime(maxFoUnderVolProTime);
					configData.setMaxSoOverVolProTime(maxSoOverVolProTime);
					configData.setMinSoOverVolProTime(minSoOverVolProTime);
					configData.setMaxSoUnderVolProTime(maxSoUnderVolProTime);
					configData.setMinSoUnderVolProTime(minSoUnderVolProTime);
				}
				configData.setMinFoOverVolProTime(minFoOverVolProTime);
				configData.setMinFoUnderVolProTime(minFoUnderVolProTime);
				// For that model the drop-point range is set instead inside the UL block, at
				// 60-66.
				if (!JudgeUtil.isWpLv6K(modelNum1)) {
					configData.setMaxDropRatedPowerPoint(maxDropRatedPowerPoint);
					configData.setMinDropRatedPowerPoint(minDropRatedPowerPoint);
				}

				configData.setMaxDropRatedPowerSlope(maxDropRatedPowerSlope);
				configData.setMinDropRatedPowerSlope(minDropRatedPowerSlope);
				configData.setMaxTriggerDelayTime(maxTriggerDelayTime);
				configData.setMinTriggerDelayTime(minTriggerDelayTime);

			}
			if (notEmpty(mar2)) {
				System.out.println("mar2==" + mar2);
				// 0/13/0/13/0/23/0/23/0/22/0/22/0/12/0/12/0/3000/0/3000/0/4200/0/4200/0/4000/0/4000/0/3100/0/3100<
				configData.setSecondOrder(true);
				// MAR2 uses the same layout as MAR1 for frequency. Fields 18 to 25 are the four
				// reduce-point bounds in tenths. Reaching this line has already turned the
				// second-order flag on.
				mar2Arr = mar2.split(",");
				final double maxOverFreRePoint = VolUtil.parseDouble(mar2Arr[0]) / HUNDRED;
				final double minOverFreRePoint = VolUtil.parseDouble(mar2Arr[1]) / HUNDRED;
				final double maxUnderFreRePoint = VolUtil.parseDouble(mar2Arr[2]) / HUNDRED;
				final double minUnderFreRePoint = VolUtil.parseDouble(mar2Arr[3]) / HUNDRED;
				final double maxSoOverFreProPoint = VolUtil.parseDouble(mar2Arr[4]) / HUNDRED;
				final double minSoOverFreProPoint = VolUtil.parseDouble(mar2Arr[5]) / HUNDRED;
				final double maxSoUnderFreProPoint = VolUtil.parseDouble(mar2Arr[6]) / HUNDRED;
				final double minSoUnderFreProPoint = VolUtil.parseDouble(mar2Arr[7]) / HUNDRED;
				final int maxFoOverFreProTime = VolUtil.parseInt(mar2Arr[12]) * TWENTY;
				final int minFoOverFreProTime = VolUtil.parseInt(mar2Arr[13]) * TWENTY;
				final int maxFoUnderFreProTime = VolUtil.parseInt(mar2Arr[14]) * TWENTY;
				final int minFoUnderFreProTime = VolUtil.parseInt(mar2Arr[15]) * TWENTY;
				final int maxSoOverFreProTime = VolUtil.parseInt(mar2Arr[8])* TWENTY;
				final int minSoOverFreProTime = VolUtil.parseInt(mar2Arr[9]) * TWENTY;
				final int maxSoUnderFreProTime = VolUtil.parseInt(mar2Arr[10]) * TWENTY;
				final int minSoUnderFreProTime = VolUtil.parseInt(mar2Arr[11]) * TWENTY;
				final int maxMaxReactivePowerResponse = VolUtil.parseInt(mar2Arr[16]);
				final int minMaxReactivePowerResponse = VolUtil.parseInt(mar2Arr[17]);

				final double maxReduceRatedPowerPoint1 = VolUtil.parseDouble(mar2Arr[18])/ TEN;
				final double minReduceRatedPowerPoint1 = VolUtil.parseDouble(mar2Arr[19])/ TEN;
				final double maxReduceRatedPowerPoint2 = VolUtil.parseDouble(mar2Arr[20])/ TEN;
				final double minReduceRatedPowerPoint2 = VolUtil.parseDouble(mar2Arr[21])/ TEN;
				final double maxReduceRatedPowerPoint3 = VolUtil.parseDouble(mar2Arr[22])/ TEN;
				final double minReduceRatedPowerPoint3 = VolUtil.parseDouble(mar2Arr[23])/ TEN;
				final double maxReduceRatedPowerPoint4 = VolUtil.parseDouble(mar2Arr[24])/ TEN;
				final double minReduceRatedPowerPoint4 = VolUtil.parseDouble(mar2Arr[25])/ TEN;

				if (JudgeUtil.isWpLv6K()) {
					configData.setMaxFoOverFreProTime(1000000);
					configData.setMinFoOverFreProTime(TWENTY);
					configData.setMaxFoUnderFreProTime(1000000);
					configData.setMinFoUnderFreProTime(TWENTY);
					configData.setMaxSoOverFreProTime(50000);
					configData.setMinSoOverFreProTime(TWENTY);
					configData.setMaxSoUnderFreProTime(50000);
					configData.setMinSoUnderFreProTime(TWENTY);

				} else {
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


				if (JudgeUtil.isWpLv6K()) {
					configData.setMaxMaxReactivePowerResponse(3000);
					configData.setMinMaxReactivePowerResponse(0);

				} else {
					configData.setMaxMaxReactivePowerResponse(maxMaxReactivePowerResponse);
					configData.setMinMaxReactivePowerResponse(minMaxReactivePowerResponse);
				}

				// Reduce-point ranges take one of three sources: the device for ordinary models,
				// constants (86-100 and 100-115) for the family matched by the model check, and
				// the UL block for the 6K model, which skips both here.
				if (!JudgeUtil.isInfiniSolarWP(this.getProtocol().getModelNum())) {

					if (!JudgeUtil.isWpLv6K(modelNum1)) {

						configData.setMaxReduceRatedPowerPoint1(maxReduceRatedPowerPoint1);
						configData.setMinReduceRatedPowerPoint1(minReduceRatedPowerPoint1);
						configData.setMaxReduceRatedPowerPoint2(maxReduceRatedPowerPoint2);
						configData.setMinReduceRatedPowerPoint2(minReduceRatedPowerPoint2);
						configData.setMaxReduceRatedPowerPoint3(maxReduceRatedPowerPoint3);
						configData.setMinReduceRatedPowerPoint3(minReduceRatedPowerPoint3);
						configData.setMaxReduceRatedPowerPoint4(maxReduceRatedPowerPoint4);
						configData.setMinReduceRatedPowerPoint4(minReduceRatedPowerPoint4);
					}

				} else {
					configData.setMaxReduceRatedPowerPoint1(100);
					configData.setMinReduceRatedPowerPoint1(86);
					configData.setMaxReduceRatedPowerPoint2(100);
					configData.setMinReduceRatedPowerPoint2(86);
					configData.setMaxReduceRatedPowerPoint3(115);
					configData.setMinReduceRatedPowerPoint3(100);
					configData.setMaxReduceRatedPowerPoint4(115);
					configData.setMinReduceRatedPowerPoint4(100);

				}
			}

			
			// VP fields 0 and 1 are voltage points in tenths, and fields 2 to 5 are times ×20.
			// Fields 2 and 3 are second-order and fields 4 and 5 first-order.
			if(notEmpty(vp)){
				vpArr = vp.split(",");
				final double soOverVolProPoint = VolUtil.parseDouble(vpArr[0]) / TEN;
				final double soUnderVolProPoint = VolUtil.parseDouble(vpArr[1]) / TEN;
				final int foOverVolProTime = VolUtil.parseInt(vpArr[4]) * TWENTY;
				final int foUnderVolProTime = VolUtil.parseInt(vpArr[5]) * TWENTY;
				final int soOverVolProTime = VolUtil.parseInt(vpArr[2]) * TWENTY;
				final int soUnderVolProTime = VolUtil.parseInt(vpArr[3]) * TWENTY;

				configData.setFoOverVolProTime(foOverVolProTime);
				configData.setFoUnderVolProTime(foUnderVolProTime);
				configData.setSoOverVolProTime(soOverVolProTime);
				configData.setSoUnderVolProTime(soUnderVolProTime);

				configData.setSoOverVolProPoint(soOverVolProPoint);
				configData.setSoUnderVolProPoint(soUnderVolProPoint);
			}
			
			
			if(notEmpty(fp)){
				fpArr = fp.split(",");
				final double soOverFreProPoint1 = VolUtil.parseDouble(fpArr[0]) / HUNDRED;
				final double soUnderFreProPoint1 = VolUtil.parseDouble(fpArr[1]) / HUNDRED;
				final int soOverFreProTime = VolUtil.parseInt(fpArr[2]) * TWENTY;
				final int soUnderFreProTime = VolUtil.parseInt(fpArr[3]) * TWENTY;
				final int foOverFreProTime = VolUtil.parseInt(fpArr[4]) * TWENTY;
				final int foUnderFreProTime = VolUtil.parseInt(fpArr[5]) * TWENTY;

				// The long-time protection field is read only when modelNum1 is below 2, which
				// includes the 0 it keeps when MD did not answer, and only when FP has more than
				// six fields.
				if (modelNum1 < 2 && fpArr.length > 6) {
					System.out.println("FP  ----");
					int longTimeOvervoltageProtection = VolUtil.parseInt(fpArr[6]);
					configData.setLongTimeOvervoltageProtection( longTimeOvervoltageProtection);
					configData.setMaxLongTimeOvervoltageProtection(9999);
					configData.setMinLongTimeOvervoltageProtection(3);
					System.out.println("FP  ----END");
				}

				configData.setFoOverFreProTime(foOverFreProTime);
				configData.setSoOverFreProPoint(soOverFreProPoint1);
				configData.setSoUnderFreProPoint(soUnderFreProPoint1);
				configData.setFoUnderFreProTime(foUnderFreProTime);
				configData.setSoOverFreProTime(soOverFreProTime);
				configData.setSoUnderFreProTime(soUnderFreProTime);
				
			}
			// Runs after FP, so on that model the four FPSB times replace the FP times.
			if(notEmpty(fpsb) && JudgeUtil.isWpLv6K()){
				System.out.println("fpsb==" + fpsb);

				fpsbArr = fpsb.split(",");
				final int soOverFreProTim2 = VolUtil.parseInt(fpsbArr[0]) * TWENTY;
				final int soUnderFreProTime2 = VolUtil.parseInt(fpsbArr[1]) * TWENTY;
				final int foOverFreProTime2 = VolUtil.parseInt(fpsbArr[2]) * TWENTY;
				final int foUnderFreProTime2 = VolUtil.parseInt(fpsbArr[3]) * TWENTY;

				configData.setSoOverFreProTime(soOverFreProTim2);
				configData.setSoUnderFreProTime(soUnderFreProTime2);
				configData.setFoOverFreProTime(foOverFreProTime2);
				configData.setFoUnderFreProTime(foUnderFreProTime2);
				
				
			}
			
			// OFD gives the drop point in hundredths, the slope unscaled, and the delay ×20.
			if(notEmpty(ofd)){
				ofdArr = ofd.split(",");
				double dropRatedPowerPoint = 0;
				dropRatedPowerPoint = VolUtil.parseDouble(ofdArr[0]) / HUNDRED;
				final int dropRatedPowerSlope = VolUtil.parseInt(ofdArr[1]);
				final int triggerDelayTime = VolUtil.parseInt(ofdArr[2]) * TWENTY;

				configData.setDropRatedPowerPoint(dropRatedPowerPoint);
				configData.setDropRatedPowerSlope(dropRatedPowerSlope);
				configData.setTriggerDelayTime(triggerDelayTime);
				
			}
			if(notEmpty(vrr)){
				vrrArr = vrr.split(",");
				
				// SWF is sent again. An exact "1" means the VRR points are used as they come, and
				// anything else, including no answer, divides them by ten: "1050" gives 1050.0 or
				// 105.0.
				final String qSWFStr = handler.excuteCommand("SWF", true);

				double reduceRatedPowerPoint1 = 0;
				double reduceRatedPowerPoint2 = 0;
				double reduceRatedPowerPoint3 = 0;
				double reduceRatedPowerPoint4 = 0;

				if (notEmpty(qSWFStr)) {
					if (qSWFStr.equals("1")) {
						reduceRatedPowerPoint1 = VolUtil.parseDouble(vrrArr[1]);
						reduceRatedPowerPoint2 = VolUtil.parseDouble(vrrArr[2]);
						reduceRatedPowerPoint3 = VolUtil.parseDouble(vrrArr[3]);
						reduceRatedPowerPoint4 = VolUtil.parseDouble(vrrArr[4]);

					} else {
						reduceRatedPowerPoint1 = VolUtil.parseDouble(vrrArr[1])/ TEN;
						reduceRatedPowerPoint2 = VolUtil.parseDouble(vrrArr[2])/ TEN;
						reduceRatedPowerPoint3 = VolUtil.parseDouble(vrrArr[3])/ TEN;
						reduceRatedPowerPoint4 = VolUtil.parseDouble(vrrArr[4])/ TEN;
					}
				} else {
					reduceRatedPowerPoint1 = VolUtil.parseDouble(vrrArr[1])/ TEN;
					reduceRatedPowerPoint2 = VolUtil.parseDouble(vrrArr[2])/ TEN;
					reduceRatedPowerPoint3 = VolUtil.parseDouble(vrrArr[3])/ TEN;
					reduceRatedPowerPoint4 = VolUtil.parseDouble(vrrArr[4])/ TEN;
				}

				final int maxReactivePowerResponse = VolUtil.parseInt(vrrArr[0]);

				configData.setMaxReactivePowerResponse(maxReactivePowerResponse);
				configData.setReduceRatedPowerPoint1(reduceRatedPowerPoint1);
				configData.setReduceRatedPowerPoint2(reduceRatedPowerPoint2);
				configData.setReduceRatedPowerPoint3(reduceRatedPowerPoint3);
				configData.setReduceRatedPowerPoint4(reduceRatedPowerPoint4);

				// From 7 fields the crossing voltages are read. From 9 the two time constants are
				// each set twice, and the second write, divided by ten, is the one that stays.
				if (vrrArr.length >= 7) {
					configData.setLowPressureCrossingVoltage(VolUtil.parseDouble(vrrArr[5]) / TEN);
					configData.setHighPressureCrossingVoltage(VolUtil.parseDouble(vrrArr[6]) / TEN);
					if (vrrArr.length >= 9) {
						configData.setQUTimeConstant1(VolUtil.parseDouble(vrrArr[7]));
						configData.setPUTimeConstant1(VolUtil.parseDouble(vrrArr[8]));
						configData.setQUTimeConstant1(VolUtil.parseDouble(vrrArr[7]) / TEN);
						configData.setPUTimeConstant1(VolUtil.parseDouble(vrrArr[8]) / TEN);
					}
				}

				// From 13 fields the P-U and Q-U entries are read. Field 13 is read only for the
				// model this JudgeUtil check matches.
				if (vrrArr.length >= 13) {

					configData.setPUEntryVoltage(VolUtil.parseDouble(vrrArr[9])/ TEN);
					configData.setPUZeroPowerVoltagePoint(VolUtil.parseDouble(vrrArr[10])/ TEN);
					configData.setPUDelayTime(VolUtil.parseDouble(vrrArr[11])/ TEN);
					configData.setQUDelayTime(VolUtil.parseDouble(vrrArr[12])/ TEN);
					if(vrrArr.length > 13 && JudgeUtil.isInfiniSolar10K_TOR()){
						configData.setOvervoltageDeratingSlope(VolUtil.parseDouble(vrrArr[13]));
					}
				}
			}
			
			
			final String bteq = handler.excuteCommand("BTEQ", true);
			System.out.println("bteq ==" + bteq);
			// BTEQ needs 7 fields, because index 6 is read. The equalize voltage range reuses the
			// charging-voltage range from MAR.
			if (notEmpty(bteq)) {
				final String[] bteqArr = bteq.split(",");

				configData.setEnableEq(bteqArr[0].equals("1"));
				configData.setEqVoltage(VolUtil.parseDouble(bteqArr[1]) / TEN);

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
				configData.setActivateEq(bteqArr[6].equals("1"));
				
				
			}

			// AFD
			final String afdStr = handler.excuteCommand("AFD", true);
			// AFD is a single number with a fixed range of 5-100.
			if (JudgeUtil.isNotEmpty(afdStr)) {
				final int acOutCouFreModGra = VolUtil.parseInt(afdStr);

				configData.setAcOutCouFreModGra(acOutCouFreModGra);
				configData.setMinAcOutCouFreModGra(5);
				configData.setMaxAcOutCouFreModGra(100);

			}

			// UL
			if (notEmpty(ul)) {

				// On the 7680 model fields 1 to 3 get ±7680 ranges. On other models field 0 also
				// replaces the maximum reactive power response taken from VRR, and the ranges are
				// 0-3000.
				ulArr = ul.split(",");

				if (JudgeUtil.isWpLv7680(modelNum1)) {
					configData.setReduceReactivePowerPoint1( VolUtil.parseInt(ulArr[1]));
					configData.setMinReduceReactivePowerPoint1(-7680);
					configData.setMaxReduceReactivePowerPoint1(7680);
					configData.setReduceReactivePowerPoint2( VolUtil.parseInt(ulArr[2]));
					configData.setMinReduceReactivePowerPoint2(-7680);
					configData.setMaxReduceReactivePowerPoint2(7680);

					configData.setReduceReactivePowerPoint3( VolUtil.parseInt(ulArr[3]));
					configData.setMinReduceReactivePowerPoint3(-7680);
					configData.setMaxReduceReactivePowerPoint3(7680);
				} else {
					configData.setMaxReactivePowerResponse( VolUtil.parseInt(ulArr[0]));

					configData.setReduceReactivePowerPoint1( VolUtil.parseInt(ulArr[1]));
					configData.setMinReduceReactivePowerPoint1(0);
					configData.setMaxReduceReactivePowerPoint1(3000);

					configData.setReduceReactivePowerPoint2( VolUtil.parseInt(ulArr[2]));
					configData.setMinReduceReactivePowerPoint2(0);
					configData.setMaxReduceReactivePowerPoint2(3000);

					configData.setReduceReactivePowerPoint3( VolUtil.parseInt(ulArr[3]));
					configData.setMinReduceReactivePowerPoint3(0);
					configData.setMaxReduceReactivePowerPoint3(3000);
				}

				double gov1 = 0;
				double gov2 = 0;
				// GOV is sent a third time. The drop voltage point is kept between GOV's low and
				// high values, so "2640,1840" gives a range of 184.0 to 264.0. Without GOV the
				// point is not stored.
				final String GOVStr = handler.excuteCommand("GOV", true);
				if (JudgeUtil.isNotEmpty(GOVStr)) {
					final String[] govArr  = GOVStr.split(",");
					gov1 = VolUtil.parseDouble(govArr[0])/ TEN;
					gov2 = VolUtil.parseDouble(govArr[1])/ TEN;
					configData.setDropRatedPowerVoltagePoint(VolUtil.parseDouble(ulArr[4])/ 10.0);
					configData.setMinDropRatedPowerVoltagePoint(gov2);
					configData.setMaxDropRatedPowerVoltagePoint(gov1);

				}

				// Reuses the MD reply from the top of the method. If MD was empty or NAK, its
				// split has one element, mdArr[1] throws, and the method returns false.
				if (JudgeUtil.isWpLv6K(modelNum1) ) {
					final String[] mdArr = qmd.split(",");
					configData.setReduceRatedPowerPoint1(VolUtil.parseDouble(ulArr[5])/ TEN);
					configData.setReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[6])/ TEN);
					configData.setReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[7])/ TEN);
					configData.setReduceRatedPowerPoint4(VolUtil.parseDouble(ulArr[8])/ TEN);

					configData.setRatedPowerP1(VolUtil.parseInt(ulArr[9]));
					configData.setRatedPowerP2(VolUtil.parseInt(ulArr[10]));
					configData.setRatedPowerP3(VolUtil.parseInt(ulArr[11]));

					configData.setRatedPowerQ1(VolUtil.parseInt(ulArr[12]));
					configData.setRatedPowerQ2(VolUtil.parseInt(ulArr[13]));
					configData.setRatedPowerQ3(VolUtil.parseInt(ulArr[14]));
					configData.setRatedPowerP(VolUtil.parseInt(ulArr[15]));
					configData.setRatedPowerU1(VolUtil.parseDouble(ulArr[16])/ TEN);
					configData.setRatedPowerU2(VolUtil.parseDouble(ulArr[17])/ TEN);

					configData.setReactivePowerResponseTime(VolUtil.parseDouble(ulArr[18])/ TEN);
					configData.setActivePowerResponseTime(VolUtil.parseDouble(ulArr[19])/ TEN);

					configData.setLowFrequencyDropRatedPowerPoint(VolUtil.parseDouble(ulArr[20])/ HUNDRED);

					// Each reduce point is bounded by its neighbours around the drop voltage point
					// (field 4): p1 runs from 80 to p2, p2 from p1 to the drop point, p3 from the
					// drop point to p4, and p4 from p3 to GOV's high voltage.
					configData.setMinReduceRatedPowerPoint1(80);
					configData.setMaxReduceRatedPowerPoint1(VolUtil.parseDouble(ulArr[6])/ TEN);

					configData.setMinReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[5])/ TEN);
					configData.setMaxReduceRatedPowerPoint2(VolUtil.parseDouble(ulArr[4])/ TEN);

					configData.setMinReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[4])/ TEN);
					configData.setMaxReduceRatedPowerPoint3(VolUtil.parseDouble(ulArr[8])/ TEN);

					configData.setMinReduceRatedPowerPoint4(VolUtil.parseDouble(ulArr[7])/ TEN);
					configData.setMaxReduceRatedPowerPoint4(gov1);

					// Rated power points chain the same way: P1 runs from 0 to P2, P2 from P1 to
					// P3, and P3 from P2 to the MD rating. P runs symmetric from -rating to
					// +rating.
					configData.setMinRatedPowerP1(0);
					configData.setMaxRatedPowerP1( VolUtil.parseInt(ulArr[10]));
					configData.setMinRatedPowerP2(VolUtil.parseInt(ulArr[9]));
					configData.setMaxRatedPowerP2(VolUtil.parseInt(ulArr[11]));
					configData.setMinRatedPowerP3(VolUtil.parseInt(ulArr[10]));
					configData.setMaxRatedPowerP3(VolUtil.parseInt(mdArr[1]));
					configData.setMinRatedPowerQ1(0);
					configData.setMaxRatedPowerQ1(VolUtil.parseInt(ulArr[12]));
					configData.setMinRatedPowerQ2(VolUtil.parseInt(ulArr[11]));
					configData.setMaxRatedPowerQ2(VolUtil.parseInt(ulArr[13]));
					configData.setMinRatedPowerQ3(VolUtil.parseInt(ulArr[12]));
					configData.setMaxRatedPowerQ3(VolUtil.parseInt(mdArr[1]) / 2);

					configData.setMinRatedPowerP(-VolUtil.parseInt(mdArr[1]));
					configData.setMaxRatedPowerP(VolUtil.parseInt(mdArr[1]));
					configData.setMinRatedPowerU1(120);
					configData.setMaxRatedPowerU1(VolUtil.parseInt(ulArr[17]) / 10);
					configData.setMinRatedPowerU2(VolUtil.parseInt(ulArr[16]) / 10);
					configData.setMaxRatedPowerU2(140);
					configData.setMinReactivePowerResponseTime(0);
					configData.setMaxReactivePowerResponseTime(500);
					configData.setMinActivePowerResponseTime(0);
					configData.setMaxActivePowerResponseTime(500);
					configData.setMinDropRatedPowerPoint(60.0);
					configData.setMaxDropRatedPowerPoint(66.0);

					// Only replies with at least 38 fields carry the twelve PQ curve points
					// (fields 24 to 35) and the Q-U time in field 37. Field 36 is not read.
					if (ulArr.length >= 38) {
						System.out.println("ul == " + ul);
						System.out.println("mdArr[1] ==" + mdArr[1]);
						System.out.println("mdarr[1] / 2 =="+ VolUtil.parseInt( mdArr[1]) / 2);
						
						
						
						configData.setPQcontrolFirstOrderPowerPoint1(VolUtil.parseInt(ulArr[24]));
						configData.setPQcontrolFirstOrderPowerPoint2(VolUtil.parseInt(ulArr[25]));
						configData.setPQcontrolFirstOrderPowerPoint3(VolUtil.parseInt(ulArr[26]));
						
						configData.setPQcontrolFirstOrderReactivePowerPoint1(VolUtil.parseInt(ulArr[27]));
						configData.setPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[28]));
						configData.setPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(ulArr[29]));// 根据他们的解析，此值没有反了
						
						configData.setPQcontrolFirstOrderPowerPoint4(VolUtil.parseInt(ulArr[30]));
						configData.setPQcontrolFirstOrderPowerPoint5(VolUtil.parseInt(ulArr[31]));
						configData.setPQcontrolFirstOrderPowerPoint6(VolUtil.parseInt(ulArr[32]));
						
						configData.setPQcontrolFirstOrderReactivePowerPoint4(VolUtil.parseInt(ulArr[33]));
						configData.setPQcontrolFirstOrderReactivePowerPoint5(VolUtil.parseInt(ulArr[34]));
						configData.setPQcontrolFirstOrderReactivePowerPoint6(VolUtil.parseInt(ulArr[35]));// 根据他们的解析，此值没有反了
						
						configData.setMinQUtranslationTime(0);
						configData.setQUtranslationTime(VolUtil.parseInt(ulArr[37]));
						configData.setMaxQUtranslationTime(5000);
					}

				}
			}

		} catch (final Exception e) {
			result = false;
			e.printStackTrace();
			LOGGER.info("configData异常-----------------");
			LOGGER.error(e.getMessage());
		}

		return result;
	}

	/*
	 * 查询机器的基本信息
	 */
	@Override
	public boolean queryMachineInfo() {
		// Fills machineinfo from VFWT, MD, PIRI and FET, then derives the AC input limits. One try
		// covers everything, so a failure skips the steps after it.
		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}

		boolean result = true;
		final MachineInfo machineInfo;
		machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
		try {

			/**
			 * VFWT
			 */
			String vfwt = handler.excuteCommand("VFWT", true);
			// VFWT fields 0 and 1 are 12-character build times and fields 4 and 5 are version
			// numbers, all reformatted by the helpers below.
			if (vfwt != null && !vfwt.equals("") && !vfwt.equals("(NAK")) {
				final String[] vfwtArr = vfwt.split(",");
				String dspVersionTime = vfwtArr[0];
				String mcuVersionTime = vfwtArr[1];
				String mainFirmwareVersion = vfwtArr[4];
				String slaveFirmwareVersion = vfwtArr[5];

				mainFirmwareVersion = getFormattedVersionNum(mainFirmwareVersion);
				slaveFirmwareVersion = getFormattedVersionNum(slaveFirmwareVersion);
				dspVersionTime = getFormattedVfwt(dspVersionTime);
				mcuVersionTime = getFormattedVfwt(mcuVersionTime);

				machineInfo.setMainFirmwareVersion(mainFirmwareVersion);
				machineInfo.setSlaveFirmwareVersion(slaveFirmwareVersion);
				machineInfo.setDspVersionTime(dspVersionTime);
				machineInfo.setMcuVersionTime(mcuVersionTime);
			}

			/**
			 * QMD
			 */
			final String qmdStr = handler.excuteCommand("MD", true);
			if (!"".equals(qmdStr) && !qmdStr.equals("(NAK")) {
				// (0,0060,0,120,60.0,120.0,8,24,320,0002
				final String[] deviceMode = qmdStr.split(",");

				// Only a rating of exactly 10000 marks equalize as supported.
				machineInfo.setMachineNumber(deviceMode[0]);

				final int outputRateVA = VolUtil.parseInt(deviceMode[1]);
				if (outputRateVA == 10000) {
					machineInfo.setSupportEQ(true);
				} else {
					machineInfo.setSupportEQ(false);
				}
				machineInfo.setOutputRateVA(outputRateVA);
				machineInfo.setOutputPowerFactor(VolUtil.parseInt(deviceMode[2]));
				machineInfo.setIoPhase(deviceMode[3] + "/" + deviceMode[4]);
				machineInfo.setNominalOutputVoltage( VolUtil.parseDouble(deviceMode[5]) / TEN);
				machineInfo.setNominalInputVoltage( VolUtil.parseDouble(deviceMode[6]) / TEN);

				machineInfo.setBatteryPieceNumber(VolUtil.parseInt(deviceMode[7]));
				// The standard battery voltage is the cell count times the per-cell voltage. 4
				// cells and a field of "120" give 4 * 12.0 = 48.0.
				final double per = VolUtil.parseDouble(deviceMode[8]) / TEN;
				machineInfo.setBatteryStandVoltage(machineInfo.getBatteryPieceNumber() * per);
			}

			/**
			 * QPIRI
			 */
			final String qpiriStr = handler.excuteCommand("PIRI", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qpiriStr) && !qpiriStr.equals("(NAK")) {

				// Same PIRI fields as in queryConfigData. This mapping has no "11" case, so that
				// code stores an empty type label, although the raw code still goes onto the
				// protocol.
				final String[] ratingInfo = qpiriStr.split(",");

				final double acInputRatingVoltage = VolUtil.parseDouble(ratingInfo[0])/ TEN;
				final double acInputRatingFrequency = VolUtil.parseDouble(ratingInfo[1])/ TEN;
				final double acInputRatingCurrent = VolUtil.parseDouble(ratingInfo[2])/ TEN;
				final double acOutputRatingVoltage = VolUtil.parseDouble(ratingInfo[3])/ TEN;
				final double acOutputRatingCurrent = VolUtil.parseDouble(ratingInfo[4])/ TEN;
				final double perMPPTRatingCurrent = VolUtil.parseDouble(ratingInfo[5])/ TEN;
				final double batteryRatingVoltage = VolUtil.parseDouble(ratingInfo[6])/ TEN;
				final int mpptTrackNumber = VolUtil.parseInt(ratingInfo[7]);

				final String machineTypeStr = ratingInfo[8];
				final String topologyStr = ratingInfo[9];

				machineInfo.setGridRatingVoltage(acInputRatingVoltage);
				machineInfo.setGridRatingFrequency(acInputRatingFrequency);
				machineInfo.setGridRatingCurrent(acInputRatingCurrent);
				machineInfo.setAcOutputRatingVoltage(acOutputRatingVoltage);
				machineInfo.setAcOutputRatingCurrent(acOutputRatingCurrent);
				machineInfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);
				machineInfo.setBatteryRatingVoltage(batteryRatingVoltage);

				machineInfo.setMpptTrackNumber(mpptTrackNumber);

				String machineType = "";
				if (machineTypeStr.equals("00")) {
					machineType = "Grid-Tie";
				} else if (machineTypeStr.equals("01")) {
					machineType = "Off-Grid";
				} else if (machineTypeStr.equals("10")) {
					machineType = "Hybrid";
				}

				machineInfo.setMachineType(machineType);
				this.getProtocol().setModelType(machineTypeStr);

				String topology = "";
				if (topologyStr.equals("0")) {
					topology = "transformerless";
				} else if (topologyStr.equals("1")) {
					topology = "transformer";
				}

				machineInfo.setTopology(topology);
			}

			/*
			 * 根据上面查到的额定交流输出电花，设定锁定的输入电压，频率，Holdlow，HoldHigh
			 */

			if (machineInfo.getAcOutputRatingVoltage() > 180) {
				// The input limits follow the rated output voltage read from the bean: above 180
				// gives 170-280 V, below 120 gives 80-130 V, and anything in between 80-150 V. A
				// rated frequency of exactly 50.0 gives 40-55 Hz, and any other 55-65 Hz. Example:
				// 230 V and 50 Hz give 170-280 V and 40-55 Hz.
				machineInfo.setMinAcInputLowV(170.0);
				machineInfo.setMaxAcInputHighV(280.0);

				if (machineInfo.getGridRatingFrequency() == 50.0) {
					machineInfo.setMinAcInputLowF(40.0);
					machineInfo.setMaxAcInputHighF(55.0);
				} else {
					machineInfo.setMinAcInputLowF(55.0);
					machineInfo.setMaxAcInputHighF(65.0);
				}

			} else {

				// Only the upper voltage limit depends on this split, and the frequency limits
				// match the high-voltage branch.
				if (machineInfo.getAcOutputRatingVoltage() < 120) {
					machineInfo.setMinAcInputLowV(80.0);
					machineInfo.setMaxAcInputHighV(130.0);

				} else {
					machineInfo.setMinAcInputLowV(80.0);
					machineInfo.setMaxAcInputHighV(150.0);
				}

				if (machineInfo.getGridRatingFrequency() == 50.0) {
					machineInfo.setMinAcInputLowF(40.0);
					machineInfo.setMaxAcInputHighF(55.0);
				} else {
					machineInfo.setMinAcInputLowF(55.0);
					machineInfo.setMaxAcInputHighF(65.0);
				}
			}

			/**
			 * QFET
			 */
			final String qfetStr = handler.excuteCommand("FET", true);
			// 如果返回的不是有效数字，使用默认数据
			if (!"".equals(qfetStr) && !qfetStr.equals("(NAK")) {
				// A reply that does not parse as yyyyMMddHH, giving a null date, leaves the energy
				// start time untouched.
				final Date date = DateUtils.parseDate(qfetStr, "yyyyMMddHH");
				if (date != null) {
					this.enerystarttime = Calendar.getInstance();
					this.enerystarttime.setTime(date);

					// <WebServices Code Begin>
					final WebServices web = new WebServices();
					// The start time goes to the web service. If that call fails the method
					// returns false, though machineinfo is already filled.
					if (!web.doEnergyBeginDate(this.getProtocol()
							.getProtocolID(), this.getProtocol()
							.getSerialNo(), this.enerystarttime)) {
						result = false;
					}

					// <WebServices Code End>
				}
			}

		} catch (final Exception e) {
			e.printStackTrace();
			LOGGER.error(e.getMessage());
			result = false;
		}

		return result;
	}

	/**
	 * Splits a 12-character build time after its sixth character, so "123456789012" becomes
	 * "123456-789012". Null or any other length gives null. The local delimiter hides the class's
	 * "," constant.
	 */
	public String getFormattedVfwt(String vfwt) {
		if (vfwt == null || vfwt.length() != 12) {
			return null;
		}
		final String vfwtPart1 = vfwt.substring(0, 6);
		final String delimiter = "-";
		final String vfwtPart2 = vfwt.substring(6);

		vfwt = vfwtPart1 + delimiter + vfwtPart2;

		return vfwt;
	}

	/**
	 * Parses the first two characters as a number and adds a dot before the rest, so "0215"
	 * becomes "2.15". A one-character string throws StringIndexOutOfBoundsException, which the
	 * caller's catch handles.
	 */
	public String getFormattedVersionNum(String version) {
		if (version == null || version.equals(""))
			return null;

		String versionPart1 = version.substring(0, 2);
		versionPart1 = VolUtil.parseInt(versionPart1) + ".";
		String versionPart2 = version.substring(2);

		version = versionPart1 + versionPart2;
		return version;
	}

	@Override
	public boolean queryDefaultData() {
		// Only DI is sent. An empty or NAK reply leaves defaultdata unchanged and still returns
		// true.
		final DefaultData defaultData = (DefaultData) getBeanBag().getBean(
				"defaultdata");
		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}

		boolean result = true;
		try {

			/**
			 * Query Default Param
			 */
			final String qdiStr = handler.excuteCommand("DI", true);
			// 如果返回的不是有效数字，使用默认数据
			if ("".equals(qdiStr) || qdiStr.equals("(NAK")) {
			} else {
				// DI must have at least 25 fields. Indexes 14 to 17 are not read, and the battery
				// charger time in field 23 is stored as raw text.
				final String[] qdiArr = qdiStr.split(",");

				final double acInputHighestV = VolUtil.parseDouble(qdiArr[0])/ TEN;
				final double acInputLowestV = VolUtil.parseDouble(qdiArr[1])/ TEN;
				final double acInputHightestF = VolUtil.parseDouble(qdiArr[2]) / HUNDRED;
				final double acInputLowestF = VolUtil.parseDouble(qdiArr[3])/ HUNDRED;

				final int solarMpptInputHighV = VolUtil.parseInt(qdiArr[4]) / 10;
				final int solarMpptInputLowV = VolUtil.parseInt(qdiArr[5]) / 10;
				final int solarInputHighestV = VolUtil.parseInt(qdiArr[6]) / 10;
				final int solarInputLowestV = VolUtil.parseInt(qdiArr[7]) / 10;

				final int acInputLTHighestAvgV = VolUtil.parseInt(qdiArr[8]) / 10;

				final double batteryMaxinumChargeCurrent = VolUtil.parseDouble(qdiArr[10]) / TEN;
				final double batteryConstantChargeVoltage = VolUtil.parseDouble(qdiArr[11]) / TEN;
				final double batteryFloatChargeVoltage = VolUtil.parseDouble(qdiArr[12]) / TEN;

				defaultData.setHighGridV(acInputHighestV);
				defaultData.setLowGridV(acInputLowestV);
				defaultData.setHighGridF(acInputHightestF);
				defaultData.setLowGridF(acInputLowestF);

				defaultData.setGridAvgHighV(acInputLTHighestAvgV);
				
				defaultData.setPvInputHighV(solarInputHighestV);
				defaultData.setPvInputLowV(solarInputLowestV);
				defaultData.setMppHighV(solarMpptInputHighV);
				defaultData.setMppLowV(solarMpptInputLowV);
				
				// Multiplied by 30, so a field of "4" is stored as "120".
				int lcdSleepTime = VolUtil.parseInt(qdiArr[9]);
				lcdSleepTime = lcdSleepTime * 30;

				defaultData.setLcdSleepTime(lcdSleepTime + "");
				defaultData.setMaxChargingCurrent(batteryMaxinumChargeCurrent);
				defaultData.setFloatingVoltage(batteryFloatChargeVoltage);
				defaultData.setMaxChargingVoltage(batteryConstantChargeVoltage);
				
				defaultData.setGridwaittime(VolUtil.parseInt(qdiArr[13]));
				
				final double batteryUnderVoltage = VolUtil.parseDouble(qdiArr[18])/ TEN;
				final double batteryUnderBackVoltage = VolUtil.parseDouble(qdiArr[19])/ TEN;
				final double batteryWeakVoltage = VolUtil.parseDouble(qdiArr[20])/ TEN;
				final double batteryWeakBackVoltage = VolUtil.parseDouble(qdiArr[21])/ TEN;

				defaultData.setBatteryUnderVoltage(batteryUnderVoltage);
				defaultData.setBatteryUnderBackVoltage(batteryUnderBackVoltage);
				defaultData.setBatteryWeakVoltage(batteryWeakVoltage);
				defaultData.setBatteryWeakBackVoltage(batteryWeakBackVoltage);

				final double batteryStopChargerCurrentLevel = VolUtil.parseDouble(qdiArr[22])/ TEN;
				final String batteryChargerTime = qdiArr[23];
				final double batteryVoltageOfRecover = VolUtil.parseDouble(qdiArr[24])/ TEN;
							
				defaultData.setBatteryCurrentLevel(batteryStopChargerCurrentLevel);
				defaultData.setBatteryChargerTime(batteryChargerTime);
				defaultData.setBatteryRecoverVoltage(batteryVoltageOfRecover);
			}

		} catch (final Exception e){
			result = false;
			e.printStackTrace();
			LOGGER.error(e.getMessage());
		}

		return result;

	}

	@Override
	public Calendar queryCurrentTime() {
		// Returns null for a missing handler, an unusable reply, a wrong length, an unparsable
		// date or any exception. Callers cannot tell these cases apart.
		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return null;
		}
		try {
			Calendar ca = null;
			final String timeStr = handler.excuteCommand("T", true);

			if ("".equals(timeStr) || timeStr.equals("(NAK")) {
				return null;
			}

			// The length is checked on the trimmed text, but the parse below uses the reply as it
			// came.
			if (timeStr.trim().length() != 14) {
				return null;
			}

			final Date date = DateUtils.parseDate(timeStr, "yyyyMMddHHmmss");
			if (date != null) {
				ca = Calendar.getInstance();
				ca.setTime(date);
			}
			return ca;
		} catch (final Exception e) {
			e.printStackTrace();
			LOGGER.error(e.getMessage());
			return null;
		}
	}

	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		// Each of the five energy queries locks its own object, so concurrent calls of the same
		// query wait for each other while different queries do not. Unlike most query methods,
		// these throw on a missing handler or an unusable reply instead of returning a default.
		synchronized (this.query_hour) {
			double energyHour = 0.0;
			final IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}
			// Cloning keeps the caller's Calendar unchanged.
			final Calendar calendar = (Calendar) trandate.clone();

			// Hours below 10 get a leading zero, so hour 7 is sent as "07" after the yyyyMMdd
			// date.
			String hourStr = hour + "";
			if (hourStr.length() < 2) {
				hourStr = "0" + hour;
			} else {
				hourStr = hour + "";
			}

			String value = DateUtils.getFormatDate(calendar.getTime(),
					"yyyyMMdd");
			value += hourStr;

			// getValidate is given a fixed prefix plus the same date text, and its result is
			// appended to the command. The prefix is different for the hour, day, month and year
			// queries.
			final String validate = getValidate("^P016EH" + value);
			final String qehStr = handler.excuteCommand("EH" + value
					+ validate, true);

			if (qehStr == null || "".equals(qehStr)
					|| qehStr.equals("(NAK")) {
				throw new Exception("query hour energy error");
			} else {
				energyHour = parseDoubleV(qehStr);
			}
			return energyHour;
		}
	}

	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		synchronized (this.query_day) {
			double energyDay = 0.0;
			final IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}

			final Calendar calendar = (Calendar) trandate.clone();

			final String value = DateUtils.getFormatDate(calendar.getTime(),
					"yyyyMMdd");

			// The day query sends just the yyyyMMdd text with its own prefix for the check part.
			final String validate = getValidate("^P014ED" + value);
			final String qedStr = handler.excuteCommand("ED" + value
					+ validate, true);

			if (qedStr == null || "".equals(qedStr)
					|| qedStr.equals("(NAK")) {
				throw new Exception("query day energy error");
			} else {
				energyDay = parseDoubleV(qedStr);
			}

			return energyDay;
		}
	}

	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		synchronized (this.query_month) {
			double energyMonth = 0.0;
			final IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}

			// The month gets a leading zero, so month 3 is sent as "03" after the year digits.
			String monthStr = month + "";
			if (monthStr.length() < 2) {
				monthStr = "0" + month;
			} else {
				monthStr = month + "";
			}
			final String value = year + monthStr;

			final String validate = getValidate("^P012EM" + value);
			final String qemStr = handler.excuteCommand("EM" + value
					+ validate, true);


			if (qemStr == null || "".equals(qemStr)
					|| qemStr.equals("(NAK")) {
				throw new Exception("query month energy error");
			} else {
				energyMonth = parseDoubleV(qemStr);
			}

			return energyMonth;
		}
	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		synchronized (this.query_year) {
			double energyYear = 0.0;
			final IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}

			final String value = year + "";

			// The year is sent as its decimal digits with no padding.
			final String validate = getValidate("^P010EY" + value);
			final String qeyStr = handler.excuteCommand("EY" + value
					+ validate, true);
			if (qeyStr == null || "".equals(qeyStr)
					|| qeyStr.equals("(NAK")) {
				throw new Exception("query year energy error");
			} else {
				energyYear = parseDoubleV(qeyStr);
			}
			return energyYear;
		}
	}

	@Override
	public void queryEnergyBeginDate() {
		// Reads the same FET reply as queryMachineInfo, but only sets the energy start time and
		// does not call the web service. Failures leave the earlier start time and are logged.
		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return;
		}
		try {

			final String queryTime = handler.excuteCommand("FET",
					true);

			if ("".equals(queryTime) || queryTime.equals("(NAK")) {
				// 如果返回的不是有效数字，使用默认数据
				return;
			}
			// Only a 10-character yyyyMMddHH reply is parsed.
			if (queryTime.trim().length() != 10) {
				return;
			}

			Date date = DateUtils.parseDate(queryTime, "yyyyMMddHH");
			if (date != null) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
			}

		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error(e.getMessage());
		}

	}

	@Override
	public void querySelfTestResult() {

	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}

	@Override
	public float getFWVersion() {
		return _fwVersion;
	}

	@Override
	public float queryFWVersion() {
		return 0f;
	}

	@Override
	public String getDeviceMode() {
		return _deviceModel;
	}

	@Override
	public boolean queryDeviceModel() {

		final IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}

		try {
			String qdmStr = handler.excuteCommand("DM", true);
			// 如果返回的不是有效数字，使用默认数据
			if ("".equals(qdmStr) || qdmStr.equals("(NAK")) {
				return false;
			} else {
				// The raw DM text is stored in three places: this processor, the protocol and
				// configdata's model ID.
				_deviceModel = qdmStr;
				this.getProtocol().setDeviceModel(_deviceModel);
				ConfigData bean = (ConfigData) this.getBeanBag().getBean(
						"configdata");
				bean.setModelID(_deviceModel);
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			LOGGER.error(ex.getMessage());
		}
		return false;
	}

	@Override
	public double queryEnergyTotal() {
		// ET is parsed without scaling and without throwing. A missing handler or an empty reply
		// gives 0.0, so a zero total cannot be told apart from a failed read.
		synchronized (this.query_tatal) {
			double energyTotal = 0.0;
			final IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null) {
				return energyTotal;
			}

			final String qetStr = handler.excuteCommand("ET", true);

			if (!isEmpty(qetStr)) {
				energyTotal = VolUtil.parseDouble(qetStr);
			} else {
				energyTotal = 0.0;
			}
			return energyTotal;
		}
	}
	
	/**
	 * Prints both clocks and the drift threshold in milliseconds, using the same minutes * 60 *
	 * 1000 formula as pollQueryStatus. It needs GlobalVariables.globalConfig to be set.
	 */
	public static void main(String[] args) {
		Calendar machineTime = Calendar.getInstance();
		System.out.println("machineTime==" + machineTime.getTimeInMillis());
		Calendar serverTime = Calendar.getInstance(usLocale);
		System.out.println("serverTime==" + serverTime.getTimeInMillis());
		int i = GlobalVariables.globalConfig.getShowWarningForDatetime();
		System.out.println("getShowWarningForDatetime==" + i * 60 * 1000);
		System.out.println("getShowWarningForDatetime==" + i );

	}

}
