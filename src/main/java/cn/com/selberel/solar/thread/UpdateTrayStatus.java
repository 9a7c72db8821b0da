/*
 * Keeps the tray icon and menu in step with the state of the MySQL and Tomcat services, on a loop
 * that sleeps one second per pass. Other threads hand over a new icon through setImage. That sets
 * image and the isupgrade flag under a spin lock, and the loop applies them before anything else.
 * About every ten idle seconds the loop queries both services; status 1 from either shows the
 * not-running icon and disables the menu items. When both later report otherwise, it restores the
 * menu, refreshes the counter, and re-registers the UDP port. setIsExit(true) ends the loop.
 */
package cn.com.selberel.solar.thread;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.sccmd.SCcmd;
import cn.com.selberel.solar.constants.Constants;

import java.awt.Image;
import java.awt.TrayIcon;

import javax.swing.ImageIcon;

public class UpdateTrayStatus extends Thread {
	private TrayIcon trayIcon;
	private SolarPowerTray sc;
	private volatile boolean isupgrade = false;
	private boolean threadsetnurun = false;//服务曾被检测为停止时置true
	private volatile boolean lock;
	private volatile boolean isexit;
	private volatile Image image;

	public UpdateTrayStatus(SolarPowerTray sc) {
		this.sc = sc;
		this.trayIcon = SolarPowerTray.trayIcon;
	}

	public void setIsExit(boolean isexit) {
		this.isexit = isexit;
	}

	/**
	 * Busy-waits while the flag is held, then claims it; unlock clears it again.
	 */
	private void lock() {
		while (lock)
			;
		lock = true;
	}

	private void unlock() {
		lock = false;
	}

	public Image getImage() {
		return this.image;
	}

	public void setImage(Image img) {
		// image and isupgrade are set together while the flag is held, so the loop never sees the
		// flag raised without the matching image.
		lock();
		image = img;
		isupgrade = true;
		unlock();
	}

	@Override
	public void run() {
		// num counts one-second sleeps; reaching 10 triggers a status check, and applying an icon
		// resets it, so each icon change postpones the next check.
		int num = 0;
		int mysqlrunstat = 4;
		int tomcatrunstat = 4;
		while (true) {
			if (isupgrade) {//置true,图标会进行处理
				lock();
				if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
					SolarPowerTray.icon.setIcon(new ImageIcon(image));
				} else {
					trayIcon.setImage(image);
				}
				isupgrade = false;
				num = 0;
				unlock();
				// Skips the sleep so the next pass runs at once.
				continue;
			}
			if (num == 10) {
				tomcatrunstat = querytomcatstatus();
				mysqlrunstat = queryMysqlstatus();
				if ((mysqlrunstat == 1) || (tomcatrunstat == 1)) {//有一个服务器服务停止了,就要重新更新状态
					// The loop does not hold the flag here, so this only queues the image; the
					// next pass applies it through the isupgrade branch.
					setImage(Constants.NORUNIMG);
					sc.requestService = false;
					if (Constants.IS_OS_WINDOWS) {
						sc.startItem.setState(false);
						sc.startItem.setEnabled(true);
						sc.stopItem.setState(true);
						sc.stopItem.setEnabled(false);
					}
					//不管是mac还是Windows系统，都将 菜单中的 "Open Web  菜单" 子按钮置为不可用
					if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
						sc.openItem_Bt.setEnabled(false);
					} else {
						sc.openItem.setEnabled(false);
					}
					// Only when MySQL alone has stopped are the services stopped, and that call
					// blocks this loop until the stop thread finishes.
					if ((mysqlrunstat == 1) && (tomcatrunstat != 1)) {
						stopserviceInThread();
					}
					threadsetnurun = true;
				} else if (threadsetnurun) {
					System.out.println("setPVCountForGif线程");
					sc.setPVCountForGif();
					sc.requestService = true;
					if (Constants.IS_OS_WINDOWS) {
						sc.startItem.setState(true);
						sc.startItem.setEnabled(false);
						sc.stopItem.setState(false);
						sc.stopItem.setEnabled(true);
						sc.registerItem.setEnabled(false);
					}
					if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
						sc.openItem_Bt.setEnabled(true);
					} else {
						sc.openItem.setEnabled(true);
					}
					threadsetnurun = false;
					sc.registeUDPPort();
				}
				num = 0;
				continue;
			}
			// Checked only after any pending icon or status check, so exit takes effect within
			// about one second.
			if (isexit) {
				break;
			}
			try {
				Thread.sleep(1000);
				num++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	//获取tomcat服务器的当前状态
	private int querytomcatstatus() {
		return SCcmd.serverstatusinapp();
	}

	//获取mysql的服务当前运行的状态
	private int queryMysqlstatus() {
		// Starts at 1, so on an OS matching no flag MySQL is always reported as stopped.
		int result = 1;
		if (Constants.IS_OS_WINDOWS) {
			//Windows中查询mysql的服务状态是否启动了
			result = SCcmd.mysqlstatusinapp();
		} else if (Constants.IS_OS_LINUX) {
			//Linux上查询是否已经启动了mysql 服务
			result = SCcmd.linuxQueryMySqlStatus();
		} else if (Constants.IS_OS_SOLARIS) {
			//Solaris上查询是否已经启动了mysql 服务
			result = SCcmd.linuxQueryMySqlStatus();
		} else if (Constants.IS_OS_MAC || Constants.IS_OS_MAC_OSX) {
			result = SCcmd.macQueryMySqlStatus();
		}
		return result;
	}

	/**
	 * Starts a MySQLTomcatStop thread and polls it every 500 ms, blocking the status loop until it
	 * ends. On result 1 it resets the Windows menu, enables registration when serverStatus returns
	 * 1060, and zeroes pvCounter.
	 */
	private void stopserviceInThread() {
		MySQLTomcatStop serverstop = new MySQLTomcatStop(sc.runInAPP);
		serverstop.start();
		if (Constants.IS_OS_WINDOWS) {
			sc.startItem.setEnabled(false);
		}
		while (!serverstop.isThreadEnd()) {
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
		}
		if (serverstop.getResult() == 1) {
			if (Constants.IS_OS_WINDOWS) {
				sc.stopItem.setState(true);
				sc.stopItem.setEnabled(false);
				sc.startItem.setState(false);
				sc.startItem.setEnabled(true);
				if (sc.serverStatus() == 1060) {
					sc.registerItem.setEnabled(true);
				}
			}
			sc.mc.pvCounter = 0;
		}
	}

}
