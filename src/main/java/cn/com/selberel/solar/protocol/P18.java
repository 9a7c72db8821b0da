/*
 * Describes one protocol for a solar power device to the rest of the program: it decides whether a
 * connected device speaks it, then supplies the menus, setting controls, live-value labels and
 * history columns that the views are built from. Matching starts at matchProtocol. A COM/USB
 * handler is probed with text commands, and a Modbus or SNMP handler is probed with register and
 * OID reads. Each probe that gets far enough leaves serialNo, modelNum and outputMode on the
 * instance; the server paths also set outputRateVA, mpptTrackNumber and the machine type. The
 * builder methods read these fields on every call, together with JudgeUtil and VolUtil model
 * checks, so before a match they see only the defaults. initCommandMap records a count for each
 * desktop command name, in the map that getCommandMap hands out.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.BatEqParameter;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.ExchangeOutputCouplingParameter;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.LedItem;
import cn.com.selberel.solar.data.bean.LedParameter;
import cn.com.selberel.solar.data.bean.MoreInfo;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.JudgeUtil;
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

/**
 * Implements both the protocol interface and the LED interface; the LED part returns content only
 * for models that JudgeUtil.isLedType2 accepts. The class keeps two parallel sets of view
 * builders. The no-argument ones return the desktop bean types and branch on JudgeUtil checks. The
 * overloads taking a processor key, and the getServer methods, return the view package types and
 * branch on VolUtil checks and the outputRateVA field. Both sets read outputMode and modelNum,
 * which are written by whichever probe matched the device.
 */
public class P18 implements IProtocol,ILedable {
	protected static final int THREE_K = 3000;
	protected static final int FOUR_K = 4000;
	protected static final int FIVE_K = 5000;
	protected static final int FIFTEEN_K = 15000;
	private Logger logger = Logger.getLogger(P18.class);
	private static final boolean BatLiTest = true;
	/**
	 * Stays empty until a probe stores a serial number. doComUSB takes it from the handler,
	 * doModbus joins eleven registers and cuts the result to 14 characters, and doSnmp stores one
	 * OID value at full length.
	 */
	protected String serialNo = "";
	protected String modelName = "";
	/**
	 * Nothing in this class writes this field after construction, and setModelType ignores its
	 * argument, so getModelType keeps returning "01".
	 */
	protected String modelType = "01";
	/**
	 * Value 1 is the only one the builders test. With it, the history, chart, overview, monitor
	 * and server overview builders each append four total columns. The value comes from field 22
	 * of the PIRI reply, from the low byte of a Modbus register, or from setOutputMode.
	 */
	protected int outputMode = 0;
	/**
	 * Starts at 14, which is outside the set doComUSB accepts. A match replaces it with the GMN
	 * reply, a Modbus register or an SNMP value. Nearly every JudgeUtil and VolUtil model check in
	 * the builders is passed this field, so the control lists follow whatever the last probe
	 * stored.
	 */
	protected int modelNum = 14;
	/**
	 * Created once per instance and handed out as-is by getCommandMap; it has entries only after
	 * initCommandMap has filled it.
	 */
	private CommandParameterMap map = new CommandParameterMap();
	/**
	 * getRelationList returns this same list, not a copy, and no code in this class adds to it.
	 */
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>(); // 互斥关系

	/**
	 * Dispatches on the handler's runtime type. Modbus and SNMP handlers are tested first and go
	 * to matchServerProtocol, and an IComUSBHandler goes to the text-command probe. Anything else
	 * returns false, including null, because instanceof is false for null.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		if (handler instanceof ModbusHandlerInterface || handler instanceof SNMPHandler)
			return matchServerProtocol(handler);
		if(handler instanceof IComUSBHandler){
			IComUSBHandler usbHandler = (IComUSBHandler)handler;
			return this.doComUSB(usbHandler);
		}
		return false;
	}

	/**
	 * Sends a fixed sequence of text commands and accepts the device only if every step passes.
	 * The order matters because each step stores a field that the builders later read. Fields are
	 * written as soon as their step passes, so a probe that fails late still leaves modelNum,
	 * serialNo or outputMode changed on the instance.
	 */
	private boolean doComUSB(IComUSBHandler handler) {
		// CRC is switched on before the first command, so every exchange in this probe is sent
		// with it.
		handler.setUseCRC(true);
		// The GMN reply is parsed with VolUtil.parseInt and must equal one of nine values: 0, 2,
		// 4, 6, 7, 8, 9, 12 or 13. Any other result rejects the device; 14, for example, returns
		// false here before any other command is sent.
		String QGMN = handler.excuteSimpleCommand("GMN");
		logger.info("qgmn===================" + QGMN);
		if (VolUtil.parseInt(QGMN) != 0 && VolUtil.parseInt(QGMN) != 4
				&& VolUtil.parseInt(QGMN) != 9 && VolUtil.parseInt(QGMN) != 6
				&& VolUtil.parseInt(QGMN) != 7 && VolUtil.parseInt(QGMN) != 2
				&& VolUtil.parseInt(QGMN) != 8 && VolUtil.parseInt(QGMN) != 12 && VolUtil.parseInt(QGMN) != 13) {
			logger.info("P18 false");
			return false;
		}
		logger.info("QGMN===" + VolUtil.parseInt(QGMN));
		// Stored only after the value check has passed, so modelNum holds one of the accepted
		// values from here on, even if a later step rejects the device.
		modelNum  = VolUtil.parseInt(QGMN);
		// LST serves as an exclusion test. An empty reply, or one containing NAK, lets the probe
		// continue. Any other non-empty reply means the device answered LST, and it is rejected
		// here before PI is sent.
		String lst = handler.excuteSimpleCommand("LST");
		logger.info("lst == " + lst);
		if (StringUtils.isNotEmpty(lst) && !lst.contains("NAK")) {
			return false;
		}
		String qPI = handler.excuteSimpleCommand("PI");// 查询协议版本
		logger.info("QPI===" + qPI);
		// Only a PI reply beginning with "18" continues, so "18" passes and "17" fails; an empty
		// or null reply also fails, because StringUtils.isEmpty is true for both.
		if (StringUtils.isEmpty(qPI) || !qPI.startsWith("18")) {
			return false;
		}
		// The serial number is taken from the handler, not from a command sent here. An empty or
		// null value rejects the device; otherwise it is kept in serialNo, which getSerialNo
		// returns.
		String qID = handler.getSerialNo();
		logger.info("qID===" + qID);
		if (StringUtils.isEmpty(qID)) {
			return false;
		}
		serialNo = qID;
		// PIRI goes through excuteCommand with true, not excuteSimpleCommand like the earlier
		// queries. An empty reply rejects the device before any splitting is done.
		String pPIRI = handler.excuteCommand("PIRI", true);
		if(StringUtils.isEmpty(pPIRI)) {
			return false;	
		}
		// The PIRI reply is read as comma-separated fields by fixed position. Field 22 becomes
		// outputMode and field 5 is the rated apparent power; a reply of fewer than 23 fields
		// returns false.
		String piri[] = pPIRI.split(",");
		if(piri.length < 23) {
			return false;
		}
		// outputMode is assigned before the power check, so a device rejected for a low rating
		// still leaves outputMode set from its reply.
		outputMode = VolUtil.parseInt(piri[22]);
		int acOutputRatingApparentPower = VolUtil.parseInt(piri[5]);
		// The rated apparent power must be at least 5000. A field 5 of "4000" returns false, while
		// "5000" or "6000" completes the match.
		if(acOutputRatingApparentPower < 5000) {
			return false;
		}
		logger.info("P18匹配成功。。。");
		return true;
	}

	/**
	 * Besides naming the protocol, this string is what doModbus and doSnmp compare against after
	 * putting "P" in front of the ID the device reports. getComboBoxParameter also tests the
	 * result of this method against "P1812K" and "P1815K".
	 */
	@Override
	public String getProtocolID() {
		return "P18";
	}

	/**
	 * Builds a two-level menu with five top-level entries numbered 1 to 5. Each second-level id is
	 * the top-level number times 100 plus a position, for example 101 and 102 under menu 1, and
	 * 401 to 413 under menu 4. The ids are not contiguous: 103 and 203 are absent. Language
	 * entries pass "radio" as their third argument, and all other entries pass an empty string.
	 */
	@Override
	public AutoMenuList getMenuList() {
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""),
				null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102,
				""), null));
		items1.add(new AutoMenuTwo(
				new AutoMenuItem("message.smsinfoSet", 104, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105,
				""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet",
				106, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""),
				null));

		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		items2.add(new AutoMenuTwo(new AutoMenuItem(
				"message.parametersSetting", 201, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset",
				202, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl",
				204, ""), null));

		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301,
				""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302,
				""), null));
		items3.add(new AutoMenuTwo(
				new AutoMenuItem("message.queryFaultData", 303, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304,
				""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem(
				"message.monitorPointInfo", 305, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306,
				""), null));

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
		items4.add(new AutoMenuTwo(
				new AutoMenuItem("English", 401, "radio"), null));
		items4.add(new AutoMenuTwo(
				new AutoMenuItem("French", 402, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("German",
				403, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Italian",
				404, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Polish",
				405, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Portuguese",
						406, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Russian",
				407, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Spanish",
				408, "radio"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian",
				409, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Turkish",
				410, "radio"), null));
		items4.add(new AutoMenuTwo(
				new AutoMenuItem("Chinese(Simplified)", 411, "radio"), null));
		items4.add(new AutoMenuTwo(
				new AutoMenuItem("Chinese(Traditional)", 412, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Japanese",
				413, "radio"), null));

		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""),
				null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502,
				""), null));

		// The first menu's label is the customer name from GlobalVariables.customerConfig in
		// square brackets followed by the message key, for example "[X]message.pvConfig". The
		// other four labels are bare keys.
		menus.add(new AutoMenuOne("[" + GlobalVariables.customerConfig.getCustomerName() + "]" + "message.pvConfig", 1,
				items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));

		menuList.setMenuList(menus);
		return menuList;
	}

	/**
	 * Each AutoRadioItem pairs a label key with enable and disable labels, a value expression read
	 * from the cappbility bean, and the command sent on change. For example,
	 * {cappbility.isCapableA} goes with CapableA. The last argument is false for every item. Which
	 * items appear depends on JudgeUtil model checks, so the number of items varies by model.
	 */
	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable",
				"message.disable", "{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.overLoadAutoRestart[:]",
				"message.enable", "message.disable",
				"{cappbility.isCapableD}", "CapableD", false));
		list.add(new AutoRadioItem("message.overTemperatureAutoRestart[:]",
				"message.enable", "message.disable",
				"{cappbility.isCapableE}", "CapableE", false));
		// On V4 WP Elite or Plus, the CapableI command is labelled as enabling grid connection. On
		// every other model the same CapableI command is shown as a machine-type choice between
		// Hybrid and Off-grid.
		if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus())
			list.add(new AutoRadioItem("message.GridConnectionEnabled[:]",
					"message.enable", "message.disable",
					"{cappbility.isCapableI}", "CapableI", false));
		else
			list.add(new AutoRadioItem("message.machinetype[:]", "Hybrid",
					"Off-grid", "{cappbility.isCapableI}", "CapableI", false));
		list.add(new AutoRadioItem("message.OverloadBypass[:]",
				"message.enable", "message.disable",
				"{cappbility.isCapableB}", "CapableB", false));
		// Backlight (CapableF) and return to the default LCD page (CapableC) are offered on every
		// model except one that JudgeUtil.isWP_6K reports.
		if (!JudgeUtil.isWP_6K()) {
			list.add(new AutoRadioItem("message.backlight[:]",
					"message.enable", "message.disable",
					"{cappbility.isCapableF}", "CapableF", false));
			list.add(new AutoRadioItem("message.LCDDisplayEscapeToDefaultPage[:]",
					"message.enable", "message.disable",
					"{cappbility.isCapableC}", "CapableC", false));
		}
		list.add(new AutoRadioItem("message.beepsWhileInterrupt[:]",
				"message.enable", "message.disable",
				"{cappbility.isCapableG}", "CapableG", false));
		list.add(new AutoRadioItem("message.FaultCodeRecord[:]",
				"message.enable", "message.disable",
				"{cappbility.isCapableH}", "CapableH", false));
		list.add(new AutoRadioItem("message.GeneratorChargingEnable[:]",
				"message.enable", "message.disable",
				"{cappbility.isCapableM}", "CapableM", false));
		// This is the only item that reads isLithiumIonActivated_ED and sends setSBT instead of a
		// CapableX command.
		list.add(new AutoRadioItem("message.activeLifeBattery[:]",
				"message.enable", "message.disable",
				"{cappbility.isLithiumIonActivated_ED}", "setSBT", false));
		//添加干节点和馈电开关
		if ((JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus())&& JudgeUtil.isNewProtocolVersion001()) {
			// Dry contact (CapableN) and battery feed into the grid (CapableO) need two
			// conditions: an Elite or Plus model, and the protocol version that
			// JudgeUtil.isNewProtocolVersion001 reports.
			list.add(new AutoRadioItem("message.DryContactEnable[:]",
					"message.enable", "message.disable",
					"{cappbility.isCapableN}", "CapableN", false));
			list.add(new AutoRadioItem("message.BatteryFeedIntoGridEnable[:]",
					"message.enable", "message.disable",
					"{cappbility.isCapableO}", "CapableO", false))	;
		}
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	/**
	 * Builds the desktop drop-down controls. Each AutoComboBoxItem carries a label key, its option
	 * strings, an expression that reads the current value from configData, a unit, a command name,
	 * an index and a flag. The index separates two controls that share one command, as with the
	 * two setBUCD lists at 0 and 1. The option texts are what the user sees; the value expression
	 * picks which option is current.
	 */
	@Override
	public ComboBoxParameter getComboBoxParameter() {
		// The ConfigData comes from the current processor's bean bag when a processor exists, and
		// from BeanFactory's default otherwise. The option arrays taken from it below therefore
		// follow the device that the current processor handles.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if (null != processor) {
			configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		}

		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();
		
		// This class's getProtocolID returns "P18", so the else branch runs and the standard list
		// is chosen by model. TWIN 6K and V 6.5K get four options, Elite or Plus get five, and
		// other models get three. Only a subclass whose ID is "P1812K" would get the two-option
		// list.
		if (getProtocolID().equals("P1812K")) {
			list.add(new AutoComboBoxItem("message.standard[:]", new String[] {
					"India", "Germany" }, "{configData.getRegulationsState}",
					"", "setRS", 0, false));
		} else {
			if (JudgeUtil.isInfiniSolar_V_IV_6K_TWIN(modelNum)
					|| JudgeUtil.isInfiniSolar_V_V_6_5K(modelNum)) {
				list.add(new AutoComboBoxItem("message.standard[:]",
						new String[] { "India", "Germany", "South America",
								"NRS097" },
						"{configData.getRegulationsState}", "", "setRS", 0,
						false));
			} else {
				if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
					list.add(new AutoComboBoxItem("message.standard[:]",
							new String[] { "India", "Germany",
									"South America", "NRS097",
									"IEC62116" },
							"{configData.getRegulationsState}", "", "setRS", 0,
							false));
				} else {
					list.add(new AutoComboBoxItem("message.standard[:]",
							new String[] { "India", "Germany",
									"South America" },
							"{configData.getRegulationsState}", "", "setRS", 0,
							false));
				}
			}
		}
		list.add(new AutoComboBoxItem("message.chargerSourcePriority[:]",
				new String[] { "Solar first", "Solar and Utility",
						"Solar only" },
				"{configData.getChargerSourcePriority}", "", "setPCP", 0, false));
		// Unlike the fixed lists, both charging-current option arrays come from configData when
		// the list is built, so their contents follow that object's state.
		list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]",
				configData.getMaxChargingCurrentComBox(),
				"{configData.getMaxChargingCurrent}", "A", "setMCHGC", 0, false));
		list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]",
				configData.getMaxAcChargingCurrentCombox(),
				"{configData.getMaxAcChargingCurrent}", "A", "setMUCHGC", 0, false));
		// The output-mode control is left out entirely when getProtocolID returns "P1815K".
		// Otherwise VII LV 6K gets only Single and Parallel output, and other models also get the
		// three choices for one phase of a three-phase output.
		if (!getProtocolID().equals("P1815K")) {
			if (JudgeUtil.isVII_LV_6K(modelNum)) {
				list.add(new AutoComboBoxItem("message.outputMode[:]",
						new String[] { "Single", "Parallel output" },
						"{configData.getOutputModel}", "", "setPOPM", 0, false));
			} else {
				list.add(new AutoComboBoxItem("message.outputMode[:]",
						new String[] { "Single", "Parallel output",
								"Phase R of 3 phase output",
								"Phase S of 3 phase output",
								"Phase T of 3 phase output" },
						"{configData.getOutputModel}", "", "setPOPM", 0, false));
			}

		}
		list.add(new AutoComboBoxItem("message.acInputRange[:]", new String[] {
				"Appliance", "UPS" }, "{configData.getInputVoltageRange}", "",
				"setPGR", 0, false));
		System.out.println("modelNum===" + modelNum);
		// Eight battery types, including PYLON, WECO, Soltaro, Lib and Lic, appear for the listed
		// model checks. All other models get only AGM, Flooded and User, and they send the same
		// setPBT command.
		if (JudgeUtil.isVIII(modelNum) || JudgeUtil.isVII_LV_6K(modelNum)
				|| JudgeUtil.isVIV(modelNum)
				|| JudgeUtil.isInfiniSolar_V_IV_6K_TWIN(modelNum)
				|| JudgeUtil.isV4_WP_Elite()
				|| JudgeUtil.isV4_WP_Plus()) {
			list.add(new AutoComboBoxItem("message.batteryType[:]",
					new String[] { "AGM", "Flooded", "User", "PYLON", "WECO", "Soltaro", "Lib", "Lic" },
					"{configData.getBatteryType}", "", "setPBT", 0, false));
		} else {
			list.add(new AutoComboBoxItem("message.batteryType[:]",
					new String[] { "AGM", "Flooded", "User" },
					"{configData.getBatteryType}", "", "setPBT", 0, false));
		}
		// Elite and Plus drop the third solar power priority, Load-Utility-Battery, and keep two
		// options. Other models get all three.
		if(JudgeUtil.isV4_WP_Plus()|| JudgeUtil.isV4_WP_Elite()){
			list.add(new AutoComboBoxItem("message.SolarPowerPriority[:]",
					new String[] { "Battery-Load-Utility", "Load-Battery-Utility" },
					"{configData.getSolarPowerPriority}", "", "setPSP", 0, false));
			
		}else{
			list.add(new AutoComboBoxItem("message.SolarPowerPriority[:]",
					new String[] { "Battery-Load-Utility", "Load-Battery-Utility",
					"Load-Utility-Battery" },
					"{configData.getSolarPowerPriority}", "", "setPSP", 0, false));
		}
		
		list.add(new AutoComboBoxItem("message.outputSourcePriority[:]",
				new String[] { "Solar-Utility-Battery",
						"Solar-Battery-Utility" },
				"{configData.getOutputSourcePriority}", "", "setPOP", 0, false));
		list.add(new AutoComboBoxItem("message.outputFrequency[:]",
				new String[] { "50.0", "60.0" },
				"{configData.getAcOutputRatingFrequency}", "Hz", "setF", 0,
				false));
		// Output voltage choices follow the model: 110 or 120 V on VII LV 6K, and 220, 230 or 240
		// V otherwise.
		if (JudgeUtil.isVII_LV_6K(modelNum)) {
			list.add(new AutoComboBoxItem("message.outputVoltage[:]",
					new String[] { "110", "120" },
					"{configData.getAcOutputRatingVoltage}", "V", "setV", 0,
					false));
		} else {
			list.add(new AutoComboBoxItem("message.outputVoltage[:]",
					new String[] { "220", "230", "240" },
					"{configData.getAcOutputRatingVoltage}", "V", "setV", 0,
					false));
		}
		// Both battery voltage lists are chosen from the battery rating voltage in three bands:
		// above 40, above 20 up to 40, and 20 or below. A 48 V rating gives recharge 44.0 to 51.0,
		// and redischarge FULL plus 48.0 to 58.0. A 24 V rating gives 22.0 to 25.5, and FULL plus
		// 24.0 to 29.0. A 12 V rating gives 11.0 to 12.8, and FULL plus 12.0 to 14.5. Both lists
		// send setBUCD, recharge at index 0 and redischarge at index 1; initCommandMap registers
		// setBUCD with 2.
		if (configData.getBatteryRatingVoltage() > 40) {
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]",
					new String[] { "44.0", "45.0", "46.0", "47.0", "48.0",
							"49.0", "50.0", "51.0" },
					"{configData.getBatteryRechargeVoltage}", "V", "setBUCD",
					0, false));
			list.add(new AutoComboBoxItem(
					"message.BatteryRedischargeVoltage[:]",
					new String[] { "FULL", "48.0", "49.0", "50.0", "51.0",
							"52.0", "53.0", "54.0", "55.0", "56.0", "57.0",
							"58.0" }, "{configData.getBatteryRedischargeVoltage}", "V",
					"setBUCD", 1, false));
		} else if (configData.getBatteryRatingVoltage() > 20) {
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]",
					new String[] { "22.0", "22.5", "23.0", "23.5", "24.0",
							"24.5", "25.0", "25.5" },
					"{configData.getBatteryRechargeVoltage}", "V", "setBUCD",
					0, false));
			list.add(new AutoComboBoxItem(
					"message.BatteryRedischargeVoltage[:]",
					new String[] { "FULL", "24.0", "24.5", "25.0", "25.5",
							"26.0", "26.5", "27.0", "27.5", "28.0", "28.5",
							"29.0" }, "{configData.getBatteryRedischargeVoltage}", "V",
					"setBUCD", 1, false));
		} else {
			list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage[:]",
					new String[] { "11.0", "11.3", "11.5", "11.8", "12.0",
							"12.3", "12.5", "12.8" },
					"{configData.getBatteryRechargeVoltage}", "V", "setBUCD",
					0, false));
			list.add(new AutoComboBoxItem(
					"message.BatteryRedischargeVoltage[:]",
					new String[] { "FULL", "12.0", "12.3", "12.5", "12.8",
							"13.0", "13.3", "13.5", "13.8", "14.0", "14.3",
							"14.5" }, "{configData.getBatteryRedischargeVoltage}", "V",
					"setBUCD", 1, false));
		}
		// The generator charging current control, with options supplied by configData, is added
		// for Elite or Plus. The external CT selection, Disable or one of three ratios sent as
		// setECTS_P18, also needs the newer protocol version.
		if ((JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus())
				&& configData != null) {
			list.add(new AutoComboBoxItem(
					"message.generatorChargingCurrent[:]",
					configData
							.getMaxChargingCurrentForGeneratorParameter(),
					"{configData.getMaxChargingCurrentForGenerator}", "A",
					"setMGCHGC", 0, false));
			//外置电流互感器
			if (JudgeUtil.isNewProtocolVersion001()) {
				list.add(new AutoComboBoxItem("message.externalCtRelay[:]",
						new String[] { "Disable", "500:1", "1000:1", "2000:1" },
						"{configData.getExternCTEnable}", "", "setECTS_P18", 0,
						false));
			}
		}
		
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	/**
	 * Returns null for models that JudgeUtil.isLedType2 rejects, so callers must allow for no LED
	 * section. Otherwise it builds three colour items, each reading configData.getLedColorN and
	 * sending setLedColorN. It also builds five drop-downs for on/off, lighting speed, effect,
	 * brightness and the data the LEDs present.
	 */
	@Override
	public LedParameter getLedParameter() {
		if (!JudgeUtil.isLedType2(modelNum))
			return null;

		LedParameter para = new LedParameter();
		List<LedItem> ledList = new ArrayList<LedItem>();
		ledList.add(new LedItem("message.ledColor[1:]",
				"{configData.getLedColor1}", "", "setLedColor1", false));
		ledList.add(new LedItem("message.ledColor[2:]",
				"{configData.getLedColor2}", "", "setLedColor2", false));
		ledList.add(new LedItem("message.ledColor[3:]",
				"{configData.getLedColor3}", "", "setLedColor3", false));

		List<AutoComboBoxItem> comList = new ArrayList<AutoComboBoxItem>();
		comList.add(new AutoComboBoxItem("message.ledOnOff[:]", new String[] {
				"On", "Off" }, "{configData.getLedOnOff}", "", "setLedOnOff",
				0, false));
		comList.add(new AutoComboBoxItem("message.ledLightingSpeed[:]",
				new String[] { "Low", "Normal", "High" },
				"{configData.getLedLightingSpeed}", "", "setLedLightingSpeed",
				0, false));
		comList.add(new AutoComboBoxItem("message.ledEffect[:]", new String[] {
				"Cycling", "Wheel", "Chasing", "Solid on" },
				"{configData.getLedEffect}", "", "setLedEffect", 0, false));
		comList.add(new AutoComboBoxItem("message.ledBrightness[:]",
				new String[] { "Low", "Normal", "High" },
				"{configData.getLedBrightness}", "", "setLedBrightness", 0,
				false));
		comList.add(new AutoComboBoxItem("message.ledDataPresentation[:]",
				new String[] { "PV input power",
						"Battery capacity percentage", "Load percentage",
						"Energy source", "Battery charge/discharge" },
				"{configData.getLedDataPresentation}", "",
				"setLedDataPresentation", 0, false));

		para.setLedItemList(ledList);
		para.setComboBoxList(comList);
		return para;
	}

	/**
	 * Returns null, like several other getters below, including enable spinners, purchase and more
	 * info, DSP and MCU versions and battery equalisation. Callers receive no object for these
	 * sections from this protocol.
	 */
	@Override
	public SpinnerParameter getFactoryParameter() {
		return null;
	}

	/**
	 * Each AutoSpinnerItem gives a label key, expressions for its minimum and maximum, the step as
	 * text, a current-value expression, a unit, and the command with its index. Three items are
	 * present on every model: bulk voltage (setMCHGV index 0), float voltage (setMCHGV index 1)
	 * and cut-off voltage (setPSDV). The rest depend on the model and on the battery state read at
	 * build time.
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]",
				"{configData.getMinBatteryBulkVoltage}", "{configData.getMaxBatteryBulkVoltage}",
				"0.1", "{configData.getBatteryBulkVoltage}", "V", "setMCHGV", 0, false));
		list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]",
				"{configData.getMinBatteryFloatVoltage}", "{configData.getMaxBatteryFloatVoltage}",
				"0.1", "{configData.getBatteryFloatVoltage}", "V", "setMCHGV", 1, false));
		list.add(new AutoSpinnerItem("message.batteryCutoffVoltage[:]",
				"{configData.getMinBatteryUnderVoltage}", "{configData.getMaxBatteryUnderVoltage}",
				"0.1", "{configData.getBatteryUnderVoltage}", "V", "setPSDV", 0, false));

		// For Elite or Plus, the next group depends on whether JudgeUtil reports a lithium battery
		// and a BMS connection at the same time. If both hold, percentage set points with step 1
		// are added. If not, second-output voltage set points with step 0.1 and a load duration in
		// seconds are added instead. The choice is made when the list is built, so the controls
		// switch only when the list is built again.
		if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
			System.out.println("JudgeUtil.isBatLi_P18() ==" + JudgeUtil.isBatLi_P18());
			System.out.println("JudgeUtil.isBMS_connect() ==" + JudgeUtil.isBMS_connect());
			//当锂电池连接，且开启锂电池使能则显示电池荷电状态
			if (JudgeUtil.isBatLi_P18() && JudgeUtil.isBMS_connect()) {
				list.add(new AutoSpinnerItem("message.BatteryCutoffDischargeSOC[:]",
						"{configData.getMinBatteryUnderSOC}", "{configData.getMaxBatteryUnderSOC}",
						"1", "{configData.getBatteryUnderSOC}", "%", "setPSDS", 0, false));
				list.add(new AutoSpinnerItem("message.BatteryRecoveryChargingSOC[:]",
						"{configData.getMinBatteryRechargeSOC}", "{configData.getMaxBatteryRechargeSOC}",
						"1", "{configData.getBatteryRechargeSOC}", "%", "setPBCS", 0, false));
				list.add(new AutoSpinnerItem("message.BatteryRecoveryDischargeSOC[:]",
						"{configData.getMinBatteryRedischargeSOC}", "{configData.getMaxBatteryRedischargeSOC}",
						"1", "{configData.getBatteryRedischargeSOC}", "%", "setPBDS", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryCutoffDischargeSOC[:]",
						"{configData.getMinBatteryUnderSOCforSecondOutput}", "{configData.getMaxBatteryUnderSOCforSecondOutput}",
						"1", "{configData.getBatteryUnderSOCforSecondOutput}", "%", "setPSDS2", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryRecoveryDischargeSOC[:]",
						"{configData.getMinSecondOutputBatteryRecoveryDischargeSOC}", "{configData.getMaxSecondOutputBatteryRecoveryDischargeSOC}",
						"1", "{configData.getSecondOutputBatteryRecoveryDischargeSOC}", "%", "setPBDS2", 0, false));

				// The dry-contact close and open points are SOC percentages in this branch
				// (setDCBS, setDOBS), and battery voltages in the other branch (setDCBV, setDOBV).
				list.add(new AutoSpinnerItem("message.DryContactClosedBatteryCapacityPoint[:]",
						"{configData.getMinTheCloseDryBatSocWhenHaveBMS}", "{configData.getMaxTheCloseDryBatSocWhenHaveBMS}",
						"1", "{configData.getTheCloseDryBatSocWhenHaveBMS}", "%", "setDCBS", 0, false));
				list.add(new AutoSpinnerItem("message.DryContactOpenBatteryCapacityPoint[:]",
						"{configData.getMinTheOpenDryBatSocWhenHaveBMS}", "{configData.getMaxTheOpenDryBatSocWhenHaveBMS}",
						"1", "{configData.getTheOpenDryBatSocWhenHaveBMS}", "%", "setDOBS", 0, false));

			} else {
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryCutoffDischargeVoltage[:]",
						"{configData.getMinBatteryUnderVoltageForSecondOutput}", "{configData.getMaxBatteryUnderVoltageForSecondOutput}",
						"0.1", "{configData.getBatteryUnderVoltageForSecondOutput}", "V", "setPSDV2", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryRecoveryDischargeVoltage[:]",
						"{configData.getMinTheSecondOutputBatteryCutoffDischargeVoltage}", "{configData.getMaxTheSecondOutputBatteryCutoffDischargeVoltage}",
						"0.1", "{configData.getTheSecondOutputBatteryCutoffDischargeVoltage}", "V", "setPBDV2", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputLoadDuration[:]",
						"{configData.getMinAcSupplyTheLoadDurationForSecondOutput}", "{configData.getMaxAcSupplyTheLoadDurationForSecondOutput}",
						"1", "{configData.getAcSupplyTheLoadDurationForSecondOutput}", "s", "setACLD", 0, false));

				list.add(new AutoSpinnerItem("message.DryContactClosedBatteryVoltagePoint[:]",
						"{configData.getMinTheCloseDryBatVoltWhenNoBMS}", "{configData.getMaxTheCloseDryBatVoltWhenNoBMS}",
						"0.1", "{configData.getTheCloseDryBatVoltWhenNoBMS}", "V", "setDCBV", 0, false));
				list.add(new AutoSpinnerItem("message.DryContactOpenBatteryVoltagePoint[:]",
						"{configData.getMinTheOpenDryBatVoltWhenHaveBMS}", "{configData.getMaxTheOpenDryBatVoltWhenHaveBMS}",
						"0.1", "{configData.getTheOpenDryBatVoltWhenHaveBMS}", "V", "setDOBV", 0, false));
			}
			// Earth LED calibration, in watts with step 1, needs the newer protocol version in
			// addition to an Elite or Plus model.
			if (JudgeUtil.isNewProtocolVersion001()) {
				list.add(new AutoSpinnerItem("message.EarthLEDCalibration[:]",
						"{configData.getMinEarthLEDCalibration}", "{configData.getMaxEarthLEDCalibration}",
						"1", "{configData.getEarthLEDCalibration}", "W", "setELB", 0, false));
			}
		}
		// The V 6.5K model gets the same choice between SOC and voltage for its battery and
		// second-output set points, without the dry-contact or Earth LED items.
		if (JudgeUtil.isInfiniSolar_V_V_6_5K(modelNum)) {

			if (JudgeUtil.isBatLi_P18() && JudgeUtil.isBMS_connect()) {
				list.add(new AutoSpinnerItem("message.BatteryCutoffDischargeSOC[:]",
						"{configData.getMinBatteryUnderSOC}", "{configData.getMaxBatteryUnderSOC}",
						"1", "{configData.getBatteryUnderSOC}", "%", "setPSDS", 0, false));
				list.add(new AutoSpinnerItem("message.BatteryRecoveryChargingSOC[:]",
						"{configData.getMinBatteryRechargeSOC}", "{configData.getMaxBatteryRechargeSOC}",
						"1", "{configData.getBatteryRechargeSOC}", "%", "setPBCS", 0, false));
				list.add(new AutoSpinnerItem("message.BatteryRecoveryDischargeSOC[:]",
						"{configData.getMinBatteryRedischargeSOC}", "{configData.getMaxBatteryRedischargeSOC}",
						"1", "{configData.getBatteryRedischargeSOC}", "%", "setPBDS", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryCutoffDischargeSOC[:]",
						"{configData.getMinBatteryUnderSOCforSecondOutput}", "{configData.getMaxBatteryUnderSOCforSecondOutput}",
						"1", "{configData.getBatteryUnderSOCforSecondOutput}", "%", "setPSDS2", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryRecoveryDischargeSOC[:]",
						"{configData.getMinSecondOutputBatteryRecoveryDischargeSOC}", "{configData.getMaxSecondOutputBatteryRecoveryDischargeSOC}",
						"1", "{configData.getSecondOutputBatteryRecoveryDischargeSOC}", "%", "setPBDS2", 0, false));
			} else {
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryCutoffDischargeVoltage[:]",
						"{configData.getMinBatteryUnderVoltageForSecondOutput}", "{configData.getMaxBatteryUnderVoltageForSecondOutput}",
						"0.1", "{configData.getBatteryUnderVoltageForSecondOutput}", "V", "setPSDV2", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputBatteryRecoveryDischargeVoltage[:]",
						"{configData.getMinTheSecondOutputBatteryCutoffDischargeVoltage}", "{configData.getMaxTheSecondOutputBatteryCutoffDischargeVoltage}",
						"0.1", "{configData.getTheSecondOutputBatteryCutoffDischargeVoltage}", "V", "setPBDV2", 0, false));
				list.add(new AutoSpinnerItem("message.SecondOutputLoadDuration[:]",
						"{configData.getMinAcSupplyTheLoadDurationForSecondOutput}", "{configData.getMaxAcSupplyTheLoadDurationForSecondOutput}",
						"1", "{configData.getAcSupplyTheLoadDurationForSecondOutput}", "s", "setACLD", 0, false));
			}
		}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		return null;
	}

	/**
	 * Lists the stored history columns in display order, each with a label key and a workInfo
	 * expression. Both flags are true for every column except work mode and time, which pass false
	 * as the second flag.
	 */
	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}",
				true, false));
		list.add(new HistoryData("message.time", "{workInfo.getCurrentTime}",
				true, false));
		list.add(new HistoryData("message.pvInputVoltage1",
				"{workInfo.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputPower1",
				"{workInfo.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.pvInputVoltage2",
				"{workInfo.getPvInputVoltage2}", true, true));
		list.add(new HistoryData("message.pvInputPower2",
				"{workInfo.getPvInputPower2}", true, true));
		list.add(new HistoryData("message.gridVoltageR",
				"{workInfo.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency",
				"{workInfo.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage",
				"{workInfo.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.batteryCapacity",
				"{workInfo.getBatteryCapacity}", true, true));
		list.add(new HistoryData("message.BatteryChargingCurrent",
				"{workInfo.getChargingCurrent}", true, true));
		list.add(new HistoryData("message.BatteryDischargeCurrent",
				"{workInfo.getDisChargingCurrent}", true, true));
		list.add(new HistoryData("message.gridOutputVoltage",
				"{workInfo.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.acOutputFreq",
				"{workInfo.getAcOutputFrequency}", true, true));
		list.add(new HistoryData("message.acOutputActivePower",
				"{workInfo.getAcOutputActivePowerR}", true, true));
		list.add(new HistoryData("message.acOutputApperentPower",
				"{workInfo.getAcOutputApperentPowerR}", true, true));
		list.add(new HistoryData("message.loadpercent",
				"{workInfo.getOutputLoadPercent}", true, true));
		// With outputMode 1, four total columns are appended after load percent. A device in any
		// other mode shows 17 columns, and one in mode 1 shows 21.
		if(outputMode == 1){
			list.add(new HistoryData("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}",true,true));
			list.add(new HistoryData("message.totaloutputapparentpower", "{workInfo.getTotalAcOutputApparentPower}",true,true));
			list.add(new HistoryData("message.totaloutputactivepower", "{workInfo.getTotalAcOutputActivePower}",true,true));
			list.add(new HistoryData("message.totaloutputpercent", "{workInfo.getTotalOutputLoadPercent}",true,true));
		}
		columns.setColumns(list);
		return columns;
	}

	/**
	 * The chart series follow the history columns without work mode and time. Each carries a fixed
	 * number and a unit: 200.0 with V for PV voltage, 3000.0 for PV and output power, and 250.0 A
	 * and 150.0 A for the two battery currents. The totals added for outputMode 1 use 20000.0 for
	 * power and 100.0 for current and percent.
	 */
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		list.add(new HistoryChart("message.pvInputVoltage1",
				"{workInfo.getPvInputVoltage1}", 200.0, "V", true));
		list.add(new HistoryChart("message.pvInputPower1",
				"{workInfo.getPvInputPower1}", 3000.0, "W", true));
		list.add(new HistoryChart("message.pvInputVoltage2",
				"{workInfo.getPvInputVoltage2}", 200.0, "V", true));
		list.add(new HistoryChart("message.pvInputPower2",
				"{workInfo.getPvInputPower2}", 3000.0, "W", true));
		list.add(new HistoryChart("message.gridVoltageR",
				"{workInfo.getGridVoltageR}", 300.0, "V", true));
		list.add(new HistoryChart("message.gridFrequency",
				"{workInfo.getGridFrequency}", 70.0, "Hz", true));
		list.add(new HistoryChart("message.batteryVoltage",
				"{workInfo.getBatteryVoltage}", 100.0, "V", true));
		list.add(new HistoryChart("message.batteryCapacity",
				"{workInfo.getBatteryCapacity}", 100.0, "%", true));
		list.add(new HistoryChart("message.BatteryChargingCurrent",
				"{workInfo.getChargingCurrent}", 250.0, "A", true));
		list.add(new HistoryChart("message.BatteryDischargeCurrent",
				"{workInfo.getDisChargingCurrent}", 150.0, "A", true));
		list.add(new HistoryChart("message.gridOutputVoltage",
				"{workInfo.getAcOutputVoltageR}", 300.0, "V", true));
		list.add(new HistoryChart("message.acOutputFreq",
				"{workInfo.getAcOutputFrequency}", 70.0, "Hz", true));
		list.add(new HistoryChart("message.acOutputActivePower",
				"{workInfo.getAcOutputActivePowerR}", 3000.0, "W", true));
		list.add(new HistoryChart("message.acOutputApperentPower",
				"{workInfo.getAcOutputApperentPowerR}", 3000.0, "VA", true));
		list.add(new HistoryChart("message.loadpercent",
				"{workInfo.getOutputLoadPercent}", 100.0, "%", true));
		
		if(outputMode == 1){
			list.add(new HistoryChart("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}",100.0,"A",true));
			list.add(new HistoryChart("message.totaloutputapparentpower", "{workInfo.getTotalAcOutputApparentPower}",20000.0,"VA",true));
			list.add(new HistoryChart("message.totaloutputactivepower", "{workInfo.getTotalAcOutputActivePower}",20000.0,"W",true));
			list.add(new HistoryChart("message.totaloutputpercent", "{workInfo.getTotalOutputLoadPercent}",100.0,"%",true));
		}
		
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Fault records use one of two layouts. Elite or Plus get 18 columns: AC input values, a
	 * single battery current, two reactive powers, output percentage and three temperatures. Other
	 * models get 16 columns: grid values, separate charge and discharge currents, capacity, and
	 * output active and apparent power. Both layouts start with the date and the fault text, and
	 * the PV voltage and power columns come in a different order in each.
	 */
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		if (JudgeUtil.isV4_WP_Elite()||JudgeUtil.isV4_WP_Plus()) {
			list.add(new HistoryData("message.trandate",
					"{faultData.getTrandate}", true, true));
			list.add(new HistoryData("message.faultString",
					"{faultData.getFaultString}", true, true));
			list.add(new HistoryData("message.pvInputVoltage1",
					"{faultData.getPvInputVoltage1}", true, true));
			list.add(new HistoryData("message.pvInputVoltage2",
					"{faultData.getPvInputVoltage2}", true, true));
			list.add(new HistoryData("message.pvInputPower1",
					"{faultData.getPvInputPower1}", true, true));
			list.add(new HistoryData("message.pvInputPower2",
					"{faultData.getPvInputPower2}", true, true));
			list.add(new HistoryData("message.acInputVoltage",
					"{faultData.getAcInputVoltage}", true, true));
			list.add(new HistoryData("message.acInputFrequency",
					"{faultData.getAcInputFrequency}", true, true));
			list.add(new HistoryData("message.batteryVoltage",
					"{faultData.getBatteryVoltage}", true, true));
			list.add(new HistoryData("message.batteryCurrent",
					"{faultData.getBatteryCurrent}", true, true));
			list.add(new HistoryData("message.outputVoltage",
					"{faultData.getAcOutputVoltage}", true, true));
			list.add(new HistoryData("message.acOutputFreq",
					"{faultData.getAcOutputFrequency}", true, true));
			list.add(new HistoryData("message.acOutputReactivePower1",
					"{faultData.getAcOutputReactivePower1}", true, true));
			list.add(new HistoryData("message.acOutputReactivePower2",
					"{faultData.getAcOutputReactivePower2}", true, true));
			list.add(new HistoryData("message.acOutputPercentage",
					"{faultData.getAcOutputPercentage}", true, true));
			list.add(new HistoryData("message.innerTemperature",
					"{faultData.getInnerTemperature}", true, true));
			list.add(new HistoryData("message.maxComponentTemperature",
					"{faultData.getComponentTemperature}", true, true));
			list.add(new HistoryData("message.externalBatteryTemperature",
					"{faultData.getExternalBatteryTemperature}", true, true));
		} else {
			list.add(new HistoryData("message.trandate",
					"{faultData.getTrandate}", true, true));
			list.add(new HistoryData("message.faultString",
					"{faultData.getFaultString}", true, true));
			list.add(new HistoryData("message.pvInputVoltage1",
					"{faultData.getPvInputVoltage1}", true, true));
			list.add(new HistoryData("message.pvInputPower1",
					"{faultData.getPvInputPower1}", true, true));
			list.add(new HistoryData("message.pvInputVoltage2",
					"{faultData.getPvInputVoltage2}", true, true));
			list.add(new HistoryData("message.pvInputPower2",
					"{faultData.getPvInputPower2}", true, true));
			list.add(new HistoryData("message.gridVoltageR",
					"{faultData.getGridVoltageR}", true, true));
			list.add(new HistoryData("message.gridFrequency",
					"{faultData.getGridFrequency}", true, true));
			list.add(new HistoryData("message.batteryVoltage",
					"{faultData.getBatteryVoltage}", true, true));
			list.add(new HistoryData("message.BatteryChargingCurrent",
					"{faultData.getBatteryChargingCurrent}", true, true));
			list.add(new HistoryData("message.BatteryDischargeCurrent",
					"{faultData.getBatteryDischargeCurrent}", true, true));
			list.add(new HistoryData("message.batteryCapacity",
					"{faultData.getBatteryCapacity}", true, true));
			list.add(new HistoryData("message.gridOutputVoltage",
					"{faultData.getAcOutputVoltageR}", true, true));
			list.add(new HistoryData("message.acOutputFreq",
					"{faultData.getAcOutputFrequency}", true, true));
			list.add(new HistoryData("message.acOutputActivePower",
					"{faultData.getAcOutputActivePowerR}", true, true));
			list.add(new HistoryData("message.acOutputApperentPower",
					"{faultData.getAcOutputApperentPowerR}", true, true));
		}
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Builds the live overview labels in display order from workInfo expressions with units. PV
	 * input 1 always appears. PV input 2 appears unless JudgeUtil.isVIII, and PV input 3 only with
	 * the 12K Plus check. The V 6.5K model adds second-output power and BMS connection. outputMode
	 * 1 adds four totals, and Elite or Plus append a further block after the totals.
	 */
	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]",
				"{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputPower1[:]",
				"{workInfo.getPvInputPower1}", "W"));
		if (!JudgeUtil.isVIII(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage2[:]",
					"{workInfo.getPvInputVoltage2}", "V"));
			item.add(new AutoLabelItem("message.pvInputPower2[:]",
					"{workInfo.getPvInputPower2}", "W"));
		}
		if (JudgeUtil.isInfiniSolar_V_IV_WP_12K_PLUS()) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]",
					"{workInfo.getPvInputVoltage3}", "V"));
			item.add(new AutoLabelItem("message.pvInputPower3[:]",
					"{workInfo.getPvInputPower3}", "W"));
		}
		item.add(new AutoLabelItem("message.gridVoltageR[:]",
				"{workInfo.getGridVoltageR}", "V"));

		item.add(new AutoLabelItem("message.gridFrequency[:]",
				"{workInfo.getGridFrequency}", "Hz"));

		if (JudgeUtil.isV4_WP_Plus() || JudgeUtil.isV4_WP_Elite()) {
			item.add(new AutoLabelItem("message.GridPower[:]",
					"{workInfo.getACInputPower}", "W"));
		}

		item.add(new AutoLabelItem("message.batteryVoltage[:]",
				"{workInfo.getBatteryVoltage}", "V"));
		item.add(new AutoLabelItem("message.batteryCapacity[:]",
				"{workInfo.getBatteryCapacity}", "%"));
		item.add(new AutoLabelItem("message.BatteryChargingCurrent[:]",
				"{workInfo.getChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.BatteryDischargeCurrent[:]",
				"{workInfo.getDisChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.gridOutputVoltage[:]",
				"{workInfo.getAcOutputVoltageR}", "V"));
		item.add(new AutoLabelItem("message.acOutputFreq[:]",
				"{workInfo.getAcOutputFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.acOutputApperentPower[:]",
				"{workInfo.getAcOutputApperentPowerR}", "VA"));
		if (JudgeUtil.isInfiniSolar_V_V_6_5K(modelNum)) {
			item.add(new AutoLabelItem("message.acOutput2ApperentPower[:]",
					"{workInfo.getLoadPower2VA}", "VA"));
		}
		item.add(new AutoLabelItem("message.acOutputActivePower[:]",
				"{workInfo.getAcOutputActivePowerR}", "W"));
		if (JudgeUtil.isInfiniSolar_V_V_6_5K(modelNum)) {
			item.add(new AutoLabelItem("message.acOutput2ActivePower[:]",
					"{workInfo.getLoadPower2WATT}", "W"));
			item.add(new AutoLabelItem("message.BMSConnection[:]",
				"{workInfo.getBMSConnect}", ""));
		}
		item.add(new AutoLabelItem("message.loadpercent[:]",
				"{workInfo.getOutputLoadPercent}", "%"));

		if(outputMode == 1){
			item.add(new AutoLabelItem("message.totalchargingcurrent[:]","{workInfo.getTotalBatteryChargingCurrent}","A"));
			item.add(new AutoLabelItem("message.totaloutputapparentpower[:]","{workInfo.getTotalAcOutputApparentPower}","VA"));
			item.add(new AutoLabelItem("message.totaloutputactivepower[:]","{workInfo.getTotalAcOutputActivePower}","W"));
			item.add(new AutoLabelItem("message.totaloutputpercent[:]","{workInfo.getTotalOutputLoadPercent}","%"));
		}
		
		
		// Elite and Plus add BMS state, apparent and active power for both outputs, generator
		// voltage and frequency, PV current labels for each channel, and the maximum temperature.
		// The third PV current label also needs the 12K Plus check.
		if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
			item.add(new AutoLabelItem("message.BMSConnection[:]",
					"{workInfo.getBMSConnect}", ""));
			// plusA 第二输出接触器状态
			item.add(new AutoLabelItem("message.SecondOutputRelayStatus[:]",
					"{workInfo.getBMSConnect}", ""));
			item.add(new AutoLabelItem("message.acOutputApperentPower[:]",
					"{workInfo.getLoadPower1VA}", "VA"));
			item.add(new AutoLabelItem("message.acOutputActivePower[:]",
					"{workInfo.getLoadPower1WATT}", "W"));
			item.add(new AutoLabelItem("message.acOutput2ApperentPower[:]",
					"{workInfo.getLoadPower2VA}", "VA"));
			item.add(new AutoLabelItem("message.acOutput2ActivePower[:]",
					"{workInfo.getLoadPower2WATT}", "W"));
			//概览增加发电机电压频率
			item.add(new AutoLabelItem("message.genVoltage[:]",
					"{workInfo.getRmsOfTheCurrentGeneratorVoltage}", "V"));
			item.add(new AutoLabelItem("message.GeneratorInputFrequency[:]",
					"{workInfo.getCurrentFrequencyOfTheGenerator}", "Hz"));
			item.add(new AutoLabelItem("message.pvInputCurrent1[:]",
					"{workInfo.getMpptChargerTemperature1_p18VIV}", "A"));
			item.add(new AutoLabelItem("message.pvInputCurrent2[:]",
					"{workInfo.getMpptChargerTemperature2_p18VIV}", "A"));
			if (JudgeUtil.isInfiniSolar_V_IV_WP_12K_PLUS()) {
				item.add(new AutoLabelItem("message.pvInputCurrent3[:]",
						"{workInfo.getMpptChargerTemperature3_p18VIV}", "A"));
			}
			item.add(new AutoLabelItem("message.MaximumTemperature[:]",
					"{workInfo.getMaxTemperature}", "℃"));
		}
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Five fixed labels read from machineInfo; no model check changes this list.
	 */
	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.machinetype[:]",
				"{machineInfo.getMachineType}", ""));
		infos.add(new AutoLabelItem("message.topology[:]",
				"{machineInfo.getTopology}", ""));
		infos.add(new AutoLabelItem("message.mainfirewareversion[:]",
				"{machineInfo.getMainFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("message.slavefirewareversion1[:]",
				"{machineInfo.getSlaveFirmwareVersion1}", ""));
		infos.add(new AutoLabelItem("message.slavefirewareversion2[:]",
				"{machineInfo.getSlaveFirmwareVersion2}", ""));

		productInfo.setInfos(infos);
		return productInfo;
	}

	/**
	 * Eight fixed rating labels read from machineInfo, each with its unit; this list does not vary
	 * by model either.
	 */
	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.nominalacvol[:]",
				"{machineInfo.getGridRatingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.nominalaccur[:]",
				"{machineInfo.getGridRatingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.nominaloutputvol[:]",
				"{machineInfo.getAcOutputRatingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.nominaloutputcur[:]",
				"{machineInfo.getAcOutputRatingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.nominaloutputfre[:]",
				"{machineInfo.getAcOutputRatingFrequency}", "Hz"));
		infos.add(new AutoLabelItem("message.nominaloutputactivepowwer[:]",
				"{machineInfo.getAcOutputRatingActivePower}", "W"));
		infos.add(new AutoLabelItem("message.nominaloutputapparentpower[:]",
				"{machineInfo.getAcOutputRatingApparentPower}", "VA"));
		infos.add(new AutoLabelItem("message.batteryRatingVoltage[:]",
				"{machineInfo.getBatteryRatingVoltage}", "V"));
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	/**
	 * Lists default values read from defaultData for the restore view. Only the output voltage
	 * line is conditional, and it is left out when JudgeUtil.isVIII holds. The backlight and LCD
	 * lines stay even on the WP 6K model, for which getRadioParameter hides those controls.
	 */
	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.chargerSourcePriority[:]",
				"{defaultData.getChargerSourcePriority}", ""));
		infos.add(new AutoLabelItem("message.outputSourcePriority[:]",
				"{defaultData.getOutputSourcePriority}", ""));
		infos.add(new AutoLabelItem("message.SolarPowerPriority[:]",
				"{defaultData.getSolarPowerPriority}", ""));
		infos.add(new AutoLabelItem("message.acInputRange[:]",
				"{defaultData.getAcInputVoltageRange}", ""));
		infos.add(new AutoLabelItem("message.batteryType[:]",
				"{defaultData.getBatteryType}", ""));
		infos.add(new AutoLabelItem("message.outputMode[:]",
				"{defaultData.getOutputModel}", ""));

		if (!JudgeUtil.isVIII(modelNum)) {
			infos.add(new AutoLabelItem("message.outputVoltage[:]",
					"{defaultData.getAcOutputVoltage}", "V"));
		}
		infos.add(new AutoLabelItem("message.outputFrequency[:]",
				"{defaultData.getAcOutputFrequency}", "Hz"));
		infos.add(new AutoLabelItem("message.BatteryRechargeVoltage[:]",
				"{defaultData.getBatteryRechargeVoltage}", "V"));
		infos.add(new AutoLabelItem("message.BatteryRedischargeVoltage[:]",
				"{defaultData.getBatteryRedischargeVoltage}", "V"));
		infos.add(new AutoLabelItem("message.maxChargingCurrent[:]",
				"{defaultData.getMaxChargingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.maxAcChargingCurrent[:]",
				"{defaultData.getMaxACChargingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.maxChargingVoltage[:]",
				"{defaultData.getBatteryBulkVoltage}", "V"));
		infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]",
				"{defaultData.getBatteryFloatVoltage}", "V"));
		infos.add(new AutoLabelItem("message.batteryCutoffVoltage[:]",
				"{defaultData.getBatteryUnderVoltage}", "V"));
		infos.add(new AutoLabelItem("message.pepdA[:]",
				"{defaultData.getCapableA}", ""));
		infos.add(new AutoLabelItem("message.overLoadAutoRestart[:]",
				"{defaultData.getCapableD}", ""));
		infos.add(new AutoLabelItem("message.overTemperatureAutoRestart[:]",
				"{defaultData.getCapableE}", ""));
		infos.add(new AutoLabelItem("message.backlight[:]",
				"{defaultData.getCapableF}", ""));
		infos.add(new AutoLabelItem("message.machinetype[:]",
				"{defaultData.getMachineType}", ""));
		infos.add(new AutoLabelItem("message.OverloadBypass[:]",
				"{defaultData.getCapableB}", ""));
		infos.add(new AutoLabelItem("message.LCDDisplayEscapeToDefaultPage[:]",
				"{defaultData.getCapableC}", ""));
		infos.add(new AutoLabelItem("message.beepsWhileInterrupt[:]",
				"{defaultData.getCapableG}", ""));
		infos.add(new AutoLabelItem("message.FaultCodeRecord[:]",
				"{defaultData.getCapableH}", ""));
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	@Override
	public PurchaseInfo getPurchaseInfo() {
		return null;
	}

	@Override
	public MoreInfo getMoreInfo() {
		return null;
	}

	/**
	 * Returns the instance's own map, not a copy. It holds entries only after initCommandMap has
	 * run, and it reflects any later call to that method.
	 */
	@Override
	public CommandParameterMap getCommandMap() {
		return this.map;
	}

	@Override
	public String getDSPVersion() {
		return null;
	}

	@Override
	public String getDeviceModel() {
		return null;
	}

	@Override
	public String getMCUVersion() {
		return null;
	}

	/**
	 * Clears the shared map first, so calling this again rebuilds the same entries rather than
	 * adding to them. Each desktop command name is then registered with a number. Where that
	 * number is 2, two controls in the builders share the command with indices 0 and 1: setMCHGV
	 * covers bulk and float voltage, and setBUCD covers recharge and redischarge voltage.
	 */
	@Override
	public void initCommandMap() {
		this.map.clear();
		this.map.AddCommand("setMCHGV", 2);
		this.map.AddCommand("setPSDV", 1);
		this.map.AddCommand("setBUCD", 2);
		this.map.AddCommand("setECTS_P18", 1);
		this.map.AddCommand("setELB", 1);
		this.map.AddCommand("setRS", 1);
		this.map.AddCommand("setPCP", 1);
		this.map.AddCommand("setPSP", 1);
		this.map.AddCommand("setPOP", 1);
		this.map.AddCommand("setPGR", 1);
		this.map.AddCommand("setPBT", 1);
		this.map.AddCommand("setPOPM", 1);
		this.map.AddCommand("setF", 1);
		this.map.AddCommand("setV", 1);
		this.map.AddCommand("setMCHGC", 1);
		this.map.AddCommand("setMUCHGC", 1);
		this.map.AddCommand("setLedOnOff", 1);
		this.map.AddCommand("setLedLightingSpeed", 1);
		this.map.AddCommand("setLedEffect", 1);
		this.map.AddCommand("setLedBrightness", 1);
		this.map.AddCommand("setLedDataPresentation", 1);
		this.map.AddCommand("setMaxPowerFeedingGrid", 1);
		this.map.AddCommand("setPSDV2", 1);
		this.map.AddCommand("setACLT2", 2);
		this.map.AddCommand("setPBDV2", 1);
		this.map.AddCommand("setPSDS", 1);
		this.map.AddCommand("setPSDS2", 1);
		this.map.AddCommand("setPBCS", 1);
		this.map.AddCommand("setPBDS", 1);
		this.map.AddCommand("setPBDS2", 1);
		this.map.AddCommand("setDCBS", 1);
		this.map.AddCommand("setDOBS", 1);
		this.map.AddCommand("setDCBV", 1);
		this.map.AddCommand("setDOBV", 1);
		this.map.AddCommand("setACLD", 1);
	}

	@Override
	public String getSerialNo() {
		return serialNo;
	}

	@Override
	public String getModelType() {
		return modelType;
	}

	/**
	 * Hands out the live list; since nothing in this class adds to it, it stays empty unless a
	 * caller fills it.
	 */
	@Override
	public List<ControlRelation> getRelationList() {
		return relalist;
	}

	@Override
	public int getMpptTrackNumber() {
		return 0;
	}

	@Override
	public boolean isSupportModelSetting() {
		return false;
	}

	/**
	 * The three setters below leave the instance unchanged, whatever value is passed.
	 */
	@Override
	public void setDeviceModel(String deviceModel) {

	}

	@Override
	public void setModelType(String modelType) {

	}

	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {

	}

	@Override
	public List<String> spinnerValueRelate() {
		return null;
	}

	@Override
	public int getOutputMode() {
		return outputMode;
	}

	/**
	 * The builders read outputMode on each call, so changing it here changes which total columns
	 * appear the next time a list is built.
	 */
	@Override
	public void setOutputMode(int outputmode) {
		outputMode = outputmode;
	}

	@Override
	public String getModelName() {
		return modelName;
	}

	@Override
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	@Override
	public int getModelNum() {
		return modelNum;
	}

	@Override
	public BatEqParameter getBatEqParameter() {
		return null;
	}

	@Override
	public int getMachineTypeLV() {
		return 0;
	}

	public static void main(String[] args){
        String b = "(NAK";
      	System.out.println("--" + VolUtil.parseInt(b));    
      	
    }

	@Override
	public SpinnerParameter getSpinnerParameterSecondOrder() {
		return null;
	}

	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
		return null;
	}

	@Override
	public RadioParameter getSecondRadioParameter() {
		return null;
	}

	@Override
	public SpinnerParameter getGridParameter() {
		return null;
	}

	@Override
	public List<RadioSpinnerBufferParameter> getActivePowerParameter() {
		return null;
	}

	@Override
	public String getMaster() {
		return null;
	}

	@Override
	public String getSlave() {
		return null;
	}

	@Override
	public int getOutputRateVA() {
		return 0;
	}

	@Override
	public ExchangeOutputCouplingParameter getExchangeOutputCouplingParameter() {
		return null;
	}

	@Override
	public String getProtocolVersion() {
		return null;
	}

	@Override
	public SpinnerParameter getGridReconnectionParameter() {
		return null;
	}

	@Override
	public RadioParameter getSystemWorkModeGeneralSettings() {
		return null;
	}

	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterListP18() {
		return null;
	}

	// ---- Web server (Modbus/SNMP) members, joined from 006's copy of this class ----

    protected static final int ONEK = 1000;
    protected static final int TWOK = 2000;
    /**
     * Defaults to 5000 until doModbus or doSnmp sets it. getComboBoxParameter(String) shows the
     * two-option standard list only when it is exactly 1000 or 2000.
     */
    protected int outputRateVA = FIVE_K;
    /**
     * Defaults to 2; doSnmp overwrites it and rejects the device if the new value is zero or
     * negative.
     */
    protected int mpptTrackNumber = 2;
    /**
     * After doSnmp accepts a device this holds "00", "01" or "10". setMachineType stores any
     * string without that check.
     */
    protected String _machineType = "10";
    /**
     * Stays at -1 until setModelofDevice stores a value; no probe in this class writes it.
     */
    protected int _modelOfDevice = -1;

    /**
     * SNMP is tested before Modbus, so a handler that implemented both would be probed over SNMP
     * only. Any other type returns false.
     */
    public boolean matchServerProtocol(Object handler) {
        if (handler instanceof SNMPHandler) {
            SNMPHandler snmp = (SNMPHandler) handler;
            return doSnmp(snmp);
        } else if (handler instanceof ModbusHandlerInterface) {
            ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
            return doModbus(modbus);
        }
        return false;
    }

    /**
     * Reads a fixed set of registers and keeps their values. Any exception prints a stack trace
     * and returns false, for example a model register whose text is not a number, or indexing a
     * null result. Fields are written as each read succeeds, so a failure part-way leaves the
     * earlier fields changed.
     */
    public boolean doModbus(ModbusHandlerInterface modbus) {
        try {
            Register[] qpi = modbus.readMultipleRegisters(0x03E0, 1);
            // The ID check runs only when exactly one register comes back. Its bytes are read as
            // text, "P" is put in front, and the result must equal getProtocolID, so a register
            // holding the text "18" passes as "P18". A null or differently sized result skips the
            // check, and matching continues.
            if (isNotEmpty(qpi, 1)) {
                String pid = new String(qpi[0].toBytes());
                pid = "P" + pid;
                if (!pid.equals(getProtocolID())) {
                    return false;
                }
            }

            //output rating
            Register[] qmd = modbus.readMultipleRegisters(0x01EC, 2);
            // The two registers are combined by AbstractModbusProcessor.convert2Regiters and cast
            // to int; the result replaces the 5000 default.
            this.outputRateVA = (int) AbstractModbusProcessor.convert2Regiters(qmd[0], qmd[1]);

            //model number
            Register[] qgmn = modbus.readMultipleRegisters(0x0253, 1);
            // The register's bytes are read as text and parsed with Integer.parseInt. Text that is
            // not a plain decimal number throws, and the catch below turns that into false.
            this.modelNum = Integer.parseInt(new String(qgmn[0].toBytes()));

            //serial no
            Register[] qid = modbus.readMultipleRegisters(0x023F, 11);
            // This check tests only for null, so an empty array gets through; the loop then adds
            // nothing, and the empty serial returns false. Each register's text is trimmed before
            // joining, and the result is cut to 14 characters. For example, eleven registers of
            // two characters each give 22 characters, of which the first 14 are kept.
            if (isNotEmpty(qid)) {
                String serialno = "";
                for (int item = 0; item < qid.length; item++) {
                    serialno += new String(qid[item].toBytes()).trim();
                }
                if (serialno.equals(""))
                    return false;
                if (serialno.length() > 14)
                    serialno = serialno.substring(0, 14);
                this.serialNo = serialno;
            }

            //output mode
            Register[] queryModeType = modbus.readMultipleRegisters(0x01FB, 1);
            // Only the low byte of the register is kept, so a value of 257 gives 1 and 256 gives
            // 0. If the read does not return exactly one register, outputMode keeps its earlier
            // value.
            if ((isNotEmpty(queryModeType, 1))) {
                this.outputMode = queryModeType[0].getValue() % 256;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads values by OID after initOidType and checks them in order. Any exception returns false
     * without logging, such as calling toString on a null result. As in doModbus, fields written
     * before a failing check keep their new values.
     */
    public boolean doSnmp(SNMPHandler snmp) {
        try {
            snmp.initOidType();
            // The value's text, with "P" put in front, must equal getProtocolID, the same rule
            // that doModbus applies to its register.
            String qpi = snmp.get(".1.2.1.2").toString();
            if (null == qpi)
                return false;

            String pid = new String(qpi);
            pid = "P" + pid;
            if (!pid.equals(getProtocolID())) {
                return false;
            }


            // Both outputRateVA and modelNum are converted with StrConvert.toInteger and are
            // stored without a range check.
            this.outputRateVA = StrConvert.toInteger(snmp.get(".1.2.2.2").toString());

            this.modelNum = StrConvert.toInteger(snmp.get(".1.2.1.13").toString());

            //serial no 4
            String serialno = snmp.get(".1.2.1.4").toString();
            // An empty serial rejects the device. Unlike doModbus, the value is kept at its full
            // length.
            if (null == serialno || "".equals(serialno))
                return false;
            this.serialNo = serialno;

            //mppt track number
            this.mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
            if (this.mpptTrackNumber <= 0)
                return false;

            //machine type
            String machineType = snmp.get(".1.2.1.7").toString();
            // A one-character type is padded with a leading zero, so "1" becomes "01" and "0"
            // becomes "00". An empty string becomes "0", which isMachineType rejects.
            if (machineType.length() < 2) {
                machineType = "0" + machineType;
            }

            if (null == machineType || !isMachineType(machineType
            )) {
                return false;
            }
            this._machineType = machineType;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Lists the fields a user can pick for the server monitor, each with a label key, a field name
     * and flags. Work mode and time pass false as the last flag, and every other item passes true.
     * S-phase entries come right after their R-phase entries, and only on VII LV 6K. Four totals
     * follow for outputMode 1, and the two temperatures come last.
     */
    @Override
    public List<PVComboBoxItem> getMyComboBox() {
        List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
        list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
        list.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));
        list.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputPower1", "pvInputPower1", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputPower2", "pvInputPower2", true, "", true));
        list.add(new PVComboBoxItem("message.gridVoltager", "gridVoltageR", true, "", true));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.gridVoltages", "gridVoltageS", true, "", true));

        list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));
        list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true, "", true));
        list.add(new PVComboBoxItem("message.batteryCapacity", "batteryCapacity", true, "", true));
        list.add(new PVComboBoxItem("message.BatteryChargingCurrent", "chargingCurrent", true, "", true));
        list.add(new PVComboBoxItem("message.BatteryDischargeCurrent", "dischargingCurrent", true, "", true));
        list.add(new PVComboBoxItem("message.gridOutputVoltageR", "acOutputVoltageR", true, "", true));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.gridOutputVoltageS", "acOutputVoltageS", true, "", true));
        list.add(new PVComboBoxItem("message.acOutputFrequency", "acOutputFrequency", true, "", true));
        list.add(new PVComboBoxItem("message.acOutputApperentPowerR", "acOutputApparentPowerR", true, "", true));
        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.acOutputApperentPowerS", "acOutputApparentPowerS", true, "", true));
        list.add(new PVComboBoxItem("message.acOutputActivePowerR", "acOutputActivePowerR", true, "", true));
        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.acOutputActivePowerS", "acOutputActivePowerS", true, "", true));
        list.add(new PVComboBoxItem("message.outputLoadPercentR", "outputLoadPercentR", true, "", true));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new PVComboBoxItem("message.outputLoadPercentS", "outputLoadPercentS", true, "", true));

        if (outputMode == 1) {
            list.add(new PVComboBoxItem("message.totalchargingcurrent", "totalBatteryChargingCurrent", true, "", true));
            list.add(new PVComboBoxItem("message.totalAcOutputApperentPower", "acOutputApparentPowerTotal", true, "", true));
            list.add(new PVComboBoxItem("message.totalAcOutputActivePower", "acOutputActivePowerTotal", true, "", true));
            list.add(new PVComboBoxItem("message.totaloutputpercent", "outputLoadPercentTotal", true, "", true));
        }

        list.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));
        list.add(new PVComboBoxItem("message.innerTemperature", "innerTemperature", true, "", true));
        return list;
    }

    /**
     * Appends chart items to the list that columns.getColumns returns, then sets that list back on
     * columns. Each item has a label key, a field name, a fixed number, a unit, an empty string,
     * and a second key and label. The fixed number is 200 for PV voltage, 3000 for power and 20000
     * for the totals. S-phase items appear only on VII LV 6K, and totals only for outputMode 1.
     */
    @Override
    public HistoryMonitorColumns getHistoryMonitorColumns() {
        HistoryMonitorColumns columns = new HistoryMonitorColumns();
        List<HistoryMonitorItem> items = columns.getColumns();
        items.add(new HistoryMonitorItem("message.pvInputVoltage1", "pvInputVoltage1", 200, "V", "", "pvInputVoltage1", "message.pvInputVoltage1"));
        items.add(new HistoryMonitorItem("message.pvInputPower1", "pvInputPower1", 3000, "W", "", "pvInputPower1", "message.pvInputPower1"));
        items.add(new HistoryMonitorItem("message.pvInputVoltage2", "pvInputVoltage2", 200, "V", "", "pvInputVoltage2", "message.pvInputVoltage2"));
        items.add(new HistoryMonitorItem("message.pvInputPower2", "pvInputPower2", 3000, "W", "", "pvInputPower2", "message.pvInputPower2"));
        items.add(new HistoryMonitorItem("message.gridVoltager", "gridVoltageR", 300, "V", "", "gridVoltageR", "message.gridVoltager"));

        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.gridVoltages", "gridVoltageS", 300, "V", "", "gridVoltageR", "message.gridVoltager"));

        items.add(new HistoryMonitorItem("message.gridFrequency", "gridFrequency", 70, "Hz", "", "gridFrequency", "message.gridFrequency"));
        items.add(new HistoryMonitorItem("message.batteryVoltage", "pBatteryVoltage", 100, "V", "", "pbatteryVoltage", "message.batteryVoltage"));
        items.add(new HistoryMonitorItem("message.batteryCapacity", "batteryCapacity", 100, "%", "", "batteryCapacity", "message.batteryCapacity"));
        items.add(new HistoryMonitorItem("message.BatteryChargingCurrent", "chargingCurrent", 250, "A", "", "batterychargingcurrent", "message.BatteryChargingCurrent"));
        items.add(new HistoryMonitorItem("message.BatteryDischargeCurrent", "dischargingCurrent", 150, "A", "", "batterydischargecurrent", "message.BatteryDischargeCurrent"));
        items.add(new HistoryMonitorItem("message.gridOutputVoltageR", "acOutputVoltageR", 300, "V", "", "outputLoadVoltage", "message.gridOutputVoltageR"));

        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.gridOutputVoltageS", "acOutputVoltageS", 300, "V", "", "outputLoadVoltage", "message.gridOutputVoltageR"));

        items.add(new HistoryMonitorItem("message.acOutputFrequency", "acOutputFrequency", 70, "Hz", "", "outputLoadFrequency", "message.acOutputFrequency"));
        items.add(new HistoryMonitorItem("message.acOutputApperentPowerR", "acOutputApparentPowerR", 3000, "VA", "", "acoutputapperentpower", "message.acOutputApperentPower"));
        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.acOutputApperentPowerS", "acOutputApparentPowerS", 3000, "VA", "", "acoutputapperentpower", "message.acOutputApperentPower"));
        items.add(new HistoryMonitorItem("message.acOutputActivePowerR", "acOutputActivePowerR", 3000, "W", "", "acoutputactivepower", "message.acOutputActivePower"));
        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.acOutputActivePowerS", "acOutputActivePowerS", 3000, "W", "", "acoutputactivepower", "message.acOutputActivePower"));

        items.add(new HistoryMonitorItem("message.outputLoadPercentR", "outputLoadPercentR", 100, "%", "", "outputLoadPercent", "message.outputLoadPercent"));

        if (VolUtil.isVII_LV_6K(modelNum))
            items.add(new HistoryMonitorItem("message.outputLoadPercentS", "outputLoadPercentS", 100, "%", "", "outputLoadPercent", "message.outputLoadPercent"));

        if (outputMode == 1) {
            items.add(new HistoryMonitorItem("message.totalchargingcurrent", "chargingCurrentTotal", 100, "A", "", "totalchargingcurrent", "message.totalchargingcurrent"));
            items.add(new HistoryMonitorItem("message.totalAcOutputApperentPower", "acOutputApparentPowerTotal", 20000, "VA", "", "wholeGridOutputApperentPower", "message.acOutputApperentPowerTotal"));
            items.add(new HistoryMonitorItem("message.totalAcOutputActivePower", "acOutputActivePowerTotal", 20000, "W", "", "wholeGridOutputPower", "message.totalAcOutputActivePower"));
            items.add(new HistoryMonitorItem("message.totaloutputpercent", "outputLoadPercentTotal", 100, "%", "", "totaloutputpercent", "message.totaloutputpercent"));
        }

        columns.setColumns(items);
        return columns;
    }

    /**
     * True only for a non-null array of exactly the given length, so a request for one register
     * that returns zero or two registers fails.
     */
    protected boolean isNotEmpty(Register[] regs, int length) {
        if (null != regs && regs.length == length) {
            return true;
        }
        return false;
    }

    /**
     * Tests only for null, so a zero-length array counts as not empty.
     */
    protected boolean isNotEmpty(Register[] regs) {
        if (null != regs) {
            return true;
        }
        return false;
    }

    /**
     * Accepts exactly "00", "01" and "10". doSnmp pads a one-character value before calling this,
     * and a null argument would throw on equals.
     */
    protected boolean isMachineType(String type) {
        if (type.equals("00"))
            return true;
        if (type.equals("01"))
            return true;
        if (type.equals("10"))
            return true;
        return false;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public String getmachineType() {
        return _machineType;
    }

    public String getmodbusVersion() {
        return null;
    }

    @Override
    public int getmodelOfDevice() {
        return _modelOfDevice;
    }

    @Override
    public void setMachineType(String type) {
        this._machineType = type;
    }

    @Override
    public void setModelofDevice(int model) {
        this._modelOfDevice = model;
    }

    /**
     * Three-phase support and second-output support both follow VolUtil.isVII_15K(modelNum), so
     * they change together; two PV inputs are reported for every model.
     */
    @Override
    public boolean isSupport3Phase() {
        return VolUtil.isVII_15K(modelNum);
    }

    @Override
    public boolean isSupport2PV() {
        return true;
    }

    @Override
    public boolean isSupport2Output() {
        return VolUtil.isVII_15K(modelNum);
    }

    /**
     * The server-view radio list has nine fixed items and no model checks. Its values come from
     * the capability bean, and CapableI is labelled as allowing feed into the grid.
     */
    @Override
    public cn.com.selberel.solar.data.bean.view.RadioParameter getRadioParameter(String processorKey) {
        cn.com.selberel.solar.data.bean.view.RadioParameter radioParameter = new cn.com.selberel.solar.data.bean.view.RadioParameter();
        List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
        list.add(new AutoRadioItem("message.buzzer", "message.enable", "message.disable", "{capability.isCapableA}", "CapableA", false));
        list.add(new AutoRadioItem("message.overLoadAutoRestart", "message.enable", "message.disable", "{capability.isCapableD}", "CapableD", false));
        list.add(new AutoRadioItem("message.overTemperatureAutoRestart", "message.enable", "message.disable", "{capability.isCapableE}", "CapableE", false));
        list.add(new AutoRadioItem("message.backlight", "message.enable", "message.disable", "{capability.isCapableF}", "CapableF", false));
        list.add(new AutoRadioItem("message.allowfeedgrid", "message.enable", "message.disable", "{capability.isCapableI}", "CapableI", false));
        list.add(new AutoRadioItem("message.OverloadBypass", "message.enable", "message.disable", "{capability.isCapableB}", "CapableB", false));
        list.add(new AutoRadioItem("message.LCDDisplayEscapeToDefaultPage", "message.enable", "message.disable", "{capability.isCapableC}", "CapableC", false));
        list.add(new AutoRadioItem("message.beepsWhileInterrupt", "message.enable", "message.disable", "{capability.isCapableG}", "CapableG", false));
        list.add(new AutoRadioItem("message.FaultCodeRecord", "message.enable", "message.disable", "{capability.isCapableH}", "CapableH", false));
        radioParameter.setRadioParameterList(list);
        return radioParameter;
    }

    /**
     * Server-view drop-downs that read the ConfigData stored for the given processor key in the
     * util BeanFactory. Command names here are descriptive, such as setStandard and
     * setBatteryType, and are separate from the short names that initCommandMap registers for the
     * desktop builder.
     */
    @Override
    public cn.com.selberel.solar.data.bean.view.ComboBoxParameter getComboBoxParameter(String processorKey) {
        ConfigData configData = cn.com.selberel.util.BeanFactory.getConfigData(processorKey);
        cn.com.selberel.solar.data.bean.view.ComboBoxParameter comboBoxParameter = new cn.com.selberel.solar.data.bean.view.ComboBoxParameter();
        List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();

        // The standard options depend on outputRateVA, not on the model. Exactly 1000 or 2000
        // gives India and Germany; any other value, including the default 5000, adds South
        // America.
        if (outputRateVA == ONEK || outputRateVA == TWOK) {
            list.add(new AutoComboBoxItem("message.standard", new String[]{"India", "Germany"}, "{configData.getRegulationsState}", "", "setStandard", 0, false));
        } else {
            list.add(new AutoComboBoxItem("message.standard", new String[]{"India", "Germany", "South America"}, "{configData.getRegulationsState}", "", "setStandard", 0, false));
        }


        list.add(new AutoComboBoxItem("message.chargerSourcePriority", new String[]{"Solar first", "Solar and Utility", "Solar only"}, "{configData.getChargerSourcePriority}", "", "setChargerSourcePriority", 0, false));
        list.add(new AutoComboBoxItem("message.outputSourcePriority", new String[]{"Solar-Utility-Battery", "Solar-Battery-Utility"}, "{configData.getOutputSourcePriority}", "", "setOutputSourcePriority", 0, false));
        list.add(new AutoComboBoxItem("message.SolarPowerPriority", new String[]{"Battery-Load-Utility", "Load-Battery-Utility"}, "{configData.getSolarPowerPriority}", "", "setSolarPowerPriority", 0, false));
        list.add(new AutoComboBoxItem("message.maxChargingCurrent", configData.getMaxChargingCurrentComBox(), "{configData.getMaxChargingCurrent}", "A", "setMaxChargingCurrent", 0, false));
        list.add(new AutoComboBoxItem("message.maxAcChargingCurrent", configData.getMaxAcChargingCurrentComBox(), "{configData.getMaxAcChargingCurrent}", "A", "setMaxAcChargingCurrent", 0, false));
        // This chain reads modelNum as the last probe set it, so before a match the default 14
        // decides which branch runs.
        if (VolUtil.isVII_15K(modelNum)) {
            //no output mode option for this model
        } else if (VolUtil.isVII_LV_6K(modelNum)) {
            list.add(new AutoComboBoxItem("message.outputMode", new String[]{"Single", "Parallel output"}, "{configData.getOutputModel}", "", "setOutputMode", 0, false));
        } else {
            //single, parallel or one phase of a 3 phase output
            list.add(new AutoComboBoxItem("message.outputMode", new String[]{"Single", "Parallel output", "Phase R of 3 phase output", "Phase S of 3 phase output", "Phase T of 3 phase output"}, "{configData.getOutputModel}", "", "setOutputMode", 0, false));
        }

        // The eight-type battery list is offered when VolUtil reports VIII, VII LV 6K or VIV.
        // Unlike in the desktop builder, the Elite, Plus and TWIN checks play no part.
        if (VolUtil.isVIII(modelNum) || VolUtil.isVII_LV_6K(modelNum) || VolUtil.isVIV(modelNum)) {
            list.add(new AutoComboBoxItem("message.batteryType", new String[]{"AGM", "Flooded", "User", "PYLON", "WECO" , "Soltaro" ,"Lib","Lic"}, "{configData.getBatteryType}", "", "setBatteryType", 0, false));
        } else {
            list.add(new AutoComboBoxItem("message.batteryType", new String[]{"AGM", "Flooded", "User"}, "{configData.getBatteryType}", "", "setBatteryType", 0, false));
        }


        list.add(new AutoComboBoxItem("message.acInputRange", new String[]{"Appliance", "UPS"}, "{configData.getInputVoltageRange}", "", "setAcInputRange", 0, false));
        // The choice between 110/120 V and 220/230/240 V is made by VolUtil.isLV on the configured
        // nominal voltage, not on the model as in the desktop builder.
        if (VolUtil.isLV(configData.getNominalVoltage())) {
            list.add(new AutoComboBoxItem("message.outputVoltage", new String[]{"110", "120"}, "{configData.getAcOutputVoltage}", "V", "setOutputVoltage", 0, false));
        } else {
            list.add(new AutoComboBoxItem("message.outputVoltage", new String[]{"220", "230", "240"}, "{configData.getAcOutputVoltage}", "V", "setOutputVoltage", 0, false));
        }
        // The frequency options here are "50" and "60", without the decimal place the desktop list
        // uses.
        list.add(new AutoComboBoxItem("message.outputFrequency", new String[]{"50", "60"}, "{configData.getAcOutputFrequency}", "Hz", "setOutputFrequency", 0, false));

        // recharge and return-to-battery ranges depend on the battery rating voltage
        if (configData.getBatteryRatingVoltage() > 40) {
            // battery recharge 44-51
            list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage", new String[]{"44.0", "45.0", "46.0", "47.0", "48.0", "49.0", "50.0", "51.0"}, "{configData.getReChargeVoltage}", "V", "setRechargeVoltage", 0, false));
            // return to battery 48-58
            list.add(new AutoComboBoxItem("message.recoverVolGridOn", new String[]{"FULL", "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0", "55.0", "56.0", "57.0", "58.0"}, "{configData.getRecoverVoltage}", "V", "setRedischargeVoltage", 1, false));
        } else if (configData.getBatteryRatingVoltage() > 20) {
            // battery recharge 22-25.5
            list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage", new String[]{"22.0", "22.5", "23.0", "23.5", "24.0", "24.5", "25.0", "25.5"}, "{configData.getReChargeVoltage}", "V", "setRechargeVoltage", 0, false));
            // return to battery 24-29
            list.add(new AutoComboBoxItem("message.recoverVolGridOn", new String[]{"FULL", "24.0", "24.5", "25.0", "25.5", "26.0", "26.5", "27.0", "27.5", "28.0", "28.5", "29.0"}, "{configData.getRecoverVoltage}", "V", "setRedischargeVoltage", 1, false));
        } else {
            // battery recharge 11-12.8
            list.add(new AutoComboBoxItem("message.BatteryRechargeVoltage", new String[]{"11.0", "11.3", "11.5", "11.8", "12.0", "12.3", "12.5", "12.8"}, "{configData.getReChargeVoltage}", "V", "setRechargeVoltage", 0, false));
            // return to battery 12-14.5
            list.add(new AutoComboBoxItem("message.recoverVolGridOn", new String[]{"FULL", "12.0", "12.3", "12.5", "12.8", "13.0", "13.3", "13.5", "13.8", "14.0", "14.3", "14.5"}, "{configData.getRecoverVoltage}", "V", "setRedischargeVoltage", 1, false));
        }

        comboBoxParameter.setComboBoxParameterList(list);
        return comboBoxParameter;
    }

    @Override
    public cn.com.selberel.solar.data.bean.view.SpinnerParameter getFactoryParameter(String processorKey) {
        return null;
    }

    /**
     * Three fixed spinners with a 0.1 V step: maximum charging voltage, floating voltage at index
     * 1, and cut-off voltage. Unlike the desktop builder, no battery state or model check adds SOC
     * or second-output items.
     */
    @Override
    public cn.com.selberel.solar.data.bean.view.SpinnerParameter getSpinnerParameter(String processorKey) {
        cn.com.selberel.solar.data.bean.view.SpinnerParameter spinnerParameter = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        list.add(new AutoSpinnerItem("message.maxChargingVoltage", "{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V", "setMaxChargingVoltage", 0, false));
        list.add(new AutoSpinnerItem("message.maxFloatingVoltage", "{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingVoltage}", "V", "setFloatingVoltage", 1, false));
        list.add(new AutoSpinnerItem("message.batteryCutoffVoltage", "{configData.getMinCutoffVoltage}", "{configData.getMaxCutoffVoltage}", "0.1", "{configData.getCutoffVoltage}", "V", "setCutoffVolGridOn", 0, false));
        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    /**
     * Fault columns for the server view, appended to the list that data.getColumns returns. The
     * method returns data without a setter call, so the entries reach the result only through that
     * list. Only the date column passes "displayDate" as its last argument, and S-phase columns
     * appear only on VII LV 6K.
     */
    public cn.com.selberel.solar.data.bean.view.HistoryDataColumns getServerHistoryFaultColumns() {
        cn.com.selberel.solar.data.bean.view.HistoryDataColumns data = new cn.com.selberel.solar.data.bean.view.HistoryDataColumns();
        List<cn.com.selberel.solar.data.bean.view.HistoryDataItem> list = data.getColumns();
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.faultString", "faultString", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputPower1", "pvInputPower1", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputPower2", "pvInputPower2", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltager", "gridVoltageR", "", ""));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltages", "gridVoltageS", "", ""));

        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.batteryVoltage", "batteryVoltage", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.BatteryChargingCurrent", "chargingCurrent", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.BatteryDischargeCurrent", "dischargingCurrent", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.batteryCapacity", "batteryCapacity", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridOutputVoltageR", "acOutputVoltageR", "", ""));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridOutputVoltageS", "acOutputVoltageS", "", ""));

        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputApperentPowerR", "acOutputApperentPowerR", "", ""));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputApperentPowerS", "acOutputApperentPowerS", "", ""));

        list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputActivePowerR", "acOutputActivePowerR", "", ""));

        if (VolUtil.isVII_LV_6K(modelNum))
            list.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputActivePowerS", "acOutputActivePowerS", "", ""));
        return data;
    }

    /**
     * Server overview fields built from workInfo expressions, each passing false as its last
     * argument. S-phase fields come after their R-phase fields only on VII LV 6K. For outputMode
     * 1, four totals are appended, read through getters such as getAcOutputApparentPowerTotal
     * rather than the getTotalAcOutputApparentPower used by getBaseInfo.
     */
    public cn.com.selberel.solar.data.bean.view.BaseInfo getServerBaseInfo() {
        cn.com.selberel.solar.data.bean.view.BaseInfo baseInfo = new cn.com.selberel.solar.data.bean.view.BaseInfo();
        List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputPower1", "{workInfo.getPvInputPower1}", "W", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputPower2", "{workInfo.getPvInputPower2}", "W", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltager", "{workInfo.getGridVoltageR}", "V", false));

        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltages", "{workInfo.getGridVoltageS}", "V", false));

        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryVoltage", "{workInfo.getpBatteryVoltage}", "V", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryCapacity", "{workInfo.getBatteryCapacity}", "%", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.BatteryChargingCurrent", "{workInfo.getChargingCurrent}", "A", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.BatteryDischargeCurrent", "{workInfo.getDischargingCurrent}", "A", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridOutputVoltageR", "{workInfo.getAcOutputVoltageR}", "V", false));

        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridOutputVoltageS", "{workInfo.getAcOutputVoltageS}", "V", false));

        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputFrequency", "{workInfo.getAcOutputFrequency}", "Hz", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputApperentPowerR", "{workInfo.getAcOutputApparentPowerR}", "VA", false));

        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputApperentPowerS", "{workInfo.getAcOutputApparentPowerS}", "VA", false));

        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", "W", false));
        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", "W", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputLoadPercentR", "{workInfo.getOutputLoadPercentR}", "%", false));


        if (VolUtil.isVII_LV_6K(modelNum))
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputLoadPercentS", "{workInfo.getOutputLoadPercentS}", "%", false));


        if (outputMode == 1) {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.totalchargingcurrent", "{workInfo.getTotalBatteryChargingCurrent}", "A", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.totaloutputapparentpower", "{workInfo.getAcOutputApparentPowerTotal}", "VA", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.totaloutputactivepower", "{workInfo.getAcOutputActivePowerTotal}", "W", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.totaloutputpercent", "{workInfo.getOutputLoadPercentTotal}", "%", false));
        }
        baseInfo.setInfos(infos);
        return baseInfo;
    }

    /**
     * Sets the caption key before adding the same five machineInfo fields as the desktop
     * getProductInfo.
     */
    public cn.com.selberel.solar.data.bean.view.ProductInfo getServerProductInfo() {
        cn.com.selberel.solar.data.bean.view.ProductInfo productInfo = new cn.com.selberel.solar.data.bean.view.ProductInfo();
        productInfo.setCaption("message.productinfo");
        List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.machinetype", "{machineInfo.getMachineType}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.topology", "{machineInfo.getTopology}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.mainfirewareversion", "{machineInfo.getMainFirmwareVersion}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.slavefirewareversion1", "{machineInfo.getSlaveFirmwareVersion1}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.slavefirewareversion2", "{machineInfo.getSlaveFirmwareVersion2}", "", false));
        productInfo.setInfos(infos);
        return productInfo;
    }

    /**
     * Rating fields for the server view under the caption message.ratinginfo. Apparent power comes
     * before active power here, the reverse of the order in the desktop getRatingInfo.
     */
    public cn.com.selberel.solar.data.bean.view.RatingInfo getServerRatingInfo() {
        cn.com.selberel.solar.data.bean.view.RatingInfo ratingInfo = new cn.com.selberel.solar.data.bean.view.RatingInfo();
        ratingInfo.setCaption("message.ratinginfo");
        List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingVoltage", "{machineInfo.getGridRatingVoltage}", "V", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingCurrent", "{machineInfo.getGridRatingCurrent}", "A", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputRatingVoltage", "{machineInfo.getAcOutputRatingVoltage}", "V", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputRatingCurrent", "{machineInfo.getAcOutputRatingCurrent}", "A", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.nominaloutputfreq", "{machineInfo.getAcOutputRatingFrequency}", "Hz", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputRatingApperentPower", "{machineInfo.getAcOutputRatingApparentPower}", "VA", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputRatingActivePower", "{machineInfo.getAcOutputRatingActivePower}", "W", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryRatingVoltage", "{machineInfo.getBatteryRatingVoltage}", "V", false));
        ratingInfo.setInfos(infos);
        return ratingInfo;
    }
}
