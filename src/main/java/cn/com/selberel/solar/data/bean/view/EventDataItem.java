/*
 * Mutable row for one recorded event: a String id, an int frecno, a name, an int level and a Date
 * trandate. Accessors store values as given, so the Date is held by reference.
 */
package cn.com.selberel.solar.data.bean.view;

import java.util.Date;

public class EventDataItem {

	private String id;
	private int frecno;
	private String name;
	private int level;
	private Date trandate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getFrecno() {
		return frecno;
	}

	public void setFrecno(int frecno) {
		this.frecno = frecno;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Date getTrandate() {
		return trandate;
	}

	public void setTrandate(Date trandate) {
		this.trandate = trandate;
	}
}
