/*
 * Pairs a caption string with a list of text-input form items; both stay null until their setters
 * run.
 */
package cn.com.selberel.solar.data.bean.view;

import java.util.List;

public class PurchaseInfo {
    private String _caption;

    public String getCaption() {
        return _caption;
    }

    public void setCaption(String caption) {
        _caption = caption;
    }

    private List<FormItemTextInput> _infos;

    public List<FormItemTextInput> getInfos() {
        return _infos;
    }

    /**
     * Keeps the given list reference rather than a copy, so later edits to it are visible through
     * getInfos.
     */
    public void setInfos(List<FormItemTextInput> infos) {
        _infos = infos;
    }
}
