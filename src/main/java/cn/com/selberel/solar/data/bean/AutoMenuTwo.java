/*
 * Models a second-level menu entry that pairs a heading item with its child items.
 */
package cn.com.selberel.solar.data.bean;

import java.util.ArrayList;
import java.util.List;

public class AutoMenuTwo {

    public AutoMenuTwo(AutoMenuItem item, List<AutoMenuItem> items)		// 用于AutoMenu
    {
        this._item                           = item;
        // A null list is accepted and leaves the child list empty.
        if (items != null) {
            this._items.addAll(items);
        }
    }

    public AutoMenuItem getItem()
    {
        return _item;
    }

    public void setItem(AutoMenuItem item)
    {
        this._item = item;
    }

    public List<AutoMenuItem> getItems()
    {
        return _items;
    }

    /**
     * Keeps the caller's list instead of copying it.
     */
    public void setItems(List<AutoMenuItem> items)
    {
        this._items = items;
    }

    /**
     * Holds whatever was passed in, including null.
     */
    private AutoMenuItem _item;
    private List<AutoMenuItem> _items = new ArrayList<AutoMenuItem>();
}
