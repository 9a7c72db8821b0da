/*
 * Holds fixed string constants, most of them short uppercase tokens, for use as command words; the
 * class has no methods and no state that changes.
 */
package cn.com.selberel.solar.constants;

public class Command {
    public final static String PF = "PF";

    public static final String QMD = "QMD";

    public static final String QSR = "QSR";

    public static final String QMF = "QMF";

    public static final String QVFW = "QVFW";

    public static final String QGS = "QGS";

    public static final String QEC = "QEC";

    public static final String QPW = "QPW";

    public static final String QPVA = "QPVA";

    public static final String QPI = "QPI";

    public static final String QID = "QID";

    public static final String TP = "TP";


    /**
     * CS and S end with a comma, unlike the other constants, so joining S with "1" gives "S,1".
     */
    public static final String CS = "CS,";

    public static final String S = "S,";

    public static final String R = "R";

    public static final String PSM = "PSM";

    public static final String QGM = "QGM";


}
