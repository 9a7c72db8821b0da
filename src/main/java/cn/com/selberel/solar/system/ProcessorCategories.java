/*
 * Keeps a static list of entries in the order they were registered, and for a given handler
 * returns the processor from the first entry whose match is not null.
 */
package cn.com.selberel.solar.system;

import cn.com.selberel.solar.processor.AbstractProcessor;

import java.util.ArrayList;
import java.util.List;

public class ProcessorCategories {

	protected static List<ProtocolProcessorItem> _protocolList = new ArrayList<ProtocolProcessorItem>();



	public static void registerProcessor(Class protocol, Class handler, Class abstractProcess) {
		_protocolList.add(new ProtocolProcessorItem(protocol, handler, abstractProcess));
	}

	/**
	 * Returns null when nothing is registered or no entry matches, and an entry registered earlier
	 * takes precedence over a later one.
	 */
	public static AbstractProcessor getNewMonitor(Object handler) {
		AbstractProcessor process = null;
		for (ProtocolProcessorItem item : _protocolList) {
			process = item.getMatchProcess(handler);
			if (process != null) {
				break;
			}
		}
		return process;
	}
}
