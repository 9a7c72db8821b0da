/*
 * Contract for the index page: global display formats, the menu for a device, and reading or
 * clearing its warnings.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.AutoMenuList;

import java.util.List;
import java.util.Map;

public interface IndexService {
    public Map<String,String> getGlobalVars();
    AutoMenuList getMenuList(String serialNo);
    List<String> getWarnings(String serialNo);
    public boolean clearWarnings(String serialNo);
}
