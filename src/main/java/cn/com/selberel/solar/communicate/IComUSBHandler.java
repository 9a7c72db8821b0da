/*
 * Declares what a USB device handler offers: identifying the device and its model, sending command
 * strings with optional CRC checking or an expected response, reporting MPPT tracker count and
 * mode, and closing.
 */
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
	public String excuteSetCommand(String inputString, boolean isResponse);
	public int getMpptTrackNumber();
	public String getModeType();
	public String getDeviceModel();
	public String getModelName();
	public void setCrcCheck(boolean isCrcCheck);
	public void setUseCRC(boolean isUseCRC);
}
