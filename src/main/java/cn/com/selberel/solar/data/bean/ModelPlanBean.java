/*
 * Translates a settings record (ConfigData) into index-based fields and back. The three reader
 * methods turn a numeric model ID, plan ID, nominal voltage and frequency into a model type code,
 * a rule index, a plan index and list indices, and copy the on/off flags and time windows. The ID
 * getters reverse those mappings into zero-padded strings. The getChargingIndex and getLoad…Index
 * methods derive small indices from the same state. The readers also swap ruleArr, voltageArr and
 * isChargeTime2, so later reads depend on which reader ran last. Any getter that calls
 * equalsIgnoreCase on modelType throws NullPointerException until a reader or setModelType has
 * assigned it.
 */
package cn.com.selberel.solar.data.bean;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.Calendar;
import java.util.Date;

public class ModelPlanBean {
	/**
	 * Bases of the numeric model ID: hybrid IDs start at 50, grid-tie at 100, off-grid is exactly
	 * 150 or 151, and home-solar starts at 200. The readers subtract a base to get a rule offset,
	 * and the ID getters add it back.
	 */
	private static int HYBRID_BASIC = 50;
	private static int GRIDTIE_BASIC = 100;
	private static int OFFGRID_BASIC = 150;
	private static int VEXTEX_BASIX = 151;
	private static int HOMESOLAR_BASIC = 200;

	/**
	 * Besides the codes noted, readFromConfigData sets "11" for model IDs of 200 and up. Each ID
	 * getter sends any code other than "10", "00" and "01" to its final branch.
	 */
	private String modelType; // 00:GridTie
	// 10:Hybrid01:offgrid
	private int ruleIndex;

	/**
	 * Its meaning depends on modelType. Each reader fills it from the plan ID in its own way, and
	 * getPlanID and getP17PlanID encode it back.
	 */
	private int planIndex;

	/**
	 * Integer on/off flags copied from ConfigData. The index getters below compare them only with
	 * 0 and 1.
	 */
	private int check_charge;
	private int check_acCharge;
	private int check_pvFeedGrid;
	private int check_batDisPvOn;
	private int check_batDisPvLoss;
	private int check_batFeedPvOn;
	private int check_batFeedPvLoss;
	private int check_acChargeLimit;

	/**
	 * The sync flags are only stored and returned through their accessors; no other method here
	 * reads or writes them.
	 */
	private boolean check_charge_sync;
	private boolean check_acCharge_sync;
	private boolean check_pvFeedGrid_sync;
	private boolean acCharging_sync;
	private boolean acOutput_sync;

	/**
	 * Readers also copy the floating voltage into maxAcChargeLimitVol.
	 */
	private double floatingVoltage;
	private double cutoffVoltage;

	/**
	 * Times are kept as four-character hour-minute strings such as "0730", the form stringToTime
	 * accepts and timeToString produces.
	 */
	private String acChargingStartTime;
	private String acChargingEndTime;

	/**
	 * The second charge window is filled only by the two readFromConfigDataP17 readers.
	 * readFromConfigData leaves it as it was.
	 */
	private String acChargingStartTime2;
	private String acChargingEndTime2;

	private String acOutputStartTime;
	private String acOutputEndTime;

	/**
	 * Starts at 2 and changes only through the two readFromConfigDataP17 readers or the setter.
	 */
	private int acctParams = 2;

	/**
	 * Position in voltageArr, or in the table getP17NominalVoltage builds. Values missing from a
	 * reader's switch leave the previous index in place.
	 */
	private int nominalVIndex;
	private int nominalFIndex;

	/**
	 * Readers take the minimum from the cutoff voltage at grid loss and the maximum from the
	 * floating voltage. Nothing here clamps acChargeLimitVol into that range.
	 */
	private double acChargeLimitVol;
	private double minAcChargeLimitVol;
	private double maxAcChargeLimitVol;

	/**
	 * The 24 labels match the 24 rule indices that getModeindexfromRuleindex accepts.
	 */
	private static String[] ruleArrP16 = new String[] { "VDE0126", "AS4777",
			"DK", "RD1663", "G83", "TaiWan", "USH(240V)", "USL(208V)",
			"VDE4105", "Korea", "Sweden", "JET(50HZ)", "JET(60HZ)", "Denmark",
			"France VDE0126(2013)", "France VDE0126(2014)", "NRS097-2-1",
			"Indian Type", "EN50438", "Czech Type", "DanMark Type",
			"Finland Type", "Ireland Type", "NorWay Type", };

	/**
	 * This list holds 27 labels, the same number that readFromConfigDataP17(config, prodid)
	 * subtracts on its offset branch.
	 */
	private static String[] ruleArrP17 = new String[] { "VDE0126", "AS4777",
			"DK", "RD1663", "G83", "TaiWan", "USH", "USL", "VDE4105", "Korea",
			"HongSun", "Sweden", "NRS097", "India", "EN50438", "Czech",
			" DanMark", "Finland", "Ireland", "NorWay", "CEI-021", "G59",
			"NZLD", "Cyprus", "TOR", "EN50549", "G98", };
	/**
	 * readFromConfigData resets this to the first list and readFromConfigDataP17(config) sets the
	 * second. The prodid variant leaves it unchanged.
	 */
	private String[] ruleArr = ruleArrP16;

	public ModelPlanBean() {
	}

	/**
	 * False after readFromConfigData and true after readFromConfigDataP17(config); the prodid
	 * variant does not change it.
	 */
	private boolean isChargeTime2;

	/***************************************** 充电时间字符串转时间 */

	public Date stringToTime(String strTime) {
		// A null string or one of any length other than 4 yields the epoch Date(0). Non-digit
		// characters make parseInt throw NumberFormatException.
		if (strTime == null || strTime.length() != 4)
			return new Date(0);
		// The calendar starts at the current moment and only the hour and minute are replaced. The
		// date, seconds and milliseconds stay from now, so "0730" gives 07:30 today.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY,
				Integer.parseInt(strTime.substring(0, 2)));
		calendar.set(Calendar.MINUTE,
				Integer.parseInt(strTime.substring(2, 4)));
		return calendar.getTime();
	}

	/***************************************** 充电时间转字符串 */

	public String timeToString(Date time) {
		// Only hour and minute survive, zero-padded: 9:05 gives "0905". A round trip through
		// stringToTime keeps just those two parts.
		Calendar date = Calendar.getInstance();
		date.setTime(time);
		return String.format("%02d%02d", date.get(Calendar.HOUR_OF_DAY),
				date.get(Calendar.MINUTE));
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public int getRuleIndex() {
		return ruleIndex;
	}

	public void setRuleIndex(int ruleIndex) {
		this.ruleIndex = ruleIndex;
	}

	public int getPlanIndex() {
		return planIndex;
	}

	public void setPlanIndex(int planIndex) {
		this.planIndex = planIndex;
	}

	public int getCheck_charge() {
		return check_charge;
	}

	public void setCheck_charge(int check_charge) {
		this.check_charge = check_charge;
	}

	public int getCheck_acCharge() {
		return check_acCharge;
	}

	public void setCheck_acCharge(int check_acCharge) {
		this.check_acCharge = check_acCharge;
	}

	public int getCheck_pvFeedGrid() {
		return check_pvFeedGrid;
	}

	public void setCheck_pvFeedGrid(int check_pvFeedGrid) {
		this.check_pvFeedGrid = check_pvFeedGrid;
	}

	public int getCheck_batDisPvOn() {
		return check_batDisPvOn;
	}

	public void setCheck_batDisPvOn(int check_batDisPvOn) {
		this.check_batDisPvOn = check_batDisPvOn;
	}

	public int getCheck_batDisPvLoss() {
		return check_batDisPvLoss;
	}

	public void setCheck_batDisPvLoss(int check_batDisPvLoss) {
		this.check_batDisPvLoss = check_batDisPvLoss;
	}

	public int getCheck_batFeedPvOn() {
		return check_batFeedPvOn;
	}

	public void setCheck_batFeedPvOn(int check_batFeedPvOn) {
		this.check_batFeedPvOn = check_batFeedPvOn;
	}

	public int getCheck_batFeedPvLoss() {
		return check_batFeedPvLoss;
	}

	public void setCheck_batFeedPvLoss(int check_batFeedPvLoss) {
		this.check_batFeedPvLoss = check_batFeedPvLoss;
	}

	public int getCheck_acChargeLimit() {
		return check_acChargeLimit;
	}

	public void setCheck_acChargeLimit(int check_acChargeLimit) {
		this.check_acChargeLimit = check_acChargeLimit;
	}

	public double getAcChargeLimitVol() {
		return acChargeLimitVol;
	}

	public void setAcChargeLimitVol(double acChargeLimitVol) {
		this.acChargeLimitVol = acChargeLimitVol;
	}

	public String getAcChargingStartTime() {
		return acChargingStartTime;
	}

	public void setAcChargingStartTime(String acChargingStartTime) {
		this.acChargingStartTime = acChargingStartTime;
	}

	/************************************* 充电时间赋值 */

	public void setAcChargingStartTime(Date time) {
		// Each Date overload stores through timeToString, so the field keeps the four-character
		// form whichever setter is used.
		this.acChargingStartTime = timeToString(time);
	}

	public Date getAcChargingStartTimeFormat() {
		return stringToTime(this.acChargingStartTime);
	}

	public String getAcChargingEndTime() {
		return acChargingEndTime;
	}

	public void setAcChargingEndTime(String acChargingEndTime) {
		this.acChargingEndTime = acChargingEndTime;
	}

	/************************************* 充电时间赋值 */

	public void setAcChargingEndTime(Date time) {
		this.acChargingEndTime = timeToString(time);
	}

	public Date getAcChargingEndTimeFormat() {
		return stringToTime(this.acChargingEndTime);
	}

	public String getAcOutputStartTime() {
		return acOutputStartTime;
	}

	public void setAcOutputStartTime(String acOutputStartTime) {
		this.acOutputStartTime = acOutputStartTime;
	}

	/************************************* 放电时间赋值 */

	public void setAcOutputStartTime(Date time) {
		this.acOutputStartTime = timeToString(time);
	}

	public Date getAcOutputStartTimeFormat() {
		return stringToTime(this.acOutputStartTime);
	}

	public String getAcOutputEndTime() {
		return acOutputEndTime;
	}

	public void setAcOutputEndTime(String acOutputEndTime) {
		this.acOutputEndTime = acOutputEndTime;
	}

	/********************************** 放电时间赋值 */

	public void setAcOutputEndTime(Date time) {
		this.acOutputEndTime = timeToString(time);
	}

	public Date getAcOutputEndTimeFormat() {
		return stringToTime(this.acOutputEndTime);
	}

	/**
	 * Default nine-value list. readFromConfigData restores it, and readFromConfigDataP17(config)
	 * replaces it with a five- or six-value list.
	 */
	private int[] voltageArr = new int[] { 240, 230, 220, 208, 202, 127, 120,
			110, 101 };

	public void readFromConfigData(ConfigData config) {
		// These two assignments sit before the try, so they take effect even when parsing the
		// model ID fails.
		ruleArr = ruleArrP16;
		isChargeTime2 = false;
		int modeid = 0;
		try {
			// A non-numeric or null model ID throws here. The empty catch then leaves every field
			// below with its earlier value.
			modeid = Integer.parseInt(config.getModelID());
			// Order matters: 200+ is tested first, then the exact values 151 and 150, before the
			// general 100+ test would claim them as grid-tie. Example: 112 gives "00" with offset
			// 12, mapped to rule 11. 60 gives "10" with offset 10, mapped to rule 5.
			if (modeid >= HOMESOLAR_BASIC) {
				modelType = "11";
				ruleIndex = getNewRuleIndexfromBasic(modeid - HOMESOLAR_BASIC);
			} else if (modeid == VEXTEX_BASIX) {
				modelType = "01";
				ruleIndex = 0;
			} else if (modeid == OFFGRID_BASIC) {
				modelType = "01";
				ruleIndex = 0;
			} else if (modeid >= GRIDTIE_BASIC) {
				modelType = "00";
				ruleIndex = getNewRuleIndexfromBasic(modeid - GRIDTIE_BASIC);
			} else {
				modelType = "10";
				ruleIndex = getNewRuleIndexfromBasic(modeid - HYBRID_BASIC);
			}

			// For hybrid, plan IDs 1 to 3 become 0 to 2, while 0 and 4 are kept. getPlanID adds
			// the 1 back, so plan ID 3 reads as 2 and writes as "03".
			if (modelType.equalsIgnoreCase("10")) {
				planIndex = Integer.parseInt(config.getPlanID());
				if (planIndex > 0 && planIndex != 4)
					planIndex -= 1;
			} else if (modelType.equalsIgnoreCase("11")) {
				// Home-solar is fixed at plan 3 whatever the record says.
				planIndex = 3;
			} else if (modelType.equalsIgnoreCase("01")) {
				// For off-grid, plan ID 2 stays 2 only with model ID 151 and becomes 0 otherwise.
				// Any other value is kept as parsed. getModelID then picks 151 only when planIndex
				// is 2.
				planIndex = Integer.parseInt(config.getPlanID());
				if (planIndex == 2) {
					if (modeid == VEXTEX_BASIX) {
						planIndex = 2;
					} else {
						planIndex = 0;
					}
				} else if (planIndex == 1) {
					planIndex = 1;
				}
			} else {
				planIndex = 0;
			}

			check_charge = config.getCheck_charge();
			check_acCharge = config.getCheck_acCharge();
			check_pvFeedGrid = config.getCheck_pvFeedGrid();
			check_batDisPvOn = config.getCheck_batDisPvOn();
			check_batDisPvLoss = config.getCheck_batDisPvLoss();
			check_batFeedPvOn = config.getCheck_batFeedPvOn();
			check_batFeedPvLoss = config.getCheck_batFeedPvLoss();

			// getAcchargelimit reports the voltage only when this flag is 1, so a zero limit reads
			// as 0 either way.
			if (config.getAcChargeLimitVol() == 0) // 充电限压为0时，关闭AC充电限压
				check_acChargeLimit = 0;
			else
				check_acChargeLimit = 1;

			acChargingStartTime = config.getAcChargeStartTime();
			acChargingEndTime = config.getAcChargeEndTime();

			acOutputStartTime = config.getAcOutputStartTime();
			acOutputEndTime = config.getAcOutputEndTime();

			acChargeLimitVol = config.getAcChargeLimitVol();
			minAcChargeLimitVol = config.getCutoffVoltageGridLoss();
			maxAcChargeLimitVol = config.getFloatingVoltage();

			floatingVoltage = config.getFloatingVoltage();
			cutoffVoltage = config.getCutoffVoltage();

			// The list is rebuilt so that a shorter list left by an earlier P17 reader cannot
			// stay. The switch positions match it: 127 gives index 5, and voltageArr[5] is 127.
			voltageArr = new int[] { 240, 230, 220, 208, 202, 127, 120, 110,
					101 };
			// The cast truncates, so 230.0 matches 230 but 229.9 becomes 229 and matches nothing.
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
			// Any other truncated frequency, 60 or not, gives index 1, which getNominalFreq
			// reports as 60.
			if ((int) config.getNominalFrequency() == 50) {
				nominalFIndex = 0;
			} else {
				nominalFIndex = 1;
			}

		} catch (Exception e) {
		}
	}

	/************************************** P17 */

	public void readFromConfigDataP17(ConfigData config) {
		ruleArr = ruleArrP17;

		isChargeTime2 = true;

		int modeid = 0;
		try {
			modeid = Integer.parseInt(config.getModelID());
			// There is no home-solar branch and no remapping of the offset, so the model ID equals
			// base plus ruleIndex. getP17ModelID reverses it exactly: 105 gives "00" with rule 5,
			// and back to "105".
			if (modeid == VEXTEX_BASIX) {
				modelType = "01";
				ruleIndex = 0;
			} else if (modeid == OFFGRID_BASIC) {
				modelType = "01";
				ruleIndex = 0;
			} else if (modeid >= GRIDTIE_BASIC) {
				modelType = "00";
				ruleIndex = modeid - GRIDTIE_BASIC;
			} else {
				modelType = "10";
				ruleIndex = modeid - HYBRID_BASIC;
			}

			// The plan ID is kept as parsed, and getP17PlanID writes it back unchanged.
			if (modelType.equalsIgnoreCase("10")
					|| modelType.equalsIgnoreCase("01")) {
				planIndex = Integer.parseInt(config.getPlanID());
			} else {
				planIndex = 0;
			}

			check_charge = config.getCheck_charge();
			check_acCharge = config.getCheck_acCharge();
			check_pvFeedGrid = config.getCheck_pvFeedGrid();
			check_batDisPvOn = config.getCheck_batDisPvOn();
			check_batDisPvLoss = config.getCheck_batDisPvLoss();
			check_batFeedPvOn = config.getCheck_batFeedPvOn();
			check_batFeedPvLoss = config.getCheck_batFeedPvLoss();

			// Here the limit flag is copied from the record, not derived from whether the limit
			// value is zero.
			check_acChargeLimit = config.getCheck_acChargeLimit();

			acChargingStartTime = config.getAcChargeStartTime();
			acChargingEndTime = config.getAcChargeEndTime();

			acChargingStartTime2 = config.getAcChargeStartTime2();
			acChargingEndTime2 = config.getAcChargeEndTime2();

			acOutputStartTime = config.getAcOutputStartTime();
			acOutputEndTime = config.getAcOutputEndTime();

			acctParams = config.getAcctParams();
			acChargeLimitVol = config.getAcChargeLimitVol();
			minAcChargeLimitVol = config.getCutoffVoltageGridLoss();
			maxAcChargeLimitVol = config.getFloatingVoltage();

			// Only the floating voltage is read here; cutoffVoltage keeps whatever value it had
			// before.
			floatingVoltage = config.getFloatingVoltage();

			int ratedVol = (int) config.getNominalVoltage();
			// 180 splits the five high values from the six low ones. voltageArr is swapped to
			// match, so 120 selects the low list, index 1, and getNominalVoltage returns
			// voltageArr[1], which is 120.
			if (ratedVol >= 180) {
				voltageArr = new int[] { 240, 230, 220, 208, 202 };
				switch (ratedVol) {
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
				}
			} else {
				voltageArr = new int[] { 132, 120, 110, 108, 104, 102 };

				switch (ratedVol) {
				case 132:
					nominalVIndex = 0;
					break;
				case 120:
					nominalVIndex = 1;
					break;
				case 110:
					nominalVIndex = 2;
					break;
				case 108:
					nominalVIndex = 3;
					break;
				case 104:
					nominalVIndex = 4;
					break;
				case 102:
					nominalVIndex = 5;
					break;
				}

			}
			// A truncated 50 gives index 0; anything else gives index 1.
			if ((int) config.getNominalFrequency() == 50) {
				nominalFIndex = 0;
			} else {
				nominalFIndex = 1;
			}
		} catch (Exception e) {
			// Fields assigned before the failing step keep their new values, and later fields keep
			// the old ones.
			e.printStackTrace();
		}
	}

	/******************* 生成Model ID */

	public String getModelID() {
		// Hybrid adds the mapped mode index: rule 5 maps to 10, giving 60 and "060". Off-grid
		// chooses 151 or 150 from the plan. Any code outside the three named goes to the
		// home-solar base 200.
		int id = 50;
		if (modelType.equalsIgnoreCase("10")) { // Hybird
			id = HYBRID_BASIC + getModeindexfromRuleindex(getRuleIndex());
		} else if (modelType.equalsIgnoreCase("00")) { // gridtie
			id = GRIDTIE_BASIC + getModeindexfromRuleindex(getRuleIndex());
		} else if (modelType.equalsIgnoreCase("01")) {
			if (getPlanIndex() == 2)
				id = VEXTEX_BASIX;
			else
				id = OFFGRID_BASIC;
		} else {
			id = HOMESOLAR_BASIC + getModeindexfromRuleindex(getRuleIndex());
		}
		return String.format("%03d", id);
	}

	/********************* P17 新的ModedID获取 */

	public String getP17ModelID() {
		// The rule index is added without remapping, and any code other than the three named falls
		// back to the hybrid base. Example: "00" with rule 3 gives "103".
		int id = 50;
		if (modelType.equalsIgnoreCase("10")) { // Hybird
			id = HYBRID_BASIC + getRuleIndex();
		} else if (modelType.equalsIgnoreCase("00")) { // gridtie
			id = GRIDTIE_BASIC + getRuleIndex();
		} else if (modelType.equalsIgnoreCase("01")) {
			if (getPlanIndex() == 2)
				id = VEXTEX_BASIX;
			else
				id = OFFGRID_BASIC;
		} else {
			id = HYBRID_BASIC + getRuleIndex();
		}
		return String.format("%03d", id);
	}

	/********************************* rule与mode的对应关系 */

	private int getModeindexfromRuleindex(int ruleIndex) {
		// Mode offset for each rule index 0 to 23, such as rule 5 to 10 or rule 11 to 13. An index
		// outside that range throws ArrayIndexOutOfBoundsException.
		int[] rule = new int[] { 0, 1, 2, 3, 4, 10, 6, 7, 8, 9, 11, 13, 14, 15,
				16, 17, 18, 19, 20, 21, 22, 23, 24, 25 };
		return rule[ruleIndex];
	}

	/****************** 由ModeID偏移获取rule索引 */

	private int getNewRuleIndexfromBasic(int oldindex) {
		// Offset 10 becomes rule 5. Offsets 11 and 12 drop by 1, and 13 and up drop by 2, so 15
		// becomes 13. Offsets below 10 pass through unchanged.
		if (oldindex == 10)
			return 5;
		else if (oldindex >= 13)
			return oldindex - 2;
		else if (oldindex > 10)
			return oldindex - 1;
		else
			return oldindex;
	}

	/**
	 * Hybrid adds 1 except for plan 4: plan 2 gives "03" and plan 4 gives "04". Off-grid gives
	 * "01" for plan 1 and "02" otherwise. Any other type gives "00".
	 */
	public String getPlanID() {
		int id = 0;
		if (modelType.equalsIgnoreCase("10")) { // Hybird
			if (getPlanIndex() == 4)
				id = getPlanIndex();
			else
				id = getPlanIndex() + 1;
		} else if (modelType.equalsIgnoreCase("01")) {
			if (getPlanIndex() == 0) {
				id = 2;
			} else if (getPlanIndex() == 1) {
				id = 1;
			} else
				id = 2;
		}
		return String.format("%02d", id);
	}

	public String getP17PlanID() {
		// The stored index is written back as is, e.g. 3 becomes "03".
		int id = getPlanIndex();
		return String.format("%02d", id);
	}

	/********************* getChargingIndex */

	public int getChargingIndex() {
		// Grid-tie and home-solar give 0 whatever the flags. Otherwise both flags at 0 give 2,
		// only the AC flag at 0 gives 1 (check_charge 1, check_acCharge 0), and otherwise the
		// result is 0.
		if (modelType.equalsIgnoreCase("00")
				|| modelType.equalsIgnoreCase("11")) {
			return 0;
		}
		if (check_charge == 0 && check_acCharge == 0)
			return 2;
		else if (check_acCharge == 0)
			return 1;
		return 0;
	}

	/***************************** LoadPVonIndex */

	public int getLoadPVonIndex() {
		// Gives 1 only for hybrid plan 1 or off-grid plan 0 when check_batDisPvOn is 0; every
		// other case gives 0.
		if (modelType.equalsIgnoreCase("10")) {
			if (getPlanIndex() == 1 && check_batDisPvOn == 0)
				return 1;
		} else if (modelType.equalsIgnoreCase("01")) {
			if (getPlanIndex() == 0 && check_batDisPvOn == 0)
				return 1;
		}
		return 0;
	}

	/********************** getLoadPVLossIndex */

	public int getLoadPVLossIndex() {
		// Hybrid plan 0 returns 1 only when the flag is 1. Other hybrid plans return 1 whenever
		// the flag is not 1, e.g. plan 2 with flag 1 gives 0. Off-grid plan 0 returns 1 unless the
		// flag is 1. Other off-grid plans return 1 unless the flag is 0.
		if (modelType.equalsIgnoreCase("10")) {
			if (getPlanIndex() == 0) {
				if (check_batDisPvLoss == 1)
					return 1;
				else
					return 0;
			} else {
				if (check_batDisPvLoss == 1)
					return 0;
				else
					return 1;
			}
		} else if (modelType.equalsIgnoreCase("01")) {
			if (getPlanIndex() == 0) {
				if (check_batDisPvLoss == 1)
					return 0;
				else
					return 1;
			} else {
				if (check_batDisPvLoss == 0)
					return 0;
				else
					return 1;
			}
		} else
			return 0;
	}

	public double getMinAcChargeLimitVol() {
		return minAcChargeLimitVol;
	}

	public void setMinAcChargeLimitVol(double minAcChargeLimitVol) {
		this.minAcChargeLimitVol = minAcChargeLimitVol;
	}

	public double getMaxAcChargeLimitVol() {
		return maxAcChargeLimitVol;
	}

	public void setMaxAcChargeLimitVol(double maxAcChargeLimitVol) {
		this.maxAcChargeLimitVol = maxAcChargeLimitVol;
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

	public int getNominalVoltage() {
		// Reads whichever list the last reader left. After readFromConfigDataP17(config) with 110,
		// the low list and index 2 return 110.
		return voltageArr[nominalVIndex];
	}

	public double getNominalFreq() {
		// Index 0 means 50; any other index means 60.
		if (nominalFIndex == 0)
			return 50;
		else
			return 60;
	}

	public double getCutoffVoltage() {
		return cutoffVoltage;
	}

	public void setCutoffVoltage(double cutoffVoltage) {
		this.cutoffVoltage = cutoffVoltage;
	}

	public double getFloatingVoltage() {
		return floatingVoltage;
	}

	public void setFloatingVoltage(double floatingVoltage) {
		this.floatingVoltage = floatingVoltage;
	}

	/**************************** sync flag */

	public boolean isCheck_charge_sync() {
		return check_charge_sync;
	}

	public void setCheck_charge_sync(boolean check_charge_sync) {
		this.check_charge_sync = check_charge_sync;
	}

	public boolean isCheck_acCharge_sync() {
		return check_acCharge_sync;
	}

	public void setCheck_acCharge_sync(boolean check_acCharge_sync) {
		this.check_acCharge_sync = check_acCharge_sync;

	}

	public boolean isCheck_pvFeedGrid_sync() {
		return check_pvFeedGrid_sync;
	}

	public void setCheck_pvFeedGrid_sync(boolean check_pvFeedGrid_sync) {
		this.check_pvFeedGrid_sync = check_pvFeedGrid_sync;
	}

	public boolean isAcCharging_sync() {
		return acCharging_sync;
	}

	public void setAcCharging_sync(boolean acCharging_sync) {
		this.acCharging_sync = acCharging_sync;
	}

	public boolean isAcOutput_sync() {
		return acOutput_sync;
	}

	public void setAcOutput_sync(boolean acOutput_sync) {
		this.acOutput_sync = acOutput_sync;
	}

	public boolean isAcChargeLimitVol_sync() {
		return acChargeLimitVol_sync;
	}

	public void setAcChargeLimitVol_sync(boolean acChargeLimitVol_sync) {
		this.acChargeLimitVol_sync = acChargeLimitVol_sync;
	}

	/**
	 * Like the other sync flags, it is only stored and returned.
	 */
	private boolean acChargeLimitVol_sync;

	/************************** 充电时间2 */

	public String getAcChargingStartTime2() {
		return acChargingStartTime2;
	}

	public void setAcChargingStartTime2(String acChargingStartTime2) {
		this.acChargingStartTime2 = acChargingStartTime2;
	}

	public String getAcChargingEndTime2() {
		return acChargingEndTime2;
	}

	public void setAcChargingEndTime2(String acChargingEndTime2) {
		this.acChargingEndTime2 = acChargingEndTime2;
	}

	public int getAcctParams() {
		return acctParams;
	}

	public void setAcctParams(int acctParams) {
		this.acctParams = acctParams;
	}

	public int[] getVoltageArr() {
		return voltageArr;
	}

	public void setVoltageArr(int[] voltageArr) {
		this.voltageArr = voltageArr;
	}

	public String[] getRuleArr() {
		return ruleArr;
	}

	public void setRuleArr(String[] ruleArr) {
		this.ruleArr = ruleArr;
	}

	public boolean isChargeTime2() {
		return isChargeTime2;
	}

	public void setChargeTime2(boolean isChargeTime2) {
		this.isChargeTime2 = isChargeTime2;
	}

	// Joined from the other copies of this class, for callers of the built program.
	private int check_gridChargingLowestBatVol;
	/**
	 * These two grid-charging fields change only through readFromConfigDataP17(config, prodid) and
	 * their setters.
	 */
	private double gridChargingLowestBatVol;
	/**
	 * Both are stored by readFromConfigDataP17(config, prodid) for getP17NominalVoltage to choose
	 * its table.
	 */
	private int ratedVol;
	private String prodid;

	/**
	 * The lower-case-t accessors read and write the same fields as the camel-case ones, so both
	 * spellings share one value.
	 */
	public String getAcChargingEndtime() {
		return acChargingEndTime;
	}

	public String getAcChargingEndtime2() {
		return acChargingEndTime2;
	}

	public Date getAcChargingEndtimeFormat() {
		return stringToTime(acChargingEndTime);
	}

	/**
	 * Same conversion as the first window, applied to the second charge window.
	 */
	public Date getAcChargingEndtimeFormat2() {
		return stringToTime(acChargingEndTime2);
	}

	public String getAcChargingStarttime() {
		return acChargingStartTime;
	}

	public String getAcChargingStarttime2() {
		return acChargingStartTime2;
	}

	public Date getAcChargingStarttimeFormat() {
		return stringToTime(acChargingStartTime);
	}

	public Date getAcChargingStarttimeFormat2() {
		return stringToTime(acChargingStartTime2);
	}

	public double getAcchargelimit() {
		// With the flag at 0 the stored voltage is hidden: a stored 54.0 reads as 0.
		if (check_acChargeLimit == 1) {
			return acChargeLimitVol;
		} else {
			return 0;
		}
	}

	public String getAcoutputEndtime() {
		return acOutputEndTime;
	}

	public Date getAcoutputEndtimeFormat() {
		return stringToTime(acOutputEndTime);
	}

	public String getAcoutputStarttime() {
		return acOutputStartTime;
	}

	public Date getAcoutputStarttimeFormat() {
		return stringToTime(acOutputStartTime);
	}

	public int getCheck_accharge() {
		return check_acCharge;
	}

	public int getCheck_acchargelimit() {
		return check_acChargeLimit;
	}

	public int getCheck_batdispvloss() {
		return check_batDisPvLoss;
	}

	public int getCheck_batdispvon() {
		return check_batDisPvOn;
	}

	public int getCheck_batfeedpvloss() {
		return check_batFeedPvLoss;
	}

	public int getCheck_batfeedpvon() {
		return check_batFeedPvOn;
	}

	public int getCheck_gridChargingLowestBatVol() {
		return check_gridChargingLowestBatVol;
	}

	public int getCheck_pvfeedgrid() {
		return check_pvFeedGrid;
	}

	public double getGridChargingLowestBatVol() {
		return gridChargingLowestBatVol;
	}

	public double getMaxacchargelimit() {
		return maxAcChargeLimitVol;
	}

	public double getMinacchargelimit() {
		return minAcChargeLimitVol;
	}

	public String getModeltype() {
		return modelType;
	}

	public double getP17NominalVoltage() {
		
		// Defaults to the nine-value table that the readers' switches index. Example: the plain
		// product ID with ratedVol 110 selects the two-value table, and index 1 gives 110.
		double[] temp = { 240, 230, 220, 208, 202, 127, 120, 110, 101 };
		// Either of these two product IDs below 180 selects the six-value low table, matching the
		// re-indexing in readFromConfigDataP17(config, prodid).
		if(("P1750K".equals(prodid)
				||"P1730K".equals(prodid))
				&&ratedVol<180){
		 temp = new double[]{ 132, 120, 110, 108, 104, 102};
		}
		// Runs after the test above. The IDs differ, so at most one of the two replacements
		// applies.
		if("P17".equals(prodid)
				&&ratedVol<180){
		 temp = new double[]{ 120, 110};
		}
		return temp[nominalVIndex];
	}

	public int getPlanindex() {
		return planIndex;
	}

	public int getRuleindex() {
		return ruleIndex;
	}

	public void setAcChargingEndtime(String acChargingEndtime) {
		this.acChargingEndTime = acChargingEndtime;
	}

	public void setAcChargingEndtime(Date time) {
		this.acChargingEndTime = timeToString(time);
	}

	public void setAcChargingEndtime2(String acChargingEndtime2) {
		this.acChargingEndTime2 = acChargingEndtime2;
	}

	public void setAcChargingEndtime2(Date time) {
		this.acChargingEndTime2 = timeToString(time);
	}

	public void setAcChargingStarttime(String acChargingStarttime) {
		this.acChargingStartTime = acChargingStarttime;
	}

	public void setAcChargingStarttime(Date time) {
		this.acChargingStartTime = timeToString(time);
	}

	public void setAcChargingStarttime2(String acChargingStarttime2) {
		this.acChargingStartTime2 = acChargingStarttime2;
	}

	public void setAcChargingStarttime2(Date time) {
		this.acChargingStartTime2 = timeToString(time);
	}

	public void setAcoutputEndtime(String acoutputEndtime) {
		this.acOutputEndTime = acoutputEndtime;
	}

	public void setAcoutputEndtime(Date time) {
		this.acOutputEndTime = timeToString(time);
	}

	public void setAcoutputStarttime(String acoutputStarttime) {
		this.acOutputStartTime = acoutputStarttime;
	}

	public void setAcoutputStarttime(Date time) {
		this.acOutputStartTime = timeToString(time);
	}

	public void setCheck_accharge(int check_accharge) {
		this.check_acCharge = check_accharge;
	}

	public void setCheck_batdispvloss(int check_batdispvloss) {
		this.check_batDisPvLoss = check_batdispvloss;
	}

	public void setCheck_batdispvon(int check_batdispvon) {
		this.check_batDisPvOn = check_batdispvon;
	}

	public void setCheck_batfeedpvloss(int check_batfeedpvloss) {
		this.check_batFeedPvLoss = check_batfeedpvloss;
	}

	public void setCheck_batfeedpvon(int check_batfeedpvon) {
		this.check_batFeedPvOn = check_batfeedpvon;
	}

	public void setCheck_gridChargingLowestBatVol(
			int check_gridChargingLowestBatVol) {
		this.check_gridChargingLowestBatVol = check_gridChargingLowestBatVol;
	}

	public void setCheck_pvfeedgrid(int check_pvfeedgrid) {
		this.check_pvFeedGrid = check_pvfeedgrid;
	}

	public void setGridChargingLowestBatVol(double gridChargingLowestBatVol) {
		this.gridChargingLowestBatVol = gridChargingLowestBatVol;
	}

	public void setModeltype(String modeltype) {
		this.modelType = modeltype;
	}

	public void setPlanindex(int planindex) {
		this.planIndex = planindex;
	}

	public void setRuleindex(int ruleindex) {
		this.ruleIndex = ruleindex;
	}

	// Members its callers use that no copy of this class had.
	private double chargingIndex17;
	private int outputPhaseAngle;
	private String outputStatus;
	private int systemWorkingMode;

	/**
	 * Returns the stored field. The int overload below computes an index instead and does not
	 * touch this field.
	 */
	public double getChargingIndex17() {
		return chargingIndex17;
	}

	public int getOutputPhaseAngle() {
		return outputPhaseAngle;
	}

	public void setOutputPhaseAngle(int outputPhaseAngle) {
		this.outputPhaseAngle = outputPhaseAngle;
	}

	public String getOutputStatus() {
		return outputStatus;
	}

	public void setOutputStatus(String outputStatus) {
		this.outputStatus = outputStatus;
	}

	public int getSystemWorkingMode() {
		return systemWorkingMode;
	}

	public void setSystemWorkingMode(int systemWorkingMode) {
		this.systemWorkingMode = systemWorkingMode;
	}

	// Joined from the other copies of this class, for callers of the built program.


	/**
	 * The P17 variant takes the machine type level from the current processor. With no processor,
	 * the level stays -1, so no offset applies. There is no home-solar branch here, so any model
	 * ID from 100 up, other than 150 and 151, becomes "00". Example at level 1500: model ID 080
	 * gives ruleIndex 80 - 50 - 27 = 3.
	 */
	public void readFromConfigDataP17(ConfigData config,String prodid) {
		// 机型等级低于2000时，规则编号相对模型编号偏移27
		int ruleI=-1;
		AbstractProcessor processor =  GlobalProcessors.getCurrentProcessor();
		if(processor!=null){
			ruleI=processor.getProtocol().getMachineTypeLV();
		}
		int modeid = 0;
		try {
			modeid = Integer.parseInt(config.getModelID());
			// A level of exactly -1 means no processor. Any other level below 2000 takes the
			// offset branch. Example: 130 at level 1500 gives "00" and 130 - 100 - 27 = 3, while
			// at level 2000 it gives 30.
			if(ruleI<2000&&ruleI!=-1){
				if (modeid == VEXTEX_BASIX) {
					modelType = "01";
					ruleIndex = 0; // 这两个字段是情景的标志 两个状态来决定
				} else if (modeid == OFFGRID_BASIC) {
					modelType = "01";
					ruleIndex = 0;
				} else if (modeid >= GRIDTIE_BASIC) {
					modelType = "00";
					ruleIndex = modeid - GRIDTIE_BASIC-27;
				} else {
					modelType = "10";
					ruleIndex = modeid - HYBRID_BASIC-27;
				}
			}else{
				if (modeid == VEXTEX_BASIX) {
					modelType = "01";
					ruleIndex = 0; // 这两个字段是情景的标志 两个状态来决定
				} else if (modeid == OFFGRID_BASIC) {
					modelType = "01";
					ruleIndex = 0;
				} else if (modeid >= GRIDTIE_BASIC) {
					modelType = "00";
					ruleIndex = modeid - GRIDTIE_BASIC;
				} else {
					modelType = "10";
					ruleIndex = modeid - HYBRID_BASIC;
				}
			}
			// Hybrid and off-grid keep the parsed plan ID with no remapping; grid-tie gets 0.
			if (modelType
					.equalsIgnoreCase("10")) {
				planIndex = Integer.parseInt(config.getPlanID());
			} else if (modelType
					.equalsIgnoreCase("01")) {
				planIndex = Integer.parseInt(config.getPlanID());
			} else {
				planIndex = 0;
			}

			check_charge = config.getCheck_charge();
			check_acCharge = config.getCheck_acCharge();

			check_pvFeedGrid = config.getCheck_pvFeedGrid();
			check_batDisPvOn = config.getCheck_batDisPvOn();
			check_batDisPvLoss = config.getCheck_batDisPvLoss();
			check_batFeedPvOn = config.getCheck_batFeedPvOn();
			check_batFeedPvLoss = config.getCheck_batFeedPvLoss();

			check_gridChargingLowestBatVol = config
					.getCheck_gridChargingLowestBatVol();

			// This reader takes the limit from getAcChargingLimit and derives the flag from
			// whether it is zero.
			acChargeLimitVol = config.getAcChargingLimit();
			if (config.getAcChargingLimit() == 0) {
				check_acChargeLimit = 0;
			} else {
				check_acChargeLimit = 1;
			}
			
			acctParams= config.getAcctParams();
			acChargingStartTime = config.getAcChargeStartTime();
			acChargingEndTime = config.getAcChargeEndTime();
			acChargingStartTime2 = config.getAcChargeStartTime2();
			acChargingEndTime2 = config.getAcChargeEndTime2();
			acOutputStartTime = config.getAcOutputStartTime();
			acOutputEndTime = config.getAcOutputEndTime();

			maxAcChargeLimitVol = config.getFloatingVoltage();
			minAcChargeLimitVol = config.getCutoffVoltageGridLoss();

			gridChargingLowestBatVol = config.getGridChargingLowestBatVol();
			floatingVoltage = config.getFloatingVoltage();

			// Indices follow the nine-value list. voltageArr is not replaced here;
			// getP17NominalVoltage builds its own table from prodid and ratedVol.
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
			
			// Stored before the product-specific re-indexing so getP17NominalVoltage can choose
			// the matching table later.
			this.prodid = prodid;
			ratedVol = (int)config.getNominalVoltage();
			// Below 180, these switches override the nine-value index with a position in the
			// six-value low list: 104 gives 4, and that table's [4] is 104. At 180 or above, the
			// index from the first switch stands.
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
			// For the plain product ID, 120 gives 0 and 110 gives 1, matching the table of 120 and
			// 110.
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
			// This reader reads getNominalFreq from the record, whereas the other two read
			// getNominalFrequency.
			if ((int) config.getNominalFreq() == 50) {
				nominalFIndex = 0;
			} else {
				nominalFIndex = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Joined from the other copies of this class, for callers of the built program.


	public int getChargingIndex17(int planid){
		// Unlike getChargingIndex, home-solar is not short-circuited, and hybrid gives 0 only when
		// the passed planid is 3. Example: "11" with both flags at 0 gives 2.
		if (modelType.equalsIgnoreCase("00")
				|| (modelType.equalsIgnoreCase("10") && planid ==3)) {
			return 0;
		} else {
			if (check_charge == 0 && check_acCharge == 0)
				return 2;
			if (check_acCharge == 0)
				return 1;
			else
				return 0;
		}
	}
}
