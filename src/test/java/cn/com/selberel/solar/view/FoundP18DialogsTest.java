package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P18 parameter page and main window over what the device search read from the simulated P18.
 */
public class FoundP18DialogsTest {

	@BeforeClass
	public static void find() throws Exception {
		FoundDevice.search("P18");
	}

	@AfterClass
	public static void stop() throws Exception {
		FoundDevice.stop();
	}

	// the charging-current list is the device's, set at its 80 A; 60 A chosen reaches the device
	@Test
	public void parameterPageSetsTheDevicesChargingCurrent() throws Exception {
		ParameterJDialogP18 dialog = DesktopFixture.open(ParameterJDialogP18.class);
		assertNotNull(dialog);
		try {
			AAComboBox current = null;
			for (AAComboBox combo : DesktopFixture.find(dialog.getContentPane(), AAComboBox.class)) {
				if (combo.getItemCount() == 12 && "120".equals(combo.getItemAt(11))) {
					current = combo;
				}
			}
			assertNotNull(current);
			assertEquals("80", current.getSelectedItem());
			current.setSelectedItem("60");
			Container row = current.getParent();
			int at = 0;
			while (row.getComponent(at) != current) {
				at++;
			}
			FoundDevice.click((AAButton) row.getComponent(at + 2));
			assertEquals("060", FoundDevice.ask("PIRI").split(",")[15]);
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// the main window's machine rows show the device's firmware and rating
	@Test
	public void mainWindowShowsMachineInfo() throws Exception {
		final List<String> texts = new ArrayList<String>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				MainJFrame frame = MainJFrame.getNewInstance();
				frame.refreshDeviceTree();
				frame.refreshWorkInfo();
				for (JTextComponent text : DesktopFixture.find(frame.getContentPane(), JTextComponent.class)) {
					texts.add(text.getText());
				}
			}
		});
		assertTrue(texts.toString(), texts.contains("00072") && texts.contains("5000"));
	}
}
