/*
 * Contract for reading and setting two separate boolean login flags, each setter returning a
 * boolean.
 */
package cn.com.selberel.solar.pro.service;

public interface LoginService {
    boolean isLogined();
    boolean setLogined(boolean isLogined);
    boolean isFacLogined();
    boolean setFacLogined(boolean isLogined);
}
