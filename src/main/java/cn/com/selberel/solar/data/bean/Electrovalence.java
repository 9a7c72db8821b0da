/*
 * Carries a price with the date it takes effect and a transaction time, as a mutable bean with one
 * getter and setter per field.
 */
package cn.com.selberel.solar.data.bean;

import java.sql.Timestamp;
import java.util.Date;

public class Electrovalence {

	private Date effectdate;
	private double price;
	/**
	 * Held as java.sql.Timestamp, unlike effectdate, so it can carry sub-millisecond precision.
	 */
	private Timestamp trandate;

	public Date getEffectdate() {
		return effectdate;
	}

	public void setEffectdate(Date effectdate) {
		this.effectdate = effectdate;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public Timestamp getTrandate() {
		return trandate;
	}

	public void setTrandate(Timestamp trandate) {
		this.trandate = trandate;
	}
}
