package cn.com.selberel.solar.thread;

import cn.com.selberel.solar.sccmd.SCcmd;
import cn.com.selberel.solar.constants.Constants;

import org.apache.log4j.Logger;

/**
 * Stops Tomcat and then MySQL off the calling thread, the reverse of MySQLTomcatRun. Callers poll
 * isThreadEnd and then read getResult: 1 when both are stopped, -1 otherwise.
 */
public class MySQLTomcatStop extends Thread {
	private static Logger logger = Logger.getLogger(MySQLTomcatStop.class);
	private boolean runInAPP;
	private volatile boolean threadend = false;
	private volatile int result;

	public MySQLTomcatStop(boolean runInAPP) {
		this.runInAPP = runInAPP;
	}

	@Override
	public void run() {
		threadend = false;
		result = (stopServer() && stopMysql()) ? 1 : -1;
		logger.info("stop tomcat and mysql result=" + result);
		threadend = true;
	}

	/**
	 * Tomcat is polled up to 50 × 600 ms = 30 s.
	 */
	private boolean stopServer() {
		if (isStopped(serverStatus())) {
			return true;
		}
		SCcmd.stopserver();
		for (int times = 0; times < 50 && !isStopped(serverStatus()); times++) {
			pause(600);
		}
		return isStopped(serverStatus());
	}

	/**
	 * MySQL is polled up to 50 × 600 ms = 30 s.
	 */
	private boolean stopMysql() {
		if (isStopped(SCcmd.mysqlstatusinapp())) {
			return true;
		}
		SCcmd.stopmysql();
		for (int times = 0; times < 50 && !isStopped(SCcmd.mysqlstatusinapp()); times++) {
			pause(600);
		}
		return isStopped(SCcmd.mysqlstatusinapp());
	}

	/**
	 * The registered service on Windows unless run in the app; 1060 (not registered) counts as
	 * stopped.
	 */
	private int serverStatus() {
		if (Constants.IS_OS_WINDOWS && !runInAPP) {
			return SCcmd.serverstatus();
		}
		return SCcmd.serverstatusinapp();
	}

	private static boolean isStopped(int status) {
		return status != SCcmd.RUNNING && status != SCcmd.START_PENDING;
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public int getResult() {
		return result;
	}

	public boolean isThreadEnd() {
		return this.threadend;
	}
}
