/*
 * Contract for a device page: product and rating details and purchase data looked up by processor
 * key, plus storing a purchase date with a warranty value.
 */
package cn.com.selberel.solar.pro.service.view;

import cn.com.selberel.solar.data.bean.BuyInfo;
import cn.com.selberel.solar.data.bean.view.ProductInfo;
import cn.com.selberel.solar.data.bean.view.RatingInfo;

import java.util.Date;

public interface DeviceService {
	
	public ProductInfo getProductInfo(String processorKey);
	
	public RatingInfo getRatedInfo(String processorKey);
	
	public BuyInfo getBuyInfo(String processorKey);

	public boolean setBuyInfo(String processorKey, Date buyDate, int warranty);
}
