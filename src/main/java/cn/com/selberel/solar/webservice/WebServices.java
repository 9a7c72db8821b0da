/*
 * Serves as a facade between callers and two back ends: the device processors registered in
 * GlobalProcessors, and the energy, price and config tables reached through EnergyDao and BaseDao.
 * Device methods look up an AbstractProcessor by key, hand it a query or control, and read the
 * results back from its BeanBag. Energy methods come in pairs: history variants read stored rows
 * and pad missing periods with zero beans, while live variants first read the device, store its
 * values through the insert methods, and then merge or re-read storage. Priced queries cut a date
 * range into PriceItem periods built from the electrovalence list and sum stored energy per
 * period; the view methods then group those results by year or month. The flags in SystemEnv are
 * shared with other code: queryRefresh copies them, and syncCurrentTime and getSelftestResult
 * write them.
 */
package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.beanbag.P15BeanBag;
import cn.com.selberel.solar.beanbag.P16BeanBag;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.IEnergyDao;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.Electrovalence;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.RefreshData;
import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.data.bean.view.MonthEnergy;
import cn.com.selberel.solar.data.bean.view.YearEnergy;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.pro.dao.EnergyDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.servlet.ContextUtil;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.MathUtils;
import cn.com.selberel.util.VolStr;
import cn.com.selberel.util.VolUtil;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebServices {

	/**
	 * Locale for the Calendar that supplies the current year in syncCurrentTime.
	 */
	public static Locale usLocale = new Locale("en", "US");

	/**
	 * Read by queryDaywithoutPrice and queryHourwithoutPrice. With the value 1, the day or hour
	 * that has just ended stays incomplete only while the device clock still shows minute 0 of the
	 * next period.
	 */
	private static int REJECT_MINUTES = 1; // 当前分钟小于该值时, 上一时段的电量标记为未完成

	/**
	 * The DAO that queryYear, queryMonth and queryDay read: the energy tables above unless the
	 * load or PV DAO is passed in (both are EnergyDaos filling its SQL templates with their tables).
	 */
	private EnergyDao energydao = new EnergyDao();

	public WebServices() {
	}

	/**
	 * The argument is cast to EnergyDao, so any other IEnergyDao implementation throws
	 * ClassCastException here. Only queryYear, queryMonth and queryDay read this field; every
	 * other energy method builds its own EnergyDao.
	 */
	public WebServices(IEnergyDao energydao) {
		this.energydao = (EnergyDao) energydao;
	}

	public String queryProdidBySerialno(String serialno) {
		return new BaseDao().queryProdidBySerialno(serialno);
	}

	/**
	 * Echoes the key back when a processor is registered for it, and the marker "notfind"
	 * otherwise.
	 */
	public String findProcessor(String processorKey) {
		if (GlobalProcessors.findProcessor(processorKey) == null)
			return "notfind";
		return processorKey;
	}

	/**
	 * Returns an empty string rather than null when no processor is registered for the key.
	 */
	public String getAliasName(String processorKey) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor == null)
			return "";
		return processor.getAliasName();
	}

	/**
	 * Returns an empty ModelPlanBean when the bag holds no configData bean, for example when the
	 * key is unknown and getMonitorData supplies a new default bag.
	 */
	public ModelPlanBean queryModelPlanBean(String processorKey) {
		// The config query must run before getBean so that the configData bean read next reflects
		// the device's current settings.
		executeQuery(processorKey, "queryConfigData");
		ModelPlanBean bean = new ModelPlanBean();
		ConfigData configdata = (ConfigData) getBean(processorKey, "configData");
		if (configdata != null) {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			String prodid = processor.getProtocol().getProtocolID();
			// The ids P17, P175K and P17P1S1 all use the P17 reader; every other protocol id uses
			// the generic readFromConfigData.
			if (null != processor && prodid.equals("P17")) {
				bean.readFromConfigDataP17(configdata);
			} else if (null != processor && prodid.equals("P175K")) {
				bean.readFromConfigDataP17(configdata);
			} else if(null != processor && prodid.equals("P17P1S1")) {
				bean.readFromConfigDataP17(configdata);
			}else {
				bean.readFromConfigData(configdata);
			}
		}
		return bean;
	}

	/**
	 * A registered processor returns its own live bag. For an unknown key, a new bag is built on
	 * every call, so nothing written into it is kept between calls.
	 */
	public BeanBag getMonitorData(String processorKey) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null)
			return processor.getBeanBag();
		else {
			BeanBag beanbag = null;
			// The default product id stored in the database picks the bag type: P16 gives a
			// P16BeanBag, and anything else, including null, gives a P15BeanBag.
			String defaultProdid = new BaseDao().getDefaultProdid();
			if (defaultProdid != null && defaultProdid.equals("P16")) {
				beanbag = new P16BeanBag();
			} else {
				beanbag = new P15BeanBag();
			}
			return beanbag;
		}
	}

	/**
	 * Because getMonitorData never returns null, the bag branch is the one normally taken, and an
	 * unknown key reads from a freshly built default bag.
	 */
	public Object getBean(String processorKey, String beanName) {
		BeanBag bag = getMonitorData(processorKey);
		if (bag != null)
			return bag.getBean(beanName);
		else
			return null;
	}

	/**
	 * Returns false without contacting any device when the key has no processor; otherwise it
	 * returns the processor's own result.
	 */
	public boolean executeControl(String processorKey, String controlMethod, Object[] paras) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null)
			return processor.executeControl(controlMethod, paras);
		else
			return false;
	}

	/**
	 * Sends the same control to every other registered processor that reports parallel output. The
	 * processor for processorKey itself is skipped, so the caller is expected to have controlled
	 * it separately.
	 */
	public void syncExecuteControl(String processorKey, String controlMethod, Object[] paras) {
		Map<String, AbstractProcessor> map = GlobalProcessors.getProcessorMapCopy();
		if (map.get(processorKey) != null) {
			// Removing the caller's own processor from the returned map keeps the loop below from
			// sending it the command a second time.
			map.remove(processorKey);
		}
		for (AbstractProcessor processor : map.values()) {
			if (processor == null) {
				continue;
			}
			// Capability is queried again first so that the parallel-output flag read next is
			// current for each device.
			processor.queryCapability();
			Capability capability = (Capability) processor.getBeanBag().getBean("capability");
			if (capability.isParallelOutput()) {
				processor.executeControl(controlMethod, paras);
			}
		}
	}

	/**
	 * Pushes a date and time to every other parallel-output processor, in the same way as
	 * syncExecuteControl.
	 */
	public void syncCurrentTime(String processorKey, String controlMethod, String date, String time) {
		// Dashes and colons are stripped, so the date and time join into one yyyyMMddHHmmss
		// string. The first four digits are then replaced by the current year from a Calendar, so
		// only the month, day and time of the input are kept.
		String value = date.replaceAll("-", "") + time.replaceAll(":", "");
		Calendar calendar = Calendar.getInstance(usLocale);
		String year = "" + calendar.get(Calendar.YEAR);
		value = year + value.substring(4);

		Map<String, AbstractProcessor> map = GlobalProcessors.getProcessorMapCopy();
		if (map.get(processorKey) != null) {
			map.remove(processorKey);
		}
		for (AbstractProcessor processor : map.values()) {
			if (processor == null) {
				continue;
			}
			processor.queryCapability();
			Capability capability = (Capability) processor.getBeanBag().getBean("capability");
			if (capability.isParallelOutput()) {
				// The time string is passed as the single control argument.
				boolean result = processor.executeControl(controlMethod, new Object[] { value });
				if (result) {
					try {
						// Only after the device accepts the new time are the processor's in-memory
						// clock and its energy bookkeeping moved to that time. A parse failure is
						// printed, and the loop carries on with the next processor.
						Calendar ca = Calendar.getInstance();
						ca.setTime(DateUtils.parseDate(value, "yyyyMMddHHmmss"));

						processor.setCurrentTime(ca);
						processor.transactEnergyFromChangetime(ca);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Raised after every accepted change, even when the parse above failed, so
					// that clients polling queryRefresh reload the machine time.
					SystemEnv.refreshMachineDatetime = Constants.getRefresh();
				}
			}
		}
	}

	/**
	 * Returns false when no processor is registered for the key; otherwise it returns the
	 * processor's result for the named query.
	 */
	public boolean executeQuery(String processorKey, String queryMehotd) {
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null)
			return processor.executeQuery(queryMehotd);
		else
			return false;
	}

	/**
	 * The serial number is the second underscore-separated part of the key; a key without an
	 * underscore throws ArrayIndexOutOfBoundsException. The print flag is cleared before and after
	 * the PDF is written. The bean is returned even if the PDF step failed.
	 */
	public SelfTestResult getSelftestResult(String processorKey, String beanName) {
		SelfTestResult result = (SelfTestResult) getBean(processorKey, beanName);
		SystemEnv.printSelfTestResult = "";
		createPdf(result, processorKey.split("_")[1]);
		SystemEnv.printSelfTestResult = "";
		return result;
	}

	/**
	 * Writes one PDF page for the given self-test result. Any exception is swallowed, so the
	 * method returns normally whether or not the file was written, and the finally block closes
	 * whatever was opened.
	 */
	public void createPdf(SelfTestResult result, String serialNo) {
		// 1.新建document对象
		Document pdf = new Document();
		FileOutputStream out = null;
		try {
			// 2.建立一个writer对象
			String path = ContextUtil.getSystemPath(Constants.SYSTEM_PDF_PATH) + Constants.SEPARATOR;
			// The file name is built from the serial number, so each new report for a device
			// replaces the previous file at that path.
			out = new FileOutputStream(path + serialNo + "_gridTestResult.pdf");
			PdfWriter.getInstance(pdf, out);

			// 设置中文字体
			String fontPath = ContextUtil.getSystemPath(Constants.PDF_STYLE_PATH) + Constants.SEPARATOR;
			// The ",1" suffix picks a font from the TrueType collection. Identity-H encoding lets
			// Unicode text render, and the font is not embedded.
			BaseFont bf = BaseFont.createFont(fontPath + "simsun.ttc,1", "Identity-H", false);
			Font font = new Font(bf, 12, Font.NORMAL, BaseColor.BLACK);

			// 3.打开文档
			pdf.addTitle("Grid self-test");
			pdf.addAuthor("SolarPower Pro");
			pdf.open();

			// Header rows are right-aligned through getHeadStr to a 68-character field.
			pdf.add(new Paragraph(getHeadStr(68, "Model:", result.getModelName()), font));
			pdf.add(new Paragraph(getHeadStr(68, "FW version:", result.getFwVersion()), font));
			pdf.add(new Paragraph(getHeadStr(68, "Date:", result.getDateStr()), font));
			pdf.add(new Paragraph(getHeadStr(68, "Time:", result.getTimeStr()), font));
			pdf.add(new Paragraph("  ", font));
			
			// Each of the following rows is two 44-character columns, 88 characters wide in total.
			// getResultStr centres the verdict on the same width.
			pdf.add(new Paragraph(getTitleStr("Maximum voltage check","Minimum voltage check"), font));
			pdf.add(new Paragraph(
					getSubTitleStr(VolStr.getBlankString(5), "Threshold value", "Reading")
							+ getSubTitleStr(VolStr.getBlankString(5), "Threshold value", "Reading"),
					font));
			// The threshold text is fixed in the code; only the readings and trip times come from
			// the result bean.
			pdf.add(new Paragraph(
					getValueStr("Vmax ", "1.2 Vn(276 V)", result.getHighVoltage() + " V")
							+ getValueStr("Vmin ", "0.8 Vn(184 V)", result.getLowVoltage() + " V"),
					font));
			pdf.add(new Paragraph(
					getValueStr("Ttrip", "100 ms", result.getHighVoltageT() + " ms")
							+ getValueStr("Ttrip", "200 ms", result.getLowVoltageT() + " ms"),
					font));
			
			pdf.add(new Paragraph("  ", font));
			
			pdf.add(new Paragraph(getTitleStr("Maximum Frequency check","Minimum Frequency check"), font));
			pdf.add(new Paragraph(
					getSubTitleStr(VolStr.getBlankString(5), "Threshold value", "Reading")
							+ getSubTitleStr(VolStr.getBlankString(5), "Threshold value", "Reading"),
					font));
			pdf.add(new Paragraph(
					getValueStr("Fmax ", "50.3 Hz", result.getHighFrequency() + " Hz")
							+ getValueStr("Fmin ", "49.7 Hz", result.getLowFrequency() + " Hz"),
					font));
			pdf.add(new Paragraph(
					getValueStr("Ttrip", "100 ms", result.getHighFrequencyT() + " ms")
							+ getValueStr("Ttrip", "100 ms", result.getLowFrequencyT() + " ms"),
					font));
			
			pdf.add(new Paragraph(getResultStr(result.getResult()), font));
			
			// Closing here writes the PDF out. The finally block checks isOpen, so the document is
			// not closed a second time after this succeeds.
			pdf.close();	
		} catch (Exception e) {

		} finally {
			// Each close sits in its own try, so a failure closing the document still lets the
			// stream be closed.
			try {
				if (pdf.isOpen())
					pdf.close();
			} catch (Exception e) {
			}
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Prefixes the title with len minus its upper-cased length in blanks. For example, len 68 with
	 * "Model:" (6 characters) gives 62 blanks, then "Model:", a space and the value.
	 */
	public String getHeadStr(int len,String title,String value){
		return VolStr.getBlankString(len - title.toUpperCase().length()) + title + " " + value;
	}
	
	/**
	 * Centres each string in its own 44-character field. "Maximum voltage check" is 21 characters,
	 * so it gets (44 - 21) / 2 = 11 blanks before it and 44 - 11 - 21 = 12 after; when the length
	 * is odd, the extra blank goes to the right.
	 */
	public String getTitleStr(String str1,String str2){
		int halflen1 = (44 - str1.length())/2;
		int halflen2 = (44 - str2.length())/2;
		String str = VolStr.getBlankString(halflen1) + str1 + VolStr.getBlankString(44 - halflen1 - str1.length());
		str += VolStr.getBlankString(halflen2) +str2 + VolStr.getBlankString(44 - halflen2 - str2.length());
		return str;
	}
	
	/**
	 * Joins the three parts with 5 blanks between each and pads the result to 44. Five blanks,
	 * "Threshold value" (15) and "Reading" (7) come to 37 characters, so 7 blanks follow.
	 */
	public String getSubTitleStr(String str1, String str2, String str3) {
		String str = "";
		str += str1;
		str += VolStr.getBlankString(5);
		str += str2;
		str += VolStr.getBlankString(5);
		str += str3;
		str += VolStr.getBlankString(44 - str.length());
		return str;
	}

	/**
	 * Places str3 at column 30 and pads to 44. "Vmax " (5), 5 blanks and "1.2 Vn(276 V)" (13) come
	 * to 23 characters, so 7 blanks push the reading to column 30.
	 */
	public String getValueStr(String str1, String str2, String str3) {
		String str = str1 + VolStr.getBlankString(5);
		str += str2;
		str += VolStr.getBlankString(30 - str.length());
		str += str3;
		str += VolStr.getBlankString(44 - str.length());
		return str;
	}
	
	/**
	 * Centres the result text in 88 characters. A 4-character verdict gets 42 blanks before it and
	 * 42 after.
	 */
	public String getResultStr(String str){
		String result = VolStr.getBlankString((88 - str.length()) / 2) + str;
		result += VolStr.getBlankString(88 - result.length());
		return result;
	}

	/**
	 * Returns null for a null or empty key, an unknown key, an exception from the processor, or a
	 * null device time. Otherwise it returns the device clock as a Date.
	 */
	public Date queryMachineDate(String processorKey) {
		if (processorKey == null || "".equals(processorKey))
			return null;
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			Calendar ca = null;
			try {
				ca = processor.getCurrentTime();
			} catch (Exception e) {
			}
			if (ca == null)
				return null;
			else
				return ca.getTime();
		} else
			return null;
	}

	/**
	 * Asks the device to refresh the bean first and then reads it from the bag; queryConfigData
	 * and queryCapability follow the same two steps. The refresh result is ignored, so a failed
	 * query returns whatever bean the bag already held.
	 */
	public Object queryMachineInfo(String processorKey) {
		executeQuery(processorKey, "queryMachineInfo");
		return getBean(processorKey, "machineInfo");
	}

	public Object queryConfigData(String processorKey) {
		executeQuery(processorKey, "queryConfigData");
		return getBean(processorKey, "configData");
	}

	public Object queryCapability(String processorKey) {
		executeQuery(processorKey, "queryCapability");
		return getBean(processorKey, "capability");
	}

	/**
	 * Copies every SystemEnv refresh flag into a new RefreshData, so clients can poll one object
	 * to learn which views to reload.
	 */
	public RefreshData queryRefresh() {
		RefreshData data = new RefreshData();
		data.setRefreshMachineDatetime(SystemEnv.refreshMachineDatetime);

		data.setRefreshCapability(SystemEnv.refreshCapability);
		data.setRefreshTree(SystemEnv.refreshTree);

		data.setRefreshEnergyData(SystemEnv.refreshEnergyData);
		data.setRefreshEnergyPlan(SystemEnv.refreshEnergyPlan);
		data.setEnergySynchroing(SystemEnv.energySynchroing);

		data.setRefreshElectrolvalence(SystemEnv.refreshElectrolvalence);

		data.setRefreshDataAnalysisInterval(SystemEnv.refreshDataAnalysisInterval);
		data.setRefreshEnergyDataAnalysisInterval(SystemEnv.refreshEnergyDataAnalysisInterval);
		data.setRefreshScanDeviceInterval(SystemEnv.refreshScanDeviceInterval);
		data.setRefreshDataRecordInterval(SystemEnv.refreshDataRecordInterval);

		data.setRefreshShowWarningForDatetime(SystemEnv.refreshShowWarningForDatetime);

		data.setRefreshDateFormat(SystemEnv.refreshDateFormat);

		data.setRefreshTemperature(SystemEnv.refreshTemperature);
		data.setRefreshDataLimit(SystemEnv.refreshDataLimit);
		data.setRefreshEventLimit(SystemEnv.refreshEventLimit);

		data.setPrintSelfTestResult(SystemEnv.printSelfTestResult);

		data.setRefreshSearchingUPS(SystemEnv.refreshSearchingUPS);
		data.setRefreshSearchUPSTree(SystemEnv.refreshSearchUPSTree);

		data.setRefreshProtocolInfo(SystemEnv.refreshProtocolInfo);
		return data;
	}

	public List<String> getEnergyAllProId(String mark) {
		return new BaseDao().queryDataProdid();
	}

	public List<String> getEnergyAllSerialNo(String mark) {
		return new BaseDao().queryDataSerialno();
	}

	/***
	 * 显示什么能量，根据serialno来
	 * @param serial : 序列号
	 * @param startyear： 起始年
	 * @param endyear ： 结束年
	 * @return
	 */
	public List<EnergyBean> queryYear(String processorKey, String serial, int startyear, int endyear){
		// Returns exactly one bean per year from startyear to endyear, or none when startyear is
		// greater than endyear. Stored beans are used as they are, and missing years get a zero
		// bean with query period 0. For a three-year range with history only for the middle year,
		// the first and last entries have quantity 0.
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryYear(serial, startyear, endyear);
		
		// startyear itself serves as the loop counter, so the end bound is kept in its own
		// variable.
		int length = endyear;
		
		//根据开始年和结束年，在查询历史记录中，若有，则显示该值，若没有，新纪录的值为0.0
		for(;startyear <= length;startyear ++){
			EnergyBean bean = new EnergyBean();
			boolean found = false;
			// A linear scan; when two stored beans have the same year, the first one wins.
			for(EnergyBean energy : historylist){
				if(energy.getYear() == startyear){
					found = true;
					bean = energy;
					break;
				}
			}
			
			if(!found){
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
		// Keys take the form four-digit year plus two-digit month, for example month 3 ends in
		// "03". %4d pads years under 1000 with spaces, so the keys match only when storage uses
		// the same format.
		String startyearmonth = String.format("%4d%02d", currentYear,(startmonth));
		String endyearmonth = String.format("%4d%02d", currentYear,(endmonth));
		
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryMonth(serial, startyearmonth, endyearmonth);
		
		//根据开始月和结束月，在查询历史记录中，若有，则显示该值，若没有，新纪录的值为0.0
		int length = endmonth;
		// Every month from startmonth to endmonth of currentYear yields one entry; a missing month
		// gets quantity 0 and query period 1.
		for(;startmonth <= length;startmonth ++){
			EnergyBean bean = new EnergyBean();
			String yearmonth = String.format("%4d%02d", currentYear,(startmonth));
			
			boolean found = false;
			for(EnergyBean energy : historylist){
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
		
		// Both ends pass through DateUtils.getShortdate, so the loop values are compared with
		// stored trandates in the same normalised form that the exact compareTo below needs.
		Calendar startDate = DateUtils.getShortdate(startDate0);
		Calendar endDate = DateUtils.getShortdate(endDate0);
		
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryDay(serial, startDate, endDate);
		
		//根据开始时间和结束时间，在查询历史记录中，若有，则显示该值，若没有，新纪录的值为0.0
		while(startDate.compareTo(endDate) <= 0){
			// One entry per day from startDate to endDate inclusive; a missing day gets quantity 0
			// with query period 1.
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
				// startDate is advanced after every iteration, so each zero bean needs its own
				// copy; otherwise every padded bean would share the final date.
				bean.setTrandate((Calendar)startDate.clone());
			}
			list.add(bean);
			startDate.add(Calendar.DATE, 1);
		}		
		return list;
	}

	public List<EnergyBean> queryYearwithoutPrice(String processorKey, String serial, int startyear, int endyear,
			boolean queryHistory) {
		// This local DAO hides the field, so these queries always use the default tables, whatever
		// DAO was given to the constructor.
		EnergyDao energydao = new EnergyDao();
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		// The history branch pads the years just as queryYear does. The live branch returns a
		// single incomplete bean covering the whole range.
		if (queryHistory) {
			List<EnergyBean> historylist = energydao.queryYear(serial, startyear, endyear);
			while (startyear <= endyear) {
				boolean found = false;
				EnergyBean bean = new EnergyBean();
				for (EnergyBean energy : historylist) {
					if (energy.getYear() == startyear) {
						found = true;
						bean = energy;
						break;
					}
				}
				if (!found) {
					bean.setQueryperiod(0);
					bean.setQuantity(0);
					bean.setYear(startyear);
				}
				list.add(bean);
				startyear++;
			}
		} else {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);

			EnergyBean bean = new EnergyBean();
			bean.setComplete(false);
			bean.setQueryperiod(0);
			bean.setYear(startyear);
			// The range runs from month 01 of startyear to month 12 of endyear, so queryYearEnergy
			// covers every month of the years asked for.
			String startyearmonth = String.format("%4d%02d", startyear, 1);
			String endyearmonth = String.format("%4d%02d", endyear, 12);
			double energy = energydao.queryYearEnergy(serial, startyearmonth, endyearmonth);
			bean.setQuantity(energy);

			// The total is stored only when a processor is registered; the bean is returned either
			// way.
			if (processor != null)
				energydao.insertYear(processor.getProtocol().getProtocolID(), serial, bean);
			list.add(bean);
		}
		return list;
	}

	public List<EnergyBean> queryMonthwithoutPrice(String processorKey, String serial, int startyear, int startmonth,
			int endyear, int endmonth, boolean queryHistory) {
		EnergyDao energydao = new EnergyDao();
		String startyearmonth = String.format("%4d%02d", startyear, startmonth);
		String endyearmonth = String.format("%4d%02d", endyear, endmonth);
		// With queryHistory true the processor is never looked up, and the month-refresh block
		// below is skipped.
		AbstractProcessor processor = queryHistory ? null : GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			Calendar current = processor.getCurrentTime();
			// The current month comes from the device clock, but the year comes from startyear.
			// The refreshed month is therefore that month number within the year asked for, not
			// necessarily the device's year.
			int currentMonth = current.get(Calendar.MONTH) + 1;
			String curYearmonth = String.format("%4d%02d", startyear, currentMonth);

			EnergyBean energy = new EnergyBean();
			energy.setComplete(false);
			Calendar startdate = Calendar.getInstance();
			// The period runs from the first of that month to DateUtils.getEndofMonth, and its
			// summed total is stored as an incomplete month row.
			startdate.set(startyear, current.get(Calendar.MONTH), 1);
			Calendar enddate = DateUtils.getEndofMonth(startdate);
			double energyValue = energydao.queryMonthEnergy(serial, startdate, enddate);
			energy.setQuantity(energyValue);
			energy.setQueryperiod(1);
			energy.setYear(startyear);
			energy.setYearmonth(curYearmonth);
			energydao.insertMonth(processor.getProtocol().getProtocolID(), serial, energy);
		}

		List<EnergyBean> list = new ArrayList<EnergyBean>();
		// The returned list covers months startmonth to endmonth of startyear only; endyear
		// affects only the database range. It reads storage after the insert above, so the
		// refreshed month appears in it.
		List<EnergyBean> historylist = energydao.queryMonth(serial, startyearmonth, endyearmonth);
		while (startmonth <= endmonth) {
			EnergyBean bean = new EnergyBean();
			String yearmonth = String.format("%4d%02d", startyear, startmonth);
			boolean found = false;
			for (EnergyBean energy : historylist) {
				if (energy.getYearmonth().compareTo(yearmonth) == 0) {
					found = true;
					bean = energy;
					break;
				}
			}
			if (!found) {
				bean.setQueryperiod(1);
				bean.setQuantity(0);
				bean.setYear(startyear);
				bean.setYearmonth(yearmonth);
			}
			list.add(bean);
			startmonth++;
		}
		return list;
	}

	public List<EnergyBean> queryDaywithoutPrice(String processorKey, String serial, Calendar startdate0,
			Calendar enddate0, boolean queryHistory) {
		// Merges stored day rows with live readings. When a processor is found, missing or
		// incomplete days up to the device date are read from it and stored. Anything that throws
		// partway ends the merge and returns the list as built so far.
		EnergyDao energydao = new EnergyDao();
		Calendar startdate = DateUtils.getShortdate(startdate0);
		Calendar enddate = DateUtils.getShortdate(enddate0);
		List<EnergyBean> list = energydao.queryDay(serial, startdate, enddate);
		try {

			AbstractProcessor processor = null;
			if (!queryHistory)
				processor = GlobalProcessors.findProcessor(processorKey);

			// One index walks the stored list in step with the dates. The merge keeps the list in
			// date order only if queryDay returns rows sorted ascending by trandate.
			int listindex = 0;
			while (startdate.compareTo(enddate) <= 0) {
				boolean found = false;
				boolean addEmpty = false;
				// Stored rows dated before the current day are passed over, leaving them in the
				// list.
				while (listindex < list.size() && list.get(listindex).getTrandate().before(startdate)) {
					listindex++;
				}
				if (listindex < list.size() && list.get(listindex).getTrandate().compareTo(startdate) == 0)
					found = true;
				// An incomplete stored row is dropped when a live processor is present, so the day
				// is read again below and replaced.
				if (listindex < list.size() && !list.get(listindex).isComplete() && null != processor) {
					list.remove(listindex);
					found = false;
				}
				// Live path: days after the device's own date become zero placeholders and are not
				// stored.
				if (!found && null != processor) {
					Calendar current = processor.getCurrentTime();
					if (current != null) {
						Calendar currentonlydate = DateUtils.getShortdate(current);
						if (startdate.compareTo(currentonlydate) <= 0) {
							double energy = 0;
							if (startdate.compareTo(currentonlydate) < 0) {
								// Past days are read from the device. When dayEnergyException
								// flags the value, it is replaced by the sum of that day's hours 0
								// to 23. That call passes queryHistory false, so it can read and
								// store hours as well. The sum is multiplied by 1000 to match the
								// device scale before the shared scaling below.
								energy = processor.queryEnergyDay(startdate);
									if(dayEnergyException(processor, energy)==true){
										energy = sumHoursEnergy(processorKey, serial, startdate, 0, startdate, 23, false);
										energy *=1000;
									}
							} else {
								// The device's current day is summed from stored hour rows and
								// scaled by 1000 to the device scale.
								energy = energydao.querySummaryHour(serial, currentonlydate);
								energy *= 1000;
							}
							EnergyBean bean = new EnergyBean();
							// The device's current day is always incomplete. The day before also
							// stays incomplete while the device clock is still in minute 0 of hour
							// 0, as set by REJECT_MINUTES.
							if (currentonlydate.compareTo(startdate) == 0) {
								bean.setComplete(false);
							} else {
								bean.setComplete(true);
								// This moves currentonlydate back one day in place; it is used
								// only for the check that follows.
								currentonlydate.add(Calendar.DAY_OF_MONTH, -1);
								if (currentonlydate.compareTo(startdate) == 0) {
									if (current.get(Calendar.HOUR_OF_DAY) == 0
											&& current.get(Calendar.MINUTE) < REJECT_MINUTES) {
										bean.setComplete(false);
									}
								}
							}
							// Scales to storage units and rounds to three decimals; for example,
							// 12345 becomes 12.345.
							energy = MathUtils.round(energy * 0.001, 3);
							bean.setQueryperiod(2);
							bean.setQuantity(energy);
							bean.setTrandate((Calendar) startdate.clone());
							energydao.insertDay(processor.getProtocol().getProtocolID(), serial, bean);
							// Inserting at listindex keeps date order; the next iteration then
							// skips this entry because it lies before the next day.
							list.add(listindex, bean);
						} else
							addEmpty = true;
					} else
						addEmpty = true;
				} else if (!found)
					addEmpty = true;
				// Zero placeholders are added to the returned list only and are never written to
				// the database.
				if (addEmpty) {
					EnergyBean bean = new EnergyBean();
					bean.setQueryperiod(2);
					bean.setQuantity(0);
					bean.setTrandate((Calendar) startdate.clone());
					list.add(listindex, bean);
				}
				startdate.add(Calendar.DATE, 1);
			}
		} catch (Exception ex) {
			// 出错, 则返回已处理的list
		}
		return list;
	}

	/**
	 * Live mode reads each year from the device, stores it and returns it. A year whose device
	 * query throws is left out of the result and not stored. History mode returns the stored rows
	 * without padding. With no processor the list is empty.
	 */
	public List<EnergyBean> queryYearwithoutPriceForP1730K(String processorKey, String serial, int startyear, int endyear,
			boolean queryHistory) {
		EnergyDao energydao = new EnergyDao();
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		if (queryHistory) {
			list = energydao.queryYear(serial, startyear, endyear);
		} else {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			if (null != processor) {
				while (startyear <= endyear) {
					boolean isException = false;
					double energy = 0.0;
					try {
						energy = processor.queryEnergyYear(startyear);
					} catch (Exception e) {
						energy = 0.0;
						isException = true;
					}
					// The device value is scaled by 0.001 and rounded to three decimals, for
					// example 250000 becomes 250.0.
					energy = VolUtil.round(energy * 0.001, 3);
					EnergyBean bean = new EnergyBean();
					bean.setComplete(true);
					bean.setQueryperiod(0);
					bean.setYear(startyear);
					bean.setQuantity(energy);
					if (!isException) {
						energydao.insertYear(processor.getProtocol().getProtocolID(), serial, bean);
						list.add(bean);
					}
					startyear++;
				}
			}
		}
		return list;
	}

	public List<EnergyBean> queryMonthwithoutPriceForP1730K(String processorKey, String serial, int startyear,
			int startmonth, int endyear, int endmonth, boolean queryHistory) {
		EnergyDao energydao = new EnergyDao();
		String startyearmonth = String.format("%4d%02d", startyear, startmonth);
		String endyearmonth = String.format("%4d%02d", endyear, endmonth);
		if (!queryHistory) {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			if (null != processor) {
				int year = startyear;
				// The live refresh reads all twelve months of every year from startyear to
				// endyear, whatever month bounds were asked for.
				while (year <= endyear) {
					int month = 1;
					while (month <= 12) {
						boolean isException = false;
						String yearmonth = String.format("%4d%02d", year, month);
						double energy = 0.0;
						try {
							energy = processor.queryEnergyMonth(year, month);
						} catch (Exception e) {
							energy = 0.0;
							isException = true;
						}
						energy = VolUtil.round(energy * 0.001, 3);
						EnergyBean bean = new EnergyBean();
						bean.setComplete(true);
						bean.setQuantity(energy);
						bean.setQueryperiod(1);
						bean.setYear(year);
						bean.setYearmonth(yearmonth);
						// month is advanced before the insert check, so a failed device read still
						// moves on to the next month.
						month++;
						// Months whose device query threw are not stored, so any row already
						// stored for them stays as it was.
						if (!isException) {
							energydao.insertMonth(processor.getProtocol().getProtocolID(), serial, bean);
						}
					}
					year++;
				}
			}
		}
		// The result is built from storage after the refresh, padded with zero beans for
		// startmonth to endmonth of startyear.
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryMonth(serial, startyearmonth, endyearmonth);
		while (startmonth <= endmonth) {
			EnergyBean bean = new EnergyBean();
			String yearmonth = String.format("%4d%02d", startyear, startmonth);
			boolean found = false;
			for (EnergyBean energy : historylist) {
				if (energy.getYearmonth().compareTo(yearmonth) == 0) {
					found = true;
					bean = energy;
					break;
				}
			}
			if (!found) {
				bean.setQueryperiod(1);
				bean.setQuantity(0);
				bean.setYear(startyear);
				bean.setYearmonth(yearmonth);
			}
			list.add(bean);
			startmonth++;
		}
		return list;
	}

	/**
	 * Live mode writes every day in the range to storage, even though the returned list is padded
	 * from the database afterwards.
	 */
	public List<EnergyBean> queryDaywithoutPriceForP1730K(String processorKey, String serial, Calendar startdate0,
			Calendar enddate0, boolean queryHistory) {
		EnergyDao energydao = new EnergyDao();
		Calendar startdate = DateUtils.getShortdate(startdate0);
		// A second normalised copy of the start is kept because the live loop advances startdate
		// past the end.
		Calendar historyStartdate = DateUtils.getShortdate(startdate0);
		Calendar enddate = DateUtils.getShortdate(enddate0);
		List<EnergyBean> historylist = energydao.queryDay(serial, startdate, enddate);
		if (!queryHistory) {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			if (null != processor) {
				while (startdate.compareTo(enddate) <= 0) {
					Calendar current = processor.getCurrentTime();
					if (current != null) {
						EnergyBean bean = new EnergyBean();
						bean.setQueryperiod(2);
						bean.setTrandate((Calendar) startdate.clone());
						double energy = 0.0;
						boolean isException = false;
						Calendar currentonlydate = DateUtils.getShortdate(current);
						// Days after the device's current date are stored with quantity 0 rather
						// than skipped.
						if (startdate.compareTo(currentonlydate) > 0) {
							bean.setQuantity(energy);
						} else {
							// A failed device read leaves energy at 0 and marks the day so that it
							// is not stored.
							try {
								energy = processor.queryEnergyDay(startdate);
							} catch (Exception ex) {
								isException = true;
							}
							energy = VolUtil.round(energy * 0.001, 3);
							bean.setQuantity(energy);
						}
						if (!isException) {
							energydao.insertDay(processor.getProtocol().getProtocolID(), serial, bean);
						}
					}
					startdate.add(Calendar.DATE, 1);
				}
			}
		}
		// The result is rebuilt from a fresh read of storage, so it includes the rows just
		// written.
		startdate = historyStartdate;
		historylist = energydao.queryDay(serial, startdate, enddate);
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		while (startdate.compareTo(enddate) <= 0) {
			EnergyBean bean = new EnergyBean();
			boolean found = false;
			for (EnergyBean energy : historylist) {
				if (energy.getTrandate().compareTo(startdate) == 0) {
					found = true;
					bean = energy;
					break;
				}
			}
			if (!found) {
				bean.setQueryperiod(2);
				bean.setQuantity(0);
				bean.setTrandate((Calendar) startdate.clone());
			}
			list.add(bean);
			startdate.add(Calendar.DATE, 1);
		}
		return list;
	}

	/**
	 * Merges stored hour rows with live hourly readings for startdate and starthour through
	 * enddate and endhour, in the same way as queryDaywithoutPrice. Zero placeholders are not
	 * stored, and an exception returns the partial list.
	 */
	public List<EnergyBean> queryHourwithoutPrice(String processorKey, String serial, Calendar startdate0,
			int starthour, Calendar enddate0, int endhour, boolean queryHistory) {
		Calendar startdate = DateUtils.getShortdate(startdate0);
		Calendar enddate = DateUtils.getShortdate(enddate0);
		EnergyDao energydao = new EnergyDao();
		// As with the day merge, the single-index walk needs stored rows sorted by trandate and
		// then by hour.
		List<EnergyBean> list = energydao.queryHour(serial, startdate, starthour, enddate, endhour);
		try {
			AbstractProcessor processor = null;
			if (!queryHistory)
				processor = GlobalProcessors.findProcessor(processorKey);

			int listindex = 0;
			// A separate Calendar walks the days, so startdate keeps its value for the first-day
			// hour check below.
			Calendar cal = Calendar.getInstance();
			cal.setTime(startdate.getTime());
			// 根据开始结束日期, 进行合并入库
			while (cal.compareTo(enddate) <= 0) {
				int hour = 0;
					while (listindex < list.size() && list.get(listindex).getTrandate().before(cal)) {
						listindex++;
					}
				while (hour < 24) {
					boolean found = false;
					boolean addEmpty = false;
					// Hours before starthour on the first day, or after endhour on the last day,
					// are skipped entirely. For example, starthour 6 leaves hours 0 to 5 of the
					// first day out.
					if ((cal.compareTo(startdate) != 0 || hour >= starthour)
							&& (cal.compareTo(enddate) != 0 || hour <= endhour)) {
						// Stored rows for the same day with an earlier hour are passed over,
						// leaving them in the list.
						while (listindex < list.size() && list.get(listindex).getTrandate().compareTo(cal) == 0
								&& list.get(listindex).getHour() < hour) {
							listindex++;
						}
						if (listindex < list.size() && list.get(listindex).getTrandate().compareTo(cal) == 0
								&& list.get(listindex).getHour() == hour)
							found = true;
						// As for days, an incomplete stored row is dropped and read again when a
						// live processor is present.
						if (listindex < list.size() && !list.get(listindex).isComplete() && null != processor) {
							list.remove(listindex);
							found = false;
						}
						if (!found && null != processor) {
							// 根据指定的日期信息, 调用processor原语获取1小时内的电量信息,
							// 必须加到list中
							Calendar current = processor.getCurrentTime();
							if (current != null) {
								Calendar currentonlydate = DateUtils.getShortdate(current);
								// Only hours up to the device's current hour on its current day,
								// or any hour on an earlier day, are read from the device.
								if ((currentonlydate.compareTo(cal) == 0 && hour <= current.get(Calendar.HOUR_OF_DAY))
										|| (currentonlydate.compareTo(cal) > 0)) {
									EnergyBean bean = new EnergyBean();
									// The device's current hour is incomplete. The previous hour
									// also stays incomplete during minute 0; this check uses the
									// device time minus one hour, so it also works across
									// midnight.
									if (currentonlydate.compareTo(cal) == 0 && current.get(Calendar.HOUR_OF_DAY) == hour)
										bean.setComplete(false);
									else {
										bean.setComplete(true);
										if (current.get(Calendar.MINUTE) < REJECT_MINUTES) {
											Calendar tempdatetime = (Calendar) current.clone();
											tempdatetime.add(Calendar.HOUR_OF_DAY, -1);
											Calendar temponlydate = DateUtils.getShortdate(tempdatetime);
											if (temponlydate.compareTo(cal) == 0
													&& tempdatetime.get(Calendar.HOUR_OF_DAY) == hour) {
												bean.setComplete(false);
											}
										}
									}
									double energy = 0;
									energy = processor.queryEnergyHour(cal, hour);
									// 电量异常时, 取前一条记录电量的1.05倍
									if(hourEnergyException(processor, energy)  == true && listindex > 0){
										int pre = listindex-1;
										if(pre < 0)
											pre=0;
										EnergyBean preBean=list.get(pre);
										double preEnergy = preBean.getQuantity();
										energy = MathUtils.round(preEnergy*1.05, 3);
									}else{
										energy = MathUtils.round(energy * 0.001, 3);
									}
									bean.setQueryperiod(3);
									bean.setQuantity(energy);
									bean.setTrandate((Calendar) cal.clone());
									bean.setHour(hour);
									energydao.insertHour(processor.getProtocol().getProtocolID(), serial, bean);
									// The new hour is inserted at the walk index, which keeps the
									// list ordered for the next hour.
									list.add(listindex, bean);
								} else {
									addEmpty = true;
								}
							} else {
								addEmpty = true;
							}
						} else if (!found) {
							addEmpty = true;
						}
						// Placeholders with quantity 0 cover hours the device cannot supply yet,
						// or any hour when no processor is present.
						if (addEmpty) {
							EnergyBean bean = new EnergyBean();
							bean.setQueryperiod(3);
							bean.setQuantity(0);
							bean.setTrandate((Calendar) cal.clone());
							bean.setHour(hour);
							list.add(listindex, bean);
						}
					}
					hour++;
				}

				cal.add(Calendar.DATE, 1);
			}
		} catch (Exception ex) {
			// 出错, 则返回已处理的list
		}
		return list;
	}

	/**
	 * Live mode matches queryYearwithoutPriceForP1730K: years whose device read fails are stored
	 * and returned for none. History mode pads the range with zero beans, one per year.
	 */
	public List<EnergyBean> queryYearwithoutPriceForP18(String processorKey, String serial, int startyear, int endyear,
			boolean queryHistory) {
		EnergyDao energydao = new EnergyDao();
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		if (queryHistory) {
			List<EnergyBean> historylist = energydao.queryYear(serial, startyear, endyear);
			while (startyear <= endyear) {
				boolean found = false;
				EnergyBean bean = new EnergyBean();
				for (EnergyBean energy : historylist) {
					if (energy.getYear() == startyear) {
						found = true;
						bean = energy;
						break;
					}
				}
				if (!found) {
					bean.setQueryperiod(0);
					bean.setQuantity(0);
					bean.setYear(startyear);
				}
				list.add(bean);
				startyear++;
			}
		} else {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			if (null != processor) {
				while (startyear <= endyear) {
					boolean isException = false;
					double energy = 0.0;
					try {
						energy = processor.queryEnergyYear(startyear);
					} catch (Exception e) {
						energy = 0.0;
						isException = true;
					}
					energy = VolUtil.round(energy * 0.001, 3);
					EnergyBean bean = new EnergyBean();
					bean.setComplete(true);
					bean.setQueryperiod(0);
					bean.setYear(startyear);
					bean.setQuantity(energy);
					if (!isException) {
						energydao.insertYear(processor.getProtocol().getProtocolID(), serial, bean);
						list.add(bean);
					}
					startyear++;
				}
			}
		}
		return list;
	}

	/**
	 * Works as queryMonthwithoutPriceForP1730K: it refreshes all twelve months of each year from
	 * the device when live, then pads startmonth to endmonth of startyear from storage.
	 */
	public List<EnergyBean> queryMonthwithoutPriceForP18(String processorKey, String serial, int startyear,
			int startmonth, int endyear, int endmonth, boolean queryHistory) {
		EnergyDao energydao = new EnergyDao();
		String startyearmonth = String.format("%4d%02d", startyear, startmonth);
		String endyearmonth = String.format("%4d%02d", endyear, endmonth);
		if (!queryHistory) {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			if (null != processor) {
				int year = startyear;
				while (year <= endyear) {
					int month = 1;
					while (month <= 12) {
						boolean isException = false;
						String yearmonth = String.format("%4d%02d", year, month);
						double energy = 0.0;
						try {
							energy = processor.queryEnergyMonth(year, month);
						} catch (Exception e) {
							energy = 0.0;
							isException = true;
						}
						energy = VolUtil.round(energy * 0.001, 3);
						EnergyBean bean = new EnergyBean();
						bean.setComplete(true);
						bean.setQuantity(energy);
						bean.setQueryperiod(1);
						bean.setYear(year);
						bean.setYearmonth(yearmonth);
						month++;
						if (!isException) {
							energydao.insertMonth(processor.getProtocol().getProtocolID(), serial, bean);
						}
					}
					year++;
				}
			}
		}
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		List<EnergyBean> historylist = energydao.queryMonth(serial, startyearmonth, endyearmonth);
		while (startmonth <= endmonth) {
			EnergyBean bean = new EnergyBean();
			String yearmonth = String.format("%4d%02d", startyear, startmonth);
			boolean found = false;
			for (EnergyBean energy : historylist) {
				if (energy.getYearmonth().compareTo(yearmonth) == 0) {
					found = true;
					bean = energy;
					break;
				}
			}
			if (!found) {
				bean.setQueryperiod(1);
				bean.setQuantity(0);
				bean.setYear(startyear);
				bean.setYearmonth(yearmonth);
			}
			list.add(bean);
			startmonth++;
		}
		return list;
	}

	/**
	 * Works as queryDaywithoutPriceForP1730K: a live pass stores every day up to the end date,
	 * then the result is rebuilt from storage with zero padding.
	 */
	public List<EnergyBean> queryDaywithoutPriceForP18(String processorKey, String serial, Calendar startdate0,
			Calendar enddate0, boolean queryHistory) {
		EnergyDao energydao = new EnergyDao();
		Calendar startdate = DateUtils.getShortdate(startdate0);
		Calendar historyStartdate = DateUtils.getShortdate(startdate0);
		Calendar enddate = DateUtils.getShortdate(enddate0);
		List<EnergyBean> historylist = energydao.queryDay(serial, startdate, enddate);
		if (!queryHistory) {
			AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
			if (null != processor) {
				while (startdate.compareTo(enddate) <= 0) {
					Calendar current = processor.getCurrentTime();
					if (current != null) {
						EnergyBean bean = new EnergyBean();
						bean.setQueryperiod(2);
						bean.setTrandate((Calendar) startdate.clone());
						double energy = 0.0;
						boolean isException = false;
						Calendar currentonlydate = DateUtils.getShortdate(current);
						if (startdate.compareTo(currentonlydate) > 0) {
							bean.setQuantity(energy);
						} else {
							try {
								energy = processor.queryEnergyDay(startdate);
							} catch (Exception ex) {
								isException = true;
							}
							energy = VolUtil.round(energy * 0.001, 3);
							bean.setQuantity(energy);
						}
						if (!isException) {
							energydao.insertDay(processor.getProtocol().getProtocolID(), serial, bean);
						}
					}
					startdate.add(Calendar.DATE, 1);
				}
			}
		}
		startdate = historyStartdate;
		historylist = energydao.queryDay(serial, startdate, enddate);
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		while (startdate.compareTo(enddate) <= 0) {
			EnergyBean bean = new EnergyBean();
			boolean found = false;
			for (EnergyBean energy : historylist) {
				if (energy.getTrandate().compareTo(startdate) == 0) {
					found = true;
					bean = energy;
					break;
				}
			}
			if (!found) {
				bean.setQueryperiod(2);
				bean.setQuantity(0);
				bean.setTrandate((Calendar) startdate.clone());
			}
			list.add(bean);
			startdate.add(Calendar.DATE, 1);
		}
		return list;
	}

	/**
	 * Splits each year into price periods and sums stored energy within each period, giving one
	 * bean per period with its price and date range. An exception stops the work and returns the
	 * beans built so far.
	 */
	private List<EnergyBean> queryYearwithPrice(String processorKey, String serial, int startyear, int endyear) {
		List<Electrovalence> prices = new BaseDao().queryElectrovalence();
		Calendar firstdate = null;
		Calendar lastdate = null;
		List<PriceItem> items = new ArrayList<PriceItem>();
		while (startyear <= endyear) {
			firstdate = Calendar.getInstance();
			// Month 0 and day 1 through month 11 and day 31 span the calendar year; getPriceItems
			// then sets the times to 00:00:00 and 23:59:59.
			firstdate.set(startyear, 0, 1);
			lastdate = Calendar.getInstance();
			lastdate.set(startyear, 11, 31);
			List<PriceItem> subitems = getPriceItems(prices, firstdate, lastdate);
			for (int index = 0; index < subitems.size(); index++) {
				items.add(subitems.get(index));
			}
			startyear++;
		}
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		int index = 0;
		try {
			while (index < items.size()) {
				PriceItem price = items.get(index);
				int oneyear = price.getStartdate().get(Calendar.YEAR);
				// A period covering the whole year reads the stored year total; others are summed
				// month by month below.
				if (DateUtils.isFullYear(price.getStartdate(), price.getEnddate())) {
					List<EnergyBean> sublist = queryYearwithoutPrice(processorKey, serial, oneyear, oneyear, true);
					if (sublist != null && sublist.size() == 1) {
						EnergyBean bean = sublist.get(0);
						bean.setPrice(price.getPrice());
						bean.setTrandate(price.getStartdate());
						bean.setEnddate(price.getEnddate());
						list.add(bean);
					}
				} else {
					// Example: one price taking effect partway through a year gives two periods,
					// each summed from its own months and days.
					EnergyBean bean = new EnergyBean();
					bean.setQueryperiod(0);
					bean.setYear(oneyear);
					bean.setTrandate(price.getStartdate());
					bean.setEnddate(price.getEnddate());
					bean.setPrice(price.getPrice());
					double quantity = 0;
					List<EnergyBean> subitems = null;
					Calendar startdate = (Calendar) price.getStartdate().clone();
					Calendar enddate = null;
					while (startdate.compareTo(price.getEnddate()) <= 0) {
						enddate = DateUtils.getEndofMonth(startdate);
						if (enddate.after(price.getEnddate()))
							enddate = (Calendar) price.getEnddate().clone();
						// Whole months inside the period use the stored month total; the partial
						// first or last month is summed from stored days.
						if (DateUtils.isFullMonth(startdate, enddate)) {
							int month = startdate.get(Calendar.MONTH) + 1;
							subitems = queryMonthwithoutPrice(processorKey, serial, oneyear, month, oneyear, month,
									true);
						} else
							subitems = queryDaywithoutPrice(processorKey, serial, startdate, enddate, true);
						for (EnergyBean mbean : subitems) {
							quantity += mbean.getQuantity();
						}
						// Advances to the next month; the loop ends once the start passes the
						// period end.
						startdate = DateUtils.getNextMonth(startdate);
					}
					bean.setQuantity(quantity);
					list.add(bean);
				}
				index++;
			}
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * One bean per price period within each month from startyear and startmonth to endyear and
	 * endmonth. Each period is summed from the month total when it covers the full month, and from
	 * daily rows otherwise.
	 */
	public List<EnergyBean> queryMonthwithPrice(String processorKey, String serial, int startyear, int startmonth,
			int endyear, int endmonth) {
		List<Electrovalence> prices = new BaseDao().queryElectrovalence();
		Calendar firstdate = null;
		Calendar lastdate = null;
		List<PriceItem> items = new ArrayList<PriceItem>();
		for (int year = startyear; year <= endyear; year++) {
			int month = 1;
			while (month <= 12) {
				// Only months inside the requested bounds are split. For a range from month 11 of
				// one year to month 2 of the next, four months qualify.
				if ((year != startyear || month >= startmonth) && (year != endyear || month <= endmonth)) {
					firstdate = Calendar.getInstance();
					firstdate.set(year, month - 1, 1);
					lastdate = DateUtils.getEndofMonth(firstdate);
					List<PriceItem> subitems = getPriceItems(prices, firstdate, lastdate);
					for (int index = 0; index < subitems.size(); index++) {
						items.add(subitems.get(index));
					}
				}
				month++;
			}
		}
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		int index = 0;
		try {
			while (index < items.size()) {
				PriceItem price = items.get(index);
				int year = price.getStartdate().get(Calendar.YEAR);
				int month = price.getStartdate().get(Calendar.MONTH) + 1;
				String yearmonth = String.format("%4d%02d", year, month);
				EnergyBean bean = new EnergyBean();
				bean.setQueryperiod(1);
				bean.setYearmonth(yearmonth);
				bean.setTrandate(price.getStartdate());
				bean.setEnddate(price.getEnddate());
				bean.setPrice(price.getPrice());
				double quantity = 0;
				List<EnergyBean> subitems = null;

				// A price change inside a month splits it, so both parts are summed from daily
				// rows.
				if (DateUtils.isFullMonth(price.getStartdate(), price.getEnddate()))

					subitems = queryMonthwithoutPrice(processorKey, serial, year, month, year, month, true);
				else
					subitems = queryDaywithoutPrice(processorKey, serial, price.getStartdate(), price.getEnddate(),
							true);
				for (EnergyBean mbean : subitems) {
					quantity += mbean.getQuantity();
				}
				bean.setQuantity(quantity);
				list.add(bean);
				index++;
			}
		} catch (Exception e) {
		}
		return list;

	}

	/**
	 * Each price period contributes its stored days, tagged with that period's price.
	 */
	public List<EnergyBean> queryDaywithPrice(String processorKey, String serial, Calendar startdate, Calendar enddate) {
		List<Electrovalence> prices = new BaseDao().queryElectrovalence();
		// getPriceItems sets the time fields of the caller's startdate and enddate in place.
		List<PriceItem> priceitems = getPriceItems(prices, startdate, enddate);
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		try {
			for (PriceItem price : priceitems) {
				List<EnergyBean> sublist = queryDaywithoutPrice(processorKey, serial, price.getStartdate(),
						price.getEnddate(), true);
				for (EnergyBean bean : sublist) {
					bean.setQueryperiod(2);
					bean.setPrice(price.getPrice());
					list.add(bean);
				}
			}
		} catch (Exception e) {
		}
		return list;

	}

	/**
	 * Stored hourly rows get the price of the first period whose range contains the row's
	 * trandate; a row with no matching period keeps the price it already had.
	 */
	public List<EnergyBean> queryHourwithPrice(String processorKey, String serial, Calendar startdate, int starthour,
			Calendar enddate, int endhour) {
		List<Electrovalence> prices = new BaseDao().queryElectrovalence();
		List<PriceItem> priceitems = getPriceItems(prices, startdate, enddate);
		List<EnergyBean> list = null;
		try {
			list = queryHourwithoutPrice(processorKey, serial, startdate, starthour, enddate, endhour, true);
			for (EnergyBean bean : list) {
				for (PriceItem price : priceitems) {
					if (bean.getTrandate().compareTo(price.getStartdate()) >= 0
							&& bean.getTrandate().compareTo(price.getEnddate()) <= 0) {
						bean.setPrice(price.getPrice());
						break;
					}
				}
			}
		} catch (Exception e) {
		}
		return list;

	}

	/**
	 * Wraps each padded stored year in a YearEnergy whose lists each hold one entry: the year, its
	 * price, quantity and amount.
	 */
	public List<YearEnergy> queryYearwithoutPriceView(String processorKey, String serial, int startyear, int endyear) {
		List<EnergyBean> list = queryYearwithoutPrice(processorKey, serial, startyear, endyear, true);
		List<YearEnergy> ylist = new ArrayList<YearEnergy>();
		for (EnergyBean bean : list) {
			YearEnergy entry = new YearEnergy();
			entry.setYear(bean.getYear());
			entry.setAmount(bean.getAmount());
			entry.setQuantity(bean.getQuantity());

			entry.getDateperiodList().add(bean.getYear() + "");
			entry.getPriceList().add(bean.getPrice());

			entry.getQuantityList().add(bean.getQuantity());
			entry.getAmountList().add(bean.getAmount());
			ylist.add(entry);
		}
		return ylist;
	}

	/**
	 * Same as the year view, but per month; any exception yields the entries built so far.
	 */
	public List<MonthEnergy> queryMonthwithoutPriceView(String processorKey, String serial, int startyear,
			int startmonth, int endyear, int endmonth) {
		List<MonthEnergy> mlist = new ArrayList<MonthEnergy>();
		try {
			List<EnergyBean> list = queryMonthwithoutPrice(processorKey, serial, startyear, startmonth, endyear,
					endmonth, true);
			for (EnergyBean bean : list) {
				MonthEnergy entry = new MonthEnergy();
				entry.setYearmonth(bean.getYearmonth());
				entry.setAmount(bean.getAmount());
				entry.setQuantity(bean.getQuantity());

				entry.getDateperiodList().add(bean.getYearmonth());
				entry.getPriceList().add(bean.getPrice());

				entry.getQuantityList().add(bean.getQuantity());
				entry.getAmountList().add(bean.getAmount());
				mlist.add(entry);
			}
		} catch (Exception e) {
		}
		return mlist;
	}

	/**
	 * Groups the priced year periods by year: the first period of a year creates its entry, and
	 * later ones add their quantity and amount and append their period, price and figures to its
	 * lists.
	 */
	public List<YearEnergy> queryYearwithPriceView(String processorKey, String serial, int startyear, int endyear) {
		List<EnergyBean> resultList = queryYearwithPrice(processorKey, serial, startyear, endyear);
		List<YearEnergy> returnList = new ArrayList<YearEnergy>();
		List<Integer> oldyears = new ArrayList<Integer>();
		for (EnergyBean bean : resultList) {
			SimpleDateFormat sdf = getSimpleDateFormat();
			// The period label is the start and end dates formatted with the configured pattern
			// and joined by "--".
			String period = sdf.format(bean.getTrandate().getTime()) + "--" + sdf.format(bean.getEnddate().getTime());
			double price = bean.getPrice();
			double quantity = bean.getQuantity();
			double amount = bean.getAmount();
			int oldyear = bean.getYear();
			if (!oldyears.contains(oldyear)) {
				oldyears.add(oldyear);
				YearEnergy energy = new YearEnergy();
				energy.setYear(oldyear);
				energy.setAmount(amount);
				energy.setQuantity(quantity);

				energy.getDateperiodList().add(period);
				energy.getPriceList().add(price);

				energy.getQuantityList().add(quantity);
				energy.getAmountList().add(amount);
				returnList.add(energy);
			} else {
				// The scan does not stop at the first match; it would update every entry for the
				// year, but only one exists because of the check above.
				for (YearEnergy year : returnList) {
					if (year.getYear() == oldyear) {
						year.setAmount(year.getAmount() + amount);
						year.setQuantity(year.getQuantity() + quantity);

						year.getDateperiodList().add(period);
						year.getPriceList().add(price);

						year.getAmountList().add(amount);
						year.getQuantityList().add(quantity);
					}
				}
			}
		}
		return returnList;
	}

	/**
	 * Works as queryYearwithPriceView, but groups by the yearmonth string, so a month with two
	 * prices gives one MonthEnergy with two periods.
	 */
	public List<MonthEnergy> queryMonthwithPriceView(String processorKey, String serial, int startyear, int startmonth,
			int endyear, int endmonth) {
		List<EnergyBean> resultList = queryMonthwithPrice(processorKey, serial, startyear, startmonth, endyear,
				endmonth);
		List<MonthEnergy> returnList = new ArrayList<MonthEnergy>();
		List<String> oldyears = new ArrayList<String>();
		for (EnergyBean bean : resultList) {
			SimpleDateFormat sdf = getSimpleDateFormat();
			String period = sdf.format(bean.getTrandate().getTime()) + "--" + sdf.format(bean.getEnddate().getTime());
			double price = bean.getPrice();
			double quantity = bean.getQuantity();
			double amount = bean.getAmount();
			String oldyearmonth = bean.getYearmonth();
			if (!oldyears.contains(oldyearmonth)) {
				oldyears.add(oldyearmonth);
				MonthEnergy energy = new MonthEnergy();
				energy.setYearmonth(oldyearmonth);
				energy.setAmount(amount);
				energy.setQuantity(quantity);

				energy.getDateperiodList().add(period);
				energy.getPriceList().add(price);

				energy.getQuantityList().add(quantity);
				energy.getAmountList().add(amount);
				returnList.add(energy);
			} else {
				for (MonthEnergy month : returnList) {
					if (month.getYearmonth().equals(oldyearmonth)) {
						month.setAmount(month.getAmount() + amount);
						month.setQuantity(month.getQuantity() + quantity);

						month.getDateperiodList().add(period);
						month.getPriceList().add(price);

						month.getAmountList().add(amount);
						month.getQuantityList().add(quantity);
					}
				}
			}
		}
		return returnList;
	}

	/**
	 * When the hour row is deleted, the day, month and year totals for that date are recomputed in
	 * that order. Returns false, without touching the totals, when the delete reports failure.
	 */
	public boolean deleteHour(String prodid, String serialno, EnergyBean bean) {
		EnergyDao energydao = new EnergyDao();
		if (energydao.deleteHour(prodid, serialno, bean)) {
			energydao.updateDay(serialno, bean.getTrandate());
			energydao.updateMonth(serialno, bean.getTrandate());
			energydao.updateYear(serialno, bean.getTrandate());
			return true;
		} else
			return false;
	}

	/**
	 * After the day row goes, its hour rows are removed and the month and year totals are
	 * recomputed.
	 */
	public boolean deleteDay(String prodid, String serialno, EnergyBean bean) {
		EnergyDao energydao = new EnergyDao();
		if (energydao.deleteDay(prodid, serialno, bean)) {
			energydao.deleteDayMergeHour(serialno, bean.getTrandate());
			energydao.updateMonth(serialno, bean.getTrandate());
			energydao.updateYear(serialno, bean.getTrandate());
			return true;
		} else
			return false;
	}

	/**
	 * The yearmonth key plus "01" is parsed as the first day of that month, which is used to clear
	 * its hour and day rows and then recompute the year.
	 */
	public boolean deleteMonth(String prodid, String serialno, String yearmonth) {
		EnergyDao energydao = new EnergyDao();
		if (energydao.deleteMonth(prodid, serialno, yearmonth)) {
			Calendar trandate = Calendar.getInstance();
			trandate.setTime(DateUtils.parseDate(yearmonth + "01", "yyyyMMdd"));
			energydao.deleteMonthMergeHour(serialno, trandate);
			energydao.deleteMonthMergeDay(serialno, trandate);
			energydao.updateYear(serialno, trandate);
			return true;
		} else
			return false;
	}

	// 清除全部的电量统计
	public boolean clearAll(String processorKey) {
		// All four clears run, with no short-circuit, and the result is true only if every one
		// succeeded. Returns false without clearing anything when the key has no processor or the
		// serial number is empty.
		boolean clearYear = false;
		boolean clearMonth = false;
		boolean clearDay = false;
		boolean clearHour = false;
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor == null)
			return false;
		String serialNo = processor.getProtocol().getSerialNo();
		System.out.println("processor=" + processor);
		System.out.println("serialNo=" + serialNo);

		if (VolUtil.isNotEmpty(serialNo)) {
			clearYear = clearYear(serialNo);
			clearMonth = clearMonth(serialNo);
			clearDay = clearDay(serialNo);
			clearHour = clearHour(serialNo);
			System.out.println("clearYear=" + clearYear);
			System.out.println("clearMonth=" + clearMonth);
			System.out.println("clearDay=" + clearDay);
			System.out.println("clearHour=" + clearHour);
		}
		return clearYear && clearMonth && clearDay && clearHour;
	}

	public boolean clearYear(String serialno) {
		return new EnergyDao().clearYear(serialno);
	}

	public boolean clearMonth(String serialno) {
		return new EnergyDao().clearMonth(serialno);
	}

	public boolean clearDay(String serialno) {
		return new EnergyDao().clearDay(serialno);
	}

	public boolean clearHour(String serialno) {
		return new EnergyDao().clearHour(serialno);
	}

	public boolean deleteYear(String prodid, String serialno, int year) {
		return new EnergyDao().deleteYear(prodid, serialno, year);
	}

	/**
	 * Updates the begin date when the serial already has one stored; otherwise it inserts a new
	 * row.
	 */
	public boolean doEnergyBeginDate(String prodid, String serialno, Calendar begindate) {
		boolean result = false;
		EnergyDao dao = new EnergyDao();
		if (dao.queryEnergyBeginDate(serialno) != null) {
			result = dao.updateEnergyBeginDate(prodid, serialno, begindate);
		} else {
			result = dao.insertEnergyBeginDate(prodid, serialno, begindate);
		}
		return result;
	}

	/**
	 * Wraps the price's effective date in a Calendar so it can be compared with period bounds.
	 */
	private Calendar getEffectDate(Electrovalence price) {
		Calendar tempdate = Calendar.getInstance();
		tempdate.setTime(price.getEffectdate());
		return tempdate;
	}

	/**
	 * Applies one price to the period list and returns the new list, changing existing items in
	 * place. A period starting after the effective date takes the new price whole, a period ending
	 * before it is kept as it is, and a period containing it is cut in two.
	 */
	private List<PriceItem> splitPriceItems(Electrovalence price, List<PriceItem> items) {
		List<PriceItem> result = new ArrayList<PriceItem>();
		for (int index = 0; index < items.size(); index++) {
			PriceItem item = items.get(index);
			Calendar effdate = getEffectDate(price);
			if (effdate.compareTo(item.getStartdate()) < 0) {
				item.setPrice(price.getPrice());
				result.add(item);
			} else if (effdate.compareTo(item.getEnddate()) > 0) {
				result.add(item);
			} else {
				// The earlier part keeps the old price and ends at 23:59:59 of the day before the
				// effective date; for a start on day 10, it ends at the end of day 9.
				PriceItem newItem = new PriceItem();
				Calendar newDate = Calendar.getInstance();
				newDate.setTime(effdate.getTime());
				newDate.set(Calendar.HOUR_OF_DAY, 23);
				newDate.set(Calendar.MINUTE, 59);
				newDate.set(Calendar.SECOND, 59);
				newDate.add(Calendar.DAY_OF_MONTH, -1);
				newItem.setEnddate(newDate);
				newItem.setStartdate(item.getStartdate());
				newItem.setPrice(item.getPrice());
				result.add(newItem);

				// The existing item becomes the later part, starting at the effective date with
				// the new price.
				item.setStartdate(effdate);
				item.setPrice(price.getPrice());
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Builds one zero-price period for the whole range and applies each price in list order. A
	 * later price therefore overrides earlier ones from its effective date on.
	 */
	private List<PriceItem> getPriceItems(List<Electrovalence> prices, Calendar startdate, Calendar enddate) {
		// The caller's Calendars are changed in place to start and end of day, so full-day periods
		// compare correctly.
		startdate.set(Calendar.HOUR_OF_DAY, 0);
		startdate.set(Calendar.MINUTE, 0);
		startdate.set(Calendar.SECOND, 0);
		enddate.set(Calendar.HOUR_OF_DAY, 23);
		enddate.set(Calendar.MINUTE, 59);
		enddate.set(Calendar.SECOND, 59);

		PriceItem item = new PriceItem();
		item.setStartdate((Calendar) startdate.clone());
		item.setEnddate((Calendar) enddate.clone());
		item.setPrice(0);

		List<PriceItem> list = new ArrayList<PriceItem>();
		list.add(item);
		// With no price list, the single zero-price period is returned.
		if (prices == null)
			return list;
		for (int index = 0; index < prices.size(); index++) {
			list = splitPriceItems(prices.get(index), list);
		}
		return list;
	}

	/**
	 * Turns the configured dateFormat name into a SimpleDateFormat pattern; any name not listed
	 * falls back to yyyy-MM-dd.
	 */
	public SimpleDateFormat getSimpleDateFormat() {
		String date = ConfigfromDB.getString("dateFormat");
		if (date.equals("YYYY-MM-DD"))
			date = "yyyy-MM-dd";
		else if (date.equals("YYYY/MM/DD"))
			date = "yyyy/MM/dd";
		else if (date.equals("MM-DD-YYYY"))
			date = "MM-dd-yyyy";
		else if (date.equals("MM/DD/YYYY"))
			date = "MM/dd/yyyy";
		else
			date = "yyyy-MM-dd";
		return new SimpleDateFormat(date);
	}

	/**
	 * Flags a raw daily device value above a limit set for each protocol id. Ids not listed are
	 * never flagged.
	 */
	public boolean dayEnergyException(AbstractProcessor processor,double energy){
		String prodid = processor.getProtocol().getProtocolID();
		if(prodid.equals("P17")&&energy>100000)
				return true;
		if(prodid.equals("P175K")&&energy>50000)
				return true;
		if(prodid.equals("P17P1S1")&&energy>40000)
				return true;
		if(prodid.equals("P16")&&energy>30000)
				return true;
		return false;
	}
	
	/**
	 * Adds up the hourly quantities from queryHourwithoutPrice. With queryHistory false, this can
	 * read the device and store hours. An exception is printed and the sum so far is returned.
	 */
	public double sumHoursEnergy(String processorKey, String serial, Calendar startdate0,
			int starthour, Calendar enddate0, int endhour, boolean queryHistory){
		double currentD = 0;
		List<EnergyBean> hours;
		try {
			hours = queryHourwithoutPrice(processorKey, serial, startdate0, starthour, enddate0,
					endhour, queryHistory);
			for (EnergyBean bean : hours) {
			      currentD += bean.getQuantity();
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return currentD;
	}
	
	
	/**
	 * Flags a raw hourly device value above a limit set for each protocol id, before scaling. Ids
	 * not listed are never flagged.
	 */
	public boolean hourEnergyException(AbstractProcessor processor,double energy){
		String prodid = processor.getProtocol().getProtocolID();
		if(prodid.equals("P17")&&energy>20000)
				return true;
		if(prodid.equals("P175K")&&energy>10000)
				return true;
		if(prodid.equals("P17P1S1")&&energy>7000)
				return true;
		if(prodid.equals("P16")&&energy>5000)
				return true;
		return false;
	}
	

}
