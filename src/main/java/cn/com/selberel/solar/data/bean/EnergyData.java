/*
 * Holds produced-energy and load-energy figures for the status panels, with an axis title, a scale
 * maximum and a list of column items for each chart. A caller fills the values through the
 * setters, and the panels read them back through the getters. The getPv getters return the same
 * fields as the energyIn, horizontalTitle, max and energy getters. Because of this, one setter
 * call updates both views at once.
 */
package cn.com.selberel.solar.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The energy of the current device for the status panels: today, this month, this year and the
 * chart columns behind them.
 */
public class EnergyData {

	/**
	 * Hour-level value; unlike the day, month and year values it has no Pv alias.
	 */
	private double energyInH;
	private double energyInD;
	private double energyInM;
	private double energyInY;
	/**
	 * Read both by getEnergyTotal and by getPvEnergyT.
	 */
	private double energyTotal;
	/**
	 * Axis captions for each chart; null until a setter assigns them.
	 */
	private String horizontalTitleH;
	private String horizontalTitleD;
	private String horizontalTitleM;
	private String horizontalTitleY;
	/**
	 * Scale tops are stored as given and are not derived from the column lists, so a caller that
	 * replaces a list has to update the matching max itself.
	 */
	private double maxH;
	private double maxD;
	private double maxM;
	private double maxY;
	/**
	 * The column lists start as empty ArrayLists, so a getter returns an empty list rather than
	 * null unless a setter was passed null.
	 */
	private List<ColumnChartItem> energyHours = new ArrayList<ColumnChartItem>();
	private List<ColumnChartItem> energyDays = new ArrayList<ColumnChartItem>();
	private List<ColumnChartItem> energyMonths = new ArrayList<ColumnChartItem>();
	private List<ColumnChartItem> energyYears = new ArrayList<ColumnChartItem>();
	/**
	 * Load-side counterparts of the produced figures; loadEnergyT pairs with getPvEnergyT, which
	 * returns energyTotal.
	 */
	private double loadEnergyD;
	private double loadEnergyM;
	private double loadEnergyY;
	private double loadEnergyT;
	private String loadHorizontalTitleD;
	private String loadHorizontalTitleM;
	private String loadHorizontalTitleY;
	private double loadMaxD;
	private double loadMaxM;
	private double loadMaxY;
	/**
	 * These also start empty, so a load chart can iterate them without a null check.
	 */
	private List<ColumnChartItem> loadEnergyDays = new ArrayList<ColumnChartItem>();
	private List<ColumnChartItem> loadEnergyMonths = new ArrayList<ColumnChartItem>();
	private List<ColumnChartItem> loadEnergyYears = new ArrayList<ColumnChartItem>();

	public double getEnergyInH() {
		return energyInH;
	}

	public double getEnergyInD() {
		return energyInD;
	}

	public void setEnergyInD(double energyInD) {
		this.energyInD = energyInD;
	}

	public double getEnergyInM() {
		return energyInM;
	}

	public void setEnergyInM(double energyInM) {
		this.energyInM = energyInM;
	}

	public double getEnergyInY() {
		return energyInY;
	}

	public void setEnergyInY(double energyInY) {
		this.energyInY = energyInY;
	}

	public double getEnergyTotal() {
		return energyTotal;
	}

	public String getHorizontalTitleH() {
		return horizontalTitleH;
	}

	public void setHorizontalTitleH(String horizontalTitleH) {
		this.horizontalTitleH = horizontalTitleH;
	}

	public String getHorizontalTitleD() {
		return horizontalTitleD;
	}

	public void setHorizontalTitleD(String horizontalTitleD) {
		this.horizontalTitleD = horizontalTitleD;
	}

	public String getHorizontalTitleM() {
		return horizontalTitleM;
	}

	public void setHorizontalTitleM(String horizontalTitleM) {
		this.horizontalTitleM = horizontalTitleM;
	}

	public String getHorizontalTitleY() {
		return horizontalTitleY;
	}

	public void setHorizontalTitleY(String horizontalTitleY) {
		this.horizontalTitleY = horizontalTitleY;
	}

	public double getMaxH() {
		return maxH;
	}

	public void setMaxH(double maxH) {
		this.maxH = maxH;
	}

	public double getMaxD() {
		return maxD;
	}

	public void setMaxD(double maxD) {
		this.maxD = maxD;
	}

	public double getMaxM() {
		return maxM;
	}

	public void setMaxM(double maxM) {
		this.maxM = maxM;
	}

	public double getMaxY() {
		return maxY;
	}

	public void setMaxY(double maxY) {
		this.maxY = maxY;
	}

	/**
	 * Returns the live list, so adding items through it changes what this object holds.
	 */
	public List<ColumnChartItem> getEnergyHours() {
		return energyHours;
	}

	/**
	 * Keeps the caller's list by reference; later edits to that list show through getEnergyHours.
	 */
	public void setEnergyHours(List<ColumnChartItem> energyHours) {
		this.energyHours = energyHours;
	}

	public List<ColumnChartItem> getEnergyDays() {
		return energyDays;
	}

	/**
	 * The list stored here is also what getPvEnergyDays returns, since both read energyDays.
	 */
	public void setEnergyDays(List<ColumnChartItem> energyDays) {
		this.energyDays = energyDays;
	}

	public List<ColumnChartItem> getEnergyMonths() {
		return energyMonths;
	}

	public void setEnergyMonths(List<ColumnChartItem> energyMonths) {
		this.energyMonths = energyMonths;
	}

	public List<ColumnChartItem> getEnergyYears() {
		return energyYears;
	}

	public void setEnergyYears(List<ColumnChartItem> energyYears) {
		this.energyYears = energyYears;
	}

	public double getLoadEnergyD() {
		return loadEnergyD;
	}

	public double getLoadEnergyM() {
		return loadEnergyM;
	}

	public double getLoadEnergyY() {
		return loadEnergyY;
	}

	public double getLoadEnergyT() {
		return loadEnergyT;
	}

	public String getLoadHorizontalTitleD() {
		return loadHorizontalTitleD;
	}

	public String getLoadHorizontalTitleM() {
		return loadHorizontalTitleM;
	}

	public String getLoadHorizontalTitleY() {
		return loadHorizontalTitleY;
	}

	public double getLoadMaxD() {
		return loadMaxD;
	}

	public double getLoadMaxM() {
		return loadMaxM;
	}

	public double getLoadMaxY() {
		return loadMaxY;
	}

	public List<ColumnChartItem> getLoadEnergyDays() {
		return loadEnergyDays;
	}

	public List<ColumnChartItem> getLoadEnergyMonths() {
		return loadEnergyMonths;
	}

	public List<ColumnChartItem> getLoadEnergyYears() {
		return loadEnergyYears;
	}

	// The PV panels read the energy produced under their own names.
	public double getPvEnergyD() {
		// Reads energyInD, so setEnergyInD drives both the produced-energy view and the PV view.
		return energyInD;
	}

	public double getPvEnergyM() {
		return energyInM;
	}

	public double getPvEnergyY() {
		return energyInY;
	}

	public double getPvEnergyT() {
		// Returns energyTotal; no setter for it appears in this class.
		return energyTotal;
	}

	public String getPvHorizontalTitleD() {
		return horizontalTitleD;
	}

	public String getPvHorizontalTitleM() {
		return horizontalTitleM;
	}

	public String getPvHorizontalTitleY() {
		return horizontalTitleY;
	}

	public double getPvMaxD() {
		// Same field as getMaxD, so a PV day chart and the produced-energy day chart share one
		// scale.
		return maxD;
	}

	public double getPvMaxM() {
		return maxM;
	}

	public double getPvMaxY() {
		return maxY;
	}

	public List<ColumnChartItem> getPvEnergyDays() {
		// Returns the same list object as getEnergyDays, not a copy.
		return energyDays;
	}

	public List<ColumnChartItem> getPvEnergyMonths() {
		return energyMonths;
	}

	public List<ColumnChartItem> getPvEnergyYears() {
		return energyYears;
	}
}
