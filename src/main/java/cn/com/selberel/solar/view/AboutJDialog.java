/*
 * Builds and shows the about dialog: the customer's logo and name and the program version, all
 * read from GlobalVariables.customerConfig. The constructor lays out the components, applies the
 * look and feel, sizes the dialog with pack and then makes it visible, so constructing it is
 * enough to show it. The close button disposes the dialog, and so does closing the window.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.configure.CustomerConfig;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 关于: the customer's logo and name and the program version, from the customer configuration.
 */
public class AboutJDialog extends AADialog {

	private static final long serialVersionUID = -1768036441284170287L;

	public AboutJDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// The look and feel is applied before pack so that the size pack computes uses the final
		// fonts and borders.
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setResizable(false);
		setTitle("message.about");
		// A null argument centres the dialog on the screen rather than on the parent frame.
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		CustomerConfig customerConfig = GlobalVariables.customerConfig;

		JLabel logoLabel = new JLabel();
		// When no logo file name is configured, the label stays empty and the text panel fills the
		// dialog alone. Otherwise the image is loaded by file name from the customer images
		// folder.
		if (customerConfig.getCustomerLogo() != null && !customerConfig.getCustomerLogo().equals("")) {
			logoLabel.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().getImage(Constants.CUSTOMERIMAGES_PATH + customerConfig.getCustomerLogo())));
		}

		AALabel nameLabel = new AALabel();
		nameLabel.setText(customerConfig.getCustomerName(), false);
		JPanel versionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		versionPanel.add(new AALabel("message.version[: ]"));
		versionPanel.add(new JLabel(customerConfig.getVersion()));

		// There are two rows 6 pixels apart: the customer name on top and the version line below
		// it.
		JPanel textPanel = new JPanel(new GridLayout(2, 1, 0, 6));
		textPanel.add(nameLabel);
		textPanel.add(versionPanel);

		// This leaves a 12-pixel gap between the logo on the left and the text, with a 16-pixel
		// margin around both.
		JPanel center = new JPanel(new BorderLayout(12, 0));
		center.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
		center.add(logoLabel, BorderLayout.WEST);
		center.add(textPanel, BorderLayout.CENTER);

		AAButton closeButton = new AAButton("message.close");
		closeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		south.add(closeButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}
}
