/*
 * Adds named settings on top of P30ComUSBControlModule. Each method turns its input into a command
 * name plus an argument and passes them to the inherited excuteCommand. Any exception from that
 * call is caught and reported as false.
 */
package cn.com.selberel.solar.control;

public class P43ComUSBControlModule extends P30ComUSBControlModule{

	public P43ComUSBControlModule(Object handler) {
		super(handler);
	}

    public boolean setReChargeBatteryCapacity(int value){
		
		boolean isSuccess = true;
		try {
			
			// For example, 50 becomes the string "50", which goes through getFomatStr with 3, and
			// a percent sign is appended to the result.
			isSuccess = excuteCommand("PBCV",getFomatStr(String.valueOf(value),3)+"%");
			
		} catch (Exception e) {
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	public boolean setReDischargeBatteryCapacity(int value){
		
		boolean isSuccess = true;
		try {
			
			isSuccess = excuteCommand("PBDV",getFomatStr(String.valueOf(value),3)+"%");
			
		} catch (Exception e) {
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	public boolean setPICOP(String value){
		
		boolean isSuccess = true;
		try {
			
			// The value is passed through without getFomatStr.
			isSuccess = excuteCommand("PICOP",value);
			
		} catch (Exception e) {
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	public boolean setPUPSCD(String value){
		
		boolean isSuccess = true;
		try {
			
			isSuccess = excuteCommand("PUPSCD",getFomatStr(value,3));
			
		} catch (Exception e) {
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	public boolean sendCommand(String command){
		boolean isSuccess = true;
		try {
			// Sends the given command with an empty argument.
			isSuccess = excuteCommand(command,"");
		} catch (Exception e) {
			isSuccess = false;
		}
		
		return isSuccess;
	}

}
