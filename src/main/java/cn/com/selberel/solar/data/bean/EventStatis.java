/*
 * Pairs an event id string with an int count that starts at zero; both are set through setters.
 */
package cn.com.selberel.solar.data.bean;

public class EventStatis {

	private String eventId;
	private int count;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
