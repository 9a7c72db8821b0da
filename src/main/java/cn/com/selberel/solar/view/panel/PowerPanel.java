/*
 * Shows power readings and day, month, year and total energy in a titled Swing panel whose rows
 * depend on the connected product. initComponents creates every label and text field once and
 * gives them placeholder text and "0.0". It then builds five GroupLayout objects over the same
 * panel, each holding a different set of rows, and installs layoutP16 first. refreshWork is the
 * data path: a WorkInfo picks one layout by product id or JudgeUtil check, installs it with
 * setLayout and fills the power rows, while an EnergyData fills the energy rows. A null argument
 * leaves its fields with their previous text, and setDefaultValues puts the main power and energy
 * fields back to "0.0".
 */
package cn.com.selberel.solar.view.panel;

import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.debug.Debug;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.view.component.AALabel;
import cn.com.selberel.solar.view.component.AATextField;
import cn.com.selberel.solar.view.component.AATitleBorder;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Every label and field is one instance shared by all five layouts. A value written to a field
 * therefore stays there when refreshWork switches layouts; only the set of rows being arranged
 * changes.
 */
public class PowerPanel extends JPanel

{
	private static final long serialVersionUID = -8846985198768255024L;
	/**
	 * Caption of the first row, next to outputPower and the "W" unit jLabel3. Every layout starts
	 * with this row, and refreshWork rewrites its text for each product.
	 */
	private AALabel jLabel1;
	private AALabel jLabel10;
	private AATextField outputYear;
	private AALabel jLabel12;
	private AATextField outputPower;
	private AALabel jLabel3;
	/**
	 * jLabel4, jLabel5 and jLabel6 caption the day, month and year rows. Their values are
	 * outputDay, outputMonth and outputYear, and their "kWh" units are jLabel8, jLabel10 and
	 * jLabel12.
	 */
	private AALabel jLabel4;
	private AALabel jLabel5;
	private AALabel jLabel6;
	private AATextField outputDay;
	private AALabel jLabel8;
	private AATextField outputMonth;
	/**
	 * jLabel21, outputPower22 and jLabel23 form the second PV row, jLabel22, outputPower23 and
	 * jLabel24 the third, and jLabel25, outputPower26 and jLabel27 the fourth. layoutP17 places
	 * only the second of these rows; layoutP17_ForWPLV15K and layoutP1815K place all three.
	 */
	private AALabel jLabel21;
	private AALabel jLabel22;
	private AATextField outputPower22;
	private AATextField outputPower23;
	private AALabel jLabel23;
	private AALabel jLabel24;
	private AALabel jLabel25;
	private AATextField outputPower26;
	private AALabel jLabel27;
	/**
	 * Five alternative layouts for this same panel, each fully built by its own set method during
	 * initComponents. refreshWork installs exactly one at a time with setLayout, so switching
	 * never rebuilds groups.
	 */
	private GroupLayout layoutP16;
	private GroupLayout layoutP17;
	private GroupLayout layoutP17_ForWPLV15K;
	/**
	 * jLabel181, outputTotal and jLabel182 form the total energy row, placed only by layoutP18 and
	 * layoutP1815K. outputTotal is still written from EnergyData whichever layout is active.
	 */
	private AALabel jLabel181;
	private AATextField outputTotal;
	private AALabel jLabel182;
	private GroupLayout layoutP18;
	private GroupLayout layoutP1815K;

	/**
	 * All setup happens in initComponents, so when construction returns the panel already shows
	 * layoutP16 with "0.0" in every field.
	 */
	public PowerPanel()
	{
		initComponents();
	}

	/**
	 * Creates the components and sets their texts first, then builds the layouts. The order is
	 * needed because each set method passes these fields to addComponent, and GroupLayout keeps
	 * the component objects it is given.
	 */
	private void initComponents()
	{
		this.jLabel1 = new AALabel();
		this.outputPower = new AATextField();
		this.jLabel3 = new AALabel();
		this.jLabel4 = new AALabel();
		this.jLabel5 = new AALabel();
		this.jLabel6 = new AALabel();
		this.outputDay = new AATextField();
		this.jLabel8 = new AALabel();
		this.outputMonth = new AATextField();
		this.jLabel10 = new AALabel();
		this.outputYear = new AATextField();
		this.jLabel12 = new AALabel();
		this.jLabel21 = new AALabel();
		// The PV row captions get their text here, and refreshWork writes the same strings again
		// when it selects a layout that shows those rows.
		this.jLabel21.setText("message.pvInputPower2[:]");
		this.outputPower22 = new AATextField();
		this.outputPower22.setText("0.0");
		this.jLabel23 = new AALabel();
		this.jLabel23.setText("W");

		this.jLabel181 = new AALabel();
		this.jLabel182 = new AALabel();
		this.outputTotal = new AATextField();
		this.jLabel181.setText("message.totalrow[:]");
		this.outputTotal.setText("0.0");
		this.jLabel182.setText("kWh");

		this.jLabel22 = new AALabel();
		this.jLabel22.setText("message.pvInputPower3[:]");
		this.outputPower23 = new AATextField();
		this.outputPower23.setText("0.0");
		this.jLabel24 = new AALabel();
		this.jLabel24.setText("W");

		this.jLabel25 = new AALabel();
		this.jLabel25.setText("message.pvInputPower4[:]");
		this.outputPower26 = new AATextField();
		this.outputPower26.setText("0.0");

		this.jLabel27 = new AALabel();
		this.jLabel27.setText("W");

		setBorder(new AATitleBorder("message.powerNumber"));

		// Default caption for the first row; when Debug.DEBUG_JIAYI is true it is replaced at once
		// by the PV input power text. refreshWork overwrites it in every product branch except a
		// P16 with an unmatched model name and the final fallback branch.
		this.jLabel1.setText("message.gridPowerR[:]");
		if (Debug.DEBUG_JIAYI) {
			this.jLabel1.setText("message.pvInputPower[:]");
		}
		// Every field starts at "0.0", so the panel shows a number before any reading arrives.
		this.outputPower.setText("0.0");

		this.jLabel3.setText("W");

		this.jLabel4.setText("message.currentD[:]");

		this.jLabel5.setText("message.currentM[:]");

		this.jLabel6.setText("message.currentY[:]");

		this.outputDay.setText("0.0");

		this.jLabel8.setText("kWh");

		this.outputMonth.setText("0.0");

		this.jLabel10.setText("kWh");

		this.outputYear.setText("0.0");

		this.jLabel12.setText("kWh");

		// All five layouts are bound to this panel as host. GroupLayout adds a component to its
		// host the first time that component is placed in a group. After the five set calls every
		// label and field is therefore a child of the panel, whichever layout is active.
		this.layoutP16 = new GroupLayout(this);
		this.layoutP17 = new GroupLayout(this);
		this.layoutP17_ForWPLV15K = new GroupLayout(this);
		this.layoutP18 = new GroupLayout(this);
		this.layoutP1815K = new GroupLayout(this);
		// layoutP16 is the arrangement shown until refreshWork receives a non-null WorkInfo.
		setLayout(this.layoutP16);
		setLayoutP16();
		setLayoutP17();
		setLayoutP17_ForWPLV15K();
		setLayoutP18();
		setLayoutP1815K();
	}

	/**
	 * Builds the four-row arrangement: main power, then day, month and year energy, with no extra
	 * PV rows and no total row. refreshWork uses it for P15, P20 and P17P1S1, for P16 with an
	 * empty model name, and for any product id that no other branch matches.
	 */
	private void setLayoutP16()
	{
		// Horizontally every layout is three columns after a left gap of 25 to 40 pixels,
		// preferring 35: captions right-aligned to a common edge, then values, then units. Each
		// value field starts at its own preferred width (-2 is GroupLayout.PREFERRED_SIZE) and may
		// be sized between 50 and 300 pixels. The right container gap prefers 35 but may grow to
		// 32767, so the margin can absorb width the columns cannot take.
		this.layoutP16
				.setHorizontalGroup(this.layoutP16
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP16
										.createSequentialGroup()
										.addGap(25, 35, 40)
										.addGroup(
												this.layoutP16
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel1,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel4,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel5,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel6,
																GroupLayout.Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP16
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.outputPower,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputDay,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputMonth,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputYear,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP16
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel3)
														.addComponent(
																this.jLabel8)
														.addComponent(
																this.jLabel10)
														.addComponent(
																this.jLabel12))
										.addContainerGap(35, 32767)));

		// Vertically each row is a BASELINE parallel group, so caption, value and unit share one
		// text baseline. A fixed 27-pixel gap sits above the first row and an UNRELATED preferred
		// gap separates rows. The bottom gap prefers 145 pixels and may stretch to 32767, so the
		// preferred height here is 27 plus four row heights plus three UNRELATED gaps plus 145.
		this.layoutP16
				.setVerticalGroup(this.layoutP16
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP16
										.createSequentialGroup()
										.addGap(27, 27, 27)
										.addGroup(
												this.layoutP16
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel1)
														.addComponent(
																this.outputPower)
														.addComponent(
																this.jLabel3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP16
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel4)
														.addComponent(
																this.outputDay)
														.addComponent(
																this.jLabel8))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP16
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel5)
														.addComponent(
																this.outputMonth)
														.addComponent(
																this.jLabel10))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP16
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel6)
														.addComponent(
																this.outputYear)
														.addComponent(
																this.jLabel12))
										.addContainerGap(145, 32767)));
	}

	/**
	 * Same grid as layoutP16 with the second PV row inserted directly below the first row.
	 * refreshWork selects it for P17, P175K and P18, and for P16 when the model name is "000".
	 */
	private void setLayoutP17()
	{
		this.layoutP17
				.setHorizontalGroup(this.layoutP17
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP17
										.createSequentialGroup()
										.addGap(25, 35, 40)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel1,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel21,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel4,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel5,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel6,
																GroupLayout.Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.outputPower,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputPower22,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputDay,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputMonth,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputYear,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel3)
														.addComponent(
																this.jLabel23)
														.addComponent(
																this.jLabel8)
														.addComponent(
																this.jLabel10)
														.addComponent(
																this.jLabel12))
										.addContainerGap(35, 32767)));

		// Five baseline rows from top to bottom: first power, second PV power, day, month, year.
		// Every component added to the horizontal group must also appear here, because GroupLayout
		// rejects a component it holds in only one axis.
		this.layoutP17
				.setVerticalGroup(this.layoutP17
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP17
										.createSequentialGroup()
										.addGap(27, 27, 27)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel1)
														.addComponent(
																this.outputPower)
														.addComponent(
																this.jLabel3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel21)
														.addComponent(
																this.outputPower22)
														.addComponent(
																this.jLabel23))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel4)
														.addComponent(
																this.outputDay)
														.addComponent(
																this.jLabel8))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel5)
														.addComponent(
																this.outputMonth)
														.addComponent(
																this.jLabel10))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel6)
														.addComponent(
																this.outputYear)
														.addComponent(
																this.jLabel12))
										.addContainerGap(145, 32767)));
	}

	/**
	 * Seven-row arrangement: the first power row, the second to fourth PV rows, and the day, month
	 * and year rows, with no total row. refreshWork installs it when the product id is not P16 and
	 * any of its JudgeUtil checks returns true.
	 */
	private void setLayoutP17_ForWPLV15K()
	{
		this.layoutP17_ForWPLV15K
				.setHorizontalGroup(this.layoutP17_ForWPLV15K
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP17_ForWPLV15K
										.createSequentialGroup()
										.addGap(25, 35, 40)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel1,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel21,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel22,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel25,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel4,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel5,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel6,
																GroupLayout.Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.outputPower,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputPower22,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputPower23,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputPower26,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputDay,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputMonth,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputYear,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel3)
														.addComponent(
																this.jLabel23)
														.addComponent(
																this.jLabel24)
														.addComponent(
																this.jLabel27)
														.addComponent(
																this.jLabel8)
														.addComponent(
																this.jLabel10)
														.addComponent(
																this.jLabel12))
										.addContainerGap(35, 32767)));

		// Top to bottom the rows are power, PV 2, PV 3, PV 4, day, month, year. With seven rows
		// the preferred height is 27 plus seven row heights plus six UNRELATED gaps plus 145.
		this.layoutP17_ForWPLV15K
				.setVerticalGroup(this.layoutP17_ForWPLV15K
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP17_ForWPLV15K
										.createSequentialGroup()
										.addGap(27, 27, 27)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel1)
														.addComponent(
																this.outputPower)
														.addComponent(
																this.jLabel3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel21)
														.addComponent(
																this.outputPower22)
														.addComponent(
																this.jLabel23))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel22)
														.addComponent(
																this.outputPower23)
														.addComponent(
																this.jLabel24))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel25)
														.addComponent(
																this.outputPower26)
														.addComponent(
																this.jLabel27))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel4)
														.addComponent(
																this.outputDay)
														.addComponent(
																this.jLabel8))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel5)
														.addComponent(
																this.outputMonth)
														.addComponent(
																this.jLabel10))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP17_ForWPLV15K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel6)
														.addComponent(
																this.outputYear)
														.addComponent(
																this.jLabel12))
										.addContainerGap(145, 32767)));
	}

	/**
	 * Five-row arrangement: main power, day, month and year, with the total energy row at the
	 * bottom and no extra PV rows. refreshWork uses it for P1834K, P1812K, P18VIV6K and P1730K.
	 */
	private void setLayoutP18()
	{
		this.layoutP18
				.setHorizontalGroup(this.layoutP18
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP18
										.createSequentialGroup()
										.addGap(25, 35, 40)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel1,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel4,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel5,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel6,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel181,
																GroupLayout.Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.outputPower,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputDay,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputMonth,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputYear,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputTotal,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel3)
														.addComponent(
																this.jLabel8)
														.addComponent(
																this.jLabel10)
														.addComponent(
																this.jLabel12)
														.addComponent(
																this.jLabel182))
										.addContainerGap(35, 32767)));
		// The total row is the last baseline group, so it sits between the year row and the
		// stretchable bottom gap that prefers 145 pixels.
		this.layoutP18
				.setVerticalGroup(this.layoutP18
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP18
										.createSequentialGroup()
										.addGap(27, 27, 27)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel1)
														.addComponent(
																this.outputPower)
														.addComponent(
																this.jLabel3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel4)
														.addComponent(
																this.outputDay)
														.addComponent(
																this.jLabel8))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel5)
														.addComponent(
																this.outputMonth)
														.addComponent(
																this.jLabel10))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel6)
														.addComponent(
																this.outputYear)
														.addComponent(
																this.jLabel12))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP18
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel181)
														.addComponent(
																this.outputTotal)
														.addComponent(
																this.jLabel182))
										.addContainerGap(145, 32767)));
	}

	/**
	 * Widest arrangement, with eight rows: all four PV rows plus day, month, year and total. Only
	 * the P1815K branch of refreshWork installs it.
	 */
	private void setLayoutP1815K()
	{
		this.layoutP1815K
				.setHorizontalGroup(this.layoutP1815K
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP1815K
										.createSequentialGroup()
										.addGap(25, 35, 40)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel1,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel21,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel22,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel25,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel4,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel5,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel6,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																this.jLabel181,
																GroupLayout.Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.outputPower,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputPower22,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputPower23,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputPower26,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputDay,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputMonth,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputYear,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300)
														.addComponent(
																this.outputTotal,
																GroupLayout.Alignment.TRAILING,
																50,
																-2,
																300))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																this.jLabel3)
														.addComponent(
																this.jLabel23)
														.addComponent(
																this.jLabel24)
														.addComponent(
																this.jLabel27)
														.addComponent(
																this.jLabel8)
														.addComponent(
																this.jLabel10)
														.addComponent(
																this.jLabel12)
														.addComponent(
																this.jLabel182))
										.addContainerGap(35, 32767)));
		// Rows run power, PV 2, PV 3, PV 4, day, month, year and total, with the total row again
		// last before the stretchable bottom gap.
		this.layoutP1815K
				.setVerticalGroup(this.layoutP1815K
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								this.layoutP1815K
										.createSequentialGroup()
										.addGap(27, 27, 27)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel1)
														.addComponent(
																this.outputPower)
														.addComponent(
																this.jLabel3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel21)
														.addComponent(
																this.outputPower22)
														.addComponent(
																this.jLabel23))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel22)
														.addComponent(
																this.outputPower23)
														.addComponent(
																this.jLabel24))
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel25)
														.addComponent(
																this.outputPower26)
														.addComponent(
																this.jLabel27))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel4)
														.addComponent(
																this.outputDay)
														.addComponent(
																this.jLabel8))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel5)
														.addComponent(
																this.outputMonth)
														.addComponent(
																this.jLabel10))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel6)
														.addComponent(
																this.outputYear)
														.addComponent(
																this.jLabel12))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												this.layoutP1815K
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																this.jLabel181)
														.addComponent(
																this.outputTotal)
														.addComponent(
																this.jLabel182))
										.addContainerGap(145, 32767)));
	}

	/**
	 * Resets the main power field and the four energy fields to "0.0". The second to fourth PV
	 * fields, every caption and the active layout are left as they are until a later refreshWork
	 * changes them.
	 */
	public void setDefaultValues()
	{
		this.outputPower.setText("0.0");

		this.outputDay.setText("0.0");

		this.outputMonth.setText("0.0");

		this.outputYear.setText("0.0");
		
		this.outputTotal.setText("0.0");
	}

	/**
	 * Updates the panel from one reading. A non-null WorkInfo decides the layout and the power
	 * rows, and a non-null EnergyData fills day, month, year and total. The two parts are
	 * independent, so passing only one leaves the other part's fields untouched. Each value is
	 * shown by concatenating it with "", so a double power of 1250.5 appears as "1250.5".
	 */
	public void refreshWork(EnergyData energyData, WorkInfo workInfo)
	{
		if (workInfo != null) {
			// Restores the second-row unit before any branch runs, because the P1730K branch
			// blanks it. Without this, a later reading that shows the PV 2 row would leave that
			// row without its "W".
			this.jLabel23.setText("W");
			// Branch order matters. P16 is tested before the JudgeUtil checks, so a P16 reading
			// never uses layoutP17_ForWPLV15K. For every other id, a true JudgeUtil check wins
			// over the id branches below: an id of P17 with JudgeUtil.isWp50K() true gets the
			// four-PV layout, not layoutP17.
			if (workInfo.getProdid().equals("P16")) {

				// For P16 the model name chooses between one and two PV rows. An empty name gives
				// layoutP16 with the unnumbered PV caption, and "000" gives layoutP17 with two PV
				// rows. Any other name changes nothing, so the previous layout, captions and
				// outputPower text stay as they were.
				String file_code = workInfo.getModelName();
				if (file_code.isEmpty())
				{
					setLayout(this.layoutP16);
					this.jLabel1.setText("message.pvInputPower[:]");
					this.outputPower.setText(workInfo.getPvInputPower1() + "");
				} else if (file_code.equals("000"))
				{
					setLayout(this.layoutP17);
					this.jLabel1.setText("message.pvInputPower1[:]");
					this.outputPower.setText(workInfo.getPvInputPower1() + "");
					this.jLabel21.setText("message.pvInputPower2[:]");
					this.outputPower22.setText(workInfo.getPvInputPower2() + "");
					this.jLabel21.setVisible(true);
					this.outputPower22.setVisible(true);
				}
			} else if (JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isEG4_200() || JudgeUtil.isWP30K_V2()) {
				// Four PV rows: each caption and value is rewritten, and every extra PV row is
				// made visible. This matters for jLabel21 and outputPower22, which the fallback
				// branch hides.
				setLayout(this.layoutP17_ForWPLV15K);
				this.jLabel1.setText("message.pvInputPower1[:]");
				this.outputPower.setText(workInfo.getPvInputPower1() + "");
				this.jLabel21.setText("message.pvInputPower2[:]");
				this.outputPower22.setText(workInfo.getPvInputPower2() + "");
				this.jLabel22.setText("message.pvInputPower3[:]");
				this.outputPower23.setText(workInfo.getPvInputPower3() + "");
				this.jLabel25.setText("message.pvInputPower4[:]");
				this.outputPower26.setText(workInfo.getPvInputPower4() + "");
				this.jLabel21.setVisible(true);
				this.outputPower22.setVisible(true);
				this.jLabel22.setVisible(true);
				this.outputPower23.setVisible(true);
				this.jLabel25.setVisible(true);
				this.outputPower26.setVisible(true);
			} else if (workInfo.getProdid().equals("P15")) {
				// P15 shows grid power R in the first row instead of a PV reading, in the four-row
				// layout.
				setLayout(this.layoutP16);
				this.jLabel1.setText("message.gridPowerR[:]");
				this.outputPower.setText(workInfo.getGridPowerR() + "");
			} else if (workInfo.getProdid().equals("P20")) {
				// P20 takes exactly the same steps as P15.
				setLayout(this.layoutP16);
				this.jLabel1.setText("message.gridPowerR[:]");
				this.outputPower.setText(workInfo.getGridPowerR() + "");
			} else if ((workInfo.getProdid().equals("P17")) || (workInfo.getProdid().equals("P175K"))
					|| (workInfo.getProdid().equals("P18"))) {
				// P17, P175K and P18 share layoutP17 with two PV rows. jLabel21 and outputPower22
				// are made visible in case an earlier fallback hid them.
				setLayout(this.layoutP17);
				this.jLabel1.setText("message.pvInputPower1[:]");
				this.outputPower.setText(workInfo.getPvInputPower1() + "");
				this.jLabel21.setText("message.pvInputPower2[:]");
				this.outputPower22.setText(workInfo.getPvInputPower2() + "");
				this.jLabel21.setVisible(true);
				this.outputPower22.setVisible(true);
			} else if (workInfo.getProdid().equals("P17P1S1")) {
				// P17P1S1 uses the four-row layout with the unnumbered PV caption and the first PV
				// value.
				setLayout(this.layoutP16);
				this.jLabel1.setText("message.pvInputPower[:]");
				this.outputPower.setText(workInfo.getPvInputPower1() + "");
			} else if ((workInfo.getProdid().equals("P1834K")) || (workInfo.getProdid().equals("P1812K"))) {

				// P1834K and P1812K get one PV row plus the total energy row.
				setLayout(this.layoutP18);
				this.jLabel1.setText("message.pvInputPower[:]");
				this.outputPower.setText(workInfo.getPvInputPower1() + "");
			} else if (workInfo.getProdid().equals("P18VIV6K")) {
				// P18VIV6K uses the same five-row layout, but its first row shows AC output active
				// power R instead of PV power.
				setLayout(this.layoutP18);
				this.jLabel1.setText("message.acOutputActivePower[:]");
				this.outputPower.setText(workInfo.getAcOutputActivePowerR() + "");
			} else if (workInfo.getProdid().equals("P1730K")) {
				// P1730K uses layoutP18 with the numbered PV 1 caption on the first row.
				setLayout(this.layoutP18);
				this.jLabel1.setText("message.pvInputPower1[:]");
				this.outputPower.setText(workInfo.getPvInputPower1() + "");
				
				// jLabel23 is not part of layoutP18, so this text is not shown now. The next call
				// with work info sets it back to "W" before choosing a layout.
				this.jLabel23.setText("");
			}
			else if (workInfo.getProdid().equals("P1815K")) {
				// Three PV rows in layoutP1815K. Only jLabel21, jLabel22 and their value fields
				// are refreshed and made visible here.
				setLayout(this.layoutP1815K);
				this.jLabel1.setText("message.pvInputPower1[:]");
				this.outputPower.setText(workInfo.getPvInputPower1() + "");
				this.jLabel21.setText("message.pvInputPower2[:]");
				this.outputPower22.setText(workInfo.getPvInputPower2() + "");
				this.jLabel22.setText("message.pvInputPower3[:]");
				this.outputPower23.setText(workInfo.getPvInputPower3() + "");
				this.jLabel21.setVisible(true);
				this.outputPower22.setVisible(true);
				this.jLabel22.setVisible(true);
				this.outputPower23.setVisible(true);			
			} 
			else{
					// Any other product id falls back to the four-row layout and hides the second
					// PV caption and value, leaving jLabel1 and outputPower unchanged. The
					// branches that show that row call setVisible(true) again, so the hiding lasts
					// only until one of them runs.
					setLayout(this.layoutP16);
					this.jLabel21.setVisible(false);
					this.outputPower22.setVisible(false);
			}
			// updateUI reinstalls the panel's look-and-feel delegate, and JComponent.setUI then
			// revalidates and repaints. This makes the newly installed layout arrange the
			// components and shows the new texts.
			this.updateUI();
		}
		
		// Energy fields are filled even when workInfo is null.
		if (energyData != null)
		{
			// Values go into the fields as returned, with no unit conversion or rounding. The
			// decimals shown are whatever the string form of each getter result gives.
			this.outputDay.setText(energyData.getEnergyInD() + "");

			this.outputMonth.setText(energyData.getEnergyInM() + "");

			this.outputYear.setText(energyData.getEnergyInY() + "");
			
			// Written under every layout, including the three that do not place the total row, so
			// it is already current when layoutP18 or layoutP1815K is installed.
			this.outputTotal.setText(energyData.getEnergyTotal() + "");
		}
	}
}
