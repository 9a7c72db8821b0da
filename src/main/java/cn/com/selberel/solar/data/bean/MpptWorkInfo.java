/*
 * Keeps the latest working state of one MPPT charge controller: live readings, status flags,
 * warning codes, fault text and charging-stage timing. Most members are plain accessors, but a few
 * setters transform their input. setBatteryCapacity smooths readings through a ten-slot window,
 * setTemperature replaces invalid readings with "0" and copies the result into temperatureView,
 * and setFaultType builds a label whose form depends on ptid, so setPtid must be called first.
 * clear() zeroes the live readings and raises isClear; doValue is a standalone string filter, and
 * isParallelChgEnable reads a static setting rather than instance state.
 */
package cn.com.selberel.solar.data.bean;

import cn.com.selberel.solar.dao.ParallelChargingDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MpptWorkInfo {

	private int workId;// 机器ID
	// ptid
	private String ptid;
	// 产品型号
	private String prodid = "";
	// 序列号
	private String serialno = "";
	// 工作模式
	private String workMode = "---";
	// PV输入电压
	private double pvInputVoltage;
	// 电池电压
	private double batteryVoltage;
	// 充电电流
	private double chargingCurrent;
	// 充电功率
	private double chargingPower;
	// 外接电池电压
	private double remoteBatVoltage;
	// 外接电池温度
	private double remoteBatTemperature;
	// 模式温度
	private double unitTemperature;
	// MPPT温度
	private String temperature;
	// 温度补偿后温度
	private String temperatureView;
	// 平均容量(显示用)
	private int batteryCapacity;
	// 原始容量值
	private int[] batteryCapacitys = new int[10];
	// 电池剩余时间
	private int batteryRemainTime;
	// 当前服务器时间
	private Date currentTime;
	// 故障类型
	private String faultKind;

	private int batteryPieceNumber;
	/**
	 * While true, each setBatteryCapacity call fills the whole window with its value instead of
	 * averaging. No method here sets it to false, so the caller must call setFirst(false) after
	 * the first reading or smoothing never starts.
	 */
	private boolean isFirst = true;
	/**
	 * Set to true by clear(); only setClear puts it back to false.
	 */
	private boolean isClear = false;
	private boolean showLabel;
	private boolean lineLoss = false;
	private boolean noBattery = false;
	private boolean pvLoss = false;
	private boolean hasLoad = false;
	private boolean isOverLoad = false;

	private String batteryStatus = "";
	private String invDirection = "";
	private String lineDirection = "";
	private boolean isFault = false;
	private boolean isChargeOn;
	private boolean isSCCchargeOn;
	private boolean isACchargeOn;

	private String chargeSource;
	private String loadSource;
	/**
	 * Warning codes in insertion order; duplicates are kept because addWarning does not check for
	 * them.
	 */
	private List<String> warnings = new ArrayList<String>();
	private String faultType;
	private double maxTemperature = 0;
	private int batteryTotalCapacity;
	private boolean paraModify = false;
	private boolean chargeWork = false;// 是否处于充电中
	private boolean allowEQ = false;// 是否允许使能均充标志
	/**
	 * Held as text starting at "0"; the setter stores it without parsing.
	 */
	private String nextEqualizationRemainTime = "0";// 均充剩余时间
	// 以下为充电参数
	private int chargingStage;// 充电阶段[ CC=1 CV=2 FLOAT=3
	// EQ=4 ]
	private int stageTimeCC;// CC阶段时间,单位:分钟
	private int stageTimeCV;// CV阶段时间,单位:分钟
	private int stageTimeFloat;// FLOAT阶段时间,单位:分钟
	private int stageTimeEQ;// EQ阶段时间,单位:分钟
	// 强制进行阶段的状态
	private int forceChargingStage;
	// 强制进行的阶段,对应的时间
	private int forceChargingStageTime;
	// 是否从关闭状态进入CC(bulk)阶段
	private boolean fromNOtoCC = false;

	public String getWorkMode() {

		return workMode;

	}

	public void setWorkMode(String workMode) {

		this.workMode = workMode;

	}

	public double getPvInputVoltage() {

		return pvInputVoltage;

	}

	public double getChargingCurrent() {

		return chargingCurrent;

	}

	public double getChargingPower() {

		return chargingPower;

	}

	public double getRemoteBatVoltage() {

		return remoteBatVoltage;

	}

	public double getRemoteBatTemperature() {

		return remoteBatTemperature;

	}

	public void setPvInputVoltage(double pvInputVoltage) {

		this.pvInputVoltage = pvInputVoltage;

	}

	public void setChargingCurrent(double chargingCurrent) {

		this.chargingCurrent = chargingCurrent;

	}

	public void setChargingPower(double chargingPower) {

		this.chargingPower = chargingPower;

	}

	public void setRemoteBatVoltage(double remoteBatVoltage) {

		this.remoteBatVoltage = remoteBatVoltage;

	}

	public void setRemoteBatTemperature(double remoteBatTemperature) {

		this.remoteBatTemperature = remoteBatTemperature;

	}

	public String getTemperatureView() {

		return temperatureView;

	}

	public void setTemperatureView(String temperatureView) {

		this.temperatureView = temperatureView;

	}

	/**
	 * Returns the live list, so changes the caller makes show up in this object.
	 */
	public List<String> getWarnings() {

		return warnings;

	}

	public void setWarnings(List<String> warnings) {

		this.warnings = warnings;

	}

	public void clearWarning() {

		this.warnings.clear();

	}

	public void addWarning(String warningCode) {

		this.warnings.add(warningCode);

	}

	/**
	 * List.remove(Object) drops only the first equal code, so a code added twice remains once.
	 */
	public void removeWarning(String warningCode) {

		this.warnings.remove(warningCode);

	}

	public String getPtid() {

		return ptid;

	}

	public void setPtid(String ptid) {

		this.ptid = ptid;

	}

	public double getBatteryVoltage() {

		return batteryVoltage;

	}

	public void setBatteryVoltage(double batteryVoltage) {

		this.batteryVoltage = batteryVoltage;

	}

	public int getBatteryCapacity() {

		return batteryCapacity;

	}

	/**
	 * After the first call, each call adds up the ten stored values, drops the oldest, appends the
	 * new one and stores sum / 10 with integer truncation. The average therefore covers the window
	 * as it stood before this reading. Example: with all slots at 80, an input of 90 gives 800 /
	 * 10 = 80 and leaves nine 80s and one 90; a second 90 gives 810 / 10 = 81. Any array set
	 * through setBatteryCapacitys must hold at least ten elements.
	 */
	public void setBatteryCapacity(int batteryCapacity) {

		if (isFirst) {

			for (int i = 0; i < 10; i++) {

				batteryCapacitys[i] = batteryCapacity;

			}

			this.batteryCapacity = batteryCapacity;

		} else {

			int sum = 0;

			// Slot i is added to sum before slot i + 1 overwrites it, which is why the incoming
			// value is not part of this sum.
			for (int i = 0; i < 10; i++) {

				sum += batteryCapacitys[i];

				if (i != 9) {

					batteryCapacitys[i] = batteryCapacitys[i + 1];

				} else {

					batteryCapacitys[i] = batteryCapacity;

				}

			}

			this.batteryCapacity = sum / 10;

		}

	}

	public void setUnitTemperature(double unitTemperature) {

		this.unitTemperature = unitTemperature;

	}

	public double getUnitTemperature() {

		return unitTemperature;

	}

	public String getTemperature() {

		return temperature;

	}

	/**
	 * A parse failure, including null input, yields 0. The value then becomes "0" when it is 0, at
	 * least 999 (which includes "Infinity"), or "NaN". NaN needs the string test because it fails
	 * both numeric comparisons. Valid input is re-rendered from the float, so "25" becomes "25.0".
	 */
	public void setTemperature(String temperature) {

		float temTemp = 0;

		try {

			temTemp = Float.parseFloat(temperature);

		} catch (Exception e) {

			temTemp = 0;

		}

		// A null temperature never reaches equals, because temTemp is already 0 and the ||
		// short-circuits.
		if (temTemp == 0 || temTemp >= 999 || temperature.equals("NaN")) // 当前温度为无效数据，盖死温度显示
		{

			this.temperature = "0";

		} else {

			this.temperature = "" + temTemp;

		}

		// After this setter, temperatureView mirrors the sanitized value; clear() changes
		// temperature without touching temperatureView.
		setTemperatureView(this.temperature);

	}

	public Date getCurrentTime() {

		return currentTime;

	}

	public void setCurrentTime(Date currentTime) {

		this.currentTime = currentTime;

	}

	public int getBatteryRemainTime() {

		return batteryRemainTime;

	}

	public void setBatteryRemainTime(int batteryRemainTime) {

		this.batteryRemainTime = batteryRemainTime;

	}

	public int getBatteryPieceNumber() {

		return batteryPieceNumber;

	}

	public void setBatteryPieceNumber(int batteryPieceNumber) {

		this.batteryPieceNumber = batteryPieceNumber;

	}

	public boolean isFirst() {

		return isFirst;

	}

	public void setFirst(boolean isFirst) {

		this.isFirst = isFirst;

	}

	public boolean isClear() {

		return isClear;

	}

	public void setClear(boolean isClear) {

		this.isClear = isClear;

	}

	public int[] getBatteryCapacitys() {

		return batteryCapacitys;

	}

	public void setBatteryCapacitys(int[] batteryCapacitys) {

		this.batteryCapacitys = batteryCapacitys;

	}

	public String getFaultType() {

		return faultType;

	}

	/**
	 * Null input gives an empty string. Otherwise the label is the code, a colon, and a bracketed
	 * key built from the lower-cased code. With ptid "P31" the key starts with fault31., and with
	 * any other non-empty ptid it starts with fault., so "A1" becomes "A1:[fault.a1]". When ptid
	 * is null or empty, the previous faultType is kept unchanged.
	 */
	public void setFaultType(String faultType) {

		try {

			if (faultType == null) {

				this.faultType = "";

			} else {

				if (getPtid() != null && !"".equals(getPtid())) {

					if ("P31".equals(getPtid())) {

						this.faultType = faultType + ":"
								+ "[fault31." + faultType.toLowerCase()
								+ "]";

					} else {

						this.faultType = faultType + ":"
								+ "[fault." + faultType.toLowerCase()
								+ "]";

					}

				}

			}

		} catch (Exception ex) {

			this.faultType = "";

		}

	}

	public int getWorkId() {

		return workId;

	}

	public String getFaultKind() {

		return faultKind;

	}

	public boolean isShowLabel() {

		return showLabel;

	}

	public void setWorkId(int workId) {

		this.workId = workId;

	}

	public void setFaultKind(String faultKind) {

		this.faultKind = faultKind;

	}

	public void setShowLabel(boolean showLabel) {

		this.showLabel = showLabel;

	}

	public String getProdid() {

		return prodid;

	}

	public void setProdid(String prodid) {

		this.prodid = prodid;

	}

	public String getSerialno() {

		return serialno;

	}

	public void setSerialno(String serialno) {

		this.serialno = serialno;

	}

	public double getMaxTemperature() {

		return maxTemperature;

	}

	public void setMaxTemperature(double maxTemperature) {

		this.maxTemperature = maxTemperature;

	}

	public boolean isLineLoss() {

		return lineLoss;

	}

	public boolean isNoBattery() {

		return noBattery;

	}

	public boolean isPvLoss() {

		return pvLoss;

	}

	public boolean isHasLoad() {

		return hasLoad;

	}

	public boolean isOverLoad() {

		return isOverLoad;

	}

	public String getBatteryStatus() {

		return batteryStatus;

	}

	public String getInvDirection() {

		return invDirection;

	}

	public String getLineDirection() {

		return lineDirection;

	}

	public boolean isFault() {

		return isFault;

	}

	public boolean isChargeOn() {

		return isChargeOn;

	}

	public boolean isSCCchargeOn() {

		return isSCCchargeOn;

	}

	public boolean isACchargeOn() {

		return isACchargeOn;

	}

	public void setLineLoss(boolean lineLoss) {

		this.lineLoss = lineLoss;

	}

	public void setNoBattery(boolean noBattery) {

		this.noBattery = noBattery;

	}

	public void setPvLoss(boolean pvLoss) {

		this.pvLoss = pvLoss;

	}

	public void setHasLoad(boolean hasLoad) {

		this.hasLoad = hasLoad;

	}

	public void setOverLoad(boolean isOverLoad) {

		this.isOverLoad = isOverLoad;

	}

	public void setBatteryStatus(String batteryStatus) {

		this.batteryStatus = batteryStatus;

	}

	public void setInvDirection(String invDirection) {

		this.invDirection = invDirection;

	}

	public void setLineDirection(String lineDirection) {

		this.lineDirection = lineDirection;

	}

	public void setFault(boolean isFault) {

		this.isFault = isFault;

	}

	public void setChargeOn(boolean isChargeOn) {

		this.isChargeOn = isChargeOn;

	}

	public void setSCCchargeOn(boolean isSCCchargeOn) {

		this.isSCCchargeOn = isSCCchargeOn;

	}

	public void setACchargeOn(boolean isACchargeOn) {

		this.isACchargeOn = isACchargeOn;

	}

	public String getChargeSource() {

		return chargeSource;

	}

	public String getLoadSource() {

		return loadSource;

	}

	public void setChargeSource(String chargeSource) {

		this.chargeSource = chargeSource;

	}

	public void setLoadSource(String loadSource) {

		this.loadSource = loadSource;

	}

	public int getBatteryTotalCapacity() {

		return batteryTotalCapacity;

	}

	public void setBatteryTotalCapacity(int batteryTotalCapacity) {

		this.batteryTotalCapacity = batteryTotalCapacity;

	}

	public boolean isParaModify() {

		return paraModify;

	}

	public boolean isChargeWork() {

		return chargeWork;

	}

	public void setParaModify(boolean paraModify) {

		this.paraModify = paraModify;

	}

	public void setChargeWork(boolean chargeWork) {

		this.chargeWork = chargeWork;

	}

	public String getNextEqualizationRemainTime() {

		return nextEqualizationRemainTime;

	}

	public void setNextEqualizationRemainTime(
			String nextEqualizationRemainTime) {

		this.nextEqualizationRemainTime = nextEqualizationRemainTime;

	}

	public int getChargingStage() {

		return chargingStage;

	}

	public void setChargingStage(int chargingStage) {

		this.chargingStage = chargingStage;

	}

	public int getStageTimeCC() {

		return stageTimeCC;

	}

	public void setStageTimeCC(int stageTimeCC) {

		this.stageTimeCC = stageTimeCC;

	}

	public int getStageTimeCV() {

		return stageTimeCV;

	}

	public void setStageTimeCV(int stageTimeCV) {

		this.stageTimeCV = stageTimeCV;

	}

	public int getStageTimeFloat() {

		return stageTimeFloat;

	}

	public void setStageTimeFloat(int stageTimeFloat) {

		this.stageTimeFloat = stageTimeFloat;

	}

	public int getStageTimeEQ() {

		return stageTimeEQ;

	}

	public void setStageTimeEQ(int stageTimeEQ) {

		this.stageTimeEQ = stageTimeEQ;

	}

	public int getForceChargingStage() {

		return forceChargingStage;

	}

	public void setForceChargingStage(int forceChargingStage) {

		this.forceChargingStage = forceChargingStage;

	}

	public int getForceChargingStageTime() {

		return forceChargingStageTime;

	}

	public void setForceChargingStageTime(int forceChargingStageTime) {

		this.forceChargingStageTime = forceChargingStageTime;

	}

	public boolean isAllowEQ() {

		return allowEQ;

	}

	public void setAllowEQ(boolean allowEQ) {

		this.allowEQ = allowEQ;

	}

	/**
	 * Reads a static flag from ParallelChargingDao, so every instance reports the same value
	 * regardless of its own fields.
	 */
	public boolean isParallelChgEnable() {

		return ParallelChargingDao.isEnable();

	}

	public boolean isFromNOtoCC() {

		return fromNOtoCC;

	}

	public void setFromNOtoCC(boolean fromNOtoCC) {

		this.fromNOtoCC = fromNOtoCC;

	}

	/**
	 * Returns "0" for null, empty or unparsable input and for numbers of 50 or less; any other
	 * input string is returned unchanged. For example, "49.9" and "abc" give "0", while "230"
	 * gives "230". Uses no instance state.
	 */
	public String doValue(String value) {

		String temp = null;

		if (value == null || "".equals(value)) {

			temp = "0";

		} else {

			try {

				double db1 = Double.parseDouble(value);

				if (db1 <= 50) {

					temp = "0";

				} else {

					temp = value;

				}

			} catch (Exception e) {

				temp = "0";

			}

		}

		return temp;

	}

	/**
	 * Zeroes the live readings, empties warnings and faultType, stamps currentTime with the
	 * current date and sets isClear. The capacity window, isFirst, status flags and stage fields
	 * keep their values, so the next setBatteryCapacity still averages over the old window.
	 */
	public void clear() {

		pvInputVoltage = 0;

		chargingCurrent = 0;

		chargingPower = 0;

		batteryVoltage = 0;

		batteryCapacity = 0;

		// Uses an empty string, unlike the "0" that setTemperature writes for invalid input, and
		// leaves temperatureView at its old value.
		temperature = "";

		currentTime = new Date();

		faultKind = null;

		isClear = true;

		warnings.clear();

		faultType = "";
		
		batteryRemainTime=0;

	}

}
