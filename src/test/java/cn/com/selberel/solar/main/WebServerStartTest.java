package cn.com.selberel.solar.main;

import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.dbtools.dbbean.DBDictItem;
import cn.com.selberel.solar.system.ShippedConfig;

import org.junit.Test;

/**
 * The web server's start (WebServer, as in WebServerTest) after parallel charging was switched on
 * in an earlier session. The server is left running: stopping it ends the JVM.
 */
public class WebServerStartTest {

	@Test
	public void storedParallelChargingSwitchIsInForce() throws Exception {
		ShippedConfig.load();
		TestSchema.prepare(new DBDictItem());
		ParallelChargingDao dao = new ParallelChargingDao();
		assertTrue(dao.setEnable("1"));
		try {
			WebServer.start(WebServer.WEBAPP, 0);
			assertTrue(ParallelChargingDao.isEnable());
		} finally {
			dao.setEnable("0");
		}
	}
}
