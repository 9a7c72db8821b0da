/*
 * Runs a loop that calls pollQuery every configured data-analysis interval, checking in one-second
 * steps. It exits on system stop, on processor close or handler loss, or when the processor is no
 * longer registered.
 */
package cn.com.selberel.solar.processor;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;

class WorkMonitor extends Thread {

	private AbstractProcessor processer;

	public WorkMonitor(AbstractProcessor processer) {
		this.processer = processer;
	}

	public void run() {

		int count = 0;
		int refInterval = 0;
		while (!SystemEnv.stopping && !processer.isClosing() && processer.getHandler() != null) {
			try {
				refInterval = GlobalVariables.globalConfig.getDataAnalysisInterval();
				if (count == 0)
					processer.pollQuery();
				else {
					Thread.sleep(1000);
					// When the first-query flag is set, count jumps to the interval, so the next
					// pass polls without waiting out the interval.
					if (processer.isfirstquery)
						count = refInterval;
				}
				count++;
				int maxwait = refInterval;
				if (getPriority() == Thread.MAX_PRIORITY)
					maxwait = refInterval;
				if (count >= maxwait)
					count = 0;
				if (GlobalProcessors.findProcessor(processer.processorKey()) == null)
					break;
			} catch (Exception e) {
				// Unlike the energy loop, this loop does not sleep after an error, so it retries
				// at once with count advanced by one.
				e.printStackTrace();
				count++;
			}
		}
	}
}
