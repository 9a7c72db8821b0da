/*
 * Synchronizes a device's energy records into the database and then rebuilds the month and year
 * totals from what is stored. synchroEnergy works out a start day from the plan's cycle and the
 * earliest known record. It loads the existing hour and day rows into maps keyed by date (and
 * hour), then walks forward one day at a time to enddate, asking the processor only for hours and
 * days that have no complete, unique row, and stores them in kWh. SystemEnv.energySynchroing and
 * the dialog's static start button are shared state: both are set at the start and reset at the
 * end, and SystemEnv.stopping is checked in every loop so a run can end early.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.dao.EnergyDao;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.SynchronizeDataJDialog;
import cn.com.selberel.solar.webservice.WebServices;

import org.apache.log4j.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SynchroHandler {
	/**
	 * Instance logger; only the hour loop writes to it, everything else prints to standard output.
	 */
	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Prints today's date and the date 1200 months (100 years) earlier.
	 */
	public static void main(String[] args) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar begindate = Calendar.getInstance();
		System.out.println("begindate=" + sdf.format(begindate.getTime()));
		begindate.add(Calendar.MONTH, -1200);
		System.out.println("begindate1=" + sdf.format(begindate.getTime()));
		System.out.println(-1200);
	}

	/**
	 * enddate is the end of the window, and its hour of day bounds the hours read on the last day;
	 * isAuto chooses between the automatic and manual event codes and decides whether the
	 * energySynchroing flag is touched.
	 */
	public void synchroEnergy(Calendar enddate, SynchroEnergyPlan plan, AbstractProcessor processor, boolean isAuto) {
		WebServices web = new WebServices();
		try {
		// 同步发电量日志
		if (isAuto) {
			SystemEnv.energySynchroing = true;
			EventsHandler.handleEvent(processor.getProtocol().getModelNum(), processor.getProtocol().getProtocolID(), plan.getSerialno(), eventTime(processor), "3004");
		} else {// 手工同步
			EventsHandler.handleEvent(processor.getProtocol().getModelNum(), processor.getProtocol().getProtocolID(), plan.getSerialno(), eventTime(processor), "3006");
		}

		if (SynchronizeDataJDialog.startButton != null) {
			SynchronizeDataJDialog.startButton.setEnabled(false);
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Example: daily cycle, synchroTime 3, enddate 10 Mar 14:00 gives begindate 7 Mar 14:00,
		// which is later cut to 7 Mar; with synchroTime 0 it is 10 Mar 00:00.
		Calendar begindate = (Calendar) enddate.clone();
		if (plan.getSynchroTime() == 0) {
			begindate.set(Calendar.HOUR_OF_DAY, 0);
			begindate.set(Calendar.MINUTE, 0);
			begindate.set(Calendar.SECOND, 0);
		}
		// Any other cycle value leaves begindate on enddate's day.
		if (plan.getCycle().equals("daily")) {
			begindate.add(Calendar.DATE, plan.getSynchroTime() * -1);
		} else if (plan.getCycle().equals("monthly")) {
			begindate.add(Calendar.MONTH, plan.getSynchroTime() * -1);
		} else if (plan.getCycle().equals("weekly")) {
			begindate.add(Calendar.DATE, plan.getSynchroTime() * 7 * -1);
		}
		EnergyDao energydao = new EnergyDao();
		// The database's earliest record is preferred; the device is asked only when the database
		// has none, and a failing device call leaves startdate null.
		Calendar startdate = energydao.queryEnergyBeginDate(plan.getSerialno());
		if (startdate == null) {
			try {
				startdate = processor.getEnergyBeginDate();// 设备返回最早日期
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		System.out.println("startdate===" + startdate);
		// With no earliest date from either the database or the device, nothing is synced; the end
		// event is still posted and the button enabled again.
		if (startdate == null) {
			if (isAuto) {
				SystemEnv.energySynchroing = false;
				EventsHandler.handleEvent(processor.getProtocol().getModelNum(), processor.getProtocol().getProtocolID(), plan.getSerialno(), eventTime(processor), "3005");
			} else {
				EventsHandler.handleEvent(processor.getProtocol().getModelNum(), processor.getProtocol().getProtocolID(), plan.getSerialno(), eventTime(processor), "3007");
			}
			if (SynchronizeDataJDialog.startButton != null) {
				SynchronizeDataJDialog.startButton.setEnabled(true);
			}
			return;
		}
		System.out.println("machineBeginDate=" + sdf.format(startdate.getTime()));
		System.out.println("未处理的begindate=" + sdf.format(begindate.getTime()));
		// The window never starts before the earliest record, whichever cycle was used.
		if (startdate.compareTo(begindate) > 0) {
			begindate.setTime(startdate.getTime());
		}
		// the day loop below compares begindate with the date part of enddate
		begindate = DateUtils.getShortdate(begindate);
		System.out.println("处理过的begindate=" + sdf.format(begindate.getTime()));
		// 开始同步小时，只要有损失的都同步
		List<EnergyBean> listHours = energydao.queryHour(plan.getSerialno(), begindate, 0, enddate, enddate.get(Calendar.HOUR_OF_DAY));// begindate 到 enddate 之间的所有小时记录
		HashMap<String, EnergyBean> mapHours = new HashMap<String, EnergyBean>();
		// A second row with the same date and hour is deleted and its key removed, so that hour is
		// read from the device again.
		for (EnergyBean bean : listHours) {
			if (SystemEnv.stopping)
				break;
			String hourStr = (bean.getHour() > 9 ? bean.getHour() + "" : "0" + bean.getHour());
			String key = DateUtils.getFormatDate(bean.getTrandate().getTime()) + (hourStr);
			if (mapHours.containsKey(key)) {
				energydao.deleteHour(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
				mapHours.remove(key);
			} else {
				// Incomplete rows stay out of the map, so their hour is queried again and a new
				// row inserted.
				if (bean.isComplete())
					mapHours.put(key, bean);
			}
		}
		// 开始同步天，只要有损失的都同步
		Calendar enddateDay = (Calendar) enddate.clone();
		List<EnergyBean> listDays = energydao.queryDay(plan.getSerialno(), begindate, enddateDay);// begindate 到 enddate 之间的所有天记录
		HashMap<String, EnergyBean> mapDays = new HashMap<String, EnergyBean>();
		for (EnergyBean bean : listDays) {
			if (SystemEnv.stopping)
				break;
			String key = DateUtils.getFormatDate(bean.getTrandate().getTime());
			if (mapDays.containsKey(key)) {
				energydao.deleteDay(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
				mapDays.remove(key);
			}

			else {
				if (bean.isComplete())
					mapDays.put(key, bean);
			}
		}

		// 开始同步小时和天
		// 和历史数据库的记录数量无关，只要找到最早的一条记录，就从这条记录向后同步。
		Calendar tempDate = DateUtils.getShortdate(enddate);
		while (tempDate.compareTo(begindate) >= 0) {
			for (int hour = 0; hour <= 23; hour++) {
				if (SystemEnv.stopping)
					break;
				// On the last day only hours up to enddate's hour are read; for enddate hour 14
				// that is hours 0 to 14.
				if (tempDate.compareTo(begindate) == 0 && hour > enddate.get(Calendar.HOUR_OF_DAY)) {
					break;
				}
				String hourStr = (hour > 9 ? hour + "" : "0" + hour);
				String key = DateUtils.getFormatDate(begindate.getTime()) + (hourStr);
				if (!mapHours.containsKey(key)) {
					try {
						EnergyBean bean = new EnergyBean();
						// Only the last hour of the last day is marked incomplete, so the next run
						// reads it again.
						if ((tempDate.compareTo(begindate) == 0 && (hour == enddate.get(Calendar.HOUR_OF_DAY)))) {
							bean.setComplete(false);
						} else {
							bean.setComplete(true);
						}
						double energy = 0d;
						// For these two protocols the device is not asked and an energy of 0 goes
						// through the check below.
						if (!(processor.getProtocol().getProtocolID().equals("P1730K") || processor.getProtocol().getProtocolID().equals("P1750K"))) {
							energy = processor.queryEnergyHour(begindate, hour);
							logger.info("D 执行了");
							System.out.println("年月日时=" + sdf.format(begindate.getTime()) + ((hour > 9) ? hour + "" : "0" + hour));
							System.out.println("小时发电量energy=" + energy);
						}
						// web检查
						boolean jg = web.hourEnergyException(processor, energy);// 检查该小时的量是否异常
						if (jg == true) {// 设备返回的用电量有误
							// When the web check rejects a value, the previous hour is read and
							// raised by 5%; hour 0 rereads hour 0 itself.
							int pre = hour - 1;
							if (pre < 0) {
								pre = 0;
							}
							energy = processor.queryEnergyHour(begindate, pre);
							energy = energy * 1.05;
						}
						// 设备读取的发电量的单位是Wh，转换为kWh以后再存储。
						energy = VolUtil.round(energy * 0.001, 3);
						bean.setQueryperiod(3);
						bean.setQuantity(energy);
						bean.setTrandate((Calendar) begindate.clone());
						bean.setHour(hour);
						// A failure for one hour is printed and the loop moves on to the next
						// hour.
						energydao.insertHour(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// A stop request ends the whole day loop, so the day row for a partly read day is not
			// written.
			if (SystemEnv.stopping)
				break;
			// 小时计算完毕，开始计算天数据
			if (tempDate.compareTo(begindate) >= 0) {
				String key = DateUtils.getFormatDate(begindate.getTime());
				if (!mapDays.containsKey(key)) {
					try {
						EnergyBean bean = new EnergyBean();
						// Only the day that equals enddate's day is marked incomplete.
						if (tempDate.compareTo(begindate) == 0) {
							bean.setComplete(false);
						} else {
							bean.setComplete(true);
						}
						double energy = processor.queryEnergyDay(begindate);
						System.out.println("年月日=" + sdf.format(begindate.getTime()));
						System.out.println("天发电量=" + energy);
						boolean jg = web.dayEnergyException(processor, energy);// 检查该天的量是否异常
						if (jg == true) {// 设备返回的用电量有误
							// The stored hour sum is in kWh, so it is multiplied by 1000 to undo
							// the conversion below; 5.2 kWh becomes 5200 and then 5.2 again.
							energy = energydao.querySummaryHour(plan.getSerialno(), begindate);
							energy = energy * 1000;
						}
						// 设备读取的发电量的单位是Wh，转换为kWh以后再存储。
						energy = VolUtil.round(energy * 0.001, 3);
						bean.setQueryperiod(2);
						bean.setQuantity(energy);
						bean.setTrandate((Calendar) begindate.clone());
						energydao.insertDay(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			// Moves the working date to the next day; the loop ends once it passes tempDate.
			begindate.add(Calendar.DATE, 1);
		}

		// 开始同步月
		Calendar currentTime = processor.getCurrentTime();
		if (currentTime == null) {
			currentTime = Calendar.getInstance();
		}
		Calendar currentMonth = DateUtils.getStartofMonth(currentTime);
		int currentYear = currentTime.get(Calendar.YEAR);

		// Months are rebuilt from the month of the earliest record, not from the window start, so
		// every stored month is summed again.
		Calendar startdateMonth = DateUtils.getStartofMonth((Calendar) startdate.clone());
		String startyearmonth = DateUtils.getFormatDate(DateUtils.getFormatDate(startdateMonth.getTime()), "yyyyMM");
		Calendar enddateMonth = DateUtils.getStartofMonth((Calendar) enddate.clone());
		String endyearmonth = DateUtils.getFormatDate(DateUtils.getFormatDate(enddateMonth.getTime()), "yyyyMM");
		// yyyyMM strings compare as integers in date order, e.g. 202311 <= 202402.
		if (Integer.parseInt(startyearmonth) <= Integer.parseInt(endyearmonth)) {
			while (startdateMonth.compareTo(enddateMonth) <= 0 && !SystemEnv.stopping) {
				EnergyBean bean = new EnergyBean();
				bean.setQueryperiod(1);
				bean.setYear(startdateMonth.get(Calendar.YEAR));
				bean.setYearmonth(String.format("%4d%02d", startdateMonth.get(Calendar.YEAR), startdateMonth.get(Calendar.MONTH) + 1));
				// A month is incomplete only when it is both the end month and the current month.
				if (startdateMonth.compareTo(enddateMonth) == 0 && startdateMonth.compareTo(currentMonth) == 0) {
					bean.setComplete(false);
				} else {
					bean.setComplete(true);
				}
				Calendar startday = startdateMonth;
				Calendar endday = DateUtils.getEndofMonth(startday);
				// The month total is summed by the DAO from stored records for the first to last
				// day of that month.
				double energyValue = energydao.queryMonthEnergy(plan.getSerialno(), startday, endday);// 向电量记录表查询月发电量
				String yearmonth = String.format("%4d%02d", startdateMonth.get(Calendar.YEAR), startdateMonth.get(Calendar.MONTH) + 1);
				System.out.println("年月=" + yearmonth);
				System.out.println("月发电量");
				bean.setQuantity(energyValue);
				energydao.insertMonth(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
				startdateMonth.add(Calendar.MONTH, 1);
			}
		}
		// 开始同步年
		int startyear = startdate.get(Calendar.YEAR);
		int endyear = enddate.get(Calendar.YEAR);
		if (endyear >= startyear) {
			while (endyear >= startyear && !SystemEnv.stopping) {
				try {
					// The old row for the year is deleted before inserting, so each run leaves one
					// row per year.
					energydao.deleteYears(plan.getSerialno(), startyear);
					EnergyBean bean = new EnergyBean();
					bean.setQueryperiod(0);
					bean.setYear(startyear);
					// A year is incomplete only when it is the end year and also the current year.
					if (endyear == startyear && startyear == currentYear) {
						bean.setComplete(false);
					} else {
						bean.setComplete(true);
					}
					// Example: year 2023 sums months "202301" to "202312".
					String startMonth = String.format("%4d%02d", startyear, 1);
					String endMonth = String.format("%4d%02d", startyear, 12);
					double energy = energydao.queryYearEnergy(plan.getSerialno(), startMonth, endMonth);// 向电量记录表查询年发电量
					System.out.println("年=" + startyear);
					System.out.println("年发电量=" + energy);
					bean.setQuantity(energy);
					energydao.insertYear(processor.getProtocol().getProtocolID(), plan.getSerialno(), bean);
				} catch (Exception e) {
					e.printStackTrace();
				}
				startyear++;
			}
		}
		// The end event pairs with the start event: 3005 after 3004 for automatic runs, 3007 after
		// 3006 for manual ones.
		if (isAuto) {
			SystemEnv.energySynchroing = false;
			EventsHandler.handleEvent(processor.getProtocol().getModelNum(), processor.getProtocol().getProtocolID(), plan.getSerialno(), eventTime(processor), "3005");// 同步发电量日志
		} else {
			EventsHandler.handleEvent(processor.getProtocol().getModelNum(), processor.getProtocol().getProtocolID(), plan.getSerialno(), eventTime(processor), "3007");
		}
		if (SynchronizeDataJDialog.startButton != null) {
			SynchronizeDataJDialog.startButton.setEnabled(true);
		}
		} finally {
			// Clears the automatic flag even when an exception leaves the method early.
			if (isAuto) {
				SystemEnv.energySynchroing = false;
			}
		}
	}

	/**
	 * The device time for the sync events, or the local time for a device that gives none.
	 */
	private static Date eventTime(AbstractProcessor processor) {
		Calendar time = processor.getCurrentTime();
		return time != null ? time.getTime() : new Date();
	}
}
