/*
 * Turns a two-character fault kind into a four-character event code and records the fault once.
 * doFaultEvent picks the code and hands it to recordEvent, which stamps the code onto the
 * DataBeforeFault and asks FaultDataDao whether that record is already stored. Only a new record
 * is inserted and passed on to EventsHandler. A static field shared by all callers keeps the
 * latest code, and removeFaultEvent clears it.
 */
package cn.com.selberel.solar.exception;

import cn.com.selberel.solar.dao.FaultDataDao;
import cn.com.selberel.solar.data.bean.DataBeforeFault;

import java.util.HashMap;
import java.util.Map;

public class FaultHandler {
	/**
	 * Public lookup from fault kind to event code, where each value is "10" followed by its key,
	 * e.g. "51" maps to "1051". Kinds 37–50, 59, 61–70 and 73–79 have no entry.
	 */
	public static Map<String, String> eventMap = new HashMap<String, String>();
	/**
	 * Latest event code handed to recordEvent for a record that has a transaction date. It is
	 * static, so one value is shared by every device and thread, and it is set before the
	 * duplicate check.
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

	
	/**
	 * faultKind must not be null, since the first test calls equals on it. Each branch from "01"
	 * to "36" passes "10" plus the kind, the same code the fallback builds, so a kind gets that
	 * code whether or not eventMap lists it.
	 */
	public static void doFaultEvent(int modelNum, String faultKind, String prodid, String serialno,DataBeforeFault data) {
		// 根据上述关系，设置事项记录类别码，并写入记录
		if (faultKind.equals("01")) {
			recordEvent(modelNum,prodid, serialno, "1001",data);
		} else if ("02".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1002",data);
		} else if ("03".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1003",data);
		} else if ("04".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1004",data);
		} else if ("05".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1005",data);
		} else if ("06".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1006",data);
		} else if ("07".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1007",data);
		} else if ("08".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1008",data);
		} else if ("09".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1009",data);
		} else if ("10".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1010",data);
		} else if ("11".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1011",data);
		} else if ("12".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1012",data);
		} else if ("13".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1013",data);
		} else if ("14".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1014",data);
		} else if ("15".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1015",data);
		} else if ("16".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1016",data);
		} else if ("17".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1017",data);
		} else if ("18".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1018",data);
		} else if ("19".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1019",data);
		} else if ("20".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1020",data);
		} else if ("21".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1021",data);
		} else if ("22".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1022",data);
		} else if ("23".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1023",data);
		} else if ("24".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1024",data);
		} else if ("25".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1025",data);
		} else if ("26".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1026",data);
		} else if ("27".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1027",data);
		} else if ("28".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1028",data);
		} else if ("29".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1029",data);
		} else if ("30".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1030",data);
		} else if ("31".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1031",data);
		} else if ("32".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1032",data);
		} else if ("33".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1033",data);
		} else if ("34".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1034",data);
		} else if ("35".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1035",data);
		} else if ("36".equals(faultKind)) {
			recordEvent(modelNum,prodid, serialno, "1036",data);
		} else {
			// Fallback for every other kind: "51" becomes "1051", and a one-character kind such as
			// "7" becomes "107" because no length check is made.
			String newFaultCode = new StringBuilder("10").append(faultKind).toString();
			recordEvent(modelNum,prodid, serialno, newFaultCode,data);
		}
	}

	public static final void recordEvent(int modelNum, String prodid, String serialno, String eventCode,DataBeforeFault data) {
		// A record without a transaction date is dropped before any state changes; data itself
		// must not be null.
		if (null == data.getTrandate()) {
			return;
		}
		// 生成事项记录表数据，并写入DB
		faultEvent = eventCode;
		// 放入内存
		data.setFaultString(eventCode);
		// The code is already written onto data at this point, so the caller's object carries it
		// even when nothing is stored. A new DAO is created on each call.
		FaultDataDao dao = new FaultDataDao();
		/// 如果是重复的就不写了
		if(!dao.alreadyInsert(data)){
			dao.insertData(data);
			// Forwarding happens only after the insert returns, and passes the record's
			// transaction date.
			EventsHandler.handleEvent(modelNum, prodid, serialno, data.getTrandate(), eventCode);
		}
	}
	
	/**
	 * Both arguments are ignored, so the shared code is cleared for every device at once.
	 */
	public static final void removeFaultEvent(String prodid, String serialno){
		faultEvent = null;
	}	
}
