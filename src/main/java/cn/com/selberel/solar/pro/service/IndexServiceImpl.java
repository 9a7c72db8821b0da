/*
 * Spring service behind the index page. It reads the date and temperature formats from
 * ConfigMapper and the menu from the device's protocol. It turns a device's stored warnings into
 * readable lines and can clear them. A warning's event name comes from the event document chosen
 * by the protocol id that CommonService reports.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.pro.mapper.ConfigMapper;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.BeanFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("indexService")
public class IndexServiceImpl implements IndexService{
    @Autowired
    private ConfigMapper configMapper;
    @Autowired
    private CommonService commonService;

    @Override
    public Map<String,String> getGlobalVars(){
        Map<String,String> map= new HashMap<String, String>();
        // Values are put into the map exactly as the mapper returns them, so a missing key ends up
        // in the map with whatever the mapper gave back for it.
        String dateFormat =configMapper.getValue("dateFormat");
        String temFormat =configMapper.getValue("temFormat");
        map.put("dateFormat",dateFormat);
        map.put("temFormat",temFormat);
        return map;
    }

    @Override
    public AutoMenuList getMenuList(String serialNo) {
        AbstractProcessor processor = GlobalProcessors.findProcessor(serialNo);
        // Same fallback as CommonServiceImpl: the default protocol unless a processor is
        // registered for serialNo.
        IProtocol protocol = BeanFactory.getProtocol();
        if (processor != null) {
            protocol =  processor.getProtocol();
        }

        return protocol.getMenuList();
    }

    /**
     * Each stored warning is split at its first "-" into event id and time. For "x-y-z" the id is
     * "x" and the time is "y-z". The processors store the bare event id, with no "-": its line has
     * no time. Each output line reads "serialno time eventName", or "serialno eventName".
     */
    @Override
    public List<String> getWarnings(String serialNo) {
        WorkInfo workInfo = BeanFactory.getWorkInfo(serialNo);
        List<String> warnings = workInfo.getWarnings();
        List<String> list = new ArrayList<String>();
        String warning = "";
        int index = -1;
        String eventId = "";
        String warnTime = "";
        String serialno = workInfo.getSerialno();
        // The protocol id picks which event document turns ids into names.
        String prodid = commonService.getProdid(serialNo);
        String eventName = "";
        if (warnings.size()>0){
            for (int i = 0; i <warnings.size(); i++) {
                warning = warnings.get(i);
                index = warning.indexOf("-");
                // With no "-" (index -1) the whole entry is the id. For "7-10:05", index is 1, so
                // eventId is "7" and warnTime is "10:05 ".
                eventId = index < 0 ? warning : warning.substring(0,index);
                // The trailing space sits between the time and the event name; with no time the
                // line goes straight from serial number to name.
                warnTime = index < 0 ? "" : warning.substring(index+1) + " ";
                eventName = EventsHandler.getEventname(EventsHandler.getDocumentByProdid(prodid), eventId);
                warning = serialno + " " + warnTime + eventName;
                list.add(warning);
            }
        }

        // Reversed so that the last stored warning comes first.
        Collections.reverse(list);
        return list;
    }

    @Override
    public boolean clearWarnings(String serialNo) {
        WorkInfo workInfo = BeanFactory.getWorkInfo(serialNo);
        List<String> warnings = workInfo.getWarnings();
        // Clears the list that getWarnings returned on the WorkInfo, in place.
        warnings.clear();
        // Returns true when the list is empty after clearing.
        return warnings.size()==0?true:false;
    }
}
