/*
 * Builds an input panel of caption, value and unit rows from the base info list of the current
 * processor's protocol, laid out in two columns. Each value field is recorded with its value name
 * in valueList. refreshWorkInfo uses that list to store a new WorkInfo and recompute every field
 * through PageUtils.getResultByName, and setDefaultValues uses it to reset the fields. The rows
 * are created once in the constructor; later calls change only the field text.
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

public class BasePanelEast extends JPanel {
    
    private static final long serialVersionUID = 3158917918052742446L;

    /**
     * Set to a new WorkInfo before initComponents runs, so it is non-null while the fields get
     * their first values; refreshWorkInfo replaces it.
     */
    public WorkInfo workInfo = null;
    
    /**
     * One entry per row, in list order: left column rows first, then right column rows.
     */
    private List<RefreshBaseInfo> valueList = null;

    public BasePanelEast() {
        this.workInfo = new WorkInfo();
        this.valueList = new ArrayList<>();
        initComponents();
    }
    
    public List<RefreshBaseInfo> getValueList() {
		return valueList;
	}

    private void initComponents() {
        this.setBorder(new AATitleBorder("message.input"));
        this.setLayout(new BorderLayout());
        
        
        // P90 is the fallback protocol when there is no current processor, when the lookup throws,
        // or when the processor returns a null protocol.
        IProtocol protocol = new P90();
        try {
	        AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
	        if(processor != null) {
	        	protocol = processor.getProtocol();
	        }
        }catch (Exception e) {
		}
        
        if(protocol == null) {
        	protocol = new P90();
        }
       

        BaseInfo baseInfo = protocol.getBaseInfoEast();

        List<AutoLabelItem> list = baseInfo.getBaseInfoList();
        // Rows in the left column, rounded up: 7 items give 4 left and 3 right, and 6 give 3 and
        // 3. The starting value 2 is always overwritten.
        int index = 2;
        if (list.size() % 2 == 0) {
            index = list.size() / 2;
        } else {
            index = list.size() / 2 + 1;
        }
        JPanel leftPanel = new JPanel();
        JPanel rightPanel = new JPanel();

        GroupLayout layout = new GroupLayout(leftPanel);
        leftPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();

        // Three horizontal columns: captions right-aligned, value fields and units left-aligned.
        GroupLayout.ParallelGroup p1 = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup p2 = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup p3 = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        for (int i = 0; i < index; i++) {
            AALabel caption1 = new AALabel();
            AATextField value1 = new AATextField();
            AALabel unit1 = new AALabel();

            caption1.setText(list.get(i).getCaption());
            // The field's first text is computed from the item's value name with this panel passed
            // in, the same call refreshWorkInfo repeats later.
            value1.setText(PageUtils.getResultByName(list.get(i).getValue(), this));

            unit1.setText(list.get(i).getUnit());
            valueList.add(new RefreshBaseInfo(value1,list.get(i).getValue()));
            p1.addComponent(caption1);
            // Value fields are fixed at 50 pixels for minimum, preferred and maximum width.
            p2.addComponent(value1, 50, 50, 50);
            p3.addComponent(unit1);
            // Each row aligns its three components on their baseline and is followed by a fixed
            // 15-pixel vertical gap.
            vGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(caption1).addComponent(value1).addComponent(unit1));
            vGroup.addGap(15, 15, 15);
        }
        // Outer gap of 20 on the left edge and 15 toward the right column; the right panel mirrors
        // this.
        hGroup.addGap(20, 20, 20);
        hGroup.addGroup(p1);
        hGroup.addGroup(p2);
        hGroup.addGroup(p3);
        hGroup.addGap(15, 15, 15);

        layout.setHorizontalGroup(hGroup);
        layout.setVerticalGroup(vGroup);

        GroupLayout layout2 = new GroupLayout(rightPanel);
        rightPanel.setLayout(layout2);
        layout2.setAutoCreateGaps(true);
        layout2.setAutoCreateContainerGaps(true);

        GroupLayout.SequentialGroup hGroup2 = layout2.createSequentialGroup();
        GroupLayout.SequentialGroup vGroup2 = layout2.createSequentialGroup();

        GroupLayout.ParallelGroup p4 = layout2.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup p5 = layout2.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup p6 = layout2.createParallelGroup(GroupLayout.Alignment.LEADING);
        // Continues from index, so every item lands in exactly one column; with an empty list both
        // loops do nothing.
        for (int j = index; j < list.size(); j++) {
            AALabel caption2 = new AALabel();
            AATextField value2 = new AATextField();
            AALabel unit2 = new AALabel();

            caption2.setText(list.get(j).getCaption());
            value2.setText(PageUtils.getResultByName(list.get(j).getValue(), this));
            unit2.setText(list.get(j).getUnit());
            valueList.add(new RefreshBaseInfo(value2, list.get(j).getValue()));
            p4.addComponent(caption2);
            p5.addComponent(value2, 50, 50, 50);
            p6.addComponent(unit2);
            vGroup2.addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(caption2).addComponent(value2).addComponent(unit2));
            vGroup2.addGap(15, 15, 15);
        }
        hGroup2.addGap(15, 15, 15);
        hGroup2.addGroup(p4);
        hGroup2.addGroup(p5);
        hGroup2.addGroup(p6);
        hGroup2.addGap(20, 20, 20);

        layout2.setHorizontalGroup(hGroup2);
        layout2.setVerticalGroup(vGroup2);

        // Both column panels go into one wrapper panel, which is added at the center of this
        // panel's BorderLayout.
        JPanel panel = new JPanel();
        panel.add(leftPanel, BorderLayout.CENTER);
        panel.add(rightPanel, BorderLayout.EAST);

        add(panel, BorderLayout.CENTER);
    }
    
    /**
     * Resets every recorded field to "0.0" without touching workInfo.
     */
    public void setDefaultValues() {
        for (int i = 0; i < valueList.size(); i++) {
        	valueList.get(i).getTextField().setText("0.0");
        }
    }

    /**
     * Synchronized so concurrent refreshes do not interleave the assignment and the field updates;
     * workInfo is replaced before the loop recomputes each field.
     */
    public synchronized void refreshWorkInfo(WorkInfo workInfo) {
        this.workInfo = workInfo;

        for (int i = 0; i < valueList.size(); i++) {
        	valueList.get(i).getTextField().setText(PageUtils.getResultByName(valueList.get(i).getValue(), this));
        }
    }
}
