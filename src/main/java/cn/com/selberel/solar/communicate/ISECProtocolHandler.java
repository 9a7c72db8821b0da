package cn.com.selberel.solar.communicate;

/**
 * A handler speaking the SEC frames ("^P" queries, "^S" sets, optional CRC) of the P17/P18
 * families.
 */
public interface ISECProtocolHandler {

	String excuteSetCommand(String command, boolean isResponse);

	int getMpptTrackNumber();

	String getSerialNo();

	String getModeType();

	String getDeviceModel();

	String getModelName();

	void setCrcCheck(boolean isCrcCheck);

	boolean isUseCRC();

	void setUseCRC(boolean isUseCRC);
}
