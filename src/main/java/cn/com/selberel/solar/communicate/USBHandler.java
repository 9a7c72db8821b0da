package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.debug.Debug;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.util.CRCUtil;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Logger;

import usb.IUSBComm;

/**
 * The Q family (P15/P16/P20) over USB: the command text plus CR through IUSBComm, the reply "("
 * data [CRC] as the link returns it (without its CR). As SerialHandler does over a COM port.
 */
public class USBHandler implements IComUSBHandler, ICommunicateDevice {
	private final static Logger logger = Logger.getLogger(USBHandler.class);
	private IUSBComm usbComm;
	private String usbId;
	protected AbstractProcessor notifyProcesser;
	private boolean isCrcCheck = false;
	private boolean isUseCRC = false;

	public USBHandler(IUSBComm usbComm, String usbId) {
		this.usbComm = usbComm;
		this.usbId = usbId;
	}

	// the reply as the device sent it; "" when it does not answer
	private String send(String command) {
		synchronized (usbComm) {
			// the link adds no CRC of its own to the Q commands
			usbComm.setUseCRC(0);
			String text = command;
			if (isUseCRC) {
				byte[] crc = CRCUtil.getCRCByte(command);
				text = command + (char) (crc[0] & 0xFF) + (char) (crc[1] & 0xFF);
			}
			String returnValue = usbComm.sendCommand(this.usbId, text + "\r");
			if (returnValue == null || returnValue.equals("Receive timed out")) {
				if (SystemUtils.IS_OS_MAC_OSX) {
					usbComm.exitMacServ();
				}
				return "";
			}
			Debug.debug("USB-Q-" + command, returnValue);
			return returnValue;
		}
	}

	@Override
	public String excuteSimpleCommand(String command) {
		return send(command);
	}

	/**
	 * The reply (with the CRC check on, without its checked CRC); "" when the device does not
	 * answer or the CRC does not match.
	 */
	@Override
	public String excuteCommand(String command, boolean isResponse) {
		String returnValue = send(command);
		if (!isResponse) {
			return null;
		}
		if (isCrcCheck) {
			// "(NAK" and "(ACK" come without a CRC
			if (CRCUtil.checkCRC(returnValue)) {
				returnValue = returnValue.substring(0, returnValue.length() - 2);
			} else if (returnValue.length() > 5) {
				return "";
			}
		}
		return returnValue;
	}

	@Override
	public String excuteSetCommand(String command, boolean isResponse) {
		return excuteCommand(command, isResponse);
	}

	@Override
	public void close() {
		synchronized (usbComm) {
			try {
				usbComm.closeUSBPort(usbId);
			} catch (Exception ex) {
				logger.debug(ex.getMessage());
			}
		}
	}

	@Override
	public String getDeviceName() {
		return "USB" + usbId;
	}

	@Override
	public void setNotifyProcess(AbstractProcessor process) {
		this.notifyProcesser = process;
	}

	@Override
	public void setCrcCheck(boolean isCrcCheck) {
		this.isCrcCheck = isCrcCheck;
	}

	@Override
	public void setUseCRC(boolean isUseCRC) {
		this.isUseCRC = isUseCRC;
	}

	// QID: "(" + serial number
	@Override
	public String getSerialNo() {
		String serialno = excuteCommand("QID", true);
		if (StringUtils.isEmpty(serialno) || serialno.equals("(NAK") || !serialno.startsWith("(")) {
			return "";
		}
		return serialno.substring(1).trim();
	}

	// QPIRI field 7, 2 when the device gives none
	@Override
	public int getMpptTrackNumber() {
		int mpptTrackNumber = 2;
		String qpiriStr = excuteCommand("QPIRI", true);
		if (!StringUtils.isEmpty(qpiriStr) && !qpiriStr.equals("(NAK")) {
			String[] arr = qpiriStr.split(" ");
			if (arr.length > 7) {
				mpptTrackNumber = VolUtil.parseInt(arr[7]);
			}
		}
		return mpptTrackNumber;
	}

	// QPIRI field 8: 00 grid-tie, 01 off-grid, 10 hybrid
	@Override
	public String getModeType() {
		String qpiriStr = excuteCommand("QPIRI", true);
		if (!StringUtils.isEmpty(qpiriStr) && !qpiriStr.equals("(NAK")) {
			String[] arr = qpiriStr.split(" ");
			if (arr.length > 8) {
				return arr[8];
			}
		}
		return "";
	}

	// QDM: the 3-digit device model
	@Override
	public String getDeviceModel() {
		String qdmStr = excuteCommand("QDM", true);
		if (StringUtils.isEmpty(qdmStr) || qdmStr.equals("(NAK")) {
			return "";
		}
		return qdmStr.substring(1);
	}

	// QGMN: the 3-digit general model name; "" where the device has no such query
	@Override
	public String getModelName() {
		String qgmnStr = excuteCommand("QGMN", true);
		if (StringUtils.isEmpty(qgmnStr) || qgmnStr.equals("(NAK")) {
			return "";
		}
		return qgmnStr.substring(1);
	}
}
