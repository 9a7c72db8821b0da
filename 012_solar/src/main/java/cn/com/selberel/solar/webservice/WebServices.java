/*
 * Gives outside callers one entry point: each call resolves a processor key through
 * GlobalProcessors to a running processor, then forwards monitor, control, query and clock
 * requests to it, with fallbacks ("notfind", an empty P30BeanBag, false or null) when no processor
 * is registered. Energy history is read through the injected IEnergyDao and padded so that every
 * year, month or day in the asked range appears, with 0 where nothing is stored. The insert
 * methods pull energy per period from the device, scale it and store it per serial. The month and
 * day delete methods also ask the DAO to update the coarser tables.
 */
package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.beanbag.P30BeanBag;
import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.dao.IEnergyDao;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.MonthEnergy;
import cn.com.selberel.solar.data.bean.YearEnergy;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 给外面调用的WebService
 */
public class WebServices {

	/**
	 * Shared by every history query, insert and delete here; it is set only by the constructor.
	 */
	IEnergyDao energydao;
	
	public WebServices(IEnergyDao energydao){
		this.energydao = energydao;
	}
	
	// 通过processorKey判断processor有没在启动运行，如果监控还在，则返回应processorKey,否则返回"notfind"
	public String findProcessor(String processorKey) {
		// A missing key is reported as the literal "notfind" rather than null, so callers compare
		// strings; a found key is echoed back unchanged.
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if(processor == null) {
			return "notfind";
		}
		return processorKey;
	}

	/**
	 * 获取监控数据
	 * @param processorKey
	 * @return
	 */
	public BeanBag getMonitorData(String processorKey) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if(processor != null) {
			return processor.getBeanBag();
		}
		// An unknown key gets a fresh, empty P30BeanBag instead of null, so callers always receive
		// a bag object.
		return new P30BeanBag();
	}

	/**
	 * 获取单项数据, 如获取"com.selberel.pv.bean.PVGridBean",类型是Object自己转换，或者转换成string
	 * @param processorKey
	 * @param beanName
	 * @return
	 */
	public Object getBean(String processorKey, String beanName) {
		// The bag can be null here only if a registered processor's own getBeanBag returns null,
		// because unknown keys already yield an empty bag.
		BeanBag bag = getMonitorData(processorKey);
		if(bag != null) {
			return bag.getBean(beanName);
		}
		return null;
	}

	/**
	 * 操作设备控制
	 * 
	 * @param processorKey
	 * @param controlMethod
	 * @param paras
	 * @return
	 */
	public boolean executeControl(String processorKey, String controlMethod, Object[] paras) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if(processor != null) {
			return processor.executeControl(controlMethod, paras);
		}
		// false covers both "no processor for this key" and a control the processor rejected, so
		// callers cannot tell the two apart.
		return false;
	}

	public boolean executeQuery(String processorKey, String queryMehotd) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if(processor != null) {
			return processor.executeQuery(queryMehotd);
		}
		return false;
	}
	
	/**
	 * 查询机器时间
	 * @param processorKey
	 */
	public Date queryMachineDate(String processorKey) {
		// A null or empty key returns null before the registry is consulted.
		if(processorKey == null || "".equals(processorKey)){
			return null;
		}
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			Calendar ca = null;
			// Any exception while reading the device clock is printed and treated like a missing
			// time, so the caller just gets null.
			try {
				ca = processor.getCurrentTime();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(ca == null){
				return null;
			}else{
				return ca.getTime();
			}
		}
		return null;
	}
	
	/***
	 * 获取到所欲的serialno 
	 * @param mark
	 * @return
	 */
	public List<String> getEnergyAllSerialNo(String mark){
		// A new DeviceDao is built on each call; the injected energydao is not used to list serial
		// numbers.
		DeviceDao dao = new DeviceDao(); 
		List<String> list = dao.querySerialnoAll();
		return list;
	}
	
	
	/***
	 * 显示什么能量，根据serialno来
	 * @param serial : 序列号
	 * @param startyear： 起始年
	 * @param endyear ： 结束年
	 * @return
	 */
	public List<EnergyBean> queryYear(String processorKey, String serial, int startyear, int endyear){
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryYear(serial, startyear, endyear);
		
		int length = endyear;
		
		//根据开始年和结束年，在查询历史记录中，若有，则显示该值，若没有，新纪录的值为0.0
		for(;startyear <= length;startyear ++){
			EnergyBean bean = new EnergyBean();
			boolean found = false;
			for(EnergyBean energy : historylist){
				if(energy.getYear() == startyear){
					found = true;
					bean = energy;
					break;
				}
			}
			
			if(!found){
				// Period 0 marks yearly records, the same value insertYear stores.
				bean.setQueryperiod(0);
				bean.setQuantity(0);
				bean.setYear(startyear);
			}
			
			list.add(bean);
		}
		return list;
	}
	
	
	/***
	 * 根据serialno和当前年份，给出该月的每个月的能量
	 * @param serial : 序列号
	 * @param currentYear： 当前年
	 * @param startmonth ： 开始月
	 * @param endmonth ： 结束月
	 * @return
	 */
	public List<EnergyBean> queryMonth(String processorKey, String serial, int currentYear, int startmonth, int endmonth){
		// The month is zero-padded after the four-digit year, so month 3 becomes "03" and the key
		// has six characters; %4d pads years below 1000 with spaces, not zeros.
		String startyearmonth = String.format("%4d%02d", currentYear,(startmonth));
		String endyearmonth = String.format("%4d%02d", currentYear,(endmonth));
		
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryMonth(serial, startyearmonth, endyearmonth);
		
		//根据开始月和结束月，在查询历史记录中，若有，则显示该值，若没有，新纪录的值为0.0
		int length = endmonth;
		for(;startmonth <= length;startmonth ++){
			EnergyBean bean = new EnergyBean();
			String yearmonth = String.format("%4d%02d", currentYear,(startmonth));
			
			boolean found = false;
			for(EnergyBean energy : historylist){
				// Matching is exact string equality, so stored yearmonth values must use the same
				// year-then-two-digit-month form built at 187.
				if(energy.getYearmonth().compareTo(yearmonth) == 0){
					found = true;
					bean = energy;
					break;
				}
			}
			
			if(!found){
				bean.setQueryperiod(1);
				bean.setQuantity(0);
				bean.setYear(currentYear);
				bean.setYearmonth(yearmonth);
			}
			list.add(bean);
		}
		
		return list;
	}
	
	/***
	 * 根据开始和结束的时间，查询出该区间的值
	 * @param startDate0
	 * @param endDate0
	 * @return
	 */
	public List<EnergyBean> queryDay(String processorKey, String serial, Calendar startDate0, Calendar endDate0){
		
		// Both bounds are reduced to the date alone, so the exact compareTo at 229 can match
		// stored trandates and the loop steps whole days.
		Calendar startDate = DateUtils.getShortdate(startDate0);
		Calendar endDate = DateUtils.getShortdate(endDate0);
		
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryDay(serial, startDate, endDate);
		
		//根据开始时间和结束时间，在查询历史记录中，若有，则显示该值，若没有，新纪录的值为0.0
		while(startDate.compareTo(endDate) <= 0){
			EnergyBean bean = new EnergyBean();
			boolean found = false;
			for(EnergyBean energy : historylist){
				if(energy.getTrandate().compareTo(startDate) == 0){
					found = true;
					bean = energy;
					break;
				}
			}
			
			if(!found){
				/**
				 * 前台界面显示如下的值
				 * Calendar tranDate;
				 * double quantity;
				 */
				bean.setQueryperiod(1);
				bean.setQuantity(0);
				// The clone is needed because startDate is advanced in place at 247; without it
				// every padded bean would share one Calendar ending past endDate.
				bean.setTrandate((Calendar)startDate.clone());
			}
			list.add(bean);
			startDate.add(Calendar.DATE, 1);
		}		
		return list;
	}
	
	/**
	 * 1. processorKey确定要去machine
	 * 2. 根据startyear, endyear 和isPv
	 * 3.根据规则，去查询数据
	 * 4.更新数据库
	 * @param isPv ： true是PV，false是LOAD
	 */
	
	public void insertYear(String processorKey, String serial, int startyear, int endyear, boolean isPv) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if(processor != null) {
			for (int year = startyear; year <= endyear; year++) {
				//计算该年的能量
				double energy = 0;
				// On a device exception the bean is still built but not stored, so that year's
				// existing row stays as it was and the loop moves on.
				boolean isException = false;
				try{
					if (isPv) {
						energy = processor.queryPvEnergyYear(year);
					} else {
						energy = processor.queryLoadEnergyYear(year);
					}
				}catch(Exception e){
					energy = 0;
					isException = true;
				}
				
				//单位： KWh
				energy = VolUtil.round(energy * 0.001,3);
				EnergyBean bean = new EnergyBean();
				bean.setComplete(true);
				bean.setQueryperiod(0);
				bean.setYear(year);
				bean.setQuantity(energy);
				
				if(!isException){
					// The processor's protocol ID is passed to the DAO as the product identifier
					// alongside the serial.
					energydao.insertYear(processor.getProtocol().getProtocolID(), serial, bean);
				}
			}
		}
	}
	
	
	/**
	 * 1. processorKey确定要去machine
	 * 2. 根据startyear, endyear 和isPv
	 * 3.根据规则，去查询数据
	 * 4.更新数据库
	 * @param isPv ： true是PV，false是LOAD
	 */
	public void insertMonth(String processorKey, String serial, int startyear, int startmonth, int endyear, int endmonth, boolean isPv){
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if(processor != null){
			for(int year = startyear ;year <= endyear; year++){
				// Walks startmonth..endmonth, taking all 12 months of any year in between.
				int firstmonth = (year == startyear) ? startmonth : 1;
				int lastmonth = (year == endyear) ? endmonth : 12;
				// From (Y, 11) to (Y+1, 2) this visits Y/11, Y/12, Y+1/1 and Y+1/2; when startyear
				// equals endyear it is simply startmonth..endmonth.
				for(int month = firstmonth ;month <= lastmonth; month++){
					String yearmonth =  String.format("%4d%02d", year,(month));
					
					//计算该月的值
					double energy = 0;
					boolean isException = false;
					try{
						if(isPv){
							energy = processor.queryPvEnergyMonth(year,month);
						}else{
							energy = processor.queryLoadEnergyMonth(year,month);
						}
					}catch(Exception e){
						energy = 0;
						isException = true;
					}
					
					//单位： KWh
					energy = VolUtil.round(energy * 0.001,3);
					EnergyBean bean = new EnergyBean();
					bean.setComplete(true);
					bean.setQuantity(energy);
					bean.setQueryperiod(1);
					bean.setYear(year);
					bean.setYearmonth(yearmonth);
					if(!isException){
						energydao.insertMonth(processor.getProtocol().getProtocolID(), serial, bean);
					}
					
				}
			}
		}
	}
	
	/**
	 * 1. processorKey确定要去machine
	 * 2. 根据开始时间和结束时间，步长为天，遍历每一天，
	 * 3.根据规则，去查询该天的值
	 * 4.更新数据库
	 * @param isPv ： true是PV，false是LOAD
	 */
	public void insertDay(String processorKey, String serial, Calendar startDate0, Calendar endDate0, boolean isPv){
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		Calendar startDate = DateUtils.getShortdate(startDate0);
		Calendar endDate = DateUtils.getShortdate(endDate0);
		
		//从machine上取得当前日期对象
		Calendar current = processor != null ? processor.getCurrentTime() : null;
		//从current中取出日期, 去除时分秒
		Calendar currentonlydate = current != null ? DateUtils.getShortdate(current) : null;
		if(processor != null){
			while(startDate.compareTo(endDate) <= 0){

				// With no device time no day is stored at all, though startDate still advances to
				// the end of the range.
				if(current!= null){
					//连续的日期节点
					EnergyBean bean = new EnergyBean();
					bean.setQueryperiod(2);
					bean.setTrandate((Calendar)startDate.clone());
					
					double energy = 0;
					boolean isException = false;
					//未来时间不查询
					if(startDate.compareTo(currentonlydate) <= 0){
						try{
							if(isPv){
								energy = processor.queryPvEnergyDay(startDate);
							}else{
								energy = processor.queryLoadEnergyDay(startDate);
							}
						}catch(Exception ex){
							// energy stays 0, and isException keeps this day's bean out of the
							// DAO.
							isException = true;
						}
						energy = VolUtil.round(energy * 0.001,3);
						bean.setQuantity(energy);
					}
					
					if(!isException){
						energydao.insertDay(processor.getProtocol().getProtocolID(), serial, bean);
					}
					
				}
				
				startDate.add(Calendar.DATE, 1);
			}			
		}
	}

	
	/***
	 * 根据serialno和指定的年份，删除年能量对应的表
	 * @param prodid ： 产品名称
	 * @param serialno : 序列号
	 * @param bean ： 年的能量
	 */
	public boolean deleteYear(String prodid,String serialno,YearEnergy bean){
		// Only the year row is removed; unlike the month and day deletes, no other table is
		// updated afterwards.
		return energydao.deleteYear(prodid, serialno, bean.getYear());
	}
	
	/***
	 * 根据serialno和指定的年月，删除月能量对应的表
	 * @param prodid ： 产品名称
	 * @param serialno : 序列号
	 * @param bean ： 月的能量
	 */
	public boolean deleteMonth(String prodid,String serialno,MonthEnergy bean){
		if(energydao.deleteMonth(prodid, serialno, bean.getYearmonth())){
			//删除后，要去更新day表， day表合并成month
			Calendar trandate = Calendar.getInstance();
			// Appending "01" to the stored yearmonth gives the first day of that month, which
			// serves as the month's date for the two DAO calls that follow.
			trandate.setTime(DateUtils.parseDate(bean.getYearmonth()+"01", "yyyyMMdd"));
			// These updates run only after the month row is deleted: first the day merge, then the
			// year update. A failed delete returns false and leaves the day and year tables
			// untouched.
			energydao.deleteMonthMergeDay(serialno, trandate);
			energydao.updateYear(serialno, trandate);
			return true;
		}
		return false;
	}
	
	/***
	 * 根据serialno和指定的时间，删除天能量对应的表
	 * @param prodid ： 产品名称
	 * @param serialno : 序列号
	 * @param bean ： 天的能量
	 */
	public boolean deleteDay(String prodid,String serialno,EnergyBean bean){
		if(energydao.deleteDay(prodid, serialno, bean)){
			//删除后，要去更新month,year表
			energydao.updateMonth(serialno, bean.getTrandate());
			energydao.updateYear(serialno, bean.getTrandate());
			return true;
		}
		return false;
	}
	
	/***
	 * 依据serialno更新能量开始的时间，若存在，update，否则insert
	 * @param serialno
	 * @param begindate
	 */
	public boolean doEnergyBeginDate(String prodid,String serialno,Calendar begindate){
		boolean result = false;
		// Works as an upsert. The existence check uses the serial alone, while both the update and
		// the insert also pass prodid.
		if(energydao.queryEnergyBeginDate(serialno) != null){
			result = energydao.updateEnergyBeginDate(prodid, serialno,begindate);
			
		}else{
			result = energydao.insertEnergyBeginDate(prodid, serialno, begindate);
		}
		return result;
	}
	
	public SimpleDateFormat getSimpleDateFormat(){
		String date = GlobalVariables.globalConfig.getDateFormat();
		//显示日期时间， 这里统一，界面显示的时间用主机时区，没有用界面机时区和设备本地时区
		if(date.equals("YYYY-MM-DD")){
			date = "yyyy-MM-dd";
		}else if(date.equals("YYYY/MM/DD")){
			date = "yyyy/MM/dd";
		}else if(date.equals("MM-DD-YYYY")){
			date = "MM-dd-yyyy";
		}else if(date.equals("MM/DD/YYYY")){
			date = "MM/dd/yyyy";
		}else{
			date = "yyyy-MM-dd";
		}
		// A new formatter is built on each call rather than shared between calls.
		SimpleDateFormat sdf = new SimpleDateFormat(date);
		return sdf;
	}
}
