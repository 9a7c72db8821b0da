/*
 * Builds charger group g1 from this unit's serial and PEER-FLOAT, and group g2 from OTHER-EQ, then
 * connects a P34ModbusProcessor to ModbusTcpSim running as a model-34 unit. The test puts the
 * peers' stage, stage time and battery voltage into AbstractProcessor's static maps, switches
 * parallel charging on and polls. The poll writes g1's stage and time to registers 433 and 434,
 * and getMaxBatVol ignores the higher voltage of the g2 unit. The maps and the enable switch are
 * static, so the teardown switches charging off and removes the groups.
 */
package cn.com.selberel.solar.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.selberel.solar.communicate.ModbusTCPHandler;
import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.dao.TestSchema;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.dbtools.dbbean.DBChargingGroup;
import cn.com.selberel.solar.dbtools.dbbean.DBDictItem;
import cn.com.selberel.solar.dbtools.dbbean.DBGroupItem;
import cn.com.selberel.solar.dbtools.dbbean.DBModbusTCPSet;
import cn.com.selberel.solar.modbusprocessor.P34ModbusProcessor;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.protocol.P34;
import cn.com.selberel.solar.stubs.modbus.ModbusTcpSim;
import cn.com.selberel.solar.system.ProcessorCategories;

import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Parallel charging of a P34 charger group: a charging unit (the Modbus TCP stand-in, model 34)
 * grouped with a unit already in float takes the group's stage and stage time, written to the
 * charger's forced-stage registers 433/434; a unit of another group does not count.
 */
public class ParallelChargingTest {

	private static final String SERIAL = "96334000000001";
	private static ModbusTcpSim device;
	private static TestSchema schema;
	private static AbstractProcessor processor;

	@BeforeClass
	public static void startDevice() throws Exception {
		// Set before the device and processor are created, so it is in place when they start.
		System.setProperty("solar.modbus.sun", "0.8");
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		device = new ModbusTcpSim("127.0.0.1", port, "34", SERIAL);
		device.start();
		schema = TestSchema.prepare(new DBModbusTCPSet(), new DBChargingGroup(), new DBGroupItem(), new DBDictItem());
		ParallelChargingDao dao = new ParallelChargingDao();
		// Leftover members and groups are removed first, so each group holds only the members
		// added below.
		removeGroups(dao);
		assertTrue(dao.addGroup("g1"));
		assertTrue(dao.addGroup("g2"));
		// This unit and PEER-FLOAT share g1; OTHER-EQ alone in g2 is the unit that must not count.
		dao.pollAddGroupItem(new Object[] { SERIAL, "PEER-FLOAT" }, "g1");
		dao.pollAddGroupItem(new Object[] { "OTHER-EQ" }, "g2");
		Modtcp set = new Modtcp();
		set.setIp("127.0.0.1");
		set.setPort(port);
		set.setTimeout(3000);
		set.setDevices("1");
		new BaseDao().removeModbusTCPSet("127.0.0.1");
		assertTrue(new BaseDao().addModbusTCPSet(set));
		ProcessorCategories.registerProcessor(P34.class, ModbusTCPHandler.class, P34ModbusProcessor.class);
		ModbusTCPHandlerMaster master = new ModbusTCPHandlerMaster(set);
		master.generateHandlers();
		processor = ProcessorCategories.getNewMonitor(master.getHandlers().get(0));
	}

	@AfterClass
	public static void stopDevice() throws Exception {
		// The switch is static, so it is turned off here to keep it from carrying into other tests
		// in the same JVM.
		ParallelChargingDao.setEnable(false);
		new BaseDao().removeModbusTCPSet("127.0.0.1");
		removeGroups(new ParallelChargingDao());
		device.stop();
		schema.cleanup();
	}

	private static void removeGroups(ParallelChargingDao dao) {
		// Members are deleted before their groups.
		for (String device : new String[] { SERIAL, "PEER-FLOAT", "OTHER-EQ" }) {
			dao.delGroupItem(device);
		}
		dao.delGroup("g1");
		dao.delGroup("g2");
	}

	@Test
	public void chargingUnitFollowsItsGroupsFloatStage() throws Exception {
		assertTrue(processor instanceof P34ModbusProcessor);
		assertTrue(processor.queryMachineInfo());
		assertTrue(processor.queryConfigData());
		// 3 and 7 are the values expected back in registers 433 and 434; OTHER-EQ's stage 4
		// belongs to g2 and must not be written.
		AbstractProcessor.priorityChgStage.put("PEER-FLOAT", 3);
		AbstractProcessor.stageTimeFLMap.put("PEER-FLOAT", 7);
		AbstractProcessor.priorityChgStage.put("OTHER-EQ", 4);
		AbstractProcessor.batteryMap.put("PEER-FLOAT", 51.0);
		AbstractProcessor.batteryMap.put("OTHER-EQ", 70.0);
		ParallelChargingDao.setEnable(true);
		Thread.sleep(1200);
		assertTrue(processor.pollQuery());
		assertEquals(3, device.getRegister(433));
		assertEquals(7, device.getRegister(434));
		// 51.0 comes from PEER-FLOAT; the 70.0 of OTHER-EQ is left out because that unit is in g2.
		assertEquals(51.0, processor.getMaxBatVol(SERIAL), 0.01);
		// a voltage setting reaches the charger in hundredths: 40.3 V is 4030
		assertTrue(processor.executeControl("setAbsorptionVoltage", new Object[] { 40.3 }));
		assertEquals(4030, device.getRegister(798));
	}
}
