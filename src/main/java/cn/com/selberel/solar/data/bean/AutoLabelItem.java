/*
 * The constructors fill separate parts of the item. The three- and four-value forms set caption,
 * value and unit, and the four-value form also sets the index; both leave type 0 and value1 to
 * value8 null. The row forms set caption, unit, type and the eight values, and leave index and
 * value null. Only value has a setter.
 */
package cn.com.selberel.solar.data.bean;

/**
 * One labelled value: caption, value expression and unit. The index names the panel the item
 * belongs to; the eight-value forms carry one row of a table with a display type.
 */
public class AutoLabelItem {

	/**
	 * Null when the item is built by the three-value constructor or by either row constructor.
	 */
	private String index;
	private String caption;
	private String value;
	private String unit;
	/**
	 * Stays 0 unless a row constructor sets it. The ten-argument form always gives 1 and the
	 * eleven-argument form takes any int, so a row built with type 0 has the same type as a plain
	 * label item.
	 */
	private int type;
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	private String value8;

	public AutoLabelItem(String caption, String value, String unit) {
		this.caption = caption;
		this.value = value;
		this.unit = unit;
	}

	public AutoLabelItem(String index, String caption, String value, String unit) {
		this.index = index;
		this.caption = caption;
		this.value = value;
		this.unit = unit;
	}

	/** A row of values refreshed with the work info (type 1). */
	public AutoLabelItem(String caption, String unit, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
		this.caption = caption;
		this.unit = unit;
		this.type = 1;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
		this.value8 = value8;
	}

	public AutoLabelItem(String caption, String unit, int type, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8) {
		this.caption = caption;
		this.unit = unit;
		this.type = type;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.value5 = value5;
		this.value6 = value6;
		this.value7 = value7;
		this.value8 = value8;
	}

	public String getIndex() {
		return index;
	}

	public String getCaption() {
		return caption;
	}

	public String getValue() {
		return value;
	}

	/**
	 * This is the only mutator. Caption, unit, type and the eight row values stay as they were
	 * constructed.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public int getType() {
		return type;
	}

	public String getValue1() {
		return value1;
	}

	public String getValue2() {
		return value2;
	}

	public String getValue3() {
		return value3;
	}

	public String getValue4() {
		return value4;
	}

	public String getValue5() {
		return value5;
	}

	public String getValue6() {
		return value6;
	}

	public String getValue7() {
		return value7;
	}

	public String getValue8() {
		return value8;
	}
}
