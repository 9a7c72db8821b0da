/*
 * Asks a local system-tray helper over UDP to shut down by sending "shutdown" and reading one
 * reply. If the reply is not "ACK", or sending or receiving throws, it runs ShutDownExe.exe from
 * the working directory with a "shutdown" argument instead. The client is closed in every case.
 */
package cn.com.selberel.solar.comusbprocessor.shutdown;

import cn.com.selberel.solar.socket.SystemTrayUDPClient;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class WinShutdown implements ShutdownInterface1 {
	private static final Logger logger=Logger.getLogger(WinShutdown.class);

	@Override
	public void shutdownOS() {// udp
		SystemTrayUDPClient client = null;
		String re = null;
		try {
			client = new SystemTrayUDPClient("localhost", 123);
			String command = "shutdown";
			byte[] message = command.getBytes();
			client.send(message);
			// The reply is decoded as UTF-8 and trimmed, so trailing whitespace or padding after
			// "ACK" still matches.
			re = new String(client.receive(), "UTF-8");
			if (!re.trim().equals("ACK")) { // 没有返回ACK的情况下
				String filePath = System.getProperty("user.dir") + File.separator + "ShutDownExe.exe shutdown ";
				// Runtime.exec(String) splits this string on whitespace, giving the program path
				// and its "shutdown" argument.
				Runtime.getRuntime().exec(filePath);
			}
		} catch (Exception e) {
			logger.error("test:"+e.getMessage());
			// Any send or receive failure runs the executable from the working directory.
			String filePath;
			try {
				filePath = System.getProperty("user.dir") + File.separator + "ShutDownExe.exe shutdown ";
				String exePath="D:\\ViewPower1\\ShutDownExe1.exe";
				System.out.println("filepath==="+filePath);
				Runtime.getRuntime().exec(filePath);
				
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			
		} finally {
			if (client != null) {
				client.close();
			}
		}

	}
}
