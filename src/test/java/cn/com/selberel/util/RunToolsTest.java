/*
 * Checks how RunTools.runMethod matches arguments. An Integer 5 reaches the double parameter as
 * 5.0 and the method's true comes back, while a String that fits no parameter gives null.
 */
package cn.com.selberel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RunToolsTest {

	public static class Module {
		double ftst = -1;

		public boolean setFTST(double value) {
			ftst = value;
			return true;
		}
	}

	@Test
	public void boxedIntegerReachesDoubleParameter() {
		Module module = new Module();
		assertEquals(Boolean.TRUE, RunTools.runMethod(module, "setFTST", new Object[] { Integer.valueOf(5) }));
		assertEquals(5.0, module.ftst, 0.0);
	}

	@Test
	public void noFittingMethodGivesNull() {
		assertNull(RunTools.runMethod(new Module(), "setFTST", new Object[] { "abc" }));
	}
}
