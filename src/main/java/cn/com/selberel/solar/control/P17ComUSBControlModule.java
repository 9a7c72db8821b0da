/*
 * Turns setting changes into ASCII set commands for a device reached through an IComUSBHandler,
 * and reports whether each command was acknowledged. Most setters scale their numbers by 10, by
 * 100 or by 1/20 and truncate them with an int cast. They then zero-pad the results with
 * String.format into fixed-width, comma-separated fields and pass a command code plus that
 * parameter to excuteSetCommand. That method returns true only on an exact "(ACK" reply, and the
 * setters turn an exception inside their try block into false. Several setters pick a different
 * code, field width or field order from JudgeUtil device checks, and paired setters fill the other
 * half of a two-field command from the current processor's ConfigData. setModelChange and the
 * work-mode setters chain their steps through a nextStep flag, so the first refused command stops
 * the steps after it.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.log4j.Logger;

/**
 * Implements the control interfaces with P17 command encodings. The handler, ConfigData and
 * Capability go to the superclass, and the handler is read back through getHandler each time a
 * command is sent.
 */
public class P17ComUSBControlModule extends P16ComUSBControlModule implements IP1516ControlModule, IP16ControlModule {
	private Logger logger = Logger.getLogger(P17ComUSBControlModule.class);
	public P17ComUSBControlModule(Object handler, ConfigData config, Capability capability) {
		super(handler, config, capability);
	}
	
	/**
	 * With a null parameter, excuteSetCommand sends only the bare code "PF".
	 */
	@Override
	public boolean setPF() {
		boolean result = true;
		try {
			result = this.excuteSetCommand("PF", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setCapability(String x, boolean isEnable) {
		boolean result = true;
		try {
			result = this.excuteSetCommand(isEnable ? "PE" : "PD", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setBT2(String x) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BT2", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setPGF(String x, boolean isEnable) {
		boolean result = true;
		try {
			result = this.excuteSetCommand(isEnable ? "PGFE" : "PGFD", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setPRF(String x, boolean isEnable) {
		boolean result = true;
		try {
			result = excuteSetCommand(isEnable ? "PRFE" : "PRFD", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The text passed as value is appended to "ED" to form the code, and isEnable becomes the
	 * parameter. So value "A" with isEnable "1" sends "EDA1", the same string setModelChange
	 * builds for its first flag.
	 */
	public boolean ED(String value, String isEnable) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("ED" + value, isEnable);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setControlSWF(String x) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("SWF", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * On the device matched by the first JudgeUtil check, selector values 2, 3 and 4 are remapped
	 * to 3, 5 and 6 before sending; other values pass through unchanged. The result is padded to
	 * two digits, so input "3" sends "ECTS05" on that device and "ECTS03" elsewhere.
	 */
	public boolean setECTS(String value) {
		int intValue = VolUtil.parseInt(value);		
		if(JudgeUtil.isInfiniWPLV12K()){
			if(intValue == 2){
				intValue = 3;
			}else if(intValue == 3){
				intValue = 5;
			}else if(intValue == 4){
				intValue = 6;
			}
		}
		boolean result = true;
		try {
			result = excuteSetCommand("ECTS", String.format("%02d", intValue));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}
		
	@Override
	public boolean setPVIPLV(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("SILV", String.format("%04d", (int)value * 10));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPVIPHV(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("SIHV", String.format("%05d", (int)value * 10));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setMPPTLV(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MPPTLV", String.format("%04d", (int)value * 10));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setMPPTHV(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MPPTHV", String.format("%04d", (int)value * 10));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	@Override
	public boolean setMaxChargingCurrent(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MCHGC", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	@Override
	public boolean setMaxAcChargingCurrent(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MUCHGC", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Both voltages go out in tenths in one command, the maximum first. So 56.5 and 54.0 send
	 * "MCHGV0565,0540"; setMCHGV2 uses the same layout under "MCHGV2".
	 */
	public boolean setMCHGV(double maxChargeVol, double floatChargeVol) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MCHGV", String.format("%04d,%04d", (int)(maxChargeVol * 10), (int)(floatChargeVol * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}	
	
	public boolean setMCHGV2(double maxChargeVol, double floatChargeVol) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MCHGV2", String.format("%04d,%04d", (int)(maxChargeVol * 10), (int)(floatChargeVol * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setMCHGC2(double v1) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MCHGC2", String.format("%04d", (int)(v1*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * Unlike the charging-current setters around it, this value is sent in whole units rather than
	 * tenths. So 150.7 sends "BDCM20150".
	 */
	public boolean setBDCM2(double v1) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BDCM2", String.format("%04d", (int)(v1)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setMUCHGC2(double v1) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MUCHGC2", String.format("%04d", (int)(v1*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setMGCHGC2(double v1) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MGCHGC2", String.format("%04d", (int)(v1*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * Grid voltage limits are sent in tenths: 184.0 becomes "GOLV1840".
	 */
	@Override
	public boolean setGOLV(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GOLV", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setGOHV(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GOHV", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Frequencies are sent in hundredths, truncated: 47.5 becomes "GOLF4750", and setGOHF uses the
	 * same scale.
	 */
	@Override
	public boolean setGOLF(double value) {
		boolean result = true;
		try {
			result = excuteSetCommand("GOLF", String.format("%04d", (int)(value * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean setGOHF(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GOHF", String.format("%04d", (int)(value * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Only the whole part is sent, padded to three digits, so 60.9 sends "FT060".
	 */
	@Override
	public boolean setGridWaittime(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("FT", String.format("%03d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setADCADJ(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("ADCADJ", String.format("%02d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setGILTHV(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GLTHV", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The power limit is a whole number in a six-digit field, so 10000 sends "GPMP010000".
	 */
	@Override
	public boolean setMaxPowerFeedingGrid(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GPMP", String.format("%06d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setGPDS(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GPDS", String.format("%04d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	

	/**
	 * The first value is rounded to two decimals by roundToOneDecimal2 and sent in hundredths. The
	 * second value is divided by 20 and truncated. For 50.5 and 400 the parameter is "5050,020",
	 * and a second value below 20 sends "000".
	 */
	public boolean setRCFP(double value1, double value2) {
		value1 = roundToOneDecimal2(value1);
		boolean result = true;
		try {
			result = this.excuteSetCommand("RCFP", String.format("%04d,%03d", (int)(value1 * 100), (int)(value2 / 20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setLCD(String value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("LST", getFomatStr("" + value, 2));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	

	@Override
	public boolean setBTNUM(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BTNUM", String.format("%02d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The four thresholds are sent in tenths in the order given, each padded to four digits. So
	 * 44.5, 46.0, 47.5 and 49.0 send "BATDV0445,0460,0475,0490".
	 */
	public boolean setBatDischargeVol(double batUnderVol, double underBackVol, double batWeakVol, double weakBackVol) {
		System.out.println("batUnderVol===================" + batUnderVol + "underBackVol= " + underBackVol + "batWeakVol="+ batWeakVol + "weakBackVol="+ weakBackVol);
		boolean result = true;
		try {
			result = this.excuteSetCommand("BATDV", String.format("%04d,%04d,%04d,%04d", (int)(batUnderVol * 10), (int)(underBackVol * 10), (int)(batWeakVol * 10), (int)(weakBackVol * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}
		
	public boolean setBATDV2(double batUnderVol, double underBackVol, double batWeakVol, double weakBackVol) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BATDV2", String.format("%04d,%04d,%04d,%04d", (int)(batUnderVol * 10), (int)(underBackVol * 10), (int)(batWeakVol * 10), (int)(weakBackVol * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}
	
	/**
	 * Fields use mixed scales: v1 and v2 in tenths, v3 and v4 in hundredths, and v5 and v6 as
	 * whole numbers of three and four digits. Every field is truncated, not rounded; setGRCP below
	 * uses the same layout.
	 */
	public boolean setGFCP(double v1, double v2, double v3, double v4, double v5,double v6) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GFCP", String.format("%04d,%04d,%04d,%04d,%03d,%04d", (int)(v1*10) ,(int)(v2*10), (int)(v3*100),(int)(v4*100),(int)(v5),(int)( v6)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setGRCP(double v1, double v2, double v3, double v4, double v5,double v6) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GRCP", String.format("%04d,%04d,%04d,%04d,%03d,%04d", (int)(v1 * 10) ,(int)(v2 * 10), (int)(v3*100),(int)(v4*100),(int)(v5),(int)( v6)));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}
	

	/**
	 * SOC values are sent as three-digit whole numbers, so 20, 25, 30 and 35 become
	 * "BATDS020,025,030,035".
	 */
	public boolean setBATDS(double batUnderSOC, double underBackSOC, double batWeakSOC, double weakBackSOC) {
		System.out.println("batUnderSOC===================" + batUnderSOC + "underBackSOC= " + underBackSOC + "batWeakSOC="+ batWeakSOC + "weakBackSOC="+ weakBackSOC);
		boolean result = true;
		try {
			result = this.excuteSetCommand("BATDS", String.format("%03d,%03d,%03d,%03d", (int)(batUnderSOC), (int)(underBackSOC), (int)(batWeakSOC), (int)(weakBackSOC)));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}
	public boolean setBATDS2(double batUnderSOC, double underBackSOC, double batWeakSOC, double weakBackSOC) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BATDS2", String.format("%03d,%03d,%03d,%03d", (int)(batUnderSOC), (int)(underBackSOC), (int)(batWeakSOC), (int)(weakBackSOC)));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}
	
	/**
	 * result starts false. So when JudgeUtil.isContainCommandACCVF() holds but JudgeUtil returns
	 * no coupling SOC array, nothing is sent and false comes back. With an array, its first two
	 * entries are appended as a fifth and sixth field. An array with fewer than two entries throws
	 * and gives false. Otherwise the plain four-field form is sent.
	 */
	public boolean setBATDS_WPLV12K(double batUnderSOC, double underBackSOC, double batWeakSOC, double weakBackSOC) {
		logger.info("setBATDS_WPLV12K...");
		boolean result = false;
		try {
			if(JudgeUtil.isContainCommandACCVF()){
				int[] outputCouplingSOC = JudgeUtil.getOutputCouplingSOCForWPLV12K();
				if(outputCouplingSOC != null){
					result = this.excuteSetCommand("BATDS", String.format("%03d,%03d,%03d,%03d,%03d,%03d", (int)(batUnderSOC), 
							(int)(underBackSOC), (int)(batWeakSOC), (int)(weakBackSOC), outputCouplingSOC[0], outputCouplingSOC[1]));	
				}
			}else{
				result = this.excuteSetCommand("BATDS", String.format("%03d,%03d,%03d,%03d", (int)(batUnderSOC), (int)(underBackSOC), (int)(batWeakSOC), (int)(weakBackSOC)));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}

	/**
	 * Sends the same BATDV string as setBatDischargeVol, without printing the values.
	 */
	public boolean setBatDischargeVol1(double batUnderVol, double underBackVol, double batWeakVol, double weakBackVol) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BATDV", String.format("%04d,%04d,%04d,%04d", (int)(batUnderVol * 10), (int)(underBackVol * 10), (int)(batWeakVol * 10), (int)(weakBackVol * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
		
	}
	
	@Override
	public boolean setCurrentTime(String time) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("DAT", time + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}	
	@Override
	public boolean setLiBatterySetting(double mincurrent, double recovervoltage, double time) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BCA", String.format("%04d,%03d,%04d", (int)(mincurrent * 10), (int)time, (int)(recovervoltage * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean loadsMachineSupplyPower(String isEnable) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("LON", isEnable);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The compensation is sent in tenths in three digits: 5.5 becomes "BTS055".
	 */
	public boolean setBatTptCompensate(double tptCompensate) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BTS", String.format("%03d", (int)(tptCompensate*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
	/**
	 * The integer is appended without padding, so 3 sends "BT3".
	 */
	@Override
	public boolean setLBF(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BT", value + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setPVP(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("SPVP", value + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setAC2E(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("AC2E", value + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setAC2F(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("AC2F", value + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setAcOutCouFreModGra(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("AFHD", String.format("%03d", value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	@Override
	public boolean activeLifeBattery() {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BST", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * The sign becomes a leading flag field: 0 for a negative value, 1 for zero or positive. The
	 * magnitude follows, truncated to four digits. So -25 sends "FPADJ0,0025" and 25 sends
	 * "FPADJ1,0025"; the three FPxADJ calibration setters below use the same scheme.
	 */
	@Override
	public boolean setGridPowerDeviation(double value) {
		boolean result = true;
		try {
			if (value < 0) {
				value = Math.abs(value);
				result = this.excuteSetCommand("FPADJ", "0," + String.format("%04d", (int)value));
			} else {
				result = this.excuteSetCommand("FPADJ", "1," + String.format("%04d", (int)value));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setFeedingGridCalibrationPowerR(double value) {
		boolean result = true;
		try {
			if (value < 0) {
				value = Math.abs(value);
				result = this.excuteSetCommand("FPRADJ", "0," + String.format("%04d", (int)value));
			} else {
				result = this.excuteSetCommand("FPRADJ", "1," + String.format("%04d", (int)value));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
	public boolean setFeedingGridCalibrationPowerS(double value) {
		boolean result = true;
		try {
			if (value < 0) {
				value = Math.abs(value);
				result = this.excuteSetCommand("FPSADJ", "0," + String.format("%04d", (int)value));
			} else {
				result = this.excuteSetCommand("FPSADJ", "1," + String.format("%04d", (int)value));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setFeedingGridCalibrationPowerT(double value) {
		boolean result = true;
		try {
			if (value < 0) {
				value = Math.abs(value);
				result = this.excuteSetCommand("FPTADJ", "0," + String.format("%04d", (int)value));
			} else {
				result = this.excuteSetCommand("FPTADJ", "1," + String.format("%04d", (int)value));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The whole-number value is padded to five digits.
	 */
	public boolean setGENP(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GENP", String.format("%05d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setMODBUS(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("MODBUS", String.format("%03d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Like setBDCM2, the current is sent in whole units rather than tenths.
	 */
	@Override
	public boolean setBatDischargeMaxCurrentInHybridMode(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BDCM", String.format("%04d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The factor is sent as three digits of hundredths, with 100 added for a negative factor: 0.9
	 * sends "FPPF090" and -0.9 sends "FPPF190". The scaled value is rounded.
	 */
	@Override
	public boolean setFeedinPowerFactor(double value) {
		System.out.println("value33 ==" + value);
		boolean result = true;
		try {
			value = Math.round(value * 100);
			if (value < 0) {
				value = Math.abs(value) + 100;
			}
			result = this.excuteSetCommand("FPPF", String.format("%03d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setPALE(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("PALE", value + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * valueA is truncated to three digits. valueB uses a sign encoding where only a strictly
	 * positive value keeps its plain hundredths. Zero takes the other branch and sends 100, while
	 * 0.9 sends 090 and -0.9 sends 190. The full parameter is the enable flag, then both fields,
	 * e.g. "AAPF1,050,090" for 1, 50 and 0.9.
	 */
	public boolean setAAPF(int isEnabled, double valueA, double valueB) {
		System.out.println("valueA ==" + valueA);
		System.out.println("valueB ==" + valueB);
		boolean result = true;
		try {
			int vA = (int)valueA;
			String value1 = String.format("%03d", vA);
			
			if (valueB > 0) {
				valueB = valueB * 100;
			} else {
				valueB = Math.abs(valueB) * 100 + 100;
			}
			int value2 = (int) valueB;
			String newValue2 = String.format("%03d", value2);
			
			
			result = this.excuteSetCommand("AAPF", String.valueOf(isEnabled) + "," + value1 + "," + newValue2);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * Same encoding as setAAPF, with the enable flag held at 1.
	 */
	public boolean setAAPF_15K(double valueA, double valueB) {
		System.out.println("valueA ==" + valueA);
		System.out.println("valueB ==" + valueB);
		int isEnabled=1;
		boolean result = true;
		try {
			int vA = (int)valueA;
			String value1 = String.format("%03d", vA);
			
			if (valueB > 0) {
				valueB = valueB * 100;
			} else {
				valueB = Math.abs(valueB) * 100 + 100;
			}
			int value2 = (int) valueB;
			String newValue2 = String.format("%03d", value2);
			result = this.excuteSetCommand("AAPF", String.valueOf(isEnabled) + "," + value1 + "," + newValue2);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * The flag is sent unpadded, followed by both values in tenths, so 1, 220.5 and 230.0 send
	 * "EPS1,2205,2300".
	 */
	public boolean setEPS(int isEnabled, double valueA, double valueB) {
		boolean result = true;
		try {
			int vA = (int)(valueA * 10);
			String value1 = String.format("%04d", vA);
			int vB = (int)(valueB * 10);
			String value2 = String.format("%04d", vB);
			
			result = this.excuteSetCommand("EPS", String.valueOf(isEnabled) + "," + value1 + "," + value2);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setPLE(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("PLE", value+"");
		}
		catch(Exception e){
			result = false;
		}
		return result;
	}
	@Override
	public boolean setModelChange(ModelPlanBean bean, ConfigData configData,IProtocol protocol) {
		boolean goStandby = false;
		boolean nextStep = true;
		boolean bchangePvPlan = false;
		boolean needToRefresh  = false;
		// 1.根据能量流类型来确定是否进入待机模式 P17=>[01 10 02 11 03]
		if(!bean.getP17ModelID().equals(configData.getModelID())) {// 如果机型不一致要转
			goStandby = true;
		}else if((int)bean.getP17NominalVoltage() == (int)configData.getNominalVoltage() && (int)bean.getNominalFreq()==(int)configData.getNominalFreq()){ // 如果电压和频率同时一致，则只检查方案是否改变
			if((bean.getModeltype().equalsIgnoreCase("10") || bean.getModeltype().equalsIgnoreCase("01"))) {
				if(!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {
					goStandby = true;
					// bchangePvPlan is set only here. Later it forces every ED* flag to be sent
					// again even when bean and configData already agree.
					bchangePvPlan = true; 
				}
			}
		}else {
			// The voltage or frequency differs; the standby block sends whichever of them differs.
			goStandby = true;
		}
		
		if(goStandby) {
			try {
				// DM goes out only when the model ID itself changes. Its acknowledgement also
				// updates the protocol's device model and model type, and sets needToRefresh for
				// the refresh at the end. After DM, model types 10 and 01 always send their plan,
				// whether or not the plan ID matches.
				if (!bean.getP17ModelID().equals(configData.getModelID())) {
					nextStep = false;
					System.out.println("dmdmdmdm"+bean.getP17ModelID());
					if (excuteSetCommand("DM",  bean.getP17ModelID())) {
						configData.setModelID(bean.getP17ModelID());	
						protocol.setDeviceModel(bean.getP17ModelID());
						protocol.setModelType(bean.getModeltype());
						needToRefresh = true;
						nextStep = true;
						// 到这一步就表示 DM 是成功的
						if(bean.getModeltype().equals("10")) {
							nextStep = false;
							// For model type 10, the bean's plan ID goes to SEP unchanged.
							if (excuteSetCommand("SEP", bean.getP17PlanID())) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
							
						}					
						else if(bean.getModeltype().equals("01")) {
							nextStep = false;
							String planid = bean.getP17PlanID();
							// For model type 01, the plan ID is translated before sending: 02 and
							// 01 send "00", and 00 sends "01". configData still stores the bean's
							// own ID, and any other plan ID leaves nextStep false.
							if (planid.equals("02")) {
								if (excuteSetCommand("SEP", "00")) {
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
							} else if (planid.equals("00")) {
								if (excuteSetCommand("SEP", "01")) {
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
								
							} else if (planid.equals("01")) {
								if (excuteSetCommand("SEP", "00")) {
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}
								
							}
						}
						
					}
				}else if(bean.getModeltype().equals("10")) {
					if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {
						nextStep = false;
						if (excuteSetCommand("SEP", bean.getP17PlanID())) {
							configData.setPlanID(bean.getP17PlanID());
							nextStep = true;
						}
					}
				}else if(bean.getModeltype().equals("01")) {
					if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {
						nextStep = false;
						String planid = bean.getP17PlanID();
						if (planid.equals("02")) {
							if (excuteSetCommand("SEP", "00")) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("00")) {
							if (excuteSetCommand("SEP", "01")) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
							
						} else if (planid.equals("01")) {
							if (excuteSetCommand("SEP", "00")) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
							
						}
					}
				}
				
				// 3.设置电压（如果有改变）		
				if (nextStep) {
					if((int)bean.getP17NominalVoltage() != (int)configData.getNominalVoltage()) {
						nextStep = false;
						// The voltage is truncated to three digits and a literal 0 is appended, so
						// 230 sends "V2300".
						if (this.excuteSetCommand("V", String.format("%03d", (int)bean.getP17NominalVoltage()) + "0")) {
							configData.setNominalVoltage(bean.getP17NominalVoltage());
							nextStep = true;
						}
					}					
				}
				// 4.设置频率（如果有改变）	
				if (nextStep) {
					if((int)bean.getNominalFreq() != (int)configData.getNominalFreq()) {
						nextStep = false;
						// The frequency is truncated to two digits, so 50 sends "F50".
						if (this.excuteSetCommand("F", String.format("%02d", (int) (bean.getNominalFreq())))) {
							configData.setNominalFreq(bean.getNominalFreq());		
							nextStep = true;
						}
					
					}
					
				}
				// For model type 01, a power factor of 1 is sent, encoded as "FPPF100". Its result
				// does not affect nextStep.
				if(bean.getModeltype().equals("01")){
					setFeedinPowerFactor(1);
				}
				// The current processor's protocol, which may be a different object from the
				// protocol argument, also receives the new model type. This runs even when earlier
				// steps failed.
				AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
				if (processor != null) {
					processor.getProtocol().setModelType(bean.getModeltype());
				}
				
				// A failed step is still accepted when the second comma-separated field of the MD
				// reply, parsed as the output VA rating, satisfies JudgeUtil.isP1715K for this
				// protocol. A reply with fewer than two fields throws into the empty catch below,
				// and nextStep keeps the value it had at that point.
				if(!nextStep){
					IComUSBHandler _handler = (IComUSBHandler) getHandler();
		        	String qmd = _handler.excuteCommand("MD", true);
					String[] qmdAttr = qmd.split(",");
					int outputRateVA = VolUtil.parseInt(qmdAttr[1]);
					if(JudgeUtil.isP1715K(protocol.getProtocolID(), outputRateVA)){
						nextStep = true;
					}
				}
				
			} catch (Exception e) {
			}
		}		
		try {
			// The remaining steps run only if the standby block ended with nextStep true. Flags
			// are sent as their value appended to the code, e.g. check_charge 1 sends "EDA1".
			if(nextStep) {	
				String planid = bean.getP17PlanID();
				if (!bean.getModeltype().equals("00")) {//电池行为
					// nextStep is already true inside this block, so this grouping behaves like
					// the nextStep && (differs || bchangePvPlan) form used for the later flags.
					if ((nextStep && (bean.getCheck_charge() != configData.getCheck_charge())) || bchangePvPlan) {
						nextStep = false;
						if (excuteSetCommand("EDA", bean.getCheck_charge() + "")) {
							configData.setCheck_charge(bean.getCheck_charge());
							nextStep = true;
						}
					}
					if (nextStep && ((bean.getCheck_accharge() != configData.getCheck_acCharge()) || bchangePvPlan)) {
						nextStep = false;
						if (excuteSetCommand("EDB", bean.getCheck_accharge() + "")) {
							configData.setCheck_acCharge(bean.getCheck_accharge());//采用电网充电
							nextStep = true;
						}
					}
				}
				if (bean.getModeltype().equals("10")) {//光伏行为
					if (nextStep && ((bean.getCheck_pvfeedgrid() != configData.getCheck_pvFeedGrid()) || bchangePvPlan)) {
						nextStep = false;
						if (excuteSetCommand("EDC", bean.getCheck_pvfeedgrid() + "")) {
							configData.setCheck_pvFeedGrid(bean.getCheck_pvfeedgrid());
							nextStep = true;
						}
					}
				}
				// 电池放电到负载的设置必须是非SUB的其他模式
				if((bean.getModeltype().equals("10") && !planid.equals("03")) ||
					((bean.getModeltype().equals("01")))){
					if (nextStep && ((bean.getCheck_batdispvon() != configData.getCheck_batDisPvOn()) || bchangePvPlan)) {
						nextStep = false;
						if (excuteSetCommand("EDD", bean.getCheck_batdispvon() + "")) {
							configData.setCheck_batDisPvOn(bean.getCheck_batdispvon());
							nextStep = true;
						}
					}
					if (nextStep && ((bean.getCheck_batdispvloss() != configData.getCheck_batDisPvLoss()) || bchangePvPlan)) {
						nextStep = false;
						if (excuteSetCommand("EDE", bean.getCheck_batdispvloss() + "")) {
							configData.setCheck_batDisPvLoss(bean.getCheck_batdispvloss());
							nextStep = true;
						}
					}
				}
				// 是光伏模式 然后模式不是SUB的 才可以设置放电到电网
				if(bean.getModeltype().equals("10") && !planid.equals("03")){
					if (nextStep && ((bean.getCheck_batfeedpvon() != configData.getCheck_batFeedPvOn()) || bchangePvPlan)) {
						nextStep = false;
						if (excuteSetCommand("EDF", bean.getCheck_batfeedpvon() + "")) {
							configData.setCheck_batFeedPvOn(bean.getCheck_batfeedpvon());
							nextStep = true;
						}
					}
					if  (nextStep && ((bean.getCheck_batfeedpvloss() != configData.getCheck_batFeedPvLoss()) || bchangePvPlan)) {
						nextStep = false;
						if (excuteSetCommand("EDG", bean.getCheck_batfeedpvloss() + "")) {
							configData.setCheck_batFeedPvLoss(bean.getCheck_batfeedpvloss());
							nextStep = true;
						}
					}
				}
				// 9.设置市电从何时开始给电池充电
				// 接下来的定时充电的设置范围都在 check_accharge==1 的状态下开放
				if(bean.getCheck_accharge() == 1) {
					if (nextStep) {
						if (!bean.getAcChargingStarttime().equals(configData.getAcChargeStartTime()) || !bean.getAcChargingEndtime().equals(configData.getAcChargeEndTime())
								|| !bean.getAcChargingStarttime2().equals(configData.getAcChargeStartTime2())
								|| !bean.getAcChargingEndtime2().equals(configData.getAcChargeEndTime2())) {
							nextStep = false;
							// getAcctParams() picks the form: 4 sends both time windows as four
							// comma-joined values, and any other value sends only the first
							// window.
							if (configData.getAcctParams() == 4) {
								if (excuteSetCommand("ACCT", bean.getAcChargingStarttime() + "," + bean.getAcChargingEndtime() + ","
												+ bean.getAcChargingStarttime2() + "," + bean.getAcChargingEndtime2())) {
									nextStep = true;
									configData.setAcChargeStartTime(bean.getAcChargingStarttime());
									configData.setAcChargeEndTime(bean.getAcChargingEndtime());
									configData.setAcChargeStartTime2(bean.getAcChargingStarttime2());
									configData.setAcChargeEndTime2(bean.getAcChargingEndtime2());
								}
							} else {
								if (this.excuteSetCommand("ACCT", bean.getAcChargingStarttime() + "," + bean.getAcChargingEndtime())) {
									nextStep = true;
									configData.setAcChargeStartTime(bean.getAcChargingStarttime());
									configData.setAcChargeEndTime(bean.getAcChargingEndtime());
								}
							}
						}
					}
					// 设置开启市电充电的最低电池电压
					if(nextStep) {
						// ACCB carries both the enable flag and the voltage in tenths, so a change
						// in either sends both. Flag 1 with 46.5 sends "ACCB1,0465", and the two
						// branches send identical payloads.
						if (bean.getCheck_gridChargingLowestBatVol() != configData.getCheck_gridChargingLowestBatVol()) {
							nextStep = false;
							if (this.excuteSetCommand("ACCB", bean.getCheck_gridChargingLowestBatVol() + "," + String.format("%04d", (int) (bean.getGridChargingLowestBatVol() * 10)))) {
								nextStep = true;
								configData.setCheck_gridChargingLowestBatVol(bean.getCheck_gridChargingLowestBatVol());
								configData.setGridChargingLowestBatVol(bean.getGridChargingLowestBatVol());
							}
						}else if(bean.getGridChargingLowestBatVol() != configData.getGridChargingLowestBatVol()) {
							nextStep = false;
							if (this.excuteSetCommand("ACCB", bean.getCheck_gridChargingLowestBatVol() + "," + String.format("%04d", (int) (bean.getGridChargingLowestBatVol() * 10)))) {
								nextStep = true;
								configData.setCheck_gridChargingLowestBatVol(bean.getCheck_gridChargingLowestBatVol());
								configData.setGridChargingLowestBatVol(bean.getGridChargingLowestBatVol());
							}
						}
					}
					
					if(bean.getP17ModelID().equals("01")) {
						if(nextStep) {
							int bmmodelAcChargingLimit = (int)bean.getAcchargelimit();
							int configModelAcChargingLimit = (int)configData.getAcChargingLimit();
						}
					}
				}					
				// 10.市电允许输出的起始时间
				if (!bean.getModeltype().equals("00")) {
					// ACLT is compared and sent for every model type except 00, outside the
					// check_accharge condition.
					if (nextStep && (!bean.getAcoutputStarttime().equals(configData.getAcOutputStartTime()) || !bean.getAcoutputEndtime().equals(configData.getAcOutputEndTime()))) {
						nextStep = false;
						if (excuteSetCommand("ACLT", bean.getAcoutputStarttime() + "," + bean.getAcoutputEndtime())) {
							nextStep = true;
							configData.setAcOutputStartTime(bean.getAcoutputStarttime());
							configData.setAcOutputEndTime(bean.getAcoutputEndtime());
						}
					}
				}
			}		
		   } catch (Exception e) {
			// An exception from any step lands here. The message is printed and nextStep is
			// cleared.
			nextStep = false;
			System.out.println(e.getMessage());
		}
		// needToRefresh is true only when DM was acknowledged in this call. So the work-info
		// refresh and the repeated power factor for mode 01 follow only a model change whose later
		// steps also ended with nextStep true.
		if (nextStep == true && needToRefresh == true) {
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			if (processor != null) {
				WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
				workInfo.setNeedToReresh(true);
				IComUSBHandler _handler = (IComUSBHandler) processor.getHandler();
				String modelType = _handler.getModeType();
				// The mode type here comes from the processor's handler, not from bean.
				if(modelType.equals("01")){
					setFeedinPowerFactor(1);
				}
			}
		}
		return nextStep;	
				
	}
	

	/**
	 * 设置系统工作模式界面的功能
	 */
	public boolean setSystemWorkModelInfo(ModelPlanBean bean, ConfigData configData, IProtocol protocol) {
		logger.info("setSystemWorkModelInfo...");
		boolean nextStep = false;
		try {
			nextStep = this.setSMD(bean.getSystemWorkingMode());
			if (nextStep) {
				if(excuteSetCommand("DM",  bean.getP17ModelID())){
					configData.setModelID(bean.getP17ModelID());	
					protocol.setDeviceModel(bean.getP17ModelID());
					protocol.setModelType(bean.getModeltype());
				}
				else{
					// When DM is refused, the bean's model type is reset to
					// Constants.modelType_bak and nextStep stays true, so voltage and frequency
					// are still sent.
					bean.setModeltype(Constants.modelType_bak);
				}
			}
			if (nextStep) {
				if (this.excuteSetCommand("V", String.format("%03d", (int)bean.getP17NominalVoltage()) + "0")) {
					configData.setNominalVoltage(bean.getP17NominalVoltage());
					nextStep = true;
				}
			}
			// 4.设置频率	
			if (nextStep) {
				if (this.excuteSetCommand("F", String.format("%02d", (int)bean.getNominalFreq()))) {
					configData.setNominalFreq(bean.getNominalFreq());		
					nextStep = true;
				}
			}
			
		} catch (Exception e) {
			nextStep = false;
		}
		return nextStep;
	}



	/**
	 * Sends SMD, then DM unless the first device condition matches, then V and F unless the single
	 * device check before them matches, then OPANG on one device. As in setSystemWorkModelInfo, a
	 * refused DM resets the bean's model type to Constants.modelType_bak without clearing
	 * nextStep.
	 */
	public boolean setSystemWorkModelChange(ModelPlanBean bean, ConfigData configData, IProtocol protocol) {
		logger.info("setSystemWorkModelChange...");
		boolean nextStep = true;
		try {
			if (nextStep) {
				nextStep = this.setSMD(bean.getSystemWorkingMode());
			}
			if(nextStep){
				if((JudgeUtil.isWpLv15K() && bean.getModeltype().equals("01")) || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isEG4_200()){
					
				}
				else{
					if(excuteSetCommand("DM",  bean.getP17ModelID())){
						configData.setModelID(bean.getP17ModelID());	
						protocol.setDeviceModel(bean.getP17ModelID());
						protocol.setModelType(bean.getModeltype());
					}
					else{
						bean.setModeltype(Constants.modelType_bak);
					}
				}
			}
			if(!JudgeUtil.isWp60K()){
				if (nextStep) {
					if (this.excuteSetCommand("V", String.format("%03d", (int)bean.getP17NominalVoltage()) + "0")) {
						configData.setNominalVoltage(bean.getP17NominalVoltage());
						nextStep = true;
					}
				}
				// 4.设置频率	
				if (nextStep) {
					if (this.excuteSetCommand("F", String.format("%02d", (int)bean.getNominalFreq()))) {
						configData.setNominalFreq(bean.getNominalFreq());		
						nextStep = true;
					}
				}
			}
			if(nextStep && JudgeUtil.isWpLv15K()){
				// The angle index is shifted by one before it is sent and saved, so 0 sends
				// "OPANG1" and configData keeps 1.
				if (this.excuteSetCommand("OPANG", String.format("%01d", bean.getOutputPhaseAngle()+1))) {
					configData.setOutputPhaseAngle(bean.getOutputPhaseAngle() + 1);
					nextStep = true;
				}
			}
		} catch (Exception e) {
			nextStep = false;
		}
		return nextStep;
	}
	
	/**
	 * Sends the reactive power through setFeefInReactivePower_EN50549 and, only if that was
	 * acknowledged, the reactive response time through setCRT2. setCRT2 reuses the stored active
	 * response time as the second CRT field. On full success, value1 is stored again in
	 * Constants.finalNum and configData.
	 */
	public boolean setFixQ(double value1, double value2) {
		boolean result = true;
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		ConfigData configdata = (ConfigData)processor.getBeanBag().getBean("configdata");
		try {
			result = setFeefInReactivePower_EN50549(value1);	
			if(result){
				result = setCRT2(value2);
			}
			if(result){
				Constants.finalNum = value1;
				configdata.setFeefInReactivePower(Constants.finalNum);
			}
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Same two-step pattern, using the power-factor encoding of setFeedinPowerFactor. On success,
	 * value1 is recorded as the feed-in reactive power value in Constants.finalNum and configData.
	 */
	public boolean setFixCosPhi(double value1, double value2 ){
		boolean result = true;
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		ConfigData configdata = (ConfigData)processor.getBeanBag().getBean("configdata");
		try {
			result = setFeedinPowerFactor(value1);
			if(result){
				result = setCRT2(value2);
			}
			if(result){
				Constants.finalNum = value1;
				configdata.setFeefInReactivePower(Constants.finalNum);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	

	@Override
	public boolean setFeefInReactivePower(double value) {
		boolean result = true;
		try {
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			ConfigData configdata = (ConfigData)processor.getBeanBag().getBean("configdata");
			if (value >= 0) {
				result = this.excuteSetCommand("FPRA", String.format("%+05d", (int)value));
			} else {
				result = this.excuteSetCommand("FPRA", String.format("%05d", (int)value));
			}
			
			if(result){
				Constants.finalNum = value;
				configdata.setFeefInReactivePower(Constants.finalNum);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Two device checks select FPRAP with a six-character signed field, where 23 becomes "+00023".
	 * All other devices get the FPRA encoding of setFeefInReactivePower.
	 */
	public boolean setFeefInReactivePower_EN50549(double value) {
		boolean result = true;
		try {
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			ConfigData configdata = (ConfigData)processor.getBeanBag().getBean("configdata");
			if(JudgeUtil.isWp50K() || JudgeUtil.isEG4_200())
			{
				if (value >= 0) {
					result = this.excuteSetCommand("FPRAP", String.format("%+06d", (int)value));
				} else {
					result = this.excuteSetCommand("FPRAP", String.format("%06d", (int)value));
				}	
			}
			else{
				if (value >= 0) {
					result = this.excuteSetCommand("FPRA", String.format("%+05d", (int)value));
				} else {
					result = this.excuteSetCommand("FPRA", String.format("%05d", (int)value));
				}
			}
			if(result){
				Constants.finalNum = value;
				configdata.setFeefInReactivePower(Constants.finalNum);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
	/**
	 * 执行设置命令
	 * 
	 * @param command
	 *            命令代码
	 * @param parmeter
	 *            命令参数
	 * @return 返回的结果
	 * @throws Exception
	 */
	public boolean excuteSetCommand(String command, String parmeter) throws Exception{
		// The command and parameter are joined with no separator, and a null or empty parameter
		// sends the bare code. Without a handler, re keeps "(NAK" and the call returns false
		// without sending. Any reply other than the exact string "(ACK" also gives false.
		// Exceptions from the handler propagate; the callers in this class catch them and return
		// false.
		System.out.println("command=" + command + ",parmeter=" + parmeter);
		IComUSBHandler _handler = (IComUSBHandler) this.getHandler();
		boolean result = false;
		String re = "(NAK";
		if (_handler != null) {
			if (parmeter != null && !"".equals(parmeter)) {
				re = _handler.excuteSetCommand(command + parmeter, true);
				System.out.println("command=" + command + ",parameter=" + parmeter + ",result=" + re);
			} else {
				re = _handler.excuteSetCommand(command, true);
			}
		}
		if (re.equals("(ACK")) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * Returns the handler's raw reply, or an empty string when there is no handler. Parameter
	 * handling matches excuteSetCommand, but the reply is not checked for an acknowledgement.
	 */
	public String excuteQueryCommand(String command,String parmeter) throws Exception{
			System.out.println("command=" + command+",parmeter="+parmeter);
		IComUSBHandler _handler = (IComUSBHandler) this.getHandler();
		String re = "";
		if(_handler!=null){
			if(parmeter!=null && !"".equals(parmeter)){
				re = _handler.excuteCommand(command + parmeter, true);
				System.out.println("command=" + command+",parameter="+parmeter+",result="+re);
			}else{
				re = _handler.excuteCommand(command, true);
			}
		}
		return re;
	}
	
	/**
	 * Both points go out in tenths, so 253.0 and 195.5 send "GVRP2530,1955"; GSVP and GTVP below
	 * use the same layout.
	 */
	public boolean setGVRP(double ovVolRePoint, double unVolRePoint) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GVRP", String.format("%04d,%04d", (int)(ovVolRePoint * 10), (int)(unVolRePoint * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setGSVP(double soOvVolProPoint, double soUnVolProPoint) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GSVP", String.format("%04d,%04d", (int)(soOvVolProPoint * 10), (int)(soUnVolProPoint * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}		
	public boolean setGTVP(double v1, double v2) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GTVP", String.format("%04d,%04d", (int)(v1 * 10), (int)(v2 * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * Times are divided by 20 and truncated into five-digit fields. So 1000 becomes 50, sent as
	 * "00050", and any value below 20 sends zero.
	 */
	public boolean setGTPT(double t1, double t2) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GTPT", String.format("%05d,%05d", (int)(t1/20), (int)(t2/20)));
			
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * The soOv/soUn pair is sent before the foOv/foUn pair, the reverse of the parameter order.
	 * Each time is divided by 20, so 200 becomes "0010".
	 */
	public boolean setGVPT(double foOvVolProTime, double foUnVolProTime, double soOvVolProTime, double soUnVolProTime) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GVPT", String.format("%04d,%04d,%04d,%04d", (int)(soOvVolProTime/20), (int)(soUnVolProTime/20), (int)(foOvVolProTime/20), (int)(foUnVolProTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Frequencies are sent in hundredths, truncated: 50.5 and 47.5 send "FRP5050,4750".
	 */
	public boolean setFRP(double ovFreRePoint, double unFreRePoint) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("FRP", String.format("%04d,%04d", (int)(ovFreRePoint * 100), (int)(unFreRePoint * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setSFP(double soOvFreProPoint, double soUnFreProPoint) {
		System.out.println("soOvFreProPoint ==" + soOvFreProPoint);
		System.out.println("soUnFreProPoint ==" + soUnFreProPoint);
		boolean result = true;
		try {
			// Math.round takes the nearest hundredth instead of truncating, so a product that
			// lands just below a whole count still gives the intended digits; 51.5 sends 5150.
			result = this.excuteSetCommand("SFP", String.format("%04d,%04d", (int)Math.round(soOvFreProPoint * 100), (int)Math.round(soUnFreProPoint * 100)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * One device check routes to the five-digit FPTSB form; otherwise FPT is sent with four-digit
	 * fields. Both forms put the soOv/soUn times first and divide every time by 20.
	 */
	public boolean setFPT(double foOvFreProTime, double foUnFreProTime, double soOvFreProTime, double soUnFreProTime) {
		boolean result = true;
		try {
			if(JudgeUtil.isWpLv15K()){
				result = setFPTSB(foOvFreProTime, foUnFreProTime, soOvFreProTime, soUnFreProTime);
			}
			else{
				result = this.excuteSetCommand("FPT", String.format("%04d,%04d,%04d,%04d", (int)(soOvFreProTime/20), (int)(soUnFreProTime/20), (int)(foOvFreProTime/20), (int)(foUnFreProTime/20)));	
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setFPTSB(double foOvFreProTime, double foUnFreProTime, double soOvFreProTime, double soUnFreProTime) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("FPTSB", String.format("%05d,%05d,%05d,%05d", (int)(soOvFreProTime/20), (int)(soUnFreProTime/20), (int)(foOvFreProTime/20), (int)(foUnFreProTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * Uses the FPT code with the five-digit field widths of FPTSB.
	 */
	public boolean setFPT1(double foOvFreProTime, double foUnFreProTime, double soOvFreProTime ,double soUnFreProTime) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("FPT", String.format("%05d,%05d,%05d,%05d", (int)(soOvFreProTime/20), (int)(soUnFreProTime/20), (int)(foOvFreProTime/20), (int)(foUnFreProTime/20)));
		} catch (Exception e) {
			result = false;
		}
		return result;

	}
	/**
	 * Six whole-number fields of five digits. A negative number keeps its minus sign within the
	 * width, so -300 becomes "-0300".
	 */
	public boolean setPQD(double P1, double P2, double P3, double Q1, double Q2, double Q3) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("PQD", String.format("%05d,%05d,%05d,%05d,%05d,%05d", (int)P1, (int)P2, (int)P3, (int)Q1, (int)Q2, (int)Q3));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * U1 and U2 go out in tenths. In each branch the wider encoding is tried first, and the
	 * narrower one if the device does not acknowledge. A positive P sends "%+06d", then "%+05d"
	 * (3000 as "+03000", then "+3000"). A zero or negative P sends "%05d", then "%04d" (-300 as
	 * "-0300", then "-300"). On the first device check, a slave version of "0270" or later selects
	 * PUS instead of PUD.
	 */
	public boolean setPUD(double P, double U1, double U2) {
		boolean result = true;
		int U1_ = (int)(U1 * 10);
		int U2_ = (int)(U2 * 10);;
		try {
			if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()){
				// compareTo compares strings, so it orders versions numerically only when both are
				// four-digit, zero-padded strings like "0270".
				if(JudgeUtil.getSlaveVersion().compareTo("0270") >= 0){
					if(P > 0)
					{
						result = this.excuteSetCommand("PUS", String.format("%+06d,%04d,%04d", (int)P, U1_, U2_));
						if(!result)
						{
							result = this.excuteSetCommand("PUS", String.format("%+05d,%04d,%04d",(int)P, U1_, U2_));
						}
					}
					else
					{
						result = this.excuteSetCommand("PUS", String.format("%05d,%04d,%04d", (int)P, U1_, U2_));
						if(!result)
						{
							result = this.excuteSetCommand("PUS", String.format("%04d,%04d,%04d", (int)P, U1_, U2_));
						}
					}
				}
				else
				{
					if(P > 0)
					{
						result = this.excuteSetCommand("PUD", String.format("%+06d,%04d,%04d", (int)P, U1_, U2_));
						if(!result)
						{
							result = this.excuteSetCommand("PUD", String.format("%+05d,%04d,%04d",(int)P, U1_, U2_));
						}
					}
					else
					{
						result = this.excuteSetCommand("PUD", String.format("%05d,%04d,%04d", (int)P, U1_, U2_));
						if(!result)
						{
							result = this.excuteSetCommand("PUD", String.format("%04d,%04d,%04d", (int)P, U1_, U2_));
						}
					}
				}
			}
			else{
				if(P > 0)
				{
					result = this.excuteSetCommand("PUD", String.format("%+06d,%04d,%04d", (int)P, U1_, U2_));
					if(!result)
					{
						result = this.excuteSetCommand("PUD", String.format("%+05d,%04d,%04d",(int)P, U1_, U2_));
					}
				}
				else
				{
					result = this.excuteSetCommand("PUD", String.format("%05d,%04d,%04d", (int)P, U1_, U2_));
					if(!result)
					{
						result = this.excuteSetCommand("PUD", String.format("%04d,%04d,%04d", (int)P, U1_, U2_));
					}
				}
			}
			
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	/**
	 * v4 is the power and goes first, rounded to a whole number in a six-character signed field.
	 * v1 and v2 are rounded to tenths. So 3000, 220.0 and 250.0 (as v4, v1, v2) send
	 * "PUD+03000,2200,2500".
	 */
	public boolean setPUD_WPLV15K(double v1, double v2,double v3, double v4) {
		boolean result = true;
		try {
			int formattedV1 = (int) Math.round(v1 * 10);
            int formattedV2 = (int) Math.round(v2 * 10);
            int formattedV4 = (int) Math.round(v4);
			result = this.excuteSetCommand("PUD", String.format("%+06d,%04d,%04d", formattedV4, formattedV1, formattedV2));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
		
	}
	
/**
 * Sends VRR with a constant leading 0000 and four points in tenths, waits one second, then sends
 * the last five values through setQUQ. The second command goes out even when VRR was refused, and
 * the result is true only when both were acknowledged. An interrupted sleep is printed and the QUQ
 * step still runs.
 */
public boolean setVRR_QUQ(double dropRpPoint1, double dropRpPoint2, double dropRpPoint3, double dropRpPoint4, double dropRpPoint5, double dropRpPoint6, double dropRpPoint7, double dropRpPoint8 , double dropRpPoint9) {
		
		
		boolean result1 = true;
		boolean result2 = true;
		
		try {
			result1 = this.excuteSetCommand("VRR", String.format("%04d,%04d,%04d,%04d,%04d", 0, (int) (dropRpPoint1 * 10), (int) (dropRpPoint2 * 10), (int) (dropRpPoint3 * 10), (int) (dropRpPoint4 * 10)));
		} catch (Exception e) {
			
			result1 = false;
		}
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		try {
			result2 = this.setQUQ(dropRpPoint5, dropRpPoint6, dropRpPoint7, dropRpPoint8, dropRpPoint9);
		} catch (Exception e) {
			result2 = false;
		}
		
		
		if(result1 && result2)
			return true;
		else
			return false;
		
	
	}
	
	/**
	 * Both times go out in tenths, so 1.5 and 2.5 send "QRT0015,0025".
	 */
	public boolean setQRT(double P1, double P2) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("QRT", String.format("%04d,%04d", (int)(P1 * 10), (int)(P2*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
	
	/**
	 * v1 is a five-digit whole number, v2 a three-digit whole number, and v3 goes out in tenths in
	 * four digits.
	 */
	public boolean setGPS(double v1, double v2,double v3) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("GPS", String.format("%05d,%03d,%04d", (int)v1, (int)v2, (int)(v3*10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	

	
	/**
	 * Completes the two-field QRT command from configData. The stored reactive power response time
	 * fills the first field and P2 the second, both as whole numbers without scaling.
	 * setQRT_WPLV15K_P1 mirrors this, taking the first field from the caller and the second from
	 * the stored active response time.
	 */
	public boolean setQRT_WPLV15K(double P2) {
		boolean result = true;
		try {
            ConfigData configData = getConfigData();
            double P1 = configData.getReactivePowerResponseTime();
            result = this.excuteSetCommand("QRT", String.format("%04d,%04d", (int)P1, (int)(P2*1)));
        } catch (Exception e) {
            result = false;
        }
        return result;
	}
	public boolean setQRT_WPLV15K_P1(double P1) {
		boolean result=false;
		try {
            ConfigData configData = getConfigData();
            double P2 = configData.getActivePowerResponseTime();
            result = this.excuteSetCommand("QRT", String.format("%04d,%04d", (int)P1, (int)(P2*1)));
        } catch (Exception e) {
            result = false;
        }
        return result;	}
	
	/**
	 * The point goes out in hundredths and the slope as three whole digits. The delay is divided
	 * by 20 and formatted with %1d, which sets only a minimum width of one. So 50.5, 40 and 60
	 * send "FHD5050,040,3"; setFLD uses the same layout.
	 */
	public boolean setFHD(double dropRpPoint, double dropRpSlope, double triggerDelayTime) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("FHD", String.format("%04d,%03d,%1d", (int)(dropRpPoint * 100), (int)dropRpSlope, (int)(triggerDelayTime /20)));
			
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	

	public boolean setFLD(double dropRpPoint, double dropRpSlope, double triggerDelayTime) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("FLD", String.format("%04d,%03d,%1d", (int)(dropRpPoint * 100), (int)dropRpSlope, (int)(triggerDelayTime /20)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * On the devices in the condition, maxRepResponse is left out and only the four points in
	 * tenths are sent. Elsewhere it leads as a truncated whole number, so 0, 92.0, 96.0, 105.0 and
	 * 108.0 send "VRR0000,0920,0960,1050,1080".
	 */
	public boolean setVRR(double maxRepResponse, double dropRpPoint1, double dropRpPoint2, double dropRpPoint3, double dropRpPoint4) {
		boolean result = true;
		try {
			if((JudgeUtil.isWpLv15K() && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isEG4_200()){
				result = this.excuteSetCommand("VRR", String.format("%04d,%04d,%04d,%04d", (int)(dropRpPoint1 * 10), (int)(dropRpPoint2 * 10), (int)(dropRpPoint3 * 10), (int)(dropRpPoint4 * 10)));
			}
			else{
				result = this.excuteSetCommand("VRR", String.format("%04d,%04d,%04d,%04d,%04d", (int)maxRepResponse, (int)(dropRpPoint1 * 10), (int)(dropRpPoint2 * 10), (int)(dropRpPoint3 * 10), (int)(dropRpPoint4 * 10)));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Uses the same two layouts as setVRR, except that the leading field is always 0000 and only
	 * two device checks choose the four-field form.
	 */
	public boolean setVRR1(double dropRpPoint1, double dropRpPoint2, double dropRpPoint3, double dropRpPoint4) {
		boolean result = true;
		int maximumReactivePowerResponse = 0;
		try {
			if(JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()){
				result = this.excuteSetCommand("VRR", String.format("%04d,%04d,%04d,%04d",(int)(dropRpPoint1 * 10), (int)(dropRpPoint2 * 10), (int)(dropRpPoint3 * 10), (int)(dropRpPoint4 * 10)));
			}
			else{
				result = this.excuteSetCommand("VRR", String.format("%04d,%04d,%04d,%04d,%04d", maximumReactivePowerResponse, (int)(dropRpPoint1 * 10), (int)(dropRpPoint2 * 10), (int)(dropRpPoint3 * 10), (int)(dropRpPoint4 * 10)));
			}
			
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * The state is one digit, followed by the voltage in tenths and three whole-number fields. So
	 * 1, 58.5, 60, 120 and 30 send "BTEQ1,0585,060,120,030".
	 */
	public boolean setBTEQ(int eqState, double eqVol, double eqTime, double eqTimeout, double eqReal) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("BTEQ", String.format("%01d,%04d,%03d,%03d,%03d", eqState, (int)(eqVol*10), (int)eqTime, (int)eqTimeout, (int)eqReal));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * On the first device check, an index below 2 first sends "PEP", and an index of 2 or more
	 * sends only "PDP". When "PEP" is acknowledged and the battery is lithium, BATDS carries the
	 * four stored SOC values (array order 2, 3, 0, 1) plus v1 and v2. ACCVF then uses the stored
	 * coupling voltages instead of v1 and v2, and either step is skipped when JudgeUtil returns
	 * null. Otherwise ACCVF carries v1, v2 and f1 in tenths and the index as one digit.
	 */
	public boolean setACCVF(double v1, double v2, double f1, int comboBoxIndex) {
		boolean result = true;
		try {
			if(JudgeUtil.isInfiniWPLV12K()){
				if(comboBoxIndex < 2){
					result = this.excuteSetCommand("PE", "P");					
					if(result){
						if(JudgeUtil.isBatLi()){
							int[] batvol = JudgeUtil.getBatSOCForWPLV12K();
							if(batvol != null){
								result = this.excuteSetCommand("BATDS", String.format("%03d,%03d,%03d,%03d,%03d,%03d", batvol[2], batvol[3], batvol[0], batvol[1], 
										(int)v1, (int)v2));
							}
							double[] couplingvol = JudgeUtil.getOutputCouplingForWPLV12K();
							if(result && couplingvol != null){
								// result still holds the PE acknowledgement when the BATDS step
								// was skipped, so ACCVF can go out without it.
								result = this.excuteSetCommand("ACCVF", String.format("%03d,%03d,%03d,%01d", (int)(couplingvol[0] * 10), (int)(couplingvol[1] * 10), (int)(f1 * 10), comboBoxIndex));
							}	
						}
						else{
							result = this.excuteSetCommand("ACCVF", String.format("%03d,%03d,%03d,%01d", (int)(v1 * 10), (int)(v2 * 10), (int)(f1 * 10), comboBoxIndex));
						}
					}
				}
				else{
					result = this.excuteSetCommand("PD", "P");
				}
			}
			else{
				result = this.excuteSetCommand("ACCVF", String.format("%03d,%03d,%03d,%01d", (int)(v1 * 10), (int)(v2 * 10), (int)(f1 * 10), comboBoxIndex));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * The four strings are joined with commas exactly as given, with no formatting or checking;
	 * setACDTS below does the same under ACDTS.
	 */
	public boolean setACCTS(String v1, String v2, String v3, String v4) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("ACCTS", v1 + "," + v2 + "," + v3 + "," + v4);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setACDTS(String v1, String v2, String v3, String v4) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("ACDTS", v1 + "," + v2 + "," + v3 + "," + v4);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	public boolean setEQST(int value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("EQST", value + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	
	
	/**
	 * Sends the double's string form, so 5 goes out as "FPRA5.0". setFeefInReactivePower sends a
	 * padded, signed form under the same code.
	 */
	public boolean setFPRA(double value) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("FPRA", value + "");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}	
	
	
	/**
	 * The first four values are truncated signed integers, six characters wide on one device check
	 * and five elsewhere, and the fifth goes out in tenths. With five-wide fields, -20 becomes
	 * "-0020" and 20 becomes "+0020", and 230 as the fifth value sends "2300".
	 */
	public boolean setQUQ(double value1, double value2, double value3, double value4, double value5) {
		boolean result = true;
		try {
			if(JudgeUtil.isWpLv15K()){
				result = this.excuteSetCommand("QUQ", String.format("%+06d,%+06d,%+06d,%+06d,%04d", (int)(value1), (int)(value2), (int)(value3), (int)(value4), (int)(value5 * 10)));
			}
			else{
				result = this.excuteSetCommand("QUQ", String.format("%+05d,%+05d,%+05d,%+05d,%04d", (int)(value1), (int)(value2), (int)(value3), (int)(value4), (int)(value5 * 10)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Always uses six-character signed fields. On the first device check, a slave version of
	 * "0270" or later changes the code to QUS.
	 */
	public boolean setQUQ1(double value1, double value2, double value3, double value4, double value5) {
		boolean result = true;
		try {
			if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()){			
				if(JudgeUtil.getSlaveVersion().compareTo("0270") >= 0 )
				{
					result = this.excuteSetCommand("QUS", String.format("%+06d,%+06d,%+06d,%+06d,%04d", (int)(value1), (int)(value2), (int)(value3), (int)(value4), (int)(value5 * 10)));
				}
				else{
					result = this.excuteSetCommand("QUQ", String.format("%+06d,%+06d,%+06d,%+06d,%04d", (int)(value1), (int)(value2), (int)(value3), (int)(value4), (int)(value5 * 10)));
				}
			}
			else{
				result = this.excuteSetCommand("QUQ", String.format("%+06d,%+06d,%+06d,%+06d,%04d", (int)(value1), (int)(value2), (int)(value3), (int)(value4), (int)(value5 * 10)));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	/**
	 * Two three-digit whole values are followed by two values in hundredths, so 10, 20, 0.5 and
	 * 0.25 send "QUP010,020,0050,0025".
	 */
	public boolean setQUP(double value1,double value2, double value3, double value4){
		boolean result = true;
		try {
			result = this.excuteSetCommand("QUP", String.format("%03d,%03d,%04d,%04d", (int)(value1), (int)(value2), (int)(value3 * 100), (int)(value4 * 100)));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;		
	}
	
	/**
	 * Both values go out in tenths in four-digit fields.
	 */
	public boolean setQPL(double value1, double value2) {
		boolean result = true;
		try {
			result = this.excuteSetCommand("QPL", String.format("%04d,%04d", (int)(value1 * 10), (int)(value2 * 10)));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;		
	}

	
	/**
	 * CRT carries two response times in tenths, the reactive one first. This setter supplies the
	 * second field and takes the first from configData, and setCRT2 does the opposite. Each writes
	 * only its own value back after acknowledgement, so the stored pair matches what the device
	 * last accepted. With 1.5 stored, setCRT1(2.5) sends "CRT0015,0025".
	 */
	public boolean setCRT1(double value2) {
		boolean result= true;
		try {
			ConfigData config = getConfigData();
			double value1 = config.getReactivePowerResponseTime_WP50K();
			result = this.excuteSetCommand("CRT", String.format("%04d,%04d", (int)(value1 * 10), (int)(value2 * 10)));
			if(result){
				config.setActivePowerResponseTime_WP50K(value2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;		
	}	
	public boolean setCRT2(double value1) {
		boolean result= true;
		try {
			ConfigData config = getConfigData();
			double value2 = config.getActivePowerResponseTime_WP50K();
			result = this.excuteSetCommand("CRT", String.format("%04d,%04d", (int)(value1 * 10), (int)(value2 * 10)));
			if(result){
				config.setReactivePowerResponseTime_WP50K(value1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}	
	
	/**
	 * The value is truncated and sent as four whole digits.
	 */
	public boolean setLOVP(double value1) {
		boolean result= true;
		try {
			result = this.excuteSetCommand("LOVP", String.format("%04d", (int)value1));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Both values are truncated to two-digit whole numbers.
	 */
	public boolean setQPUFli(double value1, double value2) {
		boolean result= true;
		try {
			result = this.excuteSetCommand("QPUFli", String.format("%02d,%02d", (int)value1, (int)value2));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * The value is truncated and padded to three digits.
	 */
	public boolean setHLV(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLV", String.format("%03d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	/**
	 * Sends two truncated digits. setTAUT_HB10K uses three digits, and setTAUT_10K and
	 * setTAUT_VDE4105 send tenths. For 2.5, setTAUT sends "TAUT02" and setTAUT_VDE4105 sends
	 * "TAUT025".
	 */
	public boolean setTAUT(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("TAUT", String.format("%02d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setTAUT_HB10K(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("TAUT", String.format("%03d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setACLT(String time1, String time2) {
		boolean result = false;
		try {
			result = this.excuteSetCommand("ACLT", time1 + "," + time2);
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	/**
	 * Tries the two-digit form first. If that is not acknowledged, it waits 200 ms and retries
	 * with the unpadded number, so 5 sends "SMD05", then "SMD5". For values of 10 or more, both
	 * attempts send the same string.
	 */
	public boolean setSMD(int value1) {
		int value = value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("SMD", String.format("%02d", value));
			if (!result) { 
				Thread.sleep(200);
				result = this.excuteSetCommand("SMD", value + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	/**
	 * Retries once after 200 ms with the same payload when the first attempt is not acknowledged.
	 */
	public boolean setLON(int value1) {
		int value = value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("LON", value + "");
			if (!result) { 
				Thread.sleep(200);
				result = this.excuteSetCommand("LON", value + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	/**
	 * The value is rounded half-up to one decimal from its decimal string, then scaled by ten. So
	 * 2.35 becomes 2.4, then 24, and sends "TAUT024".
	 */
	public boolean setTAUT_10K(double value1) {
		BigDecimal big = new BigDecimal(String.valueOf(value1));
		String numberAsString = String.valueOf(value1);
		int decimalPlacesCount = numberAsString.length();
		
		big = big.setScale(1, RoundingMode.HALF_UP);
		big = big.multiply(new BigDecimal(10));
		
		int value = (int)Double.parseDouble(big.toString());
		boolean result= true;
		try {
			result = this.excuteSetCommand("TAUT", String.format("%03d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}	
	public boolean setTAUT_VDE4105(double value1) {
		System.out.println("value1 == "+ value1);
		int value = (int)(value1 * 10);
		System.out.println("value ==" + value);
		boolean result= true;
		try {
			if(JudgeUtil.isNewProtocol()){
				AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
				ConfigData bean = (ConfigData) processor.getBeanBag().getBean("configdata");
			
			}
			result = this.excuteSetCommand("TAUT", String.format("%03d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}		

	/**
	 * VRR is sent first, with v6 as its leading value and v1 to v4 as points. Only when that is
	 * acknowledged does TAUT follow with v5, in the width chosen by the device check.
	 */
	public boolean setRSBP3(double v1, double v2, double v3, double v4, double v5, double v6,
							double v7, double v8, double v9, double v10) {
		boolean result= true;
		try {
			result = setVRR(v6, v1, v2, v3, v4);
			if (result) {
				if(JudgeUtil.isInfiniSolar10K()){
					result = setTAUT_10K(v5);
				}
				else if(JudgeUtil.isInfiniSolar_HB10K()){
					result = setTAUT_HB10K(v5);
				}
				else{
					result = setTAUT(v5);
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	/**
	 * Sends only the VRR part, with v6 leading and v1 to v4 as points.
	 */
	public boolean setRSBP3_WPLV15K(double v1, double v2, double v3, double v4,
    		double v6, double v7, double v8, double v9, double v10) {
        boolean result= true;
        try {
            result = setVRR(v6, v1, v2, v3, v4);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
	}	
	/**
	 * Sends VRR with v7 leading. On the devices in the condition, QUQ follows from v7 to v10 with
	 * v6 as the value sent in tenths, then a TAUT variant of v5. The devices listed in the third
	 * TAUT branch get no TAUT, and the result of the earlier steps stands.
	 */
	public boolean setRSBP4(double v1, double v2,double v3, double v4, double v5, double v6, double v7,
			double v8, double v9, double v10, double v11) {
		boolean result= true;
		try {
			result = setVRR(v7, v1, v2, v3, v4);
			if (result) {
				if((JudgeUtil.isWpLv15K() && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isEG4_200()){									
					result = setQUQ(v7, v8, v9,v10, v6);
				}
			}
			if (result) {
				if(JudgeUtil.isInfiniSolar10K()){
					result = setTAUT_10K(v5);
				}
				else if(JudgeUtil.isInfiniSolar_HB10K()){
					result = setTAUT_HB10K(v5);
				}
				else if(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isWP30K_V2() || JudgeUtil.isEG4_200()){
					
				}
				else{
					result = setTAUT(v5);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	/**
	 * Follows setRSBP4, except that where setRSBP4 skips TAUT these devices send v5 through
	 * setQRT_WPLV15K_P1. On one device check, a final QUT of v11 follows.
	 */
	public boolean setQU_WPLV15K(double v1, double v2,double v3, double v4, double v5, double v6, double v7,
            double v8, double v9, double v10, double v11) {
        boolean result= true;
        try {
            result = setVRR(v7, v1, v2, v3, v4);
            if (result) {
                if((JudgeUtil.isWpLv15K() && JudgeUtil.isNewProtocolVersion001()) || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isEG4_200()|| JudgeUtil.isWP30K_V2()){                                  
                    result = setQUQ(v7, v8, v9,v10, v6);
                }
            }
            if (result) {
                if(JudgeUtil.isInfiniSolar10K()){
                    result = setTAUT_10K(v5);
                }
                else if(JudgeUtil.isInfiniSolar_HB10K()){
                    result = setTAUT_HB10K(v5);
                }
                else if(JudgeUtil.isWpLv15K() || JudgeUtil.isWp60K() || JudgeUtil.isWp50K() || JudgeUtil.isEG4_200() || JudgeUtil.isWP30K_V2()){
                    result = setQRT_WPLV15K_P1(v5);
                }
                else{
                    result = setTAUT(v5);
                }
            }
            if(result){
                if(JudgeUtil.isWpLv15K()){
                    result=setQUT(v11);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
	
	
	/**
	 * Runs four steps, each only after the previous one is acknowledged. VRR goes through setVRR1
	 * with v1 to v4. QUQ or QUS follows from v8 to v11 with a constant 230 as the fifth value,
	 * sent as 2300. Then QUP from v6, v13, v5 and v12, and finally the CRT reactive time v7
	 * through setCRT2.
	 */
	public boolean setQU_EN50549(double v1, double v2,double v3, double v4, double v5, double v6, double v7,
            double v8, double v9, double v10, double v11,double v12,double v13) {
        boolean result= true;
        double placeholder1 = 230;
        try {
            result = setVRR1(v1, v2, v3, v4);
            if (result) {
                result = setQUQ1(v8, v9, v10,v11, placeholder1);
            }
            if(result){
                result=setQUP(v6,v13, v5, v12);
            }
            if(result){
                result=setCRT2(v7);
            }
            } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


	/**
	 * Sends PQDSB or PQDSS from v1 to v4 and v7 to v10, with zero passed for its last four
	 * arguments. Then the CRT reactive time v6 goes out, then QPL from v5 and v11; each step waits
	 * for the previous acknowledgement.
	 */
	public boolean setQP_EN50549(double v1, double v2,double v3, double v4, double v5, double v6, double v7,
            double v8, double v9, double v10, double v11) {
        boolean result= true;
        double placeholder1 = 0;
        try {
             result=setPQDSB(v1, v2, v3, v4, v7, v8, v9, v10, placeholder1, placeholder1, placeholder1, placeholder1);
            if(result){
                result=setCRT2(v6);
            }
            if(result){
                result=setQPL(v5, v11);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
	
	/**
	 * ZCC carries the HVRT trigger voltage, then the LVRT one, both in tenths. The new value is
	 * first rounded half-up to one decimal, so 110.45 becomes 110.5 and is sent as 1105. The other
	 * field comes from configData, and only the field being set is written back; setZCC2 mirrors
	 * this for the second field.
	 */
	public boolean setZCC1(double value1) {
		value1 = roundToOneDecimal1(value1);
		boolean result = true;
		try {
			ConfigData configData = getConfigData();
			double value2 = configData.getLVRTModeTriggerVoltageWithZeroCurrentControl();
			result = this.excuteSetCommand("ZCC", String.format("%04d,%04d", (int)(value1 * 10), (int)(value2 * 10)));
			if (result) {
				configData.setHVRTModeTriggerVoltageWithZeroCurrentControl(value1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setZCC2(double value2) {
		value2 = roundToOneDecimal1(value2);
		boolean result =  true;
		try {
			ConfigData configData = getConfigData();
			double value1 =configData.getHVRTModeTriggerVoltageWithZeroCurrentControl();
			result = this.excuteSetCommand("ZCC", String.format("%04d,%04d", (int)(value1 * 10), (int)(value2 * 10)));			
			if(result) {
				configData.setLVRTModeTriggerVoltageWithZeroCurrentControl(value2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * As with the HLVB to HLVG setters below, the value is truncated and sent as four digits, so
	 * 120.9 sends "HLVA0120".
	 */
	public boolean setHLVA(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLVA", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	public boolean setHLVB(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLVB", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	public boolean setHLVC(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLVC", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	public boolean setHLVD(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLVD", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	public boolean setHLVE(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLVE", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	public boolean setHLVF(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLVF", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	public boolean setHLVG(double value1) {
		int value = (int)value1;
		boolean result= true;
		try {
			result = this.excuteSetCommand("HLVG", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	/**
	 * The value is truncated and padded to three digits.
	 */
	public boolean setVDT(double value2) {
		int value = (int)value2;
		boolean result= true;
		try {
			result = this.excuteSetCommand("VDT", String.format("%03d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	public boolean setVDT_VDE4105(double value2) {
		int value = (int)value2;
		boolean result= true;
		try {
			result = this.excuteSetCommand("VDT", String.format("%03d", value));
		}  catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
	public boolean setlist1_A(double v1, double v2, double value2) {
		int value = (int)value2;
		boolean result= true;
		try {
			result = this.excuteSetCommand("VDT", String.format("%03d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * On one device check, PUD is first sent through setPUD using the rated power and U2 stored in
	 * configData and v1 as U1. VDT, which is v3 truncated to three digits, then goes out only if
	 * that was acknowledged. Elsewhere only VDT is sent.
	 */
	public boolean setListA(double v1, double v2, double v3, double v4, double v5) {		
		boolean result = true;
		
		int value = (int)v3;		
		if(JudgeUtil.isWpLv15K()){
			ConfigData configdata = getConfigData();
			int p = configdata.getRatedPowerP(); 
			double u1 = v1;
			double u2 = configdata.getRatedPowerU2();
			result = setPUD(p,u1,u2);
		}
		try {
			if(result){
				result = this.excuteSetCommand("VDT", String.format("%03d", value));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	// PUS
	public boolean setPU(double v1, double v2, double v3, double v4, double v5) {
		
		boolean result = true;
		
		try {
			// setPUD picks PUS or PUD from the device and version, with v5 as the power and v1 and
			// v2 as the two voltages. After acknowledgement, setCRT1 supplies v3 as the active
			// response time.
			result = setPUD(v5, v1, v2);
			if (result) {
				result = setCRT1(v3);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		
		
		return result;
	}
	
	
	public boolean setList1(double dropRpPoint, double dropRpSlope, double triggerDelayTime, double value1) {
		int value = (int)value1;
		boolean result = true;
		try {
			result = setFHD(dropRpPoint, dropRpSlope, triggerDelayTime);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	

	/**
	 * Sends tenths in four digits, like LVR, PUO, PUZ, ZCU and ZCO, so 110.5 sends "HVR1105".
	 */
	public boolean setHVR(double value1) {
		int value = (int)(value1 * 10);
		boolean result= true;
		try {
			result = this.excuteSetCommand("HVR", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
		
	public boolean setLVR(double value1) {
		int value = (int)(value1 * 10);
		boolean result= true;
		try {
			result = this.excuteSetCommand("LVR", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	public boolean setPUO(double value1) {
		int value = (int)(value1 * 10);
		boolean result= true;
		try {
			result = this.excuteSetCommand("PUO", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	public boolean setPUZ(double value1) {
		int value = (int)(value1 * 10);
		boolean result= true;
		try {
			result = this.excuteSetCommand("PUZ", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	/**
	 * Sends tenths in only two digits, as setQUD does, so 0.5 sends "WUD05". For larger values,
	 * %02d widens the field rather than cutting it.
	 */
	public boolean setWUD(double value1) {
		int value = (int)(value1 * 10);
		boolean result= true;
		try {
			result = this.excuteSetCommand("WUD", String.format("%02d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	public boolean setQUD(double value1) {
		int value = (int)(value1 * 10);
		boolean result= true;
		try {
			result = this.excuteSetCommand("QUD", String.format("%02d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	public boolean setSPS(double value1) {
		int value = (int)(value1);
		boolean result = true;
		try {
			result = this.excuteSetCommand("SPS", String.format("%03d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;	
	}
	
	
	public boolean setQUT(double value1) {
		int value = (int)value1;
		boolean result = true;
		try {
			result = this.excuteSetCommand("QUT", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;	
		
	}
	/**
	 * Two frequencies in hundredths are followed by two three-digit whole numbers, so 50.5, 51.5,
	 * 40 and 5 send "FD5050,5150,040,005".
	 */
	public boolean setFD(double value1,double value2, double value3,double value4) {
		System.out.println("value1 == " + value1);
		System.out.println("value2 == " + value2);
		boolean result = true;
		try {
			result = this.excuteSetCommand("FD", String.format("%04d,%04d,%03d,%03d", (int)(value1 * 100), (int)(value2 * 100), (int)value3, (int)value4));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Builds FD from value5 and value1 in hundredths, value2 as a whole number and value4 divided
	 * by 20. One device check inserts value6 as a three-digit field after value5.
	 */
	public boolean setPFControl(double value1, double value2, double value3, double value4, double value5, double value6, double value7) {
		System.out.println("value1 == " + value1);
		System.out.println("value2 == " + value2);
		System.out.println("value3 == " + value3);
		System.out.println("value4 == " + value4);
		System.out.println("value5 == " + value5);
		System.out.println("value6 == " + value6);
		System.out.println("value7 == " + value7);
		boolean result = true;
		try {
			if(JudgeUtil.isWpLv15K()){
				result = this.excuteSetCommand("FD", String.format("%04d,%03d,%04d,%03d,%03d", (int)(value5 * 100), (int)value6, (int)(value1 * 100), (int)(value2), (int)(value4 / 20)));
			}
			else{
				result = this.excuteSetCommand("FD", String.format("%04d,%04d,%03d,%03d", (int)(value5 * 100), (int)(value1 * 100), (int)(value2), (int)(value4 / 20)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	
	/**
	 * Sends two commands, the second only after the first is acknowledged. On two device checks,
	 * FD is followed by PFD, whose third field is a constant 0000 and whose last field is value5
	 * times 50. Elsewhere, OFD carries value6, value7, value4/20, value8, value9 and value5, and
	 * UFD follows with value1, value2, a constant 000 and value3.
	 */
	public boolean setPFControl_EN50549(double value1, double value2, double value3, double value4, double value5, double value6, double value7, double value8,double value9) {
		System.out.println("value1 == " + value1);
		System.out.println("value2 == " + value2);
		System.out.println("value3 == " + value3);
		System.out.println("value4 == " + value4);
		System.out.println("value5 == " + value5);
		System.out.println("value6 == " + value6);
		System.out.println("value7 == " + value7);
		System.out.println("value8 == " + value8);
		System.out.println("value9 == " + value9);
		boolean result = true;
		int placeholder = 0;
		try {
			if(JudgeUtil.isWp50K() || JudgeUtil.isEG4_200())
			{
				result = this.excuteSetCommand("FD", String.format("%04d,%03d,%04d,%03d,%03d", (int)(value6 * 100), (int)(value7), (int)(value1 * 100), (int)(value2), (int)(value4 / 20)));
				if (result) {
					result = this.excuteSetCommand("PFD", String.format("%03d,%03d,%04d,%04d,%05d", (int)(value3), (int)(value8), placeholder, (int)(value9 * 100), (int)(value5*50)));
				}
			}
			else{
				result = this.excuteSetCommand("OFD", String.format("%04d,%03d,%03d,%03d,%04d,%03d", (int)(value6 * 100), (int)(value7), (int)(value4 / 20), (int)(value8), (int)(value9 * 100), (int)(value5)));
				if (result) {
					result = this.excuteSetCommand("UFD", String.format("%04d,%03d,%03d,%03d", (int)(value1 * 100), (int)(value2),placeholder, (int)(value3)));
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Sends FDS with value5 and value1 in hundredths, value6 and value2 as whole numbers, and
	 * value4 divided by 20.
	 */
	public boolean setPFControl_15KTOR(double value1, double value2, double value3, double value4, double value5, double value6, double value7) {
		System.out.println("value1_15KTOR == " + value1);
		System.out.println("value2_15KTOR == " + value2);
		System.out.println("value3_15KTOR == " + value3);
		System.out.println("value4_15KTOR == " + value4);
		System.out.println("value5_15KTOR == " + value5);
		System.out.println("value6_15KTOR == " + value6);
		System.out.println("value7_15KTOR == " + value7);
		boolean result = true;
		try {
			result = this.excuteSetCommand("FDS", String.format("%04d,%04d,%03d,%03d,%03d", (int)(value5 * 100), (int)(value1 * 100), (int)(value6), (int)(value2), (int)(value4 / 20)));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Sends twelve fields: three five-digit unsigned, six six-character signed, then three
	 * five-digit unsigned. One device check reorders them as value3, value2, value1, then value9,
	 * value8, value7, then value4 to value6 and value10 to value12. Another device check uses
	 * PQDSS in the plain order from slave version "0270" onward.
	 */
	public boolean setPQDSB(double value1, double value2, double value3, double value4, double value5, double value6, 
			double value7, double value8,double value9, double value10, double value11, double value12) {
		boolean result = true;
		try {
			if(JudgeUtil.isWpLv15K()){
				result = this.excuteSetCommand("PQDSB", String.format("%05d,%05d,%05d,%+06d,%+06d,%+06d,"+"%+06d,%+06d,%+06d,%05d,%05d,%05d", (int)value3, (int)value2, (int)value1,
						(int)value9,(int)value8,(int)value7, 
						(int)value4 ,(int)value5,(int)value6,
						(int)value10,(int)value11,(int)value12));
			}
			else if(JudgeUtil.isInfiniSolar_WP_ELITE_TWIN_V2()){
				if(JudgeUtil.getSlaveVersion().compareTo("0270") >= 0 ){
					result = this.excuteSetCommand("PQDSS", String.format("%05d,%05d,%05d,%+06d,%+06d,%+06d,"+"%+06d,%+06d,%+06d,%05d,%05d,%05d", (int)value1, (int)value2, (int)value3,
							(int)value4 ,(int)value5,(int)value6, 
							(int)value7,(int)value8,(int)value9,
							(int)value10,(int)value11,(int)value12));
				}
				else{
					result = this.excuteSetCommand("PQDSB", String.format("%05d,%05d,%05d,%+06d,%+06d,%+06d,"+"%+06d,%+06d,%+06d,%05d,%05d,%05d", (int)value1, (int)value2, (int)value3,
							(int)value4 ,(int)value5,(int)value6, 
							(int)value7,(int)value8,(int)value9,
							(int)value10,(int)value11,(int)value12));
				}
			}
			else{
				result = this.excuteSetCommand("PQDSB", String.format("%05d,%05d,%05d,%+06d,%+06d,%+06d,"+"%+06d,%+06d,%+06d,%05d,%05d,%05d", (int)value1, (int)value2, (int)value3,
						(int)value4 ,(int)value5,(int)value6, 
						(int)value7,(int)value8,(int)value9,
						(int)value10,(int)value11,(int)value12));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}		
		return result;
	}
	
	
	public boolean setZCU(double value1) {
		int value = (int)(value1 * 10);
		boolean result = true;
		try {
			result = this.excuteSetCommand("ZCU", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}	
	public boolean setZCO(double value1) {
		int value = (int)(value1 * 10);
		boolean result = true;
		try {
			result = this.excuteSetCommand("ZCO", String.format("%04d", value));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}	
	/**
	 * The current goes out in tenths in four digits.
	 */
	public boolean setMGCHGC(double value) {
		boolean result = false;
		int value1 = (int)((value) * 10);
		try {
			result = this.excuteSetCommand("MGCHGC", String.format("%04d", value1));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
	public boolean setPBT(String value) {
		boolean result = false;
		try {
			// PBT is sent with the raw value. When JudgeUtil.isBatteryType() holds on two device
			// checks, configData is updated from the code. Only 1001 and 1008 change the type
			// string, and any code other than 1000 marks the battery as lithium.
			result = this.excuteSetCommand("PBT", value);
			if (JudgeUtil.isBatteryType()) {
				AbstractProcessor processor = GlobalProcessors
						.getCurrentProcessor();
				ConfigData configdata = (ConfigData) processor.getBeanBag().getBean("configdata");
				if (JudgeUtil.isInfiniSolar_HB10K() || JudgeUtil.isEG4_200()) {
					// 1001:LIB 1008:DCDC-PYL 1000:非锂电池
					if (value.equals("1001")) {
						configdata.setBatteryType("LIB");
					} else if (value.equals("1008")) {
						configdata.setBatteryType("DCDC-PYL");
					}
					if (value.equals("1000")) {
						configdata.setBatLi(false);
					} else {
						configdata.setBatLi(true);
					}
				}
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * BigDecimal.valueOf starts from the double's shortest decimal string, so HALF_UP acts on the
	 * digits as written: 0.25 rounds to 0.3.
	 */
	public double roundToOneDecimal1(double value) {
		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(1, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * Rounds to two decimal places by the same route, so 2.675 becomes 2.68 because
	 * Double.toString gives "2.675".
	 */
	public double roundToOneDecimal2(double value) {
		BigDecimal bd = BigDecimal.valueOf(value);
		bd = bd.setScale(2, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}


	/**
	 * Looks up the shared "configdata" bean of the current processor. The CRT, ZCC, QRT and
	 * setListA paths read and write through it, so they share state with other users of that
	 * processor.
	 */
	private ConfigData getConfigData() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		return (ConfigData) processor.getBeanBag().getBean("configdata");
	}
	
	public static void main(String[] args) {
		double value1 = -23.0;
		double value2 = 2.0;
		String f = String.format("%04d,%+04d", (int)value1, (int)value2);
		System.out.println(f);
		
		double d1 = 64.1;		
		int i1 = (int)Math.round(d1 * 100);
		System.out.println(i1);
		String s1 = String.format("%04d", i1);
		System.out.println(s1);
	}
	
}
