/*
 * Contract for looking up a device's protocol id string and a numeric protocol type by serial
 * number.
 */
package cn.com.selberel.solar.pro.service;

public interface CommonService {
    public String getProdid(String serialNo);
    public int getType(String serialNo);
}
