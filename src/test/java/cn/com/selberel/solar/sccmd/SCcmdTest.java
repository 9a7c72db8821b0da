package cn.com.selberel.solar.sccmd;

import static org.junit.Assert.assertEquals;

import cn.com.selberel.solar.console.windows.MainConsole;
import cn.com.selberel.solar.main.WebServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * The console's service control of the web server: SCcmd starts it as its own process through
 * WebServer (ServerStart), sees it running on its port, stops it (ServerStop). The web server is
 * a copy of the webapp on a free port, using the MariaDB of .ci/services.
 */
public class SCcmdTest {

	@Test
	public void startQueryStopWebServer() throws Exception {
		Path dir = Files.createTempDirectory("sccmd");
		Path webapp = dir.resolve("webapp");
		copy(Paths.get(WebServer.WEBAPP), webapp);
		Path config = webapp.resolve("WEB-INF/config/pv.properties");
		String settings = new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
				.replace("Tomcateport=8080", "Tomcateport=" + freePort())
				.replace("TrapPort=162", "TrapPort=" + freePort())
				.replace("/tmp/solar-console", dir.toString());
		Files.write(config, settings.getBytes(StandardCharsets.UTF_8));
		MainConsole.loadConfig(config.toString());

		assertEquals(SCcmd.STOPPED, SCcmd.serverstatusinapp());
		SCcmd.startTomcatServerLinux();
		try {
			assertEquals(SCcmd.RUNNING, waitFor(SCcmd.RUNNING, 120));
		} finally {
			SCcmd.stopserver();
		}
		assertEquals(SCcmd.STOPPED, waitFor(SCcmd.STOPPED, 30));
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
