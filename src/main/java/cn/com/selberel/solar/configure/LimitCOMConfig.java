/*
 * Holds the LIMITCOMS section's port list as one string, such as com1,com2, starting empty rather
 * than null.
 */
package cn.com.selberel.solar.configure;

import cn.com.selberel.util.IConfigBean;

public class LimitCOMConfig implements IConfigBean {

    /**
	 * limitcom=com1,com2
	 */
	private String limitcoms = "";


    public String getLimitcoms() {
        return limitcoms;
    }

    /**
     * Stored as given, without splitting or validation.
     */
    public void setLimitcoms(String limitcoms) {
        this.limitcoms = limitcoms;
    }

    @Override
    public String getSection() {
        return "LIMITCOMS";
    }
    
}
