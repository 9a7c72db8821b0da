/*
 * Sends text commands to a device over an IUSBComm link, framing each with a SECFormat header plus
 * a carriage return and returning the node data extracted from the reply. Every exchange holds the
 * usbComm lock and sets the link's CRC mode from this handler's flag before sending. When an
 * answer is expected, it retries while the reply is empty or starts with "(NAK". Each outcome
 * feeds a shared consecutive-failure counter that can close the processor set through
 * setNotifyProcess. The query helpers call excuteCommand and pick fields out of the reply.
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

public class SECUSBHandler implements IComUSBHandler,ICommunicateDevice,ISECProtocolHandler{

	private static final Logger logger = Logger.getLogger(SECUSBHandler.class);
	
	private String usbId;
	private IUSBComm usbComm;
	protected AbstractProcessor notifyProcesser;
	/**
	 * Consecutive failed exchanges across all send methods; any success resets it to zero.
	 */
	private int _errorcount = 0;
	/**
	 * Selects the two-argument header variants and setUseCRC(1) on the link; false uses the plain
	 * headers and setUseCRC(0).
	 */
	private boolean isUseCRC = false;

	public SECUSBHandler(IUSBComm usbComm,String usbId){

		this.usbComm = usbComm;
		this.usbId = usbId;
	}

	/**
	 * Always expects an answer, makes up to three attempts and sleeps 500 ms before every attempt,
	 * the first included. Only an empty result or an exception counts as failure, so a reply still
	 * starting with "(NAK" after three tries is returned and counted as success.
	 */
	public String excuteSimpleCommand(String cmd){

		synchronized (usbComm) {
			boolean result = true;
			String s = "";
			try{
				int time = 0;
				while((StringUtils.isEmpty(s) || s.startsWith("(NAK"))
						&& time < 3){

					Thread.sleep(500);
						if(this.isUseCRC())
							usbComm.setUseCRC(1);
						else
							usbComm.setUseCRC(0);
							s = "";
							if(this.isUseCRC())
								s = usbComm.sendCommand(usbId, SECFormat.addPollHeader(cmd,2) + "\r");
							else
								s = usbComm.sendCommand(usbId, SECFormat.addPollHeader(cmd) + "\r");
					s = SECFormat.getNodeData(s);

					time ++;
				}

				if(StringUtils.isEmpty(s))
					result = false;
			}catch(Exception ex){
				logger.error(ex.getMessage(),ex);
				result = false;
			}finally{

				countErrorandNotifyProcesser(result);
			}
			
			Debug.debug("USB-SEC-"+ cmd, s);

			return s;
		}
	}

	@Override
	public String excuteCommand(String cmd, boolean isResponse) {
		Logger logger1 = Logger.getLogger(this.getClass());
		synchronized (usbComm) {
			if(this.isUseCRC())
				usbComm.setUseCRC(1);
			else
				usbComm.setUseCRC(0);
			boolean result = true;
			String s = "";
			boolean isTimeOut = false;
			try{
				if(isResponse){
					int time = 0;
					while((StringUtils.isEmpty(s) || s.startsWith("(NAK"))
							&& time < 3){
						if(time > 0)
							Thread.sleep(500);
						String returnData = "";
						if(this.isUseCRC())
							returnData = usbComm.sendCommand(usbId, SECFormat.addPollHeader(cmd,2) + "\r");
						else
							returnData = usbComm.sendCommand(usbId, SECFormat.addPollHeader(cmd) + "\r");
						

						// A timeout stops the retries at once, and the finally block counts
						// this call as a failure.
						if(returnData.equals("Receive timed out")){
							isTimeOut = true;
							break;
						}

						s = SECFormat.getNodeData(returnData);
						time ++;
					}

					if(isTimeOut){
						// On macOS a timeout also calls exitMacServ on the link.
						if (SystemUtils.IS_OS_MAC_OSX) 
						usbComm.exitMacServ();
						// a timed-out read yields an empty answer
						result = false;
						// The finally block still runs after this return, so the timeout is
						// counted as a failure, but the Debug trace below is skipped.
						return "";
					}else{
						if(StringUtils.isEmpty(s))
							result = false;
					}
				}else{
					if(this.isUseCRC())
						usbComm.sendCommand(usbId, SECFormat.addPollHeader(cmd,2) + "\r");
					else
						usbComm.sendCommand(usbId, SECFormat.addPollHeader(cmd) + "\r");
				}
			}catch(Exception ex){
				logger1.error(ex.getMessage(), ex);
				result = false;
			}finally{
				try{
					// The current processor picks the counting path: protocol "P18" uses the
					// retrying variant. Any exception while checking, such as a missing processor,
					// falls back to the plain counter.
					AbstractProcessor processer = GlobalProcessors.getCurrentProcessor();
					if("P18".equals(processer.getProtocol().getProtocolID())){
						countErrorandNotifyProcesser(result,true);
				}else{
					countErrorandNotifyProcesser(result);
				}
				}catch(Exception e){
					countErrorandNotifyProcesser(result);
				}
				
			}
			
			Debug.debug("USB-SEC-"+ cmd, s);

			return s;
		}
	}

	/**
	 * Uses the set header instead of the poll header and makes at most two attempts without
	 * sleeping.
	 */
	public String excuteSetCommand(String cmd,boolean isResponse){

		synchronized(usbComm){
			if(this.isUseCRC())
				usbComm.setUseCRC(1);
			else
				usbComm.setUseCRC(0);
			boolean result = true;
			String s = "";
			try{
				if(isResponse){
					int time = 0;
					while((StringUtils.isEmpty(s) || s.startsWith("(NAK"))
							&& time < 2){
						if(this.isUseCRC())
							s = SECFormat.getNodeData(usbComm.sendCommand(usbId, SECFormat.addSetHeader(cmd,2) + "\r"));
						else
							s = SECFormat.getNodeData(usbComm.sendCommand(usbId, SECFormat.addSetHeader(cmd) + "\r"));
						
						time ++;
					}	

					if(StringUtils.isEmpty(s))
						result = false;
				}else{
					if(this.isUseCRC())
						usbComm.sendCommand(usbId, SECFormat.addSetHeader(cmd,2) + "\r");
					else
						usbComm.sendCommand(usbId, SECFormat.addSetHeader(cmd) + "\r");
				}
			}catch(Exception ex){
				logger.error(ex.getMessage(),ex);
				result = false;
			}finally{
				countErrorandNotifyProcesser(result);
			}

			return s;
		}
	}

	public void close() {
		synchronized(usbComm){
			if(usbComm != null){
				try{
					usbComm.closeUSBPort(usbId);
				}catch(Exception ex){
					// ignore exception if there is any.
				}

			}
		}

	}

	public String getDeviceName() {
		return  "USB"+ usbId;
	}

	public void setNotifyProcess(AbstractProcessor process) {
		notifyProcesser = process;
	}

	/**
	 * Closes the notify processor on the third and on every later consecutive failure, until a
	 * success resets the count.
	 */
	private void countErrorandNotifyProcesser(boolean success) 
	{
		if(success){
			_errorcount = 0;
		}else{
			_errorcount++;
		}
		
		if(_errorcount >= 3){
			if(notifyProcesser != null)
			{
				logger.debug("---------communication exception---------" + _errorcount);
				logger.info("notifyProcesser---close");
				notifyProcesser.close();
			}
		}
	}
	
	int retry =0;
	
	/**
	 * After three failures it re-sends "GS" through excuteCommand, which re-enters this method
	 * under the same reentrant lock. Example: the third failure gives retry 1 and sends "GS". If
	 * each resend fails, retry climbs to 4 and the processor is closed. Each unwinding level sees
	 * retry still at 4 and closes it again. A success at any level resets both counters.
	 */
	private void countErrorandNotifyProcesser(boolean success,boolean flag) 
	{
		if(success){
			_errorcount = 0;
			retry =0;
		}else{
			_errorcount++;
			logger.info("_errorcount++;");
		}
		
		if(_errorcount >= 3){
			retry++;
			logger.info("retry++;");
			if(retry <= 3){
				this.excuteCommand("GS", true);
			}
			if(notifyProcesser != null&&retry >=3)
			{
				
				System.out.println("---------communication exception---------" + _errorcount);
				notifyProcesser.close();
			}
		}
	}

	/**
	 * 获取MPPT路数 
	 *@return int
	 */
	public int getMpptTrackNumber(){

		// Defaults to 2 when the reply is empty, "(NAK" or has eight or fewer fields.
		int mpptTrackNumber = 2;

		String[] nodata = null;
		String qpigs = this.excuteCommand("GS", true);
		if(!"".equals(qpigs) && !qpigs.equals("(NAK")){
			nodata = qpigs.split(",");
			if(nodata.length > 7)
				mpptTrackNumber = VolUtil.parseInt(nodata[7]);
		}

		return mpptTrackNumber;

	}

	/**
	 * Tries "ID" up to three times, and each call retries internally. The first two characters
	 * give the serial's length: "05ABCDEFG" yields "ABCDE". A non-numeric or too-short reply
	 * throws, is printed and ends the loop with "".
	 */
	public String getSerialNo(){
		
		System.out.println("222");
		
		String serialno = "";
		String serialnoStr="";
		
		try{
			for(int i=0;i<3;i++){
				serialnoStr = this.excuteCommand("ID", true);
				if(!StringUtils.isEmpty(serialnoStr) && !serialnoStr.equalsIgnoreCase("(NAK") && !serialnoStr.equalsIgnoreCase("(ACK")){
					String validLen = serialnoStr.substring(0, 2);
					serialno = serialnoStr.substring(2, 2 + Integer.valueOf(validLen));
					return serialno;
				}
			}
		}catch (Exception e) {
            e.printStackTrace();
        }
		return serialno;
	}

	public String getModeType() {
		String machineTypeStr = "";
		try{
			
		String qpiriStr = this.excuteCommand("PIRI", true);
       
       if (!StringUtils.isEmpty(qpiriStr) && !qpiriStr.equals("(NAK")) {
    	   String[] ratingInfo = qpiriStr.split(",");
    	   // A reply with fewer than nine fields throws here and is caught, returning "".
    	   machineTypeStr = ratingInfo[8];
       }else {
    	   return machineTypeStr;
       }
		}catch(Exception ex){
			ex.printStackTrace();
			return machineTypeStr;
		}
       return machineTypeStr;
	}

	public String getDeviceModel() {
		String _deviceModel ="";
		try	{
			// The whole node data of the reply is the model; an empty or "(NAK" reply leaves "".
			String qdmStr = this.excuteCommand("DM", true);
	       	
	       	if(!StringUtils.isEmpty(qdmStr)&& !qdmStr.equals("(NAK")){
	       		_deviceModel = qdmStr;
	       	}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return _deviceModel;
	}

	public void setCrcCheck(boolean isCrcCheck)
	{
	}

	public boolean isUseCRC()
	{
			return isUseCRC;
	}

	public void setUseCRC(boolean isUseCRC)
	{
		this.isUseCRC = isUseCRC;
	}

	@Override
	public String getModelName() {
		return null;
	}
	
	public static void main(String[] args)
	{
		IUSBComm usbComm = new USBCommEx();
		String usbDevices = usbComm.findUSBDevices();
		// The device list is split on '#', and only the first entry is used.
		String[] devices = usbDevices.split("#");
		try
		{
		SECUSBHandler handler = new SECUSBHandler(usbComm,devices[0]);
		handler.setUseCRC(false);
		String result = handler.excuteCommand("MD", true);
		System.out.println("result.length="+result.length());
		System.out.println("-----------QPI-----:"+result);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
