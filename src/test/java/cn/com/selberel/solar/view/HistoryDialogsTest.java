/*
 * Stores one work row, one event, one fault record and one year of energy for the fixture's P16
 * serial through the DAOs, then opens the history dialogs and checks that the stored values reach
 * their tables. open() builds each dialog on the event thread and cells() flattens every table
 * model into pipe-separated text that the tests search for exact cells. rows() sets a device and a
 * one-day range through private fields of HistoryTableJDialog and runs the query. The P34 and P42
 * tests also start a simulated SNMP card or Modbus TCP drive, poll it, record its reading through
 * its DAO and check the history. The P15 test adds prices and monthly energy.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.dao.BaseDao;
import cn.com.selberel.solar.dao.MpptWorkDataDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.dbtools.dbbean.DBMpptWorkData;
import cn.com.selberel.solar.dbtools.dbbean.DBP42WorkData;
import cn.com.selberel.solar.data.bean.Electrovalence;
import cn.com.selberel.solar.dbtools.dbbean.DBElectrovalence;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.Eventdata;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.pro.dao.EnergyDao;
import cn.com.selberel.solar.pro.dao.FaultDataDao;
import cn.com.selberel.solar.pro.dao.P15Dao;
import cn.com.selberel.solar.pro.dao.P16Dao;
import cn.com.selberel.solar.pro.dao.P42Dao;
import cn.com.selberel.solar.modbusprocessor.P42ModbusProcessor;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P34;
import cn.com.selberel.solar.protocol.P42;
import cn.com.selberel.solar.snmpprocessor.P34SNMPProcessor;
import cn.com.selberel.solar.snmpprocessor.SNMPCardTest;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.stubs.snmp.SnmpCardSim;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

/**
 * The history dialogs 301-305 over rows stored through the DAOs for the simulated P16 (job A5).
 */
public class HistoryDialogsTest {

	/**
	 * Taken once, when the class loads; the stored energy rows and the expected cells both use it,
	 * so the tests follow the current year.
	 */
	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

	/**
	 * Every row is dated now, so the dialogs queried over today find them; 231.5, "2003", "05" and
	 * 229.0 are the values the first test then looks for.
	 */
	@BeforeClass
	public static void store() throws Exception {
		// Started first, because the serial read on the next line comes from the fixture.
		DesktopFixture.start();
		String serial = DesktopFixture.serial;
		Date now = new Date();
		WorkInfo work = new WorkInfo();
		work.setProdid("P16");
		work.setSerialno(serial);
		work.setWorkMode("Line");
		work.setGridVoltageR(231.5);
		work.setCurrentTime(now);
		// Each DAO reports success as a boolean; if any write fails, this class setup fails and
		// none of the tests runs.
		assertTrue(new P15Dao().addWorkinfo(work));
		assertTrue(new BaseDao().addEventdata(new Eventdata("P16", serial, "2003", now)));
		DataBeforeFault fault = new DataBeforeFault();
		fault.setProdid("P16");
		fault.setSerialno(serial);
		fault.setTrandate(now);
		fault.setFaultString("05");
		fault.setGridVoltageR(229.0);
		assertTrue(new FaultDataDao().insertData(fault));
		EnergyBean year = new EnergyBean();
		year.setYear(YEAR);
		year.setQuantity(123.5);
		assertTrue(new EnergyDao().insertYear("P16", serial, year));
	}

	/**
	 * Only the fixture is stopped here; the P34, P42 and P15 tests delete their own rows in their
	 * finally blocks.
	 */
	@AfterClass
	public static void clear() throws Exception {
		DesktopFixture.stop();
	}

	/**
	 * Written on the event thread by open() and read by the caller after invokeAndWait returns,
	 * which orders the write before the read; each call overwrites it, so it holds only the latest
	 * dialog.
	 */
	private static JDialog dialog;

	/**
	 * Calls the (Frame, boolean) constructor with a null owner and false; a reflection failure is
	 * wrapped in a RuntimeException, which invokeAndWait rethrows in the caller as an
	 * InvocationTargetException.
	 */
	private static JDialog open(final Class<? extends JDialog> type) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					dialog = type.getConstructor(java.awt.Frame.class, boolean.class).newInstance(null, false);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return dialog;
	}

	/**
	 * Each cell is followed by '|' and each row by a newline, so a 2×2 table holding a, b, c, d
	 * gives "a|b|\nc|d|\n"; a search for "|x|" therefore matches a whole cell that is not first in
	 * its row, and tables with no rows give "".
	 */
	private static String cells(JDialog dialog) {
		StringBuilder text = new StringBuilder();
		for (JTable table : DesktopFixture.find(dialog.getContentPane(), JTable.class)) {
			TableModel model = table.getModel();
			for (int r = 0; r < model.getRowCount(); r++) {
				for (int c = 0; c < model.getColumnCount(); c++) {
					text.append(model.getValueAt(r, c)).append('|');
				}
				text.append('\n');
			}
		}
		return text.toString();
	}

	// work data, events and fault data of today show the stored rows
	@Test
	public void historyDialogsShowTheStoredRows() throws Exception {
		JDialog data = open(HistoryDataJDialog.class);
		// The text of all the cells is also the assertion message, so a failure shows what the
		// table held.
		assertTrue(cells(data), cells(data).contains("231.5"));
		DesktopFixture.screenshot(data, "data");
		data.dispose();

		JDialog events = open(HistoryEventDialog.class);
		// The code cell 2003 must be directly followed by the description cell "Warning 03".
		assertTrue(cells(events), cells(events).contains("2003|Warning 03|"));
		events.dispose();

		JDialog faults = open(HistoryFaultDataDialog.class);
		// The fault string "05" must sit right before the grid voltage 229.0 stored with it.
		assertTrue(cells(faults), cells(faults).contains("|05|229.0|"));
		faults.dispose();

		// Opened only for a screenshot; its contents are not checked.
		JDialog info = open(MonitoredInfoJDialog.class);
		DesktopFixture.screenshot(info, "info");
		info.dispose();
	}

	// the P16 processor's work data, recorded as RecordHandler records it, shows in the work data
	// history with the battery voltage the processor read
	@Test
	public void recordedWorkDataShowsTheBatteryVoltage() throws Exception {
		Thread.sleep(1000); // a sample of another second than the rows stored above
		// The poll fills the processor's bean bag, and the DAO writes from that same bag, so the
		// new row holds the voltage that was just read.
		assertTrue(DesktopFixture.processor.pollQuery());
		P16Dao dao = new P16Dao();
		dao.setBeanBag(DesktopFixture.processor.getBeanBag());
		assertTrue(dao.writeRecords());
		// The expected voltage is read from the bean that was recorded; the check above it rules
		// out matching a zero cell.
		double battery = ((WorkInfo) DesktopFixture.processor.getBeanBag().getBean("workInfo")).getPBatteryVoltage();
		assertTrue(battery > 0);
		JDialog data = open(HistoryDataJDialog.class);
		// The double is turned into text by string concatenation and must match a whole cell.
		assertTrue(cells(data), cells(data).contains("|" + battery + "|"));
		data.dispose();
	}

	// 302 for one device's serial, as the user picks it from the device list, over one day
	private static String rows(final String serial, final Date day) throws Exception {
		final HistoryDataJDialog data = (HistoryDataJDialog) open(HistoryDataJDialog.class);
		// The fields are declared on HistoryTableJDialog, and getDeclaredField does not search
		// superclasses, so the lookup names that class and not HistoryDataJDialog.
		final Field devices = HistoryTableJDialog.class.getDeclaredField("deviceComboBox");
		devices.setAccessible(true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					((JComboBox<?>) devices.get(data)).setSelectedItem(serial);
					// Begin and end both get the same day, so the query covers just that one day.
					for (String name : new String[] { "beginTF", "endTF" }) {
						Field field = HistoryTableJDialog.class.getDeclaredField(name);
						field.setAccessible(true);
						((JTextField) field.get(data)).setText(DateUtils.getFormatDate(day));
					}
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
				// Runs in the same event-thread task, after the device and dates are set, so the
				// query uses them.
				data.queryData();
			}
		});
		// Read after invokeAndWait has returned, so the query's rows are already in the models.
		String cells = cells(data);
		data.dispose();
		return cells;
	}

	// a running P34 charger's rows, recorded by the DAO the program registers for it
	// (MPPT_WORK_DATA), are listed with their stored values, not its later live reading, while it
	// is the current device; another device's rows show their own values then; once the charger
	// no longer runs, its stored rows are listed under its own columns, and the day before lists none
	@Test
	public void recordedP34RowsShowTheirValues() throws Exception {
		String p34 = "96334000000302";
		TestSchema rows = TestSchema.prepare(new DBMpptWorkData());
		// This port is where the handler reaches the simulated card; the simulator's other ports
		// each take a fresh free UDP port.
		int port = SNMPCardTest.freeUdpPort();
		SnmpCardSim card = new SnmpCardSim("127.0.0.1", port, SNMPCardTest.freeUdpPort(), "127.0.0.1:" + SNMPCardTest.freeUdpPort(), "34", p34);
		card.start();
		P34SNMPProcessor charger = null;
		// Saved so that the finally block can put the fixture's processor back however the test
		// ends.
		AbstractProcessor current = GlobalProcessors.getCurrentProcessor();
		try {
			SNMPHandler handler = new SNMPHandler("127.0.0.1", port);
			P34 protocol = new P34();
			assertTrue(protocol.matchProtocol(handler));
			charger = new P34SNMPProcessor(handler, protocol);
			// Registered so the charger counts as running until it is removed further down.
			GlobalProcessors.addProcessor(charger.processorKey(), charger);
			assertTrue(charger.pollQuery());
			MpptWorkDataDao dao = new MpptWorkDataDao();
			dao.setBeanBag(charger.getBeanBag());
			assertTrue(dao.writeRecords());
			new BaseDao().addSerialNo("P34", p34, 1);
			// The live reading is raised by 1 after the row was recorded; with a stored 52.0 and a
			// live 53.0, a cell of exactly 52.0 can only come from the stored row.
			MpptWorkInfo live = (MpptWorkInfo) charger.getBeanBag().getBean("mpptWorkInfo");
			double battery = live.getBatteryVoltage();
			live.setBatteryVoltage(battery + 1);
			GlobalProcessors.setCurrentProcessor(charger);
			String cells = rows(p34, new Date());
			assertTrue(cells, battery > 0 && cells.contains("|" + battery + "|"));
			// With the charger still current, the fixture's P16 rows for today must show the 231.5
			// stored by store().
			cells = rows(DesktopFixture.serial, new Date());
			assertTrue(cells, cells.contains("231.5") && !cells.contains("{"));

			// The charger is made non-current and unregistered, so the next query lists it as a
			// device that is no longer running.
			GlobalProcessors.setCurrentProcessor(current);
			GlobalProcessors.removeProcessor(charger.processorKey());
			cells = rows(p34, new Date());
			assertTrue(cells, cells.contains("|" + battery + "|") && !cells.contains("{"));
			// The L makes the product a long; one day is 86,400,000 ms, and a day with no rows
			// leaves every table empty, so cells() gives "".
			assertEquals("", rows(p34, new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));
		} finally {
			// This repeats the restore and removal in case an assertion failed before the steps
			// above.
			GlobalProcessors.setCurrentProcessor(current);
			if (charger != null) {
				GlobalProcessors.removeProcessor(charger.processorKey());
			}
			card.stop();
			rows.deleteRows(p34, "MPPT_WORK_DATA", "serialno");
			rows.cleanup();
		}
	}

	// a P42 pump drive's row, recorded by the DAO the web server registers for it (P42_WORK_DATA),
	// is listed under the P42's own columns with the reading it was recorded with
	@Test
	public void recordedP42RowShowsItsReading() throws Exception {
		String p42 = "96342000000302";
		System.setProperty("solar.modbus.sun", "0.8");
		TestSchema rows = TestSchema.prepare(new DBP42WorkData());
		// Port 0 lets the system pick a free port; the socket is closed before the simulator binds
		// that port.
		ServerSocket s = new ServerSocket(0);
		Modtcp set = new Modtcp();
		set.setIp("127.0.0.1");
		set.setPort(s.getLocalPort());
		set.setTimeout(3000);
		set.setDevices("1");
		s.close();
		ModbusTcpSim drive = new ModbusTcpSim("127.0.0.1", set.getPort(), "42", p42);
		drive.start();
		try {
			// Written out in full because this BaseDao is a different class from the imported one.
			cn.com.selberel.solar.pro.dao.BaseDao sets = new cn.com.selberel.solar.pro.dao.BaseDao();
			// Any set already stored for this address is removed first, so adding this one can
			// succeed.
			sets.removeModbusTCPSet("127.0.0.1");
			assertTrue(sets.addModbusTCPSet(set));
			ModbusTCPHandlerMaster master = new ModbusTCPHandlerMaster(set);
			master.generateHandlers();
			// The set is needed only while the handlers are built, so it is removed right away and
			// none is left stored.
			sets.removeModbusTCPSet("127.0.0.1");
			P42 protocol = new P42();
			assertTrue(protocol.matchProtocol(master.getHandlers().get(0)));
			P42ModbusProcessor pump = new P42ModbusProcessor(master.getHandlers().get(0), protocol);
			assertTrue(pump.pollQuery());
			P42Dao dao = new P42Dao();
			dao.setBeanBag(pump.getBeanBag());
			assertTrue(dao.writeRecords());
			new BaseDao().addSerialNo("P42", p42, 1);
			WorkInfo live = (WorkInfo) pump.getBeanBag().getBean("workInfo");
			String cells = rows(p42, new Date());
			// Both the PV input voltage and the total output power must each appear as a whole
			// cell, and the power must be above zero.
			assertTrue(cells, live.getOutputPowerTotal() > 0 && cells.contains("|" + live.getInputVoltagePV() + "|")
					&& cells.contains("|" + live.getOutputPowerTotal() + "|") && !cells.contains("{"));
		} finally {
			drive.stop();
			rows.deleteRows(p42, "P42_WORK_DATA", "serialno");
			rows.cleanup();
		}
	}

	// this year's energy in the table, then saved as PDF and XLS that read back
	@Test
	public void energyIsShownAndSavedAsPdfAndXls() throws Exception {
		final HistoryEnergyDialog energy = (HistoryEnergyDialog) open(HistoryEnergyDialog.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Run on the event thread because the query fills Swing table models.
				energy.queryHistoryEnergy();
			}
		});
		// The year cell must be directly followed by the stored quantity 123.5.
		assertTrue(cells(energy), cells(energy).contains(YEAR + "|123.5|"));
		DesktopFixture.screenshot(energy, "energy");

		File pdf = File.createTempFile("energy", ".pdf");
		File xls = File.createTempFile("energy", ".xls");
		// Exports run after the query, so the files hold the rows shown; createPdf takes a path
		// and createXls a File.
		energy.createPdf(pdf.getPath());
		energy.createXls(xls);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				energy.dispose();
			}
		});

		PdfReader reader = new PdfReader(pdf.getPath());
		String text = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		assertTrue(text, text.contains(YEAR + "") && text.contains("123.5"));
		Workbook book = Workbook.getWorkbook(xls);
		Sheet sheet = book.getSheet(0);
		// jxl's getCell takes (column, row): row 0 holds the header, and row 1 holds the year in
		// column 0 and the quantity in column 1.
		assertEquals("Year", sheet.getCell(0, 0).getContents());
		assertEquals(YEAR + "", sheet.getCell(0, 1).getContents());
		assertEquals("123.5", sheet.getCell(1, 1).getContents());
		book.close();
		// The temporary files are removed only when every assertion above passed.
		pdf.delete();
		xls.delete();
	}

	// a priced device (P15): a price change inside the year gives two rows of that year, one per
	// price period, with the year's totals beside them
	@Test
	public void pricedYearShowsOneRowPerPricePeriod() throws Exception {
		String p15 = "H14P15PRICE01";
		TestSchema prices = TestSchema.prepare(new DBElectrovalence());
		new cn.com.selberel.solar.pro.dao.BaseDao().addSerialNo("P15", p15, 1, "");
		BaseDao dao = new BaseDao();
		Electrovalence first = new Electrovalence();
		// Prices that take effect on 1 January and 1 July split the year into two price periods.
		first.setEffectdate(DateUtils.parseDate(YEAR + "-01-01", "yyyy-MM-dd"));
		first.setPrice(0.5);
		Electrovalence second = new Electrovalence();
		second.setEffectdate(DateUtils.parseDate(YEAR + "-07-01", "yyyy-MM-dd"));
		second.setPrice(0.8);
		dao.addElectrovalence(first);
		dao.addElectrovalence(second);
		EnergyDao energyDao = new EnergyDao();
		// January (10) falls in the first period and August (20) in the second.
		EnergyBean january = new EnergyBean();
		january.setYearmonth(YEAR + "01");
		january.setQuantity(10);
		EnergyBean august = new EnergyBean();
		august.setYearmonth(YEAR + "08");
		august.setQuantity(20);
		energyDao.insertMonth("P15", p15, january);
		energyDao.insertMonth("P15", p15, august);
		try {
			final HistoryEnergyDialog energy = (HistoryEnergyDialog) open(HistoryEnergyDialog.class);
			// HistoryEnergyDialog declares its own deviceComboBox, so the lookup names that class.
			final Field devices = HistoryEnergyDialog.class.getDeclaredField("deviceComboBox");
			devices.setAccessible(true);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					try {
						((JComboBox<?>) devices.get(energy)).setSelectedItem("H14P15PRICE01");
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
					energy.queryHistoryEnergy();
				}
			});
			String cells = cells(energy);
			DesktopFixture.screenshot(energy, "energy_priced");
			energy.dispose();
			// Worked through: 10 × 0.5 = 5 for January to June and 20 × 0.8 = 16 for July to
			// December; each row also carries the year totals of 30 = 10 + 20 and 21 = 5 + 16, and
			// the first period ends the day before the second price takes effect.
			assertTrue(cells, cells.contains(YEAR + "|" + YEAR + "-01-01--" + YEAR + "-06-30|10|0.5|5|30|21|"));
			assertTrue(cells, cells.contains(YEAR + "|" + YEAR + "-07-01--" + YEAR + "-12-31|20|0.8|16|30|21|"));
		} finally {
			dao.removeElectrovalence(first);
			dao.removeElectrovalence(second);
			// Monthly and yearly energy rows for the P15 serial are removed along with the prices.
			prices.deleteRows(p15, "menergy", "yenergy", "serialno");
			prices.cleanup();
		}
	}
}
