/*
 * Shows photovoltaic energy as three bar charts (per day, per month and per year), each on its own
 * tab, with the tabs placed on the right. The constructor makes the three datasets first. Then
 * initComponents builds each chart around its dataset and keeps that chart's plot, category axis
 * and value axis in fields. refreshWork later refills the same dataset objects from an EnergyData,
 * relabels the category axes and moves each value axis's upper bound. It skips any chart whose
 * fields are still null, so it relies on chart construction having run.
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.ColumnChartItem;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AATabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

public class PvPowerChartsPanel extends AATabbedPane {

	private static final long serialVersionUID = 618814205935656976L;
	/**
	 * Axes, plots and datasets are kept per chart so refreshWork can reach them after
	 * construction; each is null until the constructor and initComponents have run.
	 */
	private CategoryAxis dayCategoryAxis = null;
	private CategoryAxis monthCategoryAxis = null;
	private CategoryAxis yearCategoryAxis = null;

	private DefaultCategoryDataset daydataset = null;
	private DefaultCategoryDataset monthdataset = null;
	private DefaultCategoryDataset yeardataset = null;

	private CategoryPlot dayPlot = null;
	private CategoryPlot monthPlot = null;
	private CategoryPlot yearPlot = null;

	private ValueAxis dayRangeAxis = null;
	private ValueAxis monthRangeAxis = null;
	private ValueAxis yearRangeAxis = null;

	/**
	 * Last upper bound applied to each value axis; 100 is the starting range used when the charts
	 * are built, and refreshWork compares new maxima against these to skip unchanged ones.
	 */
	private double oldMaxD = 100;
	private double oldMaxM = 100;
	private double oldMaxY = 100;
	
	
	public PvPowerChartsPanel() {
		// The datasets must exist before initComponents, because each create*Chart method hands
		// its dataset to ChartFactory and later refreshes reuse that same object.
		daydataset = new DefaultCategoryDataset();
		monthdataset = new DefaultCategoryDataset();
		yeardataset = new DefaultCategoryDataset();
		this.initComponents();
		this.setTabPlacement(SwingConstants.RIGHT);
	}
	
	public void initComponents() {
		JPanel dayPanel = new JPanel(new BorderLayout());
		JPanel monthPanel = new JPanel(new BorderLayout());
		JPanel yearPanel = new JPanel(new BorderLayout());

		dayPanel.add(createDayChart("", "kWh"));
		monthPanel.add(createMonthChart("", "kWh"));
		yearPanel.add(createYearChart("", "kWh"));
		
		// Tab titles are passed as these key strings as they stand; tabs appear in day, month,
		// year order.
		this.addTab("message.perDay", dayPanel);
		this.addTab("message.perMonth", monthPanel);
		this.addTab("message.perYear", yearPanel);
	}
	
	
	/**
	 * Rebuilds all three datasets and then adjusts the three value axes inside one try block. An
	 * exception from any step, such as a failing parse in createDayDataset, is printed and ends
	 * the refresh, so the month and year charts and all axis ranges keep their previous state.
	 */
	public void refreshWork(EnergyData data) {
		try {
			if (dayPlot != null && dayCategoryAxis != null) {
				dayPlot.setDataset(createDayDataset(data));
				dayCategoryAxis.setLabel(data.getPvHorizontalTitleD());
			}
			if (monthPlot != null && monthCategoryAxis != null) {
				monthPlot.setDataset(createMonthDataset(data));
				monthCategoryAxis.setLabel(data.getPvHorizontalTitleM());
			}
			if (yearPlot != null && yearCategoryAxis != null) {
				yearPlot.setDataset(createYearDataset(data));
				yearCategoryAxis.setLabel(data.getPvHorizontalTitleY());
			}
			if(dayRangeAxis != null) {
				double maxD = data.getPvMaxD();
				// Example: with oldMaxD at 100, a maxD of 250 sets the range to 0–250 and stores
				// 250; a later call with 250 again is skipped as unchanged.
				if(oldMaxD != maxD && maxD > 0) {
					// A max of zero or below would make setRange throw, so such a value leaves the
					// current range in place until a positive max arrives.
					dayRangeAxis.setRange(0.00,data.getPvMaxD());
					oldMaxD = maxD;
				}
			}
			if(monthRangeAxis != null) {
				double maxM = data.getPvMaxM();
				// The month and year axes follow the same rule as the day axis: only a changed,
				// positive max resizes them.
				if(oldMaxM != maxM && maxM > 0) {
					monthRangeAxis.setRange(0.00,data.getPvMaxM());
					oldMaxM = maxM;
				}
			}
			if(yearRangeAxis != null) {
				double maxY = data.getPvMaxY();
				if(oldMaxY != maxY && maxY > 0) {
					yearRangeAxis.setRange(0.00,data.getPvMaxY());
					oldMaxY = maxY;
				}
			}
		} catch (Exception e) {
			System.out.println("chart error");
			e.printStackTrace();
		}
	}

	private DefaultCategoryDataset createDayDataset(EnergyData data) throws Exception {
		// Clearing keeps the dataset object that the day plot already holds, so the refill shows
		// up in the same plot; the else branch makes a fresh dataset only when the field is null.
		if (daydataset != null) {
			daydataset.clear();
		} else {
			daydataset = new DefaultCategoryDataset();
		}
		List<ColumnChartItem> dayList = data.getPvEnergyDays();
		// Each item becomes one bar: its parsed vertical value goes under series getShowName and
		// category getHorizontalValue. An item whose series and category are already present
		// replaces the earlier value, and categories keep the order in which they first appear. An
		// empty list leaves the chart with no bars.
		for (int i = 0; i < dayList.size(); i++) {
			daydataset.addValue(VolUtil.parseDouble(dayList.get(i).getVerticalValue()),
					dayList.get(i).getShowName(),
					dayList.get(i).getHorizontalValue());
		}
		return daydataset;
	}
	
	/**
	 * Same clear-and-refill as the day dataset, fed from the month items.
	 */
	private DefaultCategoryDataset createMonthDataset(EnergyData data) throws Exception {
		if (monthdataset != null) {
			monthdataset.clear();
		} else {
			monthdataset = new DefaultCategoryDataset();
		}
		List<ColumnChartItem> monthList = data.getPvEnergyMonths();
		for (int i = 0; i < monthList.size(); i++) {
			monthdataset.addValue(VolUtil.parseDouble(monthList.get(i).getVerticalValue()),
								  monthList.get(i).getShowName(),
								  monthList.get(i).getHorizontalValue());
		}
		return monthdataset;
	}
	
	/**
	 * Same clear-and-refill again, fed from the year items.
	 */
	private DefaultCategoryDataset createYearDataset(EnergyData data) throws Exception {
		if (yeardataset != null) {
			yeardataset.clear();
		} else {
			yeardataset = new DefaultCategoryDataset();
		}
		List<ColumnChartItem> yearList = data.getPvEnergyYears();
		for (int i = 0; i < yearList.size(); i++) {
			yeardataset.addValue(VolUtil.parseDouble(yearList.get(i).getVerticalValue()),
								 yearList.get(i).getShowName(),
								 yearList.get(i).getHorizontalValue());
		}
		return yeardataset;
	}
	
	private ChartPanel createDayChart(String title, String unit) {
		// Bar chart with no title, no legend, tooltips on and URLs off, bound to daydataset so
		// that later refills appear here.
		JFreeChart dayChart = ChartFactory.createBarChart("", // Title
				title, // X-Axis label
				unit, // Y-Axis label
				daydataset, // dataset
				PlotOrientation.VERTICAL, false, // Show Legend
				true, false);
		dayChart.setBackgroundPaint(Constants.BG_COLOR);
		dayPlot = dayChart.getCategoryPlot();
		dayPlot.setBackgroundPaint(Constants.BG_COLOR);
		dayPlot.setDomainGridlinePaint(Constants.BG_COLOR);
		dayPlot.setDomainGridlinesVisible(true);
		dayPlot.setRangeGridlinePaint(Color.white);
		dayCategoryAxis = dayPlot.getDomainAxis();
		dayCategoryAxis.setLabelPaint(Color.white);
		dayCategoryAxis.setTickLabelPaint(Color.white);
		// Only the day chart slants its category labels 45 degrees downward; the month and year
		// charts leave them horizontal.
		dayCategoryAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45);
		dayRangeAxis = dayPlot.getRangeAxis();
		dayRangeAxis.setUpperMargin(0.10); // 使报表数据距离上面红色区域留一段空间，不和分界线相交
		dayRangeAxis.setLabelPaint(Color.white);
		dayRangeAxis.setTickLabelPaint(Color.white);
        // Fixing the range to 0..oldMaxD (100 at this point) gives an empty chart a visible scale
        // before the first refresh; refreshWork only ever moves the upper bound.
        dayRangeAxis.setRange(0.00,oldMaxD);
		
		BarRenderer barRenderer = (BarRenderer) dayPlot.getRenderer();

		// Each bar gets a value label drawn just above its top (OUTSIDE12), painted white like the
		// axes.
		barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		barRenderer.setBaseItemLabelsVisible(true);
		barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
		barRenderer.setItemLabelsVisible(true);
		barRenderer.setPaint(new Color(232,107,30));
		// The minimum bar length keeps very small values visible as a sliver, and the maximum
		// width stops a handful of bars from filling the whole plot.
		barRenderer.setMinimumBarLength(0.02);
		barRenderer.setMaximumBarWidth(0.07);
		barRenderer.setItemLabelPaint(Color.white);

		ChartPanel chartPanel = new ChartPanel(dayChart);
		chartPanel.setPreferredSize(new Dimension(620, 312));

		return chartPanel;
	}
	
	private ChartPanel createMonthChart(String title, String unit) {
		// Built the same way as the day chart except that the category labels are not rotated.
		JFreeChart monthChart = ChartFactory.createBarChart("", // Title
				title, // X-Axis label
				unit, // Y-Axis label
				monthdataset, // dataset
				PlotOrientation.VERTICAL, false, // Show Legend
				true, false);
		monthChart.setBackgroundPaint(Constants.BG_COLOR);
		monthPlot = monthChart.getCategoryPlot();
		monthPlot.setBackgroundPaint(Constants.BG_COLOR);
		monthPlot.setDomainGridlinePaint(Constants.BG_COLOR);
		monthPlot.setDomainGridlinesVisible(true);
		monthPlot.setRangeGridlinePaint(Color.white);// 背景底部横虚线
		monthCategoryAxis = monthPlot.getDomainAxis();
		monthCategoryAxis.setLabelPaint(Color.white);
		monthCategoryAxis.setTickLabelPaint(Color.white);
		monthRangeAxis = monthPlot.getRangeAxis();
		monthRangeAxis.setUpperMargin(0.10); // 使报表数据距离上面红色区域留一段空间，不和分界线相交
		monthRangeAxis.setLabelPaint(Color.white);
		monthRangeAxis.setTickLabelPaint(Color.white);
		monthRangeAxis.setRange(0.00,oldMaxM);
		
		BarRenderer barRenderer = (BarRenderer) monthPlot.getRenderer();

		barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		barRenderer.setBaseItemLabelsVisible(true);
		barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
		barRenderer.setItemLabelsVisible(true);
		barRenderer.setPaint(new Color(232,107,30));
		barRenderer.setMinimumBarLength(0.02);
		barRenderer.setMaximumBarWidth(0.07);
		barRenderer.setItemLabelPaint(Color.white);

		ChartPanel chartPanel = new ChartPanel(monthChart);
		chartPanel.setPreferredSize(new Dimension(620, 312));

		return chartPanel;
	}
	
	
	private ChartPanel createYearChart(String title, String unit) {
		// Mirror of the month chart, for the year dataset and year axes.
		JFreeChart yearChart = ChartFactory.createBarChart("", // Title
				title, // X-Axis label
				unit, // Y-Axis label
				yeardataset, // dataset
				PlotOrientation.VERTICAL, false, // Show Legend
				true, false);
		yearChart.setBackgroundPaint(Constants.BG_COLOR);
		yearPlot = yearChart.getCategoryPlot();
		yearPlot.setBackgroundPaint(Constants.BG_COLOR);
		yearPlot.setDomainGridlinePaint(Constants.BG_COLOR);
		yearPlot.setDomainGridlinesVisible(true);
		yearPlot.setRangeGridlinePaint(Color.white);// 背景底部横虚线
		yearCategoryAxis = yearPlot.getDomainAxis();
		yearCategoryAxis.setLabelPaint(Color.white);
		yearCategoryAxis.setTickLabelPaint(Color.white);
		yearRangeAxis = yearPlot.getRangeAxis();
		yearRangeAxis.setUpperMargin(0.10); // 使报表数据距离上面红色区域留一段空间，不和分界线相交
		yearRangeAxis.setLabelPaint(Color.white);
		yearRangeAxis.setTickLabelPaint(Color.white);
		yearRangeAxis.setRange(0.00,oldMaxY);
		
		BarRenderer barRenderer = (BarRenderer) yearPlot.getRenderer();

		barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		barRenderer.setBaseItemLabelsVisible(true);
		barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
		barRenderer.setItemLabelsVisible(true);
		barRenderer.setPaint(new Color(232,107,30));
		barRenderer.setMinimumBarLength(0.02);
		barRenderer.setMaximumBarWidth(0.07);
		barRenderer.setItemLabelPaint(Color.white);

		ChartPanel chartPanel = new ChartPanel(yearChart);
		chartPanel.setPreferredSize(new Dimension(620, 312));

		return chartPanel;
	}
	
}
