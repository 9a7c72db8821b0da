/*
 * Describes one device protocol, "P15". It decides whether a connected device speaks that protocol
 * and builds the screen layouts the application shows for it. matchProtocol probes a Modbus or
 * SNMP handler in stages, and each stage runs only while the previous ones passed. Along the way
 * it stores the MPPT track count, serial number, firmware version, machine type, model number and
 * Modbus version in instance fields. The layout builders return descriptor objects whose brace
 * strings, such as {workInfo.getGridVoltageR}, are handed on unevaluated. Several builders add
 * one, two or three PV rows depending on mpptTrackNumber, so the probe or setMpptTrackNumber must
 * run first; otherwise they use the default of 2.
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
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.test.Test_Debug;
import cn.com.selberel.util.StrConvert;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

/**
 * One instance keeps the probed device facts in its fields. Every getter and layout builder below
 * reads from that state, so the instance is meant to be probed before it is queried.
 */
public class P15 implements IProtocol {
	/**
	 * MPPT路数，默认2路
	 */
	private int mpptTrackNumber = 2 ;
	/**
	 * Passed as the grid power column's numeric argument in getHistoryMonitorColumns. The shown
	 * code never changes it from 3000.
	 */
	private int gridPower = 3000;
	/**
	 * Stays null until matchProtocol reaches the serial number stage with a non-empty value.
	 */
	private String _serialNo ;
	private String _mcuversoin ;
	/**
	 * Filled from registers 1210–1213 on the Modbus path only. The SNMP path leaves it untouched.
	 */
	private String _version;
	/**
	 * Falls back to "1.40" when the device returns no text. Only the Modbus path sets it.
	 */
	private String _modbusVersion ;
	/**
	 * Stays -1 until a probe stores the device's model number reduced modulo 50, or until
	 * setModelofDevice overrides it.
	 */
	private int _modelOfDevice = -1;
	/**
	 * Two-character text. Both probe paths can replace the default "10". setMachineType ignores
	 * its argument, so only matchProtocol changes this field.
	 */
	private String _machineType ="10";
	private String modelName = "";
	@Override
	public String getProtocolID() {
		// matchProtocol compares this value with "P" plus the identifier the device reports.
		return "P15";
	}
	/**
	 * 判定协议是否正确
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		// The result is carried through all the stages, and each later block runs only while it is
		// still true. Fields written by an earlier stage stay written even when a later stage or
		// an exception turns the result false. For example, a probe that stores the serial number
		// and then reads an empty version still leaves _serialNo set.
		boolean result = false;
		String pid = "";
		if (handler instanceof ModbusHandlerInterface) {
			ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
			
			try {
				// One register holds the protocol number as two bytes of text. If those bytes are
				// the characters '1' and '5', pid becomes "P15" and the device matches. The bytes
				// are turned into a String with the platform default charset.
				Register[] regs = modbus.readMultipleRegisters(992, 1);
				if(regs != null && regs.length == 1){
					pid = new String(regs[0].toBytes());
					pid = "P" + pid;
					if (pid.equals(getProtocolID()))
						result = true;
				}
				if(result == true) //判定PVNNumber
				{
					// Register 1177 holds the MPPT track count. The value is stored before it is
					// checked, so a count of 0 still overwrites the default 2 even though the
					// probe then fails.
					Register[] queryQPIRI = modbus.readMultipleRegisters(1177,1);
					if(queryQPIRI.length == 1)
					{
						mpptTrackNumber = queryQPIRI[0].getValue();
						if(mpptTrackNumber <= 0)
							result = false;
						if (Test_Debug.DEBUG_WEI) System.out.println("------------mpptTrackNumber=" +  mpptTrackNumber);
					}
					else {
						result = false ;
					}
				} 
				if(result == true)//qid
				{
					String serialno ="";
					// Seven registers give up to 14 characters of serial number. Each two-byte
					// piece is trimmed on its own before joining. trim() strips any character at
					// or below U+0020, including NUL padding, so padding inside the number
					// disappears too.
					Register[] qid = modbus.readMultipleRegisters(1003, 7);
					for(int item=0; item<qid.length; item++){	
						serialno += new String(qid[item].toBytes()).trim();
					}
					if(serialno == null || "".equals(serialno)){
						result = false ;
					} else {
						_serialNo = serialno;
					}
					if (Test_Debug.DEBUG_WEI) System.out.println("------------serialno=" +serialno);
				
					//得到固件版本
					String version ="";
					// Four registers give up to eight characters of firmware version, joined the
					// same way. An empty result rejects the device.
					Register[] queryQSVFW2 =  modbus.readMultipleRegisters(1210, 4);
					for(int index=0; index<queryQSVFW2.length; index++){
						version +=new String(queryQSVFW2[index].toBytes()).trim();
					}
					
					if("".equals(version) || version == null){
						result = false ;
					} else {
						_version = version ;
					}
				
					//得到机器类型信息
					String machineType = "";
					// A single register holds the machine type text. queryModeType[0] is read
					// directly, so an empty reply throws, and the catch block then turns the
					// result false.
					Register[] queryModeType = modbus.readMultipleRegisters(1178,1);
					machineType += new String(queryModeType[0].toBytes()).trim();
					if("".equals(machineType) || machineType == null){
						result = false ;
					} else{
						_machineType = machineType ;
					}
				
					// Register 1473 holds the raw model number. 0xFFFF means the device reported
					// none and rejects it. Otherwise the value is reduced modulo 50: 53 becomes 3
					// and 49 stays 49.
					Register[] query = modbus.readMultipleRegisters(1473, 1);
					int modelOfDevice = query[0].getValue();
					if(modelOfDevice == 0xFFFF){
						result = false ;
					} else {
						_modelOfDevice = modelOfDevice %50 ;//型号编号按50取模
					}
				
					//得到Modbus版本，读不到时默认1.40
					String modbusVersion ="";
					// Registers 1208–1209 hold the Modbus version. This is the last Modbus stage,
					// and an empty reply never changes the result; it only selects the "1.40"
					// fallback.
					Register[] queryModbusVersion =  modbus.readMultipleRegisters(1208, 2);
					for(int item=0; item<queryModbusVersion.length; item++){
						modbusVersion +=new String(queryModbusVersion[item].toBytes()).trim();
					}
					
					if("".equals(modbusVersion) || modbusVersion == null){
						_modbusVersion = "1.40" ;
					} else {
						_modbusVersion = modbusVersion ;
					}
				}
					
			} catch (Exception e) {
				result = false;
			}
		} else if (handler instanceof SNMPHandler) {
			SNMPHandler snmp = (SNMPHandler) handler;
			try {
				// Called before any get on the handler, so every SNMP read below happens after it.
				snmp.initOidType();
				
				// The protocol identifier arrives as an SNMP value turned into text. "-1" forces
				// false, and "P-1" would not match the ID anyway.
				String id = snmp.get(".1.2.1.2").toString();
				
				if(id.equals("-1"))
				{
					result = false ;
				}
				
				if(id != null)
				{
					pid = new String(id) ;
					pid = "P" + pid;
					if (pid.equals(getProtocolID())) {
						result = true;
					}
				}
				
				if(result == true)
				{
					 // The track count arrives as text and is converted with StrConvert. A count
					 // of zero or less rejects the device, but the converted value is stored
					 // either way.
					 mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
					if(mpptTrackNumber <= 0)
					{
						result = false ;
					}
				}
				
				if(result == true){//序列号
					String serialno = "";
					// A null value leaves serialno empty, which rejects the device. Any other
					// object is appended through its string form.
					Object serialValue = snmp.get(".1.2.1.4");
					if(serialValue != null){
						serialno += serialValue;
					}
										
					if("".equals(serialno) || serialno == null){
						result = false ;
					}else {
						_serialNo = serialno ;
					}
				}
				
				if(result == true){//SNMP machine type
					// The SNMP agent reports the type without its leading zero. "0" and "1" are
					// padded to "00" and "01" to match the two-character Modbus form, "10" is kept
					// as it is, and anything else rejects the device.
					String machinetypetmp = snmp.get(".1.2.1.7").toString();
					if (machinetypetmp.equals("0") || machinetypetmp.equals("1")) {
						_machineType = "0"+ machinetypetmp ;
					} else if(machinetypetmp.equals("10")){
						_machineType = machinetypetmp ;
					} else {
						result = false ;
					}
				}
				if(result == true) {//modelofdevice
					// -1 after conversion counts as unreadable and rejects the device. Any other
					// value is reduced modulo 50, as on the Modbus path.
					int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString());
					if(modelOfDevice != -1) {
						_modelOfDevice = modelOfDevice %50 ;//型号编号按50取模
					} else {
						result = false ;
					}
				}
				
			} catch (Exception e) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 得到Menu List
	 */
	@Override
	public AutoMenuList getMenuList() {

		// Builds five top-level menus in a fixed order: configuration, control, view, language and
		// help. Each AutoMenuItem carries a message key, an action name, a type string and a group
		// string. The language entries share type "radio" and group "language", while the help
		// entries leave both empty.
		AutoMenuList menuList = new AutoMenuList();

		List<AutoMenuOne> menus = new ArrayList<AutoMenuOne>();

		List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();

		items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet", "baseSet", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet", "password", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet", "mobile", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet", "email", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet", "eleEvent", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.electrovalenceSet", "epriceSet", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.modserSetting", "modbusSet", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.modtcpSetting", "modbusTCPSet", "", "menu"), null));
		items1.add(new AutoMenuTwo(new AutoMenuItem("message.snmpManager", "SNMPManager", "", "menu"), null));

		List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();

		items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting", "paramSet", "", "menu"), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset", "factoryReset", "", "menu"), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData", "synchroEnergyData", "", "menu"), null));
		items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl", "realtimeCtrl", "", "menu"), null));

		List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();

		items3.add(new AutoMenuTwo(new AutoMenuItem("message.realInfoView", "realInfoView", "", "menu"), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower", "queryPower", "", "menu"), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData", "queryData", "", "menu"), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData", "queryFaultData", "", "menu"), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent", "queryEvent", "", "menu"), null));
		items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo", "queryCurrentMonitor", "", "menu"), null));

		List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();

		items4.add(new AutoMenuTwo(new AutoMenuItem("message.en", "English", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.fr","French", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.de", "German", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.it", "Italian", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.pl", "Polish", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.pt", "Portuguese", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.ru", "Russian", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.es", "Spanish", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.uk", "Ukrainian", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.tr", "Turkish", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.cn", "Chinese", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.tw", "Chinese_TW", "radio", "language"), null));
	    items4.add(new AutoMenuTwo(new AutoMenuItem("message.ja", "Japanese", "radio", "language"), null));
	    
		List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
		
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.about", "about", "", ""), null));
		items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp", "onlineHelp", "", ""), null));

		// The first menu's caption is the configured customer name, a space, then the message key.
		// GlobalVariables.customerConfig must therefore be set before this runs.
		menus.add(new AutoMenuOne(GlobalVariables.customerConfig.getCustomerName() + " message.pvConfig", "system", items1));
		menus.add(new AutoMenuOne("message.pvControl", "control", items2));
		menus.add(new AutoMenuOne("message.pvView", "view", items3));
		menus.add(new AutoMenuOne("message.language", "lauguage", items4));
		menus.add(new AutoMenuOne("message.help", "help", items5));

		menuList.setMenuList(menus);

		return menuList;
	}

	/**
	 * 得到单选框配置
	 */
	@Override
	public RadioParameter getRadioParameter(String processorKey) {

		// Returns two enable/disable radio rows. processorKey is not consulted, so every caller
		// gets the same list, and the last constructor argument is false for both rows.
		RadioParameter radioParameter = new RadioParameter();
		
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		
		list.add(new AutoRadioItem("message.pepdA", "message.enable", "message.disable", "{capability.isCapableA}", "CapableA",false));
		list.add(new AutoRadioItem("message.pepdP", "message.enable", "message.disable", "{capability.isCapableP}", "CapableP",false));
		
		radioParameter.setRadioParameterList(list);
		
		return radioParameter;
	}
	/**
	 * 得到下拉框配置
	 */
	@Override
	public ComboBoxParameter getComboBoxParameter(String processorKey) {

		// This protocol defines no combo box parameters, so callers receive null and must handle
		// it.
		return null;
	}
	/**
	 * 得到工厂设置的高级设置数据
	 */
	@Override
	public SpinnerParameter getFactoryParameter(String processorKey) {

		// Seven factory spinners. Each has a label key, two bound expressions, a step, a current
		// value expression, a unit and a command key. The steps are 0.1 for the voltage and
		// frequency rows, 10 for the W row and 1 for the wait time and average voltage rows.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		list.add(new AutoSpinnerItem("message.setGOLV", "{configData.getMinAcOutputLowV}", 
				"{configData.getMaxAcOutputLowV}", "0.1", "{configData.getAcOutputLowV}", "V","setGOLV", 0,false));
		list.add(new AutoSpinnerItem("message.setGOHV", "{configData.getMinAcOutputHighV}", 
				"{configData.getMaxAcOutputHighV}", "0.1", "{configData.getAcOutputHighV}", "V","setGOHV", 0,false));
		list.add(new AutoSpinnerItem("message.setGOLF", "{configData.getMinAcOutputLowF}", 
				"{configData.getMaxAcOutputLowF}", "0.1", "{configData.getAcOutputLowF}", "Hz","setGOLF", 0,false));
		list.add(new AutoSpinnerItem("message.setGOHF", "{configData.getMinAcOutputHighF}", 
				"{configData.getMaxAcOutputHighF}", "0.1", "{configData.getAcOutputHighF}", "Hz","setGOHF", 0,false));
		list.add(new AutoSpinnerItem("message.setOPMP", "{configData.getMinMaxOutputPower}", 
				"{configData.getMaxMaxOutputPower}", "10", "{configData.getMaxOutputPower}", "W","setOPMP", 0,false));
		list.add(new AutoSpinnerItem("message.setGridwaittime", "{configData.getMinGridWaitTime}", 
				"{configData.getMaxGridWaitTime}", "1", "{configData.getGridWaitTime}", "S","setGridWaittime", 0,false));
		list.add(new AutoSpinnerItem("message.setGILTHV", "{configData.getMinGridAvgHighV}", 
				"{configData.getMaxGridAvgHighV}", "1", "{configData.getGridAvgHighV}", "V","setGILTHV", 0,false));
		
		spinnerParameter.setSpinnerParameterList(list);
		
		return spinnerParameter;
		
	}
	
	/**
	 * 得到高级参数配置
	 */
	@Override
	public SpinnerParameter getSpinnerParameter(String processorKey) {
		// Advanced PV spinners. The four voltage rows take both bounds from brace expressions.
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		list.add(new AutoSpinnerItem("message.setPVIPLV", "{configData.getMinPvInputLowV}", 
				"{configData.getMaxPvInputLowV}", "1", "{configData.getPvInputLowV}", "V","setPVIPLV", 0,false));
		list.add(new AutoSpinnerItem("message.setPVIPHV", "{configData.getMinPvInputHighV}", 
				"{configData.getMaxPvInputHighV}", "1", "{configData.getPvInputHighV}", "V","setPVIPHV", 0,false));
		list.add(new AutoSpinnerItem("message.setMPPTLV", "{configData.getMinMpptLowV}", 
				"{configData.getMaxMpptLowV}", "1", "{configData.getMpptLowV}", "V","setMPPTLV", 0,false));
		list.add(new AutoSpinnerItem("message.setMPPTHV", "{configData.getMinMpptHighV}", 
				"{configData.getMaxMpptHighV}", "1", "{configData.getMpptHighV}", "V","setMPPTHV", 0,false));
		// Unlike the other rows, the PVN row has literal bounds of 1 and 99, a step of 1 and an
		// empty unit.
		list.add(new AutoSpinnerItem("message.setPVN", "1", "99", "1", "{configData.getPvnNumber}", "","setPVN", 0,false));
		
		spinnerParameter.setSpinnerParameterList(list);
		
		return spinnerParameter;

	}

	/**
	 * 得到Home设置界面下拉框
	 */
	@Override
	public List<PVComboBoxItem> getMyComboBox() {
		// Builds the home screen combo box. The last argument is false for the work mode and time
		// rows and true for every measurement row.
		List<PVComboBoxItem> lists = new ArrayList<PVComboBoxItem>() ;
		lists.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
		lists.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));
		lists.add(new PVComboBoxItem("message.gridVoltageR", "gridVoltageR", true, "", true));
		lists.add(new PVComboBoxItem("message.gridPowerR", "gridPowerR", true, "", true));
		lists.add(new PVComboBoxItem("message.gridCurrentR", "gridCurrentR", true, "", true));
		lists.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));
		// With one track the single PV row gets the unnumbered label. With two or three tracks,
		// rows 1–2 or 1–3 get numbered labels. A count above 3 matches neither "== 1" nor "== 3",
		// so it yields rows 1 and 2 only.
		if (getMpptTrackNumber() == 1)		{
			lists.add(new PVComboBoxItem("message.pvInputVoltage", "pvInputVoltage1", true, "", true));
		} else {
			lists.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
		}
		if(getMpptTrackNumber() >= 2){
			lists.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));
		}
		if(getMpptTrackNumber() == 3){
			lists.add(new PVComboBoxItem("message.pvInputVoltage3", "pvInputVoltage3", true, "", true));
		}
		lists.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));
		return lists;
	}

	@Override
	public HistoryMonitorColumns getHistoryMonitorColumns() {
		// Rows are appended straight into the list owned by the returned columns object. Their
		// numeric arguments are 300, gridPower, 100, 70, 500 for each PV row and 180. Only the
		// grid power row has a non-empty fifth argument.
		HistoryMonitorColumns columns = new HistoryMonitorColumns();

		List<HistoryMonitorItem> items = columns.getColumns();

		items.add(new HistoryMonitorItem("message.gridVoltageR","gridVoltageR", 300, "V","", "gridVoltageR", "message.gridVoltageR"));
		items.add(new HistoryMonitorItem("message.gridPowerR", "gridPowerR",gridPower, "W", "gridPowerR", "gridPowerR","message.gridPowerR"));
		items.add(new HistoryMonitorItem("message.gridCurrentR", "gridCurrentR", 100, "A", "", "gridCurrentR", "message.gridCurrentR"));
		items.add(new HistoryMonitorItem("message.gridFrequency","gridFrequency", 70, "Hz", "", "gridFrequency", "message.gridFrequency"));
		// The same track rule as getMyComboBox applies here. Row 3 appears only when the count is
		// exactly 3, and the label key loses its index for a single track.
		if (getMpptTrackNumber() == 1) {
			items.add(new HistoryMonitorItem("message.pvInputVoltage","pvInputVoltage1", 500, "V", "", "pvInputVoltage1","message.pvInputVoltage"));
		} else {
			items.add(new HistoryMonitorItem("message.pvInputVoltage1","pvInputVoltage1", 500, "V", "", "pvInputVoltage1","message.pvInputVoltage1"));
		}
		if (getMpptTrackNumber() >= 2) {
			items.add(new HistoryMonitorItem("message.pvInputVoltage2","pvInputVoltage2", 500, "V", "", "pvInputVoltage2","message.pvInputVoltage2"));
		}
		if (getMpptTrackNumber() == 3) {
			items.add(new HistoryMonitorItem("message.pvInputVoltage3","pvInputVoltage3", 500, "V", "", "pvInputVoltage3","message.pvInputVoltage3"));
		}
		items.add(new HistoryMonitorItem("message.temperature","maxTemperature", 180, "Degree", "", "maxTemperature", "message.temperature"));

		return columns;
	}

	@Override
	public HistoryDataColumns getHistoryFaultColumns() {

		// Fault history columns start with the date, which has the "displayDate" fourth argument,
		// and the fault text, followed by the measured values.
		HistoryDataColumns columns = new HistoryDataColumns();

		List<HistoryDataItem> item = columns.getColumns();

		item.add(new HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
		item.add(new HistoryDataItem("message.faultString", "faultString", "", ""));
		
		//各个信息的具体值
		item.add(new HistoryDataItem("message.gridVoltageR", "gridVoltageR", "", ""));
		item.add(new HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));
		item.add(new HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
		
		// PV columns come in voltage and current pairs per track, so three tracks add six columns
		// and one track adds two unnumbered ones.
		if (getMpptTrackNumber() == 1) {
			item.add(new HistoryDataItem("message.pvInputVoltage", "pvInputVoltage1", "", ""));
			item.add(new HistoryDataItem("message.pvInputCurrent", "pvInputCurrent1", "", ""));
		} else {
			item.add(new HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));
			item.add(new HistoryDataItem("message.pvInputCurrent1", "pvInputCurrent1", "", ""));
		}
		if (getMpptTrackNumber() >= 2) {
			item.add(new HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
			item.add(new HistoryDataItem("message.pvInputCurrent2", "pvInputCurrent2", "", ""));
		}
		if (getMpptTrackNumber() == 3) {
			item.add(new HistoryDataItem("message.pvInputVoltage3", "pvInputVoltage3", "", ""));
			item.add(new HistoryDataItem("message.pvInputCurrent3", "pvInputCurrent3", "", ""));
		}
		item.add(new HistoryDataItem("message.temperature", "maxTemperature", "", ""));
		return columns;
	}

	@Override
	public BaseInfo getBaseInfo() {
		// Reads mpptTrackNumber directly instead of through the getter. The result is the same,
		// since the getter returns the field.
		BaseInfo baseInfo = new BaseInfo();
		
		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
		
		infos.add(new FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
		infos.add(new FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
		
		// This uses the same track rule as the other builders: a count of 1 gives one unnumbered
		// row, and only exactly 3 adds the third row.
		if (mpptTrackNumber == 1) {
			infos.add(new FormItemTextInput("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", "V", false));
		} else {
			infos.add(new FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
		}
		if (mpptTrackNumber >= 2) {
			infos.add(new FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
		}
		if (mpptTrackNumber == 3) {
			infos.add(new FormItemTextInput("message.pvInputVoltage3", "{workInfo.getPvInputVoltage3}", "V", false));
		}
		infos.add(new FormItemTextInput("message.gridCurrentR", "{workInfo.getGridCurrentR}", "A", false));
		baseInfo.setInfos(infos);
		
		return baseInfo;
	}

	@Override
	public ProductInfo getProductInfo() {

		// Product info fields draw every value from machineInfo expressions. Only the two nominal
		// voltage rows carry a unit.
		ProductInfo productInfo = new ProductInfo();

		productInfo.setCaption("message.productinfo");

		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();

		infos.add(new FormItemTextInput("message.machinetype", "{machineInfo.getMachineType}", "", false));
		infos.add(new FormItemTextInput("message.topology", "{machineInfo.getTopology}", "", false));

		infos.add(new FormItemTextInput("message.mainfirewareversion", "{machineInfo.getMainFirmwareVersion}", "", false));

		infos.add(new FormItemTextInput("message.slavefirewareversion", "{machineInfo.getSlaveFirmwareVersion}", "", false));

		infos.add(new FormItemTextInput("message.iophase", "{machineInfo.getIoPhase}", "", false));

		infos.add(new FormItemTextInput("message.nominalInputVoltage", "{machineInfo.getNominalGridVoltage}", "V", false));
		infos.add(new FormItemTextInput("message.nominalOutputVoltage", "{machineInfo.getNominalAcOutputVoltage}", "V",false));

		productInfo.setInfos(infos);

		return productInfo;
	}

	@Override
	public RatingInfo getRatingInfo() {
			
		// Rating rows use fixed units, and the MPPT count row shown to the user comes from
		// machineInfo rather than from this object's field.
		RatingInfo ratingInfo = new RatingInfo();

		ratingInfo.setCaption("message.ratinginfo");

		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();

		infos.add(new FormItemTextInput("message.outputRateVA", "{machineInfo.getOutputRateVA}", "W", false));
		infos.add(new FormItemTextInput("message.gridRatingVoltage", "{machineInfo.getGridRatingVoltage}", "V", false));
		infos.add(new FormItemTextInput("message.gridRatingFrequency", "{machineInfo.getGridRatingFrequency}", "Hz", false));
		infos.add(new FormItemTextInput("message.gridRatingCurrent", "{machineInfo.getGridRatingCurrent}", "A", false));
		infos.add(new FormItemTextInput("message.perMPPTRatingCurrent", "{machineInfo.getPerMPPTRatingCurrent}", "A", false));
		infos.add(new FormItemTextInput("message.mpptTrackNumber", "{machineInfo.getMpptTrackNumber}", "", false));

		ratingInfo.setInfos(infos);

		return ratingInfo;
	}

	/**
	 * 得到恢复设置信息
	 */
	@Override
	public RestoreInfo getResotreInfo() {

		// Lists the defaults a restore applies. The labels reuse the factory and advanced spinner
		// keys, and the LCD sleep row has no spinner counterpart in this class.
		RestoreInfo restoreInfo = new RestoreInfo();

		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.setGOLV", "{defaultData.getLowGridV}", "V"));
		infos.add(new AutoLabelItem("message.setGOHV", "{defaultData.getHighGridV}", "V"));
		infos.add(new AutoLabelItem("message.setGOLF", "{defaultData.getLowGridF}", "Hz"));
		infos.add(new AutoLabelItem("message.setGOHF", "{defaultData.getHighGridF}", "Hz"));
		infos.add(new AutoLabelItem("message.setPVIPLV", "{defaultData.getPvInputLowV}", "V"));
		infos.add(new AutoLabelItem("message.setPVIPHV", "{defaultData.getPvInputHighV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTLV", "{defaultData.getMppLowV}", "V"));
		infos.add(new AutoLabelItem("message.setMPPTHV", "{defaultData.getMppHighV}", "V"));
		infos.add(new AutoLabelItem("message.setOPMP", "{defaultData.getMaxOutputPower}", "W"));
		infos.add(new AutoLabelItem("message.setGILTHV", "{defaultData.getGridAvgHighV}", "V"));
		infos.add(new AutoLabelItem("message.setLCD", "{defaultData.getLcdSleepTime}", "S"));
		infos.add(new AutoLabelItem("message.setGridwaittime", "{defaultData.getGridWaitTime}", "S"));
		restoreInfo.setInfos(infos);

		return restoreInfo;
	}

	@Override
	public PurchaseInfo getPurchaseInfo() {
		// No purchase information exists for this protocol; callers receive null.
		return null;
	}

	@Override
	public MoreInfo getMoreInfo() {

		// Returns an empty list rather than null, so callers get a form with no rows.
		MoreInfo moreInfo = new MoreInfo();

		List<FormItemTextInput> infos = new ArrayList<FormItemTextInput>();
		
		moreInfo.setInfos(infos);

		return moreInfo;
	}

	@Override
	public String getSerialNo() {
		// Null until a probe reaches the serial number stage with a non-empty value.
		return _serialNo ;
	}
	@Override
	public int getMpptTrackNumber() {
		// The default is 2. After a probe it holds whatever the device reported, even when that
		// value made the probe fail.
		return mpptTrackNumber;
	}
	
	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {
		// Overrides the probed count. The layout builders read it on each call, so later layouts
		// follow the new value.
		this.mpptTrackNumber = mpptTrackNumber;
	}

	@Override
	public String getVersion() {
		return _version ;
	}

	@Override
	public String getmodbusVersion() {
		return _modbusVersion ;		
	}

	@Override
	public String getmachineType() {
		return _machineType ;
	}

	@Override
	public int getmodelOfDevice() {
		// Holds -1 until a probe or setModelofDevice assigns it.
		return _modelOfDevice ;
	}

	@Override
	public String getModelType() {
		return null;
	}
	/**
	 * Both model type methods do nothing: the getter always returns null and the setter discards
	 * its argument.
	 */
	@Override
	public void setModelType(String modelType) {
	}

	@Override
	public void setModelofDevice(int model) {
		// Stores the value as given, without the modulo 50 reduction that matchProtocol applies.
		_modelOfDevice = model ;
	}

	/**
	 * The argument is discarded, so _machineType changes only through matchProtocol.
	 */
	@Override
	public void setMachineType(String type) {
	}

	@Override
	public String getMCUVersion() {
		return _mcuversoin;
	}

	@Override
	public int getOutputRateVA() {
		// A constant 3000 regardless of the probed model.
		return 3000;
	}

	@Override
	public boolean isSupport3Phase() {
		// Both capability flags are fixed at false and do not depend on the probed track count.
		return false;
	}

	@Override
	public boolean isSupport2PV() {
		return false;
	}

	@Override
	public String getModelName() {
		return modelName;
	}

	@Override
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	@Override
	public String getOutputType() {
		return null;
	}

	/**
	 * Ignores its argument, matching getOutputType, which always returns null.
	 */
	@Override
	public void setOutputType(String outputType) {
	}

	@Override
	public boolean doModbus(ModbusHandlerInterface modbus) {
		// Returns false without touching the handler.
		return false;
	}

	@Override
	public boolean doSnmp(SNMPHandler snmp) {
		// Returns false without touching the SNMP handler.
		return false;
	}
	@Override
	public void setOutputMode(int outputMode){

	}
	@Override
	public boolean isSupport2Output() {
		return false;
	}


}
