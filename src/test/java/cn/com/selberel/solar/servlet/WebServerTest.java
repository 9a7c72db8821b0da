package cn.com.selberel.solar.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.main.WebServer;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.webservice.GlobalService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.eclipse.jetty.server.Server;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web server part in Jetty on a free loopback port, started as WebServer starts it (the
 * monitor needs the MariaDB of .ci/services). The server is left running: stopping it runs
 * ContextUtil.contextDestroyed, which ends the JVM.
 */
public class WebServerTest {

	private static String base;

	@BeforeClass
	public static void startServer() throws Exception {
		if (base == null) {
			Server server = WebServer.start(WebServer.WEBAPP, 0);
			base = "http://127.0.0.1:" + WebServer.getPort(server) + WebServer.CONTEXT_PATH + "/";
		}
	}

	private static String post(String path, String form) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		conn.getOutputStream().write(form.getBytes("UTF-8"));
		assertEquals(path, 200, conn.getResponseCode());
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
		String old = GlobalVariables.globalConfig.getDataAnalysisInterval() + "";
		try {
			assertEquals("true", post("refreshInterval.do", "refreshInterval=7"));
			assertTrue(post("getBasic.do", "").startsWith("[\"7\","));
			assertEquals(7, GlobalVariables.globalConfig.getDataAnalysisInterval());
		} finally {
			post("refreshInterval.do", "refreshInterval=" + old);
		}
	}

	@Test
	public void registeServletRegistersAndCounts() throws Exception {
		String params = "&serviceIp=127.0.0.1&servicePort=40001&randomId=WebServerTest";
		assertEquals("(ACK", post("RegisteServlet", "mask=Registe" + params));
		assertEquals("(PVCount:" + GlobalProcessors.getProcesserSize(), post("RegisteServlet", "mask=PVCount" + params));
		assertEquals("(ACK", post("RegisteServlet", "mask=Writeoff" + params));
	}

	@Test
	public void searchServletAnswersThisComputer() throws Exception {
		Document doc = DocumentHelper.parseText(post("SearchServlet", "name=x"));
		assertEquals("computer", doc.getRootElement().attributeValue("bool"));
		assertEquals(SystemEnv.getLocalHostAddress(), doc.getRootElement().attributeValue("label"));
		assertEquals(GlobalProcessors.getProcesserSize(), doc.getRootElement().elements("node").size());
	}

	@Test
	public void globalServiceStoresSettingUnderTableKey() throws Exception {
		GlobalService service = new GlobalService();
		String old = GlobalVariables.globalConfig.getDataAnalysisInterval() + "";
		try {
			assertEquals("true:dataAnalysisInterval", service.setConfig("dataAnalysisInterval", "8"));
			ConfigfromDB.readConfigfromDB();
			assertEquals("8", ConfigfromDB.getString(ConfigfromDB.dataAnalysisInterval));
		} finally {
			service.setConfig("dataAnalysisInterval", old);
		}
	}
}
