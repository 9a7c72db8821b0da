/*
 * Serves history screens by reading stored work samples, events, fault snapshots and device
 * settings through DAOs, and returning them as view beans. Chart queries mark every second or
 * fourth point, or one point per month, so the chart shows a label there. Column and combo-box
 * definitions come from the protocol of the device's live processor when there is one. Otherwise a
 * protocol is built from the stored product id (P15 when that is blank), model name and MPPT
 * count. Event levels and localized names are looked up in a per-product XML document, and
 * createPdf writes the selected columns to a per-session PDF whose relative path it returns.
 */
package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.EventStatis;
import cn.com.selberel.solar.data.bean.Eventdata;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.EventDataItem;
import cn.com.selberel.solar.data.bean.view.EventStatisItem;
import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryDataResult;
import cn.com.selberel.solar.data.bean.view.HistoryFaultResult;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.pro.dao.FaultDataDao;
import cn.com.selberel.solar.pro.dao.WorkDataDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.servlet.ContextUtil;
import cn.com.selberel.solar.servlet.ServerSession;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.BeanFactory;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.VolUtil;

import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import flex.messaging.io.ArrayCollection;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.translator.ASTranslator;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.XPath;
import org.jaxen.SimpleVariableContext;

public class HistoryService {
	/**
	 * Static, so every HistoryService instance shares these two DAO objects, created once when the
	 * class loads.
	 */
	private static BaseDao baseDao = new BaseDao();
	private static WorkDataDao workDataDao = new WorkDataDao();

	public List<String> getAllProId() {
		return baseDao.queryDataProdid();
	}

	public List<String> getAllSerialNo() {
		return baseDao.queryDataSerialno();
	}

	/**
	 * 根据设备号获取用户协议号
	 * 
	 * @param serialno
	 */
	public String queryProdidBySerialno(String serialno) {
		return baseDao.queryProdidBySerialno(serialno);
	}

	public String queryModelNameBySerialno(String serialno) {
		return baseDao.queryModelNameBySerialno(serialno);
	}

	/**
	 * 按年查询
	 * 
	 * @param year
	 */
	public List<?> queryWorkYearChart(int year, String serialno) {
		List<?> works = workDataDao.getWorkDatasByYear(year, serialno);

		// Only one Calendar is reused for every point; month starts at -1 so a point in January
		// (Calendar.MONTH 0) can still take the first label.
		Calendar ca = Calendar.getInstance();
		int month = -1;
		for (int i = 0; i < works.size(); i++) {
			ca.setTime(WorkDataDao.getCurrentTime(works.get(i)));
			// A point is labelled only when its month is later than the last labelled month and
			// its index is even, so each month gets at most one label. Example: indices 0 Jan, 1
			// Jan, 2 Feb, 3 Mar label 0 and 2 only; March waits for an even index. Points whose
			// month is earlier than the last labelled one never get a label.
			if (ca.get(Calendar.MONTH) > month && i % 2 == 0) {
				setShowLabel(works.get(i));
				month = ca.get(Calendar.MONTH);
			}
		}

		return works;
	}

	/**
	 * 按月查询
	 * 
	 * @param year
	 * @param month
	 */
	public List<?> queryWorkMonthChart(int year, int month, String serialno) {
		List<?> works = workDataDao.getWorkDatasByMonth(year, month, serialno);

		for (int i = 0; i < works.size(); i++) {
			// Every fourth point is labelled: with 10 points, indices 0, 4 and 8 get labels.
			if (i % 4 == 0) {
				setShowLabel(works.get(i));
			}
		}

		return works;
	}

	/**
	 * 按日查询
	 */
	public List<?> queryWorkDayChart(Date queryDate, String serialno) {
		List<?> works = workDataDao.getWorkDatasByDay(queryDate, serialno);

		for (int i = 0; i < works.size(); i++) {
			// Same every-fourth rule as the month chart: indices 0, 4, 8 and so on.
			if (i % 4 == 0) {
				setShowLabel(works.get(i));
			}
		}

		return works;
	}

	/**
	 * 按小时查询
	 * 
	 * @param hour
	 */
	public List<?> queryWorkHourChart(Date queryDate, int hour, String serialno) {
		List<?> works = workDataDao.getWorkDatasByHour(queryDate, hour, serialno);

		for (int i = 0; i < works.size(); i++) {
			// Every second point is labelled: with 5 points, indices 0, 2 and 4.
			if (i % 2 == 0) {
				setShowLabel(works.get(i));
			}
		}

		return works;
	}

	/**
	 * A point of a chart: a WorkInfo, or a P34 charger's MpptWorkInfo.
	 */
	private static void setShowLabel(Object work) {
		// Anything that is not an MpptWorkInfo is cast to WorkInfo, so a list holding any other
		// type fails here with a ClassCastException.
		if (work instanceof MpptWorkInfo)
			((MpptWorkInfo) work).setShowLabel(true);
		else
			((WorkInfo) work).setShowLabel(true);
	}

	/**
	 * Any exception from the DAO is printed and reported to the caller as false.
	 */
	public boolean removeOne(String serialno, Date currentTime) {
		boolean result = false;
		try {
			result = workDataDao.removeWork(serialno, currentTime);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	public boolean removeAll(String serialno, Date begin, Date end) {
		boolean result = false;
		// A serial number that fails VolUtil.isNotEmpty, or a null begin or end, skips the DAO
		// entirely and returns false.
		if (VolUtil.isNotEmpty(serialno) && begin != null && end != null) {
			result = workDataDao.removeAllWork(serialno, begin, end);
		}
		return result;
	}

	public List<PVComboBoxItem> getPVComboBoxItemBySerialno(String serialno) {
		// A live processor's protocol wins; only when none is registered for this serial number
		// are the stored settings read and a protocol built from them.
		IProtocol protocol = getProtocol(serialno);
		if (null != protocol) {
			return protocol.getMyComboBox();
		}

		String prodid = baseDao.queryProdidBySerialno(serialno);
		if (prodid == null || "".equals(prodid))
			prodid = "P15";

		String modelName = baseDao.queryModelNameBySerialno(serialno);
		int mpptNumber = baseDao.queryMpptNumberBySerialno(serialno);
		return getProtocol(prodid, mpptNumber, modelName).getMyComboBox();
	}

	public HistoryMonitorColumns getMonitorColumns(String serialno) {

		// Same resolution order as getPVComboBoxItemBySerialno: live protocol first, then one
		// built from the stored product id, model name and MPPT count.
		IProtocol protocol = getProtocol(serialno);
		if (null != protocol) {
			return protocol.getHistoryMonitorColumns();
		}

		String prodid = baseDao.queryProdidBySerialno(serialno);
		if (prodid == null || "".equals(prodid))
			prodid = "P15";

		String modelName = baseDao.queryModelNameBySerialno(serialno);
		int mpptNumber = baseDao.queryMpptNumberBySerialno(serialno);
		return getProtocol(prodid, mpptNumber, modelName).getHistoryMonitorColumns();
	}

	/**
	 * 历史曲线查询
	 */
	public HistoryDataResult getHistoryWorkInfo(String serialno, Date begin, Date end) {
		HistoryDataResult result = new HistoryDataResult();

		// Unlike the event queries, end is passed through unchanged, and the list and the total
		// count are two separate queries over the same range.
		Calendar ca = Calendar.getInstance();
		ca.setTime(end);
		result.setList(workDataDao.queryWorkInfo(serialno, begin, ca.getTime()));
		result.setTotalCount(workDataDao.getTotalCount(serialno, begin, ca.getTime()));
		return result;
	}

	/**
	 * 查询某个机器的某个时间段内的所有事件
	 * 
	 * @param serialno
	 * @param begin
	 * @param end
	 */
	public List<EventDataItem> getEventdata(String serialno, Date begin, Date end, boolean includeinfo) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(end);
		// The end is moved forward one day, so an end at midnight of a day becomes midnight of the
		// next day and that whole day falls inside the query.
		ca.add(Calendar.DAY_OF_YEAR, 1);
		String prodid = baseDao.queryProdidBySerialno(serialno);
		List<Eventdata> lists = baseDao.queryEventdata(serialno, begin, ca.getTime());
		List<EventDataItem> eventDataItem = new ArrayList<EventDataItem>();

		for (int i = 0; i < lists.size(); i++) {
			String eventid = lists.get(i).getEventId();
			// eventXMLUtil defaults to level "1" with the raw id as name, so an unknown event
			// still produces an item.
			String[] result = eventXMLUtil(prodid, eventid);
			String level = result[0];
			String name = result[1];

			EventDataItem eventItem = new EventDataItem();
			eventItem.setFrecno(lists.get(i).getFrecno());
			eventItem.setId(eventid);
			// The level string must parse as an integer, or Integer.parseInt throws and the whole
			// call fails.
			eventItem.setLevel(Integer.parseInt(level));
			eventItem.setName(name);
			eventItem.setTrandate(lists.get(i).getTrandate());

			// With includeinfo false, items of level 3 are dropped; every other level is kept
			// either way.
			if (includeinfo) {
				eventDataItem.add(eventItem);
			} else {
				if (eventItem.getLevel() != 3) {
					eventDataItem.add(eventItem);
				}
			}
		}

		return eventDataItem;

	}

	/**
	 * Only the result of the last removal is returned, so earlier failures are hidden; an empty
	 * list returns false.
	 */
	public boolean removeEventdataAll(List<Integer> ids) {
		boolean result = false;
		int id = -1;
		if (ids.size() > 0) {
			for (int i = 0; i < ids.size(); i++) {
				id = ids.get(i);
				result = baseDao.removeEventdata(id);
			}
		}
		return result;
	}

	public boolean removeEventdata(int data) {
		boolean result = false;
		result = baseDao.removeEventdata(data);
		return result;
	}

	/**
	 * 事件统计，描述次数而已
	 * 
	 * @param serialno
	 * @param begin
	 * @param end
	 */
	public List<EventStatisItem> getEventStatistics(String serialno, Date begin, Date end, boolean includeinfo) {
		// Same one-day extension of the end as in getEventdata.
		Calendar ca = Calendar.getInstance();
		ca.setTime(end);
		ca.add(Calendar.DAY_OF_YEAR, 1);
		String prodid = baseDao.queryProdidBySerialno(serialno);

		List<EventStatis> lists = baseDao.queryEventStatistics(serialno, begin, ca.getTime());
		List<EventStatisItem> eventStatisItem = new ArrayList<EventStatisItem>();

		for (int i = 0; i < lists.size(); i++) {
			String eventid = lists.get(i).getEventId();
			// Each counted event id is resolved to its level and localized name the same way as in
			// getEventdata.
			String[] result = eventXMLUtil(prodid, eventid);
			String level = result[0];
			String name = result[1];

			EventStatisItem items = new EventStatisItem();
			items.setEventId(eventid);
			items.setCount(lists.get(i).getCount());
			items.setLevel(Integer.parseInt(level));
			items.setName(name);
			if (includeinfo) {
				eventStatisItem.add(items);
			} else {
				// As in getEventdata, level 3 rows are kept only when includeinfo is true.
				if (items.getLevel() != 3) {
					eventStatisItem.add(items);
				}
			}
		}
		return eventStatisItem;
	}

	/**
	 * 根据事件号从事件XML中取得级别和名称
	 * 
	 * @param prodid
	 * @param enventId
	 */
	public String[] eventXMLUtil(String prodid, String enventId) {
		// A null document leaves the defaults in place: level "1" and the event id as name.
		Document document = EventsHandler.getDocumentByProdid(prodid);
		String[] arr = new String[2];
		try {
			Element eventEle;
			// Defaults are filled before the lookup, so a missing document, missing element or
			// caught exception still returns a usable pair.
			arr[0] = "1";
			arr[1] = enventId;
			if (document != null) {
				// 事件号作为 XPath 变量传入，不拼接到表达式中
				XPath xpath = document.createXPath("//event[@id=$id]");
				// The id is bound as a string value of the $id variable, and selectSingleNode
				// returns the first matching element or null.
				SimpleVariableContext variables = new SimpleVariableContext();
				variables.setVariableValue("id", enventId);
				xpath.setVariableContext(variables);
				eventEle = (Element) xpath.selectSingleNode(document);
				// The language is read from global config on every call; null is treated as empty
				// and so falls through to the English name.
				GlobalConfig config = GlobalVariables.globalConfig;
				String language = config.getLanguage();
				if (language == null) {
					language = "";
				}
				String name = null;
				if (eventEle != null) {
					String level = eventEle.attributeValue("level");
					// Each language code picks one attribute; any other code uses enName. If the
					// element lacks that attribute, the name comes back null.
					if (language.equals("zh_CN")) {
						name = eventEle.attributeValue("name");
					} else if (language.equals("fr_FR")) {
						name = eventEle.attributeValue("frName");
					} else if (language.equals("de_DE")) {
						name = eventEle.attributeValue("deName");
					} else if (language.equals("it_IT")) {
						name = eventEle.attributeValue("itName");
					} else if (language.equals("pl_PL")) {
						name = eventEle.attributeValue("plName");
					} else if (language.equals("pt_PT")) {
						name = eventEle.attributeValue("ptName");
					} else if (language.equals("RUS")) {
						name = eventEle.attributeValue("rusName");
					} else if (language.equals("sp_SP")) {
						name = eventEle.attributeValue("spName");
					} else if (language.equals("UKR")) {
						name = eventEle.attributeValue("ukrName");
					} else if (language.equals("TUR")) {
						name = eventEle.attributeValue("turName");
					} else {
						name = eventEle.attributeValue("enName");
					}
					arr[0] = level;
					arr[1] = name;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * The protocol returned by BeanFactory has its model name and MPPT track count set before it
	 * is handed back.
	 */
	public IProtocol getProtocol(String prodid, int mpptNumber, String modelName) {
		IProtocol p;
		p = BeanFactory.getProtocolById(prodid);
		p.setModelName(modelName);
		p.setMpptTrackNumber(mpptNumber);
		return p;
	}

	/**
	 * Returns null when no processor is registered for the serial number; callers use that null to
	 * fall back to stored settings.
	 */
	public IProtocol getProtocol(String serialno) {
		AbstractProcessor processor = GlobalProcessors.findProcessorBySerialno(serialno);
		if (null == processor)
			return null;
		return processor.getProtocol();
	}

	/**
	 * 故障前的环境数据设置
	 */
	public HistoryDataColumns getFaultDataColumns(String serialno) {
		IProtocol protocol = getProtocol(serialno);
		if (null != protocol) {
			return protocol.getServerHistoryFaultColumns();
		}

		// The product id and MPPT count come from FaultDataDao, while the model name still comes
		// from the shared baseDao.
		FaultDataDao dao = new FaultDataDao();
		String prodid = dao.getProdidBySerialno(serialno);
		if (prodid == null || "".equals(prodid))
			prodid = "P15";

		String modelName = baseDao.queryModelNameBySerialno(serialno);
		int mpptNumber = dao.queryMpptNumberBySerialno(serialno);
		return getProtocol(prodid, mpptNumber, modelName).getServerHistoryFaultColumns();
	}

	/**
	 * 查询故障前的环境数据
	 * 
	 * @param serialno
	 * @param beginDate
	 * @param endDate
	 */
	public HistoryFaultResult queryFaultData(String serialno, Date beginDate, Date endDate) {
		HistoryFaultResult result = new HistoryFaultResult();
		FaultDataDao dao = new FaultDataDao();

		// The list and the total count are two queries over the same range; no day is added to the
		// end here.
		List<DataBeforeFault> list = dao.queryData(serialno, beginDate, endDate);
		result.setList(list);

		int totalCount = dao.getTotalCount(serialno, beginDate, endDate);
		result.setTotalCount(totalCount);

		return result;
	}

	/**
	 * 删除故障前的环境数据
	 * 
	 * @param f_recno
	 */
	public boolean removeFaultData(int f_recno) {
		boolean result = false;
		FaultDataDao dao = new FaultDataDao();
		result = dao.removeData(f_recno);
		return result;
	}

	/**
	 * 删除所有的故障环境数据
	 * 
	 * @param ids
	 */
	public boolean removeAllFaultData(List<Integer> ids) {

		// Each id is removed in turn and the individual results are ignored, so this always
		// returns true; a null list throws.
		if (ids.size() > 0) {
			for (int i = 0; i < ids.size(); i++) {
				removeFaultData(ids.get(i));
			}
		}
		return true;
	}

	public List<PVComboBoxItem> convertArrayCollection(ArrayCollection columns) {
		List<PVComboBoxItem> columnList = new ArrayList<PVComboBoxItem>();
		ASTranslator ast = new ASTranslator();
		// Each element must be an ASObject, or the cast throws; the output keeps the input order.
		for (int i = 0; i < columns.size(); i++) {
			PVComboBoxItem myObject = new PVComboBoxItem();
			ASObject aso = new ASObject();
			aso = (ASObject) columns.get(i);
			// Tagging the ASObject with the bean's class name lets ASTranslator build a
			// PVComboBoxItem from its properties.
			aso.setType("cn.com.selberel.solar.data.bean.view.PVComboBoxItem");
			myObject = (PVComboBoxItem) ast.convert(aso, PVComboBoxItem.class);

			columnList.add(myObject);
		}
		return columnList;
	}

	public String createPdf(List<WorkInfo> workinfo, ArrayCollection columns) {

		List<PVComboBoxItem> columnList = convertArrayCollection(columns);

		com.itextpdf.text.Document pdf = new com.itextpdf.text.Document(PageSize.A4);
		FileOutputStream out = null;
		try {
			String path = ContextUtil.getSystemPath(Constants.SYSTEM_PDF_PATH) + Constants.SEPARATOR;
			// The file name comes from the current session id, so a second export in the same
			// session overwrites the first.
			out = new FileOutputStream(path + ServerSession.getSessionId() + Constants.PDF_HISTORYDATA);
			PdfWriter.getInstance(pdf, out);
			pdf.addTitle("Grid self-test");
			pdf.addAuthor("SolarPower Pro");
			pdf.open();

			int columnLen = 0;

			// 看看用户选中了那些选项，数量是多少
			for (PVComboBoxItem item : columnList) {
				if (item.getSelected()) {
					columnLen++;
				}
			}

			// With no arguments, iText creates its default Helvetica base font; cells use it at
			// size 8.
			BaseFont bfChinese = BaseFont.createFont();
			Font font = new Font(bfChinese, 8);
			PdfPTable table = new PdfPTable(columnLen);

			// 画表头
			for (PVComboBoxItem item : columnList) {
				if (item.getSelected()) {
					PdfPCell cell = null;
					if (item.getDataField().equals("workMode")) {
						cell = new PdfPCell(new Paragraph("Work mode", font));
					} else if (item.getDataField().equals("currentTime")) {
						cell = new PdfPCell(new Paragraph("Time", font));
					} else if (item.getDataField().equals("gridVoltageR")) {
						cell = new PdfPCell(new Paragraph("Grid voltage", font));
					} else if (item.getDataField().equals("gridPowerR")) {
						cell = new PdfPCell(new Paragraph("Grid power", font));
					} else if (item.getDataField().equals("gridCurrentR")) {
						cell = new PdfPCell(new Paragraph("Grid current", font));
					} else if (item.getDataField().equals("gridFrequency")) {
						cell = new PdfPCell(new Paragraph("Grid frequency", font));
					} else if (item.getDataField().equals("pvInputVoltage1")) {
						// When the label is the single-PV message key, the heading drops the "1";
						// otherwise it reads "PV1 input voltage".
						if (item.getLabel().toString().equals("[message.pvInputVoltage]")) {
							cell = new PdfPCell(new Paragraph("PV input voltage", font));
						} else {
							cell = new PdfPCell(new Paragraph("PV1 input voltage", font));
						}
					} else if (item.getDataField().equals("pvInputVoltage2")) {
						cell = new PdfPCell(new Paragraph("PV2 input voltage", font));
					} else if (item.getDataField().equals("pvInputVoltage3")) {
						cell = new PdfPCell(new Paragraph("PV3 input voltage", font));
					} else if (item.getDataField().equals("maxTemperature")) {
						cell = new PdfPCell(new Paragraph("Temperature", font));
					} else if (item.getDataField().equals("acOutputPowerR")) {
						cell = new PdfPCell(new Paragraph("AC output power", font));
					} else if (item.getDataField().equals("outputLoadPercent")) {
						cell = new PdfPCell(new Paragraph("Output load percent", font));
					} else if (item.getDataField().equals("pbatteryVoltage")) {
						cell = new PdfPCell(new Paragraph("Positive battery voltage", font));
					} else if (item.getDataField().equals("batteryCapacity")) {
						cell = new PdfPCell(new Paragraph("Battery capacity", font));
					} else if (item.getDataField().equals("chargingCurrent")) {
						cell = new PdfPCell(new Paragraph("Charging current", font));
					} else if (item.getDataField().equals("pvInputPower1")) {
						// Same rule as pvInputVoltage1: the single-PV label key gives "PV input
						// power", any other label gives "PV1 input power".
						if (item.getLabel().toString().equals("[message.pvInputPower]")) {
							cell = new PdfPCell(new Paragraph("PV input power", font));
						} else {
							cell = new PdfPCell(new Paragraph("PV1 input power", font));
						}
					}
					if (cell != null) {
						cell.setHorizontalAlignment(com.itextpdf.text.Element.ALIGN_CENTER);
						table.addCell(cell);
						columnLen++;
					}
				}
			}

			Font datafont = font;
			// PdfPTable starts a new row after every columnLen cells, so each WorkInfo fills one
			// row when every selected field matches a branch.
			for (WorkInfo info : workinfo) {
				for (PVComboBoxItem item : columnList) {
					if (item.getSelected()) {
						if (item.getDataField().equals("workMode")) {
							table.addCell(new Paragraph(info.getWorkMode(), datafont));
						} else if (item.getDataField().equals("currentTime")) {
							// getDateFormat reads the date format from config again for every time
							// cell.
							table.addCell(new Paragraph(DateUtils.getFormatDate(info.getCurrentTime(), getDateFormat()), datafont));
						} else if (item.getDataField().equals("gridVoltageR")) {
							table.addCell(new Paragraph((info.getGridVoltageR()) + "", datafont));
						} else if (item.getDataField().equals("gridPowerR")) {
							table.addCell(new Paragraph((info.getGridPowerR()) + "", datafont));
						} else if (item.getDataField().equals("gridCurrentR")) {
							table.addCell(new Paragraph((info.getGridCurrentR()) + "", datafont));
						} else if (item.getDataField().equals("gridFrequency")) {
							table.addCell(new Paragraph((info.getGridFrequency()) + "", datafont));
						} else if (item.getDataField().equals("pvInputVoltage1")) {
							table.addCell(new Paragraph(info.getPvInputVoltage1() + "", datafont));
						} else if (item.getDataField().equals("pvInputVoltage2")) {
							table.addCell(new Paragraph(info.getPvInputVoltage2() + "", datafont));
						} else if (item.getDataField().equals("pvInputVoltage3")) {
							table.addCell(new Paragraph(info.getPvInputVoltage3() + "", datafont));
						} else if (item.getDataField().equals("maxTemperature")) {
							table.addCell(new Paragraph(info.getMaxTemperature() + "", datafont));
						} else if (item.getDataField().equals("acOutputPowerR")) {
							table.addCell(new Paragraph(info.getAcOutputPowerR() + "", datafont));
						} else if (item.getDataField().equals("outputLoadPercent")) {
							table.addCell(new Paragraph(info.getOutputLoadPercentR() + "", datafont));
						} else if (item.getDataField().equals("pbatteryVoltage")) {
							table.addCell(new Paragraph(info.getpBatteryVoltage() + "", datafont));
						} else if (item.getDataField().equals("batteryCapacity")) {
							table.addCell(new Paragraph(info.getBatteryCapacity() + "", datafont));
						} else if (item.getDataField().equals("chargingCurrent")) {
							table.addCell(new Paragraph(info.getChargingCurrent() + "", datafont));
						} else if (item.getDataField().equals("pvInputPower1")) {
							table.addCell(new Paragraph(info.getPvInputPower1() + "", datafont));
						}
					}
				}
			}
			// The table is stretched to the full width between the page margins.
			table.setWidthPercentage(100);

			pdf.add(table);

			// Closing the document finishes writing the PDF; the stream itself is closed in the
			// finally block.
			pdf.close();

			// Holds the calling thread for 1.5 seconds before the file name is returned.
			Thread.sleep(1500);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed even when writing failed; errors from close are ignored.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}

		// The file name is returned whether or not writing succeeded, because exceptions above are
		// caught and logged.
		return getFileName();

	}

	/**
	 * Builds the same session-based name that createPdf writes, so it must be called in the same
	 * session to point at that file.
	 */
	public String getFileName() {
		return "pdf/" + ServerSession.getSessionId() + Constants.PDF_HISTORYDATA;
	}

	/**
	 * Maps the configured date token to a SimpleDateFormat pattern that includes the time.
	 * Example: "MM/DD/YYYY" gives "MM/dd/yyyy HH:mm:ss", and any unrecognized value gives
	 * "yyyy-MM-dd HH:mm:ss".
	 */
	public String getDateFormat() {
		String date = ConfigfromDB.getString("dateFormat");
		if (date.equals("YYYY-MM-DD")) {
			date = "yyyy-MM-dd HH:mm:ss";
		} else if (date.equals("YYYY/MM/DD")) {
			date = "yyyy/MM/dd HH:mm:ss";
		} else if (date.equals("MM-DD-YYYY")) {
			date = "MM-dd-yyyy HH:mm:ss";
		} else if (date.equals("MM/DD/YYYY")) {
			date = "MM/dd/yyyy HH:mm:ss";
		} else {
			date = "yyyy-MM-dd HH:mm:ss";
		}
		return date;
	}
}
