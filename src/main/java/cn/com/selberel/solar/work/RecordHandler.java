/*
 * Runs one pass on its own thread, having the DAO for each open, non-reconnecting processor write
 * its records; a failure is printed and skipped.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.pro.dao.IDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.DaoManager;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.Collection;

public class RecordHandler extends Thread {

	@Override
	public void run() {
		try {
			Collection<AbstractProcessor> processors = GlobalProcessors.getProcessersCopy();
			for (AbstractProcessor processor : processors) {
				// A processor with nonzero reconnectTimes is skipped this pass.
				if (processor != null &&
						!processor.isClosing() &&
						processor.reconnectTimes == 0) {
					try {
						IDao dao = DaoManager.getDaoInstance(processor.getBeanBag());
						dao.setBeanBag(processor.getBeanBag());
						dao.writeRecords();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// Checked after each processor, so a running write completes before return.
				if (SystemEnv.stopping) {
					return;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
