package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.TimerTask;

/**
 * Counts one second on every open device, from which the device time is carried forward between
 * readings (AbstractProcessor.getCurrentTime).
 */
public class CountTimerTask extends TimerTask {

	@Override
	public void run() {
		if (SystemEnv.stopping) {
			cancel();
			return;
		}
		for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
			if (processor != null && !processor.isClosing()) {
				processor.addTimeCount(1);
			}
		}
	}
}
