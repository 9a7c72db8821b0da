/*
 * Bundles event configurations with mobile and email selection lists; each setter keeps the
 * caller's list rather than copying it.
 */
package cn.com.selberel.solar.data.bean;

import java.util.ArrayList;
import java.util.List;

public class EventcfgList {
    public List<MobileSelection> getMobileSelections() {
        return mobileSelections;
    }

    public void setMobileSelections(List<MobileSelection> mobileSelections) {
        this.mobileSelections = mobileSelections;
    }

    public List<EmailSelection> getEmailSelections() {
        return emailSelections;
    }

    public void setEmailSelections(List<EmailSelection> emailSelections) {
        this.emailSelections = emailSelections;
    }

    public List<Eventcfg> getLists() {
        return lists;
    }

    public void setLists(List<Eventcfg> lists) {
        this.lists = lists;
    }

    private List<Eventcfg> lists = new ArrayList<>();

    /**
     * Unlike lists, the two selection lists start as null, so their getters return null until set.
     */
    private List<MobileSelection> mobileSelections;

    private List<EmailSelection> emailSelections;


}
