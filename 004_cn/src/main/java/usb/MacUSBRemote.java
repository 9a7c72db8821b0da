/*
 * Runs a separate native program, lib/usbserver under the working directory, and talks to it with
 * text commands through a UDP client on localhost port 33656. The constructor starts that process
 * and registers the vendor/product pairs it should look for. Each public operation holds one lock
 * for a full request and reply. All of them except sendCommand first send TEST and restart the
 * server when the reply is not "(ACK". Exceptions are printed and swallowed, so a failed query
 * comes back as an empty string.
 */
package usb;

import cn.com.selberel.solar.socket.SystemTrayUDPClient;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.UPSCmdutils;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

public class MacUSBRemote implements ShutdownInterface, IUSBComm{

	private SystemTrayUDPClient client;

	/**
	 * Keeps one request and its reply together, so one caller cannot read the reply meant for
	 * another; each public method releases it in a finally block.
	 */
	private ReentrantLock lock=new ReentrantLock(); 

	private Process usbServer;

	public MacUSBRemote(){
		client=new SystemTrayUDPClient("localhost",33656);
		startUpUsbServer();
	}

	private void startUpUsbServer(){
		try {

			String file = System.getProperty("user.dir") + File.separator
			+ "lib" + File.separator
			+ "usbserver";

			// A restart kills the earlier server process before launching a new one, so
			// startUSBSRVTest can call this again and again without piling up processes.
			if (usbServer != null) {
				usbServer.destroy();
			}
			usbServer = Runtime.getRuntime().exec(file);

			Thread.sleep(1500);//first wait service start
		} 
		catch (Exception e) {
		
			e.printStackTrace();
		}
		try {
			//wait for the usb server before registering the devices
			Thread.sleep(1000);
			// Numbers go out in decimal as "addVidPid#vid#pid", e.g. 0x2e66 and 0x100 become
			// "addVidPid#11878#256".
			client.send(("addVidPid" + "#" + 1637 + "#" + 20833).getBytes());
			client.send(("addVidPid" + "#" + 0x2e66 + "#" + 0x00000100).getBytes());

			client.send(("addVidPid" + "#" + 0x2e66 + "#" + 0x00000101).getBytes());

			client.send(("addVidPid" + "#" + 0x2e66 + "#" + 0x00000102).getBytes());
			client.send(("addVidPid" + "#" + 0x2e28 + "#" + 0x00000001).getBytes());
			client.send(("addVidPid" + "#" + 0x10af + "#" + 0x00000002).getBytes());

		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String sendCommand(String usbID, String command) {
	
		// The lock is taken before the try, so the early return for an empty usbID still releases
		// it in finally; unlike the other operations, this one skips the TEST health check.
		lock.lock();
		String result="";
		
		try {
			if (usbID.trim().length() == 0) {
				return "";
			}
			try {
				// Every command waits 600 ms while holding the lock, even when no other request
				// came before it.
				Thread.sleep(600);
			} 
			catch (Exception e) {
			
				e.printStackTrace();
			}

			int useCRC = 1;
			String cmd = UPSCmdutils.cmdtoString(usbID, command, useCRC);
			client.send(cmd.getBytes());
		
			
		
			StringBuilder sb = new StringBuilder();
			int ch = 0;
			// The reply is copied only up to the first carriage return (13), e.g. bytes "(ACK\r"
			// give "(ACK"; a null reply leaves result as "".
			byte[] bytes=client.receive();
			if(bytes!=null){
			
			for (int i = 0; i < bytes.length; i++) {
				ch = (int) bytes[i];
				if (ch == 13) {
					break;
				}
				sb.append((char) ch);
			}

			result=sb.toString();
			}
			
		} catch (Exception e) {
		
			e.printStackTrace();
		}
		finally{
			lock.unlock();
		}
		return result;
	}

	@Override
	public String findUSBDevices() {
		
		
		lock.lock();
	

		// The health check runs under the lock, so a restart, which sleeps about 2.5 s, holds up
		// every other caller.
		startUSBSRVTest();
		
	

		String result="";
		
		try{
			String cmd="findAllUSBs";
		client.send(cmd.getBytes());
		
		
	
		result=client.receiveString().trim();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			lock.unlock();
		}
		
		return result;
	}

	@Override
	public void shutdownOS() {
		lock.lock();
	
		
	

		startUSBSRVTest();
	
		
		try{
		
			String cmd="shutdownOS";
			client.send(cmd.getBytes());
	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			lock.unlock();
		}

	}

	@Override
	public void beep(int time) {
		lock.lock();
	
		
	

		startUSBSRVTest();
		
		
		
		try{
			String cmd=UPSCmdutils.actiontoString("beep", "3");
			client.send(cmd.getBytes());
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			lock.unlock();
		}

	}

	@Override
	public void suspendOS() {
		lock.lock();
		
		
	

		startUSBSRVTest();
		
		
			
		try{
			String cmd="suspendOS";
			client.send(cmd.getBytes());
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			lock.unlock();
		}
			

	}

	@Override
	public void closeUSBPort(String usbID) {
		lock.lock();
	
		

		startUSBSRVTest();
		
		
		
		try {
			// An empty id returns here after the health check has already run; finally still
			// unlocks.
			if (usbID.trim().length() == 0) {
				return ;
			}
			
			
			
			
			String cmd = UPSCmdutils.actiontoString("closeUSBPort",  usbID);
			
			client.send(cmd.getBytes());
			
		} 
		catch (Exception e) {
		
			e.printStackTrace();
		}
		finally{
			lock.unlock();

		}
		
	}

	//restarts the usb server when it does not answer TEST with (ACK
	private void startUSBSRVTest(){
		try {
			boolean success=false;
		
			String result="";

			// Any exception in this exchange, such as a failed receive, also leads to a restart
			// through the catch below.
			client.send("TEST".getBytes());
			
			result=client.receiveString().trim();
			
			if(result.equals("(ACK")){
				success=true;
				
			}
			
			if(success!=true)
			startUpUsbServer();
			
		}
		catch(Exception e){
			e.printStackTrace();
			startUpUsbServer();
		}
		
	}
	

	
	

}
