/*
 * Polls an inverter over SNMP and copies the readings into beans from the bean bag. Live status
 * goes into workInfo, settings and their allowed ranges into configData, ratings into machineInfo,
 * feature flags into capability and factory values into defaultData. Each query reads OIDs through
 * getHandler(), scales the raw integers (mostly tenths) and reports failure by returning false or
 * null, or by throwing. Energy totals for an hour, day, month or year come from a write-then-poll
 * exchange, and each period has its own lock. Warning traps are decoded at once into workInfo
 * flags that pollQuery later uses to choose the work mode, while fault traps start a thread that
 * reads the device's fault log.
 */
package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.beanbag.P16BeanBag;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P16SNMPControlModule;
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

@SuppressWarnings({ "unchecked", "static-access" })
public class P16SNMPProcessor extends AbstractSNMPProcessor {

	// Divisor for values the device reports in tenths; dividing by a double keeps the fraction, so
	// a raw 2305 becomes 230.5.
	private static final double DOUBLE_TEN = 10d;

	private static final double DOUBLE_HUNDRED = 100d;

	// Integer divisor for tenths; integer division drops the fraction, so a raw 4567 becomes 456.
	private static final int INT_TEN = 10;

	// Wall-clock millis of the last clock-difference warning raised by pollQueryStatus, used to
	// rate-limit that warning; 0 means none has been raised yet.
	private long lastTimeDiffWarning = 0;

	// Monitor object for ParsingFaulttrap threads, so only one thread walks the fault log at a
	// time. Each lock field is a separate Integer instance created with new, so the five locks
	// never share a monitor.
	private Object query_fault = new Integer(4);
	
	// Monitor for queryEnergyHour; hour queries run one at a time but may overlap with day, month
	// or year queries, which lock on their own objects.
	private Object query_hour = new Integer(0);

	private Object query_day = new Integer(1);

	private Object query_month = new Integer(2);

	private Object query_year = new Integer(3);
	
	
	// Last alias name returned by the database in getAliasName; a change from this value triggers
	// a tree refresh.
	private String _oldname = "";
	
	// Supplies the P16-specific bean bag that every getBean call in this class reads from.
	@Override
	protected void initBeanBag() {
		this._beanbag = new P16BeanBag();
	}

	// Builds the control module around the current SNMP handler, so it should run after the
	// handler is available.
	@Override
	protected void initControlModule() {
		this._control = new P16SNMPControlModule(this.getHandler());
	}

	// All setup is left to the superclass, which receives the handler and protocol used by every
	// query here.
	public P16SNMPProcessor(SNMPHandler handler, IProtocol protocol) {
		super(handler, protocol);

	}

	// Copies the protocol's descriptive data into the protocolInfo bean. Failures in the
	// serial-number read and the MCU-version check are absorbed, so one bad field does not stop
	// the rest from being filled.
	@Override
	public void initProtocol() {
		ProtocolInfo info = (ProtocolInfo) this.getBeanBag().getBean("protocolInfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setMenuList(_protocol.getMenuList());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		info.setModelName(_protocol.getModelName());

		try {
			// getSerialNo may throw; the exception is swallowed and the serial number keeps its
			// previous value in the bean.
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception e) {
		}
		info.setMoreInfo(_protocol.getMoreInfo());
		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
		info.setMachineType(AbstractProcessor.getMachineType(_protocol.getmachineType()));
		info.setModelOfDevice(_protocol.getmodelOfDevice());
		info.setModelName(_protocol.getModelName());
		try {
			// The MCU version is compared as text against P16.VERSION_140115, and any version at
			// or after it marks lithium-iron battery support. A null version raises
			// NullPointerException, which is caught below and treated as no support.
			if (_protocol.getMCUVersion().compareTo(P16.VERSION_140115) >= 0) {
				info.setSupportLiFeBattery(true);
			} else {
				info.setSupportLiFeBattery(false);
			}
		} catch (NullPointerException e) {
			info.setSupportLiFeBattery(false);
		}
	}

	// Reads one round of live status into workInfo, then refreshes config data and capability
	// flags. Returns false if the base poll fails, the handler is missing or any read or parse
	// throws; in that last case workInfo is cleared.
	@Override
	public boolean pollQuery() {

		// A failed base poll counts as a failed reconnect attempt, so reconnectTimes grows until a
		// full poll succeeds and resets it.
		if (!super.pollQuery()) {
			this.reconnectTimes++;
			return false;
		}

		SNMPHandler handler = this.getHandler();
		if (handler == null) {
			return false;
		}
		boolean result = true;
		String tmp = "";
		WorkInfo workInfo = (WorkInfo) this.getBeanBag().getBean("workInfo");

		try {

			workInfo.setProdid("P16");
			workInfo.setSerialno(this.getProtocol().getSerialNo());
			if (currenttime != null) {
				workInfo.setCurrentTime(this.currenttime.getTime());
			}
  
			// query mppt number
			int mpptTrackNumber = StrConvert.toInteger(handler.get(".1.2.6.1").toString());
			this.getProtocol().setMpptTrackNumber(mpptTrackNumber);

			// The status word is used as a bit mask. Example: 0x640 (0x400|0x200|0x40) gives
			// hasLoad false, batteryStatus "11", invDirection "0" and lineDirection "01". Each
			// masked result is either 0 or the bit itself, so "> 1" works as a non-zero test for
			// these bits.
			int pvstatus = StrConvert.toInteger(handler.get(".1.2.4.7").toString());
			workInfo.setHasLoad(((pvstatus & 0x800) > 1));
			tmp = "";
			tmp += ((pvstatus & 0x400) > 1) ? "1" : "0";
			tmp += ((pvstatus & 0x200) > 1) ? "1" : "0";
			workInfo.setBatteryStatus(tmp);

			workInfo.setInvDirection(((pvstatus & 0x100) > 1) ? "1" : "0");

			tmp = "";
			tmp += ((pvstatus & 0x80) > 1) ? "1" : "0";
			tmp += ((pvstatus & 0x40) > 1) ? "1" : "0";
			workInfo.setLineDirection(tmp);
			String modestr = "";
			modestr = handler.get(".1.2.4.1").toString();
			String qmodStr = modestr;
			// Both branches start from a default and only overwrite it for the codes they
			// recognise, so an unknown mode code leaves that default in place.
			String workMode = "Standby";
			workInfo.setFault(false);
			String modeType = this.getProtocol().getmachineType();
			// For machine type "00" the mode code maps directly to a label. Codes 5, 8 and 11 fall
			// through and keep "Standby".
			if (modeType.equals("00")) {
				// qmod
				workMode = "Standby";
				if (qmodStr.equals("6")) {
					workMode = "Power On";
				} else if (qmodStr.equals("2")) {
					workMode = "Standby";
				} else if (qmodStr.equals("4")) {
					workMode = "Bypass";
				} else if (qmodStr.equals("3")) {
					workMode = "Line";
				} else {
					if (qmodStr.equals("5") || qmodStr.equals("8")) {

					} else if (qmodStr.equals("9")) {
						// 故障
						workMode = "Fault";
					} else if (qmodStr.equals("7")) {
						workMode = "Shutdown";
					} else if (qmodStr.equals("10")) {
						workMode = "Grid";
					} else if (qmodStr.equals("11")) {
					}

				}
				workInfo.setWorkMode(workMode);
			} else {
				// For other machine types the label also depends on load, battery and line
				// direction from the status word above, and on the line-loss and PV-loss flags
				// that parsingWarntrap last stored in workInfo. Without a warning trap those flags
				// keep whatever workInfo held before.
				workMode = "Standby without charging";
				boolean hasLoad = workInfo.isHasLoad();
				boolean isLineLoss = workInfo.isLineLoss();
				boolean isPvLoss = workInfo.isPvLoss();
				if (qmodStr.equals("6")) {
					workMode = "Power On";
				} else if (qmodStr.equals("5")) {
					workMode = "Inverter";
				} else {
					// Example: with code 10 and PV lost, inverter "1", a load present, battery
					// "01" and grid "01", the mode is "Bypass with AC charging". The same bits
					// with no load give "Standby with AC charging".
					if (qmodStr.equals("10") && !isPvLoss) {
						workMode = "Grid-tie with backup";
					} else if (qmodStr.equals("10") && isPvLoss) {
						String inv = workInfo.getInvDirection();
						String bat = workInfo.getBatteryStatus();
						String grid = workInfo.getLineDirection();
						if (inv.equals("1") && hasLoad && bat.equals("01") && grid.equals("01")) {
							workMode = "Bypass with AC charging";
						} else if (inv.equals("1") && !hasLoad && bat.equals("01") && grid.equals("01")) {
							workMode = "Standby with AC charging";
						} else if (hasLoad && !bat.equals("01") && grid.equals("01")) {
							workMode = "Bypass without charging";
						} else if (!hasLoad && bat.equals("00")) {
							workMode = "Standby without charging";
						} else {
							workMode = "Grid-tie with backup";
						}

					} else if (qmodStr.equals("11")) {
						if (isLineLoss || !workInfo.getBatteryStatus().equals("01") || !hasLoad) {
							workMode = "Standby with PV charging";
						} else {
							workMode = "Bypass with PV charging";
						}
					} else if (qmodStr.equals("2")) {
						workMode = "Standby without charging";
					} else if (qmodStr.equals("4")) {
						workMode = "Bypass without charging";
					} else if (qmodStr.equals("9")) {
						// Only code 9 sets the fault flag, and fault is reset to false above on
						// each poll. The label still reflects whether the unit is bypassing or
						// standing by and whether PV is charging.
						workInfo.setFault(true);
						if (isLineLoss || !hasLoad) {
							if (isPvLoss || !workInfo.getBatteryStatus().equals("01")) {
								workMode = "Standby without charging";
							} else {
								workMode = "Standby with PV charging";
							}
						} else {
							if (isPvLoss || !workInfo.getBatteryStatus().equals("01")) {
								workMode = "Bypass without charging";
							} else {
								workMode = "Bypass with PV charging";
							}
						}
					}
				}
				workInfo.setWorkMode(workMode);
			}

			// Table cells are picked by multiplying the line count n by a column number. With n =
			// 1, voltage is cell 1, current cell 2 and power cell 3. Voltage and current keep
			// tenths, while power uses integer division, so 2347 becomes 234.
			int gridlinenum = StrConvert.toInteger(handler.get(".1.2.4.5").toString());
			List<Object> inentries = handler.getTable(".1.2.4.8.1");
			workInfo.setGridVoltageR(StrConvert.toDouble(inentries.get(1 * gridlinenum).toString()) / 10d);
			workInfo.setGridPowerR(StrConvert.toInteger(inentries.get(3 * gridlinenum).toString()) / 10);
			workInfo.setGridFrequency(StrConvert.toDouble(handler.get(".1.2.4.4").toString()) / 10d);
			workInfo.setGridCurrentR(StrConvert.toDouble(inentries.get(2 * gridlinenum).toString()) / 10d);

			// 交流输出参数OutputParameter
			int acoutputlinenum = StrConvert.toInteger(handler.get(".1.2.5.1").toString());
			List<Object> acinetries = handler.getTable(".1.2.5.5.1");
			// Output table cells use the same n-times-column scheme. Note that current is column 3
			// and power is column 2 here, the reverse of the grid table.
			workInfo.setAcOutputVoltageR(StrConvert.toDouble(acinetries.get(1 * acoutputlinenum).toString()) / 10d);
			workInfo.setAcOutputCurrentR(StrConvert.toDouble(acinetries.get(3 * acoutputlinenum).toString()) / 10d);
			workInfo.setAcOutputFrequency(StrConvert.toDouble(handler.get(".1.2.5.2").toString()) / 10d);
			workInfo.setAcOutputPowerR(StrConvert.toInteger(acinetries.get(2 * acoutputlinenum).toString()) / 10);
			workInfo.setOutputLoadPercentR(StrConvert.toInteger(acinetries.get(4 * acoutputlinenum).toString()));

			// PV Info
			int pvlinenum = (StrConvert.toInteger(handler.get(".1.2.6.1").toString()));
			List<Object> pv_inentries = handler.getTable(".1.2.6.3.1");

			String epo = handler.get(".1.2.11.1").toString();
			
			// Grid connection counts as disabled for any value other than "1", including
			// unexpected ones.
			workInfo.setDisableGridConnect(!epo.equals("1")); 
			
			workInfo.setPvInputPower1(StrConvert.toInteger(pv_inentries.get(2 * pvlinenum).toString()) / 10);
			workInfo.setPvInputVoltage1(StrConvert.toDouble(pv_inentries.get(1 * pvlinenum).toString()) / 10d);
			if (pvlinenum >= 2) {
				workInfo.setPvInputPower2(StrConvert.toInteger(pv_inentries.get(2 * pvlinenum + 1).toString()) / 10);
				workInfo.setPvInputVoltage2(StrConvert.toDouble(pv_inentries.get(1 * pvlinenum + 1).toString()) / 10d);
			}
			if (pvlinenum >= 3) {
				workInfo.setPvInputPower3(StrConvert.toInteger(pv_inentries.get(2 * pvlinenum + 2).toString()) / 10);
				workInfo.setPvInputVoltage3(StrConvert.toDouble(pv_inentries.get(1 * pvlinenum + 2).toString()) / 10d);
			}

			workInfo.setpBatteryVoltage(StrConvert.toDouble(handler.get(".1.2.3.5").toString()) / 10d);
			workInfo.setChargingCurrent(StrConvert.toDouble(handler.get(".1.2.3.9").toString()) / 10d);
			workInfo.setBatteryCapacity(StrConvert.toInteger(handler.get(".1.2.3.4").toString()) / 10);

			// 最大相温度IPM Temperature
			workInfo.setMaxTemperature(StrConvert.toDouble(handler.get(".1.2.4.6").toString()) / 10d);
			workInfo.setTempView(Constants.getTemp(workInfo.getMaxTemperature() + ""));
			// Reaching this point means all live readings parsed, so the reconnect counter is
			// cleared before the secondary queries run.
			workInfo.setFirst(false);
			this.reconnectTimes = 0;

			// query config data
			this.queryConfigData();
			// query capability
			this.queryCapability();

		} catch (Exception e) {
			result = false;
			// Clearing workInfo on any failure means readers never see a half-updated snapshot
			// mixed with stale values.
			workInfo.clear();
			this.reconnectTimes++;
		}
		return result;
	}

	// Fills configData with current settings and the min/max ranges a settings form can offer.
	// Ranges come from device OIDs on firmware 0.3 and later, and from fixed tables otherwise. Any
	// failure returns false, but values set before the failing read stay in the bean.
	@Override
	public boolean queryConfigData() {
		boolean result = true;

		try {
			ConfigData configData = (ConfigData) this.getBeanBag().getBean("configData");
			SNMPHandler handler = this.getHandler();
			if (handler == null) {
				throw new Exception("handler is null");
			}			
		 
			// getFWVersion re-reads the firmware version from the device on each call, so this
			// check costs one SNMP request.
			if (getFWVersion() >= 0.3f) {
				configData.setMaxAcOutputHighV(StrConvert.toInteger(handler.get(".1.2.9.22").toString()) / DOUBLE_TEN);
				configData.setMinAcOutputHighV(StrConvert.toInteger(handler.get(".1.2.9.23").toString()) / DOUBLE_TEN);
				configData.setMaxAcOutputLowV(StrConvert.toInteger(handler.get(".1.2.9.24").toString()) / DOUBLE_TEN);
				configData.setMinAcOutputLowV(StrConvert.toInteger(handler.get(".1.2.9.25").toString()) / DOUBLE_TEN);

				// On this firmware the grid voltage limits are copies of the AC output voltage
				// limits just read, not separate device values.
				configData.setMaxGridHighV(configData.getMaxAcOutputHighV());
				configData.setMinGridHighV(configData.getMinAcOutputHighV());
				configData.setMaxGridLowV(configData.getMaxAcOutputLowV());
				configData.setMinGridLowV(configData.getMinAcOutputLowV());

				configData.setMaxAcOutputHighF(StrConvert.toDouble(handler.get(".1.2.9.26").toString()) / DOUBLE_TEN);
				configData.setMinAcOutputHighF(StrConvert.toDouble(handler.get(".1.2.9.27").toString()) / DOUBLE_TEN);
				configData.setMaxAcOutputLowF(StrConvert.toDouble(handler.get(".1.2.9.28").toString()) / DOUBLE_TEN);
				configData.setMinAcOutputLowF(StrConvert.toDouble(handler.get(".1.2.9.29").toString()) / DOUBLE_TEN);

				configData.setMaxGridHighF(configData.getMaxAcOutputHighF());
				configData.setMinGridHighF(configData.getMinAcOutputHighF());
				configData.setMaxGridLowF(configData.getMaxAcOutputLowF());
				configData.setMinGridLowF(configData.getMinAcOutputLowF());

				configData.setMaxGridWaitTime(StrConvert.toInteger(handler.get(".1.2.9.30").toString()));
				configData.setMinGridWaitTime(StrConvert.toInteger(handler.get(".1.2.9.31").toString()));
				// If any of the later range reads fails, every range in this group falls back to
				// fixed defaults. The floating-voltage range is not part of the fallback and keeps
				// its earlier values.
				try {
					configData.setMaxMaxChargingCurrent(StrConvert.toDouble(handler.get(".1.2.9.34").toString())
							/ DOUBLE_TEN);
					configData.setMinMaxChargingCurrent(StrConvert.toDouble(handler.get(".1.2.9.35").toString())
							/ DOUBLE_TEN);

					configData.setMaxPvInputHighV(StrConvert.toInteger(handler.get(".1.2.9.36").toString())
							/ INT_TEN);
					configData.setMinPvInputHighV(StrConvert.toInteger(handler.get(".1.2.9.37").toString())
							/ INT_TEN);
					configData.setMaxPvInputLowV(StrConvert.toInteger(handler.get(".1.2.9.38").toString())
							/ INT_TEN);
					configData.setMinPvInputLowV(StrConvert.toInteger(handler.get(".1.2.9.39").toString())
							/ INT_TEN);

					configData.setMaxMpptHighV(StrConvert.toInteger(handler.get(".1.2.9.40").toString()) / INT_TEN);
					configData.setMinMpptHighV(StrConvert.toInteger(handler.get(".1.2.9.41").toString()) / INT_TEN);
					configData.setMaxMpptLowV(StrConvert.toInteger(handler.get(".1.2.9.42").toString()) / INT_TEN);
					configData.setMinMpptLowV(StrConvert.toInteger(handler.get(".1.2.9.43").toString()) / INT_TEN);

					configData.setMaxMaxChargingVoltage(StrConvert.toDouble(handler.get(".1.2.9.46").toString())
							/ DOUBLE_TEN);
					configData.setMinMaxChargingVoltage(StrConvert.toDouble(handler.get(".1.2.9.47").toString())
							/ DOUBLE_TEN);

					configData.setMaxFloatingVoltage(StrConvert.toDouble(handler.get(".1.2.9.32").toString()) /
							DOUBLE_TEN);
					configData.setMinFloatingVoltage(StrConvert.toDouble(handler.get(".1.2.9.33").toString()) /
							DOUBLE_TEN);
				} catch (Exception ex) {
					configData.setMaxMaxChargingCurrent(25.0d);
					configData.setMinMaxChargingCurrent(0.5d);

					configData.setMaxPvInputHighV(510);
					configData.setMinPvInputHighV(450);
					configData.setMaxPvInputLowV(200);
					configData.setMinPvInputLowV(90);

					configData.setMaxMpptHighV(450);
					configData.setMinMpptHighV(400);
					configData.setMaxMpptLowV(200);
					configData.setMinMpptLowV(110);

					configData.setMaxMaxChargingVoltage(58d);
					configData.setMinMaxChargingVoltage(50d);
				}
				// The cutoff-voltage range is fixed; only the lower bound depends on whether the
				// model name is INFINE (40) or not (42).
				configData.setMaxCutoffVoltage(51);
				if (this.getProtocol().getModelName().equals("INFINE")) {
					configData.setMinCutoffVoltage(40);
				} else {
					configData.setMinCutoffVoltage(42);
				}
			} else {				  
				// Rated frequency is in tenths, so 500 means 50 Hz. Only exactly 50 or 60 selects
				// a frequency table; any other value leaves the frequency ranges unchanged. Only
				// the 60 Hz table also sets the charging-voltage range.
				double frequency = StrConvert.toDouble(handler.get(".1.2.2.4").toString()) / 10d;
				if (frequency == 50d) {
					configData.setMinAcOutputLowF(45d);
					configData.setMaxAcOutputLowF(49.8d);
					configData.setMinAcOutputHighF(50.2d);
					configData.setMaxAcOutputHighF(54.8d);

					configData.setMinGridLowF(45d);
					configData.setMaxGridLowF(49.8d);
					configData.setMinGridHighF(50.2d);
					configData.setMaxGridHighF(54.8d);
				} else if (frequency == 60d) {
					configData.setMinAcOutputLowF(55d);
					configData.setMaxAcOutputLowF(59.8d);
					configData.setMinAcOutputHighF(60.2d);
					configData.setMaxAcOutputHighF(64.8d);
					configData.setMinGridLowF(55d);
					configData.setMaxGridLowF(59.8d);
					configData.setMinGridHighF(60.2d);
					configData.setMaxGridHighF(64.8d);

					configData.setMinMaxChargingVoltage(47d);
					configData.setMaxMaxChargingVoltage(58d);
				}
				configData.setMinGridWaitTime(5);
				configData.setMaxGridWaitTime(999);

				configData.setMinAcOutputLowV(176d);
				configData.setMaxAcOutputLowV(220d);
				configData.setMinAcOutputHighV(240d);
				configData.setMaxAcOutputHighV(276d);

				configData.setMinGridLowV(175d);
				configData.setMaxGridLowV(220d);
				configData.setMinGridHighV(240d);
				configData.setMaxGridHighV(280d);

				configData.setMaxMaxChargingCurrent(25.0d);
				configData.setMinMaxChargingCurrent(0.5d);

				configData.setMaxPvInputHighV(510);
				configData.setMinPvInputHighV(450);
				configData.setMaxPvInputLowV(200);
				configData.setMinPvInputLowV(90);
				configData.setMaxMpptHighV(450);
				configData.setMinMpptHighV(400);
				configData.setMaxMpptLowV(200);
				configData.setMinMpptLowV(110);

				configData.setMaxCutoffVoltage(51);
				if (this.getProtocol().getModelName().equals("INFINE")) {
					configData.setMinCutoffVoltage(40);
				} else {
					configData.setMinCutoffVoltage(42);
				}
			}

			// The current settings below are read on every firmware version, after the ranges.
			// Some ranges further down are derived from these values, so they must be read first.
			configData.setGridHighV(StrConvert.toInteger(handler.get(".1.2.14.1").toString()) / DOUBLE_TEN);
			configData.setGridLowV(StrConvert.toDouble(handler.get(".1.2.14.2").toString()) / DOUBLE_TEN);
			configData.setGridHighF(StrConvert.toDouble(handler.get(".1.2.14.3").toString()) / DOUBLE_TEN);
			configData.setGridLowF(StrConvert.toDouble(handler.get(".1.2.14.4").toString()) / DOUBLE_TEN);


			configData.setMaxChargingVoltage(StrConvert.toDouble(handler.get(".1.2.14.54").toString())
					/ DOUBLE_TEN);
			configData.setFloatingVoltage(StrConvert.toDouble(handler.get(".1.2.14.33").toString()) / DOUBLE_TEN);
			configData.setMaxChargingCurrent(StrConvert.toDouble(handler.get(".1.2.14.34").toString()) / DOUBLE_TEN);


			configData.setCutoffVoltageGridLoss(StrConvert.toDouble(handler.get(".1.2.14.43").toString())
					/ DOUBLE_TEN);
			// The range for the grid-loss cutoff is fixed at 40 to 51, unlike the normal cutoff
			// range, which depends on the model.
			configData.setMinCutoffVoltageGridLoss(40d);
			configData.setMaxCutoffVoltageGridLoss(51d);
			configData.setCutoffVoltage(StrConvert.toDouble(handler.get(".1.2.14.44").toString()) / DOUBLE_TEN);
			if (this.getProtocol().getModelName().equals("INFINE")) {
				configData.setMinCutoffVoltage(40);
			} else {
				configData.setMinCutoffVoltage(42);
			}

			configData.setMaxCutoffVoltage(51);
			configData.setRecoverVoltageGridLoss(StrConvert.toDouble(handler.get(".1.2.14.45").toString())
					/ DOUBLE_TEN);
			// For INFINE the grid-loss recover range is fixed at 42 to 62. Otherwise it runs from
			// the grid-loss cutoff to the floating voltage read above, so those two must already
			// be loaded.
			if (this.getProtocol().getModelName().equals("INFINE")) {
				configData.setMinRecoverVoltageGridLoss(42d);
				configData.setMaxRecoverVoltageGirdLoss(62d);
			} else {
				configData.setMinRecoverVoltageGridLoss(configData.getCutoffVoltageGridLoss());
				configData.setMaxRecoverVoltageGirdLoss(configData.getFloatingVoltage());
			}

			configData.setRecoverVoltage(StrConvert.toDouble(handler.get(".1.2.14.46").toString()) / DOUBLE_TEN);
			if (this.getProtocol().getModelName().equals("INFINE")) {
				configData.setMinRecoverVoltage(42d);
				configData.setMaxRecoverVoltage(62d);
			} else {
				configData.setMinRecoverVoltage(configData.getCutoffVoltage());
				configData.setMaxRecoverVoltage(configData.getFloatingVoltage());
			}

			configData.setAcOutputHighV(StrConvert.toDouble(handler.get(".1.2.14.1").toString()) / DOUBLE_TEN);
			configData.setAcOutputLowV(StrConvert.toDouble(handler.get(".1.2.14.2").toString()) / DOUBLE_TEN);
			configData.setAcOutputHighF(StrConvert.toDouble(handler.get(".1.2.14.3").toString()) / DOUBLE_TEN);
			configData.setAcOutputLowF(StrConvert.toDouble(handler.get(".1.2.14.4").toString()) / DOUBLE_TEN);

			// A wait time that does not parse as an integer falls back to 5; this is the only
			// current value here with its own fallback.
			String gridwaittimeStr = handler.get(".1.2.14.18").toString();
			int gridwait = 0;
			try {
				gridwait = Integer.parseInt(gridwaittimeStr.trim());
			} catch (Exception e) {
				gridwait = 5;
			}
			configData.setGridWaitTime(gridwait);
			configData.setMinMaxOutputPower(0);
			// When the handler uses the pro OID set, the rated power is taken as is; otherwise it
			// is in tenths and divided by 10 with truncation.
			if (handler.isUseSnmpProOid()) {
				configData.setMaxMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.2.2").toString()));
			} else {
				configData.setMaxMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.2.2").toString()) / 10);
			}

			configData.setMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.14.5").toString()) / 10);
			if (handler.isUseSnmpProOid()) {
				configData.setPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.50").toString()));
			} else {
				configData.setPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.50").toString()) / 10);
			}

			configData.setPvInputHighV(StrConvert.toInteger(handler.get(".1.2.14.8").toString()) / 10);
			configData.setPvInputLowV(StrConvert.toInteger(handler.get(".1.2.14.9").toString()) / 10);
			// The LCD sleep setting is left-padded to two characters, so "5" becomes "05"; longer
			// values are kept as they are.
			String LCDtime = "";

			LCDtime += handler.get(".1.2.14.10").toString();
			if (LCDtime.length() < 2) {
				LCDtime = "0" + LCDtime;
			}
			configData.setLcdSleepTime(LCDtime);
			configData.setMaxGridAvgHighV(265);
			configData.setMinGridAvgHighV(235);
			configData.setGridAvgHighV(StrConvert.toInteger(handler.get(".1.2.14.15").toString()) / 10);
			configData.setMpptHighV(StrConvert.toInteger(handler.get(".1.2.14.6").toString()) / 10);
			configData.setMpptLowV(StrConvert.toInteger(handler.get(".1.2.14.7").toString()) / 10);

			MachineInfo machineInfo = (MachineInfo) this.getBeanBag().getBean("machineInfo");
			configData.setNominalVoltage(StrConvert.toDouble(handler.get(".1.2.2.3").toString()) / DOUBLE_TEN);
			configData.setNominalFrequency(StrConvert.toDouble(handler.get(".1.2.2.4").toString()) / DOUBLE_TEN);
			machineInfo.setGridRatingVoltage(StrConvert.toDouble(handler.get(".1.2.2.3").toString()) / 10d);
			machineInfo.setGridRatingFrequency(StrConvert.toDouble(handler.get(".1.2.2.4").toString()) / 10d);
			configData.setPvnNumber(StrConvert.toInteger(handler.get(".1.2.6.1").toString()));

			String machineTypeStr = handler.get(".1.2.1.7").toString();

			if (machineTypeStr.equals("00")) {
				machineInfo.setMachineType("Grid-Tie");
			} else if (machineTypeStr.equals("01")) {
				machineInfo.setMachineType("Off-Grid");
			} else if (machineTypeStr.equals("10")) {
				machineInfo.setMachineType("Hybrid");
			} else if (machineTypeStr.equals("11")) {
				machineInfo.setMachineType("Self-Use");
			}
			this.getProtocol().setModelType((machineTypeStr));
			configData.setModelID(handler.get(".1.2.1.9").toString());

			configData.setMinMaxOutputPower(0);
			if (handler.isUseSnmpProOid()) {
				configData.setMaxMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.2.2").toString()));
			} else {
				configData.setMaxMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.2.2").toString()) / 10);
			}
			configData.setMinPowerFeedGrid(0);
			if (handler.isUseSnmpProOid()) {
				configData.setMaxPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.2.2").toString()));
			} else {
				configData.setMaxPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.2.2").toString()) / 10);
			}

			configData.setMaxOutputPower(StrConvert.toInteger(handler.get(".1.2.14.5").toString()) / 10);
			if (handler.isUseSnmpProOid()) {
				configData.setPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.50").toString()));
			} else {
				configData.setPowerFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.50").toString()) / 10);
			}

			// A "0" prefix is added to the plan ID, so a reading of "2" is stored as "02".
			configData.setPlanID("0" + handler.get(".1.2.14.51").toString());
			configData.setCheck_charge(StrConvert.toInteger(handler.get(".1.2.14.36").toString()));
			configData.setCheck_acCharge(StrConvert.toInteger(handler.get(".1.2.14.37").toString()));
			configData.setCheck_pvFeedGrid(StrConvert.toInteger(handler.get(".1.2.14.38").toString()));
			configData.setCheck_batDisPvOn(StrConvert.toInteger(handler.get(".1.2.14.39").toString()));
			configData.setCheck_batDisPvLoss(StrConvert.toInteger(handler.get(".1.2.14.40").toString()));
			configData.setCheck_batFeedPvOn(StrConvert.toInteger(handler.get(".1.2.14.41").toString()));
			configData.setCheck_batFeedPvLoss(StrConvert.toInteger(handler.get(".1.2.14.42").toString()));

			configData.setCheck_acChargeLimit(StrConvert.toInteger(handler.get(".1.2.14.59").toString()));
			String retString;
			retString = handler.get(".1.2.14.53").toString();
			// Time windows arrive as one string of at least eight characters: the first four are
			// the start and the next four the end, so "08001700" gives "0800" and "1700". Empty
			// and "(NAK" replies leave the stored window unchanged.
			if (!"".equals(retString) && !retString.equals("(NAK") && retString.length() >= 8) {
				configData.setAcChargeStartTime(retString.substring(0, 4));
				configData.setAcChargeEndTime(retString.substring(4, 8));
			}

			configData.setLiFloatChargingCurrent(StrConvert.toDouble(handler.get(".1.2.14.47").toString()) / 10d);
			configData.setMaxLiFloatChargingCurrent(configData.getMaxChargingCurrent());
			// This overwrites the lower bound of the charging-current range with the lithium float
			// current. The AC charging range below copies this lower bound, so the order of these
			// lines matters.
			configData.setMinMaxChargingCurrent(configData.getLiFloatChargingCurrent());

			configData.setLiRecoverVoltage(StrConvert.toDouble(handler.get(".1.2.14.49").toString()) / 10d);
			configData.setMaxLiRecoverVoltage(configData.getFloatingVoltage());
			configData.setLiRemainingTime(StrConvert.toInteger(handler.get(".1.2.14.48").toString()));
			configData.setMaxLiRemainingTime(900d);

			retString = handler.get(".1.2.14.52").toString();
			if (!"".equals(retString) && !retString.equals("(NAK") && retString.length() >= 8) {
				configData.setAcOutputStartTime(retString.substring(0, 4));
				configData.setAcOutputEndTime(retString.substring(4, 8));
			}
			// For non-INFINE models the floating voltage may not go below the highest recover
			// voltage. Example: recover 48, grid-loss recover 50 and lithium recover 52 give a
			// minimum of 52.
			if (!this.getProtocol().getModelName().equals("INFINE")) {
				configData.setMinFloatingVoltage(Math.max(Math.max(configData.getRecoverVoltage(),
						configData.getRecoverVoltageGridLoss()), configData.getLiRecoverVoltage()));
			}

			configData.setGridPowerDeviation(StrConvert.toInteger(handler.get(".1.2.14.57").toString()));
			configData.setMaxGridPowerDeviation(300);
			configData.setMinGridPowerDeviation(-300);

			// Only "0" or "1" changes the lithium-iron flag; any other reply keeps the previous
			// setting.
			retString = handler.get(".1.2.14.70").toString();
			if (retString.equals("0")) {
				configData.setLiFeBattery(false);
			} else if (retString.equals("1")) {
				configData.setLiFeBattery(true);
			}

			configData.setAcChargeLimitVol(StrConvert.toDouble(handler.get(".1.2.14.60").toString()) / DOUBLE_TEN);

			configData.setMaxAcChargingCurrent(StrConvert.toDouble(handler.get(".1.2.14.74").toString())
					/ DOUBLE_TEN);
			// Rules for the AC charging-current range apply in order and later ones win: 0 to 25
			// by default, 30 maximum when the output rating in machineInfo is 5000 VA, 0 to 60 for
			// INFINE. Finally, if a non-zero charging-current maximum is known, the range copies
			// the charging-current range.
			configData.setMinMaxAcChargingCurrent(0.0d);
			configData.setMaxMaxAcChargingCurrent(25.0d);    //25A
			if (machineInfo.getOutputRateVA() == 5000.0d) {
				configData.setMaxMaxAcChargingCurrent(30d);    //30A
			}
			if (this.getProtocol().getModelName().equals("INFINE")) {
				configData.setMinMaxAcChargingCurrent(0.0d);
				configData.setMaxMaxAcChargingCurrent(60d);
			}
			if (configData.getMaxMaxChargingCurrent() == 0) {
		
			} else {
				configData.setMinMaxAcChargingCurrent(configData.getMinMaxChargingCurrent());
				configData.setMaxMaxAcChargingCurrent(configData.getMaxMaxChargingCurrent());
			}

			// values above 100 encode a negative power factor
			int fppf = StrConvert.toInteger(handler.get(".1.2.14.79").toString());
			// Example: a raw 105 becomes -0.05 and a raw 95 becomes 0.95.
			if (fppf > 100) {
				fppf = fppf - 100;
				configData.setFeedingPowerFactor(-fppf / 100d);
			} else {
				configData.setFeedingPowerFactor(fppf / 100d);
			}
			configData.setMinFeedingPowerFactor(-0.99d);
			configData.setMaxFeedingPowerFactor(1.0d);

			// The maximum battery discharge current in hybrid mode is in tenths and divided as an
			// integer, so 305 becomes 30.
			configData.setBatDischargeMaxCurrentInHybridMode(StrConvert.toInteger(handler.get(".1.2.14.78").toString())
					/ 10);
			configData.setMinBatDischargeMaxCurrentInHybridMode(10);
			configData.setMaxBatDischargeMaxCurrentInHybridMode(150);


			// The device clock string is split on the first space into date and time. A string
			// without a space throws here, the method returns false, and the settings stored above
			// are kept.
			String dateTime = handler.get(".1.2.12.1").toString();
			String[] arr = dateTime.split(" ");
			String machineDate = arr[0];
			String machineTime = arr[1];
			configData.setMachineDate(machineDate);
			configData.setMachineTime(machineTime);

		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	// Sets the capability flags from "1"/other replies. Returns false without touching the bean if
	// the handler is missing, and false on any read error.
	@Override
	public boolean queryCapability() {
		boolean result = true;

		String tmp = "";
		SNMPHandler handler = this.getHandler();
		if (handler == null) {
			return false;
		}
		Capability capability = (Capability) this.getBeanBag().getBean("capability");

		try {
			String mcuversion = handler.get("1.3.6.1.4.1.21111.1.2.1.10").toString();
			// A long version string (28 or more characters) is cut to the eight characters at
			// positions 15 to 22; shorter strings are compared whole.
			if (mcuversion.length() >= 28) {
				mcuversion = mcuversion.substring(15, 23);
			}

			// Within the two literal bounds, compared as strings and inclusive, the meaning of the
			// two flags is inverted: "1" means not capable.
			if (mcuversion.compareTo("13-05-16") >= 0 && mcuversion.compareTo("13-07-04") <= 0) {
				tmp = handler.get(".1.2.14.19").toString();
				capability.setCapableA(!tmp.equals("1"));
				tmp = handler.get(".1.2.14.20").toString();
				capability.setCapableP(!tmp.equals("1"));
			} else {
				tmp = handler.get(".1.2.14.19").toString();
				capability.setCapableA(tmp.equals("1"));
				tmp = handler.get(".1.2.14.20").toString();
				capability.setCapableP(tmp.equals("1"));
			}

			tmp = handler.get(".1.2.14.22").toString();
			capability.setCapableB(tmp.equals("1"));

			tmp = handler.get(".1.2.14.55").toString();
			capability.setGntm(tmp.equals("1"));

			String flagC = handler.get(".1.2.14.63").toString();
			capability.setCapableC(flagC.equals("1"));

		} catch (Exception e) {
			result = false;
			System.err.println(e.getMessage());
		}

		return result;
	}

	// Reads rating data into the machineinfo bean, updates the stored MPPT count when it changes,
	// and reports the energy start date. Returns false on any read failure or when the energy-date
	// upload fails.
	@Override
	public boolean queryMachineInfo() {
		boolean result = true;

		double value = 0.0;
		SNMPHandler handler = this.getHandler();
		if (handler == null) {
			return false;
		}
		MachineInfo machineinfo = (MachineInfo) this.getBeanBag().getBean("machineinfo");
		try {
		
			machineinfo.setMainFirmwareVersion(handler.get(".1.2.1.5").toString());
			machineinfo.setSerialno(handler.get(".1.2.1.4").toString());
			machineinfo.setIoPhase(handler.get(".1.2.4.5").toString());

			value = StrConvert.toDouble(handler.get(".1.2.2.7").toString());
			machineinfo.setNominalGridVoltage(value / 10d);

			value = StrConvert.toDouble(handler.get(".1.2.2.3").toString());
			machineinfo.setNominalAcOutputVoltage(value / 10d);
			value = StrConvert.toDouble(handler.get(".1.2.2.2").toString());
			// Output rating follows the same scaling rule as elsewhere: raw with the pro OID set,
			// tenths otherwise.
			if (handler.isUseSnmpProOid()) {
				machineinfo.setOutputRateVA(value);
			} else {
				machineinfo.setOutputRateVA(value / 10d);
			}

			value = StrConvert.toDouble(handler.get(".1.2.2.3").toString());
			machineinfo.setGridRatingVoltage(value / 10d);
			value = StrConvert.toDouble(handler.get(".1.2.2.4").toString());
			machineinfo.setGridRatingFrequency(value / 10d);
			value = StrConvert.toDouble(handler.get(".1.2.2.5").toString());
			machineinfo.setGridRatingCurrent(value / 10d);

			value = StrConvert.toDouble(handler.get(".1.2.2.6").toString());
			machineinfo.setPerMPPTRatingCurrent(value / 10d);

			// update mppt number
			int mpptTrackNumber = StrConvert.toInteger(handler.get(".1.2.6.1").toString());
			machineinfo.setMpptTrackNumber(mpptTrackNumber);
			// A changed MPPT count is saved to the database, pushed into the protocol and
			// signalled through SystemEnv.refreshProtocolInfo, which is set to the current millis
			// as a string.
			if (this.getProtocol().getMpptTrackNumber() != mpptTrackNumber) {
				new BaseDao().updateMppNumber(machineinfo.getSerialno(), mpptTrackNumber);

				this.getProtocol().setMpptTrackNumber(mpptTrackNumber);
				SystemEnv.refreshProtocolInfo = System.currentTimeMillis() + "";
			}
			value = StrConvert.toDouble(handler.get(".1.2.2.8").toString());
			machineinfo.setAcOutputRatingVoltage(value / 10d);
			value = StrConvert.toDouble(handler.get(".1.2.2.9").toString());
			machineinfo.setAcOutputRatingCurrent(value / 10d);
			value = StrConvert.toDouble(handler.get(".1.2.2.10").toString());
			machineinfo.setBatteryRatingVoltage(value / 10d);
			machineinfo.setBatteryStandVoltage(value / 10d);
			machineinfo.setBatteryPieceNumber(StrConvert.toInteger(handler.get(".1.2.3.14").toString()));

			String machinetypetmp = handler.get(".1.2.1.7").toString();
			// Single-character type codes are zero-padded, so "1" becomes "01" before
			// getMachineType maps it.
			if (machinetypetmp.length() == 1) {
				machinetypetmp = "0" + machinetypetmp;
			}
			machineinfo.setMachineType(AbstractProcessor.getMachineType(machinetypetmp));
			String tmp = "";
			tmp += handler.get(".1.2.1.8").toString();
			// Only "0" counts as transformerless; every other reply, including errors, is stored
			// as "transformer".
			machineinfo.setTopology((tmp.equals("0") ? "transformerless" : "transformer"));
			machineinfo.setSlaveFirmwareVersion(handler.get(".1.2.1.6").toString());

			// Grid limit windows depend on the rated output voltage. Above 180 V the window is 170
			// to 280, below 120 V it is 80 to 130, and otherwise 80 to 150. Frequency limits are
			// 40 to 55 at exactly 50 Hz and 55 to 65 otherwise. Example: 230 V at 50 Hz gives 170
			// to 280 and 40 to 55.
			if (machineinfo.getAcOutputRatingVoltage() > 180.0) {
				// gird voltage
				machineinfo.setMinGridLowV(170d);
				machineinfo.setMaxGridHighV(280d);
				if (machineinfo.getGridRatingFrequency() == 50.0) {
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

				if (machineinfo.getGridRatingFrequency() == 50.0) {
					machineinfo.setMinGridLowF(40.0);
					machineinfo.setMaxGridHighF(55.0);
				} else {
					machineinfo.setMinGridLowF(55.0);
					machineinfo.setMaxGridHighF(65.0);
				}
			}

			tmp = "";
			tmp += handler.get(".1.2.7.1").toString();
			// If the energy start date parses, it replaces enerystarttime, which the energy
			// queries use to skip periods before it. It is then sent through WebServices, and a
			// failed upload makes this method return false.
			Date date = DateUtils.parseDate(tmp, "yyyyMMddHH");
			if (date != null) {
				enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
				WebServices web = new WebServices();
				if (!web.doEnergyBeginDate(this.getProtocol().getProtocolID(), this.getProtocol().getSerialNo(),
						enerystarttime)) {
					result = false;
				}
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean queryModelPlanBean() {
		return false;
	}

	// Parses the device clock with the pattern "MM/dd/yyyy HH:mm:ss". An unparseable value, a
	// missing handler or a read error all return null.
	@Override
	public Calendar queryCurrentTime() {
		String tmp = "";
		SNMPHandler handler = this.getHandler();
		Calendar ca = null;
		Date date = null;
		try {
			tmp += handler.get(".1.2.12.1").toString();
			date = DateUtils.parseDate(tmp, "MM/dd/yyyy HH:mm:ss");
			if (date == null) {
				return null;
			}
			ca = Calendar.getInstance();
			ca.setTime(date);
		} catch (Exception e1) {
			e1.printStackTrace();
			return null;
		}
		return ca;
	}

	// Returns the energy for one hour. The key is yyyyMMdd followed by the two-digit hour, which
	// makes 10 characters. It is written, then the result OID is polled until the reply carries
	// the matching query ID and energyqueryCompleted accepts it. There are up to three attempts,
	// and an exception is thrown if none succeeds.
	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		synchronized (query_hour) {
			double value = 0.0;
			String date = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");
			date += String.format("%02d", hour);
			// With no energy start date known, the last device time is used as the lower bound
			// instead. If both are null, the next call fails with an exception.
			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			
			Calendar shtmp = DateUtils.getShortdate(starttime);
		 
			Calendar shtran = DateUtils.getShortdate(trandate);
			if (shtran.before(shtmp)) {
				return 0;
			}
			// On the start day itself, hours before the start hour return 0. Example: start hour
			// 14 and requested hour 9 give 0.
			if (shtran.equals(shtmp)) {
			
				int hourtmp = starttime.get(Calendar.HOUR_OF_DAY);
		 
				if (hourtmp > hour) {
					return 0;
				}
			}
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = this.getHandler().setReturnState(".1.2.7.2", date, 7);
		  
				// A busy or wrong-value reply throws at once after a short pause, without using
				// the remaining attempts.
				if (result == 0x0D || result == 0x0A) {
					Thread.sleep(300);
					throw new Exception("query hour energy Error wrongValue or busy:" + trandate.get(Calendar.YEAR)
							+ "/" + (trandate.get(Calendar.MONTH) + 1) + "/" + (trandate.get(Calendar.DAY_OF_MONTH))
							+ " " + (hour));
				 
				}
				// On -1 the key OID is overwritten with f's of the same length as the key (10
				// here), and the attempt still goes on to read the ID and poll.
				if (result == -1) {
					this.getHandler().set(".1.2.7.2", "ffffffffff", 7);
				}

				// The query ID is formatted as four uppercase hex digits, so 26 becomes "001A".
				// Replies are "ID_hexvalue", and only a reply whose ID part matches is taken as
				// this query's answer.
				int energyID_int = StrConvert.toInteger(this.getHandler().get(".1.2.7.10").toString());
				energyID_str += String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
						}
						String energystr = this.getHandler().get(".1.2.7.3").toString();
	
						String[] energyAndID = energystr.split("_");
						// A reply for a different ID ends polling with Integer.MAX_VALUE as the
						// value, and energyquerySuccess then decides whether the attempt counts.
						if (!energyAndID[0].equals(energyID_str)) {
							// 查询失败
							value = Integer.MAX_VALUE;
							break;
						}
						value = VolStr.hexStringToInteger(energyAndID[1]);
						completed = energyqueryCompleted(value);
						if (completed) {
							// After a completed read, the key is overwritten with f's again, the
							// same as the -1 case above.
							this.getHandler().set(".1.2.7.2", "ffffffffff", 7);
						}
						// After seven polls without completion the processor is reset. The attempt
						// is then treated as successful, so the value returned is the last one
						// polled.
						if (!completed && (count == 6)) {
							this.reset();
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
				}
				times++;
			}

			if (!querySuccess) {
				throw new Exception("query hour energy Error:" + trandate.get(Calendar.YEAR) + "/"
						+ (trandate.get(Calendar.MONTH) + 1) + "/" + (trandate.get(Calendar.DAY_OF_MONTH)) + " "
						+ (hour));
			}
			return value;
		}
	}

	// Day version of the hour query: the key is yyyyMMdd (8 characters), the ID comes from
	// .1.2.7.11 and the reply from .1.2.7.5. Days before the energy start day return 0, with no
	// hour check.
	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		synchronized (query_day) {
			double value = 0.0;
			String date = DateUtils.getFormatDate(trandate.getTime(), "yyyyMMdd");
			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			Calendar shtmp = DateUtils.getShortdate(starttime);
			Calendar shtran = DateUtils.getShortdate(trandate);
			if (shtran.before(shtmp)) {
				return 0;
			}
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				int result = this.getHandler().setReturnState(".1.2.7.4", date, 7);
				// 13 and 10 are the same busy and wrong-value codes that the other periods write
				// as 0x0D and 0x0A.
				if (result == 13 || result == 10) {
					Thread.sleep(300);
					throw new Exception("query hour energy Error wrongValue or busy");
				}
				if (result == -1) {
					this.getHandler().set(".1.2.7.4", "ffffffff", 7);
				}


				int energyID_int = StrConvert.toInteger(this.getHandler().get(".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
						}
						String energystr = this.getHandler().get(".1.2.7.5").toString();
					
						String[] energyAndID = energystr.split("_");
						if (!energyAndID[0].equals(energyID_str)) {
							value = Integer.MAX_VALUE;
							break;
						}
						value = VolStr.hexStringToInteger(energyAndID[1]);
						completed = energyqueryCompleted(value);
						if (completed) {
							this.getHandler().set(".1.2.7.4", "ffffffff", 7);
						}
						if (!completed && (count == 6)) {
							this.reset();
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
				}
				times++;
			}
			if (!querySuccess) {
				throw new Exception(
						"query day energy Error:" + trandate.get(Calendar.YEAR) + "/" + (trandate.get(Calendar.MONTH) + 1) + "/"
								+ (trandate.get(Calendar.DAY_OF_MONTH)));
			}
			return value;
		}
	}

	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		// The month query polls every 2 s until completion or an ID mismatch, and like the day
		// query it resets after seven polls without completion.
		synchronized (query_month) {
			double value = 0.0;
			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			// Months before the start month return 0. Example: a start in month 5 makes months 1
			// to 4 of that year return 0, and any earlier year returns 0.
			int yearenergy = starttime.get(Calendar.YEAR);
			if (yearenergy > year) {
				return 0;
			}
			if (yearenergy == year) {
				int monthenergy = starttime.get(Calendar.MONTH) + 1;
				if (monthenergy > month) {
					return 0;
				}
			}
			// The key is the four-digit year followed by the two-digit month (6 characters),
			// matching the six f's written on -1 and on completion.
			String date = "";
			date += String.format("%04d", year);
			date += String.format("%02d", month);
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";
				
				int result = this.getHandler().setReturnState(".1.2.7.6", date, 7);
		 
				// Unlike the other periods, this pause is 500 ms before the exception is thrown.
				if (result == 0x0D || result == 0x0A) {
					// 查询数据出错
					Thread.sleep(500);
					throw new Exception("query hour energy Error wrongValue or busy");
				}
				if (result == -1) {
					this.getHandler().set(".1.2.7.6", "ffffff", 7);
				}
				int energyID_int = StrConvert.toInteger(this.getHandler().get(".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
						}
						String energystr = this.getHandler().get(".1.2.7.7").toString();
				     
						String[] energyAndID = energystr.split("_");
						if (!energyAndID[0].equals(energyID_str)) {
							value = Integer.MAX_VALUE;
							break;
						}
						value = VolStr.hexStringToInteger(energyAndID[1]);
						completed = energyqueryCompleted(value);
						if (completed) {
							this.getHandler().set(".1.2.7.6", "ffffff", 7);
						}
						if (!completed && (count == 6)) {
							this.reset();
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
				}
				times++;
			}
			if (!querySuccess) {
				throw new Exception("query month energy Error:" + year + "/" + month);
			}
			return value;
		}
	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		// The year query uses a 4-character key and a 4-character all-f value. Like the month
		// query, it resets after seven polls without completion.
		synchronized (query_year) {
			double value = 0.0;
			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			// Only the year is compared with the energy start, so any year before the start year
			// returns 0.
			int yearenergy = starttime.get(Calendar.YEAR);
			if (yearenergy > year) {
				return 0;
			}
			String date = "";
			date += String.format("%04d", year);
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && times < 3) {
				String energyID_str = "";				
				// The month and year queries read their ID from .1.2.7.11, the same OID as the day
				// query. Only the hour query has its own ID OID.
				int result = this.getHandler().setReturnState(".1.2.7.8", date, 7);
	
				if (result == 0x0D || result == 0x0A) {
					// 查询数据出错
					Thread.sleep(300);
					
					throw new Exception("query hour energy Error wrongValue or busy");
				}
				if (result == -1) {
					this.getHandler().set(".1.2.7.8", "ffff", 7);
				}

				int energyID_int = StrConvert.toInteger(this.getHandler().get(".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);
				if (!"".equals(energyID_str) && energyID_str != null) {
					boolean completed = false;
					int count = 0;
					boolean isReset = false;
					while (!completed) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
						}
						String energystr = this.getHandler().get(".1.2.7.9").toString();
					
						String[] energyAndID = energystr.split("_");
						if (!energyAndID[0].equals(energyID_str)) {
							value = Integer.MAX_VALUE;
							break;
						}
						value = VolStr.hexStringToInteger(energyAndID[1]);
						completed = energyqueryCompleted(value);
						if (completed) {
							this.getHandler().set(".1.2.7.8", "ffff", 7);
						}
						if (!completed && (count == 6)) {
							this.reset();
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
				}
				times++;
			}
			if (!querySuccess) {
				throw new Exception("query year energy Error:" + year);
			}
			return value;
		}
	}

	// Loads the energy start time when the reply is exactly 10 characters after trimming and
	// parses as yyyyMMddHH. A read error leaves the string empty, so enerystarttime keeps its
	// previous value.
	@Override
	public void queryEnergyBeginDate() {
		String dateStr = "";
		try {
			dateStr += this.getHandler().get(".1.2.7.1").toString();
		} catch (Exception e) {

		}
		if (dateStr.trim().length() == 10) {
			Date date = DateUtils.parseDate(dateStr, "yyyyMMddHH");
			if (date != null) {
				this.enerystarttime = Calendar.getInstance();
				enerystarttime.setTime(date);
			}
		}
	}

	@Override
	public void querySelfTestResult() {

	}

	// Reads factory values into defaultData, converting from tenths. Returns false if the handler
	// is missing or any read fails.
	@Override
	public boolean queryDefaultData() {

		DefaultData data = (DefaultData) this.getBeanBag().getBean("defaultData");
		SNMPHandler handler = this.getHandler();
		if (handler == null) {
			return false;
		}
		try {
			double double_value = 0.0;
			double_value = StrConvert.toDouble(handler.get(".1.2.9.1").toString());
			data.setHighGridV(double_value / 10d);
			double_value = StrConvert.toDouble(handler.get(".1.2.9.2").toString());
			data.setLowGridV(double_value / 10d);
			double_value = StrConvert.toDouble(handler.get(".1.2.9.3").toString());
			data.setHighGridF(double_value / 10d);
			double_value = StrConvert.toDouble(handler.get(".1.2.9.4").toString());
			data.setLowGridF(double_value / 10d);
			int value = 0;
			value = StrConvert.toInteger(handler.get(".1.2.9.9").toString());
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

			data.setMaxChargingCurrent(StrConvert.toDouble(handler.get(".1.2.9.20").toString()) / 10d);
			data.setMaxChargingVoltage(StrConvert.toDouble(handler.get(".1.2.9.19").toString()) / 10d);

			// The LCD setting is a count of 30-second steps, so "2" means 60 seconds. An
			// unparseable reply also gives 60.
			String lcd = handler.get(".1.2.9.15").toString();
			int lcdSeconds = 60;
			try {
				lcdSeconds = Integer.parseInt(lcd) * 30;
			} catch (Exception e) {
				System.err.println(e.getMessage());
				lcdSeconds = 60;
			}
			data.setLcdSleepTime("" + lcdSeconds);

			// double_value still holds the last raw reading assigned to it, from .1.2.9.4, so only
			// a zero there replaces every field with the fixed defaults below.
			if (double_value == 0) {
				data.setHighGridV(264.5);
				data.setLowGridV(184.0);
				data.setHighGridF(51.5);
				data.setLowGridF(47.5);
				data.setPvInputHighV(500);
				data.setPvInputLowV(90);
				data.setMppHighV(450);
				data.setMppLowV(120);
				data.setMaxOutputPower(3000);
				data.setGridAvgHighV(235);
				data.setMaxChargingCurrent(25d);
				data.setMaxChargingVoltage(56d);
				data.setLcdSleepTime("60");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}

	// A lighter poll than pollQuery: it checks that the device still reports the expected protocol
	// ID, stamps workInfo, and raises a rate-limited warning when the device clock drifts from the
	// server clock.
	@Override
	public boolean pollQueryStatus() {
		if (!super.pollQueryStatus()) {
			this.reconnectTimes++;
			return false;
		}
		SNMPHandler handler = this.getHandler();
		if (handler == null) {
			return false;
		}
		try {
			String id = handler.get(".1.2.1.2").toString();
			// A reply of "16" becomes "P16", and any mismatch with the protocol ID closes the
			// connection. "-1" skips the check, and read errors are ignored, so the poll carries
			// on.
			if (!id.equals("-1")) {
				String pid = new String(id);
				pid = "P" + pid;
				if (!pid.equals(_protocol.getProtocolID())) {
					this.close();
					return false;
				}
			}

		} catch (Exception e) {

		}

		WorkInfo workInfo = (WorkInfo) this.getBeanBag().getBean("workInfo");
		workInfo.setProdid("P16");
		workInfo.setSerialno(this.getProtocol().getSerialNo());
		if (this.currenttime != null) {
			workInfo.setCurrentTime(this.getCurrentTime().getTime());
		}
		// query self-test result
		if (this.isStartQuerySelfTestResult()) {
			this.querySelfTestResult();
		}
		// With no device time stored, machineTime stays at the current time, so no drift is found.
		Calendar machineTime = Calendar.getInstance();
		if (workInfo.getCurrentTime() != null) {
			machineTime.setTime(workInfo.getCurrentTime());
		}
		Calendar serverTime = Calendar.getInstance(usLocale);
		// The threshold is the configured value in minutes converted to millis. The warning is
		// re-raised at most once every 6 hours (21,600,000 ms), both as event "3003" and as an
		// entry in workInfo.
		if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig
				.getShowWarningForDatetime() * 60 * 1000) {
			if (System.currentTimeMillis() - lastTimeDiffWarning > 6 * 60 * 60 * 1000) {
				EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(),
						"3003", false);
				String warningtime = DateUtils.getFaulttime(workInfo.getCurrentTime());
				workInfo.addWarning("3003", warningtime);
				lastTimeDiffWarning = System.currentTimeMillis();
			}
		}
		return true;
	}

	// The first character of the trap ID selects the kind: '0' means a warning, decoded now; '1'
	// means a fault, read by a new thread so the caller does not wait; '2' does nothing. An empty
	// string throws from charAt.
	@Override
	public void processTrap(String trapid_hex) {
		SNMPHandler handler = this.getHandler();
		if (handler == null) {
			return;
		}

		WorkInfo workInfo = (WorkInfo) this.getBeanBag().getBean("workInfo");
		workInfo.setProdid("P16");
		workInfo.setSerialno(this.getProtocol().getSerialNo());

		if (trapid_hex.charAt(0) == '0') {
			// warning trap
			String warningtrap = trapid_hex.substring(1);
			parsingWarntrap(workInfo, warningtrap);

		} else if (trapid_hex.charAt(0) == '1') {
			// fault trap
			String faulttrap = trapid_hex.substring(1);
			// The rest of the ID is converted to the integer that ParsingFaulttrap tests. A value
			// of 0 or less makes the thread clear fault events instead of reading the log.
			int trapid = StrConvert.toInteger(faulttrap);
			new ParsingFaulttrap(handler, this.getProtocol().getSerialNo(),
					workInfo, trapid, false).start();

		} else if (trapid_hex.charAt(0) == '2') {
		}

	}

	// Turns the hex payload into 128 bits and copies the first 32 into a "0"/"1" string, where the
	// character at index i is bit i. setWarningStatus receives that string, and four workInfo
	// flags are derived from it.
	private void parsingWarntrap(WorkInfo workInfo, String trapid_hex) {
		byte[] bytes = VolStr.hexStringToBytes(trapid_hex);

		BitVector warnStatus = new BitVector(128);
		warnStatus.toggleAccess(true);
		warnStatus.setBytes(bytes);
		String newWarnStatus = "";
		for (int item = 0; item < 32; item++) {
			if (warnStatus.getBit(item)) {
				newWarnStatus += "1";
			} else {
				newWarnStatus += "0";
			}
		}
		workInfo.setWorkStatus("natural");
		setWarningStatus(newWarnStatus, workInfo);

		// Any of bits 7 to 11 marks the line as lost. Bit 16 marks battery loss, bit 18 overload
		// and bit 3 PV loss, and pollQuery uses these in its work-mode choice.
		if (warnStatus.getBit(11) || warnStatus.getBit(10) || warnStatus.getBit(9) || warnStatus.getBit(8)
				|| warnStatus.getBit(7)) {
			workInfo.setLineLoss(true);
		} else {
			workInfo.setLineLoss(false);
		}
		workInfo.setBatLoss(newWarnStatus.charAt(16) == '1');
		workInfo.setOverLoad(newWarnStatus.charAt(18) == '1');
		workInfo.setPvLoss(newWarnStatus.charAt(3) == '1');
	}

	// Reads new entries from the device's fault log, which wraps around at 9 slots. For each entry
	// it records the data captured at fault time and raises a fault event. Its monitor is
	// query_fault, and it updates the outer processor's reconnectTimes.
	public class ParsingFaulttrap extends Thread {
		WorkInfo workInfo = null;
		int trapid = 0;
		SNMPHandler handler = null;
		String serialNo = "";
		/**
		 * When true, a window of entries is read starting at the current index, workStatus is not
		 * set to "fault", and fault events are removed afterwards.
		 */
		boolean firstquery = false;

		public ParsingFaulttrap(SNMPHandler handler, String serialNo, WorkInfo workInfo, int trapID, boolean firstquery) {
			this.workInfo = workInfo;
			trapid = trapID;
			this.handler = handler;
			this.serialNo = serialNo;
			this.firstquery = firstquery;
		}

		@Override
		public void run() {
			try {
				synchronized (query_fault) {
					if (trapid > 0) {
						int faultIndex = StrConvert.toInteger(handler.get(".1.2.10.1").toString());

						// 是否有产生新故障
						if (faultIndex != getOldFaultIndex()) {
							int faultIndextmp = faultIndex;
							if (getOldFaultIndex() == -1) {
								setOldFaultIndex(0);
							}
							int index = getOldFaultIndex();
							// Wrap-around is handled by adding 9 to the end index. Example: old 7
							// and new 2 give end 11, so slots 7, 8, 0, 1 and 2 are read, because
							// IDs of 9 or more have 9 subtracted.
							if (faultIndextmp < index) {
								faultIndextmp = faultIndextmp + 9;
							} else {
								// On a first query the walk starts at the current index and runs 9
								// further, so index 3 reads slots 3 to 8 and then 0 to 3.
								if (firstquery) {
									index = faultIndextmp;
									faultIndextmp += 9;
								} else {
								}
							}

							// 实现本次查询的故障个数
							for (; index <= faultIndextmp; index++) {
								boolean querysuccess = false;
								int sendtimes = 0;
								while (!querysuccess) {
									++sendtimes;
									// The counter reaches 3 on the third pass, so at most two
									// write attempts are made per slot before the whole walk
									// aborts with an exception.
									if (sendtimes >= 3) {
										// 查询错误
										throw new Exception(" Query fault data three times");
									}
									int faultID = index;
									if (faultID >= 9) {
										faultID = faultID - 9;
									}
									boolean result = handler.set(".1.2.10.2", "" + faultID, 4);
									if (result) {
										int try_i = 0;
										boolean querycompleted = false;
										String queryStatus = "";
										// After the slot number is written, the status is polled
										// every 600 ms, up to five times, while it reads "3". Only
										// a final "1" counts as success; a failed write leaves
										// querysuccess false and the slot is tried again.
										while (!querycompleted && try_i < 5) {
											Thread.sleep(600);
											queryStatus = new String(handler.get(".1.2.10.3").toString()).trim();
											querycompleted = !queryStatus.equals("3");
											++try_i;
										}
										querysuccess = queryStatus.equals("1");
									}
								}

								if (querysuccess) {
									String faultstr = new String(handler.get(".1.2.10.4").toString());
									int tmpid = StrConvert.toInteger(faultstr);
									// Codes outside 1 to 27 store the new index and skip the slot
									// without the 1200 ms pause.
									if ((tmpid < 1) || (tmpid > 27)) {
										setOldFaultIndex(faultIndex);
										continue;
									}
									if (!faultstr.equals("00")) {
										// 查询成功
										DataBeforeFault data = new DataBeforeFault();
										String timeStr = "";
										timeStr += handler.get(".1.2.10.5").toString().trim();
										data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
										data.setProdid("P16");
										data.setSerialno(serialNo);
										data.setPvInputVoltage1(
												StrConvert.toDouble(handler.get(".1.2.10.9").toString().trim())
														/ DOUBLE_TEN);
										data.setPvInputCurrent1(
												StrConvert.toDouble(handler.get(".1.2.10.10").toString().trim())
														/ DOUBLE_TEN);
										data.setPvInputVoltage2(
												StrConvert.toDouble(handler.get(".1.2.10.11").toString().trim())
														/ DOUBLE_TEN);
										data.setPvInputCurrent2(
												StrConvert.toDouble(handler.get(".1.2.10.12").toString().trim())
														/ DOUBLE_TEN);
										data.setPvInputVoltage3(
												StrConvert.toDouble(handler.get(".1.2.10.13").toString().trim())
														/ DOUBLE_TEN);
										data.setPvInputCurrent3(
												StrConvert.toDouble(handler.get(".1.2.10.14").toString().trim())
														/ DOUBLE_TEN);
										// Fault-time table cells use the same n-times-column
										// scheme as the live tables. Columns 1 to 6 hold inverter
										// voltage, inverter current, grid voltage, grid current,
										// output voltage and output current.
										int faultlinenum = StrConvert
												.toInteger(handler.get(".1.2.10.15").toString());
										List<Object> fault_inentries = handler.getTable(".1.2.10.19.1");
										data.setInverterVoltage(
												StrConvert.toDouble(fault_inentries.get(1 * faultlinenum).toString())
														/ DOUBLE_TEN);
										data.setInverterCurrent(
												StrConvert.toDouble(fault_inentries.get(2 * faultlinenum).toString())
														/ DOUBLE_TEN);
										data.setGridVoltageR(
												StrConvert.toDouble(fault_inentries.get(3 * faultlinenum).toString())
														/ DOUBLE_TEN);
										data.setGridFrequency(
												StrConvert.toDouble(handler.get(".1.2.10.16").toString().trim())
														/ DOUBLE_TEN);
										data.setGridCurrent(
												StrConvert.toDouble(fault_inentries.get(4 * faultlinenum).toString())
														/ DOUBLE_TEN);

										String outputLoadPercentstr = handler.get(".1.2.10.18").toString().trim();

										int outputLoadPercent = 0;
										// Optional readings are parsed only when
										// SnmpUtil.isSupport accepts them; otherwise 0 is stored.
										if (SnmpUtil.isSupport(outputLoadPercentstr)) {
											outputLoadPercent = StrConvert.toInteger(outputLoadPercentstr);
										}
										data.setOutputLoadPercent(outputLoadPercent);

										String outputLoadCurrentstr = fault_inentries.get(6 * faultlinenum).toString();
										double outputLoadCurrent = 0d;
										if (SnmpUtil.isSupport(outputLoadCurrentstr)) {
											outputLoadCurrent = StrConvert.toDouble(outputLoadCurrentstr);
										}
										data.setAcOutputCurrent(outputLoadCurrent / DOUBLE_TEN);

										String outputLoadVoltagestr = fault_inentries.get(5 * faultlinenum).toString()
												.trim();
										double outputLoadVoltage = 0d;
										if (SnmpUtil.isSupport(outputLoadVoltagestr)) {
											outputLoadVoltage = StrConvert.toDouble(outputLoadVoltagestr);
										}
										data.setAcOutputVoltageR(outputLoadVoltage / DOUBLE_TEN);

										String outputLoadFrequencystr = handler.get(".1.2.10.17").toString().trim();
										double outputLoadFrequency = 0d;
										if (SnmpUtil.isSupport(outputLoadFrequencystr)) {
											outputLoadFrequency = StrConvert.toDouble(outputLoadFrequencystr);
										}
										data.setAcOutputFrequency(outputLoadFrequency / DOUBLE_TEN);

										String batteryVoltagestr = handler.get(".1.2.10.8").toString().trim();
										double batteryVoltage = 0d;
										if (SnmpUtil.isSupport(batteryVoltagestr)) {
											batteryVoltage = StrConvert.toDouble(batteryVoltagestr);
										}
										data.setBatteryVoltage(batteryVoltage / DOUBLE_TEN);
										data.setMaxTemperature(
												StrConvert.toDouble(handler.get(".1.2.10.7").toString().trim())
														/ DOUBLE_TEN);
										String runStatus = new String(
												handler.get(".1.2.10.6").toString().getBytes());
										data.setRunStatus(runStatus);

										// 处理故障的处理方式
										FaultHandler.doFaultEvent(faultstr, workInfo.getProdid(), workInfo.getSerialno(),
												data);

										String warningtime = DateUtils.getFaulttime(data.getTrandate());
										// The warning key is the fault code with an "f" prefix,
										// and the warning time comes from the fault's own
										// timestamp.
										workInfo.addWarning("f" + faultstr, warningtime);

										if (!firstquery) {
											workInfo.setWorkStatus("fault");
										}
									}
								}
								Thread.sleep(1200);
							}
							// The new index is stored only after the walk finishes; an exception
							// before this point leaves the old index, so the next trap walks the
							// same entries again.
							setOldFaultIndex(faultIndex);
						}
						if (firstquery) {
							FaultHandler.removeFaultEvent(workInfo.getProdid(), workInfo.getSerialno());
						}
					} else {
						System.out.println("----------clear fault info------------");
						FaultHandler.removeFaultEvent(workInfo.getProdid(), workInfo.getSerialno());
					}
					// A completed run resets the outer reconnect counter, and any exception clears
					// workInfo and counts as a failed attempt.
					reconnectTimes = 0;
				}
			} catch (Exception e) {
				workInfo.clear();
				reconnectTimes++;
			}
		}
	}

	// Looks up an alias for the device name in the database. It returns "device_alias" when one is
	// found and otherwise uses the superclass name. A changed alias sets SystemEnv.refreshTree so
	// the tree display is rebuilt.
	@Override
	public String getAliasName() {
		String result = "";
		String name = new BaseDao().getAliasNameByIP(this._deviceName);
		if(name == null || "".equals(name)){
			return super.getAliasName();
		}
		result = this._deviceName + "_" + name;
		if(!name.equals(_oldname)){
			_oldname = name;
			SystemEnv.refreshTree = Constants.getRefresh();
		}

		return result;
	}
	
	
	
	// Reads the slave firmware version and parses it as a float, e.g. "0.35" becomes 0.35. A
	// failed read or parse keeps the previous _fwVersion, and a missing handler returns it
	// unchanged.
	@Override
	public float queryFWVersion(){
		SNMPHandler handler = this.getHandler();
		if(handler != null){
			String qsvfw2tr = "";
			try {
				qsvfw2tr = handler.get(".1.2.1.6").toString().trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				this._fwVersion = Float.parseFloat(qsvfw2tr);
			} catch (Exception e) {
			}
		}
		return this._fwVersion;
	}
	
	@Override
	public float getFWVersion(){
		return queryFWVersion();		
	}
	
	@Override
	public double queryEnergyTotal() {
		return 0d;
	}
}
