/*
 * Contract for sending a text command and getting its text reply.
 */
package cn.com.selberel.solar.communicate;

public interface IComUSBHandler {
	String excuteSimpleCommand(String command) throws Exception;
	String excuteCommand(String command,boolean islong)throws Exception;
}
