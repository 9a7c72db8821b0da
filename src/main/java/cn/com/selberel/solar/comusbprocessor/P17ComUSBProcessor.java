/*
 * Reads an inverter over a text command link and stores what it learns in the beans of a shared
 * bean bag. Every query follows one pattern: it sends a short command through the handler and
 * splits the comma-separated reply. It then scales the raw integer fields into volts, amps, hertz
 * or percent and writes them into the workinfo, configdata, capability, machineinfo or defaultdata
 * bean. A reply of "" or "(NAK" counts as no data and skips that step. pollQueryStatus handles
 * warnings and fault history, pollQuery handles live readings and the derived work mode, and the
 * query methods refresh settings, limits and ratings. State carries between calls: pollFaultID
 * spans polls, modelNum1 and the protocol's model type are set by the configuration queries and
 * read later, and pollQuery triggers the configuration, capability and machine queries when the
 * device reports a settings change.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P17BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.communicate.ISECProtocolHandler;
import cn.com.selberel.solar.control.P17ComUSBControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.data.bean.BMS2InfoBean;
import cn.com.selberel.solar.data.bean.BMSInfoBean;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.TimeOfUseBean;
import cn.com.selberel.solar.data.bean.TimeOfUseBean_A;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.webservice.WebServices;
import java.util.Date;

/**
 * Processor for one protocol family, built on AbstractComUSBProcessor. The fields and helpers it
 * uses but does not declare, such as reconnectTimes, currenttime, usLocale, enerystarttime, logger
 * and warnsHandler, come from that base class. Beans are fetched by string key ("workinfo",
 * "configdata", "capability", "machineinfo", "defaultdata", "protocolinfo"), so a key must match
 * the bean bag's registration exactly.
 */
public class P17ComUSBProcessor extends AbstractComUSBProcessor {
	private static final Logger LOGGER = Logger.getLogger(P17ComUSBProcessor.class);
	/**
	 * Static, so every instance shares it. queryCapability assigns it from the bean bag.
	 * queryConfigData, pollQuery and queryDefaultData declare locals of the same name, and those
	 * hide this field inside their bodies.
	 */
	protected static ConfigData configData;

	/**
	 * Maps the four-digit code in the first PBT field to a battery label. queryConfigData fills it
	 * on each call with put only, so entries from an earlier call stay, and a later put for the
	 * same code overwrites the earlier label. A code that is not in the map looks up as null, and
	 * that null is then stored as the battery type.
	 */
	private Map<String, String> batteryTypeMap = new HashMap<String, String>();

	/**
	 * Model number from field 0 of the MD reply, set in queryConfigData. Later steps of the same
	 * call pass it to the model checks, and the FP step compares it with 2. It stays 0 until an MD
	 * reply has been parsed, and it keeps its last value when MD fails.
	 */
	int modelNum1;

	protected final int TEN = 10;
	protected final int TWENTY = 20;
	protected final int HUNDRED = 100;
	protected final int THOUSAND = 1000;

	/**
	 * One lock object for each energy query, so an hour query blocks only other hour queries, and
	 * likewise for day, month, year and total. new Integer builds a distinct object each time,
	 * whereas Integer.valueOf or autoboxing would return the shared cached instances for 0 to 4,
	 * and unrelated code locking on those could then contend with these queries.
	 */
	private Object query_hour = new Integer(0);
	private Object query_day = new Integer(1);
	private Object query_month = new Integer(2);
	private Object query_year = new Integer(3);
	private Object query_tatal = new Integer(4);

	/**
	 * The newest fault slot id seen in the CFS reply on the previous poll. It is null before the
	 * first successful read, so the first poll always walks the fault history. It is compared
	 * again on the next poll to decide whether the history needs reading at all.
	 */
	private String pollFaultID = null;

	protected static final int outputA = 0;

	protected static final int THREEK = 3000;
	protected static final int FOURK = 4000;
	protected static final int FIVEK = 5000;
	protected static final int TENK = 10000;
	protected static final int FIFTEENK = 15000;

	// separator between data
	protected static final String delimiter = ",";

	/**
	 * Passes the communication device and the protocol to the base constructor. The bean bag and
	 * control module are built by the init hooks below, not here.
	 */
	public P17ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	/**
	 * getBeanBag casts _beanbag to P17BeanBag, so a bean bag of any other type here would make
	 * every getBeanBag call throw a ClassCastException.
	 */
	@Override
	protected void initBeanBag() {
		_beanbag = new P17BeanBag();
	}

	/**
	 * Reads the configdata and capability beans from _beanbag, so initBeanBag must already have
	 * run. The control module receives the same bean objects the queries fill in.
	 */
	@Override
	protected void initControlModule() {
		_control = new P17ComUSBControlModule(getHandler(), (ConfigData) _beanbag.getBean("configdata"), (Capability) _beanbag.getBean("capability"));
	}

	/**
	 * Copies identity and rating data from the protocol into the protocolinfo bean. The
	 * serial-number read has its own try, so if it fails the stack trace is printed and the later
	 * setters for more-info and tracker count still run. The serial number on the bean then keeps
	 * its previous value.
	 */
	@Override
	public void initProtocol() {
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
	public P17BeanBag getBeanBag() {
		return (P17BeanBag) this._beanbag;
	}

	/**
	 * Runs one status poll. A failed base check counts a reconnect and returns false, while a null
	 * handler returns false without counting one. Otherwise it reads the WS warning flags and sets
	 * the line-loss, no-battery and overload flags, checks the device clock against local time,
	 * then reads new fault-history slots. Any exception clears workinfo, counts a reconnect and
	 * returns false. reconnectTimes is reset only when the status and fault-history steps complete
	 * or the fault slot is unchanged.
	 */
	@Override
	public boolean pollQueryStatus() {
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}
		LOGGER.info("pollQueryStatus------start");
		boolean result = true;
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		/* The WorkInfo from beanbag */
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
		try {
			workinfo.setProdid(_protocol.getProtocolID());
			workinfo.setSerialno(getProtocol().getSerialNo());
			// When currenttime is null the workinfo keeps the time from an earlier poll, and the
			// clock comparison below then uses that older value.
			if (currenttime != null)
				workinfo.setCurrentTime(currenttime.getTime());

			String qpiws = handler.excuteCommand("WS", true);
			LOGGER.info("qpiws===" + qpiws);
			// An empty or NAK warning reply returns true straight away. The clock check and the
			// fault history are skipped, and reconnectTimes is left as it was.
			if ("".equals(qpiws) || qpiws.equals("(NAK")) {
				return result;
			}
			// split drops trailing empty strings, so the field count depends on where the last
			// non-empty field sits. Fields 9 to 13 and field 19 are indexed directly below, so a
			// reply with fewer than 20 fields throws into the catch and the poll fails.
			String[] ws = qpiws.split(",");
			if (ws.length != 0) {
				// Replies for the protocol id "P17P1S1" use a different position-to-code layout.
				// The flag fields read below are shared by both layouts.
				if (_protocol.getProtocolID().equals("P17P1S1")) {
					handlerEventP17P1S1(ws, workinfo);
				} else {
					handlerEvent(ws, workinfo);
				}

				// Line loss is set when any one of fields 9 to 13 is "1" and cleared otherwise.
				// pollQuery reads this flag later when it derives the work mode.
				if (ws[9].equals("1") || ws[10].equals("1") || ws[11].equals("1") || ws[12].equals("1") || ws[13].equals("1")) {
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

			// The device time from workinfo is compared with the current local time, using the
			// base class's usLocale calendar. The tolerance is a global setting in minutes
			// multiplied to milliseconds. For example, a setting of 5 gives 5 × 60 × 1000 = 300000
			// ms, so a device that is six minutes off raises event "3003" on every poll until it
			// is corrected.
			Calendar machineTime = java.util.Calendar.getInstance();
			machineTime.setTime(workinfo.getCurrentTime());
			Calendar serverTime = java.util.Calendar.getInstance(usLocale);
			if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000)
			{
				EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "3003");
			}

			// Field 1 of the CFS reply is the id of the newest fault slot. An empty or NAK reply
			// skips the history but still resets reconnectTimes below.
			String qpicf = handler.excuteCommand("CFS", true);
			LOGGER.info("qpicf ===" + qpicf);
			if (!"".equals(qpicf) && !qpicf.equals("(NAK")) {
				String[] qpicfArr = qpicf.split(",");
				String faultID = qpicfArr[1];
				// Fault history is read only when the newest fault slot differs from the one seen
				// on the last poll. This early return still counts as a successful poll.
				if ((pollFaultID != null) && pollFaultID.equals(faultID)) {
					LOGGER.info("qpicf ------return");
					reconnectTimes = 0;
					return result;
				}
				// pollFaultID is updated before any slot is read. If a read throws partway, the
				// next poll sees the same newest id and returns early, so those slots are not
				// retried. lastFaultID holds the previous poll's newest id so that the walk can
				// stop on reaching it.
				String lastFaultID = pollFaultID;
				pollFaultID = faultID;
				// At most nine reads, one for each slot from 0 to 8, so a full history is covered
				// once even when no stop id matches.
				for (int i = 0; i < 9; i++) {
					String qhfs = handler.excuteCommand("HFS" + faultID, true);
					if (!"".equals(qhfs) && !qhfs.equals("(NAK")) {
						String[] qhfsArr = qhfs.split(",");
						String faultstr = qhfsArr[1];
						// A fault code of "00" ends the walk at once, so no older slot is read on
						// this poll.
						if (faultstr.equals("00")) {
							break;
						}
						DataBeforeFault data = new DataBeforeFault();
						// Field 2 is the fault timestamp in yyMMddHHmmss form. Fields 3 to 23
						// follow in a fixed order, so moving any setter off its index shifts every
						// later value.
						String timeStr = qhfsArr[2];
						data.setTrandate(DateUtils.parseDate(timeStr, "yyMMddHHmmss"));
						data.setProdid(_protocol.getProtocolID());
						data.setSerialno(getProtocol().getSerialNo());
						data.setWorkMode(qhfsArr[3]);
						// Voltages arrive in tenths and frequencies in hundredths. For example,
						// "2301" becomes 230.1 V and "5002" becomes 50.02 Hz. PV power is stored
						// unscaled.
						data.setPvInputVoltage1(VolUtil.parseDouble(qhfsArr[4]) / 10);
						data.setPvInputVoltage2(VolUtil.parseDouble(qhfsArr[5]) / 10);
						data.setPvInputPower1(VolUtil.parseDouble(qhfsArr[6]));
						data.setPvInputPower2(VolUtil.parseDouble(qhfsArr[7]));
						data.setGridVoltageR(VolUtil.parseDouble(qhfsArr[8]) / 10);
						data.setGridVoltageS(VolUtil.parseDouble(qhfsArr[9]) / 10);
						data.setGridVoltageT(VolUtil.parseDouble(qhfsArr[10]) / 10);
						data.setGridFrequency(VolUtil.parseDouble(qhfsArr[11]) / 100);
						data.setBatteryVoltage(VolUtil.parseDouble(qhfsArr[12]) / 10);
						// The first character is a sign, and only "+" counts as positive. "+0123"
						// gives 12.3 A and "-0045" gives -4.5 A. Any other first character is
						// dropped and the value made negative.
						String batCurrent = qhfsArr[13];
						if (batCurrent.startsWith("+")) {
							data.setBatteryCurrent(VolUtil.parseDouble(qhfsArr[13].substring(1)) / 10);
						} else {
							data.setBatteryCurrent(-VolUtil.parseDouble(qhfsArr[13].substring(1)) / 10);
						}
						data.setAcOutputVoltageR(VolUtil.parseDouble(qhfsArr[14]) / 10);
						data.setAcOutputVoltageS(VolUtil.parseDouble(qhfsArr[15]) / 10);
						data.setAcOutputVoltageT(VolUtil.parseDouble(qhfsArr[16]) / 10);
						data.setAcOutputFrequency(VolUtil.parseDouble(qhfsArr[17]) / 100);
						data.setAcOutputApperentPowerR(VolUtil.parseDouble(qhfsArr[18]));
						data.setAcOutputApperentPowerS(VolUtil.parseDouble(qhfsArr[19]));
						data.setAcOutputApperentPowerT(VolUtil.parseDouble(qhfsArr[20]));
						data.setOutputLoadPercentR(VolUtil.parseInt(qhfsArr[21]));
						data.setInnerTemperature(VolUtil.parseInt(qhfsArr[22]));
						data.setComponentTemperature(VolUtil.parseInt(qhfsArr[23]));
						// A 24-field reply carries no external battery temperature, so 0 is
						// stored. A 25-field reply supplies it in field 24.
						if (qhfsArr.length == 24) {
							data.setExternalBatteryTemperature(0);
						} else {
							data.setExternalBatteryTemperature(VolUtil.parseInt(qhfsArr[24]));
						}

						// Each non-empty slot is raised as its own fault event, together with the
						// snapshot of readings built above.
						FaultHandler.doFaultEvent(_protocol.getModelNum(), faultstr, workinfo.getProdid(), workinfo.getSerialno(), data);
					}
					// Slot ids wrap from 0 back to 8 and are rebuilt as two digits. Starting at
					// "03", the reads are 03, 02, 01, 00, 08 ... 04, and the loop stops when 03
					// comes round again or at the newest slot already read on the previous poll.
					int newFaultID = Integer.valueOf(faultID);
					if (--newFaultID < 0) {
						newFaultID = newFaultID + 9;
					}
					faultID = "0" + newFaultID;
					if ((pollFaultID != null) && (faultID.equals(pollFaultID) || faultID.equals(lastFaultID))) {
						break;
					}
				}
			}
			// Reached only after the status and fault-history steps finish without an exception,
			// so a poll that fails midway keeps counting towards reconnection.
			reconnectTimes = 0;
		} catch (Exception e) {
			LOGGER.info("pollQueryStatus------error");
			result = false;
			LOGGER.error(e.getMessage());
			// Clearing workinfo drops partial readings from this poll so they are not shown as
			// current.
			workinfo.clear();
			reconnectTimes++;
		}
		LOGGER.info("pollQueryStatus------end");
		return result;
	}

	/**
	 * Raises one warning per WS field: field n goes to code 2001 + n, so fields 0 to 21 give 2001
	 * to 2022. Fields 22 to 24 are read only when the reply is long enough and give 2023 to 2025.
	 * warnsHandler receives the flag text and decides what to do with it.
	 */
	protected void handlerEvent(String[] ws, WorkInfo workinfo) {
		int modelNum = _protocol.getModelNum();
		this.warnsHandler(modelNum, ws[0], "2001", workinfo);
		this.warnsHandler(modelNum, ws[1], "2002", workinfo);
		this.warnsHandler(modelNum, ws[2], "2003", workinfo);
		this.warnsHandler(modelNum, ws[3], "2004", workinfo);
		this.warnsHandler(modelNum, ws[4], "2005", workinfo);
		this.warnsHandler(modelNum, ws[5], "2006", workinfo);
		this.warnsHandler(modelNum, ws[6], "2007", workinfo);
		this.warnsHandler(modelNum, ws[7], "2008", workinfo);
		this.warnsHandler(modelNum, ws[8], "2009", workinfo);
		this.warnsHandler(modelNum, ws[9], "2010", workinfo);
		this.warnsHandler(modelNum, ws[10], "2011", workinfo);
		this.warnsHandler(modelNum, ws[11], "2012", workinfo);
		this.warnsHandler(modelNum, ws[12], "2013", workinfo);
		this.warnsHandler(modelNum, ws[13], "2014", workinfo);
		this.warnsHandler(modelNum, ws[14], "2015", workinfo);
		this.warnsHandler(modelNum, ws[15], "2016", workinfo);
		this.warnsHandler(modelNum, ws[16], "2017", workinfo);
		this.warnsHandler(modelNum, ws[17], "2018", workinfo);
		this.warnsHandler(modelNum, ws[18], "2019", workinfo);
		this.warnsHandler(modelNum, ws[19], "2020", workinfo);
		this.warnsHandler(modelNum, ws[20], "2021", workinfo);
		this.warnsHandler(modelNum, ws[21], "2022", workinfo);
		if (ws.length > 22)
			this.warnsHandler(modelNum, ws[22], "2023", workinfo);
		if (ws.length > 23)
			this.warnsHandler(modelNum, ws[23], "2024", workinfo);
		if (ws.length > 24)
			this.warnsHandler(modelNum, ws[24], "2025", workinfo);
	}

	/**
	 * The "P17P1S1" layout never reads fields 1 and 3, so codes 2002 and 2004 are not raised from
	 * it. Field 22, when present, is reported under code 2024, and 2023 is not used.
	 */
	private void handlerEventP17P1S1(String[] ws, WorkInfo workinfo) {
		int modelNum = _protocol.getModelNum();
		this.warnsHandler(modelNum, ws[0], "2001", workinfo);
		this.warnsHandler(modelNum, ws[2], "2003", workinfo);
		this.warnsHandler(modelNum, ws[4], "2005", workinfo);
		this.warnsHandler(modelNum, ws[5], "2006", workinfo);
		this.warnsHandler(modelNum, ws[6], "2007", workinfo);
		this.warnsHandler(modelNum, ws[7], "2008", workinfo);
		this.warnsHandler(modelNum, ws[8], "2009", workinfo);
		this.warnsHandler(modelNum, ws[9], "2010", workinfo);
		this.warnsHandler(modelNum, ws[10], "2011", workinfo);
		this.warnsHandler(modelNum, ws[11], "2012", workinfo);
		this.warnsHandler(modelNum, ws[12], "2013", workinfo);
		this.warnsHandler(modelNum, ws[13], "2014", workinfo);
		this.warnsHandler(modelNum, ws[14], "2015", workinfo);
		this.warnsHandler(modelNum, ws[15], "2016", workinfo);
		this.warnsHandler(modelNum, ws[16], "2017", workinfo);
		this.warnsHandler(modelNum, ws[17], "2018", workinfo);
		this.warnsHandler(modelNum, ws[18], "2019", workinfo);
		this.warnsHandler(modelNum, ws[19], "2020", workinfo);
		this.warnsHandler(modelNum, ws[20], "2021", workinfo);
		this.warnsHandler(modelNum, ws[21], "2022", workinfo);
		if (ws.length > 22)
			this.warnsHandler(modelNum, ws[22], "2024", workinfo);
	}

	
	/**
	 * Runs one live-data poll. The steps run in order: PIRI for the tracker count, GS for grid,
	 * output, battery and PV values, GS2 and PS for the PV3 voltage and power figures, PS2, and
	 * MOD for the work mode. Then come MD and GENS for the rated power and generator, and for some
	 * models a second GS2 and PS2 read for the second output. A failed base check counts a
	 * reconnect. Any exception returns false without clearing workinfo, so values written before
	 * the failure stay.
	 */
	@Override
	public boolean pollQuery() {
		
		logger.info("pollQuery-------start");
		
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}
		
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		
		try {
			WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
			ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(handler.getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}
			
			/**
			 * 获取mppt路数
			 */
			int mpptTrackNumber = 2;
			// The tracker count defaults to 2 when PIRI returns nothing, a NAK or just echoes
			// the command. Otherwise field 7 of the reply holds the count.
			String qpiriStr = handler.excuteCommand("PIRI", true);
			if (qpiriStr != null && !"".equals(qpiriStr)  && !qpiriStr.equals("PIRI") && !qpiriStr.equals("(NAK")) {
				String[] arr = qpiriStr.split(",");
				mpptTrackNumber = VolUtil.parseInt(arr[7]);
			}
			// The tracker count is written to the protocol on every poll, including the default of
			// 2 when PIRI gave nothing.
			getProtocol().setMpptTrackNumber(mpptTrackNumber);
 			
			// The GS reply is indexed up to field 23 directly, so a shorter reply throws and fails
			// the whole poll. Field 24 is read under its own try below.
			String qpigsStr = handler.excuteCommand("GS", true);
			
			if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK")) {
				String[] qpigsArr = qpigsStr.split(",");

				// Grid and output voltages and currents arrive in tenths, and frequencies in
				// hundredths. For example, "2298" becomes 229.8 V and "4998" becomes 49.98 Hz.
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

				// A battery voltage below 30 V is stored as 0. For example, "0245" gives 24.5 V,
				// which becomes 0.0, and the capacity from field 5 is then forced to 0 as well.
				double pBatteryVoltage = VolUtil.parseDouble(qpigsArr[4]) / 10.0;
				pBatteryVoltage = pBatteryVoltage < 30 ? 0.0 : pBatteryVoltage;
				workInfo.setPBatteryVoltage(pBatteryVoltage);

				int batteryCapacity = VolUtil.parseInt(qpigsArr[5]);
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
				
				// Field 6 holds the signed battery current in tenths. "+0150" gives 15.0, "-0150"
				// gives -15.0, and an empty field gives 0. A first character other than "+" is
				// dropped and the value negated. "-0000" would yield -0.0, which the check below
				// replaces with 0 so that it does not display as a negative zero.
				double chargingCurrent = 0;
				String chargingCurrentStr=qpigsArr[6];
				if(chargingCurrentStr.length()==0)
				{
					chargingCurrent=0;
				}
				else if(chargingCurrentStr.charAt(0)=='+')
				{
					chargingCurrent = VolUtil.parseDouble(chargingCurrentStr.substring(1)) / 10.0;
				}
				else
				{
					chargingCurrent = -VolUtil.parseDouble(chargingCurrentStr.substring(1)) / 10.0;
					if(chargingCurrent == -0.0){
						chargingCurrent = 0;
					}
				}
				workInfo.setChargingCurrent(chargingCurrent);

				// For one model the battery power is computed here as voltage times signed
				// current, rounded to one decimal. For example, 51.2 V × -15.3 A = -783.36, which
				// becomes round(-7833.6) = -7834, then -783.4.
				if(JudgeUtil.isInfiniSolar_HB10K()){
					double rawPower = pBatteryVoltage * chargingCurrent;
					double finalPower = (Math.round(rawPower * 10)) / 10.0;

					workInfo.setBatteryPower(finalPower);
				}
				//////// query parameter setting if setting changed//////
				try{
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

			// Field 0 of GS2 is the third PV input voltage in tenths.
			String qpigs2Str = handler.excuteCommand("GS2", true);
			
			if (!"".equals(qpigs2Str) && !qpigs2Str.equals("(NAK")) {
				String[] qgs2arr = qpigs2Str.split(",");
				double PvInputVoltage3 = VolUtil.parseDouble(qgs2arr[0]) / 10.0;
				workInfo.setPvInputVoltage3(PvInputVoltage3);
			}

			// The PS reply gives power in watts, unscaled. Fields 0 and 1 are PV1 and PV2 power,
			// 15 is load percent, 16 is the has-load flag, 17 and 18 are PV work status, 19 is
			// battery status and 20 and 21 are directions. Fields 7 to 14 are output active and
			// apparent power per phase and in total.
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
				// PV loss is set only when both PV1 and PV2 report status "0". PV3 and PV4 are not
				// considered.
				if(workInfo.getPv1WorkStatus().equals("0")&&workInfo.getPv2WorkStatus().equals("0")){
					workInfo.setPvLoss(true);
				} else {
					workInfo.setPvLoss(false);
				}
				
				// Battery status is recoded to the two-character form the MOD logic compares
				// against: "0" becomes "00", "1" becomes "01" and "2" becomes "10". Any other
				// value stores "", which matches none of the MOD comparisons.
				String batteryStatus = "";
				if(qpsArr[19].equals("0"))
					batteryStatus = "00";
				else if(qpsArr[19].equals("1"))
					batteryStatus = "01";
				else if(qpsArr[19].equals("2"))
					batteryStatus = "10";
				workInfo.setBatteryStatus(batteryStatus);
				workInfo.setInvDirection(qpsArr[20]);

				// The line direction uses the same recoding. An unknown value sets nothing, so the
				// workinfo keeps the direction from an earlier poll.
				String lineDirection = qpsArr[21];
				if(lineDirection.equals("0"))
					workInfo.setLineDirection("00");
				else if(lineDirection.equals("1"))
					workInfo.setLineDirection("01");
				else if(lineDirection.equals("2"))
					workInfo.setLineDirection("10");
				
				workInfo.setAcOutputActivePowerR(VolUtil.parseInt(qpsArr[7]));
				workInfo.setAcOutputActivePowerS(VolUtil.parseInt(qpsArr[8]));
				workInfo.setAcOutputActivePowerT(VolUtil.parseInt(qpsArr[9]));
				// Field 10 is stored both as the whole grid output power and as the load power.
				workInfo.setWholeGridOutputPower(VolUtil.parseInt(qpsArr[10]));
				workInfo.setLoadPower(VolUtil.parseInt(qpsArr[10]));
				workInfo.setAcOutputApperentPowerR(VolUtil.parseInt(qpsArr[11]));
				workInfo.setAcOutputApperentPowerS(VolUtil.parseInt(qpsArr[12]));
				workInfo.setAcOutputApperentPowerT(VolUtil.parseInt(qpsArr[13]));
				workInfo.setWholeGridOutputApperentPower(VolUtil.parseInt(qpsArr[14]));
			}

			// PS2 field 0 is PV3 power. Field 15 is parsed as an integer, so "01" also counts as
			// 1.
			String qps2Str = handler.excuteCommand("PS2", true);
			
			if(!"".equals(qps2Str) && !qps2Str.equals("(NAK")) {
				String[] qps2arr = qps2Str.split(",");
				int pvInputPower3 = VolUtil.parseInt(qps2arr[0]);
				workInfo.setPvInputPower3(pvInputPower3);
				// Field 15 sets or clears the second line load flag.
				if(VolUtil.parseInt(qps2arr[15]) == 1)
				{
					workInfo.setHasLoadL2(true);
				}
				else
				{
					workInfo.setHasLoadL2(false);
				}
			}

			// The MOD reply is a two-character code. The fault flag is cleared first and set again
			// only by code "04" in the detailed branch. Model type "00", which comes from PIRI
			// field 8 through the configuration or machine query, gets plain names and never sets
			// the fault flag.
			String qmodStrs = handler.excuteCommand("MOD", true);
			
			if (!"".equals(qmodStrs) && !qmodStrs.equals("(NAK")) {
				String workMode = "Standby";
				String workMode_pageShow = "Standby";
				workInfo.setFault(false);
				boolean hasLoad;
				boolean isLineLoss;
				boolean isPvLoss;
				String modeType = getProtocol().getModelType();
				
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
					// The detailed names combine the MOD code with flags gathered earlier:
					// has-load and PV loss from PS on this poll, and line loss from the latest
					// pollQueryStatus. If PS failed this poll, the flags from the previous poll
					// are used.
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
						// The hybrid rules are checked in order and the first match wins. For
						// example, inverter direction "0", a load present, battery "01", line "01"
						// and PV present gives "Bypass with PV charging". When no rule matches,
						// HECS field 3 decides between grid-tie and off-grid.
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
							// The PV-feed-grid flag defaults to 1 when HECS gives no data, so an
							// empty HECS reply leads to "Grid-tie with backup" unless the model
							// type is "01".
							int check_pvfeedgrid = 1;

							String retString = handler.excuteCommand("HECS", true);
							if(!"".equals(retString) && !retString.equals("(NAK")) {

								String[] retAtt = retString.split(",");
								check_pvfeedgrid = VolUtil.parseInt(retAtt[3]);

							}
							// Model type "01" always gives "Off-Grid with backup". For any other
							// type, a HECS field 3 of 0 also gives the off-grid name.
							if (!(_protocol.getModelType().equals("01")) && (!(check_pvfeedgrid == 0))) {
								workMode = "Grid-tie with backup";
							} else {
								workMode = "Off-Grid with backup";
							}
						}

					} else if(qmodStrs.equals("06")){ // Charging
						// Charging mode counts as bypass only when the line is present, the
						// battery status is "01" and a load is present. Every other case is
						// reported as standby charging.
						if(!isLineLoss && workInfo.getBatteryStatus().equals("01") && hasLoad){
							workMode = "Bypass with PV charging";
						} else {
							workMode = "Standby with PV charging";
						}
					}
				}
				workInfo.setWorkMode(workMode);

				// The page-show name depends only on the MOD code and ignores the model type. An
				// unknown code leaves it at "Standby".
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
			// MD field 1 is the rated power in VA. It becomes the upper bound of the gps power
			// range, with 0 as the lower bound. When MD fails, outputRateVA stays 0, and that 0 is
			// what the generator model check receives.
			String qmdStr = handler.excuteCommand("MD", true);
			System.out.println("qmd =="+qmdStr);
			if (qmdStr != null && !"".equals(qmdStr) && !qmdStr.equals("(NAK")) {
				String[] qmds = qmdStr.split(",");
				outputRateVA = VolUtil.parseInt(qmds[1]);
				configData.setMinGpsPower(0);
				configData.setMaxGpsPower(outputRateVA);
			}
			// GENS fields 4 to 7 are the generator frequency and voltages in tenths, and field 8
			// is the power. None of them is read unless the model check passes.
			if(JudgeUtil.isP1715K(getProtocol().getProtocolID(), outputRateVA)){
				String gensStrs = handler.excuteCommand("GENS", true);
				
				if (!"".equals(gensStrs) && !gensStrs.equals("(NAK")) {
					String[] gensArr = gensStrs.split(",");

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
			// For the listed models the second output and generator readings come from GS2 and
			// PS2. On this path GS2 fields 2 to 4 are generator voltages in tenths, field 5 is
			// frequency in hundredths, and fields 6 and 7 are the second output voltages.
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

						// PV4 voltage is read from field 16 only when the reply has more than 16
						// fields.
						if(gensArr.length > 16){
							double pvInputVoltage4 = VolUtil.parseDouble(gensArr[16]) / 10.0;
							workInfo.setPvInputVoltage4(pvInputVoltage4);
						}
					}

					double genVoltageR = VolUtil.parseDouble(gensArr[2]) / 10.0;
					double genVoltageS = VolUtil.parseDouble(gensArr[3]) / 10.0;
					double genVoltageT = VolUtil.parseDouble(gensArr[4]) / 10.0;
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
				// PS2 fields 5, 6, 8, 9, 10 and 12 are the second output's active and apparent
				// powers. This block can only set the second-line load flag to true. The earlier
				// PS2 block is what clears it.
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
						// PV4 power comes from field 16, and the PV3 and PV4 statuses from fields
						// 14 and 17.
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

	// Reads the device's capability flags from several query replies and stores them in the Capability bean.
	@Override
	public boolean queryCapability() {
		 System.out.println("-------queryCapability");
        logger.info("queryCapability --------start");
        boolean result = true;
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        Capability capability = (Capability) getBeanBag().getBean (
                "capability");
        WorkInfo workInfo = (WorkInfo) getBeanBag().getBean (
                "workinfo");
        configData = (ConfigData) getBeanBag().getBean ("configdata");
        try {
            // Models in the listed group answer PGF and PRF, and all others answer FLAG. The two
            // commands that are not sent stay as "", so only one set of blocks below fills
            // capabilities.
            String qflagStr ="";
            String pgfStr ="";
            String prfStr="";
            if(JudgeUtil.isWpLv15K() || JudgeUtil.isInfiniSolar_HB10K() 
            		|| JudgeUtil.isEG4_200() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2()){
            	  pgfStr = handler.excuteCommand("PGF", true);
            	  prfStr = handler.excuteCommand("PRF", true);
            }else{
            	 qflagStr = handler.excuteCommand ("FLAG", true);
            }
           
            System.out.println("qflag ==" + qflagStr);
            System.out.println("pgfStr ==" + pgfStr);
            System.out.println("prfStr ==" + prfStr);
            
            // Each PGF field sets one capability: "1" means true and any other value false. Fields
            // 0 to 14 are required, so a shorter reply throws and aborts the rest of the method.
            // Field 15 is optional.
            if(JudgeUtil.isNotEmpty(pgfStr)){
            	String[] pgfArr = pgfStr.split(",");
					  if (pgfArr[0].equals("1")) {
		                    capability.setPGF_A(true);
		                } else {
		                	capability.setPGF_A(false);
		                }
		                if (pgfArr[1].equals("1")) {
		                    capability.setPGF_B(true);
		                } else {
		                	capability.setPGF_B(false);
		                }
		                if (pgfArr[2].equals("1")) {
		                    capability.setPGF_C(true);
		                } else {
		                	capability.setPGF_C(false);
		                }
		                if (pgfArr[3].equals("1")) {
		                    capability.setPGF_D(true);
		                } else {
		                	capability.setPGF_D(false);
		                }
		                if (pgfArr[4].equals("1")) {
		                    capability.setPGF_E(true);
		                } else {
		                	capability.setPGF_E(false);
		                }
		                if (pgfArr[5].equals("1")) {
		                    capability.setPGF_F(true);
		                } else {
		                	capability.setPGF_F(false);
		                }
		                if (pgfArr[6].equals("1")) {
		                    capability.setPGF_G(true);
		                } else {
		                	capability.setPGF_G(false);
		                }
		                if (pgfArr[7].equals("1")) {
		                    capability.setPGF_H(true);
		                } else {
		                	capability.setPGF_H(false);
		                }
		                if (pgfArr[8].equals("1")) {
		                    capability.setPGF_I(true);
		                } else {
		                	capability.setPGF_I(false);
		                }
		                if (pgfArr[9].equals("1")) {
		                    capability.setPGF_J(true);
		                } else {
		                	capability.setPGF_J(false);
		                }
		                if (pgfArr[10].equals("1")) {
		                    capability.setPGF_K(true);
		                } else {
		                	capability.setPGF_K(false);
		                }
		                if (pgfArr[11].equals("1")) {
		                    capability.setPGF_L(true);
		                } else {
		                	capability.setPGF_L(false);
		                }
		                if (pgfArr[12].equals("1")) {
		                    capability.setPGF_M(true);
		                } else {
		                	capability.setPGF_M(false);
		                }
		                if (pgfArr[13].equals("1")) {
		                    capability.setPGF_N(true);
		                } else {
		                	capability.setPGF_N(false);
		                }
		                if (pgfArr[14].equals("1")) {
		                    capability.setPGF_O(true);
		                } else {
		                	capability.setPGF_O(false);
		                }
						  if(pgfArr.length>15){
							  if (pgfArr[15].equals("1")) {
			                    capability.setPGF_P(true);
			                } else {
			                	capability.setPGF_P(false);
			                }
						  }
            }
            // PRF fields 0 to 15 are required and field 16 is optional, each read as "1" for true
            // and anything else for false.
            if (JudgeUtil.isNotEmpty(prfStr)) {
            	   String[] prfArr = prfStr.split(",");
		                if (prfArr[0].equals("1")) {
		                    capability.setPRF_A(true);
		                } else {
		                	capability.setPRF_A(false);
		                }
		                if (prfArr[1].equals("1")) {
		                    capability.setPRF_B(true);
		                } else {
		                	capability.setPRF_B(false);
		                }
		                if (prfArr[2].equals("1")) {
		                    capability.setPRF_C(true);
		                } else {
		                	capability.setPRF_C(false);
		                }
		                if (prfArr[3].equals("1")) {
		                    capability.setPRF_D(true);
		                } else {
		                	capability.setPRF_D(false);
		                }
		                if (prfArr[4].equals("1")) {
		                    capability.setPRF_E(true);
		                } else {
		                	capability.setPRF_E(false);
		                }
		                if (prfArr[5].equals("1")) {
		                    capability.setPRF_F(true);
		                } else {
		                	capability.setPRF_F(false);
		                }
		                if (prfArr[6].equals("1")) {
		                    capability.setPRF_G(true);
		                } else {
		                	capability.setPRF_G(false);
		                }
		                if (prfArr[7].equals("1")) {
		                    capability.setPRF_H(true);
		                } else {
		                	capability.setPRF_H(false);
		                }
		                if (prfArr[8].equals("1")) {
		                    capability.setPRF_I(true);
		                } else {
		                	capability.setPRF_I(false);
		                }
		                if (prfArr[9].equals("1")) {
		                    capability.setPRF_J(true);
		                } else {
		                	capability.setPRF_J(false);
		                }
		                if (prfArr[10].equals("1")) {
		                    capability.setPRF_K(true);
		                } else {
		                	capability.setPRF_K(false);
		                }
		                if (prfArr[11].equals("1")) {
		                    capability.setPRF_L(true);
		                } else {
		                	capability.setPRF_L(false);
		                }
		                if (prfArr[12].equals("1")) {
		                    capability.setPRF_M(true);
		                } else {
		                	capability.setPRF_M(false);
		                }
		                if (prfArr[13].equals("1")) {
		                    capability.setPRF_N(true);
		                } else {
		                	capability.setPRF_N(false);
		                }
		                if (prfArr[14].equals("1")) {
		                    capability.setPRF_O(true);
		                } else {
		                	capability.setPRF_O(false);
		                }
		                if (prfArr[15].equals("1")) {
		                    capability.setPRF_P(true);
		                } else {
		                	capability.setPRF_P(false);
		                }
		                if(prfArr.length>16){
		                	if (prfArr[16].equals("1")) {
			                    capability.setPRF_Q(true);
			                } else {
			                	capability.setPRF_Q(false);
			                }
		                }
		             
	            }
            // FLAG fields 0 to 7 are required and later fields are read only when present. The
            // letters do not follow the indexes one to one: there is no L, field 11 sets M and
            // field 14 sets PVP. Fields 16 and 17 are not read.
            if (JudgeUtil.isNotEmpty(qflagStr)) {
            	  String[] flag = qflagStr.split(",");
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
                  //SWF
                  String qSWFStr = handler.excuteCommand ("SWF", true);
                  if(notEmpty(qSWFStr)){
                  	 if (qSWFStr.equals("1")) {
                         capability.setCapableSWF(true);
                     } else {
                  	   capability.setCapableSWF(false);
                     }
                  }
                  //SWF  end
                  if (flag[7].equals("1")) {
                      capability.setCapableH(true);
                  } else {
                	  capability.setCapableH(false);
                  }
                
                  if (flag.length>8) {
                          if (flag[8].equals("1")) {
                              capability.setCapableI(true);
                          } else {
                        	  capability.setCapableI(false);
                          }
                  }
                  // A reply with more than 9 fields marks the JKMN group as present. Nothing here
                  // ever resets that mark to false.
                  if (flag.length>9) { // include JKMN
                      capability.setIncludeJKMN(true);
                      if (flag[9].equals("1")) {
                          capability.setCapableJ(true);
                      } else {
                    	  capability.setCapableJ(false);
                      }
                  }
                  if (flag.length>10) {
                      if (flag[10].equals("1")) {
                          capability.setCapableK(true);
                      } else {
                    	  capability.setCapableK(false);
                      }
                  }
                  
                  if (flag.length>11) {
                      if (flag[11].equals("1")) {
                          capability.setCapableM(true);
                      } else {
                    	  capability.setCapableM(false);
                      }
                  }
                  if (flag.length>12) {
                      if (flag[12].equals("1")) {
                          capability.setCapableN(true);
                      } else {
                    	  capability.setCapableN(false);
                      }
                  }
                  if (flag.length>13) {
                      if (flag[13].equals("1")) {
                          capability.setCapableO(true);
                      } else {
                    	  capability.setCapableO(false);
                      }
                  }
                  if (flag.length>14) {
                          if(flag[14].equals("1")){
                              capability.setPVP(true);
                          }else{
                        	  capability.setPVP(false);
                          }
                  }
                  
                  if (flag.length>15) {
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
                  if (flag.length > 25) {
                      if (flag[25].equals("1")) {
                          capability.setCapableZ(true);
                      } else {
                    	  capability.setCapableZ(false);
                      }
                  }
                  if (flag.length > 26) {
                      if (flag[26].equals("1")) {
                          capability.setCapableA1(true);
                      } else {
                    	  capability.setCapableA1(false);
                      }
                  }
                  if (flag.length > 27) {
                      if (flag[27].equals("1")) {
                          capability.setCapableB1(true);
                      } else {
                    	  capability.setCapableB1(false);
                      }
                  }
                  if (flag.length > 28) {
                      if (flag[28].equals("1")) {
                          capability.setCapableC1(true);
                      } else {
                    	  capability.setCapableC1(false);
                      }
                  }
                  if (flag.length > 29) {
                      if (flag[29].equals("1")) {
                          capability.setCapableD1(true);
                      } else {
                    	  capability.setCapableD1(false);
                      }
                  }
                  if (flag.length > 30) {
                      if (flag[30].equals("1")) {
                          capability.setCapableE1(true);
                      } else {
                    	  capability.setCapableE1(false);
                      }
                  }
            }
            
            // PIRI field 10 is the parallel-output flag. Field 15, when present, is stored as a
            // raw string.
            String qryPIRI = handler.excuteCommand ("PIRI", true);
            if(notEmpty(qryPIRI)){
            	String[] piri = qryPIRI.split(",");
                if (piri[10].equals("1")) {
                    capability.setParallelOutput(true);
                } else {
                	capability.setParallelOutput(false);
                }
                if(piri.length>15){
                		capability.setCapableSStr(piri[15]);
                }
            }
            // PIRI end
            String retString = handler.excuteCommand("HECS", true);
            if (!"".equals(retString) && !retString.equals("(NAK")){
                String[] retAtt = retString.split(",");
                if (retAtt[8].equals("1")) {
                	  capability.setCheck_reactivePowerAutoControl(true);
                  } else {
                	  capability.setCheck_reactivePowerAutoControl(false);
                  }
                
                if(retAtt.length>9){
                	 if (retAtt[9].equals("1")) {
                     	capability.setHecs(true);
                     } else {
                    	 capability.setHecs(false);
                     }
                }
                if (retAtt.length>12) {
                    if (retAtt[12].equals("1")) {
                    	 capability.setEDO(true);
                    } else {
                        capability.setEDO(false);
                    }
                }
            }
            // HECS end
            // 并机使能
            String gs2 = handler.excuteCommand("GS2", true);
            // GS2 fields 9 and 12 count as enabled only when they equal the exact text "0001".
            // They are checked only for one model group.
            if (!"".equals(gs2) && !gs2.equals("(NAK")){
                String[] gs2arr = gs2.split(",");
                if (JudgeUtil.isInfiniSolarWP()) {
                	if(gs2arr[9].equals("0001")){
                		capability.setParallelEnabling(true);
                	}else{
                		capability.setParallelEnabling(false);
                	}
                	if(gs2arr[12].equals("0001")){
                		capability.setGridConnectionEnable(true);
                	}else{
                 		capability.setGridConnectionEnable(false);
                	}
                }
            }
          
        } catch (Exception e) {
            // An exception stops the remaining capability reads. Capabilities set before it keep
            // their new values, and the method returns false.
            result = false;
            e.printStackTrace();
            LOGGER.info("queryCapability  error");
            LOGGER.error(e.getMessage());
        }
        logger.info("queryCapability --------end");
        return result;
	}

	/**
	 * Re-reads device settings into ConfigData, storing each value together with the allowed
	 * minimum and maximum kept next to it. The order matters because later ranges are built from
	 * earlier values. The recover-voltage maxima use the floating voltage, the floating minimum
	 * uses the recover voltages, the EQ voltage range uses the charging range from MAR, and the
	 * average-high range uses the MAR output range. BATS and HECS have their own try blocks. Any
	 * other exception stops the remaining steps, leaves ConfigData partly updated and returns
	 * false.
	 */
	@Override
	public boolean queryConfigData(){
		logger.info("queryConfigData------start");		
		boolean result=true;
		try
		{
			WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
			ConfigData configData=(ConfigData)getBeanBag().getBean("configdata");
			Capability capability=(Capability)getBeanBag().getBean("capability");
			MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			// A missing handler is turned into an exception, so it reaches the outer catch and the
			// method returns false.
			if(handler == null) throw new Exception("handler is null");
			// The PU starting and zero-power voltages are fixed per model before any device read.
			// One branch sets only the zero-power voltage and leaves the starting voltage as it
			// was.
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
			
			// MD field 1 gives the rated power in VA, used as the upper bound of the
			// maximum-output-power range, and field 0 sets modelNum1. qmd is kept and split again
			// in the UL step for the rated VA in field 1.
			String qmd = handler.excuteCommand("MD",true);
			if(!"".equals(qmd) && !qmd.equals("(NAK")){
				String[] qmdAttr = qmd.split(",");
				String outputVAStr = qmdAttr[1];
				int outputRateVA= VolUtil.parseInt(outputVAStr);
				configData.setMinMaxOutputPower(0);
				configData.setMaxMaxOutputPower(outputRateVA);
				modelNum1= VolUtil.parseInt(qmdAttr[0]);
			}
			
			// GS field 25 is the output phase angle for the listed models. Field 27 is the
			// external CT port, read only when the reply has more than 27 fields.
			String qpigsStr1=handler.excuteCommand("GS",true);
			if(!"".equals(qpigsStr1) && !qpigsStr1.equals("(NAK")){				
				String[] qpigsArr=qpigsStr1.split(",");
				System.out.println("qpigsStr1 ==" + qpigsStr1);
				System.out.println("qpigsArr.length ==" + qpigsArr.length);
				if(JudgeUtil.isWpLv15K()||JudgeUtil.isWp60K() || JudgeUtil.isWp50K() ||JudgeUtil.isWP30K_V2()||JudgeUtil.isEG4_200()){
					configData.setOutputPhaseAngle( VolUtil.parseInt(qpigsArr[25]));
				}
				if(JudgeUtil.isWpLv6K(modelNum1) || JudgeUtil.isInfiniWPLV12K(modelNum1)){
					if(configData!= null && qpigsArr.length >27){
						String aa = qpigsArr[27];
						configData.setExternalCTPort(aa);
					}
				}
			}
			
			// MAR holds the device's range limits. Fields 0 to 3 are voltages in tenths and fields
			// 4 to 7 are frequencies in hundredths, and the same values serve as both the
			// grid-output and grid-input limits. For example, "2640" becomes 264.0 V.
			String qvftrStr = handler.excuteCommand("MAR",true);
			if(!"".equals(qvftrStr) && !qvftrStr.equals("(NAK")){
				String[] queryQvftrStr=qvftrStr.split(",");
				double maxGridOutputHighV= VolUtil.parseDouble(queryQvftrStr[0])/10;
				double minGridOutputHighV= VolUtil.parseDouble(queryQvftrStr[1])/10;
				double maxGridOutputLowV= VolUtil.parseDouble(queryQvftrStr[2])/10;
				double minGridOutputLowV= VolUtil.parseDouble(queryQvftrStr[3])/10;
				configData.setMaxGridOutputHighV(maxGridOutputHighV);
				configData.setMinGridOutputHighV(minGridOutputHighV);
				configData.setMaxGridOutputLowV(maxGridOutputLowV);
				configData.setMinGridOutputLowV(minGridOutputLowV);
				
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
				
				// The wait-time maximum is fixed at 995 for the listed models. For others it comes
				// from field 8, and the minimum always comes from field 9.
				int maxWaittime= VolUtil.parseInt(queryQvftrStr[8]);
				int minWaittime= VolUtil.parseInt(queryQvftrStr[9]);
				configData.setMinGridWaitTime(minWaittime);
				if(JudgeUtil.isWpLv6K(modelNum1)||JudgeUtil.isWpLv15K(modelNum1)||JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isWP30K_V2()||JudgeUtil.isEG4_200()){
					configData.setMaxGridWaitTime(995);
				}else{
					configData.setMaxGridWaitTime(maxWaittime);
				}
				
				// Fields 10 to 17 use Integer.parseInt and integer division, so "4505" becomes 450
				// and the tenths are cut off. A non-numeric field throws and aborts the rest of
				// the method.
				int maxPvInputHighV= Integer.parseInt(queryQvftrStr[10])/10;
				int minPvInputHighV= Integer.parseInt(queryQvftrStr[11])/10;
				int maxPvInputLowV= Integer.parseInt(queryQvftrStr[12])/10;
				int minPvInputLowV= Integer.parseInt(queryQvftrStr[13])/10;
				int maxMpptHighV= Integer.parseInt(queryQvftrStr[14])/10;
				int minMpptHighV= Integer.parseInt(queryQvftrStr[15])/10;
				int maxMpptLowV= Integer.parseInt(queryQvftrStr[16])/10;
				int minMpptLowV= Integer.parseInt(queryQvftrStr[17])/10;
				
				// The charging-voltage limits from fields 18 and 19 also become the
				// floating-voltage range and the gps voltage maximum. Fields 20 and 21 are parsed
				// with Double.parseDouble.
				double maxMaxChargingV= VolUtil.parseDouble(queryQvftrStr[18])/10;
				double minMaxChargingV= VolUtil.parseDouble(queryQvftrStr[19])/10;
				double maxMaxChargingCurrent= Double.parseDouble(queryQvftrStr[20])/10;
				double minMaxChargingCurrent= Double.parseDouble(queryQvftrStr[21])/10;
				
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
				configData.setMaxFloatingVoltage(maxMaxChargingV);
				configData.setMinFloatingVoltage(minMaxChargingV);
				
				
				// Fields 22 and 23 are the maximum and minimum power fed to the grid, unscaled.
				int maxPowerFeedGrid = Integer.valueOf(queryQvftrStr[22]);
				int minPowerFeedGrid = Integer.valueOf(queryQvftrStr[23]);
				
				configData.setMinPowerFeedGrid(minPowerFeedGrid);
				configData.setMaxPowerFeedGrid(maxPowerFeedGrid);
			}
			
			
			// GOV fields 0 and 1 are the grid input high and low voltages in tenths, and fields 2
			// and 3 are the over- and under-voltage recovery points. Some models copy the low
			// voltage into the VDE4105 setting, and others use a fixed 184.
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
					configData.setGridInputLowV_VDE4105(184);
				}
				
				double overVolRePoint=VolUtil.parseDouble(qbyvArr[2])/10;
				double underVolRePoint=VolUtil.parseDouble(qbyvArr[3])/10;
				configData.setOverVolRePoint(overVolRePoint);
				configData.setUnderVolRePoint(underVolRePoint);
		
			}
			
		    // GOF fields 0 to 3 are frequencies in hundredths. For example, "5150" becomes 51.5
		    // Hz.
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
			
			// The BATS reply is parsed inside its own try, so a short or malformed reply skips
			// only the remaining battery fields and lets the later steps run.
			String qchgsStr = handler.excuteCommand("BATS",true);
			System.out.println("qchgsStr === " + qchgsStr);
			if(!"".equals(qchgsStr) && !qchgsStr.equals("(NAK")){
				try
				{
				String[] qchgsArr = qchgsStr.split(",");
				// Fields 0 to 2 are the maximum charging current, the maximum charging voltage and
				// the float voltage, all in tenths.
				double maxChargingCurrent= VolUtil.parseDouble(qchgsArr[0])/10.0;
				double maxChargingVoltage= VolUtil.parseDouble(qchgsArr[1])/10.0;
				double floatVoltage=  VolUtil.parseDouble(qchgsArr[2])/10.0;
				configData.setFloatingVoltage(floatVoltage);
				configData.setMaxChargingCurrent(maxChargingCurrent);
				configData.setMaxChargingVoltage(maxChargingVoltage);
				
				//-------------锂电电池bulk充电电流-------------------------//
				double liBulkChargingCurrent= VolUtil.parseDouble(qchgsArr[3])/10.0;
				// Field 3 is stored as the lithium float charging current, with a fixed range of 0
				// to 50.
				configData.setLiFloatChargingCurrent(liBulkChargingCurrent);
				configData.setMaxLiFloatChargingCurrent(50);
				configData.setMinLiFloatChargingCurrent(0);
				
				//-------------锂电电池bulk充电时间-------------------------//
				int liRemainingTime = VolUtil.parseInt(qchgsArr[4]);
				// Field 4 is a raw count, with a fixed range of 0 to 999.
				configData.setLiRemainingTime(liRemainingTime);
				configData.setMaxLiRemainingTime(999.0);
				configData.setMinLiRemainingTime(0.0);
				
				//-------------锂电电池Back to Buck电压点--------------------//
				double liCutoffVoltage =  VolUtil.parseDouble(qchgsArr[5])/10.0;
				// Field 5 is in tenths. Its range is 400 to 900 for one model and 40 to 60 for all
				// others.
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
				// Each cutoff and recover pair bounds the other. The cutoff may range from a fixed
				// minimum up to the recover voltage, and the recover voltage from the cutoff up to
				// the float voltage. For example, a grid-loss cutoff of 44.0, a recover of 52.0
				// and a float of 54.0 give ranges of 40 to 52 and 44 to 54.
				configData.setCutoffVoltageGridLoss(cutoffVoltageGridLoss);
				configData.setMinCutoffVoltageGridLoss(40);
				configData.setMaxCutoffVoltageGridLoss(recoverVoltageGridLoss);
				
				configData.setRecoverVoltageGridLoss(recoverVoltageGridLoss);
				configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
				configData.setMaxRecoverVoltageGridLoss(configData.getFloatingVoltage());
				
				configData.setCutoffVoltage(cutoffVoltage);
				configData.setMinCutoffVoltage(42);
				configData.setMaxCutoffVoltage(recoverVoltage);
				
				configData.setRecoverVoltage(recoverVoltage);
				configData.setMinRecoverVoltage(configData.getCutoffVoltage());
				configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
				
				// When the recover voltage is above the float voltage, its maximum is widened to
				// the recover voltage itself. For example, a recover of 56.0 with a float of 54.0
				// gives a maximum of 56.0.
				if(recoverVoltage > configData.getFloatingVoltage()){
					configData.setMaxRecoverVoltage(recoverVoltage);
				}
				
				//-------------电池类型---------------------------------------//
				int  batteryType = VolUtil.parseInt(qchgsArr[10]);
				
				// Only 0 and 1 change the LiFe flag. Any other battery type leaves it as it was.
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
				
				// Refresh is requested only when temperature compensation switches on or off. The
				// first positive value while the first-query flag is set asks for a refresh and
				// marks it done. A later value of 0 or less, after that refresh, asks again and
				// rearms the first-query flag. A steady value on either side sets nothing.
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
				// The hybrid discharge-current range depends on the rated VA that queryMachineInfo
				// stored earlier. At 10000 VA or less the range is 10 to 300, and the rated VA is
				// 0, so this branch applies, if that query never ran. Above 10000 VA the range is
				// 10 to 350 for one model and 10 to 500 for others.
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
				
				try{
					// At least 21 fields are needed for the EPS flag and the percentage settings.
					// The percentage fields overlap with the voltages in 19 and 20. One model
					// reads its percentages from 21, 22, 19 and 20, and the others from 20, 21, 18
					// and 19.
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
						
						// The SOC percentage ranges are fixed per model group. Models that match
						// no branch keep whatever ranges they had before.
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
					 
						// For these models the generator charging current is field 25 in tenths,
						// read only when the reply has more than 25 fields.
						if((JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2()) && qchgsArr.length > 25){
							configData.setGeneratorChargingCurrent(VolUtil.parseDouble(qchgsArr[25])/10.0);
						}
						
						// This model's layout runs to field 38. The generator current in field 23
						// is stored unscaled, fields 24 to 37 hold the second battery's settings,
						// and field 38 equal to "1" sets the lithium-activation capability.
						if(JudgeUtil.isEG4_200()){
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
			// The MCU version is compared with String.compareTo, character by character, not as a
			// number. The reactive-power step also runs for the listed models whatever their
			// version.
			if(this.getProtocol().getMCUVersion().compareTo("170711123000")>=0||JudgeUtil.isWpLv6K(modelNum1)||JudgeUtil.isWpLv15K(modelNum1)||JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isWP30K_V2()||JudgeUtil.isEG4_200()){
				System.out.println("-----------------------");
				System.out.println("machineInfo.getOutputRateVA()==" + machineInfo.getOutputRateVA());
				String fpra = handler.excuteCommand("FPRA",true);
				if(!"".equals(fpra) && !fpra.equals("(NAK")){
					double feefInReactivePower =0;
					// The reactive-power range is chosen from the stored rated VA: 4000 gives
					// ±2000, 5000 gives ±2500, 10000 or 15000 gives ±7500, 7680 gives ±7680, 50000
					// gives ±50000 and 6000 gives ±3000. For any other rating only the ±5000 range
					// is set, and the value itself is not stored.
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
			
			
			// GOV and GOF are queried again here to fill the grid output limits, using the same
			// tenths and hundredths scaling as the input limits above.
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
			
			// FT is a single number. The second wait time is that number divided by 5 with integer
			// division, so 60 gives 12 and 62 also gives 12.
			String qftStr=handler.excuteCommand("FT",true);
			if(!"".equals(qftStr) && !qftStr.equals("(NAK")){
				int waitingTime=VolUtil.parseInt(qftStr);
				configData.setGridWaitTime(waitingTime);
				//15KW机型
				configData.setGridWaitTime_15K(waitingTime/5);
			}
			
			// Builds a 7 × 6 time-of-use table with one command for each cell, "TOU0,0" to
			// "TOU6,5", 42 in all. A failed cell is filled with zeros and "0000" times, so the
			// table always has all 42 entries.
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

			
			// The second block of codes differs by model. In one group "1007" is DCDC-LIB, "1008"
			// is DCDC-PYL and "1006" is absent. In the other "1006" is DCDC-PYL and "1007" is
			// DCDC-LIB.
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
			
				// Only PBT field 0 is used. A code missing from the map stores a null battery
				// type.
				String pbtStr = handler.excuteCommand("PBT",true);
				if(!"".equals(pbtStr) && !pbtStr.equals("(NAK")){
					String[] pbtArr=pbtStr.split(",");
					String s=pbtArr[0];
					String batteryType = batteryTypeMap.get(s);	
					configData.setBatteryType(batteryType);
				}
				
				// Sends BMSINFO00 to BMSINFO24, 25 commands with the index padded to two digits. A
				// failed entry has only some fields zeroed, so its cell voltages and temperatures
				// keep the bean's defaults.
				BMSInfoBean[] bmsInfoBean=new BMSInfoBean[25];
				for(int i=0;i<=24;i++){
					bmsInfoBean[i]=new BMSInfoBean();
					String bmsInfoStr=handler.excuteCommand("BMSINFO"+String.format("%02d",i),true);
					System.out.println("QBMSINFO" + i + "==" + bmsInfoStr + i);
					if(!"".equals(bmsInfoStr) && !bmsInfoStr.equals("(NAK")){
						String[] bmsInfoArr=bmsInfoStr.split(",");
						bmsInfoBean[i].setInformationID(VolUtil.parseInt(bmsInfoArr[0]));
						int value= VolUtil.parseInt(bmsInfoArr[1]);
						// Field 1 packs three state bits. The value is written in binary,
						// left-padded with zeros to three characters, and the first three
						// characters are used. For example, 5 gives "101": communication "1",
						// charge "0", discharge "1". 1 gives "001". A value of 8 or more yields
						// four or more digits, and only the leading three are read.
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
				
				// Sends BMS20 to BMS27. Cell voltages arrive in thousandths and temperatures in
				// hundredths, so "3345" becomes 3.345. A failed entry is set fully to zero.
				BMS2InfoBean[] bms2InfoBean=new BMS2InfoBean[8];
				for(int i=0;i<=7;i++){
					bms2InfoBean[i]=new BMS2InfoBean();
					String bms2InfoStr=handler.excuteCommand("BMS2"+i,true);
					System.out.println("QBMS2INFO" + i + "==" + bms2InfoStr);
					if(!"".equals(bms2InfoStr) && !bms2InfoStr.equals("(NAK")){
						String[] bms2InfoArr=bms2InfoStr.split(",");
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
						bms2InfoBean[i].setMaxCellVoltage(0.0);
						bms2InfoBean[i].setMinCellVoltage(0.0);
						bms2InfoBean[i].setMaxCellTemperature(0.0);
						bms2InfoBean[i].setMinCellTemperature(0.0);
						bms2InfoBean[i].setChargeProtect1(0.0);
						bms2InfoBean[i].setChargeProtect2(0.0);
						bms2InfoBean[i].setChargeProtect3(0.0);
						bms2InfoBean[i].setDisChargeProtect1(0.0);
						bms2InfoBean[i].setDisChargeProtect2(0.0);
						bms2InfoBean[i].setDisChargeProtect3(0.0);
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
				// Integer division drops the tenths, so "4505" becomes 450.
				int upperLimitInputV = VolUtil.parseInt(qpvipvStr[0])/10;
				int	lowestLimtInputV = VolUtil.parseInt(qpvipvStr[1])/10;
				configData.setPvInputLowV(lowestLimtInputV);
				configData.setPvInputHighV(upperLimitInputV);
			}
			
			
			String qlstStr = handler.excuteCommand("LST",true);
			if(!"".equals(qlstStr) && !qlstStr.equals("(NAK")){
				configData.setLcdSleepTime(qlstStr);
			}
		    
			// The average-high-voltage range reuses the output-high limits from MAR in this call.
			// If MAR failed, the limits from an earlier call are used.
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
			
			// PIRI fields 0 and 1 are the grid rating voltage and frequency in tenths, so "500"
			// becomes 50.0 Hz. Field 7 is the tracker count. Field 8 is the machine type code,
			// which is also stored on the protocol for pollQuery's work-mode logic, and an unknown
			// code leaves the machine type as it was.
			String queryQPIRI= handler.excuteCommand("PIRI",true);
			System.out.println("QPIRI ==" + queryQPIRI);
			if(!"".equals(queryQPIRI) && !queryQPIRI.equals("(NAK")){
				String[] queryQPIRIStr=queryQPIRI.split(",");	
				double gridRatingVoltage= VolUtil.parseDouble(queryQPIRIStr[0])/10.0;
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
			
			
			// GPMP sets both the feed-grid power and the minimum of the maximum-output-power
			// range, replacing the 0 stored from MD.
			String qgpmp=handler.excuteCommand("GPMP",true);
			if(!"".equals(qgpmp) && !qgpmp.equals("(NAK")){
				int maxfeedgrid=VolUtil.parseInt(qgpmp);
				configData.setMinMaxOutputPower(maxfeedgrid);
				configData.setPowerFeedGrid(maxfeedgrid);
			}

			// The HECS plan id depends on the DM model id. 151 always gives "02". 150 swaps "00"
			// and "01" and leaves any other code unset. Any other model id stores HECS field 0 as
			// it stands.
			String qdmStr=handler.excuteCommand("DM",true);
			if(!"".equals(qdmStr) && !qdmStr.equals("(NAK")){
				int modeid=VolUtil.parseInt(qdmStr);		  
				String retString=handler.excuteCommand("HECS",true);
				if(!"".equals(retString) && !retString.equals("(NAK")){
					try{
						String[] retAtt =retString.split(",");					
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
						// One model gets a comma list built from PRF fields 6, 7, 4 and 3, which
						// map to 1, 2, 3 and 4. For example, fields 6 and 4 set gives "1,3,", with
						// the trailing comma kept.
						if(JudgeUtil.isWpLv15K()){
							StringBuilder str=new StringBuilder();
							String prfString=handler.excuteCommand("PRF",true);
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
							// HECS fields 8 to 11 are checked in order and the first "1" wins:
							// field 8 gives 3, field 9 gives 4, field 10 gives 2 and field 11
							// gives 1. A reply with fewer than 12 fields sets nothing.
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
					// ACCTS01 field 1 of "0" stores 0, and anything else stores 2. Fields 2 and 3
					// are the start and end times.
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
					// ACCTS02 uses 1, not 2, for an enabled period, so the two periods can be told
					// apart.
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
				
				// ACCT fields 0 and 1 are the first window. The field count is stored before the
				// second window is read, so a two-field reply records 2, throws inside the empty
				// catch, and leaves the second window as it was.
				retString =handler.excuteCommand("ACCT",true);
				if(!"".equals(retString) && !retString.equals("(NAK")){
					String[] attr = retString.split(",");
					
					configData.setAcChargeStartTime(attr[0]);
					configData.setAcChargeEndTime(attr[1]);					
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
				// Except for one model group, the floating-voltage minimum becomes the largest of
				// the three recover voltages, replacing the MAR-based minimum. For example, 52.0,
				// 51.0 and 53.5 give 53.5.
				configData.setMinFloatingVoltage(Math.max(Math.max(configData.getRecoverVoltage(), configData.getRecoverVoltageGridLoss()), configData.getLiRecoverVoltage()));
				System.out.println("configData.getRecoverVoltage() === " + configData.getRecoverVoltage());
				System.out.println("configData.getRecoverVoltageGridLoss() === " + configData.getRecoverVoltageGridLoss());
				System.out.println("configData.getLiRecoverVoltage() === " + configData.getLiRecoverVoltage());
			}

			//FPADJ
			String qfpadj = handler.excuteCommand("FPADJ",true);
			if(!"".equals(qfpadj) && !qfpadj.equals("(NAK")){
				String[] qfpadjAttr=qfpadj.split(",");		
				// FPADJ comes in sign and value pairs, where sign "0" means negative and "1"
				// positive. For example, "0,50" gives -50. Any other sign leaves that value
				// unchanged, and the ±1000 ranges are always set.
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
				// A power factor above 100 means a negative factor in hundredths: 195 gives -0.95
				// and 98 gives 0.98.
				int fppf = VolUtil.parseInt(qfppf);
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
				// The AAPF minimum factor from 90 to 100 is stored as 0.90 to 1.00 with a positive
				// range. 190 or above is negated, so 195 gives -0.95 with a range of -0.99 to
				// -0.90. Values between 100 and 190 change nothing.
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
				// A battery count outside 29 to 32 is not stored, but the 29 to 32 range is always
				// set.
				if(batnum >= 29 && batnum <= 32){
					configData.setBatteryNumber(batnum);
				}
				configData.setMinBatteryNumber(29);
				configData.setMaxBatteryNumber(32);
			}		
			
			// These replies are fetched together for every model. Each one is then parsed below
			// only if it is non-empty and, for some, only if the model check passes.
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
				
				// Two models get fixed time limits in place of the device's. Only the maximum
				// first-order times are fixed, and their minimums still come from the device.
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
				
				// The drop-rated-power point range is not taken from MAR1 for two models. For
				// those models the UL step sets it to 50–62 or 60–66 instead.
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
				// A MAR2 reply marks second-order settings as present. Its points are in
				// hundredths and its times are multiplied by 20, in the same field order as MAR1.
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
		
				// One model group gets fixed reduce-point ranges of 86 to 100 and 100 to 115. For
				// other models the device's values apply, except for the excluded list. The final
				// clause of the condition lets one model through even though it also appears in
				// that list.
				if(JudgeUtil.isInfiniSolarWP(getProtocol().getModelNum())){
					configData.setMaxReduceRatedPowerPoint1(100);
					configData.setMinReduceRatedPowerPoint1(86);
					configData.setMaxReduceRatedPowerPoint2(100);
					configData.setMinReduceRatedPowerPoint2(86);
					configData.setMaxReduceRatedPowerPoint3(115);
					configData.setMinReduceRatedPowerPoint3(100);
					configData.setMaxReduceRatedPowerPoint4(115);
					configData.setMinReduceRatedPowerPoint4(100);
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
				// Only the limits in MAR3 fields 8 to 15 are stored: voltage limits as tenths with
				// integer division, and time limits multiplied by 20.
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

				// The long-time setting is read only when modelNum1 is below 2 and the reply has a
				// seventh field, with a range of 3 to 9999.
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
			// The first FPSB branch also covers every model in the second branch's list except
			// one. The second branch is therefore reached only by that model under the newer
			// protocol version, and it accepts either a six-field or a four-field layout.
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
				// OFD field 0 is in hundredths, field 1 is the slope and field 2 is multiplied by
				// 20. None of them is stored for the listed models.
				dropRatedPowerPoint = VolUtil.parseDouble(ofdArr[0])/100.0;
				//降低额定功率斜率
				int dropRatedPowerSlope =VolUtil.parseInt(ofdArr[1]);
				//触发延迟时间*20
				int triggerDelayTime=VolUtil.parseInt(ofdArr[2])*20;
				if(!(JudgeUtil.isInfiniSolar15K() ||JudgeUtil.isInfiniSolar10K()||JudgeUtil.isInfiniSolar_HB10K())){
					configData.setDropRatedPowerPoint(dropRatedPowerPoint);
					configData.setDropRatedPowerSlope(dropRatedPowerSlope);
					configData.setTriggerDelayTime(triggerDelayTime);
				}
			}
			
			//电压后无功功率设置
			if(notEmpty(vrr) && !(JudgeUtil.isInfiniSolar_HB10K())){
				vrrArr=vrr.split(",");
				// An SWF reply of exactly "1" means the VRR points are taken raw. Otherwise,
				// including when SWF is empty, they are divided by 10.
				String qSWFStr= handler.excuteCommand("SWF",true);
				double reduceRatedPowerPoint1=0;
				double reduceRatedPowerPoint2=0;
				double reduceRatedPowerPoint3=0;
				double reduceRatedPowerPoint4=0;
				
				// For this group the four points come from fields 0 to 3, and field 0 is also
				// stored as the reactive-power response. For other models the points are fields 1
				// to 4 and the response is field 0.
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

				// The condition groups as (first model and version 001) or the second model. In
				// those cases the time constants default to 5.0, and a reply with 9 or more fields
				// overwrites them.
				if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2() && JudgeUtil.isNewProtocolVersion001() || JudgeUtil.isInfiniSolarWPTwin()){
					configData.setQUTimeConstant1(5.0);
					configData.setPUTimeConstant1(5.0);
				}
				if(vrrArr.length>=9){
					// Fields 5 to 8 need a reply of at least 9 fields. One model reads field 7 in
					// tenths and the others read it raw.
					configData.setLowPressureCrossingVoltage(VolUtil.parseDouble(vrrArr[5])/10);
					configData.setHighPressureCrossingVoltage(VolUtil.parseDouble(vrrArr[6])/10);
					if(JudgeUtil.isInfiniSolar10K()){
						configData.setQUTimeConstant1(VolUtil.parseDouble(vrrArr[7])/10);	
					}else{
						configData.setQUTimeConstant1(VolUtil.parseDouble(vrrArr[7]));
					}
					configData.setPUTimeConstant1(VolUtil.parseDouble(vrrArr[8]));
				}
				if(vrrArr.length>=13){
					// Fields 9 to 12 need a reply of at least 13 fields and are all in tenths.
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
				// BTEQ field 1 is the EQ voltage in tenths, and its range reuses the
				// charging-voltage limits from MAR. Fields 2 to 4 are times and a period with
				// fixed ranges. Field 5 is not read, and field 6 is the activate flag.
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
					
					if(!(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K()||JudgeUtil.isWp50K()||JudgeUtil.isEG4_200()||JudgeUtil.isWP30K_V2())){
						// Inside this branch the listed group is already excluded, so only the
						// first check in this list can be true.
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
						// GOV is queried again. Field 1 becomes the minimum and field 0 the
						// maximum of the drop-voltage range. If GOV is empty, gov1 stays 0 and
						// becomes the maximum of reduce point 4 further down.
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

							// Field 1 of the earlier MD reply is the rated VA that bounds the P
							// and Q curve. For example, a rating of 6000 allows P from -6000 to
							// 6000 and caps Q3 at 3000.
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
							// Each curve point's range runs between its neighbours. P1 ranges from
							// 0 to P2, P2 from P1 to P3, and P3 from P2 to the rated VA. The Q
							// points follow the same pattern, with the top capped at half the
							// rating.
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
							configData.setMaxRatedPowerP3(VolUtil.parseInt(mdArr[1]));//p设置3的最大值
							configData.setMinRatedPowerQ1(0);//Q设置1的最小值
							configData.setMaxRatedPowerQ1(VolUtil.parseInt(ulArr[12]));//Q设置1的最大值
							configData.setMinRatedPowerQ2(VolUtil.parseInt(ulArr[11]));//Q设置2的最小值
							configData.setMaxRatedPowerQ2(VolUtil.parseInt(ulArr[13]));//Q设置2的最大值
							configData.setMinRatedPowerQ3(VolUtil.parseInt(ulArr[12]));//Q设置3的最小值
							configData.setMaxRatedPowerQ3(VolUtil.parseInt(mdArr[1])/2);//Q设置3的最大值
							configData.setMinRatedPowerP(-VolUtil.parseInt(mdArr[1]));//PQ控制字中P的最小值
							configData.setMaxRatedPowerP(VolUtil.parseInt(mdArr[1]));//PQ控制字中P的最大值
							configData.setMinRatedPowerU1(120);//功率电压控制电压U1的最小值
							configData.setMaxRatedPowerU1(VolUtil.parseInt(ulArr[17])/10);//功率电压控制电压U1的最大值
							configData.setMinRatedPowerU2(VolUtil.parseInt(ulArr[16])/10);//功率电压控制电压U2的最小值
							configData.setMaxRatedPowerU2(140);//功率电压控制电压U2的最大值
							configData.setMinReactivePowerResponseTime(0);//无功响应时间t1
							configData.setMaxReactivePowerResponseTime(500);
							configData.setMinActivePowerResponseTime(0);//有功响应时间t2
							configData.setMaxActivePowerResponseTime(500);
							if(JudgeUtil.isNewProtocolVersion001()){
								configData.setMinDropRatedPowerPoint(50);//频率后有功降额保护点的最小值
								configData.setMaxDropRatedPowerPoint(62);//频率后有功降额保护点的最大值
							}else{
								configData.setMinDropRatedPowerPoint(60);//频率后有功降额保护点的最小值
								configData.setMaxDropRatedPowerPoint(66);//频率后有功降额保护点的最大值
							}
							
							// The curve points come from fields 24 to 35 and the translation time
							// from field 37, which requires at least 38 fields. Each point is
							// again bounded by its neighbours.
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
						// For the listed group, fields 0 to 3 are reactive points with a range of
						// ±30000. Field 38 is read directly, so a reply with fewer than 39 fields
						// throws and aborts the rest of the method.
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
						
						// The overfrequency slope range is 10 to 100 for one model and 100 to 200
						// for the rest of the group.
						if(JudgeUtil.isWpLv15K()){
							configData.setMinOverfrequencyDropPowerSlope(10);
							configData.setMaxOverfrequencyDropPowerSlope(100);//过频后有功降额斜率
						}else{
							configData.setMinOverfrequencyDropPowerSlope(100);
							configData.setMaxOverfrequencyDropPowerSlope(200);//过频后有功降额斜率
						}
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
						
						
						// The PU start voltage ranges from 120 up to the zero-power voltage, and
						// the zero-power voltage from the start voltage up to 140, using fields 16
						// and 17 in tenths. Field 15 is stored raw with a range of ±15000.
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
							// For this model the reactive points use a fixed ±7500 range, and
							// points 4 to 6 run downward. Point 4 lies between field 31 and 0, and
							// point 6 between the negated rated VA and field 31.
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
								configData.setMinPQcontrolFirstOrderReactivePowerPoint1(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint1(VolUtil.parseInt(ulArr[27]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint1(max);
								configData.setMinPQcontrolFirstOrderReactivePowerPoint2(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint2(VolUtil.parseInt(ulArr[28]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint2(max);
								configData.setMinPQcontrolFirstOrderReactivePowerPoint3(min);
								configData.setPQcontrolFirstOrderReactivePowerPoint3(VolUtil.parseInt(ulArr[29]));
								configData.setMaxPQcontrolFirstOrderReactivePowerPoint3(max);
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
				// Any PBT code above 0 marks a lithium battery. "0000" gives false and "1001"
				// gives true.
				int batType = VolUtil.parseInt(pbtarr[0]);
				if(batType>0){
					configData.setBatLi(true);
				}else{
					configData.setBatLi(false);
				}
			}
			
			String accvf = handler.excuteCommand("ACCVF", true);
			System.out.println("accvf ==" + accvf);
			logger.info("accvf ==" + accvf);
			// A non-empty ACCVF reply marks the command as supported. Fields 0 and 1 are voltages
			// and field 2 a frequency, all in tenths, with fixed ranges. Field 3 equal to 1 sets
			// the output coupling port.
			if(notEmpty(accvf)){
				String[] accvfarr = accvf.split(",");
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
			// These thirteen commands are sent up front for this model group, and each reply is
			// parsed below only if it is non-empty.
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
				 
				// GFCP and GRCP share a layout. Fields 0 and 1 are voltages in tenths, fields 2
				// and 3 frequencies in hundredths, and fields 4 and 5 a time and a gradient,
				// unscaled.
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
				// The QCP reply is read up to field 35, so fewer than 36 fields throws and aborts
				// the rest of the method. Field 28 is stored as raw text, field 33 is multiplied
				// by 20, and the response times in fields 34 and 35 are in tenths.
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
					
					// The recovery time is divided by 50 for two models and stored raw for the
					// others. Field 12 is multiplied by 20.
					if(JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()){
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
					// With at least 24 fields, fields 22 and 23 bound every reduce-power point.
					// The voltage points split the range: points 1 and 2 use the lower MAR limits
					// in fields 2 and 3, and points 3 and 4 the upper limits in fields 0 and 1.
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
					// Fields 20 and 21 are multiplied by 1000 to bound the intentional delay.
					// Fields 22 and 23 are in tenths and bound the average-high voltage.
					if(mar1_Arr.length >= 24){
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
					// The reactive-power range is symmetric around field 16. For example, "3000"
					// gives -3000 to 3000.
					if(mar2_Arr.length >= 19){

						int max = VolUtil.parseInt(mar2_Arr[16]);
						int min = -VolUtil.parseInt(mar2_Arr[16]);

						configData.setMinReactivePowerRange(min);
						configData.setMaxReactivePowerRange(max);
					}
				}
				
				
				if(notEmpty(mar4)){
					String[] mar4Arr = mar4.split(",");
					// MAR4 holds 20 upper and lower pairs in fields 0 to 39, scaled pair by pair
					// as written. The recovery-time pair is divided by 50 and the last pair is
					// multiplied by 20.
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
					// The U1 and U2 maximums both come from GOV field 0 in tenths, and the
					// minimums are fixed at 230.
					configData.setMaxPU_U1(VolUtil.parseDouble(govArr[0])/10.0);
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
			// Partial updates made before the failure stay in ConfigData.
			result=false;
			e.printStackTrace();
			LOGGER.info("configData异常-----------------");
			LOGGER.error(e.getMessage());
		}

		logger.info("queryConfigData------end");
		return result;
	}

    /**
     * Standalone entry that prints the clock-comparison inputs and the field count of a fixed
     * sample. It needs GlobalVariables.globalConfig to be set before it runs.
     */
    public static void main(String[] args) {
        Calendar machineTime = Calendar.getInstance();

        System.out.println("machineTime==" + machineTime.getTimeInMillis());

        Calendar serverTime = Calendar.getInstance(usLocale);
        System.out.println("serverTime==" + serverTime.getTimeInMillis());

        int showWarningForDatetime = GlobalVariables.globalConfig.getShowWarningForDatetime();
        System.out.println("getShowWarningForDatetime==" + showWarningForDatetime * 60 * 1000);
        System.out.println("getShowWarningForDatetime==" + showWarningForDatetime);
        String data = "^D1020600,0560,0540,0000,060,0530,0420,0480,0480,0540,0,,,0,0480,000,0600,0200,000,030,009,030,080,005,0";
        String[] qpi = data.split(delimiter);
        System.out.println("length ==" + qpi.length);

        String aaa = "4321";
        double dd = VolUtil.parseDouble(aaa) / 1000d;
        System.out.println(dd);

    }

    /**
     * Reads firmware versions, rating data and the energy start date into MachineInfo. An
     * exception stops the remaining steps and returns false. A failed energy-date upload also
     * returns false, but only after every step has run.
     */
    @Override
    public boolean queryMachineInfo() {
        logger.info("queryMachineInfo------start");
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        boolean result = true;
        MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
        String vfwt;
        String[] vfwtArr;
        String dspVersionTime;
        String mcuVersionTime;
        String mainFirmwareVersion;
        String slaveFirmwareVersion;
        try {
            vfwt = handler.excuteCommand("VFWT", true);
            if (vfwt != null && !vfwt.equals("") && !vfwt.equals("(NAK")) {
                vfwtArr = vfwt.split(",");
                dspVersionTime = vfwtArr[0];
                mcuVersionTime = vfwtArr[1];
                mainFirmwareVersion = vfwtArr[4];
                slaveFirmwareVersion = vfwtArr[5];
                // Fields 4 and 5 become dotted versions: "0305" gives "3.05". Fields 0 and 1
                // become split times when they are exactly 12 characters long, and become null
                // otherwise.
                mainFirmwareVersion = getFormattedVersionNum(mainFirmwareVersion);
                slaveFirmwareVersion = getFormattedVersionNum(slaveFirmwareVersion);
                dspVersionTime = getFormattedVfwt(dspVersionTime);
                mcuVersionTime = getFormattedVfwt(mcuVersionTime);
                machineInfo.setMainFirmwareVersion(mainFirmwareVersion);
                machineInfo.setSlaveFirmwareVersion(slaveFirmwareVersion);
                machineInfo.setDspVersionTime(dspVersionTime);
                machineInfo.setMcuVersionTime(mcuVersionTime);
            }

            String vfw3 = handler.excuteCommand("VFW3", true);
            if (JudgeUtil.isNotEmpty(vfw3)) {
                String[] vfw3Arr = vfw3.split(",");
                machineInfo.setHmiVersion(vfw3Arr[0]);
            }

            String vfw4 = handler.excuteCommand("VFW4", true);
            if (JudgeUtil.isNotEmpty(vfw4)) {
                String[] vfw4Arr = vfw4.split(",");
                machineInfo.setRemoteVersion(vfw4Arr[0]);
            }
            String qmdStr = handler.excuteCommand("MD", true);

            if (!"".equals(qmdStr) && !qmdStr.equals("(NAK")) {
                String[] deviceMode = qmdStr.split(delimiter);
                machineInfo.setMachineNumber(deviceMode[0]);
                int outputRateVA = VolUtil.parseInt(deviceMode[1]);

                // EQ support is reported only for a rating of exactly 10000 VA.
                if (outputRateVA == 10000) {
                    machineInfo.setSupportEQ(true);
                } else {
                    machineInfo.setSupportEQ(false);
                }

                machineInfo.setOutputRateVA(outputRateVA);

                machineInfo.setOutputPowerFactor(VolUtil.parseInt(deviceMode[2]));

                machineInfo.setIoPhase(deviceMode[3] + "/" + deviceMode[4]);

                machineInfo.setNominalOutputVoltage(VolUtil.parseDouble(deviceMode[5]) / 10d);

                machineInfo.setNominalInputVoltage(VolUtil.parseDouble(deviceMode[6]) / 10d);

                machineInfo.setBatteryPieceNumber(VolUtil.parseInt(deviceMode[7]));
                // The stand voltage is the piece count times the per-piece voltage in tenths. For
                // example, 4 pieces × "120" gives 4 × 12.0 = 48.0.
                double stand = VolUtil.parseDouble(deviceMode[8]) / 10d;

                machineInfo.setBatteryStandVoltage(machineInfo.getBatteryPieceNumber() * stand);

            }
            String qpiriStr = handler.excuteCommand("PIRI", true);

            if (!"".equals(qpiriStr) && !qpiriStr.equals("(NAK")) {
                String[] ratingInfo = qpiriStr.split(delimiter);
                double acInputRatingVoltage = VolUtil.parseDouble(ratingInfo[0]) / 10d;
                double acInputRatingFrequency = VolUtil.parseDouble(ratingInfo[1]) / 10d;

                double acInputRatingCurrent = VolUtil.parseDouble(ratingInfo[2]) / 10d;

                double acOutputRatingVoltage = VolUtil.parseDouble(ratingInfo[3]) / 10d;

                double acOutputRatingCurrent = VolUtil.parseDouble(ratingInfo[4]) / 10d;

                double perMPPTRatingCurrent = VolUtil.parseDouble(ratingInfo[5]) / 10d;

                double batteryRatingVoltage = VolUtil.parseDouble(ratingInfo[6]) / 10d;
                int mpptTrackNumber = VolUtil.parseInt(ratingInfo[7]);

                String machineTypeStr = ratingInfo[8];

                String topologyStr = ratingInfo[9];

                machineInfo.setGridRatingVoltage(acInputRatingVoltage);
                machineInfo.setGridRatingFrequency(acInputRatingFrequency);
                machineInfo.setGridRatingCurrent(acInputRatingCurrent);
                machineInfo.setAcOutputRatingVoltage(acOutputRatingVoltage);
                machineInfo.setAcOutputRatingCurrent(acOutputRatingCurrent);
                machineInfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);
                machineInfo.setBatteryRatingVoltage(batteryRatingVoltage);
                machineInfo.setMpptTrackNumber(mpptTrackNumber);
                String machineType = "";

                // Unlike queryConfigData, this mapping has no "11" case, so that code stores an
                // empty machine type here. The raw code is still saved on the protocol for
                // pollQuery.
                if (machineTypeStr.equals("00")) {
                    machineType = "Grid-Tie";
                } else if (machineTypeStr.equals("01")) {
                    machineType = "Off-Grid";
                } else if (machineTypeStr.equals("10")) {
                    machineType = "Hybrid";
                }
                machineInfo.setMachineType(machineType);
                getProtocol().setModelType(machineTypeStr);
                String topology = "";
                if (topologyStr.equals("0")) {
                    topology = "transformerless";
                } else if (topologyStr.equals("1")) {
                    topology = "transformer";
                }
                machineInfo.setTopology(topology);
            }
            // AC input range limits derived from the rated output voltage and grid frequency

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

            String qfetStr = handler.excuteCommand("FET", true);

            if (!"".equals(qfetStr) && !qfetStr.equals("(NAK")) {
                // This path does not check the reply length first, unlike queryEnergyBeginDate. A
                // parsed date sets the start time and is uploaded.
                Date date = DateUtils.parseDate(qfetStr, "yyyyMMddHH");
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
            e.printStackTrace();
            LOGGER.error(e.getMessage());
            result = false;
        }

        logger.info("queryMachineInfo------end");
        return result;
    }

    public String getFormattedVfwt(String vfwt) {
        // Inserts a dash after six characters: "123456789012" gives "123456-789012". Any length
        // other than 12 returns null.
        if (vfwt != null && vfwt.length() == 12) {
            String vfwtPart1 = vfwt.substring(0, 6);
            String delimiter = "-";
            String vfwtPart2 = vfwt.substring(6);
            vfwt = vfwtPart1 + delimiter + vfwtPart2;
            return vfwt;
        }
        return null;
    }

    public String getFormattedVersionNum(String version) {
        if (version != null && !version.equals("")) {
            // The first two characters are parsed as an integer, which drops a leading zero, and a
            // dot is inserted after them: "0305" gives "3.05" and "1201" gives "12.01". null or ""
            // returns null.
            String versionPart1 = version.substring(0, 2);
            versionPart1 = VolUtil.parseInt(versionPart1) + ".";
            String versionPart2 = version.substring(2);
            version = versionPart1 + versionPart2;
            return version;
        }
        return null;
    }

    /**
     * Reads the factory defaults from DI into DefaultData, and copies the battery under-voltage
     * into ConfigData as the gps voltage minimum. Fields 14 to 17 are not read.
     */
    @Override
    public boolean queryDefaultData() {

        DefaultData defaultData = (DefaultData) getBeanBag().getBean("defaultdata");
        ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        boolean result = true;
        try {
            String qdiStr = handler.excuteCommand("DI", true);

            if (!"".equals(qdiStr) && !qdiStr.equals("(NAK")) {
                String[] qdiArr = qdiStr.split(delimiter);

                double acInputHighestV = VolUtil.parseDouble(qdiArr[0]) / 10d;

                double acInputLowestV = VolUtil.parseDouble(qdiArr[1]) / 10d;

                double acInputHightestF = VolUtil.parseDouble(qdiArr[2]) / 100d;
                double acInputLowestF = VolUtil.parseDouble(qdiArr[3]) / 100d;

                // Integer division drops the tenths of the PV limits, so "4505" gives 450.
                int solarMpptInputHighV = VolUtil.parseInt(qdiArr[4]) / 10;

                int solarMpptInputLowV = VolUtil.parseInt(qdiArr[5]) / 10;

                int solarInputHighestV = VolUtil.parseInt(qdiArr[6]) / 10;

                int solarInputLowestV = VolUtil.parseInt(qdiArr[7]) / 10;

                int acInputLTHighestAvgV = VolUtil.parseInt(qdiArr[8]) / 10;

                double batteryMaxinumChargeCurrent = VolUtil.parseDouble(qdiArr[10]) / 10d;

                double batteryConstantChargeVoltage = VolUtil.parseDouble(qdiArr[11]) / 10d;

                double batteryFloatChargeVoltage = VolUtil.parseDouble(qdiArr[12]) / 10d;
                defaultData.setHighGridV(acInputHighestV);
                defaultData.setLowGridV(acInputLowestV);
                defaultData.setHighGridF(acInputHightestF);
                defaultData.setLowGridF(acInputLowestF);
                defaultData.setGridAvgHighV(acInputLTHighestAvgV);

                defaultData.setPvInputHighV(solarInputHighestV);
                defaultData.setPvInputLowV(solarInputLowestV);
                defaultData.setMppHighV(solarMpptInputHighV);
                defaultData.setMppLowV(solarMpptInputLowV);

                int lcdSleepTime = VolUtil.parseInt(qdiArr[9]);
                // The sleep field counts 30-unit steps, so "2" is stored as "60".
                lcdSleepTime = lcdSleepTime * 30;
                defaultData.setLcdSleepTime(lcdSleepTime + "");
                defaultData.setMaxChargingCurrent(batteryMaxinumChargeCurrent);
                defaultData.setFloatingVoltage(batteryFloatChargeVoltage);
                defaultData.setMaxChargingVoltage(batteryConstantChargeVoltage);
                defaultData.setGridwaittime(VolUtil.parseInt(qdiArr[13]));

                double batteryUnderVoltage = VolUtil.parseDouble(qdiArr[18]) / 10d;
                double batteryUnderBackVoltage = VolUtil.parseDouble(qdiArr[19]) / 10d;
                double batteryWeakVoltage = VolUtil.parseDouble(qdiArr[20]) / 10d;
                double batteryWeakBackVoltage = VolUtil.parseDouble(qdiArr[21]) / 10d;

                defaultData.setBatteryUnderVoltage(batteryUnderVoltage);
                defaultData.setBatteryUnderBackVoltage(batteryUnderBackVoltage);
                defaultData.setBatteryWeakVoltage(batteryWeakVoltage);
                defaultData.setBatteryWeakBackVoltage(batteryWeakBackVoltage);

                double batteryStopChargerCurrentLevel = VolUtil.parseDouble(qdiArr[22]) / 10d;
                String batteryChargerTime = qdiArr[23];
                double batteryVoltageOfRecover = VolUtil.parseDouble(qdiArr[24]) / 10d;

                defaultData.setBatteryCurrentLevel(batteryStopChargerCurrentLevel);
                defaultData.setBatteryChargerTime(batteryChargerTime);
                defaultData.setBatteryRecoverVoltage(batteryVoltageOfRecover);

                configData.setMinGpsVoltage(batteryUnderVoltage);

            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
            LOGGER.error(e.getMessage());
        }
        return result;
    }

    @Override
    public Calendar queryCurrentTime() {
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return null;
        }
        try {
            Calendar ca = null;
            String timeStr = handler.excuteCommand("T", true);
            if ("".equals(timeStr) || timeStr.equals("(NAK")) {
                return null;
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
            e.printStackTrace();
            LOGGER.error(e.getMessage());
            return null;
        }
    }

    /**
     * The header of an energy query as the device receives it, which its check covers: with CRC
     * on, the length counts the two CRC bytes as well.
     */
    private String energyHeader(IComUSBHandler handler, int length) {
        boolean crc = handler instanceof ISECProtocolHandler && ((ISECProtocolHandler) handler).isUseCRC();
        // For example, a length of 12 gives "^P012" without CRC and "^P014" with CRC.
        return "^P" + String.format("%03d", crc ? length + 2 : length);
    }

    @Override
    public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
        // Callers must catch the thrown exceptions, since a missing handler or an empty or NAK
        // reply is reported by throwing rather than by a zero result.
        synchronized (query_hour) {
            double energyHour = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                // Cloning keeps the caller's calendar unchanged. The hour is padded to two digits,
                // so 7 gives "07", and appended to yyyyMMdd to form a ten-character value.
                Calendar calendar = (Calendar) trandate.clone();
                String hourStr = new StringBuilder().append(hour).toString();
                hourStr = hourStr.length() < 2 ? "0" + hour : hour + "";
                String value = DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd") + hourStr;

                StringBuffer buf = new StringBuffer();
                buf.append(energyHeader(handler, 16) + "EH");
                buf.append(value);
                // The checksum is computed over the header-prefixed string ("^P016EH", "^P018EH" with
                // CRC), but only the bare
                // "EH" command plus the checksum is sent. Changing either the prefix or the
                // command text changes what the device has to match.
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("EH");// qID
                sendbuf.append(value);

                String qehStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                if (qehStr == null || "".equals(qehStr) || qehStr.equals("(NAK")) {
                    throw new Exception("query hour energy error");
                }

                energyHour = parseDoubleV(qehStr);
            }
            return energyHour;
        }
    }

    @Override
    public double queryEnergyDay(Calendar trandate) throws Exception {

        synchronized (query_day) {
            double energyDay = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                // The day value is the eight-character yyyyMMdd form. The checksum covers the
                // 14-length header plus "ED" plus the value, while only "ED", the value and the
                // checksum are sent.
                Calendar calendar = (Calendar) trandate.clone();
                String value = DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd");

                StringBuffer buf = new StringBuffer();
                buf.append(energyHeader(handler, 14) + "ED");
                buf.append(value);
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("ED");// qID
                sendbuf.append(value);
                String qedStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                if (qedStr == null || "".equals(qedStr) || qedStr.equals("(NAK")) {
                    throw new Exception("query day energy error");
                }

                energyDay = parseDoubleV(qedStr);
            }

            return energyDay;
        }
    }

    @Override
    public double queryEnergyMonth(int year, int month) throws Exception {

        synchronized (query_month) {
            double energyMonth = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                // The month is padded to two digits and appended to the year, so 2 and 3 give
                // "0003"-style pairs like year "2" + "03"; a four-digit year with month 3 ends in
                // "03".
                String monthStr = new StringBuilder().append(month).toString();
                monthStr = monthStr.length() < 2 ? "0" + month : month + "";
                String value = year + monthStr;

                StringBuffer buf = new StringBuffer();
                buf.append(energyHeader(handler, 12) + "EM");
                buf.append(value);
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("EM");// qID
                sendbuf.append(value);

                String qemStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                if (qemStr == null || "".equals(qemStr) || qemStr.equals("(NAK")) {
                    throw new Exception("query month energy error");
                }

                energyMonth = parseDoubleV(qemStr);
            }

            return energyMonth;
        }
    }

    @Override
    public double queryEnergyYear(int year) throws Exception {

        synchronized (query_year) {
            double energyYear = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null)
                throw new Exception("handler is null");
            {
                // The year is sent in plain decimal, and the checksum covers the 10-length header
                // plus "EY" plus that value.
                String value = new StringBuilder().append(year).toString();

                StringBuffer buf = new StringBuffer();
                buf.append(energyHeader(handler, 10) + "EY");
                buf.append(value);
                String validate = getValidate(buf.toString());

                StringBuffer sendbuf = new StringBuffer();
                sendbuf.append("EY");// qID
                sendbuf.append(value);

                String qeyStr = handler.excuteCommand(sendbuf.toString() + validate, true);
                if (qeyStr == null || "".equals(qeyStr) || qeyStr.equals("(NAK")) {
                    throw new Exception("query year energy error");
                }

                energyYear = parseDoubleV(qeyStr);
            }

            return energyYear;
        }
    }

    /**
     * Sets enerystarttime only when FET returns exactly 10 characters that parse as yyyyMMddHH.
     * Any other reply, or an exception, leaves the previous start time in place.
     */
    @Override
    public void queryEnergyBeginDate() {
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return;
        }
        try {
            String queryTime = handler.excuteCommand("FET", true);

            if ("".equals(queryTime) || queryTime.equals("(NAK")) {
                return;
            }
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

    /**
     * Self-test is not supported here, so there is nothing to read.
     */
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

    /**
     * Always returns 0 without contacting the device. getFWVersion returns the stored field
     * instead.
     */
    @Override
    public float queryFWVersion() {
        return 0;
    }

    @Override
    public String getDeviceMode() {
        return _deviceModel;
    }

    /**
     * The DM reply is stored as text in three places: this object, the protocol and ConfigData. An
     * empty or NAK reply returns false and changes none of them.
     */
    @Override
    public boolean queryDeviceModel() {
        IComUSBHandler handler = (IComUSBHandler) getHandler();
        if (handler == null) {
            return false;
        }
        try {
            String qdmStr = handler.excuteCommand("DM", true);
            if ("".equals(qdmStr) || qdmStr.equals("(NAK")) {
                return false;
            } else {
                _deviceModel = qdmStr;
                getProtocol().setDeviceModel(_deviceModel);

                ConfigData bean = (ConfigData) getBeanBag().getBean("configdata");
                bean.setModelID(_deviceModel);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LOGGER.error(ex.getMessage());
            return false;
        }

    }

    @Override
    public double queryEnergyTotal() {
        // Unlike the other energy queries, a missing handler returns 0 here instead of throwing. A
        // reply that isEmpty rejects also gives 0.
        synchronized (query_tatal) {
            double energyTotal = 0;
            IComUSBHandler handler = (IComUSBHandler) getHandler();
            if (handler == null) {
                return energyTotal;
            }

            String qetStr = handler.excuteCommand("ET", true);

            if (!isEmpty(qetStr)) {
                energyTotal = VolUtil.parseDouble(qetStr);
            } else {
                energyTotal = 0;
            }

            return energyTotal;
        }
    }

}
