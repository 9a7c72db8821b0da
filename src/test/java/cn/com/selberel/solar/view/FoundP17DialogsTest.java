package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;

import java.awt.Component;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P17 dialogs over the settings the device search read from the simulated P17.
 */
public class FoundP17DialogsTest {

	@BeforeClass
	public static void find() throws Exception {
		FoundDevice.search("P17");
	}

	@AfterClass
	public static void stop() throws Exception {
		FoundDevice.stop();
	}

	// the model change page opens with the device's plan; allowing feed-in reaches the device (HECS);
	// a plan change of the storage type sets the feed-in power factor 1 (FPPF100)
	@Test
	public void modelChangeReachesTheDevice() throws Exception {
		assertEquals("0", FoundDevice.ask("HECS").split(",")[3]);
		ModelChangeP17 dialog = DesktopFixture.open(ModelChangeP17.class);
		assertNotNull(dialog);
		try {
			((AACheckBox) FoundDevice.field(dialog, "chkFeedingGrid")).setSelected(true);
			FoundDevice.click((AAButton) FoundDevice.field(dialog, "btnApply"));
			assertEquals("1", FoundDevice.ask("HECS").split(",")[3]);
			// a plan change of the storage (off-grid) type sets the feed-in power factor to 1 (FPPF100)
			FoundDevice.click((JToggleButton) FoundDevice.field(dialog, "btnOffGrid"));
			FoundDevice.click((AAButton) FoundDevice.field(dialog, "btnApply"));
			assertEquals("01", FoundDevice.ask("PIRI").split(",")[8]);
			((JComboBox<?>) FoundDevice.field(dialog, "cboPVPlan")).setSelectedIndex(1);
			FoundDevice.click((AAButton) FoundDevice.field(dialog, "btnApply"));
			assertEquals("100", FoundDevice.ask("FPPF"));
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// the second parameter page shows the device's feed-in power; 3000 W typed reaches it as 3000
	@Test
	public void secondParameterPageShowsAndSetsTheDevicesValue() throws Exception {
		ParameterJDialog2 dialog = DesktopFixture.open(ParameterJDialog2.class);
		assertNotNull(dialog);
		try {
			JSpinner feedIn = DesktopFixture.find(dialog.getContentPane(), JSpinner.class).get(0);
			assertEquals(4000, ((Number) feedIn.getValue()).intValue());
			feedIn.setValue(3000);
			FoundDevice.click(DesktopFixture.find(dialog.getContentPane(), AAButton.class).get(0));
			assertEquals("003000", FoundDevice.ask("GPMP"));
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// its grid connection rows show the device's values (they were 0); a wait time typed reaches it (FT)
	@Test
	public void secondParameterPageShowsAndSetsTheGridConnection() throws Exception {
		ParameterJDialog2 dialog = DesktopFixture.open(ParameterJDialog2.class);
		assertNotNull(dialog);
		try {
			List<JSpinner> spinners = DesktopFixture.find(dialog.getContentPane(), JSpinner.class);
			assertEquals(250.0, ((Number) spinners.get(1).getValue()).doubleValue(), 0.01);
			JSpinner waitTime = spinners.get(5);
			assertEquals(60, ((Number) waitTime.getValue()).intValue());
			waitTime.setValue(120);
			applyRow(waitTime);
			assertEquals("120", FoundDevice.ask("FT"));
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// an over-frequency point below its second level (51.8 Hz) is accepted and reaches the device (GOHF)
	@Test
	public void overFrequencyBelowItsSecondLevelReachesTheDevice() throws Exception {
		ParameterJDialog2 dialog = DesktopFixture.open(ParameterJDialog2.class);
		assertNotNull(dialog);
		try {
			for (JSpinner spinner : DesktopFixture.find(dialog.getContentPane(), JSpinner.class)) {
				if (((Number) spinner.getValue()).doubleValue() == 50.5) {
					spinner.setValue(50.6);
					applyRow(spinner);
				}
			}
			assertEquals("5060", FoundDevice.ask("GOF").split(",")[0]);
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	private static void applyRow(JSpinner spinner) throws Exception {
		Component[] row = spinner.getParent().getComponents();
		int at = java.util.Arrays.asList(row).indexOf(spinner);
		while (!(row[at] instanceof AAButton)) {
			at++;
		}
		FoundDevice.click((AAButton) row[at]);
	}
}
