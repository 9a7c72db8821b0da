package cn.com.selberel.solar.console.windows;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.main.WebServer;
import cn.com.selberel.solar.system.GlobalVariables;

import java.awt.Desktop;
import java.awt.SystemTray;
import java.net.URI;

import org.apache.log4j.Logger;

/**
 * The server console: owns the console tray and opens the web server's pages.
 */
public class MainConsole {

	private static final Logger logger = Logger.getLogger(MainConsole.class);

	/**
	 * The web server's property file: the console starts that server and shares its settings.
	 */
	public static final String CONFIG = WebServer.WEBAPP + "/WEB-INF/config/pv.properties";

	public int pvCounter = 0;

	/**
	 * The server console. The property file is the first argument, else system property
	 * solar.config, else CONFIG (under the working directory).
	 */
	public static void main(String[] args) {
		loadConfig(args.length > 0 ? args[0] : System.getProperty("solar.config", CONFIG));
		if (!SystemTray.isSupported()) {
			logger.error("no system tray on this display");
			System.exit(1);
		}
		new SystemConsoleTray(new MainConsole());
	}

	/**
	 * Reads the settings before SystemEnv is touched: its loading fixes Constants.SERVER_PORT from
	 * the Tomcateport in force.
	 */
	public static void loadConfig(String configFile) {
		GlobalVariables.initConfig(configFile);
		SystemEnv.setPropertyFile(configFile);
	}

	public void openURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
			} else {
				Runtime.getRuntime().exec(new String[] { "xdg-open", url });
			}
		} catch (Exception e) {
			logger.error("openURL " + url + ": " + e.getMessage());
		}
	}
}
