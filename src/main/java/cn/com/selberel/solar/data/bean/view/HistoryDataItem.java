/*
 * Holds four strings for one column: header text, data field, id and label function, all set
 * together by the constructor and each changeable through its own setter.
 */
package cn.com.selberel.solar.data.bean.view;

public class HistoryDataItem {
	
	private String headertext;
	private String datafield;
	private String id;
	private String labelFunction;
	public HistoryDataItem(String headertext,String datafield,String id,String labelfunction){
		this.headertext=headertext;
		this.datafield=datafield;
		this.id=id;
		// The lowercase labelfunction parameter feeds the camel-case labelFunction field; no
		// argument is checked, so a null stays null.
		this.labelFunction=labelfunction;
	}
	public String getHeadertext() {
		return headertext;
	}
	public void setHeadertext(String headertext) {
		this.headertext = headertext;
	}
	public String getDatafield() {
		return datafield;
	}
	public void setDatafield(String datafield) {
		this.datafield = datafield;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLabelFunction() {
		return labelFunction;
	}
	public void setLabelFunction(String labelFunction) {
		this.labelFunction = labelFunction;
	}
	

}
