package cn.com.selberel.solar.system;

import java.io.File;

/**
 * A serial line for the tests: a socat pty pair whose two ends are linked at the given paths, one
 * for the simulated device, one for the program.
 */
public class PtyPair {

	/** Starts socat and waits (up to 5 s) until both links exist; destroy the process to end it. */
	public static Process open(String dev, String app) throws Exception {
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + dev, "pty,raw,echo=0,link=" + app)
				.redirectErrorStream(true).start();
		for (int i = 0; i < 50 && !(new File(dev).exists() && new File(app).exists()); i++) {
			Thread.sleep(100);
		}
		return socat;
	}
}
