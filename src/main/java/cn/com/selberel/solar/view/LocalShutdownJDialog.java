/*
 * Shows a Swing dialog that edits the local shutdown settings stored under the fixed serial key
 * "12345678" and saves them through ShutdownDao. The constructor builds the widgets, loads any
 * saved ShutdownBean into them through initValues, lays them out, sizes and centers the window,
 * and shows it. Three radio buttons in one group choose a battery-mode option, and its position
 * (0, 1 or 2) is the stored batteryPowered value. Apply while logged out opens a login dialog
 * instead of saving. When logged in, applySet copies every field into a new bean, inserts or
 * updates it, may delete stored conditions for the key, resets a shared processor flag and closes
 * the dialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.comusbprocessor.AbstractComUSBProcessor;
import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.ComponentFactory;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class LocalShutdownJDialog extends AADialog{
    /**
     * Uses getClass(), so messages are logged under the runtime class name.
     */
    private Logger logger = Logger.getLogger(getClass());
	private static final long serialVersionUID = -8729767514576492899L;
	
	// Variables declaration
    private AAButton applyButton;
    private JPanel applyPanel;
    private JPanel basicPanel;
    private AAButton cancelButton;
    private JComboBox dateFormatComboBox;
    private AALabel dateFormatLabel;
    /**
     * Second battery-mode option, index 1 in the arrays used by applySet and initValues. It is the
     * only choice under which applySet keeps the conditions stored for the serial key.
     */
    private JRadioButton deviceScanLabel;
    private JSpinner deviceScanSpinner;
    private AALabel jLabel2;
    private AALabel jLabel6;
    private AALabel jLabel8;
    /**
     * First battery-mode option, index 0. Its spinner supplies the local shutdown time despite the
     * page-refresh name.
     */
    private JRadioButton pageRefreshLabel;
    private JSpinner pageRefreshSpinner;
    /**
     * Third battery-mode option, index 2. Its spinner holds a battery capacity percentage, capped
     * at 100 when loaded.
     */
    private JRadioButton recordLabel;
    private JSpinner recordSpinner;
    private JSpinner shutdownTime;
    /**
     * Makes the three option buttons mutually exclusive. With no saved record, none of them is
     * selected at first.
     */
    private ButtonGroup group;
    private AALabel jLabel00;
    private AALabel jLabel01;
    /**
     * Holds "shutdown" then "sleep". The selected position, not the text, is what gets stored, so
     * 0 means shutdown and 1 means sleep.
     */
    private AAComboBox ShutdownMode;
    private AALabel jLabel02;
    private AALabel jLabel03;
    private AALabel jLabel05;
    private JSpinner shutdownMaxTime;
    private AALabel jLabel08;
    private AALabel jLabel06;
    private AALabel jLabel07;
    private AATextField textBox1;
    private AALabel jLabel09;
    private AATextField textBox2;
    private AALabel jLabel10;
    private AALabel jLabel11;
    private JSpinner ShutdownAlarm;
    private JSpinner AlarmInterval;
    private AALabel jLabel12;
    private AALabel jLabel13;
    // password used in unlocking locking
    private AALabel password;
    /**
     * Only placed in the layout on non-Linux systems, yet applySet always reads it.
     */
    private AATextField passwordText;
    // End of variables declaration
    
    private GlobalConfig global = null;
    /**
     * parent becomes the dialog's owner, which the apply handler later casts back to Frame to
     * parent the login dialog.
     */
    public LocalShutdownJDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        logger.info("本地关机窗口！");
        // The config reference is read from the static holder once, here, at construction.
        this.global = GlobalVariables.globalConfig;
        initComponents();
        this.setTitle("message.baseSet");
        // initComponents ends with pack, so the window already has its real size when it is
        // centered on screen here. Centering before packing would position a window of zero size.
        this.setLocationRelativeTo(null);
        // Building the dialog also shows it, so callers only construct it. With modal set to true,
        // this call blocks until apply, close or the window's close box disposes the dialog.
        this.setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        basicPanel = new JPanel();
        pageRefreshLabel = new JRadioButton();
        jLabel2 = new AALabel();
        deviceScanLabel = new JRadioButton();
        jLabel6 = new AALabel();
        recordLabel = new JRadioButton();
        jLabel8 = new AALabel();
        dateFormatLabel = new AALabel();
        dateFormatComboBox = new javax.swing.JComboBox<>();
        applyPanel = new JPanel();
        applyButton = new AAButton();
        cancelButton = new AAButton();
        jLabel00 = new AALabel();
        ShutdownMode = new AAComboBox();
        jLabel01 = new AALabel();
        jLabel02 = new AALabel();
        jLabel03 = new AALabel();
        jLabel05 = new AALabel();
        shutdownMaxTime = new JSpinner();
        jLabel06 = new AALabel();
        jLabel07 = new AALabel();
        textBox1 = new AATextField(true);
        textBox2 = new AATextField(true);
        shutdownTime = new JSpinner();
        jLabel08 = new AALabel();
        jLabel09 = new AALabel();
        jLabel10 = new AALabel();
        jLabel11 = new AALabel();
        jLabel12 = new AALabel();
        jLabel13 = new AALabel();
        ShutdownAlarm = new JSpinner();
        AlarmInterval = new JSpinner();
        
        group = new javax.swing.ButtonGroup();
        // These default spinners stay in use only when no saved record exists; initValues replaces
        // them otherwise.
        pageRefreshSpinner = new JSpinner();
        deviceScanSpinner = new JSpinner();
        recordSpinner = new JSpinner();
        password = new AALabel();
        passwordText = new AATextField(true);
        // Must run after every widget exists and before the layouts below. When a saved record
        // exists it replaces the six spinner fields with new objects, and the layout then adds
        // whichever spinner each field holds at that moment. If it ran after the layout, the saved
        // values would go into spinners that are never shown.
        initValues();
        
        // Closing through the window frame disposes the dialog without saving, the same as the
        // close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        basicPanel.setBorder(BorderFactory.createEtchedBorder());

        pageRefreshLabel.setText("Local shutdown waiting time[:]");

        jLabel2.setText("message.minitue");

        deviceScanLabel.setText("Execute files without turn off a machine[:]");

        jLabel6.setText("message.minitue");

        recordLabel.setText("WhenTheBatteryCapacityIsLowerThan[:]");

        jLabel8.setText("%");
        
        // Group membership only enforces a single choice. The stored code comes from the array
        // order in applySet and initValues, not from the order of these calls.
        group.add(pageRefreshLabel);
        group.add(deviceScanLabel);
        group.add(recordLabel);
        
        jLabel00.setText("message.UPSBatteryPowerSupply(batteryMode)");

        jLabel01.setText("message.LocalShutdownTime[:]");

        jLabel02.setText("message.minitue");
        
        jLabel06.setText("关机所需时间[:]");
        
        jLabel07.setText("message.ExecuteFilesBeforeShutdown");

        jLabel03.setText("message.ShutdownMode[:]");

        jLabel05.setText("message.MaximumExecutionTimeOfFilesBeforeShutdown[:]");

        jLabel08.setText("message.minitue");
 
        jLabel09.setText("message.CancelShutdownExecutionScriptFile[:]");


        jLabel10.setText("message.ShutdownAdvanceAlarmTime[:]");

        jLabel11.setText("message.AlarmInterval[:]");

        jLabel12.setText("message.seconds");

        jLabel13.setText("message.seconds");
        password.setText("密码");

        GroupLayout basicPanelLayout = new GroupLayout(basicPanel);
        basicPanel.setLayout(basicPanelLayout);
        // The two layouts differ only in the password row. On Linux the password label and field
        // are left out of both groups, so they are never displayed.
        if(!Constants.IS_OS_LINUX) {
	        // Three columns after a 31 px indent: captions, inputs, then units labels. The inputs
	        // sit in a non-resizable parallel group together with the jLabel00 header.
	        // pageRefreshSpinner gets a 39 px preferred width and an unlimited maximum, so it
	        // stretches to that column's width. The trailing gap is at least 133 px and absorbs
	        // any extra width.
	        basicPanelLayout.setHorizontalGroup(
	        	basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        		.addGroup(basicPanelLayout.createSequentialGroup()
	        			.addGap(31)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        				.addComponent(recordLabel)
	        				.addComponent(deviceScanLabel)
	        				.addComponent(pageRefreshLabel)
	        				.addComponent(jLabel03)
	        				.addComponent(jLabel07)
	        				.addComponent(jLabel05)
	        				.addComponent(jLabel09)
	        				.addComponent(jLabel10)
	        				.addComponent(jLabel11)
	        				.addComponent(password))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        				.addGroup(basicPanelLayout.createSequentialGroup()
	        					.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING, false)
	        						.addComponent(jLabel00)
	        						.addComponent(pageRefreshSpinner, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
	        						.addComponent(deviceScanSpinner)
	        						.addComponent(recordSpinner)
	        						.addComponent(ShutdownMode)
	        						.addComponent(textBox1)
	        						.addComponent(shutdownMaxTime)
	        						.addComponent(textBox2)
	        						.addComponent(ShutdownAlarm)
	        						.addComponent(AlarmInterval)
	        						.addComponent(passwordText))
	        					.addPreferredGap(ComponentPlacement.RELATED)
	        					.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        						.addComponent(jLabel8)
	        						.addComponent(jLabel6)
	        						.addComponent(jLabel2)
	        						.addComponent(jLabel08)
	        						.addComponent(jLabel12)
	        						.addComponent(jLabel13)))
	        				.addGroup(basicPanelLayout.createParallelGroup(Alignment.TRAILING, false)))
	        			.addContainerGap(133, Short.MAX_VALUE))
	        );
	        // Rows stack from 18 px below the top, starting with the jLabel00 header. Each later
	        // row is a parallel group of a caption, its input and, where present, a units label.
	        // Unrelated-size gaps separate the rows, and a bottom gap of at least 35 px closes the
	        // panel.
	        basicPanelLayout.setVerticalGroup(
	        	basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        		.addGroup(basicPanelLayout.createSequentialGroup()
	        			.addGap(18)
	        			.addComponent(jLabel00)
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        				.addComponent(pageRefreshLabel)
	        				.addComponent(pageRefreshSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	        				.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        				.addComponent(deviceScanLabel)
	        				.addComponent(deviceScanSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	        				.addComponent(jLabel6))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
	        				.addComponent(recordLabel)
	        				.addComponent(recordSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	        				.addComponent(jLabel8))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
	        				.addComponent(jLabel03)
	        				.addComponent(ShutdownMode))
	        			.addPreferredGap(ComponentPlacement.RELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
	        				.addComponent(jLabel07)
	        				.addComponent(textBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
	        				.addComponent(jLabel05)
	        				.addComponent(shutdownMaxTime)
	        				.addComponent(jLabel08))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
	        				.addComponent(jLabel09)
	        				.addComponent(textBox2))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
	        				.addComponent(jLabel10)
	        				.addComponent(ShutdownAlarm)
	        				.addComponent(jLabel12))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
	        				.addComponent(jLabel11)
	        				.addComponent(AlarmInterval)
	        				.addComponent(jLabel13))
	        			.addPreferredGap(ComponentPlacement.UNRELATED)
	        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
	        				.addComponent(password)
	        				.addComponent(passwordText))
	        			.addContainerGap(35, Short.MAX_VALUE))
	        );
	    }else {
	    	// Same column structure as the other branch, minus the password caption and field.
	    	basicPanelLayout.setHorizontalGroup(
		        	basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        		.addGroup(basicPanelLayout.createSequentialGroup()
		        			.addGap(31)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        				.addComponent(recordLabel)
		        				.addComponent(deviceScanLabel)
		        				.addComponent(pageRefreshLabel)
		        				.addComponent(jLabel03)
		        				.addComponent(jLabel07)
		        				.addComponent(jLabel05)
		        				.addComponent(jLabel09)
		        				.addComponent(jLabel10)
		        				.addComponent(jLabel11))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        				.addGroup(basicPanelLayout.createSequentialGroup()
		        					.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING, false)
		        						.addComponent(jLabel00)
		        						.addComponent(pageRefreshSpinner, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
		        						.addComponent(deviceScanSpinner)
		        						.addComponent(recordSpinner)
		        						.addComponent(ShutdownMode)
		        						.addComponent(textBox1)
		        						.addComponent(shutdownMaxTime)
		        						.addComponent(textBox2)
		        						.addComponent(ShutdownAlarm)
		        						.addComponent(AlarmInterval))
		        					.addPreferredGap(ComponentPlacement.RELATED)
		        					.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        						.addComponent(jLabel8)
		        						.addComponent(jLabel6)
		        						.addComponent(jLabel2)
		        						.addComponent(jLabel08)
		        						.addComponent(jLabel12)
		        						.addComponent(jLabel13)))
		        				.addGroup(basicPanelLayout.createParallelGroup(Alignment.TRAILING, false)))
		        			.addContainerGap(133, Short.MAX_VALUE))
		        );
		        // Same row sequence as the other branch, ending after the alarm-interval row with
		        // no password row.
		        basicPanelLayout.setVerticalGroup(
		        	basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        		.addGroup(basicPanelLayout.createSequentialGroup()
		        			.addGap(18)
		        			.addComponent(jLabel00)
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        				.addComponent(pageRefreshLabel)
		        				.addComponent(pageRefreshSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		        				.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        				.addComponent(deviceScanLabel)
		        				.addComponent(deviceScanSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		        				.addComponent(jLabel6))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
		        				.addComponent(recordLabel)
		        				.addComponent(recordSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		        				.addComponent(jLabel8))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
		        				.addComponent(jLabel03)
		        				.addComponent(ShutdownMode))
		        			.addPreferredGap(ComponentPlacement.RELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
		        				.addComponent(jLabel07)
		        				.addComponent(textBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
		        				.addComponent(jLabel05)
		        				.addComponent(shutdownMaxTime)
		        				.addComponent(jLabel08))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
		        				.addComponent(jLabel09)
		        				.addComponent(textBox2))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
		        				.addComponent(jLabel10)
		        				.addComponent(ShutdownAlarm)
		        				.addComponent(jLabel12))
		        			.addPreferredGap(ComponentPlacement.UNRELATED)
		        			.addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
		        				.addComponent(jLabel11)
		        				.addComponent(AlarmInterval)
		        				.addComponent(jLabel13))
		        			.addContainerGap(35, Short.MAX_VALUE))
		        );
	    }
        // Settings fill the center of the content pane, and the button panel goes to the south
        // edge below.
        getContentPane().add(basicPanel, java.awt.BorderLayout.CENTER);

        applyPanel.setBorder(BorderFactory.createEtchedBorder());

        applyButton.setText("message.apply");
        // Saving happens only on a click made while SolarPowerTray.isLogin is true.
        applyButton.addActionListener(new ActionListener(){
        	/**
        	 * 未登录时弹出登录窗口，已登录时保存设置
        	 */
			@Override
			public void actionPerformed(ActionEvent e) {
				// A logged-out click only opens the modal login dialog and saves nothing. The user
				// must press apply again after logging in.
				if(!SolarPowerTray.isLogin) {	//判断是否已经登录
					// The owner is the Frame given to this dialog's constructor, so the cast
					// matches that parameter type.
					new LoginJDialog((Frame) getOwner(),true);
				}else {
					applySet();
				}
			}
        	
        });
        
        cancelButton.setText("message.close");
        cancelButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Discards all edits. Nothing is written unless applySet runs.
				dispose();
			}
        	
        });

        GroupLayout applyPanelLayout = new GroupLayout(applyPanel);
        applyPanel.setLayout(applyPanelLayout);
        // A gap of at least 244 px that grows with the width pushes both buttons to the right,
        // leaving a fixed 14 px margin after the close button.
        applyPanelLayout.setHorizontalGroup(
        	applyPanelLayout.createParallelGroup(Alignment.LEADING)
        		.addGroup(Alignment.TRAILING, applyPanelLayout.createSequentialGroup()
        			.addContainerGap(244, Short.MAX_VALUE)
        			.addComponent(applyButton)
        			.addPreferredGap(ComponentPlacement.RELATED)
        			.addComponent(cancelButton)
        			.addGap(14, 14, 14))
        );
        // The flexible gap above keeps the two baseline-aligned buttons at the bottom of the
        // panel.
        applyPanelLayout.setVerticalGroup(
        	applyPanelLayout.createParallelGroup(Alignment.LEADING)
        		.addGroup(Alignment.TRAILING, applyPanelLayout.createSequentialGroup()
        			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        			.addGroup(applyPanelLayout.createParallelGroup(Alignment.BASELINE)
        				.addComponent(applyButton)
        				.addComponent(cancelButton))
        			.addContainerGap())
        );

        getContentPane().add(applyPanel, java.awt.BorderLayout.SOUTH);

        // Sizes the window to the preferred sizes of both panels, which the constructor relies on
        // before centering.
        pack();
    }


    /**
     * 点击‘确认’时做的操作 
     */
	private void applySet() {
		// Builds one bean from the widgets and stores it under the fixed key "12345678".
		// initValues loads the same key, so the dialog always edits a single record.
		ShutdownDao shutdowndao = new ShutdownDao();
		ShutdownBean shutdownbean = new ShutdownBean();
		// Each spinner value is converted to text and parsed, so it must print as a plain integer
		// such as "30". A value printing as "30.0" would throw NumberFormatException before
		// anything is saved.
		int pageRefresh = Integer.parseInt(pageRefreshSpinner.getValue().toString().trim());
		int deviceScan = Integer.parseInt(deviceScanSpinner.getValue().toString().trim());
		int record = Integer.parseInt(recordSpinner.getValue().toString().trim());
		
		int local = Integer.parseInt(ShutdownAlarm.getValue().toString().trim());	//关机告警时间
		int bg = Integer.parseInt(AlarmInterval.getValue().toString().trim());		//告警间隔
		String pass=passwordText.getText().trim();									//密码
		String textBox11=textBox1.getText().trim();									//关机前需要运行的文件
		String textBox21=textBox2.getText().trim();									//取消关机需要运行的文件
		String shutdownMode1=(String)ShutdownMode.getSelectedItem();				//关机模式
		int shutdownMaxTime1=Integer.parseInt(shutdownMaxTime.getValue().toString().trim());	//文件运行时间
		
		// Array order defines the stored code: pageRefreshLabel is 0, deviceScanLabel 1 and
		// recordLabel 2. initValues restores the choice with the same order.
		JRadioButton[] radioButton = new JRadioButton[] { pageRefreshLabel, deviceScanLabel, recordLabel };
		for(int i=0;i<radioButton.length;i++){
			// The ButtonGroup allows at most one selection, so setBatteryPowered is called at most
			// once. With none selected, the bean keeps the batteryPowered value it had when
			// created.
			if(radioButton[i].isSelected()){
				System.out.println("i--"+i);
				shutdownbean.setBatteryPowered(i);
			}
		}
		// Despite the variable names, pageRefresh is the local shutdown time, deviceScan the
		// no-close file time and record the battery capacity.
		shutdownbean.setLocalShutdownTime(pageRefresh);
		shutdownbean.setNoCloseFileTime(deviceScan);
		shutdownbean.setBatteryCapacity(record);
		// The index is stored, so the order in which initValues adds the two items must not
		// change.
		shutdownbean.setShutdownMode(ShutdownMode.getSelectedIndex());		//关机模式
		shutdownbean.setShutdownAlertTime(local);
		shutdownbean.setShutdownIntervalTime(bg);
		// Same constant as the lookup below and the query in initValues; changing one without the
		// others would split the settings across two records.
		shutdownbean.setMachineSN("12345678");
		shutdownbean.setScriptFile(textBox11);
		shutdownbean.setScriptFileTime(shutdownMaxTime1);
		shutdownbean.setNoShutdownScript(textBox21);
		shutdownbean.setIndex(2);
		shutdownbean.setPassword(pass);
		System.out.println("shutdownbean="+shutdownbean.toString());
		logger.info("shutdownbean.toString()="+shutdownbean.toString());
		// A null result means no record exists under the key yet, so the bean is inserted.
		// Otherwise the existing record is updated by serial number.
		if(shutdowndao.queryShutdownSerialno("12345678")==null){
			shutdowndao.insertSetting(shutdownbean);

			logger.info("本地关机设置项插入成功");
			System.out.println("插入成功");
		}else{
			shutdowndao.updateShutdownBySerialno(shutdownbean);
			logger.info("本地关机设置项更新成功");
			System.out.println("更新成功");
		}
		
		System.out.println("shutdownbean.getBatteryPowered()=="+shutdownbean.getBatteryPowered());
		
		// Example: with the first option chosen, batteryPowered is 0, so the conditions stored
		// under the key are deleted. With the second option, 1, they are kept.
		if(shutdownbean.getBatteryPowered()!=1){
			shutdowndao.deleteConditionBySn("12345678");
		}
		System.out.println("shutdown="+shutdownbean.toString());
		// Reached only after the save and the optional delete return. If a DAO call throws, this
		// flag keeps its value and the dialog stays open.
		AbstractComUSBProcessor.isSwitchShutdownMode=false;
		// Closes the dialog. When it is modal, this releases the setVisible call in the
		// constructor.
		this.dispose();
		
	}
	
	
	
   /**
    * Always adds the two shutdown modes. With no saved record, the spinners keep their defaults,
    * the text fields stay as created and no option is selected.
    */
   private void initValues(){
	   // Reads the same single record that applySet writes.
	   ShutdownBean shutdownBean = new ShutdownDao().queryShutdownSerialno("12345678");
	   ShutdownMode.addItem("shutdown");
	   ShutdownMode.addItem("sleep");
	   if(shutdownBean!=null){
		   // Each spinner is rebuilt around its saved value with the 0, 600, 1 arguments, except the
		   // percentage one, which is limited to 0-100.
		   pageRefreshSpinner = ComponentFactory.createNumberSpinner(0, 600, 1,shutdownBean.getLocalShutdownTime());
		   deviceScanSpinner = ComponentFactory.createNumberSpinner(0, 600, 1,shutdownBean.getNoCloseFileTime());
		   // Example: a saved capacity of 150 becomes 100, while 40 stays 40. Only the upper end
		   // is capped here.
		   recordSpinner = ComponentFactory.createNumberSpinner(0, 100, 1,Math.min(100, shutdownBean.getBatteryCapacity()));
		   shutdownMaxTime = ComponentFactory.createNumberSpinner(0, 600, 1,shutdownBean.getScriptFileTime() );
		   ShutdownAlarm = ComponentFactory.createNumberSpinner(0, 600, 1,shutdownBean.getShutdownAlertTime());
		   AlarmInterval = ComponentFactory.createNumberSpinner(0, 600, 1,shutdownBean.getShutdownIntervalTime());
		   textBox1.setText(shutdownBean.getScriptFile());
		   textBox2.setText(shutdownBean.getNoShutdownScript());
		   // On Linux, where the password field is hidden, this loaded value is exactly what
		   // applySet writes back.
		   passwordText.setText(shutdownBean.getPassword());
		   // The saved mode must be 0 or 1, or -1 for no selection. JComboBox rejects other
		   // indexes with IllegalArgumentException.
		   ShutdownMode.setSelectedIndex(shutdownBean.getShutdownMode());
		   JRadioButton[] radioButton = new JRadioButton[] { pageRefreshLabel, deviceScanLabel, recordLabel };
		   // The saved batteryPowered value indexes this three-element array, so it must be 0, 1
		   // or 2. Any other value throws ArrayIndexOutOfBoundsException and the dialog is never
		   // built.
		   radioButton[shutdownBean.getBatteryPowered()].setSelected(true);
	   }
   }
   
   

   
}
