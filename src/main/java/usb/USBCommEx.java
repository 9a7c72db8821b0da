/*
 * Wraps one shared native USB object so that each device operation runs while holding this
 * instance's lock, after a 10 ms pause when the OS constant reports Solaris. Callers list devices,
 * then pass one ID from that list to sendCommand, which turns the reply bytes into a string. The
 * same lock also guards closing a port and powering off or suspending the OS.
 */
package usb;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.CRCUtil;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

public class USBCommEx implements IUSBComm,ShutdownInterface{
	private Lock lock = new ReentrantLock();
	
	
	Logger logger=Logger.getLogger(this.getClass());

	/**
	 * Static, so every instance shares it, and setUsbNative replaces it for all of them.
	 */
	private static USBComm usbNative = new USBComm();

	// supported devices as vendor id / product id pairs
	static {
		usbNative.addVidPid(0x0665, 0x5161); 
		usbNative.addVidPid(0x2E66, 0x0100);
		usbNative.addVidPid(0x2E66, 0x0101);
		usbNative.addVidPid(0x2E66, 0x0102);
		usbNative.addVidPid(0x2e28, 0x0001);
		usbNative.addVidPid(0x10AF, 0x0002);
	}

	
	
   @Override
   public void shutdownOS(){
	   lock.lock();
	   try {
		this.waitforSolaris();
	  	usbNative.poweroffOS();
		
	} finally {
		lock.unlock();
	}
   } 
	
	

   public static void main(String temp[])
   {
	   USBCommEx usb=new USBCommEx();
	   String dd= usb.findUSBDevices();
	  // findAllUSBs joins the device IDs with '#'; only the first is used.
	  String []usbs= dd.split("#");
	   System.out.println(usbs[0]);

	   String qs="^P003MD\r";
	   String value=usb.sendCommand(usbs[0],qs);
	  System.out.println(value);
	   boolean re=CRCUtil.checkCRC(value);
	  System.out.println(re);

   }

	@Override
	public String findUSBDevices() {
		lock.lock();
		try {
			this.waitforSolaris();
			return usbNative.findAllUSBs();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public void beep(int time) {
	}

	@Override
	public void closeUSBPort(String usbID) {
		lock.lock();
		try {
			this.waitforSolaris();
			usbNative.closeUSBPort(usbID);
		} finally {
			lock.unlock();
		}
	}

	

	@Override
	public String sendCommand(String usbID, String command) {
		lock.lock();
		try {
			this.waitforSolaris();
			StringBuilder sb = new StringBuilder();
			byte[] bytes = usbNative.sendCommand(usbID, command);
			// the MD reply is read as a fixed 41-byte frame, other replies drop their last byte
			if(command.equals("^P003MD\r")&& bytes.length>0)
			{
				for (int i = 0; i < Math.min(41, bytes.length); i++) {
					// The byte is sign-extended, so a byte of 0xFF becomes the char 0xFFFF.
					int ch = bytes[i];				
					sb.append((char) ch);
				}
			}else{
			for (int i = 0; i < bytes.length - 1; i++) {
				int ch = bytes[i];				
				sb.append((char) ch);
			}
			}
			return sb.toString();
		} finally {
			lock.unlock();
		}
	}

	@Override
	public synchronized void suspendOS() {
		lock.lock();
		try {
			this.waitforSolaris();
			usbNative.suspendOS();
		} finally {
			lock.unlock();
		}
	}
	/**
	 * Pauses only on Solaris. An interruption is printed and the native call still goes ahead.
	 */
	private void waitforSolaris(){
		if(!Constants.IS_OS_SOLARIS){
			return ;
		}
		try{
			Thread.sleep(10);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}



	

	@Override
	public void exitMacServ() {
	}

	@Override
	public boolean setUseCRC(final int useCRC) {
		
		// Any value other than 1 turns CRC off, and the method returns true in both cases.
		if (useCRC == 1) {
			usbNative.setUseCRC(1);
		} else {
			usbNative.setUseCRC(0);
		}
		return true;
	}

	public USBComm getUsbNative() {
		return usbNative;
	}

	public void setUsbNative(USBComm usbNative) {
		USBCommEx.usbNative = usbNative;
	}
	
	
}
