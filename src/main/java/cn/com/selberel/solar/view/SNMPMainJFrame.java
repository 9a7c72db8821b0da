package cn.com.selberel.solar.view;

import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.console.windows.MainConsole;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.view.component.DisplayMessage;
import cn.com.selberel.solar.webservice.SystemService;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The SNMP manager of the server console: the address ranges (an IP or a three-part prefix) the
 * monitor searches for SNMP cards, kept as the server keeps them: the UpsTreeIpAddress setting
 * (SystemService, which also tells the running monitor) and the snmpip rows, and the addresses
 * stored in snmpip.
 */
public class SNMPMainJFrame extends JFrame {
	private static final long serialVersionUID = -2671452907151208117L;

	private static final String DELETE_SNMPIP = "delete from snmpip where ip=?";

	private static SNMPMainJFrame instance;

	private SystemService service = new SystemService();
	private BaseDao dao = new BaseDao();

	private DefaultListModel<String> ranges = new DefaultListModel<String>();
	private DefaultListModel<String> stored = new DefaultListModel<String>();
	private JList<String> rangeList = new JList<String>(ranges);
	private JTextField rangeField = new JTextField(15);

	public static synchronized SNMPMainJFrame getInstanse() {
		if (instance == null) {
			instance = new SNMPMainJFrame();
		}
		return instance;
	}

	public SNMPMainJFrame() {
		super("SNMP Manager");
		JButton addButton = new JButton("Add");
		JButton deleteButton = new JButton("Delete");
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!addRange(rangeField.getText())) {
					DisplayMessage.showErrorDialog("The range could not be saved.");
				}
				rangeField.setText("");
			}
		});
		deleteButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String range = rangeList.getSelectedValue();
				if (range != null && !deleteRange(range)) {
					DisplayMessage.showErrorDialog("The range could not be deleted.");
				}
			}
		});

		JPanel rangePanel = new JPanel(new BorderLayout());
		rangePanel.setBorder(BorderFactory.createTitledBorder("Search ranges (IP or a.b.c)"));
		rangePanel.add(new JScrollPane(rangeList), BorderLayout.CENTER);
		JPanel editPanel = new JPanel(new BorderLayout());
		editPanel.add(rangeField, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel.add(addButton);
		buttonPanel.add(deleteButton);
		editPanel.add(buttonPanel, BorderLayout.EAST);
		rangePanel.add(editPanel, BorderLayout.SOUTH);

		JPanel storedPanel = new JPanel(new BorderLayout());
		storedPanel.setBorder(BorderFactory.createTitledBorder("Stored addresses"));
		storedPanel.add(new JScrollPane(new JList<String>(stored)), BorderLayout.CENTER);

		JPanel content = new JPanel(new GridLayout(1, 2, 6, 6));
		content.add(rangePanel);
		content.add(storedPanel);
		setContentPane(content);
		setSize(560, 320);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}

	/**
	 * Shows the window with the stored ranges. Run on its own (no console tray), it reads the
	 * console's property file first and closing it ends the program.
	 */
	public void runSNMPService() {
		if (SolarPowerTray.consoleTray == null) {
			MainConsole.loadConfig(System.getProperty("solar.config", MainConsole.CONFIG));
			setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		}
		refresh();
		setVisible(true);
		toFront();
	}

	public void refresh() {
		ranges.clear();
		for (String range : service.getSNMPIPs()) {
			if (range.trim().length() > 0) {
				ranges.addElement(range.trim());
			}
		}
		stored.clear();
		for (String ip : dao.getSnmpIPs()) {
			stored.addElement(ip);
		}
	}

	/**
	 * Adds the range to the snmpip rows and then to the setting (the monitor is told, and reads
	 * the rows).
	 */
	public boolean addRange(String range) {
		range = range.trim();
		if (range.length() == 0) {
			return false;
		}
		if (!dao.getSnmpIPs().contains(range)) {
			dao.insertSnmpIP(range);
		}
		boolean saved = service.addSNMPIP(range);
		refresh();
		return saved;
	}

	/**
	 * Removes the range from the snmpip rows and then from the setting (the monitor is told, and
	 * reads the rows).
	 */
	public boolean deleteRange(String range) {
		Connection conn = DBManager.getMySQLConnection();
		if (conn != null) {
			try {
				PreparedStatement ps = conn.prepareStatement(DELETE_SNMPIP);
				ps.setString(1, range);
				ps.executeUpdate();
				ps.close();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		boolean deleted = service.delSNMPIP(range);
		refresh();
		return deleted;
	}
}
