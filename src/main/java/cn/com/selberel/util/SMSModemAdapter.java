/*
 * Sends one text to every number given, over a modem on a serial port. Both public start methods
 * run the same send, which opens the port, walks the commands through command and closes the port
 * in the end. The result is true only when the modem accepts both setup commands and every
 * non-blank number gets its message.
 */
package cn.com.selberel.util;

import com.fazecast.jSerialComm.SerialPort;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.log4j.Logger;

/**
 * Sends a text message through a GSM modem on a serial port with AT commands in text mode:
 * AT, AT+CMGF=1, then for each number AT+CMGS="number", the text after the "&gt;" prompt and
 * Ctrl-Z, answered by +CMGS and OK.
 */
public class SMSModemAdapter {

	private static Logger logger = Logger.getLogger(SMSModemAdapter.class);

	/**
	 * Each character becomes one byte; characters outside Latin-1 are replaced when the text is
	 * encoded.
	 */
	private static final Charset CHARSET = Charset.forName("ISO-8859-1");

	/**
	 * Milliseconds each command waits for its answer.
	 */
	private static final int TIMEOUT = 10000;

	private String port;

	private int baudRate;

	private String[] destinations;

	private String text;

	public SMSModemAdapter(String port, int baudRate, String destination, String text) {
		// Commas and semicolons both separate numbers, so "123,456;789" gives three; blank pieces
		// are skipped when sending.
		this(port, baudRate, destination.split("[,;]"), text);
	}

	public SMSModemAdapter(String port, int baudRate, String[] destinations, String text) {
		this.port = port;
		this.baudRate = baudRate;
		this.destinations = destinations;
		this.text = text;
	}

	public boolean startSend() {
		return send();
	}

	public boolean startSendArr() {
		return send();
	}

	private boolean send() {
		SerialPort serialPort = SerialPort.getCommPort(port);
		serialPort.setComPortParameters(baudRate, 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
		serialPort.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 500, 0);
		if (!serialPort.openPort()) {
			logger.error("cannot open " + port);
			return false;
		}
		InputStream input = serialPort.getInputStream();
		OutputStream output = serialPort.getOutputStream();
		boolean result = false;
		try {
			// A failed setup command leaves the result false and sends to no number.
			if (command(input, output, "AT\r", "OK") && command(input, output, "AT+CMGF=1\r", "OK")) {
				result = true;
				for (String destination : destinations) {
					String number = destination.trim();
					if (number.length() == 0) {
						continue;
					}
					// A failure for one number makes the result false, but the remaining numbers
					// are still tried.
					if (!command(input, output, "AT+CMGS=\"" + number + "\"\r", ">")
							|| !command(input, output, text + "\u001a", "+CMGS")) {
						logger.error("message to " + number + " not sent");
						result = false;
					}
				}
			}
		} catch (Exception e) {
			logger.error("modem on " + port, e);
			result = false;
		} finally {
			// Runs after an exception too, so the port never stays open.
			SerialUtil.closePort(input, output, serialPort);
		}
		return result;
	}

	/**
	 * Writes the command and reads until the expected answer, an ERROR or the time-out.
	 */
	private boolean command(InputStream input, OutputStream output, String cmd, String expected) throws Exception {
		output.write(cmd.getBytes(CHARSET));
		output.flush();
		StringBuilder sb = new StringBuilder();
		long end = System.currentTimeMillis() + TIMEOUT;
		byte[] buffer = new byte[256];
		while (System.currentTimeMillis() < end) {
			int n = input.available() > 0 ? input.read(buffer) : 0;
			if (n > 0) {
				// Reads gather in sb, so an answer split over several reads still matches.
				sb.append(new String(buffer, 0, n, CHARSET));
				String reply = sb.toString();
				// The expected answer is tested before ERROR, so a reply holding both counts as
				// success.
				if (reply.contains(expected)) {
					return true;
				}
				if (reply.contains("ERROR")) {
					return false;
				}
			} else {
				Thread.sleep(50);
			}
		}
		return false;
	}
}
