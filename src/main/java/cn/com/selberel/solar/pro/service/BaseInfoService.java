/*
 * Contract for building a BaseInfo for the device with the given serial number.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.view.BaseInfo;

public interface BaseInfoService {
    BaseInfo getBaseInfo(String serialNo);
}
