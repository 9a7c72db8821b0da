package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P17BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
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

/**
 * Processor for P17 protocol devices over COM/USB; it fills the P17 bean bag and control module
 * and polls warnings and stored fault records.
 */
public class P17ComUSBProcessor extends AbstractComUSBProcessor {
	private static final Logger LOGGER = Logger.getLogger(P17ComUSBProcessor.class);
	protected static ConfigData configData;

	private Map<String, String> batteryTypeMap = new HashMap<String, String>();

	int modelNum1;

	protected final int TEN = 10;
	protected final int TWENTY = 20;
	protected final int HUNDRED = 100;
	protected final int THOUSAND = 1000;

	private Object query_hour = new Integer(0);
	private Object query_day = new Integer(1);
	private Object query_month = new Integer(2);
	private Object query_year = new Integer(3);
	private Object query_tatal = new Integer(4);

	private String pollFaultID = null;

	protected static final int outputA = 0;

	protected static final int THREEK = 3000;
	protected static final int FOURK = 4000;
	protected static final int FIVEK = 5000;
	protected static final int TENK = 10000;
	protected static final int FIFTEENK = 15000;

	// separator between data
	protected static final String delimiter = ",";

	public P17ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		_beanbag = new P17BeanBag();
	}

	@Override
	protected void initControlModule() {
		// Reads configdata and capability from _beanbag, so initBeanBag must have run before this.
		_control = new P17ComUSBControlModule(getHandler(), (ConfigData) _beanbag.getBean("configdata"), (Capability) _beanbag.getBean("capability"));
	}

	@Override
	public void initProtocol() {
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		// A failed serial-number read is only printed; the remaining protocol info is still filled
		// in.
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
	 * Polls warning status, device clock drift and fault history into the shared WorkInfo. Any
	 * exception clears WorkInfo, counts a reconnect and returns false.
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
			if (currenttime != null)
				workinfo.setCurrentTime(currenttime.getTime());

			String qpiws = handler.excuteCommand("WS", true);
			LOGGER.info("qpiws===" + qpiws);
			// An empty or NAK reply returns true early, skipping the clock check and fault query
			// and leaving reconnectTimes unchanged.
			if ("".equals(qpiws) || qpiws.equals("(NAK")) {
				return result;
			}
			String[] ws = qpiws.split(",");
			if (ws.length != 0) {
				if (_protocol.getProtocolID().equals("P17P1S1")) {
					handlerEventP17P1S1(ws, workinfo);
				} else {
					handlerEvent(ws, workinfo);
				}

				// Needs at least 20 warning fields; a shorter reply throws an index error, which
				// the catch below turns into a failed poll.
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

			Calendar machineTime = java.util.Calendar.getInstance();
			machineTime.setTime(workinfo.getCurrentTime());
			Calendar serverTime = java.util.Calendar.getInstance(usLocale);
			// The configured limit is in minutes, so 5 becomes 5 * 60 * 1000 = 300000 ms.
			if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000)
			{
				EventsHandler.handleEvent(_protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "3003");
			}

			String qpicf = handler.excuteCommand("CFS", true);
			LOGGER.info("qpicf ===" + qpicf);
			if (!"".equals(qpicf) && !qpicf.equals("(NAK")) {
				String[] qpicfArr = qpicf.split(",");
				String faultID = qpicfArr[1];
				// Fault history is read only when the newest fault slot differs from the one seen
				// on the last poll. This early return also skips resetting reconnectTimes.
				if ((pollFaultID != null) && pollFaultID.equals(faultID)) {
					LOGGER.info("qpicf ------return");
					return result;
				}
				pollFaultID = faultID;
				// Walks the fault slots from newest to oldest, at most 9 reads. It stops early at
				// a slot whose fault code is "00".
				for (int i = 0; i < 9; i++) {
					String qhfs = handler.excuteCommand("HFS" + faultID, true);
					if (!"".equals(qhfs) && !qhfs.equals("(NAK")) {
						String[] qhfsArr = qhfs.split(",");
						String faultstr = qhfsArr[1];
						if (faultstr.equals("00")) {
							break;
						}
						DataBeforeFault data = new DataBeforeFault();
						String timeStr = qhfsArr[2];
						data.setTrandate(DateUtils.parseDate(timeStr, "yyMMddHHmmss"));
						data.setProdid(_protocol.getProtocolID());
						data.setSerialno(getProtocol().getSerialNo());
						data.setWorkMode(qhfsArr[3]);
						data.setPvInputVoltage1(VolUtil.parseDouble(qhfsArr[4]) / 10);
						data.setPvInputVoltage2(VolUtil.parseDouble(qhfsArr[5]) / 10);
						data.setPvInputPower1(VolUtil.parseDouble(qhfsArr[6]));
						data.setPvInputPower2(VolUtil.parseDouble(qhfsArr[7]));
						data.setGridVoltageR(VolUtil.parseDouble(qhfsArr[8]) / 10);
						data.setGridVoltageS(VolUtil.parseDouble(qhfsArr[9]) / 10);
						data.setGridVoltageT(VolUtil.parseDouble(qhfsArr[10]) / 10);
						data.setGridFrequency(VolUtil.parseDouble(qhfsArr[11]) / 100);
						data.setBatteryVoltage(VolUtil.parseDouble(qhfsArr[12]) / 10);
						String batCurrent = qhfsArr[13];
						// The first character is the sign and is always stripped. "-0123" gives
						// -12.3 and "+0123" gives 12.3; any other first character is also read as
						// negative.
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
						// A 24-field record has no external battery temperature, so 0 is stored.
						if (qhfsArr.length == 24) {
							data.setExternalBatteryTemperature(0);
						} else {
							data.setExternalBatteryTemperature(VolUtil.parseInt(qhfsArr[24]));
						}

						FaultHandler.doFaultEvent(_protocol.getModelNum(), faultstr, workinfo.getProdid(), workinfo.getSerialno(), data);
					}
					// Slot ids wrap from 0 back to 8 and are rebuilt as two digits. Starting at
					// "03", the reads are 03, 02, 01, 00, 08 ... 04, and the loop stops when 03
					// comes round again.
					int newFaultID = Integer.valueOf(faultID);
					if (--newFaultID < 0) {
						newFaultID = newFaultID + 9;
					}
					faultID = "0" + newFaultID;
					if ((pollFaultID != null) && faultID.equals(pollFaultID)) {
						break;
					}
				}
			}
			reconnectTimes = 0;
		} catch (Exception e) {
			LOGGER.info("pollQueryStatus------error");
			result = false;
			LOGGER.error(e.getMessage());
			workinfo.clear();
			reconnectTimes++;
		}
		LOGGER.info("pollQueryStatus------end");
		return result;
	}

	/**
	 * Maps warning field i to event code 2001 + i. Fields 22 to 24 are optional, so a reply needs
	 * at least 22 fields.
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
	 * P17P1S1 replies skip fields 1 and 3. Their field 22 is reported as event 2024, not 2023.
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

}
