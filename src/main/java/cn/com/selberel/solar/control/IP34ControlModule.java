package cn.com.selberel.solar.control;

/**
 *	P34逆变器控制类命令接口
 */
public  interface IP34ControlModule {
	
	/**
	 * 设置功能开关
	 * @param capability 功能标志
	 * @param enable 是否启用
	 * @return
	 */
	public abstract boolean setCapability(String capability,boolean enable);
	
	/**
	 * 功率调整
	 * @return
	 */
	public abstract boolean setPF();
	
	/**
	 * 设置电池额定电压
	 * @param mode 12V/24V/48V
	 * @return
	 */
	public abstract boolean setBatRatedVol(String mode);
	
	/**
	 * 设置 最大充电电流
	 * @param current 10A/20A/...
	 * @return
	 */
	public abstract boolean setMaxChargingCurrent(String current);
	
	/**
	 * 设置电池类型
	 * @param mode 用户自定/铅酸/锂电
	 * @return
	 */
	public abstract boolean setBatteryType(String mode);
	
	/**
	 * 设置 充电电压
	 * @param voltage 
	 * @return
	 */
	public abstract boolean setAbsorptionVoltage(double voltage);
	
	/**
	 * 设置 浮充电压
	 * @param voltage
	 * @return
	 */
	public abstract boolean setFloatingVoltage(double voltage);
	
	/**
	 * 设置 温度补偿
	 * @param bts
	 * @return
	 */
	public abstract boolean setBtsTemperatureCompensation(double bts);
	
	/**
	 * 设置 远程电池检测
	 * @param mode
	 * @return
	 */
	public abstract boolean setRemoteBatDetect(String mode);
	
	/**
	 * 设置电池低压告警电压
	 * @param voltage
	 * @return
	 */
	public abstract boolean setBatLowWarnVol(double voltage);
	
	/**
	 * 设置电池均衡
	 * @param mode
	 * @return
	 */
	public abstract boolean setBatEqualization_(String mode);
	
	/**
	 * 设置均衡充电时间
	 * @param time
	 * @return
	 */
	public abstract boolean setBatEqualizationTime_(String time);
	
	/**
	 * 设置均衡充电隔离天数
	 * @param period
	 * @return
	 */
	public abstract boolean setBatEqualizationPeriod_(String period);
	
	/**
	 * 设置均衡充电最大充电电流
	 * @param current
	 * @return
	 */
	public abstract boolean setBatEqualizationMaxCurrent_(String current);
	
	/**
	 * 设置均衡充电电压
	 * @param volt
	 * @return
	 */
	public abstract boolean setBatEqualizedVoltage_(double volt);
	
	/**
	 * 设置恒压充电时间
	 * @param time
	 * @return
	 */
	public abstract boolean setBatCVChargeTime_(String time);
	
	/**
	 * 设置平衡充电超时
	 * @param t
	 * @return
	 */
	public abstract boolean setBatteryEqualizedTimeout_(String t);
	
	/**
	 * 设置充电管理
	 * @param asol
	 * @param apv
	 * @return
	 */
	public abstract boolean setChgManage(int asol, int apv);
	
	/**
	 * 设置均衡立刻激活
	 * @param value
	 * @return
	 */
	public abstract boolean setBatEqualizationActivate(int value);
}
