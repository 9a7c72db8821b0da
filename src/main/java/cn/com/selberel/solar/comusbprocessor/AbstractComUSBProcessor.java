package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.comusbprocessor.shutdown.LinuxShutdown;
import cn.com.selberel.solar.comusbprocessor.shutdown.MacUSBRemote;
import cn.com.selberel.solar.comusbprocessor.shutdown.RunShutdown;
import cn.com.selberel.solar.comusbprocessor.shutdown.WinShutdown;
import cn.com.selberel.solar.comusbprocessor.udpclient.TCPShutdownClient;
import cn.com.selberel.solar.comusbprocessor.udpclient.UdpClient;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.RemoteCondition;
import cn.com.selberel.solar.data.bean.RemoteShutdownBean;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.ExcuteSSH;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Abstract base of the COM/USB processors. Processing the common logic, such
 * as warning parsing, source translation and local/remote shutdown
 */
public abstract class AbstractComUSBProcessor extends AbstractProcessor {
	protected static Logger logger=Logger.getLogger(AbstractComUSBProcessor.class);
	public static boolean isSwitchShutdownMode = true; // 页面切换关机方式布尔值
	boolean shutdownflag1 = true;
	Thread thread = null;
	Thread remoteShutdownTimer;

	ShutdownDao shutdownDao = new ShutdownDao();
	ShutdownBean shutdownBean;// 关机表
	List<RemoteShutdownBean> remoteShutdown = null;// 远程关机表
	int batteryPowered = 5;// 关机方式：0-倒计时关机，1-只执行文件，2-按电池容量执行文件并关机
	int remoteBatteryPowered = 5;// 远程关机方式，等于0时在电池模式下远程关机
	String serialNo = "12345678";//序列号
	boolean shutdownflag = true;
	RemoteCondition condition;//远程关机时间表

	public AbstractComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);

		axpert = getProtocol().getAxpert();
		axpertType = getProtocol().getAxpertType();
		prodid = getProtocol().getProtocolID();
	}

	/**
	 * notEmpty判断
	 * 
	 * @param str
	 * @return
	 */
	public boolean notEmpty(String str) {
		// Null, empty and the exact reply "(NAK" all count as no data. Any other text counts as
		// data, even whitespace.
		if (!StringUtils.isEmpty(str) && !str.equals("(NAK")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Exact negation of notEmpty, with the same treatment of null, empty and "(NAK".
	 */
	public boolean isEmpty(String str) {
		if (!StringUtils.isEmpty(str) && !str.equals("(NAK")) {
			return false;
		}
		return true;
	}

	/**
	 * The same as isEmpty (005 P90ComUSBProcessor's name for it).
	 */
	public boolean empty(String str) {
		return isEmpty(str);
	}

	/**
	 * 告警处理
	 * 
	 * @param modelNum
	 * @param warns
	 * @param eventid
	 * @param workinfo
	 */
	public void warnsHandler(int modelNum, String warns, String eventid, WorkInfo workinfo) {
		// 告警处理过程，eventid--告警标识，warns--为(0/1)，正常/告警
		
		// 如果是告警，并且实例化workinfo中没有告警标识eventid
		if (warns.equals("1")) {
			// warns must not be null. Only "1" raises the warning and any other value clears it.
			// The warnings set makes an event log once when the warning appears, not on every
			// poll.
			if (!workinfo.getWarnings().contains(eventid)) {
				// 进行事件记录并保存记录
				EventsHandler.handleEvent(modelNum, workinfo.getProdid(), workinfo.getSerialno(), 
						workinfo.getCurrentTime(), eventid);
				// 将告警标识加入实例化workinfo中
				workinfo.addWarning(eventid);
			}
		} else {
			if (workinfo.getWarnings().contains(eventid)) {
				workinfo.getWarnings().remove(eventid);
			}
		}
	}
	
	/**
	 * 故障处理
	 * 
	 * @param modelNum
	 * @param faultCode
	 * @param workinfo
	 * @param data
	 */
	public void faultsHandler(int modelNum, String faultCode, WorkInfo workinfo, DataBeforeFault data) {
		// 记录故障的事件编码
		Set<String> keys = FaultHandler.eventMap.keySet();
		// Every mapped fault is visited. The code matching faultCode as an exact string is logged
		// once. All other fault ids are cleared, so a later recurrence of them logs again.
		for (String key : keys) {
			String eventid = FaultHandler.eventMap.get(key);
			if (faultCode.equals(key)) {
				if (!workinfo.getWarnings().contains(eventid)) {
					FaultHandler.recordEvent(modelNum, workinfo.getProdid(), workinfo.getSerialno(), 
							eventid, data);
					workinfo.addWarning(eventid);
				}
			} else {
				if (workinfo.getWarnings().contains(eventid)) {
					workinfo.getWarnings().remove(eventid);
				}
			}
		}
	}

	/**
	 * 
	 * Check the QPIWS data, specification each character it must be 0 or 1
	 */
	public boolean isQPIWS(String data) {
		boolean isTrue = true;
		// Empty input fails here. null input throws.
		if (!data.startsWith("(")) {
			return false;
		}
		for (int i = 0; i < data.length(); i++) {
			char ch = data.charAt(i);
			// For the listed models the character check is skipped, so any string starting with
			// "(" passes. Other models accept only '(', '0' and '1'.
			if (!getProtocol().getAxpert().equals("024")
					&& !getProtocol().getAxpert().equals("023")
					&& !getProtocol().getAxpertType().startsWith("VMIII")
					&& !getProtocol().isEnergyType()
					&& !JudgeUtil.isKingMksPid(prodid)
					&& ch != '1' && ch != '0' && ch != '(') {
				isTrue = false;
				System.out.println("ch=" + ch);
				break;
			}
		}
		return isTrue;
	}

	/**
	 * 
	 * This method is Processing the warning when the warning bit is 1, then add
	 * to Set <String>warnings . If this bit is 0, remove the warnings set
	 * 
	 * @param warns
	 * @param index
	 * @param eventid
	 * @param workinfo
	 */
	public void warnsHandler(String warns, int index, String eventid,
			WorkInfo workinfo) {
		try {
			// An event fires only on the 0→1 change, because the warning set already holds the id
			// while the bit stays 1.
			if (warns.charAt(index) == '1') {
				if (!workinfo.getWarnings().contains(eventid)) {
					EventsHandler.handleEvent(workinfo.getProdid(),
							workinfo.getSerialno(), workinfo.getCurrentTime(),
							eventid);
					workinfo.addWarning(eventid);
				}
				// 线损事件
				if (index == 5) {
					workinfo.setLineLoss(true);
					if (workinfo.getWarnings().contains("2016")) {
						workinfo.getWarnings().remove("2016");
					}
				}
			} else {
				// 线损事件
				if (index == 5) {
					workinfo.setLineLoss(false);
					if (workinfo.getWarnings().contains("2016")) {
						EventsHandler.handleEvent(workinfo.getProdid(),
								workinfo.getSerialno(),
								workinfo.getCurrentTime(), "2016");
						workinfo.getWarnings().remove("2016");
					}
				}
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
	 * This method is Processing the warning when the warning bit is 1, then add
	 * to Set <String>warnings . If this bit is 0, remove the warnings set
	 *
	 * @param warns
	 * @param index
	 * @param eventid
	 * @param workinfo
	 */
	public void warnsHandler(String warns, int index, String eventid,
						 WorkInfo workinfo, boolean hasFault, String faultEventid) {
		try {
			if (warns.charAt(index) == '1') {

				// hasFault chooses which id is raised. On a 0 bit both ids are removed and no
				// event fires.
				if (hasFault) {
					if (!workinfo.getWarnings().contains(faultEventid)) {
						EventsHandler.handleEvent(workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(),
								faultEventid);
						workinfo.addWarning(faultEventid);
					}
				} else {
					if (!workinfo.getWarnings().contains(eventid)) {
						EventsHandler.handleEvent(workinfo.getProdid(),
								workinfo.getSerialno(), workinfo.getCurrentTime(),
								eventid);
						workinfo.addWarning(eventid);
					}
				}

			} else {
				if (workinfo.getWarnings().contains(faultEventid)) {
					workinfo.getWarnings().remove(faultEventid);
				}
				if (workinfo.getWarnings().contains(eventid)) {
					workinfo.getWarnings().remove(eventid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This bit includes more than one warning, So need to parse together
	 * 
	 * @param workinfo
	 * @param qpiwsStr
	 */
	public void setPVLoss(WorkInfo workinfo, String qpiwsStr) {

		// Bit 0 of the string drives the PV loss flag.
		if (qpiwsStr.charAt(0) == '1') {
			workinfo.setPvLoss(true);
		} else {
			workinfo.setPvLoss(false);
		}

	}

	/**
	 * This bit includes more than one warning, So need to parse together 
	 * @param workinfo
	 * @param qpiwsStr
	 */
	public void setNoBattery(WorkInfo workinfo, String qpiwsStr) {
		// Needs at least 23 characters. VMII/VMIII report "2017" and set the flag. Other models
		// report "1008".
		if (qpiwsStr.charAt(22) == '1') {
			if (_protocol.isVMII() || _protocol.isVMIII()) {
				workinfo.setNoBattery(true);
				if (!workinfo.getWarnings().contains("2017")) {
					EventsHandler.handleEvent(workinfo.getProdid(),
							workinfo.getSerialno(), workinfo.getCurrentTime(),
							"2017");
					workinfo.addWarning("2017");
				}
			} else {
				if (!workinfo.getWarnings().contains("1008")) {
					EventsHandler.handleEvent(workinfo.getProdid(),
							workinfo.getSerialno(), workinfo.getCurrentTime(),
							"1008");
					workinfo.addWarning("1008");
				}
			}
		} else {
			if (_protocol.isVMII() || _protocol.isVMIII()) {
				workinfo.setNoBattery(false);
				if (workinfo.getWarnings().contains("2017")) {
					workinfo.removeWarning("2017");
				}
			} else {
				if (workinfo.getWarnings().contains("1008")) {
					workinfo.removeWarning("1008");
				}
			}
		}
	}


	/**
	 * 
	 * Translates the battery charge source code into its name
	 * 
	 * @param chargeSourceStr
	 * @return
	 */
	protected String getChargerSource(String chargeSourceStr) {
		if (JudgeUtil.isEmpty(chargeSourceStr)) {
			return null;
		}
		// Unknown codes fall back to "Utility".
		String chargeSource = "Utility";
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
	 * 
	 * Translates the output source code into its name
	 * 
	 * @param outputSourceStr
	 * @return
	 */
	protected String getOutputSource(String outputSourceStr) {
		if (JudgeUtil.isEmpty(outputSourceStr)) {
			return null;
		}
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
	 * 
	 * Translates the battery charge source code into its name, depending on
	 * the model and the parameter acOutputRatingApparentPower.
	 * 
	 * @param chargeSourceStr
	 * @param acOutputRatingApparentPower
	 * @return
	 */
	public String getChargerSource(String chargeSourceStr,
			double acOutputRatingApparentPower) {
		String chargeSource = "Utility";
		// No empty check here, so null input throws. Any code other than 0–3 stays "Utility".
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
				// This is an exact double comparison, so only a rating of exactly 5200 selects the
				// short names.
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
	 * Translates the output source code into its name, depending on the model
	 * and the parameter acOutputRatingApparentPower.
	 * 
	 * @param outputSourceStr
	 * @param acOutputRatingApparentPower
	 * @return outputSource
	 */
	public String getOutputSource(String outputSourceStr,
			double acOutputRatingApparentPower) {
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
			// This also updates the shared Constants.outputSource. If there is no current
			// processor, the exception is swallowed and only the return value is set.
			try {
				if(GlobalProcessors.getCurrentProcessor().getProtocol().getAxpertType().startsWith("VMIII")){
					Constants.outputSource="Utility";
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
					// Set for every non-King, non-5200 model, not only VMIII.
					Constants.outputSource="Solar";
				}
			}

		} else if (outputSourceStr.equals("2")) {
			if (JudgeUtil.isKingSeries(axpert, axpertType) || JudgeUtil.isMksZero(axpert)) {
				outputSource = "Solar->Battery->Utility";
			} else {
				outputSource = "SBU";
			}
			try {
				if(GlobalProcessors.getCurrentProcessor().getProtocol().getAxpertType().startsWith("VMIII")){
					Constants.outputSource="SBU";
				}
			} catch (Exception e) {
			}
		}
		return outputSource;
	}

	/**
	 * 这种关机方式有三种情况
	 * batteryPowered=0：倒计时后关机，离开电池模式时执行脚本文件
	 * batteryPowered=1：只执行文件不关机
	 * batteryPowered=2：电池容量低于设定值时执行文件并且关机
	 * 
	 * This method is Power on battery mode to shutdown Including The following
	 * 3 kinds
	 */
	public void shutdownOnBatteryMode(WorkInfo workinfo) {
		System.out.println("电池模式下关机");
		// Only one local shutdown thread runs at a time. Each thread sets this back to null when
		// its run ends.
		if (thread != null) {
			System.out.println("线程被占用");
			return;
		}
		// This is static, so the page switch affects every processor. Threads poll it and stop
		// once it is false.
		isSwitchShutdownMode = true;
		System.out.println("batteryPowered == " + batteryPowered);
		// batteryPowered keeps its last value (initially 5, which matches no branch) when no row
		// is found.
		shutdownBean = shutdownDao.queryShutdownSerialno("12345678");//根据序列号查询关机批处理文件
		if (shutdownBean != null) {
			System.out.println("shutdownBean不为空=" + shutdownBean.getBatteryPowered());
			batteryPowered = shutdownBean.getBatteryPowered();

		}

		if (batteryPowered == 0 && shutdownflag) {
			thread = new Thread() {
				String password;
				long localShutdowntimeMillisecond;
				int shutdownAlertTime;//关机提示时间
				int shutdownIntervalTime;
				int scriptFileTime;//执行文件时间
				String scriptFile;//脚本文件
				boolean fileflag = true;
				boolean isExcuteShutFile = false;
				boolean isShutdownDone = false;

				@Override
				public void run() {
					if (shutdownBean != null) {
						System.out.println("shutdownBean不为空");
						password = shutdownBean.getPassword();
						// Stored in seconds, converted to ms. For example, 30 s becomes 30000.
						shutdownAlertTime = shutdownBean.getShutdownAlertTime() * 1000;//关机提示时间乘1000 = 关机提示时间
						shutdownIntervalTime = shutdownBean.getShutdownIntervalTime() * 1000;//关机间隔时间乘1000 = 提示间隔时间
						// Stored in minutes. For example, 5 becomes 300000 ms.
						scriptFileTime = shutdownBean.getScriptFileTime() * 1000 * 60;//分钟换算为毫秒
						localShutdowntimeMillisecond = shutdownBean.getLocalShutdownTime() * 1000 * 60;
						scriptFile = shutdownBean.getScriptFile();//获取脚本文件路径
					}
					while (shutdownflag) {
						try {
							System.out.println("===" + workinfo.getWorkMode());
							if (workinfo.getWorkMode().equals("Battery Mode") && isSwitchShutdownMode) {//当前使用电池 且 是否切换为电池关机模式
								if (scriptFileTime <= 0 && fileflag) {
									System.out.println("执行文件");
									executionFile(scriptFile);
									logger.info("执行脚本成功");
									fileflag = false;
									isExcuteShutFile = true;//是否执行脚本文件
								} else {
									// Each loop pass sleeps one second and takes one second off
									// the script countdown.
									scriptFileTime = scriptFileTime - 1000;
									System.out.println("执行文件剩余时间="
											+ (scriptFileTime / 1000));
								}
								if (shutdownAlertTime <= 0) {
									// Once the alert delay has run out, a dialog is shown whenever
									// the remaining time is a multiple of the interval. For
									// example, 60000 ms with a 10000 ms interval shows it at 60,
									// 50, … 10 and 0 s. A zero interval shows no
									// dialog.
									if (shutdownIntervalTime > 0 && localShutdowntimeMillisecond
											% shutdownIntervalTime == 0) {
										new Thread() {
											public void run() {
												JOptionPane
														.showMessageDialog(
																null,
																"系统将在"
																		+ ((localShutdowntimeMillisecond + 1000) / 1000)
																		+ "秒后关机",
																"提示",
																JOptionPane.WARNING_MESSAGE);
											};
										}.start();

									}
								} else {
									shutdownAlertTime = shutdownAlertTime
											- 1000;
									System.out.println("系统将在"
											+ (shutdownAlertTime / 1000) + "秒后警告关机");
								}

								if (localShutdowntimeMillisecond <= 0) {
									System.out.println("执行关机方法");
									executeShutdown();
									isShutdownDone = true;
									System.out.println("执行关机成功");
									shutdownflag = false;
								} else {// 未到关机时间
									System.out.println("系统将在"
											+ localShutdowntimeMillisecond
											/ 1000 + "秒后关机");
									localShutdowntimeMillisecond -= 1000;

								}
								Thread.sleep(1000);
							} else {
								// The cancel script runs on leaving battery mode only if the
								// pre-shutdown script had run. Either way the loop ends.
								if (isExcuteShutFile) {
									System.out.println("执行取消关机方法");
									executionFile(shutdownBean != null ? shutdownBean.getNoShutdownScript() : null);

									shutdownflag = false;
									isExcuteShutFile = false;
									fileflag = true;
								}
								break;
							}
						} catch (Exception e) {
							// Any failure ends the countdown and clears the script state, so a
							// later call starts fresh.
							shutdownflag = false;
							isExcuteShutFile = false;
							fileflag = true;
							e.printStackTrace();
						}
					}
					// shutdownflag stays false only after a shutdown, so the countdown
					// branch is not started again unless the page switched the mode off.
					if (isSwitchShutdownMode == false || !isShutdownDone) {
						shutdownflag = true;
					}
					System.out.println("线程1执行完毕------------------");
					thread = null;
				}
			};
			thread.start();
		} else if (batteryPowered == 1) {
			thread = new Thread() {
				int scriptFileTime;
				boolean fileflag = true;

				public void run() {
					if (shutdownBean != null) {
						scriptFileTime = shutdownBean.getScriptFileTime() * 1000
								* 60;
					}
					while (shutdownflag1 || !fileflag) {
						System.out.println("模式=" + workinfo.getWorkMode());
						if (workinfo.getWorkMode().equals("Battery Mode") && isSwitchShutdownMode) {
						} else {
							break;
						}
						System.out.println("电池模式！！！");
						// After the script runs, the loop waits for battery mode to end without
						// running it again. shutdownflag1 is set back to true when the thread ends.
						if (scriptFileTime <= 0 && fileflag) {
							executionFile(shutdownBean != null ? shutdownBean.getScriptFile() : null);// 执行文件
							fileflag = false;
							shutdownflag1 = false;
							continue;
						} else {
							System.out.println("只执行文件时间"
									+ (scriptFileTime / 1000));
							scriptFileTime = scriptFileTime - 1000;
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					shutdownflag1 = true;
					thread = null;
				}
			};
			thread.start();
			System.out.println("线程2执行完成---只执行文件");

		} else if (batteryPowered == 2) {
			thread = new Thread() {
				String scriptFile;
				int batteryCapacity;
				boolean batteryFlag = true;
				int batteryCapacityS;
				// shutdownBean must be non-null when this branch is taken. This initializer reads
				// it in the caller's thread, before run() checks it.
				int ScriptFileTime = shutdownBean.getScriptFileTime() * 1000
						* 60;// 执行文件时间
				boolean scriptExecuted = false;

				public void run() {
					try {
						// Waits 3 s before sampling capacity and mode.
						Thread.sleep(3000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					if (shutdownBean != null) {
						scriptFile = shutdownBean.getScriptFile();//脚本路径
						batteryCapacity = shutdownBean.getBatteryCapacity();//电池容量
					}
					if (workinfo != null) {
						// Capacity is read once, so a later drop below the threshold does not
						// start the loop after it has ended.
						batteryCapacityS = workinfo.getBatteryCapacity();
						System.out.println("workinfo.getBatteryCapacity();=="
								+ workinfo.getBatteryCapacity());
						System.out.println("workinfo.getBatteryCapacityS();=="
								+ workinfo.getBatteryCapacityS());
					}
					while (batteryFlag
							&& workinfo.getWorkMode().equals("Battery Mode")
							&& batteryCapacityS <= batteryCapacity
							&& isSwitchShutdownMode) {
						// The test is strict, so a 0-minute setting runs the script on the second
						// pass and a 1-minute setting (60000 ms) on pass 61.
						if (ScriptFileTime < 0) {
							executionFile(scriptFile);
							batteryFlag = false;
							scriptExecuted = true;
						} else {
							ScriptFileTime = ScriptFileTime - 1000;
							System.out.println("执行文件剩余时间="
									+ (ScriptFileTime / 1000));
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// The script is started first and gets one extra second before the OS
						// shutdown is issued.
						if (scriptExecuted) {
							System.out.println("关机！");
							executeShutdown();
							break;
						}
					}
					thread = null;
				}
			};
			thread.start();
		}
	}

	/**
	 * excute shutdown method
	 */
	public static void executeShutdown() {
		logger.info("执行关机方法");
		// The OS-specific shutdown object must be set before shutdownOS is called.
		if (Constants.IS_OS_WINDOWS) {
			logger.info("this is Windows");
			RunShutdown.setShutdownObj(new WinShutdown());// window
		} else if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
			logger.info("this is MAC");
			RunShutdown.setShutdownObj(new MacUSBRemote());// Mac
		} else {
			logger.info("this is Linux");
			RunShutdown.setShutdownObj(new LinuxShutdown());// Linux
		}
		logger.info("Run ShutdownOS");
		RunShutdown.shutdownOS();
	}

	/** execute script file */
	public void executionFile(String batpath) {
		// null and blank paths are ignored without error.
		if (batpath == null) {
			return;
		}
		String script=batpath.trim();
		if(!"".equals(script)&&null != script){
			File scriptFile = new File(script);
			try {
				// The extension check is a substring match, so ".bat" anywhere in the path selects
				// the cmd route.
				if ((script.contains(".bat")||script.contains(".exe")||script.contains(".txt")) && Constants.IS_OS_WINDOWS) {
					if (script.indexOf('"') >= 0) {
						logger.info("脚本路径无效: " + script);
						return;
					}
					// start takes its first quoted argument as a window title, so the empty ""
					// keeps the quoted script path as the program. A path containing a quote is
					// rejected above because it would break that quoting.
					Runtime.getRuntime().exec(new String[] { "cmd", "/C", "start", "\"\"", "\"" + script + "\"" });
				} else {
					if (Constants.IS_OS_LINUX || Constants.IS_OS_MAC) {
						// The file is marked executable first so that exec can launch it directly.
						scriptFile.setExecutable(true);
					}
					// The single-string form of exec splits on whitespace, so a path with spaces
					// is passed as several arguments.
					Runtime.getRuntime().exec(script);
				}
			} catch (IOException e) {
				logger.info("Linux MAC 执行文件异常");
				e.printStackTrace();
			} 
		}
	}

	/**
	 * 只远程关机
	 * 
	 * @param workinfo
	 */
	public void remoteShutdownOnBatteryMode(WorkInfo workinfo) {
		// Only one remote countdown at a time per instance. The thread clears the field when it ends.
		if (remoteShutdownTimer != null) {
			return;
		}
		// The settings are read under the serial number the dialogs save them under ("12345678"),
		// on each call, as the local watcher does.
		remoteShutdown = shutdownDao.queryRemoteBySerialno(serialNo);// 根据序列号查找远程关机
		condition = shutdownDao.queryRemoteConditionBySerialno(serialNo);//根据序列号查询远程关机时间
		// The remote mode stays 5, which matches no branch, unless both the schedule and host list
		// were found.
		if (condition != null && remoteShutdown != null) {
			remoteBatteryPowered = VolUtil.parseInt(condition.getBatteryPowered());
		}
		System.out.println("remoteBatteryPowered=" + remoteBatteryPowered);
		if (remoteBatteryPowered == 0) {
			remoteShutdownTimer = new Thread() {
				int shutdownTime;//远程关机时间
				boolean remoteFlag = true;

				public void run() {
					if (condition != null) {
						shutdownTime=condition.getRemoteTime() * 60 * 1000;// 远程关机时间
					}
					while (remoteFlag) {
						if (workinfo.getWorkMode().equals("Battery Mode")) {
							if (shutdownTime <= 0) {
								// remoteShutdown must be non-null here. The constructor leaves it
								// as returned by the query.
								remoteShutdown1(remoteShutdown);
								remoteFlag = false;
							} else {
								shutdownTime = shutdownTime - 1000;
								System.out.println("远程关机时间，还剩"
										+ (shutdownTime / 1000));
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						} else {
							// Leaving battery mode before the time runs out ends the countdown
							// without contacting any host.
							remoteFlag = false;
						}
					}
					remoteShutdownTimer = null;
				}
			};
			remoteShutdownTimer.start();
		}
	}

	
	/**
	 * 根据开关--0-关闭，1-开启
	 * 决定是 ssh 或 TCP
	 * 
	 * @param remoteShutdownBean
	 */
	public void remoteShutdown1(List<RemoteShutdownBean> remoteShutdownBean) {
		// An entry with enableSSH 1 goes over SSH. Any other value uses the TCP/UDP path.
		for (int i = 0; i < remoteShutdownBean.size(); i++) {
			String ip = remoteShutdownBean.get(i).getIp();
			String username = remoteShutdownBean.get(i).getUserName();
			String password = remoteShutdownBean.get(i).getPassword();
			String command = remoteShutdownBean.get(i).getCommand();
			int ssh = remoteShutdownBean.get(i).getEnableSSH();//ssh 如果为1则启动ssh ，否则启动TCP
			System.out.println("remote==" + remoteShutdownBean.get(i).getIp());
			if (ssh == 1) {
				excuteSSHCmd(ip, VolUtil.parseInt(remoteShutdownBean.get(i).getPort()), username, password, command);
			} else {
				sendShutdownUDP(ip);
			}
		}
	}

	/**ssh关机*/
	public static void excuteSSHCmd(String ipAddr, String user,
			String password, String command) {
		excuteSSHCmd(ipAddr, 22, user, password, command);
	}

	/**ssh关机: the host's command on its SSH port (22 when none was saved)*/
	public static void excuteSSHCmd(String ipAddr, int port, String user,
			String password, String command) {
		System.out.println("SSH关机");
		if (command == null || command.trim().length() == 0) {
			command = "shutdown -h now";
		}
		// root runs the command directly. Other users go through sudo, with the password sent as
		// the next line for its prompt.
		if("root".equals(user)){
			new ExcuteSSH(ipAddr, port > 0 ? port : 22, user, password).executeCommands(new String[]{command});
			System.out.println("发送命令成功1");
		}else{
			// 非root用户需要sudo，并附上密码
			String[] amd_Password = new String[]{"sudo " + command, password};
			new ExcuteSSH(ipAddr, port > 0 ? port : 22, user, password).executeCommands(amd_Password);
			System.out.println("发送命令成功2");
		}
	}


	/**TCP关机，TCP失败时改用UDP*/
	public void sendShutdownUDP(String ipAddr) {
		System.out.println("TCP关机");

		// This port must match the one carried inside the command string below.
		String SHUTDOWN_PORT = "31234";
		System.out.println("开始建立连接");
		TCPShutdownClient tcp = new TCPShutdownClient(ipAddr,
				Integer.parseInt(SHUTDOWN_PORT));
		int times = 0;
		String rtnstr = "";
		boolean startOK = false;
		// Up to three TCP attempts, stopping at the first reply that starts with "OK". Any
		// exception sends one UDP datagram instead and returns without further tries.
		do {
			String cmd = "shutdown#" + SHUTDOWN_PORT + "#true";
			try {
				rtnstr = tcp.sendAndReceived(cmd);
				startOK = rtnstr.startsWith("OK");
			} catch (Exception e) {
				System.out.println("出现异常1");
				e.printStackTrace();
				UdpClient udp = null;
				try {
					udp = new UdpClient(ipAddr);
					udp.setPort(SHUTDOWN_PORT);
					udp.send(cmd);
					System.out.println("发送UDP命令成功");
				} catch (Exception e1) {
					System.out.println("出现异常2");
					e1.printStackTrace();
				} finally {
					if (udp != null) {
						udp.disconnect();
					}
				}
				return;
			}
		} while (++times < 3 && !startOK);
	}

	private String getAllLocalIPAddress() {
		String ips = "";
		try {
			Enumeration<NetworkInterface> allNetInterfaces = NetworkInterface
					.getNetworkInterfaces();
			InetAddress ip = null;
			while (allNetInterfaces.hasMoreElements()) {
				NetworkInterface netInterface = allNetInterfaces.nextElement();
				Enumeration<InetAddress> addresses = netInterface
						.getInetAddresses();
				while (addresses.hasMoreElements()) {
					ip = addresses.nextElement();
					if (ip != null && ip instanceof Inet4Address) {
						ips += ip.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("ips=" + ips);
		return ips;
	}

	/**ssh 测试关机*/
	public static void main(String args[]) throws IOException {
		excuteSSHCmd("192.168.234.131", "testuser", "PASSWORD_PLACEHOLDER",
				"sudo shutdown -h now");
	}

}
