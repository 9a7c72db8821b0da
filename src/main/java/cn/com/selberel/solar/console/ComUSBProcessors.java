/*
 * Binds protocol classes to the processor classes that drive them, separately for each
 * communication handler class, through ProcessorCategories.registerProcessor. One pair of
 * handlers, SECSerialHandler and SECUSBHandler, receives the P17 and P18 families. The other pair,
 * SerialHandler and USBHandler, receives P15, P16, P34, P90, the P30 variants and P43. Several
 * protocols share one processor: P17ComUSBProcessor serves five protocols and P18ComUSBProcessor
 * serves five. SolarPowerTray.main calls register once, after the configuration and database setup
 * and before device search starts.
 */
package cn.com.selberel.solar.console;

import cn.com.selberel.solar.communicate.SECSerialHandler;
import cn.com.selberel.solar.communicate.SECUSBHandler;
import cn.com.selberel.solar.communicate.SerialHandler;
import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.comusbprocessor.P15ComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P16ComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P17ComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P1815KComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P18ComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P18VIV6KComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P34ComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P90ComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P305KKSIIFeedGridComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P30VPComUSBProcessor;
import cn.com.selberel.solar.comusbprocessor.P43ComUSBProcessor;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P175K;
import cn.com.selberel.solar.protocol.P176KW;
import cn.com.selberel.solar.protocol.P17Special;
import cn.com.selberel.solar.protocol.P17_EN50549;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.protocol.P1815K;
import cn.com.selberel.solar.protocol.P181TO2K;
import cn.com.selberel.solar.protocol.P183TO4K;
import cn.com.selberel.solar.protocol.P18VII6k;
import cn.com.selberel.solar.protocol.P18VIILV6K;
import cn.com.selberel.solar.protocol.P18VIV6K;
import cn.com.selberel.solar.protocol.P34;
import cn.com.selberel.solar.protocol.P90;
import cn.com.selberel.solar.protocol.P305KKSIIFeedGrid;
import cn.com.selberel.solar.protocol.P30REP;
import cn.com.selberel.solar.protocol.P30V;
import cn.com.selberel.solar.protocol.P43;
import cn.com.selberel.solar.system.ProcessorCategories;

/**
 * The desktop's processors for devices on a serial port or USB. The first registration whose
 * protocol matches a device wins, so a protocol whose match lies inside another's comes before
 * it (P18VII6k before P181TO2K); P176KW matches as P17 does and comes after it.
 */
public class ComUSBProcessors {

	/**
	 * Each loop body runs once per handler, so every protocol in a group is registered twice, and
	 * all of the first handler's entries go in before any of the second's. A protocol added to a
	 * group reaches both of its handlers only if it goes inside the loop.
	 */
	@SuppressWarnings("unchecked")
	public static void register() {
		// Only these two handler classes get the P17 and P18 registrations below, so this method
		// binds no P17 or P18 protocol to SerialHandler or USBHandler.
		Class[] secHandlers = { SECSerialHandler.class, SECUSBHandler.class };
		for (Class handler : secHandlers) {
			ProcessorCategories.registerProcessor(P17_EN50549.class, handler, P17ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P17Special.class, handler, P17ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P175K.class, handler, P17ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P17.class, handler, P17ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P176KW.class, handler, P17ComUSBProcessor.class);

			// P1815K and P18VIV6K each get a processor of their own, while the other five P18
			// protocols share P18ComUSBProcessor.
			ProcessorCategories.registerProcessor(P1815K.class, handler, P1815KComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P18VIV6K.class, handler, P18VIV6KComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P18VIILV6K.class, handler, P18ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P183TO4K.class, handler, P18ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P18VII6k.class, handler, P18ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P181TO2K.class, handler, P18ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P18.class, handler, P18ComUSBProcessor.class);
		}

		Class[] qHandlers = { SerialHandler.class, USBHandler.class };
		for (Class handler : qHandlers) {
			ProcessorCategories.registerProcessor(P15.class, handler, P15ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P16.class, handler, P16ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P34.class, handler, P34ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P90.class, handler, P90ComUSBProcessor.class);

			// P30REP and P305KKSIIFeedGrid both map to P305KKSIIFeedGridComUSBProcessor, while
			// P30V has P30VPComUSBProcessor, so the three P30 protocols use two processors.
			ProcessorCategories.registerProcessor(P30REP.class, handler, P305KKSIIFeedGridComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P305KKSIIFeedGrid.class, handler, P305KKSIIFeedGridComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P43.class, handler, P43ComUSBProcessor.class);
			ProcessorCategories.registerProcessor(P30V.class, handler, P30VPComUSBProcessor.class);
		}
	}
}
