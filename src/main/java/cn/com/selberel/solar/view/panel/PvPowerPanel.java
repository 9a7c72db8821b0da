/*
 * Shows the photovoltaic input power and the energy totals for the current day, month, year and
 * overall, as rows of caption, value field and unit. Two GroupLayouts are built over the same
 * panel at construction: one with a single power row and one with two. The single one is installed
 * first. refreshWork fills the fields from an EnergyData and a WorkInfo. When
 * JudgeUtil.isTwoPvMode() reports true, it switches the panel to the two-row layout; this class
 * never switches it back.
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class PvPowerPanel extends JPanel {
	private static final long serialVersionUID = -8846985198768255024L;
	// Variables declaration
    private AALabel currentPowerLabel1;
    /**
     * The caption, field and unit ending in 2 belong to the second input and are placed only by
     * doublePvLayout.
     */
    private AALabel currentPowerLabel2;
    private AALabel currentDLabel;
	private AALabel currentMLabel;
    private AALabel currentYLabel;
    private AALabel outputTotalLabel;
    private AALabel currentPowerUnitLabel1;
    private AALabel currentPowerUnitLabel2;
    private AALabel currentDUnitLabel;
    private AALabel currentMUnitLabel;
    private AALabel currentYUnitLabel;
    private AALabel outputTotalUnitLabel;
    private AATextField outputPowerTF1;
    private AATextField outputPowerTF2;
    private AATextField outputDayTF;
    private AATextField outputMonthTF;
    private AATextField outputYearTF;
    private AATextField outputTotalTF;
    /**
     * Both layouts target this panel; only the one passed to setLayout is in effect at a time.
     */
    private GroupLayout singlePvLayout;
    private GroupLayout doublePvLayout;

    public PvPowerPanel() {
        initComponents();
    }


    /**
     * Components are created and captioned first, then given defaults, and only then are both
     * layouts built, since each layout definition refers to these component fields.
     */
    private void initComponents() {
    	currentPowerLabel1 = new AALabel();
        currentPowerLabel2 = new AALabel();
        currentDLabel = new AALabel();
        currentMLabel = new AALabel();
        currentYLabel = new AALabel();
        outputTotalLabel = new AALabel();
        currentPowerUnitLabel1 = new AALabel();
        currentPowerUnitLabel2 = new AALabel();
        currentDUnitLabel = new AALabel();
        currentMUnitLabel = new AALabel();
        currentYUnitLabel = new AALabel();
        outputTotalUnitLabel = new AALabel();
        outputPowerTF1 = new AATextField();
        outputPowerTF2 = new AATextField();
        outputDayTF = new AATextField();
        outputMonthTF = new AATextField();
        outputYearTF = new AATextField();
        outputTotalTF = new AATextField();
        
        // Captions are set to these key strings as they stand; units are fixed as W for power and
        // kWh for the energy totals.
        currentPowerLabel1.setText("message.pvInputPower1[:]");
        currentPowerLabel2.setText("message.pvInputPower2[:]");
        currentDLabel.setText("message.currentD[:]");
        currentMLabel.setText("message.currentM[:]");
        currentYLabel.setText("message.currentY[:]");
        outputTotalLabel.setText("message.totalrow[:]");
        currentPowerUnitLabel1.setText("W");
        currentPowerUnitLabel2.setText("W");
        currentDUnitLabel.setText("kWh");
        currentMUnitLabel.setText("kWh");
        currentYUnitLabel.setText("kWh");
        outputTotalUnitLabel.setText("kWh");
        
        // Fields get their starting text before any data arrives.
        setDefaultValues();
        
        singlePvLayout = new GroupLayout(this);
        doublePvLayout = new GroupLayout(this);
        
        // Both layouts are defined once here, so refreshWork can swap layouts without rebuilding
        // any groups.
        setSinglePvLayout();
        setDoublePvLayout();
        
        // The single layout is installed first, so a panel that never sees two-input mode keeps
        // showing five rows.
        setLayout(singlePvLayout);
        setBorder(new AATitleBorder("message.powerNumber"));
    }
    
    private void setSinglePvLayout() {
        // Three columns side by side: captions, value fields and units. Captions are aligned
        // TRAILING, so captions of different widths end at the same edge next to the fields.
        // Fields prefer 50 px and may range from 30 to 300 px. The leading gap prefers 35 px
        // within 25–40 px, and the trailing container gap prefers 35 px with no upper bound.
        singlePvLayout.setHorizontalGroup(
	        	singlePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(
	                singlePvLayout.createSequentialGroup()
	                .addGap(25, 35, 40)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(currentPowerLabel1, GroupLayout.Alignment.TRAILING)
	                    .addComponent(currentDLabel, GroupLayout.Alignment.TRAILING)    
	                    .addComponent(currentMLabel, GroupLayout.Alignment.TRAILING) 
	                    .addComponent(currentYLabel, GroupLayout.Alignment.TRAILING) 
	                    .addComponent(outputTotalLabel, GroupLayout.Alignment.TRAILING))
	                .addPreferredGap(ComponentPlacement.RELATED)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(outputPowerTF1, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputDayTF, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputMonthTF, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputYearTF, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputTotalTF, GroupLayout.Alignment.TRAILING, 30, 50, 300))
	                .addPreferredGap(ComponentPlacement.RELATED)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(currentPowerUnitLabel1)
	                    .addComponent(currentDUnitLabel)
	                    .addComponent(currentMUnitLabel)
	                    .addComponent(currentYUnitLabel)
	                    .addComponent(outputTotalUnitLabel))
	                .addContainerGap(35, Short.MAX_VALUE)
	                )
        );
        // Rows stack top to bottom after a fixed 27 px gap, with an unrelated-size gap between
        // rows. Each row aligns caption, field and unit on their text baseline. The bottom
        // container gap prefers 145 px and has no upper bound.
        singlePvLayout.setVerticalGroup(
	        	singlePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(
	                singlePvLayout.createSequentialGroup()
	                .addGap(27, 27, 27)
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentPowerLabel1)
	                    .addComponent(outputPowerTF1)
	                    .addComponent(currentPowerUnitLabel1))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentDLabel)
	                    .addComponent(outputDayTF)
	                    .addComponent(currentDUnitLabel))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentMLabel)
	                    .addComponent(outputMonthTF)
	                    .addComponent(currentMUnitLabel))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentYLabel)
	                    .addComponent(outputYearTF)
	                    .addComponent(currentYUnitLabel))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    singlePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(outputTotalLabel)
	                    .addComponent(outputTotalTF)
	                    .addComponent(outputTotalUnitLabel))
	                .addContainerGap(145, Short.MAX_VALUE)
	                )
        );
    }
    
    private void setDoublePvLayout() {
        // Same columns as the single layout, with the second input's caption, field and unit added
        // to each column right after the first input's.
        doublePvLayout.setHorizontalGroup(
	        	doublePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(
	                doublePvLayout.createSequentialGroup()
	                .addGap(25, 35, 40)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(currentPowerLabel1, GroupLayout.Alignment.TRAILING)
	                    .addComponent(currentPowerLabel2, GroupLayout.Alignment.TRAILING)
	                    .addComponent(currentDLabel, GroupLayout.Alignment.TRAILING)    
	                    .addComponent(currentMLabel, GroupLayout.Alignment.TRAILING) 
	                    .addComponent(currentYLabel, GroupLayout.Alignment.TRAILING) 
	                    .addComponent(outputTotalLabel, GroupLayout.Alignment.TRAILING))
	                .addPreferredGap(ComponentPlacement.RELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(outputPowerTF1, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputPowerTF2, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputDayTF, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputMonthTF, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputYearTF, GroupLayout.Alignment.TRAILING, 30, 50, 300)
	                    .addComponent(outputTotalTF, GroupLayout.Alignment.TRAILING, 30, 50, 300))
	                .addPreferredGap(ComponentPlacement.RELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(currentPowerUnitLabel1)
	                    .addComponent(currentPowerUnitLabel2)
	                    .addComponent(currentDUnitLabel)
	                    .addComponent(currentMUnitLabel)
	                    .addComponent(currentYUnitLabel)
	                    .addComponent(outputTotalUnitLabel))
	                .addContainerGap(35, Short.MAX_VALUE)
	                )
        );
        // Same rows as the single layout, with the second power row inserted after the first, so
        // this layout needs one more row of height.
        doublePvLayout.setVerticalGroup(
	        	doublePvLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(
	                doublePvLayout.createSequentialGroup()
	                .addGap(27, 27, 27)
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentPowerLabel1)
	                    .addComponent(outputPowerTF1)
	                    .addComponent(currentPowerUnitLabel1))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentPowerLabel2)
	                    .addComponent(outputPowerTF2)
	                    .addComponent(currentPowerUnitLabel2))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentDLabel)
	                    .addComponent(outputDayTF)
	                    .addComponent(currentDUnitLabel))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentMLabel)
	                    .addComponent(outputMonthTF)
	                    .addComponent(currentMUnitLabel))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(currentYLabel)
	                    .addComponent(outputYearTF)
	                    .addComponent(currentYUnitLabel))
	                .addPreferredGap(ComponentPlacement.UNRELATED)
	                .addGroup(
	                    doublePvLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(outputTotalLabel)
	                    .addComponent(outputTotalTF)
	                    .addComponent(outputTotalUnitLabel))
	                .addContainerGap(145, Short.MAX_VALUE)
	                )
        );
    }
    
    /**
     * Power fields start at 0 and energy fields at 0.0. The second power field is reset as well,
     * even while its row is not shown.
     */
    public void setDefaultValues() {
        outputPowerTF1.setText("0");
        outputPowerTF2.setText("0");
        outputDayTF.setText("0.0");
        outputMonthTF.setText("0.0");
        outputYearTF.setText("0.0");
        outputTotalTF.setText("0.0");
    }
    
    /**
     * Does nothing unless both arguments are non-null. Each field then gets its getter's value as
     * StringBuilder renders it. Outside two-input mode, the second power field keeps whatever text
     * it already had.
     */
    public void refreshWork(EnergyData energyData, WorkInfo workInfo) {
        if(energyData != null && workInfo != null) {
            // The mode is asked of JudgeUtil on every refresh rather than stored here, so the
            // layout only ever follows a true answer, moving from one input to two.
            if(JudgeUtil.isTwoPvMode()) {
            	// The layout is reinstalled on every call made in two-input mode; revalidate makes
            	// the panel lay itself out with the newly installed groups so the extra row
            	// appears, and repaint redraws it.
            	setLayout(doublePvLayout);
            	revalidate();
            	repaint();
            	// The second power field is written only in two-input mode, after the layout
            	// switch.
            	outputPowerTF2.setText(new StringBuilder().append(workInfo.getPvInputPower2()).toString());
            }
            // The first input's power and the four energy totals are written in both modes.
            outputPowerTF1.setText(new StringBuilder().append(workInfo.getPvInputPower1()).toString());
            outputDayTF.setText(new StringBuilder().append(energyData.getPvEnergyD()).toString());
            outputMonthTF.setText(new StringBuilder().append(energyData.getPvEnergyM()).toString());
            outputYearTF.setText(new StringBuilder().append(energyData.getPvEnergyY()).toString());
            outputTotalTF.setText(new StringBuilder().append(energyData.getPvEnergyT()).toString());
        }
    }
}
