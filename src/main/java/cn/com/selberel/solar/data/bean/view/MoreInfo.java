/*
 * Holds a list of text-input form items, null until setInfos stores the caller's list reference as
 * given.
 */
package cn.com.selberel.solar.data.bean.view;

import java.util.List;

public class MoreInfo {
    private List<FormItemTextInput> _infos;

    public List<FormItemTextInput> getInfos() {
        return _infos;
    }

    public void setInfos(List<FormItemTextInput> infos) {
        _infos = infos;
    }
}
