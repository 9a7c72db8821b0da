/*
 * Runs on its own thread to start MySQL and then the Tomcat server, choosing a routine from the
 * operating-system flags. Each routine treats status 4 as running and starts a service only if it
 * is not already running. It then polls a bounded number of times, and the server is handled only
 * after MySQL is up. The outcome is 1 on success and -1 on timeout or exception. threadend turns
 * true only after result is stored, so a caller polls isThreadEnd and then reads getResult. On an
 * OS matching none of the flags, result keeps its prior value.
 */
package cn.com.selberel.solar.thread;

import cn.com.selberel.solar.sccmd.SCcmd;
import cn.com.selberel.solar.constants.Constants;

import org.apache.log4j.Logger;

public class MySQLTomcatRun extends Thread {
	private static Logger logger = Logger.getLogger(MySQLTomcatRun.class);
	/**
	 * Consulted only on Windows, to choose between the in-app routine and the plain service
	 * routine.
	 */
	private boolean runInAPP;
	private volatile boolean threadend = false;
	/**
	 * Volatile because another thread reads threadend and result while this thread writes them.
	 */
	private volatile int result;

	public MySQLTomcatRun(boolean runInAPP) {
		this.runInAPP = runInAPP;
	}

	@Override
	public void run() {
		threadend = false;

		if (Constants.IS_OS_WINDOWS) {// window
			if (runInAPP) {
				result = startMysqlTomcatInAPP();
			} else {
				result = startMysqlTomcat();
			}
		} else if (Constants.IS_OS_LINUX) {// 如果是Linux系统
			result = startMysqlTomcatInAPP_linux();
		} else if (Constants.IS_OS_SOLARIS) {
			result = startMysqlTomcatInAPP_linux();
		} else if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
			result = startMysqlTomcatInAPP_mac();
			logger.info("启动tomcat和mysql的result=" + result);
		}
		threadend = true;
	}

	/**
	 * Polls MySQL every 800 ms for up to 50 tries (about 40 s), then the server every 1000 ms for
	 * up to 50 tries (about 50 s); both phases share the counter times.
	 */
	private int startMysqlTomcatInAPP() {
		int times = 0;
		try {
			if (SCcmd.mysqlstatusinapp() != 4) {//不等于running
				SCcmd.startmysqlinapp();
			}
			while ((times < 50) && (SCcmd.mysqlstatusinapp() != 4)) {
				Thread.sleep(800);
				times++;
			}

			if (times < 50) {
				logger.info("start mysql successfully!");
				// Resetting here gives the server its own 50 tries, and it makes the final check
				// reflect the server phase only; if MySQL timed out, times stays 50 and the method
				// returns -1.
				times = 0;

				if (SCcmd.serverstatusinapp() != 4) {//不等于running
					SCcmd.startserverinapp();
				}
				while ((times < 50) && (SCcmd.serverstatusinapp() != 4)) {
					Thread.sleep(1000);
					times++;
				}

				if (times < 50) {
					logger.info("start server successfully!");
				} else {
					logger.info("start server unsuccessfully!");
				}
			} else {
				logger.info("start mysql unsuccessfully!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return (times < 50 ? 1 : -1);
	}

	/**
	 * Unlike the in-app routine, the MySQL wait continues only while the status is 2, so any other
	 * status ends it at once. The status is then re-read and must be 4. The server wait polls
	 * every 600 ms for up to 50 tries. An interrupt breaks either wait early, and the status read
	 * after the loop decides the outcome.
	 */
	private int startMysqlTomcat() {
		int times = 50, time_i = 0;
		try {
			int mysqlStatus = 1;
			if (SCcmd.mysqlstatus() != 4) {
				SCcmd.startmysql();
				while (SCcmd.mysqlstatus() == 2 && time_i < times) {
					try {
						Thread.sleep(500);
						time_i++;
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
				mysqlStatus = SCcmd.mysqlstatus();
				if (mysqlStatus != 4) {
					logger.info("Mysql Services run error or time out!");
					return -1;
				} else
					mysqlStatus = 1;
			} else {
				logger.info("Mysql Services run abnormal! The service had runned!");
				mysqlStatus = 1;
			}
			if (mysqlStatus == 1) {
				int tomcatStatus = SCcmd.serverstatus();
				if (tomcatStatus != 4) {
					SCcmd.startserver();
					time_i = 0;
					while (SCcmd.serverstatus() != 4 && time_i < times) {
						try {
							Thread.sleep(600);
							time_i++;
						} catch (InterruptedException e) {
							e.printStackTrace();
							break;
						}
					}
					if (SCcmd.serverstatus() != 4) {
						logger.info("Tomcat Services run timeout!");
						return -1;
					} else
						tomcatStatus = 1;
				} else {
					logger.info("Tomcat Services run abnormal! The service had runned!");
					tomcatStatus = 1;
				}
				// Both branches set tomcatStatus to 1, so reaching this line always means success.
				return tomcatStatus;
			} else
				return mysqlStatus;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * linux中系统启动mysql和solaris中启动mysql命令的方式有所不同，由于两个系统之间有差别，分别就启动mysql服务。
	 */
	private void linuxStartMysql() {
		if (Constants.IS_OS_LINUX) {
			SCcmd.linuxStartMysql();
		} else if (Constants.IS_OS_SOLARIS) {
			SCcmd.solarisStartMysql();
		}
	}

	//linux和solaris下，启动mysql + Tomcat
	private int startMysqlTomcatInAPP_linux() {
		int times = 0;
		try {
			// Same two-phase shape as the Windows in-app routine, but MySQL is queried and started
			// with the Linux or Solaris commands; the server status still comes from
			// serverstatusinapp.
			if (SCcmd.linuxQueryMySqlStatus() != 4) {//不等于running
				linuxStartMysql();
			}
			while ((times < 50) && (SCcmd.linuxQueryMySqlStatus() != 4)) {
				Thread.sleep(800);
				times++;
			}

			if (times < 50) {
				logger.info("start mysql successfully!");
				times = 0;
				if (SCcmd.serverstatusinapp() != 4) {//不等于running
					SCcmd.startTomcatServerLinux();
				}
				while ((times < 50) && (SCcmd.serverstatusinapp() != 4)) {
					Thread.sleep(1000);
					times++;
				}

				if (times < 50) {
					logger.info("start server successfully!");
				} else {
					logger.info("start server unsuccessfully!");
				}
			} else {
				logger.info("start mysql unsuccessfully!");
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return (times < 50 ? 1 : -1);
	}

	//mac下，启动mysql + Tomcat
	private int startMysqlTomcatInAPP_mac() {
		int times = 0;
		try {
			// Mac variant of the same sequence, using the Mac MySQL query and the Mac Tomcat start
			// command.
			if (SCcmd.macQueryMySqlStatus() != 4) {//不等于running
				SCcmd.macStartMySql();
			}
			while ((times < 50) && (SCcmd.macQueryMySqlStatus() != 4)) {
				Thread.sleep(800);
				times++;
			}

			if (times < 50) {
				logger.info("Mysql runs successfully");
				times = 0;
				if (SCcmd.serverstatusinapp() != 4) {//不等于running
					SCcmd.startTomcatServerMac();
				}
				while ((times < 50) && (SCcmd.serverstatusinapp() != 4)) {
					Thread.sleep(1000);
					times++;
				}

				if (times < 50) {
					logger.info("Tomcat runs successfully");
				} else {
					logger.info("Tomcat runs unsuccessfully");
				}
			} else {
				logger.info("Mysql runs unsuccessfully");
			}

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return (times < 50 ? 1 : -1);
	}

	/**
	 * Only meaningful once isThreadEnd returns true.
	 */
	public int getResult() {
		return result;
	}

	/**
	 * 设置运行状态
	 * 
	 * @param result
	 */
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * 线程是否结束
	 * 
	 * @return
	 */
	public boolean isThreadEnd() {
		return this.threadend;
	}
}
