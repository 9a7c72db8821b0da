/*
 * Identifies a device that answers with protocol "90" over a serial/USB link or over SNMP, and
 * describes what a user interface should show for it. matchProtocol runs first: it picks a probe
 * by handler type and, when the probe succeeds, stores the device serial number in serialNo, which
 * getSerialNo later returns, so both calls must use the same instance. Every other method builds
 * new bean lists on each call from label text, units and brace strings such as
 * "{workInfo.getOutputCurrent1}", which name a data object and getter. Nothing here evaluates
 * those strings; it only passes them on inside the beans.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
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
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.system.GlobalVariables;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class P90 implements IProtocol {

	/**
	 * Shared between the matchers and getSerialNo. It stays "" until a matcher assigns it, and a
	 * failed serial match never clears an earlier value. The SNMP matcher is the one exception,
	 * since it assigns before it checks.
	 */
	private String serialNo = "";

	@Override
	public String getProtocolID() {
		// Fixed identifier "P90", independent of which handler type matched.
		return "P90";
	}

	@Override
	public boolean matchProtocol(Object handler) {
		// The instanceof checks run in this order, so a handler that implements more than one of
		// these types takes the first matching branch. Any other object, including null, falls
		// through to false.
		if (handler instanceof IComUSBHandler) {
			return matchComUSB((IComUSBHandler) handler);
		} else if (handler instanceof ModbusHandler) {
			return matchModbus((ModbusHandler) handler);
		} else if (handler instanceof SNMPHandler) {
			return matchSnmp((SNMPHandler) handler);
		} else {
			return false;
		}

	}

	/**
	 * Sends "QPI" until the reply is neither "(NAK" nor empty, with at most five attempts. Because
	 * dataStr starts as "(NAK", at least one command is always sent. If the first reply is
	 * "(PI90", the loop stops after one call. After five "(NAK" replies, dataStr is still "(NAK"
	 * and fails the prefix test below.
	 */
	private boolean matchComUSB(IComUSBHandler _handler) {
		String dataStr = "(NAK";
		int i = 0;
		while (i < 5 && (dataStr.equals("(NAK") || dataStr.equals(""))) {
			try {
				// An exception from any attempt ends the match at once with false, and the
				// remaining attempts are not used.
				dataStr = _handler.excuteSimpleCommand("QPI");
			} catch (Exception e) {
				return false;
			}
			i++;
		}

		// Accepts a reply such as "(PI90": it must begin with "(PI" and end with "90". A reply in
		// any other form rejects the device without reading the serial number.
		if (dataStr.startsWith("(PI") && dataStr.endsWith("90")) {
			try {
				// The serial number is requested only after the protocol reply has matched. A null
				// or empty value, or an exception, rejects the device and leaves serialNo
				// unchanged.
				String serialNoStr = _handler.getSerialNo();
				if (serialNoStr == null || "".equals(serialNoStr)) {
					return false;
				} else {
					serialNo = serialNoStr;
				}
			} catch (Exception ex) {
				return false;
			}

			return true;
		}
		return false;

	}

	/**
	 * Modbus handlers are never accepted, and serialNo is not touched.
	 */
	private boolean matchModbus(ModbusHandler modbus) {
		return false;
	}

	/**
	 * Reads the value at ".1.5.1.2" as a String and accepts only an exact "90". Unlike the serial
	 * path, there is no retry.
	 */
	private boolean matchSnmp(SNMPHandler snmp) {
		String qpi = (String) snmp.get(".1.5.1.2");

		if (!qpi.equals("90")) {
			return false;
		}

		// Assigned before the emptiness check, so a device that reports an empty or null serial
		// number still overwrites serialNo, even though the match then fails.
		serialNo = snmp.getSerialNo();

		// StringUtils.isEmpty treats both null and "" as empty, so either case rejects the device.
		if (StringUtils.isEmpty(serialNo)) {
			return false;
		}

		return true;
	}

	/**
	 * Builds the per-outlet grid: eight rows, each with eight brace strings in outlet order 1 to
	 * 8. Adding an outlet means appending one argument to every row. The argument order here is
	 * label, unit, then values, which differs from the single-value rows in getBaseInfoSouth.
	 */
	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<>();
		// This row and the Status row use the constructor that takes an extra int (0 and 2
		// respectively) before the values. The other rows do not pass one.
		item.add(new AutoLabelItem("Output", " ", 0, "{workInfo.getOutlet1}", "{workInfo.getOutlet2}",
				"{workInfo.getOutlet3}", "{workInfo.getOutlet4}", "{workInfo.getOutlet5}", "{workInfo.getOutlet6}",
				"{workInfo.getOutlet7}", "{workInfo.getOutlet8}"));
		item.add(new AutoLabelItem("Current", "A", "{workInfo.getOutputCurrent1}", "{workInfo.getOutputCurrent2}",
				"{workInfo.getOutputCurrent3}", "{workInfo.getOutputCurrent4}", "{workInfo.getOutputCurrent5}",
				"{workInfo.getOutputCurrent6}", "{workInfo.getOutputCurrent7}", "{workInfo.getOutputCurrent8}"));
		item.add(new AutoLabelItem("Active power", "W", "{workInfo.getOutputPower1}", "{workInfo.getOutputPower2}",
				"{workInfo.getOutputPower3}", "{workInfo.getOutputPower4}", "{workInfo.getOutputPower5}",
				"{workInfo.getOutputPower6}", "{workInfo.getOutputPower7}", "{workInfo.getOutputPower8}"));
		item.add(new AutoLabelItem("Apparent  power", "VA", "{workInfo.getOutputApparentPower1}",
				"{workInfo.getOutputApparentPower2}", "{workInfo.getOutputApparentPower3}",
				"{workInfo.getOutputApparentPower4}", "{workInfo.getOutputApparentPower5}",
				"{workInfo.getOutputApparentPower6}", "{workInfo.getOutputApparentPower7}",
				"{workInfo.getOutputApparentPower8}"));
		item.add(new AutoLabelItem("Energy consumption", "kWh", "{workInfo.getOutputEnergyConsumption1}",
				"{workInfo.getOutputEnergyConsumption2}", "{workInfo.getOutputEnergyConsumption3}",
				"{workInfo.getOutputEnergyConsumption4}", "{workInfo.getOutputEnergyConsumption5}",
				"{workInfo.getOutputEnergyConsumption6}", "{workInfo.getOutputEnergyConsumption7}",
				"{workInfo.getOutputEnergyConsumption8}"));
		// The two countdown rows use "message.seconds" as the unit, written in the same "message."
		// form as the menu labels rather than as a literal symbol like "A".
		item.add(new AutoLabelItem("Shutdown count down", "message.seconds", "{workInfo.getShutDownT1}",
				"{workInfo.getShutDownT2}", "{workInfo.getShutDownT3}", "{workInfo.getShutDownT4}",
				"{workInfo.getShutDownT5}", "{workInfo.getShutDownT6}", "{workInfo.getShutDownT7}",
				"{workInfo.getShutDownT8}"));
		item.add(new AutoLabelItem("Restore count down", "message.seconds", "{workInfo.getRestoreT1}",
				"{workInfo.getRestoreT2}", "{workInfo.getRestoreT3}", "{workInfo.getRestoreT4}",
				"{workInfo.getRestoreT5}", "{workInfo.getRestoreT6}", "{workInfo.getRestoreT7}",
				"{workInfo.getRestoreT8}"));
		item.add(new AutoLabelItem("Status", "", 2, "{workInfo.getOutputStatus1}", "{workInfo.getOutputStatus2}",
				"{workInfo.getOutputStatus3}", "{workInfo.getOutputStatus4}", "{workInfo.getOutputStatus5}",
				"{workInfo.getOutputStatus6}", "{workInfo.getOutputStatus7}", "{workInfo.getOutputStatus8}"));

		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Returns a BaseInfo holding an empty list rather than null. getBaseInfoNorth and
	 * getBaseInfoWest follow the same pattern, so callers can iterate without a null check.
	 */
	@Override
	public BaseInfo getBaseInfoEast() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<>();
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public BaseInfo getBaseInfoNorth() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<>();
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Input-side totals plus temperature, one value per row. The argument order here is label,
	 * brace string, unit, which is the reverse of getBaseInfo's label, unit, values.
	 */
	@Override
	public BaseInfo getBaseInfoSouth() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<>();
		item.add(new AutoLabelItem("Input voltage", "{workInfo.getInputVoltage}", "V"));
		item.add(new AutoLabelItem("Input current", "{workInfo.getInputCurrent}", "A"));
		item.add(new AutoLabelItem("Input frequency", "{workInfo.getInputFrequency}", "Hz"));
		item.add(new AutoLabelItem("Temperature", "{workInfo.getTemperature}", "℃"));
		item.add(new AutoLabelItem("Input power", "{workInfo.getInputPower}", "W"));
		item.add(new AutoLabelItem("Input apparent power", "{workInfo.getInputApparentPower}", "VA"));
		item.add(new AutoLabelItem("Input energy consumption", "{workInfo.getInputEnergyConsumption}", "kWh"));

		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public BaseInfo getBaseInfoWest() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<>();
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Returns null, unlike the empty-list methods, so callers must check for null before use.
	 * getPurchaseInfo does the same.
	 */
	@Override
	public MoreInfo getMoreInfo() {
		return null;
	}

	/**
	 * Three identity rows read from machineInfo, each with an empty unit string.
	 */
	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<>();
		infos.add(new AutoLabelItem("Serial number", "{machineInfo.getSerialno}", ""));
		infos.add(new AutoLabelItem("Firmware version", "{machineInfo.getMainFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("PDU Model", "{machineInfo.getModel}", ""));
		productInfo.setInfos(infos);
		return productInfo;
	}

	@Override
	public PurchaseInfo getPurchaseInfo() {
		return null;
	}

	/**
	 * Shows the default value of each setting from defaultData. Each row except the pre-alarm time
	 * matches a spinner row in getSpinnerParameter, so renaming a setting means changing both
	 * lists. The pre-alarm row appears only here, with no spinner to edit it.
	 */
	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<>();
		infos.add(new AutoLabelItem("Low input warning voltage:", "{defaultData.getInputVoltageLow}", "V"));
		infos.add(new AutoLabelItem("High input warning voltage:", "{defaultData.getInputVoltageHigh}", "V"));
		infos.add(new AutoLabelItem("Max. input voltage:", "{defaultData.getMaxInputVoltage}", "V"));
		infos.add(new AutoLabelItem("Pre-alarm time before shutdown:", "{defaultData.getShutdownImminent}",
				"message.minitue"));
		infos.add(new AutoLabelItem("Low input current:", "{defaultData.getInputCurrentLow}", "A"));
		infos.add(new AutoLabelItem("High input current:", "{defaultData.getInputCurrentHigh}", "A"));
		infos.add(new AutoLabelItem("Delay time to turn on outlet:", "{defaultData.getDelayTime}", "message.seconds"));
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	/**
	 * No radio settings; an empty list is returned instead of null.
	 */
	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<>();
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	/**
	 * Each spinner row passes the label, the brace strings for the lower and upper bounds, a step,
	 * the current value from configData, a unit, a command string and false. Voltage and delay
	 * rows step by "1" and current rows by "0.1", all given as strings.
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<>();
		// Each row carries its own command string, and the value is sent through that command, so
		// changing a row's order does not change which command it uses.
		list.add(new AutoSpinnerItem("Low input warning voltage:", "{configData.getInputVoltageLowMin}",
				"{configData.getInputVoltageLowMax}", "1", "{configData.getInputVoltageLow}", "V", "setPSM09", false));
		list.add(new AutoSpinnerItem("High input warning voltage:", "{configData.getInputVoltageHighMin}",
				"{configData.getInputVoltageHighMax}", "1", "{configData.getInputVoltageHigh}", "V", "setPSM0A", false));
		list.add(new AutoSpinnerItem("Max. input voltage:", "{configData.getMaxInputVoltageMin}",
				"{configData.getMaxInputVoltageMax}", "1", "{configData.getMaxInputVoltage}", "V", "setPSM0B", false));
		list.add(new AutoSpinnerItem("Low input current:", "{configData.getInputCurrentLowMin}",
				"{configData.getInputCurrentLowMax}", "0.1", "{configData.getInputCurrentLow}", "A", "setPSM0C", false));
		list.add(new AutoSpinnerItem("High input current:", "{configData.getInputCurrentHighMin}",
				"{configData.getInputCurrentHighMax}", "0.1", "{configData.getInputCurrentHigh}", "A", "setPSM0D",
				false));
		list.add(new AutoSpinnerItem("Delay time to turn on outlet:", "{configData.getDelayTimeMin}",
				"{configData.getDelayTimeMax}", "1", "{configData.getDelayTime}", "message.seconds", "setPSM00", false));
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * No combo-box settings; an empty list is returned.
	 */
	@Override
	public ComboBoxParameter getComboBoxParameter() {
		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		List<AutoComboBoxItem> list = new ArrayList<>();
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	/**
	 * Forty columns in the order added: time, six input readings, then four groups of eight
	 * per-outlet readings (current, energy, power, apparent power), then temperature. The third
	 * flag is true for time, the input readings and temperature, and false for every per-outlet
	 * column. The fourth flag is false only for time.
	 */
	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<>();
		list.add(new HistoryData("Time", "{workInfo.getCurrentTime}", true, false));
		list.add(new HistoryData("Input voltage", "{workInfo.getInputVoltage}", true, true));
		list.add(new HistoryData("Input frequency", "{workInfo.getInputFrequency}", true, true));
		list.add(new HistoryData("Input current", "{workInfo.getInputCurrent}", true, true));
		list.add(new HistoryData("Input energy consumption", "{workInfo.getInputEnergyConsumption}", true, true));
		list.add(new HistoryData("Input power", "{workInfo.getInputPower}", true, true));
		list.add(new HistoryData("Input apparent power", "{workInfo.getInputApparentPower}", true, true));
		list.add(new HistoryData("Output 1 current", "{workInfo.getOutputCurrent1}", false, true));
		list.add(new HistoryData("Output 2 current", "{workInfo.getOutputCurrent2}", false, true));
		list.add(new HistoryData("Output 3 current", "{workInfo.getOutputCurrent3}", false, true));
		list.add(new HistoryData("Output 4 current", "{workInfo.getOutputCurrent4}", false, true));
		list.add(new HistoryData("Output 5 current", "{workInfo.getOutputCurrent5}", false, true));
		list.add(new HistoryData("Output 6 current", "{workInfo.getOutputCurrent6}", false, true));
		list.add(new HistoryData("Output 7 current", "{workInfo.getOutputCurrent7}", false, true));
		list.add(new HistoryData("Output 8 current", "{workInfo.getOutputCurrent8}", false, true));
		list.add(new HistoryData("Output 1 energy consumption", "{workInfo.getOutputEnergyConsumption1}", false, true));
		list.add(new HistoryData("Output 2 energy consumption", "{workInfo.getOutputEnergyConsumption2}", false, true));
		list.add(new HistoryData("Output 3 energy consumption", "{workInfo.getOutputEnergyConsumption3}", false, true));
		list.add(new HistoryData("Output 4 energy consumption", "{workInfo.getOutputEnergyConsumption4}", false, true));
		list.add(new HistoryData("Output 5 energy consumption", "{workInfo.getOutputEnergyConsumption5}", false, true));
		list.add(new HistoryData("Output 6 energy consumption", "{workInfo.getOutputEnergyConsumption6}", false, true));
		list.add(new HistoryData("Output 7 energy consumption", "{workInfo.getOutputEnergyConsumption7}", false, true));
		list.add(new HistoryData("Output 8 energy consumption", "{workInfo.getOutputEnergyConsumption8}", false, true));
		list.add(new HistoryData("Output 1 power", "{workInfo.getOutputPower1}", false, true));
		list.add(new HistoryData("Output 2 power", "{workInfo.getOutputPower2}", false, true));
		list.add(new HistoryData("Output 3 power", "{workInfo.getOutputPower3}", false, true));
		list.add(new HistoryData("Output 4 power", "{workInfo.getOutputPower4}", false, true));
		list.add(new HistoryData("Output 5 power", "{workInfo.getOutputPower5}", false, true));
		list.add(new HistoryData("Output 6 power", "{workInfo.getOutputPower6}", false, true));
		list.add(new HistoryData("Output 7 power", "{workInfo.getOutputPower7}", false, true));
		list.add(new HistoryData("Output 8 power", "{workInfo.getOutputPower8}", false, true));
		list.add(new HistoryData("Output 1 apparent power", "{workInfo.getOutputApparentPower1}", false, true));
		list.add(new HistoryData("Output 2 apparent power", "{workInfo.getOutputApparentPower2}", false, true));
		list.add(new HistoryData("Output 3 apparent power", "{workInfo.getOutputApparentPower3}", false, true));
		list.add(new HistoryData("Output 4 apparent power", "{workInfo.getOutputApparentPower4}", false, true));
		list.add(new HistoryData("Output 5 apparent power", "{workInfo.getOutputApparentPower5}", false, true));
		list.add(new HistoryData("Output 6 apparent power", "{workInfo.getOutputApparentPower6}", false, true));
		list.add(new HistoryData("Output 7 apparent power", "{workInfo.getOutputApparentPower7}", false, true));
		list.add(new HistoryData("Output 8 apparent power", "{workInfo.getOutputApparentPower8}", false, true));
		list.add(new HistoryData("Temperature", "{workInfo.getTemperature}", true, true));
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Seven chart series, all input-side readings plus temperature, with no per-outlet series.
	 * Each series passes a double and a unit string after its brace string, for example 300.0 and
	 * "V" for input voltage.
	 */
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<>();
		list.add(new HistoryChart("Input voltage", "{workInfo.getInputVoltage}", 300.0, "V", true));
		list.add(new HistoryChart("Input frequency", "{workInfo.getInputFrequency}", 100.0, "Hz", true));
		list.add(new HistoryChart("Input current", "{workInfo.getInputCurrent}", 100.0, "A", true));
		list.add(new HistoryChart("Input energy consumption", "{workInfo.getInputEnergyConsumption}", 1000000.0, "KWh",
				true));
		list.add(new HistoryChart("Input power", "{workInfo.getInputPower}", 10000.0, "W", true));
		list.add(new HistoryChart("Input apparent power", "{workInfo.getInputApparentPower}", 10000.0, "VA", true));
		list.add(new HistoryChart("Temperature", "{workInfo.getTemperature}", 180.0, "℃", true));

		columns.setColumns(list);
		return columns;
	}

	/**
	 * No fault-history columns; an empty list is returned.
	 */
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<>();
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Returns whatever the last match attempt stored. Before any match this is "", and after a
	 * failed SNMP match it can be empty or null.
	 */
	@Override
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * Four top-level groups numbered 1, 2, 3 and 5. Each item number uses its group number as the
	 * hundreds digit (101–107, 201–204, 302–304, 501–502), and some numbers in each range are
	 * skipped. Every item passes an empty string and a null second argument.
	 */
	@Override
	public AutoMenuList getMenuList() {
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<>();

		List<AutoMenuTwo> items1 = new ArrayList<>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null));

		List<AutoMenuTwo> items2 = new ArrayList<>();
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""), null));

		List<AutoMenuTwo> items3 = new ArrayList<>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null));

		List<AutoMenuTwo> items5 = new ArrayList<>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null));

		// The first group's title is built on each call as "[" + customer name + "]" +
		// "message.pvConfig". With a customer name "X" it becomes "[X]message.pvConfig", so a
		// later change to the customer name appears on the next call.
		menus.add(new AutoMenuOne(
				new StringBuilder().append("[").append(GlobalVariables.customerConfig.getCustomerName()).append("]")
						.append("message.pvConfig").toString(),
				1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.help", 5, items5));

		menuList.setMenuList(menus);
		return menuList;
	}

	/**
	 * Five rating rows read from machineInfo. The two voltage rows carry unit "V" and the count
	 * and phase rows carry an empty unit.
	 */
	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		List<AutoLabelItem> infos = new ArrayList<>();

		infos.add(new AutoLabelItem("Input socket number", "{machineInfo.getInputSocketNumber}", ""));
		infos.add(new AutoLabelItem("Output socket number", "{machineInfo.getOutputSocketNumber}", ""));
		infos.add(new AutoLabelItem("Input/Output phase", "{machineInfo.getIoPhase}", ""));
		infos.add(new AutoLabelItem("Nominal I/P voltage", "{machineInfo.getNominalIPVoltage}", "V"));
		infos.add(new AutoLabelItem("Nominal O/P voltage", "{machineInfo.getNominalOPVoltage}", "V"));
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

}
