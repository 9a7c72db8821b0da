/*
 * Mutable tally of one event type: its id, name and int level, plus a count that starts at 0 and
 * changes only through setCount, since nothing in the class increments it.
 */
package cn.com.selberel.solar.data.bean.view;

public class EventStatisItem {

	private String eventId;
	private String name;
	private int level;
	private int count;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
