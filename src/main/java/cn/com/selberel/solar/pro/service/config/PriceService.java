package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.pro.model.Price;

import java.util.Date;
import java.util.List;

/**
 * 价格业务逻辑层接口
 * 
 *
 */
public interface PriceService {

	/**
	 * 获取价格方案列表
	 * @return
	 */
	List<Price> getPriceList();

	/**
	 * 添加方案
	 * @param price
	 * @return
	 */
	boolean addPrice(Price price);

	/**
	 * 删除方案
	 * @param effectiveDate
	 * @return
	 */
	boolean delPrice(Date effectiveDate);

}
