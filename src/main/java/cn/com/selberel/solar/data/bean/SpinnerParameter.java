/*
 * Mutable bean holding one list of AutoSpinnerItem and one of AutoNotesSpinnerItem, each set and
 * read through its own getter and setter.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class SpinnerParameter {

    /**
     * Both lists stay null until set, and the setters keep the given reference, so later caller
     * edits show here.
     */
    private List<AutoSpinnerItem> spinnerParameterList;
    private List<AutoNotesSpinnerItem> notesSpinnerParamList;

    public List<AutoSpinnerItem> getSpinnerParameterList() {
        return spinnerParameterList;
    }

    public void setSpinnerParameterList(List<AutoSpinnerItem> spinnerParameterList) {
        this.spinnerParameterList = spinnerParameterList;
    }

    public List<AutoNotesSpinnerItem> getNotesSpinnerParamList() {
        return notesSpinnerParamList;
    }

    public void setNotesSpinnerParamList(List<AutoNotesSpinnerItem> notesSpinnerParamList) {
        this.notesSpinnerParamList = notesSpinnerParamList;
    }
}
