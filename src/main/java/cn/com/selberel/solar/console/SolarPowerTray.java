package cn.com.selberel.solar.console;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.console.windows.MainConsole;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.dbtools.DBCreator;
import cn.com.selberel.solar.dbtools.MySQLDriver;
import cn.com.selberel.solar.main.MainProcess;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.sccmd.SCcmd;
import cn.com.selberel.solar.socket.SolarUdpClient;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.thread.MySQLTomcatRun;
import cn.com.selberel.solar.thread.MySQLTomcatStop;
import cn.com.selberel.solar.thread.UpdateTrayStatus;
import cn.com.selberel.solar.view.MainJFrame;
import cn.com.selberel.solar.view.component.I18NBundle;
import cn.com.selberel.solar.work.PollDesktopStatus;
import cn.com.selberel.solar.work.RecordWorkinfo;
import cn.com.selberel.solar.work.SearchDevice;
import cn.com.selberel.solar.work.SynchroEnergyScheduler;

import java.awt.AWTException;
import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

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

	/**
	 * Whether the monitor runs, so a saved configuration is sent to it (ConfigFrame).
	 */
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

	/**
	 * The port of the monitor's UDP service (SocketService).
	 */
	public static final String MONITOR_PORT = "51222";

	/**
	 * The console tray once built (itemstatusinit); StartUpgrade gives the upgrade items back
	 * through it.
	 */
	public static SolarPowerTray consoleTray;

	private transient DatagramSocket eventSocket;

	/**
	 * Sets the menu and icon from the state the servers are in when the console starts.
	 */
	public void itemstatusinit() {
		consoleTray = this;
		boolean running = SCcmd.serverstatusinapp() == SCcmd.RUNNING
				&& SCcmd.mysqlstatusinapp() == SCcmd.RUNNING;
		showRunning(running);
		if (running) {
			setPVCountForGif();
			registeUDPPort();
		}
		if (Constants.IS_OS_WINDOWS) {
			registerItem.setEnabled(serverStatus() == SCcmd.NOT_INSTALLED);
		}
	}

	/**
	 * Starts MySQL and Tomcat (MySQLTomcatRun) and sets the menu and icon by the result; the wait
	 * runs in its own thread, so the tray stays usable.
	 */
	public void runserver() {
		if (Constants.IS_OS_WINDOWS) {
			startItem.setEnabled(false);
			stopItem.setEnabled(false);
		}
		new Thread("runserver") {
			@Override
			public void run() {
				MySQLTomcatRun serverrun = new MySQLTomcatRun(runInAPP);
				serverrun.start();
				while (!serverrun.isThreadEnd()) {
					pause(500);
				}
				boolean running = serverrun.getResult() == 1;
				showRunning(running);
				if (running) {
					setPVCountForGif();
					registeUDPPort();
				}
			}
		}.start();
	}

	/**
	 * "" stops Tomcat and MySQL (MySQLTomcatStop) and waits for it; "EXIT" ends the console.
	 */
	public void stopservice(String type) {
		if ("EXIT".equals(type)) {
			if (tray != null && trayIcon != null) {
				tray.remove(trayIcon);
			}
			System.exit(0);
		}
		MySQLTomcatStop serverstop = new MySQLTomcatStop(runInAPP);
		serverstop.start();
		while (!serverstop.isThreadEnd()) {
			pause(500);
		}
		if (serverstop.getResult() == 1) {
			showRunning(false);
			mc.pvCounter = 0;
			if (Constants.IS_OS_WINDOWS && serverStatus() == SCcmd.NOT_INSTALLED) {
				registerItem.setEnabled(true);
			}
		}
	}

	/**
	 * Reads the number of monitored devices from the monitor (UDP "getProcessorNumber") into
	 * mc.pvCounter and shows the running icon with it.
	 */
	public void setPVCountForGif() {
		SolarUdpClient client = null;
		try {
			client = new SolarUdpClient(SCcmd.getSetting("ServerAddress"), MONITOR_PORT);
			client.send("getProcessorNumber");
			String reply = new String(client.receive(), "UTF-8").trim();
			if (reply.startsWith("UPS_NUMBER###")) {
				mc.pvCounter = Integer.parseInt(reply.substring("UPS_NUMBER###".length()).trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.disconnect();
			}
		}
		updateTray.setImage(Constants.CONNECTEDIMG);
		trayIcon.setToolTip(GlobalVariables.customerConfig.getCustomerName() + " Server: " + mc.pvCounter);
	}

	/**
	 * Registers the console's event port (setting EventPort) in the server's remote list
	 * (RegisteServlet), so the server sends its events there, and shows each "(Event:" datagram
	 * that arrives as a tray message.
	 */
	public void registeUDPPort() {
		String address = SCcmd.getSetting("ServerAddress");
		String port = SCcmd.getSetting("EventPort");
		try {
			if (eventSocket == null) {
				eventSocket = new DatagramSocket(new InetSocketAddress(address, Integer.parseInt(port)));
				Thread receiver = new Thread("console events") {
					@Override
					public void run() {
						receiveEvents(eventSocket);
					}
				};
				receiver.setDaemon(true);
				receiver.start();
			}
			URL url = new URL("http://" + address + ":" + GlobalVariables.globalConfig.getTomcateport()
					+ "/SolarPowerPro/RegisteServlet?mask=Registe&serviceIp=" + address + "&servicePort=" + port
					+ "&randomId=SystemConsoleTray");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try {
				InputStream in = conn.getInputStream();
				byte[] reply = new byte[64];
				int length;
				try {
					length = in.read(reply);
				} finally {
					in.close();
				}
				if (length <= 0 || !Constants.ACK.equals(new String(reply, 0, length, "UTF-8").trim())) {
					System.err.println("registering the event port " + port + " failed");
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void receiveEvents(DatagramSocket socket) {
		byte[] buffer = new byte[1024];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				String text = new String(packet.getData(), 0, packet.getLength(), "UTF-8").trim();
				if (text.startsWith("(Event:")) {
					hasEvent = true;
					trayIcon.displayMessage(GlobalVariables.customerConfig.getCustomerName(),
							text.substring("(Event:".length()), TrayIcon.MessageType.WARNING);
				}
			} catch (IOException e) {
				return;
			}
		}
	}

	/**
	 * 1060 when the service is not registered.
	 */
	public int serverStatus() {
		return SCcmd.serverstatus();
	}

	private void showRunning(boolean running) {
		requestService = running;
		if (Constants.IS_OS_WINDOWS) {
			startItem.setState(running);
			startItem.setEnabled(!running);
			stopItem.setState(!running);
			stopItem.setEnabled(running);
		}
		if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
			openItem_Bt.setEnabled(running);
		} else {
			openItem.setEnabled(running);
		}
		if (!running) {
			updateTray.setImage(Constants.NORUNIMG);
		}
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	private static String shownTree = null;

	private static List<String> shownDevices = null;

	private static AbstractProcessor shownProcessor = null;

	/**
	 * The desktop monitor. The property file is the first argument, else system property
	 * solar.config, else Constants.CONFIG_PATH (under the working directory).
	 */
	public static void main(String[] args) {
		String configFile = args.length > 0 ? args[0] : System.getProperty("solar.config", Constants.CONFIG_PATH);
		GlobalVariables.initConfig(configFile);
		SystemEnv.setPropertyFile(configFile);
		changeLanguage(GlobalVariables.globalConfig.getLanguage());

		if (!new DBCreator(new MySQLDriver()).createDB()) {
			System.err.println("database PVInverter at " + GlobalVariables.globalConfig.getDatabaseAddress() + ":"
					+ GlobalVariables.globalConfig.getDatabasePort() + " could not be created");
			System.exit(1);
		}

		ComUSBProcessors.register();
		MainProcess.initDaoManager();
		ParallelChargingDao.setEnable(new ParallelChargingDao().hasEnable());

		new SearchDevice(false).start();
		new RecordWorkinfo().start();
		new PollDesktopStatus().start();
		new SynchroEnergyScheduler().start();

		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				MainJFrame frame = MainJFrame.getNewInstance();
				if (SystemTray.isSupported()) {
					showTrayIcon();
				} else {
					// without a tray, closing the window is the way out
					frame.addWindowListener(new WindowAdapter() {

						@Override
						public void windowClosing(WindowEvent e) {
							exit();
						}
					});
				}
				new Timer(1500, new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						refreshMainFrame();
					}
				}).start();
			}
		});
	}

	private static void changeLanguage(String language) {
		if ("fr_FR".equals(language)) {
			I18NBundle.changeFR();
		} else if ("de_DE".equals(language)) {
			I18NBundle.changeDE();
		} else if ("it_IT".equals(language)) {
			I18NBundle.changeIT();
		} else if ("pl_PL".equals(language)) {
			I18NBundle.changePL();
		} else if ("pt_PT".equals(language)) {
			I18NBundle.changePT();
		} else if ("ru_RU".equals(language)) {
			I18NBundle.changeRUS();
		} else if ("es_ES".equals(language)) {
			I18NBundle.changeSP();
		} else if ("uk_UA".equals(language)) {
			I18NBundle.changeUKR();
		} else if ("tr_TR".equals(language)) {
			I18NBundle.changeTUR();
		} else if ("zh_CN".equals(language)) {
			I18NBundle.changeCN();
		} else if ("zh_TW".equals(language)) {
			I18NBundle.changeTW();
		} else if ("ja_JP".equals(language)) {
			I18NBundle.changeJP();
		}
	}

	private static void showTrayIcon() {
		PopupMenu menu = new PopupMenu();
		MenuItem openMonitor = new MenuItem("Open Monitor");
		MenuItem exitMonitor = new MenuItem("Exit");
		ActionListener openAction = new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				MainJFrame frame = MainJFrame.getNewInstance();
				frame.setVisible(true);
				frame.toFront();
			}
		};
		openMonitor.addActionListener(openAction);
		exitMonitor.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				exit();
			}
		});
		menu.add(openMonitor);
		menu.add(exitMonitor);
		trayIcon = new TrayIcon(Constants.CONNECTEDIMG, GlobalVariables.customerConfig.getCustomerName(), menu);
		trayIcon.setImageAutoSize(true);
		trayIcon.addActionListener(openAction);
		try {
			SystemTray.getSystemTray().add(trayIcon);
		} catch (AWTException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on the UI timer: the device tree when the devices changed, the readings of the current
	 * device, the empty readings once it is gone.
	 */
	private static void refreshMainFrame() {
		MainJFrame frame = MainJFrame.getNewInstance();
		List<String> devices = GlobalProcessors.getSolarList();
		if (!SystemEnv.refreshTree.equals(shownTree) || !devices.equals(shownDevices)) {
			shownTree = SystemEnv.refreshTree;
			shownDevices = devices;
			frame.refreshDeviceTree();
		}
		AbstractProcessor current = GlobalProcessors.getCurrentProcessor();
		if (current != null) {
			frame.refreshWorkInfo();
		} else if (shownProcessor != null) {
			frame.setDefaultValues();
		}
		shownProcessor = current;
	}

	private static void exit() {
		SystemEnv.stopping = true;
		for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
			processor.close();
		}
		System.exit(0);
	}
}
