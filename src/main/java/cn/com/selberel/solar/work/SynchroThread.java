/*
 * Runs one energy synchronisation on a background thread by passing its stored plan, processor,
 * end time and mode to SynchroHandler. A static flag that all instances share lets only one
 * synchronisation run at a time.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.util.DateUtils;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class SynchroThread extends Thread {

	private static final AtomicBoolean RUNNING = new AtomicBoolean(false);

	private SynchroEnergyPlan _plan;
	private AbstractProcessor _processor;
	private Calendar _machineTime;
	private boolean _isAuto;

	public SynchroThread(SynchroEnergyPlan plan, AbstractProcessor processor, Calendar machinetime, boolean isAuto) {
		super();
		this._plan = plan;
		this._processor = processor;
		this._machineTime = machinetime;
		this._isAuto = isAuto;
		// MIN_PRIORITY 1 plus (10 - 1) / 2 = 4 under integer division gives priority 5.
		setPriority(MIN_PRIORITY + (MAX_PRIORITY - MIN_PRIORITY) / 2);
	}

	@Override
	public void run() {
		// Calls made while an automatic synchronisation holds the shared flag return without doing
		// anything.
		if (SystemEnv.energySynchroing) {
			return;
		}
		// compareAndSet lets exactly one thread enter; any others return at once, and finally
		// resets the flag even if synchronisation throws.
		if (!RUNNING.compareAndSet(false, true)) {
			return;
		}
		try {
			new SynchroHandler().synchroEnergy(_machineTime, _plan, _processor, _isAuto);
		} finally {
			RUNNING.set(false);
		}
	}

	public static void main(String[] args) {
		System.out.println(DateUtils.getFormatDate(DateUtils.getFormatDate(Calendar.getInstance().getTime()), "yyyyMM"));
	}

}
