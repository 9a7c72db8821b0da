/*
 * Recognises an inverter reached through a USB command handler, then describes as data the
 * settings and readings screens built for it. matchProtocol passes the handler to doComUSB, which
 * enables CRC and sends GMN, PI and PIRI queries plus a serial-number read. It stores the model
 * number, serial number and output mode in instance fields. The getter methods then build label
 * item lists whose options depend on modelNum, outputMode, getProtocolID and the configured
 * battery rating voltage, and initCommandMap registers the command names those items use. Until a
 * successful match fills the fields, the builders see their initial values, such as modelNum 0 and
 * outputMode 0.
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

/**
 * Implements both IProtocol and ILedable. The protected fields and constants, and the
 * getProtocolID comparisons inside getComboBoxParameter, let a subclass reuse these builders and
 * change their output by returning another protocol ID.
 */
public class P18 implements IProtocol,ILedable{
	/**
	 * The logger is per instance rather than static; doComUSB logs each raw reply it receives,
	 * which is the main trace of why a device did or did not match.
	 */
	private Logger logger = Logger.getLogger(P18.class);

	/**
	 * Power values shared by detection and the chart builder: FIVE_K is the lowest rated apparent
	 * power doComUSB accepts, THREE_K is passed for the PV and AC output power series, and
	 * FIFTEEN_K plus FIVE_K gives the 20000 passed for the parallel totals.
	 */
	protected static final int THREE_K = 3000;
	protected static final int FOUR_K = 4000;
	protected static final int FIVE_K = 5000;
	protected static final int FIFTEEN_K = 15000;

	/**
	 * Copied from handler.getSerialNo during detection once the PI check passes; stays the empty
	 * string if detection stops before that point.
	 */
	protected String serialNo = "";
	/**
	 * Changed only through setModelName; detection never sets it.
	 */
	protected String modelName = "";
	/**
	 * Starts as "01", and setModelType in this class ignores its argument, so getModelType returns
	 * this value unless a subclass assigns the field.
	 */
	protected String modelType = "01";
	/**
	 * Taken from PIRI field 22 during detection or set through setOutputMode. A value of 1 adds
	 * the four parallel total columns to the history, chart and base info lists.
	 */
	protected int outputMode = 0;
	/**
	 * Parsed from the GMN reply and stored before the PI, serial and PIRI checks, so it keeps the
	 * new value even when detection later returns false. Most model-specific choices in the
	 * builders test this number.
	 */
	protected int modelNum = 0;
	/**
	 * The object getCommandMap returns. initCommandMap clears and refills this same instance, so
	 * callers already holding it see the refilled contents.
	 */
	private CommandParameterMap map = new CommandParameterMap();
	/**
	 * Returned by getRelationList; nothing in this class adds to it.
	 */
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();

	/**
	 * Only an IComUSBHandler can match. Any other object, including null (instanceof is false for
	 * null), returns false without sending a command.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		if (handler instanceof IComUSBHandler) {
			IComUSBHandler comHandler = (IComUSBHandler) handler;
			boolean doComUSB = doComUSB(comHandler);
			return doComUSB;
		}
		return false;
	}

	/**
	 * Each check must pass in turn: an accepted GMN model number, a PI reply starting with "18", a
	 * non-empty serial number, and a PIRI reply of at least 23 fields whose rated apparent power
	 * reaches FIVE_K. The first failing check returns false, but fields assigned before it keep
	 * their values.
	 */
	private boolean doComUSB(IComUSBHandler handler) {
		// CRC is switched on before the first query, so every command below is sent with it.
		// Nothing here switches it off again when the match fails.
		handler.setUseCRC(true);
		String qgmn = handler.excuteSimpleCommand("GMN");
		logger.info("qgmn===================" + qgmn);
		// only these model numbers are handled by this protocol
		if ((VolUtil.parseInt(qgmn)) != 0 && (VolUtil.parseInt(qgmn)) != 4
				&& (VolUtil.parseInt(qgmn)) != 9
				&& (VolUtil.parseInt(qgmn)) != 6
				&& (VolUtil.parseInt(qgmn)) != 7
				&& (VolUtil.parseInt(qgmn)) != 2
				&& (VolUtil.parseInt(qgmn)) != 8) {
			// Reached for any other parsed value, for example 3 or 5. The reply is parsed once per
			// comparison, so a rejected reply is parsed seven times before this point.
			logger.info("P18 false");
			return false;
		}
		// Reached when the parsed value is 0, 2, 4, 6, 7, 8 or 9, for example a reply that parses
		// to 4.
		logger.info("QGMN===" + VolUtil.parseInt(qgmn));
		// Stored before the remaining checks, so a later failure still leaves modelNum holding
		// this device's number.
		modelNum = VolUtil.parseInt(qgmn);
		String qPI = handler.excuteSimpleCommand("PI");
		logger.info("QPI===" + qPI);
		// StringUtils.isEmpty treats null as empty, so a missing PI reply returns false here
		// instead of throwing on startsWith.
		if (StringUtils.isEmpty(qPI) || (!qPI.startsWith("18"))) {
			return false;
		}
		// The serial number comes from getSerialNo rather than excuteSimpleCommand. An empty or
		// null result ends detection before serialNo is overwritten.
		String qID = handler.getSerialNo();
		logger.info("qID===" + qID);

		if (StringUtils.isEmpty(qID)) {
			return false;
		}
		// Assigned before PIRI is queried, so a device that later fails the power check still
		// leaves its serial number here.
		serialNo = qID;
		// Unlike GMN and PI, this query goes through excuteCommand with a true flag. The reply is
		// split on commas below.
		String pPIRI = handler.excuteCommand("PIRI", true);

		if (StringUtils.isEmpty(pPIRI)) {
			return false;
		}
		// String.split keeps empty fields between adjacent commas but drops trailing empty ones,
		// which can lower the count tested next.
		String[] piri = pPIRI.split(",");
		// The PIRI reply is read by comma position: field 22 becomes outputMode and field 5 is the
		// rated apparent power. A reply of fewer than 23 fields returns false.
		if (piri.length < 23) {
			return false;
		}
		// Index 22 is always in range here because the length check above guarantees at least 23
		// fields.
		outputMode = VolUtil.parseInt(piri[22]);
		int acOutputRatingApparentPower = VolUtil.parseInt(piri[5]);
		// Worked example: a field 5 of "4000" gives 4000 < 5000 and returns false; "5000" passes
		// because the test is strictly less than.
		if (acOutputRatingApparentPower < FIVE_K) {
			return false;
		}
		// Reached only after every check has passed, so outputMode, modelNum and serialNo now
		// describe the matched device.
		logger.info("P18匹配成功。。。");

		return true;

	}

	/**
	 * Returns "P18" here. getComboBoxParameter compares this value with "P1812K" and "P1815K", so
	 * those branches depend on what this method returns at run time.
	 */
	@Override
	public String getProtocolID() {
		return "P18";
	}

	/**
	 * Builds five top-level menus numbered 1 to 5. Each item id is its menu number times 100 plus
	 * a position, such as 204 in menu 2 or 413 in menu 4, and the numbering skips 103 and 203. No
	 * item has sub-items, shown by the null second argument.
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
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104,
				""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""),
				null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet",
				106, ""), null));

		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""),
				null));

		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting",
				201, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202,
				""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204,
				""), null));

		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301,
				""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302,
				""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData",
				303, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304,
				""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo",
				305, ""), null));

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306,
				""), null));

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
		// Language entries use the type "radio" and plain language names, while every other entry
		// uses a message key with an empty type.
		items4.add(new AutoMenuTwo(new AutoMenuItem("English", 401, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("French", 402, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("German", 403, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Italian", 404, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Polish", 405, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Portuguese", 406, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Russian", 407, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Spanish", 408, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian", 409, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Turkish", 410, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Simplified)", 411, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Traditional)", 412, "radio"),
				null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Japanese", 413, "radio"),
				null));
		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""),
				null));

		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502,
				""), null));

		// The first menu label is prefixed with the configured customer name in brackets, so a
		// name N gives "[N]message.pvConfig". The static GlobalVariables.customerConfig is read
		// each time the menu is built.
		menus.add(new AutoMenuOne("["
				+ GlobalVariables.customerConfig.getCustomerName() + "]"
				+ "message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));
		menuList.setMenuList(menus);
		return menuList;
	}

	/**
	 * Each radio item pairs a message key with two choice labels, a brace-wrapped getter reference
	 * and a Capable key from A to I. Nine items are added, or seven when JudgeUtil.isWP_6K()
	 * holds.
	 */
	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable",
				"message.disable", "{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.overLoadAutoRestart[:]",
				"message.enable", "message.disable", "{cappbility.isCapableD}", "CapableD",
				false));
		list.add(new AutoRadioItem("message.overTemperatureAutoRestart[:]",
				"message.enable", "message.disable", "{cappbility.isCapableE}", "CapableE",
				false));

		// The machine-type item uses literal choice texts instead of message.enable and
		// message.disable.
		list.add(new AutoRadioItem("message.machinetype[:]", "Hybrid",
				"Off-grid", "{cappbility.isCapableI}", "CapableI", false));
		list.add(new AutoRadioItem("message.OverloadBypass[:]", "message.enable",
				"message.disable", "{cappbility.isCapableB}", "CapableB", false));
		// isWP_6K is called without modelNum, so this test does not use the number detection
		// stored.
		if(!JudgeUtil.isWP_6K()){
			list.add(new AutoRadioItem("message.backlight[:]", "message.enable",
					"message.disable", "{cappbility.isCapableF}", "CapableF", false));
			list.add(new AutoRadioItem("message.LCDDisplayEscapeToDefaultPage[:]",
					"message.enable", "message.disable", "{cappbility.isCapableC}",
					"CapableC", false));
		}
		list.add(new AutoRadioItem("message.beepsWhileInterrupt[:]",
				"message.enable", "message.disable", "{cappbility.isCapableG}",
				"CapableG", false));
		list.add(new AutoRadioItem("message.FaultCodeRecord[:]", "message.enable",
				"message.disable", "{cappbility.isCapableH}", "CapableH", false));


		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	/**
	 * Builds the drop-down settings list, choosing option arrays by protocol ID, model and battery
	 * rating voltage. The trailing int on each item is 0, except the second setBUCD item, which is
	 * 1. This matches the two values registered for setBUCD in initCommandMap.
	 */
	@Override
	public ComboBoxParameter getComboBoxParameter() {
		// The config bean starts as BeanFactory.getConfigData and is replaced by the current
		// processor's "configdata" bean when a processor exists. Later calls read option arrays
		// and the battery rating voltage from whichever object was picked, and none of them tests
		// it for null.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if (processor != null) {
			configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		}
		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();

		// While getProtocolID returns "P18" this test is false, so the list comes from the TWIN
		// four-entry branch or the three-entry default.
		if (getProtocolID().equals("P1812K")) {
			list.add(new AutoComboBoxItem("message.standard[:]", new String[] {
							"India", "Germany" },
					"{configData.getRegulationsState}", "", "setRS", 0, false));
		}else if(JudgeUtil.isInfiniSolar_V_IV_6K_TWIN(modelNum)){
			// Adds NRS097 as a fourth standard for models that isInfiniSolar_V_IV_6K_TWIN accepts
			// for modelNum.
			list.add(new AutoComboBoxItem("message.standard[:]",
					new String[] { "India", "Germany", "South America","NRS097" },
					"{configData.getRegulationsState}", "", "setRS", 0, false));
		} else {
			list.add(new AutoComboBoxItem("message.standard[:]", new String[] {
							"India", "Germany", "South America" },
					"{configData.getRegulationsState}", "", "setRS", 0, false));
		}

		// Charger source priority choices are fixed literals. The two current lists below come
		// from configData instead, so their entries depend on the bean chosen above.
		list.add(new AutoComboBoxItem("message.chargerSourcePriority[:]", new String[] {
						"Solar first", "Solar and Utility", "Solar only" },
				"{configData.getChargerSourcePriority}", "", "setPCP", 0, false));
		list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]",
				configData.getMaxChargingCurrentComBox(),
				"{configData.getMaxChargingCurrent}", "A", "setMCHGC", 0, false));
		list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]",
				configData.getMaxAcChargingCurrentCombox(),
				"{configData.getMaxAcChargingCurrent}", "A", "setMUCHGC", 0, false));

		// The output-mode item is left out entirely when the protocol ID is "P1815K". Otherwise
		// VII_LV_6K models get only single and parallel, and other models also get the three phase
		// options.
		if(!getProtocolID().equals("P1815K")){
			if (JudgeUtil.isVII_LV_6K(modelNum)) {
				list.add(new AutoComboBoxItem("message.outputMode[:]", new String[] {
								"Single", "Parallel output"},
						"{configData.getOutputModel}", "", "setPOPM", 0, false));
			}else{
				list.add(new AutoComboBoxItem("message.outputMode[:]", new String[] {
						"Single", "Parallel output", "Phase R of 3 phase output",
						"Phase S of 3 phase output", "Phase T of 3 phase output" },
						"{configData.getOutputModel}", "", "setPOPM", 0, false));
			}
		}



		list.add(new AutoComboBoxItem("message.acInputRange[:]", new String[] {
						"Appliance", "UPS" }, "{configData.getInputVoltageRange}",
				"", "setPGR", 0, false));

		// Prints the model number to standard output, not through the log4j logger used elsewhere,
		// each time this list is built.
		System.out.println("modelNum===" + modelNum);
		// Four model checks share the eight-entry battery type list; every other modelNum gets
		// only AGM, Flooded and User.
		if(JudgeUtil.isVIII(modelNum) || JudgeUtil.isVII_LV_6K(modelNum) || JudgeUtil.isVIV(modelNum)
				|| JudgeUtil.isInfiniSolar_V_IV_6K_TWIN(modelNum)){
			list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] {
							"AGM", "Flooded", "User", "PYLON", "WECO", "Soltaro", "Lib", "Lic"},
					"{configData.getBatteryType}", "", "setPBT", 0, false));
		}else {
			list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] {
							"AGM", "Flooded", "User" }, "{configData.getBatteryType}",
					"", "setPBT", 0, false));
		}

		list.add(new AutoComboBoxItem("message.SolarPowerPriority[:]",
				new String[] { "Battery-Load-Utility", "Load-Battery-Utility",
						"Load-Utility-Battery" },
				"{configData.getSolarPowerPriority}", "", "setPSP", 0, false));
		list.add(new AutoComboBoxItem("message.outputSourcePriority[:]",
				new String[] { "Solar-Utility-Battery", "Solar-Battery-Utility" },
				"{configData.getOutputSourcePriority}", "", "setPOP", 0, false));
		list.add(new AutoComboBoxItem("message.outputFrequency[:]", new String[] {
						"50.0", "60.0" }, "{configData.getAcOutputRatingFrequency}",
				"Hz", "setF", 0, false));
		// VII_LV_6K models get 110 and 120 V output choices; other models get 220, 230 and 240 V.
		if (JudgeUtil.isVII_LV_6K(modelNum)) {
			list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[] {
							"110", "120" }, "{configData.getAcOutputRatingVoltage}",
					"V", "setV", 0, false));
		}else{
			list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[] {
							"220", "230", "240" },
					"{configData.getAcOutputRatingVoltage}", "V", "setV", 0, false));
		}

		// The recharge and redischarge lists follow the configured battery rating voltage: above
		// 40 gives the highest range, above 20 the middle range, and anything else the lowest.
		// Worked: a rating of 48 takes this branch, 24 the next and 12 the last; exactly 40 falls
		// to the middle range.
		if (configData.getBatteryRatingVoltage() > 40) {
			list.add((new AutoComboBoxItem(
					"message.BatteryRechargeVoltage[:]", new String[] { "44.0",
					"45.0", "46.0", "47.0", "48.0", "49.0", "50.0", "51.0" },
					"{configData.getBatteryRechargeVoltage}", "V", "setBUCD", 0,
					false)));
			// Redischarge puts "FULL" first and uses index 1 of setBUCD, while recharge uses index
			// 0, so the two items supply the two values of one command.
			list.add((new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]",
					new String[] { "FULL", "48.0", "49.0", "50.0", "51.0", "52.0",
							"53.0", "54.0", "55.0", "56.0", "57.0", "58.0" },
					"{configData.getBatteryRedischargeVoltage}", "V", "setBUCD",
					1, false)));
		} else if (configData.getBatteryRatingVoltage() > 20) {
			list.add((new AutoComboBoxItem("message.BatteryRechargeVoltage[:]",
					new String[] { "22.0", "22.5", "23.0", "23.5", "24.0",
							"24.5", "25.0", "25.5" },
					"{configData.getBatteryRechargeVoltage}", "V", "setBUCD", 0,
					false)));
			list.add((new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]",
					new String[] { "FULL", "24.0", "24.5", "25.0", "25.5", "26.0",
							"26.5", "27.0", "27.5", "28.0", "28.5", "29.0" },
					"{configData.getBatteryRedischargeVoltage}", "V", "setBUCD",
					1, false)));

		} else {
			list.add((new AutoComboBoxItem("message.BatteryRechargeVoltage[:]",
					new String[] { "11.0", "11.3", "11.5", "11.8", "12.0",
							"12.3", "12.5", "12.8" },
					"{configData.getBatteryRechargeVoltage}", "V", "setBUCD", 0,
					false)));
			list.add((new AutoComboBoxItem("message.BatteryRedischargeVoltage[:]",
					new String[] { "FULL", "12.0", "12.3", "12.5", "12.8", "13.0",
							"13.3", "13.5", "13.8", "14.0", "14.3", "14.5" },
					"{configData.getBatteryRedischargeVoltage}", "V", "setBUCD",
					1, false)));
		}

		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	/**
	 * Returns null unless JudgeUtil.isLedType2(modelNum) holds, so callers must handle a null
	 * result. Otherwise it returns three colour items and five combo items bound to configData LED
	 * getters.
	 */
	@Override
	public LedParameter getLedParameter() {
		if( !JudgeUtil.isLedType2(modelNum)){
			return null;
		}
		LedParameter para = new LedParameter();
		List<LedItem> ledList = new ArrayList<LedItem>();
		// Colour items carry their command names directly. The five combo command names below are
		// each registered with one value in initCommandMap.
		ledList.add(new LedItem("message.ledColor[1:]", "{configData.getLedColor1}", "", "setLedColor1", false));
		ledList.add(new LedItem("message.ledColor[2:]", "{configData.getLedColor2}", "", "setLedColor2", false));
		ledList.add(new LedItem("message.ledColor[3:]", "{configData.getLedColor3}", "", "setLedColor3", false));

		List<AutoComboBoxItem> comList = new ArrayList<AutoComboBoxItem>();
		comList.add(new AutoComboBoxItem("message.ledOnOff[:]", new String[] { "On", "Off" },
				"{configData.getLedOnOff}", "", "setLedOnOff", 0, false));
		comList.add(new AutoComboBoxItem("message.ledLightingSpeed[:]", new String[] { "Low", "Normal", "High" },
				"{configData.getLedLightingSpeed}", "", "setLedLightingSpeed", 0, false));
		comList.add(new AutoComboBoxItem("message.ledEffect[:]", new String[] { "Cycling", "Wheel", "Chasing", "Solid on" },
				"{configData.getLedEffect}", "", "setLedEffect", 0, false));
		comList.add(new AutoComboBoxItem("message.ledBrightness[:]", new String[] { "Low", "Normal", "High" },
				"{configData.getLedBrightness}", "", "setLedBrightness", 0, false));
		comList.add(new AutoComboBoxItem("message.ledDataPresentation[:]", new String[] { "PV input power", "Battery capacity percentage", "Load percentage", "Energy source", "Battery charge/discharge" },
				"{configData.getLedDataPresentation}", "", "setLedDataPresentation", 0, false));

		para.setLedItemList(ledList);
		para.setComboBoxList(comList);

		return para;
	}


	/**
	 * No factory parameters for this protocol. This and several other optional builders below
	 * return null, so callers must test for it.
	 */
	@Override
	public SpinnerParameter getFactoryParameter() {
		return null;
	}

	/**
	 * Builds the numeric settings. Bounds and current values are brace-wrapped configData getter
	 * references, and voltages step by the string "0.1". The bulk and float items share setMCHGV
	 * with indices 0 and 1, matching its count of 2 in initCommandMap.
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]",
				"{configData.getMinBatteryBulkVoltage}",
				"{configData.getMaxBatteryBulkVoltage}", "0.1",
				"{configData.getBatteryBulkVoltage}", "V", "setMCHGV", 0,false));
		list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]",
				"{configData.getMinBatteryFloatVoltage}",
				"{configData.getMaxBatteryFloatVoltage}", "0.1",
				"{configData.getBatteryFloatVoltage}", "V", "setMCHGV", 1,false));
		// Cut-off voltage uses its own command, setPSDV, which is registered with one value.
		list.add(new AutoSpinnerItem("message.batteryCutoffVoltage[:]",
				"{configData.getMinBatteryUnderVoltage}",
				"{configData.getMaxBatteryUnderVoltage}", "0.1",
				"{configData.getBatteryUnderVoltage}", "V", "setPSDV", 0,false));


		// This uses the no-argument overload of isInfiniSolar_V_IV_6K_TWIN, whereas
		// getComboBoxParameter passes modelNum. When true, a grid-feed power item in watts with
		// step 1 is added.
		if(JudgeUtil.isInfiniSolar_V_IV_6K_TWIN()){
			list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]",
					"{configData.getMinPowerFeedGrid}",
					"{configData.getMaxPowerFeedGrid}", "1",
					"{configData.getPowerFeedGrid}", "W", "setMaxPowerFeedingGrid", 0,false));
		}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		return null;
	}

	/**
	 * Lists the columns for logged work data: seventeen fixed columns, then four parallel totals
	 * when outputMode is 1.
	 */
	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// The first two columns, work mode and time, pass false as the last flag; every data
		// column after them passes true.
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
		// Any outputMode other than 1, including the initial 0, leaves the four totals out.
		if (outputMode == 1) {
			list.add(new HistoryData("message.totalchargingcurrent",
					"{workInfo.getTotalBatteryChargingCurrent}", true, true));
			list.add(new HistoryData("message.totaloutputapparentpower",
					"{workInfo.getTotalAcOutputApparentPower}", true, true));
			list.add(new HistoryData("message.totaloutputactivepower",
					"{workInfo.getTotalAcOutputActivePower}", true, true));
			list.add(new HistoryData("message.totaloutputpercent",
					"{workInfo.getTotalOutputLoadPercent}", true, true));

		}
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Repeats the data columns of getHistoryColumns without mode and time, giving fifteen series,
	 * plus four totals when outputMode is 1. Each series gets a numeric value and a unit: voltages
	 * 200 or 300, frequencies 70, percentages 100 and per-unit power THREE_K.
	 */
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		list.add(new HistoryChart("message.pvInputVoltage1",
				"{workInfo.getPvInputVoltage1}", 200, "V", true));
		list.add(new HistoryChart("message.pvInputPower1",
				"{workInfo.getPvInputPower1}", THREE_K, "W", true));
		list.add(new HistoryChart("message.pvInputVoltage2",
				"{workInfo.getPvInputVoltage2}", 200, "V", true));
		list.add(new HistoryChart("message.pvInputPower2",
				"{workInfo.getPvInputPower2}", THREE_K, "W", true));
		list.add(new HistoryChart("message.gridVoltageR",
				"{workInfo.getGridVoltageR}", 300, "V", true));
		list.add(new HistoryChart("message.gridFrequency",
				"{workInfo.getGridFrequency}", 70, "Hz", true));
		list.add(new HistoryChart("message.batteryVoltage",
				"{workInfo.getBatteryVoltage}", 100, "V", true));
		list.add(new HistoryChart("message.batteryCapacity",
				"{workInfo.getBatteryCapacity}", 100, "%", true));
		list.add(new HistoryChart("message.BatteryChargingCurrent",
				"{workInfo.getChargingCurrent}", 250, "A", true));
		list.add(new HistoryChart("message.BatteryDischargeCurrent",
				"{workInfo.getDisChargingCurrent}", 150, "A", true));
		list.add(new HistoryChart("message.gridOutputVoltage",
				"{workInfo.getAcOutputVoltageR}", 300, "V", true));
		list.add(new HistoryChart("message.acOutputFreq",
				"{workInfo.getAcOutputFrequency}", 70, "Hz", true));
		list.add(new HistoryChart("message.acOutputActivePower",
				"{workInfo.getAcOutputActivePowerR}", THREE_K, "W", true));
		list.add(new HistoryChart("message.acOutputApperentPower",
				"{workInfo.getAcOutputApperentPowerR}", THREE_K, "VA", true));
		list.add(new HistoryChart("message.loadpercent",
				"{workInfo.getOutputLoadPercent}", 100, "%", true));
		if (outputMode == 1) {
			list.add(new HistoryChart("message.totalchargingcurrent",
					"{workInfo.getTotalBatteryChargingCurrent}", 100, "A", true));
			// Both total power series pass FIFTEEN_K + FIVE_K, which is 20000.
			list.add(new HistoryChart("message.totaloutputapparentpower",
					"{workInfo.getTotalAcOutputApparentPower}", FIFTEEN_K
					+ FIVE_K, "VA", true));
			list.add(new HistoryChart("message.totaloutputactivepower",
					"{workInfo.getTotalAcOutputActivePower}", FIFTEEN_K
					+ FIVE_K, "W", true));
			list.add(new HistoryChart("message.totaloutputpercent",
					"{workInfo.getTotalOutputLoadPercent}", 100, "%", true));

		}
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Fault records read the faultData bean and do not depend on outputMode. They start with the
	 * record date and fault string and have no load-percent column.
	 */
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}",
				true, true));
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
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Builds the live readings panel from workInfo getters, each with a display unit.
	 */
	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]",
				"{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputPower1[:]",
				"{workInfo.getPvInputPower1}", "W"));
		// VIII models show only the first PV input; every other model shows both.
		if(!JudgeUtil.isVIII(modelNum)){
			item.add(new AutoLabelItem("message.pvInputVoltage2[:]",
					"{workInfo.getPvInputVoltage2}", "V"));
			item.add(new AutoLabelItem("message.pvInputPower2[:]",
					"{workInfo.getPvInputPower2}", "W"));
		}
		item.add(new AutoLabelItem("message.gridVoltageR[:]",
				"{workInfo.getGridVoltageR}", "V"));
		item.add(new AutoLabelItem("message.gridFrequency[:]",
				"{workInfo.getGridFrequency}", "Hz"));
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
		item.add(new AutoLabelItem("message.acOutputActivePower[:]",
				"{workInfo.getAcOutputActivePowerR}", "W"));
		item.add(new AutoLabelItem("message.loadpercent[:]",
				"{workInfo.getOutputLoadPercent}", "%"));
		// Same rule as the history columns: the four totals appear only when outputMode equals 1.
		if (outputMode == 1) {
			item.add(new AutoLabelItem("message.totalchargingcurrent[:]",
					"{workInfo.getTotalBatteryChargingCurrent}", "A"));
			item.add(new AutoLabelItem("message.totaloutputapparentpower[:]",
					"{workInfo.getTotalAcOutputApparentPower}", "VA"));
			item.add(new AutoLabelItem("message.totaloutputactivepower[:]",
					"{workInfo.getTotalAcOutputActivePower}", "W"));
			item.add(new AutoLabelItem("message.totaloutputpercent[:]",
					"{workInfo.getTotalOutputLoadPercent}", "%"));

		}
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Fixed list of machineInfo fields with no units; it does not vary by model.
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
	 * Rated values from machineInfo, each with its unit; this list does not vary by model.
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
	 * Lists the defaultData values shown for factory reset. Every radio setting from
	 * getRadioParameter appears here, and backlight and LCD escape are listed even for isWP_6K,
	 * where getRadioParameter omits them.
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
		// The default output voltage row is hidden for VIII models.
		if(!JudgeUtil.isVIII(modelNum)){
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

	/**
	 * Purchase and extra information are not provided; both methods return null.
	 */
	@Override
	public PurchaseInfo getPurchaseInfo() {
		return null;
	}

	@Override
	public MoreInfo getMoreInfo() {
		return null;
	}

	/**
	 * Returns the shared map, not a copy, so its contents are whatever the last initCommandMap
	 * call registered.
	 */
	@Override
	public CommandParameterMap getCommandMap() {
		return map;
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
	 * Registers each command name used by the builders with the number of values it carries. The
	 * commands with 2 are the ones whose items use indices 0 and 1: setMCHGV for bulk and float
	 * voltage, and setBUCD for recharge and redischarge.
	 */
	@Override
	public void initCommandMap() {
		// Cleared first so that calling this again does not register the same entries twice.
		map.clear();
		map.AddCommand("setMCHGV", 2);
		map.AddCommand("setPSDV", 1);
		map.AddCommand("setBUCD", 2);
		map.AddCommand("setRS", 1);
		map.AddCommand("setPCP", 1);
		map.AddCommand("setPSP", 1);
		map.AddCommand("setPOP", 1);
		map.AddCommand("setPGR", 1);
		map.AddCommand("setPBT", 1);
		map.AddCommand("setPOPM", 1);
		map.AddCommand("setF", 1);
		map.AddCommand("setV", 1);
		map.AddCommand("setMCHGC", 1);
		map.AddCommand("setMUCHGC", 1);

		// LED commands are registered for every model, though getLedParameter offers them only
		// when isLedType2 holds.
		map.AddCommand("setLedOnOff", 1);
		map.AddCommand("setLedLightingSpeed", 1);
		map.AddCommand("setLedEffect", 1);
		map.AddCommand("setLedBrightness", 1);
		map.AddCommand("setLedDataPresentation", 1);


		// Registered whatever the result of the TWIN check that decides whether
		// getSpinnerParameter shows this item.
		map.AddCommand("setMaxPowerFeedingGrid", 1);


	}

	@Override
	public String getSerialNo() {
		return this.serialNo;
	}

	@Override
	public String getModelType() {
		return this.modelType;
	}

	/**
	 * Returns the live list, so anything a caller adds stays for later calls.
	 */
	@Override
	public List<ControlRelation> getRelationList() {
		return relalist;
	}

	/**
	 * Fixed answers: a track count of 0, and model setting reported as unsupported.
	 */
	@Override
	public int getMpptTrackNumber() {
		return 0;
	}

	@Override
	public boolean isSupportModelSetting() {
		return false;
	}

	/**
	 * This setter and the two below do nothing, so in this class getDeviceModel stays null and
	 * getModelType keeps "01".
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
	 * Besides detection, the only way to change outputMode; the next builder call uses the new
	 * value.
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

	/**
	 * Returns the number stored by doComUSB, or 0 if detection has not reached that step.
	 */
	@Override
	public int getModelNum() {
		return modelNum;
	}

	/**
	 * Battery equalisation and LV machine type are not provided here; they return null and 0.
	 */
	@Override
	public BatEqParameter getBatEqParameter() {
		return null;
	}

	@Override
	public int getMachineTypeLV() {
		return 0;
	}
	/**
	 * Standalone entry point that prints what VolUtil.parseInt returns for the text "(NAK".
	 * doComUSB passes raw replies to the same parser, so this shows what such a reply would be
	 * compared against the accepted model numbers.
	 */
	public static void main(String[] args) {
		String text = "(NAK";
		System.out.println("--" + VolUtil.parseInt(text));
	}

	/**
	 * The second-order spinner, radio-spinner list and second radio list are not provided and
	 * return null.
	 */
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

}
