package cn.com.selberel.solar.stubs.gsm;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a GSM modem on a serial line, for the SMS settings and the event SMS
 * (SMSModemAdapter). It answers the AT commands in text mode: AT, ATE0, AT+CMGF=0|1 (text mode
 * only accepted as 1), AT+CMGS="number" (only in text mode) with the "&gt; " prompt, then takes the
 * text up to Ctrl-Z (Esc cancels) and answers +CMGS: &lt;reference&gt; and OK; anything else gets
 * ERROR. Sent messages are kept (getMessages) and printed. Normally on one end of a socat pty pair:
 *   socat -d -d pty,raw,echo=0,link=/tmp/solar-gsm-dev pty,raw,echo=0,link=/tmp/solar-gsm-app
 *   java -cp ... cn.com.selberel.solar.stubs.gsm.GsmModem /tmp/solar-gsm-dev
 * and the SMS settings name /tmp/solar-gsm-app as the port.
 */
public class GsmModem implements Runnable {

	private static final Charset CHARSET = Charset.forName("ISO-8859-1");

	private final InputStream in;
	private final OutputStream out;
	private final List<String[]> messages = new ArrayList<String[]>();
	private boolean textMode = false;
	private int reference = 0;

	public GsmModem(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		String path = args.length > 0 ? args[0] : "/tmp/solar-gsm-dev";
		System.out.println("GSM modem stand-in on " + path);
		new GsmModem(new FileInputStream(path), new FileOutputStream(path)).run();
	}

	/**
	 * The messages sent so far, each as { number, text }.
	 */
	public synchronized List<String[]> getMessages() {
		return new ArrayList<String[]>(messages);
	}

	@Override
	public void run() {
		try {
			String line;
			while ((line = read('\r')) != null) {
				String cmd = line.trim();
				if (cmd.length() == 0) {
					continue;
				}
				String upper = cmd.toUpperCase();
				if (upper.equals("AT") || upper.equals("ATE0")) {
					reply("OK");
				} else if (upper.startsWith("AT+CMGF=")) {
					String mode = cmd.substring(8).trim();
					if (mode.equals("0") || mode.equals("1")) {
						textMode = mode.equals("1");
						reply("OK");
					} else {
						reply("ERROR");
					}
				} else if (upper.startsWith("AT+CMGS=") && textMode) {
					String number = cmd.substring(8).trim().replace("\"", "");
					write("\r\n> ");
					String text = read('\u001a');
					if (text == null) {
						return;
					}
					if (text.indexOf('\u001b') >= 0) {
						reply("OK");
						continue;
					}
					synchronized (this) {
						messages.add(new String[] { number, text });
						reference = (reference + 1) % 256;
					}
					System.out.println("SMS to " + number + ": " + text);
					write("\r\n+CMGS: " + reference + "\r\n");
					reply("OK");
				} else {
					reply("ERROR");
				}
			}
		} catch (IOException e) {
			System.err.println("GSM modem stand-in stopped: " + e);
		}
	}

	/**
	 * Reads up to the given end character (not returned); null at the end of the stream.
	 */
	private String read(char end) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0) {
			if (b == end || (end == '\u001a' && b == '\u001b')) {
				if (b == '\u001b') {
					buffer.write(b);
				}
				return new String(buffer.toByteArray(), CHARSET);
			}
			buffer.write(b);
		}
		return null;
	}

	private void reply(String answer) throws IOException {
		write("\r\n" + answer + "\r\n");
	}

	private void write(String text) throws IOException {
		out.write(text.getBytes(CHARSET));
		out.flush();
	}
}
