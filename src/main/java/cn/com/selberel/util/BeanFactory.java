/*
 * Returns protocol handlers and data beans, with P16 and P16BeanBag as the defaults. Lookups by
 * processor key go through GlobalProcessors. When a registered processor is found, its own
 * protocol or its bean-bag entry is returned. Otherwise the caller gets the default protocol or a
 * freshly constructed empty bean, so these methods do not return null when the key is unknown.
 */
package cn.com.selberel.util;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.beanbag.P16BeanBag;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P175K;
import cn.com.selberel.solar.protocol.P17P1S1;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.protocol.P305KKSIIFeedGrid;
import cn.com.selberel.solar.protocol.P30V;
import cn.com.selberel.solar.protocol.P34;
import cn.com.selberel.solar.protocol.P42;
import cn.com.selberel.solar.protocol.P43;
import cn.com.selberel.solar.protocol.P90;
import cn.com.selberel.solar.system.GlobalProcessors;

public class BeanFactory {

	/*
	 * 得到处理类
	 */
	public static IProtocol getProtocol() {
		// Each call constructs a new P16 instance, which also serves as the fallback for the
		// lookups below.
		return new P16();
	}

	/*
	 * 得到数据存储器
	 */
	public static BeanBag getBeanBag() {
		return new P16BeanBag();
	}

	/**
	 * An unknown key falls back to a new P16 rather than null.
	 */
	public static IProtocol getProtocol(String processorKey) {
		IProtocol protocol = getProtocol();
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			protocol = processor.getProtocol();
		}
		return protocol;
	}

	/**
	 * prodid must not be null, because equals is called on it; an unmatched id returns the default
	 * P16.
	 */
	public static IProtocol getProtocolById(String prodid) {
		IProtocol protocol = getProtocol();
		if (prodid.equals("P15")) {
			protocol = new P15();
		} else if (prodid.equals("P16")) {
			protocol = new P16();
		} else if (prodid.equals("P17")) {
			protocol = new P17();
		} else if (prodid.equals("P175K")) {
			protocol = new P175K();
		} else if (prodid.equals("P17P1S1")) {
			protocol = new P17P1S1();
		} else if (prodid.equals("P18")) {
			protocol = new P18();
		} else if (prodid.equals("P30V")) {
			protocol = new P30V();
		} else if (prodid.equals("P305KKSIIGrid")) {
			protocol = new P305KKSIIFeedGrid();
		} else if (prodid.equals("P34")) {
			protocol = new P34();
		} else if (prodid.equals("P42")) {
			protocol = new P42();
		} else if (prodid.equals("P43")) {
			protocol = new P43();
		} else if (prodid.equals("P90")) {
			protocol = new P90();
		}
		return protocol;
	}

	/**
	 * The same pattern is used by each bean getter below: start with an empty instance, then
	 * replace it with the processor's bean-bag entry under a fixed key.
	 */
	public static WorkInfo getWorkInfo(String processorKey) {
		WorkInfo workInfo = new WorkInfo();
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			// The cast throws ClassCastException if the bag holds a different type under
			// "workInfo".
			workInfo = (WorkInfo) processor.getBeanBag().getBean("workInfo");
		}
		return workInfo;
	}

	public static Capability getCapability(String processorKey) {
		Capability capability = new Capability();
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			capability = (Capability) processor.getBeanBag().getBean("capability");
		}
		return capability;
	}

	public static MachineInfo getMachineInfo(String processorKey) {
		MachineInfo machineInfo = new MachineInfo();
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			machineInfo = (MachineInfo) processor.getBeanBag().getBean("machineInfo");
		}
		return machineInfo;
	}

	public static EnergyData getEnergyData(String processorKey) {
		EnergyData energyData = new EnergyData();
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			energyData = (EnergyData) processor.getBeanBag().getBean("energyData");
		}
		return energyData;
	}

	public static ConfigData getConfigData(String processorKey) {
		ConfigData configData = new ConfigData();
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			configData = (ConfigData) processor.getBeanBag().getBean("configData");
		}
		return configData;
	}

	public static DefaultData getDefaultData(String processorKey) {
		DefaultData defaultData = new DefaultData();
		AbstractProcessor processor = GlobalProcessors.findProcessor(processorKey);
		if (processor != null) {
			defaultData = (DefaultData) processor.getBeanBag().getBean("defaultData");
		}
		return defaultData;
	}

}
