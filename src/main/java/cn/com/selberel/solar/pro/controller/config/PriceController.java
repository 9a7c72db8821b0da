/*
 * Keeps the list of selling and buying electricity prices through PriceService. It returns all
 * Price entries, adds one from a JSON body, and deletes the entry with a given effective date.
 */
package cn.com.selberel.solar.pro.controller.config;

import cn.com.selberel.solar.pro.model.Price;
import cn.com.selberel.solar.pro.service.config.PriceService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 售电和购电价
 *
 */
@Controller
public class PriceController
{
	@Autowired
	private PriceService priceService;

	@ResponseBody
	@RequestMapping("getPrice")
	public List<Price> getPrice()
	{
		return this.priceService.getPriceList();
	}

	@ResponseBody
	@RequestMapping("addPrice")
	public boolean addPrice(@RequestBody Price price)
	{
		return this.priceService.addPrice(price);
	}

	/**
	 * The effective date identifies the entry to delete. It is required, and the string sent must
	 * convert to a Date; otherwise the request fails before the service runs.
	 */
	@ResponseBody
	@RequestMapping("delPrice")
	public boolean delPrice(@RequestParam Date effectiveDate)
	{
		return this.priceService.delPrice(effectiveDate);
	}

}
