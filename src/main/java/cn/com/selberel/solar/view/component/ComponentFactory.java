/*
 * Builds the spinners the views use, each in the shared 12-point font. It offers a time-of-day
 * spinner that steps by minute, and number spinners for int or double ranges.
 */
package cn.com.selberel.solar.view.component;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

/**
 * Spinners the views build.
 */
public class ComponentFactory {

	/**
	 * A time-of-day spinner (HH:mm) starting at date.
	 */
	public static JSpinner createDateSpinner(Date date) {
		// Null bounds leave the date unbounded, and Calendar.MINUTE is the field the arrows step.
		JSpinner spinner = new JSpinner(new SpinnerDateModel(date, null, null, Calendar.MINUTE));
		spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
		spinner.setFont(I18NListener.font12);
		return spinner;
	}

	public static JSpinner createNumberSpinner(int min, int max, int step, int value) {
		// The model takes the value first. It throws IllegalArgumentException unless min <= value
		// <= max, so (0, 10, 1, 11) fails.
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, min, max, step));
		spinner.setFont(I18NListener.font12);
		return spinner;
	}

	public static JSpinner createNumberSpinner(double min, double max, double step, double value) {
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(value, min, max, step));
		spinner.setFont(I18NListener.font12);
		return spinner;
	}
}
