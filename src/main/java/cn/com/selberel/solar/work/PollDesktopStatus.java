package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;

/**
 * The desktop's status poll: the status of every open device each scan interval (config
 * scanDeviceInterval, seconds), and every second the self-test result of the devices running a
 * self-test.
 */
public class PollDesktopStatus extends Thread {

	public PollDesktopStatus() {
		super("PollDesktopStatus");
	}

	@Override
	public void run() {
		int count = 0;
		while (!SystemEnv.stopping) {
			boolean pollStatus = count >= GlobalVariables.globalConfig.getScanDeviceInterval();
			if (pollStatus) {
				count = 0;
			}
			for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
				if (SystemEnv.stopping) {
					break;
				}
				if (processor.isClosing() || processor.getHandler() == null) {
					continue;
				}
				try {
					if (pollStatus) {
						processor.pollQueryStatus();
					}
					if (processor.isStartQuerySelfTestResult()) {
						processor.querySelfTestResult();
					}
				} catch (Exception e) {
					GlobalProcessors.logger.error("poll status " + processor.processorKey() + ": " + e);
				}
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
			count++;
		}
	}
}
