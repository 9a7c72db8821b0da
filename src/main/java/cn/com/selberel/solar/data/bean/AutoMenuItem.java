/*
 * A menu entry with a label, int data and a type, none of which has a setter. The no-argument
 * constructor leaves label and type null and data 0, and they cannot be filled in later.
 */
package cn.com.selberel.solar.data.bean;

public class AutoMenuItem {

	private String label;
	private int data;
	private String type;

	public AutoMenuItem() {
	}

	public AutoMenuItem(String label, int data, String type) {
		this.label = label;
		this.data = data;
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public int getData() {
		return data;
	}

	public String getType() {
		return type;
	}
}
