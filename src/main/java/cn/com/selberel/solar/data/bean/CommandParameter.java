package cn.com.selberel.solar.data.bean;

import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JSpinner;

/**
 * The parameters of one set command: each slot is filled from the control registered for it,
 * rounded to that slot's decimals, when the command is sent.
 */
public class CommandParameter {

	private JComponent[] controls;
	private int[] decimals;

	public CommandParameter(int size) {
		controls = new JComponent[size];
		decimals = new int[size];
	}

	public int getSize() {
		return controls.length;
	}

	public void setControl(int index, JComponent control, int decimal) {
		controls[index] = control;
		decimals[index] = decimal;
	}

	public Object[] getValues() {
		Object[] values = new Object[controls.length];
		for (int i = 0; i < controls.length; i++) {
			values[i] = valueOf(i);
		}
		return values;
	}

	/**
	 * The value of the slot the control is registered in, 0 when it is in none.
	 */
	public double getDoubleValue(JComponent control) {
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] == control && control != null) {
				return valueOf(i);
			}
		}
		return 0;
	}

	private double valueOf(int index) {
		Object value = ((JSpinner) controls[index]).getValue();
		return new BigDecimal(value.toString()).setScale(decimals[index], BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
