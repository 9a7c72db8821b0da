/*
 * Energy of one year for display: the year's total quantity and amount, plus parallel lists of
 * period labels, quantities, amounts and prices. The totals are stored unrounded, and only their
 * getters round them. The lists start empty, and each setter replaces a list with the one passed
 * in.
 */
package cn.com.selberel.solar.data.bean.view;

import cn.com.selberel.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class YearEnergy {

	private int 			year;
	private double 		quantity;//electricity quantity 
	private double 		amount;
	private List<String> 	dateperiodList 	=new ArrayList<String>();
	private List<Double> 	quantityList 	=new ArrayList<Double>();
	private List<Double> 	amountList 		=new ArrayList<Double>();
	private List<Double> 	priceList 		=new ArrayList<Double>();
	public int			getYear() {
		return year;
	}
	public void				setYear(int year) {
		this.year = year;
	}
	public double 			getQuantity() {
		// The quantity is returned rounded to three decimal places, so a stored 12.3456 reads back
		// as 12.346.
		return MathUtils.round(quantity, 3);
	}
	public void 			setQuantity(double quantity) {
		this.quantity = quantity;
	}
	public double 			getAmount() {
		// The amount is returned rounded to two decimal places, so a stored 8.127 reads back as
		// 8.13.
		return MathUtils.round(amount, 2);
	}
	public void 			setAmount(double amount) {
		this.amount = amount;
	}
	public List<String> 	getDateperiodList() {
		return dateperiodList;
	}
	public void 			setDateperiodList(List<String> dateperiodList) {
		this.dateperiodList = dateperiodList;
	}
	public List<Double> 	getQuantityList() {
		return quantityList;
	}
	public void 			setQuantityList(List<Double> quantityList) {
		this.quantityList = quantityList;
	}
	public List<Double> 	getAmountList() {
		return amountList;
	}
	public void 			setAmountList(List<Double> amountList) {
		this.amountList = amountList;
	}
	public List<Double> 	getPriceList() {
		return priceList;
	}
	public void 			setPriceList(List<Double> priceList) {
		this.priceList = priceList;
	}
	
}
