/*
 * Synchronizes stored energy records for one plan's serial number with values read from a
 * processor, filling gaps at hour, day, month and year level. The single method works out a window
 * that ends at the given end date and loads what EnergyDao already holds for each level. It
 * deletes duplicate keys and inserts a record only where no complete stored record exists. The
 * last period at each level is written as incomplete. Stored incomplete records never enter the
 * lookup maps, so their periods are queried and inserted again on a later run. Each loop checks
 * the shared SystemEnv.stopping flag to stop early, and a start/end event pair and the dialog's
 * start button bracket the whole run.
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

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SynchroHandler {
	
	/**
	 * isAuto picks the event codes (3004/3005 when automatic, 3006/3007 otherwise) and decides
	 * whether SystemEnv.energySynchroing is raised and cleared. The hour of enddate bounds the
	 * last hourly record.
	 */
	public void synchroEnergy(Calendar enddate,SynchroEnergyPlan energyplan,AbstractProcessor processor,boolean isAuto){
		if(isAuto){
			SystemEnv.energySynchroing=true;
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(),
					energyplan.getSerialno(), processor.getCurrentTime().getTime(),
					"3004");
		}else{
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(),
					energyplan.getSerialno(), processor.getCurrentTime().getTime(),
					"3006");
		}
		
		if(SynchronizeDataJDialog.startButton!=null)
			SynchronizeDataJDialog.startButton.setEnabled(false);
		Calendar begindate=(Calendar)enddate.clone();
		// With synchroTime 0 the window starts at midnight of the end day, and the subtraction
		// below adds nothing, so only that day is covered. Otherwise it goes back synchroTime
		// cycles; for example, weekly with 3 moves back 21 days. An unrecognised cycle leaves the
		// window starting at enddate.
		if(energyplan.getSynchroTime()==0){
			begindate.set(Calendar.HOUR_OF_DAY, 0);
			begindate.set(Calendar.MINUTE, 0);
			begindate.set(Calendar.SECOND, 0);
		}
		if(energyplan.getCycle().equals("daily")){
			begindate.add(Calendar.DAY_OF_MONTH, energyplan.getSynchroTime()*(-1));
		}else if(energyplan.getCycle().equals("monthly")){
			begindate.add(Calendar.MONTH, energyplan.getSynchroTime()*(-1));
		}else if(energyplan.getCycle().equals("weekly")){
			begindate.add(Calendar.DATE, 7*energyplan.getSynchroTime()*(-1));
		}
		EnergyDao energydao=new EnergyDao();
		// The stored begin date wins. The processor is asked only when the DAO returns null, and
		// an exception from it is printed and treated as no date.
		Calendar startdate=energydao.queryEnergyBeginDate(energyplan.getSerialno());
		if(startdate==null){
			try {
				startdate=processor.getEnergyBeginDate();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no start date from either source, the method returns here, after posting the end
		// event and re-enabling the button.
		if(startdate==null){
			if(isAuto){
				SystemEnv.energySynchroing=false;
				EventsHandler.handleEvent(processor.getProtocol().getProtocolID(),
						energyplan.getSerialno(), processor.getCurrentTime().getTime(),
						"3005");
			}else{
				EventsHandler.handleEvent(processor.getProtocol().getProtocolID(),
						energyplan.getSerialno(), processor.getCurrentTime().getTime(),
						"3007");
			}
			if(SynchronizeDataJDialog.startButton!=null)
				SynchronizeDataJDialog.startButton.setEnabled(true);
			return;
		}
		// The window never starts before the device's first recorded date.
		if(startdate.compareTo(begindate)>0){
			begindate.setTime(startdate.getTime());
		}
		begindate=DateUtils.getShortdate(begindate);
		
		List<EnergyBean> listHours=energydao.queryHour(energyplan.getSerialno(),begindate,0,enddate,enddate.get(Calendar.HOUR_OF_DAY));
		HashMap<String, EnergyBean> mapHours=new HashMap<String, EnergyBean>();
		// The first complete record for a key is kept in the map. A second record with the same
		// key is deleted and the key is removed, so that hour is fetched again below. An
		// incomplete record is never mapped, so its hour is also refetched.
		for(EnergyBean record:listHours){
			if(SystemEnv.stopping)
				break;
			// Hours are zero-padded, so hour 7 gives "07" and each key is the formatted date
			// followed by two digits.
			String hourStr=record.getHour()>9?(record.getHour()+""):("0"+record.getHour());
			String key=DateUtils.getFormatDate(record.getTrandate().getTime())+hourStr;
			if(mapHours.containsKey(key)){
				energydao.deleteHour(processor.getProtocol().getProtocolID(),energyplan.getSerialno(), record);
				mapHours.remove(key);
			}else if(record.isComplete()){
				mapHours.put(key, record);
			}
		}
		
		Calendar enddateDay=(Calendar)enddate.clone();
		List<EnergyBean> listDays=energydao.queryDay(energyplan.getSerialno(), begindate, enddateDay);
		HashMap<String, EnergyBean> mapDays=new HashMap<String, EnergyBean>();
		for(EnergyBean record:listDays){
			if(SystemEnv.stopping)
				break;
			String key=DateUtils.getFormatDate(record.getTrandate().getTime());
			if(mapDays.containsKey(key)){
				energydao.deleteDay(processor.getProtocol().getProtocolID(),energyplan.getSerialno(), record);
				mapDays.remove(key);
			}else if(record.isComplete()){
				mapDays.put(key, record);
			}
		}
		
		// tempDate stays fixed at the end day while begindate serves as the moving cursor,
		// advanced at the bottom of the loop. After the loop, begindate has passed the end day.
		Calendar tempDate=DateUtils.getShortdate(enddate);
		while (tempDate.compareTo(begindate)>=0) {
			// On the end day only hours up to the end hour are read; with an end hour of 14, hours
			// 0 to 14 are handled.
			for (int hour = 0; hour <= 23; hour++) {
				if(SystemEnv.stopping)
					break;
				else if(tempDate.compareTo(begindate)==0 && hour>enddate.get(Calendar.HOUR_OF_DAY))
					break;
				String hourStr=hour>9?(hour+""):("0"+hour);
				String key=DateUtils.getFormatDate(begindate.getTime())+hourStr;
				if(!mapHours.containsKey(key)){
					try {
						EnergyBean bean = new EnergyBean();
						// The hour that is still running is stored as incomplete.
						if(tempDate.compareTo(begindate)==0 && hour==enddate.get(Calendar.HOUR_OF_DAY)){
							bean.setComplete(false);
						}else{
							bean.setComplete(true);
						}
						double energy = processor.queryEnergyHour(begindate,hour);
						// Raw values are scaled by 0.001, so 12345 becomes 12.345, then passed to
						// VolUtil.round with 3 places.
						energy = VolUtil.round(energy * 0.001, 3);
						bean.setQueryperiod(3);
						bean.setQuantity(energy);
						bean.setTrandate((Calendar) begindate.clone());
						bean.setHour(hour);
						energydao.insertHour(processor.getProtocol().getProtocolID(),energyplan.getSerialno(), bean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// The stop check inside the hour loop only leaves that loop. This one also leaves the
			// day loop before any day record is written.
			if(SystemEnv.stopping)
				break;
			if(tempDate.compareTo(begindate)>=0){
				String key=DateUtils.getFormatDate(begindate.getTime());
				if(!mapDays.containsKey(key)){
					try {
						EnergyBean bean = new EnergyBean();
						// The end day is stored as incomplete because it is still accumulating.
						if(tempDate.compareTo(begindate)==0){
							bean.setComplete(false);
						}else{
							bean.setComplete(true);
						}
						double energy = processor.queryEnergyDay(begindate);
						energy = VolUtil.round(energy * 0.001, 3);
						bean.setQueryperiod(2);
						bean.setQuantity(energy);
						bean.setTrandate((Calendar) begindate.clone());
						energydao.insertDay(processor.getProtocol().getProtocolID(),energyplan.getSerialno(), bean);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			begindate.add(Calendar.DAY_OF_MONTH, 1);
		}
		
		// Months and years start from startdate rather than the clipped window, so these ranges
		// reach back to the first recorded date.
		Calendar startdateMonth=DateUtils.getStartofMonth((Calendar)startdate.clone());
		String startyearmonth=DateUtils.getFormatDate(DateUtils.getFormatDate(startdateMonth.getTime()),"yyyyMM");
		Calendar enddateMonth=DateUtils.getStartofMonth((Calendar)enddate.clone());
		String endyearmonth=DateUtils.getFormatDate(DateUtils.getFormatDate(enddateMonth.getTime()),"yyyyMM");
		try{
			// yyyyMM strings compared as integers keep calendar order. A parse failure lands in
			// the outer catch and skips the whole month stage.
			if(Integer.parseInt(startyearmonth)<=Integer.parseInt(endyearmonth)){
				List<EnergyBean> listMonths=energydao.queryMonth(energyplan.getSerialno(), startyearmonth, endyearmonth);
				HashMap<String, EnergyBean> mapMonths=new HashMap<String, EnergyBean>();
				if(listMonths.size()>0){
					for(EnergyBean record:listMonths){
						if(SystemEnv.stopping)
							break;
						// Month keys are trimmed so that padded stored values match the generated
						// keys.
						String key=record.getYearmonth().trim();
						if(mapMonths.containsKey(key)){
							energydao.deleteMonth(processor.getProtocol().getProtocolID(), energyplan.getSerialno(), record.getYearmonth());
							mapMonths.remove(key);
						}else if(record.isComplete()){
							mapMonths.put(key, record);
						}
					}
				}
				while(startdateMonth.compareTo(enddateMonth)<=0){
					if(SystemEnv.stopping)
						break;
					String key=DateUtils.getFormatDate(DateUtils.getFormatDate(startdateMonth.getTime()),"yyyyMM");
					if(!mapMonths.containsKey(key)){
						try{
						EnergyBean bean=new EnergyBean();
						double energy=0;
						bean.setQueryperiod(1);
						bean.setYear(startdateMonth.get(Calendar.YEAR));
						// Calendar months are zero-based, hence the plus one; MONTH 0 gives a
						// suffix of "01".
						bean.setYearmonth(String.format("%4d%02d", startdateMonth.get(Calendar.YEAR),startdateMonth.get(Calendar.MONTH)+1));
						// The current month is not asked of the processor. It is the sum of that
						// month's daily quantities from WebServices, added without further
						// scaling, and it is marked incomplete.
						if(startdateMonth.compareTo(enddateMonth)==0){
							Calendar tempdate=Calendar.getInstance();
							tempdate.set(Calendar.YEAR, startdateMonth.get(Calendar.YEAR));
							tempdate.set(Calendar.MONTH, startdateMonth.get(Calendar.MONTH));
							tempdate.set(Calendar.DAY_OF_MONTH, 1);
							WebServices service=new WebServices();
							List<EnergyBean> dayList=service.queryDaywithoutPrice(processor.getProtocol().getProtocolID(), energyplan.getSerialno(), 
											DateUtils.getStartofMonth(tempdate), DateUtils.getEndofMonth(tempdate), true);
							for(EnergyBean tempEnergy:dayList){
								energy=energy+tempEnergy.getQuantity();
							}
							bean.setComplete(false);
						}else{
							energy=processor.queryEnergyMonth(startdateMonth.get(Calendar.YEAR),startdateMonth.get(Calendar.MONTH)+1);
							energy=VolUtil.round(energy*0.001, 3);
							bean.setComplete(true);
						}
						bean.setQuantity(energy);
						energydao.insertMonth(processor.getProtocol().getProtocolID(), energyplan.getSerialno(), bean);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					// The cursor starts at the start of a month, so adding one month keeps it
					// aligned with enddateMonth and the equality check above can match.
					startdateMonth.add(Calendar.MONTH, 1);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Years use the same duplicate rule as the other levels, keyed by the year as a string.
		int startyear=startdate.get(Calendar.YEAR);
		int endyear=enddate.get(Calendar.YEAR);
		if(endyear>=startyear){
			List<EnergyBean> listYears=energydao.queryYear(energyplan.getSerialno(), startyear, endyear);
			HashMap<String, EnergyBean> mapYears=new HashMap<String, EnergyBean>();
			if(listYears.size()>0){
				for(EnergyBean record:listYears){
					if(SystemEnv.stopping)
						break;
					String key=record.getYear()+"";
					if(mapYears.containsKey(key)){
						energydao.deleteYear(processor.getProtocol().getProtocolID(),energyplan.getSerialno(), record.getYear());
						mapYears.remove(key);
					}else if(record.isComplete()){
						mapYears.put(key, record);
					}
				}
			}
			while(endyear>=startyear){
				if(SystemEnv.stopping)
					break;
				String key=startyear+"";
				if(!mapYears.containsKey(key)){
					try{
						double energy=0;
						EnergyBean bean=new EnergyBean();
						bean.setQueryperiod(0);
						bean.setYear(startyear);
						// The current year is the sum of months 1 to 12 from WebServices and is
						// marked incomplete. Past years come from the processor and are scaled
						// like the other levels.
						if(endyear==startyear){
							WebServices service=new WebServices();
							List<EnergyBean> monthList=service.queryMonthwithoutPrice(processor.getProtocol().getProtocolID(), energyplan.getSerialno(),
									startyear, 1, endyear, 12, true);
							for(EnergyBean tempEnergy:monthList){
								energy=energy+tempEnergy.getQuantity();
							}
							bean.setComplete(false);
						}else{
							energy=processor.queryEnergyYear(startyear);
							energy=VolUtil.round(energy*0.001, 3);
							bean.setComplete(true);
						}
						bean.setQuantity(energy);
						energydao.insertYear(processor.getProtocol().getProtocolID(), energyplan.getSerialno(), bean);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				startyear++;
			}
		}
		
		// The same closing steps as the early return: clear the flag when automatic, post the end
		// event and re-enable the start button.
		if(isAuto){
			SystemEnv.energySynchroing=false;
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(),
					energyplan.getSerialno(), processor.getCurrentTime().getTime(),
					"3005");
		}else{
			EventsHandler.handleEvent(processor.getProtocol().getProtocolID(),
					energyplan.getSerialno(), processor.getCurrentTime().getTime(),
					"3007");
		}
		if(SynchronizeDataJDialog.startButton!=null)
			SynchronizeDataJDialog.startButton.setEnabled(true);
	}
}
