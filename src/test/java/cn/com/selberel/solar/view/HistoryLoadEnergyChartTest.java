/*
 * Stores 7.25 as this year's load energy for the fixture's serial through LoadEnergyDao into a
 * freshly prepared schema, builds the load-energy chart on the event thread, and reads the value
 * back from the dataset of the chart's first ChartPanel. Clean-up deletes those rows before the
 * fixture stops.
 */
package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.dao.LoadEnergyDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.dbtools.dbbean.DBLYEnergy;

import java.util.Calendar;

import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The load-energy chart over a year stored through LoadEnergyDao (job F1).
 */
public class HistoryLoadEnergyChartTest {

	private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
	private static TestSchema schema;
	/**
	 * Assigned on the event thread and read by the test thread after invokeAndWait returns.
	 */
	private static HistoryLoadEnergyChart chart;

	@BeforeClass
	public static void store() throws Exception {
		DesktopFixture.start();
		// Prepared after the fixture has started, because the row below is stored under the
		// fixture's serial.
		schema = TestSchema.prepare(new DBLYEnergy());
		EnergyBean year = new EnergyBean();
		year.setYear(YEAR);
		year.setQuantity(7.25);
		assertTrue(new LoadEnergyDao().insertYear("P16", DesktopFixture.serial, year));
	}

	@AfterClass
	public static void clear() throws Exception {
		// The rows are deleted while the fixture is still running, and only then is it stopped.
		schema.deleteRows(DesktopFixture.serial, "lyenergy");
		schema.cleanup();
		DesktopFixture.stop();
	}

	// the year cycle of the current device shows this year's load energy as its bar
	@Test
	public void yearBarShowsStoredLoadEnergy() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				chart = new HistoryLoadEnergyChart();
				chart.viewAction();
			}
		});
		CategoryDataset data = DesktopFixture.find(chart, ChartPanel.class).get(0).getChart().getCategoryPlot().getDataset();
		// Only one year was stored, so the dataset must hold exactly one category.
		assertEquals(1, data.getColumnCount());
		// The column is looked up by the year written as text; the tolerance is 0.001.
		assertEquals(7.25, data.getValue(0, data.getColumnIndex("" + YEAR)).doubleValue(), 0.001);
	}
}
