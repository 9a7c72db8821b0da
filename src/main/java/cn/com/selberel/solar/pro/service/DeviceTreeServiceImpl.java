/*
 * Spring service for the device tree. getTreeObj passes straight to the web SearchService.
 * setCurrentProcessor switches the global current processor and then sets which output key that
 * device's config data uses.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("deviceTreeService")
public class DeviceTreeServiceImpl implements DeviceTreeService {

    /**
     * Named with its full package path, which keeps it apart from any other class called
     * SearchService.
     */
    @Autowired
    private cn.com.selberel.solar.webservice.SearchService webSeaService;

    @Override
    public String getTreeObj() {
        return webSeaService.getTreeObj();
    }

    @Override
    public boolean setDeviceName(String name) {
        return true;
    }

    @Override
    public boolean setCurrentProcessor(String serialNo) {
        // Only when the switch succeeds is getCurrentProcessor read back; this relies on it then
        // returning the processor just selected.
        boolean result = GlobalProcessors.setCurrentProcessor(serialNo);
        if (result) {
            AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
            // The "configData" bean is cast directly to ConfigData. The MPPT family (P34) has none
            // (its settings are "mpptConfigData"), so it has no output to choose.
            ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configData");
            // No config data: the switch still counts as done and true is returned.
            if (configData == null) {
                return result;
            } else if (processor instanceof ParallSubProcessor) {
                String pSerialNo = processor.getSerialNo();
                configData.setOutputKey(pSerialNo);
            } else {
                configData.setOutputKey("SELF");
            }
        }
        return result;
    }
}
