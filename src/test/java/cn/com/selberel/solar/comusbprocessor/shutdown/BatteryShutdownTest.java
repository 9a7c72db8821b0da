package cn.com.selberel.solar.comusbprocessor.shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.comusbprocessor.AbstractComUSBProcessor;
import cn.com.selberel.solar.console.ComUSBProcessors;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.RemoteCondition;
import cn.com.selberel.solar.data.bean.RemoteShutdownBean;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.stubs.inverter.InverterSim;
import cn.com.selberel.solar.stubs.shutdown.ShutdownAgent;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.ShippedConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import usb.USBCommEx;

/**
 * The battery-mode shutdown (job A9) on the simulated Axpert inverter (P30, QMOD "B" = Battery
 * Mode): the local watcher runs the pre-shutdown script and the OS command of the settings (the
 * stand-in script, which only writes a log line), leaving battery mode runs the cancel script
 * instead, and the remote watcher sends the shutdown to the agent stand-in on loopback.
 */
public class BatteryShutdownTest {

	private static final File LOG = new File("/tmp/solar-shutdown/shutdown.log");
	/**
	 * Every command built here is SCRIPT plus an action word plus the test's token, so a log line
	 * shows which action ran and for which test.
	 */
	private static final String SCRIPT = "sh stubs/bin/fake-shutdown.sh ";

	private static TestSchema schema;
	private static USBHandler handler;
	/**
	 * This field is rebuilt before each test, so watcher state does not carry over between tests.
	 */
	private AbstractComUSBProcessor processor;
	/**
	 * A new nanoTime value for each test, so log lines left by earlier tests in the same file
	 * cannot satisfy a later check.
	 */
	private String token;

	@BeforeClass
	public static void connect() throws Exception {
		// If the simulator was already created in this JVM with another model, the Assume below
		// skips the whole class.
		System.setProperty("solar.sim.model", "P30");
		System.setProperty("solar.sim.control", "/nonexistent/solar-sim.ctl");
		ShippedConfig.load();
		schema = TestSchema.prepare(new DBEventcfg(), new DBEventdata(), new DBSerialno(), new DBShutdown(),
				new DBRemoteShutdown(), new DBRemoteCondition());
		Assume.assumeTrue("simulated USB inverter is not a P30 in this JVM (run test classes in forks of their own)",
				"P30".equals(InverterSim.get().getModel()));
		ComUSBProcessors.register();
		USBCommEx usb = new USBCommEx();
		// Takes the first of the '#'-separated device IDs; each test's processor is built on this
		// one handler.
		handler = new USBHandler(usb, usb.findUSBDevices().split("#")[0]);
	}

	@AfterClass
	public static void disconnect() throws Exception {
		// Leaves the simulator in line mode for any class that runs afterwards in the same JVM.
		InverterSim.setMode(InverterSim.MODE_LINE);
		if (schema != null) {
			schema.deleteRows(InverterSim.get().getSerial(), "eventdata", "serialno");
			schema.cleanup();
		}
	}

	@Before
	public void newProcessor() throws Exception {
		// Clears first, so rows left by an aborted earlier test are not read as this test's
		// settings.
		clearSettings();
		InverterSim.setMode(InverterSim.MODE_LINE);
		processor = (AbstractComUSBProcessor) ProcessorCategories.getNewMonitor(handler);
		token = Long.toString(System.nanoTime());
		GlobalVariables.properties.setProperty(RunShutdown.SECTION, "ShutdownCommand", SCRIPT + "shutdown " + token);
		GlobalVariables.properties.setProperty(RunShutdown.SECTION, "SuspendCommand", SCRIPT + "suspend " + token);
	}

	@After
	public void lineMode() throws Exception {
		InverterSim.setMode(InverterSim.MODE_LINE);
		clearSettings();
	}

	/**
	 * Deletes the rows for the fixed SN 12345678 that every save helper writes; table names come
	 * only from the fixed array.
	 */
	private static void clearSettings() throws Exception {
		Connection conn = DBManager.getConnection();
		for (String table : new String[] { "shutdown", "remoteShutdown", "remoteCondition" }) {
			PreparedStatement ps = conn.prepareStatement("delete from " + table + " where machinesn=?");
			ps.setString(1, "12345678");
			ps.executeUpdate();
			ps.close();
		}
	}

	/**
	 * localMinutes is the countdown and alertSeconds the alert time; mode is 0 for shutdown and 1
	 * for sleep, as the tests below use it. insertSetting must return true.
	 */
	private static void saveLocal(int localMinutes, int alertSeconds, int mode, String token) {
		ShutdownBean bean = new ShutdownBean();
		bean.setBatteryPowered(0);
		bean.setLocalShutdownTime(localMinutes);
		bean.setScriptFileTime(0);
		bean.setShutdownAlertTime(alertSeconds);
		bean.setShutdownIntervalTime(10);
		bean.setShutdownMode(mode);
		// The pre-shutdown script and the cancel script both log their word with the token.
		bean.setScriptFile(SCRIPT + "pre " + token);
		bean.setNoShutdownScript(SCRIPT + "cancel " + token);
		bean.setMachineSN("12345678");
		bean.setPassword("secret");
		assertTrue(new ShutdownDao().insertSetting(bean));
	}

	/** Saves a remote condition that shuts the listed hosts down at once in battery mode. */
	private static ShutdownDao saveRemoteConditionNow() {
		RemoteCondition condition = new RemoteCondition();
		condition.setBatteryPowered("0");
		// A remote time of 0 means the listed hosts are handled at once.
		condition.setRemoteTime(0);
		condition.setMachineSn("12345678");
		ShutdownDao dao = new ShutdownDao();
		assertTrue(dao.insertRemoteCondition(condition));
		return dao;
	}

	/** Polls the device in the given mode and hands the work info to the watchers, as pollQuery does. */
	private WorkInfo poll(int mode) {
		InverterSim.setMode(mode);
		assertTrue(processor.pollQuery());
		return (WorkInfo) processor.getBeanBag().getBean("workinfo");
	}

	/**
	 * Rechecks every 100 ms until the deadline; because it is a do-while, millis 0 checks exactly
	 * once, which the absence checks rely on.
	 */
	private static boolean logged(String line, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		do {
			if (LOG.isFile() && new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8).contains(line)) {
				return true;
			}
			Thread.sleep(100);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	// a zero-minute countdown runs the pre-shutdown script and then the shutdown command of the
	// settings (mode 0 = shutdown); a sleep mode saved in the settings picks the suspend command
	@Test
	public void localWatcherRunsScriptThenShutdownCommand() throws Exception {
		// Zero-minute countdown with a 5 s alert, in shutdown mode.
		saveLocal(0, 5, 0, token);
		WorkInfo workInfo = poll(InverterSim.MODE_BATTERY);
		assertEquals("Battery Mode", workInfo.getWorkMode());
		// The watcher is called directly with the work info polled in battery mode.
		processor.shutdownOnBatteryMode(workInfo);
		assertTrue(logged("pre " + token, 5000));
		assertTrue(logged("shutdown " + token, 5000));
		// A single check that the suspend command did not run.
		assertFalse(logged("suspend " + token, 0));
	}

	@Test
	public void sleepModeRunsTheSuspendCommand() throws Exception {
		saveLocal(0, 5, 1, token);
		// runCommand runs the command chosen by the saved mode (1 picks SuspendCommand) and
		// returns 0 here.
		assertEquals(0, RunShutdown.runCommand());
		assertTrue(logged("suspend " + token, 1000));
		assertFalse(logged("shutdown " + token, 0));
	}

	// leaving battery mode during the countdown runs the cancel script and no shutdown
	@Test
	public void leavingBatteryModeCancelsTheShutdown() throws Exception {
		// A 1-minute countdown with a 120 s alert, which leaves time to return to line mode before
		// any shutdown.
		saveLocal(1, 120, 0, token);
		WorkInfo workInfo = poll(InverterSim.MODE_BATTERY);
		processor.shutdownOnBatteryMode(workInfo);
		assertTrue(logged("pre " + token, 5000));
		// The line-mode poll is what makes the watcher run the cancel script.
		assertEquals("Line Mode", poll(InverterSim.MODE_LINE).getWorkMode());
		assertTrue(logged("cancel " + token, 5000));
		// Waits 1.5 s to make sure no shutdown line appears after the cancel.
		assertFalse(logged("shutdown " + token, 1500));
	}

	// remote time 0: the hosts of the list get the shutdown over TCP 31234 at once
	@Test
	public void remoteWatcherSendsShutdownToTheAgent() throws Exception {
		// The agent listens on its port on loopback and is closed in finally.
		ShutdownAgent agent = new ShutdownAgent(ShutdownAgent.PORT);
		try {
			ShutdownDao dao = saveRemoteConditionNow();
			RemoteShutdownBean host = new RemoteShutdownBean();
			// With SSH off, the host is reached by plain TCP.
			host.setEnableSSH(0);
			host.setIp("127.0.0.1");
			host.setMachineSN("12345678");
			assertTrue(dao.insertRemoteSetting(host));
			processor.remoteShutdownOnBatteryMode(poll(InverterSim.MODE_BATTERY));
			long end = System.currentTimeMillis() + 5000;
			// Waits up to 5 s for the agent to record a command.
			while (agent.getCommands().isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			assertEquals("[tcp shutdown#31234#true]", agent.getCommands().toString());
		} finally {
			agent.close();
		}
	}

	// an SSH host gets its login and command only when its key stands in known_hosts (as ssh
	// writes it for a port other than 22): "localhost" is not listed there, 127.0.0.1 is
	@Test
	public void remoteWatcherLogsInOverSshOnlyToAKnownHost() throws Exception {
		// Copy-on-write lists, because server threads add entries while the test thread reads
		// them.
		final List<String> logins = new CopyOnWriteArrayList<String>();
		final List<String> commands = new CopyOnWriteArrayList<String>();
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider();
		keys.setAlgorithm("RSA");
		sshd.setKeyPairProvider(keys);
		// Key exchange is limited to the transformed built-in DH factories.
		sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false, BuiltinDHFactories.VALUES, ServerBuilder.DH2KEX));
		// List.add returns true, so every login is accepted and recorded as user:password.
		sshd.setPasswordAuthenticator((user, password, session) -> logins.add(user + ":" + password));
		sshd.setCommandFactory((channel, command) -> new Command() {
			private ExitCallback exit;
			public void setInputStream(java.io.InputStream in) {}
			public void setOutputStream(java.io.OutputStream out) {}
			public void setErrorStream(java.io.OutputStream err) {}
			public void setExitCallback(ExitCallback callback) { exit = callback; }
			// Each command is recorded and the channel ends at once with exit code 0.
			public void start(ChannelSession session, Environment env) { commands.add(command); exit.onExit(0); }
			public void destroy(ChannelSession session) {}
		});
		sshd.start();
		// The real home directory is kept so that finally can restore it.
		String home = System.getProperty("user.home");
		File dir = Files.createTempDirectory("solar-home").toFile();
		try {
			new File(dir, ".ssh").mkdir();
			Files.write(new File(dir, ".ssh/known_hosts").toPath(), ("[127.0.0.1]:" + sshd.getPort() + " "
					+ PublicKeyEntry.toString(keys.loadKeys(null).iterator().next().getPublic()) + "\n").getBytes());
			// While the test runs, user.home points at the temp directory, whose only known_hosts
			// is the one just written.
			System.setProperty("user.home", dir.getPath());
			ShutdownDao dao = saveRemoteConditionNow();
			for (String ip : new String[] { "localhost", "127.0.0.1" }) {
				RemoteShutdownBean host = new RemoteShutdownBean();
				host.setEnableSSH(1);
				host.setIp(ip);
				host.setPort(Integer.toString(sshd.getPort()));
				host.setUserName("root");
				host.setPassword("pw-" + ip);
				host.setCommand("poweroff");
				host.setMachineSN("12345678");
				assertTrue(dao.insertRemoteSetting(host));
			}
			processor.remoteShutdownOnBatteryMode(poll(InverterSim.MODE_BATTERY));
			// Waits up to 10 s for a command to arrive.
			long end = System.currentTimeMillis() + 10000;
			while (commands.isEmpty() && System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			// A single login proves the "localhost" host was refused before any password was sent.
			assertEquals("[root:pw-127.0.0.1]", logins.toString());
			assertEquals("[poweroff]", commands.toString());
		} finally {
			// Restored even on failure, so later tests see the real home directory.
			System.setProperty("user.home", home);
			sshd.stop();
		}
	}
}
