/*
 * Sends commands to a device over a serial port and returns the unwrapped replies. SECFormat adds
 * a ^P (query) or ^S (set) header with a three-digit length. When CRC is on, two CRC bytes follow
 * the data, and CR (13) ends the frame. Replies are read up to CR for at most 3 seconds, then
 * passed to SECFormat.getNodeData, which yields the payload, "(ACK", "(NAK" or an empty string.
 * The three synchronized execute methods share one port and one _errorcount, and enough
 * consecutive failures close the notify processor. The query helpers (GS, ID, PIRI, DM) are built
 * on excuteCommand.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.debug.Debug;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.CRCUtil;
import cn.com.selberel.solar.util.SerialUtil;
import cn.com.selberel.solar.util.VolUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SECSerialHandler implements IComUSBHandler, ICommunicateDevice, ISECProtocolHandler {
	int baudRate = 0;
	private Logger logger = Logger.getLogger(SECSerialHandler.class);

	private InputStream input = null;
	private OutputStream output = null;
	private SerialPort serialPort;
	/**
	 * Counts consecutive failed exchanges across all execute methods. Any successful exchange
	 * resets it to 0, and at 3 or more the error handling below starts.
	 */
	private int _errorcount = 0;
	/**
	 * When true, the header length counts two extra CRC bytes and those bytes are written between
	 * the data and the CR.
	 */
	private boolean isUseCRC = false;

	/**
	 * Drains only the bytes that available() reports now, so leftovers from an earlier reply are
	 * not read as this command's reply.
	 */
	private void  clearbuffer() {

		try {
			if (input == null)
				return;
			int buflen = input.available();
			while (buflen > 0) {
				input.read(); // clear the input buffer.
				buflen--;
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.info(e.getMessage());
		}
	}

	/**
	 * Uses 2400 baud, 8 data bits, 1 stop bit and parity 0, with semi-blocking reads that wait up
	 * to 1200 ms.
	 */
	public SECSerialHandler(SerialPort serialPort) throws Exception {
		baudRate = 2400;
		this.serialPort = serialPort;
		this.serialPort.setComPortParameters(2400, 8, 1, 0);
		this.serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1200, 0);
		input = serialPort.getInputStream();
		output = serialPort.getOutputStream();
	}

	public SECSerialHandler(SerialPort serialPort, int baudRate) throws Exception {
		this.baudRate = baudRate;
		this.serialPort = serialPort;
		this.serialPort.setComPortParameters(baudRate, 8, 1, 0);
		this.serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1200, 0);
		input = serialPort.getInputStream();
		output = serialPort.getOutputStream();
	}

	@Override
	public synchronized String excuteSimpleCommand(String command) {
		boolean result = true;
		int time = 0;
		String returnValue = "";
		System.out.println("命令为：" + command + "-------波特率为" + baudRate);
		// The length is data plus CR, plus 2 with CRC. For "GS" that gives "^P003GS" without CRC
		// and "^P005GS" with CRC.
		String senddata = SECFormat.addPollHeader(command);
		if (isUseCRC())
		{
			senddata = SECFormat.addPollHeader(command,2);
		}
		try {
			// Sends up to three times while the reply is empty or starts with "(NAK". result is
			// false if the last attempt got no CR within 3 seconds.
			while (true) {
				// Sends again only while the unwrapped reply is empty or a NAK, with at most three
				// sends in all.
				if (StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) {
					if (time < 3) {

						clearbuffer();// 清除前一个命令发来的垃圾数据

						// The CRC covers the whole header and data string. It is computed on every
						// send but written only when isUseCRC is set.
						byte[] crc = CRCUtil.getCRCByte(senddata);
						byte[] bytes = senddata.getBytes();

						output.write(bytes);
						if (isUseCRC())
							output.write(crc);
						output.write((byte) (13));
						output.flush();

						// read until CR or until the 3 second timeout expires
						long time1 = System.currentTimeMillis() + 1000 * 3;
						StringBuilder sb = new StringBuilder();
						boolean flag = false;
						// Negative reads are skipped until the deadline. CR ends the frame and is
						// not kept, and each byte is appended as a char in the range 0–255.
						while (System.currentTimeMillis() < time1) {
							int ch;
							if ((ch = input.read()) < 0) {
								continue;
							} else if (ch == 13) {
								flag = true;
								break;
							}
							sb.append((char) ch);
						}
						// An exchange counts as a success only if a CR arrived before the
						// deadline, whatever the content.
						result = flag;
						returnValue = sb.toString();
						// returnValue is no compatible, need check nodes
						returnValue = SECFormat.getNodeData(returnValue);

						time++;
					} else {
						break;
					}
				} else {
					break;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("222命令为：" + command + "-------波特率为" + baudRate);
			result = false;
		} finally {
			// Runs in finally, so a thrown I/O exception is counted as a failure too.
			countErrorandNotifyProcesser(result);
		}
		Debug.debug("Serial-SEC-" + command, returnValue);
		System.out.println("Serial-SEC-" + command + "------" + returnValue);
		return returnValue;
	}

	@Override
	public synchronized String excuteCommand(String command, boolean isResponse) {
		boolean result = true;
		String returnValue = "";
		String senddata = SECFormat.addPollHeader(command);
		if (isUseCRC())
		{
			senddata = SECFormat.addPollHeader(command,2);
		}
		int time = 0;
		try {
			while (true) {
				if (StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) {
					if (time < 3) {

						clearbuffer();// 清除前一个命令发来的垃圾数据

						byte[] crc = CRCUtil.getCRCByte(senddata);
						byte[] bytes = senddata.getBytes();
						output.write(bytes);
						if (isUseCRC())
						{
							output.write(crc);
						}
						output.write((byte) (13));
						output.flush();

						// read until CR or until the 3 second timeout expires
						if (isResponse) {
							long time1 = System.currentTimeMillis() + 1000 * 3;
							StringBuilder sb = new StringBuilder();
							boolean flag = false;
							while (System.currentTimeMillis() < time1) {
								int ch;
								if ((ch = input.read()) < 0) {
									continue;
								} else if (ch == 13) {
									flag = true;
									break;
								}
								sb.append((char) ch);
							}
							result = flag;
							returnValue = sb.toString();
						} else {
							// Null skips getNodeData and ends the loop, so the caller gets null
							// instead of an empty string.
							returnValue = null;
							break;
						}

						// returnValue is no compatible, need check nodes
						returnValue = SECFormat.getNodeData(returnValue);

						time++;
					} else {
						break;
					}
				} else {
					break;
				}
			}

		} catch (Exception ex) {
			result = false;
		} finally {
			// A current processor with protocol "P18" gets the retrying counter. Any exception
			// while looking up the processor falls back to the plain counter.
			AbstractProcessor processor;
			boolean isCloseAll = false;
			try {
				processor = GlobalProcessors.getCurrentProcessor();
				if ("P18".equals(processor.getProtocol().getProtocolID())) {
					isCloseAll = true;
					countErrorandNotifyProcesser(result,isCloseAll);
				} else {
					countErrorandNotifyProcesser(result);
				}
			} catch (Exception e) {
				countErrorandNotifyProcesser(result);
			}
		}

		Debug.debug("Serial-SEC-" + command, returnValue);
		return returnValue;
	}

	/**
	 * Closes the notify processor once three or more exchanges in a row have failed. Every later
	 * failure closes it again while the count stays at 3 or more.
	 */
	private void countErrorandNotifyProcesser(boolean result) {
		if (result) {
			this._errorcount = 0;
		} else {
			this._errorcount++;
		}
		if (this._errorcount >= 3) {
			if (this.notifyProcesser != null) {
				System.out.println("---------communication exception---------" + _errorcount);
				this.notifyProcesser.close();
			}
		}

	}
	/**
	 * Counts how often the P18 path has reached the error threshold. It resets only when an
	 * exchange succeeds.
	 */
	int retry = 0;
	/**
	 * At three failures it raises retry and, while retry is 3 or less, sends GS through
	 * excuteCommand. That call comes back into this method from its finally on the same thread,
	 * which synchronized allows. A good GS reply resets both counters, and once retry reaches 3
	 * the processor is closed.
	 */
	private void countErrorandNotifyProcesser(boolean result,boolean isCloseAll) {
		if (result) {
			this._errorcount = 0;
			this.retry=0;
		} else {
			this._errorcount++;
			logger.info("_errorcount++;");
		}
		if (this._errorcount >= 3) {
			this.retry++;
			logger.info("retry++;");
			if (this.retry<=3) {
				excuteCommand("GS", true);
			}
			
			if (this.notifyProcesser != null && this.retry>=3) {
				System.out.println("---------communication exception---------" + _errorcount);
				this.notifyProcesser.close();
			}
		}

	}
	
	/**
	 * Changes only the port settings. The baudRate field, which is used only in log output, keeps
	 * its old value.
	 */
	public void  setBaudRate1200() {
		try {
			serialPort.setComPortParameters(1200, 8, 1, 0);
			} catch (Exception e) {
			e.printStackTrace();
		   }
	}
	
	@Override
	public synchronized String excuteSetCommand(String command, boolean isResponse) {
		boolean result = true;
		String returnValue = "";
		String senddata = SECFormat.addSetHeader(command);
		if (isUseCRC()) {
			senddata = SECFormat.addSetHeader(command, 2);
		}
		int time = 0;
		try {
			while (true) {
				if (StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) {
					if (time < 3) {

						clearbuffer();// 清除前一个命令发来的垃圾数据

						byte[] crc =  CRCUtil.getCRCByte(senddata);
						byte[] bytes = senddata.getBytes();

						output.write(bytes);
						if (isUseCRC())
								output.write(crc);
						output.write((byte) (13));
						output.flush();

						if (isResponse) {

							long time1 = System.currentTimeMillis() + 1000 * 3;
							StringBuilder sb = new StringBuilder();
							boolean flag = false;
							while (System.currentTimeMillis() < time1) {
								int ch;
								if ((ch = input.read()) < 0) {
									continue;
								} else if (ch == 13) {
									flag = true;
									break;
								}
								sb.append((char) ch);
							}
							result = flag;
							returnValue = sb.toString();
						} else {
							returnValue = null;
							break;
						}

						returnValue = SECFormat.getNodeData(returnValue);

						time++;
					} else {
						break;
					}
				} else {
					break;
				}
			}

		} catch (Exception ex) {
			result = false;
			return returnValue;
		} finally {
			countErrorandNotifyProcesser(result);
		}

		return returnValue;
	}
	@Override
	public void close() {
		// Closes the streams and the port through SerialUtil. The handler should not be used after
		// this.
		SerialUtil.closePort(input, output, serialPort);
	}
	@Override
	public String getDeviceName()
	{
		// Keeps the part after the last slash, so "/dev/ttyUSB0" becomes "ttyUSB0". A name with a
		// slash only at index 0 is left unchanged.
		String portName = serialPort.getSystemPortName();
		int index = portName.lastIndexOf("/");
		if( index>0 )
		{
			portName = portName.substring(index+1,portName.length());
		}
		return portName;
	}

	protected AbstractProcessor notifyProcesser;

	@Override
	public void setNotifyProcess(AbstractProcessor process) {
		this.notifyProcesser = process;

	}

	@Override
	public int getMpptTrackNumber() {
		String qpigsStr = "";
		int mpptTrackNumber = 2;
		qpigsStr = this.excuteCommand("GS",true);
		if ("".equals(qpigsStr) || qpigsStr.equals("(NAK"))
			return mpptTrackNumber;

		String[] qpigsArr = qpigsStr.split(",");
		if (qpigsArr.length < 8)
			return mpptTrackNumber;

		mpptTrackNumber = VolUtil.parseInt(qpigsArr[7]);

		return mpptTrackNumber;
	}


	@Override
	public String getSerialNo() {
		String serialno = "";
		String serialnoStr = "";
		try {
			for (int i = 0; i < 3; i++) {
				serialnoStr = excuteCommand("ID",true);
				if (!StringUtils.isEmpty(serialnoStr) && !(serialnoStr.equalsIgnoreCase("(NAK"))&& !(serialnoStr.equalsIgnoreCase("(ACK")))
				{
					String validLen = serialnoStr.substring(0, 2);
					serialno = serialnoStr.substring(2, 2+Integer.valueOf(validLen));
					return serialno;
				}
				else
					continue;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serialno;
	}

	@Override
	public String getModeType() {
		String machineTypeStr = "";
		try {

			String qpiriStr = "";

			qpiriStr = this.excuteCommand("PIRI",true);
			if (StringUtils.isEmpty(qpiriStr) || qpiriStr.equals("(NAK"))
				return machineTypeStr;

			String[] ratingInfo = qpiriStr.split(",");
			machineTypeStr = ratingInfo[8];
			return machineTypeStr;

		} catch (Exception ex) {
			ex.printStackTrace();
			return machineTypeStr;
		}
	}

	@Override
	public String getDeviceModel() {
		String _deviceModel = "";
		try
		{
			String qdmStr = "";
			qdmStr = excuteCommand("DM", true);
			if(!StringUtils.isEmpty(qdmStr) && !qdmStr.equals("(NAK")) {
				_deviceModel = qdmStr;
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		return _deviceModel;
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

	/**
	 * Opens the first serial port found and polls CFS every 4 seconds forever, printing each
	 * reply.
	 */
	public static void main(String[] args) {

		SerialPort[] comPorts = SerialPort.getCommPorts();
		SerialPort comPort = comPorts[0];
		comPort.openPort();
		
		boolean isOpen = comPort.isOpen();
		if(isOpen) {

			try {
				
				SECSerialHandler serialPortHandler = new SECSerialHandler(comPort);
				while(true) {
					String result = serialPortHandler.excuteCommand("CFS", true);
					System.out.println("result.length=" + result.length());
					System.out.println("-----------QCFS-----:" + result);
					try {
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	
}
