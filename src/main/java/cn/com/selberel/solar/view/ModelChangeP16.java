/*
 * Lets the user edit the inverter's mode and plan and send them to the device. The constructor
 * takes the processor, protocol and configData from the current processor's bean bag, falling back
 * to a P16 protocol with model "050" and plan "01" when there is none, and loads a ModelPlanBean
 * from configData. dataToControl fills the widgets, and only after that does listeners() attach
 * the handlers. From then on, mode buttons and the plan combo rebuild the dependent lists and
 * enableControls recomputes which controls are usable. The field currModetype is the shared state
 * behind list contents, enabling and the plan-index mapping. Apply copies the widgets back through
 * controlToData before calling executeControl.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.ModelUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;

/**
 * Operating mode and plan of the P16-family (Q protocol) inverters, the counterpart of
 * ModelChangeP17: grid-tie "00", off-grid "01" or hybrid "10", grid rule, nominal output voltage
 * and frequency, PV plan with charging and load sources, feeding the grid, the AC charging and AC
 * output windows and the battery voltage for grid charging. The plan is read into a ModelPlanBean
 * (readFromConfigData, the P16 model IDs) and written on Apply through the control module's
 * setModelChange, which puts the device in standby for a model, voltage, frequency or plan change.
 */
public class ModelChangeP16 extends AADialog {

	private static final long serialVersionUID = 6811580413920873410L;

	/** The P16 rules, in the order of the rule index the bean maps to model IDs. */
	private static final String[] RULES = new String[] { "VDE0126", "AS4777", "DK", "RD1663", "G83", "TaiWan", "USH(240V)",
			"USL(208V)", "VDE4105", "Korea", "Sweden", "JET(50HZ)", "JET(60HZ)", "Denmark", "France VDE0126(2013)",
			"France VDE0126(2014)", "NRS097-2-1", "Indian Type", "EN50438", "Czech Type", "DanMark Type", "Finland Type",
			"Ireland Type", "NorWay Type" };

	/**
	 * The position in this list is what the bean stores as its nominal voltage index, in both
	 * directions.
	 */
	private static final String[] VOLTAGES = new String[] { "240", "230", "220", "208", "202", "127", "120", "110", "101" };

	/**
	 * Starts as an empty ConfigData and is replaced by the bean-bag instance when a processor is
	 * found.
	 */
	public ConfigData configData = null;
	private AbstractProcessor processor = null;
	private IProtocol protocol = null;
	private ModelPlanBean modelbean = null;
	/**
	 * Holds "00", "01", "10" or whatever the bean held; it is changed only by the mode buttons,
	 * not by the toggle group itself.
	 */
	private String currModetype;
	/**
	 * The rule deselected by the last user change, restored when the factory login is refused.
	 */
	private Object preRuleObj = null;
	/**
	 * Counts the item events to swallow after a programmatic rule revert: setSelectedItem fires
	 * one DESELECTED and one SELECTED, hence 2.
	 */
	private volatile int rollback = 0;

	JToggleButton btnGridTie;
	JToggleButton btnOffGrid;
	JToggleButton btnHybrid;
	JComboBox cboRule;
	JComboBox cboOutputVoltage;
	JComboBox cboOutputFrequency;
	JComboBox cboPVPlan;
	JComboBox cboChargingSource;
	JComboBox cboPVAvailable;
	JComboBox cboPVLoss;
	AACheckBox chkFeedingGrid;
	AACheckBox chkbatFeedingForPVAvailable;
	AACheckBox chkbatFeedingForPVLoss;
	AACheckBox gridChargingLowestBatVolBox;
	JSpinner gridChargingLowestBatVolSpinner;
	JSpinner sprnAcChgStartTime;
	JSpinner sprnAcChgEndTime;
	JSpinner sprnAcOutputStartTime;
	JSpinner sprnAcOutputEndTime;
	AAButton btnApply;
	AAButton btnClose;

	private JPanel settingPanel;

	public ModelChangeP16(Frame parent, boolean modal) {
		super(parent, modal);
		configData = new ConfigData();
		// A failure here is only printed, leaving whatever was obtained before it; if
		// getCurrentProcessor throws, processor stays null and Apply does nothing.
		try {
			processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				protocol = processor.getProtocol();
				configData = (ConfigData) processor.getBeanBag().getBean("configdata");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This covers both a missing processor and a processor without a protocol; the defaults
		// are written into the configData in use before the bean reads it.
		if (protocol == null) {
			protocol = new P16();
			configData.setModelID("050");
			configData.setPlanID("01");
		}
		modelbean = new ModelPlanBean();
		modelbean.readFromConfigData(configData);
		// Each new dialog drops factory rights, so a rule change asks for the factory login again.
		SolarPowerTray.loginasFactory = false;
		setTitle("message.modelchange");
		initComponents();
		// The look and feel is applied before pack() so the packed size reflects it.
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		btnGridTie = new JToggleButton("Grid-Tie");
		btnOffGrid = new JToggleButton("Off-Grid");
		btnHybrid = new JToggleButton("Grid-tie with backup");
		ButtonGroup group = new ButtonGroup();
		group.add(btnGridTie);
		group.add(btnOffGrid);
		group.add(btnHybrid);
		cboRule = new JComboBox(RULES);
		cboOutputVoltage = new JComboBox(VOLTAGES);
		cboOutputFrequency = new JComboBox(new String[] { "50", "60" });
		cboPVPlan = new JComboBox();
		cboChargingSource = new JComboBox();
		cboPVAvailable = new JComboBox();
		cboPVLoss = new JComboBox();
		chkFeedingGrid = new AACheckBox();
		chkFeedingGrid.setText("message.allowfeedgrid");
		chkbatFeedingForPVAvailable = new AACheckBox();
		chkbatFeedingForPVAvailable.setText("message.allowbatfeedgridwhenpvon");
		chkbatFeedingForPVLoss = new AACheckBox();
		chkbatFeedingForPVLoss.setText("message.allowbatfeedgridwhenpvloss");
		gridChargingLowestBatVolBox = new AACheckBox();
		gridChargingLowestBatVolBox.setText("message.whenBatteryVoltage");
		// Allows 40 to 60 V in 0.1 V steps and starts at 40 until dataToControl loads a stored
		// value.
		gridChargingLowestBatVolSpinner = new JSpinner(new SpinnerNumberModel(40d, 40d, 60d, 0.1));
		sprnAcChgStartTime = timeSpinner();
		sprnAcChgEndTime = timeSpinner();
		sprnAcOutputStartTime = timeSpinner();
		sprnAcOutputEndTime = timeSpinner();

		// Runs before listeners() is called, so loading the stored rule and plan fires no handler;
		// otherwise selecting the stored rule would open the factory login.
		dataToControl();

		JPanel modePanel = new JPanel(new GridBagLayout());
		modePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("message.mode")));
		addRow(modePanel, 0, btnGridTie, btnOffGrid, btnHybrid);
		addRow(modePanel, 1, new AALabel("message.standard[:]"), cboRule);
		addRow(modePanel, 2, new AALabel("message.nominaloutputvoltage[:]"), cboOutputVoltage);
		addRow(modePanel, 3, new AALabel("message.nominaloutputfreq[:]"), cboOutputFrequency);

		settingPanel = new JPanel(new GridBagLayout());
		settingPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), bd.getString("message.setting")));
		addRow(settingPanel, 0, new AALabel("message.pvenergysupplypriorities"), cboPVPlan);
		addRow(settingPanel, 1, new AALabel("message.chargingsource[:]"), cboChargingSource);
		addRow(settingPanel, 2, new AALabel("message.loadsourcepvon[:]"), cboPVAvailable);
		addRow(settingPanel, 3, new AALabel("message.loadsourcepvloss[:]"), cboPVLoss);
		addRow(settingPanel, 4, chkFeedingGrid);
		addRow(settingPanel, 5, chkbatFeedingForPVAvailable);
		addRow(settingPanel, 6, chkbatFeedingForPVLoss);
		addRow(settingPanel, 7, new AALabel("message.acchargingtime[:]"), sprnAcChgStartTime, new AALabel("~"), sprnAcChgEndTime);
		addRow(settingPanel, 8, gridChargingLowestBatVolBox, gridChargingLowestBatVolSpinner, new AALabel("V,"),
				new AALabel("message.theACstartsCharging"));
		addRow(settingPanel, 9, new AALabel("message.acoutputtime[:]"), sprnAcOutputStartTime, new AALabel("~"), sprnAcOutputEndTime);

		JPanel page = new JPanel();
		page.setLayout(new javax.swing.BoxLayout(page, javax.swing.BoxLayout.Y_AXIS));
		page.add(modePanel);
		page.add(settingPanel);
		JScrollPane scrollPane = new JScrollPane(page);
		// The scroll area is capped at 760 by 560, or smaller when LayoutUtil reports a smaller
		// proper size.
		scrollPane.setPreferredSize(new Dimension(Math.min(760, LayoutUtil.getProperWidth()), Math.min(560, LayoutUtil.getProperHeight())));

		btnApply = new AAButton("message.apply");
		btnClose = new AAButton("message.close");
		JPanel closePanel = new JPanel();
		ModelUtil.setClosePanelLayout(closePanel, btnApply, btnClose);
		ModelUtil.setThisLayout(getContentPane(), scrollPane, closePanel);
		// Runs after dataToControl, so enabling follows the loaded mode, charging source and check
		// boxes.
		enableControls();
		listeners();
	}

	/**
	 * SpinnerDateModel starts at the current time; the editor shows only hours and minutes, and
	 * dataToControl overwrites the value.
	 */
	private static JSpinner timeSpinner() {
		JSpinner spinner = new JSpinner(new SpinnerDateModel());
		spinner.setEditor(new JSpinner.DateEditor(spinner, "HH:mm"));
		return spinner;
	}

	/**
	 * Each component gets its own column in the given row, anchored west, so columns line up
	 * across the rows of one panel.
	 */
	private static void addRow(JPanel panel, int row, Component... components) {
		for (int i = 0; i < components.length; i++) {
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = i;
			c.gridy = row;
			c.insets = new Insets(3, 5, 3, 5);
			c.anchor = GridBagConstraints.WEST;
			panel.add(components[i], c);
		}
	}

	/**
	 * Loads the bean into the controls; the sub-combos are built for the stored mode and plan
	 * before their stored selection is applied.
	 */
	private void dataToControl() {
		// A model type other than the three leaves no mode button selected, and loadPlanModels
		// then falls through to its grid-only lists.
		currModetype = modelbean.getModeltype();
		if ("10".equals(currModetype)) {
			btnHybrid.setSelected(true);
		} else if ("01".equals(currModetype)) {
			btnOffGrid.setSelected(true);
		} else if ("00".equals(currModetype)) {
			btnGridTie.setSelected(true);
		}
		// An out-of-range rule index makes setSelectedIndex throw IllegalArgumentException, and
		// the first rule is selected instead.
		try {
			cboRule.setSelectedIndex(modelbean.getRuleindex());
		} catch (Exception e) {
			cboRule.setSelectedIndex(0);
		}
		cboOutputVoltage.setSelectedIndex(modelbean.getNominalVIndex());
		cboOutputFrequency.setSelectedIndex(modelbean.getNominalFIndex());
		// The lists are rebuilt before the stored selections are applied, so selectIndex and
		// selectItem look them up in the lists of the stored mode and plan.
		loadPlanModels(modelbean.getPlanindex());
		// The grid-tie lists hold only "Grid Only" and "N/A", so stored plan and source selections
		// do not apply to them.
		if (!"00".equals(currModetype)) {
			selectIndex(cboPVPlan, planToIndex(modelbean.getPlanindex()));
			selectIndex(cboChargingSource, modelbean.getChargingIndex());
			// Example: check_batdispvon 1 asks for "PV-Battery-Grid", but hybrid plan 0 lists only
			// "PV-Grid-Battery", so the combo keeps that first entry.
			selectItem(cboPVAvailable, modelbean.getCheck_batdispvon() == 1 ? "PV-Battery-Grid" : "PV-Grid-Battery");
			selectItem(cboPVLoss, modelbean.getCheck_batdispvloss() == 1 ? "Battery-Grid" : "Grid-Battery");
		}
		chkFeedingGrid.setSelected(modelbean.getCheck_pvfeedgrid() == 1);
		chkbatFeedingForPVAvailable.setSelected(modelbean.getCheck_batfeedpvon() == 1);
		chkbatFeedingForPVLoss.setSelected(modelbean.getCheck_batfeedpvloss() == 1);
		gridChargingLowestBatVolBox.setSelected(modelbean.getCheck_gridChargingLowestBatVol() == 1);
		// Outside 40–60 the stored value is ignored and the spinner keeps 40.
		if (modelbean.getGridChargingLowestBatVol() >= 40 && modelbean.getGridChargingLowestBatVol() <= 60) {
			gridChargingLowestBatVolSpinner.setValue(modelbean.getGridChargingLowestBatVol());
		}
		sprnAcChgStartTime.setValue(modelbean.getAcChargingStarttimeFormat());
		sprnAcChgEndTime.setValue(modelbean.getAcChargingEndtimeFormat());
		sprnAcOutputStartTime.setValue(modelbean.getAcoutputStarttimeFormat());
		sprnAcOutputEndTime.setValue(modelbean.getAcoutputEndtimeFormat());
	}

	/**
	 * An index outside the list is ignored, and the combo keeps the entry it already shows, which
	 * is the first after a list rebuild.
	 */
	private static void selectIndex(JComboBox combo, int index) {
		if (index >= 0 && index < combo.getItemCount()) {
			combo.setSelectedIndex(index);
		}
	}

	/**
	 * Items are compared with equals; no match leaves the selection unchanged, and with duplicates
	 * the last match wins.
	 */
	private static void selectItem(JComboBox combo, String item) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (item.equals(combo.getItemAt(i))) {
				combo.setSelectedIndex(i);
			}
		}
	}

	/** Hybrid plan index 4 (plan "04") is the fourth entry; other indexes are their entry. */
	private int planToIndex(int planindex) {
		return "10".equals(currModetype) && planindex == 4 ? 3 : planindex;
	}

	/**
	 * Inverse of planToIndex: hybrid entry 3 is sent as plan 4, and every other entry is sent as
	 * its own index, for example off-grid entry 2 as plan 2.
	 */
	private int indexToPlan(int index) {
		return "10".equals(currModetype) && index == 3 ? 4 : index;
	}

	/**
	 * setModel fires no item event, so cboPVPlan's listener does not run here; that is why the
	 * source lists are rebuilt explicitly at the end.
	 */
	private void loadPlanModels(int planindex) {
		if ("10".equals(currModetype)) {
			cboPVPlan.setModel(new DefaultComboBoxModel(new String[] { "Grid-Tie with Backup (I)", "Grid-Tie with Backup (II)",
					"Grid-Tie with Backup (III)", "Grid-Tie with Backup(IV)" }));
		} else if ("01".equals(currModetype)) {
			cboPVPlan.setModel(new DefaultComboBoxModel(new String[] { "Off-Grid (I)", "Off-Grid (II)", "Off-Grid (III)" }));
		} else {
			cboPVPlan.setModel(new DefaultComboBoxModel(new String[] { "Grid Only" }));
		}
		loadSourceModels(planindex);
	}

	/** The source lists of a plan; setModel fires no item events. */
	private void loadSourceModels(int planindex) {
		// Example: hybrid plan 0 offers only "PV-Grid-Battery" when PV is on, while other hybrid
		// plans offer both orders. A new DefaultComboBoxModel selects its first entry, so the
		// order of entries sets the default.
		if ("10".equals(currModetype)) {
			cboChargingSource.setModel(new DefaultComboBoxModel(new String[] { "PV and Grid", "PV Only", "None" }));
			cboPVAvailable.setModel(new DefaultComboBoxModel(planindex == 0 ? new String[] { "PV-Grid-Battery" }
					: new String[] { "PV-Battery-Grid", "PV-Grid-Battery" }));
			cboPVLoss.setModel(new DefaultComboBoxModel(planindex == 0 ? new String[] { "Grid-Battery", "Battery-Grid" }
					: new String[] { "Battery-Grid", "Grid-Battery" }));
		} else if ("01".equals(currModetype)) {
			// Example: off-grid plan 1 fixes the PV-on load source to "PV-Grid-Battery", so
			// controlToData writes check_batdispvon 0; plans from 2 up fix it to
			// "PV-Battery-Grid".
			cboChargingSource.setModel(new DefaultComboBoxModel(new String[] { "PV or Grid", "PV Only", "None" }));
			cboPVAvailable.setModel(new DefaultComboBoxModel(planindex == 0 ? new String[] { "PV-Battery-Grid", "PV-Grid-Battery" }
					: planindex == 1 ? new String[] { "PV-Grid-Battery" } : new String[] { "PV-Battery-Grid" }));
			cboPVLoss.setModel(new DefaultComboBoxModel(planindex == 0 ? new String[] { "Battery-Grid", "Grid-Battery" }
					: new String[] { "Grid-Battery", "Battery-Grid" }));
		} else {
			// The single "N/A" entries are never read back, because controlToData skips the
			// sources in grid-tie.
			cboChargingSource.setModel(new DefaultComboBoxModel(new String[] { "N/A" }));
			cboPVAvailable.setModel(new DefaultComboBoxModel(new String[] { "N/A" }));
			cboPVLoss.setModel(new DefaultComboBoxModel(new String[] { "N/A" }));
		}
	}

	/** Grid-tie has no plan and no battery; off-grid has no grid rule and feeds no grid. */
	private void enableControls() {
		// Reads the current selections and check boxes, so it has to run again after every list
		// rebuild and after every change of those controls.
		boolean gridTie = "00".equals(currModetype);
		boolean hybrid = "10".equals(currModetype);
		cboRule.setEnabled(!"01".equals(currModetype));
		cboPVPlan.setEnabled(!gridTie);
		cboChargingSource.setEnabled(!gridTie);
		cboPVAvailable.setEnabled(!gridTie);
		cboPVLoss.setEnabled(!gridTie);
		chkFeedingGrid.setEnabled(gridTie || hybrid);
		// The battery-feeding boxes are usable only in hybrid mode with grid feeding ticked.
		chkbatFeedingForPVAvailable.setEnabled(hybrid && chkFeedingGrid.isSelected());
		chkbatFeedingForPVLoss.setEnabled(hybrid && chkFeedingGrid.isSelected());
		// Index 0 is "PV and Grid" or "PV or Grid". Example: choosing "PV Only" (index 1) disables
		// the AC charging window and the low-battery-voltage box.
		boolean acCharge = !gridTie && cboChargingSource.getSelectedIndex() == 0;
		sprnAcChgStartTime.setEnabled(acCharge);
		sprnAcChgEndTime.setEnabled(acCharge);
		gridChargingLowestBatVolBox.setEnabled(acCharge);
		gridChargingLowestBatVolSpinner.setEnabled(acCharge && gridChargingLowestBatVolBox.isSelected());
		sprnAcOutputStartTime.setEnabled(!gridTie);
		sprnAcOutputEndTime.setEnabled(!gridTie);
	}

	/**
	 * Resets to plan 0, so the plan and source combos fall back to their first entries and earlier
	 * choices in them are lost.
	 */
	private void switchMode(String modetype) {
		currModetype = modetype;
		loadPlanModels(0);
		enableControls();
	}

	private void listeners() {
		btnGridTie.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				switchMode("00");
			}
		});
		btnOffGrid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				switchMode("01");
			}
		});
		btnHybrid.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				switchMode("10");
			}
		});
		cboRule.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// A rule change needs the factory login; a refused one moves the selection back,
				// which fires two more item events that are let through.
				if (cboRule.isEnabled() && rollback == 0) {
					// For a user change, DESELECTED of the old rule arrives before SELECTED of the
					// new one, so preRuleObj already holds the old rule here.
					if (e.getStateChange() == ItemEvent.DESELECTED) {
						preRuleObj = e.getItem();
					} else if (e.getStateChange() == ItemEvent.SELECTED) {
						// After one successful factory login the flag stays true, so later rule
						// changes in this dialog are not asked again.
						if (!SolarPowerTray.loginasFactory) {
							// The static is set so the login dialog captures factory mode. It is
							// modal, so the reset runs only after that dialog has closed.
							LoginJDialog.loginasFactory = true;
							new LoginJDialog((Frame) getOwner(), true);
							LoginJDialog.loginasFactory = false;
						}
						if (!SolarPowerTray.loginasFactory && preRuleObj != null) {
							rollback = 2;
							cboRule.setSelectedItem(preRuleObj);
						}
					}
				} else if (rollback > 0) {
					rollback--;
				}
			}
		});
		// Only SELECTED events rebuild the source lists. The entry is mapped through indexToPlan,
		// so hybrid entry 3 builds the lists of plan 4.
		cboPVPlan.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					loadSourceModels(indexToPlan(cboPVPlan.getSelectedIndex()));
					enableControls();
				}
			}
		});
		// JComboBox fires an action event on each selection change, so this handler keeps enabling
		// in step with the charging source and the two check boxes.
		ActionListener refresh = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				enableControls();
			}
		};
		cboChargingSource.addActionListener(refresh);
		chkFeedingGrid.addActionListener(refresh);
		gridChargingLowestBatVolBox.addActionListener(refresh);
		btnApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				apply();
			}
		});
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindows();
			}
		});
		// The window's close box goes through closeWindows as well, so QueryParameterThread is
		// started for both ways of closing.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWindows();
			}
		});
	}

	private synchronized void closeWindows() {
		new QueryParameterThread().start();
		dispose();
	}

	/**
	 * Copies the controls into the bean and sends it. Without a processor nothing happens; without
	 * login the login dialog opens and Apply has to be pressed again. On failure the bean is read
	 * again from configData.
	 */
	boolean apply() {
		if (processor == null) {
			return false;
		}
		if (!SolarPowerTray.isLogin) {
			new LoginJDialog((Frame) getOwner(), true);
			return false;
		}
		controlToData();
		// The control is invoked by the name "setModelChange" with the bean, configData and
		// protocol, and returns whether the setting succeeded.
		boolean result = processor.executeControl("setModelChange", new Object[] { modelbean, configData, protocol });
		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
			// Only the bean is reloaded; the controls keep the values the user entered.
			modelbean.readFromConfigData(configData);
		}
		return result;
	}

	private void controlToData() {
		modelbean.setModeltype(currModetype);
		// Off-grid always sends rule 0, since the rule combo is disabled in that mode.
		modelbean.setRuleindex("01".equals(currModetype) ? 0 : cboRule.getSelectedIndex());
		modelbean.setNominalVIndex(cboOutputVoltage.getSelectedIndex());
		modelbean.setNominalFIndex(cboOutputFrequency.getSelectedIndex());
		// In grid-tie only the plan is reset; the charging, load-source, time and voltage fields
		// keep the bean's earlier values.
		if ("00".equals(currModetype)) {
			modelbean.setPlanindex(0);
		} else {
			modelbean.setPlanindex(indexToPlan(cboPVPlan.getSelectedIndex()));
			int source = cboChargingSource.getSelectedIndex();
			// Source index to bits: 0 gives charge 1 and accharge 1, 1 ("PV Only") gives 1 and 0,
			// and 2 ("None") gives 0 and 0.
			modelbean.setCheck_charge(source == 2 ? 0 : 1);
			modelbean.setCheck_accharge(source == 0 ? 1 : 0);
			modelbean.setCheck_batdispvon("PV-Battery-Grid".equals(cboPVAvailable.getSelectedItem()) ? 1 : 0);
			modelbean.setCheck_batdispvloss("Battery-Grid".equals(cboPVLoss.getSelectedItem()) ? 1 : 0);
			modelbean.setAcChargingStarttime(modelbean.timeToString((Date) sprnAcChgStartTime.getValue()));
			modelbean.setAcChargingEndtime(modelbean.timeToString((Date) sprnAcChgEndTime.getValue()));
			modelbean.setAcoutputStarttime(modelbean.timeToString((Date) sprnAcOutputStartTime.getValue()));
			modelbean.setAcoutputEndtime(modelbean.timeToString((Date) sprnAcOutputEndTime.getValue()));
			modelbean.setCheck_gridChargingLowestBatVol(gridChargingLowestBatVolBox.isSelected() ? 1 : 0);
			modelbean.setGridChargingLowestBatVol(((Number) gridChargingLowestBatVolSpinner.getValue()).doubleValue());
		}
		// The feeding bits are masked by mode: off-grid never feeds the grid, and battery feeding
		// is sent only in hybrid, even if a box stayed ticked from an earlier mode.
		modelbean.setCheck_pvfeedgrid(chkFeedingGrid.isSelected() && !"01".equals(currModetype) ? 1 : 0);
		modelbean.setCheck_batfeedpvon(chkbatFeedingForPVAvailable.isSelected() && "10".equals(currModetype) ? 1 : 0);
		modelbean.setCheck_batfeedpvloss(chkbatFeedingForPVLoss.isSelected() && "10".equals(currModetype) ? 1 : 0);
	}
}
