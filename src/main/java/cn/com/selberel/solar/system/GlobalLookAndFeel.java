package cn.com.selberel.solar.system;

import java.awt.Container;

import javax.swing.SwingUtilities;

/**
 * Gives the windows the program's look and feel (the one MainJFrame installs in the UIManager).
 */
public class GlobalLookAndFeel {

	/**
	 * Renews the UI of the container and every component in it from the current look and feel.
	 */
	public static void changeLaf(Container container) {
		SwingUtilities.updateComponentTreeUI(container);
	}
}
