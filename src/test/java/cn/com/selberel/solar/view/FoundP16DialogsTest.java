package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JSpinner;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P16 dialogs over the settings the device search read from the simulated P16.
 */
public class FoundP16DialogsTest {

	@BeforeClass
	public static void find() throws Exception {
		FoundDevice.search("P16");
	}

	@AfterClass
	public static void stop() throws Exception {
		FoundDevice.stop();
	}

	// allowing feed-in on the model change page reaches the device (QENF) and keeps its 50 Hz
	@Test
	public void modelChangeReachesTheDevice() throws Exception {
		assertTrue(FoundDevice.ask("QENF").contains("C0"));
		ModelChangeP16 dialog = DesktopFixture.open(ModelChangeP16.class);
		assertNotNull(dialog);
		try {
			dialog.chkFeedingGrid.setSelected(true);
			FoundDevice.click(dialog.btnApply);
			assertTrue(FoundDevice.ask("QENF").contains("C1"));
			assertEquals("50.0", FoundDevice.ask("QPIRI").split(" ")[1]);
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// the parameter page opens at once (it threw while the limits were unread) with the device's
	// 60 A and 56.4 V charging settings (the old-firmware ranges made them 25.0 and 0.0)
	@Test
	public void parameterPageShowsTheDevicesChargingSettings() throws Exception {
		ParameterJDialog dialog = DesktopFixture.open(ParameterJDialog.class);
		assertNotNull(dialog);
		List<String> shown = new ArrayList<String>();
		for (JSpinner spinner : DesktopFixture.find(dialog.getContentPane(), JSpinner.class)) {
			shown.add(((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().getText());
		}
		DesktopFixture.dispose(dialog);
		assertTrue(shown.toString(), shown.contains("60.0") && shown.contains("56.4"));
	}
}
