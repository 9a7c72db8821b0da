/*
 * Runs a background loop that calls pollEnergy once per configured interval, checking in
 * one-second steps. It stops when the system stops, when the processor closes or loses its
 * handler, or when the processor is no longer registered.
 */
package cn.com.selberel.solar.processor;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.RunTools;

/***
 * Polls the processor's energy data at the configured interval until the
 * processor is closed or no longer registered.
 */
class Energyquery extends Thread {
	private AbstractProcessor processer;

	public Energyquery(AbstractProcessor processer) {
		this.processer = processer;
	}

	public void run() {
		int count = 0;
		int refInterval = 0;
		// The interval is re-read on every pass, so a configuration change takes effect while the
		// thread runs.
		while (!SystemEnv.stopping && !processer.isClosing() && processer.getHandler() != null) {
			try {
				refInterval = GlobalVariables.globalConfig.getEnergyDataAnalysisInterval();
				if (count == 0) {
					int defPriority = getPriority();
					// The thread runs at maximum priority only during the poll; the finally block
					// restores the priority even if pollEnergy throws.
					setPriority(Thread.MAX_PRIORITY);
					try {
						processer.pollEnergy();
					} finally {
						setPriority(defPriority);
					}
				} else {
					Thread.sleep(1000);
					// Setting count to refInterval makes count++ pass the limit, so count resets
					// to 0 and the next pass polls at once. For example, with an interval of 60,
					// count goes 0, then 1 through 59 with a one-second sleep each.
					if (processer.isfirstenery)
						count = refInterval;
				}
				count++;
				if (count >= refInterval)
					count = 0;
				if (GlobalProcessors.findProcessor(processer.processorKey()) == null)
					break;
			} catch (Exception e) {
				e.printStackTrace();
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
				}
			}
		}
		RunTools.logFile("energy thread", "out ");
	}
}
