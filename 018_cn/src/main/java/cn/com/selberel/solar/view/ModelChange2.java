/*
 * Shows a dialog for choosing the device's working mode and its per-mode settings, and sends them
 * through the current processor. The constructor reads check flags, the working mode and a
 * seven-day, six-row time-of-use table from the processor's configData, or generates a table when
 * there is no processor. It then fills modelbean, and only after that calls initComponents. A top
 * row of combo boxes sets mode, standard, voltage, frequency and phase angle, and choosing a mode
 * swaps one of five parameter panels into view. Most Apply handlers check login, send their flag
 * commands in order until one fails, then commit via setSystemWorkModelChange. The time-of-use
 * grid edits timeOfUseBean_global in place and sends TOU commands for the days recorded in
 * dateSum.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.TimeOfUseBean;
import cn.com.selberel.solar.data.bean.TimeOfUseBean_A;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.Clock;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.ModelUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.AAToggleButton;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.I18NListener;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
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
 * 模式设置
 */
public class ModelChange2 extends AADialog {

	private Logger logger = Logger.getLogger(ModelChange2.class);

	/**
	 * When true, initComponents builds the #2 panel as the seven-day time-of-use grid through
	 * setupPanel. When false, it builds the two-period AC charge/discharge form instead, and the
	 * timeJSpinner_* and timeRadioButton_* fields are only created in that case.
	 */
	private boolean IS_NEW = true;//按照新的页面效果显示（标志位，调试使用）

	//***************************时间使用分时UI左侧Panel开始*******************************************
	JPanel TOUpanel = null;
	/**
	 * Indexed by weekday 0..6 in the same order as the day buttons, Sunday first; each element
	 * holds six TimeOfUseBean rows. The row spinners, radio buttons and toggle buttons write
	 * straight into the beans of the day in weekIndex, so pending edits live here until TOUApply
	 * or TOUApplyAll sends them.
	 */
	TimeOfUseBean_A  timeOfUseBean_global [] = null;//定义全局变量来存放每天的数据（是一个一维结构数组）
	TimeOfUseBean[] rowBeans = new TimeOfUseBean[6];
	// 定义数组来存放每一行的控件
	private JRadioButton[] rowRadioButtons = new JRadioButton[6];
	/**
	 * One slot per time-of-use row, 0..5, filled by addRowRadioButton, addRowTimeSpinners and
	 * addRowToggleButtons. getNewData reads these slots to refresh the grid when another day is
	 * chosen, so they must be filled before any day button is clicked.
	 */
	private JSpinner[] startTimeSpinners = new JSpinner[6];
	private JSpinner[] endTimeSpinners = new JSpinner[6];
	private ButtonGroup[] rowButtonGroups = new ButtonGroup[6];
	/**
	 * The second index is the button position Charge, Discharge, FeedGrid, which equals the row's
	 * data attribute value 0, 1 or 2.
	 */
	private JToggleButton[][] rowToggleButtons = new JToggleButton[6][3];
	// 已修改的星期
	HashSet<Integer> dateSum = null;
	/**
	 * Day shown in the time-of-use grid; it starts at 0 (Sunday). Day buttons change it, and every
	 * row listener uses it to pick which day's bean to update.
	 */
	int weekIndex = 0;//全局变量，表示那一天
	/**
	 * The row index passed to getNewData.
	 */
	int rowIndex = 0;//全局变量，用于好一个星期中的哪一行
	//起始时间
	SpinnerDateModel startTimeModel = null;
	JSpinner startTimeSpinner = null;
	//中止时间
	SpinnerDateModel endTimeModel = null;
	JSpinner endTimeSpinner = null;
	//定义按钮
	GridBagConstraints TOUgbc = null;
	JPanel radioPanel = null;
	JRadioButton option = null;
	JToggleButton  toggleButton = null;
	
	//*************************** 使用UI消息开始*******************************************
	JPanel modelPanel = null;
	/**
	 * Shows in its NORTH region the parameter panel for the chosen mode: modelPar1 for Full-Grid,
	 * modelPar2 for Time of Use, modelPar3 for Self Use, modelPar4 for Charge BAT First and
	 * modelPar5 for Off Grid, as mapped by the switches on the mode name in initComponents.
	 */
	JPanel modelParameterarPanel = null;

	private JScrollPane centerScrollPane;
	private JPanel centerPanel;
	private JPanel topPanel;

	//*************************** modelParameterarPanel里的panel开始*******************************************
	JPanel modelPar1 = null;
	JPanel modelPar2 = null;
	JPanel modelPar3 = null;
	JPanel modelPar4 = null;
	JPanel modelPar5 = null;
	//***************************modelParameterarPanel里的panel结束*********************************************
	//***************************modelPanel里的控件开始*******************************************
	JComboBox modelComboBox = null;
	JComboBox standardComboBox = null;
	JComboBox ratedOutputVoltageComboBox = null;
	JComboBox ratedOutputFrequencyComboBox = null;
	JComboBox outputPhaseAngleComboBox = null;
	JButton topButton = null;
	JLabel modelLabel = null;
	JLabel standardLabel = null;
	JLabel ratedOutputVoltageLabel = null;
	JLabel ratedOutputFrequencyLabel = null;
	JLabel outputPhaseAngleLabel = null;
	//***************************modelPanel里的控件结束*********************************************
	//***************************modelParameterarPanel里的控件开始*******************************************
	JLabel batteryGridLabel = null;//#1
	JRadioButton radioButtonE = null;//#1
	JRadioButton radioButtonD = null;//#1
	JButton parameterarApplyButton = null;
	
	JToggleButton chargeAndDischargeStatus1 = null;//#2
	JToggleButton chargeAndDischargeStatus2 = null;//#2
	JToggleButton chargeAndDischargeStatus3 = null;//#2
	
	JSpinner time1 = null;//#2
	JSpinner time2 = null;//#2
	JSpinner time3 = null;//#2
	JSpinner time4 = null;//#2
	
	JLabel timeRedioLabel1 = null;// 使用交流电的第一个时间段的说明
	JRadioButton timeRadioButton_charge1 = null;//是否使能交流电第一个时间端充电
	JRadioButton timeRadioButton_discharge1 = null;//是否使能交流电第一个时间端放电
	JLabel timeLabel_charge1 = null;
	JLabel timeLabel_discharge1 = null;
	JSpinner timeJSpinner_charge1_start = null;
	JSpinner timeJSpinner_charge1_end = null;
	JSpinner timeJSpinner_discharge1_start = null;
	JSpinner timeJSpinner_discharge1_end = null;
	JLabel label_A1_charge = null;
	JLabel label_A1_discharge = null;
	
	JLabel timeRedioLabel2 = null;// 使用交流电的第二个时间段的说明
	JRadioButton timeRadioButton_charge2 = null;// 使用交流电的第二个时间段-使能充电
	JRadioButton timeRadioButton_discharge2 = null;// 使用交流电的第二个时间段-使能放电
	JLabel timeLabel_charge2 = null;//第二个时间段-充电
	JLabel timeLabel_discharge2 = null;//第二个时间段-放电
	JSpinner timeJSpinner_charge2_start = null;//第二个时间段-充电-起始时间
	JSpinner timeJSpinner_charge2_end = null;//第二个时间段-充电-截止时间
	JSpinner timeJSpinner_discharge2_start = null;//第二个时间段-放电-起始时间
	JSpinner timeJSpinner_discharge2_end = null;//第二个时间段-放电-截止时间
	JLabel label_A2_charge = null;
	JLabel label_A2_discharge = null;
    /**
     * Created only when IS_NEW is false. Its listener copies the eight spinner times into
     * configData and sends them as two periods.
     */
    JButton timeApply = null;//执行按钮
	
	JLabel Label3 = null;
	JRadioButton radioButton_charge3 = null;
	JRadioButton radioButton_discharge3 = null;
	JButton applyButton3 = null;

	JButton button4 = null;
	JRadioButton leftRadioButton4_1 = null;
	JRadioButton leftRadioButton4_2 = null;
	JRadioButton rightRadioButton4_1 = null;
	JRadioButton rightRadioButton4_2 = null;

	JLabel Label5 = null;
	JRadioButton radioButton_charge5 = null;
	JRadioButton radioButton_discharge5 = null;
	JButton timeApply5 = null;
	
	//***************************modelParameterarPanel里的控件结束*********************************************

	
	//***************************使用UI消息结束********************************************
	//***************************是否自动关闭结束********************************************
	private JPanel closePanel;
	private AAButton closeButton;
	private AAButton btnClose;
	/**
	 * Hidden in initComponents; the mode panels and the top row use their own Apply buttons.
	 */
	private AAButton btnApply;
	//***************************是否自动关闭结束********************************************
	private Clock clock = null;// 负责定时关闭

	/**
	 * Read from the protocol only when a processor exists, so it stays 0 otherwise.
	 * getRuleComboBoxModel uses it for P17, where a nonzero value of at most 2000 yields only the
	 * IEEE1547 standard.
	 */
	private int machineTypeLV;
	// 获取协议工厂
	private IProtocol protocol = BeanFactory.getProtocol();
	// 获取config数据的工厂
	public ConfigData configData = BeanFactory.getConfigData();// 从工厂中获取

	// 定义各个checkbox值
	private int check_charge, check_accharge, check_pvfeedgrid, check_batdispvon, check_batdispvloss, check_batfeedpvon, check_batfeedpvloss, check_acchargelimit,
			check_smarkMeterCharging, check_gridChargingLowestBatVol;
	/**
	 * Read from configData in the constructor. A value of 0 in either
	 * acChargingAndDischargingTimePeriod field preselects Enable in the two-period form.
	 * pvResidualEnergyFeedingNetwork, together with check_pvfeedgrid, sets the PV surplus radios,
	 * and systemWorkingMode becomes the mode combo box's index.
	 */
	private int acChargingAndDischargingTimePeriod1, acChargingAndDischargingTimePeriod2, pvResidualEnergyFeedingNetwork,systemWorkingMode;

	/**
	 * Null when no processor was current at construction. The Apply handlers retry
	 * GlobalProcessors.getCurrentProcessor() before acting, and the TOU methods print or copy
	 * locally instead of sending while it stays null.
	 */
	private AbstractProcessor processor = null; // 处理器
	private String prodid;// 协议类型
	/**
	 * Shared by all Apply handlers: each refreshes it from the top combo boxes through
	 * getParameterValue, sets a model type, and passes it to setSystemWorkModelChange.
	 */
	private ModelPlanBean modelbean = null;

	/**
	 * Reads every setting before building the UI and shows the dialog at the end, so constructing
	 * the object is enough to open it.
	 */
	public ModelChange2(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		// Resets SolarPowerTray.loginasFactory to false each time the dialog is opened.
		SolarPowerTray.loginasFactory = false;
		try {
			// 获取当前处理器
			processor = GlobalProcessors.getCurrentProcessor();
			// Without a processor, builds seven days of six rows where each field of day i comes
			// from i. Weekday, effective control and data attribute equal i, and the start and end
			// times are the digit i repeated four times; for example, day 1 gives "1111" for both.
			if (processor == null) {
				//给timeOfUseBean_global初始化数据
				TimeOfUseBean_A[] timeOfUse1_A = new TimeOfUseBean_A[7];
				for (int i = 0; i < 7; i++) {
					timeOfUse1_A[i] = new TimeOfUseBean_A();
					TimeOfUseBean[] timeOfUse1 = new TimeOfUseBean[6];
					for (int j = 0; j < 6; j++) {
						System.out.println("星期"+i+",第"+j+"数据为 ="+i);
						timeOfUse1[j] = new TimeOfUseBean();
						timeOfUse1[j].setWeekday(i);
						timeOfUse1[j].setEffectiveControl(i);
						timeOfUse1[j].setDataAttribute(i);
						timeOfUse1[j].setStartTime((i+""+i+""+i+""+i));
						timeOfUse1[j].setEndTime(i+""+i+""+i+""+i);
					}
					timeOfUse1_A[i].setTimeOfUseBeanArr(timeOfUse1);
				}
				this.timeOfUseBean_global = timeOfUse1_A;
			} else {
				// 获取当前协议
				protocol = processor.getProtocol();
				// 获取当前配置信息
				configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				configData.setCurrentKey("SELF");
				// 协议ID
				prodid = protocol.getProtocolID();
				// 获取机器类型
				machineTypeLV = protocol.getMachineTypeLV();
				// Copies the flags, period settings, working mode and TOU table into fields, so
				// that initComponents can preset its controls from them.
				if (configData != null) {
					// 初始化
					this.check_charge = configData.getCheck_charge();
					this.check_accharge = configData.getCheck_acCharge();
					this.check_pvfeedgrid = configData.getCheck_pvFeedGrid();
					this.check_batdispvon = configData.getCheck_batDisPvOn();
					this.check_batdispvloss = configData.getCheck_batDisPvLoss();
					this.check_batfeedpvon = configData.getCheck_batFeedPvOn();
					this.check_batfeedpvloss = configData.getCheck_batFeedPvLoss();
					this.check_gridChargingLowestBatVol = configData.getCheck_gridChargingLowestBatVol();
					// 获取坐标值
					this.acChargingAndDischargingTimePeriod1 = configData.getAcChargingAndDischargingTimePeriod1();
					this.acChargingAndDischargingTimePeriod2 = configData.getAcChargingAndDischargingTimePeriod2();
					this.pvResidualEnergyFeedingNetwork = configData.getPvResidualEnergyFeedingNetwork();
					//获取系统的工作模式
					systemWorkingMode = configData.getSystemWorkingMode();
					//给TOU赋值
					timeOfUseBean_global = configData.getTimeOfUseBeansArr();
				}
			}
		} catch (Exception e) {
			// Any failure while reading the processor's data is printed, and construction
			// continues with the fields as set so far, so the dialog still opens.
			e.printStackTrace();
		}
		// With no processor, a P17 protocol supplies prodid and the rule list, and configData gets
		// model 050 and plan 01 before modelbean reads it.
		if (processor == null) {
			protocol = new P17();
			prodid = protocol.getProtocolID();
			configData.setModelID("050");
			configData.setPlanID("01");
		}
		modelbean = new ModelPlanBean();
		// modelbean has to be filled before initComponents, which reads the rule, voltage and
		// frequency indices from it.
		modelbean.readFromConfigDataP17(configData, prodid);
		
		// initComponents builds every panel and presets values. changeLaf then applies the
		// look-and-feel to the finished component tree, and pack sizes the dialog. For a modal
		// dialog, setVisible(true) blocks here until the dialog is closed.
		initComponents();
        GlobalLookAndFeel.changeLaf(getContentPane());
		this.pack();
		this.setTitle("message.modelchange");
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/**
	 * Creates the controls in a fixed order: close buttons, the five parameter panels, the top
	 * mode row, then the panel switching and the window layout. The radio buttons are preset from
	 * fields the constructor filled and the combo boxes from modelbean, so both must be ready
	 * before this runs.
	 */
	@SuppressWarnings("serial")
	private void initComponents() {
		/* ------------------------------自动关闭--------------------------------------- */
		centerScrollPane = new JScrollPane();
		centerPanel = new JPanel();
		topPanel = new JPanel();
		closePanel = new JPanel();
		closeButton = new AAButton();
		btnClose = new AAButton();// 关闭
		btnApply = new AAButton();// 应用

		btnClose.setText("message.close");
		btnApply.setText("message.apply");
		// Kept hidden, but still handed to ModelUtil for the close panel layout at the end.
		btnApply.setVisible(false);
		/*----------------------------modelPanel生成-----------------------------------*/
		modelPanel = new JPanel();
		/*---------------------------modelParameterarPanel生成部分-----------------------------------*/
		modelParameterarPanel = new JPanel();
		//使用五个panel来显示不同的modelParameterarPanel
		modelPar1 = new JPanel();
		modelPar2 = new JPanel();
		modelPar3 = new JPanel();
		modelPar4 = new JPanel();
		modelPar5 = new JPanel();
		/*----------------------------modelParameterarPanel#1生成-----------------------------------*/
		modelPar1.setLayout(new BorderLayout());
		modelPar1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		//#1上部布局，设置label,radioButon等
		// #1 设置Label
		JLabel rightLabel = new AALabel("message.AllowBatteryGridFeeding[:]");
		// Blank label with a 55-pixel right border, used as padding at the end of the row.
		JLabel test = new JLabel("");
		test.setBorder(new EmptyBorder(0, 0, 0, 55));
		// #1 设置RadioButton
		AARadioButton rightRadioButton1 = new AARadioButton("message.enable");
		AARadioButton rightRadioButton2 = new AARadioButton("message.disable");
		// 设置
		ButtonGroup buttonGroup2_grid = new ButtonGroup();
		buttonGroup2_grid.add(rightRadioButton1);
		buttonGroup2_grid.add(rightRadioButton2);
		// Enable is preselected only when both battery-feed flags are 1; any other combination,
		// including only one flag set, shows Disable.
		if (check_batfeedpvon == 1 && check_batfeedpvloss == 1) {
			rightRadioButton1.setSelected(true);
			rightRadioButton2.setSelected(false);
		} else {
			rightRadioButton2.setSelected(true);
			rightRadioButton1.setSelected(false);
		}
		// #1 设置rightPanel
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		rightPanel.add(rightLabel);
		rightPanel.add(rightRadioButton1);
		rightPanel.add(rightRadioButton2);
		rightPanel.add(test);
		modelPar1.add(rightPanel, BorderLayout.NORTH);
		// #1 设置Apply按钮
		parameterarApplyButton = new AAButton("message.apply");
		// #1 设置
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.add(parameterarApplyButton);
		modelPar1.add(buttonPanel, BorderLayout.SOUTH);
		/* #1
		 * 单机#1的Apply执行这些命令*/
		parameterarApplyButton.addActionListener(new ActionListener() {
			// 重写ActionListener接口的actionPerformed()方法
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("111");
				// Without login, this opens LoginJDialog and stops; nothing is sent on this click,
				// so Apply has to be pressed again after logging in.
				if (SolarPowerTray.isLogin == false) {
					LoginJDialog logdialog = new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				// Looks the processor up again, so a processor that became current after the
				// dialog opened is picked up.
				if (processor == null) {
					// 获取当前处理器
					processor = GlobalProcessors.getCurrentProcessor();
				}
				if (processor != null) {
					boolean result = true;
					// Refreshes modelbean from the top combo boxes and keeps its current model
					// type in Constants.modelType_bak, so the inner catch can restore it.
					modelbean = getParameterValue();
					Constants.modelType_bak = modelbean.getModeltype();
					try {
						// Sends EDF and then EDG with the same value, 1 for Enable and 0 for
						// Disable. EDG is skipped if EDF fails.
						if (rightRadioButton1.isSelected() == true) {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDF", "1" });
						} else if (rightRadioButton2.isSelected() == true) {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDF", "0" });
						}
						// 执行功能标号
						if (result) {
							if (rightRadioButton1.isSelected() == true) {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDG", "1" });
							} else if (rightRadioButton2.isSelected() == true) {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDG", "0" });
							}
						}
						// The working mode is committed with model type 10 only after the flags
						// succeed. If that call throws, the backed-up model type is put back on
						// modelbean and the result is failure.
						if (result) {
							try {
								modelbean.setModeltype("10");
								result = (boolean) processor.executeControl("setSystemWorkModelChange", new Object[] { modelbean, configData, protocol });
							} catch (Exception e1) {
								// 异常捕获
								modelbean.setModeltype(Constants.modelType_bak);// 如果失败，将原来的数据恢复
								result = false;
							}
						}
					} catch (Exception e1) {
						// An exception from any EDF or EDG call, including a result that cannot be
						// cast to boolean, counts as failure and shows the error dialog.
						result = false;
					}
					if (result == true) {
						DisplayMessage.showInfoDialog("message.setTrue");
					} else {
						DisplayMessage.showErrorDialog("message.setFalse");
					}
				}
			}
		});
		/*----------------------------第一个modelPanel-----------------------------------*/
		// 模式类型
		modelPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("message.modelchange")));
		modelParameterarPanel.setLayout(new BorderLayout());
		//#del modelComboBox
		modelComboBox = new JComboBox(getAllModel());
		modelLabel = new AALabel("message.mode[:]");
		//#del 标准（国家）
		standardComboBox = new JComboBox();
		standardComboBox.setModel(getRuleComboBoxModel());
		standardLabel = new AALabel("message.standard[:]");
		// The standard list differs in length by protocol and machine type. An index below -1 or
		// past the end makes setSelectedIndex throw, and the first standard is selected instead.
		try {
			int ruleindex = modelbean.getRuleindex();
			System.out.println("ruleindex =="+ruleindex);
			standardComboBox.setSelectedIndex(ruleindex);
		} catch (Exception e) {
			standardComboBox.setSelectedIndex(0);// 默认选择第一个
		}
		//#del 额定输出电压
		ratedOutputVoltageComboBox = new JComboBox(getNominalOutputVoltage());
		ratedOutputVoltageLabel = new AALabel("message.nominaloutputvoltage[:]");
		// The voltage list is built just above from the protocol and nominal voltage (see
		// getNominalOutputVoltage), and modelbean's index is applied against that list.
		ratedOutputVoltageComboBox.setSelectedIndex(modelbean.getNominalVIndex());
		//#del 额定输出频率
		ratedOutputFrequencyComboBox = new JComboBox(getNominalOutputFrequency());
		ratedOutputFrequencyLabel = new AALabel("message.nominaloutputfreq[:]");
		ratedOutputFrequencyComboBox.setSelectedIndex(modelbean.getNominalFIndex());
		//***#del 输出相角***
		outputPhaseAngleComboBox = new JComboBox(getOutputPhaseAngle());
		outputPhaseAngleLabel = new AALabel("message.outputPhaseAngle[:]");
		// The device's phase angle (GS field 25 in configData) counts from 1 while the list counts
		// from 0, so 1 selects "120°" and 2 selects "180°"; other values select nothing.
		// modelbean holds the list index, which the control module sends as OPANG index+1.
		int angle = configData.getOutputPhaseAngle();
		outputPhaseAngleComboBox.setSelectedIndex(angle == 1 || angle == 2 ? angle-1 : -1);
		//***#del 设置控件可见***
		if (!JudgeUtil.isWpLv15K()) {
			outputPhaseAngleComboBox.setVisible(false);
			outputPhaseAngleLabel.setVisible(false);
		}

		topButton = new AAButton("message.apply");

		modelPanel.add(modelLabel);
		modelPanel.add(modelComboBox);
		modelPanel.add(standardLabel);
		modelPanel.add(standardComboBox);
		modelPanel.add(ratedOutputVoltageLabel);
		modelPanel.add(ratedOutputVoltageComboBox);
		modelPanel.add(ratedOutputFrequencyLabel);
		modelPanel.add(ratedOutputFrequencyComboBox);
		modelPanel.add(outputPhaseAngleLabel);
		modelPanel.add(outputPhaseAngleComboBox);
		modelPanel.add(topButton);

		GroupLayout modelTypePanelLayout = new GroupLayout(modelPanel);
		modelPanel.setLayout(modelTypePanelLayout);
		modelTypePanelLayout.setAutoCreateGaps(true);
		modelTypePanelLayout.setAutoCreateContainerGaps(true);

		// The arguments -2, -1, -2 are GroupLayout.PREFERRED_SIZE, DEFAULT_SIZE and
		// PREFERRED_SIZE, so each combo box keeps its preferred width. Fixed 60- and 20-pixel gaps
		// separate the groups, and the vertical group puts everything on one baseline.
		modelTypePanelLayout.setHorizontalGroup(modelTypePanelLayout.createSequentialGroup()
				// 模式
				.addComponent(modelLabel)
				// 与前一组件距离(此为相关组件之间的距离大小)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				// 下拉框
				.addComponent(modelComboBox, -2, -1, -2)
				// 间隔大小
				.addGap(60, 60, 60)
				//标准
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(standardLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(standardComboBox, -2, -1, -2)
				.addGap(20, 20, 20)
				//额定输出电压
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ratedOutputVoltageLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ratedOutputVoltageComboBox, -2, -1, -2)
				.addGap(20, 20, 20)
				//额定输出频率
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ratedOutputFrequencyLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(ratedOutputFrequencyComboBox, -2, -1, -2)
				.addGap(20, 20, 20)
				//***输出相角*** 
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(outputPhaseAngleLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(outputPhaseAngleComboBox, -2, -1, -2)
				.addGap(20, 20, 20)
				//应用
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(topButton));

		//布局组下列元素
		modelTypePanelLayout.setVerticalGroup(modelTypePanelLayout.createParallelGroup(
				GroupLayout.Alignment.BASELINE).addComponent(modelLabel)
				.addComponent(modelComboBox)
				.addComponent(standardLabel)
				.addComponent(standardComboBox)
				.addComponent(ratedOutputVoltageLabel)
				.addComponent(ratedOutputVoltageComboBox)
				.addComponent(ratedOutputFrequencyLabel)
				.addComponent(ratedOutputFrequencyComboBox)
				.addComponent(outputPhaseAngleLabel)
				.addComponent(outputPhaseAngleComboBox)
				.addComponent(topButton));
		topButton.addActionListener(new ActionListener() {
			// 重写ActionListener接口的actionPerformed()方法
			@Override
			public void actionPerformed(ActionEvent e) {
				topApply();
			}
		});
		/*----------------------------第二个modelPanel#2-----------------------------------*/
		modelPar2 = new JPanel();
		// modelPar2 is assigned a fresh panel here, so it carries only this titled border;
		// setupPanel or the two-period form then sets its layout.
		modelPar2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		// 存放TOU时间表
		TOUpanel = new JPanel(new GridBagLayout());
		TOUgbc = new GridBagConstraints();
		// 记录已修改的星期
		dateSum = new HashSet<>();
		//根据IS_NEW的返回值显示对照效果
			if (IS_NEW) {
				// Builds the weekly grid. TOUpanel, TOUgbc and dateSum must already exist, because
				// setupPanel and its listeners use them.
				setupPanel(modelPar2);
			} else {
			// 设置面板的布局
			modelPar2.setLayout(new BorderLayout());
			/*----------------------------modelParameterarPanel#第二个modelPanelA1面板布局-----------------------------------*/
			// 创建四个子面板
			JPanel gorup1 = new JPanel();
			gorup1.setLayout(new BorderLayout());
			JPanel gorup2 = new JPanel();
			gorup2.setLayout(new BorderLayout());
			JPanel gorup3 = new JPanel();
			gorup3.setLayout(new BorderLayout());
			JPanel gorup4 = new JPanel();
			gorup4.setLayout(new BorderLayout());
			// 使用设置时间1
			JPanel time1Panel = new JPanel();
			time1Panel.setLayout(new FlowLayout());
			JPanel acChargingTime1Panel = new JPanel();
			acChargingTime1Panel.setLayout(new FlowLayout());
			JPanel acDischargeTime1Panel = new JPanel();
			acDischargeTime1Panel.setLayout(new FlowLayout());
			// 使用设置时间2
			JPanel time2Panel = new JPanel();
			time2Panel.setLayout(new FlowLayout());
			JPanel acChargingTime2Panel = new JPanel();
			acChargingTime2Panel.setLayout(new FlowLayout());
			JPanel acDischargeTime2Panel = new JPanel();
			acDischargeTime2Panel.setLayout(new FlowLayout());
			// 执行按钮
			JPanel timeApplyButtonPanel = new JPanel();
			timeApplyButtonPanel.setLayout(new FlowLayout());
			/*----------------------------#2-使用交流电的第一个时间段-----------------------------------*/
			// 设置label和RadioButton
			timeRedioLabel1 = new AALabel("message.acChargingDischargingTimePeriod1");
			// timeRadioButton_charge1 carries the Enable label and timeRadioButton_discharge1 the
			// Disable label; the same pairing holds for period 2.
			timeRadioButton_charge1 = new AARadioButton("message.enable");
			timeRadioButton_discharge1 = new AARadioButton("message.disable");
			ButtonGroup buttonGroup3_time1 = new ButtonGroup();
			buttonGroup3_time1.add(timeRadioButton_charge1);
			buttonGroup3_time1.add(timeRadioButton_discharge1);
			// 设置充电时间
			timeLabel_charge1 = new AALabel("message.acChargingTime1");
			// 设置放电时间
			timeLabel_discharge1 = new AALabel("message.acDischargingTime1");
			timeJSpinner_charge1_start = new JSpinner();
			// After the 65x22 size, setTimeFormat must install a date model before setValue,
			// because a plain JSpinner starts with a number model that would reject a Date.
			timeJSpinner_charge1_start.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_charge1_start);
			// 将date设置进来
			timeJSpinner_charge1_start.setValue(configData.getStartChargingTime1_date());
			timeJSpinner_charge1_end = new JSpinner();
			timeJSpinner_charge1_end.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_charge1_end);
			// 将date设置进来
			timeJSpinner_charge1_end.setValue(configData.getEndChargingTime1_date());
			timeJSpinner_discharge1_start = new JSpinner();
			timeJSpinner_discharge1_start.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_discharge1_start);
			// 将date设置进来
			timeJSpinner_discharge1_start.setValue(configData.getStartDisChargeTime1_date());
			timeJSpinner_discharge1_end = new JSpinner();
			timeJSpinner_discharge1_end.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_discharge1_end);
			// 将date设置进来
			timeJSpinner_discharge1_end.setValue(configData.getEndDisChargeTime1_date());
			label_A1_charge = new JLabel("    ~    ");
			label_A1_discharge = new JLabel("    ~    ");
			// 第一个时间段的充电开关
			timeRadioButton_charge1.setSelected(true);// 使能-充电
			// A stored value of 0 selects Enable and any other value selects Disable; this branch
			// overrides the setSelected(true) just before it.
			if (acChargingAndDischargingTimePeriod1 == 0) {
				timeRadioButton_charge1.setSelected(true);
				timeRadioButton_discharge1.setSelected(false);
			} else {
				timeRadioButton_discharge1.setSelected(true);
				timeRadioButton_charge1.setSelected(false);
			}
			/*----------------------------#2-使用交流电的第二个时间段-----------------------------------*/
			// 设置label和radioButton
			timeRedioLabel2 = new AALabel("message.acChargingDischargingTimePeriod2[:]");
			timeRadioButton_charge2 = new AARadioButton("message.enable");
			timeRadioButton_discharge2 = new AARadioButton("message.disable");
			ButtonGroup buttonGroup3_time2 = new ButtonGroup();
			buttonGroup3_time2.add(timeRadioButton_charge2);
			buttonGroup3_time2.add(timeRadioButton_discharge2);
			// 设置充电时间
			timeLabel_charge2 = new AALabel("message.acChargingTime2[:]");
			// 设置放电时间
			timeLabel_discharge2 = new AALabel("message.acDischargingTime2[:]");
			timeJSpinner_charge2_start = new JSpinner();
			timeJSpinner_charge2_start.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_charge2_start);
			// 将date设置进来
			timeJSpinner_charge2_start.setValue(configData.getStartChargingTime2_date());
			timeJSpinner_charge2_end = new JSpinner();
			timeJSpinner_charge2_end.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_charge2_end);
			// 将date设置进来
			timeJSpinner_charge2_end.setValue(configData.getEndChargingTime2_date());
			timeJSpinner_discharge2_start = new JSpinner();
			timeJSpinner_discharge2_start.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_discharge2_start);
			// 将date设置进来
			timeJSpinner_discharge2_start.setValue(configData.getStartDisChargeTime2_date());
			timeJSpinner_discharge2_end = new JSpinner();
			timeJSpinner_discharge2_end.setPreferredSize(new Dimension(65, 22));
			// 设置时间显示格式
			setTimeFormat(timeJSpinner_discharge2_end);
			// 将date设置进来
			timeJSpinner_discharge2_end.setValue(configData.getEndDisChargeTime2_date());
			label_A2_charge = new JLabel("    ~    ");
			label_A2_discharge = new JLabel("    ~    ");
			System.out.println("acChargingAndDischargingTimePeriod1 =="+acChargingAndDischargingTimePeriod1);
			System.out.println("acChargingAndDischargingTimePeriod2 =="+acChargingAndDischargingTimePeriod2);
			timeRadioButton_charge2.setSelected(true);
			// Same rule for period 2: 0 selects Enable, and anything else selects Disable.
			if (acChargingAndDischargingTimePeriod2 == 0) {
				timeRadioButton_charge2.setSelected(true);
				timeRadioButton_discharge2.setSelected(false);
			} else {
				timeRadioButton_discharge2.setSelected(true);
				timeRadioButton_charge2.setSelected(false);
			}
			// 执行按钮
			timeApply = new AAButton("message.apply");
			//************************************检测使能充电还是使能放电*************************************
			//如果第一个时间段使能，启用第二个时间段的关闭按钮和第一个时间段的时间设置
			if (timeRadioButton_charge1.isSelected()) {
				// The enable rules cross the periods: enabling period 1 re-enables period 2's
				// Disable button, and disabling period 1 greys out period 2's Disable along with
				// period 1's spinners. Period 2 mirrors this below. Each rule is applied once here
				// for the initial state and again from a ChangeListener.
				timeRadioButton_discharge2.setEnabled(true);
				timeJSpinner_charge1_start.setEnabled(true);
				timeJSpinner_charge1_end.setEnabled(true);
				timeJSpinner_discharge1_start.setEnabled(true);
				timeJSpinner_discharge1_end.setEnabled(true);
			} 
			//为timeRadioButton_charge1添加监听器
			timeRadioButton_charge1.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent arg0) {
					// A ChangeListener on a button fires on every model change, including rollover
					// and press, but it acts only while this button is selected.
					if (timeRadioButton_charge1.isSelected() == true) {
						timeRadioButton_discharge2.setEnabled(true);
						timeJSpinner_charge1_start.setEnabled(true);
						timeJSpinner_charge1_end.setEnabled(true);
						timeJSpinner_discharge1_start.setEnabled(true);
						timeJSpinner_discharge1_end.setEnabled(true);
					}
				}
			});
			//如果第一个时间段关闭，禁用第二个时间段的关闭按钮和第一个时间段的时间设置
			if (timeRadioButton_discharge1.isSelected()) {
				timeRadioButton_discharge2.setEnabled(false);
				timeJSpinner_charge1_start.setEnabled(false);
				timeJSpinner_charge1_end.setEnabled(false);
				timeJSpinner_discharge1_start.setEnabled(false);
				timeJSpinner_discharge1_end.setEnabled(false);
			}
			//为timeRadioButton_discharge1添加监听器
			timeRadioButton_discharge1.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent arg0) {
					if (timeRadioButton_discharge1.isSelected() == true) {
						timeRadioButton_discharge2.setEnabled(false);
						timeJSpinner_charge1_start.setEnabled(false);
						timeJSpinner_charge1_end.setEnabled(false);
						timeJSpinner_discharge1_start.setEnabled(false);
						timeJSpinner_discharge1_end.setEnabled(false);
					}
				}
			});
			//如果第二个时间段使能，启用第一个时间段的关闭按钮和第二个时间段的时间设置
			if (timeRadioButton_charge2.isSelected()) {
				timeRadioButton_discharge1.setEnabled(true);
				timeJSpinner_charge2_start.setEnabled(true);
				timeJSpinner_charge2_end.setEnabled(true);
				timeJSpinner_discharge2_start.setEnabled(true);
				timeJSpinner_discharge2_end.setEnabled(true);
			} 
			//为timeRadioButton_charge2添加监听器
			timeRadioButton_charge2.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent arg0) {
					if (timeRadioButton_charge2.isSelected() == true) {
						timeRadioButton_discharge1.setEnabled(true);
						timeJSpinner_charge2_start.setEnabled(true);
						timeJSpinner_charge2_end.setEnabled(true);
						timeJSpinner_discharge2_start.setEnabled(true);
						timeJSpinner_discharge2_end.setEnabled(true);
					}
				}
			});
			//如果第二个时间段关闭，禁用第一个时间段的关闭按钮和第二个时间段的时间设置
			if (timeRadioButton_discharge2.isSelected()) {
				timeRadioButton_discharge1.setEnabled(false);
				timeJSpinner_charge2_start.setEnabled(false);
				timeJSpinner_charge2_end.setEnabled(false);
				timeJSpinner_discharge2_start.setEnabled(false);
				timeJSpinner_discharge2_end.setEnabled(false);
			}
			//为timeRadioButton_discharge2添加监听器
			timeRadioButton_discharge2.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent arg0) {
					if (timeRadioButton_discharge2.isSelected() == true) {
						timeRadioButton_discharge1.setEnabled(false);
						timeJSpinner_charge2_start.setEnabled(false);
						timeJSpinner_charge2_end.setEnabled(false);
						timeJSpinner_discharge2_start.setEnabled(false);
						timeJSpinner_discharge2_end.setEnabled(false);
					}
				}
			});
			// 构建布局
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
			timeApplyButtonPanel.add(timeApply, BorderLayout.NORTH);
			gorup1.add(time1Panel, BorderLayout.NORTH);
			gorup1.add(acChargingTime1Panel, BorderLayout.CENTER);
			gorup1.add(acDischargeTime1Panel, BorderLayout.SOUTH);
			gorup2.add(time2Panel, BorderLayout.NORTH);
			gorup2.add(acChargingTime2Panel, BorderLayout.CENTER);
			gorup3.add(acDischargeTime2Panel, BorderLayout.NORTH);
			gorup3.add(timeApplyButtonPanel, BorderLayout.CENTER);
			// gorup4 stacks period 1 above period 2's first two rows, gorup3 holds period 2's
			// discharge row above the Apply button, and modelPar2 places gorup4 above gorup3.
			gorup4.add(gorup1, BorderLayout.NORTH);
			gorup4.add(gorup2, BorderLayout.CENTER);
			modelPar2.add(gorup4, BorderLayout.NORTH);
			modelPar2.add(gorup3, BorderLayout.CENTER);
			timeApply.addActionListener(new ActionListener() {
				// 重写ActionListener接口的actionPerformed()方法
				@Override
				public void actionPerformed(ActionEvent e) {
					System.out.println("222");
					if (SolarPowerTray.isLogin == false) {
						LoginJDialog logdialog = new LoginJDialog((Frame) getOwner(), true);
						return;
					}
					// 保存时间段设置
					configData.setStartChargingTime1((Date) timeJSpinner_charge1_start.getValue());
					configData.setEndChargingTime1((Date) timeJSpinner_charge1_end.getValue());
					configData.setStartDisChargeTime1((Date) timeJSpinner_discharge1_start.getValue());
					configData.setEndDisChargeTime1((Date) timeJSpinner_discharge1_end.getValue());
					configData.setStartChargingTime2((Date) timeJSpinner_charge2_start.getValue());
					configData.setEndChargingTime2((Date) timeJSpinner_charge2_end.getValue());
					configData.setStartDisChargeTime2((Date) timeJSpinner_discharge2_start.getValue());
					configData.setEndDisChargeTime2((Date) timeJSpinner_discharge2_end.getValue());
					if (processor == null) {
						// 获取当前处理器
						processor = GlobalProcessors.getCurrentProcessor();
					}
					if (processor != null) {
						boolean result = true;
						// 设置时间段状态，使能为"0"，关闭为"2"
						String Status1 = "";
						// If neither radio is selected, the status stays an empty string and is
						// sent that way.
						if (timeRadioButton_charge1.isSelected() == true) {
							Status1 = "0";
						} else if (timeRadioButton_discharge1.isSelected() == true) {
							Status1 = "2";
						}
                        // Refreshes modelbean and backs up its model type before any command is
                        // sent, as in panel #1.
                        modelbean = getParameterValue();
						Constants.modelType_bak = modelbean.getModeltype();
						String Status2 = "";
						if (timeRadioButton_charge2.isSelected() == true) {
							Status2 = "0";
						} else if (timeRadioButton_discharge2.isSelected() == true) {
							Status2 = "2";
						}
						// Sends four commands in a fixed order, each only if the previous one
						// succeeded: setACCTS and then setACDTS for period 01, then the same two
						// for period 02. Each carries the period status and its start and end
						// times.
						try {
							// 充电时间1
							result = (boolean) processor.executeControl("setACCTS", new String[] { "01", Status1, configData.getStartChargingTime1(),configData.getEndChargingTime1() });
							if (result) {
								result = (boolean) processor.executeControl("setACDTS", new String[] { "01", Status1, configData.getStartDisChargeTime1(),configData.getEndDisChargeTime1() });
							}
							if (result) {
								result = (boolean) processor.executeControl("setACCTS", new String[] { "02", Status2, configData.getStartChargingTime2(),configData.getEndChargingTime2() });
							}
							if (result) {
								result = (boolean) processor.executeControl("setACDTS", new String[] { "02", Status2, configData.getStartDisChargeTime2(),configData.getEndDisChargeTime2() });
							}
							if (result) {
								try {
									modelbean.setModeltype("10");
									result = (boolean) processor.executeControl("setSystemWorkModelChange", new Object[] { modelbean, configData, protocol });
								} catch (Exception e3) {
									// 异常捕获
									e3.printStackTrace();
									modelbean.setModeltype(Constants.modelType_bak);//如果失败，将原来的数据恢复
									result = false;
								}
							}
						} catch (Exception e1) {
							result = false;
						}
						if (result == true) {
							DisplayMessage.showInfoDialog("message.setTrue");
						} else {
							DisplayMessage.showErrorDialog("message.setFalse");
						}
					}
				}
			});
		}
		
		/*----------------------------第三个modelPanel#3-----------------------------------*/
		Label3 = new AALabel("message.pvSurplusEnergyGridFeeding[:]");
		radioButton_charge3 =  new AARadioButton("message.enable");
		radioButton_discharge3 =  new AARadioButton("message.disable");
		// Enable is preselected only when both pvResidualEnergyFeedingNetwork and check_pvfeedgrid
		// are 1.
		ButtonGroup buttonGroup3 = new ButtonGroup();
		buttonGroup3.add(radioButton_charge3);
		buttonGroup3.add(radioButton_discharge3);
		// 设置
		if (pvResidualEnergyFeedingNetwork == 1 && check_pvfeedgrid == 1) {
			radioButton_charge3.setSelected(true);
			radioButton_discharge3.setSelected(false);
		} else {
			radioButton_charge3.setSelected(false);
			radioButton_discharge3.setSelected(true);
		}
		// 设置modelPanel#3布局
		modelPar3.setLayout(new BorderLayout());
		modelPar3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		// 设置RightPanel布局
		JPanel rightPanel3 = new JPanel();
		rightPanel3.setLayout(new FlowLayout(FlowLayout.CENTER));
		rightPanel3.add(Label3);
		rightPanel3.add(radioButton_charge3);
		rightPanel3.add(radioButton_discharge3);
		rightPanel3.add(test);
		modelPar3.add(rightPanel3, BorderLayout.NORTH);
		// #3 设置Apply按钮
		JButton applyButton3 = new AAButton("message.apply");
		// #3 设置Apply按钮布局
		JPanel buttonPanel3 = new JPanel();
		buttonPanel3.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel3.add(applyButton3);
		modelPar3.add(buttonPanel3, BorderLayout.SOUTH);
		// Self Use apply: sends EDC and then EDO, both 1 for Enable or 0 otherwise, with the
		// second only if the first succeeded. It then commits model type 10 with the same backup
		// and restore as panel #1.
		applyButton3.addActionListener(new ActionListener() {
			// 重写ActionListener接口的actionPerformed()方法
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("333");
				if (SolarPowerTray.isLogin == false) {
					LoginJDialog logdialog = new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				if (processor == null) {
					// 获取当前处理器
					processor = GlobalProcessors.getCurrentProcessor();
				}
				if (processor != null) {
					boolean result = true;
                    modelbean = getParameterValue();
					Constants.modelType_bak = modelbean.getModeltype();
					try {
						if (radioButton_charge3.isSelected() == true) {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDC", "1" });
							if (result) {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDO", "1" });
							}
						} else {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDC", "0" });
							if (result) {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDO", "0" });
							}
						}
						if (result) {
							try {
								modelbean.setModeltype("10");
								result = (boolean) processor.executeControl("setSystemWorkModelChange", new Object[] { modelbean, configData, protocol });
							} catch (Exception e3) {
								// 异常捕获
								e3.printStackTrace();
								modelbean.setModeltype(Constants.modelType_bak);//如果失败，将原来的数据恢复
								result = false;
							}
						}
					} catch (Exception e1) {
						result = false;
					}
					if (result == true) {
						DisplayMessage.showInfoDialog("message.setTrue");
					} else {
						DisplayMessage.showErrorDialog("message.setFalse");
					}
				}
			}
		});
		
		/*----------------------------第四个modelPanel#4-----------------------------------*/
		// 设置modelPar4
		modelPar4.setLayout(new BorderLayout());
		modelPar4.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		// 设置leftLabel
		JLabel leftLabel4 = new AALabel("message.allowAcCharging[:]");
		leftLabel4.setBorder(new EmptyBorder(0, 55, 0, 0));
		// #4 设置RadioButton
		leftRadioButton4_1 = new AARadioButton("message.enable");
		leftRadioButton4_2 = new AARadioButton("message.disable");
		// A check_accharge of 1 preselects Enable for AC charging; any other value preselects
		// Disable.
		if (check_accharge == 1) {
			leftRadioButton4_1.setSelected(true);
			leftRadioButton4_2.setSelected(false);
		} else {
			leftRadioButton4_2.setSelected(true);
			leftRadioButton4_1.setSelected(false);
		}
		// 设置
		ButtonGroup buttonGroup2_charge4 = new ButtonGroup();
		buttonGroup2_charge4.add(leftRadioButton4_1);
		buttonGroup2_charge4.add(leftRadioButton4_2);
		// 设置rightLabel
		JLabel rightLabel4 = new AALabel("message.pvSurplusEnergyGridFeeding[:]");
		JLabel energy4 = new JLabel("");
		energy4.setBorder(new EmptyBorder(0, 0, 0, 55));
		// #4 设置RadioButton
		rightRadioButton4_1 = new AARadioButton("message.enable");
		rightRadioButton4_2 = new AARadioButton("message.disable");
		// 设置
		ButtonGroup buttonGroup2_grid4 = new ButtonGroup();
		buttonGroup2_grid4.add(rightRadioButton4_1);
		buttonGroup2_grid4.add(rightRadioButton4_2);
		// 根据pvfeedgrid的值设置默认选项
		if (JudgeUtil.isWpLv15K()) {
			// On isWpLv15K models, the PV surplus choice follows check_pvfeedgrid alone.
			if (check_pvfeedgrid == 1) {
				rightRadioButton4_1.setSelected(true);
				rightRadioButton4_2.setSelected(false);
			} else {
				rightRadioButton4_1.setSelected(false);
				rightRadioButton4_2.setSelected(true);
			}
		} else {
			// Other models need both pvResidualEnergyFeedingNetwork and check_pvfeedgrid to be 1
			// for Enable, as in panel #3.
			if (pvResidualEnergyFeedingNetwork == 1 && check_pvfeedgrid == 1) {
				rightRadioButton4_1.setSelected(true);
				rightRadioButton4_2.setSelected(false);
			} else {
				rightRadioButton4_1.setSelected(false);
				rightRadioButton4_2.setSelected(true);
			}
		}
		// #4 设置leftPanel
		JPanel leftPanel4 = new JPanel();
		leftPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel4.add(leftLabel4);
		leftPanel4.add(leftRadioButton4_1);
		leftPanel4.add(leftRadioButton4_2);
		// The AC-charging group sits at the WEST edge and the PV surplus group at the EAST edge;
		// each has a 55-pixel padding border on its outer side.
		modelPar4.add(leftPanel4, BorderLayout.WEST);
		// #4 设置rightPanel
		JPanel rightPanel4 = new JPanel();
		rightPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));
		rightPanel4.add(rightLabel4);
		rightPanel4.add(rightRadioButton4_1);
		rightPanel4.add(rightRadioButton4_2);
		rightPanel4.add(energy4);
		modelPar4.add(rightPanel4, BorderLayout.EAST);
		// #4 设置Apply按钮
		button4 = new AAButton("message.apply");
		// #4 设置布局
		JPanel buttonPanel4 = new JPanel();
		buttonPanel4.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel4.add(button4);
		modelPar4.add(buttonPanel4, BorderLayout.SOUTH);
		button4.addActionListener(new ActionListener() {
			// 重写ActionListener接口的actionPerformed()方法
		@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("444");
				if (SolarPowerTray.isLogin == false) {
					LoginJDialog logdialog = new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				if (processor == null) {
					// 获取当前处理器
					processor = GlobalProcessors.getCurrentProcessor();
				}
				if (processor != null) {
					boolean result = true;
                    modelbean = getParameterValue();
					Constants.modelType_bak = modelbean.getModeltype();
					try {
						// Sends EDB from the AC-charging radios, then EDC from the PV surplus
						// radios. On isInfiniSolar_HB10K models it also sends EDO with the same
						// value as EDC. Each step runs only if every earlier one succeeded.
						if (leftRadioButton4_1.isSelected() == true) {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDB", "1" });
						} else {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDB", "0" });
						}
						if(result) {
							if (rightRadioButton4_1.isSelected() == true) {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDC", "1" });
							} else {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDC", "0" });
							}
						}
						if (result && JudgeUtil.isInfiniSolar_HB10K()) {
							if (rightRadioButton4_1.isSelected() == true) {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDO", "1" });
							} else {
								result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDO", "0" });
							}
						}
						if (result) {
							try {
								modelbean.setModeltype("10");
								result = (boolean) processor.executeControl("setSystemWorkModelChange", new Object[] { modelbean, configData, protocol });
							} catch (Exception e3) {
								// 异常捕获
								e3.printStackTrace();
								modelbean.setModeltype(Constants.modelType_bak);//如果失败，将原来的数据恢复
								result = false;

							}
						}
					} catch (Exception e1) {
						result = false;
					}
					if (result == true) {
						DisplayMessage.showInfoDialog("message.setTrue");
					} else {
						DisplayMessage.showErrorDialog("message.setFalse");
					}
				}
			}
		});
		
		/*----------------------------第五个modelPanel#5-----------------------------------*/
		Label5 = new AALabel("message.allowGeneratorGridCharging[:]");
		radioButton_charge5 =  new AARadioButton("message.enable");
		radioButton_discharge5 =  new AARadioButton("message.disable");
		JLabel test5 = new JLabel("");
		ButtonGroup buttonGroup5 = new ButtonGroup();
		buttonGroup5.add(radioButton_charge5);
		// Panel #5 presets from check_accharge like panel #4's left radios, so both show the same
		// initial choice, but each keeps its own selection afterwards.
		buttonGroup5.add(radioButton_discharge5);
		// 设置
		if (check_accharge == 1) {
			radioButton_charge5.setSelected(true);
			radioButton_discharge5.setSelected(false);
		} else {
			radioButton_discharge5.setSelected(true);
			radioButton_charge5.setSelected(false);
		}
		// 设置modelPanel#5布局
		modelPar5.setLayout(new BorderLayout());
		modelPar5.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));
		// 设置RightPanel布局
		JPanel rightPanel5 = new JPanel();
		rightPanel5.setLayout(new FlowLayout(FlowLayout.CENTER));
		rightPanel5.add(Label5);
		rightPanel5.add(radioButton_charge5);
		rightPanel5.add(radioButton_discharge5);
		rightPanel5.add(test5);
		modelPar5.add(rightPanel5, BorderLayout.NORTH);
		// #5 设置Apply按钮
		AAButton applyButton5 = new AAButton("message.apply");
		// #5 设置Apply按钮布局
		JPanel buttonPanel5 = new JPanel();
		buttonPanel5.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPanel5.add(applyButton5);
		modelPar5.add(buttonPanel5, BorderLayout.SOUTH);
		applyButton5.addActionListener(new ActionListener() {
			// 重写ActionListener接口的actionPerformed()方法
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("555");
				if (SolarPowerTray.isLogin == false) {
					LoginJDialog logdialog = new LoginJDialog((Frame) getOwner(), true);
					return;
				}
				if (processor == null) {
					// 获取当前处理器
					processor = GlobalProcessors.getCurrentProcessor();
				}
				if (processor != null) {
					boolean result = true;
                    modelbean = getParameterValue();
					Constants.modelType_bak = modelbean.getModeltype();
					try {
						// Off Grid apply sends only EDB. The model type is 10 on isWpLv15K models
						// and 01 on others, matching topApply's Off Grid branch.
						if (radioButton_charge5.isSelected() == true) {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDB", "1" });
						} else {
							result = (boolean) processor.executeControl("excuteSetCommand", new Object[] { "EDB", "0" });
						}
						if (result) {
							try {
								if (JudgeUtil.isWpLv15K()) {
									modelbean.setModeltype("10");
								} else {
									modelbean.setModeltype("01");
								}
								result = (boolean) processor.executeControl("setSystemWorkModelChange", new Object[] { modelbean, configData, protocol });
							} catch (Exception e3) {
								// 异常捕获
								e3.printStackTrace();
								modelbean.setModeltype(Constants.modelType_bak);//如果失败，将原来的数据恢复
								result = false;
							}
						}
					} catch (Exception e1) {
						result = false;
					}
					if (result == true) {
						DisplayMessage.showInfoDialog("message.setTrue");
					} else {
						DisplayMessage.showErrorDialog("message.setFalse");
					}
				}
			}
		});
		
		/*----------------------------默认显示的参数面板----------------------------------*/
		modelParameterarPanel.add(modelPar1, BorderLayout.NORTH);
		// With no processor systemWorkingMode is 0, which selects Charge BAT First. The index must
		// be in 0..4, because setSelectedIndex rejects values past the list.
		modelComboBox.setSelectedIndex(systemWorkingMode);
		// Case labels must match getAllModel's items exactly; a name not listed leaves modelPar1
		// in place.
		switch (modelComboBox.getSelectedItem().toString()) {
			case "Full-Grid":
				modelParameterarPanel.add(modelPar1, BorderLayout.NORTH);
				break;
			case "Time of Use":
				modelParameterarPanel.add(modelPar2, BorderLayout.NORTH);
				break;
			case "Self Use":
				modelParameterarPanel.add(modelPar3, BorderLayout.NORTH);
				break;
			case "Charge BAT First":
				modelParameterarPanel.add(modelPar4, BorderLayout.NORTH);
				break;
			case "Off Grid":
				modelParameterarPanel.add(modelPar5, BorderLayout.NORTH);
				break;
		}
		// The listener is added after the initial selection, so setting systemWorkingMode above
		// does not call changePanel.
		modelComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				changePanel(modelComboBox.getSelectedItem().toString());
			}

			private void changePanel(String selectedPanel) {
				// 根据选择的Panel切换到不同的面板
				modelParameterarPanel.removeAll();
				switch (selectedPanel) {
					case "Full-Grid":
						modelParameterarPanel.add(modelPar1, BorderLayout.NORTH);
						break;
					case "Time of Use":
						modelParameterarPanel.add(modelPar2, BorderLayout.NORTH);
						break;
					case "Self Use":
						modelParameterarPanel.add(modelPar3, BorderLayout.NORTH);
						break;
					case "Charge BAT First":
						modelParameterarPanel.add(modelPar4, BorderLayout.NORTH);
						break;
					case "Off Grid":
						modelParameterarPanel.add(modelPar5, BorderLayout.NORTH);
						break;
					}
				modelParameterarPanel.revalidate();
				modelParameterarPanel.repaint();
			}
		});
		/*----------------------------modelParameterarPanel面板整理-----------------------------------*/
		topPanel.setBorder(BorderFactory.createEtchedBorder());
		//布局
		topPanel.setLayout(null);
		topPanel.setLayout(new BorderLayout());

		topPanel.add(modelPanel,BorderLayout.PAGE_START);
		topPanel.add(modelParameterarPanel,BorderLayout.CENTER);

		System.out.println("LayoutUtil.getProperWidth() =="+LayoutUtil.getProperWidth());
		System.out.println("LayoutUtil.getProperHeight() =="+LayoutUtil.getProperHeight());
		// The inner panel takes its size from LayoutUtil, while the scroll pane is fixed at 1280
		// pixels wide. Scroll bars may appear when the computed size is larger.
		topPanel.setPreferredSize(new Dimension(LayoutUtil.getProperWidth(), LayoutUtil.getProperHeight()));
		centerScrollPane.setViewportView(topPanel);
		centerScrollPane.setPreferredSize(new Dimension(1280, LayoutUtil.getProperHeight()));
		this.getContentPane().add(centerScrollPane, BorderLayout.PAGE_END);
		
		closePanel.setBorder(BorderFactory.createEtchedBorder());
		closeButton.setText("message.close");
		/* ----------------------------------- 自动关闭 -------------------------------------- */
		// 按关闭按钮时相应的动作
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindows();
			}
		});
		// 窗口关闭时相应的动作
		this.addWindowListener(new WindowAdapter() {
			// Closing from the title bar also goes through closeWindows, so QueryParameterThread
			// is started on that way out too.
			public void windowClosing(WindowEvent e) {
				closeWindows();
			}
		});
		// Passes btnApply and btnClose to ModelUtil for the close panel, then the scroll pane and
		// close panel for the content pane; btnClose gets its close listener just below.
		ModelUtil.setClosePanelLayout(closePanel, btnApply, btnClose);
		/* ----------------------------自动关闭------------------------------------- */
		ModelUtil.setThisLayout(this.getContentPane(), centerScrollPane, closePanel);
		// 按关闭按钮时相应的动作
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindows();
			}
		});

	}

	//获取数据（从#1到#N）
	private ModelPlanBean  getParameterValue() {
		/*获取ModelPlanBean相关数据，供一个方法给判断使用*/
		// 0:设置规格标准
		modelbean.setRuleindex(standardComboBox.getSelectedIndex());
		//1 获取额定输出电压
		modelbean.setNominalVIndex(ratedOutputVoltageComboBox.getSelectedIndex());
		//2 获取额定输出频率
		modelbean.setNominalFIndex(ratedOutputFrequencyComboBox.getSelectedIndex());
		//3 获取模式
		modelbean.setSystemWorkingMode(modelComboBox.getSelectedIndex());
		//4 设置输出相角
		modelbean.setOutputPhaseAngle(outputPhaseAngleComboBox.getSelectedIndex());
		//5 返回给modelbean，供其他模块使用
		return modelbean;
	}
	
	// 关闭窗口
	public synchronized void  closeWindows() {
			// Stops the clock if one is set, starts a QueryParameterThread, then disposes the
			// dialog. synchronized makes calls from the close buttons and from window closing run
			// one at a time.
			if (clock != null) {
				clock.setGo(false);
			}
			QueryParameterThread thread = new QueryParameterThread();
			thread.start();
			this.dispose();
	}
	
	//1.设置时间的显示格式(设置TimeSpinner)
	private void setTimeFormat(JSpinner spinner) {
		// Installs an unbounded SpinnerDateModel with minute steps that starts at midnight. The
		// pattern has no seconds, so parsing "00:00:00" reads only "00:00" and yields midnight on
		// 1 January 1970 in the default time zone.
		String format = "HH:mm";
		DateFormat timeFormat = new SimpleDateFormat(format);
		SpinnerModel dateModel = null;
		try {
			dateModel = new SpinnerDateModel(timeFormat.parse("00:00:00"),null,null, Calendar.MINUTE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The model has to be set before the editor, because JSpinner.DateEditor requires the
		// spinner to already hold a SpinnerDateModel.
		spinner.setModel(dateModel);
		spinner.setEditor(new JSpinner.DateEditor(spinner, format));
	}
	//1.设置时间的显示格式(设置TOUA_SpinnerTimeField)
	private void setTimeFormat_TOU(JSpinner spinner) {
		// Only swaps the editor; the spinner must already hold a SpinnerDateModel, which
		// addRowTimeSpinners creates.
		String format = "HH:mm";
		spinner.setEditor(new JSpinner.DateEditor(spinner, format));
	}

	
	//1. 标准
	/* 不同协议对应不同的标准规范 */
	private DefaultComboBoxModel<String> getRuleComboBoxModel() {
		// Three lists are possible. P17 with a nonzero machineTypeLV of at most 2000 gets IEEE1547
		// alone, other P17 machines get 28 standards ending in G99, and every other protocol gets
		// the first 27, without G99. The selected position is what getParameterValue stores as the
		// rule index; for example, index 0 is VDE0126 in the long lists but IEEE1547 in the short
		// one.
		logger.info("protocol.getMachineTypeLV()===" + protocol.getMachineTypeLV());
		logger.info("protocol.getProtocolID()===" + protocol.getProtocolID());
		if ("P17".equals(protocol.getProtocolID())) {
			// With no processor machineTypeLV stays 0, so P17 falls through to the 28-item list.
			if (machineTypeLV <= 2000 && machineTypeLV != 0) {
				return new DefaultComboBoxModel<String>(new String[] { "IEEE1547" });
			} else {
				return new DefaultComboBoxModel<String>(new String[] { "VDE0126", "AS4777", "DK", "RD1663", "G83", "TaiWan", "USH", "USL", "VDE4105", "Korea", "HongSun", "Sweden", "NRS097", "India", "EN50438", "Czech", " DanMark", "Finland", "Ireland", "NorWay", "CEI-021", "G59", "NZLD", "Cyprus", "TOR", "EN50549", "G98", "G99" });
			}
		} else {
			return new DefaultComboBoxModel<String>(new String[] { "VDE0126", "AS4777", "DK", "RD1663", "G83", "TaiWan", "USH", "USL", "VDE4105", "Korea", "HongSun", "Sweden", "NRS097", "India", "EN50438", "Czech", " DanMark", "Finland", "Ireland", "NorWay", "CEI-021", "G59", "NZLD", "Cyprus", "TOR", "EN50549", "G98" });
		}
	}

	//2. 模式类型（从复用角度来讲可以改下）
	private DefaultComboBoxModel<String> getAllModel() {
		// The order defines the working-mode index: 0 Charge BAT First, 1 Self Use, 2 Full-Grid, 3
		// Time of Use, 4 Off Grid. topApply treats indexes above 3 as Off Grid, and both panel
		// switches match these names literally, so renaming an item needs the case labels changed
		// too.
		return new DefaultComboBoxModel<String>(new String[] { "Charge BAT First", "Self Use", "Full-Grid", "Time of Use", "Off Grid"});

	}
	//3. 额定输出电压
	private DefaultComboBoxModel getNominalOutputVoltage() {
		// The first matching rule wins. P17 on isTX_30K gets 240..202. P1730K or P1750K gets
		// 132..102 when configData's nominal voltage is below 180, else 240..202.
		// isInfiniSolar_HB10K gets 240, 230, 220. Other P17 below 180 gets 120 and 110, and
		// everything else gets 240..202. Without a processor the local ID defaults to P1730K, so a
		// nominal voltage of 120 yields the six-item list.
		String prodid = "P1730K";
		if (processor != null) {
			prodid = processor.getProtocol().getProtocolID();
		}
		if ("P17".equals(prodid) && JudgeUtil.isTX_30K()) {
			return new DefaultComboBoxModel(new String[] { "240", "230", "220", "208", "202" });
		} else if ("P1730K".equals(prodid) || "P1750K".equals(prodid)) {
			if (configData != null && configData.getNominalVoltage() < 180) {
				return new DefaultComboBoxModel(new String[] { "132", "120", "110", "108", "104", "102" });
			} else {
				return new DefaultComboBoxModel(new String[] { "240", "230", "220", "208", "202" });
			}
		} else if (JudgeUtil.isInfiniSolar_HB10K()) {
			return new DefaultComboBoxModel(new String[] { "240", "230", "220" });
		} else {
			if ("P17".equals(prodid)) {
				if (configData != null && configData.getNominalVoltage() < 180) {
					return new DefaultComboBoxModel(new String[] { "120", "110" });
				}
			}
			return new DefaultComboBoxModel(new String[] { "240", "230", "220", "208", "202" });
		}
	}

	//4. 额定输出频率
	private DefaultComboBoxModel getNominalOutputFrequency() {
		// Index 0 is 50 and index 1 is 60; getParameterValue stores this index as the nominal
		// frequency index.
		return new DefaultComboBoxModel(new String[] { "50", "60" });
	}

	//5. 输出相角
	private DefaultComboBoxModel getOutputPhaseAngle() {
		// Index 0 is 120° and index 1 is 180°; the preset in initComponents maps the device value
		// 1 or 2 onto these.
		return new DefaultComboBoxModel(new String[] { "120°", "180°" });
	}
	/**
	 * 应用按钮
	 */
	public void topApply() {
		// Applies only the top row. After the login and processor checks, it refreshes modelbean
		// and sends setSystemWorkModelChange with model type 10, except for Off Grid (index 4, the
		// only index above 3), which uses 10 on isWpLv15K models and 01 on others. It sends no
		// flag commands and keeps no model-type backup.
		if (SolarPowerTray.isLogin == false) {
			LoginJDialog logdialog = new LoginJDialog((Frame) getOwner(), true);
			return;
		}
		if (processor == null) {
			// 获取当前处理器
			processor = GlobalProcessors.getCurrentProcessor();
		}
		if (processor != null) {
			boolean result = true;
			modelbean = getParameterValue();
			try {
				// 选择Off Grid时按机型设置模式类型
				if (modelComboBox.getSelectedIndex() > 3) {
					if (JudgeUtil.isWpLv15K()) {
						modelbean.setModeltype("10");
					} else {
						modelbean.setModeltype("01");
					}
				} else {
					modelbean.setModeltype("10");
				}
				result = (boolean) processor.executeControl("setSystemWorkModelChange", new Object[] { modelbean, configData, protocol });
			} catch (Exception e1) {
				result = false;
			}
			if (result == true) {
				DisplayMessage.showInfoDialog("message.setTrue");
			} else {
				DisplayMessage.showErrorDialog("message.setFalse");
			}
		}
	}
	
	 /**
	  * Lays out TOUpanel with grid row 0 for the seven day buttons, rows 1..6 for the six time
	  * rows and row 7 for the two Apply buttons, then adds it to modelPar2. The helpers share and
	  * change TOUgbc, so each sets the gridx, gridy and gridwidth it needs before adding a
	  * component.
	  */
	 public void setupPanel(JPanel modelPar2){
		 // 使用流式布局管理器
		 modelPar2.setLayout(new FlowLayout());

		 // addDayButtons replaces these insets with (2, 20, 2, 2), and no later helper changes
		 // them, so every cell uses those.
		 TOUgbc.insets = new Insets(10, 10, 10, 10);
		 // 星期按钮数组
		 String[] days = { "message.sunday", "message.monday", "message.tuesday", "message.wednesday", "message.thursday",
				 "message.friday", "message.saturday"};
		 JToggleButton[] dayButtons = new JToggleButton[days.length];
		 // dayButtons is passed in so that each button's listener can clear the highlight of all
		 // seven.
		 addDayButtons(TOUpanel, TOUgbc, days, dayButtons);

		 // 添加按钮组
		 addRowContent(TOUpanel, TOUgbc, 0);
		 addRowContent(TOUpanel, TOUgbc, 1);
		 addRowContent(TOUpanel, TOUgbc, 2);
		 addRowContent(TOUpanel, TOUgbc, 3);
		 addRowContent(TOUpanel, TOUgbc, 4);
		 addRowContent(TOUpanel, TOUgbc, 5);
		 // Row 7 is the first grid row after the six time rows at 1..6.
		 addApplyButton(TOUpanel, TOUgbc, 7, configData);
		 // 将面板添加到窗口中
		 modelPar2.add(TOUpanel, BorderLayout.NORTH);
	 }


	private void addDayButtons(JPanel panel, GridBagConstraints gbc, String[] days, JToggleButton[] dayButtons) {
		// gridwidth still has its default of 1 on the fresh TOUgbc, so the seven buttons take
		// columns 0..6.
		gbc.gridy = 0; // 设置为第一行
		gbc.weighty = 1.0; // 设置权重
		gbc.insets = new Insets(2, 20, 2, 2);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		Color selectedColor = Color.LIGHT_GRAY;
		// 添加星期按钮
		for (int i = 0; i < days.length; i++) {
			gbc.gridx = i;  // 设置星期按钮的位置
			gbc.weightx = 0.1;
			JToggleButton dayButton = createDayToggleButton(days[i], i, dayButtons, selectedColor);
			dayButtons[i] = dayButton;
			panel.add(dayButton, gbc);
		}
	}
	private JToggleButton createDayToggleButton(String text, int index, JToggleButton[] dayButtons, Color selectedColor) {
		// Sunday (index 0) starts selected because the grid first shows weekIndex 0.
		AAToggleButton dayButton = new AAToggleButton(text);
		dayButton.setFont(new Font("SimSun", Font.BOLD, 16));
		dayButton.setBackground(I18NListener.bgColor);
		dayButton.setFocusPainted(false);
		if(index == 0){
			dayButton.setSelected(true);
		}
		// The day being left is added to dateSum before weekIndex moves, so TOUApply later sends
		// every day that was shown; the newly shown day is added when TOUApply runs. getNewData
		// then reloads the six rows, and all buttons are deselected before this one is reselected,
		// which keeps a single day highlighted without a ButtonGroup.
		dayButton.addActionListener(e -> {
				dateSum.add(weekIndex);
				weekIndex = index; // 更新星期值
				// A failure while loading is only logged; weekIndex already points at the new day,
				// while some rows may still show the previous values.
				try{
					getNewData(weekIndex, rowIndex);
				}catch (Exception e1){
					logger.info("获取星期数据异常");
				}
				for (JToggleButton button : dayButtons) {
					button.setBackground(I18NListener.bgColor);
					button.setSelected(false);
				}
				dayButton.setSelected(true);
			}

		);
		return dayButton;
	}

	private void addRowContent(JPanel panel, GridBagConstraints gbc, int row) {
		// The grid row is row + 1 because grid row 0 holds the day buttons.
		gbc.gridy = row + 1;
		gbc.weighty = 1.0;
		TimeOfUseBean bean = new TimeOfUseBean();
		// Reads day weekIndex, which is 0 while setupPanel runs. When timeOfUseBean_global is
		// null, a new TimeOfUseBean supplies the initial values.
		if(timeOfUseBean_global != null){
			bean = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row];
		}
		// 添加选择按钮
		addRowRadioButton(panel, gbc, row, bean.getEffectiveControl());
		// 添加时间轴
		addRowTimeSpinners(panel, gbc, row, bean.getStartTime_date(), bean.getEndTime_date());
		// 添加切换按钮
		addRowToggleButtons(panel, gbc, row, bean.getDataAttribute());
	}

	private void addRowRadioButton(JPanel panel, GridBagConstraints gbc, int row, int status) {
		// Spans columns 0 and 1, so the time spinners start at column 2.
		gbc.gridx = 0;
		gbc.gridwidth = 2; // 占两列
		JPanel radioPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));

		JRadioButton radioButton = new JRadioButton("Time Duration " + (row + 1));
		radioButton.setSelected(status == 1); // 有效时选中
		// The radio is in no ButtonGroup, so each click toggles it on or off. The listener stores
		// the state as 1 or 0 in the row's bean for the day shown.
		radioButton.addActionListener(e -> {
			if(timeOfUseBean_global!= null){
				timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setEffectiveControl(radioButton.isSelected() ? 1 : 0);
			}
		});
		rowRadioButtons[row] = radioButton;
		radioPanel.add(radioButton);
		panel.add(radioPanel, gbc);
	}

	private void addRowTimeSpinners(JPanel panel, GridBagConstraints gbc, int row, Date startDate, Date endDate) {
		// The start spinner goes in column 2 and the end spinner in column 3, each with an
		// unbounded minute-step date model seeded from the row's bean.
		gbc.gridx = 2;
		gbc.gridwidth = 1;

		SpinnerDateModel startTimeModel = new SpinnerDateModel(startDate, null, null, Calendar.MINUTE);
		startTimeSpinners[row] = new JSpinner(startTimeModel);
		setTimeFormat_TOU(startTimeSpinners[row]);
		// Compares times of day only, since both dates are moved to 1 January 1970 first. A start
		// later than the stored end is reset to that end, which fires this listener again with an
		// equal value that is then stored. For example, with end 08:00, moving the start to 08:01
		// snaps it back to 08:00.
		startTimeSpinners[row].addChangeListener(e -> {
			JSpinner spinner = (JSpinner) e.getSource();
			Date newStartDate = (Date) spinner.getValue();
			// 获取当前的终止时间
			Date currentEndDate = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].getEndTime_date();
			// 将起始时间和终止时间的年、月、日设置为1970年1月1日
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(newStartDate);
			calendar.set(1970, Calendar.JANUARY, 1);
			newStartDate = calendar.getTime();

			Calendar calendar_new = Calendar.getInstance();
			calendar_new.setTime(currentEndDate);
			calendar_new.set(1970, Calendar.JANUARY, 1);
			currentEndDate = calendar_new.getTime();

			if (newStartDate.after(currentEndDate)) {
				spinner.setValue(currentEndDate); // 如果起始时间大于终止时间，重置起始时间
			} else {
				if(timeOfUseBean_global != null){
					timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setStartTime_Date(newStartDate);
				}
			}
		});
		panel.add(startTimeSpinners[row], gbc);

		gbc.gridx++;
		SpinnerDateModel endTimeModel = new SpinnerDateModel(endDate, null, null, Calendar.MINUTE);
		endTimeSpinners[row] = new JSpinner(endTimeModel);
		setTimeFormat_TOU(endTimeSpinners[row]);
		// Only the stored start is moved to 1 January 1970 here; the new end is compared and
		// stored with the date the spinner holds. An end before the start snaps back to the start,
		// and the listener then stores that value on the repeat call.
		endTimeSpinners[row].addChangeListener(e -> {
			JSpinner spinner = (JSpinner) e.getSource();
			Date newEndDate = (Date) spinner.getValue();
			// 获取当前的起始时间
			Date currentStartDate = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].getStartTime_date();
			// 将起始时间的年、月、日设置为1970年1月1日
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(currentStartDate);
			calendar.set(1970, Calendar.JANUARY, 1);
			currentStartDate = calendar.getTime();

			if (newEndDate.before(currentStartDate)) {
				spinner.setValue(currentStartDate); // 如果终止时间小于起始时间，重置终止时间
			} else {
				if(timeOfUseBean_global != null){
					timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setEndTime_Date(newEndDate);
				}
			}
		});
		panel.add(endTimeSpinners[row], gbc);
	}

	private void addRowToggleButtons(JPanel panel, GridBagConstraints gbc, int row, int mode) {
		// Columns 4, 5 and 6 hold Charge, Discharge and FeedGrid. The button at position mode is
		// preselected, so a data attribute outside 0..2 leaves none selected.
		gbc.gridx = 4;
		gbc.gridwidth = 1;

		String[] buttonNames = {"Charge", "Discharge", "FeedGrid"};
		// One ButtonGroup per row keeps the three buttons mutually exclusive, and rowButtonGroups
		// lets getNewData reach them later.
		ButtonGroup buttonGroup = new ButtonGroup();
		rowButtonGroups[row] = buttonGroup;
		rowToggleButtons[row] = new JToggleButton[buttonNames.length];
		for (int i = 0; i < buttonNames.length; i++) {
			JToggleButton toggleButton = new JToggleButton(buttonNames[i]);
			buttonGroup.add(toggleButton);
			rowToggleButtons[row][i] = toggleButton;
			if(mode == i){
				toggleButton.setSelected(true);
			}
			// finalI captures the loop index for the lambda; a click stores it as the data
			// attribute of this row in the day shown.
			final int finalI = i;
			toggleButton.addActionListener(e -> {
				if(timeOfUseBean_global != null){
					timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row].setDataAttribute(finalI);
				}
			});
			panel.add(toggleButton, gbc);
			gbc.gridx++;
		}
	}

	//用于设置Apply按钮
	private void  addApplyButton(JPanel panel, GridBagConstraints gbc, int row, ConfigData configData) {
		// The buttons go on grid row 7, below the six time rows, with Apply at column 2 and Apply
		// to every day at column 4.
		gbc.gridy = row ;
		gbc.weighty = 1.0;
		// 创建按钮并设置布局管理器
		gbc.gridx = 2;
		AAButton applyButton = new AAButton("message.apply");
		applyButton.setLayout(new BorderLayout());
		AAButton applyAllButton = new AAButton("message.AppliedToEachDay");
		applyAllButton.setLayout(new BorderLayout());
		// Apply sends the recorded days through TOUApply; the other button copies the shown day to
		// all seven days through TOUApplyAll.
		applyButton.addActionListener(e -> {
			TOUApply();
		});
		applyAllButton.addActionListener(e -> {
			System.out.println("应用所有按钮被点击");
			TOUApplyAll();
		});
		panel.add(applyButton, gbc);
		gbc.gridx = 4;
		panel.add(applyAllButton, gbc);
	}

	private void submitSelectedButtons() {

	}

	// 获取新的数据，并刷新UI
	private void getNewData(int weekIndex,int row1) {
		// Writes each of the six rows of the given day into the row controls. The spinner setValue
		// calls fire the change listeners above, which compare against the same day's stored times
		// and store the value back.
		for (int row = 0; row < 6; row++) {
			TimeOfUseBean bean = timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr()[row];
			// 设置Effective Control
			rowRadioButtons[row].setSelected(bean.getEffectiveControl() == 1);
			// 设置Start Time和End Time
			startTimeSpinners[row].setValue(bean.getStartTime_date());
			endTimeSpinners[row].setValue(bean.getEndTime_date());
			// 设置Data Attribute
			ButtonGroup group = rowButtonGroups[row];
			Enumeration<AbstractButton> buttons = group.getElements();
			while (buttons.hasMoreElements()) {
				AbstractButton button = buttons.nextElement();
				// Buttons are matched by label text via getDataAttributeText. Inside a
				// ButtonGroup, only the call with true changes the selection, so an attribute
				// outside 0..2 matches no label and newly selects nothing.
				button.setSelected(button.getText().equals(getDataAttributeText(bean.getDataAttribute())));
			}
		}
	}

	// 根据Data Attribute的值返回对应的按钮文本
	private String getDataAttributeText(int dataAttribute) {
		// Same order as the buttons in addRowToggleButtons; for example, 1 gives "Discharge" and 3
		// gives "".
		String[] buttonNames = {"Charge", "Discharge", "FeedGrid"};

		// 根据Data Attribute的值返回对应的按钮文本
		if (dataAttribute >= 0 && dataAttribute < buttonNames.length) {
			return buttonNames[dataAttribute];
		}

		// 如果Data Attribute不在有效范围内，返回空字符串
		return "";
	}

	//用于设置Apply按钮的执行方法
	private void TOUApply(){
		// Adds the shown day to dateSum, then for each recorded day sends its six rows as TOU
		// commands. Each command joins weekday, tolDataNumber, dataNumber, start, end, data
		// attribute and effective control with commas. Without a processor, the same strings are
		// only printed.
		dateSum.add(weekIndex);
		System.out.println("dateSum"+dateSum.size());
		// The set is copied to an array so that days can be indexed; dateSum.size() in the loops
		// does not change until the set is cleared.
		int array[] = dateSum.stream().mapToInt(Integer::intValue).toArray();
		if (processor == null) {
			for(int i = 0;i<dateSum.size();i++){
				for(int j =0 ;j<6;j++){
					TimeOfUseBean t = timeOfUseBean_global [array[i]].getTimeOfUseBeanArr()[j];
					System.out.println("发送命令为:TOU"+t.getWeekday()+","+t.getTolDataNumber()+","+t.getDataNumber()+","+t.getStartTime()+","+t.getEndTime()+","+t.getDataAttribute()+","+t.getEffectiveControl());
				}
			}
		} else {
			// result starts false, but dateSum always holds at least the shown day, so at least
			// one command sets it. Sending stops at the first failed row, both within a day and
			// across days, and rows already sent stay sent. dateSum is cleared afterwards either
			// way, so after a failure only the shown day and days visited later are sent again.
			boolean result = false;
			try{
				//循环修改过的星期
				for(int i = 0;i<dateSum.size();i++){
					//6行数据循环发送
					for(int j =0 ;j<6;j++){
						//循环发的是哪天的数据
						TimeOfUseBean t = timeOfUseBean_global [array[i]].getTimeOfUseBeanArr()[j];
						result = (boolean) processor.executeControl("excuteSetCommand", new Object[] {"TOU",t.getWeekday()+","+t.getTolDataNumber()+","+t.getDataNumber()+","+t.getStartTime()+","+t.getEndTime()+","+t.getDataAttribute()+","+t.getEffectiveControl()});;
						if(result){
							timeOfUseBean_global [array[i]].getTimeOfUseBeanArr()[j].setStartTime(t.getStartTime());
							timeOfUseBean_global [array[i]].getTimeOfUseBeanArr()[j].setEndTime(t.getEndTime());
							timeOfUseBean_global [array[i]].getTimeOfUseBeanArr()[j].setDataAttribute(t.getDataAttribute());
							timeOfUseBean_global [array[i]].getTimeOfUseBeanArr()[j].setEffectiveControl(t.getEffectiveControl());
						}else{
							break;
						}
					}
					if(!result){
						break;
					}
				}
				dateSum.clear();
			}catch (Exception e){
				e.printStackTrace();
				result = false;
			}

			if (result == true) {
				DisplayMessage.showInfoDialog("message.setTrue");
			} else {
				DisplayMessage.showErrorDialog("message.setFalse");
			}
		}
		// Cleared on both the print path and the send path, so each Apply starts from the days
		// visited since the last one.
		dateSum.clear();
    }
	 //用于设置全部Apply执行方法
	private void TOUApplyAll(){
		// Copies the shown day's six rows into every day, including itself; without a processor
		// the copy is only made locally and printed. Only start, end, effective control and data
		// attribute are copied, so each bean keeps its own weekday and numbers.
		if (processor == null){
			//设置全部按钮，将所有七天赋值为一致的数据
			TimeOfUseBean[] day = this.timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr();
			//7天
			for(int i = 0;i<7;i++){
				//6行
				for(int j =0 ;j<6;j++){
					System.out.println("第"+i+"天,第"+j+"行的开始时间数据为:"+day[j].getStartTime());
					System.out.println("第"+i+"天,第"+j+"行的结束时间数据为:"+day[j].getEndTime());
					System.out.println("第"+i+"天,第"+j+"行的DataAttribute数据为:"+day[j].getDataAttribute());
					System.out.println("第"+i+"天,第"+j+"行的EffectiveControl数据为:"+day[j].getEffectiveControl());
					timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setStartTime(day[j].getStartTime());
					timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setEndTime(day[j].getEndTime());
					timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setEffectiveControl(day[j].getEffectiveControl());
					timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setDataAttribute(day[j].getDataAttribute());
				}
			}
		}else{
			boolean result = false;
			// The six rows of the shown day are sent in turn, followed by TOUSYNC with that
			// day's index. The local copies for all seven days are updated only after all of
			// these commands succeed.
			try{
				//设置全部按钮，将所有七天赋值为一致的数据
				TimeOfUseBean[] day = this.timeOfUseBean_global[weekIndex].getTimeOfUseBeanArr();
				//通过TOU和TOUSYNC来进行设置
				result = true;
				// The loop condition stops at the first failed row; for example, a failure on row
				// 2 leaves rows 3 to 5 unsent and skips TOUSYNC.
				for(int r = 0; r < 6 && result; r++){
					result = (boolean) processor.executeControl("excuteSetCommand", new Object[] {"TOU",day[r].getWeekday()+","+day[r].getTolDataNumber()+","+day[r].getDataNumber()+","+day[r].getStartTime()+","+day[r].getEndTime()+","+day[r].getDataAttribute()+","+day[r].getEffectiveControl()});
				}
				if (result){
					// weekIndex is sent as a decimal string; for example, "3" for the fourth day
					// button, Wednesday.
					result = (boolean) processor.executeControl("excuteSetCommand", new Object[] {"TOUSYNC",weekIndex+""});;
				}
				if(result){
					for(int i = 0;i<7;i++){
						for(int j =0 ;j<6;j++){
							timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setStartTime(day[j].getStartTime());
							timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setEndTime(day[j].getEndTime());
							timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setEffectiveControl(day[j].getEffectiveControl());
							timeOfUseBean_global[i].getTimeOfUseBeanArr()[j].setDataAttribute(day[j].getDataAttribute());
						}
					}
				}
				if (result) {
					DisplayMessage.showInfoDialog("message.setTrue");
				} else {
					DisplayMessage.showErrorDialog("message.setFalse");
				}
			}catch(Exception e){
				// An exception shows the failure dialog directly, and the local copies for the
				// other days stay as they were.
				e.printStackTrace();
				DisplayMessage.showErrorDialog("message.setFalse");
			}
		}
	}
	
}
