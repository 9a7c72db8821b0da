/*
 * Formats numbers for a Swing formatted text field with one decimal place, turning 0 into the word
 * "PM" and 100 into "Pmax" and mapping those words back to 0.0 and 100.0. Any other number is
 * formatted and parsed by the DecimalFormat, invalid edits are rejected while typing, and each
 * valid edit is committed at once.
 */
package cn.com.selberel.solar.data.bean;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

public class PMPmaxNumberFormatter extends NumberFormatter {

	private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.0");

	public PMPmaxNumberFormatter() {
		super(DEFAULT_FORMAT);

		setAllowsInvalid(false);
		setCommitsOnValidEdit(true);
	}

	public PMPmaxNumberFormatter(DecimalFormat format) {
		super(format);

		setAllowsInvalid(false);
		setCommitsOnValidEdit(true);
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		if (value instanceof Number) {
			double dValue = ((Number)value).doubleValue();
			if (dValue == 0D) {
				return "PM";
			} else if (dValue == 100D) {
				return "Pmax";
			}
		}
		return super.valueToString(value);
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		if ("PM".equalsIgnoreCase(text.trim())) {
			return 0D;
		} else if ("Pmax".equalsIgnoreCase(text.trim())) {
			return 100D;
		}
		Object parsedValue = super.stringToValue(text);
		// Parsed numbers are widened to Double, so typing "12" yields 12.0.
		if (parsedValue instanceof Number) {
			return ((Number)parsedValue).doubleValue();
		} else {
			return parsedValue;
		}
	}

}
