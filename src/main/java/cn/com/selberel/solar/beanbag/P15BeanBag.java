/*
 * Supplies the bean set for protocol P15. The base constructor calls initBeans, which registers a
 * ProtocolInfo built on a new P15 object along with fresh data and view beans owned by this bag
 * alone. Keys are stored upper-cased, so getBean("protocolInfo") finds the PROTOCOLINFO entry.
 */
package cn.com.selberel.solar.beanbag;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.protocol.P15;

public class P15BeanBag  extends BeanBag {
    @Override
    protected void initBeans() {
        // Only this entry depends on the protocol, and the remaining beans are built without
        // arguments.
        addBean("protocolInfo", new ProtocolInfo(new P15()));
        addBean("workInfo", new WorkInfo());
        addBean("capability", new Capability());
        addBean("machineInfo", new MachineInfo());
        addBean("energyData", new EnergyData());
        addBean("configData", new ConfigData());
        addBean("defaultData", new DefaultData());
        addBean("selfTestResult", new SelfTestResult());
    }
}
