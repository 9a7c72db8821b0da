/*
 * Shows load energy as three JFreeChart bar charts (per day, per month and per year) in a tabbed
 * pane with its tabs on the right. The constructor creates the three datasets before building the
 * charts, because each chart binds to its dataset field when it is created. Each create*Chart
 * method stores its plot, category axis and value axis in fields that refreshWork later updates.
 * refreshWork refills the datasets from an EnergyData, sets the category-axis labels, and resets a
 * value axis only when a new positive maximum arrives. Any exception during a refresh is caught
 * and printed, which skips the remaining steps of that refresh.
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

public class LoadPowerChartsPanel extends AATabbedPane {

	private static final long serialVersionUID = 618814205935656976L;
	
	/**
	 * Plots and axes stay null until the matching create*Chart call assigns them, and refreshWork
	 * checks for that null.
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
	 * Upper bound last applied to each value axis. The starting value of 100 sets the initial
	 * scale when the charts are built.
	 */
	private double oldMaxD = 100;
	private double oldMaxM = 100;
	private double oldMaxY = 100;
	public LoadPowerChartsPanel(){
		// These must exist before initComponents, because createBarChart receives them and the
		// same instances are later cleared and refilled.
		daydataset = new DefaultCategoryDataset();
		monthdataset = new DefaultCategoryDataset();
		yeardataset = new DefaultCategoryDataset();
		initComponents();
        setTabPlacement(SwingConstants.RIGHT);
       
	}
	public void initComponents() {
		JPanel dayPanel = new JPanel(new BorderLayout());
		JPanel monthPanel = new JPanel(new BorderLayout());
		JPanel yearPanel = new JPanel(new BorderLayout());

		// Each chart gets an empty category-axis label and kWh as its value-axis label.
		// refreshWork fills in the category label later.
		dayPanel.add(createDayChart("", "kWh"));
		monthPanel.add(createMonthChart("", "kWh"));
		yearPanel.add(createYearChart("", "kWh"));
		addTab("message.perDay", dayPanel);
		addTab("message.perMonth", monthPanel);
		addTab("message.perYear", yearPanel);
	}
	 /**
	  * Works on the day, month and year charts independently, skipping any chart whose plot or
	  * axes were never created.
	  */
	 public void refreshWork(EnergyData data){
		try{
		 
		 if(dayPlot != null && dayCategoryAxis != null){
			  // setDataset receives the same dataset instance the plot already holds, now cleared
			  // and refilled.
			  dayPlot.setDataset(createDayDataset(data));
			  dayCategoryAxis.setLabel(data.getLoadHorizontalTitleD());
		  }
		 if(monthPlot != null && monthCategoryAxis != null){
			  monthPlot.setDataset(createMonthDataset(data));
			  monthCategoryAxis.setLabel(data.getLoadHorizontalTitleM());
		 }
		 if(yearPlot != null && yearCategoryAxis != null){
			  yearPlot.setDataset(createYearDataset(data));
			  yearCategoryAxis.setLabel(data.getLoadHorizontalTitleY());
		 }
		 if(dayRangeAxis != null){
			 double maxD = data.getLoadMaxD();
			 // Changes the range only for a new positive maximum. Example: with oldMaxD at 100 and
			 // a maximum of 250, the axis becomes 0 to 250 and oldMaxD becomes 250. A second 250
			 // does nothing, and 0 or a negative value keeps the current scale.
			 if(oldMaxD != maxD && maxD > 0){
				 // setRange switches off auto-ranging, so the axis keeps this fixed scale until
				 // the next change.
				 dayRangeAxis.setRange(0.00d, data.getLoadMaxD());
				 oldMaxD = maxD;
			 }
			 
		 }
		 if(monthRangeAxis != null){
			 double maxM = data.getLoadMaxM();
			 if(oldMaxM != maxM && maxM > 0){
				 monthRangeAxis.setRange(0.00d, data.getLoadMaxM());
				 oldMaxM = maxM;
			 }
		 }
		 if(yearRangeAxis != null){
			 double maxY = data.getLoadMaxY();
			 if(oldMaxY != maxY && maxY > 0){
				 yearRangeAxis.setRange(0.00d, data.getLoadMaxY());
				 oldMaxY = maxY;
			 }
		 }
		}catch(Exception ex){
			 // The exception is swallowed, and any later blocks in this refresh are not run.
			 System.out.println("chart error");
		}
		
	}
	/**
	 * Reuses and clears the existing dataset rather than replacing it. Each item adds a value
	 * parsed from its vertical value, with the show name as the row key and the horizontal value
	 * as the column key. Example: items ("Load","1","2.5") and ("Load","2","3") give one series
	 * with two bars. A repeated row and column pair overwrites the earlier value.
	 */
	private DefaultCategoryDataset createDayDataset(EnergyData data) throws Exception {
		if(daydataset != null){
			daydataset.clear();
		}else{
			daydataset = new DefaultCategoryDataset();
		}
		List<ColumnChartItem> dayList = data.getLoadEnergyDays();
		for( int i = 0; i < dayList.size(); i++){
			daydataset.addValue(VolUtil.parseDouble(dayList.get(i).getVerticalValue()), dayList.get(i).getShowName(), dayList.get(i).getHorizontalValue());
		}
		return daydataset;
	}

	/**
	 * Same clear-and-refill steps as the day dataset, using the monthly items.
	 */
	private DefaultCategoryDataset createMonthDataset(EnergyData data) throws Exception {
		if(monthdataset != null){
			monthdataset.clear();
		}else{
			monthdataset = new DefaultCategoryDataset();
		}
		List<ColumnChartItem> monthList = data.getLoadEnergyMonths();
		for( int i = 0; i < monthList.size(); i++){
			monthdataset.addValue(VolUtil.parseDouble(monthList.get(i).getVerticalValue()), monthList.get(i).getShowName(), monthList.get(i).getHorizontalValue());
		}
		
		return monthdataset;
	}

	/**
	 * Same clear-and-refill steps as the day dataset, using the yearly items.
	 */
	private DefaultCategoryDataset createYearDataset(EnergyData data ) throws Exception {
		if(yeardataset != null){
			yeardataset.clear();
		}else{
			yeardataset = new DefaultCategoryDataset();
		}
		List<ColumnChartItem> yearList = data.getLoadEnergyYears();
		for( int i = 0; i < yearList.size(); i++){
			yeardataset.addValue(VolUtil.parseDouble(yearList.get(i).getVerticalValue()), yearList.get(i).getShowName(), yearList.get(i).getHorizontalValue());
		}
		return yeardataset;
	}

	/**
	 * title goes to the category-axis label and unit to the value-axis label. The legend is off,
	 * tooltips are on and URLs are off. As a side effect, the plot and both axes are stored in the
	 * day fields.
	 */
	private ChartPanel createDayChart(String title, String unit) {
		JFreeChart dayChart = ChartFactory.createBarChart("", title, unit, daydataset, PlotOrientation.VERTICAL, false, true, false);
		dayChart.setBackgroundPaint(Constants.BG_COLOR);

		dayPlot = dayChart.getCategoryPlot();
		dayPlot.setBackgroundPaint(Constants.BG_COLOR);
		dayPlot.setDomainGridlinePaint(Constants.BG_COLOR);
		dayPlot.setDomainGridlinesVisible(true);
		dayPlot.setRangeGridlinePaint(Color.white);

		dayCategoryAxis = dayPlot.getDomainAxis();
		dayCategoryAxis.setLabelPaint(Color.white);
		dayCategoryAxis.setTickLabelPaint(Color.white);
		// Only the day chart rotates its category labels 45 degrees. The month and year charts
		// keep the default orientation.
		dayCategoryAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45);

		dayRangeAxis = dayPlot.getRangeAxis();
		dayRangeAxis.setUpperMargin(0.1);
		dayRangeAxis.setLabelPaint(Color.white);
		dayRangeAxis.setTickLabelPaint(Color.white);
		// Begins with the fixed range 0 to oldMaxD, which is 0 to 100 at construction.
		dayRangeAxis.setRange(0.00d, oldMaxD);

		BarRenderer barRenderer = (BarRenderer) dayPlot.getRenderer();
		barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		barRenderer.setBaseItemLabelsVisible(true);
		// Shows each bar's value as a label just above the bar's top.
		barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
		barRenderer.setItemLabelsVisible(true);
		barRenderer.setPaint(new Color(232, 107, 30));
		// Keeps a zero bar visible as a sliver, and caps each bar at 7% of the available axis
		// width.
		barRenderer.setMinimumBarLength(0.02);
		barRenderer.setMaximumBarWidth(0.07);
		barRenderer.setItemLabelPaint(Color.white);

		ChartPanel chartPanel = new ChartPanel(dayChart);
		chartPanel.setPreferredSize(new Dimension(620, 312));
		return chartPanel;
	}

	/**
	 * Same styling as the day chart, with unrotated category labels. The plot and axes are stored
	 * in the month fields.
	 */
	private ChartPanel createMonthChart(String title, String unit) {
		JFreeChart monthChart = ChartFactory.createBarChart("", title, unit, monthdataset, PlotOrientation.VERTICAL, false, true, false);
		monthChart.setBackgroundPaint(Constants.BG_COLOR);

		monthPlot = monthChart.getCategoryPlot();
		monthPlot.setBackgroundPaint(Constants.BG_COLOR);
		monthPlot.setDomainGridlinePaint(Constants.BG_COLOR);
		monthPlot.setDomainGridlinesVisible(true);
		monthPlot.setRangeGridlinePaint(Color.white);

		monthCategoryAxis = monthPlot.getDomainAxis();
		monthCategoryAxis.setLabelPaint(Color.white);
		monthCategoryAxis.setTickLabelPaint(Color.white);

		monthRangeAxis = monthPlot.getRangeAxis();
		monthRangeAxis.setUpperMargin(0.1);
		monthRangeAxis.setLabelPaint(Color.white);
		monthRangeAxis.setTickLabelPaint(Color.white);
		monthRangeAxis.setRange(0.00d, oldMaxM);
		BarRenderer barRenderer = (BarRenderer) monthPlot.getRenderer();
		barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		barRenderer.setBaseItemLabelsVisible(true);
		barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
		barRenderer.setItemLabelsVisible(true);
		barRenderer.setPaint(new Color(232, 107, 30));
		barRenderer.setMinimumBarLength(0.02);
		barRenderer.setMaximumBarWidth(0.07);
		barRenderer.setItemLabelPaint(Color.white);

		ChartPanel chartPanel = new ChartPanel(monthChart);
		chartPanel.setPreferredSize(new Dimension(620, 312));
		return chartPanel;
	}

	/**
	 * Same styling as the month chart. The plot and axes are stored in the year fields.
	 */
	private ChartPanel createYearChart(String title, String unit) {
		JFreeChart yearChart = ChartFactory.createBarChart("", title, unit, yeardataset, PlotOrientation.VERTICAL, false, true, false);
		yearChart.setBackgroundPaint(Constants.BG_COLOR);

		yearPlot = yearChart.getCategoryPlot();
		yearPlot.setBackgroundPaint(Constants.BG_COLOR);
		yearPlot.setDomainGridlinePaint(Constants.BG_COLOR);
		yearPlot.setDomainGridlinesVisible(true);
		yearPlot.setRangeGridlinePaint(Color.white);

		yearCategoryAxis = yearPlot.getDomainAxis();
		yearCategoryAxis.setLabelPaint(Color.white);
		yearCategoryAxis.setTickLabelPaint(Color.white);

		yearRangeAxis = yearPlot.getRangeAxis();
		yearRangeAxis.setUpperMargin(0.1);
		yearRangeAxis.setLabelPaint(Color.white);
		yearRangeAxis.setTickLabelPaint(Color.white);
		yearRangeAxis.setRange(0.00d, oldMaxY);

		BarRenderer barRenderer = (BarRenderer) yearPlot.getRenderer();
		barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		barRenderer.setBaseItemLabelsVisible(true);
		barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
		barRenderer.setItemLabelsVisible(true);
		barRenderer.setPaint(new Color(232, 107, 30));
		barRenderer.setMinimumBarLength(0.02);
		barRenderer.setMaximumBarWidth(0.07);
		barRenderer.setItemLabelPaint(Color.white);

		ChartPanel chartPanel = new ChartPanel(yearChart);
		chartPanel.setPreferredSize(new Dimension(620, 312));
		return chartPanel;
	}
}
