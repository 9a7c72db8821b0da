package cn.com.selberel.solar.system;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The registry of the running device processors, keyed by processorKey() (device name, "_",
 * serial number), and the processor the views show (the current one).
 */
public class GlobalProcessors {

	public static Logger logger = Logger.getLogger(GlobalProcessors.class);

	private static final Map<String, AbstractProcessor> processors = new LinkedHashMap<String, AbstractProcessor>();

	private static volatile AbstractProcessor currentProcessor = null;

	/**
	 * The first processor registered becomes the current one.
	 */
	public static void addProcessor(String key, AbstractProcessor processor) {
		synchronized (processors) {
			processors.put(key, processor);
			if (currentProcessor == null) {
				currentProcessor = processor;
			}
		}
	}

	/**
	 * Removing the current processor leaves no current processor.
	 */
	public static AbstractProcessor removeProcessor(String key) {
		synchronized (processors) {
			AbstractProcessor processor = processors.remove(key);
			if (processor != null && processor == currentProcessor) {
				currentProcessor = null;
			}
			return processor;
		}
	}

	public static AbstractProcessor findProcessor(String key) {
		if (key == null) {
			return null;
		}
		synchronized (processors) {
			return processors.get(key);
		}
	}

	public static AbstractProcessor findProcessorBySerialno(String serialno) {
		if (serialno == null) {
			return null;
		}
		for (AbstractProcessor processor : getProcessersCopy()) {
			if (serialno.equals(processor.getSerialNo())) {
				return processor;
			}
		}
		return null;
	}

	/**
	 * The processor of the SNMP card at that address.
	 */
	public static AbstractProcessor findProcessorByIPAddress(String ipAddress) {
		if (ipAddress == null) {
			return null;
		}
		for (AbstractProcessor processor : getProcessersCopy()) {
			if (processor.getHandler() instanceof SNMPHandler
					&& ipAddress.equals(processor.getHandler().getDeviceName())) {
				return processor;
			}
		}
		return null;
	}

	/**
	 * deviceName is a processor key as getSolarList gives it.
	 */
	public static AbstractProcessor getProcessorByDeviceName(String deviceName) {
		return findProcessor(deviceName);
	}

	public static AbstractProcessor getCurrentProcessor() {
		return currentProcessor;
	}

	public static void setCurrentProcessor(AbstractProcessor processor) {
		currentProcessor = processor;
	}

	/**
	 * Makes the processor with that key current; false (and no change) if there is none.
	 */
	public static boolean setCurrentProcessor(String key) {
		AbstractProcessor processor = findProcessor(key);
		if (processor == null) {
			return false;
		}
		currentProcessor = processor;
		return true;
	}

	/**
	 * name is a device tree label: a processor key, or the key with the serial number replaced by
	 * the device's alias (processorKeyAlias).
	 */
	public static boolean setCurrentProcesserIfExist(String name) {
		if (setCurrentProcessor(name)) {
			return true;
		}
		for (AbstractProcessor processor : getProcessersCopy()) {
			if (name != null && name.startsWith(processor.getDeviceName() + "_")) {
				currentProcessor = processor;
				return true;
			}
		}
		return false;
	}

	/**
	 * The keys of the registered processors, in the order they were registered.
	 */
	public static List<String> getSolarList() {
		synchronized (processors) {
			return new ArrayList<String>(processors.keySet());
		}
	}

	public static Map<String, AbstractProcessor> getProcessorMapCopy() {
		synchronized (processors) {
			return new LinkedHashMap<String, AbstractProcessor>(processors);
		}
	}

	public static List<AbstractProcessor> getProcessersCopy() {
		synchronized (processors) {
			return new ArrayList<AbstractProcessor>(processors.values());
		}
	}

	public static int getProcesserSize() {
		synchronized (processors) {
			return processors.size();
		}
	}
}
