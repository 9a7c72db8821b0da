package cn.com.selberel.solar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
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
			AAComboBox current = chargingCurrent(dialog);
			assertEquals("80", current.getSelectedItem());
			current.setSelectedItem("60");
			applyBeside(current);
			assertEquals("060", FoundDevice.ask("PIRI").split(",")[15]);
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// the charging, floating and cut-off voltages are the device's (56.4/54.0/42.0 V) within the
	// 48 V battery's ranges; the arrows step by 0.1 V up to the range's end; 56.0 V set with them
	// as charging voltage reaches the device, the floating stays
	@Test
	public void parameterPageSetsTheDevicesChargingVoltage() throws Exception {
		ParameterJDialogP18 dialog = DesktopFixture.open(ParameterJDialogP18.class);
		assertNotNull(dialog);
		try {
			List<String> voltages = new ArrayList<String>();
			JSpinner charging = null;
			for (JSpinner spinner : DesktopFixture.find(dialog.getContentPane(), JSpinner.class)) {
				if (!(spinner.getModel() instanceof SpinnerNumberModel)) {
					continue;
				}
				SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
				voltages.add(model.getMinimum() + "<=" + model.getValue() + "<=" + model.getMaximum());
				if (charging == null) {
					charging = spinner;
				}
			}
			assertEquals("[48.0<=56.4<=58.4, 48.0<=54.0<=58.4, 40.8<=42.0<=48.0]", voltages.subList(0, 3).toString());
			charging.setValue(new BigDecimal("58.4"));
			assertNull(charging.getNextValue());
			charging.setValue(new BigDecimal("56.4"));
			for (int i = 0; i < 4; i++) {
				charging.setValue(charging.getPreviousValue());
			}
			applyBeside(charging);
			String[] piri = FoundDevice.ask("PIRI").split(",");
			assertEquals("560,540", piri[11] + "," + piri[12]);
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// the AC charging and AC output time rows show the device's times (ACCT, ACLT); times applied
	// reach the device and show again when the page is reopened
	@Test
	public void parameterPageTimesReadBack() throws Exception {
		ParameterJDialogP18 dialog = DesktopFixture.open(ParameterJDialogP18.class);
		assertNotNull(dialog);
		try {
			assertEquals(FoundDevice.ask("ACCT") + "," + FoundDevice.ask("ACLT"), times(dialog));
			Container rows = (Container) FoundDevice.field(dialog, "jPanel32");
			List<JSpinner> spinners = DesktopFixture.find(rows, JSpinner.class);
			String[] set = { "0200", "0530", "0615", "2245" };
			for (int i = 0; i < set.length; i++) {
				spinners.get(i).setValue(new SimpleDateFormat("HHmm").parse(set[i]));
			}
			FoundDevice.click(DesktopFixture.find(rows, AAButton.class).get(0));
			FoundDevice.click(DesktopFixture.find(rows, AAButton.class).get(1));
			assertEquals("0200,0530,0615,2245", FoundDevice.ask("ACCT") + "," + FoundDevice.ask("ACLT"));
			// closing reads the settings again
			FoundDevice.click((AAButton) FoundDevice.field(dialog, "cancelButton"));
			ConfigData config = (ConfigData) FoundDevice.processor.getBeanBag().getBean("configdata");
			for (int i = 0; i < 100 && !"2245".equals(config.getAcOutputEndTime()); i++) {
				Thread.sleep(100);
			}
			dialog = DesktopFixture.open(ParameterJDialogP18.class);
			assertEquals("0200,0530,0615,2245", times(dialog));
		} finally {
			DesktopFixture.dispose(dialog);
		}
	}

	// the charging-current list: the device's twelve choices up to 120 A
	static AAComboBox chargingCurrent(ParameterJDialogP18 dialog) {
		AAComboBox current = null;
		for (AAComboBox combo : DesktopFixture.find(dialog.getContentPane(), AAComboBox.class)) {
			if (combo.getItemCount() == 12 && "120".equals(combo.getItemAt(11))) {
				current = combo;
			}
		}
		assertNotNull(current);
		return current;
	}

	// clicks the Apply button of input's row, two places after it
	static void applyBeside(Component input) throws Exception {
		Container row = input.getParent();
		int at = 0;
		while (row.getComponent(at) != input) {
			at++;
		}
		FoundDevice.click((AAButton) row.getComponent(at + 2));
	}

	private static String times(ParameterJDialogP18 dialog) throws Exception {
		List<String> times = new ArrayList<String>();
		for (JSpinner spinner : DesktopFixture.find((Container) FoundDevice.field(dialog, "jPanel32"), JSpinner.class)) {
			times.add(new SimpleDateFormat("HHmm").format((Date) spinner.getValue()));
		}
		return String.join(",", times);
	}

	// 306 shows the load power the device reports, as the main window's refresh leaves it
	@Test
	public void powerNumberShowsTheLoadPower() throws Exception {
		final LoadPowerJDialog dialog = DesktopFixture.open(LoadPowerJDialog.class);
		assertNotNull(dialog);
		try {
			final WorkInfo workInfo = (WorkInfo) FoundDevice.processor.getBeanBag().getBean("workinfo");
			final List<Integer> loads = new ArrayList<Integer>();
			final List<String> texts = new ArrayList<String>();
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					loads.add(workInfo.getLoadPower());
					MainJFrame.getNewInstance().refreshWorkInfo();
					loads.add(workInfo.getLoadPower());
					texts.add(DesktopFixture.find(dialog.getContentPane(), JTextComponent.class).get(0).getText());
				}
			});
			assertTrue(loads.get(0) > 0);
			// the device's reading of this refresh (the polling may have read a new one meanwhile)
			assertTrue(loads + " " + texts, texts.contains("" + loads.get(0)) || texts.contains("" + loads.get(1)));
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
