package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.protocol.IProtocol;

/**
 * Base of the protocol 30 processors of the 4 to 5 kW units (MKS II and the feed-grid models).
 * They read their ratings, settings, functions and warnings as the smaller units do; their own
 * processors add the second PV input and the grid feed.
 */
public abstract class P304TO5KWComUSBProcessor extends P301TO3KWComUSBProcessor {

	public P304TO5KWComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}
}
