/*
 * Classifies inverter models from short code strings (axpert), model names (axpertType) and
 * product ids (prodid), and also checks device replies and nulls. Composite checks such as
 * isKingSeries, isKingOrMks0, isBatEqType and isKingMksVmPid are built by OR-ing the single-list
 * tests, so editing one list changes every composite that calls it. Methods that put the literal
 * first, as in "032".equals(axpert), or that call isNull first, return false for null. Methods
 * that call equals on the argument itself need it non-null. isTwoPvMode is the only method that
 * reads shared state, through the current processor held by GlobalProcessors.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;

/**
 * 判断工具类
 */
public class JudgeUtil {

    /**
     * Codes 032, 033 and 034 count as MKS zero; because the literal is the receiver, a null code
     * simply gives false.
     */
    public static boolean isMksZero(String axpert){
        if("032".equals(axpert) || "033".equals(axpert) || "034".equals(axpert)){
            return true;
        }
        return false;
    }

    public static boolean isKing(String axpert){
        if("024".equals(axpert) || "023".equals(axpert)){
            return true;
        }
        return false;
    }

    public static boolean isKingEnergy(String axpert){
        if("036".equals(axpert) || "035".equals(axpert)){
            return true;
        }
        return false;
    }

    /**
     * Matches full model names rather than codes, which is why it takes axpertType instead of
     * axpert.
     */
    public static boolean isKingQMN(String axpertType){
        if("KING-3000".equals(axpertType) || "KING-5000".equals(axpertType)){
            return true;
        }
        return false;
    }

    /**
     * True when either the code matches the King or King energy lists or the model name is
     * KING-3000 or KING-5000; for example, an unlisted code with type "KING-5000" still gives
     * true.
     */
    public static boolean isKingSeries(String axpert,String axpertType){
        if(isKing(axpert) || isKingEnergy(axpert) || isKingQMN(axpertType)){
            return true;
        }
        return false;
    }

    public static boolean isMksII(String axpert){
        if("025".equals(axpert) || "031".equals(axpert)){
            return true;
        }
        return false;
    }

    public static boolean isKingOrMks0(String axpert,String axpertType){
        if(isKingSeries(axpert,axpertType) || isMksZero(axpert)){
            return true;
        }
        return false;
    }

    /**
     * Adds code 028 to the MKS II codes 025 and 031.
     */
    public static boolean isMksIIOrVMIII(String axpert){
        if(isMksII(axpert) || "028".equals(axpert)){
            return true;
        }
        return false;
    }

    public static boolean isVMOrVP(String axpertType){
        // Exact, case-sensitive comparison against model names; axpertType must not be null, since
        // equals is called on it.
        if( axpertType.equals("VM-1000") ||
                axpertType.equals("VM-1200") ||
                axpertType.equals("VM-2000") ||
                axpertType.equals("VM-2200") ||
                axpertType.equals("VM-3200") ||
                axpertType.equals("VM-3000") ||
                axpertType.equals("VM-3200") ||
                axpertType.equals("VP-1000") ||//VP-1000
                axpertType.equals("VP-2000") ||//VP-2000
                axpertType.equals("VP-3000")
                ){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是atl系列
     * @param str=ATL 3024E,ATL 5048E
     */
    public static boolean isAtl( String str){
        if( str.equals("ATL 3024E") ||
                str.equals("ATL 5048E")
                ){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是电池均衡模式
     */
    public static boolean isBatEqType( String prodid){
        // Besides the listed ids, every id accepted by isKingMksVmPid also counts, so adding an id
        // there widens this check as well.
        if(prodid.equals("P30V") ||
                prodid.equals("P301TO3KW") ||
                prodid.equals("P304TO5KW") ||
                prodid.equals("P30EPSM5K") ||
                prodid.equals("P30PARAL") ||
                prodid.equals("P30PLUSDUO") ||
                prodid.equals("P30PLUSTRI") ||
                prodid.equals("P41") ||
                isKingMksVmPid(prodid)
                ){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是KING或MKS0机型
     * @param prodid=P30KING,P30MKS0LV32TO34
     */
    public static boolean isKingMks0Pid(String prodid){
        if(prodid.equals("P30KING") ||
                prodid.equals("P30MKS0LV32TO34")
                ){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是MKSII系列
     * @param prodid=P305KKSIIGrid,P30EPSM5K
     */
    public static boolean isMKSIISeriesPid(String prodid){
        if(prodid.equals("P305KKSIIGrid") ||
                prodid.equals("P30EPSM5K")
                ){
            return true;
        }
        return false;
    }

    /**
     *  判断是否是VSeries,VP-xxx,VM-xxx,VMIII-xxx,VMII-xxx,ATL
     * @param axpertType = VP-3000,VM-3000,VMII-1500,VMIII-1500,VMIII-3000,VMIII-3200,VMII-3000,ATL 3024E
     *                =VP-5000,VM-5000,VMIII-5000,VMIII-5200,VMII-5000,ATL 5048E
     */
    public static boolean isVSeries( String axpertType){
        // Each family appears with its 3000-type and 5000-type name, as the trailing notes pair
        // them; VMII-1500 and VMIII-1500 have no pair in this list.
        if( axpertType.equals("VP-3000") || //VP-3000,VP-5000
                axpertType.equals("VM-3000") ||  //VM-3000,VM-5000
                axpertType.equals("VMII-1500") ||
                axpertType.equals("VMIII-1500") ||
                axpertType.equals("VMIII-3000") ||   //VMIII-3000,VMIII-5000
                axpertType.equals("VMIII-3200") ||   //VMIII-3200,VMIII-5200
                axpertType.equals("VMII-3000") ||  //VMII-3000,VMII-5000
                axpertType.equals("ATL 3024E") || //ATL 3024E,ATL 5048E
                axpertType.equals("VP-5000") ||
                axpertType.equals("VM-5000") ||
                axpertType.equals("VMIII-5000") ||
                axpertType.equals("VMIII-5200") ||
                axpertType.equals("VMII-5000") ||
                axpertType.equals("ATL 5048E")
                ){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是VMIII系列(P30VMIIIGrid)
     */
    public static boolean isVmSeriesPid(String prodid){
        if(prodid.equals("P30VMIIIGrid")){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是KING、MKS0或MKSII机型
     * ("P30KING","P30MKS0LV32TO34",
     * "P305KKSIIGrid","P30EPSM5K")
     */
    public static boolean isKingMksPid(String prodid){
        if(isKingMks0Pid(prodid) || isMKSIISeriesPid(prodid)){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是KING、MKS或VM系列机型
     * ("P30KING","P30MKS0LV32TO34",
     * "P305KKSIIGrid","P30EPSM5K",
     * "P30VMIIIGrid")
     */
    public static boolean isKingMksVmPid(String prodid){
        // Union of the three product-id groups; P30EPSM5K also reaches isBatEqType through this
        // call, in addition to its direct entry there.
        if(isKingMks0Pid(prodid) ||
                isMKSIISeriesPid(prodid) ||
                isVmSeriesPid(prodid)){
            return true;
        }
        return false;
    }

    /**
     * 判断是否48V机型
     */
    public static boolean isBat48(double batVol){
        // Strict threshold on a measured battery voltage: 40.1 gives true and 40.0 gives false.
        if(batVol > 40){
            return true;
        }
        return false;
    }

    /**
     * 判断是否24V机型
     */
    public static boolean isBat24(double batVol){
        // Only tests for values above 20, so a reading such as 52.0 also returns true; the result
        // alone does not separate 24 V from 48 V.
        if(batVol > 20){
            return true;
        }
        return false;
    }

    /**
     * 判断是否是8项输出模式的机型
     */
    public static boolean is8ItemOutputModeType(String axpert){
        // Null guard, so a protocol that has not reported a code yields false.
        if(axpert == null){
            return false;
        }
        if(
                axpert.equals("031") ||
                axpert.equals("038") ||
                axpert.equals("039") ||
                axpert.equals("045")
        ){
            return true;
        }
        return false;
    }

    /**
     * Compares the two serial numbers up to three times, stopping at the first match, and returns
     * the result of the last comparison made.
     */
    public static boolean isSerialEqual(AbstractProcessor processor,IComUSBHandler handler){
        boolean isEqual = true;
        for(int i = 0;i < 3;i++){
            isEqual = processor.getSerialNo().equals(handler.getSerialNo());
            if(isEqual){
                break;
            }
        }
        return isEqual;
    }

    public static boolean isNull(Object obj) {
        if(obj == null){
            return true;
        }
        return false;
    }

    public static boolean notNull(Object obj) {
        return !isNull(obj);
    }

    public static boolean is031(String axpert) {
        return axpert.equals("031");
    }

    public static boolean is039(String axpert) {
        return axpert.equals("039");
    }

    public static boolean is040(String axpert) {
        return axpert.equals("040");
    }

    public static boolean isMKSIII(String axpert) {
        return axpert.equals("042");
    }

    public static boolean isMax3_6K(String axpert) {
        // Guarded by isNull, so a missing code yields false instead of failing in equals.
        if (isNull(axpert)) return false;
        return axpert.equals("043");
    }

    public static boolean isMax7_2K(String axpert) {
        if (isNull(axpert)) return false;
        return axpert.equals("044") ;
    }

    public static boolean isMax_LV_5K(String axpert) {
        if (isNull(axpert)) return false;
        return axpert.equals("045");
    }

    public static boolean isTwoPvMode() {
        // Each lookup step is skipped when the previous one is null, leaving axpert null;
        // isMax7_2K and isMax_LV_5K both return false for null, so a missing processor or protocol
        // gives false.
        AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
        IProtocol protocol = null;
        String axpert = null;
        if(notNull(processor)){
            protocol = processor.getProtocol();
        }
        if(notNull(protocol)){
            axpert = protocol.getAxpert();
        }
        if (isMax7_2K(axpert) || isMax_LV_5K(axpert) )
            return true;
        else
            return false;
    }

    public static boolean isLedSettingType(String axpert) {
        // True for codes 043, 044 and 045; null is safe because every callee checks isNull.
        if (isMax3_6K(axpert) || isMax7_2K(axpert) || isMax_LV_5K(axpert) ){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isHasCvFloatCut() {
        // Returns true for every model, without looking at any input.
        return true;
    }

    public static boolean isEmpty(String str){
        // "(NAK" must be the whole reply; a reply like "(NAK1" is not treated as empty.
        if(null == str || "".equals(str) || str.equals("(NAK")){
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str,String cmd){
        // Also empty when cmd appears nowhere in str; for example, str "(12.5" with cmd "AB" gives
        // true, while any position of cmd inside str counts as present.
        if( null == str || "".equals(str) || str.equals("(NAK") || str.indexOf(cmd)<0){
            return true;
        }
        return false;
    }

    public static boolean isNotEmpty(String str){
        if( isEmpty(str)){
            return false;
        }
        return true;
    }

    /**
     * Negation of the two-argument isEmpty, so it needs the same non-null cmd.
     */
    public static boolean isNotEmpty(String str,String cmd){
        if(isEmpty(str,cmd)){
            return false;
        }
        return true;
    }
}
