/*
 * Shows the load's current power and its day, month, year and total energy as five rows, each a
 * caption, a text field and a unit label. The unit is W for power and kWh for the others.
 * Construction creates the widgets, fills in zero values, adds a titled border and arranges the
 * rows with a GroupLayout. refreshWork copies new values in from WorkInfo and EnergyData, and
 * setDefaultValues restores the zeros.
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * 负载用电信息
 */
public class LoadPowerPanel extends JPanel {

	private static final long serialVersionUID = -8846985198768255024L;
	private AALabel           currentPowerLabel;
	private AALabel           currentDLabel;
	private AALabel           currentMLabel;
	private AALabel           currentYLabel;
	private AALabel           loadTotalLabel;
	private AALabel           currentPowerUnitLabel;
	private AALabel           currentDUnitLabel;
	private AALabel           currentMUnitLabel;
	private AALabel           currentYUnitLabel;
	private AALabel           loadTotalUnitLabel;

	private AATextField            loadPowerTF;
	private AATextField            loadDayTF;
	private AATextField            loadMonthTF;
	private AATextField            loadYearTF;
	private AATextField            loadTotalTF;

	public LoadPowerPanel() {
		initComponents();
	}

	private void initComponents() {
		currentPowerLabel = new AALabel();
		currentDLabel = new AALabel();
		currentMLabel = new AALabel();
		currentYLabel = new AALabel();
		loadTotalLabel = new AALabel();

		currentPowerUnitLabel = new AALabel();
		currentDUnitLabel = new AALabel();
		currentMUnitLabel = new AALabel();
		currentYUnitLabel = new AALabel();
		loadTotalUnitLabel = new AALabel();

		loadPowerTF = new AATextField();
		loadDayTF = new AATextField();
		loadMonthTF = new AATextField();
		loadYearTF = new AATextField();
		loadTotalTF = new AATextField();

		currentPowerLabel.setText("message.loadPower[:]");
		currentDLabel.setText("message.currentD[:]");
		currentMLabel.setText("message.currentM[:]");
		currentYLabel.setText("message.currentY[:]");
		loadTotalLabel.setText("message.totalrow[:]");

		currentPowerUnitLabel.setText("W");
		currentDUnitLabel.setText("kWh");
		currentMUnitLabel.setText("kWh");
		currentYUnitLabel.setText("kWh");
		loadTotalUnitLabel.setText("kWh");

		// Runs before layout, so the fields show zeros on first display rather than blanks.
		setDefaultValues();

		setBorder(new AATitleBorder("message.powerNumberLoad"));
		// This private no-argument overload builds the GroupLayout. Inside it, the one-argument
		// Container method installs the layout.
		setLayout();
	}

	private void setLayout() {
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Horizontally there are three columns: captions right-aligned after a 25 to 40 px leading
		// gap, fields sized 30 minimum, 50 preferred and 300 maximum, then unit labels, followed
		// by a trailing gap of at least 35 px that absorbs extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(
				layout.createSequentialGroup()
						.addGap(25, 35, 40)
						.addGroup(
								layout.createParallelGroup(Alignment.LEADING).addComponent(currentPowerLabel, Alignment.TRAILING)
										.addComponent(currentDLabel, Alignment.TRAILING).addComponent(currentMLabel, Alignment.TRAILING)
										.addComponent(currentYLabel, Alignment.TRAILING).addComponent(loadTotalLabel, Alignment.TRAILING))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(Alignment.LEADING)
										.addComponent(loadPowerTF, Alignment.TRAILING, 30, 50, 300)
										.addComponent(loadDayTF, Alignment.TRAILING, 30, 50, 300)
										.addComponent(loadMonthTF, Alignment.TRAILING, 30, 50, 300)
										.addComponent(loadYearTF, Alignment.TRAILING, 30, 50, 300)
										.addComponent(loadTotalTF, Alignment.TRAILING, 30, 50, 300))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								layout.createParallelGroup(Alignment.LEADING).addComponent(currentPowerUnitLabel)
										.addComponent(currentDUnitLabel).addComponent(currentMUnitLabel).addComponent(currentYUnitLabel)
										.addComponent(loadTotalUnitLabel)).addContainerGap(35, Short.MAX_VALUE)));
		// Vertically there is a 27 px top gap, then each caption, field and unit aligned on one
		// baseline per row, with unrelated-sized gaps between rows. A bottom gap of at least 145
		// px takes up extra height.
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(27, 27, 27)
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(Alignment.BASELINE).addComponent(currentPowerLabel).addComponent(loadPowerTF)
												.addComponent(currentPowerUnitLabel))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(Alignment.BASELINE).addComponent(currentDLabel).addComponent(loadDayTF)
												.addComponent(currentDUnitLabel))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(Alignment.BASELINE).addComponent(currentMLabel).addComponent(loadMonthTF)
												.addComponent(currentMUnitLabel))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(Alignment.BASELINE).addComponent(currentYLabel).addComponent(loadYearTF)
												.addComponent(currentYUnitLabel))
								.addPreferredGap(ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup(Alignment.BASELINE).addComponent(loadTotalLabel).addComponent(loadTotalTF)
												.addComponent(loadTotalUnitLabel)).addContainerGap(145, Short.MAX_VALUE)));
	}

	/**
	 * Power shows an integer-style "0" while the energy fields show "0.0".
	 */
	public void setDefaultValues() {
		loadPowerTF.setText("0");
		loadDayTF.setText("0.0");
		loadMonthTF.setText("0.0");
		loadYearTF.setText("0.0");
		loadTotalTF.setText("0.0");
	}

	public void refreshWork(EnergyData energyData, WorkInfo workInfo) {
		// If either argument is null, the method returns and leaves every field at its previous
		// value, so both must be present for any update.
		if (energyData == null || workInfo == null) {
			return;
		}
		// Concatenating with an empty string turns each getter's result into text through its
		// default string form, with no rounding or unit formatting.
		loadPowerTF.setText(workInfo.getLoadPower() + "");
		loadDayTF.setText(energyData.getLoadEnergyD() + "");
		loadMonthTF.setText(energyData.getLoadEnergyM() + "");
		loadYearTF.setText(energyData.getLoadEnergyY() + "");
		loadTotalTF.setText(energyData.getLoadEnergyT() + "");
	}

}
