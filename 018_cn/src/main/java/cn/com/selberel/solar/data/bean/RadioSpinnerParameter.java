/*
 * Pairs one radio-item choice with two lists of spinner items, one general and one kept separately
 * for RD1ZMJ. Choosing which list applies is left to callers.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class RadioSpinnerParameter
{
	private AutoRadioItem radioItem;// 单选项
	
	private List<AutoSpinnerItem> spinnerParameterList;// 通用输入
	/**
	 * Both lists start null and are stored and returned as the caller's own list objects, so
	 * changes to a list after setting it are seen here.
	 */
	private List<AutoSpinnerItem> spinnerParameterListForRD1ZMJ;// RD1ZMJ专用通用输入

	public List<AutoSpinnerItem> getSpinnerParameterListForRD1ZMJ()
	{
		return spinnerParameterListForRD1ZMJ;
	}

	public void setSpinnerParameterListForRD1ZMJ(List<AutoSpinnerItem> spinnerParameterListForRD1ZMJ)
	{
		this.spinnerParameterListForRD1ZMJ = spinnerParameterListForRD1ZMJ;
	}

	public AutoRadioItem getRadioItem()
	{
		return radioItem;
	}

	public void setRadioItem(AutoRadioItem radioItem)
	{
		this.radioItem = radioItem;
	}

	public List<AutoSpinnerItem> getSpinnerParameterList()
	{
		return spinnerParameterList;
	}

	public void setSpinnerParameterList(List<AutoSpinnerItem> spinnerParameterList)
	{
		this.spinnerParameterList = spinnerParameterList;
	}

}
