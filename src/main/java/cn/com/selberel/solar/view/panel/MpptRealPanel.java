/*
 * A fixed-layout Swing panel that draws an MPPT status picture as a background image with overlay
 * icons, which are shown or hidden from an MpptWorkInfo record. refreshWork drives the display.
 * When charging is active it shows the two PV flow icons; otherwise it resets to the default
 * picture. Afterwards, any warning that contains one of the codes 4001 to 4007 switches to the
 * fault overlays. Because the fault check runs after the mode is chosen, a fault overrides either
 * state. The source caption and value labels are created hidden, and this code never makes them
 * visible.
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MpptRealPanel extends JPanel{

	private static final long serialVersionUID = -7664649546219184701L;

	/**
	 * Background picture label; every other icon label is positioned over its area.
	 */
	private JLabel infinibgLabel;


	/**
	 * PV flow icons, visible only in line mode.
	 */
	private JLabel infiniRightLabel1;
	private JLabel infiniRightLabel2;
	private JLabel infiniACLossLabel;
	private JLabel infiniBatteryLossLabel;
	private JLabel infiniFaultModeLabel;

	private JLabel workModeV;

	private JLabel chargeSourceC;
	private JLabel outputSourceC;
	private JLabel chargeSourceV;
	private JLabel outputSourceV;

	public MpptRealPanel() {
		initComponents();
	}

	private void initComponents() {
		workModeV = new JLabel();
		chargeSourceC = new JLabel();
		outputSourceC = new JLabel();
		chargeSourceV = new JLabel();
		outputSourceV = new JLabel();
		
		infinibgLabel = new JLabel();

		infiniRightLabel1 = new JLabel();
		infiniRightLabel2 = new JLabel();
		infiniACLossLabel = new JLabel();
		infiniBatteryLossLabel = new JLabel();
		infiniFaultModeLabel = new JLabel();

		// With no layout manager, each child appears only at the pixel rectangle given by its
		// setBounds call.
		setLayout(null);

		
		workModeV.setText("");
		add(workModeV);
		workModeV.setBounds(310, 50, 200, 15);

		chargeSourceC.setText("Source:");
		chargeSourceC.setBounds(180, 270, 50, 15);
		chargeSourceC.setVisible(false);
		add(chargeSourceC);

		outputSourceC.setText("Source:");
		outputSourceC.setBounds(330, 180, 50, 15);
		outputSourceC.setVisible(false);
		add(outputSourceC);
		

		chargeSourceV.setText("---");
		chargeSourceV.setVisible(false);
		add(chargeSourceV);
		chargeSourceV.setBounds(230, 270, 200, 15);

		outputSourceV.setText("---");
		outputSourceV.setVisible(false);
		add(outputSourceV);
		outputSourceV.setBounds(380, 180, 200, 15);


		infinibgLabel.setIcon(new ImageIcon(Constants.STATUSBG7));
		infinibgLabel.setBounds(10, 20, 450, 250);
		infinibgLabel.setVisible(true);

		infiniRightLabel1.setIcon(new ImageIcon(Constants.PV5));
		infiniRightLabel1.setBounds(153, 135, 60, 10);
		infiniRightLabel1.setVisible(false);

		infiniRightLabel2.setIcon(new ImageIcon(Constants.PV6));
		infiniRightLabel2.setBounds(295, 135, 60, 10);
		infiniRightLabel2.setVisible(false);

		infiniACLossLabel.setIcon(new ImageIcon(Constants.ACLOSS));
		infiniACLossLabel.setBounds(196, 35, 67, 47);
		infiniACLossLabel.setVisible(false);

		infiniBatteryLossLabel.setIcon(new ImageIcon(Constants.BATTERYLOSS));
		infiniBatteryLossLabel.setBounds(356, 116, 76, 47);
		infiniBatteryLossLabel.setVisible(false);

		infiniFaultModeLabel.setIcon(new ImageIcon(Constants.MPPT_FAULTMODE));
		infiniFaultModeLabel.setBounds(213, 82, 105, 111);
		infiniFaultModeLabel.setVisible(false);

		// Swing paints lower-index children on top, so the background is added last to sit beneath
		// every overlay icon; reordering these calls would hide the overlays behind it.
		add(infiniFaultModeLabel);
		add(infiniRightLabel1);
		add(infiniRightLabel2);
		add(infiniACLossLabel);
		add(infiniBatteryLossLabel);
		add(infinibgLabel);
	}

	/**
	 * Hides every image and source label, including the background, but leaves the work-mode text
	 * unchanged; setDefaultValues brings the background back.
	 */
	public void setP30VisibleFalse() {
		infinibgLabel.setVisible(false);
		infiniRightLabel1.setVisible(false);
		infiniRightLabel2.setVisible(false);
		infiniACLossLabel.setVisible(false);
		infiniBatteryLossLabel.setVisible(false);
		infiniFaultModeLabel.setVisible(false);
		chargeSourceC.setVisible(false);
		chargeSourceV.setVisible(false);
		outputSourceC.setVisible(false);
		outputSourceV.setVisible(false);
	}

	/**
	 * Neither reads nor changes the AC-loss icon or the source labels, so their visibility carries
	 * over from earlier calls.
	 */
	public void setDefaultValues() {

		workModeV.setText("");
		infinibgLabel.setVisible(true);
		infiniRightLabel1.setVisible(false);
		infiniRightLabel2.setVisible(false);
		infiniBatteryLossLabel.setVisible(false);
		infiniFaultModeLabel.setVisible(false);
	}

	public void setPowerOnMode(MpptWorkInfo workInfo) {

	}

	public void setStandbyMode(MpptWorkInfo workInfo) {

	}

	/**
	 * Does not touch the background, so it stays as the previous call left it.
	 */
	public void setLineMode() {

		infiniRightLabel1.setVisible(true);
		infiniRightLabel2.setVisible(true);
		infiniBatteryLossLabel.setVisible(false);
		infiniFaultModeLabel.setVisible(false);
	}

	public void setBatteryMode(MpptWorkInfo workInfo) {

	}

	/**
	 * Swaps the PV flow icons for the battery-loss and fault icons; repeated calls leave the same
	 * state.
	 */
	public void setFaultMode() {

		infiniRightLabel1.setVisible(false);
		infiniRightLabel2.setVisible(false);
		infiniBatteryLossLabel.setVisible(true);
		infiniFaultModeLabel.setVisible(true);
	}

	/**
	 * A null record changes nothing.
	 */
	public void refreshWork(MpptWorkInfo workInfo) {
		if (workInfo != null) {
			boolean workStatus = false;

			workStatus = workInfo.isChargeWork();
			if (workStatus) {
				setLineMode();
			} else {
				setDefaultValues();
			}

			//故障
			List<String> faults = workInfo.getWarnings();
			// Matching is by substring, so a warning such as "E4003 over-voltage" triggers fault
			// mode. A text that merely contains "4001" inside a longer number would match too.
			for (String fault : faults) {
				if (fault.contains("4001") || fault.contains("4002")
						|| fault.contains("4003") || fault.contains("4004")
						|| fault.contains("4005") || fault.contains("4006")
						|| fault.contains("4007")) {
					setFaultMode();

				}
			}
		}
	}
}
