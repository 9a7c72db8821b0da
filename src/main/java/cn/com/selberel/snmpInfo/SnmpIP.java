/*
 * Holds one address's record for SNMP card discovery: its IP, the matching MAC, whether it is an
 * snmpcard, a try counter and an invalid flag. The full constructor copies every value as given,
 * while the two-argument one derives its starting state from the MAC alone. Every field but IP has
 * a setter, so callers update the record in place.
 */
package cn.com.selberel.snmpInfo;

import cn.com.selberel.solar.configure.SolConstants;

public class SnmpIP {
    private String  IP;
    private String  MAC;
    private boolean is_snmpcard;
    /**
     * 当is_snmpcard为false时计算尝试is_snmpcard的次数,
     * 不小于HASMAC_TIMESOUT的视为无效IP
     */
    private int             tryTimes;
    private boolean         isInvalidIP;

    /**
     * @param IP
     *            IP地址
     * @param MAC
     *            IP地址对应的MAC地址
     * @param issnmpcard
     *            是否是snmpcard
     * @param trytimes
     *            寻找snmpcard的次数
     * @param isInvalidIP
     *            该IP地址是否是无效IP
     */
    public SnmpIP(String IP, String MAC, boolean issnmpcard, int trytimes, boolean isInvalidIP) {
        super();
        this.IP = IP;
        this.MAC = MAC;
        this.is_snmpcard = issnmpcard;
        this.tryTimes = trytimes;
        this.isInvalidIP = isInvalidIP;
    }

    /**
     * @param IP
     *            IP地址
     * @param MAC
     *            IP地址对应的MAC地址
     */
    public SnmpIP(String IP, String MAC) {
        super();
        this.IP = IP;
        // MAC must not be null, since equals is called on it below; an empty string starts
        // tryTimes at HASMAC_TIMESOUT, any other value at HAS_MAC.
        this.setMAC(MAC);
        this.is_snmpcard = false;
        // A record built from IP and MAC alone starts as not an snmpcard and marked invalid.
        this.isInvalidIP = true;
        if (MAC.equals("")) {
            this.tryTimes = SolConstants.HASMAC_TIMESOUT;
        } else {
            this.tryTimes = SolConstants.HAS_MAC;
        }
    }

    public String getIP() {
        return IP;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String mac) {
        MAC = mac;
    }

    public boolean isIs_snmpcard() {
        return is_snmpcard;
    }

    public void setIs_snmpcard(boolean issnmpcard) {
        this.is_snmpcard = issnmpcard;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public boolean isInvalidIP() {
        return isInvalidIP;
    }

    public void setInvalidIP(boolean isInvalidIP) {
        this.isInvalidIP = isInvalidIP;
    }
}
