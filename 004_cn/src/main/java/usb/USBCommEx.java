/*
 * Serves the same USB and OS-control operations in-process through one static USBComm, which is
 * set up once with CRC on and the same vendor/product pairs. Every operation synchronizes on that
 * shared object, so calls from all instances run one at a time. Before each call it sleeps 10 ms
 * when Constants.IS_OS_SOLARIS is set. main polls the first device found with QPI once a second.
 */
package usb;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.ShutdownInterface;

import org.apache.log4j.Logger;

public class USBCommEx implements IUSBComm,ShutdownInterface {
	protected static final Logger logger = Logger.getLogger(USBCommEx.class);
	/**
	 * Shared by every instance; its monitor is the lock for all native calls.
	 */
	private static USBComm usbNative=null;
	
	static{
		usbNative=new USBComm();
		usbNative.setUseCRC(1);
		usbNative.addVidPid(1637, 20833);

		usbNative.addVidPid(0x2e66, 0x00000100);

		usbNative.addVidPid(0x2e66, 0x00000101);

		usbNative.addVidPid(0x2e66, 0x00000102);
		usbNative.addVidPid(0x2e28, 0x00000001);
		usbNative.addVidPid(0x10af, 0x00000002);
		
	}
	
	@Override
	public void shutdownOS() {
		synchronized(usbNative){
			waitforSolaris();
			usbNative.poweroffOS();	
		}
		
	}
	


	public static void main(String args[]){
		USBCommEx usb=new USBCommEx();
		String dd=usb.findUSBDevices();
		
		// The device list is '#'-separated, and only the first entry is polled.
		String [] usbs=dd.split("#");
		
		 while(true){
			 
			System.out.println(usbs[0]);
		
		 
		 String qs = "QPI\r";
		 String value = usb.sendCommand(usbs[0], qs);
		 
		System.out.println(value);
		 
		
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		 }
	
		
	}
	

	public String findUSBDevices() {
		synchronized(usbNative){
			waitforSolaris();
			return usbNative.findAllUSBs();
		}
	}

	/**
	 * Does nothing here; no native beep is called.
	 */
	public void beep(int time) {
		
	}

	public void closeUSBPort(String usbID) {
		synchronized(usbNative){
			waitforSolaris();
			usbNative.closeUSBPort(usbID);
		}
	}
	
	public  String sendCommand  (String usbID, String command){
		
	
		synchronized(usbNative){
			waitforSolaris();
			StringBuilder sb = new StringBuilder();
			byte [] bytes=usbNative.sendCommand(usbID, command);
			
			// The loop stops one short of the end, so the final byte of the native reply is left
			// out of the string.
			for(int i=0;i<bytes.length-1;i++){
				int ch= (int)bytes[i];
				sb.append((char)ch);
			}
		
			String xx=sb.toString();
			
			return xx;
		
	}
	}

	/**
	 * Holds this instance's monitor and then the shared usbNative monitor, so suspend also waits
	 * for any native call in progress.
	 */
	public synchronized void suspendOS() {

		synchronized(usbNative){
			waitforSolaris();
			
			usbNative.suspendOS();
		}
	}

	
	private void waitforSolaris() {
		if (Constants.IS_OS_SOLARIS) {
			try {
				Thread.sleep(10);
			} 
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
