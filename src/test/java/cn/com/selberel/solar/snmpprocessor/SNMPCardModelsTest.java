package cn.com.selberel.solar.snmpprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.dbbean.DBConfig;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.snmp4j.SnmpTrap;
import cn.com.selberel.solar.stubs.snmp.SnmpCardSim;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.util.PageUtils;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web server's SNMP side against a P18, a three-phase P17 and a P16 card stand-in: the P18 and
 * P17 are polled while another processor is current, a P18 setting reads back after it is set, a
 * fault the control file raises reaches the server as a trap and becomes an event, and the cards'
 * pages name only readings their beans have.
 */
public class SNMPCardModelsTest {

	private static SnmpCardSim p18Card, p17Card, p16Card;
	private static AbstractProcessor p18, p17, p16;
	private static SnmpTrap trap;
	private static TestSchema schema;
	private static File control;

	@BeforeClass
	public static void startCards() throws Exception {
		schema = TestSchema.prepare(new DBConfig(), new DBEventcfg(), new DBEventdata(), new DBFaultData());
		control = File.createTempFile("solar-snmp", ".ctl");
		System.setProperty("solar.sim.control", control.getPath());
		int trapPort = SNMPCardTest.freeUdpPort();
		GlobalVariables.globalConfig.setTrapPort(trapPort);
		trap = new SnmpTrap();
		trap.run();
		int p18Port = SNMPCardTest.freeUdpPort(), p17Port = SNMPCardTest.freeUdpPort();
		p18Card = new SnmpCardSim("127.0.0.1", p18Port, SNMPCardTest.freeUdpPort(), "127.0.0.1:" + trapPort, "18", "96332009100018");
		p18Card.start();
		p17Card = new SnmpCardSim("127.0.0.1", p17Port, SNMPCardTest.freeUdpPort(), "127.0.0.1:" + SNMPCardTest.freeUdpPort(), "17", "96332009100017");
		p17Card.start();
		int p16Port = SNMPCardTest.freeUdpPort();
		p16Card = new SnmpCardSim("127.0.0.1", p16Port, SNMPCardTest.freeUdpPort(), "127.0.0.1:" + SNMPCardTest.freeUdpPort(), "16", "96332009100016");
		p16Card.start();
		ProcessorCategories.registerProcessor(P18.class, SNMPHandler.class, P18SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P17.class, SNMPHandler.class, P17SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P16.class, SNMPHandler.class, P16SNMPProcessor.class);
		p18 = ProcessorCategories.getNewMonitor(new SNMPHandler("127.0.0.1", p18Port));
		GlobalProcessors.addProcessor(p18.processorKey(), p18);
		p17 = ProcessorCategories.getNewMonitor(new SNMPHandler("127.0.0.1", p17Port));
		p16 = ProcessorCategories.getNewMonitor(new SNMPHandler("127.0.0.1", p16Port));
	}

	@AfterClass
	public static void stopCards() throws Exception {
		GlobalProcessors.removeProcessor(p18.processorKey());
		p18.getHandler().close();
		p17.getHandler().close();
		p16.getHandler().close();
		trap.close();
		p18Card.stop();
		p17Card.stop();
		p16Card.stop();
		System.clearProperty("solar.sim.control");
		control.delete();
		schema.cleanup();
	}

	@Test
	public void cardsArePolled() {
		assertTrue(p18 instanceof P18SNMPProcessor);
		assertTrue(p18.pollQuery());
		assertEquals(230.0, ((WorkInfo) p18.getBeanBag().getBean("workInfo")).getAcOutputVoltageR(), 0.001);
		assertTrue(p17 instanceof P17SNMPProcessor);
		assertTrue(p17.pollQuery());
		WorkInfo workInfo = (WorkInfo) p17.getBeanBag().getBean("workInfo");
		assertEquals(230.0, workInfo.getGridVoltageT(), 0.001);
		assertEquals(1800, workInfo.getAcOutputActivePowerTotal());
		assertEquals(2.6, workInfo.getAcOutputCurrentR(), 0.001); // 600 W at 230 V
		assertEquals(170.0, ((ConfigData) p17.getBeanBag().getBean("configData")).getMinGridLowV(), 0.001); // the card's range, tenths of V
	}

	// a P16 card's battery capacity (80 %) reads as 80: its processor reads tenths of a per cent
	@Test
	public void p16CardsBatteryCapacity() {
		assertTrue(p16 instanceof P16SNMPProcessor);
		assertTrue(p16.pollQuery());
		assertEquals(80, ((WorkInfo) p16.getBeanBag().getBean("workInfo")).getBatteryCapacity());
	}

	// the P17 and P18 cards' PV power per line reads in W, as the cards serve it: 1500 W at noon
	@Test
	public void pvPowerIsReadInWatts() throws Exception {
		String noon = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "120000";
		for (AbstractProcessor card : new AbstractProcessor[] { p17, p18 }) {
			assertTrue(((SNMPHandler) card.getHandler()).set(".1.2.12.1", noon, 7));
			assertTrue(card.pollQuery());
			assertEquals(1500, ((WorkInfo) card.getBeanBag().getBean("workInfo")).getPvInputPower1());
		}
	}

	@Test
	public void p18SettingReadsBack() {
		assertTrue(p18.executeControl("setMaxChargingVoltage", new Object[] { 56.2 }));
		assertTrue(p18.queryConfigData());
		assertEquals(56.2, ((ConfigData) p18.getBeanBag().getBean("configData")).getMaxChargingVoltage(), 0.001);
	}

	// the web server's pages of the cards (getPart1.do to getPart3.do, base, product and rating
	// info) name only getters of the cards' beans: each "{bean.getter}" resolves against them
	@Test
	public void pagesNameTheCardsReadings() {
		GlobalProcessors.addProcessor(p16.processorKey(), p16);
		GlobalProcessors.addProcessor(p17.processorKey(), p17);
		try {
			for (AbstractProcessor card : new AbstractProcessor[] { p16, p17, p18 }) {
				assertTrue(card.pollQuery());
				IProtocol protocol = card.getProtocol();
				String key = card.processorKey();
				Matcher named = Pattern.compile("\\{\\w+\\.\\w+\\}").matcher(JSON.toJSONString(new Object[] {
						protocol.getFactoryParameter(key), protocol.getSpinnerParameter(key), protocol.getRadioParameter(key),
						protocol.getComboBoxParameter(key), protocol.getServerBaseInfo(), protocol.getServerProductInfo(),
						protocol.getServerRatingInfo() }));
				while (named.find()) {
					assertNotEquals(key, named.group(), PageUtils.getResultByName(named.group(), null));
				}
			}
		} finally {
			GlobalProcessors.removeProcessor(p16.processorKey());
			GlobalProcessors.removeProcessor(p17.processorKey());
			GlobalProcessors.setCurrentProcessor(p18);
		}
	}

	@Test
	public void faultTrapBecomesEvent() throws Exception {
		assertTrue(p18.pollQuery());
		Files.write(control.toPath(), "fault=05\n".getBytes("UTF-8"));
		int events = 0;
		try {
			for (int i = 0; i < 50 && events == 0; i++) {
				Thread.sleep(200);
				PreparedStatement ps = DBManager.getMySQLConnection()
						.prepareStatement("select count(*) from eventdata where serialno=? and eventid='1005'");
				ps.setString(1, "96332009100018");
				ResultSet rs = ps.executeQuery();
				rs.next();
				events = rs.getInt(1);
				ps.close();
			}
		} finally {
			// the cards leave the fault (and stop answering with it) when the file clears it
			Files.write(control.toPath(), "fault=\n".getBytes("UTF-8"));
			Thread.sleep(1500);
		}
		assertEquals(1, events);
	}
}
