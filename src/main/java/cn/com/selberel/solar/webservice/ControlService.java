package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

/**
 * @function:单台设备控制服务
 *
 */


public class ControlService extends WebServices{

	
	public ControlService() {
		super();
	}

	/**
	 * 启动自检，成功后记录自检事件
	 * @param machineID
	 * @return
	 */
	public boolean gridTest(String machineID){
		// Stays false when no processor is registered for machineID or it cannot self-test.
		boolean isSuccess = false;
		AbstractProcessor processor = GlobalProcessors.findProcessor(machineID);
		if(null != processor){
			if(processor.supportSelfTest()){
				// Commands without parameters pass null rather than an empty array.
				isSuccess  = executeControl(machineID, "selfTest", null);
				if(isSuccess){
					// The flag is set and event 3008 is recorded only after the command succeeds;
					// a failed command leaves both unchanged.
					processor.setStartQuerySelfTestResult(true);
					// The event is stamped with the processor's current time, not this host's
					// clock.
					EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), processor.getProtocol().getSerialNo(), processor.getCurrentTime().getTime(), "3008", false);
				}
			}else{
				isSuccess = false;
			}
		}
		return isSuccess;
	}
	
	/**
	 * 激活EPO开启
	 * @param machineID
	 * @return
	 */
	public boolean epoOn(String machineID){
		return executeControl(machineID, "epoOn", null);
	}
	
	/**
	 * 激活EPO关闭
	 * @param machineID
	 * @return
	 */
	public boolean epoOff(String machineID){
		return executeControl(machineID, "epoOff", null);
	}
	
	/**
	 * 激活磷酸铁锂电池
	 * @param machineID
	 * @return
	 */
	public boolean activeLiFeBattery(String machineID){
		return executeControl(machineID, "activeLiFeBattery", null);
	}
	
	/**
	 * 清除电量
	 * @param machineID
	 * @return
	 */
	public boolean clearEnergy(String machineID){
		return executeControl(machineID,"clearEnergy",null);
	}
	
	/**
	 * 关闭蜂鸣器
	 * @param machineID
	 * @return
	 */
	public boolean buzzerOff(String machineID){
		return executeControl(machineID, "buzzerOff", null);
	}
	
	/**
	 * 开启蜂鸣器
	 * @param machineID
	 * @return
	 */
	public boolean buzzerOn(String machineID){
		return executeControl(machineID, "buzzerOn", null);
	}
	
	/**
	 * 取消关机
	 * @param machineID
	 * @return
	 */
	public boolean cancelShutdown(String machineID){
		return executeControl(machineID, "cancelShutdown", null);
	}
	

	/**
	 * 取消设备测试
	 * @param machineID
	 * @return
	 */
	public boolean cancelTest(String machineID){
		return executeControl(machineID, "cancelTest", null);
	}
	
	/**
	 * 远程关机
	 * @param machineID
	 * @return
	 */
	public boolean remoteTurnOff(String machineID){
		return executeControl(machineID, "remoteTurnOff", null);
	}
	
	/**
	 * 远程开机
	 * @param machineID
	 * @return
	 */
	public boolean remoteTurnOn(String machineID){
		return executeControl(machineID, "remoteTurnOn", null);
	}
	
	/**
	 * 开始10秒钟测试
	 * @param machineID
	 * @return
	 */
	public boolean tenSencondsBatteryTestCtrl(String machineID){
		return executeControl(machineID, "tenSencondsBatteryTestCtrl", null);
	}
	
	/**
	 * 测试至电池电量低
	 * @param machineID
	 * @return
	 */
	public boolean testUntilBatteryLow(String machineID){
		return executeControl(machineID, "testUntilBatteryLow", null);
	}
	
	
	/**
	 * 测试到设定的时间
	 * @param machineID
	 * @param time
	 * @return
	 */
	public boolean testSpecifiedTime(String machineID,int time){
		// Parameters are boxed into an Object array in the order the command expects.
		return executeControl(machineID, "testSpecifiedTime", new Object[]{time});
	}
	
	/**
	 * 关机命令
	 * @param minute
	 * @return
	 */
	public boolean shutdown(String machineID,int minute){
		return executeControl(machineID, "shutdown", new Object[]{minute});
	}
	
	/**
	 * 关机恢复命令（指定关机时间和恢复时间）
	 * @param shutdowntime 关机时间
	 * @param restoretime 恢复时间
	 * @return
	 */
	public boolean shutdownRestore(String machineID,int shutdowntime,int restoretime){
		// Order matters: shutdown time first, then restore time.
		return executeControl(machineID, "shutdownRestore", new Object[]{
			shutdowntime,restoretime
		});
	}
	
	
	public static void main(String[] args) {

	}

}
