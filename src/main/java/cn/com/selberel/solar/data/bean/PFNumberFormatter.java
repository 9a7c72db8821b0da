/*
 * Formats numbers for a Swing formatted text field with one decimal place, showing zero as
 * "Disable" and reading "Disable" back as 0.0; any other value goes through PMPmaxNumberFormatter,
 * so 100 still displays as "Pmax".
 */
package cn.com.selberel.solar.data.bean;

import java.text.DecimalFormat;
import java.text.ParseException;

public class PFNumberFormatter extends PMPmaxNumberFormatter {

	private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("0.0");

	public PFNumberFormatter() {
		super(DEFAULT_FORMAT);

		setAllowsInvalid(false);
		setCommitsOnValidEdit(true);
	}

	public PFNumberFormatter(DecimalFormat format) {
		super(format);

		setAllowsInvalid(false);
		setCommitsOnValidEdit(true);
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		if (value instanceof Number) {
			double dValue = ((Number)value).doubleValue();
			// Checked before the parent's mapping, so zero renders as "Disable" rather than "PM".
			if (dValue == 0D) {
				return "Disable";
			}
		}
		return super.valueToString(value);
	}

	@Override
	public Object stringToValue(String text) throws ParseException {
		if ("Disable".equalsIgnoreCase(text.trim())) {
			return 0D;
		}
		// The parent still accepts "PM" and "Pmax" here, giving 0.0 and 100.0.
		Object parsedValue = super.stringToValue(text);
		if (parsedValue instanceof Number) {
			return ((Number)parsedValue).doubleValue();
		} else {
			return parsedValue;
		}
	}

}
