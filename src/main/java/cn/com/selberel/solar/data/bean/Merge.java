/*
 * Holds a fixed pair of int bounds, start and end; nothing enforces an order between them.
 */
package cn.com.selberel.solar.data.bean;

public class Merge {

	private int start;
	private int end;

	public Merge(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
