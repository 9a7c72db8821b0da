/*
 * Collects the fixed text and numbers the program shares: serial command names, SNMP codes and
 * markers, display strings, lookup maps from device codes to names, setting keys, paths and icons.
 * Static fields and static blocks run top to bottom the first time a non-constant member is
 * touched, so IMAGES_PATH is set before the icons that use it, and SERVER_PORT reads the global
 * config at that same moment. Reading a compile-time constant such as a command name does not
 * start this initialization. The three temperature helpers fetch the temperature setting from
 * ConfigfromDB on each call and compare it, ignoring case, with GLOBALCONFIG_TEMPERATURE; any
 * other value selects Fahrenheit.
 */
package cn.com.selberel.solar.constants;

import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.MathUtils;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.SystemUtils;

/**
 * Shared constants and lookup tables for the device protocol, SNMP, the UI and configuration keys,
 * plus a few temperature helpers. The static final String and int fields are compile-time
 * constants. The maps, paths, images, OS flags and port are filled in only when the class
 * initializes; the few fields that are not final hold run-time values.
 */
public class Constants {
    
    /**
     * As a static final boolean set from a literal, this is a compile-time constant: its value is
     * copied into every class that reads it, so a change takes effect only once those classes are
     * compiled again.
     */
    public static final boolean hardware_is_OK = true;
    
    /**
     * Also a compile-time constant, so each reading class keeps the false value it was built with
     * until it is rebuilt.
     */
    public static final boolean WEI_DEBUG = false;
    
    // protocol-RS232
    public static final String COMMAND_QPI    = "QPI";
    /**
     * Each value is the command text itself, equal to the part of the name after COMMAND_, and is
     * compared case-sensitively; being constant expressions, these can serve as case labels in a
     * switch on the command string.
     */
    public static final String COMMAND_QID    = "QID";
    public static final String COMMAND_QVFW   = "QVFW";
    public static final String COMMAND_QMD    = "QMD";
    public static final String COMMAND_QPIRI  = "QPIRI";
    public static final String COMMAND_QPIGS  = "QPIGS";
    public static final String COMMAND_Q3GV   = "Q3GV";
    public static final String COMMAND_Q3GC   = "Q3GC";
    public static final String COMMAND_Q3GW   = "Q3GW";
    public static final String COMMAND_Q3AV   = "Q3AV";
    public static final String COMMAND_Q3AC   = "Q3AC";
    public static final String COMMAND_Q3AL   = "Q3AL";
    public static final String COMMAND_Q3AW   = "Q3AW";
    public static final String COMMAND_QMOD   = "QMOD";
    public static final String COMMAND_QPIWS  = "QPIWS";
    public static final String COMMAND_QPIFS  = "QPIFS";
    public static final String COMMAND_QT     = "QT";
    public static final String COMMAND_QFLAG  = "QFLAG";
    public static final String COMMAND_QEY    = "QEY";
    public static final String COMMAND_QEM    = "QEM";
    public static final String COMMAND_QED    = "QED";
    public static final String COMMAND_QEH    = "QEH";
    public static final String COMMAND_QBYV   = "QBYV";
    public static final String COMMAND_QBYF   = "QBYF";
    public static final String COMMAND_QBYLTV = "QBYLTV";
    public static final String COMMAND_QFDV   = "QFDV";
    public static final String COMMAND_QFDF   = "QFDF";
    public static final String COMMAND_QTPR   = "QTPR";
    public static final String COMMAND_QADI   = "QADI";
    public static final String COMMAND_QMCC   = "QMCC";
    
    public static final String COMMAND_QCI   = "QCI";
        
    /**
     * A single letter: a startsWith test on "T" would also match TST, TBL and every other command
     * that begins with T, so only equals picks this one out.
     */
    public static final String COMMAND_T      = "T";

    
    public static final String COMMAND_SON    = "SON";
    public static final String COMMAND_SOFF   = "SOFF";
    public static final String COMMAND_TST    = "TST";
    public static final String COMMAND_CT     = "CT";
    public static final String COMMAND_BZOFF  = "BZOFF";
    public static final String COMMAND_BZON   = "BZON";
    /**
     * Another one-letter command: equals separates it from SON, SOFF and SnRm, while startsWith
     * would not.
     */
    public static final String COMMAND_S      = "S";
    /**
     * The only command text here with lower-case letters; equals and switch compare case, so
     * "SNRM" does not match it.
     */
    public static final String COMMAND_SnRm   = "SnRm";

    public static final String COMMAND_CS     = "CS";
    
    public static final String COMMAND_TBL    = "TBL";
    public static final String COMMAND_CLR    = "CLR";
    public static final String COMMAND_PE     = "PE";
    public static final String COMMAND_BATN   = "BATN";
    public static final String COMMAND_BATGN  = "BATGN";
    public static final String COMMAND_CHGC   = "CHGC";
    public static final String COMMAND_DAT    = "DAT";
    
    public static final String COMMAND_PSF    = "PSF";
    public static final String COMMAND_PGF    = "PGF";
    public static final String COMMAND_PLV    = "PLV";
    public static final String COMMAND_PHV    = "PHV";
    public static final String COMMAND_PFLF   = "PFLF";
    public static final String COMMAND_PFHF   = "PFHF";
    public static final String COMMAND_PFLV   = "PFLV";
    public static final String COMMAND_PFHV   = "PFHV";
    
    public static final String COMMAND_PF     = "PF";
    
    public static final String COMMAND_FV     = "FV";
    public static final String COMMAND_FF     = "FF";
    
    public static final String COMMAND_V = "V";
    /**
     * F50 and F60 carry the digits 50 and 60 in their text, the same digits as FREQUENCY_50 and
     * FREQUENCY_60 further down.
     */
    public static final String COMMAND_F50 = "F50";
    public static final String COMMAND_F60 = "F60";
    public static final String COMMAND_ID = "ID";
    public static final String COMMAND_PFI = "PFI";
    public static final String COMMAND_VB = "VB";
    public static final String COMMAND_BPVA = "BPVA";
    public static final String COMMAND_BSVA = "BSVA";
    public static final String COMMAND_BATVA = "BATVA";
    /**
     * L1VA to L3VA, I1VA to I3VA and P1VA to P3VA hold the digits 1 to 3 in the same place, so for
     * index n the text equals the letter + n + "VA".
     */
    public static final String COMMAND_L1VA = "L1VA";
    public static final String COMMAND_L2VA = "L2VA";
    public static final String COMMAND_L3VA = "L3VA";
    public static final String COMMAND_I1VA = "I1VA";
    public static final String COMMAND_I2VA = "I2VA";
    public static final String COMMAND_I3VA = "I3VA";
    public static final String COMMAND_P1VA = "P1VA";
    public static final String COMMAND_P2VA = "P2VA";
    public static final String COMMAND_P3VA = "P3VA";
    
    /**
     * Self-test states; 0 means the test is still running, not a result.
     */
    public final static int SELFTEST_RESULT_TESTING = 0; // 正在测试
    public final static int SELFTEST_RESULT_SUCCESS = 1; // 自检成功
    public final static int SELFTEST_RESULT_FAIL = 2; // 自检失败
    

    //SNMP
    public static final int SNMP_DATA_TYPE_COUNTER32 = 0;
    /**
     * Codes 0 to 9 follow the alphabetical order of the type names with no gaps, so an array of
     * ten entries indexed by the code covers them all.
     */
    public static final int SNMP_DATA_TYPE_COUNTER64 = 1;
    public static final int SNMP_DATA_TYPE_GAUGE32 = 2;
    public static final int SNMP_DATA_TYPE_GENERICADDRESS = 3;
    public static final int SNMP_DATA_TYPE_INTEGER32=4;
    public static final int SNMP_DATA_TYPE_INTEGER64=5;
    public static final int SNMP_DATA_TYPE_IPADDRESS=6;
    public static final int SNMP_DATA_TYPE_OCTETSTRING=7;
    public static final int SNMP_DATA_TYPE_TIMETICKS=8;
    public static final int SNMP_DATA_TYPE_UNSIGNEDINTEGER32=9;
    
    
    /**
     * Placeholder text for a work-info field that has no value.
     */
    public static final String WORKINFO_DEFINE      = "----";
    
    public static final String MONITOR_SOCKET_STOP  = "stopmonitor";    //停止监控的socket通信命令
    
    
    //SNMP 返回错误状态码
    public static final int SNMP_ERROR_noError = 0;
    /**
     * noError 0 and wrongValue 10 use the SNMP error-status numbers of those names; ISBUSY is
     * declared between them but holds 13, so declaration order does not follow the values.
     */
    public static final int SNMP_ERROR_ISBUSY =13;
    public static final int SNMP_ERROR_wrongValue=10; 
    /**
     * Both values fit in a signed 32-bit int; the error value equals Integer.MAX_VALUE. A real
     * energy reading must stay below both, or it would be read as a status.
     */
    public static final long SNMP_INQUIRYING_ENERGE = 2146435071L;
    /**
     * The two markers are 2147483647 - 2146435071 = 1048576 (2 to the 20th) apart, and the inquiry
     * marker is the smaller, so it sets the upper limit for a real reading.
     */
    public static final long SNMP_ERROR_VALUE_ENERGE = 2147483647L;
    
    //snmp 重置能量相关数据
    public static final String SNMP_UNLOCK_ENERGY_HOUR = "ffffffffff";
    /**
     * The four markers are runs of the hex digit f, 10, 8, 6 and 4 digits long for hour, day,
     * month and year, each two digits (one byte) shorter than the one before; since each is a
     * prefix of the longer ones, compare them as whole strings.
     */
    public static final String SNMP_UNLOCK_ENERGY_DAY = "ffffffff";
    public static final String SNMP_UNLOCK_ENERGY_MON = "ffffff";
    public static final String SNMP_UNLOCK_ENERGY_YEAR = "ffff";
    
    
    //机型
    public static final String GRID_TIE="00";         //并网单机
    /**
     * Machine kinds are two-character codes with any leading zero kept, so "01" and "1" are
     * different values; compare the text with equals rather than parsing it to a number.
     */
    public static final String OFF_GRID="01";        //离网单机
    public static final String HYBRID="10";            // 混合单机
    public static final String HOMESOLAR="11";
    
    public static final String MODEL_NAME_INFINIE = "INFINE";
    
    /**
     * Model variants numbered 0 to 10 with no gaps.
     */
    public final static int EnerSolar_3kW_2PV_GER = 0;
    /**
     * Values run 0 to 10, so a table indexed by them needs 11 slots; HONGSUN at 10 is the highest.
     */
    public final static int EnerSolar_3kW_1PV_GER = 1;
    public final static int EnerSolar_3kW_2PV_ITA = 2;
    public final static int EnerSolar_3kW_2PV_UK = 3;
    public final static int EnerSolar_3kW_2PV_SPAIN = 4;
    public final static int EnerSolar_3kW_2PV_AUS = 5;
    public final static int EnerSolar_3kW_2PV_USH = 6;
    public final static int EnerSolar_3kW_2PV_USL = 7;
    public final static int EnerSolar_3kW_2PV_VDE4105 = 8;
    public final static int EnerSolar_3kW_2PV_KOREA = 9;
    public final static int EnerSolar_3kW_2PV_HONGSUN = 10; 
    
    
    //报表 cycle
    public static final String CYCLE_DAILY = "daily";
    /**
     * Cycle names are lower-case, unlike most display strings here, and equals on them is
     * case-sensitive.
     */
    public static final String CYCLE_WEEKLY = "weekly";
    public static final String CYCLE_MONTHLY = "monthly";
    
    
    public static final String USB          = "USB";
    public static final String ALL          = "All";
    /**
     * P17P1S1 and P175K both start with P17, so only equals, not startsWith, tells them apart from
     * P17.
     */
    public static final String P15          = "P15";
    public static final String P16          = "P16";
    public static final String P17          = "P17";
    public static final String P17P1S1      = "P17P1S1";
    public static final String P175K        = "P175K";
    public static final String P18          = "P18";
    
    /**
     * These are full words, while the one-letter codes further down (POWER_ON, STANDBY and the
     * rest) are short forms; the two sets are separate constants and nothing here maps one to the
     * other.
     */
    public static final String POWERON_MODE = "Power On";
    public static final String STANDBY_MODE = "Standby";
    public static final String BYPASS_MODE  = "Bypass";
    public static final String LINE_MODE    = "Line";
    public static final String BATTERY_MODE = "Battery";
    public static final String FAULT_MODE = "Fault";
    public static final String SHUTDOWN_MODE = "Shutdown";
    public static final String GRID_MODE = "Grid";
    public static final String CHARGING_MODE = "Charging";
    /**
     * HYBRID_MODE and MACHINE_TYPE_HYBRID both hold "Hybrid", so equal text alone does not tell
     * which of the two was meant.
     */
    public static final String HYBRID_MODE = "Hybrid";
    /**
     * Maps the two-digit regulation code to its display name; codes other than "00" to "02" look
     * up as null. Like the other maps here, it is a public mutable HashMap, so a put anywhere
     * changes the lookup for every caller.
     */
    public static final Map<String,String> MAP_REGULATION = new HashMap<String,String>();
    public static final String REGULATION_INDIA = "India";
    public static final String REGULATION_GERMANY = "Germany";
    public static final String REGULATION_SOUTHAMERICA = "South America";
    static{
        // A HashMap keeps no order, so iterating MAP_REGULATION may yield the three entries in any
        // order, not necessarily 00, 01, 02.
        MAP_REGULATION.put("00",REGULATION_INDIA);
        MAP_REGULATION.put("01",REGULATION_GERMANY);
        MAP_REGULATION.put("02",REGULATION_SOUTHAMERICA);
    }
    
    //INFINI电源充电源
    public static final Map<String,String> MAP_CHARGER_SOURCE = new HashMap<String,String>();
    public static final String CHARGER_SOURCE_TYPE_SF = "Solar first";
    public static final String CHARGER_SOURCE_TYPE_SAU = "Solar and Utility";
    public static final String CHARGER_SOURCE_TYPE_SO = "Solar only";
    static{
        // Keys are one-digit strings, so a numeric code must be turned into text first: get("1")
        // returns Solar and Utility, while get of the Integer 1 finds no equal key and returns
        // null.
        MAP_CHARGER_SOURCE.put("0",CHARGER_SOURCE_TYPE_SF);
        MAP_CHARGER_SOURCE.put("1",CHARGER_SOURCE_TYPE_SAU);
        MAP_CHARGER_SOURCE.put("2",CHARGER_SOURCE_TYPE_SO);
    }
    
    //INFINI电源输出源
    public static final Map<String,String> MAP_OUTPUT_SOURCE = new HashMap<String,String>();
    public static final String OUTPUT_SOURCE_TYPE_SUB = "Solar-Utility-Battery";
    public static final String OUTPUT_SOURCE_TYPE_SBU = "Solar-Battery-Utility";
    static{
        // Only "0" and "1" are mapped; any other output-source code, such as "2", looks up as
        // null, so callers must handle a missing name.
        MAP_OUTPUT_SOURCE.put("0",OUTPUT_SOURCE_TYPE_SUB);
        MAP_OUTPUT_SOURCE.put("1",OUTPUT_SOURCE_TYPE_SBU);
    }
    
    //Solar电源优先权
    public static final Map<String,String> MAP_SOLAR_PRIORITY = new HashMap<String,String>();
    public static final String SOLAR_PRIORITY_TYPE_BLU = "Battery-Load-Utility";
    public static final String SOLAR_PRIORITY_TYPE_LBU = "Load-Battery-Utility";
    static{
        // Same two-key layout as MAP_OUTPUT_SOURCE: "0" gives Battery-Load-Utility, "1" gives
        // Load-Battery-Utility, anything else null.
        MAP_SOLAR_PRIORITY.put("0",SOLAR_PRIORITY_TYPE_BLU);
        MAP_SOLAR_PRIORITY.put("1",SOLAR_PRIORITY_TYPE_LBU);
    }
    
    //输出模式设置
    public static final Map<String,String> MAP_OUTPUT_MODE = new HashMap<String,String>();
    public static final String OUTPUT_MODEL_TYPE_S = "Single";
    public static final String OUTPUT_MODEL_TYPE_P = "Parallel output";
    public static final String OUTPUT_MODEL_TYPE_RP = "Phase R of 3 phase output";
    public static final String OUTPUT_MODEL_TYPE_SP = "Phase S of 3 phase output";
    public static final String OUTPUT_MODEL_TYPE_TP = "Phase T of 3 phase output";
    public static final String OUTPUT_MODEL_TYPE_2P1 = "Phase 1 of 2 phase output";
    public static final String OUTPUT_MODEL_TYPE_2P2 = "Phase 2 of 2 phase output";
    static{
        // Seven keys, "0" to "6"; the int constants OUTPUT_SINGLE to OUTPUT_TPHASE cover only 0 to
        // 4, so the two-phase entries "5" and "6" have no int counterpart.
        MAP_OUTPUT_MODE.put("0",OUTPUT_MODEL_TYPE_S);
        MAP_OUTPUT_MODE.put("1",OUTPUT_MODEL_TYPE_P);
        MAP_OUTPUT_MODE.put("2",OUTPUT_MODEL_TYPE_RP);
        MAP_OUTPUT_MODE.put("3",OUTPUT_MODEL_TYPE_SP);
        MAP_OUTPUT_MODE.put("4",OUTPUT_MODEL_TYPE_TP);
        MAP_OUTPUT_MODE.put("5",OUTPUT_MODEL_TYPE_2P1);
        MAP_OUTPUT_MODE.put("6",OUTPUT_MODEL_TYPE_2P2);
    }
    
    //INFINI电池电压类型
    public static final Map<String,String> MAP_BATTERY_TYPE = new HashMap<String,String>();
    public static final String BATTERY_TYPE_AGM = "AGM";
    public static final String BATTERY_TYPE_FLOODED = "Flooded";
    public static final String BATTERY_TYPE_USER = "User";
    public static final String BATTERY_TYPE_PYLON = "PYLON";
    public static final String BATTERY_TYPE_WECO = "WECO";
    public static final String BATTERY_TYPE_SOLTARO = "Soltaro";
    public static final String BATTERY_TYPE_LIB = "Lib";
    public static final String BATTERY_TYPE_LIC = "Lic";
    static{
        // Keys skip "4" and "7", so get("4") and get("7") return null just like an out-of-range
        // code such as "10".
        MAP_BATTERY_TYPE.put("0",BATTERY_TYPE_AGM);
        MAP_BATTERY_TYPE.put("1",BATTERY_TYPE_FLOODED);
        MAP_BATTERY_TYPE.put("2",BATTERY_TYPE_USER);
        MAP_BATTERY_TYPE.put("3",BATTERY_TYPE_PYLON);
        MAP_BATTERY_TYPE.put("5",BATTERY_TYPE_WECO);
        MAP_BATTERY_TYPE.put("6",BATTERY_TYPE_SOLTARO);
        MAP_BATTERY_TYPE.put("8",BATTERY_TYPE_LIB);
        MAP_BATTERY_TYPE.put("9",BATTERY_TYPE_LIC);
    }
    

    
    public static final Map<String,String> MAP_INPUT_RANGE = new HashMap<String,String>();
    public static final String INPUT_VOLTAGE_TYPE_APPLIANCE = "Appliance";
    public static final String INPUT_VOLTAGE_TYPE_UPS = "UPS";
    static{
        MAP_INPUT_RANGE.put("0",INPUT_VOLTAGE_TYPE_APPLIANCE);
        MAP_INPUT_RANGE.put("1",INPUT_VOLTAGE_TYPE_UPS);
    }
    
    //输出电压，频率
    public static final String VOLTAGE_110 = "110";
    /**
     * Voltages and frequencies are plain digits with no unit, so they equal numeric text such as
     * "230" but not "230V".
     */
    public static final String VOLTAGE_120 = "120";
    public static final String VOLTAGE_220 = "220";
    public static final String VOLTAGE_230 = "230";
    public static final String VOLTAGE_240 = "240";
    public static final String FREQUENCY_50 = "50";
    public static final String FREQUENCY_60 = "60";
    
    //INFINI机器类型
    public static final Map<String,String> MAP_MACHINE_TYPE = new HashMap<String,String>();
    public static final String MACHINE_TYPE_OFF_GRID = "Off-grid";
    public static final String MACHINE_TYPE_HYBRID = "Hybrid";
    static{
        // MAP_MACHINE_TYPE uses "0" and "1" as keys, unlike the two-character codes GRID_TIE to
        // HOMESOLAR above, so the two schemes are not interchangeable.
        MAP_MACHINE_TYPE.put("0",MACHINE_TYPE_OFF_GRID);
        MAP_MACHINE_TYPE.put("1",MACHINE_TYPE_HYBRID);
    }
    
    //INFINI变压器类型
    public static final Map<String,String> MAP_TOPOLOGY = new HashMap<String,String>();
    public static final String TOPOLOGY_TYPE_TRANSFORMERLESS = "Transformerless";
    public static final String TOPOLOGY_TYPE_TRANSFORMER = "Transformer";
    static{
        MAP_TOPOLOGY.put("0",TOPOLOGY_TYPE_TRANSFORMERLESS);
        MAP_TOPOLOGY.put("1",TOPOLOGY_TYPE_TRANSFORMER);
    }
    
    //INFINI电源状态
    public static final String INVERTER_MODE = "Inverter";
    /**
     * None of these longer status names has a one-letter code in the block below.
     */
    public static final String BYPASSWITHPVCHARGING_MODE = "Bypass with PV charging";
    public static final String BYPASSWITHACCHARGING_MODE = "Bypass with AC charging";
    public static final String STANDBYWITHPVCHARGING_MODE = "Standby with PV charging";
    public static final String STANDBYWITHACCHARGING_MODE = "Standby with AC charging";
    public static final String GRIDTIEWITHBACKUP_MODE = "Grid-tie with backup";
    public static final String BYPASSWITHOUTCHARGING_MODE = "Bypass without charging";
    public static final String STANDBYWITHOUTCHARGING_MODE = "Standby without charging";
    
    /**
     * One-letter mode codes. Each has a partner with the same name plus _SNMP below, for example
     * POWER_ON "P" and POWER_ON_SNMP "6"; add or change them in pairs.
     */
    public static final String POWER_ON = "P";
    /**
     * CHARGING pairs with CHARGE_SNMP, the one partner whose name drops the ING; BATTERY_TEST "T"
     * holds the same text as COMMAND_T, so a bare "T" does not say which is meant.
     */
    public static final String STANDBY = "S";
    public static final String BYPASS  = "Y";
    public static final String LINE    = "L";
    public static final String BATTERY = "B";
    public static final String BATTERY_TEST = "T";
    public static final String FAULT = "F";
    public static final String CHARGING = "C";
    public static final String SHUTDOWN = "D";
    public static final String GRID = "G";
    
    //SNMP的状态
    public static final String POWER_ON_SNMP = "6";
    /**
     * SNMP states are decimal text from "2" to "11" with no "1"; CHARGE_SNMP and GRID_SNMP have
     * two digits, so compare whole strings, since the first character of "11" or "10" alone reads
     * as "1".
     */
    public static final String STANDBY_SNMP = "2";
    public static final String BYPASS_SNMP  = "4";
    public static final String LINE_SNMP    = "3";
    public static final String BATTERY_SNMP = "5";
    public static final String BATTERY_TEST_SNMP = "8";
    public static final String FAULT_SNMP = "9";
    public static final String CHARGE_SNMP = "11";
    public static final String SHUTDOWN_SNMP = "7";
    public static final String GRID_SNMP = "10";
    
    /**
     * Read once, while the class initializes; later changes to user.dir are not picked up.
     */
    public static final String SYSTEM_PATH = System.getProperty("user.dir");
    /**
     * Also read once at class initialization: a backslash on Windows and a slash on Unix-like
     * systems, so the paths built below use the host's form.
     */
    public static final String SEPARATOR = System.getProperty("file.separator");
    public static final String WEB_ROOT = "WebContent";
    public static final String WEB_INF = "WEB-INF";
    /**
     * Resolved from the working directory when the class initializes, so the process must be
     * started from the install root. Otherwise the path points to a file that does not exist.
     */
    public static final String CONFIG_PATH = SYSTEM_PATH + SEPARATOR +  WEB_ROOT + SEPARATOR + WEB_INF + SEPARATOR + "config" + SEPARATOR + "pv.properties";
    
    /**
     * Despite PATH in their names, the values are short words, not file system paths.
     */
    public static final String SYSTEM_PDF_PATH = "pdfPath";
    public static final String  PDF_STYLE_PATH = "stylePath";
    
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String FORBID = "forbid";
    /**
     * The reply markers include the opening parenthesis, so text compared against them must keep
     * it too.
     */
    public static final String NAK = "(NAK";
    public static final String ACK = "(ACK";
    /**
     * Unlike NAK and ACK these two end in a colon, so text tested with startsWith against them
     * must include the colon before whatever follows.
     */
    public static final String PVCOUNT = "(PVCount:";
    public static final String LANGUAGE = "(language:";
    
    
    /* 用户登入类型 */
    public static final String LOGIN_TYPE = "loginType";
    
    public static final String SHOWEXCHANGE = "showExchange";
    
    public static final String LIMITCOMS = "limitcoms";
    
    //SERVER
    public static final String LOCALHOST = "localhost";
    public static final String LOCALHOST_ADDR_IPV4 = "127.0.0.1";
    /**
     * Written in the full uncompressed form; "::1" names the same loopback address, but a plain
     * String comparison with this constant does not treat the two as equal.
     */
    public static final String LOCALHOST_ADDR_IPV6 = "0:0:0:0:0:0:0:1";//IPv6 127.0.0.1
    /**
     * Parsed while the class initializes, so the global config must be loaded before anything here
     * that triggers initialization is touched. A missing or non-numeric port raises
     * ExceptionInInitializerError and leaves the whole class unusable for the rest of the run.
     */
    public static final int SERVER_PORT = Integer.parseInt(GlobalVariables.globalConfig.getTomcateport());
    
    
    /* modbus com DB Key*/
    public static final String MODBUS_COM_CONFIG = "ModBusComConfig";
    /**
     * Separates whole entries in the stored modbus config; the value separator below splits fields
     * inside one entry. The two must differ.
     */
    public static final String MODBUS_CONFIG_SEPARATOR = ";";
    /**
     * Split by entries first, then by fields: "a,b;c,d" splits on ";" into "a,b" and "c,d", and
     * each of those splits on "," into two fields. Neither character has a special meaning in the
     * regular expression String.split takes, so both can be passed as they are.
     */
    public static final String MODBUS_VALUE_SEPARATOR = ",";
    
    
    //table DB key
    public static final String EMAIL_INFO                = "EmailInfo";
    public static final String SMS_INFO                  = "SmsInfo";
    public static final String PASSWORD_INFO             = "PasswordInfo";
    public static final String EVENTDATA_INFO            = "EventDataInfo";
    public static final String NETWEAK_INFO              = "NetWeakInfo";
    public static final String COM_INFO                  = "COMPlugAndPlay";
    
    //历史数据查询类型
    public static final int QUERY_BY_YEAR = 0;
    /**
     * Numbers grow as the period narrows, from year 0 to hour 3, so adding 1 steps one level finer
     * and stays in range only up to QUERY_BY_HOUR.
     */
    public static final int QUERY_BY_MONTH = 1;
    public static final int QUERY_BY_DAY = 2;
    public static final int QUERY_BY_HOUR = 3;
    
    //通讯方式
    public static final String CURRENT = "CURRENT";
    public static final String LAN = "LAN";
    public static final String INTERNET = "INTERNET";
    
    //本地通讯
    public final static int BROADCAST_PORT = 30001;
    // 广播IP
    public final static String BROADCAST_IP = "224.0.1.55";
    public static final int DATA_LEN = 4096; // 数据大小
    
    // 查找设置
    public static final String SEARCH = "searchSolar";
    
    //BEAN_KEY
    public static final String BEAN_MACHINEINFO = "machineInfo";
    public static final String BEAN_PROTOCOLINFO = "protocolInfo";
    public static final String BEAN_WORKINFO = "workInfo";
    public static final String BEAN_CAPABILITY = "capability";
    public static final String BEAN_CONFIGDATA = "configData";
    public static final String BEAN_DEFAULTDATA = "defaultData";
    public static final String BEAN_MODELPLANBEAN = "modelPlanBean";
    public static final String BEAN_ENERGYDATA = "energyData";
    public static final String BEAN_SELFTESTRESULT = "selfTestResult"; // 自检result
    
    //global config key
    public static final String GLOBALCONFIG_TEMPERATURE = "centigrade";

    public static final String PDF_HISTORYDATA = "historydata.pdf";  //生成的PDF名称
    
    //得到虚拟数值,用于图表显示等于0的数值
    public static final double WORKINFO_VIRTUAL_VALUE = 20.0;
        
    /**
     * Same numbering as the keys of MAP_OUTPUT_MODE.
     */
    public final static int OUTPUT_SINGLE  = 0; // 单机
    /**
     * Being ints, String.valueOf(OUTPUT_RPHASE) gives "2", the MAP_OUTPUT_MODE key whose value is
     * Phase R of 3 phase output.
     */
    public final static int OUTPUT_PARALLEL = 1;// 并机
    public final static int OUTPUT_RPHASE      = 2;// R相输出
    public final static int OUTPUT_SPHASE      = 3;// S相输出
    public final static int OUTPUT_TPHASE      = 4;// T相输出
    
    /**
     * Parallel role of a unit, separate from the OUTPUT_ values above even though both start at 0.
     */
    public final static int PARALLEL_NONE      = 0;// 非并机
    /**
     * PARALLEL_NONE is 0 just like OUTPUT_SINGLE, so a bare 0 does not say which of the two scales
     * it belongs to.
     */
    public final static int PARALLEL_PARENT      = 1;// 主机
    public final static int PARALLEL_SUB      = 2;// 分机
    
 // 语种
    public static final String ENGLISH = "en_US";
    /**
     * Each is language and country joined by an underscore, the form Locale.toString produces;
     * building a Locale needs the two parts passed separately, since new Locale("fr_FR") treats
     * the whole string as the language.
     */
    public static final String FRENCH = "fr_FR";
    public static final String GERMAN = "de_DE";
    public static final String ITALIAN = "it_IT";
    public static final String POLISH = "pl_PL";
    public static final String PORTUGUESE = "pt_PT";
    public static final String RUSSIAN = "ru_RU";
    public static final String SPANISH = "es_ES";
    public static final String UKRAINIAN = "uk_UA";
    public static final String TURKISH = "tr_TR";
    public static final String CHINESE = "zh_CN";
    public static final String CZECH = "cs_CS";
    public static final String CHINESE_TW = "zh_TW";
    public static final String JAPANESE = "ja_JP";
    
    // 机型type
    public final static int InfiniSolar_V = 0;
    /**
     * Types run 0 to 7 with no gaps and follow declaration order, so V_II_LV_6K (5) comes after
     * V_III (4).
     */
    public final static int InfiniSolar_V_LV = 1;
    public final static int InfiniSolar_V_II = 2;
    public final static int InfiniSolar_V_II_15K = 3;
    public final static int InfiniSolar_V_III = 4;
    public final static int InfiniSolar_V_II_LV_6K = 5;
    public final static int InfiniSolar_V_II_WP = 6;
    public final static int InfiniSolar_V_IV = 7;
    
    // 操作系统
    public static final boolean IS_OS_WINDOWS = SystemUtils.IS_OS_WINDOWS;
    /**
     * Copied from commons-lang SystemUtils, which sets its flags from the os.name property;
     * IS_OS_MAC is also true on Mac OS X, so IS_OS_MAC and IS_OS_MAC_OSX can both hold at once.
     */
    public static final boolean IS_OS_LINUX = SystemUtils.IS_OS_LINUX;
    public static final boolean IS_OS_SOLARIS = SystemUtils.IS_OS_SOLARIS;
    public static final boolean IS_OS_MAC = SystemUtils.IS_OS_MAC;
    public static final boolean IS_OS_MAC_OSX = SystemUtils.IS_OS_MAC_OSX;
    
    /**
     * Images are read from the images folder of the working directory, like help/; a missing file
     * gives an empty image.
     */
    public static final String IMAGES_PATH = SYSTEM_PATH + SEPARATOR + "images" + SEPARATOR;
    /**
     * Both image paths end with a separator, so a file name is appended directly, as getImage does
     * with IMAGES_PATH + name.
     */
    public static final String CUSTOMERIMAGES_PATH = IMAGES_PATH + "customer" + SEPARATOR;
    /**
     * These fields must stay below IMAGES_PATH: static fields initialize in source order, and
     * IMAGES_PATH is not a compile-time constant, so above it getImage would see null and build
     * paths like "nullconnected.png".
     */
    public static final Image CONNECTEDIMG = getImage("connected.png");
    public static final Image NORUNIMG = getImage("norun.png");
    public static final Image STATUSIMG = getImage("status.png");
    public static final Image PARAMETERIMG = getImage("parameter.png");
    public static final Image POWERIMG = getImage("power.png");
    public static final Image DATAIMG = getImage("data.png");
    public static final Image EVENTIMG = getImage("event.png");
    public static final Image FAULTIMG = getImage("fault.png");
    public static final Image LOGINIMG = getImage("login.png");
    public static final Image LOGOUTIMG = getImage("logout.png");
    public static final Image WARNINGLIGHTIMG = getImage("warninglight.png");
    public static final Image DATE = getImage("date.png");
    public static final Image BATTERY_ICON = getImage("battery.png");
    public static final Image DISCHARGE_ICON = getImage("discharge.png");
    public static final Image STATUSBG7 = getImage("statusbg7.png");
    public static final Image PV5 = getImage("pv5.png");
    public static final Image PV6 = getImage("pv6.png");
    public static final Image ACLOSS = getImage("acloss.png");
    public static final Image BATTERYLOSS = getImage("batteryloss.png");
    public static final Image MPPT_FAULTMODE = getImage("mpptfaultmode.png");
    
    // 图表背景色
    public static final Color BG_COLOR = Color.WHITE;
    
    /**
     * Run-time values shared between the views and the processors.
     */
    public static int BMSstatus = 0;            // 电池包界面的显示页 0,1,2
    /**
     * These four are the only non-final fields in the class; each holds one value for all callers,
     * so a write anywhere replaces it for every reader.
     */
    public static double finalNum = 0;          // 最后设置的无功功率值
    public static String modelType_bak = null;  // 机型设置前的机型
    /**
     * Starts as an empty string, not null, so equals called on it works before any value is
     * stored; modelType_bak, by contrast, starts as null.
     */
    public static String outputSource = "";     // 当前的输出优先级
    
    private static Image getImage(String name) {
        // Toolkit.getImage does not read the file here; loading happens when the image is first
        // drawn or measured, and repeated calls for the same path return the image Toolkit has
        // cached.
        return Toolkit.getDefaultToolkit().getImage(IMAGES_PATH + name);
    }
    
    /**
     * Builds a new formatter on every call because SimpleDateFormat is not thread-safe and must
     * not be shared between threads. The time is in the JVM's default time zone.
     */
    public static String getRefresh() {
        // The pattern always yields 19 characters, zero-padded, with hours on the 24-hour clock
        // (HH), so five past nine in the evening prints as 21:05:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
    
    // 非摄氏度配置时，将最高温度换算为华氏度
    public static void doTemperature(WorkInfo workInfo) {
        // Converts in place, so a second call on the same WorkInfo converts again: 25 becomes 77,
        // then 77 * 1.8 + 32 = 170.6. A null or empty work mode skips the conversion, as does a
        // setting equal to centigrade in any case.
        if (workInfo.getWorkMode() != null && workInfo.getWorkMode().length() > 0
                && !GLOBALCONFIG_TEMPERATURE.equalsIgnoreCase(ConfigfromDB.getString(ConfigfromDB.temperature))) {
            // Any failure in reading, converting or rounding is swallowed and the temperature
            // keeps its old value.
            try {
                double v = workInfo.getMaxTemperature();
                // Fahrenheit = Celsius * 1.8 + 32: 0 gives 32, 100 gives 212, and -40 stays -40.
                double temp = v * 1.8 + 32.0;
                // The rounded value overwrites the Celsius reading, so afterwards the WorkInfo
                // holds Fahrenheit, matching the unit getTempUnit returns under the same setting.
                workInfo.setMaxTemperature(MathUtils.round(temp, 1));
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Any temFormat other than "centigrade" (in any case), an absent one included, selects
     * Fahrenheit. The returned text starts with a space so callers can append it straight after
     * the number.
     */
    public static String getTempUnit() {
        // Defaults to a space plus U+2103, the single Unicode DEGREE CELSIUS sign, replaced by
        // U+2109, DEGREE FAHRENHEIT, when the setting is not centigrade.
        String unitText = " \u2103";
        // The setting is fetched from ConfigfromDB on every call rather than kept in a field here.
        if (!GLOBALCONFIG_TEMPERATURE.equalsIgnoreCase(ConfigfromDB.getString(ConfigfromDB.temperature))) {
            unitText = " \u2109";
        }
        return unitText;
    }
    
    // 按配置返回带单位的温度文本，非摄氏度时换算为华氏度
    public static String getTemp(String temperature) {
        // Only the Fahrenheit branch parses the text; the Celsius case at the end returns it
        // untouched.
        if (!GLOBALCONFIG_TEMPERATURE.equalsIgnoreCase(ConfigfromDB.getString(ConfigfromDB.temperature))) {
            // The starting 0 is never used: the parse either sets temp or the catch returns.
            float temp = 0.0F;
            try {
                // Float.parseFloat trims leading and trailing whitespace, so " 25.5 " parses as
                // 25.5.
                float v = Float.parseFloat(temperature);
                // 1.8 is a double, so the product is computed in double and then narrowed to
                // float: 25.5 gives 25.5 * 1.8 + 32 = 77.9.
                temp = (float) (v * 1.8 + 32.0);
            } catch (Exception e) {
                // Text that is not a number, such as WORKINFO_DEFINE "----", comes back
                // unconverted but with the Fahrenheit sign; null input throws NullPointerException
                // in the parse and yields "null" plus the sign.
                return temperature + getTempUnit();
            }
            // The same MathUtils.round call with 1 as in doTemperature, so both present converted
            // values alike.
            return String.valueOf(MathUtils.round(temp, 1)) + getTempUnit();
        }
        // Celsius setting: the text is returned as it came, with no parsing or rounding, so "----"
        // becomes "----" followed by the Celsius sign.
        return temperature + getTempUnit();
    }
}
