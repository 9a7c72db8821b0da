/*
 * Shows a device's load energy history as a bar chart in kWh, for a serial number picked from a
 * combo box and a cycle of years, months or days. The constructor wires a WebServices query object
 * to a LoadEnergyDao, builds the controls and chart in initComponents, and then preselects the
 * serial number of the current global processor. Changing the cycle calls setPeriod, which shows
 * only the period inputs for that cycle and rebuilds the top panel's GroupLayout around them.
 * Pressing the view button runs viewAction: it clears the shared dataset, queries one bean list
 * for the chosen range, plots one bar per bean and rescales the value axis to fit the largest bar.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.dao.IEnergyDao;
import cn.com.selberel.solar.dao.LoadEnergyDao;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AAPanel;
import cn.com.selberel.solar.view.component.ComponentFactory;
import cn.com.selberel.solar.view.component.I18NListener;
import cn.com.selberel.solar.view.component.MyCalendarPanel;
import cn.com.selberel.solar.webservice.WebServices;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.apache.commons.lang.StringUtils;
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

public class HistoryLoadEnergyChart extends AAPanel {

	private static final long serialVersionUID = 5760694448382544782L;
	
	/**
	 * Public and given no listener in this class; only its text and placement in the bottom bar
	 * are set here.
	 */
	public AAButton closeButton;
    private AAButton jButton3;
    /**
     * Device selector whose items are the serial numbers returned by queryDevices; its selected
     * text, trimmed, is the serial passed to every query.
     */
    private JComboBox jComboBox1;
    /**
     * Cycle selector: index 0 is year, 1 is month, 2 is day and 3 is hour, and setPeriod and
     * viewAction both branch on this index.
     */
    private AAComboBox jComboBox3;
    /**
     * Start and end month selectors for the month cycle (this and the next field); viewAction adds
     * one to the selected index, so January at index 0 becomes month 1.
     */
    private AAComboBox jComboBox4;
    private AAComboBox jComboBox5;
    private AALabel jLabel1;
    private AALabel jLabel2;
    private AALabel jLabel3;
    private AALabel jLabel4;
    private AALabel jLabel5;
    private AALabel hourLabel;
    private AALabel jLabel8;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    /**
     * Start and end years for the year cycle; the month cycle reads only the first of them.
     */
    private JSpinner yearSpinner1;
    private JSpinner yearSpinner2;
    /**
     * Start and end hours, each limited to 0–23, shown only for the hour cycle.
     */
    private JSpinner hourSpinner1;    
    private JSpinner hourSpinner2;
    /**
     * Start and end dates for the day cycle; they cannot be typed into and are filled by the
     * calendar panels opened on click.
     */
    private JTextField jTextField1;
    private JTextField jTextField2;

    
    /**
     * Runs the year, month and day energy queries against the load energy DAO it is built with.
     */
    private WebServices energyComputer = null;
    /**
     * Single dataset bound to the chart; viewAction clears and refills it, and the chart redraws
     * from it.
     */
    private DefaultCategoryDataset dataset = null;
    private JFreeChart chart = null;
    private CategoryPlot categoryPlot = null;
    /**
     * Value axis kept so viewAction can set its range after each query.
     */
    private ValueAxis rangeAxis = null;
    /**
     * Source of the serial numbers listed in the device combo box.
     */
    private DeviceDao dao = new DeviceDao();

    
    /**
     * Builds the panel with the year cycle and, when a current processor exists, preselects its
     * serial number.
     */
    public HistoryLoadEnergyChart() {
    	
    	// The query object must exist before the view button can be used, so it is created before
    	// the controls.
    	IEnergyDao energyDao = new LoadEnergyDao();

        
        energyComputer = new WebServices(energyDao);
        
        initComponents();
        
        // If there is no current processor, or its serial number is blank, the combo box keeps its
        // first item and the cycle stays at year.
        AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			// The serial is trimmed before matching, as the combo box listener also trims the item
			// text.
			String serialno = processor.getProtocol().getSerialNo().trim();
			if (!StringUtils.isEmpty(serialno)) {
				// On a non-editable combo box an item not in the list leaves the selection
				// unchanged; a real change fires the item listener, which already calls
				// setCycleModel before the next line calls it again.
				this.jComboBox1.setSelectedItem(serialno);
				setCycleModel(serialno);
			}
		}
    }
    
    /**
     * Resets the cycle list to year, month and day, selects year and rebuilds the period inputs;
     * the serial parameter is not read.
     */
    private void setCycleModel(String serialno) {
    	// This list has three entries, so after it runs the hour cycle (index 3) from
    	// initComponents can no longer be chosen.
    	this.jComboBox3.setModel(new String[] { "message.year", "message.month", "message.day" });
    	jComboBox3.setSelectedIndex(0);
		setPeriod();
    }
    
    /**
     * Creates every control, the chart and both panels; setPeriod near the end depends on all
     * controls already existing.
     */
    private void initComponents() {

        jPanel3 = new JPanel();
        jLabel1 = new AALabel();
        jComboBox1 = new JComboBox();
        jLabel2 = new AALabel();
        jLabel8 = new AALabel();
        jTextField1 = new JTextField();
        jLabel3 = new AALabel();
        jLabel4 = new AALabel();
        jLabel5 = new AALabel();
        hourLabel = new AALabel();
        jButton3 = new AAButton();
        jTextField2 = new JTextField();
        jScrollPane1 = new JScrollPane();
        jPanel4 = new JPanel();
        closeButton = new AAButton();

        jComboBox3 = new AAComboBox();
        jComboBox4 = new AAComboBox();
        jComboBox5 = new AAComboBox();
         
        // Both year spinners range from 2010 to 200 years past the current year in steps of 1 and
        // start at the current year.
        yearSpinner1 = ComponentFactory.createNumberSpinner(2010, DateUtils.getCurrentYear() + 200, 1, DateUtils.getCurrentYear());
        yearSpinner2 = ComponentFactory.createNumberSpinner(2010, DateUtils.getCurrentYear() + 200, 1, DateUtils.getCurrentYear());
        // Hour spinners span 0 to 23 and start at the current hour.
        hourSpinner1 = ComponentFactory.createNumberSpinner(0,23,1,DateUtils.getCurrentHour());
        hourSpinner2 = ComponentFactory.createNumberSpinner(0,23,1,DateUtils.getCurrentHour());
        
        setLayout(new BorderLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setText("message.device[:]");
        
        // The device list is loaded once, here; devices added later do not appear until a new
        // panel is built.
        jComboBox1.setModel(new DefaultComboBoxModel<String>(queryDevices()));
        // Swing sends an item event for the deselected item and another for the selected one, so
        // each device change runs setCycleModel twice, and each run resets the cycle to year.
        jComboBox1.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// An empty combo box fires no item events, so the selected item is non-null here.
				String serialno = jComboBox1.getSelectedItem().toString().trim();
				if (!StringUtils.isEmpty(serialno)) {
					setCycleModel(serialno);
				}
			}
        });

        // Initial cycle list with four entries including hour; setCycleModel later replaces it
        // with three.
        jComboBox3.setModel(new String[] { "message.year", "message.month", "message.day", "message.hour" });
        
        jComboBox3.setSelectedIndex(0);
        
        // Any action on the cycle box relays out the period inputs; it does not query or redraw
        // the chart.
        jComboBox3.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
            	setPeriod();
            }
        });

        jLabel2.setText("message.cycle[:]");

        jLabel8.setText(":");
        
        // The same twelve month keys feed both month combo boxes, so index i means month i+1 in
        // each.
        String[] monthArr = new String[] {"message.january", "message.february", "message.march", "message.april", "message.may", "message.june", "message.july", "message.august", "message.september", "message.october", "message.november", "message.december" };
        jComboBox4.setModel(monthArr);
		jComboBox5.setModel(monthArr);

        hourLabel.setText("message.hour");

        jLabel3.setIcon(new javax.swing.ImageIcon(Constants.DATE));
        jLabel3.addMouseListener(new MouseAdapter() {
            @Override
			public void mouseClicked(MouseEvent evt) {
            	// Each click builds a new calendar panel bound to the start date field.
            	MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
            	// Adds the icon label's position inside its container to this panel's position in
            	// its parent, then shifts 30 right and 10 down; e.g. panel at (0,0) and label at
            	// (400,12) give (430,22).
            	calendarPanel.setBounds(getX()+jLabel3.getX()+30, getY()+jLabel3.getY()+10, calendarPanel.getWidth(), calendarPanel.getHeight());
            	calendarPanel.setVisible(true);
            }
        });

        // The field cannot be typed into, so its date can only change through code such as the
        // calendar panel that receives it; it starts at today's date.
        jTextField1.setEditable(false);
		jTextField1.setBackground(I18NListener.bgColor);
        jTextField1.setText(DateUtils.getNowDate());
        // Clicking the field opens the same calendar as its icon, placed at the icon's spot rather
        // than the field's.
        jTextField1.addMouseListener(new MouseAdapter() {
        	
            @Override
			public void mouseClicked(MouseEvent evt) {
            	// The start date field and the start calendar icon share this positioning, so both
            	// clicks open the calendar in the same place.
            	MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
            	calendarPanel.setBounds(getX()+jLabel3.getX()+30, getY()+jLabel3.getY()+10, calendarPanel.getWidth(), calendarPanel.getHeight());
            	calendarPanel.setVisible(true);
            }
        });

        jLabel4.setText("--");

        jLabel5.setIcon(new javax.swing.ImageIcon(Constants.DATE));
        jLabel5.addMouseListener(new MouseAdapter() {
             @Override
			public void mouseClicked(MouseEvent evt) {
            	// Same as the start date calendar but bound to the end date field and placed
            	// relative to the end icon label.
            	MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
            	calendarPanel.setBounds(getX()+jLabel5.getX()+30, getY()+jLabel5.getY()+10, calendarPanel.getWidth(), calendarPanel.getHeight());
            	calendarPanel.setVisible(true);
             }
        });

        jTextField2.setEditable(false);
		jTextField2.setBackground(I18NListener.bgColor);
        // Starts at today's date, so a day query without changes covers just today.
        jTextField2.setText(DateUtils.getNowDate());
        jTextField2.addMouseListener(new MouseAdapter() {
        	
            @Override
			public void mouseClicked(MouseEvent evt) {
            	MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
            	calendarPanel.setBounds(getX()+jLabel5.getX()+30, getY()+jLabel5.getY()+10, calendarPanel.getWidth(), calendarPanel.getHeight());
            	calendarPanel.setVisible(true);
            }
        });

        jButton3.setText("message.view");
        jButton3.addActionListener(new ActionListener() {
        	 @Override
			public void actionPerformed(ActionEvent evt) {
        		viewAction();
        	 }
        });

        // If any chart setup step throws, the error is only printed and the panel is still built;
        // if the failure comes before the chart panel is set, the scroll pane has no chart view.
        try{
 
            dataset = new DefaultCategoryDataset();
            // Empty title and category label, "kWh" on the value axis, vertical bars, no legend,
            // tooltips on and URLs off.
            chart =ChartFactory.createBarChart("", "", "kWh", dataset, PlotOrientation.VERTICAL, false, true, false);  
            
            chart.setBackgroundPaint(Constants.BG_COLOR);
            
            categoryPlot = chart.getCategoryPlot();
            categoryPlot.setBackgroundPaint(Constants.BG_COLOR);

            categoryPlot.setDomainGridlinePaint(Constants.BG_COLOR);  
            categoryPlot.setDomainGridlinesVisible(true);  
            categoryPlot.setRangeGridlinePaint(Color.white); 

            CategoryAxis categoryAxis = categoryPlot.getDomainAxis();
            categoryAxis.setLabelPaint(Color.white);
            categoryAxis.setTickLabelPaint(Color.white); 
            // Category labels are drawn at 45 degrees so long date or year-month labels do not
            // overlap.
            categoryAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45); 
            
            // Kept in a field because viewAction rescales it after each query.
            rangeAxis = categoryPlot.getRangeAxis();      
            rangeAxis.setUpperMargin(0.1);
            rangeAxis.setLabelPaint(Color.white);  
            rangeAxis.setTickLabelPaint(Color.white);
            // Initial range before any query; 0–135 equals what viewAction sets when a query
            // yields no positive value (100 plus 35%).
            rangeAxis.setRange(0, 135);

            // The renderer of a JFreeChart bar chart built by ChartFactory is a BarRenderer, so
            // this cast holds for the chart built above.
            BarRenderer barRenderer = (BarRenderer)categoryPlot.getRenderer();
            barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());  
            barRenderer.setBaseItemLabelsVisible(true);
            // Each bar's value label sits just above the bar's top end, centred on the bar.
            barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));  
           
            barRenderer.setItemLabelsVisible(true);
            barRenderer.setPaint(new Color(232, 107, 30)); 
            // A minimum drawn length keeps bars with a zero value visible; the maximum width caps
            // each bar at 7% of the axis length when there are few bars.
            barRenderer.setMinimumBarLength(0.02);  
            barRenderer.setMaximumBarWidth(0.07);	
            barRenderer.setItemLabelPaint(Color.white);

            // The chart panel is the scroll pane's view, and setPeriod places the scroll pane
            // below the input row.
            ChartPanel chartPane=new ChartPanel(chart);               
            this.jScrollPane1.setViewportView(chartPane);
        }catch(Exception e){
        	System.err.println("history load energy chart error");
        }
        
        // Lays out the top panel for the initially selected cycle (year); it must run after every
        // control above is created, since it changes and places all of them.
        setPeriod();

        add(jPanel3, BorderLayout.CENTER);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());

        closeButton.setText("message.close");

        // Bottom bar: a gap of at least 734 pixels that grows with the width pushes the close
        // button to the right edge, 12 pixels from it.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
            	.addContainerGap(734, Short.MAX_VALUE)
            	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            	.addComponent(closeButton)
            	.addGap(12, 12, 12)
            ));
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
        		.addContainerGap(-1, Short.MAX_VALUE)
        		.addGroup(jPanel4Layout.createParallelGroup(Alignment.BASELINE)
	            	.addComponent(closeButton)
	        	)
        		.addContainerGap()
        	));

        add(jPanel4, BorderLayout.PAGE_END);
    }
    
    /**
     * Shows the inputs for the selected cycle and replaces the top panel's layout with one that
     * places them; a selection index outside 0–3 leaves the panel as it was.
     */
    private void setPeriod() {
    	// Year cycle: two year spinners.
    	if (this.jComboBox3.getSelectedIndex() == 0) {
    		
            // Hidden controls are also left out of the new layout; a control still in the panel
            // but no longer placed keeps its earlier bounds, so hiding it keeps it off screen.
            this.yearSpinner1.setVisible(true);
            this.yearSpinner2.setVisible(true);            
            this.jComboBox4.setVisible(false);
            this.jComboBox5.setVisible(false);
            this.jTextField1.setVisible(false);
            this.jTextField2.setVisible(false);
            this.jLabel3.setVisible(false);
            this.jLabel5.setVisible(false);
            this.hourSpinner1.setVisible(false);
            this.hourSpinner2.setVisible(false);
            this.hourLabel.setVisible(false);
            
            // A new GroupLayout is built on each call instead of changing the old one, so each
            // branch describes its full row from scratch.
            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            
            this.jPanel3.setLayout(jPanel3Layout);
            // One row of labelled inputs above the chart scroll pane; the scroll pane shares the
            // row's left edge, prefers 950 pixels wide and grows with the panel.
            jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
        			.addContainerGap()
        			.addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
        				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 950, Short.MAX_VALUE)
		                .addGroup(jPanel3Layout.createSequentialGroup()
		                	.addComponent(jLabel1)
		                	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                	.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel2)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel8)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(yearSpinner1, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel4)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(yearSpinner2, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                    .addComponent(jButton3)
        			))
                	.addContainerGap()
            ));
            
            // The input row is centred vertically on one line, and the scroll pane below prefers
            // 447 pixels and takes all extra height.
            jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
        			.addContainerGap()
        			.addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
        				.addComponent(jButton3)
        				.addComponent(yearSpinner2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel4)
        				.addComponent(yearSpinner1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel8)
        				.addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel2)
        				.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel1)
        			)
        			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        			.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
        			.addContainerGap()
            	));
        }
        else if ( this.jComboBox3.getSelectedIndex() == 1) {

        	// Month cycle: one year spinner and the start and end month combo boxes; the second
        	// year spinner is hidden because the month query takes a single year.
        	this.yearSpinner1.setVisible(true);
            this.yearSpinner2.setVisible(false);            
            this.jComboBox4.setVisible(true);
            this.jComboBox5.setVisible(true);
            this.jTextField1.setVisible(false);
            this.jTextField2.setVisible(false);
            this.jLabel3.setVisible(false);
            this.jLabel5.setVisible(false);
            this.hourSpinner1.setVisible(false);
            this.hourSpinner2.setVisible(false);
            this.hourLabel.setVisible(false);
            
            // Row order is year spinner, start month, dash, end month, then the view button.
            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            
            this.jPanel3.setLayout(jPanel3Layout);
            jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
        			.addContainerGap()
        			.addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
        				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 950, Short.MAX_VALUE)
        				.addGroup(jPanel3Layout.createSequentialGroup()
        					.addComponent(jLabel1)
        					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        					.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
	                    	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel2)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel8)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(yearSpinner1, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel4)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                    .addComponent(jButton3)
		                )
	                )
	                .addContainerGap()
            ));
            
            jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
        			.addContainerGap()
        			.addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
        				.addComponent(jButton3)
        				.addComponent(jComboBox5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel4)
        				.addComponent(jComboBox4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(yearSpinner1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel8)
        				.addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel2)
        				.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        				.addComponent(jLabel1)	
        			)
        			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        			.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
        			.addContainerGap()
            	));

        } else if ( this.jComboBox3.getSelectedIndex() == 2) {


        	// Day cycle: start and end date fields, each followed by its calendar icon.
        	this.yearSpinner1.setVisible(false);
            this.yearSpinner2.setVisible(false);            
            this.jComboBox4.setVisible(false);
            this.jComboBox5.setVisible(false);
            this.jTextField1.setVisible(true);
            this.jTextField2.setVisible(true);
            this.jLabel3.setVisible(true);
            this.jLabel5.setVisible(true);
            this.hourSpinner1.setVisible(false);
            this.hourSpinner2.setVisible(false);
            this.hourLabel.setVisible(false);
            
            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            
            this.jPanel3.setLayout(jPanel3Layout);
            // The date fields are 104 pixels wide, and each icon label sits directly after its
            // field so clicks on either open the matching calendar.
            jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                	.addContainerGap()
                	.addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                		.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 950, Short.MAX_VALUE)
		                .addGroup(jPanel3Layout.createSequentialGroup()
		                	.addComponent(jLabel1)
		                	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                	.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
	                    	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel2)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel8)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel3)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel4)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel5)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                    .addComponent(jButton3)
        				))
        			.addContainerGap()
            	));
            jPanel3Layout.setVerticalGroup(	
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                	.addContainerGap()
                	.addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                		.addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jLabel3)
                		.addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jLabel5)
                		.addComponent(jButton3)
                		.addComponent(jLabel4)
                		.addComponent(jLabel8)
                		.addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jLabel2)
                		.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jLabel1)
        			)
                	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                	.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
                	.addContainerGap()
            ));
        } else if ( this.jComboBox3.getSelectedIndex() == 3) {
        	

        	// Hour cycle: one date field and icon, the two hour spinners and the hour label; the
        	// end date field and its icon are hidden.
        	this.yearSpinner1.setVisible(false);
            this.yearSpinner2.setVisible(false);            
            this.jComboBox4.setVisible(false);
            this.jComboBox5.setVisible(false);
            this.jTextField1.setVisible(true);
            this.jTextField2.setVisible(false);
            this.jLabel3.setVisible(true);
            this.jLabel5.setVisible(false);
            this.hourSpinner1.setVisible(true);
            this.hourSpinner2.setVisible(true);
            this.hourLabel.setVisible(true);
            
            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            
            this.jPanel3.setLayout(jPanel3Layout);
            jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
        			.addContainerGap()
        			.addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
        				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 950, Short.MAX_VALUE)
		                .addGroup(jPanel3Layout.createSequentialGroup()
		                	.addComponent(jLabel1)
		                	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                	.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
	                    	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel2)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel8)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel3)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(hourSpinner1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(jLabel4)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(hourSpinner2, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                    .addComponent(hourLabel)
		                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
		                    .addComponent(jButton3)
                		))
        			.addContainerGap()
                ));
            
            // The view button is not in the main input row here; a second sequential group places
            // it 10 pixels from the top with a fixed 463-pixel gap below, centred, and the scroll
            // pane prefers 448 pixels instead of 447.
            jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                	.addContainerGap()
                	.addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                		.addComponent(hourLabel)
                		.addComponent(hourSpinner2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(hourSpinner1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jLabel4)
                		.addComponent(jLabel3)
                		.addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jLabel8)
                		.addComponent(jLabel2)
                		.addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                		.addComponent(jLabel1)
        			)
                	.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                	.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                	.addContainerGap()
                )
        		.addGroup(Alignment.CENTER, jPanel3Layout.createSequentialGroup()
        			.addGap(10, 10, 10)
        			.addComponent(jButton3)
        			.addGap(463, 463, 463)
        		)
            );
        }
    }
    
	/**
	 * Replaces the chart's bars with the energy for the selected device and cycle; with no device
	 * selected it changes nothing.
	 */
	public void viewAction() {
		
		// An empty device list gives no selected item, so the query is skipped and the earlier
		// bars stay.
		if (this.jComboBox1.getSelectedItem() != null) {
			String serialno = this.jComboBox1.getSelectedItem().toString().trim();
			
			// Clearing first means earlier bars vanish even if the new query returns no rows.
			this.dataset.clear();
	    	
	       	if (this.jComboBox3.getSelectedIndex() == 0) {
	       		
	       		String processorKey = "";
	       		
        		// Year cycle: one bar per bean from queryYear between the two spinner years.
        		int startyear = VolUtil.parseInt(this.yearSpinner1.getValue().toString());
        		int endyear = VolUtil.parseInt(this.yearSpinner2.getValue().toString());
        		double maxValue = 0;
        		
        		// Each bean's quantity becomes one bar, keyed by its year as text.
        		List<EnergyBean> energyList = energyComputer.queryYear(processorKey, serialno, startyear, endyear);
        		for (int i = 0;i < energyList.size();i++) {
        			double quantity = energyList.get(i).getQuantity();
        			if (maxValue < quantity) {
        				maxValue = quantity;
        			}
                    // DefaultCategoryDataset keeps one value per row and column key, so two beans
                    // with the same year leave only the later value, while maxValue still counts
                    // both.
                    dataset.addValue(quantity, bd.getString("message.year"), "" + energyList.get(i).getYear());
        		}
        		// An empty list, or one with no positive quantity, leaves maxValue at 0; 100 is
        		// used so the axis still has a visible range.
        		if (maxValue <= 0) {
        			maxValue = 100;
        		}
        		// Adds 35% headroom above the tallest bar for the labels drawn above bars; e.g. a
        		// maximum of 80 kWh gives a 0–108 range, and the fallback of 100 gives 0–135.
        		rangeAxis.setRange(0, maxValue+maxValue*0.35d);
            }
	       	else if (this.jComboBox3.getSelectedIndex() == 1) {
	       		
	       		String processorKey = "";
	       		
        		int startyear = VolUtil.parseInt(this.yearSpinner1.getValue().toString());
        		// Month cycle: only the first year spinner is read, and the months are the combo
        		// indexes plus one, so March to May is 3 to 5.
        		int startmonth = this.jComboBox4.getSelectedIndex() + 1;
        		int endmonth = this.jComboBox5.getSelectedIndex() + 1;
        		double maxValue = 0;
        		
        		// One bar per bean from queryMonth within that single year, keyed by its
        		// year-month text.
        		List<EnergyBean> energyList = energyComputer.queryMonth(processorKey, serialno, startyear, startmonth, endmonth);
        		for (int i = 0;i < energyList.size();i++) {
        			double quantity = energyList.get(i).getQuantity();
        			if (maxValue < quantity) {
        				maxValue = quantity;
        			}
                    // Bars keyed by the same year-month text collapse into one, as with years.
                    dataset.addValue(quantity, bd.getString("message.month"), "" + energyList.get(i).getYearmonth());
        		}
        		if (maxValue <= 0) {
        			maxValue = 100;
        		}
        		rangeAxis.setRange(0, maxValue+maxValue*0.35d);
            }
	       	else if (this.jComboBox3.getSelectedIndex() == 2) {

        		String processorKey = "";
        		// Day cycle: both date fields are parsed with the globally configured date format.
        		String startDate = jTextField1.getText().trim();
        		String endDate = jTextField2.getText().trim();
        		
                // The fields must use the configured format; if a parse fails the stack trace is
                // printed and that date stays at the current moment, while an already parsed start
                // date is kept.
                DateFormat format = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
                Date fromDate = new Date();
                Date toDate = new Date();
                try {
                	fromDate = format.parse(startDate);
                	toDate = format.parse(endDate);
                }catch (Exception ex) {ex.printStackTrace();}

        		// The parsed dates are wrapped in Calendars because queryDay takes Calendars for
        		// its range.
        		Calendar startdate = Calendar.getInstance();
        		startdate.setTime(fromDate);
        		Calendar enddate = Calendar.getInstance();
        		enddate.setTime(toDate);
        		
        		
        		double maxValue = 0;
        		
        		// One bar per bean from queryDay between the two dates.
        		List<EnergyBean> energyList = energyComputer.queryDay(processorKey, serialno, startdate, enddate);
        		for (int i = 0;i < energyList.size();i++) {
        			double quantity = energyList.get(i).getQuantity();
        			if (maxValue < quantity) {
        				maxValue = quantity;
        			}
                    // Each bar is labelled with the bean's transaction date formatted by
                    // DateUtils, so two beans on the same date share one bar.
                    dataset.addValue(quantity, bd.getString("message.day"), DateUtils.getFormatDate(energyList.get(i).getTrandate().getTime()));
        		}
        		// Same fallback and 35% headroom as the year cycle.
        		if (maxValue <= 0) {
        			maxValue = 100;
        		}
        		rangeAxis.setRange(0, maxValue+maxValue*0.35d);
	       	}
		}
	}
	
	/**
	 * Copies the DAO's serial numbers into an array in list order for the device combo box model.
	 */
	public String[] queryDevices() {
		// An empty list gives an empty array, which leaves the combo box with no selection and
		// makes viewAction skip the query.
		List<String> devicelist = this.dao.querySerialnoAll();
		String[] devices = new String[devicelist.size()];
		for (int i = 0;i < devicelist.size();i++) {
			devices[i] = devicelist.get(i);
		}
		return devices;
	}

}
