package cn.com.selberel.solar.communicate;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock that hands itself to the waiting threads in the order they asked for it.
 */
public class FairLock extends ReentrantLock {

	private static final long serialVersionUID = 1L;

	public FairLock() {
		super(true);
	}
}
