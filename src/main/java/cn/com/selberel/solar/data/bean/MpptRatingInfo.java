/*
 * Serializable holder for one list of AutoLabelItem entries; setInfos stores the given reference
 * and getInfos returns it, which is null until set.
 */
package cn.com.selberel.solar.data.bean;

import java.io.Serializable;
import java.util.List;

//////////////额定电压电流值引用类////////////////
public class MpptRatingInfo implements Serializable {
    private static final long  serialVersionUID = 2475136243814338172L;
    private List<AutoLabelItem> _infos;
    
    public List<AutoLabelItem> getInfos() {
        return _infos;
    }
    
    public void setInfos(List<AutoLabelItem> infos) {
        this._infos = infos;
    }
}
