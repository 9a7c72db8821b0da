/*
 * Purchase and warranty details of a product, filled one field at a time through setters. The
 * product purchase date is a java.util.Date, but the battery purchase date is a plain string, so
 * the two dates come in different forms. The int fields start at 0 and useprompt starts at false
 * until set.
 */
package cn.com.selberel.solar.data.bean;

import java.util.Date;

public class BuyInfo {

	private String prodid;
	private String serialno;
	private String pncode;
	/**
	 * Null until setBuyDate is called. The setter stores the given Date object itself, so later
	 * changes to that object show through getBuyDate.
	 */
	private Date buyDate;
	private int warranty;
	private String batpurchasedate;
	private int batwarranty;
	private int batuseperiod;
	private boolean useprompt;

	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getSerialno() {
		return serialno;
	}

	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}

	public String getPncode() {
		return pncode;
	}

	public void setPncode(String pncode) {
		this.pncode = pncode;
	}

	public Date getBuyDate() {
		return buyDate;
	}

	public void setBuyDate(Date buyDate) {
		this.buyDate = buyDate;
	}

	public int getWarranty() {
		return warranty;
	}

	public void setWarranty(int warranty) {
		this.warranty = warranty;
	}

	public String getBatpurchasedate() {
		return batpurchasedate;
	}

	public void setBatpurchasedate(String batpurchasedate) {
		this.batpurchasedate = batpurchasedate;
	}

	public int getBatwarranty() {
		return batwarranty;
	}

	public void setBatwarranty(int batwarranty) {
		this.batwarranty = batwarranty;
	}

	public int getBatuseperiod() {
		return batuseperiod;
	}

	public void setBatuseperiod(int batuseperiod) {
		this.batuseperiod = batuseperiod;
	}

	public boolean isUseprompt() {
		return useprompt;
	}

	public void setUseprompt(boolean useprompt) {
		this.useprompt = useprompt;
	}
}
