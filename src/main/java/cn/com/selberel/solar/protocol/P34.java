/*
 * Describes one device protocol, identified as P34, whose labels cover PV input, battery charging
 * and equalization, and adapts it to the program's generic protocol interface. matchProtocol
 * probes a serial/USB, Modbus or SNMP handler for the P34 identifier and, on success, stores the
 * device serial number. The remaining overrides build UI descriptors: label, spinner, radio, combo
 * box, history-column and menu lists. Their bindings are brace placeholders such as
 * {workInfo.getBatteryVoltage} that name a data object and getter. Mutable state is limited to the
 * serial number, an output mode and a delay flag. getSerialNo returns a device value only after a
 * match has run.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.CustomerConfig;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoNotesSpinnerItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.MoreInfo;
import cn.com.selberel.solar.data.bean.MpptRatingInfo;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.system.GlobalVariables;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

/**
 * State lives in instance fields, so separate instances matched against different handlers keep
 * separate serial numbers.
 */
public class P34 implements IProtocol {

	/**
	 * 协议类型
	 */
	public static final String QPI = "QPI";

	/**
	 * 序列号
	 */
	public static final String QID = "QID";

	/**
	 * CPU版本
	 */
	public static final String QVFW = "QVFW";

	/**
	 * 额定信息
	 */
	public static final String QPIRI = "QPIRI";

	/**
	 * 基本状态值
	 */
	public static final String QPIGS = "QPIGS";

	public static final String QDI = "QDI";

	/**
	 * 充电状态信息
	 */
	public static final String QCHG = "QCHG";

	/**
	 * 状态信息
	 */
	public static final String QPIWS = "QPIWS";

	/**
	 * 设置产品型号
	 */
	public static final String PID = "PID";

	/**
	 * 电池类型
	 */
	public static final String PBT = "PBT";
	/**
	 * 电池额定电压
	 */
	public static final String PBRV = "PBRV";
	/**
	 * 最大充电电流
	 */
	public static final String MCHGC = "MCHGC";

	/**
	 * 电池伏感温补偿系数
	 */
	public static final String PTSO = "PTSO";

	/**
	 * 浮充电电压
	 */
	public static final String PF = "PF";

	/**
	 * 直流母线放电系数
	 */
	public static final String PSDF = "PSDF";
	/**
	 * 控制直流偏置电压上限
	 */
	public static final String PBATH = "PBATH";
	/**
	 * 控制直流偏置电压下限
	 */
	public static final String PBATL = "PBATL";
	/**
	 * 休眠参数设置
	 */
	public static final String PSAVE = "PSAVE";
	/**
	 * 并机充电设置
	 */
	public static final String PVA = "PVA";

	/**
	 * Volatile so a value written through setDelayChanging on one thread is seen by
	 * getDelayChanging on another without locking. It starts false, and this class never changes
	 * it itself.
	 */
	private volatile boolean delaychanging = false;

	/**
	 * Starts empty. Each Modbus or SNMP attempt that reaches the serial lookup overwrites it,
	 * while the serial/USB path writes it only on success.
	 */
	private String serialNo = "";

	/**
	 * A plain holder with no range check; it starts at 0 and changes only through setOutputMode.
	 * Unlike delaychanging it is not volatile.
	 */
	private int outputmode = 0;

	@Override
	public String getProtocolID() {
		// The Modbus and SNMP paths compare "P" plus the identifier read from the device against
		// this value, so changing it changes which devices match there.
		return "P34";
	}

	@Override
	public boolean matchProtocol(Object handler) {

		// Dispatches on the runtime handler type in this order, so a handler implementing more
		// than one of these types is tried by the first matching branch only.
		if (handler instanceof IComUSBHandler) {
			return matchComUSB((IComUSBHandler) handler);
		} else if (handler instanceof ModbusHandler) {
			return matchModbus((ModbusHandler) handler);
		} else if (handler instanceof SNMPHandler) {
			return matchSnmp((SNMPHandler) handler);
		}

		// Any other handler type, including null, is rejected without touching the device.
		return false;
	}

	private boolean matchComUSB(IComUSBHandler _handler) {

		// Seeded with the negative reply so the loop sends QPI at least once. Example: replies
		// "(NAK" then "(PI34" give two sends, then the break at the third pass. Five "(NAK"
		// replies use up the loop and fail the prefix check below.
		String dataStr = "(NAK";
		int i = 0;

		while (i < 5) {
			if (dataStr.equals("(NAK")) {
				try {
					// A thrown exception ends matching at once instead of retrying.
					dataStr = _handler.excuteSimpleCommand(QPI);
				} catch (Exception e) {
					return false;
				}
			} else {
				break;
			}
			i++;
		}
		// 判断协议
		if (dataStr.startsWith("(PI") && dataStr.endsWith("34") && this instanceof P34) {
			// Reached when the reply starts with "(PI" and ends with "34", for example "(PI34".
			// QMN is sent before the handler's serial is read, and the serial is stored only when
			// non-null and non-empty; otherwise the field keeps its earlier value.
			try {
				_handler.excuteCommand("QMN", true);
				String serialNoStr = _handler.getSerialNo();
				if (serialNoStr != null && !"".equals(serialNoStr)) {
					serialNo = serialNoStr;
					return true;
				}
			} catch (Exception ex) {
				// Errors from QMN or the serial lookup are only printed, then the method falls
				// through to return false.
				ex.printStackTrace();
			}
		}
		return false;
	}

	private boolean matchModbus(ModbusHandler modbus) {
		try {
			// Reads one register at address 992. A null array or any other length rejects the
			// device.
			Register[] qpi = modbus.readMultipleRegisters(992, 1);
			if (qpi != null && qpi.length == 1) {
				// The register bytes are decoded with the platform default charset and prefixed
				// with "P", so they must decode to "34" to give "P34".
				String pid = new String(qpi[0].toBytes());
				pid = "P" + pid;
				if (!pid.equals(getProtocolID())) {
					return false;
				}
			} else {
				return false;
			}
			// Assigned before the emptiness test, so an attempt that finds an empty serial still
			// overwrites the field and returns false.
			serialNo = modbus.getSerialNo();
			if (!"".equals(serialNo)) {
				return true;
			}
		} catch (Exception e) {
			// Failures in the register read or the serial lookup are printed and treated as no
			// match.
			e.printStackTrace();
		}
		return false;
	}

	private boolean matchSnmp(SNMPHandler snmp) {

		String qpi = null;
		try {
			// initOidType runs before the get on every attempt.
			snmp.initOidType();
			// The value is cast to String, so a non-String result throws ClassCastException and
			// lands in the catch.
			qpi = (String) snmp.get(".1.2.1.2");
		} catch (Exception e) {
			// Gives "P-1", which never equals "P34", so any failure in the SNMP read ends as no
			// match.
			qpi = "-1";
		}
		String pid = new String(qpi);
		pid = "P" + pid;
		if (!pid.equals(getProtocolID())) {
			return false;
		}
		// As on the Modbus path, the field is overwritten before the empty check.
		serialNo = snmp.getSerialNo();
		if ("".equals(serialNo)) {
			return false;
		}
		return true;
	}

	@Override
	public BaseInfo getBaseInfo() {
		// Each item holds a label (a message key such as message.batteryVoltage[:] or literal
		// text), a placeholder naming a workInfo getter, and a unit. The list keeps insertion
		// order.
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage[:]", "{workInfo.getPvInputVoltage}", "V"));
		item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getBatteryVoltage}", "V"));
		item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
		item.add(new AutoLabelItem("Charging power", "{workInfo.getChargingPower}", "W"));
		item.add(new AutoLabelItem("message.temperature[:]", "{workInfo.getUnitTemperature}", "℃"));
		item.add(new AutoLabelItem("External battery voltage:", "{workInfo.getRemoteBatVoltage}", "V"));
		item.add(new AutoLabelItem("External battery temperature:", "{workInfo.getRemoteBatTemperature}", "℃"));
		item.add(new AutoLabelItem("Next equalization:", "{workInfo.getNextEqualizationRemainTime}", "day"));
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public MoreInfo getMoreInfo() {

		// Returns null, so callers of getMoreInfo must cope with no descriptor for this protocol.
		return null;
	}

	@Override
	public ProductInfo getProductInfo() {
		// Only two entries, both bound to machineInfo: the serial number and the main firmware
		// version.
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();

		infos.add(new AutoLabelItem("message.serialNo[:]", "{machineInfo.getSerialno}", ""));
		infos.add(new AutoLabelItem("CPU: ", "{machineInfo.getMainFirmwareVersion}", ""));
		productInfo.setInfos(infos);
		return productInfo;
	}

	@Override
	public PurchaseInfo getPurchaseInfo() {

		// Returns null, as getMoreInfo does.
		return null;
	}

	@Override
	public MpptRatingInfo getMpptRatingInfo() {
		// Rated values come from machineInfo getters, while getBaseInfo reads live workInfo
		// values.
		MpptRatingInfo ratingInfo = new MpptRatingInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();

		infos.add(new AutoLabelItem("Nominal battery voltage:", "{machineInfo.getBatVoltage}", "V"));
		infos.add(new AutoLabelItem("Nominal charging current:", "{machineInfo.getMaxChargingCurrent}", "A"));
		infos.add(new AutoLabelItem("Absorption voltage:", "{machineInfo.getBatAbsorptionVoltage}", "V"));
		infos.add(new AutoLabelItem("Float voltage:", "{machineInfo.getBatFloatVoltage}", "V"));
		infos.add(new AutoLabelItem("Battery type:", "{machineInfo.getBatType}", ""));
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	@Override
	public RatingInfo getRatingInfo() {
		// Returns null; here rated values are carried by getMpptRatingInfo.
		return null;
	}

	@Override
	public RestoreInfo getResotreInfo() {
		// Thirteen entries bound to defaultData getters. Units are Min. for times, Days for the
		// interval and mV for the compensation ratio.
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("Battery type:", "{defaultData.getBatType}", ""));
		infos.add(new AutoLabelItem("Rated battery voltage:", "{defaultData.getBatRatedVol}", "V"));
		infos.add(new AutoLabelItem("Max charging current:", "{defaultData.getMaxChargingCurrent}", "A"));
		infos.add(new AutoLabelItem("BTS temperature compensation ratio:", "{defaultData.getBtsTemperatureCompensation}", "mV"));
		infos.add(new AutoLabelItem("External battery voltage detect:", "{defaultData.getRemoteBatVoltageDetect}", ""));
		infos.add(new AutoLabelItem("Battery absorption charging voltage:", "{defaultData.getAbsorptionVoltage}", "V"));
		infos.add(new AutoLabelItem("Battery floating charging voltage:", "{defaultData.getFloatingVoltage}", "V"));
		infos.add(new AutoLabelItem("Battery equalization:", "{defaultData.getBatEqualization}", ""));
		infos.add(new AutoLabelItem("Battery equalizaed time:", "{defaultData.getBatEqualizationTime}", "Min."));
		infos.add(new AutoLabelItem("Equalization Interval:", "{defaultData.getBatEqualizationPeriod}", "Days"));
		infos.add(new AutoLabelItem("The max current of battery equalization:", "{defaultData.getBatEqualizationMaxCurrent}", "A"));
		infos.add(new AutoLabelItem("Battery equalization voltage:", "{defaultData.getBatEqualizedVoltage}", "V"));
		infos.add(new AutoLabelItem("Battery C.V. charge time:", "{defaultData.getBatCVChargeTime}", "Min."));
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		// A single radio item: two option labels (message.enable and message.disable), the current
		// value from configData.getBatEqualization, and the key BatEqualization.
		list.add(new AutoRadioItem("Battery equalization:", "message.enable", "message.disable", "{configData.getBatEqualization}", "BatEqualization", false));
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public RadioParameter getRadioActivateBatEqParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		// Option labels here are literal text rather than message keys.
		list.add(new AutoRadioItem("Real-time activate battery equalization:", "Activate", "Cancel", "{configData.getBatEqualizationActivate}",
				"BatEqualizationActivate", false));
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public SpinnerParameter getRelateRadioParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		// Min, max and current values are configData placeholders and the step is a string: the
		// two times and the current step by 1, and the voltage by 0.01.
		list.add(new AutoSpinnerItem("Battery equalized time:", "{configData.getMinBatEqualizationTime}", "{configData.getMaxBatEqualizationTime}", "1",
				"{configData.getBatEqualizationTime}", "Min.", "BatEqualizationTime", false));
		list.add(new AutoSpinnerItem("The max current of battery equalization:", "{configData.getMinBatEqualizationMaxCurrent}",
				"{configData.getMaxBatEqualizationMaxCurrent}", "1", "{configData.getBatEqualizationMaxCurrent}", "A", "BatEqualizationMaxCurrent", false));
		list.add(new AutoSpinnerItem("Battery equalized timeout:", "{configData.getMinBatEqualizedTimeout}", "{configData.getMaxBatEqualizedTimeout}", "1",
				"{configData.getBatEqualizedTimeout}", "Min.", "BatteryEqualizedTimeout", false));
		list.add(new AutoSpinnerItem("Battery equalization voltage:", "{configData.getMinBatEqualizedVoltage}", "{configData.getMaxBatEqualizedVoltage}", "0.01",
				"{configData.getBatEqualizedVoltage}", "V", "BatEqualizedVoltage", false));
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		// Keys here carry a set prefix, such as setAbsorptionVoltage. getBatTypeSpinnerParameter
		// and getBatSpinnerParameter use AbsorptionVoltage and FloatingVoltage for the same
		// quantities.
		list.add(new AutoSpinnerItem("Battery absorption charging voltage:", "{configData.getMinBatAbsorptionChargingVol}", "{configData.getMaxBatAbsorptionChargingVol}", "0.01",
				"{configData.getAbsorptionVoltage}", "V", "setAbsorptionVoltage", false));
		list.add(new AutoSpinnerItem("Battery Floating charging voltage:", "{configData.getMinBatFloatingChargingVol}", "{configData.getMaxBatFloatingChargingVol}",
				"0.01", "{configData.getFloatingVoltage}", "V", "setFloatingVoltage", false));
		list.add(new AutoSpinnerItem("Max charging current:", "{configData.getMinChargingCurrent}", "{configData.getMaxChargingCurrent}", "1",
				"{configData.getChargingCurrent}", "A", "setMaxChargingCurrent", false));
		// The compensation ratio steps by 0.1 with unit mV.
		list.add(new AutoSpinnerItem("BTS temperature compensation ratio:", "{configData.getMinTempCompensationRatio}", "{configData.getMaxTempCompensationRatio}", "0.1",
				"{configData.getBtsTemperatureCompensation}", "mV", "setBtsTemperatureCompensation", false));
		// The key is setBatCVChargeTime_ with a trailing underscore, and lookups by key must use
		// it exactly as written.
		list.add(new AutoSpinnerItem("Battery C.V. charge time:", "{configData.getMinBatCVChargeTime}", "{configData.getMaxBatCVChargeTime}", "1",
				"{configData.getBatCVChargeTime}", "Min.", "setBatCVChargeTime_", false));
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {
		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();
		// Option strings are fixed: three battery types, and four rated voltages starting with
		// Auto. The selections come from configData.getBatteryType and
		// configData.getBatteryRatedVol.
		list.add(new AutoComboBoxItem("Battery type:", new String[] { "AGM", "Flooded", "Customized" }, "{configData.getBatteryType}", "",
				"BatteryType", false));
		list.add(new AutoComboBoxItem("Rated battery voltage:", new String[] { "Auto", "12V", "24V", "48V" }, "{configData.getBatteryRatedVol}", "",
				"RatedBatteryVoltage", false));
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	/**
	 * Not an IProtocol override, and it returns a bare list rather than a SpinnerParameter. Its
	 * bindings (getMinAbsorptionVoltage, getBatFloatingChargingVol) differ from those used in
	 * getSpinnerParameter.
	 */
	public List<AutoSpinnerItem> getBatTypeSpinnerParameter() {
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		list.add(new AutoSpinnerItem("Battery absorption charging voltage:", "{configData.getMinAbsorptionVoltage}", "{configData.getMaxAbsorptionVoltage}",
				"0.01", "{configData.getAbsorptionVoltage}", "V", "AbsorptionVoltage", false));
		list.add(new AutoSpinnerItem("Battery Floating charging voltage:", "{configData.getMinBatFloatingChargingVol}", "{configData.getMaxBatFloatingChargingVol}",
				"0.01", "{configData.getBatFloatingChargingVol}", "V", "FloatingVoltage", false));
		return list;
	}

	/**
	 * Same two quantities as getBatTypeSpinnerParameter. Absorption uses the ChargingVol getters,
	 * and float voltage uses the getMinFloatingVoltage family.
	 */
	public List<AutoSpinnerItem> getBatSpinnerParameter() {
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		list.add(new AutoSpinnerItem("Battery absorption charging voltage:", "{configData.getMinBatAbsorptionChargingVol}",
				"{configData.getMaxBatAbsorptionChargingVol}", "0.01", "{configData.getBatAbsorptionChargingVol}", "V", "AbsorptionVoltage", false));
		list.add(new AutoSpinnerItem("Floating charging voltage:", "{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}", "0.01",
				"{configData.getFloatingVoltage}", "V", "FloatingVoltage", false));
		return list;
	}

	public List<AutoComboBoxItem> getBatTypeComboBoxParameter() {
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();
		// Same options as getComboBoxParameter, but the selection comes from configData.getBatType
		// rather than getBatteryType.
		list.add(new AutoComboBoxItem("Battery type:", new String[] { "AGM", "Flooded", "Customized" }, "{configData.getBatType}", "", "BatteryType", false));
		return list;
	}

	public List<AutoComboBoxItem> getRatedBatVComboBoxParameter() {
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();
		// Reads the selection from configData.getRatedBatteryVoltage, while getComboBoxParameter
		// uses getBatteryRatedVol.
		list.add(new AutoComboBoxItem("Rated battery voltage:", new String[] { "Auto", "12V", "24V", "48V" }, "{configData.getRatedBatteryVoltage}", "",
				"RatedBatteryVoltage", false));
		return list;
	}

	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// Time is the only column whose last flag is false; every other column passes true for
		// both flags.
		list.add(new HistoryData("Time", "{workInfo.getCurrentTime}", true, false));
		list.add(new HistoryData("PV input voltage", "{workInfo.getPvInputVoltage}", true, true));
		list.add(new HistoryData("Battery voltage", "{workInfo.getBatteryVoltage}", true, true));
		list.add(new HistoryData("Charging current", "{workInfo.getChargingCurrent}", true, true));
		list.add(new HistoryData("Charging power", "{workInfo.getChargingPower}", true, true));
		// Binds workInfo.getTemperature, while getBaseInfo shows workInfo.getUnitTemperature.
		list.add(new HistoryData("Unit Temperature", "{workInfo.getTemperature}", true, true));
		list.add(new HistoryData("External battery voltage", "{workInfo.getRemoteBatVoltage}", true, true));
		list.add(new HistoryData("External battery temperature", "{workInfo.getRemoteBatTemperature}", true, true));

		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// Three columns bound to faultData getters. Their labels are message keys without the [:]
		// suffix used in getBaseInfo.
		list.add(new HistoryData("message.pvInputVoltage", "{faultData.getPvinputvoltage}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.temperature", "{faultData.getUnitTemperature}", true, true));
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		// The seven series repeat getHistoryColumns without Time, each with a label, binding, a
		// per-series double, a unit and a flag.
		list.add(new HistoryChart("PV input voltage", "{workInfo.getPvInputVoltage}", 500D, "V", true));
		list.add(new HistoryChart("Battery voltage", "{workInfo.getBatteryVoltage}", 100D, "V", true));
		list.add(new HistoryChart("Charging current", "{workInfo.getChargingCurrent}", 100D, "A", true));
		list.add(new HistoryChart("Charging power", "{workInfo.getChargingPower}", 3000D, "W", true));
		list.add(new HistoryChart("Unit Temperature", "{workInfo.getTemperature}", 100D, "\u9229\ufffd", true));
		list.add(new HistoryChart("External battery voltage", "{workInfo.getRemoteBatVoltage}", 100D, "V", true));
		list.add(new HistoryChart("External battery temperature", "{workInfo.getRemoteBatTemperature}", 100D, "\u9229\ufffd", true));

		columns.setColumns(list);
		return columns;

	}

	@Override
	public String getSerialNo() {

		// Returns what the last match attempt left: empty before any match, and possibly empty
		// after a failed Modbus or SNMP attempt.
		return serialNo;
	}

	@Override
	public SpinnerParameter getNotesSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoNotesSpinnerItem> list = new ArrayList<AutoNotesSpinnerItem>();

		// The only notes spinner: range from configData, step 1, unit Days, key
		// BatEqualizationPeriod. The last argument is note text about the value 0.
		list.add(new AutoNotesSpinnerItem("Equalization interval:", "{configData.getMinBatEqualizationPeriod}", "{configData.getMaxBatEqualizationPeriod}",
				"1", "{configData.getBatEqualizationPeriod}", "Days", "BatEqualizationPeriod", false, "(0 means this function is only activated by user)"));

		spinnerParameter.setNotesSpinnerParamList(list);
		return spinnerParameter;
	}

	@Override
	public AutoMenuList getMenuList() {
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		// Top-level ids are 1, 2, 3 and 5, and child ids begin with their parent's digits: 101
		// under 1, and 5021 under 502.
		List<AutoMenuTwo> items1 = null;
		// Data Configure
		items1 = new ArrayList<AutoMenuTwo>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101,""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102,""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104,""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105,""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106,""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107,""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.modbussetting", 108,""), null));

		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		// Ids are not in list order here, since 203 sits between 201 and 202.
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201,""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("Parallel charging setting", 203,""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202,""), null));

		// Status Information
		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302,""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304,""), null));

		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501,""), null));

		List<AutoMenuItem> items = new ArrayList<AutoMenuItem>();
		// GlobalVariables.customerConfig must be set before this runs, because the flag checks
		// below call it directly.
		CustomerConfig custormerConfig = GlobalVariables.customerConfig;
		if (custormerConfig.isEnglish()) {
			items.add(new AutoMenuItem("English", 5021,""));
		}
		if (custormerConfig.isTurkish()) {
			items.add(new AutoMenuItem("Turkish", 5022,""));
		}
		if (custormerConfig.isRussian()) {
			items.add(new AutoMenuItem("Russian", 5023,""));
		}
		// A language submenu is kept only with two or more entries. Example: English and Russian
		// enabled give size 2 and a submenu; English alone gives size 1, so items becomes null and
		// online help gets no children.
		if (items.size() < 2) {
			items =null;
		}
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502,""), items));

		// Ids jump from 3 to 5, so no top-level menu 4 is built.
		menus.add(new AutoMenuOne("message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.help", 5, items5));

		menuList.setMenuList(menus);
		return menuList;
	}

	@Override
	public int getOutputMode() {
		// Only stored and returned; nothing else in this class reads it.
		return outputmode;
	}

	@Override
	public void setOutputMode(int outputmode) {

		this.outputmode = outputmode;
	}

	@Override
	public boolean getDelayChanging() {

		return delaychanging;
	}

	@Override
	public void setDelayChanging(boolean delaychanging) {
		this.delaychanging = delaychanging;
	}
}
