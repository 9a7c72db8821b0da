/*
 * Holds one inverter operating plan as selection indices and HHmm time strings, and maps it to and
 * from the device's model ID and plan ID codes. readFromConfigData decodes a ConfigData into the
 * model type, rule index, plan index, flags, times and nominal voltage and frequency indices.
 * getModelID and getPlanID encode those fields back into zero-padded ID strings. The remaining
 * getters derive further indices from the flags and the plan index. Each time has one string
 * field, which its String and Date setters and getters share through stringToTime and
 * timeToString.
 */
package cn.com.selberel.solar.data.bean;

import java.util.Calendar;
import java.util.Date;

public class ModelPlanBean {

	/**
	 * Accepts only a four-character string: the first two digits set the hour and the last two the
	 * minute on the current day, for example "0730" gives 07:30 today. Seconds and milliseconds
	 * keep the current clock values. Any other length, or null, gives new Date(0), and non-digit
	 * text throws NumberFormatException.
	 */
	public Date stringToTime(String strTime) {
		if (strTime != null && strTime.length() == 4) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY,
					Integer.parseInt(strTime.substring(0, 2)));
			calendar.set(Calendar.MINUTE,
					Integer.parseInt(strTime.substring(2, 4)));
			return calendar.getTime();
		}
		return new Date(0);
	}

	/**
	 * Formats a Date as zero-padded hour and minute, so 7:05 becomes "0705", which is the form
	 * stringToTime reads back.
	 */
	public String timeToString(Date time) {
		Calendar date = Calendar.getInstance();
		date.setTime(time);
		return String.format("%02d%02d", date.get(Calendar.HOUR_OF_DAY),
				date.get(Calendar.MINUTE));
	}

	/**
	 * Lower bounds of the model ID ranges that readFromConfigData tests; getModelID uses the same
	 * values, partly as literals (50, 150, 151), so changes must be made in both places.
	 */
	private static int HYBRID_BASIC = 50;
	private static int GRIDTIE_BASIC = 100;
	private static int OFFGRID_BASIC = 150;
	private static int VEXTEX_BASIX = 151;
	private static int HOMESOLAR_BASIC = 200;

	// model type : 01 offgrid, 00 gridtie, 10 hybrid, 11 HOMESOLAR

	private String modeltype; // model type

	private int ruleindex; // 代替modeid 各种模式内的子模式

	/**
	 * Meaning depends on modeltype: hybrid stores the plan ID minus one, home solar is fixed at 3,
	 * offgrid uses 0, 1 or 2, and grid-tie uses 0.
	 */
	private int planindex;

	// Battery Charging Mode
	private int check_charge; // 0: priority utility ; 1: priority solar ; 2:
								// priority solar and utility
	private int check_accharge; // whether enable AC charging

	// Battery Discharging Mode
	private int check_pvfeedgrid; // whether enable pvToGrid
	private int check_batdispvon; // For hybrid.HomeSolar
	private int check_batdispvloss; // For hybrid.HomeSolar
	private int check_batfeedpvon; // For hybrid
	private int check_batfeedpvloss; // For hybrid

	/**
	 * Set to 1 by readFromConfigData when the configured limit is nonzero; getAcchargelimit reads
	 * it.
	 */
	private int check_acchargelimit;
	private double acchargelimit; // AC charging current
	/**
	 * Filled from the config's floating voltage and its grid-loss cutoff voltage.
	 */
	private double maxacchargelimit;
	private double minacchargelimit;
	private String acChargingStarttime; // format like HHmm
	private String acChargingEndtime;
	private String acoutputStarttime;
	private String acoutputEndtime;

	/**
	 * nominalVIndex indexes the table in getNominalVoltage (0 is 240 V, 8 is 101 V); nominalFIndex
	 * 0 means 50 Hz and any other value means 60 Hz.
	 */
	private int nominalVIndex;
	private int nominalFIndex;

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

	public double getAcchargelimit() {
		// Returns the stored limit only when the flag is 1, so calling setAcchargelimit without
		// setCheck_acchargelimit(1) still reads back 0.0.
		if (this.check_acchargelimit == 1)
			return acchargelimit;
		return 0.0;
	}

	public void setAcchargelimit(double acchargelimit) {
		this.acchargelimit = acchargelimit;
	}

	public String getAcChargingStarttime() {
		return acChargingStarttime;
	}

	/**
	 * The Date views parse the stored HHmm string on every call, so an unset or malformed string
	 * yields the epoch Date.
	 */
	public Date getAcChargingStarttimeFormat() {
		return stringToTime(acChargingStarttime);
	}

	public void setAcChargingStarttime(String acChargingStarttime) {
		this.acChargingStarttime = acChargingStarttime;
	}

	public void setAcChargingStarttime(Date time) {
		this.acChargingStarttime = timeToString(time);
	}

	public String getAcChargingEndtime() {
		return acChargingEndtime;
	}

	public Date getAcChargingEndtimeFormat() {
		return stringToTime(acChargingEndtime);
	}

	public void setAcChargingEndtime(String acChargingEndtime) {
		this.acChargingEndtime = acChargingEndtime;
	}

	public void setAcChargingEndtime(Date time) {
		this.acChargingEndtime = timeToString(time);
	}

	public String getAcoutputStarttime() {
		return acoutputStarttime;
	}

	public Date getAcoutputStarttimeFormat() {
		return stringToTime(acoutputStarttime);
	}

	public void setAcoutputStarttime(String acoutputStarttime) {
		this.acoutputStarttime = acoutputStarttime;
	}

	public void setAcoutputStarttime(Date time) {
		this.acoutputStarttime = timeToString(time);
	}

	public String getAcoutputEndtime() {
		return acoutputEndtime;
	}

	public Date getAcoutputEndtimeFormat() {
		return stringToTime(acoutputEndtime);
	}

	public void setAcoutputEndtime(String acoutputEndtime) {
		this.acoutputEndtime = acoutputEndtime;
	}

	public void setAcoutputEndtime(Date time) {
		this.acoutputEndtime = timeToString(time);
	}

	/**
	 * The branch order matters: 151 and 150 must be tested before the >= 100 grid-tie branch would
	 * catch them. Examples: 205 gives type "11" with rule 5, 110 gives "00" with offset 10 and
	 * therefore rule 5, and 151 gives "01" with rule 0.
	 */
	public void readFromConfigData(ConfigData config) {
		int modeid = 0;
		// Fields are assigned as parsing proceeds, so if the plan ID fails to parse, the model
		// type and rule index are already updated while the later fields keep their old values.
		try {
			modeid = Integer.parseInt(config.getModelID());
			if (modeid >= HOMESOLAR_BASIC) {
				this.modeltype = "11";
				this.ruleindex = getNewRuleIndexfromBasic(modeid
						- HOMESOLAR_BASIC);
			} else if (modeid == VEXTEX_BASIX) {
				this.modeltype = "01";
				this.ruleindex = 0;
			} else if (modeid == OFFGRID_BASIC) {
				this.modeltype = "01";
				this.ruleindex = 0;
			} else if (modeid >= GRIDTIE_BASIC) {
				this.modeltype = "00";
				this.ruleindex = getNewRuleIndexfromBasic(modeid
						- GRIDTIE_BASIC);
			} else {
				this.modeltype = "10";
				this.ruleindex = getNewRuleIndexfromBasic(modeid
						- HYBRID_BASIC);
			}

			// Hybrid plan IDs are 1-based, so "02" becomes index 1, while 0 stays 0. For offgrid,
			// plan 2 stays 2 only for model 151 and otherwise becomes 0; plan 1 stays 1, and any
			// other parsed value is kept as is.
			if (this.modeltype.equalsIgnoreCase("10")) {
				this.planindex = Integer.parseInt(config.getPlanID());
				if (this.planindex > 0)
					this.planindex--;
			} else if (this.modeltype.equalsIgnoreCase("11")) {
				this.planindex = 3;
			} else if (this.modeltype.equalsIgnoreCase("01")) {
				this.planindex = Integer.parseInt(config.getPlanID());
				if (this.planindex == 2) {
					if(modeid==VEXTEX_BASIX){
						this.planindex =2;
					}else{
					this.planindex = 0;
					
					}
				} else if (this.planindex == 1) {
					this.planindex = 1;
				}
			} else {
				this.planindex = 0;
			}

			check_charge = config.getCheck_charge();
			check_accharge = config.getCheck_accharge();
			check_pvfeedgrid = config.getCheck_pvfeedgrid();
			check_batdispvon = config.getCheck_batdispvon();
			check_batdispvloss = config.getCheck_batdispvloss();
			check_batfeedpvon = config.getCheck_batfeedpvon();
			check_batfeedpvloss = config.getCheck_batfeedpvloss();
			this.acchargelimit = config.getAcChargingLimit();
			// The flag follows the limit: a limit of zero turns it off, and any other value turns
			// it on.
			if (config.getAcChargingLimit() == 0) {
				check_acchargelimit = 0;
			} else {
				check_acchargelimit = 1;
			}
			this.acChargingStarttime = config.getAcChargeStarttime();
			this.acChargingEndtime = config.getAcChargeEndtime();
			this.acoutputStarttime = config.getAcoutputStarttime();
			this.acoutputEndtime = config.getAcoutputEndtime();
			maxacchargelimit = config.getFloatingVoltage();
			minacchargelimit = config.getCutoffVoltageGridLoss();

			// The voltage is truncated to an int before matching, so 230.7 matches 230. Values not
			// listed leave nominalVIndex unchanged, which is 0 (240 V) on a new object.
			switch ((int) (config.getNominalVoltage())) {
			case 101:
				this.nominalVIndex = 8;
				break;
			case 110:
				this.nominalVIndex = 7;
				break;
			case 120:
				this.nominalVIndex = 6;
				break;
			case 127:
				this.nominalVIndex = 5;
				break;
			case 202:
				this.nominalVIndex = 4;
				break;
			case 208:
				this.nominalVIndex = 3;
				break;
			case 220:
				this.nominalVIndex = 2;
				break;
			case 230:
				this.nominalVIndex = 1;
				break;
			case 240:
				this.nominalVIndex = 0;
				break;
			default:
				break;
			}
			// Only exactly 50 after truncation selects index 0; every other value, including 0,
			// selects 60 Hz.
			if ((int) (config.getNominalFreq()) == 50) {
				this.nominalFIndex = 0;
			} else {
				this.nominalFIndex = 1;
			}
		} catch (Exception e) {
			// invalid config values leave the remaining fields unchanged
		}
	}

	/**
	 * Inverse of readFromConfigData, for example hybrid rule 5 gives 50 + 10 = "060", grid-tie
	 * rule 3 gives "103", and offgrid plan index 2 gives "151". Any type other than "10", "00" or
	 * "01" falls to the home solar base. modeltype must be non-null, or the first comparison
	 * throws NullPointerException.
	 */
	public String getModelID() {
		int id = 50;

		if (this.modeltype.equalsIgnoreCase("10")) {
			id += getModeindexfromRuleindex(this.getRuleindex());
		} else if (this.modeltype.equalsIgnoreCase("00")) {
			id = GRIDTIE_BASIC + getModeindexfromRuleindex(this.getRuleindex());
		} else if (this.modeltype.equalsIgnoreCase("01")) {
			if (this.getPlanindex() == 2) {
				id = 151;
			} else
				id = 150;
		} else {
			id = HOMESOLAR_BASIC
					+ getModeindexfromRuleindex(this.getRuleindex());
		}

		return String.format("%03d", id);
	}

	// rule index 5 stands for mode offset 10; offsets above 10 shift down by one
	private int getModeindexfromRuleindex(int ruleindex) {
		// Examples: rule 5 gives 10, rule 10 gives 11, rule 12 gives 13, and rules 0 to 4 and 6 to
		// 9 pass through unchanged.
		if (ruleindex == 5)
			return 10;
		else if (ruleindex >= 10)
			return ruleindex + 1;

		return ruleindex;
	}

	// inverse of getModeindexfromRuleindex
	private int getNewRuleIndexfromBasic(int oldindex) {
		// Examples: offset 10 gives 5, 11 gives 10, and 13 gives 12. Offset 5 also gives 5, so
		// offsets 5 and 10 share rule 5, and encoding then always sends rule 5 back to offset 10.
		if (oldindex == 10)
			return 5;
		else if (oldindex > 10)
			return (oldindex - 1);
		return oldindex;
	}

	/**
	 * Hybrid returns the plan index plus one; offgrid index 1 gives "01" and every other index
	 * gives "02"; grid-tie and home solar give "00".
	 */
	public String getPlanID() {
		int id = 0;
		if (this.modeltype.equalsIgnoreCase("10")) {
			id = this.getPlanindex() + 1;
		} else if (this.modeltype.equalsIgnoreCase("01")) {
			if (this.getPlanindex() == 0)
				id = 2;
			else if (this.getPlanindex() == 1)
				id = 1;
			else
				// offgrid third
				id = 2;
		}
		return String.format("%02d", id);
	}

	/**
	 * Grid-tie and home solar always give 0. Otherwise, AC charging on gives 0; AC off with
	 * check_charge nonzero gives 1; both flags 0 gives 2.
	 */
	public int getChargingIndex() {
		if (modeltype.equalsIgnoreCase("00")
				|| modeltype.equalsIgnoreCase("11")) {
			return 0;
		} else {
			if (check_charge == 0 && check_accharge == 0) {
				return 2;
			} else if (check_accharge == 0) {
				return 1; // priority solar
			}
			return 0; // priority utility
		}
	}

	/**
	 * Gives 1 only for hybrid plan 1 or offgrid plan 0, and only when check_batdispvon is 0; every
	 * other combination gives 0.
	 */
	public int getLoadPVonIndex() {
		if (modeltype.equalsIgnoreCase("10")) {
			if (getPlanindex() == 1 && check_batdispvon == 0) {
				return 1;
			}
		} else if (modeltype.equalsIgnoreCase("01")) {
			if (getPlanindex() == 0 && check_batdispvon == 0) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * The flag's sense flips by type and plan: hybrid plan 0 gives 1 only when the flag is 1,
	 * while other hybrid plans give 0 only when it is 1. Offgrid plan 0 gives 0 only when the flag
	 * is 1, while other offgrid plans give 0 only when it is 0. Other types give 0.
	 */
	public int getLoadPVLossIndex() {

		if (modeltype.equalsIgnoreCase("10")) {
			if (getPlanindex() == 0) {
				if (check_batdispvloss == 1) {
					return 1;
				}
				return 0;
			} else {
				if (check_batdispvloss == 1) {
					return 0;
				}
				return 1;
			}
		} else if (modeltype.equalsIgnoreCase("01")) {
			if (getPlanindex() == 0) {
				if (check_batdispvloss == 1) {
					return 0;
				}
				return 1;
			} else {
				if (check_batdispvloss == 0) {
					return 0;
				}
				return 1;
			}
		}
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

	public double getNominalVoltage() {
		// Ordered to match the index assignments in readFromConfigData's switch; an index outside
		// 0 to 8 throws ArrayIndexOutOfBoundsException.
		double temp[] = { 240.0, 230.0, 220.0, 208.0, 202.0, 127.0, 120.0,
				110.0, 101.0 };

		return temp[nominalVIndex];
	}

	public double getNominalFreq() {
		if (nominalFIndex == 0) {
			return 50.0;
		}
		return 60.0;
	}
}
