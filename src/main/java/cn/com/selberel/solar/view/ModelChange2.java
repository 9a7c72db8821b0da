/*
 * Runs a dialog that reads the device's work-mode settings and sends changed ones back through the
 * current processor. The constructor copies flags, time periods, the mode index and the seven-day
 * time-of-use table from the processor's ConfigData into fields, fills modelbean from them and
 * then builds the UI. Picking a mode swaps one of five parameter panels into view. Each Apply
 * refreshes modelbean through getParameterValue, sends setSystemWorkModelChange, then sends its
 * own excuteSetCommand calls, each only after the previous one succeeded. Time-of-use edits go
 * straight into timeOfUseBean_global, and the days touched are collected in dateSum for TOUApply.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.TimeOfUseBean;
import cn.com.selberel.solar.data.bean.TimeOfUseBean_A;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17Special;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.Clock;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.ModelUtil;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.AAToggleButton;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.I18NListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * System Work Mode
 *
 */
public class ModelChange2 extends AADialog {
	private Logger logger = Logger.getLogger(ModelChange2.class);
	

	
	// 定义TOU面板
	JPanel TOUpanel = null;
	
	// 创建一个 TimeOfUseBean 对象数组,获取时间部分的数据
	TimeOfUseBean_A[] timeOfUseBean_global = null;
	
	//创建 TimeOfUse 数组来装预设数据的行数
	TimeOfUseBean[] rowBeans = new TimeOfUseBean[6];
   
	/**
	 * Per-row controls of the weekly time-of-use grid, indexed by row 0 to 5. addRowRadioButton,
	 * addRowTimeSpinners and addRowToggleButtons fill them while building, and getNewData reads
	 * them again to show another day's six rows.
	 */
	private JRadioButton[] rowRadioButtons = new JRadioButton[6];
   private JSpinner[] startTimeSpinners = new JSpinner[6];
   private JSpinner[] endTimeSpinners = new JSpinner[6];
   /**
    * Feed-grid toggles of the weekly grid. addDayButtons creates either feedGrid alone or
    * PV_feedGrid and PV_BAT_feedGrid, depending on one model check, so the other field stays null.
    * TOUApply uses the same check to pick which of them to read.
    */
   AAToggleButton feedGrid = null;
   AAToggleButton PV_feedGrid = null;
   AAToggleButton PV_BAT_feedGrid = null;
   private ButtonGroup[] rowButtonGroups = new ButtonGroup[6];
   /**
    * addRowToggleButtons replaces each row's entry with an array of two buttons, Charge at index 0
    * and Discharge at index 1, so the third slot of the initial array is not kept.
    */
   private JToggleButton[][] rowToggleButtons = new JToggleButton[6][3];

   //设置提交时数据标记位
   HashSet<Integer> dateSum = null;

	
	
	// panel整体
	JPanel mode_bak = null;
	
	
	// 当前的星期数
	int weekIndex = 0;
	
	//当前的行数
	int rowIndex = 0;

	
	// 创建开始时间模型
	SpinnerDateModel startTimeModel = null;
	JSpinner startTimeSpinner = null;
	// 创建结束时间模型
	SpinnerDateModel endTimeModel = null;
	JSpinner endTimeSpinner = null;
	
	/**
	 * One constraint object is shared by all the add* helpers of the weekly grid. Each helper sets
	 * gridx, gridy and gridwidth before adding, while insets, fill and weightx set earlier carry
	 * over into every later cell.
	 */
	GridBagConstraints TOUgbc = null;
	
    
	
	// 创建等比例布局
    JPanel radioPanel = null;
    
    // 创建单选按钮
    JRadioButton option = null; 
    
    // 创建一般按钮
    JToggleButton toggleButton = null;
    
	/**
	 * 使用周 Disable checkbox (Disable = 0, Enable =1)
	 */
	private int check_charge;
	
	/**
	 * AC charge enable
	 */
	private int check_accharge;
	
	/**
	 * 光伏余电并网 enable
	 */
	private int check_pvfeedgrid;
	
	/**
	 * 电池逆变光伏并联供电 enable/disable
	 */
	private int check_batdispvon;
	/**
	 * Read from configData. A value of 1 preselects Battery-Grid in the Off Grid panel's second
	 * row; anything else preselects Grid-Battery.
	 */
	private int check_batdispvloss;
	
	/**
	 * 市电逆变光伏并联供电 enable/disable
	 */
	private int check_batfeedpvon;
	/**
	 * Together with check_batfeedpvon it sets the Full-Grid panel's initial choice: Enable only
	 * when both are 1. The weekly grid also reads both to preselect PV_feedGrid or
	 * PV_BAT_feedGrid.
	 */
	private int check_batfeedpvloss;
	
	/**
	 * 市电给电池充电允许
	 */
	private int check_acchargelimit;
	
	
	/**
	 * 智能电表允许充电
	 */
	private int check_smarkMeterCharging;
	
	/**
	 * 电池欠压点允许市电充电
	 */
	private int check_gridChargingLowestBatVol;
	
	/**
	 * acChargingAndDischargingTimePeriod1
	 */
	private int acChargingAndDischargingTimePeriod1;
	
	/**
	 * acChargingAndDischargingTimePeriod2
	 */
	private int acChargingAndDischargingTimePeriod2;
	
	/**
	 * pv residual energy feeding network
	 */
	private int pvResidualEnergyFeedingNetwork;
	
	
	/**
	 * 当前模式
	 */
	private int systemWorkingMode=2;
	
	/**
	 * 只与p17相关
	 */
	private ModelPlanBean modelbean = null;
	
	/**
	 * 关闭按钮
	 */
	private AAButton btnClose;
	/**
	 * 应用按钮
	 */
	private AAButton btnApply;
	/**
	 * 关闭按钮栏
	 */
	private JPanel closePanel;
	
	
	
	private AAButton closeButton;
	
	/**
	 * Taken from the protocol in the constructor and left at 0 without a processor.
	 * getRuleComboBoxModel narrows the standard list to one entry when the protocol is P17 and
	 * this value is between 1 and 2000.
	 */
	private int machineTypeLV;

	/**
	 * Output-state row. initComponents places it above the mode area only when the model check
	 * there fails, but getParameterValue reads its combo box in every case.
	 */
	JPanel outputStatusPanel = null;
	JPanel modelPanel = null;
	/**
	 * Holds the parameter panel of the selected mode at BorderLayout.NORTH. The mode combo box
	 * listener empties it and adds the new panel.
	 */
	JPanel modelParameterarPanel = null;
	
	/**
	 * Titled box for the general-settings radio list. It always sits in panel1 but is visible for
	 * one model only.
	 */
	JPanel generalPanel = null;
	
	/**
	 * Stays null unless the protocol returns a non-null radio list and the model check in the
	 * constructor passes.
	 */
	private List<AutoRadioItem> generalRadioList = null;

	/**
	 * Stacks modelParameterarPanel above generalPanel along the Y axis and fills the centre of
	 * mode_bak.
	 */
	JPanel panel1 = null;

	private JScrollPane centerScrollPane; // View 容器
	private JPanel centerPanel; // View的承载面板
	private JPanel topPanel; // 承载面板的输入面板（充放电和模式）
	
	// 定义五个模式面板
	/**
	* Full-Grid 面板
	*/
	JPanel modelPar1 = null;
	/**
	* Time of Use 面板
	*/
	JPanel modelPar2 = null;
	/**
	* Self Use 面板
	*/
	JPanel modelPar3 = null;
	/**
	* Charge BAT First 面板
	*/
	JPanel modelPar4 = null;
	/**
	* Off Grid 面板
	*/
	JPanel modelPar5 = null;
	
	

	//  选择模式机型
	JComboBox modelComboBox = null;

	/**
	 * Index 0 is Disable and 1 is Enable. getParameterValue stores that index as a string, and
	 * outputApply sends it unchanged.
	 */
	JComboBox outputComboBox = null;

	/**
	 * Its list comes from getRuleComboBoxModel. The selected index, not the standard's name, is
	 * stored as modelbean's ruleindex.
	 */
	JComboBox standardComboBox = null;

	// 标称输出电压
	JComboBox ratedOutputVoltageComboBox = null;

	// 标称输出频率
	JComboBox ratedOutputFrequencyComboBox = null;
	
	//输出相角
	JComboBox outputPhaseAngleComboBox = null;

	// APPLY
	JButton outputButton = null;
	/**
	 * Sends the mode row through topApply; the output row has its own outputButton.
	 */
	JButton topButton = null;

	/**
	 * 模式
	 */
	JLabel modelLabel = null;

	/**
	 * 输出
	 */
	JLabel outputLabel = null;

	/**
	 * 标准
	 */
	JLabel standardLabel = null;

	/**
	 * 标称输出电压
	 */
	JLabel ratedOutputVoltageLabel = null;

	/**
	 * 标称输出频率
	 */
	JLabel ratedOutputFrequencyLabel = null;

	/**
	 * 输出相角
	 */
	JLabel outputPhaseAngleLabel = null;
	/**
	 * 电池市电
	 */
	JLabel batteryGridLabel = null;
	
	//设置启用禁用按钮
	JRadioButton radioButtonE = null;
	JRadioButton radioButtonD = null;
	
	//运行模式1APPLY按钮
		JButton parameterarApplyButton = null;
		
		
	//运行模式2 充放电状态
	JToggleButton chargeAndDischargeStatus1 = null;
	JToggleButton chargeAndDischargeStatus2 = null;
	JToggleButton chargeAndDischargeStatus3 = null;
	JSpinner time1 = null;
	JSpinner time2 = null;
	JSpinner time3 = null;
	JSpinner time4 = null;
	//模式序号对应的参数面板
	Map<Integer, JPanel> touMap = null;

	/**
	 * AC源定时充放电第1时段设置
	 */
	JLabel timeRedioLabel1 = null;
	/**
	 * Labelled Enable and Disable. The period Apply sends status "0" for Enable and "2" for
	 * Disable in both the setACCTS and setACDTS calls of period 01.
	 */
	JRadioButton timeRadioButton_charge1 = null;
	JRadioButton timeRadioButton_discharge1 = null;
	
	/**
	 * AC源定时充放电行1
	 */
	JLabel timeLabel_charge1 = null;
	JLabel timeLabel_discharge1 = null;
	JSpinner timeJSpinner_charge1_start = null;
	JSpinner timeJSpinner_charge1_end = null;
	JSpinner timeJSpinner_discharge1_start = null;
	JSpinner timeJSpinner_discharge1_end = null;
	
	//加入~号
	JLabel label_A1_charge = null;
	JLabel label_A1_discharge =null;
	
	/**
	 * AC源定时充放电第2时段设置
	 */
	JLabel timeRedioLabel2 = null;
	JRadioButton timeRadioButton_charge2 = null;
	JRadioButton timeRadioButton_discharge2 = null;
	
	/**
	 * AC源定时充放电行2
	 */
	JLabel timeLabel_charge2 = null;
	JLabel timeLabel_discharge2 = null;
	JSpinner timeJSpinner_charge2_start = null;
	JSpinner timeJSpinner_charge2_end = null;
	JSpinner timeJSpinner_discharge2_start = null;
	JSpinner timeJSpinner_discharge2_end = null;
	
	//加入~号
	JLabel label_A2_charge = null;
	JLabel label_A2_discharge =null;
	
	/**
	 *  定时充放电APPLY按钮
	 */
	JButton timeApply = null;
	
	/**
	 *  光伏余电并网设置
	 */
	JLabel Label3 = null;
	/**
	 * Enable/Disable pair of the Self Use panel. Its Apply sends EDC with 1 or 0, and for the two
	 * models tested in that handler it also sends EDO with the same value.
	 */
	JRadioButton radioButton_charge3 = null;
	JRadioButton radioButton_discharge3 = null;
	
	/**
	 *  光伏余电并网APPLY按钮
	 */
	JButton applyButton3 = null;
	
	/**
	 *  Charge BAT First APPLY按钮
	 */
	JButton button4 = null;
	/**
	 *  Charge BAT First 是否允许左设置
	 */
	JRadioButton leftRadioButton4_1 = null;
	JRadioButton leftRadioButton4_2 = null;
	/**
	 *  Charge BAT First 是否允许右设置
	 */
	JRadioButton rightRadioButton4_1 = null;
	JRadioButton rightRadioButton4_2 = null;
	
	/**
	 *  AC充电设置
	 */
	JLabel Label5 = null;
	/**
	 * Enable/Disable pair of the Off Grid panel, sent as EDB 1 or 0. Its label key depends on the
	 * six-model check in initComponents.
	 */
	JRadioButton radioButton_charge5 = null;
	JRadioButton radioButton_discharge5 = null;
	
	/**
	 *  AC充放电APPLY按钮
	 */
	JButton timeApply5 = null;
	
	/**
	 *  负载供电来源设置WPLV15K
	 */
	JLabel Label5_WPLV15K = null;
	/**
	 * Second Off Grid row, shown only for the six checked models. Battery-Grid sends EDE 1 and
	 * Grid-Battery sends EDE 0.
	 */
	JRadioButton radioButton_charge5_WPLV15K = null;
	JRadioButton radioButton_discharge5_WPLV15K = null;
	
	/**
	 *  AC充放电APPLY按钮WPLV15K
	 */
	JButton timeApply5_WPLV15K = null;
	
	
	/**
	 * closeWindows stops this clock when it is set.
	 */
	private Clock clock = null;
	
	/**
	 * Starts as the BeanFactory default. The constructor replaces it with the processor's
	 * protocol, or with a new P17Special when no processor exists, and every mode change passes it
	 * to the processor.
	 */
	private IProtocol protocol = BeanFactory.getProtocol();
	
	/**
	 * Replaced by the processor's configdata bean when a processor exists. The AC period Apply
	 * writes its spinner times into it before sending, and every mode change hands it to the
	 * processor next to modelbean.
	 */
	public ConfigData configData = BeanFactory.getConfigData();
	
	/**
	 * Each Apply handler looks it up again while it is still null, so a processor that becomes
	 * current after the dialog opened is used for sending. Once found it is kept.
	 */
	private AbstractProcessor processor = null;
	
	/**
	 * Protocol ID passed to modelbean.readFromConfigDataP17. It comes from the processor's
	 * protocol, or from P17Special when there is no processor.
	 */
	private String prodid;
	
	/**
	 * Reads the device state, builds the UI and shows the dialog. When modal is true, the final
	 * setVisible(true) does not return until the dialog is closed, so nothing placed after it runs
	 * while the user works.
	 */
	public ModelChange2(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		// Clears the factory-login flag each time this dialog is created.
		SolarPowerTray.loginasFactory = false;
		// if processor is exist
		try {
			// Any exception in this block is printed and ignored, so fields not read yet keep
			// their defaults. For example, systemWorkingMode then stays 2, which opens the dialog
			// on Full-Grid.
			processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				protocol =  processor.getProtocol();
				configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				// The SELF key is chosen on configData before any of the getters below are called.
				configData.setCurrentKey("SELF");
				prodid =  protocol.getProtocolID();
				machineTypeLV =  protocol.getMachineTypeLV();
				
				// The general-settings list is kept only for the one model accepted by the check
				// below. An exception here is printed, and reading configData continues.
				RadioParameter radioParameter =  protocol.getSystemWorkModeGeneralSettings();
				
				
				try {
					if(null != radioParameter) {
						List<AutoRadioItem> list = radioParameter.getRadioParameterList();
						if((null != list) && (JudgeUtil.isWpLv15K())) {
							generalRadioList = list;
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// configData from the bean bag may be null. Then every flag stays 0, the mode
				// stays 2 and timeOfUseBean_global stays null, which the weekly grid's listeners
				// test before writing.
				if((null != configData)) {
					
					check_charge = configData.getCheck_charge();
					// AC Charge Enable
					check_accharge = configData.getCheck_acCharge();
					
					// PV feed network
					check_pvfeedgrid = configData.getCheck_pvFeedGrid();
					
					// 电池逆变光伏市电并联供电
					check_batdispvon = configData.getCheck_batDisPvOn();
					// 电池逆变光伏市电并联释放电池电
					 check_batdispvloss = configData.getCheck_batDisPvLoss();
					
					// 市电逆变光伏电池并联供电
					check_batfeedpvon = configData.getCheck_batFeedPvOn();
					// 市电逆变光伏电池并联释放市电
					check_batfeedpvloss = configData.getCheck_batFeedPvLoss();
					
					// 电池欠压点允许市电充电
					check_gridChargingLowestBatVol = configData.getCheck_gridChargingLowestBatVol();
					
					
					//充放电时段
					acChargingAndDischargingTimePeriod1 = configData.getAcChargingAndDischargingTimePeriod1();
					
					//充放电时段2
					acChargingAndDischargingTimePeriod2 = configData.getAcChargingAndDischargingTimePeriod2();
					
					// Used only by the Self Use panel for two models, where Enable is shown only
					// when this value and check_pvfeedgrid are both 1.
					pvResidualEnergyFeedingNetwork = configData.getPvResidualEnergyFeedingNetwork();
			      	
	            	//系统模式
	            	systemWorkingMode = configData.getSystemWorkingMode();
	            	
	                // 获取7天数据
	            	timeOfUseBean_global = configData.getTimeOfUseBeansArr();
				}
				
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 没有处理器时使用默认协议
		if (processor == null) {
			// Without a processor the UI is still built, against a P17Special and fixed model and
			// plan IDs set on the factory configData. The Apply handlers look for a processor
			// again before sending anything.
			protocol =  new P17Special();
			prodid =  protocol.getProtocolID();
			configData.setModelID("050");
			configData.setPlanID("01");
		}
		// modelbean is filled from configData once here. Later, each Apply overwrites its
		// UI-backed fields through getParameterValue and leaves the rest as read.
		modelbean = new ModelPlanBean();
		modelbean.readFromConfigDataP17(configData, prodid);

		initComponents();
		// The general settings radio list goes into generalPanel once initComponents has built it.
		if (null != generalRadioList) {
			try {
				// setRadioLayout also receives this dialog. If it fails, the error is printed and
				// the dialog opens without the general settings.
				PageUtils.setRadioLayout(generalRadioList, generalPanel, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The look and feel is applied to the finished content pane. pack then sizes the dialog
		// from the preferred sizes set in initComponents, including the scroll pane's fixed width
		// of 1280.
		GlobalLookAndFeel.changeLaf(this.getContentPane());
		pack();
		setTitle("message.modelchange");
		setLocationRelativeTo(null);
		
		setVisible(true);

	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	
	private void initComponents() {
		
		//第二步,整体布局，以下全部全局变量给先初始化，allocation operation
		
		
		centerScrollPane = new JScrollPane();
		centerPanel = new JPanel();
		topPanel = new JPanel();
		closePanel = new JPanel();
		closeButton = new AAButton();
		btnClose = new AAButton();
		btnApply = new AAButton();

		btnClose.setText("message.close");
		btnApply.setText("message.apply");
		// btnApply stays hidden. Each mode panel and row has its own Apply button, and btnClose
		// closes the dialog.
		btnApply.setVisible(false);
		
		outputStatusPanel = new JPanel();
		
		
		// mode_bak takes the mode row at PAGE_START and panel1 in the centre, and sits in the
		// centre of topPanel.
		mode_bak = new JPanel();
		mode_bak.setLayout(new BorderLayout());

		modelPanel = new JPanel();
		
		modelParameterarPanel = new JPanel();
		
		
		generalPanel = new JPanel();
		
		panel1 = new JPanel();
		
		
		// 分配模式1面板
		modelPar1 = new JPanel();
		
		// 分配模式2面板
		modelPar2 = new JPanel();
		
		// 分配模式3面板
		modelPar3 = new JPanel();
		
		// 分配模式4面板
		modelPar4 = new JPanel();
		
		// 分配模式5面板
		modelPar5 = new JPanel();

		//  第三步 - 参数部分以上
		
	
		// 设置模式1面板
		modelPar1.setLayout(new BorderLayout());
		modelPar1.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		
		// 创建AC 模式 操作界面
		// 第一行：标签
		JLabel rightLabel = new AALabel("message.AllowBatteryGridFeeding[:]");
		// An empty label with 55 pixels of right padding, used as a spacer after the radio
		// buttons.
		JLabel test = new JLabel("");
        test.setBorder(new EmptyBorder(0, 0, 0, 55));
	    // 第一行，右边单选按钮
        AARadioButton rightRadioButton1 = new AARadioButton("message.enable");
        AARadioButton rightRadioButton2 = new AARadioButton("message.disable");

        // 将单选按钮添加到按钮组中，实现互斥功能
        ButtonGroup buttonGroup2_grid = new ButtonGroup();
        buttonGroup2_grid.add(rightRadioButton1);
        buttonGroup2_grid.add(rightRadioButton2);
        
        // 设置初始状态
		if(check_batfeedpvon == 1 && check_batfeedpvloss == 1) {
			// Enable is preselected only when check_batfeedpvon and check_batfeedpvloss are both
			// 1. Any other pair, such as 1 and 0, preselects Disable.
			rightRadioButton1.setSelected(true);
			rightRadioButton2.setSelected(false);
		}else {
			rightRadioButton2.setSelected(true);
			rightRadioButton1.setSelected(false);
		}
		 
        // 第一行的panel
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        rightPanel.add(rightLabel);
        rightPanel.add(rightRadioButton1);
        rightPanel.add(rightRadioButton2);
        rightPanel.add(test);
        
        modelPar1.add(rightPanel, BorderLayout.NORTH);
        
        // 第二行：APPLY按钮，anction  
        parameterarApplyButton = new AAButton("message.apply");
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(parameterarApplyButton);
        
        modelPar1.add(buttonPanel, BorderLayout.SOUTH);
        // Full-Grid Apply sends the mode change with type "10", then EDF, then EDG with the same
        // value. Each step runs only when the previous one returned true, and one dialog reports
        // the outcome.
        parameterarApplyButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				
				System.out.println("111");
				// Without a login the login dialog opens and nothing is sent; the user has to
				// press Apply again afterwards.
				if (!SolarPowerTray.isLogin) {
		    		new LoginJDialog((Frame) getOwner(), true);
					return;
		    	}
				if (processor == null) {
					processor = GlobalProcessors.getCurrentProcessor();
				}
	    		if (processor != null) {
	     			boolean result = true;
	     			// getParameterValue copies all current UI choices into modelbean. Its type is
	     			// saved in Constants.modelType_bak before the forced "10" below replaces it.
	     			modelbean=getParameterValue();
	     			// 备份当前模式类型
	    			Constants.modelType_bak = modelbean.getModeltype();

					
					try {
						
						
						// modelType_bak holds the bean's type so it can be put back if the mode
						// call throws. In that case result is set to false and the commands
						// below are not sent.
						try {
							modelbean.setModeltype("10");
							result = processor.executeControl(
									"setSystemWorkModelChange",
									new Object[] { modelbean, configData, protocol });
						} catch (Exception e1) {
							modelbean.setModeltype(Constants.modelType_bak);
							result = false;
						}
						
						// 设置禁用可行
						if (result) {

							// The two buttons share a group and one starts selected, so exactly
							// one branch runs. Enable sends 1 and Disable sends 0, first to EDF
							// and then to EDG.
							if (rightRadioButton1.isSelected()) {
								result = processor.executeControl("excuteSetCommand",new Object[] { "EDF", "1"});
							} else if (rightRadioButton2.isSelected()) {
								result = processor.executeControl("excuteSetCommand",new Object[] { "EDF", "0"});
							}
							
							if (result) {

								//市电逆变时，光伏并联供电
								if (rightRadioButton1.isSelected()) {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDG", "1"});
								} else if (rightRadioButton2.isSelected()) {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDG", "0"});
								}

							}
							

							
						}

					} catch (Exception e) {
						// An exception from any command becomes the error dialog instead of
						// escaping the event handler.
						result = false;
					}
					// 响应结果
					if (result) {
						DisplayMessage.showInfoDialog("message.setTrue");
					} else {
						DisplayMessage.showErrorDialog("message.setFalse");
					}

				}
	    	
			}
        	
        });
        
        
		// 设置边框
		mode_bak
				.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		modelPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				bd.getString("message.modelchange")));
		outputStatusPanel
				.setBorder(BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), bd.getString("message.outputSettings")));
		
		//设置layout
		modelParameterarPanel.setLayout(new BorderLayout());
		generalPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("General Settings")));
		generalPanel.setLayout(new BorderLayout());
		// 模式下拉列表
		modelComboBox = new JComboBox(getAllModel());
		modelLabel = new AALabel("message.mode[:]");

		// 输出下拉列表
		outputComboBox = new JComboBox(getAllStatus());
		outputLabel = new AALabel("message.OutputState[:]");
		String outputStatus = modelbean.getOutputStatus();
		// The stored status is parsed as an integer and used as the index, so "0" selects Disable
		// and "1" selects Enable.
		outputComboBox.setSelectedIndex(VolUtil.parseInt(outputStatus));



		//标准化下拉列表
		standardComboBox = new JComboBox();
		standardComboBox.setModel(getRuleComboBoxModel());
		standardLabel = new AALabel("message.standard[:]");
		try {
			
			// setSelectedIndex throws for an index outside the list, and the catch then selects
			// the first standard. For example, ruleindex 27 on the 27-entry list (indices 0 to 26)
			// falls back to index 0.
			int ruleindex = modelbean.getRuleindex();
			System.out.println("ruleindex =="+ruleindex);
			standardComboBox.setSelectedIndex(ruleindex);
		} catch (Exception e) {
			standardComboBox.setSelectedIndex(0);
		}
		// If the stored voltage index is out of range, the outer catch selects index 0 in both
		// boxes, creating the frequency box first when the exception came before it existed. A bad
		// frequency index alone is swallowed by the inner catch. That box then keeps its first
		// entry, which DefaultComboBoxModel selects on creation.
		try {
			// 标称输出电压
			ratedOutputVoltageComboBox = new JComboBox(getNominalOutputVoltage());
			ratedOutputVoltageLabel = new AALabel("message.nominaloutputvoltage[:]");
			ratedOutputVoltageComboBox.setSelectedIndex(modelbean.getNominalVIndex());
		
			// 标称输出频率
			ratedOutputFrequencyComboBox = new JComboBox(getNominalOutputFrequency());
			ratedOutputFrequencyLabel = new AALabel("message.nominaloutputfreq[:]");
			try {
				ratedOutputFrequencyComboBox.setSelectedIndex(modelbean.getNominalFIndex());
			} catch (Exception e) {
				
			}
		
		} catch (Exception e) {
			ratedOutputVoltageComboBox.setSelectedIndex(0);
			if (ratedOutputFrequencyComboBox == null) {
				ratedOutputFrequencyComboBox = new JComboBox(getNominalOutputFrequency());
				ratedOutputFrequencyLabel = new AALabel("message.nominaloutputfreq[:]");
			}
			ratedOutputFrequencyComboBox.setSelectedIndex(0);
		}
		
		//相角
		outputPhaseAngleComboBox = new JComboBox(getOutputPhaseAngle());
		outputPhaseAngleLabel = new AALabel("message.outputPhaseAngle[:]");
		// The device's angle (GS field 25 in configData) is read 1-based here: 1 selects 120° and 2
		// selects 180°; other values select nothing. modelbean holds the list index, which the
		// control module sends as OPANG index+1.
		int angle = configData.getOutputPhaseAngle();
		outputPhaseAngleComboBox.setSelectedIndex(angle == 1 || angle == 2 ? angle - 1 : -1);
		// The phase angle pair is hidden for every model except the one accepted here.
		// getParameterValue still stores its index, which is -1 when nothing is selected.
		if(!JudgeUtil.isWpLv15K()) {
			outputPhaseAngleComboBox.setVisible(false);
			outputPhaseAngleLabel.setVisible(false);
		}
		// For this model the standard, voltage and frequency boxes are hidden, yet
		// getParameterValue still stores their indices into modelbean.
		if(JudgeUtil.isWp60K()) {
			standardLabel.setVisible(false);
			standardComboBox.setVisible(false);
			ratedOutputVoltageLabel.setVisible(false);
			ratedOutputVoltageComboBox.setVisible(false);
			ratedOutputFrequencyLabel.setVisible(false);
			ratedOutputFrequencyComboBox.setVisible(false);
		}

		topButton = new AAButton("message.apply");
	
		outputButton = new AAButton("message.apply");

		// 新的输出模式
		outputStatusPanel.add(outputLabel);
		outputStatusPanel.add(outputComboBox);
		outputStatusPanel.add(outputButton);

		modelPanel.add(modelLabel);
		modelPanel.add(modelComboBox);
		
		modelPanel.add(standardLabel);
		modelPanel.add(standardComboBox);
		
		//标称输出电压
		modelPanel.add(ratedOutputVoltageLabel);
		modelPanel.add(ratedOutputVoltageComboBox);
		
		modelPanel.add(ratedOutputFrequencyLabel);
		modelPanel.add(ratedOutputFrequencyComboBox);
		
		modelPanel.add(outputPhaseAngleLabel);
		modelPanel.add(outputPhaseAngleComboBox);
		
		
		modelPanel.add(topButton);

		// HORIZONTAL_GROUP 模式栏
		GroupLayout modelTypePanelLayout = new GroupLayout(modelPanel);
		modelPanel.setLayout(modelTypePanelLayout);
		modelTypePanelLayout.setAutoCreateGaps(true);
		modelTypePanelLayout.setAutoCreateContainerGaps(true);
		modelTypePanelLayout
				.setHorizontalGroup(modelTypePanelLayout
						.createSequentialGroup()
						.addComponent(modelLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(modelComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(60, 60, 60)
						.addComponent(standardLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(standardComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(20, 20, 20)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(ratedOutputVoltageLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(ratedOutputVoltageComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(20, 20, 20)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(ratedOutputFrequencyLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(ratedOutputFrequencyComboBox, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(20, 20, 20)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(outputPhaseAngleLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(outputPhaseAngleComboBox, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(20, 20, 20)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(topButton));
		// ===VERTICAL_GROUP 模式栏
		modelTypePanelLayout
				.setVerticalGroup(modelTypePanelLayout
						.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(modelLabel).addComponent(modelComboBox)
						.addComponent(standardLabel).addComponent(standardComboBox)
						.addComponent(ratedOutputVoltageLabel).addComponent(ratedOutputVoltageComboBox)
						.addComponent(ratedOutputFrequencyLabel).addComponent(ratedOutputFrequencyComboBox)
						.addComponent(outputPhaseAngleLabel).addComponent(outputPhaseAngleComboBox)
						.addComponent(topButton));


		// 创建GroupLayout（旧的输出模式，直接构建即可）
		GroupLayout outputStatusPanelLayout = new GroupLayout(outputStatusPanel);
		outputStatusPanel.setLayout(outputStatusPanelLayout);

		outputStatusPanelLayout.setAutoCreateGaps(true);
		outputStatusPanelLayout.setAutoCreateContainerGaps(true);

		// HORIZONTAL_GROUP 输出设置栏
		outputStatusPanelLayout.setHorizontalGroup(
				outputStatusPanelLayout.createSequentialGroup()
				.addComponent(outputLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(outputComboBox, 
						GroupLayout.PREFERRED_SIZE, 
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(20, 20, 20)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(outputButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE));
				
		outputStatusPanelLayout.setVerticalGroup(
				outputStatusPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(outputLabel)
				.addComponent(outputComboBox)
				.addComponent(outputButton));


		
		//为输出按钮创建内部动作监听器

		topButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				topApply();
				
			}
		});

		outputButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				outputApply();
			}
		});

		
		
		
		// ===================================== 模式二begin
		// 分配模式2面板
		modelPar2 = new JPanel();
		// modelPar2 is created again here; this instance is the one the mode switch and touMap
		// use.
		modelPar2.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		// 创建模式2 操作界面
		TOUpanel = new JPanel(new GridBagLayout());
		// 创建 GridBagConstraints 对象，用于指定布局约束
		TOUgbc = new GridBagConstraints();
		
		// 创建记录点击星期的Set集合
		dateSum =  new HashSet<Integer>();


		//按星期分时段设置
		if(!JudgeUtil.isOidTOU()){
			
			// The weekly grid of seven days by six rows is built unless isOidTOU is true, which
			// selects the two AC time periods below instead.
			setupPanel(modelPar2);
		}else {
			//两个AC充放电时段设置
			
			modelPar2.setLayout(new BorderLayout());
			JPanel gorup1 = new JPanel();
		    gorup1.setLayout(new BorderLayout());
		    JPanel gorup2 = new JPanel();
		    gorup2.setLayout(new BorderLayout());
		    JPanel gorup3 = new JPanel();
		    gorup3.setLayout(new BorderLayout());
		    JPanel gorup4 = new JPanel();
		    gorup4.setLayout(new BorderLayout());
		    
		    JPanel time1Panel = new JPanel();
		    time1Panel.setLayout(new FlowLayout());
		    JPanel acChargingTime1Panel = new JPanel();
		    acChargingTime1Panel.setLayout(new FlowLayout());
		    JPanel acDischargeTime1Panel = new JPanel();
		    acDischargeTime1Panel.setLayout(new FlowLayout());
		    JPanel time2Panel = new JPanel();
			time2Panel.setLayout(new FlowLayout());
		    JPanel acChargingTime2Panel = new JPanel();
			acChargingTime2Panel.setLayout(new FlowLayout());
			JPanel acDischargeTime2Panel = new JPanel();
			acDischargeTime2Panel.setLayout(new FlowLayout());
			
			JPanel timeApplyButtonPanel = new JPanel();
			timeApplyButtonPanel.setLayout(new FlowLayout());
			
			 /**
			  * 设置第一行定时充放电设置
			  */
		    timeRedioLabel1 = new AALabel("message.acChargingDischargingTimePeriod1"); 
		      
	        timeRadioButton_charge1 = new AARadioButton("message.enable"); 
		      
		    timeRadioButton_discharge1 = new AARadioButton("message.disable"); 
		      
		    ButtonGroup buttonGroup3_time1 = new ButtonGroup(); 
		      
		    buttonGroup3_time1.add(timeRadioButton_charge1); 
		      
		    buttonGroup3_time1.add(timeRadioButton_discharge1);
		    
		    /**
		     * 设置定时充放电第一行标签
		     */
		    timeLabel_charge1 = new AALabel("message.acChargingTime1");
		    timeLabel_discharge1 = new AALabel("message.acDischargingTime1");
		    
		    //设置文本框
		    timeJSpinner_charge1_start = new JSpinner(); 
		    timeJSpinner_charge1_start.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_charge1_start);
		    // setTimeFormat installs a new minute-step model starting at 00:00, so the stored Date
		    // must be set after it. In the reverse order the spinner would be left at midnight.
		    timeJSpinner_charge1_start.setValue(configData.getStartChargingTime1_date());
		    timeJSpinner_charge1_end = new JSpinner(); 
		    timeJSpinner_charge1_end.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_charge1_end);
		    timeJSpinner_charge1_end.setValue(configData.getEndChargingTime1_date());
		    timeJSpinner_discharge1_start = new JSpinner(); 
		    timeJSpinner_discharge1_start.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_discharge1_start);
		    timeJSpinner_discharge1_start.setValue(configData.getStartDisChargeTime1_date());
		    timeJSpinner_discharge1_end = new JSpinner(); 
		    timeJSpinner_discharge1_end.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_discharge1_end);
		    timeJSpinner_discharge1_end.setValue(configData.getEndDisChargeTime1_date());
		    
		    //设置~号
		    label_A1_charge = new JLabel("    ~    ");
		    label_A1_discharge = new JLabel("    ~    ");
		    //设置充放电时段1单选框初始状态，默认充电
		    timeRadioButton_charge1.setSelected(true);
			// Period 1 shows Enable when its stored value is 0 and Disable for any other value,
			// such as 2. This overrides the default selection made just above.
			if(acChargingAndDischargingTimePeriod1 == 0) {
				timeRadioButton_charge1.setSelected(true);
				timeRadioButton_discharge1.setSelected(false);
			}else {
				timeRadioButton_discharge1.setSelected(true);
				timeRadioButton_charge1.setSelected(false);
			}

			 /**
			  * 设置第二行定时充放电设置
			  */
		    timeRedioLabel2 = new AALabel("message.acChargingDischargingTimePeriod2[:]"); 
		      
	        timeRadioButton_charge2 = new AARadioButton("message.enable"); 
		      
		    timeRadioButton_discharge2 = new AARadioButton("message.disable"); 
		      
		    ButtonGroup buttonGroup3_time2 = new ButtonGroup(); 
		      
		    buttonGroup3_time2.add(timeRadioButton_charge2); 
		      
		    buttonGroup3_time2.add(timeRadioButton_discharge2);
		    
		    /**
		     * 设置第二行定时充放电标签
		     */
		    timeLabel_charge2 = new AALabel("message.acChargingTime2[:]"); 
		    timeLabel_discharge2 = new AALabel("message.acDischargingTime2[:]");
		    
		  //设置文本框
		    timeJSpinner_charge2_start = new JSpinner(); 
		    timeJSpinner_charge2_start.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_charge2_start);
		    timeJSpinner_charge2_start.setValue(configData.getStartChargingTime2_date());
		    timeJSpinner_charge2_end = new JSpinner(); 
		    timeJSpinner_charge2_end.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_charge2_end);
		    timeJSpinner_charge2_end.setValue(configData.getEndChargingTime2_date());
		    timeJSpinner_discharge2_start = new JSpinner(); 
		    timeJSpinner_discharge2_start.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_discharge2_start);
		    timeJSpinner_discharge2_start.setValue(configData.getStartDisChargeTime2_date());
		    timeJSpinner_discharge2_end = new JSpinner(); 
		    timeJSpinner_discharge2_end.setPreferredSize(new Dimension(65, 22));
		    setTimeFormat(timeJSpinner_discharge2_end);
		    timeJSpinner_discharge2_end.setValue(configData.getEndDisChargeTime2_date());
		    
		    
		    //设置~号
		    label_A2_charge = new JLabel("    ~    ");
		    label_A2_discharge = new JLabel("    ~    ");
		    
		    System.out.println("acChargingAndDischargingTimePeriod1 =="+acChargingAndDischargingTimePeriod1);
		    System.out.println("acChargingAndDischargingTimePeriod2 =="+acChargingAndDischargingTimePeriod2);

		  //设置充放电时段2单选框初始状态，默认充电
			timeRadioButton_charge2.setSelected(true);
			if(acChargingAndDischargingTimePeriod2 == 0) {
				timeRadioButton_charge2.setSelected(true);
				timeRadioButton_discharge2.setSelected(false);
			}else {
				timeRadioButton_discharge2.setSelected(true);
				timeRadioButton_charge2.setSelected(false);
			}
		    
		
		    /**
		     * 设置定时充放电应用按钮
		     */
		    timeApply = new AAButton("message.apply");
				
				
		     // 对单选按钮设置是否可用
				if(timeRadioButton_charge1.isSelected()) {
					// The starting enabled state matches the listeners below. Disable on period 1
					// greys out its four spinners and period 2's Disable button, and Enable turns
					// them back on. So while one period is disabled, the other cannot be switched
					// to Disable by a click.
					timeRadioButton_discharge2.setEnabled(true);
					timeJSpinner_charge1_start.setEnabled(true);
					timeJSpinner_charge1_end.setEnabled(true);
					timeJSpinner_discharge1_start.setEnabled(true);
					timeJSpinner_discharge1_end.setEnabled(true);
				}
			    // A ChangeListener also fires for rollover, press and arm changes, so the handler
			    // acts only when this button is the selected one.
			    timeRadioButton_charge1.addChangeListener(new ChangeListener() {
					
					@Override
					public void stateChanged(ChangeEvent arg0) {
						if(timeRadioButton_charge1.isSelected()) {
							
							timeRadioButton_discharge2.setEnabled(true);
							timeJSpinner_charge1_start.setEnabled(true);
							timeJSpinner_charge1_end.setEnabled(true);
							timeJSpinner_discharge1_start.setEnabled(true);
							timeJSpinner_discharge1_end.setEnabled(true);
						}
						
					}
				});
			    if(timeRadioButton_discharge1.isSelected()) {
					timeRadioButton_discharge2.setEnabled(false);
					timeJSpinner_charge1_start.setEnabled(false);
					timeJSpinner_charge1_end.setEnabled(false);
					timeJSpinner_discharge1_start.setEnabled(false);
					timeJSpinner_discharge1_end.setEnabled(false);
				}
			    timeRadioButton_discharge1.addChangeListener(new ChangeListener() {
					
					@Override
					public void stateChanged(ChangeEvent arg0) {
						if(timeRadioButton_discharge1.isSelected()) {
							
							timeRadioButton_discharge2.setEnabled(false);
							timeJSpinner_charge1_start.setEnabled(false);
							timeJSpinner_charge1_end.setEnabled(false);
							timeJSpinner_discharge1_start.setEnabled(false);
							timeJSpinner_discharge1_end.setEnabled(false);
						}
						
					}
				});
				// Period 2 follows the same rules mirrored. Its Enable turns on its spinners and
				// period 1's Disable button, and its Disable greys them out.
				if(timeRadioButton_charge2.isSelected()) {
					timeRadioButton_discharge1.setEnabled(true);
					timeJSpinner_charge2_start.setEnabled(true);
					timeJSpinner_charge2_end.setEnabled(true);
					timeJSpinner_discharge2_start.setEnabled(true);
					timeJSpinner_discharge2_end.setEnabled(true);
				}
			     timeRadioButton_charge2.addChangeListener(new ChangeListener() {
					
					@Override
					public void stateChanged(ChangeEvent arg0) {
						if(timeRadioButton_charge2.isSelected()) {
							
							timeRadioButton_discharge1.setEnabled(true);
							timeJSpinner_charge2_start.setEnabled(true);
							timeJSpinner_charge2_end.setEnabled(true);
							timeJSpinner_discharge2_start.setEnabled(true);
							timeJSpinner_discharge2_end.setEnabled(true);
						}
						
					}
				});
			     if(timeRadioButton_discharge2.isSelected()) {
					timeRadioButton_discharge1.setEnabled(false);
					timeJSpinner_charge2_start.setEnabled(false);
					timeJSpinner_charge2_end.setEnabled(false);
					timeJSpinner_discharge2_start.setEnabled(false);
					timeJSpinner_discharge2_end.setEnabled(false);
				}
				 timeRadioButton_discharge2.addChangeListener(new ChangeListener() {
						
						@Override
						public void stateChanged(ChangeEvent arg0) {
							if(timeRadioButton_discharge2.isSelected()) {
								
								timeRadioButton_discharge1.setEnabled(false);
								timeJSpinner_charge2_start.setEnabled(false);
								timeJSpinner_charge2_end.setEnabled(false);
								timeJSpinner_discharge2_start.setEnabled(false);
								timeJSpinner_discharge2_end.setEnabled(false);
							}
							
						}
					});
			     
			     
			     /**
			      * 将布局加入对应面板
			      */
			     time1Panel.add(timeRedioLabel1);
			     time1Panel.add(timeRadioButton_charge1);
			     time1Panel.add(timeRadioButton_discharge1);
			     
			     acChargingTime1Panel.add(timeLabel_charge1);
			     acChargingTime1Panel.add(timeJSpinner_charge1_start);
			     acChargingTime1Panel.add(label_A1_charge);
			     acChargingTime1Panel.add(timeJSpinner_charge1_end);
			     
			     acDischargeTime1Panel.add(timeLabel_discharge1);
			     acDischargeTime1Panel.add(timeJSpinner_discharge1_start);
			     acDischargeTime1Panel.add(label_A1_discharge);
			     acDischargeTime1Panel.add(timeJSpinner_discharge1_end);
			     
			     
			     time2Panel.add(timeRedioLabel2);
			     time2Panel.add(timeRadioButton_charge2);
			     time2Panel.add(timeRadioButton_discharge2);
			     
			     acChargingTime2Panel.add(timeLabel_charge2);
			     acChargingTime2Panel.add(timeJSpinner_charge2_start);
			     acChargingTime2Panel.add(label_A2_charge);
			     acChargingTime2Panel.add(timeJSpinner_charge2_end);
			     
			     acDischargeTime2Panel.add(timeLabel_discharge2);
			     acDischargeTime2Panel.add(timeJSpinner_discharge2_start);
			     acDischargeTime2Panel.add(label_A2_discharge);
			     acDischargeTime2Panel.add(timeJSpinner_discharge2_end);
			     
			     timeApplyButtonPanel.add(timeApply,BorderLayout.NORTH);
			     
			     //大面板,有合成大小,按照第一行，第二行的逻辑加入不同的面板，和布局，格式
			     gorup1.add(time1Panel,BorderLayout.NORTH);
			     gorup1.add(acChargingTime1Panel,BorderLayout.CENTER);
			     gorup1.add(acDischargeTime1Panel,BorderLayout.SOUTH);

			     gorup2.add(time2Panel,BorderLayout.NORTH);
			     gorup2.add(acChargingTime2Panel,BorderLayout.CENTER);
			     
			     gorup3.add(acDischargeTime2Panel,BorderLayout.NORTH);
			     gorup3.add(timeApplyButtonPanel,BorderLayout.CENTER);
			     
			     
			     gorup4.add(gorup1,BorderLayout.NORTH);
			     gorup4.add(gorup2,BorderLayout.CENTER);
			     
			     modelPar2.add(gorup4,BorderLayout.NORTH);
			     modelPar2.add(gorup3,BorderLayout.CENTER);
			     // AC period Apply stores all eight spinner times in configData and sends the mode
			     // change. It then sends setACCTS and setACDTS for period 01 and then for 02, each
			     // only when every earlier call returned true.
			     timeApply.addActionListener(new ActionListener() {

						@Override
						public void actionPerformed(ActionEvent arg0) {
							System.out.println("222");
							if (!SolarPowerTray.isLogin) {
					    		new LoginJDialog((Frame) getOwner(), true);
								return;
					    	}
							
							// These setters run before anything is sent, so configData holds the
							// new times even when a later send fails. The setACCTS and setACDTS
							// arguments are read back from configData as strings.
							configData.setStartChargingTime1((Date)timeJSpinner_charge1_start.getValue());
							configData.setEndChargingTime1((Date)timeJSpinner_charge1_end.getValue());
							configData.setStartDisChargeTime1((Date)timeJSpinner_discharge1_start.getValue());
							configData.setEndDisChargeTime1((Date)timeJSpinner_discharge1_end.getValue());
							configData.setStartChargingTime2((Date)timeJSpinner_charge2_start.getValue());
							configData.setEndChargingTime2((Date)timeJSpinner_charge2_end.getValue());
							configData.setStartDisChargeTime2((Date)timeJSpinner_discharge2_start.getValue());
							configData.setEndDisChargeTime2((Date)timeJSpinner_discharge2_end.getValue());
							
							if (processor == null) {
								processor = GlobalProcessors.getCurrentProcessor();
							}
							
				    		if (processor != null) {
				     			boolean result = true;
				     			
								// Both radios share a group and one starts selected, so the status
								// becomes "0" for Enable or "2" for Disable. It stays empty only
								// if neither were selected.
								String Status1 = "";
								if(timeRadioButton_charge1.isSelected()) {
									Status1 = "0";
								}else if(timeRadioButton_discharge1.isSelected()){
									Status1 = "2";
								}
								
								modelbean=getParameterValue();
								
				       			// 备份当前模式类型
				    			Constants.modelType_bak = modelbean.getModeltype();

				    			String Status2 = "";
								if(timeRadioButton_charge2.isSelected()) {
									Status2 = "0";
								}else if(timeRadioButton_discharge2.isSelected()) {
									Status2 = "2";
								}
								
								try {
									
									
									try {
										modelbean.setModeltype("10");
										result = processor.executeControl(
												"setSystemWorkModelChange",
												new Object[] { modelbean, configData, protocol });
									} catch (Exception e1) {
										e1.printStackTrace();
										modelbean.setModeltype(Constants.modelType_bak);
										result = false;
									}
									
									// 设置禁用可行
									if (result) {

										//AC充电第一组时间
										result = processor.executeControl("setACCTS",new String[] {"01",Status1,configData.getStartChargingTime1(),configData.getEndChargingTime1() });
										// Order is charge 01, discharge 01, charge 02, discharge
										// 02; a false result skips every call after it.
										if (result) {
											//AC放电第一组时间
											result = processor.executeControl("setACDTS",new String[] {"01",Status1,configData.getStartDisChargeTime1(),configData.getEndDisChargeTime1() });
										}

										
										if (result) {
											//AC充电第二组时间
											result = processor.executeControl("setACCTS",new String[] {"02",Status2,configData.getStartChargingTime2(),configData.getEndChargingTime2() });
										}
										if (result) {
											//AC放电第二组时间
											result = processor.executeControl("setACDTS",new String[] {"02",Status2,configData.getStartDisChargeTime2(),configData.getEndDisChargeTime2() });
										}

									}

								} catch (Exception e) {
									result = false;
								}
								// 响应结果
								if (result) {
									DisplayMessage.showInfoDialog("message.setTrue");
								} else {
									DisplayMessage.showErrorDialog("message.setFalse");
								}

				    		}
						}
			     });
		}
		
		
		/**
		 * 光伏余电并网设置 
		 */
		Label3 = new AALabel("message.pvSurplusEnergyGridFeeding[:]");
		radioButton_charge3 = new AARadioButton("message.enable"); 
	      
	    radioButton_discharge3 = new AARadioButton("message.disable"); 
	      
	    ButtonGroup buttonGroup3 = new ButtonGroup(); 
	      
	    buttonGroup3.add(radioButton_charge3); 
	      
	    buttonGroup3.add(radioButton_discharge3);
	 // 设置初始状态
        if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2() || JudgeUtil.isInfiniSolarWPTwin()) {
        	// For the two models tested here, Enable needs both pvResidualEnergyFeedingNetwork and
        	// check_pvfeedgrid to be 1, so 1 and 0 shows Disable. Other models look at
        	// check_pvfeedgrid alone.
        	if(pvResidualEnergyFeedingNetwork == 1 && check_pvfeedgrid == 1) {
        		radioButton_charge3.setSelected(true);
        		radioButton_discharge3.setSelected(false);
        	}else {
        		radioButton_charge3.setSelected(false);
        		radioButton_discharge3.setSelected(true);
        	}
        }else {
        	if(check_pvfeedgrid == 1) {
        		radioButton_charge3.setSelected(true);
        		radioButton_discharge3.setSelected(false);
        	}else {
        		radioButton_charge3.setSelected(false);
        		radioButton_discharge3.setSelected(true);
        	}
		   	
        }
	 // 设置模式3面板
		modelPar3.setLayout(new BorderLayout());
		modelPar3.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		
		// 将单选按钮和标签同时加入面板，设置为北边布局
        JPanel rightPanel3 = new JPanel();
	    rightPanel3.setLayout(new FlowLayout(FlowLayout.CENTER));
	    
	    // 将Label添加到rightPanel3
	    rightPanel3.add(Label3);

	    // 将radioButton_charge3和radioButton_discharge3添加到rightPanel3
	    rightPanel3.add(radioButton_charge3);
	    rightPanel3.add(radioButton_discharge3);
	    rightPanel3.add(test);
	    
	    // 将rightPanel3添加到北边布局
	    modelPar3.add(rightPanel3, BorderLayout.NORTH);
	    
	    // 创建cardpanel3的南边布局APPLY按钮
	    JButton applyButton3 = new AAButton("message.apply");
         //将按钮panel添加进modelPar3
	    JPanel buttonPanel3 = new JPanel();
        buttonPanel3.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel3.add(applyButton3);
	    modelPar3.add(buttonPanel3, BorderLayout.SOUTH);
	    // Self Use Apply sends the mode change with type "10", then EDC with 1 or 0. For the two
	    // models tested in this handler it then sends EDO with the same value once EDC succeeded.
	    applyButton3.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("333");
				if (!SolarPowerTray.isLogin) {
		    		new LoginJDialog((Frame) getOwner(), true);
					return;
		    	}
				
				if (processor == null) {
					processor = GlobalProcessors.getCurrentProcessor();
				}
				
	    		if (processor != null) {
	     			boolean result = true;
	     			modelbean=getParameterValue();
	     			// 备份当前模式类型
	    			Constants.modelType_bak = modelbean.getModeltype();

					
					try {
						
						
						try {
							modelbean.setModeltype("10");
							result = processor.executeControl(
									"setSystemWorkModelChange",
									new Object[] { modelbean, configData, protocol });
						} catch (Exception e1) {
							e1.printStackTrace();
							modelbean.setModeltype(Constants.modelType_bak);
							result = false;
						}
						
						// 设置禁用可行
						if (result) {

							// 光伏余电并网选择enable，市电
							if(!JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2() && !JudgeUtil.isInfiniSolarWPTwin()) {
								//市电逆变时，光伏并联供电
					
								if (radioButton_charge3.isSelected()) {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDC", "1" });
								} else {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDC", "0" });
								}
							} else {
								// 光伏余电并网选择enable，锁定市电，电池电
								if (radioButton_charge3.isSelected()) {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDC","1" });
									if(result) {
										result = processor.executeControl("excuteSetCommand", new Object[] { "EDO", "1" });
									}
								} else {

									result = processor.executeControl("excuteSetCommand",new Object[] { "EDC","0" });
									if(result) {
										result = processor.executeControl("excuteSetCommand", new Object[] { "EDO", "0" });
									}
									
								}
								
								
							}
							 
						}

					} catch (Exception e1) {
						result = false;
					}
					// 响应结果
					if (result) {
						DisplayMessage.showInfoDialog("message.setTrue");
					} else {
						DisplayMessage.showErrorDialog("message.setFalse");
					}

				}
				
			}
		});
	    
	    
		/**
		 * Charge BAT First 面板设置
		 */
		modelPar4.setLayout(new BorderLayout());
		modelPar4.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		
		// 第一个是否
		JLabel leftLabel4 = new AALabel("message.allowAcCharging[:]");
		// 55 pixels of left padding here and the right padding of energy4 keep the WEST and EAST
		// rows away from the panel edges.
		leftLabel4.setBorder(new EmptyBorder(0, 55, 0, 0));
	    // 第一行，左边单选按钮
        leftRadioButton4_1 = new AARadioButton("message.enable");
        leftRadioButton4_2 = new AARadioButton("message.disable");

        // 设置初始状态
		if (check_accharge == 1) {
			leftRadioButton4_1.setSelected(true);
			leftRadioButton4_2.setSelected(false);
		} else {
			leftRadioButton4_2.setSelected(true);
			leftRadioButton4_1.setSelected(false);
		}

        // 将单选按钮添加到按钮组中，实现互斥功能
        ButtonGroup buttonGroup2_charge4 = new ButtonGroup();
        buttonGroup2_charge4.add(leftRadioButton4_1);
        buttonGroup2_charge4.add(leftRadioButton4_2);
        
     // 第二个是否
		JLabel rightLabel4 = new AALabel("message.pvSurplusEnergyGridFeeding[:]");
		JLabel energy4 = new JLabel("");
		energy4.setBorder(new EmptyBorder(0, 0, 0, 55));
		// 第一行，右边单选按钮
		rightRadioButton4_1 = new AARadioButton("message.enable");
		rightRadioButton4_2 = new AARadioButton("message.disable");

		// 将单选按钮添加到按钮组中，实现互斥功能
		ButtonGroup buttonGroup2_grid4 = new ButtonGroup();
		buttonGroup2_grid4.add(rightRadioButton4_1);
		buttonGroup2_grid4.add(rightRadioButton4_2);
		
		// 设置初始状态
		if(check_pvfeedgrid == 1) {
			rightRadioButton4_1.setSelected(true);
			rightRadioButton4_2.setSelected(false);
		}else {
			rightRadioButton4_1.setSelected(false);
			rightRadioButton4_2.setSelected(true);
		}
		
		
		// 第一个布局1
		JPanel leftPanel4 = new JPanel();
		leftPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));
	    leftPanel4.add(leftLabel4);
	    leftPanel4.add(leftRadioButton4_1);
	    leftPanel4.add(leftRadioButton4_2);
	    
	    // 将leftPanel4添加到西边布局
	    modelPar4.add(leftPanel4, BorderLayout.WEST);
		// 第二个布局2：单独的

		JPanel rightPanel4 = new JPanel();
		rightPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));
		rightPanel4.add(rightLabel4);
		rightPanel4.add(rightRadioButton4_1);
		rightPanel4.add(rightRadioButton4_2);
		rightPanel4.add(energy4);
	         

	    // 将rightPanel4添加到东边布局
	    modelPar4.add(rightPanel4, BorderLayout.EAST);
		
	    // 创建cardpanel的南边空间
	    
	    button4 = new AAButton("message.apply");
         //将按钮panel添加进modelPar4
	    JPanel buttonPanel4 = new JPanel();
        buttonPanel4.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel4.add(button4);
	    modelPar4.add(buttonPanel4, BorderLayout.SOUTH);
	    // Charge BAT First Apply sends the mode change with type "10", then EDB from the left
	    // pair, then EDC from the right pair once EDB succeeded.
	    button4.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("444");
				if (!SolarPowerTray.isLogin) {
		    		new LoginJDialog((Frame) getOwner(), true);
					return;
		    	}
				if (processor == null) {
					processor = GlobalProcessors.getCurrentProcessor();
				}
	    		if (processor != null) {
	     			boolean result = true;
	     			modelbean=getParameterValue();
	     			// 备份当前模式类型
	    			Constants.modelType_bak = modelbean.getModeltype();

					
					try {
						
						
						try {
							modelbean.setModeltype("10");
							result = processor.executeControl(
									"setSystemWorkModelChange",
									new Object[] { modelbean, configData, protocol });
						} catch (Exception e1) {
							e1.printStackTrace();
							modelbean.setModeltype(Constants.modelType_bak);
							result = false;
						}
						
						// 设置禁用可行
						if (result) {

							//是否允许市电充电
							if (leftRadioButton4_1.isSelected()) {
								result = processor.executeControl("excuteSetCommand",new Object[] { "EDB", "1"});
							} else {
								result = processor.executeControl("excuteSetCommand",new Object[] { "EDB", "0"});
							}
							
							if (result) {
					
								// 光伏余电上网
								if(rightRadioButton4_1.isSelected()) {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDC", "1" });
								}else {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDC", "0" });
								}
							}
							
							

							
						}

					} catch (Exception e1) {
						result = false;
					}
					// 响应结果
					if (result) {
						DisplayMessage.showInfoDialog("message.setTrue");
					} else {
						DisplayMessage.showErrorDialog("message.setFalse");
					}

				}
				
			}
        	
        });
	    
	    
		/**
		 *  Off Grid 面板设置
		 */
		
		/**
		 * 设置AC充放电面板
		 * 第一步设置充放电
		 */
		//AC充放电设置
		if(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isInfiniSolar_HB10K() || JudgeUtil.isEG4_200()) {
			// The six models in this check get the message.allowaccharge label and, further down,
			// a second load-source row. Other models get a different label and a single row.
			Label5 = new AALabel("message.allowaccharge[:]");
		}else {
			Label5 = new AALabel("message.allowGeneratorGridCharging[:]");
		}
		
		
		radioButton_charge5 = new AARadioButton("message.enable"); 
	      
	    radioButton_discharge5 = new AARadioButton("message.disable"); 
	    
	    JLabel test5 = new JLabel("");
	    
	      
	    ButtonGroup buttonGroup5 = new ButtonGroup(); 
	      
	    buttonGroup5.add(radioButton_charge5); 
	      
	    buttonGroup5.add(radioButton_discharge5);
	    
	    
	    //第一步设置充放电WPLV15K
		Label5_WPLV15K = new AALabel("message.LoadSupplySourceWhenPhotovoltaicIsUnavailable[:]");
		
		
		radioButton_charge5_WPLV15K = new AARadioButton("Battery-Grid"); 
	      
	    radioButton_discharge5_WPLV15K = new AARadioButton("Grid-Battery"); 
	    
	    JLabel test5_WPLV15K = new JLabel("");
	    
	      
	    ButtonGroup buttonGroup5_WPLV15K = new ButtonGroup(); 
	      
	    buttonGroup5_WPLV15K.add(radioButton_charge5_WPLV15K); 
	      
	    buttonGroup5_WPLV15K.add(radioButton_discharge5_WPLV15K);
	    
	    // 设置充放电初始状态
        if(check_accharge == 1) {
		   radioButton_charge5.setSelected(true);
		   radioButton_discharge5.setSelected(false);
        }else {
        	radioButton_discharge5.setSelected(true);
		    radioButton_charge5.setSelected(false);
        }
        // 设置充放电初始状态WPLV15K
        if(check_batdispvloss == 1) {
		    radioButton_charge5_WPLV15K.setSelected(true);
		    radioButton_discharge5_WPLV15K.setSelected(false);
        }else {
		    radioButton_discharge5_WPLV15K.setSelected(true);
		    radioButton_charge5_WPLV15K.setSelected(false);
        }
	    
        
     // 设置模式5面板
		modelPar5.setLayout(new BorderLayout());
		modelPar5.setBorder(
				BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
        
        // 将单选按钮和标签同时加入面板
	    if(!JudgeUtil.isWpLv15K() && !JudgeUtil.isWp60K() && !JudgeUtil.isWp50K() && !JudgeUtil.isWP30K_V2() && !JudgeUtil.isInfiniSolar_HB10K() && !JudgeUtil.isEG4_200()) {
	        // Same six-model check as the label. Other models get one centred row at NORTH; those
	        // six get the AC row at WEST and the load-source row at EAST.
	        JPanel rightPanel5 = new JPanel();
		    rightPanel5.setLayout(new FlowLayout(FlowLayout.CENTER));
		    
		    // 将Label添加到rightPanel5
		    rightPanel5.add(Label5);
	
		    // 将radioButton_charge5和radioButton_discharge5添加到rightPanel5
		    rightPanel5.add(radioButton_charge5);
		    rightPanel5.add(radioButton_discharge5);
		    rightPanel5.add(test5);
		    
		    // 将rightPanel5添加到北边布局
		    modelPar5.add(rightPanel5, BorderLayout.NORTH);	
	    }else {
	        JPanel rightPanel5 = new JPanel();
		    rightPanel5.setLayout(new FlowLayout(FlowLayout.CENTER));
		    
		    // 将Label添加到rightPanel5
		    rightPanel5.add(Label5);
	
		    // 将radioButton_charge5和radioButton_discharge5添加到rightPanel5
		    rightPanel5.add(radioButton_charge5);
		    rightPanel5.add(radioButton_discharge5);
		    rightPanel5.add(test5);
		    
		    // 将rightPanel5添加到西边布局
		    modelPar5.add(rightPanel5, BorderLayout.WEST);	
		    
		    
		    JPanel rightPanel5_WPLV15K = new JPanel();
		    rightPanel5_WPLV15K.setLayout(new FlowLayout(FlowLayout.CENTER));
		    
		    // 将Label添加到rightPanel5_WPLV15K
		    rightPanel5_WPLV15K.add(Label5_WPLV15K);
	
		    // 将radioButton_charge5_WPLV15K和radioButton_discharge5_WPLV15K添加到rightPanel5_WPLV15K
		    rightPanel5_WPLV15K.add(radioButton_charge5_WPLV15K);
		    rightPanel5_WPLV15K.add(radioButton_discharge5_WPLV15K);
		    rightPanel5_WPLV15K.add(test5_WPLV15K);
		    
		    // 将rightPanel5_WPLV15K添加到东边布局
		    modelPar5.add(rightPanel5_WPLV15K, BorderLayout.EAST);	
	    }
	    

	    // 创建cardpanel5的南边布局APPLY按钮
	    AAButton applyButton5 = new AAButton("message.apply");
         //将按钮panel添加进modelPar5
	    JPanel buttonPanel5 = new JPanel();
        buttonPanel5.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonPanel5.add(applyButton5);
	    modelPar5.add(buttonPanel5, BorderLayout.SOUTH);
	    // Off Grid Apply sends the mode change with the type picked below, then EDB. For the six
	    // checked models it then sends EDE once EDB succeeded.
	    applyButton5.addActionListener(new ActionListener() {		
				@Override
				public void actionPerformed(ActionEvent e) {
					System.out.println("555");
					if (!SolarPowerTray.isLogin) {
			    		new LoginJDialog((Frame) getOwner(), true);
						return;
			    	}
					
					if (processor == null) {
						processor = GlobalProcessors.getCurrentProcessor();
					}
					
		    		if (processor != null) {
		     			boolean result = true;
		     			modelbean=getParameterValue();
		     			// 备份当前模式类型
		    			Constants.modelType_bak = modelbean.getModeltype();

						
						try {
							
							try {
								// In this panel's own apply, the listed models send type "10" and
								// all others send "01", as topApply does for Off Grid.
								if(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isEG4_200()) {
									modelbean.setModeltype("10");
								}else {
									modelbean.setModeltype("01");
								}
								
								
								result = processor.executeControl(
										"setSystemWorkModelChange",
										new Object[] { modelbean, configData, protocol });
							} catch (Exception e1) {
								e1.printStackTrace();
								modelbean.setModeltype(Constants.modelType_bak);
								result = false;
							}
							
							// 设置禁用可行
							if (result) {

								//是否允许发电机充电
								if (radioButton_charge5.isSelected()) {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDB", "1"});
								} else {
									result = processor.executeControl("excuteSetCommand",new Object[] { "EDB", "0"});
								}
								
								//WPLV15K等机型：负载供电来源设置
								if(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isInfiniSolar_HB10K() || JudgeUtil.isEG4_200()) {
									if (result) {

										if (radioButton_charge5_WPLV15K.isSelected()) {
											result = processor.executeControl("excuteSetCommand",new Object[] { "EDE", "1"});
										} else {
											result = processor.executeControl("excuteSetCommand",new Object[] { "EDE", "0"});
										}
										
									}
								}
								
								
							}

						} catch (Exception e1) {
							result = false;
						}
						// 响应结果
						if (result) {
							DisplayMessage.showInfoDialog("message.setTrue");
						} else {
							DisplayMessage.showErrorDialog("message.setFalse");
						}

					}
				}
			  });
	    
        
		
		/**
		 * panel1内部组装
		 */
		modelParameterarPanel.add(modelPar1, BorderLayout.NORTH);
		// 内部监听panel显示
		modelComboBox.setSelectedIndex(systemWorkingMode);
		// The starting panel is chosen by the selected item's text. systemWorkingMode must be 0 to
		// 4, or setSelectedIndex throws and the constructor fails. For example, mode 3 selects
		// Time of Use and shows modelPar2.
		switch (modelComboBox.getSelectedItem().toString()) {
			case "Charge BAT First":
				modelParameterarPanel.add(modelPar4, BorderLayout.NORTH);
				break;
			case "Self Use":
				modelParameterarPanel.add(modelPar3, BorderLayout.NORTH);
				break;
			case "Full-Grid":
				modelParameterarPanel.add(modelPar1, BorderLayout.NORTH);
				break;
			case "Time of Use":
				modelParameterarPanel.add(modelPar2, BorderLayout.NORTH);
				break;
			case "Off Grid":
				modelParameterarPanel.add(modelPar5, BorderLayout.NORTH);
				break;
		}
		
			// The listener is added after the starting index is set, so that setSelectedIndex call
			// does not trigger a panel swap.
			modelComboBox.addActionListener(new ActionListener() {
			    @Override
			    public void actionPerformed(ActionEvent e) {
			    	String selectedPanel = modelComboBox.getSelectedItem().toString();
			        changePanel(selectedPanel);
			        
			    }

			    private void changePanel(String selectedPanel) {
			        // removeAll clears the previous panel before the new one goes to NORTH;
			        // revalidate and repaint make the swap show at once.
			        modelParameterarPanel.removeAll();
			        switch (selectedPanel) {
						case "Charge BAT First":
							modelParameterarPanel.add(modelPar4, BorderLayout.NORTH);
							break;
						case "Self Use":
							modelParameterarPanel.add(modelPar3, BorderLayout.NORTH);
							break;
						case "Full-Grid":
							modelParameterarPanel.add(modelPar1, BorderLayout.NORTH);
							break;
						case "Time of Use":
							modelParameterarPanel.add(modelPar2, BorderLayout.NORTH);
							break;
						case "Off Grid":
							modelParameterarPanel.add(modelPar5, BorderLayout.NORTH);
							break;
					}
					modelParameterarPanel.revalidate();
					modelParameterarPanel.repaint();
			    }
			});
			
			// Keys are the combo box indices in getAllModel order: 0 Charge BAT First, 1 Self Use,
			// 2 Full-Grid, 3 Time of Use, 4 Off Grid.
			touMap = new HashMap<Integer, JPanel>();
			touMap.put(0, modelPar4);
			touMap.put(1, modelPar3);
			touMap.put(2, modelPar1);
			touMap.put(3, modelPar2);
			touMap.put(4, modelPar5);
			
			// Every panel except the one for the device's current mode is disabled recursively, so
			// only that panel can be edited at first. For example, mode 1 leaves only modelPar3
			// enabled. topApply later enables the panel of the mode it applies.
			for (int i = 0; i < touMap.size(); i++) {
				if (systemWorkingMode != i) {
					disableAllComponents(touMap.get(i), false);
			}
			}
		
		// generalPanel is shown only for the model whose radio list the constructor keeps.
		generalPanel.setVisible(JudgeUtil.isWpLv15K());
		// 右边panel
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		panel1.add(modelParameterarPanel);
		panel1.add(generalPanel);
		
		// ===================================== 模式二end

		//将modelPanel添加至mode_bak顶部
		// 1，添加模式
		mode_bak.add(this.modelPanel, BorderLayout.PAGE_START);
		// 2，添加模式参数面板
		mode_bak.add(this.panel1, BorderLayout.CENTER);
		
		//mode_bak是topPanel的组成部分
		topPanel.setBorder(BorderFactory.createEtchedBorder());
		topPanel.setLayout(new BorderLayout());
		
		//非WpLv15K时显示输出设置
		if(!JudgeUtil.isWpLv15K()) {
			// The output row is added only when the model check fails. For that model the row is
			// never shown, but outputComboBox is still created and read.
			topPanel.add(this.outputStatusPanel, BorderLayout.PAGE_START);
		}
		topPanel.add(this.mode_bak,BorderLayout.CENTER);


		//第四步，数据显示层

		System.out.println("LayoutUtil.getProperWidth() =="+LayoutUtil.getProperWidth());
		System.out.println("LayoutUtil.getProperHeight() =="+LayoutUtil.getProperHeight());
		// topPanel's preferred size comes from LayoutUtil. The scroll pane around it is 1280 wide
		// and 100 pixels taller than that height.
		topPanel.setPreferredSize( new Dimension(LayoutUtil.getProperWidth(),LayoutUtil.getProperHeight()));
		
		centerScrollPane.setViewportView( topPanel); // 将PANEL放到ScrollPane中
		centerScrollPane.setPreferredSize(new Dimension(1280, LayoutUtil.getProperHeight()+100));
		getContentPane().add( centerScrollPane, BorderLayout.PAGE_END ); // 全部放在最后一行

		//第五步，buttion操作

		closePanel.setBorder( BorderFactory.createEtchedBorder() );
		closeButton.setText( "message.close" );
		closeButton.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				closeWindows();
			}
		} );

		// Closing the window by its frame runs closeWindows, the same path as the close buttons.
		addWindowListener( new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWindows();
			}
		} );

		ModelUtil.setClosePanelLayout(closePanel, btnApply, btnClose);
		ModelUtil.setThisLayout(getContentPane(), centerScrollPane, closePanel);

		btnClose.addActionListener( new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				closeWindows();
			}
		} );

		


	}
	
	
	
	/**
	* 设置容器内所有组件的可用状态
	* @param container
	* @param status
	*/
	private void disableAllComponents(Container container, boolean status) {

		// Every Swing component is a Container, so the recursion reaches nested panels, buttons
		// and the spinners' editors alike. revalidate and repaint of modelParameterarPanel run
		// once per call, including each nested call.
		for (Component component : container.getComponents()) {
			component.setEnabled(status);
			if (component instanceof Container) {
				disableAllComponents((Container)component, status);
			}
		}
		modelParameterarPanel.revalidate();
		modelParameterarPanel.repaint();
	}
	
	/**
	* 采集此页面的数据并填充到modelbean
	* @return
	*/
	private ModelPlanBean getParameterValue() {
		
		// Stores indices rather than texts: output status as "0" or "1", and standard, voltage,
		// frequency, mode and phase angle as list positions. For example, 230 in the 240, 230, 220
		// list gives voltage index 1. A box with no selection yields -1.
		modelbean.setOutputStatus(outputComboBox.getSelectedIndex()+"");
		modelbean.setRuleindex(standardComboBox.getSelectedIndex());
		
		//标称输出电压，是下拉列表下标
		modelbean.setNominalVIndex(ratedOutputVoltageComboBox.getSelectedIndex());
		
		//标称输出频率，是下拉列表下标
		modelbean.setNominalFIndex(ratedOutputFrequencyComboBox.getSelectedIndex());
		
        //运行模式
    	modelbean.setSystemWorkingMode((ModelChange2.this.modelComboBox.getSelectedIndex()));
    	
    	//系统相角
    	modelbean.setOutputPhaseAngle(outputPhaseAngleComboBox.getSelectedIndex());
		
		return modelbean;
	}
	
	

	/**
	 * synchronized, so calls from the close buttons and the window-closing event run one at a
	 * time. Each call stops the clock if set, starts a new QueryParameterThread and disposes the
	 * dialog.
	 */
	public synchronized void closeWindows() {
		if (clock != null) {
			clock.setGo(false);
		}
		new QueryParameterThread().start();
		

		this.dispose();
	}
	
	

	/**
	* 为时间选择面板设置时间格式器
	* @param spinner
	*/
	private void setTimeFormat(JSpinner spinner) {
		//设置时间格式
		String format = "HH:mm";
		// Parsing "00:00:00" with the HH:mm format reads only the leading "00:00". The start value
		// is therefore midnight of 1 January 1970 in the default time zone.
		DateFormat timeFormat = new SimpleDateFormat(format);
		SpinnerModel dateModel = null;

		try {
			// Calendar.MINUTE makes the arrows step by one minute, and the null bounds leave the
			// value unlimited.
			dateModel = new SpinnerDateModel(timeFormat.parse("00:00:00"), null, null, Calendar.MINUTE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		spinner.setModel(dateModel);
		spinner.setEditor(new JSpinner.DateEditor(spinner, format));
	}
	
	/**
	 * Only swaps the editor. JSpinner.DateEditor needs a SpinnerDateModel already on the spinner,
	 * which addRowTimeSpinners sets before calling this.
	 */
	private void setTimeFormat_TOU(JSpinner spinner) {
        String format = "HH:mm";
        spinner.setEditor(new JSpinner.DateEditor(spinner, format));
    }
	
	private DefaultComboBoxModel<String> getRuleComboBoxModel() {
		logger.info("protocol.getMachineTypeLV()==="+protocol.getMachineTypeLV());
		logger.info("protocol.getProtocolID()==="+protocol.getProtocolID());
		// P17 with machineTypeLV from 1 to 2000 lists only IEEE1547. Other P17 machines get 28
		// standards ending with G99, and other protocols get the same first 27, so indices 0 to 26
		// name the same standard in both lists.
		if("P17".equals(protocol.getProtocolID())) {
			if((machineTypeLV <= 2000) && (machineTypeLV != 0)) {
				return new DefaultComboBoxModel<String>(new String[] { "IEEE1547" });
			}
			return new DefaultComboBoxModel<String>(new String[] { "VDE0126", "AS4777","DK","RD1663","G83","TaiWan","USH",
					"USL","VDE4105","Korea","HongSun","Sweden","NRS097","India","EN50438","Czech"," DanMark","Finland","Ireland",
					"NorWay","CEI-021","G59","NZLD","Cyprus","TOR","EN50549","G98","G99"});
		}
		return new DefaultComboBoxModel<String>(new String[] { "VDE0126", "AS4777","DK","RD1663","G83","TaiWan","USH",
				"USL","VDE4105","Korea","HongSun","Sweden","NRS097","India","EN50438","Czech"," DanMark","Finland","Ireland",
				"NorWay","CEI-021","G59","NZLD","Cyprus","TOR","EN50549","G98" });
	}

	private DefaultComboBoxModel<String> getAllStatus() {

		// The index is the value sent: 0 for Disable, 1 for Enable.
		return new DefaultComboBoxModel<String>(new String[] { "Disable", "Enable"});
	}

	

	// 获取所有模式
	private DefaultComboBoxModel<String> getAllModel() {
	    	// This order defines the mode number sent as systemWorkingMode and the keys of touMap.
	    	// Both switch statements match these exact texts, so a rename or reorder must change
	    	// all of them together.
	    	return new DefaultComboBoxModel<String>(new String[] { "Charge BAT First","Self Use", "Full-Grid", "Time of Use", "Off Grid" });
		
	}

	/*
	* 标称输出电压
	*
	* @return
	*/
	private DefaultComboBoxModel getNominalOutputVoltage() {
		// Without a processor prodid stays P1730K, so the voltage read from configData chooses
		// between the low and the high list. The branches are tried in order. P17 with nominal
		// voltage 120 gets 120 and 110 when neither earlier model check matches, while P17 at 230
		// skips the later checks and gets the final list. The stored nominal index selects from
		// whichever list is returned.
		String prodid = "P1730K";
		if (processor != null) {
		prodid = processor.getProtocol().getProtocolID();
		}

		if("P17".equals(prodid) && JudgeUtil.isTX_30K()) {
			return new DefaultComboBoxModel<String>(new String[] { "240", "230", "220", "208" , "202" });
		}else if ("P1730K".equals(prodid) || "P1750K".equals(prodid)) {
			if (configData != null && configData.getNominalVoltage() < 180) {
				return new DefaultComboBoxModel<String>(new String[] { "132", "120", "110" , "108" , "104" , "102"  });
			}
			return new DefaultComboBoxModel<String>(new String[] { "240", "230", "220", "208" , "202" });
		} else if(JudgeUtil.isInfiniSolar_HB10K()) {
			return new DefaultComboBoxModel<String>(new String[] { "240", "230", "220" });
		} else if ("P17".equals(prodid)) {
			if (configData != null && configData.getNominalVoltage() < 180) {
				return new DefaultComboBoxModel<String>(new String[] { "120", "110" });
			}
		} else if(JudgeUtil.isWp60K()) {
			if(configData != null) {
				return new DefaultComboBoxModel<String>(new String[] { "277" });
				}
		}

		return new DefaultComboBoxModel<String>(new String[] { "240", "230", "220", "208" , "202" });
	}

	/*
	* 标称输出频率
	*
	* @return
	*/
	private DefaultComboBoxModel getNominalOutputFrequency() {
		// The two models here offer only 60, so a stored frequency index of 1 is out of range
		// there and the constructor's catch keeps 60 selected.
		if(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K()) {
			return new DefaultComboBoxModel<String>(new String[] { "60" });
		}else {
			return new DefaultComboBoxModel<String>(new String[] { "50", "60" });
		}
	}
	
	
	/*
	 * 相角
	 */
	private DefaultComboBoxModel getOutputPhaseAngle() {
		return new DefaultComboBoxModel<String>(new String[] { "120°", "180°"});
	}

	// 模式参数保存
	public void topApply() {
		// Login is checked before the panel switch, so without a login nothing changes in the
		// dialog.
		if (!SolarPowerTray.isLogin) {
    		new LoginJDialog((Frame) getOwner(), true);
			return;
    	}
		// The chosen mode's panel is enabled and the others disabled before anything is sent, so
		// the switch stays even if the send fails.
		int modelIndex = modelComboBox.getSelectedIndex();
		
		for (int i = 0; i < touMap.size(); i++) {
			if (i == modelIndex) {
				disableAllComponents(touMap.get(i), true);
			} else {
				disableAllComponents(touMap.get(i), false);
			}
		}
		
		
		
		
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			boolean result = true;
			modelbean=getParameterValue();
 			
 			
			try {
				//选择Off Grid时按机型设置modeltype
				if (modelComboBox.getSelectedIndex() > 3) {
					// An index above 3 means Off Grid. There the five listed models still send
					// type "10" and other models send "01"; every other mode sends "10".
					if (JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isEG4_200()) {
						modelbean.setModeltype("10");// 设置的时候为Type =10种模式
					} else {
						modelbean.setModeltype("01");
					}
				} else {
					modelbean.setModeltype("10");// 设置的时候为Type =10种模式
				}
				result = processor.executeControl(
						"setSystemWorkModelChange",
						new Object[] {modelbean, configData, protocol});
				
			} catch (Exception e1) {
				// An exception counts as a failure and shows the error dialog.
				result = false;
			}
			
			
			
			if (result) {
				DisplayMessage.showInfoDialog("message.setTrue");
			} else {
				DisplayMessage.showErrorDialog("message.setFalse");
			}

		}
	}

	// 输出模式设置
	public void outputApply() {
		if (!SolarPowerTray.isLogin) {
    		new LoginJDialog((Frame) getOwner(), true);
			return;
    	}
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			boolean result = true;
			modelbean = getParameterValue();
 			
			
			try {
				// Sends only loadsMachineSupplyPower with the output index as text, e.g. "1" for
				// Enable; no mode change is sent before it.
				result = processor.executeControl("loadsMachineSupplyPower", new String[] {modelbean.getOutputStatus()});
				
				
			} catch (Exception e1) {
				result = false;
			}
			
			
			
			if (result) {
				DisplayMessage.showInfoDialog("message.setTrue");
			} else {
				DisplayMessage.showErrorDialog("message.setFalse");
			}

		}
	}
	

	
	
	/**
	 * Builds the weekly grid in TOUpanel. Grid row 0 holds the seven day buttons and the feed-grid
	 * toggles, rows 1 to 6 hold the six time durations of the shown day, and row 7 holds the two
	 * Apply buttons.
	 */
	public void setupPanel(JPanel modelPar2) {
	        // 设置面板初始布局和页面布局
	        modelPar2.setLayout(new FlowLayout());
	        // addDayButtons replaces these insets before any component is added, and its 2, 20, 2,
	        // 2 insets then carry over to every later cell.
	        TOUgbc.insets = new Insets(10, 10, 10, 10); // 设置组件间距

	        // 创建包含周日到周六的按钮数组
	        String[] days = { "message.sunday", "message.monday", "message.tuesday", "message.wednesday", "message.thursday", "message.friday", "message.saturday" };
	        JToggleButton[] dayButtons = new JToggleButton[days.length];

	        // 添加一周对应的按钮到指定位置
	        addDayButtons(TOUpanel, TOUgbc, days, dayButtons);

	        // 添加行内容
	        addRowContent(TOUpanel, TOUgbc, 0);
	        // The rows are built while weekIndex is still 0, so the grid first shows the first
	        // day's six rows, matching the preselected first day button.
	        addRowContent(TOUpanel, TOUgbc, 1);
	        addRowContent(TOUpanel, TOUgbc, 2);
	        addRowContent(TOUpanel, TOUgbc, 3);
	        addRowContent(TOUpanel, TOUgbc, 4);
	        addRowContent(TOUpanel, TOUgbc, 5);


	        // 添加应用按钮
	        addApplyButton(TOUpanel, TOUgbc, 7, configData);
	        // 将创建好的面板添加到主面板中
	        modelPar2.add(TOUpanel, BorderLayout.NORTH);
	    }

	    // 添加一周对应的按钮到面板中
	    private void addDayButtons(JPanel panel, GridBagConstraints gbc, String[] days, JToggleButton[] dayButtons) {
	        // Day buttons take columns 0 to 6 and leave i at 7. The filler therefore lands in
	        // column 8 and the first toggle in column 9, and PV_BAT_feedGrid then goes to column
	        // 11.
	        gbc.gridy = 0;
	        gbc.weighty = 1.0;
	        gbc.insets = new Insets(2, 20, 2, 2);
	        gbc.fill = GridBagConstraints.HORIZONTAL;
	        Color selectedColor = Color.LIGHT_GRAY;
	        int i = 0;
	        for (i = 0; i < days.length; i++) {
	            gbc.gridx = i;
	            gbc.weightx = 0.1;

	            // 创建切换按钮并添加点击事件处理器
	            JToggleButton dayButton = createDayToggleButton(days[i], i, dayButtons, selectedColor);
	            dayButtons[i] = dayButton;
	            panel.add(dayButton, gbc);
	        }
	        
	        
	        if(JudgeUtil.isWP30K_V2()  || JudgeUtil.isWp50K() || JudgeUtil.isWp60K() || JudgeUtil.isEG4_200()) {
	        	i++;
		        gbc.gridx = i;
		        JLabel filler = new JLabel();
		        panel.add(filler, gbc);
		        i++;
		        gbc.gridx = i;
		        PV_feedGrid = new AAToggleButton("PV Feed Grid");
		        PV_feedGrid.setFont(new Font("SimSun", Font.BOLD, 16));
		        PV_feedGrid.setBackground(I18NListener.bgColor);
		        PV_feedGrid.setFocusPainted(false);
		        // Turning PV_feedGrid on while PV_BAT_feedGrid is on turns the other off, so at
		        // most one of the pair ends up selected. The other setSelected calls only restore
		        // the state the click already set.
		        PV_feedGrid.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						boolean isSelected = PV_feedGrid.isSelected();
						if(isSelected) {
							if(PV_BAT_feedGrid.isSelected()) {
								PV_BAT_feedGrid.setSelected(false);
							}else {
								PV_feedGrid.setSelected(isSelected);
							}
						}else {
							PV_feedGrid.setSelected(isSelected);
						}
					}
		        	
		        });
		        panel.add(PV_feedGrid, gbc);
		        
		        i = i + 2;
		        gbc.gridx = i;
		        PV_BAT_feedGrid = new AAToggleButton("PV+BAT Feed Grid");
		        PV_BAT_feedGrid.setFont(new Font("SimSun", Font.BOLD, 16));
		        PV_BAT_feedGrid.setBackground(I18NListener.bgColor);
		        PV_BAT_feedGrid.setFocusPainted(false);
		        PV_BAT_feedGrid.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						boolean isSelected = PV_BAT_feedGrid.isSelected();
						if(isSelected) {
							if(PV_feedGrid.isSelected()) {
								PV_feedGrid.setSelected(false);
							}else {
								PV_BAT_feedGrid.setSelected(isSelected);
							}
						}else {
							PV_BAT_feedGrid.setSelected(isSelected);
						}
					}
		        	
		        });
		        
		        // Feed flag 1 with both battery flags 0 preselects PV_feedGrid. Feed flag 1 with
		        // both battery flags 1 preselects PV_BAT_feedGrid. Any other mix leaves both off.
		        if(check_pvfeedgrid == 1 && check_batfeedpvloss == 0 && check_batfeedpvon == 0) {
		        	PV_feedGrid.setSelected(true);
		        }else if(check_pvfeedgrid == 1 && check_batfeedpvloss == 1 && check_batfeedpvon == 1) {
		        	PV_BAT_feedGrid.setSelected(true);
		        }
		        panel.add(PV_BAT_feedGrid, gbc);
	        }else {
	        	i++;
		        gbc.gridx = i;
		        JLabel filler = new JLabel();
		        panel.add(filler, gbc);
		        i++;
		        gbc.gridx = i;

		        feedGrid = new AAToggleButton("Feed Grid");
		        feedGrid.setFont(new Font("SimSun", Font.BOLD, 16));
				feedGrid.setBackground(I18NListener.bgColor);
		        feedGrid.setFocusPainted(false);
		        // feedGrid starts from check_pvfeedgrid. Its listener only sets again the state
		        // the click has already given it.
		        feedGrid.setSelected(check_pvfeedgrid == 1 ? true : false);
		        feedGrid.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						
						boolean isSelected = feedGrid.isSelected();
						if(!isSelected) {
							feedGrid.setSelected(false);
						}else {
							feedGrid.setSelected(true);
						}
					}
		        	
		        });
		        panel.add(feedGrid, gbc);
	        }
	        
	        
	    }

	    // 创建切换按钮并添加点击事件处理器
	    private JToggleButton createDayToggleButton(String text, int index, JToggleButton[] dayButtons, Color selectedColor) {
	        AAToggleButton dayButton = new AAToggleButton(text);
	        dayButton.setFont(new Font("SimSun", Font.BOLD, 16));
	        dayButton.setBackground(I18NListener.bgColor);
	        dayButton.setFocusPainted(false); // 禁用焦点画笔，使按钮没有焦点框
	        // Only the first day starts selected, matching weekIndex 0.
	        if (index == 0) {
	            dayButton.setSelected(true);
	        }
	        // A click first records the day being left in dateSum, then switches weekIndex and
	        // reloads the six rows, so TOUApply later sends every day that was shown. For example,
	        // viewing Sunday (0) and clicking Tuesday (2) adds 0 to dateSum and shows day 2.
	        dayButton.addActionListener(e -> {
	        	dateSum.add(weekIndex);
	        	weekIndex = index;
	        	try {
	        		getNewData(weekIndex,rowIndex);
				} catch (Exception e1) {
					// A load failure is only logged; rows updated before it keep the new day's
					// values.
					logger.info("获取星期数据异常");
				}
	            // All day buttons are cleared and the clicked one is set again, which keeps the
	            // seven exclusive without a ButtonGroup.
	            for (JToggleButton button : dayButtons) {
	                button.setBackground(I18NListener.bgColor);
	                button.setSelected(false);
	            }
	            dayButton.setSelected(true);
	        });

	        return dayButton;
	    }

	
	
	
	 // 添加行的内容
    private void addRowContent(JPanel panel, GridBagConstraints gbc, int row) {
    	// Without timeOfUseBean_global the row shows the values of a new TimeOfUseBean. Otherwise
    	// it reads row `row` of the day at weekIndex.
    	gbc.gridy = row + 1;
        gbc.weighty = 1.0;
        
        // 声明一个TimeOfUseBean类型的变量
        TimeOfUseBean bean = new TimeOfUseBean();
        
        
        //判断并初始化 timeOfUseBean_global
        if (timeOfUseBean_global != null) {
        	// The day's row array must hold at least six entries, since rows 0 to 5 are read from
        	// it.
        	bean = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row];
        }
        // 添加单选按钮
        addRowRadioButton(panel, gbc, row, bean.getEffectiveControl());

        // 添加时间选择器
        addRowTimeSpinners(panel, gbc, row, bean.getStartTime_date(), bean.getEndTime_date());

        // 添加充电/放电切换按钮
        addRowToggleButtons(panel, gbc, row, bean.getDataAttribute());
        
    }
	    
    /**
     * gridwidth 2 makes the radio span columns 0 and 1; addRowTimeSpinners sets it back to 1.
     */
    private void addRowRadioButton(JPanel panel, GridBagConstraints gbc, int row, int status) {
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        JPanel radioPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JRadioButton radioButton = new JRadioButton("Time Duration " + (row + 1));
        radioButton.setSelected(status == 1);
        
        // The click writes 1 or 0 into EffectiveControl of the day shown at click time, because
        // weekIndex is read inside the listener.
        radioButton.addActionListener(e -> {
        	if(timeOfUseBean_global != null) {
        		//设置改变按钮enable/disable
				timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setEffectiveControl(radioButton.isSelected() ? 1 : 0);
        	}
        });

        rowRadioButtons[row] = radioButton;
        radioPanel.add(radioButton);
        panel.add(radioPanel, gbc);
    }

    private void addRowTimeSpinners(JPanel panel, GridBagConstraints gbc, int row, Date sDate, Date eDate) {
        gbc.gridx = 2;
        gbc.gridwidth = 1;

        // The model starts at the stored date, with no bounds and one-minute steps.
        SpinnerDateModel startTimeModel = new SpinnerDateModel(sDate, null, null, Calendar.MINUTE);
        startTimeSpinners[row] = new JSpinner(startTimeModel);
        setTimeFormat_TOU(startTimeSpinners[row]);
        // Start and stored end are compared after both are moved to 1 January 1970, so only the
        // time of day counts. A start after the end is set back to the end, e.g. 18:30 against
        // 17:00 becomes 17:00. That setValue fires this listener again, which then stores the
        // value.
        startTimeSpinners[row].addChangeListener(e -> {
            JSpinner spinner = (JSpinner) e.getSource();
            Date newStartDate = (Date) spinner.getValue();
            if (timeOfUseBean_global == null) {
                return;
            }
            Date currentEndDate = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].getEndTime_date();
            
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(newStartDate);
			calendar.set(1970, 0, 1); // 将年、月、日设置为1970年1月1日
			newStartDate = calendar.getTime();
			
			Calendar calendar_new = Calendar.getInstance();
			calendar_new.setTime(currentEndDate);
			calendar_new.set(1970, 0, 1); // 将年、月、日设置为1970年1月1日
			currentEndDate = calendar_new.getTime();
            

            if (newStartDate.after(currentEndDate)) {
                spinner.setValue(currentEndDate);
            } else {
            	if(timeOfUseBean_global != null) {
                    timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setStartTime_Date(newStartDate);
            	}
            }

        });
        
        
        panel.add(startTimeSpinners[row], gbc);
        gbc.gridx++;

        SpinnerDateModel endTimeModel = new SpinnerDateModel(eDate, null, null, Calendar.MINUTE);
        endTimeSpinners[row] = new JSpinner(endTimeModel);
        setTimeFormat_TOU(endTimeSpinners[row]);
        // Only the stored start is moved to 1 January 1970; the new end is compared as the spinner
        // holds it, date included. An end before the start snaps back to the start, e.g. 08:00
        // against 09:00 becomes 09:00, and the repeated event then stores it.
        endTimeSpinners[row].addChangeListener(e -> {
            JSpinner spinner = (JSpinner) e.getSource();
            Date newEndDate = (Date) spinner.getValue();
            if (timeOfUseBean_global == null) {
                return;
            }
            Date currentStartDate = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].getStartTime_date();
            
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentStartDate);
            calendar.set(1970, 0, 1); // 将年、月、日设置为1970年1月1日
            currentStartDate = calendar.getTime();
            


            if (newEndDate.before(currentStartDate)) {
            	  spinner.setValue(currentStartDate);
            } else {
				if (timeOfUseBean_global != null) {
					timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setEndTime_Date(newEndDate);
				}
			}

        });
        panel.add(endTimeSpinners[row], gbc);
    }

    /**
     * Charge (index 0) and Discharge (index 1) share one group per row. The row's DataAttribute
     * preselects the matching button, and a value with no button, such as 2, selects neither. A
     * click stores the button's index in the bean of the day shown.
     */
    private void addRowToggleButtons(JPanel panel, GridBagConstraints gbc, int row, int mode) {
        gbc.gridx = 4;
        gbc.gridwidth = 1;
        String[] buttonNames = {"Charge", "Discharge"};
        ButtonGroup buttonGroup = new ButtonGroup();
        rowButtonGroups[row] = buttonGroup;
        rowToggleButtons[row] = new JToggleButton[buttonNames.length];
        for (int i = 0; i < buttonNames.length; i++) {
            JToggleButton toggleButton = new JToggleButton(buttonNames[i]);
            buttonGroup.add(toggleButton);
            rowToggleButtons[row][i] = toggleButton;
            if (mode == i) {
                toggleButton.setSelected(true);
            }
            final int finalI = i;
            toggleButton.addActionListener(e -> {
                if (timeOfUseBean_global != null) {
                    timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setDataAttribute(finalI);
                }
            });
            panel.add(toggleButton, gbc);
            gbc.gridx++;
        }
    }

    /**
     * Apply goes to column 2 and the apply-to-each-day button to column 4 of the given row, which
     * setupPanel passes as 7.
     */
    private void addApplyButton(JPanel panel, GridBagConstraints gbc, int row, ConfigData configData) {
        // 将gbc的y坐标更新为参数传入的row
        gbc.gridy = row;
        // 设置绘图的权重
        gbc.weighty = 1.0;
        gbc.gridx = 2;

        // 创建按钮，并设置对应状态
        AAButton applyButton = new AAButton("message.apply");
        applyButton.setLayout(new BorderLayout());
        
        AAButton applyAllButton = new AAButton("message.AppliedToEachDay");
        applyAllButton.setLayout(new BorderLayout());
        
        // 为点击按钮添加事件
        applyButton.addActionListener(e -> {
    		if (!SolarPowerTray.isLogin) {
	    		new LoginJDialog((Frame) getOwner(), true);
				return;
	    	}
            TOUApply();
        });
        
        
        applyAllButton.addActionListener(e -> {
        	System.out.println("应用所有按钮被点击");
        	if (!SolarPowerTray.isLogin) {
	    		new LoginJDialog((Frame) getOwner(), true);
				return;
	    	}
        	TOUApplyAll();
        });

        // 将按钮添加到面板
        panel.add(applyButton, gbc);
        gbc.gridx = 4;
        panel.add(applyAllButton, gbc);
    }

    
    private void  submitSelectedButtons(){
	}
    
    //获取新一行的数据,根据第几天，添加第几天的数据
    private void getNewData(int weekIndex,int rowIndex){
    	
    	// 遍历所有行
        for (int row = 0; row < 6; row++) {
        	// Reads all six rows of the given day. The setValue calls fire the spinner listeners,
        	// which write back into that same day because weekIndex was already switched. A toggle
        	// is selected when its text equals the name of the row's DataAttribute.
        	TimeOfUseBean bean = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row];
        	//单选按钮，当前的值是1，就点击，当前的值是0，就关闭
        	rowRadioButtons[row].setSelected(bean.getEffectiveControl() == 1);
            //开始时间
        	startTimeSpinners[row].setValue(bean.getStartTime_date());
            //结束时间
        	endTimeSpinners[row].setValue(bean.getEndTime_date());
          //对应的数据标记位，当前的值是0，点击第一个，当前的值是1，点击第二个，当前的值是2，点击第三个
         // 获取ButtonGroup中的所有JToggleButton
            ButtonGroup group = rowButtonGroups[row];
            Enumeration<AbstractButton> buttons = group.getElements();

            // 遍历所有按钮，找到与TimeOfUseBean中DataAttribute对应的按钮，并将其选中
            while (buttons.hasMoreElements()) {
                AbstractButton button = buttons.nextElement();
                // 将DataAttribute与按钮的文本进行比较，以确定是否需要选中按钮
                button.setSelected(button.getText().equals(getDataAttributeText(bean.getDataAttribute())));
            }
        }
    }
    
    /**
     * Maps 0, 1 and 2 to Charge, Discharge and FeedGrid, and any other value to an empty string,
     * which no button's text matches.
     */
    private String getDataAttributeText(int dataAttribute){
		String[] buttonNames = {"Charge", "Discharge","FeedGrid"};
        if (dataAttribute >= 0 && dataAttribute < buttonNames.length) {
            return buttonNames[dataAttribute];
        }
		return "";
    	
    }
    
    //TOUApply
    private void TOUApply() {
    	
    	//向dateSum中添加周数据，重复添加的周数据在Set集合中只记做1个
    	dateSum.add(weekIndex);
    	// The shown day is added too, so both the days left earlier and the current one are sent,
    	// in the set's iteration order. For example, leaving Monday for Wednesday and pressing
    	// Apply sends days 1 and 3.
    	System.out.println("dateSum"+dateSum.size());
    	
        // 从dateSum中拿出来点击过的星期
    	int[] array = dateSum.stream().mapToInt(Integer::intValue).toArray();
    	
    	// Without a processor the rows are only printed. Nothing is sent, no dialog appears, and
    	// dateSum is still cleared at the end.
    	if(processor == null) {
    		
    		System.out.println("feedGrid.isSelected() == " + feedGrid.isSelected());
			
    			for(int i = 0; i < dateSum.size(); ++i) {
    			//这里是循环六行
    			for(int j = 0; j < 6; j++) {
                    
                    TimeOfUseBean t = timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j];
                    
    				System.out.println("发送命令为:"+"TOU" + t.getWeekday() +","+ t.getTolDataNumber()+","+t.getDataNumber()+","+t.getStartTime()+","+t.getEndTime()+","+t.getDataAttribute()+","+t.getEffectiveControl());
    			} 
    		}
    		
    		
    	}else {
    		boolean result = false;
        	try {
        		// Each TOU command is one comma-joined string of getWeekday, getTolDataNumber,
        		// getDataNumber, start time, end time, getDataAttribute and getEffectiveControl,
        		// in that order.
        		for(int i = 0; i < dateSum.size(); ++i ) {
        			for(int j = 0; j < 6; j++) {
        				
        				//这里的每个元素，都是一行数据，获取每一行的数据
	                    TimeOfUseBean t = timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j];
	        			// The first failed row ends both loops, so after them result is false if
	        			// any row failed, and the feed-grid commands then do not follow.
	        			result = processor.executeControl("excuteSetCommand", new Object[] {"TOU" ,String.valueOf(t.getWeekday())+","+String.valueOf(t.getTolDataNumber())+","+String.valueOf(t.getDataNumber())+","+t.getStartTime()+","+t.getEndTime()+","+String.valueOf(t.getDataAttribute())+","+String.valueOf(t.getEffectiveControl()) });
	        			if(result) {
	        				timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setStartTime(t.getStartTime());
	        				timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setEndTime(t.getEndTime());
	        				timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setDataAttribute(t.getDataAttribute());
	        				timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setEffectiveControl(t.getEffectiveControl());
	        			} else {
	        				break;
	        			}
        			}
        			// The inner break alone would go on with the next day, so this second check
        			// ends the outer loop as well.
        			if(!result) {
        				break;
        			}
        		}
        		
        		// 设置馈网选项
        		if(result) {
        			// Once every row succeeded, the feed-grid commands follow. Models outside this
        			// four-model check send EDC from feedGrid. For the four, PV_feedGrid sends EDC
        			// 1, EDF 0 and EDG 0, PV_BAT_feedGrid sends 1 to all three, and neither
        			// selected sends 0 to all three. Each step runs only after the previous one
        			// succeeded.
        			if(!JudgeUtil.isWp50K() && !JudgeUtil.isWP30K_V2() && !JudgeUtil.isWp60K() && !JudgeUtil.isEG4_200()) {
        				if(feedGrid.isSelected()) {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDC", "1"});
        				}else {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDC", "0"});
        				}
        			}else if(PV_feedGrid.isSelected()) {
        				result = processor.executeControl("excuteSetCommand", new Object[] {"EDC", "1"});
        				if(result) {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDF", "0"});
        				}
        				if(result) {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDG", "0"});
        				}
        			}else if(PV_BAT_feedGrid.isSelected()) {
        				result = processor.executeControl("excuteSetCommand", new Object[] {"EDC", "1"});
        				if(result) {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDF", "1"});
        				}
        				if(result) {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDG", "1"});
        				}
        			}else {
        				result = processor.executeControl("excuteSetCommand", new Object[] {"EDC", "0"});
        				if(result) {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDF", "0"});
        				}
        				if(result) {
        					result = processor.executeControl("excuteSetCommand", new Object[] {"EDG", "0"});
        				}
        			}
        		}
        		// dateSum is emptied whether or not the sends succeeded. The edits stay in
        		// timeOfUseBean_global, and the next TOUApply sends only the days touched after
        		// this.
        		dateSum.clear();
        		
        	}catch(Exception e)
    		{
              e.printStackTrace();
              result = false;
            }
        	if(result) {
        		DisplayMessage.showInfoDialog("message.setTrue");
        	}else {
        		DisplayMessage.showErrorDialog("message.setFalse");
        	}
    	}
    	dateSum.clear();
	}
    
    //TOUApplyAll
    private void TOUApplyAll() {
    	// Without a processor the shown day's six rows are copied into all seven days locally and
    	// nothing is sent. With one, the rows are sent, then TOUSYNC, and the same copy happens
    	// only after both succeeded. dateSum is left as it is.
    	if(processor == null) {
    		//获取当前的星期数据，将当前的所有数据直接放进第0到6天中
    		TimeOfUseBean[] day = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr();
    		
    		//For循环所有的数据，
    		
    		    for(int i = 0; i < 7; i++) {
    		        for(int j = 0; j < 6; j++) {
    		        	
    		        	//第i天，第j行的开始时间
    		        	System.out.println("第"+i+"天,第"+j+"行的开始时间数据为:"+day[j].getStartTime());
    		        	//第i天，第j行的结束时间
    		        	System.out.println("第"+i+"天,第"+j+"行的结束时间数据为:"+day[j].getEndTime());
    		        	//第i天，第j行的DataAttribute最终数据
    		        	System.out.println("第"+i+"天,第"+j+"行的DataAttribute数据为:"+day[j].getDataAttribute());
    		        	//第i天，第j行的EffectiveControl最终数据
    		        	System.out.println("第"+i+"天,第"+j+"行的EffectiveControl数据为:"+day[j].getEffectiveControl());
    		        	//6个时间写到7个天中
    		        	timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setStartTime(day[j].getStartTime());
    		        	timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setEndTime(day[j].getEndTime());
    		        	timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setEffectiveControl(day[j].getEffectiveControl());
    		        	timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setDataAttribute(day[j].getDataAttribute());
    		            
    		        }
    		    }
    	}else {
    		boolean result = false;
	    		System.out.println("dateSum"+dateSum.size());
	        	//将当前周数据直接设置进，所有周数据中
	    		int[] array = new int[7];
	    		// array lists the days 0 to 6, with index 0 keeping its default 0, so the copy
	    		// below covers the whole week including the source day.
	    		array[1] = 1;
	    		array[2] = 2;
	    		array[3] = 3;
	    		array[4] = 4;
	    		array[5] = 5;
	    		array[6] = 6;
	        	try {
	        		TimeOfUseBean[] day = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr();
	        		// Only the shown day's six rows are sent, each with its own weekday. As in
	        		// TOUApply, the first failed row ends the loop.
	        		for(int i = 0; i <= 5; i++) {
	    				//这里的每个元素，都是一行数据，获取每一行的数据
	                    TimeOfUseBean t = day[i];
	        			result = processor.executeControl("excuteSetCommand", new Object[] {"TOU" ,String.valueOf(t.getWeekday())+","+String.valueOf(t.getTolDataNumber())+","+String.valueOf(t.getDataNumber())+","+t.getStartTime()+","+t.getEndTime()+","+String.valueOf(t.getDataAttribute())+","+String.valueOf(t.getEffectiveControl()) });
	        			if(!result) {
	        				break;
	        			}
	    			}
	        		
	        		// TOUSYNC carries the shown day's index as text, e.g. "3" for the fourth day,
	        		// and is sent only after all six rows were accepted.
	        		if(result) {
	    				
	        			//通知单片机，同步星期，发送命令
	        			result = processor.executeControl("excuteSetCommand", new Object[] {"TOUSYNC" ,weekIndex+""});
	    				
	    				//单片机设置结束，才同步更新UI
	    				if(result) {
	    					
			        		// The copy sets start, end, DataAttribute and EffectiveControl but
			        		// leaves each bean's weekday and row number. The controls still show
			        		// the source day, whose values are unchanged.
			        		for(int i = 0; i < 7; ++i ) {
			        			for(int j = 0; j < 6; j++) {
				        				timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setStartTime(day[j].getStartTime());
				    					timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setEndTime(day[j].getEndTime());
				    					timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setDataAttribute(day[j].getDataAttribute());
				    					timeOfUseBean_global[array[i]].getTimeOfUseBeanArr()[j].setEffectiveControl(day[j].getEffectiveControl());
			        			}
			        		}
	    				}
	    			}
	        		// This check sits inside the try, so an exception from any send skips it and
	        		// the catch shows the error dialog instead.
	        		if(result) {
	            		DisplayMessage.showInfoDialog("message.setTrue");
	            	}else {
	            		DisplayMessage.showErrorDialog("message.setFalse");
	            	}
	        		
	        		
	        	}catch(Exception e)
	    		{
	              // Any exception ends the sends with one error dialog; rows sent before it stay
	              // sent.
	              e.printStackTrace();
	              DisplayMessage.showErrorDialog("message.setFalse");
	            }
    	}
	}
	
}
