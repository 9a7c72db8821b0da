/*
 * A modal Swing dialog that shows battery-pack data as four DC-DC rows of six battery cells each,
 * lets the user switch every cell between SOC, voltage and current readings, and sends a
 * battery-activate command. The constructor pulls a BMSInfoBean array from the current processor's
 * config data and splits it into splitArrays. initComponents then builds the window and calls
 * drawLayout, which creates the buttons and the cell grid. Each cell stores its bean and value
 * label as client properties, and updateBatteryDisplay later reads them back. The static
 * Constants.BMSstatus holds the chosen mode, so it carries over between openings, and every close
 * path goes through closeWindows.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.BMSInfoBean;
import cn.com.selberel.solar.data.bean.BackgroundPanel;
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
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.I18NListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class BatteryPack_PYL extends AADialog {

	private Logger logger = Logger.getLogger(BatteryPack_PYL.class);

	private ModelPlanBean modelbean = null;
	private JPanel packPanel;
	private JPanel topPanel;
	private JPanel batteryHeadPanel;
	private JPanel batteryHeadPanel1;
	private JPanel batteryBodyPanel;
	GridBagConstraints batterygbc = null;
	BMSInfoBean[] bmsInfoBeanArr = null;
	/**
	 * Row i, column c holds bmsInfoBeanArr[1 + i*6 + c]; for example row 1, column 0 is entry 7.
	 * Entries stay null when there is no processor or the source array is short, and those cells
	 * then show zero values.
	 */
	BMSInfoBean[][] splitArrays = new BMSInfoBean[4][6];

	private AAButton btnClose;
	private AAButton btnApply;
	private JPanel closePanel;
	private AAButton closeButton;
	private JScrollPane centerScrollPane;
	private JPanel centerPanel;
	private Clock clock = null;
	/**
	 * These are BeanFactory defaults. The constructor replaces both when a current processor
	 * exists.
	 */
	private IProtocol protocol = BeanFactory.getProtocol();
	public ConfigData configData = BeanFactory.getConfigData();
	private AbstractProcessor processor = null;

	public BatteryPack_PYL(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		SolarPowerTray.loginasFactory = false;
		try {
			processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
                this.protocol = processor.getProtocol();
                this.configData = (ConfigData)processor.getBeanBag().getBean("configdata");
                // The key is set before the bean array is read from the same config data.
                this.configData.setCurrentKey("SELF");
                this.bmsInfoBeanArr = this.configData.getBmsInfoBeanArr();
                if (bmsInfoBeanArr != null && bmsInfoBeanArr.length > 0) {
                    // entry 0 is skipped; the next 24 entries fill 4 rows of 6 batteries
                    BMSInfoBean[] remainingArray = Arrays.copyOfRange(bmsInfoBeanArr, 1, 25);
                    // Arrays.copyOfRange pads with nulls when the source has fewer than 25
                    // entries, so arraycopy never runs past the end. For example, 10 entries yield
                    // 9 beans, which fill row 0 and the first three cells of row 1.
                    for (int i = 0; i < 4; i++) {
                        int startIndex = i * 6;
                        System.arraycopy(remainingArray, startIndex, splitArrays[i], 0, 6);
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a processor, the dialog uses a P17 protocol and fixed model and plan IDs on the
		// BeanFactory config data, and splitArrays stays all null.
		if (processor == null) {
			this.protocol = new P17();
			configData.setModelID("050");
			configData.setPlanID("01");
		}
		this.modelbean = new ModelPlanBean();
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setTitle("DC-DC Battery Pack");
		setLocationRelativeTo(null);
		// The look-and-feel change runs before pack so sizes reflect the new styling. With modal
		// true, setVisible blocks here, and the constructor does not return until the dialog
		// closes.
		setVisible(true);
	}

	private void initComponents() {
		this.centerScrollPane = new JScrollPane();
		this.centerPanel = new JPanel();
		this.closePanel = new JPanel();
		this.closeButton = new AAButton();
		this.btnClose = new AAButton();
		this.btnApply = new AAButton();
		this.btnClose.setText("message.close");
		this.btnApply.setText("message.apply");
		this.btnApply.setVisible(false);

		this.packPanel = new JPanel();
		this.packPanel.setLayout(new BorderLayout());
		TitledBorder bevelBorder2 = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder());
		this.packPanel.setBorder(bevelBorder2);

		this.batteryBodyPanel = new JPanel();
		this.batteryHeadPanel = new JPanel();
		this.batteryHeadPanel1 = new JPanel();
		this.topPanel = new JPanel();
		this.batterygbc = new GridBagConstraints();

		drawLayout(packPanel);

		this.closePanel.setBorder(BorderFactory.createEtchedBorder());

		// The Close button and the window's close box both route to closeWindows, so closing
		// always runs the same teardown.
		this.btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				closeWindows();
			}
		});

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeWindows();
			}
		});
		this.centerPanel.setBorder(BorderFactory.createEtchedBorder());
		this.centerPanel.setLayout(new BorderLayout());
		this.centerPanel.add(packPanel, BorderLayout.PAGE_START);
		this.centerPanel.setPreferredSize(new Dimension(1280, 760));
		// The fixed 1280x760 preferred size on both the panel and the scroll pane lets the scroll
		// pane show scroll bars when the window is smaller.
		this.centerScrollPane = new JScrollPane(this.centerPanel);
		this.centerScrollPane.setPreferredSize(new Dimension(1280, 760));
		this.centerScrollPane.getViewport().setMinimumSize(new Dimension(1280, 760));

		Container container = getContentPane();
		container.add(centerScrollPane, BorderLayout.CENTER);
		ModelUtil.setClosePanelLayout(this.closePanel, this.btnApply, this.btnClose);
		ModelUtil.setThisLayout(container, this.centerScrollPane, this.closePanel);
		this.packPanel.revalidate();
        this.packPanel.repaint();
	}

	private ModelPlanBean getParameterValue() {
		return null;
	}

	/**
	 * layout for battery pack pop-up window
	 * 
	 * @param panel
	 */
	public void drawLayout(JPanel panel) {

		batteryHeadPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 30));
		batteryHeadPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 50, 0));

		AAButton socButton = createButton("SOC");
		AAButton voltageButton = createButton("Battery - Voltage");
		AAButton currentButton = createButton("Battery - Current");
		AAButton batteryActive = createButton1("Battery Activate");
		// The stored mode decides which button starts highlighted. A value outside 0 to 2
		// highlights none of them, and the value labels then keep their initial "0.0V" text.
		if (Constants.BMSstatus == 0) {
			socButton.setBackground(Color.LIGHT_GRAY);
		} else if (Constants.BMSstatus == 1) {
			voltageButton.setBackground(Color.LIGHT_GRAY);
		} else if (Constants.BMSstatus == 2) {
			currentButton.setBackground(Color.LIGHT_GRAY);
		}
		batteryActive.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// When not logged in, the click only opens the login dialog and sends nothing, so
				// the user must click again after logging in.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
				} else {
					int userChoice = showYesNoRadioButtonDialog("Please confirm whether to activate battery", "");
					// The chooser returns 0 for Yes, 1 for No and 2 for Cancel or a closed dialog.
					// Only 2 aborts, so choosing No still sends a command.
					if (userChoice == 2) {
						return;
					}
					// The processor is looked up again here because one may have become current
					// after this dialog was built.
					if (processor == null) {
						processor = GlobalProcessors.getCurrentProcessor();
					}
					if (processor != null) {
						boolean commandResult = false;
						// Yes maps to "1" and No maps to "0", both sent as the value for "PRRTA".
						String commandValue = (userChoice == 0) ? "1" : "0";
						try {
							commandResult = processor.executeControl("excuteSetCommand",
									new Object[] { "PRRTA", commandValue });
						} catch (Exception e1) {
							e1.printStackTrace();
							// A thrown exception is treated the same as a false result and shows
							// the failure dialog.
							commandResult = false;
						}
						if (commandResult) {
							DisplayMessage.showInfoDialog("message.setTrue");
						} else {
							DisplayMessage.showErrorDialog("message.setFalse");
						}
					} else {
						DisplayMessage.showErrorDialog("Processor is not available.");
					}
				}
			}
		});
		socButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each mode button has a second listener, added by createButton, that moves the
				// gray highlight. This listener records the mode and rewrites every cell's value
				// text.
				Constants.BMSstatus = 0;
				updateBatteryDisplay("SOC");
			}
		});
		voltageButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Constants.BMSstatus = 1;
				updateBatteryDisplay("VOLTAGE");
			}
		});
		currentButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Constants.BMSstatus = 2;
				updateBatteryDisplay("CURRENT");
			}
		});
		batteryHeadPanel.add(socButton);
		batteryHeadPanel.add(voltageButton);
		batteryHeadPanel.add(currentButton);
		batteryHeadPanel1.add(batteryActive);
		topPanel.add(batteryHeadPanel, BorderLayout.CENTER);
		topPanel.add(batteryHeadPanel1, BorderLayout.SOUTH);
		// body panel of battery pack pop-up window
		JPanel batteryTablePanel = new JPanel();
		// The grid has 4 rows and 7 columns. Column 0 holds the DC-DC row label and columns 1 to 6
		// hold batteries. The shared insets give every cell a 65-pixel left gap.
		batteryTablePanel.setPreferredSize(new Dimension(600, 550));
		batteryTablePanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(15, 65, 25, 0);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 7; j++) {
				
				// Column j maps to splitArrays[i][j - 1], so a battery cell shows
				// bmsInfoBeanArr[i*6 + j]. Column 0 gets null.
				final BMSInfoBean batteryData = (j > 0 && j <= 6) ? splitArrays[i][j - 1] : null;
				// The loop variables are copied into finals so the anonymous mouse listener below
				// can capture them.
				final int localI = i;
				final int localJ = j;
				 

				JPanel cellPanel = new JPanel(new BorderLayout());
				cellPanel.setPreferredSize(new Dimension(90, 80));
				if (j == 0) {
					JLabel batteryLabel = new JLabel("DC-DC #" + (i + 1), JLabel.CENTER);
					batteryLabel.setFont(new Font("Arial", Font.PLAIN, 16));
					batteryLabel.setForeground(Color.WHITE);
					cellPanel.add(batteryLabel, BorderLayout.CENTER);
				} else {
					BackgroundPanel contentPanel = new BackgroundPanel(Constants.BATTERY_ICON);
					contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
					contentPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
					JPanel innerPanel = new JPanel();
					innerPanel.setLayout(new BoxLayout(innerPanel, BoxLayout.PAGE_AXIS));
					innerPanel.setOpaque(false);
					innerPanel.setMaximumSize(new Dimension(70, 80));
					JPanel statusPanel = new JPanel();
					statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.LINE_AXIS));
					statusPanel.setOpaque(false);
					statusPanel.setAlignmentX(Component.CENTER_ALIGNMENT);
					// The icon is always the discharge image scaled to 12x16. Only the text beside
					// it reflects the state.
					ImageIcon statusIcon = new ImageIcon(Constants.DISCHARGE_ICON);
					Image img = statusIcon.getImage();
					Image newImg = img.getScaledInstance(12, 16, java.awt.Image.SCALE_SMOOTH);
					statusIcon = new ImageIcon(newImg);
					JLabel iconLabel = new JLabel(statusIcon);
					iconLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
					JLabel realTimeStateLabel = new JLabel("DISCHG");
					realTimeStateLabel.setFont(new Font("Arial", Font.BOLD, 14));
					realTimeStateLabel.setForeground(new Color(255, 165, 0));
					realTimeStateLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
					if (batteryData != null) {
						String realTimeState = batteryData.getRealTimeState();
						// A state of "0" shows CHG and any other value shows DISCHG. A cell with
						// no bean shows an empty state.
						if(realTimeState.equals("0")) {
							realTimeStateLabel.setText("CHG");
						}else {
							realTimeStateLabel.setText("DISCHG");
						}
					} else {
						realTimeStateLabel.setText("");
					}
					statusPanel.add(Box.createHorizontalGlue());
					statusPanel.add(iconLabel);
					statusPanel.add(realTimeStateLabel);
					statusPanel.add(Box.createHorizontalGlue());
					JLabel valueLabel = new JLabel("0.0V", JLabel.CENTER);
					valueLabel.setFont(new Font("Arial", Font.PLAIN, 16));
					valueLabel.setForeground(Color.WHITE);
					valueLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
					// Both properties are set on every battery cell, even one with a null bean, so
					// updateBatteryDisplay can find its label. The column 0 label cells carry
					// neither property and are skipped.
					cellPanel.putClientProperty("batteryData", batteryData);
					cellPanel.putClientProperty("valueLabel", valueLabel);
					innerPanel.add(Box.createVerticalGlue());
					innerPanel.add(statusPanel);
					innerPanel.add(valueLabel);
					innerPanel.add(Box.createVerticalGlue());
					// The status and value block appears only for a bean with a nonzero voltage.
					// Other cells show just the battery background, though their hidden label is
					// still updated.
					if (batteryData != null && batteryData.getBatteryVoltage() != 0) {
						contentPanel.add(innerPanel);
					}

					cellPanel.add(contentPanel, BorderLayout.CENTER);
				}
				// Every cell gets a click listener. For a battery cell the last argument equals
				// the array index of the bean it shows; for example, row 4 (i = 3), column 6
				// passes 24, which is bmsInfoBeanArr[24].
				cellPanel.addMouseListener(new MouseAdapter() {
		            @Override
		            public void mouseClicked(MouseEvent e) {
		                // The label cell in column 0 is clickable too. It passes null data and i*6
		                // as the last argument. As a worked case, row 2 (i = 1) and column 3 pass
		                // 2 and 9.
		                new BatteryPack_INFO(new Frame(), true, batteryData, (localI+1), localI*6+localJ);
		                System.out.println("Cell clicked at row");
		            }
		        });
				gbc.gridx = j;
				gbc.gridy = i;
				batteryTablePanel.add(cellPanel, gbc);
			}
		}
		panel.add(topPanel, BorderLayout.PAGE_START);
		panel.add(batteryTablePanel, BorderLayout.CENTER);
		// This must run after the grid has been added to the panel, because updateBatteryDisplay
		// searches packPanel's children. It only finds the cells when drawLayout was given
		// packPanel.
		if (Constants.BMSstatus == 0) {
			updateBatteryDisplay("SOC");
		} else if (Constants.BMSstatus == 1) {
			updateBatteryDisplay("VOLTAGE");
		} else if (Constants.BMSstatus == 2) {
			updateBatteryDisplay("CURRENT");
		}
	}

	/**
	 * Wraps a Yes/No radio pair in an OK/Cancel confirm dialog and folds the answer into
	 * JOptionPane constants, with Yes preselected.
	 */
	private int showYesNoRadioButtonDialog(String message, String title) {
		JRadioButton yesOption = new JRadioButton("Yes");
		JRadioButton noOption = new JRadioButton("No");
		yesOption.setSelected(true);
		ButtonGroup group = new ButtonGroup();
		group.add(yesOption);
		group.add(noOption);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JLabel messageLabel = new JLabel(message);
		messageLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		mainPanel.add(messageLabel);

		mainPanel.add(Box.createVerticalStrut(10));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		buttonPanel.add(Box.createHorizontalStrut(15));
		buttonPanel.add(yesOption);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(noOption);
		buttonPanel.add(Box.createHorizontalStrut(40));

		mainPanel.add(buttonPanel);

		int result = JOptionPane.showConfirmDialog(null, mainPanel, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);

		if (result == JOptionPane.OK_OPTION) {
			if (yesOption.isSelected()) {
				return JOptionPane.YES_OPTION;
			} else if (noOption.isSelected()) {
				return JOptionPane.NO_OPTION;
			}
		}
		// Cancel, and closing the dialog (which gives CLOSED_OPTION, -1), both return
		// CANCEL_OPTION.
		return JOptionPane.CANCEL_OPTION;
	}

	/**
	 * Updates the battery cells of the pack panel with the selected display type
	 * 
	 * This method updates the display of battery cells based on the specified
	 * display type (SOC, VOLTAGE, or CURRENT). The method iterates through all
	 * panels and cells to update the corresponding value labels with the
	 * appropriate information.
	 * 
	 * @param displayType The type of information to display, can be "SOC",
	 *                    "VOLTAGE", or "CURRENT"
	 */
	private void updateBatteryDisplay(String displayType) {
		// The search goes exactly two levels deep, through packPanel's children and then their
		// children. Cells nested any deeper would not be updated.
		Component[] components = packPanel.getComponents();
		for (Component comp : components) {
			if (comp instanceof JPanel) {
				JPanel panel = (JPanel) comp;
				Component[] components2 = panel.getComponents();
				for (Component comp2 : components2) {
					if (comp2 instanceof JPanel) {
						JPanel cellPanel = (JPanel) comp2;
						BMSInfoBean batteryData = (BMSInfoBean) cellPanel.getClientProperty("batteryData");
						JLabel valueLabel = (JLabel) cellPanel.getClientProperty("valueLabel");
						if (batteryData != null && valueLabel != null) {
							// A display type other than the three listed leaves the labels
							// unchanged. String.format uses the default locale, so the decimal
							// separator can vary.
							switch (displayType) {
							case "VOLTAGE":
								// A voltage of 52.36 is shown as "52.4V".
								String voltage = String.format("%.1fV", batteryData.getBatteryVoltage());
								valueLabel.setText(voltage);
								break;
							case "CURRENT":
								String current = String.format("%.1fA", batteryData.getBatteryCurrent());
								valueLabel.setText(current);
								break;
							case "SOC":
								// The SOC value is joined as returned with a percent sign, so 85
								// becomes "85%".
								String soc = batteryData.getBatterySOC() + "%";
								valueLabel.setText(soc);
								break;
							}
						} else if (valueLabel != null) {
							switch (displayType) {
							case "VOLTAGE":
								String voltage = String.format("%.1fV", 0.0);
								valueLabel.setText(voltage);
								break;
							case "CURRENT":
								String current = String.format("%.1fA", 0.0);
								valueLabel.setText(current);
								break;
							case "SOC":
								String soc = String.format("%.0f%%", 0.0);
								valueLabel.setText(soc);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Creates a customizable button with specified text for the battery pack
	 * interface
	 * 
	 * This method creates an AAButton with the given text, configures its font,
	 * preferred size, and default background color, and adds an action listener
	 * that highlights it after resetting the other buttons.
	 * 
	 * @param text The text to display on the button
	 * @return The configured AAButton
	 */
	private AAButton createButton(String text) {
		AAButton button = new AAButton(text);
		button.setFont(new Font("Arial", Font.PLAIN, 16));
		button.setPreferredSize(new Dimension(128, 25));
		button.setBackground(I18NListener.bgColor);

		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Resetting before highlighting leaves exactly one mode button gray after each
				// click.
				resetButtonColors();
				button.setBackground(Color.LIGHT_GRAY);
			}
		});
		return button;
	}

	/**
	 * This builds the same styled button as createButton but without the highlight listener. The
	 * Activate button made here sits in batteryHeadPanel1, which resetButtonColors does not visit.
	 */
	private AAButton createButton1(String text) {
		AAButton button = new AAButton(text);
		button.setFont(new Font("Arial", Font.PLAIN, 16));
		button.setPreferredSize(new Dimension(128, 25));
		button.setBackground(I18NListener.bgColor);
		return button;
	}

	/**
	 * Resets all button colors to the default background color in the top panel
	 * 
	 * This method iterates through all components in the batteryHeadPanel and resets
	 * their background colors to the predefined background color, except for the
	 * "Battery Activate" button which maintains its original appearance.
	 */
	private void resetButtonColors() {
		// Only batteryHeadPanel is visited, and the Activate text check excludes that label should
		// such a button ever be placed there.
		for (Component comp : batteryHeadPanel.getComponents()) {
			if (comp instanceof AAButton) {
				if (!((AAButton) comp).getText().equals("Battery Activate")) {
					((AAButton) comp).setBackground(I18NListener.bgColor);
				}
			}
		}
	}

	/**
	 * Stops the clock if one is set and starts a QueryParameterThread before disposing. The method
	 * is synchronized, so the Close button and window-closing paths cannot run it at the same
	 * time.
	 */
	public synchronized void closeWindows() {
		if (clock != null) {
			clock.setGo(false);
		}
		new QueryParameterThread().start();
		this.dispose();
	}

	/**
	 * This standalone entry point builds no dialog. It only prints "11", the binary form of 3, and
	 * then "soc ==33%".
	 */
	public static void main(String[] args) {
		int i = 3;
		String binary = Integer.toBinaryString(i);
		System.out.println(binary);
		String soc = String.format("%d%%", 33);
		System.out.println("soc ==" + soc);
	}
}
