package cn.com.selberel.solar.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.HistoryDataResult;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.main.WebServer;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.pro.dao.WorkDataDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.stubs.snmp.SnmpCardSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.webservice.HistoryService;

import java.net.DatagramSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * A recording round of the web server (started as WebServer starts it, which registers the DAOs)
 * with a P90 outlet card and a P42 pump drive ahead of a P34 charger card: the P90's row, the
 * P42's row with its live reading and the charger's MPPT row are written, the latter dated today;
 * the web history lists the P90's, the P42's and the P34's rows with their count, its charts of
 * this year, month, day and hour hold their values, and it removes one row, then a period.
 */
public class RecordHandlerTest {

	private static int freePort() throws Exception {
		DatagramSocket s = new DatagramSocket(0);
		int p = s.getLocalPort();
		s.close();
		return p;
	}

	private static AbstractProcessor card(String model, String serial) throws Exception {
		int port = freePort();
		new SnmpCardSim("127.0.0.1", port, freePort(), "127.0.0.1:" + freePort(), model, serial).start();
		AbstractProcessor processor = ProcessorCategories.getNewMonitor(new SNMPHandler("127.0.0.1", port));
		assertTrue(processor.pollQuery());
		return processor;
	}

	@Test
	public void roundGoesPastP90AndP42AndDatesMpptRowToday() throws Exception {
		WebServer.start(WebServer.WEBAPP, 0);
		System.setProperty("solar.modbus.sun", "0.8");
		Modtcp set = new Modtcp();
		set.setIp("127.0.0.1");
		set.setPort(freePort());
		set.setTimeout(3000);
		set.setDevices("1");
		new ModbusTcpSim("127.0.0.1", set.getPort(), "42", "96342000000007").start();
		BaseDao dao = new BaseDao();
		dao.removeModbusTCPSet("127.0.0.1");
		assertTrue(dao.addModbusTCPSet(set));
		ModbusTCPHandlerMaster master = new ModbusTCPHandlerMaster(set);
		master.generateHandlers();
		dao.removeModbusTCPSet("127.0.0.1");
		AbstractProcessor pump = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
		assertTrue(pump.pollQuery());

		Connection conn = DBManager.getConnection();
		PreparedStatement ps;
		for (String[] rows : new String[][] { { "MPPT_WORK_DATA", "96334000000007" }, { "P90_WORK_DATA", "96390000000007" },
				{ "P42_WORK_DATA", "96342000000007" } }) {
			ps = conn.prepareStatement("delete from " + rows[0] + " where serialno = ?");
			ps.setString(1, rows[1]);
			ps.executeUpdate();
			ps.close();
		}

		AbstractProcessor outlets = card("90", "96390000000007");
		GlobalProcessors.addProcessor("RecordHandlerTest-90", outlets);
		GlobalProcessors.addProcessor("RecordHandlerTest-42", pump);
		AbstractProcessor charger = card("34", "96334000000007");
		GlobalProcessors.addProcessor("RecordHandlerTest-34", charger);
		new RecordHandler().run();

		ps = conn.prepareStatement("select max(currentTime) from MPPT_WORK_DATA where serialno = ?");
		ps.setString(1, "96334000000007");
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(day.format(new Date()), day.format(rs.getTimestamp(1)));
		rs.close();
		ps.close();

		// the P90's row goes to its own table
		ps = conn.prepareStatement("select inputVoltage from P90_WORK_DATA where serialno = ?");
		ps.setString(1, "96390000000007");
		rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals(230.0, rs.getDouble(1), 0.01);
		rs.close();
		ps.close();

		// the P42's row holds its live reading
		ps = conn.prepareStatement("select outputPowerTotal from P42_WORK_DATA where serialno = ?");
		ps.setString(1, "96342000000007");
		rs = ps.executeQuery();
		assertTrue(rs.next());
		int power = ((WorkInfo) pump.getBeanBag().getBean("workInfo")).getOutputPowerTotal();
		assertTrue(power > 0);
		assertEquals(power, rs.getInt(1));
		rs.close();
		ps.close();

		// a second round a second later, then the web history of the P90 and of the P34
		Thread.sleep(1000);
		assertTrue(outlets.pollQuery());
		assertTrue(pump.pollQuery());
		assertTrue(charger.pollQuery());
		new RecordHandler().run();
		HistoryService history = new HistoryService();
		Date end = new Date(System.currentTimeMillis() + 60000);
		for (String serial : new String[] { "96390000000007", "96342000000007", "96334000000007" }) {
			HistoryDataResult result = history.getHistoryWorkInfo(serial, new Date(0), end);
			assertEquals(2, result.getList().size());
			assertEquals(2, result.getTotalCount());
			Calendar now = Calendar.getInstance();
			now.setTime(WorkDataDao.getCurrentTime(result.getList().get(0)));
			double value = peak(result.getList());
			assertTrue(value > 0);
			assertEquals(value, peak(history.queryWorkYearChart(now.get(Calendar.YEAR), serial)), 1e-9);
			assertEquals(value, peak(history.queryWorkMonthChart(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, serial)), 1e-9);
			assertEquals(value, peak(history.queryWorkDayChart(now.getTime(), serial)), 1e-9);
			assertTrue(peak(history.queryWorkHourChart(now.getTime(), now.get(Calendar.HOUR_OF_DAY), serial)) > 0);
			assertTrue(history.removeOne(serial, WorkDataDao.getCurrentTime(result.getList().get(0))));
			assertEquals(1, history.getHistoryWorkInfo(serial, new Date(0), end).getTotalCount());
			assertTrue(history.removeAll(serial, new Date(0), end));
			assertEquals(0, history.getHistoryWorkInfo(serial, new Date(0), end).getTotalCount());
		}
	}

	// the largest value the chart shows of rows or points: a P90's input voltage, a P42's PV
	// voltage, a P34's battery voltage
	private static double peak(List<?> rows) {
		double peak = 0;
		for (Object row : rows) {
			WorkInfo work = row instanceof WorkInfo ? (WorkInfo) row : null;
			peak = Math.max(peak, work == null ? ((MpptWorkInfo) row).getBatteryVoltage() : Math.max(work.getInputVoltage(), work.getInputVoltagePV()));
		}
		return peak;
	}
}
