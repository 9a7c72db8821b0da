/*
 * Converts a device's numeric model ID and plan ID from ConfigData into a model type code, a rule
 * index and a plan index. It keeps the charging flags, the charge and output time windows and the
 * voltage and frequency settings alongside them, and can rebuild the IDs and derived option
 * indexes from that state. readFromConfigData and readFromConfigDataP17 fill the fields.
 * getModelID and getPlanID reverse the mapping of the first, and getP17ModelID reverses that of
 * the second. modeltype must be set, by a read method or setModeltype, before any getter that
 * branches on it, since they call equalsIgnoreCase on it. Times are held as HHmm strings and
 * turned into Date values only on demand.
 */
package cn.com.selberel.solar.data.bean;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class ModelPlanBean {
	/**
	 * Written to only in getModelID, which logs the ESS check and the rule index before building
	 * the ID.
	 */
	private Logger logger = Logger.getLogger(ModelPlanBean.class);
	/**
	 * Model ID bases, checked in the read methods from the top down. With ESS off, IDs below 100
	 * become "10", 100 to 149 become "00", exactly 150 or 151 become "01", and 200 and up become
	 * "11". IDs 152 to 199 fall into the 100-and-up branch and become "00".
	 */
	private static int HYBRID_BASIC = 50;
	private static int GRIDTIE_BASIC = 100;
	private static int OFFGRID_BASIC = 150;
	private static int VEXTEX_BASIX = 151;
	private static int HOMESOLAR_BASIC = 200;

	/**
	 * 模型类型: 11 - 家用 10 - 并网储能 00 - 仅并网 01 - 仅离网+微电网
	 */
	private String modeltype;
	/**
	 * 规则编号 ，定义模型
	 */
	private int ruleindex;
	/**
	 * 方案编号 ，定义执行计划
	 */
	private int planindex;

	/**
	 * Option flags copied as ints from ConfigData. The derived getters treat 0 and 1 as the
	 * meaningful values.
	 */
	private int check_charge;
	private int check_accharge;

	private int check_pvfeedgrid;
	private int check_batdispvon;
	private int check_batdispvloss;
	private int check_batfeedpvon;
	private int check_batfeedpvloss;
	private int check_acchargelimit;
	private int check_smarkMeterCharging;

	private int check_gridChargingLowestBatVol;
	/**
	 * getAcchargelimit reports this value only while check_acchargelimit is 1. setAcchargelimit
	 * alone does not change the flag.
	 */
	private double acchargelimit;
	/**
	 * The read methods fill this from the config's floating voltage, and minacchargelimit from its
	 * cutoff voltage on grid loss, not from any AC charge limit.
	 */
	private double maxacchargelimit;
	private double minacchargelimit;
	/**
	 * Stays 2 unless readFromConfigDataP17 or setAcctParams changes it. readFromConfigData never
	 * assigns it.
	 */
	private int acctParams=2;
	/**
	 * 定义可配置时间 时间格式为HHmm
	 */
	private String acChargingStarttime; //允许一组充电时段
	private String acChargingEndtime;
	private String acChargingStarttime2; //允许两组充电时段。
	private String acChargingEndtime2;
	/**
	 * The read methods fill only the first output window. acoutputStarttime2 and acoutputEndtime2
	 * change only through their setters.
	 */
	private String acoutputStarttime;
	private String acoutputEndtime;
	private String acoutputStarttime2;
	private String acoutputEndtime2;
	
	/**
	 * 就设备本身而言，在电网供电的情况下不可销售的最低电池电压
	 */
	private double gridChargingLowestBatVol;
	/**
	 * 0~8 240 230 220 208 202 127 120 110 101 0~1 50Hz 60Hz
	 */
	private int nominalVIndex;
	/**
	 * 0 means 50 Hz. Any other value makes getNominalFreq return 60.
	 */
	private int nominalFIndex;
	/**
	 * Assigned by readFromConfigData but not by readFromConfigDataP17, which leaves the earlier
	 * value in place.
	 */
	private double cutoffVoltage;
	private double floatingVoltage;
	/**
	 * Set together with ratedVol only by readFromConfigDataP17. The two select which voltage table
	 * getP17NominalVoltage indexes.
	 */
	private String prodid;
	private int ratedVol;

	/**
	 * Builds on Calendar.getInstance, so the result carries today's date in the default time zone,
	 * plus the current seconds and milliseconds. Only the hour and minute are replaced. For
	 * example, "0730" gives today at 07:30. A null value or one whose length is not 4 gives new
	 * Date(0). Non-digit text throws NumberFormatException.
	 */
	public Date stringToTime(String strTime) {
		if (strTime != null && strTime.length() == 4) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTime.substring(0, 2)));
			calendar.set(Calendar.MINUTE, Integer.parseInt(strTime.substring(2, 4)));
			return calendar.getTime();
		} else {
			return new Date(0);
		}
	}

	/**
	 * Keeps only the hour and minute, zero-padded, so 14:05 gives "1405". new Date(0) formats as
	 * the epoch's local time, so it becomes "0000" only in a zone at UTC offset zero.
	 */
	public String timeToString(Date time) {
		Calendar date = Calendar.getInstance();
		date.setTime(time);
		return String.format("%02d%02d", date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE));
	}

	public String getModeltype() {
		return modeltype;
	}

	public void setModeltype(String modeltype) {
		this.modeltype = modeltype;
	}

	public int getRuleindex() {
		return ruleindex;
	}

	public void setRuleindex(int ruleindex) {
		this.ruleindex = ruleindex;
	}

	public int getPlanindex() {
		return planindex;
	}

	public void setPlanindex(int planindex) {
		this.planindex = planindex;
	}

	public int getCheck_charge() {
		return check_charge;
	}

	public void setCheck_charge(int check_charge) {
		this.check_charge = check_charge;
	}

	public int getCheck_accharge() {
		return check_accharge;
	}

	public void setCheck_accharge(int check_accharge) {
		this.check_accharge = check_accharge;
	}

	public int getCheck_pvfeedgrid() {
		return check_pvfeedgrid;
	}

	public void setCheck_pvfeedgrid(int check_pvfeedgrid) {
		this.check_pvfeedgrid = check_pvfeedgrid;
	}

	public int getCheck_batdispvon() {
		return check_batdispvon;
	}

	public void setCheck_batdispvon(int check_batdispvon) {
		this.check_batdispvon = check_batdispvon;
	}

	public int getCheck_batdispvloss() {
		return check_batdispvloss;
	}

	public void setCheck_batdispvloss(int check_batdispvloss) {
		this.check_batdispvloss = check_batdispvloss;
	}

	public int getCheck_batfeedpvon() {
		return check_batfeedpvon;
	}

	public void setCheck_batfeedpvon(int check_batfeedpvon) {
		this.check_batfeedpvon = check_batfeedpvon;
	}

	public int getCheck_batfeedpvloss() {
		return check_batfeedpvloss;
	}

	public void setCheck_batfeedpvloss(int check_batfeedpvloss) {
		this.check_batfeedpvloss = check_batfeedpvloss;
	}

	public int getCheck_acchargelimit() {
		return check_acchargelimit;
	}

	public void setCheck_acchargelimit(int check_acchargelimit) {
		this.check_acchargelimit = check_acchargelimit;
	}

	/**
	 * readFromConfigData and readFromConfigDataP17 set the flag to 0 exactly when the config limit
	 * is 0, so a zero limit and a disabled limit both read back as 0.
	 */
	public double getAcchargelimit() {
		if (check_acchargelimit == 1) {
			return acchargelimit;
		} else {
			return 0;
		}
	}

	public void setAcchargelimit(double acchargelimit) {
		this.acchargelimit = acchargelimit;
	}

	public String getAcChargingStarttime() {
		return acChargingStarttime;
	}

	/**
	 * Each ...Format getter parses its stored HHmm string through stringToTime. An unset window
	 * therefore comes back as new Date(0).
	 */
	public Date getAcChargingStarttimeFormat() {
		return stringToTime(acChargingStarttime);
	}
	
	public String getAcChargingStarttime2() {
		return acChargingStarttime2;
	}

	public Date getAcChargingStarttimeFormat2() {
		return stringToTime(acChargingStarttime2);
	}

	public void setAcChargingStarttime(String acChargingStarttime) {
		this.acChargingStarttime = acChargingStarttime;
	}

	/**
	 * The Date overloads keep only the hour and minute, through timeToString, so any date part is
	 * lost.
	 */
	public void setAcChargingStarttime(Date time) {
		this.acChargingStarttime = timeToString(time);
	}

	public void setAcChargingStarttime2(String acChargingStarttime2) {
		this.acChargingStarttime2 = acChargingStarttime2;
	}

	public void setAcChargingStarttime2(Date time) {
		this.acChargingStarttime2 = timeToString(time);
	}

	public String getAcChargingEndtime() {
		return acChargingEndtime;
	}

	public Date getAcChargingEndtimeFormat() {
		return stringToTime(acChargingEndtime);
	}
	
	public String getAcChargingEndtime2() {
		return acChargingEndtime2;
	}

	public Date getAcChargingEndtimeFormat2() {
		return stringToTime(acChargingEndtime2);
	}
	
	public void setAcChargingEndtime(String acChargingEndtime) {
		this.acChargingEndtime = acChargingEndtime;
	}

	public void setAcChargingEndtime(Date time) {
		this.acChargingEndtime = timeToString(time);
	}
	
	public void setAcChargingEndtime2(String acChargingEndtime2) {
		this.acChargingEndtime2 = acChargingEndtime2;
	}

	public void setAcChargingEndtime2(Date time) {
		this.acChargingEndtime2 = timeToString(time);
	}

	public String getAcoutputStarttime() {
		return acoutputStarttime;
	}

	public Date getAcoutputStarttimeFormat() {
		return stringToTime(acoutputStarttime);
	}

	public String getAcoutputStarttime2() {
		return acoutputStarttime2;
	}

	public Date getAcoutputStarttimeFormat2() {
		return stringToTime(acoutputStarttime2);
	}

	public void setAcoutputStarttime(String acoutputStarttime) {
		this.acoutputStarttime = acoutputStarttime;
	}

	public void setAcoutputStarttime(Date time) {
		this.acoutputStarttime = timeToString(time);
	}

	public void setAcoutputStarttime2(String acoutputStarttime) {
		this.acoutputStarttime2 = acoutputStarttime;
	}

	public void setAcoutputStarttime2(Date time) {
		this.acoutputStarttime2 = timeToString(time);
	}
	
	public String getAcoutputEndtime() {
		return acoutputEndtime;
	}

	public Date getAcoutputEndtimeFormat() {
		return stringToTime(acoutputEndtime);
	}

	public String getAcoutputEndtime2() {
		return acoutputEndtime2;
	}

	public Date getAcoutputEndtimeFormat2() {
		return stringToTime(acoutputEndtime2);
	}

	public void setAcoutputEndtime(String acoutputEndtime) {
		this.acoutputEndtime = acoutputEndtime;
	}

	public void setAcoutputEndtime(Date time) {
		this.acoutputEndtime = timeToString(time);
	}

	public void setAcoutputEndtime2(String acoutputEndtime) {
		this.acoutputEndtime2 = acoutputEndtime;
	}

	public void setAcoutputEndtime2(Date time) {
		this.acoutputEndtime2 = timeToString(time);
	}
	
	public double getFloatingVoltage() {
		return floatingVoltage;
	}

	public void setFloatingVoltage(double floatingVoltage) {
		this.floatingVoltage = floatingVoltage;
	}

	public void readFromConfigData(ConfigData config) {
		int modeid = 0;
		// Any exception, such as a non-numeric model or plan ID, is caught below and only printed.
		// Fields assigned before the failure keep their new values, and the rest keep their old
		// ones.
		try {
			modeid = Integer.parseInt(config.getModelID());
			// ESS and non-ESS use different remaps from the offset within a base to the rule
			// index. For model 213, ESS gives getNewRuleIndexfromBasicForKai(13) = 12, while
			// non-ESS gives getNewRuleIndexfromBasic(13) = 11.
			if (JudgeUtil.isEss()) {
				// The order of the tests matters. 150 and 151 must be matched before the
				// 100-and-up test, or they would be read as "00".
				if (modeid >= HOMESOLAR_BASIC) {
					modeltype = "11";
					ruleindex = getNewRuleIndexfromBasicForKai(modeid - HOMESOLAR_BASIC);
				} else if (modeid == VEXTEX_BASIX) {
					modeltype = "01";
					ruleindex = 0;
				} else if (modeid == OFFGRID_BASIC) {
					modeltype = "01";
					ruleindex = 0;
				} else if (modeid >= GRIDTIE_BASIC) {
					modeltype = "00";
					ruleindex = getNewRuleIndexfromBasicForKai(modeid - GRIDTIE_BASIC);
				} else {
					modeltype = "10";
					ruleindex = getNewRuleIndexfromBasicForKai(modeid - HYBRID_BASIC);
				}
			} else {
				if (modeid >= HOMESOLAR_BASIC) {
					modeltype = "11";
					ruleindex = getNewRuleIndexfromBasic(modeid - HOMESOLAR_BASIC);
				} else if (modeid == VEXTEX_BASIX) {
					modeltype = "01";
					ruleindex = 0;
				} else if (modeid == OFFGRID_BASIC) {
					modeltype = "01";
					ruleindex = 0;
				} else if (modeid >= GRIDTIE_BASIC) {
					modeltype = "00";
					ruleindex = getNewRuleIndexfromBasic(modeid - GRIDTIE_BASIC);
				} else {
					modeltype = "10";
					ruleindex = getNewRuleIndexfromBasic(modeid - HYBRID_BASIC);
				}
			}
			
			// Hybrid plan IDs are stored one lower, except 0 and 4. For example, plan "03" becomes
			// 2, and getPlanID turns 2 back into "03".
			if (modeltype
					.equalsIgnoreCase("10")) {
				planindex = Integer.parseInt(config.getPlanID());
				if (planindex > 0 && planindex != 4) {
					planindex--;
				}
			} else if (modeltype
					.equalsIgnoreCase("11")) {
				// Home solar ignores the configured plan ID and always uses plan index 3.
				planindex = 3;
			} else if (modeltype
					.equalsIgnoreCase("01")) {
				// For "01", plan 2 is kept only for model 151, and other models get 0. This
				// matches getModelID, which returns 151 only when the plan index is 2.
				planindex = Integer.parseInt(config.getPlanID());
				if (planindex == 2) {
					if (modeid == VEXTEX_BASIX)
						planindex = 2;
					else
						planindex = 0;
				} else if (planindex == 1) {
					planindex = 1;
				}
			} else {
				planindex = 0;
			}

			check_charge = config.getCheck_charge();
			check_accharge = config.getCheck_acCharge();

			check_pvfeedgrid = config.getCheck_pvFeedGrid();
			check_batdispvon = config.getCheck_batDisPvOn();
			check_batdispvloss = config.getCheck_batDisPvLoss();
			check_batfeedpvon = config.getCheck_batFeedPvOn();
			check_batfeedpvloss = config.getCheck_batFeedPvLoss();

			check_smarkMeterCharging = config.getCheck_smarkMeterCharging();
			check_gridChargingLowestBatVol = config
					.getCheck_gridChargingLowestBatVol();

			// The limit flag is derived rather than read. A configured limit of 0 clears it, and
			// any other value sets it.
			acchargelimit = config.getAcChargingLimit();
			if (config.getAcChargingLimit() == 0) {
				check_acchargelimit = 0;
			} else {
				check_acchargelimit = 1;
			}
			acChargingStarttime = config.getAcChargeStartTime();
			acChargingEndtime = config.getAcChargeEndTime();
			acoutputStarttime = config.getAcOutputStartTime();
			acoutputEndtime = config.getAcOutputEndTime();

			maxacchargelimit = config.getFloatingVoltage();
			minacchargelimit = config.getCutoffVoltageGridLoss();

			gridChargingLowestBatVol = config.getGridChargingLowestBatVol();
			cutoffVoltage = config.getCutoffVoltage();
			floatingVoltage = config.getFloatingVoltage();

			// The cast truncates, so 230.5 matches 230. A voltage not listed leaves nominalVIndex
			// unchanged, which on a new bean is 0, read back as 240.
			switch ((int) config.getNominalVoltage()) {
			case 240:
				nominalVIndex = 0;
				break;
			case 230:
				nominalVIndex = 1;
				break;
			case 220:
				nominalVIndex = 2;
				break;
			case 208:
				nominalVIndex = 3;
				break;
			case 202:
				nominalVIndex = 4;
				break;
			case 127:
				nominalVIndex = 5;
				break;
			case 120:
				nominalVIndex = 6;
				break;
			case 110:
				nominalVIndex = 7;
				break;
			case 101:
				nominalVIndex = 8;
				break;
			}
			// Any frequency other than 50 is stored as the 60 Hz index.
			if ((int) config.getNominalFreq() == 50) {
				nominalFIndex = 0;
			} else {
				nominalFIndex = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The P17 variant takes the machine type level from the current processor. With no processor,
	 * the level stays -1 and no offset applies, as in getP17ModelID. There is no home-solar
	 * branch here, so any model ID from 100 up, other than 150 and 151, becomes "00". Example at
	 * level 1500: model ID 080 gives ruleindex 80 - 50 - 27 = 3.
	 */
	public void readFromConfigDataP17(ConfigData config,String prodid) {
		// 机型等级低于2000时，规则编号相对模型编号偏移27
		int ruleI=-1;
		// The current processor's machine type level picks whether the 27 offset applies. The
		// processor is looked up on every call.
		AbstractProcessor processor =  GlobalProcessors.getCurrentProcessor();
		if(processor!=null){
			ruleI=processor.getProtocol().getMachineTypeLV();
		}
		int modeid = 0;
		try {
			modeid = Integer.parseInt(config.getModelID());
			if(ruleI<2000&&ruleI!=-1){
				if (modeid == VEXTEX_BASIX) {
					modeltype = "01";
					ruleindex = 0; // 这两个字段是情景的标志 两个状态来决定
				} else if (modeid == OFFGRID_BASIC) {
					modeltype = "01";
					ruleindex = 0;
				} else if (modeid >= GRIDTIE_BASIC) {
					modeltype = "00";
					// With the level at -1 or at least 2000, no offset applies, so model 105 gives
					// "00" with rule index 5.
					ruleindex = modeid - GRIDTIE_BASIC-27;
				} else {
					modeltype = "10";
					ruleindex = modeid - HYBRID_BASIC-27;
				}
			}else{
				if (modeid == VEXTEX_BASIX) {
					modeltype = "01";
					ruleindex = 0; // 这两个字段是情景的标志 两个状态来决定
				} else if (modeid == OFFGRID_BASIC) {
					modeltype = "01";
					ruleindex = 0;
				} else if (modeid >= GRIDTIE_BASIC) {
					modeltype = "00";
					ruleindex = modeid - GRIDTIE_BASIC;
				} else {
					modeltype = "10";
					ruleindex = modeid - HYBRID_BASIC;
				}
			}
			// Unlike readFromConfigData, the plan ID is stored as parsed, with no decrement.
			// getP17PlanID writes it back unchanged.
			if (modeltype
					.equalsIgnoreCase("10")) {
				planindex = Integer.parseInt(config.getPlanID());
			} else if (modeltype
					.equalsIgnoreCase("01")) {
				planindex = Integer.parseInt(config.getPlanID());
			} else {
				planindex = 0;
			}

			check_charge = config.getCheck_charge();
			check_accharge = config.getCheck_acCharge();

			check_pvfeedgrid = config.getCheck_pvFeedGrid();
			check_batdispvon = config.getCheck_batDisPvOn();
			check_batdispvloss = config.getCheck_batDisPvLoss();
			check_batfeedpvon = config.getCheck_batFeedPvOn();
			check_batfeedpvloss = config.getCheck_batFeedPvLoss();

			check_gridChargingLowestBatVol = config
					.getCheck_gridChargingLowestBatVol();

			acchargelimit = config.getAcChargingLimit();
			if (config.getAcChargingLimit() == 0) {
				check_acchargelimit = 0;
			} else {
				check_acchargelimit = 1;
			}
			
			// Only this reader loads acctParams and the second AC charge window.
			acctParams= config.getAcctParams();
			acChargingStarttime = config.getAcChargeStartTime();
			acChargingEndtime = config.getAcChargeEndTime();
			acChargingStarttime2 = config.getAcChargeStartTime2();
			acChargingEndtime2 = config.getAcChargeEndTime2();
			acoutputStarttime = config.getAcOutputStartTime();
			acoutputEndtime = config.getAcOutputEndTime();

			maxacchargelimit = config.getFloatingVoltage();
			minacchargelimit = config.getCutoffVoltageGridLoss();

			gridChargingLowestBatVol = config.getGridChargingLowestBatVol();
			// This reader does not assign cutoffVoltage or check_smarkMeterCharging, so they keep
			// their earlier values.
			floatingVoltage = config.getFloatingVoltage();

			switch ((int) config.getNominalVoltage()) {
			case 240:
				nominalVIndex = 0;
				break;
			case 230:
				nominalVIndex = 1;
				break;
			case 220:
				nominalVIndex = 2;
				break;
			case 208:
				nominalVIndex = 3;
				break;
			case 202:
				nominalVIndex = 4;
				break;
			case 127:
				nominalVIndex = 5;
				break;
			case 120:
				nominalVIndex = 6;
				break;
			case 110:
				nominalVIndex = 7;
				break;
			case 101:
				nominalVIndex = 8;
				break;
			}
			
			// prodid and ratedVol are stored so that getP17NominalVoltage can choose the table
			// that matches the index computed below.
			this.prodid = prodid;
			ratedVol = (int)config.getNominalVoltage();
			// Under 180 V, these products re-index into the six-entry table of
			// getP17NominalVoltage. For example, 110 first becomes index 7 in the general switch,
			// then 2 here, and table[2] = 110.
			if("P1750K".equals(prodid)
					&&ratedVol<180){
				switch ((int) config.getNominalVoltage()) {
				case 102:
					nominalVIndex = 5;
					break;
				case 104:
					nominalVIndex = 4;
					break;
				case 108:
					nominalVIndex = 3;
					break;
				case 110:
					nominalVIndex = 2;
					break;
				case 120:
					nominalVIndex = 1;
					break;
				case 132:
					nominalVIndex = 0;
					break;
			}
		}
			if("P1730K".equals(prodid)
					&&ratedVol<180){
				switch ((int) config.getNominalVoltage()) {
				case 102:
					nominalVIndex = 5;
					break;
				case 104:
					nominalVIndex = 4;
					break;
				case 108:
					nominalVIndex = 3;
					break;
				case 110:
					nominalVIndex = 2;
					break;
				case 120:
					nominalVIndex = 1;
					break;
				case 132:
					nominalVIndex = 0;
					break;
			}
		}
			// For P17 under 180 V, the two-entry table is used: 120 gives 0 and 110 gives 1.
			if("P17".equals(prodid)
					&&ratedVol<180){
				switch ((int) config.getNominalVoltage()) {
				case 110:
					nominalVIndex = 1;
					break;
				case 120:
					nominalVIndex = 0;
					break;
			}
		}
			if ((int) config.getNominalFreq() == 50) {
				nominalFIndex = 0;
			} else {
				nominalFIndex = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null modeltype throws. Any type other than 10, 00 and 01 is treated as home solar, and
	 * on ESS it uses the ESS lookup. Non-ESS example: "11" with ruleindex 11 gives
	 * rule[11] = 13, so the result is "213". The result is zero-padded to three digits, so 50
	 * becomes "050".
	 */
	public String getModelID() {
		int id = 50;
		logger.info("JudgeUtil.isEss()=="+JudgeUtil.isEss());
		logger.info("this.getRuleindex()=="+this.getRuleindex());
		// The lookup tables map rule indexes back to offsets within a base. They are the inverse
		// of the remaps in readFromConfigData. An index past a table's end throws
		// ArrayIndexOutOfBoundsException.
		if (JudgeUtil.isEss()) {
			if (modeltype.equalsIgnoreCase("10")) {
				id = HYBRID_BASIC + getModeindexfromRuleindexForKai(getRuleindex());
			} else if (modeltype
					.equalsIgnoreCase("00")) {
				id = GRIDTIE_BASIC + getModeindexfromRuleindexForKai(getRuleindex());
			} else if (modeltype
					.equalsIgnoreCase("01")) {
				// Plan index 2 selects 151, and every other plan index selects 150, matching how
				// readFromConfigData set the plan.
				if (getPlanindex() == 2)
					id = VEXTEX_BASIX;
				else
					id = OFFGRID_BASIC;
			} else {
				id = HOMESOLAR_BASIC + getModeindexfromRuleindexForKai(getRuleindex());
			}
		} else {
			if (modeltype.equalsIgnoreCase("10")) {
				id = HYBRID_BASIC + getModeindexfromRuleindex(getRuleindex());
			} else if (modeltype
					.equalsIgnoreCase("00")) {
				id = GRIDTIE_BASIC + getModeindexfromRuleindex(getRuleindex());
			} else if (modeltype
					.equalsIgnoreCase("01")) {
				if (getPlanindex() == 2)
					id = VEXTEX_BASIX;
				else
					id = OFFGRID_BASIC;
			} else {
				id = HOMESOLAR_BASIC  + getModeindexfromRuleindex(getRuleindex());
			}
		}

		return String.format("%03d", id);
	}

	/**
	 * With no processor the level stays -1, so the offset is added only when a processor reports a
	 * level below 2000, as readFromConfigDataP17 subtracts it. Example:
	 * ruleindex 3 at level 1500 gives 50 + 3 + 27 = "080". Model types other than 10, 00 and 01
	 * use HYBRID_BASIC.
	 */
	public String getP17ModelID() {
		
		// 机型等级低于2000时，模型编号相对规则编号偏移27
		int ruleI=-1;
		AbstractProcessor  processor =  GlobalProcessors.getCurrentProcessor();
		if(processor!=null){
			ruleI =  processor.getProtocol().getMachineTypeLV();
		}
		
		int id = 50;
		if(ruleI<2000&&ruleI!=-1){
			if (modeltype.equalsIgnoreCase("10")) {
				id = HYBRID_BASIC + getRuleindex()+27;
			} else if (modeltype
					.equalsIgnoreCase("00")) {
				id = GRIDTIE_BASIC + getRuleindex()+27;
			} else if (modeltype
					.equalsIgnoreCase("01")) {
				if (getPlanindex() == 2)
					id = VEXTEX_BASIX;
				else
					id = OFFGRID_BASIC;
			} else {
				// In this branch the offset is not added, so rule index 3 gives "053".
				id = HYBRID_BASIC + getRuleindex();
			}
		}else{
			if (modeltype.equalsIgnoreCase("10")) {
				id = HYBRID_BASIC + getRuleindex();
			} else if (modeltype
					.equalsIgnoreCase("00")) {
				id = GRIDTIE_BASIC + getRuleindex();
			} else if (modeltype
					.equalsIgnoreCase("01")) {
				if (getPlanindex() == 2)
					id = VEXTEX_BASIX;
				else
					id = OFFGRID_BASIC;
			} else {
				id = HYBRID_BASIC + getRuleindex();
			}
		}

		return String.format("%03d", id);
	}
	
	/**
	 * Maps rule index to the offset within a base, valid for rule indexes 0 to 18. It reverses
	 * getNewRuleIndexfromBasicForKai. For example, rule 14 gives 20, and 20 maps forward to 14
	 * again.
	 */
	private int getModeindexfromRuleindexForKai(int ruleindex){
		final int[] rule = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 20, 21, 22, 23, 24 };
		return rule[ruleindex];
	}

	/**
	 * Maps rule index to the offset within a base, valid for rule indexes 0 to 23. For example,
	 * rule 10 gives 11, which getNewRuleIndexfromBasic maps back to 10.
	 */
	private int getModeindexfromRuleindex(int ruleindex) {
		final int[] rule = { 0, 1, 2, 3, 4, 10, 6, 7, 8, 9, 11, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25 };
		return rule[ruleindex];
	}

	/**
	 * The exact match on 10 is tested first. After it, offsets from 13 up drop by 2 and offsets 11
	 * and 12 drop by 1. For example, 12 gives 11 and 15 gives 13.
	 */
	private int getNewRuleIndexfromBasic(int oldindex) {
		if (oldindex == 10) // Other 00 -> 05
			return 5;
		else if (oldindex >= 13) // Basic 13->11 20;  21->13 23; 22->14 24
			return oldindex - 2;
		else if (oldindex > 10) // LP2丢失该索引
			return oldindex - 1;
		else
			return oldindex;
	}
	
	/**
	 * Tested from the highest range down. For example, 22 gives 16 and 13 gives 12. Offsets below
	 * 13 are unchanged.
	 */
	private int getNewRuleIndexfromBasicForKai(int oldindex) {
		if (oldindex >= 20) // LP2丢失的索引及14，20->14；最初的11和13丢失~~~~~。
			return oldindex - 6;
		else if (oldindex >= 13) // PhotovoltaicPowerVariesBefore 11
			return oldindex - 1;
		else
			return oldindex;
	}

	/**
	 * For "10", 1 is added except at plan index 4, so 2 gives "03". For "01", 1 stays "01" and any
	 * other value gives "02". "00", "11" and other types give "00".
	 */
	public String getPlanID() {
		int id = 0;
		if (modeltype.equalsIgnoreCase("10")) // 混
			if (getPlanindex() == 4)
				id = getPlanindex();
			else
				id = getPlanindex() + 1;
		else if (modeltype.equalsIgnoreCase("01")) // 离
			if (getPlanindex() == 0) // 自
				id = 2;
			else if (getPlanindex() == 1) // 微
				id = 1;
			else
				id = 2;
		return String.format("%02d", id);
	}

	/**
	 * Plan index written back as is, two digits, to pair with readFromConfigDataP17's unmodified
	 * plan ID.
	 */
	public String getP17PlanID() {
		int id = getPlanindex();
		return String.format("%02d", id);
	}

	/**
	 * Returns 0, 1 or 2. "00" and "11" always give 0. Otherwise, both flags at 0 gives 2, only the
	 * AC flag at 0 gives 1, and a set AC flag gives 0 whatever check_charge is.
	 */
	public int getChargingIndex() {
		if (modeltype.equalsIgnoreCase("00")
				|| modeltype
						.equalsIgnoreCase("11")) {
			return 0;
		} else {
			if (check_charge == 0 && check_accharge == 0)
				return 2;
			if (check_accharge == 0)
				return 1;
			else
				return 0;
		}
	}
	
	/**
	 * Uses the plan ID passed in, not planindex. "10" with plan 3 gives 0. "11" falls through to
	 * the flag logic here.
	 */
	public int getChargingIndex17(int planid){
		if (modeltype.equalsIgnoreCase("00")
				|| (modeltype.equalsIgnoreCase("10") && planid ==3)) {
			return 0;
		} else {
			if (check_charge == 0 && check_accharge == 0)
				return 2;
			if (check_accharge == 0)
				return 1;
			else
				return 0;
		}
	}

	/**
	 * Returns 1 only when check_batdispvon is 0 in the listed plans: hybrid plan index 1, 2 or 4,
	 * or "01" plan index 0. Every other case gives 0.
	 */
	public int getLoadPVonIndex() {
		if (modeltype.equalsIgnoreCase("10")) { // 混合逆变器
			if ((getPlanindex() == 1 || getPlanindex() == 2 || getPlanindex() == 4))
				if (check_batdispvon == 0)
					return 1;
		} else if (modeltype
				.equalsIgnoreCase("01")) { // 离网
			if (getPlanindex() == 0)
				if (check_batdispvon == 0)
					return 1;
		}
		return 0;
	}

	/**
	 * In the first plan of each type the meaning of the flag differs. For "10", plan 0 returns 1
	 * only for flag 1 and other plans invert this. For "01", plan 0 returns 0 only for flag 1, and
	 * other plans return 0 only for flag 0. Other model types give 0.
	 */
	public int getLoadPVLossIndex() {
		if (modeltype.equalsIgnoreCase("10")) {
			if (getPlanindex() == 0) {
				if (check_batdispvloss == 1)
					return 1;
				else
					return 0;
			} else {
				if (check_batdispvloss == 1)
					return 0;
				else
					return 1;
			}
		} else if (modeltype
				.equalsIgnoreCase("01")) {
			// index : 0:auto, 1: earlyDischarge
			if (getPlanindex() == 0) {
				if (check_batdispvloss == 1)
					return 0;
				else
					return 1;
			} else {
				if (check_batdispvloss == 0)
					return 0;
				else
					return 1;
			}

		} else
			return 0;
	}

	public double getMaxacchargelimit() {
		return maxacchargelimit;
	}

	public void setMaxacchargelimit(double maxacchargelimit) {
		this.maxacchargelimit = maxacchargelimit;
	}

	public double getMinacchargelimit() {
		return minacchargelimit;
	}

	public void setMinacchargelimit(double minacchargelimit) {
		this.minacchargelimit = minacchargelimit;
	}

	public int getNominalVIndex() {
		return nominalVIndex;
	}

	public void setNominalVIndex(int nominalVIndex) {
		this.nominalVIndex = nominalVIndex;
	}

	public int getNominalFIndex() {
		return nominalFIndex;
	}

	public void setNominalFIndex(int nominalFIndex) {
		this.nominalFIndex = nominalFIndex;
	}

	/**
	 * Reverses the switch in the read methods. An index outside 0 to 8 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public double getNominalVoltage() {
		final double[] temp = { 240, 230, 220, 208, 202, 127, 120, 110, 101 };
		return temp[nominalVIndex];
	}

	/**
	 * prodid and ratedVol are set only by readFromConfigDataP17. Otherwise, the nine-entry table
	 * is used. The shorter tables throw for indexes past 5, or past 1 for P17.
	 */
	public double getP17NominalVoltage() {
		
		double[] temp = { 240, 230, 220, 208, 202, 127, 120, 110, 101 };
		if(("P1750K".equals(prodid)
				||"P1730K".equals(prodid))
				&&ratedVol<180){
		 temp = new double[]{ 132, 120, 110, 108, 104, 102};
		}
		if("P17".equals(prodid)
				&&ratedVol<180){
		 temp = new double[]{ 120, 110};
		}
		return temp[nominalVIndex];
	}
	
	/**
	 * Any index other than 0 reports 60.
	 */
	public double getNominalFreq() {
		if (nominalFIndex == 0)
			return 50;
		else
			return 60;

	}
	
	public double getGridChargingLowestBatVol() {
		return gridChargingLowestBatVol;
	}

	public void setGridChargingLowestBatVol(double gridChargingLowestBatVol) {
		this.gridChargingLowestBatVol = gridChargingLowestBatVol;
	}

	public int getCheck_smarkMeterCharging() {
		return check_smarkMeterCharging;
	}

	public void setCheck_smarkMeterCharging(int check_smarkMeterCharging) {
		this.check_smarkMeterCharging = check_smarkMeterCharging;
	}

	public int getCheck_gridChargingLowestBatVol() {
		return check_gridChargingLowestBatVol;
	}

	public void setCheck_gridChargingLowestBatVol(
			int check_gridChargingLowestBatVol) {
		this.check_gridChargingLowestBatVol = check_gridChargingLowestBatVol;
	}

	public double getCutoffVoltage() {
		return cutoffVoltage;
	}

	public void setCutoffVoltage(double cutoffVoltage) {
		this.cutoffVoltage = cutoffVoltage;
	}

	/**
	 * The default of 2 holds unless readFromConfigDataP17 or setAcctParams assigns it.
	 */
	public int getAcctParams() {
		return acctParams;
	}

	public void setAcctParams(int acctParams) {
		this.acctParams = acctParams;
	}

}
