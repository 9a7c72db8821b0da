/*
 * Turns a device's fault kind into an event code, stores the fault data and raises an event for
 * it, and later clears that event and sends notifications. doFaultEvent picks the code and hands
 * it to recordEvent. recordEvent keeps the newest code per device in a static map shared by all
 * callers, then inserts the data and calls EventsHandler only if FaultDataDao reports it as not
 * yet stored. removeFaultEvent takes the code back out of that map. It acts only if a code was
 * recorded for that device since the previous removal.
 */
package cn.com.selberel.solar.exception;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.pro.dao.FaultDataDao;

/**
 * All state and methods are static, so every caller and thread shares one map of pending codes;
 * ConcurrentHashMap keeps single put and remove calls thread-safe.
 */
public class FaultHandler {


    /**
     * Latest code recorded per device, keyed by prodid and serialno; removeFaultEvent clears it.
     */
    private static final Map<String, String> faultEvents = new ConcurrentHashMap<String, String>();

    /**
     * Joins both identifiers with a bar, so prodid "A" and serialno "7" give the key "A|7"; record
     * and removal must build the same key to meet.
     */
    private static String deviceKey(String prodid, String serialno) {
        return prodid + "|" + serialno;
    }

    /**
     * 异常事件处理
     * 
     * @param faultKind 故障类型
     * @param prodid 厂家编号
     * @param serialno 序列码
     * @param data 解析的数据
     */
    public static void doFaultEvent(String faultKind,
            String prodid, String serialno, DataBeforeFault data) {
        // A null faultKind throws NullPointerException here, while the later branches put the
        // literal first and would tolerate null.
        if (faultKind.equals("01")) {
            recordEvent(prodid, serialno, "1001", data);
        } else if ("02".equals(faultKind)) {
            recordEvent(prodid, serialno, "1002", data);
        }else if ("03".equals(faultKind)) {
            recordEvent(prodid, serialno, "1003", data);
        }else if ("04".equals(faultKind)) {
            recordEvent(prodid, serialno, "1004", data);
        }else if ("05".equals(faultKind)) {
            recordEvent(prodid, serialno, "1005", data);
        }else if ("06".equals(faultKind)) {
            recordEvent(prodid, serialno, "1006", data);
        }else if ("07".equals(faultKind)) {
            recordEvent(prodid, serialno, "1007", data);
        }else if ("08".equals(faultKind)) {
            recordEvent(prodid, serialno, "1008", data);
        }else if ("09".equals(faultKind)) {
            recordEvent(prodid, serialno, "1009", data);
        }else if ("10".equals(faultKind)) {
            recordEvent(prodid, serialno, "1010", data);
        }else if ("11".equals(faultKind)) {
            recordEvent(prodid, serialno, "1011", data);
        }else if ("12".equals(faultKind)) {
            recordEvent(prodid, serialno, "1012", data);
        }else if ("13".equals(faultKind)) {
            recordEvent(prodid, serialno, "1013", data);
        }else if ("14".equals(faultKind)) {
            recordEvent(prodid, serialno, "1014", data);
        }else if ("15".equals(faultKind)) {
            recordEvent(prodid, serialno, "1015", data);
        }else if ("16".equals(faultKind)) {
            recordEvent(prodid, serialno, "1016", data);
        }else if ("17".equals(faultKind)) {
            recordEvent(prodid, serialno, "1017", data);
        }else if ("18".equals(faultKind)) {
            recordEvent(prodid, serialno, "1018", data);
        }else if ("19".equals(faultKind)) {
            recordEvent(prodid, serialno, "1019", data);
        }else if ("20".equals(faultKind)) {
            recordEvent(prodid, serialno, "1020", data);
        }else if ("21".equals(faultKind)) {
            recordEvent(prodid, serialno, "1021", data);
        }else if ("22".equals(faultKind)) {
            recordEvent(prodid, serialno, "1022", data);
        }else if ("23".equals(faultKind)) {
            recordEvent(prodid, serialno, "1023", data);
        }else if ("24".equals(faultKind)) {
            recordEvent(prodid, serialno, "1024", data);
        }else if ("25".equals(faultKind)) {
            recordEvent(prodid, serialno, "1025", data);
        }else if ("26".equals(faultKind)) {
            recordEvent(prodid, serialno, "1026", data);
        }else if ("27".equals(faultKind)) {
            recordEvent(prodid, serialno, "1027", data);
        }else if ("28".equals(faultKind)) {
            recordEvent(prodid, serialno, "1028", data);
        }else if ("29".equals(faultKind)) {
            recordEvent(prodid, serialno, "1029", data);
        }else if ("30".equals(faultKind)) {
            recordEvent(prodid, serialno, "1030", data);
        }else if ("31".equals(faultKind)) {
            recordEvent(prodid, serialno, "1031", data);
        }else if ("32".equals(faultKind)) {
            recordEvent(prodid, serialno, "1032", data);
        }else if ("33".equals(faultKind)) {
            recordEvent(prodid, serialno, "1033", data);
        }else if ("34".equals(faultKind)) {
            recordEvent(prodid, serialno, "1034", data);
        }else if ("35".equals(faultKind)) {
            recordEvent(prodid, serialno, "1035", data);
        }else if ("36".equals(faultKind)) {
            recordEvent(prodid, serialno, "1036", data);
        }else {
            // Kinds outside "01" to "36" get the same treatment as the listed ones: the code is
            // "10" plus the kind, so "40" becomes "1040" and "5" becomes "105".
            String eventFault = "10" + faultKind;
            recordEvent(prodid, serialno, eventFault, data);
        }
    }

    /**
     * 记录事件
     * 
     * @param prodid 厂家编号
     * @param serialno 序列码
     * @param eventCode 事件码
     * @param data 解析的数据
     */
    private final static void recordEvent(String prodid,
            String serialno, String eventCode, DataBeforeFault data) {
        // The map is updated before the duplicate check. A repeated report therefore still
        // replaces the device's pending code, even though nothing is inserted or raised for it.
        faultEvents.put(deviceKey(prodid, serialno), eventCode);
        // The data object is changed before the duplicate check, so the caller's object carries
        // the event code whether or not it is stored.
        data.setFaultString(eventCode);
        // -------记录事件-----------
        FaultDataDao dao = new FaultDataDao();// 数据存储用的对象初始化
        // Insert and event handling happen together and only for data not already stored.
        // Resending the same fault does not raise a second event.
        if (!dao.alreadyInsert(data)) {// 数据库中是否有此条信息
            dao.insertData(data);// 插入数据库信息
            EventsHandler.handleEvent(prodid, serialno,
                    data.getTrandate(), eventCode, true);// 记录报警信息
        }
    }

    /**
     * 清空异常事件码,同时发送SMS和EMAIL
     * 
     * @param prodid 厂家编号
     * @param serialno 序列码
     */
    public final static void removeFaultEvent(String prodid, String serialno) {
        // Null means nothing has been recorded for this device since the last removal, so a second
        // call sends nothing. Only its most recent code is removed and notified.
        String deviceEvent = faultEvents.remove(deviceKey(prodid, serialno));
        if (deviceEvent != null) {
            // The event is removed before notifications go out, and both use the code taken from
            // the map rather than any stored data.
            EventsHandler.removeEvent(prodid, serialno, deviceEvent);
            EventsHandler.sendSMSAndEmail(deviceEvent, prodid, serialno);
        }
    }

}
