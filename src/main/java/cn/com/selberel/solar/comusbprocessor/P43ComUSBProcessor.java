package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.control.P43ComUSBControlModule;
import cn.com.selberel.solar.protocol.IProtocol;

/**
 * A P43 device over a serial port or USB: polled as a P30V, set through P43ComUSBControlModule.
 */
public class P43ComUSBProcessor extends P30VPComUSBProcessor {

	public P43ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initControlModule() {
		this._control = new P43ComUSBControlModule(this.getHandler());
	}
}
