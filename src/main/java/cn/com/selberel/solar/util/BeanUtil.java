/*
 * Gives static access to five data beans that each processor holds in its bean bag under fixed
 * lowercase keys. Every getter stores the bean it fetches in a shared static field. With a null
 * processor, a getter returns whatever was fetched last, from any processor, or null if nothing
 * has been fetched yet.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;

public class BeanUtil {
    /**
     * Static caches shared by all callers; each getter refreshes one of them whenever it gets a
     * non-null processor.
     */
    private static ConfigData configData;
    private static WorkInfo workInfo;
    private static MachineInfo machineInfo;
    private static Capability capability;
    private static DefaultData defaultData;

    public static ConfigData getConfigData(AbstractProcessor processor){
        if(JudgeUtil.notNull(processor)) {
            // The key string must match the name the bean was registered under, or the cast result
            // is whatever the bag returns for an unknown key.
            configData = (ConfigData) processor.getBeanBag().getBean("configdata");
        }
        return configData ;
    }

    public static WorkInfo getWorkInfo(AbstractProcessor processor){
        if(JudgeUtil.notNull(processor)) {
            workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
        }
        return workInfo;
    }

    public static MachineInfo getMachineInfo(AbstractProcessor processor){
        if(JudgeUtil.notNull(processor)) {
            machineInfo = (MachineInfo) processor.getBeanBag().getBean("machineinfo");
        }
        return machineInfo;
    }

    public static Capability getCapability(AbstractProcessor processor){
        if(JudgeUtil.notNull(processor)) {
            capability = (Capability) processor.getBeanBag().getBean("capability");
        }
        return capability;
    }

    public static DefaultData getDefaultData(AbstractProcessor processor){
        if(JudgeUtil.notNull(processor)) {
            defaultData = (DefaultData) processor.getBeanBag().getBean("defaultdata");
        }
        return defaultData;
    }
}
