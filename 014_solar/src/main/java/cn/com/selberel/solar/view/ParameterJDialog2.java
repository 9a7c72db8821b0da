/*
 * Builds and shows a dialog of extra setting controls drawn from the active protocol. Factory
 * spinners sit at the top and second-order spinners in the middle, with radio, radio-spinner and
 * enable-spinner groups stacked at the bottom, all inside a scroll pane above a close button. The
 * constructor takes the protocol, config and capability beans from the current processor, or
 * defaults from BeanFactory when none is current, then builds the layout. PageUtils lays out each
 * section from the protocol's parameter lists, and a section whose parameters are null stays
 * empty. Closing starts a QueryParameterThread and disposes the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// The second parameter dialog,that is used for P17 machine specially.
public class ParameterJDialog2 extends AADialog {

	private static final long serialVersionUID = -2390633654914586310L;
	/**
	 * Null when no processor was current at construction, in which case the default protocol and
	 * empty beans are used.
	 */
	private AbstractProcessor processor = null;
	private IProtocol protocol = null;
	private JScrollPane centerScrollPane;
	private JPanel mainPanel;
	private JPanel topPanel;
	private JPanel centerPanel;
	private JPanel btmPanel;
	private JPanel radioPanel;
	private JPanel multiParaPanel;
	private JPanel jPanela;
	private JPanel closePanel;
	private AAButton closeButton;
	/**
	 * Starts as an empty bean and is replaced by the processor's shared "configdata" bean when a
	 * processor is current.
	 */
	public ConfigData configData =null;
	public Capability cappbility = null;
	public ParameterJDialog2(Frame parent, boolean modal) {
		super(parent, modal);
		configData = new ConfigData();
		cappbility = new Capability();
		protocol = BeanFactory.getProtocol();
		processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			protocol = processor.getProtocol();
			configData = (ConfigData)processor.getBeanBag().getBean("configdata");
			cappbility = (Capability)processor.getBeanBag().getBean("capability");
			// Runs before initComponents, so the key is already "SELF" while the controls are
			// being built.
			configData.setCurrentKey("SELF");
					
		}
		// The components must exist before pack, because pack sizes the window from what has
		// already been added.
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setTitle("message.parametersSetting2");
		setLocationRelativeTo(null);
		// When modal is true, this call blocks inside the constructor until the dialog is closed.
		setVisible(true);
	}
	
	private void initComponents() {
		centerScrollPane = new JScrollPane();
		mainPanel = new JPanel();
		topPanel = new JPanel();
		centerPanel = new JPanel();
		btmPanel = new JPanel();
		radioPanel = new JPanel();
		multiParaPanel = new JPanel();
		jPanela = new JPanel();
		closePanel = new JPanel();
		closeButton = new AAButton();
		closeButton.setText("message.close");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindows();
			}
		});

		// Each helper fills one panel and returns early, leaving that panel empty, when its
		// parameter source is null.
		setFactoryParaPanelLayout();
		setSecondOrderParaPanelLayout();
		setSecondRadioParaPanelLayout();
		setRadioSpinnerParaPanelLayout();
		setJPanelLayout();
		// radioPanel, multiParaPanel and jPanela stack from top to bottom in btmPanel, which sits
		// below topPanel and centerPanel in mainPanel.
		btmPanel.setLayout(new BorderLayout());
		btmPanel.add(radioPanel,BorderLayout.PAGE_START);
		btmPanel.add(multiParaPanel,BorderLayout.CENTER);
		btmPanel.add(jPanela,BorderLayout.PAGE_END);

		mainPanel.setBorder(BorderFactory.createEtchedBorder());
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(topPanel, BorderLayout.PAGE_START);
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		mainPanel.add(btmPanel, BorderLayout.PAGE_END);
		centerScrollPane.setViewportView(mainPanel);
		// The scroll pane's preferred size comes from LayoutUtil, so a larger mainPanel scrolls
		// instead of growing the dialog.
		centerScrollPane.setPreferredSize(new Dimension(LayoutUtil.getProperWidth(), LayoutUtil.getProperHeight()));
		centerScrollPane.setWheelScrollingEnabled(true);
		LayoutUtil.setClosePanelLayout(closePanel, closeButton);
		getContentPane().add(centerScrollPane, BorderLayout.CENTER);
		getContentPane().add(closePanel, BorderLayout.PAGE_END);

	}


	// The parameters of the factory set method.
	private void setFactoryParaPanelLayout() {
		SpinnerParameter factoryParameter = protocol.getFactoryParameter();
		if (factoryParameter != null) {
			List<AutoSpinnerItem> list = protocol.getFactoryParameter().getSpinnerParameterList();
			// Passes the protocol's command map and relation list through to PageUtils, which
			// builds the factory spinners into topPanel.
			PageUtils.setSpinnerLayout(false, list, topPanel, this, protocol.getCommandMap(),protocol.getRelationList(), false);
		}
	}

	// The second spinner.
	private void setSecondOrderParaPanelLayout() {
		// When the active protocol is some other type, a default P17 supplies the second-order
		// parameters instead.
		P17 protocol17 = new P17();
		if (protocol instanceof P17)
			protocol17 = (P17) protocol;
		SpinnerParameter secondOrderParameter = protocol17.getSpinnerParameterSecondOrder();
		if (secondOrderParameter != null) {
			List<AutoSpinnerItem> list = secondOrderParameter.getSpinnerParameterList();
			PageUtils.setSpinnerLayout(false, list, centerPanel, this, protocol17.getCommandMap(),protocol17.getRelationList(), false);
		}
	}

	// The second radio.
	private void setSecondRadioParaPanelLayout() {
		// The same fallback as above: with a non-P17 protocol, a default P17 supplies the second
		// radio group.
		P17 protocol17 = new P17();
		if (protocol instanceof P17)
			protocol17 = (P17) protocol;
		RadioParameter radioParameter = protocol17.getSecondRadioParameter();
		if (radioParameter != null) {
			List<AutoRadioItem> radioParameterList = radioParameter.getRadioParameterList();
			PageUtils.setRadioLayout(radioParameterList, radioPanel, this);
		}
	}

	// The second radio spinner.
	private void setRadioSpinnerParaPanelLayout() {
		P17 protocol17 = new P17();
		if (protocol instanceof P17) {
			protocol17 = (P17) protocol;
		}
		List<RadioSpinnerParameter> paraList = protocol17.getRadioSpinnerParameterList();
		// A null list means there is no radio-spinner section, so multiParaPanel stays empty.
		if (paraList == null) {
			return;
		}
		PageUtils.setRadioSpinnerLayout(paraList, multiParaPanel, this);
	}

	// The enable spinner panels.
	private void setJPanelLayout() {

		EnableSpinnerParameter param = protocol.getEnableSpinnerParameter();
		if (param == null) {
			return;
		}
		// PageUtils builds one panel per enable-spinner entry, and an empty result leaves jPanela
		// empty.
		List<JPanel> panelList = PageUtils.createJPanelas(param, this); // 所有的面板
		if (panelList.isEmpty()) {
			return;
		}
		PageUtils.setEnableSpinnerLayout(panelList, jPanela);
	}

	public synchronized void closeWindows() {

		// Each close starts a new QueryParameterThread and disposes the dialog without waiting for
		// that thread.
		QueryParameterThread currentThread = new QueryParameterThread();
		currentThread.start();

		dispose();
	}
	
}
