/*
 * Builds a dialog for sending real-time control commands: a test action, a pre-alarm time, a
 * delayed shutdown, a shutdown with a later restore, and cancelling a shutdown, each aimed at an
 * outlet entry picked from combo boxes and spinners. The constructor takes the protocol,
 * configuration and capability beans from the current processor when one is available, otherwise
 * keeping fresh defaults, then builds the form and shows it. Each Apply or Test button reads only
 * its own row's controls and passes an action name and a parameter array to PageUtils.applyAction.
 * Closing by the close button or by the window's close control both go through closeWindows, which
 * starts a QueryParameterThread before disposing the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P90;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.ParseException;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JWindow;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

/**
 * Every interactive control is kept as a field so the button handlers can read their row's current
 * selection when clicked.
 */
public class RealControlJDialog extends AADialog {

	private static final long serialVersionUID = 3827137705369649804L;

	/**
	 * Close button at the bottom of the dialog; distinct from canselBtn, which sends the
	 * cancel-shutdown action instead of closing.
	 */
	private AAButton cancelButton;
	/**
	 * centerPanel holds jPanel1 with the command rows; lastPanel holds only the close button and
	 * sits at the bottom of the content pane.
	 */
	private JPanel centerPanel, jPanel1, lastPanel;

	/**
	 * Start as defaults and are replaced by the processor's beans in the constructor; configData
	 * must be set before the form is built because the pre-alarm spinner reads its bounds and
	 * start value from it.
	 */
	public ConfigData configData = null;
	public Capability cappbility = null;

	/**
	 * Taken from GlobalProcessors in the constructor; protocol falls back to a new P90 when no
	 * processor or no protocol is available.
	 */
	private AbstractProcessor processor = null;
	private IProtocol protocol = null;

	public static boolean startQueryThread = false;

	/**
	 * 允许模式窗体拖动
	 */
	private Point offset = new Point();
	/**
	 * Proxy window used by doDrag: it is kept hidden and its position serves as the running drag
	 * location that the dialog follows.
	 */
	private JWindow window = new JWindow();

	private AAButton trunonBtn;
	private AALabel trunonPanel;
	private JSeparator trunonSep;

	private AAComboBox shutdownCombo1, shutdownCombo2;
	private AALabel shutdownLabel3, shutdownLable1, shutdownLable2;
	private AAButton shutdownBtn;
	private JSeparator shutdownSep;

	private AALabel srLabel1;
	private AAComboBox srCombo1;
	private AALabel srLabel2;
	private AAComboBox srCombo2;
	private AALabel srLabel3;
	private JSpinner srSpinner;
	private AALabel srLable4;
	private AAButton srBtn;

	private JSeparator srSep;

	private AALabel canselLable;
	private AAComboBox cancelCombo;
	private AALabel canselLable1;
	private AAButton canselBtn;
	private JSeparator canselSep;

	private AALabel preAlarmTimeLabel;
	private JSpinner preAlarmTimeSpinner;
	private AALabel preAlarmTimeUnit;
	private AAButton preAlarmTimeApply;
	private JSeparator preAlarmTimeSep;

	/**
	 * Nine choices, "1" to "8" and "All", shared by the shutdown, shutdown-and-restore and cancel
	 * combo boxes; the selected string is passed unchanged as the first action parameter, so
	 * editing this array changes all three rows.
	 */
	private String[] outlet = { "1", "2", "3", "4", "5", "6", "7", "8", "All" };

	/** Creates new form RealControlJDialog */
	public RealControlJDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);

		// Defaults are created first so the fields hold usable objects even when GlobalProcessors
		// throws; the catch ignores the exception, so fields assigned before the failure keep the
		// processor's values and the rest keep these defaults.
		configData = new ConfigData();
		cappbility = new Capability();
		protocol = new P90();

		try {
			processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				protocol = processor.getProtocol();
				configData = (ConfigData) processor.getBeanBag().getBean("configdata");
				cappbility = (Capability) processor.getBeanBag().getBean("capability");
			}
		} catch (Exception e) {
		}

		// processor.getProtocol() can leave protocol null, so the P90 default is put back here.
		if (protocol == null) {
			protocol = new P90();
		}

		// Must follow the bean lookup, since setJPanel1Layout reads configData's shutdown-imminent
		// bounds and value.
		initComponents();
		setTitle("message.realTimeCtrl");
		setLocationRelativeTo(null);
		// setVisible(true) is the last step; for a modal dialog Swing blocks here until the dialog
		// is hidden or disposed, so the constructor returns only after the user closes it.
		setVisible(true);
	}

	private void initComponents() {
		centerPanel = new JPanel();
		jPanel1 = new JPanel();
		lastPanel = new JPanel();
		cancelButton = new AAButton();

		// Closing from the title bar takes the same path as the close button, so both ways out
		// start the query thread.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeWindows();
			}
		});

		// BorderLayout lets jPanel1 fill the centre while lastPanel keeps its preferred height at
		// the bottom.
		centerPanel.setLayout(new java.awt.BorderLayout());
		setJPanel1Layout();
		centerPanel.add(jPanel1, java.awt.BorderLayout.CENTER);
		getContentPane().add(centerPanel, java.awt.BorderLayout.CENTER);

		cancelButton.setText("message.close");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				closeWindows();
			}
		});

		// A stretchable container gap before the button pushes the close button to the trailing
		// edge of the bottom panel.
		GroupLayout lastPanelLayout = new GroupLayout(lastPanel);
		lastPanel.setLayout(lastPanelLayout);
		lastPanelLayout.setHorizontalGroup(
			lastPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, lastPanelLayout.createSequentialGroup()
				.addContainerGap(-1, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(cancelButton)
				.addContainerGap())
		);
		lastPanelLayout.setVerticalGroup(
			lastPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(lastPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(lastPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cancelButton))
				.addContainerGap(-1, Short.MAX_VALUE))
		);
		getContentPane().add(lastPanel, java.awt.BorderLayout.PAGE_END);

		// Sizes the dialog to the preferred sizes of both panels; the constructor centres it
		// afterwards.
		pack();
	}

	/**
	 * Synchronized on the dialog instance, so concurrent callers run one at a time; each call
	 * creates and starts its own thread.
	 */
	public synchronized void closeWindows() {
		// 点击关闭按钮，启动一个线程恢复原先的查询。
		QueryParameterThread thread = new QueryParameterThread();
		// The thread is started before dispose; dispose releases the dialog's window resources and
		// does not stop a running thread.
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();

		dispose();
	}

	private void setJPanel1Layout() {

		// Test row: a label and a button whose handler fires setTP with no parameters.
		trunonPanel = new AALabel("PDU test");
		trunonBtn = new AAButton("message.test");
		trunonBtn.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				trunonBtnActionPerformed(evt);
			}
		});

		trunonSep = new JSeparator();

		shutdownLable1 = new AALabel();
		shutdownCombo1 = new AAComboBox();
		shutdownLable2 = new AALabel();
		shutdownCombo2 = new AAComboBox();
		shutdownLabel3 = new AALabel();
		shutdownBtn = new AAButton();

		shutdownBtn.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				shutdownBtnActionPerformed(evt);
			}
		});

		shutdownLable1.setText("Shut down");

		shutdownCombo1.setModel(outlet);

		shutdownLable2.setText("outlet in");

		// Delay choices: indices 0 to 9 hold "0.0" to "0.9" and indices 10 to 108 hold "01" to
		// "99", 109 entries in all; shutdownCombo2 and srCombo2 share this same array.
		String[] model2 = new String[109];
		for (int i = 0; i < 10; i++)
			model2[i] = "0." + i;

		// i starts at 1 and is offset by 9, so i = 1 lands at index 10 as "01" and i = 99 at index
		// 108 as "99"; single digits get a leading zero, so the text sent is "05" rather than "5".
		for (int i = 1; i < 100; i++) {
			if (i < 10)
				model2[i + 9] = "0" + i;
			else
				model2[i + 9] = i + "";
		}

		shutdownCombo2.setModel(model2);
		shutdownLabel3.setText("minitue(s)");

		shutdownBtn.setText("message.apply");

		shutdownSep = new JSeparator();

		srLabel1 = new AALabel();
		srLabel1.setText("Shut down");
		srCombo1 = new AAComboBox();
		srCombo1.setModel(outlet);
		srLabel2 = new AALabel();
		srLabel2.setText("outlet in");
		srCombo2 = new AAComboBox();
		srCombo2.setModel(model2);
		srLabel3 = new AALabel();
		srLabel3.setText("minitue(s) and restore in");

		// Restore-time spinner holds whole numbers from 0 to 9999, starting at 0, with the default
		// step of 1.
		SpinnerNumberModel sprModel = new SpinnerNumberModel();
		sprModel.setMaximum(9999);
		sprModel.setMinimum(0);
		sprModel.setValue(0);
		srSpinner = new JSpinner(sprModel);
		srLable4 = new AALabel();
		srLable4.setText("minitue(s)");
		srBtn = new AAButton();
		srBtn.setText("message.apply");

		srBtn.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				srBtnActionPerformed(evt);
			}
		});

		srSep = new JSeparator();

		canselLable = new AALabel();
		canselLable.setText("Cancel shutdown");
		canselLable1 = new AALabel();
		canselLable1.setText("outlet");
		cancelCombo = new AAComboBox();
		cancelCombo.setModel(outlet);
		canselBtn = new AAButton();
		canselBtn.setText("message.apply");

		canselBtn.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				canselBtnActionPerformed(evt);
			}
		});
		canselSep = new JSeparator();

		preAlarmTimeLabel = new AALabel();
		preAlarmTimeLabel.setText("Pre-alarm time before shutdown:");

		// Minimum, maximum and start value all come from configData, so with a default ConfigData
		// the spinner shows whatever that bean starts with; step is 1.
		SpinnerNumberModel preAlarmTimeModel = new SpinnerNumberModel();
		preAlarmTimeModel.setMaximum(configData.getShutdownImminentMax());
		preAlarmTimeModel.setMinimum(configData.getShutdownImminentMin());
		preAlarmTimeModel.setValue(configData.getShutdownImminent());
		preAlarmTimeModel.setStepSize(1);

		preAlarmTimeSpinner = new JSpinner(preAlarmTimeModel);

		preAlarmTimeUnit = new AALabel();
		preAlarmTimeUnit.setText("message.minitue");

		preAlarmTimeApply = new AAButton();
		preAlarmTimeApply.setText("message.apply");
		preAlarmTimeApply.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				preAlarmTimeApplyActionPerformed(evt);
			}
		});

		preAlarmTimeSep = new JSeparator();

		// Each command row is a sequential horizontal group inside one leading parallel group, so
		// all rows share a left edge; separators take a preferred width of 619 (shutdownSep a
		// minimum of 60) and can grow to the full width.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(trunonPanel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(trunonBtn))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(preAlarmTimeLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(preAlarmTimeSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(preAlarmTimeUnit)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(preAlarmTimeApply))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(shutdownLable1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(shutdownCombo1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(shutdownLable2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(shutdownCombo2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(shutdownLabel3)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(shutdownBtn))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(srLabel1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(srCombo1, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(srLabel2)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(srCombo2, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(srLabel3)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(srSpinner, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(srLable4)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(srBtn))
					.addGroup(jPanel1Layout.createSequentialGroup()
						.addComponent(canselLable)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cancelCombo, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(canselLable1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(canselBtn))
					.addComponent(trunonSep, GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE)
					.addComponent(preAlarmTimeSep, GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE)
					.addComponent(shutdownSep, GroupLayout.Alignment.TRAILING, 60, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
					.addComponent(srSep, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE)
					.addComponent(canselSep, GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Rows stack top to bottom as test, pre-alarm, shutdown, shutdown-and-restore and cancel,
		// each followed by a 10-pixel separator; in the two shutdown rows the first label and
		// combo form their own baseline group beside the rest of the row, and the closing gap of
		// preferred 88 absorbs extra height.
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(trunonPanel)
					.addComponent(trunonBtn))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(trunonSep, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(preAlarmTimeLabel)
					.addComponent(preAlarmTimeSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(preAlarmTimeUnit)
					.addComponent(preAlarmTimeApply))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(preAlarmTimeSep, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(shutdownLable2)
						.addComponent(shutdownCombo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(shutdownLabel3)
						.addComponent(shutdownBtn))
					.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(shutdownLable1)
						.addComponent(shutdownCombo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(shutdownSep, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(srLabel2)
						.addComponent(srLabel3)
						.addComponent(srCombo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(srSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(srLable4)
						.addComponent(srBtn))
					.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(srLabel1)
						.addComponent(srCombo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(srSep, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(canselLable)
					.addComponent(cancelCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(canselLable1)
					.addComponent(canselBtn))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(canselSep, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(88, Short.MAX_VALUE))
		);
	}

	/**
	 * Sends setTP with a null parameter array; no control values are read.
	 */
	private void trunonBtnActionPerformed(java.awt.event.ActionEvent evt) {

		PageUtils.applyAction("setTP", null);
	}

	/**
	 * Parameters are the two selected strings in order, outlet then delay, e.g. {"3", "0.5"} or
	 * {"All", "15"}.
	 */
	private void shutdownBtnActionPerformed(java.awt.event.ActionEvent evt) {

		String id = shutdownCombo1.getSelectedItem().toString();
		String time = shutdownCombo2.getSelectedItem().toString();

		Object[] params = new Object[] { id, time };
		PageUtils.applyAction("setShutdown", params);
	}

	/**
	 * Parameters are the outlet string, the delay string and the restore time as an int, e.g.
	 * {"2", "05", 30}.
	 */
	private void srBtnActionPerformed(java.awt.event.ActionEvent evt) {

		String id = srCombo1.getSelectedItem().toString();
		String time1 = srCombo2.getSelectedItem().toString();

		// commitEdit moves text typed into the spinner's editor into its model before getValue; if
		// the text does not parse, the stack trace is printed and the last committed value is
		// used.
		try {
			srSpinner.commitEdit();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The model holds an Integer, so toString yields plain digits for VolUtil.parseInt.
		String timeSec = srSpinner.getValue().toString();
		int time2 = VolUtil.parseInt(timeSec);

		Object[] params = new Object[] { id, time1, time2 };
		PageUtils.applyAction("setSR", params);
	}

	/**
	 * Sends setCancelShutdown with only the selected outlet string; this is canselBtn's handler,
	 * not the close button's.
	 */
	private void canselBtnActionPerformed(java.awt.event.ActionEvent evt) {

		String id = cancelCombo.getSelectedItem().toString();
		Object[] params = new Object[] { id };
		PageUtils.applyAction("setCancelShutdown", params);
	}

	/**
	 * The spinner value goes through its string form to a double and through VolUtil.round with 2,
	 * and is sent under setPSM after the fixed first parameter "0E"; e.g. a value of 5 becomes 5.0
	 * before rounding.
	 */
	private void preAlarmTimeApplyActionPerformed(java.awt.event.ActionEvent evt) {

		String value = preAlarmTimeSpinner.getValue().toString();
		PageUtils.applyAction("setPSM", new Object[] { "0E", VolUtil.round(VolUtil.parseDouble(value), 2) });
	}

	// 设置允许模式窗体拖动
	private void doDrag() {
		// The proxy window stays hidden throughout; only its position is read and written by the
		// listeners below.
		window.setVisible(false);
		// 鼠标按下时，记录鼠标点击的位置。把窗体和移动的可视窗口Window设置为同样位置
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Records the press point on screen and lines the proxy window up with the dialog,
				// so the first drag delta starts from the dialog's own position.
				offset.x = e.getXOnScreen();
				offset.y = e.getYOnScreen();
				
				setBounds(getX(), getY(), getWidth(), getHeight());
				window.setBounds(getX(), getY(), getWidth(), getHeight());
			}

			public void mouseReleased(MouseEvent e) {
				// On release the dialog is placed at the proxy's final position, which
				// mouseDragged has already matched.
				setLocation(window.getX(), window.getY());
			}
		});

		// 鼠标拖动
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				// 获取下次X和Y减去上次X和Y获得的偏移量，再加上Window的X和Y得到moving填充的相对位置
				int x = window.getX() + e.getXOnScreen() - offset.x;
				int y = window.getY() + e.getYOnScreen() - offset.y;
				
				// E.g. window at (100, 50), last point (300, 200), pointer now at (310, 205) gives
				// (110, 55); both the proxy and the dialog move there.
				window.setLocation(x, y);
				RealControlJDialog.this.setLocation(x, y);

				// Storing the current point makes the next delta incremental; without it each drag
				// event would add the whole distance since the press again.
				offset.x = e.getXOnScreen();
				offset.y = e.getYOnScreen();
			}
		});
	}
}
