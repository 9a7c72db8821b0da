/*
 * Polls a battery charge controller over Modbus. It scales raw register values into the work,
 * config, default and machine-info beans held by a P34BeanBag, and raises warning events from
 * fault bits. pollQuery reads live measurements and status flags, then calls paralleController.
 * When parallel charging is enabled, paralleController runs a CC/CV/float/equalize stage machine
 * under the inherited lock. Each cycle of that machine starts from the stage the device reports
 * through qchginf and compares voltages and currents against configured targets and
 * per-serial-number maps inherited from AbstractModbusProcessor. queryMachineInfo must run before
 * the stage logic, which multiplies by the series battery count it stores.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P34BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.control.P34ModbusControlModule;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

public class P34ModbusProcessor extends AbstractModbusProcessor {

	/**
	 * Divisors that turn raw register integers into decimal readings, e.g. a raw 1350 divided by
	 * DOUBLE_HUNDRED gives 13.5.
	 */
	private static final double DOUBLE_HUNDRED = 100d;
	private static final double DOUBLE_TEN = 10d;

	/**
	 * Stage codes held in fChgStage; qchginf copies the device's charging-stage register straight
	 * into fChgStage, so these values must match the device's numbering.
	 */
	private static final int CHARGING_STAGE_NO = 0;
	private static final int CHARGING_STAGE_CC = 1;
	private static final int CHARGING_STAGE_CV = 2;
	private static final int CHARGING_STAGE_FL = 3;
	private static final int CHARGING_STAGE_EQ = 4;


	/**
	 * Per-stage timers kept at two dates: index 0 is when the stage was entered and index 1 the
	 * latest stamp, so DateUtils.minDiff over them gives the time spent in that stage.
	 */
	private List<Date> timeCC = new ArrayList<Date>();
	private List<Date> timeCV = new ArrayList<Date>();
	private List<Date> timeFL = new ArrayList<Date>();
	private List<Date> timeEQ = new ArrayList<Date>();
	/**
	 * Total time per stage, computed as the matching initTime offset plus the timer span and
	 * published into the inherited stageTime maps.
	 */
	private int sumTimeCC = 0;
	private int sumTimeCV = 0;
	private int sumTimeFL = 0;
	private int sumTimeEQ = 0;
	/**
	 * Starting offsets seeded by initChgStage from the largest stage times recorded across serial
	 * numbers; running a stage zeroes the offsets of the other three stages.
	 */
	private int initTimeCC = 0;
	private int initTimeCV = 0;
	private int initTimeFL = 0;
	private int initTimeEQ = 0;
	/**
	 * Hold timers for transitions that need a condition to persist: the first date is stamped when
	 * the condition first holds and index 1 is refreshed on later cycles, so the span shows how
	 * long ago it began. They are cleared when another stage runs or by floatCalculatorClear.
	 */
	private List<Date> ccToFloatDate = new ArrayList<Date>();
	private List<Date> cvToFloatDate = new ArrayList<Date>();
	private List<Date> eqToFloatDate = new ArrayList<Date>();
	private List<Date> floatToCcDate = new ArrayList<Date>();
	/**
	 * Stage the machine is in; qchginf overwrites it from the device each cycle before
	 * paralleChargeManager may move it.
	 */
	private int fChgStage = CHARGING_STAGE_NO;
	/**
	 * True until the first charging cycle after a reset, which only seeds offsets from the shared
	 * maps; chgManageClear sets it back to true.
	 */
	private boolean exeOnce = true;
	
	/**
	 * Set by queryMachineInfo; paralleChargeManager reads its series battery count, so the stage
	 * logic throws until queryMachineInfo has run.
	 */
	protected MpptMachineInfo mpptMachineInfo = null;
	
	public P34ModbusProcessor(ModbusHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}

	/**
	 * Supplies the bean bag that getBeanBag casts back to P34BeanBag; the cast fails for any other
	 * type.
	 */
	@Override
	protected void initBeanBag() {
		this._beanbag = new P34BeanBag();
	}

	/**
	 * Builds the control module around whatever handler getHandler returns when this runs.
	 */
	@Override
	protected void initControlModule() {
		_control = new P34ModbusControlModule(this.getHandler());
	}

	/**
	 * Copies identity data from the protocol into the protocolinfo bean; a failure reading the
	 * serial number is printed and skipped, so setMoreInfo still runs.
	 */
	@Override
	public void initProtocol() {
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		try {
			info.setSerialno(_protocol.getSerialNo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		info.setMoreInfo(_protocol.getMoreInfo());
	}

	@Override
	public P34BeanBag getBeanBag() {
		return (P34BeanBag) this._beanbag;
	}

	/**
	 * Reads one register at a time into the mpptworkinfo bean, so a failed read prints the
	 * exception and returns false with the earlier fields already updated. Without a handler it
	 * calls close and returns false. On success it runs paralleController, whose stage logic
	 * relies on the charge-work and equalization flags decoded here.
	 */
	@Override
	public boolean pollQuery() {
		ModbusHandler handler;
		try {
			handler = getHandler();
			if (null == handler) {
				this.close();
				return false;
			}
			// While the parameter dialog's query thread flag is off, the protocol's delay-changing
			// flag is reset to false on every poll.
			if(!ParameterJDialog.startQueryThread){
				getProtocol().setDelayChanging(false);
			}
			
			MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) this.getBeanBag().getBean("mpptworkinfo");
			mpptWorkInfo.setProdid("P34");
			mpptWorkInfo.setSerialno(handler.getSerialNo());
			//PV input voltage
			Register[] pvInputVoltage = handler.readMultipleRegisters(373, 1);
			// Scaling per reading: PV voltage raw 3650 divided by ten gives 365.0. Battery voltage
			// and charging current use a divisor of one hundred. Power and remote battery voltage
			// are stored raw.
			mpptWorkInfo.setPvInputVoltage(pvInputVoltage[0].getValue() /DOUBLE_TEN);
			//Battery voltage
			Register[] batVoltage = handler.readMultipleRegisters(370, 1);
			mpptWorkInfo.setBatteryVoltage(batVoltage[0].getValue() /DOUBLE_HUNDRED);
			//Charging current (battery)
			Register[] chargingCurrent = handler.readMultipleRegisters(886, 1);
			mpptWorkInfo.setChargingCurrent(chargingCurrent[0].getValue() /DOUBLE_HUNDRED);
			//charging power
			Register[] chargingPower = handler.readMultipleRegisters(889, 1);
			mpptWorkInfo.setChargingPower(chargingPower[0].getValue());
			//Unit temperature
			Register[] unitTemperatureQry = handler.readMultipleRegisters(890, 1);
			int unitTemperature = unitTemperatureQry[0].getValue();
			// Registers hold unsigned 16-bit values, so readings above 32768 are shifted into the
			// negative range: a raw 65526 becomes -10.
			if(unitTemperature > 32768){
				unitTemperature = unitTemperature - 65536 ;//Negative value processing
			}
			mpptWorkInfo.setUnitTemperature(unitTemperature);
			//Remote battery voltage (SPC/ BMS)
			Register[] remoteBatVoltage = handler.readMultipleRegisters(891, 1);
			mpptWorkInfo.setRemoteBatVoltage(remoteBatVoltage[0].getValue());
			//Remote battery temperature (BMS)
			Register[] remoteBatTemperatureQry = handler.readMultipleRegisters(892, 1);
			int remoteBatTemperature = remoteBatTemperatureQry[0].getValue();
			if(remoteBatTemperature > 32768){
				remoteBatTemperature = remoteBatTemperature - 65536 ;//Negative value processing
			}
			mpptWorkInfo.setRemoteBatTemperature(remoteBatTemperature);
			//Holding register 2:Battery work status ( register 0x01AE )
			Register[] status = handler.readMultipleRegisters(430, 1);
			// Register 430 is unpacked into a 16-bit vector, with indices as arranged after
			// toggleAccess. Bit 0 sets the parameter-modified flag, bit 1 the charge-work flag and
			// bit 2 the equalization-allowed flag.
			BitVector bits = new BitVector(16);
			bits.setBytes(status[0].toBytes(),16);
			bits.toggleAccess(true);
			if(bits.getBit(0)){
				mpptWorkInfo.setParaModify(true);
			}else{
				mpptWorkInfo.setParaModify(false);
			}
			if(bits.getBit(1)){
				mpptWorkInfo.setChargeWork(true);
			}else{
				mpptWorkInfo.setChargeWork(false);
			}
			MpptConfigData mpptConfigData = (MpptConfigData) this.getBeanBag().getBean("mpptconfigdata");
			if(bits.getBit(2)){
				mpptWorkInfo.setAllowEQ(true);
				// The equalization-allowed bit is also mirrored into the config bean as the string
				// "true" or "false".
				mpptConfigData.setBatEqualizationActivate("true");
			}else{
				mpptWorkInfo.setAllowEQ(false);
				mpptConfigData.setBatEqualizationActivate("false");
			}
			Register[] nextEqualize = handler.readMultipleRegisters(444, 1);
			String nextEqualization = String.valueOf(nextEqualize[0].getValue());
			mpptWorkInfo.setNextEqualizationRemainTime(nextEqualization);
			// pollQueryStatus passes this timestamp to EventsHandler with each new warning.
			mpptWorkInfo.setCurrentTime(new Date());
			// The result of paralleController is ignored, and it catches exceptions from its stage
			// logic, so the outcome here rests on the register reads above.
			paralleController();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Turns fault bits from three registers starting at address 3 into event codes. A code goes to
	 * EventsHandler only when it is not already in the warning list, so a fault that stays set is
	 * reported once. When its bit clears the code is removed, so a later recurrence is reported
	 * again. On success this resets reconnectTimes; any exception clears the work bean and
	 * increments reconnectTimes.
	 */
	@Override
	public boolean pollQueryStatus() {
		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) this.getBeanBag().getBean("mpptworkinfo");
		try {
			ModbusHandler handler = getHandler();
			if (null == handler) {
				return false;
			}
			// One-second pause before the read, plus 2.5 seconds before each newly raised event,
			// so a cycle with several new faults takes several seconds.
			Thread.sleep(1000);
			//Tag 8: BatteryReverseIdentificationInvert
			//Tag 9: C1BatteryVoltageGreaterThanTheUpperLimit 
			//Tag 10: C1BatteryVoltageLessThanTheLowerLimit
			//Tag 11: C1InternalConnectionMalfunctionCheckCircuit 
			//Tag 12: C1ColFailure
			//Tag 13: C1VSched failure 
			//Tag 14: C1HighTemperatureFailure 
			mpptWorkInfo.setProdid("P34");
			mpptWorkInfo.setSerialno(this.getProtocol().getSerialNo());
			// qpiws[0] supplies bits 8 to 14 (codes 4001 to 4007), qpiws[1] bits 11 to 14 (4020 to
			// 4023) and qpiws[2] bit 5 (4024).
			Register[] qpiws = handler.readMultipleRegisters(3, 3);
			BitVector bits0 = new BitVector(16);
			bits0.setBytes(qpiws[0].toBytes(),16);
			bits0.toggleAccess(true);
			if(bits0.getBit(8)){
				if(!mpptWorkInfo.getWarnings().contains("4001")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4001");//BatteryReverseIdentificationInvert. 
					mpptWorkInfo.addWarning("4001");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4001")){
					mpptWorkInfo.getWarnings().remove("4001");
				}
			}
			if(bits0.getBit(9)){
				if(!mpptWorkInfo.getWarnings().contains("4002")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4002");//C1BatteryVoltageGreaterThanTheUpperLimit. 
					mpptWorkInfo.addWarning("4002");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4002")){
					mpptWorkInfo.getWarnings().remove("4002");
				}
			}
			if(bits0.getBit(10)){
				if(!mpptWorkInfo.getWarnings().contains("4003")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4003");//C1BatteryVoltageLessThanTheLowerLimit.
					mpptWorkInfo.addWarning("4003");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4003")){
					mpptWorkInfo.getWarnings().remove("4003");
				}
			}
			if(bits0.getBit(11)){
				if(!mpptWorkInfo.getWarnings().contains("4004")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4004");//C1InternalConnectionMalfunctionCheckCircuit.
					mpptWorkInfo.addWarning("4004");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4004")){
					mpptWorkInfo.getWarnings().remove("4004");
				}
			}
			if(bits0.getBit(12)){
				if(!mpptWorkInfo.getWarnings().contains("4005")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4005");//C1ColFailure.
					mpptWorkInfo.addWarning("4005");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4005")){
					mpptWorkInfo.getWarnings().remove("4005");
				}
			}
			if(bits0.getBit(13)){
				if(!mpptWorkInfo.getWarnings().contains("4006")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4006");//C1VSchedfailure.
					mpptWorkInfo.addWarning("4006");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4006")){
					mpptWorkInfo.getWarnings().remove("4006");
				}
			}
			if(bits0.getBit(14)){
				if(!mpptWorkInfo.getWarnings().contains("4007")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4007");//C1HighTemperatureFailure.
					mpptWorkInfo.addWarning("4007");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4007")){
					mpptWorkInfo.getWarnings().remove("4007");
				}
			}
			//Tag 11: C1BatteryNumberError
			//Tag 12: C1BMSFailure 
			//Tag 13: C1BMSCommunicationInterrupt
			//Tag 14: C1OutputShortCircuit  
			BitVector bits1 = new BitVector(16);
			bits1.setBytes(qpiws[1].toBytes(),16);
			bits1.toggleAccess(true);
			if(bits1.getBit(11)){
				if(!mpptWorkInfo.getWarnings().contains("4020")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4020");//C1BatteryNumberError 
					mpptWorkInfo.addWarning("4020");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4020")){
					mpptWorkInfo.getWarnings().remove("4020");
				}
			}
			if(bits1.getBit(12)){
				if(!mpptWorkInfo.getWarnings().contains("4021")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4021");//C1BMSFailure 
					mpptWorkInfo.addWarning("4021");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4021")){
					mpptWorkInfo.getWarnings().remove("4021");
				}
			}
			if(bits1.getBit(13)){
				if(!mpptWorkInfo.getWarnings().contains("4022")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4022");//C1BMSCommunicationInterrupt 
					mpptWorkInfo.addWarning("4022");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4022")){
					mpptWorkInfo.getWarnings().remove("4022");
				}
			}
			if(bits1.getBit(14)){
				if(!mpptWorkInfo.getWarnings().contains("4023")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4023");//C1OutputShortCircuit
					mpptWorkInfo.addWarning("4023");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4023")){
					mpptWorkInfo.getWarnings().remove("4023");
				}
			}
			//Tag 05: ParasitismNumberError
			BitVector bits2 = new BitVector(16);
			bits2.setBytes(qpiws[2].toBytes(),16);
			bits2.toggleAccess(true);
			if(bits2.getBit(5)){
				if(!mpptWorkInfo.getWarnings().contains("4024")){
					Thread.sleep(2500);
					EventsHandler.handleEvent(mpptWorkInfo.getProdid(), mpptWorkInfo.getSerialno(), mpptWorkInfo.getCurrentTime(), "4024");//ParasitismNumberError
					mpptWorkInfo.addWarning("4024");
				}
			}else{
				if(mpptWorkInfo.getWarnings().contains("4024")){
					mpptWorkInfo.getWarnings().remove("4024");
				}
			}
			// With no active warnings the device is flagged as ready; paralleChargeManager moves
			// from stage NO to CC only while this flag is true.
			if(mpptWorkInfo.getWarnings().size() == 0){
				mpptWorkInfo.setFromNOtoCC(true);
			}else{
				mpptWorkInfo.setFromNOtoCC(false);
			}
			reconnectTimes = 0;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			mpptWorkInfo.clear();
			reconnectTimes ++;
		}
		return false;
	}

	/**
	 * No capability query is made for this device, so it always reports success.
	 */
	@Override
	public boolean queryCapability() {
		return true;
	}

	/**
	 * Reads the charging settings into mpptconfigdata, pairing several with fixed minimum and
	 * maximum bounds. Codes are zero-padded to two digits before lookup, so a raw battery type 1
	 * becomes "01" and maps to "Flooded". A failed read prints the exception and returns false;
	 * fields already written keep their new values.
	 */
	@Override
	public boolean queryConfigData() {
		try {
			ModbusHandler handler = getHandler();
			if(null == handler){
				return false;
			}
			MpptConfigData mpptConfigData = (MpptConfigData) this.getBeanBag().getBean("mpptconfigdata");
			//Maximum battery charging current
			Register[] chargingCurrentQry = handler.readMultipleRegisters(1457, 1);
			String chargingCurrent = String.valueOf(chargingCurrentQry[0].getValue());
			mpptConfigData.setChargingCurrent(chargingCurrent);
			mpptConfigData.setMinChargingCurrent("10");
			mpptConfigData.setMaxChargingCurrent("60");
			//Absorption charging voltage
			Register[] absorptionVoltage = handler.readMultipleRegisters(798, 1);
			mpptConfigData.setAbsorptionVoltage(absorptionVoltage[0].getValue()/DOUBLE_HUNDRED);	
			mpptConfigData.setMinBatAbsorptionChargingVol(12d);
			mpptConfigData.setMaxBatAbsorptionChargingVol(15d);
			//Floating charging voltage
			Register[] floatVoltage = handler.readMultipleRegisters(187, 1);
			mpptConfigData.setFloatingVoltage(floatVoltage[0].getValue()/DOUBLE_HUNDRED);
			mpptConfigData.setMinBatFloatingChargingVol(12d);
			mpptConfigData.setMaxBatFloatingChargingVol(15d);
			//Battery type
			Register[] batteryTypeQry = handler.readMultipleRegisters(1478, 1);
			String batTypeStr = String.valueOf(batteryTypeQry[0].getValue());
			String batteryType = returnBatType(this.getFomatStr(batTypeStr, 2));
			mpptConfigData.setBatteryType(batteryType);
			//Remote battery voltage detection function (SPC/ BMS)
			Register[] remoteBatDetectQry = handler.readMultipleRegisters(896, 1);
			// Values other than 0 or 1 leave the placeholder "---".
			String remoteBatDetect = "---";
			if(remoteBatDetectQry[0].getValue() == 0){
				remoteBatDetect = "Disable";
			}else if(remoteBatDetectQry[0].getValue() == 1){
				remoteBatDetect = "Enable";
			}
			mpptConfigData.setRemoteBatVolDetect(remoteBatDetect);
			//Temperature compensation coefficient
			Register[] batTemperatureCompensation = handler.readMultipleRegisters(193, 1);
			int btcQry = batTemperatureCompensation[0].getValue();
			if(btcQry > 32768){
				btcQry = btcQry - 65536 ;//Negative value processing
			}
			// The signed coefficient is divided by ten, so a raw 65506 becomes -30 and then -3.0;
			// its bounds are set to -60 and 60.
			mpptConfigData.setBtsTemperatureCompensation(btcQry/DOUBLE_TEN);
			mpptConfigData.setMinTempCompensationRatio(-60d);
			mpptConfigData.setMaxTempCompensationRatio(60d);
			//External temperature sensor detection
			Register[] remoteTemperatureDetectQry = handler.readMultipleRegisters(180, 1);
			String remoteTemperatureDetectStr = this.getFomatStr(String.valueOf(remoteTemperatureDetectQry[0].getValue()), 2);
			String remoteTemperatureDetect = "---";
			if("00".equals(remoteTemperatureDetectStr)){
				remoteTemperatureDetect = "Disable";
			}else if("01".equals(remoteTemperatureDetectStr)){
				remoteTemperatureDetect = "Enable";
			}
			mpptConfigData.setRemoteTemperatureDetect(remoteTemperatureDetect);
			//Rated battery voltage setting
			Register[] batRatedVolSetQry = handler.readMultipleRegisters(188, 1);
			String batRatedVol = String.valueOf(batRatedVolSetQry[0].getValue());
			String  batRatedVolSet = returnBatRatedVol(this.getFomatStr(batRatedVol, 2));
			mpptConfigData.setBatteryRatedVol(batRatedVolSet);
			//Battery low voltage warning value
			Register[] batLowWarnVol = handler.readMultipleRegisters(898, 1);
			mpptConfigData.setBatLowWarnVol(batLowWarnVol[0].getValue()/DOUBLE_HUNDRED);	
			mpptConfigData.setMinBatLowWarnVol(10d);
			mpptConfigData.setMaxBatLowWarnVol(12.5);
			//Whether battery balancing is allowed
			Register[] batEqualizedQry = handler.readMultipleRegisters(440, 1);
			int batEqualized = batEqualizedQry[0].getValue();
			// Values other than 0 or 1 leave the previous setting untouched.
			if(batEqualized == 0){
				mpptConfigData.setBatEqualization("false");
			}else if(batEqualized == 1){
				mpptConfigData.setBatEqualization("true");
			}
			
			// Registers 441 to 447 are read as one block. If the block comes back null or short,
			// the method still reports success and the equalization fields keep their earlier
			// values. Index 0 is the equalization time, 1 the period, 2 the maximum current, 4 the
			// voltage, 5 the CV charge time and 6 the timeout.
			Register[] qbeqi = handler.readMultipleRegisters(441, 7);
			if(qbeqi == null || qbeqi.length != 7){
				return true;
			}
			//Battery equalization time
			String batterEqualizedTime = String.valueOf(qbeqi[0].getValue());
			mpptConfigData.setBatEqualizationTime(batterEqualizedTime);
			mpptConfigData.setMinBatEqualizationTime("5");
			mpptConfigData.setMaxBatEqualizationTime("900");
			//Battery equalization period
			String batEqualizationPeriod = String.valueOf(qbeqi[1].getValue());
			mpptConfigData.setBatEqualizationPeriod(batEqualizationPeriod);
			mpptConfigData.setMinBatEqualizationPeriod("0");
			mpptConfigData.setMaxBatEqualizationPeriod("90");
			//The maximum charging current of battery equalization
			String batEqualizationMaxCurrent = String.valueOf(qbeqi[2].getValue());
			mpptConfigData.setBatEqualizationMaxCurrent(batEqualizationMaxCurrent);
			mpptConfigData.setMinBatEqualizationMaxCurrent("5");
			mpptConfigData.setMaxBatEqualizationMaxCurrent("60");
			//Battery equalization charging voltage
			double batEqualizedVoltage = qbeqi[4].getValue()/DOUBLE_HUNDRED ;
			mpptConfigData.setBatEqualizedVoltage(batEqualizedVoltage);
			mpptConfigData.setMinBatEqualizedVoltage(12d);
			mpptConfigData.setMaxBatEqualizedVoltage(15.5d);
			//BatteryCVChargeTime
			String batCVChargeTime = this.getFomatStr(String.valueOf(qbeqi[5].getValue()), 3);
			// Times are padded to three digits, e.g. raw 60 becomes "060"; paralleChargeManager
			// later parses these strings back to integers.
			mpptConfigData.setBatCVChargeTime(batCVChargeTime);
			mpptConfigData.setMinBatCVChargeTime("5");
			mpptConfigData.setMaxBatCVChargeTime("900");	
			//BatteryEqualizedTimeout
			String batEqualizedTimeout = this.getFomatStr(String.valueOf(qbeqi[6].getValue()), 3);
			mpptConfigData.setBatEqualizedTimeout(batEqualizedTimeout);
			mpptConfigData.setMinBatEqualizedTimeout("5");
			mpptConfigData.setMaxBatEqualizedTimeout("900");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Reads default values into mpptdefaultdata. Unlike queryConfigData, an unrecognized remote
	 * battery detect value falls back to "Disable" rather than "---".
	 */
	@Override
	public boolean queryDefaultData() {
		try {
			ModbusHandler handler = getHandler();
			if(null == handler){
				return false;
			}
			MpptDefaultData mpptDefaultData = (MpptDefaultData) this.getBeanBag().getBean("mpptdefaultdata");
			//Rated Battery Voltage Setting
			Register[] batRatedVolQry = handler.readMultipleRegisters(880, 1);
			String batRatedVolStr = this.getFomatStr(String.valueOf(batRatedVolQry[0].getValue()),2);
			String batRatedVol = returnBatRatedVol(batRatedVolStr);
			mpptDefaultData.setBatRatedVol(batRatedVol);
			//MaxChargingCurrent
			Register[] chargingCurrent = handler.readMultipleRegisters(1191, 1);
			// Scaled by ten here, e.g. raw 600 gives 60.0, while queryConfigData stores its
			// charging current unscaled.
			mpptDefaultData.setMaxChargingCurrent(chargingCurrent[0].getValue()/DOUBLE_TEN);	
			//BatType
			Register[] batTypeQry = handler.readMultipleRegisters(1195, 1);
			String batTypeStr = String.valueOf(batTypeQry[0].getValue());
			String batType = returnBatType(this.getFomatStr(batTypeStr, 2));
			mpptDefaultData.setBatType(batType);
			//qdi
			Register[] qdi = handler.readMultipleRegisters(881, 4);
			// Four consecutive registers from 881 hold absorption voltage, float voltage, remote
			// battery detect and the signed temperature compensation.
			mpptDefaultData.setAbsorptionVoltage(qdi[0].getValue()/DOUBLE_HUNDRED);	
			mpptDefaultData.setFloatingVoltage(qdi[1].getValue()/DOUBLE_HUNDRED);
			int qryValue = qdi[2].getValue();
			String remoteBatDetect = "Disable";
			if(qryValue == 0){
				remoteBatDetect = "Disable";
			}else if(qryValue == 1){
				remoteBatDetect = "Enable";
			}
			mpptDefaultData.setRemoteBatVoltageDetect(remoteBatDetect);
			int btsTemperatureCompensationRatio = qdi[3].getValue();
			if(btsTemperatureCompensationRatio > 32768){
				btsTemperatureCompensationRatio = btsTemperatureCompensationRatio - 65536 ;//Negative value processing
			}
			mpptDefaultData.setBtsTemperatureCompensation(btsTemperatureCompensationRatio/DOUBLE_TEN);	
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Maps a two-digit code to a battery type name; any other code, including an unpadded or
	 * longer string, yields "----".
	 */
	private String returnBatType(String batTypeStr) {
		String batType = "----";
		if("00".equals(batTypeStr)){
			batType = "AGM";
		}else if("01".equals(batTypeStr)){
			batType = "Flooded";
		}else if("02".equals(batTypeStr)){
			batType = "Customized";
		}
		return batType;
	}
	/**
	 * Maps a two-digit code to a rated voltage label: "00" means Auto and "01" to "04" mean 12V to
	 * 48V; anything else gives "----".
	 */
	private String returnBatRatedVol(String batRatedVolSet) {
		String batRatedVol = "----";
		if("00".equals(batRatedVolSet)){
			batRatedVol = "Auto";
		}else if("01".equals(batRatedVolSet)){
			batRatedVol = "12V";
		}else if("02".equals(batRatedVolSet)){
			batRatedVol = "24V";
		}else if("03".equals(batRatedVolSet)){
			batRatedVol = "36V";	
		}else if("04".equals(batRatedVolSet)){
			batRatedVol = "48V";	
		}
		return batRatedVol;
	}

	/**
	 * Fills the machine-info bean and keeps it in mpptMachineInfo for the stage logic. The field
	 * is assigned before the handler check, so it is set even when the method returns false.
	 * Several values come from the same registers queryConfigData reads.
	 */
	@Override
	public boolean queryMachineInfo() {
		mpptMachineInfo = (MpptMachineInfo) this.getBeanBag().getBean("mpptmachineinfo");
		try {
			ModbusHandler handler = getHandler();
			if(null == handler){
				return false;
			}
			mpptMachineInfo.setSerialno(handler.getSerialNo());
			//Main firmware version
			Register[] qvfw = handler.readMultipleRegisters(993, 4);
			// Each of the four registers yields two bytes decoded as characters with the platform
			// charset; each piece is trimmed and appended to one version string.
			String mainFirmwareVersion = "";
			for(int item = 0 ;item < qvfw.length ; item++){
				mainFirmwareVersion += (new String(qvfw[item].toBytes())).trim();
			}
			mpptMachineInfo.setMainFirmwareVersion(mainFirmwareVersion);
			//MaxOutputPower
			Register[] maxOutputPower = handler.readMultipleRegisters(1215, 1);
			mpptMachineInfo.setMaxOutputPower(maxOutputPower[0].getValue());
			//BatVoltage
			Register[] batVoltage = handler.readMultipleRegisters(813, 1);
			mpptMachineInfo.setBatVoltage(batVoltage[0].getValue());	
			//MaxChargingCurrent
			Register[] chargingCurrent = handler.readMultipleRegisters(1457, 1);
			mpptMachineInfo.setMaxChargingCurrent(chargingCurrent[0].getValue());
			//BatAbsorptionVoltage
			Register[] absorptionVoltage = handler.readMultipleRegisters(798, 1);
			mpptMachineInfo.setBatAbsorptionVoltage(absorptionVoltage[0].getValue()/DOUBLE_HUNDRED);
			//BatFloatVoltage
			Register[] floatVoltage = handler.readMultipleRegisters(187, 1);
			mpptMachineInfo.setBatFloatVoltage(floatVoltage[0].getValue()/DOUBLE_HUNDRED);
			//BatType
			Register[] batteryTypeQry = handler.readMultipleRegisters(1478, 1);
			String batTypeStr = String.valueOf(batteryTypeQry[0].getValue());
			String batteryType = returnBatType(this.getFomatStr(batTypeStr, 2));
			mpptMachineInfo.setBatType(batteryType);
			//RemoteBatDetect
			Register[] remoteBatDetectQry = handler.readMultipleRegisters(896, 1);
			String remoteBatDetect = "---";
			if(remoteBatDetectQry[0].getValue() == 0){
				remoteBatDetect = "Disable";
			}else if(remoteBatDetectQry[0].getValue() == 1){
				remoteBatDetect = "Enable";
			}
			mpptMachineInfo.setRemoteBatDetect(remoteBatDetect);
			//Temperature compensation coefficient 
			Register[] batTemperatureCompensation = handler.readMultipleRegisters(193, 1);
			int btcQry = batTemperatureCompensation[0].getValue();
			if(btcQry > 32768){
				btcQry = btcQry - 65536 ;//Negative value processing
			}
			mpptMachineInfo.setBatTemperatureCompensation(btcQry/DOUBLE_TEN);	
			//Remote Temperature Detect
			Register[] remoteTemperatureDetectQry = handler.readMultipleRegisters(180, 1);
			String remoteTemperatureDetectStr = this.getFomatStr(String.valueOf(remoteTemperatureDetectQry[0].getValue()), 2);
			String remoteTemperatureDetect = "---";
			if("00".equals(remoteTemperatureDetectStr)){
				remoteTemperatureDetect = "Disable";
			}else if("01".equals(remoteTemperatureDetectStr)){
				remoteTemperatureDetect = "Enable";
			}
			mpptMachineInfo.setRemoteTemperatureDetect(remoteTemperatureDetect);
			//Rated Battery Voltage Setting
			Register[] batRatedVolSetQry = handler.readMultipleRegisters(188, 1);
			String batRatedVol = String.valueOf(batRatedVolSetQry[0].getValue());
			String batRatedVolSet = returnBatRatedVol(this.getFomatStr(batRatedVol, 2));
			mpptMachineInfo.setBatRatedVolSet(batRatedVolSet);
			//Number of batteries in series
			Register[] batSerial = handler.readMultipleRegisters(897, 1);
			// This series battery count scales every voltage target and the temperature derating
			// in paralleChargeManager.
			mpptMachineInfo.setBatSerial(batSerial[0].getValue());	
			//Battery Low Warn Vol
			Register[] batLowWarnVol = handler.readMultipleRegisters(898, 1);
			mpptMachineInfo.setBatLowWarnVol(batLowWarnVol[0].getValue()/DOUBLE_HUNDRED);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Self-test is not offered, and querySelfTestResult does nothing.
	 */
	@Override
	public boolean supportSelfTest() {
		return false;
	}

	@Override
	public void querySelfTestResult() {
		
	}
	/**
	 * Left-pads value with zeros to count characters, treating null as empty: ("1", 2) gives "01",
	 * (null, 2) gives "00", and ("123", 2) stays "123".
	 */
	public String getFomatStr(String value, int count){
		if(value == null){
			value = new String();
		}
		String valueStr = value;
		int end = count - valueStr.length();
		for(int i = 0 ; i < end ; i ++){
			valueStr = "0" + valueStr;
		}
		return valueStr;
	}

	/**
	 * While parallel charging is enabled, runs the stage machine under the inherited lock;
	 * otherwise it resets all stage state for this serial number. It always returns true.
	 * Exceptions from the stage machine are printed and swallowed, and the finally block releases
	 * the lock.
	 */
	@Override
	public boolean paralleController() {
		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) this.getBeanBag().getBean("mpptworkinfo");
		if(mpptWorkInfo.isParallelChgEnable()){
			try {
				lock.lock();
				this.paralleChargeManager();
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				lock.unlock();
			}
		}else{
			chgManageClear(mpptWorkInfo);
		}
		return true;
	}
	/**
	 * Runs one cycle of the stage machine. When the device is not charging, it resets everything
	 * and stops. Otherwise it refreshes stage data from the device; on the first cycle after a
	 * reset it only seeds offsets and returns. Later cycles aggregate voltages and currents across
	 * serial numbers, pick a transition from the current stage, and publish the result through
	 * forceChargingStage.
	 */
	private void paralleChargeManager() throws Exception {
		MpptConfigData mpptConfigData = (MpptConfigData) this.getBeanBag().getBean("mpptconfigdata");
		MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) this.getBeanBag().getBean("mpptworkinfo");
		if(!mpptWorkInfo.isChargeWork()){
			chgManageClear(mpptWorkInfo);
			return ;
		}
		qchginf();
		// The seeding cycle leaves the timers empty; initTimeCalculator fills them on the next
		// cycle, before any span is read.
		if(exeOnce){
			initChgStage(mpptWorkInfo);
			exeOnce = false;
			return;
		}
		initTimeCalculator();
		//CalculateTemperatureCoefficient
		int temperature = VolUtil.parseInt(mpptWorkInfo.getTemperature());
		// Example: temperature 35, 4 batteries in series and a coefficient of 3.0 give
		// (35-25)*4*3.0/1000 = 0.12. A negative result, as with a negative coefficient, is clamped
		// to 0, so the derating is only ever added to the measured maximum and minimum voltages.
		double deratingBatChgVol = (temperature-25)*(mpptMachineInfo.getBatSerial())*(mpptConfigData.getBtsTemperatureCompensation())/1000;
		if(deratingBatChgVol < 0){
			deratingBatChgVol = 0d;
		}
		//CurrentBatVoltageInfo
		double batVol = mpptWorkInfo.getBatteryVoltage();
		// This device's voltage is stored under its serial number before getMaxBatVol and
		// getMinBatVol are called, so the aggregates include the current reading.
		batteryMap.put(mpptWorkInfo.getSerialno(), batVol);
		maxBatVol = getMaxBatVol(mpptWorkInfo.getSerialno()) + deratingBatChgVol;
		minBatVol =  getMinBatVol(mpptWorkInfo.getSerialno()) + deratingBatChgVol;
		//CurrentChgCurrent
		ChgCurrent.put(mpptWorkInfo.getSerialno(), mpptWorkInfo.getChargingCurrent());
		// Current and its configured maximum are likewise stored per serial number before
		// getIbatsum and getIbatmaxsum produce the totals compared below.
		setMaxChgCurrent.put(mpptWorkInfo.getSerialno(), mpptConfigData.getChargingCurrent());
		double iBatsum = getIbatsum(mpptWorkInfo.getSerialno());
		double iBatmaxsum = getIbatmaxsum(mpptWorkInfo.getSerialno());
		//ChgVoltage
		double floatChgVol = mpptConfigData.getFloatingVoltage()*mpptMachineInfo.getBatSerial();
		// Per-battery targets are multiplied by the series count: a float value of 13.5 with 4
		// batteries gives 54.0, and an absorption value of 14.4 gives 57.6.
		double cvChargingVol = mpptConfigData.getAbsorptionVoltage()*mpptMachineInfo.getBatSerial();
		double maxEQchagCur = VolUtil.parseDouble(mpptConfigData.getBatEqualizationMaxCurrent());
		setMaxEqChgCurrent.put(mpptWorkInfo.getSerialno(), maxEQchagCur);
		double maxEQchagCurSum = getMaxEqChgCurrentSum(mpptWorkInfo.getSerialno());
		//ChargingStageControl
		boolean ifbatEq = (VolUtil.parseBoolean(mpptConfigData.getBatEqualization()) && mpptWorkInfo .isAllowEQ());
		// Equalization needs both the configured setting and the device's equalization-allowed
		// bit. Stage NO leaves only through the ready flag set by pollQueryStatus. Stage NO also
		// restamps every timer, so each span starts again from zero.
		if(fChgStage == CHARGING_STAGE_NO){
			if(mpptWorkInfo.isFromNOtoCC()){
				fChgStage = CHARGING_STAGE_CC;
			}
			initTimeCalculator(CHARGING_STAGE_NO);
		}else if(fChgStage == CHARGING_STAGE_CC){
			initTimeCalculator(CHARGING_STAGE_CC);
			sumTimeCC = (int) (initTimeCC + DateUtils.minDiff(timeCC.get(0), timeCC.get(1)));
			// CC moves to CV once the highest voltage exceeds 0.3 below the absorption target,
			// e.g. above 57.3 for 57.6. Float wins when its condition has held for a span of 1:
			// voltage above the float target while total current is under a tenth of the summed
			// maximum.
			boolean ccToCV = (maxBatVol > cvChargingVol-0.3);// ccToCV
			boolean ccToFloat = false, toFloat = (maxBatVol > floatChgVol && iBatsum < iBatmaxsum/10);// caculate C1min ,if 1min then ccToFloat
			if(toFloat){
				if(ccToFloatDate.isEmpty()){
					ccToFloatDate.add(0, new Date());
					ccToFloatDate.add(1, new Date());
				}else{
					ccToFloatDate.add(1, new Date());
				}
				long c1min = DateUtils.minDiff(ccToFloatDate.get(0), ccToFloatDate.get(1));
				if(c1min >= 1){
					ccToFloat = true;
				}
			}
			if(ccToFloat){
				fChgStage = CHARGING_STAGE_FL;
			}else if(ccToCV){
				fChgStage = CHARGING_STAGE_CV;
			}
		}else if(fChgStage == CHARGING_STAGE_CV){
			initTimeCalculator(CHARGING_STAGE_CV);
			sumTimeCV = (int) (initTimeCV + DateUtils.minDiff(timeCV.get(0), timeCV.get(1)));
			int cvTime = VolUtil.parseInt(mpptConfigData.getBatCVChargeTime());
			// CV ends in float when its total time reaches the configured CV charge time, or when
			// the float condition has held for a span of 1. Equalization wins over float if
			// voltage is within 0.5 of the absorption target, total current is below the summed
			// equalization maximum, and equalization is enabled.
			boolean cvToEq = (maxBatVol > cvChargingVol-0.5 && iBatsum < maxEQchagCurSum);//cvToEq
			boolean cvToFloat = false, toFloat = (maxBatVol > floatChgVol && iBatsum < iBatmaxsum/10) ;// caculate C1min ,if 1min then cvToFloat
			if(sumTimeCV >= cvTime){
				cvToFloat = true;
			}else{
				if(toFloat){
					if(cvToFloatDate.isEmpty()){
						cvToFloatDate.add(0, new Date());
						cvToFloatDate.add(1, new Date());
					}else{
						cvToFloatDate.add(1, new Date());
					}
					long c1min = DateUtils.minDiff(cvToFloatDate.get(0), cvToFloatDate.get(1));
					if(c1min >= 1){
						cvToFloat = true;
					}
				}
			}
			if(cvToEq && ifbatEq){
				fChgStage = CHARGING_STAGE_EQ;
			}else if(cvToFloat){
				fChgStage = CHARGING_STAGE_FL;
			}
		}else if(fChgStage == CHARGING_STAGE_FL){
			initTimeCalculator(CHARGING_STAGE_FL);
			sumTimeFL = (int) (initTimeFL + DateUtils.minDiff(timeFL.get(0), timeFL.get(1)));
			// From float, equalization needs voltage within 0.5 of the float target and low
			// current. Return to CC is immediate if the lowest voltage drops the series count
			// below the float target, e.g. below 50.0 for 54.0 with 4 batteries. It also returns
			// to CC once the span since the lowest voltage first fell 0.5 below reaches 30, taking
			// the largest span across serial numbers.
			boolean floatToEq = (maxBatVol > floatChgVol-0.5 && iBatsum < maxEQchagCurSum);//floatToEq
			boolean floatToCC1 = minBatVol < (floatChgVol - mpptMachineInfo.getBatSerial());
			boolean floatToCC2 = false;
			if(minBatVol < floatChgVol-0.5){
				if(floatToCcDate.isEmpty()){
					floatToCcDate.add(0, new Date());
					floatToCcDate.add(1, new Date());
				}else{
					floatToCcDate.add(1, new Date());
				}
				long c30min = DateUtils.minDiff(floatToCcDate.get(0), floatToCcDate.get(1));
				floatC30MinMap.put(mpptWorkInfo.getSerialno(), c30min);
				c30min = getMaxC30Min(floatC30MinMap, mpptWorkInfo.getSerialno());
				floatToCC2 = (c30min >= 30);
			}
			if(floatToEq && ifbatEq){
				fChgStage = CHARGING_STAGE_EQ;
			}else{
				if(floatToCC1||floatToCC2){
					fChgStage = CHARGING_STAGE_CC;
				}
			}
		}else if(fChgStage == CHARGING_STAGE_EQ){
			initTimeCalculator(CHARGING_STAGE_EQ);
			sumTimeEQ = (int) (initTimeEQ + DateUtils.minDiff(timeEQ.get(0), timeEQ.get(1)));
			// Equalization returns to float when it is disabled or its total time reaches the
			// timeout. After the configured equalization time it returns only once voltage is
			// within 0.3 of the target, e.g. above 61.7 for 15.5 times 4.
			double batEqVol = mpptConfigData.getBatEqualizedVoltage() * mpptMachineInfo.getBatSerial();
			int batEqTimeout = VolUtil.parseInt(mpptConfigData.getBatEqualizedTimeout());
			int batEqTime = VolUtil.parseInt(mpptConfigData.getBatEqualizationTime());
			if(((!ifbatEq) || (sumTimeEQ >= batEqTimeout)) ){
				fChgStage = CHARGING_STAGE_FL;
			}else if(sumTimeEQ >= batEqTime){
				if(maxBatVol > batEqVol - 0.3){
					fChgStage = CHARGING_STAGE_FL;
				}
			}
		}
		// The stage is published even when no transition happened this cycle.
		forceChargingStage(mpptWorkInfo);
	}

	/**
	 * Recomputes every stage total from its timer and stores the totals and fChgStage under this
	 * serial number. It then passes the stage from getPriorityChgStage and the largest total of
	 * each stage across serial numbers to setChgManage. Each timer must already hold two entries,
	 * since get(1) is read on every list.
	 */
	private void forceChargingStage(MpptWorkInfo mpptWorkInfo) {
		sumTimeCC = (int) (initTimeCC + DateUtils.minDiff(timeCC.get(0), timeCC.get(1)));
		sumTimeCV = (int) (initTimeCV + DateUtils.minDiff(timeCV.get(0), timeCV.get(1)));
		sumTimeFL = (int) (initTimeFL + DateUtils.minDiff(timeFL.get(0), timeFL.get(1)));
		sumTimeEQ = (int) (initTimeEQ + DateUtils.minDiff(timeEQ.get(0), timeEQ.get(1)));
		stageTimeCCMap.put(mpptWorkInfo.getSerialno(), sumTimeCC);
		stageTimeCVMap.put(mpptWorkInfo.getSerialno(), sumTimeCV);
		stageTimeFLMap.put(mpptWorkInfo.getSerialno(), sumTimeFL);
		stageTimeEQMap.put(mpptWorkInfo.getSerialno(), sumTimeEQ);
		int maxStageTimeCC = getMaxStageTime(stageTimeCCMap, mpptWorkInfo.getSerialno());
		int maxStageTimeCV = getMaxStageTime(stageTimeCVMap, mpptWorkInfo.getSerialno());
		int maxStageTimeFL = getMaxStageTime(stageTimeFLMap, mpptWorkInfo.getSerialno());
		int maxStageTimeEQ = getMaxStageTime(stageTimeEQMap, mpptWorkInfo.getSerialno());
		priorityChgStage.put(mpptWorkInfo.getSerialno(), fChgStage);
		int priorityStage = getPriorityChgStage(mpptWorkInfo.getSerialno());
		setChgManage(priorityStage, maxStageTimeCC, maxStageTimeCV,maxStageTimeFL,maxStageTimeEQ);
	}

	/**
	 * Reads registers 427 to 434. Index 0 is the stage; 1, 2, 4 and 5 are the CC, CV, float and EQ
	 * times; 6 and 7 are the forced stage and its time. A stage time above 999 ends the method
	 * there, so later fields, the shared maps and fChgStage keep their previous values.
	 * Exceptions, including a missing handler, are printed and swallowed.
	 */
	private void qchginf() {
		try {
			ModbusHandler handler = getHandler();
			MpptWorkInfo mpptWorkInfo = (MpptWorkInfo) this.getBeanBag().getBean("mpptworkinfo");
			Register[] qchginf = handler.readMultipleRegisters(427, 8);
			mpptWorkInfo.setChargingStage(qchginf[0].getValue());
			int stageTimeCC = qchginf[1].getValue();
			if(stageTimeCC > 999){
				return;
			}
			mpptWorkInfo.setStageTimeCC(stageTimeCC);
			int stageTimeCV = qchginf[2].getValue();
			if(stageTimeCV > 999){
				return;
			}
			mpptWorkInfo.setStageTimeCV(stageTimeCV);
			int stageTimeFloat = qchginf[4].getValue();
			if(stageTimeFloat > 999){
				return;
			}
			mpptWorkInfo.setStageTimeFloat(stageTimeFloat);
			int stageTimeEQ = qchginf[5].getValue();
			if(stageTimeEQ > 999){
				return;
			}
			mpptWorkInfo.setStageTimeEQ(stageTimeEQ);
			mpptWorkInfo.setForceChargingStage(qchginf[6].getValue());
			int forceChargingStageTime = qchginf[7].getValue();
			mpptWorkInfo.setForceChargingStageTime(forceChargingStageTime);
			
			stageTimeCCMap.put(mpptWorkInfo.getSerialno(), stageTimeCC);
			stageTimeCVMap.put(mpptWorkInfo.getSerialno(), stageTimeCV);
			stageTimeFLMap.put(mpptWorkInfo.getSerialno(), stageTimeFloat);
			stageTimeEQMap.put(mpptWorkInfo.getSerialno(), stageTimeEQ);
			// The reported stage replaces fChgStage before the stage machine runs, so each cycle
			// evaluates transitions from the device's own stage.
			fChgStage = mpptWorkInfo.getChargingStage();
			priorityChgStage.put(mpptWorkInfo.getSerialno(), fChgStage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seeds the offsets and totals from the largest stage times recorded across serial numbers, so
	 * timing continues from those values. setChgManage is called only when the priority stage is
	 * not NO.
	 */
	private void initChgStage(MpptWorkInfo mpptWorkInfo) {
		int priorityStage = getPriorityChgStage(mpptWorkInfo.getSerialno());
		int maxStageTimeCC = getMaxStageTime(stageTimeCCMap, mpptWorkInfo.getSerialno());
		int maxStageTimeCV = getMaxStageTime(stageTimeCVMap, mpptWorkInfo.getSerialno());
		int maxStageTimeFL = getMaxStageTime(stageTimeFLMap, mpptWorkInfo.getSerialno());
		int maxStageTimeEQ = getMaxStageTime(stageTimeEQMap, mpptWorkInfo.getSerialno());
		initTimeCC = maxStageTimeCC;
		initTimeCV = maxStageTimeCV;
		initTimeFL = maxStageTimeFL;
		initTimeEQ = maxStageTimeEQ;
		sumTimeCC = initTimeCC;
		sumTimeCV = initTimeCV;
		sumTimeFL = initTimeFL;
		sumTimeEQ = initTimeEQ;
		if(priorityStage != CHARGING_STAGE_NO){
			setChgManage(priorityStage, sumTimeCC, sumTimeCV, sumTimeFL,sumTimeEQ);
		}
	}
	/**
	 * Gives each empty timer a start and latest stamp of the current time; timers that already
	 * hold entries are left alone.
	 */
	private void initTimeCalculator() {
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
	 * Restamps the timers for the stage being run. The active stage gets the current time at index
	 * 1, so its span grows: [start, old] becomes [start, now, old] and is trimmed to [start, now].
	 * The other stages have their offsets zeroed, their hold timers cleared, and the current time
	 * inserted at index 0. Stage NO inserts both stamps in every list and clears every hold timer,
	 * so each list trims to two near-equal dates.
	 */
	private void initTimeCalculator(int stage) {
		if(stage == CHARGING_STAGE_NO){
			floatCalculatorClear();
			timeCC.add(0, new Date());
			timeCC.add(1, new Date());
			timeCV.add(0, new Date());
			timeCV.add(1, new Date());
			timeFL.add(0, new Date());
			timeFL.add(1, new Date());
			timeEQ.add(0, new Date());
			timeEQ.add(1, new Date());	
		}else if(stage == CHARGING_STAGE_CC){
			cvToFloatDate.clear();
			eqToFloatDate.clear();
			floatToCcDate.clear();
			initTimeCV = 0;
			initTimeFL = 0;
			initTimeEQ = 0;
			timeCV.add(0, new Date());
			timeFL.add(0, new Date());
			timeEQ.add(0, new Date());
			if(timeCC.isEmpty()){
				timeCC.add(0, new Date());
				timeCC.add(1, new Date());
			}else{
				timeCC.add(1, new Date());
			}
		}else if(stage == CHARGING_STAGE_CV){
			ccToFloatDate.clear();
			eqToFloatDate.clear();
			floatToCcDate.clear();
			initTimeCC = 0;
			initTimeFL = 0;
			initTimeEQ = 0;
			timeCC.add(0, new Date());
			timeFL.add(0, new Date());
			timeEQ.add(0, new Date());
			if(timeCV.isEmpty()){
				timeCV.add(0, new Date());
				timeCV.add(1, new Date());
			}else{
				timeCV.add(1, new Date());
			}
		}else if(stage == CHARGING_STAGE_FL){
			ccToFloatDate.clear();
			cvToFloatDate.clear();
			eqToFloatDate.clear();
			initTimeCC = 0;
			initTimeCV = 0;
			initTimeEQ = 0;
			timeCC.add(0, new Date());
			timeCV.add(0, new Date());
			timeEQ.add(0, new Date());
			if(timeFL.isEmpty()){
				timeFL.add(0, new Date());
				timeFL.add(1, new Date());	
			}else{
				timeFL.add(1, new Date());
			}
		}else if(stage == CHARGING_STAGE_EQ){
			ccToFloatDate.clear();
			cvToFloatDate.clear();
			floatToCcDate.clear();
			initTimeCC = 0;
			initTimeCV = 0;
			initTimeFL = 0;
			timeCC.add(0, new Date());
			timeCV.add(0, new Date());
			timeFL.add(0, new Date());
			if(timeEQ.isEmpty()){
				timeEQ.add(0, new Date());
				timeEQ.add(1, new Date());	
			}else{
				timeEQ.add(1, new Date());
			}
		}
		// Trimming after the inserts keeps the two front entries, which are the ones
		// DateUtils.minDiff reads.
		trimTimer(timeCC);
		trimTimer(timeCV);
		trimTimer(timeFL);
		trimTimer(timeEQ);
	}
	/**
	 * Keeps only the two entries read (index 0 and 1) of a timer list.
	 */
	private void trimTimer(List<Date> timer) {
		while (timer.size() > 2) {
			timer.remove(timer.size() - 1);
		}
	}
	/**
	 * Clears the local timers, totals and hold timers, and writes zeros for this serial number
	 * into the inherited stage-time, float-span and priority maps. Setting exeOnce makes the next
	 * charging cycle reseed before any transition is evaluated.
	 */
	private void chgManageClear(MpptWorkInfo mpptWorkInfo) {
		floatCalculatorClear();
		timeCC.clear();
		timeCV.clear();
		timeFL.clear();
		timeEQ.clear();
		sumTimeCC = 0;
		sumTimeCV = 0;
		sumTimeFL = 0;
		sumTimeEQ = 0;
		exeOnce = true;
		stageTimeCCMap.put(mpptWorkInfo.getSerialno(), 0);
		stageTimeCVMap.put(mpptWorkInfo.getSerialno(), 0);
		stageTimeFLMap.put(mpptWorkInfo.getSerialno(), 0);
		stageTimeEQMap.put(mpptWorkInfo.getSerialno(), 0);
		floatC30MinMap.put(mpptWorkInfo.getSerialno(), 0L);
		priorityChgStage.put(mpptWorkInfo.getSerialno(), 0);
	}
	/**
	 * Clears the four hold timers, so any pending float or return-to-CC condition must start
	 * holding again.
	 */
	public void floatCalculatorClear() {
		ccToFloatDate.clear();
		cvToFloatDate.clear();
		eqToFloatDate.clear();
		floatToCcDate.clear();
	}
}
