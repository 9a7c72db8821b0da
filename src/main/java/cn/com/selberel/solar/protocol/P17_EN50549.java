/*
 * Detects whether a device on a USB handler speaks this protocol variant, and then describes the
 * settings and live-data screens shown for it. matchProtocol sends PI, MD, PVER and VFWT to the
 * device and stores the model number, rating, protocol version, serial number, firmware versions
 * and master/slave values in instance fields. The getter-style builders read modelNum, modelType
 * and the current processor to choose which rows to emit. Each row binds its displayed value to a
 * "{bean.getter}" expression and binds an edit to a command name and a parameter index.
 * initCommandMap registers the parameter count of those command names and the limit links between
 * them. modelType can be changed later by setModelType, setDeviceModel or getBaseInfo, and every
 * builder called after that change sees the new value.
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
import cn.com.selberel.solar.data.bean.AutoRadioBufferItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.BatEqParameter;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.MoreInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Protocol "P17" handler for the EN50549 variant. It builds settings and display descriptors whose
 * values are "{bean.getter}" expressions and whose actions are command names registered in
 * initCommandMap. modelType "00" drops the battery items and "01" drops the grid items.
 */
public class P17_EN50549 extends P17Special implements IProtocol {

	/**
	 * Per-instance log4j logger. matchProtocol logs the parsed machineTypeLV and the successful
	 * match through it, alongside its console prints.
	 */
	private Logger logger = Logger.getLogger(P17_EN50549.class);
	/**
	 * Named integer levels exposed to subclasses through protected access. Each holds its literal
	 * value, and sevenPointSix holds 7680 rather than a round thousand.
	 */
	protected static final int THREEK = 3000;
	protected static final int FOURK = 4000;
	protected static final int FIVEK = 5000;
	protected static final int SIXK = 6000;
	protected static final int TENK = 10000;
	protected static final int sevenPointSix = 7680;
	protected static final int TWELVEK = 12000;
	protected static final int FIFTEENK = 15000;
	protected static final int TWENTYK = 20000;
	protected static final int THIRTYK = 30000;
	protected static final int FIFTYK = 50000;
	/**
	 * A twelve-digit version string, the same length and form as the MCU version that
	 * getSpinnerParameter compares as text.
	 */
	public static final String VERSION_170711 = "170711123000";

	/**
	 * Lower bounds of the device-model bands used by setDeviceModel. They must stay in ascending
	 * order for its checks.
	 */
	private static int GRIDTIE_BASIC = 100;
	private static int OFFGRID_BASIC = 150;
	private static int HOMESOLAR_BASIC = 200;

	/**
	 * Starts at 5 and is replaced with the handler's MPPT count once matchProtocol accepts a
	 * device. setMpptTrackNumber can overwrite it at any time.
	 */
	protected int mpptTrackNumber = 5;
	/**
	 * These four fields stay empty until a VFWT reply with at least six comma-separated fields
	 * arrives. If all five VFWT attempts fail, they keep whatever they held before, which is the
	 * empty string on a fresh instance.
	 */
	private String dspversion = "";
	private String mcuversion = "";
	/**
	 * Taken from fields 4 and 5 of the VFWT reply, and also replaceable through setMaster and
	 * setSlave.
	 */
	private String master = "";
	private String slave = "";
	/**
	 * Set only through setModelName. Nothing in this class derives it from the device.
	 */
	private String modelName = "";
	/**
	 * Filled from field 1 of the MD reply. It stays 0 if matchProtocol never gets that far.
	 */
	private int outputRateVA;
	/**
	 * One of "00", "01", "10" or "11" when set by setDeviceModel. The builders test it so that
	 * "00" leaves out battery rows and "01" makes the grid builders return null or an empty list.
	 * The default "10" triggers neither case.
	 */
	protected String modelType = "10";
	/**
	 * The default "074" parses to 74, which is below GRIDTIE_BASIC (100). Passed through
	 * setDeviceModel it would give "10", matching the default modelType.
	 */
	protected String deviceModel = "074";
	/**
	 * Keeps "000" unless a PVER reply is non-empty.
	 */
	protected String protocolVersion = "000";
	/**
	 * Set only after matchProtocol has accepted the model number and the handler returned a
	 * non-empty serial number.
	 */
	protected String serialNo = "";

	/**
	 * Defaults to true and changes only through setSupportModelSetting. Nothing here reads it
	 * besides the getter.
	 */
	private boolean supportModelSetting = true;
	/**
	 * Defaults to 7, one of the model numbers matchProtocol accepts.
	 */
	protected int modelNum = 7;
	/**
	 * Replaced by field 5 of the MD reply during matchProtocol. The default 2300 remains only if
	 * matching never reaches that step.
	 */
	protected int machineTypeLV = 2300;
	/**
	 * Maps command names to their parameter counts. initCommandMap fills it, and getCommandMap
	 * hands out this same instance rather than a copy.
	 */
	private CommandParameterMap map = new CommandParameterMap();

	/**
	 * Holds the limit links between command parameters. initCommandMap rebuilds it, and
	 * getRelationList returns the live list.
	 */
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();
	// current processor, used to add needed information to menu items
	protected static AbstractProcessor processor;

	/**
	 * Always "P17", the same prefix that matchProtocol requires at the start of the PI reply.
	 */
	@Override
	public String getProtocolID() {
		return "P17";
	}

	/**
	 * 方法说明: 通过PI、MD、PVER、VFWT命令判断是否匹配本协议
	 */
	@Override
	public boolean matchProtocol(Object handler) {

		if (handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;

			// The PI reply is the first gate. A null, empty or non-"17" reply rejects the device
			// before any other command is sent, so no fields change in that case.
			String dataStr = _handler.excuteSimpleCommand("PI");
			System.out.println("17777777777resData=" + dataStr);
			if (StringUtils.isEmpty(dataStr) || (!dataStr.startsWith("17"))) {
				return false;
			}

			try {
				// 使用MD命令获取机型信息
				String qmdStr = _handler.excuteCommand("MD", true);
				System.out.println("qmdStr=" + qmdStr);
				if (StringUtils.isEmpty(qmdStr)) {
					return false;
				}
				String[] qmds = qmdStr.split(",");
				if (qmds.length < 2) {
					return false;
				}

				// These fields are written before the model number is checked against the allowed
				// set. A device that is rejected later still leaves its modelNum, machineTypeLV,
				// outputRateVA and protocolVersion in this instance.
				this.modelNum = VolUtil.parseInt(qmds[0]);
				this.machineTypeLV = VolUtil.parseInt(qmds[5]);
				logger.info("P17 machineTypeLV==" + machineTypeLV);
				System.out.println("modelNum===" + modelNum);

				// This local shadows the field of the same name. The field is written on the next
				// line, so both hold the same parsed value.
				int outputRateVA = VolUtil.parseInt(qmds[1]);
				this.outputRateVA = outputRateVA;
				// An empty or null PVER reply keeps the current protocolVersion, which starts as
				// "000".
				String pverStr = _handler.excuteCommand("PVER", true);
				if (pverStr != null && !pverStr.equals("")) {
					this.protocolVersion = pverStr;
				}

				// Only model numbers 7, 9 and 19 are accepted. For example, an MD field 0 of "9"
				// passes and "8" returns false. The default modelNum of 7 is also in this set.
				Set<Integer> allowedModels = new HashSet<Integer>(Arrays.asList(7, 9, 19));
				if (!allowedModels.contains(this.modelNum)) {
					return false;
				}
				// These values come from the handler, not from the MD reply. modelType is copied
				// directly, so setDeviceModel's banding is bypassed here.
				this.mpptTrackNumber = _handler.getMpptTrackNumber();
				this.modelType = _handler.getModeType();
				this.deviceModel = _handler.getDeviceModel();
				String serialNoStr = _handler.getSerialNo();
				// Even an accepted model is rejected without a serial number. Fields set earlier
				// in this method keep their new values when that happens.
				if (StringUtils.isEmpty(serialNoStr)) {
					return false;
				}
				this.serialNo = serialNoStr;
				// Clearing the reply guarantees the VFWT loop runs at least once.
				dataStr = "";
				// 获取DSP/MCU版本及主从信息，最多尝试5次
				for (int i = 0; i < 5 && ((StringUtils.isEmpty(dataStr)) || (dataStr.startsWith("(NAK"))
						|| (dataStr.indexOf("MCU:") < 0) || (dataStr.indexOf("DSP:") < 0)); i++) {
					// A reply with six or more fields is stored even if it lacks the "MCU:" or
					// "DSP:" markers. The loop then asks again and overwrites the fields on the
					// next good split.
					dataStr = _handler.excuteSimpleCommand("VFWT");
					String[] index = dataStr.split(",");
					// 如果index.length小于6。说明获取数据有问题。不能进这个if。进行下一次循环。
					if (index.length >= 6) {
						// Reads the DSP and MCU versions from fields 0 and 1 of the VFWT reply,
						// and master and slave from fields 4 and 5.
						this.dspversion = index[0];
						this.mcuversion = index[1];
						this.master = index[4];
						this.slave = index[5];
					} else {
						// Clearing the reply forces another attempt even if the short reply
						// happened to contain both markers.
						dataStr = "";
					}
				}
				System.out.println("dspversion" + this.dspversion);
				System.out.println("mcuversion" + this.mcuversion);
			} catch (Exception ex) {
				return false;
			}
			// Reached only for an IComUSBHandler that passed every gate above.
			logger.info("P17_EN50549 通讯成功");
			return true;

		} else if (handler instanceof ModbusHandler) {
		} else if (handler instanceof SNMPHandler) {
		}
		return false;
	}

	// 读取底层菜单的目录信息
	// 主要是 底层菜单目录编号,底层菜单目录名，编号应该包含 目录编号+目录名
	@Override
	public AutoMenuList getMenuList() {
		// Blocks the calling thread for ten seconds before building the menu. An interrupt is only
		// printed, and the menu is still built.
		try {
			Thread.sleep(10 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Writes the static processor field, which all instances share. getComboBoxParameter
		// refreshes it the same way, while getBaseInfo uses its own local instead.
		processor = GlobalProcessors.getCurrentProcessor();

		// Builds five top-level menus numbered 1 to 5. Each has a list of second-level items whose
		// ids start with that number.
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();

		// Each item id carries its top-level menu number in the hundreds digit. For example 205
		// belongs under menu 2 and 401 under menu 4.
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null));// information
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null));// password

		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null));// sms
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null));// email
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null));// device event
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null));// com port

		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		// Items are appended in list order, not id order. So 205 is placed between 201 and 202.
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange", 200, ""), null));// model change
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null));// parameters setting
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting2", 205, ""), null));// parameters setting
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null));// factory reset
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData", 203, ""), null));// Synchronize
																									// energy data
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""), null));// Real Time control

		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301, ""), null)); // 实时功率
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null)); // 实时数据
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", 303, ""), null));// 故障数据
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null));// 事件日志
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", 305, ""), null));// 监控点信息
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306, ""), null));// 发电量信息

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
		// Language entries pass "radio" as their third argument where other items pass an empty
		// string. Their labels are plain language names rather than message keys.
		items4.add(new AutoMenuTwo(new AutoMenuItem("English", 401, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("French", 402, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("German", 403, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Italian", 404, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Polish", 405, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Portuguese", 406, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Russian", 407, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Spanish", 408, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian", 409, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Turkish", 410, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Simplified)", 411, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Traditional)", 412, "radio"), null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Japanese", 413, "radio"), null));

		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));// 关于
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null));// 在线帮助

		// The customer name is placed in brackets in front of the message key of the first
		// top-level menu.
		menus.add(new AutoMenuOne(
				"[" + GlobalVariables.customerConfig.getCustomerName() + "]" + "message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));

		// The returned list always holds the same five menus, whatever the model.
		menuList.setMenuList(menus);
		return menuList;
	}

	// 读取单选框的配置信息
	@Override
	public RadioParameter getRadioParameter() {

		// Each radio row takes a label key, two option keys, a "{cappbility.*}" or
		// "{configData.*}" getter for the current state, and the command or flag name sent on
		// change.
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

		// PGF_A and PGF_B are added for every modelType, before the battery-related block.
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable",
				"{cappbility.isPGF_A}", "PGF_A", false));
		list.add(new AutoRadioItem("message.pepdP[:]", "message.enable", "message.disable",
				"{cappbility.isPGF_B}", "PGF_B", false));

		// Skipped for the grid-tie type "00". Such devices get no battery-type, PGF_C, PGF_D or
		// BMS connection switches.
		if (!modelType.equals("00")) {
			list.add(new AutoRadioItem("message.pepdB[:]", "message.enable", "message.disable",
					"{cappbility.isPGF_C}", "PGF_C", false));
			list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]", "message.yes", "message.no",
					"{configData.isLiFeBattery}", "LBF", false));
			list.add(new AutoRadioItem("message.GNTM[:]", "message.enable", "message.disable",
					"{cappbility.isPGF_D}", "PGF_D", false));
			// bms battery connection
			list.add(new AutoRadioItem("message.bmsBatConnect[:]", "message.enable", "message.disable",
					"{cappbility.isPGF_G}", "PGF_G", false));

		}

		// From here on, the switches are added for every modelType, including "00" and "01".
		list.add(new AutoRadioItem("message.pepdF[:]", "message.enable", "message.disable", "{cappbility.isPGF_F}",
				"PGF_F", false));

		// This label is literal text rather than a message key, unlike its neighbours.
		list.add(new AutoRadioItem("Peak power shaving[:]", "message.enable", "message.disable",
				"{cappbility.isPGF_P}", "PGF_P", false));

		list.add(new AutoRadioItem("message.gfciChk[:]", "message.enable", "message.disable", "{cappbility.isPGF_N}",
				"PGF_N", false));

		list.add(new AutoRadioItem("message.Idc[:]", "message.enable", "message.disable", "{cappbility.isPGF_O}",
				"PGF_O", false));

		list.add(new AutoRadioItem("message.wideAcInputRange[:]", "message.enable", "message.disable",
				"{cappbility.isPGF_E}", "PGF_E", false));

		// This row is bound to isParallelOutput and sends ParallelFO.
		list.add(new AutoRadioItem("message.parallelforoutput[:]", "message.enable", "message.disable",
				"{cappbility.isParallelOutput}", "ParallelFO", false));
		/**
		 * EG4-200
		 */
		if (JudgeUtil.isEG4_200(this.modelNum)) {
			// This check passes this.modelNum explicitly. Only EG4_200 models get the lithium
			// battery activation switch (BT2).
			list.add(new AutoRadioItem("message.activeLifeBattery[:]", "message.enable", "message.disable",
					"{cappbility.isLithiumBatteryActivation}", "BT2", false));
		}

		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	/**
	 * 方法说明: 获取Combo Box
	 **/
	@Override
	public ComboBoxParameter getComboBoxParameter() {
		// Returns an empty list rather than null when no branch below applies.
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();

		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();

		// Refreshes the shared static processor before it is read below.
		processor = GlobalProcessors.getCurrentProcessor();

		MachineInfo machineInfo = null;
		// WP50K BATTERY TYPE
		if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200(this.modelNum)) {
			if (processor != null) {
				// Reads the "machineInfo" bean from the processor's bean bag to learn the battery
				// standard voltage.
				machineInfo = (MachineInfo) processor.getBeanBag().getBean("machineInfo");

				// The 12, 24 and 48 V battery standards get one type list, and every other
				// standard voltage gets another. Without a processor, a shorter fallback list is
				// used.
				if (machineInfo.getBatteryStandVoltage() == 12 || machineInfo.getBatteryStandVoltage() == 24
						|| machineInfo.getBatteryStandVoltage() == 48) {

					// The selection is read through getBatteryType and sent as parameter 0 of
					// setPBT, as in both other branches.
					list.add(new AutoComboBoxItem("message.batteryType[:]",
							new String[] { "USE", "PYL", "SH", "WEC", "SOL", "BAK", "LIB", "LIC", "VSC", "BYD" },
							"{configData.getBatteryType}", "", "setPBT", 0, false));

				} else {
					list.add(new AutoComboBoxItem("message.batteryType[:]",
							new String[] { "USE", "LIB", "PYL", "PYC", "REPT", "GSL", "DCDC-LIB", "DCDC-PYL", "MOT","DEYE","PTSC"},
							"{configData.getBatteryType}", "", "setPBT", 0, false));
				}

			} else {
				// Without a processor, the fallback lists the same first six types as the branch
				// for other voltages, but with DCDC-PYL and DCDC-LIB in swapped order and without
				// MOT, DEYE or PTSC.
				list.add(new AutoComboBoxItem("message.batteryType[:]",
						new String[] { "USE", "LIB", "PYL", "PYC", "REPT", "GSL", "DCDC-PYL", "DCDC-LIB" },
						"{configData.getBatteryType}", "", "setPBT", 0, false));
			}
		}
		// Whichever branch ran, at most one combo item is added.
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	// 读取spinner目录的配置信息
	@Override
	public SpinnerParameter getGridParameter() {
		// Returns null, not an empty list, for type "01". Callers must handle both null and empty.
		if (this.modelType.equals("01")) {
			return null;
		}

		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// Each spinner row takes a label, getters for the minimum and maximum, a step, a getter
		// for the current value, a unit, a command and a parameter index. Here the feed-in power
		// moves in 10 W steps and is sent as parameter 0 of setMaxPowerFeedingGrid.
		list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]", "{configData.getMinPowerFeedGrid}",
				"{configData.getMaxPowerFeedGrid}", "10", "{configData.getPowerFeedGrid}", "W", "setMaxPowerFeedingGrid", 0, false));

		// Steps by 1 %Pn/min. setGPDS, like setMaxPowerFeedingGrid, is registered with one
		// parameter in initCommandMap.
		list.add(new AutoSpinnerItem("message.ActivePowerDownSlope[:]",
				"{configData.getTheLowerLimitOfActivePowerDownSlopeSetting}",
				"{configData.getTheUpperLimitOfActivePowerDownSlopeSetting}", "1",
				"{configData.getActivePowerDownSlopeSetting}", "%Pn/min", "setGPDS", 0, false));

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public SpinnerParameter getFactoryParameter() {

		// Type "01" still gets a SpinnerParameter object here, just with no items.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// For type "01" an empty list is returned here, unlike the methods that return null.
		if (!this.modelType.equals("01")) {

			// All six first-connection items share setGFCP. Their indices 0 to 5 fill the
			// command's parameters in that order.
			list.add(new AutoSpinnerItem("message.setGOHV[:]", "{configData.getMinOverVolRePoint}",
					"{configData.getMaxOverVolRePoint}", "0.1", "{configData.getUpperVol_FC}", "V", "setGFCP", 0,
					false));
			list.add(new AutoSpinnerItem("message.setGOLV[:]", "{configData.getMinUnderVolRePoint}",
					"{configData.getMaxUnderVolRePoint}", "0.1", "{configData.getLowerVol_FC}", "V", "setGFCP", 1,
					false));
			list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinOverFreRePoint}",
					"{configData.getMaxOverFreRePoint}", "0.1", "{configData.getUpperFre_FC}", "Hz", "setGFCP", 2,
					false));
			list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinUnderFreRePoint}",
					"{configData.getMaxUnderFreRePoint}", "0.1", "{configData.getLowerFre_FC}", "Hz", "setGFCP", 3,
					false));
			// Uses a literal label and dedicated first-connection wait-time limits, stepping by 5
			// s.
			list.add(new AutoSpinnerItem("Connection time[:]",
					"{configData.getTheLowerLimitOfGridFirstConnectionFeedWaitTimeSetting}",
					"{configData.getTheUpperLimitOfGridFirstConnectionFeedWaitTimeSetting}", "5",
					"{configData.getConnectionTime_FC}", "s", "setGFCP", 4, false));
			list.add(new AutoSpinnerItem("message.PowerGradient[:]",
					"{configData.getTheLowerLimitOfGridFirstConnectionPowerGradientSetting}",
					"{configData.getTheUpperLimitOfGridFirstConnectionPowerGradientSetting}", "1",
					"{configData.getPowerGradient_FC}", "%Pn/min", "setGFCP", 5, false));

		}

		// The list has either all six first-connection items or none.
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public SpinnerParameter getGridReconnectionParameter() {
		// For type "01" this returns an empty list rather than null, the same as
		// getFactoryParameter.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		if (!this.modelType.equals("01")) {
			// Same layout as the first-connection items, but sent through setGRCP, so reconnection
			// and first connection can hold different values.
			list.add(new AutoSpinnerItem("message.setGOHV[:]", "{configData.getMinOverVolRePoint}",
					"{configData.getMaxOverVolRePoint}", "0.1", "{configData.getUpperVol_RC}", "V", "setGRCP", 0,
					false));
			list.add(new AutoSpinnerItem("message.setGOLV[:]", "{configData.getMinUnderVolRePoint}",
					"{configData.getMaxUnderVolRePoint}", "0.1", "{configData.getLowerVol_RC}", "V", "setGRCP", 1,
					false));
			list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinOverFreRePoint}",
					"{configData.getMaxOverFreRePoint}", "0.1", "{configData.getUpperFre_RC}", "Hz", "setGRCP", 2,
					false));
			list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinUnderFreRePoint}",
					"{configData.getMaxUnderFreRePoint}", "0.1", "{configData.getLowerFre_RC}", "Hz", "setGRCP", 3,
					false));
			// This row reuses the general grid wait-time limits and label. The first-connection
			// variant uses its own limit getters instead.
			list.add(new AutoSpinnerItem("message.setGridwaittime[:]", "{configData.getMinGridWaitTime}",
					"{configData.getMaxGridWaitTime}", "5", "{configData.getConnectionTime_RC}", "s", "setGRCP", 4,
					false));
			list.add(new AutoSpinnerItem("message.PowerGradient[:]",
					"{configData.getTheLowerLimitOfGridReConnectionPowerGradientSetting}",
					"{configData.getTheUpperLimitOfGridReConnectionPowerGradientSetting}", "1",
					"{configData.getPowerGradient_RC}", "%Pn/min", "setGRCP", 5, false));
		}

		// Indices 0 to 5 of setGRCP match the count of 6 registered for it.
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public SpinnerParameter getSpinnerParameterSecondOrder() {
		// Type "01" gets null here.
		if (this.modelType.equals("01")) {
			return null;
		}

		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// Each first-order point has its own single-parameter command (setGOHV, setGOLV, setGOHF,
		// setGOLF), while the protection times are grouped into multi-parameter commands.
		list.add(new AutoSpinnerItem("message.overVolRePoint[:]", "{configData.getMinGridInputHighV}",
				"{configData.getMaxGridInputHighV}", "0.1", "{configData.getGridInputHighV}", "V", "setGOHV", 0,
				false));
		// Protection times step in 20 ms units, while the voltage and frequency points step by
		// 0.1.
		list.add(new AutoSpinnerItem("message.foOverVolProTime[:]", "{configData.getMinFoOverVolProTime}",
				"{configData.getMaxFoOverVolProTime}", "20", "{configData.getFoOverVolProTime}", "ms", "setGVPT", 0,
				false));
		// For setGVPT, the voltage protection times fill index 0 (first-order over), 1
		// (first-order under), 2 (second-order over) and 3 (second-order under). setFPT follows
		// the same pattern for frequency.
		list.add(new AutoSpinnerItem("message.underVolRePoint[:]", "{configData.getMinGridInputLowV}",
				"{configData.getMaxGridInputLowV}", "0.1", "{configData.getGridInputLowV}", "V", "setGOLV", 0,
				false));
		list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]", "{configData.getMinFoUnderVolProTime}",
				"{configData.getMaxFoUnderVolProTime}", "20", "{configData.getFoUnderVolProTime}", "ms", "setGVPT", 1,
				false));
		list.add(new AutoSpinnerItem("message.overFreRePoint[:]", "{configData.getMinGridInputHighF}",
				"{configData.getMaxGridInputHighF}", "0.1", "{configData.getGridInputHighF}", "Hz", "setGOHF", 0,
				false));
		list.add(new AutoSpinnerItem("message.foOverFreProTime[:]", "{configData.getMinFoOverFreProTime}",
				"{configData.getMaxFoOverFreProTime}", "20", "{configData.getFoOverFreProTime}", "ms", "setFPT", 0,
				false));
		list.add(new AutoSpinnerItem("message.underFreRePoint[:]", "{configData.getMinGridInputLowF}",
				"{configData.getMaxGridInputLowF}", "0.1", "{configData.getGridInputLowF}", "Hz", "setGOLF", 0,
				false));
		list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]", "{configData.getMinFoUnderFreProTime}",
				"{configData.getMaxFoUnderFreProTime}", "20", "{configData.getFoUnderFreProTime}", "ms", "setFPT", 1,
				false));
		// The second-order voltage points share setGSVP, with index 0 for over-voltage and index 1
		// for under-voltage. The frequency points share setSFP in the same way.
		list.add(new AutoSpinnerItem("message.soOverVolProPoint[:]", "{configData.getMinSoOverVolProPoint}",
				"{configData.getMaxSoOverVolProPoint}", "0.1", "{configData.getSoOverVolProPoint}", "V", "setGSVP", 0,
				false));
		list.add(new AutoSpinnerItem("message.soOverVolProTime[:]", "{configData.getMinSoOverVolProTime}",
				"{configData.getMaxSoOverVolProTime}", "20", "{configData.getSoOverVolProTime}", "ms", "setGVPT", 2,
				false));
		list.add(new AutoSpinnerItem("message.soUnderVolProPoint[:]", "{configData.getMinSoUnderVolProPoint}",
				"{configData.getMaxSoUnderVolProPoint}", "0.1", "{configData.getSoUnderVolProPoint}", "V", "setGSVP", 1,
				false));
		list.add(new AutoSpinnerItem("message.soUnderVolProTime[:]", "{configData.getMinSoUnderVolProTime}",
				"{configData.getMaxSoUnderVolProTime}", "20", "{configData.getSoUnderVolProTime}", "ms", "setGVPT", 3,
				false));
		list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]", "{configData.getMinSoOverFreProPoint}",
				"{configData.getMaxSoOverFreProPoint}", "0.1", "{configData.getSoOverFreProPoint}", "Hz", "setSFP", 0,
				false));
		list.add(new AutoSpinnerItem("message.soOverFreProTime[:]", "{configData.getMinSoOverFreProTime}",
				"{configData.getMaxSoOverFreProTime}", "20", "{configData.getSoOverFreProTime}", "ms", "setFPT", 2,
				false));
		list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]", "{configData.getMinSoUnderFreProPoint}",
				"{configData.getMaxSoUnderFreProPoint}", "0.1", "{configData.getSoUnderFreProPoint}", "Hz", "setSFP", 1,
				false));
		list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]", "{configData.getMinSoUnderFreProTime}",
				"{configData.getMaxSoUnderFreProTime}", "20", "{configData.getSoUnderFreProTime}", "ms", "setFPT", 3,
				false));
		// The limits come from EN50549-specific getters, while the current value is read through
		// the general getGridAvgHighV.
		list.add(new AutoSpinnerItem("message.setGILTHV[:]", "{configData.getMinGridAvgHighV_EN50549}",
				"{configData.getMaxGridAvgHighV_EN50549}", "0.1", "{configData.getGridAvgHighV}", "V", "setGILTHV", 0,
				false));
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * 方法说明: 读取第二个单选框目录的配置信息
	 **/
	@Override
	public RadioParameter getSecondRadioParameter() {
		return null;
	}

	/**
	 * 方法说明: 获取单选框和spinner的混合
	 */
	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {

		// The list is created before the type check, but type "01" leaves without using it.
		List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();
		// Type "01" gets null even though the list was already created.
		if (this.modelType.equals("01")) {
			return null;
		}
		// 过频/欠频降功率 保护模式
		RadioSpinnerParameter para1 = new RadioSpinnerParameter();
		List<AutoRadioItem> radioItemList1 = new ArrayList<AutoRadioItem>();
		// WP50K and EG4_200 bind the derating switches to the PRF_* flags. Other models bind the
		// same labels to the Capable* flags.
		if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
			radioItemList1.add(new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable",
					"message.disable", "{cappbility.isPRF_B}", "PRF_B", false));
			radioItemList1.add(new AutoRadioItem("message.underFreDropPower[:]", "message.enable",
					"message.disable", "{cappbility.isPRF_C}", "PRF_C", false));
		} else {
			radioItemList1.add(new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable",
					"message.disable", "{cappbility.isCapableH}", "CapableH", false));
			radioItemList1.add(new AutoRadioItem("message.underFreDropPower[:]", "message.enable", "message.disable",
					"{cappbility.isCapableJ}", "CapableJ", false));
		}
		// conmand ("setPFControl_EN50549") is used only by the over-frequency recovery frequency
		// row. The other rows here name setPFControl, PM_PMAX or an empty command.
		List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
		String conmand = "setPFControl_EN50549";
		// The under-frequency threshold steps by 0.01 Hz and goes to index 1 of setPFControl. The
		// over-frequency point further down uses index 0.
		list1.add(new AutoSpinnerItem("message.qpsed[:]",
				"{configData.getTheLowerLimitOfUnderfrequencyThresholdPointSetting}",
				"{configData.getTheUpperLimitOfUnderfrequencyThresholdPointSetting}", "0.01",
				"{configData.getUnderFrequency}", "Hz", "setPFControl", 1, false));
		list1.add(new AutoSpinnerItem("message.UnderfrequencyActivePowerRampRatedPowerSlope[:]",
				"{configData.getTheLowerLimitOfUnderfrequencyPowerSlopeSetting}",
				"{configData.getTheUpperLimitOfUnderfrequencyPowerSlopeSetting}", "1",
				"{configData.getUnderFrequencyActivePowerRampRatedPowerSlope}", "%", "setPFControl", 2, false));
		list1.add(new AutoSpinnerItem("message.UnderfrequencyReferencePowerSection[:]",
				"{configData.getTheLowerLimitOfUnderfrequencyReferencePowerSectionSetting}",
				"{configData.getTheUpperLimitOfUnderfrequencyReferencePowerSectionSetting}", "1",
				"{configData.getUnderfrequencyReferencePower}", "PM | Pmax", "PM_PMAX", 3, false));
		// The trigger delay steps in 20 ms units, matching the protection times elsewhere.
		list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]", "{configData.getMinIntentionalDelay}",
				"{configData.getMaxIntentionalDelay}", "20", "{configData.getIntentionalDelay}", "ms", "setPFControl",
				3, false));
		list1.add(new AutoSpinnerItem("message.OverfrequencyRecoveryTime[:]",
				"{configData.getTheLowerLimitOfRecoveryTimeSetting}",
				"{configData.getTheUpperLimitOfRecoveryTimeSetting}", "1", "{configData.getRecoveryTime}", "s", "",
				3, false));
		// The over-frequency derating start point uses the drop-rated-power limits and is sent as
		// index 0 of setPFControl.
		list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]", "{configData.getMinDropRatedPowerPoint}",
				"{configData.getMaxDropRatedPowerPoint}", "0.01", "{configData.getOverFrequency}", "Hz",
				"setPFControl", 0, false));
		list1.add(new AutoSpinnerItem("message.OverfrequencyDropPowerSlope[:]",
				"{configData.getTheLowerLimitOfUnderfrequencyPowerSlopeSetting}",
				"{configData.getTheUpperLimitOfUnderfrequencyPowerSlopeSetting}", "1",
				"{configData.getOverFrequencyActivePowerDropRatedPowerSlope}", "%", "setPFControl", 2, false));

		list1.add(new AutoSpinnerItem("message.OverfrequencyReferencePowerSection[:]",
				"{configData.getTheLowerLimitOfOverfrequencyReferencePowerSectionSetting}",
				"{configData.getTheUpperLimitOfOverfrequencyReferencePowerSectionSetting}", "1",
				"{configData.getOverfrequencyReferencePower}", "PM | Pmax", "PM_PMAX", 2, false));
		list1.add(new AutoSpinnerItem("message.OverfrequencyRecoveryFrequency[:]",
				"{configData.getTheLowerLimitOfOverfrequencyRecoveryFrequencySetting}",
				"{configData.getTheUpperLimitOfOverfrequencyRecoveryFrequencySetting}", "0.01",
				"{configData.getOverfrequencyRecoveryFrequency}", "Hz", conmand, 3, false));
		// Each RadioSpinnerParameter pairs one enable switch with the spinners it governs. This
		// first group covers over- and under-frequency derating.
		para1.setRadioItemList(radioItemList1);
		para1.setSpinnerParameterList(list1);
		paraList.add(para1);
		// 过压降功率 保护模式
		RadioSpinnerParameter para1A = new RadioSpinnerParameter();
		List<AutoRadioItem> radioItemList1A = new ArrayList<AutoRadioItem>();
		// Only the second active-power point uses setPU. The start voltage, zero-power voltage and
		// first active-power point use setFHD.
		String command = "setPU";
		// The over-voltage derating switch follows the same split: PRF_A for WP50K and EG4_200,
		// CapableG for others.
		if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
			radioItemList1A.add(new AutoRadioItem("message.OverVoltageDerating[:]", "message.enable",
					"message.disable", "{cappbility.isPRF_A}", "PRF_A", false));
		} else {
			radioItemList1A.add(new AutoRadioItem("message.OverVoltageDerating[:]", "message.enable",
					"message.disable", "{cappbility.isCapableG}", "CapableG", false));
		}
		List<AutoSpinnerItem> list1A = new ArrayList<AutoSpinnerItem>();
		// Both P(U) voltages reuse the grid high-voltage input limits and step by 0.1 V. They fill
		// indices 0 and 1 of setFHD.
		list1A.add(new AutoSpinnerItem("message.PUControlStartingVoltage[:]", "{configData.getMinGridInputHighV}",
				"{configData.getMaxGridInputHighV}", "0.1", "{configData.getPU_U1}", "V", "setFHD", 0, false));
		list1A.add(new AutoSpinnerItem("message.PUControlZeroPowerVoltage[:]", "{configData.getMinGridInputHighV}",
				"{configData.getMaxGridInputHighV}", "0.1", "{configData.getPU_U2}", "V", "setFHD", 1, false));
		// The time constant reads the WP50K active-power response time and is sent through
		// setVDT_VDE4105, whichever model is connected.
		list1A.add(new AutoSpinnerItem("Time constant(1 Tau)[:]", "{configData.getTheLowerLimitOfTauValueSetting}",
				"{configData.getTheUpperLimitOfTauValueSetting}", "1",
				"{configData.getActivePowerResponseTime_WP50K}", "s", "setVDT_VDE4105", 0, false));	
		
		// The first active-power point uses the same value for minimum, maximum and current value,
		// so it is shown at a fixed level. That level is the 50000 variant for WP50K and EG4_200
		// and the 15000 variant for others.
		if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
			list1A.add(new AutoSpinnerItem("message.Point1ActivePower[:]",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_50000}",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_50000}", "1",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_50000}", "W", "setFHD", 0, false));

		} else {
			list1A.add(new AutoSpinnerItem("message.Point1ActivePower[:]",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_15000}",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_15000}", "1",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_15000}", "W", "setFHD", 0, false));

		}
		// The second active-power point has its own range getters, unlike the fixed first point.
		list1A.add(new AutoSpinnerItem("message.Point2ActivePower[:]", "{configData.getMinPU_MinP}",
				"{configData.getMaxPU_MinP}", "1", "{configData.getPU_MinP}", "W", command, 0, false));
		
		
		para1A.setRadioItemList(radioItemList1A);
		para1A.setSpinnerParameterList(list1A);
		paraList.add(para1A);
		// 低电压穿越
		RadioSpinnerParameter para1B = new RadioSpinnerParameter();
		List<AutoRadioItem> radioItemList1B = new ArrayList<AutoRadioItem>();
		// The low-voltage ride-through switch uses PRF_L on WP50K and EG4_200, and CapableK
		// elsewhere.
		if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
			radioItemList1B.add(new AutoRadioItem("message.lowVolRideThrough[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_L}", "PRF_L", false));
		} else {
			radioItemList1B.add(new AutoRadioItem("message.lowVolRideThrough[:]", "message.enable", "message.disable",
					"{cappbility.isCapableK}", "CapableK", false));
		}
		List<AutoSpinnerItem> list1B = new ArrayList<AutoSpinnerItem>();
		// Low-voltage ride-through sends its trigger voltage as index 1 of setZCC2, and
		// high-voltage ride-through further down uses index 0 of setZCC1.
		list1B.add(new AutoSpinnerItem("message.LVRTControl[:]",
				"{configData.getTheLowerLimitOfLVRTZeroCurrentControlSetting}",
				"{configData.getTheUpperLimitOfLVRTZeroCurrentControlSetting}", "0.1",
				"{configData.getLVRTModeTriggerVoltageWithZeroCurrentControl}", "V", "setZCC2", 1, false));

		para1B.setRadioItemList(radioItemList1B);
		para1B.setSpinnerParameterList(list1B);
		paraList.add(para1B);
		// 高电压穿越
		RadioSpinnerParameter para1C = new RadioSpinnerParameter();
		List<AutoRadioItem> radioItemList1C = new ArrayList<AutoRadioItem>();
		// The high-voltage ride-through switch uses PRF_M on WP50K and EG4_200, and CapableL
		// elsewhere.
		if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
			radioItemList1C.add(new AutoRadioItem("message.highVolRideThrough[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_M}", "PRF_M", false));
		} else {
			radioItemList1C.add(new AutoRadioItem("message.highVolRideThrough[:]", "message.enable",
					"message.disable", "{cappbility.isCapableL}", "CapableL", false));
		}
		List<AutoSpinnerItem> list1C = new ArrayList<AutoSpinnerItem>();
		list1C.add(new AutoSpinnerItem("message.HVRTControl[:]",
				"{configData.getTheLowerLimitOfHVRTZeroCurrentControlSetting}",
				"{configData.getTheUpperLimitOfHVRTZeroCurrentControlSetting}", "0.1",
				"{configData.getHVRTModeTriggerVoltageWithZeroCurrentControl}", "V", "setZCC1", 0, false));

		para1C.setRadioItemList(radioItemList1C);
		para1C.setSpinnerParameterList(list1C);
		paraList.add(para1C);
		// ROCOF 保护模式 radioItemList
		List<AutoRadioItem> radioItemList2 = new ArrayList<AutoRadioItem>();
		RadioSpinnerParameter para2 = new RadioSpinnerParameter();
		// The ROCOF switch uses PRF_S on WP50K and EG4_200, and CapableE1 elsewhere.
		if (JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()) {
			radioItemList2.add(new AutoRadioItem("ROCOF Protect mode[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_S}", "PRF_S", false));
		} else {
			radioItemList2.add(new AutoRadioItem("ROCOF Protect mode[:]", "message.enable", "message.disable",
					"{cappbility.isCapableE1}", "CapableE1", false));
		}
		// spinner
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();

		// Both ROCOF values go to setRCFP: the rate at index 0, stepping 0.01 Hz/s, and the
		// operating time at index 1, stepping 20 ms.
		list2.add(new AutoSpinnerItem("Rate of Change of Frequency[:]",
				"{configData.getTheLowerLimitOfRateOfChangeOfFrequencySetting}",
				"{configData.getTheUpperLimitOfRateOfChangeOfFrequencySetting}", "0.01",
				"{configData.getRateOfChangeOfFrequency}", "Hz/s", "setRCFP", 0, false));

		list2.add(new AutoSpinnerItem("Over Operating Time[:]", "{configData.getTheLowerLimitOfROCOFOverOperatingTime}",
				"{configData.getTheUpperLimitOfROCOFOverOperatingTime}", "20",
				"{configData.getOperatingTime}", "ms", "setRCFP", 1, false));

		para2.setRadioItemList(radioItemList2);
		para2.setSpinnerParameterList(list2);
		// ROCOF is the fifth and last group added.
		paraList.add(para2);

		// Always five groups in this order: frequency derating, over-voltage derating, low-voltage
		// ride-through, high-voltage ride-through, ROCOF.
		return paraList;
	}

	/**
	 * 方法说明: 获取单选框和spinner的混合 buffer专用（无功功率控制）
	 */
	@Override
	public List<RadioSpinnerBufferParameter> getActivePowerParameter() {
		// Type "01" gets null.
		if (this.modelType.equals("01")) {
			return null;
		}

		// Returns four groups, whose positions match the four labels of the selector attached to
		// the first group.
		List<RadioSpinnerBufferParameter> rsbpList = new ArrayList<RadioSpinnerBufferParameter>();
		// 参数序列 Fix Q
		RadioSpinnerBufferParameter rsbp1 = new RadioSpinnerBufferParameter();

		AutoRadioBufferItem autoRadioItem = null;

		// Only the first group carries the radio selector. The four groups follow the order of its
		// labels: Fix Q, Fix CosPhi, Q(U), Q(P).
		autoRadioItem = new AutoRadioBufferItem("message.ReactivePowerControl",
				new String[] { "Fix Q", "Fix CosPhi", "Q(U)", "Q(P)" },
				"{configData.getRadioArr_HECS}", "commandGrouping", false);
		// The selector reads its current choice through getRadioArr_HECS and reports changes under
		// "commandGrouping".
		rsbp1.setAutoRadioBuffer(autoRadioItem);

		List<AutoSpinnerItem> autoSpinnerList1 = new ArrayList<AutoSpinnerItem>();

		// In Fix Q, the reactive power setpoint goes through setFeefInReactivePower, while the Tau
		// row names setFixQ.
		String fixQCommand = "setFixQ";
		autoSpinnerList1.add(new AutoSpinnerItem("message.feef-inReactivePower[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getFeefInReactivePower_EN50549}", "Var", "setFeefInReactivePower", 0, false));
		autoSpinnerList1.add(new AutoSpinnerItem("Tau value[:]", "{configData.getTheLowerLimitOfTauValueSetting}",
				"{configData.getTheUpperLimitOfTauValueSetting}", "1",
				"{configData.getReactivePowerResponseTime_WP50K}", "s", fixQCommand, 0, false));

		rsbp1.setSpinnerParameterList(autoSpinnerList1);
		rsbpList.add(rsbp1);

		// 参数序列 Fix CosPhi
		RadioSpinnerBufferParameter rsbp2 = new RadioSpinnerBufferParameter();

		List<AutoSpinnerItem> autoSpinnerList2 = new ArrayList<AutoSpinnerItem>();

		// Fix CosPhi follows the same pattern. The power factor moves in 0.01 steps with no unit
		// and goes through setFeedinPowerFactor, and the Tau row names setFixCosPhi.
		String fixCosPhiConmand = "setFixCosPhi";
		autoSpinnerList2.add(new AutoSpinnerItem("message.feedinPowerFactor[:]",
				"{configData.getMinFeedinPowerFactor}", "{configData.getMaxFeedinPowerFactor}", "0.01",
				"{configData.getFeedinPowerFactor}", "", "setFeedinPowerFactor", 0, false));
		autoSpinnerList2.add(new AutoSpinnerItem("Tau value[:]", "{configData.getTheLowerLimitOfTauValueSetting}",
				"{configData.getTheUpperLimitOfTauValueSetting}", "1",
				"{configData.getReactivePowerResponseTime_WP50K}", "s", fixCosPhiConmand, 0, false));
		rsbp2.setSpinnerParameterList(autoSpinnerList2);
		rsbpList.add(rsbp2);

		// 功率控制方式 Q(U)
		RadioSpinnerBufferParameter rsbp3 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList3 = new ArrayList<AutoSpinnerItem>();

		// The four Q(U) voltage points step by 0.1 V at indices 1 to 4 with an empty command name.
		// In this group only the Tau and lock-out rows name setQU_EN50549.
		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
				"{configData.getMinReduceRatedVolPoint1_WP50K}", "{configData.getMaxReduceRatedVolPoint1_WP50K}", "0.1",
				"{configData.getQU_U1}", "V", "", 1, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
				"{configData.getMinReduceRatedVolPoint2_WP50K}", "{configData.getMaxReduceRatedVolPoint2_WP50K}", "0.1",
				"{configData.getQU_U2}", "V", "", 2, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
				"{configData.getMinReduceRatedVolPoint3_WP50K}", "{configData.getMaxReduceRatedVolPoint3_WP50K}", "0.1",
				"{configData.getQU_U3}", "V", "", 3, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
				"{configData.getMinReduceRatedVolPoint4_WP50K}", "{configData.getMaxReduceRatedVolPoint4_WP50K}", "0.1",
				"{configData.getQU_U4}", "V", "", 4, false));

		// The minimum inductive and capacitive power factors share one setting range.
		autoSpinnerList3.add(new AutoSpinnerItem("message.MinimumInductivePowerFactor[:]",
				"{configData.getTheLowerLimitOfQUMinPFSetting}", "{configData.getTheUpperLimitOfQUMinPFSetting}", "0.01",
				"{configData.getMinLagCosPhi}", "PF", "setPF", 4, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.Lock-inActivePower[:]",
				"{configData.getTheLowerLimitOfLockPowerPercentSetting}",
				"{configData.getTheUpperLimitOfLockPowerPercentSetting}", "1",
				"{configData.getLockInActivePowerSOC}", "%Pn", "", 4, false));

		autoSpinnerList3.add(new AutoSpinnerItem("Tau value[:]", "{configData.getTheLowerLimitOfTauValueSetting}",
				"{configData.getTheUpperLimitOfTauValueSetting}", "1",
				"{configData.getReactivePowerResponseTime_WP50K}", "s", "setQU_EN50549", 0, false));

		// All reactive power points in this group share one range getter and step by 1 Var.
		autoSpinnerList3.add(new AutoSpinnerItem("message.Point1ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getQU_Q1}", "Var", "", 0, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.Point2ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getQU_Q2}", "Var", "", 1, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.Point3ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getQU_Q3}", "Var", "", 2, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.Point4ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getQU_Q4}", "Var", "", 3, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.MinimumCapacitivePowerFactor[:]",
				"{configData.getTheLowerLimitOfQUMinPFSetting}", "{configData.getTheUpperLimitOfQUMinPFSetting}", "0.01",
				"{configData.getMinLeadCosPhi}", "PF", "setPF", 4, false));

		autoSpinnerList3.add(new AutoSpinnerItem("message.Lock-outActivePower[:]",
				"{configData.getTheLowerLimitOfLockPowerPercentSetting}",
				"{configData.getTheUpperLimitOfLockPowerPercentSetting}", "1",
				"{configData.getLockOutActivePowerSOC}", "%Pn", "setQU_EN50549", 4, false));

		rsbp3.setSpinnerParameterList(autoSpinnerList3);
		rsbpList.add(rsbp3);

		// 功率控制方式 Q(P)
		RadioSpinnerBufferParameter rsbp4 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList4 = new ArrayList<AutoSpinnerItem>();

		String QP_command = "setQP_EN50549";

		// Q(P) active power points fill indices 1 to 4 of setVRR. This is within the 5 parameters
		// registered for setVRR in initCommandMap.
		autoSpinnerList4.add(new AutoSpinnerItem("message.Point1ActivePower[:]",
				"{configData.getMinReduceRatedPowerPoint1_WP50K}", "{configData.getMaxReduceRatedPowerPoint1_WP50K}",
				"1", "{configData.getPQ_P1}", "W", "setVRR", 1, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Point2ActivePower[:]",
				"{configData.getMinReduceRatedPowerPoint2_WP50K}", "{configData.getMaxReduceRatedPowerPoint2_WP50K}",
				"1", "{configData.getPQ_P2}", "W", "setVRR", 2, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Point3ActivePower[:]",
				"{configData.getMinReduceRatedPowerPoint3_WP50K}", "{configData.getMaxReduceRatedPowerPoint3_WP50K}",
				"1", "{configData.getPQ_P3}", "W", "setVRR", 3, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Point4ActivePower[:]",
				"{configData.getMinReduceRatedPowerPoint4_WP50K}", "{configData.getMaxReduceRatedPowerPoint4_WP50K}",
				"1", "{configData.getPQ_P4}", "W", "setVRR", 4, false));

		// The lock-in voltage takes index 4 of setQUQ, and the four reactive points below take
		// indices 0 to 3. Together they use all 5 registered setQUQ parameters.
		autoSpinnerList4.add(new AutoSpinnerItem("message.Lock-inVoltage[:]",
				"{configData.getTheLowerLimitOfLockVoltSetting}", "{configData.getTheUpperLimitOfLockVoltSetting}",
				"0.1", "{configData.getLockInActivePowerVol}", "V", "setQUQ", 4, false));

		// In the Q(P) group, the Tau row names setQU_WPLV15K and the lock-out voltage names
		// setQP_EN50549.
		autoSpinnerList4.add(new AutoSpinnerItem("Tau value[:]", "{configData.getTheLowerLimitOfTauValueSetting}",
				"{configData.getTheUpperLimitOfTauValueSetting}", "1",
				"{configData.getReactivePowerResponseTime_WP50K}", "s", "setQU_WPLV15K", 0, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Point1ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getPQ_Q1}", "Var", "setQUQ", 0, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Point2ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getPQ_Q2}", "Var", "setQUQ", 1, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Point3ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getPQ_Q3}", "Var", "setQUQ", 2, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Point4ReactivePowerValue[:]",
				"{configData.getMinReactivePowerRange}", "{configData.getMaxReactivePowerRange}", "1",
				"{configData.getPQ_Q4}", "Var", "setQUQ", 3, false));

		autoSpinnerList4.add(new AutoSpinnerItem("message.Lock-outVoltage[:]",
				"{configData.getTheLowerLimitOfLockVoltSetting}", "{configData.getTheUpperLimitOfLockVoltSetting}",
				"0.1", "{configData.getLockOutActivePowerVol}", "V", QP_command, 4, false));
		
		rsbp4.setSpinnerParameterList(autoSpinnerList4);
		rsbpList.add(rsbp4);

		// Fix Q, Fix CosPhi, Q(U) and Q(P) are added in the same order as the selector labels.
		return rsbpList;
	}

	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		return null;
	}

	/**
	 * 方法说明: 读取BatEqParameter 的配置信息
	 **/
	@Override
	public BatEqParameter getBatEqParameter() {
		// setBTEQ appears both as the enable switch's command and as the command for the four
		// spinners (indices 0 to 3). Activation in real time is a separate EQST command.
		BatEqParameter para = new BatEqParameter();
		List<AutoRadioItem> list1 = new ArrayList<AutoRadioItem>();
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();

		list1.add(new AutoRadioItem("message.batEqual[:]", "message.enable", "message.disable",
				"{configData.isEnableEq}", "setBTEQ", false));
		list1.add(new AutoRadioItem("message.batEqualRealTime[:]", "message.Active", "message.cancel",
				"{configData.isActivateEq}", "EQST", false));
		para.setRadioParameterList(list1);

		list2.add(new AutoSpinnerItem("message.equalVoltage[:]", "{configData.getMinEqVoltage}",
				"{configData.getMaxEqVoltage}", "0.1", "{configData.getEqVoltage}", "V", "setBTEQ", 0, false));
		// Equalization time and timeout move in 5-minute steps, and the period moves in whole
		// days.
		list2.add(new AutoSpinnerItem("message.equalTime[:]", "{configData.getMinEqTime}", "{configData.getMaxEqTime}",
				"5", "{configData.getEqTime}", "message.minitue", "setBTEQ", 1, false));
		list2.add(new AutoSpinnerItem("message.equalTimeout[:]", "{configData.getMinEqOverTime}",
				"{configData.getMaxEqOverTime}", "5", "{configData.getEqOverTime}", "message.minitue", "setBTEQ", 2,
				false));
		list2.add(new AutoSpinnerItem("message.equalPeriod[:]", "{configData.getMinEqPeriod}",
				"{configData.getMaxEqPeriod}", "1", "{configData.getEqPeriod}", "message.days", "setBTEQ", 3, false));
		para.setSpinnerParameterList(list2);
		return para;

	}

	/**
	 * 方法说明: 获取基础信息
	 **/
	@Override
	public BaseInfo getBaseInfo() {
		// Rows are appended in a fixed sequence: PV voltages, PV powers, generator readings, grid,
		// AC output, battery and load (unless type "00"), then two temperatures.
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();

		// pv input voltage
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));

		// 下面的if语句都是用来判断是否需要添加PV3和PV4的信息
		System.out.println("this.modelNum ==" + this.modelNum);
		System.out.println("this ==" + this);
		System.out.println("modelNum ==" + this.modelNum);
		// WpLv30K adds a third PV input. The larger models listed next add a third and a fourth.
		// All other models show only two.
		if (JudgeUtil.isWpLv30K(this.modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]", "{workInfo.getPvInputVoltage3}", "V"));
		} else if (JudgeUtil.isWpLv15K(this.modelNum) || JudgeUtil.isWp50K(this.modelNum) || JudgeUtil.isEG4_200(this.modelNum)
				|| JudgeUtil.isWp60K(this.modelNum)  || JudgeUtil.isWP30K_V2(this.modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]", "{workInfo.getPvInputVoltage3}", "V"));
			item.add(new AutoLabelItem("message.pvInputVoltage4[:]", "{workInfo.getPvInputVoltage4}", "V"));
		}

		// PV input power
		item.add(new AutoLabelItem("message.pvInputPower1[:]", "{workInfo.getPvInputPower1}", "W"));
		item.add(new AutoLabelItem("message.pvInputPower2[:]", "{workInfo.getPvInputPower2}", "W"));

		if (JudgeUtil.isWpLv30K(this.modelNum)) {
			item.add(new AutoLabelItem("message.pvInputPower3[:]", "{workInfo.getPvInputPower3}", "W"));
		} else if (JudgeUtil.isWpLv15K(this.modelNum) || JudgeUtil.isWp50K(this.modelNum)
				|| JudgeUtil.isEG4_200(this.modelNum) || JudgeUtil.isWp60K(this.modelNum) || JudgeUtil.isWP30K_V2(this.modelNum)) {
			item.add(new AutoLabelItem("message.pvInputPower3[:]", "{workInfo.getPvInputPower3}", "W"));
			item.add(new AutoLabelItem("message.pvInputPower4[:]", "{workInfo.getPvInputPower4}", "W"));
		}
		// 若机型是 WP30K_V2、WP60K、WP50K 或 EG4-200 才会显示
		// 发电机输入电压、频率
		if(JudgeUtil.isWP30K_V2(this.modelNum) || JudgeUtil.isWp60K(this.modelNum) || JudgeUtil.isWp50K(this.modelNum) || JudgeUtil.isEG4_200(this.modelNum))  {
			// These four models get three-phase generator voltages plus the generator frequency.
			// WP50K, for example, therefore also falls into the three-phase grid and output
			// branches below.
			item.add(new AutoLabelItem("message.genInputVolR[:]", "{workInfo.getGenVoltageR}", "V"));
			item.add(new AutoLabelItem("message.genInputVolS[:]", "{workInfo.getGenVoltageS}", "V"));
			item.add(new AutoLabelItem("message.genInputVolT[:]", "{workInfo.getGenVoltageT}", "V"));
			item.add(new AutoLabelItem("message.genFrequency[:]", "{workInfo.getGenFrequency}", "Hz"));
		}

		// grid voltage
		if (JudgeUtil.isWpLv6K(this.modelNum) || JudgeUtil.isWpLv15K(this.modelNum)) {
			item.add(new AutoLabelItem("message.gridVoltage[ L1:]", "{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltage[ L2:]", "{workInfo.getGridVoltageS}", "V"));
			item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));

			item.add(new AutoLabelItem("message.genVoltage[ L1:]", "{workInfo.getGenVoltageR}", "V"));
			item.add(new AutoLabelItem("message.genVoltage[ L2:]", "{workInfo.getGenVoltageS}", "V"));
			item.add(new AutoLabelItem("message.genFrequency[:]", "{workInfo.getGenFrequency}", "Hz"));
		} else {
			item.add(new AutoLabelItem("message.gridVoltager[:]", "{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltages[:]", "{workInfo.getGridVoltageS}", "V"));
			item.add(new AutoLabelItem("message.gridVoltaget[:]:", "{workInfo.getGridVoltageT}", "V"));
			item.add(new AutoLabelItem("message.acInputFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
		}

		// AC OUTPUT
		if (JudgeUtil.isWpLv6K(this.modelNum) || JudgeUtil.isWpLv15K(this.modelNum)) {
			item.add(new AutoLabelItem("message.acOutputVoltage[ L1:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltage[ L2:]", "{workInfo.getAcOutputVoltageS}", "V"));
		} else {
			item.add(new AutoLabelItem("message.acOutputVoltageR[:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageS[:]", "{workInfo.getAcOutputVoltageS}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageT[:]", "{workInfo.getAcOutputVoltageT}", "V"));
			item.add(new AutoLabelItem("message.acOutputFreq[:]", "{workInfo.getAcOutputFrequency}", "Hz"));

		}

		// Refreshes modelType from the live handler before the battery rows are decided. This
		// overwrites whatever setModelType or setDeviceModel stored. The local processor hides the
		// static field of the same name.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			IComUSBHandler _handler = (IComUSBHandler) processor.getHandler();
			this.modelType = _handler.getModeType();
		}

		// The grid-tie type "00" shows no load, charge or battery readings.
		if (!this.modelType.equals("00")) {

			// Load, charge and battery rows depend on the modelType just refreshed from the
			// handler, not on the value matchProtocol stored.
			item.add(new AutoLabelItem("message.outputLoadPercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
			item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));

			item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
			item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));

			if (processor != null) {
				// This bean is fetched as "configdata", spelled differently from the "machineInfo"
				// bean used in getComboBoxParameter.
				ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				double batTptComp = configData.getBatTptCompensate();
				// The external battery temperature row appears only when temperature compensation
				// is above zero.
				if (batTptComp > 0) {
					item.add(new AutoLabelItem("message.externalBatteryTemperature[:]",
							"{workInfo.getExternalBatteryTemperature}", "℃"));
				}
			}

			// ac output 有功功率
			if (JudgeUtil.isWpLv6K(this.modelNum) || JudgeUtil.isWpLv15K(this.modelNum)) {

				// The power rows follow the same split: L1/L2 plus a total for WpLv6K and WpLv15K,
				// and R/S/T plus a total for everyone else.
				item.add(new AutoLabelItem("message.acOutputActivePower[ L1:]", "{workInfo.getAcOutputActivePowerR}",
						"W"));
				item.add(new AutoLabelItem("message.acOutputActivePower[ L2:]", "{workInfo.getAcOutputActivePowerS}",
						"W"));
				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]",
						"{workInfo.getWholeGridOutputPower}", "W"));
			} else {
				item.add(new AutoLabelItem("message.acOutputActivePowerR[:]", "{workInfo.getAcOutputActivePowerR}",
						"W"));
				item.add(new AutoLabelItem("message.acOutputActivePowerS[:]", "{workInfo.getAcOutputActivePowerS}",
						"W"));
				item.add(new AutoLabelItem("message.acOutputActivePowerT[:]", "{workInfo.getAcOutputActivePowerT}",
						"W"));
				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]",
						"{workInfo.getWholeGridOutputPower}", "W"));
			}

			// ac output 视在功率
			if (JudgeUtil.isWpLv6K(this.modelNum) || JudgeUtil.isWpLv15K(this.modelNum)) {
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L1:]",
						"{workInfo.getAcOutputApperentPowerR}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L2:]",
						"{workInfo.getAcOutputApperentPowerS}", "VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]",
						"{workInfo.getWholeGridOutputApperentPower}", "VA"));
			} else {
				item.add(new AutoLabelItem("message.acOutputApperentPowerR[:]",
						"{workInfo.getAcOutputApperentPowerR}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerS[:]",
						"{workInfo.getAcOutputApperentPowerS}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerT[:]",
						"{workInfo.getAcOutputApperentPowerT}", "VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]",
						"{workInfo.getWholeGridOutputApperentPower}", "VA"));
			}
		}

		// Both temperature rows are added for every model and modelType.
		item.add(new AutoLabelItem("message.innerTemperature[:]", "{workInfo.getInnerTemperature}", "℃"));
		item.add(new AutoLabelItem("message.maxComponentTemperature[:]", "{workInfo.getMaxTemperature}", "℃"));

		baseInfo.setBaseInfoList(item);

		return baseInfo;
	}

	/**
	 * 方法说明: 读取spinner的配置信息
	 **/
	@Override
	public SpinnerParameter getSpinnerParameter() {
		// Rows are gathered in sections: PV/MPPT limits, charging limits, SOC or voltage discharge
		// limits, temperature compensation, hybrid discharge current, then feed-in calibration and
		// model-specific extras.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// PV and MPPT voltage limits are offered only to models outside this list.
		if (!(JudgeUtil.isWpLv6K(this.modelNum) || JudgeUtil.isInfiniSolar_HB10K(this.modelNum)
				|| JudgeUtil.isWpLv15K(this.modelNum) || JudgeUtil.isWp60K(this.modelNum) || JudgeUtil.isWp50K(this.modelNum) || JudgeUtil.isEG4_200(this.modelNum) || JudgeUtil.isWP30K_V2(this.modelNum))) {
			list.add(new AutoSpinnerItem("message.setPVIPLV[:]", "{configData.getMinPvInputLowV}",
					"{configData.getMaxPvInputLowV}", "1", "{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));
			list.add(new AutoSpinnerItem("message.setPVIPHV[:]", "{configData.getMinPvInputHighV}",
					"{configData.getMaxPvInputHighV}", "1", "{configData.getPvInputHighV}", "V", "setPVIPHV", 0,
					false));
			list.add(new AutoSpinnerItem("message.setMPPTLV[:]", "{configData.getMinMpptLowV}",
					"{configData.getMaxMpptLowV}", "1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));
			list.add(new AutoSpinnerItem("message.setMPPTHV[:]", "{configData.getMinMpptHighV}",
					"{configData.getMaxMpptHighV}", "1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));
		}

		// The grid-tie type "00" gets no charging or discharging limits.
		if (!this.modelType.equals("00")) {
			// The maximum charging current and maximum AC charging current share the same bound
			// getters and both step by 0.1 A.
			list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]", "{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxChargingCurrent}", "A",
					"setMaxChargingCurrent", 0, false));

			list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]", "{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxAcChargingCurrent}", "A",
					"setMaxAcChargingCurrent", 0, false));
			// The maximum charging voltage and floating voltage fill setMCHGV indices 0 and 1. The
			// relations in initCommandMap link those two indices.
			list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]", "{configData.getMinMaxChargingVoltage}",
					"{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V",
					"setMCHGV", 0, false));
			list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]", "{configData.getMinFloatingVoltage}",
					"{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingVoltage}", "V", "setMCHGV",
					1, false));
			
			// InfiniSolar15K shows the SOC limits only from the MCU version checked below onward.
			if (JudgeUtil.isInfiniSolar15K()) {
				System.out.println("getMCUVersion ==" + this.getMCUVersion());
				// Versions are compared as strings. This orders correctly only while both values
				// are twelve digits, for example "231201000000" >= "231109133000". An empty MCU
				// version sorts before any such value, so the SOC items stay hidden.
				if (this.getMCUVersion().compareTo("231109133000") >= 0) {
					list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
							"{configData.getMinCutoffPercentage}", "{configData.getMaxCutoffPercentage}",
							"1", "{configData.getCutoffPercentage}", "%", "setBATDS", 2, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
							"{configData.getMinRecoverPercentage}", "{configData.getMaxRecoverPercentage}",
							"1", "{configData.getRecoverPercentage}", "%", "setBATDS", 3, false));
					list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
							"{configData.getMinCutoffPercentageGridLoss}",
							"{configData.getMaxCutoffPercentageGridLoss}", "1",
							"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
							"{configData.getMinRecoverPercentageGridLoss}",
							"{configData.getMaxRecoverPercentageGridLoss}", "1",
							"{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));
				}
			} 

			// These models always get SOC limits. The voltage-limit test below is also true for
			// them, so they show both SOC and voltage limits.
			if (JudgeUtil.isWpLv6K(this.modelNum) || JudgeUtil.isWp60K(this.modelNum)  || JudgeUtil.isWp50K(this.modelNum) || JudgeUtil.isEG4_200(this.modelNum)
					||  JudgeUtil.isWP30K_V2(this.modelNum) || JudgeUtil.isInfiniSolar10K(this.modelNum)) {
				System.out.println("getMCUVersion ==" + this.getMCUVersion());
				list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
						"{configData.getMinCutoffPercentage}", "{configData.getMaxCutoffPercentage}",
						"1", "{configData.getCutoffPercentage}", "%", "setBATDS", 2, false));

				list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
						"{configData.getMinRecoverPercentage}", "{configData.getMaxRecoverPercentage}",
						"1", "{configData.getRecoverPercentage}", "%", "setBATDS", 3, false));
				list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
						"{configData.getMinCutoffPercentageGridLoss}",
						"{configData.getMaxCutoffPercentageGridLoss}", "1",
						"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
				list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
						"{configData.getMinRecoverPercentageGridLoss}",
						"{configData.getMaxRecoverPercentageGridLoss}", "1",
						"{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));
			} else if (JudgeUtil.isWpLv15K(this.modelNum) || JudgeUtil.isInfiniSolar_HB10K(this.modelNum)) {
				// On WpLv15K and InfiniSolar_HB10K, SOC limits are shown only with a lithium
				// battery.
				if (JudgeUtil.isBatLi() == true) {
					list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
							"{configData.getMinCutoffPercentage}", "{configData.getMaxCutoffPercentage}",
							"1", "{configData.getCutoffPercentage}", "%", "setBATDS", 2, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
							"{configData.getMinRecoverPercentage}", "{configData.getMaxRecoverPercentage}",
							"1", "{configData.getRecoverPercentage}", "%", "setBATDS", 3, false));
					list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
							"{configData.getMinCutoffPercentageGridLoss}",
							"{configData.getMaxCutoffPercentageGridLoss}", "1",
							"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
							"{configData.getMinRecoverPercentageGridLoss}",
							"{configData.getMaxRecoverPercentageGridLoss}", "1",
							"{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));

				}
			}
			// True for every model except WpLv15K and InfiniSolar_HB10K. For those two it is true
			// only when the battery is not lithium. So those two models get either the SOC limits
			// above or the voltage limits here, never both.
			if (!(JudgeUtil.isWpLv15K(this.modelNum) || JudgeUtil.isInfiniSolar_HB10K(this.modelNum))
					|| (JudgeUtil.isBatLi() == false)) {
				// Voltage limits reuse the index layout of the SOC rows: 2 and 3 for grid-on
				// cutoff and recover, 0 and 1 for grid-loss cutoff and recover. Only the command
				// differs.
				list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]", "{configData.getMinCutoffVoltage}",
						"{configData.getMaxCutoffVoltage}", "0.1", "{configData.getCutoffVoltage}", "V",
						"setBatDischargeVol", 2, false));
				list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]", "{configData.getMinRecoverVoltage}",
						"{configData.getMaxRecoverVoltage}", "0.1", "{configData.getRecoverVoltage}", "V",
						"setBatDischargeVol", 3, false));

				list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]",
						"{configData.getMinCutoffVoltageGridLoss}",
						"{configData.getMaxCutoffVoltageGridLoss}", "0.1",
						"{configData.getCutoffVoltageGridLoss}", "V", "setBatDischargeVol", 0, false));
				list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]", "{configData.getMinRecoverVoltageGridLoss}",
						"{configData.getMaxRecoverVoltageGridLoss}", "0.1", "{configData.getRecoverVoltageGridLoss}",
						"V", "setBatDischargeVol", 1, false));

			}

			// WpLv15K and InfiniSolar_HB10K get no temperature compensation setting.
			if (!(JudgeUtil.isWpLv15K(this.modelNum) || JudgeUtil.isInfiniSolar_HB10K(this.modelNum))) {
				list.add(new AutoSpinnerItem("message.batTprCompensation[:]",
						"{configData.getMinBatTptCompensate}", "{configData.getMaxBatTptCompensate}", "0.1",
						"{configData.getBatTptCompensate}", "mV", "setBatTptCompensate", 0, false));
			}

			// Every model outside type "00" gets this row, sent as the single parameter of its own
			// command.
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode[:]",
					"{configData.getMinBatDischargeMaxCurrentInHybridMode}",
					"{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1",
					"{configData.getBatDischargeMaxCurrentInHybridMode}", "A",
					"setBatDischargeMaxCurrentInHybridMode", 0, false));

			// 馈网功率校准
			if (!(JudgeUtil.isWpLv6K() || JudgeUtil.isWpLv15K())) {
				if (!JudgeUtil.isInfiniSolar_HB10K(this.modelNum)) {
					// R, S and T calibration rows are added for every model outside that pair,
					// except InfiniSolar_HB10K, which gets no calibration rows from this branch.
					list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationR[:]",
							"{configData.getMinFeedingGridCalibrationPowerR}",
							"{configData.getMaxFeedingGridCalibrationPowerR}", "1",
							"{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR", 0,
							false));
					list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationS[:]",
							"{configData.getMinFeedingGridCalibrationPowerS}",
							"{configData.getMaxFeedingGridCalibrationPowerS}", "1",
							"{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS", 0,
							false));
					list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationT[:]",
							"{configData.getMinFeedingGridCalibrationPowerT}",
							"{configData.getMaxFeedingGridCalibrationPowerT}", "1",
							"{configData.getFeedingGridCalibrationPowerT}", "W", "setFeedingGridCalibrationPowerT", 0,
							false));

					/**
					 * EG4-200
					 */
					if (JudgeUtil.isEG4_200(this.modelNum)) {
						// The EG4_200 second-battery rows reuse the first battery's bound getters.
						// setBATDV2 and setBATDS2 follow the same index layout as
						// setBatDischargeVol and setBATDS, and each is registered with 4
						// parameters.
						list.add(new AutoSpinnerItem("message.generatorChargingCurrent[:]",
								"{configData.getMinGeneratorChargingCurrent}",
								"{configData.getMaxGeneratorChargingCurrent}", "0.1",
								"{configData.getGeneratorChargingCurrent}", "A", "setMGCHGC", 0, false));

						list.add(new AutoSpinnerItem("message.SecondBattery_CV_ChargingVoltage[:]",
								"{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}",
								"0.1", "{configData.getSecondBatteryConstantChargeVoltage}", "V", "setMCHGV2", 0,
								false));

						list.add(new AutoSpinnerItem("message.SecondBatteryFloatChargingVoltage[:]",
								"{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}",
								"0.1", "{configData.getSecondBatteryFloatingChargeVoltage}", "V", "setMCHGV2", 1,
								false));

						list.add(new AutoSpinnerItem(
								"message.MaximumAllowedChargingCurrentForSecondBattery[:]",
								"{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}",
								"0.1", "{configData.getSecondBatteryMaximumChargeCurrent}", "A", "setMCHGC2", 0,
								false));

						list.add(new AutoSpinnerItem(
								"message.MaximumACChargingCurrentForSecondBattery[:]",
								"{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}",
								"0.1", "{configData.getSecondMaxAcChargingCurrent}", "A", "setMUCHGC2", 0,
								false));

						list.add(new AutoSpinnerItem(
								"message.MaximumGeneratorChargingCurrentForSecondBattery[:]",
								"{configData.getMinGeneratorChargingCurrent}",
								"{configData.getMaxGeneratorChargingCurrent}", "0.1",
								"{configData.getSecondMaxGenChargingCurrent}", "A", "setMGCHGC2", 0, false));

						list.add(new AutoSpinnerItem(
								"message.MaximumDischargeCurrentOfSecondBatteryInMainsMode[:]",
								"{configData.getMinBatDischargeMaxCurrentInHybridMode}",
								"{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1",
								"{configData.getSecondBatteryDischargeMaxCurrentInHybridMode}", "A", "setBDCM2", 0,
								false));

						list.add(new AutoSpinnerItem("message.SecondBatteryDischargeCutoffVoltage[:]",
								"{configData.getMinCutoffVoltageGridLoss}", "{configData.getMaxCutoffVoltageGridLoss}",
								"0.1", "{configData.getSecondBatteryUnderVoltage}", "V", "setBATDV2", 0, false));

						list.add(new AutoSpinnerItem("message.SecondBatteryDischargeResumeVoltage[:]",
								"{configData.getMinRecoverVoltageGridLoss}", "{configData.getMaxRecoverVoltageGridLoss}",
								"0.1", "{configData.getSecondBatteryUnderBackVoltage}", "V", "setBATDV2", 1, false));

						list.add(new AutoSpinnerItem(
								"message.MainsModeSecondBatteryDischargeCutoffVoltage[:]",
								"{configData.getMinCutoffVoltage}", "{configData.getMaxCutoffVoltage}", "0.1",
								"{configData.getSecondBatteryWeakVoltageInHybridMode}", "V", "setBATDV2", 2, false));

						list.add(new AutoSpinnerItem(
								"message.MainsModeSecondBatteryDischargeResumeVoltage[:]",
								"{configData.getMinRecoverVoltage}", "{configData.getMaxRecoverVoltage}", "0.1",
								"{configData.getSecondBatteryWeakBackVoltageInHybridMode}", "V", "setBATDV2", 3,
								false));

						list.add(new AutoSpinnerItem("message.SecondBatteryDischargeCutoffSOC[:]",
								"{configData.getMinCutoffPercentageGridLoss}",
								"{configData.getMaxCutoffPercentageGridLoss}", "1",
								"{configData.getSecondBatteryUnderSoc}", "%", "setBATDS2", 0,
								false));

						list.add(new AutoSpinnerItem("message.SecondBatteryDischargeResumeSOC[:]",
								"{configData.getMinRecoverPercentageGridLoss}",
								"{configData.getMaxRecoverPercentageGridLoss}", "1",
								"{configData.getSecondBatteryUnderBackSoc}", "%", "setBATDS2", 1,
								false));

						list.add(new AutoSpinnerItem("message.MainsModeSecondBatteryDischargeCutoffSOC[:]",
								"{configData.getMinCutoffPercentage}", "{configData.getMaxCutoffPercentage}",
								"1", "{configData.getSecondBatteryWeakSocInHybridMode}", "%", "setBATDS2", 2,
								false));

						list.add(new AutoSpinnerItem("message.Mains ModeSecondBatteryDischargeResumeSOC[:]",
								"{configData.getMinRecoverPercentage}", "{configData.getMaxRecoverPercentage}",
								"1", "{configData.getSecondBatteryWeakBackSocInHybridMode}", "%", "setBATDS2", 3,
								false));
					}
				}
			} else {
				// The AC output coupling frequency setting is added only on the WpLv6K side of
				// this branch, not on WpLv15K.
				if (!JudgeUtil.isWpLv15K()) {
					list.add(new AutoSpinnerItem("message.acOutCouFreModGra[:]",
							"{configData.getMinAcOutCouFreModGra}", "{configData.getMaxAcOutCouFreModGra}", "1",
							"{configData.getAcOutCouFreModGra}", "%", "setAcOutCouFreModGra", 0, false));
				}
				// The two-line models send their L1 and L2 calibration through the R and S
				// commands.
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL1[:]",
						"{configData.getMinFeedingGridCalibrationPowerR}",
						"{configData.getMaxFeedingGridCalibrationPowerR}", "1",
						"{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR", 0,
						false));
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL2[:]",
						"{configData.getMinFeedingGridCalibrationPowerS}",
						"{configData.getMaxFeedingGridCalibrationPowerS}", "1",
						"{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS", 0,
						false));
			}
		}
		// Type "00" reaches this point with at most the four PV/MPPT rows.
		spinnerParameter.setSpinnerParameterList(list);

		return spinnerParameter;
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
	 * 方法说明: 返回mppt的个数
	 **/
	@Override
	public int getMpptTrackNumber() {
		return mpptTrackNumber;
	}

	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {
		this.mpptTrackNumber = mpptTrackNumber;
	}

	/**
	 * 方法说明: 获取序列号
	 **/
	@Override
	public String getSerialNo() {
		// Empty until matchProtocol gets a non-empty serial number from the handler.
		return serialNo;
	}

	@Override
	public String getProtocolVersion() {
		// Holds "000" unless a non-empty PVER reply replaced it.
		return protocolVersion;
	}

	@Override
	public int getMachineTypeLV() {
		return machineTypeLV;
	}

	@Override
	public String getModelType() {
		// May differ from the handler's value until getBaseInfo or matchProtocol refreshes it.
		return modelType;
	}

	@Override
	public void setModelType(String modelType) {
		// Stores the string unchecked, so a value outside the four band codes turns off both the
		// "00" and "01" special cases.
		this.modelType = modelType;
	}

	@Override
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		// Thresholds are tested from the highest base down, so each device model falls into
		// exactly one band. For example "250" gives "11", "150" gives "01", "120" gives "00", and
		// "099" gives "10". A negative number also gives "10". A non-numeric string throws, so
		// deviceModel is stored but modelType keeps its previous value.
		int modeid;
		try {
			modeid = Integer.parseInt(deviceModel);
			if (modeid >= HOMESOLAR_BASIC) {
				this.modelType = "11";
			} else if (modeid >= OFFGRID_BASIC) {
				this.modelType = "01";
			} else if (modeid >= GRIDTIE_BASIC) {
				this.modelType = "00";
			} else {
				this.modelType = "10";
			}
		} catch (Exception e) {

		}

	}

	@Override
	public String getDeviceModel() {
		return deviceModel;
	}

	@Override
	public CommandParameterMap getCommandMap() {
		// Returns the live map, so a later initCommandMap call changes what earlier callers hold.
		return map;
	}

	@Override
	public void initCommandMap() {
		// Clears both structures before refilling, so repeated calls do not accumulate entries.
		map.clear();
		// Each entry pairs a command name with the number of parameters that the spinner indices
		// fill. For example, setPVIPLV takes one value, at index 0.
		map.AddCommand("setPVIPLV", 1);
		map.AddCommand("setPVIPHV", 1);
		map.AddCommand("setMPPTLV", 1);
		map.AddCommand("setMPPTHV", 1);

		map.AddCommand("setGOLV", 1);
		map.AddCommand("setGOHV", 1);

		map.AddCommand("setGOLF", 1);
		map.AddCommand("setGOHF", 1);

		map.AddCommand("setGridWaittime", 1);

		map.AddCommand("setGILTHV", 1);

		map.AddCommand("setMaxChargingCurrent", 1);

		map.AddCommand("setMaxAcChargingCurrent", 1);

		map.AddCommand("setMaxPowerFeedingGrid", 1);
		map.AddCommand("setGPDS", 1);
		// The count matches the spinner indices bound to the command. setGFCP and setGRCP use
		// indices 0 to 5, so both are registered with 6.
		map.AddCommand("setGFCP", 6);
		map.AddCommand("setGRCP", 6);
		// setMCHGV carries two parameters. Index 0 is the maximum charging voltage and index 1 is
		// the floating voltage.
		map.AddCommand("setMCHGV", 2);
		map.AddCommand("setMCHGV2", 2);
		map.AddCommand("setMCHGC2", 1);
		map.AddCommand("setMUCHGC2", 1);
		map.AddCommand("setMGCHGC", 1);
		map.AddCommand("setMGCHGC2", 1);
		map.AddCommand("setBATDV2", 4);
		map.AddCommand("setBATDS2", 4);
		map.AddCommand("setBDCM2", 1);
		map.AddCommand("setBatTptCompensate", 1);
		// setBatDischargeVol, setBATDS, setBATDV2 and setBATDS2 each take four parameters. The
		// spinners use indices 0 to 3: grid-loss cutoff, grid-loss recover, grid-on cutoff and
		// grid-on recover.
		map.AddCommand("setBatDischargeVol", 4);
		map.AddCommand("setBATDS", 4);
		map.AddCommand("setLiBatterySetting", 3);
		map.AddCommand("setGridPowerDeviation", 1);
		map.AddCommand("setBatDischargeMaxCurrentInHybridMode", 1);
		map.AddCommand("setFeedinPowerFactor", 1);
		map.AddCommand("setFeedingGridCalibrationPowerR", 1);
		map.AddCommand("setFeedingGridCalibrationPowerS", 1);
		map.AddCommand("setFeedingGridCalibrationPowerT", 1);
		map.AddCommand("setGENP", 1);
		map.AddCommand("setMODBUS", 1);
		map.AddCommand("setFeefInReactivePower", 1);
		map.AddCommand("setBTNUM", 1);
		map.AddCommand("setFPRA", 1);
		map.AddCommand("setGVRP", 2);
		map.AddCommand("setGSVP", 2);
		// setGVPT and setFPT take four time parameters (indices 0 to 3). setGSVP and setSFP take
		// two point parameters (indices 0 and 1). This matches the second-order protection
		// spinners.
		map.AddCommand("setGVPT", 4);
		map.AddCommand("setSFP", 2);
		map.AddCommand("setFPT", 4);
		map.AddCommand("setFPTSB", 4);
		map.AddCommand("setLOVP", 1);
		map.AddCommand("setQPUFli", 2);
		map.AddCommand("setPQDSB", 12);
		map.AddCommand("setFD", 4);
		map.AddCommand("setQUT", 1);

		/**
		 * EN50549-1控制命令
		 */
		map.AddCommand("setHLV", 1);
		map.AddCommand("setTAUT", 1);
		map.AddCommand("setTAUT1", 1);
		map.AddCommand("setFHD_GPMP_VDT", 1);
		map.AddCommand("setListA", 1);
		map.AddCommand("setVDT", 1);
		map.AddCommand("setHVR", 1);
		map.AddCommand("setLVR", 1);
		map.AddCommand("setPUO", 1);
		map.AddCommand("setPUZ", 1);
		map.AddCommand("setWUD", 1);
		map.AddCommand("setQUD", 1);
		map.AddCommand("setSPS", 1);
		map.AddCommand("setZCU", 1);
		map.AddCommand("setZCU", 1);
		map.AddCommand("setZCO", 1);
		map.AddCommand("setFPT1", 4);
		// setFHD is registered with three parameters. The P(U) spinners in
		// getRadioSpinnerParameterList use its indices 0 and 1.
		map.AddCommand("setFHD", 3);
		map.AddCommand("setVRR", 5);
		map.AddCommand("setPQD", 6);
		map.AddCommand("setPUD", 3);
		map.AddCommand("setQUQ", 5);
		map.AddCommand("setVRR_QUQ",9);
				
		map.AddCommand("setQRT", 2);
		map.AddCommand("setQRT_WPLV15K", 1);

		map.AddCommand("setAcOutCouFreModGra", 1);
		map.AddCommand("setECTS", 1);
		map.AddCommand("setGTVP", 2);
		map.AddCommand("setGTPT", 2);

		// 0 : max <= value <=min min联动
		// 1: min <= value <= max max联动
		relalist.clear();
		// Index 0 of setMCHGV (maximum charging voltage) and index 1 (floating voltage) are linked
		// in both directions. The charging voltage is also linked to the recover voltages at
		// setBatDischargeVol indices 1 and 3.
		relalist.add(new ControlRelation("setMCHGV", 1, "setMCHGV", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setMCHGV", 0, "setMCHGV", 1, ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV", 0, "setBatDischargeVol", 1, ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV", 0, "setBatDischargeVol", 3, ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setBatDischargeVol", 1, "setMCHGV", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 3, "setMCHGV", 0, ControlRelation.RELATION_MIN));

		// setLiBatterySetting index 1 is tied to setMCHGV index 0. Indices 0 of
		// setMaxChargingCurrent and setLiBatterySetting are tied to each other with opposite
		// relation types.
		relalist.add(new ControlRelation("setLiBatterySetting", 1, "setMCHGV", 0, ControlRelation.RELATION_MIN));

		relalist.add(new ControlRelation("setMaxChargingCurrent", 0, "setLiBatterySetting", 0, ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setLiBatterySetting", 0, "setMaxChargingCurrent", 0, ControlRelation.RELATION_MIN));

		// Within setBatDischargeVol, each cutoff (index 0, index 2) is related to its recover
		// value (index 1, index 3).
		relalist.add(new ControlRelation("setBatDischargeVol", 0, "setBatDischargeVol", 1, ControlRelation.RELATION_MIN));

		// The grid-on cutoff at index 2 is linked to the grid-on recover at index 3 of
		// setBatDischargeVol.
		relalist.add(new ControlRelation("setBatDischargeVol", 2, "setBatDischargeVol", 3, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 1, "setBatDischargeVol", 0, ControlRelation.RELATION_MAX));

	}

	@Override
	public List<ControlRelation> getRelationList() {
		// Returns the same list that initCommandMap clears and refills.
		return relalist;
	}

	@Override
	public boolean isSupportModelSetting() {
		return supportModelSetting;
	}

	@Override
	public void setSupportModelSetting(boolean supportModelSetting) {
		this.supportModelSetting = supportModelSetting;
	}

	@Override
	public String getDSPVersion() {
		// Taken from field 0 of the last VFWT reply that split into at least six fields.
		return dspversion;
	}

	@Override
	public String getMCUVersion() {
		// Taken from field 1 of that reply. getSpinnerParameter compares it as text against a
		// twelve-digit threshold.
		return mcuversion;
	}

	@Override
	public String getMaster() {
		return master;
	}

	@Override
	public void setMaster(String master) {
		this.master = master;
	}

	@Override
	public String getSlave() {
		return slave;
	}

	@Override
	public void setSlave(String slave) {
		this.slave = slave;
	}

	@Override
	public List<String> spinnerValueRelate() {
		// No value relations are supplied through this method, and it returns null rather than an
		// empty list.
		return null;
	}

	@Override
	public int getOutputMode() {
		// The output mode is fixed: this getter always returns 0, and setOutputMode discards its
		// argument.
		return 0;
	}

	@Override
	public void setOutputMode(int outputmode) {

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
		// The value parsed from field 0 of the MD reply, or the default 7 when no reply was
		// parsed.
		return modelNum;
	}

	@Override
	public boolean isDualOoutput() {
		// True only when modelNum is 6.
		if (modelNum == 6) {
			// Models 7, 9 and 19, the ones matchProtocol accepts, all return false here.
			return true;
		}
		return false;
	}

	@Override
	public int getOutputRateVA() {
		// The value parsed from field 1 of the MD reply, or 0 if matching never reached that step.
		return this.outputRateVA;
	}
}
