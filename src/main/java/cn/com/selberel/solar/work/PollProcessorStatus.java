/*
 * The loop wakes once a second. Every scanDeviceInterval seconds it asks each open processor that
 * has a handler to query its status. It ends when SystemEnv.stopping is set or the thread is
 * interrupted, then adds itself to SystemEnv.stoped.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;

/**
 * Queries the status of every open device each scan interval (config scanInterval, seconds).
 */
public class PollProcessorStatus extends Thread {

	@Override
	public void run() {
		int count = 0;
		while (!SystemEnv.stopping) {
			// The interval is read on every pass, so a config change applies at once. With 5, the
			// first poll comes after five sleeps; with 0 or 1, it polls every second.
			if (count >= GlobalVariables.globalConfig.getScanDeviceInterval()) {
				count = 0;
				for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
					if (SystemEnv.stopping) {
						break;
					}
					// A failing processor is logged and skipped, so the others are still polled.
					try {
						if (processor != null && !processor.isClosing() && processor.getHandler() != null) {
							processor.pollQueryStatus();
						}
					} catch (Exception e) {
						GlobalProcessors.logger.error("poll status " + processor.processorKey() + ": " + e);
					}
				}
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
			count++;
		}
		SystemEnv.stoped++;
	}
}
