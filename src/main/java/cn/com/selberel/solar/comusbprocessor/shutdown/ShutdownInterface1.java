/*
 * One platform-specific way to shut down the operating system; RunShutdown holds one instance and
 * calls it.
 */
package cn.com.selberel.solar.comusbprocessor.shutdown;

public interface ShutdownInterface1 {
	public abstract void shutdownOS() ;
}
