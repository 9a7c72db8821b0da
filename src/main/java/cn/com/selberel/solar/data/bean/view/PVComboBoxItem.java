/*
 * Describes one selectable entry: a display label, the data field it names, a selected flag, a
 * unit and a chart flag. The no-argument constructor leaves the strings null and both flags false,
 * and unit and chart have no setters, so only the five-argument constructor sets them.
 */
package cn.com.selberel.solar.data.bean.view;

public class PVComboBoxItem {

	private String label;
	private String dataField;
	private boolean selected;
	private String unit;
	private boolean chart;

	public PVComboBoxItem() {
	}

	public PVComboBoxItem(String label, String dataField, boolean selected, String unit, boolean chart) {
		this.label = label;
		this.dataField = dataField;
		this.selected = selected;
		this.unit = unit;
		this.chart = chart;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDataField() {
		return dataField;
	}

	public void setDataField(String dataField) {
		this.dataField = dataField;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getUnit() {
		return unit;
	}

	public boolean isChart() {
		return chart;
	}
}
