/*
 * Holds the top-level menu entries in order; the setter appends to the existing list instead of
 * replacing it.
 */
package cn.com.selberel.solar.data.bean;

import java.util.ArrayList;
import java.util.List;

public class AutoMenuList {

    private List<AutoMenuOne> _menuList = new ArrayList<AutoMenuOne>();

    public List<AutoMenuOne> getMenuList()
    {
        return _menuList;
    }

    /**
     * Calling this twice accumulates both lists, and a null argument throws from addAll.
     */
    public void setMenuList(List<AutoMenuOne> menuList)
    {
        this._menuList.addAll(menuList);
    }
}
