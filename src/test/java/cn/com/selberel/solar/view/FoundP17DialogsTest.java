package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;

import javax.swing.JSpinner;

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

	// the model change page opens with the device's plan; allowing feed-in reaches the device (HECS)
	@Test
	public void modelChangeReachesTheDevice() throws Exception {
		assertEquals("0", FoundDevice.ask("HECS").split(",")[3]);
		ModelChangeP17 dialog = FoundDevice.open(ModelChangeP17.class);
		assertNotNull(dialog);
		try {
			((AACheckBox) FoundDevice.field(dialog, "chkFeedingGrid")).setSelected(true);
			FoundDevice.click((AAButton) FoundDevice.field(dialog, "btnApply"));
			assertEquals("1", FoundDevice.ask("HECS").split(",")[3]);
		} finally {
			FoundDevice.dispose(dialog);
		}
	}

	// the second parameter page shows the device's feed-in power; 3000 W typed reaches it as 3000
	@Test
	public void secondParameterPageShowsAndSetsTheDevicesValue() throws Exception {
		ParameterJDialog2 dialog = FoundDevice.open(ParameterJDialog2.class);
		assertNotNull(dialog);
		try {
			JSpinner feedIn = DesktopFixture.find(dialog.getContentPane(), JSpinner.class).get(0);
			assertEquals(4000, ((Number) feedIn.getValue()).intValue());
			feedIn.setValue(3000);
			FoundDevice.click(DesktopFixture.find(dialog.getContentPane(), AAButton.class).get(0));
			assertEquals("003000", FoundDevice.ask("GPMP"));
		} finally {
			FoundDevice.dispose(dialog);
		}
	}
}
