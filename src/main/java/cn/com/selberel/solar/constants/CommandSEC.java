/*
 * Declares a second table of command mnemonics as public static final String compile-time
 * constants, with no methods or state. Other classes copy these values in when they compile, so
 * editing one requires rebuilding its users. In the query group most field names carry a Q that
 * their values drop, so QPI holds "PI"; QPIFS and QRT keep the Q, and QGLTV holds "GLTHV". Many
 * values are held by two fields, so a received string cannot be traced back to one field, and such
 * a pair cannot both be case labels in one switch. The four CHECKSUM fields at the end are the
 * only values containing "^".
 */
package cn.com.selberel.solar.constants;

/**
 * SEC command parameter
 */
public class CommandSEC {

    /**Query command
     * 查询命令 **/

    public static final String QPI                  = "PI";
    /**
     * "ID" here equals Command.ID, not Command.QID, which keeps its Q.
     */
    public static final String QID                  = "ID";
    public static final String QVFW                 = "VFW";
    /**
     * QVFWT holds "VFWT", the same value as VFWT further down. QVFW2 holds "VFW2", which
     * "VFW".startsWith-style prefix checks would confuse with QVFW's value.
     */
    public static final String QVFWT                = "VFWT";
    public static final String QVFW2                = "VFW2";
    public static final String QMD                  = "MD";
    public static final String QPIRI                = "PIRI";
    public static final String QMAR                 = "MAR";
    public static final String QHFS                 = "HFS";
    public static final String QCFS                 = "CFS";
    public static final String QGS                  = "GS";
    public static final String QGS2                 = "GS2";
    /**
     * GMN is declared further down. A static field initializer may read a later static field only
     * through a qualified name like CommandSEC.GMN; a bare GMN here is an illegal forward
     * reference and will not compile. Because GMN is set from a literal, it is a constant
     * variable, so QGMN is also a compile-time constant equal to "GMN" rather than null.
     */
    public static final String QGMN                 = CommandSEC.GMN;
    /**
     * QPS holds "PS", and QPSn further down holds the same "PS", so the two are interchangeable by
     * value.
     */
    public static final String QPS                  = "PS";
    public static final String QPS2                 = "PS2";
    public static final String QMOD                 = "MOD";
    public static final String QWS                  = "WS";
    /**
     * Unlike the query entries around it, the value keeps its leading Q. It is equal to
     * Command.QPIFS.
     */
    public static final String QPIFS                = "QPIFS";
    public static final String QFLAG                = "FLAG";
    public static final String QFET                 = "FET";
    public static final String QET                  = "ET";
    public static final String QEY                  = "EY";
    public static final String QEM                  = "EM";
    public static final String QED                  = "ED";
    /**
     * QED holds "ED", the same value as ENF in the format group.
     */
    public static final String QEH                  = "EH";
    /**
     * QGOV's value "GOV" equals GOV in the format group.
     */
    public static final String QGOV                 = "GOV";
    public static final String QGOF                 = "GOF";
    public static final String QLF                  = "LF";
    /**
     * "OPMP" equals Command.OPMP, not Command.QOPMP, which keeps its Q.
     */
    public static final String QOPMP                = "OPMP";
    public static final String QMPPTV               = "MPPTV";
    public static final String QSV                  = "SV";
    /**
     * QLST and LST below both hold "LST", as do QFT/FT, QDM/DMODEL and QGPMP/GPMP.
     */
    public static final String QLST                 = "LST";
    public static final String QDI                  = "DI";
    /**
     * The value is "GLTHV", identical to GLTHV below, so the drop-the-Q rule of this group does
     * not give this value.
     */
    public static final String QGLTV                = "GLTHV";
    public static final String QBATS                = "BATS";
    public static final String QFT                  = "FT";
    public static final String QDM                  = "DM";
    /**
     * "T" here equals Command.T and Command.TN.
     */
    public static final String QT                   = "T";
    public static final String QGPMP                = "GPMP";
    public static final String QHECS                = "HECS";
    /**
     * QACCT/ACCT, QACLT/ACLT, QFPADJ/FPADJ, QFPPF/FPPF and QPLE/PLE each share one value across
     * the query and format groups.
     */
    public static final String QACCT                = "ACCT";
    public static final String QACLT                = "ACLT";
    public static final String QFPADJ               = "FPADJ";
    public static final String QFPPF                = "FPPF";
    public static final String QAAPF                = "AAPF";
    public static final String QPLE                 = "PLE";
    public static final String QFWS                 = "FWS";
    public static final String QPQD                 = "PQD";
    public static final String QPUD                 = "PUD";
    /**
     * The value keeps its Q: QRT holds "QRT", not "RT".
     */
    public static final String QRT                  = "QRT";
    public static final String QMCHGCR              = "MCHGCR";
    public static final String QMUCHGCR             = "MUCHGCR";
    public static final String QPGS                 = "PGS";

    /**
     * QPSn repeats QPS's value "PS".
     */
    public static final String QPSn                 = "PS";
    public static final String QPRI                 = "PRI";
    public static final String QSWF                 = "SWF";

    public static final String BTS                  = "BTS";

    /**
     * format parameter
     * 设置-格式化通用命令参数，补零*/
    public static final String DAT                  = "DAT";            // 数据标识，上位机对采集器读取到的数据，会进行格式化，输出给上位机拿去显示

    public static final String GOLF                 = "GOLF";           // 电网欠频保护点(0~100%)

    public static final String GOHF                 = "GOHF";           // 电网过频保护点(0~100%)

    public static final String GOLV                 = "GOLV";           // 电网欠压保护点(0~100%)

    public static final String GOHV                 = "GOHV";           // 电网过压保护点(0~100%)

    public static final String MPPTHV               = "MPPTHV";         // 光伏电压跟踪点高压(0~100%)

    public static final String MPPTLV               = "MPPTLV";         // 光伏电压跟踪点低压(0~100%)

    public static final String SIHV                 = "SIHV";           // 输出电流限流保护点高压(0~100%)

    public static final String SILV                 = "SILV";           // 输出电流限流保护点低压(0~100%)

    public static final String LST                  = "LST";            // 电流零漂校准值(-5~5%)

    public static final String GLTHV                = "GLTHV";          // 并网电流THD值(0~9%)

    public static final String MCHGC                = "MCHGC";          // 市电充电电流(0~100%)

    public static final String MUCHGC               = "MUCHGC";         // 市电/光伏 混合充电电流(0~100)

    public static final String MCHGV                = "MCHGV";          // 市电充电电压(0~100%)

    public static final String FT                   = "FT";             // 开关机时间(默认XYZRR)

    public static final String GPMP                 = "GPMP";           // 固定电压跟踪点(0~100%)

    public static final String BCA                  = "BCA";            // 电池容量(0~999Ah)

    public static final String I                    = "I";              // 温度系数(0~999)

    public static final String LON                  = "LON";            // 最大放电截止电压(0~100%)

    public static final String BATDS                = "BATDS";          // 电池缺省值(0~2)

    public static final String BATDV                 = "BATDV";          // 电池电压偏差比例(0~9%)

    /**
     * The field name DMODEL differs from its value "DM", which QDM also holds.
     */
    public static final String DMODEL               = "DM";

    public static final String SEP                  = "SEP";            // S-end POWER

    /**
     * ENF holds "ED", the same as QED, so the two compare equal wherever values are matched.
     */
    public static final String ENF                  = "ED";

    public static final String ACCT                 = "ACCT";

    public static final String ACCB                 = "ACCB";           // 是否开启AC CUT信号功能 （0=关闭，1=打开）

    public static final String ACLT                 = "ACLT";

    /**
     * "BT" is a prefix of "BTS", "BTNUM" and "BTEQ", so a startsWith("BT") test would also match
     * those fields.
     */
    public static final String BT                   = "BT";             // 阳光主动关机电压点（设置的值加上最大放电截止电压才是最终值，最大放电截止电压唯一时才支持阳光主动关机功能）

    public static final String BST                  = "BST";            // 全电量开始均充电压（设置的值加上最大镇定放电截止电压才是最终值，最大镇定放电截止电压唯一才支持全电量均充功能）

    public static final String FPADJ                = "FPADJ";

    public static final String FPRADJ               = "FPRADJ";         // HD单元，电压调整率（0-100%）

    public static final String FPSADJ               = "FPSADJ";         // TD单元，电压调整率百分比（0-100%）

    public static final String FPTADJ               = "FPTADJ";         // TD单元, 电压调整率符号(0:正1:负)

    public static final String BDCM                 = "BDCM";           // 蓄电池放电补偿最大比例（0-100%）

    public static final String FPPF                 = "FPPF";

    public static final String PALE                 = "PALE";           // 电池软启动 是否打开（0：关闭，1：打开）

    public static final String PLE                  = "PLE";

    public static final String EPS                  = "EPS";            // EPS模式下输出设置：L=0，H=1

    public static final String PSDV                 = "PSDV";           // 设置 输出电源实时源模式（0=电网，1=SBU，2=混合）

    public static final String F                    = "F";

    public static final String V                    = "V";

    public static final String POP                  = "POP";

    public static final String BUCD                 = "BUCD";

    public static final String PCP                  = "PCP";

    public static final String PSP                  = "PSP";

    public static final String PGR                  = "PGR";

    public static final String PBT                  = "PBT";

    public static final String POPM                 = "POPM";

    public static final String PF                   = "PF";

    public static final String CLE                  = "CLE";

    public static final String RS                   = "RS";

    /**
     * QGMN near the top reads this field. If GMN's initializer were ever made non-constant, QGMN's
     * initializer would run first and store null.
     */
    public static final String GMN                  = "GMN";

    /**
     * QFPRA and FPRA carry the same values as the fields of the same names in Command, and QFPRA
     * keeps its Q.
     */
    public static final String QFPRA                = "QFPRA";

    public static final String FPRA                 = "FPRA";

    /**
     * QUQ, QUD and QUT keep a leading Q in their values, unlike the query group.
     */
    public static final String QUQ                  = "QUQ";

    /**
     * VFWT repeats QVFWT's value.
     */
    public static final String VFWT                 = "VFWT";

    public static final String BTNUM                = "BTNUM";          // 电池容量挡位

    public static final String GENS                 = "GENS";           // 供电恢复延时时间（0-999s）

    public static final String SPVP                 = "SPVP";           // 恒压拐点比例（0-100%）

    public static final String OFD                  = "OFD";

    public static final String GOV                  = "GOV";            // Grid over voltage 电网过压保护点（0-100%）

    public static final String AC2F                 = "AC2F";           // AC2 频率保护点（0-100%）

    public static final String AC2E                 = "AC2E";

    public static final String OPF                  = "OPF";            // Off Peak form秒起效（0-999秒）

    public static final String GVRP                 = "GVRP";           // 电压调整百分比（0-100%）

    public static final String GSVP                 = "GSVP";           // 开始调整的电压点（0-100%）

    public static final String GVPT                 = "GVPT";           // 进入下一个降低功率之前的延迟时间（0-999秒）

    public static final String FRP                  = "FRP";            // 频率调整的百分比（0-100%）

    public static final String SFP                  = "SFP";            // 开始调整的频率点（0-100%）

    public static final String FPT                  = "FPT";            // 进入再生下一个降低功率之前的延迟时间（0-999秒）

    public static final String FPTSB                = "FPTSB";          // 升级后的延迟时间（0～999秒）

    public static final String FHD                  = "FHD";            // 频率滞环（0-100%）

    public static final String FLD                  = "FLD";            // 频率死区（0-100%）

    public static final String VRR                  = "VRR";

    public static final String UL                   = "UL";             // 电压限制（0-100000V）

    public static final String BTEQ                 = "BTEQ";           // 额定输出图形脚注菜单（0～2）

    public static final String EQST                 = "EQST";           // 均充开始电压（0-100%）

    public static final String LOVP                 = "LOVP";

    public static final String FP                   = "FP";             // 固定功率（0-110%）

    /**
     * The mixed-case value "QPUFli" is compared case-sensitively by equals, so "QPUFLI" does not
     * match it.
     */
    public static final String QPUFli               = "QPUFli";

    /**
     * HLV is a prefix of HLVA through HLVG, so matching must compare whole strings.
     */
    public static final String HLV                  = "HLV";

    public static final String HLVA                 = "HLVA";

    public static final String HLVB                 = "HLVB";

    public static final String HLVC                 = "HLVC";

    public static final String HLVD                 = "HLVD";

    public static final String HLVE                 = "HLVE";

    public static final String HLVF                 = "HLVF";

    public static final String HLVG                 = "HLVG";

    public static final String TAUT                 = "TAUT";

    public static final String VDT                  = "VDT";

    public static final String HVR                  = "HVR";

    public static final String LVR                  = "LVR";

    public static final String PUO                  = "PUO";

    public static final String PUZ                  = "PUZ";

    public static final String WUD                  = "WUD";

    public static final String QUD                  = "QUD";

    public static final String SPS                  = "SPS";

    public static final String PQDSB                = "PQDSB";

    public static final String FD                   = "FD";

    public static final String QUT                  = "QUT";

    public static final String ZCU                  = "ZCU";

    public static final String ZCO                  = "ZCO";

    /**
     * MAR1 to MAR3 extend QMAR's value "MAR", which is a prefix of all three.
     */
    public static final String MAR1                  = "MAR1";

    public static final String MAR2                  = "MAR2";

    public static final String MAR3                  = "MAR3";

    public static final String VP                   = "VP";

    public static final String FPSB                 = "FPSB";


    /**
     * These values drop Command's leading letters: QLED holds "LED" and PLEDE holds "LEDE". PLEDD,
     * PLEDC2 and PLEDC3 have no counterparts in Command.
     */
    public static final String QLED               = "LED";

    public static final String PLEDE              = "LEDE";

    public static final String PLEDS              = "LEDS";

    public static final String PLEDM              = "LEDM";

    public static final String PLEDB              = "LEDB";

    public static final String PLEDD              = "LEDD";

    public static final String PLEDC1             = "LEDC1";

    public static final String PLEDC2             = "LEDC2";

    public static final String PLEDC3             = "LEDC3";

    /**
     * AFD and AFHD differ only by the H in the middle.
     */
    public static final String AFD                    = "AFD";

    public static final String AFHD                   = "AFHD";


    /**
     * Checksum
     * 重置EY
     */
    public static final String CHECKSUM_EY          = "^P010";
    /**
     * Checksum
     * 重置EM
     */
    public static final String CHECKSUM_EM          = "^P012";
    /**
     * Checksum
     * 重置ED
     */
    public static final String CHECKSUM_ED          = "^P014";
    /**
     * Checksum
     * 重置EH
     */
    public static final String CHECKSUM_EH          = "^P016";

}
