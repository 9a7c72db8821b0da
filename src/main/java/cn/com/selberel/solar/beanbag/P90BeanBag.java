/*
 * Registers six beans under fixed string keys when the bag initialises; only the protocol-info
 * bean is tied to a protocol, by wrapping a fresh P90 instance, while the other five are
 * default-constructed.
 */
package cn.com.selberel.solar.beanbag;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.P90;

/**
 * Declares no members of its own; all state comes from BeanBag.
 */
public class P90BeanBag extends BeanBag {

	@Override
	protected void initBeans() {
		// Keys are plain strings, so any lookup elsewhere must match these exact spellings.
		addBean("protocolInfo", new ProtocolInfo(new P90()));
		addBean("workInfo", new WorkInfo());
		addBean("capability", new Capability());
		addBean("machineInfo", new MachineInfo());
		addBean("configData", new ConfigData());
		addBean("defaultData", new DefaultData());
	}
}
