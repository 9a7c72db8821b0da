/*
 * One bar of a column chart: a display name with its horizontal and vertical values, all kept as
 * strings and set only through the constructor.
 */
package cn.com.selberel.solar.data.bean;

public class ColumnChartItem {

	private String showName;
	private String horizontalValue;
	private String verticalValue;

	public ColumnChartItem(String showName, String horizontalValue, String verticalValue) {
		this.showName = showName;
		this.horizontalValue = horizontalValue;
		this.verticalValue = verticalValue;
	}

	public String getShowName() {
		return showName;
	}

	public String getHorizontalValue() {
		return horizontalValue;
	}

	public String getVerticalValue() {
		return verticalValue;
	}
}
