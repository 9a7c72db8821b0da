/*
 * Builds the output panel's grid from the base-info rows of the current processor's protocol,
 * falling back to P16. It lays the rows out with GroupLayout. The constructor creates workInfo and
 * two refresh lists, then runs initComponents once. That method creates a caption, value cells and
 * a unit for each row, fills each cell by passing its value name and this panel to
 * PageUtils.getResultByName, and records refreshable fields in valueList or labelList. Later,
 * refreshWorkInfo swaps in new data and repeats those lookups on the recorded fields.
 * setDefaultValues writes placeholder text into the same recorded fields.
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.RefreshBaseInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.PageUtils;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Output panel with one row per base-info item. Each row has a caption, eight value cells and a
 * unit, and GroupLayout lines these up in columns.
 */
public class BasePanel extends JPanel {

    private static final long serialVersionUID = 3158917918052742446L;

    /**
     * Public so other code can read the data currently shown. The constructor creates it and
     * refreshWorkInfo replaces it, so it is never null after construction unless a caller passes
     * null to refreshWorkInfo.
     */
    public WorkInfo workInfo = null;

    /**
     * Holds the field and value name for rows built from a single value and for rows whose type is
     * neither 0 nor 2. These fields are refreshed on each refreshWorkInfo and reset to "0.0".
     */
    private List<RefreshBaseInfo> valueList = null;

    /**
     * Holds the same pairs for type 2 rows only. These are refreshed like valueList but reset to
     * "---".
     */
    private List<RefreshBaseInfo> labelList = null;

    /**
     * workInfo and both lists must exist before initComponents, which fills the lists and passes
     * this panel to every value lookup.
     */
    public BasePanel() {
        // Created first because the lookups in initComponents receive this panel, and the
        // constructor comment requires workInfo to exist by then.
        this.workInfo = new WorkInfo();
        this.valueList = new ArrayList<>();
        this.labelList = new ArrayList<>();
        // initComponents is called only here, so each field is registered once and the lists never
        // hold duplicates.
        initComponents();
    }

    /**
     * Builds every row at once from the protocol's list. Rows are not rebuilt later, so a protocol
     * change after construction is not reflected in this panel's rows.
     */
    private void initComponents() {
        this.setBorder(new AATitleBorder("message.output"));

        this.setLayout(new BorderLayout());

        GroupLayout layout = new GroupLayout(this);
        // A GroupLayout belongs to the container it was built with. It is created with this panel
        // and installed on the same panel; installing it on another container would make layout
        // fail.
        this.setLayout(layout);

        // sGroup stacks the rows top to bottom. Each ParallelGroup below is one column holding the
        // same cell of every row. Passing false makes a column non-resizable, so it takes its
        // preferred width.
        GroupLayout.SequentialGroup sGroup = layout.createSequentialGroup();

        // Rows add their captions here with different sizes. Single-value rows and rows of types
        // other than 0 let the caption stretch and trail. Type 0 rows pin it to its preferred
        // size.
        GroupLayout.ParallelGroup captionGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value1Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value2Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value3Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value4Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value5Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value6Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value7Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        GroupLayout.ParallelGroup value8Group = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);
        // Each row adds its unit label here at its preferred size, so the widest unit sets the
        // column width.
        GroupLayout.ParallelGroup unitGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING, false);

        // Falls back to P16 when there is no current processor, when fetching it throws, or when
        // it returns no protocol: the main window's state with no device (MainJFrame).
        IProtocol protocol = new P16();
        // Any exception from fetching the processor or its protocol is swallowed, and protocol
        // keeps the P16 set just above.
        try {
        	AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
        	if(processor != null) {
        		protocol = processor.getProtocol();
        	}
        }catch (Exception e) {}
        
        // Covers a processor that exists but returns no protocol; without this, getBaseInfo below
        // would be called on null.
        if(protocol == null) {
        	protocol = new P16();
        }
        
        BaseInfo baseInfo = protocol.getBaseInfo();
        // An empty list gives no rows and empty column groups.
        List<AutoLabelItem> list = baseInfo.getBaseInfoList();
        // Rows are built in list order, top to bottom, and the same order sets the entry order of
        // the refresh lists.
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            AutoLabelItem item = list.get(i);

            // AALabel.setText treats the caption as a resource key. It shows the looked-up text,
            // or the raw caption if the lookup throws. A caption like "k[ V]" shows the text for
            // "k" followed by " V".
            AALabel caption = new AALabel();
            caption.setText(item.getCaption());
            caption.setHorizontalAlignment(JLabel.CENTER);

            // The unit goes through the same key lookup as the caption, so a unit string with no
            // matching key is shown unchanged.
            AALabel unit = new AALabel();
            unit.setText(item.getUnit());

            // Only read for rows without a single value; the single-value branch below ends with
            // continue before type is checked.
            int type = item.getType();

            // The inverter protocols give one value per row (caption, value, unit): one field,
            // refreshed like the value cells of the other rows.
            if (item.getValue() != null) {
                AATextField value = new AATextField();
                value.setHorizontalAlignment(JLabel.CENTER);
                // The initial text comes from the workInfo set in the constructor. The same lookup
                // runs again on each refreshWorkInfo because the pair is stored in valueList on
                // the next line.
                value.setText(PageUtils.getResultByName(item.getValue(), this));
                valueList.add(new RefreshBaseInfo(value, item.getValue()));
                captionGroup.addComponent(caption, GroupLayout.Alignment.TRAILING,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
                // Only the first value column gets a cell for this row. Columns two to eight get
                // nothing here, so this row leaves them blank while other rows still set their
                // width.
                value1Group.addComponent(value, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                unitGroup.addComponent(unit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE);
                // This row is a container gap, a baseline-aligned row of caption, value and unit,
                // then a 3-pixel gap. It is shorter spacing than the gap used after eight-value
                // rows.
                sGroup.addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(caption).addComponent(value, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(unit)).addGap(3, 3, 3);
                // Skipping the type checks means a row with a non-null single value is always laid
                // out this way, whatever its type, and its value1 to value8 are ignored.
                continue;
            }

            // Type 0 rows use plain labels and are never added to valueList or labelList. Their
            // values are set once here, and neither refreshWorkInfo nor setDefaultValues touches
            // them again.
            if (type == 0) {
                // Type 0 cells are AALabels rather than text fields. Their text is the lookup
                // result passed through AALabel's key handling.
                AALabel value1 = new AALabel();
                AALabel value2 = new AALabel();
                AALabel value3 = new AALabel();
                AALabel value4 = new AALabel();
                AALabel value5 = new AALabel();
                AALabel value6 = new AALabel();
                AALabel value7 = new AALabel();
                AALabel value8 = new AALabel();

                value1.setHorizontalAlignment(JLabel.CENTER);
                value2.setHorizontalAlignment(JLabel.CENTER);
                value3.setHorizontalAlignment(JLabel.CENTER);
                value4.setHorizontalAlignment(JLabel.CENTER);
                value5.setHorizontalAlignment(JLabel.CENTER);
                value6.setHorizontalAlignment(JLabel.CENTER);
                value7.setHorizontalAlignment(JLabel.CENTER);
                value8.setHorizontalAlignment(JLabel.CENTER);

                // Each result is handed to AALabel.setText, which treats it as a resource key. A
                // result that matches a key shows the key's text, and one with a '[' is split as
                // described in AALabel.
                value1.setText(PageUtils.getResultByName(item.getValue1(), this));
                value2.setText(PageUtils.getResultByName(item.getValue2(), this));
                value3.setText(PageUtils.getResultByName(item.getValue3(), this));
                value4.setText(PageUtils.getResultByName(item.getValue4(), this));
                value5.setText(PageUtils.getResultByName(item.getValue5(), this));
                value6.setText(PageUtils.getResultByName(item.getValue6(), this));
                value7.setText(PageUtils.getResultByName(item.getValue7(), this));
                value8.setText(PageUtils.getResultByName(item.getValue8(), this));

                // type 0 的caption永远都是空白的
                if (type == 0) {
                    caption.setText("");
                }

                // Unlike other rows, this caption is held at its preferred size and aligned
                // leading, so it does not stretch.
                captionGroup.addComponent(caption, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                unitGroup.addComponent(unit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE);

                // Minimum and maximum set to PREFERRED_SIZE with a preferred size of 90 fixes each
                // value cell at 90 pixels, so the eight columns line up across rows.
                value1Group.addComponent(value1, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value2Group.addComponent(value2, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value3Group.addComponent(value3, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value4Group.addComponent(value4, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value5Group.addComponent(value5, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value6Group.addComponent(value6, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value7Group.addComponent(value7, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value8Group.addComponent(value8, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);

                // Cells of a row align on their baseline. -1 is DEFAULT_SIZE, so each keeps its
                // preferred height.
                GroupLayout.ParallelGroup vGroup = layout
                        .createParallelGroup(GroupLayout.Alignment.BASELINE);
                // The caption and unit sit in the same baseline group as the eight values. Every
                // component here is also in a column group; GroupLayout needs each component in
                // both the horizontal and the vertical groups.
                vGroup.addComponent(caption).addComponent(value1, GroupLayout.PREFERRED_SIZE, -1,
                        GroupLayout.PREFERRED_SIZE)
                        .addComponent(value2, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value3, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value4, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value5, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value6, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value7, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value8, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(unit, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE);

                // A type 0 row is followed by a 9-pixel gap, other rows by 11.
                sGroup.addContainerGap().addGroup(vGroup).addGap(9, 9, 9);
            } else {
            	
                // Rows of any type other than 0 use text fields. These are the only eight-value
                // cells recorded for later refresh.
                AATextField value1 = new AATextField();
                AATextField value2 = new AATextField();
                AATextField value3 = new AATextField();
                AATextField value4 = new AATextField();
                AATextField value5 = new AATextField();
                AATextField value6 = new AATextField();
                AATextField value7 = new AATextField();
                AATextField value8 = new AATextField();

                value1.setHorizontalAlignment(JLabel.CENTER);
                value2.setHorizontalAlignment(JLabel.CENTER);
                value3.setHorizontalAlignment(JLabel.CENTER);
                value4.setHorizontalAlignment(JLabel.CENTER);
                value5.setHorizontalAlignment(JLabel.CENTER);
                value6.setHorizontalAlignment(JLabel.CENTER);
                value7.setHorizontalAlignment(JLabel.CENTER);
                value8.setHorizontalAlignment(JLabel.CENTER);

                // As in the single-value row, these first values are looked up against the
                // constructor's workInfo and later replaced by refreshWorkInfo.
                value1.setText(PageUtils.getResultByName(item.getValue1(), this));
                value2.setText(PageUtils.getResultByName(item.getValue2(), this));
                value3.setText(PageUtils.getResultByName(item.getValue3(), this));
                value4.setText(PageUtils.getResultByName(item.getValue4(), this));
                value5.setText(PageUtils.getResultByName(item.getValue5(), this));
                value6.setText(PageUtils.getResultByName(item.getValue6(), this));
                value7.setText(PageUtils.getResultByName(item.getValue7(), this));
                value8.setText(PageUtils.getResultByName(item.getValue8(), this));

                // type 2 的值在恢复默认值时显示 "---"，其余显示 "0.0"
                if (type == 2) {
                	// For example, a type 2 row adds eight entries here. After setDefaultValues
                	// its eight fields show "---", and after refreshWorkInfo they show looked-up
                	// values again.
                	labelList.add(new RefreshBaseInfo(value1, item.getValue1()));
                	labelList.add(new RefreshBaseInfo(value2, item.getValue2()));
                	labelList.add(new RefreshBaseInfo(value3, item.getValue3()));
                	labelList.add(new RefreshBaseInfo(value4, item.getValue4()));
                	labelList.add(new RefreshBaseInfo(value5, item.getValue5()));
                	labelList.add(new RefreshBaseInfo(value6, item.getValue6()));
                	labelList.add(new RefreshBaseInfo(value7, item.getValue7()));
                	labelList.add(new RefreshBaseInfo(value8, item.getValue8()));
                } else {
                	// Each field is paired with its value name so refreshWorkInfo can look it up
                	// again. Entries go in row order, then value1 to value8.
                	valueList.add(new RefreshBaseInfo(value1, item.getValue1()));
                	valueList.add(new RefreshBaseInfo(value2, item.getValue2()));
                	valueList.add(new RefreshBaseInfo(value3, item.getValue3()));
                	valueList.add(new RefreshBaseInfo(value4, item.getValue4()));
                	valueList.add(new RefreshBaseInfo(value5, item.getValue5()));
                	valueList.add(new RefreshBaseInfo(value6, item.getValue6()));
                	valueList.add(new RefreshBaseInfo(value7, item.getValue7()));
                	valueList.add(new RefreshBaseInfo(value8, item.getValue8()));
                }

                // The caption may stretch up to Short.MAX_VALUE and is trailing-aligned, so
                // captions sit flush against the first value column.
                captionGroup.addComponent(caption, GroupLayout.Alignment.TRAILING,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
                // Units of these rows share the unit column with the other row kinds, so all units
                // line up after the eighth value column.
                unitGroup.addComponent(unit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE);

                // The fixed 90-pixel width matches the type 0 and single-value cells, so the first
                // column lines up across all row kinds.
                value1Group.addComponent(value1, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value2Group.addComponent(value2, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value3Group.addComponent(value3, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value4Group.addComponent(value4, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value5Group.addComponent(value5, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value6Group.addComponent(value6, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value7Group.addComponent(value7, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);
                value8Group.addComponent(value8, GroupLayout.PREFERRED_SIZE, 90,
                        GroupLayout.PREFERRED_SIZE);

                // Each eight-value row gets its own baseline group. Adding a cell to a column
                // group without adding it here would leave it without a vertical position.
                GroupLayout.ParallelGroup vGroup = layout
                        .createParallelGroup(GroupLayout.Alignment.BASELINE);
                vGroup.addComponent(caption).addComponent(value1, GroupLayout.PREFERRED_SIZE, -1,
                        GroupLayout.PREFERRED_SIZE)
                        .addComponent(value2, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value3, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value4, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value5, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value6, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value7, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(value8, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE)
                        .addComponent(unit, GroupLayout.PREFERRED_SIZE, -1,
                                GroupLayout.PREFERRED_SIZE);

                // The 11-pixel gap after these rows, versus 9 after type 0 rows and 3 after
                // single-value rows, sets the vertical rhythm between row kinds.
                sGroup.addContainerGap().addGroup(vGroup).addGap(11, 11, 11);
            }
        }

        // Horizontally the layout is a 19-pixel left gap, the caption column, eight value columns
        // and the unit column, with related-size gaps between them.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addGroup(
                layout.createSequentialGroup().addGap(19, 19, 19).addGroup(captionGroup)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value1Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value2Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value3Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value4Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value5Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value6Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value7Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(value8Group)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(unitGroup)));

        // The vertical group is just the row sequence wrapped in a leading parallel group. Both
        // this and the horizontal group must be set before the panel is laid out.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(sGroup));
    }

    /**
     * Only fields in the refresh lists are reset: "0.0" for valueList and "---" for labelList
     * (type 2). Type 0 labels keep their text.
     */
    public void setDefaultValues() {
        // The lists are never cleared or rebuilt, so this resets exactly the fields recorded
        // during construction. An empty list makes its loop a no-op.
        for (int i = 0; i < valueList.size(); i++) {
        	// This shows the same placeholder in every refreshable field, whatever value it showed
        	// before. The next refreshWorkInfo overwrites it.
        	valueList.get(i).getTextField().setText("0.0");
        }
        for (int i = 0; i < labelList.size(); i++) {
        	// The "---" placeholder is limited to type 2 fields because initComponents put only
        	// those in labelList.
        	labelList.get(i).getTextField().setText("---");
        }
    }

    /**
     * workInfo is stored before the loops because every lookup is passed this panel. Being
     * synchronized, only one refresh at a time writes workInfo and the fields.
     */
    public synchronized void refreshWorkInfo(WorkInfo workInfo) {
        // A plain reference assignment keeps the caller's object. Changes the caller makes to it
        // later show up at the next refresh, not at once.
        this.workInfo = workInfo;

        // Each stored value name is looked up again with this panel. The recorded row order means
        // field i always gets the value name it was built with.
        for (int i = 0; i < valueList.size(); i++) {
        	valueList.get(i).getTextField().setText(PageUtils.getResultByName(valueList.get(i).getValue(), this));
        }
        // Type 2 fields refresh the same way as valueList entries; only their reset text in
        // setDefaultValues differs.
        for (int i = 0; i < labelList.size(); i++) {
        	labelList.get(i).getTextField().setText(PageUtils.getResultByName(labelList.get(i).getValue(), this));
        }
    }
}
