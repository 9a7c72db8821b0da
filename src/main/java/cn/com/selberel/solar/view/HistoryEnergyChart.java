/*
 * Builds a Swing panel where the user picks a device serial number, a period (year, month, day or
 * hour) and a range, then presses the view button to fetch energy totals through WebServices and
 * draw them as a JFreeChart bar chart in kWh. The constructor runs initComponents, which creates
 * the widgets, the shared dataset, chart and range axis, and applies the first layout through
 * setPeriod. It then preselects the current processor's serial, which resets the period choices in
 * setCycleModel. setPeriod and viewAction both branch on the period combo's index (0 year, 1
 * month, 2 day, 3 hour), so that order must stay the same in the model arrays and in both methods.
 * viewAction clears and refills the one dataset the chart draws from, then rescales the y axis to
 * the largest value it read.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.DeviceDao;
import cn.com.selberel.solar.data.bean.DeviceBean;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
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

/**
 * 查询历史能量图表
 */
public class HistoryEnergyChart extends AAPanel {

    private static final long serialVersionUID = 5760694448382544782L;

    /**
     * No listener is attached to this button anywhere in this class; only its text is set here.
     */
    public AAButton closeButton;

    /**
     * The view button; its action listener is the only caller of viewAction in this class.
     */
    private AAButton jButton3;

    /**
     * Holds the serial numbers from queryDevices; a change of selection runs setCycleModel for the
     * newly selected serial.
     */
    private JComboBox deviceComboBox;

    /**
     * Its selected index (0 year, 1 month, 2 day, 3 hour) picks both the layout in setPeriod and
     * the query in viewAction.
     */
    private AAComboBox periodComboBox;

    /**
     * Index 0 to 11 becomes month 1 to 12 in viewAction by adding one; visible only in month mode.
     */
    private AAComboBox startMonthComboBox;

    private AAComboBox endMonthComboBox;

    private AALabel jLabel1;

    private AALabel jLabel2;

    private AALabel jLabel3;

    /**
     * Shows "--" between the start and end controls in every period mode.
     */
    private AALabel jLabel4;

    private AALabel jLabel5;

    private AALabel hourLabel;

    /**
     * Shows ":" between the period combo and the range controls.
     */
    private AALabel jLabel8;

    /**
     * Top area holding the query row and the chart; its GroupLayout is replaced on every setPeriod
     * call.
     */
    private JPanel jPanel3;

    /**
     * Bottom bar holding only closeButton.
     */
    private JPanel jPanel4;

    /**
     * Holds the ChartPanel built in initComponents, below the query row.
     */
    private JScrollPane jScrollPane1;

    /**
     * Start year in year mode and the only year in month mode, where viewAction uses it for both
     * ends of the range.
     */
    private JSpinner yearSpinner1;

    /**
     * End year, shown and read only in year mode.
     */
    private JSpinner yearSpinner2;

    /**
     * Start hour, 0 to 23, used only in hour mode.
     */
    private JSpinner hourSpinner1;

    private JSpinner hourSpinner2;

    /**
     * Start date in day mode and the single date in hour mode; read-only, filled through the
     * calendar popup.
     */
    private JTextField jTextField1;

    /**
     * End date, shown and read only in day mode.
     */
    private JTextField jTextField2;

    /**
     * Source of the year, month, day and hour energy queries made in viewAction.
     */
    private WebServices energyComputer = null;

    /**
     * The one dataset the chart is bound to; viewAction clears and refills it, so the chart shows
     * the latest query.
     */
    private DefaultCategoryDataset dataset = null;

    private JFreeChart chart = null;

    private CategoryPlot categoryPlot = null;

    /**
     * The y axis, kept as a field so viewAction can set its range after each query.
     */
    private ValueAxis rangeAxis = null;

    /**
     * Gives the list of serial numbers for the device combo and the device record checked in
     * setCycleModel.
     */
    private DeviceDao dao = new DeviceDao();

    /**
     * Creates new form HistoryEnergyChart
     */
    public HistoryEnergyChart() {
        // Built before initComponents; only viewAction uses it, once the view button is pressed.
        energyComputer = new WebServices();

        // Builds every widget, fills the device combo and installs the year layout, so the
        // selection below has a combo and period list to act on.
        initComponents();

        // With a current processor, its trimmed serial is selected. setSelectedItem can already
        // fire the item listener, which calls setCycleModel; the direct call also covers a serial
        // that was already selected or is not in the list.
        AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
        if (processor != null) {
            String serialno = processor.getProtocol().getSerialNo().trim();
            if (!StringUtils.isEmpty(serialno)) {
                deviceComboBox.setSelectedItem(serialno);
                setCycleModel(serialno);
            }
        }
    }

    /**
     * Looks up the device for the serial and sets the period choices: a P18 sub-product gets year,
     * month and day, any other device gets hour as well. In both cases the selection goes back to
     * index 0 (year) and setPeriod re-applies the matching layout, so changing device always
     * returns the panel to year mode.
     */
    private void setCycleModel(String serialno) {
        /** 根据序列号查询设备、判定是否为P18设备 **/
        DeviceBean bean = dao.queryDevicebySerialno(serialno);
        // The P18 list has only three entries, so index 3 cannot be chosen, and the hour branches
        // of setPeriod and viewAction are never reached for these devices.
        if (JudgeUtil.isP18SubProdid(bean.getProdid())) {
            /** 增加P18设备周期模式 **/
            periodComboBox.setModel(new String[] { "message.year", "message.month", "message.day" });
            // setPeriod is also called directly, so the layout matches index 0 whether or not
            // setting the index fires the action listener.
            periodComboBox.setSelectedIndex(0);
            setPeriod();
        } else {
            /** 非P18增加周期模式 **/
            periodComboBox.setModel(new String[] { "message.year", "message.month", "message.day", "message.hour" });
            periodComboBox.setSelectedIndex(0);
            setPeriod();
        }
    }

    /**
     * Creates all widgets, wires their listeners, builds the bar chart inside jScrollPane1 and
     * installs the first layout. It then places jPanel3 in the center and the close bar at the
     * bottom. It must run before any selection or viewAction call, because those use the fields
     * set here.
     */
    private void initComponents() {
        jPanel3 = new JPanel();
        jLabel1 = new AALabel();
        deviceComboBox = new JComboBox();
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
        periodComboBox = new AAComboBox();
        startMonthComboBox = new AAComboBox();
        endMonthComboBox = new AAComboBox();
        // Year spinners step by 1 from 2010 up to 200 years past the current year and start at the
        // current year; with current year Y the range is 2010 to Y+200.
        yearSpinner1 = ComponentFactory.createNumberSpinner(2010, DateUtils.getCurrentYear() + 200, 1, DateUtils.getCurrentYear());
        yearSpinner2 = ComponentFactory.createNumberSpinner(2010, DateUtils.getCurrentYear() + 200, 1, DateUtils.getCurrentYear());
        // Hour spinners cover 0 to 23 and start at the current hour.
        hourSpinner1 = ComponentFactory.createNumberSpinner(0, 23, 1, DateUtils.getCurrentHour());
        hourSpinner2 = ComponentFactory.createNumberSpinner(0, 23, 1, DateUtils.getCurrentHour());

        setLayout(new BorderLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setText("message.device[:]");

        // The serial list is read only once here, so devices stored later appear only in a newly
        // built panel.
        deviceComboBox.setModel(new DefaultComboBoxModel<String>(queryDevices()));
        // Each item state change with a non-blank serial rebuilds the period list for that device,
        // which also resets the mode to year.
        deviceComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                String serialno = deviceComboBox.getSelectedItem().toString().trim();
                if (!StringUtils.isEmpty(serialno)) {
                    setCycleModel(serialno);
                }
            }
        });

        // Default four-entry list, used until setCycleModel replaces it; the entry order must
        // match the index checks in setPeriod and viewAction.
        periodComboBox.setModel(new String[] { "message.year", "message.month", "message.day", "message.hour" });
        periodComboBox.setSelectedIndex(0);
        // Every period change rebuilds the query row layout for the new mode.
        periodComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setPeriod();
            }
        });

        jLabel2.setText("message.cycle[:]");

        jLabel8.setText(":");

        // Twelve entries in calendar order; both month combos share this array, and viewAction
        // turns index i into month i+1.
        String[] monthArr = {"message.january","message.february","message.march","message.april","message.may","message.june","message.july",
        		"message.august","message.september","message.october","message.november","message.december"};
        startMonthComboBox.setModel(monthArr);

        endMonthComboBox.setModel(monthArr);

        hourLabel.setText("message.hour");

        // Clicking the calendar icon opens a popup that writes the picked date into jTextField1.
        // It is placed 30 px right and 10 px down from the sum of this panel's and the icon's
        // positions.
        jLabel3.setIcon(new ImageIcon(Constants.DATE)); // NOI18N
        jLabel3.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
                calendarPanel
                        .setBounds(getX() + jLabel3.getX() + 30, getY() + jLabel3.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
                calendarPanel.setVisible(true);
            }
        });

        // Not editable, so the text changes only through the calendar popup or code. viewAction
        // parses it with the global date format and falls back to the current time if that fails.
        jTextField1.setEditable(false);
        jTextField1.setBackground(I18NListener.bgColor);
        jTextField1.setText(DateUtils.getNowDate());
        // Clicking the field opens the same popup as the icon, placed from jLabel3's position
        // rather than the field's.
        jTextField1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField1);
                calendarPanel
                        .setBounds(getX() + jLabel3.getX() + 30, getY() + jLabel3.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
                calendarPanel.setVisible(true);
            }
        });

        jLabel4.setText("--");

        // Same popup as for the start date, but it writes into jTextField2 and is placed from
        // jLabel5.
        jLabel5.setIcon(new ImageIcon(Constants.DATE)); // NOI18N
        jLabel5.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
                calendarPanel
                        .setBounds(getX() + jLabel5.getX() + 30, getY() + jLabel5.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
                calendarPanel.setVisible(true);
            }
        });

        // Same read-only setup as the start field, with today as the default so a day query works
        // without picking dates.
        jTextField2.setEditable(false);
        jTextField2.setBackground(I18NListener.bgColor);
        jTextField2.setText(DateUtils.getNowDate());
        jTextField2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                MyCalendarPanel calendarPanel = new MyCalendarPanel(jTextField2);
                calendarPanel
                        .setBounds(getX() + jLabel5.getX() + 30, getY() + jLabel5.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
                calendarPanel.setVisible(true);
            }
        });

        jButton3.setText("message.view");
        // Pressing view runs the query for the current mode and redraws the chart.
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                viewAction();
            }
        });

        // 画柱状图
        try {
            // The dataset is created first and handed to the chart. JFreeChart listens for changes
            // on it, so viewAction only has to edit this same instance to redraw.
            dataset = new DefaultCategoryDataset();
            // Vertical bar chart with no title or category label, "kWh" on the y axis, no legend,
            // tooltips on and no URLs.
            chart = ChartFactory.createBarChart("", "", "kWh", dataset, PlotOrientation.VERTICAL, false, true, false);
            chart.setBackgroundPaint(Constants.BG_COLOR);
            categoryPlot = chart.getCategoryPlot();
            // 图标的背景色
            categoryPlot.setBackgroundPaint(Constants.BG_COLOR);

            // 设置网格笔刷颜色
            categoryPlot.setDomainGridlinePaint(Constants.BG_COLOR);
            // X轴方向的网格是否显示
            categoryPlot.setDomainGridlinesVisible(true);

            // Range gridlines are white, while domain gridlines share the background color.
            categoryPlot.setRangeGridlinePaint(Color.white);

            CategoryAxis categoryAxis = categoryPlot.getDomainAxis();
            categoryAxis.setLabelPaint(Color.white);
            categoryAxis.setTickLabelPaint(Color.white);

            // Category labels are turned 45 degrees down so long keys, such as formatted dates, do
            // not overlap.
            categoryAxis.setCategoryLabelPositions(CategoryLabelPositions.DOWN_45);

            // Before any query the axis spans 0 to 135, the same as viewAction's fallback of 100
            // plus 35 percent when no positive value is found.
            rangeAxis = categoryPlot.getRangeAxis();
            rangeAxis.setUpperMargin(0.10); // 最高柱与柱状图上边框的距离；
            rangeAxis.setLabelPaint(Color.white);
            rangeAxis.setTickLabelPaint(Color.white);
            rangeAxis.setRange(0.0, 135.0);

            // 柱子上显示数字
            BarRenderer barRenderer = (BarRenderer) categoryPlot.getRenderer();
            barRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
            barRenderer.setBaseItemLabelsVisible(true);
            barRenderer.setBasePositiveItemLabelPosition(new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.BASELINE_CENTER));
            barRenderer.setItemLabelsVisible(true);
            barRenderer.setPaint(new Color(232, 107, 30));
            // The bar width is capped at 7 percent of the available space, so a query with few
            // categories does not draw very wide bars.
            barRenderer.setMinimumBarLength(0.02);
            barRenderer.setMaximumBarWidth(0.07); // 设置柱子宽度

            barRenderer.setItemLabelPaint(Color.white);

            // The chart panel is placed inside the scroll pane that setPeriod lays out under the
            // query row.
            ChartPanel chartPane = new ChartPanel(chart);
            jScrollPane1.setViewportView(chartPane);
        } catch (Exception ex) {
            System.err.println("history energy chart error");
        }

        // jPanel3 gets its GroupLayout only from setPeriod, so this call installs the year-mode
        // layout before the panel is added and shown.
        setPeriod();

        add(jPanel3, BorderLayout.CENTER);

        // Bottom bar: a stretching gap of at least 734 px pushes closeButton to the right edge,
        // with 12 px after it.
        jPanel4.setBorder(BorderFactory.createEtchedBorder());

        closeButton.setText("message.close");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                jPanel4Layout.createSequentialGroup().addContainerGap(734, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeButton).addGap(12, 12, 12)));
        // Vertically the button sits at the bottom of the bar with a stretching gap above it and a
        // default container gap below.
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                jPanel4Layout
                        .createSequentialGroup()
                        .addContainerGap(-1, Short.MAX_VALUE)
                        .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(closeButton)).addContainerGap()));

        add(jPanel4, BorderLayout.PAGE_END);
    }

    /**
     * 根据查询周期选择显示不同的模式
     */
    private void setPeriod() {
        // Each branch first sets which range controls are visible, then builds a new GroupLayout
        // for jPanel3 that puts only those controls in the row. If no index is selected (-1), no
        // branch runs and the current layout stays.
        if (periodComboBox.getSelectedIndex() == 0) { // 年
            yearSpinner1.setVisible(true);
            yearSpinner2.setVisible(true);
            startMonthComboBox.setVisible(false);
            endMonthComboBox.setVisible(false);
            jTextField1.setVisible(false);
            jTextField2.setVisible(false);
            jLabel3.setVisible(false);
            jLabel5.setVisible(false);
            hourSpinner1.setVisible(false);
            hourSpinner2.setVisible(false);
            hourLabel.setVisible(false);

            // A fresh layout is made on every call because each mode puts a different set of
            // components in the row.
            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            jPanel3.setLayout(jPanel3Layout);
            // Row order: device label, device combo (140 px), cycle label, period combo (97 px),
            // ":", start year (69 px), "--", end year (69 px) and the view button. The chart
            // scroll pane below is at least 950 px wide and stretches.
            jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    jPanel3Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    jPanel3Layout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jScrollPane1, 950, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addGroup(
                                                    jPanel3Layout
                                                            .createSequentialGroup()
                                                            .addComponent(jLabel1)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(deviceComboBox, 140, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(periodComboBox, 97, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel8).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(yearSpinner1, 69, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(yearSpinner2, 69, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jButton3))).addContainerGap()));
            // The row's items are centered on one line, and the scroll pane beneath is at least
            // 447 px tall and takes the remaining height.
            jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    jPanel3Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jButton3)
                                            .addComponent(yearSpinner2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel4).addComponent(yearSpinner1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel8)
                                            .addComponent(periodComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel2)
                                            .addComponent(deviceComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jScrollPane1, 447, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
            GlobalLookAndFeel.changeLaf(jPanel3);
        } else if (periodComboBox.getSelectedIndex() == 1) { // 月
            yearSpinner1.setVisible(true);
            yearSpinner2.setVisible(false);
            startMonthComboBox.setVisible(true);
            endMonthComboBox.setVisible(true);
            jTextField1.setVisible(false);
            jTextField2.setVisible(false);
            jLabel3.setVisible(false);
            jLabel5.setVisible(false);
            hourSpinner1.setVisible(false);
            hourSpinner2.setVisible(false);
            hourLabel.setVisible(false);

            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            jPanel3.setLayout(jPanel3Layout);
            // Same row as year mode except that the start month combo (91 px) follows the year,
            // and the end month combo (91 px) replaces the end year after "--".
            jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    jPanel3Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    jPanel3Layout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jScrollPane1, 950, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addGroup(
                                                    jPanel3Layout
                                                            .createSequentialGroup()
                                                            .addComponent(jLabel1)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(deviceComboBox, 140, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(periodComboBox, 97, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel8).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(yearSpinner1, 69, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(startMonthComboBox, 91, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(endMonthComboBox, 91, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jButton3))).addContainerGap()));
            jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    jPanel3Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jButton3)
                                            .addComponent(endMonthComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel4)
                                            .addComponent(startMonthComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(yearSpinner1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(jLabel8)
                                            .addComponent(periodComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel2)
                                            .addComponent(deviceComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jScrollPane1, 447, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
            GlobalLookAndFeel.changeLaf(jPanel3);
        } else if (periodComboBox.getSelectedIndex() == 2) { // 日
            yearSpinner1.setVisible(false);
            yearSpinner2.setVisible(false);
            startMonthComboBox.setVisible(false);
            endMonthComboBox.setVisible(false);
            jTextField1.setVisible(true);
            jTextField2.setVisible(true);
            jLabel3.setVisible(true);
            jLabel5.setVisible(true);
            hourSpinner1.setVisible(false);
            hourSpinner2.setVisible(false);
            hourLabel.setVisible(false);

            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            jPanel3.setLayout(jPanel3Layout);
            jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    jPanel3Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    jPanel3Layout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jScrollPane1, 950, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addGroup(
                                                    jPanel3Layout
                                                            .createSequentialGroup()
                                                            .addComponent(jLabel1)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(deviceComboBox, 140, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(periodComboBox, 97, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel8).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jTextField1, 104, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel3)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jTextField2, 104, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel5)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jButton3))).addContainerGap()));
            jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    jPanel3Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel3)
                                            .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5)
                                            .addComponent(jButton3).addComponent(jLabel4).addComponent(jLabel8)
                                            .addComponent(periodComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel2)
                                            .addComponent(deviceComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(jLabel1))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jScrollPane1, 447, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
            GlobalLookAndFeel.changeLaf(jPanel3);
        } else if (periodComboBox.getSelectedIndex() == 3) { // 小时
            yearSpinner1.setVisible(false);
            yearSpinner2.setVisible(false);
            startMonthComboBox.setVisible(false);
            endMonthComboBox.setVisible(false);
            jTextField1.setVisible(true);
            jTextField2.setVisible(false);
            jLabel3.setVisible(true);
            jLabel5.setVisible(false);
            hourSpinner1.setVisible(true);
            hourSpinner2.setVisible(true);
            hourLabel.setVisible(true);

            GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
            jPanel3.setLayout(jPanel3Layout);
            // Row order: date field, calendar icon, start hour (62 px), "--", end hour (62 px),
            // hour label and then the view button.
            jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                    jPanel3Layout
                            .createSequentialGroup()
                            .addContainerGap()
                            .addGroup(
                                    jPanel3Layout
                                            .createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addComponent(jScrollPane1, 950, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addGroup(
                                                    jPanel3Layout
                                                            .createSequentialGroup()
                                                            .addComponent(jLabel1)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(deviceComboBox, 140, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(periodComboBox, 97, GroupLayout.PREFERRED_SIZE,
                                                                    GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jLabel8).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jTextField1, 104, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel3)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(hourSpinner1, 62, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel4)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(hourSpinner2, 62, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(hourLabel)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jButton3))).addContainerGap()));
            // In this mode the scroll pane's minimum height is 448 px instead of 447. A second
            // group also places the view button 10 px from the top with a fixed 463 px gap after
            // it.
            jPanel3Layout.setVerticalGroup(jPanel3Layout
                    .createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(
                            jPanel3Layout
                                    .createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(
                                            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(hourLabel)
                                                    .addComponent(hourSpinner2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(hourSpinner1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jLabel4).addComponent(jLabel3)
                                                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(periodComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jLabel8).addComponent(jLabel2)
                                                    .addComponent(deviceComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(jScrollPane1, 448, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
                    .addGroup(
                            GroupLayout.Alignment.CENTER,
                            jPanel3Layout.createSequentialGroup().addGap(10, 10, 10).addComponent(jButton3)
                                    .addGap(463, 463, 463)));
            GlobalLookAndFeel.changeLaf(jPanel3);
        }
    }

    /**
     * 查看数据，画图
     */
    public void viewAction() {

        // With no device selected nothing happens, and the chart keeps its previous bars.
        if (deviceComboBox.getSelectedItem() != null) {
            String serialno = deviceComboBox.getSelectedItem().toString().trim();

            // The dataset is cleared before the query, so bars from an earlier device or mode
            // never mix with the new ones; an empty result leaves an empty chart.
            dataset.clear();

            if (periodComboBox.getSelectedIndex() == 0) { // 年

                List<EnergyBean> energyList;

                // Each branch passes an empty processorKey and queryHistory set to true to the
                // query.
                String processorKey = "";
                int startyear = VolUtil.parseInt(yearSpinner1.getValue().toString());
                int endyear = VolUtil.parseInt(yearSpinner2.getValue().toString());
                boolean queryHistory = true;

                double maxValue = 0;

                // Each returned element becomes one bar whose column key is its year as text.
                energyList = energyComputer.queryYearwithoutPrice(processorKey, serialno, startyear, endyear, queryHistory);

                for (int i = 0; i < energyList.size(); i++) {
                    double quantity = energyList.get(i).getQuantity();
                    // The largest quantity is tracked while filling, so the axis can be fitted
                    // afterwards.
                    if (maxValue < quantity) {
                        maxValue = quantity;
                    }

                    // addValue replaces the value for an existing row and column key, so two
                    // elements with the same year would end up as one bar holding the later
                    // quantity.
                    dataset.addValue(quantity, bd.getString("message.year"), energyList.get(i).getYear() + "");
                }

                // 设置Y轴范围
                if (maxValue <= 0) {
                    maxValue = 100;
                }
                // Adds 35 percent headroom for the value labels above the bars; for example, a
                // maximum of 40 kWh gives a range of 0 to 54.
                rangeAxis.setRange(0, maxValue + maxValue * 0.35);

            } else if (periodComboBox.getSelectedIndex() == 1) { // 月

                List<EnergyBean> energyList;

                String processorKey = "";
                int startyear = VolUtil.parseInt(yearSpinner1.getValue().toString());
                // 月模式只显示一个年份选择框，起止月份属于同一年
                int endyear = VolUtil.parseInt(yearSpinner1.getValue().toString());
                // Combo indexes are zero-based: choosing the third month (index 2) gives 3. Start
                // and end months are passed unchanged to the query.
                int startmonth = startMonthComboBox.getSelectedIndex() + 1;
                int endmonth = endMonthComboBox.getSelectedIndex() + 1;
                boolean queryHistory = true;

                double maxValue = 0;

                energyList = energyComputer.queryMonthwithoutPrice(processorKey, serialno, startyear, startmonth, endyear, endmonth, queryHistory);

                for (int i = 0; i < energyList.size(); i++) {
                    double quantity = energyList.get(i).getQuantity();
                    if (maxValue < quantity) {
                        maxValue = quantity;
                    }

                    // The column key is the element's year-month value as text, one bar per
                    // returned element.
                    dataset.addValue(quantity, bd.getString("message.month"), energyList.get(i).getYearmonth() + "");
                }

                if (maxValue <= 0) {
                    maxValue = 100;
                }
                // For example, a maximum of 80 kWh gives a 0 to 108 axis.
                rangeAxis.setRange(0, maxValue + maxValue * 0.35);

            } else if (periodComboBox.getSelectedIndex() == 2) { // 日

                List<EnergyBean> energyList;

                String processorKey = "";
                String startDate = jTextField1.getText().trim();
                String endDate = jTextField2.getText().trim();
                // Both texts are parsed with the globally configured date format. If parsing fails
                // the stack trace is printed; a failed start date leaves both dates at the current
                // time, because the second parse is then skipped.
                DateFormat format = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
                Date fromDate = new Date();
                Date toDate = new Date();
                try {
                    fromDate = format.parse(startDate);
                    toDate = format.parse(endDate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The parsed dates go into Calendars in the default time zone, as the day query
                // takes Calendars.
                Calendar startdate = Calendar.getInstance();
                startdate.setTime(fromDate);
                Calendar enddate = Calendar.getInstance();
                enddate.setTime(toDate);
                boolean queryHistory = true;

                double maxValue = 0;

                energyList = energyComputer.queryDaywithoutPrice(processorKey, serialno, startdate, enddate, queryHistory);

                for (int i = 0; i < energyList.size(); i++) {
                    double quantity = energyList.get(i).getQuantity();
                    if (maxValue < quantity) {
                        maxValue = quantity;
                    }
                    // The column key is the element's date passed through DateUtils.getFormatDate,
                    // so dates that format the same share one bar.
                    dataset.addValue(quantity, bd.getString("message.day"),
                            DateUtils.getFormatDate(energyList.get(i).getTrandate().getTime()));
                }

                if (maxValue <= 0) {
                    maxValue = 100;
                }
                rangeAxis.setRange(0, maxValue + maxValue * 0.35);

            } else if (periodComboBox.getSelectedIndex() == 3) { // 小时

                List<EnergyBean> energyList;

                String processorKey = "";
                // Only the start date is read in hour mode; an unparsable text leaves it at the
                // current time.
                String startDate = jTextField1.getText().trim();
                DateFormat format = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
                Date fromDate = new Date();
                Date toDate = new Date();
                try {
                    fromDate = format.parse(startDate);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Calendar startdate = Calendar.getInstance();
                startdate.setTime(fromDate);
                Calendar enddate = Calendar.getInstance();
                enddate.setTime(toDate);
                // Both hours come from spinners limited to 0 to 23.
                int starthour = VolUtil.parseInt(hourSpinner1.getValue().toString());
                int endhour = VolUtil.parseInt(hourSpinner2.getValue().toString());
                boolean queryHistory = true;

                double maxValue = 0;

                // The end day is a clone of startdate, so both hours fall on the chosen day, and
                // the query receives two separate Calendar objects for start and end.
                energyList = energyComputer.queryHourwithoutPrice(processorKey, serialno, startdate, starthour, (Calendar) startdate.clone(), endhour, queryHistory);

                for (int i = 0; i < energyList.size(); i++) {
                    double quantity = energyList.get(i).getQuantity();
                    if (maxValue < quantity) {
                        maxValue = quantity;
                    }

                    // The column key is the element's hour as text, one bar per returned element.
                    dataset.addValue(quantity, bd.getString("message.hour"), energyList.get(i).getHour() + "");
                }

                if (maxValue <= 0) {
                    maxValue = 100;
                }
                // Same fitting as the other modes; for example, a maximum of 2 kWh gives a 0 to
                // 2.7 axis.
                rangeAxis.setRange(0, maxValue + maxValue * 0.35);

            }
        }
    }

    /**
     * Copies every stored serial number into an array for the combo model. An empty list gives an
     * empty combo, in which case viewAction does nothing.
     */
    public String[] queryDevices() {
        List<String> devicelist = dao.querySerialnoAll();
        String[] devices = new String[devicelist.size()];
        for (int i = 0; i < devicelist.size(); i++) {
            devices[i] = devicelist.get(i);
        }
        return devices;
    }

    /**
     * Builds a full panel, including the device lookup, only to print the serial list to standard
     * output.
     */
    public static void main(String[] args) {
        String[] devices = new HistoryEnergyChart().queryDevices();

        System.out.println(Arrays.toString(devices));
    }
}
