package cn.com.selberel.solar.thread;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import org.apache.log4j.Logger;

/**
 * Started once the grid self-test command was accepted. It has the current processor's result
 * polled (the status poll calls querySelfTestResult while the flag is set; that shows the result
 * dialog) and, when the result is in or the device is gone, frees the Start button for new
 * dialogs by clearing SystemEnv.printSelfTestResult.
 */
public class SelfTestThread extends Thread {

	private static final Logger logger = Logger.getLogger(SelfTestThread.class);

	private final AbstractProcessor processor;

	public SelfTestThread() {
		super("SelfTestThread");
		setDaemon(true);
		processor = GlobalProcessors.getCurrentProcessor();
	}

	@Override
	public void run() {
		try {
			if (processor == null) {
				return;
			}
			processor.setStartQuerySelfTestResult(true);
			while (processor.isStartQuerySelfTestResult() && !processor.isClosing() && !SystemEnv.stopping) {
				sleep(1000);
			}
		} catch (InterruptedException e) {
			logger.info("self test wait interrupted");
		} finally {
			SystemEnv.printSelfTestResult = "";
		}
	}
}
