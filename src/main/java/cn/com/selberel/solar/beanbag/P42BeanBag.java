/*
 * Registers five beans through addBean; unlike the protocol 30 bag there is no energyData,
 * defaultData or selfTestResult bean here.
 */
package cn.com.selberel.solar.beanbag;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.P42;

/**
 * The beans of one protocol 42 pump drive; P42ModbusProcessor fills them from the registers.
 */
public class P42BeanBag extends BeanBag {

	@Override
	protected void initBeans() {
		// Only this bean is given a protocol object, a new P42 each time initBeans runs.
		addBean("protocolInfo", new ProtocolInfo(new P42()));
		addBean("workInfo", new WorkInfo());
		addBean("capability", new Capability());
		addBean("machineInfo", new MachineInfo());
		addBean("configData", new ConfigData());
	}
}
