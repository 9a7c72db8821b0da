/*
 * Declares command mnemonics as public static final String constants, with no methods or state,
 * grouped only by the banner comments. Each value is a string literal, so each field is a
 * compile-time constant. Other classes copy the text into their own compiled code and can use
 * these fields as case labels in a switch on String, so changing a value also means recompiling
 * every class that uses it. Almost every field holds its own name as its value; TN and SN are the
 * exceptions, and TN shares its value with T.
 */
package cn.com.selberel.solar.constants;

/**
 * 命令参数
 */
public class Command {

    /**Query command
     * 查询命令 **/

    public static final String QPI                  = "QPI";
    /**
     * Every value in this query group starts with "Q" except FPRA further down. QCHT in the next
     * group and several fields in the last group also start with "Q", so a leading "Q" alone
     * cannot tell which group a received string belongs to.
     */
    public static final String QID                  = "QID";
    public static final String QVFW                 = "QVFW";
    /**
     * "QVFW".startsWith checks are true for QVFW, QVFW2 and QVFW3 alike, so code telling these
     * apart must compare whole strings with equals.
     */
    public static final String QVFW2                = "QVFW2";
    public static final String QVFW3                = "QVFW3";
    public static final String QMD                  = "QMD";
    public static final String QPIRI                = "QPIRI";
    public static final String QVFTR                = "QVFTR";
    public static final String QPIHF                = "QPIHF";
    public static final String QPICF                = "QPICF";
    public static final String QSVFW2               = "QSVFW2";
    public static final String QPIGS                = "QPIGS";
    public static final String Q3GV                 = "Q3GV";
    public static final String Q3GC                 = "Q3GC";
    public static final String Q3GW                 = "Q3GW";
    public static final String Q3AV                 = "Q3AV";
    public static final String Q3AC                 = "Q3AC";
    public static final String Q3AL                 = "Q3AL";
    public static final String Q3AW                 = "Q3AW";
    public static final String QMOD                 = "QMOD";
    public static final String QPIWS                = "QPIWS";
    /**
     * The value "QPIFS" is identical to CommandSEC.QPIFS, although most query constants in
     * CommandSEC drop the leading Q from their values.
     */
    public static final String QPIFS                = "QPIFS";
    public static final String QSPIFS               = "QSPIFS";
    public static final String QTPIFS               = "QTPIFS";
    /**
     * The value here is "QT", while CommandSEC.QT holds "T", the same text as T and TN in this
     * class; the two tables must not be mixed when matching.
     */
    public static final String QT                   = "QT";
    public static final String QFLAG                = "QFLAG";
    public static final String QFET                 = "QFET";
    public static final String QEY                  = "QEY";
    public static final String QEM                  = "QEM";
    public static final String QED                  = "QED";
    public static final String QEH                  = "QEH";
    public static final String QGOV                 = "QGOV";
    public static final String QGOF                 = "QGOF";
    public static final String QOPMP                = "QOPMP";
    public static final String QMPPTV               = "QMPPTV";
    public static final String QPVIPV               = "QPVIPV";
    public static final String QLST                 = "QLST";
    public static final String QTPR                 = "QTPR";
    public static final String QDI                  = "QDI";
    public static final String QDI2                 = "QDI2";
    public static final String QSTS                 = "QSTS";
    public static final String QGLTV                = "QGLTV";
    public static final String QADI                 = "QADI";
    public static final String QVB                  = "QVB";
    public static final String QCHGC                = "QCHGC";
    public static final String QMCC                 = "QMCC";
    public static final String QII                  = "QII";
    public static final String QPIBI                = "QPIBI";
    public static final String QCHGS                = "QCHGS";
    public static final String QBSDV                = "QBSDV";
    public static final String QPINBI               = "QPINBI";
    public static final String QFT                  = "QFT";
    public static final String QDM                  = "QDM";
    public static final String QGMN                 = "QGMN";
    /**
     * QFPRA and FPRA carry the same values as the fields of the same names in CommandSEC. FPRA
     * sits in the query group without the Q that the other entries there have.
     */
    public static final String QFPRA                = "QFPRA";
    public static final String FPRA                 = "FPRA";
    public static final String QLDPR                = "QLDPR";

    /**Set command
     * 设置命令*/
    public static final String T                  = "T";
    public static final String SON                = "SON";
    public static final String SOFF               = "SOFF";
    /**
     * TN holds "T", exactly like T above. The two cannot both appear as case labels in one switch,
     * because that would be a duplicate label, which is a compile error. A matched "T" also cannot
     * tell which of the two fields was meant.
     */
    public static final String TN                 = "T";
    public static final String CT                 = "CT";
    public static final String BZOFF              = "BZOFF";
    public static final String BZON               = "BZON";
    /**
     * SN's value is the single letter "S", which is also the first letter of SON, SOFF, SNRM and
     * ST. A startsWith("S") test would match all five, so only equals separates them.
     */
    public static final String SN                 = "S";
    public static final String SNRM               = "SNRM";
    public static final String CS                 = "CS";
    public static final String TL                 = "TL";
    public static final String ST                 = "ST";
    public static final String EPO                = "EPO";
    public static final String DPO                = "DPO";
    public static final String CLR                = "CLR";
    public static final String FGE                = "FGE";
    public static final String FGD                = "FGD";
    public static final String CHTH               = "CHTH";
    public static final String CHTL               = "CHTL";
    /**
     * QCHT starts with Q even though it sits in the set group, beside CHTH and CHTL.
     */
    public static final String QCHT               = "QCHT";

    public static final String PE                 = "PE";
    public static final String PD                 = "PD";

    /**
     * format parameter
     * 格式化命令参数，补零*/
    public static final String BATN               = "BATN";
    public static final String BATCN              = "BATCN";
    public static final String CHGC               = "CHGC";
    public static final String DAT                = "DAT";
    public static final String PSF                = "PSF";
    public static final String PGF                = "PGF";
    public static final String PLV                = "PLV";
    public static final String PHV                = "PHV";
    /**
     * GOLF/GOHF and GOLV/GOHV differ by one L or H letter, as do MPPTLV/MPPTHV, PVIPLV/PVIPHV and
     * GLTLV/GLTHV below. Swapping one for the other still compiles and sends the other valid
     * mnemonic.
     */
    public static final String GOLF               = "GOLF";
    public static final String GOHF               = "GOHF";
    public static final String GOLV               = "GOLV";
    public static final String GOHV               = "GOHV";
    public static final String OPMP               = "OPMP";
    public static final String MPPTHV             = "MPPTHV";
    public static final String MPPTLV             = "MPPTLV";
    public static final String PVIPHV             = "PVIPHV";
    public static final String PVIPLV             = "PVIPLV";
    public static final String LST                = "LST";
    public static final String PF                 = "PF";
    /**
     * "GLTHV" is also the value of both CommandSEC.GLTHV and CommandSEC.QGLTV.
     */
    public static final String GLTHV              = "GLTHV";
    public static final String GLTLV              = "GLTLV";
    public static final String GORV               = "GORV";
    public static final String GORF               = "GORF";
    public static final String V                  = "V";
    public static final String MCHGC              = "MCHGC";
    public static final String MCHGV              = "MCHGV";
    public static final String BCHGV              = "BCHGV";
    public static final String BSDV               = "BSDV";
    public static final String F50                = "F50";
    public static final String F60                = "F60";
    /**
     * The value "ID" equals CommandSEC.QID. A bare "ID" string therefore matches a field in each
     * class, so code must know which table it is using.
     */
    public static final String ID                 = "ID";
    public static final String REEP               = "REEP";
    public static final String VB                 = "VB";
    public static final String BPVA               = "BPVA";
    public static final String BSVA               = "BSVA";
    public static final String L1VA               = "L1VA";
    public static final String L2VA               = "L2VA";
    public static final String L3VA               = "L3VA";
    public static final String SL1VA              = "SL1VA";
    public static final String SL2VA              = "SL2VA";
    public static final String SL3VA              = "SL3VA";
    public static final String I1VA               = "I1VA";
    public static final String I2VA               = "I2VA";
    public static final String I3VA               = "I3VA";
    public static final String P1VA               = "P1VA";
    public static final String P2VA               = "P2VA";
    public static final String P3VA               = "P3VA";
    public static final String AUTO               = "AUTO";
    public static final String DSPAR              = "DSPAR";
    public static final String MCUAR              = "MCUAR";
    public static final String FT                 = "FT";
    public static final String DM                 = "DM";
    public static final String PVN                = "PVN";
    /**
     * From here several fields have a twin whose value adds a leading Q: PPS/QPPS, PDG/QPDG,
     * PPD/QPPD, PFL/QPFL, GPMP/QGPMP, ACCHC/QACCHC and BSDC/QBSDC. SOPF/QOPF and SMDCC/QMDCC swap
     * a leading S for the Q instead.
     */
    public static final String PPS                = "PPS";
    public static final String QPPS               = "QPPS";
    public static final String SOPF               = "SOPF";
    public static final String QOPF               = "QOPF";
    public static final String PDG                = "PDG";
    public static final String QPDG               = "QPDG";
    public static final String PPD                = "PPD";
    public static final String QPPD               = "QPPD";
    public static final String PFL                = "PFL";
    public static final String QPFL               = "QPFL";
    public static final String ECTS               = "ECTS";
    public static final String SWF                = "SWF";
    public static final String GPMP               = "GPMP";
    /**
     * DSUBV and DSUBC, the last field, differ only in their final letter.
     */
    public static final String DSUBV              = "DSUBV";
    public static final String OFFC               = "OFFC";
    public static final String QGPMP              = "QGPMP";
    public static final String QPRIO              = "QPRIO";
    public static final String QENF               = "QENF";
    public static final String QPKT               = "QPKT";
    public static final String QOFFC              = "QOFFC";
    public static final String QLDT               = "QLDT";
    /**
     * GNTMQ puts its Q at the end rather than the start, so a Q-prefix test will not find it.
     */
    public static final String GNTMQ              = "GNTMQ";
    public static final String GNTM               = "GNTM";
    public static final String I                  = "I";
    public static final String EO1                = "EO1";
    public static final String LBF                = "LBF";
    public static final String QEBGP              = "QEBGP";
    public static final String BDRWF              = "BDRWF";
    public static final String QACCV              = "QACCV";
    public static final String ABGP               = "ABGP";
    public static final String QACCHC             = "QACCHC";
    public static final String ACCHC              = "ACCHC";
    public static final String QMDCC              = "QMDCC";
    public static final String SMDCC              = "SMDCC";
    public static final String ATPF               = "ATPF";
    public static final String ISLDE              = "ISLDE";
    public static final String GRPGE              = "GRPGE";
    public static final String GFCIE              = "GFCIE";
    public static final String FRDE               = "FRDE";
    /**
     * QLED and the PLED fields keep their full names as values, whereas CommandSEC holds "LED" and
     * drops the P, for example "LEDE". Only PLEDE, PLEDS, PLEDM, PLEDB and PLEDC1 appear here.
     */
    public static final String QLED               = "QLED";
    public static final String PLEDE              = "PLEDE";
    public static final String PLEDS              = "PLEDS";
    public static final String PLEDM              = "PLEDM";
    public static final String PLEDB              = "PLEDB";
    public static final String PLEDC1             = "PLEDC1";
    public static final String QBSDC              = "QBSDC";
    public static final String BSDC               = "BSDC";
    public static final String DSUBC              = "DSUBC";

}
