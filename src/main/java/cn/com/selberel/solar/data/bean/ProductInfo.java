/*
 * Wraps a list of AutoLabelItem entries; the list is null until setInfos is called.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class ProductInfo {

	private List<AutoLabelItem> infos;

	public List<AutoLabelItem> getInfos() {
		return infos;
	}

	public void setInfos(List<AutoLabelItem> infos) {
		this.infos = infos;
	}
}
