/*
 * Exchanges ASCII line commands with a device over a serial port. Each command is sent, optionally
 * with a two-byte CRC, followed by CR, and the reply is read byte by byte until CR or until a
 * deadline passes. The constructor sets up the port, and excuteCommand can check and strip the CRC
 * from a reply. The query helpers send QID, QPIRI, QDM and QGMN through excuteCommand and parse
 * replies that begin with "(". The public exchange methods are synchronized, so only one exchange
 * runs at a time.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.CRCUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.util.SerialUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SerialHandler implements IComUSBHandler, ICommunicateDevice
{
	private static final Logger logger = Logger.getLogger(SerialHandler.class);
	private InputStream input = null;
	private OutputStream output = null;

	private SerialPort serialPort;

	public SerialHandler(SerialPort serialPort) throws Exception
	{
		this.serialPort = serialPort;
		// Baud rate comes from the global configuration, with 8 data bits, one stop bit and no
		// parity (0).
		this.serialPort.setComPortParameters(GlobalVariables.globalConfig.getDeviceBaudRate(), 8, 1, 0);
		// Semi-blocking mode: each read waits up to 1200 ms for data, and write timeout 0 sets no
		// write limit.
		this.serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1200, 0);
		input = serialPort.getInputStream();
		output = serialPort.getOutputStream();
	}

	/**
	 * Any exception, including a timeout, is logged at debug level and turned into "".
	 */
	@Override
	public synchronized String excuteSimpleCommand(String command)
	{
		try
		{
			return readSimple(command);
		}
		catch (Exception e)
		{
			logger.debug(command + ": " + e.getMessage());
			return "";
		}
	}

	/**
	 * Has a 1 s deadline and no CRC check on the reply. Each byte is cast to a char, so only
	 * single-byte characters come through intact.
	 */
	private String readSimple(String command) throws Exception
	{
		byte[] bytes = withCRC(command);
		output.write(bytes);
		output.write(0x0D);
		output.flush();
		long end = System.currentTimeMillis() + 1000;
		StringBuilder sb = new StringBuilder();
		int ch;
		boolean crReceived = false;
		while (System.currentTimeMillis() < end)
		{
			// A negative read means no byte yet; the loop keeps polling until the deadline.
			if ((ch = input.read()) < 0)
				continue;
			if (ch == 0x0D)
			{
				crReceived = true;
				break;
			}
			sb.append((char) ch);
		}
		if (!crReceived)
			throw new Exception("接收超时");
		String returnValue = sb.toString();
		logger.debug("返回简单查询数据：" + returnValue);
		return returnValue;
	}

	/**
	 * The reply without its CR (and, with the CRC check on, without its checked CRC); "" when the
	 * device does not answer in time or the CRC does not match.
	 */
	@Override
	public synchronized String excuteCommand(String command, boolean isResponse)
	{
		try
		{
			String returnValue = readCommand(command, isResponse);
			// readCommand gives null when no reply was asked for, and then null is returned. A
			// reply whose CRC fails is kept only up to 5 characters, so "(NAK" (4) passes and
			// anything longer becomes "".
			if (returnValue != null && isCrcCheck)
			{
				// "(NAK" and "(ACK" come without a CRC
				if (CRCUtil.checkCRC(returnValue))
					returnValue = returnValue.substring(0, returnValue.length() - 2);
				else if (returnValue.length() > 5)
					return "";
			}
			return returnValue;
		}
		catch (Exception e)
		{
			logger.debug(command + ": " + e.getMessage());
			return "";
		}
	}

	/**
	 * Uses a 3 s deadline, three times the simple command's. With isResponse false, it returns
	 * null straight after sending and reads nothing.
	 */
	private String readCommand(String command, boolean isResponse) throws Exception
	{
		byte[] bytes = withCRC(command);
		output.write(bytes);
		output.write(0x0D);
		output.flush();
		logger.debug("发送命令：" + command);
		if (isResponse)
		{
			long end = System.currentTimeMillis() + 3000;
			StringBuilder sb = new StringBuilder();
			int ch;
			boolean crReceived = false;
			while (System.currentTimeMillis() < end)
			{
				if ((ch = input.read()) < 0)
					continue;
				if (ch == 0x0D)
				{
					crReceived = true;
					break;
				}
				sb.append((char) ch);
			}
			if (!crReceived)
			{
				throw new Exception("接收超时");
			}
			return sb.toString();
		}
		return null;
	}

	@Override
	public void close()
	{
		SerialUtil.closePort(input, output, serialPort);
	}

	@Override
	public String getDeviceName()
	{
		return SerialUtil.getPortName(serialPort);
	}

	protected AbstractProcessor notifyProcesser;

	@Override
	public void setNotifyProcess(AbstractProcessor process)
	{
		notifyProcesser = process;
	}

	/**
	 * Both are off by default and are independent: isUseCRC changes what is sent, isCrcCheck
	 * changes how replies are handled.
	 */
	private boolean isCrcCheck = false;
	private boolean isUseCRC = false;

	// the command's bytes, with its CRC when the CRC is in use
	private byte[] withCRC(String command)
	{
		// getBytes uses the platform default charset; CRCUtil computes the CRC from the command
		// string.
		byte[] bytes = command.getBytes();
		if (!isUseCRC)
			return bytes;
		byte[] crc = CRCUtil.getCRCByte(command);
		byte[] out = new byte[bytes.length + 2];
		System.arraycopy(bytes, 0, out, 0, bytes.length);
		out[bytes.length] = crc[0];
		out[bytes.length + 1] = crc[1];
		return out;
	}

	/**
	 * Goes through excuteCommand, so the reply gets the same CRC handling and locking.
	 */
	@Override
	public String excuteSetCommand(String command, boolean isResponse)
	{
		return excuteCommand(command, isResponse);
	}

	@Override
	public void setCrcCheck(boolean isCrcCheck)
	{
		this.isCrcCheck = isCrcCheck;
	}

	@Override
	public void setUseCRC(boolean isUseCRC)
	{
		this.isUseCRC = isUseCRC;
	}

	// QID: "(" + serial number
	@Override
	public String getSerialNo()
	{
		// An empty reply, "(NAK", or a reply not starting with "(" gives ""; otherwise the "(" is
		// dropped and spaces are trimmed, so "(ABC123 " gives "ABC123".
		String serialno = excuteCommand("QID", true);
		if (StringUtils.isEmpty(serialno) || serialno.equals("(NAK") || !serialno.startsWith("("))
			return "";
		return serialno.substring(1).trim();
	}

	// QPIRI field 7, 2 when the device gives none
	@Override
	public int getMpptTrackNumber()
	{
		int mpptTrackNumber = 2;
		String qpiriStr = excuteCommand("QPIRI", true);
		if (!StringUtils.isEmpty(qpiriStr) && !qpiriStr.equals("(NAK"))
		{
			// Fields are split on single spaces and counted from 0, with the "(" still on field 0.
			// Fewer than eight fields keep the default.
			String[] arr = qpiriStr.split(" ");
			if (arr.length > 7)
				mpptTrackNumber = VolUtil.parseInt(arr[7]);
		}
		return mpptTrackNumber;
	}

	// QPIRI field 8: 00 grid-tie, 01 off-grid, 10 hybrid
	@Override
	public String getModeType()
	{
		// Sends its own QPIRI request, separate from getMpptTrackNumber's.
		String qpiriStr = excuteCommand("QPIRI", true);
		if (!StringUtils.isEmpty(qpiriStr) && !qpiriStr.equals("(NAK"))
		{
			String[] arr = qpiriStr.split(" ");
			if (arr.length > 8)
				return arr[8];
		}
		return "";
	}

	// QDM: the 3-digit device model
	@Override
	public String getDeviceModel()
	{
		String qdmStr = excuteCommand("QDM", true);
		if (StringUtils.isEmpty(qdmStr) || qdmStr.equals("(NAK"))
			return "";
		// Drops the first character without checking that it is "(".
		return qdmStr.substring(1);
	}

	// QGMN: the 3-digit general model name; "" where the device has no such query
	@Override
	public String getModelName()
	{
		String qgmnStr = excuteCommand("QGMN", true);
		if (StringUtils.isEmpty(qgmnStr) || qgmnStr.equals("(NAK"))
			return "";
		// As in getDeviceModel, only the first character is dropped.
		return qgmnStr.substring(1);
	}
}
