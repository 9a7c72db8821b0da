/*
 * Each test starts from an emptied registry that holds one entry: P15 with the scripted handler
 * class and BagFirstProcessor. It then asks getNewMonitor for a processor for a scripted handler.
 * When the handler's QPI reply names protocol 15, the registered processor is built around that
 * same handler, the handler is told about it, and the control module finds the bean bag already
 * filled. A reply naming 16 yields null.
 */
package cn.com.selberel.solar.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.control.AbstractControlModule;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P15;

import org.junit.Before;
import org.junit.Test;

/**
 * Device detection through the registry: the program's P15 protocol recognises a device on a
 * handler and the registered processor class is built for it. The handler (answering QPI like a
 * P15 inverter) and the processor are test-local: the COM/USB P15 processor does not compile yet.
 */
public class ProcessorCategoriesTest {

	/** Answers the detection queries as an inverter with the given protocol id does. */
	public static class ScriptedHandler implements IComUSBHandler, ICommunicateDevice {
		private final String protocolId;
		AbstractProcessor notified;

		public ScriptedHandler(String protocolId) {
			this.protocolId = protocolId;
		}

		public String excuteSimpleCommand(String command) {
			// Only QPI gets a real answer: protocolId "15" gives "(PI15", which P15 matches, while
			// "16" gives "(PI16" and no processor.
			return "QPI".equals(command) ? "(PI" + protocolId : "(NAK";
		}

		public String excuteCommand(String command, boolean checkCRC) {
			return excuteSimpleCommand(command);
		}

		public String excuteSetCommand(String command, boolean isResponse) {
			return "(NAK";
		}

		/**
		 * A fixed serial that the matched processor must report as its own.
		 */
		public String getSerialNo() {
			return "92931509100001";
		}

		public String getDeviceName() {
			return "COM9";
		}

		public int getMpptTrackNumber() {
			return 2;
		}

		public String getModeType() {
			return "00";
		}

		public String getDeviceModel() {
			return "000";
		}

		public String getModelName() {
			return "";
		}

		public void setCrcCheck(boolean isCrcCheck) {
		}

		public void setUseCRC(boolean isUseCRC) {
		}

		public void close() {
		}

		/**
		 * Records the processor it is told about, so the test can check that it is the one
		 * getNewMonitor returned.
		 */
		public void setNotifyProcess(AbstractProcessor process) {
			notified = process;
		}
	}

	/** Builds its control module from the bean bag, as the COM/USB processors do. */
	public static class BagFirstProcessor extends AbstractProcessor {
		Object configdataSeenByControl;

		public BagFirstProcessor(ICommunicateDevice handler, IProtocol protocol) {
			super(handler, protocol);
		}

		protected void initBeanBag() {
			_beanbag = new BeanBag() {
				protected void initBeans() {
					addBean("configdata", "configdata bean");
				}
			};
		}

		protected void initControlModule() {
			// Read before the control module is built. The test expects "configdata bean" here,
			// which holds only if initBeanBag ran first.
			configdataSeenByControl = _beanbag.getBean("configdata");
			// The empty body compiles only because AbstractControlModule leaves no abstract method
			// to implement.
			_control = new AbstractControlModule(getHandler()) {
			};
		}

		/**
		 * Detection needs none of these queries, so they do nothing or report false.
		 */
		public void querySelfTestResult() {
		}

		public boolean supportSelfTest() {
			return false;
		}

		public boolean queryMachineInfo() {
			return false;
		}

		public boolean queryCapability() {
			return false;
		}

		public boolean queryConfigData() {
			return false;
		}
	}

	@Before
	public void clearRegistrations() {
		// _protocolList is static, so registrations left by other tests are dropped before this
		// one is added.
		ProcessorCategories._protocolList.clear();
		ProcessorCategories.registerProcessor(P15.class, ScriptedHandler.class, BagFirstProcessor.class);
	}

	@Test
	public void aMatchingDeviceGetsTheRegisteredProcessor() {
		ScriptedHandler handler = new ScriptedHandler("15");

		AbstractProcessor processor = ProcessorCategories.getNewMonitor(handler);

		assertTrue(processor instanceof BagFirstProcessor);
		assertSame(handler, processor.getHandler());
		assertSame(processor, handler.notified);
		assertTrue(processor.getProtocol() instanceof P15);
		assertEquals("92931509100001", processor.getSerialNo());
		assertEquals("configdata bean", ((BagFirstProcessor) processor).configdataSeenByControl);
	}

	@Test
	public void aDeviceOfAnotherProtocolGetsNoProcessor() {
		assertNull(ProcessorCategories.getNewMonitor(new ScriptedHandler("16")));
	}
}
