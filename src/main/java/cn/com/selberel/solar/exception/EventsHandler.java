/*
 * Loads the per-product event definition XML documents, turns event ids into names in the
 * configured language, and runs the actions configured in the database for each raised event:
 * storing it, beeping, broadcasting, SMS or email. The documents are parsed once when the class
 * loads and are picked by product id. handleEvent, putEvent and removeEvent share two static maps
 * keyed by product id plus serial number, which track the events active on each device.
 * handleEvent skips an event already in that map, and removeEvent clears it, sending SMS and email
 * for an event that was active.
 */
package cn.com.selberel.solar.exception;

import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.dao.BaseDao;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.EventcfgList;
import cn.com.selberel.solar.data.bean.Eventdata;
import cn.com.selberel.solar.data.bean.view.EventData;
import cn.com.selberel.solar.servlet.ContextUtil;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.work.BroadcastHandler;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.SendEmailUtil;
import cn.com.selberel.util.SendSMSUtil;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 事件处理：读取事件定义XML，获取事件名称，并根据事件配置记录、提示、广播、发送短信或邮件
*/
public class EventsHandler {
	/**
	 * One cached document per product family, plus a document of constant texts; each stays null
	 * if its file could not be read or parsed.
	 */
	private static Document document15 = null;
	private static Document document16 = null;
	private static Document document17 = null; 
	private static Document document18 = null;
	private static Document document34 = null;
	private static Document document90 = null;
	private static Document documentConstans = null; 
	
	static {
		// doDocument returns null instead of throwing, so a file that fails to load leaves only
		// its own field null; the other files still load.
		try {
			document15 = doDocument("Events_P15.xml");
			document16 = doDocument("Events_P16.xml");
			document17 = doDocument("Events_P17.xml");
			document18 = doDocument("Events_P18.xml");
			document34 = doDocument("Events_P34.xml");
			document90 = doDocument("Events_P90.xml");
			documentConstans = doDocument("Events_Constans.xml");
		}
		catch(Exception e) {};
	}
	
	/**
	 * Returns the document cached at class load, which may be null.
	 */
	public static Document getP15Document(){
		return document15;
	}
	
	public static Document getP16Document(){
		return document16;
	}
	
	public static Document getP17Document(){
		return document17;
	}

	public static Document getDocumentConstans(){
		return documentConstans;
	}
	
	/**
	 * Matching is case-sensitive, and "P175K" shares the P17 document. Any unknown id falls back
	 * to P15, so an event of an unlisted product is named from the P15 definitions.
	 */
	public static Document getDocumentByProdid(String prodid) {
		if(prodid.equals("P15"))
			return document15;
		if(prodid.equals("P16"))
			return document16;
		if(prodid.equals("P17"))
			return document17;
		if(prodid.equals("P175K"))
			return document17;
		if(prodid.equals("P18"))
			return document18;
		if(prodid.equals("P34"))
			return document34;
		if(prodid.equals("P90"))
			return document90;
		return document15;
	}
	
	/**
	 * Parses the file from disk again on every call instead of using the cached document, so edits
	 * to the file show up here without a restart.
	 */
	public static List<Element> getP15AllEvent() {
		Document document = EventsHandler.doDocument("Events_P15.xml");
		return document.getRootElement().elements("event");
	}
	
	public static List<Element> getP16AllEvent() {
		Document document = EventsHandler.doDocument("Events_P16.xml");
		return document.getRootElement().elements("event");
	}
	
	public static List<Element> getP17AllEvent() {
		Document document = EventsHandler.doDocument("Events_P17.xml");
		return document.getRootElement().elements("event");
	}

	public static List<Element> getP18AllEvent() {
		Document document = EventsHandler.doDocument("Events_P18.xml");
		return document.getRootElement().elements("event");
	}

	public static List<Element> getP34AllEvent() {
		Document document = EventsHandler.doDocument("Events_P34.xml");
		return document.getRootElement().elements("event");
	}

	public static List<Element> getP90AllEvent() {
		Document document = EventsHandler.doDocument("Events_P90.xml");
		return document.getRootElement().elements("event");
	}

	
	/**
	 * The path is resolved against the servlet context, else found on the classpath. A missing
	 * file or a parse failure returns null rather than throwing.
	 */
	private static Document doDocument(String fileName) {
		Document document = null;
		SAXReader reader = new SAXReader();
		// 不解析外部实体
		try {
			// Turning off external entities keeps the parser from fetching files or URLs named in
			// the XML. If a parser rejects the feature, the exception is ignored and reading goes
			// on.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}

		File fileExt = null;
		try {
			// If there is no servlet context or no real path, the exception leaves fileExt null
			// and the classpath lookup below is used instead.
			fileExt = new File(ContextUtil.getServletContext().getRealPath(fileName));
		} catch (Exception e) {
		}

		if (null != fileExt && fileExt.exists() && fileExt.isFile()) {
			FileInputStream fisExt = null;
			try {
				fisExt = new FileInputStream(fileExt);
				document = reader.read(fisExt);
			} catch (Exception e) {
			} finally {
				// The stream is closed even when parsing fails; a failed parse leaves document
				// null, so the classpath copy is tried next.
				if (null != fisExt) {
					try {
						fisExt.close();
					} catch (Exception e) {
					}
				}
			}
		}
		// Without a servlet context (the desktop start) the files are read from the classpath.
		if (null == document && null != EventsHandler.class.getResource("/" + fileName)) {
			try {
				document = reader.read(EventsHandler.class.getResource("/" + fileName));
			} catch (Exception e) {
			}
		}
		return document;
	}
	
	/**
	 * The events of a device family with their names in the configured language (lang is that
	 * language, as the language service reads it).
	 */
	public static List<EventData> getEventList(String prodid, String lang) {
		List<EventData> list = new ArrayList<EventData>();
		Document document = getDocumentByProdid(prodid);
		if (null == document) {
			return list;
		}
		// Each event element becomes one EventData. The level comes straight from the attribute
		// and is null if the element has none.
		for (Object obj : document.getRootElement().elements("event")) {
			Element element = (Element) obj;
			String id = element.attributeValue("id");
			list.add(new EventData(id, getEventname(document, id), element.attributeValue("level")));
		}
		return list;
	}

	/**
	 * 返回一个事件名称
	 */
	public static String getEventname(Document document, String eventId) {
		// The XPath is built by inserting the id between quotes. An id with no matching element is
		// returned unchanged as its own name.
		Element eventEle = (Element)document.selectSingleNode("//event[@id='"+eventId+"']");
		GlobalConfig config = GlobalVariables.globalConfig;
		if (null == eventEle) {
			return eventId;
		}
		String name = null;
		// The language comes from the global config, not from a caller argument. Each locale reads
		// its own attribute, and any other locale falls back to enName. A missing attribute leaves
		// name null.
		if (config.getLanguage().equals("zh_CN")){
			name = eventEle.attributeValue("name");
		} else if(config.getLanguage().equals("fr_FR")) {
			name = eventEle.attributeValue("frName");
		}else if(config.getLanguage().equals("de_DE")) {
			name = eventEle.attributeValue("deName");
		}else if(config.getLanguage().equals("it_IT")) {
			name = eventEle.attributeValue("itName");
		}else if(config.getLanguage().equals("pl_PL")) {
			name = eventEle.attributeValue("plName");
		}else if(config.getLanguage().equals("pt_PT")) {
			name = eventEle.attributeValue("ptName");
		}else if(config.getLanguage().equals("ru_RU")) {
			name = eventEle.attributeValue("rusName");
		}else if(config.getLanguage().equals("es_ES")) {
			name = eventEle.attributeValue("spName");
		}else if(config.getLanguage().equals("uk_UK")) {
			name = eventEle.attributeValue("ukrName");
		}else if(config.getLanguage().equals("tr_TR")) {
			name = eventEle.attributeValue("turName");
		}else if(config.getLanguage().equals("zh_TW")) {
			name = eventEle.attributeValue("twName");
		}else{
			name = eventEle.attributeValue("enName");
		}
		
		// Event 3003 gets the configured warning interval appended with a minute unit. For
		// example, an interval of 30 gives "name 30 Min" outside zh_CN.
		if (eventId.equals("3003")) {
			if (config.getLanguage().equals("zh_CN")) {
				name = name + " " + config.getShowWarningForDatetime() + "分钟";
			} else {
				name = name + " " + config.getShowWarningForDatetime() + " Min";
			}
			
		}
		return name;
	}
	
	private static void reocrdEvent(String prodid, String serialno, String eventId, Date trandate) {
		BaseDao baseDao = new BaseDao();
		try {
		
		// The configuration rows are handled in list order, and the name is looked up only once
		// for all of them. Any exception ends the loop, so the rows after a failing action do not
		// run.
		EventcfgList evenlists = baseDao.queryEventcfg(eventId);
		String name = getEventname(EventsHandler.getDocumentByProdid(prodid), eventId);
		// 动作：1 记录，2 提示音，3 广播，4 短信，5 邮件
		for (int i = 0; i < evenlists.getLists().size(); i++) {
			if(evenlists.getLists().get(i).getAction() == 1) {
				baseDao.addEventdata(new Eventdata(prodid, serialno, eventId, trandate));
			}
			else if (evenlists.getLists().get(i).getAction() == 2) {
				// The beep sounds on the machine running this code, not on the device.
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				toolkit.beep();
			}
			else if (evenlists.getLists().get(i).getAction() == 3) {
				BroadcastEvent(prodid, serialno, trandate, name);
			}
			else if (evenlists.getLists().get(i).getAction() == 4) {
				SendSMSEvent(prodid, serialno, evenlists.getLists().get(i), name);
				
			}
			else if (evenlists.getLists().get(i).getAction() == 5) {
				SendEmailEvent(prodid, serialno, evenlists.getLists().get(i), name);
			}
		}
		}
		catch(Exception e) {
			e.printStackTrace();
		};
	}
	
	//广播发送  (Event:[sn] [time] Name 后接 13
	public static void BroadcastEvent(String prodid, String serialno, Date trandate, String message) {
		// The line carries the serial number, the formatted event time and the event name,
		// followed by the number 13 joined as text. A new BroadcastHandler is started for each
		// event.
		new BroadcastHandler("(Event:[" + serialno + "] [" + DateUtils.getFormatTimestamp(trandate) + "] " +message + 13).start();
	}
	
	public static void SendSMSEvent(String prodid, String serialno, Eventcfg cfg, String message) {
		
		new SendSMSUtil(prodid, serialno, message, cfg, GlobalVariables.globalConfig).start();
	}
	
	public static void SendEmailEvent(String prodid, String serialno, Eventcfg cfg, String message) {
		new SendEmailUtil(prodid, serialno, message, cfg, GlobalVariables.globalConfig).start();
	}
	
	/**
	 * Maps the key prodid + serialno (for example "P15" + "A01" gives "P15A01") to the codes
	 * currently active on that device.
	 */
	private static Map<String, List<String>> eventsMap = new HashMap<String, List<String>>();
	/**
	 * Keyed by prodid + serialno + eventCode. It holds the System.currentTimeMillis() value taken
	 * when handleEvent stored the event.
	 */
	private static Map<String, Long> eventsTimes = new HashMap<String, Long>();

	/**
	 * Marks an event as active without recording it or running any action. The contains check
	 * keeps each code in the list at most once.
	 */
	public static void putEvent(String prodid, String serialno, String eventCode) {
		List<String> events = eventsMap.get(prodid + serialno);
		if(events == null) {
			events = new LinkedList<String>();
			eventsMap.put(prodid + serialno, events);
		}
		
		if(!events.contains(eventCode))
			events.add(eventCode);
	}
	
	/**
	 * Only an event that was active triggers the SMS and email message. Its stored time is removed
	 * either way.
	 */
	public static void removeEvent(String prodid, String serialno, String eventCode) {
		List<String> events = eventsMap.get(prodid + serialno);
		if(events != null) {
			if(events.contains(eventCode))
				sendSMSAndEmail(eventCode, prodid, serialno);
			
			events.remove(eventCode);
		}
		eventsTimes.remove(prodid + serialno + eventCode);
	}
	
	/**
	 * 5 * 60 * 1000 = 300000 ms, that is five minutes.
	 */
	private static long REPL_RECORD_TIME = 5 * 60 * 1000;
	public static void handleEvent(String prodid, String serialno, Date trandate, String eventCode, boolean isStore) {
		// The device's list is created even when isStore is false, so later calls find an empty
		// list rather than null.
		List<String> events = eventsMap.get(prodid + serialno);
		if(events == null) {
			events = new LinkedList<String>();
			eventsMap.put(prodid + serialno, events);
		}
		
		if(!events.contains(eventCode)) {
			// With isStore true, the code stays active and later calls skip it until removeEvent
			// clears it. With false, the list is not changed, so every call records the event and
			// runs its actions again.
			if(isStore) {
				events.add(eventCode);
				eventsTimes.put(prodid + serialno + eventCode, System.currentTimeMillis());
			}
			
			reocrdEvent(prodid, serialno, eventCode, trandate);
		}
		
	}
	
	
	
	
	/**
	 * Records the event and runs its actions on every call: these callers keep the active
	 * warnings themselves (WorkInfo) and call this only when one appears.
	 */
	public static void handleEvent(String prodid, String serialno, Date trandate, String eventCode) {
		handleEvent(prodid, serialno, trandate, eventCode, false);
	}

	/**
	 * The same for the desktop processors, which pass their protocol's model number as well; the
	 * record itself does not depend on it.
	 */
	public static void handleEvent(int modelNum, String prodid, String serialno, Date trandate, String eventCode) {
		handleEvent(prodid, serialno, trandate, eventCode, false);
	}

	public static void sendSMSAndEmail(String eventId, String prodid, String serialno) {
		String message = null;
		
		// The quoted event name is followed directly, with no space, by the text of constant event
		// 1001 from the constants document.
		message = "\"" + getEventname(EventsHandler.getDocumentByProdid(prodid), eventId) + "\""
		+ getEventname(getDocumentConstans(),"1001");
		
		// Only SMS (4) and email (5) rows are used here; store, beep and broadcast rows are
		// skipped. This query is not wrapped in try, so its exceptions reach the caller.
		EventcfgList evenlists = new BaseDao().queryEventcfg(eventId);
		
		for(Eventcfg cfg : evenlists.getLists()) {
			if(cfg.getAction() == 4) {
				SendSMSEvent(prodid, serialno, cfg, message);
			}
			else if(cfg.getAction() == 5) {
				SendEmailEvent(prodid, serialno, cfg, message);
			}
		}
	}
	
	public static void main(String[] args){
		try {
			
			// Prints the XML of event 1001 from Events_P15P16.xml. Any exception, including one
			// caused by a missing document, is silently ignored.
			Document document = doDocument("Events_P15P16.xml");

			Element eventEle = (Element)document.selectSingleNode("//event[@id='1001']");
			System.out.println(eventEle.asXML());
		} catch(Exception e) {}
	}
}
