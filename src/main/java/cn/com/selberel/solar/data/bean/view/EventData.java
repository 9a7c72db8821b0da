/*
 * Holds an event id, name and level, all Strings; the constructor sets them and the class has
 * getters but no setters.
 */
package cn.com.selberel.solar.data.bean.view;

public class EventData {

	private String eventId;
	private String eventName;
	private String level;

	public EventData(String eventId, String eventName, String level) {
		this.eventId = eventId;
		this.eventName = eventName;
		this.level = level;
	}

	public String getEventId() {
		return eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public String getLevel() {
		return level;
	}
}
