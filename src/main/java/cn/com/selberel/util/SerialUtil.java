package cn.com.selberel.util;

import com.fazecast.jSerialComm.SerialPort;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serial-port helpers shared by the serial handlers.
 */
public class SerialUtil {

	/**
	 * Closes the streams and the port; each may be null.
	 */
	public static void closePort(InputStream input, OutputStream output, SerialPort serialPort) {
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
			}
		}
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
			}
		}
		if (serialPort != null) {
			serialPort.closePort();
		}
	}

	public static String getPortName(SerialPort serialPort) {
		return serialPort == null ? "" : serialPort.getSystemPortName();
	}

	/**
	 * Ports of the Bluetooth stack (e.g. macOS "cu.Bluetooth-Incoming-Port") are not devices.
	 */
	public static boolean isNotBluetoothPort(String portName) {
		return portName != null && !portName.toLowerCase().contains("bluetooth");
	}
}
