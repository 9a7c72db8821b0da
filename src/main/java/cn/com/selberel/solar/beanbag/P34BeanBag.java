/*
 * Registers the data beans used with the P34 protocol under string keys: a protocol-info bean
 * built around a new P34 object, plus work, config, machine-info, default-data and capability
 * beans.
 */
package cn.com.selberel.solar.beanbag;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.MpptConfigData;
import cn.com.selberel.solar.data.bean.MpptDefaultData;
import cn.com.selberel.solar.data.bean.MpptMachineInfo;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.protocol.P34;

/**
 * Adds no members; it differs from BeanBag only by its type.
 */
public class P34BeanBag extends BeanBag {

	@Override
	protected void initBeans() {
		// Only this bean receives a protocol object; the other five are built with no arguments.
		addBean("protocolInfo", new ProtocolInfo(new P34()));
		addBean("mpptWorkInfo", new MpptWorkInfo());
		addBean("mpptConfigData", new MpptConfigData());
		addBean("mpptMachineInfo", new MpptMachineInfo());
		addBean("mpptDefaultData", new MpptDefaultData());
		addBean("capability", new Capability());
	}
}
