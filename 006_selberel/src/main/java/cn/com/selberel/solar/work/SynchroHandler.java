/*
 * Synchronises a device's stored energy history with readings taken from its processor, then
 * rebuilds the monthly and yearly totals from the stored data. It works out a look-back window
 * ending at the given time and drops stored hour and day rows that are duplicated. It then queries
 * and inserts only the hour and day slots that are missing or marked incomplete, and rewrites the
 * month and year summaries from the earliest known date onward. Automatic runs also hold the
 * shared SystemEnv.energySynchroing flag, and every loop stops early once SystemEnv.stopping is
 * set.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.pro.dao.EnergyDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.webservice.WebServices;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.MathUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SynchroHandler {

	/**
	 * Exceptions from single hour, day and month inserts are swallowed so that one bad slot does
	 * not stop the run; year failures are printed. The "3004"/"3005" events bracket automatic runs
	 * and "3006"/"3007" bracket manual ones.
	 */
	public void synchroEnergy(Calendar enddate, SynchroEnergyPlan plan, AbstractProcessor processor, boolean isAuto) {
		WebServices web = new WebServices();
		try {
		// Setting energySynchroing here makes SynchroThread.run ignore new requests until the
		// finally block clears the flag.
		if (isAuto) {
			SystemEnv.energySynchroing = true;
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), plan.getSerialno(), processor
					.getCurrentTime().getTime(), "3004", false);
		} else {
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), plan.getSerialno(), processor
					.getCurrentTime().getTime(), "3006", false);
		}

		// The window start is enddate moved back synchroTime cycles, for example weekly with
		// synchroTime 2 goes back 14 days; with synchroTime 0 it is just the start of enddate's
		// day.
		Calendar begindate = (Calendar) enddate.clone();
		if (plan.getSynchroTime() == 0) {
			begindate.set(Calendar.HOUR_OF_DAY, 0);
			begindate.set(Calendar.MINUTE, 0);
			begindate.set(Calendar.SECOND, 0);
		}
		if (plan.getCycle().equals("daily")) {
			begindate.add(Calendar.DAY_OF_MONTH, plan.getSynchroTime() * -1);
		} else if (plan.getCycle().equals("monthly")) {
			begindate.add(Calendar.MONTH, plan.getSynchroTime() * -1);
		} else if (plan.getCycle().equals("weekly")) {
			begindate.add(Calendar.DAY_OF_MONTH, plan.getSynchroTime() * 7 * -1);
		}

		EnergyDao energydao = new EnergyDao();
		// The earliest stored date is tried first; the processor is asked only when the database
		// has none, and a failure there counts as no date.
		Calendar startdate = energydao.queryEnergyBeginDate(plan.getSerialno());
		if (startdate == null) {
			try {
				startdate = processor.getEnergyBeginDate();
			} catch (Exception e) {
			}
		}
		// With no start date nothing can be synchronised, so only the closing event is raised; the
		// finally block still clears the flag.
		if (startdate == null) {
			if (isAuto) {
				SystemEnv.energySynchroing = false;
				EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), plan.getSerialno(), processor
						.getCurrentTime().getTime(), "3005", false);
			} else {
				EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), plan.getSerialno(), processor
						.getCurrentTime().getTime(), "3007", false);
			}
			return;
		}

		// The window never begins before the device's first known data, and it is then aligned to
		// midnight so that day comparisons below match.
		if (startdate.compareTo(begindate) > 0) {
			begindate.setTime(startdate.getTime());
		}
		begindate.set(Calendar.HOUR_OF_DAY, 0);
		begindate.set(Calendar.MINUTE, 0);
		begindate.set(Calendar.SECOND, 0);
		begindate.set(Calendar.MILLISECOND, 0);

		List<EnergyBean> listHours = energydao.queryHour(plan.getSerialno(), begindate, 0, enddate, enddate
				.get(Calendar.HOUR_OF_DAY));
		HashMap<String, EnergyBean> mapHours = new HashMap<String, EnergyBean>();
		for (EnergyBean hourBean : listHours) {
			if (SystemEnv.stopping)
				break;
			// Keys are the formatted date plus a two-digit hour, so hour 7 gives "...07" and hour
			// 15 gives "...15", matching the keys built in the insert loop.
			String hourStr = hourBean.getHour() > 9 ? ("" + hourBean.getHour()) : ("0" + hourBean.getHour());
			String key = DateUtils.getFormatDate(hourBean.getTrandate().getTime()) + hourStr;
			// When a key is seen a second time, that row is deleted and the key is dropped, so the
			// slot counts as missing below and is fetched again.
			if (mapHours.containsKey(key)) {
				energydao.deleteHour(processor.getProtocol().getProtocolID(), plan.getSerialno(), hourBean);
				mapHours.remove(key);
				continue;
			}
			// Incomplete rows stay out of the map, so those slots are queried again and
			// overwritten with fresh values.
			if (hourBean.isComplete()) {
				mapHours.put(key, hourBean);
			}
		}

		Calendar enddateDay = (Calendar) enddate.clone();
		List<EnergyBean> listDays = energydao.queryDay(plan.getSerialno(), begindate, enddateDay);
		HashMap<String, EnergyBean> mapDays = new HashMap<String, EnergyBean>();
		for (EnergyBean dayBean : listDays) {
			if (SystemEnv.stopping)
				break;
			String key = DateUtils.getFormatDate(dayBean.getTrandate().getTime());
			if (mapDays.containsKey(key)) {
				energydao.deleteDay(processor.getProtocol().getProtocolID(), plan.getSerialno(), dayBean);
				mapDays.remove(key);
				continue;
			}
			if (dayBean.isComplete()) {
				mapDays.put(key, dayBean);
			}
		}

		// 保存小时数据
		Calendar tempDate = DateUtils.getShortdate(enddate);
		// tempDate stays fixed at enddate's day while begindate advances one day per pass, so each
		// day in the window is handled once, oldest first.
		while (tempDate.compareTo(begindate) >= 0) {
			if (plan.getSynchroHour() == 1) {
				for (int hour = 0; hour <= 23 && !SystemEnv.stopping; hour++) {
					// On the final day, hours after enddate's hour have not happened yet and are
					// skipped.
					if (tempDate.compareTo(begindate) == 0 && hour > enddate.get(Calendar.HOUR_OF_DAY)) {
						continue;
					}
					String hourStr = hour > 9 ? ("" + hour) : ("0" + hour);
					String key = DateUtils.getFormatDate(begindate.getTime()) + hourStr;
					if (!mapHours.containsKey(key)) {
						try {
							EnergyBean bean = new EnergyBean();
							// Only the hour that contains enddate is still running, so it is
							// stored as incomplete and fetched again on the next run.
							if (tempDate.compareTo(begindate) == 0 && hour == enddate.get(Calendar.HOUR_OF_DAY)) {
								bean.setComplete(false);
							} else {
								bean.setComplete(true);
							}
							double energy = processor.queryEnergyHour(begindate, hour);
							// An out-of-range reading is replaced by the previous hour's reading
							// plus 5 percent; hour 0 has no earlier hour, so it reads hour 0
							// again.
							if (web.hourEnergyException(processor, energy)) {
								int pre = hour - 1;
								if (pre < 0) {
									pre = 0;
								}
								energy = processor.queryEnergyHour(begindate, pre);
								energy = energy * 1.05;
							}
							// Readings are scaled by 1/1000 and rounded half-up to three decimals,
							// for example 1234.5678 becomes 1.235.
							energy = MathUtils.round(energy * 0.001, 3);
							bean.setQueryperiod(3);
							bean.setQuantity(energy);
							bean.setTrandate((Calendar) begindate.clone());
							bean.setHour(hour);
							energydao.insertHour(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
						} catch (Exception e) {
						}
					}
				}
			}
			if (SystemEnv.stopping)
				break;

			// 保存日数据
			if (tempDate.compareTo(begindate) >= 0) {
				String key = DateUtils.getFormatDate(begindate.getTime());
				if (!mapDays.containsKey(key)) {
					try {
						EnergyBean bean = new EnergyBean();
						// enddate's day is still in progress, so it is stored as incomplete and
						// fetched again later.
						if (tempDate.compareTo(begindate) == 0) {
							bean.setComplete(false);
						} else {
							bean.setComplete(true);
						}
						double energy = processor.queryEnergyDay(begindate);
						// The fallback is multiplied by 1000 so that the 1/1000 scaling below
						// leaves it at the scale of the stored hour values.
						if (web.dayEnergyException(processor, energy)) {
							energy = energydao.querySummaryHour(plan.getSerialno(), begindate);
							energy = energy * 1000;
						}
						energy = MathUtils.round(energy * 0.001, 3);
						bean.setQueryperiod(2);
						bean.setQuantity(energy);
						bean.setTrandate((Calendar) begindate.clone());
						energydao.insertDay(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
					} catch (Exception e) {
					}
				}
			}
			// Moving begindate forward ends the loop once it passes enddate's day; after the loop
			// it no longer marks the window start.
			begindate.add(Calendar.DAY_OF_MONTH, 1);
		}
		// 保存月数据
		Calendar currentTime = processor.getCurrentTime();
		// Month rows are rebuilt from the month of the first known data through enddate's month,
		// using the processor's clock to decide which month is still open.
		Calendar currentMonth = DateUtils.getStartofMonth(currentTime);
		int currentYear = currentTime.get(Calendar.YEAR);
		Calendar startdateMonth = DateUtils.getStartofMonth((Calendar) startdate.clone());
		String startyearmonth = DateUtils.getFormatDate(DateUtils.getFormatDate(startdateMonth.getTime()), "yyyyMM");
		Calendar enddateMonth = DateUtils.getStartofMonth((Calendar) enddate.clone());
		String endyearmonth = DateUtils.getFormatDate(DateUtils.getFormatDate(enddateMonth.getTime()), "yyyyMM");
		try {
			// Comparing yyyyMM as integers, for example 202311 <= 202402, skips the month loop
			// when the start lies after the end.
			if (Integer.parseInt(startyearmonth) <= Integer.parseInt(endyearmonth)) {
				while (startdateMonth.compareTo(enddateMonth) <= 0 && !SystemEnv.stopping) {
					try {
					EnergyBean bean = new EnergyBean();
					bean.setQueryperiod(1);
					bean.setYear(startdateMonth.get(Calendar.YEAR));
					// The year-month label is four-digit year plus zero-padded month, for example
					// 2024 and Calendar.MONTH 0 give "202401".
					bean.setYearmonth(String.format("%4d%02d", startdateMonth.get(Calendar.YEAR), startdateMonth
							.get(Calendar.MONTH) + 1));
					// 当前月的数据尚未完整
					if (startdateMonth.compareTo(enddateMonth) == 0 && startdateMonth.compareTo(currentMonth) == 0) {
						// A month is open only when it is both the last month synchronised and the
						// current month.
						bean.setComplete(false);
					} else {
						bean.setComplete(true);
					}
					Calendar startday = startdateMonth;
					Calendar endday = DateUtils.getEndofMonth(startday);
					// The month total comes from stored rows between the first and last day of the
					// month, so it reflects the day data inserted above.
					double energyValue = energydao.queryMonthEnergy(plan.getSerialno(), startday, endday);
					bean.setQuantity(energyValue);
					energydao.insertMonth(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
					} catch (Exception e) {
					}
					startdateMonth.add(Calendar.MONTH, 1);
				}
			}
		} catch (Exception e) {
		}
		// 保存年数据
		int startyear = startdate.get(Calendar.YEAR);
		int endyear = enddate.get(Calendar.YEAR);
		if (endyear >= startyear) {
			while (endyear >= startyear && !SystemEnv.stopping) {
				try {
					// Each year's row is deleted before it is inserted, so every run replaces the
					// yearly totals instead of adding to them.
					energydao.deleteYears(plan.getSerialno(), startyear);
					EnergyBean bean = new EnergyBean();
					bean.setQueryperiod(0);
					bean.setYear(startyear);
					if (endyear == startyear && startyear == currentYear) {
						bean.setComplete(false);
					} else {
						bean.setComplete(true);
					}
					// The yearly total spans the yearMonth range, for example "202401" to
					// "202412".
					String startMonth = String.format("%4d%02d", startyear, 1);
					String endMonth = String.format("%4d%02d", startyear, 12);
					double energy = energydao.queryYearEnergy(plan.getSerialno(), startMonth, endMonth);
					bean.setQuantity(energy);
					energydao.insertYear(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				startyear++;
			}
		}
		// Closing event for a completed run, using the same codes as the early return above.
		if (isAuto) {
			SystemEnv.energySynchroing = false;
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), plan.getSerialno(), processor
					.getCurrentTime().getTime(), "3005", false);
		} else {
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(), plan.getSerialno(), processor
					.getCurrentTime().getTime(), "3007", false);
		}
		} finally {
			// The flag is cleared on every exit, including exceptions, so a failed automatic run
			// does not block later synchronisations.
			if (isAuto) {
				SystemEnv.energySynchroing = false;
			}
		}

	}
}
