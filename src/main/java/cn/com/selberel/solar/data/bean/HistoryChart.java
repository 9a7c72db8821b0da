package cn.com.selberel.solar.data.bean;

/**
 * One curve of the history chart: caption, the expression naming the bean getter, the top of its
 * range, its unit and whether it starts selected.
 */
public class HistoryChart {

	private String caption;
	private String dataField;
	private double maxValue;
	private String unit;
	private boolean selected;

	public HistoryChart(String caption, String dataField, double maxValue, String unit, boolean selected) {
		this.caption = caption;
		this.dataField = dataField;
		this.maxValue = maxValue;
		this.unit = unit;
		this.selected = selected;
	}

	public String getCaption() {
		return caption;
	}

	public String getDataField() {
		return dataField;
	}

	public double getMaxValue() {
		return maxValue;
	}

	public String getUnit() {
		return unit;
	}

	public boolean isSelected() {
		return selected;
	}
}
