/*
 * Builds a settings dialog for a solar device's operating mode, grid rule, nominal output and PV
 * supply plan, and sends the result to the current processor. The mode codes are "10" for hybrid,
 * "01" for off-grid and "00" for grid-only. The constructor loads a ModelPlanBean from the
 * processor's config data, or from fallback P17 values when there is no processor. It then builds
 * the controls, and dataToControl copies the bean into them. enableAndCheckCheckBox works out
 * which boxes and spinners are enabled or ticked from the mode, plan and combo choices, and the
 * item and action listeners run it again after each change. apply copies the controls back into
 * the bean and passes it to executeControl, while the rule combo and the battery-feeding boxes ask
 * for factory login first.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.ModelUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AAPanel;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

/**
 * All state lives in instance fields that the builders and listeners share. Every component must
 * be created in initComponents before any helper that reads it runs.
 */
public class ModelChangeP17 extends AADialog {
    private Logger logger = Logger.getLogger(ModelChangeP17.class);
    private static final long serialVersionUID = 1L;

    private javax.swing.JPanel PVPlanPanel;
    private javax.swing.JToggleButton btnGridTie;
    private javax.swing.JToggleButton btnHybrid;
    private javax.swing.JToggleButton btnOffGrid;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JComboBox cboChargingSource;
    private javax.swing.JComboBox cboPVAvailable;
    private javax.swing.JComboBox cboPVLoss;
    private javax.swing.JComboBox cboPVPlan;
    private javax.swing.JComboBox cboRule;
    /**
     * apply writes each of these boxes into the bean as 1 or 0. enableAndCheckCheckBox never
     * enables the battery-charging or discharge boxes, so their ticks are always derived from the
     * combos, and the AC charging box is enabled only by the VDE4105 helpers.
     */
    private AACheckBox chkACChargingBat;
    private AACheckBox chkChargingBat;
    private AACheckBox chkFeedingGrid;
    private AACheckBox chkbatDischargForPVAvailable;
    private AACheckBox chkbatDischargForPVLoss;
    private AACheckBox chkbatFeedingForPVAvailable;
    private AACheckBox chkbatFeedingForPVLoss;
    private AALabel AALabel11;
    private AALabel AALabel12;
    private AALabel AALabel13;
    private AALabel AALabel14;
    private AALabel lblAcOutputTime;
    private AALabel lblAcOutputTimeExplain;
    private AALabel lblChargingSource;
    private AALabel lblChargingSrcInfo;
    private AALabel lblChargingSrcInfo2;
    private AALabel lblPVAvailable;
    private AALabel lblPVAvailableInfo1;
    private AALabel lblPVAvailableInfo2;
    private AALabel lblPVLoss;
    private AALabel lblPVLossInfo1;
    private AALabel lblPVLossInfo2;
    private AALabel lblAcChgTime;

    private AALabel lblAcChgTimeExplain;
    private AALabel lblAcChgTime2;

    private AALabel lblAcChgTimeExplain2;
    private AALabel lblRule;
    private AAPanel modelTypePanel;
    private AAPanel planConfigPanel;

    private AAPanel settingPanel;
    /**
     * Each time spinner gets an HH:mm date model from setTimeFormat. The second AC charging window
     * pair is editable only when configData.getAcctParams() is 4.
     */
    private javax.swing.JSpinner sprnAcOutputEndTime;
    private javax.swing.JSpinner sprnAcOutputstartTime;
    private javax.swing.JSpinner sprnAcChgEndTime;
    private javax.swing.JSpinner sprnAcChgStartTime;
    private javax.swing.JSpinner sprnAcChgEndTime2;
    private javax.swing.JSpinner sprnAcChgStartTime2;
    /**
     * Holds the last rule item that cboRule reported as DESELECTED, so a refused rule change can
     * be undone. It stays 0 until the first deselect event arrives.
     */
    private Object preRuleObj = 0;
    /**
     * Counts the cboRule item events to swallow while a refused rule change is undone.
     * setSelectedItem(preRuleObj) fires one DESELECTED and one SELECTED event, so the count is set
     * to 2 and each event lowers it by one without reaching the login code.
     */
    private volatile int rollback = 0;
    private JPanel closePanel;
    private AAButton btnApply;
    private AAButton btnClose;
    private AAButton btnview;
    /**
     * Device configuration from the processor's bean bag under "configdata", or an empty
     * ConfigData when none is read. The voltage list, the second AC charging window and the
     * lowest-battery-voltage row all depend on it.
     */
    public ConfigData configData = null;
    public Capability cappbility = null;

    /**
     * Mode code currently shown: "10", "01" or "00". It starts from the bean, changes when a mode
     * button is pressed, and apply writes it back into the bean.
     */
    private String currModetype;
    /**
     * Stays null when GlobalProcessors has no current processor. apply then does nothing, and
     * getNominalOutputVoltage assumes protocol "P1730K".
     */
    private AbstractProcessor processor = null;
    private IProtocol protocol = null;
    /**
     * Working copy of the mode and plan settings. readFromConfigDataP17 fills it, apply edits it,
     * and it is read again from configData when sending fails.
     */
    private ModelPlanBean modelbean = null;
    private AALabel lblPVPlanInfo1;
    private AALabel lblPVPlanInfo2;
    /**
     * The AC charging voltage label, unit, checkbox and spinner are created hidden in
     * initComponents, although enableAndCheckCheckBox still changes their enabled state.
     */
    private AALabel lblACChargingVol;
    private AACheckBox chkACCharBatVolLimit;

    private JSpinner sprnACChargingVol;

    private AALabel jLabel1;
    private AALabel jLabel2;

    /**
     * The item list depends on the protocol and on the configured nominal voltage;
     * getNominalOutputVoltage builds it.
     */
    private JComboBox cboOutputVoltage;
    private JComboBox cboOutputFrequency;
    private AACheckBox gridChargingLowestBatVolBox;
    private AALabel gridChargingLowestBatVolUnit;
    /**
     * Created in dataToControl and not in initComponents, so nothing may read it before
     * dataToControl has run.
     */
    private JSpinner gridChargingLowestBatVolSPinner;
    private AALabel gridChargingLowestBatVolExplain;
    private JScrollPane centerScrollPane;
    private Box verticalBox;
    /**
     * Protocol ID passed to readFromConfigDataP17. It comes from the processor's protocol or from
     * the P17 fallback.
     */
    private String prodid;
    /**
     * Read from the protocol only when a processor exists, and 0 otherwise. getRuleComboBoxModel
     * offers only the IEEE1547 rule for P17 when this value is from 1 to 2000.
     */
    private int machineTypeLV;

    /**
     * Creates new form ModelChangeP17
     */
    public ModelChangeP17(java.awt.Frame parent, boolean modal) {
        // The dialog is shown by setVisible as the last step, after the protocol, the beans and
        // every control are ready.
        super(parent, modal);
        // Empty beans let the later steps run even when the processor lookup fails or returns
        // nothing.
        configData = new ConfigData();
        cappbility = new Capability();
        protocol = null;
        // A failure while reading the processor is printed, and whatever was set before it stays.
        // For example, if getBean throws after protocol is set, protocol is non-null, the fallback
        // below is skipped and configData remains the empty bean.
        try {
            processor = GlobalProcessors.getCurrentProcessor();
            if (processor != null) {
                protocol = processor.getProtocol();
                configData = (ConfigData) processor.getBeanBag().getBean("configdata");
                cappbility = (Capability) processor.getBeanBag().getBean("capability");
                prodid = protocol.getProtocolID();
                machineTypeLV = protocol.getMachineTypeLV();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a protocol, a P17 protocol with fixed model and plan IDs still lets the dialog
        // be built. machineTypeLV stays 0 in this case.
        if (protocol == null) {
            protocol = new P17();
            prodid = protocol.getProtocolID();
            configData.setModelID("050");
            configData.setPlanID("01");
        }

        modelbean = new ModelPlanBean();
        // This must come before initComponents, because dataToControl reads every value from this
        // bean.
        modelbean.readFromConfigDataP17(configData, prodid);
        // The flag is reset each time the dialog opens, so a rule change or a battery-feeding tick
        // asks for factory login again in this dialog.
        SolarPowerTray.loginasFactory = false;
        setTitle("message.modelchange");
        // initComponents builds, fills, lays out and wires the controls. pack then sizes the
        // window to their preferred sizes before it is centred and shown.
        initComponents();
        GlobalLookAndFeel.changeLaf(getContentPane());
        pack();
        setLocationRelativeTo(null);
        this.setVisible(true);
    }

    /**
     * Copies modelbean into the controls. Each combo gets its model before its index is set,
     * because setSelectedIndex is checked against the current item count. The detail combos are
     * built for the bean's own plan so that the stored indexes fit their lists.
     */
    private void dataToControl() {
        cboRule.setModel(getRuleComboBoxModel());
        cboOutputVoltage.setModel(getNominalOutputVoltage());
        cboOutputFrequency.setModel(getNominalOutputFrequency());


        currModetype = modelbean.getModeltype();
        cboPVPlan.setModel(getPlanComboBoxModel(modelbean.getModeltype()));
        cboChargingSource.setModel(getChargeSourceComboBoxModel(currModetype, modelbean.getPlanindex()));
        cboPVAvailable.setModel(getLoadPVOnComboBoxModel(currModetype, modelbean.getPlanindex()));
        cboPVLoss.setModel(getLoadPVNoComboBoxModel(currModetype, modelbean.getPlanindex()));

        // Off-grid skips the rule here, and enableAndCheckCheckBox later forces index 0 for it. If
        // the list cannot hold the stored index, setSelectedIndex throws and the first rule is
        // chosen instead.
        if (!modelbean.getModeltype().equals("01")) {
            try {
                int ruleindex = modelbean.getRuleindex();

                cboRule.setSelectedIndex(ruleindex);
            } catch (Exception e) {
                cboRule.setSelectedIndex(0);
            }

        }
        // The grid-only combos hold a single "Grid Only" or "N/A" entry, so the stored plan,
        // source and load indexes are not applied to them.
        if (!modelbean.getModeltype().equals("00")) {
            cboPVPlan.setSelectedIndex(modelbean.getPlanindex());
        }
        if (!modelbean.getModeltype().equals("00")) {
            cboChargingSource.setSelectedIndex(modelbean.getChargingIndex17(modelbean.getPlanindex()));
            cboPVAvailable.setSelectedIndex(modelbean.getLoadPVonIndex());
            cboPVLoss.setSelectedIndex(modelbean.getLoadPVLossIndex());
        }
        // These indexes point into whichever voltage list getNominalOutputVoltage built. For
        // example, index 1 is "230" in the five-value list but "120" in the six-value low-voltage
        // list.
        cboOutputVoltage.setSelectedIndex(modelbean.getNominalVIndex());
        cboOutputFrequency.setSelectedIndex(modelbean.getNominalFIndex());

        // The spinners carry SpinnerDateModels, which accept only Date values, so these bean
        // getters must supply dates.
        sprnAcOutputstartTime.setValue(modelbean.getAcoutputStarttimeFormat());
        sprnAcOutputEndTime.setValue(modelbean.getAcoutputEndtimeFormat());
        sprnAcChgStartTime.setValue(modelbean.getAcChargingStarttimeFormat());
        sprnAcChgEndTime.setValue(modelbean.getAcChargingEndtimeFormat());
        sprnAcChgStartTime2.setValue(modelbean.getAcChargingStarttimeFormat2());
        sprnAcChgEndTime2.setValue(modelbean.getAcChargingEndtimeFormat2());
        SpinnerModel model = sprnACChargingVol.getModel();

        // When the limit is unchecked, the hidden AC charging voltage spinner shows the bean's
        // maximum limit. Otherwise it shows the stored limit.
        if (modelbean.getCheck_acchargelimit() == 0) {
            chkACCharBatVolLimit.setSelected(false);
            model.setValue(modelbean.getMaxacchargelimit());
        } else {
            model.setValue(modelbean.getAcchargelimit());
            chkACCharBatVolLimit.setSelected(true);
        }

        // Only these boxes and the lowest-battery-voltage box are restored from the bean. The
        // other ticks are derived from the mode and combos by enableAndCheckCheckBox, and that
        // method can also override grid feeding (on for grid-only, off for off-grid).
        chkFeedingGrid.setSelected(modelbean.getCheck_pvfeedgrid() == 1);
        chkbatFeedingForPVAvailable.setSelected(modelbean.getCheck_batfeedpvon() == 1);
        chkbatFeedingForPVLoss.setSelected(modelbean.getCheck_batfeedpvloss() == 1);
        
        gridChargingLowestBatVolBox.setSelected(modelbean.getCheck_gridChargingLowestBatVol() == 1);
        
        // The spinner allows 40 to 60 in 0.1 steps. It is built here, after the bean is read and
        // before enableAndCheckCheckBox, which enables or disables it.
        SpinnerNumberModel volModel = new SpinnerNumberModel();
        volModel.setMaximum(60d);
        volModel.setMinimum(40d);
        volModel.setStepSize(0.1);
        volModel.setValue(modelbean.getGridChargingLowestBatVol());
        gridChargingLowestBatVolSPinner = new JSpinner(volModel);
        
        // true marks the first fill. The rule is restored from the bean, and the VDE4105
        // AC-charging tick comes from the stored setting.
        enableAndCheckCheckBox(true);

    }


    /**
     * Sets texts, sizes and the first mode button. It runs before componentListener, so selecting
     * a toggle button here fires no mode listener and does not reset the plan.
     */
    private void componentText() {
        // The group makes the three mode buttons exclusive. The button matching the bean's mode
        // type is selected, and an unknown type leaves none of them selected.
        buttonGroup1.add(btnGridTie);
        btnGridTie.setText("Grid-Tie");
        buttonGroup1.add(btnOffGrid);
        btnOffGrid.setText("Off-Grid");
        buttonGroup1.add(btnHybrid);
        btnHybrid.setText("Grid-tie with backup");
        if (modelbean.getModeltype().equalsIgnoreCase("10")) {
            btnHybrid.setSelected(true);
        } else if (modelbean.getModeltype().equalsIgnoreCase("01")) {
            btnOffGrid.setSelected(true);
        } else if (modelbean.getModeltype().equalsIgnoreCase("00")) {
            btnGridTie.setSelected(true);
        }
        btnview.setText("Viewing Scope");
        if (!JudgeUtil.isInfiniSolar()) {
            btnview.hide();
        }
        lblRule.setText("message.standard[:]");
        jLabel1.setText("message.nominaloutputvoltage[:]");
        jLabel2.setText("message.nominaloutputfreq[:]");
        lblChargingSource.setText("message.chargingsource[:]");
        lblPVAvailable.setText("message.loadsourcepvon[:]");
        lblPVLoss.setText("message.loadsourcepvloss[:]");
        lblAcChgTime.setText("message.acchargingtime[:]");

        lblAcOutputTime.setText("message.acoutputtime[:]");
        AALabel11.setText("~");
        AALabel14.setText("~");
        AALabel12.setText("/");
        sprnAcChgStartTime.setPreferredSize(new Dimension(65, 22));
        sprnAcChgEndTime.setPreferredSize(new Dimension(65, 22));

        sprnAcChgStartTime2.setPreferredSize(new Dimension(65, 22));
        sprnAcChgEndTime2.setPreferredSize(new Dimension(65, 22));

        sprnAcOutputstartTime.setPreferredSize(new Dimension(65, 22));
        sprnAcOutputEndTime.setPreferredSize(new Dimension(65, 22));
        lblAcChgTimeExplain.setText("message.archargtimeremark");
        lblAcChgTimeExplain2.setText("message.archargtimeremark");

        lblAcOutputTimeExplain.setText("message.aroutputtimeremark");
        chkChargingBat.setText("message.allowcharge");
        chkACChargingBat.setText("message.allowaccharge");
        chkFeedingGrid.setText("message.allowfeedgrid");
        chkbatDischargForPVAvailable.setText("message.allowdischargwhenpvon");
        chkbatDischargForPVLoss.setText("message.allowdischargwhenpvloss");
        chkbatFeedingForPVAvailable.setText("message.allowbatfeedgridwhenpvon");
        chkbatFeedingForPVLoss.setText("message.allowbatfeedgridwhenpvloss");
        btnApply.setText("message.apply");
        btnClose.setText("message.close");
        // The descriptions use the bean's plan index together with the current combo selections,
        // which dataToControl has already set.
        String[] desc = this.getPlanDescription(currModetype, modelbean.getPlanindex());
        lblPVPlanInfo1.setText(desc[0]);
        lblPVPlanInfo2.setText(desc[1]);
        desc = this.getChargingDescription(currModetype, modelbean.getPlanindex(), cboChargingSource.getSelectedIndex());
        lblChargingSrcInfo.setText(desc[0]);
        lblChargingSrcInfo2.setText(desc[1]);
        desc = this.getLoadpvonDescription(currModetype, modelbean.getPlanindex(), cboPVAvailable.getSelectedIndex());
        lblPVAvailableInfo1.setText(desc[0]);
        lblPVAvailableInfo2.setText(desc[1]);
        desc = this.getLoadpvnoDesctiption(currModetype, modelbean.getPlanindex(), cboPVLoss.getSelectedIndex());
        lblPVLossInfo1.setText(desc[0]);
        lblPVLossInfo2.setText(desc[1]);
        lblACChargingVol.setText("AC Charging Voltage:");
        chkACCharBatVolLimit.setText("AC charging battery voltage limit");
        sprnACChargingVol.setPreferredSize(new Dimension(65, 22));
        AALabel13.setText("V");
        // displayDesc also switches lblAcChgTime to the off-peak caption for hybrid plan 3, so it
        // must come after the caption set above.
        this.displayDesc(currModetype, modelbean.getPlanindex());
        // The lowest-battery-voltage row gets its texts only when the maximum output power is not
        // 20000. At 20000, and for the P1730K and P1750K protocols, all four of its components are
        // hidden.
        if (configData.getMaxMaxOutputPower() != 20000) {
            gridChargingLowestBatVolBox.setText("message.whenBatteryVoltage");
            gridChargingLowestBatVolUnit.setText("V,");
            gridChargingLowestBatVolExplain.setText("message.theACstartsCharging");
        } else {
            setLowestBatVolComponentsInvisible();
        }
        
        if("P1730K".equals(protocol.getProtocolID())||"P1750K".equals(protocol.getProtocolID())){
            setLowestBatVolComponentsInvisible();
        }

    }

    /**
     * Hides the row's checkbox, spinner, unit and explanation together. It needs the spinner that
     * dataToControl creates.
     */
    public void setLowestBatVolComponentsInvisible() {
        gridChargingLowestBatVolBox.setVisible(false);
        gridChargingLowestBatVolSPinner.setVisible(false);
        gridChargingLowestBatVolUnit.setVisible(false);
        gridChargingLowestBatVolExplain.setVisible(false);
    }

    /**
     * Creates every component, fills them through dataToControl and componentText, and lays out
     * the panels. Listeners are added only at the end, so the first fill fires none of them.
     */
    private void initComponents() {
        buttonGroup1 = new javax.swing.ButtonGroup();
        modelTypePanel = new cn.com.selberel.solar.view.component.AAPanel();
        cboRule = new javax.swing.JComboBox<>();
        btnGridTie = new javax.swing.JToggleButton();
        btnOffGrid = new javax.swing.JToggleButton();
        btnHybrid = new javax.swing.JToggleButton();
        lblRule = new cn.com.selberel.solar.view.component.AALabel();

        settingPanel = new cn.com.selberel.solar.view.component.AAPanel();
        PVPlanPanel = new cn.com.selberel.solar.view.component.AAPanel();
        cboPVPlan = new javax.swing.JComboBox<>();

        planConfigPanel = new cn.com.selberel.solar.view.component.AAPanel();
        lblChargingSource = new cn.com.selberel.solar.view.component.AALabel();
        cboChargingSource = new javax.swing.JComboBox<>();
        lblChargingSrcInfo = new cn.com.selberel.solar.view.component.AALabel();
        lblChargingSrcInfo2 = new cn.com.selberel.solar.view.component.AALabel();
        lblPVAvailable = new cn.com.selberel.solar.view.component.AALabel();
        cboPVAvailable = new javax.swing.JComboBox<>();
        lblPVAvailableInfo1 = new cn.com.selberel.solar.view.component.AALabel();
        lblPVAvailableInfo2 = new cn.com.selberel.solar.view.component.AALabel();
        lblPVLoss = new cn.com.selberel.solar.view.component.AALabel();
        cboPVLoss = new javax.swing.JComboBox<>();
        lblPVLossInfo1 = new cn.com.selberel.solar.view.component.AALabel();
        lblPVLossInfo2 = new cn.com.selberel.solar.view.component.AALabel();
        lblAcChgTime = new cn.com.selberel.solar.view.component.AALabel();

        lblAcChgTime2 = new cn.com.selberel.solar.view.component.AALabel();

        lblAcOutputTime = new cn.com.selberel.solar.view.component.AALabel();
        sprnAcOutputstartTime = new javax.swing.JSpinner();
        // Each time spinner gets its HH:mm model right after creation, before dataToControl stores
        // times in it.
        setTimeFormat(sprnAcOutputstartTime);
        AALabel11 = new cn.com.selberel.solar.view.component.AALabel();
        AALabel12 = new cn.com.selberel.solar.view.component.AALabel();
        AALabel14 = new cn.com.selberel.solar.view.component.AALabel();
        sprnAcChgStartTime = new javax.swing.JSpinner();
        setTimeFormat(sprnAcChgStartTime);

        sprnAcChgStartTime2 = new javax.swing.JSpinner();
        setTimeFormat(sprnAcChgStartTime2);

        sprnAcChgEndTime = new javax.swing.JSpinner();
        setTimeFormat(sprnAcChgEndTime);
        sprnAcChgEndTime2 = new javax.swing.JSpinner();
        setTimeFormat(sprnAcChgEndTime2);
        sprnAcOutputEndTime = new javax.swing.JSpinner();
        setTimeFormat(sprnAcOutputEndTime);
        lblAcChgTimeExplain = new cn.com.selberel.solar.view.component.AALabel();
        lblAcChgTimeExplain2 = new cn.com.selberel.solar.view.component.AALabel();
        lblAcOutputTimeExplain = new cn.com.selberel.solar.view.component.AALabel();
        chkChargingBat = new cn.com.selberel.solar.view.component.AACheckBox();
        chkACChargingBat = new cn.com.selberel.solar.view.component.AACheckBox();
        chkFeedingGrid = new cn.com.selberel.solar.view.component.AACheckBox();
        chkbatDischargForPVAvailable = new cn.com.selberel.solar.view.component.AACheckBox();
        chkbatDischargForPVLoss = new cn.com.selberel.solar.view.component.AACheckBox();
        chkbatFeedingForPVAvailable = new cn.com.selberel.solar.view.component.AACheckBox();
        chkbatFeedingForPVLoss = new cn.com.selberel.solar.view.component.AACheckBox();
        closePanel = new javax.swing.JPanel();
        btnApply = new cn.com.selberel.solar.view.component.AAButton();
        btnClose = new cn.com.selberel.solar.view.component.AAButton();
        btnview = new cn.com.selberel.solar.view.component.AAButton();
        lblPVPlanInfo1 = new cn.com.selberel.solar.view.component.AALabel();
        lblPVPlanInfo2 = new cn.com.selberel.solar.view.component.AALabel();
        lblACChargingVol = new cn.com.selberel.solar.view.component.AALabel();
        AALabel13 = new cn.com.selberel.solar.view.component.AALabel();

        chkACCharBatVolLimit = new cn.com.selberel.solar.view.component.AACheckBox();

        jLabel1 = new cn.com.selberel.solar.view.component.AALabel();
        jLabel2 = new cn.com.selberel.solar.view.component.AALabel();
        cboOutputVoltage = new JComboBox();
        cboOutputFrequency = new JComboBox();
        // The AC charging voltage spinner is bounded by the bean's minimum and maximum limits and
        // steps by 0.1.
        SpinnerNumberModel model = new SpinnerNumberModel();
        model.setMinimum(modelbean.getMinacchargelimit());
        model.setMaximum(modelbean.getMaxacchargelimit());
        model.setStepSize(0.1);

        sprnACChargingVol = new JSpinner(model);
        lblACChargingVol.setVisible(false);
        AALabel13.setVisible(false);
        chkACCharBatVolLimit.setVisible(false);
        sprnACChargingVol.setVisible(false);

        gridChargingLowestBatVolBox = new AACheckBox();
        gridChargingLowestBatVolUnit = new AALabel();
        gridChargingLowestBatVolExplain = new AALabel();

        // The order matters here. dataToControl needs all the components created above and creates
        // the lowest-battery-voltage spinner. componentText may then hide that spinner, and the
        // layouts below place it in the panel.
        dataToControl();
        componentText();

        // Border titles are looked up through the inherited bd field.
        modelTypePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("message.mode")));

        // Mode row: the three mode buttons, then the rule, voltage and frequency combos and the
        // scope button, all aligned on one baseline in the vertical group.
        javax.swing.GroupLayout modelTypePanelLayout = new javax.swing.GroupLayout(modelTypePanel);
        modelTypePanel.setLayout(modelTypePanelLayout);
        modelTypePanelLayout.setHorizontalGroup(modelTypePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(modelTypePanelLayout.createSequentialGroup().addContainerGap().addComponent(btnHybrid).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(btnGridTie).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(btnOffGrid).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGap(54, 54, 54).addComponent(lblRule).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(cboRule, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)

                        .addGap(24, 24, 24).addComponent(jLabel1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cboOutputVoltage, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)

                        .addGap(24, 24, 24).addComponent(jLabel2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cboOutputFrequency, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)

                        .addGap(24, 24, 24).addComponent(btnview).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cboOutputFrequency, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(cboOutputFrequency, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(100, Short.MAX_VALUE))
        );
        modelTypePanelLayout.setVerticalGroup(modelTypePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(modelTypePanelLayout.createSequentialGroup().addContainerGap().addGroup(modelTypePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(btnGridTie).addComponent(btnOffGrid).addComponent(btnHybrid).addComponent(lblRule).addComponent(cboRule, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel1).addComponent(cboOutputVoltage, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(jLabel2).addComponent(cboOutputFrequency, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(btnview)).addContainerGap(20, Short.MAX_VALUE))
        );

        settingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("message.setting")));
        PVPlanPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("message.pvenergysupplypriorities")));

        javax.swing.GroupLayout PVPlanPanelLayout = new javax.swing.GroupLayout(PVPlanPanel);
        PVPlanPanel.setLayout(PVPlanPanelLayout);
        // The plan combo is 400 pixels wide, with its two description lines stacked below it.
        PVPlanPanelLayout.setHorizontalGroup(PVPlanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(PVPlanPanelLayout.createSequentialGroup().addContainerGap().addGroup(PVPlanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(cboPVPlan, javax.swing.GroupLayout.PREFERRED_SIZE, 400, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblPVPlanInfo1).addComponent(lblPVPlanInfo2)).addContainerGap(663, Short.MAX_VALUE)));
        PVPlanPanelLayout.setVerticalGroup(PVPlanPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(PVPlanPanelLayout.createSequentialGroup().addContainerGap().addComponent(cboPVPlan, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblPVPlanInfo1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblPVPlanInfo2).addContainerGap(2, Short.MAX_VALUE)));

        // The detail panel has three columns: trailing-aligned captions, then the matching combos,
        // spinners and description labels, then a column of checkboxes stacked 23 pixels high
        // each.
        planConfigPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("message.detailconfiguration")));

        javax.swing.GroupLayout planConfigPanelLayout = new javax.swing.GroupLayout(planConfigPanel);
        planConfigPanel.setLayout(planConfigPanelLayout);
        planConfigPanelLayout.setHorizontalGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(planConfigPanelLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(lblChargingSource, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(lblPVAvailable, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(lblPVLoss, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(gridChargingLowestBatVolBox, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(lblAcChgTime, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(lblAcChgTime2, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(lblAcOutputTime, javax.swing.GroupLayout.Alignment.TRAILING)).addGap(18, 18, 18).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(planConfigPanelLayout.createSequentialGroup().addComponent(sprnAcOutputstartTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(AALabel12).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sprnAcOutputEndTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblAcOutputTimeExplain)).addGroup(planConfigPanelLayout.createSequentialGroup().addComponent(sprnAcChgStartTime2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(AALabel14).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sprnAcChgEndTime2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblAcChgTimeExplain2)).addGroup(planConfigPanelLayout.createSequentialGroup().addComponent(sprnAcChgStartTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(AALabel11).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(sprnAcChgEndTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(lblAcChgTimeExplain)).addGroup(planConfigPanelLayout.createSequentialGroup().addComponent(gridChargingLowestBatVolSPinner, 65, 65, 65).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(gridChargingLowestBatVolUnit).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(gridChargingLowestBatVolExplain)).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(lblPVAvailableInfo1).addComponent(lblPVAvailableInfo2).addComponent(lblChargingSrcInfo).addComponent(lblChargingSrcInfo2).addComponent(lblPVLossInfo1).addComponent(lblPVLossInfo2).addComponent(cboChargingSource, 0, 317, Short.MAX_VALUE).addComponent(cboPVAvailable, 0, -1, Short.MAX_VALUE).addComponent(cboPVLoss, 0, -1, Short.MAX_VALUE))).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(chkChargingBat).addComponent(chkbatDischargForPVAvailable).addComponent(chkACChargingBat).addComponent(chkFeedingGrid).addComponent(chkbatFeedingForPVLoss).addComponent(chkbatFeedingForPVAvailable).addComponent(chkbatDischargForPVLoss)).addContainerGap(-1, Short.MAX_VALUE)));
        planConfigPanelLayout.setVerticalGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(planConfigPanelLayout.createSequentialGroup().addContainerGap().addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(planConfigPanelLayout.createSequentialGroup().addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(lblChargingSource).addComponent(cboChargingSource, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblChargingSrcInfo).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblChargingSrcInfo2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGap(12, 12, 12).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(lblPVAvailable).addComponent(cboPVAvailable, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblPVAvailableInfo1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblPVAvailableInfo2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(lblPVLoss).addComponent(cboPVLoss, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(lblPVLossInfo1).addGap(10, 10, 10).addComponent(lblPVLossInfo2).addGap(18, 18, 18).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(gridChargingLowestBatVolBox).addComponent(gridChargingLowestBatVolSPinner, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(gridChargingLowestBatVolUnit).addComponent(gridChargingLowestBatVolExplain)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(lblAcChgTime).addComponent(sprnAcChgStartTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(AALabel11).addComponent(sprnAcChgEndTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblAcChgTimeExplain)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(lblAcChgTime2).addComponent(sprnAcChgStartTime2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(AALabel14).addComponent(sprnAcChgEndTime2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblAcChgTimeExplain2)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addGroup(planConfigPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER).addComponent(lblAcOutputTime).addComponent(sprnAcOutputstartTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(AALabel12).addComponent(sprnAcOutputEndTime, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(lblAcOutputTimeExplain))).addGroup(planConfigPanelLayout.createSequentialGroup().addComponent(chkChargingBat, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addGap(4, 4, 4).addComponent(chkACChargingBat, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(chkFeedingGrid, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(chkbatDischargForPVAvailable, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(chkbatDischargForPVLoss, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(chkbatFeedingForPVAvailable, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(chkbatFeedingForPVLoss, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))).addContainerGap(-1, Short.MAX_VALUE)));

        javax.swing.GroupLayout settingPanelLayout = new javax.swing.GroupLayout(settingPanel);
        settingPanel.setLayout(settingPanelLayout);
        // The PV plan panel sits above the detail panel and both stretch to full width. Only the
        // detail panel grows vertically.
        settingPanelLayout.setHorizontalGroup(settingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(settingPanelLayout.createSequentialGroup().addContainerGap().addGroup(settingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(settingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(PVPlanPanel, -1, -1, Short.MAX_VALUE).addComponent(planConfigPanel, -1, -1, Short.MAX_VALUE)))));
        settingPanelLayout.setVerticalGroup(settingPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(settingPanelLayout.createSequentialGroup().addContainerGap().addComponent(PVPlanPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(planConfigPanel, -1, -1, Short.MAX_VALUE).addGap(10, 10, 10)));

        // The mode panel and settings panel are stacked inside a scroll pane sized by LayoutUtil,
        // and ModelUtil places the Apply and Close panel below it.
        verticalBox = Box.createVerticalBox();
        verticalBox.add(modelTypePanel);
        verticalBox.add(settingPanel);

        centerScrollPane = new JScrollPane();
        centerScrollPane.setViewportView(verticalBox);
        centerScrollPane.setPreferredSize(new Dimension(LayoutUtil.getProperWidth(), LayoutUtil.getProperHeight()));
        centerScrollPane.setWheelScrollingEnabled(true);

        ModelUtil.setClosePanelLayout(closePanel, btnApply, btnClose);
        ModelUtil.setThisLayout(this.getContentPane(), centerScrollPane, closePanel);

        componentListener();
        clickButtonEvent();

    }


    /**
     * Wires the combo and mode-button item listeners. Each detail listener here runs displayDesc
     * and enableAndCheckCheckBox(false), so descriptions and derived ticks follow the latest
     * choice.
     */
    protected void componentListener() {
        cboRule.addItemListener(new java.awt.event.ItemListener() {

            // Only a change on the enabled combo with no pending revert counts. DESELECTED stores
            // the old rule and SELECTED asks for factory login.
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (cboRule.isEnabled() && rollback == 0) {
                    if (e.getStateChange() == ItemEvent.DESELECTED) {
                        preRuleObj = e.getItem();
                    } else if (e.getStateChange() == ItemEvent.SELECTED) {
                        // A LoginJDialog flagged for factory login is opened and the flag is
                        // cleared afterwards. If SolarPowerTray.loginasFactory is still false
                        // after that, the old rule is restored.
                        if (!SolarPowerTray.loginasFactory) {
                            LoginJDialog.loginasFactory = true;
                            new LoginJDialog((java.awt.Frame) getOwner(), true);
                            LoginJDialog.loginasFactory = false;
                        }
                        if (!SolarPowerTray.loginasFactory) {
                            // rollback is set before reselecting, because setSelectedItem fires a
                            // DESELECTED and a SELECTED event right away. With the count at 2,
                            // both events take the decrement branch.
                            rollback = 2;
                            cboRule.setSelectedItem(preRuleObj);
                        }
                        // This runs even after a reverted change, so the AC charging tick is
                        // recomputed for whichever rule ends up selected.
                        vde4105CboRule();
                    }
                } else if (rollback > 0) {
                    rollback--;
                }
            }

        });
        // Choosing a plan rebuilds the three detail combos for it. A new DefaultComboBoxModel
        // selects its first entry, so each detail choice returns to index 0. For example, hybrid
        // plan 3 gives single peak/off-peak entries and the off-peak charging caption.
        cboPVPlan.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    if (btnHybrid.isSelected()) {
                        currModetype = "10";

                    }
                    cboChargingSource.setModel(getChargeSourceComboBoxModel(currModetype, cboPVPlan.getSelectedIndex()));
                    cboChargingSource.updateUI();
                    cboPVAvailable.setModel(getLoadPVOnComboBoxModel(currModetype, cboPVPlan.getSelectedIndex()));
                    cboPVAvailable.updateUI();
                    cboPVLoss.setModel(getLoadPVNoComboBoxModel(currModetype, cboPVPlan.getSelectedIndex()));
                    cboPVLoss.updateUI();
                    displayDesc(currModetype, cboPVPlan.getSelectedIndex());
                    enableAndCheckCheckBox(false);
                }
            }


        });
        // Changes to the source, PV-on and PV-loss choices keep the plan and refresh the derived
        // states. For example, source index 1 clears the AC charging tick and locks the charging
        // time spinners.
        cboChargingSource.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    displayDesc(currModetype, cboPVPlan.getSelectedIndex());
                    enableAndCheckCheckBox(false);
                }
            }
        });
        cboPVAvailable.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    displayDesc(currModetype, cboPVPlan.getSelectedIndex());
                    enableAndCheckCheckBox(false);
                }
            }
        });
        cboPVLoss.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    displayDesc(currModetype, cboPVPlan.getSelectedIndex());
                    enableAndCheckCheckBox(false);
                }
            }
        });
        // Pressing a mode button resets the plan and detail choices to the first entries for that
        // mode. DESELECTED events from the button group are ignored.
        btnHybrid.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {

                if (e.getStateChange() == ItemEvent.SELECTED) {
                    loadDefault("10");
                }
            }
        });
        btnGridTie.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    loadDefault("00");
                }

            }
        });
        btnOffGrid.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    loadDefault("01");
                }

            }
        });
    }


    /**
     * Adds action listeners for the checkboxes and buttons, plus the window-closing handler. Some
     * boxes trigger a recompute and others ask for login.
     */
    protected void clickButtonEvent() {
        chkChargingBat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        });

        // Grid feeding decides whether the battery-feeding boxes may be enabled, so the derived
        // states are recomputed.
        chkFeedingGrid.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                enableAndCheckCheckBox(false);
            }
        });
        chkACChargingBat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        });
        chkbatDischargForPVAvailable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        });
        chkbatDischargForPVLoss.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            }
        });
        // Ticking this box needs factory login. The tick is undone at once. With no user logged
        // in, only the login dialog is shown and the user must tick again afterwards. The tick
        // comes back only once factory login has succeeded. Unticking returns early and needs no
        // login.
        chkbatFeedingForPVAvailable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (!chkbatFeedingForPVAvailable.isSelected()) {
                    return;
                }
                chkbatFeedingForPVAvailable.setSelected(false);
                if (!SolarPowerTray.isLogin) {
                    new LoginJDialog((Frame) getOwner(), true);
                    return;
                }
                if (!SolarPowerTray.loginasFactory) {
                    LoginJDialog.loginasFactory = true;
                    new LoginJDialog((Frame) getOwner(), true);
                    LoginJDialog.loginasFactory = false;
                }
                if (SolarPowerTray.loginasFactory) {
                    chkbatFeedingForPVAvailable.setSelected(true);
                }
            }
        });
        // Same login sequence as the PV-available feeding box, here for battery feeding after PV
        // is lost.
        chkbatFeedingForPVLoss.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {

                if (!chkbatFeedingForPVLoss.isSelected()) {
                    return;
                }
                chkbatFeedingForPVLoss.setSelected(false);
                if (!SolarPowerTray.isLogin) {
                    new LoginJDialog((Frame) getOwner(), true);
                    return;
                }
                if (!SolarPowerTray.loginasFactory) {
                    LoginJDialog.loginasFactory = true;
                    new LoginJDialog((Frame) getOwner(), true);
                    LoginJDialog.loginasFactory = false;

                }
                if (SolarPowerTray.loginasFactory) {
                    chkbatFeedingForPVLoss.setSelected(true);
                }
            }
        });

        // The AC charging voltage spinner is editable only while its limit box is ticked.
        chkACCharBatVolLimit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if (chkACCharBatVolLimit.isSelected()) {
                    sprnACChargingVol.setEnabled(true);
                } else {
                    sprnACChargingVol.setEnabled(false);
                }
            }
        });

        btnApply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                apply();
            }
        });
        btnClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                closeWindows();
            }
        });
        // Opens ParameterRangeJDialog with a new, unrelated Frame as its parent.
        btnview.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                new ParameterRangeJDialog(new Frame(), true);
            }
        });
        // The spinner is enabled first and disabled again when the box is unticked, so it is
        // editable only while the box is ticked.
        gridChargingLowestBatVolBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                gridChargingLowestBatVolSPinner.setEnabled(true);
                if (!gridChargingLowestBatVolBox.isSelected()) {
                    gridChargingLowestBatVolSPinner.setEnabled(false);
                }
            }
        });
        // Closing the window from its frame takes the same path as the Close button.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closeWindows();
            }

        });

    }

    /**
     * Starts a QueryParameterThread and then disposes the dialog. It shares the dialog's lock with
     * apply, so the two never run at the same time.
     */
    private synchronized void closeWindows() {
        new QueryParameterThread().start();

        this.dispose();
    }

    /**
     * Copies the controls into modelbean and sends the bean with configData and protocol through
     * executeControl("setModelChange"). Nothing happens without a processor. A user who is not
     * logged in gets the login dialog instead and nothing is sent.
     */
    private synchronized void apply() {
        boolean result = false;
        if (processor != null) {
            if (!SolarPowerTray.isLogin) {
                new LoginJDialog((Frame) getOwner(), true);
                return;
            }
            modelbean.setModeltype(currModetype);
            System.out.println("cboRule.getSelectedIndex() ==" + cboRule.getSelectedIndex());
            // Off-grid always stores rule index 0. The other modes store the combo's index.
            if (!modelbean.getModeltype().equals("01")) {
                modelbean.setRuleindex(cboRule.getSelectedIndex());
            } else {
                modelbean.setRuleindex(0);
            }
            modelbean.setNominalVIndex(cboOutputVoltage.getSelectedIndex());
            modelbean.setNominalFIndex(cboOutputFrequency.getSelectedIndex());
            // Grid-only sends plan index 0 and keeps the checkbox, time and lowest-voltage values
            // that were read into the bean.
            if (!modelbean.getModeltype().equalsIgnoreCase("00")) {
                modelbean.setPlanindex(cboPVPlan.getSelectedIndex());
                // Each checkbox is stored as 1 when ticked and 0 otherwise.
                if (chkChargingBat.isSelected()) {
                    modelbean.setCheck_charge(1);
                } else {
                    modelbean.setCheck_charge(0);
                }
                if (chkACChargingBat.isSelected()) {
                    modelbean.setCheck_accharge(1);
                } else {
                    modelbean.setCheck_accharge(0);
                }
                if (chkFeedingGrid.isSelected()) {
                    modelbean.setCheck_pvfeedgrid(1);
                } else {
                    modelbean.setCheck_pvfeedgrid(0);
                }
                if (chkbatDischargForPVAvailable.isSelected()) {
                    modelbean.setCheck_batdispvon(1);
                } else {
                    modelbean.setCheck_batdispvon(0);
                }
                if (chkbatDischargForPVLoss.isSelected()) {
                    modelbean.setCheck_batdispvloss(1);
                } else {
                    modelbean.setCheck_batdispvloss(0);
                }
                if (chkbatFeedingForPVAvailable.isSelected()) {
                    modelbean.setCheck_batfeedpvon(1);
                } else {
                    modelbean.setCheck_batfeedpvon(0);
                }
                if (chkbatFeedingForPVLoss.isSelected()) {
                    modelbean.setCheck_batfeedpvloss(1);
                } else {
                    modelbean.setCheck_batfeedpvloss(0);
                }
                modelbean.setAcChargingStarttime((Date) sprnAcChgStartTime.getValue());
                modelbean.setAcChargingEndtime((Date) sprnAcChgEndTime.getValue());
                modelbean.setAcChargingStarttime2((Date) sprnAcChgStartTime2.getValue());
                modelbean.setAcChargingEndtime2((Date) sprnAcChgEndTime2.getValue());
                modelbean.setAcoutputStarttime((Date) sprnAcOutputstartTime.getValue());
                modelbean.setAcoutputEndtime((Date) sprnAcOutputEndTime.getValue());
                if (gridChargingLowestBatVolBox.isSelected()) {
                    modelbean.setCheck_gridChargingLowestBatVol(1);
                } else {
                    modelbean.setCheck_gridChargingLowestBatVol(0);
                }
                // The spinner value goes through its string form before VolUtil.parseDouble. For
                // example, 48.5 becomes "48.5".
                modelbean.setGridChargingLowestBatVol(VolUtil.parseDouble(gridChargingLowestBatVolSPinner.getValue().toString()));
            } else {
                modelbean.setPlanindex(0);
            }

            // On failure the bean is read again from configData, but the controls keep the user's
            // edits.
            result = processor.executeControl("setModelChange", new Object[]{modelbean, configData, protocol});
            if (result) {
                DisplayMessage.showInfoDialog("message.setTrue");
            } else {
                DisplayMessage.showErrorDialog("message.setFalse");
                modelbean.readFromConfigDataP17(configData, prodid);
            }
        }
    }

    /**
     * Switches the mode shown. The plan list is rebuilt for the mode and the detail combos are
     * built for plan 0, then descriptions and derived states follow. Off-grid, for example, gives
     * three plans, the source "PV or Grid" and the PV-on order "PV-Battery-Grid" first.
     */
    private void loadDefault(String modetype) {

        currModetype = modetype;
        cboPVPlan.setModel(getPlanComboBoxModel(currModetype));
        cboPVPlan.updateUI();
        cboChargingSource.setModel(getChargeSourceComboBoxModel(currModetype, 0));
        cboChargingSource.updateUI();
        cboPVAvailable.setModel(getLoadPVOnComboBoxModel(currModetype, 0));
        cboPVAvailable.updateUI();
        cboPVLoss.setModel(getLoadPVNoComboBoxModel(currModetype, 0));
        cboPVLoss.updateUI();
        displayDesc(currModetype, 0);
        enableAndCheckCheckBox(false);
    }

    /**
     * Builds the rule list. P17 with machineTypeLV from 1 to 2000 gets only IEEE1547, and a value
     * of 0, as when there is no processor, counts as outside that range. Other P17 machines get 28
     * entries ending in G99, and other protocols get the first 27 of them. Index 8 is VDE4105 in
     * both long lists, which the VDE4105 helpers test by index.
     */
    private DefaultComboBoxModel<String> getRuleComboBoxModel() {
        logger.info("protocol.getMachineTypeLV()===" + protocol.getMachineTypeLV());
        logger.info("protocol.getProtocolID()===" + protocol.getProtocolID());
        if ("P17".equals(protocol.getProtocolID())) {
            if (machineTypeLV <= 2000 && machineTypeLV != 0) {
                return new DefaultComboBoxModel<>(new String[]{"IEEE1547"});
            } else {
                return new DefaultComboBoxModel<>(new String[]{"VDE0126", "AS4777", "DK", "RD1663", "G83", "TaiWan", "USH", "USL",
                        "VDE4105", "Korea", "HongSun", "Sweden", "NRS097", "India", "EN50438", "Czech", " DanMark", "Finland", "Ireland", "NorWay",
                        "CEI-021", "G59", "NZLD", "Cyprus", "TOR", "EN50549", "G98", "G99"});
            }
        }
        return new DefaultComboBoxModel<>(new String[]{"VDE0126", "AS4777", "DK", "RD1663", "G83", "TaiWan", "USH", "USL",
                "VDE4105", "Korea", "HongSun", "Sweden", "NRS097", "India", "EN50438", "Czech", " DanMark", "Finland", "Ireland", "NorWay",
                "CEI-021", "G59", "NZLD", "Cyprus", "TOR", "EN50549", "G98"});
    }

    /**
     * Picks the nominal voltage list. TX_30K P17 machines get the five high values. P1730K or
     * P1750K with a nominal voltage below 180 get six low values. Other P17 machines below 180 get
     * 120 and 110. Everything else, for example P1750K at 230, falls through to the five high
     * values.
     */
    private DefaultComboBoxModel getNominalOutputVoltage() {

        // This local variable hides the prodid field and defaults to "P1730K" when no processor
        // exists.
        String prodid = "P1730K";
        if (processor != null) {
            prodid = processor.getProtocol().getProtocolID();
        }
        if ("P17".equals(prodid) && JudgeUtil.isTX_30K()) {
            return new DefaultComboBoxModel(new String[]{"240", "230", "220", "208", "202"});
        } else if ("P1730K".equals(prodid) || "P1750K".equals(prodid)) {
            if (configData != null && configData.getNominalVoltage() < 180) {
                return new DefaultComboBoxModel(new String[]{"132", "120", "110", "108", "104", "102"});
            }
        } else {
            if ("P17".equals(prodid) && configData != null && configData.getNominalVoltage() < 180) {
                return new DefaultComboBoxModel(new String[]{"120", "110"});
            }
        }
        return new DefaultComboBoxModel(new String[]{"240", "230", "220", "208", "202"});
    }

    /**
     * The bean's frequency index selects 50 at index 0 or 60 at index 1.
     */
    private DefaultComboBoxModel getNominalOutputFrequency() {
        return new DefaultComboBoxModel(new String[]{"50", "60"});
    }

    /**
     * Plan lists per mode. Hybrid has four plans, except on P1730K and P1750K, which lack the
     * fourth. Off-grid has three, and any other code, including "00", gets "Grid Only". Plan index
     * 3 can therefore only appear in hybrid mode on other protocols.
     */
    private DefaultComboBoxModel getPlanComboBoxModel(String modeltype) {
        DefaultComboBoxModel model = null;
        if ("10".equalsIgnoreCase(modeltype)) { /// Hybrid
            if (protocol.getProtocolID().equals("P1730K") ||
                    protocol.getProtocolID().equals("P1750K")) {
                model = new DefaultComboBoxModel(new String[]{"Grid-Tie with Backup (I)", "Grid-Tie with Backup (II)", "Grid-Tie with Backup (III)"});
            } else {
                model = new DefaultComboBoxModel(new String[]{"Grid-Tie with Backup (I)", "Grid-Tie with Backup (II)", "Grid-Tie with Backup (III)", "Grid-Tie with Backup(IV)"});
            }
        } else if ("01".equalsIgnoreCase(modeltype)) { /// Off-Grid
            model = new DefaultComboBoxModel(new String[]{"Off-Grid (I)", "Off-Grid (II)", "Off-Grid (III)"});
        } else {
            model = new DefaultComboBoxModel(new String[]{"Grid Only"});
        }
        return model;
    }

    /**
     * Charging source list for a mode and plan. Hybrid plan 3 has one peak/off-peak entry. Other
     * hybrid plans and off-grid have three: enableAndCheckCheckBox ticks both charging boxes for
     * index 0, only battery charging for 1, and neither for 2.
     */
    private DefaultComboBoxModel getChargeSourceComboBoxModel(String modeltype, int plan) { //Charging Source
        DefaultComboBoxModel model = null;
        if (modeltype.equalsIgnoreCase("10")) {/// Hybrid
            if (plan == 3) { // homesolar
                model = new DefaultComboBoxModel(new String[]{"Peak/Off-Peak Grid Electricity Demand"});
            } else {
                model = new DefaultComboBoxModel(new String[]{"PV and Grid", "PV Only", "None"});
            }
        } else if (modeltype.equalsIgnoreCase("01")) {/// Off-Grid
            model = new DefaultComboBoxModel(new String[]{"PV or Grid", "PV Only", "None"});
        } else {
            model = new DefaultComboBoxModel(new String[]{"N/A"});
        }
        return model;
    }

    /**
     * Load order while PV is available. Hybrid plan 0 and off-grid plan 1 offer only
     * PV-Grid-Battery, and off-grid plans from 2 up offer only PV-Battery-Grid. Hybrid plans 1 and
     * 2 and off-grid plan 0 offer both, with PV-Battery-Grid first. Only the three known mode
     * codes produce a model.
     */
    private DefaultComboBoxModel getLoadPVOnComboBoxModel(String modeltype, int plan) {///LoadPVON
        DefaultComboBoxModel model = null;
        if (modeltype.equalsIgnoreCase("10") && plan != 3) {/// Hybrid, not homesolar
            if (plan == 0) {
                model = new DefaultComboBoxModel(new String[]{"PV-Grid-Battery"});
            } else {
                model = new DefaultComboBoxModel(new String[]{"PV-Battery-Grid", "PV-Grid-Battery"});
            }
        } else if (modeltype.equalsIgnoreCase("00")) {
            model = new DefaultComboBoxModel(new String[]{"N/A"});
        } else if (modeltype.equalsIgnoreCase("01")) {/// Off-Grid
            if (plan == 0) {
                model = new DefaultComboBoxModel(new String[]{"PV-Battery-Grid", "PV-Grid-Battery"});
            } else if (plan == 1) {
                model = new DefaultComboBoxModel(new String[]{"PV-Grid-Battery"});
            } else {
                model = new DefaultComboBoxModel(new String[]{"PV-Battery-Grid"});
            }
        } else if (modeltype.equalsIgnoreCase("10") && plan == 3) {
            model = new DefaultComboBoxModel(new String[]{"Peak/Off-Peak Grid Electricity Demand"});
        }
        return model;
    }

    /**
     * Load order after PV is lost. Index 0 is Grid-Battery for hybrid plan 0 and off-grid plans 1
     * and 2, but Battery-Grid for hybrid plans 1 and 2 and off-grid plan 0. That is why
     * enableAndCheckCheckBox reads index 0 differently per plan.
     */
    private DefaultComboBoxModel getLoadPVNoComboBoxModel(String modeltype, int plan) {///LoadPVOFF
        DefaultComboBoxModel model = null;
        if (modeltype.equalsIgnoreCase("10") && plan != 3) {/// Hybrid, not homesolar
            if (plan == 0) {
                model = new DefaultComboBoxModel(new String[]{"Grid-Battery", "Battery-Grid"});
            } else {
                model = new DefaultComboBoxModel(new String[]{"Battery-Grid", "Grid-Battery"});
            }
        } else if (modeltype.equalsIgnoreCase("00")) {
            model = new DefaultComboBoxModel(new String[]{"N/A"});
        } else if (modeltype.equalsIgnoreCase("01")) {/// Off-Grid
            if (plan == 0) {
                model = new DefaultComboBoxModel(new String[]{"Battery-Grid", "Grid-Battery"});
            } else if (plan == 1) {
                model = new DefaultComboBoxModel(new String[]{"Grid-Battery", "Battery-Grid"});
            } else {
                model = new DefaultComboBoxModel(new String[]{"Grid-Battery", "Battery-Grid"});
            }
        } else if (modeltype.equalsIgnoreCase("10") && plan == 3) {
            model = new DefaultComboBoxModel(new String[]{"Peak/Off-Peak Grid Electricity Demand"});
        }
        return model;
    }


    /**
     * Returns message keys for the two plan labels, and callers read only elements 0 and 1. For
     * example, hybrid plan 0 leaves the first line empty and shows "message.pvpblg" on the second.
     * Grid-only and unmatched plans give empty texts.
     */
    private String[] getPlanDescription(String modeltype, int plan) {
        if (modeltype.equalsIgnoreCase("10")) {/// Hybrid
            if (plan == 0) {
                return new String[]{"", "message.pvpblg", ""};
            } else if (plan == 1) {
                return new String[]{"", "message.pvplbg", ""};
            } else if (plan == 2) {
                return new String[]{"", "message.pvplgb"};
            } else if (plan == 3) {
                return new String[]{"message.pvppk", "message.pvpopk"};
            }
        } else if (!modeltype.equalsIgnoreCase("00")) {
            if (modeltype.equalsIgnoreCase("01")) {
                if (plan == 0) {
                    return new String[]{"message.pvplb", "message.pvpdis1"};
                } else if (plan == 1) {
                    return new String[]{"message.pvpbl", "message.pvpdis1"};
                } else if (plan == 2) {
                    return new String[]{"message.pvplb", "message.pvpdis2"};
                }
            }
        } else {
            return new String[]{"", ""};
        }
        return new String[]{"", ""};

    }

    /**
     * Texts for the chosen charging source. Index 0 gives "message.chargpvorgrid" off-grid but
     * "message.chargpvandgrid" in hybrid, 1 gives the PV-only key, and any other index gives the
     * none key. Hybrid plan 3 gets the two peak lines.
     */
    private String[] getChargingDescription(String modeltype, int plan, int chargplan) {
        if ((modeltype.equalsIgnoreCase("10") && plan != 3) || modeltype.equalsIgnoreCase("01")) {
            if (chargplan == 0) {
                if (modeltype.equalsIgnoreCase("01")) {
                    return new String[]{"message.chargpvorgrid", ""};
                }
                return new String[]{"message.chargpvandgrid", ""};
            } else if (chargplan == 1) {
                return new String[]{"message.chargpvonly", ""};

            } else {
                return new String[]{"message.chargnone", ""};
            }
        } else if (modeltype.equalsIgnoreCase("10") && plan == 3) {
            return new String[]{"message.chargpeak", "message.chargpeak2"};
        }
        return new String[]{"", ""};
    }

    /**
     * Follows the PV-on list. Hybrid plan 0's single entry always maps to the PV-Grid-Battery key.
     * For hybrid plans 1 and 2 and off-grid plan 0, index 0 maps to the PV-Battery-Grid key.
     * Off-grid plans 1 and 2 have fixed keys that match their single entries.
     */
    private String[] getLoadpvonDescription(String modeltype, int plan, int pvonplan) {
        if (modeltype.equalsIgnoreCase("10") && plan != 3) {
            if (plan == 0) {
                return new String[]{"message.loadpvonpgb", ""};
            } else if (pvonplan == 0) {
                return new String[]{"message.loadpvonpbg", ""};
            } else {
                return new String[]{"message.loadpvonpgb", ""};
            }
        } else if (modeltype.equalsIgnoreCase("00")) {
            return new String[]{"", ""};
        } else if (modeltype.equalsIgnoreCase("01")) {
            if (plan == 0) {
                if (pvonplan == 0) {
                    return new String[]{"message.loadpvonpbg", ""};
                } else {
                    return new String[]{"message.loadpvonpgb", ""};
                }
            } else if (plan == 1) {
                return new String[]{"message.loadpvonpgb", ""};
            } else if (plan == 2) {
                return new String[]{"message.loadpvonpbg", ""};
            }
        } else if (modeltype.equalsIgnoreCase("10") && plan == 3) {
            return new String[]{"message.loadpvonpeak", "message.loadpvonopeak"};
        }
        return new String[]{"", ""};

    }

    /**
     * Maps the PV-loss choice to its keys with the same plan-dependent order as
     * getLoadPVNoComboBoxModel. For example, hybrid plan 0 index 0 gives "message.loadpvlossgb",
     * while hybrid plan 1 index 0 gives the Battery-Grid key with a second line.
     */
    private String[] getLoadpvnoDesctiption(String modeltype, int plan, int pvnoplan) {
        if (modeltype.equalsIgnoreCase("10") && plan != 3) {
            if (plan == 0) {
                if (pvnoplan == 0) {
                    return new String[]{"message.loadpvlossgb", ""};
                } else {
                    return new String[]{"message.loadpvlossbg", "message.loadpvlossbg2"};
                }
            } else if (pvnoplan == 0) {
                return new String[]{"message.loadpvlossbg", "message.loadpvlossbg2"};
            } else {
                return new String[]{"message.loadpvlossgb", ""};
            }
        } else if (modeltype.equalsIgnoreCase("01")) {
            if (plan == 0) {
                if (pvnoplan == 0) {
                    return new String[]{"message.loadpvlossbg", "message.loadpvlossbg2"};
                } else {
                    return new String[]{"message.loadpvlossgb", ""};
                }
            } else if (pvnoplan == 0) {
                return new String[]{"message.loadpvlossgb", ""};
            } else {
                return new String[]{"message.loadpvlossbg", "message.loadpvlossbg2"};
            }
        } else if (modeltype.equalsIgnoreCase("10") && plan == 3) {
            return new String[]{"message.loadpvlosspeak", "message.loadpvlossopeak"};
        }
        return new String[]{"", ""};

    }

    /**
     * Works out enabled and ticked states from currModetype, the plan index and the detail combos,
     * then applies the VDE4105 rule. isInint is true only for the first fill from dataToControl,
     * while the listeners pass false. Both charging boxes are disabled first, no branch enables
     * them again, and only vde4105Enabled can re-enable AC charging.
     */
    private void enableAndCheckCheckBox(boolean isInint) {
        int pvplan = this.cboPVPlan.getSelectedIndex();
        chkChargingBat.setEnabled(false);
        chkACChargingBat.setEnabled(false);

        // Hybrid plans 0 to 2 make all four combos editable.
        if (currModetype.equalsIgnoreCase("10") && pvplan != 3) {/// Hybrid
            cboPVPlan.setEnabled(true);
            cboChargingSource.setEnabled(true);
            cboPVAvailable.setEnabled(true);
            cboPVLoss.setEnabled(true);
            if (isInint || !cboRule.isEnabled()) {
                try {
                    logger.info("法规下标=" + modelbean.getRuleindex());
                    // This runs only on the first fill or while the combo is still disabled, so a
                    // rule the user has chosen is kept and the rule listener does not run here.
                    cboRule.setSelectedIndex(modelbean.getRuleindex());
                } catch (Exception e) {
                    // setSelectedIndex throws for an index below -1 or past the end of the list.
                    // The stored index is then moved by 27 and checked again, so -2 becomes 25,
                    // and an index past the end falls back to 0.
                    System.out.println("异常");
                    selectRuleIndex(modelbean.getRuleindex() + 27);
                }
            }
            cboRule.setEnabled(true);
            sprnAcOutputEndTime.setEnabled(true);
            sprnAcOutputstartTime.setEnabled(true);
            chkFeedingGrid.setEnabled(true);
            // Charging source 0 ticks both charging boxes and makes the first AC charging window
            // editable. The second window is editable only when getAcctParams() is 4.
            if (cboChargingSource.getSelectedIndex() == 0) {
                chkChargingBat.setSelected(true);
                chkACChargingBat.setSelected(true);
                sprnAcChgStartTime.setEnabled(true);
                sprnAcChgEndTime.setEnabled(true);
                if (configData.getAcctParams() == 4) {


                    sprnAcChgStartTime2.setEnabled(true);
                    sprnAcChgEndTime2.setEnabled(true);
                } else {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                }
                gridChargingLowestBatVolEnabled();

                chkACCharBatVolLimit.setEnabled(true);
                if (chkACCharBatVolLimit.isSelected()) {
                    sprnACChargingVol.setEnabled(true);
                } else {
                    sprnACChargingVol.setEnabled(false);
                }
            } else if (cboChargingSource.getSelectedIndex() == 1) {
                chkChargingBat.setSelected(true);
                chkACChargingBat.setSelected(false);
                sprnAcChgStartTime.setEnabled(false);
                sprnAcChgEndTime.setEnabled(false);
                if (configData.getAcctParams() == 4) {

                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                } else {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                }

                gridChargingLowestBatVolDisabled();
                chkACCharBatVolLimit.setSelected(false);
                chkACCharBatVolLimit.setEnabled(false);
                sprnACChargingVol.setEnabled(false);

            } else {
                chkChargingBat.setSelected(false);
                chkACChargingBat.setSelected(false);
                sprnAcChgStartTime.setEnabled(false);
                sprnAcChgEndTime.setEnabled(false);
                if (configData.getAcctParams() == 4) {

                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                } else {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                }
                gridChargingLowestBatVolDisabled();
                chkACCharBatVolLimit.setSelected(false);
                chkACCharBatVolLimit.setEnabled(false);
                sprnACChargingVol.setEnabled(false);

            }
            // Plan 0 allows no discharge or battery feeding while PV is available. Battery feeding
            // after PV loss needs grid feeding to be ticked. The discharge tick follows the
            // PV-loss choice, where index 1 is Battery-Grid.
            if (pvplan == 0) {///PV-Grid-Battery

                chkbatDischargForPVAvailable.setEnabled(false);
                chkbatDischargForPVAvailable.setSelected(false);
                chkbatDischargForPVLoss.setEnabled(false);
                chkbatFeedingForPVAvailable.setEnabled(false);
                chkbatFeedingForPVAvailable.setSelected(false);

                if (chkFeedingGrid.isSelected()) {
                    chkbatFeedingForPVLoss.setEnabled(true);
                } else {
                    chkbatFeedingForPVLoss.setEnabled(false);
                    chkbatFeedingForPVLoss.setSelected(false);
                }
                if (cboPVLoss.getSelectedIndex() == 0) {
                    chkbatDischargForPVLoss.setSelected(false);
                } else {
                    chkbatDischargForPVLoss.setSelected(true);
                }

            } else if (pvplan == 1 || pvplan == 2) {

                // Plans 1 and 2 allow both battery-feeding boxes only while grid feeding is
                // ticked. Index 0 in each detail combo puts the battery first, so it ticks the
                // matching discharge box.
                chkbatDischargForPVAvailable.setEnabled(false);
                chkbatDischargForPVLoss.setEnabled(false);
                if (chkFeedingGrid.isSelected()) {
                    chkbatFeedingForPVAvailable.setEnabled(true);
                    chkbatFeedingForPVLoss.setEnabled(true);
                } else {
                    chkbatFeedingForPVAvailable.setEnabled(false);
                    chkbatFeedingForPVAvailable.setSelected(false);
                    chkbatFeedingForPVLoss.setEnabled(false);
                    chkbatFeedingForPVLoss.setSelected(false);
                }
                if (cboPVAvailable.getSelectedIndex() == 0) {
                    chkbatDischargForPVAvailable.setSelected(true);
                } else {
                    chkbatDischargForPVAvailable.setSelected(false);
                }
                if (cboPVLoss.getSelectedIndex() == 0) {
                    chkbatDischargForPVLoss.setSelected(true);
                } else {
                    chkbatDischargForPVLoss.setSelected(false);
                }

            }
        } else if (currModetype.equalsIgnoreCase("00")) { ///Grid Only

            // Grid-only moves a negative stored rule by 27 before selecting it, so -1 becomes 26.
            // If the combo is enabled and the index changes, the rule listener runs as it would
            // for a user choice. Grid feeding is then forced on, and every other box and time
            // spinner is cleared or locked.
            if (modelbean.getRuleindex() < 0) {

                selectRuleIndex(modelbean.getRuleindex() + 27);
            } else {
                selectRuleIndex(modelbean.getRuleindex());
            }

            cboRule.setEnabled(true);
            chkChargingBat.setEnabled(false);
            chkACChargingBat.setEnabled(false);
            chkFeedingGrid.setEnabled(false);
            chkbatDischargForPVAvailable.setEnabled(false);
            chkbatDischargForPVLoss.setEnabled(false);
            chkbatFeedingForPVAvailable.setEnabled(false);
            chkbatFeedingForPVLoss.setEnabled(false);
            chkChargingBat.setSelected(false);
            chkACChargingBat.setSelected(false);
            chkFeedingGrid.setSelected(true);
            chkbatDischargForPVAvailable.setSelected(false);
            chkbatDischargForPVLoss.setSelected(false);
            chkbatFeedingForPVAvailable.setSelected(false);
            chkbatFeedingForPVLoss.setSelected(false);
            sprnAcOutputEndTime.setEnabled(false);
            sprnAcOutputstartTime.setEnabled(false);
            sprnAcChgStartTime.setEnabled(false);
            sprnAcChgEndTime.setEnabled(false);
            if (configData.getAcctParams() == 4) {

                sprnAcChgStartTime2.setEnabled(false);
                sprnAcChgEndTime2.setEnabled(false);
            } else {
                sprnAcChgStartTime2.setEnabled(false);
                sprnAcChgEndTime2.setEnabled(false);
            }
            gridChargingLowestBatVolDisabled();

            chkACCharBatVolLimit.setSelected(false);
            chkACCharBatVolLimit.setEnabled(false);
            sprnACChargingVol.setEnabled(false);
        } else if (currModetype.equalsIgnoreCase("01")) {/// Off-Grid
            cboPVPlan.setEnabled(true);
            cboChargingSource.setEnabled(true);
            cboPVAvailable.setEnabled(true);
            cboPVLoss.setEnabled(true);
            cboRule.setEnabled(false);
            cboRule.setSelectedIndex(0);

            chkFeedingGrid.setEnabled(false);
            chkFeedingGrid.setSelected(false);
            chkbatFeedingForPVAvailable.setEnabled(false);
            chkbatFeedingForPVLoss.setEnabled(false);
            chkbatFeedingForPVAvailable.setSelected(false);
            chkbatFeedingForPVLoss.setSelected(false);

            sprnAcOutputEndTime.setEnabled(true);
            sprnAcOutputstartTime.setEnabled(true);
            chkbatDischargForPVAvailable.setEnabled(false);
            chkbatDischargForPVLoss.setEnabled(false);


            if (cboChargingSource.getSelectedIndex() == 0) {///ACDC

                chkChargingBat.setSelected(true);
                chkACChargingBat.setSelected(true);
                sprnAcChgStartTime.setEnabled(true);
                sprnAcChgEndTime.setEnabled(true);
                if (configData.getAcctParams() == 4) {
                    sprnAcChgStartTime2.setEnabled(true);
                    sprnAcChgEndTime2.setEnabled(true);

                } else {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                }
                gridChargingLowestBatVolEnabled();

                chkACCharBatVolLimit.setEnabled(true);
                if (chkACCharBatVolLimit.isSelected()) {
                    sprnACChargingVol.setEnabled(true);
                } else {
                    sprnACChargingVol.setEnabled(false);
                }
            } else if (cboChargingSource.getSelectedIndex() == 1) {

                chkChargingBat.setSelected(true);
                chkACChargingBat.setSelected(false);
                sprnAcChgStartTime.setEnabled(false);
                sprnAcChgEndTime.setEnabled(false);
                if (configData.getAcctParams() == 4) {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);

                } else {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                }
                gridChargingLowestBatVolDisabled();
                chkACCharBatVolLimit.setSelected(false);
                chkACCharBatVolLimit.setEnabled(false);
                sprnACChargingVol.setEnabled(false);
            } else {
                chkChargingBat.setSelected(false);
                chkACChargingBat.setSelected(false);
                sprnAcChgStartTime.setEnabled(false);
                sprnAcChgEndTime.setEnabled(false);
                if (configData.getAcctParams() == 4) {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                } else {
                    sprnAcChgStartTime2.setEnabled(false);
                    sprnAcChgEndTime2.setEnabled(false);
                }
                gridChargingLowestBatVolDisabled();

                chkACCharBatVolLimit.setSelected(false);
                chkACCharBatVolLimit.setEnabled(false);
                sprnACChargingVol.setEnabled(false);
            }
            // Discharge ticks follow each plan's lists. Plan 0 ticks on index 0 of each combo,
            // where the battery comes first. Plan 1 never ticks PV-available discharge, while plan
            // 2 always does. Both plans tick PV-loss discharge on index 1, which is Battery-Grid.
            if (pvplan == 0) {

                if (cboPVAvailable.getSelectedIndex() == 0) {///PV-Battery-Grid
                    chkbatDischargForPVAvailable.setSelected(true);
                } else {
                    chkbatDischargForPVAvailable.setSelected(false);
                }
                if (cboPVLoss.getSelectedIndex() == 0) {
                    chkbatDischargForPVLoss.setSelected(true);
                } else {
                    chkbatDischargForPVLoss.setSelected(false);
                }
            } else if (pvplan == 1) {///PV-Grid-Battery
                chkbatDischargForPVAvailable.setSelected(false);
                if (cboPVLoss.getSelectedIndex() == 0) {///Grid-Battery
                    chkbatDischargForPVLoss.setSelected(false);
                } else {
                    chkbatDischargForPVLoss.setSelected(true);
                }
            } else if (pvplan == 2) {
                chkbatDischargForPVAvailable.setSelected(true);
                if (cboPVLoss.getSelectedIndex() == 0) {
                    chkbatDischargForPVLoss.setSelected(false);
                } else {
                    chkbatDischargForPVLoss.setSelected(true);
                }
            }
        } else if (currModetype.equalsIgnoreCase("10") && pvplan == 3) {/// Home Solar

            // Home solar fixes charging from both sources on. Only the time windows and grid
            // feeding stay editable. As in hybrid, a rule the user has chosen is kept.
            if (isInint || !cboRule.isEnabled()) {
                selectRuleIndex(modelbean.getRuleindex());
            }
            cboRule.setEnabled(true);
            chkChargingBat.setEnabled(false);
            chkACChargingBat.setEnabled(false);
            chkFeedingGrid.setEnabled(true);
            chkbatDischargForPVAvailable.setEnabled(false);
            chkbatDischargForPVLoss.setEnabled(false);
            chkbatFeedingForPVAvailable.setEnabled(false);
            chkbatFeedingForPVLoss.setEnabled(false);
            chkChargingBat.setSelected(true);
            chkACChargingBat.setSelected(true);
            chkbatDischargForPVAvailable.setSelected(false);
            chkbatDischargForPVLoss.setSelected(false);
            chkbatFeedingForPVAvailable.setSelected(false);
            chkbatFeedingForPVLoss.setSelected(false);
            chkACCharBatVolLimit.setSelected(false);
            chkACCharBatVolLimit.setEnabled(false);
            sprnACChargingVol.setEnabled(false);
            sprnAcOutputEndTime.setEnabled(true);
            sprnAcOutputstartTime.setEnabled(true);
            sprnAcChgStartTime.setEnabled(true);
            sprnAcChgEndTime.setEnabled(true);
            if (configData.getAcctParams() == 4) {

                sprnAcChgStartTime2.setEnabled(true);
                sprnAcChgEndTime2.setEnabled(true);
            } else {
                sprnAcChgStartTime2.setEnabled(false);
                sprnAcChgEndTime2.setEnabled(false);
            }
            gridChargingLowestBatVolEnabled();

        }
        // This runs last so the VDE4105 rule overrides the AC charging tick set by the branches
        // above. An unknown mode code reaches this line with nothing else changed.
        vde4105Enabled(isInint);
    }

    /**
     * Gives a spinner an HH:mm editor over a SpinnerDateModel that steps by minutes and has no
     * minimum or maximum.
     */
    private void setTimeFormat(JSpinner spinner) {
        String format = "HH:mm";

        DateFormat timeFormat = new SimpleDateFormat(format);
        SpinnerModel dateModel = null;
        try {
            // DateFormat.parse reads only the leading HH:mm part of "00:00:00". The start value is
            // therefore midnight on the formatter's base date in the local time zone.
            dateModel = new SpinnerDateModel(timeFormat.parse("00:00:00"), null, null, Calendar.MINUTE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        spinner.setModel(dateModel);
        spinner.setEditor(new JSpinner.DateEditor(spinner, format));


    }

    /**
     * Refreshes the four pairs of description labels for the given mode and plan, using the
     * current source, PV-on and PV-loss choices, so it must run after those combos are rebuilt.
     */
    private void displayDesc(String modetype, int pvplan) {
        String[] desc = this.getPlanDescription(modetype, pvplan);
        lblPVPlanInfo1.setText(desc[0]);
        lblPVPlanInfo2.setText(desc[1]);
        desc = this.getChargingDescription(modetype, pvplan, cboChargingSource.getSelectedIndex());
        lblChargingSrcInfo.setText(desc[0]);
        lblChargingSrcInfo2.setText(desc[1]);
        desc = this.getLoadpvonDescription(modetype, pvplan, cboPVAvailable.getSelectedIndex());
        lblPVAvailableInfo1.setText(desc[0]);
        lblPVAvailableInfo2.setText(desc[1]);
        desc = this.getLoadpvnoDesctiption(modetype, pvplan, cboPVLoss.getSelectedIndex());
        lblPVLossInfo1.setText(desc[0]);
        lblPVLossInfo2.setText(desc[1]);

        if (modetype.equals("10") && pvplan == 3) {
            lblAcChgTime.setText("message.offpeaktime[:]");
        } else {
            lblAcChgTime.setText("message.acchargingtime[:]");
        }
    }

    /**
     * Enables the row's checkbox and leaves the spinner editable only while the box is ticked. The
     * unit and explanation labels are recoloured white rather than enabled, and
     * gridChargingLowestBatVolDisabled sets them to grey (158, 158, 158).
     */
    private void gridChargingLowestBatVolEnabled() {
        gridChargingLowestBatVolBox.setEnabled(true);
        gridChargingLowestBatVolSPinner.setEnabled(true);
        if (!gridChargingLowestBatVolBox.isSelected()) {
            gridChargingLowestBatVolSPinner.setEnabled(false);
        }
        gridChargingLowestBatVolUnit.setForeground(new Color(255, 255, 255));
        gridChargingLowestBatVolExplain.setForeground(new Color(255, 255, 255));
    }

    /**
     * Selects the given rule index, or the first rule when the list cannot hold it.
     */
    private void selectRuleIndex(int index) {
        // -1 passes through and clears the selection, as JComboBox allows. 30 on a 27-item list
        // becomes 0.
        if (index < -1 || index >= cboRule.getItemCount()) {
            index = 0;
        }
        cboRule.setSelectedIndex(index);
    }

    /**
     * Locks the checkbox and spinner without changing their values. Only the labels' colour shows
     * that the row is off.
     */
    private void gridChargingLowestBatVolDisabled() {
        gridChargingLowestBatVolBox.setEnabled(false);
        gridChargingLowestBatVolSPinner.setEnabled(false);
        gridChargingLowestBatVolUnit.setForeground(new Color(158, 158, 158));
        gridChargingLowestBatVolExplain.setForeground(new Color(158, 158, 158));
    }

    /**
     * Recomputes the AC charging box after a rule is chosen. The box is first cleared and
     * disabled, and grid-only stops there. With VDE4105 (index 8) outside home solar and source 0,
     * the box is enabled and ticked. With any other rule, source 0 only ticks it and leaves it
     * disabled, and other sources leave it clear.
     */
    private void vde4105CboRule() {
        int pvplan = this.cboPVPlan.getSelectedIndex();
        boolean homesolar = currModetype.equalsIgnoreCase("10") && pvplan == 3;

        int chargingid = this.cboChargingSource.getSelectedIndex();
        chkACChargingBat.setEnabled(false);
        chkACChargingBat.setSelected(false);
        if (currModetype.equalsIgnoreCase("00")) { ///Grid Only
            return;
        }

        if (cboRule.getSelectedIndex() == 8 && !homesolar) { ////VDE4105
            if (chargingid == 0) {
                chkACChargingBat.setEnabled(true);
                chkACChargingBat.setSelected(true);
            }
        } else {
            if (chargingid == 0) {
                chkACChargingBat.setSelected(true);
            }
        }

    }

    /**
     * 法规选择VDE4105选中支持ACCharging
     */
    private void vde4105Enabled(boolean isInint) {

        // Acts only for VDE4105 outside home solar. The box is enabled and ticked, then cleared
        // and disabled again for any source other than 0 or for grid-only. On the first fill the
        // tick is replaced by the bean's stored AC charging flag, even when the box is disabled.
        // Other rules leave the box as the caller set it.
        int pvplan = this.cboPVPlan.getSelectedIndex();
        boolean homesolar = currModetype.equalsIgnoreCase("10") && pvplan == 3;
        if (cboRule.getSelectedIndex() == 8 && !homesolar) {////VDE4105
            chkACChargingBat.setEnabled(true);
            chkACChargingBat.setSelected(true);
            if (cboChargingSource.getSelectedIndex() != 0) {/// DC
                chkACChargingBat.setEnabled(false);
                chkACChargingBat.setSelected(false);
            }
            if (currModetype.equalsIgnoreCase("00")) { ///Grid Only
                chkACChargingBat.setEnabled(false);
                chkACChargingBat.setSelected(false);
            }
            if (isInint) {
                chkACChargingBat.setSelected(modelbean.getCheck_accharge() == 1);
            }

        }
    }

}
