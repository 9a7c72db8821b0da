/*
 * Answers yes/no questions about the attached device and its replies. Many checks get the current
 * processor from GlobalProcessors, read its IProtocol (model number, protocol ID, rated VA,
 * version or device-model strings) and compare them with fixed values, giving false when no
 * processor is current. The int overloads apply the same test to a number the caller already
 * holds. Bean readers take MachineInfo, ConfigData, Capability or WorkInfo from the processor's
 * bean bag by key, and most fall back to a BeanFactory copy. String helpers classify axpert codes;
 * some treat "(NAK" as empty and some strip a leading "(". Only the logger is shared, so each
 * answer follows whichever processor is current at call time.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;

import org.apache.log4j.Logger;

public class JudgeUtil {

	/**
	 * Shared Log4j logger, written at info level by isEss and getOutputCouplingSOCForWPLV12K; it
	 * is public and static, so other classes can log through it too.
	 */
	public static Logger logger = Logger.getLogger(JudgeUtil.class);
	
	/**
	 * P18系列型号及其子型号判断
	 */
	public static boolean isP18SubProdid(String prodid){
		// Accepts exactly four protocol IDs with a case-sensitive match, so "P18VIV6K" or "p18"
		// give false; a null prodid throws NullPointerException from equals.
		if(!prodid.equals("P18") && !prodid.equals("P1812K")
				&& !prodid.equals("P1834K") && !prodid.equals("P1815K")){
			return false;
		}
		return true;
	}

	/**
	 * P17协议且额定输出15000VA的机型判断
	 */
	public static boolean isP1715K(String prodid, int outputRateVA){
		// Both conditions must hold: "P17" at 14000 VA gives false, and so does "P18" at 15000 VA.
		// A null prodid throws, since equals is called on it.
		if(prodid.equals("P17") && outputRateVA == 15000){
			return true;
		}
		return false;
	}
	
	/**
	 * P18VIV 机型判断
	 */
	public static boolean isP18VIV(){
		// Reads the protocol ID of whichever processor is current; when there is none it returns
		// false instead of reaching getProtocol().
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null == currentProcessor) {
			return false;
		}
		String prodid = currentProcessor.getProtocol().getProtocolID();
		if (prodid.equals("P18VIV6K")) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断字符串为空或为 (NAK
	 */
	public static boolean isEmpty(String str){
		// Three replies count as empty: null, the empty string and the literal "(NAK" reply. The
		// null test comes first, so the equals calls never run on null, and any other text,
		// whitespace included, counts as present.
		if (str == null || "".equals(str) || str.equals("(NAK")) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Exact inverse of isEmpty(String), so a "(NAK" reply is reported as not present.
	 */
	public static boolean isNotEmpty(String str){
		return !isEmpty(str);
	}
	
	public static boolean isEmpty(String str, String cmd){
		// Adds a fourth empty case, a reply that doesn't contain cmd anywhere. Example: str
		// "(230.0 50.0" with cmd "QPIGS" gives indexOf -1, so it counts as empty. A null cmd makes
		// indexOf throw NullPointerException once str has passed the earlier tests.
		if (str == null || "".equals(str) || str.equals("(NAK") || str.indexOf(cmd) < 0) {
			return true;
		}else{
			return false;
		}
	}
	public static boolean isNotEmpty(String str, String cmd){
		return !isEmpty(str, cmd);
	}
	/**
	 * The int overloads test a model number the caller supplies, such as one from
	 * IProtocol.getModelNum(), and never touch the current processor. This one accepts two values,
	 * 4 and 9.
	 */
	public static boolean isVIII(int modelNum){
		if (modelNum == 4 || modelNum == 9) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Matches model number 7 only, the same value isWp50K(int) accepts and isLedType2(int)
	 * delegates here, so the three agree for every input.
	 */
	public static boolean isVIV(int modelNum){
		if (modelNum == 7) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Model number 6; isInfiniSolarWPTwin(int) tests the same value.
	 */
	public static boolean isVII_WP(int modelNum){
		if (modelNum == 6) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Model number 5, the same test as isWpLv6K(int).
	 */
	public static boolean isVII_LV_6K(int modelNum){
		if (modelNum == 5) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Unlike its neighbours it parses the machine number held in the given MachineInfo with
	 * VolUtil.parseInt and compares the result with 3, the value isInfiniSolarWP(int) tests. A
	 * null machineInfo throws.
	 */
	public static boolean isWpP17_12K_15K(MachineInfo machineInfo){
		int modelType = VolUtil.parseInt(machineInfo.getMachineNumber());
		if (modelType == 3) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * WP-LV-6K
	 */
	public static boolean isWpLv6K(int modelNum){
		if (modelNum == 5) {
			return true;
		}
		return false;
	}
	
	public static boolean isWpLv15K(int modelNum) {
		// 12 is also the value that isWP_6K, isInfiniSolar_V_IV_6K_TWIN and the no-argument
		// isWpLv15K test, so all of them return true together.
		if (modelNum == 12) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * WP-LV-30K
	 */
	public static boolean isWpLv30K(int modelNum){
		// 4 is shared with isVIII(int) and isInfiniSolarWP30K(int).
		if (modelNum == 4) {
			return true;
		}
		return false;
	}
	
	/**
	 * WP-LV-7680
	 */
	public static boolean isWpLv7680(int modelNum) {
		// 8 is shared with isInfiniWPLV12K(int).
		if (modelNum == 8) {
			return true;
		}
		return false;
	}
	
	public static boolean isWpLv7680() {
		// The no-argument checks share one pattern: fetch the current processor from
		// GlobalProcessors, return false when there is none, otherwise read getModelNum() from its
		// protocol and compare. The null check runs before getProtocol(), so these can be called
		// before any device is attached.
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 8) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isWP_6K()
	{
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) 
		{
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Tests model number 12, the same value as isWpLv15K() and
			// isInfiniSolar_V_IV_6K_TWIN().
			if(protocalCnt == 12)
				return true;
		}
		else
			return false;
		return false;
	}
	
	public static boolean isTX_30K(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			// Needs both model number 1 and a rated output of exactly 30000 VA. The same 30000 VA
			// makes isInfiniSolar_10to15K return false, so a model-1 unit rated 30000 VA is
			// reported here and not there.
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if(protocalCnt == 1 && outputRateVA == 30000)
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isSystemWorkMode() {
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Accepts eight model numbers, in decimal 13, 9, 12, 6, 14, 7, 16 and 19;
			// isBatteryType accepts three of them.
			if(protocalCnt == 0x000D || protocalCnt == 0x0009 || protocalCnt == 0x000C || protocalCnt == 0x0006 
					|| protocalCnt == 0x000E || protocalCnt == 0x0007 || protocalCnt == 0x0010 || protocalCnt == 0x0013)
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	// WPV4 & ELITE
	public static boolean isV4_WP_Elite(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Accepts 15, 18, 19 and 21; 19 also satisfies isSystemWorkMode and isBatteryType, so
			// those can be true together for one device.
			if (protocalCnt == 0x000F || protocalCnt == 0x0012 || protocalCnt == 0x0013 
					|| protocalCnt == 0x0015) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}
	
	public static boolean isV4_WP_Plus(){	
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			String dsp = currentProcessor.getProtocol().getDSPVersion();
			String mcu = currentProcessor.getProtocol().getMCUVersion();
			// Decided by the model number alone, accepting 14, 16, 17 or 20.
			if(protocalCnt == 0x000E || protocalCnt == 0x0010 || protocalCnt == 0x0011 || protocalCnt == 0x0014){
				return true;	
			}

		}else{
			return false;
		}
		return false;
	}

	public static boolean isBatteryType() {
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Accepts 13, 12 and 19, all of which isSystemWorkMode also accepts, so a true here
			// implies a true there for the same processor.
			if (protocalCnt == 0x000D || protocalCnt == 0x000C
					|| protocalCnt == 0x0013)
				return true;
		} else {
			return false;
		}
		return false;
	}
	
	public static boolean isNewProtocol() {
		boolean isPRC = false;
		if (!isPRC)
			return isPRC;
		
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			String protocolVersion = currentProcessor.getProtocol().getProtocolVersion();
			if((protocalCnt == 0x0007 || protocalCnt == 0x000C || protocalCnt == 0x000D
					|| protocalCnt == 0x000E || protocalCnt == 0x000F || protocalCnt == 0x0010
					|| protocalCnt == 0x0013) && protocolVersion.compareTo("000") > 0)
				return true;
		}else{
			return false;
		}
		return false;
	}
	public static boolean isNewProtocol(int modeNum, String protocolVersion) {
		boolean isPRC = false;
		if (!isPRC)
			return isPRC;
		
			if((modeNum == 0x0007 || modeNum == 0x000C || modeNum == 0x000D
					|| modeNum == 0x000E || modeNum == 0x000F || modeNum == 0x0010
					|| modeNum == 0x0013) && protocolVersion.compareTo("000") > 0)
				return true;
		return false;
	}
	
	/**
	 * Compares version strings with String.compareTo, which is lexicographic; for three-digit
	 * zero-padded values this matches numeric order, so "001" and "002" pass and "000" fails. A
	 * null version throws.
	 */
	public static boolean isNewProtocolVersion001(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		
		if (null != currentProcessor) {
			String protocolVersion = currentProcessor.getProtocol().getProtocolVersion();
			if(protocolVersion.compareTo("001") >= 0)
				return true;
		}else{
			return false;
		}
		return false;
		
	}
	
	/**
	 * Same comparison against "003": "003" and "010" pass, "002" fails.
	 */
	public static boolean isNewProtocolVersion003(){

		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		
		if (null != currentProcessor) {
			String protocolVersion = currentProcessor.getProtocol().getProtocolVersion();
			if(protocolVersion.compareTo("003") >= 0)
				return true;
		}else{
			return false;
		}
		return false;
		
	}
	
	/**
	 * Exact match only, since compareTo returns 0 just for an identical string: "000" passes, "0"
	 * does not.
	 */
	public static boolean isNewProtocolVersion000(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		
		if (null != currentProcessor) {
			String protocolVersion = currentProcessor.getProtocol().getProtocolVersion();
			if(protocolVersion.compareTo("000") == 0)
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isOidTOU(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		
		if (null != currentProcessor) {
			
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			String master = currentProcessor.getProtocol().getMaster();
			String slave = currentProcessor.getProtocol().getSlave();
			// Two separate cases, each gated on its own model number: model 6 compares the master
			// version and model 9 the slave version, both as strings against a lower bound.
			// Example: model 6 with master "3021" gives true and with "3022" false; any other
			// model number returns false without looking at either version.
			if ((protocalCnt == 0x0006 && master.compareTo("3022") < 0) || (protocalCnt == 0x0009 && slave.compareTo("0250") < 0)) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * Model number 12; see isWpLv15K(int) for the other checks that share it.
	 */
	public static boolean isInfiniSolar_V_IV_6K_TWIN(int protocalCnt){
		if (protocalCnt == 0x000C) {
			return true;
		}
		return false;
	}
	public static boolean isInfiniSolar_V_IV_6K_TWIN(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x000C) {
				return true;
			}
		}else{
			return false;
		}
		return false;
		
	}
	/**
	 * InfiniSolar V V 6.5K
	 */
	public static boolean isInfiniSolar_V_V_6_5K(int protocalCnt){
		// Model number 13, also accepted by isInfiniSolar_HB10K(int).
		if (protocalCnt == 0x000D) {
			return true;
		}
		return false;
	}
	public static boolean isInfiniSolar_V_V_6_5K(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x000D) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * InfiniSolar V IV WP-6KPLUS
	 */
	public static boolean isInfiniSolar_V_IV_WP_6KPLUS(int protocalCnt){
		// Model number 14, also accepted by isWp60K(int).
		if (protocalCnt == 0x000E) {
			return true;
		}
		return false;
	}
	public static boolean isInfiniSolar_V_IV_WP_6KPLUS(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x000E) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_6_6K_ELITE(int protocalCnt){
		// Model number 15, the same value isInfiniSolar_WP_LV_30KW(int) tests.
		if (protocalCnt == 0x000F) {
			return true;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_6_6K_ELITE(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x000F) {
				return true;
			}
		}else{
			return false;
		}
		return false;
		
	}
	public static boolean isInfiniSolar_V_IV_WP_8K_PLUS(int protocalCnt){
		// Model number 16, also matched by isWP30K_V2(int).
		if (protocalCnt == 0x0010) {
			return true;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar_V_IV_WP_8K_PLUS(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0010) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	
	public static boolean isInfiniSolar_V_IV_WP_10K_PLUS(int protocalCnt){
		// Model number 17; among the grouped checks only isV4_WP_Plus includes it.
		if (protocalCnt == 0x0011) {
			return true;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_10K_PLUS()
	{
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0011) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	
	public static boolean isInfiniSolar_V_IV_WP_8_6K_ELITE(int protocalCnt){
		// Model number 18; among the grouped checks only isV4_WP_Elite includes it.
		if (protocalCnt == 0x0012) {
			return true;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_8_6K_ELITE()
	{
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0012) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_10_6K_ELITE(int protocalCnt){
		// Model number 19, also included in isSystemWorkMode, isBatteryType and isV4_WP_Elite.
		if (protocalCnt == 0x0013) {
			return true;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_10_6K_ELITE()
	{
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0013) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	
	public static boolean isInfiniSolar_V_IV_WP_12K_PLUS(int protocalCnt){
		// Model number 20, counted by isV4_WP_Plus.
		if (protocalCnt == 0x0014) {
			return true;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_12K_PLUS()
	{
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0014) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_FIT_6_6KW_HMI(int protocalCnt){
		// Model number 21, counted by isV4_WP_Elite.
		if (protocalCnt == 0x0015) {
			return true;
		}
		return false;
	}
	
	public static boolean isInfiniSolar_V_IV_WP_FIT_6_6KW_HMI()
	{
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0015) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * InfiniSolar 10K
	 */
	public static boolean isInfiniSolar10K(int protocalCnt){
		// Model number 0; isInfiniSolar() and the no-argument isInfiniSolar10K() test the same
		// value on the current processor.
		if (protocalCnt == 0x0000) {
			return true;
		}
		return false;
	}
	
	/**
	 * InfiniSolar 10K VDE
	 */
	public static boolean isInfiniSolar10K_VDE(int protocalCnt,String deviceModel){
		// Model 0 narrowed by device model: only "058" or "108" pass. The literals sit on the left
		// of equals, so a null deviceModel gives false instead of throwing.
		if (protocalCnt == 0x0000 && ("058".equals(deviceModel) || "108".equals(deviceModel))) {
			return true;
		}
		return false;
	}
	
	public static boolean isInfiniSolar10K_VDE(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Unlike the two-argument overload, this calls equals on getDeviceModel(), so a null
			// device model throws when the model number is 0; for any other model number the &&
			// short-circuits and the device model is never read.
			if(protocalCnt == 0x0000 && (currentProcessor.getProtocol().getDeviceModel().equals("058") || currentProcessor.getProtocol().getDeviceModel().equals("108")))
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	
	/**
	 * InfiniSolar_10K_TOR
	 */
	public static boolean  isInfiniSolar10K_TOR(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Same shape as the VDE check with the pair "074"/"124". The VDE, TOR and Czech checks
			// use disjoint device-model pairs, so at most one of the three is true for a given
			// processor.
			if(protocalCnt == 0x0000 && (currentProcessor.getProtocol().getDeviceModel().equals("074") || currentProcessor.getProtocol().getDeviceModel().equals("124")))
				return true;
		}else{
			return false;
		}
		return false;
	}
	

	/**
	 * InfiniSolar_10K_Czech
	 */
	public static boolean  isInfiniSolar10K_Czech(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if(protocalCnt == 0x0000 && (currentProcessor.getProtocol().getDeviceModel().equals("065") || currentProcessor.getProtocol().getDeviceModel().equals("115")))
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isInfiniSolar10K(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0000) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar15K(int protocalCnt, int outputRateVA){
		// Both model number 1 and exactly 15000 VA are needed; model 1 at 10000 VA fails.
		if (protocalCnt == 0x0001 && outputRateVA == 15000) {
			return true;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar15K_tor(int protocalCnt, String deviceModel,
			int outputRateVA) {
		// The literal comes first, so a null deviceModel gives false rather than throwing.
		if (protocalCnt == 0x0001 && "074".equals(deviceModel)
				&& outputRateVA == 15000) {
			return true;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar15K(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) 
		{
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			// Prints the rated output to standard output on every call, before the model test,
			// even when the result is false.
			System.out.println("outputRateVA ==" + outputRateVA);
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if(protocalCnt == 0x0001 && outputRateVA == 15000)
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	
	/**
	 * InfiniSolar_15K_Czech
	 */
	public static boolean  isInfiniSolar15K_Czech(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// All three must hold: model 1, device model "065" or "115", and 15000 VA. The device
			// model is read only when the model number is 1.
			if(protocalCnt == 0x0001 && (currentProcessor.getProtocol().getDeviceModel().equals("065") || currentProcessor.getProtocol().getDeviceModel().equals("115")) && outputRateVA == 15000)
				return true;
		}else{
			return false;
		}
		return false;
	}
	

	/**
	 * InfiniSolar_15K_TOR
	 */
	public static boolean  isInfiniSolar15K_tor(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if(protocalCnt == 0x0001 && (currentProcessor.getProtocol().getDeviceModel().equals("074") || currentProcessor.getProtocol().getDeviceModel().equals("124")) && outputRateVA == 15000)
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * InfiniSolar_15K_Cyprus
	 */
	public static boolean  isInfiniSolar15K_Cyprus(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// The Cyprus, TOR and Czech 15K checks apply disjoint device-model pairs under the
			// same model-1 and 15000 VA gate, so at most one of them holds.
			if(protocalCnt == 0x0001 && (currentProcessor.getProtocol().getDeviceModel().equals("073") || currentProcessor.getProtocol().getDeviceModel().equals("123")) && outputRateVA == 15000)
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar_10to15K(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int outputRateVA = currentProcessor.getProtocol().getOutputRateVA();
			// A 30000 VA unit is excluded first, whatever its model number, which leaves that case
			// to isTX_30K.
			if (outputRateVA == 30000) {
				return false;
			}
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Any model number up to 2 passes, negatives included. Example: model 1 at 15000 VA
			// gives true here and also in isInfiniSolar15K(); model 3 gives false.
			if(protocalCnt <= 0x0002)
				return true;
		}else{
			return false;
		}
		return false;
	}

	/**
	 * Infini WP-LV-12K
	 */
	public static boolean  isInfiniWPLV12K(int protocalCnt){
		// Model number 8, the same as isWpLv7680(int).
		if (protocalCnt == 0x0008) {
			return true;
		}
		return false;
	}
	public static boolean  isInfiniWPLV12K(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0008) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar_WP_ELITE_TWIN_V2(int protocalCnt){
		// Model number 9, shared with isTX_10K(int) and one of the two values isVIII(int) accepts.
		if (protocalCnt == 0x0009) {
			return true;
		}
		return false;
	}
	public static boolean  isInfiniSolar_WP_ELITE_TWIN_V2(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0009) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	

	/**
	 * InfiniSolar_WP_ELITE_TWIN_V2_Cyprus
	 */
	public static boolean  isInfiniSolar_WP_ELITE_TWIN_V2_Cyprus(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Device model "073" or "123" on top of model 9; the same pair marks the other Cyprus
			// checks for 15K and the twin.
			if(protocalCnt == 0x0009 && (currentProcessor.getProtocol().getDeviceModel().equals("073") || currentProcessor.getProtocol().getDeviceModel().equals("123")))
				return true;
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * TX-10K
	 */
	public static boolean  isTX_10K(int protocalCnt) {
		if (protocalCnt == 0x0009) {
			return true;
		}
		return false;
	}

	public static boolean  isInfiniSolarWP30K(int protocalCnt) {
		// Model number 4, also accepted by isWpLv30K(int) and isVIII(int).
		if (protocalCnt == 0x0004) {
			return true;
		}
		return false;
	}

	public static boolean  isInfiniSolarWP30K() {
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0004) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}

	/**
	 * WP-LV-6K
	 */
	public static boolean isWpLv6K(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 5) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isWpLv15K(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 12) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isWp60K(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// 14 is 0x000E, the value isInfiniSolar_V_IV_WP_6KPLUS() also tests.
			if (protocalCnt == 14) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isWp60K(int model){
		if (model == 14) {
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isWp50K(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// 7 matches isVIV(int) and is in the isSystemWorkMode set.
			if (protocalCnt == 7) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean isWp50K(int model){
		if (model == 7) {
			return true;
		}else{
			return false;
		}
	}
	public static boolean isEG4_200(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) 
		{
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// 19 is 0x0013, shared with isInfiniSolar_V_IV_WP_10_6K_ELITE().
			if (protocalCnt == 19) 
			{
				return true;
			}
		}
		else
		{
			return false;
		}
		return false;
	}
	public static boolean isEG4_200(int model)
	{
		if (model == 19) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * get Slave Version
	 */
	public static String getSlaveVersion(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			// Returns the current protocol's slave version as it is, or null when no processor is
			// current, so callers must handle null.
			return currentProcessor.getProtocol().getSlave();
		} else {
			return null;
		}
	}
	
	public static boolean  isInfiniSolarWP(int protocalCnt) {
		// Model number 3; isWpP17_12K_15K compares a parsed machine number with the same value.
		if (protocalCnt == 0x0003) {
			return true;
		}
		return false;
	}

	public static boolean  isInfiniSolarWPTwin(int protocalCnt) {
		if (protocalCnt == 0x0006) {
			return true;
		}
		return false;
	}

	public static boolean  isInfiniSolarWPTwin() {
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0006) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	/**
	 * InfiniSolar_WP_Twin_Cyprus
	 */
	public static boolean  isInfiniSolarWPTwin_Cyprus() {
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Model 6 plus device model "073" or "123"; getDeviceModel() is called only when the
			// model number matches.
			if(protocalCnt == 0x0006 && (currentProcessor.getProtocol().getDeviceModel().equals("073") || currentProcessor.getProtocol().getDeviceModel().equals("123")))
				return true;
		}else{
			return false;
		}
		return false;
	}

	public static boolean  isInfiniSolarWP() {
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0003) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar_HB10K() {
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			// Model number 13, the same test as isInfiniSolar_V_V_6_5K(), so the two can't be told
			// apart by this check.
			if (protocalCnt == 0x000D) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}

	public static boolean  isInfiniSolar_HB10K(int protocalCnt) {
		if (protocalCnt == 0x000D) {
			return true;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar_WP_LV_30KW(int protocalCnt){
		if (protocalCnt == 0x000F) {
			return true;
		}
		return false;
	}
	
	public static boolean  isInfiniSolar_WP_LV_30KW(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x000F) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	public static boolean  isWP30K_V2(int protocalCnt){
		if (protocalCnt == 0x0010) {
			return true;
		}
		return false;
	}
	
	public static boolean  isWP30K_V2(){
		AbstractProcessor currentProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (null != currentProcessor) {
			int protocalCnt = currentProcessor.getProtocol().getModelNum();
			if (protocalCnt == 0x0010) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}
	
	
	public static boolean isEss(){
		// Starts from the empty string so that, with no current processor, the final test sees ""
		// rather than null. With a processor it takes slave firmware version 1 from the
		// "machineinfo" bean and returns true for anything other than the literal "---".
		String qvfw3 = "";
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		MachineInfo machineInfo=BeanFactory.getMachineInfo();
		if(null != currentProcessor){
			machineInfo = (MachineInfo) currentProcessor.getBeanBag().getBean("machineinfo");
			qvfw3 = machineInfo.getSlaveFirmwareVersion1();
			// Logs the firmware value at info level on every call.
			logger.info("qvfw3 === " + qvfw3);
		}
		return !qvfw3.equals("---");
	}
	
	public static boolean isEssLedType(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		// The BeanFactory copy is the fallback when no processor is current; otherwise the
		// processor's own "machineinfo" bean replaces it. isEssSocType, isContainCommandACCVF,
		// isFWS_SOC, isBatLi, isBatLi_P18, isAcOutputCouplingPort, isSupportEQ and
		// isLowVoltageBattery follow the same fallback.
		MachineInfo machineInfo=BeanFactory.getMachineInfo();
		if(null != currentProcessor){
			machineInfo = (MachineInfo) currentProcessor.getBeanBag().getBean("machineinfo");
		}
		String qvfw3 = machineInfo.getSlaveFirmwareVersion1();
		// Needs a real version (not "---") that begins with "00028": "000281" passes and "000271"
		// fails. A null firmware value throws here.
		if (!qvfw3.equals("---")) {
			if (qvfw3.startsWith("00028")) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isEssSocType(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
		}
		// Substring test on the configured device name, so any name that contains "ESS5.5K"
		// anywhere passes; a null name throws.
		return configData.getDeviceName().contains("ESS5.5K");
	}
	
	public static boolean isContainCommandACCVF(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
		}
		// Only forwards the ConfigData flag; the value comes from whatever filled that bean.
		return configData.isContainCommandACCVF();
	}
	
	public static boolean isFWS_SOC(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		Capability capability=BeanFactory.getCapability();
		if(null != currentProcessor){
			capability = (Capability) currentProcessor.getBeanBag().getBean("capability");
		}
		// Reads the SWF capability flag from the "capability" bean, or from the BeanFactory copy
		// when no processor is current.
		return capability.isCapableSWF();
	}
	
	public static boolean isBatLi(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
		}
		return configData.isBatLi();
	}
	
	public static boolean isBatLi_P18(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
		}
		return configData.isBatLi_P18();
	}
	
	public static boolean isBMS_connect(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		// Starts at null and has no BeanFactory fallback, so the result is false when there is no
		// current processor or no "workinfo" bean.
		WorkInfo workinfo=null;
		if(null != currentProcessor){
			workinfo = (WorkInfo) currentProcessor.getBeanBag().getBean("workinfo");
		}
		if (null != workinfo) {
			// Exact, case-sensitive match against "Connected"; putting the literal first keeps a
			// null status from throwing.
			return "Connected".equals(workinfo.getBMSConnect());
		}else{
			return false;
		}
	}

	/**
	 * 
	 * @return "CutoffPercentage" "RecoverPercentage" "CutoffPercentageGridLoss" "RecoverPercentageGridLoss"
	 */
	public static int[] getBatSOCForWPLV12K(){
		// Returns a new four-element array in the order cutoff, recover, grid-loss cutoff,
		// grid-loss recover. Without a current processor it returns null instead of reading the
		// BeanFactory copy.
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
			int v1 = configData.getCutoffPercentage();
			int v2 = configData.getRecoverPercentage();
			int v3 = configData.getCutoffPercentageGridLoss();
			int v4 = configData.getRecoverPercentageGridLoss();
			return new int[]{v1, v2, v3, v4};
		} else {
			return null;
		}
	}
	/**
	 * 
	 * @return "AcCouplingOffSOC" "AcCouplingOnSOC"
	 */
	public static int[] getOutputCouplingSOCForWPLV12K(){
		// Two elements, off SOC then on SOC, each logged at info level; null when no processor is
		// current.
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
			int v1 = configData.getAcCouplingOffSOC();
			int v2 = configData.getAcCouplingOnSOC();
			logger.info("v1 ==" + v1);
			logger.info("v2 ==" + v2);
			return new int[]{v1, v2};
		} else {
			return null;
		}
	}
	/**
	 * 
	 * @return "AcCouplingOffVoltage" "AcCouplingOnVoltage"
	 */
	public static double[] getOutputCouplingForWPLV12K(){
		// Same layout as the SOC pair but as doubles: index 0 is the off voltage and index 1 the
		// on voltage.
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
			double v1 = configData.getAcCouplingOffVoltage();
			double v2 = configData.getAcCouplingOnVoltage();
			return new double[]{v1, v2};
		} else {
			return null;
		}
	}
	
	public static boolean isAcOutputCouplingPort(){
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		ConfigData configData = BeanFactory.getConfigData();
		if(null != currentProcessor){
			configData = (ConfigData) currentProcessor.getBeanBag().getBean("configdata");
		}
		return configData.isAcOutputCouplingPort();
	}
	
	public static boolean isLedType2(int protocalCnt){
		// Delegates to isVIV, so only model number 7 counts.
		return isVIV(protocalCnt);
	}

	public static boolean isLedType2(String axpert){
		// A null-safe list of fourteen axpert codes compared exactly; a code with a leading "("
		// such as "(046" doesn't match.
		if(axpert == null){
			return false;
		}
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
	
	public static boolean isSupportEQ(){
		MachineInfo machineInfo = BeanFactory.getMachineInfo();
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if(null != currentProcessor){
			machineInfo = (MachineInfo) currentProcessor.getBeanBag().getBean("machineinfo");
		}
		// Reads the EQ support flag from the processor's "machineinfo" bean, or from the
		// BeanFactory copy when none is current.
		return machineInfo.isSupportEQ();
		
	}
	
	/**
	 * 低压电池（12V/24V/48V）判断
	 */
	public static boolean isLowVoltageBattery(){
		MachineInfo machineInfo= BeanFactory.getMachineInfo();
		AbstractProcessor currentProcessor = GlobalProcessors.getCurrentProcessor();
		if(null != currentProcessor){
			machineInfo = (MachineInfo) currentProcessor.getBeanBag().getBean("machineinfo");
		}
		// Exact equality with 12, 24 or 48, so any other standard voltage, 36 for instance, gives
		// false.
		if(machineInfo.getBatteryStandVoltage()==12||machineInfo.getBatteryStandVoltage()==24||machineInfo.getBatteryStandVoltage()==48){
			return true;
		}
		return false;
	}

	public static boolean isMksZero(String axpert){
		// The !(...)?false:true form equals the bare condition: true only for "032", "033" or
		// "034". With the literals on the left, a null code gives false.
		return !("032".equals(axpert) || "033".equals(axpert) || "034".equals(axpert))?false:true;
	}
	
	public static boolean isKing(String axpert){
		// True for "024" or "023"; null-safe in the same way as isMksZero.
		return !("024".equals(axpert) || "023".equals(axpert)) ? false : true;
	}
	
	public static boolean isKingEnergy(String axpert){
		return !("036".equals(axpert) || "035".equals(axpert) || "063".equals(axpert)) ? false : true;
	}
	public static boolean isKingQMN(String axpertType){
		// Compares the model type string, not the axpert code, against two names.
		return !("KING-3000".equals(axpertType) || "KING-5000".equals(axpertType)) ? false : true;
	}
	public static boolean isKingSeries(String axpert,String axpertType){
		// True when any of the three checks above holds; axpert feeds the first two and axpertType
		// the third.
		return !(isKing(axpert) || isKingEnergy(axpert) || isKingQMN(axpertType)) ? false : true;
	}
	
	
	public static boolean isNot_Balance(String axpert){
		if(axpert == ""){
			return false;
		}
		int axpertNum = VolUtil.parseInt(axpert);
		// Excludes four codes outright, then needs the number from VolUtil.parseInt to lie
		// strictly between 21 and 67, that is 22 to 66. Example: "030" is in range and not
		// excluded, so it gives true; "033" gives false even though 33 is in range.
		return !( 
				axpert.equals("026") || axpert.equals("032") || axpert.equals("033") || axpert.equals("034"))
				&& (axpertNum>21 && axpertNum<67)?true:false;
	}

	public static boolean isVMOrVP(String axpertType) {
		// Calls equals on axpertType, so a null type throws; only the listed VM and VP names
		// return true.
		return !(axpertType.equals("VM-1000") || axpertType.equals("VM-1200") || axpertType.equals("VM-2000")
				|| axpertType.equals("VM-2200") || axpertType.equals("VM-3200") || axpertType.equals("VM-3000")
				|| axpertType.equals("VM-3200") || axpertType.equals("VP-1000") || axpertType.equals("VP-2000")
				|| axpertType.equals("VP-3000")) ? false : true;
	}

	public static boolean isAtl(String model){
		// The names are matched exactly, including the space and the trailing "E", so "ATL 3024"
		// doesn't match; a null model throws.
		return !(model.equals("ATL 3024E") || model.equals("ATL 5048E"))?false:true;
	}
	
	public static boolean isKingMks0Pid(String prodid){
		return !(prodid.equals("P30KING") || prodid.equals("P30MKS0LV32TO34"))?false:true;
	}
	
	public static boolean isMKSIISeriesPid(String prodid){
		return !(prodid.equals("P305KKSIIGrid") || prodid.equals("P30EPSM5K"))?false:true;
	}
	
	public static boolean isP30And3600(String axpertType,String axpert){
		// Code "030" together with one of two model types; the code is tested first, so the type
		// is read only when the code is "030".
		return (axpert.equals("030") && (axpertType.equals("VMII-3600") || axpertType.equals("VMII-5600")))?true:false;
	}
	
	public static boolean isKingMksPid(String prodid){
		// Combines the two prodid groups above, covering four protocol IDs in all.
		return !(isKingMks0Pid(prodid) || isMKSIISeriesPid(prodid))?false:true;
	}
	/**
	 * 判断对应电池电压时不是48V
	 * @param batVol
	 * @return
	 */
	public static boolean isBat48(double batVol){
		// A threshold, not an exact match: any reading above 40 V counts, so 52.0 gives true and
		// 26.5 false. A 48 V reading also exceeds 20, so a caller testing both must check isBat48
		// first.
		return batVol > 40?true:false;
	}
	
	/**
	 * 判断对应电池电压时不是24V
	 * @param batVol
	 * @return
	 */
	public static boolean isBat24(double batVol){
		// Any reading above 20 V passes: 26.5 passes here, and so does 52.0.
		return batVol > 20?true:false;
	}
	
	public static boolean is8ItemOutputModeType(String axpert){
		if(axpert == null){
			return false;
		}
		// Null-safe; only the four listed codes return true.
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
		// Compares the processor's serial number with the handler's up to three times and leaves
		// the loop at the first match; the result is that of the last comparison made. A null
		// serial on the processor side throws.
		for(int i=0;i<3;i++){
			isEqual = processor.getSerialNo().equals(handler.getSerialNo());
			if(isEqual){
				break;
			}
		}
		return isEqual;
	}
	
	public static boolean isNull(Object obj){
		if(obj == null){
			return true;
		}
		return false;
	}
	
	public static boolean notNull(Object obj){
		return !isNull(obj);
	}
	
	public static boolean is031(String axpert){
		// The isNNN helpers compare the raw code exactly by calling equals on it, so a null code
		// throws and a reply with a leading "(" does not match.
		return axpert.equals("031");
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
	public static boolean is046(String axpert){
		return axpert.equals("046");
	}
	public static boolean is053(String axpert){
		return axpert.equals("053");
	}
	public static boolean is055(String axpert){
		return axpert.equals("055");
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
		// The parentheses group the two codes first: "066" or "(NAK" must come with the type
		// "VMIII-1200". Example: "(NAK" with "VMIII-1200" is true, and "066" with "VMIII-2500" is
		// false.
		return !((axpert.equals("066") || axpert.equals("(NAK")) && axpertType.equals("VMIII-1200"))?false:true;
	}
	public static boolean is066And2500(String axpert,String axpertType){
		// Prints the code to standard output on every call.
		System.out.println("axpert=="+axpert);
		// The grouping differs from is066And1200: "066" alone is enough whatever the type, while
		// "(NAK" needs "VMIII-2500". Example: "066" with "VMIII-1200" gives true here.
		return !(axpert.equals("066") || (axpert.equals("(NAK") && axpertType.equals("VMIII-2500")))?false:true;
	}
	
	public static boolean is066AndVMII1200(String axpert,String axpertType){
		return !((axpert.equals("066") || axpert.equals("(NAK")) && axpertType.equals("VMII-1200"))?false:true;
	}
	public static boolean is066AndVMII2500(String axpert,String axpertType){
		// Three ways to pass: "066" alone, "(NAK" with "VMII-2500", or "322" alone.
		return !(axpert.equals("066") || (axpert.equals("(NAK") && axpertType.equals("VMII-2500")) || axpert.equals("322"))?false:true;
	}
	
	public static boolean is066And3000PLUS(String axpert,String axpertType){
		// Same grouping as is066And1200, with the type "VMII PLUS-3000".
		return !((axpert.equals("066") || axpert.equals("(NAK")) && axpertType.equals("VMII PLUS-3000"))?false:true;
	}
	public static boolean isPEB2500_066(String axpert,String axpertType){
		// Strips one leading "(" so that a raw reply such as "(066" and a bare "066" both match; a
		// null code throws on startsWith.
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
	public static boolean isPEB(String axpert){
		if(axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		// Accepts the three codes 320 to 322 after the same strip; isPEB321 and isPEB322 each test
		// one of them.
		return !(axpert.equals("320") || axpert.equals("321") || axpert.equals("322"))?false:true;
	}
	
	public static boolean is067(String axpert){
		return axpert.equals("067");
	}
	
	public static boolean is068And6000(String axpertType,String axpert){
		// Note the argument order: type first, then code, the reverse of isP30And3600.
		return (axpert.equals("068") && axpertType.equals("VMII-6000"))?true:false;
	}
	public static boolean is069(String axpert){
		return axpert.equals("069");
	}
	
	public static boolean is070(String axpert){
		return axpert.equals("070");
	}
	public static boolean isMKSIII(String axpert) {
		return axpert.equals("042");
	}
	public static boolean isMax3_6K(String axpert) {
		String MAX3_6K = new String(); 
		// A null code leaves the local as the new empty String, which can't equal "043", so null
		// gives false; any other code is copied into the local and compared exactly.
		if(isNull(axpert) || (notNull(axpert) && !isNull(MAX3_6K=axpert))) {
			return MAX3_6K.equals("043");
			} 
		return false;
	}
	public static boolean isMax7_2K(String axpert) {
		// The isMax and isVM_IV helpers from here return false for null instead of throwing,
		// unlike the isNNN helpers above.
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
		// Each step is guarded, so with no processor or no protocol axpert stays null and the
		// null-safe checks below return false.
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
		// A code passes when it matches "043", "044", "045" or "060" and isMKSI is false. Example:
		// "043" with the current protocol's machine "1000" makes isMKSI true, so the result is
		// false; "043" with any other machine gives true. A null code throws in is060, because the
		// isMax checks return false first.
		return (isMax3_6K(axpert) 
				|| isMax7_2K(axpert) 
				|| isMax_LV_5K(axpert)
				|| is060(axpert))
				&& !isMKSI(axpert)?true:false;
	}
	
	public static boolean isBatIsc(String axpert){
		if(axpert == null){
			return false;
		}
		// Null-safe; "046", "047" and "053" only, all three of which also satisfy
		// isLedType2(String).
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
		// The four codes overlap the single-code helpers: "047" is isMax_8K_APT, "049"
		// isMax_II_HV, "052" isMax_II_LV and "061" is061.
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
	public static boolean isFeed_O2(String axpert){
		
		// Not null-safe: equals is called on axpert, so null throws. Covers twelve codes, and
		// every code isQGMN55to58 accepts is also here.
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
		
		// Eight codes, a subset of the isFeed_O2 list without 062 to 065.
		return (axpert.equals("055") 
				|| axpert.equals("056") 
				|| axpert.equals("057") 
				|| axpert.equals("058") 
				|| axpert.equals("069") 
				|| axpert.equals("070")
				|| axpert.equals("082")
				|| axpert.equals("083")) ;
	}

	public static boolean isMKSI(String axpert) {
		// isNotEmpty rules out null, "" and "(NAK" first, so the later startsWith and equals calls
		// never see those values.
		if (!isNotEmpty(axpert)) {
			return false;
		}
		if (axpert.startsWith("(")){
			axpert = axpert.substring(1);
		}
		// Also depends on the current processor: the code must be "043" and the protocol's machine
		// string exactly "1000"; with no processor the result is false.
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if(processor != null){
			String machine = processor.getProtocol().getMachine();
			if (axpert.equals("043") && machine.equals("1000")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolar
	 * </p>
	 * <p>
	 * Description: INFINISOLAR_10K
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isInfiniSolar() {

		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			// Model number 0, the same test isInfiniSolar10K() makes.
			if (curProcessor.getProtocol().getModelNum() == 0) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
}
