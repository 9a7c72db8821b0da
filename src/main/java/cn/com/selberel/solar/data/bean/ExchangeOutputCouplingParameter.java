/*
 * Carries two lists of parameter items, one of combo-box items and one of spinner items, stored
 * and returned as the same list references without copying. Both lists start null until set.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class ExchangeOutputCouplingParameter {
    private List<AutoComboBoxItem> autoComboBoxList;
    private List<AutoSpinnerItem> spinnerParameterList;

    /**
     * The property is named comboBoxParameterList while the field behind it is autoComboBoxList.
     */
    public List<AutoComboBoxItem> getComboBoxParameterList() {
        return autoComboBoxList;
    }

    public void setComboBoxParameterList(List<AutoComboBoxItem> comboBoxParameterList) {
        this.autoComboBoxList = comboBoxParameterList;
    }

    public List<AutoSpinnerItem> getSpinnerParameterList() {
        return spinnerParameterList;
    }

    public void setSpinnerParameterList(List<AutoSpinnerItem> spinnerParameterList) {
        this.spinnerParameterList = spinnerParameterList;
    }

}
