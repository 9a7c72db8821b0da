/*
 * Swing dialog that shows and saves the local shutdown settings kept in record 1 of ShutdownDao,
 * and acts on the stored battery mode whenever it is opened. Construction reads the stored
 * ShutdownBean through initValues, which fills the spinners and path fields, then lays them out in
 * a label, input and unit grid with GroupLayout and shows the dialog. Once SolarPowerTray.isLogin
 * is set, the apply button copies the fields into a new ShutdownBean, keeps the stored battery
 * mode, inserts the bean and closes. When the stored battery mode is 1, each opening schedules a
 * one-off Timer that calls runbat with the stored shutdown mode after the stored number of
 * minutes.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AAComboBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.ComponentFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

/**
 * Every widget is a field so that initValues can create spinners and fill the text fields before
 * initComponents lays them out, and so that applySet can read them after the user edits them.
 */
public class LocalShutdownJDialog extends AADialog {

	private static final long serialVersionUID = -8729767514576492899L;

	/**
	 * apply(应用)按钮
	 */
	private AAButton applyButton;

	private JPanel applyPanel;

	private JPanel basicPanel;

	/**
	 * close（关闭）按钮
	 */
	private AAButton cancelButton;

	/**
	 * 日期格式下拉框
	 */
	private javax.swing.JComboBox dateFormatComboBox;

	/**
	 * 日期格式标签
	 */
	private AALabel dateFormatLabel;

	/**
	 * 设备扫描标签
	 */
	private AALabel deviceScanLabel;

	/**
	 * 设备扫描数量框
	 */
	private javax.swing.JSpinner deviceScanSpinner;

	/**
	 * jLabel2, jLabel6 and jLabel8 are the unit labels to the right of the first three spinners,
	 * showing minutes, minutes and a percent sign.
	 */
	private AALabel jLabel2;

	private AALabel jLabel6;

	private AALabel jLabel8;

	/**
	 * 页面刷新标签
	 */
	private AALabel pageRefreshLabel;

	/**
	 * 页面刷新数量框
	 */
	private javax.swing.JSpinner pageRefreshSpinner;

	/**
	 * 数据记录标签
	 */
	private AALabel recordLabel;

	/**
	 * 数据记录数量框
	 */
	private javax.swing.JSpinner recordSpinner;

	/**
	 * Spinner in the row labelled by jLabel06, with jLabel02 as its unit; it keeps the default
	 * model created in initComponents because initValues does not replace it.
	 */
	private javax.swing.JSpinner shutdownTime;

	/**
	 * Heading label placed alone in the top row of basicPanel, above all input rows.
	 */
	private AALabel jLabel00;

	private AALabel jLabel01;

	/**
	 * 关机模式
	 */
	private AAComboBox ShutdownMode;

	private AALabel jLabel02;

	private AALabel jLabel03;

	private AALabel jLabel05;

	/**
	 * 在指定时间内关机
	 */

	private javax.swing.JSpinner shutdownMaxTime;

	private AALabel jLabel08;

	private AALabel jLabel06;

	private AALabel jLabel07;

	/**
	 * 文本框 本地执行文件路径
	 */
	private AATextField textBox1;

	private AALabel jLabel09;

	/**
	 * 文本框 禁止关机脚本路径
	 */
	private AATextField textBox2;

	private AALabel jLabel10;

	private AALabel jLabel11;

	/**
	 * 关机提前报警时间
	 */
	private JSpinner ShutdownAlarm;

	/**
	 * 报警间隔时间
	 */
	private JSpinner AlarmInterval;

	private AALabel jLabel12;

	private AALabel jLabel13;

	/**
	 * 全局配置文件
	 */
	private GlobalConfig global;

	/* 变量声明结束 */

	public LocalShutdownJDialog(java.awt.Frame parent, boolean modal) {
		// The parent frame becomes the owner, and the apply button later passes it on to
		// LoginJDialog.
		super(parent, modal);
		this.global = GlobalVariables.globalConfig;
		// Reading the stored settings happens here, so building the dialog can also schedule the
		// battery-mode timer.
		initComponents();
		this.setTitle("message.baseSet");
		// With a null argument the packed dialog is centred on the screen, so this has to follow
		// initComponents, whose pack sets the final size.
		this.setLocationRelativeTo(null);
		// For a modal dialog, setVisible blocks until the dialog is disposed, so the constructor
		// returns only after the user closes it.
		this.setVisible(true);
	}

    /**
     * Builds every widget, loads the stored values, sets texts, lays out both panels and packs;
     * the order of these steps matters because the layout reads fields that initValues assigns.
     */
    private void initComponents() {
        basicPanel = new JPanel();
        pageRefreshLabel = new AALabel();
        jLabel2 = new AALabel();
        deviceScanLabel = new AALabel();
        jLabel6 = new AALabel();
        recordLabel = new AALabel();
        jLabel8 = new AALabel();
        dateFormatLabel = new AALabel();
        dateFormatComboBox = new JComboBox<String>();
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
        textBox1 = new AATextField();
        textBox2= new AATextField();
        shutdownTime = new JSpinner();
        jLabel08 = new AALabel();
        jLabel09 = new AALabel();
        jLabel10 = new AALabel();
        jLabel11 = new AALabel();
        jLabel12 = new AALabel();
        jLabel13 = new AALabel();
        ShutdownAlarm = new JSpinner();
        AlarmInterval = new JSpinner();
        // Must come after textBox1 and textBox2 exist, since initValues calls setText on them, and
        // before the layout, because pageRefreshSpinner, deviceScanSpinner and recordSpinner are
        // only created there; the other three spinners made above are replaced when a stored
        // record exists.
        initValues();
        // Closing the window disposes the dialog just as the close button does, without saving.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        basicPanel.setBorder(BorderFactory.createEtchedBorder());              
        pageRefreshLabel.setText("message.LocalWaitingTimeForShutdown[:]");
        jLabel2.setText("message.minitue");
        deviceScanLabel.setText("message.DoNotCloseTheLocalFileWaitingTime[:]");
        jLabel6.setText("message.minitue");
        recordLabel.setText("message.WhenTheBatteryCapacityIsLowerThan[:]");
        jLabel8.setText("%");
        jLabel00.setText("message.UPSBatteryPowerSupply(batteryMode)");
        jLabel01.setText("message.LocalShutdownTime[:]");
        jLabel02.setText("message.minitue");
        jLabel06.setText("关机所需时间[:]");
        jLabel07.setText("message.ExecuteFilesBeforeShutdown");
        jLabel03.setText("message.ShutdownMode[:]");
        // Item order carries meaning: applySet stores index 0, Shutdown, as mode 1 and index 1,
        // dormancy, as mode 0.
        ShutdownMode.addItem("Shutdown");
        ShutdownMode.addItem("dormancy");
        jLabel05.setText("message.MaximumExecutionTimeOfFilesBeforeShutdown[:]");
        jLabel08.setText("message.minitue");
        jLabel09.setText("message.CancelShutdownExecutionScriptFile[:]");
        jLabel10.setText("message.ShutdownAdvanceAlarmTime[:]");
        jLabel11.setText("message.AlarmInterval[:]");
        jLabel12.setText("message.seconds");
        jLabel13.setText("message.seconds");
        
        GroupLayout basicPanelLayout = new GroupLayout(basicPanel);
        basicPanel.setLayout(basicPanelLayout);
        // Horizontally there are three columns after a 31-pixel gap: labels, inputs and unit
        // labels; the input group is built with resizable false, so the inputs line up to a common
        // width.
        basicPanelLayout.setHorizontalGroup(
          basicPanelLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(basicPanelLayout.createSequentialGroup()
            .addGap(31)
            .addGroup(basicPanelLayout.createParallelGroup(Alignment.LEADING)
              .addComponent(recordLabel)
              .addComponent(deviceScanLabel)
              .addComponent(pageRefreshLabel)
              .addComponent(jLabel03)
              .addComponent(jLabel06)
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
                  .addComponent(shutdownTime)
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
                  .addComponent(jLabel02)
                  .addComponent(jLabel08)
                  .addComponent(jLabel12)
                  .addComponent(jLabel13)))
              .addGroup(basicPanelLayout.createParallelGroup(Alignment.TRAILING, false)))
            .addContainerGap(133, Short.MAX_VALUE))
        );
        // Each vertical row pairs a label with its input and unit label; GroupLayout rejects a
        // component added on only one axis, so any new widget needs a row here as well.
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
            .addPreferredGap(ComponentPlacement.UNRELATED)
            .addGroup(basicPanelLayout.createParallelGroup(Alignment.BASELINE)
              .addComponent(jLabel06)
              .addComponent(shutdownTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
              .addComponent(jLabel02))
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

        // Settings sit in the centre and the button bar in the south of the content pane.
        this.getContentPane().add(basicPanel, BorderLayout.CENTER);

        applyPanel.setBorder(BorderFactory.createEtchedBorder());
        applyButton.setText("message.apply");
        // 增加 应用按钮 事件
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            // A click while logged out only opens the login dialog and saves nothing; the user has
            // to press apply again after logging in.
            public void actionPerformed(ActionEvent e) {
                // 判断是否登陆
                if (!SolarPowerTray.isLogin) {
                    new LoginJDialog((java.awt.Frame) getOwner(), true);
                } else {
                    applySet();
                }
            }
        });

        cancelButton.setText("message.close");
        // 增加 关闭按钮 事件
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Discards every edit, because nothing is written until applySet runs.
                dispose();
            }
        });

        //applyPanel
        GroupLayout applyPanelLayout = new GroupLayout(applyPanel);
        applyPanel.setLayout(applyPanelLayout);
        // A flexible leading gap of at least 244 pixels pushes both buttons to the right edge,
        // with a fixed 14-pixel gap after the close button.
        applyPanelLayout.setHorizontalGroup(
          applyPanelLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(Alignment.TRAILING, applyPanelLayout.createSequentialGroup()
            .addContainerGap(244, Short.MAX_VALUE)
            .addComponent(applyButton)
            .addPreferredGap(ComponentPlacement.RELATED)
            .addComponent(cancelButton)
            .addGap(14, 14, 14))
        );
        applyPanelLayout.setVerticalGroup(
          applyPanelLayout.createParallelGroup(Alignment.LEADING)
          .addGroup(Alignment.TRAILING, applyPanelLayout.createSequentialGroup()
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(applyPanelLayout.createParallelGroup(Alignment.BASELINE)
              .addComponent(applyButton)
              .addComponent(cancelButton))
            .addContainerGap())
        );
        this.getContentPane().add(applyPanel, BorderLayout.SOUTH);

        // Sizes the dialog to its preferred layout so that the constructor can centre it
        // afterwards.
        pack();
    }


	/**
	 * 保存设置
	 */
	private void applySet() {
		ShutdownDao shutdownDao=new ShutdownDao();
		ShutdownBean shutdownBean=new ShutdownBean();
		// Spinner values are turned back into ints through their text; a value that does not print
		// as a plain integer throws NumberFormatException, and the dialog stays open unsaved.
		int pageRefresh =Integer.parseInt(pageRefreshSpinner.getValue().toString().trim());
		int deviceScan =Integer.parseInt(deviceScanSpinner.getValue().toString().trim());
		int record =Integer.parseInt(recordSpinner.getValue().toString().trim());
		int shutdownAlarmTime =Integer.parseInt(ShutdownAlarm.getValue().toString().trim());
		int alarmIntervalTime =Integer.parseInt(AlarmInterval.getValue().toString().trim());
		String scriptFile=textBox1.getText().trim();
		String noShutdownScript=textBox2.getText().trim();
		// initValues puts these example paths into empty fields, so they are turned back into
		// empty strings; text typed to match an example exactly is stored as empty too.
		if("例:D://a.exe".equals(scriptFile))
			scriptFile="";
		if("例:D://b.exe".equals(noShutdownScript))
			noShutdownScript="";
		String shutdownModeText=	(String)ShutdownMode.getSelectedItem(); 

		int scriptFileTime = Integer.parseInt(shutdownMaxTime.getValue().toString().trim());
		
		// The battery mode has no widget in this dialog, so the stored value is carried over; when
		// there is no stored record it is left unset on the new bean.
		ShutdownBean storedBean=shutdownDao.queryShutdownSerialno(1);
		if(storedBean!=null)
			shutdownBean.setBatteryPowered(storedBean.getBatteryPowered());
		// The first three spinners map to the local shutdown time in minutes, the no-close-file
		// time and the battery capacity threshold, in that order.
		shutdownBean.setLocalShutdownTime(pageRefresh);
		shutdownBean.setNoCloseFileTime(deviceScan);
		shutdownBean.setBatteryCapacity(record);
		shutdownBean.setPianShutdown(0);
		int type=0;
     
		// For example, choosing dormancy gives index 1, so type stays 0, and runbat(int) later
		// launches nothing for that mode.
		if(ShutdownMode.getSelectedIndex()==0)
			type=1;
		
		shutdownBean.setShutdownMode(type);
		shutdownBean.setShutdownAlertTime(shutdownAlarmTime);
		shutdownBean.setShutdownIntervalTime(alarmIntervalTime);
		
		shutdownBean.setMachineSN(pageRefresh);
		shutdownBean.setScriptFile(scriptFile);
		shutdownBean.setScriptFileTime(scriptFileTime);
		shutdownBean.setNoShutdownScript(noShutdownScript);
		System.out.println("shutdownbean="+shutdownBean.toString());
		// The dialog closes only after the insert returns; if insertSetting throws, the dialog
		// stays open.
		shutdownDao.insertSetting(shutdownBean);
		this.dispose();
	}

	/**
	 * Loads record 1, builds the number spinners from its values, fills the path fields, then
	 * starts the action for the stored battery mode; with no record it only creates plain
	 * spinners.
	 */
	private void initValues() {
		
		ShutdownDao shutdownDao=new ShutdownDao();
		// Uses the same record number, 1, that applySet reads back before saving.
		final ShutdownBean shutdownBean=shutdownDao.queryShutdownSerialno(1);
		if(shutdownBean!=null){
			pageRefreshSpinner = ComponentFactory.createNumberSpinner(1, 600, 1, shutdownBean.getLocalShutdownTime());
			deviceScanSpinner = ComponentFactory.createNumberSpinner(1, 600, 1, shutdownBean.getNoCloseFileTime());
			// The stored capacity is capped at 100 before it becomes the initial value, so a
			// stored 150 shows as 100.
			recordSpinner = ComponentFactory.createNumberSpinner(1, 100, 30, Math.min(100, shutdownBean.getBatteryCapacity()));
			shutdownMaxTime = ComponentFactory.createNumberSpinner(1, 600, 1, shutdownBean.getScriptFileTime());
			ShutdownAlarm = ComponentFactory.createNumberSpinner(1, 600, 1, shutdownBean.getShutdownAlertTime());
			AlarmInterval = ComponentFactory.createNumberSpinner(1, 600, 1, shutdownBean.getShutdownIntervalTime());
			// A null, empty or whitespace-only stored path counts as blank and is replaced by the
			// example text.
			if(shutdownBean.getScriptFile()!=null&&!shutdownBean.getScriptFile().toString().trim().isEmpty()){
				textBox1.setText(shutdownBean.getScriptFile());
			}else{
				// The example path is ordinary field text; applySet stores an empty path in its
				// place.
				textBox1.setText("例:D://a.exe");
				
			}
			if(shutdownBean.getNoShutdownScript()!=null&&!shutdownBean.getNoShutdownScript().toString().trim().isEmpty()){
				textBox2.setText(shutdownBean.getNoShutdownScript());		
			}else{

				textBox2.setText("例:D://b.exe");
			}
	}else{
			// With no stored record the method returns here, so no timer or worker thread is set
			// up, and shutdownMaxTime, ShutdownAlarm and AlarmInterval keep the spinners created
			// in initComponents.
			pageRefreshSpinner = new JSpinner();
			deviceScanSpinner = new JSpinner();
			recordSpinner = new JSpinner();
			return;
	}
		WorkInfo workInfo = new WorkInfo();
		// The capacity is read once; the polling loop below compares this same snapshot on every
		// pass.
		final int batteryCapacityS = workInfo.getBatteryCapacityS();
		final String batpath=" ";
		// The Timer is created only for mode 1, runs as a daemon and is cancelled once its task
		// has run.
		final Timer time=shutdownBean.getBatteryPowered()==1?new Timer(true):null;
		
		if(shutdownBean.getBatteryPowered()==1){
			// The delay is the local shutdown time in minutes, so a stored 30 waits 30 minutes.
			// The task runs once on the Timer's own thread, not on the Swing event thread.
			time.schedule(new TimerTask(){
				public void run(){
					// runbat(int) launches its executable only for mode 1, the Shutdown entry, so
					// a stored dormancy setting, 0, runs nothing.
					runbat(shutdownBean.getShutdownMode());	
					// Cancelling after the single run ends the Timer's thread, since this Timer
					// carries no other task.
					time.cancel();
				}
			}, shutdownBean.getLocalShutdownTime()*60*1000L);
		}else if(shutdownBean.getBatteryPowered()==2){

			// Mode 2 only prints a message and takes no action.
			System.out.println("关机不执行本地执行文件时间");
		}else if(shutdownBean.getBatteryPowered()==3){
			System.out.println("当电量低于 某值 关机");
			 new Thread() {
		            public void run() {
		            	int i=0;
		            	boolean flag=true;
		            	// 每5秒检查一次电量，超时后执行关机
		            	while(true){
		            		// The snapshot is compared with the stored threshold on each pass; at
		            		// or above it, the single-space path is run and the thread returns
		            		// without calling the mode overload.
		            		if(batteryCapacityS>=shutdownBean.getBatteryCapacity()){
		            			runbat(batpath);
		            			return;
		            		}
		            		// i counts 5-second sleeps: passes at i = 0, 1, 2 and 3 sleep, and at
		            		// i = 4 the test 20 >= 20 breaks, so the limit is reached after about
		            		// 20 seconds.
		            		if(i*5>=20){
		            			break;
		            		}
		            		try {
								// i is increased before sleeping, so an interrupted sleep still
								// counts toward the 20-second limit.
								i++;
								Thread.sleep(5000);
								
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
		            	}
		            	// After the limit both calls run in turn, and runbat(String) waits for its
		            	// process before the mode overload runs.
		            	runbat(batpath);
		            	runbat(shutdownBean.getShutdownMode());
		            }
		        };
		}
      
}

	public static void main(String args[]) throws IOException, InterruptedException {		
		
		
		
	}

	/**
	 * Launches a fixed executable, only when state is 1 and the file exists, and returns at once
	 * without waiting for the process or reading its exit status.
	 */
	public static void  runbat(int state){
		final String batpath="D:\\ViewPower\\ShutDownExe1.exe";
		File file = new File(batpath);
		boolean batFileExists = file.exists();
		if (!batFileExists) {
			return;
		}
		Runtime runtime = Runtime.getRuntime();
		
		Process process = null;
		try {
			// Any other state leaves process null and nothing is started; an IOException from exec
			// is printed and swallowed.
			if(state==1)
				process = runtime.exec(batpath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the given path as a command if a file exists there, then blocks until the process ends.
	 */
	public static void runbat(String batpath){
		File file = new File(batpath);
		boolean batFileExists = file.exists();
		if (!batFileExists) {
			return;
		}
		Runtime runtime = Runtime.getRuntime();
		final StringBuilder sb = new StringBuilder();
		
		Process process = null;
		try {
			// exec(String) splits the command on whitespace, so a path that contains spaces is run
			// as a command followed by arguments.
			process = runtime.exec(batpath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// process is still null when exec threw, so there is nothing to wait for.
		if (process == null) {
			return;
		}
		// waitFor blocks the calling thread until the process exits and its exit code is ignored;
		// an interrupt is printed and the method returns.
		try {
			//阻塞进程，到线程处于不活动状态
			process.waitFor();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
