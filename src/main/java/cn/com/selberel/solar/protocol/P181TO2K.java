/*
 * Implements the probe and screen layout for one family of inverters reached over a USB or serial
 * handler. matchProtocol runs three queries in order: PI, the serial number, then PIRI. It accepts
 * a unit only when PI starts with "18", a serial number comes back, and the PIRI reply has at
 * least 23 fields with a rated apparent power below 3000. The probe stores serialNo and outputMode
 * on the instance as it goes. Every other method builds a fixed descriptor list that binds message
 * keys to getter expressions such as {workInfo.getBatteryVoltage}. The settings list alone also
 * reads the current processor's config data to choose which output and battery voltage options to
 * offer.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class P181TO2K extends P18 implements IProtocol {

	public Logger logger = Logger.getLogger(P181TO2K.class);
	protected String modelType = "01";
	/**
	 * Holds PIRI field 22 after a probe gets that far; it stays 0 on a new instance until then.
	 */
	protected int outputMode = 0;

	/**
	 * Returns a constant that differs from the class name, so any lookup by ID must use "P1812K"
	 * as written.
	 */
	@Override
	public String getProtocolID() {
		return "P1812K";
	}

	/**
	 * Only an IComUSBHandler is probed. Any other object, or null, fails the instanceof test and
	 * returns false without sending a command.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		if (handler instanceof IComUSBHandler) {
			IComUSBHandler usbHandler = (IComUSBHandler) handler;
			return doComUSB(usbHandler);
		} else {
			return false;
		}
	}

	/**
	 * Each query is sent only if the one before it gave a non-empty reply, and StringUtils.isEmpty
	 * treats both null and "" as empty. CRC is switched on first, so all three queries run with
	 * it. This method has side effects even when it returns false, so a rejected probe can leave
	 * serialNo or outputMode changed.
	 */
	private boolean doComUSB(IComUSBHandler handler) {
		handler.setUseCRC(true);

		String qPI = handler.excuteSimpleCommand("PI");
		// The check is a plain prefix test: a reply of "18" or "18xyz" passes, while "17" or an
		// empty reply stops the probe before the serial number is requested.
		if (StringUtils.isEmpty(qPI) || !qPI.startsWith("18")) {
			return false;
		}

		String qID = handler.getSerialNo();
		if (StringUtils.isEmpty(qID)) {
			return false;
		}

		// This is assigned before PIRI is queried, so a unit that later fails the PIRI or power
		// checks still leaves its serial number here.
		this.serialNo = qID;

		String pPIRI = handler.excuteCommand("PIRI", true);
		if (StringUtils.isEmpty(pPIRI)) {
			return false;
		}

		// Fields are read by position after a plain comma split: index 5 is the rated apparent
		// power and index 22 is the output mode.
		String piri[] = pPIRI.split(",");
		// A reply of fewer than 23 comma-separated fields returns false. Field 22 is read and
		// stored before the power check below, so outputMode is set even when the unit is then
		// rejected.
		if (piri.length < 23) {
			return false;
		}
		outputMode = VolUtil.parseInt(piri[22]);

		// Models rated at 3000 VA or more belong to another protocol
		int acOutputRatingApparentPower = VolUtil.parseInt(piri[5]);
		// The bound is inclusive, so a field that parses to 2400 passes and one that parses to
		// 3000 is rejected.
		if (acOutputRatingApparentPower >= 3000) {
			return false;
		}

		// Logged only after every check has passed, just before the probe reports a match.
		logger.info("P18 1-2k通讯成功");

		return true;
	}

	/**
	 * The config comes from the "configdata" bean of the current processor. When no processor
	 * exists, a new ConfigData is used instead, so the voltage choices below depend on that
	 * object's starting values.
	 */
	@Override
	public ComboBoxParameter getComboBoxParameter() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		ConfigData config = null;
		if (processor != null) {
			config = (ConfigData) processor.getBeanBag().getBean("configdata");
		} else {
			config = new ConfigData();
		}

		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();

		// Each item pairs a message key and an option list with a configData getter expression, a
		// unit suffix and a set command. The int argument is 0 on every item except the two
		// redischarge entries.
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();

		list.add(new AutoComboBoxItem("message.standard[:]", new String[] {"India", "Germany", "South America"}, "{configData.getRegulationsState}", "", "setRS", 0, false));

		list.add(new AutoComboBoxItem("message.chargerSourcePriority[:]", new String[] {"Solar first", "Solar and Utility", "Solar only"}, "{configData.getChargerSourcePriority}", "", "setPCP", 0, false));

		list.add(new AutoComboBoxItem("message.outputSourcePriority[:]", new String[] {"Solar-Utility-Battery", "Solar-Battery-Utility"}, "{configData.getOutputSourcePriority}", "", "setPOP", 0, false));

		list.add(new AutoComboBoxItem("message.SolarPowerPriority[:]", new String[] {"Battery-Load-Utility", "Load-Battery-Utility"}, "{configData.getSolarPowerPriority}", "", "setPSP", 0, false));

		// These two option lists come from the config object, unlike the fixed arrays around them.
		list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]", config.getMaxChargingCurrentComBox(), "{configData.getMaxChargingCurrent}", "A", "setMCHGC", 0, false));
		list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]", config.getMaxAcChargingCurrentCombox(), "{configData.getMaxAcChargingCurrent}", "A", "setMUCHGC", 0, false));

		list.add(new AutoComboBoxItem("message.acInputRange[:]", new String[] {"Appliance", "UPS"}, "{configData.getInputVoltageRange}", "", "setPGR", 0, false));
		list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] {"AGM", "Flooded", "User"}, "{configData.getBatteryType}", "", "setPBT", 0, false));

		// Only 101, 110 and 120 select the low-voltage list. Any other value, including what an
		// unpopulated ConfigData returns, offers 220.0, 230.0 and 240.0, and both branches use the
		// same getter and setV command.
		if (config.getAcOutputRatingVoltage() != 101 && config.getAcOutputRatingVoltage() != 110 && config.getAcOutputRatingVoltage() != 120) {
			list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[] {"220.0", "230.0", "240.0"}, "{configData.getAcOutputRatingVoltage}", "V", "setV", 0, false));
		} else {
			list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[] {"101", "110", "120"}, "{configData.getAcOutputRatingVoltage}", "V", "setV", 0, false));
		}

		list.add(new AutoComboBoxItem("message.outputFrequency[:]", new String[] {"50.0", "60.0"}, "{configData.getAcOutputRatingFrequency}", "Hz", "setF", 0, false));

		// The battery rating picks one of three option sets. Above 40.0 uses the 44–51 V list,
		// above 20.0 up to 40.0 uses 22–25.5 V, and anything else uses 11–12.8 V. For example, a
		// rating of 40.0 is not above 40.0, so it falls to the middle band.
		if (config.getBatteryRatingVoltage() > 40.0d) {
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]", new String[] { "44.0", "45.0", "46.0", "47.0", "48.0", "49.0", "50.0", "51.0" }, "{configData.getBatteryRechargeVoltage}", "V",
					"setBUCD", 0, false));
			// The recharge and redischarge items share the setBUCD command and differ only in the
			// int argument, 0 versus 1. Each redischarge list starts with "FULL" before its
			// numeric options, which the recharge list lacks.
			list.add(new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]", new String[] { "FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0", "57.0", "58.0" },
					"{configData.getBatteryRedischargeVoltage}", "V", "setBUCD", 1, false));
		} else if (config.getBatteryRatingVoltage() > 20.0d) {
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]", new String[] { "22.0", "22.5", "23.0", "23.5", "24.0", "24.5", "25.0", "25.5" }, "{configData.getBatteryRechargeVoltage}", "V",
					"setBUCD", 0, false));
			list.add(new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]", new String[] { "FULL", "24.0", "24.5", "25.0", "25.5", "26.0", "26.5", "27.0", "27.5", "28.0", "28.5", "29.0" },
					"{configData.getBatteryRedischargeVoltage}", "V", "setBUCD", 1, false));
		} else {
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]", new String[] { "11.0", "11.3", "11.5", "11.8", "12.0", "12.3", "12.5", "12.8" }, "{configData.getBatteryRechargeVoltage}", "V",
					"setBUCD", 0, false));
			list.add(new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]", new String[] { "FULL", "12.0", "12.3", "12.5", "12.8", "13.0", "13.3", "13.5", "13.8", "14.0", "14.3", "14.5" },
					"{configData.getBatteryRedischargeVoltage}", "V", "setBUCD", 1, false));
		}
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	/**
	 * Builds a fixed list of live-value labels with no device I/O. Each label binds a message key
	 * to a workInfo getter expression and a unit. Only the first PV input and the R-phase grid and
	 * output getters are used.
	 */
	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage[:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputPower[:]", "{workInfo.getPvInputPower1}", "W"));
		item.add(new AutoLabelItem("message.gridVoltageR[:]", "{workInfo.getGridVoltageR}", "V"));
		item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getBatteryVoltage}", "V"));
		item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
		item.add(new AutoLabelItem("message.BatteryChargingCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.BatteryDischargeCurrent[:]", "{workInfo.getDisChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.gridOutputVoltage[:]", "{workInfo.getAcOutputVoltageR}", "V"));
		item.add(new AutoLabelItem("message.acOutputFreq[:]", "{workInfo.getAcOutputFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.acOutputApperentPower[:]", "{workInfo.getAcOutputApperentPowerR}", "VA"));
		item.add(new AutoLabelItem("message.acOutputActivePower[:]", "{workInfo.getAcOutputActivePowerR}", "W"));
		item.add(new AutoLabelItem("message.loadpercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Lists four identity labels, each bound to a machineInfo getter, with an empty unit string.
	 */
	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.machinetype[:]", "{machineInfo.getMachineType}", ""));
		infos.add(new AutoLabelItem("message.topology[:]", "{machineInfo.getTopology}", ""));
		infos.add(new AutoLabelItem("message.mainfirewareversion[:]", "{machineInfo.getMainFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("message.slavefirewareversion[:]", "{machineInfo.getSlaveFirmwareVersion1}", ""));
		productInfo.setInfos(infos);
		return productInfo;
	}

	/**
	 * Uses the same workInfo getters as the live labels, plus work mode and time at the front.
	 * Those two are the only columns built with the fourth constructor flag set to false.
	 */
	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// Work mode and time are the only entries whose last argument is false.
		list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}", true, false));
		list.add(new HistoryData("message.time", "{workInfo.getCurrentTime}", true, false));
		list.add(new HistoryData("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputPower", "{workInfo.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.gridVoltageR", "{workInfo.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{workInfo.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{workInfo.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.batteryCapacity", "{workInfo.getBatteryCapacity}", true, true));
		list.add(new HistoryData("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", true, true));
		list.add(new HistoryData("message.BatteryDischargeCurrent", "{workInfo.getDisChargingCurrent}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage", "{workInfo.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.acOutputFreq", "{workInfo.getAcOutputFrequency}", true, true));
		// In this table active power comes before apparent power, the reverse of the order in the
		// live label list.
		list.add(new HistoryData("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower", "{workInfo.getAcOutputApperentPowerR}", true, true));
		list.add(new HistoryData("message.loadpercent", "{workInfo.getOutputLoadPercent}", true, true));
		columns.setColumns(list);
		return columns;
	}

	/**
	 * One chart series per numeric history column, each with a number and a unit. The numbers
	 * follow the unit: 3000 for every W or VA series, 300 for grid and output voltage, 70 for both
	 * frequencies, and 100 for the two percentages and battery voltage.
	 */
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		list.add(new HistoryChart("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", 200, "V", true));
		list.add(new HistoryChart("message.pvInputPower", "{workInfo.getPvInputPower1}", 3000, "W", true));
		list.add(new HistoryChart("message.gridVoltageR", "{workInfo.getGridVoltageR}", 300, "V", true));
		list.add(new HistoryChart("message.gridFrequency", "{workInfo.getGridFrequency}", 70, "Hz", true));
		list.add(new HistoryChart("message.batteryVoltage", "{workInfo.getBatteryVoltage}", 100, "V", true));
		list.add(new HistoryChart("message.batteryCapacity", "{workInfo.getBatteryCapacity}", 100, "%", true));
		// Charging and discharging current get different numbers here, 250 versus 150, even though
		// both are in amperes.
		list.add(new HistoryChart("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", 250, "A", true));
		list.add(new HistoryChart("message.BatteryDischargeCurrent", "{workInfo.getDisChargingCurrent}", 150, "A", true));
		list.add(new HistoryChart("message.gridOutputVoltage", "{workInfo.getAcOutputVoltageR}", 300, "V", true));
		list.add(new HistoryChart("message.acOutputFreq", "{workInfo.getAcOutputFrequency}", 70, "Hz", true));
		list.add(new HistoryChart("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", 3000, "W", true));
		list.add(new HistoryChart("message.acOutputApperentPower", "{workInfo.getAcOutputApperentPowerR}", 3000, "VA", true));
		list.add(new HistoryChart("message.loadpercent", "{workInfo.getOutputLoadPercent}", 100, "%", true));
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Reads from faultData rather than workInfo and leads with the record date and fault text.
	 * There is no load percent column.
	 */
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.pvInputVoltage", "{faultData.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputPower", "{faultData.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.gridVoltageR", "{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		// The battery current getters here are named getBatteryChargingCurrent and
		// getBatteryDischargeCurrent, not the workInfo names used elsewhere. Renaming either side
		// would break only this table.
		list.add(new HistoryData("message.BatteryChargingCurrent", "{faultData.getBatteryChargingCurrent}", true, true));
		list.add(new HistoryData("message.BatteryDischargeCurrent", "{faultData.getBatteryDischargeCurrent}", true, true));
		// Battery capacity comes after the two current columns here, while the history table puts
		// it before them.
		list.add(new HistoryData("message.batteryCapacity", "{faultData.getBatteryCapacity}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage", "{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.acOutputFreq", "{faultData.getAcOutputFrequency}", true, true));
		list.add(new HistoryData("message.acOutputActivePower", "{faultData.getAcOutputActivePowerR}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower", "{faultData.getAcOutputApperentPowerR}", true, true));
		columns.setColumns(list);
		return columns;
	}
}
