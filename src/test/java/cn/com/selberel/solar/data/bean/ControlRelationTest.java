/*
 * Registers two spinners as the two parameters of one command in CommandParameterMap and checks
 * the values the command would carry. It then ties one of them to a third spinner through a
 * ControlRelation and checks the value read from each side.
 */
package cn.com.selberel.solar.data.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

import cn.com.selberel.solar.util.VolUtil;

public class ControlRelationTest {

	private static JSpinner spinner(String value) {
		return new JSpinner(new SpinnerNumberModel(new BigDecimal(value), null, null, new BigDecimal("0.1")));
	}

	@Test
	public void registeredControlsGiveTheCommandValuesAndTheBound() {
		CommandParameterMap map = new CommandParameterMap();
		// The command is declared with two parameters, filled by the setControl calls at indexes 0
		// and 1.
		map.AddCommand("setLiBatterySetting", 2);
		JSpinner current = spinner("10.26");
		JSpinner voltage = spinner("52.0");
		JSpinner floating = spinner("54.0");
		map.setControl("setLiBatterySetting", 0, current, 1);
		map.setControl("setLiBatterySetting", 1, voltage, 0);

		CommandParameter para = map.getCommandParameter("setLiBatterySetting");
		// 10.26 comes back as 10.3, rounded to one decimal, while 52.0 is unchanged.
		assertArrayEquals(new Object[] { 10.3, 52.0 }, para.getValues());

		ControlRelation relation = new ControlRelation("setLiBatterySetting", 1, "setFloatingVoltage", 0,
				ControlRelation.RELATION_MIN);
		relation.setMainControl(voltage);
		relation.setRelationControl(floating);
		// The relation's key is the same string VolUtil builds from the main command and its
		// parameter index.
		assertEquals(VolUtil.commandAndParaIndex("setLiBatterySetting", 1), relation.getCommandAndIndex());
		assertEquals(52.0, relation.getMainValue(), 0);
		assertEquals(54.0, relation.getRelaValue(), 0);
		assertEquals(52.0, para.getDoubleValue(relation.getMainControl()), 0);
	}
}
