package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBP90WorkData;
import cn.com.selberel.solar.main.MainProcess;
import cn.com.selberel.solar.work.RecordHandler;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P90 outlet unit as the device search finds it: its settings are read before it is polled.
 */
public class FoundP90Test {

	private static TestSchema workData;

	@BeforeClass
	public static void find() throws Exception {
		workData = TestSchema.prepare(new DBP90WorkData());
		FoundDevice.search("P90");
	}

	@AfterClass
	public static void stop() throws Exception {
		FoundDevice.stop();
		workData.deleteRows(FoundDevice.processor.getSerialNo(), "P90_WORK_DATA");
		workData.cleanup();
	}

	// the first status polls (PollDesktopStatus's) compare the outlet currents with the device's
	// limits, not with 0: no overload
	@Test
	public void firstPollsRaiseNoOverload() throws Exception {
		assertTrue(FoundDevice.processor.pollQueryStatus());
		WorkInfo workInfo = (WorkInfo) FoundDevice.processor.getBeanBag().getBean("workinfo");
		assertFalse(workInfo.getWarnings().toString(), workInfo.getWarnings().toString().matches(".*100[1-8].*"));
	}

	// a recording round with the DAOs the desktop registers stores the P90's row, and history 302
	// lists it with its outlets' values
	@Test
	public void recordedRowIsListedWithItsOutlets() throws Exception {
		MainProcess.initDaoManager();
		new RecordHandler().run();
		PreparedStatement ps = DBManager.getWorkinfoConnection().prepareStatement(
				"select outputPower8 from P90_WORK_DATA where serialno=?");
		ps.setString(1, FoundDevice.processor.getSerialNo());
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		String power8 = rs.getInt(1) + "";
		ps.close();
		assertFalse("0".equals(power8));

		HistoryDataJDialog dialog = DesktopFixture.open(HistoryDataJDialog.class);
		TableModel rows = DesktopFixture.find(dialog.getContentPane(), JTable.class).get(0).getModel();
		DesktopFixture.dispose(dialog);
		int column = 0;
		while (!rows.getColumnName(column).equals("Output 8 power")) {
			column++;
		}
		assertTrue(rows.getRowCount() > 0);
		assertEquals(power8, rows.getValueAt(0, column).toString());
	}
}
