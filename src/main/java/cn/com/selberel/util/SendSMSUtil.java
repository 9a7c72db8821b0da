package cn.com.selberel.util;

import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.configure.SmsConfig;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.system.GlobalVariables;

/**
 * Same flow as SendEmailUtil, but the message goes through the serial modem on its own thread.
 */
public class SendSMSUtil extends Thread {


	private String serialno;
	private String eventName;
	private Eventcfg eventcfg;
	private GlobalConfig globalConfig;

	public SendSMSUtil(String prodid, String serialno, String eventName,
			Eventcfg eventcfg, GlobalConfig globalConfig) {
		this.serialno = serialno;
		this.eventName = eventName;
		this.eventcfg = eventcfg;

		this.globalConfig = globalConfig;
	}

	/***
	 * 功能：发出事件短信
	 **/
	public void run() {

		String content = null;

		// 内容
		if (this.globalConfig.getLanguage().equals("zh_CN"))
			content = "[" + serialno + "] 发生 " + eventName;
		else
			content = "[" + serialno + "] occor " + eventName;

		// GSM ModemMessage
		SmsConfig smsConfig = GlobalVariables.smsConfig;

		try {
			GlobalVariables.wrapProperties(smsConfig);
			String destination = this.eventcfg.getReceive();
			if (destination != null && !"".equals(destination)) {
				try {
					// A non-numeric getBit value throws here and is caught by the inner handler,
					// so no SMS is sent and the stack trace is printed. Failures before this point
					// reach the outer handler.
					new SMSModemAdapter(
							smsConfig.getComPort(),
							Integer.parseInt(smsConfig.getBit()), destination,
							content).startSend();
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
