package cn.com.selberel.solar.util;

import cn.com.selberel.solar.system.GlobalVariables;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Shows a device time that goes on by itself, once a second, from the time it was given: in a
 * label as date (configured format) and time, in a text field as the time HH:mm:ss only. It runs
 * while go is true.
 */
public class Clock extends Thread {

	private volatile boolean go = false;

	private long time;

	private JLabel label;

	private JTextComponent field;

	public Clock(Date date, JLabel label) {
		this.time = date.getTime();
		this.label = label;
		setDaemon(true);
	}

	public Clock(Date date, JTextComponent field) {
		this.time = date.getTime();
		this.field = field;
		setDaemon(true);
	}

	public void setGo(boolean go) {
		this.go = go;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		while (go) {
			final Date now = new Date(time + System.currentTimeMillis() - start);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (!go) {
						return;
					}
					if (label != null) {
						label.setText(new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat() + " HH:mm:ss").format(now));
					} else {
						field.setText(new SimpleDateFormat("HH:mm:ss").format(now));
					}
				}
			});
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
