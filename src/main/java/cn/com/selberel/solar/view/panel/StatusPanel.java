package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Right side of the main window: the base panel (work info) in a scroll pane on top; below it the
 * real-time panel and either the energy figures with their charts or, for P18 and P1812K, the
 * machine info. MainJFrame replaces basePanel when the device changes.
 */
public class StatusPanel extends JPanel {

	private static final long serialVersionUID = -6318419290226566453L;

	private static final String ENERGY = "energy";

	private static final String MACHINE = "machine";

	public BasePanel basePanel;

	public JScrollPane baseJSPanel;

	public RealPanel realPanel;

	public PowerPanel powerPanel;

	public PvPowerChartsPanel powerChartsPanel;

	/**
	 * Read by PageUtils for the "{machineInfo.*}" values of the machine info rows.
	 */
	public MachineInfo machineInfo = null;

	private JPanel cardPanel;

	private JPanel machinePanel;

	private List<AATextField> machineFields = new ArrayList<AATextField>();

	private List<String> machineValues = new ArrayList<String>();

	public StatusPanel() {
		setLayout(new BorderLayout());
		basePanel = new BasePanel();
		baseJSPanel = new JScrollPane(basePanel);
		realPanel = new RealPanel();
		powerPanel = new PowerPanel();
		powerChartsPanel = new PvPowerChartsPanel();

		JPanel energyPanel = new JPanel(new BorderLayout());
		energyPanel.add(powerPanel, BorderLayout.WEST);
		energyPanel.add(powerChartsPanel, BorderLayout.CENTER);

		machinePanel = new JPanel(new GridBagLayout());
		machinePanel.setBorder(new AATitleBorder("message.machineInfo"));

		cardPanel = new JPanel(new CardLayout());
		cardPanel.add(energyPanel, ENERGY);
		cardPanel.add(new JScrollPane(machinePanel), MACHINE);

		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(realPanel, BorderLayout.WEST);
		southPanel.add(cardPanel, BorderLayout.CENTER);

		add(baseJSPanel, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);
	}

	/**
	 * Shows the machine info for a current P18 or P1812K device and the energy panels otherwise
	 * (also when no device is selected). The machine info rows are rebuilt for the protocol.
	 */
	public void switchover() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		IProtocol protocol = processor == null ? null : processor.getProtocol();
		String id = protocol == null ? "" : protocol.getProtocolID();
		CardLayout cards = (CardLayout) cardPanel.getLayout();
		if (id.equals("P18") || id.equals("P1812K")) {
			buildMachineRows(protocol);
			cards.show(cardPanel, MACHINE);
		} else {
			cards.show(cardPanel, ENERGY);
		}
		revalidate();
		repaint();
	}

	private void buildMachineRows(IProtocol protocol) {
		machinePanel.removeAll();
		machineFields.clear();
		machineValues.clear();
		List<AutoLabelItem> items = new ArrayList<AutoLabelItem>();
		items.addAll(protocol.getProductInfo().getInfos());
		items.addAll(protocol.getRatingInfo().getInfos());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(1, 4, 1, 4);
		c.anchor = GridBagConstraints.WEST;
		for (int i = 0; i < items.size(); i++) {
			AutoLabelItem item = items.get(i);
			AATextField value = new AATextField();
			value.setColumns(12);
			machineFields.add(value);
			machineValues.add(item.getValue());
			c.gridy = i;
			c.gridx = 0;
			machinePanel.add(new AALabel(item.getCaption()), c);
			c.gridx = 1;
			machinePanel.add(value, c);
			c.gridx = 2;
			machinePanel.add(new AALabel(item.getUnit()), c);
		}
		refreshMachineInfo(machineInfo);
	}

	public void refreshMachineInfo(MachineInfo machineInfo) {
		this.machineInfo = machineInfo;
		for (int i = 0; i < machineFields.size(); i++) {
			machineFields.get(i).setText(machineInfo == null ? "---" : PageUtils.getResultByName(machineValues.get(i), this));
		}
	}
}
