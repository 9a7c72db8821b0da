/*
 * Provides the shared base for protocol-30 devices. matchProtocol hands a communication handler to
 * the variant's own matching method, and those methods fill the protected fields with what the
 * device reports. The model checks strip the leading "(" from QGMN and QMN replies, and several of
 * them write the model code into axpert as they go, so the order of the checks decides which code
 * is kept. Later calls such as setLedComboBox, isVMII and isVMIII read those fields. The display
 * methods build new label, menu, spinner and history-column lists on each call, and
 * getSpinnerParameter also refreshes the shared processor and configData fields.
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
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.MoreInfo;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.BeanUtil;
import cn.com.selberel.solar.util.JudgeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Protocol 30 (the Axpert inverter/charger family, "(PI30" on QPI). It holds what the device told
 * while matching (serial number, model name axpertType from QMN, model code axpert from QGMN,
 * machine and machine type from QPIRI, output mode) and the display items common to the family;
 * the variants match their own models and add their own settings.
 */
public abstract class P30 implements IProtocol {

	/**
	 * Starts empty rather than null, so the getters never hand back null before a variant has
	 * matched.
	 */
	protected String serialNo = "";
	/** the model code: the QGMN reply without its "(" ("037"), "(NAK" where the model has none */
	protected String axpert = "";
	/** the model name, the QMN reply without its "(" ("VMIII-5000") */
	protected String axpertType = "";
	/**
	 * The machine code from QPIRI, compared as a string in is1210or5210 and is1227or5227, so ""
	 * (nothing matched yet) fails both checks.
	 */
	protected String machine = "";
	/**
	 * Readable through getmachineType and writable through setMachineType; it starts empty.
	 */
	protected String machineType = "";
	/**
	 * The output mode as a plain int, 0 until setOutputMode is called; only the getter and setter
	 * here use it.
	 */
	protected int outputmode = 0;
	/**
	 * A flag held for callers through getDelayChanging and setDelayChanging; nothing in this class
	 * reads it.
	 */
	protected boolean delayChanging = false;

	// the current processor and its beans, refreshed by the methods that build settings lists
	protected AbstractProcessor processor;
	/**
	 * Shared with the variants, which fill these beans when they build their own settings lists.
	 */
	protected Capability capability;
	protected ConfigData configData;
	protected MachineInfo machineInfo;

	/**
	 * Serial/USB handlers go to matchComUSB, Modbus to matchModbus, SNMP to matchSnmp; a failure
	 * while asking the device is no match.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		// A matching step that throws counts as no match, so a failing device is skipped and the
		// exception does not propagate.
		try {
			// The instanceof checks run in order, and the first handler type that fits picks the
			// matching method.
			if (handler instanceof IComUSBHandler) {
				return matchComUSB((IComUSBHandler) handler);
			} else if (handler instanceof ModbusHandler) {
				return matchModbus((ModbusHandler) handler);
			} else if (handler instanceof SNMPHandler) {
				return matchSnmp((SNMPHandler) handler);
			}
		} catch (Exception e) {
			return false;
		}
		// A handler of any other type, or null, is never matched.
		return false;
	}

	public abstract boolean matchComUSB(IComUSBHandler handler);

	public abstract boolean matchModbus(ModbusHandler modbus) throws Exception;

	public abstract boolean matchSnmp(SNMPHandler snmp) throws Exception;

	// ------------------------------------------------------------ replies and model checks

	/** null, "" and "(NAK" carry no data */
	public boolean isEmpty(String str) {
		// Leading and trailing whitespace is trimmed before the length test, so a blank reply such
		// as "   " counts as empty, while "(NAK" must match exactly.
		return str == null || str.trim().length() == 0 || str.equals("(NAK");
	}

	public boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Removes surrounding whitespace and at most one leading "(": " (037 " gives "037" and "((x"
	 * gives "(x". A null reply gives "", so callers never need a null check.
	 */
	private static String strip(String reply) {
		if (reply == null) {
			return "";
		}
		reply = reply.trim();
		return reply.startsWith("(") ? reply.substring(1) : reply;
	}

	/**
	 * A QGMN reply ("(037", or "(NAK" from models without a code) is kept as the model code.
	 * Returns false for anything else (a model name).
	 */
	private boolean takeModelCode(String reply) {
		// A null reply is neither a code nor a name, so axpert stays as it was.
		if (reply == null) {
			return false;
		}
		// "(NAK" is stored as given, parenthesis included, so later checks can tell a model
		// without a code from a real code.
		if (reply.equals("(NAK")) {
			this.axpert = reply;
			return true;
		}
		// The check runs on the stripped reply: "(037" gives "037", which is stored. "(0370" and
		// "(VMIII-5000" fail the exactly-three-digits pattern, so the method returns false and
		// axpert is unchanged.
		String code = strip(reply);
		if (code.matches("\\d{3}")) {
			this.axpert = code;
			return true;
		}
		return false;
	}

	/**
	 * The Axpert V line (VP, VM, VM II, VM III, ATL, PEB). A QGMN reply passes unless its code
	 * belongs to the MKS/Max/King lines, which other variants serve; a QMN reply passes for the
	 * V model names.
	 */
	public boolean isAxpertV(String reply) {
		// A code reply is judged only by the line exclusions, so "(037" passes unless a helper
		// claims "037". Because isMKSII runs takeModelCode again, axpert may be rewritten with the
		// same value.
		if (takeModelCode(reply)) {
			String code = this.axpert;
			return !(isMKSII(code) || isMKSII_Energy(code) || isMaxII(code) || isMksIV(code) || isMksIVTwin(code)
					|| JudgeUtil.isKing(code) || JudgeUtil.isKingEnergy(code) || JudgeUtil.isMksZero(code));
		}
		// Reached only for a non-code reply. "(VMIII-5000" strips to "VMIII-5000", which starts
		// with "VM" and passes, while "(KING" fails every prefix.
		String name = strip(reply);
		return name.startsWith("VP") || name.startsWith("VM") || name.startsWith("ATL") || name.startsWith("PEB");
	}

	/** The PEB models: code 320-322, or code 066 with the model name PEB2500. */
	public boolean isPEB(String qgmn, String qmn) {
		// A qgmn that is not a code means no PEB. It also means axpert is left untouched, whereas
		// any accepted code is recorded even when the model is not a PEB.
		if (!takeModelCode(qgmn)) {
			return false;
		}
		// The model name is stripped before it reaches JudgeUtil, so "(PEB2500" arrives as
		// "PEB2500" together with the code just stored.
		return JudgeUtil.isPEB(this.axpert) || JudgeUtil.isPEB2500_066(this.axpert, strip(qmn));
	}

	// The MKS II / Max lines by their QGMN code (with or without the reply's "(").

	public boolean isMKSII(String qgmn) {
		// Records a three-digit code or "(NAK" in axpert as a side effect. The other line checks
		// below only read their argument.
		takeModelCode(qgmn);
		// The reply is compared after stripping, so "(038" and "038" both match, while "(NAK"
		// becomes "NAK" and matches none of the codes.
		String c = strip(qgmn);
		return c.equals("031") || c.equals("038") || c.equals("039") || c.equals("041") || c.equals("042")
				|| c.equals("053") || c.equals("059") || c.equals("060") || c.equals("064") || c.equals("065");
	}

	public boolean isMKSII_Energy(String qgmn) {
		String c = strip(qgmn);
		return c.equals("062") || c.equals("063");
	}

	public boolean isMKSII5KW(String qgmn) {
		String c = strip(qgmn);
		// Once stripped, the code goes through isMKSII, so this check also records the code in
		// axpert.
		return isMKSII(c) || isMKSII_Energy(c);
	}

	public boolean isMaxII(String qgmn) {
		String c = strip(qgmn);
		// Stripped once here, so each JudgeUtil helper receives the bare code.
		return JudgeUtil.isMaxII(c) || JudgeUtil.isMax7_2K(c) || JudgeUtil.isMax_LV_5K(c) || JudgeUtil.isMax_O2(c);
	}

	public boolean isMksIV(String qgmn) {
		String c = strip(qgmn);
		return c.equals("044") || c.equals("050");
	}

	public boolean isMksIVTwin(String qgmn) {
		String c = strip(qgmn);
		return c.equals("051") || c.equals("054");
	}

	/** A model name the common settings logic serves: any name the device gives. */
	public boolean isCommonLogic(String qmn) {
		// Any reply that isEmpty does not reject passes, so only null, blank and "(NAK" are
		// refused.
		return isNotEmpty(qmn);
	}

	/** 4 to 5 kVA units (by the rated apparent power) */
	public static boolean is4to5k(double ratingVA) {
		// Lower bound inclusive, upper bound exclusive: 4000 and 5999 pass, 6000 and 3999 do not.
		return ratingVA >= 4000 && ratingVA < 6000;
	}

	/** 1 to 3 kVA units */
	public static boolean is1to3k(double ratingVA) {
		// 1000 passes, 3999 passes, 4000 falls to is4to5k, and 500 fits neither range.
		return ratingVA >= 1000 && ratingVA < 4000;
	}

	@Override
	public boolean isVMII() {
		// "VMIII-5000" also starts with "VMII", so the second test is needed to keep VM III units
		// out. "VMII-5000" is true, "VMIII-5000" is false.
		return axpertType.startsWith("VMII") && !axpertType.startsWith("VMIII");
	}

	@Override
	public boolean isVMIII() {
		// This reads axpertType, the model name, not the numeric code in axpert, so the result
		// stays false until matching has set the name.
		return axpertType.startsWith("VMIII");
	}

	@Override
	public String getAxpert() {
		return axpert;
	}

	@Override
	public String getAxpertType() {
		return axpertType;
	}

	@Override
	public String getMachine() {
		return machine;
	}

	@Override
	public String getmachineType() {
		return machineType;
	}

	@Override
	public void setMachineType(String type) {
		this.machineType = type;
	}

	@Override
	public String getSerialNo() {
		return serialNo;
	}

	@Override
	public int getOutputMode() {
		return outputmode;
	}

	@Override
	public void setOutputMode(int outputMode) {
		this.outputmode = outputMode;
	}

	@Override
	public boolean getDelayChanging() {
		return delayChanging;
	}

	@Override
	public void setDelayChanging(boolean delayChanging) {
		this.delayChanging = delayChanging;
	}

	@Override
	public int getMpptTrackNumber() {
		// A single MPPT tracker, matching the one PV input these display lists read through
		// getPvInputVoltage1 and getPvInputPower1.
		return 1;
	}

	/** Machines whose charging currents are chosen from lists (QMCHGCR/QMUCHGCR answered). */
	protected boolean isSupportChargingCurrentComBox(MachineInfo machineInfo) {
		// Without machine info the charging currents are not offered as lists.
		return machineInfo != null && machineInfo.isChargeCurrentComBox();
	}

	/** The 1210/5210 machines: 1 kVA and 5 kVA units of machine "1210"/"5210" (QPIRI field 5). */
	protected boolean is1210or5210(MachineInfo machineInfo) {
		// The answer comes from the machine field recorded during matching.
		return machine.equals("1210") || machine.equals("5210");
	}

	protected boolean is1227or5227(MachineInfo machineInfo) {
		return machine.equals("1227") || machine.equals("5227");
	}

	/**
	 * The LED settings of the models with an LED strip, after the other settings.
	 */
	public void setLedComboBox(List<AutoComboBoxItem> list, ConfigData configData) {
		// The check reads axpert, so it only works once matching has stored the model code. For
		// other models the list is left unchanged.
		if (JudgeUtil.isLedType1(axpert) || JudgeUtil.isLedType2(axpert)) {
			// Each LED item offers fixed choices and names a setter on the config bean. Brightness
			// runs from "1" to "10".
			list.add(new AutoComboBoxItem("message.ledOnOff[:]", new String[] { "On", "Off" }, "{configData.getLedOnOff}", "",
					"setLedOnOff", false));
			list.add(new AutoComboBoxItem("message.ledLightingSpeed[:]", new String[] { "Low", "Medium", "High" },
					"{configData.getLedLightingSpeed}", "", "setLedLightingSpeed", false));
			list.add(new AutoComboBoxItem("message.ledEffect[:]", new String[] { "Breathing", "Solid", "Right Scrolling" },
					"{configData.getLedEffect}", "", "setLedEffect", false));
			list.add(new AutoComboBoxItem("message.ledBrightness[:]", new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9",
					"10" }, "{configData.getLedBrightness}", "", "setLedBrightness", false));
		}
	}

	// ------------------------------------------------------------ display

	@Override
	public AutoMenuList getMenuList() {
		// Menus are numbered by group, and each entry's id is the group number times 100 plus its
		// position: group 2 has 201 and 202.
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electrovalenceSet", 103, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null));

		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null));

		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", 303, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", 305, ""), null));

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
		// Thirteen languages, so the ids run from 401 ("English") to 413 ("Japanese"). The "radio"
		// style makes them a single choice.
		String[] languages = { "English", "French", "German", "Italian", "Polish", "Portuguese", "Russian", "Spanish",
				"Ukrainian", "Turkish", "Chinese(Simplified)", "Chinese(Traditional)", "Japanese" };
		for (int i = 0; i < languages.length; i++) {
			items4.add(new AutoMenuTwo(new AutoMenuItem(languages[i], 401 + i, "radio"), null));
		}

		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));
		List<AutoMenuItem> helps = new ArrayList<AutoMenuItem>();
		CustomerConfig customerConfig = GlobalVariables.customerConfig;
		// Each help language is added only if the customer configuration enables it, with ids 5021
		// to 5023.
		if (customerConfig.isEnglish())
			helps.add(new AutoMenuItem("English", 5021, ""));
		if (customerConfig.isTurkish())
			helps.add(new AutoMenuItem("Turkish", 5022, ""));
		if (customerConfig.isRussian())
			helps.add(new AutoMenuItem("Russian", 5023, ""));
		// With fewer than two help languages there is nothing to choose from, so the online-help
		// entry gets no submenu (null) rather than a list of one or none.
		if (helps.size() < 2) {
			helps = null;
		}
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), helps));

		// The customer name goes in brackets in front of the first menu's message key.
		menus.add(new AutoMenuOne("[" + customerConfig.getCustomerName() + "]" + "message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));
		menuList.setMenuList(menus);
		return menuList;
	}

	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		// Each label pairs a message key with a braced getter reference and a unit. The reading is
		// the R phase and the first PV input.
		item.add(new AutoLabelItem("message.acVoltage[:]", "{workInfo.getGridVoltageR}", "V"));
		item.add(new AutoLabelItem("message.acFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.pvInputVoltage[:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputPower[:]", "{workInfo.getPvInputPower1}", "W"));
		item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
		item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
		item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.batdiscurrent[:]", "{workInfo.getBatDisCurrent}", "A"));
		item.add(new AutoLabelItem("message.outputVoltage[:]", "{workInfo.getAcOutputVoltageR}", "V"));
		item.add(new AutoLabelItem("message.outputFrequency[:]", "{workInfo.getAcOutputFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.outputapppower[:]", "{workInfo.getAcOutputApparentPower}", "VA"));
		item.add(new AutoLabelItem("message.outputactpower[:]", "{workInfo.getAcOutputActivePower}", "W"));
		item.add(new AutoLabelItem("message.loadpercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// The product labels carry no unit, so the unit string is empty.
		infos.add(new AutoLabelItem("message.machinetype[:]", "{machineInfo.getMachineType}", ""));
		infos.add(new AutoLabelItem("message.topology[:]", "{machineInfo.getTopology}", ""));
		infos.add(new AutoLabelItem("message.maincpuversion[:]", "{machineInfo.getMainFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("message.remotepanelcpuversion[:]", "{machineInfo.getRemotePanelCPUVersion}", ""));
		productInfo.setInfos(infos);
		return productInfo;
	}

	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// The rated values come from machineInfo, the bean behind the live values shown in
		// getBaseInfo.
		infos.add(new AutoLabelItem("message.acRatingVoltage[:]", "{machineInfo.getGridRatingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.gridRatingCurrent[:]", "{machineInfo.getGridRatingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.acOutputRatingVoltage[:]", "{machineInfo.getAcOutputRatingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.acOutputRatingFrequency[:]", "{machineInfo.getAcOutputRatingFrequency}", "Hz"));
		infos.add(new AutoLabelItem("message.acOutputRatingCurrent[:]", "{machineInfo.getAcOutputRatingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.acOutputRatingApparentPower[:]", "{machineInfo.getAcOutputRatingApparentPower}", "VA"));
		infos.add(new AutoLabelItem("message.acOutputRatingActivePower[:]", "{machineInfo.getAcOutputRatingActivePower}", "W"));
		infos.add(new AutoLabelItem("message.batteryRatingVoltage[:]", "{machineInfo.getBatteryRatingVoltage}", "V"));
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	@Override
	public MoreInfo getMoreInfo() {
		// Returns null rather than an empty bean, so callers must check for it.
		return null;
	}

	@Override
	public PurchaseInfo getPurchaseInfo() {
		// Null here too, so callers must handle a missing purchase page.
		return null;
	}

	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		// The two switches read the capability flags A and X and write back through "CapableA" and
		// "CapableX".
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable", "{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.backlight[:]", "message.enable", "message.disable", "{cappbility.isCapableX}", "CapableX", false));
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {
		// An empty list rather than null, so variants with no combo-box settings still give
		// callers something to iterate.
		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		comboBoxParameter.setComboBoxParameterList(new ArrayList<AutoComboBoxItem>());
		return comboBoxParameter;
	}

	/**
	 * The charging voltages: bulk (CV), float and cut-off, each within the range the processor
	 * found for the battery class.
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		// Refreshes the shared processor and configData fields as a side effect, so code that
		// reads configData sees the current processor's bean after this call.
		processor = GlobalProcessors.getCurrentProcessor();
		configData = BeanUtil.getConfigData(processor);
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		// Each spinner takes its minimum and maximum from configData, steps in 0.1 V, and writes
		// through a named setter: setPCVV for bulk, setPBFT for float and setPSDV for cut-off.
		list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]", "{configData.getMinMaxChargingVoltage}",
				"{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargeVoltage}", "V", "setPCVV", false));
		list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]", "{configData.getMinFloatingVoltage}",
				"{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingChargeVoltage}", "V", "setPBFT", false));
		list.add(new AutoSpinnerItem("message.batteryCutoffVoltage[:]", "{configData.getMinCutoffVoltage}",
				"{configData.getMaxCutoffVoltage}", "0.1", "{configData.getBatteryUnder}", "V", "setPSDV", false));
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/** Battery equalization switches; the variants that have them add them. */
	public RadioParameter getEqRadioParameter() {
		// The empty list lets callers treat models without equalization the same as those that
		// have it.
		RadioParameter radioParameter = new RadioParameter();
		radioParameter.setRadioParameterList(new ArrayList<AutoRadioItem>());
		return radioParameter;
	}

	/** Battery equalization spinners; the variants that have them add them. */
	public SpinnerParameter getEqSpinnerParameter() {
		// As with the switches, an empty list rather than null.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		spinnerParameter.setSpinnerParameterList(new ArrayList<AutoSpinnerItem>());
		return spinnerParameter;
	}

	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// These rows mirror the settings the reset returns to, read from defaultData.
		infos.add(new AutoLabelItem("message.outputVoltage[:]", "{defaultData.getAcOutputVoltage}", "V"));
		infos.add(new AutoLabelItem("message.acOutputFre[:]", "{defaultData.getAcOutputFrequency}", "Hz"));
		infos.add(new AutoLabelItem("message.maxChargingCurrent[:]", "{defaultData.getMaxChargingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.maxChargingVoltage[:]", "{defaultData.getMaxChargingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]", "{defaultData.getFloatChargingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.batteryCutoffVoltage[:]", "{defaultData.getBatteryCutoffVoltage}", "V"));
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// Work mode and time are the only columns whose second flag is false. Every other column
		// sets both flags.
		list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}", true, false));
		list.add(new HistoryData("message.time", "{workInfo.getCurrentTime}", true, false));
		list.add(new HistoryData("message.gridVoltageR", "{workInfo.getGridVoltageR}", true, false));
		list.add(new HistoryData("message.gridFrequency", "{workInfo.getGridFrequency}", true, true));
		list.add(new HistoryData("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputPower", "{workInfo.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.acOutputVoltage", "{workInfo.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.outputLoadPercent", "{workInfo.getOutputLoadPercent}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{workInfo.getPBatteryVoltage}", true, true));
		list.add(new HistoryData("message.batteryCapacity", "{workInfo.getBatteryCapacity}", true, true));
		list.add(new HistoryData("message.chargeCurrent", "{workInfo.getChargingCurrent}", true, true));
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		// The chart series are the history columns without work mode, time and output voltage,
		// each given a fixed number and a unit.
		list.add(new HistoryChart("message.gridVoltageR", "{workInfo.getGridVoltageR}", 300d, "V", true));
		list.add(new HistoryChart("message.gridFrequency", "{workInfo.getGridFrequency}", 70d, "Hz", true));
		list.add(new HistoryChart("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", 500d, "V", true));
		list.add(new HistoryChart("message.pvInputPower", "{workInfo.getPvInputPower1}", 6000d, "W", true));
		list.add(new HistoryChart("message.outputLoadPercent", "{workInfo.getOutputLoadPercent}", 100d, "%", true));
		list.add(new HistoryChart("message.batteryVoltage", "{workInfo.getPBatteryVoltage}", 100d, "V", true));
		list.add(new HistoryChart("message.batteryCapacity", "{workInfo.getBatteryCapacity}", 100d, "%", true));
		list.add(new HistoryChart("message.chargeCurrent", "{workInfo.getChargingCurrent}", 150d, "A", true));
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// Fault rows read from faultData, whose battery getter is getBatteryVoltage rather than
		// the getPBatteryVoltage used by the live columns.
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.gridVoltageR", "{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.pvInputVoltage", "{faultData.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.acOutputVoltage", "{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.acOutputFrequency", "{faultData.getAcOutputFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		columns.setColumns(list);
		return columns;
	}
}
