package cn.com.selberel.solar.sccmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.console.windows.MainConsole;
import cn.com.selberel.solar.console.windows.SystemConsoleTray;
import cn.com.selberel.solar.main.WebServer;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.ConfigFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Scanner;
import java.util.stream.Stream;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The console's service control of the web server: SCcmd starts it as its own process through
 * WebServer (ServerStart), sees it running on its port, stops it (ServerStop). The web server is
 * a copy of the webapp on a free port, using the MariaDB of .ci/services. The console's own
 * MariaDB (MysqlStart, MysqlStop) runs on another free port.
 */
public class SCcmdTest {

	@Test
	public void startQueryStopWebServer() throws Exception {
		webappCopy();

		assertEquals(SCcmd.STOPPED, SCcmd.serverstatusinapp());
		SCcmd.startTomcatServerLinux();
		try {
			assertEquals(SCcmd.RUNNING, waitFor(SCcmd.RUNNING, 120));
		} finally {
			SCcmd.stopserver();
		}
		assertEquals(SCcmd.STOPPED, waitFor(SCcmd.STOPPED, 30));
	}

	/**
	 * Configuration, saved while the console sees the monitor running, makes the web server read
	 * the property file again: its About version follows the file.
	 */
	@Test
	public void savedConfigurationReachesRunningServer() throws Exception {
		Path config = webappCopy();
		SCcmd.startTomcatServerLinux();
		SystemConsoleTray tray = null;
		try {
			assertEquals(SCcmd.RUNNING, waitFor(SCcmd.RUNNING, 120));
			String url = "http://127.0.0.1:" + GlobalVariables.globalConfig.getTomcateport() + "/SolarPowerPro/getVersion.do";
			assertEquals("1.00", read(url));
			String settings = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
			Files.write(config, settings.replace("Version=1.00", "Version=1.01").getBytes(StandardCharsets.UTF_8));
			MainConsole.loadConfig(config.toString());
			tray = new SystemConsoleTray(new MainConsole());
			tray.configItem.getActionListeners()[0].actionPerformed(null);
			for (Window window : Window.getWindows()) {
				if (window instanceof ConfigFrame && window.isShowing()) {
					Container content = ((ConfigFrame) window).getContentPane();
					Container buttons = (Container) ((BorderLayout) content.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
					((JButton) buttons.getComponent(0)).doClick();
				}
			}
			for (int i = 0; i < 10 && !"1.01".equals(read(url)); i++) {
				Thread.sleep(500);
			}
			assertEquals("1.01", read(url));
		} finally {
			if (tray != null) {
				tray.updateTray.setIsExit(true);
				tray.tray.remove(SolarPowerTray.trayIcon);
			}
			SCcmd.stopserver();
		}
		waitFor(SCcmd.STOPPED, 30);
	}

	/**
	 * The console's MariaDB (MysqlStart) runs with the non-strict sql_mode of .ci/services.
	 */
	@Test
	public void startedDatabaseIsNonStrict() throws Exception {
		webappCopy();
		int port = freePort();
		GlobalVariables.globalConfig.setDatabasePort(String.valueOf(port));
		SCcmd.startmysqlinapp();
		try {
			for (int i = 0; i < 60 && SCcmd.mysqlstatusinapp() != SCcmd.RUNNING; i++) {
				Thread.sleep(1000);
			}
			try (Connection conn = DriverManager.getConnection("jdbc:mysql://127.0.0.1:" + port + "/", "root", "");
					ResultSet rs = conn.createStatement().executeQuery("select @@GLOBAL.sql_mode")) {
				assertTrue(rs.next());
				assertEquals("NO_ENGINE_SUBSTITUTION", rs.getString(1));
			}
		} finally {
			SCcmd.stopmysql();
		}
	}

	/**
	 * A copy of the webapp on free ports, its console files under a temp folder; the console reads
	 * its property file, which is returned.
	 */
	private static Path webappCopy() throws IOException {
		Path dir = Files.createTempDirectory("sccmd");
		Path webapp = dir.resolve("webapp");
		copy(Paths.get(WebServer.WEBAPP), webapp);
		Path config = webapp.resolve("WEB-INF/config/pv.properties");
		String settings = new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
				.replace("Tomcateport=8080", "Tomcateport=" + freePort())
				.replace("TrapPort=162", "TrapPort=" + freePort())
				.replace("EventPort=38691", "EventPort=" + freePort())
				.replace("/tmp/solar-console", dir.toString());
		Files.write(config, settings.getBytes(StandardCharsets.UTF_8));
		MainConsole.loadConfig(config.toString());
		return config;
	}

	private static String read(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
		}
	}

	private static int waitFor(int status, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds && SCcmd.serverstatusinapp() != status; i++) {
			Thread.sleep(1000);
		}
		return SCcmd.serverstatusinapp();
	}

	private static int freePort() throws IOException {
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	private static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(target);
				} else {
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
