/*
 * Exercises StartUpgrade against a local upgrade-server stub, using a settings file copied from
 * the shipped pv.properties. The online test points the copy at the stub and at a temporary
 * install folder, then upgrades. It checks the unpacked file and the version stored on disk, and
 * expects a second upgrade to report false. The manual test feeds a plain text file to install,
 * expects an IOException, and checks that the stored version is unchanged.
 */
package cn.com.selberel.solar.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.selberel.solar.console.windows.MainConsole;
import cn.com.selberel.solar.stubs.upgrade.UpgradeServer;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.upgrade.StartUpgrade;

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The console's online upgrade against the upgrade-server stand-in: a newer version is
 * unpacked into the install folder of the settings and becomes the stored version; the same
 * version again installs nothing. A file that is no package installs nothing and fails.
 */
public class ConsoleUpgradeTest {

	@Test
	public void onlineUpgradeInstallsNewerPackage() throws Exception {
		Path dir = Files.createTempDirectory("upgrade");
		Path offered = Files.createDirectories(dir.resolve("offered/bin"));
		Files.write(offered.resolve("app.txt"), "new".getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port, which is read back below through
		// getAddress().getPort(). The stub offers version 1.01 with the contents of the offered
		// folder.
		HttpServer server = UpgradeServer.start(0, "1.01", dir.resolve("offered").toFile());
		try {
			Path config = dir.resolve("pv.properties");
			// The replacements only take effect if the shipped file has exactly these lines.
			// Otherwise the copy keeps the shipped server address and install folder.
			String settings = new String(Files.readAllBytes(Paths.get("src/main/resources/pv.properties")),
					StandardCharsets.UTF_8)
					.replace("UpgradeServer=http://127.0.0.1:18090", "UpgradeServer=http://127.0.0.1:" + server.getAddress().getPort())
					.replace("UpgradeDir=/tmp/solar-console/install", "UpgradeDir=" + dir.resolve("install"));
			Files.write(config, settings.getBytes(StandardCharsets.UTF_8));
			MainConsole.loadConfig(config.toString());

			assertTrue(new StartUpgrade().upgradeOnline());
			assertEquals("new", new String(Files.readAllBytes(dir.resolve("install/bin/app.txt")), StandardCharsets.UTF_8));
			// Rereading the file from disk checks the version the upgrade wrote, not only the
			// version held in memory.
			GlobalVariables.initConfig(config.toString());
			assertEquals("1.01", GlobalVariables.customerConfig.getVersion());
			// Version 1.01 is now stored, so the same offer counts as nothing new and returns
			// false.
			assertFalse(new StartUpgrade().upgradeOnline());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void manualUpgradeOfTextFileFails() throws Exception {
		Path dir = Files.createTempDirectory("upgrade");
		Path config = dir.resolve("pv.properties");
		Files.copy(Paths.get("src/main/resources/pv.properties"), config);
		MainConsole.loadConfig(config.toString());
		String version = GlobalVariables.customerConfig.getVersion();
		Path text = Files.write(dir.resolve("notes.txt"), "no package".getBytes(StandardCharsets.UTF_8));
		try (InputStream in = new FileInputStream(text.toFile())) {
			new StartUpgrade().install(in);
			fail("a text file was installed");
		} catch (IOException expected) {
		}
		// Rereading the file from disk shows that the failed install wrote no new version.
		GlobalVariables.initConfig(config.toString());
		assertEquals(version, GlobalVariables.customerConfig.getVersion());
	}
}
