/*
 * Builds the system tray icon and popup menu that control a monitoring server: registering it as a
 * service, starting and stopping it, configuration, the SNMP manager, opening the local web page,
 * software upgrade and exit. The constructor stores the console, builds the tray, starts the
 * update thread and then sets the initial item states. Menu listeners act through state and
 * helpers inherited from the superclass, such as runInAPP, hasEvent, updateTray, requestService,
 * runserver and stopservice. The upgrade items are disabled when an upgrade starts and are
 * re-enabled only through refreshUpgrade.
 */
package cn.com.selberel.solar.console.windows;

import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.sccmd.SCcmd;
import cn.com.selberel.solar.upgrade.StartUpgrade;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.view.ConfigFrame;
import cn.com.selberel.solar.view.SNMPMainJFrame;

import java.awt.AWTException;
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class SystemConsoleTray extends SolarPowerTray {
	private static final long serialVersionUID = 3916999369282127791L;

	/**
	 * The steps run in order inside one try, so a failure in initTray skips the thread start and
	 * the status setup. The exception is only printed, and the object is still constructed.
	 */
	public SystemConsoleTray(MainConsole mc){
		try {
			this.mc = mc;
			initTray();
			startUpdateTrayThread();
			itemstatusinit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initTray() throws AWTException {
		// When the tray is unsupported, nothing here assigns the menu fields or trayIcon.
		if (SystemTray.isSupported()) {
			tray = SystemTray.getSystemTray();
			popup = new PopupMenu(); 
			snmpMrgItem = new MenuItem("SNMP Manager");
			registerItem = new CheckboxMenuItem("Register Server");
			startItem = new CheckboxMenuItem("Start Monitor");
			stopItem = new CheckboxMenuItem("Stop Monitor");
			configItem = new MenuItem("Configuration");
			openItem = new MenuItem("Open URL");
			exitItem = new MenuItem("Exit");
			updateItem = new Menu("Software Upgrade");
			updateOnline = new MenuItem("Online Upgrade");
			updateByUser = new MenuItem("Manually Upgrade");
			updateItem.add(updateOnline);
			updateItem.add(updateByUser);
			
			// Start is disabled before registering. Only a return of 5000 takes the first branch,
			// which locks Register, then runs servercfgauto and runserver. Any other value
			// re-enables Start, unticks Register and shows an error.
			ItemListener registerItemAction = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					startItem.setEnabled(false);
					if (SCcmd.registerService() == 5000) {
						runInAPP = false;
						registerItem.setEnabled(false);
						SCcmd.servercfgauto();
						runserver();
					} else {
						runInAPP = true;
						registerItem.setState(false);
						startItem.setEnabled(true);
						DisplayMessage.showErrorDialog("message.registeunsuccess");
					}
				}
			};

			// The event is not inspected, so both ticking and unticking Start call runserver; the
			// same holds for Stop and stopservice.
			ItemListener startlistener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					runserver();
				}
			};

			ItemListener stoplistener = new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent e) {
					stopservice("");
				}
			};
			
			MouseListener trayIconAction = new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A single left click attaches the popup only while hasEvent is set. A double
					// click opens the page only while Open URL is enabled, so it follows that
					// item's state.
					if (!e.isMetaDown() && e.getClickCount() == 1) {
						if (hasEvent) {
							trayIcon.setPopupMenu(popup);
						}
					} else if (!e.isMetaDown() && e.getClickCount() == 2) {
						if (openItem.isEnabled()) {
							mc.openURL(SystemEnv.getLocalURL()
									+ "/SolarPowerPro");
						}
					}
				}
			};
			ActionListener openItemAction = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					mc.openURL(SystemEnv.getLocalURL() + "/SolarPowerPro");
				}
			};
			
			ActionListener updateOnlinelistener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Both upgrade items are disabled before the upgrade runs, which blocks a
					// second start from the menu until refreshUpgrade enables them again.
					refreshUpgrade(false, false);
					new StartUpgrade().updateOnline();
				}
			};
			
			ActionListener updateByUserlistener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					refreshUpgrade(false, false);
					new StartUpgrade().updateByUser();
				}
			};
			
			ActionListener configItemAction = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					ConfigFrame configFrame = ConfigFrame
							.getInstance(requestService);
					configFrame.setVisible(true);
				}
			};
			
			ActionListener exitlistener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Exit disables every item, marks the update thread as exiting, then stops the
					// service twice: first with an empty argument, then with "EXIT".
					registerItem.setEnabled(false);
					startItem.setEnabled(false);
					stopItem.setEnabled(false);
					configItem.setEnabled(false);
					openItem.setEnabled(false);
					exitItem.setEnabled(false);
					updateItem.setEnabled(false);
					updateTray.setIsExit(true);
					stopservice("");
					stopservice("EXIT");
				}
			};
			
			
			ActionListener snmplistener = new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					SNMPMainJFrame snmpFrame = SNMPMainJFrame.getInstanse();
					snmpFrame.runSNMPService();
				}
			};

			registerItem.addItemListener(registerItemAction);
			startItem.addItemListener(startlistener);
			stopItem.addItemListener(stoplistener);
			configItem.addActionListener(configItemAction);
			updateOnline.addActionListener(updateOnlinelistener);
			updateByUser.addActionListener(updateByUserlistener);
			openItem.addActionListener(openItemAction);
			exitItem.addActionListener(exitlistener);
			snmpMrgItem.addActionListener(snmplistener);
			updateItem.add(updateOnline);
			updateItem.add(updateByUser);
			popup.add(registerItem);
			popup.add(startItem);
			popup.add(stopItem);
			popup.add(configItem);
			popup.add(snmpMrgItem);
			popup.add(openItem);
			popup.add(updateItem);
			popup.add(exitItem);
			
			// The icon starts with the not-running image.
			trayIcon = new TrayIcon(Constants.NORUNIMG, "SolarPower Pro Server", popup);
			trayIcon.addMouseListener(trayIconAction); 
			addToSystemTray();
		} 
	}

	@Override
	public void addToSystemTray() {
		try{
			// Removing first lets repeated calls succeed, because SystemTray.add throws
			// IllegalArgumentException for an icon that is already present.
			tray.remove(trayIcon);
			tray.add(trayIcon);
		} catch (AWTException e){
			e.printStackTrace();
		}	
	}

	/**
	 * Runs only the SNMP service window, without building a tray.
	 */
	public static void main(String[] args) {
		new SNMPMainJFrame().runSNMPService();
	}

	@Override
	public void refreshUpgrade(boolean online, boolean manually) {
		// Only the two submenu entries change; the Software Upgrade submenu itself keeps its
		// enabled state.
		updateOnline.setEnabled(online);
		updateByUser.setEnabled(manually);
	}
}
