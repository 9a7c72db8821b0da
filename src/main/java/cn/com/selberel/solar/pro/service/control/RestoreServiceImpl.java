/*
 * Reads and resets a device's restore settings. getRestoreInfo finds the processor registered
 * under a key, takes the restore items from that processor's protocol (or BeanFactory's default
 * protocol when none is found), and replaces each item's value with a PageUtils lookup. restore
 * sends the "setPF" control command through ConfigService and clears that processor's stored
 * configuration only when the command reports success.
 */
package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.webservice.ConfigService;
import cn.com.selberel.util.BeanFactory;
import cn.com.selberel.util.PageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("restoreService")
public class RestoreServiceImpl implements RestoreService {
	
	@Autowired
	private ConfigService configService;
	
	@Override
	public RestoreInfo getRestoreInfo(String processorKey) {
		return getRestoreInfoVol(processorKey);
	}

	@Override
	public boolean restore(Map<String, String> map) {
		String processorKey = map.get("processorKey");
		// If the map has no "processorKey" entry, map.get returns null and that null is passed on
		// as the key.
		boolean result = configService.executeControl(processorKey , "setPF" , null);
		if(result){
			// Clearing runs only after the command succeeds, so a failed command leaves the stored
			// data untouched.
			configService.clearAll(processorKey);
		}
		return result;
	}

	public RestoreInfo getRestoreInfoVol(String processorKey) {
		AbstractProcessor processor=GlobalProcessors.findProcessor(processorKey);
		IProtocol protocol=BeanFactory.getProtocol();
		// When no processor is registered under the key, the default protocol is kept, and
		// processor stays null for the getResultByName calls below.
		if(processor != null){
			protocol = processor.getProtocol();
		}
		RestoreInfo para = new RestoreInfo();
		List<AutoLabelItem> list = new ArrayList<AutoLabelItem>();
		RestoreInfo resotreInfo = protocol.getResotreInfo();
		// When the protocol has no restore info, list stays empty and the caller gets a
		// RestoreInfo with no items.
		if(resotreInfo != null){
			list = protocol.getResotreInfo().getInfos();
		}
		for (int i = 0; i < list.size(); i++) {
			// Each item's value holds a name for PageUtils to resolve against the processor, and
			// the result is written back onto the same item.
			String value=PageUtils.getResultByName(list.get(i).getValue(), processor);
			list.get(i).setValue(value);
		}
		para.setInfos(list);
		return para;
	}
}
