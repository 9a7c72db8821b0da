package cn.com.selberel.solar.comusbprocessor.shutdown;

import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.ShutdownBean;

import java.io.File;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Tries several halt commands one second apart, using the password stored under the "12345678"
 * record.
 */
public class LinuxShutdown implements ShutdownInterface1 {
	private final static Logger logger = Logger.getLogger(LinuxShutdown.class);

	@Override
	public void shutdownOS() {
		ShutdownDao sd = new ShutdownDao();
		// A missing record throws here, before the try block.
		ShutdownBean sb = sd.queryShutdownSerialno("12345678");
		String password = sb.getPassword();
		// 关闭Linux系统
		try {
			logger.info("start shutdown");
			Runtime rt = Runtime.getRuntime();
			rt.exec("sync");
			Thread.sleep(1000);
			rt.exec("halt");// 要求执行关机命令的用户有足够权限
			Thread.sleep(1000);
			// sudo，密码通过标准输入传入
			Process sudo = rt.exec(new String[] { "sudo", "-S", "halt" });
			OutputStream stdin = sudo.getOutputStream();
			stdin.write((password + "\n").getBytes());
			stdin.flush();
			stdin.close();
			Thread.sleep(1000);
			rt.exec("su root");
			rt.exec("echo " + password);
			Thread.sleep(1000);
			rt.exec(System.getProperty("user.dir") + File.separator + "shutdown " + password);
		} catch (Exception e) {
			logger.info("执行关机发生了异常");
		}
	}
}
