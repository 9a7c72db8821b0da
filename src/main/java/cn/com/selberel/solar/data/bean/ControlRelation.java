package cn.com.selberel.solar.data.bean;

import javax.swing.JComponent;
import javax.swing.JSpinner;

import cn.com.selberel.solar.util.VolUtil;

/**
 * A bound between two parameters: the value of the main parameter is the minimum
 * (RELATION_MIN) or the maximum (RELATION_MAX) of the related one. Each side is named by its
 * command and parameter index and, once the dialog is built, bound to its control.
 */
public class ControlRelation {

	public static final int RELATION_MIN = 0;
	public static final int RELATION_MAX = 1;

	private String commandAndIndex;
	private String relacommandAndIndex;
	private int relationtype;
	private JComponent mainControl;
	private JComponent relationControl;

	public ControlRelation(String command, int index, String relaCommand, int relaIndex, int relationtype) {
		this.commandAndIndex = VolUtil.commandAndParaIndex(command, index);
		this.relacommandAndIndex = VolUtil.commandAndParaIndex(relaCommand, relaIndex);
		this.relationtype = relationtype;
	}

	public String getCommandAndIndex() {
		return commandAndIndex;
	}

	public String getRelacommandAndIndex() {
		return relacommandAndIndex;
	}

	public int getRelationtype() {
		return relationtype;
	}

	public JComponent getMainControl() {
		return mainControl;
	}

	public void setMainControl(JComponent mainControl) {
		this.mainControl = mainControl;
	}

	public JComponent getRelationControl() {
		return relationControl;
	}

	public void setRelationControl(JComponent relationControl) {
		this.relationControl = relationControl;
	}

	/**
	 * The value shown by the main control, 0 while none is bound.
	 */
	public double getMainValue() {
		return valueOf(mainControl);
	}

	/**
	 * The value shown by the related control, 0 while none is bound.
	 */
	public double getRelaValue() {
		return valueOf(relationControl);
	}

	private static double valueOf(JComponent control) {
		if (control instanceof JSpinner) {
			return Double.parseDouble(((JSpinner) control).getValue().toString());
		}
		return 0;
	}
}
