package cn.com.selberel.solar.system;

import cn.com.selberel.solar.comusbprocessor.shutdown.ShutdownInterface1;

/**
 * Puts this computer down: shutdownOS() as declared by ShutdownInterface1 (the OS shutdown classes
 * implement only that), and suspendOS(). Every ShutdownInterface is a ShutdownInterface1, so it can
 * be handed to RunShutdown.
 */
public interface ShutdownInterface extends ShutdownInterface1 {

	public abstract void suspendOS();
}
