/*
 * Polls a P18-family inverter over a COM/USB link with SEC text commands, splitting each
 * comma-separated reply into fields and storing them in beans from the P18BeanBag: readings and
 * work mode in WorkInfo, ratings in MachineInfo, settings in ConfigData, enable flags in
 * Capability and factory defaults in DefaultData. The poll, info, config and default queries cast
 * the handler to IComUSBHandler and return a failure value when it is null. They catch exceptions
 * from short or malformed replies, log them and return false or null. pollQuery and
 * pollQueryStatus share the WorkInfo bean: the first stores readings and the mode, and the second
 * raises warnings and faults from them, so its fault snapshot reflects the latest pollQuery.
 * Energy queries build a dated command with a check value, hold a private lock while they run, and
 * throw on an empty reply.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P18BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.communicate.ISECProtocolHandler;
import cn.com.selberel.solar.constants.CommandSEC;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P18ComUSBControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * COM/USB processor of the P18 family (SEC frames with CRC): GS for the running data, MOD for the
 * work mode, FWS for the fault code and warnings, PIRI/VFW for the ratings and settings, ACCT/ACLT
 * for the AC charging and output times, FLAG for the enable flags, DI for the default data,
 * T/FET/ET and EH/ED/EM/EY for the clock and energy. Three-phase and other
 * variants override pGS, setFaults and queryConfigData.
 */
public class P18ComUSBProcessor extends AbstractComUSBProcessor {
	private static final Logger LOGGER = Logger.getLogger(P18ComUSBProcessor.class);

	/**
	 * Separator of every SEC reply parsed here; String.split keeps an empty middle field as an
	 * empty string but drops trailing empty fields.
	 */
	private static final String GAP = ",";

	/**
	 * Scale for readings sent in tenths: a raw "2301" parsed as 2301 becomes 230.1; being a
	 * double, the division keeps the fraction.
	 */
	private static final double UNIT_10 = 10.0;

	/**
	 * Lock taken only by queryEnergy, so one thread's energy request and reply finish before
	 * another's is sent; other commands on the handler don't take it.
	 */
	private Object query_energy = new Object();

	public P18ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		// The casts in this class expect the bag to hold "workinfo", "machineinfo", "capability",
		// "configdata", "defaultdata" and "protocolinfo" beans of the matching types.
		_beanbag = new P18BeanBag();
	}

	@Override
	protected void initControlModule() {
		// Reads the configdata and capability beans from _beanbag, so initBeanBag must have run
		// before this.
		_control = new P18ComUSBControlModule(getHandler(), (ConfigData) _beanbag.getBean("configdata"),
				(Capability) _beanbag.getBean("capability"));
	}

	@Override
	public void initProtocol() {
		// Copies the protocol's identity and descriptive fields into the ProtocolInfo bean; no
		// command is sent to the device here.
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		info.setSerialno(_protocol.getSerialNo());
		info.setMoreInfo(_protocol.getMoreInfo());
		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
	}

	/**
	 * Running data: GS (and MOD for the work mode). Any failure clears WorkInfo and counts a
	 * reconnect.
	 */
	@Override
	public boolean pollQuery() {
		// A failed base check counts toward reconnectTimes, while a null handler below returns
		// false without counting.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
		try {
			// Each poll stamps the bean with protocol ID, serial and, when known, the device clock
			// from currenttime, which pollQueryStatus uses for its clock check and fault date.
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}
			// Runs before MOD; a GS reply with fewer than 27 fields throws on an index, skipping
			// MOD and jumping to the catch.
			pGS(workInfo, handler);

			String mod = handler.excuteCommand(CommandSEC.QMOD, true);
			// An empty MOD reply leaves the previous work mode and fault flag unchanged.
			if (notEmpty(mod)) {
				// An unlisted code such as "07" keeps this default.
				String workMode = "Standby";
				// Fault is reset on every readable MOD and set again only for "04"; setFaults can
				// raise it but never lowers it, so a fault it raises lasts until the next readable
				// MOD other than "04".
				workInfo.setFault(false);
				if (mod.equals("00")) {
					workMode = "Power On";
				} else if (mod.equals("01")) {
					workMode = "Standby";
				} else if (mod.equals("02")) {
					workMode = "Bypass";
				} else if (mod.equals("03")) {
					workMode = "Battery";
				} else if (mod.equals("04")) {
					workMode = "Fault";
					workInfo.setFault(true);
				} else if (mod.equals("05")) {
					workMode = "Hybrid";
				} else if (mod.equals("06")) {
					workMode = "Charging";
				}
				workInfo.setWorkMode(workMode);
			}
			// Success resets the reconnect count even when GS or MOD came back empty.
			reconnectTimes = 0;
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Clears the bean and counts a reconnect, whichever step failed.
			workInfo.clear();
			reconnectTimes++;
			return false;
		}
	}

	/**
	 * GS of a single-phase unit: grid and output (R), battery, temperatures, PV 1/2, status flags
	 * and the unit's parallel number.
	 */
	protected void pGS(WorkInfo workInfo, IComUSBHandler handler) {
		String pGS = handler.excuteCommand(CommandSEC.QGS, true);
		// An empty GS returns without touching the bean, so the previous readings stay.
		if (isEmpty(pGS)) {
			return;
		}
		// Fields 0–3 hold grid and output V/Hz in tenths, 4–6 output VA, W and load percent, 7–9
		// battery volts in tenths, 10–11 currents, 12 capacity, 13–15 temperatures, 16–19 PV watts
		// and volts; field 20 is not read.
		String[] gs = pGS.split(GAP);
		workInfo.setGridVoltageR(VolUtil.parseDouble(gs[0]) / UNIT_10);
		workInfo.setGridFrequency(VolUtil.parseDouble(gs[1]) / UNIT_10);
		workInfo.setAcOutputVoltageR(VolUtil.parseDouble(gs[2]) / UNIT_10);
		workInfo.setAcOutputFrequency(VolUtil.parseDouble(gs[3]) / UNIT_10);
		workInfo.setAcOutputApperentPowerR(VolUtil.parseInt(gs[4]));
		workInfo.setAcOutputActivePowerR(VolUtil.parseInt(gs[5]));
		// Load power is the R-phase active power from the same field 5.
		workInfo.setLoadPower(VolUtil.parseInt(gs[5]));
		workInfo.setOutputLoadPercent(VolUtil.parseInt(gs[6]));
		workInfo.setOutputLoadPercentR(VolUtil.parseInt(gs[6]));
		workInfo.setBatteryVoltage(VolUtil.parseDouble(gs[7]) / UNIT_10);
		workInfo.setBatteryVoltageFromSCC1(VolUtil.parseDouble(gs[8]) / UNIT_10);
		workInfo.setBatteryVoltageFromSCC2(VolUtil.parseDouble(gs[9]) / UNIT_10);
		workInfo.setDisChargingCurrent(VolUtil.parseDouble(gs[10]));
		workInfo.setChargingCurrent(VolUtil.parseDouble(gs[11]));
		workInfo.setBatteryCapacity(VolUtil.parseInt(gs[12]));
		workInfo.setHeatSinkTemperature(VolUtil.parseInt(gs[13]));
		workInfo.setMpptChargerTemperature1(VolUtil.parseInt(gs[14]));
		workInfo.setMpptChargerTemperature2(VolUtil.parseInt(gs[15]));
		// Takes the heat-sink value alone; the two MPPT temperatures are not compared.
		workInfo.setMaxTemperature(workInfo.getHeatSinkTemperature());
		workInfo.setPvInputPower1(VolUtil.parseInt(gs[16]));
		workInfo.setPvInputPower2(VolUtil.parseInt(gs[17]));
		workInfo.setPvInputVoltage1(VolUtil.parseDouble(gs[18]) / UNIT_10);
		workInfo.setPvInputVoltage2(VolUtil.parseDouble(gs[19]) / UNIT_10);
		workInfo.setPv1WorkStatus(gs[21]);
		workInfo.setPv2WorkStatus(gs[22]);
		// PV counts as present when a channel reports "2" (working)
		if (gs[21].equals("2") || gs[22].equals("2")) {
			workInfo.setPvLoss(false);
		} else {
			workInfo.setPvLoss(true);
		}
		// Any field-23 value other than "0" counts as a load.
		if (gs[23].equals("0")) {
			workInfo.setHasLoad(false);
		} else {
			workInfo.setHasLoad(true);
		}
		workInfo.setBatteryStatus(gs[24]);
		workInfo.setInvDirection(gs[25]);
		workInfo.setLineDirection(gs[26]);
		// Field 27 is optional; when absent the parallel key keeps its previous value.
		if (gs.length > 27) {
			this.setParallKey(VolUtil.parseInt(gs[27]));
		}
	}

	/**
	 * Warnings (FWS fields 1.. → events 2001..), the fault code (FWS field 0) and the clock drift
	 * (event 3003).
	 */
	@Override
	public boolean pollQueryStatus() {
		// Same reconnect counting as pollQuery.
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
		try {
			workInfo.setProdid(_protocol.getProtocolID());
			workInfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(currenttime.getTime());
			}
			String fws = handler.excuteCommand(CommandSEC.QFWS, true);
			// An empty FWS counts as success but raises no warnings, leaves the fault flag as it
			// was and skips the clock check.
			if (isEmpty(fws)) {
				return true;
			}
			String[] fwsArr = fws.split(GAP);
			// Field i becomes event code "20" plus i in two digits: i = 1 gives "2001", i = 8
			// gives "2008"; field 0 is the fault code and goes to setFaults instead.
			for (int i = 1; i < fwsArr.length; i++) {
				warnsHandler(_protocol.getModelNum(), fwsArr[i], String.format("20%02d", i), workInfo);
			}
			// field 1: line fail, field 8: over load
			if (fwsArr.length > 1) {
				workInfo.setLineLoss(fwsArr[1].equals("1"));
			}
			if (fwsArr.length > 8) {
				workInfo.setOverLoad(fwsArr[8].equals("1"));
			}
			// The fault snapshot uses the readings and mode the last pollQuery stored in this same
			// bean, not a fresh read.
			setFaults(workInfo, fwsArr[0]);

			// The device time is the one copied from currenttime above; a null time skips the
			// drift check.
			if (workInfo.getCurrentTime() != null) {
				Calendar machineTime = Calendar.getInstance();
				machineTime.setTime(workInfo.getCurrentTime());
				Calendar serverTime = Calendar.getInstance(usLocale);
				// The threshold is in minutes: a setting of 5 gives 5 × 60 × 1000 = 300000 ms, so
				// a clock 6 minutes off in either direction raises 3003 on every status poll while
				// the drift lasts.
				if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig
						.getShowWarningForDatetime() * 60 * 1000) {
					EventsHandler.handleEvent(_protocol.getModelNum(), workInfo.getProdid(), workInfo.getSerialno(),
							workInfo.getCurrentTime(), "3003");
				}
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			workInfo.clear();
			reconnectTimes++;
			return false;
		}
	}

	/**
	 * A fault code above 0 marks the fault and records it with the values read before it.
	 */
	protected void setFaults(WorkInfo workInfo, String faultCode) {
		// A code of 0 does nothing, and nothing here clears the fault flag.
		if (VolUtil.parseInt(faultCode) > 0) {
			workInfo.setFault(true);
			// The record's date comes from currenttime set by this status poll; its mode and
			// readings come from the last pollQuery.
			DataBeforeFault data = new DataBeforeFault();
			data.setProdid(workInfo.getProdid());
			data.setSerialno(workInfo.getSerialno());
			data.setTrandate(workInfo.getCurrentTime());
			data.setWorkMode(workInfo.getWorkMode());
			data.setPvInputPower1(workInfo.getPvInputPower1());
			data.setPvInputPower2(workInfo.getPvInputPower2());
			data.setPvInputVoltage1(workInfo.getPvInputVoltage1());
			data.setPvInputVoltage2(workInfo.getPvInputVoltage2());
			data.setGridVoltageR(workInfo.getGridVoltageR());
			data.setAcOutputVoltageR(workInfo.getAcOutputVoltageR());
			data.setGridFrequency(workInfo.getGridFrequency());
			data.setAcOutputFrequency(workInfo.getAcOutputFrequency());
			data.setAcOutputApperentPowerR(workInfo.getAcOutputApperentPowerR());
			data.setAcOutputActivePowerR(workInfo.getAcOutputActivePowerR());
			data.setBatteryVoltage(workInfo.getBatteryVoltage());
			data.setBatteryDischargeCurrent(workInfo.getDisChargingCurrent());
			data.setBatteryChargingCurrent(workInfo.getChargingCurrent());
			data.setBatteryCapacity(workInfo.getBatteryCapacity());
			// The raw code string is passed on as written, for example "05" and not 5.
			faultsHandler(_protocol.getModelNum(), faultCode, workInfo, data);
		}
	}

	/**
	 * Ratings from PIRI, firmware versions from VFW.
	 */
	@Override
	public boolean queryMachineInfo() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
		try {
			machineInfo.setSerialno(getProtocol().getSerialNo());
			String piri = handler.excuteCommand(CommandSEC.QPIRI, true);
			// An empty PIRI skips the ratings but still reads VFW; a PIRI with fewer than 22
			// fields throws at index 19–21, skips VFW and the energy start date, and returns false
			// with the earlier ratings already set.
			if (notEmpty(piri)) {
				String[] piriArr = piri.split(GAP);
				machineInfo.setGridRatingVoltage(VolUtil.parseDouble(piriArr[0]) / UNIT_10);
				machineInfo.setGridRatingFrequency(VolUtil.parseDouble(piriArr[1]) / UNIT_10);
				machineInfo.setGridRatingCurrent(VolUtil.parseDouble(piriArr[2]) / UNIT_10);
				machineInfo.setAcOutputRatingVoltage(VolUtil.parseDouble(piriArr[3]) / UNIT_10);
				machineInfo.setAcOutputRatingFrequency(VolUtil.parseDouble(piriArr[1]) / UNIT_10);
				machineInfo.setAcOutputRatingCurrent(VolUtil.parseDouble(piriArr[4]) / UNIT_10);
				machineInfo.setAcOutputRatingApparentPower(VolUtil.parseInt(piriArr[5]));
				machineInfo.setAcOutputRatingActivePower(VolUtil.parseInt(piriArr[6]));
				machineInfo.setOutputRateVA(VolUtil.parseInt(piriArr[5]));
				machineInfo.setBatteryRatingVoltage(VolUtil.parseDouble(piriArr[7]) / UNIT_10);
				machineInfo.setMaxParallelNum(VolUtil.parseInt(piriArr[19]));
				machineInfo.setMachineType(piriArr[20]);
				machineInfo.setTopology(piriArr[21]);
			}
			String vfw = handler.excuteCommand(CommandSEC.QVFW, true);
			if (notEmpty(vfw)) {
				String[] vfwArr = vfw.split(GAP);
				machineInfo.setMainFirmwareVersion(vfwArr[0]);
				// Slave versions are optional; missing ones keep their previous values.
				if (vfwArr.length > 1) {
					machineInfo.setSlaveFirmwareVersion1(vfwArr[1]);
				}
				if (vfwArr.length > 2) {
					machineInfo.setSlaveFirmwareVersion2(vfwArr[2]);
				}
			}
			// Refreshes the energy start date on each machine-info read; its own errors are logged
			// inside it and don't change this result.
			queryEnergyBeginDate();
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * FLAG: one "0"/"1" field per enable flag, A first.
	 */
	@Override
	public boolean queryCapability() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		Capability capability = (Capability) getBeanBag().getBean("capability");
		try {
			String flag = handler.excuteCommand(CommandSEC.QFLAG, true);
			if (isEmpty(flag)) {
				return false;
			}
			String[] flagArr = flag.split(GAP);
			// Field i calls setCapable plus the letter 'A' + i: i = 0 gives setCapableA, i = 2
			// gives setCapableC; letters stop at Z after 26 fields, and any value other than "1"
			// sets false.
			for (int i = 0; i < flagArr.length && i < 26; i++) {
				// If Capability lacks a setter for a letter, getMethod throws, the catch returns
				// false, and the flags set before it stay set.
				Capability.class.getMethod("setCapable" + (char) ('A' + i), boolean.class).invoke(capability,
						flagArr[i].equals("1"));
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * The battery, charging and priority settings of PIRI, and the AC charging and output times.
	 */
	@Override
	public boolean queryConfigData() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		ConfigData configData = (ConfigData) getBeanBag().getBean("configdata");
		try {
			String piri = handler.excuteCommand(CommandSEC.QPIRI, true);
			// Unlike queryMachineInfo, an empty PIRI fails the whole query.
			if (isEmpty(piri)) {
				return false;
			}
			String[] piriArr = piri.split(GAP);
			// Whole volts by int division: a raw 2305 gives 230.
			configData.setAcOutputRatingVoltage(VolUtil.parseInt(piriArr[3]) / 10);
			configData.setAcOutputRatingFrequency(VolUtil.parseDouble(piriArr[1]) / UNIT_10);
			configData.setBatteryRechargeVoltage(VolUtil.parseDouble(piriArr[8]) / UNIT_10);
			configData.setBatteryRedischargeVoltage(VolUtil.parseDouble(piriArr[9]) / UNIT_10);
			configData.setBatteryUnderVoltage(VolUtil.parseDouble(piriArr[10]) / UNIT_10);
			configData.setBatteryBulkVoltage(VolUtil.parseDouble(piriArr[11]) / UNIT_10);
			configData.setBatteryFloatVoltage(VolUtil.parseDouble(piriArr[12]) / UNIT_10);
			configData.setBatteryType(piriArr[13]);
			// picks the battery voltage option lists, as P18ModbusProcessor stores it
			configData.setBatteryRatingVoltage(VolUtil.parseDouble(piriArr[7]) / UNIT_10);
			// the ranges of the charging, floating and cut-off voltages follow the battery rating
			// and the model, as P18ModbusProcessor sets them
			int modelNum = _protocol.getModelNum();
			double batVol = configData.getBatteryRatingVoltage();
			// Example: a 48.0 rating on a model none of the four checks match gets bulk and float
			// 48.0–58.4 V and cut-off 40.8–48.0 V; a rating judged neither 48 nor 24 gets the 12 V
			// ranges.
			if (JudgeUtil.isBat48(batVol)) {
				if (JudgeUtil.isVIII(modelNum) || JudgeUtil.isVII_WP(modelNum) || JudgeUtil.isVII_LV_6K(modelNum)
						|| JudgeUtil.isVIV(modelNum)) {
					setVoltageRanges(configData, 48.0, 64.0, 40.8, 48.0);
				} else {
					setVoltageRanges(configData, 48.0, 58.4, 40.8, 48.0);
				}
			} else if (JudgeUtil.isBat24(batVol)) {
				if (JudgeUtil.isVIII(modelNum)) {
					setVoltageRanges(configData, 24.0, 32.0, 20.4, 24.0);
				} else {
					setVoltageRanges(configData, 24.0, 29.2, 20.4, 24.0);
				}
			} else {
				setVoltageRanges(configData, 12.0, 14.6, 10.2, 12.0);
			}
			configData.setMaxAcChargingCurrent(VolUtil.parseDouble(piriArr[14]));
			configData.setMaxChargingCurrent(VolUtil.parseDouble(piriArr[15]));
			configData.setInputVoltageRange(piriArr[16]);
			configData.setOutputSourcePriority(piriArr[17]);
			configData.setChargerSourcePriority(piriArr[18]);
			configData.setOutputModel(piriArr[22]);
			// Field 23 is optional but indices up to 22 are required; a shorter reply throws and
			// returns false after the earlier fields are written.
			if (piriArr.length > 23) {
				configData.setSolarPowerPriority(piriArr[23]);
			}
			// The processor's own output mode is set from the same field 22, parsed as a number.
			this.setOutputMode(VolUtil.parseInt(piriArr[22]));
			// the charging-current choices, as P18ModbusProcessor reads them: zeros are left out of
			// the battery list and kept in the utility list
			String mchgcr = handler.excuteCommand(CommandSEC.QMCHGCR, true);
			// An empty reply keeps the previous list of choices.
			if (notEmpty(mchgcr)) {
				configData.setMaxChargingCurrentComBox(currents(mchgcr, true));
			}
			String muchgcr = handler.excuteCommand(CommandSEC.QMUCHGCR, true);
			if (notEmpty(muchgcr)) {
				configData.setMaxAcChargingCurrentCombox(currents(muchgcr, false));
			}
			// the AC charging and AC output times (start, end) the time rows show, as the P17
			// processors read them
			String acct = handler.excuteCommand(CommandSEC.QACCT, true);
			if (notEmpty(acct)) {
				// ACCT and ACLT each need two fields; a one-field reply writes the start time,
				// throws on index 1 and fails the query.
				String[] acctArr = acct.split(GAP);
				configData.setAcChargeStartTime(acctArr[0]);
				configData.setAcChargeEndTime(acctArr[1]);
			}
			String aclt = handler.excuteCommand(CommandSEC.QACLT, true);
			if (notEmpty(aclt)) {
				String[] acltArr = aclt.split(GAP);
				configData.setAcOutputStartTime(acltArr[0]);
				configData.setAcOutputEndTime(acltArr[1]);
			}
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * The range of the bulk (CV) and float voltages, and of the cut-off voltage.
	 */
	private static void setVoltageRanges(ConfigData configData, double min, double max, double cutoffMin,
			double cutoffMax) {
		// Bulk and float voltages share one range.
		configData.setMinBatteryBulkVoltage(min);
		configData.setMaxBatteryBulkVoltage(max);
		configData.setMinBatteryFloatVoltage(min);
		configData.setMaxBatteryFloatVoltage(max);
		configData.setMinBatteryUnderVoltage(cutoffMin);
		configData.setMaxBatteryUnderVoltage(cutoffMax);
	}

	/**
	 * Parses each field and rebuilds a comma list, then splits it: "10,0,20" gives ["10","20"]
	 * with skipZero and ["10","0","20"] without; the trailing comma adds no element, but an
	 * all-zero reply with skipZero yields one empty string, since "".split gives [""].
	 */
	private static String[] currents(String reply, boolean skipZero) {
		String list = "";
		for (String value : reply.split(GAP)) {
			int current = VolUtil.parseInt(value);
			if (current != 0 || !skipZero) {
				list = list + current + ",";
			}
		}
		return list.split(",");
	}

	/**
	 * The default data the restore dialog shows (DI): the settings of PIRI as delivered, in PIRI's
	 * order (output V and Hz, recharge, redischarge, cut-off, bulk and float V, battery type, max AC
	 * charging and charging A, input range, output and charger priority, machine type, output mode,
	 * solar priority), then the FLAG enable flags A.., named as the P18 Modbus and SNMP processors
	 * name them.
	 */
	@Override
	public boolean queryDefaultData() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return false;
		}
		DefaultData data = (DefaultData) getBeanBag().getBean("defaultdata");
		try {
			String di = handler.excuteCommand(CommandSEC.QDI, true);
			// An empty DI fails the query; a DI with fewer than 24 fields throws at the first
			// missing index, returns false and leaves the fields before it set.
			if (isEmpty(di)) {
				return false;
			}
			String[] diArr = di.split(GAP);
			data.setAcOutputVoltage(VolUtil.parseDouble(diArr[0]) / UNIT_10);
			data.setAcOutputFrequency(VolUtil.parseDouble(diArr[1]) / UNIT_10);
			data.setBatteryRechargeVoltage(VolUtil.parseDouble(diArr[2]) / UNIT_10);
			data.setBatteryRedischargeVoltage(VolUtil.parseDouble(diArr[3]) / UNIT_10);
			data.setBatteryUnderVoltage(VolUtil.parseDouble(diArr[4]) / UNIT_10);
			data.setMaxChargingVoltage(VolUtil.parseDouble(diArr[5]) / UNIT_10);
			data.setFloatingVoltage(VolUtil.parseDouble(diArr[6]) / UNIT_10);
			data.setBatteryType(Constants.MAP_BATTERY_TYPE.get(diArr[7]));
			data.setMaxAcChargingCurrent(VolUtil.parseDouble(diArr[8]));
			data.setMaxChargingCurrent(VolUtil.parseDouble(diArr[9]));
			data.setGridVoltageRange(Constants.MAP_INPUT_RANGE.get(diArr[10]));
			data.setOutputSourcePriority(Constants.MAP_OUTPUT_SOURCE.get(diArr[11]));
			data.setChargerSourcePriority(Constants.MAP_CHARGER_SOURCE.get(diArr[12]));
			// Machine type is stored as the raw code, while its neighbours go through lookups.
			data.setMachineType(diArr[13]);
			data.setOutputModel(Constants.MAP_OUTPUT_MODE.get(diArr[14]));
			data.setSolarPowerPriority(Constants.MAP_SOLAR_PRIORITY.get(diArr[15]));
			// Only flags A to H come from fields 16–23; any further DI fields are ignored.
			data.setCapableA(DefaultData.getEnable().get(diArr[16]));
			data.setCapableB(DefaultData.getEnable().get(diArr[17]));
			data.setCapableC(DefaultData.getEnable().get(diArr[18]));
			data.setCapableD(DefaultData.getEnable().get(diArr[19]));
			data.setCapableE(DefaultData.getEnable().get(diArr[20]));
			data.setCapableF(DefaultData.getEnable().get(diArr[21]));
			data.setCapableG(DefaultData.getEnable().get(diArr[22]));
			data.setCapableH(DefaultData.getEnable().get(diArr[23]));
			return true;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}

	@Override
	public Calendar queryCurrentTime() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return null;
		}
		try {
			String timeStr = handler.excuteCommand(CommandSEC.QT, true);
			// Requires exactly 14 characters after trimming, the length of yyyyMMddHHmmss; any
			// other length, an unparsable date or an exception returns null.
			if (isEmpty(timeStr) || timeStr.trim().length() != 14) {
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
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public void queryEnergyBeginDate() {
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return;
		}
		try {
			String queryTime = handler.excuteCommand(CommandSEC.QFET, true);
			// Needs exactly 10 characters (yyyyMMddHH); a rejected or unparsable reply leaves
			// enerystarttime as it was.
			if (isEmpty(queryTime) || queryTime.trim().length() != 10) {
				return;
			}
			Date date = DateUtils.parseDate(queryTime, "yyyyMMddHH");
			if (date != null) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * An energy query: the command and date, then the 3-digit check of its frame as the device
	 * receives it (with CRC on, the frame's length counts the two CRC bytes).
	 */
	private double queryEnergy(String command, String value) throws Exception {
		synchronized (query_energy) {
			// The lock covers the whole exchange, including the null check.
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}
			String text = command + value;
			// CRC counts only for an ISECProtocolHandler with CRC on; any other handler type is
			// treated as CRC off.
			boolean crc = handler instanceof ISECProtocolHandler && ((ISECProtocolHandler) handler).isUseCRC();
			// Example: EY with a four-digit year gives a 6-character text, so the length is 6 + 3
			// + 1 = 10 and the header "^P010", or "^P012" with CRC. The header isn't sent from
			// here; it only feeds getValidate, and the command sent is the text plus that check.
			String header = "^P" + String.format("%03d", text.length() + 3 + 1 + (crc ? 2 : 0));
			String reply = handler.excuteCommand(text + getValidate(header + text), true);
			if (isEmpty(reply)) {
				throw new Exception("query energy " + command + " error");
			}
			// An empty reply throws instead of returning 0, unlike queryEnergyTotal.
			return parseDoubleV(reply);
		}
	}

	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		// The hour is zero-padded: hour 7 becomes "07", giving a 12-character text and a header
		// length of 16, or 18 with CRC.
		return queryEnergy("EH", DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd") + String.format("%02d", hour));
	}

	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		// A day text has 10 characters, giving a header length of 14, or 16 with CRC.
		return queryEnergy("ED", DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd"));
	}

	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		// The int year joins the padded month as text: month 3 adds "03", giving 8 characters and
		// a header length of 12, or 14 with CRC.
		return queryEnergy("EM", year + String.format("%02d", month));
	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		return queryEnergy("EY", String.valueOf(year));
	}

	@Override
	public double queryEnergyTotal() {
		// Sends the fixed ET command without a date or the lock, and returns 0 for a null handler
		// or an empty reply instead of throwing.
		IComUSBHandler handler = (IComUSBHandler) getHandler();
		if (handler == null) {
			return 0;
		}
		String et = handler.excuteCommand(CommandSEC.QET, true);
		return isEmpty(et) ? 0 : VolUtil.parseDouble(et);
	}

	@Override
	public void querySelfTestResult() {
	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}
}
