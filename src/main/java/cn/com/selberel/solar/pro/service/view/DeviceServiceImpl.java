/*
 * Builds device-page data from the processor registered under a key in GlobalProcessors. Product
 * and rating info take their form items from the processor's protocol (or BeanFactory's default
 * protocol when no processor is found) and replace each item's value with
 * PageUtils.getResultByName. Purchase info is read and written through SystemService, keyed by the
 * protocol's serial number.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.BuyInfo;
import cn.com.selberel.solar.data.bean.view.FormItemTextInput;
import cn.com.selberel.solar.data.bean.view.ProductInfo;
import cn.com.selberel.solar.data.bean.view.RatingInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.webservice.SystemService;
import cn.com.selberel.util.BeanFactory;
import cn.com.selberel.util.PageUtils;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("deviceService")
public class DeviceServiceImpl implements DeviceService {

	@Autowired
	private SystemService systemService;

	@Override
	public ProductInfo getProductInfo(String processorKey) {
		return getProductInfoVol(processorKey);
	}


	@Override
	public RatingInfo getRatedInfo(String processorKey) {
		return getRatedInfoVol(processorKey);
	}


	public ProductInfo getProductInfoVol(String processorKey) {
		AbstractProcessor processor=GlobalProcessors.findProcessor(processorKey);
		IProtocol protocol=BeanFactory.getProtocol();
		// With no processor for the key, the default protocol is used and processor stays null in
		// the lookups below.
		if(processor != null){
			protocol = processor.getProtocol();
		}
		ProductInfo para = new ProductInfo();
		// Unlike the restore lookup, there is no null check on getServerProductInfo before
		// getInfos is called.
		List<FormItemTextInput> list = protocol.getServerProductInfo().getInfos();
		for (int i = 0; i < list.size(); i++) {
			// Each item's value holds a name that PageUtils resolves against the processor, and
			// the result replaces that value on the item.
			String value=PageUtils.getResultByName(list.get(i).getValue(), processor);
			list.get(i).setValue(value);
		}
		para.setInfos(list);
		return para;
	}



	public RatingInfo getRatedInfoVol(String processorKey) {
		AbstractProcessor processor=GlobalProcessors.findProcessor(processorKey);
		IProtocol protocol=BeanFactory.getProtocol();
		if(processor != null){
			protocol = processor.getProtocol();
		}
		RatingInfo para = new RatingInfo();
		// These are the same steps as getProductInfoVol, applied to the protocol's rating items.
		List<FormItemTextInput> list = protocol.getServerRatingInfo().getInfos();
		for (int i = 0; i < list.size(); i++) {
			String value=PageUtils.getResultByName(list.get(i).getValue(), processor);
			list.get(i).setValue(value);
		}
		para.setInfos(list);
		return para;
	}


	@Override
	public BuyInfo getBuyInfo(String processorKey) {
		// An empty BuyInfo is the result when no processor is registered under the key; otherwise
		// it is replaced by whatever SystemService returns.
		BuyInfo buyInfo = new BuyInfo();
		AbstractProcessor processor=GlobalProcessors.findProcessor(processorKey);
		if(processor != null){
			String serialno = processor.getProtocol().getSerialNo();
			buyInfo = systemService.queryBuyinfo(serialno);
		}
		return buyInfo;
	}


	@Override
	public boolean setBuyInfo(String processorKey, Date buyDate, int warranty) {
		AbstractProcessor processor=GlobalProcessors.findProcessor(processorKey);
		if(processor != null){
			String serialno = processor.getProtocol().getSerialNo();
			BuyInfo buyInfo = new BuyInfo();
			// The product id and serial number both come from the processor's protocol, not from
			// the caller.
			buyInfo.setProdid(processor.getProtocol().getProtocolID());
			buyInfo.setSerialno(serialno);
			buyInfo.setBuyDate(buyDate);
			buyInfo.setWarranty(warranty);
			return systemService.setBuyinfo(buyInfo);
		}
		// An unknown key stores nothing and reports false.
		return false;
	}


}
