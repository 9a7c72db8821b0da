/*
 * Spring repository interface for Price entries: list all of them, add one, or delete the entries
 * for a given Date.
 */
package cn.com.selberel.solar.pro.mapper;

import cn.com.selberel.solar.pro.model.Price;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("priceMapper")
public interface PriceMapper {
    public List<Price> getPrice();
    public boolean addPrice(Price price);
    public boolean delPrice(Date day);
}
