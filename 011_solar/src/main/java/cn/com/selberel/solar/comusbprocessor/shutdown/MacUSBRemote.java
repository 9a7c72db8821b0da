/*
 * Shuts the Mac down by running "sudo -S shutdown -h now" and writing the password saved under the
 * fixed shutdown record to sudo's standard input. With no record or no password, nothing is
 * written and the input is only closed. The command is not waited on, so "success" is logged once
 * the input is closed. Any exception is logged with its full stack trace.
 */
package cn.com.selberel.solar.comusbprocessor.shutdown;

import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.ShutdownBean;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.log4j.Logger;

public class MacUSBRemote implements ShutdownInterface1 {
	private static Logger logger = Logger.getLogger(MacUSBRemote.class);

	private Object lock = new Integer(1);

	@Override
	public void shutdownOS() {
		ShutdownDao sd = new ShutdownDao();
		ShutdownBean sb = sd.queryShutdownSerialno("12345678");
		String password = null;
        try {
            if (sb != null) {
                password = sb.getPassword();
            }
            Runtime rt = Runtime.getRuntime();
            logger.info("执行关机命令。。。") ;
            // -S makes sudo read the password from standard input instead of a terminal.
            Process p = rt.exec(new String[] {"sudo", "-S", "shutdown", "-h", "now"});  // for mac
            OutputStream os = p.getOutputStream();
            if (password != null) {
                os.write((password + "\n").getBytes());
            }
            os.close();
            logger.info("执行关机命令成功。。。");
        } catch (Exception e) {
        	logger.info("执行关机命令异常。。。");
        	ByteArrayOutputStream baos=new  ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(baos ) ) ;
            String exception=baos.toString();
            logger.error(exception) ;
        }
	}

}
