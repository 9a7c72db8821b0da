package cn.com.selberel.solar.communicate;

/**
 * USB device contract: identification, command execution and closing the connection.
 */
public interface IComUSBHandler {
	
	public String getSerialNo();
	public String getDeviceName();
	public void close();
	public String excuteSimpleCommand(String commandStr);
	public String excuteCommand(String inputString,boolean checkCRC);
}
