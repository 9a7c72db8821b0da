/*
 * Builds and runs the inverter parameter-settings dialog for whichever processor GlobalProcessors
 * reports as current, and falls back to a new P17 protocol when there is none. The constructor
 * resolves the protocol and the ConfigData and Capability beans, calls initCommandMap, then
 * initComponents. There PageUtils builds most pages from the protocol's parameter lists, and the
 * lithium spinners are bound to command slots through setRelaCmdandControl. Apply handlers require
 * SolarPowerTray.isLogin and chain processor.executeControl calls, stopping at the first false
 * result. A Clock moves the machine time in timeTextField until closeWindows stops it, starts a
 * QueryParameterThread and disposes the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BatEqParameter;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.CommandParameter;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.ExchangeOutputCouplingParameter;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.handler.ParameterActionHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.Clock;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.ComponentFactory;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.I18NListener;
import cn.com.selberel.solar.view.component.MyCalendarPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Shows itself from inside its constructor, so creating an instance is enough to open it; with
 * modal true, Swing's setVisible(true) does not return until the dialog is closed. Most fields are
 * components made in initComponents, while processor, protocol, configData and modelbean are the
 * state that the Apply handlers read and write.
 */
public class ParameterJDialog extends AADialog {
    // 是否显示系统工作模式设置面板
    boolean IS_SHOW_SYSTEM_WORD_MODE = false;
    
    private static final long serialVersionUID = 3827137705369649804L;

    /** Set by QueryParameterThread while it reads the settings again; the processors' polls wait for it. */
    public static boolean startQueryThread = false;
    
    /**
     * Used by getRuleComboBoxModel to log the protocol ID and machine type that the standards list
     * is chosen from.
     */
    private Logger logger = Logger.getLogger(ParameterJDialog.class);
    
    /**
     * Container tree built in initComponents: centerScrollPane shows centerPanel, which stacks
     * topPanel (optional mode panels plus jPanel2), jPanelc and jPanel4. jPanel2 holds facPane,
     * spiPane and ledPane; jPanelc holds radPane and, by protocol, comboPanel, eqPane, eocPane or
     * jPanela; jPanel4 holds jPanel5 with the lithium settings and jPanel3 with the date and time
     * rows.
     */
    private JScrollPane centerScrollPane;
    private JPanel centerPanel;
    private JPanel jPanelc;
    private JPanel radPane;
    private JPanel eqPane;
    private JPanel eocPane;
    private JPanel jPanela;
    private JPanel jPanel2;
    private JPanel facPane;
    private JPanel spiPane;
    private JPanel ledPane;
    private JPanel comboPanel;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel3;
    private JPanel closePanel;
    private AAButton closeButton;
    
    private AALabel dateLabel;
    
    /**
     * Date and time row of jPanel3. dateLabelPanel is an icon that, like a click in the read-only
     * dateTextField, opens a MyCalendarPanel; timeTextField is handed to the running Clock;
     * setDateButton sends both values through setTime.
     */
    private JLabel dateLabelPanel;
    private JTextField dateTextField;
    private AAButton setDateButton;
    private JTextField timeTextField;
    private JLabel warningLabelC;
    private AALabel warningLabelV;
    
    /**
     * Lithium battery spinners bound to slots 0, 2 and 1 of the setLiBatterySetting command, shown
     * beside the X, T and Y labels of jPanel5; any change to one of them enables jButton1.
     */
    private JSpinner spLiminChargingCurrent;
    private JSpinner spLiContinueMin;
    private JSpinner spLiRechargVoltage;
    /**
     * Applies the lithium settings. It starts disabled, is enabled by any change to the three
     * lithium spinners and is disabled again as soon as a send starts.
     */
    private AAButton jButton1;
    private AALabel jLabel1;
    private AALabel jLabel2;
    private AALabel jLabel3;
    private AALabel jLabel4;
    private AALabel jLabel5;
    private AALabel jLabel6;
    private AALabel jLabel7;
    private JPanel topPanel;
    /**
     * Protocol ID of the current protocol or of the P17 fallback, passed to
     * ModelPlanBean.readFromConfigDataP17.
     */
    private String prodid;
    /**
     * Copied from the protocol only when a processor exists, so it stays 0 otherwise;
     * getRuleComboBoxModel treats 0 like a value above 2000.
     */
    private int machineTypeLV;
    /**
     * Shared by every mode Apply handler: getParameterValue writes the combo box indices into this
     * same instance before it is sent with setSystemWorkModelChange.
     */
    private ModelPlanBean modelbean = null;
    JPanel modelPanel = null;
    JPanel modelParameterarPanel = null;
    /**
     * Snapshot of ConfigData flags and mode values, copied once in the constructor when a
     * processor was found. They only preselect radio buttons and the mode combo box, and later
     * changes to configData do not update them; with no processor they all stay 0.
     */
    private int check_charge;
    private int check_accharge;
    private int check_pvfeedgrid;
    private int check_batdispvon;
    private int check_batdispvloss;
    private int check_batfeedpvon;
    private int check_batfeedpvloss;
    private int check_acchargelimit; // ac充电限制
    private int check_smarkMeterCharging; // Smart Meter充电
    private int check_gridChargingLowestBatVol; // 市电充电最低电池电压
    private int acChargingAndDischargingTimePeriod1;// ac充电，放电时间段1
    private int acChargingAndDischargingTimePeriod2; // 段2
    private int pvResidualEnergyFeedingNetwork;// PV剩余能量馈网
    private int systemWorkingMode;// 系统工作模式
    /**
     * One parameter panel per work mode, and the switch on the modelComboBox text puts exactly one
     * of them into modelParameterarPanel: Full-Grid uses modelPar1, TOU modelPar2, Self Use
     * modelPar3, Charge BAT First modelPar4 and Off Grid modelPar5.
     */
    JPanel modelPar1 = null;
    JPanel modelPar2 = null;
    JPanel modelPar3 = null;
    JPanel modelPar4 = null;
    JPanel modelPar5 = null;
    /**
     * Mode, grid standard, nominal voltage and nominal frequency selectors. getParameterValue
     * sends their selected indices, not their texts, so changing the order of a list changes the
     * index that is sent.
     */
    JComboBox modelComboBox = null;
    JComboBox standardComboBox = null;
    JComboBox ratedOutputVoltageComboBox = null;
    JComboBox ratedOutputFrequencyComboBox = null;
    JLabel modelLabel = null;
    JLabel standardLabel = null;
    JLabel ratedOutputVoltageLabel = null;
    JLabel ratedOutputFrequencyLabel = null;
    JLabel batteryGridLabel = null;
    JRadioButton radioButtonE = null;
    JRadioButton radioButtonD = null;
    JButton parameterarApplyButton = null;
    
    /**
     * Controls for the first AC charge and discharge period on the TOU panel: an enable/off radio
     * pair, plus start and end spinners for charging and for discharging.
     */
    JLabel timeRedioLabel1 = null;
    JRadioButton timeRadioButton_charge1 = null;
    JRadioButton timeRadioButton_discharge1 = null;
    JLabel timeLabel_charge1 = null;
    JLabel timeLabel_discharge1 = null;
    JSpinner timeJSpinner_charge1_start = null;
    JSpinner timeJSpinner_charge1_end = null;
    JSpinner timeJSpinner_discharge1_start = null;
    JSpinner timeJSpinner_discharge1_end = null;
    JLabel label_A1_charge = null;
    JLabel label_A1_discharge = null;
    
    /**
     * The same set of controls for the second period; the radio listeners couple the two periods
     * as described where those listeners are added.
     */
    JLabel timeRedioLabel2 = null;
    JRadioButton timeRadioButton_charge2 = null;
    JRadioButton timeRadioButton_discharge2 = null;
    JLabel timeLabel_charge2 = null;
    JLabel timeLabel_discharge2 = null;
    JSpinner timeJSpinner_charge2_start = null;
    JSpinner timeJSpinner_charge2_end = null;
    JSpinner timeJSpinner_discharge2_start = null;
    JSpinner timeJSpinner_discharge2_end = null;
    JLabel label_A2_charge = null;
    JLabel label_A2_discharge = null;
    JButton timeApply = null;
    
    /**
     * Self Use panel: one enable/off pair, sent as both EDC and EDO, plus its Apply button.
     */
    JLabel Label3 = null;
    JRadioButton radioButton_charge3 = null;
    JRadioButton radioButton_discharge3 = null;
    JButton applyButton3 = null;
    
    /**
     * Charge BAT First panel: the left pair goes out as EDB, the right pair as EDC, and for one
     * model also as EDO.
     */
    JButton button4 = null;
    JRadioButton leftRadioButton4_1 = null;
    JRadioButton leftRadioButton4_2 = null;
    JRadioButton rightRadioButton4_1 = null;
    JRadioButton rightRadioButton4_2 = null;
    
    /**
     * Off Grid panel: one enable/off pair, sent as EDB.
     */
    JLabel Label5 = null;
    JRadioButton radioButton_charge5 = null;
    JRadioButton radioButton_discharge5 = null;
    JButton timeApply5 = null;
    
    /**
     * Default from BeanFactory; the constructor replaces it with the processor's own protocol, or
     * with a new P17 when no processor is current.
     */
    private IProtocol protocol = BeanFactory.getProtocol();
    
    /**
     * Replaced by the processor bean bag's configdata bean when one exists; the TOU Apply handler
     * writes the edited period times into it.
     */
    public ConfigData configData = BeanFactory.getConfigData();
    
    public Capability cappbility = BeanFactory.getCapability();
    
    /**
     * May be null if no processor was current when the dialog opened; the Apply handlers and
     * setTime call GlobalProcessors.getCurrentProcessor() again and keep whatever they find here.
     */
    private AbstractProcessor processor = null;
    
    // 线程
    private Clock clock = null;
    
    /**
     * Increment of the charging-current and recharge-voltage spinners; the remaining-time spinner
     * steps by 1.0 instead.
     */
    private double step;
    
    /**
     * Order matters. The protocol and beans are resolved first, initCommandMap runs before
     * initComponents, whose pages register their controls in that map, and the look and feel is
     * applied before pack. A failure while reading the processor's beans is printed, and the
     * dialog is still built with whatever had been resolved.
     */
    public ParameterJDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // Cleared every time this dialog is opened.
        SolarPowerTray.loginasFactory = false;
        try {
            // Everything in this try block depends on a current processor; an exception anywhere
            // in it leaves the fields after that point at their earlier values.
            processor = GlobalProcessors.getCurrentProcessor();
            if (processor != null) {
                protocol = processor.getProtocol();
                // The config and capability beans come from the processor's own bean bag, which
                // replaces the BeanFactory instances set at field initialisation.
                // A family without a ConfigData bean (P34 holds mpptConfigData) keeps the default
                if (processor.getBeanBag().getBean("configdata") != null) {
                    this.configData = (ConfigData) processor.getBeanBag().getBean("configdata");
                }
                cappbility = (Capability) processor.getBeanBag().getBean("capability");
                // Selects the SELF key before any value is read from configData below, and before
                // readFromConfigDataP17 reads it.
                configData.setCurrentKey("SELF");
                prodid = protocol.getProtocolID();
                machineTypeLV = protocol.getMachineTypeLV();
                
                if (configData != null) {
                    check_charge = configData.getCheck_charge();
                    check_accharge = configData.getCheck_acCharge();// AC充电
                    check_pvfeedgrid = configData.getCheck_pvFeedGrid();
                    check_batdispvon = configData.getCheck_batDisPvOn();// 电池放电允许接入PV
                    check_batdispvloss = configData.getCheck_batDisPvLoss();// 电池放电PV电能丢失
                    check_batfeedpvon = configData.getCheck_batFeedPvOn();// 电池馈网允许接入PV
                    check_batfeedpvloss = configData.getCheck_batFeedPvLoss();// 电池馈网PV电能丢失
                    check_gridChargingLowestBatVol = configData.getCheck_gridChargingLowestBatVol();// 市电充电
                    
                    acChargingAndDischargingTimePeriod1 = configData.getAcChargingAndDischargingTimePeriod1();
                    acChargingAndDischargingTimePeriod2 = configData.getAcChargingAndDischargingTimePeriod2();
                    pvResidualEnergyFeedingNetwork = configData.getPvResidualEnergyFeedingNetwork();
                    systemWorkingMode = configData.getSystemWorkingMode();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        // Without a processor the dialog works on a new P17 protocol and writes model ID 050 and
        // plan ID 01 into configData, so the mode bean built next reads those.
        if (processor == null) {
            protocol = new P17();
            prodid = protocol.getProtocolID();
            configData.setModelID("050");
            configData.setPlanID("01");
        }
        
        // Its standard, voltage and frequency indices preselect the mode combo boxes when
        // IS_SHOW_SYSTEM_WORD_MODE is true.
        modelbean = new ModelPlanBean();
        modelbean.readFromConfigDataP17(configData, prodid);
        
        // The pages register their controls in the protocol's command map and relations
        protocol.initCommandMap();
        initComponents();
        // Runs after initComponents has filled the content pane and before pack measures it.
        GlobalLookAndFeel.changeLaf(this.getContentPane());
        this.pack();
        this.setTitle("message.parametersSetting");
        this.setLocationRelativeTo(null);
        this.setVisible(true);
    }
    
    /**
     * Left-pads with '0' until the text has two characters: "7" gives "07", "12" stays "12",
     * longer text such as "123" comes back unchanged, and null or "" gives "00".
     */
    public String getString2byte(String data) {
        if (data != null && !"".equals(data)) {
            while (data.length() < 2) {
                data = "0" + data;
            }
            return data;
        } else {
            return "00";
        }
    }
    
    /**
     * Binds one Swing control to slot paraindex of a command. The command map learns the control
     * and its number of decimals (1 for the 0.1-step lithium current and voltage, 0 for minutes).
     * Each ControlRelation whose related key is the same command-and-slot key gets the control as
     * its dependent side; otherwise, if its main key matches, as its main side. A relation
     * matching on both keys only gets the dependent side, because of the else-if.
     */
    private void setRelaCmdandControl(String cmd, int paraindex, JComponent control, int decimal) {
        // Protocols without a command map (P34, P90) have nothing to bind here
        if (protocol.getCommandMap() != null) {
            protocol.getCommandMap().setControl(cmd, paraindex, control, decimal);
        }
        // Key built the same way executeCommandLi builds it, so the relation matches made here and
        // there agree.
        String controlname = VolUtil.commandAndParaIndex(cmd, paraindex);
        if (protocol.getRelationList() != null) {
            // Compared case-insensitively; several relations can match the same key, and each one
            // is updated.
            for (ControlRelation relaItem : protocol.getRelationList()) {
                if (relaItem.getRelacommandAndIndex().equalsIgnoreCase(controlname)) {
                    relaItem.setRelationControl(control);
                } else if (relaItem.getCommandAndIndex().equalsIgnoreCase(controlname)) {
                    relaItem.setMainControl(control);
                }
            }
        }
    }
    
    /**
     * Builds every component and the container tree, then ends with getTime(false), which needs
     * dateTextField and timeTextField to exist. The work-mode block runs only under
     * IS_SHOW_SYSTEM_WORD_MODE; the rest runs for every protocol, with its panels chosen by
     * protocol type and JudgeUtil model checks.
     */
    private void initComponents() {
        
        centerScrollPane = new JScrollPane();
        centerPanel = new JPanel();
        topPanel = new JPanel();
        jPanelc = new JPanel();
        radPane = new JPanel();
        eqPane = new JPanel();
        eocPane = new JPanel();
        jPanela = new JPanel();
        jPanel2 = new JPanel();
        facPane = new JPanel();
        spiPane = new JPanel();
        ledPane = new JPanel();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jPanel3 = new JPanel();
        comboPanel = new JPanel();
        
        jLabel1 = new AALabel();
        jLabel2 = new AALabel();
        jLabel3 = new AALabel();
        jLabel4 = new AALabel();
        jLabel5 = new AALabel();
        jLabel6 = new AALabel();
        jLabel7 = new AALabel();
        
        jButton1 = new AAButton();
        // The component name equals the command whose values this button sends.
        jButton1.setName("setLiBatterySetting");
        
        warningLabelV = new AALabel();
        warningLabelC = new JLabel();
        
        dateLabel = new AALabel();
        dateTextField = new JTextField();
        timeTextField = new JTextField();
        setDateButton = new AAButton();
        
        dateLabelPanel = new JLabel();
        closePanel = new JPanel();
        closeButton = new AAButton();
        
        // Work-mode block: builds modelPanel with its four combo boxes and the five per-mode
        // panels, and wires their Apply buttons. Each handler first checks SolarPowerTray.isLogin
        // and, without a login, opens LoginJDialog and returns without sending.
        if (IS_SHOW_SYSTEM_WORD_MODE) {
            modelPanel = new JPanel();
            modelParameterarPanel = new JPanel();
            modelPar1 = new JPanel();
            modelPar2 = new JPanel();
            modelPar3 = new JPanel();
            modelPar4 = new JPanel();
            modelPar5 = new JPanel();
            modelPar1.setLayout(new BorderLayout());
            modelPar1.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    javax.swing.BorderFactory.createEtchedBorder(), bd.getString("模式参数")));
            
            JLabel rightLabel = new JLabel("允许电池馈网:");
            JLabel test = new JLabel("");
            // Empty label with 55 pixels of right padding, used to push the radio pair left of the
            // centre.
            test.setBorder(new EmptyBorder(0, 0, 0, 55));
            JRadioButton rightRadioButton1 = new JRadioButton("启用");
            
            JRadioButton rightRadioButton2 = new JRadioButton("关闭");
            
            ButtonGroup buttonGroup2_grid = new ButtonGroup();
            buttonGroup2_grid.add(rightRadioButton1);
            buttonGroup2_grid.add(rightRadioButton2);
            // Enable is preselected only when both battery-feed flags read from configData are 1;
            // any other combination shows off.
            if (check_batfeedpvon == 1 && check_batfeedpvloss == 1) {
                rightRadioButton1.setSelected(true);
                rightRadioButton2.setSelected(false);
            } else {
                rightRadioButton2.setSelected(true);
                rightRadioButton1.setSelected(false);
            }
            JPanel rightPanel = new JPanel();
            rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
            rightPanel.add(rightLabel);
            rightPanel.add(rightRadioButton1);
            rightPanel.add(rightRadioButton2);
            rightPanel.add(test);
            
            modelPar1.add(rightPanel, BorderLayout.NORTH);
            
            parameterarApplyButton = new JButton("应用");
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
            buttonPanel.add(parameterarApplyButton);
            modelPar1.add(buttonPanel, BorderLayout.SOUTH);
            // Full-Grid Apply: sends EDF and then EDG with the same value, 1 for enable or 0 for
            // off, then setSystemWorkModelChange with the current mode bean. Each step runs only
            // if the previous one returned true, an exception counts as failure, and one result
            // dialog reports the outcome. If no processor is found, nothing is sent and no dialog
            // appears.
            parameterarApplyButton.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    System.out.println("111");
                    if (false == SolarPowerTray.isLogin) {
                        new LoginJDialog((Frame) getOwner(), true);
                        return;
                    }
                    if (processor == null) {
                        processor = GlobalProcessors.getCurrentProcessor();
                    }
                    
                    if (processor != null) {
                        boolean result = true;
                        // Refreshes modelbean from the four combo boxes before it is sent; the
                        // other mode handlers do the same.
                        modelbean = getParameterValue();
                        try {
                            if (rightRadioButton1.isSelected()) {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDF", "1" });
                            } else if (rightRadioButton2.isSelected()) {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDF", "0" });
                            }
                            
                            if (result) {// 允许电池逆变
                                if (rightRadioButton1.isSelected()) {
                                    result = processor.executeControl("excuteSetCommand", new Object[] { "EDG", "1" });
                                } else if (rightRadioButton2.isSelected()) {
                                    result = processor.executeControl("excuteSetCommand", new Object[] { "EDG", "0" });
                                }
                            }
                            if (result) {
                                
                                result = processor.executeControl("setSystemWorkModelChange", new Object[] {
                                        modelbean, configData, protocol });
                            }
                        } catch (Exception e2) {
                            result = false;
                        }
                        
                        if (result) {
                            DisplayMessage.showInfoDialog("message.setTrue");
                        } else {
                            DisplayMessage.showErrorDialog("message.setFalse");
                        }
                    }
                    
                }
            });
            
            modelPanel
                    .setBorder(javax.swing.BorderFactory.createTitledBorder(
                            javax.swing.BorderFactory.createEtchedBorder(), bd.getString("模式设置")));
            modelParameterarPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    javax.swing.BorderFactory.createEtchedBorder(), bd.getString("模式参数设置")));
            modelParameterarPanel.setLayout(new BorderLayout());
            
            System.out.println("systemWorkingMode ==" + systemWorkingMode);
            
            modelComboBox = new JComboBox<String>(getAllModel());
            modelLabel = new JLabel("模式:");
            // getAllModel lists Charge BAT First, Self Use, Full-Grid, TOU and Off Grid in that
            // order, so systemWorkingMode is a position in that list: 3 selects TOU.
            // JComboBox.setSelectedIndex throws IllegalArgumentException for values outside -1 to
            // 4.
            modelComboBox.setSelectedIndex(systemWorkingMode);
            
            standardComboBox = new JComboBox<String>(getRuleComboBoxModel());
            
            standardLabel = new JLabel("标准:");
            // The stored standard index may be out of range for the list getRuleComboBoxModel
            // returned, which can hold just one entry, so any failure falls back to the first
            // standard.
            try {
                int ruleindex = modelbean.getRuleindex();
                standardComboBox.setSelectedIndex(ruleindex);
            } catch (Exception e3) {
                standardComboBox.setSelectedIndex(0);
            }
            
            ratedOutputVoltageComboBox = new JComboBox<String>(getNominalOutputVoltage());
            ratedOutputVoltageLabel = new JLabel("额定输出电压:");
            // Voltage and frequency indices are used as stored; they must fit the list sizes
            // chosen by getNominalOutputVoltage (two to six entries) and getNominalOutputFrequency
            // (two entries).
            ratedOutputVoltageComboBox.setSelectedIndex(modelbean.getNominalVIndex());
            
            ratedOutputFrequencyComboBox = new JComboBox<String>(getNominalOutputFrequency());
            ratedOutputFrequencyLabel = new JLabel("额定输出频率:");
            ratedOutputFrequencyComboBox.setSelectedIndex(modelbean.getNominalFIndex());
            
            modelPanel.add(modelLabel);
            modelPanel.add(modelComboBox);
            modelPanel.add(standardLabel);
            modelPanel.add(standardComboBox);
            modelPanel.add(ratedOutputVoltageLabel);
            modelPanel.add(ratedOutputVoltageComboBox);
            modelPanel.add(ratedOutputFrequencyLabel);
            modelPanel.add(ratedOutputFrequencyComboBox);
            
            GroupLayout modelTypePanelLayout = new GroupLayout(modelPanel);
            modelPanel.setLayout(modelTypePanelLayout);
            modelTypePanelLayout.setAutoCreateGaps(true);
            modelTypePanelLayout.setAutoCreateContainerGaps(true);
            
            // One row, left to right: each label, a related gap and its combo box at preferred
            // size, with 60 pixels after the mode box and 20 after the standard and voltage boxes.
            modelTypePanelLayout.setHorizontalGroup(modelTypePanelLayout.createSequentialGroup()
                    .addComponent(modelLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(modelComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(60, 60, 60)
                    
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(standardLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(standardComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(20, 20, 20)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(ratedOutputVoltageLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(ratedOutputVoltageComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGap(20, 20, 20)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(ratedOutputFrequencyLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(ratedOutputFrequencyComboBox, GroupLayout.PREFERRED_SIZE, -1,
                            GroupLayout.PREFERRED_SIZE));
            
            // All eight components share one baseline-aligned row.
            modelTypePanelLayout.setVerticalGroup(modelTypePanelLayout.createParallelGroup(
                    GroupLayout.Alignment.BASELINE).addComponent(modelLabel).addComponent(modelComboBox)
                    .addComponent(standardLabel).addComponent(standardComboBox)
                    .addComponent(ratedOutputVoltageLabel).addComponent(ratedOutputVoltageComboBox)
                    .addComponent(ratedOutputFrequencyLabel).addComponent(ratedOutputFrequencyComboBox));
            
            // A new panel is created here and assigned over the one made at the top of the block,
            // so the panel the TOU case shows is this one.
            modelPar2 = new JPanel();
            modelPar2.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    javax.swing.BorderFactory.createEtchedBorder(), bd.getString("模式参数")));
            modelPar2.setLayout(new BorderLayout());
            JPanel time1 = new JPanel();
            time1.setLayout(new BorderLayout());
            JPanel time2 = new JPanel();
            time2.setLayout(new BorderLayout());
            JPanel test1 = new JPanel();
            test1.setLayout(new FlowLayout());
            JPanel test2 = new JPanel();
            test2.setLayout(new FlowLayout());
            JPanel test3 = new JPanel();
            test3.setLayout(new FlowLayout());
            JPanel test4 = new JPanel();
            test4.setLayout(new FlowLayout());
            JPanel test5 = new JPanel();
            test5.setLayout(new FlowLayout());
            JPanel test6 = new JPanel();
            test6.setLayout(new FlowLayout());
            JPanel test7 = new JPanel();
            test7.setLayout(new FlowLayout());
            timeRedioLabel1 = new JLabel("AC充放电时间段1");
            timeRadioButton_charge1 = new JRadioButton("启用");
            timeRadioButton_discharge1 = new JRadioButton("关闭");
            ButtonGroup buttonGroup3_time1 = new ButtonGroup();
            buttonGroup3_time1.add(timeRadioButton_charge1);
            buttonGroup3_time1.add(timeRadioButton_discharge1);
            timeLabel_charge1 = new JLabel("AC充电时间1");
            timeLabel_discharge1 = new JLabel("AC放电时间1");
            
            // setTimeFormat replaces the spinner's model, so the stored time has to be set after
            // it; SpinnerDateModel.setValue accepts only a Date, so the getter's value must be
            // one.
            timeJSpinner_charge1_start = new JSpinner();
            timeJSpinner_charge1_start.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_charge1_start);
            timeJSpinner_charge1_start.setValue(configData.getStartChargingTime1_date());
            
            timeJSpinner_charge1_end = new JSpinner();
            timeJSpinner_charge1_end.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_charge1_end);
            timeJSpinner_charge1_end.setValue(configData.getEndChargingTime1_date());
            
            timeJSpinner_discharge1_start = new JSpinner();
            timeJSpinner_discharge1_start.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_discharge1_start);
            timeJSpinner_discharge1_start.setValue(configData.getStartDisChargeTime1_date());
            
            timeJSpinner_discharge1_end = new JSpinner();
            timeJSpinner_discharge1_end.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_discharge1_end);
            timeJSpinner_discharge1_end.setValue(configData.getEndDisChargeTime1_date());
            
            label_A1_charge = new JLabel("    ~    ");
            label_A1_discharge = new JLabel("    ~    ");
            
            // Preselected first and then overwritten: a period value of 0 shows enable, any other
            // value shows off.
            timeRadioButton_charge1.setSelected(true);
            if (this.acChargingAndDischargingTimePeriod1 == 0) {
                timeRadioButton_charge1.setSelected(true);
                timeRadioButton_discharge1.setSelected(false);
            } else {
                timeRadioButton_discharge1.setSelected(true);
                timeRadioButton_charge1.setSelected(false);
            }
            
            timeRedioLabel2 = new JLabel("AC充放电时间段2");
            timeRadioButton_charge2 = new JRadioButton("启用");
            timeRadioButton_discharge2 = new JRadioButton("关闭");
            ButtonGroup buttonGroup3_time2 = new ButtonGroup();
            buttonGroup3_time2.add(timeRadioButton_charge2);
            buttonGroup3_time2.add(timeRadioButton_discharge2);
            timeLabel_charge2 = new JLabel("AC充电时间2");
            timeLabel_discharge2 = new JLabel("AC放电时间2");
            
            timeJSpinner_charge2_start = new JSpinner();
            timeJSpinner_charge2_start.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_charge2_start);
            timeJSpinner_charge2_start.setValue(configData.getStartChargingTime2_date());
            
            timeJSpinner_charge2_end = new JSpinner();
            timeJSpinner_charge2_end.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_charge2_end);
            timeJSpinner_charge2_end.setValue(configData.getEndChargingTime2_date());
            
            timeJSpinner_discharge2_start = new JSpinner();
            timeJSpinner_discharge2_start.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_discharge2_start);
            timeJSpinner_discharge2_start.setValue(configData.getStartDisChargeTime2_date());
            
            timeJSpinner_discharge2_end = new JSpinner();
            timeJSpinner_discharge2_end.setPreferredSize(new Dimension(65, 22));
            setTimeFormat(this.timeJSpinner_discharge2_end);
            timeJSpinner_discharge2_end.setValue(configData.getEndDisChargeTime2_date());
            
            label_A2_charge = new JLabel("    ~    ");
            label_A2_discharge = new JLabel("    ~    ");
            
            System.out.println("acChargingAndDischargingTimePeriod1 ==" + acChargingAndDischargingTimePeriod1);
            System.out.println("acChargingAndDischargingTimePeriod2 ==" + acChargingAndDischargingTimePeriod2);
            
            timeRadioButton_charge2.setSelected(true);
            if (this.acChargingAndDischargingTimePeriod2 == 0) {
                timeRadioButton_charge2.setSelected(true);
                timeRadioButton_discharge2.setSelected(false);
            } else {
                timeRadioButton_discharge2.setSelected(true);
                timeRadioButton_charge2.setSelected(false);
            }
            
            // Enabling is synchronised twice, once now from the initial radio state and then by
            // change listeners. Each listener acts only when its own button becomes selected; the
            // ButtonGroup deselects the partner, whose listener then does nothing. Choosing off
            // for period 1 disables its four spinners and the off button of period 2, and choosing
            // enable restores them, so by clicking the user cannot turn period 2 off while period
            // 1 is off.
            timeApply = new JButton("应用");
            if (timeRadioButton_charge1.isSelected()) {
                timeRadioButton_discharge2.setEnabled(true);
                timeJSpinner_charge1_start.setEnabled(true);
                timeJSpinner_charge1_end.setEnabled(true);
                timeJSpinner_discharge1_start.setEnabled(true);
                timeJSpinner_discharge1_end.setEnabled(true);
            }
            timeRadioButton_charge1.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent event) {
                    if (timeRadioButton_charge1.isSelected()) {
                        timeRadioButton_discharge2.setEnabled(true);
                        timeJSpinner_charge1_start.setEnabled(true);
                        timeJSpinner_charge1_end.setEnabled(true);
                        timeJSpinner_discharge1_start.setEnabled(true);
                        timeJSpinner_discharge1_end.setEnabled(true);
                    }
                }
            });
            if (timeRadioButton_discharge1.isSelected()) {
                timeRadioButton_discharge2.setEnabled(false);
                timeJSpinner_charge1_start.setEnabled(false);
                timeJSpinner_charge1_end.setEnabled(false);
                timeJSpinner_discharge1_start.setEnabled(false);
                timeJSpinner_discharge1_end.setEnabled(false);
            }
            timeRadioButton_discharge1.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent event) {
                    if (timeRadioButton_discharge1.isSelected()) {
                        timeRadioButton_discharge2.setEnabled(false);
                        timeJSpinner_charge1_start.setEnabled(false);
                        timeJSpinner_charge1_end.setEnabled(false);
                        timeJSpinner_discharge1_start.setEnabled(false);
                        timeJSpinner_discharge1_end.setEnabled(false);
                    }
                }
            });
            
            // Mirror of the period 1 rules: period 2 being off disables its own spinners and the
            // off button of period 1.
            if (timeRadioButton_charge2.isSelected()) {
                timeRadioButton_discharge1.setEnabled(true);
                timeJSpinner_charge2_start.setEnabled(true);
                timeJSpinner_charge2_end.setEnabled(true);
                timeJSpinner_discharge2_start.setEnabled(true);
                timeJSpinner_discharge2_end.setEnabled(true);
            }
            timeRadioButton_charge2.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent event) {
                    if (timeRadioButton_charge2.isSelected()) {
                        timeRadioButton_discharge1.setEnabled(true);
                        timeJSpinner_charge2_start.setEnabled(true);
                        timeJSpinner_charge2_end.setEnabled(true);
                        timeJSpinner_discharge2_start.setEnabled(true);
                        timeJSpinner_discharge2_end.setEnabled(true);
                    }
                }
            });
            if (timeRadioButton_discharge2.isSelected()) {
                timeRadioButton_discharge1.setEnabled(false);
                timeJSpinner_charge2_start.setEnabled(false);
                timeJSpinner_charge2_end.setEnabled(false);
                timeJSpinner_discharge2_start.setEnabled(false);
                timeJSpinner_discharge2_end.setEnabled(false);
            }
            timeRadioButton_discharge2.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent event) {
                    if (timeRadioButton_discharge2.isSelected()) {
                        timeRadioButton_discharge1.setEnabled(false);
                        timeJSpinner_charge2_start.setEnabled(false);
                        timeJSpinner_charge2_end.setEnabled(false);
                        timeJSpinner_discharge2_start.setEnabled(false);
                        timeJSpinner_discharge2_end.setEnabled(false);
                    }
                }
            });
            
            // Each FlowLayout row holds one label with its controls; time1 and time2 stack three
            // rows each, and modelPar2 stacks time1, time2 and the Apply row.
            test1.add(timeRedioLabel1);
            test1.add(timeRadioButton_charge1);
            test1.add(timeRadioButton_discharge1);
            
            test2.add(timeLabel_charge1);
            test2.add(timeJSpinner_charge1_start);
            test2.add(label_A1_charge);
            test2.add(timeJSpinner_charge1_end);
            
            test3.add(timeLabel_discharge1);
            test3.add(timeJSpinner_discharge1_start);
            test3.add(label_A1_discharge);
            test3.add(timeJSpinner_discharge1_end);
            
            test4.add(timeRedioLabel2);
            test4.add(timeRadioButton_charge2);
            test4.add(timeRadioButton_discharge2);
            
            test5.add(timeLabel_charge2);
            test5.add(timeJSpinner_charge2_start);
            test5.add(label_A2_charge);
            test5.add(timeJSpinner_charge2_end);
            
            test6.add(timeLabel_discharge2);
            test6.add(timeJSpinner_discharge2_start);
            test6.add(label_A2_discharge);
            test6.add(timeJSpinner_discharge2_end);
            
            test7.add(timeApply, BorderLayout.NORTH);
            
            time1.add(test1, BorderLayout.NORTH);
            time1.add(test2, BorderLayout.CENTER);
            time1.add(test3, BorderLayout.SOUTH);
            
            time2.add(test4, BorderLayout.NORTH);
            time2.add(test5, BorderLayout.CENTER);
            time2.add(test6, BorderLayout.SOUTH);
            
            modelPar2.add(time1, BorderLayout.NORTH);
            modelPar2.add(time2, BorderLayout.CENTER);
            modelPar2.add(test7, BorderLayout.SOUTH);
            
            // TOU Apply. It first copies all eight spinner times into configData, which happens
            // even when no processor is found or a later send fails. It then sends setACCTS and
            // setACDTS for period "01", the same pair for "02", and setSystemWorkModelChange, each
            // step only if the previous one returned true; an exception in any step reports
            // failure.
            timeApply.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    System.out.println("222");
                    if (false == SolarPowerTray.isLogin) {
                        new LoginJDialog((Frame) getOwner(), true);
                        return;
                    }
                    configData.setStartChargingTime1((Date) timeJSpinner_charge1_start.getValue());
                    configData.setEndChargingTime1((Date) timeJSpinner_charge1_end.getValue());
                    configData.setStartDisChargeTime1((Date) timeJSpinner_discharge1_start.getValue());
                    configData.setEndDisChargeTime1((Date) timeJSpinner_discharge1_end.getValue());
                    configData.setStartChargingTime2((Date) timeJSpinner_charge2_start.getValue());
                    configData.setEndChargingTime2((Date) timeJSpinner_charge2_end.getValue());
                    configData.setStartDisChargeTime2((Date) timeJSpinner_discharge2_start.getValue());
                    configData.setEndDisChargeTime2((Date) timeJSpinner_discharge2_end.getValue());
                    
                    if (processor == null) {
                        processor = GlobalProcessors.getCurrentProcessor();
                    }
                    
                    if (processor != null) {
                        boolean result = true;
                        modelbean = getParameterValue();
                        // Status sent with both commands of a period: "0" when its enable radio is
                        // selected, "2" when its off radio is. The ConfigData getters used below
                        // supply the start and end times as strings.
                        String Status1 = "";
                        if (timeRadioButton_charge1.isSelected()) {
                            Status1 = "0";
                        } else if (timeRadioButton_discharge1.isSelected()) {
                            Status1 = "2";
                        }
                        
                        String Status2 = "";
                        if (timeRadioButton_charge2.isSelected()) {
                            Status2 = "0";
                        } else if (timeRadioButton_discharge2.isSelected()) {
                            Status2 = "2";
                        }
                        try {
                            result = processor.executeControl("setACCTS", new String[] { "01", Status1,
                                    configData.getStartChargingTime1(), configData.getEndChargingTime1() });
                            
                            if (result) {
                                result = processor.executeControl("setACDTS", new String[] { "01", Status1,
                                        configData.getStartDisChargeTime1(), configData.getEndDisChargeTime1() });
                            }
                            if (result) {
                                result = processor.executeControl("setACCTS", new String[] { "02", Status2,
                                        configData.getStartChargingTime2(), configData.getEndChargingTime2() });
                            }
                            
                            if (result) {
                                result = processor.executeControl("setACDTS", new String[] { "02", Status2,
                                        configData.getStartDisChargeTime2(), configData.getEndDisChargeTime2() });
                            }
                            if (result) {
                                result = processor.executeControl("setSystemWorkModelChange", new Object[] {
                                        modelbean, configData, protocol });
                            }
                        } catch (Exception e2) {
                            result = false;
                        }
                        
                        if (result) {
                            DisplayMessage.showInfoDialog("message.setTrue");
                        } else {
                            DisplayMessage.showErrorDialog("message.setFalse");
                        }
                    }
                }
            });
            
            Label3 = new JLabel("PV剩余能量馈网");
            radioButton_charge3 = new JRadioButton("启用");
            radioButton_discharge3 = new JRadioButton("关闭");
            ButtonGroup buttonGroup3 = new ButtonGroup();
            buttonGroup3.add(radioButton_charge3);
            buttonGroup3.add(radioButton_discharge3);
            // As with the Full-Grid pair, enable shows only when both the PV feed value and
            // check_pvfeedgrid are 1.
            if (pvResidualEnergyFeedingNetwork == 1 && check_pvfeedgrid == 1) {
                radioButton_charge3.setSelected(true);
                radioButton_discharge3.setSelected(false);
            } else {
                radioButton_charge3.setSelected(false);
                radioButton_discharge3.setSelected(true);
            }
            applyButton3 = new JButton("应用");
            // Self Use Apply: EDC and then EDO, each with 1 for enable or 0 for off, then
            // setSystemWorkModelChange, stopping at the first false result.
            applyButton3.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    System.out.println("333");
                    if (false == SolarPowerTray.isLogin) {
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
                            if (radioButton_charge3.isSelected()) {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDC", "1" });
                                if (result) {
                                    result = processor.executeControl("excuteSetCommand", new Object[] { "EDO", "1" });
                                }
                            } else {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDC", "0" });
                                if (result) {
                                    result = processor.executeControl("excuteSetCommand", new Object[] { "EDO", "0" });
                                }
                            }
                            
                            if (result) {
                                result = processor.executeControl("setSystemWorkModelChange", new Object[] {
                                        modelbean, configData, protocol });
                            }
                            
                        } catch (Exception e2) {
                            result = false;
                        }
                        
                        if (result) {
                            DisplayMessage.showInfoDialog("message.setTrue");
                        } else {
                            DisplayMessage.showErrorDialog("message.setFalse");
                        }
                    }
                    
                }
            });
            
            modelPar3.setLayout(new GridBagLayout());
            modelPar3.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    javax.swing.BorderFactory.createEtchedBorder(), bd.getString("模式参数")));
            
            // One constraints object is reused for every add. GridBagLayout keeps a copy on each
            // add, so moving gridx and gridy between adds puts the label and the two radios in row
            // 0 and the Apply button under the first radio in row 1.
            GridBagConstraints gbc4 = new GridBagConstraints();
            gbc4.gridx = 0;// 从第0列开始放置组件
            gbc4.gridy = 0;// 从第0行开始放置组件
            gbc4.anchor = GridBagConstraints.CENTER;
            modelPar3.add(Label3, gbc4);
            gbc4.gridx = 1;
            modelPar3.add(radioButton_charge3, gbc4);
            gbc4.gridx = 2;
            modelPar3.add(radioButton_discharge3, gbc4);
            gbc4.gridy = 1;
            gbc4.gridx = 1;
            gbc4.anchor = GridBagConstraints.CENTER;
            modelPar3.add(applyButton3, gbc4);
            modelPar4.setLayout(new BorderLayout());
            modelPar4.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    javax.swing.BorderFactory.createEtchedBorder(), bd.getString("模式参数")));
            
            // The left pair reflects check_accharge (1 shows enable); the right pair uses the same
            // both-flags rule as the Self Use panel.
            JLabel leftLabel4 = new JLabel("允许AC充电:");
            leftLabel4.setBorder(new EmptyBorder(0, 55, 0, 0));
            leftRadioButton4_1 = new JRadioButton("启用");
            leftRadioButton4_2 = new JRadioButton("关闭");
            if (check_accharge == 1) {
                leftRadioButton4_1.setSelected(true);
                leftRadioButton4_2.setSelected(false);
            } else {
                leftRadioButton4_2.setSelected(true);
                leftRadioButton4_1.setSelected(false);
            }
            ButtonGroup buttonGroup2_charge4 = new ButtonGroup();
            buttonGroup2_charge4.add(leftRadioButton4_1);
            buttonGroup2_charge4.add(leftRadioButton4_2);
            JLabel rightLabel4 = new JLabel("PV剩余能量馈网:");
            JLabel energy4 = new JLabel("");
            energy4.setBorder(new EmptyBorder(0, 0, 0, 55));
            rightRadioButton4_1 = new JRadioButton("启用");
            rightRadioButton4_2 = new JRadioButton("关闭");
            ButtonGroup buttonGroup2_grid4 = new ButtonGroup();
            buttonGroup2_grid4.add(rightRadioButton4_1);
            buttonGroup2_grid4.add(rightRadioButton4_2);
            
            System.out.println("pvResidualEnergyFeedingNetwork ==" + pvResidualEnergyFeedingNetwork);
            System.out.println("check_pvfeedgrid ==" + check_pvfeedgrid);
            
            if (pvResidualEnergyFeedingNetwork == 1 && check_pvfeedgrid == 1) {
                rightRadioButton4_1.setSelected(true);
                rightRadioButton4_2.setSelected(false);
            } else {
                rightRadioButton4_1.setSelected(false);
                rightRadioButton4_2.setSelected(true);
            }
            
            // The left pair sits at the WEST edge and the right pair, padded by energy4, at the
            // EAST edge, with the Apply button centred below.
            JPanel leftPanel4 = new JPanel();
            leftPanel4.setLayout(new FlowLayout(FlowLayout.LEFT));
            leftPanel4.add(leftLabel4);
            leftPanel4.add(leftRadioButton4_1);
            leftPanel4.add(leftRadioButton4_2);
            modelPar4.add(leftPanel4, BorderLayout.WEST);
            JPanel rightPanel4 = new JPanel();
            rightPanel4.setLayout(new FlowLayout(FlowLayout.RIGHT));
            rightPanel4.add(rightLabel4);
            rightPanel4.add(rightRadioButton4_1);
            rightPanel4.add(rightRadioButton4_2);
            rightPanel4.add(energy4);
            modelPar4.add(rightPanel4, BorderLayout.EAST);
            
            button4 = new JButton("应用");
            
            JPanel buttonPanel4 = new JPanel();
            buttonPanel4.setLayout(new FlowLayout(FlowLayout.CENTER));
            buttonPanel4.add(button4);
            modelPar4.add(buttonPanel4, BorderLayout.SOUTH);
            // Charge BAT First Apply: EDB from the left pair, then EDC from the right pair, then
            // EDO from the right pair only when JudgeUtil.isInfiniSolar_HB10K() is true, then
            // setSystemWorkModelChange. As in the other handlers, a false result or an exception
            // stops the chain and shows the failure dialog.
            button4.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    System.out.println("444");
                    if (false == SolarPowerTray.isLogin) {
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
                            if (leftRadioButton4_1.isSelected()) {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDB", "1" });
                            } else {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDB", "0" });
                            }
                            
                            if (result) {
                                if (rightRadioButton4_1.isSelected()) {
                                    result = processor.executeControl("excuteSetCommand", new Object[] { "EDC", "1" });
                                } else {
                                    result = processor.executeControl("excuteSetCommand", new Object[] { "EDC", "0" });
                                }
                            }
                            
                            if (result) {
                                if (JudgeUtil.isInfiniSolar_HB10K()) {
                                    if (rightRadioButton4_1.isSelected()) {
                                        result = processor.executeControl("excuteSetCommand", new Object[] { "EDO", "1" });
                                    } else {
                                        result = processor.executeControl("excuteSetCommand", new Object[] { "EDO", "0" });
                                    }
                                }
                            }
                            if (result) {
                                result = processor.executeControl("setSystemWorkModelChange", new Object[] {
                                        modelbean, configData, protocol });
                            }
                            
                        } catch (Exception e2) {
                            result = false;
                        }
                        
                        if (result) {
                            DisplayMessage.showInfoDialog("message.setTrue");
                        } else {
                            DisplayMessage.showErrorDialog("message.setFalse");
                        }
                    }
                }
            });
            
            // Off Grid reads the same check_accharge flag as the Charge BAT First left pair and
            // sends the same EDB command.
            Label5 = new JLabel("允许发电机/市电充电");
            radioButton_charge5 = new JRadioButton("启用");
            radioButton_discharge5 = new JRadioButton("关闭");
            ButtonGroup buttonGroup5 = new ButtonGroup();
            buttonGroup5.add(radioButton_charge5);
            buttonGroup5.add(radioButton_discharge5);
            if (check_accharge == 1) {
                radioButton_charge5.setSelected(true);
                radioButton_discharge5.setSelected(false);
            } else {
                radioButton_discharge5.setSelected(true);
                radioButton_charge5.setSelected(false);
            }
            timeApply5 = new JButton("应用");
            
            modelPar5.setLayout(new GridBagLayout());
            modelPar5.setBorder(javax.swing.BorderFactory.createTitledBorder(
                    javax.swing.BorderFactory.createEtchedBorder(), bd.getString("模式参数")));
            
            GridBagConstraints gbc5 = new GridBagConstraints();
            gbc5.gridx = 0;// 从第0列开始放置组件
            gbc5.gridy = 0;// 从第0行开始放置组件
            gbc5.anchor = GridBagConstraints.CENTER;
            modelPar5.add(Label5, gbc5);
            gbc5.gridx = 1;
            modelPar5.add(radioButton_charge5, gbc5);
            gbc5.gridx = 2;
            modelPar5.add(radioButton_discharge5, gbc5);
            gbc5.gridy = 1;
            gbc5.gridx = 1;
            gbc5.anchor = GridBagConstraints.CENTER;
            modelPar5.add(timeApply5, gbc5);
            
            // Off Grid Apply: EDB with 1 or 0, then setSystemWorkModelChange if that succeeded.
            timeApply5.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (false == SolarPowerTray.isLogin) {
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
                            if (radioButton_charge5.isSelected()) {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDB", "1" });
                            } else {
                                result = processor.executeControl("excuteSetCommand", new Object[] { "EDB", "0" });
                            }
                            if (result) {
                                result = processor.executeControl("setSystemWorkModelChange", new Object[] {
                                        modelbean, configData, protocol });
                            }
                            
                        } catch (Exception e2) {
                            result = false;
                        }
                        
                        if (result) {
                            DisplayMessage.showInfoDialog("message.setTrue");
                        } else {
                            DisplayMessage.showErrorDialog("message.setFalse");
                        }
                    }
                    
                }
            });
            
            System.out.println("modelComboBox.getSelectedItem().toString() ==" + modelComboBox.getSelectedItem().toString());
            // The case labels must match getAllModel's texts exactly; a text without a case leaves
            // modelParameterarPanel empty. Example: systemWorkingMode 4 selects Off Grid, so
            // modelPar5 is shown.
            switch (modelComboBox.getSelectedItem().toString()) {
                case "Off Grid":
                    modelParameterarPanel.add(modelPar5, BorderLayout.CENTER);
                    break;
                case "Charge BAT First":
                    modelParameterarPanel.add(modelPar4, BorderLayout.CENTER);
                    break;
                case "Self Use":
                    modelParameterarPanel.add(modelPar3, BorderLayout.CENTER);
                    break;
                case "Full-Grid":
                    modelParameterarPanel.add(modelPar1, BorderLayout.CENTER);
                    break;
                case "TOU":
                    modelParameterarPanel.add(modelPar2, BorderLayout.CENTER);
                    break;
            
            }
            
            // Swaps the parameter panel whenever the mode selection changes; the new mode itself
            // is sent only when one of the Apply buttons is pressed, as part of
            // setSystemWorkModelChange.
            modelComboBox.addActionListener(new ActionListener() {
                
                @Override
                public void actionPerformed(ActionEvent e) {
                    changePanel(modelComboBox.getSelectedItem().toString());
                }
                
                private void changePanel(String selectedPanel) {
                    // BorderLayout keeps one component per region, so the old panel is removed
                    // first; revalidate and repaint are needed because the container has already
                    // been laid out.
                    modelParameterarPanel.removeAll();
                    
                    switch (selectedPanel) {
                        case "Off Grid":
                            modelParameterarPanel.add(modelPar5, BorderLayout.CENTER);
                            break;
                        case "Charge BAT First":
                            modelParameterarPanel.add(modelPar4, BorderLayout.CENTER);
                            break;
                        case "Self Use":
                            modelParameterarPanel.add(modelPar3, BorderLayout.CENTER);
                            break;
                        case "Full-Grid":
                            modelParameterarPanel.add(modelPar1, BorderLayout.CENTER);
                            break;
                        case "TOU":
                            modelParameterarPanel.add(modelPar2, BorderLayout.CENTER);
                            break;
                
                    }
                    
                    modelParameterarPanel.revalidate();
                    modelParameterarPanel.repaint();
                }
            });
        }
        // Starts disabled; the spinner listeners below enable it on the first change, so it stays
        // off until a value is edited.
        jButton1.setEnabled(false);
        step = 0.1;
        // Range, step and start value come from configData. With the 0.1 step a value moves, for
        // example, from 2.0 to 2.1, and it is bound to slot 0 with one decimal.
        spLiminChargingCurrent = ComponentFactory.createNumberSpinner(configData.getMinLiFloatChargingCurrent(),
                configData.getMaxLiFloatChargingCurrent(), step, configData.getLiFloatChargingCurrent());
        // 绑定锂电池设置控制项
        setRelaCmdandControl("setLiBatterySetting", 0, spLiminChargingCurrent, 1);
        spLiminChargingCurrent.addChangeListener(new ChangeListener() {
            
            @Override
            public void stateChanged(ChangeEvent e) {
                jButton1.setEnabled(true);
            }
        });
        
        // Minutes use a 1.0 step and are bound to slot 2 with no decimals, so the on-screen order
        // X, T, Y is not the slot order 0, 2, 1.
        spLiContinueMin = ComponentFactory.createNumberSpinner(configData.getMinLiRemainingTime(),
                configData.getMaxLiRemainingTime(), 1.0, configData.getLiRemainingTime());
        // 绑定锂电池设置控制项
        setRelaCmdandControl("setLiBatterySetting", 2, spLiContinueMin, 0);
        spLiContinueMin.addChangeListener(new ChangeListener() {
            
            @Override
            public void stateChanged(ChangeEvent e) {
                jButton1.setEnabled(true);
            }
        });
        
        spLiRechargVoltage = ComponentFactory.createNumberSpinner(configData.getLiminRecoverVoltage(),
                configData.getLimaxrecoverVoltage(), step, configData.getLiRecoverVoltage());
        // Recharge voltage goes to slot 1 with one decimal, like the current.
        setRelaCmdandControl("setLiBatterySetting", 1, spLiRechargVoltage, 1);
        spLiRechargVoltage.addChangeListener(new ChangeListener() {
            
            @Override
            public void stateChanged(ChangeEvent e) {
                jButton1.setEnabled(true);
            }
        });
        
        // Uses GlobalProcessors directly rather than the processor field, as executeCommandLi
        // does. jButton1 is disabled before sending and is enabled again by the next change of one
        // of the three lithium spinners, whether or not the send succeeded.
        jButton1.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                if (false == SolarPowerTray.isLogin) {
                    new LoginJDialog((Frame) getOwner(), true);
                    return;
                }
                AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
                if (currentProcessor != null) {
                    jButton1.setEnabled(false);
                    if (executeCommandLi()) {
                        DisplayMessage.showInfoDialog("message.setTrue");
                    } else {
                        DisplayMessage.showErrorDialog("message.setFalse");
                    }
                }
            }
        });
        
        // Closing through the window frame goes through closeWindows, like the close button, so
        // the clock is stopped and the parameter query thread started either way.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                closeWindows();
            }
        });
        
        facPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Factory spinners are built whenever the protocol has a factory parameter, but facPane is
        // added to jPanel2 only in the non-P17 branch below.
        setJPanel20Layout();
        spiPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // The JudgeUtil.isWpLv6K() result is passed as the generatorort flag of the spinner
        // layout.
        setJPanel21Layout(JudgeUtil.isWpLv6K());
        
        ledPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setLedPanelLayout();
        
        centerPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        
        topPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        centerPanel.setLayout(new BorderLayout());
        
        topPanel.setLayout(new BorderLayout());
        radPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        setJPanel1Layout();
        jPanelc.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanelc.setLayout(new BorderLayout());
        jPanelc.add(radPane, BorderLayout.PAGE_START);
        // jPanela is filled here but is placed only for non-P17 protocols.
        setJPanelLayout();
        
        jPanel2.setLayout(new BorderLayout());
        // For P17 with EQ support, the three listed models get comboPanel in the centre and the EQ
        // panel below, and other models get the EQ panel in the centre and the
        // exchange-output-coupling panel below. For P17 without EQ support the coupling panel
        // takes the centre and comboPanel goes below only for the three models. Any other protocol
        // puts facPane at the top of jPanel2 and jPanela in the centre.
        if (protocol instanceof P17) {
            if (JudgeUtil.isSupportEQ()) {
                if (JudgeUtil.isInfiniSolar_HB10K() || JudgeUtil.isWpLv15K() || JudgeUtil.isEG4_200()) {
                    comboPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                    setJPanelComBoxLayout();
                    jPanelc.add(comboPanel, BorderLayout.CENTER);
                    eqPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                    setEqPanelLayout();
                    jPanelc.add(eqPane, BorderLayout.SOUTH);
                } else {
                    eqPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                    setEqPanelLayout();
                    jPanelc.add(eqPane, BorderLayout.CENTER);
                    eocPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                    getExchangeOutputCouplingParameter();
                    jPanelc.add(eocPane, BorderLayout.SOUTH);
                }
            } else {
                eocPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                getExchangeOutputCouplingParameter();
                jPanelc.add(eocPane, BorderLayout.CENTER);
                if (JudgeUtil.isInfiniSolar_HB10K() || JudgeUtil.isWpLv15K() || JudgeUtil.isEG4_200()) {
                    setJPanelComBoxLayout();
                    jPanelc.add(comboPanel, BorderLayout.SOUTH);
                }
            }
        } else {
            jPanel2.add(facPane, BorderLayout.PAGE_START);
            jPanelc.add(jPanela, BorderLayout.CENTER);
        }
        
        // The protocol's main spinner page sits in the middle of jPanel2 for every protocol.
        jPanel2.add(spiPane, BorderLayout.CENTER);
        // The LED combo box panel is added only for P16 with model name "000", although
        // setLedPanelLayout has already filled it for any P16 with a combo box list.
        if (this.protocol instanceof P16) {
            P16 p16 = (P16) protocol;
            String modelName = p16.getModelName();
            if (modelName.equals("000")) {
                jPanel2.add(ledPane, BorderLayout.PAGE_END);
            }
        }
        
        warningLabelC.setIcon(new javax.swing.ImageIcon(Constants.WARNINGLIGHTIMG));
        warningLabelV.setText("message.noteMsgToUser");
        // 设置时间
        dateLabel.setText("message.machineTime[:]");
        dateTextField.setEditable(false);
        
        dateTextField.setBackground(I18NListener.bgColor);
        // The calendar popup is placed 30 pixels right of and 10 pixels below the calendar icon's
        // position inside the dialog, measured from the dialog's own screen position; the icon
        // below opens it the same way.
        dateTextField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                MyCalendarPanel calendarPanel = new MyCalendarPanel(dateTextField);
                calendarPanel.setBounds(ParameterJDialog.this.getX() + dateLabelPanel.getX() + 30, ParameterJDialog.this
                        .getY() + dateLabelPanel.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
                calendarPanel.setVisible(true);
            }
        });
        
        dateLabelPanel.setIcon(new javax.swing.ImageIcon(Constants.DATE));
        dateLabelPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                MyCalendarPanel calendarPanel = new MyCalendarPanel(dateTextField);
                calendarPanel.setBounds(ParameterJDialog.this.getX() + dateLabelPanel.getX() + 30, ParameterJDialog.this
                        .getY() + dateLabelPanel.getY() + 10, calendarPanel.getWidth(), calendarPanel.getHeight());
                calendarPanel.setVisible(true);
            }
        });
        
        // Stops the clock so the shown time stops changing while it is edited; a new clock is
        // started only when getTime runs again, as setTime does after a successful send.
        timeTextField.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (clock != null) {
                    clock.setGo(false);
                }
            }
        });
        
        setDateButton.setText("message.apply");
        // Setting the machine time needs a login, like the other Apply buttons.
        setDateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (false == SolarPowerTray.isLogin) {
                    new LoginJDialog((Frame) getOwner(), true);
                    return;
                }
                setTime();
            }
        });
        // The lithium labels are filled in except for protocol IDs P1730K and P1750K and when
        // JudgeUtil.isInfiniSolar_HB10K() is true. When processor is null, getProtocol() throws
        // and the catch fills in the same labels, so that case is treated like an ordinary model.
        try {
            if ("P1730K".equals(processor.getProtocol().getProtocolID())
                    || "P1750K".equals(processor.getProtocol().getProtocolID())
                    || JudgeUtil.isInfiniSolar_HB10K()) {
            } else {
                jPanel4.setLayout(new BorderLayout());
                jLabel1.setText("message.libatterydesc");
                jLabel2.setText("               X:");
                jLabel3.setText("A");
                jLabel4.setText("               T:");
                jLabel5.setText("Min.");
                jLabel6.setText("               Y:");
                jLabel7.setText("V");
                jButton1.setText("message.apply");
            }
        } catch (Exception e1) {
            jPanel4.setLayout(new BorderLayout());
            jLabel1.setText("message.libatterydesc");
            jLabel2.setText("               X:");
            jLabel3.setText("A");
            jLabel4.setText("               T:");
            jLabel5.setText("Min.");
            jLabel6.setText("               Y:");
            jLabel7.setText("V");
            jButton1.setText("message.apply");
        }
        
        setJPanel3Layout();
        // The same three exclusions decide whether jPanel5 gets its border and layout;
        // setJPanel5Layout also returns early for JudgeUtil.isWpLv15K().
        try {
            if ("P1730K".equals(processor.getProtocol().getProtocolID())
                    || "P1750K".equals(processor.getProtocol().getProtocolID())
                    || JudgeUtil.isInfiniSolar_HB10K()) {
            } else {
                jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
                setJPanel5Layout();
            }
        } catch (Exception te) {
            jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
            setJPanel5Layout();
        }
        // jPanel5 is placed only when the protocol supports model setting; otherwise jPanel3 takes
        // the centre of jPanel4.
        if (protocol.isSupportModelSetting()) {
            jPanel4.add(jPanel5, BorderLayout.CENTER);
            jPanel4.add(jPanel3, BorderLayout.SOUTH);
        } else {
            jPanel4.add(jPanel3, BorderLayout.CENTER);
        }
        
        // topPanel gets the mode selector and parameter panel only under the flag, while jPanel2
        // always goes at its bottom; centerPanel then stacks topPanel, jPanelc and jPanel4.
        if (IS_SHOW_SYSTEM_WORD_MODE) {
            topPanel.add(this.modelPanel, BorderLayout.PAGE_START);
            topPanel.add(this.modelParameterarPanel, BorderLayout.CENTER);
        }
        topPanel.add(jPanel2, BorderLayout.PAGE_END);
        centerPanel.add(topPanel, BorderLayout.PAGE_START);
        centerPanel.add(jPanelc, BorderLayout.CENTER);
        centerPanel.add(jPanel4, BorderLayout.PAGE_END);
        
        centerScrollPane.setViewportView(centerPanel);
        
        // The scroll pane, not the dialog, gets the preferred size from LayoutUtil, so pack sizes
        // the dialog around it plus the close panel.
        centerScrollPane.setPreferredSize(new Dimension(LayoutUtil.getProperWidth(), LayoutUtil.getProperHeight()));
        centerScrollPane.setWheelScrollingEnabled(true);
        getContentPane().add(centerScrollPane, BorderLayout.CENTER);
        
        closePanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        closeButton.setText("message.close");
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                closeWindows();
            }
        });
        LayoutUtil.setClosePanelLayout(closePanel, closeButton);
        getContentPane().add(closePanel, BorderLayout.PAGE_END);
        
        // Runs last so dateTextField and timeTextField exist; with isQuery false it uses
        // processor.getCurrentTime rather than queryCurrentTime.
        getTime(false);
    }
    
    /**
     * Synchronized because both the close button and the window-closing event call it. It stops
     * the clock before disposing and starts a new QueryParameterThread on every call.
     */
    public synchronized void closeWindows() {
        if (clock != null) {
            clock.setGo(false);
        }
        new QueryParameterThread().start();
        dispose();
    }
    
    /**
     * Only P16 has LED combo boxes here; PageUtils gets the command map so the combo boxes it
     * creates can be registered in it.
     */
    private void setLedPanelLayout() {
        if (protocol instanceof P16) {
            P16 p16 = (P16) protocol;
            List<AutoComboBoxItem> list = p16.getComboBoxParameter().getComboBoxParameterList();
            if (list != null) {
                PageUtils.setComboBoxLayout(list, ledPane, this, protocol.getCommandMap());
            }
        }
    }
    
    /**
     * Leaves eqPane empty when the protocol returns no battery EQ parameter.
     */
    private void setEqPanelLayout() {
        BatEqParameter para = protocol.getBatEqParameter();
        if (para != null) {
            PageUtils.setEqLayout(para, eqPane, this);
        }
    }
    
    /**
     * Builds eocPane; a null parameter leaves that panel empty.
     */
    private void getExchangeOutputCouplingParameter() {
        ExchangeOutputCouplingParameter para = protocol.getExchangeOutputCouplingParameter();
        if (para != null) {
            PageUtils.setExchangeOutputCouplingLayout(para, eocPane, this);
        }
    }
    
    /**
     * Fills radPane, which sits at the top of jPanelc for every protocol.
     */
    private void setJPanel1Layout() {
        List<AutoRadioItem> list = protocol.getRadioParameter().getRadioParameterList();
        PageUtils.setRadioLayout(list, radPane, this);
    }
    
    /**
     * Uses the P17 variant of the combo box layout and passes the command map so the combo boxes
     * are registered with it.
     */
    private void setJPanelComBoxLayout() {
        List<AutoComboBoxItem> list = protocol.getComboBoxParameter().getComboBoxParameterList();
        PageUtils.setComboBoxLayoutP17(list, comboPanel, this, protocol.getCommandMap());
    }
    
    /**
     * Factory spinners are laid out with both boolean options false, while setJPanel21Layout
     * passes true for the last one; the relation list is passed so related spinners can be linked.
     */
    private void setJPanel20Layout() {
        SpinnerParameter factoryParameter = protocol.getFactoryParameter();
        if (factoryParameter != null) {
            List<AutoSpinnerItem> list = protocol.getFactoryParameter().getSpinnerParameterList();
            PageUtils.setSpinnerLayout(false, list, facPane, this, protocol.getCommandMap(), protocol.getRelationList(),
                    false);
        }
    }
    
    // 设置成值列表后，生成界面
    private void setJPanel21Layout(boolean generatorort) {
        // The protocol's value list is handed to PageUtils before setSpinnerLayout builds the
        // spinners. Any exception is printed, and the spinner page is left as far as it got.
        try {
            // get params
            PageUtils.setSpinnerValueList(protocol.spinnerValueRelate());
            List<AutoSpinnerItem> list = protocol.getSpinnerParameter().getSpinnerParameterList();
            PageUtils.setSpinnerLayout(generatorort, list, spiPane, this, protocol.getCommandMap(),
                    protocol.getRelationList(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Three rows: the warning icon and text, then the date label, date field and calendar icon,
     * then the time field and Apply button. The date field is fixed at 126 pixels, the time field
     * takes the width of that column, and the warning text prefers 578 pixels and may grow.
     */
    private void setJPanel3Layout() {
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                jPanel3Layout
                        .createSequentialGroup()
                        .addGap(36, 36, 36)
                        .addGroup(
                                jPanel3Layout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(dateLabel,
                                                GroupLayout.Alignment.TRAILING)
                                        .addComponent(warningLabelC,
                                                GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                jPanel3Layout
                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(
                                                jPanel3Layout
                                                        .createSequentialGroup()
                                                        .addGroup(
                                                                jPanel3Layout
                                                                        .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING,
                                                                                false)
                                                                        .addComponent(
                                                                                timeTextField)
                                                                        .addComponent(
                                                                                dateTextField,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                126,
                                                                                GroupLayout.PREFERRED_SIZE))
                                                        .addPreferredGap(
                                                                LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(
                                                                jPanel3Layout
                                                                        .createParallelGroup(
                                                                                GroupLayout.Alignment.LEADING)
                                                                        .addComponent(
                                                                                setDateButton)
                                                                        .addComponent(
                                                                                dateLabelPanel)))
                                        .addComponent(warningLabelV, -1, 578,
                                                Short.MAX_VALUE))));
        // Rows are centre-aligned, with unrelated gaps between them and a trailing gap that
        // absorbs extra height.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                jPanel3Layout
                        .createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                jPanel3Layout
                                        .createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(warningLabelV)
                                        .addComponent(warningLabelC))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                                jPanel3Layout
                                        .createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(dateLabelPanel)
                                        .addComponent(dateTextField,
                                                GroupLayout.PREFERRED_SIZE, -1,
                                                GroupLayout.PREFERRED_SIZE)
                                        .addComponent(dateLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(
                                jPanel3Layout
                                        .createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(setDateButton)
                                        .addComponent(timeTextField,
                                                GroupLayout.PREFERRED_SIZE, -1,
                                                GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(-1, Short.MAX_VALUE)));
        
    }
    
    /**
     * For JudgeUtil.isWpLv15K() the panel is left empty. Otherwise row one is the description
     * label, and row two holds X current, T minutes and Y voltage, each spinner 50 pixels wide
     * beside its unit label, followed by jButton1.
     */
    private void setJPanel5Layout() {
        if (JudgeUtil.isWpLv15K()) {
            return;
        }
        GroupLayout jPanel15Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel15Layout);
        jPanel15Layout
                .setHorizontalGroup(jPanel15Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                jPanel15Layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addGroup(
                                                jPanel15Layout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel1)
                                                        .addGroup(
                                                                jPanel15Layout
                                                                        .createSequentialGroup()
                                                                        .addComponent(
                                                                                jLabel2)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(
                                                                                spLiminChargingCurrent,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                50,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(
                                                                                jLabel3)
                                                                        .addGap(18,
                                                                                18,
                                                                                18)
                                                                        .addComponent(
                                                                                jLabel4)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(
                                                                                spLiContinueMin,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                50,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(
                                                                                jLabel5)
                                                                        .addGap(18,
                                                                                18,
                                                                                18)
                                                                        .addComponent(
                                                                                jLabel6)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(
                                                                                spLiRechargVoltage,
                                                                                GroupLayout.PREFERRED_SIZE,
                                                                                50,
                                                                                GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(
                                                                                jLabel7)
                                                                        .addPreferredGap(
                                                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addComponent(
                                                                                jButton1)))
                                        .addContainerGap(46, Short.MAX_VALUE)));
        // Every item of the second row shares one centre-aligned band under the description.
        jPanel15Layout
                .setVerticalGroup(jPanel15Layout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                jPanel15Layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(jLabel1)
                                        .addPreferredGap(
                                                LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(
                                                jPanel15Layout
                                                        .createParallelGroup(
                                                                GroupLayout.Alignment.CENTER)
                                                        .addComponent(jLabel3)
                                                        .addComponent(jLabel4)
                                                        .addComponent(
                                                                spLiContinueMin,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                -1,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel5)
                                                        .addComponent(jLabel2)
                                                        .addComponent(
                                                                spLiminChargingCurrent,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                -1,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel6)
                                                        .addComponent(
                                                                spLiRechargVoltage,
                                                                GroupLayout.PREFERRED_SIZE,
                                                                -1,
                                                                GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(jLabel7)
                                                        .addComponent(jButton1))
                                        .addContainerGap(-1, Short.MAX_VALUE)));
        
    }
    
    /**
     * Nothing is added when the protocol has no enable-spinner parameter or PageUtils produces no
     * panels.
     */
    private void setJPanelLayout() {
        EnableSpinnerParameter parameter = protocol.getEnableSpinnerParameter();
        if (parameter == null) {
            return;
        }
        List<JPanel> panels = PageUtils.createJPanelas(parameter, this);
        if (panels.isEmpty()) {
            return;
        }
        PageUtils.setEnableSpinnerLayout(panels, jPanela);
    }
    
    /**
     * Fills the date field and restarts the clock from the processor's time; isQuery chooses
     * queryCurrentTime over getCurrentTime, and a null Calendar falls back to the local current
     * time. The old Clock is stopped before a new one is created with timeTextField and started.
     * Without a processor the date shows the local date, the time field is cleared and no clock
     * runs.
     */
    private void getTime(boolean isQuery) {
        Date date = new Date();
        if (processor != null) {
            Calendar ca = Calendar.getInstance();
            if (isQuery) {
                ca = processor.queryCurrentTime();
            } else {
                ca = processor.getCurrentTime();
            }
            
            if (ca != null) {
                date = ca.getTime();
            }
            dateTextField.setText(DateUtils.getFormatDate(date));
            if (clock != null) {
                clock.setGo(false);
            }
            clock = new Clock(date, timeTextField);
            
            clock.setGo(true);
            clock.start();
        } else {
            dateTextField.setText(DateUtils.getFormatDate(date));
            timeTextField.setText("");
        }
    }
    
    /**
     * Sends all slot values of setLiBatterySetting held in the command map. After a success it
     * walks each slot, and for every relation whose main key is that slot it gets a bound from
     * ParameterActionHandler and narrows the dependent spinner. Example: a RELATION_MIN bound of
     * 48.0 on a spinner at 46.5 sets the minimum to 48.0 and raises the value to 48.0. Returns
     * false when there is no processor or no parameter.
     */
    private boolean executeCommandLi() {
        boolean result = false;
        AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
        if (currentProcessor != null) {
            String command = "setLiBatterySetting";
            CommandParameter para = currentProcessor.getProtocol().getCommandMap().getCommandParameter(command);
            if (para != null) {
                result = currentProcessor.executeControl(command, para.getValues());
                if (result) {
                    List<ControlRelation> relaList = currentProcessor.getProtocol().getRelationList();
                    // With no relations there is nothing to narrow, so the send result is returned
                    // as is.
                    if (relaList != null && relaList.size() > 0) {
                        for (int index = 0; index < para.getSize(); index++) {
                            String command0 = VolUtil.commandAndParaIndex(command, index);
                            for (ControlRelation relaObj : relaList) {
                                if (relaObj.getCommandAndIndex().equalsIgnoreCase(command0)) {
                                    double value = ParameterActionHandler.getValueFromMainControl(
                                            relaList, currentProcessor.getProtocol().getCommandMap(),
                                            relaObj.getRelacommandAndIndex(), relaObj.getRelationtype());
                                    
                                    if (relaObj.getRelationtype() == ControlRelation.RELATION_MIN) {
                                        SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) relaObj
                                                .getRelationControl()).getModel();
                                        // SpinnerNumberModel compares bounds and value through
                                        // compareTo, so the bound is converted to the model's own
                                        // number type before it is set.
                                        Comparable bound = ParameterActionHandler.asModelNumber(model, BigDecimal.valueOf(value));
                                        model.setMinimum(bound);
                                        // The spinner model value is read as any Number type.
                                        if (((Number) model.getValue()).doubleValue() < value) {
                                            model.setValue(bound);
                                        }
                                    } else if (relaObj.getRelationtype() == ControlRelation.RELATION_MAX) {
                                        SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) relaObj
                                                .getRelationControl()).getModel();
                                        Comparable bound = ParameterActionHandler.asModelNumber(model, BigDecimal.valueOf(value));
                                        model.setMaximum(bound);
                                        // For RELATION_MAX the maximum is lowered to the bound,
                                        // and a larger current value is pulled down to it.
                                        if (((Number) model.getValue()).doubleValue() > value) {
                                            model.setValue(bound);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        return result;
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Asks for confirmation, then builds a YYMMDDhhmmss string and sends it with setCurrentTime.
     * The send happens only when the date text has 10 characters and the joined time has 6 digits.
     * If the date cannot be parsed, the calendar keeps the current local date and those parts are
     * used.
     */
    private void setTime() {
        if (processor == null) {
            processor = GlobalProcessors.getCurrentProcessor();
        }
        
        if (processor != null) {
            
            int re = DisplayMessage.showConfirmDialog("message.noteMsgToUser", "message.confirm");
            if (re == JOptionPane.YES_OPTION) {
                boolean result = false;
                
                String source = dateTextField.getText().trim();
                String timeStr = timeTextField.getText().trim();
                if ("".equals(source) || "".equals(timeStr)) {
                    result = false;
                }
                // Parses with the globally configured date format, the same one the date field is
                // expected to display.
                SimpleDateFormat sdf = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
                Calendar calendar = Calendar.getInstance();
                try {
                    Date date = sdf.parse(source);
                    calendar.setTime(date);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                
                // Keeps the last two digits of the four-digit year.
                String year = calendar.get(Calendar.YEAR) + "";
                year = year.substring(2);
                // Calendar.MONTH is zero-based, hence the +1; month and day are then padded to two
                // digits.
                int mon = calendar.get(Calendar.MONTH) + 1;
                String month = "";
                if (mon < 10) {
                    month = "0" + mon;
                } else {
                    month = mon + "";
                }
                
                String day = "";
                int da = calendar.get(Calendar.DATE);
                if (da < 10) {
                    day = "0" + da;
                } else {
                    day = da + "";
                }
                String time = "";
                // Each part between ':' is padded to two digits: "9:5:7" becomes "090507", while
                // "12:30" gives "1230", which fails the length check below.
                String timeArr[] = timeStr.split(":");
                for (int i = 0; i < timeArr.length; i++) {
                    if (timeArr[i].length() < 2) {
                        timeArr[i] = "0" + timeArr[i];
                    }
                    time += timeArr[i];
                }
                if (source.length() == 10 && time.length() == 6) {
                    StringBuffer parameter = new StringBuffer();
                    parameter.append(year).append(month).append(day).append(time);
                    
                    try {
                        if (processor != null) {
                            result = processor.executeControl("setCurrentTime",
                                    new String[] { parameter.toString() });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    result = false;
                }
                
                // After success the time is read back with queryCurrentTime, stored on the
                // processor, and the main window's clock is refreshed.
                if (result) {
                    DisplayMessage.showInfoDialog("message.setTrue");
                    getTime(true);
                    if (processor != null) {
                        processor.setCurrentTime(processor.getCurrentTime());
                    }
                    MainJFrame.getNewInstance().refreshClock();
                } else {
                    DisplayMessage.showErrorDialog("message.setFalse");
                }
            }
        }
    }
    
    private void dataToControl() {
    
    }
    
    /**
     * Writes the four selected indices into the shared modelbean and returns that same instance,
     * so every handler sends the latest selection.
     */
    private ModelPlanBean getParameterValue() {
        modelbean.setRuleindex(this.standardComboBox.getSelectedIndex());
        modelbean.setNominalVIndex(this.ratedOutputVoltageComboBox.getSelectedIndex());
        modelbean.setNominalFIndex(this.ratedOutputFrequencyComboBox.getSelectedIndex());
        modelbean.setSystemWorkingMode(this.modelComboBox.getSelectedIndex());
        return modelbean;
    }
    
    /**
     * Hidden window used by doDrag to track the dialog's position during a drag.
     */
    private JWindow window = new JWindow();
    
    private Point offset = new Point();
    
    /**
     * Lets the dialog be dragged by its body. mousePressed records the screen point and puts the
     * hidden window over the dialog; each mouseDragged moves window and dialog by the pointer's
     * movement since the last event; mouseReleased moves the dialog to the window's position.
     * Example: pressing at (100, 100) and dragging to (130, 90) moves both by +30 and -10. Each
     * call adds another pair of listeners.
     */
    public void doDrag() {
        window.setVisible(false);
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                offset.x = e.getXOnScreen();
                offset.y = e.getYOnScreen();
                ParameterJDialog.this.setBounds(ParameterJDialog.this.getX(), ParameterJDialog.this.getY(), ParameterJDialog.this
                        .getWidth(), ParameterJDialog.this.getHeight());
                window.setBounds(ParameterJDialog.this.getX(), ParameterJDialog.this.getY(), ParameterJDialog.this
                        .getWidth(), ParameterJDialog.this.getHeight());
            }
            
            @Override
            public void mouseReleased(MouseEvent e) {
                ParameterJDialog.this.setLocation(window.getX(), window.getY());
            }
        });
        
        this.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                int x = window.getX() + e.getXOnScreen() - offset.x;
                int y = window.getY() + e.getYOnScreen() - offset.y;
                window.setLocation(x, y);
                ParameterJDialog.this.setLocation(x, y);
                offset.x = e.getXOnScreen();
                offset.y = e.getYOnScreen();
            }
        });
    }
    
    /**
     * With the HH:mm format, parse reads only the leading "00:00" and ignores the rest, so the
     * start value is midnight. The model has no bounds and steps by Calendar.MINUTE. It is set
     * before the DateEditor is created, because that editor accepts only a spinner that already
     * has a SpinnerDateModel.
     */
    private void setTimeFormat(JSpinner spinner) {
        String format = "HH:mm";// 自定义时间格式，只显示时分
        DateFormat timeFormat = new SimpleDateFormat(format);
        SpinnerModel dateModel = null;
        try {
            dateModel = new SpinnerDateModel(timeFormat.parse("00:00:00"), null, null, Calendar.MINUTE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        spinner.setModel(dateModel);
        spinner.setEditor(new JSpinner.DateEditor(spinner, format));
    }
    
    /**
     * For protocol ID "P17", a machine type above 2000 or equal to 0 gives 28 standards, and any
     * other value gives only IEEE1547; other protocols get the first 27 standards, without G99.
     * Example: machine type 1500 leaves only index 0, so a stored standard index of 5 makes
     * setSelectedIndex throw and the caller falls back to 0.
     */
    private DefaultComboBoxModel<String> getRuleComboBoxModel() {
        logger.info("protocol.getMachineTypeLV()===" + protocol.getMachineTypeLV());
        logger.info("protocol.getProtocolID()===" + protocol.getProtocolID());
        if ("P17".equals(protocol.getProtocolID())) {
            if (machineTypeLV > 2000 || machineTypeLV == 0) {
                return new DefaultComboBoxModel<String>(new String[] { "VDE0126", "AS4777", "DK", "RD1663", "G83",
                        "TaiWan", "USH", "USL", "VDE4105", "Korea", "HongSun", "Sweden", "NRS097", "India", "EN50438",
                        "Czech", " DanMark", "Finland", "Ireland", "NorWay", "CEI-021", "G59", "NZLD", "Cyprus", "TOR",
                        "EN50549", "G98", "G99" });
            } else {
                return new DefaultComboBoxModel<String>(new String[] { "IEEE1547" });
            }
        } else {
            return new DefaultComboBoxModel<String>(new String[] { "VDE0126", "AS4777", "DK", "RD1663", "G83",
                    "TaiWan", "USH", "USL", "VDE4105", "Korea", "HongSun", "Sweden", "NRS097", "India", "EN50438",
                    "Czech", " DanMark", "Finland", "Ireland", "NorWay", "CEI-021", "G59", "NZLD", "Cyprus", "TOR",
                    "EN50549", "G98" });
        }
    }
    
    /**
     * The list order defines systemWorkingMode: 0 Charge BAT First, 1 Self Use, 2 Full-Grid, 3
     * TOU, 4 Off Grid. The texts must also match the case labels that choose the parameter panel.
     */
    private DefaultComboBoxModel<String> getAllModel() {
        return new DefaultComboBoxModel<String>(new String[] { "Charge BAT First", "Self Use", "Full-Grid", "TOU",
                "Off Grid" });
    }
    
    /**
     * A local prodid hides the field and defaults to "P1730K" when there is no processor. P17 with
     * JudgeUtil.isTX_30K() gives five values from 240 down; P1730K and P1750K give six low values
     * below a nominal 180, else the five high ones; JudgeUtil.isInfiniSolar_HB10K() gives 240, 230
     * and 220; other P17 devices below 180 give 120 and 110, and everything else the five high
     * values. Example: P1750K at 120 shows 132 down to 102.
     */
    private DefaultComboBoxModel getNominalOutputVoltage() {
        
        String prodid = "P1730K";
        if (processor != null) {
            prodid = processor.getProtocol().getProtocolID();
        }
        
        System.out.println("prodid ==" + prodid);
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
            
            if ("P17".equals(prodid) && configData != null && configData.getNominalVoltage() < 180) {
                return new DefaultComboBoxModel(new String[] { "120", "110" });
            }
            return new DefaultComboBoxModel(new String[] { "240", "230", "220", "208", "202" });
        }
        
    }
    
    /**
     * Index 0 is 50 and index 1 is 60; the frequency index stored in modelbean selects between
     * them.
     */
    private DefaultComboBoxModel getNominalOutputFrequency() {
        return new DefaultComboBoxModel(new String[] { "50", "60" });
    }
}
