/*
 * Describes one local serial port by name, with flags marking whether it is selected and whether
 * it is used.
 */
package cn.com.selberel.solar.data.bean;

public class LocalComs {

    /**
     * Starts as an empty string; both flags default to false.
     */
    private String comName = "";
    private boolean selected;
    private boolean used;

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
