package cn.com.selberel.solar.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.snmpwork.MainsearchIP;
import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.main.WebServer;
import cn.com.selberel.solar.snmpprocessor.SNMPCardTest;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.stubs.snmp.SnmpCardSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.webservice.GlobalService;
import cn.com.selberel.solar.webservice.HistoryService;
import cn.com.selberel.solar.webservice.SystemService;
import cn.com.selberel.util.BeanFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.eclipse.jetty.server.Server;
import flex.messaging.io.ArrayCollection;
import flex.messaging.io.SerializationContext;
import flex.messaging.io.amf.ASObject;
import flex.messaging.io.amf.client.AMFConnection;
import flex.messaging.validators.ClassDeserializationValidator;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web server part in Jetty on a free loopback port, started as WebServer starts it (the
 * monitor needs the MariaDB of .ci/services). The server is left running: stopping it runs
 * ContextUtil.contextDestroyed, which ends the JVM.
 */
public class WebServerTest {

	/**
	 * Base URL ending in a slash; stays null until the server is started, and the null check makes
	 * any later call reuse the running server.
	 */
	private static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		if (base == null) {
			// Port 0 is passed, so the bound port is read back with getPort to build the URL.
			Server server = WebServer.start(WebServer.WEBAPP, 0);
			base = "http://127.0.0.1:" + WebServer.getPort(server) + WebServer.CONTEXT_PATH + "/";
			// A default CookieManager makes every HttpURLConnection in this JVM send back the
			// cookies the server set, so state kept per session carries from one request to the
			// next.
			CookieHandler.setDefault(new CookieManager());
		}
	}

	/**
	 * Form-encoded POST that must answer 200; the caller must URL-encode the values.
	 */
	private static String post(String path, String form) throws Exception {
		return send(path, form, "application/x-www-form-urlencoded", 200);
	}

	private static String json(String path, String body) throws Exception {
		return send(path, body, "application/json", 200);
	}

	/**
	 * A null body sends a GET; otherwise a POST of the body as UTF-8 with the given Content-Type.
	 * The status is asserted with the path as the message. For any other expected status it
	 * returns null without reading the body, because getInputStream throws for error codes. The
	 * answer is read in 4096-byte chunks until read reports the end and is decoded as UTF-8.
	 */
	private static String send(String path, String body, String type, int status) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		if (body != null) {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", type);
			conn.getOutputStream().write(body.getBytes("UTF-8"));
		}
		assertEquals(path, status, conn.getResponseCode());
		if (status != 200) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void basicSettingIsStoredAndTakesEffect() throws Exception {
		// Kept as a string so the finally block can post it back unchanged.
		String old = GlobalVariables.globalConfig.getDataAnalysisInterval() + "";
		try {
			assertEquals("true", post("refreshInterval.do", "refreshInterval=7"));
			// getBasic answers a JSON array whose first element is the interval as a string, e.g.
			// ["7",...].
			assertTrue(post("getBasic.do", "").startsWith("[\"7\","));
			assertEquals(7, GlobalVariables.globalConfig.getDataAnalysisInterval());
			// an empty value is stored and the setting falls back to the one in force
			assertEquals("true", post("refreshInterval.do", "refreshInterval="));
			assertEquals(7, GlobalVariables.globalConfig.getDataAnalysisInterval());
		} finally {
			// Runs even when an assertion fails, so later tests see the original interval.
			post("refreshInterval.do", "refreshInterval=" + old);
		}
	}

	@Test
	public void registeServletRegistersAndCounts() throws Exception {
		// Same client address, port and id for all three masks, so Writeoff refers to the client
		// that Registe added.
		String params = "&serviceIp=127.0.0.1&servicePort=40001&randomId=WebServerTest";
		assertEquals("(ACK", post("RegisteServlet", "mask=Registe" + params));
		// PVCount answers with the number of processors the server currently holds.
		assertEquals("(PVCount:" + GlobalProcessors.getProcesserSize(), post("RegisteServlet", "mask=PVCount" + params));
		assertEquals("(ACK", post("RegisteServlet", "mask=Writeoff" + params));
	}

	@Test
	public void searchServletAnswersThisComputer() throws Exception {
		// SearchServlet answers XML whose root element describes this computer, with one node
		// child per processor.
		Document doc = DocumentHelper.parseText(post("SearchServlet", "name=x"));
		assertEquals("computer", doc.getRootElement().attributeValue("bool"));
		assertEquals(SystemEnv.getLocalHostAddress(), doc.getRootElement().attributeValue("label"));
		assertEquals(GlobalProcessors.getProcesserSize(), doc.getRootElement().elements("node").size());
	}

	@Test
	public void globalServiceStoresSettingUnderTableKey() throws Exception {
		// Called in-process rather than over HTTP; it writes to the same database the server
		// reads.
		GlobalService service = new GlobalService();
		String old = GlobalVariables.globalConfig.getDataAnalysisInterval() + "";
		try {
			assertEquals("true:dataAnalysisInterval", service.setConfig("dataAnalysisInterval", "8"));
			// Rereading from the database shows the value reached the table, not just the
			// in-memory config.
			ConfigfromDB.readConfigfromDB();
			assertEquals("8", ConfigfromDB.getString(ConfigfromDB.dataAnalysisInterval));
		} finally {
			service.setConfig("dataAnalysisInterval", old);
		}
	}

	/**
	 * The validator lets only classes under the project package be deserialized from replies, so a
	 * reply such as GlobalConfig comes back as the project bean. The context is installed before
	 * connecting to the broker under the same base URL, and the caller must close the connection.
	 */
	private static AMFConnection amf() throws Exception {
		AMFConnection amf = new AMFConnection();
		SerializationContext context = new SerializationContext();
		ClassDeserializationValidator validator = new ClassDeserializationValidator();
		validator.addAllowClassPattern("cn\\.com\\.selberel\\..*");
		context.setDeserializationValidator(validator);
		SerializationContext.setSerializationContext(context);
		amf.connect(base + "messagebroker/amf");
		return amf;
	}

	@Test
	public void eachAmfServiceAnswersACall() throws Exception {
		AMFConnection amf = amf();
		try {
			// Each call names Destination.method; "none" and "WebServerTest" match no stored
			// device or client.
			GlobalConfig config = (GlobalConfig) amf.call("GlobalService.getGlobalConfig", "WebServerTest");
			assertEquals(SystemEnv.getLocalHostAddress(), config.getLocalAddr());
			assertEquals(new SystemService().getSerialComs(), amf.call("SystemService.getSerialComs"));
			assertTrue(((Collection<?>) amf.call("HistoryService.getEventdata", "none", new Date(0), new Date(), true)).isEmpty());
			// The tree sent over AMF must equal the JSON that the HTTP endpoint returns.
			assertEquals(post("getDeviceTree.do", ""), amf.call("SearchService.getTreeObj"));
			assertNull(amf.call("ConfigService.getCapability", "none"));
			assertEquals(false, amf.call("ControlService.buzzerOff", "none"));
			assertEquals("notfind", amf.call("WebServices.findProcessor", "none"));
		} finally {
			amf.close();
		}
	}

	@Test
	public void deviceReadsAnswerFromDefaultBeansWithoutDevice() throws Exception {
		// "none" matches no processor, so each read answers from beans holding zero or false
		// values.
		String key = "?processorKey=none";
		assertEquals("1.00", json("getVersion.do", null));
		assertTrue(json("getBaseInfo.do" + key, null).startsWith("{\"infos\":["));
		assertTrue(json("getWorkInfo.do" + key, null).contains("\"acOutputActivePower\":0.0"));
		assertEquals(BeanFactory.getProtocol().getProtocolID(), json("getProdid.do" + key, null));
		assertTrue(json("getPowerInfo.do" + key, null).contains("\"pvCount\":0"));
		assertTrue(json("getEnergy.do" + key, null).contains("\"energyTotal\":0.0"));
		// Exact match: the defaults are all zero or false, and fields that have no value are
		// absent.
		assertEquals("{\"batuseperiod\":0,\"batwarranty\":0,\"useprompt\":false,\"warranty\":0}", json("getBuyInfo.do" + key, null));
		// Storing purchase data fails when no processor matches the key.
		assertEquals("false", post("setBuyinfo.do", "processorKey=none&buyDate=2020-01-02&warranty=2"));
	}

	@Test
	public void indexTreeLanguageAndLoginAnswer() throws Exception {
		assertTrue(json("getDeviceTree.do", null).contains("{\"name\":\"CURRENT\""));
		assertEquals("false", post("setCurrentProcessror.do", "processorKey=none"));
		assertTrue(json("getGlobalVars.do", null).contains("\"dateFormat\":\"" + GlobalVariables.globalConfig.getDateFormat() + "\""));
		assertTrue(json("getMenuList.do?processorKey=none", null).startsWith("{\"menuList\":["));
		// The language is set to the one just read, so the round trip leaves the setting as it
		// was.
		assertEquals("true", post("setLanguage.do", "language=" + json("getLanguage.do", null)));
		assertEquals("false", json("isLogined.do", null));
		// isLogined answers false before this call and true after it.
		assertEquals("true", post("setLogined.do", "isLogined=true"));
		assertEquals("true", json("isLogined.do", null));
		assertTrue(json("getInterfaces.do", null).startsWith("[\""));
		// The endpoint must answer exactly what fastjson makes of the service's in-process result.
		assertEquals(JSON.toJSONString(new HistoryService().getAllSerialNo()), json("getAllSerialNo.do", null));
	}

	@Test
	public void emailAndSmsSettingsAreStoredAndMalformedRefused() throws Exception {
		// Both answers and the property file bytes are saved so the finally block can restore all
		// three.
		String email = json("getEmail.do", null), sms = json("getSms.do", null);
		byte[] config = Files.readAllBytes(Paths.get(SystemEnv.getPropertyFile()));
		try {
			// Receivers and the sender use the reserved .invalid domain, so no real mailbox is
			// involved.
			String set = "{\"account\":\"a\",\"needAuth\":\"0\",\"password\":\"p\",\"port\":\"25\",\"receivers\":[\"r@test.invalid\"],"
					+ "\"securityType\":\"0\",\"sender\":\"s@test.invalid\",\"smtp\":\"127.0.0.1\"}";
			assertEquals("true", json("setEmail.do", set));
			// Only the tail of the answer, from the receivers on, is compared.
			assertTrue(json("getEmail.do", null).endsWith("\"r@test.invalid\"],\"securityType\":\"0\",\"sender\":\"s@test.invalid\",\"smtp\":\"127.0.0.1\"}"));
			assertTrue(json("getEmails.do", null).contains("\"r@test.invalid\""));
			// the same receivers again, then a receiver left out of the list
			assertEquals("true", json("setEmail.do", set));
			assertEquals("true", json("setEmail.do", set.replace("r@test", "q@test")));
			assertFalse(json("getEmails.do", null).contains("\"r@test.invalid\""));
			String setSms = "{\"port\":\"COM9\",\"baudRate\":\"9600\",\"phones\":[\"5550100\"]}";
			assertEquals("true", json("setSms.do", setSms));
			// The pattern lets other stored phones come before 5550100 and other fields follow
			// port.
			assertTrue(json("getSms.do", null).matches("\\{\"baudRate\":\"9600\",\"phones\":\\[.*\"5550100\"\\],\"port\":\"COM9\".*"));
			assertEquals("true", json("setSms.do", setSms));
			assertEquals("true", json("setSms.do", setSms.replace("5550100", "5550101")));
			assertFalse(json("getSms.do", null).contains("\"5550100\""));
			// A truncated JSON body must be refused with 400; send returns null without reading a
			// body.
			send("setEmail.do", "{\"smtp\":", "application/json", 400);
		} finally {
			json("setEmail.do", email);
			json("setSms.do", sms);
			// Receivers and phones are also removed one by one, because restoring the old settings
			// does not remove them here.
			post("delEmail.do", "email=r@test.invalid");
			post("delEmail.do", "email=q@test.invalid");
			post("delPhoneNo.do", "phoneNo=5550100");
			post("delPhoneNo.do", "phoneNo=5550101");
			// The property file is written last, so its saved bytes win over anything the set
			// calls stored in it.
			Files.write(Paths.get(SystemEnv.getPropertyFile()), config);
		}
	}

	@Test
	public void eventMailGoesToTheSmtpServerSavedOnTheEmailPage() throws Exception {
		// The email settings and event 1001's actions are saved for the finally block.
		String email = json("getEmail.do", null), con = json("getCon.do?eventId=1001", null);
		byte[] config = Files.readAllBytes(Paths.get(SystemEnv.getPropertyFile()));
		// The socket is closed at once; it only yields a free port for the mail server to bind.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		// A loopback SMTP server with authentication disabled, matching needAuth "0" in the
		// settings below.
		GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", "smtp"))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		try {
			// No page receivers, so the only recipient can come from the event's own receive
			// field.
			assertEquals("true", json("setEmail.do", "{\"account\":\"a\",\"needAuth\":\"0\",\"password\":\"p\",\"port\":\"" + port
					+ "\",\"receivers\":[],\"securityType\":\"0\",\"sender\":\"s@test.invalid\",\"smtp\":\"127.0.0.1\"}"));
			assertEquals("true", json("setCon.do", "[{\"eventid\":\"1001\",\"action\":5,\"receive\":\"ev@test.invalid\"}]"));
			// The event is raised in-process; waitForIncomingEmail then allows up to 10 seconds
			// for one message.
			EventsHandler.handleEvent("P42", "WebServerTestMail", new Date(), "1001");
			assertTrue(smtp.waitForIncomingEmail(10000, 1));
			// The first recipient of the first message must be the address stored with the event's
			// action.
			assertEquals("ev@test.invalid", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
		} finally {
			smtp.stop();
			json("setEmail.do", email);
			json("setCon.do", con);
			Files.write(Paths.get(SystemEnv.getPropertyFile()), config);
		}
	}

	@Test
	public void amfOperationsTakeProjectBeans() throws Exception {
		// The bean is passed as an AMF argument; getDevices.do then reads back its devices string
		// for that IP.
		Modtcp set = new Modtcp();
		set.setIp("127.0.0.6");
		set.setPort(1502);
		set.setTimeout(3000);
		set.setDevices("1");
		AMFConnection amf = amf();
		try {
			assertEquals(true, amf.call("SystemService.addModbusTCPSet", set));
			assertEquals("1", json("getDevices.do?ip=127.0.0.6", null));
		} finally {
			amf.close();
			// The row is deleted even when the call failed, so later tests do not see 127.0.0.6.
			post("delModtcp.do", "ip=127.0.0.6");
		}
	}

	@Test
	public void historyPdfHoldsTheRows() throws Exception {
		// Two rows whose grid voltages are 231.5 and 232.5, for the PDF text check below.
		List<WorkInfo> rows = new ArrayList<WorkInfo>();
		for (int i = 0; i < 2; i++) {
			WorkInfo row = new WorkInfo();
			row.setWorkMode("Grid");
			row.setCurrentTime(new Date());
			row.setGridVoltageR(231.5 + i);
			rows.add(row);
		}
		ArrayCollection columns = new ArrayCollection();
		// Each column is an ASObject with the label, dataField and selected flag; both columns are
		// selected.
		for (String field : new String[] { "workMode", "gridVoltageR" }) {
			ASObject column = new ASObject();
			column.put("label", field);
			column.put("dataField", field);
			column.put("selected", true);
			columns.add(column);
		}
		AMFConnection amf = amf();
		try {
			// createPdf answers a file name relative to the webapp directory, where the PDF is
			// read from.
			String name = (String) amf.call("HistoryService.createPdf", rows, columns);
			String text = PdfTextExtractor.getTextFromPage(new PdfReader(WebServer.WEBAPP + "/" + name), 1);
			// Each row's work mode must be followed by its voltage on page one, e.g. "Grid 231.5"
			// then "Grid 232.5".
			assertTrue(text, text.contains("Grid 231.5") && text.contains("Grid 232.5"));
		} finally {
			amf.close();
		}
	}

	@Test
	public void priceSnmpModbusSettingsAreStoredAndRemoved() throws Exception {
		// a range added on the SNMP page also goes to the property file
		byte[] config = Files.readAllBytes(Paths.get(SystemEnv.getPropertyFile()));
		// A price is added by effective date and deleted by the same date, sent as effectiveDate.
		assertEquals("true", json("addPrice.do", "{\"effectdate\":\"2001-02-03\",\"price\":0.37}"));
		assertTrue(json("getPrice.do", null).contains("\"price\":0.37"));
		assertEquals("true", post("delPrice.do", "effectiveDate=2001-02-03"));
		assertFalse(json("getPrice.do", null).contains("\"price\":0.37"));
		assertEquals("true", post("addSnmp.do", "ip=127.0.0.9"));
		assertTrue(json("getSnmp.do", null).contains("\"127.0.0.9\""));
		assertEquals("true", post("delSnmp.do", "ip=127.0.0.9"));
		assertEquals("true", json("addModtcp.do", "{\"ip\":\"127.0.0.8\",\"port\":1502,\"timeout\":3,\"devices\":\"1,2\"}"));
		// getDevices answers the devices string exactly as stored, "1,2".
		assertEquals("1,2", json("getDevices.do?ip=127.0.0.8", null));
		assertEquals("true", post("delModtcp.do", "ip=127.0.0.8"));
		assertFalse(json("getModtcp.do", null).contains("127.0.0.8"));
		String modser = "{\"baudRate\":9600,\"dataBit\":8,\"devices\":\"1\",\"parity\":0,\"port\":\"COM9\",\"stopBit\":1}";
		try {
			assertEquals("true", json("setModser.do", modser));
			// Compared as a whole string, so the answer must keep the same field order and values.
			assertEquals(modser, json("getModser.do?port=COM9", null));
		} finally {
			java.sql.Connection conn = DBManager.getConnection();
			// The serial setting on COM9 is removed by SQL, then the property file is restored.
			conn.createStatement().executeUpdate("delete from modbusserialset where portname = 'COM9'");
			conn.close();
			Files.write(Paths.get(SystemEnv.getPropertyFile()), config);
		}
	}

	// the card at ip, answering on port: the SNMP port set as the README says, its range added on
	// the SNMP page while the server runs, and waited for until the device search has found it
	private static void addCard(String ip, int port) throws Exception {
		GlobalVariables.properties.setProperty("GLOBAL_CONFIG", "SnmpPort", port + "");
		GlobalVariables.properties.store();
		assertEquals("true", post("addSnmp.do", "ip=" + ip));
		// Polls up to 60 times, a second apart; it does not fail on its own, so callers assert
		// that the card was found.
		for (int i = 0; i < 60 && GlobalProcessors.findProcessorByIPAddress(ip) == null; i++) {
			Thread.sleep(1000);
		}
	}

	// a card in a range added on the SNMP page while the server runs is found; deleting the range
	// drops it
	@Test
	public void snmpRangeAddedOnThePageIsSearchedAndDeletedDropped() throws Exception {
		String ip = "127.0.1.24";
		int port = SNMPCardTest.freeUdpPort();
		SnmpCardSim card = new SnmpCardSim(ip, port, 51220, "127.0.0.1:" + (port + 1), "15", "96332009124001");
		card.start();
		byte[] config = Files.readAllBytes(Paths.get(SystemEnv.getPropertyFile()));
		try {
			addCard(ip, port);
			assertNotNull(GlobalProcessors.findProcessorByIPAddress(ip));
			assertEquals("true", post("delSnmp.do", "ip=" + ip));
			// Up to 20 polls, 500 ms apart, until the processor is gone and the IP has left the
			// search table.
			for (int i = 0; i < 20 && (GlobalProcessors.findProcessorByIPAddress(ip) != null || MainsearchIP.snmpIPs.containsKey(ip)); i++) {
				Thread.sleep(500);
			}
			assertNull(GlobalProcessors.findProcessorByIPAddress(ip));
			assertFalse(MainsearchIP.snmpIPs.containsKey(ip));
		} finally {
			// Deleted again in case an assertion stopped the test before the deletion above.
			post("delSnmp.do", "ip=" + ip);
			card.stop();
			Files.write(Paths.get(SystemEnv.getPropertyFile()), config);
		}
	}

	// a P18 card whose clock is off: its warning 3003 (stored as the bare code) is listed by name
	// until it is cleared
	@Test
	public void cardWarningIsListedByNameUntilCleared() throws Exception {
		String ip = "127.0.1.25";
		int port = SNMPCardTest.freeUdpPort();
		SnmpCardSim card = new SnmpCardSim(ip, port, 51220, "127.0.0.1:" + (port + 1), "18", "96318000000025");
		card.start();
		byte[] config = Files.readAllBytes(Paths.get(SystemEnv.getPropertyFile()));
		// The processor key is the card's IP and serial joined by an underscore, URL-encoded for
		// the form.
		String key = "processorKey=" + URLEncoder.encode(ip + "_96318000000025", "UTF-8");
		try {
			addCard(ip, port);
			// Setting the card clock to a fixed past time makes it differ from the computer clock.
			assertEquals("true", post("setTime.do", key + "&dateTime=" + URLEncoder.encode("2020-01-02 03:04:05", "UTF-8")));
			String warnings = "[]";
			// The assignment inside the loop condition keeps the last answer, so it is shown if
			// the assertion fails; up to 30 polls a second apart.
			for (int i = 0; i < 30 && "[]".equals(warnings = json("getWarnings.do?" + key, null)); i++) {
				Thread.sleep(1000);
			}
			assertTrue(warnings, warnings.startsWith("[\"96318000000025 Device time differs from computer time"));
			assertEquals("true", post("clearWarnings.do", key));
			// The list is empty right after clearing, with no wait.
			assertEquals("[]", json("getWarnings.do?" + key, null));
		} finally {
			post("delSnmp.do", "ip=" + ip);
			card.stop();
			Files.write(Paths.get(SystemEnv.getPropertyFile()), config);
		}
	}

	@Test
	public void passwordAndEventActionsAreStored() throws Exception {
		String old = json("getPassword.do", null);
		try {
			assertEquals("true", post("setPassword.do", "password=WebServerTest"));
			assertEquals("WebServerTest", json("getPassword.do", null));
		} finally {
			// The old password is URL-encoded, so characters such as & or + survive the form.
			post("setPassword.do", "password=" + java.net.URLEncoder.encode(old, "UTF-8"));
		}
		assertTrue(json("getEventList.do", null).startsWith("[{\"eventId\":"));
		String con = json("getCon.do?eventId=1022", null);
		try {
			assertEquals("true", json("setCon.do", "[{\"eventid\":\"1022\",\"action\":2,\"receive\":\"r@test.invalid\"}]"));
			// The answer lists the keys in a different order from the request, so both strings are
			// given in full.
			assertEquals("[{\"action\":2,\"eventid\":\"1022\",\"receive\":\"r@test.invalid\"}]", json("getCon.do?eventId=1022", null));
		} finally {
			json("setCon.do", con);
		}
		// getCon without an eventId must answer 400.
		send("getCon.do", null, null, 400);
	}

	@Test
	public void controlAndHistoryViewsAnswerWithoutDevice() throws Exception {
		assertTrue(json("getModel.do?processorKey=none", null).startsWith("{"));
		assertTrue(json("getPart1.do?processorKey=none", null).startsWith("{\"para\":"));
		assertEquals("{\"infos\":[]}", json("getRestoreInfo.do?processorKey=none", null));
		assertEquals("false", post("gridSelfTest.do", "processorKey=none"));
		assertEquals("[]", json("getPlans.do", null));
		// Even for an unknown serial, the sheet columns include workMode.
		assertTrue(json("getSheetData.do?serialNo=none", null).contains("\"dataField\":\"workMode\""));
		assertEquals("{\"list\":[],\"totalCount\":0}", json("getHistoryWorkInfo.do?serialno=none&begin=2020-01-01&end=2020-01-02", null));
		// Splitting on "year" and subtracting one counts its occurrences: 2019 to 2020 gives 2.
		assertEquals(2, json("queryYear.do?serial=none&startyear=2019&endyear=2020", null).split("\"year\"").length - 1);
		assertEquals("[]", json("getEvents.do?serialno=none&begin=2020-01-01&end=2020-01-02&includeinfo=true", null));
		assertEquals("{\"list\":[],\"totalCount\":0}", json("queryFault.do?serialno=none&beginDate=2020-01-01&endDate=2020-01-02", null));
	}

	@Test
	public void mpptChargerPagesShowAndSetTheDevice() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		ModbusTcpSim device = new ModbusTcpSim("127.0.0.34", port, "34", "96334000000077");
		// a P30 unit beside it, in its own JVM (one stand-in per JVM), started as the README starts it
		Process inverter = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Dsolar.modbus.ip=127.0.0.30", "-Dsolar.modbus.port=" + port, "-Dsolar.modbus.model=30",
				"-Dsolar.modbus.serial=96330000000078", ModbusTcpSim.class.getName()).inheritIO().start();
		device.start();
		// Modbus TCP processor keys take the form ip[unit]_serial.
		String key = "127.0.0.34[1]_96334000000077", page = "?processorKey=" + URLEncoder.encode(key, "UTF-8");
		String p30 = "?processorKey=" + URLEncoder.encode("127.0.0.30[1]_96330000000078", "UTF-8");
		try {
			assertEquals("true", json("addModtcp.do", "{\"ip\":\"127.0.0.34\",\"port\":" + port + ",\"timeout\":3000,\"devices\":\"1\"}"));
			// Waits up to 180 seconds for the search to find the in-process unit.
			for (int i = 0; i < 180 && GlobalProcessors.findProcessor(key) == null; i++) {
				Thread.sleep(1000);
			}
			// selected in the device tree; a P30V is then found, and its base info read, while the P34 is current
			assertEquals("true", json("setCurrentProcessror.do" + page, null));
			assertEquals("true", json("addModtcp.do", "{\"ip\":\"127.0.0.30\",\"port\":" + port + ",\"timeout\":3000,\"devices\":\"1\"}"));
			for (int i = 0; i < 180 && GlobalProcessors.findProcessor("127.0.0.30[1]_96330000000078") == null; i++) {
				Thread.sleep(1000);
			}
			// Finding the second unit must not change which processor is current.
			assertEquals(key, GlobalProcessors.getCurrentProcessor().processorKey());
			assertTrue(json("getBaseInfo.do" + p30, null).contains("\"caption\":\"message.acVoltage[:]\""));
			// setRadio takes a JSON body; Part3 must then show the command enabled, with value
			// "true".
			assertEquals("true", json("setRadio.do", "{\"processorKey\":\"" + key + "\",\"command\":\"BatEqualization\",\"value\":\"true\"}"));
			assertTrue(json("getPart3.do" + page, null).contains("\"command\":\"BatEqualization\",\"disable\":false,\"firstLabel\":\"message.enable\",\"flag\":false,\"secondLabel\":\"message.disable\",\"value\":\"true\""));
			// The absorption voltage entry: range 12.0 to 15.0 V in 0.01 steps, value compared
			// after this prefix.
			String absorption = "\"command\":\"setAbsorptionVoltage\",\"disable\":false,\"flag\":false,\"index\":0,"
					+ "\"maxValue\":\"15.0\",\"minValue\":\"12.0\",\"stepSize\":\"0.01\",\"unit\":\"V\",\"value\":";
			assertTrue(json("getPart2.do" + page, null).contains(absorption + "\"14.1\""));
			assertEquals("true", json("setSpinner.do", "{\"processorKey\":\"" + key + "\",\"command\":\"setAbsorptionVoltage\",\"value\":\"14.4\"}"));
			assertTrue(json("getPart2.do" + page, null).contains(absorption + "\"14.4\""));
			String info = json("getBaseInfo.do" + page, null);
			// The base info must have its captions filled in, with no unreplaced {workInfo
			// placeholder left.
			assertTrue(info.contains("\"caption\":\"Charging power\"") && !info.contains("{workInfo"));
		} finally {
			post("delModtcp.do", "ip=127.0.0.34");
			post("delModtcp.do", "ip=127.0.0.30");
			device.stop();
			inverter.destroy();
		}
	}

	// a P30 unit on the Modbus TCP stand-in, in its own JVM (one stand-in per JVM), added as a
	// modbustcpset row and waited for until the device search has found it
	private static Process p30Unit(String ip, String serial) throws Exception {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		Process unit = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Dsolar.modbus.ip=" + ip, "-Dsolar.modbus.port=" + port, "-Dsolar.modbus.model=30", "-Dsolar.modbus.serial=" + serial,
				ModbusTcpSim.class.getName()).inheritIO().start();
		assertEquals("true", json("addModtcp.do", "{\"ip\":\"" + ip + "\",\"port\":" + port + ",\"timeout\":3000,\"devices\":\"1\"}"));
		// Up to 180 polls a second apart; the caller must delete the row and destroy the returned
		// process.
		for (int i = 0; i < 180 && GlobalProcessors.findProcessor(ip + "[1]_" + serial) == null; i++) {
			Thread.sleep(1000);
		}
		return unit;
	}

	@Test
	public void productAndRatingPagesShowAP30VUnit() throws Exception {
		Process unit = p30Unit("127.0.0.31", "96330000000031");
		String page = "?processorKey=" + URLEncoder.encode("127.0.0.31[1]_96330000000031", "UTF-8");
		try {
			// Product and rated info are read from the unit's key; each entry is a caption,
			// editable flag, unit and value.
			assertTrue(json("getProductInfo.do" + page, null).contains("{\"caption\":\"message.machinetype[:]\",\"editable\":false,\"unit\":\"\",\"value\":\"Hybrid\"}"));
			assertTrue(json("getRatedInfo.do" + page, null).contains("{\"caption\":\"message.batteryRatingVoltage[:]\",\"editable\":false,\"unit\":\"V\",\"value\":\"48.0\"}"));
			assertTrue(json("getProductInfo.do" + page, null).contains("{\"caption\":\"message.maincpuversion[:]\",\"editable\":false,\"unit\":\"\",\"value\":\"00072.70\"}"));
			assertTrue(json("getRatedInfo.do" + page, null).contains("{\"caption\":\"message.acOutputRatingApparentPower[:]\",\"editable\":false,\"unit\":\"VA\",\"value\":\"5000\"}"));
		} finally {
			post("delModtcp.do", "ip=127.0.0.31");
			unit.destroy();
		}
	}

	// the history sheet and chart of a P30V unit, whose protocol lists no web columns of its own,
	// are the P16's, by its stored product id (JSON) as by its running processor (AMF)
	@Test
	public void historyColumnsOfAP30VUnitAreTheP16s() throws Exception {
		Process unit = p30Unit("127.0.0.33", "96330000000033");
		AMFConnection amf = amf();
		try {
			// Each count is the number of split pieces minus one: 12 sheet columns and 10 chart
			// series.
			assertEquals(12, json("getSheetData.do?serialNo=96330000000033", null).split("\"dataField\"").length - 1);
			assertEquals(10, json("getChartData.do?serialNo=96330000000033", null).split("\"yfield\"").length - 1);
			// Over AMF, the running processor gives the same 12 columns as the sheet.
			assertEquals(12, ((Collection<?>) amf.call("HistoryService.getPVComboBoxItemBySerialno", "96330000000033")).size());
		} finally {
			amf.close();
			post("delModtcp.do", "ip=127.0.0.33");
			unit.destroy();
		}
	}

	@Test
	public void purchaseInfoIsAddedThenUpdated() throws Exception {
		Process unit = p30Unit("127.0.0.32", "96330000000032");
		String key = "processorKey=" + URLEncoder.encode("127.0.0.32[1]_96330000000032", "UTF-8");
		try {
			// No purchase row exists before the first set; the second set changes the same
			// serial's row.
			assertFalse(json("getBuyInfo.do?" + key, null).contains("\"serialno\""));
			assertEquals("true", post("setBuyinfo.do", key + "&buyDate=2021-03-04&warranty=2"));
			assertTrue(json("getBuyInfo.do?" + key, null).contains("\"buyDate\":\"2021-03-04\",\"serialno\":\"96330000000032\",\"useprompt\":false,\"warranty\":2}"));
			assertEquals("true", post("setBuyinfo.do", key + "&buyDate=2022-05-06&warranty=3"));
			assertTrue(json("getBuyInfo.do?" + key, null).contains("\"buyDate\":\"2022-05-06\",\"serialno\":\"96330000000032\",\"useprompt\":false,\"warranty\":3}"));
		} finally {
			java.sql.Connection conn = DBManager.getConnection();
			// The purchase row is removed by SQL before the Modbus row and the child JVM.
			conn.createStatement().executeUpdate("delete from buyinfo where serialno = '96330000000032'");
			conn.close();
			post("delModtcp.do", "ip=127.0.0.32");
			unit.destroy();
		}
	}
}
