package cn.com.selberel.solar.comusbprocessor.shutdown;

/**
 * Static holder for the platform-specific shutdown implementation.
 */
public class RunShutdown {

	private static ShutdownInterface1 _shutdownObj = null;

	public static void setShutdownObj(ShutdownInterface1 shutdownObj) {
		RunShutdown._shutdownObj = shutdownObj;
	}

	public static ShutdownInterface1 getShutdownObj() {
		return _shutdownObj;
	}
	
	/**
	 * Throws NullPointerException unless setShutdownObj was called first.
	 */
	public static void shutdownOS() {
		RunShutdown.getShutdownObj().shutdownOS();
	}
}
