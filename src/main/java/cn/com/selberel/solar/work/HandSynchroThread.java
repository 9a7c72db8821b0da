/*
 * Runs a manual energy synchronization for several devices on a background thread. For each serial
 * number it looks up a processor and copies the shared plan. It then builds a calendar from the
 * end date and the device clock, and passes both to SynchroHandler. A global flag in SystemEnv
 * stays raised for the whole loop.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import org.apache.log4j.Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 手动同步多台机器
 * 
 */
public class HandSynchroThread extends Thread {

	private List<String> _list;

	private Date _enddate;

	private SynchroEnergyPlan _plan;
	Logger logger = Logger.getLogger(this.getClass());

	public HandSynchroThread(List<String> serialNos, Date enddate, SynchroEnergyPlan plan) {
		_list = serialNos;
		_enddate = enddate;
		_plan = plan;
	}

	@Override
	public void run() {
		try {
		// If the list is empty, the flag is never set, but finally still clears it.
		for (String serialno : _list) {
			SystemEnv.energySynchroing = true;
			AbstractProcessor processor = GlobalProcessors.findProcessorBySerialno(serialno);
			logger.info("E 执行了");
			// Serial numbers with no processor are skipped silently.
			if (processor != null) {
				logger.info("F 执行了");
				// Each device gets its own copy of the plan, so setting the serial number leaves
				// the shared plan unchanged.
				SynchroEnergyPlan newPlan = new SynchroEnergyPlan();
				newPlan.setCycle(_plan.getCycle());
				newPlan.setPlanMonth(_plan.getPlanMonth());
				newPlan.setPlanTime(_plan.getPlanTime());
				newPlan.setPlanWeek(_plan.getPlanWeek());
				newPlan.setSynchroTime(_plan.getSynchroTime());
				newPlan.setSerialno(serialno);
				Calendar machineTime = null;
				try {
					machineTime = processor.getCurrentTime();
					// The first device that reports a time fixes the end date for every later
					// serial.
					if (_enddate == null && machineTime != null) {
						_enddate = machineTime.getTime();
					}
				} catch (Exception e) {
					// A failed time read replaces the end date, even one passed in, with the local
					// time, and later serials keep that value.
					_enddate = new Date();
					e.printStackTrace();
				}
				// Date comes from the end date (the local date when there is none and the device
				// gives no time), hour from the machine clock, or the local clock without one.
				Calendar ca = Calendar.getInstance();
				ca.setTime(_enddate != null ? _enddate : new Date());
				if (machineTime != null) {
					// Only the hour is replaced; the minutes and seconds stay as taken from the
					// end date.
					ca.set(Calendar.HOUR_OF_DAY, machineTime.get(Calendar.HOUR_OF_DAY));
				} else {
					ca.set(Calendar.HOUR_OF_DAY, Calendar.getInstance().get(
							Calendar.HOUR_OF_DAY));
				}

				logger.info("G run执行了");
				new SynchroHandler().synchroEnergy(ca, newPlan, processor, false);
			}
		}
		} finally {
			SystemEnv.energySynchroing = false;
		}
	}
}
