/*
 * Mutable holder for one row of shutdown settings, with each field exposed through a plain getter
 * and setter pair and no validation. ShutdownDao fills it field by field from a result set and
 * reads it back to bind insert parameters. Most settings are ints. machineSN, scriptFile,
 * noShutdownScript and password are Strings. The index and password fields are held alongside the
 * table-backed settings.
 */
package cn.com.selberel.solar.data.bean;

/**
 * 关机实体类
 *
 */
public class ShutdownBean {
	/**
	 * id
	 */
	private int id;
	/**
	 * 电池供电
	 */
	private int batteryPowered;
	/**
	 * 关机当地时间
	 */
	private int localShutdownTime;
	/**
	 * 无关闭文件时间
	 */
	private int noCloseFileTime;
	/**
	 * 低电池容量
	 */
	private int batteryCapacity;
	/**
	 * 偏差关机
	 */
	private int pianShutdown;
	/**
	 * 关机模式
	 */
	private int shutdownMode;
	/**
	 * 关机提醒时间
	 */
	private int shutdownAlertTime;
	/**
	 * 关机间隔时间
	 */
	private int shutdownIntervalTime;
	/**
	 * machineSN
	 */
	private String machineSN;
	/**
	 * 执行脚本文件
	 */
	private String scriptFile;
	/**
	 * 执行脚本文件时间
	 */
	private int scriptFileTime;
	/**
	 * 不关机脚本
	 */
	private String noShutdownScript;
	
	
	
	/**
	 * Prints the thirteen settings fields, from id to noShutdownScript, in declaration order. It
	 * does not include index or password, so neither appears in this string.
	 */
	@Override
	public String toString() {
		return "ShutdownBean [id=" + id + ", batteryPowered=" + batteryPowered + ", localShutdownTime="
				+ localShutdownTime + ", noCloseFileTime=" + noCloseFileTime + ", batteryCapacity=" + batteryCapacity
				+ ", pianShutdown=" + pianShutdown + ", shutdownMode=" + shutdownMode + ", shutdownAlertTime="
				+ shutdownAlertTime + ", shutdownIntervalTime=" + shutdownIntervalTime + ", machineSN=" + machineSN
				+ ", scriptFile=" + scriptFile + ", scriptFileTime=" + scriptFileTime + ", noShutdownScript="
				+ noShutdownScript + "]";
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getBatteryPowered() {
		return batteryPowered;
	}
	public void setBatteryPowered(int batteryPowered) {
		this.batteryPowered = batteryPowered;
	}
	public int getLocalShutdownTime() {
		return localShutdownTime;
	}
	public void setLocalShutdownTime(int localShutdownTime) {
		this.localShutdownTime = localShutdownTime;
	}
	public int getNoCloseFileTime() {
		return noCloseFileTime;
	}
	public void setNoCloseFileTime(int noCloseFileTime) {
		this.noCloseFileTime = noCloseFileTime;
	}
	public int getBatteryCapacity() {
		return batteryCapacity;
	}
	public void setBatteryCapacity(int batteryCapacity) {
		this.batteryCapacity = batteryCapacity;
	}
	public int getPianShutdown() {
		return pianShutdown;
	}
	public void setPianShutdown(int pianShutdown) {
		this.pianShutdown = pianShutdown;
	}
	public int getShutdownMode() {
		return shutdownMode;
	}
	public void setShutdownMode(int shutdownMode) {
		this.shutdownMode = shutdownMode;
	}
	public int getShutdownAlertTime() {
		return shutdownAlertTime;
	}
	public void setShutdownAlertTime(int shutdownAlertTime) {
		this.shutdownAlertTime = shutdownAlertTime;
	}
	public int getShutdownIntervalTime() {
		return shutdownIntervalTime;
	}
	public void setShutdownIntervalTime(int shutdownIntervalTime) {
		this.shutdownIntervalTime = shutdownIntervalTime;
	}
	public String getMachineSN() {
		return machineSN;
	}
	public void setMachineSN(String machineSN) {
		this.machineSN = machineSN;
	}
	public String getScriptFile() {
		return scriptFile;
	}
	public void setScriptFile(String scriptFile) {
		this.scriptFile = scriptFile;
	}
	public int getScriptFileTime() {
		return scriptFileTime;
	}
	public void setScriptFileTime(int scriptFileTime) {
		this.scriptFileTime = scriptFileTime;
	}
	public String getNoShutdownScript() {
		return noShutdownScript;
	}
	public void setNoShutdownScript(String noShutdownScript) {
		this.noShutdownScript = noShutdownScript;
	}

	// The index of the settings row and the password the OS shutdown runs with (011).
	private int index;
	/**
	 * Stored and returned exactly as given, with no transformation, by the plain setter and getter
	 * below.
	 */
	private String password;

	/**
	 * Defaults to 0 until setIndex is called. The DAO's lookup method never sets it.
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
