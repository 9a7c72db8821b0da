/*
 * Contract for reporting a version string.
 */
package cn.com.selberel.solar.pro.service;

public interface AboutService {
    public String getVersion();
}
