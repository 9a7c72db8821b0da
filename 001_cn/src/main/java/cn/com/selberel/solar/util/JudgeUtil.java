/*
 * Classifies a device by matching the strings it reports against fixed sets: three-digit codes
 * such as "043", type strings and protocol ids. Each check returns a boolean that callers use to
 * choose behaviour. Most methods test only their arguments, and several are unions of smaller
 * checks; for example, isKingOrMks0 ORs isKingSeries with isMksZero. isTwoPvMode, isMKSI and
 * isAcChargeOver3Bit also read shared state through GlobalProcessors, so their answer follows
 * whichever processor is current. The empty-value helpers treat null, "" and "(NAK" alike as no
 * value.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;

public class JudgeUtil {
	public static boolean isMksZero(String axpert){
		// True only for "032", "033" or "034". The negate-then-ternary form returns the same value
		// as the plain OR. Calling equals on the constant makes a null code give false instead of
		// throwing.
		return !("032".equals(axpert) || "033".equals(axpert) || "034".equals(axpert))?false:true;
	}
	
	public static boolean isKing(String axpert){
		// Same pattern as isMksZero: true only for "023" or "024", and false for null.
		return !("024".equals(axpert) || "023".equals(axpert)) ? false : true;
	}
	
	public static boolean isKingEnergy(String axpert){
		return !("036".equals(axpert) || "035".equals(axpert) || "063".equals(axpert)) ? false : true;
	}
	public static boolean isKingQMN(String axpertType){
		return !("KING-3000".equals(axpertType) || "KING-5000".equals(axpertType)) ? false : true;
	}
	/**
	 * The type string alone is enough. A matching type returns true even when the code matches
	 * neither isKing nor isKingEnergy.
	 */
	public static boolean isKingSeries(String axpert,String axpertType){
		return !(isKing(axpert) || isKingEnergy(axpert) || isKingQMN(axpertType)) ? false : true;
	}
	
	public static boolean isMksII(String axpert){
		return (!("025".equals(axpert) || "031".equals(axpert))) ? false:true;
	}
	
	public static boolean isKingOrMks0(String axpert,String axpertType){
		return !(isKingSeries(axpert, axpertType) || isMksZero(axpert))?false : true;
	}
	
	
	/**
	 * True when the code parses to a number strictly between 21 and 67 and is not "026", "032",
	 * "033" or "034". For example, "030" parses to 30 and is not excluded, so it gives true. "032"
	 * is in range but excluded, so it gives false. "067" fails the upper bound.
	 */
	public static boolean isNot_Balance(String axpert){
		if(axpert == ""){
			return false;
		}
		int axpertNum = VolUtil.parseInt(axpert);
		return !( 
				axpert.equals("026") || axpert.equals("032") || axpert.equals("033") || axpert.equals("034"))
				&& (axpertNum>21 && axpertNum<67)?true:false;
	}
	
	public static boolean isMksIIOrVMIII(String axpert){
		return !(isMksII(axpert) || "028".equals(axpert)) ? false : true;
	}

	/**
	 * Matches the type string exactly against the listed values. equals is called on the argument,
	 * so a null type throws NullPointerException.
	 */
	public static boolean isVMOrVP(String axpertType) {
		return !(axpertType.equals("VM-1000") || axpertType.equals("VM-1200") || axpertType.equals("VM-2000")
				|| axpertType.equals("VM-2200") || axpertType.equals("VM-3200") || axpertType.equals("VM-3000")
				|| axpertType.equals("VM-3200") || axpertType.equals("VP-1000") || axpertType.equals("VP-2000")
				|| axpertType.equals("VP-3000")) ? false : true;
	}

	public static boolean isAtl(String model){
		return !(model.equals("ATL 3024E") || model.equals("ATL 5048E"))?false:true;
	}
	
	/**
	 * The chain of not-equals is true only when prodid matches none of the twelve ids, and the
	 * ternary then returns false. So the method is true exactly when prodid is one of the listed
	 * ids.
	 */
	public static boolean isBatEqType(String prodid){
		return (
				!prodid.equals("P30V")
				&& !prodid.equals("P301TO3KW")
				&& !prodid.equals("P304TO5KW")
				&& !prodid.equals("P30KING")
				&& !prodid.equals("P30EPSM5K")
				&& !prodid.equals("P30PARAL")
				&& !prodid.equals("P30PLUSDUO")
				&& !prodid.equals("P30PLUSTRI")
				&& !prodid.equals("P41")
				&& !prodid.equals("P43")
				&& !prodid.equals("P30VMIIIGrid")
				&& !prodid.equals("P305KKSIIGrid"))?
					false:true;
	}
	
	public static boolean isKingMks0Pid(String prodid){
		return !(prodid.equals("P30KING") || prodid.equals("P30MKS0LV32TO34"))?false:true;
	}
	
	/**
	 * Exact match on two ids; isKingMksPid and isKingMksVmPid build on this set.
	 */
	public static boolean isMKSIISeriesPid(String prodid){
		return !(prodid.equals("P305KKSIIGrid") || prodid.equals("P30EPSM5K"))?false:true;
	}
	
	public static boolean isVSeries(String axpertType){
		return !(axpertType.equals("VP-3000") || axpertType.equals("VM-3000") || axpertType.equals("VMII-1500")
					|| axpertType.equals("VMIII-1500") || axpertType.equals("VMIII-3000") || axpertType.equals("VMIII-3200")
					|| axpertType.equals("VMII-3000") || axpertType.equals("ATL 3024E") || axpertType.equals("VP-5000")
					|| axpertType.equals("VM-5000") || axpertType.equals("VMIII-5000") || axpertType.equals("VMIII-5200")
					|| axpertType.equals("VMII-5000") || axpertType.equals("ATL 5048E"))?false:true;
	}
	
	/**
	 * The type comes first in the parameter list and the code second. The code must be "030" and
	 * the type must be one of the two listed strings.
	 */
	public static boolean isP30And3600(String axpertType,String axpert){
		return (axpert.equals("030") && (axpertType.equals("VMII-3600") || axpertType.equals("VMII-5600")))?true:false;
	}
	
	public static boolean isVmSeriesPid(String prodid){
		return !(prodid.equals("P30VMIIIGrid") || prodid.equals("P30V"))?false:true;
	}
	
	public static boolean isKingMksPid(String prodid){
		return !(isKingMks0Pid(prodid) || isMKSIISeriesPid(prodid))?false:true;
	}
	
	/**
	 * Union of three two-id groups, six ids in all. It extends isKingMksPid with the isVmSeriesPid
	 * ids.
	 */
	public static boolean isKingMksVmPid(String prodid){
		return !(isKingMks0Pid(prodid) || isMKSIISeriesPid(prodid) || isVmSeriesPid(prodid))?false:true;
	}
	/**
	 * 判断对应电池电压时不是48V
	 * @param batVol
	 * @return
	 */
	public static boolean isBat48(double batVol){
		// Checks only a threshold. Any voltage above 40 counts, so 52.0 gives true and 40.0 gives
		// false.
		return batVol > 40?true:false;
	}
	
	/**
	 * 判断对应电池电压时不是24V
	 * @param batVol
	 * @return
	 */
	public static boolean isBat24(double batVol){
		// Because the threshold is only above 20, a 48-volt reading such as 52.0 also passes. This
		// check alone does not separate 24 from 48.
		return batVol > 20?true:false;
	}
	
	/**
	 * Null-safe. True only for "031", "038", "039" and "045".
	 */
	public static boolean is8ItemOutputModeType(String axpert){
		if(axpert == null){
			return false;
		}
		if(!axpert.equals("031") &&
			!axpert.equals("038") &&
			!axpert.equals("039") &&
			!axpert.equals("045")){
			return false;
		}
		return true;
	}
	
	public static boolean isSerialEqual(AbstractProcessor processor,IComUSBHandler handler){
		boolean isEqual = true;
		// Compares the serial numbers up to three times and stops at the first match; the result
		// is the last comparison made. Each pass calls both getters again, so a retry can only
		// differ from the first try if a getter returns a new value between calls.
		for(int i=0;i<3;i++){
			isEqual = processor.getSerialNo().equals(handler.getSerialNo());
			if(isEqual){
				break;
			}
		}
		return isEqual;
	}
	
	/**
	 * isNull and notNull are used below to guard the code checks against null.
	 */
	public static boolean isNull(Object obj){
		if(obj == null){
			return true;
		}
		return false;
	}
	
	public static boolean notNull(Object obj){
		return !isNull(obj);
	}
	
	/**
	 * These single-code helpers compare the exact string, with no "(" stripping. A null argument
	 * throws.
	 */
	public static boolean is022(String axpert){
		return axpert.equals("022");
	}
	
	public static boolean is031(String axpert){
		return axpert.equals("031");
	}
	
	public static boolean is035(String axpert){
		return axpert.equals("035");
	}
	public static boolean is063(String axpert){
		return axpert.equals("063");
	}
	
	public static boolean is036(String axpert){
		return axpert.equals("036");
	}
	
	public static boolean is037(String axpert){
		return axpert.equals("037");
	}
	public static boolean is039(String axpert){
		return axpert.equals("039");
	}
	
	public static boolean is040(String axpert){
		return axpert.equals("040");
	}
	public static boolean is041(String axpert){
		return axpert.equals("041");
	}
	public static boolean is042(String axpert){
		return axpert.equals("042");
	}
	public static boolean is046(String axpert){
		return axpert.equals("046");
	}
	public static boolean is047(String axpert){
		return axpert.equals("047");
	}
	public static boolean is048(String axpert){
		return axpert.equals("048");
	}
	public static boolean is053(String axpert){
		return axpert.equals("053");
	}
	public static boolean is054(String axpert){
		return axpert.equals("054");
	}
	public static boolean is055(String axpert){
		return axpert.equals("055");
	}
	public static boolean is056(String axpert){
		return axpert.equals("056");
	}
	public static boolean is057(String axpert){
		return axpert.equals("057");
	}
	public static boolean is058(String axpert){
		return axpert.equals("058");
	}
	public static boolean is059(String axpert){
		return axpert.equals("059");
	}
	public static boolean is060(String axpert){
		return axpert.equals("060");
	}
	public static boolean is061(String axpert){
		return axpert.equals("061");
	}
	public static boolean is064(String axpert){
		return axpert.equals("064");
	}
	public static boolean is066(String axpert){
		return axpert.equals("066");
	}
	public static boolean is082(String axpert){
		return axpert.equals("082");
	}
	public static boolean is083(String axpert){
		return axpert.equals("083");
	}
	
	public static boolean is065(String axpert){
		return axpert.equals("065");
	}
	
	
	public static boolean is066And1200(String axpert,String axpertType){
		// The type must match, and the code may be "066" or "(NAK". So a NAK reply paired with
		// that type still counts as a match.
		return !((axpert.equals("066") || axpert.equals("(NAK")) && axpertType.equals("VMIII-1200"))?false:true;
	}
	public static boolean is066And2500(String axpert,String axpertType){
		// Writes the code to standard output on every call.
		System.out.println("axpert=="+axpert);
		// The grouping differs from is066And1200. "066" alone returns true whatever the type,
		// while "(NAK" needs the type to match too.
		return !(axpert.equals("066") || (axpert.equals("(NAK") && axpertType.equals("VMIII-2500")))?false:true;
	}
	
	public static boolean is029And2500(String axpert,String axpertType){
		return (axpert.equals("029") && axpertType.equals("VMIII-2500"))?true:false;
	}
	
	public static boolean is066AndVMII1200(String axpert,String axpertType){
		return !((axpert.equals("066") || axpert.equals("(NAK")) && axpertType.equals("VMII-1200"))?false:true;
	}
	public static boolean is066AndVMII2500(String axpert,String axpertType){
		// "066" or "322" alone returns true. "(NAK" also needs the type string to match.
		return !(axpert.equals("066") || (axpert.equals("(NAK") && axpertType.equals("VMII-2500")) || axpert.equals("322"))?false:true;
	}
	
	public static boolean is066And3000PLUS(String axpert,String axpertType){
		return !((axpert.equals("066") || axpert.equals("(NAK")) && axpertType.equals("VMII PLUS-3000"))?false:true;
	}
	public static boolean isPEB2500_066(String axpert,String axpertType){
		// Removes one leading "(" so that "(066" and "066" are treated alike. Only a single
		// character is stripped.
		if(axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		return (axpert.equals("066") && axpertType.equals("PEB2500"))?true:false;
	}
	public static boolean isPEB322(String axpert){
		if(axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		return (axpert.equals("322"))?true:false;
	}
	public static boolean isPEB321(String axpert){
		if(axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		return (axpert.equals("321"))?true:false;
	}
	public static boolean isPEB320(String axpert){
		if(axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		return (axpert.equals("320"))?true:false;
	}
	public static boolean isPEB(String axpert){
		if(axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		// After the same stripping, true for "320", "321" or "322", the union of the three
		// isPEB32x checks.
		return !(axpert.equals("320") || axpert.equals("321") || axpert.equals("322"))?false:true;
	}
	
	public static boolean is067(String axpert){
		return axpert.equals("067");
	}
	
	/**
	 * The type comes first in the parameter list and the code second.
	 */
	public static boolean is068And6000(String axpertType,String axpert){
		return (axpert.equals("068") && axpertType.equals("VMII-6000"))?true:false;
	}
	public static boolean is069(String axpert){
		return axpert.equals("069");
	}
	
	public static boolean is070(String axpert){
		return axpert.equals("070");
	}
	public static boolean isP43(String qpi) {
		return qpi.equals("P43");
	}
	public static boolean isMKSIII(String axpert) {
		return axpert.equals("042");
	}
	public static boolean isMKSIIIT(String axpert) {
		return axpert.equals("042");
	}
	public static boolean isMax3_6K(String axpert) {
		// A non-null code is assigned to MAX3_6K inside the condition. The result is then whether
		// that code equals "043".
		String MAX3_6K = new String(); 
		if(isNull(axpert) || (notNull(axpert) && !isNull(MAX3_6K=axpert))) {
			return MAX3_6K.equals("043");
			} 
		return false;
	}
	public static boolean isMax7_2K(String axpert) {
		// The Max and VM_IV helpers share one shape: null gives false, otherwise the code must
		// match exactly.
		if(isNull(axpert)){
			return false;
		}else {
				return axpert.equals("044");
		}
	}
	public static boolean isMax_LV_5K(String axpert) {
		if(isNull(axpert)){
			return false;
		}else {
				return axpert.equals("045");
		}
	}
	public static boolean isMax_8K_APT(String axpert) {
		if(isNull(axpert)){
			return false;
		}else {
				return axpert.equals("047");
		}
	}
	public static boolean isMax_II_HV(String axpert) {
		if(isNull(axpert)){
			return false;
		}else {
				return axpert.equals("049");
		}
	}
	
	public static boolean isMax_II_LV(String axpert) {
		if(isNull(axpert)){
			return false;
		}else {
				return axpert.equals("052");
		}
	}
	
	public static boolean isVM_IV(String axpert) {
		if(isNull(axpert)){
			return false;
		}else {
				return axpert.equals("048");
		}
	}
	
	public static boolean isTwoPvMode(){
		// When there is no current processor or no protocol, axpert stays null. The null-safe
		// checks below then return false.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		IProtocol protocol = null;
		String axpert = null;
		if(notNull(processor)){
			protocol = processor.getProtocol();
		}
		if(notNull(protocol)){
			axpert = protocol.getAxpert();
		}
		// True for code "044" or "045".
		return ( isMax7_2K(axpert) 
				|| isMax_LV_5K(axpert)) ? true : false;
	}
	
	public static boolean isLedType1(String axpert){
		// True for "043", "044", "045" or "060", unless isMKSI applies. isMKSI is "043" reported
		// while the protocol machine is "1000", so that combination is excluded.
		return (isMax3_6K(axpert) 
				|| isMax7_2K(axpert) 
				|| isMax_LV_5K(axpert)
				|| is060(axpert))
				&& !isMKSI(axpert)?true:false;
	}
	
	public static boolean isLedType2(String axpert){
		if(axpert == null){
			return false;
		}
		// Null-safe set of fourteen codes. isBatIsc, isMaxII and isColor3 each overlap with part
		// of this set.
		if(axpert.equals("046") ||
			axpert.equals("047") ||
			axpert.equals("048") ||
			axpert.equals("049") ||
			axpert.equals("052") ||
			axpert.equals("053") ||
			axpert.equals("054") ||
			axpert.equals("058") ||
			axpert.equals("063") ||
			axpert.equals("065") ||
			axpert.equals("070") ||
			axpert.equals("061") ||
			axpert.equals("082") ||
			axpert.equals("083") ) {
			return true;
		}
		return false;
	}
	
	public static boolean isBatIsc(String axpert){
		if(axpert == null){
			return false;
		}
		if(axpert.equals("046") ||
			axpert.equals("047") ||
			axpert.equals("053")
			) {
			return true;
		}
		return false;
	}
	
	public static boolean isMaxII(String axpert){
		if(axpert == null){
			return false;
		}
		if(axpert.equals("047") ||
				axpert.equals("049") ||
				axpert.equals("052") ||
			axpert.equals("061")) {
			return true;
		}
		return false;
	}
	
	public static boolean isMax_O2(String axpert){
		if(axpert == null){
			return false;
		}
		if(axpert.equals("056") ||
			axpert.equals("058") ||
			axpert.equals("069") ||
			axpert.equals("070")
			) {
			return true;
		}
		return false;
	}
	public static boolean isVIII_O2(String axpert){
		if(axpert == null){
			return false;
		}
		if(axpert.equals("055") ||
			axpert.equals("057") ||
			axpert.equals("083")) {
			return true;
		}
		return false;
	}
	/**
	 * There is no null guard here. The set holds twelve codes, including "062", which no other set
	 * in this class contains.
	 */
	public static boolean isFeed_O2(String axpert){
		
		return  (axpert.equals("055") 
				|| axpert.equals("056") 
				|| axpert.equals("057") 
				|| axpert.equals("058")
				|| axpert.equals("063")
				|| axpert.equals("062") 
				|| axpert.equals("064")
				|| axpert.equals("065") 
				|| axpert.equals("069") 
				|| axpert.equals("070")
				|| axpert.equals("082")
				|| axpert.equals("083")) ;
	}
	
	
	public static boolean isQGMN55to58(String axpert){
		
		// Despite its name, the set adds "069", "070", "082" and "083" to "055" through "058". All
		// eight codes are also in isFeed_O2.
		return (axpert.equals("055") 
				|| axpert.equals("056") 
				|| axpert.equals("057") 
				|| axpert.equals("058") 
				|| axpert.equals("069") 
				|| axpert.equals("070")
				|| axpert.equals("082")
				|| axpert.equals("083")) ;
	}
	
	
	public static boolean istwo_input(String axpert){
		return  (axpert.equals("060") 
				|| axpert.equals("061")
				|| axpert.equals("069") 
				|| axpert.equals("070")) ;
	}
	
	/**
	 * Always true; it reads no input or state.
	 */
	public static boolean isHasCvFloatCut(){
		return true;
	}
	
	public static boolean isEmpty(String value){
		// null is checked first, so the equals calls cannot throw. A "(NAK" reply counts as empty,
		// just like null or "".
		if(value == null || "".equals(value) || value.equals("(NAK")){
			return true;
		}else {
			return false;
		}
	}
	/**
	 * cmd is not read, so this gives the same result as the one-argument form.
	 */
	public static boolean isEmpty(String value,String cmd){
		if(value == null || "".equals(value) || value.equals("(NAK")){
			return true;
		}else {
			return false;
		}
	}
	
	public static boolean isNotEmpty(String value){
		return !isEmpty(value)?true:false;
	}
	
	public static boolean isNotEmpty(String value,String cmd){
		return !isEmpty(value,cmd)?true:false;
	}
	/**
	 * The type must match exactly and the version must be strictly above 9. For example, 9.5 gives
	 * true and 9.0 gives false. isEmpty filters out null, "" and "(NAK" first.
	 */
	public static boolean isVM3000Value(String axpertType,double version) {
		if(isEmpty(axpertType)){
			return false;
		}else {
			if(axpertType.equals("VM-3000") && version > 9 ){
				return true;
			}else {
				return false;
			}
		}
	}
	
	public static boolean isColor3(String axpert){
		if(axpert == null){
			return false;
		}
		if(
				axpert.equals("048") || 
				axpert.equals("049") || 
				axpert.equals("052") || 
				axpert.equals("054") || 
				axpert.equals("061") 
				){
			return true;
		}
		return false;
	}
	public static boolean isAcChargeOver3Bit(){
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		// The BeanFactory config is the fallback when no processor is current. Otherwise it is
		// replaced by the processor's "configdata" bean.
		ConfigData configData = BeanFactory.getConfigData();
		if(processor != null){
			configData = (ConfigData) processor.getBeanBag().getBean("configdata");
		}
		return configData.isAcChargeOver3Bit();
	}

	public static boolean isMKSI(String axpert) {
		// Empty or NAK values give false. A leading "(" is removed before the comparison.
		if (!isNotEmpty(axpert)) {
			return false;
		}
		if (axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		// Without a current processor the result is always false. With one, the code must be "043"
		// and the protocol's machine string must be "1000".
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if(processor != null){
			String machine = processor.getProtocol().getMachine();
			if (axpert.equals("043") && machine.equals("1000")) {
				return true;
			}
		}
		return false;
	}
	
	//判断是不是某个型号的机器
	public static boolean is043(String axpert) {
		// Same empty guard and "(" stripping as isMKSI, but it ignores the machine string.
		if (!isNotEmpty(axpert)) {
			return false;
		}
		if (axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		if (axpert.equals("043") ){
			return true;
		}else {
			return false;
		}
	}
	
	public static void main(String[] args) {
	// Prints true, because indexOf finds a string inside itself at index 0. It uses no other
	// member of this class.
	String string = "(0 0 0 1 0 000255000 000000000 000000000";
	System.out.println(string.indexOf("(0 0 0 1 0 000255000 000000000 000000000")>=0);

	}
	
}
