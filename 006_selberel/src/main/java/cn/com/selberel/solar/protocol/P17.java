/*
 * Describes the device protocol identified as "P17". matchProtocol probes a device over SNMP or
 * Modbus, rejects it unless the reported id, output rating, serial number, MPPT count, machine
 * type and device model all pass their checks, and stores the accepted values in the instance
 * fields. The builder methods then return menus, info forms, history columns, radio lists and
 * spinner lists. Their rows are mostly "{object.getter}" placeholder strings, resolved elsewhere
 * as main shows with PageUtils.getResultByName. Nearly every builder branches on _machineType
 * ("00", "01" or "10" after detection), so detection or setMachineType must run first; otherwise
 * the default "10" decides what appears.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.view.BaseInfo;
import cn.com.selberel.solar.data.bean.view.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.view.FormItemTextInput;
import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryDataItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;
import cn.com.selberel.solar.data.bean.view.MoreInfo;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.data.bean.view.ProductInfo;
import cn.com.selberel.solar.data.bean.view.PurchaseInfo;
import cn.com.selberel.solar.data.bean.view.RadioParameter;
import cn.com.selberel.solar.data.bean.view.RatingInfo;
import cn.com.selberel.solar.data.bean.view.SpinnerParameter;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.PageUtils;
import cn.com.selberel.util.StrConvert;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

public class P17 implements IProtocol {
	/**
	 * Minimum output rating both probes accept, and the threshold isSupport3Phase tests against.
	 */
	protected static final int TENK = 10000;
	
	protected static final int FIVEK = 5000;
	/**
	 * FOURK and THREEK are the two ratings for which isSupport2PV answers false.
	 */
	protected static final int FOURK = 4000;
	protected static final int THREEK = 3000;
	

	
	/**
	 * Starts at TENK and is overwritten by whichever probe runs. The probe assigns the value
	 * before testing it, so a rejected device still leaves its rating here, for example 5000.
	 */
	protected int outputRateVA=TENK;
	
	/**
	 * Two-character machine type code. A probe replaces it only after isMachineType accepts the
	 * new value, so a failed type check keeps the previous code, initially "10".
	 */
	protected String _machineType = "10";
	
	/**
	 * Null until a probe reads a non-empty serial number.
	 */
	protected String _serialNo;
	
	protected String _mcuversion;
	
	/**
	 * Stays -1 until a probe reads a device model. Probes store the raw value modulo 50, so 117
	 * becomes 17.
	 */
	protected int _modelOfDevice = -1;
	
	/**
	 * Defaults to 2 and is replaced by the value a probe reads. A zero reading makes the probe
	 * fail but is still stored first.
	 */
	protected int mpptTrackNumber = 2;
	
	private String modelName="";
	
	protected String deviceModel = "100";

	/**
	 * Both probes prefix the id they read with "P" and compare the result with this string.
	 */
	@Override
	public String getProtocolID() {
		return "P17"; 
	
	}
	
	/**
	 * Dispatches on the runtime type of the handler. SNMPHandler is tested before
	 * ModbusHandlerInterface, and any other object, including null, gives false.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		
		if (handler instanceof SNMPHandler) {
			SNMPHandler snmp = (SNMPHandler) handler;
			return doSnmp(snmp);
		}

		else if (handler instanceof ModbusHandlerInterface) {
			ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
			return doModbus(modbus);
		}
			
		return false;
	}
	
	/**
	 * Reads the device's holding registers in a fixed order and fails at the first value that does
	 * not pass. Each value is written to its field as it is accepted, so a failure part-way leaves
	 * the earlier fields updated.
	 */
	@Override
	public boolean doModbus(ModbusHandlerInterface modbus) {
		try {
			// pid
			Register[] qpi = (modbus.readMultipleRegisters(992, 1));
			// The id check is skipped, not failed, when the read does not return exactly one
			// register. In that case probing simply continues with the rating.
			if (isNotEmpty(qpi, 1)) {
				// The register's bytes are decoded with the platform default charset. If the
				// register holds the characters '1' and '7', pid becomes "P17" and matches.
				String pid = new String(qpi[0].toBytes());
				pid = "P" + pid;
				if (!pid.equals(this.getProtocolID())) {
					System.out.println("pid="+pid);
					return false;
				}
			}

			// QMD outputRateVA
			Register[] qmd = modbus.readMultipleRegisters(1010, 11);
			// Combines elements 7 and 8 of the 11-register block, which are addresses 1017 and
			// 1018. The block's length is not checked, so a shorter reply throws and the catch
			// below returns false.
			outputRateVA = (int) AbstractModbusProcessor.convert2Regiters(
					qmd[7], qmd[8]);
			// Ratings below 10000 reject the device. For example, 5000 fails and 10000 passes.
			if (outputRateVA < 10000) {
				System.out.println("outputRateVA="+outputRateVA);
				return false;
			}
			// serial number
			Register[] qid = (modbus.readMultipleRegisters(1003, 7));
			// Only null is tested here. An empty array yields an empty serial number, which the
			// next check rejects.
			if (isNotEmpty(qid)) {
				String serialno = "";
				// Each of the seven registers is decoded and trimmed on its own before
				// concatenation. String.trim strips characters up to U+0020, so NUL or space
				// padding inside any register is dropped, not just padding at the ends of the
				// whole string.
				for (int item = 0; item < qid.length; item++) {
					serialno = serialno
							+ new String(qid[item].toBytes()).trim();
				}
				if (serialno.equals("")) {
					System.out.println("serialno="+serialno);
					return false;
				}
				_serialNo = serialno;
			}

			Register[] mpptNum = (modbus.readMultipleRegisters(1177, 1));
			if (isNotEmpty(mpptNum, 1)) {
				// A reading of zero is stored and then rejects the device.
				mpptTrackNumber = mpptNum[0].getValue();
				if (mpptTrackNumber <= 0) {
					System.out.println("mpptTrackNumber="+ mpptTrackNumber);
					return false;
				}
			}

			// The machine type comes from one register decoded as text and trimmed. Only "00",
			// "01" and "10" are accepted.
			Register[] queryModeType = (modbus.readMultipleRegisters(1178, 1));
			if (isNotEmpty(queryModeType, 1)) {
				String machineType = new String(queryModeType[0].toBytes())
						.trim();
				if (null == machineType || !isMachineType(machineType)) {
					System.out.println("machineType="+ machineType);
					return false;
				}
				_machineType = machineType;
			}

			// If the model read does not return exactly one register, detection still succeeds and
			// _modelOfDevice keeps its previous value.
			Register[] qdm = (modbus.readMultipleRegisters(1475, 1));
			if (!isNotEmpty(qdm, 1))
				return true;
				
			int deviceModel = qdm[0].getValue();
			// Every value except -1 is accepted and reduced modulo 50, so 67 is stored as 17. A
			// value of -1 falls through to the log line and the final false.
			if(deviceModel !=-1){
				_modelOfDevice = deviceModel % 50;
				return true;
			}
			System.out.println("deviceModel="+deviceModel);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("发生异常");
		}
		return false;
	}
	
	/**
	 * Performs the same checks as doModbus, but with values fetched by OID as text. Here every
	 * value is mandatory and none can be skipped. Any exception ends the probe with false and no
	 * logging.
	 */
	@Override
	public boolean doSnmp(SNMPHandler snmp) {

		try {
			// Called once before any of the get calls below.
			snmp.initOidType();
			
			String qpi = snmp.get(".1.2.1.2").toString();
			System.out.println("p17 qpi="+qpi);
			if (null == qpi)
				return false;

			String pid = new String(qpi);
			pid = "P" + pid;
			System.out.println("pid="+pid);
			if (!pid.equals(this.getProtocolID()))
				return false;
			
			// Parsed with StrConvert.toInteger and stored before the 10000 minimum is applied, as
			// in the Modbus path.
			outputRateVA = StrConvert.toInteger(snmp.get(".1.2.2.2").toString());
			System.out.println("outputRateVA="+outputRateVA);
			if (outputRateVA < 10000)
				return false;

			String serialno = snmp.get(".1.2.1.4").toString();
			if (null == serialno || "".equals(serialno))
				return false;
			_serialNo = serialno;

			mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
			if (mpptTrackNumber <= 0)
				return false;

			String machineType = snmp.get(".1.2.1.7").toString();
			
			// A single-character reply is left-padded so it can match the two-character codes. "1"
			// becomes "01" and "0" becomes "00", while an empty reply becomes "0" and is rejected.
			if(machineType.length()<2)
				machineType="0"+machineType;
			
			if (null == machineType || !isMachineType(machineType))
				return false;
			_machineType = machineType;

			// Only -1 rejects the device. Other values are stored modulo 50, for example 52
			// becomes 2.
			int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString());
			if (modelOfDevice == -1)
				return false;
			_modelOfDevice = modelOfDevice % 50;

		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Builds a new five-level menu tree on each call, in the fixed order configuration, control,
	 * view, language and help. Each leaf is an AutoMenuItem holding a message key, an id, a type
	 * and a group. None of the entries depends on the detected machine type.
	 */
	@Override
	public AutoMenuList getMenuList() {
		AutoMenuList menuList = new AutoMenuList();
		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();
		// 1：配置
		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet",
				"baseSet", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet",
				"password", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet",
				"mobile", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", "email", "",
				"menu"), null));

		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet",
				"eleEvent", "", "menu"), null));

		items1.add(new AutoMenuTwo(new AutoMenuItem("message.modserSetting",
				"modbusSet", "", "menu"), null));

		items1.add(new AutoMenuTwo(new AutoMenuItem("message.modtcpSetting",
				"modbusTCPSet", "", "menu"), null));

		items1.add(new AutoMenuTwo(new AutoMenuItem("message.snmpManager",
				"SNMPManager", "", "menu"), null));

		// 2：控制
		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange",
				"modelchange", "", "menu"), null));

		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting",
				"paramSet", "", "menu"), null));

		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset",
				"factoryReset", "", "menu"), null));

		items2.add(new AutoMenuTwo(
				new AutoMenuItem("message.synchroEnergyData",
						"synchroEnergyData", "", "menu"), null));
		items2.add(new AutoMenuTwo(
				new AutoMenuItem("message.realTimeCtrl",
						"realtimeCtrl", "", "menu"), null));
		
		// 3:监视
		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
		items3.add(new AutoMenuTwo(new AutoMenuItem(
				"message.realInfoView", "realInfoView", "", "menu"), null));

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower",
				"queryPower", "", "menu"), null));

		items3.add(new AutoMenuTwo(
				new AutoMenuItem("message.queryData", "queryData", "", "menu"), null));

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData",
				"queryFaultData", "", "menu"), null));

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent",
				"queryEvent", "", "menu"), null));

		items3.add(new AutoMenuTwo(
				new AutoMenuItem("message.monitorPointInfo",
						"queryCurrentMonitor", "", "menu"), null));

		// 4:语言

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
		// The language entries differ from the others: they are all type "radio" in group
		// "language", so they belong to one choice group, not separate menu commands.
		items4.add(new AutoMenuTwo(new AutoMenuItem("message.en", "English",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.fr", "French",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.de", "German",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.it", "Italian",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.pl", "Polish",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.pt", "Portuguese",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.ru", "Russian",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.es", "Spanish",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.uk", "Ukrainian",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.tr", "Turkish",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.cn", "Chinese",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.tw", "Chinese_TW",
				"radio", "language"), null));

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.ja", "Japanese",
				"radio", "language"), null));

		// 5：帮助
		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", "about",
				"", ""), null));

		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp",
				"onlineHelp", "", ""), null));

		// Only the first top-level caption is built at run time. It is the customer name from
		// GlobalVariables.customerConfig, a space, and the message key.
		menus.add(new AutoMenuOne(GlobalVariables.customerConfig
				.getCustomerName()
				+ " message.pvConfig", "system", items1));
		menus.add(new AutoMenuOne("message.pvControl", "control", items2));
		menus.add(new AutoMenuOne("message.pvView", "view", items3));
		menus.add(new AutoMenuOne("message.language", "lauguage", items4));
		menus.add(new AutoMenuOne("message.help", "help", items5));
		// 所有的menu list
		menuList.setMenuList(menus);
		return menuList;
		
	}

	@Override
	public MoreInfo getMoreInfo() {
		// Returns null, so callers get no extra info block for this protocol.
		return null;
	}

	/**
	 * Read-only rows with "{machineInfo...}" placeholders. Types "01" and "10" get nine rows; "00"
	 * gets seven, because it omits the two battery rows.
	 */
	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
		productInfo.setCaption("message.productinfo");
		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
		
		infos.add(new FormItemTextInput("message.machinetype",
				"{machineInfo.getMachineType}", "", false));
		infos.add(new FormItemTextInput("message.topology",
				"{machineInfo.getTopology}", "", false));
		infos.add(new FormItemTextInput("message.mainfirewareversion",
				"{machineInfo.getMainFirmwareVersion}", "", false));

		infos.add(new FormItemTextInput("message.slavefirewareversion",
				"{machineInfo.getSlaveFirmwareVersion}", "", false));

		infos.add(new FormItemTextInput("message.iophase",
				"{machineInfo.getIoPhase}", "", false));

		infos.add(new FormItemTextInput("message.nominalInputVoltage",
				"{machineInfo.getNominalGridVoltage}", "V", false));
		
		infos.add(new FormItemTextInput("message.nominalOutputVoltage",
				"{machineInfo.getNominalAcOutputVoltage}", "V", false));

		if (!_machineType.equals("00")) {
			infos.add(new FormItemTextInput("message.batteryPieceNumber",
					"{machineInfo.getBatteryPieceNumber}", "", false));
			infos.add(new FormItemTextInput("message.batteryStandVoltage",
					"{machineInfo.getBatteryStandVoltage}", "V", false));
		}
		productInfo.setInfos(infos);
		return productInfo;
	}

	/**
	 * Three independent machine-type tests decide the rows. "00" gets 5 rows (rating, three
	 * grid-rating rows, per-MPPT current). "01" gets 7 rows (rating, four AC limits, per-MPPT
	 * current, battery voltage). "10" gets all 10.
	 */
	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
		ratingInfo.setCaption("message.ratinginfo");
		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();

		infos.add(new FormItemTextInput("message.outputRateVA",
				"{machineInfo.getOutputRateVA}", "W", false));

		if (!_machineType.equals("00")) {
			infos.add(new FormItemTextInput("message.acVoltageL",
					"{machineInfo.getMinGridLowV}", "V", false));

			infos.add(new FormItemTextInput("message.acVoltageH",
					"{machineInfo.getMaxGridHighV}", "V", false));

			infos.add(new FormItemTextInput("message.acFrequencyL",
					"{machineInfo.getMinGridLowF}", "Hz", false));

			infos.add(new FormItemTextInput("message.acfrequencyH",
					"{machineInfo.getMaxGridHighF}", "Hz", false));
		}

		// This is the only group excluded for "01" instead of "00". A single type can therefore
		// miss both this group and the AC-limit group only if it equals both codes, which cannot
		// happen.
		if (!_machineType.equals("01")) {
			infos.add(new FormItemTextInput("message.gridRatingVoltage",
					"{machineInfo.getGridRatingVoltage}", "V", false));

			infos.add(new FormItemTextInput("message.gridRatingFrequency",
					"{machineInfo.getGridRatingFrequency}", "Hz", false));

			infos.add(new FormItemTextInput("message.gridRatingCurrent",
					"{machineInfo.getGridRatingCurrent}", "A", false));
		}

		infos.add(new FormItemTextInput("message.perMPPTRatingCurrent",
				"{machineInfo.getPerMPPTRatingCurrent}", "A", false));

		if (!_machineType.equals("00")) {
			infos.add(new FormItemTextInput("message.batteryRatingVoltage",
					"{machineInfo.getBatteryRatingVoltage}", "V", false));
		}
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	@Override
	public BaseInfo getBaseInfo() {

		// Live values come from "{workInfo...}" placeholders. Type "00" gets only the six PV and
		// grid rows. Any other type gets those same six rows first, then battery, load, power and
		// temperature rows, 21 in all.
		BaseInfo baseInfo = new BaseInfo();
		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
		if (!_machineType.equals("00")) {
			infos.add(new FormItemTextInput("message.pvInputVoltage1",
					"{workInfo.getPvInputVoltage1}", "V", false));
			infos.add(new FormItemTextInput("message.pvInputVoltage2",
					"{workInfo.getPvInputVoltage2}", "V", false));
		
			infos.add(new FormItemTextInput("message.gridVoltager",
					"{workInfo.getGridVoltageR}", "V", false));
			infos.add(new FormItemTextInput("message.gridVoltages",
					"{workInfo.getGridVoltageS}", "V", false));
			infos.add(new FormItemTextInput("message.gridVoltaget",
					"{workInfo.getGridVoltageT}", "V", false));
			infos.add(new FormItemTextInput("message.gridFrequency",
					"{workInfo.getGridFrequency}", "Hz", false));
			
			// The getter in this placeholder is spelled getpBatteryVoltage, and the string must
			// match whatever the resolver looks up, so renaming it here alone would break the row.
			infos.add(new FormItemTextInput("message.batteryVoltage",	
					"{workInfo.getpBatteryVoltage}", "V", false));
			infos.add(new FormItemTextInput("message.batteryCapacity",
					"{workInfo.getBatteryCapacity}", "%", false));

			infos.add(new FormItemTextInput("message.chargeCurrent",
					"{workInfo.getChargingCurrent}", "A", false));
			
			infos.add(new FormItemTextInput("message.outputLoadPercent",
					"{workInfo.getOutputLoadPercentR}", "%", false));

			infos.add(new FormItemTextInput("message.acOutputApperentPowerR",
					"{workInfo.getAcOutputApparentPowerR}", "VA", false));
			infos.add(new FormItemTextInput("message.acOutputApperentPowerS",
					"{workInfo.getAcOutputApparentPowerS}", "VA", false));
			infos.add(new FormItemTextInput("message.acOutputApperentPowerT",
					"{workInfo.getAcOutputApparentPowerT}", "VA", false));
			infos.add(new FormItemTextInput(
					"message.totalAcOutputApperentPower",
					"{workInfo.getAcOutputApparentPowerTotal}", "VA", false));
			
			infos.add(new FormItemTextInput("message.acOutputActivePowerR",
					"{workInfo.getAcOutputActivePowerR}", "W", false));
			infos.add(new FormItemTextInput("message.acOutputActivePowerS",
					"{workInfo.getAcOutputActivePowerS}", "W", false));
			infos.add(new FormItemTextInput("message.acOutputActivePowerT",
					"{workInfo.getAcOutputActivePowerT}", "W", false));
			infos.add(new FormItemTextInput("message.totalAcOutputActivePower",
					"{workInfo.getAcOutputActivePowerTotal}", "W", false));
			infos.add(new FormItemTextInput("message.maxComponentTemperature",
					"{workInfo.getMaxTemperature}", "℃", false));

			infos.add(new FormItemTextInput("message.innerTemperature",
					"{workInfo.getInnerTemperature}", "℃", false));
			infos.add(new FormItemTextInput(
					"message.externalBatteryTemperature",
					"{workInfo.getExternalBatteryTemperature}", "℃", false));
	
		} else {

			infos.add(new FormItemTextInput("message.pvInputVoltage1",
					"{workInfo.getPvInputVoltage1}", "V", false));
			infos.add(new FormItemTextInput("message.pvInputVoltage2",
					"{workInfo.getPvInputVoltage2}", "V", false));
			infos.add(new FormItemTextInput("message.gridVoltager",
					"{workInfo.getGridVoltageR}", "V", false));
			infos.add(new FormItemTextInput("message.gridVoltages",
					"{workInfo.getGridVoltageS}", "V", false));
			infos.add(new FormItemTextInput("message.gridVoltaget",
					"{workInfo.getGridVoltageT}", "V", false));
			infos.add(new FormItemTextInput("message.gridFrequency",
					"{workInfo.getGridFrequency}", "Hz", false));
		}
		baseInfo.setInfos(infos);
		return baseInfo;
	}

	@Override
	public HistoryMonitorColumns getHistoryMonitorColumns() {

		// Adds straight into the list obtained from columns.getColumns(), not into a new list set
		// afterwards. The numeric argument differs per quantity, for example 1000 for PV voltage
		// and 300 for grid voltage.
		HistoryMonitorColumns columns = new HistoryMonitorColumns();
		List<HistoryMonitorItem> items = columns.getColumns();
		

		// The first eight columns (PV voltage and power, grid voltages and frequency) appear for
		// every machine type.
		items.add(new HistoryMonitorItem("message.pvInputVoltage1",
				"pvInputVoltage1", 1000, "V", "", "pvInputVoltage1",
				"message.pvInputVoltage1"));
		items.add(new HistoryMonitorItem("message.pvInputVoltage2",
				"pvInputVoltage2", 1000, "V", "", "pvInputVoltage2",
				"message.pvInputVoltage2"));
		
		items.add(new HistoryMonitorItem("message.pvInputPower1",
				"pvInputPower1", 15000, "W", "", "pvInputPower1",
				"message.pvInputPower1"));
		items.add(new HistoryMonitorItem("message.pvInputPower2",
				"pvInputPower2", 15000, "W", "", "pvInputPower2",
				"message.pvInputPower2"));
	
		items.add(new HistoryMonitorItem("message.gridVoltager", "gridVoltageR",
				300, "V", "", "gridVoltageR", "message.gridVoltager"));
		items.add(new HistoryMonitorItem("message.gridVoltages", "gridVoltageS",
				300, "V", "", "sgridVoltage", "message.gridVoltages"));
		items.add(new HistoryMonitorItem("message.gridVoltaget", "gridVoltageT",
				300, "V", "", "tgridVoltage", "message.gridVoltaget"));
		items.add(new HistoryMonitorItem("message.gridFrequency",
				"gridFrequency", 70, "Hz", "", "gridFrequency",
				"message.gridFrequency"));


		// Load, battery and output power columns are added only when the type is not "00". "00"
		// therefore ends with 10 columns and the other types with 22.
		if (!_machineType.equals("00")) {

			items.add(new HistoryMonitorItem("message.outputLoadPercent",
					"outputLoadPercentR", 100, "%", "", "outputLoadPercent",
					"message.outputLoadPercent"));
			items.add(new HistoryMonitorItem("message.batteryVoltage",
					"pBatteryVoltage", 500, "V", "", "pbatteryVoltage",
					"message.batteryVoltage"));

			items.add(new HistoryMonitorItem("message.chargeCurrent", 
					"chargingCurrent", 100, "A", "", "chargingCurrent",
					"message.chargeCurrent"));

			items.add(new HistoryMonitorItem("message.batteryCapacity",
					"batteryCapacity", 100, "%", "", "batteryCapacity",
					"message.batteryCapacity"));
			items.add(new HistoryMonitorItem("message.acOutputApperentPowerR",
					"acOutputApparentPowerR", 10000, "VA",
					"", "acOutputApperentPowerR",
					"message.acOutputApperentPowerR"));
			items.add(new HistoryMonitorItem("message.acOutputApperentPowerS",
					"acOutputApparentPowerS", 10000, "VA",
					"", "acOutputApperentPowerS",
					"message.acOutputApperentPowerS"));
			items.add(new HistoryMonitorItem("message.acOutputApperentPowerT",
					"acOutputApparentPowerT", 10000, "VA",
					"", "acOutputApperentPowerT",
					"message.acOutputApperentPowerT"));
			items.add(new HistoryMonitorItem(
					"message.totalAcOutputApperentPower",
					"acOutputApparentPowerTotal", 30000, "VA", "", "wholeGridOutputApperentPower",
					"message.totalAcOutputApperentPower"));

			items.add(new HistoryMonitorItem("message.acOutputActivePowerR",
					"acOutputActivePowerR", 10000, "W", 
				"", "acOutputActivePowerR", "message.acOutputActivePowerR"));
			items.add(new HistoryMonitorItem("message.acOutputActivePowerS",
					"acOutputActivePowerS", 10000, "W", 
					"", "acOutputActivePowerS", "message.acOutputActivePowerS"));
			items.add(new HistoryMonitorItem("message.acOutputActivePowerT",
					"acOutputActivePowerT", 10000, "W", 
					"", "acOutputActivePowerT", "message.acOutputActivePowerT"));
			items.add(new HistoryMonitorItem(
					"message.totalAcOutputActivePower", 
					"acOutputActivePowerTotal", 30000, "W", "",
					"wholeGridOutputPower", "message.totalAcOutputActivePower"));

		}

		// Both temperature columns come after the conditional block, so for non-"00" types they
		// stay the last two columns instead of sitting next to the grid columns.
		items.add(new HistoryMonitorItem("message.temperature",
				"maxTemperature", 180, "Degree", "", "maxTemperature",
				"message.temperature"));
			
		items.add(new HistoryMonitorItem("message.innerTemperature",
				"innerTemperature", 180, "Degree", "", "innerTemperature",
				"message.temperature"));

		return columns;
	}

	@Override
	public HistoryDataColumns getHistoryFaultColumns() {
		// Fault-history columns form a fixed set of 15 and do not depend on the machine type. Like
		// the monitor columns, they are appended to the list returned by getColumns().
		HistoryDataColumns columns = new HistoryDataColumns();
		List<HistoryDataItem> item=columns.getColumns();

		// Only the date column passes "displayDate" as its fourth argument. Every other column
		// passes an empty string.
		item.add(new HistoryDataItem("message.trandate", "trandate", "",
				"displayDate"));

		item.add(new HistoryDataItem("message.faultString", "faultString", "",
				""));
		item.add(new HistoryDataItem("message.pvInputVoltage1",
				"pvInputVoltage1", "", ""));
		item.add(new HistoryDataItem("message.pvInputVoltage2",
				"pvInputVoltage2", "", ""));
		item.add(new HistoryDataItem("message.gridVoltager", "gridVoltageR", "", ""));
		item.add(new HistoryDataItem("message.gridVoltages", "gridVoltageS", "", ""));
		item.add(new HistoryDataItem("message.gridVoltaget", "gridVoltageT", "", ""));
		item.add(new HistoryDataItem("message.gridOutputVoltageR", "acOutputVoltageR", "", ""));
		item.add(new HistoryDataItem("message.gridOutputVoltageS", "acOutputVoltageS", "", ""));
		item.add(new HistoryDataItem("message.gridOutputVoltageT", "acOutputVoltageT", "", ""));
		item.add(new HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
		item.add(new HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
		item.add(new HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));

		item.add(new HistoryDataItem("message.batteryVoltage",
				"batteryVoltage", "", ""));

		item.add(new HistoryDataItem("message.temperature", "maxTemperature", "",
				""));
		return columns;
	}

	@Override
	public RestoreInfo getResotreInfo() {
		// Lists the default values a factory restore would show, with "{defaultData...}"
		// placeholders. The row count is 10 for "00", 16 for "01" and 17 for "10".
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();

	

		// Both branches read the same four defaultData getters and differ only in the label keys.
		// Types "00" and "10" use the setGO labels; every other value, including "11" set through
		// setMachineType, uses the acVoltage labels.
		if (_machineType.equals("00") || _machineType.equals("10")) {
			infos.add(new AutoLabelItem("message.setGOLV",
					"{defaultData.getLowGridV}", "V"));

			infos.add(new AutoLabelItem("message.setGOHV",
					"{defaultData.getHighGridV}", "V"));

			infos.add(new AutoLabelItem("message.setGOLF",
					"{defaultData.getLowGridF}", "Hz"));

			infos.add(new AutoLabelItem("message.setGOHF",
					"{defaultData.getHighGridF}", "Hz"));
		} else {
			
			infos.add(new AutoLabelItem("message.acVoltageL",
					"{defaultData.getLowGridV}", "V"));

			infos.add(new AutoLabelItem("message.acVoltageH",
					"{defaultData.getHighGridV}", "V"));

			infos.add(new AutoLabelItem("message.acFrequencyL",
					"{defaultData.getLowGridF}", "Hz"));

			infos.add(new AutoLabelItem("message.acfrequencyH",
					"{defaultData.getHighGridF}", "Hz"));
		}

		if (!_machineType.equals("01")) {
			infos.add(new AutoLabelItem("message.setGILTHV",
					"{defaultData.getGridAvgHighV}", "V"));
		}

		infos.add(new AutoLabelItem("message.setPVIPLV",
				"{defaultData.getPvInputLowV}", "V"));

		infos.add(new AutoLabelItem("message.setPVIPHV",
				"{defaultData.getPvInputHighV}", "V"));

		infos.add(new AutoLabelItem("message.setMPPTLV",
				"{defaultData.getMppLowV}", "V"));

		infos.add(new AutoLabelItem("message.setMPPTHV",
				"{defaultData.getMppHighV}", "V"));

	
		// This condition and the next one test the same thing. Together they add seven battery
		// rows for any type other than "00".
		if (!_machineType.equals("00")) {
		
			infos.add(new AutoLabelItem("message.maxChargingCurrent",
					"{defaultData.getMaxChargingCurrent}", "A"));

			infos.add(new AutoLabelItem("message.maxFloatingVoltage",
					"{defaultData.getFloatingVoltage}", "V"));

			infos.add(new AutoLabelItem("message.maxChargingVoltage",
					"{defaultData.getMaxChargingVoltage}", "V"));
		}
		
	
		if (!_machineType.equals("00")) {

			infos.add(new AutoLabelItem("message.cutoffVolGridOn",
					"{defaultData.getBatteryWeakVoltage}", "V"));

			infos.add(new AutoLabelItem("message.recoverVolGridOn",
					"{defaultData.getBatteryWeakBackVoltage}", "V"));

			infos.add(new AutoLabelItem("message.cutoffVolGridLoss",
					"{defaultData.getCutoffVoltage}", "V"));

			infos.add(new AutoLabelItem("message.recoverVolGridLoss",
					"{defaultData.getCutoffBackVoltage}", "V"));

		}
		// Added unconditionally and last, so the LCD sleep row always closes the list.
		infos.add(new AutoLabelItem("message.setLCD",	
				"{defaultData.getLcdSleepTime}", "S"));

		restoreInfo.setInfos(infos);
		return restoreInfo;
		
	}
	
	/**
	 * processorKey is not used. Two radio items are built for every type, and five more (battery,
	 * wide input range, parallel output and others) for any type other than "00".
	 */
	@Override
	public RadioParameter getRadioParameter(String processorKey) {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
			
		list.add(new AutoRadioItem("message.pepdA", "message.enable",
				"message.disable", "{capability.isCapableA}", "CapableA", false));

		list.add(new AutoRadioItem("message.pepdP", "message.enable",
				"message.disable","{capability.isCapableB}", "CapableB", false));

		if (!_machineType.equals("00")) {
			list.add(new AutoRadioItem("message.pepdB", "message.enable",
					"message.disable","{capability.isCapableC}", "CapableC", false));

			list.add(new AutoRadioItem("message.GNTM", "message.enable",
					"message.disable","{capability.isGntm}", "gntm", false));

			list.add(new AutoRadioItem("message.BatteryTypeLiFe", "message.yes",
					"message.no", "{configData.isLiFeBattery}",
					"setLiFeBattery", false));

			list.add(new AutoRadioItem("message.wideAcInputRange",
					"message.enable", "message.disable",
					"{capability.isCapableE}", "CapableE", false));

			list.add(new AutoRadioItem("message.parallelforoutput",
					"message.enable", "message.disable", "{capability.isParallelOutput}",
					"ParallelFO", false));

		}

		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter(String processorKey) {
		// Returns null for every processor key, so callers must handle a missing combo parameter.
		return null;
	}

	@Override
	public SpinnerParameter getFactoryParameter(String processorKey) {

		// Each AutoSpinnerItem takes a label key, min and max placeholders, an increment string, a
		// current-value placeholder, a unit, a command name, an integer index and a flag.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// "00" binds the five setGO and wait-time commands to the AcOutput placeholders, while
		// "10" and "11" bind the same commands to the Grid placeholders. Type "01" matches neither
		// branch and is also excluded by the later test, so it gets an empty list.
		if (_machineType.equals("00")) {

			list.add(new AutoSpinnerItem("message.setGOLV",
					"{configData.getMinAcOutputLowV}",
					"{configData.getMaxAcOutputLowV}", "0.1",
					"{configData.getAcOutputLowV}", "V", "setGOLV", 0, false));
			list.add(new AutoSpinnerItem("message.setGOHV",
					"{configData.getMinAcOutputHighV}",
					"{configData.getMaxAcOutputHighV}", "0.1",
					"{configData.getAcOutputHighV}", "V", "setGOHV", 0, false));
			list.add(new AutoSpinnerItem("message.setGOLF",
					"{configData.getMinAcOutputLowF}",
					"{configData.getMaxAcOutputLowF}", "0.1",
					"{configData.getAcOutputLowF}", "Hz", "setGOLF", 0, false));
			list.add(new AutoSpinnerItem("message.setGOHF",
					"{configData.getMinAcOutputHighF}",
					"{configData.getMaxAcOutputHighF}", "0.1",
					 "{configData.getAcOutputHighF}", "Hz", "setGOHF", 0, false));
			list.add(new AutoSpinnerItem("message.setGridwaittime",
					"{configData.getMinGridWaitTime}",
					"{configData.getMaxGridWaitTime}", "5",
					"{configData.getGridWaitTime}", "S", "setGridWaittime",
					0, false));

		} else if (_machineType.equals("10") || _machineType.equals("11")) {

			list.add(new AutoSpinnerItem("message.setGOLV",
					"{configData.getMinGridLowV}",
					"{configData.getMaxGridLowV}", "0.1",
					"{configData.getGridLowV}", "V", "setGOLV", 0, false));

			list.add(new AutoSpinnerItem("message.setGOHV",
					"{configData.getMinGridHighV}",
					"{configData.getMaxGridHighV}", "0.1",
					"{configData.getGridHighV}", "V", "setGOHV", 0, false));

			list.add(new AutoSpinnerItem("message.setGOLF",
					"{configData.getMinGridLowF}",
					"{configData.getMaxGridLowF}", "0.1",
					"{configData.getGridLowF}", "Hz", "setGOLF", 0, false));

			list.add(new AutoSpinnerItem("message.setGOHF",
					"{configData.getMinGridHighF}",
					"{configData.getMaxGridHighF}", "0.1",
					"{configData.getGridHighF}", "Hz", "setGOHF", 0, false));

			list.add(new AutoSpinnerItem("message.setGridwaittime",
					"{configData.getMinGridWaitTime}",
					"{configData.getMaxGridWaitTime}", "5",
					"{configData.getGridWaitTime}", "S", "setGridWaittime",
					0, false));
		}

		// The grid-average, feed-in power and power-factor spinners go to every type except "01".
		// "00" and "10" therefore end with eight items.
		if (!_machineType.equals("01")) {
		
			list.add(new AutoSpinnerItem("message.setGILTHV",
					"{configData.getMinGridAvgHighV}",
					"{configData.getMaxGridAvgHighV}", "1",
					"{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
			
			list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid",
					"{configData.getMinPowerFeedGrid}",
					"{configData.getMaxPowerFeedGrid}", "10",
					"{configData.getPowerFeedGrid}", "W",
					"setMaxPowerFeedingGrid", 0, false));

			list.add(new AutoSpinnerItem("message.feedinPowerFactor",
					"{configData.getMinFeedingPowerFactor}",
					"{configData.getMaxFeedingPowerFactor}", "0.01",
					"{configData.getFeedingPowerFactor}", "",
					 "setFeedinPowerFactor",
					0, false));

		}

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public SpinnerParameter getSpinnerParameter(String processorKey) {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// The four PV and MPPT limits come first for every type.
		list.add(new AutoSpinnerItem("message.setPVIPLV",
				"{configData.getMinPvInputLowV}",
				"{configData.getMaxPvInputLowV}", "1",
				"{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));

		list.add(new AutoSpinnerItem("message.setPVIPHV",
				"{configData.getMinPvInputHighV}",
				"{configData.getMaxPvInputHighV}", "1",
				"{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));

		list.add(new AutoSpinnerItem("message.setMPPTLV",
				"{configData.getMinMpptLowV}", "{configData.getMaxMpptLowV}",
				"1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));

		list.add(new AutoSpinnerItem("message.setMPPTHV",
				"{configData.getMinMpptHighV}", "{configData.getMaxMpptHighV}",
				"1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));

		// Thirteen battery and feed-calibration spinners are added unless the type is "00", giving
		// 17 items in total, or 4 for "00".
		if (!_machineType.equals("00")) {
			list.add(new AutoSpinnerItem("message.maxChargingCurrent",
					"{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxChargingCurrent}", "A",
					"setMaxChargingCurrent", 0, false));

			// Uses the same min and max placeholders as the maximum charging current item above;
			// only the current-value placeholder and the command differ.
			list.add(new AutoSpinnerItem("message.maxACchargingCurrent",
					"{configData.getMinMaxChargingCurrent}",
					"{configData.getMaxMaxChargingCurrent}", "0.1",
					"{configData.getMaxAcChargingCurrent}", "A",
					"setMaxAcChargingCurrent", 0, false));

			list.add(new AutoSpinnerItem("message.maxChargingVoltage",
					"{configData.getMinMaxChargingVoltage}",
					"{configData.getMaxMaxChargingVoltage}", "0.1",
					"{configData.getMaxChargingVoltage}", "V",
					"setMaxChargingVoltage", 0, false));

			list.add(new AutoSpinnerItem("message.maxFloatingVoltage",
					"{configData.getMinFloatingVoltage}",
					"{configData.getMaxFloatingVoltage}", "0.1",
					"{configData.getFloatingVoltage}", "V", "setFloatingVoltage",
					1, false));

			list.add(new AutoSpinnerItem("message.cutoffVolGridOn",
					"{configData.getMinCutoffVoltage}",
					"{configData.getMaxCutoffVoltage}", "0.1",
					"{configData.getCutoffVoltage}", "V", "setCutoffVolGridOn",
					2, false));

			list.add(new AutoSpinnerItem("message.cutoffVolGridLoss",
					"{configData.getMinCutoffVoltageGridLoss}",
					"{configData.getMaxCutoffVoltageGridLoss}", "0.1",
					"{configData.getCutoffVoltageGridLoss}", "V",
					"setCutoffVolGridLoss", 0, false));

			list.add(new AutoSpinnerItem("message.recoverVolGridOn",
					"{configData.getMinRecoverVoltage}",
					"{configData.getMaxRecoverVoltage}", "0.1",
					"{configData.getRecoverVoltage}", "V",
					"setRecoverVolGridOn", 3, false));

			list.add(new AutoSpinnerItem("message.recoverVolGridLoss",
					"{configData.getMinRecoverVoltageGridLoss}",
					"{configData.getMaxRecoverVoltageGirdLoss}", "0.1",
					"{configData.getRecoverVoltageGridLoss}", "V",
					"setRecoverVolGridLoss", 1, false));
			
			list.add(new AutoSpinnerItem("message.batTprCompensation",
					"{configData.getMinBatTptCompensate}", "{configData.getMaxBatTptCompensate}",
					"0.1", "{configData.getBatTptCompensate}", "mV", "setBatTptCompensate", 0, false));
			
			list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode",
					"{configData.getMinBatDischargeMaxCurrentInHybridMode}", "{configData.getMaxBatDischargeMaxCurrentInHybridMode}",
					"1", "{configData.getBatDischargeMaxCurrentInHybridMode}", "A", "setBatDischargeMaxCurrentInHybridMode",
					0, false));
			
			
			list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationR",
					"{configData.getMinFeedingGridCalibrationPowerR}", "{configData.getMaxFeedingGridCalibrationPowerR}",
					"1", "{configData.getFeedingGridCalibrationPowerR}", "W", "setFeedingGridCalibrationPowerR",
					0, false));
			
			list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationS",
					"{configData.getMinFeedingGridCalibrationPowerS}", "{configData.getMaxFeedingGridCalibrationPowerS}",
					"1", "{configData.getFeedingGridCalibrationPowerS}", "W", "setFeedingGridCalibrationPowerS",
					0, false));

			list.add(new AutoSpinnerItem("message.feedingGridPowerCalibrationT",
					"{configData.getMinFeedingGridCalibrationPowerT}", "{configData.getMaxFeedingGridCalibrationPowerT}",
					"1", "{configData.getFeedingGridCalibrationPowerT}", "W", "setFeedingGridCalibrationPowerT",
					0, false));
			
		}

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	/**
	 * Not part of the interface, so it is reachable only through a reference typed as P17. It
	 * returns null for "01" and a fixed list of 24 spinners otherwise.
	 */
	public SpinnerParameter getSpinnerParameterSecondOrder() {

		if (_machineType.equals("01"))
			return null;

		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();

		// Several items share one command name and are told apart by the integer index. setGVRP
		// uses 0 and 1, setGVPT and setFPT use 0 to 3, setFHD uses 0 to 2 and setVRR uses 0 to 4.
		// Reordering or renumbering an index changes which value the command addresses.
		list.add(new AutoSpinnerItem("message.overVolRePoint",
				"{configData.getMinOverVolRePoint}",
				"{configData.getMaxOverVolRePoint}", "0.1",
				"{configData.getOverVolRePoint}", "V", "setGVRP", 0, false));

		list.add(new AutoSpinnerItem("message.underVolRePoint",
				"{configData.getMinUnderVolRePoint}",
				"{configData.getMaxUnderVolRePoint}", "0.1",
				"{configData.getUnderVolRePoint}", "V", "setGVRP", 1, false));

		list.add(new AutoSpinnerItem("message.overFreRePoint",
				"{configData.getMinOverFreRePoint}",
				"{configData.getMaxOverFreRePoint}", "0.1",
				"{configData.getOverFreRePoint}", "Hz", "setFRP", 0, false));

		list.add(new AutoSpinnerItem("message.underFreRePoint",
				"{configData.getMinUnderFreRePoint}",
				"{configData.getMaxUnderFreRePoint}", "0.1",
				"{configData.getUnderFreRePoint}", "Hz", "setFRP", 1, false));

		list.add(new AutoSpinnerItem("message.soOverVolProPoint",
				"{configData.getMinSoOverVolProPoint}",
				"{configData.getMaxSoOverVolProPoint}", "0.1",
				"{configData.getSoOverVolProPoint}", "V", "setGSVP", 0, false));

		list.add(new AutoSpinnerItem("message.soUnderVolProPoint",
				"{configData.getMinSoUnderVolProPoint}",
				"{configData.getMaxSoUnderVolProPoint}", "0.1",
				"{configData.getSoUnderVolProPoint}", "V", "setGSVP", 1, false));

		list.add(new AutoSpinnerItem("message.soOverFreProPoint",
				"{configData.getMinSoOverFreProPoint}",
				"{configData.getMaxSoOverFreProPoint}", "0.1",
				"{configData.getSoOverFreProPoint}", "Hz", "setSFP", 0, false));

		list.add(new AutoSpinnerItem("message.soUnderFreProPoint",
				"{configData.getMinSoUnderFreProPoint}",
				"{configData.getMaxSoUnderFreProPoint}", "0.1",
				"{configData.getSoUnderFreProPoint}", "Hz", "setSFP", 1, false));

		list.add(new AutoSpinnerItem("message.foOverVolProTime",
					"{configData.getMinFoOverVolProTime}",
					"{configData.getMaxFoOverVolProTime}", "20",
					"{configData.getFoOverVolProTime}", "ms", "setGVPT", 0, false));

		list.add(new AutoSpinnerItem("message.foUnderVolProTime",
				"{configData.getMinFoUnderVolProTime}",
				"{configData.getMaxFoUnderVolProTime}", "20",
				"{configData.getFoUnderVolProTime}", "ms", "setGVPT", 1, false));

		list.add(new AutoSpinnerItem("message.soOverVolProTime",
				"{configData.getMinSoOverVolProTime}",
				"{configData.getMaxSoOverVolProTime}", "20",
				"{configData.getSoOverVolProTime}", "ms", "setGVPT", 2, false));

		list.add(new AutoSpinnerItem("message.soUnderVolProTime",
				"{configData.getMinSoUnderVolProTime}",
				"{configData.getMaxSoUnderVolProTime}", "20",
				"{configData.getSoUnderVolProTime}", "ms", "setGVPT", 3, false));

		list.add(new AutoSpinnerItem("message.foOverFreProTime",
				"{configData.getMinFoOverFreProTime}",
				"{configData.getMaxFoOverFreProTime}", "20",
				"{configData.getFoOverFreProTime}", "ms", "setFPT", 0, false));

		list.add(new AutoSpinnerItem("message.foUnderFreProTime",
				"{configData.getMinFoUnderFreProTime}",
				"{configData.getMaxFoUnderFreProTime}", "20",
				"{configData.getFoUnderFreProTime}", "ms", "setFPT", 1, false));

		list.add(new AutoSpinnerItem("message.soOverFreProTime",
				"{configData.getMinSoOverFreProTime}",
				"{configData.getMaxSoOverFreProTime}", "20",
				"{configData.getSoOverFreProTime}", "ms", "setFPT", 2, false));

		list.add(new AutoSpinnerItem("message.soUnderFreProTime",
				"{configData.getMinSoUnderFreProTime}",
				"{configData.getMaxSoUnderFreProTime}", "20",
				"{configData.getSoUnderFreProTime}", "ms", "setFPT", 3, false));

		// Unlike its neighbours, setFHD mixes units across its indices: Hz at 0, % at 1 and ms at
		// 2.
		list.add(new AutoSpinnerItem("message.dropRaPowerPoint",
				"{configData.getMinDropRatedPowerPoint}",
				"{configData.getMaxDropRatedPowerPoint}", "0.1",
				"{configData.getDropRatedPowerPoint}", "Hz", "setFHD", 0, false));

		list.add(new AutoSpinnerItem("message.dropRaPowerSlope",
				"{configData.getMinDropRatedPowerSlope}",
				"{configData.getMaxDropRatedPowerSlope}", "1",
				"{configData.getDropRatedPowerSlope}", "%", "setFHD", 1, false));

		list.add(new AutoSpinnerItem("message.triggerDelayTime",
				"{configData.getMinTriggerDelayTime}",
				"{configData.getMaxTriggerDelayTime}", "20",
				"{configData.getTriggerDelayTime}", "ms", "setFHD", 2, false));

		list.add(new AutoSpinnerItem("message.maxReaPowerResponse",
				"{configData.getMinMaxReactivePowerResponse}",
				"{configData.getMaxMaxReactivePowerResponse}", "1",
				"{configData.getMaxReactivePowerResponse}", "Var", "setVRR", 0, false));

		list.add(new AutoSpinnerItem("message.dropRaPowerPoint1",
				"{configData.getMinReduceRatedPowerPoint1}",
				"{configData.getMaxReduceRatedPowerPoint1}", "0.1",
				"{configData.getReduceRatedPowerPoint1}", "V", "setVRR", 1, false));

		list.add(new AutoSpinnerItem("message.dropRaPowerPoint2",
				"{configData.getMinReduceRatedPowerPoint2}",
				"{configData.getMaxReduceRatedPowerPoint2}", "0.1",
				"{configData.getReduceRatedPowerPoint2}", "V", "setVRR", 2, false));

		list.add(new AutoSpinnerItem("message.dropRaPowerPoint3",
				"{configData.getMinReduceRatedPowerPoint3}",
				"{configData.getMaxReduceRatedPowerPoint3}", "0.1",
				"{configData.getReduceRatedPowerPoint3}", "V", "setVRR", 3, false));

		list.add(new AutoSpinnerItem("message.dropRaPowerPoint4",
				"{configData.getMinReduceRatedPowerPoint4}",
				"{configData.getMaxReduceRatedPowerPoint4}", "0.1",
				"{configData.getReduceRatedPowerPoint4}", "V", "setVRR", 4, false));

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public List<PVComboBoxItem> getMyComboBox() {
		// Builds a new list per call. Work mode and time come first with the last flag false; all
		// later entries pass true.
		List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
		list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
		list.add(new PVComboBoxItem("message.time", "currentTime", true,"", false));

		list.add(new PVComboBoxItem("message.pvInputVoltage1","pvInputVoltage1", true,"", true));
		list.add(new PVComboBoxItem("message.pvInputVoltage2","pvInputVoltage2", true,"", true));

		list.add(new PVComboBoxItem("message.pvInputPower1", "pvInputPower1", true,"", true));
		list.add(new PVComboBoxItem("message.pvInputPower2", "pvInputPower2", true,"", true));

		list.add(new PVComboBoxItem("message.gridVoltager", "gridVoltageR", true, "", true));
		list.add(new PVComboBoxItem("message.gridVoltages", "gridVoltageS", true,"", true));
		list.add(new PVComboBoxItem("message.gridVoltaget", "gridVoltageT", true,"", true));
		list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true,"", true));

		// Twelve load, battery and output-power entries are inserted unless the type is "00",
		// giving 24 entries in total, or 12 for "00". The two temperature entries stay last either
		// way.
		if (!_machineType.equals("00")) {

			list.add(new PVComboBoxItem("message.outputLoadPercent","outputLoadPercentR", true,"", true));

			list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true,"", true));

			list.add(new PVComboBoxItem("message.batteryCapacity","batteryCapacity", true, "", true));
			list.add(new PVComboBoxItem("message.chargeCurrent", "chargingCurrent", true,"", true));
			
			list.add(new PVComboBoxItem("message.acOutputApperentPowerR","acOutputApparentPowerR", true,"", true));
			list.add(new PVComboBoxItem("message.acOutputApperentPowerS","acOutputApparentPowerS", true,"", true));
			list.add(new PVComboBoxItem("message.acOutputApperentPowerT","acOutputApparentPowerT", true,"", true));
			list.add(new PVComboBoxItem("message.totalAcOutputApperentPower",
					"acOutputApparentPowerTotal", true, "", true));
			
			list.add(new PVComboBoxItem("message.acOutputActivePowerR","acOutputActivePowerR", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputActivePowerS","acOutputActivePowerS", true, "", true));
			list.add(new PVComboBoxItem("message.acOutputActivePowerT","acOutputActivePowerT", true, "", true));
			list.add(new PVComboBoxItem("message.totalAcOutputActivePower",
					"acOutputActivePowerTotal", true,"", true));
	
		}
		
		list.add(new PVComboBoxItem("message.temperature","maxTemperature", true, "", true));
		list.add(new PVComboBoxItem("message.innerTemperature","innerTemperature", true,"", true));
		return list;
	}
	
	/**
	 * Requires the exact length, not just a non-empty array. A two-register reply checked with
	 * length 1 counts as empty, so the corresponding probe step is skipped.
	 */
	protected boolean isNotEmpty(Register[] regs, int length) {
		if (null != regs && regs.length == length)
			return true;
		return false;
	}

	/**
	 * Only null is treated as empty; a zero-length array passes.
	 */
	protected boolean isNotEmpty(Register[] regs) {
		if (null != regs)
			return true;
		return false;
	}

	/**
	 * Exactly three codes pass. Because both probes store a type only after this check, "11" can
	 * reach the builders only through setMachineType.
	 */
	protected boolean isMachineType(String type) {
		if (type.equals("00")) {
			return true;
		} else if (type.equals("01")) {
			return true;
		} else if (type.equals("10")) {
			return true;
		}
		return false;
	}

	@Override
	public String getMCUVersion() {
		// Returns the field as stored; neither probe assigns it.
		return _mcuversion;
	}

	@Override
	public String getModelType() {
		// Returns null for every instance; the matching setter does not store anything.
		return null;
	}

	@Override
	public int getMpptTrackNumber() {
		return mpptTrackNumber;
	}

	@Override
	public PurchaseInfo getPurchaseInfo() {
		return null;
	}

	@Override
	public String getSerialNo() {
		return _serialNo;
	}

	@Override
	public String getVersion() {
		return null;
	}

	/**
	 * Returns the default "10" when no probe or setter has run.
	 */
	@Override
	public String getmachineType() {
		return _machineType;
	}

	@Override
	public String getmodbusVersion() {
		return null;
	}

	@Override
	public int getmodelOfDevice() {
		return _modelOfDevice;
	}

	/**
	 * Stores the value without running isMachineType. Any string other than the known codes then
	 * passes every not-equal test; for example, "11" behaves like "10" everywhere except
	 * getResotreInfo.
	 */
	@Override
	public void setMachineType(String type) {
		_machineType = type;
	}

	@Override
	public void setModelType(String _machineType) {
		
	}

	@Override
	public void setModelofDevice(int model) {
		_modelOfDevice = model;
	}

	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {
		this.mpptTrackNumber = mpptTrackNumber;
	}


	@Override
	public int getOutputRateVA() {
		return outputRateVA;
	}

	/**
	 * The rating is at least TENK after any successful detection and also by default, so this
	 * answers true in both cases. It can be false only after a failed probe has stored a smaller
	 * rating.
	 */
	@Override
	public boolean isSupport3Phase() {	
		if(outputRateVA>=TENK )
			return true;
		return false;
	}
	
	/**
	 * False only for exactly 4000 or 3000. Other low ratings such as 5000 return true.
	 */
	@Override
	public boolean isSupport2PV() {
		if(outputRateVA == FOURK || outputRateVA == THREEK)
			return false;
		return true;
	}

	@Override
	public String getModelName() {
		return modelName;
	}

	@Override
	public void setModelName(String modelName) {
		this.modelName=modelName;
	}
	
	
	@Override
	public String getOutputType() {
		return null;
	}

	
	/**
	 * Runs getResotreInfo on a fresh instance, so the default type "10" selects the rows. Each
	 * placeholder is replaced by PageUtils.getResultByName with a null context and then printed.
	 */
	public static void main(String[] args){
		P17 p17 = new P17();
		List<AutoLabelItem> list = p17.getResotreInfo().getInfos();
		for(int i=0;i<list.size();i++){
			String value = PageUtils.getResultByName(list.get(i).getValue(),null);
			list.get(i).setValue(value);
			System.out.println(list.get(i));
		}
	}

	@Override
	public void setOutputType(String outputType) {
		
	}

	@Override
	public void setOutputMode(int outputMode) {	
	}

	/**
	 * Reports no second output whatever the detected rating or type.
	 */
	@Override
	public boolean isSupport2Output() {
		return false;
	}


	
}
