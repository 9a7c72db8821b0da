package cn.com.selberel.solar.data.bean;

import java.util.List;

/**
 * Holds a list of radio items, one separate radio item and the spinner items. Setting radioItem
 * does not add it to radioItemList.
 */
public class RadioSpinnerParameter {
	/**
	 * 自动单选单元列表
	 */
	private List<AutoRadioItem> radioItemList;
	/**
	 * 自动单选单元信息
	 */
    private AutoRadioItem radioItem;
	/**
	 * 自动下拉单元信息
	 */
    private List<AutoSpinnerItem> spinnerParameterList;

    /**
	 * radioItemList getter method
	 *
	 * @return the radioItemList
	 */
	public List<AutoRadioItem> getRadioItemList() {
		return radioItemList;
	}

	/**
	 * radioItemList setter method
	 *
	 * @param radioItemBuffer the radioItemList to set
	 */
	public void setRadioItemList(List<AutoRadioItem> radioItemBuffer) {
		// The caller's list itself is stored, so later changes to it show through
		// getRadioItemList().
		this.radioItemList = radioItemBuffer;
	}

	/**
	 * radioItem getter method
	 *
	 * @return the radioItem
	 */
	public AutoRadioItem getRadioItem() {
		return radioItem;
	}

	/**
	 * radioItem setter method
	 *
	 * @param radioItem the radioItem to set
	 */
	public void setRadioItem(AutoRadioItem radioItem) {
		this.radioItem = radioItem;
	}

	/**
	 * spinnerParameterList getter method
	 *
	 * @return the spinnerParameterList
	 */
	public List<AutoSpinnerItem> getSpinnerParameterList() {
		return spinnerParameterList;
	}

	/**
	 * spinnerParameterList setter method
	 *
	 * @param spinnerParameterList the spinnerParameterList to set
	 */
	public void setSpinnerParameterList(List<AutoSpinnerItem> spinnerParameterList) {
		this.spinnerParameterList = spinnerParameterList;
	}

}
