/*
 * Edits the remote shutdown settings stored under a fixed machine serial: one condition record and
 * one remote host entry. The condition holds either a shutdown time or a battery threshold, chosen
 * by a pair of radios; the host entry holds the IP, SSH flag, command, port, user name and
 * password. The constructor takes the shared GlobalConfig, then initComponents creates the
 * widgets, calls initValues to build the two spinners and fill in values through ShutdownDao, and
 * lays everything out. The apply button requires a login and then runs applySet, which updates or
 * inserts the condition and inserts the host only if its IP is not already stored. The view button
 * opens QueryShutdownDialog.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.configure.ConfigureTools;
import cn.com.selberel.solar.configure.GlobalConfig;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.RemoteCondition;
import cn.com.selberel.solar.data.bean.RemoteShutdownBean;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.component.AAButton;
import cn.com.selberel.solar.view.component.AACheckBox;
import cn.com.selberel.solar.view.component.AADialog;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AARadioButton;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.ComponentFactory;
import cn.com.selberel.solar.view.component.DisplayMessage;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;

import org.apache.log4j.Logger;

public class RemoteShutdownJDialog extends AADialog{

	private Logger logger = Logger.getLogger(this.getClass());
	
	private static final long serialVersionUID = -8729767514576492899L;
	/**
	 * Set in initValues from the current processor's protocol, trimmed, and left null when there
	 * is no processor; the DAO calls in this class use a fixed serial string instead.
	 */
	String serialNo;
	
	private AAButton applyButton;
	/**
	 * The view button; its listener opens the dialog that lists the stored hosts.
	 */
	private AAButton applyButton1;
	private JPanel applyPanel;
	private JPanel basicPanel;
	private AAButton cancelButton;
	/**
	 * Created empty and not added to either layout; applySet stores its selected index, which is
	 * -1 while it has no items.
	 */
	private JComboBox dateFormatComboBox;
	private AALabel dateFormatLabel;
	/**
	 * Second radio, index 1 in the arrays built by applySet and initValues; it selects the
	 * battery-capacity condition, which is paired with deviceScanSpinner.
	 */
	private AARadioButton deviceScanLabel;
	private JSpinner deviceScanSpinner;
	private AALabel jLabel2;
	private AALabel jLabel6;
	private AALabel jLabel8;
	/**
	 * First radio, index 0 in those arrays; it selects the remote shutdown time condition, which
	 * is paired with pageRefreshSpinner.
	 */
	private AARadioButton pageRefreshLabel;
	private AATextField commandField;
	private AATextField portField;
	private AATextField userNameField;
	private JPasswordField passwordField;
	private AATextField ipField;
	private AALabel UPSBatteryPowered;
	private AACheckBox UPSBatteryChecbox;
	private AALabel remoteShutdownTime;
	private AALabel command;
	private AALabel port;
	private AALabel userName;
	private AALabel password;
	private AALabel ip;
	/**
	 * Makes the two radios mutually exclusive, so applySet finds at most one selected.
	 */
	private ButtonGroup group;
	private AARadioButton radioButton;
	private JSpinner pageRefreshSpinner;
	private AALabel recordLabel;
	private AACheckBox sshCheckBox;
	/**
	 * Assigned in the constructor before initComponents, because initValues dereferences it.
	 */
	private GlobalConfig global = null;

	
	/**
	 * global must be set before initComponents; the dialog is centred only after pack inside
	 * initComponents has given it a size.
	 */
	public RemoteShutdownJDialog(Frame parent, boolean isModel) {
		super(parent, isModel);
		global = GlobalVariables.globalConfig;
		this.initComponents();
		 setTitle("message.baseSet");
		 setLocationRelativeTo(null);
		 this.setVisible(true);
	}
	

	private void initComponents() {
		this.basicPanel = new JPanel();
        this.pageRefreshLabel = new AARadioButton();
        this.jLabel2 = new AALabel();
        this.deviceScanLabel = new AARadioButton();
        this.jLabel6 = new AALabel();
        this.recordLabel = new AALabel();
        this.dateFormatLabel = new AALabel();
        this.dateFormatComboBox = new JComboBox<String>();
        this.applyPanel = new JPanel();
        this.applyButton = new AAButton();
        this.applyButton1 = new AAButton();
        this.cancelButton = new AAButton();
        this.sshCheckBox = new AACheckBox();
        this.commandField = new AATextField(true);
        this.portField = new AATextField(true);
        this.userNameField = new AATextField(true);
        this.passwordField = new JPasswordField();
        this.ipField = new AATextField(true);
        this.radioButton = new AARadioButton();
        this.group = new ButtonGroup();
        this.UPSBatteryPowered = new AALabel();
        this.UPSBatteryChecbox = new AACheckBox();
        this.remoteShutdownTime = new AALabel();
        this.command = new AALabel();
        this.port = new AALabel();
        this.userName = new AALabel();
        this.password = new AALabel();
        this.ip = new AALabel();
        
        // Must run after the components above exist, because it configures the text fields and
        // check box, and before the layout, because it creates the two spinners that the layout
        // groups add.
        initValues();
        
        
        group.add(deviceScanLabel);
        group.add(pageRefreshLabel);

        this.command.setText("命令");
        this.port.setText("端口");
        this.userName.setText("用户名");
        this.password.setText("密码");
        this.ip.setText("远程系统IP");
        
        //给远程系统默认的IP一个值
        ipField.setText("127.0.0.1");

        // Closing the window disposes the dialog, just as the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

       
        this.basicPanel.setBorder(BorderFactory.createEtchedBorder());

        this.UPSBatteryPowered.setText("电池供电");

        this.pageRefreshLabel.setText("远程关机时间[:]");

        this.jLabel2.setText("message.minitue");

        this.deviceScanLabel.setText("当电池电量低于");

        this.jLabel6.setText("%");

        this.recordLabel.setText("是否启用SSH关机");

        this.dateFormatLabel.setText("message.dateFormat[:]");

		// Two columns: labels in a leading column and inputs in a second, with the minute and
		// percent unit labels beside the spinners. The vertical group below pairs each label with
		// its input, row by row.
		GroupLayout basicPanelLayout = new GroupLayout(basicPanel);
        basicPanel.setLayout(basicPanelLayout);
        basicPanelLayout.setHorizontalGroup(
            basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basicPanelLayout.createSequentialGroup()
                .addGap(52, 52, 52)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(UPSBatteryPowered)
                    .addComponent(recordLabel)
                    .addComponent(deviceScanLabel)
                    .addComponent(pageRefreshLabel)
                    .addComponent(command)
                    .addComponent(port)
                    .addComponent(userName)
                    .addComponent(password)
                    .addComponent(ip))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(basicPanelLayout.createSequentialGroup()
                        .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(UPSBatteryChecbox)
                            .addComponent(pageRefreshSpinner, GroupLayout.DEFAULT_SIZE, 59, Short.MAX_VALUE)
                            .addComponent(deviceScanSpinner)
                            .addComponent(sshCheckBox)
                            .addComponent(commandField)
                            .addComponent(portField)
                            .addComponent(userNameField)
                            .addComponent(passwordField)
                            .addComponent(ipField))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6)
                            .addComponent(jLabel2)))))
        );
        // Rows are stacked top to bottom in the same order as the label column, with a stretchable
        // gap of at least 35 pixels at the bottom.
        basicPanelLayout.setVerticalGroup(
            basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basicPanelLayout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(UPSBatteryPowered)
                    .addComponent(UPSBatteryChecbox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pageRefreshLabel)
                    .addComponent(pageRefreshSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deviceScanLabel)
                    .addComponent(deviceScanSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(recordLabel)
                    .addComponent(sshCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(command)
                    .addComponent(commandField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(port)
                    .addComponent(portField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(userName)
                    .addComponent(userNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(password)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(basicPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ip)
                    .addComponent(ipField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE))
                .addContainerGap(35, Short.MAX_VALUE))
        );
        getContentPane().add(basicPanel, BorderLayout.CENTER);

        this.applyPanel.setBorder(BorderFactory.createEtchedBorder());

        this.applyButton.setText("message.apply");
        this.applyButton.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent e) {
				// When no one is logged in, only the login dialog opens and applySet is not run on
				// this click; the user has to press apply again.
				if(!SolarPowerTray.isLogin){
					LoginJDialog ljd = new LoginJDialog((Frame) getOwner(),true);
					return;
				}
				RemoteShutdownJDialog.this.applySet();
			}
			
        });

        this.cancelButton.setText("message.close");
        this.cancelButton.addActionListener(new ActionListener(){
        	
        	@Override
			public void actionPerformed(ActionEvent e) {
				RemoteShutdownJDialog.this.dispose();
			}
        });

        GroupLayout applyPanelLayout = new GroupLayout(applyPanel);
        applyPanel.setLayout(applyPanelLayout);
        // A stretchable leading gap of at least 244 pixels pushes the buttons to the right, in the
        // order view, apply, close.
        applyPanelLayout.setHorizontalGroup(
            applyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, applyPanelLayout.createSequentialGroup()
                .addContainerGap(244, Short.MAX_VALUE)
                .addComponent(applyButton1)
                .addComponent(applyButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addGap(14, 14, 14))
        );
        applyPanelLayout.setVerticalGroup(
            applyPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, applyPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(applyPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(applyButton1)
                    .addComponent(applyButton)
                    .addComponent(cancelButton))
                .addContainerGap())
        );

        getContentPane().add(applyPanel, BorderLayout.SOUTH);
        applyButton1.setText("查看");
        applyButton1.addActionListener(new ActionListener() {
        	
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		System.out.println("222");
        		// Uses a new Frame as owner; QueryShutdownDialog makes itself visible from its own
        		// constructor.
        		new QueryShutdownDialog(new Frame(),true);
        		
        	}
        });
        // Sizes the dialog to the layouts' preferred sizes; the constructor's centring afterwards
        // depends on this size.
        this.pack();
	}
	
	
	
	/**
	 * Builds a RemoteCondition from the combo index, spinners and radios, and a RemoteShutdownBean
	 * from the text fields and the SSH box. It writes the condition first, then the host, both
	 * through one ShutdownDao, and finally passes the global config to ConfigureTools.
	 */
	private void applySet(){
		int dateIndex = this.dateFormatComboBox.getSelectedIndex();
		RemoteShutdownBean rsb = new RemoteShutdownBean();
		RemoteCondition rc = new RemoteCondition();
		System.out.println("dateIndex==="+dateIndex);

		
		rc.setIndex(dateIndex);
		System.out.println("pageRefreshSpinner.getValue()=="+this.pageRefreshSpinner.getValue());
		// These casts need the spinner models to return Integer; any other Number type would throw
		// ClassCastException.
		rc.setRemoteTime((Integer)this.pageRefreshSpinner.getValue());
		System.out.println("deviceScanSpinner.getValue()=="+deviceScanSpinner.getValue());
		rc.setBatteryCapacity((Integer)deviceScanSpinner.getValue());
		rc.setMachineSn("12345678");
		
		rsb.setIp(this.ipField.getText().trim());
		rsb.setCommand(this.commandField.getText().trim());
		rsb.setPort(this.portField.getText().trim());
		rsb.setUserName(this.userNameField.getText().trim());
		rsb.setPassword(this.passwordField.getText().trim());
		rsb.setMachineSN("12345678");
		int ssh = 0;
		ShutdownDao sd = new ShutdownDao();
		// The stored hosts are read before any write, so the IP check below compares against what
		// was stored before this apply.
		List<RemoteShutdownBean> list = sd.queryRemoteBySerialno("12345678");
		sd.queryShutdownSerialno("12345678");
		
		if(sshCheckBox.isSelected()){
			ssh = 1;
		}
		
		// Stores the index of the selected radio as a string: 0 for remote time, 1 for battery.
		// With neither selected, the condition's batteryPowered is left unset. The array order
		// must match initValues, which parses the stored string back into an index into the same
		// two radios.
		JRadioButton[] radioButton = new JRadioButton[] {this.pageRefreshLabel, this.deviceScanLabel};
		for (int i = 0; i < radioButton.length; i++) {
			if (radioButton[i].isSelected()) {
				rc.setBatteryPowered(i + "");
			}
		}
		rsb.setEnableSSH(ssh);
		
		// Updates when a condition already exists for the serial and inserts otherwise; the result
		// is only printed, and the host step below runs either way.
		RemoteCondition rc1 = sd.queryRemoteConditionBySerialno("12345678");
		if(rc1 != null){
			
			if(sd.updateRemoteCondition(rc)){
				System.out.println("修改成功");
			}else{
				System.out.println("修改失败");
			}
		}else{
			if(sd.insertRemoteCondition(rc)){
				System.out.println("插入成功");
			}else{
				System.out.println("插入失败");
			}
		}
		
		
		
		boolean ipExists = false;
		if(list != null && !list.isEmpty()){
			for(int i = 0;i < list.size();i++){
				if(list.get(i).getIp().equals(ipField.getText().trim())){
						ipExists = true;
						break;
				}
				System.out.println("IP already exists");
			}
			//如果IP为新输入的非数据库中已存在的IP，则将远程关机参数插入数据库
			if(!ipExists){
				if(sd.insertRemoteSetting(rsb)){
					DisplayMessage.showInfoDialog("message.setTrue");
				}else{
					DisplayMessage.showErrorDialog("message.operationfailure");
				}	
			//如果IP为已经存在数据库的，则提示IP已存在	
			}else{
				DisplayMessage.showErrorDialog("message.operationfailure", "IP already exists");			
			}
			
		}else{//如果数据库中不存在IP，则直接插入
			if(sd.insertRemoteSetting(rsb)){
				DisplayMessage.showInfoDialog("message.setTrue");
			}else{
				DisplayMessage.showErrorDialog("message.operationfailure");
			}	
		}
		
		
		System.out.println("rsb==="+rsb.toString());
		// Runs after the database writes; an exception from either call shows the failure dialog,
		// possibly after a success dialog above, and does not undo those writes.
		try {
			ConfigureTools.updateProperties(global);
			ConfigureTools.wrapProperties(GlobalVariables.globalConfig);
		} catch (Exception e) {
			DisplayMessage.showErrorDialog("message.operationfailure");
		}
	}
	
	//初始化界面字段的值
	private void initValues(){
		this.logger.info("远程关机窗口");
		// The serial is read only when a processor is active; otherwise serialNo stays null.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			this.serialNo = processor.getProtocol().getSerialNo().trim();
		}
		ShutdownDao sd = new ShutdownDao();
		
		
		// The stored hosts are only printed here, so the host fields below start from fixed
		// defaults rather than from these records.
		List<RemoteShutdownBean> rs = sd.queryRemoteBySerialno("12345678");
		RemoteCondition rc = sd.queryRemoteConditionBySerialno("12345678");
		System.out.println("rs.toString==="+rs.toString());
		
		// Both spinners range from 0 to 600 in steps of 1 and start from the stored condition, or
		// from 10 for the time and 90 for the capacity when there is none.
		this.pageRefreshSpinner = ComponentFactory.createNumberSpinner(0, 600, 1, rc != null ? rc.getRemoteTime() : 10);
		this.deviceScanSpinner = ComponentFactory.createNumberSpinner(0, 600, 1, rc != null ? rc.getBatteryCapacity() : 90);
		ShutdownDao shutdownDao = new ShutdownDao();
		
		//初始化界面字段的值
		sshCheckBox.setSelected(false);
		// Defaults are a shutdown command, SSH port 22, empty credentials and the loopback IP, so
		// applying without edits tries to add 127.0.0.1.
		commandField.setText("shutdown -h now");
		portField.setText("22");
		userNameField.setText("");
		passwordField.setText("");
		ipField.setText("127.0.0.1");
		
		
		JRadioButton[] radioButton = new JRadioButton[] {this.pageRefreshLabel, this.deviceScanLabel};
		System.out.println("rc==="+rc);
		if(rc != null){
			System.out.println("rc.getBatteryPowered()=="+rc.getBatteryPowered());
			// Turns the stored string back into the radio index written by applySet; a parsed
			// value other than 0 or 1 throws ArrayIndexOutOfBoundsException on this two-element
			// array.
			radioButton[VolUtil.parseInt(rc.getBatteryPowered())].setSelected(true);
		}else{
			System.out.println("rc为空");
		}
		// The shutdown record's batteryPowered value decides which condition stays usable: 0
		// disables the time radio and its spinner, 2 disables the battery radio and its spinner,
		// and any other value or no record leaves both enabled.
		ShutdownBean sb = shutdownDao.queryShutdownSerialno("12345678");
		if(sb != null)
			System.out.println("sb="+sb.getBatteryPowered());
		if(sb == null){
		}else{
			if(sb.getBatteryPowered() == 0){
				System.out.println("为0");
				this.pageRefreshSpinner.setEnabled(false);
				this.pageRefreshLabel.setEnabled(false);
			}else if(sb.getBatteryPowered() == 2){
				System.out.println("为2");
				this.deviceScanLabel.setEnabled(false);
				this.deviceScanSpinner.setEnabled(false);
			}
			
		}
		
		// The result is discarded; the call only dereferences global, which the constructor has
		// already assigned.
		this.global.getDateFormat();
	}
	

    
}
