package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.pro.dao.SynchroEnergyDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Every 10 s, fires each plan whose time of day, on the device's current date, lies less than
 * 10 s ahead of the device clock and at or after the end of the device's previous window; a
 * device's first window starts strictly after its clock. E.g. device at 08:00:03 and plan 08:00:10
 * gives 7000 ms and fires; in a first window, plan 08:00:00 gives a negative gap and is skipped.
 */
public class SynchroEnergyScheduler extends Thread {

	private static final Logger logger = Logger.getLogger(SynchroEnergyScheduler.class);
	
	/**
	 * Both the polling period and the firing window, so each window is checked roughly once.
	 */
	private static final long INTEVAL_MILLIS = 10000;
	
	private Map<String, Long> lastWindowEnds = new HashMap<String, Long>();
	
	private Map<String, Long> windowEnds = new HashMap<String, Long>();
	
	@Override
	public void run() {
		while (!SystemEnv.stopping) {
			try {
				// An interrupt is only logged; the loop keeps running.
				sleep(INTEVAL_MILLIS);
			} catch (InterruptedException e) {
				logger.error("run synchro energy scheduler error");
			}
			
			try {
				excuteSynchroEnergy();
			} catch (Exception e) {
				logger.error("run sysnchro energy control plan error" + e.getMessage());
			}
		}
	}

	private void excuteSynchroEnergy() throws Exception {
		List<SynchroEnergyPlan> plans = new SynchroEnergyDao().querySynchroEnergyPlan();
		lastWindowEnds = windowEnds;
		windowEnds = new HashMap<String, Long>();
		for (SynchroEnergyPlan plan : plans) {
			// Shutdown stops the loop between plans.
			if (SystemEnv.stopping) break;
			
			if ("daily".equals(plan.getCycle())) {
				dailySynchro(plan);
			} else if ("weekly".equals(plan.getCycle())) {
				weeklySynchro(plan);
			} else if ("monthly".equals(plan.getCycle())) {
				monthlySynchro(plan);
			}
		}
	}
	
	/**
	 * Matches by key suffix; the first key ending in the serial number wins, and null means no
	 * processor, so the plan is skipped.
	 */
	private AbstractProcessor getProcessor(String serialno) {
		AbstractProcessor processor = null;
		Map<String, AbstractProcessor> maps = GlobalProcessors.getProcessorMapCopy();
		for (String key : maps.keySet()) {
			if (key.endsWith(serialno)) {
				processor = maps.get(key);
				break;
			}
		}
		return processor;
	}

	private void dailySynchro(SynchroEnergyPlan plan) throws Exception {
		AbstractProcessor processor = getProcessor(plan.getSerialno());
		if (processor == null) {
			return;
		}
		
		// Plans follow the device clock, not the host's; an unknown device time skips the plan
		// this round.
		Calendar machineTime = processor.getCurrentTime();
		if (machineTime == null) {
			return;
		}
		
		Date planDate = combinDate(machineTime.getTime(), plan.getPlanTime());
		if (inWindow(plan.getSerialno(), machineTime, planDate)) {
			synchro(plan, processor, machineTime);
		}
	}
	
	private void weeklySynchro(SynchroEnergyPlan plan) throws Exception {
		AbstractProcessor processor = getProcessor(plan.getSerialno());
		if (processor == null) {
			return;
		}
		
		Calendar machineTime = processor.getCurrentTime();
		if (machineTime == null) {
			return;
		}
		
		// Compared with Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
		if (plan.getPlanWeek() != machineTime.get(Calendar.DAY_OF_WEEK)) {
			return;
		}
		
		Date planDate = combinDate(machineTime.getTime(), plan.getPlanTime());
		if (inWindow(plan.getSerialno(), machineTime, planDate)) {
			synchro(plan, processor, machineTime);
		}
	}

	private void monthlySynchro(SynchroEnergyPlan plan) throws Exception {
		AbstractProcessor processor = getProcessor(plan.getSerialno());
		if (processor == null) {
			return;
		}
		
		Calendar machineTime = processor.getCurrentTime();
		if (machineTime == null) {
			return;
		}
		
		// Compared with day of month, 1 to 31; a value such as 31 never matches in shorter months.
		if (plan.getPlanMonth() != machineTime.get(Calendar.DAY_OF_MONTH)) {
			return;
		}

		Date planDate = combinDate(machineTime.getTime(), plan.getPlanTime());
		if (inWindow(plan.getSerialno(), machineTime, planDate)) {
			synchro(plan, processor, machineTime);
		}
	}
	
	/**
	 * True when planDate lies in this round's window for the device. The window ends 10 s after the
	 * first device time read this round and starts where the previous round's window ended, or just
	 * after that device time when there is no earlier window or the device clock went back.
	 */
	private boolean inWindow(String serialno, Calendar machineTime, Date planDate) {
		Long end = windowEnds.get(serialno);
		if (end == null) {
			end = machineTime.getTimeInMillis() + INTEVAL_MILLIS;
			windowEnds.put(serialno, end);
		}
		long planMillis = planDate.getTime();
		Long last = lastWindowEnds.get(serialno);
		if (last != null && last < end) {
			return planMillis >= last && planMillis < end;
		}
		return planMillis > end - INTEVAL_MILLIS && planMillis < end;
	}
	
	private void synchro(SynchroEnergyPlan plan, AbstractProcessor processor, Calendar machineTime) {
		SynchroThread thread = new SynchroThread(plan, processor, machineTime, true);
		thread.setPriority(Thread.NORM_PRIORITY);
		thread.start();
	}

	/**
	 * Keeps the hour, minute, second and millisecond of timeDate and takes the year, month and day
	 * from dayDate, both in the default time zone.
	 */
	private Date combinDate(Date dayDate, Date timeDate) {
		Calendar dayCa = Calendar.getInstance();
		dayCa.setTime(dayDate);
		
		Calendar timeCa = Calendar.getInstance();
		timeCa.setTime(timeDate);
		timeCa.set(dayCa.get(Calendar.YEAR), dayCa.get(Calendar.MONTH), dayCa.get(Calendar.DAY_OF_MONTH));
		
		return timeCa.getTime();
	}
	
}
