/*
 * Static predicates that classify a connected device from strings it reports: axpert code strings
 * such as "042", model type names such as "VM-3000" and product ids such as "P30KING". Others
 * classify a battery voltage or a reply text. Composite checks such as isKingOrMks0,
 * isKingMksVmPid and isLedType1 are built by OR-ing the single-set checks, so changing one code
 * set changes every check built on it. Null handling is uneven: literal-first comparisons and
 * explicit guards return false on null, while methods that call equals on the argument throw
 * NullPointerException. isTwoPvMode and isAcChargeOver3Bit take no device argument and read the
 * current processor from GlobalProcessors instead.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;

/******************************************************
 * 通用判断类
 */
public class JudgeUtil {
	
    public static boolean isMksZero(String axpert){
    	// Comparing with the literal first makes a null axpert return false instead of throwing.
    	if(("032".equals(axpert))||("033".equals(axpert))||("034".equals(axpert))){
    		return true;
    	}
    	return false;
    }
	
    public static boolean isKing(String axpert){
    	if(("024".equals(axpert))||("023".equals(axpert))){
    		return true;
    	}
    	return false;
    }
    
    public static boolean isKingEnergy(String axpert){// 节能
    	return "036".equals(axpert) || "035".equals(axpert);
    }

    /**
     * Tests the model type name, not the axpert code, so the two arguments of isKingSeries come
     * from different fields.
     */
    public static boolean isKingQMN(String axpertType){
    	return "KING-3000".equals(axpertType) || "KING-5000".equals(axpertType);
    }
    
    public static boolean isKingSeries(String axpert,String axpertType){
    	// True when either the axpert code is in the King or energy-saving King sets or the type
    	// name is KING-3000 or KING-5000; e.g. axpert "099" with type "KING-5000" still returns
    	// true.
    	if(isKing(axpert) || isKingEnergy(axpert) || isKingQMN(axpertType)){
    		return true;
    	}
    	return false;
    }
    
    public static boolean isMksII(String axpert){
    	if(("025".equals(axpert))||("031".equals(axpert))){
    		return true;
    	}
    	return false;
    }
    
    
    public static boolean isKingOrMks0(String axpert,String axpertType){
    	// Widens isKingSeries with the isMksZero codes 032 to 034; a null axpertType is also safe
    	// here, since every helper compares literal-first.
    	if(isKingSeries(axpert, axpertType) || isMksZero(axpert)){
    		return true;
    	}
    	return false;
    }
    
    public static boolean isMksIIOrVMIII(String axpert){
    	// "028" is accepted on top of the isMksII codes 025 and 031.
    	if(isMksII(axpert) || ("028".equals(axpert))){
    		return true;
    	}
    	return false;
    }
    
   
    public static boolean isVMOrVP(String axpertType){
    	// Calls equals on the argument, so a null type name throws NullPointerException; an
    	// unlisted name such as "VM-5000" returns false.
    	return axpertType.equals("VM-1000")
    			|| axpertType.equals("VM-1200")
    			|| axpertType.equals("VM-2000")
    			||	axpertType.equals("VM-2200")
    			|| axpertType.equals("VM-3200")
    			|| axpertType.equals("VM-3000")
    			|| axpertType.equals("VM-3200")
    			|| axpertType.equals("VP-1000")
    			|| axpertType.equals("VP-2000")
    			|| axpertType.equals("VP-3000");
    }
    
    public static boolean isAtl(String str){
    	// Exact match including the space and letter case, so "ATL3024E" returns false.
    	return  str.equals("ATL 3024E") || str.equals("ATL 5048E");
    }
    
    public static boolean isBatEqType(String prodid){
    	// Product ids overlap between sets: P30KING is also matched by isKingMks0Pid, and
    	// P30EPSM5K and P305KKSIIGrid by isMKSIISeriesPid.
    	return prodid.equals("P30V") 
    	 || prodid.equals("P301TO3KW") 
    	 || prodid.equals("P304TO5KW") 
    	 || prodid.equals("P30KING") 
    	 || prodid.equals("P30EPSM5K") 
    	 || prodid.equals("P30PARAL") 
    	 || prodid.equals("P30PLUSDUO") 
    	 || prodid.equals("P30PLUSTRI")
    	 || prodid.equals("P41")
    	 || prodid.equals("P43") 
    	 || prodid.equals("P30VMIIIGrid") 
    	 || prodid.equals("P305KKSIIGrid");
    }
    
    /**
     * 是否KING,MKS0
     * @param prodid
     * @return
     */
    public static boolean isKingMks0Pid(String prodid){
    	return prodid.equals("P30KING") || prodid.equals("P30MKS0LV32TO34");
    }
    
    /**
     * 是否MKSIISeries 
     */
    public static boolean isMKSIISeriesPid(String prodid){
    	return prodid.equals("P305KKSIIGrid") 
    	 || prodid.equals("P30EPSM5K");
    }
    
    public static boolean isVSeries(String axpertType){
    	// Unlike isVMOrVP, this set holds the VMII, VMIII and 5000-class names and both ATL names,
    	// but not VM-1000 to VM-2200, VM-3200, VP-1000 or VP-2000.
    	return axpertType.equals("VP-3000") ||
			axpertType.equals("VM-3000") ||
			axpertType.equals("VMII-1500") ||
			axpertType.equals("VMIII-1500") ||
			axpertType.equals("VMIII-3000") ||
			axpertType.equals("VMIII-3200") ||
			axpertType.equals("VMII-3000") ||
			axpertType.equals("ATL 3024E") ||
			axpertType.equals("VP-5000") ||
			axpertType.equals("VM-5000") ||
			axpertType.equals("VMIII-5000") ||
			axpertType.equals("VMIII-5200") ||
			axpertType.equals("VMII-5000") ||
			axpertType.equals("ATL 5048E");
    }
    
    
    public static boolean isVmSeriesPid(String prodid){
    	return prodid.equals("P30VMIIIGrid") 		|| prodid.equals("P30V") ;
    }
    
    public static boolean isKingMksPid(String prodid){
    	return isKingMks0Pid(prodid)
    			|| isMKSIISeriesPid(prodid);
    }
    
    /**
     * Union of the King/MKS0, MKSII and VM id sets; e.g. "P30V" returns true here but false from
     * isKingMksPid.
     */
    public static boolean isKingMksVmPid(String prodid){
    	return isKingMks0Pid(prodid)
    			|| isMKSIISeriesPid(prodid)
    			|| isVmSeriesPid(prodid);
    }
    
    /**
     * 电压大于40为48v电池系统
     * @param batVol
     * @return
     */
    public static boolean isBat48(double batVol){
    	// Strict comparison: 40.0 returns false, 40.1 returns true.
    	if(batVol > 40.0){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 电压大于20为24v电池系统
     * @param batVol
     * @return
     */
    public static boolean isBat24(double batVol){
    	// Also true for a 48V-class reading such as 52.0, so only isBat48 separates the two; 20.0
    	// itself returns false.
    	if(batVol > 20.0){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 判断是否是8 Item的输出模式
     * @param axpert
     * @return
     */
    public static boolean is8ItemOutputModeType(String axpert){
    	if(axpert == null){
    		return false;
    	}
    	// "031" is also in isMksII and "045" is also the isMax_LV_5K code.
    	return axpert.equals("031") 
    	 || axpert.equals("038") 
    	 || axpert.equals("039") 
    	 || axpert.equals("045");
    }
    
   /**
    * 用来判断串口的设备是否有改变，当一个串口的AbstractProcessor去尝试获取IComUSBHandler中的对象时，
    * 可以判断它是否相等，表示该串口还未改变
    * 
    * @param processor 串口的对象类
    * @param handler  串口的控制器类
    * @return true:表示相等，没有换机器换串口,false表示已经换串口了
    */
	public static boolean isSerialEqual( AbstractProcessor processor, IComUSBHandler handler ){
		boolean isEqual = true;
		// Compares the two serial numbers up to three times and stops at the first match; the
		// returned value comes from the last comparison made, so false means every attempt
		// differed.
		for(int i =0 ; i<3 ; i++){
			isEqual = processor.getSerialNo().equals( handler.getSerialNo() );
			if(isEqual){
				break;
			}
		}
		return isEqual;
	}
    
    public static boolean isNull(Object obj){
    	return obj == null ? true : false;
    }
    
    public static boolean notNull(Object obj){
    	return !isNull(obj);
    }
    
    public static boolean is031(String axpert){
    	// These single-code checks call equals on the argument and throw on null, unlike the MAX
    	// checks below, which guard null first.
    	return axpert.equals("031");
    }
    
    public static boolean is035(String axpert){
    	return axpert.equals("035");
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
    
    
    /**
     * Same "P43" id that isBatEqType accepts; a null argument throws.
     */
    public static boolean isP43(String qpi){
    	return qpi.equals("P43");
    }
    
    public static boolean isMKSIII(String axpert){
    	return axpert.equals("042");
    }
    
    /**
     * 是否MAX 3.6K
     * @param axpert
     * @return
     */
    public static boolean isMax3_6K(String axpert){
    	if(isNull(axpert)){
    		return false;
    	}
    	return axpert.equals("043");
    }
    
    /**
     * 是否 MAX 7.2K
     * @param axpert
     * @return
     */
    public static boolean isMax7_2K(String axpert){
    	if(isNull(axpert)){
    		return false;
    	}
    	return axpert.equals("044");
    }
    
    /**
     * 是否是MAX-LV 5K
     * @param axpert
     * @return
     */
    public static boolean isMax_LV_5K(String axpert){
    	if(isNull(axpert)){
    		return false;
    	}
    	return axpert.equals("045");
    }
    
    /**
     * 是否是 MAX 8K-APT
     * @param axpert
     * @return
     */
    public static boolean isMax_8K_APT(String axpert){
    	if(isNull(axpert)){
    		return false;
    	}
    	return axpert.equals("047");
    }
    
    /**
     * 是否MAX II-HV
     * @param axpert
     * @return
     */
    public static boolean isMax_II_HV(String axpert){
    	if(isNull(axpert)){
    		return false;
    	}
    	return axpert.equals("049");
    }
    
    /**
     * 是否MAX II-LV
     * @param axpert
     * @return
     */
    public static boolean isMax_II_LV(String axpert){
    	if(isNull(axpert)){
    		return false;
    	}
    	return axpert.equals("052");
    }
    
    /**
     * 是否VM IV
     * @param axpert
     * @return
     */
    public static boolean isVM_IV(String axpert){
    	if(isNull(axpert)){
    		return false;
    	}
    	return axpert.equals("048");
    }
    
    /**
     * 是否 TwoPvMode
     * 
     * @return
     */
    public static boolean isTwoPvMode(){
    	// Each step is null-guarded, so without a current processor or protocol axpert stays null
    	// and the null-safe MAX checks below return false.
    	AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
    	IProtocol protocol = null;
    	String axpert = null;
    	if(notNull(processor)){
    		protocol = processor.getProtocol();
    	}
    	if(notNull(protocol)){
    		axpert = protocol.getAxpert();
    	}
    	if(isMax7_2K(axpert) || isMax_LV_5K(axpert)){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 是否是 MAX 3_6K,MAX 7_2K,MAX_LV_5K
     * @return
     */
    public static boolean isLedType1(String axpert){
    	// Each helper returns false on null, so a null axpert yields false without a separate
    	// guard.
    	if(isMax3_6K(axpert) || isMax7_2K(axpert) || isMax_LV_5K(axpert)){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 是否 046,047,048,049,052,053,054
     * @return
     */
    public static boolean isLedType2(String axpert){
    	if(axpert == null){
    		return false;
    	}
    	return axpert.equals("046")
    			|| axpert.equals("047")
    			|| axpert.equals("048")
    			|| axpert.equals("049")
    			|| axpert.equals("052")
    			|| axpert.equals("053")
    			|| axpert.equals("054");
    }
    
    /**
     * 判断是不是 046,047,053
     * @param axpert
     * @return
     */
    public static boolean isBatIsc(String axpert){
    	if(axpert == null){
    		return false;
    	}
    	// A subset of the isLedType2 codes; together with isColor3 it splits that set, since
    	// isColor3 holds exactly the other four codes.
    	return axpert.equals("046") 
    	 || axpert.equals("047") 
    	 || axpert.equals("053");
    }
    
    /**
     * 是否设备: MAX-8K-APT, MAX-II-HV, MAX-II-LV
     * @param axpert
     * @return
     */
    public static boolean isMaxII(String axpert){
    	if(axpert == null){
    		return false;
    	}
    	// Also a subset of the isLedType2 codes.
    	return axpert.equals("047") || axpert.equals("049") || axpert.equals("052");
    }
    
    /**
     * 是否有Cv Float Cut
     * @return
     */
    public static boolean isHasCvFloatCut(){
    	// Returns true unconditionally; no device state is read.
    	return true;
    }
    
    /**
     * 判断是否字符串为空,空字符串是"",null,"(NAK"
     * @param str
     * @return
     */
    public static boolean isEmpty(String str){
    	Boolean boolTemp = null;
    	// "(NAK" counts as empty alongside null and ""; e.g. "(NAK" gives true, "(230.0" gives
    	// false. The Boolean local is unboxed on return.
    	if(str == null ||"".equals(str)||str.equals("(NAK")){
    		boolTemp = true;
    	}else{
    		boolTemp = false;
    	}
    	return boolTemp;
    }
    
    
    /**
     * 判断是否字符串为空,空字符串是"",null,"(NAK",或不包含cmd
     * @param str
     * @return
     */
    public static boolean isEmpty(String str, String cmd){
    	Boolean boolTemp = null;
    	// Also treats a reply that does not contain cmd as empty, e.g. "(ABC" with cmd "XYZ" gives
    	// true; a null cmd makes indexOf throw once str passes the earlier tests.
    	if(str == null ||"".equals(str)||str.equals("(NAK")||str.indexOf(cmd)<0){
    		boolTemp = true;
    	}else{
    		boolTemp = false;
    	}
    	return boolTemp;
    }
    
    /**
     * 判断字符串是否不为空,空字符串是"",null,"(NAK"
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str){
    	return !isEmpty(str);
    }
    
    /**
     * 判断字符串是否不为空,空字符串是"",null,"(NAK",或不包含cmd
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str, String cmd){
    	return !isEmpty(str, cmd);
    }
    
    /**
     * 判断是否是VM3000,并且软件版本大于9
     * @param axpertType
     * @param version
     * @return
     */
    public static boolean isVM3000Value(String axpertType, double version){
    	// isEmpty makes null, "" and "(NAK" return false before equals is called.
    	if(isEmpty(axpertType)){
    		return false;
    	}
    	// The version must exceed 9.0 strictly: 9.0 returns false, 9.01 returns true.
    	if(axpertType.equals("VM-3000") && version > 9.0){
    		return true;
    	}
    	return false;
    }
    
    /**
     * 判断是不是 048,049,052,054
     * @param axpert
     * @return
     */
    public static boolean isColor3(String axpert){
    	if(axpert == null){
    		return false;
    	}else if(axpert.equals("048") 	//48V VM IV
    			 || axpert.equals("049") //MAX II HV
    			 || axpert.equals("052") //MAX II LV
    			 || axpert.equals("054"))
    	{
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * 判断充电电流是否超过3bit
     * @return
     */
    public static boolean isAcChargeOver3Bit(){
    	// The BeanFactory default is built first so configData is non-null without a current
    	// processor; the answer is then whatever a new ConfigData reports.
    	AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
    	ConfigData configData = BeanFactory.getConfigData();
    	if( processor != null ) {
    		// When a processor is current, its "configdata" bean replaces the default, so the flag
    		// comes from that processor's bean bag.
    		configData = (ConfigData)processor.getBeanBag().getBean("configdata");
    	}
    	return configData.isAcChargeOver3Bit();
    }
}
