package cn.com.selberel.solar.data.bean;

import java.util.Calendar;

/**
 * Energy of one hour, day, month or year (queryperiod 0 to 3) of a device, with its price.
 */
public class EnergyBean {

	private int queryperiod;
	private int year;
	private String yearmonth;
	private int hour;
	private Calendar trandate;
	private Calendar enddate;
	private double quantity;
	private double price;
	private boolean complete;

	public void setQueryperiod(int queryperiod) {
		this.queryperiod = queryperiod;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getYearmonth() {
		return yearmonth;
	}

	public void setYearmonth(String yearmonth) {
		this.yearmonth = yearmonth;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public Calendar getTrandate() {
		return trandate;
	}

	public void setTrandate(Calendar trandate) {
		this.trandate = trandate;
	}

	public Calendar getEnddate() {
		return enddate;
	}

	public void setEnddate(Calendar enddate) {
		this.enddate = enddate;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	// The amount is not stored: it is the quantity at the bean's price.
	public double getAmount() {
		return quantity * price;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
}
