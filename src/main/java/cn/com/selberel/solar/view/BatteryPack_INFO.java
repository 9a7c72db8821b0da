/*
 * Shows a dialog with the rated limits and real-time state of one battery, read from a
 * BMSInfoBean. The constructor takes the protocol and configuration from the current processor, or
 * falls back to a P17 protocol and a fixed model and plan when no processor is current. It then
 * builds the widgets and shows the dialog. initComponents places the panel that drawLayout fills
 * into a scroll pane above a close bar. drawLayout turns the bean's getters into caption, value
 * and unit label rows in two GroupLayout panels. Closing stops the clock if one is set, starts a
 * QueryParameterThread and disposes the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.BMSInfoBean;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.Clock;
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
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class BatteryPack_INFO  extends AADialog {
	private Logger logger = Logger.getLogger(BatteryPack_INFO.class) ;
	private ModelPlanBean modelbean = null ;
	
	private JPanel packPanel;
	private JPanel batteryRightPanel;
	private JPanel batteryLeftPanel;
	private JPanel pagePanel;
	GridBagConstraints batterygbc = null ;
	private AAButton btnClose;
	private AAButton btnApply;
	private JPanel closePanel;
	private AAButton closeButton; 
	private JScrollPane centerScrollPane;
	private JPanel centerPanel;
    /**
     * Never null once the constructor finishes, because a missing bean is replaced by an empty
     * one, so drawLayout can call its getters without a guard.
     */
    private BMSInfoBean bmsInfoBean ;	
	
	private Clock clock = null ;
	
	/**
	 * Starts as the BeanFactory protocol and is replaced by the processor's protocol when a
	 * processor is current.
	 */
	private  IProtocol protocol = BeanFactory.getProtocol() ;

	/**
	 * Starts as the BeanFactory config and is replaced by the processor's "configdata" bean when a
	 * processor is current.
	 */
	public  ConfigData configData = BeanFactory.getConfigData() ;

	private AbstractProcessor processor = null ;
    /**
     * row and index are used only in the title, e.g. row 2 and index 3 give "DC-DC #2 - Battery
     * 3". Because setVisible(true) is the last step, a modal dialog blocks the caller inside this
     * constructor until it is closed.
     */
    public BatteryPack_INFO(final Frame parent, final boolean modal,BMSInfoBean bmsInfoBean ,int row ,int index) {
		super(parent, modal);
		// This static flag on SolarPowerTray is cleared each time this dialog is opened.
		SolarPowerTray.loginasFactory = false;
		
		if(bmsInfoBean ==null){
			this.bmsInfoBean = new BMSInfoBean() ;
		}else{
			this.bmsInfoBean = bmsInfoBean ;
		}
	    
		// Any exception during the processor lookup is printed and swallowed, and the dialog still
		// opens with the protocol and config set up to that point.
		try {
			this.processor = GlobalProcessors.getCurrentProcessor() ;
			if(processor != null){
				this.protocol = this.processor.getProtocol() ;
				ConfigData configData = (ConfigData) this.processor.getBeanBag().getBean("configdata") ;
				this.configData = configData ;
				// Selects the "SELF" key on the processor's config before the dialog is built.
				this.configData.setCurrentKey("SELF") ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fallback when no processor is current: a new P17 protocol, and model "050" and plan "01"
		// written into the BeanFactory config.
		if(processor ==null){
			this.protocol = new P17() ;
			this.configData.setModelID("050");
			this.configData.setPlanID("01");
		}
		
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane()) ;

		// pack must follow initComponents, because the dialog's size comes from the preferred
		// sizes set there (650x550 for packPanel, 700x600 for the scroll pane);
		// setLocationRelativeTo(null) then centres the dialog on screen.
		pack() ;
	    setTitle("DC-DC #"+row+" - Battery "+index) ;

		this.setLocationRelativeTo(null) ;
		this.setVisible(true) ;
	}
    
    /**
     * Builds the buttons and panels, has drawLayout fill packPanel, puts packPanel at the top of
     * centerPanel inside the scroll pane, and passes the scroll pane and close bar to ModelUtil
     * for the final layout of the content pane.
     */
    private void initComponents() {
    	centerScrollPane = new JScrollPane();
		centerPanel = new JPanel();
		closePanel = new JPanel();
		closeButton = new AAButton();
		btnClose = new AAButton();
		btnApply = new AAButton();
		
		btnClose.setText("message.close");
		btnApply.setText("message.apply");
		// Apply is created for the shared close-bar layout but hidden, since the dialog shows no
		// editable values.
		btnApply.setVisible(false);
		
		packPanel = new JPanel() ;
		packPanel.setLayout(new BorderLayout()) ;
        // drawLayout sets this BorderLayout again and adds both side panels.
        packPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(),bd.getString("Battery Info")));
        packPanel.setPreferredSize(new Dimension(650,550)) ;
		batteryLeftPanel = new JPanel() ;
		batteryRightPanel = new JPanel() ;
		
		drawLayout(packPanel);
		closePanel.setBorder(BorderFactory.createEtchedBorder());
		
        btnClose.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
                closeWindows();
            }
        });
		centerPanel.setBorder(BorderFactory.createEtchedBorder());
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(packPanel, BorderLayout.PAGE_START);
		
		centerScrollPane.setViewportView(centerPanel);
		centerScrollPane.setPreferredSize(new Dimension(700,600));		
		getContentPane().add(centerScrollPane, BorderLayout.PAGE_END);
		
		ModelUtil.setClosePanelLayout(closePanel, btnApply, btnClose);
		ModelUtil.setThisLayout(getContentPane(), centerScrollPane, closePanel);

		packPanel.revalidate();
		packPanel.repaint(); 
    }
    
	private ModelPlanBean getParameterValue() {
		
		return null;
	}
    
	/**
	 * Each side panel gets a three-column GroupLayout: right-aligned captions, then values, then
	 * units. Each row is one baseline-aligned parallel group followed by a fixed 15 px gap. Both
	 * side panels are created anew here, replacing the ones made in initComponents.
	 */
	public void drawLayout(JPanel modelPar) {
		
    	modelPar.setLayout(new BorderLayout());
    	
		batteryLeftPanel = new JPanel() ;
		batteryLeftPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(),bd.getString("rated parameters")));
		GroupLayout layout1 = new GroupLayout(batteryLeftPanel);
		batteryLeftPanel.setLayout(layout1);
		layout1.setAutoCreateGaps(true);
		layout1.setAutoCreateContainerGaps(true);

		ParallelGroup p1 = layout1.createParallelGroup(Alignment.TRAILING);
		ParallelGroup p2 = layout1.createParallelGroup(Alignment.LEADING);
		ParallelGroup p3 = layout1.createParallelGroup(Alignment.LEADING);
		SequentialGroup hGroup = layout1.createSequentialGroup();
		SequentialGroup vGroup = layout1.createSequentialGroup();
		List<AutoLabelItem> JLabelListA = new ArrayList<AutoLabelItem>();

		AutoLabelItem maxChargingVoltage = new AutoLabelItem("message.maxChargingVoltage[:]",""+bmsInfoBean.getMaxChargingVoltage(),"V");
		AutoLabelItem maxChargingCurrent = new AutoLabelItem("message.maxChargingCurrent[:]",""+bmsInfoBean.getMaxChargingCurrent(),"A");
		AutoLabelItem cutOffVoltage = new AutoLabelItem("message.cutoffV[:]",""+bmsInfoBean.getCutOffVoltage(),"V");
		AutoLabelItem maxDischargeCurrent = new AutoLabelItem("message.maxDischargeCurrent[:]",""+bmsInfoBean.getMaxDischargingCurrent(),"A");
		// No bean field is read for capacity, so this row always shows "---" with an empty unit.
		AutoLabelItem batteryCapa = new AutoLabelItem("message.maximumBatteryCapacity[:]","---","");
		
		JLabelListA.add(maxChargingVoltage);
		JLabelListA.add(maxChargingCurrent);
		JLabelListA.add(cutOffVoltage);
		JLabelListA.add(maxDischargeCurrent);
		JLabelListA.add(batteryCapa);

		for (int i = 0; i < JLabelListA.size(); i++) {
			String caption = JLabelListA.get(i).getCaption() ;
			String value = JLabelListA.get(i).getValue() ;
			String unit = JLabelListA.get(i).getUnit() ;

			AALabel captionJLabel = new AALabel() ;
			AALabel valueLabel = new AALabel() ;
			AALabel unitJLabel = new AALabel() ;
			captionJLabel.setText(caption) ;
			valueLabel.setText(value) ;
			unitJLabel.setText(unit) ;

			p1.addComponent(captionJLabel);
			// Sets the value column's width to at least 30 and at most 50 px (preferred 50), so it
			// never grows wider than 50 px.
			p2.addComponent(valueLabel, 30,50, 50);
			p3.addComponent(unitJLabel);

			vGroup.addGroup(layout1.createParallelGroup(Alignment.BASELINE)
					.addComponent(captionJLabel).addComponent(valueLabel).addComponent(unitJLabel));

			vGroup.addGap(15,15,15) ;

		}

		// Fixed 20 px margins on both sides of the three columns.
		hGroup.addGap(20, 20, 20) ;
		hGroup.addGroup(p1);
		hGroup.addGroup(p2);
		hGroup.addGroup(p3);
		hGroup.addGap(20, 20, 20) ;

		layout1.setHorizontalGroup(hGroup);
		layout1.setVerticalGroup(vGroup);
		
		
		batteryRightPanel = new JPanel() ;
		batteryRightPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax
				.swing.BorderFactory.createEtchedBorder(), bd.getString("real-time information")));
		GroupLayout layout2 = new GroupLayout(batteryRightPanel);
		batteryRightPanel.setLayout(layout2);
		layout2.setAutoCreateGaps(true);
		layout2.setAutoCreateContainerGaps(true);

		SequentialGroup hGroup2 = layout2.createSequentialGroup();
		SequentialGroup vGroup2 = layout2.createSequentialGroup();
		ParallelGroup p4 = layout2.createParallelGroup(Alignment.TRAILING);
		ParallelGroup p5 = layout2.createParallelGroup(Alignment.LEADING);
		ParallelGroup p6 = layout2.createParallelGroup(Alignment.LEADING);
		List<AutoLabelItem> JLabelListB = new ArrayList<AutoLabelItem>();

		String communicationState = "" ;
		String charging = "" ;
		String disCharing = "" ;
		
		
		// The bean is non-null here because of the constructor's substitution. realTimeState "0"
		// gives "Charging". Any other value, including null, gives the text "Discharing" as
		// spelled.
		if(bmsInfoBean!=null && bmsInfoBean.getRealTimeState() !=null && 
				bmsInfoBean.getRealTimeState().equals("0") ){
			communicationState = "Charging" ;
		}else{
			communicationState = "Discharing" ;
		}
		
		// A state of "0" gives "Disable". Anything else, including null, gives "Enable". The
		// discharge check below follows the same rule.
		if(bmsInfoBean!=null && bmsInfoBean.getChargeState() !=null && 
				bmsInfoBean.getChargeState().equals("0") ){
			charging = "Disable" ;
		}else{
			charging = "Enable" ;
		}
		
		if(bmsInfoBean!=null && bmsInfoBean.getDisChargeState() !=null && 
				bmsInfoBean.getDisChargeState().equals("0") ){
			disCharing = "Disable" ;
		}else{
			disCharing = "Enable" ;
		}
		
		AutoLabelItem state = new AutoLabelItem("message.state[:]",""+communicationState,"");
		// These two captions are literal text rather than "message." keys like the other rows.
		AutoLabelItem chargingPermit = new AutoLabelItem("Charging Permit:",""+charging,"");
		AutoLabelItem disChargingPermit = new AutoLabelItem("Discharging Permit:",""+disCharing,"");
		AutoLabelItem maxCellVoltage = new AutoLabelItem("message.MaxCellVoltage[:]",""+bmsInfoBean.getMaxCellVoltage(),"V");
		AutoLabelItem minCellVoltage = new AutoLabelItem("message.MinCellVoltage[:]",""+bmsInfoBean.getMinCellVoltage(),"V");
		AutoLabelItem maxCellTempraure = new AutoLabelItem("message.MaxCellTemperature[:]",""+bmsInfoBean.getMaxCellTemp(),"\u00B0C");
		AutoLabelItem minCellTempraure = new AutoLabelItem("message.MinCellTemperature[:]",""+bmsInfoBean.getMinCellTemp(),"\u00B0C");

		JLabelListB.add(state); 
		JLabelListB.add(chargingPermit); 
		JLabelListB.add(disChargingPermit); 
		JLabelListB.add(maxCellVoltage);
		JLabelListB.add(minCellVoltage);
		JLabelListB.add(maxCellTempraure);
		JLabelListB.add(minCellTempraure);

		for (int i = 0; i < JLabelListB.size(); i++) {
			String caption = JLabelListB.get(i).getCaption() ;
			String value = JLabelListB.get(i).getValue() ;
			String unit = JLabelListB.get(i).getUnit() ;

			AALabel captionJLabel = new AALabel() ;
			AALabel valueLabel = new AALabel() ;
			AALabel unitJLabel = new AALabel() ;
			captionJLabel.setText(caption) ;
			valueLabel.setText(value) ;
			unitJLabel.setText(unit) ;

			p4.addComponent(captionJLabel);
			// In this panel the value column grows up to 70 px, and the trailing margin below is
			// 40 px instead of 20.
			p5.addComponent(valueLabel, 30,70, 70);
			p6.addComponent(unitJLabel);

			vGroup2.addGroup(layout2.createParallelGroup(Alignment.BASELINE)
					.addComponent(captionJLabel).addComponent(valueLabel).addComponent(unitJLabel));

			vGroup2.addGap(15,15,15) ;

		}

		
		hGroup2.addGap(20, 20, 20) ;
		hGroup2.addGroup(p4);
		hGroup2.addGroup(p5);
		hGroup2.addGroup(p6);
		hGroup2.addGap(40, 40, 40) ;

		layout2.setHorizontalGroup(hGroup2);
		layout2.setVerticalGroup(vGroup2);
		
		// The rated panel in CENTER takes any spare width. The real-time panel in EAST keeps its
		// preferred width.
		modelPar.add(batteryLeftPanel,BorderLayout.CENTER);
		modelPar.add(batteryRightPanel,BorderLayout.EAST);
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
