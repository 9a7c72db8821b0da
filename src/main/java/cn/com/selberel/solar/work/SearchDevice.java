package cn.com.selberel.solar.work;

import cn.com.selberel.snmpwork.MainsearchIP;
import cn.com.selberel.solar.communicate.ModbusSerialHandler;
import cn.com.selberel.solar.communicate.ModbusTCPHandler;
import cn.com.selberel.solar.communicate.ModbusTCPHandlerMaster;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.Modser;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.snmp4j.SnmpTrap;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.communicate.SECSerialHandler;
import cn.com.selberel.solar.communicate.SECUSBHandler;
import cn.com.selberel.solar.communicate.SerialHandler;
import cn.com.selberel.solar.communicate.USBHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.ProcessorCategories;
import cn.com.selberel.solar.system.SerialVar;
import cn.com.selberel.util.SerialUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import usb.IUSBComm;
import usb.USBCommEx;

/**
 * Each scan interval (config scanDeviceInterval, seconds) tries every free serial port the COM
 * settings allow and every USB device with each handler; a device one of the registered protocols
 * matches gets a started processor in GlobalProcessors. Processors whose handler is gone are
 * dropped.
 */
public class SearchDevice extends Thread {

	private static final Logger logger = Logger.getLogger(SearchDevice.class);

	private final boolean searchNetwork;

	private final IUSBComm usbComm = new USBCommEx();

	private Set<String> lastHeld = new HashSet<String>();

	private final Set<String> comPorts = new HashSet<String>();

	public SearchDevice() {
		this(true);
	}

	/**
	 * searchNetwork: also search the network devices (the web server); the desktop searches only
	 * its serial ports and USB.
	 */
	public SearchDevice(boolean searchNetwork) {
		super("SearchDevice");
		this.searchNetwork = searchNetwork;
	}

	@Override
	public void run() {
		int count = 0;
		while (!SystemEnv.stopping) {
			if (count <= 0) {
				try {
					searchDevices();
				} catch (Exception e) {
					logger.error("device search: " + e);
				}
				count = GlobalVariables.globalConfig.getScanDeviceInterval();
			}
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
			count--;
		}
		SystemEnv.stoped++;
	}

	private void searchDevices() {
		Set<String> held = dropLostProcessors();
		searchComPorts(held);
		searchUSBDevices(held);
		if (searchNetwork) {
			searchNetworkDevices(held);
		}
	}

	/**
	 * The SNMP trap receiver of the web server, started with its first network search.
	 */
	public static SnmpTrap trap;

	private MainsearchIP snmpSearch;

	private final Map<String, ModbusTCPHandlerMaster> modbusMasters = new HashMap<String, ModbusTCPHandlerMaster>();

	private final Map<String, SerialPort> modbusPorts = new HashMap<String, SerialPort>();

	/**
	 * SNMP cards the card search (MainsearchIP, over the `snmpip` rows) has found, each unit of the
	 * Modbus TCP gateways in `modbustcpset` and of the serial lines in `modbusserialset`.
	 */
	private void searchNetworkDevices(Set<String> held) {
		if (trap == null) {
			trap = new SnmpTrap();
			trap.run();
		}
		searchSnmpCards(held);
		searchModbusTCP(held);
		searchModbusSerial(held);
	}

	private void searchSnmpCards(Set<String> held) {
		if (snmpSearch == null) {
			snmpSearch = new MainsearchIP();
			snmpSearch.startsearchIP();
		}
		String port = GlobalVariables.properties.getProperty("GLOBAL_CONFIG", "SnmpPort");
		int snmpPort = port == null || port.trim().length() == 0 ? 161 : Integer.parseInt(port.trim());
		for (String ip : snmpSearch.getSnmpcardList()) {
			if (SystemEnv.stopping) {
				return;
			}
			if (!held.contains(ip)) {
				monitor(new SNMPHandler(ip, snmpPort));
			}
		}
	}

	private void searchModbusTCP(Set<String> held) {
		for (Modtcp set : ModbusTCPHandlerMaster.getallModbusGatway()) {
			if (SystemEnv.stopping) {
				return;
			}
			ModbusTCPHandlerMaster master = modbusMasters.get(set.getIp());
			// A gateway none of whose units is monitored has dropped its connection: connect anew.
			if (master == null || master.getActiveHandlesSize() == 0) {
				try {
					master = new ModbusTCPHandlerMaster(set);
				} catch (Exception e) {
					logger.error("Modbus TCP " + set.getIp() + ":" + set.getPort() + ": " + e);
					modbusMasters.remove(set.getIp());
					continue;
				}
				modbusMasters.put(set.getIp(), master);
			}
			master.generateHandlers();
			for (ModbusTCPHandler handler : new ArrayList<ModbusTCPHandler>(master.getHandlers())) {
				if (handler != null && !handler.isActive() && !held.contains(handler.getDeviceName())) {
					handler.setActive(monitor(handler));
				}
			}
		}
	}

	private void searchModbusSerial(Set<String> held) {
		for (Modser set : new BaseDao().queryModbusSerialSet()) {
			if (SystemEnv.stopping) {
				return;
			}
			SerialPort port = modbusPorts.get(set.getPort());
			if (port == null) {
				port = SerialPort.getCommPort(set.getPort());
				port.setComPortParameters(set.getBaudRate(), set.getDataBit(), set.getStopBit(), set.getParity());
				if (!port.openPort()) {
					logger.error("Modbus serial " + set.getPort() + " does not open");
					continue;
				}
				modbusPorts.put(set.getPort(), port);
				SerialVar.add(port.getSystemPortName());
			}
			for (String id : set.getDevices().split(",")) {
				if (id.trim().length() == 0) {
					continue;
				}
				ModbusSerialHandler handler = new ModbusSerialHandler(port, Integer.parseInt(id.trim()));
				if (!held.contains(handler.getDeviceName())) {
					handler.setActive(monitor(handler));
				}
			}
		}
	}

	/**
	 * Deregisters the processors whose handler was closed; returns the device names the remaining
	 * ones hold.
	 */
	private Set<String> dropLostProcessors() {
		Set<String> held = new HashSet<String>();
		for (AbstractProcessor processor : GlobalProcessors.getProcessersCopy()) {
			ICommunicateDevice handler = processor.getHandler();
			if (processor.isClosing() || handler == null) {
				GlobalProcessors.removeProcessor(processor.processorKey());
			} else {
				held.add(handler.getDeviceName());
				held.add(processor.getDeviceName());
			}
		}
		for (String portName : new ArrayList<String>(comPorts)) {
			if (!held.contains(portName)) {
				comPorts.remove(portName);
				SerialVar.getInUsePortList().remove(portName);
			}
		}
		if (!held.containsAll(lastHeld)) {
			SystemEnv.refreshTree = Constants.getRefresh();
		}
		lastHeld = held;
		return held;
	}

	private void searchComPorts(Set<String> held) {
		List<String> limitComs = Arrays.asList(GlobalVariables.limitCOMConfig.getLimitcoms().split(","));
		for (SerialPort port : SerialPort.getCommPorts()) {
			String portName = port.getSystemPortName();
			if (SystemEnv.stopping) {
				return;
			}
			if (!SerialUtil.isNotBluetoothPort(portName) || limitComs.contains(portName) || held.contains(portName)
					|| SerialVar.getInUsePortList().contains(portName)) {
				continue;
			}
			for (int kind = 0; kind < 2; kind++) {
				if (!port.openPort()) {
					break;
				}
				ICommunicateDevice handler;
				try {
					handler = kind == 0 ? new SECSerialHandler(port) : new SerialHandler(port);
				} catch (Exception e) {
					port.closePort();
					logger.error(portName + ": " + e);
					break;
				}
				if (monitor(handler)) {
					comPorts.add(portName);
					SerialVar.add(portName);
					break;
				}
			}
		}
	}

	private void searchUSBDevices(Set<String> held) {
		String devices = usbComm.findUSBDevices();
		if (devices == null) {
			return;
		}
		for (String usbId : devices.split("#")) {
			if (SystemEnv.stopping) {
				return;
			}
			if (usbId.trim().length() == 0 || held.contains("USB" + usbId)) {
				continue;
			}
			for (int kind = 0; kind < 2; kind++) {
				ICommunicateDevice handler = kind == 0 ? new SECUSBHandler(usbComm, usbId) : new USBHandler(usbComm, usbId);
				if (monitor(handler)) {
					break;
				}
			}
		}
	}

	/**
	 * A processor for the device on the handler, registered and started; false (and the handler
	 * closed) when no registered protocol matches it or it does not start.
	 */
	private boolean monitor(ICommunicateDevice handler) {
		AbstractProcessor processor = null;
		try {
			processor = ProcessorCategories.getNewMonitor(handler);
		} catch (Exception e) {
			logger.error(handler.getDeviceName() + ": " + e);
		}
		if (processor == null) {
			handler.close();
			return false;
		}
		processor.setDeviceName(handler.getDeviceName());
		try {
			// the settings the dialogs read, as view/QueryParameterThread queries them; the firmware
			// version first, as the processors choose their queries by it
			processor.queryFWVersion();
			processor.queryDeviceModel();
			processor.queryMachineInfo();
			processor.queryCapability();
			processor.queryConfigData();
		} catch (Exception e) {
			logger.error("query " + handler.getDeviceName() + ": " + e);
		}
		GlobalProcessors.addProcessor(processor.processorKey(), processor);
		try {
			processor.startMonitor();
		} catch (Exception e) {
			logger.error("start " + processor.processorKey() + ": " + e);
			processor.close();
			return false;
		}
		logger.info("found " + processor.getProtocol().getProtocolID() + " on " + processor.getDeviceName());
		SystemEnv.refreshTree = Constants.getRefresh();
		return true;
	}
}
