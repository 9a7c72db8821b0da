/*
 * Builds a parameter-settings dialog for the device behind the current processor, with radio
 * buttons, combo boxes, optional LED controls, spinners, time panels and a machine date/time
 * editor, all laid out by PageUtils from lists the protocol supplies. The constructor takes the
 * protocol and the config and capability beans from the current processor when one exists. It
 * calls initCommandMap before initComponents, because the page builders receive that command map.
 * The time field is driven by a Clock started from the processor's time, and Apply sends a
 * "setCurrentTime" control with a packed date-time string. Closing stops the clock, starts a
 * parameter query thread and disposes the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.LedItem;
import cn.com.selberel.solar.data.bean.LedParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.ILedable;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.protocol.P18VIV6K;
import cn.com.selberel.solar.system.GlobalLookAndFeel;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.BeanFactory;
import cn.com.selberel.solar.util.Clock;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.LayoutUtil;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.view.component.I18NListener;
import cn.com.selberel.solar.view.component.MyCalendarPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.LayoutStyle;

/**
 * @Title ParameterJDialogP18.java
 * @Description <JPanel1:Radio Button; 
 * JPanel2:ComboBox; 
 * JPanel3:Date & Time>
 */
public class ParameterJDialogP18 extends AADialog {
	private static final long serialVersionUID = 3827137705369649804L;
	private AAButton cancelButton;
	private JScrollPane centerScrollPane;
	private JPanel centerPanel;
	private JPanel radioPanel;
	private JPanel comLedPanel;
	private JPanel comboPanel;
	private JPanel ledPanel;
	private JPanel lastPanel;
	private JPanel jPanel3;
	private JPanel jPanel31;
	private JPanel jPanel32;
	private JPanel jPanel33;
	private JPanel jPanel34;
	private JPanel jPanel35;
	private JPanel jPanel36;
	private JPanel jPanel37;
	private AALabel dateLabel;
	private JLabel dateLabelPanel;
	private JTextField dateTextField;
	private AAButton setDateButton;
	private JTextField timeTextField;
	private JLabel warningLabelC;
	private AALabel warningLabelV;
	/**
	 * Ticks the time into timeTextField; getTime replaces it and first stops the previous one, and
	 * closeWindows or a click on the time field stops it.
	 */
	private Clock clock = null;

	/**
	 * Starts as an empty bean and is replaced by the processor's "configdata" bean when a
	 * processor exists; the constructor sets its current key before any page is built.
	 */
	public ConfigData configData = null;
	public Capability cappbility = null;// get Capability
	/**
	 * May stay null when no processor is current; setTime looks it up again before sending
	 * anything.
	 */
	private AbstractProcessor processor = null;
	private IProtocol protocol = null; // radio, combobox, LED
	/**
	 * Last mouse position on screen during a drag, so each drag event moves by the delta since the
	 * previous event.
	 */
	private Point offset = new Point();
	/**
	 * Helper window moved alongside the dialog while it is dragged.
	 */
	private JWindow window = new JWindow();

	/** Creates the parameter settings dialog and shows it */
	public ParameterJDialogP18(Frame parent, boolean modal) {
		super(parent, modal);
		this.configData = new ConfigData();
		this.cappbility = new Capability();

		this.protocol = BeanFactory.getProtocol();

		try {
			processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				this.protocol = processor.getProtocol(); // get protocol
				// The beans are fetched by key from the processor's bean bag and cast, so a
				// missing or differently typed bean lands in the catch below.
				configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				cappbility = (Capability) processor.getBeanBag().getBean("capability");
				// A parallel sub-processor keys its config entries by its serial number; every
				// other processor uses the fixed key "SELF".
				if (processor instanceof ParallSubProcessor) {
					configData.setCurrentKey(processor.getSerialNo());
				} else {
					configData.setCurrentKey("SELF");
				}
			}
		} catch (Exception ex) {
			// The error is only printed, so the dialog is still built with whatever protocol and
			// beans were set before the failure.
			ex.printStackTrace();
		}

		// The pages register their controls in the protocol's command map and relations
		protocol.initCommandMap();
		// Layout is built before pack so that pack sizes the dialog to the generated controls;
		// setVisible comes last, and for a modal dialog it blocks until the dialog closes.
		initComponents();
		GlobalLookAndFeel.changeLaf(getContentPane());
		pack();
		setTitle("message.parametersSetting");
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/** This method is called from within the constructor to initialize the form. */
	private void initComponents() {
		centerScrollPane = new JScrollPane();
		centerPanel = new JPanel();
		radioPanel = new JPanel();
		comLedPanel = new JPanel();
		comboPanel = new JPanel();
		ledPanel = new JPanel();
		jPanel3 = new JPanel();
		jPanel31 = new JPanel();
		jPanel32 = new JPanel();
		jPanel33 = new JPanel();
		jPanel34 = new JPanel();
		jPanel35 = new JPanel();
		jPanel36 = new JPanel();
		jPanel37 = new JPanel();
		lastPanel = new JPanel();
		cancelButton = new AAButton();
		warningLabelV = new AALabel();
		warningLabelC = new JLabel();
		dateLabel = new AALabel();
		dateTextField = new JTextField();
		timeTextField = new JTextField();
		setDateButton = new AAButton();
		dateLabelPanel = new JLabel();

		// The window close box goes through closeWindows, the same path as the close button, so
		// the clock stops and the follow-up query still runs.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				closeWindows();
			}
		});

		centerPanel.setBorder(BorderFactory.createEtchedBorder());
		centerPanel.setLayout(new BorderLayout());

		// Radio Button
		setJPanel1Layout();
		centerPanel.add(radioPanel, BorderLayout.PAGE_START);

		// Combox
		comboPanel.setBorder(BorderFactory.createEtchedBorder());

		setJPanel2Layout();
		comLedPanel.setLayout(new BorderLayout());
		comLedPanel.add(comboPanel, BorderLayout.CENTER);

		// LED
		if (protocol instanceof P18) {
			P18 p18 = (P18) protocol;
			int modelNum = p18.getModelNum();
			if (JudgeUtil.isLedType2(modelNum)) {
				ledPanel.setBorder(BorderFactory.createEtchedBorder());
				setLedPanelLayout();
				comLedPanel.add(ledPanel, BorderLayout.PAGE_END);
			}
		}
		centerPanel.add(comLedPanel, BorderLayout.CENTER);

		// calendar
		jPanel3.setLayout(new BorderLayout());
		jPanel32.setBorder(BorderFactory.createEtchedBorder());
		jPanel34.setBorder(BorderFactory.createEtchedBorder());
		jPanel35.setBorder(BorderFactory.createEtchedBorder());
		jPanel36.setBorder(BorderFactory.createEtchedBorder());
		jPanel37.setLayout(new BorderLayout());

		setJPanel31Layout();
		setJPanel32Layout();
		setJPanel33Layout();
		setJPanel34Layout();

		JPanel centerPanel32_34 = new JPanel(new BorderLayout());

		jPanel37.add(jPanel35, BorderLayout.CENTER);
		jPanel37.add(jPanel36, BorderLayout.SOUTH);
		// The plain time panel is left out for the Elite and Plus models when the new protocol
		// version is in use; those models get the extra output panels built in setJPanel34Layout
		// instead.
		if (!((JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) && JudgeUtil.isNewProtocolVersion001()))// 这款机型不显示
			centerPanel32_34.add(jPanel32, BorderLayout.NORTH);

		centerPanel32_34.add(jPanel34, BorderLayout.CENTER);
		centerPanel32_34.add(jPanel37, BorderLayout.SOUTH);

		jPanel3.add(jPanel31, BorderLayout.PAGE_START);
		jPanel3.add(centerPanel32_34, BorderLayout.CENTER);
		jPanel3.add(jPanel33, BorderLayout.PAGE_END);

		centerPanel.add(jPanel3, BorderLayout.PAGE_END);

		centerScrollPane.setViewportView(centerPanel);
		// The scroll pane takes its size from LayoutUtil, so the dialog scrolls rather than
		// growing with long parameter lists.
		centerScrollPane.setPreferredSize(new Dimension(LayoutUtil.getProperWidth(), LayoutUtil.getProperHeight()));
		centerScrollPane.setWheelScrollingEnabled(true);
		getContentPane().add(centerScrollPane, BorderLayout.CENTER);

		lastPanel.setBorder(BorderFactory.createEtchedBorder());

		cancelButton.setText("message.close");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				closeWindows();
			}
		});

		warningLabelC.setIcon(new ImageIcon(Constants.WARNINGLIGHTIMG));
		warningLabelV.setText("message.noteMsgToUser");

		dateLabel.setText("message.machineTime[:]");

		// The date can only be changed through the calendar popup opened by clicking this field or
		// the icon next to it.
		dateTextField.setEditable(false);
		dateTextField.setBackground(I18NListener.bgColor);

		dateTextField.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				MyCalendarPanel calendarPanel = new MyCalendarPanel(dateTextField);
				// The popup is placed relative to the dialog and the icon label, 350 pixels lower
				// when opened from the text field than from the icon.
				calendarPanel.setBounds(getX() + dateLabelPanel.getX() + 30, getY()
						+ dateLabelPanel.getY() + 350, calendarPanel.getWidth(),
						calendarPanel.getHeight());
				calendarPanel.setVisible(true);
			}
		});
		dateLabelPanel.setIcon(new ImageIcon(Constants.DATE));
		dateLabelPanel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				MyCalendarPanel calendarPanel = new MyCalendarPanel(dateTextField);
				calendarPanel.setBounds(getX() + dateLabelPanel.getX() + 30, getY()
						+ dateLabelPanel.getY() + 10, calendarPanel.getWidth(),
						calendarPanel.getHeight());
				calendarPanel.setVisible(true);
			}

		});

		timeTextField.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Clock time will stop if you clicked on the timeLabel
				if (clock != null) {
					clock.setGo(false);
				}
			}
		});
		setDateButton.setText("message.apply");
		setDateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Without a login only the login dialog opens, and setTime does not run on that
				// click, so the user has to press Apply again after logging in.
				if (!SolarPowerTray.isLogin) {
					new LoginJDialog((Frame) getOwner(), true);
				} else {
					setTime();
				}
			}
		});

		GroupLayout lastPanelLayout = new GroupLayout(lastPanel);
		lastPanel.setLayout(lastPanelLayout);
		lastPanelLayout
				.setHorizontalGroup(lastPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING,
								lastPanelLayout
										.createSequentialGroup()
										.addContainerGap(613, Short.MAX_VALUE)
										.addComponent(cancelButton).addContainerGap()));
		lastPanelLayout.setVerticalGroup(lastPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				lastPanelLayout.createSequentialGroup().addContainerGap()
						.addComponent(cancelButton).addContainerGap(-1, Short.MAX_VALUE)));

		getContentPane().add(lastPanel, BorderLayout.PAGE_END);

		// Passing false reads the processor's stored time instead of querying the device while the
		// dialog is being built.
		getTime(false);
	}

	/**
	 * Synchronized so the window-closing path and the button path cannot run the shutdown at the
	 * same time; each call starts a new query thread at maximum priority before disposing.
	 */
	public synchronized void closeWindows() {
		if (clock != null) {
			clock.setGo(false);
		}
		/* onload param query */
		QueryParameterThread thread = new QueryParameterThread();
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
		dispose();
	}

	/**
	 * Radio Button Layout Panel
	 */
	private void setJPanel1Layout() {
		List<AutoRadioItem> list = protocol.getRadioParameter().getRadioParameterList();
		// PageUtils builds one control per radio item into radioPanel, with this dialog passed as
		// the owner.
		PageUtils.setRadioLayout(list, radioPanel, this);
	}

	/**
	 * Combox Layout
	 */
	@SuppressWarnings("unchecked")
	private void setJPanel2Layout() {
		List<AutoComboBoxItem> list = protocol.getComboBoxParameter().getComboBoxParameterList();
		// The command map from initCommandMap is handed over so each combo box can be tied to its
		// command.
		PageUtils.setComboBoxLayout(list, comboPanel, this, protocol.getCommandMap());
	}

	/**
	 * Led Light Layout
	 */
	private void setLedPanelLayout() {
		if (protocol instanceof ILedable) {
			ILedable ledProtocol = (ILedable) protocol;
			LedParameter para = ledProtocol.getLedParameter();
			// With no LED parameters the method returns early, so ledPanel keeps its border but
			// stays empty.
			if (para == null)
				return;
			List<AutoComboBoxItem> comList = para.getComboBoxList();
			List<LedItem> ledList = para.getLedItemList();
			JPanel panelTop = new JPanel();
			JPanel panelBtm = new JPanel();
			// Combo boxes for the LED settings go in the upper part of the panel and the LED item
			// controls in the lower part.
			PageUtils.setComboBoxLayout(comList, panelTop, this, protocol.getCommandMap());
			PageUtils.setLedLayout(ledList, panelBtm, this);
			ledPanel.setLayout(new BorderLayout());
			ledPanel.add(panelTop, BorderLayout.CENTER);
			ledPanel.add(panelBtm, BorderLayout.PAGE_END);
		}
	}

	/**
	 * Spinner Layout Panel
	 */
	private void setJPanel31Layout() {
		List<AutoSpinnerItem> list = protocol.getSpinnerParameter().getSpinnerParameterList();
		// Spinners get both the command map and the protocol's relation list.
		PageUtils.setSpinnerLayout(list, jPanel31, this, protocol.getCommandMap(),
				protocol.getRelationList(), false, true);
	}

	/**
	 * Time Layout Panel
	 */
	private void setJPanel32Layout() {
		// The time panel is built with no parameter list.
		PageUtils.setTimeLayout(null, jPanel32);
	}

	private void setJPanel33Layout() {
		// The date label and warning icon form the left column; the date and time fields, the
		// Apply button and the calendar icon sit to their right, and the warning text spans the
		// remaining width.
		GroupLayout jPanel33Laout = new GroupLayout(jPanel33);
		jPanel33.setLayout(jPanel33Laout);
		jPanel33Laout
				.setHorizontalGroup(jPanel33Laout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(GroupLayout.Alignment.TRAILING,
								jPanel33Laout
										.createSequentialGroup()
										.addGap(36, 36, 36)
										.addGroup(
												jPanel33Laout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(dateLabel,
																GroupLayout.Alignment.TRAILING)
														.addComponent(warningLabelC,
																GroupLayout.Alignment.TRAILING))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel33Laout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addGroup(
																jPanel33Laout
																		.createSequentialGroup()
																		.addGroup(
																				jPanel33Laout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING,
																								false)
																						.addComponent(
																								timeTextField)
																						.addComponent(
																								dateTextField,
																								GroupLayout.PREFERRED_SIZE,
																								126,
																								GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				jPanel33Laout
																						.createParallelGroup(
																								GroupLayout.Alignment.LEADING)
																						.addComponent(
																								setDateButton)
																						.addComponent(
																								dateLabelPanel)))
														.addComponent(warningLabelV,
																GroupLayout.DEFAULT_SIZE, 578,
																Short.MAX_VALUE))));
		jPanel33Laout
				.setVerticalGroup(jPanel33Laout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								jPanel33Laout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel33Laout
														.createParallelGroup(GroupLayout.Alignment.CENTER)
														.addComponent(warningLabelV)
														.addComponent(warningLabelC))
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel33Laout
														.createParallelGroup(GroupLayout.Alignment.CENTER)
														.addComponent(dateLabelPanel)
														.addComponent(dateTextField,
																GroupLayout.PREFERRED_SIZE, -1,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(dateLabel))
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												jPanel33Laout
														.createParallelGroup(GroupLayout.Alignment.CENTER)
														.addComponent(setDateButton)
														.addComponent(timeTextField,
																GroupLayout.PREFERRED_SIZE, -1,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(-1, Short.MAX_VALUE)));
	}

	/**
	 * Time Layout Panel 第二路时间
	 */
	private void setJPanel34Layout() {
		// The second-output time panel exists only on the Elite and Plus models.
		if (JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) {
			PageUtils.setTimeLayout_SecondOutput(null, jPanel34);
		}
		// On those models with the new protocol version, a four-output time panel is added, and
		// radio-spinner controls are added only when the protocol is a P18VIV6K; otherwise
		// jPanel36 stays empty.
		if ((JudgeUtil.isV4_WP_Elite() || JudgeUtil.isV4_WP_Plus()) && JudgeUtil.isNewProtocolVersion001()) {
			PageUtils.setTimeLayout_FourOutput(null, jPanel35);
			
			IProtocol protocol17 = new P17();
			if(protocol instanceof P18VIV6K){
				protocol17 = (P18VIV6K) protocol;
				List<RadioSpinnerParameter> paraList = protocol17.getRadioSpinnerParameterListP18();
				PageUtils.setRadioSpinnerLayout_P18VIV(paraList, jPanel36, this);
			}
		}
	}

	/**
	 * 设置系统时间
	 */
	private void setTime() {
		// The processor may have become available after the dialog opened, so it is looked up
		// again here.
		if (processor == null) {
			processor = GlobalProcessors.getCurrentProcessor();
		}

		if (processor != null) {
			// Only a return value of 0 from the confirm dialog continues; any other answer, or no
			// processor at all, leaves without sending.
			int re = DisplayMessage.showConfirmDialog("message.noteMsgToUser", "message.confirm");
			if (re != 0)
				return;
		} else {
			return;
		}

		boolean result = false;
		String source = dateTextField.getText().trim();
		String timeStr = timeTextField.getText().trim();
		// Empty input is rejected by the length check further down: an empty date has length 0,
		// not 10, and an empty time splits to one empty part, padded to "0", which is not 6
		// characters.
		if ("".equals(source) || "".equals(timeStr)) {
			result = false;
		}
		// The date text is parsed with the configured format; if parsing fails, the calendar keeps
		// the current local date while the length check below still judges the raw text.
		SimpleDateFormat sdf = new SimpleDateFormat(GlobalVariables.globalConfig.getDateFormat());
		Calendar calendar = Calendar.getInstance();
		try {
			Date date = sdf.parse(source);
			calendar.setTime(date);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		String year = calendar.get(Calendar.YEAR) + "";
		// Keeps the last two digits of the four-digit year.
		year = year.substring(2, year.length());

		// Calendar months start at zero, so March comes back as 2, becomes 3 and is padded to
		// "03".
		int mon = calendar.get(Calendar.MONTH) + 1;
		String month = "";
		if (mon < 10) {
			month = "0" + mon;
		} else {
			month = mon + "";
		}

		String day = "";
		int da = calendar.get(Calendar.DATE);
		if (da < 10) {
			day = "0" + da;
		} else {
			day = da + "";
		}

		String time = "";
		// Each time part is padded to two digits and the parts are joined, for example "9:5:3"
		// becomes "090503"; a time without seconds such as "12:30" gives "1230" and fails the
		// six-character check.
		String[] timeArr = timeStr.split(":");
		for (int i = 0; i < timeArr.length; i++) {
			if (timeArr[i].length() < 2)
				timeArr[i] = "0" + timeArr[i];
			time += timeArr[i];
		}
		// The date text must be 10 characters and the joined time 6, so the packed value is always
		// 12 digits: two-digit year, month, day, then hours, minutes and seconds.
		if (source.length() == 10 && time.length() == 6) {
			StringBuffer parameter = new StringBuffer();
			parameter.append(year).append(month).append(day).append(time);
			try {
				if (processor != null) {
					// A thrown exception is only printed, and result stays false, so the user sees
					// the failure message.
					result = processor.executeControl("setCurrentTime",
							new String[]{parameter.toString()});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			result = false;
		}

		if (result) {
			DisplayMessage.showInfoDialog("message.setTrue");
			// After a successful set, the device time is queried again and the clock restarts from
			// it, so the dialog shows what the device now reports.
			getTime(true);
			if (processor != null) {
				// The processor's current time is stored back through its own setter before the
				// main window clock is refreshed.
				processor.setCurrentTime(processor.getCurrentTime());
			}

			MainJFrame.getNewInstance().refreshClock();
		} else {
			DisplayMessage.showErrorDialog("message.setFalse");
		}

	}

	/**
	 * 获取系统时间
	 */
	private void getTime(boolean isQuery) {
		// Local time is the fallback when there is no processor or it returns no calendar.
		Date date = new Date();
		if (processor != null) {
			Calendar ca = Calendar.getInstance();
			if (isQuery) {
				// true queries the device, false reads the time the processor already holds.
				ca = processor.queryCurrentTime();
			} else {
				ca = processor.getCurrentTime();
			}

			if (ca != null) {
				date = ca.getTime();
			}

			dateTextField.setText(DateUtils.getFormatDate(date));
			if (clock != null) {
				// The old clock is stopped before a new one starts so that only one clock writes
				// to the time field.
				clock.setGo(false);
			}
			clock = new Clock(date, timeTextField);
			clock.setGo(true);
			clock.start();
		} else {
			// Without a processor only the local date is shown and the time field is cleared, with
			// no clock running.
			dateTextField.setText(DateUtils.getFormatDate(date));
			timeTextField.setText("");
		}

	}

	/*
	 * drag the window by using MouseListener and MouseMotionListener
	 */
	@SuppressWarnings("unused")
	private void doDrag() {
		window.setVisible(false);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Records where the press happened and puts the helper window over the dialog's
				// current bounds.
				offset.x = e.getXOnScreen();
				offset.y = e.getYOnScreen();
				setBounds(getX(), getY(), getWidth(), getHeight());
				window.setBounds(getX(), getY(), getWidth(), getHeight());

			}

			@Override
			public void mouseReleased(MouseEvent e) {
				// On release the dialog settles at the helper window's final position.
				setLocation(window.getX(), window.getY());
			}
		});

		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				// New position is the helper window's position plus how far the mouse moved since
				// the last event; the offset is then updated so each event applies only its own
				// movement.
				int x = window.getX() + e.getXOnScreen() - offset.x;
				int y = window.getY() + e.getYOnScreen() - offset.y;
				window.setLocation(x, y);
				setLocation(x, y);
				offset.x = e.getXOnScreen();
				offset.y = e.getYOnScreen();
			}
		});
	}
}
