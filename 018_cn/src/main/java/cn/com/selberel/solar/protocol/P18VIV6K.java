/*
 * Decides whether a USB-connected device speaks this P18 variant and, if it does, describes the
 * menus, parameter editors and set-commands the UI offers for it. matchProtocol hands an
 * IComUSBHandler to doComUSB, which sends GMN, PI and PIRI queries in turn, stops at the first
 * reply that fails a check, and stores the model number, serial number and output mode in
 * inherited fields along the way. The getters build fresh menu and parameter lists on every call,
 * tying each editable value to a set-command name and an index within that command. initCommandMap
 * fills the instance's map with a count for each of those commands, and getCommandMap returns that
 * same map, so initCommandMap must run before the map is read.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.EnableSpinnerItem;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * P18 protocol variant for single-phase machines rated at 5000 VA or more.
 */
public class P18VIV6K extends P18{
	/**
	 * Records each probe reply during doComUSB.
	 */
	private Logger logger = Logger.getLogger(P18.class);
	/**
	 * Maps set-command names to counts; it stays empty until initCommandMap runs, and
	 * getCommandMap hands out this same instance.
	 */
	private CommandParameterMap map = new CommandParameterMap();
	/**
	 * Any handler that is not an IComUSBHandler, null included, is rejected without sending a
	 * command.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		if (handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;
			return doComUSB(_handler);
		}
		return false;
	}

	/**
	 * Fixed ID string for this protocol variant.
	 */
	@Override
	public String getProtocolID() {
		return "P18VIV6K";
	}
	
	/**
	 * Enables CRC on the handler before the first command, then runs the checks in order; the
	 * first failed check returns false and no later command is sent.
	 */
	private boolean doComUSB(IComUSBHandler handler) {
		handler.setUseCRC(true);
		String qgmn = handler.excuteSimpleCommand("GMN");
		logger.info("qgmn===================" + qgmn);
		// Only a GMN reply that parses to exactly 12 goes on; any other parsed value ends the
		// probe before PI is sent.
		if (VolUtil.parseInt(qgmn) != 12) {
			logger.info("P18V IV false");
			return false;
		}
		logger.info("QGMN===" + VolUtil.parseInt(qgmn));
		// modelNum is assigned here, before the PI, serial and PIRI checks, so it can hold 12 even
		// when the method later returns false.
		modelNum = VolUtil.parseInt(qgmn);
		String qPI = handler.excuteSimpleCommand("PI");
		logger.info("QPI===" + qPI);
		// A null or empty PI reply is rejected, and so is one such as "17" that does not begin
		// with "18".
		if(StringUtils.isEmpty(qPI) || qPI.startsWith("18") == false){
			return false;
		}
		// The serial number is read from the handler rather than by a command sent here; a null or
		// empty value rejects the device, otherwise it is stored in serialNo.
		String qID = handler.getSerialNo();
		logger.info("qID===" + qID);
		if (!StringUtils.isEmpty(qID)) {
			serialNo = qID;
		} else {
			return false;
		}
		// PIRI goes through excuteCommand with true, unlike the simple commands above; a null or
		// empty reply rejects the device.
		String pPIRI = handler.excuteCommand("PIRI", true);
		if (!StringUtils.isEmpty(pPIRI)) {
		} else {
			return false;
		}
		// Fields are taken by position in the comma-separated PIRI reply; a reply of fewer than 23
		// fields returns false.
		String[] piri = pPIRI.split(",");
		if (piri.length < 23) {
			return false;
		}
		// Index 22 is the 23rd field, which is why 23 fields are required; outputMode is stored
		// before the power check, so it stays set even when the rating below rejects the device.
		outputMode = VolUtil.parseInt(piri[22]);
		// Field 5 is the rated apparent power: a value of 4000 returns false, while 5000 or 6000
		// pass and end the probe with true.
		int acOutputRatingApparentPower = VolUtil.parseInt(piri[5]);
		if(acOutputRatingApparentPower < 5000)
			return false;
		logger.info("P18VIV匹配成功。。。");
		return true;
	}
	
	/**
	 * Builds five top-level menus numbered 1 to 5, and each item id starts with its parent's
	 * number: Config items are 1xx, Control 2xx, View 3xx, Language 4xx and Help 5xx. Config has
	 * no 103, and Control lists 205 between 201 and 202, so ids are not contiguous or in numerical
	 * order. Only the language items 401 to 413 carry the "radio" type; the rest pass an empty
	 * string.
	 */
	@Override
	public AutoMenuList getMenuList() {
		AutoMenuList menuList = new AutoMenuList();

		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();

		// Config
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", 101, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", 102, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", 104, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", 105, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", 106, ""), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom", 107, ""), null));

		// Control
		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", 201, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting2", 205, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", 202, ""), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", 204, ""), null));

		// View
		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", 301, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", 302, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", 303, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", 304, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", 305, ""), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber", 306, ""), null));

		// language
		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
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
		
		// help
		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", 501, ""), null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", 502, ""), null));
		
		// The Config caption gets the customer name in brackets as a prefix, read from
		// GlobalVariables.customerConfig each time the menu is built, for example
		// "[Name]message.pvConfig".
		menus.add(new AutoMenuOne("[" + GlobalVariables.customerConfig.getCustomerName() + "]" + "message.pvConfig", 1, items1));
		menus.add(new AutoMenuOne("message.pvControl", 2, items2));
		menus.add(new AutoMenuOne("message.pvView", 3, items3));
		menus.add(new AutoMenuOne("message.language", 4, items4));
		menus.add(new AutoMenuOne("message.help", 5, items5));
	
		menuList.setMenuList(menus);
		
		return menuList;
	}
	/**
	 * 二级菜单Spinner类
	 * 
	 *  @return
	 */
	@Override
	public SpinnerParameter getSpinnerParameterSecondOrder() {
		// Each spinner gives a caption, min, max, step, current value, unit, set-command name and
		// an index within that command. Items that share a command differ only in index: setGVRP,
		// setFRP, setGSVP and setSFP use 0 and 1, and setGVPT and setFPT use 0 to 3, matching the
		// counts 2 and 4 given to those commands in initCommandMap. Min, max and current values
		// are brace-wrapped strings naming configData getters, not numbers.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		// Steps are strings: 0.1 for the voltage points, 0.01 for the two recovery frequencies,
		// 0.1 for the protection frequencies, and 20 for every millisecond time.
		list.add(new AutoSpinnerItem("message.overVolRePoint[:]", "{configData.getMinOverVolRePoint}", "{configData.getMaxOverVolRePoint}", "0.1", "{configData.getOverVolRePoint}", "V", "setGVRP", 0, false));
		list.add(new AutoSpinnerItem("message.underVolRePoint[:]", "{configData.getMinUnderVolRePoint}", "{configData.getMaxUnderVolRePoint}", "0.1", "{configData.getUnderVolRePoint}", "V", "setGVRP", 1,
				false));
		list.add(new AutoSpinnerItem("message.overFreRePoint[:]", "{configData.getMinOverFreRePoint}", "{configData.getMaxOverFreRePoint}", "0.01", "{configData.getOverFreRePoint}", "Hz", "setFRP", 0,
				false));
		list.add(new AutoSpinnerItem("message.underFreRePoint[:]", "{configData.getMinUnderFreRePoint}", "{configData.getMaxUnderFreRePoint}", "0.01", "{configData.getUnderFreRePoint}", "Hz", "setFRP", 1,
				false));
				
		list.add(new AutoSpinnerItem("message.soOverVolProPoint[:]", "{configData.getMinSoOverVolProPoint}", "{configData.getMaxSoOverVolProPoint}", "0.1", "{configData.getSoOverVolProPoint}", "V", "setGSVP", 0,
				false));
		list.add(new AutoSpinnerItem("message.soUnderVolProPoint[:]", "{configData.getMinSoUnderVolProPoint}", "{configData.getMaxSoUnderVolProPoint}", "0.1", "{configData.getSoUnderVolProPoint}", "V", "setGSVP", 1,
				false));		
		list.add(new AutoSpinnerItem("message.soOverFreProPoint[:]", "{configData.getMinSoOverFreProPoint}", "{configData.getMaxSoOverFreProPoint}", "0.1", "{configData.getSoOverFreProPoint}", "Hz", "setSFP", 0,
				false));
		list.add(new AutoSpinnerItem("message.soUnderFreProPoint[:]", "{configData.getMinSoUnderFreProPoint}", "{configData.getMaxSoUnderFreProPoint}", "0.1", "{configData.getSoUnderFreProPoint}", "Hz", "setSFP", 1,
				false));	
		
		list.add(new AutoSpinnerItem("message.foOverVolProTime[:]", "{configData.getMinFoOverVolProTime}", "{configData.getMaxFoOverVolProTime}", "20", "{configData.getFoOverVolProTime}", "ms", "setGVPT", 0,
				false));
		list.add(new AutoSpinnerItem("message.foUnderVolProTime[:]", "{configData.getMinFoUnderVolProTime}", "{configData.getMaxFoUnderVolProTime}", "20", "{configData.getFoUnderVolProTime}", "ms", "setGVPT", 1,
				false));
		list.add(new AutoSpinnerItem("message.soOverVolProTime[:]", "{configData.getMinSoOverVolProTime}", "{configData.getMaxSoOverVolProTime}", "20", "{configData.getSoOverVolProTime}", "ms", "setGVPT", 2,
				false));
		list.add(new AutoSpinnerItem("message.soUnderVolProTime[:]", "{configData.getMinSoUnderVolProTime}", "{configData.getMaxSoUnderVolProTime}", "20", "{configData.getSoUnderVolProTime}", "ms", "setGVPT", 3,
				false));				
				
		list.add(new AutoSpinnerItem("message.foOverFreProTime[:]", "{configData.getMinFoOverFreProTime}", "{configData.getMaxFoOverFreProTime}", "20", "{configData.getFoOverFreProTime}", "ms", "setFPT", 0,
				false));
		list.add(new AutoSpinnerItem("message.foUnderFreProTime[:]", "{configData.getMinFoUnderFreProTime}", "{configData.getMaxFoUnderFreProTime}", "20", "{configData.getFoUnderFreProTime}", "ms", "setFPT", 1,
				false));
		list.add(new AutoSpinnerItem("message.soOverFreProTime[:]", "{configData.getMinSoOverFreProTime}", "{configData.getMaxSoOverFreProTime}", "20", "{configData.getSoOverFreProTime}", "ms", "setFPT", 2,
				false));
		list.add(new AutoSpinnerItem("message.soUnderFreProTime[:]", "{configData.getMinSoUnderFreProTime}", "{configData.getMaxSoUnderFreProTime}", "20", "{configData.getSoUnderFreProTime}", "ms", "setFPT", 3,
				false));
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;	
	}
	
	/**
	 * 出厂设置
	 * @return
	 */
	@Override
	public SpinnerParameter getFactoryParameter() {
		// Each factory setting has its own command, so every index here is 0 and each of these
		// commands is registered with a count of 1. Grid wait time steps by 5 and uses a message
		// key as its unit; the feed-in power factor steps by 0.01 and has no unit.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		list.add(new AutoSpinnerItem("message.setGOLV[:]", "{configData.getMinGridOutputLowV}", "{configData.getMaxGridOutputLowV}", "0.1", "{configData.getGridOutputLowV}", "V", "setGOLV", 0, false));
		list.add(new AutoSpinnerItem("message.setGOHV[:]", "{configData.getMinGridOutputHighV}", "{configData.getMaxGridOutputHighV}", "0.1", "{configData.getGridOutputHighV}", "V", "setGOHV", 0, false));
		
		list.add(new AutoSpinnerItem("message.setGOLF[:]", "{configData.getMinGridOutputLowF}", "{configData.getMaxGridOutputLowF}", "0.1", "{configData.getGridOutputLowF}", "Hz", "setGOLF", 0, false));
		list.add(new AutoSpinnerItem("message.setGOHF[:]", "{configData.getMinGridOutputHighF}", "{configData.getMaxGridOutputHighF}", "0.1", "{configData.getGridOutputHighF}", "Hz", "setGOHF", 0, false));

		list.add(new AutoSpinnerItem("message.setGridwaittime[:]", "{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}", "5", "{configData.getGridWaitTime}", "message.seconds", "setGridWaittime", 0, false));
		list.add(new AutoSpinnerItem("message.feedinPowerFactor[:]", "{configData.getMinFeedinPowerFactor}", "{configData.getMaxFeedinPowerFactor}", "0.01", "{configData.getFeedinPowerFactor}", "", "setFeedinPowerFactor", 0, false));

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;	
		
	}
	
	/**
	 * 二级菜单Radio类
	 * 
	 * @return
	 */
	@Override
	public RadioParameter getSecondRadioParameter() {
		// Each radio item gives a caption, the enable and disable labels, a brace-wrapped string
		// naming a cappbility getter, and a set-command. The over-voltage derating entry passes
		// the string "null" for both of the last two.
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		list.add(new AutoRadioItem("message.IslandDetection[:]", "message.enable", "message.disable", "{cappbility.isLf1_P18}", "setISLDE", false));
		list.add(new AutoRadioItem("message.OverVoltageDerating[:]", "message.enable", "message.disable", "null", "null", false));
		list.add(new AutoRadioItem("message.RestoreAndEnableNetworkSpeedRate[:]", "message.enable", "message.disable", "{cappbility.isLf2_P18}", "setGRPGE", false));
		list.add(new AutoRadioItem("message.GFCItest[:]", "message.enable", "message.disable", "{cappbility.isLf0_P18}", "setGFCIE", false));

		radioParameter.setRadioParameterList(list);
		return radioParameter;

	}
	/**
	 * Returns one combined entry: an over-frequency derating radio sent with setFRDE, plus three
	 * setFHD spinners at indices 0 to 2, matching the count of 3 registered for setFHD.
	 */
	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
		List<RadioSpinnerParameter> paraList = new ArrayList<RadioSpinnerParameter>();
		
		//FRDE
		RadioSpinnerParameter para1 = new RadioSpinnerParameter();		
		AutoRadioItem radioItem1 = new AutoRadioItem("message.OverFrequencyDerating[:]", "message.enable", "message.disable", "{cappbility.isLf3_P18}", "setFRDE", false);
		List<AutoSpinnerItem> list1 = new ArrayList<AutoSpinnerItem>();
		list1.add(new AutoSpinnerItem("message.dropRaPowerPoint[:]", "{configData.getMinDropRatedPowerPoint}", "{configData.getMaxDropRatedPowerPoint}", "0.01", "{configData.getDropRatedPowerPoint}", "Hz", "setFHD", 0, false));
		list1.add(new AutoSpinnerItem("message.dropRaPowerSlope[:]", "{configData.getMinDropRatedPowerSlope}", "{configData.getMaxDropRatedPowerSlope}", "1", "{configData.getDropRatedPowerSlope}", "%", "setFHD", 1, false));
		list1.add(new AutoSpinnerItem("message.triggerDelayTime[:]", "{configData.getMinTriggerDelayTime}", "{configData.getMaxTriggerDelayTime}", "1", "{configData.getTriggerDelayTime}", "ms", "setFHD", 2, false));
		para1.setRadioItem(radioItem1);
		para1.setSpinnerParameterList(list1);		
		paraList.add(para1);
		
		return paraList;
	}
	/**
	 * Builds one enable switch, sent as setAAPF, for adjusting the power factor automatically with
	 * power. It carries two spinners: A for the start power percentage in steps of 1 %, and B for
	 * the minimum power factor in steps of 0.01 with no unit. Here the steps are numeric setter
	 * arguments, unlike the string steps passed to AutoSpinnerItem.
	 */
	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		EnableSpinnerParameter params = new EnableSpinnerParameter();
		List<EnableSpinnerItem> list = new ArrayList<EnableSpinnerItem>();
		EnableSpinnerItem itemAAPF = new EnableSpinnerItem("message.AutoAdjustPFWithPower", "{configData.isEnabledAAPF}", "setAAPF");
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
		
		params.setParameters(list);
		return params;
	}
	/**
	 * Returns the instance's map itself, so it holds whatever initCommandMap last put in it, and
	 * nothing if that has never run.
	 */
	@Override
	public CommandParameterMap getCommandMap() {
		return map;
	}

	/**
	 * Clearing first means repeated calls rebuild the same entries instead of adding to them. For
	 * every command that names a spinner or radio item elsewhere in this class, the count equals
	 * how many of those items share it; for example, setGVPT gets 4 for its four time spinners,
	 * indexed 0 to 3.
	 */
	@Override
	public void initCommandMap() {
		map.clear();
		
		map.AddCommand("setGVRP", 2);
		map.AddCommand("setFRP", 2);
		map.AddCommand("setGSVP", 2);
		map.AddCommand("setSFP", 2);
		
		map.AddCommand("setGVPT", 4);
		map.AddCommand("setFPT", 4);

		map.AddCommand("setGOLV", 1);
		map.AddCommand("setGOHV", 1);
		map.AddCommand("setGOLF", 1);
		map.AddCommand("setGOHF", 1);
		map.AddCommand("setGridWaittime", 1);
		map.AddCommand("setFeedinPowerFactor", 1);
		map.AddCommand("setISLDE", 1);
		map.AddCommand("setGRPGE", 1);
		map.AddCommand("setGFCIE", 1);
		
		map.AddCommand("setFRDE", 1);
		map.AddCommand("setFHD", 3);
	
	}	
}
