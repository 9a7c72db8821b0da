/*
 * Describes one family of inverters to the rest of the program. matchProtocol probes a USB handler
 * with query commands and, when they succeed, stores the model number, rated VA, model type,
 * serial number and firmware versions in instance fields. The get...Parameter, ...Info and
 * ...Columns builders read those fields, together with JudgeUtil model checks, to decide which
 * settings, labels and history columns to return. Each item is described by a caption key and
 * placeholder getters such as {configData.getX}, and writable items also name a command and slot
 * index. initCommandMap registers each command's slot count and the slot pairs linked by
 * ControlRelation entries. Because the builders branch on fields filled during matching, they fall
 * back to field defaults until matchProtocol has succeeded.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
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
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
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
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class P17 implements IProtocol {

	private Logger logger = Logger.getLogger(P17.class);
	
	/**
	 * 整机功率3000w
	 */
	protected static final int THREEK = 3000;
	
	/**
	 * 整机功率4000w
	 */
	protected static final int FOURK = 4000;
	
	/**
	 * 整机功率5000w
	 */
	protected static final int FIVEK = 5000;
	
	/**
	 * 整机功率6000w
	 */
	protected static final int SIXK = 6000;
	
	/**
	 * 整机功率10000w
	 */
	protected static final int TENK = 10000;

	/**
	 * 整机功率7680w
	 */
	protected static final int sevenPointSix = 7680;
	
	/**
	 * 整机功率12000w
	 */
	protected static final int TWELVEK = 12000;

	/**
	 * 整机功率15000w
	 */
	protected static final int FIFTEENK = 15000;	
	
	/**
	 * 整机功率20000w
	 */
	protected static final int TWENTYK = 20000;
	
	/**
	 * 整机功率30000w
	 */
	protected static final int THIRTYK = 30000;
	
	/**
	 * 整机功率50000w
	 */
	protected static final int FIFTYK = 50000;

	/**
	 * Threshold compared against the MCU version with String.compareTo, which is lexicographic.
	 * For two twelve-digit strings that matches numeric order: "180101000000" sorts after it
	 * because '8' is greater than '7' at the second character. An empty version sorts before it,
	 * so items gated on it stay hidden until a version has been read.
	 */
	public static final String VERSION_170711="170711123000";
	
    /**
     * Lower bounds that setDeviceModel uses to turn a numeric device model into a modelType code.
     * They are tested from the highest down, so each range runs from its own bound up to the next
     * higher one.
     */
    private static int GRIDTIE_BASIC = 100;
    private static int OFFGRID_BASIC = 150;
    private static int HOMESOLAR_BASIC = 200;
	  
	/**
	 * 设备MPPT路数
	 */
	protected int mpptTrackNumber = 5;
	
	/**
	 * Firmware version strings, taken unchanged from the first and second comma-separated fields
	 * of the VFWT reply in matchProtocol. They stay empty if no reply splits into two fields.
	 * "".compareTo("170711123000") is -12, so every version gate in the builders then fails.
	 */
	private String dspversion = "";
	
	private String mcuversion = "";
	
	/**
	 * Changed only through setModelName; nothing in this class derives it from device replies.
	 */
	private String  modelName="";
	
	/**
	 * Rated output in VA, taken from the second MD field. matchProtocol assigns it before checking
	 * it against the accepted ratings, so a probe rejected on rating still leaves its value here.
	 * getHistoryColumns compares it with FIFTEENK.
	 */
	private int outputRateVA;
	
	/**
	 * Two-character code that most builders branch on. setDeviceModel maps device models 200 and
	 * up to "11", 150 to 199 to "01", 100 to 149 to "00", and anything below 100 to "10".
	 * getBaseInfo also reloads it from the handler. In the builders, "00" generally drops battery
	 * items and "01" drops grid-side items.
	 */
	protected String modelType = "10";
	
	/**
	 * Starts as "100" and is replaced either by the handler's value in matchProtocol or by
	 * setDeviceModel. getResotreInfo shows the grid average-voltage default only for "100", "108",
	 * "050" and "058".
	 */
	protected String deviceModel = "100";
	
	/**
	 * Set only when the handler reports a non-empty serial, which matchProtocol requires before it
	 * reports a match.
	 */
	protected String serialNo = "";
	
	/**
	 * Reported by isSupportModelSetting; stays true unless a caller switches it off through
	 * setSupportModelSetting.
	 */
	private boolean supportModelSetting = true;
	
	/**
	 * Taken from the first MD field. It is passed to the JudgeUtil model checks throughout the
	 * builders, and isDualOoutput returns true only for 6.
	 */
	protected int modelNum=5;
	
	/**
	 * Taken from the sixth MD field during matchProtocol and returned unchanged by
	 * getMachineTypeLV; holds 2300 until then.
	 */
	protected int machineTypeLV = 2300;
	
	/**
	 * Maps a command name to its slot count and is rebuilt by initCommandMap. Spinner items pass a
	 * command name plus a zero-based slot, and each registered count equals the number of slots
	 * the builders use. For example, setBatDischargeVol is registered with 4 and its items use
	 * slots 0 to 3.
	 */
	private CommandParameterMap map = new CommandParameterMap();
	/**
	 * Links between command slots. initCommandMap rebuilds the list, and getRelationList hands out
	 * this same list object rather than a copy.
	 */
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();
    /**
     * Static, so every instance of this class and its subclasses shares one reference. getMenuList
     * and getSecondRadioParameter each reassign it from GlobalProcessors before using it.
     */
    protected static AbstractProcessor processor;
	
	/**
	 * 获取协议编号
	 */
	@Override
	public String getProtocolID() {
		// Fixed identifier that does not depend on any probed state.
		return "P17";
	}
	
	/**
	 * 判断主板传过来的查询指令是否达到系统要求
	 */
	@SuppressWarnings("unused")
	@Override
	public boolean matchProtocol(Object handler) {
		
		// Only a USB handler is probed. The Modbus and SNMP branches are empty and fall through to
		// the final false, as does any other handler type or a null handler.
		if (handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;
			// The PI reply must be non-empty and start with "17" before any further command is
			// sent, so a device that answers otherwise is turned away after a single query.
			String dataStr = _handler.excuteSimpleCommand("PI");
			System.out.println("17777777777resData="+dataStr);
			
			if (!StringUtils.isEmpty(dataStr)&&dataStr.startsWith("17")) {
				
				// Any exception from the queries or number parsing below is caught and turned into
				// a failed match, so a malformed reply never reaches the caller as an exception.
				// Fields already assigned before the exception keep their new values.
				try {
					// The MD reply is a comma-separated list. Field 0 becomes modelNum, field 1
					// the rated VA and field 5 machineTypeLV. A reply with fewer than two fields
					// rejects the device at once.
					String qmdStr = _handler.excuteCommand("MD", true);
					System.out.println("qmdStr="+qmdStr);
					if (StringUtils.isEmpty(qmdStr)) {
						return false;
					}
					String [] qmds = qmdStr.split(",");
					if (qmds.length<2) {
						return false;
					}
					
					modelNum = VolUtil.parseInt(qmds[0]);
					machineTypeLV=VolUtil.parseInt(qmds[5]);
					logger.info("P17 machineTypeLV=="+machineTypeLV);
					
					System.out.println("modelNum==="+modelNum);
					// Only ratings of 6000, 7680, 10000, 12000, 15000 and 30000 VA are accepted.
					// For example, a reply whose second field is 5000 fails here even though FIVEK
					// is declared, and so do 3000, 4000, 20000 and 50000.
					int outputRateVA = VolUtil.parseInt(qmds[1]);
					this.outputRateVA=outputRateVA;
					if (outputRateVA!=TENK&&outputRateVA!=TWELVEK&&outputRateVA!=FIFTEENK
						&&outputRateVA!=THIRTYK&&outputRateVA!=SIXK&&outputRateVA!=sevenPointSix) {
						return false;
					}
					
					
					// 查询MPPT路数
					mpptTrackNumber = _handler.getMpptTrackNumber();
					// Model type and device model are copied from the handler as-is.
					// setDeviceModel is not called here, so modelType is not recomputed from
					// deviceModel at this point.
					modelType = _handler.getModeType();
					deviceModel = _handler.getDeviceModel();
					// An empty serial number rejects the device, even after the rating check has
					// passed and the MPPT count and model fields have been updated.
					String serialNoStr = _handler.getSerialNo();
					if (StringUtils.isEmpty(serialNoStr)) {
						return false;
					}
					serialNo = serialNoStr;
					// MCU、DSP版本号
					String index[] = null;
					// Clearing the reply forces the first loop pass to send VFWT. Otherwise the
					// earlier PI reply would be tested against the MCU and DSP markers.
					dataStr = "";
					// Runs up to five passes. A pass queries VFWT only while the last reply is
					// empty, starts with "(NAK", or lacks either "MCU:" or "DSP:". Once a reply
					// carries both markers, the remaining passes do nothing. Replies that keep
					// lacking the markers do not by themselves reject the device; the method goes
					// on to return true with whatever versions were last parsed.
					for (int i = 0; i < 5; i++) {
						if (StringUtils.isEmpty(dataStr)||dataStr.startsWith("(NAK")||dataStr.indexOf("MCU:")<0||dataStr.indexOf("DSP:")<0) {
						
							dataStr=_handler.excuteSimpleCommand("VFWT");
							// A reply with two or more fields overwrites both versions even when
							// it lacks the markers, so a later pass may replace them. A reply with
							// a single field clears dataStr and leaves the versions unchanged,
							// which makes the next pass query again.
							index=dataStr.split(",");
							if (index.length>1) {
								dspversion=index[0];
								mcuversion=index[1];
							}else {
								dataStr="";
							}
						}
					}	

					System.out.println("dspversion"+dspversion);
					System.out.println("mcuversion"+mcuversion);
				} catch (Exception ex) {
					return false;
				}
				// Success path: the fields set above are now the state that every builder reads.
				logger.info("P17 通讯成功");
				return true;
			} else {
				return false;
			}
		} else if (handler instanceof ModbusHandler) {
			
		} else if (handler instanceof SNMPHandler) {
			
		}
		return false;
	}
	
	@Override
	public AutoMenuList getMenuList() {
		try {
			// Blocks the calling thread for ten seconds before the menu is built. An interrupt
			// only prints its stack trace, and building continues.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Refreshes the shared static processor reference; the menu itself is built without using
		// it.
		processor = GlobalProcessors.getCurrentProcessor();
		AutoMenuList menuList = new AutoMenuList();
		
		/****************************************************** 第一级别列表 *************************************************/
		/* 第1级别的各个节点构建 */
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		
		/* 第1级别各节点下的分支构建 */
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>(); /* 基本设置 */
		// Second-level ids follow their first-level group: group n uses ids from n00 upward, such
		// as 101 to 107 under group 1 and 401 to 413 under group 4. The third argument is empty
		// for plain entries and "radio" for the language choices.
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null)); /* 第2级别节点101，基本设置 */
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null)); /* 第2级别节点102，修改密码设置 */
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null)); /* 第2级别节点104，短信通知设置 */
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null)); /* 第2级别节点105，邮件通知设置 */
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null)); /* 第2级别节点106，电表及事件设置 */
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null)); /* 第2级别节点107，串口设置 */
		
		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>(); /* 系统设置 */
		// Entries are appended in this order, so the ids in this group are not ascending: 205
		// comes between 201 and 202.
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange", 200, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null)); 
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting2", 205, ""), null)); 
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null)); 
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData", 203, ""), null)); 
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""), null)); 
		
		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>(); /* 查询信息 */
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301, ""), null)); 
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null)); 
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", 303, ""), null)); 
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null)); 
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", 305, ""), null)); 
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306, ""), null)); 
		
		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>(); /* 语言 */
		// Language entries carry display names directly rather than message keys, and every one of
		// them is marked "radio".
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
		
		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>(); /* 帮助 */
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null)); 
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null)); 
		
		// The first group's caption gets the configured customer name in brackets in front of it;
		// a name Foo yields "[Foo]message.pvConfig". GlobalVariables.customerConfig must therefore
		// be set before this call. The other four captions are plain keys.
		menus.add(new AutoMenuOne("[" + GlobalVariables.customerConfig.getCustomerName() + "]" + "message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));
		
		menuList.setMenuList(menus);
		return menuList;
	}
	
	@Override
	public RadioParameter getRadioParameter(){
		// Each AutoRadioItem gives a caption key, the two option labels, a placeholder naming the
		// getter for the current state, and the command name, followed by false for every item in
		// this method. An item is appended only when its model checks pass, and the list order is
		// the append order.
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		
		// These first two items are added for every model type and model number.
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable",
				"{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.pepdP[:]", "message.enable", "message.disable",
				"{cappbility.isCapableB}", "CapableB", false));
		// Everything in this block is skipped when modelType is "00".
		if (!modelType.equals("00")) {
			list.add(new AutoRadioItem("message.pepdB[:]", "message.enable", "message.disable",
					"{cappbility.isCapableC}", "CapableC", false));
			
			// TX_10K models get no LiFe battery item here and, further down, no parallel-output
			// item either.
			if (!JudgeUtil.isTX_10K(modelNum)) {
				list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]", "message.yes", "message.no",
						"{configData.isLiFeBattery}", "LBF", false));
			}
			// Added only when the JudgeUtil 10-to-15K check passes; it is the one item in this
			// method tied to the EDO command.
			if (JudgeUtil.isInfiniSolar_10to15K()) {
				list.add(new AutoRadioItem("message.ExcessElectricityToTheGrid[:]", "message.enable", "message.disable",
						"{cappbility.isEDO}", "EDO", false));
			}
			list.add(new AutoRadioItem("message.GNTM[:]", "message.enable", "message.disable",
					"{cappbility.isCapableD}", "CapableD", false));
			// Both branches drive the same CapableE getter and command, so the check only changes
			// the caption. The first caption is fixed text rather than a message key.
			if (JudgeUtil.isInfiniSolar10K_TOR()) {
					list.add(new AutoRadioItem("Stromloser Ride-Through-Modus[:]", "message.enable", "message.disable",
							"{cappbility.isCapableE}", "CapableE", false));
				} else {
					list.add(new AutoRadioItem("message.wideAcInputRange[:]", "message.enable", "message.disable",
							"{cappbility.isCapableE}", "CapableE", false));
				}
			
			if(!JudgeUtil.isTX_10K(modelNum)){
			list.add(new AutoRadioItem("message.parallelforoutput[:]", "message.enable", "message.disable",
					"{cappbility.isParallelOutput}", "ParallelFO", false));
			}
		}
		// Added for every model, after the model-type block and before the WpLv6K choice.
		list.add(new AutoRadioItem("message.bmsBatConnect[:]","message.enable","message.disable",
				"{cappbility.isCapableI}", "CapableI", false));
		// The WpLv6K check chooses between the six extra items and the single F item; the F item
		// is also dropped for TX_10K models.
		if(JudgeUtil.isWpLv6K(modelNum)){
			list.add(new AutoRadioItem("message.acOutputCoupling[:]","message.enable","message.disable",
					"{cappbility.isCapableP}", "CapableP", false));
			list.add(new AutoRadioItem("message.gfciChk[:]","message.enable","message.disable","{cappbility.isCapableT}","CapableT",false));

			list.add(new AutoRadioItem("message.rapid[:]", "message.enable", "message.disable",
					"{cappbility.isCapableW}", "CapableX", false));
			list.add(new AutoRadioItem("message.Idc[:]", "message.enable", "message.disable",
					"{cappbility.isCapableV}", "CapableV", false));
			list.add(new AutoRadioItem("message.PhaseShift[:]", "message.enable", "message.disable",
					"{cappbility.isCapableX}", "CapableY", false));
			list.add(new AutoRadioItem("message.ACPowerConstraint[:]", "message.enable", "message.disable",
					"{cappbility.isCapableY}", "CapableZ", false));
		}else{
			if(!JudgeUtil.isTX_10K(modelNum)){
				list.add(new AutoRadioItem("message.pepdF[:]", "message.enable", "message.disable",
						"{cappbility.isCapableF}", "CapableF", false));
			}
		}
		// WpLv6K models always get the PV parallel item; for other models it is hidden only when
		// the 10-to-15K check passes.
		if(!JudgeUtil.isInfiniSolar_10to15K()||JudgeUtil.isWpLv6K(modelNum)){
			list.add(new AutoRadioItem("message.pvParallel[:]", "message.enable", "message.disable", "{cappbility.isPVP}", "pvParallel", false));
		}
		if(JudgeUtil.isInfiniSolarWP()) {
			list.add(new AutoRadioItem("message.ParallelOperationEnabled[:]", "message.enable", "message.disable", "{cappbility.isParallelEnabling}", "setAC2E", false));
			list.add(new AutoRadioItem("message.GridConnectionEnabled[:]", "message.enable", "message.disable", "{cappbility.isGridConnectionEnable}", "setAC2F", false));	
		}
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {
		// This protocol has no combo-box parameters; callers receive null, not an empty object.
		return null;
	}

	@Override
	public SpinnerParameter getFactoryParameter() {
		// AutoSpinnerItem arguments are caption key, minimum, maximum, step, current value, unit,
		// command name, slot within that command, and false. Minimum, maximum and value are
		// placeholders naming configData getters, and the step is a string such as "0.1".
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		// Only "00" and "10"/"11" get grid voltage and frequency limits. modelType "01" skips both
		// branches and the two blocks after them, so its list is either empty or holds just the
		// response-time pair.
		if(modelType.equals("00")){
			//GT
			if (JudgeUtil.isInfiniSolar10K(modelNum)) {
				// The 10K check only swaps caption keys. The commands stay setGOLV, setGOHV,
				// setGOLF and setGOHF, each in slot 0.
				list.add(new AutoSpinnerItem("message.soUnderVolProPoint1[:]",
						"{configData.getMinGridOutputLowV}", "{configData.getMaxGridOutputLowV}", "0.1",
						"{configData.getGridOutputLowV}", "V", "setGOLV", 0, false));
				list.add(new AutoSpinnerItem("message.soOverVolProPoint1[:]",
						"{configData.getMinGridOutputHighV}", "{configData.getMaxGridOutputHighV}", "0.1",
						"{configData.getGridOutputHighV}", "V", "setGOHV", 0, false));
				list.add(new AutoSpinnerItem("message.soUnderFreProPoint1[:]",
						"{configData.getMinGridOutputLowF}", "{configData.getMaxGridOutputLowF}", "0.1",
						"{configData.getGridOutputLowF}", "Hz", "setGOLF", 0, false));
				list.add(new AutoSpinnerItem("message.soOverFreProPoint1[:]",
						"{configData.getMinGridOutputHighF}", "{configData.getMaxGridOutputHighF}", "0.1",
						"{configData.getGridOutputHighF}", "Hz..", "setGOHF", 0, false));
			}else {
				list.add(new AutoSpinnerItem("message.setGOLV[:]",
						"{configData.getMinGridOutputLowV}", "{configData.getMaxGridOutputLowV}", "0.1",
						"{configData.getGridOutputLowV}", "V", "setGOLV", 0, false));
				list.add(new AutoSpinnerItem("message.setGOHV[:]",
						"{configData.getMinGridOutputHighV}", "{configData.getMaxGridOutputHighV}", "0.1",
						"{configData.getGridOutputHighV}", "V", "setGOHV", 0, false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]",
						"{configData.getMinGridOutputLowF}", "{configData.getMaxGridOutputLowF}", "0.1",
						"{configData.getGridOutputLowF}", "Hz", "setGOLF", 0, false));
				list.add(new AutoSpinnerItem("message.setGOHF[:]",
						"{configData.getMinGridOutputHighF}", "{configData.getMaxGridOutputHighF}", "0.1",
						"{configData.getGridOutputHighF}", "Hz", "setGOHF", 0, false));
			}
			// Wait time steps by 5 seconds and is added in both grid-connected branches.
			list.add(new AutoSpinnerItem("message.setGridwaittime[:]",
					"{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}", "5",
					"{configData.getGridWaitTime}", "message.seconds", "setGridWaittime", 0, false));
			// Shown when the MCU version sorts at or after VERSION_170711, or when the WpLv6K
			// check passes. Before any version has been read, only the model check can show it.
			if(getMCUVersion().compareTo(VERSION_170711)>=0 || JudgeUtil.isWpLv6K(modelNum)){
				list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]",
						"{configData.getMinFeefInReactivePower}", "{configData.getMaxFeefInReactivePower}", "1",
						"{configData.getFeefInReactivePower}", "Var", "setFeefInReactivePower", 0, false));
			}
		}else if(modelType.equals("10") || modelType.equals("11")) {
			if (JudgeUtil.isInfiniSolar10K(modelNum)) {
				list.add(new AutoSpinnerItem("message.soUnderVolProPoint1[:]",
						"{configData.getMinGridOutputLowV}", "{configData.getMaxGridOutputLowV}", "0.1",
						"{configData.getGridOutputLowV}", "V", "setGOLV", 0, false));
				list.add(new AutoSpinnerItem("message.soOverVolProPoint1[:]",
						"{configData.getMinGridOutputHighV}", "{configData.getMaxGridOutputHighV}", "0.1",
						"{configData.getGridOutputHighV}", "V", "setGOHV", 0, false));
				list.add(new AutoSpinnerItem("message.soUnderFreProPoint1[:]",
						"{configData.getMinGridOutputLowF}", "{configData.getMaxGridOutputLowF}", "0.1",
						"{configData.getGridOutputLowF}", "Hz", "setGOLF", 0, false));
				list.add(new AutoSpinnerItem("message.soOverFreProPoint1[:]",
						"{configData.getMinGridOutputHighF}", "{configData.getMaxGridOutputHighF}", "0.1",
						"{configData.getGridOutputHighF}", "Hz.", "setGOHF", 0, false));
			}else {				
				// For these model types the non-10K variant reads the grid input getters but still
				// writes through the setGO* commands. The setGO* relations in initCommandMap
				// therefore apply to these values.
				list.add(new AutoSpinnerItem("message.setGOLV[:]",
						"{configData.getMinGridInputLowV}", "{configData.getMaxGridInputLowV}", "0.1",
						"{configData.getGridInputLowV}", "V", "setGOLV", 0, false));
				list.add(new AutoSpinnerItem("message.setGOHV[:]",
						"{configData.getMinGridInputHighV}", "{configData.getMaxGridInputHighV}", "0.1",
						"{configData.getGridInputHighV}", "V", "setGOHV", 0, false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]",
						"{configData.getMinGridInputLowF}", "{configData.getMaxGridInputLowF}", "0.1",
						"{configData.getGridInputLowF}", "Hz", "setGOLF", 0, false));
				list.add(new AutoSpinnerItem("message.setGOHF[:]",
						"{configData.getMinGridInputHighF}", "{configData.getMaxGridInputHighF}", "0.1",
						"{configData.getGridInputHighF}", "Hz", "setGOHF", 0, false));
			}
			list.add(new AutoSpinnerItem("message.setGridwaittime[:]",
					"{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}", "5",
					"{configData.getGridWaitTime}", "message.seconds", "setGridWaittime", 0, false));
			if(getMCUVersion().compareTo(VERSION_170711)>=0 || JudgeUtil.isWpLv6K(modelNum)){
				list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]",
						"{configData.getMinFeefInReactivePower}", "{configData.getMaxFeefInReactivePower}", "1",
						"{configData.getFeefInReactivePower}", "Var", "setFeefInReactivePower", 0, false));
			}
		}
		
		// Skipped for "01". The block below tests the same condition.
		if(!modelType.equals("01")){
			list.add(new AutoSpinnerItem("message.setGILTHV[:]",
					"{configData.getMinGridAvgHighV}", "{configData.getMaxGridAvgHighV}", "0.1",
					"{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
		}
		//纯离网不显示GPD、GPP
		if(!modelType.equals("01")){
			list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]",
					"{configData.getMinPowerFeedGrid}", "{configData.getMaxPowerFeedGrid}", "10",
					"{configData.getPowerFeedGrid}", "W", "setMaxPowerFeedingGrid", 0, false));
			
			// The power factor steps by 0.01 and has an empty unit string.
			list.add(new AutoSpinnerItem("message.feedinPowerFactor[:]",
					"{configData.getMinFeedinPowerFactor}", "{configData.getMaxFeedinPowerFactor}", "0.01",
					"{configData.getFeedinPowerFactor}", "", "setFeedinPowerFactor", 0, false));
		}
		//无功、有功功率响应时间
		if(JudgeUtil.isWpLv6K(modelNum)){	
			// Both response times share setQRT: slot 0 for reactive and slot 1 for active. This
			// matches the count of 2 registered in initCommandMap.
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

	@Override
	public SpinnerParameter getSpinnerParameter() {		
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		// WpLv6K models get no PV input or MPPT voltage limits; every other model gets all four,
		// stepping by 1 V.
		if(!JudgeUtil.isWpLv6K(modelNum)){
			list.add(new AutoSpinnerItem("message.setPVIPLV[:]",
					"{configData.getMinPvInputLowV}", "{configData.getMaxPvInputLowV}", "1",
					"{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));
			list.add(new AutoSpinnerItem("message.setPVIPHV[:]",
					"{configData.getMinPvInputHighV}", "{configData.getMaxPvInputHighV}", "1",
					"{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));
			list.add(new AutoSpinnerItem("message.setMPPTLV[:]",
					"{configData.getMinMpptLowV}","{configData.getMaxMpptLowV}", "1", 
					"{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));
			list.add(new AutoSpinnerItem("message.setMPPTHV[:]",
					"{configData.getMinMpptHighV}","{configData.getMaxMpptHighV}","1",
					"{configData.getMpptHighV}","V","setMPPTHV",0,false));
		}
		
		//并网机型不显示电池相关参数
		if(!modelType.equals("00")){
			list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]",
					"{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxChargingCurrent}", "A", "setMaxChargingCurrent", 0, false));
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]",
					"{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxAcChargingCurrent}", "A", "setMaxAcChargingCurrent", 0, false));
			// setMCHGV carries two slots: 0 is the charging voltage and 1, on the next item, the
			// floating voltage. initCommandMap links slot 0 to slot 1 and to the two discharge
			// recover slots.
			list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]",
					"{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}", "0.1",
					"{configData.getMaxChargingVoltage}","V", "setMCHGV", 0, false));
			list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]",
					"{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}", "0.1",
					"{configData.getFloatingVoltage}", "V", "setMCHGV", 1, false));
			
			//SOC放电截止/恢复点
			if (JudgeUtil.isInfiniSolar15K() && getMCUVersion().compareTo("231109133000")>=0) {
				System.out.println("getMCUVersion =="+ getMCUVersion());
				//GLSS
				list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
						"{configData.getMinCutoffPercentage}", "{configData.getMaxCutoffPercentage}", "1",
						"{configData.getCutoffPercentage}", "%", "setBATDS", 2, false));
				//GLSR
				list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
						"{configData.getMinRecoverPercentage}", "{configData.getMaxRecoverPercentage}", "1",
						"{configData.getRecoverPercentage}", "%", "setBATDS", 3, false));
				//BLSS
				list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
						"{configData.getMinCutoffPercentageGridLoss}", "{configData.getMaxCutoffPercentageGridLoss}", "1",
						"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
				//BLSR
				list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
						"{configData.getMinRecoverPercentageGridLoss}", "{configData.getMaxRecoverPercentageGridLoss}", "1",
						"{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));
			}
			
			// Adds the same four setBATDS items as the block above, chosen by model checks alone
			// with no version test.
			if (JudgeUtil.isWpLv6K(modelNum) || JudgeUtil.isInfiniSolar10K(modelNum)) {
				System.out.println("getMCUVersion =="+ getMCUVersion());
				//GLSS
				list.add(new AutoSpinnerItem("message.cutoffSOCGridOn[:]",
						"{configData.getMinCutoffPercentage}", "{configData.getMaxCutoffPercentage}", "1",
						"{configData.getCutoffPercentage}", "%", "setBATDS", 2, false));
				//GLSR
				list.add(new AutoSpinnerItem("message.recoverSOCGridOn[:]",
						"{configData.getMinRecoverPercentage}", "{configData.getMaxRecoverPercentage}", "1",
						"{configData.getRecoverPercentage}", "%", "setBATDS", 3, false));
				//BLSS
				list.add(new AutoSpinnerItem("message.cutoffSOCGridLoss[:]",
						"{configData.getMinCutoffPercentageGridLoss}", "{configData.getMaxCutoffPercentageGridLoss}", "1",
						"{configData.getCutoffPercentageGridLoss}", "%", "setBATDS", 0, false));
				//BLSR
				list.add(new AutoSpinnerItem("message.recoverSOCGridLoss[:]",
						"{configData.getMinRecoverPercentageGridLoss}", "{configData.getMaxRecoverPercentageGridLoss}", "1",
						"{configData.getRecoverPercentageGridLoss}", "%", "setBATDS", 1, false));
			}
			
			//GLOV
			list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]",
					"{configData.getMinCutoffVoltage}","{configData.getMaxCutoffVoltage}", "0.1", 
					"{configData.getCutoffVoltage}","V", "setBatDischargeVol", 2, false));
			//GLIV
			list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]",
					"{configData.getMinRecoverVoltage}", "{configData.getMaxRecoverVoltage}","0.1", 
					"{configData.getRecoverVoltage}","V", "setBatDischargeVol", 3, false));
			//CBPV
			list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]",
					"{configData.getMinCutoffVoltageGridLoss}","{configData.getMaxCutoffVoltageGridLoss}", "0.1", 
					"{configData.getCutoffVoltageGridLoss}","V", "setBatDischargeVol", 0, false));	
			//CBPT
			list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]",
					"{configData.getMinRecoverVoltageGridLoss}", "{configData.getMaxRecoverVoltageGridLoss}","0.1", 
					"{configData.getRecoverVoltageGridLoss}","V","setBatDischargeVol",1,false));
			
			// The temperature-compensation item is hidden for TX_10K models. getBaseInfo shows the
			// external battery temperature only when this value is above zero.
			if(!JudgeUtil.isTX_10K(modelNum)){
				//BT
				list.add(new AutoSpinnerItem("message.batTprCompensation[:]","{configData.getMinBatTptCompensate}","{configData.getMaxBatTptCompensate}","0.1","{configData.getBatTptCompensate}","mV","setBatTptCompensate",0,false));
			}
			
			// The hybrid-mode discharge current limit is added for every model other than "00",
			// stepping by 1 A.
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode[:]",
					"{configData.getMinBatDischargeMaxCurrentInHybridMode}", "{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1",
					"{configData.getBatDischargeMaxCurrentInHybridMode}", "A", "setBatDischargeMaxCurrentInHybridMode", 0, false));
			
			// Uses the no-argument WpLv6K check, not the modelNum overload used elsewhere in this
			// method. It chooses between two calibration items (L1, L2) and three (R, S, T), all
			// stepping by 1 W and each on its own single-slot command.
			if(JudgeUtil.isWpLv6K()){
				//逆变输出调节频率
				list.add(new AutoSpinnerItem("message.acOutCouFreModGra[:]",
						"{configData.getMinAcOutCouFreModGra}", "{configData.getMaxAcOutCouFreModGra}", "1",
						"{configData.getAcOutCouFreModGra}", "%", "setAcOutCouFreModGra", 0, false));

				//输出功率校准
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL1[:]",
						"{configData.getMinFeedingGridCalibrationPowerR}", "{configData.getMaxFeedingGridCalibrationPowerR}", "1",
						"{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR", 0, false));
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL2[:]",
						"{configData.getMinFeedingGridCalibrationPowerS}", "{configData.getMaxFeedingGridCalibrationPowerS}", "1",
						"{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS", 0, false));
			} else {
				//导出功率校准
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationR[:]",
						"{configData.getMinFeedingGridCalibrationPowerR}", "{configData.getMaxFeedingGridCalibrationPowerR}", "1",
						"{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR", 0, false));
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationS[:]",
						"{configData.getMinFeedingGridCalibrationPowerS}", "{configData.getMaxFeedingGridCalibrationPowerS}", "1",
						"{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS", 0, false));
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationT[:]",
						"{configData.getMinFeedingGridCalibrationPowerT}", "{configData.getMaxFeedingGridCalibrationPowerT}", "1",
						"{configData.getFeedingGridCalibrationPowerT}", "W", "setFeedingGridCalibrationPowerT", 0, false));
			}
		}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public SpinnerParameter getSpinnerParameterSecondOrder() {
		//OFFGRID不显示
		if(modelType.equals("01")){
			// Returns null rather than an empty parameter, so callers must handle null for "01".
			return null;
		}
			SpinnerParameter spinnerParameter = new SpinnerParameter();
			List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

				// setGVRP slot 0 is the over-voltage recovery point and slot 1 the under-voltage
				// one. initCommandMap links them to setGOHV and setGOLV respectively.
				list.add(new AutoSpinnerItem("message.overVolRePoint[:]",
						"{configData.getMinOverVolRePoint}", "{configData.getMaxOverVolRePoint}", "0.1",
						"{configData.getOverVolRePoint}", "V", "setGVRP", 0, false));
				list.add(new AutoSpinnerItem("message.underVolRePoint[:]",
						"{configData.getMinUnderVolRePoint}", "{configData.getMaxUnderVolRePoint}", "0.1",
						"{configData.getUnderVolRePoint}", "V", "setGVRP", 1, false));
			
			// setFRP uses the same layout as setGVRP: slot 0 over, slot 1 under, linked to setGOHF
			// and setGOLF.
			list.add(new AutoSpinnerItem("message.overFreRePoint[:]",
					"{configData.getMinOverFreRePoint}", "{configData.getMaxOverFreRePoint}", "0.1",
					"{configData.getOverFreRePoint}", "Hz", "setFRP", 0, false));
			//InfiniSolar机种欠频恢复点步距为0.01Hz
			if(JudgeUtil.isInfiniSolar()){
				list.add(new AutoSpinnerItem("message.underFreRePoint[:]",
						"{configData.getMinUnderFreRePoint}", "{configData.getMaxUnderFreRePoint}", "0.01",
						"{configData.getUnderFreRePoint}", "Hz", "setFRP", 1, false));
			}else{
				list.add(new AutoSpinnerItem("message.underFreRePoint[:]",
						"{configData.getMinUnderFreRePoint}", "{configData.getMaxUnderFreRePoint}", "0.1",
						"{configData.getUnderFreRePoint}", "Hz", "setFRP", 1, false));
			}
			
			// Everything from here to the end of the method is skipped for TX_10K, which then gets
			// only the four recovery points.
			if(!JudgeUtil.isTX_10K(modelNum)){
				list.add(new AutoSpinnerItem("message.soOverVolProPoint[:]",
						"{configData.getMinSoOverVolProPoint}", "{configData.getMaxSoOverVolProPoint}", "0.1",
						"{configData.getSoOverVolProPoint}", "V", "setGSVP", 0, false));
				list.add(new AutoSpinnerItem("message.soUnderVolProPoint[:]",
						"{configData.getMinSoUnderVolProPoint}", "{configData.getMaxSoUnderVolProPoint}", "0.1",
						"{configData.getSoUnderVolProPoint}", "V", "setGSVP", 1, false));
				list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]",
						"{configData.getMinSoOverFreProPoint}", "{configData.getMaxSoOverFreProPoint}", "0.1",
						"{configData.getSoOverFreProPoint}", "Hz", "setSFP", 0, false));
				list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]",
						"{configData.getMinSoUnderFreProPoint}", "{configData.getMaxSoUnderFreProPoint}", "0.1",
						"{configData.getSoUnderFreProPoint}", "Hz", "setSFP", 1, false));
				// Protection times step by 20 ms. The setGVPT slots 0 to 3 follow the caption
				// order foOver, foUnder, soOver, soUnder, matching its count of 4.
				list.add(new AutoSpinnerItem("message.foOverVolProTime[:]",
						"{configData.getMinFoOverVolProTime}", "{configData.getMaxFoOverVolProTime}", "20",
						"{configData.getFoOverVolProTime}", "ms", "setGVPT", 0, false));
				list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]",
						"{configData.getMinFoUnderVolProTime}", "{configData.getMaxFoUnderVolProTime}", "20",
						"{configData.getFoUnderVolProTime}", "ms", "setGVPT", 1, false));
				list.add(new AutoSpinnerItem("message.soOverVolProTime[:]",
						"{configData.getMinSoOverVolProTime}", "{configData.getMaxSoOverVolProTime}", "20",
						"{configData.getSoOverVolProTime}", "ms", "setGVPT", 2, false));
				list.add(new AutoSpinnerItem("message.soUnderVolProTime[:]",
						"{configData.getMinSoUnderVolProTime}", "{configData.getMaxSoUnderVolProTime}", "20",
						"{configData.getSoUnderVolProTime}", "ms", "setGVPT", 3, false));
				 // The frequency protection times use one of three commands with the same
				 // four-slot layout. setFPT1 is used for WpLv7680, setFPTSB for WpLv6K with a DSP
				 // version at or after the given string, and setFPT otherwise.
				 if (JudgeUtil.isWpLv7680(modelNum)) {
				list.add(new AutoSpinnerItem("message.foOverFreProTime[:]",
						"{configData.getMinFoOverFreProTime}", "{configData.getMaxFoOverFreProTime}", "20",
						"{configData.getFoOverFreProTime}", "ms", "setFPT1", 0, false));
				list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]",
						"{configData.getMinFoUnderFreProTime}", "{configData.getMaxFoUnderFreProTime}", "20",
						"{configData.getFoUnderFreProTime}", "ms", "setFPT1", 1, false));
				list.add(new AutoSpinnerItem("message.soOverFreProTime[:]",
						"{configData.getMinSoOverFreProTime}", "{configData.getMaxSoOverFreProTime}", "20",
						"{configData.getSoOverFreProTime}", "ms", "setFPT1", 2, false));
				list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]",
						"{configData.getMinSoUnderFreProTime}", "{configData.getMaxSoUnderFreProTime}", "20",
						"{configData.getSoUnderFreProTime}", "ms", "setFPT1", 3, false));
				 }
				
				else {
					// These three lines only write to standard output and do not affect which
					// items are added.
					System.out.println("---"+getMCUVersion());
					System.out.println(getMCUVersion().compareTo("240118123000"));
					System.out.println(getMCUVersion().compareTo("240118123000")>=0);
					// This gate compares the DSP version. When no DSP version has been read, ""
					// sorts first, the condition is false and setFPT is used.
					if(JudgeUtil.isWpLv6K(modelNum) && getDSPVersion().compareTo("240118123000")>=0) {
						//FPTSB对应逆变上报FPT
						list.add(new AutoSpinnerItem("message.foOverFreProTime[:]",
								"{configData.getMinFoOverFreProTime}", "{configData.getMaxFoOverFreProTime}", "20",
								"{configData.getFoOverFreProTime}", "ms", "setFPTSB", 0, false));
						list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]",
								"{configData.getMinFoUnderFreProTime}", "{configData.getMaxFoUnderFreProTime}", "20",
								"{configData.getFoUnderFreProTime}", "ms", "setFPTSB", 1, false));
						list.add(new AutoSpinnerItem("message.soOverFreProTime[:]",
								"{configData.getMinSoOverFreProTime}", "{configData.getMaxSoOverFreProTime}", "20",
								"{configData.getSoOverFreProTime}", "ms", "setFPTSB", 2, false));
						list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]",
								"{configData.getMinSoUnderFreProTime}", "{configData.getMaxSoUnderFreProTime}", "20",
								"{configData.getSoUnderFreProTime}", "ms", "setFPTSB", 3, false));
					}else {
					//设置对应逆变 FPT 指令
					list.add(new AutoSpinnerItem("message.foOverFreProTime[:]",
							"{configData.getMinFoOverFreProTime}", "{configData.getMaxFoOverFreProTime}", "20",
							"{configData.getFoOverFreProTime}", "ms", "setFPT", 0, false));
					list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]",
							"{configData.getMinFoUnderFreProTime}", "{configData.getMaxFoUnderFreProTime}", "20",
							"{configData.getFoUnderFreProTime}", "ms", "setFPT", 1, false));
					list.add(new AutoSpinnerItem("message.soOverFreProTime[:]",
							"{configData.getMinSoOverFreProTime}", "{configData.getMaxSoOverFreProTime}", "20",
							"{configData.getSoOverFreProTime}", "ms", "setFPT", 2, false));
					list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]",
							"{configData.getMinSoUnderFreProTime}", "{configData.getMaxSoUnderFreProTime}", "20",
							"{configData.getSoUnderFreProTime}", "ms", "setFPT", 3, false));
					}
					//长时间过压保护
					if(JudgeUtil.isInfiniSolar10K_TOR()) {
						list.add(new AutoSpinnerItem("message.LongTimeOvervoltageProtection[:]",
								"{configData.getMinLongTimeOvervoltageProtection}", "{configData.getMaxLongTimeOvervoltageProtection}", "1",
								"{configData.getLongTimeOvervoltageProtection}", "min", "setLOVP", 0, false));
					}
					// 10K models get the time constants plus ride-through voltage and time items.
					// The two crossing-time items pass null as the command, so no command-map
					// entry is tied to them.
					if(JudgeUtil.isInfiniSolar10K(modelNum)) {
						//Q(U)控制时的时间常数
						list.add(new AutoSpinnerItem("message.Q(U)TimeConstant[:]",
								"{configData.getMinQUTimeConstant1}", "{configData.getMaxQUTimeConstant1}", "1",
								"{configData.getQUTimeConstant1}", "s", "setTAUT", 0, false));
						list.add(new AutoSpinnerItem("message.P(U)TimeConstant[:]",
						"{configData.getMinPUTimeConstant1}", "{configData.getMaxPUTimeConstant1}", "1",
						"{configData.getPUTimeConstant1}", "s", "setVDT", 0, false));
						list.add(new AutoSpinnerItem("message.LowVoltageRideThroughVoltage[:]",
								"{configData.getMinLowPressureCrossingVoltage}", "{configData.getMaxLowPressureCrossingVoltage}", "0.1",
								"{configData.getLowPressureCrossingVoltage}", "V", "setLVR", 0, false));
						list.add(new AutoSpinnerItem("message.HighVoltageRideThroughVoltage[:]",
								"{configData.getMinHighPressureCrossingVoltage}", "{configData.getMaxHighPressureCrossingVoltage}", "0.1",
								"{configData.getHighPressureCrossingVoltage}", "V", "setHVR", 0, false));
						list.add(new AutoSpinnerItem("message.LowPressureCrossingTime[:]",
								"{configData.getMinLowPressureCrossingTime}", "{configData.getMaxLowPressureCrossingTime}", "1",
								"{configData.getLowPressureCrossingTime}", "s", null, 0, false));
						list.add(new AutoSpinnerItem("message.HighVoltageCrossingTime[:]",
								"{configData.getMinHighPressureCrossingTime}", "{configData.getMaxHighPressureCrossingTime}", "1",
								"{configData.getHighPressureCrossingTime}", "s", null, 0, false));
					} else if(JudgeUtil.isInfiniSolar15K()){
						// Reached only when the 10K check fails. The 15K branch adds time-constant
						// items only, with no ride-through items.
						list.add(new AutoSpinnerItem("message.Q(U)TimeConstant[:]",
								"{configData.getMinQUTimeConstant1}", "{configData.getMaxQUTimeConstant1}", "1",
								"{configData.getQUTimeConstant1}", "s", "setTAUT", 0, false));
						list.add(new AutoSpinnerItem("message.P(U)TimeConstant[:]",
								"{configData.getMinPUTimeConstant1}", "{configData.getMaxPUTimeConstant1}", "1",
								"{configData.getPUTimeConstant1}", "s", "setVDT", 0, false));
						list.add(new AutoSpinnerItem("message.P(U)TimeConstant[:]",
								"{configData.getMinPUTimeConstant1}", "{configData.getMaxPUTimeConstant1}", "0.1",
								"{configData.getPUTimeConstant1}", "s", "setVDT", 0, false));
					}
					 
					 // Tested separately from the 10K/15K choice above, so one model can receive
					 // items from both checks.
					 if(JudgeUtil.isInfiniSolar10K_TOR()) {
						list.add(new AutoSpinnerItem("message.OvervoltageDeratingVoltageTriggerPoint[:]",
								"{configData.getMinPUEntryVoltage}", "{configData.getMaxPUEntryVoltage}", "0.1",
								"{configData.getPUEntryVoltage}", "V", "setPUO", 0, false));
						list.add(new AutoSpinnerItem("message.OvervoltageDeratingZeroPowerVoltagePoint[:]",
								"{configData.getMinPUZeroPowerVoltagePoint}", "{configData.getMaxPUZeroPowerVoltagePoint}", "0.1",
								"{configData.getPUZeroPowerVoltagePoint}", "V", "setPUZ", 0, false));
						list.add(new AutoSpinnerItem("message.OvervoltageDeratingTriggerDelayTime[:]",
								"{configData.getMinPUDelayTime}", "{configData.getMaxPUDelayTime}", "0.1",
								"{configData.getPUDelayTime}", "s", "setWUD", 0, false));
						list.add(new AutoSpinnerItem("message.Q(U)triggerDelayTime[:]",
								"{configData.getMinQUDelayTime}", "{configData.getMaxQUDelayTime}", "0.1",
								"{configData.getQUDelayTime}", "s", "setQUD", 0, false));

						list.add(new AutoSpinnerItem("message.PowerSoftStartSlope[:]",
								"{configData.getMinOvervoltageDeratingSlope}", "{configData.getMaxOvervoltageDeratingSlope}", "1",
								"{configData.getOvervoltageDeratingSlope}", "%", "setSPS", 0, false));
					}
					
					//PQ控制模式
					if(JudgeUtil.isWpLv6K(modelNum)){
						//SPRW 1 21
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint1[:]",
								"{configData.getMinPQcontrolFirstOrderPowerPoint1}", "{configData.getMaxPQcontrolFirstOrderPowerPoint1}", "1",
								"{configData.getPQcontrolFirstOrderPowerPoint1}", "W", "setPQDSB", 0, false));
						//SPRW 2 22
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint2[:]",
								"{configData.getMinPQcontrolFirstOrderPowerPoint2}", "{configData.getMaxPQcontrolFirstOrderPowerPoint2}", "1",
								"{configData.getPQcontrolFirstOrderPowerPoint2}", "W", "setPQDSB", 1, false));
						//SPRW 3 23
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint3[:]",
								"{configData.getMinPQcontrolFirstOrderPowerPoint3}", "{configData.getMaxPQcontrolFirstOrderPowerPoint3}", "1",
								"{configData.getPQcontrolFirstOrderPowerPoint3}", "W", "setPQDSB", 2, false));
						//SPRR 1 24
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint1[:]",
								"{configData.getMinPQcontrolFirstOrderReactivePowerPoint1}", "{configData.getMaxPQcontrolFirstOrderReactivePowerPoint1}", "1",
								"{configData.getPQcontrolFirstOrderReactivePowerPoint1}", "Var", "setPQDSB", 3, false));
						//SPRR 2 25
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint2[:]",
								"{configData.getMinPQcontrolFirstOrderReactivePowerPoint2}", "{configData.getMaxPQcontrolFirstOrderReactivePowerPoint2}", "1",
								"{configData.getPQcontrolFirstOrderReactivePowerPoint2}", "Var", "setPQDSB", 4, false));
						//SPRR 3 26
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint3[:]",
								"{configData.getMinPQcontrolFirstOrderReactivePowerPoint3}", "{configData.getMaxPQcontrolFirstOrderReactivePowerPoint3}", "1",
								"{configData.getPQcontrolFirstOrderReactivePowerPoint3}", "Var", "setPQDSB", 5, false));
						//SPRW 4 33
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint4[:]",
								"{configData.getMinPQcontrolFirstOrderPowerPoint4}", "{configData.getMaxPQcontrolFirstOrderPowerPoint4}", "1",
								"{configData.getPQcontrolFirstOrderPowerPoint4}", "W", "setPQDSB", 6, false));
						//SPRW 5 34
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint5[:]",
								"{configData.getMinPQcontrolFirstOrderPowerPoint5}", "{configData.getMaxPQcontrolFirstOrderPowerPoint5}", "1",
								"{configData.getPQcontrolFirstOrderPowerPoint5}", "W", "setPQDSB", 7, false));
						//SPRW 6 35
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderPowerPoint6[:]",
								"{configData.getMinPQcontrolFirstOrderPowerPoint6}", "{configData.getMaxPQcontrolFirstOrderPowerPoint6}", "1",
								"{configData.getPQcontrolFirstOrderPowerPoint6}", "W", "setPQDSB", 8, false));
						//SPRR 4 87
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint4[:]",
								"{configData.getMinPQcontrolFirstOrderReactivePowerPoint4}", "{configData.getMaxPQcontrolFirstOrderReactivePowerPoint4}", "1",
								"{configData.getPQcontrolFirstOrderReactivePowerPoint4}", "Var", "setPQDSB", 9, false));
						//SPRR 5 88
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint5[:]",
								"{configData.getMinPQcontrolFirstOrderReactivePowerPoint5}", "{configData.getMaxPQcontrolFirstOrderReactivePowerPoint5}", "1",
								"{configData.getPQcontrolFirstOrderReactivePowerPoint5}", "Var", "setPQDSB", 10, false));
						//SPRR 6 89
						list.add(new AutoSpinnerItem("message.PQcontrolFirstOrderReactivePowerPoint6[:]",
								"{configData.getMinPQcontrolFirstOrderReactivePowerPoint6}", "{configData.getMaxPQcontrolFirstOrderReactivePowerPoint6}", "1",
								"{configData.getPQcontrolFirstOrderReactivePowerPoint6}", "Var", "setPQDSB", 11, false));
						//QUT
						list.add(new AutoSpinnerItem("message.QUshiftTime[:]",
								"{configData.getMinQUtranslationTime}", "{configData.getMaxQUtranslationTime}", "1",
								"{configData.getQUtranslationTime}", "s", "setQUT", 0, false));

					}
				}
			}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public RadioParameter getSecondRadioParameter() {
		// Reloads the shared processor. When none is current, capability stays null and the
		// capability-gated block below is skipped.
		processor=GlobalProcessors.getCurrentProcessor();
		Capability capability = null;
		if (processor!=null) {
			// Looked up by the bean name "capability"; the cast requires the bean bag to hold a
			// Capability under that name.
			capability = (Capability)processor.getBeanBag().getBean("capability");
		}
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		if(!modelType.equals("01")){
			// Added unless the model passes both the TX_10K check and the no-argument WpLv6K
			// check; modelType "01" skips this block entirely.
			if(!JudgeUtil.isTX_10K(modelNum)|| !JudgeUtil.isWpLv6K()){
				//Check_OverVoltageDerating
				list.add(new AutoRadioItem("message.OverVoltageDerating[:]","message.enable","message.disable","{cappbility.isCapableG}","CapableG",false));
				//逆变显示开始电量百分比
				if (JudgeUtil.isInfiniSolarWP(modelNum)) {
					// The start-percentage item is added only when the WP check on modelNum also
					// passes.
					list.add(new AutoRadioItem("message.StartPercentageDisplay[:]", "message.enable","message.disable", "{cappbility.isCapableSWF}", "CapableSWF", false));
				}
			}
		}
		//GT HYBRID
		if(capability != null && capability.isIncludeJKMN() && !modelType.equals("01")){
			// Within this block, the over-frequency item goes only to WpLv6K models, while the
			// under-frequency and soft-start items go only to other models. Both ride-through
			// items are added in every case that reaches this block.
			if(JudgeUtil.isWpLv6K(modelNum)){
				list.add(new AutoRadioItem("message.OverFrequencyDerating[:]","message.enable","message.disable","{cappbility.isCapableH}","CapableH",false));
			}
			//Check_FrequencyDroop
			if(!JudgeUtil.isWpLv6K(modelNum)){
			list.add(new AutoRadioItem("message.underFreDropPower[:]", "message.enable", "message.disable",
					"{cappbility.isCapableJ}", "CapableJ", false));
			}
			//Check_ByteLowVoltageRideThrough
			list.add(new AutoRadioItem("message.lowVolRideThrough[:]","message.enable","message.disable","{cappbility.isCapableK}","CapableK",false));
			//Check_ByteHighVoltageRideThrough
			list.add(new AutoRadioItem("message.highVolRideThrough[:]","message.enable","message.disable","{cappbility.isCapableM}","CapableM",false));
			//Check_FirstUColdsSartEnable
			if(!JudgeUtil.isWpLv6K(modelNum)){
				list.add(new AutoRadioItem("message.acChargingSoftStart[:]","message.enable","message.disable","{cappbility.isCapableN}","CapableN",false));
			}
			
		}
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
		// Each RadioSpinnerParameter pairs one enable radio with the spinners for the same
		// feature. The returned list keeps the append order used below.
		List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();
		//纯离网不显示
		if(modelType.equals("01")){
			// Returns null for "01" rather than an empty list.
			return null;
		}
		/*
		 * FHP	 	Frequency & Power Derating for Fighting with High Frequency
		 */
		if(!JudgeUtil.isWpLv6K(modelNum)){
		// Non-WpLv6K models get the setFHD group, three slots: 0 the drop point in Hz stepping by
		// 0.01, 1 the slope in percent, and 2 the delay in 20 ms steps. WpLv6K models get the
		// setFD group further down instead.
		RadioSpinnerParameter para1 = new RadioSpinnerParameter();
		AutoRadioItem radioItem1 = new AutoRadioItem("message.OverFrequencyDerating[:]","message.enable","message.disable"
				,"{cappbility.isCapableH}","CapableH",false);
		List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
		list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]",
				"{configData.getMinDropRatedPowerPoint}", "{configData.getMaxDropRatedPowerPoint}", "0.01",
				"{configData.getDropRatedPowerPoint}", "Hz", "setFHD", 0, false));
		list1.add(new AutoSpinnerItem("message.dropRaPowerSlope[:]",
				"{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1",
				"{configData.getDropRatedPowerSlope}", "%", "setFHD", 1, false));
		list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]",
				"{configData.getMinTriggerDelayTime}", "{configData.getMaxTriggerDelayTime}", "20",
				"{configData.getTriggerDelayTime}", "ms", "setFHD", 2, false));
		para1.setSpinnerParameterList(list1);
		paraList.add(para1);
		para1.setRadioItem(radioItem1);
		}
		// The remaining groups are built only for non-TX_10K models. A TX_10K model gets null,
		// even when the setFHD group above was built.
		if(!JudgeUtil.isTX_10K(modelNum)){
			RadioSpinnerParameter para2 = new RadioSpinnerParameter();	
			AutoRadioItem radioItem2 =new AutoRadioItem("message.rPControl[:]","message.enable","message.disable"
					,"{cappbility.getCheck_reactivePowerAutoControl}","ENFH",false);
			List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
			// For non-WpLv6K models, setVRR slot 0 is the maximum reactive response and slots 1 to
			// 4 are the four reduce points, matching its count of 5. The FWS_SOC check only
			// switches the units, from Var and V to percent.
			if (!JudgeUtil.isWpLv6K(modelNum)) {
				if(JudgeUtil.isFWS_SOC()){
					list2.add(new AutoSpinnerItem("message.maxReaPowerResponse[:]",
							"{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}", "1",
							"{configData.getMaxReactivePowerResponse}", "%", "setVRR", 0, false));
				}else{
					list2.add(new AutoSpinnerItem("message.maxReaPowerResponse[:]",
							"{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}", "1",
							"{configData.getMaxReactivePowerResponse}", "Var", "setVRR", 0, false));
				}
			}
			
			if(!JudgeUtil.isWpLv6K(modelNum)){
				//FWS_SOC机种减载功率单位为%
				if(JudgeUtil.isFWS_SOC()){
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
				}else{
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
				// WpLv6K models write the same four points through setVRR_QUQ, in slots 0 to 3.
				// The maximum response and the extra reactive and voltage points fill slots 4 to
				// 8, for nine slots in all.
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
			
			if(JudgeUtil.isWpLv6K(modelNum)){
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
			para2.setRadioItem(radioItem2);
			para2.setSpinnerParameterList(list2);
			paraList.add(para2);
		
			// Uses the no-argument WpLv7680 check. Its spinners fill setQUQ slots 0 to 4, the five
			// slots registered for that command.
			if (JudgeUtil.isWpLv7680()) {
				RadioSpinnerParameter para6 = new RadioSpinnerParameter();
				AutoRadioItem radioItem6 = new AutoRadioItem("message.HVRTautomaticControlEnable[:]","message.enable","message.disable","{cappbility.isCapableK}","CapableM",false);
				List<AutoSpinnerItem> list6 = new ArrayList<AutoSpinnerItem>();
				list6.add(new AutoSpinnerItem("message.maxReaPowerResponse[:]",
						"{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}", "1",
						"{configData.getMaxReactivePowerResponse}", "Var", "setQUQ", 0, false));
				list6.add(new AutoSpinnerItem("message.ReduceReactivePowerPoint1[:]",
						"{configData.getMinReduceReactivePowerPoint1}", "{configData.getMaxReduceReactivePowerPoint1}", "1",
						"{configData.getReduceReactivePowerPoint1}", "Var", "setQUQ", 1, false));
				list6.add(new AutoSpinnerItem("message.ReduceReactivePowerPoint2[:]",
						"{configData.getMinReduceReactivePowerPoint2}", "{configData.getMaxReduceReactivePowerPoint2}", "1",
						"{configData.getReduceReactivePowerPoint2}", "Var", "setQUQ", 2, false));
				list6.add(new AutoSpinnerItem("message.ReduceReactivePowerPoint3[:]",
						"{configData.getMinReduceReactivePowerPoint3}", "{configData.getMaxReduceReactivePowerPoint3}", "1",
						"{configData.getReduceReactivePowerPoint3}", "Var", "setQUQ", 3, false));
				list6.add(new AutoSpinnerItem("message.RatedPowerVoltageDrop[:]",
						"{configData.getMinDropRatedPowerVoltagePoint}", "{configData.getMaxDropRatedPowerVoltagePoint}", "0.1",
						"{configData.getDropRatedPowerVoltagePoint}", "V", "setQUQ", 4, false));
				para6.setRadioItem(radioItem6);
				para6.setSpinnerParameterList(list6);
				paraList.add(para6);
			}
			
			// The two setPQD groups differ in their model check and in the units on slots 3 to 5:
			// W for WpLv7680 and Var for WpLv6K. Both fill slots 0 to 5, matching the count of 6.
			if (JudgeUtil.isWpLv7680(modelNum)) {
				RadioSpinnerParameter para3 = new RadioSpinnerParameter();	
				AutoRadioItem radioItem3 = new AutoRadioItem("message.WattReactivePowerAutomaticEnable[:]","message.enable","message.disable","{cappbility.isHecs}","ED",false);
				List<AutoSpinnerItem> list3 = new ArrayList<AutoSpinnerItem>();
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP1[:]",
						"{configData.getMinRatedPowerP1}", "{configData.getMaxRatedPowerP1}", "1",
						"{configData.getRatedPowerP1}", "W", "setPQD", 0, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP2[:]",
						"{configData.getMinRatedPowerP2}", "{configData.getMaxRatedPowerP2}", "1",
						"{configData.getRatedPowerP2}", "W", "setPQD", 1, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP3[:]",
						"{configData.getMinRatedPowerP3}", "{configData.getMaxRatedPowerP3}", "1",
						"{configData.getRatedPowerP3}", "W", "setPQD", 2, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ1[:]",
						"{configData.getMinRatedPowerQ1}", "{configData.getMaxRatedPowerQ1}", "1",
						"{configData.getRatedPowerQ1}", "W", "setPQD", 3, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ2[:]",
						"{configData.getMinRatedPowerQ2}", "{configData.getMaxRatedPowerQ2}", "1",
						"{configData.getRatedPowerQ2}", "W", "setPQD", 4, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ3[:]",
						"{configData.getMinRatedPowerQ3}", "{configData.getMaxRatedPowerQ3}", "1",
						"{configData.getRatedPowerQ3}", "W", "setPQD", 5, false));
				para3.setRadioItem(radioItem3);
				para3.setSpinnerParameterList(list3);
				paraList.add(para3);
			}
			
			if (JudgeUtil.isWpLv6K(modelNum)) {
				RadioSpinnerParameter para3 = new RadioSpinnerParameter();	
				AutoRadioItem radioItem3 = new AutoRadioItem("message.WattReactivePowerAutomaticEnable[:]","message.enable","message.disable","{cappbility.isHecs}","ED",false);
				List<AutoSpinnerItem> list3 = new ArrayList<AutoSpinnerItem>();
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP1[:]",
						"{configData.getMinRatedPowerP1}", "{configData.getMaxRatedPowerP1}", "1",
						"{configData.getRatedPowerP1}", "W", "setPQD", 0, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP2[:]",
						"{configData.getMinRatedPowerP2}", "{configData.getMaxRatedPowerP2}", "1",
						"{configData.getRatedPowerP2}", "W", "setPQD", 1, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP3[:]",
						"{configData.getMinRatedPowerP3}", "{configData.getMaxRatedPowerP3}", "1",
						"{configData.getRatedPowerP3}", "W", "setPQD", 2, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ1[:]",
						"{configData.getMinRatedPowerQ1}", "{configData.getMaxRatedPowerQ1}", "1",
						"{configData.getRatedPowerQ1}", "Var", "setPQD", 3, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ2[:]",
						"{configData.getMinRatedPowerQ2}", "{configData.getMaxRatedPowerQ2}", "1",
						"{configData.getRatedPowerQ2}", "Var", "setPQD", 4, false));
				list3.add(new AutoSpinnerItem("message.ReduceRatedPowerPointQ3[:]",
						"{configData.getMinRatedPowerQ3}", "{configData.getMaxRatedPowerQ3}", "1",
						"{configData.getRatedPowerQ3}", "Var", "setPQD", 5, false));
				para3.setRadioItem(radioItem3);
				para3.setSpinnerParameterList(list3);
				paraList.add(para3);
			}
			
			// setPUD slot 0 is the power point, and slots 1 and 2 are voltage points stepping by
			// 0.1 V. The WpLv7680 variant further down steps its voltages by 1.
			if (JudgeUtil.isWpLv6K(modelNum)) { 
				RadioSpinnerParameter para4 = new RadioSpinnerParameter();	
				AutoRadioItem radioItem4 = new AutoRadioItem("message.Automaticvoltagecontrolenable[:]","message.enable","message.disable","{cappbility.isCapableG}","CapableG",false);
				List<AutoSpinnerItem> list4 = new ArrayList<AutoSpinnerItem>();
				list4.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP[:]",
						"{configData.getMinRatedPowerP}", "{configData.getMaxRatedPowerP}", "1",
						"{configData.getRatedPowerP}", "W", "setPUD", 0, false));
				list4.add(new AutoSpinnerItem("message.ReduceRatedPowerPointU1[:]",
						"{configData.getMinRatedPowerU1}", "{configData.getMaxRatedPowerU1}", "0.1",
						"{configData.getRatedPowerU1}", "V", "setPUD", 1, false));
				list4.add(new AutoSpinnerItem("message.ReduceRatedPowerPointU2[:]",
						"{configData.getMinRatedPowerU2}", "{configData.getMaxRatedPowerU2}", "0.1",
						"{configData.getRatedPowerU2}", "V", "setPUD", 2, false));
				para4.setRadioItem(radioItem4);
				para4.setSpinnerParameterList(list4);
				paraList.add(para4);
			}
			
			// setFLD is a three-slot group laid out like setFHD, but with the low-frequency drop
			// point in slot 0.
			if(JudgeUtil.isWpLv7680()){
				RadioSpinnerParameter para5 = new RadioSpinnerParameter();	
				AutoRadioItem radioItem5 = new AutoRadioItem("message.LVRTautomaticControlEnable[:]","message.enable","message.disable","{cappbility.isCapableJ}","CapableK",false);
				List<AutoSpinnerItem> list5 = new ArrayList<AutoSpinnerItem>();
					list5.add(new AutoSpinnerItem("message.LowFrequencyDropRatedPowerPoint[:]",
							"{configData.getMinLowFrequencyDropRatedPowerPoint}", "{configData.getMaxLowFrequencyDropRatedPowerPoint}", "0.01",
							"{configData.getLowFrequencyDropRatedPowerPoint}", "Hz", "setFLD", 0, false));
				list5.add(new AutoSpinnerItem("message.nachylenieMocyZnamionowejSpadku[:]",
						"{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1",
						"{configData.getDropRatedPowerSlope}", "%", "setFLD", 1, false));
				
				list5.add(new AutoSpinnerItem("message.TriggerDelayTime[:]",
						"{configData.getMinTriggerDelayTime}", "{configData.getMaxTriggerDelayTime}", "20",
						"{configData.getTriggerDelayTime}", "ms", "setFLD", 2, false));
		
				para5.setRadioItem(radioItem5);
				para5.setSpinnerParameterList(list5);
				paraList.add(para5);
			}
								
			// setFD fills four slots: 0 and 1 the high and low drop points in Hz, 2 the slope, and
			// 3 the delay. Here the delay steps by 1 s, unlike the 20 ms steps used by setFHD and
			// setFLD.
			if (JudgeUtil.isWpLv6K(modelNum)) { 
				RadioSpinnerParameter para5 = new RadioSpinnerParameter();	
				AutoRadioItem radioItem5 = new AutoRadioItem("message.underFreDropPower[:]", "message.enable", "message.disable",
						"{cappbility.isCapableJ}", "CapableJ", false);
				List<AutoSpinnerItem> list5 = new ArrayList<AutoSpinnerItem>();
				
				list5.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]",
						"{configData.getMinDropRatedPowerPoint}", "{configData.getMaxDropRatedPowerPoint}", "0.01",
						"{configData.getDropRatedPowerPoint}", "Hz", "setFD", 0, false));
				
				list5.add(new AutoSpinnerItem("message.LowFrequencyDropRatedPowerPoint[:]",
						"{configData.getMinLowFrequencyDropRatedPowerPoint}",
						"{configData.getMaxLowFrequencyDropRatedPowerPoint}", "0.01",
						"{configData.getLowFrequencyDropRatedPowerPoint}", "Hz", "setFD", 1, false));

				list5.add(new AutoSpinnerItem("message.dropRaPowerSlope[:]",
						"{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1",
						"{configData.getDropRatedPowerSlope}", "%", "setFD", 2, false));
				
				list5.add(new AutoSpinnerItem("message.triggerDelayTime[:]",
						"{configData.getMinTriggerDelayTime}", "{configData.getMaxTriggerDelayTime}", "1",
						"{configData.getTriggerDelayTime}", "s", "setFD", 3, false));
				
				
				para5.setRadioItem(radioItem5);
				para5.setSpinnerParameterList(list5);
				paraList.add(para5);
				}
			
			if (JudgeUtil.isWpLv7680(modelNum)) {
				RadioSpinnerParameter para5 = new RadioSpinnerParameter();	
				AutoRadioItem radioItem5 = new AutoRadioItem("message.Automaticvoltagecontrolenable[:]","message.enable","message.disable","{cappbility.isCapableG}","CapableG",false);
				List<AutoSpinnerItem> list5 = new ArrayList<AutoSpinnerItem>();	
				
				list5.add(new AutoSpinnerItem("message.ReduceRatedPowerPointP[:]",
						"{configData.getMinRatedPowerP}", "{configData.getMaxRatedPowerP}", "1",
						"{configData.getRatedPowerP}", "W", "setPUD", 0, false));
				
				list5.add(new AutoSpinnerItem("message.ReduceRatedPowerPointU1[:]",
						"{configData.getMinRatedPowerU1}", "{configData.getMaxRatedPowerU1}", "1",
						"{configData.getRatedPowerU1}", "V", "setPUD", 1, false));
				
				list5.add(new AutoSpinnerItem("message.ReduceRatedPowerPointU2[:]",
						"{configData.getMinRatedPowerU2}", "{configData.getMaxRatedPowerU2}", "1",
						"{configData.getRatedPowerU2}", "V", "setPUD", 2, false));
				
				para5.setRadioItem(radioItem5);
				para5.setSpinnerParameterList(list5);
				paraList.add(para5);
				}
		} else{
			return null;
		}
		return paraList;
	}
	
	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		EnableSpinnerParameter params = new EnableSpinnerParameter();
		
		List<EnableSpinnerItem> list = new ArrayList<EnableSpinnerItem>();
		// One composite item is added unless the model is "01" or TX_10K. Otherwise the returned
		// parameter holds an empty list rather than null.
		if (!modelType.equals("01")&&!JudgeUtil.isTX_10K(modelNum)) {
			EnableSpinnerItem itemAAPF = new EnableSpinnerItem("message.AutoAdjustPFWithPower", "{configData.isEnabledAAPF}", "setAAPF");
			// Spinner A is the start power percentage in whole-percent steps, and spinner B the
			// minimum power factor in 0.01 steps. The item's single command name, setAAPF, is
			// given to its constructor.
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

	@Override
	public BatEqParameter getBatEqParameter() {
		// Built the same way for every model type. The enable radio and all four spinners use
		// setBTEQ, with spinner slots 0 to 3 for voltage, time, timeout and period; the activate
		// radio uses EQST.
		BatEqParameter para = new BatEqParameter();
		List<AutoRadioItem> list1 = new ArrayList<AutoRadioItem>();
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
	
		list1.add(new AutoRadioItem("message.batEqual[:]", "message.enable", "message.disable",
				"{configData.isEnableEq}", "setBTEQ", false));
		list1.add(new AutoRadioItem("message.batEqualRealTime[:]", "message.Active", "message.cancel",
				"{configData.isActivateEq}", "EQST", false));
		para.setRadioParameterList(list1);
		
		list2.add(new AutoSpinnerItem("message.equalVoltage[:]",
				"{configData.getMinEqVoltage}", "{configData.getMaxEqVoltage}", "0.1",
				"{configData.getEqVoltage}", "V", "setBTEQ", 0, false));
		list2.add(new AutoSpinnerItem("message.equalTime[:]",
				"{configData.getMinEqTime}", "{configData.getMaxEqTime}", "5",
				"{configData.getEqTime}", "message.minitue", "setBTEQ", 1, false));
		list2.add(new AutoSpinnerItem("message.equalTimeout[:]",
				"{configData.getMinEqOverTime}", "{configData.getMaxEqOverTime}", "5",
				"{configData.getEqOverTime}", "message.minitue", "setBTEQ", 2, false));
		list2.add(new AutoSpinnerItem("message.equalPeriod[:]",
				"{configData.getMinEqPeriod}", "{configData.getMaxEqPeriod}", "1",
				"{configData.getEqPeriod}", "message.days", "setBTEQ", 3, false));
		para.setSpinnerParameterList(list2);
		return para;
	}
	
	@Override
	public BaseInfo getBaseInfo() {

		BaseInfo baseInfo = new BaseInfo();
		
		// Each label item pairs a caption key with a workInfo getter placeholder and a unit; no
		// command is involved.
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));
		item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));
		// The third PV channel's voltage and power appear only for WpLv30K models.
		if (JudgeUtil.isWpLv30K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputVoltage3[:]", "{workInfo.getPvInputVoltage3}", "V"));
		}
		item.add(new AutoLabelItem("message.pvInputPower1[:]", "{workInfo.getPvInputPower1}", "W"));
		item.add(new AutoLabelItem("message.pvInputPower2[:]", "{workInfo.getPvInputPower2}", "W"));
		if (JudgeUtil.isWpLv30K(modelNum)) {
			item.add(new AutoLabelItem("message.pvInputPower3[:]", "{workInfo.getPvInputPower3}", "W"));
		}
			// WpLv6K models show two legs, L1 and L2, plus generator voltages and frequencies.
			// Other models show R, S and T grid voltages.
			if(JudgeUtil.isWpLv6K(modelNum)){
			item.add(new AutoLabelItem("message.gridVoltage[ L1:]", "{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltage[ L2:]", "{workInfo.getGridVoltageS}", "V"));
			item.add(new AutoLabelItem("message.genVoltage[ L1:]", "{workInfo.getGenVoltageR}", "V"));
			item.add(new AutoLabelItem("message.genVoltage[ L2:]", "{workInfo.getGenVoltageS}", "V"));
			item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
			item.add(new AutoLabelItem("message.genFrequency[:]", "{workInfo.getGenFrequency}", "Hz"));
			
		}else{
			item.add(new AutoLabelItem("message.gridVoltager[:]", "{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltages[:]", "{workInfo.getGridVoltageS}", "V"));
			item.add(new AutoLabelItem("message.gridVoltaget[:]:", "{workInfo.getGridVoltageT}", "V"));
		}
			if(JudgeUtil.isWpLv6K(modelNum)){
			item.add(new AutoLabelItem("message.acOutputVoltage[ L1:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltage[ L2:]", "{workInfo.getAcOutputVoltageS}", "V"));
		}else{
			item.add(new AutoLabelItem("message.acOutputVoltageR[:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageS[:]", "{workInfo.getAcOutputVoltageS}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageT[:]", "{workInfo.getAcOutputVoltageT}", "V"));
		}
		
		// This local processor hides the static field. When a processor is current, modelType is
		// reloaded from its handler, which changes the field for every later builder call. The
		// cast requires the handler to be an IComUSBHandler.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
        if (processor!=null) {
            IComUSBHandler _handler=(IComUSBHandler)processor.getHandler();
            modelType = _handler.getModeType();
        }
        
       
		// Load, battery and AC output power labels are skipped for "00", using the modelType that
		// was just reloaded.
		if (!modelType.equals("00")) {
			item.add(new AutoLabelItem("message.outputLoadPercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
			item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
			item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
			item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
			if (processor != null) {
				// The config bean is fetched under the name "configdata". The external temperature
				// label appears only when the compensation value is above zero, so a value of 0
				// hides it.
				ConfigData configData = (ConfigData)processor.getBeanBag().getBean("configdata");
				if (configData.getBatTptCompensate() > 0) {					
					item.add(new AutoLabelItem("message.externalBatteryTemperature[:]", "{workInfo.getExternalBatteryTemperature}", "℃"));
				}
			}
				if(JudgeUtil.isWpLv6K(modelNum)){
				item.add(new AutoLabelItem("message.acOutputActivePower[ L1:]", "{workInfo.getAcOutputActivePowerR}", "W"));
				item.add(new AutoLabelItem("message.acOutputActivePower[ L2:]", "{workInfo.getAcOutputActivePowerS}", "W"));
				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]", "{workInfo.getWholeGridOutputPower}", "W"));
			}else{
				item.add(new AutoLabelItem("message.acOutputActivePowerR[:]", "{workInfo.getAcOutputActivePowerR}", "W"));
				item.add(new AutoLabelItem("message.acOutputActivePowerS[:]", "{workInfo.getAcOutputActivePowerS}", "W"));
				item.add(new AutoLabelItem("message.acOutputActivePowerT[:]", "{workInfo.getAcOutputActivePowerT}", "W"));
				item.add(new AutoLabelItem("message.totalAcOutputActivePower[:]", "{workInfo.getWholeGridOutputPower}", "W"));
			}
			if(JudgeUtil.isWpLv6K(modelNum)){
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L1:]", "{workInfo.getAcOutputApperentPowerR}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPower[ L2:]", "{workInfo.getAcOutputApperentPowerS}", "VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]", "{workInfo.getWholeGridOutputApperentPower}", "VA"));
			}else{
				item.add(new AutoLabelItem("message.acOutputApperentPowerR[:]", "{workInfo.getAcOutputApperentPowerR}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerS[:]", "{workInfo.getAcOutputApperentPowerS}", "VA"));
				item.add(new AutoLabelItem("message.acOutputApperentPowerT[:]", "{workInfo.getAcOutputApperentPowerT}", "VA"));
				item.add(new AutoLabelItem("message.totalAcOutputApperentPower[:]", "{workInfo.getWholeGridOutputApperentPower}", "VA"));
			}
		}
		
		// The two temperature labels close the list for every model.
		item.add(new AutoLabelItem("message.innerTemperature[:]", "{workInfo.getInnerTemperature}", "℃"));
		item.add(new AutoLabelItem("message.maxComponentTemperature[:]", "{workInfo.getMaxTemperature}", "℃"));
				
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		
		// Rated VA always comes first. AC input limits and battery rating are hidden for "00",
		// grid ratings are hidden for "01", and the MPPT current is shown for every model.
		infos.add(new AutoLabelItem("message.outputRateVA[:]", "{machineInfo.getOutputRateVA}", "W"));
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.acVoltageL[:]", "{machineInfo.getMinAcInputLowV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]", "{machineInfo.getMaxAcInputHighV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]", "{machineInfo.getMinAcInputLowF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]", "{machineInfo.getMaxAcInputHighF}", "Hz"));
		}
		if (!modelType.equals("01")) {
			infos.add(new AutoLabelItem("message.acRatingVoltage[:]", "{machineInfo.getGridRatingVoltage}", "V"));
			infos.add(new AutoLabelItem("message.acRatingFrequency[:]", "{machineInfo.getGridRatingFrequency}", "Hz"));
			infos.add(new AutoLabelItem("message.gridRatingCurrent[:]", "{machineInfo.getGridRatingCurrent}", "A"));
		}
		infos.add(new AutoLabelItem("message.MPPTRatingCurrent[:]", "{machineInfo.getPerMPPTRatingCurrent}", "A"));
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.batteryRatingVoltage[:]", "{machineInfo.getBatteryRatingVoltage}", "V"));
		}
		
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// Identification labels read from machineInfo getters are shown for every model; only the
		// battery count and standard voltage depend on modelType.
		infos.add(new AutoLabelItem("message.machinetype[:]", "{machineInfo.getMachineType}",""));
		infos.add(new AutoLabelItem("message.topology[:]", "{machineInfo.getTopology}",""));
		infos.add(new AutoLabelItem("message.mainfirewareversion[:]", "{machineInfo.getMainFirmwareVersion}",""));
		infos.add(new AutoLabelItem("message.slavefirewareversion[:]", "{machineInfo.getSlaveFirmwareVersion}",""));
		infos.add(new AutoLabelItem("message.iophase[:]", "{machineInfo.getIoPhase}",""));
		infos.add(new AutoLabelItem("message.nominalInputVoltage[:]", "{machineInfo.getNominalInputVoltage}", "V"));
		infos.add(new AutoLabelItem("message.nominalOutputVoltage[:]", "{machineInfo.getNominalOutputVoltage}", "V"));
		if (!modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.batteryPieceNumber[:]", "{machineInfo.getBatteryPieceNumber}", ""));
			infos.add(new AutoLabelItem("message.batteryStandVoltage[:]", "{machineInfo.getBatteryStandVoltage}", "V"));
		}
		
		productInfo.setInfos(infos);
		return productInfo;
	}

	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		// modelType "01" and "11" label the default grid limits as AC input ranges, while "00" and
		// "10" use the setGO* captions. Both branches read the same four defaultData getters, so
		// only the captions differ.
		if (!modelType.equals("00")&&!modelType.equals("10")) {
			infos.add(new AutoLabelItem("message.acVoltageL[:]", "{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]", "{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]", "{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]", "{defaultData.getHighGridF}", "Hz"));
		} else {	
			infos.add(new AutoLabelItem("message.setGOLV[:]", "{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOHV[:]", "{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOLF[:]", "{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.setGOHF[:]", "{defaultData.getHighGridF}", "Hz"));
		}
		// The codes are compared as strings, so a device model "50" would not match "050".
		// setDeviceModel stores the caller's string unchanged.
		if(!modelType.equals("01")&&(deviceModel.equals("100")||deviceModel.equals("108")||deviceModel.equals("050")
				||deviceModel.equals("058"))){
			infos.add(new AutoLabelItem("message.setGILTHV[:]", "{defaultData.getGridAvgHighV}", "V"));
		}
		
		infos.add(new AutoLabelItem("message.setPVIPLV[:]", "{defaultData.getPvInputLowV}", "V"));
		infos.add(new AutoLabelItem("message.setPVIPHV[:]", "{defaultData.getPvInputHighV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTLV[:]", "{defaultData.getMppLowV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTHV[:]", "{defaultData.getMppHighV}", "V"));
		// The two battery blocks share one condition, so for "00" none of the seven battery
		// defaults appear.
		if(!modelType.equals("00")){
			infos.add(new AutoLabelItem("message.maxChargingCurrent[:]", "{defaultData.getMaxChargingCurrent}", "A"));
			infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]", "{defaultData.getFloatingVoltage}", "V"));
			infos.add(new AutoLabelItem("message.maxChargingVoltage[:]", "{defaultData.getMaxChargingVoltage}", "V"));
		}
		if(!modelType.equals("00")){	
			infos.add(new AutoLabelItem("message.cutoffVolGridOn[:]", "{defaultData.getBatteryWeakVoltage}", "V"));
			infos.add(new AutoLabelItem("message.recoverVolGridOn[:]", "{defaultData.getBatteryWeakBackVoltage}", "V"));
			infos.add(new AutoLabelItem("message.cutoffVolGridLoss[:]", "{defaultData.getBatteryUnderVoltage}", "V"));
			infos.add(new AutoLabelItem("message.recoverVolGridLoss[:]", "{defaultData.getBatteryUnderBackVoltage}", "V"));
		}
		// The LCD sleep default is listed for every model.
		infos.add(new AutoLabelItem("message.setLCD[:]", "{defaultData.getLcdSleepTime}", "S"));

		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();

		// HistoryData takes a caption key, a workInfo getter placeholder and two flags. The AC
		// output power columns are the only ones here whose first flag is false.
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
		// Battery and AC output columns are omitted for "00".
		if (!modelType.equals("00")) {
			list.add(new HistoryData("message.outputLoadPercent", "{workInfo.getOutputLoadPercent}", true, true));
			list.add(new HistoryData("message.batteryVoltage", "{workInfo.getPBatteryVoltage}", true, true));
			list.add(new HistoryData("message.batteryCapacity", "{workInfo.getBatteryCapacity}", true, true));
			list.add(new HistoryData("message.chargeCurrent", "{workInfo.getChargingCurrent}", true, true));
			list.add(new HistoryData("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", false, true));
			list.add(new HistoryData("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", false, true));
			list.add(new HistoryData("message.acOutputActivePowerT", "{workInfo.getAcOutputActivePowerT}", false, true));
			list.add(new HistoryData("message.totalAcOutputActivePower", "{workInfo.getWholeGridOutputPower}", false, true));
			list.add(new HistoryData("message.acOutputApperentPowerR", "{workInfo.getAcOutputApperentPowerR}", false, true));
			list.add(new HistoryData("message.acOutputApperentPowerS", "{workInfo.getAcOutputApperentPowerS}", false, true));
			list.add(new HistoryData("message.acOutputApperentPowerT", "{workInfo.getAcOutputApperentPowerT}", false, true));
			list.add(new HistoryData("message.totalAcOutputApperentPower", "{workInfo.getWholeGridOutputApperentPower}", false, true));
		}
		list.add(new HistoryData("message.innerTemperature", "{workInfo.getInnerTemperature}", true, true));
		list.add(new HistoryData("message.temperature", "{workInfo.getMaxTemperature}", true, true));
		// Generator columns are added only when the probed rating is exactly FIFTEENK. While
		// outputRateVA is still 0, before any probe, they never appear.
		if (outputRateVA==FIFTEENK) {
			list.add(new HistoryData("message.genFrequency","{workInfo.getGenFrequency}", true, true));
			list.add(new HistoryData("message.genVoltage[ R ]", "{workInfo.getGenVoltageR}", true, true));
			list.add(new HistoryData("message.genVoltage[ S ]", "{workInfo.getGenVoltageS}", true, true));
			list.add(new HistoryData("message.genVoltage[ T ]", "{workInfo.getGenVoltageT}", true, true));
			list.add(new HistoryData("message.genPower", "{workInfo.getGenPower}", true, true));
		}
		columns.setColumns(list);
		return columns;
	}
	
	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
		List<HistoryChart> list = new ArrayList<HistoryChart>();
		
		// HistoryChart takes a caption, a getter placeholder, a numeric value, a unit and true.
		// The numbers are fixed per series, such as 1000.0 for PV voltage and 300.0 for grid
		// voltage, and do not depend on the probed rating.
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
			list.add(new HistoryChart("message.acOutputActivePowerR", "{workInfo.getAcOutputActivePowerR}", 10000.0, "W", true));
			list.add(new HistoryChart("message.acOutputActivePowerS", "{workInfo.getAcOutputActivePowerS}", 10000.0, "W", true));
			list.add(new HistoryChart("message.acOutputActivePowerT", "{workInfo.getAcOutputActivePowerT}", 10000.0, "W", true));
			list.add(new HistoryChart("message.totalAcOutputActivePower", "{workInfo.getWholeGridOutputPower}", 30000.0, "W", true));
			list.add(new HistoryChart("message.acOutputApperentPowerR", "{workInfo.getAcOutputApperentPowerR}", 10000.0, "VA", true));
			list.add(new HistoryChart("message.acOutputApperentPowerS", "{workInfo.getAcOutputApperentPowerS}", 10000.0, "VA", true));
			list.add(new HistoryChart("message.acOutputApperentPowerT", "{workInfo.getAcOutputApperentPowerT}", 10000.0, "VA", true));
			list.add(new HistoryChart("message.totalAcOutputApperentPower", "{workInfo.getWholeGridOutputApperentPower}", 30000.0, "VA", true));
		}
		list.add(new HistoryChart("message.innerTemperature", "{workInfo.getInnerTemperature}", 180.0, "℃", true));
		list.add(new HistoryChart("message.temperature", "{workInfo.getMaxTemperature}", 180.0, "℃", true));
		// Unlike getHistoryColumns, the generator series are added for every model, and all of
		// them pass 0.0.
		list.add(new HistoryChart("message.genFrequency", "{workInfo.getGenFrequency}", 0.0, "HZ", true));
		list.add(new HistoryChart("message.genVoltage[ R ]", "{workInfo.getGenVoltageR}", 0.0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ S ]", "{workInfo.getGenVoltageS}", 0.0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ T ]", "{workInfo.getGenVoltageT}", 0.0, "V", true));
		list.add(new HistoryChart("message.genPower", "{workInfo.getGenPower}", 0.0, "", true));
		
		
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
		List<HistoryData> list = new ArrayList<HistoryData>();
		
		// A fixed column set read from faultData getters, with no model-type or rating checks.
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

	@Override
	public PurchaseInfo getPurchaseInfo() {
		// This and getMoreInfo return null, so callers get neither purchase nor extra info from
		// this protocol.
		return null;
	}
	
	@Override
	public MoreInfo getMoreInfo() {
		return null;
	}

	@Override
	public int getMpptTrackNumber() {
		return mpptTrackNumber;
	}
	
	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {
		// Replaces the count probed from the handler; a later matchProtocol call reassigns it once
		// the rating check passes.
		this.mpptTrackNumber = mpptTrackNumber;
	}

	@Override
	public String getSerialNo() {
		return serialNo;
	}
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
		// Sets the code directly without touching deviceModel; a later setDeviceModel call may
		// recompute it.
		this.modelType = modelType;
	}
	
	@Override
	public void setDeviceModel(String deviceModel) {
		// deviceModel is stored before parsing, so it changes even when parsing fails.
		this.deviceModel = deviceModel;
		try {
			// Tests the highest bound first: "205" gives "11", "160" gives "01", "120" gives "00",
			// and "050" parses to 50 and gives "10". A negative number also gives "10". A
			// non-integer such as "A1" throws NumberFormatException into the catch below.
			int modeid =Integer.parseInt(deviceModel);
			if (modeid>=HOMESOLAR_BASIC) {
				modelType = "11";
			}else if (modeid>=OFFGRID_BASIC) {
				modelType = "01";
			}else if(modeid>=GRIDTIE_BASIC){
				modelType = "00";
			}else {
				modelType = "10";
			}
		}catch (Exception e) {	
			//解析失败时保留当前modelType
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

	@Override
	public void initCommandMap() {
		// Both collections are cleared first, so calling this again rebuilds them rather than
		// appending to them. Each count is the number of zero-based slots the builders use for
		// that command.
		map.clear();
		//2页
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
		// Two slots: 0 is the charging voltage and 1 the floating voltage, as used in
		// getSpinnerParameter.
		map.AddCommand("setMCHGV", 2);
		map.AddCommand("setBatTptCompensate", 1);
		// Both discharge commands use four slots: 0 and 1 for grid-loss cutoff and recover, 2 and
		// 3 for grid-on cutoff and recover.
		map.AddCommand("setBatDischargeVol", 4);
		map.AddCommand("setBATDS",4);
		map.AddCommand("setLiBatterySetting", 3);
		map.AddCommand("setGridPowerDeviation", 1);
		map.AddCommand("setBatDischargeMaxCurrentInHybridMode", 1);
		map.AddCommand("setFeedinPowerFactor", 1);
		map.AddCommand("setFeedingGridCalibrationPowerR", 1);
		map.AddCommand("setFeedingGridCalibrationPowerS", 1);
		map.AddCommand("setFeedingGridCalibrationPowerT", 1);
		map.AddCommand("setFeefInReactivePower", 1);
		
		//3页
		map.AddCommand("setBTNUM", 1);	
		map.AddCommand("setFPRA", 1);	
		map.AddCommand("setGVRP", 2);	
		map.AddCommand("setGSVP", 2);	
		map.AddCommand("setGVPT", 4);	
		map.AddCommand("setFRP", 2);	
		map.AddCommand("setSFP", 2);	
		map.AddCommand("setFPT", 4);	
		map.AddCommand("setFPTSB", 4);	
		map.AddCommand("setLOVP", 1);	
		map.AddCommand("setQPUFli", 2);	
		// Twelve slots, 0 to 11, as filled by the PQ block of getSpinnerParameterSecondOrder.
		map.AddCommand("setPQDSB", 12);	
		
		//3页弹窗
		map.AddCommand("setFD",4);	

		//Shift to unity (QU) Time
		map.AddCommand("setQUT", 1);
		map.AddCommand("setHLV",1);
		//Q(U) Characteristic Time Constant (One).
		map.AddCommand("setTAUT",1);   
		//P(U) Tr
		map.AddCommand("setVDT",1);	
		map.AddCommand("setHVR",1);
		map.AddCommand("setLVR",1);	
		
		//Over Voltage Derating Voltage Trigger Point
		map.AddCommand("setPUO",1);	
		//Over Voltage Derating zero power Voltage Point
		map.AddCommand("setPUZ",1);	
		//P(U) trigger delay time
		map.AddCommand("setWUD",1);	
		//Q(U) trigger delay time;
		map.AddCommand("setQUD",1);	
		//Over Voltage Derating Slope (0%~100%)
		map.AddCommand("setSPS",1);	
		
		map.AddCommand("setZCU",1);	
		map.AddCommand("setZCU",1);	
		map.AddCommand("setZCO",1);	
		map.AddCommand("setFPT1",4);	
		map.AddCommand("setFHD",3);
		map.AddCommand("setFLD",3);

		map.AddCommand("setVRR",5);

		map.AddCommand("setPQD",6);
		map.AddCommand("setPUD",3);
		
		//SPRQ	 	Set Point of reactive power at five key Q(P) Curve break points
		map.AddCommand("setQUQ", 5);
		// Nine slots for the WpLv6K reactive group in getRadioSpinnerParameterList; setQUQ above
		// has five for the WpLv7680 group.
		map.AddCommand("setVRR_QUQ", 9);

		// Two slots: the reactive and active power response times from getFactoryParameter.
		map.AddCommand("setQRT", 2);

		//逆变输出调节频率
		map.AddCommand("setAcOutCouFreModGra", 1);
		
		map.AddCommand("setECTS", 1);
		
		
		// Each ControlRelation names a source command and slot, a target command and slot, and a
		// RELATION_MIN or RELATION_MAX kind. How the kinds are applied is decided by the code that
		// reads getRelationList.
		relalist.clear();
		
		// Most links come in mirrored pairs, where the same two slots appear once in each
		// direction, one as MIN and one as MAX. Here setMCHGV slot 1 is linked to slot 0, and the
		// next line links slot 0 to slot 1.
		relalist.add(new ControlRelation("setMCHGV", 1,  "setMCHGV", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setMCHGV", 0,  "setMCHGV", 1,ControlRelation.RELATION_MAX));
		// Charging voltage slot 0 is linked to both recover slots, 1 and 3, of setBatDischargeVol;
		// the mirrored MIN entries follow.
		relalist.add(new ControlRelation("setMCHGV", 0,  "setBatDischargeVol", 1,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV", 0,  "setBatDischargeVol", 3,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setBatDischargeVol", 1,  "setMCHGV", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 3,  "setMCHGV", 0,ControlRelation.RELATION_MIN));
		// The lithium battery slots are linked to the charging voltage and to the maximum charging
		// current.
		relalist.add(new ControlRelation("setLiBatterySetting", 1,  "setMCHGV", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setMaxChargingCurrent", 0,  "setLiBatterySetting", 0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setLiBatterySetting", 0,  "setMaxChargingCurrent", 0,ControlRelation.RELATION_MIN));
		
		
		
		// Within setBatDischargeVol, cutoff slot 0 is linked to recover slot 1, and cutoff slot 2
		// to recover slot 3.
		relalist.add(new ControlRelation("setBatDischargeVol", 0,  "setBatDischargeVol",1,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 2,  "setBatDischargeVol",3,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol", 1,  "setBatDischargeVol",0,ControlRelation.RELATION_MAX));
	
		//电压恢复点与电压保护点
		relalist.add(new ControlRelation("setGVRP", 0,  "setGOHV", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHV", 0,  "setGVRP", 0,ControlRelation.RELATION_MAX));	
		relalist.add(new ControlRelation("setGOLV", 0,  "setGVRP", 1,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGVRP", 1,  "setGOLV", 0,ControlRelation.RELATION_MAX));
		
		//频率恢复点与频率保护点
		relalist.add(new ControlRelation("setFRP", 0,  "setGOHF", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHF", 0,  "setFRP", 0,ControlRelation.RELATION_MAX));	
		relalist.add(new ControlRelation("setGOLF", 0,  "setFRP", 1,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setFRP", 1,  "setGOLF", 0,ControlRelation.RELATION_MAX));
		
		// The setGSVP and setSFP limits are linked to the setGO* limits, slot 0 to the high side
		// and slot 1 to the low side.
		relalist.add(new ControlRelation("setGOHV", 0,  "setGSVP", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGSVP", 0,  "setGOHV", 0,ControlRelation.RELATION_MAX));	
		
		relalist.add(new ControlRelation("setGSVP", 1,  "setGOLV", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLV", 0,  "setGSVP", 1,ControlRelation.RELATION_MAX));
		
		relalist.add(new ControlRelation("setGOHF", 0,  "setSFP", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setSFP", 0,  "setGOHF", 0,ControlRelation.RELATION_MAX));
		
		relalist.add(new ControlRelation("setSFP", 1,  "setGOLF", 0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLF", 0,  "setSFP", 1,ControlRelation.RELATION_MAX));
	}

	@Override
	public List<ControlRelation> getRelationList() {
		// Returns the live list, so the clear and refill done by initCommandMap are visible to
		// anyone already holding it.
		return relalist;
	}
	
	@Override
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
		// Returns null, so no spinner relations are offered through this method.
		return null;
	}

	@Override
	public int getOutputMode() {
		// Output mode is fixed at 0, and setOutputMode ignores its argument.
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

	@Override
	public boolean isDualOoutput() {
		// Only modelNum 6, taken from the first MD field, counts as dual output.
		if(modelNum==6) {
			return true;
		}
		return false;
	}
}
