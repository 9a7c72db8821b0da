package cn.com.selberel.solar.pro.model;

import cn.com.selberel.solar.data.bean.Electrovalence;

/**
 * The price row as the web side names it: the same effect date, price and entry time.
 */
public class Price extends Electrovalence {
}
