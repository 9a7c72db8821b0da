package cn.com.selberel.solar.sccmd;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.GlobalVariables;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Service control of the server console: the database server and the web server. The commands are
 * the settings of the [CONSOLE] section of the property file, run by the shell (sh -c, on Windows
 * cmd /c) in the working directory, output appended to CommandLog. Each command gets the settings
 * it may need as environment variables: SOLAR_CONFIG, SOLAR_JAVA, SOLAR_CLASSPATH, DB_ADDRESS,
 * DB_PORT, DB_USER, DB_PASSWORD, SERVER_ADDRESS, SERVER_PORT.
 * Statuses are the Windows service codes: 1 stopped, 2 start pending, 4 running; a server counts as
 * running when its port (DatabaseAddress:DatabasePort, ServerAddress:Tomcateport) takes a
 * connection, as pending while the start command it was started by still runs.
 */
public class SCcmd {
	private static Logger logger = Logger.getLogger(SCcmd.class);

	public static final String SECTION = "CONSOLE";

	public static final int STOPPED = 1;
	public static final int START_PENDING = 2;
	public static final int RUNNING = 4;
	/**
	 * ERROR_SERVICE_DOES_NOT_EXIST: the service is not registered.
	 */
	public static final int NOT_INSTALLED = 1060;
	/**
	 * registerService's answer when the service is registered.
	 */
	public static final int REGISTERED = 5000;

	private static Process mysqlProcess;
	private static Process serverProcess;

	/**
	 * A setting of the [CONSOLE] section; "" when absent.
	 */
	public static String getSetting(String key) {
		String value = GlobalVariables.properties.getProperty(SECTION, key);
		return value == null ? "" : value;
	}

	public static int registerService() {
		return runAndWait("RegisterService") == 0 ? REGISTERED : -1;
	}

	/**
	 * Makes the registered service start with the system.
	 */
	public static void servercfgauto() {
		runAndWait("ServiceAuto");
	}

	/**
	 * 1060 when the service is not registered, else the web server's status.
	 */
	public static int queryService() {
		if (runAndWait("QueryService") != 0) {
			return NOT_INSTALLED;
		}
		return serverstatusinapp();
	}

	public static int mysqlstatusinapp() {
		return status(GlobalVariables.globalConfig.getDatabaseAddress(), GlobalVariables.globalConfig.getDatabasePort(),
				mysqlProcess);
	}

	public static int mysqlstatus() {
		return mysqlstatusinapp();
	}

	public static int linuxQueryMySqlStatus() {
		return mysqlstatusinapp();
	}

	public static int macQueryMySqlStatus() {
		return mysqlstatusinapp();
	}

	public static int serverstatusinapp() {
		return status(getSetting("ServerAddress"), GlobalVariables.globalConfig.getTomcateport(), serverProcess);
	}

	public static int serverstatus() {
		return queryService();
	}

	public static void startmysqlinapp() {
		mysqlProcess = start("MysqlStart");
	}

	public static void startmysql() {
		startmysqlinapp();
	}

	public static void linuxStartMysql() {
		startmysqlinapp();
	}

	public static void solarisStartMysql() {
		startmysqlinapp();
	}

	public static void macStartMySql() {
		startmysqlinapp();
	}

	public static void startserverinapp() {
		serverProcess = start("ServerStart");
	}

	public static void startserver() {
		startserverinapp();
	}

	public static void startTomcatServerLinux() {
		startserverinapp();
	}

	public static void startTomcatServerMac() {
		startserverinapp();
	}

	/**
	 * @return the exit code of the MysqlStop command
	 */
	public static int stopmysql() {
		return runAndWait("MysqlStop");
	}

	/**
	 * @return the exit code of the ServerStop command
	 */
	public static int stopserver() {
		return runAndWait("ServerStop");
	}

	private static int status(String address, String port, Process starter) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(address, Integer.parseInt(port.trim())), 1000);
			return RUNNING;
		} catch (Exception e) {
			return (starter != null && isAlive(starter)) ? START_PENDING : STOPPED;
		} finally {
			try {
				socket.close();
			} catch (Exception e) {
			}
		}
	}

	private static boolean isAlive(Process process) {
		try {
			process.exitValue();
			return false;
		} catch (IllegalThreadStateException e) {
			return true;
		}
	}

	/**
	 * Starts the command of the setting key and returns at once; null when it is not set or
	 * cannot be started.
	 */
	private static Process start(String key) {
		String command = getSetting(key);
		if (command.length() == 0) {
			logger.info("no command " + key + " in [" + SECTION + "]");
			return null;
		}
		try {
			ProcessBuilder builder = Constants.IS_OS_WINDOWS ? new ProcessBuilder("cmd", "/c", command)
					: new ProcessBuilder("sh", "-c", command);
			Map<String, String> env = builder.environment();
			env.put("SOLAR_CONFIG", new File(SystemEnv.getPropertyFile()).getAbsolutePath());
			env.put("SOLAR_JAVA", System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
			env.put("SOLAR_CLASSPATH", System.getProperty("java.class.path"));
			env.put("DB_ADDRESS", GlobalVariables.globalConfig.getDatabaseAddress());
			env.put("DB_PORT", GlobalVariables.globalConfig.getDatabasePort());
			env.put("DB_USER", GlobalVariables.globalConfig.getDatabaseUsername());
			env.put("DB_PASSWORD", GlobalVariables.globalConfig.getDatabasePassword());
			env.put("SERVER_ADDRESS", getSetting("ServerAddress"));
			env.put("SERVER_PORT", GlobalVariables.globalConfig.getTomcateport());
			builder.redirectErrorStream(true);
			File log = new File(getSetting("CommandLog"));
			if (log.getParentFile() != null) {
				log.getParentFile().mkdirs();
			}
			builder.redirectOutput(ProcessBuilder.Redirect.appendTo(log));
			logger.info(key + ": " + command);
			return builder.start();
		} catch (Exception e) {
			logger.error(key + ": " + e);
			return null;
		}
	}

	/**
	 * Runs the command of the setting key to its end; -1 when it is not set or cannot be run.
	 */
	private static int runAndWait(String key) {
		Process process = start(key);
		if (process == null) {
			return -1;
		}
		try {
			return process.waitFor();
		} catch (InterruptedException e) {
			return -1;
		}
	}
}
