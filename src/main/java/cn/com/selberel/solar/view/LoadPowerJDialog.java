/*
 * Shows a dialog with a data panel on the left and a chart panel in the centre, and it becomes
 * visible as soon as it is built. The two panels are static, so every dialog instance and the
 * static refresh share the same components.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.panel.LoadPowerChartsPanel;
import cn.com.selberel.solar.view.panel.LoadPowerPanel;

import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * 负载功率图表
 *
 */
@SuppressWarnings("rawtypes")
public class LoadPowerJDialog extends AADialog {
	private static final long serialVersionUID = 3767855180548944857L;
	/**
	 * Shared by all instances, so adding them to a new dialog moves them out of any earlier one.
	 */
	private static LoadPowerPanel leftPanel = new LoadPowerPanel();
	private static LoadPowerChartsPanel rightPanel = new LoadPowerChartsPanel();
	
	@SuppressWarnings("unchecked")
	public LoadPowerJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// Runs before the window is shown so that pack sizes it to the panels.
		init();
		super.setTitle("message.powerNumberLoad");
		// A null argument centres the dialog on the screen.
		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	public void init() {
		add(leftPanel, BorderLayout.WEST);
        add(rightPanel, BorderLayout.CENTER);
        pack();
	}
	
	public static void refreshWork(EnergyData energyData, WorkInfo workInfo){
		leftPanel.refreshWork(energyData, workInfo);
		// The chart panel receives only the energy data.
		rightPanel.refreshWork(energyData);
	}
}
