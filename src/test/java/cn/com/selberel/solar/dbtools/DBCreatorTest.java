/*
 * Runs DBCreator over MySQLDriver against a local MySQL server, checks that the listed tables
 * exist and that eventcfg holds two rows per event, then runs it again and checks the row count
 * has not changed. Before each test it takes a list of the existing tables and puts a proxy into
 * ContextUtil's private static servletContext whose getRealPath resolves paths under the webapp
 * folder. After each test it drops only what the run added.
 */
package cn.com.selberel.solar.dbtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.main.WebServer;
import cn.com.selberel.solar.servlet.ContextUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import javax.servlet.ServletContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Database creation as the start code runs it (MainProcess.createDatabaseifneed: DBCreator over
 * MySQLDriver), with the event lists read from the web application root as under the container.
 */
public class DBCreatorTest {

	private List<String> tablesBefore;

	@Before
	public void webappRoot() throws Exception {
		// A null list is read by dropCreated as no PVInverter database, and then the whole
		// database is dropped.
		tablesBefore = TestSchema.existingTables();
		final File root = new File(WebServer.WEBAPP);
		ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// Only getRealPath is answered; every other ServletContext method on the
						// proxy returns null.
						if (method.getName().equals("getRealPath"))
							return new File(root, (String) args[0]).getPath();
						return null;
					}
				});
		// The field is private and static, so it is reached by reflection and set with a null
		// target.
		Field field = ContextUtil.class.getDeclaredField("servletContext");
		field.setAccessible(true);
		field.set(null, context);
	}

	@After
	public void dropCreated() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
		if (tablesBefore == null) {
			conn.createStatement().executeUpdate("drop database if exists PVInverter");
		} else {
			// Tables that were in the list before the test keep both their structure and their
			// rows.
			for (String table : TestSchema.existingTables())
				if (!tablesBefore.contains(table))
					conn.createStatement().executeUpdate("drop table PVInverter." + table);
		}
		conn.close();
	}

	/**
	 * Reads column one of the first row, which fits the count(*) queries passed here.
	 */
	private int count(Connection conn, String sql) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery(sql);
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void createsTheSchemaOnceAndCanRunAgain() throws Exception {
		assertTrue(new DBCreator(new MySQLDriver()).createDB());
		List<String> tables = TestSchema.existingTables();
		for (String table : new String[] { "eventcfg", "henergy", "energybegindate", "device_alias", "shutdown",
				"remotecondition", "mppt_work_data", "p90_work_data", "dictitem", "lyenergy", "odenergy", "workinfo2011", "workinfo2111" })
			assertTrue(table, tables.contains(table));

		Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/PVInverter", "root", "");
		int eventcfg = count(conn, "select count(*) from eventcfg");
		// The per-event check runs only when this run created eventcfg, since an older table may
		// hold other rows.
		if (tablesBefore == null || !tablesBefore.contains("eventcfg")) {
			// actions 1 (record) and 3 (broadcast) for each event of Events_P16/P17/P18/P34/P90.xml
			assertEquals(2 * count(conn, "select count(distinct eventid) from eventcfg"), eventcfg);
			assertTrue(eventcfg > 0);
		}
		// a second start leaves the tables and their default rows as they are
		assertTrue(new DBCreator(new MySQLDriver()).createDB());
		// An equal count shows the second createDB inserted no default rows again.
		assertEquals(eventcfg, count(conn, "select count(*) from eventcfg"));
		conn.close();
	}
}
