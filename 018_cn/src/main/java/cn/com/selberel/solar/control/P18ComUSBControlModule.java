/*
 * Sends setting commands to a device through the handler held by the base class and reports
 * whether the device acknowledged each one. Each public setter turns its arguments into a text
 * parameter, often scaled and zero-padded, and passes it with a command mnemonic to
 * excuteSetCommand. That method casts the handler to IComUSBHandler, sends the joined string and
 * compares the reply with "(ACK". Every setter catches any exception from formatting or sending
 * and returns false, so callers only ever see a boolean.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;

public class P18ComUSBControlModule extends AbstractControlModule implements
		IP18ControlModule {

	public P18ComUSBControlModule(Object handler, ConfigData config,
			Capability capability) {
		super(handler, config, capability);
	}

	/**
	 * The reply starts as "(NAK", so a null handler sends nothing and yields false. A null or
	 * empty parameter sends the mnemonic alone. Every call also prints the command, parameter and
	 * result to standard output.
	 */
	private boolean excuteSetCommand(String command, String parmeter)
			throws Exception {
		IComUSBHandler _handler = (IComUSBHandler) getHandler();
		boolean result = false;
		String re = "(NAK";
		if (_handler != null) {
			if(parmeter!=null && !"".equals(parmeter))
				re = _handler.excuteSetCommand(command + parmeter, true);
			else
				re = _handler.excuteSetCommand(command, true);
		}
		// Only the exact reply "(ACK" counts as success. A null reply from the handler throws
		// NullPointerException here, which the calling setter turns into false.
		if (re
				.equals("(ACK")) {
			result = true;
		} else {
			result = false;
		}
		System.out.println("command=" + command + ",parmeter=" + parmeter
				+ ",result=" + result);
		return result;
	}

	@Override
	public boolean setPF() {
		boolean result = false;
		try {
			result = excuteSetCommand("PF", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCapability(String x, boolean isEnable) {
		boolean result = false;
		try {
			// For "A" the mnemonics are swapped: enabling sends "PDA" and disabling sends "PEA".
			// Every other letter uses PE to enable and PD to disable. A null x throws and the
			// method returns false.
			if (x.equals("A"))
				result = excuteSetCommand(isEnable ? "PD" : "PE", x);
			else
				result = excuteSetCommand(isEnable ? "PE" : "PD", x);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMCHGV(double cvVoltage, double floatVoltage) {
		boolean result = false;
		try {
			// Both voltages are sent in tenths, truncated rather than rounded, with at least three
			// digits: 56.0 and 54.0 give "MCHGV560,540". %03d only pads, so 100.0 or more gives
			// four digits.
			result = excuteSetCommand("MCHGV", String.format(
					"%03d,%03d", (int)(cvVoltage * 10), (int)(floatVoltage * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPSDV(double cutoffVoltage) {
		boolean result = false;
		try {
			// The voltage is sent in tenths with at least three digits: 42.0 gives "PSDV420".
			result = excuteSetCommand("PSDV", String.format(
					"%03d", (int)(cutoffVoltage * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setBUCD(double chargedV, double dischargedV) {
		boolean result = false;
		try {
			// The same tenths encoding as MCHGV applies: 54.0 and 48.0 give "BUCD540,480".
			result = excuteSetCommand("BUCD", String.format(
					"%03d,%03d", (int)(chargedV * 10), (int)(dischargedV * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setF(double value) {
		boolean result = false;
		try {
			// The fractional part is dropped and no padding is added: 50.0 gives "F50".
			result = excuteSetCommand("F", (int)value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMCHGC(int parallkey, double value) {
		boolean result = false;
		try {
			// The value is truncated to a whole number and padded to three digits after the
			// unpadded key and a comma: key 0 and 60.0 give "MCHGC0,060".
			result = excuteSetCommand("MCHGC", parallkey
					+ "," + String.format("%03d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMUCHGC(int parallkey,double value) {
		boolean result = false;
		try {
			// This uses the same key-and-value layout as MCHGC, so key 1 and 10.0 give
			// "MUCHGC1,010".
			result = excuteSetCommand("MUCHGC", parallkey
					+ "," + String.format("%03d", (int)value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPBT(int value) {
		boolean result = false;
		try {
			result = excuteSetCommand("PBT", value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPSP(int value) {
		boolean result = false;
		try {
			result = excuteSetCommand("PSP", value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPCP(int parallkey, int value) {
		boolean result = false;
		try {
			// Neither number is padded: key 0 and value 1 give "PCP0,1".
			result = excuteSetCommand("PCP", parallkey
					+ "," + value);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPGR(int value) {
		boolean result = false;
		try {
			result = excuteSetCommand("PGR", value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPOP(int value) {
		boolean result = false;
		try {
			result = excuteSetCommand("POP", value+"");
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPOPM(int parallkey,int value) {
		boolean result = false;
		try {
			// This has the same unpadded key,value layout as PCP.
			result = excuteSetCommand("POPM", parallkey
					+ "," + value);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setV(double value) {
		boolean result = false;
		try {
			// The value is sent in tenths, padded to four digits: 230.0 gives "V2300".
			result = excuteSetCommand("V", String.format("%04d", (int)(value * 10)));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCurrentTime(String time) {
		boolean result = false;
		try {
			// The time string is sent unchanged. If it is null or empty, only "DAT" is sent.
			result = excuteSetCommand("DAT", time);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setACCT(String time1, String time2) {
		boolean result = false;
		try {
			// The two times are joined with a comma. A null time is concatenated as the text
			// "null" instead of being left out.
			result = excuteSetCommand("ACCT", time1 + "," + time2);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setACLT(String time1, String time2) {
		boolean result = false;
		try {
			result = excuteSetCommand("ACLT", time1 + "," + time2);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setCLE() {
		boolean result = false;
		try {
			// This sends the bare mnemonic with no parameter.
			result = excuteSetCommand("CLE",null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setRS(String value) {
		boolean result = false;
		try{
				result =excuteSetCommand("RS",value);
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	
	public boolean setLedOnOff(String state) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDE", state);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setMaxPowerFeedingGrid(double value) {
		boolean result = true;
		try{
			// The value is truncated to a whole number and padded to four digits: 800.0 gives
			// "GPMP0800".
			result = excuteSetCommand("GPMP", 
					String.format("%04d", (int)value));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setLedLightingSpeed(String speed) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDS", speed);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setLedEffect(String effect) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDM", effect);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setLedBrightness(String brightness) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDB", brightness);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setLedDataPresentation(String data) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDD", data);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setLedColor1(String color) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDC1", color);
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	public boolean setLedColor2(String color) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDC2", color);
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	public boolean setLedColor3(String color) {
		boolean result = true;
		try{
			result = excuteSetCommand("LEDC3", color);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setLCD(String value) {
		boolean result = true;
		try{
			// Concatenating with "" turns a null argument into the text "null" before it goes,
			// with width 2, through the superclass's getFomatStr.
			result = excuteSetCommand("LST", getFomatStr(value+"",2));
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	public boolean activeLifeBattery() {
		boolean result = true;
		try{
			// This sends the bare mnemonic with no parameter.
			result = excuteSetCommand("BST",null);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean loadsMachineSupplyPower(String isEnable) {
		boolean result = true;
		try{
			result = excuteSetCommand("LON",isEnable);
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGVRP(double ovVolRePoint, double unVolRePoint) {
		boolean result = true;
		try{
			// Both points are sent in tenths, four digits each: 264.5 and 184.0 give
			// "GVRP2645,1840".
			result = excuteSetCommand("GVRP",
					String.format("%04d,%04d", 
							(int)(ovVolRePoint*10),
							(int)(unVolRePoint*10)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setFRP(double ovFreRePoint, double unFreRePoint) {
		boolean result = true;
		try{
			// Both frequencies are sent in hundredths, four digits each: 50.5 and 47.5 give
			// "FRP5050,4750".
			result = excuteSetCommand("FRP",
					String.format("%04d,%04d", 
							(int)(ovFreRePoint*100),
							(int)(unFreRePoint*100)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGSVP(double soOvVolProPoint, double soUnVolProPoint) {
		boolean result = true;
		try{
			// This uses the tenths, four-digit encoding of GVRP.
			result = excuteSetCommand("GSVP",
					String.format("%04d,%04d", 
							(int)(soOvVolProPoint*10),
							(int)(soUnVolProPoint*10)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setSFP(double soOvFreProPoint, double soUnFreProPoint) {
		boolean result = true;
		try{
			// This uses the hundredths, four-digit encoding of FRP.
			result = excuteSetCommand("SFP",
					String.format("%04d,%04d", 
							(int)(soOvFreProPoint*100),
							(int)(soUnFreProPoint*100)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGVPT(double foOvVolProTime, double foUnVolProTime,
			double soOvVolProTime, double soUnVolProTime) {
		boolean result = true;
		try{
			// The soOv and soUn times are sent before the foOv and foUn times, the reverse of the
			// parameter order. Each time is divided by 20 and truncated, so 1000 becomes "0050"
			// and anything under 20 becomes "0000".
			result = excuteSetCommand("GVPT",
					String.format("%04d,%04d,%04d,%04d", 
							(int)(soOvVolProTime/20),
							(int)(soUnVolProTime/20),
							(int)(foOvVolProTime/20),
							(int)(foUnVolProTime/20)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setFPT(double foOvFreProTime, double foUnFreProTime,
			double soOvFreProTime, double soUnFreProTime) {
		boolean result = true;
		try{
			// This uses the same order and divide-by-20 encoding as GVPT, so the so times come
			// first.
			result = excuteSetCommand("FPT",
					String.format("%04d,%04d,%04d,%04d", 
							(int)(soOvFreProTime/20),
							(int)(soUnFreProTime/20),
							(int)(foOvFreProTime/20),
							(int)(foUnFreProTime/20)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGOLV(double value) {
		boolean result = true; 
		try{
			// The value is sent in tenths, four digits: 184.0 gives "GOLV1840".
			result = excuteSetCommand("GOLV",
					String.format("%04d",(int)(value*10)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGOHV(double value) {
		boolean result = true;
		try{
			// This uses the tenths, four-digit encoding of GOLV.
			result = excuteSetCommand("GOHV",
					String.format("%04d",(int)(value*10)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGOLF(double value) {
		boolean result = true;
		try{
			// The value is sent in hundredths, four digits: 47.5 gives "GOLF4750".
			result = excuteSetCommand("GOLF",
					String.format("%04d",(int)(value*100)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGOHF(double value) {
		boolean result = true;
		try{
			// This uses the hundredths, four-digit encoding of GOLF.
			result = excuteSetCommand("GOHF",
					String.format("%04d",(int)(value*100)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGridWaittime(double value) {
		boolean result = true;
		try{
			// The value is truncated to a whole number with at least three digits: 60.0 gives
			// "FT060".
			result = excuteSetCommand("FT",
					String.format("%03d",(int)value));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setFeedinPowerFactor(double value) {
		boolean result = true;
		try{
			// The factor is rounded to hundredths, not truncated. A negative result is then sent
			// as 100 plus its magnitude: -0.95 becomes -95, then 195, giving "OPF195". A positive
			// 0.9 gives "OPF090".
			value = Math.round(value*100);
			if(value<0)
				value = Math.abs(value)+100;
			result = excuteSetCommand("OPF",
					String.format("%03d",(int)value));
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setISLDE(int value) {
		boolean result = true;
		try{
			// The integer is sent as plain decimal text with no padding, for example 1 gives
			// "ISLDE1". The GRPGE, GFCIE and FRDE setters below use the same form.
			result = excuteSetCommand("ISLDE",value+"");
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGRPGE(int value) {
		boolean result = true;
		try{
			result = excuteSetCommand("GRPGE",value+"");
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setGFCIE(int value) {
		boolean result = true;
		try{
			result = excuteSetCommand("GFCIE",value+"");
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setFRDE(int value) {
		boolean result = true;
		try{
			result = excuteSetCommand("FRDE",value+"");
		}catch(Exception e){
			result = false;
		}
		return result;
	}

	public boolean setFHD(double dropRpPoint, double dropRpSlope,
			double triggerDelayTime) {
		boolean result = true;
		try{
			// The point is sent in hundredths with four digits and the slope truncated with three
			// digits. The delay is divided by 20 and padded only to width one. For example, 50.5,
			// 40.0 and 200.0 give "FHD5050,040,10".
			result = excuteSetCommand("FHD",
					String.format("%04d,%03d,%1d", (int)(dropRpPoint*100),(int)dropRpSlope,(int)(triggerDelayTime/20)));
		}catch(Exception e){
			result = false;
		}
		return result;
	}
}
