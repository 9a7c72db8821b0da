/*
 * Extends the P18 configuration query for one inverter variant. It sends a set of text commands
 * through the communication handler (MAR1, MAR2, VP, FP, GOV, GOF, FT, LF, SWF, OFD, AAPF and
 * others) and splits each comma-separated reply into fields. The fields are scaled into voltages,
 * frequencies, times and power factors, then written into the shared ConfigData and Capability
 * beans from the bean bag. Fallback bounds are set before the replies are parsed, so an empty
 * reply leaves those values in place. Every step runs inside one try block, so a failure stops the
 * remaining steps but keeps what was already written.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.VolUtil;

public class P18VIV6KComUSBProcessor extends P18ComUSBProcessor{

	/**
	 * Scale factors for the device's integer fields: voltages arrive in tenths, frequencies and
	 * some points in hundredths, and times are multiplied by twenty.
	 */
	protected final int TEN = 10;
	protected final int TWENTY = 20;
	protected final int HUNDRED = 100;
	protected final int THOUSAND = 1000;
	/**
	 * Separator used to split every multi-field reply into its indexed values.
	 */
	protected static final String delimiter = ",";
	/**
	 * Passes the handler and protocol to the P18 parent unchanged; this variant keeps no extra
	 * state of its own.
	 */
	public P18VIV6KComUSBProcessor(ICommunicateDevice handler,
			IProtocol protocol) {
		super(handler, protocol);
	}

	/**
	 * Runs the parent query first and keeps its boolean as the return value. The grid queries
	 * below can change the beans but never change that result.
	 */
	@Override
	public boolean queryConfigData() {
		System.out.println("queryConfigData------");
		// the P18 settings (PIRI, charging currents, AC times), then the grid settings of this variant
		boolean result = super.queryConfigData();
		
		try{
			// Looks up shared beans by string key; the setters below write into these objects
			// instead of returning values.
			WorkInfo workInfo=(WorkInfo) getBeanBag().getBean("workinfo");
			ConfigData configData=(ConfigData) getBeanBag().getBean("configdata");
			MachineInfo machineInfo=(MachineInfo) getBeanBag().getBean("machineinfo");
			Capability capability = (Capability)getBeanBag().getBean("capability");
				
			IComUSBHandler handler = (IComUSBHandler) getHandler();
			
			// The thrown exception is caught at the end of the method, so a missing handler skips
			// every grid query and the parent's result is returned.
			if(handler == null){
				throw new Exception("handler is null");
			}
			
			// All of these commands are sent before any reply is parsed, so the order of device
			// traffic stays fixed whatever the replies contain.
			String mar1 =  handler.excuteCommand("MAR1", true);
			String mar2 =  handler.excuteCommand("MAR2", true);
			String vp =  handler.excuteCommand("VP", true);
			String fp =  handler.excuteCommand("FP", true);
			handler.excuteCommand("FPSB", true);
			String ofd =  handler.excuteCommand("OFD", true);
			handler.excuteCommand("VRR", true);
			handler.excuteCommand("UL", true);
			String[] mar1Arr = null;
			String[] mar2Arr = null;
			String[] vpArr = null;
			String[] fpArr = null;
			String[] fpsbArr = null;
			String[] ofdArr = null;
			String[] vrrArr = null;
			String[] ulArr = null;

			// Fallback bounds are written first. MAR1 and MAR2 overwrite most of them when their
			// replies are non-empty, but the grid wait-time range (5..300) and the output voltage
			// and frequency ranges are only ever set here.
			configData.setMinGridWaitTime(5);
			configData.setMaxGridWaitTime(300);
			
			configData.setMinGridOutputLowV(160.0);
			configData.setMaxGridOutputLowV(230.0);
			configData.setMinGridOutputHighV(230.0);
			configData.setMaxGridOutputHighV(290.0);
			
			configData.setMinGridOutputLowF(45.0);
			configData.setMaxGridOutputLowF(49.0);
			configData.setMinGridOutputHighF(50.0);
			configData.setMaxGridOutputHighF(55.0);
			
			configData.setMinFoOverVolProTime(60);
			configData.setMaxFoOverVolProTime(100000);
			
			configData.setMinFoUnderVolProTime(60);
			configData.setMaxFoUnderVolProTime(100000);
			
			configData.setMinSoOverVolProTime(60);
			configData.setMaxSoOverVolProTime(5000);
			
			
			configData.setMinSoUnderVolProTime(60);
			configData.setMaxSoUnderVolProTime(5000);
			
			configData.setMinFoOverFreProTime(60);
			configData.setMaxFoOverFreProTime(100000);
			
			configData.setMinFoUnderFreProTime(60);
			configData.setMaxFoUnderFreProTime(100000);
			
			configData.setMinSoOverFreProTime(60);
			configData.setMaxSoOverFreProTime(5000);
			
			configData.setMinSoUnderFreProTime(60);
			configData.setMaxSoUnderFreProTime(5000);
			
			configData.setMinOverVolRePoint(235.0);
			configData.setMaxOverVolRePoint(290.0);
			configData.setMinUnderVolRePoint(100.0);
			configData.setMaxUnderVolRePoint(210.0);
			
			configData.setMinOverFreRePoint(50.0);
			configData.setMaxOverFreRePoint(55.0);
			configData.setMinUnderFreRePoint(45.0);
			configData.setMaxUnderFreRePoint(49.0);
			
			configData.setMinSoOverVolProPoint(240.0);
			configData.setMaxSoOverVolProPoint(290.0);
			configData.setMinSoUnderVolProPoint(160.0);
			configData.setMaxSoUnderVolProPoint(210.0);
			
			configData.setMinTriggerDelayTime(0);
			configData.setMaxTriggerDelayTime(20);
			
			configData.setMinDropRatedPowerPoint(50.0);
			configData.setMaxDropRatedPowerPoint(52.0);
			configData.setMinDropRatedPowerSlope(10);
			configData.setMaxDropRatedPowerSlope(100);
			
			System.out.println("P18  MAR1 == "+mar1);
			// MAR1 holds max/min pairs. Fields 0..7 are voltage points in tenths, 8..11 are
			// second-order times, 12..15 are first-order times, 16..17 are drop points in
			// hundredths, 18..19 are slopes taken as they are, and 20..21 are trigger delays. The
			// reply needs at least 22 fields.
			if(notEmpty(mar1)){
				mar1Arr = mar1.split(delimiter);
				
				// For example, a raw 2900 becomes 290.0 and a raw 2350 becomes 235.0 after
				// dividing by ten.
				double maxOverVolRePoint = VolUtil.parseDouble(mar1Arr[0])/TEN;
				double minOverVolRePoint = VolUtil.parseDouble(mar1Arr[1])/TEN;
				double maxUnderVolRePoint = VolUtil.parseDouble(mar1Arr[2])/TEN;
				double minUnderVolRePoint = VolUtil.parseDouble(mar1Arr[3])/TEN;
				
				double maxSoOverVolProPoint = VolUtil.parseDouble(mar1Arr[4])/TEN;
				double minSoOverVolProPoint = VolUtil.parseDouble(mar1Arr[5])/TEN;
				
				double maxSoUnderVolProPoint = VolUtil.parseDouble(mar1Arr[6])/TEN;
				double minSoUnderVolProPoint = VolUtil.parseDouble(mar1Arr[7])/TEN;
				
				// The first-order times are at indices 12..15 and are read before the second-order
				// ones at 8..11. Each is multiplied by twenty, so a raw 3 becomes 60.
				int maxFoOverVolProTime = VolUtil.parseInt(mar1Arr[12])*TWENTY;
				int minFoOverVolProTime = VolUtil.parseInt(mar1Arr[13])*TWENTY;
				
				int maxFoUnderVolProTime = VolUtil.parseInt(mar1Arr[14])*TWENTY;
				int minFoUnderVolProTime = VolUtil.parseInt(mar1Arr[15])*TWENTY;
				
				int maxSoOverVolProTime = VolUtil.parseInt(mar1Arr[8])*TWENTY;
				int minSoOverVolProTime = VolUtil.parseInt(mar1Arr[9])*TWENTY;
				
				int maxSoUnderVolProTime = VolUtil.parseInt(mar1Arr[10])*TWENTY;
				int minSoUnderVolProTime = VolUtil.parseInt(mar1Arr[11])*TWENTY;
				
				double maxDropRatedPowerPoint = VolUtil.parseDouble(mar1Arr[16])/HUNDRED;
				double minDropRatedPowerPoint =  VolUtil.parseDouble(mar1Arr[17])/HUNDRED;
				
				int maxDropRatedPowerSlope = VolUtil.parseInt(mar1Arr[18]);
				int minDropRatedPowerSlope = VolUtil.parseInt(mar1Arr[19]);
				
				int maxTriggerDelayTime = VolUtil.parseInt(mar1Arr[20])*TWENTY;
				int minTriggerDelayTime = VolUtil.parseInt(mar1Arr[21])*TWENTY;
				
				// Nothing is stored until every field has been parsed, so a reply shorter than 22
				// fields throws on indexing and leaves all MAR1 bounds at their fallback values.
				configData.setMaxOverVolRePoint(maxOverVolRePoint);
				configData.setMinOverVolRePoint(minOverVolRePoint);
				
				configData.setMaxUnderVolRePoint(maxUnderVolRePoint);
				configData.setMinUnderVolRePoint(minUnderVolRePoint);
				
				configData.setMaxSoOverVolProPoint(maxSoOverVolProPoint);
				configData.setMinSoOverVolProPoint(minSoOverVolProPoint);
				
				configData.setMaxSoUnderVolProPoint(maxSoUnderVolProPoint);
				configData.setMinSoUnderVolProPoint(minSoUnderVolProPoint);
				
				configData.setMaxFoOverVolProTime(maxFoOverVolProTime);
				
				configData.setMaxFoUnderVolProTime(maxFoUnderVolProTime);
				
				configData.setMaxSoOverVolProTime(maxSoOverVolProTime);
				configData.setMinSoOverVolProTime(minSoOverVolProTime);
				
				configData.setMaxSoUnderVolProTime(maxSoUnderVolProTime);
				configData.setMinSoUnderVolProTime(minSoUnderVolProTime);
				
				// These two first-order minimums are set apart from their maximums; the order of
				// setters has no effect because each writes a separate property.
				configData.setMinFoOverVolProTime(minFoOverVolProTime);
				configData.setMinFoUnderVolProTime(minFoUnderVolProTime);
				
				configData.setMaxDropRatedPowerPoint(maxDropRatedPowerPoint);
				configData.setMinDropRatedPowerPoint(minDropRatedPowerPoint);
				
				configData.setMaxDropRatedPowerSlope(maxDropRatedPowerSlope);
				configData.setMinDropRatedPowerSlope(minDropRatedPowerSlope);
				
				configData.setMaxTriggerDelayTime(maxTriggerDelayTime);
				configData.setMinTriggerDelayTime(minTriggerDelayTime);
			}
			
			// MAR2 carries the frequency-side bounds and needs 26 fields. Fields 0..7 are in
			// hundredths (5500 becomes 55.0), 8..15 are times multiplied by twenty, 16..17 are
			// taken as they are, and 18..25 are reduce-rated-power points in tenths.
			if(notEmpty(mar2)){
				System.out.println("mar2=="+mar2);
				// The second-order flag is set before splitting, so it stays true even if parsing
				// this reply fails partway.
				configData.setSecondOrder(true);
				mar2Arr = mar2.split(delimiter);
				
				double maxOverFreRePoint = VolUtil.parseDouble(mar2Arr[0])/HUNDRED;
				double minOverFreRePoint = VolUtil.parseDouble(mar2Arr[1])/HUNDRED;
				double maxUnderFreRePoint = VolUtil.parseDouble(mar2Arr[2])/HUNDRED;
				double minUnderFreRePoint = VolUtil.parseDouble(mar2Arr[3])/HUNDRED;
				
				double maxSoOverFreProPoint = VolUtil.parseDouble(mar2Arr[4])/HUNDRED;
				double minSoOverFreProPoint = VolUtil.parseDouble(mar2Arr[5])/HUNDRED;
				
				double maxSoUnderFreProPoint = VolUtil.parseDouble(mar2Arr[6])/HUNDRED;
				double minSoUnderFreProPoint = VolUtil.parseDouble(mar2Arr[7])/HUNDRED;
				
				int maxFoOverFreProTime = VolUtil.parseInt(mar2Arr[12])*TWENTY;
				int minFoOverFreProTime = VolUtil.parseInt(mar2Arr[13])*TWENTY;
				
				int maxFoUnderFreProTime = VolUtil.parseInt(mar2Arr[14])*TWENTY;
				int minFoUnderFreProTime = VolUtil.parseInt(mar2Arr[15])*TWENTY;
				
				int maxSoOverFreProTime = VolUtil.parseInt(mar2Arr[8])*TWENTY;
				int minSoOverFreProTime = VolUtil.parseInt(mar2Arr[9])*TWENTY;
				
				int maxSoUnderFreProTime = VolUtil.parseInt(mar2Arr[10])*TWENTY;
				int minSoUnderFreProTime = VolUtil.parseInt(mar2Arr[11])*TWENTY;
				
				int maxMaxReactivePowerResponse = VolUtil.parseInt(mar2Arr[16]);
				int minMaxReactivePowerResponse =  VolUtil.parseInt(mar2Arr[17]);
				
				double maxReduceRatedPowerPoint1 = VolUtil.parseDouble(mar2Arr[18])/TEN;
				double minReduceRatedPowerPoint1 = VolUtil.parseDouble(mar2Arr[19])/TEN;
				
				double maxReduceRatedPowerPoint2 = VolUtil.parseDouble(mar2Arr[20])/TEN;
				double minReduceRatedPowerPoint2 = VolUtil.parseDouble(mar2Arr[21])/TEN;
				
				double maxReduceRatedPowerPoint3 = VolUtil.parseDouble(mar2Arr[22])/TEN;
				double minReduceRatedPowerPoint3 = VolUtil.parseDouble(mar2Arr[23])/TEN;
				
				double maxReduceRatedPowerPoint4 = VolUtil.parseDouble(mar2Arr[24])/TEN;
				double minReduceRatedPowerPoint4 = VolUtil.parseDouble(mar2Arr[25])/TEN;
				
				configData.setMaxFoOverFreProTime(maxFoOverFreProTime);
				configData.setMinFoOverFreProTime(minFoOverFreProTime);
				
				configData.setMaxFoUnderFreProTime(maxFoUnderFreProTime);
				configData.setMinFoUnderFreProTime(minFoUnderFreProTime);
				
				configData.setMaxSoOverFreProTime(maxSoOverFreProTime);
				configData.setMinSoOverFreProTime(minSoOverFreProTime);
				
				configData.setMaxSoUnderFreProTime(maxSoUnderFreProTime);
				configData.setMinSoUnderFreProTime(minSoUnderFreProTime);
				
				configData.setMaxOverFreRePoint(maxOverFreRePoint);
				configData.setMinOverFreRePoint(minOverFreRePoint);
				
				configData.setMaxUnderFreRePoint(maxUnderFreRePoint);
				configData.setMinUnderFreRePoint(minUnderFreRePoint);
				
				configData.setMaxSoOverFreProPoint(maxSoOverFreProPoint);
				configData.setMinSoOverFreProPoint(minSoOverFreProPoint);
				
				configData.setMaxSoUnderFreProPoint(maxSoUnderFreProPoint);
				configData.setMinSoUnderFreProPoint(minSoUnderFreProPoint);
				
				configData.setMaxMaxReactivePowerResponse(maxMaxReactivePowerResponse);
				configData.setMinMaxReactivePowerResponse(minMaxReactivePowerResponse);
				
				configData.setMaxReduceRatedPowerPoint1(maxReduceRatedPowerPoint1);
				configData.setMinReduceRatedPowerPoint1(minReduceRatedPowerPoint1);
				
				configData.setMaxReduceRatedPowerPoint2(maxReduceRatedPowerPoint2);
				configData.setMinReduceRatedPowerPoint2(minReduceRatedPowerPoint2);
				
				configData.setMaxReduceRatedPowerPoint3(maxReduceRatedPowerPoint3);
				configData.setMinReduceRatedPowerPoint3(minReduceRatedPowerPoint3);
				
				configData.setMaxReduceRatedPowerPoint4(maxReduceRatedPowerPoint4);
				configData.setMinReduceRatedPowerPoint4(minReduceRatedPowerPoint4);
			}
			
			

			// GOV returns four fields in tenths: output high and low voltage, then the over and
			// under recovery points. For example, 2640 becomes 264.0. The reply is checked against
			// the literal NAK text here instead of going through notEmpty.
			String qbyv = handler.excuteCommand("GOV", true);
			if(!"".equals(qbyv)&& !qbyv.equals("(NAK")){
				String[] qbyvArr = qbyv.split(",");
				double gridInputHighV = VolUtil.parseDouble(qbyvArr[0])/TEN;
				double gridInputLowV = VolUtil.parseDouble(qbyvArr[1])/TEN;
				configData.setGridOutputHighV(gridInputHighV);
				configData.setGridOutputLowV(gridInputLowV);

				double overVolRePoint = VolUtil.parseDouble(qbyvArr[2])/TEN;
				double underVolRePoint = VolUtil.parseDouble(qbyvArr[3])/TEN;
				configData.setOverVolRePoint(overVolRePoint);
				configData.setUnderVolRePoint(underVolRePoint);
			}
			
			// GOF has the same four-field layout as GOV but in hundredths, so 5150 becomes 51.5.
			String qbyf = handler.excuteCommand("GOF", true);
			if(!"".equals(qbyf)&& !qbyf.equals("(NAK")){
				String[] qbyfArr = qbyf.split(",");
				
				double gridOutputHighF = VolUtil.parseDouble(qbyfArr[0])/HUNDRED;
				double gridOutputLowF = VolUtil.parseDouble(qbyfArr[1])/HUNDRED;
				configData.setGridOutputHighF(gridOutputHighF);
				configData.setGridOutputLowF(gridOutputLowF);
				
				double overFreRePoint = VolUtil.parseDouble(qbyfArr[2])/HUNDRED;
				double underFreRePoint = VolUtil.parseDouble(qbyfArr[3])/HUNDRED;
				configData.setOverFreRePoint(overFreRePoint);
				configData.setUnderFreRePoint(underFreRePoint);
			}
			
			// The grid wait time is a single integer stored unscaled, unlike the protection times,
			// which are multiplied by twenty.
			String qftStr = handler.excuteCommand("FT", true);
			if(!"".equals(qftStr)&& !qftStr.equals("(NAK")){
				int waitingTime = VolUtil.parseInt(qftStr);
				configData.setGridWaitTime(waitingTime);
			}
			
			// VP field order differs from MAR1: points at 0..1 in tenths, second-order times at
			// 2..3, and first-order times at 4..5. For example, a raw 50 time becomes 1000.
			if(notEmpty(vp)){
				vpArr = vp.split(delimiter);
				 double soOverVolProPoint = VolUtil.parseDouble(vpArr[0])/TEN;
				 double soUnderVolProPoint = VolUtil.parseDouble(vpArr[1])/TEN;
				 int foOverVolProTime = VolUtil.parseInt(vpArr[4])*TWENTY;
				 int foUnderVolProTime = VolUtil.parseInt(vpArr[5])*TWENTY;
				 int soOverVolProTime = VolUtil.parseInt(vpArr[2])*TWENTY;
				 int soUnderVolProTime = VolUtil.parseInt(vpArr[3])*TWENTY;
				 
				 configData.setFoOverVolProTime(foOverVolProTime);
				 configData.setFoUnderVolProTime(foUnderVolProTime);
				 
				 configData.setSoOverVolProTime(soOverVolProTime);
				 configData.setSoUnderVolProTime(soUnderVolProTime);
				 
				 configData.setSoOverVolProPoint(soOverVolProPoint);
				 configData.setSoUnderVolProPoint(soUnderVolProPoint);
			}
			
			// FP mirrors VP's layout for frequency. The points are in hundredths, and the times at
			// 2..5 are each multiplied by twenty.
			if(notEmpty(fp)){
				fpArr = fp.split(delimiter);
				double soOverFreProPoint = VolUtil.parseDouble(fpArr[0])/HUNDRED;
				double soUnderFreProPoint = VolUtil.parseDouble(fpArr[1])/HUNDRED;
				int soOverFreProTime = VolUtil.parseInt(fpArr[2])*TWENTY;
				int soUnderFreProTime = VolUtil.parseInt(fpArr[3])*TWENTY;
				int foOverFreProTime = VolUtil.parseInt(fpArr[4])*TWENTY;
				int foUnderFreProTime = VolUtil.parseInt(fpArr[5])*TWENTY;
				 
				 configData.setFoOverFreProTime(foOverFreProTime);
				 configData.setSoOverFreProPoint(soOverFreProPoint);
				 configData.setSoUnderFreProPoint(soUnderFreProPoint);
				 configData.setFoUnderFreProTime(foUnderFreProTime);
				 configData.setSoOverFreProTime(soOverFreProTime);
				 configData.setSoUnderFreProTime(soUnderFreProTime);
				 
			}
			
			// LF needs five fields. Each of the first four sets a capability flag, which is true
			// only for the exact text "1"; any other value clears it.
			String qlf = handler.excuteCommand("LF", true);
			if(!"".equals(qlf)&& !qlf.equals("(NAK")){
				String[] qlfArr = qlf.split(",");
				if(qlfArr[0].equals("1")){
					capability.setLf0_P18(true);
				}else{
					capability.setLf0_P18(false);
				}
				
				if(qlfArr[1].equals("1")){
					capability.setLf1_P18(true);
				}else{
					capability.setLf1_P18(false);
				}
				
				if(qlfArr[2].equals("1")){
					capability.setLf2_P18(true);
				}else{
					capability.setLf2_P18(false);
				}
				
				if(qlfArr[3].equals("1")){
					capability.setLf3_P18(true);
				}else{
					capability.setLf3_P18(false);
				}
				 
				// values above 100 encode a negative power factor
				int fppf = VolUtil.parseInt(qlfArr[4]);
				// For example, 195 becomes 95 and is stored as -0.95, while 99 is stored as 0.99.
				if(fppf > 100){
					fppf = fppf - 100;
					configData.setFeedinPowerFactor(-fppf/100.0);
				}else{
					configData.setFeedinPowerFactor(fppf/100.0);
				}
				// The power-factor range of -0.99..1.0 is applied only when the stored reactive
				// power reads zero; otherwise the earlier bounds stay.
				if(configData.getFeefInReactivePower() == 0){
					configData.setMinFeedinPowerFactor(-0.99);
					configData.setMaxFeedinPowerFactor(1.0);
				}
			}
			
			// A non-empty SWF reply of exactly "1" enables the capability and any other non-empty
			// reply disables it. An empty reply leaves the flag as it was.
			String  qSWFStr = handler.excuteCommand("SWF", true);
			if(notEmpty(qSWFStr)){
				if(qSWFStr.equals("1")){
					capability.setCapableH(true);
				}else{
					capability.setCapableH(false);
				}
			}
			
			// OFD needs three fields: drop point, slope and trigger delay, in that order.
			if(notEmpty(ofd)){
				ofdArr = ofd.split(delimiter);
				double dropRatedPowerPoint = 0.0;
				// The point is in hundredths (5000 -> 50.0). The slope is stored as received, and
				// the trigger delay is multiplied by 20 like its MAR1 bounds.
				dropRatedPowerPoint = VolUtil.parseDouble(ofdArr[0])/HUNDRED;
				
				int dropRatedPowerSlope = VolUtil.parseInt(ofdArr[1]);
				int triggerDelayTime = VolUtil.parseInt(ofdArr[2])*TWENTY;
				configData.setDropRatedPowerPoint(dropRatedPowerPoint);
				configData.setDropRatedPowerSlope(dropRatedPowerSlope);
				configData.setTriggerDelayTime(triggerDelayTime);
			}
			
			// AAPF needs three fields: an enable flag, a start power percentage and an encoded
			// minimum power factor.
			String aapf = handler.excuteCommand("AAPF", true);
			if(!"".equals(aapf)&& !aapf.equals("(NAK")){
				String[] aapfAttr = aapf.split(",");
				// Only the exact text "1" enables the feature.
				configData.setEnabledAAPF(aapfAttr[0].equals("1"));
				
				int startPowerPercentage = VolUtil.parseInt(aapfAttr[1]);
				configData.setStartPowerPercentage(startPowerPercentage);
				// The start percentage is stored as received, and its bounds are fixed at 10..90
				// whenever a reply arrives.
				configData.setMinStartPowerPercentage(10);
				configData.setMaxStartPowerPercentage(90);
				
				double minmumPFValue = VolUtil.parseDouble(aapfAttr[2]);
				// A value from 90 to 100 is a positive factor; for example, 95 becomes 0.95 with
				// bounds 0.90..1.0. After this scaling the value is at most 1.0, so the next
				// branch cannot also fire.
				if(minmumPFValue >= 90.0 && minmumPFValue <= 100.0){
					minmumPFValue = minmumPFValue/100;
					configData.setMinmumPFValue(minmumPFValue);
					configData.setMinMinmumPFValue(0.90);
					configData.setMaxMinmumPFValue(1.0);
				}
				// A value of 190 or above is a negative factor; for example, 195 becomes
				// (195-100)/100 = 0.95, stored as -0.95 with bounds -0.99..-0.90. Values below 90
				// or between 100 and 190 match neither branch and leave the earlier settings
				// untouched.
				if(minmumPFValue >= 190.0){
					minmumPFValue = (minmumPFValue-100)/100;
					configData.setMinmumPFValue(-minmumPFValue);
					configData.setMinMinmumPFValue(-0.99);
					configData.setMaxMinmumPFValue(-0.90);
					
				}
			}
		}catch(Exception e){
		}
		// Any exception raised above has already been caught, so callers always receive the
		// parent's result, together with whatever settings were written before a failure.
		return result;
	}
}
