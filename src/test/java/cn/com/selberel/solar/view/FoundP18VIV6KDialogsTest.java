package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The parameter page over what the device search read from the simulated P18VIV6K (GMN 12, LST
 * answered), a P18 variant with a processor of its own.
 */
public class FoundP18VIV6KDialogsTest {

	@BeforeClass
	public static void find() throws Exception {
		System.setProperty("solar.sim.modelno", "12");
		System.setProperty("solar.sim.lst", "true");
		FoundDevice.search("P18");
	}

	@AfterClass
	public static void stop() throws Exception {
		FoundDevice.stop();
	}

	// the toolbar's parameter button opens the P18 page of menu 201 with the device's charging
	// currents, set at 80 A; 60 A applied shows again when the page is reopened
	@Test
	public void toolbarOpensTheP18PageWithTheDevicesSettings() throws Exception {
		assertEquals("P18VIV6K", FoundDevice.processor.getProtocol().getProtocolID());
		ParameterJDialogP18 dialog = fromToolbar();
		try {
			AAComboBox current = FoundP18DialogsTest.chargingCurrent(dialog);
			assertEquals("80", current.getSelectedItem());
			current.setSelectedItem("60");
			FoundP18DialogsTest.applyBeside(current);
			// closing reads the settings again
			FoundDevice.click((AAButton) FoundDevice.field(dialog, "cancelButton"));
			ConfigData config = (ConfigData) FoundDevice.processor.getBeanBag().getBean("configdata");
			for (int i = 0; i < 100 && config.getMaxChargingCurrent() != 60; i++) {
				Thread.sleep(100);
			}
			dialog = fromToolbar();
			assertEquals("60", FoundP18DialogsTest.chargingCurrent(dialog).getSelectedItem());
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	private static ParameterJDialogP18 fromToolbar() throws Exception {
		final AbstractButton button = (AbstractButton) FoundDevice.field(MainJFrame.getNewInstance(), "parameterButton");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		ParameterJDialogP18 dialog = DesktopFixture.shown(ParameterJDialogP18.class);
		assertNotNull(dialog);
		return dialog;
	}
}
