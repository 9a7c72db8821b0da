package cn.com.selberel.solar.util;

/**
 * A counter a caller hands to a check that adds to it.
 */
public class Count {

	private int count = 0;

	public void addCount(int n) {
		count += n;
	}

	public int getCount() {
		return count;
	}
}
