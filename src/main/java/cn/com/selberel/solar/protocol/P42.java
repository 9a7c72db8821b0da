/*
 * Implements one device protocol over Modbus: it identifies a device by reading a single
 * product-id register and, on a match, records the device's serial number. The other methods
 * return fixed UI descriptions (info labels, radio, spinner and combo-box settings, history
 * columns and charts, and a menu tree). These refer to data through brace-wrapped getter strings
 * and to writes through setter-name strings, and nothing in this class resolves either kind of
 * string. Shared state is the serial number written during matching and a relation list that
 * setRelationList fills and getRelationList hands out. isDisable reads the work mode of the
 * current global processor, so some settings are built with a disable flag tied to that mode.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.ModbusHandler;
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
import cn.com.selberel.solar.data.bean.ControlRelation;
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
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.modbusprocessor.ModbusAddress;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

public class P42 implements IProtocol {
	
	/**
	 * Stays empty until matchModbus reads a matching id. It is written only on a match, so a later
	 * read that returns another id leaves the earlier serial number in place.
	 */
	public String serialNo = "";
	
	/**
	 * Holds the paired limits between spinner setters. It is empty until setRelationList runs, so
	 * getRelationList returns an empty list if it is called first.
	 */
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();
	
	@Override
	public boolean matchProtocol(Object handler) {
		// Any handler that is not a ModbusHandler, null included, gives false without touching the
		// device.
		if(handler instanceof ModbusHandler){
			return matchModbus((ModbusHandler) handler);
		}
		return false;
	}

	public boolean matchModbus(ModbusHandler modbus){
		boolean result = false;
		
		try {
			String pid = "";
			// Reads exactly one register at the product-id address. A failed read throws and is
			// turned into false by the catch below.
			Register[] regs = modbus.readMultipleRegisters(ModbusAddress.prod_id, 1);
			// If the read returns null or a register count other than one, pid stays empty and the
			// match fails.
			if(regs != null && regs.length == 1)
			{
				// The register's raw bytes are turned into text with the platform default charset,
				// and the prefix is added to that text. For example, register bytes for the
				// characters '4' and '2' give "42", which becomes "P42" and matches.
				pid = new String(regs[0].toBytes());
				pid = "P" + pid;
			}
			if(pid.equals("P42")){
				// The serial number is fetched only after the id check passes, so a non-matching
				// device costs no second read.
				serialNo = modbus.getSerialNo();
			}
			// The result needs pid to be "P42" and serialNo to be non-empty after this step. A
			// null from getSerialNo throws here and ends in the catch as false.
			if(pid.equals("P42") && !serialNo.isEmpty()){
				result = true;
			}
		} catch (Exception e) {
			// Any exception from either read, or from the check below, ends as a non-match; the
			// stack trace is printed and nothing is rethrown.
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	public String getProtocolID() {
		return "P42";
	}
	
	@Override
	public String getSerialNo() {
		return serialNo;
	}

	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
        
        // Each item is built from a label (a message key or literal text), a brace-wrapped getter
        // string and a unit. The getter string is passed along as text and is not evaluated here.
        infos.add(new AutoLabelItem("SN:", "{machineInfo.getSerialNo}", ""));
        infos.add(new AutoLabelItem("message.deviceid[:]", "{machineInfo.getMachineID}", ""));
        infos.add(new AutoLabelItem("message.maincpuversion[:]", "{machineInfo.getFirmwareVersion}", ""));
        
        productInfo.setInfos(infos);
                  
		return productInfo;
	}
	
	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		
        List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
        
        // The unit strings are the third argument. The current value is reached only through the
        // getter string.
        infos.add(new AutoLabelItem("message.outputRateVA[:]", "{machineInfo.getRatedOutputPower}", "W"));
        infos.add(new AutoLabelItem("message.nominaloutputvol[:]", "{machineInfo.getRatedOutputVoltage}", "V"));
        infos.add(new AutoLabelItem("message.nominaloutputfre[:]", "{machineInfo.getRatedOutputFrequency}", "Hz"));
        infos.add(new AutoLabelItem("message.nominaloutputcur[:]", "{machineInfo.getRatedOutputCurrent}", "A"));
        
        ratingInfo.setInfos(infos);
                  
		return ratingInfo;
	}
	
	@Override
	public PurchaseInfo getPurchaseInfo() {
		// Returns null rather than an empty object, so a caller has to handle an absent purchase
		// section.
		return null;
	}

	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();

		// Uses literal English labels instead of message keys. All the bindings point at workInfo
		// getters, and the same getters are used again for the history columns and charts.
		item.add(new AutoLabelItem("PV voltage:", "{workInfo.getInputVoltagePV}", "V"));
		item.add(new AutoLabelItem("BUS voltage:", "{workInfo.getInputVoltageBUS}", "V"));
		item.add(new AutoLabelItem("UV output voltage:", "{workInfo.getOutputVoltageUV}", "V"));
		item.add(new AutoLabelItem("VW output voltage:", "{workInfo.getOutputVoltageVW}", "V"));
		item.add(new AutoLabelItem("Output frequency:", "{workInfo.getOutputFrequency}", "Hz"));
		
		item.add(new AutoLabelItem("Total output power:", "{workInfo.getOutputPowerTotal}", "W"));
		item.add(new AutoLabelItem("Output current U:", "{workInfo.getOutputCurrentU}", "A"));
		item.add(new AutoLabelItem("Output current V:", "{workInfo.getOutputCurrentV}", "A"));
		item.add(new AutoLabelItem("Output current W:", "{workInfo.getOutputCurrentW}", "A"));
		item.add(new AutoLabelItem("Output power U:", "{workInfo.getOutputPowerU}", "W"));
		item.add(new AutoLabelItem("Output power V:", "{workInfo.getOutputPowerV}", "W"));
		item.add(new AutoLabelItem("Output power W:", "{workInfo.getOutputPowerW}", "W"));
		
		baseInfo.setBaseInfoList(item);
		
		return baseInfo;
	}

	@Override
	public MoreInfo getMoreInfo() {
		// Null, so no extra-info section is described for this protocol.
		return null;
	}

	@Override
	public RestoreInfo getResotreInfo(){
		
		// Null, so no restore description is supplied.
		return null;
	}
	
	@Override
	public RadioParameter getRadioParameter() {
		// Computed once and shared by the two radio items that take a disable flag.
		boolean isDisable = isDisable();
		
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

		list.add(new AutoRadioItem("MPPT function:", "message.enable", "message.disable", "{cappbility.isMpptFunc}", "MpptFunc",false, isDisable));
		list.add(new AutoRadioItem("Auto turn-on:", "message.enable", "message.disable", "{cappbility.isAutoTurnOn}", "AutoTurnOn",false, isDisable));
		// Built with the constructor that has no disable flag, so this item does not depend on the
		// work-mode check.
		list.add(new AutoRadioItem("Dry running protection:", "open", "close", "{cappbility.isDryRunningProtect}", "DryRunningProtect",false));
		
		radioParameter.setRadioParameterList(list);

		return radioParameter;
	}

	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
    	// One work-mode check serves every spinner below that is passed the flag.
    	boolean isDisable = isDisable();
   
    	// Arguments in order: label, min getter, max getter, step, current-value getter, unit,
    	// setter name, a false flag, and an optional disable flag. The setter names here are the
    	// keys that setRelationList pairs up.
    	list.add(new AutoSpinnerItem("Upper limit for frequency:", "{configData.getMaxFrequencyLimitMin}", "{configData.getMaxFrequencyLimitMax}", "1", "{configData.getMaxFrequencyLimit}", "Hz", "setMaxFrequencyLimit",false, isDisable));
		list.add(new AutoSpinnerItem("Low limit for frequency:", "{configData.getMinFrequencyLimitMin}", "{configData.getMinFrequencyLimitMax}", "1", "{configData.getMinFrequencyLimit}", "Hz", "setMinFrequencyLimit",false, isDisable));
		list.add(new AutoSpinnerItem("Motor rated power:", "{configData.getMotorRatedPowerMin}", "{configData.getMotorRatedPowerMax}", "10", "{configData.getMotorRatedPower}", "W", "setMotorRatedPower",false, isDisable));
		list.add(new AutoSpinnerItem("Motor rated voltage:", "{configData.getMotorRatedVoltageMin}", "{configData.getMotorRatedVoltageMax}", "1", "{configData.getMotorRatedVoltage}", "V", "setMotorRatedVoltage",false, isDisable));
		// The step is a string, so fractional steps such as "0.1" are given as text.
		list.add(new AutoSpinnerItem("Motor rated current:", "{configData.getMotorRatedCurrentMin}", "{configData.getMotorRatedCurrentMax}", "0.1", "{configData.getMotorRatedCurrent}", "A", "setMotorRatedCurrent",false, isDisable));
		// This item and the others built without isDisable use the shorter constructor and do not
		// depend on the work mode.
		list.add(new AutoSpinnerItem("Maximum current limit:", "{configData.getMaxCurrentLimitMin}", "{configData.getMaxCurrentLimitMax}", "1", "{configData.getMaxCurrentLimit}", "%", "setMaxCurrentLimit",false));
		// Kp and Ki use a step of "5" and an empty unit string.
		list.add(new AutoSpinnerItem("Kp for max. current control:", "{configData.getMaxCurrentControlKpMin}", "{configData.getMaxCurrentControlKpMax}", "5", "{configData.getMaxCurrentControlKp}", "", "setMaxCurrentControlKp",false));
		list.add(new AutoSpinnerItem("Ki for max. current control:", "{configData.getMaxCurrentControlKiMin}", "{configData.getMaxCurrentControlKiMax}", "5", "{configData.getMaxCurrentControlKi}", "", "setMaxCurrentControlKi",false));
		list.add(new AutoSpinnerItem("60S overload protection:", "{configData.getOverLoadProtectionSixtySecMin}", "{configData.getOverLoadProtectionSixtySecMax}", "1", "{configData.getOverLoadProtectionSixtySec}", "%", "setOverLoadProtectionSixtySec",false, isDisable));
		list.add(new AutoSpinnerItem("Output over current protection on motor:", "{configData.getOverLoadProtectionOnMotorMin}", "{configData.getOverLoadProtectionOnMotorMax}", "1", "{configData.getOverLoadProtectionOnMotor}", "%", "setOverLoadProtectionOnMotor",false, isDisable));
		list.add(new AutoSpinnerItem("Voltage for torque increasing:", "{configData.getVoltageForTorqueIncreasingMin}", "{configData.getVoltageForTorqueIncreasingMax}", "1", "{configData.getVoltageForTorqueIncreasing}", "%", "setVoltageForTorqueIncreasing",false));
		list.add(new AutoSpinnerItem("Over DC voltage protection:", "{configData.getOverDcVoltageProtectionMin}", "{configData.getOverDcVoltageProtectionMax}", "1", "{configData.getOverDcVoltageProtection}", "V", "setOverDcVoltageProtection",false, isDisable));
		list.add(new AutoSpinnerItem("Under DC voltage protection:", "{configData.getUnderDcVoltageProtectionMin}", "{configData.getUnderDcVoltageProtectionMax}", "1", "{configData.getUnderDcVoltageProtection}", "V", "setUnderDcVoltageProtection",false, isDisable));
		list.add(new AutoSpinnerItem("PV reference voltage:", "{configData.getPvReferenceVoltageMin}", "{configData.getPvReferenceVoltageMax}", "0.1", "{configData.getPvReferenceVoltage}", "V", "setPvReferenceVoltage",false));
		list.add(new AutoSpinnerItem("Sleep time while PV energy is weak:", "{configData.getPvEnergyWeakSleepTimeMin}", "{configData.getPvEnergyWeakSleepTimeMax}", "10", "{configData.getPvEnergyWeakSleepTime}", "Sec", "setPvEnergyWeakSleepTime",false));
		list.add(new AutoSpinnerItem("Sleep time for dry running:", "{configData.getDryRunningSleepTimeMin}", "{configData.getDryRunningSleepTimeMax}", "10", "{configData.getDryRunningSleepTime}", "Sec", "setDryRunningSleepTime",false));
		list.add(new AutoSpinnerItem("Over temperature fault on inverter:", "{configData.getOverTemperatureFaultMin}", "{configData.getOverTemperatureFaultMax}", "1", "{configData.getOverTemperatureFault}", "℃", "setOverTemperatureFault",false, isDisable));
		list.add(new AutoSpinnerItem("Over temperature warning on inverter:", "{configData.getOverTemperatureWarningMin}", "{configData.getOverTemperatureWarningMax}", "1", "{configData.getOverTemperatureWarning}", "℃", "setOverTemperatureWarning",false));
		list.add(new AutoSpinnerItem("Acceleration time for motor:", "{configData.getMotorAccelerationTimeMin}", "{configData.getMotorAccelerationTimeMax}", "1", "{configData.getMotorAccelerationTime}", "Sec", "setMotorAccelerationTime",false, isDisable));
		list.add(new AutoSpinnerItem("Deceleration time for motor:", "{configData.getMotorDecelerationTimeMin}", "{configData.getMotorDecelerationTimeMax}", "1", "{configData.getMotorDecelerationTime}", "Sec", "setMotorDecelerationTime",false, isDisable));
		list.add(new AutoSpinnerItem("Permit time for dry running:", "{configData.getDryRunningPermitTimeMin}", "{configData.getDryRunningPermitTimeMax}", "1", "{configData.getDryRunningPermitTime}", "Sec", "setDryRunningPermitTime",false, isDisable));
		
		spinnerParameter.setSpinnerParameterList(list);
		
		return spinnerParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {
		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();

		// The option list is fixed in code as two strings and is not read from the device. The
		// current value is still taken through the getter string.
		list.add(new AutoComboBoxItem("Motor rated frequency:", new String[] { "50.0", "60.0" }, "{configData.getMotorRatedFrequency}", "Hz", "setMotorRatedFrequency",false));
		
		comboBoxParameter.setComboBoxParameterList(list);
		
		return comboBoxParameter;
	}

	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		// Null, so no fault-history columns are defined for this protocol.
		return null;
	}


	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();

		// The two rows with false as their last flag are work mode and time; every measurement row
		// below passes true, true.
		list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}", true, false));
		list.add(new HistoryData("message.time", "{workInfo.getCurrentTime}", true, false));

		// The measurement rows follow the same getters as getBaseInfo, although total output power
		// moves to the end here.
		list.add(new HistoryData("PV voltage", "{workInfo.getInputVoltagePV}", true, true));
		list.add(new HistoryData("BUS voltage", "{workInfo.getInputVoltageBUS}", true, true));      
		list.add(new HistoryData("UV output voltage", "{workInfo.getOutputVoltageUV}", true, true));
		list.add(new HistoryData("VW output voltage", "{workInfo.getOutputVoltageVW}", true, true));
		list.add(new HistoryData("Output frequency", "{workInfo.getOutputFrequency}", true, true));
		list.add(new HistoryData("Output current U", "{workInfo.getOutputCurrentU}", true, true));
		list.add(new HistoryData("Output current V", "{workInfo.getOutputCurrentV}", true, true));
		list.add(new HistoryData("Output current W", "{workInfo.getOutputCurrentW}", true, true));
		list.add(new HistoryData("Output power U", "{workInfo.getOutputPowerU}", true, true));
		list.add(new HistoryData("Output power V", "{workInfo.getOutputPowerV}", true, true));
		list.add(new HistoryData("Output power W", "{workInfo.getOutputPowerW}", true, true));
		list.add(new HistoryData("Total output power", "{workInfo.getOutputPowerTotal}", true, true));
		
		
		columns.setColumns(list);

		return columns;
	}

	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();

		List<HistoryChart> list = new ArrayList<HistoryChart>();
		
		// Each chart uses the same getters as the measurement history columns, without work mode
		// and time. The numeric argument differs per series, and the final flag is true only for
		// PV and BUS voltage.
		list.add(new HistoryChart("PV voltage", "{workInfo.getInputVoltagePV}", 500.0, "V", true));
		list.add(new HistoryChart("BUS voltage", "{workInfo.getInputVoltageBUS}", 100.0, "V", true));
		list.add(new HistoryChart("UV output voltage", "{workInfo.getOutputVoltageUV}", 300.0, "V", false));
		list.add(new HistoryChart("VW output voltage", "{workInfo.getOutputVoltageVW}", 300.0, "V", false));
		list.add(new HistoryChart("Output frequency", "{workInfo.getOutputFrequency}", 70.0, "Hz", false));
		list.add(new HistoryChart("Output current U", "{workInfo.getOutputCurrentU}", 250.0, "A", false));
		list.add(new HistoryChart("Output current V", "{workInfo.getOutputCurrentV}", 250.0, "A", false));
		list.add(new HistoryChart("Output current W", "{workInfo.getOutputCurrentW}", 250.0, "A", false));
		list.add(new HistoryChart("Output power U", "{workInfo.getOutputPowerU}", 3000.0, "W", false));
		list.add(new HistoryChart("Output power V", "{workInfo.getOutputPowerV}", 3000.0, "W", false));
		list.add(new HistoryChart("Output power W", "{workInfo.getOutputPowerW}", 3000.0, "W", false));
		list.add(new HistoryChart("Total output power", "{workInfo.getOutputPowerTotal}", 10000.0, "W", false));
		
		columns.setColumns(list);

		return columns;
	}
	
	@Override
	public AutoMenuList getMenuList() {
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		
		// Each sub-item id is its top-level id times one hundred plus an index, so 101 to 107 sit
		// under menu 1, 2xx under 2, 3xx under 3 and 5xx under 5. Indexes are not contiguous: 103,
		// 203, 301 and 303 are not used.
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""),null));
		
		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();

		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""),null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""),null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""),null));

		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""),null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""),null));

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();

		items4.add(new AutoMenuTwo(new AutoMenuItem("English", 401, "radio"), null));

		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null));

		// Top-level ids are 1, 2, 3 and 5, added in that order, which is the order the list holds
		// them in.
		menus.add(new AutoMenuOne("message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.help", 5, items5));

		menuList.setMenuList(menus);

		return menuList;
	}

	@Override
	public List<ControlRelation> getRelationList() {
		// Returns the field itself, not a copy, so it reflects the latest setRelationList call and
		// changes made through it affect this object.
		return relalist;
	}
	@Override
	public void setRelationList(){		
		// Clearing first keeps repeated calls from adding duplicate pairs; each call ends with
		// exactly four relations.
		this.relalist.clear();
		
		// Each pair is stated in both directions: the upper frequency limit is tied to the lower
		// one as RELATION_MAX, and the lower to the upper as RELATION_MIN. The names must match
		// the setter strings used in getSpinnerParameter.
		this.relalist.add(new ControlRelation("setMaxFrequencyLimit",0,"setMinFrequencyLimit",0,ControlRelation.RELATION_MAX));
		this.relalist.add(new ControlRelation("setMinFrequencyLimit",0,"setMaxFrequencyLimit",0,ControlRelation.RELATION_MIN));
		
		// The DC over- and under-voltage protection setters are paired the same way, one MAX entry
		// and one MIN entry.
		this.relalist.add(new ControlRelation("setOverDcVoltageProtection",0,"setUnderDcVoltageProtection",0,ControlRelation.RELATION_MAX));
		this.relalist.add(new ControlRelation("setUnderDcVoltageProtection",0,"setOverDcVoltageProtection",0,ControlRelation.RELATION_MIN));
	}
	
	@Override
	public boolean isDisable(){
		boolean isDisable = false ;
		
		// With no current processor, the method returns false, so every flagged setting is built
		// as enabled.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		
		if (processor != null){
			// Expects the processor's bean bag to hold a WorkInfo under "workinfo" with a non-null
			// work mode; a missing bean or null mode throws here and is not caught.
			WorkInfo workinfo =  (WorkInfo) processor.getBeanBag().getBean(
					"workinfo");
			
			// Any work mode other than the exact text "Standby Mode", for example a running mode,
			// returns true. Only standby returns false.
			if (!workinfo.getWorkMode().equals("Standby Mode")){
				isDisable = true;
			} 
				
		}
		
		return isDisable;
	}
	
	
}
