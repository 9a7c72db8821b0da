package cn.com.selberel.solar.beanbag;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;

/**
 * The beans of one protocol 30 device (or one unit of its parallel group); the processor fills
 * protocolInfo from its protocol.
 */
public class P30BeanBag extends BeanBag {

	@Override
	protected void initBeans() {
		addBean("protocolInfo", new ProtocolInfo());
		addBean("workInfo", new WorkInfo());
		addBean("capability", new Capability());
		addBean("machineInfo", new MachineInfo());
		addBean("energyData", new EnergyData());
		addBean("configData", new ConfigData());
		addBean("defaultData", new DefaultData());
		addBean("selfTestResult", new SelfTestResult());
	}
}
