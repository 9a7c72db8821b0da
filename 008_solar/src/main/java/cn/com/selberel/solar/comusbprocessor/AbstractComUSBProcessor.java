/*
 * Serves as the base for serial and USB device processors. It turns device flag strings into the
 * shared WorkInfo warning set: it raises an event once when a flag goes to '1' and drops the id
 * silently when the flag goes back to '0'. It maps numeric charger and output priority codes to
 * labels that depend on the model family read from the protocol, and may update the global
 * Constants.outputSource. It also reads stored shutdown settings and, while the unit runs on
 * battery, either counts down on a background thread or checks capacity once, then runs a user
 * script and then the shutdown step.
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

import org.apache.log4j.Logger;

public abstract class AbstractComUSBProcessor extends AbstractProcessor
{
	/**
	 * Caches the protocol's model codes and id once, so the source mappings and isQPIWS use the
	 * values present at construction.
	 */
	public AbstractComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
		this.axpert = getProtocol().getAxpert();
		this.axpertType = getProtocol().getAxpertType();
		this.prodid=getProtocol().getProtocolID();
	}

	/**
	 * A string is accepted only if it starts with '('. For most models every character must also
	 * be '0', '1' or '('. Models with code "023" or "024", a VMIII type, an energy type or a King
	 * MKS id accept any content after the '(' prefix. Example: "(0101" is accepted and "(01A" is
	 * rejected on the model check.
	 */
	public boolean isQPIWS(String data) {
		boolean isTrue = true;
		if (!data.startsWith("(")) {
			return false;
		}
		for (int i = 0; i < data.length(); i++) {
			char ch = data.charAt(i);
			if (!getProtocol().getAxpert().equals("024") && 
					!getProtocol().getAxpert().equals("023") && 
					!getProtocol().getAxpertType().startsWith("VMIII") && !getProtocol().isEnergyType()) {
				if(!JudgeUtil.isKingMksPid(prodid)) {
					if ((ch != '1')&&(ch != '0'))
						if (ch != '(') {
							isTrue = false;
							System.out.println("ch="+ch);
							break;
						}
				}
			}
		}
		return isTrue;
	}

	/**
	 * The warnings set is what keeps events from repeating, so an event fires only on the first
	 * '1' seen for that id. An index past the end of the string throws inside the try and leaves
	 * workinfo unchanged.
	 */
	public void warnsHandler(String warns,int index,String eventid,WorkInfo workinfo){
		try {
			if (warns.charAt(index)=='1') {
				if(!workinfo.getWarnings().contains(eventid)) {
					EventsHandler.handleEvent(workinfo.getProdid(),workinfo.getSerialno(), workinfo.getCurrentTime(), eventid);
					workinfo.addWarning(eventid);
				}
				// Flag 5 also drives line loss. While it is set, "2016" is removed without an
				// event, and when it clears a pending "2016" is reported once and then removed.
				if(index==5) {
					workinfo.setLineLoss(true);
					if(workinfo.getWarnings().contains("2016")) {
						workinfo.getWarnings().remove("2016");
					}
				}
				
			}else {
				if(index==5) {
					workinfo.setLineLoss(false);
					if(workinfo.getWarnings().contains("2016")) {
						EventsHandler.handleEvent(workinfo.getProdid(),workinfo.getSerialno(), workinfo.getCurrentTime(), "2016");
						workinfo.getWarnings().remove("2016");
					}
				}
				if(workinfo.getWarnings().contains(eventid)) {
					workinfo.getWarnings().remove(eventid);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When hasFault is true, faultEventid is raised in place of eventid. On '0' both ids are
	 * cleared, so a switch between fault and non-fault while the flag stays '1' can leave both ids
	 * in the set.
	 */
	public void warnsHandler(String warns,int index,String eventid,WorkInfo workinfo,boolean hasFault,String faultEventid) {
		try {
			if (warns.charAt(index)=='1') {
				if(hasFault) {
					if(!workinfo.getWarnings().contains(faultEventid)) {
						EventsHandler.handleEvent(workinfo.getProdid(),workinfo.getSerialno(), workinfo.getCurrentTime(), faultEventid);
						workinfo.addWarning(faultEventid);
					}
				}else {
					if(!workinfo.getWarnings().contains(eventid)) {
						EventsHandler.handleEvent(workinfo.getProdid(),workinfo.getSerialno(), workinfo.getCurrentTime(), eventid);
						workinfo.addWarning(eventid);
					}
				}
			}else {
				if(workinfo.getWarnings().contains(faultEventid)) {
					workinfo.getWarnings().remove(faultEventid);
				}
				if(workinfo.getWarnings().contains(eventid)) {
					workinfo.getWarnings().remove(eventid);
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void setPVLoss(WorkInfo workinfo, String qpiwsStr) {
		Logger LOG = Logger.getLogger(getClass());
		// Reads position 0 of the string exactly as passed; nothing here skips a leading '('.
		if(qpiwsStr.charAt(0) == '1') {
			workinfo.setPvLoss(true);
		}else {
			workinfo.setPvLoss(false);
		}
	}

	/**
	 * Flag 22 maps to a noBattery flag plus event "2017" on VMII and VMIII units, and to event
	 * "1008" alone on all others. The else-if tests the exact complement, so exactly one branch
	 * runs.
	 */
	public void setNoBattery(WorkInfo workinfo, String qpiwsStr) {
		if(qpiwsStr.charAt(22) == '1') {
			if((_protocol.isVMII() || _protocol.isVMIII())) {
				workinfo.setNoBattery(true);
				if(!workinfo.getWarnings().contains("2017")) {
					EventsHandler.handleEvent(workinfo.getProdid(),workinfo.getSerialno(),workinfo.getCurrentTime(),"2017");
					workinfo.addWarning("2017");
				}
			}else if((!_protocol.isVMII() && !_protocol.isVMIII())) {
				if(!workinfo.getWarnings().contains("1008")) {
					EventsHandler.handleEvent(workinfo.getProdid(),workinfo.getSerialno(),workinfo.getCurrentTime(),"1008");
					workinfo.addWarning("1008");
				}
			}
		}else {
			if((_protocol.isVMII() || _protocol.isVMIII())) {
				workinfo.setNoBattery(false);
				if(workinfo.getWarnings().contains("2017")) {
					workinfo.removeWarning("2017");
				}
			}else if((!_protocol.isVMII() && !_protocol.isVMIII())) {
				if(workinfo.getWarnings().contains("1008")) {
					workinfo.removeWarning("1008");
				}
			}
		}
	}

	/**
	 * Empty input gives null, and any code other than 0 to 3 falls through to the "Utility"
	 * default.
	 */
	protected String getChargerSource(String chargeSourceStr) {
		if(JudgeUtil.isEmpty(chargeSourceStr))
			return null;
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

	protected String getOutputSource(String outputSourceStr) {
		if(JudgeUtil.isEmpty(outputSourceStr))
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
	 * Chooses among three label families: short codes for King series or MKS zero models, CSO, SNU
	 * and OSO for model "022" rated exactly 5200, and long names otherwise. Example: "2" on "022"
	 * at 5200 returns "SNU". There is no empty check here, so a null code throws.
	 */
	public String getChargerSource(String chargeSourceStr, double acOutputRatingApparentPower) {
		String chargeSource = "Utility";
		if (chargeSourceStr.equals("0")) {
			if (JudgeUtil.isKingSeries(axpert,axpertType) || JudgeUtil.isMksZero(axpert)) {
				chargeSource = "SBL&UCB";
			} else {
				chargeSource = "Utility";
			}
		} else if (chargeSourceStr.equals("1")) {
			if (JudgeUtil.isKingSeries(axpert,axpertType) || JudgeUtil.isMksZero(axpert)) {
				chargeSource = "SBL&UDC";
			} else {
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					chargeSource = "CSO";
				} else {
					chargeSource = "Solar first";
				}
			}
		} else if (chargeSourceStr.equals("2")) {
			if (JudgeUtil.isKingSeries(axpert,axpertType) || JudgeUtil.isMksZero(axpert)) {
				chargeSource = "SLB&UCB";
			} else {
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					chargeSource = "SNU";
				} else {
					chargeSource = "Utility and Solar";
				}
			}
		} else if (chargeSourceStr.equals("3")) {
			if (JudgeUtil.isKingSeries(axpert,axpertType) || JudgeUtil.isMksZero(axpert)) {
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
	 * Besides returning a label, this method writes the global Constants.outputSource. For "0" and
	 * "2" the write happens only when the current global processor is a VMIII type; any exception,
	 * such as a missing current processor, skips the write. For "1" it writes "Solar" on the
	 * plain-model path regardless of type.
	 */
	public String getOutputSource(String outputSourceStr, double acOutputRatingApparentPower) {
		String outputSource = "Utility";
		if (outputSourceStr.equals("0")) {
			if (JudgeUtil.isKingSeries(axpert,axpertType) || JudgeUtil.isMksZero(axpert)) {
				outputSource = "Utility->Solar->Battery";
			} else {
				if (axpert.equals("022") && acOutputRatingApparentPower == 5200) {
					outputSource = "USB";
				} else {
					outputSource = "Utility";
				}
			}
			try {
				if(GlobalProcessors.getCurrentProcessor().getProtocol().getAxpertType().startsWith("VMIII")) {
					Constants.outputSource = "Utility";
				}
			}catch(Exception e) {
				
			}
		} else if (outputSourceStr.equals("1")) {
			if (JudgeUtil.isKingSeries(axpert,axpertType) || JudgeUtil.isMksZero(axpert)) {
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
			if (JudgeUtil.isKingSeries(axpert,axpertType) || JudgeUtil.isMksZero(axpert)) {
				outputSource = "Solar->Battery->Utility";
			} else {
				// Non-King models get "SBU" for code 2 whatever their power rating.
				outputSource = "SBU";
			}
			try {
				if(GlobalProcessors.getCurrentProcessor().getProtocol().getAxpertType().startsWith("VMIII")) {
					Constants.outputSource = "SBU";
				}
			}catch(Exception e) {
				
			}
		}
		return outputSource;
	}

	// 检查＆关机操作
	Thread thread = null;

	/**
	 * Loads the settings stored under key 1 and does nothing if there are none. Mode 1 starts the
	 * countdown thread, mode 2 does nothing, and mode 3 performs a one-time capacity check.
	 */
	public void shutdownOnBatteryMode() {

		ShutdownDao shutdownDao = new ShutdownDao();
		ShutdownBean shutdownBean = shutdownDao.queryShutdownSerialno(1);
		if (shutdownBean == null) {
			return;
		}
		// The countdown thread reads this same WorkInfo's work mode every second, so it follows
		// live mode changes.
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
		int shutdownAlertTime = shutdownBean.getShutdownAlertTime();
		int shutdownIntervalTime = shutdownBean.getShutdownIntervalTime();

		if (shutdownBean.getBatteryPowered() == 1) {

			thread = new Thread() {
				@Override
				public void run() {
					boolean flagTime = true;
					boolean flagTime1 = true;
					// The countdown advances only during battery-mode seconds, and leaving battery
					// mode does not reset it. Example: 2 minutes gives 120000 ms, which reaches 0
					// after 120 battery-mode ticks, and the shutdown path runs on the 121st tick.
					long localShutdownTimeMillis = shutdownBean.getLocalShutdownTime() * 60L * 1000L;
					int scriptFileTime =  shutdownBean.getScriptFileTime() * 60 * 1000;
					while(flagTime){
						try {
							Thread.sleep(1000);
							if(workinfo.getWorkMode().equals("Battery Mode")) {
								if(flagTime&&(localShutdownTimeMillis <= 0)) {
									flagTime = false;
									// Waits out the script delay in 1-second steps and then runs
									// the script; with no script configured it moves straight on
									// to shutdown. Because flagTime is already false, the outer
									// loop ends after this shutdown pass.
									while(flagTime1) {
										//检测脚本时间
										if(shutdownBean.getScriptFile() == null) {
											flagTime1 = false;
										}else if(flagTime1 && scriptFileTime <= 0) {
											//开始执行脚本
											runbat(shutdownBean.getScriptFile());
											flagTime1 = false;
										}else {
											Thread.sleep(1000);
											scriptFileTime = scriptFileTime - 1000;
										}
									}
									//执行完脚本，开始关机
									runbat(shutdownBean.getShutdownMode());
								}else {
									localShutdownTimeMillis = localShutdownTimeMillis - 1000;
								}
							}else {
								flagTime = true;
							}
						}catch (Exception e) {
							flagTime = true;
							e.printStackTrace();
						}
					}
				}
			};
			thread.start();
		} else if (shutdownBean.getBatteryPowered() == 2) {
		} else if (shutdownBean.getBatteryPowered() == 3) {
			// Requires battery mode and a reading strictly below the configured capacity; the
			// script runs before the shutdown step.
			if ("Battery Mode".equals(workinfo.getWorkMode())
					&& workinfo.getBatteryCapacityS() < shutdownBean.getBatteryCapacity()) {
				runbat(shutdownBean.getScriptFile());
				runbat(shutdownBean.getShutdownMode());
			}
		}

	}

	// 运行软件自带的关机程序
	public void runbat(int state) {
		String batpath = "D:\\ViewPower\\ShutDownExe1.exe";
		//获取本地文件是否存在
		File file = new File(batpath);
		boolean batFileExists = file.exists();
		if (!batFileExists) {
			return;
		}

		Process process = null;

		try {

			// Only state 1 launches the fixed executable, and the call returns without waiting for
			// it; a missing file means nothing runs.
			if (state == 1) {
				process = Runtime.getRuntime().exec(batpath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// 用户输入文件运行方法
	public static void runbat(String batpath) {
		// 下面那段代码是测试本地是否存在这文件，存在则运行该文件
		File file = new File(batpath);
		//获取本地文件是否存在
		boolean batFileExists = file.exists();
		if (!batFileExists) {
			return;
		}

		Process process = null;

		try {
			// The array form passes the path as a single token, so a path containing spaces is not
			// split.
			process = Runtime.getRuntime().exec(new String[] { batpath });
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (process == null) {
			return;
		}
		try {
			// Blocks until the process exits, so a user script finishes before the countdown
			// thread moves on to the shutdown step.
			process.waitFor();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
}
