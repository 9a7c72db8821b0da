package cn.com.selberel.solar.system;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;

import java.lang.reflect.Constructor;

import org.apache.log4j.Logger;

/**
 * One registration: a protocol class, the handler class it is tried on and the processor class
 * that serves a matched device.
 */
public class ProtocolProcessorItem {

	private static Logger logger = Logger.getLogger(ProtocolProcessorItem.class);

	private Class protocolClass;

	private Class handlerClass;

	private Class processorClass;

	public ProtocolProcessorItem(Class protocol, Class handler, Class abstractProcess) {
		this.protocolClass = protocol;
		this.handlerClass = handler;
		this.processorClass = abstractProcess;
	}

	/**
	 * For a handler of the registered class: a new protocol instance tries to match the device on
	 * it; on a match the processor is built with (handler, protocol). Else null.
	 */
	public AbstractProcessor getMatchProcess(Object handler) {
		if (handler == null || !handlerClass.isInstance(handler)) {
			return null;
		}
		try {
			IProtocol protocol = (IProtocol) protocolClass.newInstance();
			if (!protocol.matchProtocol(handler)) {
				return null;
			}
			for (Constructor constructor : processorClass.getConstructors()) {
				Class[] types = constructor.getParameterTypes();
				if (types.length == 2 && types[0].isInstance(handler) && types[1].isInstance(protocol)) {
					return (AbstractProcessor) constructor.newInstance(handler, protocol);
				}
			}
			logger.error(processorClass.getName() + " has no constructor for "
					+ handler.getClass().getName() + " and " + protocolClass.getName());
		} catch (Exception e) {
			logger.error("matching " + protocolClass.getName() + " failed", e);
		}
		return null;
	}
}
