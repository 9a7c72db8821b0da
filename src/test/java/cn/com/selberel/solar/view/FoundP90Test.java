package cn.com.selberel.solar.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.data.bean.WorkInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The P90 outlet unit as the device search finds it: its settings are read before it is polled.
 */
public class FoundP90Test {

	@BeforeClass
	public static void find() throws Exception {
		FoundDevice.search("P90");
	}

	@AfterClass
	public static void stop() throws Exception {
		FoundDevice.stop();
	}

	// the first status polls (PollDesktopStatus's) compare the outlet currents with the device's
	// limits, not with 0: no overload
	@Test
	public void firstPollsRaiseNoOverload() throws Exception {
		assertTrue(FoundDevice.processor.pollQueryStatus());
		WorkInfo workInfo = (WorkInfo) FoundDevice.processor.getBeanBag().getBean("workinfo");
		assertFalse(workInfo.getWarnings().toString(), workInfo.getWarnings().toString().matches(".*100[1-8].*"));
	}
}
