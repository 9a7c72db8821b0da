package cn.com.selberel.solar.data.bean;

/**
 * One column of the work-data history: caption, the expression naming the bean getter, whether it
 * is shown and whether it holds a number.
 */
public class HistoryData {

	private String caption;
	private String dataField;
	private boolean visible;
	private boolean numeric;

	public HistoryData(String caption, String dataField, boolean visible, boolean numeric) {
		this.caption = caption;
		this.dataField = dataField;
		this.visible = visible;
		this.numeric = numeric;
	}

	public String getCaption() {
		return caption;
	}

	public String getDataField() {
		return dataField;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isNumeric() {
		return numeric;
	}
}
