/*
 * Identifies one inverter variant over a USB/COM handler and supplies the layouts for labels,
 * history, charts and faults that the display side binds to its readings. Matching sends a fixed
 * sequence of queries: GMN, then PI, then the serial number, then PIRI. It stops at the first
 * answer that does not fit. Along the way it stores the model number, serial number and output
 * mode in fields inherited from P18. outputMode then decides whether total-output rows are added
 * to the base-info, history and chart layouts, and each layout entry pairs a message key with a
 * placeholder naming a workInfo or faultData getter.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * The layout builders read outputMode, so they reflect the device only after matchProtocol has
 * run; before that they use whatever value the inherited field already holds.
 */
public class P18VIILV6K extends P18 {
	/**
	 * Instance logger, used only for the success message in doComUSB.
	 */
	private Logger logger = Logger.getLogger(P18VIILV6K.class);

	/**
	 * Constant identifier, returned whether or not a device has been matched.
	 */
	@Override
	public String getProtocolID() {
		return "P18VIILV6K";
	}

	@Override
	public boolean matchProtocol(Object handler) {

		// Any other handler type, null included, fails the instanceof test and yields false
		// without sending a command.
		if (handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;
			return doComUSB(_handler);
		}
		
		return false;

	}

	/**
	 * Returns true only when every check passes in order: GMN parses to 5, PI starts with "18",
	 * the serial number is non-empty, PIRI has at least 23 comma fields, and the rated apparent
	 * power is at least 5000.
	 */
	private boolean doComUSB(IComUSBHandler handler) {
		// CRC mode is switched on before the first query, so every command below is sent with it;
		// nothing here switches it off again when matching fails.
		handler.setUseCRC(true);
		String qgmn = handler.excuteSimpleCommand("GMN");

		// Any reply that does not parse to exactly 5 rejects the device; the same string is parsed
		// again below, so modelNum is always 5 once this check is passed.
		if (VolUtil.parseInt(qgmn) != 5) {
			return false;
		}
		modelNum = VolUtil.parseInt(qgmn);

		String qPI = handler.excuteSimpleCommand("PI");

		// A null or empty reply rejects, as does one starting "17"; only the prefix is checked, so
		// "18" followed by anything passes.
		if (StringUtils.isEmpty(qPI) || !qPI.startsWith("18")) {
			return false;
		}
		String qID = handler.getSerialNo();
		if (StringUtils.isEmpty(qID))
			return false;
		// serialNo is stored before PIRI is checked, so a later rejection leaves it and modelNum
		// set on this instance.
		this.serialNo = qID;

		// PIRI goes through excuteCommand with true, unlike GMN and PI, which use
		// excuteSimpleCommand; its reply is split on commas below.
		String pPIRI = handler.excuteCommand("PIRI", true);
		if (StringUtils.isEmpty(pPIRI))
			return false;

		// Fields are zero-indexed after the split, and index 22 needs at least 23 fields; a
		// 22-field reply therefore returns false here instead of throwing
		// ArrayIndexOutOfBoundsException.
		String[] piri = pPIRI.split(",");
		if (piri.length < 23) return false;

		// outputMode is written before the power check, so a unit rejected for low power still
		// leaves its mode in the field.
		outputMode = VolUtil.parseInt(piri[22]);
		// Field 5 is compared with 5000: "4000" rejects the device, while "5000" or "6000" accepts
		// it.
		int acOutputRatingApparentPower = VolUtil.parseInt(piri[5]);
		
		// only models rated at 5000 VA or more
		if (acOutputRatingApparentPower < 5000) return false;
		
		// Reached only after every check has passed; nothing is logged on a rejection.
		logger.info("P16VIILV6K通讯成功");
		return true;
	}

	@Override
	public BaseInfo getBaseInfo() {
		// Builds a fresh list on each call: 20 fixed rows, then 7 total rows when outputMode is 1,
		// each row holding a message key, a workInfo placeholder and a unit.
		BaseInfo baseInfo = new BaseInfo();

		List<AutoLabelItem> item = new ArrayList<>();

		item.add(new AutoLabelItem("message.pvInputVoltage[1:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputPower[1:]", "{workInfo.getPvInputPower1}", "W"));
		
		item.add(new AutoLabelItem("message.gridVoltageR[L1:]", "{workInfo.getGridVoltageR}", "V"));
		item.add(new AutoLabelItem("message.gridVoltageR[L2:]", "{workInfo.getGridVoltageS}", "V"));
		// Both grid frequency rows bind the same getter, as do both output frequency rows below,
		// so L1 and L2 always show one shared value.
		item.add(new AutoLabelItem("message.gridFrequency[L1:]", "{workInfo.getGridFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.gridFrequency[L2:]", "{workInfo.getGridFrequency}", "Hz"));

		item.add(new AutoLabelItem("message.gridOutputVoltage[L1:]", "{workInfo.getAcOutputVoltageR}", "V"));
		item.add(new AutoLabelItem("message.gridOutputVoltage[L2:]", "{workInfo.getAcOutputVoltageS}", "V"));
		
		item.add(new AutoLabelItem("message.acOutputFreq[L1:]", "{workInfo.getAcOutputFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.acOutputFreq[L2:]", "{workInfo.getAcOutputFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.acOutputApperentPower[L1:]", "{workInfo.getAcOutputApperentPowerR}", "VA"));
		item.add(new AutoLabelItem("message.acOutputApperentPower[L2:]", "{workInfo.getAcOutputApperentPowerS}", "VA"));
		item.add(new AutoLabelItem("message.acOutputActivePower[L1:]", "{workInfo.getAcOutputActivePowerR}", "W"));
		item.add(new AutoLabelItem("message.acOutputActivePower[L2:]", "{workInfo.getAcOutputActivePowerS}", "W"));
		
		item.add(new AutoLabelItem("message.loadpercent[L1:]", "{workInfo.getOutputLoadPercentR}", "%"));
		item.add(new AutoLabelItem("message.loadpercent[L2:]", "{workInfo.getOutputLoadPercentS}", "%"));
		item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getBatteryVoltage}", "V"));
		item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
		item.add(new AutoLabelItem("message.BatteryChargingCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.BatteryDischargeCurrent[:]", "{workInfo.getDisChargingCurrent}", "A"));
		
		// Any value other than 1 leaves the totals out; the totals split L1 and L2 for power and
		// percent but give a single charging current row.
		if (outputMode == 1) {
			
			item.add(new AutoLabelItem("message.totalchargingcurrent[:]", "{workInfo.getTotalBatteryChargingCurrent}", "A"));
			item.add(new AutoLabelItem("message.totaloutputapparentpower[L1:]", "{workInfo.getTotalAcOutputApparentPower}", "VA"));
			item.add(new AutoLabelItem("message.totaloutputapparentpower[L2:]", "{workInfo.getTotalAcOutputApparentPower1}", "VA"));
			item.add(new AutoLabelItem("message.totaloutputactivepower[L1:]", "{workInfo.getTotalAcOutputActivePower}", "W"));
			item.add(new AutoLabelItem("message.totaloutputactivepower[L2:]", "{workInfo.getTotalAcOutputActivePower1}", "W"));
			item.add(new AutoLabelItem("message.totaloutputpercent[L1:]", "{workInfo.getTotalOutputLoadPercent}", "%"));
			item.add(new AutoLabelItem("message.totaloutputpercent[L2:]", "{workInfo.getTotalOutputLoadPercent1}", "%"));
		}
		
		baseInfo.setBaseInfoList(item);

		return baseInfo;
	}

	// 历史数据
	@Override
	public HistoryDataColumns getHistoryColumns() {
		// List order is column order: workMode and time come first with their last flag false,
		// then 20 measurement columns with both flags true, then 4 totals when outputMode is 1;
		// unlike getBaseInfo, the totals have no L2 columns.
		HistoryDataColumns columns = new HistoryDataColumns();

		List<HistoryData> list = new ArrayList<>();
		
		list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}", true, false));
		list.add(new HistoryData("message.time", "{workInfo.getCurrentTime}", true, false));
		
		list.add(new HistoryData("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputPower1", "{workInfo.getPvInputPower1}", true, true));
		
		list.add(new HistoryData("message.gridVoltageR[L1]", "{workInfo.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridVoltageR[L2]", "{workInfo.getGridVoltageS}", true, true));
		list.add(new HistoryData("message.gridFrequency[L1]", "{workInfo.getGridFrequency}", true, true));
		list.add(new HistoryData("message.gridFrequency[L2]", "{workInfo.getGridFrequency}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage[L1]", "{workInfo.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage[L2]", "{workInfo.getAcOutputVoltageS}", true, true));
		list.add(new HistoryData("message.acOutputFreq[L1]", "{workInfo.getAcOutputFrequency}", true, true));
		list.add(new HistoryData("message.acOutputFreq[L2]", "{workInfo.getAcOutputFrequency}", true, true));
		
		// Active power comes before apparent power here, the reverse of the order in getBaseInfo.
		list.add(new HistoryData("message.acOutputActivePower[L1]", "{workInfo.getAcOutputActivePowerR}", true, true));
		list.add(new HistoryData("message.acOutputActivePower[L2]", "{workInfo.getAcOutputActivePowerS}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower[L1]", "{workInfo.getAcOutputApperentPowerR}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower[L2]", "{workInfo.getAcOutputApperentPowerS}", true, true));
		

		list.add(new HistoryData("message.loadpercent[L1]", "{workInfo.getOutputLoadPercentR}", true, true));
		list.add(new HistoryData("message.loadpercent[L2]", "{workInfo.getOutputLoadPercentS}", true, true));
		
		list.add(new HistoryData("message.batteryVoltage", "{workInfo.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.batteryCapacity", "{workInfo.getBatteryCapacity}", true, true));
		list.add(new HistoryData("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", true, true));
		list.add(new HistoryData("message.BatteryDischargeCurrent", "{workInfo.getDisChargingCurrent}", true, true));
		
		if (outputMode == 1) {
			list.add(new HistoryData("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}", true, true));
			list.add(new HistoryData("message.totaloutputapparentpower", "{workInfo.getTotalAcOutputApparentPower}", true, true));
			list.add(new HistoryData("message.totaloutputactivepower", "{workInfo.getTotalAcOutputActivePower}", true, true));
			list.add(new HistoryData("message.totaloutputpercent", "{workInfo.getTotalOutputLoadPercent}", true, true));
		}
		
		columns.setColumns(list);
		return columns;
	}
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		// Holds the same 20 measurement series as getHistoryColumns, without workMode and time,
		// each with a number and a unit; the number follows the kind of reading, e.g. 300.0 for
		// grid and output voltages, 70.0 for frequencies and 3000.0 for each per-line power.
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<>();
		
		list.add(new HistoryChart("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", 200.0, "V", true));
		list.add(new HistoryChart("message.pvInputPower1", "{workInfo.getPvInputPower1}", 3000.0, "W", true));
		
		list.add(new HistoryChart("message.gridVoltageR[L1]", "{workInfo.getGridVoltageR}", 300.0, "V", true));
		list.add(new HistoryChart("message.gridVoltageR[L2]", "{workInfo.getGridVoltageS}", 300.0, "V", true));
		list.add(new HistoryChart("message.gridFrequency[L1]", "{workInfo.getGridFrequency}", 70.0, "Hz", true));
		list.add(new HistoryChart("message.gridFrequency[L2]", "{workInfo.getGridFrequency}", 70.0, "Hz", true));
		list.add(new HistoryChart("message.gridOutputVoltage[L1]", "{workInfo.getAcOutputVoltageR}", 300.0, "V", true));
		list.add(new HistoryChart("message.gridOutputVoltage[L2]", "{workInfo.getAcOutputVoltageS}", 300.0, "V", true));
		list.add(new HistoryChart("message.acOutputFreq[L1]", "{workInfo.getAcOutputFrequency}", 70.0, "Hz", true));
		list.add(new HistoryChart("message.acOutputFreq[L2]", "{workInfo.getAcOutputFrequency}", 70.0, "Hz", true));
		
		list.add(new HistoryChart("message.acOutputActivePower[L1]", "{workInfo.getAcOutputActivePowerR}", 3000.0, "W", true));
		list.add(new HistoryChart("message.acOutputActivePower[L2]", "{workInfo.getAcOutputActivePowerS}", 3000.0, "W", true));
		list.add(new HistoryChart("message.acOutputApperentPower[L1]", "{workInfo.getAcOutputApperentPowerR}", 3000.0, "VA", true));
		list.add(new HistoryChart("message.acOutputApperentPower[L2]", "{workInfo.getAcOutputApperentPowerS}", 3000.0, "VA", true));
		
		list.add(new HistoryChart("message.loadpercent[L1]", "{workInfo.getOutputLoadPercentR}", 100.0, "%", true));
		list.add(new HistoryChart("message.loadpercent[L2]", "{workInfo.getOutputLoadPercentS}", 100.0, "%", true));
		
		list.add(new HistoryChart("message.batteryVoltage", "{workInfo.getBatteryVoltage}", 100.0, "V", true));
		list.add(new HistoryChart("message.batteryCapacity", "{workInfo.getBatteryCapacity}", 100.0, "%", true));
		// Charging and discharging current carry different numbers, 250.0 and 150.0, and the total
		// charging current below uses 100.0.
		list.add(new HistoryChart("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", 250.0, "A", true));
		list.add(new HistoryChart("message.BatteryDischargeCurrent", "{workInfo.getDisChargingCurrent}", 150.0, "A", true));
		

		if (outputMode == 1) {
			list.add(new HistoryChart("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}", 100.0, "A", true));
			// Total power series use 20000.0, against 3000.0 for a single line.
			list.add(new HistoryChart("message.totaloutputapparentpower", "{workInfo.getTotalAcOutputApparentPower}", 20000.0, "VA", true));
			list.add(new HistoryChart("message.totaloutputactivepower", "{workInfo.getTotalAcOutputActivePower}", 20000.0, "W", true));
			list.add(new HistoryChart("message.totaloutputpercent", "{workInfo.getTotalOutputLoadPercent}", 100.0, "%", true));
		}
		
		columns.setColumns(list);
		return columns;
	}
	// 历史数据
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		// Reads faultData rather than workInfo and opens with trandate and faultString; it has no
		// load-percent columns and adds no totals whatever outputMode holds, and its battery
		// currents come from getBatteryChargingCurrent and getBatteryDischargeCurrent.
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<>();
		
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.pvInputVoltage1", "{faultData.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputPower1", "{faultData.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.gridVoltageR[L1]", "{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridVoltageR[L2]", "{faultData.getGridVoltageS}", true, true));
		list.add(new HistoryData("message.gridFrequency[L1]", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.gridFrequency[L2]", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage[L1]", "{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage[L2]", "{faultData.getAcOutputVoltageS}", true, true));
		list.add(new HistoryData("message.acOutputFreq[L1]", "{faultData.getAcOutputFrequency}", true, true));
		list.add(new HistoryData("message.acOutputFreq[L2]", "{faultData.getAcOutputFrequency}", true, true));
		
		list.add(new HistoryData("message.acOutputActivePower[L1]", "{faultData.getAcOutputActivePowerR}", true, true));
		list.add(new HistoryData("message.acOutputActivePower[L2]", "{faultData.getAcOutputActivePowerS}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower[L1]", "{faultData.getAcOutputApperentPowerR}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower[L2]", "{faultData.getAcOutputApperentPowerS}", true, true));
		
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.BatteryChargingCurrent", "{faultData.getBatteryChargingCurrent}", true, true));
		list.add(new HistoryData("message.BatteryDischargeCurrent", "{faultData.getBatteryDischargeCurrent}", true, true));
		list.add(new HistoryData("message.batteryCapacity", "{faultData.getBatteryCapacity}", true, true));

		columns.setColumns(list);
		return columns;
	}

	/**
	 * Stores the name in the inherited field with no check; nothing in this class reads it back.
	 */
	@Override
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	/**
	 * Returns the value set during matching, which is 5 after a successful match; before any match
	 * it is whatever the inherited field holds.
	 */
	@Override
	public int getModelNum() {
		return modelNum;
	}
}
