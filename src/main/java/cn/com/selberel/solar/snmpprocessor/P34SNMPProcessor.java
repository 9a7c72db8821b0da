/*
 * Polls a solar charge controller over SNMP, scales its raw readings into the bean bag's work,
 * config, default and machine-info beans, and turns trap bit strings into warning events. Every
 * pollQuery ends by calling paralleController. While parallel charging is enabled and the unit
 * reports charging, that call reads the device's charge stage and stage times, runs a stage
 * machine over stages 0 (no battery), 1 (CC), 2 (CV), 3 (float) and 4 (EQ), and publishes the
 * result through serial-keyed maps and setChgManage. In this class the stage logic depends on
 * mpptMachineInfo, which only queryMachineInfo assigns, and on the fromNOtoCC flag, which only
 * trap parsing sets. Per-stage timer lists and transition wait lists are instance state, reset by
 * chgManageClear whenever parallel charging or charging stops.
 */
package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.beanbag.P34BeanBag;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.control.P34SNMPControlModule;
import cn.com.selberel.solar.data.bean.MpptConfigData;
import cn.com.selberel.solar.data.bean.MpptDefaultData;
import cn.com.selberel.solar.data.bean.MpptMachineInfo;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;
import cn.com.selberel.util.VolStr;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.wimpi.modbus.util.BitVector;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * the implementation for SNMP type Machine
 **/
public class P34SNMPProcessor extends AbstractSNMPProcessor {
	private static Logger logger = Logger.getLogger(P34SNMPProcessor.class);
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// parallel charge
	private static final double DOUBLE_HUNDRED = 100;
    private static final double DOUBLE_TEN = 10;
    /**
     * Set by queryMachineInfo; the parallel-charge code multiplies per-battery voltages by its
     * battery serial count, so it must be filled before parallel charging runs or those reads
     * throw NullPointerException.
     */
    protected MpptMachineInfo mpptMachineInfo = null;
    
    /**
     * Stage timers, one per charge stage: for the active stage index 0 holds the date counted from
     * and index 1 the latest sample, and trimTimer keeps each list at two entries so
     * minDiff(get(0), get(1)) gives the span spent in that stage.
     */
    private List<Date> timeCC = new ArrayList<Date>();
	private List<Date> timeCV = new ArrayList<Date>();
	private List<Date> timeFL = new ArrayList<Date>();
	private List<Date> timeEQ = new ArrayList<Date>();
	
	/**
	 * Total per stage: the init value plus the minDiff span of the matching timer;
	 * forceChargingStage publishes these to the stage-time maps.
	 */
	private int sumTimeCC = 0;
	private int sumTimeCV = 0;
	private int sumTimeFL = 0;
	private int sumTimeEQ = 0;
	/**
	 * Stage time already accumulated before tracking started, seeded by initChgStage from
	 * getMaxStageTime; entering one stage zeroes the other three.
	 */
	private int initTimeCC = 0;
	private int initTimeCV = 0;
	private int initTimeFL = 0;
	private int initTimeEQ = 0;
	
	/**
	 * Transition wait lists: the first date a condition held sits at index 0 and each later hit
	 * inserts the current date at index 1, so their span tells how long ago the condition was
	 * first seen. They are cleared when another stage is processed or by floatCalculatorClear, not
	 * when the condition lapses.
	 */
	private List<Date> ccToFloatDate = new ArrayList<Date>();
	private List<Date> cvToFloatDate = new ArrayList<Date>();
	private List<Date> eqToFloatDate = new ArrayList<Date>();
	private List<Date> floatToCcDate = new ArrayList<Date>();
	
	/**
	 * Charge stage 0 to 4; qchginf overwrites it with the device-reported stage on every run, and
	 * the stage machine may then apply one transition before it is published.
	 */
	private int fChgStage = 0;
	/**
	 * True until the first charging run after a reset; that run only seeds init times through
	 * initChgStage and skips the stage machine, and chgManageClear sets it back to true.
	 */
	private boolean exeOnce = true;
	// parallel charge
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    
	/**
	 * initialize the snmp type machine
	 * @param handler
	 * @param protocol
	 */
	public P34SNMPProcessor(SNMPHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}

	/**
	 * initialize bean-bag 
	 */
	@Override
	protected void initBeanBag() {
		_beanbag = new P34BeanBag();
	}

	@Override
	protected void initControlModule() {
		_control = new P34SNMPControlModule(getHandler());
	}

	@Override
	public void initProtocol() {
		// Copies the protocol's identifying data into the protocolinfo bean; the serial number
		// read is wrapped so a failure there is logged and moreInfo is still set.
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		try {
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		info.setMoreInfo(_protocol.getMoreInfo());
	}

	/**
	 * return the bean-bag for monitoring mppt type machine.
	 */
	@Override
	public P34BeanBag getBeanBag() {
		return (P34BeanBag)_beanbag;
	}

	/**
	 * query generic information for mppt machine.
	 */
	@Override
	public boolean pollQuery() {
		// Returns false without reading anything when no SNMP handler is present, closing the
		// processor first; otherwise it returns true after the parallel-charge step.
		SNMPHandler snmp = getHandler();
		if (snmp == null) {
			close();
			return false;
		}
		
		//para delay changing
 		if(!ParameterJDialog.startQueryThread){
 			// On each poll, delay-changing on the protocol is switched off whenever the parameter
 			// dialog's query thread flag is false.
 			getProtocol().setDelayChanging(false);
 		}

		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) getBeanBag().getBean("mpptworkinfo");
		
		mpptWorkInfo.setProdid("P34");
		
		mpptWorkInfo.setSerialno(snmp.getSerialNo());
		
		//pv input voltage
		double pvInputVoltage = snmp.getDouble(".1.2.6.3.1.2");
		// Battery voltage, charging current and remote battery voltage below are divided by 100
		// instead, while charging power and both temperatures are stored unscaled.
		mpptWorkInfo.setPvInputVoltage(pvInputVoltage / DOUBLE_TEN);
	
		//battery voltage
		double batVoltage = snmp.getDouble(".1.2.3.5");
		mpptWorkInfo.setBatteryVoltage(batVoltage / DOUBLE_HUNDRED);
		
		//Charging current.
		double chargingCurrent = snmp.getDouble(".1.2.3.16");
		mpptWorkInfo.setChargingCurrent(chargingCurrent / DOUBLE_HUNDRED);
		
		//Charging power.
		double chargingPower = snmp.getDouble(".1.2.6.3.1.3");
		mpptWorkInfo.setChargingPower(chargingPower);
		
		//Unit temperature
		double unitTemperature = snmp.getDouble(".1.2.2.16");
		mpptWorkInfo.setUnitTemperature(unitTemperature);
		
		double remoteBatVoltage = snmp.getDouble(".1.2.3.25");
		mpptWorkInfo.setRemoteBatVoltage(remoteBatVoltage / DOUBLE_HUNDRED);
		
		//remote battery temperature.
		double remoteBatTemperature = snmp.getDouble(".1.2.3.13");
		mpptWorkInfo.setRemoteBatTemperature(remoteBatTemperature);
		
		// -------- status -------
		String status = (String) snmp.get(".1.2.2.13");
		// A null or empty status leaves paraModify, chargeWork and allowEQ at their previous
		// values; a non-empty one must have at least three characters, since positions 0 to 2 are
		// each read as a '1' or not-'1' flag.
		if(!StringUtils.isEmpty(status)){
			//Setting Parameter Modify.
			if(status.charAt(0) == '1'){
				mpptWorkInfo.setParaModify(true);
			}else {
				mpptWorkInfo.setParaModify(false); 
			}

			// chargeWork gates paralleChargeManager, which clears all parallel-charge state while
			// it is false.
			if(status.charAt(1) == '1'){
				mpptWorkInfo.setChargeWork(true);
			}else{
				mpptWorkInfo.setChargeWork(false);
			}
			
			//Battery equalization activate.
			MpptConfigData mpptConfigData = (MpptConfigData) getBeanBag().getBean("mpptconfigdata");

			// The flag is mirrored into the config bean as the text "true" or "false", and
			// paralleChargeManager requires allowEQ together with the configured equalization
			// setting before entering stage 4.
			if(status.charAt(2) == '1'){
				mpptWorkInfo.setAllowEQ(true);
				mpptConfigData.setBatEqualizationActivate(String.valueOf(true));
			}else{
				mpptWorkInfo.setAllowEQ(false);
				mpptConfigData.setBatEqualizationActivate(String.valueOf(false));
			}
			
		}
		
		//batEqualization remain time. 
		String nextEqualization = (String) snmp.get(".1.2.3.26");
		mpptWorkInfo.setNextEqualizationRemainTime(nextEqualization);
		
		//current time. 
		mpptWorkInfo.setCurrentTime(new Date());
		
		// Runs after all readings above are stored, so the stage logic sees this poll's battery
		// voltage, current and flags.
		paralleController();
		return true;
	}

	@Override
	public boolean pollQueryStatus() {
		return true;
	}

	@Override
	public boolean queryCapability() {
		return false;
	}
  
	@Override
	public boolean queryConfigData() {
		// Reads the configurable charge settings and stores fixed minimum and maximum values
		// beside each; it returns false only when the handler is missing.
		SNMPHandler snmp = getHandler();
		if (snmp == null){
			return false;
		}
		MpptConfigData mpptConfigData = (MpptConfigData) getBeanBag().getBean("mpptconfigdata");
		
		//Charging current
		double chargingCurrent = snmp.getDouble(".1.2.14.34") / DOUBLE_TEN;
		// The current is stored as text, so a raw 300 becomes "30.0" after division by ten.
		mpptConfigData.setChargingCurrent(chargingCurrent + "");
		mpptConfigData.setMinChargingCurrent("10");
		mpptConfigData.setMaxChargingCurrent("60");
		
		//Battery absorption voltage
		double absorptionVoltage = snmp.getDouble(".1.2.14.70") / DOUBLE_HUNDRED;
		mpptConfigData.setAbsorptionVoltage(absorptionVoltage);
		mpptConfigData.setMinBatAbsorptionChargingVol(12d);
		mpptConfigData.setMaxBatAbsorptionChargingVol(15d);
		
		//Battery floating voltage
		double floatVoltage = snmp.getDouble(".1.2.14.57") / DOUBLE_HUNDRED; 
		mpptConfigData.setFloatingVoltage(floatVoltage);
		mpptConfigData.setMinBatFloatingChargingVol(12d);
		mpptConfigData.setMaxBatFloatingChargingVol(15d);
		
		//Battery type
		String batteryType = returnBatType((String) snmp.get(".1.2.11.5"));
		mpptConfigData.setBatteryType(batteryType);
		
		//Remote battery voltage detect
		String remoteBatDetectStr = (String) snmp.get(".1.2.11.10");
		// "---" stays when the device value is neither "0" nor "1", including null.
		String remoteBatDetect = "---";
		if ("0".equals(remoteBatDetectStr)) {
			remoteBatDetect = "Disable";
		} else if ("1".equals(remoteBatDetectStr)) {
			remoteBatDetect = "Enable";
		}
		mpptConfigData.setRemoteBatVolDetect(remoteBatDetect);
		
		//Battery temperature compensation
		double batTemperatureCompensation = snmp.getDouble(".1.2.14.71") / DOUBLE_TEN;   
		mpptConfigData.setBtsTemperatureCompensation(batTemperatureCompensation);
		mpptConfigData.setMinTempCompensationRatio(-60d);
		mpptConfigData.setMaxTempCompensationRatio(60d);
		
		//Remote temperature detect
		String remoteTemperatureDetectStr = (String) snmp.get(".1.2.3.22");
		// Unlike queryMachineInfo, which stores "Enable" or "Disable" for the same reading, the
		// config bean gets "true" or "false" here.
		String remoteTemperatureDetect = "---";
		if ("0".equals(remoteTemperatureDetectStr)) {
			remoteTemperatureDetect = "false";
		} else if ("1".equals(remoteTemperatureDetectStr)) {
			remoteTemperatureDetect = "true";
		}
		mpptConfigData.setRemoteTemperatureDetect(remoteTemperatureDetect);
		
		//Battery rated voltage
		String batRatedVolSet = returnBatRatedVol((String) snmp.get(".1.2.2.15"));
		mpptConfigData.setBatteryRatedVol(batRatedVolSet);
		
		//Battery low warning voltage
		double batLowWarnVol = snmp.getDouble(".1.2.14.49") / DOUBLE_HUNDRED;
		mpptConfigData.setBatLowWarnVol(batLowWarnVol);
		mpptConfigData.setMinBatLowWarnVol(10d);
		mpptConfigData.setMaxBatLowWarnVol(12.5d);
		
		//Battery equalization
		String batEqualized = (String) snmp.get(".1.2.14.72");
		// Any other value leaves the previously stored equalization setting unchanged.
		if ("0".equals(batEqualized)) {
			mpptConfigData.setBatEqualization("false");
		} else if ("1".equals(batEqualized)) {
			mpptConfigData.setBatEqualization("true");
		}
		
		//Battery equalization time
		mpptConfigData.setBatEqualizationTime((String) snmp.get(".1.2.14.73"));
		// The equalization time above is stored as the raw device string without padding, unlike
		// the CV charge time and timeout below.
		mpptConfigData.setMinBatEqualizationTime("5");
		mpptConfigData.setMaxBatEqualizationTime("900");
		
		//Battery equalization period
		mpptConfigData.setBatEqualizationPeriod((String) snmp.get(".1.2.14.74"));
		mpptConfigData.setMinBatEqualizationPeriod("0");
		mpptConfigData.setMaxBatEqualizationPeriod("90");
		
		//battery equalization max current
		mpptConfigData.setBatEqualizationMaxCurrent((String) snmp.get(".1.2.14.75"));
		mpptConfigData.setMinBatEqualizationMaxCurrent("5");
		mpptConfigData.setMaxBatEqualizationMaxCurrent("60");
		
		//Battery equalized voltage
		double batEqualizedVoltage = snmp.getDouble(".1.2.14.76") / DOUBLE_HUNDRED;
		mpptConfigData.setBatEqualizedVoltage(batEqualizedVoltage);
		mpptConfigData.setMinBatEqualizedVoltage(12d);
		mpptConfigData.setMaxBatEqualizedVoltage(15.5d);
		
		//Battery CV charge time
		String batCVChargeTime = getFomatStr((String) snmp.get(".1.2.14.77"), 3);
		// Padded to three characters by getFomatStr, so "60" becomes "060"; paralleChargeManager
		// later parses this value as the CV limit in stage 2.
		mpptConfigData.setBatCVChargeTime(batCVChargeTime);
		mpptConfigData.setMinBatCVChargeTime("5");
		mpptConfigData.setMaxBatCVChargeTime("900");
		
		//Battery equalized timeout
		String batEqualizedTimeout = getFomatStr((String) snmp.get(".1.2.14.78"), 3);
		// Stage 4 ends once sumTimeEQ reaches the parsed value of this timeout.
		mpptConfigData.setBatEqualizedTimeout(batEqualizedTimeout);
		mpptConfigData.setMinBatEqualizedTimeout("5");
		mpptConfigData.setMaxBatEqualizedTimeout("900");
		return true;
	}

	@Override
	public boolean queryDefaultData() {
		// Reads factory default values into the mpptdefaultdata bean with the same scaling as the
		// config reads; it returns false only without a handler.
		SNMPHandler snmp = getHandler();
		if (snmp == null){
			return false;
		}
		
		MpptDefaultData mpptDefaultData = (MpptDefaultData) getBeanBag().getBean("mpptdefaultdata");
		
		//Battery voltage
		String batRatedVol = returnBatRatedVol((String) snmp.get(".1.2.9.73"));
		mpptDefaultData.setBatRatedVol(batRatedVol);
		
		//Max charging current
		double chargingCurrent = snmp.getDouble(".1.2.9.74") / DOUBLE_TEN;
		mpptDefaultData.setMaxChargingCurrent(chargingCurrent);
		
		//Battery type
		String batType = returnBatType((String) snmp.get(".1.2.9.75"));
		mpptDefaultData.setBatType(batType);
		
		//Battery absorption voltage
		double absorptionVoltage = snmp.getDouble(".1.2.9.76") / DOUBLE_HUNDRED;
		mpptDefaultData.setAbsorptionVoltage(absorptionVoltage);
		
		//Battery floating voltage
		double floatingVoltage = snmp.getDouble(".1.2.9.77") / DOUBLE_HUNDRED;
		mpptDefaultData.setFloatingVoltage(floatingVoltage);
		
		//Remote battery voltage detect
		String remoteBatDetect = (String) snmp.get(".1.2.9.78");
		// Values other than "0" and "1" pass through unchanged, so a null reading is stored as
		// null rather than "---".
		if ("0".equals(remoteBatDetect)) {
			remoteBatDetect = "Disable";
		} else if ("1".equals(remoteBatDetect)) {
			remoteBatDetect = "Enable";
		} 
		mpptDefaultData.setRemoteBatVoltageDetect(remoteBatDetect);
		
		//Battery temperature compensation ratio
		double btsTemperatureCompensationRatio = snmp.getDouble(".1.2.9.79") / DOUBLE_TEN;
		mpptDefaultData.setBtsTemperatureCompensation(btsTemperatureCompensationRatio);
		return true;	
	}

	@Override
	public boolean queryMachineInfo() {
		SNMPHandler snmp = getHandler();
		if (snmp == null) {
			return false;
		}
		
		// Assigning the field here, not a local, is what makes the battery serial count available
		// to paralleChargeManager.
		mpptMachineInfo = (MpptMachineInfo) getBeanBag().getBean("mpptmachineinfo");
		
		mpptMachineInfo.setSerialno(snmp.getSerialNo());
		
		//Main firmware version
		String qvfw = (String) snmp.get(".1.2.1.5");
		mpptMachineInfo.setMainFirmwareVersion(qvfw);
		
		//Max output power
		double maxOutputPower = snmp.getDouble(".1.2.2.1");
		// Max output power and the battery voltage below are stored as raw device values, unlike
		// the scaled readings that follow.
		mpptMachineInfo.setMaxOutputPower(maxOutputPower);
		
		//Battery voltage
		double batVoltage = snmp.getDouble(".1.2.2.10");
		mpptMachineInfo.setBatVoltage(batVoltage);
		
		//Charging current
		double chargingCurrent = snmp.getDouble(".1.2.14.34");
		mpptMachineInfo.setMaxChargingCurrent(chargingCurrent / DOUBLE_TEN);
		
		//Battery absorption voltage
		double absorptionVoltage = snmp.getDouble(".1.2.14.70");
		mpptMachineInfo.setBatAbsorptionVoltage(absorptionVoltage / DOUBLE_HUNDRED);
		
		//Battery floating voltage
		double floatVoltage = snmp.getDouble(".1.2.14.57"); 
		mpptMachineInfo.setBatFloatVoltage(floatVoltage / DOUBLE_HUNDRED);
		
		//Battery type
		String batteryTypeStr = returnBatType((String) snmp.get(".1.2.11.5"));
		mpptMachineInfo.setBatType(batteryTypeStr);
		
		//Remote battery voltage detect
		String remoteBatDetectStr = (String) snmp.get(".1.2.11.10");
		String remoteBatDetect = "---";
		if ("0".equals(remoteBatDetectStr)) {
			remoteBatDetect = "Disable";
		} else if ("1".equals(remoteBatDetectStr)) {
			remoteBatDetect = "Enable";
		}
		mpptMachineInfo.setRemoteBatDetect(remoteBatDetect);
		
		//Battery temperature compensation
		double batTemperatureCompensation = snmp.getDouble(".1.2.14.71");   
		mpptMachineInfo.setBatTemperatureCompensation(batTemperatureCompensation / DOUBLE_TEN);
		
		//Remote temperature detect
		String remoteTemperatureDetectStr = (String) snmp.get(".1.2.3.22");
		String remoteTemperatureDetect = "---";
		if ("0".equals(remoteTemperatureDetectStr)) {
			remoteTemperatureDetect = "Disable";
		} else if ("1".equals(remoteTemperatureDetectStr)) {
			remoteTemperatureDetect = "Enable";
		}
		mpptMachineInfo.setRemoteTemperatureDetect(remoteTemperatureDetect);
		
		//Battery rated voltage
		String batRatedVolSet = returnBatRatedVol((String) snmp.get(".1.2.2.15"));
		mpptMachineInfo.setBatRatedVolSet(batRatedVolSet);
		
		//Battery serial
		String batSerial = (String) snmp.get(".1.2.3.14");
		// Integer.parseInt throws NumberFormatException when the reading is null or not a whole
		// number, leaving the low-warning voltage unset. The count scales per-battery voltages in
		// the stage logic; for example, four batteries times 13.5 V gives 54.0 V.
		mpptMachineInfo.setBatSerial(Integer.parseInt(batSerial));
		
		//Battery low warning voltage
		double batLowWarnVol = snmp.getDouble(".1.2.14.49");
		mpptMachineInfo.setBatLowWarnVol(batLowWarnVol / DOUBLE_HUNDRED);
		
		return true;
	}

	@Override
	public void querySelfTestResult() {
		//mppt could not support this function
	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}
 
	/**
	 * process the warning information from mppt type machine.
	 */
	@Override
	public void processTrap(String trapid_hex) {
		// Traps are ignored without a handler. Events raised here carry the currentTime last set
		// by pollQuery, since this path does not refresh it.
		SNMPHandler snmp = getHandler();
		if (snmp == null){
			return;
		}
		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) getBeanBag().getBean("mpptworkinfo");
		mpptWorkInfo.setProdid("P34");
		mpptWorkInfo.setSerialno(snmp.getSerialNo());
		
		
		// The first character of the trap id is dropped before hex decoding.
		parsingWarntrap(mpptWorkInfo, trapid_hex.substring(1));
	}
	
	/**
	 * parsing warning information from mppt type machine.
	 * @param mpptWorkInfo
	 * @param trapid_hex
	 */
	private void parsingWarntrap(MpptWorkInfo mpptWorkInfo, String trapid_hex) {
		// The hex is decoded into a 128-bit vector and only the first 32 bits become a string of
		// '0' and '1' characters; for example, bits 0 and 20 set give '1' at positions 0 and 20.
		byte[] bytes = VolStr.hexStringToBytes(trapid_hex);
		BitVector warnStatus = new BitVector(128);
		// The access mode chosen here decides which bit within each byte getBit(0) reads, so
		// changing it reorders every warning position below.
		warnStatus.toggleAccess(true);
		warnStatus.setBytes(bytes);
		String newWarnStatus = "";
		
		for (int item = 0; item < 32; item++) {
			if (warnStatus.getBit(item)) {
				newWarnStatus += "1";
			} else {
				newWarnStatus += "0";
			}
		} 
		
		String qpiwsStr = newWarnStatus;
		
		// fromNOtoCC is true only when none of the 32 bits is set, including positions that raise
		// no event; stage 0 of the parallel-charge logic waits for it before moving to CC.
		if (qpiwsStr.indexOf("1") < 0) {
			mpptWorkInfo.setFromNOtoCC(true);
		} else {
			mpptWorkInfo.setFromNOtoCC(false);
		} 
		
		/******** mppt trap start **************/
		if (qpiwsStr.charAt(0) == '1') {
			// Each handled position raises its event only on a rising edge. The code is added to
			// the warnings list after handleEvent, so repeated traps with the bit still set raise
			// nothing. A cleared bit removes the code, so the next set raises it again.
			if (!mpptWorkInfo.getWarnings().contains("4001")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(), 
										  "4001");
				mpptWorkInfo.addWarning("4001");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4001")) {
				mpptWorkInfo.getWarnings().remove("4001");
			}
		}
		
		if (qpiwsStr.charAt(1) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4002")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(),
										  "4002");
				mpptWorkInfo.addWarning("4002");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4002")) {
				mpptWorkInfo.getWarnings().remove("4002");
			}
		}
		
		if (qpiwsStr.charAt(2) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4003")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(),
										  "4003");
				mpptWorkInfo.addWarning("4003");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4003")) {
				mpptWorkInfo.getWarnings().remove("4003");
			}
		}
		
		if (qpiwsStr.charAt(3) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4004")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(),
										  "4004");
				mpptWorkInfo.addWarning("4004");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4004")) {
				mpptWorkInfo.getWarnings().remove("4004");
			}
		}
		
		if (qpiwsStr.charAt(4) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4005")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(),
										  "4005");
				mpptWorkInfo.addWarning("4005");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4005")) {
				mpptWorkInfo.getWarnings().remove("4005");
			}
		}
		
		if (qpiwsStr.charAt(5) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4006")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(),
										  "4006");
				mpptWorkInfo.addWarning("4006");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4006")) {
				mpptWorkInfo.getWarnings().remove("4006");
			}
		}
		
		if (qpiwsStr.charAt(6) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4007")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(),
										  "4007");
				mpptWorkInfo.addWarning("4007");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4007")) {
				mpptWorkInfo.getWarnings().remove("4007");
			}
		}
		
		/******** unit information *******/
		if (qpiwsStr.charAt(19) == '1') {
			// Unit-information positions start at index 19 with code 4020; positions 7 to 18 and
			// 24 to 31 raise no event.
			if (!mpptWorkInfo.getWarnings().contains("4020")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(), 
										  "4020");
				mpptWorkInfo.addWarning("4020");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4020")) {
				mpptWorkInfo.getWarnings().remove("4020");
			}
		}

		if (qpiwsStr.charAt(20) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4021")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
						                  mpptWorkInfo.getSerialno(),
						                  mpptWorkInfo.getCurrentTime(), 
						                  "4021");
				mpptWorkInfo.addWarning("4021");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4021")) {
				mpptWorkInfo.getWarnings().remove("4021");
			}
		}
		
		if (qpiwsStr.charAt(21) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4022")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
										  mpptWorkInfo.getCurrentTime(),
										  "4022");
				mpptWorkInfo.addWarning("4022");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4022")) {
				mpptWorkInfo.getWarnings().remove("4022");
			}
		}
		
		if (qpiwsStr.charAt(22) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4023")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
					                      mpptWorkInfo.getCurrentTime(), 
					                      "4023");
				mpptWorkInfo.addWarning("4023");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4023")) {
				mpptWorkInfo.getWarnings().remove("4023");
			}
		}
		
		if (qpiwsStr.charAt(23) == '1') {
			if (!mpptWorkInfo.getWarnings().contains("4024")) {
				EventsHandler.handleEvent(mpptWorkInfo.getProdid(),
										  mpptWorkInfo.getSerialno(),
											mpptWorkInfo.getCurrentTime(), 
											"4024");
				mpptWorkInfo.addWarning("4024");
			}
		} else {
			if (mpptWorkInfo.getWarnings().contains("4024")) {
				mpptWorkInfo.getWarnings().remove("4024");
			}
		}		
	}
	
	
	/**
	 * return prompt text for battery type.
	 * @param batTypeStr
	 * @return
	 */
	private String returnBatType(String batTypeStr) {
		// Maps the device code to a label; null or any code other than "0", "1" or "2" gives
		// "----".
		String batType = "----";
		if ("0".equals(batTypeStr)) {
			batType = "AGM";
		} else if ("1".equals(batTypeStr)) {
			batType = "Flooded";
		} else if ("2".equals(batTypeStr)) {
			batType = "Customized";
		}
		return batType;
	}
	
	/**
	 * return prompt text for battery rated voltage.
	 * @param batRatedVolSet
	 * @return
	 */
	private String returnBatRatedVol(String batRatedVolSet) {
		// Codes "0" to "4" map to Auto, 12V, 24V, 36V and 48V; anything else, including null,
		// gives "----".
		String batRatedVol = "----";
		if ("0".equals(batRatedVolSet)) {
			batRatedVol = "Auto";
		} else if ("1".equals(batRatedVolSet)) {
			batRatedVol = "12V";
		} else if ("2".equals(batRatedVolSet)) {
			batRatedVol = "24V";
		} else if ("3".equals(batRatedVolSet)) {
			batRatedVol = "36V";
		} else if ("4".equals(batRatedVolSet)) {
			batRatedVol = "48V";
		}
		return batRatedVol;
	}
	/**
	 * Formatting string: left-pads the value with zeros up to count characters
	 * @param value
	 * @param count
	 * @return
	 */
	public String getFomatStr(String value, int count) {
		// Null is treated as empty, so getFomatStr(null, 3) returns "000"; a value already at or
		// above count characters is returned unchanged because end is then zero or negative.
		if (value == null) {
			value = new String();
		}
		String valueStr = value;
		int end = count - valueStr.length();
		for (int i = 0; i < end; i++) {
			valueStr = ("0" + valueStr);
		}
		return valueStr;
	}
	
	/**
	 * parallel charge
	 */
	@Override
	public boolean paralleController() {
		// Always returns true; exceptions from the parallel-charge step, such as failed SNMP
		// reads, are logged by message only and do not reach pollQuery.
		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) getBeanBag().getBean("mpptworkinfo");
    	if(mpptWorkInfo.isParallelChgEnable()){
    		try {
    			// The inherited lock is held while the stage computation reads and writes the
    			// serial-keyed maps and this processor's timers, and finally releases it even when
    			// an exception escapes.
    			lock.lock();
    			paralleChargeManager();
    		} catch (Exception e) {
    			logger.error(e.getMessage());
    		} finally{
    		  lock.unlock();
    		}
    	} else{
    		// With parallel charging disabled, every poll resets the timers and publishes zero
    		// stage times and stage 0 for this serial.
    		chgManageClear(mpptWorkInfo);
    	}
		return true;
	}
	
	private void paralleChargeManager() throws Exception{
		MpptConfigData mpptConfigData = (MpptConfigData) getBeanBag().getBean("mpptconfigdata");
		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) getBeanBag().getBean("mpptworkinfo");
		// A unit that is not charging is reset on each run, which also sets exeOnce so the next
		// charging run starts with a fresh initChgStage.
		if(!mpptWorkInfo.isChargeWork()){
    		 chgManageClear(mpptWorkInfo);
    		 return;
		} 
		//Query charging stage form the inverter every time
		qchginf();
		// On the first charging run after a reset, the device stage and stage times are only
		// adopted; the stage machine starts on the next poll.
		if(exeOnce){
		  initChgStage(mpptWorkInfo);
		  exeOnce = false;
		  return;
		}
		// Guarantees every timer list holds two dates, so the get(0) and get(1) calls below cannot
		// fail after a reset.
		initTimeCalculator();
		int temperature = VolUtil.parseInt(mpptWorkInfo.getTemperature());
		// The derating raises charge voltage by (temperature - 25) × battery serial count ×
		// compensation ratio / 1000; for example, 35, 4 batteries and 5.0 give 10 × 4 × 5.0 / 1000
		// = 0.2 V. Below 25 with a positive ratio, or above it with a negative one, the result is
		// negative and the next check clamps it to zero.
		double deratingBatChgVol = (temperature - 25) * mpptMachineInfo.getBatSerial() * mpptConfigData.getBtsTemperatureCompensation() / 1000;
		if(deratingBatChgVol < 0){
			deratingBatChgVol = 0.0;
		}

		double batVol = mpptWorkInfo.getBatteryVoltage();
		// This unit's voltage, charging current, set current and equalization current are
		// published under its serial before the inherited helpers compute the sums and extremes
		// used below.
		batteryMap.put(mpptWorkInfo.getSerialno(), batVol);
		
		// maxBatVol and minBatVol are inherited fields rewritten each run with the derating added,
		// so every threshold below is compared against a temperature-raised voltage.
		maxBatVol = getMaxBatVol(mpptWorkInfo.getSerialno()) + deratingBatChgVol;
		minBatVol = getMinBatVol(mpptWorkInfo.getSerialno()) + deratingBatChgVol;
		ChgCurrent.put(mpptWorkInfo.getSerialno(), mpptWorkInfo.getChargingCurrent());

		setMaxChgCurrent.put(mpptWorkInfo.getSerialno(), mpptConfigData.getChargingCurrent());
		
		double iBatsum = getIbatsum(mpptWorkInfo.getSerialno());
		double iBatmaxsum = getIbatmaxsum(mpptWorkInfo.getSerialno());
		// Per-battery setpoints are scaled to the whole string; a 13.5 V float and a 14.1 V
		// absorption voltage with four batteries give 54.0 V and 56.4 V.
		double floatChgVol = mpptConfigData.getFloatingVoltage() * mpptMachineInfo.getBatSerial();
		double cvChargingVol = mpptConfigData.getAbsorptionVoltage() * mpptMachineInfo.getBatSerial();
		double maxEQchagCur = VolUtil.parseDouble(mpptConfigData.getBatEqualizationMaxCurrent());
		
		setMaxEqChgCurrent.put(mpptWorkInfo.getSerialno(), maxEQchagCur);
		
		double maxEQchagCurSum = getMaxEqChgCurrentSum(mpptWorkInfo.getSerialno());
		// Equalization needs both the configured enable value and the allowEQ flag from the latest
		// status poll.
		boolean ifbatEq = VolUtil.parseBoolean(mpptConfigData.getBatEqualization()) && mpptWorkInfo.isAllowEQ();

		////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
		/*
		 * Charging stage judgment
		 */
		if (fChgStage == 0) {
			/*
			 * no battery
			 */
			if (mpptWorkInfo.isFromNOtoCC()) {
				/*
				 * from no battery-mode to charging mode.
				 */
				fChgStage = 1;
			}
			// Called on every run in stage 0, whether or not the stage changes, restarting all
			// four timers at the current date and clearing the transition wait lists.
			initTimeCalculator(0);
		} else if (fChgStage == 1) {
			// Stage 1 keeps timeCC's start and refreshes its latest sample, while the CV, float
			// and EQ init times are zeroed.
			initTimeCalculator(1);
			// calculator times for CC-Charging
			sumTimeCC = (int) (initTimeCC + DateUtils.minDiff(timeCC.get(0), timeCC.get(1)));
			// CC-Charging - CV-Charging
			boolean ccToCV = maxBatVol > cvChargingVol - 0.3;
			// CC-Charging - Float-Charging-one
			boolean ccToFloat = false;
			// CC - Float-interval 1min
			boolean toFloat = (maxBatVol > floatChgVol) && (iBatsum < iBatmaxsum / 10);
			// The switch to float needs its condition first seen at least a minDiff span of 1 ago
			// in ccToFloatDate; for example, maxBatVol 54.2 over a 54.0 float voltage, with
			// iBatsum 3 under 40 / 10, starts or continues the wait.
			if (toFloat) {
				if (ccToFloatDate.isEmpty()) {
					ccToFloatDate.add(0, new Date());
					ccToFloatDate.add(1, new Date());
				} else {
					ccToFloatDate.add(1, new Date());
				}
				long c1min = DateUtils.minDiff(ccToFloatDate.get(0), ccToFloatDate.get(1));
				if (c1min >= 1) {
					ccToFloat = true;
				}
			}
			// flag
			if (ccToFloat) {
				// Float takes precedence over CV when both hold; with cvChargingVol 56.4, ccToCV
				// needs maxBatVol above 56.1.
				fChgStage = 3;
			} else if (ccToCV) {
				fChgStage = 2;
			}
		} else if (fChgStage == 2) {
			initTimeCalculator(2);
			// calculator times for CV-Charging
			sumTimeCV = (int) (initTimeCV + DateUtils.minDiff(timeCV.get(0), timeCV.get(1)));
			// The configured CV time is the padded string from queryConfigData, parsed and
			// compared directly with sumTimeCV.
			int cvTime = VolUtil.parseInt(mpptConfigData.getBatCVChargeTime());
			// CV-Charging - EQ-Charging
			boolean cvToEq = maxBatVol > cvChargingVol - 0.5 && iBatsum < maxEQchagCurSum;
			// CV-Charging - Float
			boolean cvToFloat = false;
			boolean toFloat = (maxBatVol > floatChgVol) && (iBatsum < iBatmaxsum / 10);
			// Reaching the configured CV time forces float without any wait; otherwise the same
			// wait as in stage 1 applies, tracked in cvToFloatDate.
			if (sumTimeCV >= cvTime) {
				cvToFloat = true;
			} else {
				if (toFloat) {
					if (cvToFloatDate.isEmpty()) {
						cvToFloatDate.add(0, new Date());
						cvToFloatDate.add(1, new Date());
					} else {
						cvToFloatDate.add(1, new Date());
					}
					long c1min = DateUtils.minDiff(cvToFloatDate.get(0), cvToFloatDate.get(1));
					if (c1min >= 1) {
						cvToFloat = true;
					}
				}
			}

			// flag
			if (cvToEq && ifbatEq) {
				// Equalization wins over float when both hold, but only if ifbatEq allows it.
				fChgStage = 4;
			} else if (cvToFloat) {
				fChgStage = 3;
			}
		} else if (fChgStage == 3) {
			initTimeCalculator(3);
			// calculator times for F-Charging
			sumTimeFL = (int) (initTimeFL + DateUtils.minDiff(timeFL.get(0), timeFL.get(1)));
			// F-Charging - EQ-Charging
			boolean floatToEq = maxBatVol > floatChgVol - 0.5 && iBatsum < maxEQchagCurSum;
			// F-Charging - CC-Charging-one
			boolean floatToCC1 = minBatVol < floatChgVol - mpptMachineInfo.getBatSerial();
			// F-charging - CC-Charging-two
			boolean floatToCC2 = false;
			// The slow return to CC needs minBatVol below float voltage minus 0.5 (53.5 for 54.0),
			// and the value getMaxC30Min returns must reach 30. floatToCC1 fires at once when
			// minBatVol drops one volt per battery below float, for example 50.0 with four
			// batteries.
			if (minBatVol < floatChgVol - 0.5) {
				if (floatToCcDate.isEmpty()) {
					floatToCcDate.add(0, new Date());
					floatToCcDate.add(1, new Date());
				} else {
					floatToCcDate.add(1, new Date());
				}
				long c30min = DateUtils.minDiff(floatToCcDate.get(0), floatToCcDate.get(1));
				// This unit's wait is stored first so getMaxC30Min sees it together with the other
				// serials' entries.
				floatC30MinMap.put(mpptWorkInfo.getSerialno(), c30min);
				c30min = getMaxC30Min(floatC30MinMap,mpptWorkInfo.getSerialno());
				floatToCC2 = c30min >= 30;
			}
			// flag
			if (floatToEq && ifbatEq) {
				// Equalization is checked before the return to CC, so the stage becomes 4 when
				// both hold.
				fChgStage = 4;
			} else if (floatToCC1 || floatToCC2) {
				fChgStage = 1;
			}
		} else if (fChgStage == 4) {
			initTimeCalculator(4);
			// calculator times for EQ-Charging
			sumTimeEQ = (int) (initTimeEQ + DateUtils.minDiff(timeEQ.get(0), timeEQ.get(1)));
			// For example, 14.6 V per battery × 4 gives 58.4 V; after batEqTime the stage ends
			// once maxBatVol exceeds 58.1.
			double batEqVol = mpptConfigData.getBatEqualizedVoltage() * mpptMachineInfo.getBatSerial();
			// timeout
			int batEqTimeout = VolUtil.parseInt(mpptConfigData.getBatEqualizedTimeout());
			int batEqTime = VolUtil.parseInt(mpptConfigData.getBatEqualizationTime());

			// Equalization ends at once when it is no longer allowed or the timeout is reached.
			// Otherwise it ends only after the configured equalization time has passed and the
			// voltage target minus 0.3 is exceeded; both exits go to float.
			if (!ifbatEq || sumTimeEQ >= batEqTimeout) {
				fChgStage = 3;
			} else {
				if (sumTimeEQ >= batEqTime && maxBatVol > batEqVol - 0.3) {
					fChgStage = 3;
				}
			}
		}
		
		// Runs after every branch, including stage values outside 0 to 4 that match none, so the
		// device stage is still published.
		forceChargingStage(mpptWorkInfo);
   }

	/**
	 * set the Forced Charging Stage
	 * @param mpptWorkInfo
	 */
	private void forceChargingStage(MpptWorkInfo mpptWorkInfo){
		//Calculation the charging stage times for every stage
		sumTimeCC=(int) (initTimeCC + DateUtils.minDiff(timeCC.get(0),timeCC.get(1)));
		// All four totals are recomputed, not just the active one, and overwrite the device times
		// qchginf stored, so the maps end up holding this processor's own counts for its serial.
		sumTimeCV=(int) (initTimeCV + DateUtils.minDiff(timeCV.get(0),timeCV.get(1)));
		sumTimeFL=(int) (initTimeFL + DateUtils.minDiff(timeFL.get(0),timeFL.get(1)));
		sumTimeEQ=(int) (initTimeEQ + DateUtils.minDiff(timeEQ.get(0),timeEQ.get(1)));
		stageTimeCCMap.put(mpptWorkInfo.getSerialno(), sumTimeCC);
		stageTimeCVMap.put(mpptWorkInfo.getSerialno(), sumTimeCV);
		stageTimeFLMap.put(mpptWorkInfo.getSerialno(), sumTimeFL);
		stageTimeEQMap.put(mpptWorkInfo.getSerialno(), sumTimeEQ);
		
		//Get charging stage times
		int maxStageTimeCC = getMaxStageTime(stageTimeCCMap,mpptWorkInfo.getSerialno());
		int maxStageTimeCV = getMaxStageTime(stageTimeCVMap,mpptWorkInfo.getSerialno());
		int maxStageTimeFL = getMaxStageTime(stageTimeFLMap,mpptWorkInfo.getSerialno());
		int maxStageTimeEQ = getMaxStageTime(stageTimeEQMap,mpptWorkInfo.getSerialno());
		
		// The stage chosen by the stage machine replaces the device stage qchginf stored, and
		// getPriorityChgStage then gives the stage passed on.
		priorityChgStage.put(mpptWorkInfo.getSerialno(), fChgStage);
		
		//Get charging stage
		int priorityStage = getPriorityChgStage(mpptWorkInfo.getSerialno());
		
		setChgManage(priorityStage,maxStageTimeCC,maxStageTimeCV,maxStageTimeFL,maxStageTimeEQ);
	}
	
	/**
	 * Query charging stage information
	 */
	private void qchginf() throws Exception {
		// Reads the device's current stage, per-stage times and forced stage; any exception here
		// propagates to paralleController, which logs it.
		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) getBeanBag().getBean("mpptworkinfo");
		
		SNMPHandler snmp = getHandler();

		//current charging stage
		int chargingStage = snmp.getInt(".1.2.3.27");
		mpptWorkInfo.setChargingStage(chargingStage);
		
		//charging time of cc stage
		int stageTimeCC = snmp.getInt(".1.2.3.28");
		mpptWorkInfo.setStageTimeCC(stageTimeCC);
		
		//charging time of cv stage
		int stageTimeCV = snmp.getInt(".1.2.3.29");
		mpptWorkInfo.setStageTimeCV(stageTimeCV);
		
		//charging time of float stage
		int stageTimeFloat = snmp.getInt(".1.2.3.30");
		mpptWorkInfo.setStageTimeFloat(stageTimeFloat);
		
		//charging time of eq stage
		int stageTimeEQ = snmp.getInt(".1.2.3.31");
		mpptWorkInfo.setStageTimeEQ(stageTimeEQ);
		
		//force charging stage
		String forceCharging = (String) snmp.get(".1.2.14.79");
		// The forced-stage reading packs the stage in its first character and the time in the
		// rest, so "3120" gives stage 3 and time 120; a null or empty reading throws.
		int forceChargingStage = VolUtil.parseInt(forceCharging.substring(0, 1));
		int forceChargingStageTime = VolUtil.parseInt(forceCharging.substring(1));
		mpptWorkInfo.setForceChargingStage(forceChargingStage);
		mpptWorkInfo.setForceChargingStageTime(forceChargingStageTime);

		// These device times are what initChgStage adopts on the first run; on later runs
		// forceChargingStage overwrites them.
		stageTimeCCMap.put(mpptWorkInfo.getSerialno(), stageTimeCC);
		stageTimeCVMap.put(mpptWorkInfo.getSerialno(), stageTimeCV);
		stageTimeFLMap.put(mpptWorkInfo.getSerialno(), stageTimeFloat);
		stageTimeEQMap.put(mpptWorkInfo.getSerialno(), stageTimeEQ);
		// The stage machine always starts from the stage the device reports, not from the one
		// computed on the previous poll.
		fChgStage = mpptWorkInfo.getChargingStage();
		priorityChgStage.put(mpptWorkInfo.getSerialno(), fChgStage);
	}
	
	/**
	 * Charging stage initialization
	 * @param mpptWorkInfo
	 */
	private void initChgStage(MpptWorkInfo mpptWorkInfo){
		// Seeds the init and total times with the values getMaxStageTime returns for each stage;
		// setChgManage is skipped while the priority stage is 0.
		int priorityStage = getPriorityChgStage(mpptWorkInfo.getSerialno());
		int maxStageTimeCC = getMaxStageTime(stageTimeCCMap,mpptWorkInfo.getSerialno());
		int maxStageTimeCV = getMaxStageTime(stageTimeCVMap,mpptWorkInfo.getSerialno());
		int maxStageTimeFL = getMaxStageTime(stageTimeFLMap,mpptWorkInfo.getSerialno());
		int maxStageTimeEQ = getMaxStageTime(stageTimeEQMap,mpptWorkInfo.getSerialno());
		initTimeCC = maxStageTimeCC;
		initTimeCV = maxStageTimeCV;
		initTimeFL = maxStageTimeFL;
		initTimeEQ = maxStageTimeEQ;
		sumTimeCC = initTimeCC;
		sumTimeCV = initTimeCV;
		sumTimeFL = initTimeFL;
		sumTimeEQ = initTimeEQ;
		if(priorityStage != 0){
		  setChgManage(priorityStage, sumTimeCC, sumTimeCV, sumTimeFL, sumTimeEQ);
		}
	}
	
	/**
	 * initialize timer array
	 */
	private void initTimeCalculator(){
		// Fills only empty lists, with two equal dates, so a fresh timer starts at a zero span;
		// non-empty lists are left untouched.
		if(timeCC.isEmpty()){
		   timeCC.add(0, new Date());
		   timeCC.add(1, new Date());
		}
		
		if(timeCV.isEmpty()){
		   timeCV.add(0, new Date());
		   timeCV.add(1, new Date());
		}
		
		if(timeFL.isEmpty()){
		   timeFL.add(0, new Date());
		   timeFL.add(1, new Date());
		}
		
		if(timeEQ.isEmpty()){
		   timeEQ.add(0, new Date());
		   timeEQ.add(1, new Date());
		}
	}
	
	/**
	 * get charging timer
	 * @param stage charging stage
	 */
	private void initTimeCalculator(int stage) {
		if (stage == 0) {
			floatCalculatorClear();
			// The inserts at index 0 and 1 push the old dates back, and trimTimer below drops
			// them, leaving each list as two current dates.
			timeCC.add(0, new Date());
			timeCC.add(1, new Date());
			timeCV.add(0, new Date());
			timeCV.add(1, new Date());
			timeFL.add(0, new Date());
			timeFL.add(1, new Date());
			timeEQ.add(0, new Date());
			timeEQ.add(1, new Date());
		} else if(stage == 1){
			// For the active stage, inserting at index 1 keeps the stage start at index 0 with the
			// newest sample after it. Each other timer gets the current date inserted at index 0,
			// so after trimming its previous head moves to index 1.
			cvToFloatDate.clear();
			eqToFloatDate.clear();
			floatToCcDate.clear();
			initTimeCV = 0;
			initTimeFL = 0;
			initTimeEQ = 0;
			timeCV.add(0, new Date());
			timeFL.add(0, new Date());
			timeEQ.add(0, new Date());
			if (timeCC.isEmpty()) {
				timeCC.add(0, new Date());
				timeCC.add(1, new Date());
			} else {
				timeCC.add(1, new Date());
			}
		} else if(stage == 2){
			ccToFloatDate.clear();
			eqToFloatDate.clear();
			floatToCcDate.clear();
			initTimeCC = 0;
			initTimeFL = 0;
			initTimeEQ = 0;
			timeCC.add(0, new Date());
			timeFL.add(0, new Date());
			timeEQ.add(0, new Date());
			if (timeCV.isEmpty()) {
				timeCV.add(0, new Date());
				timeCV.add(1, new Date());
			} else {
				timeCV.add(1, new Date());
			}
		} else if(stage == 3){
			ccToFloatDate.clear();
			cvToFloatDate.clear();
			eqToFloatDate.clear();
			initTimeCC = 0;
			initTimeCV = 0;
			initTimeEQ = 0;
			timeCC.add(0, new Date());
			timeCV.add(0, new Date());
			timeEQ.add(0, new Date());
			if (timeFL.isEmpty()) {
				timeFL.add(0, new Date());
				timeFL.add(1, new Date());
			} else {
				timeFL.add(1, new Date());
			}
		} else if(stage == 4){
			ccToFloatDate.clear();
			cvToFloatDate.clear();
			floatToCcDate.clear();
			initTimeCC = 0;
			initTimeCV = 0;
			initTimeFL = 0;
			timeCC.add(0, new Date());
			timeCV.add(0, new Date());
			timeFL.add(0, new Date());
			if (timeEQ.isEmpty()) {
				timeEQ.add(0, new Date());
				timeEQ.add(1, new Date());
			} else {
				timeEQ.add(1, new Date());
			}
		}
		// Caps every timer at two entries after the inserts above, which grow each list by one or
		// two.
		trimTimer(timeCC);
		trimTimer(timeCV);
		trimTimer(timeFL);
		trimTimer(timeEQ);
	}
	
	/**
	 * keep only the stage start and the latest sample of a timer list
	 * @param timer timer list
	 */
	private void trimTimer(List<Date> timer) {
		// Removes from the tail, so indices 0 and 1 survive; [start, now, previous] becomes
		// [start, now].
		while (timer.size() > 2) {
			timer.remove(timer.size() - 1);
		}
	}
	
	/**
	 * charging management clear
	 * @param mpptWorkInfo
	 */
	private void chgManageClear(MpptWorkInfo mpptWorkInfo){
		// Besides the local timers and totals, this writes zeros for this serial into every
		// stage-time map, floatC30MinMap and priorityChgStage; the init values stay as they are
		// until initChgStage runs again.
		floatCalculatorClear();
		timeCC.clear();
		timeCV.clear();
		timeFL.clear();
		timeEQ.clear();
		sumTimeCC = 0;
		sumTimeCV = 0;
		sumTimeFL = 0;
		sumTimeEQ = 0;
		// The next charging run of paralleChargeManager therefore reseeds through initChgStage
		// before any stage logic.
		exeOnce = true;
		stageTimeCCMap.put(mpptWorkInfo.getSerialno(), 0);
		stageTimeCVMap.put(mpptWorkInfo.getSerialno(), 0);
		stageTimeFLMap.put(mpptWorkInfo.getSerialno(), 0);
		stageTimeEQMap.put(mpptWorkInfo.getSerialno(), 0);
		floatC30MinMap.put(mpptWorkInfo.getSerialno(), 0L);
		priorityChgStage.put(mpptWorkInfo.getSerialno(), 0);
	}
	 
	/** 
	 * Charging submode judgment calculator clear
	 */
	public void floatCalculatorClear(){
		// Clears only the transition wait lists; the stage timers and totals are untouched.
		ccToFloatDate.clear();
		cvToFloatDate.clear();
		eqToFloatDate.clear();
		floatToCcDate.clear();
	}
	
 
}
