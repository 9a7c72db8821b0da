/*
 * Describes one protocol variant of the P17 family: it decides whether a connected device belongs
 * to it and builds the item lists that the setting, status and history views show for it.
 * Detection runs through matchProtocol for serial/USB handlers, or through matchServerProtocol,
 * which hands SNMP handlers to doSnmp and Modbus handlers to doModbus; each path requires a rated
 * output of 5000 and stores identity data such as the serial number and MPPT count in inherited
 * fields. The serial path fills modelType, deviceModel, machineTypeLV and the firmware strings,
 * and most of the local-view builders read these. The server path fills _machineType and
 * _modelOfDevice, and getMyComboBox, getHistoryMonitorColumns and getServerBaseInfo branch on
 * _machineType, so a match call should come before the builders that depend on those fields.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnableSpinnerItem;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.communicate.SNMPHandler;
import net.wimpi.modbus.procimg.Register;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;

public class P175K extends P17 {
	/**
	 * Firmware version strings taken from the first two comma-separated fields of the VFWT reply
	 * in matchProtocol; they stay empty if no reply containing a comma arrived, and getMCUVersion
	 * feeds the second one to the version gate in getRadioParameter.
	 */
	protected String dspversion = "";
	protected String mcuversion = "";

	private Logger logger = Logger.getLogger(P175K.class);

	/**
	 * Identifier of this variant; doModbus and doSnmp compare the device's reported ID with
	 * super.getProtocolID(), the parent's value, not with this one.
	 */
	@Override
	public String getProtocolID() {
		return "P175K";
	}

	/**
	 * Serial/USB detection: the PI reply must start with "17", the MD reply must have at least six
	 * comma-separated fields with 5000 in field 1, and the handler must report a serial number.
	 * Firmware versions are read along the way but never cause a rejection. On success the serial
	 * number, MPPT count, model type and device model are copied from the handler.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		// Network handlers skip the serial commands entirely and are judged by the server path
		// alone.
		if (handler instanceof ModbusHandlerInterface || handler instanceof SNMPHandler)
			return matchServerProtocol(handler);
		if (!(handler instanceof IComUSBHandler)) {
			return false;
		}
		IComUSBHandler _handler = (IComUSBHandler) handler;
		String dataStr = _handler.excuteSimpleCommand("PI");
		// A null or empty reply, or any ID not starting with "17", rejects the device before MD is
		// sent.
		if (StringUtils.isEmpty(dataStr) || !dataStr.startsWith("17")) {
			return false;
		}
		
		String qmdStr = _handler.excuteCommand("MD", true);
		if (StringUtils.isEmpty(qmdStr)) {
			return false;
		}
		
		String[] qmds = qmdStr.split(",");
		// Index 5 is read below, so at least six fields are needed; a shorter reply rejects the
		// device instead of throwing.
		if(qmds.length < 6) {
			return false;
		}

		int outputRateVA = VolUtil.parseInt(qmds[1]);
		// Assigned before the rating check, so a device rejected for a rating other than 5000
		// still leaves its value here.
		machineTypeLV = VolUtil.parseInt(qmds[5]);
		if (outputRateVA != 5000) {
			return false;
		}

		// Read the DSP and MCU firmware versions, retrying up to 5 times until a valid reply arrives
		dataStr = "";
		for (int i = 0; i < 5; i++) {
			// VFWT is sent only while the last reply is empty, starts with "(NAK", or lacks either
			// "MCU:" or "DSP:"; once a reply holds both markers the loop breaks. After five
			// attempts it simply falls through, and detection goes on with whatever versions were
			// stored, possibly empty ones.
			if (StringUtils.isEmpty(dataStr) || (dataStr.startsWith("(NAK") || !(dataStr.indexOf("MCU:") >= 0)
					|| !(dataStr.indexOf("DSP:") >= 0))) {
				dataStr = _handler.excuteSimpleCommand("VFWT");
				String[] versions = dataStr.split(",");
				// A reply without a comma is discarded by resetting dataStr, which forces another
				// attempt; a reply with a comma is stored even if it then fails the marker test
				// and is retried, so the last stored pair wins.
				if (versions.length > 1) {
					dspversion = versions[0];
					mcuversion = versions[1];
				} else {
					dataStr = "";
				}
			} else {
				break;
			}
		}

		// After the rating check, the serial number is the only further requirement; an empty one
		// rejects the device even though the version fields were already updated.
		String serialNoStr = _handler.getSerialNo();
		if (StringUtils.isEmpty(serialNoStr)) {
			return false;
		}
		// These four assignments happen only after every check has passed, so a failed match
		// leaves them as they were; machineTypeLV and the firmware strings are the exceptions.
		serialNo = serialNoStr;
		mpptTrackNumber = _handler.getMpptTrackNumber();
		modelType = _handler.getModeType();
		deviceModel = _handler.getDeviceModel();
		logger.info("P175K 通讯成功");
		return true;
	}
	
	/**
	 * Builds the on/off settings list, and the order of the add calls is the display order. Each
	 * item takes a caption key, the two choice keys, a braced expression string for the current
	 * value, a key string and a flag; the braced strings are passed as text and are not evaluated
	 * here. CapableA, CapableB and CapableF are always present; the others depend on modelType,
	 * deviceModel and the MCU version.
	 */
	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable", "{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.pepdP[:]", "message.enable", "message.disable", "{cappbility.isCapableB}", "CapableB", false));
		// All three conditions must hold: modelType other than "01", an MCU version at or after
		// "170711123000" in String.compareTo order, and a device model among the fourteen codes
		// listed, which come in pairs 50 apart such as 064 and 114. compareTo works character by
		// character, so it follows numeric order only for digit strings of equal length; an empty
		// version compares lower and drops these items.
		if (!modelType.equals("01") && getMCUVersion().compareTo("170711123000") >= 0
				&& (deviceModel.equals("064") || deviceModel.equals("114") || deviceModel.equals("065") || deviceModel.equals("115")
						|| deviceModel.equals("066") || deviceModel.equals("116") || deviceModel.equals("067") || deviceModel.equals("117")
						|| deviceModel.equals("068") || deviceModel.equals("118") || deviceModel.equals("069") || deviceModel.equals("119")
						|| deviceModel.equals("074") || deviceModel.equals("124"))) {
			list.add(new AutoRadioItem("message.OverVoltageDerating[:]",  "message.enable", "message.disable", "{cappbility.isCapableG}", "CapableG", false));
			list.add(new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable", "message.disable", "{cappbility.isCapableH}", "CapableH", false));
			list.add(new AutoRadioItem("message.rPControl[:]", "message.enable", "message.disable", "{cappbility.getCheck_reactivePowerAutoControl}", "ENFH", false));
		}
		// Any modelType other than "00", "01" included, adds these five items, so for "01" they
		// appear without the three version-gated ones.
		if (!modelType.equals("00")) {
			list.add(new AutoRadioItem("message.pepdB[:]", "message.enable", "message.disable", "{cappbility.isCapableC}", "CapableC", false));
			list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]", "message.yes", "message.no", "{configData.isLiFeBattery}", "LBF", false));
			list.add(new AutoRadioItem("message.GNTM[:]", "message.enable", "message.disable", "{cappbility.isCapableD}", "CapableD", false));
			list.add(new AutoRadioItem("message.wideAcInputRange[:]", "message.enable", "message.disable", "{cappbility.isCapableE}", "CapableE", false));
			list.add(new AutoRadioItem("message.parallelforoutput[:]", "message.enable", "message.disable", "{cappbility.isParallelOutput}", "ParallelFO", false));
		}
		
		list.add(new AutoRadioItem("message.pepdF[:]", "message.enable", "message.disable", "{cappbility.isCapableF}", "CapableF", false));
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}
	
	/**
	 * Builds the numeric settings list. The arguments are caption key, min, max, step, current
	 * value (min, max and value as braced expression strings), unit, command name, an index and a
	 * flag. The four PV and MPPT voltage items are always present; the charging and discharge
	 * items need a modelType other than "00".
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		list.add(new AutoSpinnerItem("message.setPVIPLV[:]", "{configData.getMinPvInputLowV}", "{configData.getMaxPvInputLowV}", "1", "{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));
		list.add(new AutoSpinnerItem("message.setPVIPHV[:]", "{configData.getMinPvInputHighV}", "{configData.getMaxPvInputHighV}", "1", "{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));
		list.add(new AutoSpinnerItem("message.setMPPTLV[:]", "{configData.getMinMpptLowV}", "{configData.getMaxMpptLowV}", "1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));
		list.add(new AutoSpinnerItem("message.setMPPTHV[:]", "{configData.getMinMpptHighV}", "{configData.getMaxMpptHighV}", "1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));
		if (!modelType.equals("00")) {
			// Both charging-current items use the same min and max expressions, so their ranges
			// always match.
			list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]", "{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxChargingCurrent}", "A", "setMaxChargingCurrent", 0, false));
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]", "{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxAcChargingCurrent}", "A", "setMaxAcChargingCurrent", 0, false));
			list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]", "{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V", "setMCHGV", 0, false));
			// The int argument tells apart items that share one command: setMCHGV carries indices
			// 0 and 1, and setBatDischargeVol carries 0 to 3, with the grid-on pair at 2 and 3 and
			// the grid-loss pair at 0 and 1 even though the grid-on pair is listed first.
			list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]", "{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingVoltage}", "V", "setMCHGV", 1, false));
			list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]", "{configData.getMinCutoffVoltage}", "{configData.getMaxCutoffVoltage}", "0.1", "{configData.getCutoffVoltage}", "V", "setBatDischargeVol", 2, false));
			list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]", "{configData.getMinRecoverVoltage}", "{configData.getMaxRecoverVoltage}", "0.1", "{configData.getRecoverVoltage}", "V", "setBatDischargeVol", 3, false));
			list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]", "{configData.getMinCutoffVoltageGridLoss}", "{configData.getMaxCutoffVoltageGridLoss}", "0.1", "{configData.getCutoffVoltageGridLoss}", "V", "setBatDischargeVol", 0, false));
			list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]", "{configData.getMinRecoverVoltageGridLoss}", "{configData.getMaxRecoverVoltageGridLoss}", "0.1", "{configData.getRecoverVoltageGridLoss}", "V", "setBatDischargeVol", 1, false));
			list.add(new AutoSpinnerItem("message.batTprCompensation[:]", "{configData.getMinBatTptCompensate}", "{configData.getMaxBatTptCompensate}", "0.1", "{configData.getBatTptCompensate}", "mV", "setBatTptCompensate", 0, false));
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode[:]", "{configData.getMinBatDischargeMaxCurrentInHybridMode}", "{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1", "{configData.getBatDischargeMaxCurrentInHybridMode}", "A", "setBatDischargeMaxCurrentInHybridMode", 0, false));
			list.add(new AutoSpinnerItem("message.feedingGridPowerCalibration[:]", "{configData.getMinFeedingGridCalibrationPowerR}", "{configData.getMaxFeedingGridCalibrationPowerR}", "1", "{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR", 0, false));
		}
		
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}
	
	/**
	 * Builds switches that each carry two numeric spinners, A and B, each with caption, unit,
	 * range expressions, value expression and step. The EPS item is always present; the AAPF item
	 * comes first when present, and it is added only for device models 058, 108, 051 and 101.
	 */
	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		EnableSpinnerParameter params = new EnableSpinnerParameter();
		List<EnableSpinnerItem> list = new ArrayList<EnableSpinnerItem>();
		if (deviceModel.equals("058") || deviceModel.equals("108") || deviceModel.equals("051") || deviceModel.equals("101")) {
			EnableSpinnerItem itemAAPF = new EnableSpinnerItem("message.AutoAdjustPFWithPower", "{configData.isEnabledAAPF}", "setAAPF");
			itemAAPF.setSpinnerCaptionA("message.StartPowerPercentage");
			itemAAPF.setSpinnerUnitA("%");
			itemAAPF.setSpinnerMinValueA("{configData.getMinStartPowerPercentage}");
			itemAAPF.setSpinnerMaxValueA("{configData.getMaxStartPowerPercentage}");
			itemAAPF.setSpinnerValueA("{configData.getStartPowerPercentage}");
			itemAAPF.setSpinnerStepA(1);
			itemAAPF.setSpinnerCaptionB("message.MinmumPFValue");
			itemAAPF.setSpinnerUnitB("");
			itemAAPF.setSpinnerMinValueB("{configData.getMinMinmumPFValue}");
			itemAAPF.setSpinnerMaxValueB("{configData.getMaxMinmumPFValue}");
			itemAAPF.setSpinnerValueB("{configData.getMinmumPFValue}");
			// Spinner B steps by 0.01 while spinner A steps by 1; both EPS spinners below step by
			// 0.1.
			itemAAPF.setSpinnerStepB(0.01);
			list.add(itemAAPF);
		}
		EnableSpinnerItem itemEPS = new EnableSpinnerItem("message.EmergencyPowerSupplyControl", "{configData.isEnabledEPS}", "setEPS");
		itemEPS.setSpinnerCaptionA("message.BatVoltoCutoffMainsOutput");
		itemEPS.setSpinnerUnitA("V");
		itemEPS.setSpinnerMinValueA("{configData.getMinBatCutOffMainOutputVol}");
		itemEPS.setSpinnerMaxValueA("{configData.getMaxBatCutOffMainOutputVol}");
		itemEPS.setSpinnerValueA("{configData.getBatCutOffMainOutputVol}");
		itemEPS.setSpinnerStepA(0.1);
		itemEPS.setSpinnerCaptionB("message.BatVoltoTurnOnMainsOutput");
		itemEPS.setSpinnerUnitB("V");
		itemEPS.setSpinnerMinValueB("{configData.getMinBatReConnectedMainOutputVol}");
		itemEPS.setSpinnerMaxValueB("{configData.getMaxBatReConnectedMainOutputVol}");
		itemEPS.setSpinnerValueB("{configData.getBatReConnectedMainOutputVol}");
		itemEPS.setSpinnerStepB(0.1);
		list.add(itemEPS);
		
		params.setParameters(list);
		return params;
	}
	
	/**
	 * Builds the live status label list. Before choosing items it re-reads modelType from the
	 * handler of the current global processor, and the new value stays in the field for later
	 * calls of the other builders. With no current processor the stored modelType is used and the
	 * external-temperature check is skipped.
	 */
	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));
		item.add(new AutoLabelItem("message.gridVoltageR[:]", "{workInfo.getGridVoltageR}", "V"));
		item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if(processor != null) {
			// The cast expects the current processor's handler to be an IComUSBHandler, the type
			// that matchProtocol works with.
			IComUSBHandler _handler = (IComUSBHandler) processor.getHandler();
			modelType = _handler.getModeType();
		}
		// With modelType "00" only the PV, grid and temperature labels appear; any other value
		// adds load, charging, battery and AC output labels between them.
		if (!modelType.equals("00")) {
			item.add(new AutoLabelItem("message.outputLoadPercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
			item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
			item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
			item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
			if(processor != null) {
				ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				// The external battery temperature label is shown only when the stored temperature
				// compensation value is above zero; zero or a negative value hides it.
				if (configData.getBatTptCompensate() > 0) {
					item.add(new AutoLabelItem("message.externalBatteryTemperature[:]", "{workInfo.getExternalBatteryTemperature}", "℃"));
				}
			}
			
			item.add(new AutoLabelItem("message.acOutputActivePower[:]", "{workInfo.getAcOutputActivePowerR}", "W"));
			item.add(new AutoLabelItem("message.acOutputApperentPower[:]", "{workInfo.getAcOutputApperentPowerR}", "VA"));
		}
		
		item.add(new AutoLabelItem("message.innerTemperature[:]", "{workInfo.getInnerTemperature}", "℃"));
		item.add(new AutoLabelItem("message.maxComponentTemperature[:]", "{workInfo.getMaxTemperature}", "℃"));
		baseInfo.setBaseInfoList(item);
		
		return baseInfo;
	}
	
	/**
	 * Lists the history table columns as caption key, expression string and two flags. Work mode
	 * and time pass false as the second flag, the two AC output power columns pass false as the
	 * first, and all others pass true for both. The battery and output columns need a modelType
	 * other than "00".
	 */
	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}", true, false));
		list.add(new HistoryData("message.time", "{workInfo.getCurrentTime}", true, false));
		list.add(new HistoryData("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", true, true));
		
		list.add(new HistoryData("message.pvInputPower1", "{workInfo.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.pvInputPower2", "{workInfo.getPvInputPower2}", true, true));
		list.add(new HistoryData("message.gridVoltageR", "{workInfo.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{workInfo.getGridFrequency}", true, true));
		if (!modelType.equals("00")) {
			list.add(new HistoryData("message.outputLoadPercent", "{workInfo.getOutputLoadPercent}", true, true));
			list.add(new HistoryData("message.batteryVoltage", "{workInfo.getPBatteryVoltage}", true, true));
			list.add(new HistoryData("message.batteryCapacity", "{workInfo.getBatteryCapacity}", true, true));
			list.add(new HistoryData("message.chargeCurrent", "{workInfo.getChargingCurrent}", true, true));
			list.add(new HistoryData("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", false, true));
			list.add(new HistoryData("message.acOutputApperentPower", "{workInfo.getAcOutputApperentPowerR}", false, true));
		}
		
		list.add(new HistoryData("message.innerTemperature", "{workInfo.getInnerTemperature}", true, true));
		list.add(new HistoryData("message.temperature", "{workInfo.getMaxTemperature}", true, true));
		columns.setColumns(list);
		return columns;
	}
	
	/**
	 * Lists the chart series in the same order as getHistoryColumns, minus work mode and time. The
	 * numeric argument is fixed per quantity, and the same numbers (1000, 15000, 300, 70, 100,
	 * 500, 10000, 180) reappear in getHistoryMonitorColumns for the server views.
	 */
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		
		list.add(new HistoryChart("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", 1000, "V", true));
		list.add(new HistoryChart("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", 1000, "V", true));
		
		list.add(new HistoryChart("message.pvInputPower1", "{workInfo.getPvInputPower1}", 15000, "W", true));
		list.add(new HistoryChart("message.pvInputPower2", "{workInfo.getPvInputPower2}", 15000, "W", true));
		
		list.add(new HistoryChart("message.gridVoltageR", "{workInfo.getGridVoltageR}", 300, "V", true));
		list.add(new HistoryChart("message.gridFrequency", "{workInfo.getGridFrequency}", 70, "Hz", true));
		if (!modelType.equals("00")) {
			list.add(new HistoryChart("message.outputLoadPercent", "{workInfo.getOutputLoadPercent}", 100, "%", true));
			list.add(new HistoryChart("message.batteryVoltage", "{workInfo.getPBatteryVoltage}", 500, "V", true));
			list.add(new HistoryChart("message.batteryCapacity", "{workInfo.getBatteryCapacity}", 100, "%", true));
			list.add(new HistoryChart("message.chargeCurrent", "{workInfo.getChargingCurrent}", 100, "A", true));
			list.add(new HistoryChart("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", 10000, "W", true));
			list.add(new HistoryChart("message.acOutputApperentPower", "{workInfo.getAcOutputApperentPowerR}", 10000, "VA", true));
		}
		
		list.add(new HistoryChart("message.innerTemperature", "{workInfo.getInnerTemperature}", 180, "℃", true));
		list.add(new HistoryChart("message.temperature", "{workInfo.getMaxTemperature}", 180, "℃", true));
		columns.setColumns(list);
		return columns;
	}
	
	/**
	 * Fault record columns, always the same nine whatever the model type. The PV caption maps to
	 * the first PV input only, and the charge-current caption is bound to the fault record's
	 * battery current.
	 */
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.pvInputVoltage", "{faultData.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.gridVoltageR", "{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.chargeCurrent", "{faultData.getBatteryCurrent}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage", "{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.acOutputFrequency", "{faultData.getAcOutputFrequency}", true, true));
		
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Both version getters return the strings left by matchProtocol; before a serial match, or if
	 * VFWT never answered with a comma, they return an empty string.
	 */
	@Override
	public String getDSPVersion(){
		return dspversion;
	}
	@Override
	public String getMCUVersion(){
		return mcuversion;
	}
	/**
	 * Returns the value parsed from field 5 of the MD reply, and writes an info log line on every
	 * call.
	 */
	@Override
	public int getMachineTypeLV(){
		logger.info("P175k getMachineTypeLV!");
		return machineTypeLV;
	}
	

	// ---- Web server (Modbus/SNMP) members, joined from 006's copy of this class ----

	public boolean matchServerProtocol(Object handler) {

		if (handler instanceof SNMPHandler) {
			SNMPHandler snmp = (SNMPHandler) handler;
			return doSnmp(snmp);
		}
		if (handler instanceof ModbusHandlerInterface) {
			ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
			return doModbus(modbus);
		}
		return false;
	}

	/**
	 * Offers the same quantities as the history columns, but as field names for the server views.
	 * The branch tests _machineType, which doModbus or doSnmp sets, not the serial path's
	 * modelType. The last argument is false only for work mode and time.
	 */
	public List<PVComboBoxItem> getMyComboBox() {
		List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
		list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
		list.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));

		list.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
		list.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));

		list.add(new PVComboBoxItem("message.pvInputPower1", "pvInputPower1", true, "", true));
		list.add(new PVComboBoxItem("message.pvInputPower2", "pvInputPower2", true, "", true));

		list.add(new PVComboBoxItem("message.gridVoltageR", "gridVoltageR", true, "", true));
		list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));

		if (!_machineType.equals("00")) {
			list.add(new PVComboBoxItem("message.outputLoadPercent", "outputLoadPercentR", true, "", true));
			list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true, "", true));
			list.add(new PVComboBoxItem("message.batteryCapacity", "batteryCapacity", true, "", true));
			list.add(new PVComboBoxItem("message.chargeCurrent", "chargingCurrent", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputActivePower", "acOutputActivePowerR", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputApperentPower", "acOutputApparentPowerR", true, "", true));
		}
		list.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));
		list.add(new PVComboBoxItem("message.innerTemperature", "innerTemperature", true, "", true));
		return list;
	}

	/**
	 * Entries are appended straight to the list returned by columns.getColumns(), and no setter is
	 * called afterwards. Each entry takes a caption key, a field name, the per-quantity number
	 * shared with getHistoryChartColumns, a unit, an empty string, a second name and a second key;
	 * the battery and output entries need a _machineType other than "00".
	 */
	public HistoryMonitorColumns getHistoryMonitorColumns() {

		HistoryMonitorColumns columns = new HistoryMonitorColumns();
		List<HistoryMonitorItem> items = columns.getColumns();

		items.add(new HistoryMonitorItem("message.pvInputVoltage1", "pvInputVoltage1", 1000, "V", "", "pvInputVoltage1",
				"message.pvInputVoltage1"));
		items.add(new HistoryMonitorItem("message.pvInputVoltage2", "pvInputVoltage2", 1000, "V", "", "pvInputVoltage2",
				"message.pvInputVoltage2"));

		items.add(new HistoryMonitorItem("message.pvInputPower1", "pvInputPower1", 15000, "W", "", "pvInputPower1",
				"message.pvInputPower1"));
		items.add(new HistoryMonitorItem("message.pvInputPower2", "pvInputPower2", 15000, "W", "", "pvInputPower2",
				"message.pvInputPower2"));

		items.add(new HistoryMonitorItem("message.gridVoltageR", "gridVoltageR", 300, "V", "", "gridVoltageR",
				"message.gridVoltager"));
		items.add(new HistoryMonitorItem("message.gridFrequency", "gridFrequency", 70, "Hz", "", "gridFrequency",
				"message.gridFrequency"));

		if (!_machineType.equals("00")) {
			items.add(new HistoryMonitorItem("message.outputLoadPercent", "outputLoadPercentR", 100, "%", "",
					"outputLoadPercent", "message.outputLoadPercent"));
			items.add(new HistoryMonitorItem("message.batteryVoltage", "pBatteryVoltage", 500, "V", "",
					"pbatteryVoltage", "message.batteryVoltage"));
			items.add(new HistoryMonitorItem("message.batteryCapacity", "batteryCapacity", 100, "%", "",
					"batteryCapacity", "message.batteryCapacity"));
			items.add(new HistoryMonitorItem("message.chargeCurrent", "chargingCurrent", 100, "A", "", "chargingCurrent",
					"message.chargeCurrent"));
			items.add(new HistoryMonitorItem("message.acOutputActivePower", "acOutputActivePowerR", 10000, "W", "",
					"acOutputActivePowerR", "message.acOutputActivePowerR"));

			items.add(new HistoryMonitorItem("message.acOutputApperentPower", "acOutputApparentPowerR", 10000, "VA", "",
					"acOutputApperentPowerR", "message.acOutputApperentPowerR"));
		}
		// Both temperature entries use the unit text "Degree", while the serial-side lists use ℃.
		items.add(new HistoryMonitorItem("message.innerTemperature", "innerTemperature", 180, "Degree", "",
				"innerTemperature", "message.temperature"));

		items.add(new HistoryMonitorItem("message.temperature", "maxTemperature", 180, "Degree", "", "maxTemperature",
				"message.temperature"));
		return columns;
	}

	/**
	 * 根据 QPI、QMD、QID、MPPT 路数、机型码和型号代码判断机型
	 * 
	 * @param modbus
	 * @return 是否匹配本协议
	 */
	public boolean doModbus(ModbusHandlerInterface modbus) {
		try {
			Register[] qpi = modbus.readMultipleRegisters(0x03e0, 1); // QPI
			// When isNotEmpty does not accept the QPI reply, the ID check is skipped rather than
			// failing, and the later reads decide the match.
			if (isNotEmpty(qpi, 1)) {
				String pid = new String(qpi[0].toBytes());
				pid = "P" + pid;
				// The register bytes are read as text and prefixed with "P"; the result must equal
				// the parent's protocol ID, not "P175K".
				if (!pid.equals(super.getProtocolID()))
					return false;
			}

			// 读取输出功率
			Register[] qmd = modbus.readMultipleRegisters(0x03f2, 11); // QMD
			// The rated output spans two registers, indices 7 and 8 of the eleven read, combined
			// by convert2Regiters; anything but 5000 rejects the device. A reply shorter than nine
			// registers throws here and ends in the catch block, which returns false.
			int outputRateVA = (int) AbstractModbusProcessor.convert2Regiters(qmd[7], qmd[8]);
			if (outputRateVA != 5000)
				return false;

			Register[] qid = modbus.readMultipleRegisters(0x03eb, 7); // QID
			if (isNotEmpty(qid)) {
				String serialno = "";
				// Each of the seven registers is decoded as text and trimmed before joining, so
				// padding around each part is dropped; an all-blank result rejects the device.
				for (int item = 0x00; item < qid.length; item++) {
					serialno += new String(qid[item].toBytes()).trim();
				}
				if (serialno.equals(""))
					return false;
				serialNo = serialno;
			}
			Register[] mpptNum = modbus.readMultipleRegisters(0x0499, 1); // MPPT路数
			if (isNotEmpty(mpptNum, 1)) {
				// A count of zero or below rejects the device; a reply that isNotEmpty rejects
				// leaves mpptTrackNumber as it was.
				mpptTrackNumber = mpptNum[0].getValue();
				if (mpptTrackNumber <= 0)
					return false;
			}
			Register[] queryModeType = modbus.readMultipleRegisters(0x049A, 1); // 读机型码
			if (isNotEmpty(queryModeType, 1)) {
				// The register bytes are trimmed and must pass isMachineType; the accepted value
				// is the one the server-view builders test against "00".
				String machineType = new String(queryModeType[0].toBytes()).trim();
				if (null == machineType || !isMachineType(machineType))
					return false;
				_machineType = machineType;
			}

			Register[] qdm = modbus.readMultipleRegisters(0x05c3, 1); // 读型号代码
			if (isNotEmpty(qdm, 1)) {
				int deviceModel = qdm[0].getValue();
				// 0xFFFF rejects the device; otherwise only the remainder modulo 50 is kept, so
				// codes 58 and 108 both store 8, the same pairing seen in the 50-apart codes of
				// getRadioParameter.
				if (deviceModel == 0xFFFF)
					return false;
				_modelOfDevice = deviceModel % 50;
			}
			return true;

		} catch (Exception e) {
			// Any exception during the reads is printed, and the method falls through to return
			// false.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 通过snmp底层请求向量来判断是否本协议机型
	 * 
	 * @param snmp
	 * @return 是否匹配本协议
	 */
	public boolean doSnmp(SNMPHandler snmp) {

		try {
			// initOidType runs before any get, on every match attempt.
			snmp.initOidType();
			String qpi = snmp.get(".1.2.1.2").toString();
			if (null == qpi)
				return false;
			String pid = new String(qpi);
			pid = "P" + pid;
			// Same rule as the Modbus path: "P" plus the reported ID must equal the parent's
			// protocol ID.
			if (!pid.equals(super.getProtocolID()))
				return false;

			// 读取输出功率
			int outputRateVA = StrConvert.toInteger(snmp.get(".1.2.2.2").toString());
			// The value is fetched as an object, turned into text and parsed with
			// StrConvert.toInteger; only 5000 passes.
			if (outputRateVA != 5000)
				return false;
			String serialno = snmp.get(".1.2.1.4").toString();
			if (null == serialno || "".equals(serialno))
				return false;
			serialNo = serialno;
			mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString()); // MPPT路数
			if (mpptTrackNumber <= 0)
				return false;

			String machineType = snmp.get(".1.2.1.7").toString();
			// A one-character machine type gets a single leading zero, so "1" becomes "01"; longer
			// values are kept as they are.
			if (machineType.length() < 2) // 机型
				machineType = "0" + machineType;

			if (null == machineType || !isMachineType(machineType))
				return false;
			_machineType = machineType;

			int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString()); // 型号代码
			// A model code of -1 rejects the device; otherwise it is reduced modulo 50 as in
			// doModbus, so 116 becomes 16.
			if (modelOfDevice == -1)
				return false;
			_modelOfDevice = modelOfDevice % 50;
		} catch (Exception e) {
			// Unlike doModbus, an exception here returns false without printing anything, and true
			// is returned only after every check has passed.
			return false;
		}
		return true;
	}

	/**
	 * Server-view fault columns built on the view-package types, added straight into the list from
	 * getColumns. Only the date column passes a fourth argument, "displayDate", and the list does
	 * not depend on _machineType.
	 */
	public cn.com.selberel.solar.data.bean.view.HistoryDataColumns getServerHistoryFaultColumns() {
		cn.com.selberel.solar.data.bean.view.HistoryDataColumns columns = new cn.com.selberel.solar.data.bean.view.HistoryDataColumns();
		List<cn.com.selberel.solar.data.bean.view.HistoryDataItem> item = columns.getColumns();
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.faultString", "faultString", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));

		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltageR", "gridVoltageR", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.batteryVoltage", "batteryVoltage", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridOutputVoltage", "acOutputVoltageR", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.temperature", "maxTemperature", "", ""));
		return columns;
	}

	/**
	 * Chooses the status fields by _machineType: "00" gets four items (both PV voltages, grid
	 * voltage and frequency), and any other value gets thirteen, added in an interleaved order in
	 * which PV and battery values alternate.
	 */
	public cn.com.selberel.solar.data.bean.view.BaseInfo getServerBaseInfo() {
		cn.com.selberel.solar.data.bean.view.BaseInfo baseInfo = new cn.com.selberel.solar.data.bean.view.BaseInfo();

		List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
		// This branch adds external battery temperature unconditionally, unlike getBaseInfo, which
		// shows it only when the compensation setting is above zero.
		if (!_machineType.equals("00")) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryVoltage", "{workInfo.getpBatteryVoltage}", "V", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryCapacity", "{workInfo.getBatteryCapacity}", "%", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.chargeCurrent", "{workInfo.getChargingCurrent}", "A", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputLoadPercent", "{workInfo.getOutputLoadPercentR}", "%", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", "W", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputApperentPower", "{workInfo.getAcOutputApparentPowerR}", "VA", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.innerTemperature", "{workInfo.getInnerTemperature}", "℃", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.maxComponentTemperature", "{workInfo.getMaxTemperature}", "℃", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.externalBatteryTemperature", "{workInfo.getExternalBatteryTemperature}", "℃", false));
		} else {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
		}

		baseInfo.setInfos(infos);
		return baseInfo;
	}
}
