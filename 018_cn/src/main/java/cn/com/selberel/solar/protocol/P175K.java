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

/**
 * Protocol for devices whose PI reply starts with "17" and whose MD reply rates the output at 5000
 * VA. The parameter and column lists below depend on modelType, deviceModel and the MCU version
 * captured by matchProtocol.
 */
public class P175K extends P17 {
	protected String dspversion = "";
	protected String mcuversion = "";

	private Logger logger = Logger.getLogger(P175K.class);

	@Override
	public String getProtocolID() {
		return "P175K";
	}

	/**
	 * Claims the device only when every probe passes: a USB handler, a PI reply starting with
	 * "17", an MD reply with at least six comma-separated fields, an output rating of 5000, and a
	 * non-empty serial number. Any failed probe returns false.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		if (!(handler instanceof IComUSBHandler)) {
			return false;
		}
		IComUSBHandler _handler = (IComUSBHandler) handler;
		String dataStr = _handler.excuteSimpleCommand("PI");
		if (StringUtils.isEmpty(dataStr) || !dataStr.startsWith("17")) {
			return false;
		}
		
		String qmdStr = _handler.excuteCommand("MD", true);
		if (StringUtils.isEmpty(qmdStr)) {
			return false;
		}
		
		String[] qmds = qmdStr.split(",");
		if(qmds.length < 6) {
			return false;
		}

		// MD field 1 is the output rating in VA and field 5 is machineTypeLV. Fields 2 to 4 are
		// not read here.
		int outputRateVA = VolUtil.parseInt(qmds[1]);
		// This is assigned before the rating check, so machineTypeLV keeps this value even when
		// the match then fails.
		machineTypeLV = VolUtil.parseInt(qmds[5]);
		if (outputRateVA != 5000) {
			return false;
		}

		// Read the DSP and MCU firmware versions, retrying up to 5 times until a valid reply arrives
		dataStr = "";
		// A pass asks again while the last reply is empty, starts with "(NAK", or lacks "MCU:" or
		// "DSP:". Versions are taken from any reply with at least two comma-separated fields. A
		// reply without a comma is cleared so the next pass retries. Getting no versions does not
		// fail the match.
		for (int i = 0; i < 5; i++) {
			if (StringUtils.isEmpty(dataStr) || (dataStr.startsWith("(NAK") || !(dataStr.indexOf("MCU:") >= 0)
					|| !(dataStr.indexOf("DSP:") >= 0))) {
				dataStr = _handler.excuteSimpleCommand("VFWT");
				String[] versions = dataStr.split(",");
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

		// Only an empty serial number rejects the device at this stage. The fields below are
		// filled only once every earlier probe has passed.
		String serialNoStr = _handler.getSerialNo();
		if (StringUtils.isEmpty(serialNoStr)) {
			return false;
		}
		serialNo = serialNoStr;
		mpptTrackNumber = _handler.getMpptTrackNumber();
		modelType = _handler.getModeType();
		deviceModel = _handler.getDeviceModel();
		logger.info("P175K 通讯成功");
		return true;
	}
	
	/**
	 * Builds the radio settings. Model type "00" drops the battery and parallel items. Model type
	 * "01" and older MCU firmware drop the derating and reactive-power items.
	 */
	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable", "{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.pepdP[:]", "message.enable", "message.disable", "{cappbility.isCapableB}", "CapableB", false));
		// This is a plain string comparison, so it orders versions correctly only when both are
		// digit strings of equal length. An empty MCU version sorts below the threshold and hides
		// these three items.
		if (!modelType.equals("01") && getMCUVersion().compareTo("170711123000") >= 0
				&& (deviceModel.equals("064") || deviceModel.equals("114") || deviceModel.equals("065") || deviceModel.equals("115")
						|| deviceModel.equals("066") || deviceModel.equals("116") || deviceModel.equals("067") || deviceModel.equals("117")
						|| deviceModel.equals("068") || deviceModel.equals("118") || deviceModel.equals("069") || deviceModel.equals("119")
						|| deviceModel.equals("074") || deviceModel.equals("124"))) {
			list.add(new AutoRadioItem("message.OverVoltageDerating[:]",  "message.enable", "message.disable", "{cappbility.isCapableG}", "CapableG", false));
			list.add(new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable", "message.disable", "{cappbility.isCapableH}", "CapableH", false));
			list.add(new AutoRadioItem("message.rPControl[:]", "message.enable", "message.disable", "{cappbility.getCheck_reactivePowerAutoControl}", "ENFH", false));
		}
		// Every item in this block binds to a battery, grid or output setting. Model type "00"
		// shows none of them. The spinner, label and history lists use the same gate.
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
	 * Builds the numeric settings. The four PV and MPPT voltage ranges are always shown; the
	 * charging and discharge settings need a model type other than "00".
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
			list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]", "{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxChargingCurrent}", "A", "setMaxChargingCurrent", 0, false));
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]", "{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxAcChargingCurrent}", "A", "setMaxAcChargingCurrent", 0, false));
			list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]", "{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V", "setMCHGV", 0, false));
			// setMCHGV and setBatDischargeVol are each shared by several items, and the trailing
			// number tells them apart. The grid-on pair uses 2 and 3 and the grid-loss pair uses 0
			// and 1, so list order does not follow these numbers. Keep each number unique within
			// its command.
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
	 * Every device gets the emergency power supply item. Only the four listed device models also
	 * get the item that adjusts PF with power.
	 */
	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		EnableSpinnerParameter params = new EnableSpinnerParameter();
		List<EnableSpinnerItem> list = new ArrayList<EnableSpinnerItem>();
		// The PF spinner steps by 0.01, while the start-power percentage steps by 1.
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
	
	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));
		item.add(new AutoLabelItem("message.gridVoltageR[:]", "{workInfo.getGridVoltageR}", "V"));
		item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
		// modelType is re-read from the live handler so this list follows the connected device.
		// Without a current processor, the value from matchProtocol stays in use.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if(processor != null) {
			// The cast expects the current handler to be an IComUSBHandler, the only kind
			// matchProtocol accepts.
			IComUSBHandler _handler = (IComUSBHandler) processor.getHandler();
			modelType = _handler.getModeType();
		}
		if (!modelType.equals("00")) {
			item.add(new AutoLabelItem("message.outputLoadPercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
			item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
			item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
			item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
			if(processor != null) {
				ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				// The external battery temperature row appears only when temperature compensation
				// is above zero. Without a current processor the row is left out.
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
		// This uses the same model gate as getBaseInfo and getHistoryChartColumns. Keep the three
		// lists in step when adding fields.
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
		// This must use the same gate as getHistoryColumns so every charted field also has a
		// history column.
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
	
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.pvInputVoltage", "{faultData.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.gridVoltageR", "{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.chargeCurrent", "{faultData.getBatteryCurrent}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage", "{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.acOutputFrequency", "{faultData.getAcOutputFrequency}", true, true));
		
		columns.setColumns(list);
		return columns;
	}

	@Override
	public String getDSPVersion(){
		return dspversion;
	}
	@Override
	public String getMCUVersion(){
		return mcuversion;
	}
	/**
	 * Returns MD field 5 as read by the last matchProtocol call.
	 */
	@Override
	public int getMachineTypeLV(){
		logger.info("P175k getMachineTypeLV!");
		return machineTypeLV;
	}
	
}
