/*
 * Shared base for COM and USB processors. It turns inverter status strings into warning events and
 * display labels, and runs a background watcher that starts shutdown programs while the unit is on
 * battery. The shutdown settings row with serial 1 is loaded when the object is built, and its
 * timers are copied into fields that the watcher thread counts down by 1000 ms per pass. The
 * warnsHandler overloads and setNoBattery use WorkInfo's warning list as a set of active event
 * ids. Each id is sent to EventsHandler once when its character becomes '1' and is dropped from
 * the list when that character returns to another value. The model codes taken from the protocol
 * at construction decide which labels and checks apply.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/***
 * 处理COM USB公共的类
 * 
 */
public abstract class AbstractComUSBProcessor extends AbstractProcessor {
	private static Logger logger = Logger.getLogger(AbstractComUSBProcessor.class);

	// 线程
	Thread thread = null;
	/**
	 * Set when the mode-1 watcher reaches its delayed script call. It is reset together with
	 * fileflag when the unit leaves battery mode, so the script step can run again during the next
	 * battery spell.
	 */
	boolean isExcuteShutFile = false;
	// 关机dao
	ShutdownDao shutdownDao = new ShutdownDao();
	// 配置信息
	ShutdownBean shutdownBean = shutdownDao.queryShutdownSerialno(1);
	// 一些全局变量
	WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
	// 创建时间
	long startTime = System.currentTimeMillis();
	// 提示时间
	int shutdownAlertTime;
	// 提示间隔
	int shutdownIntervalTime;
	// 脚本执行时间
	int scriptFileTime;
	// 脚本文件是否尚未执行
	boolean fileflag = true;

	public AbstractComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		// The instance field initializers, including the shutdown row query and the workinfo
		// lookup, run right after super returns and before the lines below.
		super(handler, protocol);
		// 配置信息
		if (shutdownBean != null) {
			// Reached only when a settings row exists; otherwise all three timers stay 0.
			shutdownAlertTime = shutdownBean.getShutdownAlertTime();
			shutdownIntervalTime = shutdownBean.getShutdownIntervalTime();// 提示间隔
			// Converts minutes to milliseconds so the watcher can subtract 1000 on each one-second
			// pass, e.g. 2 gives 2*60*1000 = 120000.
			scriptFileTime = shutdownBean.getScriptFileTime() * 60 * 1000;
		}
		// These cached codes drive the model checks in isQPIWS and in the two-argument label
		// methods.
		axpert = getProtocol().getAxpert();
		axpertType = getProtocol().getAxpertType();
		prodid = getProtocol().getProtocolID();
	}

	/**
	 * Returns false unless data starts with "(". For most models every character must then be '1',
	 * '0' or '(', so "(0100" passes and "(01A0" fails. For axpert 024 or 023, VMIII types, energy
	 * types and King MKS product ids, only the leading "(" is checked. An empty string returns
	 * false.
	 */
	public boolean isQPIWS(String data) {
		boolean isTrue = true;
		if (!data.startsWith("(")) {
			return false;
		}
		for (int i = 0; i < data.length(); i++) {
			char ch = data.charAt(i);
			
			// 这些机型不按位判断字符
			if(getProtocol().getAxpert().equals("024") ||
					getProtocol().getAxpert().equals("023") ||getProtocol().getAxpertType().startsWith("VMIII") || getProtocol().isEnergyType() || JudgeUtil.isKingMksPid(prodid)){
				
			}
			// 其余机型只允许 '1'、'0'、'(' 字符
			else if (!(ch == '1' || ch == '0' || ch == '(')) {
				System.out.println("ch=" + ch);
				isTrue = false;
				break;
			}
		}
		return isTrue;
	}

	/**
	 * 
	* @Title: warnsHandler
	* @Description: 处理告警
	* @param warns 告警报文
	* @param index 告警下标
	* @param eventid 告警ID
	* @param workinfo
	 */
	public void warnsHandler(String warns, int index, String eventid, WorkInfo workinfo){
		try {
			// index is a character position in warns. If warns is too short, the exception is
			// caught and printed, and workinfo is left unchanged. While the character stays '1'
			// over many polls, the event is sent only once because the id stays listed.
			if (warns.charAt(index) == '1') {
				if (!workinfo.getWarnings().contains(eventid)) {
					EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), eventid);
					workinfo.addWarning(eventid);
				}
				// Position 5 also drives the line-loss flag. While it is set, any 2016 entry is
				// removed from the list without being sent.
				if(index == 5){
					workinfo.setLineLoss(true);
					if(workinfo.getWarnings().contains("2016")){
						workinfo.getWarnings().remove("2016");
					}
				}
			} else {
				// When position 5 clears, a 2016 entry still in the list is sent as an event at
				// this point and then removed.
				if(index == 5){
					workinfo.setLineLoss(false);
					if(workinfo.getWarnings().contains("2016")){
						EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2016");
						workinfo.getWarnings().remove("2016");
					}
				}
				// Removing the id lets the same event fire again the next time the character is
				// '1'.
				if (workinfo.getWarnings().contains(eventid)) {
					workinfo.getWarnings().remove(eventid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 
	* @Title: warnsHandler
	* @Description: 处理有故障和告警事件报文
	* @param warns
	* @param index
	* @param eventid
	* @param workinfo
	* @param hasFault
	* @param faultEventid
	 */
	public void warnsHandler(String warns, int index, String eventid, WorkInfo workinfo, boolean hasFault, String faultEventid){
		try {
			// hasFault chooses which id a set character raises, e.g. hasFault true sends
			// faultEventid once and leaves eventid unsent.
			if (warns.charAt(index) == '1') {
				if(hasFault){
					if (!workinfo.getWarnings().contains(faultEventid)) {
						EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), faultEventid);
						workinfo.addWarning(faultEventid);
					}
				} else {
					if (!workinfo.getWarnings().contains(eventid)) {
						EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), eventid);
						workinfo.addWarning(eventid);
					}
				}
			} else {
				// A cleared character drops both ids without sending any event, whichever of them
				// was listed.
				if(workinfo.getWarnings().contains(faultEventid)){
					workinfo.getWarnings().remove(faultEventid);
				}
				if(workinfo.getWarnings().contains(eventid)){
					workinfo.getWarnings().remove(eventid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setPVLoss(WorkInfo workinfo, String qpiwsStr) {
		Logger.getLogger(getClass());
		// Only position 0 is read: '1' sets the PV-loss flag and any other character clears it.
		if (qpiwsStr.charAt(0) == '1') {
			workinfo.setPvLoss(true);
		} else {
			workinfo.setPvLoss(false);
		}
	}

	public void setNoBattery(WorkInfo workinfo, String qpiwsStr) {
		// There is no catch here, unlike warnsHandler, so a string shorter than 23 characters
		// makes charAt throw to the caller. For models other than VMII and VMIII, the noBattery
		// flag is never changed.
		if (qpiwsStr.charAt(22) == '1') {
			/**
			 * VMII|VMIII 时设置无电池标志并使用2017告警事件，其余机型使用1008告警事件
			 */
			if (_protocol.isVMII() || _protocol.isVMIII()) {
				workinfo.setNoBattery(true);
				if (!workinfo.getWarnings().contains("2017")) {
					EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2017");
					workinfo.addWarning("2017");
				}
			} else {
				if (!workinfo.getWarnings().contains("1008")) {
					EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "1008");
					workinfo.addWarning("1008");
				}
			}
		} else {
			/**
			 * VMII|VMIII 时清除无电池标志及2017告警事件，其余机型清除1008告警事件
			 */
			if (!_protocol.isVMII() && !_protocol.isVMIII()) {
				if (workinfo.getWarnings().contains("1008")) {
					workinfo.removeWarning("1008");
				}
			} else {
				workinfo.setNoBattery(false);
				if (workinfo.getWarnings().contains("2017")) {
					workinfo.removeWarning("2017");
				}
			}
			
		}
	}

	protected String getChargerSource(String chargeSourceStr) {
		// An empty input gives null; unknown codes fall back to "Utility".
		if (JudgeUtil.isEmpty(chargeSourceStr))
			return null;
		String chargeSource = "Utility";
		// For example, "2" gives "Utility and Solar" and "7" keeps the default.
		if (chargeSourceStr.equals("0")) {
			chargeSource = "Utility first";
		} else if (chargeSourceStr.equals("1")) {
			chargeSource = "Solar first";
		} else if (chargeSourceStr.equals("2")) {
			chargeSource = "Utility and Solar";
		} else if (chargeSourceStr.equals("3")) {
			chargeSource = "Solar only";
		}
		return chargeSource;
	}

	/**
	 * Follows the same pattern as getChargerSource. Empty input gives null, and code "0" gives the
	 * same "Utility" label as any unknown code.
	 */
	protected String getOutputSource(String outputSourceStr) {
		if (JudgeUtil.isEmpty(outputSourceStr))
			return null;
		String outputSource = "Utility";
		if (outputSourceStr.equals("0")) {
			outputSource = "Utility";
		} else if (outputSourceStr.equals("1")) {
			outputSource = "Solar";
		} else if (outputSourceStr.equals("2")) {
			outputSource = "Solar->Battery->Utility";
		}
		return outputSource;
	}
	/**
	 * 根据机型获取充电优先级
	 * @param chargeSourceStr
	 * @param acOutputRatingApparentPower
	 * @return
	 */
	public String getChargerSource(String chargeSourceStr, double acOutputRatingApparentPower) {
		// There is no empty check here: a null code throws at equals, while "" keeps "Utility".
		// The King series and MKS-zero checks come first. Otherwise axpert "022" with a rating of
		// exactly 5200 gets the short codes for "1" to "3", but code "0" still gives "Utility".
		// For example, such a model with code "2" gets "SNU".
		String chargeSource = "Utility";
		if (chargeSourceStr.equals("0")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				chargeSource = "SBL&UCB";
			} else {
				chargeSource = "Utility";
			}
		} else if (chargeSourceStr.equals("1")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				chargeSource = "SBL&UDC";
			} else {
				// Compared with ==, so only exactly 5200.0 selects the short code and 5199.9 gets
				// the long label.
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					chargeSource = "CSO";
				} else {
					chargeSource = "Solar first";
				}
			}
		} else if (chargeSourceStr.equals("2")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				chargeSource = "SLB&UCB";
			} else {
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					chargeSource = "SNU";
				} else {
					chargeSource = "Utility and Solar";
				}
			}
		} else if (chargeSourceStr.equals("3")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				chargeSource = "SLB&UDC";
			} else {
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					chargeSource = "OSO";
				} else {
					chargeSource = "Solar only";
				}
			}
		}
		return chargeSource;
	}
	/**
	 * 
	*** 根据axpertType
	***@param outputSourceStr
	***@param acOutputRatingApparentPower
	***@return
	 */
	public String getOutputSource(String outputSourceStr, double acOutputRatingApparentPower) {
		// Besides returning a label, this writes the shared Constants.outputSource. Codes "0" and
		// "2" set it only when the current global processor's protocol is VMIII. Code "1" sets
		// "Solar" for models that are neither King/MKS-zero nor 022 at 5200. Other codes leave it
		// unchanged.
		String outputSource = "Utility";
		if (outputSourceStr.equals("0")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				outputSource = "Utility->Solar->Battery";
			} else {
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					outputSource = "USB";
				} else {
					outputSource = "Utility";
				}
			}
			// 当前协议为VMIII时同步全局输出源
			try {
				// This reads the protocol of GlobalProcessors' current processor, not this
				// instance's. Any exception in this lookup is swallowed and the label is still
				// returned.
				if (GlobalProcessors.getCurrentProcessor().getProtocol().getAxpertType().startsWith("VMIII")) {
					Constants.outputSource = "Utility";
				}	
			} catch (Exception e) {
			}
		} else if (outputSourceStr.equals("1")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				outputSource = "Solar->Utility->Battery";
			} else {
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					outputSource = "SUB";
				} else {
					outputSource = "Solar";
					Constants.outputSource = "Solar";
				}
			}
		} else if (outputSourceStr.equals("2")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				outputSource = "Solar->Battery->Utility";
			} else {
				// Every model outside King/MKS-zero gets "SBU" here, with no 022/5200 case.
				outputSource = "SBU";
			}
			// 当前协议为VMIII时同步全局输出源
			try {
				if (GlobalProcessors.getCurrentProcessor().getProtocol().getAxpertType().startsWith("VMIII")) {
					Constants.outputSource = "SBU";
				}	
			} catch (Exception e) {
			}
		}
		
		return outputSource;
	}

	public void shutdownOnBatteryMode() {
		// Only one watcher thread is ever created per processor; later calls return at once, and so
		// does every call without a shutdown configuration row.
		if (thread != null || shutdownBean == null) {
			return;
		}
		// getBatteryPowered selects the watcher: 1 is a timed countdown with alerts, 2 is only the
		// delayed script, and 3 uses a capacity threshold. Any other value starts nothing and
		// leaves thread null, so a later call goes through these checks again.
		if (shutdownBean.getBatteryPowered() == 1) {
			thread = new Thread() {
				@Override
				public void run() {
					// 自定义关机时间min转毫秒
					long localShutdowntimeMillisecond = shutdownBean.getLocalShutdownTime() * 60L * 1000L;
					boolean shutdownflag = true;
					while (shutdownflag) {
						try {
							// 判断是否是电池模式
							if (workinfo.getWorkMode().equals("Battery Mode")) {
								// 执行脚本时间
								if (scriptFileTime <= 0 && fileflag) {
									runbat("  ");
									fileflag = false;
									isExcuteShutFile = true;
								} else {
									scriptFileTime = scriptFileTime - 1000;
								}
								// 判断提示时间
								if (shutdownAlertTime > 0) {
									shutdownAlertTime = shutdownAlertTime - 1000;
								} else {
									// 提示间隔
									if (shutdownIntervalTime > 0 && localShutdowntimeMillisecond % shutdownIntervalTime == 0) {
										// The alert shows on the event thread, so the countdown goes on while it is open.
										final String alert = "系统将在" + localShutdowntimeMillisecond / 1000 + "秒后关机";
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												JOptionPane.showMessageDialog(null, alert, "提示", JOptionPane.WARNING_MESSAGE);
											}
										});
									}
								}
								// When the countdown reaches 0, the fixed shutdown program runs
								// and the loop ends, so this thread never restarts.
								if (localShutdowntimeMillisecond <= 0) {
									// 运行关机脚本
									runbat();
									shutdownflag = false;
								} else {
									localShutdowntimeMillisecond = localShutdowntimeMillisecond - 1000;
								}
								Thread.sleep(1000);
							} else {
								// Leaving battery mode after the script step restores fileflag.
								// scriptFileTime is not reset and is already at 0 or below, so the
								// script step fires on the first pass of the next battery spell.
								// The shutdown countdown and alert time also keep their values.
								if (isExcuteShutFile) {
									isExcuteShutFile = false;
									fileflag = true;
								}
							}
						} catch (Exception e) {
							// Any exception during a pass re-arms the script flags, and the loop
							// goes on with the next pass.
							isExcuteShutFile = false;
							fileflag = true;
							e.printStackTrace();
						}
					}
				}
			};
			thread.start();
		} else if (shutdownBean.getBatteryPowered() == 2) {
			// Runs only the delayed script step: scriptFileTime is counted down in battery mode,
			// one second per pass. The thread ends right after that call, without starting the
			// shutdown program.
			thread = new Thread() {
				@Override
				public void run() {
					boolean shutdownflag = true;
					while (shutdownflag) {
						// 判断是否是电池模式
						if (workinfo.getWorkMode().equals("Battery Mode")) {
							// 执行脚本时间
							if (scriptFileTime <= 0 && fileflag) {
								runbat("  ");
								fileflag = false;
								shutdownflag = false;
							} else {
								scriptFileTime = scriptFileTime - 1000;
							}
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			};
			thread.start();
		} else if (shutdownBean.getBatteryPowered() == 3) {
			// Waits for battery mode with capacity below the threshold. With a positive configured
			// script time, it then runs the configured script file, sleeps one second, runs the
			// fixed shutdown program and ends the loop. The script time is read raw, not converted
			// to milliseconds.
			thread = new Thread() {
				@Override
				public void run() {
					// 什么时候执行脚本；
					boolean batteryFlag = true;
					// 获取电池电量 (read again on each pass)
					int BatteryCapacityS;
					// 默认执行时间
					int ScriptFileTime = shutdownBean.getScriptFileTime();
					// 是否执行脚本标志
					boolean flag = false;
					while (batteryFlag) {
						BatteryCapacityS = workinfo.getBatteryCapacityS();
						// The test is strictly less than: with a threshold of 20, a capacity of 19
						// triggers and 20 does not.
						if (workinfo.getWorkMode().equals("Battery Mode")
								&& BatteryCapacityS < shutdownBean.getBatteryCapacity()) {
							if (ScriptFileTime > 0) {
								// 跑脚本标志
								runbat(shutdownBean.getScriptFile());
								batteryFlag = false;
								flag = true;
							} else {
								ScriptFileTime = ScriptFileTime - 1000;
							}
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							if (flag) {
								runbat();
							}
						} else {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
			thread.start();
		}
	}

	/**
	 * Starts the fixed shutdown program only when that file exists and does not wait for it. A
	 * missing file returns silently, and an exec failure is only printed.
	 */
	public void runbat() {
		String batpath = "D:\\ViewPower\\ShutDownExe1.exe";
		File file = new File(batpath);
		boolean batFileExists = file.exists();
		if (!batFileExists) {
			return;
		}
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(batpath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void runbat(String batpath) {
		//单一执行文件bat//exe or scpt
		String script ="";
		// Surrounding spaces are trimmed, and an empty result returns before anything is run.
		script = batpath.trim();
		if("".equals(script)||script==null){return;}
		
		File file = new File(batpath);
		
		//各种系统执行操作
		try {
			if(Constants.IS_OS_WINDOWS){
				if(script.contains(".bat")|| script.contains(".exe")){
					// On Windows, a name containing .bat or .exe is passed to "cmd /C start",
					// which returns without waiting. For example, "off.bat" becomes "cmd /C start
					// off.bat".
					script = "cmd /C start "+script;
				}
				
			}else if(Constants.IS_OS_LINUX || Constants.IS_OS_MAC){
				// On Linux and Mac, the file is made executable (for its owner) before it is run.
				file.setExecutable(true);
			}
			
			//执行脚本
			Runtime.getRuntime().exec(script);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// 文件存在时再直接执行一次并等待结束
		boolean batFileExists = file.exists();
		if (!batFileExists) {
			return;
		}
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(batpath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (process == null) {
			return;
		}
		try {
			// Blocks the caller, such as the mode-3 watcher, until the directly started process
			// exits. An interrupt only prints the trace.
			process.waitFor();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Standalone entry point that prints a fixed program path and starts it with Runtime.exec,
	 * outside any processor.
	 */
	public static void main(String[] args) throws IOException {
		String file = "D:\\a aa\\SolarPower.exe";
		String script = "cmd /C start";
	
		System.out.println(file);
		Runtime.getRuntime().exec(file);
	}
}
