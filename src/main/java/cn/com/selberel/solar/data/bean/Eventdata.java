/*
 * Records one event: the device's prodId and serialNo, the event id, a trandate timestamp and an
 * int frecno.
 */
package cn.com.selberel.solar.data.bean;

import java.sql.Timestamp;
import java.util.Date;

public class Eventdata {

	/**
	 * Neither constructor sets this field, so it stays 0 until setFrecno is called.
	 */
	private int frecno;
	private String prodId;
	private String serialNo;
	private String eventId;
	private Timestamp trandate;

	/**
	 * Leaves every field at its default, ready to be filled through the setters.
	 */
	public Eventdata() {
	}

	/**
	 * Converts the java.util.Date to a Timestamp through getTime, which keeps millisecond
	 * precision; a null trandate throws NullPointerException.
	 */
	public Eventdata(String prodId, String serialNo, String eventId, Date trandate) {
		this.prodId = prodId;
		this.serialNo = serialNo;
		this.eventId = eventId;
		this.trandate = new Timestamp(trandate.getTime());
	}

	public int getFrecno() {
		return frecno;
	}

	public void setFrecno(int frecno) {
		this.frecno = frecno;
	}

	public String getProdId() {
		return prodId;
	}

	public void setProdId(String prodId) {
		this.prodId = prodId;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public Timestamp getTrandate() {
		return trandate;
	}

	public void setTrandate(Timestamp trandate) {
		this.trandate = trandate;
	}
}
