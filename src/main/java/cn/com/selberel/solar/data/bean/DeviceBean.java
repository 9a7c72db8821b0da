/*
 * Holds the prodid and serialno strings of one device; each starts null and is read and written
 * through its own accessor.
 */
package cn.com.selberel.solar.data.bean;

public class DeviceBean {

	private String prodid;
	private String serialno;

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
}
