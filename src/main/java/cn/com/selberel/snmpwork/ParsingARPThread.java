/*
 * Background loop that sleeps, reads the ARP table through CmdARP, then passes each IP-to-MAC pair
 * to the shared SnmpIPs via changeIPMAC, until setEndThread(true) is called.
 */
package cn.com.selberel.snmpwork;

import cn.com.selberel.cmd.arp.CmdARP;
import cn.com.selberel.snmpInfo.SnmpIPs;
import cn.com.selberel.solar.system.GlobalVariables;

import java.util.HashMap;
import java.util.Map;

public class ParsingARPThread extends Thread {
    private CmdARP           arp;
    /**
     * Volatile so a stop set from another thread is seen; it is checked once per cycle, after the
     * sleep and update.
     */
    private volatile boolean endThread;
    private HashMap<String, String> ip_mac;
    private SnmpIPs          snmpcardIPs;
    private int              sleeptime = 30000;

    /**
     * 构造函数, 相关对象初始化
     */
    public ParsingARPThread(SnmpIPs snmpcardIPs) {
        endThread = false;
        arp = new CmdARP();
        this.snmpcardIPs = snmpcardIPs;
        ip_mac = new HashMap<String, String>();
        sleeptime = GlobalVariables.globalConfig.getArpSleepTime();
    }

    public void setEndThread(boolean endThread) {
        this.endThread = endThread;
    }

    @Override
    public void run() {
        while (!endThread) {
            try {
                Thread.sleep(sleeptime);
                /* ARP数据 */
                ip_mac = arp.getHashMap();
            } catch (InterruptedException e) {
            }
            for (Map.Entry<String, String> entry : ip_mac.entrySet()) {
                snmpcardIPs.changeIPMAC(entry.getKey(), entry.getValue());
            }
        }
    }

}
