/*
 * Detects and describes one device protocol for a command-based USB handler. matchProtocol queries
 * the device, rejects models it does not support, and fills instance fields with the model number,
 * rated output, protocol and firmware versions, and serial number. The builder methods read those
 * fields to decide which menus, radio, combo, spinner and label items to return. They therefore
 * reflect the connected device only after matchProtocol, or setDeviceModel and setModelType, has
 * run. initCommandMap registers each command name the items use with a parameter count, and links
 * command slots through MIN/MAX relations.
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
import cn.com.selberel.solar.data.bean.RadioSpinnerBufferParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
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
 * Every builder allocates new lists on each call, so callers may keep or change the returned
 * descriptors. Apart from the static processor, all state is per instance. In the braced strings,
 * the first word names a bean and the rest names a getter, for example configData and
 * getMaxChargingCurrent. The second string passed to an AutoSpinnerItem or AutoRadioItem is the
 * command name registered in initCommandMap.
 */
public class P17Special extends P17 implements IProtocol {
	private Logger logger = Logger.getLogger(P17Special.class);
	protected static final int THREEK = 3000;
	protected static final int FOURK = 4000;
	protected static final int FIVEK = 5000;
	protected static final int SIXK = 6000;
	protected static final int TENK = 10000;
	protected static final int sevenPointSix = 7680;
	protected static final int TWELVEK = 12000;
	/**
	 * The only constant here that the shown code reads. getHistoryColumns compares it with
	 * outputRateVA, which comes from field 1 of the MD reply. A reply field of "15000" therefore
	 * turns on the generator history columns.
	 */
	protected static final int FIFTEENK = 15000;
	protected static final int TWENTYK = 20000;
	protected static final int THIRTYK = 30000;
	protected static final int FIFTYK = 50000;

	public static final String VERSION_170711 = "170711123000";

	/**
	 * setDeviceModel uses these three thresholds, checking the highest first, to map a numeric
	 * device model id to a modelType code. Examples: 74 gives "10", 108 gives "00", 150 gives "01"
	 * and 210 gives "11". Because the checks run from the top down, each range runs from its base
	 * up to the next base minus one.
	 */
	private static int GRIDTIE_BASIC = 100;
	private static int OFFGRID_BASIC = 150;
	private static int HOMESOLAR_BASIC = 200;

	/**
	 * Holds 5 until matchProtocol copies the handler's value after a successful model check.
	 * setMpptTrackNumber can also change it from outside.
	 */
	protected int mpptTrackNumber = 5;
	/**
	 * The four firmware fields keep these defaults unless a VFWT reply with more than five
	 * comma-separated fields arrives. Such a reply fills them from fields 0, 1, 4 and 5. The
	 * default "---" matters for later checks: '-' sorts below every digit, so any version
	 * comparison against a digit string fails while the default is in place.
	 */
	private String dspversion = "---";
	private String mcuversion = "---";
	private String master = "";
	private String slave = "";
	private String modelName = "";
	private int outputRateVA;
	/**
	 * Two-character code that many builders test. "00" hides battery items, and "01" makes the
	 * grid builders return null or hide grid items. setDeviceModel derives it from the model id,
	 * setModelType sets it directly, and getBaseInfo overwrites it from the handler on every call.
	 */
	protected String modelType = "10";
	protected String deviceModel = "074";
	/**
	 * Replaced by the PVER reply only when that reply is non-null and non-empty.
	 * getRadioSpinnerParameterList compares it lexicographically with "000", so a reply such as
	 * "001" counts as newer.
	 */
	protected String protocolVersion = "000";
	protected String serialNo = "";
	private boolean supportModelSetting = true;
	/**
	 * Starts at 9 and is replaced with field 0 of the MD reply. The assignment happens before the
	 * allowed-model check, so a device that is then rejected still leaves its number here.
	 */
	protected int modelNum = 9;
	/**
	 * Taken from field 5 of the MD reply and only logged and returned by getMachineTypeLV. The
	 * parse happens inside the try block, so a reply that is too short ends the match as a
	 * failure.
	 */
	protected int machineTypeLV = 2300;

	/**
	 * initCommandMap rebuilds this map and relalist. The getters return the same objects, so
	 * callers see later rebuilds and can also change the contents.
	 */
	private CommandParameterMap map = new CommandParameterMap();
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();

	/**
	 * Static, so it is shared by every instance. getMenuList and getComboBoxParameter overwrite it
	 * from GlobalProcessors. getBaseInfo uses a local variable of the same name and does not touch
	 * this field.
	 */
	protected static AbstractProcessor processor;

	@Override
	public String getProtocolID() {
		return "P17";
	}

	/**
	 * Returns true only for an IComUSBHandler whose PI reply starts with "17" and whose model,
	 * version and serial checks all pass. Every other handler type returns false. Any exception
	 * inside the probe also counts as no match. Fields assigned before the failing step keep their
	 * new values, so a failed probe can still change modelNum, outputRateVA, protocolVersion and
	 * others.
	 */
	@Override
	public boolean matchProtocol(Object handler) {

		// 特定USB
		if (handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;
			// An empty or null reply ends the probe at once, before any other command is sent.
			String dataStr = _handler.excuteSimpleCommand("PI");
			System.out.println("17777777777resData=" + dataStr);
			if (StringUtils.isEmpty(dataStr))
				return false;
			if (dataStr.startsWith("17")) {

				try {
					// 机型判断
					String qmdStr = _handler.excuteCommand("MD", true);
					System.out.println("qmdStr=" + qmdStr);
					if (StringUtils.isEmpty(qmdStr))
						return false;
					// The MD reply is comma-separated. Field 0 is the model number, field 1 the
					// rated output and field 5 machineTypeLV. The length check guards only against
					// fewer than two fields. A reply with two to five fields throws on index 5,
					// and the catch below turns that into a false result.
					String[] qmds = qmdStr.split(",");
					if (qmds.length < 2)
						return false;
					modelNum = VolUtil.parseInt(qmds[0]);
					machineTypeLV = VolUtil.parseInt(qmds[5]);
					logger.info("P17 machineTypeLV==" + machineTypeLV);
					System.out.println("modelNum===" + modelNum);
					this.outputRateVA = VolUtil.parseInt(qmds[1]);
					// 协议版本号获取
					String pverStr = _handler.excuteCommand("PVER", true);
					if (pverStr != null && !pverStr.equals("")) {
						protocolVersion = pverStr;
					}

					// 版本号获取
					dataStr = _handler.excuteSimpleCommand("VFWT");
					String[] dataArr = dataStr.split(",");

					// Only these model numbers pass; anything else returns false before the
					// handler's MPPT count, mode type, device model or serial is read.
					Set<Integer> allowedModels = new HashSet<Integer>(Arrays.asList(0, 1, 6,12,13,14,15,16));
					if (!allowedModels.contains(modelNum)) {
						return false;
					} else if (modelNum == 6 && dataArr[4].compareTo("3024") < 0) {
						return false;
					} else if (modelNum == 9 && dataArr[5].compareTo("0256") < 0) {
						return false;
					}
					// These three values come from the handler rather than from the replies parsed
					// above. The handler must already hold them by the time the model check
					// passes.
					mpptTrackNumber = _handler.getMpptTrackNumber();
					modelType = _handler.getModeType();
					deviceModel = _handler.getDeviceModel();

					// 序列号
					String serialNoStr = _handler.getSerialNo();
					// An empty serial number rejects the device even after every earlier check has
					// passed.
					if (StringUtils.isEmpty(serialNoStr))
						return false;
					serialNo = serialNoStr;

					// 版本号获取
					dataStr = "";
					for (int i = 0; i < 5; i++) {
						if (StringUtils.isEmpty(dataStr) || dataStr.startsWith("(NAK")
								|| dataStr.indexOf("MCU:") < 0 || dataStr.indexOf("DSP:") < 0) {
							dataStr = _handler.excuteSimpleCommand("VFWT");
							String[] index = dataStr.split(",");
							// Replies with five or fewer fields are discarded by clearing dataStr,
							// so the next pass queries again and the version fields keep their
							// previous values.
							if (index.length > 5) {
								this.dspversion = index[0];
								this.mcuversion = index[1];
								this.master = index[4];
								this.slave = index[5];
							} else {
								dataStr = "";
							}
						} else {
							break;
						}
					}
					System.out.println("dspversion" + dspversion);
					System.out.println("mcuversion" + mcuversion);

				} catch (Exception ex) {
					return false;
				}
				logger.info("P17Special 通讯成功");
				return true;
			}
			return false;
		}

		// Modbus and SNMP handlers are never matched by this protocol, and neither is any other
		// handler type.
		if (handler instanceof ModbusHandler) {
			return false;
		}

		if (handler instanceof SNMPHandler) {
			return false;
		}

		return false;
	}

	/**
	 * Blocks the calling thread for ten seconds before building anything; an interrupt is printed
	 * and the method continues. It then caches the current processor in the static field. Every
	 * second-level id starts with its top-level id, for example 101 to 107 under menu 1 and 401 to
	 * 413 under menu 4. Each call creates a new tree.
	 */
	@Override
	public AutoMenuList getMenuList() {
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		processor = GlobalProcessors.getCurrentProcessor();
		AutoMenuList menuList = new AutoMenuList();

		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();

		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null));

		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange", 200, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting2", 205, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData", 203, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""), null));

		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", 303, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", 305, ""), null));

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306, ""), null));

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
		// Language entries carry the type "radio", while every other entry has an empty type, so
		// only this group differs in kind.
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
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null));

		// Only the first top-level label carries the customer name, in brackets, in front of the
		// message key.
		menus.add(new AutoMenuOne("[" + GlobalVariables.customerConfig.getCustomerName() + "]" + "message.pvConfig",
				1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));
		menuList.setMenuList(menus);
		return menuList;
	}

	/**
	 * Chooses one of two item sets. The six model checks in the first condition lead to items
	 * bound to cappbility.isPGF_* and PRF-style names. All other models get items bound to
	 * isCapable*. Inside each set, modelType "00" drops the battery-related items, and further
	 * model checks add or remove single items. The list order here is the order callers receive.
	 */
	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		if ((JudgeUtil.isInfiniSolar_HB10K(modelNum)) || JudgeUtil.isWpLv15K(modelNum) || JudgeUtil.isWP30K_V2(modelNum)
				|| JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum) || JudgeUtil.isWp60K(modelNum)) {
			list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable", "{cappbility.isPGF_A}", "PGF_A",
					false));
			// Of the six models, two skip the PGF_B item and the same two skip PGF_C further down;
			// the other four receive both.
			if (!JudgeUtil.isWpLv15K(modelNum)&&!JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
				list.add(new AutoRadioItem("message.pepdP[:]", "message.enable", "message.disable", "{cappbility.isPGF_B}", "PGF_B",
						false));
			}
			// Battery items are shown only when modelType is not "00". The PGF_D and PGF_G items
			// are further limited to models other than the one checked inside.
			if (!modelType.equals("00")) {
				if (!JudgeUtil.isWpLv15K(modelNum)&&!JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					list.add(new AutoRadioItem("message.pepdB[:]", "message.enable", "message.disable", "{cappbility.isPGF_C}",
							"PGF_C", false));
				}
				list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]", "message.yes", "message.no",
						"{configData.isLiFeBattery}", "LBF", false));
				if (!JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					list.add(new AutoRadioItem("message.GNTM[:]", "message.enable", "message.disable",
							"{cappbility.isPGF_D}", "PGF_D", false));
					list.add(new AutoRadioItem("message.bmsBatConnect[:]", "message.enable", "message.disable",
							"{cappbility.isPGF_G}", "PGF_G", false));
				}

			}
			// One model takes the else branch and gets five extra items in place of PGF_F. Another
			// model, excluded by the inner check, gets neither PGF_F nor those five items.
			if (!JudgeUtil.isWpLv15K(modelNum)) {
				if (!JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					list.add(new AutoRadioItem("message.pepdF[:]", "message.enable", "message.disable", "{cappbility.isPGF_F}",
							"PGF_F", false));
				}
			} else {
				list.add(new AutoRadioItem("Peak power shaving[:]", "message.enable", "message.disable",
						"{cappbility.isPGF_P}", "PGF_P", false));
				list.add(new AutoRadioItem("message.gfciChk[:]", "message.enable", "message.disable",
						"{cappbility.isPGF_N}", "PGF_N", false));
				list.add(new AutoRadioItem("message.Idc[:]", "message.enable", "message.disable", "{cappbility.isPGF_O}",
						"PGF_O", false));
				list.add(new AutoRadioItem("message.wideAcInputRange[:]", "message.enable", "message.disable",
						"{cappbility.isPGF_E}", "PGF_E", false));
				list.add(new AutoRadioItem("message.parallelforoutput[:]", "message.enable", "message.disable",
						"{cappbility.isParallelOutput}", "ParallelFO", false));
			}
		} else {
			list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable", "{cappbility.isCapableA}",
					"CapableA", false));
			list.add(new AutoRadioItem("message.pepdP[:]", "message.enable", "message.disable", "{cappbility.isCapableB}",
					"CapableB", false));
			if (!modelType.equals("00")) {
				list.add(new AutoRadioItem("message.pepdB[:]", "message.enable", "message.disable", "{cappbility.isCapableC}",
						"CapableC", false));
				list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]", "message.yes", "message.no",
						"{configData.isLiFeBattery}", "LBF", false));
				if (JudgeUtil.isInfiniSolar_10to15K()) {
					list.add(new AutoRadioItem("message.ExcessElectricityToTheGrid[:]", "message.enable", "message.disable",
							"{cappbility.isEDO}", "EDO", false));
				}
				list.add(new AutoRadioItem("message.GNTM[:]", "message.enable", "message.disable", "{cappbility.isCapableD}",
						"CapableD", false));
				// Both branches bind the same getter and command, CapableE. Only the label
				// differs, so these two label keys share one device setting.
				if (JudgeUtil.isInfiniSolar10K_TOR()||JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					list.add(new AutoRadioItem("Stromloser Ride-Through-Modus[:]", "message.enable", "message.disable",
							"{cappbility.isCapableE}", "CapableE", false));
				} else {
					list.add(new AutoRadioItem("message.wideAcInputRange[:]", "message.enable", "message.disable",
							"{cappbility.isCapableE}", "CapableE", false));
				}
				list.add(new AutoRadioItem("message.parallelforoutput[:]", "message.enable", "message.disable",
						"{cappbility.isParallelOutput}", "ParallelFO", false));
			}
			list.add(new AutoRadioItem("message.bmsBatConnect[:]", "message.enable", "message.disable",
					"{cappbility.isCapableI}", "CapableI", false));
			// The same two-model test chooses between the six extra items and the single CapableF
			// item. It is repeated below for the pvParallel item.
			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
				list.add(new AutoRadioItem("message.acOutputCoupling[:]", "message.enable", "message.disable",
						"{cappbility.isCapableP}", "CapableP", false));
				list.add(new AutoRadioItem("message.gfciChk[:]", "message.enable", "message.disable",
						"{cappbility.isCapableT}", "CapableT", false));
				list.add(new AutoRadioItem("message.rapid[:]", "message.enable", "message.disable",
						"{cappbility.isCapableW}", "CapableX", false));
				list.add(new AutoRadioItem("message.Idc[:]", "message.enable", "message.disable",
						"{cappbility.isCapableV}", "CapableV", false));
				list.add(new AutoRadioItem("message.PhaseShift[:]", "message.enable", "message.disable",
						"{cappbility.isCapableX}", "CapableY", false));
				list.add(new AutoRadioItem("message.ACPowerConstraint[:]", "message.enable", "message.disable",
						"{cappbility.isCapableY}", "CapableZ", false));

			} else {
				list.add(new AutoRadioItem("message.pepdF[:]", "message.enable", "message.disable", "{cappbility.isCapableF}",
						"CapableF", false));
			}
			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
				list.add(new AutoRadioItem("message.pvParallel[:]", "message.enable", "message.disable", "{cappbility.isPVP}",
						"pvParallel", false));
			}
			// A no-argument check, so the decision comes from JudgeUtil's own state rather than
			// from this instance's modelNum.
			if (JudgeUtil.isInfiniSolarWP()) {
				list.add(new AutoRadioItem("message.ParallelOperationEnabled[:]", "message.enable", "message.disable",
						"{cappbility.isParallelEnabling}", "setAC2E", false));
				list.add(new AutoRadioItem("message.GridConnectionEnabled[:]", "message.enable", "message.disable",
						"{cappbility.isGridConnectionEnable}", "setAC2F", false));
			}
		}
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	/**
	 * Only two models get a battery-type combo box; every other model gets an empty list. The
	 * option list depends on the battery standard voltage reported in the machineInfo bean. 12, 24
	 * and 48 get one list, and any other value gets one of two others.
	 */
	@Override
	public ComboBoxParameter getComboBoxParameter() {

		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();
		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		processor = GlobalProcessors.getCurrentProcessor();
		MachineInfo machineInfo = null;
		if ((JudgeUtil.isInfiniSolar_HB10K(modelNum)) || JudgeUtil.isWpLv15K(modelNum)) {
			// Without a current processor, machineInfo cannot be read and the default eight-option
			// list is used.
			if (processor != null) {
				machineInfo = (MachineInfo) processor.getBeanBag().getBean("machineInfo");
				// The reported standard voltage must equal 12, 24 or 48 exactly. Any other value,
				// such as 36, falls to the else branch and its longer lists.
				if (machineInfo.getBatteryStandVoltage() == 12 || machineInfo.getBatteryStandVoltage() == 24
						|| machineInfo.getBatteryStandVoltage() == 48) {
					list.add(new AutoComboBoxItem("message.batteryType[:]",
							new String[] { "USE", "PYL", "SH", "WEC", "SOL", "BAK", "LIB", "LIC", "VSC", "BYD" },
							"{configData.getBatteryType}", "", "setPBT", 0, false));
				} else {
					if ((JudgeUtil.isInfiniSolar_HB10K(modelNum)) || JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum)) {
						list.add(new AutoComboBoxItem("message.batteryType[:]",
								new String[]{"USE", "LIB", "PYL", "PYC", "REPT", "GSL","DCDC-LIB","DCDC-PYL","MOT","DEYE","PTSC"},
								"{configData.getBatteryType}", "", "setPBT", 0, false));
					} else {
						list.add(new AutoComboBoxItem("message.batteryType[:]",
								new String[] { "USE", "LIB", "PYL", "PYC", "REPT", "GSL", "DCDC-PYL", "DCDC-LIB" },
								"{configData.getBatteryType}", "", "setPBT", 0, false));
					}
				}
			} else {
				list.add(new AutoComboBoxItem("message.batteryType[:]",
						new String[] { "USE", "LIB", "PYL", "PYC", "REPT", "GSL", "DCDC-PYL", "DCDC-LIB" },
						"{configData.getBatteryType}", "", "setPBT", 0, false));
			}
		}
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	/**
	 * Returns null for modelType "01" and one power-feed spinner in W otherwise, with a step
	 * string of "10".
	 */
	@Override
	public SpinnerParameter getGridParameter() {
		if (this.modelType.equals("01")) {// offgrid
			return null;
		}
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]", "{configData.getMinPowerFeedGrid}",
				"{configData.getMaxPowerFeedGrid}", "10", "{configData.getPowerFeedGrid}", "W", "setMaxPowerFeedingGrid",
				0, false));
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * Grid restore points are added only when modelType is not "01". The two items that use the
	 * same command at the end depend only on the model, so a "01" device of that model still gets
	 * them.
	 */
	@Override
	public SpinnerParameter getFactoryParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		if (!modelType.equals("01")) {
			// Both voltage items use setGVRP, slot 0 for the upper point and slot 1 for the lower
			// one. This matches the count of 2 registered for setGVRP, and the relations that tie
			// setGVRP to setGOHV and setGOLV.
			list.add(new AutoSpinnerItem("message.setGOHV[:]", "{configData.getMinOverVolRePoint}",
					"{configData.getMaxOverVolRePoint}", "0.1", "{configData.getOverVolRePoint}", "V", "setGVRP", 0,
					false));
			list.add(new AutoSpinnerItem("message.setGOLV[:]", "{configData.getMinUnderVolRePoint}",
					"{configData.getMaxUnderVolRePoint}", "0.1", "{configData.getUnderVolRePoint}", "V", "setGVRP", 1,
					false));
			// Two model checks select a step of 0.01 Hz for the frequency points; every other
			// model steps by 0.1 Hz. Both branches write through setFRP slots 0 and 1.
			if (JudgeUtil.isInfiniSolar10K_Czech()|| JudgeUtil.isInfiniSolar10K_VDE(this.modelNum, deviceModel)) {
				list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinOverFreRePoint}",
						"{configData.getMaxOverFreRePoint}", "0.01", "{configData.getOverFreRePoint}", "Hz", "setFRP", 0,
						false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinUnderFreRePoint}",
						"{configData.getMaxUnderFreRePoint}", "0.01", "{configData.getUnderFreRePoint}", "Hz", "setFRP", 1,
						false));
			} else {
				list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinOverFreRePoint}",
						"{configData.getMaxOverFreRePoint}", "0.1", "{configData.getOverFreRePoint}", "Hz", "setFRP", 0,
						false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinUnderFreRePoint}",
						"{configData.getMaxUnderFreRePoint}", "0.1", "{configData.getUnderFreRePoint}", "Hz", "setFRP", 1,
						false));
			}
			
			list.add(new AutoSpinnerItem("message.setGridwaittime[:]", "{configData.getMinGridWaitTime}",
					"{configData.getMaxGridWaitTime}", "5", "{configData.getGridWaitTime}", "message.seconds",
					"setGridWaittime", 0, false));
			// The same getter fills the minimum, maximum and value, with step "0" and an empty
			// command, so this entry has no command to write to.
			list.add(new AutoSpinnerItem("message.firstTimeConnection[:]", "{configData.getGridWaitTime_15K}",
					"{configData.getGridWaitTime_15K}", "0", "{configData.getGridWaitTime_15K}", "message.seconds", "", 0,
					false, false));
			// One model gets an editable ramp written through setQRT_WPLV15K. The others get a
			// fixed entry whose minimum, maximum and value all come from getActivePowerRamp, with
			// no command.
			if (JudgeUtil.isWpLv15K(modelNum)) {
				list.add(new AutoSpinnerItem("message.activePowerRamp[:]",
						"{configData.getMinActivePowerResponseTime}", "{configData.getMaxActivePowerResponseTime}", "1",
						"{configData.getActivePowerResponseTime}", "s", "setQRT_WPLV15K", 0, false));
			} else {
				list.add(new AutoSpinnerItem("message.activePowerRamp[:]", "{configData.getActivePowerRamp}",
						"{configData.getActivePowerRamp}", "0", "{configData.getActivePowerRamp}", "%Pn/min", "", 0, false,
						false));
			}
			if (JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
				list.add(new AutoSpinnerItem(
						"message.SetCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid[:]",
						"{configData.getMinCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid}",
						"{configData.getMaxCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid}", "1",
						"{configData.getCalibrationValueOfActiveDampingCoefficientForWeakPowerGrid}", "", "setADCADJ", 0, false));
			}
		}
		// The two response times share setQRT, slots 0 and 1, matching its registered count of 2.
		if (JudgeUtil.isWpLv6K(modelNum)) {
			list.add(new AutoSpinnerItem("message.reactivePowerResponseTime[:]",
					"{configData.getMinReactivePowerResponseTime}", "{configData.getMaxReactivePowerResponseTime}", "1",
					"{configData.getReactivePowerResponseTime}", "s", "setQRT", 0, false));
			list.add(new AutoSpinnerItem("message.activePowerResponseTime[:]",
					"{configData.getMinActivePowerResponseTime}", "{configData.getMaxActivePowerResponseTime}", "1",
					"{configData.getActivePowerResponseTime}", "s", "setQRT", 1, false));
		}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * Builds the battery and PV spinners. The PV and MPPT voltage items are added only for models
	 * outside the seven listed. Everything else needs modelType to be something other than "00".
	 * Within that block, model checks, the MCU version and isBatLi choose between the
	 * state-of-charge items sent with setBATDS and the voltage items sent with setBatDischargeVol.
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isInfiniSolar_HB10K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)
				&& !JudgeUtil.isWp60K(modelNum) && !JudgeUtil.isWp50K(modelNum) && !JudgeUtil.isEG4_200(modelNum)&& !JudgeUtil.isWP30K_V2(modelNum)) {
			list.add(new AutoSpinnerItem("message.setPVIPLV[:]", "{configData.getMinPvInputLowV}",
					"{configData.getMaxPvInputLowV}", "1", "{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));
			list.add(new AutoSpinnerItem("message.setPVIPHV[:]", "{configData.getMinPvInputHighV}",
					"{configData.getMaxPvInputHighV}", "1", "{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));
			list.add(new AutoSpinnerItem("message.setMPPTLV[:]", "{configData.getMinMpptLowV}",
					"{configData.getMaxMpptLowV}", "1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));
			list.add(new AutoSpinnerItem("message.setMPPTHV[:]", "{configData.getMinMpptHighV}",
					"{configData.getMaxMpptHighV}", "1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));
		}

		if (!modelType.equals("00")) {

			// Both current items share the same minimum and maximum getters but read different
			// values and send different commands.
			list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]", "{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxChargingCurrent}", "A",
					"setMaxChargingCurrent", 0, false));
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]", "{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1", "{configData.getMaxAcChargingCurrent}", "A",
					"setMaxAcChargingCurrent", 0, false));
			// Charging and floating voltage share setMCHGV, slots 0 and 1. initCommandMap links
			// these slots with a MIN/MAX relation pair.
			list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]", "{configData.getMinMaxChargingVoltage}",
					"{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V", "setMCHGV",
					0, false));
			list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]", "{configData.getMinFloatingVoltage}",
					"{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingVoltage}", "V", "setMCHGV", 1,
					false));
			if (JudgeUtil.isInfiniSolar15K()) {
				System.out.println("getMCUVersion ==" + this.getMCUVersion());
				// A string comparison: an MCU version that sorts at or above the fixed string adds
				// the four SOC items. The default "---" sorts below it, so those items appear only
				// after matchProtocol has read the firmware versions. setBATDS slots 2 and 3 are
				// the grid-on pair, and 0 and 1 the grid-loss pair.
				if (this.getMCUVersion().compareTo("231109133000") >= 0) {
					list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]", "{configData.getMinCutoffPercentage}",
							"{configData.getMaxCutoffPercentage}", "1", "{configData.getCutoffPercentage}", "%", "setBATDS",
							2, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]", "{configData.getMinRecoverPercentage}",
							"{configData.getMaxRecoverPercentage}", "1", "{configData.getRecoverPercentage}", "%", "setBATDS",
							3, false));
					list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
							"{configData.getMinCutoffPercentageGridLoss}", "{configData.getMaxCutoffPercentageGridLoss}", "1",
							"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
							"{configData.getMinRecoverPercentageGridLoss}", "{configData.getMaxRecoverPercentageGridLoss}",
							"1", "{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));
				}
			}
			// When none of the listed models applies, the SOC items appear only for the two models
			// in the inner check and only when isBatLi holds. When any listed model applies, the
			// else branch adds them unconditionally.
			if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWp60K(modelNum) && !JudgeUtil.isWp50K(modelNum)
					&& !JudgeUtil.isEG4_200(modelNum)&& !JudgeUtil.isWP30K_V2(modelNum) && !JudgeUtil.isInfiniSolar10K(modelNum)) {
				if (JudgeUtil.isWpLv15K(modelNum)||JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					if (JudgeUtil.isBatLi()) {
						list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]", "{configData.getMinCutoffPercentage}",
								"{configData.getMaxCutoffPercentage}", "1", "{configData.getCutoffPercentage}", "%", "setBATDS",
								2, false));
						list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]", "{configData.getMinRecoverPercentage}",
								"{configData.getMaxRecoverPercentage}", "1", "{configData.getRecoverPercentage}", "%", "setBATDS",
								3, false));
						list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
								"{configData.getMinCutoffPercentageGridLoss}", "{configData.getMaxCutoffPercentageGridLoss}", "1",
								"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
						list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
								"{configData.getMinRecoverPercentageGridLoss}", "{configData.getMaxRecoverPercentageGridLoss}", "1",
								"{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));
					}
				}
			} else {
				System.out.println("getMCUVersion ==" + this.getMCUVersion());
				list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]", "{configData.getMinCutoffPercentage}",
						"{configData.getMaxCutoffPercentage}", "1", "{configData.getCutoffPercentage}", "%", "setBATDS",
						2, false));
				list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]", "{configData.getMinRecoverPercentage}",
						"{configData.getMaxRecoverPercentage}", "1", "{configData.getRecoverPercentage}", "%", "setBATDS",
						3, false));
				list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
						"{configData.getMinCutoffPercentageGridLoss}", "{configData.getMaxCutoffPercentageGridLoss}", "1",
						"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
				list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
						"{configData.getMinRecoverPercentageGridLoss}", "{configData.getMaxRecoverPercentageGridLoss}", "1",
						"{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));
			}

			// && binds tighter than ||, so this reads as (not model A and not model B) or not
			// isBatLi. The voltage items are therefore skipped only when the model is one of those
			// two and isBatLi holds, which is exactly when the SOC items above were added for
			// them.
			if (!JudgeUtil.isWpLv15K(modelNum) && !JudgeUtil.isInfiniSolar_HB10K(modelNum) || !JudgeUtil.isBatLi()) {
				list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]", "{configData.getMinCutoffVoltage}",
						"{configData.getMaxCutoffVoltage}", "0.1", "{configData.getCutoffVoltage}", "V",
						"setBatDischargeVol", 2, false));
				list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]", "{configData.getMinRecoverVoltage}",
						"{configData.getMaxRecoverVoltage}", "0.1", "{configData.getRecoverVoltage}", "V",
						"setBatDischargeVol", 3, false));
				list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]",
						"{configData.getMinCutoffVoltageGridLoss}", "{configData.getMaxCutoffVoltageGridLoss}", "0.1",
						"{configData.getCutoffVoltageGridLoss}", "V", "setBatDischargeVol", 0, false));
				list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]",
						"{configData.getMinRecoverVoltageGridLoss}", "{configData.getMaxRecoverVoltageGridLoss}", "0.1",
						"{configData.getRecoverVoltageGridLoss}", "V", "setBatDischargeVol", 1, false));
			}
			// The temperature-compensation spinner in mV is left out for the same two models.
			if (!JudgeUtil.isWpLv15K(modelNum)&&!JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
				list.add(new AutoSpinnerItem("message.batTprCompensation[:]", "{configData.getMinBatTptCompensate}",
						"{configData.getMaxBatTptCompensate}", "0.1", "{configData.getBatTptCompensate}", "mV",
						"setBatTptCompensate", 0, false));
			}
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode[:]",
					"{configData.getMinBatDischargeMaxCurrentInHybridMode}",
					"{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1",
					"{configData.getBatDischargeMaxCurrentInHybridMode}", "A", "setBatDischargeMaxCurrentInHybridMode", 0,
					false));
			// The no-argument checks read JudgeUtil's own state, not modelNum. Outside those
			// models, three calibration powers are added with commands R, S and T. Inside, the
			// labels L1 and L2 reuse the R and S commands, and no T item is added.
			if (!JudgeUtil.isWpLv6K() && !JudgeUtil.isWpLv15K()) {
				if (!JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationR[:]",
							"{configData.getMinFeedingGridCalibrationPowerR}",
							"{configData.getMaxFeedingGridCalibrationPowerR}", "1",
							"{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR", 0, false));
					list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationS[:]",
							"{configData.getMinFeedingGridCalibrationPowerS}",
							"{configData.getMaxFeedingGridCalibrationPowerS}", "1",
							"{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS", 0, false));
					list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationT[:]",
							"{configData.getMinFeedingGridCalibrationPowerT}",
							"{configData.getMaxFeedingGridCalibrationPowerT}", "1",
							"{configData.getFeedingGridCalibrationPowerT}", "W", "setFeedingGridCalibrationPowerT", 0, false));
				}
			} else {
				if (!JudgeUtil.isWpLv15K()) {
					list.add(new AutoSpinnerItem("message.acOutCouFreModGra[:]",
							"{configData.getMinAcOutCouFreModGra}", "{configData.getMaxAcOutCouFreModGra}", "1",
							"{configData.getAcOutCouFreModGra}", "%", "setAcOutCouFreModGra", 0, false));
				}
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL1[:]",
						"{configData.getMinFeedingGridCalibrationPowerR}",
						"{configData.getMaxFeedingGridCalibrationPowerR}", "1",
						"{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR", 0, false));
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL2[:]",
						"{configData.getMinFeedingGridCalibrationPowerS}",
						"{configData.getMaxFeedingGridCalibrationPowerS}", "1",
						"{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS", 0, false));

			}
			// Six extra items for one model. The three peak-shaving items share setGPS, slots 0 to
			// 2, matching its registered count of 3.
			if (JudgeUtil.isWpLv15K(modelNum)) {
				list.add(new AutoSpinnerItem("message.generatorChargingCurrent[:]",
						"{configData.getMinGeneratorChargingCurrent}", "{configData.getMaxGeneratorChargingCurrent}",
						"0.1", "{configData.getGeneratorChargingCurrent}", "A", "setMGCHGC", 0, false));
				list.add(
						new AutoSpinnerItem("message.genp[:]", "{configData.getMinGenMaxPower}", "{configData.getMaxGenMaxPower}", "1",
								"{configData.getGenMaxPower}", "W", "setGENP", 0, false));
				list.add(
						new AutoSpinnerItem("message.modbusID[:]", "{configData.getQueryMinModbusAddressID}", "{configData.getQueryMaxModbusAddressID}", "1",
								"{configData.getQueryModbusAddressID}", "", "setMODBUS", 0, false));
				list.add(
						new AutoSpinnerItem("grid peak -shaving Power[:]", "{configData.getMinGpsPower}", "{configData.getMaxGpsPower}", "1",
								"{configData.getGpsPower}", "W", "setGPS", 0, false));
				list.add(
						new AutoSpinnerItem("grid peak -shaving  start battery SOC[:]", "{configData.getMinGpsSOC}", "{configData.getMaxGpsSOC}", "1",
								"{configData.getGpsSOC}", "%", "setGPS", 1, false));
				list.add(
						new AutoSpinnerItem("grid peak -shaving  start battery voltage[:]", "{configData.getMinGpsVoltage}", "{configData.getMaxGpsVoltage}", "0.1",
								"{configData.getGpsVoltage}", "V", "setGPS", 2, false));
			}
		}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * Returns null for modelType "01". Otherwise it lists first-stage and second-stage grid
	 * protection points, each followed by its trip time. Time items step by 20 ms and point items
	 * by 0.1. The DSP version and model checks decide which frequency-time command is used and
	 * whether third-stage and PQ items are added.
	 */
	@Override
	public SpinnerParameter getSpinnerParameterSecondOrder() {
		if (modelType.equals("01"))
			return null;
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		// The setGVPT slots are spread over several items: first-stage over-voltage 0,
		// under-voltage 1, second-stage over-voltage 2 and under-voltage 3. That makes four slots,
		// matching its registered count of 4.
		list.add(new AutoSpinnerItem("message.overVolRePoint[:]", "{configData.getMinGridInputHighV}",
				"{configData.getMaxGridInputHighV}", "0.1", "{configData.getGridInputHighV}", "V", "setGOHV", 0, false));
		list.add(new AutoSpinnerItem("message.foOverVolProTime[:]", "{configData.getMinFoOverVolProTime}",
				"{configData.getMaxFoOverVolProTime}", "20", "{configData.getFoOverVolProTime}", "ms", "setGVPT", 0, false));
		list.add(new AutoSpinnerItem("message.underVolRePoint[:]", "{configData.getMinGridInputLowV}",
				"{configData.getMaxGridInputLowV}", "0.1", "{configData.getGridInputLowV}", "V", "setGOLV", 0, false));
		list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]", "{configData.getMinFoUnderVolProTime}",
				"{configData.getMaxFoUnderVolProTime}", "20", "{configData.getFoUnderVolProTime}", "ms", "setGVPT", 1,
				false));
		list.add(new AutoSpinnerItem("message.overFreRePoint[:]", "{configData.getMinGridInputHighF}",
				"{configData.getMaxGridInputHighF}", "0.1", "{configData.getGridInputHighF}", "Hz", "setGOHF", 0, false));
		list.add(new AutoSpinnerItem("message.foOverFreProTime[:]", "{configData.getMinFoOverFreProTime}",
				"{configData.getMaxFoOverFreProTime}", "20", "{configData.getFoOverFreProTime}", "ms", "setFPT", 0, false));
		list.add(new AutoSpinnerItem("message.underFreRePoint[:]", "{configData.getMinGridInputLowF}",
				"{configData.getMaxGridInputLowF}", "0.1", "{configData.getGridInputLowF}", "Hz", "setGOLF", 0, false));
		list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]", "{configData.getMinFoUnderFreProTime}",
				"{configData.getMaxFoUnderFreProTime}", "20", "{configData.getFoUnderFreProTime}", "ms", "setFPT", 1,
				false));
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
		// For that one model, a DSP version string sorting at or above the fixed value sends the
		// four frequency trip times through setFPTSB slots 0 to 3. Otherwise the second-stage
		// frequency points go through setSFP and their times through setFPT slots 2 and 3. The
		// default "---" always takes the else branch.
		if (JudgeUtil.isWpLv6K(modelNum) && this.getDSPVersion().compareTo("240118123000") >= 0) {
			list.add(new AutoSpinnerItem("message.foOverFreProTime[:]", "{configData.getMinFoOverFreProTime}",
					"{configData.getMaxFoOverFreProTime}", "20", "{configData.getFoOverFreProTime}", "ms", "setFPTSB", 0,
					false));
			list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]", "{configData.getMinFoUnderFreProTime}",
					"{configData.getMaxFoUnderFreProTime}", "20", "{configData.getFoUnderFreProTime}", "ms", "setFPTSB", 1,
					false));
			list.add(new AutoSpinnerItem("message.soOverFreProTime[:]", "{configData.getMinSoOverFreProTime}",
					"{configData.getMaxSoOverFreProTime}", "20", "{configData.getSoOverFreProTime}", "ms", "setFPTSB", 2,
					false));
			list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]", "{configData.getMinSoUnderFreProTime}",
					"{configData.getMaxSoUnderFreProTime}", "20", "{configData.getSoUnderFreProTime}", "ms", "setFPTSB", 3,
					false));
		} else {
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
		}
		// Third-stage points and times use setGTVP and setGTPT. Each has two slots, matching the
		// counts registered for them.
		if (JudgeUtil.isWP30K_V2(modelNum) || JudgeUtil.isWp50K(modelNum)|| JudgeUtil.isWp60K(modelNum) || JudgeUtil.isEG4_200(modelNum)) {
			list.add(new AutoSpinnerItem("message.thirdOverVolPoint[:]", "{configData.getMinToOverVolProPoint}",
					"{configData.getMaxToOverVolProPoint}", "0.1", "{configData.getToOverVolProPoint}", "V", "setGTVP", 0,
					false));
			list.add(new AutoSpinnerItem("message.thirdOverVolTime[:]", "{configData.getMinToOverVolProTime}",
					"{configData.getMaxToOverVolProTime}", "20", "{configData.getToOverVolProTime}", "ms", "setGTPT", 0,
					false));
			list.add(new AutoSpinnerItem("message.thirdUnderVolPoint[:]", "{configData.getMinToUnderVolProPoint}",
					"{configData.getMaxToUnderVolProPoint}", "0.1", "{configData.getToUnderVolProPoint}", "V", "setGTVP", 1,
					false));
			list.add(new AutoSpinnerItem("message.thirdUnderVolTime[:]", "{configData.getMinToUnderVolProTime}",
					"{configData.getMaxToUnderVolProTime}", "20", "{configData.getToUnderVolProTime}", "ms", "setGTPT", 1,
					false));
		}
		// Twelve setPQDSB slots, 0 to 11, alternate between groups of three active-power and three
		// reactive-power points. The count matches the 12 registered in initCommandMap.
		if (JudgeUtil.isWpLv6K(modelNum)) {
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint1[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint1}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint1}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint1}", "W", "setPQDSB", 0, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint2[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint2}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint2}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint2}", "W", "setPQDSB", 1, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint3[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint3}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint3}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint3}", "W", "setPQDSB", 2, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint1[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint1}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint1}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint1}", "Var", "setPQDSB", 3, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint2[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint2}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint2}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint2}", "Var", "setPQDSB", 4, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint3[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint3}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint3}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint3}", "Var", "setPQDSB", 5, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint4[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint4}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint4}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint4}", "W", "setPQDSB", 6, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint5[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint5}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint5}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint5}", "W", "setPQDSB", 7, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint6[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint6}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint6}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint6}", "W", "setPQDSB", 8, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint4[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint4}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint4}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint4}", "Var", "setPQDSB", 9, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint5[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint5}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint5}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint5}", "Var", "setPQDSB", 10, false));
			list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint6[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint6}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint6}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint6}", "Var", "setPQDSB", 11, false));
			list.add(new AutoSpinnerItem("message.QUshiftTime[:]", "{configData.getMinQUtranslationTime}",
					"{configData.getMaxQUtranslationTime}", "1", "{configData.getQUtranslationTime}", "s", "setQUT", 0,
					false));
		}
		// The long-term average voltage limit is added for the listed models. The modelType test
		// is already implied by the null return at the top of the method.
		if ((JudgeUtil.isInfiniSolar15K(modelNum, this.outputRateVA) || JudgeUtil.isInfiniSolar10K(modelNum)
				|| JudgeUtil.isInfiniSolar_HB10K(modelNum) || JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2(modelNum)
				|| JudgeUtil.isInfiniSolarWPTwin(modelNum)) && !modelType.equals("01")) {
			list.add(new AutoSpinnerItem("message.setGILTHV[:]", "{configData.getMinGridAvgHighV}",
					"{configData.getMaxGridAvgHighV}", "0.1", "{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
		}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public RadioParameter getSecondRadioParameter() {
		return null;
	}

	/**
	 * Returns null for modelType "01", although the result list is already allocated by then.
	 * Otherwise the list holds radio-plus-spinner groups in this order: frequency derating (one
	 * model skips it), over-voltage derating, low-voltage ride-through, high-voltage ride-through,
	 * an optional pair of radios, reactive power control for models outside a long list, and three
	 * groups added only for one model.
	 */
	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
		List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();
		if (modelType.equals("01"))
			return null;
		// frequency derating
		if (!JudgeUtil.isWpLv6K(modelNum)) {
			RadioSpinnerParameter para1 = new RadioSpinnerParameter();
			List<AutoRadioItem> radioItemList1 = new ArrayList<AutoRadioItem>();
			// protocolVersion is compared as text with "000", so a PVER reply such as "001"
			// selects the PRF_B and PRF_C bindings. The other models named here are tested through
			// no-argument JudgeUtil checks.
			if ((JudgeUtil.isWpLv15K(modelNum) && protocolVersion.compareTo("000") > 0) || JudgeUtil.isWp60K()
					|| JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isEG4_200()) {
				radioItemList1.add(new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable",
						"message.disable", "{cappbility.isPRF_B}", "PRF_B", false));
				radioItemList1.add(new AutoRadioItem("message.underFreDropPower[:]", "message.enable", "message.disable",
						"{cappbility.isPRF_C}", "PRF_C", false));
			} else {
				radioItemList1.add(new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable",
						"message.disable", "{cappbility.isCapableH}", "CapableH", false));
				radioItemList1.add(new AutoRadioItem("message.underFreDropPower[:]", "message.enable", "message.disable",
						"{cappbility.isCapableJ}", "CapableJ", false));
			}

			List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
			// This branch and the else branch add the same kinds of items in a different order.
			// The first adds the ramp-up frequency first and the drop point fifth. The last item
			// sends setPFControl_15KTOR.
			if (JudgeUtil.isInfiniSolar15K_tor(modelNum, deviceModel, outputRateVA)) {
				list1.add(new AutoSpinnerItem("message.qpsed[:]", "{configData.getMinLowFrequencyRampUpFrequency}",
						"{configData.getMaxLowFrequencyRampUpFrequency}", "0.01",
						"{configData.getLowFrequencyRampUpFrequency}", "Hz", "setPFControl", 1, false));
				list1.add(new AutoSpinnerItem("message.UnderfrequencyActivePowerRampRatedPowerSlope[:]",
						"{configData.getMinOverfrequencyDropPowerSlope}",
						"{configData.getMaxOverfrequencyDropPowerSlope}", "1",
						"{configData.getOverfrequencyDropPowerSlope}", "%Pn/Hz", "setPFControl", 2, false));
				list1.add(new AutoSpinnerItem("message.ActivePowerRampUpForUnderfrequency[:]",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "20",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "%Pn/min", "setPFControl", 3, false));
				list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]", "{configData.getMinTriggerDelayTime}",
						"{configData.getMaxTriggerDelayTime}", "20", "{configData.getTriggerDelayTime}", "ms", "setPFControl",
						3, false));
				list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]", "{configData.getMinDropRatedPowerPoint}",
						"{configData.getMaxDropRatedPowerPoint}", "0.01", "{configData.getDropRatedPowerPoint}", "Hz",
						"setPFControl", 0, false));
				list1.add(new AutoSpinnerItem("message.OverfrequencyDropPowerSlope[:]",
						"{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1",
						"{configData.getDropRatedPowerSlope}", "%P/Hz", "setPFControl", 2, false));
				list1.add(new AutoSpinnerItem("message.activePowerRampUpAfterFrequencyReturn[:]",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "20",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "%Pn/min", "setPFControl_15KTOR", 3,
						false));
			} else {
				// Chooses the minimum and maximum getters for the ramp-up frequency: a _VDE4105
				// pair, a _60 pair, or the plain pair. All three read the same value getter and
				// send setPFControl slot 1.
				if (JudgeUtil.isInfiniSolar10K_VDE()) {
					list1.add(new AutoSpinnerItem("message.qpsed[:]",
							"{configData.getMinLowFrequencyRampUpFrequency_VDE4105}",
							"{configData.getMaxLowFrequencyRampUpFrequency_VDE4105}", "0.01",
							"{configData.getLowFrequencyRampUpFrequency}", "Hz", "setPFControl", 1, false));
				} else if ((JudgeUtil.isWpLv15K(modelNum) && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K()
						|| JudgeUtil.isWp50K() || JudgeUtil.isEG4_200() || JudgeUtil.isWP30K_V2()) {
					list1.add(new AutoSpinnerItem("message.qpsed[:]",
							"{configData.getMinLowFrequencyRampUpFrequency_60}",
							"{configData.getMaxLowFrequencyRampUpFrequency_60}", "0.01",
							"{configData.getLowFrequencyRampUpFrequency}", "Hz", "setPFControl", 1, false));
				} else {
					list1.add(new AutoSpinnerItem("message.qpsed[:]", "{configData.getMinLowFrequencyRampUpFrequency}",
							"{configData.getMaxLowFrequencyRampUpFrequency}", "0.01",
							"{configData.getLowFrequencyRampUpFrequency}", "Hz", "setPFControl", 1, false));
				}
				// Three models bind the under-frequency slope to the OverfrequencyDropPowerSlope
				// getters. The others use the DropRatedPowerSlope limits, and one of those reads
				// its value from the overfrequency getter.
				if (JudgeUtil.isInfiniSolar10K_TOR() || JudgeUtil.isInfiniSolar10K_Czech()||JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					list1.add(new AutoSpinnerItem("message.UnderfrequencyActivePowerRampRatedPowerSlope[:]",
							"{configData.getMinOverfrequencyDropPowerSlope}",
							"{configData.getMaxOverfrequencyDropPowerSlope}", "1",
							"{configData.getOverfrequencyDropPowerSlope}", "%Pn/Hz", "setPFControl", 2, false));
				} else {
					if (JudgeUtil.isWpLv15K()) {
						list1.add(new AutoSpinnerItem("message.UnderfrequencyActivePowerRampRatedPowerSlope[:]",
								"{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1",
								"{configData.getOverfrequencyDropPowerSlope}", "%Pn/Hz", "setPFControl", 2, false));
					} else {
						list1.add(new AutoSpinnerItem("message.UnderfrequencyActivePowerRampRatedPowerSlope[:]",
								"{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1",
								"{configData.getDropRatedPowerSlope}", "%Pn/Hz", "setPFControl", 2, false));
					}
				}
				list1.add(new AutoSpinnerItem("message.ActivePowerRampUpForUnderfrequency[:]",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "20",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "%Pn/min", "setPFControl", 3, false));
				list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]", "{configData.getMinTriggerDelayTime}",
						"{configData.getMaxTriggerDelayTime}", "20", "{configData.getTriggerDelayTime}", "ms", "setPFControl",
						3, false));
				list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]", "{configData.getMinDropRatedPowerPoint}",
						"{configData.getMaxDropRatedPowerPoint}", "0.01", "{configData.getDropRatedPowerPoint}", "Hz",
						"setPFControl", 0, false));
				if (JudgeUtil.isWpLv15K()) {
					list1.add(new AutoSpinnerItem("message.OverfrequencyDropPowerSlope[:]",
							"{configData.getMinOverfrequencyDropPowerSlope}",
							"{configData.getMaxOverfrequencyDropPowerSlope}", "1",
							"{configData.getDropRatedPowerSlope}", "%P/Hz", "setPFControl", 2, false));
				} else {
					list1.add(new AutoSpinnerItem("message.OverfrequencyDropPowerSlope[:]",
							"{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1",
							"{configData.getDropRatedPowerSlope}", "%P/Hz", "setPFControl", 2, false));
				}
				// The final ramp-up item sends setPFControl_15KTOR for the same three models
				// tested above, and plain setPFControl otherwise.
				String conmand = "";
				if (JudgeUtil.isInfiniSolar10K_TOR() || JudgeUtil.isInfiniSolar10K_Czech()||JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					conmand = "setPFControl_15KTOR";
				} else {
					conmand = "setPFControl";
				}
				list1.add(new AutoSpinnerItem("message.activePowerRampUpAfterFrequencyReturn[:]",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "20",
						"{configData.getActivePowerRampUpAfterFrequencyReturn}", "%Pn/min", conmand, 3, false));
			}

			para1.setRadioItemList(radioItemList1);
			para1.setSpinnerParameterList(list1);
			paraList.add(para1);
		}

		// over-voltage derating
		RadioSpinnerParameter para1A = new RadioSpinnerParameter();
		List<AutoRadioItem> radioItemList1A = new ArrayList<AutoRadioItem>();
		if ((JudgeUtil.isWpLv15K(modelNum) && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K()
				|| JudgeUtil.isWp50K() || JudgeUtil.isEG4_200(modelNum) || JudgeUtil.isWP30K_V2()) {
			radioItemList1A.add(new AutoRadioItem("message.OverVoltageDerating[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_A}", "PRF_A", false));
		} else {
			radioItemList1A.add(new AutoRadioItem("message.OverVoltageDerating[:]", "message.enable", "message.disable",
					"{cappbility.isCapableG}", "CapableG", false));
		}

		List<AutoSpinnerItem> list1A = new ArrayList<AutoSpinnerItem>();
		// One model gets editable start and zero-power voltages split between setPUD_WPLV15K and
		// setFHD. The other models get fixed entries whose minimum, maximum and value share one
		// getter.
		if (JudgeUtil.isWpLv15K()) {
			list1A.add(new AutoSpinnerItem("message.PUControlStartingVoltage[:]",
					"{configData.getMinPUControlStartingVoltage_WPLV15K}",
					"{configData.getMaxPUControlStartingVoltage_WPLV15K}", "0.1",
					"{configData.getPUControlStartingVoltage_WPLV15K}", "V", "setPUD_WPLV15K", 1, false));
			list1A.add(new AutoSpinnerItem("message.PUControlZeroPowerVoltage[:]",
					"{configData.getMinPUControlsZeroPowerVoltage_WPLV15K}",
					"{configData.getMaxPUControlsZeroPowerVoltage_WPLV15K}", "0.1",
					"{configData.getPUControlsZeroPowerVoltage_WPLV15K}", "V", "setFHD", 1, false));
			list1A.add(new AutoSpinnerItem("message.Point1ActivePower[:]",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_15000}",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_15000}", "0.01",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_15000}", "W", "setFHD", 0, false));
			list1A.add(new AutoSpinnerItem("message.Point2ActivePower[:]",
					"{configData.getMinActivePowerRampUpAfterFrequencyReturn_WPLV15K}",
					"{configData.getMaxActivePowerRampUpAfterFrequencyReturn_WPLV15K}", "1",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_WPLV15K}", "W", "setPUD_WPLV15K", 0, false));
		} else {
			list1A.add(new AutoSpinnerItem("message.PUControlStartingVoltage[:]",
					"{configData.getPUControlsTheStartingVoltage}", "{configData.getPUControlsTheStartingVoltage}", "1",
					"{configData.getPUControlsTheStartingVoltage}", "V", "setFHD", 0, false));
			list1A.add(new AutoSpinnerItem("message.PUControlZeroPowerVoltage[:]",
					"{configData.getPUControlsZeroPowerVoltage}", "{configData.getPUControlsZeroPowerVoltage}", "1",
					"{configData.getPUControlsZeroPowerVoltage}", "V", "setFHD", 1, false));
			// Models outside the first list get a P(U) time constant only if they are in the
			// second list, sent with setVDT_VDE4105. Models in the first list always get one with
			// setVDT and the _60 maximum.
			if (!JudgeUtil.isInfiniSolar15K_tor() && !JudgeUtil.isInfiniSolar10K_TOR()
					&& !JudgeUtil.isInfiniSolar10K_Czech() && !JudgeUtil.isInfiniSolar_HB10K(modelNum)
					&& !JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2(modelNum) && !JudgeUtil.isInfiniSolarWPTwin(modelNum)) {
				if (JudgeUtil.isWpLv15K(modelNum) || JudgeUtil.isWp60K(modelNum)
						|| JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum) || JudgeUtil.isWP30K_V2(modelNum)) {
					list1A.add(new AutoSpinnerItem("message.P(U)TimeConstant[:]",
							"{configData.getMinPUTime}", "{configData.getMaxPUTime}", "1",
							"{configData.getPUTime}", "s", "setVDT_VDE4105", 0, false));
				}
			} else {
				list1A.add(new AutoSpinnerItem("message.P(U)TimeConstant[:]",
						"{configData.getMinPUTimeConstant1}", "{configData.getMaxPUTimeConstant1_60}", "1",
						"{configData.getPUTimeConstant1}", "s", "setVDT", 0, false));
			}
			list1A.add(new AutoSpinnerItem("message.Point1ActivePower[:]",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_100}",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_100}", "0.01",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_100}", "%Pn", "setFHD", 0, false));
			list1A.add(new AutoSpinnerItem("message.Point2ActivePower[:]",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_0}",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_0}", "0.01",
					"{configData.getActivePowerRampUpAfterFrequencyReturn_0}", "%Pn", "setListA", 0, false));

		}

		para1A.setRadioItemList(radioItemList1A);
		para1A.setSpinnerParameterList(list1A);
		paraList.add(para1A);

		// LVRT
		RadioSpinnerParameter para1B = new RadioSpinnerParameter();
		List<AutoRadioItem> radioItemList1B = new ArrayList<AutoRadioItem>();
		if ((JudgeUtil.isWpLv15K(modelNum) && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K(modelNum)
				|| JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum) || JudgeUtil.isWP30K_V2(modelNum)) {
			radioItemList1B.add(new AutoRadioItem("message.lowVolRideThrough[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_L}", "PRF_L", false));
		} else {
			radioItemList1B.add(new AutoRadioItem("message.lowVolRideThrough[:]", "message.enable", "message.disable",
					"{cappbility.isCapableK}", "CapableK", false));
		}

		List<AutoSpinnerItem> list1B = new ArrayList<AutoSpinnerItem>();
		// The ride-through threshold binds minimum, maximum and value to one getter, so it shows a
		// single fixed voltage even though it names setGVRP slot 1.
		list1B.add(new AutoSpinnerItem("message.LVRTControl[:]", "{configData.getGridInputLowV_VDE4105}",
				"{configData.getGridInputLowV_VDE4105}", "0.1", "{configData.getGridInputLowV_VDE4105}", "V", "setGVRP",
				1, false));
		para1B.setRadioItemList(radioItemList1B);
		para1B.setSpinnerParameterList(list1B);
		paraList.add(para1B);
		// HVRT
		RadioSpinnerParameter para1C = new RadioSpinnerParameter();
		List<AutoRadioItem> radioItemList1C = new ArrayList<AutoRadioItem>();
		if (JudgeUtil.isWpLv15K(modelNum) || JudgeUtil.isWp60K(modelNum) || JudgeUtil.isWp50K(modelNum)
				|| JudgeUtil.isEG4_200(modelNum) || JudgeUtil.isWP30K_V2(modelNum)) {
			radioItemList1C.add(new AutoRadioItem("message.highVolRideThrough[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_M}", "PRF_M", false));
		} else {
			radioItemList1C.add(new AutoRadioItem("message.highVolRideThrough[:]", "message.enable", "message.disable",
					"{cappbility.isCapableM}", "CapableM", false));
		}
		List<AutoSpinnerItem> list1C = new ArrayList<AutoSpinnerItem>();
		// The high-voltage ride-through threshold reads the _VDE4105 getter for one check and the
		// plain grid input high voltage for the rest. Both use setGVRP slot 0.
		if (JudgeUtil.isInfiniSolar10K_VDE()) {
			list1C.add(new AutoSpinnerItem("message.HVRTControl[:]", "{configData.getGridInputHighV_VDE4105}",
					"{configData.getGridInputHighV_VDE4105}", "0.1", "{configData.getGridInputHighV_VDE4105}", "V",
					"setGVRP", 0, false));
		} else {
			list1C.add(new AutoSpinnerItem("message.HVRTControl[:]", "{configData.getGridInputHighV}",
					"{configData.getGridInputHighV}", "0.1", "{configData.getGridInputHighV}", "V", "setGVRP", 0, false));
		}

		para1C.setRadioItemList(radioItemList1C);
		para1C.setSpinnerParameterList(list1C);
		paraList.add(para1C);

		// Radios only: this group gets no spinner list, unlike the other groups in this method.
		if (JudgeUtil.isWpLv15K()) {
			RadioSpinnerParameter otherParameter = new RadioSpinnerParameter();
			List<AutoRadioItem> otherList1 = new ArrayList<AutoRadioItem>();
			otherList1.add(new AutoRadioItem("message.PhaseShift[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_K}", "PRF_K", false));
			otherList1.add(new AutoRadioItem("message.IslandDetection[:]", "message.enable", "message.disable",
					"{cappbility.isPRF_P}", "PRF_P", false));

			otherParameter.setRadioItemList(otherList1);
			paraList.add(otherParameter);
		}

		// reactive power control
		List<AutoRadioItem> radioItemList2 = new ArrayList<AutoRadioItem>();
		RadioSpinnerParameter para2 = new RadioSpinnerParameter();
		radioItemList2.add(new AutoRadioItem("message.rPControl[:]", "message.enable", "message.disable",
				"{cappbility.getCheck_reactivePowerAutoControl}", "ENFH", false));
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
		// isFWS_SOC switches only the units, from V/Var to %. The getters and setVRR slots stay
		// the same: 0 for the maximum response and 1 to 4 for the four points, five slots in all,
		// matching its registered count of 5.
		if (!JudgeUtil.isWpLv6K(modelNum)) {
			if (JudgeUtil.isFWS_SOC()) {
				list2.add(new AutoSpinnerItem("message.maxReaPowerResponse[:]",
						"{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}", "1",
						"{configData.getMaxReactivePowerResponse}", "%", "setVRR", 0, false));
			} else {
				list2.add(new AutoSpinnerItem("message.maxReaPowerResponse[:]",
						"{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}", "1",
						"{configData.getMaxReactivePowerResponse}", "Var", "setVRR", 0, false));
			}
		}
		if (!JudgeUtil.isWpLv6K(modelNum)) {
			if (JudgeUtil.isFWS_SOC()) {
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
						"{configData.getMinReduceRatedPowerPoint1}", "{configData.getMaxReduceRatedPowerPoint1}", "0.1",
						"{configData.getReduceRatedPowerPoint1}", "%", "setVRR", 1, false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
						"{configData.getMinReduceRatedPowerPoint2}", "{configData.getMaxReduceRatedPowerPoint2}", "0.1",
						"{configData.getReduceRatedPowerPoint2}", "%", "setVRR", 2, false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
						"{configData.getMinReduceRatedPowerPoint3}", "{configData.getMaxReduceRatedPowerPoint3}", "0.1",
						"{configData.getReduceRatedPowerPoint3}", "%", "setVRR", 3, false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
						"{configData.getMinReduceRatedPowerPoint4}", "{configData.getMaxReduceRatedPowerPoint4}", "0.1",
						"{configData.getReduceRatedPowerPoint4}", "%", "setVRR", 4, false));
			} else {
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
						"{configData.getMinReduceRatedPowerPoint1}", "{configData.getMaxReduceRatedPowerPoint1}", "0.1",
						"{configData.getReduceRatedPowerPoint1}", "V", "setVRR", 1, false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
						"{configData.getMinReduceRatedPowerPoint2}", "{configData.getMaxReduceRatedPowerPoint2}", "0.1",
						"{configData.getReduceRatedPowerPoint2}", "V", "setVRR", 2, false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
						"{configData.getMinReduceRatedPowerPoint3}", "{configData.getMaxReduceRatedPowerPoint3}", "0.1",
						"{configData.getReduceRatedPowerPoint3}", "V", "setVRR", 3, false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
						"{configData.getMinReduceRatedPowerPoint4}", "{configData.getMaxReduceRatedPowerPoint4}", "0.1",
						"{configData.getReduceRatedPowerPoint4}", "V", "setVRR", 4, false));
			}

		} else {
			list2.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
					"{configData.getMinReduceRatedPowerPoint1}", "{configData.getMaxReduceRatedPowerPoint1}", "0.1",
					"{configData.getReduceRatedPowerPoint1}", "V", "setVRR_QUQ", 0, false));
			list2.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
					"{configData.getMinReduceRatedPowerPoint2}", "{configData.getMaxReduceRatedPowerPoint2}", "0.1",
					"{configData.getReduceRatedPowerPoint2}", "V", "setVRR_QUQ", 1, false));
			list2.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
					"{configData.getMinReduceRatedPowerPoint3}", "{configData.getMaxReduceRatedPowerPoint3}", "0.1",
					"{configData.getReduceRatedPowerPoint3}", "V", "setVRR_QUQ", 2, false));
			list2.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
					"{configData.getMinReduceRatedPowerPoint4}", "{configData.getMaxReduceRatedPowerPoint4}", "0.1",
					"{configData.getReduceRatedPowerPoint4}", "V", "setVRR_QUQ", 3, false));
		}

		if (JudgeUtil.isWpLv6K(modelNum)) {
			list2.add(new AutoSpinnerItem("message.maxReaPowerResponse[:]",
					"{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}", "1",
					"{configData.getMaxReactivePowerResponse}", "Var", "setVRR_QUQ", 4, false));
			list2.add(new AutoSpinnerItem("message.ReduceReactivePowerPoint1[:]",
					"{configData.getMinReduceReactivePowerPoint1}", "{configData.getMaxReduceReactivePowerPoint1}", "1",
					"{configData.getReduceReactivePowerPoint1}", "Var", "setVRR_QUQ", 5, false));
			list2.add(new AutoSpinnerItem("message.ReduceReactivePowerPoint2[:]",
					"{configData.getMinReduceReactivePowerPoint2}", "{configData.getMaxReduceReactivePowerPoint2}", "1",
					"{configData.getReduceReactivePowerPoint2}", "Var", "setVRR_QUQ", 6, false));
			list2.add(new AutoSpinnerItem("message.ReduceReactivePowerPoint3[:]",
					"{configData.getMinReduceReactivePowerPoint3}", "{configData.getMaxReduceReactivePowerPoint3}", "1",
					"{configData.getReduceReactivePowerPoint3}", "Var", "setVRR_QUQ", 7, false));
			list2.add(new AutoSpinnerItem("message.RatedPowerVoltageDrop[:]",
					"{configData.getMinDropRatedPowerVoltagePoint}", "{configData.getMaxDropRatedPowerVoltagePoint}", "0.1",
					"{configData.getDropRatedPowerVoltagePoint}", "V", "setVRR_QUQ", 8, false));
		}

		para2.setRadioItemList(radioItemList2);
		para2.setSpinnerParameterList(list2);
		// The reactive control group is built for every model but added to the list only when none
		// of the listed models applies. The listed models configure this through
		// getActivePowerParameter instead.
		if (!(JudgeUtil.isInfiniSolar15K(modelNum, this.outputRateVA) || JudgeUtil.isInfiniSolar10K(modelNum)
				|| JudgeUtil.isInfiniSolar_HB10K(modelNum) || JudgeUtil.isWpLv15K(modelNum) || JudgeUtil.isWp60K(modelNum)
				|| JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum) || JudgeUtil.isWP30K_V2(modelNum)
				|| JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2(modelNum) || JudgeUtil.isInfiniSolarWPTwin(modelNum))) {
			paraList.add(para2);
		}
		// These three groups use setRadioItem with a single radio, where the earlier groups use
		// setRadioItemList. The second group reuses the CapableG binding that over-voltage
		// derating uses for non-PRF models.
		if (JudgeUtil.isWpLv6K(modelNum)) {
			RadioSpinnerParameter para3 = new RadioSpinnerParameter();
			AutoRadioItem radioItem3 = new AutoRadioItem("message.WattReactivePowerAutomaticEnable[:]", "message.enable",
					"message.disable", "{cappbility.isHecs}", "ED", false);
			List<AutoSpinnerItem> list3 = new ArrayList<AutoSpinnerItem>();
			list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP1[:]", "{configData.getMinRatedPowerP1}",
					"{configData.getMaxRatedPowerP1}", "1", "{configData.getRatedPowerP1}", "W", "setPQD", 0, false));
			list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP2[:]", "{configData.getMinRatedPowerP2}",
					"{configData.getMaxRatedPowerP2}", "1", "{configData.getRatedPowerP2}", "W", "setPQD", 1, false));
			list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP3[:]", "{configData.getMinRatedPowerP3}",
					"{configData.getMaxRatedPowerP3}", "1", "{configData.getRatedPowerP3}", "W", "setPQD", 2, false));
			list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ1[:]", "{configData.getMinRatedPowerQ1}",
					"{configData.getMaxRatedPowerQ1}", "1", "{configData.getRatedPowerQ1}", "Var", "setPQD", 3, false));
			list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ2[:]", "{configData.getMinRatedPowerQ2}",
					"{configData.getMaxRatedPowerQ2}", "1", "{configData.getRatedPowerQ2}", "Var", "setPQD", 4, false));
			list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ3[:]", "{configData.getMinRatedPowerQ3}",
					"{configData.getMaxRatedPowerQ3}", "1", "{configData.getRatedPowerQ3}", "Var", "setPQD", 5, false));

			para3.setRadioItem(radioItem3);
			para3.setSpinnerParameterList(list3);
			paraList.add(para3);
		}

		if (JudgeUtil.isWpLv6K(modelNum)) {
			RadioSpinnerParameter para4 = new RadioSpinnerParameter();
			AutoRadioItem radioItem4 = new AutoRadioItem("message.Automaticvoltagecontrolenable[:]",
					"message.enable", "message.disable", "{cappbility.isCapableG}", "CapableG", false);
			List<AutoSpinnerItem> list4 = new ArrayList<AutoSpinnerItem>();
			list4.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP[:]", "{configData.getMinRatedPowerP}",
					"{configData.getMaxRatedPowerP}", "1", "{configData.getRatedPowerP}", "W", "setPUD", 0, false));
			list4.add(new AutoSpinnerItem("message.ReduceRatedPowerPointU1[:]", "{configData.getMinRatedPowerU1}",
					"{configData.getMaxRatedPowerU1}", "0.1", "{configData.getRatedPowerU1}", "V", "setPUD", 1, false));
			list4.add(new AutoSpinnerItem("message.ReduceRatedPowerPointU2[:]", "{configData.getMinRatedPowerU2}",
					"{configData.getMaxRatedPowerU2}", "0.1", "{configData.getRatedPowerU2}", "V", "setPUD", 2, false));

			para4.setRadioItem(radioItem4);
			para4.setSpinnerParameterList(list4);
			paraList.add(para4);
		}

		if (JudgeUtil.isWpLv6K(modelNum)) {
			RadioSpinnerParameter para5 = new RadioSpinnerParameter();
			AutoRadioItem radioItem5 = new AutoRadioItem("message.underFreDropPower[:]", "message.enable",
					"message.disable", "{cappbility.isCapableJ}", "CapableJ", false);
			List<AutoSpinnerItem> list5 = new ArrayList<AutoSpinnerItem>();
			list5.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]", "{configData.getMinDropRatedPowerPoint}",
					"{configData.getMaxDropRatedPowerPoint}", "0.01", "{configData.getDropRatedPowerPoint}", "Hz", "setFD",
					0, false));
			list5.add(new AutoSpinnerItem("message.LowFrequencyDropRatedPowerPoint[:]",
					"{configData.getMinLowFrequencyDropRatedPowerPoint}",
					"{configData.getMaxLowFrequencyDropRatedPowerPoint}", "0.01",
					"{configData.getLowFrequencyDropRatedPowerPoint}", "Hz", "setFD", 1, false));
			list5.add(new AutoSpinnerItem("message.dropRaPowerSlope[:]", "{configData.getMinDropRatedPowerSlope}",
					"{configData.getMaxDropRatedPowerSlope}", "1", "{configData.getDropRatedPowerSlope}", "%", "setFD", 2,
					false));
			list5.add(new AutoSpinnerItem("message.triggerDelayTime[:]", "{configData.getMinTriggerDelayTime}",
					"{configData.getMaxTriggerDelayTime}", "1", "{configData.getTriggerDelayTime}", "s", "setFD", 3,
					false));

			para5.setRadioItem(radioItem5);
			para5.setSpinnerParameterList(list5);
			paraList.add(para5);
		}
		return paraList;
	}

	/**
	 * Returns null for modelType "01". Otherwise it builds four groups in the same order as the
	 * four option labels on the first group's radio buffer: a fixed reactive power, a fixed power
	 * factor, a Q(U) curve, and the fourth curve. Only the first group carries the radio buffer.
	 * The command "commandGrouping" and the buffer getter select one of the two label sets.
	 */
	@Override
	public List<RadioSpinnerBufferParameter> getActivePowerParameter() {
		if (modelType.equals("01"))
			return null;
		List<RadioSpinnerBufferParameter> rsbpList = new ArrayList<RadioSpinnerBufferParameter>();
		RadioSpinnerBufferParameter rsbp1 = new RadioSpinnerBufferParameter();
		AutoRadioBufferItem autoRadioItem = null;
		if (JudgeUtil.isWpLv15K()) {
			autoRadioItem = new AutoRadioBufferItem("message.ReactivePowerControl",
					new String[] { "Fix Q", "Fix CosPhi", "Q(U)", "Q(P)" }, "{configData.getRadioArr_HECS_WPLV15K}",
					"commandGrouping", false);
		} else {
			autoRadioItem = new AutoRadioBufferItem("message.ReactivePowerControl",
					new String[] { "Fix Q", "Fix CosPhi", "Q(U)", "cosPhi(P)" }, "{configData.getRadioArr_HECS}",
					"commandGrouping", false);
		}
		rsbp1.setAutoRadioBuffer(autoRadioItem);
		List<AutoSpinnerItem> autoSpinnerList1 = new ArrayList<AutoSpinnerItem>();
		autoSpinnerList1.add(new AutoSpinnerItem("message.feef-inReactivePower[:]",
				"{configData.getMinFeefInReactivePower}", "{configData.getMaxFeefInReactivePower}", "1",
				"{configData.getFeefInReactivePower}", "Var", "setFeefInReactivePower", 0, false));
		rsbp1.setSpinnerParameterList(autoSpinnerList1);
		rsbpList.add(rsbp1);

		RadioSpinnerBufferParameter rsbp2 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList2 = new ArrayList<AutoSpinnerItem>();
		autoSpinnerList2.add(new AutoSpinnerItem("message.feedinPowerFactor[:]", "{configData.getMinFeedinPowerFactor}",
				"{configData.getMaxFeedinPowerFactor}", "0.01", "{configData.getFeedinPowerFactor}", "",
				"setFeedinPowerFactor", 0, false));
		rsbp2.setSpinnerParameterList(autoSpinnerList2);
		rsbpList.add(rsbp2);

		RadioSpinnerBufferParameter rsbp3 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList3 = new ArrayList<AutoSpinnerItem>();
		// Models that pass this test get a Q(U) curve with four voltage points through setVRR
		// slots 1 to 4. Four reactive values follow through setQUQ slots 0 to 3, with the
		// reference voltage in slot 4, five slots matching its count. A response time and a shift
		// time complete the curve.
		if ((JudgeUtil.isWpLv15K(modelNum) && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K(modelNum)
				|| JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum) || JudgeUtil.isWP30K_V2(modelNum)) {
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
					"{configData.getMinReduceRatedPowerPoint1}", "{configData.getMaxReduceRatedPowerPoint1}", "0.1",
					"{configData.getReduceRatedPowerPoint1}", "V", "setVRR", 1, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
					"{configData.getMinReduceRatedPowerPoint2}", "{configData.getMaxReduceRatedPowerPoint2}", "0.1",
					"{configData.getReduceRatedPowerPoint2}", "V", "setVRR", 2, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
					"{configData.getMinReduceRatedPowerPoint3}", "{configData.getMaxReduceRatedPowerPoint3}", "0.1",
					"{configData.getReduceRatedPowerPoint3}", "V", "setVRR", 3, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
					"{configData.getMinReduceRatedPowerPoint4}", "{configData.getMaxReduceRatedPowerPoint4}", "0.1",
					"{configData.getReduceRatedPowerPoint4}", "V", "setVRR", 4, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.reactivePowerResponseTime[:]",
					"{configData.getMinReactivePowerResponseTime}", "{configData.getMaxReactivePowerResponseTime}", "0.1",
					"{configData.getReactivePowerResponseTime}", "s", "setQRT", 0, false));
			autoSpinnerList3.add(new AutoSpinnerItem("Q(U) reference voltage[:]",
					"{configData.getMinDropRatedPowerVoltagePoint}", "{configData.getMaxDropRatedPowerVoltagePoint}", "0.1",
					"{configData.getDropRatedPowerVoltagePoint}", "V", "setQUQ", 4, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point1ReactivePowerValue[:]",
					"{configData.getMinReduceReactivePowerPoint1}", "{configData.getMaxReduceReactivePowerPoint1}", "1",
					"{configData.getReduceReactivePowerPoint1}", "Var", "setQUQ", 0, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point2ReactivePowerValue[:]",
					"{configData.getMinReduceReactivePowerPoint2}", "{configData.getMaxReduceReactivePowerPoint2}", "1",
					"{configData.getReduceReactivePowerPoint2}", "Var", "setQUQ", 1, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point3ReactivePowerValue[:]",
					"{configData.getMinReduceReactivePowerPoint3}", "{configData.getMaxReduceReactivePowerPoint3}", "1",
					"{configData.getReduceReactivePowerPoint3}", "Var", "setQUQ", 2, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point4ReactivePowerValue[:]",
					"{configData.getMinReduceReactivePowerPoint4}", "{configData.getMaxReduceReactivePowerPoint4}", "1",
					"{configData.getReduceReactivePowerPoint4}", "Var", "setQUQ", 3, false));

			autoSpinnerList3.add(new AutoSpinnerItem("message.QUshiftTime[:]", "{configData.getMinQUtranslationTime}",
					"{configData.getMaxQUtranslationTime}", "1", "{configData.getQUtranslationTime}", "s",
					"setQU_WPLV15K", 0, false));

		} else {
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
					"{configData.getMinReduceRatedPowerPoint1}", "{configData.getMaxReduceRatedPowerPoint1}", "0.1",
					"{configData.getReduceRatedPowerPoint1}", "V", "setVRR", 1, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
					"{configData.getMinReduceRatedPowerPoint2}", "{configData.getMaxReduceRatedPowerPoint2}", "0.1",
					"{configData.getReduceRatedPowerPoint2}", "V", "setVRR", 2, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
					"{configData.getMinReduceRatedPowerPoint3}", "{configData.getMaxReduceRatedPowerPoint3}", "0.1",
					"{configData.getReduceRatedPowerPoint3}", "V", "setVRR", 3, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
					"{configData.getMinReduceRatedPowerPoint4}", "{configData.getMaxReduceRatedPowerPoint4}", "0.1",
					"{configData.getReduceRatedPowerPoint4}", "V", "setVRR", 4, false));
			// The time-constant item differs only in the minimum and maximum getters (_Czech, _60
			// or plain), the step, and the command variant: setTAUT, setTAUT_10K, setTAUT_HB10K or
			// setTAUT_VDE4105. All variants read getQUTimeConstant1.
			if (JudgeUtil.isInfiniSolar15K_tor() || JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2(modelNum)
					|| JudgeUtil.isInfiniSolarWPTwin(modelNum)) {
				autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
						"{configData.getMinQUTimeConstant1_Czech}", "{configData.getMaxQUTimeConstant1_60}", "1",
						"{configData.getQUTimeConstant1}", "s", "setTAUT", 0, false));
			} else if (JudgeUtil.isInfiniSolar10K_TOR() || JudgeUtil.isInfiniSolar10K_Czech()
					|| JudgeUtil.isInfiniSolar15K()||JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
				if (JudgeUtil.isInfiniSolar10K()) {
					autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
							"{configData.getMinQUTimeConstant1}", "{configData.getMaxQUTimeConstant1_60}", "1",
							"{configData.getQUTimeConstant1}", "s", "setTAUT_10K", 0, false));
				} else if (JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
					autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
							"{configData.getMinQUTimeConstant1}", "{configData.getMaxQUTimeConstant1_60}", "1",
							"{configData.getQUTimeConstant1}", "s", "setTAUT_HB10K", 0, false));
				} else {
					autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
							"{configData.getMinQUTimeConstant1_Czech}", "{configData.getMaxQUTimeConstant1}", "1",
							"{configData.getQUTimeConstant1}", "s", "setTAUT", 0, false));
				}
			} else {
				autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
						"{configData.getMinQUTimeConstant1}", "{configData.getMaxQUTimeConstant1_60}", "0.1",
						"{configData.getQUTimeConstant1}", "s", "setTAUT_VDE4105", 0, false));
			}

			// In this shape of the curve, point 1 is the editable maximum response through setVRR
			// slot 0. Points 2 and 3 carry only a label and unit, with no getters and no command.
			// Point 4 shows the negative maximum with its minimum, maximum and value all from one
			// getter.
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point1ReactivePowerValue[:]",
					"{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}", "1",
					"{configData.getMaxReactivePowerResponse}", "Var", "setVRR", 0, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point2ReactivePowerValue[:]", "", "", "1",
					"", "Var", "", 0, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point3ReactivePowerValue[:]", "", "", "1",
					"", "Var", "", 0, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.Point4ReactivePowerValue[:]",
					"{configData.getMaxReactivePowerResponse_negative}",
					"{configData.getMaxReactivePowerResponse_negative}", "1",
					"{configData.getMaxReactivePowerResponse_negative}", "Var", "setVRR", 0, false));
			autoSpinnerList3.add(new AutoSpinnerItem("message.QUwithCosphi[:]", "{configData.getQUwithCosphi}",
					"{configData.getQUwithCosphi}", "1", "{configData.getQUwithCosphi}", "", "setRSBP3", 0, false));
		}
		rsbp3.setSpinnerParameterList(autoSpinnerList3);
		rsbpList.add(rsbp3);

		RadioSpinnerBufferParameter rsbp4 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList4 = new ArrayList<AutoSpinnerItem>();
		// The entries are listed P3, P2, P1 and then P`1 to P`3, but the slots they write are 2,
		// 1, 0 and 6, 7, 8. Display order and setPQDSB slot order differ, so reordering must keep
		// each label with its own slot.
		if (JudgeUtil.isWpLv15K()) {
			autoSpinnerList4.add(new AutoSpinnerItem("P3[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint3}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint3}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint3}", "W", "setPQDSB", 2, false));
			autoSpinnerList4.add(new AutoSpinnerItem("P2[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint2}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint2}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint2}", "W", "setPQDSB", 1, false));
			autoSpinnerList4.add(new AutoSpinnerItem("P1[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint1}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint1}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint1}", "W", "setPQDSB", 0, false));
			autoSpinnerList4.add(new AutoSpinnerItem("P`1[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint4}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint4}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint4}", "W", "setPQDSB", 6, false));
			autoSpinnerList4.add(new AutoSpinnerItem("P`2[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint5}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint5}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint5}", "W", "setPQDSB", 7, false));
			autoSpinnerList4.add(new AutoSpinnerItem("P`3[:]",
					"{configData.getMinPQcontrolFirstOrderPowerPoint6}",
					"{configData.getMaxPQcontrolFirstOrderPowerPoint6}", "1",
					"{configData.getPQcontrolFirstOrderPowerPoint6}", "W", "setPQDSB", 8, false));
			autoSpinnerList4.add(new AutoSpinnerItem("Q3[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint3}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint3}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint3}", "Var", "setPQDSB", 5, false));
			autoSpinnerList4.add(new AutoSpinnerItem("Q2[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint2}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint2}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint2}", "Var", "setPQDSB", 4, false));
			autoSpinnerList4.add(new AutoSpinnerItem("Q1[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint1}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint1}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint1}", "Var", "setPQDSB", 3, false));
			autoSpinnerList4.add(new AutoSpinnerItem("Q`1[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint4}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint4}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint4}", "Var", "setPQDSB", 9, false));
			autoSpinnerList4.add(new AutoSpinnerItem("Q`2[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint5}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint5}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint5}", "Var", "setPQDSB", 10, false));
			autoSpinnerList4.add(new AutoSpinnerItem("Q`3[:]",
					"{configData.getMinPQcontrolFirstOrderReactivePowerPoint6}",
					"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint6}", "1",
					"{configData.getPQcontrolFirstOrderReactivePowerPoint6}", "Var", "setPQDSB", 11, false));
		} else {
			// For other models, the fourth group is just a start-power percentage and a minimum
			// power factor. The first reuses setFeefInReactivePower, the command of the
			// fixed-reactive-power group.
			autoSpinnerList4.add(new AutoSpinnerItem("message.StartPowerPercentage[:]",
					"{configData.getMinStartPowerPercentage}", "{configData.getMaxStartPowerPercentage}", "1",
					"{configData.getStartPowerPercentage}", "%", "setFeefInReactivePower", 0, false));
			autoSpinnerList4.add(new AutoSpinnerItem("message.MinmumPFValue[:]", "{configData.getMinMinmumPFValue}",
					"{configData.getMaxMinmumPFValue}", "0.01", "{configData.getMinmumPFValue}", "", "setAAPF_15K", 0,
					false));
		}

		rsbp4.setSpinnerParameterList(autoSpinnerList4);
		rsbpList.add(rsbp4);

		return rsbpList;
	}

	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		return null;
	}

	/**
	 * Returns null for one model. Otherwise it returns two radios and four spinners. The enable
	 * radio and the spinners all go through setBTEQ, with the spinners in slots 0 to 3. The
	 * activation radio uses EQST.
	 */
	@Override
	public BatEqParameter getBatEqParameter() {
		if (JudgeUtil.isInfiniSolar_HB10K(modelNum))
			return null;
		BatEqParameter para = new BatEqParameter();
		List<AutoRadioItem> list1 = new ArrayList<AutoRadioItem>();
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
		list1.add(new AutoRadioItem("message.batEqual[:]", "message.enable", "message.disable", "{configData.isEnableEq}",
				"setBTEQ", false));
		list1.add(new AutoRadioItem("message.batEqualRealTime[:]", "message.Active", "message.cancel",
				"{configData.isActivateEq}", "EQST", false));
		para.setRadioParameterList(list1);
		list2.add(new AutoSpinnerItem("message.equalVoltage[:]", "{configData.getMinEqVoltage}",
				"{configData.getMaxEqVoltage}", "0.1", "{configData.getEqVoltage}", "V", "setBTEQ", 0, false));
		list2.add(new AutoSpinnerItem("message.equalTime[:]", "{configData.getMinEqTime}", "{configData.getMaxEqTime}", "5",
				"{configData.getEqTime}", "message.minitue", "setBTEQ", 1, false));
		list2.add(new AutoSpinnerItem("message.equalTimeout[:]", "{configData.getMinEqOverTime}",
				"{configData.getMaxEqOverTime}", "5", "{configData.getEqOverTime}", "message.minitue", "setBTEQ", 2,
				false));
		list2.add(new AutoSpinnerItem("message.equalPeriod[:]", "{configData.getMinEqPeriod}",
				"{configData.getMaxEqPeriod}", "1", "{configData.getEqPeriod}", "message.days", "setBTEQ", 3, false));
		para.setSpinnerParameterList(list2);
		return para;
	}

	/**
	 * Builds the live-data labels. Model checks decide how many PV inputs, generator readings and
	 * grid or output phases are shown. It also refreshes modelType from the current processor's
	 * handler, which changes what every builder called afterwards returns. Battery and
	 * output-power labels appear only when the refreshed modelType is not "00".
	 */
	@Override
	public BaseInfo getBaseInfo() {

		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));
		System.out.println("this.modelNum ==" + this.modelNum);
		System.out.println("this ==" + this);
		System.out.println("modelNum ==" + modelNum);
		// The first model check adds a third PV input; the second group adds both a third and a
		// fourth. The same split is used for the power labels below.
		if (JudgeUtil.isWpLv30K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]", "{workInfo.getPvInputVoltage3}",
					"V"));
		} else if (JudgeUtil.isWpLv15K(modelNum) || JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum)
				|| JudgeUtil.isWp60K(modelNum)|| JudgeUtil.isWP30K_V2(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]", "{workInfo.getPvInputVoltage3}",
					"V"));
			item.add(new AutoLabelItem("message.pvInputVoltage4[:]", "{workInfo.getPvInputVoltage4}",
					"V"));
		}

		item.add(new AutoLabelItem("message.pvInputPower1[:]", "{workInfo.getPvInputPower1}", "W"));
		item.add(new AutoLabelItem("message.pvInputPower2[:]", "{workInfo.getPvInputPower2}", "W"));
		if (JudgeUtil.isWpLv30K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputPower3[:]", "{workInfo.getPvInputPower3}", "W"));
		} else if (JudgeUtil.isWpLv15K(modelNum) || JudgeUtil.isWp50K(modelNum) || JudgeUtil.isEG4_200(modelNum)
				|| JudgeUtil.isWp60K(modelNum)|| JudgeUtil.isWP30K_V2(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputPower3[:]", "{workInfo.getPvInputPower3}", "W"));
			item.add(new AutoLabelItem("message.pvInputPower4[:]", "{workInfo.getPvInputPower4}", "W"));
		}
		if (JudgeUtil.isWP30K_V2(modelNum) || JudgeUtil.isWp60K(modelNum) || JudgeUtil.isWp50K(modelNum)
				|| JudgeUtil.isEG4_200(modelNum)) {
			item.add(new AutoLabelItem("message.genInputVolR[:]", "{workInfo.getGenVoltageR}", "V"));
			item.add(new AutoLabelItem("message.genInputVolS[:]", "{workInfo.getGenVoltageS}", "V"));
			item.add(new AutoLabelItem("message.genInputVolT[:]", "{workInfo.getGenVoltageT}", "V"));
			item.add(new AutoLabelItem("message.genFrequency[:]", "{workInfo.getGenFrequency}", "Hz"));
		}
		// The two models in this test show the L1/L2 grid and generator labels and no third phase.
		// All others show R/S/T grid voltages and an input frequency.
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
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
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			item.add(
					new AutoLabelItem("message.acOutputVoltage[ L1:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(
					new AutoLabelItem("message.acOutputVoltage[ L2:]", "{workInfo.getAcOutputVoltageS}", "V"));
		} else {
			item.add(new AutoLabelItem("message.acOutputVoltageR[:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageS[:]", "{workInfo.getAcOutputVoltageS}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageT[:]", "{workInfo.getAcOutputVoltageT}", "V"));
			item.add(new AutoLabelItem("message.acOutputFreq[:]", "{workInfo.getAcOutputFrequency}", "Hz"));

		}
		// This shadows the static processor field. The cast requires the processor's handler to be
		// an IComUSBHandler. Overwriting modelType here means that calling getBaseInfo changes the
		// results of later getRadioParameter, getSpinnerParameter and similar calls.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			IComUSBHandler _handler = (IComUSBHandler) (processor.getHandler());
			this.modelType = _handler.getModeType();
		}
		if (!modelType.equals("00")) {

			item.add(
					new AutoLabelItem("message.outputLoadPercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
			item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
			item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
			item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
			if (processor != null) {
				ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				// The external battery temperature label is shown only while the configured
				// compensation is greater than zero. Without a processor, the label is always left
				// out.
				if (configData.getBatTptCompensate() > 0) {
					item.add(new AutoLabelItem("message.externalBatteryTemperature[:]",
							"{workInfo.getExternalBatteryTemperature}", "℃"));
				}
			}
			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
				item.add(
						new AutoLabelItem("message.acOutputActivePower[ L1:]", "{workInfo.getAcOutputActivePowerR}", "W"));
				item.add(
						new AutoLabelItem("message.acOutputActivePower[ L2:]", "{workInfo.getAcOutputActivePowerS}", "W"));
				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]", "{workInfo.getWholeGridOutputPower}",
						"W"));
			} else {
				item.add(new AutoLabelItem("message.acOutputActivePowerR[:]", "{workInfo.getAcOutputActivePowerR}",
						"W"));
				item.add(new AutoLabelItem("message.acOutputActivePowerS[:]", "{workInfo.getAcOutputActivePowerS}",
						"W"));
				item.add(new AutoLabelItem("message.acOutputActivePowerT[:]", "{workInfo.getAcOutputActivePowerT}",
						"W"));
				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]", "{workInfo.getWholeGridOutputPower}",
						"W"));
			}

			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L1:]",
						"{workInfo.getAcOutputApperentPowerR}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L2:]",
						"{workInfo.getAcOutputApperentPowerS}", "VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]",
						"{workInfo.getWholeGridOutputApperentPower}", "VA"));
			} else {
				item.add(new AutoLabelItem("message.acOutputApperentPowerR[:]", "{workInfo.getAcOutputApperentPowerR}",
						"VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerS[:]", "{workInfo.getAcOutputApperentPowerS}",
						"VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerT[:]", "{workInfo.getAcOutputApperentPowerT}",
						"VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]",
						"{workInfo.getWholeGridOutputApperentPower}", "VA"));
			}
		}
		// Both temperature labels close the list for every model and modelType.
		item.add(new AutoLabelItem("message.innerTemperature[:]", "{workInfo.getInnerTemperature}", "℃"));
		item.add(new AutoLabelItem("message.maxComponentTemperature[:]", "{workInfo.getMaxTemperature}", "℃"));
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Output rating and MPPT current are always listed. AC input limits and battery rating need
	 * modelType other than "00". Grid rating items need modelType other than "01", so a "10" or
	 * "11" device gets all of them.
	 */
	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.outputRateVA[:]", "{machineInfo.getOutputRateVA}", "W"));
		if (!this.modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.acVoltageL[:]", "{machineInfo.getMinAcInputLowV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]", "{machineInfo.getMaxAcInputHighV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]", "{machineInfo.getMinAcInputLowF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]", "{machineInfo.getMaxAcInputHighF}", "Hz"));
		}
		if (!this.modelType.equals("01")) {
			infos.add(new AutoLabelItem("message.acRatingVoltage[:]", "{machineInfo.getGridRatingVoltage}", "V"));
			infos.add(
					new AutoLabelItem("message.acRatingFrequency[:]", "{machineInfo.getGridRatingFrequency}", "Hz"));
			infos.add(new AutoLabelItem("message.gridRatingCurrent[:]", "{machineInfo.getGridRatingCurrent}", "A"));
		}
		infos.add(
				new AutoLabelItem("message.MPPTRatingCurrent[:]", "{machineInfo.getPerMPPTRatingCurrent}", "A"));
		if (!this.modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.batteryRatingVoltage[:]", "{machineInfo.getBatteryRatingVoltage}",
					"V"));
		}
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	/**
	 * HMI and remote versions are added for one model only. Battery count and standard voltage are
	 * skipped for modelType "00".
	 */
	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.machinetype[:]", "{machineInfo.getMachineType}", ""));
		infos.add(new AutoLabelItem("message.topology[:]", "{machineInfo.getTopology}", ""));
		infos.add(new AutoLabelItem("message.mainfirewareversion[:]", "{machineInfo.getMainFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("message.slavefirewareversion[:]", "{machineInfo.getSlaveFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("message.iophase[:]", "{machineInfo.getIoPhase}", ""));
		infos.add(new AutoLabelItem("message.nominalInputVoltage[:]", "{machineInfo.getNominalInputVoltage}", "V"));
		infos.add(new AutoLabelItem("message.nominalOutputVoltage[:]", "{machineInfo.getNominalOutputVoltage}", "V"));
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.batteryPieceNumber[:]", "{machineInfo.getBatteryPieceNumber}", ""));
			infos.add(new AutoLabelItem("message.batteryStandVoltage[:]", "{machineInfo.getBatteryStandVoltage}",
					"V"));
		}
		if (JudgeUtil.isWpLv15K(modelNum)) {
			infos.add(new AutoLabelItem("HMI version[:]", "{machineInfo.getHmiVersion}", ""));
			infos.add(new AutoLabelItem("REMOTE version[:]", "{machineInfo.getRemoteVersion}", ""));
		}
		productInfo.setInfos(infos);
		return productInfo;
	}

	/**
	 * For modelType "00" or "10", the first four defaults use the restore-point labels; "01" and
	 * "11" use the AC range labels. Both read the same defaultData getters. The average-voltage
	 * default is listed only when modelType is not "01" and deviceModel is one of the four codes.
	 */
	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		if ((modelType.equals("00")) || (modelType.equals("10"))) {
			infos.add(new AutoLabelItem("message.setGOLV[:]", "{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOHV[:]", "{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOLF[:]", "{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.setGOHF[:]", "{defaultData.getHighGridF}", "Hz"));
		} else {
			infos.add(new AutoLabelItem("message.acVoltageL[:]", "{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]", "{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]", "{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]", "{defaultData.getHighGridF}", "Hz"));
		}
		if (!modelType.equals("01")) {
			if(deviceModel.equals("100") || deviceModel.equals("108")||deviceModel.equals("050") || deviceModel.equals("058")){
				infos.add(new AutoLabelItem("message.setGILTHV[:]", "{defaultData.getGridAvgHighV}", "V"));
			}
		}
		infos.add(new AutoLabelItem("message.setPVIPLV[:]", "{defaultData.getPvInputLowV}", "V"));
		infos.add(new AutoLabelItem("message.setPVIPHV[:]", "{defaultData.getPvInputHighV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTLV[:]", "{defaultData.getMppLowV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTHV[:]", "{defaultData.getMppHighV}", "V"));
		if (!this.modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.maxChargingCurrent[:]", "{defaultData.getMaxChargingCurrent}",
					"A"));
			infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]", "{defaultData.getFloatingVoltage}",
					"V"));
			infos.add(new AutoLabelItem("message.maxChargingVoltage[:]", "{defaultData.getMaxChargingVoltage}",
					"V"));
		}
		if (!this.modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.cutoffVolGridOn[:]", "{defaultData.getBatteryWeakVoltage}",
					"V"));
			infos.add(new AutoLabelItem("message.recoverVolGridOn[:]", "{defaultData.getBatteryWeakBackVoltage}",
					"V"));
			infos.add(new AutoLabelItem("message.cutoffVolGridLoss[:]", "{defaultData.getBatteryUnderVoltage}",
					"V"));
			infos.add(new AutoLabelItem("message.recoverVolGridLoss[:]", "{defaultData.getBatteryUnderBackVoltage}",
					"V"));
		}
		infos.add(new AutoLabelItem("message.setLCD[:]", "{defaultData.getLcdSleepTime}", "S"));
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	/**
	 * The columns are the same for every model, except that modelType "00" drops the battery and
	 * output-power columns. Generator columns are added only when outputRateVA equals FIFTEENK
	 * exactly. The third HistoryData argument is false only for the output-power columns.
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
		list.add(new HistoryData("message.gridVoltager", "{workInfo.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridVoltages", "{workInfo.getGridVoltageS}", true, true));
		list.add(new HistoryData("message.gridVoltaget", "{workInfo.getGridVoltageT}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{workInfo.getGridFrequency}", true, true));
		if (!modelType.equals("00")) {
			list.add(new HistoryData("message.outputLoadPercent", "{workInfo.getOutputLoadPercent}", true, true));
			list.add(new HistoryData("message.batteryVoltage", "{workInfo.getPBatteryVoltage}", true, true));
			list.add(new HistoryData("message.batteryCapacity", "{workInfo.getBatteryCapacity}", true, true));
			list.add(new HistoryData("message.chargeCurrent", "{workInfo.getChargingCurrent}", true, true));
			list.add(new HistoryData("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", false, true));
			list.add(new HistoryData("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", false, true));
			list.add(new HistoryData("message.acOutputActivePowerT", "{workInfo.getAcOutputActivePowerT}", false, true));
			list.add(new HistoryData("message.totalAcOutputActivePower", "{workInfo.getWholeGridOutputPower}", false,
					true));
			list.add(new HistoryData("message.acOutputApperentPowerR", "{workInfo.getAcOutputApperentPowerR}", false,
					true));
			list.add(new HistoryData("message.acOutputApperentPowerS", "{workInfo.getAcOutputApperentPowerS}", false,
					true));
			list.add(new HistoryData("message.acOutputApperentPowerT", "{workInfo.getAcOutputApperentPowerT}", false,
					true));
			list.add(new HistoryData("message.totalAcOutputApperentPower", "{workInfo.getWholeGridOutputApperentPower}",
					false, true));
		}
		list.add(new HistoryData("message.innerTemperature", "{workInfo.getInnerTemperature}", true, true));
		list.add(new HistoryData("message.temperature", "{workInfo.getMaxTemperature}", true, true));
		if(outputRateVA==FIFTEENK) {
			list.add(new HistoryData("message.genFrequency", "{workInfo.getGenFrequency}", true, true));
			list.add(new HistoryData("message.genVoltage[ R ]", "{workInfo.getGenVoltageR}", true, true));
			list.add(new HistoryData("message.genVoltage[ S ]", "{workInfo.getGenVoltageS}", true, true));
			list.add(new HistoryData("message.genVoltage[ T ]", "{workInfo.getGenVoltageT}", true, true));
			list.add(new HistoryData("message.genPower", "{workInfo.getGenPower}", true, true));
		}
		
		columns.setColumns(list);
		return columns;
	}

	/**
	 * A single radio that reuses the CapableA binding and command, the same one getRadioParameter
	 * uses for models outside its first group.
	 */
	@Override
	public RadioParameter getSystemWorkModeGeneralSettings() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		list.add(new AutoRadioItem("Time Duration for Total AC Output[:]", "message.enable", "message.disable",
				"{cappbility.isCapableA}", "CapableA", false));
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	/**
	 * Each chart has a fixed maximum, for example 300 V for grid voltages and 30000 W for total
	 * output. The generator charts are added for every model with 0.0 as that value, unlike
	 * getHistoryColumns, which adds generator columns only for a 15000 rating.
	 */
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		list.add(new HistoryChart("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", 1000.0, "V", true));
		list.add(new HistoryChart("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", 1000.0, "V", true));
		list.add(new HistoryChart("message.pvInputPower1", "{workInfo.getPvInputPower1}", 15000.0, "W", true));
		list.add(new HistoryChart("message.pvInputPower2", "{workInfo.getPvInputPower2}", 15000.0, "W", true));
		list.add(new HistoryChart("message.gridVoltager", "{workInfo.getGridVoltageR}", 300.0, "V", true));
		list.add(new HistoryChart("message.gridVoltages", "{workInfo.getGridVoltageS}", 300.0, "V", true));
		list.add(new HistoryChart("message.gridVoltaget", "{workInfo.getGridVoltageT}", 300.0, "V", true));
		list.add(new HistoryChart("message.gridFrequency", "{workInfo.getGridFrequency}", 70.0, "Hz", true));
		if (!modelType.equals("00")) {
			list.add(new HistoryChart("message.outputLoadPercent", "{workInfo.getOutputLoadPercent}", 100.0, "%", true));
			list.add(new HistoryChart("message.batteryVoltage", "{workInfo.getPBatteryVoltage}", 500.0, "V", true));
			list.add(new HistoryChart("message.batteryCapacity", "{workInfo.getBatteryCapacity}", 100.0, "%", true));
			list.add(new HistoryChart("message.chargeCurrent", "{workInfo.getChargingCurrent}", 100.0, "A", true));
			list.add(new HistoryChart("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", 10000.0,
					"W", true));
			list.add(new HistoryChart("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", 10000.0,
					"W", true));
			list.add(new HistoryChart("message.acOutputActivePowerT", "{workInfo.getAcOutputActivePowerT}", 10000.0,
					"W", true));
			list.add(new HistoryChart("message.totalAcOutputActivePower", "{workInfo.getWholeGridOutputPower}", 30000.0,
					"W", true));
			list.add(new HistoryChart("message.acOutputApperentPowerR", "{workInfo.getAcOutputApperentPowerR}", 10000.0,
					"VA", true));
			list.add(new HistoryChart("message.acOutputApperentPowerS", "{workInfo.getAcOutputApperentPowerS}", 10000.0,
					"VA", true));
			list.add(new HistoryChart("message.acOutputApperentPowerT", "{workInfo.getAcOutputApperentPowerT}", 10000.0,
					"VA", true));
			list.add(new HistoryChart("message.totalAcOutputApperentPower",
					"{workInfo.getWholeGridOutputApperentPower}", 30000.0, "VA", true));
		}
		list.add(new HistoryChart("message.innerTemperature", "{workInfo.getInnerTemperature}", 180.0, "℃", true));
		list.add(new HistoryChart("message.temperature", "{workInfo.getMaxTemperature}", 180.0, "℃", true));
		list.add(new HistoryChart("message.genFrequency", "{workInfo.getGenFrequency}", 0.0, "HZ", true));
		list.add(new HistoryChart("message.genVoltage[ R ]", "{workInfo.getGenVoltageR}", 0.0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ S ]", "{workInfo.getGenVoltageS}", 0.0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ T ]", "{workInfo.getGenVoltageT}", 0.0, "V", true));
		list.add(new HistoryChart("message.genPower", "{workInfo.getGenPower}", 0.0, "", true));
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Fault history columns are fixed and do not depend on modelNum or modelType.
	 */
	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		list.add(new HistoryData("message.trandate", "{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString", "{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.pvInputVoltage1", "{faultData.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputVoltage2", "{faultData.getPvInputVoltage2}", true, true));
		list.add(new HistoryData("message.gridVoltager", "{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridVoltages", "{faultData.getGridVoltageS}", true, true));
		list.add(new HistoryData("message.gridVoltaget", "{faultData.getGridVoltageT}", true, true));
		list.add(new HistoryData("message.gridFrequency", "{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage", "{faultData.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.chargeCurrent", "{faultData.getBatteryCurrent}", true, true));
		list.add(new HistoryData("message.gridOutputVoltageR", "{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.gridOutputVoltageS", "{faultData.getAcOutputVoltageS}", true, true));
		list.add(new HistoryData("message.gridOutputVoltageT", "{faultData.getAcOutputVoltageT}", true, true));
		list.add(new HistoryData("message.acOutputFrequency", "{faultData.getAcOutputFrequency}", true, true));
		columns.setColumns(list);
		return columns;
	}

	/**
	 * Neither purchase nor extra information is offered, so both getters return null.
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
	 * The accessors below return or replace fields directly, with no validation or copying.
	 */
	@Override
	public int getMpptTrackNumber() {
		return this.mpptTrackNumber;
	}

	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {
		this.mpptTrackNumber = mpptTrackNumber;
	}

	@Override
	public String getSerialNo() {
		return this.serialNo;
	}

	@Override
	public String getProtocolVersion() {
		return this.protocolVersion;
	}

	@Override
	public int getMachineTypeLV() {
		return this.machineTypeLV;
	}

	@Override
	public String getModelType() {
		return modelType;
	}

	@Override
	public void setModelType(String modelType) {
		this.modelType = modelType;

	}

	/**
	 * deviceModel is stored first, so it changes even when parsing fails. A numeric id then sets
	 * modelType through the thresholds, for example "100" to "00" and "074" to "10". A non-numeric
	 * id is caught silently and modelType keeps its earlier value.
	 */
	@Override
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		try {
			int modeid = Integer.parseInt(deviceModel);

			// the device model id range decides the model type
			if (modeid >= HOMESOLAR_BASIC) {
				modelType = "11";
			} else if (modeid >= OFFGRID_BASIC) {
				modelType = "01";
			} else if (modeid >= GRIDTIE_BASIC) {
				modelType = "00";
			} else {
				modelType = "10";
			}

		} catch (Exception e) {

		}

	}

	@Override
	public String getDeviceModel() {
		return this.deviceModel;
	}

	@Override
	public CommandParameterMap getCommandMap() {
		return map;
	}

	/**
	 * Clearing both collections first means repeated calls rebuild them rather than adding entries
	 * twice. The number passed with each command is the slot count that the builders' parameter
	 * indices address. For example, setMCHGV has 2, matching slots 0 and 1, and setPQDSB has 12,
	 * matching slots 0 to 11.
	 */
	@Override
	public void initCommandMap() {
		map.clear();

		map.AddCommand("setPVIPLV", 1);
		map.AddCommand("setPVIPHV", 1);
		map.AddCommand("setMPPTLV", 1);
		map.AddCommand("setMPPTHV", 1);
		map.AddCommand("setGOLV", 1);
		map.AddCommand("setGOHV", 1);
		map.AddCommand("setGOLF", 1);
		map.AddCommand("setGOHF", 1);
		map.AddCommand("setGridWaittime", 1);
		map.AddCommand("setADCADJ", 1);
		map.AddCommand("setGILTHV", 1);
		map.AddCommand("setMaxChargingCurrent", 1);
		map.AddCommand("setMaxAcChargingCurrent", 1);

		map.AddCommand("setMaxPowerFeedingGrid", 1);
		map.AddCommand("setGPDS", 1);
		map.AddCommand("setGFCP", 6);
		map.AddCommand("setGRCP", 6);
		map.AddCommand("setMCHGV", 2);
		map.AddCommand("setBatTptCompensate", 1);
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
		map.AddCommand("setGPS", 3);
		map.AddCommand("setFeefInReactivePower", 1);
		map.AddCommand("setBTNUM", 1);

		map.AddCommand("setFPRA", 1);
		// The grid protection commands here have slot counts that match the indices used in
		// getFactoryParameter and getSpinnerParameterSecondOrder: two for the voltage and
		// frequency point pairs, and four for the trip-time sets.
		map.AddCommand("setGVRP", 2);
		map.AddCommand("setGSVP", 2);
		map.AddCommand("setGVPT", 4);
		map.AddCommand("setFRP", 2);
		map.AddCommand("setSFP", 2);
		map.AddCommand("setFPT", 4);
		map.AddCommand("setFPTSB", 4);
		map.AddCommand("setLOVP", 1);
		map.AddCommand("setQPUFli", 2);
		map.AddCommand("setPQDSB", 12);
		map.AddCommand("setFD", 4);
		map.AddCommand("setQUT", 1);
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
		map.AddCommand("setFHD", 3);
		// setVRR has five slots for the reactive curve in the general case. setVRR_QUQ has nine,
		// combining four voltage points, the maximum response, three reactive points and the
		// reference voltage for the one model that uses it.
		map.AddCommand("setVRR", 5);
		map.AddCommand("setPQD", 6);
		map.AddCommand("setPUD", 3);
		map.AddCommand("setQUQ", 5);
		map.AddCommand("setVRR_QUQ", 9);
		map.AddCommand("setQRT", 2);
		map.AddCommand("setQRT_WPLV15K", 1);
		map.AddCommand("setAcOutCouFreModGra", 1);
		map.AddCommand("setECTS", 1);

		map.AddCommand("setGTVP", 2);
		map.AddCommand("setGTPT", 2);

		// Each relation names a source command slot, a target command slot and MIN or MAX. Most
		// appear as mirrored pairs: setMCHGV slot 1 to slot 0 as MIN, then slot 0 to slot 1 as
		// MAX. Both directions must be kept together when a limit is changed.
		relalist.clear();
		// Battery Charge Voltage
		relalist.add(new ControlRelation("setMCHGV", 1, "setMCHGV", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setMCHGV", 0, "setMCHGV", 1, ControlRelation.RELATION_MAX));
		// Charging voltage slot 0 is related to the two recover voltages, setBatDischargeVol slots
		// 1 and 3, in both directions. The lithium setting is tied one way to the charging
		// voltage.
		relalist.add(new ControlRelation("setMCHGV", 0, "setBatDischargeVol", 1, ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV", 0, "setBatDischargeVol", 3, ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setBatDischargeVol", 1, "setMCHGV", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 3, "setMCHGV", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setLiBatterySetting", 1, "setMCHGV", 0, ControlRelation.RELATION_MIN));

		relalist.add(new ControlRelation("setMaxChargingCurrent", 0, "setLiBatterySetting", 0,
				ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setLiBatterySetting", 0, "setMaxChargingCurrent", 0,
				ControlRelation.RELATION_MIN));

		// Battery Discharge Voltage
		relalist.add(new ControlRelation("setBatDischargeVol", 0, "setBatDischargeVol", 1, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 2, "setBatDischargeVol", 3, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 1, "setBatDischargeVol", 0, ControlRelation.RELATION_MAX));

		// Grid voltage OVRP
		relalist.add(new ControlRelation("setGVRP", 0, "setGOHV", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHV", 0, "setGVRP", 0, ControlRelation.RELATION_MAX));
		// Grid voltage UVRP
		relalist.add(new ControlRelation("setGOLV", 0, "setGVRP", 1, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGVRP", 1, "setGOLV", 0, ControlRelation.RELATION_MAX));
		// Grid frequency OFRP
		relalist.add(new ControlRelation("setFRP", 0, "setGOHF", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHF", 0, "setFRP", 0, ControlRelation.RELATION_MAX));
		// Grid frequency UFRP
		relalist.add(new ControlRelation("setGOLF", 0, "setFRP", 1, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setFRP", 1, "setGOLF", 0, ControlRelation.RELATION_MAX));

		// OV PROD
		relalist.add(new ControlRelation("setGOHV", 0, "setGSVP", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGSVP", 0, "setGOHV", 0, ControlRelation.RELATION_MAX));

		// UV PROD
		relalist.add(new ControlRelation("setGSVP", 1, "setGOLV", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLV", 0, "setGSVP", 1, ControlRelation.RELATION_MAX));

		// OF PROD
		relalist.add(new ControlRelation("setGOHF", 0, "setSFP", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setSFP", 0, "setGOHF", 0, ControlRelation.RELATION_MAX));

		// UF PROD
		relalist.add(new ControlRelation("setSFP", 1, "setGOLF", 0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLF", 0, "setSFP", 1, ControlRelation.RELATION_MAX));

	}

	/**
	 * Returns the live list that initCommandMap clears and refills. It is empty until
	 * initCommandMap has run.
	 */
	@Override
	public List<ControlRelation> getRelationList() {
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

	/**
	 * The version getters return the VFWT fields set in matchProtocol, or "---" if no usable reply
	 * was parsed. The version gates in the builders compare these strings.
	 */
	@Override
	public String getDSPVersion() {
		return dspversion;
	}

	@Override
	public String getMCUVersion() {
		return mcuversion;
	}

	@Override
	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	@Override
	public String getSlave() {
		return slave;
	}

	public void setSlave(String slave) {
		this.slave = slave;
	}

	/**
	 * No spinner value relations are provided here; the method returns null.
	 */
	@Override
	public List<String> spinnerValueRelate() {
		return null;
	}

	/**
	 * The output mode is fixed at 0, and the setter ignores its argument.
	 */
	@Override
	public int getOutputMode() {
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
		return modelNum;
	}

	/**
	 * Only model number 6 reports dual output; every other modelNum returns false.
	 */
	@Override
	public boolean isDualOoutput() {
		if (modelNum == 6) {
			return true;
		}
		return false;
	}

	/**
	 * Holds field 1 of the MD reply, or 0 if matchProtocol has not reached that point.
	 */
	@Override
	public int getOutputRateVA() {
		return outputRateVA;
	}

}
