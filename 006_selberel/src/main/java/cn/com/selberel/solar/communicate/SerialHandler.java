package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.SerialUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.io.InputStream;
import java.io.OutputStream;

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
		// Uses 8 data bits, one stop bit and no parity. The baud rate comes from the global
		// config.
		this.serialPort.setComPortParameters(GlobalVariables.globalConfig.getDeviceBaudRate(), 8, 1, 0);
		// Reads wait up to 1200 ms for data.
		this.serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1200, 0);
		input = serialPort.getInputStream();
		output = serialPort.getOutputStream();
	}

	/**
	 * The command is sent with a trailing CR. The reply is read up to the first CR, which is
	 * excluded. Each byte becomes one char, so only single-byte text survives. The 1000 ms
	 * deadline is checked only between reads, so a waiting read can overrun it.
	 */
	@Override
	public synchronized String excuteSimpleCommand(String command) throws Exception
	{
		byte[] bytes = command.getBytes();
		output.write(bytes);
		output.write(0x0D);
		output.flush();
		long end = System.currentTimeMillis() + 1000;
		StringBuilder sb = new StringBuilder();
		int ch;
		boolean flag = false;
		while (System.currentTimeMillis() < end)
		{
			if ((ch = input.read()) < 0)
				continue;
			if (ch == 0x0D)
			{
				flag = true;
				break;
			}
			sb.append((char) ch);
		}
		if (!flag)
			throw new Exception("接收超时");
		String returnValue = sb.toString();
		logger.debug("返回简单查询数据：" + returnValue);
		return returnValue;
	}

	@Override
	public String excuteCommand(String command, boolean isResponse) throws Exception
	{
		byte[] bytes = command.getBytes();
		output.write(bytes);
		output.write(0x0D);
		output.flush();
		logger.debug("发送命令：" + command);
		if (isResponse)
		{
			long end = System.currentTimeMillis() + 3000;
			StringBuilder sb = new StringBuilder();
			int ch;
			boolean flag = false;
			while (System.currentTimeMillis() < end)
			{
				if ((ch = input.read()) < 0)
					continue;
				if (ch == 0x0D)
				{
					flag = true;
					break;
				}
				sb.append((char) ch);
			}
			if (!flag)
			{
				throw new Exception("接收超时");
			}
			String returnValue = sb.toString();
			return returnValue;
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
}
