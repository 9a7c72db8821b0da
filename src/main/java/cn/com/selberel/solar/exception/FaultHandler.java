/*
 * Turns device fault kinds into event codes and, for each new fault, stores a snapshot row through
 * FaultDataDao and raises the event through EventsHandler. Two doFaultEvent overloads build the
 * code by prefixing "10" to the kind and rely on the DAO's duplicate check. The WorkInfo overload
 * uses its own mapping and the device's warning list instead, raising a fault once while it
 * persists and clearing it when another code arrives. Of the three recordEvent methods, one skips
 * beans without a trade date, one has no such check, and the WorkInfo one builds its row from live
 * readings with no duplicate check. faultEvent is set to a code only by the first two.
 */
package cn.com.selberel.solar.exception;

import cn.com.selberel.solar.dao.FaultDataDao;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.WorkInfo;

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
        // The static block runs once, when the class is first initialised, so the map is full
        // before any method here runs. Keys are exact two-character strings, so a lookup with "7"
        // misses the "07" entry.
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
        // Under the WorkInfo overload of doFaultEvent, the kinds from "51" to "58" lead to other
        // codes, for example "53" to "1005". So this map agrees only with the prefix rule of the
        // other two overloads for these kinds.
        eventMap.put("51", "1051");
        eventMap.put("52", "1052");
        eventMap.put("53", "1053");
        eventMap.put("54", "1054");
        eventMap.put("55", "1055");
        eventMap.put("56", "1056");
        eventMap.put("57", "1057");
        eventMap.put("58", "1058");
        // From "60" onward the entries also agree with the WorkInfo overload, which records
        // "1060", "1071", "1072" and "1080" to "1086" for these kinds.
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
            // This overload only selects the code. modelNum, prodid, serialno and data go
            // unchanged to the public recordEvent, which may still drop the event when data has no
            // trade date.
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
            // The kind is compared as text and never parsed as a number, so "010" matches no
            // branch and the else turns it into "10010".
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
            // Kinds "37" to "50" have no branch, but the else still records them as "1037" to
            // "1050". So every non-null kind reaches recordEvent with some code.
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
            // Kind "59" has no branch here and is still recorded as "1059" through the else.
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
            // Only this overload names "90" explicitly. The four-argument overload reaches the
            // same "1090" through its else.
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
            // Returning before setFaultString leaves data exactly as the caller passed it, and the
            // DAO is never consulted.
            return;
        }
        // This is set before the duplicate check, so a repeated fault still becomes the latest
        // code.
        faultEvent = eventCode;

        // The code is written into the caller's data before the duplicate check, so alreadyInsert
        // and insertData both see it. The bean keeps the code even when nothing is inserted.
        data.setFaultString(eventCode);
        // Trace: a dated bean with kind "07" gets the fault string "1007". If the DAO finds no
        // matching row, one row is inserted and handleEvent receives modelNum, prodid, serialno,
        // the bean's date and "1007". A second call with the same bean stops once the DAO reports
        // the row as stored.
        FaultDataDao dao = new FaultDataDao();
        // A new DAO is made on each call. When the DAO reports the row as already stored, neither
        // the insert nor the event happens, so a repeated report does not raise the event twice.
        if (!dao.alreadyInsert(data)) {
            // If alreadyInsert or insertData throws, the exception leaves this method with
            // faultEvent and the fault string already set and no event raised. modelNum is read
            // only by the handleEvent call below.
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
        // Nothing else is reset. Fault strings on data beans and rows already stored keep their
        // codes, and the warning lists of WorkInfo objects are changed only by the WorkInfo
        // overload of doFaultEvent.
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
            // Unlike the five-argument overload, this one calls the private recordEvent, which has
            // no trade-date check. So a bean with a null date is still checked, stored and
            // reported.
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
            // After "36" this overload has no explicit branches. So "51" to "86" and "90" are
            // built by the else and match the codes the five-argument overload spells out.
            recordEvent(prodid, serialno, "1036", data);
        }else {
            // Every branch above gives the same result as this concatenation, for example "37"
            // becomes "1037". A one-digit kind such as "5" becomes "105", not "1005".
            String eventFault = "10" + faultKind;
            // An empty faultKind gives the bare code "10", and a kind with spaces keeps them, so "
            // 7" gives "10 7".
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
            // Both the duplicate check and the insert see the trade date as it is, possibly null,
            // and handleEvent then receives that same value as its date.
            dao.insertData(data);// 插入数据库信息
            // This handleEvent call takes no model number and ends with a fixed true, unlike the
            // five-argument call in the public recordEvent.
            EventsHandler.handleEvent(prodid, serialno,
                    data.getTrandate(), eventCode, true);// 记录报警信息
        }
    }

    //根据故障码检查警告列表：未包含时记录事件并加入；其他故障码对应的警告移除
    public static void doFaultEvent(WorkInfo workinfo,String faultcode) {
        
            // Every block below runs on every call, and the order of the blocks does not matter. A
            // null faultcode throws NullPointerException here. A code that matches no block only
            // clears all the warnings listed below. After a call, at most one of these warnings
            // remains in the list.
            if (faultcode.equals("01")) {
                // If the warning is absent, the fault is stored, an event is raised and the
                // warning is added. While the same code keeps coming, the warning stays and nothing
                // is stored again.
                if (!workinfo.getWarnings().contains("1001")) {
                    // The row is stored first, then the event, then the warning. If storing or
                    // raising the event throws, the warning is never added, so the next call with
                    // this code tries again.
                    recordEvent(workinfo, "1001");
                    // This is the four-argument handleEvent, with no model number or flag. It
                    // reads product, serial and time from workinfo again rather than from the row
                    // recordEvent just built.
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1001");
                    // Because each add is guarded by contains, a code appears at most once in the
                    // list through this method, and one remove clears it. Example: a first "01"
                    // with an empty list stores one row, raises "1001" and leaves ["1001"]. A
                    // second "01" does nothing. A following "03" removes "1001" in this block,
                    // then adds "1002" further down, leaving ["1002"].
                    workinfo.addWarning("1001");
                }
            } else {
                // Any other code clears this warning, so a new fault replaces the previous one
                // rather than adding to it.
                if (workinfo.getWarnings().contains("1001")) {
                    // Removal goes through the collection getWarnings returns, while adding goes
                    // through addWarning. Both must act on the same list for the contains checks
                    // to see the codes that were added.
                    workinfo.getWarnings().remove("1001");
                }
            }
            if (faultcode.equals("02")) {
                // This overload does not use the "10" prefix rule of the other one: "02" maps to
                // "1011" and "03" to "1002". The event code has to match the string used in
                // contains, addWarning and remove in the same block, or the block never sees its
                // own warning.
                if (!workinfo.getWarnings().contains("1011")) {
                    // The prefix overloads store "1011" for kind "11". So a stored "1011" can come
                    // from either kind, depending on which overload recorded it.
                    recordEvent(workinfo, "1011");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1011");
                    workinfo.addWarning("1011");
                }
            } else {
                if (workinfo.getWarnings().contains("1011")) {
                    workinfo.getWarnings().remove("1011");
                }

            }
            if (faultcode.equals("03")) {
                if (!workinfo.getWarnings().contains("1002")) {
                    recordEvent(workinfo, "1002");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1002");
                    // Likewise, "1002" here comes from kind "03", while the prefix overloads store
                    // it for kind "02".
                    workinfo.addWarning("1002");
                }
            } else {
                if (workinfo.getWarnings().contains("1002")) {
                    workinfo.getWarnings().remove("1002");
                }
            }

            // Kind "04" is the first kind mapped to the 2000 range. "05", "06", "08", "09", "52",
            // "10", "11", "12" and "58" also lead there, and the "10" prefix of the other
            // overloads never yields such a code.
            if (faultcode.equals("04")) {
                if (!workinfo.getWarnings().contains("2011")) {
                    recordEvent(workinfo,"2011");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2011");
                    workinfo.addWarning("2011");
                }
            } else {
                if (workinfo.getWarnings().contains("2011")) {
                    workinfo.getWarnings().remove("2011");
                }
            }
            // The 2000-range codes do not follow kind order: "05" gives "2005", but "06" gives
            // "2007" and "04" gives "2011".
            if (faultcode.equals("05")) {
                if (!workinfo.getWarnings().contains("2005")) {
                    recordEvent(workinfo, "2005");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2005");
                    workinfo.addWarning("2005");
                }
            } else {
                if (workinfo.getWarnings().contains("2005")) {
                    workinfo.getWarnings().remove("2005");
                }
            }
            if (faultcode.equals("06")) {
                if (!workinfo.getWarnings().contains("2007")) {
                    recordEvent(workinfo, "2007");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2007");
                    workinfo.addWarning("2007");
                }
            } else {
                if (workinfo.getWarnings().contains("2007")) {
                    workinfo.getWarnings().remove("2007");
                }
            }
            // Kind "07" returns to the 1000 range with "1003", the code the prefix overloads give
            // kind "03".
            if (faultcode.equals("07")) {
                if (!workinfo.getWarnings().contains("1003")) {
                    recordEvent(workinfo, "1003");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1003");
                    workinfo.addWarning("1003");
                }
            } else {
                if (workinfo.getWarnings().contains("1003")) {
                    workinfo.getWarnings().remove("1003");
                }
            }
            if (faultcode.equals("08")) {
                if (!workinfo.getWarnings().contains("2001")) {
                    // Only this block writes a line to standard output, once for each new "2001"
                    // warning and before the row is stored.
                    System.out.println("进入faultcode08");
                    recordEvent(workinfo, "2001");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2001");
                    workinfo.addWarning("2001");
                }
            } else {
                if (workinfo.getWarnings().contains("2001")) {
                    workinfo.getWarnings().remove("2001");
                }
            }
            // Two fault codes share one warning. A "52" arriving after a "09" finds "2003" present
            // and records nothing more.
            if (faultcode.equals("09") || faultcode.equals("52")) {
                if (!workinfo.getWarnings().contains(
                        "2003")) {
                    recordEvent(workinfo, "2003");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2003");
                    workinfo.addWarning("2003");
                
                }
            } else {
                // The clearing side uses the same pair: "2003" is dropped only when the kind is
                // neither "09" nor "52".
                if (workinfo.getWarnings().contains("2003")) {
                    workinfo.getWarnings().remove("2003");
                }
            }
            // Kinds "10", "11" and "12" map to the consecutive codes "2018", "2019" and "2020".
            if (faultcode.equals("10")) {
                if (!workinfo.getWarnings().contains(
                        "2018")) {
                    recordEvent(workinfo,
                            "2018");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2018");
                    workinfo.addWarning("2018");
                }
            } else {
                if (workinfo.getWarnings().contains(
                        "2018")) {
                    workinfo.getWarnings().remove(
                            "2018");
                }
            }
            // Kind "11" gives "2019" here, whereas under the prefix rule "11" gives "1011", the
            // code this method gives kind "02".
            if (faultcode.equals("11")) {
                if (!workinfo.getWarnings().contains(
                        "2019")) {
                    recordEvent(workinfo,
                            "2019");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2019");
                    workinfo.addWarning("2019");
                }
            } else {
                if (workinfo.getWarnings().contains(
                        "2019")) {
                    workinfo.getWarnings().remove(
                            "2019");
                }
            }
            // No block handles kinds "13" to "50", so here they only clear warnings, while the
            // prefix overloads record "1013" to "1050" for them.
            if (faultcode.equals("12")) {
                if (!workinfo.getWarnings().contains(
                        "2020")) {
                    recordEvent(workinfo,
                            "2020");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2020");
                    workinfo.addWarning("2020");
                }
            } else {
                if (workinfo.getWarnings().contains(
                        "2020")) {
                    workinfo.getWarnings().remove(
                            "2020");
                }
            }

            // From here the codes are not consecutive: "51", "53" to "58", "60", "71", "72" and
            // "80" to "86". A code in a gap, such as "59", only clears warnings.
            if (faultcode.equals("51")) {
                // Kind "51" is recorded as "1015", the code the prefix overloads give kind "15".
                if (!workinfo.getWarnings().contains(
                        "1015")) {
                    recordEvent(workinfo, "1015");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1015");
                    workinfo.addWarning("1015");
                }
            } else {
                if (workinfo.getWarnings().contains(
                        "1015")) {
                    workinfo.getWarnings().remove(
                            "1015");
                }
            }
            // Kinds "53" to "57" map in order to "1005" to "1009", the codes the prefix overloads
            // give kinds "05" to "09".
            if (faultcode.equals("53")) {
                if (!workinfo.getWarnings().contains(
                        "1005")) {
                    recordEvent(workinfo, "1005");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1005");
                    workinfo.addWarning("1005");
                }
            } else {
                if (workinfo.getWarnings().contains(
                        "1005")) {
                    workinfo.getWarnings()
                            .remove("1005");
                }
            }
            if (faultcode.equals("54")) {
                if (!workinfo.getWarnings()
                        .contains("1006")) {
                    recordEvent(workinfo, "1006");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1006");
                    workinfo.addWarning("1006");
                }
            } else {
                if (workinfo.getWarnings().contains("1006")) {
                    workinfo.getWarnings().remove("1006");
                }
            }
            if (faultcode.equals("55")) {
                // So "55" stores "1007", the same code kind "07" stores in the prefix overloads,
                // while kind "07" here gives "1003".
                if (!workinfo.getWarnings().contains("1007")) {
                    recordEvent(workinfo, "1007");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1007");
                    workinfo.addWarning("1007");
                }
            } else {
                if (workinfo.getWarnings().contains(
                        "1007")) {
                    workinfo.getWarnings().remove("1007");
                }
            }

            if (faultcode.equals("56")) {
                if (!workinfo.getWarnings().contains("1008")) {
                    recordEvent(workinfo, "1008");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1008");
                    workinfo.addWarning("1008");
                }
            } else {
                if (workinfo.getWarnings().contains("1008")) {
                    workinfo.getWarnings().remove("1008");
                }
            }
            if (faultcode.equals("57")) {
                if (!workinfo.getWarnings().contains("1009")) {
                    recordEvent(workinfo, "1009");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1009");
                    workinfo.addWarning("1009");
                }
            } else {
                if (workinfo.getWarnings().contains("1009")) {
                    workinfo.getWarnings().remove("1009");
                }
            }

            // Kind "58" gives "2006", which falls between the "2005" and "2007" of kinds "05" and
            // "06".
            if (faultcode.equals("58")) {
                if (!workinfo.getWarnings().contains("2006")) {
                    recordEvent(workinfo, "2006");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "2006");
                    workinfo.addWarning("2006");
                }
            } else {
                if (workinfo.getWarnings().contains("2006")) {
                    workinfo.getWarnings().remove("2006");
                }
            }

            // From "60" on, each block follows the prefix rule of the other overloads, so "60"
            // gives "1060" and "72" gives "1072".
            if (faultcode.equals("60")) {
                if (!workinfo.getWarnings().contains("1060")) {
                    recordEvent(workinfo, "1060");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1060");
                    workinfo.addWarning("1060");
                }
            } else {
                if (workinfo.getWarnings().contains("1060")) {
                    workinfo.getWarnings().remove("1060");
                }
            }

            if (faultcode.equals("71")) {
                if (!workinfo.getWarnings().contains("1071")) {
                    recordEvent(workinfo, "1071");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1071");
                    workinfo.addWarning("1071");
                }
            } else {
                if (workinfo.getWarnings().contains("1071")) {
                    workinfo.getWarnings().remove("1071");
                }
            }

            if (faultcode.equals("72")) {
                if (!workinfo.getWarnings().contains("1072")) {
                    recordEvent(workinfo, "1072");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1072");
                    workinfo.addWarning("1072");
                }
            } else {
                if (workinfo.getWarnings().contains("1072")) {
                    workinfo.getWarnings().remove("1072");
                }
            }
            
            // Kind "80" has a block, but kinds "73" to "79" do not, so those only clear warnings.
            if (faultcode.equals("80")) {
                if (!workinfo.getWarnings().contains("1080")) {
                    recordEvent(workinfo, "1080");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1080");
                    workinfo.addWarning("1080");
                }
            } else {
                if (workinfo.getWarnings().contains("1080")) {
                    workinfo.getWarnings().remove("1080");
                }
            }
            if (faultcode.equals("81")) {
                if (!workinfo.getWarnings().contains("1081")) {
                    recordEvent(workinfo, "1081");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1081");
                    workinfo.addWarning("1081");
                }
            } else {
                if (workinfo.getWarnings().contains("1081")) {
                    workinfo.getWarnings().remove("1081");
                }
            }
            
            // Kinds "80" to "86" use seven blocks of the same shape. Adding a kind means a new
            // block that uses one code in contains, recordEvent, handleEvent, addWarning and
            // remove.
            if (faultcode.equals("82")) {
                if (!workinfo.getWarnings().contains("1082")) {
                    recordEvent(workinfo, "1082");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1082");
                    workinfo.addWarning("1082");
                }
            } else {
                if (workinfo.getWarnings().contains("1082")) {
                    workinfo.getWarnings().remove("1082");
                }
            }
            
            if (faultcode.equals("83")) {
                if (!workinfo.getWarnings().contains("1083")) {
                    recordEvent(workinfo, "1083");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1083");
                    workinfo.addWarning("1083");
                }
            } else {
                if (workinfo.getWarnings().contains("1083")) {
                    workinfo.getWarnings().remove("1083");
                }
            }
            
            if (faultcode.equals("84")) {
                if (!workinfo.getWarnings().contains("1084")) {
                    recordEvent(workinfo, "1084");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1084");
                    workinfo.addWarning("1084");
                }
            } else {
                if (workinfo.getWarnings().contains("1084")) {
                    workinfo.getWarnings().remove("1084");
                }
            }
            
            if (faultcode.equals("85")) {
                if (!workinfo.getWarnings().contains("1085")) {
                    recordEvent(workinfo, "1085");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1085");
                    workinfo.addWarning("1085");
                }
            } else {
                if (workinfo.getWarnings().contains("1085")) {
                    workinfo.getWarnings().remove("1085");
                }
            }
            
            // This is the last block, so a kind above "86", such as "90", records nothing and
            // leaves none of the listed warnings set.
            if (faultcode.equals("86")) {
                if (!workinfo.getWarnings().contains("1086")) {
                    recordEvent(workinfo, "1086");
                    EventsHandler.handleEvent(workinfo.getProdid(),
                            workinfo.getSerialno(), workinfo.getCurrentTime(),
                            "1086");
                    workinfo.addWarning("1086");
                }
            } else {
                if (workinfo.getWarnings().contains("1086")) {
                    // Codes in the list that no block names are never removed by this method,
                    // whatever added them.
                    workinfo.getWarnings().remove("1086");
                }
            }
    }
    /**
     * 故障发生时插入数据库
     */
    public static void recordEvent(WorkInfo workinfo,String faultcode){
        // Takes a snapshot of the readings in workinfo at the moment of the call into a new row.
        // The fault string, product and serial number are copied so the row can be matched to its
        // event.
        DataBeforeFault data = new DataBeforeFault();
        // workinfo must not be null. Unlike the other two recordEvent methods, this one never sets
        // faultEvent, so faults recorded through the WorkInfo path leave the shared code
        // unchanged.
        data.setProdid(workinfo.getProdid());
        data.setSerialno(workinfo.getSerialno());
        // The callers shown pass the translated event code, such as "2001", not the device's fault
        // kind.
        data.setFaultString(faultcode);
        // The timestamp is taken from the same getCurrentTime as the event raised by the caller,
        // so the row and the event agree.
        data.setTrandate(workinfo.getCurrentTime());
        String workMode=workinfo.getWorkMode();
        data.setWorkMode(workMode);
        // Only the R-phase grid voltage and a single frequency are copied here. The separate R, S
        // and T grid voltages come from their own getters further down.
        data.setGridVoltageR(workinfo.getGridVoltageR());
        data.setGridFrequency(workinfo.getGridFrequency());
        //存入对应的PV端口的输入电压
        data.setPvInputVoltage1(workinfo.getPvInputVoltage1());
        data.setPvInputVoltage2(workinfo.getPvInputVoltage2());
        data.setPvInputVoltage3(workinfo.getPvInputVoltage3());
        // Each setter takes the getter of the same name. A new reading in WorkInfo reaches the row
        // only once a matching pair is added here.
        data.setAcOutputApparentPower(workinfo.getAcOutputApparentPower());
        data.setAcOutputActivePower(workinfo.getAcOutputActivePower());
        data.setPBatteryVoltage(workinfo.getPBatteryVoltage());
        data.setBatteryCapacity(workinfo.getBatteryCapacity());
        data.setChargingCurrent(workinfo.getChargingCurrent());
        data.setAcOutputVoltageR(workinfo.getAcOutputVoltageR());
        data.setAcOutputFrequency(workinfo.getAcOutputFrequency());
        data.setTtlChargingCurrent(workinfo.getTtlChargingCurrent());
        
        // The totals are copied alongside the single-phase values, so the row keeps both views.
        data.setAcTtlOutputApparentPower(workinfo.getAcTtlOutputApparentPower());
        // The Ttl values are copied as workinfo holds them; nothing is summed from the per-phase
        // fields here.
        data.setAcTtlOutputActivePower(workinfo.getAcTtlOutputActivePower());
        data.setAcTtlOutputPercent(workinfo.getAcTtlOutputPercent());
        // PV input current and battery discharge current are single values, with no per-input or
        // per-phase split.
        data.setPvInputCurrent(workinfo.getPvInputCurrent());
        data.setBatDisCurrent(workinfo.getBatDisCurrent());
        // The three phases are stored separately for grid voltage, output voltage and output
        // power, each R, S and T reading in its own field.
        data.setRGridVoltage(workinfo.getRGridVoltage());
        data.setSGridVoltage(workinfo.getSGridVoltage());
        data.setTGridVoltage(workinfo.getTGridVoltage());
        data.setRPhaseACOutputVoltage(workinfo.getRPhaseACOutputVoltage());
        data.setSPhaseACOutputVoltage(workinfo.getSPhaseACOutputVoltage());
        data.setTPhaseACOutputVoltage(workinfo.getTPhaseACOutputVoltage());
        // Apparent power is copied for R, S and T before active power for the same phases; the
        // order does not affect the row.
        data.setOutputApparentPowerR(workinfo.getOutputApparentPowerR());
        data.setOutputApparentPowerS(workinfo.getOutputApparentPowerS());
        data.setOutputApparentPowerT(workinfo.getOutputApparentPowerT());
        data.setOutputActivePowerR(workinfo.getOutputActivePowerR());
        data.setOutputActivePowerS(workinfo.getOutputActivePowerS());
        // Fields of DataBeforeFault that are not set here keep the values a new bean starts with.
        data.setOutputActivePowerT(workinfo.getOutputActivePowerT());
        
        // Unlike the private overload, this insert has no duplicate check. Repeats are held off
        // only by the caller's warning list.
        new FaultDataDao().insertData(data);
    }
}
