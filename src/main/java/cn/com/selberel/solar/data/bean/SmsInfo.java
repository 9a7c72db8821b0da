/*
 * Holds two string settings that start empty and a list of strings that starts null, each behind a
 * plain getter and setter.
 */
package cn.com.selberel.solar.data.bean;

import java.util.List;

public class SmsInfo {

    private String bit = "";

    private String comPort = "";

    /**
     * No initializer, so getMobileNums returns null until set; the setter keeps the caller's list
     * reference.
     */
    private List<String> mobileNums;

    public String getBit() {
        return bit;
    }

    public void setBit(String bit) {
        this.bit = bit;
    }

    public String getComPort() {
        return comPort;
    }

    public void setComPort(String comPort) {
        this.comPort = comPort;
    }

    public List<String> getMobileNums() {
        return mobileNums;
    }

    public void setMobileNums(List<String> mobileNums) {
        this.mobileNums = mobileNums;
    }

}
