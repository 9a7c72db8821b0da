/*
 * Shows in a table the remote shutdown hosts stored under one fixed machine serial, and deletes
 * the rows the user selects. The constructor loads the records through ShutdownDao before
 * initialize runs, because initialize turns each record into a table row. The delete button
 * removes each selected entry from the database by its IP and from the table model, then updates
 * the count label. Both the load and the deletes go through the one dao field.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.dao.ShutdownDao;
import cn.com.selberel.solar.data.bean.RemoteShutdownBean;
import cn.com.selberel.solar.view.component.AADialog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class QueryShutdownDialog extends AADialog{
/**
 * Shared by the load in the constructor and the deleteByIp calls in the delete handler.
 */
ShutdownDao dao = new ShutdownDao();
/**
 * Set by the constructor before initialize runs; initialize calls size on it, so it must be
 * non-null by then.
 */
List<RemoteShutdownBean> list = null;
	
	
	/**
	 * Order matters: the records are loaded first, then the components are built from them, and
	 * only then is the dialog shown.
	 */
	public QueryShutdownDialog(Frame parent, boolean isModel) {
		super(parent, isModel);
		list = dao.queryRemoteBySerialno("12345678");
		initialize();
		this.setVisible(true);
	}
	private static final long serialVersionUID = 1L;

	private void initialize() {
		setTitle("使用表格绑定数据");
		setBounds(100, 100, 550, 400);
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setLocationRelativeTo(null);
		System.out.println("Body");
		JPanel tableBoxPanel = new JPanel();
		tableBoxPanel.setLayout(new BorderLayout(0, 0));
		getContentPane().add(tableBoxPanel, BorderLayout.CENTER);
		
		JButton button = new JButton("删除");
		button.setFont(new Font("宋体", Font.PLAIN, 14));
		System.out.println("底部");
		JPanel footBoxPanel = new JPanel();
		getContentPane().add(footBoxPanel, BorderLayout.SOUTH);
		footBoxPanel.setLayout(new BoxLayout(footBoxPanel, BoxLayout.X_AXIS));
		JLabel label = new JLabel(" 总数据：");
		label.setFont(new Font("宋体", Font.PLAIN, 14));
		footBoxPanel.add(label);
		JLabel lblTotalCount = new JLabel("0");
		lblTotalCount.setFont(new Font("宋体", Font.PLAIN, 14));
		footBoxPanel.add(lblTotalCount);

		footBoxPanel.add(button);
		
		Vector<String> columnNames = new Vector<String>();
		columnNames.add("远程系统ip");
		columnNames.add("用户名");
		columnNames.add("密码");
		columnNames.add("启用SSH关机");
		columnNames.add("命令");
		columnNames.add("端口");
		columnNames.add("操作");
		// Starts with the seven headers and no rows; the rows are added at the end of initialize,
		// after the listener is attached. Each row vector holds six items, so the last column gets
		// no value.
		final DefaultTableModel dataModel = new DefaultTableModel(columnNames, 0);
		final JTable table = new JTable(dataModel);
		JScrollPane scorllPane = new JScrollPane(table);
		tableBoxPanel.add(table.getTableHeader(), BorderLayout.NORTH);
		tableBoxPanel.add(scorllPane, BorderLayout.CENTER);

		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					
					DefaultTableModel model = (DefaultTableModel)table.getModel();
					int row = table.getSelectedRow();
					// This is the model's live data vector: removeRow shrinks it, so the outer
					// bound vector.size() is re-read on each pass.
					Vector vector = dataModel.getDataVector();
					for(int i = 0;i < vector.size();i++){
						System.out.println("for----");
						// Keeps deleting while any row is selected, reading the selection again
						// after each removeRow; three selected rows take three passes. Because row
						// ends at -1, later outer passes skip this loop.
						for(;row != -1;row=table.getSelectedRow()){
							RemoteShutdownBean rsb = new RemoteShutdownBean();
							int modelRow = 0;
							// removeRow expects a model index, so the selected view row is
							// converted before removal.
							modelRow = table.convertRowIndexToModel(row);
							System.out.println("vector.get(i)="+vector.get(i));
							System.out.println("vector.get(row)="+vector.get(row));     
							String v = vector.get(row).toString();
							String[] strarr = v.split(",");
							System.out.println("v=="+v);
							// the row vector prints as "[ip, ...]", so the first field starts after '['
							dao.deleteByIp(strarr[0].substring(1));
							System.out.println("删除成功");
							
							System.out.println("modelRow="+modelRow);
							model.removeRow( modelRow );;
						}
						
					}
					// Shows how many rows remain in the model after the deletions.
					lblTotalCount.setText(String.valueOf(model.getRowCount()));
				
			}
		});

		Vector<Vector<Object>> rowData = new Vector<Vector<Object>>();
		System.out.println("list.size="+list.size());
		for (int i = 0; i < list.size(); i++) {
			
			Vector<Object> rowItem = new Vector<Object>();
			table.setName(i+"");
			rowItem.add(list.get(i).getIp());
			rowItem.add(list.get(i).getUserName());
			rowItem.add(list.get(i).getPassword());
			// Stored as a Boolean that is true only when the SSH flag equals 1.
			rowItem.add((list.get(i).getEnableSSH() == 1));
			rowItem.add(list.get(i).getCommand());
			rowItem.add(list.get(i).getPort());
			
			rowData.add(rowItem);
		}
		// Replaces the empty model contents with one row per record; with an empty list the table
		// stays empty and the count reads 0.
		dataModel.setDataVector(rowData, columnNames);
		lblTotalCount.setText(String.valueOf(rowData.size()));
	}
}
