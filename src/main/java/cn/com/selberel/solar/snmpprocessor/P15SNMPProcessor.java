/*
 * Polls one solar inverter over SNMP and copies device readings into the beans of a shared bean
 * bag: live work data, machine and rating data, default and configuration limits, self-test
 * results, and hour, day, month and year energy totals. Scalar OIDs are read with get() and
 * multi-line values with getTable(), and most raw numbers are divided by ten before they are
 * stored. Energy queries write a date key to a request OID, read back a request ID, and then poll
 * a result OID until a reply with that ID arrives. Trap strings are split by their first character
 * into warning bit masks, which are parsed inline, and fault traps, which are handled on their own
 * thread that walks the device's fault ring buffer. Each energy kind and the fault walk lock a
 * private monitor of their own, so two queries of the same kind never overlap.
 */
package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.beanbag.P15BeanBag;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P15SNMPControlModule;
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
import cn.com.selberel.solar.snmp4j.SnmpUtil;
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
 * P15 processor built on AbstractSNMPProcessor. It uses the inherited handler, protocol,
 * currenttime, enerystarttime and reconnectTimes state, and it leaves the timing of each query
 * call to the caller.
 */
public class P15SNMPProcessor extends AbstractSNMPProcessor {

	private static final double DOUBLE_TEN = 10.0;
	private static final int INT_TEN = 10;
	/**
	 * Time in epoch milliseconds when the clock-mismatch warning was last raised. Starting at 0
	 * lets the first mismatch warn at once.
	 */
	private long lastTimeDiffWarning = 0;
	/**
	 * Each query_* object is created with new Integer, so each one is a distinct monitor. Boxed
	 * constants from Integer.valueOf would come from a shared cache, and a lock on one of them
	 * could collide with any other code that locks the same cached value.
	 */
	private Object query_hour = new Integer(0); // hour
	private Object query_day = new Integer(1); // day
	private Object query_month = new Integer(2); // month
	private Object query_year = new Integer(3); // year
	private Object query_fault = new Integer(4); // fault
	/**
	 * Alias name seen on the last getAliasName call. A different alias triggers a tree refresh
	 * exactly once per change.
	 */
	private String _oldname = "";

	public P15SNMPProcessor(SNMPHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}

	/********************************************************************************************/
	/********************************************************************************************/
	/**************************************** init Function *************************************/
	/********************************************************************************************/
	/********************************************************************************************/

	protected void initBeanBag() {
		// Creates the P15 bean bag whose named beans (workinfo, machineinfo, configData and
		// others) every query below fills through getBean.
		_beanbag = new P15BeanBag();
	}

	protected void initControlModule() {
		// The control module gets the same SNMP handler this processor reads from.
		_control = new P15SNMPControlModule(getHandler());
	}

	public void initProtocol() {
		// Copies static protocol metadata into the shared protocolInfo bean. LiFe battery support
		// is always reported as false here.
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolInfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setMenuList(_protocol.getMenuList());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		info.setSupportLiFeBattery(false);
		// If reading the serial number throws, the exception is swallowed so that the remaining
		// protocol fields are still copied.
		try {
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception e) {
		}
		info.setMoreInfo(_protocol.getMoreInfo());
		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
		info.setMachineType(AbstractProcessor.getMachineType(_protocol.getmachineType()));
		info.setModelOfDevice(_protocol.getmodelOfDevice());
	}

	/********************************************************************************************/
	/********************************************************************************************/
	/**************************************** Query Function ************************************/
	/********************************************************************************************/
	/********************************************************************************************/
	/**
	 * Query WorkInfo
	 */
	public boolean pollQuery() {
		// A failed base poll counts as one more reconnect attempt. It returns false before any
		// device read is made.
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}

		// Any exception in the block below clears the whole workinfo bean and counts a reconnect,
		// so a partial read never leaves mixed old and new values.
		boolean result = true;
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
		try {
			workinfo.setProdid("P15");
			workinfo.setSerialno(getProtocol().getSerialNo());
			if (currenttime != null)
				workinfo.setCurrentTime(currenttime.getTime());

			// MPPT路数
			int mpptTrackNumber = StrConvert.toInteger(handler.get(".1.2.6.1").toString());
			// The MPPT count is stored on the protocol so that other code sees the count from this
			// poll.
			getProtocol().setMpptTrackNumber(mpptTrackNumber);

			// inverter mode
			String modestr = "";
			modestr += handler.get(".1.2.4.1").toString();
			// Known mode codes map to mode strings. Any other code leaves the previous work mode
			// in place.
			if ("6".equals(modestr)) {
				workinfo.setWorkMode("Power On");
			} else if ("2".equals(modestr)) {
				workinfo.setWorkMode("Standby");
			} else if ("9".equals(modestr)) {
				workinfo.setWorkMode("Fault");
			} else if ("10".equals(modestr)) {
				workinfo.setWorkMode("Grid");
			}

			// grid
			int gridlinenum = StrConvert.toInteger(handler.get(".1.2.4.5").toString());
			// The table is indexed as column index times line count, so column k starts at k*n.
			// For example, with n = 1 the voltage is at index 1, the current at 2 and the power at
			// 3.
			List<Object> inentries = handler.getTable(".1.2.4.8.1");
			double acInputVoltage = StrConvert.toDouble(inentries.get(1 * gridlinenum).toString());
			int acInputActivePower = StrConvert.toInteger(inentries.get(3 * gridlinenum).toString());
			workinfo.setGridVoltageR(acInputVoltage / 10.0);
			// Power is an int, so the division truncates: a raw 1234 is stored as 123.
			workinfo.setGridPowerR(acInputActivePower / 10);
			double acInputFrequency = StrConvert.toDouble(handler.get(".1.2.4.4").toString());
			workinfo.setGridFrequency(acInputFrequency / 10.0);
			double acInputCurrent = StrConvert.toDouble(inentries.get(2 * gridlinenum).toString());
			workinfo.setGridCurrentR(acInputCurrent / 10.0);

			// PV Input info
			int pvlinenum = StrConvert.toInteger(handler.get(".1.2.6.1").toString());
			List<Object> pv_inentries = handler.getTable(".1.2.6.3.1");
			// Only the exact string "1" keeps grid connect enabled. Any other value, including an
			// empty one, marks it disabled.
			String epo = handler.get(".1.2.11.1").toString();
			workinfo.setDisableGridConnect(!epo.equals("1")); // 信号反

			// PV values use the same layout as the grid table, with n = pvlinenum. Voltage for
			// line i is at n + i and power at 2n + i. For n = 3, voltages are at 3..5 and powers
			// at 6..8.
			workinfo.setPvInputPower1(StrConvert.toInteger(pv_inentries.get(2 * pvlinenum).toString()) / 10);
			workinfo.setPvInputVoltage1(StrConvert.toDouble(pv_inentries.get(1 * pvlinenum).toString()) / 10.0);
			// The second and third PV lines are filled only when the device reports at least that
			// many lines. Lines that are not reported keep their earlier bean values.
			if (pvlinenum >= 2) {
				workinfo.setPvInputPower2(StrConvert.toInteger(pv_inentries.get(2 * pvlinenum + 1).toString()) / 10);
				workinfo.setPvInputVoltage2(StrConvert.toDouble(pv_inentries.get(1 * pvlinenum + 1).toString()) / 10.0);
			}
			if (pvlinenum >= 3) {
				workinfo.setPvInputPower3(StrConvert.toInteger(pv_inentries.get(2 * pvlinenum + 2).toString()) / 10);
				workinfo.setPvInputVoltage3(StrConvert.toDouble(pv_inentries.get(1 * pvlinenum + 2).toString()) / 10.0);
			}
			double temperature = StrConvert.toDouble(handler.get(".1.2.4.6").toString());
			workinfo.setMaxTemperature(temperature / 10.0);
			// The temperature view is built from the value that was just scaled, so it must be set
			// after setMaxTemperature.
			workinfo.setTempView(Constants.getTemp(workinfo.getMaxTemperature() + ""));
			workinfo.setFirst(false);
			// A fully successful poll resets the reconnect counter.
			reconnectTimes = 0;
		} catch (Exception e) {
			result = false;
			workinfo.clear();
			reconnectTimes++;
		}
		return result;
	}

	/**
	 * Query machine Info
	 */
	public boolean queryMachineInfo() {
		// Fills the machineinfo bean from the device. It returns false if any read throws or if
		// posting the energy begin date to the web service fails. Fields set before a failure
		// remain in the bean.
		boolean result = true;
		double value = 0.0;
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}

		MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean("machineinfo");
		try {
			machineinfo.setMainFirmwareVersion(handler.get(".1.2.1.5").toString()); // main firmware version
			machineinfo.setSerialno(handler.get(".1.2.1.4").toString());// Master device serial number
			machineinfo.setIoPhase(handler.get(".1.2.4.5").toString());// io phase
			value = StrConvert.toDouble(handler.get(".1.2.2.7").toString());
			machineinfo.setNominalGridVoltage(value / 10.0);// nominal grid voltage
			value = StrConvert.toDouble(handler.get(".1.2.2.3").toString());
			machineinfo.setNominalAcOutputVoltage(value / 10.0);// nominal
																// AcOutput Voltage
			value = StrConvert.toDouble(handler.get(".1.2.2.2").toString());
			// When the handler uses the Pro OID set, the rating is stored as read. Otherwise it is
			// divided by ten, so a raw 30000 becomes 3000.0.
			if (handler.isUseSnmpProOid()) {
				machineinfo.setOutputRateVA(value);
			} else
				machineinfo.setOutputRateVA(value / 10.0);// output rate VA
			value = StrConvert.toDouble(handler.get(".1.2.2.3").toString());
			machineinfo.setGridRatingVoltage(value / 10.0);
			value = StrConvert.toDouble(handler.get(".1.2.2.4").toString());
			machineinfo.setGridRatingFrequency(value / 10.0);
			value = StrConvert.toDouble(handler.get(".1.2.2.5").toString());
			machineinfo.setGridRatingCurrent(value / 10.0);
			value = StrConvert.toDouble(handler.get(".1.2.2.6").toString());
			machineinfo.setPerMPPTRatingCurrent(value / 10.0);

			int mpptTrackNumber = StrConvert.toInteger(handler.get(".1.2.6.1").toString());
			machineinfo.setMpptTrackNumber(mpptTrackNumber);
			// A changed MPPT count is written through BaseDao and copied to the protocol. The
			// refresh timestamp is then set so that protocol info gets reloaded.
			if (getProtocol().getMpptTrackNumber() != mpptTrackNumber) {
				new BaseDao().updateMppNumber(machineinfo.getSerialno(), mpptTrackNumber);
				getProtocol().setMpptTrackNumber(mpptTrackNumber);
				SystemEnv.refreshProtocolInfo = System.currentTimeMillis() + "";
			}

			// Machine Type
			String machinetypetmp = handler.get(".1.2.1.7").toString();
			// A one-digit machine type is left-padded so the lookup gets two characters: "5"
			// becomes "05".
			if (machinetypetmp.length() == 1) {
				machinetypetmp = "0" + machinetypetmp;
			}
			machineinfo.setMachineType(AbstractProcessor.getMachineType(machinetypetmp));

			String tmp = "";
			tmp += handler.get(".1.2.1.8").toString();
			// Only "0" means transformerless. Every other value, empty included, is reported as
			// transformer.
			machineinfo.setTopology(tmp.equals("0") ? "transformerless" : "transformer");// topology

			machineinfo.setSlaveFirmwareVersion(handler.get(".1.2.1.6").toString());// slave
																					// firmware
																					// version

			// Start energy storage time
			tmp = "";
			tmp += handler.get(".1.2.7.1").toString();
			// A null parse result leaves enerystarttime unchanged and posts nothing. A successful
			// parse replaces the start time before it is sent.
			Date date = DateUtils.parseDate(tmp, "yyyyMMddHH");
			if (date != null) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
				WebServices web = new WebServices();
				if (!web.doEnergyBeginDate(getProtocol().getProtocolID(), getProtocol().getSerialNo(), enerystarttime))
					result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Reads two capability flags, each of which is true only for the exact value "1". Any
	 * exception sets both the result and nothing else, so flags already set stay as they were.
	 */
	public boolean queryCapability() {
		boolean result = true;
		String tmp = "";
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}

		Capability capability = (Capability) getBeanBag().getBean("capability");
		try {
			// tmp is built by appending, so it is emptied between the two reads. Without that, the
			// second check would compare the two values joined together.
			tmp += handler.get(".1.2.14.19").toString();
			capability.setCapableA(tmp.equals("1"));
			tmp = "";

			tmp += handler.get(".1.2.14.20").toString();
			capability.setCapableP(tmp.equals("1"));
		} catch (Exception e) {
			result = false;
			System.err.println(e.getMessage());
		}
		return result;
	}

	/**
	 * Returns the device clock parsed as "MM/dd/yyyy HH:mm:ss". It returns null when parsing fails
	 * or the read throws, for example when the handler is null.
	 */
	public Calendar queryCurrentTime() {
		String timeStr = "";
		Calendar ca = null;
		try {
			timeStr += getHandler().get(".1.2.12.1").toString();
			Date date = DateUtils.parseDate(timeStr, "MM/dd/yyyy HH:mm:ss");
			if (date == null)
				return null;
			ca = Calendar.getInstance();
			ca.setTime(date);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		return ca;
	}

	/**
	 * Query default data
	 */
	public boolean queryDefaultData() {
		// The bean is looked up before the handler null check. No field is written until the
		// handler is known to exist.
		DefaultData data = (DefaultData) getBeanBag().getBean("defaultData");
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		try {
			double double_value = 0.0;

			// AC Grid Rated V
			double_value = StrConvert.toDouble(handler.get(".1.2.9.1").toString());
			data.setHighGridV(double_value / 10.0);
			double_value = StrConvert.toDouble(handler.get(".1.2.9.2").toString());
			data.setLowGridV(double_value / 10.0);

			// AC Grid Rated Frequency
			double_value = StrConvert.toDouble(handler.get(".1.2.9.3").toString());
			data.setHighGridF(double_value / 10.0);
			double_value = StrConvert.toDouble(handler.get(".1.2.9.4").toString());
			data.setLowGridF(double_value / 10.0);

			// INT
			int value = 0;
			value = StrConvert.toInteger(handler.get(".1.2.9.9").toString());
			// These limits are ints, so the division truncates: a raw 5005 becomes 500.
			data.setPvInputHighV(value / 10);
			value = StrConvert.toInteger(handler.get(".1.2.9.10").toString());
			data.setPvInputLowV(value / 10);
			value = StrConvert.toInteger(handler.get(".1.2.9.11").toString());
			data.setMppHighV(value / 10);
			value = StrConvert.toInteger(handler.get(".1.2.9.12").toString());
			data.setMppLowV(value / 10);
			value = StrConvert.toInteger(handler.get(".1.2.9.13").toString());
			data.setMaxOutputPower(value / 10);
			value = StrConvert.toInteger(handler.get(".1.2.9.14").toString());
			data.setGridAvgHighV(value / 10);

			String lcd = handler.get(".1.2.9.15").toString();
			int lcdSeconds = 60;
			try {
				// The device reports sleep time in units of 30 seconds, so a raw "2" gives 120.
				// Any parse failure falls back to 60 seconds.
				lcdSeconds = Integer.parseInt(lcd) * 30;
			} catch (Exception tmp) {
				System.err.println(tmp.getMessage());
				lcdSeconds = 60;
			}
			data.setLcdSleepTime(lcdSeconds + "");

		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Query Capability Model Plan
	 */
	public boolean queryModelPlanBean() {

		return false;
	}

	/**
	 * Query config info
	 */
	public boolean queryConfigData() {
		// A null handler is turned into an exception so that it takes the same path as read
		// failures: the result is false and the fields already set stay in the bean.
		boolean result = true;
		try {
			ConfigData configdata = (ConfigData) getBeanBag().getBean("configData");
			SNMPHandler handler = getHandler();
			if (handler == null)
				throw new Exception("handler is null");
			configdata.setAcOutputHighV(StrConvert.toInteger(handler.get(".1.2.14.1").toString()) / 10.0);
			configdata.setAcOutputLowV(StrConvert.toInteger(handler.get(".1.2.14.2").toString()) / 10.0);
			configdata.setAcOutputHighF(StrConvert.toDouble(handler.get(".1.2.14.3").toString()) / 10.0);
			configdata.setAcOutputLowF(StrConvert.toDouble(handler.get(".1.2.14.4").toString()) / 10.0);
			String gridwaittimeStr = handler.get(".1.2.14.18").toString();

			int gridwait = 0;
			try {
				// A grid wait time that cannot be parsed after trimming falls back to 5.
				gridwait = Integer.parseInt(gridwaittimeStr.trim());
			} catch (Exception e) {
				gridwait = 5;
			}
			configdata.setGridWaitTime(gridwait);
			configdata.setMinAcOutputLowV(StrConvert.toInteger(handler.get(".1.2.9.25").toString()) / 10.0);
			configdata.setMaxAcOutputLowV(StrConvert.toInteger(handler.get(".1.2.9.24").toString()) / 10.0);
			configdata.setMinAcOutputHighV(StrConvert.toInteger(handler.get(".1.2.9.23").toString()) / 10.0);
			configdata.setMaxAcOutputHighV(StrConvert.toInteger(handler.get(".1.2.9.22").toString()) / 10.0);
			configdata.setMaxAcOutputHighF(StrConvert.toDouble(handler.get(".1.2.9.26").toString()) / 10.0);
			configdata.setMinAcOutputHighF(StrConvert.toDouble(handler.get(".1.2.9.27").toString()) / 10.0);
			configdata.setMaxAcOutputLowF(StrConvert.toDouble(handler.get(".1.2.9.28").toString()) / 10.0);
			configdata.setMinAcOutputLowF(StrConvert.toDouble(handler.get(".1.2.9.29").toString()) / 10.0);
			configdata.setMaxGridWaitTime(StrConvert.toInteger(handler.get(".1.2.9.30").toString()));
			configdata.setMinGridWaitTime(StrConvert.toInteger(handler.get(".1.2.9.31").toString()));
			configdata.setMinMaxOutputPower(0);
			// Here too the Pro OID set stores the rating as read, while the other set divides it
			// by ten. The same raw rating bounds both the maximum output power and the maximum
			// feed-in power.
			if (handler.isUseSnmpProOid()) {
				configdata.setMaxMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.2.2").toString()));
			} else
				configdata.setMaxMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.2.2").toString()) / 10);
			configdata.setMinPowerFeedGrid(0);
			if (handler.isUseSnmpProOid()) {
				configdata.setMaxPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.2.2").toString()));
			} else
				configdata.setMaxPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.2.2").toString()) / 10);
			configdata.setMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.14.5").toString()) / 10);
			if (handler.isUseSnmpProOid()) {
				configdata.setPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.50").toString()));
			} else
				configdata.setPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.50").toString()) / 10);
			configdata.setPvInputLowV(StrConvert.toInteger(handler.get(".1.2.14.9").toString()) / 10);
			configdata.setPvInputHighV(StrConvert.toInteger(handler.get(".1.2.14.8").toString()) / 10);

			// LCD SLEEP TIME
			String LCDtime = "";
			LCDtime += handler.get(".1.2.14.10").toString();
			// Single-character sleep times are padded to two characters, so "3" becomes "03".
			if (LCDtime.length() < 2) {
				LCDtime = "0" + LCDtime;
			}
			configdata.setLcdSleepTime(LCDtime);

			// The fixed PV input and MPPT ranges set here are replaced further down by the ranges
			// read from the device. Only the grid average bounds of 265 and 235 keep fixed values.
			configdata.setMinPvInputHighV(450);
			configdata.setMaxPvInputHighV(510);
			configdata.setMinPvInputLowV(90);
			configdata.setMaxPvInputLowV(200);
			configdata.setMaxGridAvgHighV(265);
			configdata.setMinGridAvgHighV(235);
			configdata.setGridAvgHighV(StrConvert.toInteger(handler.get(".1.2.14.15").toString()) / 10);
			configdata.setMpptHighV(StrConvert.toInteger(handler.get(".1.2.14.6").toString()) / 10);
			configdata.setMpptLowV(StrConvert.toInteger(handler.get(".1.2.14.7").toString()) / 10);
			configdata.setMinMpptHighV(400);
			configdata.setMaxMpptHighV(450);
			configdata.setMinMpptLowV(110);
			configdata.setMaxMpptLowV(200);
			// These device-reported bounds overwrite the constants set above. If a read throws
			// before this point, the constants remain in the bean.
			configdata.setMaxPvInputHighV(StrConvert.toInteger(handler.get(".1.2.9.36").toString()) / 10);
			configdata.setMinPvInputHighV(StrConvert.toInteger(handler.get(".1.2.9.37").toString()) / 10);
			configdata.setMaxPvInputLowV(StrConvert.toInteger(handler.get(".1.2.9.38").toString()) / 10);
			configdata.setMinPvInputLowV(StrConvert.toInteger(handler.get(".1.2.9.39").toString()) / 10);
			configdata.setMaxMpptHighV(StrConvert.toInteger(handler.get(".1.2.9.40").toString()) / 10);
			configdata.setMinMpptHighV(StrConvert.toInteger(handler.get(".1.2.9.41").toString()) / 10);
			configdata.setMaxMpptLowV(StrConvert.toInteger(handler.get(".1.2.9.42").toString()) / 10);
			configdata.setMinMpptLowV(StrConvert.toInteger(handler.get(".1.2.9.43").toString()) / 10);
			configdata.setPvnNumber(StrConvert.toInteger(handler.get(".1.2.6.1").toString()));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Query EnergyBeginDate
	 */
	public void queryEnergyBeginDate() {
		// Updates enerystarttime from the device only when the trimmed reply is exactly 10
		// characters, matching "yyyyMMddHH". Read failures leave an empty string, which fails that
		// check and so changes nothing.
		String dateStr = "";
		try {
			dateStr += getHandler().get(".1.2.7.1").toString();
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

	/**
	 * Query selfTestResult
	 */
	public void querySelfTestResult() {

		// Runs while a self-test result is pending. Any exception is swallowed, so the pending
		// flag stays set and the next status poll tries again.
		SNMPHandler handler = getHandler();
		double value = 0.0;
		if (handler == null) {
			return;
		}

		try {
			int resultValue = StrConvert.toInteger(handler.get(".1.2.8.2").toString());
			WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
			// A result code of 0 means the test is still running, so only the selfTesting flag is
			// set.
			if (resultValue != 0) {
				SelfTestResult result = (SelfTestResult) getBeanBag().getBean("selfTestResult");
				String pass_fail = "";
				// 1 is reported as PASS, and every other nonzero code is reported as FAIL.
				if (resultValue == 1)
					pass_fail = "PASS";
				else
					pass_fail = "FAIL";
				result.setResult(pass_fail);
				MachineInfo machineinfo = (MachineInfo) getBeanBag().getBean("machineinfo");
				result.setModelName("Solar inverter");
				// The firmware string joins the main and slave versions already cached in
				// machineinfo, for example "1.0/2.0". It therefore depends on queryMachineInfo
				// having run first.
				result.setFwVersion(machineinfo.getMainFirmwareVersion() + "/" + machineinfo.getSlaveFirmwareVersion());

				value = StrConvert.toDouble(handler.get(".1.2.8.3").toString());
				result.setHighVoltage(value / 10.0);
				value = StrConvert.toDouble(handler.get(".1.2.8.4").toString());
				result.setLowVoltage(value / 10.0);
				value = StrConvert.toDouble(handler.get(".1.2.8.5").toString());
				result.setHighFrequency(value / 10.0);
				value = StrConvert.toDouble(handler.get(".1.2.8.6").toString());
				result.setLowFrequency(value / 10.0);
				int tmp = 0;
				tmp = StrConvert.toInteger(handler.get(".1.2.8.7").toString());
				result.setHighVoltageT(tmp);
				tmp = StrConvert.toInteger(handler.get(".1.2.8.8").toString());
				result.setLowVoltageT(tmp);
				tmp = StrConvert.toInteger(handler.get(".1.2.8.9").toString());
				result.setHighFrequencyT(tmp);
				tmp = StrConvert.toInteger(handler.get(".1.2.8.10").toString());
				result.setLowFrequencyT(tmp);
				// The date and time stamps use the processor's current time, not the time the test
				// actually ran.
				result.setDateStr(DateUtils.getFormatDate(getCurrentTime().getTime(), getDateFormat(true)));
				result.setTimeStr(DateUtils.getFormatDate(getCurrentTime().getTime(), "HH:mm"));
				EventsHandler.handleEvent(getProtocol().getProtocolID(), getProtocol().getSerialNo(),
						getCurrentTime().getTime(), "3009", false);
				// Clearing the pending flag stops pollQueryStatus from calling this method again.
				// The print refresh marker is then set so the result can be shown.
				setStartQuerySelfTestResult(false);
				workinfo.setSelfTesting(false);
				SystemEnv.printSelfTestResult = Constants.getRefresh();
			} else {
				workinfo.setSelfTesting(true);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * support self test
	 */
	public boolean supportSelfTest() {
		// Returns true only when the raw value modulo 50 equals 2. For example, 2 and 52 give
		// true, while 50 and 3 give false. A missing handler or a read failure gives false.
		boolean result = false;
		int value = 0;
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return result;
		}

		try {
			value = StrConvert.toInteger(handler.get(".1.2.1.9").toString());
			value = value % 50;
			if (value == 2)
				result = true;
			else
				result = false;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/********************************************************************************************/
	/********************************************************************************************/
	/**************************************** Query Energy Function *****************************/
	/********************************************************************************************/
	/********************************************************************************************/

	/**
	 * Query Energy Hour
	 * 
	 * @param trandate
	 */
	@SuppressWarnings("static-access")
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		// Returns the energy of one hour of trandate, with up to three request attempts, holding
		// query_hour so that only one hour query runs at a time. The request key is the date as
		// "yyyyMMdd" followed by a two-digit hour, so hour 7 adds "07".
		synchronized (query_hour) {
			double value = 0;
			String date = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");
			date = date + String.format("%02d", hour);
			// The start time falls back to the current device time when no energy start time is
			// known.
			Calendar starttime = enerystarttime;
			if (starttime == null)
				starttime = currenttime;
			Calendar shtmp = DateUtils.getShortdate(starttime);
			Calendar shtran = DateUtils.getShortdate(trandate);
			// Days before the start day return 0 without asking the device.
			if (shtran.before(shtmp))
				return 0;
			// On the start day itself, hours before the start hour return 0. For example, with a
			// start at hour 9, a query for hour 8 gives 0.
			if (shtran.equals(shtmp)) {
				int hourtmp = starttime.get(Calendar.HOUR_OF_DAY);
				if (hourtmp > hour)
					return 0;
			}

			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				// A state of 13 or 10 aborts the whole query after a 300 ms pause, without using
				// the remaining attempts.
				int result = getHandler().setReturnState(".1.2.7.2", date, 7);
				if (result == 13 || result == 10) {
					Thread.sleep(300);
					throw new Exception("query hour energy Error SNMP_ERROR_wrongValue:" + trandate.get(trandate.YEAR)
							+ "/" + (trandate.get(trandate.MONTH) + 1) + "/" + trandate.get(trandate.DATE) + " "
							+ hour);
				}
				// A state of -1 writes the all-f value to the same OID before the request ID is
				// read.
				if (result == -1) {
					getHandler().set(".1.2.7.2", "ffffffffff", 7);
				}
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.10").toString());
				// The ID is formatted as four upper-case hex digits, so 26 becomes "001A". This
				// matches the ID part of the "ID_hexvalue" reply text.
				energyID_str += String.format("%04X", energyID_int);// use string format
																		// covert id to 0000
				if ("".equals(energyID_str) || energyID_str == null) {
					times++;
					continue;
				}
				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				// The wait ends when energyqueryCompleted accepts the value or the result carries
				// another ID. The result is read as "ID_hexvalue" every 2 s. As in the other
				// processors, seven polls without completion reset the card and the attempt counts
				// as successful with the value read last.
				while (!completed) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					String energystr = getHandler().get(".1.2.7.3").toString();
					String[] energyAndID = energystr.split("_");
					// A reply carrying a different ID stops the polling with a sentinel equal to
					// Integer.MAX_VALUE. energyquerySuccess then decides whether another attempt
					// is made.
					if (!energyAndID[0].equals(energyID_str)) {
						value = 2.147483647E09;
						break;
					}
					value = VolStr.hexStringToInteger(energyAndID[1]);
					// Once the value is accepted, the all-f value is written back to the request
					// OID.
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.2", "ffffffffff", 7);
					}
					if (!completed && (count == 6)) {
						reset();
						isReset = true;
						break;
					}
					++count;
				}
				// After a reset the attempt counts as successful, so the value read last is
				// returned as it is.
				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}
			// Three attempts without success raise an exception that names the date and hour.
			if (!querySuccess) {
				throw new Exception("query hour energy Error:" + trandate.get(trandate.YEAR) + "/"
						+ (trandate.get(trandate.MONTH) + 1) + "/" + trandate.get(trandate.DATE) + " " + hour);
			}
			return value;
		}
	}

	/**
	 * Query Energy Day
	 */
	@SuppressWarnings("static-access")
	public double queryEnergyDay(Calendar trandate) throws Exception {
		// Same request and poll cycle as queryEnergyHour, under the query_day lock. It uses a
		// "yyyyMMdd" key, the day request and result OIDs, and an eight-character all-f value.
		synchronized (query_day) {
			double value = 0.00;
			String date = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");
			Calendar starttime = enerystarttime;
			if (starttime == null)
				starttime = currenttime;
			Calendar shtmp = DateUtils.getShortdate(starttime);
			Calendar shtran = DateUtils.getShortdate(trandate);
			// Only whole days are compared here. Any day on or after the start day is queried,
			// with no hour check.
			if (shtran.before(shtmp))
				return 0.00;

			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.4", date, 7);
				if (result == 13 || result == 10) {
					Thread.sleep(300);
					throw new Exception("query hour energy Error SNMP_ERROR_wrongValue");
				}
				if (result == -1) {
					getHandler().set(".1.2.7.4", "ffffffff", 7);
				}
				// The request ID for day, month and year queries is read from .1.2.7.11, not the
				// OID used for hours.
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);// use string format
																		// covert id to 0000
				if ("".equals(energyID_str) || energyID_str == null) {
					times++;
					continue;
				}

				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				while (!completed) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					String energystr = getHandler().get(".1.2.7.5").toString();
					String[] energyAndID = energystr.split("_");
					// As in the hour query, a reply with a different ID ends polling with the
					// Integer.MAX_VALUE sentinel, which energyquerySuccess then judges.
					if (!energyAndID[0].equals(energyID_str)) {
						value = 2.147483647E09;
						break;
					}
					value = VolStr.hexStringToInteger(energyAndID[1]);
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.4", "ffffffff", 7);
					}
					if (!completed && (count == 6)) {
						reset();
						isReset = true;
						break;
					}
					++count;
				}
				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}

			if (!querySuccess) {
				throw new Exception("query day energy Error:" + trandate.get(trandate.YEAR) + "/"
						+ (trandate.get(trandate.MONTH) + 1) + "/" + trandate.get(trandate.DATE));
			}
			return value;
		}
	}

	/**
	 * Query Energy Month
	 * 
	 * @param year
	 * @param month
	 */
	public double queryEnergyMonth(int year, int month) throws Exception {
		// Month totals follow the same cycle under the query_month lock, with a six-character
		// all-f value. The month argument is 1-based, while Calendar months are 0-based, which is
		// why one is added to the start month.
		synchronized (query_month) {
			double value = 0.00;
			Calendar starttime = enerystarttime;
			if (starttime == null)
				starttime = currenttime;
			int yearenergy = starttime.get(Calendar.YEAR);
			// Years before the start year, and months before the start month within the start
			// year, return 0 without asking the device.
			if (yearenergy > year)
				return 0;
			if (yearenergy == year) {
				int monthenergy = starttime.get(Calendar.MONTH) + 1;
				if (monthenergy > month)
					return 0;
			}
			String date = "";
			// The key is a four-digit year followed by a two-digit month, giving six digits in
			// total.
			date = date + String.format("%04d", year) + String.format("%02d", month);

			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.6", date, 7);
				if (result == 13 || result == 10) {
					// This path pauses 500 ms before throwing, where the other energy queries
					// pause 300 ms.
					Thread.sleep(500);
					throw new Exception("query hour energy Error SNMP_ERROR_wrongValue");
				}
				if (result == -1) {
					getHandler().set(".1.2.7.6", "ffffff", 7);
				}
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);// use string format
																		// covert id to 0000
				if ("".equals(energyID_str) || energyID_str == null) {
					times++;
					continue;
				}
				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				while (!completed) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					String energystr = getHandler().get(".1.2.7.7").toString();
					String[] energyAndID = energystr.split("_");
					if (!energyAndID[0].equals(energyID_str)) {
						value = 2.147483647E09;
						break;
					}
					value = VolStr.hexStringToInteger(energyAndID[1]);
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.6", "ffffff", 7);
					}
					if (!completed && (count == 6)) {
						reset();
						isReset = true;
						break;
					}
					++count;
				}
				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}

			if (!querySuccess) {
				throw new Exception("query month energy Error:" + year + "/" + month);
			}
			return value;
		}
	}

	/**
	 * Query Energy Year
	 * 
	 * @param year
	 */
	public double queryEnergyYear(int year) throws Exception {
		// Year totals follow the same cycle under the query_year lock, with a four-digit year key
		// and a four-character all-f value. Only years before the start year are short-circuited
		// to 0.
		synchronized (query_year) {
			double value = 0.00;
			Calendar starttime = enerystarttime;
			if (starttime == null)
				starttime = currenttime;
			int yearenergy = starttime.get(Calendar.YEAR);
			if (yearenergy > year)
				return 0;

			String date = "";
			date = date + String.format("%04d", year);

			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.8", date, 7);
				if (result == 13 || result == 10) {
					Thread.sleep(300);
					throw new Exception("query hour energy Error SNMP_ERROR_wrongValue");
				}
				if (result == -1) {
					getHandler().set(".1.2.7.8", "ffff", 7);
				}
				int energyID_int = StrConvert.toInteger(getHandler().get(".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);// use string format
																		// covert id to 0000
				if ("".equals(energyID_str) || energyID_str == null) {
					times++;
					continue;
				}

				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				while (!completed) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
					String energystr = getHandler().get(".1.2.7.9").toString();
					String[] energyAndID = energystr.split("_");
					if (!energyAndID[0].equals(energyID_str)) {
						value = 2.147483647E09;
						break;
					}
					value = VolStr.hexStringToInteger(energyAndID[1]);
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.8", "ffff", 7);
					}
					if (!completed && (count == 6)) {
						reset();
						isReset = true;
						break;
					}
					++count;
				}
				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}

			if (!querySuccess) {
				throw new Exception("query year energy Error:" + year);
			}

			return value;
		}
	}

	/**
	 * Query Energy Total
	 */
	public double queryEnergyTotal() {
		return 0;
	}

	/********************************************************************************************/
	/********************************************************************************************/
	/**************************************** Trap Function **************************************/
	/********************************************************************************************/
	/********************************************************************************************/
	public float getFWVersion() {
		return 0f;
	}

	public float queryFWVersion() {
		return 0f;
	}

	/**
	 * Thread that reads new fault records after a fault trap and turns them into fault events and
	 * workinfo warnings. Any exception ends the walk, clears workinfo and counts a reconnect.
	 */
	public class ParsingFaulttrap extends Thread {
		WorkInfo workinfo = null;
		int trapid = 0;
		SNMPHandler handler = null;
		String serialNo = "";
		boolean firstquery = false;

		public ParsingFaulttrap(SNMPHandler handler, String serialNo, WorkInfo workinfo, int trapID,
				boolean isfirstquery) {
			this.workinfo = workinfo;
			this.trapid = trapID;
			this.handler = handler;
			this.serialNo = serialNo;
			this.firstquery = isfirstquery;
		}

		@SuppressWarnings("unchecked")
		public void run() {
			try {
				// The whole walk holds query_fault, so trap threads started close together read
				// the ring buffer one after another and share a consistent old fault index.
				synchronized (query_fault) {
					// A trap ID of 0 or less reads nothing and only removes the current fault
					// event.
					if (trapid > 0) {
						int faultIndex = StrConvert.toInteger(handler.get(".1.2.10.1").toString());
						// Work is done only when the device's newest index differs from the one
						// stored after the last walk.
						if (faultIndex != getOldFaultIndex()) {
							int faultIndextmp = faultIndex;
							// An old index of -1 is treated as 0, so the first walk starts reading
							// from slot 0.
							if (getOldFaultIndex() == -1)
								setOldFaultIndex(0);
							int index = getOldFaultIndex();
							// the device keeps its last 9 faults in a ring buffer
							if (faultIndextmp < index) {
								// A newest index below the old one means the counter has wrapped,
								// so 9 is added to keep the walk increasing. For example, old 7
								// and new 2 give index 7 to 11, which reads slots 7, 8, 0, 1 and
								// 2.
								faultIndextmp += 9;
							} else {
								// On a first query the walk starts at the newest index and runs
								// nine steps further. For example, newest 4 gives index 4 to 13,
								// which reads slots 4 to 8, then 0 to 4.
								if (firstquery) {
									index = faultIndextmp;
									faultIndextmp += 9;
								}
							}
							for (; index <= faultIndextmp; index++) {
								boolean querysuccess = false;
								int sendtimes = 0;
								while (!querysuccess) {
									sendtimes++;
									// Each slot gets at most two select attempts. The third pass
									// throws, which aborts the whole walk through the outer catch.
									if (sendtimes < 3) {
										int faultID = index;
										// Indexes of 9 or more are folded back into the 0..8 slot
										// range, so 11 selects slot 2.
										if (faultID >= 9) {
											faultID = faultID - 9;
										}
										boolean result = handler.set(".1.2.10.2", "" + faultID, 4);
										if (result) {
											int try_i = 0;
											String queryStatus = "";
											boolean querycompleted = false;
											// After selecting a slot, the status is polled up to
											// three times, 600 ms apart, while it reads "3". The
											// slot is read only if the final status is "1".
											while (!querycompleted && try_i < 3) {
												Thread.sleep(600);
												queryStatus = new String(handler.get(".1.2.10.3").toString())
														.trim();
												querycompleted = !queryStatus.equals("3");
												try_i++;
											}
											querysuccess = queryStatus.equals("1");
										}

									} else {
										throw new Exception(" Query fault data three times");
									}
								}
								if (querysuccess) {
									String faultstr = new String(handler.get(".1.2.10.4").toString());
									int tmpid = StrConvert.toInteger(faultstr);
									// Fault codes outside 1..20 store the newest index and skip
									// this slot. The continue also skips the 1200 ms pause before
									// the next slot.
									if (tmpid < 1 || tmpid > 20) {
										// 故障代码不对
										setOldFaultIndex(faultIndex);
										continue;
									}
									if (!faultstr.equals("00")) {
										DataBeforeFault data = new DataBeforeFault();
										String timeStr = "";
										timeStr += handler.get(".1.2.10.5").toString().trim();
										data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
										data.setProdid("P15");
										data.setSerialno(serialNo);
										data.setPvInputVoltage1(StrConvert
												.toDouble(handler.get(".1.2.10.9").toString().trim()) / 10.0);
										data.setPvInputCurrent1(StrConvert
												.toDouble(handler.get(".1.2.10.10").toString().trim()) / 10.0);
										data.setPvInputVoltage2(StrConvert
												.toDouble(handler.get(".1.2.10.11").toString().trim()) / 10.0);
										data.setPvInputCurrent2(StrConvert
												.toDouble(handler.get(".1.2.10.12").toString().trim()) / 10.0);
										data.setPvInputVoltage3(StrConvert
												.toDouble(handler.get(".1.2.10.13").toString().trim()) / 10.0);
										data.setPvInputCurrent3(StrConvert
												.toDouble(handler.get(".1.2.10.14").toString().trim()) / 10.0);

										int faultlinenum = StrConvert
												.toInteger(handler.get(".1.2.10.15").toString());
										// The fault snapshot table uses the same
										// column-times-line-count layout as the live grid table.
										// Inverter, grid and output values are picked from columns
										// 1 to 6.
										List<Object> fault_inentries = handler.getTable(".1.2.10.19.1");
										data.setInverterVoltage(
												StrConvert.toDouble(fault_inentries.get(1 * faultlinenum).toString())
														/ 10.0);
										data.setInverterCurrent(
												StrConvert.toDouble(fault_inentries.get(2 * faultlinenum).toString())
														/ 10.0);
										data.setGridVoltageR(
												StrConvert.toDouble(fault_inentries.get(3 * faultlinenum).toString())
														/ 10.0);

										data.setGridFrequency(
												StrConvert.toDouble(handler.get(".1.2.10.16").toString().trim()) / 10.0);

										data.setGridCurrent(
												StrConvert.toDouble(fault_inentries.get(4 * faultlinenum).toString())
														/ 10.0);

										String outputLoadPercentstr = handler.get(".1.2.10.18").toString().trim();
										int outputLoadPercent = 0;
										// Optional values are parsed only when SnmpUtil.isSupport
										// accepts the text. Otherwise they stay at 0 before
										// scaling.
										if (SnmpUtil.isSupport(outputLoadPercentstr))
											outputLoadPercent = StrConvert.toInteger(outputLoadPercentstr);
										data.setOutputLoadPercent(outputLoadPercent);

										String outputLoadCurrentstr = fault_inentries.get(6 * faultlinenum).toString();
										double outputLoadCurrent = 0;
										if (SnmpUtil.isSupport(outputLoadCurrentstr))
											outputLoadCurrent = (StrConvert.toDouble(outputLoadCurrentstr));
										data.setAcOutputCurrent(outputLoadCurrent / 10.0);

										String outputLoadVoltagestr = fault_inentries.get(5 * faultlinenum).toString()
												.trim();
										double outputLoadVoltage = 0;
										if (SnmpUtil.isSupport(outputLoadVoltagestr))
											outputLoadVoltage = (StrConvert.toDouble(outputLoadVoltagestr));
										data.setAcOutputVoltageR(outputLoadVoltage / 10.0);

										String outputLoadFrequencystr = handler.get(".1.2.10.17").toString().trim();
										double outputLoadFrequency = 0;
										if (SnmpUtil.isSupport(outputLoadFrequencystr))
											outputLoadFrequency = (StrConvert.toDouble(outputLoadFrequencystr));
										data.setAcOutputFrequency(outputLoadFrequency / 10.0);

										String batteryVoltagestr = handler.get(".1.2.10.8").toString().trim();
										double batteryVoltage = 0;
										if (SnmpUtil.isSupport(batteryVoltagestr))
											batteryVoltage = (StrConvert.toDouble(batteryVoltagestr));
										data.setBatteryVoltage(batteryVoltage / 10.0);

										data.setMaxTemperature(
												StrConvert.toDouble(handler.get(".1.2.10.7").toString().trim()) / 10.0);

										String runStatus = new String(handler.get(".1.2.10.6").toString().getBytes());
										data.setRunStatus(runStatus);
										FaultHandler.doFaultEvent(faultstr, workinfo.getProdid(), workinfo.getSerialno(),
												data);
										String warningtime = DateUtils.getFaulttime(data.getTrandate());

										// The warning key is the fault code with an "f" prefix,
										// timed from the fault's own time stamp.
										workinfo.addWarning("f" + faultstr, warningtime);
										// On a first query the work status is left as it is.
										// Historic faults are recorded, but the device is not
										// marked as currently faulted.
										if (!firstquery)
											workinfo.setWorkStatus("fault");
									}
								}
								// Pause between slots before selecting the next one.
								Thread.sleep(1200);
							}
							// Storing the newest index after the loop stops the next trap from
							// reading these slots again, unless the newest index changes.
							setOldFaultIndex(faultIndex);
						}
						// After the first-query walk, the active fault event is removed, so
						// historic faults do not stay as the current fault.
						if (firstquery)
							FaultHandler.removeFaultEvent(workinfo.getProdid(), workinfo.getSerialno());
					} else {
						FaultHandler.removeFaultEvent(workinfo.getProdid(), workinfo.getSerialno());
					}
					reconnectTimes = 0;
				}
			} catch (Exception e) {
				// Any failure clears workinfo and counts a reconnect, the same way pollQuery does.
				workinfo.clear();
				reconnectTimes++;
			}
		}
	}

	/**
	 * process Trap
	 */
	public void processTrap(String trapid_hex) {
		// The first character selects the trap kind: '0' is a warning bit mask, '1' is a fault
		// trap with a decimal ID, and '2' is accepted without any action. The string must be
		// non-empty, because charAt(0) is read before any check.
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return;
		}

		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
		workinfo.setProdid("P15");
		workinfo.setSerialno(getProtocol().getSerialNo());
		if (trapid_hex.charAt(0) == '0') {// Warning trap
			String warningtrap = trapid_hex.substring(1);
			parsingWarntrap(workinfo, warningtrap);
		} else if (trapid_hex.charAt(0) == '1') {// Parsing Trap
			String faulttrap = trapid_hex.substring(1);
			int trapid = StrConvert.toInteger(faulttrap);
			// Fault traps are handled on a new thread so the caller is not blocked by the walk's
			// sleeps. Ordering between threads is handled by the query_fault lock.
			new ParsingFaulttrap(handler, getProtocol().getSerialNo(), workinfo,
					trapid, false).start();
		} else if (trapid_hex.charAt(0) == '2') {// self test finished trap
		}
	}

	/********************************************************************************************/
	/********************************************************************************************/
	/**************************************** MISC Function ************************************/
	/********************************************************************************************/
	/********************************************************************************************/

	@Override
	public String getAliasName() {
		// When the database holds a non-empty alias for the device name, returns the device name
		// and the alias joined by an underscore, so "dev" and "roof" give "dev_roof". Otherwise it
		// defers to the base class.
		String result = "";
		String name = new BaseDao().getAliasNameByIP(_deviceName);
		if (name == null || "".equals(name)) {
			return super.getAliasName();
		} else {
			result = _deviceName + "_" + name;
			// The tree refresh marker is set only when the alias differs from the previous one,
			// not on every call.
			if (!name.equals(_oldname)) {
				_oldname = name;
				SystemEnv.refreshTree = Constants.getRefresh();
			}
		}
		return result;
	}

	/**
	 * Query WorkInfo Status
	 */
	public boolean pollQueryStatus() {
		// Status poll that confirms the device still reports this protocol, runs a pending
		// self-test read, and checks the device clock against the server clock.
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		try {
			String id = handler.get(".1.2.1.2").toString();
			// A reported ID such as "15" is compared as "P15". Any other ID closes the processor
			// and returns false. The value "-1" and read errors skip this check.
			if (!id.equals("-1")) {
				String pid = new String(id);
				pid = "P" + pid;
				if (!pid.equals(_protocol.getProtocolID())) {
					close();
					return false;
				}
			}
		} catch (Exception e) {
		}
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
		workinfo.setProdid("P15");
		workinfo.setSerialno(getProtocol().getSerialNo());
		// The device time is copied only when one is known. Otherwise the earlier workinfo time,
		// if any, is kept.
		if (currenttime != null)
			workinfo.setCurrentTime(getCurrentTime().getTime());
		// The self-test result is read here only while a test started elsewhere is still pending.
		if (isStartQuerySelfTestResult()) {
			querySelfTestResult();
		}

		// Without a device time, machineTime stays at the server's current instant, so no mismatch
		// can be found.
		Calendar machineTime = Calendar.getInstance();
		if (workinfo.getCurrentTime() != null) {
			machineTime.setTime(workinfo.getCurrentTime());
		}

		// The threshold for a mismatch is the configured number of minutes converted to
		// milliseconds, so 5 minutes give 300000 ms.
		Calendar serverTime = Calendar.getInstance(usLocale);

		// warn when machine time differs from server time, at most once every 6 hours
		if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > (GlobalVariables.globalConfig
				.getShowWarningForDatetime() * 60 * 1000)) {
			// The 3003 event and warning are raised only if the last one was more than six hours
			// ago. Because the field starts at 0, the first mismatch raises them at once.
			if ((System.currentTimeMillis() - lastTimeDiffWarning) > 21600000) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(),
						"3003", false);
				String warningtime = DateUtils.getFaulttime(workinfo.getCurrentTime());
				workinfo.addWarning("3003", warningtime);
				lastTimeDiffWarning = System.currentTimeMillis();
			}
		}
		return true;
	}

	/**
	 * parsing Trap Warn
	 */
	private void parsingWarntrap(WorkInfo workinfo, String trapid_hex) {
		// The hex text is loaded into a 128-bit vector, and the access mode is set before the
		// bytes are loaded and read. A short hex string leaves the higher bits clear.
		byte[] bytes = VolStr.hexStringToBytes(trapid_hex);
		BitVector warnStatus = new BitVector(128);
		warnStatus.toggleAccess(true);
		warnStatus.setBytes(bytes);

		// Parsing warn
		String newWarnStatus = "";
		// Only the first 32 bits become the status string, as one '0' or '1' character per bit in
		// bit order.
		for (int item = 0; item < 32; item++) {
			if (warnStatus.getBit(item)) {
				newWarnStatus += "1";
			} else {
				newWarnStatus += "0";
			}
		}
		// The work status is reset to natural before the new warning bits are applied, so earlier
		// warnings do not carry over into it.
		workinfo.setWorkStatus("natural");
		setWarningStatus(newWarnStatus, workinfo);

		// Line loss
		if (warnStatus.getBit(11) || warnStatus.getBit(10) || warnStatus.getBit(9) || warnStatus.getBit(8)
				|| warnStatus.getBit(7)) {
			// Any of bits 7 to 11 being set marks line loss. The else branch clears the flag when
			// none of them is set.
			workinfo.setLineLoss(true);
		} else {
			workinfo.setLineLoss(false);
		}
	}
}
