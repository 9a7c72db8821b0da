/*
 * Shows a dialog for eight battery packs, each with its cell voltage and temperature extremes and
 * three charge and three discharge protection values, taken from a BMS2InfoBean array. The
 * constructor reads the array from the current processor's config when a processor exists,
 * otherwise it fills eight empty beans, then builds and shows the dialog. drawLayout builds one
 * GroupLayout panel per pack, with index, caption, value and unit columns, and splits the panels
 * between two vertical columns. Closing with the button or the window's close control runs
 * closeWindows, which stops the clock if one is set, starts a QueryParameterThread and disposes
 * the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.BMS2InfoBean;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.Clock;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.ModelUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class BatteryPack_LIB extends AADialog {
	private Logger logger = Logger.getLogger(BatteryPack_LIB.class);
	private ModelPlanBean modelbean = null;

	private JPanel packPanel;
	private JPanel batteryRightPanel;
	private JPanel batteryLeftPanel;
	private JPanel pagePanel;
	GridBagConstraints batterygbc = null;
	private AAButton btnClose;
	private AAButton btnApply;
	private JPanel closePanel;
	private AAButton closeButton;
	private JScrollPane centerScrollPane;
	private JPanel centerPanel;
	/**
	 * Entry p feeds the panel for pack "P"+p. drawLayout reads entries 0 to 7.
	 */
	private BMS2InfoBean[] bms2InfoBeanArr;

	private Clock clock = null;

	private IProtocol protocol = BeanFactory.getProtocol();

	public ConfigData configData = BeanFactory.getConfigData();

	private AbstractProcessor processor = null;

	/**
	 * Because setVisible(true) is the last step, a modal dialog blocks the caller in this
	 * constructor until it is closed.
	 */
	public BatteryPack_LIB(final Frame parent, final boolean modal) {
		super(parent, modal);
		SolarPowerTray.loginasFactory = false;
		try {
			this.processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				this.protocol = this.processor.getProtocol();
				ConfigData configData = (ConfigData) this.processor
						.getBeanBag().getBean("configdata");
				this.configData = configData;
				this.configData.setCurrentKey("SELF");
				// The pack array is read only when a processor exists; without one (or before the
				// BMS2 query) eight empty beans are used below. drawLayout needs at least eight beans.
				bms2InfoBeanArr = this.configData.getBms2InfoBeanArr();
			}
		} catch (Exception e) {
			// Any exception during the lookup is printed and swallowed. The dialog still opens,
			// and the empty-bean fill below still applies if no array was read.
			e.printStackTrace();
		}
		// Fallback when no processor is current: a new P17 protocol, and model "050" and plan "01"
		// written into the BeanFactory config.
		if (processor == null) {
			this.protocol = new P17();
			this.configData.setModelID("050");
			this.configData.setPlanID("01");
		}
		// Runs both when no processor exists and when the config holds no array yet, so drawLayout
		// always finds eight non-null beans.
		if (bms2InfoBeanArr == null) {
			bms2InfoBeanArr = new BMS2InfoBean[8];
			for (int i = 0; i <= 7; i++) {
				bms2InfoBeanArr[i] = new BMS2InfoBean();
			}
		}
		modelbean = new ModelPlanBean();
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane());

		// pack must follow initComponents so the dialog is sized from the finished layout; it is
		// then centred on screen.
		pack();
		setTitle("BMS Infomation Detail");

		this.setLocationRelativeTo(null);
		this.setVisible(true);

	}

	private void initComponents() {
		centerScrollPane = new JScrollPane();
		centerPanel = new JPanel();
		closePanel = new JPanel();
		closeButton = new AAButton();
		btnClose = new AAButton();
		btnApply = new AAButton();

		btnClose.setText("message.close");
		btnApply.setText("message.apply");
		btnApply.setVisible(false);

		packPanel = new JPanel();
		packPanel.setLayout(new BorderLayout());
		batteryLeftPanel = new JPanel();
		batteryRightPanel = new JPanel();

		drawLayout(packPanel);
		closePanel.setBorder(BorderFactory.createEtchedBorder());

		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closeWindows();
			}
		});

		// Closing from the title bar also goes through closeWindows, so the clock is stopped and
		// the query thread started however the dialog is closed.
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closeWindows();
			}
		});

		centerPanel.setBorder(BorderFactory.createEtchedBorder());
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(packPanel, BorderLayout.PAGE_START);

		centerScrollPane.setViewportView(centerPanel);
		// The scroll pane's preferred size comes from LayoutUtil rather than fixed numbers.
		centerScrollPane.setPreferredSize(new Dimension(LayoutUtil
				.getProperWidth(), LayoutUtil.getProperHeight()));
		getContentPane().add(centerScrollPane, BorderLayout.PAGE_END);

		ModelUtil.setClosePanelLayout(closePanel, btnApply, btnClose);
		ModelUtil.setThisLayout(getContentPane(), centerScrollPane, closePanel);

		packPanel.revalidate();
		packPanel.repaint();
	}
	

	/**
	 * For each of packs 0 to 7, builds a panel with ten rows. Each row is a baseline-aligned group
	 * of index, caption, value and unit labels followed by a 15 px gap. Horizontally the four
	 * columns sit between 20 px margins.
	 */
	public void drawLayout(JPanel modelPar) {
		modelPar.setLayout(new BorderLayout());
		
		JPanel leftMainPanel = new JPanel();
		leftMainPanel.setLayout(new BoxLayout(leftMainPanel,BoxLayout.Y_AXIS));
		JPanel rightMainPanel = new JPanel();
		rightMainPanel.setLayout(new BoxLayout(rightMainPanel,BoxLayout.Y_AXIS));
		
		for(int p=0;p<=7;p++ ){
			BMS2InfoBean bms2InfoBean = bms2InfoBeanArr[p] ;
			// For example, p = 3 gives "P3", which is passed as the first argument of every item
			// for this pack.
			String panelId = "P"+p ;
			JPanel singlePanel = new JPanel();
			GroupLayout layout = new GroupLayout(singlePanel);
			singlePanel.setLayout(layout);
			layout.setAutoCreateGaps(true);
			layout.setAutoCreateContainerGaps(true);

			ParallelGroup indexGroup = layout.createParallelGroup(Alignment.TRAILING);
			ParallelGroup captionGroup = layout.createParallelGroup(Alignment.LEADING);
			ParallelGroup valueGroup = layout.createParallelGroup(Alignment.LEADING);
			ParallelGroup unitGroup = layout.createParallelGroup(Alignment.LEADING);
			SequentialGroup hGroup = layout.createSequentialGroup();
			SequentialGroup vGroup = layout.createSequentialGroup();
			List<AutoLabelItem> JLabelListA = new ArrayList<AutoLabelItem>();

			AutoLabelItem maxCellVoltage = new AutoLabelItem(panelId,
					"message.MaxCellVoltage[:]", "" + bms2InfoBean.getMaxCellVoltage(), "V");
			AutoLabelItem minCellVoltage = new AutoLabelItem(panelId,
					"message.MinCellVoltage[:]" , "" + bms2InfoBean.getMinCellVoltage(), "V");
			AutoLabelItem maxCellTemperature = new AutoLabelItem(panelId,
					"message.MaxCellTemperature[:]", "" + bms2InfoBean.getMaxCellTemperature(), "\u00B0C");
			AutoLabelItem minCellTemperature = new AutoLabelItem(panelId,
					"message.MinCellTemperature[:]" , "" + bms2InfoBean.getMinCellTemperature(), "\u00B0C");
			
			AutoLabelItem protect1 = new AutoLabelItem(panelId,
					"message.ChargeProtect1[:]", "" + bms2InfoBean.getChargeProtect1(),"");
			AutoLabelItem protect2 = new AutoLabelItem(panelId,
					"message.ChargeProtect2[:]", "" + bms2InfoBean.getChargeProtect2(),"");
			AutoLabelItem protect3 = new AutoLabelItem(panelId,
					"message.ChargeProtect3[:]", "" + bms2InfoBean.getChargeProtect3(),"");
			AutoLabelItem unprotect1 = new AutoLabelItem(panelId, 
					"message.DischargeProtect1[:]" , "" + bms2InfoBean.getDisChargeProtect1(),"");
			AutoLabelItem unprotect2 = new AutoLabelItem(panelId, 
					 "message.DischargeProtect2[:]", "" + bms2InfoBean.getDisChargeProtect2()	,"");
			AutoLabelItem unprotect3 = new AutoLabelItem(panelId,
					"message.DischargeProtect3[:]", "" + bms2InfoBean.getDisChargeProtect3(),"");
			

			JLabelListA.add(maxCellVoltage);
			JLabelListA.add(minCellVoltage);
			JLabelListA.add(maxCellTemperature);
			JLabelListA.add(minCellTemperature);
			JLabelListA.add(protect1);
			JLabelListA.add(protect2);
			JLabelListA.add(protect3);
			JLabelListA.add(unprotect1);
			JLabelListA.add(unprotect2);
			JLabelListA.add(unprotect3);
			
			for (AutoLabelItem alLabelItem : JLabelListA) {
				String caption = alLabelItem.getCaption();
				String value = alLabelItem.getValue();
				String unit = alLabelItem.getUnit();
				// The index column, aligned right, shows this value for each of the pack's rows.
				String index  = alLabelItem.getIndex(); 

				AALabel indexLabel = new AALabel();
				AALabel captionJLabel = new AALabel();
				AALabel valueLabel = new AALabel();
				AALabel unitJLabel = new AALabel();
				indexLabel.setText(index);
				captionJLabel.setText(caption);
				valueLabel.setText(value);
				unitJLabel.setText(unit);

				indexGroup.addComponent(indexLabel);
				captionGroup.addComponent(captionJLabel);
				// The value column is 30 to 50 px wide and never grows beyond 50.
				valueGroup.addComponent(valueLabel, 30, 50, 50);
				unitGroup.addComponent(unitJLabel);

				vGroup.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(indexLabel)
						.addComponent(captionJLabel)
						.addComponent(valueLabel)
						.addComponent(unitJLabel));

				vGroup.addGap(15, 15, 15);

			}



			hGroup.addGap(20, 20, 20);
			hGroup.addGroup(indexGroup);
			hGroup.addGroup(captionGroup);
			hGroup.addGroup(valueGroup);
			hGroup.addGroup(unitGroup);
			hGroup.addGap(20, 20, 20);

			layout.setHorizontalGroup(hGroup);
			layout.setVerticalGroup(vGroup);
			
			// even packs go to the left column, odd packs to the right
			if(p%2==0){
				// A 10 px spacer follows each pack panel. For example, P3 lands second in the
				// right column, below P1.
				leftMainPanel.add(singlePanel);
				leftMainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
			}else{
				rightMainPanel.add(singlePanel);
				rightMainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
			}
			
			
		}
	
		
		// Only WEST and EAST are used, so the two columns keep their preferred widths at the two
		// sides.
		modelPar.add(leftMainPanel, BorderLayout.WEST);
		modelPar.add(rightMainPanel, BorderLayout.EAST);
	}

	/**
	 * Stops the clock if one was set, then starts a QueryParameterThread before disposing the
	 * dialog.
	 */
	public synchronized void closeWindows() {
		if (clock != null) {
			clock.setGo(false);
		}
		new QueryParameterThread().start();
		this.dispose();
	}
}
