/*
 * Holds the settings of one event id: an int action code and a receive string, read and written
 * through plain accessors.
 */
package cn.com.selberel.solar.data.bean;

public class Eventcfg {

	private String eventid;
	/**
	 * The bean gives this code no meaning or range and stores it as given.
	 */
	private int action;
	private String receive;

	public String getEventid() {
		return eventid;
	}

	public void setEventid(String eventid) {
		this.eventid = eventid;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getReceive() {
		return receive;
	}

	public void setReceive(String receive) {
		this.receive = receive;
	}
}
