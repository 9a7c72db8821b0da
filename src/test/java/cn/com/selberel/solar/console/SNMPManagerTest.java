/*
 * Works on a temporary copy of the shipped settings. addRange must write the range both to the
 * property file, as read back by initConfig, and to the database, as read back by
 * BaseDao.getSnmpIPs. The test then shows the window and checks that the Delete button is not
 * clipped. It selects the range in the list, clicks Delete and checks that both stores dropped it.
 * The finally block deletes the range again and disposes of the window, even when an assertion
 * failed.
 */
package cn.com.selberel.solar.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.console.windows.MainConsole;
import cn.com.selberel.solar.dbtools.DBCreator;
import cn.com.selberel.solar.dbtools.MySQLDriver;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.SNMPMainJFrame;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Test;

/**
 * The console's SNMP manager window keeps a search range where the monitor reads it: the
 * UpsTreeIpAddress setting of the property file and the snmpip rows (MariaDB of .ci/services);
 * its Delete button, whole at the window's own size, removes it from both.
 */
public class SNMPManagerTest {

	@Test
	public void savedRangeIsReadBackAndDeleted() throws Exception {
		Path config = Files.createTempFile("snmp", ".properties");
		Files.copy(Paths.get("src/main/resources/pv.properties"), config, StandardCopyOption.REPLACE_EXISTING);
		MainConsole.loadConfig(config.toString());
		// The database has to be created first, so the snmpip rows have a table to go into.
		assertTrue(new DBCreator(new MySQLDriver()).createDB());
		SNMPMainJFrame frame = new SNMPMainJFrame();
		try {
			assertTrue(frame.addRange("127.0.0.77"));
			GlobalVariables.initConfig(config.toString());
			assertTrue(Arrays.asList(GlobalVariables.globalConfig.getUpsTreeIpAddress().split(";")).contains("127.0.0.77"));
			assertTrue(new BaseDao().getSnmpIPs().contains("127.0.0.77"));

			frame.setVisible(true);
			JButton delete = find(frame, JButton.class, "Delete");
			// A visible rectangle the same size as the button means no part of it is clipped.
			assertEquals("Delete shows whole at the window's size", delete.getSize(), delete.getVisibleRect().getSize());
			find(frame, JList.class, null).setSelectedValue("127.0.0.77", false);
			delete.doClick();
			GlobalVariables.initConfig(config.toString());
			assertFalse(GlobalVariables.globalConfig.getUpsTreeIpAddress().contains("127.0.0.77"));
			assertFalse(new BaseDao().getSnmpIPs().contains("127.0.0.77"));
		} finally {
			frame.deleteRange("127.0.0.77");
			frame.dispose();
		}
	}

	/**
	 * Searches depth-first and returns the first match in component order. A null text matches any
	 * component of the type. A non-null text is compared through a cast to AbstractButton, so it
	 * is meant only for button types.
	 */
	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null) {
				return found;
			}
		}
		// Returns null when nothing matches, and the callers then fail with a
		// NullPointerException.
		return null;
	}
}
