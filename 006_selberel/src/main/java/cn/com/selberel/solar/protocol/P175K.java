/*
 * Decides whether a device reached over SNMP or Modbus is a 5000 VA unit of this protocol, and
 * supplies the chart, fault, combo-box and summary layouts for it. Matching compares the device's
 * reported ID with the parent class's ID, requires a rated output of exactly 5000, and then stores
 * the serial number, MPPT count, machine type and model code in inherited fields. The layout
 * methods read _machineType, which a successful match sets. When it is "00", they leave out the
 * battery and AC output items.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.view.BaseInfo;
import cn.com.selberel.solar.data.bean.view.FormItemTextInput;
import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryDataItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.util.StrConvert;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

public class P175K extends P17 {
	public P175K() {
	}

	/**
	 * The device itself reports the parent class's ID, not this value; the matching methods
	 * compare against super.getProtocolID().
	 */
	public String getProtocolID() {
		return "P175K";
	}

	/**
	 * Any handler that is neither SNMP nor Modbus is rejected.
	 */
	public boolean matchProtocol(Object handler) {

		if (handler instanceof SNMPHandler) {
			SNMPHandler snmp = (SNMPHandler) handler;
			return doSnmp(snmp);
		}
		if (handler instanceof ModbusHandlerInterface) {
			ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
			return doModbus(modbus);
		}
		return false;
	}

	/**
	 * With machine type "00", the list holds 10 items; with any other type, six battery and load
	 * entries are added, for 16 in all.
	 */
	public List<PVComboBoxItem> getMyComboBox() {
		List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
		list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
		list.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));

		list.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
		list.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));

		list.add(new PVComboBoxItem("message.pvInputPower1", "pvInputPower1", true, "", true));
		list.add(new PVComboBoxItem("message.pvInputPower2", "pvInputPower2", true, "", true));

		list.add(new PVComboBoxItem("message.gridVoltageR", "gridVoltageR", true, "", true));
		list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));

		// The six entries in this block are the only ones that need battery and AC output data.
		if (!_machineType.equals("00")) {
			list.add(new PVComboBoxItem("message.outputLoadPercent", "outputLoadPercentR", true, "", true));
			list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true, "", true));
			list.add(new PVComboBoxItem("message.batteryCapacity", "batteryCapacity", true, "", true));
			list.add(new PVComboBoxItem("message.chargeCurrent", "chargingCurrent", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputActivePower", "acOutputActivePowerR", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputApperentPower", "acOutputApparentPowerR", true, "", true));
		}
		list.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));
		list.add(new PVComboBoxItem("message.innerTemperature", "innerTemperature", true, "", true));
		return list;
	}

	/**
	 * Returns the chart columns. The third argument differs per quantity: 1000 for PV voltage,
	 * 15000 for PV power, 300 for grid voltage and 70 for frequency.
	 */
	public HistoryMonitorColumns getHistoryMonitorColumns() {

		HistoryMonitorColumns columns = new HistoryMonitorColumns();
		List<HistoryMonitorItem> items = columns.getColumns();

		items.add(new HistoryMonitorItem("message.pvInputVoltage1", "pvInputVoltage1", 1000, "V", "", "pvInputVoltage1",
				"message.pvInputVoltage1"));
		items.add(new HistoryMonitorItem("message.pvInputVoltage2", "pvInputVoltage2", 1000, "V", "", "pvInputVoltage2",
				"message.pvInputVoltage2"));

		items.add(new HistoryMonitorItem("message.pvInputPower1", "pvInputPower1", 15000, "W", "", "pvInputPower1",
				"message.pvInputPower1"));
		items.add(new HistoryMonitorItem("message.pvInputPower2", "pvInputPower2", 15000, "W", "", "pvInputPower2",
				"message.pvInputPower2"));

		items.add(new HistoryMonitorItem("message.gridVoltageR", "gridVoltageR", 300, "V", "", "gridVoltageR",
				"message.gridVoltager"));
		items.add(new HistoryMonitorItem("message.gridFrequency", "gridFrequency", 70, "Hz", "", "gridFrequency",
				"message.gridFrequency"));

		// Battery, load and AC output columns appear only for machine types other than "00".
		if (!_machineType.equals("00")) {
			items.add(new HistoryMonitorItem("message.outputLoadPercent", "outputLoadPercentR", 100, "%", "",
					"outputLoadPercent", "message.outputLoadPercent"));
			items.add(new HistoryMonitorItem("message.batteryVoltage", "pBatteryVoltage", 500, "V", "",
					"pbatteryVoltage", "message.batteryVoltage"));
			items.add(new HistoryMonitorItem("message.batteryCapacity", "batteryCapacity", 100, "%", "",
					"batteryCapacity", "message.batteryCapacity"));
			items.add(new HistoryMonitorItem("message.chargeCurrent", "chargingCurrent", 100, "A", "", "chargingCurrent",
					"message.chargeCurrent"));
			items.add(new HistoryMonitorItem("message.acOutputActivePower", "acOutputActivePowerR", 10000, "W", "",
					"acOutputActivePowerR", "message.acOutputActivePowerR"));

			items.add(new HistoryMonitorItem("message.acOutputApperentPower", "acOutputApparentPowerR", 10000, "VA", "",
					"acOutputApperentPowerR", "message.acOutputApperentPowerR"));
		}
		items.add(new HistoryMonitorItem("message.innerTemperature", "innerTemperature", 180, "Degree", "",
				"innerTemperature", "message.temperature"));

		items.add(new HistoryMonitorItem("message.temperature", "maxTemperature", 180, "Degree", "", "maxTemperature",
				"message.temperature"));
		return columns;
	}

	/**
	 * The fault columns are the same for every machine type. Only the date column passes
	 * "displayDate" as its fourth argument.
	 */
	public HistoryDataColumns getHistoryFaultColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryDataItem> item = columns.getColumns();
		item.add(new HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
		item.add(new HistoryDataItem("message.faultString", "faultString", "", ""));
		item.add(new HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));

		item.add(new HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
		item.add(new HistoryDataItem("message.gridVoltageR", "gridVoltageR", "", ""));
		item.add(new HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
		item.add(new HistoryDataItem("message.batteryVoltage", "batteryVoltage", "", ""));
		item.add(new HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));
		item.add(new HistoryDataItem("message.gridOutputVoltage", "acOutputVoltageR", "", ""));
		item.add(new HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
		item.add(new HistoryDataItem("message.temperature", "maxTemperature", "", ""));
		return columns;
	}

	/**
	 * Builds the summary form. Each value is a "{workInfo.getX}" placeholder string paired with a
	 * unit.
	 */
	public BaseInfo getBaseInfo() {
		BaseInfo baseInfo = new BaseInfo();

		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
		// A type other than "00" gets 13 fields, including battery and temperature fields. Type
		// "00" gets only the four PV and grid fields.
		if (!_machineType.equals("00")) {
			infos.add(new FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));

			infos.add(new FormItemTextInput("message.batteryVoltage", "{workInfo.getpBatteryVoltage}", "V", false));

			infos.add(new FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
			infos.add(new FormItemTextInput("message.batteryCapacity", "{workInfo.getBatteryCapacity}", "%", false));

			infos.add(new FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
			infos.add(new FormItemTextInput("message.chargeCurrent", "{workInfo.getChargingCurrent}", "A", false));

			infos.add(new FormItemTextInput("message.outputLoadPercent", "{workInfo.getOutputLoadPercentR}", "%", false));

			infos.add(new FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
			infos.add(new FormItemTextInput("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", "W", false));
			infos.add(new FormItemTextInput("message.acOutputApperentPower", "{workInfo.getAcOutputApparentPowerR}", "VA", false));
			infos.add(new FormItemTextInput("message.innerTemperature", "{workInfo.getInnerTemperature}", "℃", false));

			infos.add(new FormItemTextInput("message.maxComponentTemperature", "{workInfo.getMaxTemperature}", "℃", false));

			infos.add(new FormItemTextInput("message.externalBatteryTemperature", "{workInfo.getExternalBatteryTemperature}", "℃", false));
		} else {
			infos.add(new FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
			infos.add(new FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));

			infos.add(new FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
			infos.add(new FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
		}

		baseInfo.setInfos(infos);
		return baseInfo;
	}

	/**
	 * 根据 QPI、QMD、QID、MPPT 路数、机型码和型号代码判断机型
	 * 
	 * @param modbus
	 * @return 是否匹配本协议
	 */
	public boolean doModbus(ModbusHandlerInterface modbus) {
		try {
			// If QPI returns no data, the ID check is skipped and matching goes on to the power
			// rating.
			Register[] qpi = modbus.readMultipleRegisters(0x03e0, 1); // QPI
			if (isNotEmpty(qpi, 1)) {
				String pid = new String(qpi[0].toBytes());
				pid = "P" + pid;
				// The device ID gets a "P" prefix before it is compared. A mismatch stops the
				// probe before any other register is read.
				if (!pid.equals(super.getProtocolID()))
					return false;
			}

			// 读取输出功率
			Register[] qmd = modbus.readMultipleRegisters(0x03f2, 11); // QMD
			// Registers 7 and 8 of the 11-register QMD block are combined into one rated-power
			// value. The match requires exactly 5000, which is what separates this class from its
			// parent. Note that outputRateVA stays assigned even when a later check rejects the
			// device.
			outputRateVA = (int) AbstractModbusProcessor.convert2Regiters(qmd[7], qmd[8]);
			if (outputRateVA != 5000)
				return false;

			Register[] qid = modbus.readMultipleRegisters(0x03eb, 7); // QID
			if (isNotEmpty(qid)) {
				String serialno = "";
				// The serial number joins the trimmed text of all 7 registers. If every register
				// is blank, the device is rejected. If QID returns no data, _serialNo keeps its
				// earlier value.
				for (int item = 0x00; item < qid.length; item++) {
					serialno += new String(qid[item].toBytes()).trim();
				}
				if (serialno.equals(""))
					return false;
				_serialNo = serialno;
			}
			Register[] mpptNum = modbus.readMultipleRegisters(0x0499, 1); // MPPT路数
			if (isNotEmpty(mpptNum, 1)) {
				mpptTrackNumber = mpptNum[0].getValue();
				// A device must report at least one MPPT input.
				if (mpptTrackNumber <= 0)
					return false;
			}
			Register[] queryModeType = modbus.readMultipleRegisters(0x049A, 1); // 读机型码
			if (isNotEmpty(queryModeType, 1)) {
				// The machine-type register text is trimmed and then checked by isMachineType
				// before it is stored.
				String machineType = new String(queryModeType[0].toBytes()).trim();
				if (null == machineType || !isMachineType(machineType))
					return false;
				_machineType = machineType;
			}

			Register[] qdm = modbus.readMultipleRegisters(0x05c3, 1); // 读型号代码
			if (isNotEmpty(qdm, 1)) {
				int deviceModel = qdm[0].getValue();
				// The value 0xFFFF rejects the device. Any other value is reduced modulo 50, so
				// 123 becomes 23.
				if (deviceModel == 0xFFFF)
					return false;
				_modelOfDevice = deviceModel % 50;
			}
			return true;

		} catch (Exception e) {
			// Any read or conversion failure prints the trace and falls through to return false.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 通过snmp底层请求向量来判断是否本协议机型
	 * 
	 * @param snmp
	 * @return 是否匹配本协议
	 */
	public boolean doSnmp(SNMPHandler snmp) {

		try {
			// Runs before any get on this handler.
			snmp.initOidType();
			String qpi = snmp.get(".1.2.1.2").toString();
			if (null == qpi)
				return false;
			String pid = new String(qpi);
			pid = "P" + pid;
			if (!pid.equals(super.getProtocolID()))
				return false;

			// 读取输出功率
			outputRateVA = StrConvert.toInteger(snmp.get(".1.2.2.2").toString());
			if (outputRateVA != 5000)
				return false;
			String serialno = snmp.get(".1.2.1.4").toString();
			if (null == serialno || "".equals(serialno))
				return false;
			_serialNo = serialno;
			mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString()); // MPPT路数
			if (mpptTrackNumber <= 0)
				return false;

			String machineType = snmp.get(".1.2.1.7").toString();
			// A one-character type is padded with a leading zero, so "0" becomes "00" and can
			// match the two-character codes the layout methods test.
			if (machineType.length() < 2) // 机型
				machineType = "0" + machineType;

			if (null == machineType || !isMachineType(machineType))
				return false;
			_machineType = machineType;

			int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString()); // 型号代码
			// A model code of -1 rejects the device. Otherwise the code is reduced modulo 50, just
			// as on the Modbus path.
			if (modelOfDevice == -1)
				return false;
			_modelOfDevice = modelOfDevice % 50;
		} catch (Exception e) {
			// Any exception, such as a null result from get, ends the probe with false and prints
			// nothing.
			return false;
		}
		return true;
	}
}
