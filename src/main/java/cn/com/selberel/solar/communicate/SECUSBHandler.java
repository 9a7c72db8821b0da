/*
 * Sends SEC-framed text commands to a device through an IUSBComm link and returns the parsed
 * reply, retrying when the answer is empty or starts with "(NAK". Each command method locks on the
 * shared usbComm and copies the CRC flag onto it. It then frames the command with a poll or set
 * header, using the CRC variant when enabled, appends a carriage return and extracts the node
 * data. Every command method feeds a consecutive-failure counter that closes the notify processor
 * at three failures; under P18 it probes the device first. The serial-number, model and MPPT
 * queries are built on excuteCommand.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.debug.Debug;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Logger;

import usb.IUSBComm;
import usb.USBCommEx;

public class SECUSBHandler implements IComUSBHandler, ICommunicateDevice, ISECProtocolHandler {
	private final static Logger logger = Logger.getLogger(SECUSBHandler.class);
	private IUSBComm usbComm;
	private String usbId;
	protected AbstractProcessor notifyProcesser;
	private int _errorcount = 0; // 当错误连续增长时，释放连接
	/**
	 * When true, headers are built with the extra argument 2 and usbComm.setUseCRC(1) is applied
	 * before sending; when false, setUseCRC(0) is applied.
	 */
	private boolean isUseCRC = false;

	public SECUSBHandler(IUSBComm usbComm, String usbId) {
		this.usbComm = usbComm;
		this.usbId = usbId;
	}

	@Override
	public String excuteSimpleCommand(String command) {
		logger.info("SECUSBHandler");
		// Locking on usbComm serializes whole request/reply exchanges. The CRC mode written to the
		// shared object below stays valid until the reply is read.
		synchronized (usbComm) {
			boolean result = true;
			String returnValue = "";
			try {
				int time = 0;
				// Up to three attempts, each preceded by a 500 ms pause, the first one included.
				// The loop ends early once a reply is non-empty and does not start with "(NAK".
				while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && time < 3) {
					Thread.sleep(500);
					if (this.isUseCRC()) {
						usbComm.setUseCRC(1);
					}
					else {
						usbComm.setUseCRC(0);
					}
					returnValue = "";
					if (this.isUseCRC()) {
						returnValue = usbComm.sendCommand(this.usbId, SECFormat.addPollHeader(command, 2) + "\r");
					}
					else {
						returnValue = usbComm.sendCommand(this.usbId, SECFormat.addPollHeader(command) + "\r");
					}
					returnValue = SECFormat.getNodeData_new(returnValue);
					time++;
				}

				// A reply still starting with "(NAK" after three tries is returned and counted as
				// a success; only an empty reply counts as a failure.
				if (StringUtils.isEmpty(returnValue)) {
					result = false;
				}
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				result = false;
			}
			finally {
				// Runs on exceptions too, so an interrupted sleep or a send error also counts
				// toward the failure threshold.
				countErrorandNotifyProcesser(result);
			}
			Debug.debug("USB-SEC-" + command, returnValue);
			return returnValue;
		}
	}

	@Override
	public String excuteCommand(String command, boolean isResponse) {
		Logger logger = Logger.getLogger(this.getClass());
		logger.info("SECUSB.....");
		synchronized (usbComm) {
			if (this.isUseCRC()) {
				usbComm.setUseCRC(1);
			}
			else {
				usbComm.setUseCRC(0);
			}
			boolean result = true;
			String returnValue = "";
			try {
				// When no response is wanted, the command is sent once, "" is returned and the call
				// counts as a success.
				if (isResponse) {
					int time = 0;
					boolean isTimeOut = false;
					while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && time < 3) {
						// Unlike excuteSimpleCommand, the first attempt is sent without delay;
						// only retries wait 500 ms.
						if (time > 0) {
							Thread.sleep(500);
						}

						String QPIGS = "";
						if (this.isUseCRC()) {
							QPIGS = usbComm.sendCommand(this.usbId, SECFormat.addPollHeader(command, 2) + "\r");
						}
						else {
							QPIGS = usbComm.sendCommand(this.usbId, SECFormat.addPollHeader(command) + "\r");
						}
						// 超时则停止重试
						if (QPIGS.equals("Receive timed out")) {
							isTimeOut = true;
							result = false;
							break;
						}
						logger.info(command + "===111....." + QPIGS);
						returnValue = SECFormat.getNodeData_new(QPIGS);
						logger.info(command + "===222....." + returnValue);
						time++;
					}

					// 超时返回空串，Mac 下需先退出 USB 服务
					if (isTimeOut) {
						if (SystemUtils.IS_OS_MAC_OSX) {
							usbComm.exitMacServ();
						}
						// The finally block still runs on this return and counts the timeout as a
						// failure.
						return "";
					}

					if (StringUtils.isEmpty(returnValue)) {
						result = false;
					}
				}
				else if (this.isUseCRC()) {
					usbComm.sendCommand(this.usbId, SECFormat.addPollHeader(command, 2) + "\r");
				}
				else {
					usbComm.sendCommand(this.usbId, SECFormat.addPollHeader(command) + "\r");
				}
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				result = false;
			}
			finally {
				// P18 协议在出错时会先重试
				AbstractProcessor currentProcessor;
				try {
					currentProcessor = GlobalProcessors.getCurrentProcessor();
					// If the current processor or its protocol cannot be read, the exception falls
					// to the catch below, which uses plain counting without probing.
					if ("P18".equals(currentProcessor.getProtocol().getProtocolID())) {
						countErrorandNotifyProcesser(result, true);
					}
					else {
						countErrorandNotifyProcesser(result);
					}
				}
				catch (Exception e1) {
					countErrorandNotifyProcesser(result);
				}
			}
			Debug.debug("USB-SEC-" + command, returnValue);

			return returnValue;
		}
	}

	@Override
	public String excuteSetCommand(String command, boolean isResponse) {
		synchronized (usbComm) {
			if (this.isUseCRC()) {
				usbComm.setUseCRC(1);
			}
			else {
				usbComm.setUseCRC(0);
			}

			boolean result = true;
			String returnValue = "";
			try {
				if (isResponse) {
					int time = 0;
					// Set commands get at most two attempts with no pause between them, and their
					// replies are parsed with getNodeData rather than getNodeData_new.
					while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && time < 2) {
						if (this.isUseCRC()) {
							returnValue =
									SECFormat.getNodeData(usbComm.sendCommand(this.usbId, SECFormat.addSetHeader(command, 2)
											+ "\r"));
						}
						else {
							returnValue =
									SECFormat.getNodeData(usbComm.sendCommand(this.usbId, SECFormat.addSetHeader(command)
											+ "\r"));
						}
						time++;
					}

					if (StringUtils.isEmpty(returnValue)) {
						result = false;
					}
				}
				else if (this.isUseCRC()) {
					usbComm.sendCommand(this.usbId, SECFormat.addSetHeader(command, 2) + "\r");
				}
				else {
					usbComm.sendCommand(this.usbId, SECFormat.addSetHeader(command) + "\r");
				}
			}
			catch (Exception e) {
				logger.error(e.getMessage(), e);
				result = false;
			}
			finally {
				countErrorandNotifyProcesser(result);
			}
			return returnValue;
		}
	}

	@Override
	public void close() {
		synchronized (usbComm) {
			if (usbComm != null)
				try {
					// Any exception from closing the port is swallowed, so close never reports
					// failure.
					usbComm.closeUSBPort(usbId);
				}
				catch (Exception ex) {
				}
		}
	}

	@Override
	public String getDeviceName() {
		// For example, usbId "3" gives "USB3".
		return "USB" + usbId;
	}

	@Override
	public void setNotifyProcess(AbstractProcessor process) {
		this.notifyProcesser = process;
	}

	/**
	 * Example: failures one and two only raise the count; the third calls close. Since the count
	 * is reset only by a success, every further failure closes again.
	 */
	private void countErrorandNotifyProcesser(boolean success) {
		if (success) {
			_errorcount = 0;
		}
		else {
			_errorcount++;
		}

		if (_errorcount >= 3) {
			if (notifyProcesser != null) {
				logger.debug("---------communication exception---------" + _errorcount);
				logger.info("notifyProcesser---close");
				notifyProcesser.close();
			}
		}
	}

	/**
	 * Counts GS probes for the P18 path; it is reset only when a call succeeds.
	 */
	int retry = 0;

	/**
	 * Set while probing, so the nested counting calls made by the GS probes do not start a second
	 * probe loop.
	 */
	private boolean probing = false;

	/**
	 * Used for the P18 protocol. Once three consecutive failures are counted, the device is
	 * probed with "GS" up to 3 times (retry counts them); a success resets both counters. When
	 * the 3 probes failed, the notify processor is closed. The probes' own counting (their
	 * excuteCommand re-enters this method under the same lock) does not probe again.
	 */
	private void countErrorandNotifyProcesser(boolean success, boolean flag) {
		if (success) {
			_errorcount = 0;
			retry = 0;
		}
		else {
			_errorcount++;
			logger.info("_errorcount++;");
		}

		if (_errorcount >= 3 && !probing) {
			probing = true;
			while (_errorcount >= 3 && retry < 3) {
				retry++;
				logger.info("retry++;");
				this.excuteCommand("GS", true);
			}
			probing = false;
			// retry is not reset when probing gives up. After this close, the next failure finds
			// retry at 3, skips the loop and closes again straight away.
			if (notifyProcesser != null && _errorcount >= 3 && retry >= 3) {
				System.out.println("---------communication exception---------" + _errorcount);
				notifyProcesser.close();
			}
		}
	}

	@Override
	public int getMpptTrackNumber() {
		// Stays 2 when the reply is empty, exactly "(NAK" or shorter than eight fields. Otherwise
		// it is taken from the eighth comma field of PIRI (GS holds the grid voltage there).
		int mpptTrackNumber = 2;
		String qpigsStr = excuteCommand("PIRI", true);
		if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK")) {

			String[] qpigsArr = qpigsStr.split(",");
			if (qpigsArr.length > 7) {
				mpptTrackNumber = VolUtil.parseInt(qpigsArr[7]);
			}

		}
		return mpptTrackNumber;
	}

	@Override
	public String getSerialNo() {
		System.out.println("222");
		String serialno = "";
		String serialnoStr = "";
		try {
			for (int i = 0; i < 3; i++) {
				// Up to three ID queries; an empty, "(NAK" or "(ACK" reply, compared ignoring
				// case, triggers another attempt.
				serialnoStr = this.excuteCommand("ID", true);
				if (!StringUtils.isEmpty(serialnoStr) && !serialnoStr.equalsIgnoreCase("(NAK")
						&& !serialnoStr.equalsIgnoreCase("(ACK")) {
					// The first two characters are a decimal length of the serial that follows.
					// For example, "05ABCDEFG" yields "ABCDE". A non-numeric prefix or a short
					// reply throws, and the catch returns "".
					String validLen = serialnoStr.substring(0, 2);// 拿出有效字节
					serialno = serialnoStr.substring(2, 2 + Integer.valueOf(validLen));
					break;
				}
			}
			return serialno;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return serialno;
	}

	@Override
	public String getModeType() {
		String machineTypeStr = "";
		try {
			String qpiriStr = this.excuteCommand("PIRI", true);
			if (StringUtils.isEmpty(qpiriStr) || qpiriStr.equals("(NAK")) {
				return machineTypeStr;
			}
			String[] ratingInfo = qpiriStr.split(",");
			// Takes the ninth comma field of the PIRI reply. A reply with fewer than nine fields
			// throws an index exception, which is caught, and "" is returned.
			machineTypeStr = ratingInfo[8];
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return machineTypeStr;
	}

	@Override
	public void setCrcCheck(boolean isCrcCheck) {
	}

	@Override
	public boolean isUseCRC() {
		return isUseCRC;
	}

	@Override
	public void setUseCRC(boolean isUseCRC) {
		this.isUseCRC = isUseCRC;
	}

	@Override
	public String getModelName() {
		return null;
	}
	@Override
	public String getDeviceModel() {
		String _deviceModel = "";
		try {
			String qdmStr = this.excuteCommand("DM", true);

			// Any other reply is returned whole, without further parsing.
			if (!StringUtils.isEmpty(qdmStr) && !qdmStr.equals("(NAK")) {
				_deviceModel = qdmStr;
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return _deviceModel;
	}
	/**
	 * Lists USB devices, splits the list on "#", and opens a handler on the first entry. It then
	 * sends "MD" without CRC and prints the reply and its length.
	 */
	public static void main(String[] args) {
		IUSBComm usbComm = new USBCommEx();
		String usbDevices = usbComm.findUSBDevices();
		String[] devices = usbDevices.split("#");
		try {
			SECUSBHandler handler = new SECUSBHandler(usbComm,devices[0]);
			handler.setUseCRC(false);
			String result = handler.excuteCommand("MD", true);
			System.out.println("result.length="+result.length());
			System.out.println("-----------QPI-----:"+result);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
