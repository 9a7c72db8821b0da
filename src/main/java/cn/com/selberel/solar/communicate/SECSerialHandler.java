/*
 * Sends framed commands over a jSerialComm serial port and reads one CR-terminated reply per
 * attempt, which SECFormat.getNodeData reduces to a payload or an ACK/NAK marker. Each of the
 * three execute methods follows the same steps. It frames the command with a '^P' or '^S' header,
 * adding two length units and two CRC bytes when CRC is on. It then sends up to three attempts
 * while the parsed reply is empty or starts with "(NAK", and finally passes the last attempt's
 * outcome to an error counter. That counter closes the notified processor after repeated failures.
 * In the P18 case it first re-sends "GS" as a probe, which re-enters excuteCommand on the same
 * thread through the reentrant synchronized lock. The getters issue fixed query commands and cut
 * fields out of the replies.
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

/**
 * 作用:解读SEC串口数据<br>
 * 功能:串口处理类<br>
 */
public class SECSerialHandler implements IComUSBHandler, ICommunicateDevice, ISECProtocolHandler
{
    /**
     * Used only in log output; setBaudRate1200 changes the port speed without updating this value.
     */
    int baudRate = 0;

    private Logger logger = Logger.getLogger(SECSerialHandler.class);

    private InputStream input = null;

    private OutputStream output = null;

    private SerialPort serialPort;

    /**
     * Counts consecutive failed exchanges. Both counting methods share it, and only a success
     * resets it to zero.
     */
    private int _errorcount = 0;

    /**
     * When true, every header counts two extra length units and the two CRC bytes are written
     * between the frame and the CR.
     */
    private boolean isUseCRC = false;

    /**
     * The processor that is closed when failures persist. While it is null, failures are still
     * counted but nothing is closed.
     */
    protected AbstractProcessor notifyProcesser;

    /**
     * Milliseconds that must pass since the first failure after a success before the one-argument
     * counter closes the processor.
     */
    private static final long TIMEOUT = 10000;

    /**
     * 清空输入缓冲区
     */
    private void clearbuffer()
    {
        try
        {
            if (input == null)
            {
                return;
            }
            // Discards exactly the number of bytes reported available at this moment, so the next
            // reply read does not start with a stale one. Bytes that arrive afterwards are kept.
            // Exceptions are logged and swallowed.
            int buflen = input.available();
            
            for (; buflen > 0; buflen--)
            {
                input.read();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.info(e.getMessage());
            
        }
    }

    /**
     * 串口初始化<br>
     * @param serialPort 串口
     * @throws Exception
     */
    public SECSerialHandler(SerialPort serialPort)
        throws Exception
    {
        // Defaults to 2400 baud, 8 data bits, one stop bit and no parity (jSerialComm's 0). The
        // semi-blocking timeout lets each read wait up to 1200 ms for a byte.
        this.baudRate = 2400;
        this.serialPort = serialPort;
        this.serialPort.setComPortParameters(2400, 8, 1, 0);
        this.serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1200, 0);
        input = serialPort.getInputStream();
        output = serialPort.getOutputStream();

    }

    public SECSerialHandler(SerialPort serialPort, int baudRate)
        throws Exception
    {
        this.baudRate = baudRate;
        this.serialPort = serialPort;
        this.serialPort.setComPortParameters(baudRate, 8, 1, 0);
        this.serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 1200, 0);
        input = serialPort.getInputStream();
        output = serialPort.getOutputStream();

    }

    /**
     * Always waits for a reply. It returns the parsed payload, "(ACK", "(NAK", or "" when all
     * three attempts give nothing usable.
     */
    @Override
    public synchronized String excuteSimpleCommand(String command)
    {
        boolean result = true;
        int time = 0;
        String returnValue = "";

        System.out.println("命令为："+ command + "-------波特率为"+this.baudRate);
        
        String senddata = SECFormat.addPollHeader(command);

        if (this.isUseCRC())
        {
            senddata = SECFormat.addPollHeader(command, 2);
        }

        try
        {
            StringBuilder sb = new StringBuilder();

            while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && (time < 3))
            {
                clearbuffer();

                // The CRC covers the whole header plus command. It is computed on every attempt,
                // even when CRC is off and it is not sent.
                byte[] crc = CRCUtil.getCRCByte(senddata);

                byte[] bytes = senddata.getBytes();
                output.write(bytes);
                
                // 启用CRC时发送CRC校验码
                if(this.isUseCRC())
                {
                    output.write(crc);
                }
     
                // CR (13) ends the outgoing frame, and the read loop below treats CR as the end of
                // the reply.
                output.write(13);
                output.flush();

                // Each attempt listens for 3000 ms. The clock is checked only between reads, so
                // one read timeout can push the wait beyond that.
                long end = System.currentTimeMillis() + 3000;

                sb = new StringBuilder();
                int ch;
                boolean crReceived = false;

                while (System.currentTimeMillis() < end)
                {
                    if ((ch = input.read()) < 0)
                    {
                        continue;
                    }

                    if (ch == 13)
                    {
                        crReceived = true;
                        break;
                    }

                    // Each byte becomes the char with the same code (0–255), so the CRC bytes in
                    // the reply stay single chars for the parser.
                    sb.append((char)ch);
                }

                // result follows the last attempt, so a missing CR on an earlier attempt does not
                // mark the whole call as failed when a later attempt succeeds.
                result = crReceived;

                returnValue = sb.toString();

                returnValue = SECFormat.getNodeData(returnValue);

                time++;
            }

        }
        catch (Exception ex)
        {  
            ex.printStackTrace();
            System.out.println("222命令为："+ command + "-------波特率为"+this.baudRate);

            
            result = false;
        }
        finally
        {
            // Runs even after an exception, so an I/O failure always counts as a failed exchange.
            this.countErrorandNotifyProcesser(result);
        }

        Debug.debug("Serial-SEC-" + command, returnValue);
        
        System.out.println("Serial-SEC-" + command + "------"+returnValue);

        return returnValue;
    }

    /**
     * With isResponse false the frame is written once and null is returned without reading. result
     * stays true, so this counts as a success.
     */
    @Override
    public synchronized String excuteCommand(String command, boolean isResponse)
    {
        boolean result = true;
        String returnValue = "";
        String senddata = SECFormat.addPollHeader(command);

        if (this.isUseCRC())
        {
            senddata = SECFormat.addPollHeader(command, 2);
        }

        int time = 0;

        try
        {
            while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && (time < 3))
            {
                clearbuffer();

                byte[] crc = CRCUtil.getCRCByte(senddata);

                byte[] bytes = senddata.getBytes();
                output.write(bytes);

                // 启用CRC时发送CRC校验码
                if (this.isUseCRC())
                {
                    output.write(crc);
                }

                output.write(13);
                output.flush();

                if (!isResponse)
                {
                    returnValue = null;
                    break;
                }

                long end = System.currentTimeMillis() + 3000;

                StringBuilder sb = new StringBuilder();
                int ch;
                boolean crReceived = false;

                while (System.currentTimeMillis() < end)
                {
                    if ((ch = input.read()) < 0)
                    {
                        continue;
                    }

                    if (ch == 13)
                    {
                        crReceived = true;
                        break;
                    }

                    sb.append((char)ch);

                }

                // Only the final attempt decides success, as in excuteSimpleCommand.
                result = crReceived;

                returnValue = sb.toString();

                if (command.startsWith("EH"))
                {

                }
                returnValue = SECFormat.getNodeData(returnValue);

                time++;
            }

        }
        catch (Exception ex)
        {
            result = false;
        }
        finally
        {
            try
            {
                // The counting variant depends on the current processor. Any exception here,
                // including a null processor or protocol, falls back to the one-argument counter.
                AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
                if ("P18".equals(processor.getProtocol().getProtocolID()))
                {
                    this.countErrorandNotifyProcesser(result, true);
                }
                else
                {
                    this.countErrorandNotifyProcesser(result);
                }

            }
            catch (Exception e)
            {
                System.out.println("command ==" + command);
                this.countErrorandNotifyProcesser(result);
            }
        }
        Debug.debug("Serial-SEC-" + command, returnValue);

        return returnValue;
    }

    /**
     * Set to the time of the first failure that follows a success.
     */
    private long lastErrorTime = 0;

    /**
     * Starts false, so lastErrorTime stays 0 until some exchange succeeds. If the first three
     * exchanges all fail, the 10-second condition is already met and the processor is closed.
     */
    private boolean lastSucceeded = false;

    /**
     * 通讯失败3次以上的，且距首次失败已超过10秒，则判定为通讯串口问题<br>
     * @param success 本次通讯是否成功
     */
    private void countErrorandNotifyProcesser(boolean success)
    {
        // Example: success, then failures at 1 s, 5 s and 8 s gives a count of 3, but only 7000 ms
        // has passed since 1 s, so nothing closes. A further failure at 12 s passes the 10000 ms
        // check and closes the processor.
        long currentTime = System.currentTimeMillis();

        if (success)
        {
            this._errorcount = 0;

            lastSucceeded = true;
        }
        else
        {
            this._errorcount++;

            if (lastSucceeded)
            {
                this.lastErrorTime = currentTime;
            }

            lastSucceeded = false;

        }

        if (this._errorcount >= 3)
        {
            // Closing does not reset the count, so every further failure while both conditions
            // hold calls close again.
            if ((currentTime - this.lastErrorTime >= TIMEOUT))
            {
                if (this.notifyProcesser != null)
                {
                    System.out.println("---------communication exception1---------" + this._errorcount);
                    this.notifyProcesser.close();
                }

            }

        }
    }

    /**
     * Counts GS probes. Only a success resets it, so once three probes have failed, later failures
     * skip probing and close again at once.
     */
    int retry = 0;

    /**
     * Set while probes run, so the failures of the probes themselves only raise _errorcount and do
     * not start a nested probe loop.
     */
    private boolean probing = false;

    /**
     * From the third error on, "GS" is resent up to 3 times (retry counts them); a success
     * resets both counts. The processor is closed once the 3 probes have failed. The probes'
     * own counting (their excuteCommand re-enters this method) does not probe again.
     */
    private void countErrorandNotifyProcesser(boolean success, boolean flag)
    {

        if (success)
        {
            this._errorcount = 0;
            this.retry = 0;
        }
        else
        {
            this._errorcount++;
            logger.info("_errorcount++;");
        }

        if (this._errorcount >= 3 && !probing)
        {
            // 通讯异常达到三次时先重发GS命令，重试达到三次后关闭处理器
            probing = true;
            // Example: a failure raises the count to 3. Probe 1 is sent with retry 1. If it
            // succeeds, both counts drop to 0 and the loop ends. If it fails, the count rises to
            // 4. After three failed probes retry is 3 and the count is 6, so the check below
            // closes the processor.
            while (this._errorcount >= 3 && retry < 3)
            {
                this.retry++;
                logger.info("retry++;");
                this.excuteCommand("GS", true);
            }
            probing = false;

            if (this.notifyProcesser != null && this._errorcount >= 3 && retry >= 3)
            {
                System.out.println("---------communication exception2---------" + this._errorcount);
                this.notifyProcesser.close();

            }

        }
    }

    public void setBaudRate1200()
    {
        try
        {
            // Uses the same framing as the constructors and only changes the speed.
            this.serialPort.setComPortParameters(1200, 8, 1, 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same exchange as excuteCommand but with a '^S' header. It always uses the one-argument
     * counter and writes no Debug entry.
     */
    @Override
    public synchronized String excuteSetCommand(String command, boolean isResponse)
    {
        boolean result = true;
        String returnValue = "";
        String senddata = SECFormat.addSetHeader(command);

        if (this.isUseCRC())
        {
            senddata = SECFormat.addSetHeader(command, 2);
        }

        int time = 0;

        try
        {
            while ((StringUtils.isEmpty(returnValue) || returnValue.startsWith("(NAK")) && (time < 3))
            {
                clearbuffer();
                byte[] crc = CRCUtil.getCRCByte(senddata);

                byte[] bytes = senddata.getBytes();
                output.write(bytes);
                // 启用CRC时发送CRC校验码
                if (this.isUseCRC())
                {
                    output.write(crc);
                }

                output.write(13);
                output.flush();

                if (!isResponse)
                {
                    returnValue = null;
                    break;
                }

                long end = System.currentTimeMillis() + 3000;

                StringBuilder sb = new StringBuilder();
                int ch;
                boolean crReceived = false;

                while (System.currentTimeMillis() < end)
                {
                    if ((ch = input.read()) < 0)
                    {
                        continue;
                    }

                    if (ch == 13)
                    {
                        crReceived = true;
                        break;
                    }

                    sb.append((char)ch);
                }

                result = crReceived;

                returnValue = sb.toString();
                returnValue = SECFormat.getNodeData(returnValue);

                time++;
            }

        }
        catch (Exception ex)
        {
            result = false;
        }
        finally
        {
            this.countErrorandNotifyProcesser(result);
        }

        return returnValue;
    }

    @Override
    public void close()
    {
        SerialUtil.closePort(this.input, this.output, this.serialPort);
    }

    @Override
    public String getDeviceName()
    {
        // Keeps only the text after the last '/', so "dev/ttyS0" becomes "ttyS0". A name whose
        // only '/' is at index 0 is returned unchanged.
        String portName = this.serialPort.getSystemPortName();
        int index = portName.lastIndexOf("/");
        if (index > 0)
        {
            portName = portName.substring(index + 1, portName.length());
        }
        return portName;
    }

    @Override
    public String getModelName()
    {
        // The model name is not queried from the device, so callers receive null.
        return null;
    }

    @Override
    public void setNotifyProcess(AbstractProcessor process)
    {
        this.notifyProcesser = process;
    }

	@Override
	public int getMpptTrackNumber() {
		int mpptTrackNumber = 2;
		String qpigsStr = this.excuteCommand("PIRI", true);
		
		// Returns 2 when the PIRI reply is empty, a NAK or shorter than eight fields. Otherwise the
		// value is the eighth comma-separated field (GS holds the grid voltage there). With
		// isResponse true, excuteCommand never returns null.
		if ("".equals(qpigsStr) || qpigsStr.equals("(NAK"))
        {
            return mpptTrackNumber;
        }
		
		String[] qpigsArr = qpigsStr.split(",");
		if (qpigsArr.length < 8)
			return mpptTrackNumber;
		mpptTrackNumber = VolUtil.parseInt(qpigsArr[7]);
		return mpptTrackNumber;
	}

    @Override
    public String getSerialNo()
    {
        // Sends up to three ID queries, and each one already has three attempts of its own. Empty,
        // "(NAK" and "(ACK" replies (any case) go to the next query.
        String serialno = "";
        String serialnoStr = "";
        try
        {
            for (int i = 0; i < 3; i++)
            {
                serialnoStr = this.excuteCommand("ID", true);
                if (StringUtils.isEmpty(serialnoStr) || serialnoStr.equalsIgnoreCase("(NAK") || serialnoStr.equalsIgnoreCase("(ACK"))
                {
                    continue;
                }
                
                // The first two chars give, in decimal, how many of the following chars form the
                // serial: "05ABCDE99" yields "ABCDE". A non-numeric or too-large count throws,
                // ends the loop and leaves "".
                String validLen = serialnoStr.substring(0, 2);
                serialno = serialnoStr.substring(2, 2+ Integer.valueOf(validLen));
                break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return serialno;
    }

    @Override
    public String getModeType()
    {
        String machineTypeStr = "";
        try
        {
            String qpiriStr = this.excuteCommand("PIRI", true);
        
            if (StringUtils.isEmpty(qpiriStr) || qpiriStr.equals("(NAK"))
            {
                return machineTypeStr;
            }
            String[] ratingInfo = qpiriStr.split(",");
            // Takes the ninth comma-separated field. A reply with fewer fields throws, is caught,
            // and leaves "".
            machineTypeStr = ratingInfo[8]; 

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
     
        return machineTypeStr;
    }
    
    @Override
    public String getDeviceModel()
    {
        String _deviceModel = "";
        
        try
        {
            String qdmStr = this.excuteCommand("DM", true);
            // Any other reply, including "(ACK", is returned as it stands.
            if (!StringUtils.isEmpty(qdmStr) && !qdmStr.equals("(NAK"))
            {
                _deviceModel += qdmStr;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        return _deviceModel;
    }

    @Override
    public void setCrcCheck(boolean isCrcCheck)
    {

    }

    @Override
    public boolean isUseCRC()
    {
        return this.isUseCRC;
    }

    @Override
    public void setUseCRC(boolean isUseCRC)
    {
        // Applies from the next command on: its header and whether CRC bytes are written.
        this.isUseCRC = isUseCRC;
    }

    /**
     * Manual check: opens the first listed port and, if it opened, sends "CFS" every 4 seconds
     * until the process is stopped.
     */
    public static void main(String[] args)
    {
        SerialPort[] comPorts = SerialPort.getCommPorts();
        SerialPort comPort = comPorts[0];
        
        comPort.openPort();
        
        boolean isOpen = comPort.isOpen();
        if (isOpen)
        {
            try
            {
                SECSerialHandler serialPortHandler = new SECSerialHandler(comPort);
                while (true)
                {
                    String result = serialPortHandler.excuteCommand("CFS", true);
                    System.out.println("result.length=" + result.length());
                    System.out.println("-----------QCFS-----:" + result);
                    
                    try
                    {
                        Thread.sleep(4000);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
