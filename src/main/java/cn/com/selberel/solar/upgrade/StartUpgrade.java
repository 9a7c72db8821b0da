package cn.com.selberel.solar.upgrade;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.sccmd.SCcmd;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

/**
 * Software upgrade of the server console. A package is a zip of the program's files, relative to
 * the install folder (setting UpgradeDir of [CONSOLE]), with an entry "version" holding the
 * version it brings; installing it unpacks the files there and stores that version
 * (CUSTOMER_CONFIG Version). Online, the upgrade server (setting UpgradeServer) gives the newest
 * version at /version and its package at /package. When done the upgrade items of the tray are
 * enabled again.
 */
public class StartUpgrade {
	private static Logger logger = Logger.getLogger(StartUpgrade.class);

	public static final String VERSION_ENTRY = "version";

	public void updateOnline() {
		new Thread("online upgrade") {
			@Override
			public void run() {
				try {
					String current = GlobalVariables.customerConfig.getVersion();
					if (upgradeOnline()) {
						DisplayMessage.showInfoDialog("Upgraded from version " + current + " to "
								+ GlobalVariables.customerConfig.getVersion() + ".");
					} else {
						DisplayMessage.showInfoDialog("Version " + current + " is the newest.");
					}
				} catch (Exception e) {
					logger.error("online upgrade: " + e);
					DisplayMessage.showErrorDialog("Upgrade failed: " + e.getMessage());
				} finally {
					refreshTray();
				}
			}
		}.start();
	}

	public void updateByUser() {
		new Thread("manual upgrade") {
			@Override
			public void run() {
				try {
					JFileChooser chooser = new JFileChooser();
					if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {
						InputStream in = new FileInputStream(chooser.getSelectedFile());
						try {
							install(in);
						} finally {
							in.close();
						}
						DisplayMessage.showInfoDialog("Installed version " + GlobalVariables.customerConfig.getVersion() + ".");
					}
				} catch (Exception e) {
					logger.error("manual upgrade: " + e);
					DisplayMessage.showErrorDialog("Upgrade failed: " + e.getMessage());
				} finally {
					refreshTray();
				}
			}
		}.start();
	}

	/**
	 * Installs the upgrade server's package when its version is newer than the installed one.
	 * 
	 * @return whether a package was installed
	 */
	public boolean upgradeOnline() throws Exception {
		String server = SCcmd.getSetting("UpgradeServer");
		String version = new String(read(new URL(server + "/version")), "UTF-8").trim();
		if (compareVersion(version, GlobalVariables.customerConfig.getVersion()) <= 0) {
			return false;
		}
		InputStream in = new URL(server + "/package").openStream();
		try {
			install(in);
		} finally {
			in.close();
		}
		return true;
	}

	/**
	 * Unpacks the package into the install folder and stores the version it brings.
	 * 
	 * @return the version of the package
	 * @throws IOException when it names no version: it is no upgrade package
	 */
	public String install(InputStream pack) throws Exception {
		File dir = new File(SCcmd.getSetting("UpgradeDir"));
		String dirPath = dir.getCanonicalPath() + File.separator;
		String version = null;
		Map<File, byte[]> files = new LinkedHashMap<File, byte[]>();
		ZipInputStream zip = new ZipInputStream(pack);
		for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
			if (entry.getName().equals(VERSION_ENTRY)) {
				version = new String(read(zip), "UTF-8").trim();
				continue;
			}
			File file = new File(dir, entry.getName());
			if (!(file.getCanonicalPath() + File.separator).startsWith(dirPath)) {
				throw new IOException("entry outside the install folder: " + entry.getName());
			}
			files.put(file, entry.isDirectory() ? null : read(zip));
		}
		if (version == null) {
			throw new IOException("no upgrade package (it has no entry \"" + VERSION_ENTRY + "\")");
		}
		for (Map.Entry<File, byte[]> item : files.entrySet()) {
			File file = item.getKey();
			if (item.getValue() == null) {
				file.mkdirs();
				continue;
			}
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(item.getValue());
			} finally {
				out.close();
			}
		}
		GlobalVariables.customerConfig.setVersion(version);
		GlobalVariables.updateProperties(GlobalVariables.customerConfig);
		logger.info("installed version " + version + " into " + dir.getAbsolutePath());
		return version;
	}

	/**
	 * Compares dotted versions number by number ("1.10" is newer than "1.9").
	 */
	public static int compareVersion(String a, String b) {
		String[] x = a.trim().split("\\.");
		String[] y = b.trim().split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int u = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
			int v = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
			if (u != v) {
				return u < v ? -1 : 1;
			}
		}
		return 0;
	}

	private static byte[] read(URL url) throws IOException {
		InputStream in = url.openStream();
		try {
			return read(in);
		} finally {
			in.close();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void refreshTray() {
		if (SolarPowerTray.consoleTray != null) {
			SolarPowerTray.consoleTray.refreshUpgrade(true, true);
		}
	}
}
