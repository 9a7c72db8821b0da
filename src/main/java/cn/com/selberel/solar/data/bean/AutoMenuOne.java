/*
 * Models one top-level menu entry: a label, a data string and the second-level entries beneath it.
 */
package cn.com.selberel.solar.data.bean;

import java.util.ArrayList;
import java.util.List;

public class AutoMenuOne {

    /**
     * Copies the given entries into this object's own list, so later changes to the caller's list
     * do not show here; a null list throws.
     */
    public AutoMenuOne(String label, String data, List<AutoMenuTwo> items)			// 用于AutoMenu
    {
        this._label              = label;
        this._data               = data;
        this._items.addAll(items);
    }

    // The protocols number their top menus.
    public AutoMenuOne(String label, int data, List<AutoMenuTwo> items)
    {
        // Turns the number into its decimal text, so 3 becomes "3", then reuses the string
        // constructor.
        this(label, String.valueOf(data), items);
    }

    public List<AutoMenuTwo> getItems()
    {
        return _items;
    }

    /**
     * Unlike the constructor, this keeps the caller's list itself, so changes made through either
     * reference are shared.
     */
    public void setItems(List<AutoMenuTwo> items)
    {
        this._items = items;
    }

    public String getLabel()
    {
        return _label;
    }

    public void setLabel(String label)
    {
        this._label = label;
    }

    public String getData()
    {
        return _data;
    }

    public void setData(String data)
    {
        this._data = data;
    }

    /**
     * Label and data default to empty strings, so the getters never return null unless a setter
     * passes null.
     */
    private String         _label          = "";           // 用于AutoMenu
    private String         _data           = "";           // 用于AutoMenu
    private List<AutoMenuTwo> _items          = new ArrayList<AutoMenuTwo>(); // 用于AutoMenu
}
