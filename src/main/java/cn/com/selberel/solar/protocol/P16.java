package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.CustomerConfig;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoMenuItem;
import cn.com.selberel.solar.data.bean.AutoMenuList;
import cn.com.selberel.solar.data.bean.AutoMenuOne;
import cn.com.selberel.solar.data.bean.AutoMenuTwo;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.BatEqParameter;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.CommandParameterMap;
import cn.com.selberel.solar.data.bean.ControlRelation;
import cn.com.selberel.solar.data.bean.EnableSpinnerParameter;
import cn.com.selberel.solar.data.bean.HistoryChart;
import cn.com.selberel.solar.data.bean.HistoryData;
import cn.com.selberel.solar.data.bean.HistoryDataChartColumns;
import cn.com.selberel.solar.data.bean.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.HistoryFaultDataColumns;
import cn.com.selberel.solar.data.bean.LedParameter;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.MoreInfo;
import cn.com.selberel.solar.data.bean.ProductInfo;
import cn.com.selberel.solar.data.bean.PurchaseInfo;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RadioSpinnerParameter;
import cn.com.selberel.solar.data.bean.RatingInfo;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.CRCUtil;
import cn.com.selberel.solar.util.JudgeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import net.wimpi.modbus.procimg.Register;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;

/**
 * Keeps per-device state in instance fields, so each detected device needs its own instance. The
 * list-building methods create new lists on every call. Among them, only getBaseInfo writes a
 * field, and that field is modelType.
 */
public class P16 implements IProtocol,ILedable{
	public static Logger logger = Logger.getLogger(P16.class);

	/**
	 * Compared against getMCUVersion() with String.compareTo, which is lexicographic. This gives a
	 * true date order only because both strings use the same fixed "yy-mm-dd" width.
	 */
	public static final String VERSION_140115 = "14-01-15";

	/**
	 * Feature gate for the D/E/F radios, the reactive-power spinner and the second setGILTHV row.
	 * For example, "17-08-02".compareTo("17-07-11") is positive, so the gate opens. While
	 * mcuversion is still "", compareTo is negative and the gate stays closed.
	 */
	public static final String VERSION_170711 = "17-07-11";

	/**
	 * Lower bounds that setDeviceModel checks from the top down. A numeric device model of 200 or
	 * more maps to "11", 150 to 199 maps to "01", 100 to 149 maps to "00", and anything lower maps
	 * to "10".
	 */
	private static int GRIDTIE_BASIC = 100;
	private static int OFFGRID_BASIC = 150;
	private static int HOMESOLAR_BASIC = 200;

	/**
	 * Starts at 1 and is overwritten on a match: from the USB handler, from register 1177 over
	 * Modbus, or from OID .1.2.6.1 over SNMP.
	 */
	protected int mpptTrackNumber = 1;
	/**
	 * Filled only by the USB path, from the 8 characters after "DSP:" in the reply to the "I"
	 * command; stays "" otherwise.
	 */
	private String dspversion = "";
	/**
	 * Filled by all three detection paths, but only when a version is found. Until then it stays
	 * "", and every compareTo gate against the version constants evaluates as older.
	 */
	private String mcuversion = "";
	/**
	 * The desktop builders test this for "" (one PV voltage row) and "000" (two rows, plus extra
	 * restore data). The server builders test it for "INFINE", which only matchServerProtocol
	 * sets.
	 */
	private String modelName ="";
	/**
	 * Two-character type code tested throughout the desktop builders ("00", "01", "10", "11"). It
	 * is set by matchProtocol, setDeviceModel, setModelType and, as a side effect, getBaseInfo.
	 */
	private String modelType = "10"; 
	/**
	 * Three-digit code string that the factory, radio and restore builders compare against fixed
	 * lists such as "100"/"108"/"050"/"058". It is compared as text, so "70" would not equal
	 * "070".
	 */
	private String  deviceModel="100";
    private String serialNo = "";
    
	/**
	 * Read on every call of getMenuList, getRadioParameter, getFactoryParameter and
	 * initCommandMap. Changing it takes effect the next time each of these is called.
	 */
	private boolean supportModelSetting=true;

	/**
	 * Never assigned in this class, so getModelNum returns 0 unless a subclass changes it.
	 */
	protected int modelNum = 0;

	/**
	 * Filled by initCommandMap and handed out by reference through getCommandMap.
	 */
	private CommandParameterMap map = new CommandParameterMap();

	/**
	 * Spinner constraints rebuilt by initCommandMap and handed out by reference through
	 * getRelationList.
	 */
	private List<ControlRelation> relalist = new ArrayList<ControlRelation>();

	@Override
	public String getProtocolID() {
		// matchServerProtocol compares this against "P" plus the protocol number read from the
		// device, so the two must stay in the same "P<number>" form.
		return "P16";
	}

	/**
	 * The USB path sends QPI up to three times and accepts only a CRC-valid reply that starts with
	 * "(PI" and ends with "16". After stripping the two CRC characters, "(PI16" is such a reply.
	 * It then copies identity from the handler, polls "I" for firmware versions, and succeeds only
	 * if the serial number is non-empty. Any exception returns false. Modbus and SNMP handlers go
	 * to matchServerProtocol instead.
	 */
	@SuppressWarnings("unused")
	@Override
	public boolean matchProtocol(Object handler) {
		// Server handlers are decided entirely by matchServerProtocol; none of the USB logic below
		// runs for them.
		if (handler instanceof ModbusHandlerInterface || handler instanceof SNMPHandler)
			return matchServerProtocol(handler);
		if(handler instanceof IComUSBHandler){
			IComUSBHandler _handler = (IComUSBHandler) handler;
			// Seeded with "(NAK" so that the first pass of the retry loop sends QPI.
			String dataStr = "(NAK";
			for(int i = 0;i<3;i++){
				// Retries stop as soon as the held reply is anything other than "(NAK", including
				// a short reply that skipped the CRC check.
				if(!dataStr.equals("(NAK"))break;
				try {
					dataStr = _handler.excuteSimpleCommand("QPI");
					// Only replies longer than five characters are CRC-checked. A reply of five or
					// fewer characters is kept as is, and unless it is exactly "(NAK" it ends the
					// loop and is then judged by the "(PI…16" test.
					if(dataStr.length()>5){
						if(CRCUtil.checkCRC(dataStr)){
							// A valid reply loses its last two characters (the CRC), and the
							// handler's CRC flag is set to true.
							dataStr = dataStr.substring(0,dataStr.length()-2);
							_handler.setCrcCheck(true);
						} else {
							// A CRC failure is turned back into "(NAK" so the loop tries again.
							// The handler's CRC flag is set to false.
							dataStr = "(NAK";
							_handler.setCrcCheck(false);
						}
					}
				} catch (Exception e) {
					// The first exception from the handler ends detection immediately with false;
					// no further attempts are made.
					return false;	
					}
			}
			if(dataStr.startsWith("(PI")&&dataStr.endsWith("16")&&this instanceof P16){
				try {
							// The identity values come from the handler's getters, not from the
							// QPI reply text, and are written straight into the fields.
							// setDeviceModel is not called here, so modelType is not re-derived
							// from deviceModel.
							mpptTrackNumber = _handler.getMpptTrackNumber();
							modelType =_handler.getModeType();
							deviceModel = _handler.getDeviceModel();
							modelName = _handler.getModelName();
							String serialNoStr =_handler.getSerialNo();
							// Writes the model name to standard output in addition to the log.
							System.out.println("modelName == "+modelName);
					
							// Query DSP and MCU firmware versions, retrying until both are reported
							dataStr = "";
							// Polls "I" up to five times. It stops early once a reply contains
							// both "DSP:" and "MCU:" and does not start with "(NAK". If all five
							// fail, the version fields keep whatever they held before and
							// detection continues.
							for (int i = 0; i < 5; i++){
								if(StringUtils.isEmpty(dataStr) || dataStr.startsWith("(NAK") || dataStr.indexOf("MCU:") < 0 || dataStr.indexOf("DSP:") < 0){
									dataStr = _handler.excuteSimpleCommand("I");
									int index = dataStr.indexOf("DSP:");
									if(index > 0){
										// Takes exactly 8 characters after each marker. For
										// example, "…DSP:12345678 MCU:87654321" yields "12345678"
										// and "87654321". If fewer than 8 characters follow a
										// marker, substring throws and the outer catch makes the
										// match fail.
										dspversion = dataStr.substring(index + 4, index + 4 + 8);
										index = dataStr.indexOf("MCU:");
										mcuversion = dataStr.substring(index + 4, index + 4 + 8);
									}else{
										// When "DSP:" is absent or sits at position 0, the reply
										// is cleared so the next iteration sends "I" again.
										dataStr = "";
									}
								}else{
									break;
								}
							}

							// A null or empty serial number rejects the device even though the QPI
							// reply matched.
							if(serialNoStr==null||"".equals(serialNoStr))
							{
								return false;
							}
							else
							{
								serialNo=serialNoStr;
							}
						} catch (Exception ex) {
							return false;
						}
				// Success is logged only after the serial number has been stored.
				logger.info("P16通讯成功");
						return true;
			}
		} else if(handler instanceof ModbusHandler){
			return false;
		} else if(handler instanceof SNMPHandler){
			return false;
		}
		return false;
	}

	@Override
	public AutoMenuList getMenuList() {
		AutoMenuList menuList = new AutoMenuList();
			List<AutoMenuOne> menus = new ArrayList<>();
				List<AutoMenuTwo> items1 = new ArrayList<AutoMenuTwo>();
					items1.add(new AutoMenuTwo(new AutoMenuItem("message.baseSet",101,""),null));
					items1.add(new AutoMenuTwo(new AutoMenuItem("message.passwordSet",102,""),null));
					items1.add(new AutoMenuTwo(new AutoMenuItem("message.electrovalenceSet",103,""),null));
					items1.add(new AutoMenuTwo(new AutoMenuItem("message.smsinfoSet",104,""),null));
					items1.add(new AutoMenuTwo(new AutoMenuItem("message.emailSet",105,""),null));
					items1.add(new AutoMenuTwo(new AutoMenuItem("message.electricEventSet",106,""),null));
					items1.add(new AutoMenuTwo(new AutoMenuItem("message.setcom",107,""),null));

				List<AutoMenuTwo> items2 = new ArrayList<AutoMenuTwo>();
					// The model-change item (id 200) appears only while supportModelSetting is
					// true, so menu 2 has four or five items.
					if(this.isSupportModelSetting()){
						items2.add(new AutoMenuTwo(new AutoMenuItem("message.modelchange",200,""),null));
					}
					items2.add(new AutoMenuTwo(new AutoMenuItem("message.parametersSetting",201,""),null));
					items2.add(new AutoMenuTwo(new AutoMenuItem("message.factoryReset",202,""),null));
					items2.add(new AutoMenuTwo(new AutoMenuItem("message.synchroEnergyData",203,""),null));
					items2.add(new AutoMenuTwo(new AutoMenuItem("message.realTimeCtrl",204,""),null));

				List<AutoMenuTwo> items3 = new ArrayList<AutoMenuTwo>();
					items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryPower",301,""),null));
					items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryData",302,""),null));
					// Item 303 is left out only for modelName "000"; the default "" still includes
					// it.
					if (!modelName.equals("000"))
							items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryFaultData",303,""),null));
					items3.add(new AutoMenuTwo(new AutoMenuItem("message.queryEvent",304,""),null));
					items3.add(new AutoMenuTwo(new AutoMenuItem("message.monitorPointInfo",305,""),null));
					items3.add(new AutoMenuTwo(new AutoMenuItem("message.powerNumber",306,""),null));

				List<AutoMenuTwo> items4 = new ArrayList<AutoMenuTwo>();
					// Language entries use the "radio" type and plain language names rather than
					// message keys.
					items4.add(new AutoMenuTwo(new AutoMenuItem("English",401,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("French",402,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("German",403,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Italian",404,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Polish",405,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Portuguese",406,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Russian",407,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Spanish",408,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Ukrainian",409,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Turkish",410,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Simplified)",411,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Chinese(Traditional)",412,"radio"),null));
					items4.add(new AutoMenuTwo(new AutoMenuItem("Japanese",413,"radio"),null));
					
				List<AutoMenuTwo> items5 = new ArrayList<AutoMenuTwo>();
					items5.add(new AutoMenuTwo(new AutoMenuItem("message.about",501,""),null));
						List<AutoMenuItem> items = new ArrayList<>();
						// GlobalVariables.customerConfig must be non-null here; otherwise the
						// first isEnglish() call throws.
						CustomerConfig custormerConfig =GlobalVariables.customerConfig;
						if(custormerConfig.isEnglish())
							items.add(new AutoMenuItem("English",5021,""));
						if(custormerConfig.isTurkish())
							items.add(new AutoMenuItem("Turkish",5022,""));
						if(custormerConfig.isRussian())
							items.add(new AutoMenuItem("Russian",5023,""));
						// Help gets a language submenu only when at least two languages are
						// enabled. For example, English plus Russian keeps both items, while
						// English alone sets the list to null and item 502 has no children.
						if(items.size()<2){
							items = null;
						}
					items5.add(new AutoMenuTwo(new AutoMenuItem("message.onlineHelp",502,""),items));
				
				// The customer name is prefixed in brackets to the first menu's key, giving for
				// example "[Name]message.pvConfig".
				menus.add(new AutoMenuOne("["+GlobalVariables.customerConfig.getCustomerName()+"]"+"message.pvConfig",1, items1));
				menus.add(new AutoMenuOne("message.pvControl",2, items2));
				menus.add(new AutoMenuOne("message.pvView",3, items3));
				menus.add(new AutoMenuOne("message.language",4, items4));
				menus.add(new AutoMenuOne("message.help",5, items5));
		menuList.setMenuList(menus);
		return menuList;
	}

	@Override
	public RadioParameter getRadioParameter() {
			RadioParameter radioParameter = new RadioParameter();
			List<AutoRadioItem> list = new ArrayList<>();
			list.add(new AutoRadioItem("message.pepdA[:]","message.enable","message.disable","{cappbility.isCapableA}","CapableA",false));
			list.add(new AutoRadioItem("message.pepdP[:]","message.enable","message.disable","{cappbility.isCapableP}","CapableP",false));
		
			// All three conditions must hold: modelType is not "01", the MCU version is at least
			// "17-07-11", and deviceModel is one of the twelve listed codes. A device with MCU ""
			// or deviceModel "100" gets no D/E/F radios.
			if((!modelType.equals("01")) && (this.getMCUVersion().compareTo(VERSION_170711) >= 0) &&
					(deviceModel.equals("070") || deviceModel.equals("120") ||
					deviceModel.equals("071") || deviceModel.equals("121") ||
					deviceModel.equals("072") || deviceModel.equals("122") ||
					deviceModel.equals("073") || deviceModel.equals("123") ||
					deviceModel.equals("074") || deviceModel.equals("124") ||
					deviceModel.equals("075") || deviceModel.equals("125"))){
				list.add(new AutoRadioItem("message.fPFD[:]","message.enable","message.disable","{cappbility.isCapableD}","CapableD",false));
				list.add(new AutoRadioItem("message.fPOVD[:]","message.enable","message.disable","{cappbility.isCapableE}","CapableE",false));
				list.add(new AutoRadioItem("message.rPControl[:]","message.enable","message.disable","{cappbility.isCapableF}","CapableF",false));
			}
			
			if(!modelType.equals("00")){
				list.add(new AutoRadioItem("message.pepdB[:]","message.enable","message.disable","{cappbility.isCapableB}","CapableB",false));
					if(this.isSupportModelSetting()){
						list.add(new AutoRadioItem("message.GNTM[:]","message.enable","message.disable","{cappbility.isGntm}","GNTM",false));
					}
				// The LiFe battery radio needs an MCU version of at least "14-01-15". With an
				// unknown version ("") it is omitted.
				if(this.getMCUVersion().compareTo(VERSION_140115)>=0){
					list.add(new AutoRadioItem("message.BatteryTypeLiFe[:]","message.yes","message.no","{configData.isLiFeBattery}","LBF",false));
				}
					list.add(new AutoRadioItem("message.wideAcInputRange[:]","message.enable","message.disable","{cappbility.isCapableC}","CapableC",false));
			}
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {
		ComboBoxParameter para = new ComboBoxParameter();
		LedParameter ledPara = getLedParameter();
		List<AutoComboBoxItem> list = null;
		if(ledPara!=null)
			list = ledPara.getComboBoxList();
		para.setComboBoxParameterList(list);
		return para;
	}

	@Override
	public LedParameter getLedParameter() {
		MachineInfo mahcineInfo = null;
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if(processor!=null)
			mahcineInfo = (MachineInfo) processor.getBeanBag().getBean("machineinfo");
		
		 // The "---" placeholder version means no LED-capable board was reported, so LED settings
		 // are hidden.
		 if(mahcineInfo==null||mahcineInfo.getSlaveFirmwareVersion1().equals("---"))
			 return null;
		 if(!JudgeUtil.isEssLedType())
			  return null;
		LedParameter para = new LedParameter();
			List<AutoComboBoxItem> list = new ArrayList<>();
			list.add(new AutoComboBoxItem("message.ledOnOff[:]",new String[]{"On","Off"},"{configData.getLedOnOff}","","setLedOnOff",0,false));
			list.add(new AutoComboBoxItem("message.ledLightingSpeed[:]",new String[]{"Low","Normal","High"},"{configData.getLedLightingSpeed}","","setLedLightingSpeed",0,false));
			list.add(new AutoComboBoxItem("message.ledEffect[:]",new String[]{"Scrolling","Flashing","Solid"},"{configData.getLedEffect}","","setLedEffect",0,false));
			list.add(new AutoComboBoxItem("message.ledBrightness[:]",new String[]{"Low","Normal","High"},"{configData.getLedBrightness}","","setLedBrightness",0,false));
			list.add(new AutoComboBoxItem("message.ledColor[:]",new String[]{"Pink","Orange","Yellow","Green","Blue"},"{configData.getLedColor1}","","setLedColor1",0,false));
		para.setComboBoxList(list);
		return para;
	}

	@Override
	public SpinnerParameter getFactoryParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
			List<AutoSpinnerItem> list = new ArrayList<>();
			if(modelType.equals("00")){
				list.add(new AutoSpinnerItem("message.setGOLV[:]","{configData.getMinGridOutputLowV}","{configData.getMaxGridOutputLowV}","0.1","{configData.getGridOutputLowV}","V","setGOLV",0,false));
				list.add(new AutoSpinnerItem("message.setGOHV[:]","{configData.getMinGridOutputHighV}","{configData.getMaxGridOutputHighV}","0.1","{configData.getGridOutputHighV}","V","setGOHV",0,false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]","{configData.getMinGridOutputLowF}","{configData.getMaxGridOutputLowF}","0.1","{configData.getGridOutputLowF}","Hz","setGOLF",0,false));
				list.add(new AutoSpinnerItem("message.setGOHF[:]","{configData.getMinGridOutputHighF}","{configData.getMaxGridOutputHighF}","0.1","{configData.getGridOutputHighF}","Hz","setGOHF",0,false));
				list.add(new AutoSpinnerItem("message.setGridwaittime[:]","{configData.getMinGridWaitTime}","{configData.getMaxGridWaitTime}","1","{configData.getGridWaitTime}","message.seconds","setGridWaittime",0,false));
				// The reactive-power spinner needs an MCU version of at least "17-07-11" and a
				// non-ESS device.
				if(this.getMCUVersion().compareTo(VERSION_170711) >= 0 && !JudgeUtil.isEss()){
					list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]","{configData.getMinFeefInReactivePower}","{configData.getMaxFeefInReactivePower}","1","{configData.getFeefInReactivePower}","Var","setFeefInReactivePower",0,false));
				}
			} else if(modelType.equals("10") || modelType.equals("11")){
				list.add(new AutoSpinnerItem("message.setGOLV[:]","{configData.getMinGridInputLowV}","{configData.getMaxGridInputLowV}","0.1","{configData.getGridInputLowV}","V","setGOLV",0,false));
				list.add(new AutoSpinnerItem("message.setGOHV[:]","{configData.getMinGridInputHighV}","{configData.getMaxGridInputHighV}","0.1","{configData.getGridInputHighV}","V","setGOHV",0,false));
				list.add(new AutoSpinnerItem("message.setGOLF[:]","{configData.getMinGridInputLowF}","{configData.getMaxGridInputLowF}","0.1","{configData.getGridInputLowF}","Hz","setGOLF",0,false));
				list.add(new AutoSpinnerItem("message.setGOHF[:]","{configData.getMinGridInputHighF}","{configData.getMaxGridInputHighF}","0.1","{configData.getGridInputHighF}","Hz","setGOHF",0,false));
				list.add(new AutoSpinnerItem("message.setGridwaittime[:]","{configData.getMinGridWaitTime}","{configData.getMaxGridWaitTime}","1","{configData.getGridWaitTime}","message.seconds","setGridWaittime",0,false));
				if(this.getMCUVersion().compareTo(VERSION_170711) >= 0 && !JudgeUtil.isEss()){
					list.add(new AutoSpinnerItem("message.feef-inReactivePower[:]","{configData.getMinFeefInReactivePower}","{configData.getMaxFeefInReactivePower}","1","{configData.getFeefInReactivePower}","Var","setFeefInReactivePower",0,false));
				}
			}
			if(!modelType.equals("01")){
				// The two device-model lists do not overlap, so at most one setGILTHV row is
				// added. The first list needs no version; the second also needs an MCU version of
				// at least "17-07-11".
				if(deviceModel.equals("100") || deviceModel.equals("108") || deviceModel.equals("050") || deviceModel.equals("058"))
					list.add(new AutoSpinnerItem("message.setGILTHV[:]","{configData.getMinGridAvgHighV}","{configData.getMaxGridAvgHighV}","1","{configData.getGridAvgHighV}","V","setGILTHV",0,false));
                 if (this.getMCUVersion().compareTo(VERSION_170711) >= 0 && (deviceModel.equals("070") || deviceModel.equals("120") ||
                		 															 deviceModel.equals("071") || deviceModel.equals("121") ||
                		 				                                             deviceModel.equals("072") || deviceModel.equals("122") ||
                		 				                                             deviceModel.equals("073") || deviceModel.equals("123") ||
                		 				                                             deviceModel.equals("074") || deviceModel.equals("124") ||
                		 				                                             deviceModel.equals("075") || deviceModel.equals("125") ))
                	 list.add(new AutoSpinnerItem("message.setGILTHV[:]","{configData.getMinGridAvgHighV}","{configData.getMaxGridAvgHighV}","1","{configData.getGridAvgHighV}","V","setGILTHV",0,false));
			}
			// Feed-grid power (step 10 W) and feed-in power factor (step 0.01) require both a
			// modelType other than "01" and supportModelSetting.
			if(!modelType.equals("01") && this.isSupportModelSetting()){
				list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid[:]","{configData.getMinPowerFeedGrid}","{configData.getMaxPowerFeedGrid}","10","{configData.getPowerFeedGrid}","W","setMaxPowerFeedingGrid",0,false));
				list.add(new AutoSpinnerItem("message.feedinPowerFactor[:]","{configData.getMinFeedinPowerFactor}","{configData.getMaxFeedinPowerFactor}","0.01","{configData.getFeedinPowerFactor}","","setFeedinPowerFactor",0,false));
			}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}

	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
			List<AutoSpinnerItem> list = new ArrayList<>();
				list.add(new AutoSpinnerItem("message.setPVIPLV[:]","{configData.getMinPvInputLowV}","{configData.getMaxPvInputLowV}","1","{configData.getPvInputLowV}","V","setPVIPLV",0,false));
				list.add(new AutoSpinnerItem("message.setPVIPHV[:]","{configData.getMinPvInputHighV}","{configData.getMaxPvInputHighV}","1","{configData.getPvInputHighV}","V","setPVIPHV",0,false));
				list.add(new AutoSpinnerItem("message.setMPPTLV[:]","{configData.getMinMpptLowV}","{configData.getMaxMpptLowV}","1","{configData.getMpptLowV}","V","setMPPTLV",0,false));
				list.add(new AutoSpinnerItem("message.setMPPTHV[:]","{configData.getMinMpptHighV}","{configData.getMaxMpptHighV}","1","{configData.getMpptHighV}","V","setMPPTHV",0,false));
			
				if(!modelType.equals("00")){
					// modelName "000" gets a 5 A step on the two current spinners. Other names get
					// 0.1 A. The voltage steps are 0.1 V either way.
					if(modelName.equals("000")){
						list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]","{configData.getMinMaxChargingCurrent}","{configData.getMaxMaxChargingCurrent}","5","{configData.getMaxChargingCurrent}","A","setMaxChargingCurrent",0,false));
						list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]","{configData.getMinMaxAcChargingCurrent}","{configData.getMaxMaxAcChargingCurrent}","5","{configData.getMaxAcChargingCurrent}","A","setMaxAcChargingCurrent",0,false));
						list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]","{configData.getMinMaxChargingVoltage}","{configData.getMaxMaxChargingVoltage}","0.1","{configData.getMaxChargingVoltage}","V","setMaxChargingVoltage",0,false));
						list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]","{configData.getMinFloatingVoltage}","{configData.getMaxFloatingVoltage}","0.1","{configData.getFloatingVoltage}","V","setFloatingVoltage",0,false));
					} else {
						list.add(new AutoSpinnerItem("message.maxChargingCurrent[:]","{configData.getMinMaxChargingCurrent}","{configData.getMaxMaxChargingCurrent}","0.1","{configData.getMaxChargingCurrent}","A","setMaxChargingCurrent",0,false));
						list.add(new AutoSpinnerItem("message.maxACchargingCurrent[:]","{configData.getMinMaxAcChargingCurrent}","{configData.getMaxMaxAcChargingCurrent}","0.1","{configData.getMaxAcChargingCurrent}","A","setMaxAcChargingCurrent",0,false));
						list.add(new AutoSpinnerItem("message.maxChargingVoltage[:]","{configData.getMinMaxChargingVoltage}","{configData.getMaxMaxChargingVoltage}","0.1","{configData.getMaxChargingVoltage}","V","setMaxChargingVoltage",0,false));
						list.add(new AutoSpinnerItem("message.maxFloatingVoltage[:]","{configData.getMinFloatingVoltage}","{configData.getMaxFloatingVoltage}","0.1","{configData.getFloatingVoltage}","V","setFloatingVoltage",0,false));
					}
				}
			if(!modelType.equals("00")){
				// ESS SOC-type devices get cutoff/recover by capacity in percent; others get the
				// same settings in volts. In both cases index 0 is the grid-loss row and index 1
				// the grid-on row of one command, matching the indexes used in initCommandMap's
				// relations and spinnerValueRelate.
				if(JudgeUtil.isEssSocType()){
					list.add(new AutoSpinnerItem("message.cutoffCapGridLoss[:]","{configData.getMinCutoffCapacityGridLoss}","{configData.getMaxCutoffCapacityGridLoss}","1","{configData.getCutoffCapacityGridLoss}","%","setCutoffCapacity",0,false));
					list.add(new AutoSpinnerItem("message.cutoffCapGridOn[:]","{configData.getMinCutoffCapacity}","{configData.getMaxCutoffCapacity}","1","{configData.getCutoffCapacity}","%","setCutoffCapacity",1,false));
					list.add(new AutoSpinnerItem("message.recoverCapGridLoss[:]","{configData.getMinRecoverCapacityGridLoss}","{configData.getMaxRecoverCapacityGridLoss}","1","{configData.getRecoverCapacityGridLoss}","%","setRecoverCapacity",0,false));
					list.add(new AutoSpinnerItem("message.recoverCapGridOn[:]","{configData.getMinRecoverCapacity}","{configData.getMaxRecoverCapacity}","1","{configData.getRecoverCapacity}","%","setRecoverCapacity",1,false));
				} else {
					list.add(new AutoSpinnerItem("message.cutoffVolGridLoss[:]","{configData.getMinCutoffVoltageGridLoss}","{configData.getMaxCutoffVoltageGridLoss}","0.1","{configData.getCutoffVoltageGridLoss}","V","setCutoffVoltage",0,false));
					list.add(new AutoSpinnerItem("message.cutoffVolGridOn[:]","{configData.getMinCutoffVoltage}","{configData.getMaxCutoffVoltage}","0.1","{configData.getCutoffVoltage}","V","setCutoffVoltage",1,false));
					// The grid-on recover row is added before the grid-loss one here, the reverse
					// of the cutoff pair. Rows are told apart by index, not by position.
					list.add(new AutoSpinnerItem("message.recoverVolGridOn[:]","{configData.getMinRecoverVoltage}","{configData.getMaxRecoverVoltage}","0.1","{configData.getRecoverVoltage}","V","setRecoverVoltage",1,false));
					list.add(new AutoSpinnerItem("message.recoverVolGridLoss[:]","{configData.getMinRecoverVoltageGridLoss}","{configData.getMaxRecoverVoltageGridLoss}","0.1","{configData.getRecoverVoltageGridLoss}","V","setRecoverVoltage",0,false));
				}
				list.add(new AutoSpinnerItem("message.feedingGridPowerCalibration[:]","{configData.getMinGridPowerDeviation}","{configData.getMaxGridPowerDeviation}","1","{configData.getGridPowerDeviation}","W","setGridPowerDeviation",0,false));
				list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode[:]","{configData.getMinBatDischargeMaxCurrentInHybridMode}","{configData.getMaxBatDischargeMaxCurrentInHybridMode}","1","{configData.getBatDischargeMaxCurrentInHybridMode}","A","setBatDischargeMaxCurrentInHybridMode",0,false));
			}
		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}
	
	@Override
	public EnableSpinnerParameter getEnableSpinnerParameter() {
		// No enable-spinner group; callers receive null.
		return null;
	}

	@Override
	public BaseInfo getBaseInfo() {
		try {
			BaseInfo baseInfo = new BaseInfo();
				List<AutoLabelItem> item = new ArrayList<>();
			item.add(new AutoLabelItem("message.gridVoltageR[:]","{workInfo.getGridVoltageR}","V"));
			item.add(new AutoLabelItem("message.gridFrequency[:]","{workInfo.getGridFrequency}","Hz"));
			item.add(new AutoLabelItem("message.gridPowerR","{workInfo.getGridPowerR}","W"));
			Thread.sleep(2000);
				if (JudgeUtil.isEss()){
					item.add(new AutoLabelItem("message.ConnectWithEnergyMeterStatus[:]","{workInfo.getEnergyMeterConnect}",""));
					item.add(new AutoLabelItem("message.EnergyMeterData[:]","{workInfo.getEnergyMeterDataInquiry}","W"));
				}
				// modelName "" gives one PV voltage row and "000" gives two. Any other name gives
				// no PV voltage row at all.
				if(modelName.isEmpty()){
					item.add(new AutoLabelItem("message.pvInputVoltage[:]","{workInfo.getPvInputVoltage1}","V"));
				} else if(modelName.equals("000")){
					item.add(new AutoLabelItem("message.pvInputVoltage1[:]","{workInfo.getPvInputVoltage1}","V"));
					item.add(new AutoLabelItem("message.pvInputVoltage2[:]","{workInfo.getPvInputVoltage2}","V"));
				}
				// modelType is re-read from the current handler on every call. This overwrites the
				// shared field that the other desktop builders read afterwards.
				AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
				if(processor!=null){
					IComUSBHandler _handler = (IComUSBHandler) processor.getHandler();
					modelType=_handler.getModeType();
				}
				// The battery and output rows are skipped only for modelType "00".
				if(!modelType.equals("00")){
            		item.add(new AutoLabelItem("message.acOutputPower[:]","{workInfo.getAcOutputPowerR}","W"));
					item.add(new AutoLabelItem("message.outputLoadPercent[:]","{workInfo.getOutputLoadPercent}","%"));
					item.add(new AutoLabelItem("message.batteryVoltage[:]","{workInfo.getPBatteryVoltage}","V"));
               		item.add(new AutoLabelItem("message.batteryCapacity[:]","{workInfo.getBatteryCapacity}","%"));
					item.add(new AutoLabelItem("message.chargeCurrent[:]","{workInfo.getChargingCurrent}","A"));
                }
			baseInfo.setBaseInfoList(item);
			return baseInfo;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(e.getMessage(),e);
		}
		return null;
	}

	@Override
	public ProductInfo getProductInfo() {
		ProductInfo productInfo = new ProductInfo();
			List<AutoLabelItem> infos = new ArrayList<>();
			infos.add(new AutoLabelItem("message.machinetype[:]","{machineInfo.getMachineType}",""));
			infos.add(new AutoLabelItem("message.topology[:]","{machineInfo.getTopology}",""));
			infos.add(new AutoLabelItem("message.mainfirewareversion[:]","{machineInfo.getMainFirmwareVersion}",""));
			infos.add(new AutoLabelItem("message.slavefirewareversion[:]","{machineInfo.getSlaveFirmwareVersion}",""));
			infos.add(new AutoLabelItem("message.lcdVersion[:]","{machineInfo.getSlaveFirmwareVersion1}",""));
			infos.add(new AutoLabelItem("message.iophase[:]","{machineInfo.getIoPhase}",""));
			infos.add(new AutoLabelItem("message.nominalInputVoltage[:]","{machineInfo.getNominalInputVoltage}","V"));
			infos.add(new AutoLabelItem("message.nominalOutputVoltage[:]","{machineInfo.getNominalOutputVoltage}","V"));
			if(!modelType.equals("00")){
				infos.add(new AutoLabelItem("message.batteryPieceNumber[:]","{machineInfo.getBatteryPieceNumber}",""));
				infos.add(new AutoLabelItem("message.batteryStandVoltage[:]","{machineInfo.getBatteryStandVoltage}","V"));
			}
		productInfo.setInfos(infos);
		return productInfo;
	}

	@Override
	public RatingInfo getRatingInfo() {
		RatingInfo ratingInfo = new RatingInfo();
			List<AutoLabelItem> infos = new ArrayList<>();
			infos.add(new AutoLabelItem("message.outputRateVA[:]","{machineInfo.getOutputRateVA}","W"));
			if(!modelType.equals("00")){
				infos.add(new AutoLabelItem("message.acVoltageL[:]","{machineInfo.getMinAcInputLowV}","V"));
				infos.add(new AutoLabelItem("message.acVoltageH[:]","{machineInfo.getMaxAcInputHighV}","V"));
				infos.add(new AutoLabelItem("message.acFrequencyL[:]","{machineInfo.getMinAcInputLowF}","Hz"));
				infos.add(new AutoLabelItem("message.acfrequencyH[:]","{machineInfo.getMaxAcInputHighF}","Hz"));
			}
			if(!modelType.equals("01")){
				infos.add(new AutoLabelItem("message.acRatingVoltage[:]","{machineInfo.getGridRatingVoltage}","V"));
				infos.add(new AutoLabelItem("message.acRatingFrequency[:]","{machineInfo.getGridRatingFrequency}","Hz"));
				infos.add(new AutoLabelItem("message.gridRatingCurrent[:]","{machineInfo.getGridRatingCurrent}","A"));
			}
			infos.add(new AutoLabelItem("message.MPPTRatingCurrent[:]","{machineInfo.getPerMPPTRatingCurrent}","A"));
			if(!modelType.equals("00")){
				infos.add(new AutoLabelItem("message.batteryRatingVoltage[:]","{machineInfo.getBatteryRatingVoltage}","V"));
			}
		ratingInfo.setInfos(infos);
		return ratingInfo;
	}

	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
			List<AutoLabelItem> infos = new ArrayList<>();
			if(modelName.equals("000")){
				if(modelType.equals("00")){
					infos.add(new AutoLabelItem("message.setGOLV[:]","{defaultData.getLowGridV}","V"));
					infos.add(new AutoLabelItem("message.setGOHV[:]","{defaultData.getHighGridV}","V"));
					infos.add(new AutoLabelItem("message.setGOLF[:]","{defaultData.getLowGridF}","Hz"));
					infos.add(new AutoLabelItem("message.setGOHF[:]","{defaultData.getHighGridF}","Hz"));
				} else if (modelType.equals("10")){
                    infos.add(new AutoLabelItem("message.setGOLV[:]","{defaultData.getGridInputVoltageL}","V"));
                    infos.add(new AutoLabelItem("message.setGOHV[:]","{defaultData.getGridInputVoltageH}","V"));
                    infos.add(new AutoLabelItem("message.setGOLF[:]","{defaultData.getGridInputFrequencyL}","Hz"));
                    infos.add(new AutoLabelItem("message.setGOHF[:]","{defaultData.getGridInputFrequencyH}","Hz"));
                }  else {
                    infos.add(new AutoLabelItem("message.acVoltageL[:]","{defaultData.getGridInputVoltageL}","V"));
                    infos.add(new AutoLabelItem("message.acVoltageH[:]","{defaultData.getGridInputVoltageH}","V"));
                    infos.add(new AutoLabelItem("message.acFrequencyL[:]","{defaultData.getGridInputFrequencyL}","Hz"));
                    infos.add(new AutoLabelItem("message.acfrequencyH[:]","{defaultData.getGridInputFrequencyH}","Hz"));
                }
				// The average-voltage default uses only the first device-model list from
				// getFactoryParameter and has no MCU-version condition.
				if(!modelType.equals("01") && (deviceModel.equals("100") || deviceModel.equals("108") || deviceModel.equals("050") || deviceModel.equals("058"))){
					infos.add(new AutoLabelItem("message.setGILTHV[:]","{defaultData.getGridAvgHighV}","V"));
				}
                infos.add(new AutoLabelItem("message.setOPMP[:]","{defaultData.getMaxoutputPower}","W"));
                infos.add(new AutoLabelItem("message.setPVIPLV[:]","{defaultData.getPvInputLowV}","V"));
                infos.add(new AutoLabelItem("message.setPVIPHV[:]","{defaultData.getPvInputHighV}","V"));
                infos.add(new AutoLabelItem("message.setMPPTLV[:]","{defaultData.getMppLowV}","V"));
                infos.add(new AutoLabelItem("message.setMPPTHV[:]","{defaultData.getMppHighV}","V"));
                if(!modelType.equals("00")){
                    infos.add(new AutoLabelItem("message.maxChargingCurrent[:]","{defaultData.getMaxChargingCurrent}","A"));
                    infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]","{defaultData.getFloatingVoltage}","V"));
                    infos.add(new AutoLabelItem("message.maxChargingVoltage[:]","{defaultData.getMaxChargingVoltage}","V"));
                }
			}
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	@Override
	public HistoryDataColumns getHistoryColumns() {
		HistoryDataColumns columns = new HistoryDataColumns();
			List<HistoryData> list = new ArrayList<>();
			list.add(new HistoryData("message.workMode","{workInfo.getWorkMode}",true, false));
			list.add(new HistoryData("message.time","{workInfo.getCurrentTime}",true, false));
			list.add(new HistoryData("message.gridVoltageR","{workInfo.getGridVoltageR}",true, false));
			list.add(new HistoryData("message.pvInputPower","{workInfo.getPvInputPower1}",true, false));
			list.add(new HistoryData("message.gridFrequency","{workInfo.getGridFrequency}",true, true));
			if(modelName.isEmpty()){
				list.add(new HistoryData("message.pvInputVoltage","{workInfo.getPvInputVoltage1}",true, true));
			} else if(modelName.equals("000")){
				list.add(new HistoryData("message.pvInputVoltage1","{workInfo.getPvInputVoltage1}",true, true));
				list.add(new HistoryData("message.pvInputVoltage2","{workInfo.getPvInputVoltage2}",true, true));
            }  
 			if(!modelType.equals("00")){
				list.add(new HistoryData("message.acOutputPower","{workInfo.getAcOutputPowerR}",true, true));
				list.add(new HistoryData("message.outputLoadPercent","{workInfo.getOutputLoadPercent}",true, true));
				list.add(new HistoryData("message.batteryVoltage","{workInfo.getPBatteryVoltage}",true, true));
                list.add(new HistoryData("message.batteryCapacity","{workInfo.getBatteryCapacity}",true, true));
				list.add(new HistoryData("message.chargeCurrent","{workInfo.getChargingCurrent}",true, true));
			}
			list.add(new HistoryData("message.temperature","{workInfo.getMaxTemperature}",true, true));
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryDataChartColumns getHistoryChartColumns() {
		HistoryDataChartColumns columns = new HistoryDataChartColumns();
			List<HistoryChart> list = new ArrayList<>();
			list.add(new HistoryChart("message.gridVoltageR","{workInfo.getGridVoltageR}",300d, "V",true));
			list.add(new HistoryChart("message.pvInputPower","{workInfo.getPvInputPower1}",3000d, "W",true));
			list.add(new HistoryChart("message.gridFrequency","{workInfo.getGridFrequency}",70d, "Hz",true));
          	if(modelName.isEmpty()){
				list.add(new HistoryChart("message.pvInputVoltage","{workInfo.getPvInputVoltage1}",500d, "V",true));
			} else if(modelName.equals("000")){
				list.add(new HistoryChart("message.pvInputVoltage1","{workInfo.getPvInputVoltage1}",500d, "V",true));
				list.add(new HistoryChart("message.pvInputVoltage2","{workInfo.getPvInputVoltage2}",500d, "V",true));
            } 
			if(!modelType.equals("00")){
				list.add(new HistoryChart("message.acOutputPower","{workInfo.getAcOutputPowerR}",3000d, "W",true));
				list.add(new HistoryChart("message.outputLoadPercent","{workInfo.getOutputLoadPercent}", 100d, "%",true));
				list.add(new HistoryChart("message.batteryVoltage","{workInfo.getPBatteryVoltage}", 500d,"V",true));
				list.add(new HistoryChart("message.batteryCapacity","{workInfo.getBatteryCapacity}",100d, "%",true));
				list.add(new HistoryChart("message.chargeCurrent","{workInfo.getChargingCurrent}", 100d, "A",true));
			}
			list.add(new HistoryChart("message.temperature","{workInfo.getMaxTemperature}", 180d, "Degree",true));
		columns.setColumns(list);
		return columns;
	}

	@Override
	public HistoryFaultDataColumns getHistoryFaultColumns() {
		HistoryFaultDataColumns columns = new HistoryFaultDataColumns();
			List<HistoryData> list = new ArrayList<>();
			list.add(new HistoryData("message.trandate","{faultData.getTrandate}",true, true));
			list.add(new HistoryData("message.faultString","{faultData.getFaultString}",true, true));
			list.add(new HistoryData("message.gridVoltageR","{faultData.getGridVoltageR}",true, true));
			list.add(new HistoryData("message.gridFrequency","{faultData.getGridFrequency}",true, true));
		
			if(modelName.isEmpty()){
				list.add(new HistoryData("message.pvInputVoltage","{faultData.getPvInputVoltage1}",true, true));
			} else if(modelName.equals("000")){
				list.add(new HistoryData("message.pvInputVoltage1","{faultData.getPvInputVoltage1}",true, true));
				list.add(new HistoryData("message.pvInputVoltage2","{faultData.getPvInputVoltage2}",true, true));
			
        	}  
		
			if(!modelType.equals("00")){
				list.add(new HistoryData("message.outputLoadPercent","{faultData.getOutputLoadPercentR}",true, true));
				list.add(new HistoryData("message.acOutputVoltage","{faultData.getAcOutputVoltageR}",true, true));
				list.add(new HistoryData("message.acOutputCurrent","{faultData.getAcOutputCurrent}",true, true));
                list.add(new HistoryData("message.acOutputFrequency","{faultData.getAcOutputFrequency}",true, true));
				list.add(new HistoryData("message.batteryVoltage","{faultData.getBatteryVoltage}",true, true));
			}
			list.add(new HistoryData("message.temperature","{faultData.getMaxTemperature}",true, true));
		columns.setColumns(list);
		return columns;
	}

	@Override
	public MoreInfo getMoreInfo() {
		// No extra info page; callers receive null.
		return null;
	}

	@Override
	public PurchaseInfo getPurchaseInfo() {
		// No purchase info; callers receive null.
		return null;
	}

	@Override
	public int getMpptTrackNumber(){
		return mpptTrackNumber;
	}

	@Override
	public void setMpptTrackNumber(int mpptTrackNumber) {
		this.mpptTrackNumber = mpptTrackNumber;
	}

	@Override
	public String getSerialNo() {
		return serialNo;
	}

	@Override
	public String getModelType() {
		return modelType;
	}

	@Override
	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	@Override
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		
		// The numeric device model range determines the model type
		int modeid;
		try {
			modeid = Integer.parseInt(deviceModel);
			if(modeid >= HOMESOLAR_BASIC) {
				this.modelType ="11";
			}
			else if(modeid >= OFFGRID_BASIC){
				this.modelType ="01";
			}
			else if(modeid >= GRIDTIE_BASIC){
				this.modelType ="00";
			}
			else{
				this.modelType ="10";
				}
		} catch (Exception e) {
		}
	}
	
	@Override
	public String getDeviceModel() {
		return deviceModel;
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
	public CommandParameterMap getCommandMap() {
		return map;
	}

	@Override
	public void initCommandMap() {
		map.clear();
		map.AddCommand("setGOLV", 1);
		map.AddCommand("setGOHV", 1);
		map.AddCommand("setGOLF", 1);
		map.AddCommand("setGOHF", 1);
		map.AddCommand("setOPMP", 1);
		map.AddCommand("setPVN", 1);
		map.AddCommand("setGridWaittime", 1);

		map.AddCommand("setPVIPLV", 1);
		map.AddCommand("setPVIPHV", 1);
		map.AddCommand("setMPPTLV", 1);
		map.AddCommand("setMPPTHV", 1);
		map.AddCommand("setGILTHV", 1);

		map.AddCommand("setGOLV", 1);
		map.AddCommand("setGOHV", 1);
		map.AddCommand("setGOLF", 1);
		map.AddCommand("setGOHF", 1);

		map.AddCommand("setMaxChargingCurrent", 1);
		map.AddCommand("setMaxAcChargingCurrent", 1);
		map.AddCommand("setFloatingVoltage", 1);
		map.AddCommand("setMaxChargingVoltage", 1);
		map.AddCommand("setMaxPowerFeedingGrid", 1);
		map.AddCommand("setPowerFactor", 1);
		map.AddCommand("setPowerPercent", 1);
		map.AddCommand("setPowerPFPercent", 1);
		map.AddCommand("setPowerPFCurve", 1);
		map.AddCommand("setFeedinPowerFactor", 1);
		// The cutoff/recover voltage commands (registered with 2) and setLiBatterySetting
		// (registered with 3) are added only while supportModelSetting is true. The capacity
		// commands below are registered regardless.
		if(this.isSupportModelSetting()){
		map.AddCommand("setCutoffVoltage", 2);
		map.AddCommand("setRecoverVoltage", 2);
		map.AddCommand("setLiBatterySetting", 3);
		}
		map.AddCommand("setCutoffCapacity", 2);
		map.AddCommand("setRecoverCapacity", 2);
		map.AddCommand("setGridPowerDeviation", 1);
		map.AddCommand("setBatDischargeMaxCurrentInHybridMode", 1);
		map.AddCommand("setFeefInReactivePower", 1);

		// Cleared first so that repeated calls do not accumulate duplicate relations.
		relalist.clear();
		// Only for modelName other than "000": the max charging voltage and the floating voltage
		// are linked both ways.
		if (!modelName.equals("000")) {
			relalist.add(new ControlRelation("setMaxChargingVoltage", 0, "setFloatingVoltage", 0,
					ControlRelation.RELATION_MAX));
			relalist.add(new ControlRelation("setFloatingVoltage", 0, "setMaxChargingVoltage", 0,
					ControlRelation.RELATION_MIN));
		}
		if (this.isSupportModelSetting()) {
			// Floating voltage is linked to the grid-loss (index 0) and grid-on (index 1) recover
			// voltages and to setLiBatterySetting index 1, with the reverse MIN links added just
			// below. The recover links skip "000" models, but the MIN links after this block do
			// not.
			if (!modelName.equals("000")) {
				relalist.add(new ControlRelation("setFloatingVoltage", 0, "setRecoverVoltage", 0,
						ControlRelation.RELATION_MAX));
				relalist.add(new ControlRelation("setFloatingVoltage", 0, "setRecoverVoltage", 1,
						ControlRelation.RELATION_MAX));
				relalist.add(new ControlRelation("setFloatingVoltage", 0, "setLiBatterySetting", 1,
						ControlRelation.RELATION_MAX));
			}
			relalist.add(new ControlRelation("setRecoverVoltage", 0, "setFloatingVoltage", 0,
					ControlRelation.RELATION_MIN));
			relalist.add(new ControlRelation("setRecoverVoltage", 1, "setFloatingVoltage", 0,
					ControlRelation.RELATION_MIN));

			relalist.add(new ControlRelation("setLiBatterySetting", 1, "setFloatingVoltage", 0,
					ControlRelation.RELATION_MIN));

			relalist.add(new ControlRelation("setMaxChargingCurrent", 0, "setLiBatterySetting", 0,
					ControlRelation.RELATION_MAX));
			relalist.add(new ControlRelation("setLiBatterySetting", 0, "setMaxChargingCurrent", 0,
					ControlRelation.RELATION_MIN));
            // Only for modelName other than "000": cutoff and recover voltages are paired index by
            // index, 0 with 0 (grid loss) and 1 with 1 (grid on).
            if (!modelName.equals("000")) {
                relalist.add(new ControlRelation("setCutoffVoltage", 0, "setRecoverVoltage", 0,
                        ControlRelation.RELATION_MIN));
                relalist.add(new ControlRelation("setCutoffVoltage", 1, "setRecoverVoltage", 1,
                        ControlRelation.RELATION_MIN));
                relalist.add(new ControlRelation("setRecoverVoltage", 0, "setCutoffVoltage", 0,
                        ControlRelation.RELATION_MAX));
                relalist.add(new ControlRelation("setRecoverVoltage", 1, "setCutoffVoltage", 1,
                        ControlRelation.RELATION_MAX));
            }
		}
		
	}

	@Override
	public List<ControlRelation> getRelationList() {
		return relalist;
	}

	@Override
	public boolean isSupportModelSetting(){
		return supportModelSetting;
	}

	/**
	 * Takes effect the next time the menu, radio, factory-spinner builders or initCommandMap run;
	 * lists already built are not changed.
	 */
	public void setSupportModelSetting(boolean supportModelSetting) {
		this.supportModelSetting = supportModelSetting;
	}

	@Override
	public String getDSPVersion() {
		// Empty until the USB path finds a "DSP:" marker.
		return dspversion;
	}
	@Override
	public String getMCUVersion() {
		// Used by the version gates; "" until a detection path finds a version.
		return mcuversion;
	}

	@Override
	public List<String> spinnerValueRelate() {
		List<String> controlNames = new ArrayList<String>();
		controlNames.add("setFloatingVoltage+0");
		controlNames.add("setRecoverVoltage+1");
		controlNames.add("setRecoverVoltage+0");
		return controlNames;
	}
	
	@Override
	public int getOutputMode() {
		// Output mode is fixed at 0.
		return 0;
	}

	@Override
	public void setOutputMode(int outputmode) {
	}

	@Override
	public BatEqParameter getBatEqParameter() {
		return null;
	}

	@Override
	public int getModelNum() {
		return modelNum;
	}

	@Override
	public int getMachineTypeLV() {
		// Always reports 0.
		return 0;
	}

	@Override
	public SpinnerParameter getSpinnerParameterSecondOrder() {
		return null;
	}

	@Override
	public List<RadioSpinnerParameter> getRadioSpinnerParameterList() {
		return null;
	}

	@Override
	public RadioParameter getSecondRadioParameter() {
		return null;
	}

	// ---- Web server (Modbus/SNMP) members, joined from 006's copy of this class ----

    private String _version;
    /**
     * Nothing in this class assigns it, so getmodbusVersion returns null.
     */
    private String _modbusVersion;
    /**
     * Defaults to "10" and is replaced by a successful Modbus or SNMP read. The server builders
     * treat "00" and "01" specially and handle "10"/"11" together.
     */
    private String _machineType = "10";
    /**
     * Stays -1 until a server match reads a model number. It then holds that number modulo 50.
     */
    private int _modelOfDevice = -1;

    /**
     * Modbus path: reads the protocol number at register 992, then the MPPT count at 1177, and
     * only if both pass reads serial, version, machine type, model, MCU text and model name. A
     * later failure sets result to false but reading continues, and fields already written stay
     * changed even when the method returns false. The SNMP path reads OIDs, gating each step on
     * result. Any exception returns false.
     */
    public boolean matchServerProtocol(Object handler) {
        boolean result = false;
        if (handler instanceof ModbusHandlerInterface) {


            ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
            try {
                // register 992 holds the protocol number
                Register[] qid = modbus.readMultipleRegisters(992, 1);
                if (qid != null && qid.length == 1) {
                    // Each register gives two bytes, decoded with the platform charset. For
                    // example, bytes '1','6' give "16", and "P16" then equals getProtocolID().
                    String pid = new String(qid[0].toBytes());
                    pid = "P" + pid;
                    String protocolID = getProtocolID();
                    if (pid.equals(protocolID)) result = true;
                }
                if (result ) {
                    Register[] queryQPIRI = modbus.readMultipleRegisters(1177, 1);
                    // A count of 0 or less rejects the device. A null array throws here and is
                    // caught as a failure.
                    if (queryQPIRI.length == 1) {
                        mpptTrackNumber = queryQPIRI[0].getValue();
                        if (mpptTrackNumber <= 0) result = false;
                    } else {
                        result = false;
                    }
                }


                if (result ) {
                    String serialno = "";
                    // Seven registers give up to 14 characters. Each register's text is trimmed
                    // before joining, so padding inside the serial is dropped.
                    qid = modbus.readMultipleRegisters(1003, 7);
                    for (int item = 0; item < qid.length; item++) {
                        serialno = serialno + new String(qid[item].toBytes()).trim();
                    }
                    if (!"".equals(serialno) && serialno != null) {
                        serialNo = serialno;
                    } else {
                        result = false;
                    }
                    String version = "";
                    // Four registers at 1210 form the version text kept in _version. The SNMP path
                    // never sets it.
                    Register[] queryQSVFW2 = modbus.readMultipleRegisters(1210, 4);
                    for (int index = 0; index < queryQSVFW2.length; index++) {
                        version += new String(queryQSVFW2[index].toBytes()).trim();
                    }
                    if (!"".equals(version) && version != null) {
                        _version = version;
                    } else {
                        result = false;
                    }
                    String machineType = "";
                    Register[] queryModeType = modbus.readMultipleRegisters(1178, 1);
                    // Only the first register is read. An empty reply throws and fails the match.
                    machineType = new String(queryModeType[0].toBytes()).trim();
                    if (!"".equals(machineType) && machineType != null) {
                        _machineType = machineType;
                    } else {
                        result = false;
                    }
                    qid = modbus.readMultipleRegisters(1473, 1);
                    int modelOfDevice = qid[0].getValue();
                    // For example, a raw 120 gives 120 % 50 = 20, and a raw 70 also gives 20.
                    if (modelOfDevice != -1) {
                        _modelOfDevice = modelOfDevice % 50;
                    } else {
                        result = false;
                    }

                    // Thirty-two registers, up to 64 characters, are joined without per-register
                    // trimming. Only the joined text is trimmed before being split on single
                    // spaces.
                    qid = modbus.readMultipleRegisters(1042, 32);
                    version = "";
                    for (int index = 0; index < qid.length; index++) {
                        version += new String(qid[index].toBytes());
                    }
                    String[] splits = version.trim().split(" ");
                    // The MCU version is kept only when the text has exactly one space and the
                    // second word is longer than 8 characters. For example, "MAIN 12345678AB"
                    // stores "12345678". Otherwise mcuversion keeps its previous value, and the
                    // match result is unaffected.
                    if (splits.length == 2 && splits[1].length() > 8) {
                        mcuversion = splits[1].substring(0, 8);
                    }

                    //test modelname
                    String modelNameStr = "";
                    // Eight registers are joined after trimming each. modelName changes only when
                    // the text contains "INFINE"; otherwise it keeps its previous value ("" by
                    // default).
                    Register[] mName = modbus.readMultipleRegisters(1019, 8);
                    for (int i = 0; i < mName.length; i++) {
                        String m = new String(mName[i].toBytes()).trim();
                        modelNameStr += m;
                    }

                    if (!modelNameStr.isEmpty()) {
                        if (modelNameStr.contains("INFINE")) {
                            modelName = "INFINE";
                        }
                    }
                }
            } catch (Exception e) {
                result = false;
            }
        } else if (handler instanceof SNMPHandler) {
            SNMPHandler snmp = (SNMPHandler) handler;
            try {
                // The OID types are initialised before the first get. A null value from get would
                // make toString throw, which is caught as a failure.
                snmp.initOidType();
                String id = snmp.get(".1.2.1.2").toString();
                // "-1" is treated as no answer. Otherwise, as in the Modbus path, "P" plus the
                // value must equal "P16".
                if (!id.equals("-1") && id != null) {
                    String pid = new String(id);
                    pid = "P" + pid;
                    String protocolID = getProtocolID();
                    if (pid.equals(protocolID)) result = true;
                }

                if (result ) {
                    // Non-positive counts reject the device. What StrConvert.toInteger returns for
                    // non-numeric text decides whether that also fails here.
                    mpptTrackNumber = StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
                    if (mpptTrackNumber <= 0) result = false;
                }


                if (result ) {
                    String machinetypetmp = snmp.get(".1.2.1.7").toString();
                    // Normalises to two characters: "0" becomes "00" and "1" becomes "01", while
                    // "10" and "11" are kept. Any other value rejects the device.
                    if (machinetypetmp.equals("0") || machinetypetmp.equals("1")) {
                        _machineType = "0" + machinetypetmp;
                    } else if (machinetypetmp.equals("10") || machinetypetmp.equals("11")) {
                        _machineType = machinetypetmp;
                    } else {
                        result = false;
                    }
                }

                if (result ) {
                    String serialno = "";
                    // A null serial leaves the text empty, which fails the match.
                    Object serialValue = snmp.get(".1.2.1.4");
                    if (serialValue != null) {
                        serialno = serialno + serialValue;
                    }
                    if (!"".equals(serialno) && serialno != null) {
                        serialNo = serialno;
                    } else {
                        result = false;
                    }
                }

                if (result ) {
                    // The model number and the version are read together. A model of -1 sets
                    // result to false, but the version below is still parsed.
                    int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString());
                    if (modelOfDevice != -1) {
                        _modelOfDevice = modelOfDevice % 50;
                    } else {
                        result = false;
                    }

                    String version = snmp.get(".1.2.1.10").toString();
                    // Unlike the Modbus path, the text is not trimmed before splitting. A leading
                    // or trailing space therefore changes the word count and leaves mcuversion
                    // unchanged.
                    String[] splits = version.split(" ");
                    if (splits.length == 2 && splits[1].length() > 8) {
                        mcuversion = splits[1].substring(0, 8);
                    }

                }


                if (result) {
                    //test modelname
                    String modelNameStr = snmp.getString(".1.2.1.3");
                    if (modelNameStr.contains("INFINE")) {
                        modelName = "INFINE";
                    }
                }
            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

    @Override
    public List<PVComboBoxItem> getMyComboBox() {

        List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
        list.add(new PVComboBoxItem("message.workMode", "workMode", true, "", false));
        list.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));
        list.add(new PVComboBoxItem("message.gridVoltageR", "gridVoltageR", true, "", true));
        list.add(new PVComboBoxItem("message.pvInputPower", "pvInputPower1", true, "", true));
        list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "", true));
        if (modelName.equals("INFINE")) {
            list.add(new PVComboBoxItem("message.pvInputVoltage1", "pvInputVoltage1", true, "", true));
            list.add(new PVComboBoxItem("message.pvInputVoltage2", "pvInputVoltage2", true, "", true));
        } else {
            list.add(new PVComboBoxItem("message.pvInputVoltage", "pvInputVoltage1", true, "", true));
        }
        if (!_machineType.equals("00")) {
            list.add(new PVComboBoxItem("message.acOutputPower", "acOutputPowerR", true, "", true));
            list.add(new PVComboBoxItem("message.outputLoadPercent", "outputLoadPercentR", true, "", true));
            list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true, "", true));
            list.add(new PVComboBoxItem("message.batteryCapacity", "batteryCapacity", true, "", true));
            list.add(new PVComboBoxItem("message.chargeCurrent", "chargingCurrent", true, "", true));
        }
        list.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));

        return list;
    }

    @Override
    public HistoryMonitorColumns getHistoryMonitorColumns() {
        HistoryMonitorColumns columns = new HistoryMonitorColumns();
        List<HistoryMonitorItem> items = columns.getColumns();
        items.add(new HistoryMonitorItem("message.gridVoltageR", "gridVoltageR", 300, "V", "", "gridVoltageR", "message.gridVoltageR"));
        items.add(new HistoryMonitorItem("message.gridFrequency", "gridFrequency", 70, "Hz", "", "gridFrequency", "message.gridFrequency"));
        items.add(new HistoryMonitorItem("message.pvInputPower", "pvInputPower1", 3000, "W", "", "pvInputPower1", "message.pvInputPower"));
        if (modelName.equals("INFINE")) {
            items.add(new HistoryMonitorItem("message.pvInputVoltage1", "pvInputVoltage1", 500, "V", "", "pvInputVoltage1", "message.pvInputVoltage1"));
            items.add(new HistoryMonitorItem("message.pvInputVoltage2", "pvInputVoltage2", 500, "V", "", "pvInputVoltage2", "message.pvInputVoltage2"));
        } else {
            items.add(new HistoryMonitorItem("message.pvInputVoltage", "pvInputVoltage1", 500, "V", "", "pvInputVoltage1", "message.pvInputVoltage"));
        }
        if (!_machineType.equals("00")) {
            items.add(new HistoryMonitorItem("message.acOutputPower", "acOutputPowerR", 3000, "W", "", "acOutputPowerR", "message.acOutputPower"));
            items.add(new HistoryMonitorItem("message.outputLoadPercent", "outputLoadPercentR", 100, "%", "", "outputLoadPercent", "message.outputLoadPercent"));
            items.add(new HistoryMonitorItem("message.batteryVoltage", "pBatteryVoltage", 500, "V", "", "pbatteryVoltage", "message.batteryVoltage"));
            items.add(new HistoryMonitorItem("message.batteryCapacity", "batteryCapacity", 100, "%", "", "batteryCapacity", "message.batteryCapacity"));
            items.add(new HistoryMonitorItem("message.chargeCurrent", "chargingCurrent", 100, "A", "", "chargingCurrent", "message.chargeCurrent"));
        }
        items.add(new HistoryMonitorItem("message.temperature", "maxTemperature", 180, "Degree", "", "maxTemperature", "message.temperature"));

        return columns;
    }

    @Override
    public String getVersion() {
        // Set only by the Modbus path; null otherwise.
        return _version;
    }

    @Override
    public String getmachineType() {
        return _machineType;
    }

    @Override
    public int getmodelOfDevice() {
        // -1 until a server match or setModelofDevice sets it.
        return _modelOfDevice;
    }

    public String getmodbusVersion() {
        return _modbusVersion;
    }

    @Override
    public void setModelofDevice(int model) {
        // Stored as given, without the modulo 50 that the match paths apply.
        _modelOfDevice = model;
    }

    @Override
    public void setMachineType(String type) {
        // Stored as given; the server builders compare it against "00" and "01".
        _machineType = type;
    }

    @Override
    public boolean isSupport3Phase() {
        return false;
    }

    @Override
    public boolean isSupport2PV() {
        return false;
    }


    @Override
    public boolean isSupport2Output() {
        return false;
    }

    @Override
    public cn.com.selberel.solar.data.bean.view.RadioParameter getRadioParameter(String processorKey) {
        cn.com.selberel.solar.data.bean.view.RadioParameter radioParameter = new cn.com.selberel.solar.data.bean.view.RadioParameter();

        List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

        list.add(new AutoRadioItem("message.pepdA", "message.enable", "message.disable", "{capability.isCapableA}", "CapableA", false));
        list.add(new AutoRadioItem("message.pepdP", "message.enable", "message.disable", "{capability.isCapableP}", "CapableP", false));
        if (!_machineType.equals("00")) {
            list.add(new AutoRadioItem("message.pepdB", "message.enable", "message.disable", "{capability.isCapableB}", "CapableB", false));
            list.add(new AutoRadioItem("message.GNTM", "message.enable", "message.disable", "{capability.isGntm}", "gntm", false));
             list.add(new  AutoRadioItem("message.BatteryTypeLiFe", "message.yes", "message.no", "{configData.isLiFeBattery}", "setLiFeBattery", false));
            list.add(new AutoRadioItem("message.wideAcInputRange", "message.enable", "message.disable", "{capability.isCapableC}", "CapableC", false));
        }
        radioParameter.setRadioParameterList(list);

        return radioParameter;
    }

    @Override
    public cn.com.selberel.solar.data.bean.view.ComboBoxParameter getComboBoxParameter(String processorKey) {
        // The server view has no combo boxes; callers receive null.
        return null;
    }

    @Override
    public cn.com.selberel.solar.data.bean.view.SpinnerParameter getFactoryParameter(String processorKey) {
        cn.com.selberel.solar.data.bean.view.SpinnerParameter spinnerParameter = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        if (_machineType.equals("00")) {
            list.add(new AutoSpinnerItem("message.setGOLV", "{configData.getMinAcOutputLowV}", "{configData.getMaxAcOutputLowV}", "0.1", "{configData.getAcOutputLowV}", "V", "setGOLV", 0, false));
            list.add(new AutoSpinnerItem("message.setGOHV", "{configData.getMinAcOutputHighV}", "{configData.getMaxAcOutputHighV}", "0.1", "{configData.getAcOutputHighV}", "V", "setGOHV", 0, false));
            list.add(new AutoSpinnerItem("message.setGOLF", "{configData.getMinAcOutputLowF}", "{configData.getMaxAcOutputLowF}", "0.1", "{configData.getAcOutputLowF}", "Hz", "setGOLF", 0, false));
            list.add(new AutoSpinnerItem("message.setGOHF", "{configData.getMinAcOutputHighF}", "{configData.getMaxAcOutputHighF}", "0.1", "{configData.getAcOutputHighF}", "Hz", "setGOHF", 0, false));
            list.add(new AutoSpinnerItem("message.setGridwaittime", "{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}", "1", "{configData.getGridWaitTime}", "message.seconds", "setGridWaittime", 0, false));
        } else {
            if (_machineType.equals("10") || _machineType.equals("11")) {
                list.add(new AutoSpinnerItem("message.setGOLV", "{configData.getMinGridLowV}", "{configData.getMaxGridLowV}", "0.1", "{configData.getGridLowV}", "V", "setGOLV", 0, false));
                list.add(new AutoSpinnerItem("message.setGOHV", "{configData.getMinGridHighV}", "{configData.getMaxGridHighV}", "0.1", "{configData.getGridHighV}", "V", "setGOHV", 0, false));
                list.add(new AutoSpinnerItem("message.setGOLF", "{configData.getMinGridLowF}", "{configData.getMaxGridLowF}", "0.1", "{configData.getGridLowF}", "Hz", "setGOLF", 0, false));
                list.add(new AutoSpinnerItem("message.setGOHF", "{configData.getMinGridHighF}", "{configData.getMaxGridHighF}", "0.1", "{configData.getGridHighF}", "Hz", "setGOHF", 0, false));
                list.add(new AutoSpinnerItem("message.setGridwaittime", "{configData.getMinGridWaitTime}", "{configData.getMaxGridWaitTime}", "1", "{configData.getGridWaitTime}", "S", "setGridWaittime", 0, false));

            }
        }
        if (!_machineType.equals("01")) {
            list.add(new AutoSpinnerItem("message.setGILTHV", "{configData.getMinGridAvgHighV}", "{configData.getMaxGridAvgHighV}", "1", "{configData.getGridAvgHighV}", "V", "setGILTHV", 0, false));
            list.add(new AutoSpinnerItem("message.maxPowerFeedingGrid", "{configData.getMinPowerFeedGrid}", "{configData.getMaxPowerFeedGrid}", "10", "{configData.getPowerFeedGrid}", "W", "setMaxPowerFeedingGrid", 0, false));
            list.add(new AutoSpinnerItem("message.feedinPowerFactor", "{configData.getMinFeedingPowerFactor}", "{configData.getMaxFeedingPowerFactor}", "0.01", "{configData.getFeedingPowerFactor}", "", "setFeedinPowerFactor", 0, false));
        }
        spinnerParameter.setSpinnerParameterList(list);
        return spinnerParameter;
    }

    @Override
    public cn.com.selberel.solar.data.bean.view.SpinnerParameter getSpinnerParameter(String processorKey) {
        cn.com.selberel.solar.data.bean.view.SpinnerParameter spinnerParameter = new cn.com.selberel.solar.data.bean.view.SpinnerParameter();
        List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
        list.add(new AutoSpinnerItem("message.setPVIPLV", "{configData.getMinPvInputLowV}", "{configData.getMaxPvInputLowV}", "1", "{configData.getPvInputLowV}", "V", "setPVIPLV", 0, false));
        list.add(new AutoSpinnerItem("message.setPVIPHV", "{configData.getMinPvInputHighV}", "{configData.getMaxPvInputHighV}", "1", "{configData.getPvInputHighV}", "V", "setPVIPHV", 0, false));
        list.add(new AutoSpinnerItem("message.setMPPTLV", "{configData.getMinMpptLowV}", "{configData.getMaxMpptLowV}", "1", "{configData.getMpptLowV}", "V", "setMPPTLV", 0, false));
        list.add(new AutoSpinnerItem("message.setMPPTHV", "{configData.getMinMpptHighV}", "{configData.getMaxMpptHighV}", "1", "{configData.getMpptHighV}", "V", "setMPPTHV", 0, false));
        if (!_machineType.equals("00")) {
            list.add(new AutoSpinnerItem("message.maxChargingCurrent", "{configData.getMinMaxChargingCurrent}", "{configData.getMaxMaxChargingCurrent}", "5", "{configData.getMaxChargingCurrent}", "A", "setMaxChargingCurrent", 0, false));
            list.add(new AutoSpinnerItem("message.maxACchargingCurrent", "{configData.getMinMaxAcChargingCurrent}", "{configData.getMaxMaxAcChargingCurrent}", "5", "{configData.getMaxAcChargingCurrent}", "A", "setMaxAcChargingCurrent", 0, false));
            list.add(new AutoSpinnerItem("message.maxChargingVoltage", "{configData.getMinMaxChargingVoltage}", "{configData.getMaxMaxChargingVoltage}", "0.1", "{configData.getMaxChargingVoltage}", "V", "setMaxChargingVoltage", 0, false));
            list.add(new AutoSpinnerItem("message.maxFloatingVoltage", "{configData.getMinFloatingVoltage}", "{configData.getMaxFloatingVoltage}", "0.1", "{configData.getFloatingVoltage}", "V", "setFloatingVoltage", 0, false));
            list.add(new AutoSpinnerItem("message.cutoffVolGridOn", "{configData.getMinCutoffVoltage}", "{configData.getMaxCutoffVoltage}", "0.1", "{configData.getCutoffVoltage}", "V", "setCutoffVolGridOn", 1, false));
            list.add(new AutoSpinnerItem("message.recoverVolGridOn", "{configData.getMinRecoverVoltage}", "{configData.getMaxRecoverVoltage}", "0.1", "{configData.getRecoverVoltage}", "V", "setRecoverVolGridOn", 1, false));

            list.add(new AutoSpinnerItem("message.cutoffVolGridLoss", "{configData.getMinCutoffVoltageGridLoss}", "{configData.getMaxCutoffVoltageGridLoss}", "0.1", "{configData.getCutoffVoltageGridLoss}", "V", "setCutoffVolGridLoss", 0, false));
            list.add(new AutoSpinnerItem("message.recoverVolGridLoss", "{configData.getMinRecoverVoltageGridLoss}", "{configData.getMaxRecoverVoltageGridLoss}", "0.1", "{configData.getRecoverVoltageGridLoss}", "V", "setRecoverVolGridLoss", 0, false));

            list.add(new AutoSpinnerItem("message.feedingGridPowerCalibration", "{configData.getMinGridPowerDeviation}", "{configData.getMaxGridPowerDeviation}", "1", "{configData.getGridPowerDeviation}", "W", "setGridPowerDeviation", 0, false));

            list.add(new AutoSpinnerItem("message.batDischargeMaxCurrentInHybridMode", "{configData.getMinBatDischargeMaxCurrentInHybridMode}", "{configData.getMaxBatDischargeMaxCurrentInHybridMode}", "1", "{configData.getBatDischargeMaxCurrentInHybridMode}", "A", "setBatDischargeMaxCurrentInHybridMode", 0, false));
        }


        spinnerParameter.setSpinnerParameterList(list);


        return spinnerParameter;
    }

    public cn.com.selberel.solar.data.bean.view.HistoryDataColumns getServerHistoryFaultColumns() {

        cn.com.selberel.solar.data.bean.view.HistoryDataColumns columns = new cn.com.selberel.solar.data.bean.view.HistoryDataColumns();
        List<cn.com.selberel.solar.data.bean.view.HistoryDataItem> item = columns.getColumns();
        item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
        item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.faultString", "faultString", "", ""));
        item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridVoltageR", "gridVoltageR", "", ""));
        item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));
        item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));
        if (modelName.equals("INFINE")) {
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage1", "pvInputVoltage1", "", ""));
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage2", "pvInputVoltage2", "", ""));
        } else {
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.pvInputVoltage", "pvInputVoltage1", "", ""));
        }
        if (!_machineType.equals("00")) {
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.outputLoadPercent", "outputLoadPercent", "", ""));
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputVoltage", "acOutputVoltageR", "", ""));
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputCurrent", "acOutputCurrent", "", ""));
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));
            item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.batteryVoltage", "batteryVoltage", "", ""));
        }
        item.add(new cn.com.selberel.solar.data.bean.view.HistoryDataItem("message.temperature", "maxTemperature", "", ""));
        return columns;
    }

    public cn.com.selberel.solar.data.bean.view.BaseInfo getServerBaseInfo() {
        // Read-only text fields for live values. The PV rule follows modelName "INFINE", and the
        // battery and output rows are skipped for _machineType "00".
        cn.com.selberel.solar.data.bean.view.BaseInfo baseInfo = new cn.com.selberel.solar.data.bean.view.BaseInfo();
        List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();

        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
        if (modelName.equals("INFINE")) {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage1", "{workInfo.getPvInputVoltage1}", "V", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage2", "{workInfo.getPvInputVoltage2}", "V", false));
        } else {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", "V", false));
        }
        if (!_machineType.equals("00")) {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acOutputPower", "{workInfo.getAcOutputPowerR}", "W", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputLoadPercent", "{workInfo.getOutputLoadPercentR}", "%", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryVoltage", "{workInfo.getpBatteryVoltage}", "V", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryCapacity", "{workInfo.getBatteryCapacity}", "%", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.chargeCurrent", "{workInfo.getChargingCurrent}", "A", false));

        }

        baseInfo.setInfos(infos);

        return baseInfo;
    }

    public cn.com.selberel.solar.data.bean.view.ProductInfo getServerProductInfo() {
        // Captioned "message.productinfo". The nominal voltages use the getNominalGridVoltage and
        // getNominalAcOutputVoltage bindings, and the battery rows are skipped for "00".
        cn.com.selberel.solar.data.bean.view.ProductInfo productInfo = new cn.com.selberel.solar.data.bean.view.ProductInfo();
        productInfo.setCaption("message.productinfo");
        List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();

        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.machinetype", "{machineInfo.getMachineType}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.topology", "{machineInfo.getTopology}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.mainfirewareversion", "{machineInfo.getMainFirmwareVersion}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.slavefirewareversion", "{machineInfo.getSlaveFirmwareVersion}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.iophase", "{machineInfo.getIoPhase}", "", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.nominalInputVoltage", "{machineInfo.getNominalGridVoltage}", "V", false));
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.nominalOutputVoltage", "{machineInfo.getNominalAcOutputVoltage}", "V", false));
        if (!_machineType.equals("00")) {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryPieceNumber", "{machineInfo.getBatteryPieceNumber}", "", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryStandVoltage", "{machineInfo.getBatteryStandVoltage}", "V", false));
        }

        productInfo.setInfos(infos);
        return productInfo;
    }

    public cn.com.selberel.solar.data.bean.view.RatingInfo getServerRatingInfo() {
        // Same inclusion rules as getRatingInfo, keyed on _machineType, so "00" gives 5 rows, "01"
        // gives 7 and "10"/"11" give 10.
        cn.com.selberel.solar.data.bean.view.RatingInfo ratingInfo = new cn.com.selberel.solar.data.bean.view.RatingInfo();
        ratingInfo.setCaption("message.ratinginfo");
        List<cn.com.selberel.solar.data.bean.view.FormItemTextInput> infos = new ArrayList<cn.com.selberel.solar.data.bean.view.FormItemTextInput>();
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.outputRateVA", "{machineInfo.getOutputRateVA}", "W", false));
        if (!_machineType.equals("00")) {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acVoltageL", "{machineInfo.getMinGridLowV}", "V", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acVoltageH", "{machineInfo.getMaxGridHighV}", "V", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acFrequencyL", "{machineInfo.getMinGridLowF}", "Hz", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.acfrequencyH", "{machineInfo.getMaxGridHighF}", "Hz", false));
        }
        if (!_machineType.equals("01")) {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingVoltage", "{machineInfo.getGridRatingVoltage}", "V", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingFrequency", "{machineInfo.getGridRatingFrequency}", "Hz", false));
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.gridRatingCurrent", "{machineInfo.getGridRatingCurrent}", "A", false));
        }
        infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.perMPPTRatingCurrent", "{machineInfo.getPerMPPTRatingCurrent}", "A", false));

        if (!_machineType.equals("00")) {
            infos.add(new cn.com.selberel.solar.data.bean.view.FormItemTextInput("message.batteryRatingVoltage", "{machineInfo.getBatteryRatingVoltage}", "V", false));

        }
        ratingInfo.setInfos(infos);
        return ratingInfo;
    }
}
