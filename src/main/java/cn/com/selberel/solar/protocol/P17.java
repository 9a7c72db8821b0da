/*
 * Describes a protocol "P17" inverter to the rest of the program. It detects such a device over a
 * COM/USB, Modbus or SNMP handler, then builds the menu entries, toggles, spinners, labels and
 * history columns that the screens render. Detection writes the device's identity onto the
 * instance: model number, type code, rating, serial number and firmware versions. The builders
 * branch on those fields and on JudgeUtil model checks. Their items carry "{bean.getter}"
 * expression strings and command names rather than live values, and the command value counts and
 * MIN/MAX relations come from initCommandMap. The USB builders read modelType and modelNum, and
 * the server builders read _machineType. getRadioSpinnerParameterList and getBaseInfo reread
 * modelType from the current processor, and the first also rereads modelNum, so the order of calls
 * can change what the other builders return.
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
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerItem;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.ExchangeOutputCouplingParameter;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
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
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import net.wimpi.modbus.procimg.Register;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;

public class P17 implements IProtocol {

	/**
	 * Used only for the two info lines in matchProtocol. Every other diagnostic in this class goes
	 * to System.out, so changing the logging configuration does not silence the probe's printed
	 * replies.
	 */
	private Logger logger = Logger.getLogger(P17.class);
	/**
	 * FIFTEENK is compared with outputRateVA in getHistoryColumns.
	 */
	protected final static int THREEK = 3000;
	/**
	 * FOURK and THREEK are the only two ratings for which isSupport2PV returns false. The Modbus
	 * and SNMP probes reject any rating under 10000, so a device matched that way never carries
	 * one of these two ratings.
	 */
	protected final static int FOURK = 4000;
	protected final static int FIVEK = 5000;
	protected final static int SIXK = 6000;
	/**
	 * TENK is the inclusive lower bound tested by isSupport3Phase. The Modbus and SNMP probes
	 * write the same threshold as the literal 10000 rather than through this constant, so changing
	 * TENK moves the isSupport3Phase cut-off but not the probes' rejection point.
	 */
	protected final static int TENK = 10000;
	protected final static int sevenPointSix = 7680;
	protected final static int TWELVEK = 12000;
	protected final static int FIFTEENK = 15000;
	protected final static int TWENTYK = 20000;
	protected final static int THIRTYK = 30000;
	protected final static int FIFTYK = 50000;
	/**
	 * Firmware versions are compared with String.compareTo. That gives chronological order only
	 * while both sides are twelve-digit strings like this one; for example "180101120000" compares
	 * above it. An empty mcuversion, as before a successful probe, compares below any such string,
	 * so version-gated items stay hidden.
	 */
	public static final String VERSION_170711 = "170711123000";
	/**
	 * Lower bounds used by setDeviceModel to turn a numeric device model into modelType. They are
	 * tested from the highest down, so each bound must stay above the next one.
	 */
	private static int GRIDTIE_BASIC = 100;
	private static int OFFGRID_BASIC = 150;
	private static int HOMESOLAR_BASIC = 200;
	/**
	 * Starts at 5. It is replaced by the USB handler's count near the end of matchProtocol, by the
	 * Modbus register or SNMP value in the server probes, or by setMpptTrackNumber. A USB probe
	 * rejected before the handler step leaves the previous count in place.
	 */
	protected int mpptTrackNumber = 5;
	/**
	 * The four version strings start empty and are written together, only by the second VFWT loop
	 * in matchProtocol, from comma fields 0, 1, 4 and 5 of one reply. getDSPVersion,
	 * getMCUVersion, getMaster and getSlave return them unchanged. The Modbus and SNMP probes
	 * never touch them, so a device matched that way keeps empty versions.
	 */
	private String dspversion = "";
	private String mcuversion = "";
	private String master = "";
	private String slave = "";
	/**
	 * Only setModelName writes this field. None of the probes fills it in, so it stays empty
	 * unless a caller sets it explicitly.
	 */
	private String modelName = "";
	/**
	 * Rated output found during detection: MD field 1 on USB, registers 7 and 8 of the
	 * eleven-register Modbus block, or an SNMP value. isSupport3Phase, isSupport2PV and the
	 * generator columns of getHistoryColumns branch on it. It is 0, the int default, until a probe
	 * gets that far.
	 */
	private int outputRateVA;

	/**
	 * modelType decides which sections the screens show. "01" drops the grid settings, and several
	 * getters return null for it. "00" drops the battery, charging and load items. The value
	 * starts as "10" and is overwritten by matchProtocol, setDeviceModel and setModelType.
	 * getRadioSpinnerParameterList and getBaseInfo also overwrite it, rereading it from the
	 * current handler.
	 */
	protected String modelType = "10";
	/**
	 * Raw device model code, kept as text. getResotreInfo compares it against literal strings,
	 * while setDeviceModel parses it to choose modelType. matchProtocol overwrites it from the USB
	 * handler after the model set check, and doModbus leaves it alone because its local of the
	 * same name hides it.
	 */
	protected String deviceModel = "077";
	/**
	 * Written only once a probe has a non-empty serial number, whether from the USB handler, the
	 * joined Modbus registers or the SNMP value. A probe rejected before or at that point leaves
	 * the previous serial in place.
	 */
	protected String serialNo = "";
	private boolean supportModelSetting = true;
	/**
	 * modelNum is MD field 0, and most JudgeUtil checks in this class take it as their argument.
	 * getRadioSpinnerParameterList replaces it with the current processor's protocol value.
	 */
	protected int modelNum = 13;
	protected int machineTypeLV = 1200;
	// 协议版本号
	protected String protocolVersion = "000";
	/**
	 * initCommandMap refills both the map and the relation list in place. The getters hand out
	 * these same objects, so a caller holding a reference sees the refill.
	 */
	private CommandParameterMap map = new CommandParameterMap();
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();
	/**
	 * This field is static, so every P17 instance shares the processor last fetched by getMenuList
	 * or getSecondRadioParameter. getRadioSpinnerParameterList and getBaseInfo use a local
	 * variable instead.
	 */
	protected static AbstractProcessor processor = null;

	/**
	 * All state comes from the field initializers. Until matchProtocol or matchServerProtocol
	 * runs, the builders work from modelType "10", modelNum 13, deviceModel "077", empty versions
	 * and a rating of 0.
	 */
	public P17() {
	}

	@Override
	public String getProtocolID() {
		// This string is also the match key for the Modbus and SNMP probes, which build "P" plus
		// the id the device reports and compare the result with it. Changing it changes which
		// reported ids those probes accept.
		return "P17";
	}

	/**
	 * Probes a USB handler in a fixed order: PI, MD, PVER, VFWT, handler metadata, then VFWT again
	 * for the versions. The PI reply must start with "17". Every failure returns false, including
	 * an exception thrown while indexing a short reply, so a partial reply never counts as a
	 * match. The probe writes modelNum, machineTypeLV, outputRateVA, protocolVersion,
	 * mpptTrackNumber, modelType, deviceModel, serialNo and the version strings onto this instance
	 * as it goes. Those values stay behind even when a later step rejects the device. Modbus, SNMP
	 * and any other handler type never match.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		// Modbus and SNMP handlers leave here through matchServerProtocol and never receive the
		// PI, MD, PVER or VFWT commands sent below.
		if (handler instanceof ModbusHandlerInterface || handler instanceof SNMPHandler)
			return matchServerProtocol(handler);
		if (handler instanceof IComUSBHandler) {
			IComUSBHandler usbHandler = (IComUSBHandler) handler;
			String dataStr = usbHandler.excuteSimpleCommand("PI");
			System.out.println("17777777777resData=" + dataStr);
			// A null or empty PI reply fails the isEmpty test and goes to the final else, as does
			// any reply whose first two characters are not "17". For example, "17..." continues,
			// while "18..." or "7" returns false before MD is sent.
			if (!StringUtils.isEmpty(dataStr) && dataStr.startsWith("17")) {
				try {
					// Everything from MD onward runs inside the try. A runtime exception in any
					// command call, split or index step therefore returns false instead of
					// reaching the caller, but fields already written stay written.
					String qmdStr = usbHandler.excuteCommand("MD", true);
					System.out.println("qmdStr=" + qmdStr);
					if (StringUtils.isEmpty(qmdStr)) {
						return false;
					} else {
						// Fields are counted after splitting on commas, so a reply such as "a,b"
						// has two and passes the length test below, while "a" alone returns false
						// with modelNum still unchanged.
						final String[] qmds = qmdStr.split(",");
						if (qmds.length < 2) {
							return false;
						}
						// MD fields are read by position: field 0 is the model number, field 1 the
						// rated output and field 5 machineTypeLV. The check above only requires
						// two fields. A reply with two to five fields therefore throws at index 5,
						// and the catch below turns that into a non-match.
						modelNum = VolUtil.parseInt(qmds[0]);
						machineTypeLV = VolUtil.parseInt(qmds[5]);
						logger.info("P17 machineTypeLV==" + machineTypeLV);
						System.out.println("modelNum===" + modelNum);
						// This local shadows the field of the same name. Only the explicit this.
						// assignment on the next line stores the rating on the instance.
						int outputRateVA = VolUtil.parseInt(qmds[1]);
						this.outputRateVA = outputRateVA;
					}
					// 读取协议版本号
					String pverStr = usbHandler.excuteCommand("PVER", true);
					// A null or empty PVER reply leaves protocolVersion at its default "000".
					if (pverStr != null && !pverStr.equals("")) {
						protocolVersion = pverStr;
					}
					if (modelNum != 9 && pverStr != null && !pverStr.contains("NAK")) {
						System.out.println("111");
					}
					// The first VFWT reply is split only to feed the model 6 test below, and none
					// of its fields is stored. A null reply makes split throw, and the catch turns
					// that into a non-match.
					dataStr = usbHandler.excuteSimpleCommand("VFWT");
					String[] dataArr = dataStr.split(",");
					// Only model numbers 3, 4, 5, 6 and 8 pass here. On rejection, modelNum still
					// holds the value just parsed.
					Set<Integer> allowedModels = new HashSet<>(
							Arrays.asList(3, 4, 5, 6, 8));
					if (!allowedModels.contains(this.modelNum)) {
						return false;
					} else if ((this.modelNum == 6)
							&& dataArr[4].compareTo("3024") >= 0) {
						// For model 6, VFWT field 4 is compared as text against "3024". For
						// example, "3024" and "3100" reject the device, while "3023" lets it
						// through. A model 6 reply with fewer than five fields throws at index 4,
						// which also ends in false.
						return false;
					}

					else if ((this.modelNum == 9)
							&& dataArr[5].compareTo("0256") >= 0) {
						return false;
					} else {
						// From here the USB handler itself, not the replies parsed above, supplies
						// the MPPT count, type code, device model and serial number. The modelType
						// written here is what the USB builders branch on until setModelType,
						// setDeviceModel, getRadioSpinnerParameterList or getBaseInfo overwrites
						// it.
						mpptTrackNumber = usbHandler.getMpptTrackNumber();
						modelType = usbHandler.getModeType();
						System.out.println("modelType11 ==" + modelType);
						deviceModel = usbHandler.getDeviceModel();
						String serialNoStr = usbHandler.getSerialNo();
						// An empty serial number fails the probe. By then mpptTrackNumber,
						// modelType and deviceModel have already been overwritten from the
						// handler.
						if (StringUtils.isEmpty(serialNoStr)) {
							return false;
						} else {
							serialNo = serialNoStr;
						}

						// Reads VFWT again, at least once and at most five times. It stops as soon
						// as the reply is non-empty, does not start with "(NAK" and contains both
						// "MCU:" and "DSP:". After five tries the loop keeps whatever it parsed
						// last, and the probe still succeeds. Each pass takes comma fields 0, 1, 4
						// and 5 as the DSP, MCU, master and slave versions. A reply with fewer
						// than six fields is blanked, so the next pass queries again.
						int count = 0;
						// Clearing dataStr makes the loop condition true on entry, so the version
						// query runs at least once, whatever the earlier VFWT reply held. A null
						// reply inside the loop makes split throw and ends the probe in the catch.
						dataStr = "";
						while (count < 5 && (StringUtils.isEmpty(dataStr)
								|| dataStr.startsWith("(NAK")
								|| dataStr.indexOf("MCU:") < 0
								|| dataStr.indexOf("DSP:") < 0)) {
							dataStr = usbHandler.excuteSimpleCommand("VFWT");
							String[] versionArr = dataStr.split(",");
							// More than five fields are needed because index 5 is read. For a
							// six-field reply f0,f1,f2,f3,f4,f5, f0 becomes the DSP version, f1
							// the MCU version, f4 master and f5 slave, and f2 and f3 are ignored.
							if (versionArr.length > 5) {
								dspversion = versionArr[0];
								mcuversion = versionArr[1];

								master = versionArr[4];
								slave = versionArr[5];
							} else {
								dataStr = "";
							}
							count++;
						}
						System.out
								.println(new StringBuilder().append("dspversion")
										.append(dspversion).toString());
						System.out.println(new StringBuilder()
								.append("mcuversion").append(mcuversion).toString());
					}
				} catch (Exception ex) {
					return false;
				}
				// Reached only when PI, MD, the model set check and the serial number all passed
				// and the version loop ended. That loop stops after five tries even without a
				// usable reply.
				logger.info("P17 通讯成功");
				return true;
			} else {
				return false;
			}
		} else if (handler instanceof ModbusHandler) {

		} else if (handler instanceof SNMPHandler) {

		} else {

		}
		return false;

	}

	/**
	 * Builds the fixed five-menu layout. The hundreds digit of each item id equals the top-level
	 * index of its menu, so 305 sits under menu 3.
	 */
	@Override
	public AutoMenuList getMenuList() {
		// 进入主界面前等待10秒
		try {
			// Blocks the calling thread for ten seconds on every call, before the processor is
			// read or any menu is built.
			Thread.sleep(10 * 1000);
		} catch (InterruptedException e) {
			// An interrupt cuts the wait short and is only printed. The thread's interrupt flag
			// stays cleared, and the menu is still built.
			e.printStackTrace();
		}
		// Refreshes the shared static processor for later getters.
		processor = GlobalProcessors.getCurrentProcessor();
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		// Configuration entries use ids 101, 102 and 104 to 107, with no 103. Code that maps ids
		// back to entries must not assume a contiguous range.
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		// 配置
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null));
		// 操作
		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		// Control entries appear in the order 200, 201, 205, 202, 203, 204, so list position and
		// id order differ. 205 sits right after 201 on screen even though its id is the highest.
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange", 200, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting2", 205, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData", 203, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""), null));

		// 查看
		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		// View entries run from 301 to 306 in list order, and all pass an empty third argument.
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null));

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", 303, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null));

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", 305, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306, ""), null));

		// 语言
		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();

		// Language entries pass "radio" as the third argument, while every other menu passes an
		// empty string. Their ids run from 401 to 413 in the listed order, and the captions are
		// plain language names rather than message keys.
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

		// 帮助
		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		// Help has two entries, 501 and 502.
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null));

		// Only the first top-level title gets the customer name, in square brackets, in front of
		// its message key.
		menus.add(new AutoMenuOne(
				"[" + GlobalVariables.customerConfig.getCustomerName() + "]"
						+ "message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));

		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));


		menuList.setMenuList(menus);
		return menuList;
	}

	/**
	 * Which toggles appear depends on modelType and on the JudgeUtil model checks.
	 */
	@Override
	public RadioParameter getRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		// Each toggle is built from a caption key, the two choice labels, a state expression, the
		// command it sends, and false as the last argument. The two added here appear for every
		// type and model.
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable",
				"message.disable", "{cappbility.isCapableA}", "CapableA",
				false));
		list.add(new AutoRadioItem("message.pepdP[:]", "message.enable",
				"message.disable", "{cappbility.isCapableB}", "CapableB",
				false));

		// Types other than "00" also get the grid-mode, LiFe battery and parallel-output toggles.
		if (!modelType.equals("00")) {
			list.add(new AutoRadioItem("message.pepdB[:]", "message.enable",
					"message.disable", "{cappbility.isCapableC}", "CapableC",
					false));
			list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]", "message.yes",
					"message.no", "{configData.isLiFeBattery}", "LBF",
					false));
			// This model check takes no argument, unlike most checks in this method, which pass
			// modelNum.
			if (JudgeUtil.isInfiniSolar_10to15K()) {
				list.add(new AutoRadioItem("message.ExcessElectricityToTheGrid[:]", "message.enable",
						"message.disable", "{cappbility.isEDO}", "EDO",
						false));
			}

			list.add(new AutoRadioItem("message.GNTM[:]", "message.enable",
					"message.disable", "{cappbility.isCapableD}", "CapableD",
					false));

			// The TOR variant reuses the CapableE binding and command, with a fixed German label
			// in place of the wideAcInputRange message key.
			if (JudgeUtil.isInfiniSolar10K_TOR()) {
				list.add(new AutoRadioItem("Stromloser Ride-Through-Modus[:]", "message.enable",
						"message.disable", "{cappbility.isCapableE}", "CapableE",
						false));
			} else {
				list.add(new AutoRadioItem("message.wideAcInputRange[:]", "message.enable", "message.disable",
						"{cappbility.isCapableE}", "CapableE", false));
			}
			list.add(new AutoRadioItem("message.parallelforoutput[:]", "message.enable",
					"message.disable", "{cappbility.isParallelOutput}", "ParallelFO",
					false));
		}

		// The BMS connection toggle is added for every type and model, after the type-dependent
		// block.
		list.add(new AutoRadioItem("message.bmsBatConnect[:]", "message.enable",
				"message.disable", "{cappbility.isCapableI}", "CapableI",
				false));


		// pepdF appears exactly when none of the WpLv6K/WpLv15K toggles below do.
		if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.pepdF[:]", "message.enable",
					"message.disable", "{cappbility.isCapableF}", "CapableF",
					false));
		}
		// The six blocks starting here share one condition. On WpLv6K or WpLv15K they add
		// acOutputCoupling, gfciChk, rapid, Idc, PhaseShift and ACPowerConstraint in that order,
		// and on other models they add none of them.
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.acOutputCoupling[:]", "message.enable", "message.disable",
					"{cappbility.isCapableP}", "CapableP", false));
		}
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.gfciChk[:]", "message.enable",
					"message.disable", "{cappbility.isCapableT}", "CapableT", false));
		}
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.rapid[:]", "message.enable",
					"message.disable", "{cappbility.isCapableW}", "CapableX",
					false));
		}
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.Idc[:]", "message.enable",
					"message.disable", "{cappbility.isCapableV}", "CapableV",
					false));
		}
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.PhaseShift[:]", "message.enable",
					"message.disable", "{cappbility.isCapableX}", "CapableY",
					false));
		}
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.ACPowerConstraint[:]", "message.enable",
					"message.disable", "{cappbility.isCapableY}", "CapableZ",
					false));
		}
		// WPLV12K shows the same acOutputCoupling and rapid toggles, with the same bindings and
		// commands, as the WpLv6K/WpLv15K blocks above.
		if (JudgeUtil.isInfiniWPLV12K(modelNum)) {
			list.add(new AutoRadioItem("message.acOutputCoupling[:]", "message.enable", "message.disable",
					"{cappbility.isCapableP}", "CapableP", false));
			list.add(new AutoRadioItem("message.rapid[:]", "message.enable",
					"message.disable", "{cappbility.isCapableW}", "CapableX",
					false));
			list.add(new AutoRadioItem("message.externalCtRelay[:]", "message.enable",
					"message.disable", "{cappbility.isCapableO}", "CapableO",
					false));
		}
		// pvParallel is tested on WpLv6K and WPLV12K. WpLv15K is not part of this condition.
		if(JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isInfiniWPLV12K(modelNum)) {
			list.add(new AutoRadioItem("message.pvParallel[:]", "message.enable",
					"message.disable", "{cappbility.isPVP}", "pvParallel",
					false));	
		}
		// Two separate blocks test the same no-argument check. The parallel operation toggle sends
		// setAC2E, and the grid connection toggle sends setAC2F.
		if(JudgeUtil.isInfiniSolarWP()) {
			list.add(new AutoRadioItem("message.ParallelOperationEnabled[:]", "message.enable",
					"message.disable", "{cappbility.isParallelEnabling}", "setAC2E",
					false));
		}
		if(JudgeUtil.isInfiniSolarWP()) {
			list.add(new AutoRadioItem("message.GridConnectionEnabled[:]", "message.enable",
					"message.disable", "{cappbility.isGridConnectionEnable}", "setAC2F",
					false));
		}
		// Only WpLv15K gets the generator charging toggle, which is the last item added before the
		// list is stored.
		if (JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoRadioItem("message.GeneratorChargingEnable[:]", "message.enable",
					"message.disable", "{cappbility.isCapableZ}", "CapableZ",
					false));
		}
        
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {
		// Returns null on every call.
		return null;
	}

	/**
	 * Returns null for type "01" rather than an empty list. Other types get a single maximum
	 * feed-in power spinner in 10 W steps.
	 */
	@Override
	public SpinnerParameter getGridParameter() {
		if (modelType.equals("01")) {
			return null;
		} else {
			SpinnerParameter spinnerParameter = new SpinnerParameter();
			List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

			// Min, max and current value are all configData expressions. setMaxPowerFeedingGrid is
			// registered with one value in initCommandMap, so index 0 is its only slot.
			list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]",
					"{configData.getMinPowerFeedGrid}",
					"{configData.getMaxPowerFeedGrid}", "10",
					"{configData.getPowerFeedGrid}", "W",
					"setMaxPowerFeedingGrid", 0, false));
			spinnerParameter.setSpinnerParameterList(list);
			return spinnerParameter;
		}
	}

	/**
	 * Only types "00", "10" and "11" get the grid limit spinners. Type "01" skips both branches
	 * and every later block, so it receives an empty list, not null. InfiniSolar10K models show
	 * the soUnder/soOver protection labels, and other models show the setGO labels, over the same
	 * getters and commands.
	 */
	@Override
	public SpinnerParameter getFactoryParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		// Type "00" reads the four grid output limits from the GridOutput getters and sends the
		// single-value setGOLV, setGOHV, setGOLF and setGOHF commands, each in 0.1 steps.
		if (modelType.equals("00")) {

			if (JudgeUtil.isInfiniSolar10K(modelNum)) {
				list.add(new AutoSpinnerItem("message.soUnderVolProPoint1[:]",
						"{configData.getMinGridOutputLowV}",
						"{configData.getMaxGridOutputLowV}", "0.1",
						"{configData.getGridOutputLowV}", "V", "setGOLV", 0,
						false));
				list.add(new AutoSpinnerItem("message.soOverVolProPoint1[:]",
						"{configData.getMinGridOutputHighV}",
						"{configData.getMaxGridOutputHighV}", "0.1",
						"{configData.getGridOutputHighV}", "V", "setGOHV", 0,
						false));
				list.add(new AutoSpinnerItem("message.soUnderFreProPoint1[:]",
						"{configData.getMinGridOutputLowF}",
						"{configData.getMaxGridOutputLowF}", "0.1",
						"{configData.getGridOutputLowF}", "Hz", "setGOLF", 0,
						false));
				list.add(new AutoSpinnerItem("message.soOverFreProPoint1[:]",
						"{configData.getMinGridOutputHighF}",
						"{configData.getMaxGridOutputHighF}", "0.1",
						"{configData.getGridOutputHighF}", "Hz", "setGOHF", 0,
						false));
			}
			else {
				list.add(new AutoSpinnerItem("message.setGOLV[:]",
						"{configData.getMinGridOutputLowV}",
						"{configData.getMaxGridOutputLowV}", "0.1",
						"{configData.getGridOutputLowV}", "V", "setGOLV", 0,
						false));
				list.add(new AutoSpinnerItem("message.setGOHV[:]",
						"{configData.getMinGridOutputHighV}",
						"{configData.getMaxGridOutputHighV}", "0.1",
						"{configData.getGridOutputHighV}", "V", "setGOHV", 0,
						false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]",
						"{configData.getMinGridOutputLowF}",
						"{configData.getMaxGridOutputLowF}", "0.1",
						"{configData.getGridOutputLowF}", "Hz", "setGOLF", 0,
						false));
				list.add(new AutoSpinnerItem("message.setGOHF[:]",
						"{configData.getMinGridOutputHighF}",
						"{configData.getMaxGridOutputHighF}", "0.1",
						"{configData.getGridOutputHighF}", "Hz", "setGOHF", 0,
						false));
			}
			// The grid wait time steps by 5, with message.seconds as its unit key, and goes
			// through the single-value setGridWaittime.
			list.add(new AutoSpinnerItem("message.setGridwaittime[:]",
					"{configData.getMinGridWaitTime}",
					"{configData.getMaxGridWaitTime}", "5",
					"{configData.getGridWaitTime}", "message.seconds",
					"setGridWaittime", 0, false));

			// The feed-in reactive power item appears from MCU version 170711 on, or on WpLv6K
			// regardless of version. It never appears on WpLv15K.
			if ((getMCUVersion().compareTo(VERSION_170711) >= 0 || JudgeUtil.isWpLv6K(modelNum)) && !JudgeUtil.isWpLv15K(modelNum)) {
				list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]",
						"{configData.getMinFeefInReactivePower}",
						"{configData.getMaxFeefInReactivePower}", "1",
						"{configData.getFeefInReactivePower}", "Var", "setFeefInReactivePower", 0,
						false));
			}
		}
		else if (modelType.equals("10") || modelType.equals("11")) {
			// No else follows this block. In the "10"/"11" branch an InfiniSolar10K model
			// therefore gets both its four protection points and the four reconnect points below,
			// and other models get only the reconnect points.
			if (JudgeUtil.isInfiniSolar10K(modelNum)) {
				list.add(new AutoSpinnerItem("message.soUnderVolProPoint1[:]",
						"{configData.getMinGridOutputLowV}",
						"{configData.getMaxGridOutputLowV}", "0.1",
						"{configData.getGridOutputLowV}", "V", "setGOLV", 0,
						false));
				list.add(new AutoSpinnerItem("message.soOverVolProPoint1[:]",
						"{configData.getMinGridOutputHighV}",
						"{configData.getMaxGridOutputHighV}", "0.1",
						"{configData.getGridOutputHighV}", "V", "setGOHV", 0,
						false));
				list.add(new AutoSpinnerItem("message.soUnderFreProPoint1[:]",
						"{configData.getMinGridOutputLowF}",
						"{configData.getMaxGridOutputLowF}", "0.1",
						"{configData.getGridOutputLowF}", "Hz", "setGOLF", 0,
						false));
				list.add(new AutoSpinnerItem("message.soOverFreProPoint1[:]",
						"{configData.getMinGridOutputHighF}",
						"{configData.getMaxGridOutputHighF}", "0.1",
						"{configData.getGridOutputHighF}", "Hz.", "setGOHF", 0,
						false));
			} 
			
			if (!modelType.equals("01")) {
				// For "10" and "11" the reconnect points go through setGVRP (0 over, 1 under
				// voltage) and setFRP (0 over, 1 under frequency).
				list.add(new AutoSpinnerItem("message.setGOHV[:]",
						"{configData.getMinOverVolRePoint}",
						"{configData.getMaxOverVolRePoint}", "0.1",
						"{configData.getOverVolRePoint}", "V", "setGVRP", 0,
						false));
				list.add(new AutoSpinnerItem("message.setGOLV[:]",
						"{configData.getMinUnderVolRePoint}",
						"{configData.getMaxUnderVolRePoint}", "0.1",
						"{configData.getUnderVolRePoint}", "V", "setGVRP", 1,
						false));
				list.add(new AutoSpinnerItem("message.setGOHF[:]",
						"{configData.getMinOverFreRePoint}",
						"{configData.getMaxOverFreRePoint}", "0.1",
						"{configData.getOverFreRePoint}", "Hz", "setFRP", 0,
						false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]",
						"{configData.getMinUnderFreRePoint}",
						"{configData.getMaxUnderFreRePoint}", "0.1",
						"{configData.getUnderFreRePoint}", "Hz", "setFRP", 1,
						false));

				
				list.add(new AutoSpinnerItem("message.setGridwaittime[:]",
						"{configData.getMinGridWaitTime}",
						"{configData.getMaxGridWaitTime}", "5",
						"{configData.getGridWaitTime}", "message.seconds",
						"setGridWaittime", 0, false));
			}
			
			if ((getMCUVersion().compareTo(VERSION_170711) >= 0 || JudgeUtil.isWpLv6K(modelNum)) && !JudgeUtil.isWpLv15K(modelNum)) {
				list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]",
						"{configData.getMinFeefInReactivePower}",
						"{configData.getMaxFeefInReactivePower}", "1",
						"{configData.getFeefInReactivePower}", "Var",
						"setFeefInReactivePower", 0, false));
			}
		}

		// The power factor steps in 0.01 and is hidden on WpLv15K. There it is offered in
		// getActivePowerParameter instead.
		if (!modelType.equals("01") && !JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoSpinnerItem("message.feedinPowerFactor[:]",
					"{configData.getMinFeedinPowerFactor}",
					"{configData.getMaxFeedinPowerFactor}", "0.01",
					"{configData.getFeedinPowerFactor}", "",
					"setFeedinPowerFactor", 0, false));
		}
		// The grid average high voltage is added for every type but "01", after the power factor,
		// in 0.1 V steps.
		if (!modelType.equals("01")) {
			list.add(new AutoSpinnerItem("message.setGILTHV[:]",
					"{configData.getMinGridAvgHighV}",
					"{configData.getMaxGridAvgHighV}", "0.1",
					"{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
		}

		// Both response times go through setQRT, which is registered with two values: index 0 is
		// the reactive power response time and index 1 the active power one, each in 0.1 s steps.
		if ((JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) && !modelType.equals("01")) {
			list.add(new AutoSpinnerItem("message.reactivePowerResponseTime[:]",
					"{configData.getMinReactivePowerResponseTime}",
					"{configData.getMaxReactivePowerResponseTime}", "0.1",
					"{configData.getReactivePowerResponseTime}", "s",
					"setQRT", 0, false));
			list.add(new AutoSpinnerItem("message.activePowerResponseTime[:]",
					"{configData.getMinActivePowerResponseTime}",
					"{configData.getMaxActivePowerResponseTime}", "0.1",
					"{configData.getActivePowerResponseTime}", "s",
					"setQRT", 1, false));
		}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * PV input and MPPT limits are left out on WpLv6K and WpLv15K. Every battery item requires a
	 * type other than "00".
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			
		} else {
			// PV input and MPPT voltage limits step by 1 V. Each sends its own single-value
			// command at index 0.
			list.add(new AutoSpinnerItem("message.setPVIPLV[:]",
					"{configData.getMinPvInputLowV}",
					"{configData.getMaxPvInputLowV}", "1",
					"{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));

			list.add(new AutoSpinnerItem("message.setPVIPHV[:]",
					"{configData.getMinPvInputHighV}",
					"{configData.getMaxPvInputHighV}", "1",
					"{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));

			list.add(new AutoSpinnerItem("message.setMPPTLV[:]",
					"{configData.getMinMpptLowV}",
					"{configData.getMaxMpptLowV}", "1",
					"{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));

			list.add(new AutoSpinnerItem("message.setMPPTHV[:]",
					"{configData.getMinMpptHighV}",
					"{configData.getMaxMpptHighV}", "1",
					"{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));
		}

		if (!modelType.equals("00")) {

			list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]",
					"{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxChargingCurrent}", "A",
					"setMaxChargingCurrent", 0, false));

			// The AC charging current uses the same min and max as the total charging current;
			// only the value and the command differ.
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]",
					"{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxAcChargingCurrent}", "A",
					"setMaxAcChargingCurrent", 0, false));

			// Only WpLv15K adds the generator charging current. It is sent through setMGCHGC with
			// one value, in 0.1 A steps.
			if (JudgeUtil.isWpLv15K(modelNum)) {
				list.add(new AutoSpinnerItem("message.generatorChargingCurrent[:]",
						"{configData.getMinGeneratorChargingCurrent}",
						"{configData.getMaxGeneratorChargingCurrent}", "0.1",
						"{configData.getGeneratorChargingCurrent}", "A",
						"setMGCHGC", 0, false));
			}

			// setMCHGV carries two values: 0 the maximum charging voltage and 1 the floating
			// voltage.
			list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]",
					"{configData.getMinMaxChargingVoltage}",
					"{configData.getMaxMaxChargingVoltage}", "0.1",
					"{configData.getMaxChargingVoltage}", "V", "setMCHGV", 0,
					false));

			list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]",
					"{configData.getMinFloatingVoltage}",
					"{configData.getMaxFloatingVoltage}", "0.1",
					"{configData.getFloatingVoltage}", "V", "setMCHGV", 1,
					false));

			// On InfiniSolar15K from MCU version 231109133000 on, the discharge limits are also
			// offered as SOC percentages through setBATDS. The indexes are 2 cutoff and 3 recover
			// with the grid present, and 0 cutoff and 1 recover on grid loss. The voltage variants
			// use the same indexes on setBatDischargeVol.
			if (JudgeUtil.isInfiniSolar15K() &&getMCUVersion().compareTo("231109133000")>=0) {
				System.out.println("getMCUVersion ==" + getMCUVersion() );
				list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
						"{configData.getMinCutoffPercentage}",
						"{configData.getMaxCutoffPercentage}", "1",
						"{configData.getCutoffPercentage}", "%",
						"setBATDS", 2, false));
				list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
						"{configData.getMinRecoverPercentage}",
						"{configData.getMaxRecoverPercentage}", "1",
						"{configData.getRecoverPercentage}", "%",
						"setBATDS", 3, false));
				list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
						"{configData.getMinCutoffPercentageGridLoss}",
						"{configData.getMaxCutoffPercentageGridLoss}", "1",
						"{configData.getCutoffPercentageGridLoss}", "%",
						"setBATDS", 0, false));
				list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
						"{configData.getMinRecoverPercentageGridLoss}",
						"{configData.getMaxRecoverPercentageGridLoss}", "1",
						"{configData.getRecoverPercentageGridLoss}", "%",
						"setBATDS", 1, false));
			}

			// A second, independent SOC block. It adds the same four setBATDS items with the same
			// indexes for the listed models and does not test the MCU version, so these models get
			// SOC limits whatever their firmware.
			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)|| JudgeUtil.isInfiniSolar10K(modelNum) 
					|| JudgeUtil.isInfiniSolarWP30K(modelNum) || JudgeUtil.isTX_30K() || JudgeUtil.isInfiniSolar_HB10K(modelNum) ||
					JudgeUtil.isInfiniSolarWP(modelNum)) {
				System.out.println("getMCUVersion ==" + getMCUVersion() );
				list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
						"{configData.getMinCutoffPercentage}",
						"{configData.getMaxCutoffPercentage}", "1",
						"{configData.getCutoffPercentage}", "%",
						"setBATDS", 2, false));
				list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
						"{configData.getMinRecoverPercentage}",
						"{configData.getMaxRecoverPercentage}", "1",
						"{configData.getRecoverPercentage}", "%",
						"setBATDS", 3, false));
				list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
						"{configData.getMinCutoffPercentageGridLoss}",
						"{configData.getMaxCutoffPercentageGridLoss}", "1",
						"{configData.getCutoffPercentageGridLoss}", "%",
						"setBATDS", 0, false));
				list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
						"{configData.getMinRecoverPercentageGridLoss}",
						"{configData.getMaxRecoverPercentageGridLoss}", "1",
						"{configData.getRecoverPercentageGridLoss}", "%",
						"setBATDS", 1, false));
			}
			// WPLV12K is the only model whose discharge limits switch between SOC and voltage,
			// depending on JudgeUtil.isBatLi. All other models always get the voltage items below,
			// whether or not they also got SOC items above.
			if(JudgeUtil.isInfiniWPLV12K(modelNum)) {

				// 锂电池按SOC设定，其余按电压设定
				if(JudgeUtil.isBatLi()){
					list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
							"{configData.getMinCutoffPercentage}",
							"{configData.getMaxCutoffPercentage}", "1",
							"{configData.getCutoffPercentage}", "%",
							"setBATDS_WPLV12K", 2, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
							"{configData.getMinRecoverPercentage}",
							"{configData.getMaxRecoverPercentage}", "1",
							"{configData.getRecoverPercentage}", "%",
							"setBATDS_WPLV12K", 3, false));
					list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
							"{configData.getMinCutoffPercentageGridLoss}",
							"{configData.getMaxCutoffPercentageGridLoss}", "1",
							"{configData.getCutoffPercentageGridLoss}", "%",
							"setBATDS_WPLV12K", 0, false));
					list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
							"{configData.getMinRecoverPercentageGridLoss}",
							"{configData.getMaxRecoverPercentageGridLoss}", "1",
							"{configData.getRecoverPercentageGridLoss}", "%",
							"setBATDS_WPLV12K", 1, false));
				}else{
					list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]",
							"{configData.getMinCutoffVoltage}",
							"{configData.getMaxCutoffVoltage}", "0.1",
							"{configData.getCutoffVoltage}", "V",
									"setBatDischargeVol", 2, false));

					list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]",
							"{configData.getMinRecoverVoltage}",
							"{configData.getMaxRecoverVoltage}", "0.1",
							"{configData.getRecoverVoltage}", "V",
									"setBatDischargeVol", 3, false));

					list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]",
							"{configData.getMinCutoffVoltageGridLoss}",
							"{configData.getMaxCutoffVoltageGridLoss}", "0.1",
							"{configData.getCutoffVoltageGridLoss}", "V",
									"setBatDischargeVol", 0, false));

					list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]",
							"{configData.getMinRecoverVoltageGridLoss}",
							"{configData.getMaxRecoverVoltageGridLoss}", "0.1",
							"{configData.getRecoverVoltageGridLoss}", "V",
									"setBatDischargeVol", 1, false));
				}
			}

			// The indexes here match the SOC items above: 2 and 3 for grid present, 0 and 1 for
			// grid loss. The relations in initCommandMap pair index 0 with 1 and index 2 with 3
			// within setBatDischargeVol.
			if (!JudgeUtil.isInfiniWPLV12K(modelNum)) {
				list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]",
						"{configData.getMinCutoffVoltage}",
						"{configData.getMaxCutoffVoltage}", "0.1",
						"{configData.getCutoffVoltage}", "V",
								"setBatDischargeVol", 2, false));

				list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]",
						"{configData.getMinRecoverVoltage}",
						"{configData.getMaxRecoverVoltage}", "0.1",
						"{configData.getRecoverVoltage}", "V",
								"setBatDischargeVol", 3, false));

				list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]",
						"{configData.getMinCutoffVoltageGridLoss}",
						"{configData.getMaxCutoffVoltageGridLoss}", "0.1",
						"{configData.getCutoffVoltageGridLoss}", "V",
								"setBatDischargeVol", 0, false));
	
				list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]",
						"{configData.getMinRecoverVoltageGridLoss}",
						"{configData.getMaxRecoverVoltageGridLoss}", "0.1",
						"{configData.getRecoverVoltageGridLoss}", "V",
								"setBatDischargeVol", 1, false));
			}
			// Temperature compensation steps by 0.1 with unit mV. A value above zero also makes
			// getBaseInfo show the external battery temperature.
			list.add(new AutoSpinnerItem("message.batTprCompensation[:]",
					"{configData.getMinBatTptCompensate}",
					"{configData.getMaxBatTptCompensate}", "0.1",
					"{configData.getBatTptCompensate}", "mV",
					"setBatTptCompensate", 0, false));
			// The hybrid mode discharge current limit steps by 1 A through its own single-value
			// command.
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode[:]",
					"{configData.getMinBatDischargeMaxCurrentInHybridMode}",
					"{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1",
					"{configData.getBatDischargeMaxCurrentInHybridMode}", "A",
					"setBatDischargeMaxCurrentInHybridMode", 0, false));
			
			// The calibration is per phase R, S and T. On WpLv6K and WpLv15K the same R and S
			// getters and commands are shown as L1 and L2, with no T, plus the AC output coupling
			// frequency modulation gradient. This branch uses the JudgeUtil checks without
			// modelNum.
			if (!JudgeUtil.isWpLv6K() && !JudgeUtil.isWpLv15K()) {
			
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationR[:]",
						"{configData.getMinFeedingGridCalibrationPowerR}",
						"{configData.getMaxFeedingGridCalibrationPowerR}", "1",
						"{configData.getFeedingGridCalibrationPowerR}", "W",
						"setFeedingGridCalibrationPowerR", 0, false));

				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationS[:]",
						"{configData.getMinFeedingGridCalibrationPowerS}",
						"{configData.getMaxFeedingGridCalibrationPowerS}", "1",
						"{configData.getFeedingGridCalibrationPowerS}", "W",
						"setFeedingGridCalibrationPowerS", 0, false));

				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationT[:]",
						"{configData.getMinFeedingGridCalibrationPowerT}",
						"{configData.getMaxFeedingGridCalibrationPowerT}", "1",
						"{configData.getFeedingGridCalibrationPowerT}", "W",
						"setFeedingGridCalibrationPowerT", 0, false));
				
			} else {

				list.add(new AutoSpinnerItem("message.acOutCouFreModGra[:]",
						"{configData.getMinAcOutCouFreModGra}",
						"{configData.getMaxAcOutCouFreModGra}", "1",
						"{configData.getAcOutCouFreModGra}", "%",
						"setAcOutCouFreModGra", 0, false));
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL1[:]",
						"{configData.getMinFeedingGridCalibrationPowerR}",
						"{configData.getMaxFeedingGridCalibrationPowerR}", "1",
						"{configData.getFeedingGridCalibrationPowerR}", "W",
						"setFeedingGridCalibrationPowerR", 0, false));
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL2[:]",
						"{configData.getMinFeedingGridCalibrationPowerS}",
						"{configData.getMaxFeedingGridCalibrationPowerS}", "1",
						"{configData.getFeedingGridCalibrationPowerS}", "W",
						"setFeedingGridCalibrationPowerS", 0, false));
			}
		}

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * Returns null for "01". Each voltage or frequency point is followed by its trip time in 20 ms
	 * steps. HB10K, WpLv6K and WpLv15K read the points from the GridInput getters, and other
	 * models from the RePoint getters.
	 */
	@Override
	public SpinnerParameter getSpinnerParameterSecondOrder() {

		if (modelType.equals("01")) {
			return null;
		}
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// All three variants send setGOHV at index 0, the same single-value command that
		// getFactoryParameter uses for the grid output limit. Only the getters that supply the
		// limits and the value change between them.
		if (JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
			list.add(new AutoSpinnerItem("message.overVolRePoint[:]",
					"{configData.getMinGridInputHighV}",
					"{configData.getMaxGridInputHighV}", "0.1",
					"{configData.getGridInputHighV}", "V", "setGOHV", 0,
					false));
		}

		else if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoSpinnerItem("message.overVolRePoint[:]",
					"{configData.getMinGridInputHighV}",
					"{configData.getMaxGridInputHighV}", "0.1",
					"{configData.getGridInputHighV}", "V", "setGOHV", 0,
					false));
		} else {
			list.add(new AutoSpinnerItem("message.overVolRePoint[:]",
					"{configData.getMinOverVolRePoint}",
					"{configData.getMaxOverVolRePoint}", "0.1",
					"{configData.getOverVolRePoint}", "V", "setGOHV", 0,
					false));
		}
		// setFPT follows the setGVPT pattern for frequency: 0 and 1 are the fo over and under
		// times, and 2 and 3 the so over and under times.
		list.add(new AutoSpinnerItem("message.foOverVolProTime[:]",
				"{configData.getMinFoOverVolProTime}",
				"{configData.getMaxFoOverVolProTime}", "20",
				"{configData.getFoOverVolProTime}", "ms", "setGVPT", 0,
				false));


		if (JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
			list.add(new AutoSpinnerItem("message.underVolRePoint[:]",
					"{configData.getMinGridInputLowV}",
					"{configData.getMaxGridInputLowV}", "0.1",
					"{configData.getGridInputLowV}", "V", "setGOLV", 0,
					false));
		}

		else if (JudgeUtil.isWpLv6K(modelNum)
				|| JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoSpinnerItem("message.underVolRePoint[:]",
					"{configData.getMinGridInputLowV}",
					"{configData.getMaxGridInputLowV}", "0.1",
					"{configData.getGridInputLowV}", "V", "setGOLV", 0,
					false));
		} else {
			list.add(new AutoSpinnerItem("message.underVolRePoint[:]",
					"{configData.getMinUnderVolRePoint}",
					"{configData.getMaxUnderVolRePoint}", "0.1",
					"{configData.getUnderVolRePoint}", "V", "setGOLV", 0,
					false));
		}
		// Each trip time steps in 20 ms and is one index of a four-value command. The four voltage
		// trip times share setGVPT, and the four frequency trip times share setFPT.
		list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]",
				"{configData.getMinFoUnderVolProTime}",
				"{configData.getMaxFoUnderVolProTime}", "20",
				"{configData.getFoUnderVolProTime}", "ms", "setGVPT", 1,
				false));

		if (JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
			list.add(new AutoSpinnerItem("message.overFreRePoint[:]",
					"{configData.getMinGridInputHighF}",
					"{configData.getMaxGridInputHighF}", "0.1",
					"{configData.getGridInputHighF}", "Hz", "setGOHF", 0,
					false));
		}

		else if (JudgeUtil.isWpLv6K(modelNum)
				|| JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoSpinnerItem("message.overFreRePoint[:]",
					"{configData.getMinGridInputHighF}",
					"{configData.getMaxGridInputHighF}", "0.1",
					"{configData.getGridInputHighF}", "Hz", "setGOHF", 0,
					false));
		} else {
			list.add(new AutoSpinnerItem("message.overFreRePoint[:]",
					"{configData.getMinOverFreRePoint}",
					"{configData.getMaxOverFreRePoint}", "0.1",
					"{configData.getOverFreRePoint}", "Hz", "setGOHF", 0,
					false));
		}
		list.add(new AutoSpinnerItem("message.foOverFreProTime[:]",
				"{configData.getMinFoOverFreProTime}",
				"{configData.getMaxFoOverFreProTime}", "20",
				"{configData.getFoOverFreProTime}", "ms", "setFPT", 0,
				false));

		if (JudgeUtil.isInfiniSolar_HB10K(modelNum)) {
			list.add(new AutoSpinnerItem("message.underFreRePoint[:]",
					"{configData.getMinGridInputLowF}",
					"{configData.getMaxGridInputLowF}", "0.1",
					"{configData.getGridInputLowF}", "Hz", "setGOLF", 0,
					false));
		}

		else if (JudgeUtil.isWpLv6K(modelNum)
				|| JudgeUtil.isWpLv15K(modelNum)) {
			list.add(new AutoSpinnerItem("message.underFreRePoint[:]",
					"{configData.getMinGridInputLowF}",
					"{configData.getMaxGridInputLowF}", "0.1",
					"{configData.getGridInputLowF}", "Hz", "setGOLF", 0,
					false));
		} else if(JudgeUtil.isInfiniSolar10K()) {
			list.add(new AutoSpinnerItem("message.underFreRePoint[:]",
					"{configData.getMinUnderFreRePoint}",
					"{configData.getMaxUnderFreRePoint}", "0.01",
					"{configData.getUnderFreRePoint}", "Hz", "setGOLF", 0,
					false));
		}
		
		else
		{
			list.add(new AutoSpinnerItem("message.underFreRePoint[:]",
					"{configData.getMinUnderFreRePoint}",
					"{configData.getMaxUnderFreRePoint}", "0.1",
					"{configData.getUnderFreRePoint}", "Hz", "setGOLF", 0,
					false));
		}

		list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]",
				"{configData.getMinFoUnderFreProTime}",
				"{configData.getMaxFoUnderFreProTime}", "20",
				"{configData.getFoUnderFreProTime}", "ms", "setFPT", 1,
				false));

		// InfiniSolar10K omits the so voltage and frequency points but keeps their trip times.
		if(!JudgeUtil.isInfiniSolar10K(modelNum)) {
			list.add(new AutoSpinnerItem("message.soOverVolProPoint[:]",
					"{configData.getMinSoOverVolProPoint}",
					"{configData.getMaxSoOverVolProPoint}", "0.1",
					"{configData.getSoOverVolProPoint}", "V", "setGSVP", 0,
					false));
		}

		list.add(new AutoSpinnerItem("message.soOverVolProTime[:]",
				"{configData.getMinSoOverVolProTime}",
				"{configData.getMaxSoOverVolProTime}", "20",
				"{configData.getSoOverVolProTime}", "ms", "setGVPT", 2, false));

		if(!JudgeUtil.isInfiniSolar10K(modelNum)) {
			list.add(new AutoSpinnerItem("message.soUnderVolProPoint[:]",
					"{configData.getMinSoUnderVolProPoint}",
					"{configData.getMaxSoUnderVolProPoint}", "0.1",
					"{configData.getSoUnderVolProPoint}", "V", "setGSVP", 1,
					false));
		}

		list.add(new AutoSpinnerItem("message.soUnderVolProTime[:]",
				"{configData.getMinSoUnderVolProTime}",
				"{configData.getMaxSoUnderVolProTime}", "20",
				"{configData.getSoUnderVolProTime}", "ms", "setGVPT", 3, false));
		
		System.out.println("---" + getMCUVersion());
		System.out.println(getMCUVersion().compareTo("240118123000"));
		System.out.println(getMCUVersion().compareTo("240118123000") >=0);


		// This block is gated on the DSP version, not the MCU version. A device with an empty DSP
		// version takes the else branch.
		if ((JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum))
				&& getDSPVersion().compareTo("240118123000") >= 0)
		{
			// When the DSP gate passes, the so frequency points and their trip times are all
			// added. The else path drops only the points on InfiniSolar10K.
			list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]",
					"{configData.getMinSoOverFreProPoint}",
					"{configData.getMaxSoOverFreProPoint}", "0.1",
					"{configData.getSoOverFreProPoint}", "Hz", "setSFP", 0,
					false));

			list.add(new AutoSpinnerItem("message.soOverFreProTime[:]",
					"{configData.getMinSoOverFreProTime}",
					"{configData.getMaxSoOverFreProTime}", "20",
					"{configData.getSoOverFreProTime}", "ms", "setFPT", 2,
					false));

			list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]",
					"{configData.getMinSoUnderFreProPoint}",
					"{configData.getMaxSoUnderFreProPoint}", "0.1",
					"{configData.getSoUnderFreProPoint}", "Hz", "setSFP", 1,
					false));

			list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]",
					"{configData.getMinSoUnderFreProTime}",
					"{configData.getMaxSoUnderFreProTime}", "20",
					"{configData.getSoUnderFreProTime}", "ms", "setFPT", 3,
					false));
		} else {
			// Outside the DSP gate, InfiniSolar10K keeps only the two so frequency trip times, and
			// every other model gets both points and times.
			if(!JudgeUtil.isInfiniSolar10K(modelNum)) {
				list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]",
						"{configData.getMinSoOverFreProPoint}",
						"{configData.getMaxSoOverFreProPoint}", "0.1",
						"{configData.getSoOverFreProPoint}", "Hz", "setSFP", 0,
						false));
			}
			list.add(new AutoSpinnerItem("message.soOverFreProTime[:]",
					"{configData.getMinSoOverFreProTime}",
					"{configData.getMaxSoOverFreProTime}", "20",
					"{configData.getSoOverFreProTime}", "ms", "setFPT", 2, false));

			if(!JudgeUtil.isInfiniSolar10K(modelNum)) {
				list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]",
						"{configData.getMinSoUnderFreProPoint}",
						"{configData.getMaxSoUnderFreProPoint}", "0.1",
						"{configData.getSoUnderFreProPoint}", "Hz", "setSFP", 1, false));
			}

			list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]",
					"{configData.getMinSoUnderFreProTime}",
					"{configData.getMaxSoUnderFreProTime}", "20",
					"{configData.getSoUnderFreProTime}", "ms", "setFPT", 3, false));
			
		}
	
		// Only the TOR variant gets the long-time overvoltage protection, set in whole minutes.
		if (JudgeUtil.isInfiniSolar10K_TOR()) {
			list.add(new AutoSpinnerItem("message.LongTimeOvervoltageProtection[:]",
					"{configData.getMinLongTimeOvervoltageProtection}",
					"{configData.getMaxLongTimeOvervoltageProtection}", "1",
					"{configData.getLongTimeOvervoltageProtection}", "min",
					"setLOVP", 0, false));
		}
		
		// InfiniSolar10K gets the ride-through voltages and times here. The two time items carry a
		// null command.
		if (JudgeUtil.isInfiniSolar10K(modelNum)) { 
			// These two constants step by 1 s, each through its own single-value command, setTAUT
			// and setVDT.
			list.add(new AutoSpinnerItem("message.Q(U)TimeConstant[:]",
					"{configData.getMinQUTimeConstant1}",
					"{configData.getMaxQUTimeConstant1}", "1",
					"{configData.getQUTimeConstant1}", "s", "setTAUT",
					0, false));//无功电压时间常数


			list.add(new AutoSpinnerItem("message.P(U)TimeConstant[:]",
					"{configData.getMinPUTimeConstant1}",
					"{configData.getMaxPUTimeConstant1}", "1",
					"{configData.getPUTimeConstant1}", "s", "setVDT",
					0, false));//有功功率时间常数

			// The ride-through voltages step by 0.1 V through setLVR and setHVR, each registered
			// with one value.
			list.add(new AutoSpinnerItem("message.LowVoltageRideThroughVoltage[:]",
					"{configData.getMinLowPressureCrossingVoltage}",
					"{configData.getMaxLowPressureCrossingVoltage}", "0.1",
					"{configData.getLowPressureCrossingVoltage}", "V",
					"setLVR", 0, false));//Low Pressure Crossing Voltage

			list.add(new AutoSpinnerItem("message.HighVoltageRideThroughVoltage[:]",
					"{configData.getMinHighPressureCrossingVoltage}",
					"{configData.getMaxHighPressureCrossingVoltage}", "0.1",
					"{configData.getHighPressureCrossingVoltage}", "V",
					"setHVR", 0, false));

			list.add(new AutoSpinnerItem("message.LowPressureCrossingTime[:]",
					"{configData.getMinLowPressureCrossingTime}",
					"{configData.getMaxLowPressureCrossingTime}", "1",
					"{configData.getLowPressureCrossingTime}", "s", null,
					0, false));

			list.add(new AutoSpinnerItem("message.HighVoltageCrossingTime[:]",
					"{configData.getMinHighPressureCrossingTime}",
					"{configData.getMaxHighPressureCrossingTime}", "1",
					"{configData.getHighPressureCrossingTime}", "s", null,
					0, false));
		}
		else if (JudgeUtil.isInfiniSolar15K()) {
		}
		
		// Only the TOR variant gets the P(U) derating trigger, the zero-power point, both delays
		// and the soft-start slope. Each of these is its own single-value command.
		if (JudgeUtil.isInfiniSolar10K_TOR()) {
			list.add(new AutoSpinnerItem("message.OvervoltageDeratingVoltageTriggerPoint[:]",
					"{configData.getMinPUEntryVoltage}",
					"{configData.getMaxPUEntryVoltage}", "0.1",
					"{configData.getPUEntryVoltage}", "V",
					"setPUO", 0, false));

			list.add(new AutoSpinnerItem("message.OvervoltageDeratingZeroPowerVoltagePoint[:]",
					"{configData.getMinPUZeroPowerVoltagePoint}",
					"{configData.getMaxPUZeroPowerVoltagePoint}", "0.1",
					"{configData.getPUZeroPowerVoltagePoint}", "V",
					"setPUZ", 0, false));

			// Both delays step by 0.1 s through setWUD and setQUD. The soft-start slope below is a
			// percentage in steps of 1, sent through setSPS.
			list.add(new AutoSpinnerItem("message.OvervoltageDeratingTriggerDelayTime[:]",
					"{configData.getMinPUDelayTime}",
					"{configData.getMaxPUDelayTime}", "0.1",
					"{configData.getPUDelayTime}", "s",
					"setWUD", 0, false));

			list.add(new AutoSpinnerItem("message.Q(U)triggerDelayTime[:]",
					"{configData.getMinQUDelayTime}",
					"{configData.getMaxQUDelayTime}", "0.1",
					"{configData.getQUDelayTime}", "s",
					"setQUD", 0, false));

			list.add(new AutoSpinnerItem("message.PowerSoftStartSlope[:]",
					"{configData.getMinOvervoltageDeratingSlope}",
					"{configData.getMaxOvervoltageDeratingSlope}", "1",
					"{configData.getOvervoltageDeratingSlope}", "%",
					"setSPS", 0, false));

		}

		if (JudgeUtil.isWpLv6K(modelNum)||JudgeUtil.isWpLv15K(modelNum)) {
			// QUshiftTime sends setQUT with one value, in 1 s steps, on WpLv6K and WpLv15K.
			list.add(new AutoSpinnerItem("message.QUshiftTime[:]",
					"{configData.getMinQUtranslationTime}",
					"{configData.getMaxQUtranslationTime}", "1",
					"{configData.getQUtranslationTime}", "s",
					"setQUT", 0, false));
		}
		
		// The Q(U) time constant is shown on every model except WP30K, WpLv6K and WpLv15K.
		if(!JudgeUtil.isInfiniSolarWP30K(modelNum) && !JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {

			list.add(new AutoSpinnerItem("message.Q(U)TimeConstant[:]",
					"{configData.getMinQUTimeConstant1}",
					"{configData.getMaxQUTimeConstant1}", "1",
					"{configData.getQUTimeConstant1}", "s", "setTAUT",
					0, false));//无功电压时间常数
		}

		// The P(U) time constant for InfiniSolar15K, tested without modelNum. It sends setVDT, the
		// same command as the InfiniSolar10K block above.
		if (JudgeUtil.isInfiniSolar15K()) {
			list.add(new AutoSpinnerItem("message.P(U)TimeConstant[:]",
					"{configData.getMinPUTimeConstant1}",
					"{configData.getMaxPUTimeConstant1}", "1",
					"{configData.getPUTimeConstant1}", "s", "setVDT",
					0, false));//有功功率时间常数

		}

		spinnerParameter.setSpinnerParameterList(list);

		return spinnerParameter;

	}

	/**
	 * Returns null for "01". This also refreshes the shared static processor. Without a processor,
	 * capability stays null and the two JKMN-dependent toggles are left out.
	 */
	@Override
	public RadioParameter getSecondRadioParameter() {
		if (modelType.equals("01")) {
			return null;
		} else {
			processor = GlobalProcessors.getCurrentProcessor();
			Capability capability = null;
			if (processor != null) {
				// The bean is fetched under the key "capability" and cast to Capability. It is
				// used only for the isIncludeJKMN test below.
				capability = (Capability) processor.getBeanBag().getBean(
						"capability");
			}

			RadioParameter radioParameter = new RadioParameter();
			List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

			if (!modelType.equals("01")) {
				// The low and high voltage ride-through toggles are added for every type that gets
				// past the "01" check.
				list.add(new AutoRadioItem("message.lowVolRideThrough[:]",
						"message.enable", "message.disable",
						"{cappbility.isCapableK}", "CapableK", false));
				list.add(new AutoRadioItem("message.highVolRideThrough[:]",
						"message.enable", "message.disable",
						"{cappbility.isCapableM}", "CapableM", false));
				// AC charging soft start is left out on WpLv6K and WpLv15K.
				if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
					list.add(new AutoRadioItem("message.acChargingSoftStart[:]",
							"message.enable", "message.disable",
							"{cappbility.isCapableN}", "CapableN", false));
				}

				// These checks use the JudgeUtil variants without modelNum, unlike the surrounding
				// ones.
				if (!JudgeUtil.isWpLv6K() && !JudgeUtil.isWpLv15K()) {
					list.add(new AutoRadioItem("message.OverVoltageDerating[:]",
							"message.enable", "message.disable",
							"{cappbility.isCapableG}", "CapableG", false));

					if(JudgeUtil.isInfiniSolarWP(modelNum))
					{
						list.add(new AutoRadioItem("message.StartPercentageDisplay[:]",
								"message.enable", "message.disable",
								"{cappbility.isCapableSWF}", "CapableSWF", false));
					}
				}

				if (capability != null
						&& capability.isIncludeJKMN()
						&& (!modelType.equals("01"))) {
					// With JKMN present, WpLv6K and WpLv15K get only the over-frequency toggle and
					// other models only the under-frequency toggle, so each model gets exactly one
					// of the two.
					if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
						list.add(new AutoRadioItem("message.OverFrequencyDerating[:]",
								"message.enable", "message.disable",
								"{cappbility.isCapableH}", "CapableH", false));
					}
					if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
						list.add(new AutoRadioItem("message.underFreDropPower[:]",
								"message.enable", "message.disable",
								"{cappbility.isCapableJ}", "CapableJ", false));
					}
				}
			}

			radioParameter.setRadioParameterList(list);
			return radioParameter;
		}
	}

	/**
	 * Before deciding, this overwrites modelType and modelNum from the current processor when its
	 * handler is an IComUSBHandler; other handler types keep the current values.
	 * Returns null for "01". Each group pairs an enable toggle with its spinners.
	 */
	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {

		List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();
		// This local shadows the static processor field, so that field is left as it was.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null && processor.getHandler() instanceof IComUSBHandler) {
			IComUSBHandler usbHandler = (IComUSBHandler) processor.getHandler();
			modelType = usbHandler.getModeType();
			// modelNum comes from the protocol object the processor reports, and modelType from
			// its handler, both before the "01" test below.
			modelNum = processor.getProtocol().getModelNum();
			System.out.println("modelType ==" + modelType);
		}

		if (modelType.equals("01")) {
			return null;
		}

		else {
			// WpLv6K and WpLv15K skip para1. Their frequency derating group is para5 further down.
			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
			} else {
				RadioSpinnerParameter para1 = new RadioSpinnerParameter();
				AutoRadioItem radioItem1 = new AutoRadioItem(
						"message.OverFrequencyDerating[:]", "message.enable",
						"message.disable", "{cappbility.isCapableH}",
						"CapableH", false);

				List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
				// setFHD is registered with three values: 0 the derating point in 0.01 Hz, 1 the
				// slope in percent, and 2 the trigger delay in 20 ms steps.
				list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]",
						"{configData.getMinDropRatedPowerPoint}",
						"{configData.getMaxDropRatedPowerPoint}", "0.01",
						"{configData.getDropRatedPowerPoint}", "Hz", "setFHD",
						0, false));
				list1.add(new AutoSpinnerItem("message.dropRaPowerSlope[:]",
						"{configData.getMinDropRatedPowerSlope}",
						"{configData.getMaxDropRatedPowerSlope}", "1",
						"{configData.getDropRatedPowerSlope}", "%", "setFHD",
						1, false));
				list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]",
						"{configData.getMinTriggerDelayTime}",
						"{configData.getMaxTriggerDelayTime}", "20",
						"{configData.getTriggerDelayTime}", "ms", "setFHD", 2,
						false));

				// para1 is added to the list before its radio item is set. It is the same object,
				// so the item is present by the time the list is read.
				para1.setSpinnerParameterList(list1);
				paraList.add(para1);
				para1.setRadioItem(radioItem1);
			}

			// para2's toggle reads getCheck_reactivePowerAutoControl and sends ENFH. Its spinners
			// depend on the model and on isFWS_SOC.
			RadioSpinnerParameter para2 = new RadioSpinnerParameter();
			AutoRadioItem radioItem2 = new AutoRadioItem(
					"message.rPControl[:]", "message.enable",
					"message.disable",
					"{cappbility.getCheck_reactivePowerAutoControl}", "ENFH",
					false);

			List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();

			// With JudgeUtil.isFWS_SOC the reactive power response and reduction points are in
			// percent; otherwise they are in Var and volts. Both variants send setVRR values 0 to
			// 4.
			if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {

				if (JudgeUtil.isFWS_SOC()) {
					list2.add(new AutoSpinnerItem(
							"message.maxReaPowerResponse[:]",
							"{configData.getMinMaxReactivePowerResponse}",
							"{configData.getMaxMaxReactivePowerResponse}", "1",
							"{configData.getMaxReactivePowerResponse}", "%",
							"setVRR", 0, false));
				} else {
					list2.add(new AutoSpinnerItem(
							"message.maxReaPowerResponse[:]",
							"{configData.getMinMaxReactivePowerResponse}",
							"{configData.getMaxMaxReactivePowerResponse}", "1",
							"{configData.getMaxReactivePowerResponse}", "Var",
							"setVRR", 0, false));

				}
			}

			if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
				if (JudgeUtil.isFWS_SOC()) {
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint1[:]",
							"{configData.getMinReduceRatedPowerPoint1}",
							"{configData.getMaxReduceRatedPowerPoint1}", "0.1",
							"{configData.getReduceRatedPowerPoint1}", "%",
							"setVRR", 1, false));
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint2[:]",
							"{configData.getMinReduceRatedPowerPoint2}",
							"{configData.getMaxReduceRatedPowerPoint2}", "0.1",
							"{configData.getReduceRatedPowerPoint2}", "%",
							"setVRR", 2, false));
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint3[:]",
							"{configData.getMinReduceRatedPowerPoint3}",
							"{configData.getMaxReduceRatedPowerPoint3}", "0.1",
							"{configData.getReduceRatedPowerPoint3}", "%",
							"setVRR", 3, false));
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint4[:]",
							"{configData.getMinReduceRatedPowerPoint4}",
							"{configData.getMaxReduceRatedPowerPoint4}", "0.1",
							"{configData.getReduceRatedPowerPoint4}", "%",
							"setVRR", 4, false));
				} else {
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint1[:]",
							"{configData.getMinReduceRatedPowerPoint1}",
							"{configData.getMaxReduceRatedPowerPoint1}", "0.1",
							"{configData.getReduceRatedPowerPoint1}", "V",
							"setVRR", 1, false));
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint2[:]",
							"{configData.getMinReduceRatedPowerPoint2}",
							"{configData.getMaxReduceRatedPowerPoint2}", "0.1",
							"{configData.getReduceRatedPowerPoint2}", "V",
							"setVRR", 2, false));
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint3[:]",
							"{configData.getMinReduceRatedPowerPoint3}",
							"{configData.getMaxReduceRatedPowerPoint3}", "0.1",
							"{configData.getReduceRatedPowerPoint3}", "V",
							"setVRR", 3, false));
					list2.add(new AutoSpinnerItem(
							"message.dropRaPowerPoint4[:]",
							"{configData.getMinReduceRatedPowerPoint4}",
							"{configData.getMaxReduceRatedPowerPoint4}", "0.1",
							"{configData.getReduceRatedPowerPoint4}", "V",
							"setVRR", 4, false));
				}
			} else {
				// WpLv6K and WpLv15K send setVRR_QUQ instead of setVRR. Values 0 to 3 are the
				// voltage points here, and 4 to 8 are the reactive power items below, which fills
				// its count of 9.
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
						"{configData.getMinReduceRatedPowerPoint1}",
						"{configData.getMaxReduceRatedPowerPoint1}", "0.1",
						"{configData.getReduceRatedPowerPoint1}", "V",
						"setVRR_QUQ", 0,
						false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
						"{configData.getMinReduceRatedPowerPoint2}",
						"{configData.getMaxReduceRatedPowerPoint2}", "0.1",
						"{configData.getReduceRatedPowerPoint2}", "V",
						"setVRR_QUQ", 1,
						false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
						"{configData.getMinReduceRatedPowerPoint3}",
						"{configData.getMaxReduceRatedPowerPoint3}", "0.1",
						"{configData.getReduceRatedPowerPoint3}", "V",
						"setVRR_QUQ", 2,
						false));
				list2.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
						"{configData.getMinReduceRatedPowerPoint4}",
						"{configData.getMaxReduceRatedPowerPoint4}", "0.1",
						"{configData.getReduceRatedPowerPoint4}", "V",
						"setVRR_QUQ", 3,
						false));
			}

			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
				list2.add(new AutoSpinnerItem(
						"message.maxReaPowerResponse[:]",
						"{configData.getMinMaxReactivePowerResponse}",
						"{configData.getMaxMaxReactivePowerResponse}", "1",
						"{configData.getMaxReactivePowerResponse}", "Var",
						"setVRR_QUQ", 4, false));
				list2.add(new AutoSpinnerItem(
						"message.ReduceReactivePowerPoint1[:]",
						"{configData.getMinReduceReactivePowerPoint1}",
						"{configData.getMaxReduceReactivePowerPoint1}", "1",
						"{configData.getReduceReactivePowerPoint1}", "Var",
						"setVRR_QUQ", 5, false));
				list2.add(new AutoSpinnerItem(
						"message.ReduceReactivePowerPoint2[:]",
						"{configData.getMinReduceReactivePowerPoint2}",
						"{configData.getMaxReduceReactivePowerPoint2}", "1",
						"{configData.getReduceReactivePowerPoint2}", "Var",
						"setVRR_QUQ", 6, false));
				list2.add(new AutoSpinnerItem(
						"message.ReduceReactivePowerPoint3[:]",
						"{configData.getMinReduceReactivePowerPoint3}",
						"{configData.getMaxReduceReactivePowerPoint3}", "1",
						"{configData.getReduceReactivePowerPoint3}", "Var",
						"setVRR_QUQ", 7, false));
				list2.add(new AutoSpinnerItem(
						"message.RatedPowerVoltageDrop[:]",
						"{configData.getMinDropRatedPowerVoltagePoint}",
						"{configData.getMaxDropRatedPowerVoltagePoint}", "0.1",
						"{configData.getDropRatedPowerVoltagePoint}", "V",
						"setVRR_QUQ", 8, false));
			}
			para2.setRadioItem(radioItem2);
			para2.setSpinnerParameterList(list2);
			// para2 is built for every model but is left out on WpLv15K.
			if(!JudgeUtil.isWpLv15K(modelNum)) {
				paraList.add(para2);
			}
			

			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
				// para3 is built only for WpLv6K and WpLv15K. Its toggle reads isHecs and sends
				// ED.
				RadioSpinnerParameter para3 = new RadioSpinnerParameter();
				AutoRadioItem radioItem3 = new AutoRadioItem(
						"message.WattReactivePowerAutomaticEnable[:]",
						"message.enable",
						"message.disable",
						"{cappbility.isHecs}", "ED",
						false);

				List<AutoSpinnerItem> list3 = new ArrayList<AutoSpinnerItem>();
				// setPQDSB carries 12 values. The power points use indexes 0, 1, 2, 6, 7 and 8,
				// and the reactive power points use 3, 4, 5, 9, 10 and 11. The index order
				// therefore interleaves groups of three and does not follow the list order.
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderPowerPoint1[:]",
						"{configData.getMinPQcontrolFirstOrderPowerPoint1}",
						"{configData.getMaxPQcontrolFirstOrderPowerPoint1}",
						"1",
						"{configData.getPQcontrolFirstOrderPowerPoint1}", "W",
						"setPQDSB", 0, false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderPowerPoint2[:]",
						"{configData.getMinPQcontrolFirstOrderPowerPoint2}",
						"{configData.getMaxPQcontrolFirstOrderPowerPoint2}",
						"1",
						"{configData.getPQcontrolFirstOrderPowerPoint2}", "W",
						"setPQDSB", 1, false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderPowerPoint3[:]",
						"{configData.getMinPQcontrolFirstOrderPowerPoint3}",
						"{configData.getMaxPQcontrolFirstOrderPowerPoint3}",
						"1",
						"{configData.getPQcontrolFirstOrderPowerPoint3}", "W",
						"setPQDSB", 2, false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderPowerPoint4[:]",
						"{configData.getMinPQcontrolFirstOrderPowerPoint4}",
						"{configData.getMaxPQcontrolFirstOrderPowerPoint4}",
						"1",
						"{configData.getPQcontrolFirstOrderPowerPoint4}", "W",
						"setPQDSB", 6, false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderPowerPoint5[:]",
						"{configData.getMinPQcontrolFirstOrderPowerPoint5}",
						"{configData.getMaxPQcontrolFirstOrderPowerPoint5}",
						"1",
						"{configData.getPQcontrolFirstOrderPowerPoint5}", "W",
						"setPQDSB", 7, false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderPowerPoint6[:]",
						"{configData.getMinPQcontrolFirstOrderPowerPoint6}",
						"{configData.getMaxPQcontrolFirstOrderPowerPoint6}",
						"1",
						"{configData.getPQcontrolFirstOrderPowerPoint6}", "W",
						"setPQDSB", 8, false));

				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderReactivePowerPoint1[:]",
						"{configData.getMinPQcontrolFirstOrderReactivePowerPoint1}",
						"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint1}",
						"1",
						"{configData.getPQcontrolFirstOrderReactivePowerPoint1}",
						"Var", "setPQDSB", 3,
						false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderReactivePowerPoint2[:]",
						"{configData.getMinPQcontrolFirstOrderReactivePowerPoint2}",
						"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint2}",
						"1",
						"{configData.getPQcontrolFirstOrderReactivePowerPoint2}",
						"Var", "setPQDSB", 4,
						false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderReactivePowerPoint3[:]",
						"{configData.getMinPQcontrolFirstOrderReactivePowerPoint3}",
						"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint3}",
						"1",
						"{configData.getPQcontrolFirstOrderReactivePowerPoint3}",
						"Var", "setPQDSB", 5,
						false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderReactivePowerPoint4[:]",
						"{configData.getMinPQcontrolFirstOrderReactivePowerPoint4}",
						"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint4}",
						"1",
						"{configData.getPQcontrolFirstOrderReactivePowerPoint4}",
						"Var", "setPQDSB", 9,
						false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderReactivePowerPoint5[:]",
						"{configData.getMinPQcontrolFirstOrderReactivePowerPoint5}",
						"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint5}",
						"1",
						"{configData.getPQcontrolFirstOrderReactivePowerPoint5}",
						"Var", "setPQDSB", 10,
						false));
				list3.add(new AutoSpinnerItem(
						"message.PQcontrolFirstOrderReactivePowerPoint6[:]",
						"{configData.getMinPQcontrolFirstOrderReactivePowerPoint6}",
						"{configData.getMaxPQcontrolFirstOrderReactivePowerPoint6}",
						"1",
						"{configData.getPQcontrolFirstOrderReactivePowerPoint6}",
						"Var", "setPQDSB", 11,
						false));

				para3.setRadioItem(radioItem3);
				para3.setSpinnerParameterList(list3);
				paraList.add(para3);
			}

			if (JudgeUtil.isWpLv6K(modelNum)
					|| JudgeUtil.isWpLv15K(modelNum)) {
				RadioSpinnerParameter para4 = new RadioSpinnerParameter();
				// para4 reuses the CapableG binding and command, which other models use for the
				// OverVoltageDerating toggle.
				AutoRadioItem radioItem4 = new AutoRadioItem(
						"message.Automaticvoltagecontrolenable[:]",
						"message.enable",
						"message.disable",
						"{cappbility.isCapableG}", "CapableG",
						false);
				
				List<AutoSpinnerItem> list4 = new ArrayList<AutoSpinnerItem>();
				list4.add(new AutoSpinnerItem(
						"message.ReduceRatedPowerPointP[:]",
						"{configData.getMinRatedPowerP}",
						"{configData.getMaxRatedPowerP}", "1",
						"{configData.getRatedPowerP}", "W", "setPUD",
						0, false));
				list4.add(new AutoSpinnerItem(
						"message.ReduceRatedPowerPointU1[:]",
						"{configData.getMinRatedPowerU1}",
						"{configData.getMaxRatedPowerU1}", "0.1",
						"{configData.getRatedPowerU1}", "V", "setPUD",
						1, false));
				list4.add(new AutoSpinnerItem(
						"message.ReduceRatedPowerPointU2[:]",
						"{configData.getMinRatedPowerU2}",
						"{configData.getMaxRatedPowerU2}", "0.1",
						"{configData.getRatedPowerU2}", "V", "setPUD",
						2, false));
				para4.setRadioItem(radioItem4);
				para4.setSpinnerParameterList(list4);
				paraList.add(para4);
			}

			if (JudgeUtil.isWpLv6K(modelNum)
					|| JudgeUtil.isWpLv15K(modelNum)) {
				// para5 reuses the CapableJ binding and command of the under-frequency toggle in
				// getSecondRadioParameter.
				RadioSpinnerParameter para5 = new RadioSpinnerParameter();
				AutoRadioItem radioItem5 = new AutoRadioItem(
						"message.underFreDropPower[:]",
						"message.enable",
						"message.disable",
						"{cappbility.isCapableJ}", "CapableJ",
						false);
				List<AutoSpinnerItem> list5 = new ArrayList<AutoSpinnerItem>();
				// setFD values are: 0 dropRaPowerPoint, 1 LowFrequencyDropRatedPowerPoint, 2 the
				// slope, and 3 the trigger delay in whole seconds. setFHD in para1 steps its delay
				// in 20 ms instead.
				list5.add(new AutoSpinnerItem(
						"message.dropRaPowerPoint[:]",
						"{configData.getMinDropRatedPowerPoint}",
						"{configData.getMaxDropRatedPowerPoint}", "0.01",
						"{configData.getDropRatedPowerPoint}", "Hz", "setFD",
						0, false));
				list5.add(new AutoSpinnerItem(
						"message.LowFrequencyDropRatedPowerPoint[:]",
						"{configData.getMinLowFrequencyDropRatedPowerPoint}",
						"{configData.getMaxLowFrequencyDropRatedPowerPoint}", "0.01",
						"{configData.getLowFrequencyDropRatedPowerPoint}", "Hz", "setFD",
						1, false));
				list5.add(new AutoSpinnerItem(
						"message.dropRaPowerSlope[:]",
						"{configData.getMinDropRatedPowerSlope}",
						"{configData.getMaxDropRatedPowerSlope}", "1",
						"{configData.getDropRatedPowerSlope}", "%", "setFD",
						2, false));

				list5.add(new AutoSpinnerItem(
						"message.triggerDelayTime[:]",
						"{configData.getMinTriggerDelayTime}",
						"{configData.getMaxTriggerDelayTime}", "1",
						"{configData.getTriggerDelayTime}", "s", "setFD",
						3, false));
				
				para5.setRadioItem(radioItem5);
				para5.setSpinnerParameterList(list5);
				paraList.add(para5);
			}
		}
		
		// Other models get para1 and para2, WpLv6K gets para2, para3, para4 and para5, and WpLv15K
		// gets para3, para4 and para5.
		return paraList;
	}

	/**
	 * Returns null on WpLv15K, while type "01" gets an empty list. The single entry pairs a start
	 * power percentage in 1 % steps with a minimum power factor in 0.01 steps.
	 */
	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		EnableSpinnerParameter params = new EnableSpinnerParameter();
		List<EnableSpinnerItem> list = new ArrayList<EnableSpinnerItem>();

		if (JudgeUtil.isWpLv15K(modelNum)) {
			return null;
		}
		
		
		if (!modelType.equals("01")) {
			// The single item's toggle reads isEnabledAAPF and sends setAAPF. Spinner A holds the
			// start power percentage and spinner B the minimum power factor.
			EnableSpinnerItem itemAAPF = new EnableSpinnerItem(
					"message.AutoAdjustPFWithPower",
					"{configData.isEnabledAAPF}", "setAAPF");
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

		params.setParameters(list);
		return params;
	}

	/**
	 * setBTEQ values 0 to 3 are the voltage in 0.1 V, time and timeout in 5 minute steps, and the
	 * period in days. Activating equalization goes through the separate EQST command.
	 */
	@Override
	public BatEqParameter getBatEqParameter() {
		BatEqParameter para = new BatEqParameter();
		List<AutoRadioItem> list1 = new ArrayList<AutoRadioItem>();
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
		// The enable toggle sends setBTEQ, the same command the four spinners below send at
		// indexes 0 to 3.
		list1.add(new AutoRadioItem("message.batEqual[:]", "message.enable",
				"message.disable", "{configData.isEnableEq}", "setBTEQ", false));

		list1.add(new AutoRadioItem("message.batEqualRealTime[:]",
				"message.Active", "message.cancel",
				"{configData.isActivateEq}", "EQST", false));
		para.setRadioParameterList(list1);

		list2.add(new AutoSpinnerItem("message.equalVoltage[:]",
				"{configData.getMinEqVoltage}", "{configData.getMaxEqVoltage}",
				"0.1", "{configData.getEqVoltage}", "V", "setBTEQ", 0, false));
		list2.add(new AutoSpinnerItem("message.equalTime[:]",
				"{configData.getMinEqTime}", "{configData.getMaxEqTime}", "5",
				"{configData.getEqTime}", "message.minitue", "setBTEQ", 1,
				false));// 均充时间
		list2.add(new AutoSpinnerItem("message.equalTimeout[:]",
				"{configData.getMinEqOverTime}",
				"{configData.getMaxEqOverTime}", "5",
				"{configData.getEqOverTime}", "message.minitue", "setBTEQ", 2,
				false));// 均充超时
		list2.add(new AutoSpinnerItem("message.equalPeriod[:]",
				"{configData.getMinEqPeriod}", "{configData.getMaxEqPeriod}",
				"1", "{configData.getEqPeriod}", "message.days", "setBTEQ", 3,
				false));// 均充间隔
		para.setSpinnerParameterList(list2);
		return para;
	}

	/**
	 * Returns null unless the model is WPLV12K or JudgeUtil reports the ACCVF command. With
	 * lithium batteries the coupling on and off thresholds are set as SOC through setBATDS_WPLV12K
	 * values 4 and 5; otherwise they are set as voltages through setACCVF values 0 and 1. The
	 * maximum frequency modulation always goes through setACCVF value 2, the last of its three
	 * values.
	 */
	@Override
	public ExchangeOutputCouplingParameter getExchangeOutputCouplingParameter() {
		// The parameter is built for WPLV12K, or for any model for which JudgeUtil reports the
		// ACCVF command. A WPLV12K without ACCVF still gets the full parameter.
		if(!JudgeUtil.isInfiniWPLV12K(modelNum) && !JudgeUtil.isContainCommandACCVF()) {
			return null;
		} else {
		ExchangeOutputCouplingParameter para = new ExchangeOutputCouplingParameter();
		
		List<AutoComboBoxItem> list1 = new ArrayList<AutoComboBoxItem>();
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
		// The combo offers three choices, reads isCapableP and sends CapableP, the same binding
		// and command as the acOutputCoupling toggle in getRadioParameter. "1" and 0 are passed as
		// its fourth and sixth arguments.
		list1.add(new AutoComboBoxItem("message.acOutputCoupling[:]",
				new String[] { "message.EnableAsOutputPort", "message.EnableAsGeneratorPort", "message.disable" }, "{cappbility.isCapableP}",
				"1", "CapableP", 0, false));
		
		para.setComboBoxParameterList(list1);

		if(JudgeUtil.isBatLi()) {
		list2.add(new AutoSpinnerItem("message.ACCouplingOffSOC[:]",
				"{configData.getMinAcCouplingOffSOC}", "{configData.getMaxAcCouplingOffSOC}",
				"1", "{configData.getAcCouplingOffSOC}", "%", "setBATDS_WPLV12K", 4, false));
		list2.add(new AutoSpinnerItem("message.ACCouplingOnSOC[:]",
				"{configData.getMinAcCouplingOnSOC}", "{configData.getMaxAcCouplingOnSOC}",
						"1", "{configData.getAcCouplingOnSOC}", "%", "setBATDS_WPLV12K", 5, false));
		} else {
			list2.add(new AutoSpinnerItem("message.ACCouplingOffVoltage[:]",
					"{configData.getMinAcCouplingOffVoltage}", "{configData.getMaxAcCouplingOffVoltage}",
							"0.1", "{configData.getAcCouplingOffVoltage}", "V", "setACCVF", 0, false));
					
			list2.add(new AutoSpinnerItem("message.ACCouplingOnVoltage[:]",
					"{configData.getMinAcCouplingOnVoltage}", "{configData.getMaxAcCouplingOnVoltage}",
							"0.1", "{configData.getAcCouplingOnVoltage}", "V", "setACCVF", 1, false));
		}
	
		list2.add(new AutoSpinnerItem("message.MaxFrequencyModulation[:]",
					"{configData.getMinMaxFrequencyModulation}", "{configData.getMaxMaxFrequencyModulation}",
							"0.1", "{configData.getMaxFrequencyModulation}", "Hz", "setACCVF", 2, false));


		para.setSpinnerParameterList(list2);
	
		return para;
		}
	}

	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();

		item.add(new AutoLabelItem("message.pvInputVoltage1[:]",
				"{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputVoltage2[:]",
				"{workInfo.getPvInputVoltage2}", "V"));
		
		// WpLv15K shows four PV channels, WpLv30K three, and other models two.
		if (JudgeUtil.isWpLv15K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]",
					"{workInfo.getPvInputVoltage3}", "V"));
			item.add(new AutoLabelItem("message.pvInputVoltage4[:]",
					"{workInfo.getPvInputVoltage4}", "V"));
		}
		if (JudgeUtil.isWpLv30K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]",
					"{workInfo.getPvInputVoltage3}", "V"));
		}
		
		// The power channels follow the same model rule as the voltage channels above.
		item.add(new AutoLabelItem("message.pvInputPower1[:]",
				"{workInfo.getPvInputPower1}", "W"));
		item.add(new AutoLabelItem("message.pvInputPower2[:]",
				"{workInfo.getPvInputPower2}", "W"));
		
		if (JudgeUtil.isWpLv15K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputPower3[:]",
					"{workInfo.getPvInputPower3}", "W"));
			item.add(new AutoLabelItem("message.pvInputPower4[:]",
					"{workInfo.getPvInputPower4}", "W"));
		}
		if (JudgeUtil.isWpLv30K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputPower3[:]",
					"{workInfo.getPvInputPower3}", "W"));
		}
		// Other models get three-phase R, S and T grid voltages and no frequency row here. WpLv6K
		// and WpLv15K show L1 and L2 from the same R and S getters, plus generator voltages, grid
		// frequency and generator frequency.
		if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
			item.add(new AutoLabelItem("message.gridVoltager[:]",
					"{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltages[:]",
					"{workInfo.getGridVoltageS}", "V"));
			item.add(new AutoLabelItem("message.gridVoltaget[:]:",
					"{workInfo.getGridVoltageT}", "V"));
		} else {
			item.add(new AutoLabelItem("message.gridVoltage[ L1:]",
					"{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltage[ L2:]",
					"{workInfo.getGridVoltageS}", "V"));
			item.add(new AutoLabelItem("message.genVoltage[ L1:]",
					"{workInfo.getGenVoltageR}", "V"));
			item.add(new AutoLabelItem("message.genVoltage[ L2:]",
					"{workInfo.getGenVoltageS}", "V"));
			item.add(new AutoLabelItem("message.gridFrequency[:]",
					"{workInfo.getGridFrequency}", "Hz"));
			item.add(new AutoLabelItem("message.genFrequency[:]",
					"{workInfo.getGenFrequency}", "Hz"));
		}
		// AC output voltage follows the same split: R, S and T for other models, L1 and L2 for
		// WpLv6K and WpLv15K.
		if (!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
			item.add(new AutoLabelItem("message.acOutputVoltageR[:]",
					"{workInfo.getAcOutputVoltageR}", "V"));

			item.add(new AutoLabelItem("message.acOutputVoltageS[:]",
					"{workInfo.getAcOutputVoltageS}", "V"));

			item.add(new AutoLabelItem("message.acOutputVoltageT[:]",
					"{workInfo.getAcOutputVoltageT}", "V"));
		} else {
			item.add(new AutoLabelItem("message.acOutputVoltage[ L1:]",
					"{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltage[ L2:]",
					"{workInfo.getAcOutputVoltageS}", "V"));
		}
		// modelType is reread from the current processor's COM/USB handler before the
		// type-dependent items below (an SNMP or Modbus device keeps the type it was matched with).
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null && processor.getHandler() instanceof IComUSBHandler) {
			IComUSBHandler usbHandler = (IComUSBHandler) processor.getHandler();
			modelType = usbHandler.getModeType();
		}
		if (!modelType.equals("00")) {
			item.add(new AutoLabelItem("message.outputLoadPercent[:]",
					"{workInfo.getOutputLoadPercent}", "%"));
			// WpLv15K shows the same charging current getter under a battery current caption.
			if (JudgeUtil.isWpLv15K(modelNum)) {
				item.add(new AutoLabelItem("message.batteryCurrent[:]",
						"{workInfo.getChargingCurrent}", "A"));
			} else {
				item.add(new AutoLabelItem("message.chargeCurrent[:]",
						"{workInfo.getChargingCurrent}", "A"));
			} 
			item.add(new AutoLabelItem("message.batteryVoltage[:]",
					"{workInfo.getPBatteryVoltage}", "V"));
			item.add(new AutoLabelItem("message.batteryCapacity[:]",
					"{workInfo.getBatteryCapacity}", "%"));

			// 设置了电池温度补偿时显示外部电池温度
			if (processor != null) {
				// The bean is fetched under the lowercase key "configdata" and cast to ConfigData.
				// Only its compensation value is read.
				ConfigData configData = (ConfigData) processor.getBeanBag()
						.getBean("configdata");

				// The external battery temperature only appears when the temperature compensation
				// is set above zero.
				if (configData.getBatTptCompensate() > 0) {

					item.add(new AutoLabelItem("message.externalBatteryTemperature[:]",
							"{workInfo.getExternalBatteryTemperature}", "℃"));
				}
			}
			// Active and apparent power use the same phase split as the voltages, and the totals
			// appear in both variants.
			if ( !JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
				item.add(new AutoLabelItem("message.acOutputActivePowerR[:]",
						"{workInfo.getAcOutputActivePowerR}", "W"));
				item.add(new AutoLabelItem("message.acOutputActivePowerS[:]",
						"{workInfo.getAcOutputActivePowerS}", "W"));

				item.add(new AutoLabelItem("message.acOutputActivePowerT[:]",
						"{workInfo.getAcOutputActivePowerT}", "W"));

				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]",
						"{workInfo.getWholeGridOutputPower}", "W"));
			} else {
				item.add(new AutoLabelItem("message.acOutputActivePower[ L1:]",
						"{workInfo.getAcOutputActivePowerR}", "W"));
				item.add(new AutoLabelItem("message.acOutputActivePower[ L2:]",
						"{workInfo.getAcOutputActivePowerS}", "W"));
				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]",
						"{workInfo.getWholeGridOutputPower}", "W"));

			}
			if ( !JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
				item.add(new AutoLabelItem("message.acOutputApperentPowerR[:]",
						"{workInfo.getAcOutputApperentPowerR}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerS[:]",
						"{workInfo.getAcOutputApperentPowerS}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerT[:]",
						"{workInfo.getAcOutputApperentPowerT}", "VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]",
						"{workInfo.getWholeGridOutputApperentPower}", "VA"));
			} else {
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L1:]",
						"{workInfo.getAcOutputApperentPowerR}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L2:]",
						"{workInfo.getAcOutputApperentPowerS}", "VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]",
						"{workInfo.getWholeGridOutputApperentPower}", "VA"));
			}

		}
		

		// Both temperatures close the list for every type and model.
		item.add(new AutoLabelItem("message.innerTemperature[:]",
				"{workInfo.getInnerTemperature}", "℃"));
		item.add(new AutoLabelItem("message.maxComponentTemperature[:]",
				"{workInfo.getMaxTemperature}", "℃"));
			
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// The rating appears for every type, with "W" as its unit. Type "00" drops the AC input
		// range and the battery rating, and "01" drops the three grid rating rows.
		infos.add(new AutoLabelItem("message.outputRateVA[:]",
				"{machineInfo.getOutputRateVA}", "W"));
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.acVoltageL[:]",
					"{machineInfo.getMinAcInputLowV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]",
					"{machineInfo.getMaxAcInputHighV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]",
					"{machineInfo.getMinAcInputLowF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]",
					"{machineInfo.getMaxAcInputHighF}", "Hz"));
		}
		if (!modelType.equals("01")) {
			infos.add(new AutoLabelItem("message.acRatingVoltage[:]",
					"{machineInfo.getGridRatingVoltage}", "V"));
			infos.add(new AutoLabelItem("message.acRatingFrequency[:]",
					"{machineInfo.getGridRatingFrequency}", "Hz"));
			infos.add(new AutoLabelItem("message.gridRatingCurrent[:]",
					"{machineInfo.getGridRatingCurrent}", "A"));
		}
		infos.add(new AutoLabelItem("message.MPPTRatingCurrent[:]",
				"{machineInfo.getPerMPPTRatingCurrent}", "A"));
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.batteryRatingVoltage[:]",
					"{machineInfo.getBatteryRatingVoltage}", "V"));
		}

		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// The seven identity rows are shown for every type. Only the two battery rows below depend
		// on it.
		infos.add(new AutoLabelItem("message.machinetype[:]",
				"{machineInfo.getMachineType}", ""));
		infos.add(new AutoLabelItem("message.topology[:]",
				"{machineInfo.getTopology}", ""));
		infos.add(new AutoLabelItem("message.mainfirewareversion[:]",
				"{machineInfo.getMainFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("message.slavefirewareversion[:]",
				"{machineInfo.getSlaveFirmwareVersion}", ""));
		infos.add(new AutoLabelItem("message.iophase[:]",
				"{machineInfo.getIoPhase}", ""));
		infos.add(new AutoLabelItem("message.nominalInputVoltage[:]",
				"{machineInfo.getNominalInputVoltage}", "V"));
		infos.add(new AutoLabelItem("message.nominalOutputVoltage[:]",
				"{machineInfo.getNominalOutputVoltage}", "V"));
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.batteryPieceNumber[:]",
					"{machineInfo.getBatteryPieceNumber}", ""));
			infos.add(new AutoLabelItem("message.batteryStandVoltage[:]",
					"{machineInfo.getBatteryStandVoltage}", "V"));
		}
		productInfo.setInfos(infos);
		return productInfo;
	}

	/**
	 * For types "00" and "10" the grid limits use the setGO labels, and other types use the AC
	 * input labels. The getters are the same either way.
	 */
	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		if (!modelType.equals("00") && !modelType.equals("10")) {
			infos.add(new AutoLabelItem("message.acVoltageL[:]",
					"{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]",
					"{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]",
					"{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]",
					"{defaultData.getHighGridF}", "Hz"));
		} else {
			infos.add(new AutoLabelItem("message.setGOLV[:]",
					"{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOHV[:]",
					"{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOLF[:]",
					"{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.setGOHF[:]",
					"{defaultData.getHighGridF}", "Hz"));
		}
		
		if(!modelType.equals("01"))
		{
		// Device models are compared as strings, so "50" without the leading zero does not match
		// "050".
		if (deviceModel.equals("100") || deviceModel.equals("108") || deviceModel.equals("050") || deviceModel.equals("058")){
		infos.add(new AutoLabelItem("message.setGILTHV[:]",
				"{defaultData.getGridAvgHighV}", "V"));
		}
		}
		
		
		// PV and MPPT defaults are shown for every type.
		infos.add(new AutoLabelItem("message.setPVIPLV[:]",
				"{defaultData.getPvInputLowV}", "V"));
		infos.add(new AutoLabelItem("message.setPVIPHV[:]",
				"{defaultData.getPvInputHighV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTLV[:]",
				"{defaultData.getMppLowV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTHV[:]",
				"{defaultData.getMppHighV}", "V"));
		// Types other than "00" add the charging defaults here and, in the next block, the four
		// battery cutoff and recover defaults.
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.maxChargingCurrent[:]",
					"{defaultData.getMaxChargingCurrent}", "A"));
			infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]",
					"{defaultData.getFloatingVoltage}", "V"));
			infos.add(new AutoLabelItem("message.maxChargingVoltage[:]",
					"{defaultData.getMaxChargingVoltage}", "V"));
		}
		if (!modelType.equals("00")) {

			infos.add(new AutoLabelItem("message.cutoffVolGridOn[:]",
					"{defaultData.getBatteryWeakVoltage}", "V"));
			infos.add(new AutoLabelItem("message.recoverVolGridOn[:]",
					"{defaultData.getBatteryWeakBackVoltage}", "V"));
			infos.add(new AutoLabelItem("message.cutoffVolGridLoss[:]",
					"{defaultData.getBatteryUnderVoltage}", "V"));
			infos.add(new AutoLabelItem("message.recoverVolGridLoss[:]",
					"{defaultData.getBatteryUnderBackVoltage}", "V"));
		}
		// LCD sleep time, with unit "S", closes the list for every type.
		infos.add(new AutoLabelItem("message.setLCD[:]",
				"{defaultData.getLcdSleepTime}", "S"));
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// Work mode and time pass true then false as their two flags, the measurement columns true
		// and true, and the output power columns false and true.
		list.add(new HistoryData("message.workMode", "{workInfo.getWorkMode}",
				true, false));
		list.add(new HistoryData("message.time",
				"{workInfo.getCurrentTime}", true, false));
		list.add(new HistoryData("message.pvInputVoltage1",
				"{workInfo.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputVoltage2",
				"{workInfo.getPvInputVoltage2}", true, true));
		list.add(new HistoryData("message.pvInputPower1",
				"{workInfo.getPvInputPower1}", true, true));
		list.add(new HistoryData("message.pvInputPower2",
				"{workInfo.getPvInputPower2}", true, true));
		list.add(new HistoryData("message.gridVoltager",
				"{workInfo.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridVoltages",
				"{workInfo.getGridVoltageS}", true, true));
		list.add(new HistoryData("message.gridVoltaget",
				"{workInfo.getGridVoltageT}", true, true));
		list.add(new HistoryData("message.gridFrequency",
				"{workInfo.getGridFrequency}", true, true));
		if (!modelType.equals("00")) {
			list.add(new HistoryData("message.outputLoadPercent",
					"{workInfo.getOutputLoadPercent}", true, true));
			list.add(new HistoryData("message.batteryVoltage",
					"{workInfo.getPBatteryVoltage}", true, true));
			list.add(new HistoryData("message.batteryCapacity",
					"{workInfo.getBatteryCapacity}", true, true));
			list.add(new HistoryData("message.chargeCurrent",
					"{workInfo.getChargingCurrent}", true, true));
			list.add(new HistoryData("message.acOutputActivePowerR",
					"{workInfo.getAcOutputActivePowerR}", false, true));
			list.add(new HistoryData("message.acOutputActivePowerS",
					"{workInfo.getAcOutputActivePowerS}", false, true));
			list.add(new HistoryData("message.acOutputActivePowerT",
					"{workInfo.getAcOutputActivePowerT}", false, true));
			list
					.add(new HistoryData("message.totalAcOutputActivePower",
							"{workInfo.getWholeGridOutputPower}", false, true));
			list.add(new HistoryData("message.acOutputApperentPowerR",
					"{workInfo.getAcOutputApperentPowerR}", false, true));
			list.add(new HistoryData("message.acOutputApperentPowerS",
					"{workInfo.getAcOutputApperentPowerS}", false, true));
			list.add(new HistoryData("message.acOutputApperentPowerT",
					"{workInfo.getAcOutputApperentPowerT}", false, true));
			list.add(new HistoryData("message.totalAcOutputApperentPower",
					"{workInfo.getWholeGridOutputApperentPower}", false, true));
		}
		list.add(new HistoryData("message.innerTemperature",
				"{workInfo.getInnerTemperature}", true, true));
		list.add(new HistoryData("message.temperature",
				"{workInfo.getMaxTemperature}", true, true));

		// The generator columns appear only when the rated output from MD field 1 is exactly
		// 15000.
		if (outputRateVA == FIFTEENK) {
			list.add(new HistoryData("message.genFrequency",
					"{workInfo.getGenFrequency}", true, true));
			list.add(new HistoryData("message.genVoltage[ R ]",
					"{workInfo.getGenVoltageR}", true, true));
			list.add(new HistoryData("message.genVoltage[ S ]",
					"{workInfo.getGenVoltageS}", true, true));
			list.add(new HistoryData("message.genVoltage[ T ]",
					"{workInfo.getGenVoltageT}", true, true));
			list.add(new HistoryData("message.genPower",
					"{workInfo.getGenPower}", true, true));
		}

		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		// The numeric argument differs per series: 1000 for PV voltage, 15000 for PV power, 300
		// for grid voltage, 70 for frequency, 500 for battery voltage, 100 for percentages and
		// charge current, 10000 per phase, 30000 for totals, 180 for temperatures and 0 for the
		// generator series.
		list.add(new HistoryChart("message.pvInputVoltage1",
				"{workInfo.getPvInputVoltage1}", 1000, "V", true));
		list.add(new HistoryChart("message.pvInputVoltage2",
				"{workInfo.getPvInputVoltage2}", 1000, "V", true));
		list.add(new HistoryChart("message.pvInputPower1",
				"{workInfo.getPvInputPower1}", 15000, "W", true));
		list.add(new HistoryChart("message.pvInputPower2",
				"{workInfo.getPvInputPower2}", 15000, "W", true));
		list.add(new HistoryChart("message.gridVoltager",
				"{workInfo.getGridVoltageR}", 300, "V", true));
		list.add(new HistoryChart("message.gridVoltages",
				"{workInfo.getGridVoltageS}", 300, "V", true));
		list.add(new HistoryChart("message.gridVoltaget",
				"{workInfo.getGridVoltageT}", 300, "V", true));
		list.add(new HistoryChart("message.gridFrequency",
				"{workInfo.getGridFrequency}", 70, "Hz", true));
		if (!modelType.equals("00")) {
			list.add(new HistoryChart("message.outputLoadPercent",
					"{workInfo.getOutputLoadPercent}", 100, "%", true));
			list.add(new HistoryChart("message.batteryVoltage",
					"{workInfo.getPBatteryVoltage}", 500, "V", true));
			list.add(new HistoryChart("message.batteryCapacity",
					"{workInfo.getBatteryCapacity}", 100, "%", true));
			list.add(new HistoryChart("message.chargeCurrent",
					"{workInfo.getChargingCurrent}", 100, "A", true));
			list.add(new HistoryChart("message.acOutputActivePowerR",
					"{workInfo.getAcOutputActivePowerR}", 10000, "W", true));
			list.add(new HistoryChart("message.acOutputActivePowerS",
					"{workInfo.getAcOutputActivePowerS}", 10000, "W", true));
			list.add(new HistoryChart("message.acOutputActivePowerT",
					"{workInfo.getAcOutputActivePowerT}", 10000, "W", true));
			list
					.add(new HistoryChart("message.totalAcOutputActivePower",
							"{workInfo.getWholeGridOutputPower}", 30000, "W", true));
			list.add(new HistoryChart("message.acOutputApperentPowerR",
					"{workInfo.getAcOutputApperentPowerR}", 10000, "VA", true));
			list.add(new HistoryChart("message.acOutputApperentPowerS",
					"{workInfo.getAcOutputApperentPowerS}", 10000, "VA", true));
			list.add(new HistoryChart("message.acOutputApperentPowerT",
					"{workInfo.getAcOutputApperentPowerT}", 10000, "VA", true));
			list.add(new HistoryChart("message.totalAcOutputApperentPower",
					"{workInfo.getWholeGridOutputApperentPower}", 30000, "VA", true));
		}
		list.add(new HistoryChart("message.innerTemperature",
				"{workInfo.getInnerTemperature}", 180, "℃", true));
		list.add(new HistoryChart("message.temperature",
				"{workInfo.getMaxTemperature}", 180, "℃", true));
		// The chart's generator series are added for every model, unlike the table columns in
		// getHistoryColumns.
		list.add(new HistoryChart("message.genFrequency",
				"{workInfo.getGenFrequency}", 0, "HZ", true));
		list.add(new HistoryChart("message.genVoltage[ R ]",
				"{workInfo.getGenVoltageR}", 0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ S ]",
				"{workInfo.getGenVoltageS}", 0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ T ]",
				"{workInfo.getGenVoltageT}", 0, "V", true));
		list.add(new HistoryChart("message.genPower",
				"{workInfo.getGenPower}", 0, "", true));
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		// The fourteen fault columns are fixed. Nothing here depends on modelType or modelNum.
		list.add(new HistoryData("message.trandate",
				"{faultData.getTrandate}", true, true));
		list.add(new HistoryData("message.faultString",
				"{faultData.getFaultString}", true, true));
		list.add(new HistoryData("message.pvInputVoltage1",
				"{faultData.getPvInputVoltage1}", true, true));
		list.add(new HistoryData("message.pvInputVoltage2",
				"{faultData.getPvInputVoltage2}", true, true));
		list.add(new HistoryData("message.gridVoltager",
				"{faultData.getGridVoltageR}", true, true));
		list.add(new HistoryData("message.gridVoltages",
				"{faultData.getGridVoltageS}", true, true));
		list.add(new HistoryData("message.gridVoltaget",
				"{faultData.getGridVoltageT}", true, true));
		list.add(new HistoryData("message.gridFrequency",
				"{faultData.getGridFrequency}", true, true));
		list.add(new HistoryData("message.batteryVoltage",
				"{faultData.getBatteryVoltage}", true, true));
		list.add(new HistoryData("message.chargeCurrent",
				"{faultData.getBatteryCurrent}", true, true));
		list.add(new HistoryData("message.gridOutputVoltageR",
				"{faultData.getAcOutputVoltageR}", true, true));
		list.add(new HistoryData("message.gridOutputVoltageS",
				"{faultData.getAcOutputVoltageS}", true, true));
		list.add(new HistoryData("message.gridOutputVoltageT",
				"{faultData.getAcOutputVoltageT}", true, true));
		list.add(new HistoryData("message.acOutputFrequency",
				"{faultData.getAcOutputFrequency}", true, true));
		columns.setColumns(list);
		return columns;
	}

	// 无实现
	public PurchaseInfo getPurchaseInfo() {
		return null;
	}

	// 无实现
	public MoreInfo getMoreInfo() {
		return null;
	}
	

	@Override
	public int getMpptTrackNumber() {
		return mpptTrackNumber;
	}

	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {
		this.mpptTrackNumber = mpptTrackNumber;
	}

	@Override
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * machineTypeLV comes from MD field 5 and stays 1200 until a probe reaches that field.
	 */
	@Override
	public int getMachineTypeLV() {
		return machineTypeLV;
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
	 * The code is parsed as a decimal integer and mapped to modelType by threshold, except on
	 * WpLv15K models, which keep their current type. 200 and up gives "11", 150 to 199 gives "01",
	 * 100 to 149 gives "00", and anything below 100 gives "10". For example, "077" parses as 77
	 * and gives "10", and "120" gives "00". A non-numeric code is still stored in deviceModel. It
	 * leaves modelType unchanged because the parse exception is swallowed.
	 */
	@Override
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		try {
			int modeid = Integer.parseInt(deviceModel);
			// The WpLv15K test here receives the parsed device model code, not modelNum.
			if (JudgeUtil.isWpLv15K(modeid)) {
				// 15K机型保持原有modelType
			} else {
				if (modeid >= HOMESOLAR_BASIC) {
					modelType = "11";
				} else if (modeid >= OFFGRID_BASIC) {
					modelType = "01";
				} else if (modeid >= GRIDTIE_BASIC) {
					modelType = "00";
				} else {
					modelType = "10";
				}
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
		return map;
	}

	/**
	 * Clears and rebuilds the command table and the relation list, so calling it again does not
	 * accumulate entries. The number after each command is how many values that command carries. A
	 * spinner item picks one value by the index passed as its second-to-last argument. For
	 * example, setGVPT carries 4: 0 foOverVolProTime, 1 foUnderVolProTime, 2 soOverVolProTime and
	 * 3 soUnderVolProTime.
	 */
	@Override
	public void initCommandMap() {
		map.clear();

		// The single-value commands for PV, MPPT and grid limits come first. Each builder item
		// that names them uses index 0.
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
		map.AddCommand("setMCHGV", 2);

		map.AddCommand("setBatTptCompensate", 1);
		// setBatDischargeVol, setBATDS and setBATDS_WPLV12K each carry four values. The builders
		// use 2 and 3 for the grid-present cutoff and recover values, and 0 and 1 for the
		// grid-loss ones.
		map.AddCommand("setBatDischargeVol", 4);
		map.AddCommand("setBATDS", 4);
		map.AddCommand("setBATDS_WPLV12K", 4);
		map.AddCommand("setLiBatterySetting", 3);
		map.AddCommand("setGridPowerDeviation", 1);
		map.AddCommand("setBatDischargeMaxCurrentInHybridMode", 1);
		map.AddCommand("setFeedinPowerFactor", 1);
		map.AddCommand("setFeedingGridCalibrationPowerR", 1);
		map.AddCommand("setFeedingGridCalibrationPowerS", 1);
		map.AddCommand("setFeedingGridCalibrationPowerT", 1);
		map.AddCommand("setFeefInReactivePower", 1);
		map.AddCommand("setBTNUM", 1);
		map.AddCommand("setFPRA", 1);
		map.AddCommand("setGVRP", 2);
		map.AddCommand("setGSVP", 2);
		// setGVRP, setGSVP, setFRP and setSFP each carry two points, index 0 the over point and 1
		// the under point, as the builders use them.
		map.AddCommand("setGVPT", 4);
		map.AddCommand("setFRP", 2);
		map.AddCommand("setSFP", 2);
		map.AddCommand("setFPT", 4);
		map.AddCommand("setFPTSB", 4);
		map.AddCommand("setLOVP", 1);
		map.AddCommand("setQPUFli", 2);
		// setPQDSB carries the twelve PQ points of para3, and setFD the four frequency derating
		// values of para5.
		map.AddCommand("setPQDSB", 12);
		map.AddCommand("setFD", 4);
		map.AddCommand("setQUT", 1);
		map.AddCommand("setACCVF", 3);
		map.AddCommand("setHLV", 1);
		map.AddCommand("setTAUT", 1);
		map.AddCommand("setTAUT1", 1);

		map.AddCommand("setFHD_GPMP_VDT", 1);
		map.AddCommand("setMGCHGC", 1);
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
		// setVRR carries five values: 0 is the maximum reactive power response and 1 to 4 are the
		// reduction points. setPUD carries three: 0 is the power and 1 and 2 are the two voltages
		// of para4.
		map.AddCommand("setVRR", 5);
		map.AddCommand("setPQD", 6);
		map.AddCommand("setPUD", 3);
		map.AddCommand("setQUQ", 5);

		// setVRR_QUQ carries nine values and setQRT two, matching the indexes used by
		// getRadioSpinnerParameterList and getFactoryParameter.
		map.AddCommand("setVRR_QUQ", 9);
		map.AddCommand("setQRT", 2);
		
		map.AddCommand("setAcOutCouFreModGra", 1);
		
		map.AddCommand("setECTS", 1);

		// 命令关联
		relalist.clear();
		// Each relation names a command and index, then another command and index, then MIN or
		// MAX. This first pair ties the two setMCHGV values to each other in both directions.
		relalist.add(new ControlRelation("setMCHGV", 1, "setMCHGV", 0,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setMCHGV", 0, "setMCHGV", 1,
				ControlRelation.RELATION_MAX));
		// The maximum charging voltage, setMCHGV 0, is also related to both recover voltages,
		// setBatDischargeVol 1 and 3. The matching MIN entries in the reverse direction follow
		// below.
		relalist.add(new ControlRelation("setMCHGV", 0, "setBatDischargeVol",
				1, ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV", 0, "setBatDischargeVol",
				3, ControlRelation.RELATION_MAX));

		// setBatDischargeVol
		relalist.add(new ControlRelation("setBatDischargeVol", 1, "setMCHGV",
				0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 3, "setMCHGV",
				0, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setLiBatterySetting", 1, "setMCHGV",
				0, ControlRelation.RELATION_MIN));

		// setLiBatterySetting, registered with three values, is linked at index 0 to the maximum
		// charging current in both directions, and at index 1 to the maximum charging voltage.
		relalist.add(new ControlRelation("setMaxChargingCurrent", 0,
				"setLiBatterySetting", 0, ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setLiBatterySetting", 0,
				"setMaxChargingCurrent", 0, ControlRelation.RELATION_MIN));
		// Within setBatDischargeVol, the grid-loss cutoff (0) is related to its recover value (1)
		// in both directions, and the grid-present cutoff (2) to its recover value (3) by a MIN
		// entry.
		relalist.add(new ControlRelation("setBatDischargeVol", 0,
				"setBatDischargeVol", 1, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 2,
				"setBatDischargeVol", 3, ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 1,
				"setBatDischargeVol", 0, ControlRelation.RELATION_MAX));

		// The grid voltage and frequency relations tie setGVRP and setFRP, and also setGSVP and
		// setSFP, to the setGOHV, setGOLV, setGOHF and setGOLF values, again in mirrored MIN/MAX
		// pairs.
		relalist.add(new ControlRelation("setGVRP", 0, "setGOHV", 0,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHV", 0, "setGVRP", 0,
				ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setGOLV", 0, "setGVRP", 1,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGVRP", 1, "setGOLV", 0,
				ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setFRP", 0, "setGOHF", 0,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHF", 0, "setFRP", 0,
				ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setGOLF", 0, "setFRP", 1,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setFRP", 1, "setGOLF", 0,
				ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setGOHV", 0, "setGSVP", 0,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGSVP", 0, "setGOHV", 0,
				ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setGSVP", 1, "setGOLV", 0,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLV", 0, "setGSVP", 1,
				ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setGOHF", 0, "setSFP", 0,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setSFP", 0, "setGOHF", 0,
				ControlRelation.RELATION_MAX));

		relalist.add(new ControlRelation("setSFP", 1, "setGOLF", 0,
				ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLF", 0, "setSFP", 1,
				ControlRelation.RELATION_MAX));

	}

	@Override
	public List<ControlRelation> getRelationList() {
		// Returns the live list that initCommandMap clears and refills. It is empty until that
		// method has run.
		return relalist;
	}

	public boolean isSupportModelSetting() {
		return supportModelSetting;
	}

	public void setSupportModelSetting(boolean supportModelSetting) {
		this.supportModelSetting = supportModelSetting;
	}

	@Override
	public String getDSPVersion() {
		return dspversion;
	}
	@Override
	public String getMCUVersion() {
		return mcuversion;
	}
	@Override
	public List<String> spinnerValueRelate() {
		// Returns null on every call.
		return null;
	}

	/**
	 * The output mode is fixed at 0, and the setter discards its argument.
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
	 * Only model number 6 reports dual output.
	 */
	@Override
	public boolean isDualOoutput() {
		if (modelNum == 6) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null unless the model is WpLv15K and the type is not "01". The groups are added in
	 * the same order as the radio options: Fix Q, Fix CosPhi, Q(U).
	 */
	@Override
	public List<RadioSpinnerBufferParameter> getActivePowerParameter() {
		if(modelType.equals("01") || (!JudgeUtil.isWpLv15K(modelNum))) {
			return null;
		}
		
		List<RadioSpinnerBufferParameter> rsbpList = new ArrayList<RadioSpinnerBufferParameter>();
		RadioSpinnerBufferParameter rsbp1 = new RadioSpinnerBufferParameter();
		AutoRadioBufferItem autoRadioItem = null;
		if((JudgeUtil.isWpLv15K(modelNum))) {
			autoRadioItem = new AutoRadioBufferItem(
					"message.ReactivePowerControl",
					new String[]{"Fix Q","Fix CosPhi","Q(U)"}, 
					"{configData.getRadioArr_HECS}",
					"commandGrouping", false);		
		} else {
			autoRadioItem = new AutoRadioBufferItem(
					"message.ReactivePowerControl",
					new String[]{"Fix Q","Fix CosPhi","Q(U)","cosPhi(P)"}, 
					"{configData.getRadioArr_HECS}",
					"commandGrouping", false);
		}

		// Only rsbp1 carries the radio buffer item. It reads getRadioArr_HECS and sends
		// commandGrouping, and the groups after it hold spinners only.
		rsbp1.setAutoRadioBuffer(autoRadioItem);
		List<AutoSpinnerItem> autoSpinnerList1 = new ArrayList<AutoSpinnerItem>();
		autoSpinnerList1.add(new AutoSpinnerItem(
				"message.feef-inReactivePower[:]",
				"{configData.getMinFeefInReactivePower}",
				"{configData.getMaxFeefInReactivePower}", "1",
				"{configData.getFeefInReactivePower}", "Var",
				"setFeefInReactivePower", 0, false));
		rsbp1.setSpinnerParameterList(autoSpinnerList1);
		rsbpList.add(rsbp1);
		
		RadioSpinnerBufferParameter rsbp2 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList2 = new ArrayList<AutoSpinnerItem>();
		// rsbp2 holds the fixed power factor in 0.01 steps, sent through setFeedinPowerFactor.
		autoSpinnerList2.add(new AutoSpinnerItem("message.feedinPowerFactor[:]",
				"{configData.getMinFeedinPowerFactor}",
				"{configData.getMaxFeedinPowerFactor}", "0.01",
				"{configData.getFeedinPowerFactor}", "",
				"setFeedinPowerFactor", 0, false));
		
		rsbp2.setSpinnerParameterList(autoSpinnerList2);
		rsbpList.add(rsbp2);
		
		RadioSpinnerBufferParameter rsbp3 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList3 = new ArrayList<AutoSpinnerItem>();
		// The four Q(U) voltage points go through setVRR at indexes 1 to 4 here, while
		// getRadioSpinnerParameterList sends the same getters through setVRR_QUQ at 0 to 3 on WpLv
		// models.
		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]",
				"{configData.getMinReduceRatedPowerPoint1}",
				"{configData.getMaxReduceRatedPowerPoint1}", "0.1",
				"{configData.getReduceRatedPowerPoint1}", "V","setVRR", 1, false));
		
		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]",
				"{configData.getMinReduceRatedPowerPoint2}",
				"{configData.getMaxReduceRatedPowerPoint2}", "0.1",
				"{configData.getReduceRatedPowerPoint2}", "V","setVRR", 2, false));
		
		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]",
				"{configData.getMinReduceRatedPowerPoint3}",
				"{configData.getMaxReduceRatedPowerPoint3}", "0.1",
				"{configData.getReduceRatedPowerPoint3}", "V","setVRR", 3, false));
		
		autoSpinnerList3.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]",
				"{configData.getMinReduceRatedPowerPoint4}",
				"{configData.getMaxReduceRatedPowerPoint4}", "0.1",
				"{configData.getReduceRatedPowerPoint4}", "V","setVRR", 4, false));
		
		// The Q(U) time constant is chosen by no-argument model checks. The 15K tor variant uses
		// the Czech minimum with setTAUT, InfiniSolar10K uses setTAUT_10K, and the final branch
		// uses the Czech minimum with the plain maximum.
		if(JudgeUtil.isInfiniSolar15K_tor()) {
		autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
				"{configData.getMinQUTimeConstant1_Czech}",
				"{configData.getMaxQUTimeConstant1_60}", "1",
				"{configData.getQUTimeConstant1}", "s", "setTAUT",
				0, false));
		} else if(!JudgeUtil.isInfiniSolar10K_TOR() && !JudgeUtil.isInfiniSolar10K_Czech() && !JudgeUtil.isInfiniSolar15K()) {
			if(JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isWpLv15K(modelNum)) {
				
			} else { 
				autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
						"{configData.getMinQUTimeConstant1}",
						"{configData.getMaxQUTimeConstant1_60}", "0.1",
						"{configData.getQUTimeConstant1}", "s", "setTAUT_VDE4105",
						0, false));
			}
		
		}else if(JudgeUtil.isInfiniSolar10K()) {
		autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
				"{configData.getMinQUTimeConstant1}",
				"{configData.getMaxQUTimeConstant1_60}", "1",
				"{configData.getQUTimeConstant1}", "s", "setTAUT_10K",
				0, false));
		} else {
		autoSpinnerList3.add(new AutoSpinnerItem("message.QU1Tau[:]",
						"{configData.getMinQUTimeConstant1_Czech}",
						"{configData.getMaxQUTimeConstant1}", "1",
						"{configData.getQUTimeConstant1}", "s", "setTAUT",
						0, false));
		}
					


		// Point 1 reuses setVRR index 0, the same value as the maximum reactive power response.
		autoSpinnerList3.add(new AutoSpinnerItem(
				"message.Point1ReactivePowerValue[:]",
				"{configData.getMinMaxReactivePowerResponse}",
				"{configData.getMaxMaxReactivePowerResponse}", "1",
				"{configData.getMaxReactivePowerResponse}", "Var", "setVRR",
				0, false));

		autoSpinnerList3.add(new AutoSpinnerItem(
				"message.Point2ReactivePowerValue[:]",
				"",
				"",
				"1",
				"",
				"Var", "", 0, false));
		
		autoSpinnerList3.add(new AutoSpinnerItem(
				"message.Point3ReactivePowerValue[:]",
				"",
				"",
				"1",
				"",
				"Var", "", 0, false));
		
		
		// Min, max and value all come from one getter, so this spinner can only hold that value.
		// The QUwithCosphi items below work the same way.
		autoSpinnerList3.add(new AutoSpinnerItem(
				"message.Point4ReactivePowerValue[:]",
				"{configData.getMaxReactivePowerResponse_negative}",
				"{configData.getMaxReactivePowerResponse_negative}",
				"1",
				"{configData.getMaxReactivePowerResponse_negative}",
				"Var", "setVRR", 0, false));
		
		// QUwithCosphi sends setRSBP3 on other models and setRSBP3_WPLV15K on WpLv6K and WpLv15K.
		if(!JudgeUtil.isWpLv6K(modelNum) && !JudgeUtil.isWpLv15K(modelNum)) {
		autoSpinnerList3.add(new AutoSpinnerItem(
				"message.QUwithCosphi[:]",
				"{configData.getQUwithCosphi}",
				"{configData.getQUwithCosphi}",
				"1",
				"{configData.getQUwithCosphi}",
				"", "setRSBP3", 0, false));
		
		} else {
		autoSpinnerList3.add(new AutoSpinnerItem(
				"message.QUwithCosphi[:]",
				"{configData.getQUwithCosphi}",
				"{configData.getQUwithCosphi}",
				"1",
				"{configData.getQUwithCosphi}",
				"", "setRSBP3_WPLV15K", 0, false));
		}
		rsbp3.setSpinnerParameterList(autoSpinnerList3);
		rsbpList.add(rsbp3);
		
		RadioSpinnerBufferParameter rsbp4 = new RadioSpinnerBufferParameter();
		List<AutoSpinnerItem> autoSpinnerList4 = new ArrayList<AutoSpinnerItem>();
		autoSpinnerList4.add(new AutoSpinnerItem("message.StartPowerPercentage[:]",
				"{configData.getMinStartPowerPercentage}",
				"{configData.getMaxStartPowerPercentage}", "1",
				"{configData.getStartPowerPercentage}", "%",
				"setFeefInReactivePower", 0, false));
		autoSpinnerList4.add(new AutoSpinnerItem("message.MinmumPFValue[:]",
				"{configData.getMinMinmumPFValue}",
				"{configData.getMaxMinmumPFValue}", "0.01",
				"{configData.getMinmumPFValue}", "",
				"setAAPF_15K", 0, false));
		rsbp4.setSpinnerParameterList(autoSpinnerList4);
		if(!JudgeUtil.isWpLv15K(modelNum)) {
			rsbpList.add(rsbp4);
		}
		
		// Any call that gets this far is on WpLv15K, so rsbp4 is left out and the list holds
		// rsbp1, rsbp2 and rsbp3.
		return rsbpList;
	}

	@Override
	public String getMaster() {

		return master;
	}

	@Override
	public String getSlave() {
		return slave;
	}

	@Override
	public int getOutputRateVA() {
		return this.outputRateVA;
	}
	
	/**
	 * Holds the raw PVER reply, or "000" when that reply was empty.
	 */
	@Override
	public String getProtocolVersion() {
		return this.protocolVersion;
	}

	public SpinnerParameter getGridReconnectionParameter() {
		return null;
	}

	public RadioParameter getSystemWorkModeGeneralSettings() {
		return null;
	}

	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterListP18() {
		return null;
	}

	// ---- Web server (Modbus/SNMP) members, joined from 006's copy of this class ----

	protected String _machineType = "10";
	/**
	 * _machineType and _modelOfDevice are the server-side identity fields. doModbus, doSnmp and
	 * their setters write them, and the server builders branch on _machineType rather than
	 * modelType. _modelOfDevice stays -1 until a probe reads a device model or setModelofDevice is
	 * called.
	 */
	protected int _modelOfDevice = -1;

	public boolean matchServerProtocol(Object handler) {
		
		// SNMP handlers are tested first. A handler that is neither kind never matches.
		if (handler instanceof SNMPHandler) {
			SNMPHandler snmp = (SNMPHandler) handler;
			return doSnmp(snmp);
		}

		else if (handler instanceof ModbusHandlerInterface) {
			ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
			return doModbus(modbus);
		}
			
		return false;
	}

	public boolean doModbus(ModbusHandlerInterface modbus) {
		// Each step writes its field before or right after its own check. A false result can
		// therefore leave fields from earlier steps changed. Any exception is printed and ends in
		// false.
		try {
			// pid
			Register[] qpi = (modbus.readMultipleRegisters(992, 1));
			// The id test runs only on a reply of exactly one register. Any other reply skips it
			// and matching goes on. The register text must be "17" so that "P" plus the text
			// equals getProtocolID().
			if (isNotEmpty(qpi, 1)) {
				String pid = new String(qpi[0].toBytes());
				pid = "P" + pid;
				if (!pid.equals(this.getProtocolID())) {
					System.out.println("pid="+pid);
					return false;
				}
			}

			// QMD outputRateVA
			Register[] qmd = modbus.readMultipleRegisters(1010, 11);
			// Two registers of the eleven-register block are combined into the rating. The reply
			// length is not checked first, so a null or shorter reply throws, lands in the catch,
			// and the method returns false.
			outputRateVA = (int) AbstractModbusProcessor.convert2Regiters(
					qmd[7], qmd[8]);
			// Ratings below 10000 are rejected. outputRateVA is stored before this check, so a
			// rejected device still leaves its own rating in the field. For example, a reply of
			// 5000 returns false, and afterwards getOutputRateVA gives 5000 and isSupport3Phase
			// gives false.
			if (outputRateVA < 10000) {
				System.out.println("outputRateVA="+outputRateVA);
				return false;
			}
			// serial number
			Register[] qid = (modbus.readMultipleRegisters(1003, 7));
			// Only null is rejected here, not a count other than 7. Each register's bytes are
			// decoded with the platform default charset and trimmed before joining, so padding
			// disappears. All-blank registers give "" and the device is rejected.
			if (isNotEmpty(qid)) {
				String serialno = "";
				for (int item = 0; item < qid.length; item++) {
					serialno = serialno
							+ new String(qid[item].toBytes()).trim();
				}
				if (serialno.equals("")) {
					System.out.println("serialno="+serialno);
					return false;
				}
				serialNo = serialno;
			}

			// The id, serial and type registers are read as text through toBytes, but the MPPT
			// count and the device model use each register's numeric getValue.
			Register[] mpptNum = (modbus.readMultipleRegisters(1177, 1));
			// A reply of any other length skips this check and keeps the previous count, which is
			// 2 on a fresh object.
			if (isNotEmpty(mpptNum, 1)) {
				// The count is stored before it is tested, so after a rejection a zero or negative
				// count remains in mpptTrackNumber.
				mpptTrackNumber = mpptNum[0].getValue();
				if (mpptTrackNumber <= 0) {
					System.out.println("mpptTrackNumber="+ mpptTrackNumber);
					return false;
				}
			}

			// A reply of the wrong length skips the type check and keeps the previous
			// _machineType, which is "10" on a fresh object.
			Register[] queryModeType = (modbus.readMultipleRegisters(1178, 1));
			if (isNotEmpty(queryModeType, 1)) {
				// The text is trimmed but not zero-padded. A one-character reply such as "1"
				// therefore fails isMachineType here, unlike on the SNMP path.
				String machineType = new String(queryModeType[0].toBytes())
						.trim();
				if (null == machineType || !isMachineType(machineType)) {
					System.out.println("machineType="+ machineType);
					return false;
				}
				// _machineType is replaced only after the type passes isMachineType, so a rejected
				// type leaves the previous value.
				_machineType = machineType;
			}

			Register[] qdm = (modbus.readMultipleRegisters(1475, 1));
			// A missing or wrong-length reply still counts as a match. _modelOfDevice then keeps
			// its previous value, which is -1 on a fresh object.
			if (!isNotEmpty(qdm, 1))
				return true;
				
			// This local hides the deviceModel field, which this method leaves unchanged.
			int deviceModel = qdm[0].getValue();
			// Any value other than -1 is accepted. For example, 0 gives _modelOfDevice 0 and a
			// match.
			if(deviceModel !=-1){
				// Keeps the remainder after dividing by 50. For example, 57 becomes 7 and 100
				// becomes 0.
				_modelOfDevice = deviceModel % 50;
				return true;
			}
			System.out.println("deviceModel="+deviceModel);
		} catch (Exception e) {
			// The stack trace is printed here, whereas doSnmp returns false without printing when
			// an exception occurs.
			e.printStackTrace();
			System.out.println("发生异常");
		}
		// Reached when the device model is -1 or after an exception.
		return false;
	}

	public boolean doSnmp(SNMPHandler snmp) {

		try {
			// Runs before any get so that the OID types are set up for the reads below.
			snmp.initOidType();
			
			// If get returns null, toString throws and the catch returns false.
			String qpi = snmp.get(".1.2.1.2").toString();
			System.out.println("p17 qpi="+qpi);
			if (null == qpi)
				return false;

			String pid = new String(qpi);
			pid = "P" + pid;
			System.out.println("pid="+pid);
			// Same id rule as the Modbus path: the value read must be "17".
			if (!pid.equals(this.getProtocolID()))
				return false;
			
			outputRateVA = StrConvert.toInteger(snmp.get(".1.2.2.2").toString());
			System.out.println("outputRateVA="+outputRateVA);
			// Same 10000 threshold as the Modbus path, and the rating is likewise stored before it
			// is checked.
			if (outputRateVA < 10000)
				return false;

			// An empty serial number rejects the device.
			String serialno = snmp.get(".1.2.1.4").toString();
			if (null == serialno || "".equals(serialno))
				return false;
			serialNo = serialno;

			mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
			// A count of zero or less rejects the device, but the value has already been stored in
			// mpptTrackNumber.
			if (mpptTrackNumber <= 0)
				return false;

			String machineType = snmp.get(".1.2.1.7").toString();
			
			// Pads a one-character type with a leading zero so it can match the two-character
			// forms in isMachineType. For example, "1" becomes "01" and "0" becomes "00".
			if(machineType.length()<2)
				machineType="0"+machineType;
			
			if (null == machineType || !isMachineType(machineType))
				return false;
			_machineType = machineType;

			int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString());
			if (modelOfDevice == -1)
				return false;
			// Same reduction as the Modbus path. For example, 51 becomes 1.
			_modelOfDevice = modelOfDevice % 50;

		} catch (Exception e) {
			return false;
		}
		// True only after all six reads passed. Unlike doModbus, none of these reads can be
		// skipped by a reply of the wrong length.
		return true;
	}

	@Override
	public HistoryMonitorColumns getHistoryMonitorColumns() {

		HistoryMonitorColumns columns = new HistoryMonitorColumns();
		// Items go into the list that columns already holds, so returning columns returns them.
		List<HistoryMonitorItem> items = columns.getColumns();
		

		// Each item passes a caption key, a data name, a numeric value, a unit, an empty string, a
		// second name and a second key. The numeric value is 1000 for PV voltage, 300 for grid
		// voltage and 70 for frequency.
		items.add(new HistoryMonitorItem("message.pvInputVoltage1",
				"pvInputVoltage1", 1000, "V", "", "pvInputVoltage1",
				"message.pvInputVoltage1"));
		items.add(new HistoryMonitorItem("message.pvInputVoltage2",
				"pvInputVoltage2", 1000, "V", "", "pvInputVoltage2",
				"message.pvInputVoltage2"));
		
		items.add(new HistoryMonitorItem("message.pvInputPower1",
				"pvInputPower1", 15000, "W", "", "pvInputPower1",
				"message.pvInputPower1"));
		items.add(new HistoryMonitorItem("message.pvInputPower2",
				"pvInputPower2", 15000, "W", "", "pvInputPower2",
				"message.pvInputPower2"));
	
		items.add(new HistoryMonitorItem("message.gridVoltager", "gridVoltageR",
				300, "V", "", "gridVoltageR", "message.gridVoltager"));
		items.add(new HistoryMonitorItem("message.gridVoltages", "gridVoltageS",
				300, "V", "", "sgridVoltage", "message.gridVoltages"));
		items.add(new HistoryMonitorItem("message.gridVoltaget", "gridVoltageT",
				300, "V", "", "tgridVoltage", "message.gridVoltaget"));
		items.add(new HistoryMonitorItem("message.gridFrequency",
				"gridFrequency", 70, "Hz", "", "gridFrequency",
				"message.gridFrequency"));


		// Columns up to grid frequency are the same for all types. Type "00" skips the output and
		// battery columns. Both temperature columns come last for every type.
		if (!_machineType.equals("00")) {

			items.add(new HistoryMonitorItem("message.outputLoadPercent",
					"outputLoadPercentR", 100, "%", "", "outputLoadPercent",
					"message.outputLoadPercent"));
			items.add(new HistoryMonitorItem("message.batteryVoltage",
					"pBatteryVoltage", 500, "V", "", "pbatteryVoltage",
					"message.batteryVoltage"));

			items.add(new HistoryMonitorItem("message.chargeCurrent", 
					"chargingCurrent", 100, "A", "", "chargingCurrent",
					"message.chargeCurrent"));

			items.add(new HistoryMonitorItem("message.batteryCapacity",
					"batteryCapacity", 100, "%", "", "batteryCapacity",
					"message.batteryCapacity"));
			items.add(new HistoryMonitorItem("message.acOutputApperentPowerR",
					"acOutputApparentPowerR", 10000, "VA",
					"", "acOutputApperentPowerR",
					"message.acOutputApperentPowerR"));
			items.add(new HistoryMonitorItem("message.acOutputApperentPowerS",
					"acOutputApparentPowerS", 10000, "VA",
					"", "acOutputApperentPowerS",
					"message.acOutputApperentPowerS"));
			items.add(new HistoryMonitorItem("message.acOutputApperentPowerT",
					"acOutputApparentPowerT", 10000, "VA",
					"", "acOutputApperentPowerT",
					"message.acOutputApperentPowerT"));
			items.add(new HistoryMonitorItem(
					"message.totalAcOutputApperentPower",
					"acOutputApparentPowerTotal", 30000, "VA", "", "wholeGridOutputApperentPower",
					"message.totalAcOutputApperentPower"));

			items.add(new HistoryMonitorItem("message.acOutputActivePowerR",
					"acOutputActivePowerR", 10000, "W", 
				"", "acOutputActivePowerR", "message.acOutputActivePowerR"));
			items.add(new HistoryMonitorItem("message.acOutputActivePowerS",
					"acOutputActivePowerS", 10000, "W", 
					"", "acOutputActivePowerS", "message.acOutputActivePowerS"));
			items.add(new HistoryMonitorItem("message.acOutputActivePowerT",
					"acOutputActivePowerT", 10000, "W", 
					"", "acOutputActivePowerT", "message.acOutputActivePowerT"));
			items.add(new HistoryMonitorItem(
					"message.totalAcOutputActivePower", 
					"acOutputActivePowerTotal", 30000, "W", "",
					"wholeGridOutputPower", "message.totalAcOutputActivePower"));

		}

		// Both temperatures use "Degree" as the unit and 180 as the numeric value, and close the
		// list for every type.
		items.add(new HistoryMonitorItem("message.temperature",
				"maxTemperature", 180, "Degree", "", "maxTemperature",
				"message.temperature"));
			
		items.add(new HistoryMonitorItem("message.innerTemperature",
				"innerTemperature", 180, "Degree", "", "innerTemperature",
				"message.temperature"));

		return columns;
	}

	@Override
	public List<PVComboBoxItem> getMyComboBox() {
		List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
		// Work mode and time come first for every type. Type "00" drops the load, battery and
		// output power series. Both temperature series come last for every type.
		list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
		// Work mode and time pass false as the last flag, and every measurement series passes
		// true.
		list.add(new PVComboBoxItem("message.time", "currentTime", true,"", false));

		list.add(new PVComboBoxItem("message.pvInputVoltage1","pvInputVoltage1", true,"", true));
		list.add(new PVComboBoxItem("message.pvInputVoltage2","pvInputVoltage2", true,"", true));

		list.add(new PVComboBoxItem("message.pvInputPower1", "pvInputPower1", true,"", true));
		list.add(new PVComboBoxItem("message.pvInputPower2", "pvInputPower2", true,"", true));

		list.add(new PVComboBoxItem("message.gridVoltager", "gridVoltageR", true, "", true));
		list.add(new PVComboBoxItem("message.gridVoltages", "gridVoltageS", true,"", true));
		list.add(new PVComboBoxItem("message.gridVoltaget", "gridVoltageT", true,"", true));
		list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true,"", true));

		if (!_machineType.equals("00")) {

			list.add(new PVComboBoxItem("message.outputLoadPercent","outputLoadPercentR", true,"", true));

			list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true,"", true));

			list.add(new PVComboBoxItem("message.batteryCapacity","batteryCapacity", true, "", true));
			list.add(new PVComboBoxItem("message.chargeCurrent", "chargingCurrent", true,"", true));
			
			list.add(new PVComboBoxItem("message.acOutputApperentPowerR","acOutputApparentPowerR", true,"", true));
			list.add(new PVComboBoxItem("message.acOutputApperentPowerS","acOutputApparentPowerS", true,"", true));
			list.add(new PVComboBoxItem("message.acOutputApperentPowerT","acOutputApparentPowerT", true,"", true));
			list.add(new PVComboBoxItem("message.totalAcOutputApperentPower",
					"acOutputApparentPowerTotal", true, "", true));
			
			list.add(new PVComboBoxItem("message.acOutputActivePowerR","acOutputActivePowerR", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputActivePowerS","acOutputActivePowerS", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputActivePowerT","acOutputActivePowerT", true, "", true));
			list.add(new PVComboBoxItem("message.totalAcOutputActivePower",
					"acOutputActivePowerTotal", true,"", true));
	
		}
		
		list.add(new PVComboBoxItem("message.temperature","maxTemperature", true, "", true));
		list.add(new PVComboBoxItem("message.innerTemperature","innerTemperature", true,"", true));
		return list;
	}

	/**
	 * Requires the exact count, so a longer reply is treated as empty too. For example, two
	 * registers where one is expected gives false.
	 */
	protected boolean isNotEmpty(Register[] regs, int length) {
		if (null != regs && regs.length == length)
			return true;
		return false;
	}

	/**
	 * Only null is rejected; an empty array passes.
	 */
	protected boolean isNotEmpty(Register[] regs) {
		if (null != regs)
			return true;
		return false;
	}

	/**
	 * Exact, case-sensitive match on "00", "01" or "10". Values such as "11", "1" or " 10" fail.
	 */
	protected boolean isMachineType(String type) {
		if (type.equals("00")) {
			return true;
		} else if (type.equals("01")) {
			return true;
		} else if (type.equals("10")) {
			return true;
		}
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

	/**
	 * Takes any string without checking it. This is the only way a type outside isMachineType,
	 * such as "11", reaches the builders below.
	 */
	@Override
	public void setMachineType(String type) {
		_machineType = type;
	}

	@Override
	public void setModelofDevice(int model) {
		// The value is stored as given. doModbus and doSnmp store only the remainder after
		// dividing by 50, but here 57 stays 57.
		_modelOfDevice = model;
	}

	@Override
	public boolean isSupport3Phase() {	
		// True at 10000 and above: 10000 gives true and 9999 gives false. Both detection paths
		// reject ratings below 10000, so after any successful match this is true.
		if(outputRateVA>=TENK )
			return true;
		return false;
	}

	@Override
	public boolean isSupport2PV() {
		// Only ratings of exactly 4000 or 3000 give false; for example, 5000 and 10000 give true.
		// Any matched device therefore gets true.
		if(outputRateVA == FOURK || outputRateVA == THREEK)
			return false;
		return true;
	}

	@Override
	public boolean isSupport2Output() {
		// Returns false on every call.
		return false;
	}

	public cn.com.selberel.solar.data.bean.view.ProductInfo getServerProductInfo() {
		// The view-package ProductInfo is written out in full because the bean-package ProductInfo
		// is imported under the same simple name. The other server builders do the same for their
		// view types.
		cn.com.selberel.solar.data.bean.view.ProductInfo productInfo = new cn.com.selberel.solar.data.bean.view.ProductInfo();
		productInfo.setCaption("message.productinfo");
		List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
		
		// Values are "{object.getter}" expressions rather than data. main shows them being
		// resolved through PageUtils.getResultByName.
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.machinetype",
				"{machineInfo.getMachineType}", "", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.topology",
				"{machineInfo.getTopology}", "", false));
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.mainfirewareversion",
				"{machineInfo.getMainFirmwareVersion}", "", false));

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.slavefirewareversion",
				"{machineInfo.getSlaveFirmwareVersion}", "", false));

		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.iophase",
				"{machineInfo.getIoPhase}", "", false));

		// The nominal voltages here read getNominalGridVoltage and getNominalAcOutputVoltage,
		// unlike getProductInfo, which reads getNominalInputVoltage and getNominalOutputVoltage.
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.nominalInputVoltage",
				"{machineInfo.getNominalGridVoltage}", "V", false));
		
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.nominalOutputVoltage",
				"{machineInfo.getNominalAcOutputVoltage}", "V", false));

		// Battery count and battery voltage are left out for type "00".
		if (!_machineType.equals("00")) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryPieceNumber",
					"{machineInfo.getBatteryPieceNumber}", "", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryStandVoltage",
					"{machineInfo.getBatteryStandVoltage}", "V", false));
		}
		productInfo.setInfos(infos);
		return productInfo;
	}

	public cn.com.selberel.solar.data.bean.view.RatingInfo getServerRatingInfo() {
		cn.com.selberel.solar.data.bean.view.RatingInfo ratingInfo = new cn.com.selberel.solar.data.bean.view.RatingInfo();
		ratingInfo.setCaption("message.ratinginfo");
		List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();

		// The rating row appears for every type, with unit "W".
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputRateVA",
				"{machineInfo.getOutputRateVA}", "W", false));

		// Type "00" drops the AC range rows and, further down, the battery rating. Type "01" drops
		// the grid rating rows. Type "10" shows every row.
		if (!_machineType.equals("00")) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acVoltageL",
					"{machineInfo.getMinGridLowV}", "V", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acVoltageH",
					"{machineInfo.getMaxGridHighV}", "V", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acFrequencyL",
					"{machineInfo.getMinGridLowF}", "Hz", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acfrequencyH",
					"{machineInfo.getMaxGridHighF}", "Hz", false));
		}

		if (!_machineType.equals("01")) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingVoltage",
					"{machineInfo.getGridRatingVoltage}", "V", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingFrequency",
					"{machineInfo.getGridRatingFrequency}", "Hz", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingCurrent",
					"{machineInfo.getGridRatingCurrent}", "A", false));
		}

		// The per-MPPT current row is shown for every type.
		infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.perMPPTRatingCurrent",
				"{machineInfo.getPerMPPTRatingCurrent}", "A", false));

		if (!_machineType.equals("00")) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryRatingVoltage",
					"{machineInfo.getBatteryRatingVoltage}", "V", false));
		}
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	public cn.com.selberel.solar.data.bean.view.BaseInfo getServerBaseInfo() {

		cn.com.selberel.solar.data.bean.view.BaseInfo baseInfo = new cn.com.selberel.solar.data.bean.view.BaseInfo();
		List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
		// Type "00" shows only PV and grid readings. Every other type also shows battery,
		// charging, output power and temperature readings.
		if (!_machineType.equals("00")) {
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage1",
					"{workInfo.getPvInputVoltage1}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage2",
					"{workInfo.getPvInputVoltage2}", "V", false));
		
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltager",
					"{workInfo.getGridVoltageR}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltages",
					"{workInfo.getGridVoltageS}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltaget",
					"{workInfo.getGridVoltageT}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridFrequency",
					"{workInfo.getGridFrequency}", "Hz", false));
			
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryVoltage",	
					"{workInfo.getpBatteryVoltage}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryCapacity",
					"{workInfo.getBatteryCapacity}", "%", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.chargeCurrent",
					"{workInfo.getChargingCurrent}", "A", false));
			
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputLoadPercent",
					"{workInfo.getOutputLoadPercentR}", "%", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputApperentPowerR",
					"{workInfo.getAcOutputApparentPowerR}", "VA", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputApperentPowerS",
					"{workInfo.getAcOutputApparentPowerS}", "VA", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputApperentPowerT",
					"{workInfo.getAcOutputApparentPowerT}", "VA", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput(
					"message.totalAcOutputApperentPower",
					"{workInfo.getAcOutputApparentPowerTotal}", "VA", false));
			
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputActivePowerR",
					"{workInfo.getAcOutputActivePowerR}", "W", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputActivePowerS",
					"{workInfo.getAcOutputActivePowerS}", "W", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputActivePowerT",
					"{workInfo.getAcOutputActivePowerT}", "W", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.totalAcOutputActivePower",
					"{workInfo.getAcOutputActivePowerTotal}", "W", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.maxComponentTemperature",
					"{workInfo.getMaxTemperature}", "℃", false));

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.innerTemperature",
					"{workInfo.getInnerTemperature}", "℃", false));
			// The external battery temperature is listed unconditionally here, unlike getBaseInfo,
			// which shows it only when the temperature compensation is above zero.
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput(
					"message.externalBatteryTemperature",
					"{workInfo.getExternalBatteryTemperature}", "℃", false));
	
		} else {

			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage1",
					"{workInfo.getPvInputVoltage1}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage2",
					"{workInfo.getPvInputVoltage2}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltager",
					"{workInfo.getGridVoltageR}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltages",
					"{workInfo.getGridVoltageS}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltaget",
					"{workInfo.getGridVoltageT}", "V", false));
			infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridFrequency",
					"{workInfo.getGridFrequency}", "Hz", false));
		}
		baseInfo.setInfos(infos);
		return baseInfo;
	}

	public cn.com.selberel.solar.data.bean.view.HistoryDataColumns getServerHistoryFaultColumns() {
		cn.com.selberel.solar.data.bean.view.HistoryDataColumns columns = new cn.com.selberel.solar.data.bean.view.HistoryDataColumns();
		// Fault history columns do not depend on the machine type.
		List<cn.com.selberel.solar.data.bean.view.HistoryDataItem> item=columns.getColumns();

		// Only the date column passes "displayDate" as its fourth argument. The other columns pass
		// an empty string.
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.trandate", "trandate", "",
				"displayDate"));

		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.faultString", "faultString", "",
				""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage1",
				"pvInputVoltage1", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage2",
				"pvInputVoltage2", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltager", "gridVoltageR", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltages", "gridVoltageS", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltaget", "gridVoltageT", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridOutputVoltageR", "acOutputVoltageR", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridOutputVoltageS", "acOutputVoltageS", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridOutputVoltageT", "acOutputVoltageT", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));

		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.batteryVoltage",
				"batteryVoltage", "", ""));

		item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.temperature", "maxTemperature", "",
				""));
		return columns;
	}

	@Override
	public cn.com.selberel.solar.data.bean.view.RadioParameter getRadioParameter(String processorKey) {
		cn.com.selberel.solar.data.bean.view.RadioParameter radioParameter = new cn.com.selberel.solar.data.bean.view.RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
			
		// The first two toggles appear for every type. The other five appear only when the type is
		// not "00".
		list.add(new AutoRadioItem("message.pepdA", "message.enable",
				"message.disable", "{capability.isCapableA}", "CapableA", false));

		list.add(new AutoRadioItem("message.pepdP", "message.enable",
				"message.disable","{capability.isCapableB}", "CapableB", false));

		if (!_machineType.equals("00")) {
			list.add(new AutoRadioItem("message.pepdB", "message.enable",
					"message.disable","{capability.isCapableC}", "CapableC", false));

			// Bindings here use the "capability" prefix, and captions have no "[:]" suffix. GNTM
			// reads isGntm and sends gntm, and the LiFe toggle sends setLiFeBattery, where the USB
			// getRadioParameter uses CapableD and LBF.
			list.add(new AutoRadioItem("message.GNTM", "message.enable",
					"message.disable","{capability.isGntm}", "gntm", false));

			list.add(new AutoRadioItem("message.BatteryTypeLiFe", "message.yes",
					"message.no", "{configData.isLiFeBattery}",
					"setLiFeBattery", false));

			list.add(new AutoRadioItem("message.wideAcInputRange",
					"message.enable", "message.disable",
					"{capability.isCapableE}", "CapableE", false));

			list.add(new AutoRadioItem("message.parallelforoutput",
					"message.enable", "message.disable", "{capability.isParallelOutput}",
					"ParallelFO", false));

		}

		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public cn.com.selberel.solar.data.bean.view.ComboBoxParameter getComboBoxParameter(String processorKey) {
		return null;
	}

	@Override
	public cn.com.selberel.solar.data.bean.view.SpinnerParameter getFactoryParameter(String processorKey) {

		cn.com.selberel.solar.data.bean.view.SpinnerParameter spinnerParameter = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// Both branches use the same labels and commands (setGOLV, setGOHV, setGOLF, setGOHF,
		// setGridwaittime). Type "00" reads the AC output limits, while "10" and "11" read the
		// grid limits. Type "01" matches neither branch nor the block below, so it gets an empty
		// list.
		if (_machineType.equals("00")) {

			// Type "00" reads the AcOutput getters and uses "S" as the wait time unit, where the
			// USB version uses message.seconds.
			list.add(new AutoSpinnerItem("message.setGOLV",
					"{configData.getMinAcOutputLowV}",
					"{configData.getMaxAcOutputLowV}", "0.1",
					"{configData.getAcOutputLowV}", "V", "setGOLV", 0, false));
			list.add(new AutoSpinnerItem("message.setGOHV",
					"{configData.getMinAcOutputHighV}",
					"{configData.getMaxAcOutputHighV}", "0.1",
					"{configData.getAcOutputHighV}", "V", "setGOHV", 0, false));
			list.add(new AutoSpinnerItem("message.setGOLF",
					"{configData.getMinAcOutputLowF}",
					"{configData.getMaxAcOutputLowF}", "0.1",
					"{configData.getAcOutputLowF}", "Hz", "setGOLF", 0, false));
			list.add(new AutoSpinnerItem("message.setGOHF",
					"{configData.getMinAcOutputHighF}",
					"{configData.getMaxAcOutputHighF}", "0.1",
					 "{configData.getAcOutputHighF}", "Hz", "setGOHF", 0, false));
			list.add(new AutoSpinnerItem("message.setGridwaittime",
					"{configData.getMinGridWaitTime}",
					"{configData.getMaxGridWaitTime}", "5",
					"{configData.getGridWaitTime}", "S", "setGridWaittime",
					0, false));

		} else if (_machineType.equals("10") || _machineType.equals("11")) {

			list.add(new AutoSpinnerItem("message.setGOLV",
					"{configData.getMinGridLowV}",
					"{configData.getMaxGridLowV}", "0.1",
					"{configData.getGridLowV}", "V", "setGOLV", 0, false));

			list.add(new AutoSpinnerItem("message.setGOHV",
					"{configData.getMinGridHighV}",
					"{configData.getMaxGridHighV}", "0.1",
					"{configData.getGridHighV}", "V", "setGOHV", 0, false));

			list.add(new AutoSpinnerItem("message.setGOLF",
					"{configData.getMinGridLowF}",
					"{configData.getMaxGridLowF}", "0.1",
					"{configData.getGridLowF}", "Hz", "setGOLF", 0, false));

			list.add(new AutoSpinnerItem("message.setGOHF",
					"{configData.getMinGridHighF}",
					"{configData.getMaxGridHighF}", "0.1",
					"{configData.getGridHighF}", "Hz", "setGOHF", 0, false));

			list.add(new AutoSpinnerItem("message.setGridwaittime",
					"{configData.getMinGridWaitTime}",
					"{configData.getMaxGridWaitTime}", "5",
					"{configData.getGridWaitTime}", "S", "setGridWaittime",
					0, false));
		}

		// Types other than "01" get these three rows. Feed-in power steps by 10 W and the power
		// factor by 0.01.
		if (!_machineType.equals("01")) {
		
			// The grid average high voltage steps by 1 V here, against 0.1 V in the USB
			// getFactoryParameter.
			list.add(new AutoSpinnerItem("message.setGILTHV",
					"{configData.getMinGridAvgHighV}",
					"{configData.getMaxGridAvgHighV}", "1",
					"{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
			
			list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid",
					"{configData.getMinPowerFeedGrid}",
					"{configData.getMaxPowerFeedGrid}", "10",
					"{configData.getPowerFeedGrid}", "W",
					"setMaxPowerFeedingGrid", 0, false));

			list.add(new AutoSpinnerItem("message.feedinPowerFactor",
					"{configData.getMinFeedingPowerFactor}",
					"{configData.getMaxFeedingPowerFactor}", "0.01",
					"{configData.getFeedingPowerFactor}", "",
					 "setFeedinPowerFactor",
					0, false));

		}

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public cn.com.selberel.solar.data.bean.view.SpinnerParameter getSpinnerParameter(String processorKey) {
		cn.com.selberel.solar.data.bean.view.SpinnerParameter spinnerParameter = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// PV and MPPT limits come first for every type, each in 1 V steps with its own command.
		list.add(new AutoSpinnerItem("message.setPVIPLV",
				"{configData.getMinPvInputLowV}",
				"{configData.getMaxPvInputLowV}", "1",
				"{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));

		list.add(new AutoSpinnerItem("message.setPVIPHV",
				"{configData.getMinPvInputHighV}",
				"{configData.getMaxPvInputHighV}", "1",
				"{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));

		list.add(new AutoSpinnerItem("message.setMPPTLV",
				"{configData.getMinMpptLowV}", "{configData.getMaxMpptLowV}",
				"1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));

		list.add(new AutoSpinnerItem("message.setMPPTHV",
				"{configData.getMinMpptHighV}", "{configData.getMaxMpptHighV}",
				"1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));

		// PV and MPPT limits apply to every type. Charging, cut-off, recovery, compensation and
		// calibration rows are hidden for type "00".
		if (!_machineType.equals("00")) {
			list.add(new AutoSpinnerItem("message.maxChargingCurrent",
					"{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxChargingCurrent}", "A",
					"setMaxChargingCurrent", 0, false));

			// Uses the same min and max getters as the max charging current row above. Only the
			// current value and the command differ.
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent",
					"{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxAcChargingCurrent}", "A",
					"setMaxAcChargingCurrent", 0, false));

			// Battery settings here use one command per setting, such as setMaxChargingVoltage,
			// setFloatingVoltage and setCutoffVolGridOn. They do not use the multi-value setMCHGV
			// and setBatDischargeVol of the USB list.
			list.add(new AutoSpinnerItem("message.maxChargingVoltage",
					"{configData.getMinMaxChargingVoltage}",
					"{configData.getMaxMaxChargingVoltage}", "0.1",
					"{configData.getMaxChargingVoltage}", "V",
					"setMaxChargingVoltage", 0, false));

			// The integer arguments in this group are 1, 2, 3 and 1 rather than 0, so keep each
			// one with its own row when reordering.
			list.add(new AutoSpinnerItem("message.maxFloatingVoltage",
					"{configData.getMinFloatingVoltage}",
					"{configData.getMaxFloatingVoltage}", "0.1",
					"{configData.getFloatingVoltage}", "V", "setFloatingVoltage",
					1, false));

			list.add(new AutoSpinnerItem("message.cutoffVolGridOn",
					"{configData.getMinCutoffVoltage}",
					"{configData.getMaxCutoffVoltage}", "0.1",
					"{configData.getCutoffVoltage}", "V", "setCutoffVolGridOn",
					2, false));

			list.add(new AutoSpinnerItem("message.cutoffVolGridLoss",
					"{configData.getMinCutoffVoltageGridLoss}",
					"{configData.getMaxCutoffVoltageGridLoss}", "0.1",
					"{configData.getCutoffVoltageGridLoss}", "V",
					"setCutoffVolGridLoss", 0, false));

			list.add(new AutoSpinnerItem("message.recoverVolGridOn",
					"{configData.getMinRecoverVoltage}",
					"{configData.getMaxRecoverVoltage}", "0.1",
					"{configData.getRecoverVoltage}", "V",
					"setRecoverVolGridOn", 3, false));

			list.add(new AutoSpinnerItem("message.recoverVolGridLoss",
					"{configData.getMinRecoverVoltageGridLoss}",
					"{configData.getMaxRecoverVoltageGirdLoss}", "0.1",
					"{configData.getRecoverVoltageGridLoss}", "V",
					"setRecoverVolGridLoss", 1, false));
			
			list.add(new AutoSpinnerItem("message.batTprCompensation",
					"{configData.getMinBatTptCompensate}", "{configData.getMaxBatTptCompensate}",
					"0.1", "{configData.getBatTptCompensate}", "mV", "setBatTptCompensate", 0, false));
			
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode",
					"{configData.getMinBatDischargeMaxCurrentInHybridMode}", "{configData.getMaxBatDischargeMaxCurrentInHybridMode}",
					"1", "{configData.getBatDischargeMaxCurrentInHybridMode}", "A", "setBatDischargeMaxCurrentInHybridMode",
					0, false));
			
			
			list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationR",
					"{configData.getMinFeedingGridCalibrationPowerR}", "{configData.getMaxFeedingGridCalibrationPowerR}",
					"1", "{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR",
					0, false));
			
			list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationS",
					"{configData.getMinFeedingGridCalibrationPowerS}", "{configData.getMaxFeedingGridCalibrationPowerS}",
					"1", "{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS",
					0, false));

			list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationT",
					"{configData.getMinFeedingGridCalibrationPowerT}", "{configData.getMaxFeedingGridCalibrationPowerT}",
					"1", "{configData.getFeedingGridCalibrationPowerT}", "W", "setFeedingGridCalibrationPowerT",
					0, false));
			
		}

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}
}
