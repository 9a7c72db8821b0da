/*
 * Sets up the whole monitoring service in one call to initializeSystem. It loads configuration
 * from a property file and makes sure the database exists; if that fails it stops at once. Next it
 * fills the ProcessorCategories and DaoManager registries and overlays configuration read from the
 * database. Last it starts the background workers, the local command socket and a repeating timer
 * task. Nothing is registered or started unless database creation reports success, and every later
 * step runs in the order written.
 */
package cn.com.selberel.solar.main;

import cn.com.selberel.solar.beanbag.P15BeanBag;
import cn.com.selberel.solar.beanbag.P16BeanBag;
import cn.com.selberel.solar.beanbag.P17BeanBag;
import cn.com.selberel.solar.beanbag.P18BeanBag;
import cn.com.selberel.solar.beanbag.P30BeanBag;
import cn.com.selberel.solar.beanbag.P34BeanBag;
import cn.com.selberel.solar.beanbag.P42BeanBag;
import cn.com.selberel.solar.beanbag.P90BeanBag;
import cn.com.selberel.solar.communicate.ModbusSerialHandler;
import cn.com.selberel.solar.communicate.ModbusTCPHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.dao.MpptWorkDataDao;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.dbtools.DBCreator;
import cn.com.selberel.solar.dbtools.MySQLDriver;
import cn.com.selberel.solar.modbusprocessor.P15ModbusProcessor;
import cn.com.selberel.solar.modbusprocessor.P16ModbusProcessor;
import cn.com.selberel.solar.modbusprocessor.P17ModbusProcessor;
import cn.com.selberel.solar.modbusprocessor.P18ModbusProcessor;
import cn.com.selberel.solar.modbusprocessor.P30VModbusProcessor;
import cn.com.selberel.solar.modbusprocessor.P34ModbusProcessor;
import cn.com.selberel.solar.modbusprocessor.P42ModbusProcessor;
import cn.com.selberel.solar.pro.dao.P15Dao;
import cn.com.selberel.solar.pro.dao.P16Dao;
import cn.com.selberel.solar.pro.dao.P17Dao;
import cn.com.selberel.solar.pro.dao.P18Dao;
import cn.com.selberel.solar.pro.dao.P42Dao;
import cn.com.selberel.solar.pro.dao.P90Dao;
import cn.com.selberel.solar.protocol.P15;
import cn.com.selberel.solar.protocol.P16;
import cn.com.selberel.solar.protocol.P17;
import cn.com.selberel.solar.protocol.P175K;
import cn.com.selberel.solar.protocol.P17P1S1;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.protocol.P30V;
import cn.com.selberel.solar.protocol.P34;
import cn.com.selberel.solar.protocol.P42;
import cn.com.selberel.solar.protocol.P90;
import cn.com.selberel.solar.servlet.ProcessorHandler;
import cn.com.selberel.solar.servlet.ServerSession;
import cn.com.selberel.solar.snmpprocessor.P15SNMPProcessor;
import cn.com.selberel.solar.snmpprocessor.P16SNMPProcessor;
import cn.com.selberel.solar.snmpprocessor.P17SNMPProcessor;
import cn.com.selberel.solar.snmpprocessor.P18SNMPProcessor;
import cn.com.selberel.solar.snmpprocessor.P34SNMPProcessor;
import cn.com.selberel.solar.snmpprocessor.P90SNMPProcessor;
import cn.com.selberel.solar.socket.UDPController;
import cn.com.selberel.solar.system.DaoManager;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.work.CountTimerTask;
import cn.com.selberel.solar.work.PollProcessorStatus;
import cn.com.selberel.solar.work.RecordWorkinfo;
import cn.com.selberel.solar.work.SearchDevice;
import cn.com.selberel.solar.work.SynchroEnergyScheduler;

import java.util.Timer;
import java.util.TimerTask;

public class MainProcess {

	/**
	 * Returns whatever DBCreator.createDB reports for a MySQL driver; initializeSystem treats
	 * false as fatal and aborts before any registration or thread start.
	 */
	public static boolean createDatabaseifneed()
	{
		return new DBCreator(new MySQLDriver()).createDB();
	}
	

	/**
	 * Builds the lookup from protocol class plus communication handler class to the processor
	 * class for that pairing. For every protocol registered for both Modbus serial and Modbus TCP,
	 * the two handlers map to the same Modbus processor class. P30V and P42 have no SNMP entry,
	 * and P90 has only an SNMP entry. A device reached through a handler with no entry for its
	 * protocol therefore has no processor class here.
	 */
	@SuppressWarnings("unchecked")
	private static void initMoniterProcess()
	{

		ProcessorCategories.registerProcessor(P15.class, ModbusSerialHandler.class, P15ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P15.class, SNMPHandler.class, P15SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P15.class, ModbusTCPHandler.class, P15ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P16.class, ModbusSerialHandler.class, P16ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P16.class, SNMPHandler.class, P16SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P16.class, ModbusTCPHandler.class, P16ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P17.class, SNMPHandler.class, P17SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P17.class, ModbusSerialHandler.class, P17ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P17.class, ModbusTCPHandler.class, P17ModbusProcessor.class);
		
		// P175K and P17P1S1 reuse the P17 processors for all three handlers, so they are processed
		// exactly like P17.
		ProcessorCategories.registerProcessor(P175K.class, SNMPHandler.class, P17SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P175K.class, ModbusSerialHandler.class, P17ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P175K.class, ModbusTCPHandler.class, P17ModbusProcessor.class);
		
		ProcessorCategories.registerProcessor(P17P1S1.class, SNMPHandler.class, P17SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P17P1S1.class, ModbusSerialHandler.class, P17ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P17P1S1.class, ModbusTCPHandler.class, P17ModbusProcessor.class);

		ProcessorCategories.registerProcessor(P18.class, SNMPHandler.class, P18SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P18.class, ModbusSerialHandler.class, P18ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P18.class, ModbusTCPHandler.class, P18ModbusProcessor.class);

		// P30V is registered for Modbus serial and TCP only.
		ProcessorCategories.registerProcessor(P30V.class, ModbusSerialHandler.class, P30VModbusProcessor.class);
		ProcessorCategories.registerProcessor(P30V.class, ModbusTCPHandler.class, P30VModbusProcessor.class);

		ProcessorCategories.registerProcessor(P34.class, SNMPHandler.class, P34SNMPProcessor.class);
		ProcessorCategories.registerProcessor(P34.class, ModbusSerialHandler.class, P34ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P34.class, ModbusTCPHandler.class, P34ModbusProcessor.class);

		ProcessorCategories.registerProcessor(P42.class, ModbusSerialHandler.class, P42ModbusProcessor.class);
		ProcessorCategories.registerProcessor(P42.class, ModbusTCPHandler.class, P42ModbusProcessor.class);

		// P90 is the only protocol with a single handler, SNMP.
		ProcessorCategories.registerProcessor(P90.class, SNMPHandler.class, P90SNMPProcessor.class);
	}

	/**
	 * Maps each bean-bag class to the DAO class that stores it. Two bags do not get a
	 * same-numbered DAO: P30BeanBag shares P15Dao, and P34BeanBag uses MpptWorkDataDao.
	 */
	public static void initDaoManager()
	{
		DaoManager.registerDAO(P15BeanBag.class, P15Dao.class);
		DaoManager.registerDAO(P16BeanBag.class, P16Dao.class);
		DaoManager.registerDAO(P17BeanBag.class, P17Dao.class);
		DaoManager.registerDAO(P18BeanBag.class, P18Dao.class);
		// P30 data goes through P15Dao, the same DAO as P15BeanBag.
		DaoManager.registerDAO(P30BeanBag.class, P15Dao.class);
		DaoManager.registerDAO(P34BeanBag.class, MpptWorkDataDao.class);
		DaoManager.registerDAO(P42BeanBag.class, P42Dao.class);
		DaoManager.registerDAO(P90BeanBag.class, P90Dao.class);
	}

	/**
	 * Returns false only when database creation fails, and true once every worker and the timer
	 * have been started. The workers keep running after it returns. propfile is handed straight to
	 * GlobalVariables.initConfig.
	 */
	public static boolean initializeSystem(String propfile)
	{
		
		GlobalVariables.initConfig(propfile);
		
		// Returning here leaves both registries empty and no thread started.
		if (!createDatabaseifneed()) // create DB and init value
		{
			return false;
		}

		initMoniterProcess();

		// replace config from DB.
		ConfigfromDB.readConfigfromDB();
		GlobalVariables.replaceGolbalConfigFromDB();

		initDaoManager();
		// The parallel-charging flag is evaluated once, during startup, from the database.
		ParallelChargingDao.setEnable(new ParallelChargingDao().hasEnable());

		UDPController.startSearch(SystemEnv.getLocalHostAddress());
		new SearchDevice().start();
		new RecordWorkinfo().start();

		new SocketService().start();

		new SynchroEnergyScheduler().start();

		// Both of these threads are given Thread.MAX_PRIORITY, which is only a hint to the JVM
		// scheduler, before they start.
		ProcessorHandler processor = new ProcessorHandler();
		processor.setPriority(Thread.MAX_PRIORITY);
		processor.start();
		
		PollProcessorStatus pollstatus = new PollProcessorStatus();
		pollstatus.setPriority(Thread.MAX_PRIORITY);
		pollstatus.start();
		
		new ServerSession().removeAllFile();
		
		// java.util.Timer.schedule uses fixed-delay timing. CountTimerTask runs at once and then
		// again 950 ms after each run actually starts, so a late run pushes back every later one
		// (a run starting at 1000 ms gives the next at 1950 ms). new Timer() uses a non-daemon
		// thread, and the reference is not kept, so nothing here can cancel it.
		Timer timer = new Timer();
		TimerTask task = new CountTimerTask();
		timer.schedule(task, 0, 950);
		
		return true;
	}
}
