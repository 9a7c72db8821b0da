/*
 * Builds a titled panel that shows the active protocol's west base-info items as caption, value
 * and unit rows in two columns, and refreshes the displayed values later. Construction creates
 * workInfo and valueList first, since initComponents appends to valueList and fills every field
 * through PageUtils with this panel as argument. valueList then pairs each field with its item
 * value, which is the only link that setDefaultValues and refreshWorkInfo use to reach the fields.
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.RefreshBaseInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P90;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

public class BasePanelWest extends JPanel {

	private static final long serialVersionUID = 3158917918052742446L;
	/**
	 * Swapped in by refreshWorkInfo; a fresh WorkInfo is created up front so one exists while the
	 * fields are first filled.
	 */
	public WorkInfo workInfo = null;

	/**
	 * Holds one entry per field in item order, with the left column's entries ahead of the right
	 * column's.
	 */
	private List<RefreshBaseInfo> valueList = null;

	public BasePanelWest() {
		workInfo = new WorkInfo();
		valueList = new ArrayList<RefreshBaseInfo>();
		initComponents();
	}

	public List<RefreshBaseInfo> getValueList() {
		return this.valueList;
	}

	private void initComponents() {

		this.setBorder(new AATitleBorder("message.baseinfo"));
		this.setLayout(new BorderLayout());

		// Defaults to P90 and keeps it when the processor lookup throws; a null protocol from the
		// processor is also replaced by P90.
		IProtocol protocol = new P90();
		try {
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				protocol = processor.getProtocol();
			}
		} catch (Exception e) {}
		if (protocol == null) {
			protocol = new P90();
		}
		BaseInfo baseInfo = protocol.getBaseInfoWest();
		List<AutoLabelItem> list = baseInfo.getBaseInfoList();
		// index is ceil(n/2): 7 items give 4, so items 0-3 fill the left column and 4-6 the right.
		// No items give 0 and neither loop runs; the starting 2 never survives.
		int index = 2;
		if (list.size() % 2 == 0) {
			index = list.size() / 2;
		} else {
			index = list.size() / 2 + 1;
		}

		JPanel left = new JPanel();
		JPanel right = new JPanel();

		GroupLayout glayout = new GroupLayout(left);
		left.setLayout(glayout);

		glayout.setAutoCreateGaps(true);
		glayout.setAutoCreateContainerGaps(true);

		GroupLayout.SequentialGroup hgroup = glayout.createSequentialGroup();
		GroupLayout.SequentialGroup vgroup = glayout.createSequentialGroup();

		// Captions align to their trailing edge so they sit against the fields; fields and units
		// align to their leading edge.
		GroupLayout.ParallelGroup pg1 = glayout.createParallelGroup(GroupLayout.Alignment.TRAILING);
		GroupLayout.ParallelGroup pg2 = glayout.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.ParallelGroup pg3 = glayout.createParallelGroup(GroupLayout.Alignment.LEADING);

		for (int i = 0; i < index; i++) {
			AALabel lb1 = new AALabel();
			AATextField tf1 = new AATextField();
			AALabel lb2 = new AALabel();

			lb1.setText(list.get(i).getCaption());
			tf1.setText(PageUtils.getResultByName(list.get(i).getValue(), this));
			lb2.setText(list.get(i).getUnit());
			valueList.add(new RefreshBaseInfo(tf1, list.get(i).getValue()));

			pg1.addComponent(lb1);
			// The same 50 for minimum, preferred and maximum fixes every value field at one width.
			pg2.addComponent(tf1, 50, 50, 50);
			pg3.addComponent(lb2);

			// Caption, field and unit of a row share a text baseline, and each row is followed by
			// a fixed 15-pixel gap.
			vgroup.addGroup(glayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lb1).addComponent(tf1).addComponent(lb2));

			vgroup.addGap(15, 15, 15);
		}

		// Outer margin 20, inner margin 15; the right column reverses the order, so both columns
		// keep the narrower gap toward the middle.
		hgroup.addGap(20, 20, 20);
		hgroup.addGroup(pg1);
		hgroup.addGroup(pg2);
		hgroup.addGroup(pg3);
		hgroup.addGap(15, 15, 15);

		glayout.setHorizontalGroup(hgroup);
		glayout.setVerticalGroup(vgroup);

		GroupLayout glayout1 = new GroupLayout(right);
		right.setLayout(glayout1);
		glayout1.setAutoCreateGaps(true);
		glayout1.setAutoCreateContainerGaps(true);

		GroupLayout.SequentialGroup hgroup1 = glayout1.createSequentialGroup();
		GroupLayout.SequentialGroup vgroup1 = glayout1.createSequentialGroup();

		GroupLayout.ParallelGroup pg4 = glayout1.createParallelGroup(GroupLayout.Alignment.TRAILING);
		GroupLayout.ParallelGroup pg5 = glayout1.createParallelGroup(GroupLayout.Alignment.LEADING);
		GroupLayout.ParallelGroup pg6 = glayout1.createParallelGroup(GroupLayout.Alignment.LEADING);

		// Starts where the left column stopped, so every item appears in exactly one column.
		for (int i = index; i < list.size(); i++) {
			AALabel lb1 = new AALabel();
			AATextField tf1 = new AATextField();
			AALabel lb2 = new AALabel();

			lb1.setText(list.get(i).getCaption());
			tf1.setText(PageUtils.getResultByName(list.get(i).getValue(), this));
			lb2.setText(list.get(i).getUnit());
			valueList.add(new RefreshBaseInfo(tf1, list.get(i).getValue()));

			pg4.addComponent(lb1);
			pg5.addComponent(tf1, 50, 50, 50);
			pg6.addComponent(lb2);

			vgroup1.addGroup(glayout1.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(lb1).addComponent(tf1).addComponent(lb2));

			vgroup1.addGap(15, 15, 15);
		}

		hgroup1.addGap(15, 15, 15);
		hgroup1.addGroup(pg4);
		hgroup1.addGroup(pg5);
		hgroup1.addGroup(pg6);
		hgroup1.addGap(20, 20, 20);

		glayout1.setHorizontalGroup(hgroup1);
		glayout1.setVerticalGroup(vgroup1);

		JPanel middle = new JPanel();
		middle.add(left, BorderLayout.CENTER);
		middle.add(right, BorderLayout.EAST);

		add(middle, BorderLayout.CENTER);
	}

	/**
	 * Puts 0.0 into every recorded field and leaves workInfo unchanged; the next refreshWorkInfo
	 * overwrites these values.
	 */
	public void setDefaultValues() {
		for (int i = 0; i < valueList.size(); i++) {
			valueList.get(i).getTextField().setText("0.0");
		}
	}

	/**
	 * Assigns the new WorkInfo first, so every PageUtils lookup that is passed this panel happens
	 * after the swap; synchronized stops two refreshes of one panel from mixing their writes.
	 */
	public synchronized void refreshWorkInfo(WorkInfo workInfo) {
		this.workInfo = workInfo;
		for (int i = 0; i < valueList.size(); i++) {
			valueList.get(i).getTextField().setText(PageUtils.getResultByName(valueList.get(i).getValue(), this));
		}
	}

}
