package cn.com.selberel.solar.data.bean;

import java.util.List;

/**
 * Pairs one auto radio buffer item with its spinner items. Both fields start null, and the list is
 * kept by reference, not copied.
 */
public class RadioSpinnerBufferParameter {
	/**
	 * 自动单选单元信息
	 */
	private AutoRadioBufferItem autoRadioBuffer;
	/**
	 * 自动下拉单元信息
	 */
	private List<AutoSpinnerItem> spinnerParameterList;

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

	/**
	 * autoRadioBuffer getter method
	 *
	 * @return the autoRadioBuffer
	 */
	public AutoRadioBufferItem getAutoRadioBuffer() {
		return autoRadioBuffer;
	}

	/**
	 * autoRadioBuffer setter method
	 *
	 * @param autoRadioBuffer the autoRadioBuffer to set
	 */
	public void setAutoRadioBuffer(AutoRadioBufferItem autoRadioBuffer) {
		this.autoRadioBuffer = autoRadioBuffer;
	}

}
