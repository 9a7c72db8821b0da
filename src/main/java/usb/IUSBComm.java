package usb;

/**
 * A USB link to the devices: the native library (USBCommEx) or the macOS helper (MacUSBRemote).
 */
public interface IUSBComm {

	// device ids joined by "#"
	public String findUSBDevices();

	public void beep(int time);

	public void closeUSBPort(String usbID);

	public String sendCommand(String usbID, String command);

	public void exitMacServ();

	public boolean setUseCRC(int useCRC);
}
