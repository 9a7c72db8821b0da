/*
 * Holds one radio-choice row for display: a caption, the labels to choose from, the chosen value
 * as a string, the name of a button and whether the row is enabled, all changeable through
 * setters.
 */
package cn.com.selberel.solar.data.bean;

public class AutoRadioBufferItem {

    private String caption;
    private String[] radioLabelArr;
    private String value;
    private String buttonName;
    private boolean enable;

    /**
     * Stores the label array by reference, so later changes to the caller's array show through
     * getRadioLabelArr; a null array is accepted without a check.
     */
    public AutoRadioBufferItem(String caption,String[] radioLabelArr,String value,String buttonName,boolean enable){
        this.caption=caption;
        this.radioLabelArr=radioLabelArr;
        this.value=value;
        this.buttonName=buttonName;
        this.enable=enable;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String[] getRadioLabelArr() {
        return radioLabelArr;
    }

    public void setRadioLabelArr(String[] radioLabelArr) {
        this.radioLabelArr = radioLabelArr;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
