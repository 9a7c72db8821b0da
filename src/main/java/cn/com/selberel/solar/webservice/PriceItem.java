/*
 * Holds one price for the period from startdate to enddate. It checks nothing, so any date may be
 * null and the end may precede the start.
 */
package cn.com.selberel.solar.webservice;

import java.util.Calendar;

public class PriceItem {

	private Calendar startdate;
	private Calendar enddate;
	private double price;

	public Calendar getStartdate() {
		return startdate;
	}

	public void setStartdate(Calendar startdate) {
		this.startdate = startdate;
	}

	public Calendar getEnddate() {
		return enddate;
	}

	public void setEnddate(Calendar enddate) {
		this.enddate = enddate;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
