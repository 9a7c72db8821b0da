package cn.com.selberel.solar.console;

import cn.com.selberel.solar.console.windows.MainConsole;
import cn.com.selberel.solar.thread.UpdateTrayStatus;

import java.awt.AWTException;
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Tray of the program. The statics hold the login state the views share; the instance fields are
 * the tray menu a tray subclass (SystemConsoleTray) builds and UpdateTrayStatus switches.
 */
public abstract class SolarPowerTray implements Serializable {

	private static final long serialVersionUID = 2968283458016113372L;

	/**
	 * Set by LoginJDialog after the manager password; cleared at logout.
	 */
	public static boolean isLogin = false;

	/**
	 * Set by LoginJDialog after the factory password.
	 */
	public static boolean loginasFactory = false;

	public static TrayIcon trayIcon;

	/**
	 * Shows the tray image where no system tray icon is used (Mac).
	 */
	public static JLabel icon;

	public MainConsole mc;

	public SystemTray tray;

	public PopupMenu popup;

	public MenuItem snmpMrgItem;

	public MenuItem configItem;

	public MenuItem openItem;

	public MenuItem exitItem;

	public MenuItem updateOnline;

	public MenuItem updateByUser;

	/**
	 * Open button of the Mac window, in place of openItem.
	 */
	public JButton openItem_Bt;

	public CheckboxMenuItem registerItem;

	public CheckboxMenuItem startItem;

	public CheckboxMenuItem stopItem;

	public Menu updateItem;

	public UpdateTrayStatus updateTray;

	public boolean runInAPP = false;

	public boolean hasEvent = false;

	public boolean requestService = false;

	/**
	 * Call after trayIcon is set: the thread keeps the icon it finds.
	 */
	public void startUpdateTrayThread() {
		updateTray = new UpdateTrayStatus(this);
		updateTray.start();
	}

	public void addToSystemTray() {
		try {
			tray.add(trayIcon);
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}

	public void refreshUpgrade(boolean online, boolean manually) {
		updateOnline.setEnabled(online);
		updateByUser.setEnabled(manually);
	}
}
