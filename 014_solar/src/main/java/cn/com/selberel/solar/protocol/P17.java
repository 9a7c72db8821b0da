/*
 * Describes one inverter protocol to the rest of the program. matchProtocol probes a USB command
 * handler with PI, MD and VFWT queries and stores the model number, rated VA, model type, device
 * model, serial number and firmware versions on the instance. The many get* builders then return
 * UI descriptors such as menus, radio items, spinners, labels and history columns. Their value
 * strings name a bean and getter in braces and are not evaluated here. Which items appear depends
 * on the stored modelType, modelNum and MCU version, so matchProtocol or the setters must run
 * first. initCommandMap must run before getCommandMap or getRelationList return anything.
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

/**
 * Per-instance state drives the builders. The processor field is static, so every instance of this
 * class and of any subclass shares the processor most recently fetched by getMenuList or
 * getSecondRadioParameter.
 */
public class P17 implements IProtocol {

	public Logger logger = Logger.getLogger(P17.class);
	
	/**
	 * Rated output values in VA. matchProtocol compares the second MD field against them and
	 * accepts only SIXK, TENK, TWELVEK, FIFTEENK and THIRTYK. For example, a reply whose second
	 * field parses to 5000 is rejected even though FIVEK is declared. The constants are protected,
	 * so subclasses can reach them.
	 */
	protected static final int THREEK 	= 3000;
	protected static final int FOURK 	= 4000;
	protected static final int FIVEK 	= 5000;
	protected static final int SIXK 	= 6000;
	protected static final int TENK 	= 10000;
	protected static final int TWELVEK 	= 12000;
	protected static final int FIFTEENK = 15000;
	protected static final int TWENTYK 	= 20000;
	protected static final int THIRTYK 	= 30000;
	protected static final int FIFTYK 	= 50000;
	
	/**
	 * Compared with String.compareTo against the MCU version, so the test is lexicographic, not
	 * numeric. A version string that sorts at or after this constant unlocks the reactive-power
	 * spinner in getFactoryParameter. The initial empty mcuversion sorts before it and keeps that
	 * spinner hidden.
	 */
	public static final String VERSION_170711 = "170711123000";
	
	/**
	 * Lower bounds that setDeviceModel checks from the top down against the numeric device model.
	 * 200 and above gives "11", 150 to 199 gives "01", 100 to 149 gives "00", and anything lower
	 * gives "10". For example, "158" parses to 158, fails the 200 test, passes the 150 test and
	 * becomes "01".
	 */
	private static int GRIDTIE_BASIC 	= 100;
	private static int OFFGRID_BASIC 	= 150;
	private static int HOMESOLAR_BASIC 	= 200;	
	
	
	/**
	 * Starts at 1 and is overwritten by the handler's value during a successful PI/MD exchange, or
	 * through setMpptTrackNumber.
	 */
	protected int mpptTrackNumber = 1;
	/**
	 * Filled from fields 0 and 1 of a comma-separated VFWT reply in matchProtocol. Both stay empty
	 * if no VFWT reply ever has at least two fields.
	 */
	private String dspversion = "";
	private String mcuversion = "";

	
	/**
	 * Only setModelName changes this. getModelName returns it as stored, starting from an empty
	 * string.
	 */
	private String modelName = "";
	/**
	 * Second comma field of the MD reply, parsed by VolUtil.parseInt. Only the five whitelisted
	 * values let matchProtocol return true. getHistoryColumns adds the generator columns only when
	 * this equals 15000.
	 */
	private int outputRateVA;
	/**
	 * 00:并网
	 * 01:离网
	 * 10:升压
	 * 11:升压储能
	 */
	protected String modelType = "10";
	
	/**
	 * Three-character code compared as a string. getResotreInfo shows the grid-average
	 * high-voltage row only for "100", "108", "050" or "058". setDeviceModel also derives
	 * modelType from its numeric value.
	 */
	protected String deviceModel = "100";
	
	/**
	 * Set only after the handler returns a non-empty serial number, so a failed match at that step
	 * leaves the previous value in place.
	 */
	protected String serialNo = "";
	
	/**
	 * Defaults to true and is changed only through setSupportModelSetting. It is reported to
	 * callers by isSupportModelSetting.
	 */
	private boolean supportModelSetting = true;
	
	/**
	 * First comma field of the MD reply. JudgeUtil.isWpLv6K(modelNum) switches several builders
	 * between the L1/L2 label set and the R/S/T label set, and between different radio and spinner
	 * groups.
	 */
	protected int modelNum = 0;
	
	/**
	 * Maps each command key used by the spinner items to its parameter count. The map stays empty
	 * until initCommandMap fills it, and getCommandMap hands out this same instance.
	 */
	private CommandParameterMap map = new CommandParameterMap();
	/**
	 * Min/max links between (command, parameter slot) pairs, rebuilt in place by initCommandMap.
	 * getRelationList returns this very list, so callers see later rebuilds.
	 */
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();
	
	
	/**
	 * Static and reassigned from GlobalProcessors by getMenuList and getSecondRadioParameter.
	 * getBaseInfo declares a local variable with the same name and does not touch this field.
	 */
	protected static AbstractProcessor processor;
	
	@Override
	public String getProtocolID() {
		return "P17";
	}

	/**
	 * Only an IComUSBHandler can make this return true. The Modbus and SNMP branches are empty and
	 * fall through to false, as does any other object or null. The exchange runs in a fixed order:
	 * PI gate, MD model and rating, handler getters, serial number, then VFWT versions. Fields are
	 * written as each step passes, so a rejection partway through leaves the earlier fields
	 * changed on this instance.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		if(handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;
			// The PI reply must be non-empty and begin with "17" before any further command is
			// sent. Otherwise the method returns false at once.
			String dataStr = _handler.excuteSimpleCommand("PI");
			System.out.println("17777777777resData=" + dataStr);
			if(!StringUtils.isEmpty(dataStr) && dataStr.startsWith("17")) {
				try {
					// MD is sent through excuteCommand with the flag set to true, unlike the
					// simple PI and VFWT queries. An empty reply ends the match.
					String qmdStr = _handler.excuteCommand("MD", true);
					if(StringUtils.isEmpty(qmdStr))
						return false;
					
					// At least two comma-separated fields are needed. Index 0 becomes modelNum and
					// index 1 becomes outputRateVA.
					String []qmds = qmdStr.split(",");
					if(qmds.length<2)
						return false;
					
					modelNum = VolUtil.parseInt(qmds[0]);
					outputRateVA = VolUtil.parseInt(qmds[1]);
					// Whitelist of accepted ratings. For example, "x,12000" passes because 12000
					// equals TWELVEK, while "x,20000" returns false although TWENTYK exists. Note
					// that modelNum and outputRateVA have already been overwritten at this point.
					if (outputRateVA != TENK && outputRateVA != TWELVEK && outputRateVA != FIFTEENK && 
							outputRateVA != THIRTYK && outputRateVA != SIXK) 
						return false;
					
					// Copied from the handler before the serial-number check, so these three
					// fields change even when that check then fails.
					mpptTrackNumber = _handler.getMpptTrackNumber();
					modelType = _handler.getModeType();
					deviceModel = _handler.getDeviceModel();
					
					// A local variable shadows the field. The field is assigned only once the
					// value is known to be non-empty.
					String serialNo = _handler.getSerialNo();
					if(StringUtils.isEmpty(serialNo))
						return false;
					this.serialNo = serialNo;
					
					// Cleared so that the first loop pass always fails the "already have a good
					// reply" test and sends VFWT.
					dataStr = "";
					// Sends VFWT up to five times. The loop stops early only when the stored reply
					// is non-empty, does not start with "(NAK", and contains both "MCU:" and
					// "DSP:".
					for(int i=0;i<5;i++) {
						if(StringUtils.isEmpty(dataStr) || dataStr.startsWith("(NAK") 
								|| dataStr.indexOf("MCU:") < 0 || dataStr.indexOf("DSP:") < 0) {
							dataStr = _handler.excuteSimpleCommand("VFWT");
							// A null reply becomes an empty array, so it takes the else branch
							// instead of throwing.
							String []index = dataStr == null ? new String[0] : dataStr.split(",");
							// Any reply with two or more fields updates both versions, even if it
							// lacks the markers. Such a reply is kept in dataStr, so the next pass
							// still resends VFWT and may overwrite the versions.
							if(index.length > 1) {
								dspversion = index[0];
								mcuversion = index[1];
							}
							else
								dataStr = "";
						}
						else {
							break;
						}
					}
					
					// The result is true whether or not the VFWT loop obtained versions. An
					// exhausted loop leaves dspversion and mcuversion at their previous values.
					return true;
				} catch (Exception ex) {
					// Any exception during the MD, serial or VFWT steps counts as no match. Fields
					// already assigned keep their new values.
					return false;
				}
			}
			else
				return false;
		}
		else if(handler instanceof ModbusHandler) {
		}
		else if(handler instanceof SNMPHandler) {
			
		}
		return false;
	}

	/**
	 * Builds five top-level groups with numeric ids 1 to 5. Each child id is the group number
	 * times 100 plus a position, for example 201 for parameters setting under group 2. The 205
	 * entry breaks that sequence and is added only conditionally.
	 */
	@Override
	public AutoMenuList getMenuList() {
		// Refreshes the shared static processor. The check below depends on it and later calls
		// reuse it.
		processor = GlobalProcessors.getCurrentProcessor();
	    
		AutoMenuList menuList = new AutoMenuList();

		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet",101,""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet",102,""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet",104,""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet",105,""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet",106,""),null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom",107,""),null));
	
		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange",200,""),null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting",201,""),null));
		// The second parameter page (id 205) appears only when a current processor exists and its
		// protocol's runtime class is exactly this object's class. A processor holding a different
		// IProtocol class, or none at all, omits it.
		if (processor != null && processor.getProtocol().getClass() == this.getClass()) {
			items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting2",205,""),null));
		}
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset",202,""),null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData",203,""),null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl",204,""),null));
		
		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower",301,""),null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData",302,""),null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData",303,""),null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent",304,""),null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo",305,""),null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber",306,""),null));
	
		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
		// Language entries carry the "radio" type string, unlike the other groups' empty type.
		// Their ids run from 401 to 413.
		items4.add(new AutoMenuTwo(new AutoMenuItem("English",401,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("French",402,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("German",403,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Italian",404,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Polish",405,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Portuguese",406,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Russian",407,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Spanish",408,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian",409,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Turkish",410,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Simplified)",411,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Traditional)",412,"radio"),null));
		items4.add(new AutoMenuTwo(new AutoMenuItem("Japanese",413,"radio"),null));
	
		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about",501,""),null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp",502,""),null));

	    // The first group's caption is built by prefixing the customer name in brackets.
	    // GlobalVariables.customerConfig must therefore be non-null whenever the menu is built.
	    menus.add(new AutoMenuOne("[" + GlobalVariables.customerConfig.getCustomerName() + "]" + "message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));

		menuList.setMenuList(menus);
		return menuList;
	}

	/**
	 * Each AutoRadioItem takes a caption key, the two choice labels, a braced value expression, a
	 * command key and a boolean. The first two items are always present, the rest depend on
	 * modelType and modelNum.
	 */
	@Override
	public RadioParameter getRadioParameter() {

		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

		list.add(new AutoRadioItem("message.pepdA[:]","message.enable","message.disable", 
				"{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.pepdP[:]","message.enable","message.disable",
				"{cappbility.isCapableB}","CapableB",false));
		
		// Battery type, the C and D capabilities, wide AC input range and parallel output are
		// added for every model type except "00".
		if(!modelType.equals("00")) {
			list.add(new AutoRadioItem("message.pepdB[:]","message.enable","message.disable", 
					"{cappbility.isCapableC}", "CapableC", false));
			
			list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]","message.yes","message.no", 
					"{configData.isLiFeBattery}", "LBF", false));
			
			list.add(new AutoRadioItem("message.GNTM[:]","message.enable","message.disable", 
					"{cappbility.isCapableD}", "CapableD", false));
			
			list.add(new AutoRadioItem("message.wideAcInputRange[:]","message.enable","message.disable", 
					"{cappbility.isCapableE}", "CapableE", false));
			
			list.add(new AutoRadioItem("message.parallelforoutput[:]","message.enable","message.disable", 
					"{cappbility.isParallelOutput}", "ParallelFO", false));
		}
		
		if(!JudgeUtil.isWpLv6K(modelNum)){
			list.add(new AutoRadioItem("message.pepdF[:]","message.enable","message.disable", 
					"{cappbility.isCapableF}", "CapableF", false));
		
			list.add(new AutoRadioItem("message.bmsBatConnect[:]","message.enable","message.disable", 
					"{cappbility.isCapableI}", "CapableI", false));
		}else{
			list.add(new AutoRadioItem("message.externalCtRelay[:]","message.enable","message.disable", 
					"{cappbility.isCapableO}", "CapableO", false));
			
			list.add(new AutoRadioItem("message.acOutputCoupling[:]","message.enable","message.disable",
					"{cappbility.isCapableP}", "CapableP", false));
			
			list.add(new AutoRadioItem("message.pvParallel[:]","message.enable","message.disable", 
					"{cappbility.isPVP}", "pvParallel", false));
			
			list.add(new AutoRadioItem("message.gfciChk[:]","message.enable","message.disable",
					"{cappbility.isCapableT}", "CapableT", false));
			
			list.add(new AutoRadioItem("RAPID[:]","message.enable","message.disable",
					"{cappbility.isCapableU}", "CapableU", false));
			
			list.add(new AutoRadioItem("message.invDCCurrCntlEn[:]","message.enable","message.disable",
					"{cappbility.isCapableV}", "CapableV", false));
		}
		
		
		radioParameter.setRadioParameterList(list);

		return radioParameter;
	}

	/**
	 * Returns null rather than an empty ComboBoxParameter, so callers must check for null.
	 */
	@Override
	public ComboBoxParameter getComboBoxParameter() {
		return null;
	}

	/**
	 * Each AutoSpinnerItem takes a caption, min and max expressions, a step string, a value
	 * expression, a unit, a command key, a parameter slot in that command and a boolean. The slot
	 * numbers stay within the counts registered in initCommandMap. For model type "01" none of the
	 * branches apply and the returned list is empty.
	 */
	@Override
	public SpinnerParameter getFactoryParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		// "00" reads the grid-output limit getters, while "10" and "11" read the grid-input
		// getters. Both branches send them under the same command keys setGOLV, setGOHV, setGOLF
		// and setGOHF.
		if(this.modelType.equals("00"))
		{
			list.add(new AutoSpinnerItem("message.setGOLV[:]","{configData.getMinGridOutputLowV}", "{configData.getMaxGridOutputLowV}",
					"0.1","{configData.getGridOutputLowV}","V","setGOLV",0,false));
			list.add(new AutoSpinnerItem("message.setGOHV[:]","{configData.getMinGridOutputHighV}", "{configData.getMaxGridOutputHighV}",
					"0.1","{configData.getGridOutputHighV}","V","setGOHV",0,false));
			list.add(new AutoSpinnerItem("message.setGOLF[:]","{configData.getMinGridOutputLowF}", "{configData.getMaxGridOutputLowF}",
					"0.1","{configData.getGridOutputLowF}","Hz","setGOLF",0,false));
			list.add(new AutoSpinnerItem("message.setGOHF[:]","{configData.getMinGridOutputHighF}", "{configData.getMaxGridOutputHighF}",
					"0.1","{configData.getGridOutputHighF}","Hz","setGOHF",0,false));
			list.add(new AutoSpinnerItem("message.setGridwaittime[:]","{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}",
					"5","{configData.getGridWaitTime}","message.seconds","setGridWaittime",0,false));
			
			// The reactive-power spinner depends on a lexicographic version comparison. For
			// example, an MCU version that sorts after VERSION_170711 passes, while the initial
			// empty string does not.
			if(getMCUVersion().compareTo(VERSION_170711)>=0){
				list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]","{configData.getMinFeefInReactivePower}", "{configData.getMaxFeefInReactivePower}",
						"1","{configData.getFeefInReactivePower}","Var","setFeefInReactivePower",0,false));
			}
		}
		else if(this.modelType.equals("10") || this.modelType.equals("11"))
		{
			list.add(new AutoSpinnerItem("message.setGOLV[:]","{configData.getMinGridInputLowV}", "{configData.getMaxGridInputLowV}",
					"0.1","{configData.getGridInputLowV}","V","setGOLV",0,false));
			list.add(new AutoSpinnerItem("message.setGOHV[:]","{configData.getMinGridInputHighV}", "{configData.getMaxGridInputHighV}",
					"0.1","{configData.getGridInputHighV}","V","setGOHV",0,false));
			list.add(new AutoSpinnerItem("message.setGOLF[:]","{configData.getMinGridInputLowF}", "{configData.getMaxGridInputLowF}",
					"0.1","{configData.getGridInputLowF}","Hz","setGOLF",0,false));
			list.add(new AutoSpinnerItem("message.setGOHF[:]","{configData.getMinGridInputHighF}", "{configData.getMaxGridInputHighF}",
					"0.1","{configData.getGridInputHighF}","Hz","setGOHF",0,false));
			list.add(new AutoSpinnerItem("message.setGridwaittime[:]","{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}",
					"5","{configData.getGridWaitTime}","message.seconds","setGridWaittime",0,false));
			
			if(getMCUVersion().compareTo(VERSION_170711)>=0){
				list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]","{configData.getMinFeefInReactivePower}", "{configData.getMaxFeefInReactivePower}",
						"1","{configData.getFeefInReactivePower}","Var","setFeefInReactivePower",0,false));
			}
		}
		
		// The two non-"01" tests are separate but identical, so setGILTHV, max feeding power and
		// feed-in power factor are all added or all skipped together.
		if(!this.modelType.equals("01"))
			list.add(new AutoSpinnerItem("message.setGILTHV[:]","{configData.getMinGridAvgHighV}", "{configData.getMaxGridAvgHighV}",
					"0.1","{configData.getGridAvgHighV}","V","setGILTHV",0,false));
		
		if(!this.modelType.equals("01"))
		{
			list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]","{configData.getMinPowerFeedGrid}", "{configData.getMaxPowerFeedGrid}",
					"10","{configData.getPowerFeedGrid}","W","setMaxPowerFeedingGrid",0,false));
			list.add(new AutoSpinnerItem("message.feedinPowerFactor[:]","{configData.getMinFeedinPowerFactor}", "{configData.getMaxFeedinPowerFactor}",
					"0.01","{configData.getFeedinPowerFactor}","","setFeedinPowerFactor",0,false));
		}
		
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * The PV and MPPT window spinners are shown only when isWpLv6K is false. All battery-related
	 * spinners are skipped for model type "00".
	 */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		if(!JudgeUtil.isWpLv6K(modelNum)){
			list.add(new AutoSpinnerItem("message.setPVIPLV[:]","{configData.getMinPvInputLowV}", "{configData.getMaxPvInputLowV}",
					"1","{configData.getPvInputLowV}","V","setPVIPLV",0,false));
			list.add(new AutoSpinnerItem("message.setPVIPHV[:]","{configData.getMinPvInputHighV}", "{configData.getMaxPvInputHighV}",
					"1","{configData.getPvInputHighV}","V","setPVIPHV",0,false));
			
			list.add(new AutoSpinnerItem("message.setMPPTLV[:]","{configData.getMinMpptLowV}", "{configData.getMaxMpptLowV}",
					"1","{configData.getMpptLowV}","V","setMPPTLV",0,false));
			list.add(new AutoSpinnerItem("message.setMPPTHV[:]","{configData.getMinMpptHighV}", "{configData.getMaxMpptHighV}",
					"1","{configData.getMpptHighV}","V","setMPPTHV",0,false));
		}
		
		if (!modelType.equals("00")){
			list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]","{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}",
					"0.1","{configData.getMaxChargingCurrent}","A","setMaxChargingCurrent",0,false));
			
			// The AC charging current reuses the min/max expressions of the overall maximum
			// charging current, so both spinners share one range but write different commands.
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]","{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}",
					"0.1","{configData.getMaxAcChargingCurrent}","A","setMaxAcChargingCurrent",0,false));
						
			// Charging voltage (setMCHGV slot 0) and floating voltage (slot 1) share one
			// two-parameter command. initCommandMap's relations tie each one's limit to the other.
			list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]","{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}",
					"0.1","{configData.getMaxChargingVoltage}","V","setMCHGV",0,false));
			
			list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]","{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}",
					"0.1","{configData.getFloatingVoltage}","V","setMCHGV",1,false));
			
			// setBatDischargeVol has four slots that are listed out of slot order. Grid-on cutoff
			// and recover are slots 2 and 3, grid-loss cutoff and recover are slots 0 and 1.
			list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]","{configData.getMinCutoffVoltage}", "{configData.getMaxCutoffVoltage}",
					"0.1","{configData.getCutoffVoltage}","V","setBatDischargeVol",2,false));
			list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]","{configData.getMinRecoverVoltage}", "{configData.getMaxRecoverVoltage}",
					"0.1","{configData.getRecoverVoltage}","V","setBatDischargeVol",3,false));
			list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]","{configData.getMinCutoffVoltageGridLoss}", "{configData.getMaxCutoffVoltageGridLoss}",
					"0.1","{configData.getCutoffVoltageGridLoss}","V","setBatDischargeVol",0,false));
			list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]","{configData.getMinRecoverVoltageGridLoss}", "{configData.getMaxRecoverVoltageGridLoss}",
					"0.1","{configData.getRecoverVoltageGridLoss}","V","setBatDischargeVol",1,false));
			list.add(new AutoSpinnerItem("message.batTprCompensation[:]","{configData.getMinBatTptCompensate}", "{configData.getMaxBatTptCompensate}",
					"0.1","{configData.getBatTptCompensate}","mV","setBatTptCompensate",0,false));
			
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode[:]","{configData.getMinBatDischargeMaxCurrentInHybridMode}", "{configData.getMaxBatDischargeMaxCurrentInHybridMode}",
					"1","{configData.getBatDischargeMaxCurrentInHybridMode}","A","setBatDischargeMaxCurrentInHybridMode",0,false));
			
			// The isWpLv6K variant shows two calibration spinners captioned L1 and L2. They still
			// write the R and S commands, so setFeedingGridCalibrationPowerT is offered only for
			// other models.
			if(JudgeUtil.isWpLv6K(modelNum)){
				list.add(new AutoSpinnerItem("message.acOutCouFreModGra[:]","{configData.getMinAcOutCouFreModGra}", "{configData.getMaxAcOutCouFreModGra}",
						"1","{configData.getAcOutCouFreModGra}","%","setAcOutCouFreModGra",0,false));
				
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL1[:]","{configData.getMinFeedingGridCalibrationPowerR}", "{configData.getMaxFeedingGridCalibrationPowerR}",
						"1","{configData.getFeedingGridCalibrationPowerR}","W","setFeedingGridCalibrationPowerR",0,false));
				
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationL2[:]","{configData.getMinFeedingGridCalibrationPowerS}", "{configData.getMaxFeedingGridCalibrationPowerS}",
						"1","{configData.getFeedingGridCalibrationPowerS}","W","setFeedingGridCalibrationPowerS",0,false));
			}else{
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationR[:]","{configData.getMinFeedingGridCalibrationPowerR}", "{configData.getMaxFeedingGridCalibrationPowerR}",
						"1","{configData.getFeedingGridCalibrationPowerR}","W","setFeedingGridCalibrationPowerR",0,false));
				
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationS[:]","{configData.getMinFeedingGridCalibrationPowerS}", "{configData.getMaxFeedingGridCalibrationPowerS}",
						"1","{configData.getFeedingGridCalibrationPowerS}","W","setFeedingGridCalibrationPowerS",0,false));
				
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationT[:]","{configData.getMinFeedingGridCalibrationPowerT}", "{configData.getMaxFeedingGridCalibrationPowerT}",
						"1","{configData.getFeedingGridCalibrationPowerT}","W","setFeedingGridCalibrationPowerT",0,false));
			}
		}
		
		
		spinnerParameter.setSpinnerParameterList(list);

		return spinnerParameter;
	}

	/**
	 * Returns null for model type "01", so callers must handle null. Otherwise it returns the
	 * fixed set of recovery and protection points. Paired limits share one command: setGVRP slot 0
	 * is over and slot 1 is under. setGVPT and setFPT each carry four time slots.
	 */
	public SpinnerParameter getSpinnerParameterSecondOrder() {
		if(this.modelType.equals("01"))
			return null;
		
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		list.add(new AutoSpinnerItem("message.overVolRePoint[:]","{configData.getMinOverVolRePoint}", "{configData.getMaxOverVolRePoint}",
				"0.1","{configData.getOverVolRePoint}","V","setGVRP",0,false));
		list.add(new AutoSpinnerItem("message.underVolRePoint[:]","{configData.getMinUnderVolRePoint}", "{configData.getMaxUnderVolRePoint}",
				"0.1","{configData.getUnderVolRePoint}","V","setGVRP",1,false));
		list.add(new AutoSpinnerItem("message.overFreRePoint[:]","{configData.getMinOverFreRePoint}", "{configData.getMaxOverFreRePoint}",
				"0.1","{configData.getOverFreRePoint}","Hz","setFRP",0,false));
		list.add(new AutoSpinnerItem("message.underFreRePoint[:]","{configData.getMinUnderFreRePoint}", "{configData.getMaxUnderFreRePoint}",
				"0.1","{configData.getUnderFreRePoint}","Hz","setFRP",1,false));
		list.add(new AutoSpinnerItem("message.soOverVolProPoint[:]","{configData.getMinSoOverVolProPoint}", "{configData.getMaxSoOverVolProPoint}",
				"0.1","{configData.getSoOverVolProPoint}","V","setGSVP",0,false));
		list.add(new AutoSpinnerItem("message.soUnderVolProPoint[:]","{configData.getMinSoUnderVolProPoint}", "{configData.getMaxSoUnderVolProPoint}",
				"0.1","{configData.getSoUnderVolProPoint}","V","setGSVP",1,false));
		list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]","{configData.getMinSoOverFreProPoint}", "{configData.getMaxSoOverFreProPoint}",
				"0.1","{configData.getSoOverFreProPoint}","Hz","setSFP",0,false));
		list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]","{configData.getMinSoUnderFreProPoint}", "{configData.getMaxSoUnderFreProPoint}",
				"0.1","{configData.getSoUnderFreProPoint}","Hz","setSFP",1,false));
		// Time spinners step in 20 ms increments, so a value moves from 100 to 120 in one step.
		list.add(new AutoSpinnerItem("message.foOverVolProTime[:]","{configData.getMinFoOverVolProTime}", "{configData.getMaxFoOverVolProTime}",
				"20","{configData.getFoOverVolProTime}","ms","setGVPT",0,false));
		list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]","{configData.getMinFoUnderVolProTime}", "{configData.getMaxFoUnderVolProTime}",
				"20","{configData.getFoUnderVolProTime}","ms","setGVPT",1,false));
		list.add(new AutoSpinnerItem("message.soOverVolProTime[:]","{configData.getMinSoOverVolProTime}", "{configData.getMaxSoOverVolProTime}",
				"20","{configData.getSoOverVolProTime}","ms","setGVPT",2,false));
		list.add(new AutoSpinnerItem("message.soUnderVolProTime[:]","{configData.getMinSoUnderVolProTime}", "{configData.getMaxSoUnderVolProTime}",
				"20","{configData.getSoUnderVolProTime}","ms","setGVPT",3,false));
		list.add(new AutoSpinnerItem("message.foOverFreProTime[:]","{configData.getMinFoOverFreProTime}", "{configData.getMaxFoOverFreProTime}",
				"20","{configData.getFoOverFreProTime}","ms","setFPT",0,false));
		list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]","{configData.getMinFoUnderFreProTime}", "{configData.getMaxFoUnderFreProTime}",
				"20","{configData.getFoUnderFreProTime}","ms","setFPT",1,false));
		list.add(new AutoSpinnerItem("message.soOverFreProTime[:]","{configData.getMinSoOverFreProTime}", "{configData.getMaxSoOverFreProTime}",
				"20","{configData.getSoOverFreProTime}","ms","setFPT",2,false));
		list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]","{configData.getMinSoUnderFreProTime}", "{configData.getMaxSoUnderFreProTime}",
				"20","{configData.getSoUnderFreProTime}","ms","setFPT",3,false));
		
		spinnerParameter.setSpinnerParameterList(list);

		return spinnerParameter;
	}
	
	/**
	 * Reads the "capability" bean from the current processor's bean bag and also reassigns the
	 * static processor. With no processor the capability stays null and only the over-voltage
	 * derating item can appear.
	 */
	public RadioParameter getSecondRadioParameter(){
		
		processor = GlobalProcessors.getCurrentProcessor();
		Capability capability = null;
		if(processor != null){
			capability = (Capability)processor.getBeanBag().getBean("capability");
		}
		
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

		// The empty branch means model type "01" gets no over-voltage derating item. Every other
		// type gets it.
		if(this.modelType.equals("01")){}
		else
		{
			list.add(new AutoRadioItem("message.OverVoltageDerating[:]","message.enable","message.disable", 
					"{cappbility.isCapableG}", "CapableG", false));
		}
		
		// The four J/K/M/N items need a non-null capability whose isIncludeJKMN is true, and they
		// are still withheld for "01".
		if(capability != null && capability.isIncludeJKMN()){
			if(this.modelType.equals("01")){}
			else{
				list.add(new AutoRadioItem("message.underFreDropPower[:]","message.enable","message.disable", 
						"{cappbility.isCapableJ}", "CapableJ", false));
				
				list.add(new AutoRadioItem("message.lowVolRideThrough[:]","message.enable","message.disable", 
						"{cappbility.isCapableK}", "CapableK", false));
				
				list.add(new AutoRadioItem("message.highVolRideThrough[:]","message.enable","message.disable", 
						"{cappbility.isCapableM}", "CapableM", false));
				
				list.add(new AutoRadioItem("message.acChargingSoftStart[:]","message.enable","message.disable", 
						"{cappbility.isCapableN}", "CapableN", false));
			}
		}
		
		radioParameter.setRadioParameterList(list);

		return radioParameter;
	}
	
	/**
	 * Returns null for model type "01". Otherwise it returns two groups, each pairing one radio
	 * toggle with its spinners. Over-frequency derating uses setFHD slots 0 to 2. Reactive power
	 * control uses setVRR slots 0 to 4, matching the counts of 3 and 5 in initCommandMap.
	 */
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
		if(this.modelType.equals("01"))
			return null;
		
		RadioSpinnerParameter para1 = new RadioSpinnerParameter();
		AutoRadioItem radioItem1 = new AutoRadioItem("message.OverFrequencyDerating[:]","message.enable","message.disable",
				"{cappbility.isCapableH}", "CapableH", false);
		
		List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
		
		list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]","{configData.getMinDropRatedPowerPoint}", "{configData.getMaxDropRatedPowerPoint}",
				"0.1","{configData.getDropRatedPowerPoint}","Hz","setFHD",0,false));
		list1.add(new AutoSpinnerItem("message.dropRaPowerSlope[:]","{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}",
				"1","{configData.getDropRatedPowerSlope}","%","setFHD",1,false));
		list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]","{configData.getMinTriggerDelayTime}", "{configData.getMaxTriggerDelayTime}",
				"20","{configData.getTriggerDelayTime}","ms","setFHD",2,false));

		para1.setRadioItem(radioItem1);
		para1.setSpinnerParameterList(list1);
		
		RadioSpinnerParameter para2 = new RadioSpinnerParameter();
		AutoRadioItem radioItem2 = new AutoRadioItem("message.rPControl[:]","message.enable","message.disable", 
				"{cappbility.getCheck_reactivePowerAutoControl}", "ENFH", false);
		
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
		
		list2.add(new AutoSpinnerItem("message.maxReaPowerResponse[:]","{configData.getMinMaxReactivePowerResponse}", "{configData.getMaxMaxReactivePowerResponse}",
				"1","{configData.getMaxReactivePowerResponse}","Var","setVRR",0,false));
		list2.add(new AutoSpinnerItem("message.dropRaPowerPoint1[:]","{configData.getMinReduceRatedPowerPoint1}", "{configData.getMaxReduceRatedPowerPoint1}",
				"0.1","{configData.getReduceRatedPowerPoint1}","V","setVRR",1,false));
		list2.add(new AutoSpinnerItem("message.dropRaPowerPoint2[:]","{configData.getMinReduceRatedPowerPoint2}", "{configData.getMaxReduceRatedPowerPoint2}",
				"0.1","{configData.getReduceRatedPowerPoint2}","V","setVRR",2,false));
		list2.add(new AutoSpinnerItem("message.dropRaPowerPoint3[:]","{configData.getMinReduceRatedPowerPoint3}", "{configData.getMaxReduceRatedPowerPoint3}",
				"0.1","{configData.getReduceRatedPowerPoint3}","V","setVRR",3,false));
		list2.add(new AutoSpinnerItem("message.dropRaPowerPoint4[:]","{configData.getMinReduceRatedPowerPoint4}", "{configData.getMaxReduceRatedPowerPoint4}",
				"0.1","{configData.getReduceRatedPowerPoint4}","V","setVRR",4,false));
		
		para2.setRadioItem(radioItem2);
		para2.setSpinnerParameterList(list2);
		
		List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();
		paraList.add(para1);
		paraList.add(para2);
		return paraList;

	}
	
	/**
	 * Yields one auto-PF item with two spinners for every model type except "01". For "01" the
	 * list is empty rather than null.
	 */
	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		EnableSpinnerParameter params = new EnableSpinnerParameter();
		List<EnableSpinnerItem> list = new ArrayList<EnableSpinnerItem>();
		
		if(!this.modelType.equals("01")){
			// Spinner A is the start power percentage in steps of 1, and spinner B is the minimum
			// PF value in steps of 0.01. Both are bound to the single setAAPF command.
			EnableSpinnerItem itemAAPF = new EnableSpinnerItem("message.AutoAdjustPFWithPower","{configData.isEnabledAAPF}","setAAPF");
			itemAAPF.setSpinnerCaptionA("message.StartPowerPercentage");
			itemAAPF.setSpinnerUnitA("%");
			itemAAPF.setSpinnerMinValueA("{configData.getMinStartPowerPercentage}");
			itemAAPF.setSpinnerMaxValueA("{configData.getMaxStartPowerPercentage}");
			itemAAPF.setSpinnerValueA("{configData.getStartPowerPercentage}");
			itemAAPF.setSpinnerStepA((double)(1));
			
			itemAAPF.setSpinnerCaptionB("message.MinmumPFValue");
			itemAAPF.setSpinnerUnitB("");
			itemAAPF.setSpinnerMinValueB("{configData.getMinMinmumPFValue}");
			itemAAPF.setSpinnerMaxValueB("{configData.getMaxMinmumPFValue}");
			itemAAPF.setSpinnerValueB("{configData.getMinmumPFValue}");
			itemAAPF.setSpinnerStepB((double)0.01);
			list.add(itemAAPF);
		}
		
		params.setParameters(list);
		return params;
	}

	/**
	 * Built the same way for every model type. The setBTEQ command appears both as the enable
	 * radio item and as the four spinner slots, 0 to 3, for voltage, time, timeout and period.
	 */
	@Override
	public BatEqParameter getBatEqParameter() {
		BatEqParameter para = new BatEqParameter();
		List<AutoRadioItem> list1 = new ArrayList<AutoRadioItem>();
		List<AutoSpinnerItem> list2 = new ArrayList<AutoSpinnerItem>();
		
		list1.add(new AutoRadioItem("message.batEqual[:]","message.enable","message.disable", 
				"{configData.isEnableEq}", "setBTEQ", false));
		list1.add(new AutoRadioItem("message.batEqualRealTime[:]","message.Active","message.cancel",
				"{configData.isActivateEq}", "EQST",false));
		
		para.setRadioParameterList(list1);
		
	
		list2.add(new AutoSpinnerItem("message.equalVoltage[:]","{configData.getMinEqVoltage}", "{configData.getMaxEqVoltage}",
				"0.1","{configData.getEqVoltage}","V","setBTEQ",0,false));
		list2.add(new AutoSpinnerItem("message.equalTime[:]","{configData.getMinEqTime}", "{configData.getMaxEqTime}",
				"5","{configData.getEqTime}","message.minitue","setBTEQ",1,false));
		list2.add(new AutoSpinnerItem("message.equalTimeout[:]","{configData.getMinEqOverTime}", "{configData.getMaxEqOverTime}",
				"5","{configData.getEqOverTime}","message.minitue","setBTEQ",2,false));
		list2.add(new AutoSpinnerItem("message.equalPeriod[:]","{configData.getMinEqPeriod}", "{configData.getMaxEqPeriod}",
				"1","{configData.getEqPeriod}","message.days","setBTEQ",3,false));
		
		para.setSpinnerParameterList(list2);
		return para;
	}

	/**
	 * Fills the live-status labels. The grid, generator and AC output voltage rows switch between
	 * L1/L2 and R/S/T sets on isWpLv6K. The battery and power rows appear only when the model type
	 * refreshed from the handler is not "00".
	 */
	@Override
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();
		
		item.add(new AutoLabelItem("message.pvInputVoltage1[:]", "{workInfo.getPvInputVoltage1}", "V"));	
		item.add(new AutoLabelItem("message.pvInputVoltage2[:]", "{workInfo.getPvInputVoltage2}", "V"));	
		item.add(new AutoLabelItem("message.pvInputPower1[:]", "{workInfo.getPvInputPower1}", "W"));	
		item.add(new AutoLabelItem("message.pvInputPower2[:]", "{workInfo.getPvInputPower2}", "W"));	
		if(JudgeUtil.isWpLv6K(modelNum)){
			item.add(new AutoLabelItem("message.gridVoltage[ L1:]", "{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltage[ L2:]", "{workInfo.getGridVoltageS}", "V"));
			
			item.add(new AutoLabelItem("message.genVoltage[ L1:]", "{workInfo.getGenVoltageR}", "V"));
			item.add(new AutoLabelItem("message.genVoltage[ L2:]", "{workInfo.getGenVoltageS}", "V"));
		}else{
			item.add(new AutoLabelItem("message.gridVoltager[:]", "{workInfo.getGridVoltageR}", "V"));
			item.add(new AutoLabelItem("message.gridVoltages[:]", "{workInfo.getGridVoltageS}", "V"));
			item.add(new AutoLabelItem("message.gridVoltaget[:]:", "{workInfo.getGridVoltageT}", "V"));
		}
		
		item.add(new AutoLabelItem("message.gridFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));
		item.add(new AutoLabelItem("message.genFrequency[:]", "{workInfo.getGenFrequency}", "Hz"));
		if(JudgeUtil.isWpLv6K(modelNum)){
			item.add(new AutoLabelItem("message.acOutputVoltage[ L1:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltage[ L2:]", "{workInfo.getAcOutputVoltageS}", "V"));
		}else{
			item.add(new AutoLabelItem("message.acOutputVoltageR[:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageS[:]", "{workInfo.getAcOutputVoltageS}", "V"));
			item.add(new AutoLabelItem("message.acOutputVoltageT[:]", "{workInfo.getAcOutputVoltageT}", "V"));
		}
		
		// A local variable shadows the static field, so getBaseInfo neither reads nor changes the
		// shared processor.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			// Assumes the current processor's handler is an IComUSBHandler, since any other
			// handler type throws ClassCastException on this cast. The value read overwrites the
			// modelType field, which later builders also read.
			IComUSBHandler _handler = (IComUSBHandler) processor.getHandler();
            modelType = _handler.getModeType();
			
		}
		if(!modelType.equals("00")){
			item.add(new AutoLabelItem("message.outputLoadPercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
			item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
			item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
			item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
			if (processor != null) {
				// Reads the "configdata" bean and assumes it is present whenever a processor
				// exists. The external battery temperature row is shown only when the compensation
				// value is above zero, for example 3 but not 0.
				ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				if(configData.getBatTptCompensate() > 0)
					item.add(new AutoLabelItem("message.externalBatteryTemperature[:]", "{workInfo.getExternalBatteryTemperature}", "℃"));
			}

			// Active and apparent power follow the same split: two phases plus a total for
			// isWpLv6K models, otherwise three phases plus a total.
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
		
		item.add(new AutoLabelItem("message.innerTemperature[:]", "{workInfo.getInnerTemperature}", "℃"));
		item.add(new AutoLabelItem("message.maxComponentTemperature[:]", "{workInfo.getMaxTemperature}", "℃"));
		
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Model type decides the groups. "00" gets the grid rating rows but no AC input range. "01"
	 * gets the AC input range but no grid rating. "10" and "11" get both. The rated output row is
	 * always first and the MPPT current row is always present.
	 */
	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.outputRateVA[:]", "{machineInfo.getOutputRateVA}", "W"));
		
		if(!modelType.equals("00"))
		{  
			infos.add(new AutoLabelItem("message.acVoltageL[:]", "{machineInfo.getMinAcInputLowV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]", "{machineInfo.getMaxAcInputHighV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]", "{machineInfo.getMinAcInputLowF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]", "{machineInfo.getMaxAcInputHighF}", "Hz"));
		}

		if(!this.modelType.equals("01"))
		{
			infos.add(new AutoLabelItem("message.acRatingVoltage[:]", "{machineInfo.getGridRatingVoltage}", "V"));
			infos.add(new AutoLabelItem("message.acRatingFrequency[:]", "{machineInfo.getGridRatingFrequency}", "Hz"));
			infos.add(new AutoLabelItem("message.gridRatingCurrent[:]", "{machineInfo.getGridRatingCurrent}", "A"));
		}
		
		infos.add(new AutoLabelItem("message.MPPTRatingCurrent[:]", "{machineInfo.getPerMPPTRatingCurrent}", "A"));
		
		if(!modelType.equals("00"))	
			infos.add(new AutoLabelItem("message.batteryRatingVoltage[:]", "{machineInfo.getBatteryRatingVoltage}", "V"));
		
		ratingInfo.setInfos(infos);

		return ratingInfo;
	}

	/**
	 * Every model type gets the seven identity rows. Battery count and standard voltage are added
	 * only for types other than "00".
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
		if(!modelType.equals("00"))
		{
			infos.add(new AutoLabelItem("message.batteryPieceNumber[:]", "{machineInfo.getBatteryPieceNumber}", ""));
			infos.add(new AutoLabelItem("message.batteryStandVoltage[:]", "{machineInfo.getBatteryStandVoltage}", "V"));
		}
		productInfo.setInfos(infos);

		return productInfo;
	}

	/**
	 * All caption variants read the same defaultData getters. "00" and "10" label the four grid
	 * limits with the setGO captions, and "01" and "11" with the AC input captions.
	 */
	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		
		if(modelType.equals("00") || modelType.equals("10"))
		{
			infos.add(new AutoLabelItem("message.setGOLV[:]", "{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOHV[:]", "{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.setGOLF[:]", "{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.setGOHF[:]", "{defaultData.getHighGridF}", "Hz"));
		}
		else
		{
			infos.add(new AutoLabelItem("message.acVoltageL[:]", "{defaultData.getLowGridV}", "V"));
			infos.add(new AutoLabelItem("message.acVoltageH[:]", "{defaultData.getHighGridV}", "V"));
			infos.add(new AutoLabelItem("message.acFrequencyL[:]", "{defaultData.getLowGridF}", "Hz"));
			infos.add(new AutoLabelItem("message.acfrequencyH[:]", "{defaultData.getHighGridF}", "Hz"));
		}				

		// Needs both a model type other than "01" and one of four device codes. For example, "00"
		// with "108" shows the row, while "11" with "150" does not.
		if(!this.modelType.equals("01") && (deviceModel.equals("100") || deviceModel.equals("108") || deviceModel.equals("050") || deviceModel.equals("058")))
		{
			infos.add(new AutoLabelItem("message.setGILTHV[:]", "{defaultData.getGridAvgHighV}", "V"));
		}
		infos.add(new AutoLabelItem("message.setPVIPLV[:]", "{defaultData.getPvInputLowV}", "V"));
		infos.add(new AutoLabelItem("message.setPVIPHV[:]", "{defaultData.getPvInputHighV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTLV[:]", "{defaultData.getMppLowV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTHV[:]", "{defaultData.getMppHighV}", "V"));
		
		if(!this.modelType.equals("00")) {
			infos.add(new AutoLabelItem("message.maxChargingCurrent[:]", "{defaultData.getMaxChargingCurrent}", "A"));
			infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]", "{defaultData.getFloatingVoltage}", "V"));
			infos.add(new AutoLabelItem("message.maxChargingVoltage[:]", "{defaultData.getMaxChargingVoltage}", "V"));
		}
		
		if(!this.modelType.equals("00"))
		{
			
			infos.add(new AutoLabelItem("message.cutoffVolGridOn[:]", "{defaultData.getBatteryWeakVoltage}", "V"));
			infos.add(new AutoLabelItem("message.recoverVolGridOn[:]", "{defaultData.getBatteryWeakBackVoltage}", "V"));
			infos.add(new AutoLabelItem("message.cutoffVolGridLoss[:]", "{defaultData.getBatteryUnderVoltage}", "V"));
			infos.add(new AutoLabelItem("message.recoverVolGridLoss[:]", "{defaultData.getBatteryUnderBackVoltage}", "V"));
		}
		
		// Always the last row, whatever the model type.
		infos.add(new AutoLabelItem("message.setLCD[:]", "{defaultData.getLcdSleepTime}", "S"));
		restoreInfo.setInfos(infos);

		return restoreInfo;
	}

	/**
	 * Each HistoryData takes a caption, a workInfo expression and two booleans. Work mode and time
	 * set the second flag to false, and the per-phase power columns set the first flag to false.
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
		
		if(!modelType.equals("00")){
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
		
		// Generator frequency, voltage and power columns are added only when the rated output
		// matched 15000 during matchProtocol.
		if(outputRateVA == 15000){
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
	 * Each chart column carries a double after the expression, for example 1000.0 for PV voltage,
	 * 300.0 for grid voltage and 0.0 for the generator columns. Unlike getHistoryColumns, the
	 * generator columns here are added for every rating.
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
		
		if(!modelType.equals("00")){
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
		list.add(new HistoryChart("message.genFrequency", "{workInfo.getGenFrequency}", 0.0, "HZ", true));
		list.add(new HistoryChart("message.genVoltage[ R ]", "{workInfo.getGenVoltageR}", 0.0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ S ]", "{workInfo.getGenVoltageS}", 0.0, "V", true));
		list.add(new HistoryChart("message.genVoltage[ T ]", "{workInfo.getGenVoltageT}", 0.0, "V", true));
		list.add(new HistoryChart("message.genPower", "{workInfo.getGenPower}", 0.0, "", true));
		
		columns.setColumns(list);

		return columns;
	}

	/**
	 * Returns the same fourteen fault columns for every model type, read from faultData rather
	 * than workInfo.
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
	 * Returns null, as does getMoreInfo below, so callers must treat both as optional.
	 */
	@Override
	public PurchaseInfo getPurchaseInfo() {
		return null;
	}

	@Override
	public MoreInfo getMoreInfo() {
		return null;
	}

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
		return serialNo;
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
	 * Stores the code first, then derives modelType from its integer value. For example, "050"
	 * gives 50 and "10", "100" gives "00", and "200" gives "11". A non-numeric code throws
	 * NumberFormatException, which is swallowed, so deviceModel changes but modelType keeps its
	 * previous value.
	 */
	@Override
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		try {
			int modeid = Integer.parseInt(deviceModel);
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
		return deviceModel;
	}

	@Override
	public CommandParameterMap getCommandMap() {
		return map;
	}

	/**
	 * Clears and refills both the command map and the relation list, so calling it again rebuilds
	 * the same contents instead of appending duplicates. Each count is the number of parameter
	 * slots the spinners address, for example 4 for setBatDischargeVol with slots 0 to 3.
	 */
	@Override
	public void initCommandMap() {
		this.map.clear();
		this.map.AddCommand("setPVIPLV", 1);
		this.map.AddCommand("setPVIPHV", 1);
		this.map.AddCommand("setMPPTLV", 1);
		this.map.AddCommand("setMPPTHV", 1);
		this.map.AddCommand("setGOLV", 1);
		this.map.AddCommand("setGOHV", 1);
		this.map.AddCommand("setGOLF", 1);
		this.map.AddCommand("setGOHF", 1);
		this.map.AddCommand("setGridWaittime", 1);
		this.map.AddCommand("setGILTHV", 1);
		this.map.AddCommand("setMaxChargingCurrent", 1);
		this.map.AddCommand("setMaxAcChargingCurrent", 1);
		this.map.AddCommand("setMaxPowerFeedingGrid", 1);
		this.map.AddCommand("setMCHGV", 2);
		this.map.AddCommand("setBatTptCompensate", 1);
		this.map.AddCommand("setBatDischargeVol", 4);
		this.map.AddCommand("setLiBatterySetting", 3);
		this.map.AddCommand("setGridPowerDeviation", 1);
		this.map.AddCommand("setBatDischargeMaxCurrentInHybridMode", 1);
		this.map.AddCommand("setFeedinPowerFactor", 1);
		this.map.AddCommand("setFeedingGridCalibrationPowerR", 1);
		this.map.AddCommand("setFeedingGridCalibrationPowerS", 1);
		this.map.AddCommand("setFeedingGridCalibrationPowerT", 1);
		this.map.AddCommand("setFeefInReactivePower", 1);
		this.map.AddCommand("setBTNUM", 1);
		this.map.AddCommand("setGVRP", 2);
		this.map.AddCommand("setGSVP", 2);
		this.map.AddCommand("setGVPT", 4);
		this.map.AddCommand("setFRP", 2);
		this.map.AddCommand("setSFP", 2);
		this.map.AddCommand("setFPT", 4);
		this.map.AddCommand("setFHD", 3);
		this.map.AddCommand("setVRR", 5);
		this.map.AddCommand("setAcOutCouFreModGra", 1);
		relalist.clear();
		// Each ControlRelation links a source (command, slot) to a target (command, slot) as
		// RELATION_MIN or RELATION_MAX. Most links come in mirrored pairs, for example floating
		// voltage (setMCHGV slot 1) to charging voltage (slot 0) as MIN, and the reverse as MAX.
		relalist.add(new ControlRelation("setMCHGV",1,"setMCHGV",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setMCHGV",0,"setMCHGV",1,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV",0,"setBatDischargeVol",1,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV",0,"setBatDischargeVol",3,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setMCHGV",0,"setLiBatterySetting",1,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setBatDischargeVol",1,"setMCHGV",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol",3,"setMCHGV",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setLiBatterySetting",1,"setMCHGV",0,ControlRelation.RELATION_MIN));
		// Links slot 0 of setLiBatterySetting with the maximum charging current, in both
		// directions.
		relalist.add(new ControlRelation("setMaxChargingCurrent",0,"setLiBatterySetting",0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setLiBatterySetting",0,"setMaxChargingCurrent",0,ControlRelation.RELATION_MIN));
		// Ties each grid-loss and grid-on discharge pair within setBatDischargeVol. Slot 0 is
		// bounded against slot 1 and slot 2 against slot 3, each with a mirrored MAX entry.
		relalist.add(new ControlRelation("setBatDischargeVol",0,"setBatDischargeVol",1,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol",2,"setBatDischargeVol",3,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setBatDischargeVol",1,"setBatDischargeVol",0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setBatDischargeVol",3,"setBatDischargeVol",2,ControlRelation.RELATION_MAX));
		// Links the recovery voltage and frequency points (setGVRP, setFRP) to the corresponding
		// high and low grid limits (setGOHV, setGOLV, setGOHF, setGOLF), in both directions.
		relalist.add(new ControlRelation("setGVRP",0,"setGOHV",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHV",0,"setGVRP",0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setGOLV",0,"setGVRP",1,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGVRP",1,"setGOLV",0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setFRP",0,"setGOHF",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHF",0,"setFRP",0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setGOLF",0,"setFRP",1,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setFRP",1,"setGOLF",0,ControlRelation.RELATION_MAX));
		// Links the second-order protection points (setGSVP, setSFP) to the same grid limits. For
		// the voltage pairs, the source and target roles appear the other way round from the
		// setGVRP entries.
		relalist.add(new ControlRelation("setGOHV",0,"setGSVP",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGSVP",0,"setGOHV",0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setGSVP",1,"setGOLV",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLV",0,"setGSVP",1,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setSFP",0,"setGOHF",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOHF",0,"setSFP",0,ControlRelation.RELATION_MAX));
		relalist.add(new ControlRelation("setSFP",1,"setGOLF",0,ControlRelation.RELATION_MIN));
		relalist.add(new ControlRelation("setGOLF",0,"setSFP",1,ControlRelation.RELATION_MAX));
	}

	/**
	 * Returns the field itself, not a copy, so a later initCommandMap clears and refills the list
	 * a caller already holds.
	 */
	@Override
	public List<ControlRelation> getRelationList() {
		return relalist;
	}

	@Override
	public boolean isSupportModelSetting() {
		return supportModelSetting;
	}

	public void setSupportModelSetting(boolean supportModelSetting) {
		this.supportModelSetting = supportModelSetting;
	}

	/**
	 * Empty until a VFWT reply with at least two comma fields is read in matchProtocol.
	 */
	@Override
	public String getDSPVersion() {
		return dspversion;
	}

	/**
	 * getFactoryParameter compares this value against VERSION_170711 to decide whether to offer
	 * the reactive-power spinner.
	 */
	@Override
	public String getMCUVersion() {
		return mcuversion;
	}

	/**
	 * Returns null, so callers must check for null before using the result.
	 */
	@Override
	public List<String> spinnerValueRelate() {
		return null;
	}

	/**
	 * Always reports mode 0, and setOutputMode below discards its argument.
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
		return this.modelName;
	}

	@Override
	public void setModelName(String modelName) {
		this.modelName=modelName;
	}

	/**
	 * Holds the first MD field from the last matchProtocol that got that far, or 0 if none did.
	 */
	@Override
	public int getModelNum() {
		return this.modelNum;
	}
	
}
