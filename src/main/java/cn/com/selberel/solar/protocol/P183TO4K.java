/*
 * Recognises an inverter on a COM/USB link whose PI reply starts with "18" and whose rated
 * apparent power is from 3000 up to 4999, then describes the settings, status, history and fault
 * screens for it. matchProtocol runs the handshake and fills the inherited serialNo, modelNum and
 * outputMode fields. The builder methods read those fields later, so what they return depends on
 * the last device probed. The combo-box builder also reads the current processor's "configdata"
 * bean to choose its voltage, current and battery options. Each builder returns a fresh list of
 * items whose values are given as "{bean.getter}" expressions rather than being read here.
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
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class P183TO4K extends P18 implements IProtocol {

	private Logger logger=Logger.getLogger(P183TO4K.class);
	
	@Override
	public String getProtocolID() {
		return "P1834K";
	}

	@Override
	public boolean matchProtocol(Object handler) {
		// Only an IComUSBHandler is probed; any other handler type, and null, fails instanceof and
		// returns false without sending anything.
		if(handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;
			return this.doComUSB(_handler);
		}
		return false;
	}

	private boolean doComUSB(IComUSBHandler handler) {
		// CRC use is switched on before the first command is sent, so the whole handshake below
		// runs with it enabled.
		handler.setUseCRC(true);
		String qPI = handler.excuteSimpleCommand("PI");
		// StringUtils.isEmpty treats both null and "" as empty, so a missing reply, or one not
		// starting with "18", falls through to false.
		if(!StringUtils.isEmpty(qPI) && qPI.startsWith("18")) {
			// modelNum is assigned here, before the serial and PIRI checks, so a probe that later
			// fails can still leave this field changed on the instance.
			String qgmn=handler.excuteSimpleCommand("GMN");
			modelNum=VolUtil.parseInt(qgmn);
			String qID = handler.getSerialNo();
			if(StringUtils.isEmpty(qID)) {
				return false;
			}
			// serialNo is likewise stored before the PIRI reply is checked, so it survives a later
			// false return.
			serialNo = qID;
			String pPIRI = handler.excuteCommand("PIRI", true);
			if(StringUtils.isEmpty(pPIRI)){
				return false;
			}
			// Fields 5 and 22 are read by position; a reply of fewer than 23 comma-separated
			// fields returns false.
			String[] piri=pPIRI.split(",");
			if(piri.length<23){
				return false;
			}
			// outputMode stays on the instance; getHistoryColumns and getHistoryChartColumns add
			// their four total columns only when it is 1.
			outputMode=VolUtil.parseInt(piri[22]);
			int acOutputRatingApparentPower=VolUtil.parseInt(piri[5]);
			// The lower bound is inclusive and the upper bound exclusive: a field-5 value of 3000
			// or 4000 matches, while 2999 and 5000 return false. P18VII6k rejects every value of
			// 3000 or more, so no power value is accepted by both classes.
			if(acOutputRatingApparentPower>=3000&&acOutputRatingApparentPower<5000){
				System.out.println("18 3-4k...");
				this.logger.info("P18 3-4K通讯成功");
				return true;
			}
		}
		return false;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {

		// With no current processor, a new ConfigData is used instead, so the options below then
		// come from whatever that object holds by default.
		AbstractProcessor processor= GlobalProcessors.getCurrentProcessor();
		ConfigData config=null;
		if(processor!=null){
			config=(ConfigData) processor.getBeanBag().getBean("configdata");
		}else{
			config=new ConfigData();
		}
		ComboBoxParameter comboBoxParameter =new ComboBoxParameter();
		List<AutoComboBoxItem> list=new ArrayList<AutoComboBoxItem>();
		// Each item carries a message key, its option list, a getter expression for the current
		// value, a unit, a set command and an int followed by false; every item except the two
		// battery-voltage ones passes 0 as that int.
		list.add(new AutoComboBoxItem("message.standard[:]", new String[]{"India","Germany","South America"}, "{configData.getRegulationsState}", "", "setRS",0,false));
		list.add(new AutoComboBoxItem("message.chargerSourcePriority[:]", new String[]{"Solar first","Solar and Utility","Solar only"}, "{configData.getChargerSourcePriority}", "", "setPCP",0,false));
		list.add(new AutoComboBoxItem("message.outputSourcePriority[:]", new String[]{"Solar-Utility-Battery","Solar-Battery-Utility"}, "{configData.getOutputSourcePriority}", "", "setPOP",0,false));
		list.add(new AutoComboBoxItem("message.SolarPowerPriority[:]", new String[]{"Battery-Load-Utility","Load-Battery-Utility"}, "{configData.getSolarPowerPriority}", "", "setPSP",0,false));
		// The two charging-current option lists come from the config object rather than from fixed
		// arrays, so they follow the connected device's data.
		list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]", config.getMaxChargingCurrentComBox(), "{configData.getMaxChargingCurrent}", "A", "setMCHGC",0,false));
		list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]", config.getMaxAcChargingCurrentCombox(), "{configData.getMaxAcChargingCurrent}", "A", "setMUCHGC",0,false));
		// A rated output voltage of 101, 110 or 120 adds the two 2-phase entries, giving seven
		// output modes instead of five. The same test at the output-voltage item picks 101/110/120
		// over 220/230/240. For example, 230 gives five modes and the 220/230/240 list.
		if(config.getAcOutputRatingVoltage()==101||config.getAcOutputRatingVoltage()==110||config.getAcOutputRatingVoltage()==120){
			list.add(new AutoComboBoxItem("message.outputMode[:]", new String[]{"Single","Parallel output","Phase R of 3 phase output","Phase S of 3 phase output","Phase T of 3 phase output","Phase 1 of 2 phase output","Phase 2 of 2 phase output"}, "{configData.getOutputModel}", "", "setPOPM",0,false));

		}else{
			list.add(new AutoComboBoxItem("message.outputMode[:]", new String[]{"Single","Parallel output","Phase R of 3 phase output","Phase S of 3 phase output","Phase T of 3 phase output"}, "{configData.getOutputModel}", "", "setPOPM",0,false));
		}
		list.add(new AutoComboBoxItem("message.acInputRange[:]", new String[]{"Appliance","UPS"}, "{configData.getInputVoltageRange}", "", "setPGR",0,false));
		// The battery-type list depends on the modelNum read from the GMN reply during matching.
		// isVIII is tested first, so it wins if both tests hold; when neither holds, only the
		// three base types are offered.
		if(JudgeUtil.isVIII(modelNum)){
			list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM","Flooded","User","PYLON","Lib","Lic"}, "{configData.getBatteryType}", "", "setPBT",0,false));
		}else if(JudgeUtil.isVIV(modelNum)){
			list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM","Flooded","User","PYLON","WECO","Soltaro"}, "{configData.getBatteryType}", "", "setPBT",0,false));
		}else {
			list.add(new AutoComboBoxItem("message.batteryType[:]", new String[]{"AGM","Flooded","User"}, "{configData.getBatteryType}", "", "setPBT",0,false));
		}
		list.add(new AutoComboBoxItem("message.outputFrequency[:]", new String[]{"50.0","60.0"}, "{configData.getAcOutputRatingFrequency}", "Hz", "setF",0,false));
		if(config.getAcOutputRatingVoltage()==101||config.getAcOutputRatingVoltage()==110||config.getAcOutputRatingVoltage()==120){
			list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[]{"101","110","120"}, "{configData.getAcOutputRatingVoltage}", "V", "setV",0,false));
		}else{
			list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[]{"220","230","240"}, "{configData.getAcOutputRatingVoltage}", "V", "setV",0,false));
		}
		// The battery rating selects one of three voltage-list pairs: above 40 takes the first
		// pair, above 20 the second, and anything else the third. For example, 48 takes the first,
		// 24 the second and 12 the third. A rating of exactly 40 falls into the second branch.
		if(config.getBatteryRatingVoltage()>40){
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]", new String[]{"44.0","45.0","46.0","47.0","48.0","49.0","50.0","51.0"}, "{configData.getBatteryRechargeVoltage}", "V", "setBUCD",0,false));
			// Both battery-voltage items send the same setBUCD command and differ only in the int
			// argument, 0 for recharge and 1 for redischarge. The redischarge list starts with
			// "FULL" before its numeric values.
			list.add(new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]", new String[]{"FULL","48.0","49.0","50.0","51.0","52.0","53.0","54.0","55.0","56.0","57.0","58.0"}, "{configData.getBatteryRedischargeVoltage}", "V", "setBUCD",1,false));
		}else if(config.getBatteryRatingVoltage()>20){
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]", new String[]{"22.0","22.5","23.0","23.5","24.0","24.5","25.0","25.5"}, "{configData.getBatteryRechargeVoltage}", "V", "setBUCD",0,false));
			list.add(new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]", new String[]{"FULL","24.0","24.5","25.0","25.5","26.0","26.5","27.0","27.5","28.0","28.5","29.0"}, "{configData.getBatteryRedischargeVoltage}", "V", "setBUCD",1,false));
		}else{
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]", new String[]{"11.0","11.3","11.5","11.8","12.0","12.3","12.5","12.8"}, "{configData.getBatteryRechargeVoltage}", "V", "setBUCD",0,false));
			list.add(new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]", new String[]{"FULL","12.0","12.3","12.5","12.8","13.0","13.3","13.5","13.8","14.0","14.3","14.5"}, "{configData.getBatteryRedischargeVoltage}", "V", "setBUCD",1,false));
		}
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	@Override
	public BaseInfo getBaseInfo() {
		// Unlike the history builders, this list always includes the four total values, whatever
		// outputMode holds.
		BaseInfo baseInfo=new BaseInfo();
		List<AutoLabelItem> item =new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage[:]", "{workInfo.getPvInputVoltage1}","V"));
		item.add(new AutoLabelItem("message.pvInputPower[:]", "{workInfo.getPvInputPower1}","W"));
		item.add(new AutoLabelItem("message.gridVoltageR[:]", "{workInfo.getGridVoltageR}","V"));
		item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getBatteryVoltage}","V"));
		item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}","%"));
		item.add(new AutoLabelItem("message.BatteryChargingCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.BatteryDischargeCurrent[:]", "{workInfo.getDisChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.gridOutputVoltage[:]", "{workInfo.getAcOutputVoltageR}","V"));
		item.add(new AutoLabelItem("message.acOutputFreq[:]", "{workInfo.getAcOutputFrequency}","Hz"));
		item.add(new AutoLabelItem("message.acOutputApperentPower[:]", "{workInfo.getAcOutputApperentPowerR}","VA"));
		item.add(new AutoLabelItem("message.acOutputActivePower[:]", "{workInfo.getAcOutputActivePowerR}","W"));
		item.add(new AutoLabelItem("message.loadpercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
		item.add(new AutoLabelItem("message.totalchargingcurrent[:]", "{workInfo.getTotalBatteryChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.totaloutputapparentpower[:]", "{workInfo.getTotalAcOutputApparentPower}", "VA"));
		item.add(new AutoLabelItem("message.totaloutputactivepower[:]", "{workInfo.getTotalAcOutputActivePower}", "W"));
		item.add(new AutoLabelItem("message.totaloutputpercent[:]", "{workInfo.getTotalOutputLoadPercent}", "%"));
		
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public HistoryDataColumns getHistoryColumns() {
		// The first two columns, work mode and time, pass false as the last flag, while every
		// measurement column passes true.
		HistoryDataColumns columns=new HistoryDataColumns();
		List<HistoryData> list=new ArrayList<HistoryData>();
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
		list.add(new HistoryData("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower", "{workInfo.getAcOutputApperentPowerR}", true, true));
		list.add(new HistoryData("message.loadpercent", "{workInfo.getOutputLoadPercent}", true, true));
		// The four total columns are added only for outputMode 1. For any other value the table
		// has only the single-unit columns.
		if(outputMode==1){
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
		HistoryDataChartColumns columns =new HistoryDataChartColumns();
		List<HistoryChart> list=new ArrayList<HistoryChart>();
		// The numeric argument is set per series; single-unit power series use 3000, while the
		// summed total-power series below use 20000.
		list.add(new HistoryChart("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", 200d, "V", true));
		list.add(new HistoryChart("message.pvInputPower", "{workInfo.getPvInputPower1}", 3000d, "W", true));
		list.add(new HistoryChart("message.gridVoltageR", "{workInfo.getGridVoltageR}", 300d, "V", true));
		list.add(new HistoryChart("message.gridFrequency", "{workInfo.getGridFrequency}", 70d, "Hz", true));
		list.add(new HistoryChart("message.batteryVoltage", "{workInfo.getBatteryVoltage}", 100d, "V", true));
		list.add(new HistoryChart("message.batteryCapacity", "{workInfo.getBatteryCapacity}", 100d, "%", true));
		list.add(new HistoryChart("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", 250d, "A", true));
		list.add(new HistoryChart("message.BatteryDischargeCurrent", "{workInfo.getDisChargingCurrent}", 150d, "A", true));
		list.add(new HistoryChart("message.gridOutputVoltage", "{workInfo.getAcOutputVoltageR}", 300d, "V", true));
		list.add(new HistoryChart("message.acOutputFreq", "{workInfo.getAcOutputFrequency}", 70d, "Hz", true));
		list.add(new HistoryChart("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", 3000d, "W", true));
		list.add(new HistoryChart("message.acOutputApperentPower", "{workInfo.getAcOutputApperentPowerR}", 3000d, "VA", true));
		list.add(new HistoryChart("message.loadpercent", "{workInfo.getOutputLoadPercent}", 100d, "%", true));
		if(outputMode==1){
			list.add(new HistoryChart("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}", 100d, "A", true));
			list.add(new HistoryChart("message.totaloutputapparentpower", "{workInfo.getTotalAcOutputApparentPower}", 20000d, "VA", true));
			list.add(new HistoryChart("message.totaloutputactivepower", "{workInfo.getTotalAcOutputActivePower}", 20000d, "W", true));
			list.add(new HistoryChart("message.totaloutputpercent", "{workInfo.getTotalOutputLoadPercent}", 100d, "%", true));
		}
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		// Fault columns read from the faultData bean rather than workInfo, use different getter
		// names for the battery currents and never include totals, whatever outputMode holds.
		HistoryFaultDataColumns columns =new HistoryFaultDataColumns();
		List<HistoryData> list=new ArrayList<HistoryData>();
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.pvInputVoltage", "{faultData.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputPower", "{faultData.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.gridVoltageR", "{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.BatteryChargingCurrent", "{faultData.getBatteryChargingCurrent}", true, true));
		list.add(new HistoryData("message.BatteryDischargeCurrent", "{faultData.getBatteryDischargeCurrent}", true, true));
		list.add(new HistoryData("message.batteryCapacity", "{faultData.getBatteryCapacity}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage", "{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.acOutputFreq", "{faultData.getAcOutputFrequency}", true, true));
		list.add(new HistoryData("message.acOutputActivePower", "{faultData.getAcOutputActivePowerR}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower", "{faultData.getAcOutputApperentPowerR}", true, true));
		columns.setColumns(list);
		return columns;
	}

	

}
