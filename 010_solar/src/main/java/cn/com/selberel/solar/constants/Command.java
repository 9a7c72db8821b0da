/*
 * Holds the command words of a text protocol as public compile-time String constants, grouped by
 * the section comments into queries, settings, parallel and equalization commands. Nothing here
 * has state or behaviour, so callers just read the fields by name. Most fields hold exactly their
 * own name as text, but a few do not, such as TN, SN, QPGSN, PTSO and PTSO_. Because each value is
 * a literal, Java copies it into every class that uses it when that class is compiled, so changing
 * a value only takes effect once those classes are compiled again.
 */
package cn.com.selberel.solar.constants;

/**
 * Only static members are declared and no constructor is written, so Java supplies a public
 * no-argument constructor. Instances of the class are never needed to reach these values.
 */
public class Command {

    //query
    public static final String QPI = "QPI";
    public static final String QID = "QID";
    public static final String QVFW = "QVFW";
    public static final String QVFW2 = "QVFW2";
    public static final String QMD = "QMD";
    public static final String QPIRI = "QPIRI";
    public static final String QVFTR = "QVFTR";
    public static final String QPIHF = "QPIHF";
    public static final String QPICF = "QPICF";
    public static final String QSVFW2 = "QSVFW2";

    /**
     * Q3GV through Q3AW share one prefix and differ only in their final letters. A caller matching
     * on a leading substring would need the full text to tell them apart.
     */
    public static final String QPIGS = "QPIGS";
    public static final String Q3GV = "Q3GV";
    public static final String Q3GC = "Q3GC";
    public static final String Q3GW = "Q3GW";
    public static final String Q3AV = "Q3AV";
    public static final String Q3AC = "Q3AC";
    public static final String Q3AL = "Q3AL";
    public static final String Q3AW = "Q3AW";


    public static final String QMOD = "QMOD";

    public static final String QPIWS = "QPIWS";
    public static final String QPIFS = "QPIFS";
    public static final String QSPIFS = "QSPIFS";
    public static final String QTPIFS = "QTPIFS";


    public static final String QT = "QT";
    public static final String QFLAG = "QFLAG";


    public static final String QFET = "QFET";
    public static final String QEY = "QEY";
    public static final String QEM = "QEM";
    public static final String QED = "QED";
    public static final String QEH = "QEH";

    public static final String QBYV = "QBYV";
    public static final String QBYF = "QBYF";
    public static final String QGOV = "QGOV";
    public static final String QGOF = "QGOF";
    /**
     * Declaring the field as final static has the same meaning as static final, so QOPMP acts like
     * every other constant here.
     */
    public final static String QOPMP = "QOPMP";

    public static final String QMPPTV = "QMPPTV";
    public static final String QMCHGCR = "QMCHGCR";
    public static final String QPVIPV = "QPVIPV";


    public static final String QLST = "QLST";
    public static final String QTPR = "QTPR";

    public static final String QDI = "QDI";
    public static final String QDI2 = "QDI2";
    public static final String QSTS = "QSTS";
    public static final String QGLTV = "QGLTV";

    public static final String QADI = "QADI";

    public static final String QVB = "QVB";

    public static final String QCHGC = "QCHGC";
    public static final String QMCC = "QMCC";

    public static final String QII = "QII";
    public static final String QPIBI = "QPIBI";
    public static final String QCHGS = "QCHGS";


    public static final String QPINBI = "QPINBI";

    public static final String QFT = "QFT";

    public static final String QDM = "QDM";

    //set:


    public static final String T = "T";
    public static final String SON = "SON";
    public static final String SOFF = "SOFF";
    public static final String TN = "T";
    public static final String CT = "CT";

    public static final String BZOFF = "BZOFF";
    public static final String BZON = "BZON";
    /**
     * SN is a different name for the text "S", so finding the command by its field name will not
     * show what it holds.
     */
    public static final String SN = "S";
    public static final String SNRM = "SNRM";
    public static final String CS = "CS";
    public static final String TL = "TL";
    public static final String ST = "ST";


    public static final String EPO = "EPO";



    public static final String DPO = "DPO";

    public static final String CLR = "CLR";
    public static final String FGE = "FGE";
    public static final String FGD = "FGD";

    public static final String CHTH = "CHTH";
    public static final String CHTL = "CHTL";
    /**
     * QCHT is placed in the set group even though it starts with Q, so the section comments and
     * the letter prefix do not always agree.
     */
    public static final String QCHT = "QCHT";
    public static final String POP = "POP";
    public static final String PCP = "PCP";
    public static final String PGR = "PGR";

    public static final String BATLOW = "BATLOW";
    public static final String BATUN = "BATUN";
    public static final String PBT = "PBT";
    public static final String F = "F";
    public static final String PEQAE = "PEQAE";
    public static final String PE = "PE";
    public static final String PD = "PD";

    public static final String BATN = "BATN";
    public static final String BATCN = "BATCN";
    public static final String CHGC = "CHGC";

    public static final String DAT = "DAT";
    public static final String PSF = "PSF";
    public static final String PGF = "PGF";
    public static final String PLV = "PLV";
    public static final String PHV = "PHV";

    public static final String GOLF = "GOLF";
    public static final String GOHF = "GOHF";
    public static final String GOLV = "GOLV";
    public static final String GOHV = "GOHV";

    public static final String OPMP = "OPMP";
    public static final String MPPTHV = "MPPTHV";
    public static final String MPPTLV = "MPPTLV";
    public static final String PVIPHV = "PVIPHV";
    public static final String PVIPLV = "PVIPLV";

    public static final String LST = "LST";

    public static final String PF = "PF";
    public static final String GLTHV = "GLTHV";
    public static final String GLTLV = "GLTLV";
    public static final String GORV = "GORV";
    public static final String GORF = "GORF";

    public static final String V = "V";
    public static final String MCHGC = "MCHGC";
    public static final String MCHGV = "MCHGV";
    public static final String PBCV = "PBCV";
    public static final String F50 = "F50";
    public static final String F60 = "F60";
    public static final String ID = "ID";

    public static final String REEP = "REEP";
    public static final String VB = "VB";

    //parallel
    public static final String BPVA = "BPVA";
    public static final String BSVA = "BSVA";
    public static final String L1VA = "L1VA";
    public static final String L2VA = "L2VA";
    public static final String L3VA = "L3VA";
    public static final String SL1VA = "SL1VA";
    public static final String SL2VA = "SL2VA";
    public static final String SL3VA = "SL3VA";
    public static final String I1VA = "I1VA";
    public static final String I2VA = "I2VA";
    public static final String I3VA = "I3VA";
    public static final String P1VA = "P1VA";
    public static final String P2VA = "P2VA";
    public static final String P3VA = "P3VA";
    public static final String AUTO = "AUTO";
    public static final String DSPAR = "DSPAR";
    public static final String MCUAR = "MCUAR";

    public static final String FT = "FT";
    public static final String DM = "DM";


    //parallel
    public static final String PVN = "PVN";

    public static final String PPS = "PPS";
    public static final String QPPS = "QPPS";

    public static final String SOPF = "SOPF";
    public static final String QOPF = "QOPF";

    public static final String PDG = "PDG";
    public static final String QPDG = "QPDG";

    public static final String PPD = "PPD";
    public static final String QPPD = "QPPD";

    public static final String PFL = "PFL";
    public static final String QPFL = "QPFL";

    public static final String PCVV = "PCVV";


    public static final String PBFT = "PBFT";
    /**
     * QPGSN holds "QPGS" without the trailing N. Code that builds the text from the field name
     * gets a different string than code that reads the value.
     */
    public static final String QPGSN = "QPGS";

    public static final String POPM = "POPM";
    public static final String PPCP = "PPCP";
    public static final String PBAV = "PBAV";
    public static final String PBFV = "PBFV";
    public static final String PBRV = "PBRV";
    /**
     * PTSO and PTSO_ differ only in their final sign, "+" or "-". A Java identifier cannot contain
     * either sign, which is why the second name ends in an underscore.
     */
    public static final String PTSO = "PTSO+";
    public static final String PTSO_ = "PTSO-";
    public static final String PRBD = "PRBD";
    public static final String PSDF = "PSDF";
    public static final String PBATH = "PBATH";
    public static final String PBATL = "PBATL";
    public static final String PBATS = "PBATS";
    public static final String PBLV = "PBLV";
    public static final String PVA = "PVA";
    public static final String PCHI1 = "PCHI1";
    public static final String PCHI2 = "PCHI2";
    public static final String PSAVE = "PSAVE";

    //equalization:
    public static final String QBEQI = "QBEQI";
    public static final String PBEQE = "PBEQE";
    public static final String PBEQT = "PBEQT";
    public static final String PBEQP = "PBEQP";
    public static final String PBEQMC = "PBEQMC";
    public static final String PBEQV = "PBEQV";
    public static final String PBCVT = "PBCVT";
    public static final String PBEQOT = "PBEQOT";


}
