/*
 * Describes one text-input row of a form: a caption, a string value, a unit and an editable flag.
 */
package cn.com.selberel.solar.data.bean.view;

public class FormItemTextInput {

    /**
     * With no no-argument constructor, every instance needs all four values up front; null strings
     * are stored as given, and each value can be replaced later through its setter.
     */
    public FormItemTextInput(String caption, String value, String unit, boolean editable) {
        _caption = caption;
        _value = value;
        _unit = unit;
        _editable = editable;
    }

    private String _caption;

    public String getCaption() {
        return _caption;
    }

    public void setCaption(String caption) {
        _caption = caption;
    }

    private String _value;

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }

    private String _unit;

    public String getUnit() {
        return _unit;
    }

    public void setUnit(String unit) {
        _unit = unit;
    }

    /**
     * Only records the flag; setValue still changes the value whether it is true or false.
     */
    private boolean _editable;

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean editable) {
        _editable = editable;
    }
}
