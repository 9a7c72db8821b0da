package cn.com.selberel.solar.exception;

import cn.com.selberel.solar.dao.FaultDataDao;
import cn.com.selberel.solar.data.bean.DataBeforeFault;

import java.util.HashMap;
import java.util.Map;

/**
 * 报错事件返回 代码编号
 **/
public class FaultHandler {
    /**
     * Keys are two-digit fault kinds and each value is "10" followed by the key, so "07" maps to
     * "1007". The keys skip ranges such as 37 to 50, and "90" has no entry.
     */
    public static Map<String, String> eventMap = new HashMap<>();
    /**
     * Holds the event code from the most recent recordEvent call. It is static and not keyed by
     * product or serial, so it is shared across all devices.
     */
    private static String faultEvent;

    static {
        eventMap.put("01", "1001");
        eventMap.put("02", "1002");
        eventMap.put("03", "1003");
        eventMap.put("04", "1004");
        eventMap.put("05", "1005");
        eventMap.put("06", "1006");
        eventMap.put("07", "1007");
        eventMap.put("08", "1008");
        eventMap.put("09", "1009");
        eventMap.put("10", "1010");
        eventMap.put("11", "1011");
        eventMap.put("12", "1012");
        eventMap.put("13", "1013");
        eventMap.put("14", "1014");
        eventMap.put("15", "1015");
        eventMap.put("16", "1016");
        eventMap.put("17", "1017");
        eventMap.put("18", "1018");
        eventMap.put("19", "1019");
        eventMap.put("20", "1020");
        eventMap.put("21", "1021");
        eventMap.put("22", "1022");
        eventMap.put("23", "1023");
        eventMap.put("24", "1024");
        eventMap.put("25", "1025");
        eventMap.put("26", "1026");
        eventMap.put("27", "1027");
        eventMap.put("28", "1028");
        eventMap.put("29", "1029");
        eventMap.put("30", "1030");
        eventMap.put("31", "1031");
        eventMap.put("32", "1032");
        eventMap.put("33", "1033");
        eventMap.put("34", "1034");
        eventMap.put("35", "1035");
        eventMap.put("36", "1036");
        eventMap.put("51", "1051");
        eventMap.put("52", "1052");
        eventMap.put("53", "1053");
        eventMap.put("54", "1054");
        eventMap.put("55", "1055");
        eventMap.put("56", "1056");
        eventMap.put("57", "1057");
        eventMap.put("58", "1058");
        eventMap.put("60", "1060");
        eventMap.put("71", "1071");
        eventMap.put("72", "1072");
        eventMap.put("80", "1080");
        eventMap.put("81", "1081");
        eventMap.put("82", "1082");
        eventMap.put("83", "1083");
        eventMap.put("84", "1084");
        eventMap.put("85", "1085");
        eventMap.put("86", "1086");
    }

    /****
     * 将故障代码 faultKind 转换为事件代码 "10" + faultKind 并记录
     ****/
    public static void doFaultEvent(int modelNum, String faultKind, String prodid, String serialno, DataBeforeFault data) {
        // faultKind must not be null, because this first check calls equals on it and throws
        // NullPointerException. Every branch passes "10" + faultKind, so "86" gives "1086", the
        // same code the else branch would build.
        if (faultKind.equals("01")) {
            recordEvent(modelNum, prodid, serialno, "1001", data);
        } else if ("02".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1002", data);
        } else if ("03".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1003", data);
        } else if ("04".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1004", data);
        } else if ("05".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1005", data);
        } else if ("06".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1006", data);
        } else if ("07".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1007", data);
        } else if ("08".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1008", data);
        } else if ("09".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1009", data);
        } else if ("10".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1010", data);
        } else if ("11".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1011", data);
        } else if ("12".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1012", data);
        } else if ("13".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1013", data);
        } else if ("14".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1014", data);
        } else if ("15".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1015", data);
        } else if ("16".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1016", data);
        } else if ("17".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1017", data);
        } else if ("18".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1018", data);
        } else if ("19".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1019", data);
        } else if ("20".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1020", data);
        } else if ("21".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1021", data);
        } else if ("22".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1022", data);
        } else if ("23".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1023", data);
        } else if ("24".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1024", data);
        } else if ("25".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1025", data);
        } else if ("26".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1026", data);
        } else if ("27".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1027", data);
        } else if ("28".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1028", data);
        } else if ("29".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1029", data);
        } else if ("30".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1030", data);

        } else if ("31".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1031", data);

        } else if ("32".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1032", data);

        } else if ("33".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1033", data);

        } else if ("34".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1034", data);

        } else if ("35".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1035", data);

        } else if ("36".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1036", data);

        } else if ("51".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1051", data);

        } else if ("52".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1052", data);

        } else if ("53".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1053", data);

        } else if ("54".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1054", data);

        } else if ("55".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1055", data);

        } else if ("56".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1056", data);

        } else if ("57".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1057", data);

        } else if ("58".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1058", data);

        } else if ("60".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1060", data);

        } else if ("71".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1071", data);

        } else if ("72".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1072", data);

        } else if ("80".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1080", data);

        } else if ("81".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1081", data);

        } else if ("82".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1082", data);

        } else if ("83".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1083", data);

        } else if ("84".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1084", data);

        } else if ("85".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1085", data);

        } else if ("86".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1086", data);
        } else if ("90".equals(faultKind)) {
            recordEvent(modelNum, prodid, serialno, "1090", data);
        } else {
            // 未列出的故障代码同样加前缀 "10"
            String newFaultCode = new StringBuilder("10").append(faultKind).toString();
            // The kind is not padded, so "7" yields "107" and "123" yields "10123".
            recordEvent(modelNum, prodid, serialno, newFaultCode, data);
        }

    }

    /***
     * 记录事件详情到数据库中
     *
     * @param modelNum
     * @param prodid
     * @param serialno
     * @param eventCode
     */
    public final static void recordEvent(int modelNum, String prodid, String serialno, String eventCode, DataBeforeFault data) {
        // Without a trade date nothing is stored, no event fires and faultEvent keeps its previous
        // value. data must not be null.
        if (data.getTrandate() == null) {
            return;
        }
        // This is set before the duplicate check, so a repeated fault still becomes the latest
        // code.
        faultEvent = eventCode;

        // The code is written into the caller's data before the duplicate check, so alreadyInsert
        // and insertData both see it. The bean keeps the code even when nothing is inserted.
        data.setFaultString(eventCode);
        FaultDataDao dao = new FaultDataDao();
        // A new DAO is made on each call. When the DAO reports the row as already stored, neither
        // the insert nor the event happens, so a repeated report does not raise the event twice.
        if (!dao.alreadyInsert(data)) {
            dao.insertData(data);
            // This runs after insertData, so the event is raised only for a record not already
            // reported as stored.
            EventsHandler.handleEvent(modelNum, prodid, serialno, data.getTrandate(), eventCode);
        }

    }

    /**
     * Clears the shared latest code for every device. The product and serial arguments are not
     * read here.
     */
    public final static void removeFaultEvent(String prodid, String serialno) {
        faultEvent = null;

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
        // A null faultKind throws NullPointerException here. The other branches compare with the
        // literal first.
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
            // Every branch above gives the same result as this concatenation, for example "37"
            // becomes "1037". A one-digit kind such as "5" becomes "105", not "1005".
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
        // Set before the duplicate check, so a repeated fault still becomes the code that
        // removeFaultEvent clears.
        faultEvent = eventCode;
        // The code goes onto the data before the check and the insert, so the stored row carries
        // it.
        data.setFaultString(eventCode);
        // -------记录事件-----------
        FaultDataDao dao = new FaultDataDao();// 数据存储用的对象初始化
        // A duplicate row is neither inserted nor reported again.
        if (!dao.alreadyInsert(data)) {// 数据库中是否有此条信息
            dao.insertData(data);// 插入数据库信息
            EventsHandler.handleEvent(prodid, serialno,
                    data.getTrandate(), eventCode, true);// 记录报警信息
        }
    }
}
