/*
 * Lists, adds and deletes price plans through PriceMapper and returns its results directly.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.pro.mapper.PriceMapper;
import cn.com.selberel.solar.pro.model.Price;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 价格业务逻辑层接口实现类
 * 
 *
 */
@Service("priceService")
public class PriceServiceImpl implements PriceService {

	@Autowired
	private PriceMapper priceMapper;

	@Override
	public List<Price> getPriceList() {
		return priceMapper.getPrice();	//获取所有价格方案
	}

	@Override
	public boolean addPrice(Price price) {
		return priceMapper.addPrice(price);
	}

	@Override
	public boolean delPrice(Date effectiveDate) {
		// A plan is picked for deletion by its effective date alone, so the date passed decides
		// which stored plan is removed.
		return priceMapper.delPrice(effectiveDate);
	}
}
