/*
 * Turns typed settings for a device into text commands of the form name plus comma-separated
 * fixed-width fields, and reports whether the device acknowledged each one. Every public setter
 * scales and formats its arguments, then calls excuteSetCommand, which sends the text through the
 * IComUSBHandler and treats only the reply "(ACK" as success. Each setter catches exceptions and
 * returns false, so callers only ever see a boolean. Several settings share one device command
 * with other fields; for these, the last accepted values are cached in the "configdata" bean of
 * the current processor, and the cache is updated only after the device accepts the command. Some
 * composite setters send two commands in a fixed order and stop at the first rejection.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.VolUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * P18 协议控制函数
 */
public class P18ComUSBControlModule extends AbstractControlModule implements IP18ControlModule {


    /**
     * Hands the handler, configuration and capability to the base class. excuteSetCommand later
     * casts the handler to IComUSBHandler, so a handler of another type makes each setter fail
     * with a ClassCastException, which is caught and returned as false.
     */
    public P18ComUSBControlModule(Object handler, ConfigData configData,
                                  Capability capability) {
        super(handler, configData, capability);
    }

    /**
     * Appends the parameter directly to the command name with no separator, for example "PE" and
     * "A" become "PEA". A null or empty parameter sends the bare name. Exceptions from the handler
     * are not caught here; each caller catches them itself.
     */
    public boolean excuteSetCommand(String command, String parmeter) throws Exception {

        IComUSBHandler _handler = (IComUSBHandler) this.getHandler();
        boolean result = false;
        // Starting with the rejection reply means that a null handler produces false without
        // anything being sent.
        String re = "(NAK";
        if (_handler != null) {

            /**	P18 有些命令后面不带参数*/
            if (parmeter != null && !("").equals(parmeter)) {
                re = _handler.excuteSetCommand(command + parmeter, true);

            } else {
                re = _handler.excuteSetCommand(command, true);
            }
        }

        // Only an exact, case-sensitive "(ACK" reply counts as success; any other reply, including
        // surrounding whitespace, gives false.
        if (re.equals("(ACK")) {
            result = true;
        } else {
            result = false;
        }

        System.out.println("command=" + command + ",parmeter=" + parmeter + ",result=" + result);

        return result;
    }

    /**
     * Sends the bare "PF" command, since the null parameter makes excuteSetCommand send the name
     * alone.
     */
    @Override
    public boolean setPF() {

        boolean result = false;
        try {
            result = this.excuteSetCommand("PF", null);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * For any letter other than "A", enabling sends "PE" plus the letter and disabling sends "PD";
     * for example "B" with true sends "PEB".
     */
    @Override
    public boolean setCapability(String x, boolean isEnable) {

        boolean result = false;
        try {
            // "A" uses the inverted enable/disable command
            if (x.equals("A")) {
                result = this.excuteSetCommand(isEnable ? "PD" : "PE", x);
            } else {
                result = this.excuteSetCommand(isEnable ? "PE" : "PD", x);
            }
        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Sends "FGE" or "FGD" followed by the raw letter. The text sent is identical to setRadio.
     */
    public boolean setCapability_EN50549(String x, boolean isEnable) {
        boolean result = false;
        try {
            result = this.excuteSetCommand(isEnable ? "FGE" : "FGD", x);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Both voltages are sent in tenths and truncated toward zero; 54.0 and 48.0 become
     * "MCHGV540,480". %03d only pads to three digits, so larger values are sent with more digits.
     */
    @Override
    public boolean setMCHGV(double cvVoltage, double floatVoltage) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("MCHGV",
                    String.format("%03d,%03d", (int) (cvVoltage * 10), (int) (floatVoltage * 10)));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the cutoff voltage in tenths, padded to three digits; 42.0 becomes "PSDV420".
     */
    @Override
    public boolean setPSDV(double cutoffVoltage) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("PSDV", String.format("%03d", (int) (cutoffVoltage * 10)));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the value with no scaling, truncated to an integer; 20.7 becomes "MGCHGC020".
     */
    public boolean setMGCHGC(double value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("MGCHGC", String.format("%03d", (int) (value)));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    /**
     * Uses the same tenths encoding as MCHGV for the two voltages, separated by a comma.
     */
    @Override
    public boolean setBUCD(double chargedV, double dischargedV) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("BUCD", String.format("%03d,%03d", (int) (chargedV * 10), (int) (dischargedV * 10)));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Sends the integer part of the value without padding; 50.0 becomes "F50".
     */
    @Override
    public boolean setF(double value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("F", String.valueOf((int) (value)));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * The parallel key is sent unpadded, then a comma, then the current truncated and padded to
     * three digits; key 0 and 30.0 become "MCHGC0,030".
     */
    @Override
    public boolean setMCHGC(int parallkey, double value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("MCHGC", String.valueOf(parallkey) + "," + String.format("%03d", (int) value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Uses the same key-and-current layout as setMCHGC under the "MUCHGC" command name.
     */
    @Override
    public boolean setMUCHGC(int parallkey, double value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("MUCHGC", String.valueOf(parallkey) + "," + String.format("%03d", (int) value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Sends the integer unpadded; 2 becomes "PBT2". setPSP, setPGR and setPOP below follow the
     * same pattern.
     */
    @Override
    public boolean setPBT(int value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("PBT", String.valueOf(value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    @Override
    public boolean setPSP(int value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("PSP", String.valueOf(value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Sends the parallel key and the value unpadded, separated by a comma, for example "PCP0,1".
     */
    @Override
    public boolean setPCP(int parallkey, int value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("PCP", String.valueOf(parallkey) + "," + String.valueOf(value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    @Override
    public boolean setPGR(int value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("PGR", String.valueOf(value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    @Override
    public boolean setPOP(int value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("POP", String.valueOf(value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Uses the same key,value layout as setPCP.
     */
    @Override
    public boolean setPOPM(int parallkey, int value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("POPM", String.valueOf(parallkey) + "," + String.valueOf(value));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Sends the voltage in tenths padded to four digits; 230.0 becomes "V2300".
     */
    @Override
    public boolean setV(double value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("V", String.format("%04d", (int) (value * 10)));
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * The time string is sent unchanged, so the caller must already supply the format the device
     * expects.
     */
    @Override
    public boolean setCurrentTime(String time) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("DAT", time);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Joins the two time strings with a comma and adds no validation. setACLT follows the same
     * pattern.
     */
    @Override
    public boolean setACCT(String time1, String time2) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("ACCT", time1 + "," + time2);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean setACLT(String time1, String time2) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("ACLT", time1 + "," + time2);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the truncated value padded to three digits, with no scaling.
     */
    public boolean setACLD(double value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("ACLD", String.format("%03d", (int) value));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Passes the string through unchanged.
     */
    public boolean setSBT(String value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("SBT", value);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the bare "CLE" command with no parameter.
     */
    public boolean setCLE() {
        boolean result = false;
        try {
            result = this.excuteSetCommand("CLE", null);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Passes the string through unchanged.
     */
    @Override
    public boolean setRS(String value) {
        boolean result = false;
        try {
            result = this.excuteSetCommand("RS", value);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * The initial true is always overwritten by the command result or by false in the catch.
     */
    public boolean setLedOnOff(String state) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("LEDE", state);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the truncated power padded to four digits, for example 5000 becomes "GPMP5000", and a
     * rejection triggers a second attempt as "GPMP05000". A value over 9999 already has five
     * digits, so in that case the retry sends the same text again.
     */
    public boolean setMaxPowerFeedingGrid(double value) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("GPMP", String.format("%04d", (int) value));
            // retry with a five-digit value if the four-digit form is rejected
            if (!result) {
                result = this.excuteSetCommand("GPMP", String.format("%05d", (int) value));
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Uses the same tenths, three-digit encoding as setPSDV.
     */
    public boolean setPSDV2(double value) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("PSDV2", String.format("%03d", (int) (value * 10)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Joins the two strings with a comma.
     */
    public boolean setACLT2(String value1, String value2) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("ACLT2", value1 + "," + value2);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Joins the four strings with commas, in argument order.
     */
    public boolean setACCTS(String v1, String v2, String v3, String v4) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("ACCTS", v1 + "," + v2 + "," + v3 + "," + v4);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Uses the same four-field layout as setACCTS.
     */
    public boolean setACDTS(String v1, String v2, String v3, String v4) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("ACDTS", v1 + "," + v2 + "," + v3 + "," + v4);

        } catch (Exception e) {
            result = false;
        }

        return result;
    }


    /**
     * Sends the voltage in tenths padded to three digits, after printing the raw argument to
     * standard output.
     */
    public boolean setPBDV2(double value1) {
        System.out.println("PBDV2... ==" + value1);
        boolean result = true;

        try {

            result = this.excuteSetCommand("PBDV2", String.format("%03d", (int) (value1 * 10)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Sends the truncated value padded to three digits, with no scaling; 80.0 becomes "PSDS080".
     * PSDS2, PBCS, PBDS, PBDS2, DCBS and DOBS below are formatted the same way.
     */
    public boolean setPSDS(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("PSDS", String.format("%03d", (int) (value1)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean setPSDS2(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("PSDS2", String.format("%03d", (int) (value1)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean setPBCS(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("PBCS", String.format("%03d", (int) (value1)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean setPBDS(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("PBDS", String.format("%03d", (int) (value1)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean setPBDS2(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("PBDS2", String.format("%03d", (int) (value1)));

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setDCBS(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("DCBS", String.format("%03d", (int) (value1)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean setDOBS(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("DOBS", String.format("%03d", (int) (value1)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Unlike DCBS, the value is scaled to tenths before it is padded; 52.5 becomes "DCBV525".
     * setDOBV does the same.
     */
    public boolean setDCBV(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("DCBV", String.format("%03d", (int) (value1 * 10)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean setDOBV(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("DOBV", String.format("%03d", (int) (value1 * 10)));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }


    /**
     * Both branches produce a sign followed by at least three digits: -5 becomes "-005" because
     * the width of 4 includes the minus sign, and 5 becomes "+005".
     */
    public boolean setELB(int value1) {
        boolean result = true;

        try {
            if (value1 < 0) {
                result = this.excuteSetCommand("ELB", String.format("%04d", value1));
            } else {
                result = this.excuteSetCommand("ELB", String.format("%+04d", value1));
            }

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Truncates the double toward zero, then applies %+04d to every value; negative numbers still
     * come out as "-005", which matches the int overload.
     */
    public boolean setELB(double value1) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("ELB", String.format("%+04d", (int) value1));

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Parses the text with VolUtil.parseInt and then applies the same sign formatting as the int
     * overload.
     */
    public boolean setELB(String value1) {
        boolean result = true;

        // The parse runs before the try, so anything it throws reaches the caller rather than
        // becoming false.
        int value = VolUtil.parseInt(value1);
        try {

            if (value < 0) {
                result = this.excuteSetCommand("ELB", String.format("%04d", value));
            } else {
                result = this.excuteSetCommand("ELB", String.format("%+04d", value));
            }

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Passes the string through unchanged. The other LED setters below (LEDM, LEDB, LEDD, LEDC1 to
     * LEDC3) follow the same pattern.
     */
    public boolean setLedLightingSpeed(String speed) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LEDS", speed);

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    public boolean setLedEffect(String effect) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LEDM", effect);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setLedBrightness(String brightness) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LEDB", brightness);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setLedDataPresentation(String data) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LEDD", data);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setLedColor1(String color) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LEDC1", color);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setLedColor2(String color) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LEDC2", color);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setLedColor3(String color) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LEDC3", color);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }


    /**
     * The string concatenation turns a null value into the text "null" before it reaches
     * getFomatStr with width argument 2.
     */
    public boolean setLCD(String value) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("LST", getFomatStr("" + value, 2));

        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Sends the bare "BST" command.
     */
    public boolean activeLifeBattery() {
        boolean result = true;

        try {

            result = this.excuteSetCommand("BST", null);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }


    /**
     * The string argument is sent as the parameter, so the caller chooses the exact flag text.
     */
    public boolean loadsMachineSupplyPower(String isEnable) {
        boolean result = true;

        try {
            result = this.excuteSetCommand("LON", isEnable);
        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    /**
     * Both voltages are sent in tenths padded to four digits; 253.0 and 195.5 become
     * "GVRP2530,1955".
     */
    public boolean setGVRP(double ovVolRePoint, double unVolRePoint) {

        boolean result = true;

        try {
            result = this.excuteSetCommand("GVRP", String.format("%04d,%04d", (int) (ovVolRePoint * 10), (int) (unVolRePoint * 10)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Frequencies are sent in hundredths; 51.5 and 47.5 become "FRP5150,4750".
     */
    public boolean setFRP(double ovFreRePoint, double unFreRePoint) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("FRP", String.format("%04d,%04d", (int) (ovFreRePoint * 100), (int) (unFreRePoint * 100)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Uses the same tenths, four-digit layout as GVRP.
     */
    public boolean setGSVP(double soOvVolProPoint, double soUnVolProPoint) {

        boolean result = true;

        try {
            result = this.excuteSetCommand("GSVP", String.format("%04d,%04d", (int) (soOvVolProPoint * 10), (int) (soUnVolProPoint * 10)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Uses the same hundredths layout as FRP.
     */
    public boolean setSFP(double soOvFreProPoint, double soUnFreProPoint) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("SFP", String.format("%04d,%04d", (int) (soOvFreProPoint * 100), (int) (soUnFreProPoint * 100)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Each time is divided by 20 and truncated, and the second-order pair is sent before the
     * first-order pair, which reverses the argument order. For example, first-order 200,200 and
     * second-order 100,100 become "GVPT0005,0005,0010,0010".
     */
    public boolean setGVPT(double foOvVolProTime, double foUnVolProTime, double soOvVolProTime, double soUnVolProTime) {

        boolean result = true;

        try {
            result = this.excuteSetCommand("GVPT", String.format("%04d,%04d,%04d,%04d", (int) (soOvVolProTime / 20), (int) (soUnVolProTime / 20), (int) (foOvVolProTime / 20), (int) (foUnVolProTime / 20)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Uses the same divide-by-20 encoding and the same reordering, with the second-order pair
     * first, as setGVPT.
     */
    public boolean setFPT(double foOvFreProTime, double foUnFreProTime, double soOvFreProTime, double soUnFreProTime) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("FPT", String.format("%04d,%04d,%04d,%04d", (int) (soOvFreProTime / 20), (int) (soUnFreProTime / 20), (int) (foOvFreProTime / 20), (int) (foUnFreProTime / 20)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Sends the voltage in tenths padded to four digits. setGOHV is identical apart from the
     * command name.
     */
    public boolean setGOLV(double value) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GOLV", String.format("%04d", (int) (value * 10)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    public boolean setGOHV(double value) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GOHV", String.format("%04d", (int) (value * 10)));

        } catch (Exception e) {

            result = false;
        }
        return result;

    }

    /**
     * Sends the frequency in hundredths padded to four digits. setGOHF is identical apart from the
     * command name.
     */
    public boolean setGOLF(double value) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GOLF", String.format("%04d", (int) (value * 100)));

        } catch (Exception e) {

            result = false;
        }
        return result;

    }

    public boolean setGOHF(double value) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GOHF", String.format("%04d", (int) (value * 100)));

        } catch (Exception e) {

            result = false;
        }
        return result;

    }

    /**
     * Sends the truncated wait time padded to three digits, with no scaling.
     */
    public boolean setGridWaittime(double value) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("FT", String.format("%03d", (int) value));

        } catch (Exception e) {

            result = false;
        }
        return result;

    }


    /**
     * The first four values are sent unscaled as three digits, the next four as a sign plus four
     * digits (5 becomes "+0005"), and the last two in tenths padded to four digits. Any exception
     * is printed before false is returned.
     */
    public boolean setQPRR(double v1, double v2, double v3, double v4, double v5, double v6, double v7, double v8, double v9, double v10) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("QPRR", String.format("%03d,%03d,%03d,%03d,%+05d,%+05d,%+05d,%+05d,%04d,%04d",
                    (int) (v1), (int) (v2), (int) (v3), (int) (v4),
                    (int) (v5), (int) (v6), (int) (v7), (int) (v8),
                    (int) (v9 * 10), (int) (v10 * 10)));

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Rearranges its arguments onto QPRR: v7 to v10 fill the four signed fields, v5 and v11 are
     * the two tenths fields, and v6 goes to TAUT2 instead. TAUT2 is sent only after QPRR is
     * accepted.
     */
    public boolean setQP_EN50549(double v1, double v2, double v3, double v4, double v5, double v6, double v7, double v8, double v9, double v10, double v11) {
        boolean result = true;

        try {

            result = setQPRR(v1, v2, v3, v4, v7, v8, v9, v10, v5, v11);
            if (result) {
                result = setTAUT2(v6);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * v1 to v4 are sent in tenths, v7 to v10 as signed fields, then v6 and v12 as two digits and
     * v5 as three. v11 becomes the first TAUT field, sent only after QURR is accepted.
     */
    public boolean setQU_EN50549(double v1, double v2, double v3, double v4, double v5, double v6, double v7, double v8, double v9, double v10, double v11, double v12) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("QURR", String.format("%04d,%04d,%04d,%04d,%+05d,%+05d,%+05d,%+05d,%02d,%02d,%03d",
                    (int) (v1 * 10), (int) (v2 * 10), (int) (v3 * 10), (int) (v4 * 10),
                    (int) (v7), (int) (v8), (int) (v9), (int) (v10),
                    (int) (v6), (int) (v12), (int) (v5)));

            if (result) {
                result = setTAUT2(v11);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * value5 to value11 go into OFD and value1 to value4 go into UFI. The frequencies value1,
     * value5 and value11 are sent in hundredths, and all other fields are truncated without
     * scaling.
     */
    public boolean setPFControl_EN50549(double value1, double value2, double value3, double value4, double value5, double value6, double value7, double value8, double value9, double value10, double value11) {

        System.out.println("value1 == " + value1);
        System.out.println("value2 == " + value2);
        System.out.println("value3 == " + value3);
        System.out.println("value4 == " + value4);
        System.out.println("value5 == " + value5);
        System.out.println("value6 == " + value6);
        System.out.println("value7 == " + value7);
        System.out.println("value8 == " + value8);
        System.out.println("value9 == " + value9);
        System.out.println("value10 == " + value10);
        System.out.println("value11 == " + value11);

        boolean result = true;
        try {

            result = this.excuteSetCommand("OFD", String.format("%04d,%02d,%03d,%02d,%04d,%03d,%04d",
                    (int) (value5 * 100), (int) (value6), (int) (value7), (int) (value8),
                    (int) (value11 * 100), (int) (value9), (int) (value10)));

            // UFI is sent only after OFD is acknowledged, so a rejected OFD leaves the UFI
            // settings unchanged on the device.
            if (result) {
                result = this.excuteSetCommand("UFI", String.format("%04d,%02d,%03d,%02d",
                        (int) (value1 * 100), (int) (value2), (int) (value3), (int) (value4)));
            }


        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * Sends the power factor in hundredths; negative factors are sent as 100 plus their absolute value.
     */
    public boolean setFeedinPowerFactor(double value) {
        boolean result = true;
        try {

            // Math.round gives hundredths before the sign is folded in: 0.5 becomes "050" and -0.5
            // becomes 50 plus 100, sent as "150". Zero is sent as "000".
            value = Math.round(value * 100.00);
            if (value < 0) {
                value = (Math.abs(value) + 100);
            }

            result = this.excuteSetCommand("OPF", String.format("%03d", (int) (value)));


        } catch (Exception e) {
            result = false;
        }

        return result;
    }


    /**
     * Sends the integer unpadded.
     */
    public boolean setISLDE(int value) {
        boolean result = true;
        try {

            result = this.excuteSetCommand("ISLDE", String.valueOf(value));

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Produces the same command text as setCapability_EN50549.
     */
    public boolean setRadio(String x, boolean isEnable) {
        boolean result = false;
        try {
            result = this.excuteSetCommand(isEnable ? "FGE" : "FGD", x);

        } catch (Exception e) {

            result = false;
        }

        return result;
    }


    /**
     * Any value that contains "Disable" sends the fixed parameter "0,2000". Otherwise the number
     * before the first colon is padded to four digits and flagged 1, so "1500:..." becomes
     * "ECTS1,1500". A non-numeric prefix throws, which is caught as false.
     */
    public boolean setECTS_P18(String value) {
        boolean result = false;
        String[] valueArr = null;
        try {
            if (value.contains("Disable")) {
                result = this.excuteSetCommand("ECTS", "0,2000");
            } else {
                valueArr = value.split(":");
                int valueInt = Integer.parseInt(valueArr[0]);
                result = this.excuteSetCommand("ECTS", "1," + String.format("%04d", valueInt));
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the integer unpadded. setGFCIE and setFRDE follow the same pattern.
     */
    public boolean setGRPGE(int value) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("GRPGE", String.valueOf(value));
        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setGFCIE(int value) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("GFCIE", String.valueOf(value));
        } catch (Exception e) {

            result = false;
        }

        return result;
    }

    public boolean setFRDE(int value) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("FRDE", String.valueOf(value));
        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    public boolean setFHD(double dropRpPoint, double dropRpSlope, double triggerDelayTime) {
        boolean result = true;
        try {

            // The delay is sent in 20 ms steps, as OFD reports it and MAR1 bounds it. %1d only
            // sets a minimum width, so a delay of 240 ms is sent as "12", not cut to one digit.
            result = this.excuteSetCommand("FHD", String.format("%04d,%03d,%1d", (int) (dropRpPoint * 100), (int) (dropRpSlope), (int) (triggerDelayTime / 20)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Changes only the first GRPS field. The other three fields and the GPMP power are filled from
     * the cached configuration, so the device receives a complete command.
     */
    public boolean setGRPS1(String P1) {
        boolean result = true;
        try {
            //P2,P3,P4
            ConfigData configData = getConfigData();
            int P2 = configData.getStartingPointPowerOfBatteryPeakShaving();
            String P2Str = String.format("%05d", P2);
            int P3 = (int) (configData.getStartingPointVoltageOfBatteryPeakShaving() * 10);
            String P3Str = String.format("%03d", P3);
            int P4 = configData.getStartingPointSOCofBatteryPeakShaving();
            String P4Str = String.format("%03d", P4);
            int P5 = configData.getMaxPowerFeedGrid();


            // GRPS is sent before GPMP, and GPMP is skipped if GRPS is rejected. The cached P1 is
            // replaced only when both commands are accepted.
            result = this.setGRPS(P1, P2Str, P3Str, P4Str);
            if (result) {
                result = this.setMaxPowerFeedingGrid(P5);
            }

            if (result) {
                configData.setGridPowerShaving(P1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Changes the GRPS power, voltage and SOC fields and the GPMP power, reusing the cached first
     * field. A null Double argument throws on unboxing and returns false.
     */
    public boolean setGRPS2(Double P2, Double P3, Double P4, Double P5) {
        boolean result = true;
        try {
            //P1
            ConfigData configData = getConfigData();
            String P1 = configData.getGridPowerShaving();

            // Multiplying and then dividing by 10 leaves the value as it was, and the cast
            // truncates it; 3000.0 becomes "03000". The voltage alone is scaled to tenths.
            String P2Str = String.format("%05d", (int) (P2 * 10 / 10));
            String P3Str = String.format("%03d", (int) (P3 * 10));
            String P4Str = String.format("%03d", (int) (P4 * 10 / 10));

            result = this.setGRPS(P1, P2Str, P3Str, P4Str);
            if (result) {
                result = this.setMaxPowerFeedingGrid(P5);
            }

            // The cache is updated from the strings that were actually sent, so it holds the
            // truncated values; the voltage is divided back from tenths.
            if (result) {
                configData.setStartingPointPowerOfBatteryPeakShaving(VolUtil.parseInt(P2Str));
                configData.setStartingPointVoltageOfBatteryPeakShaving(VolUtil.parseDouble(P3Str) / 10);
                configData.setStartingPointSOCofBatteryPeakShaving(VolUtil.parseInt(P4Str));
                configData.setMaxPowerFeedGrid((int) (P5 * 10 / 10));
            }

        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    /**
     * Joins the four preformatted fields with commas. This method does no padding and does not
     * touch the cache.
     */
    public boolean setGRPS(String P1, String P2, String P3, String P4) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("GRPS", P1 + "," + P2 + "," + P3 + "," + P4);


        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Changes the first GEPS field and reuses the cached power, padded to five digits. The cache
     * is updated only after the device accepts the command.
     */
    public boolean setGEPS1(String P1) {
        boolean result = true;
        try {
            //P2
            ConfigData configData = getConfigData();
            int P2 = configData.getGeneratorPowerhavingPower();
            String P2Str = String.format("%05d", P2);

            result = this.setGEPS(P1, P2Str);
            if (result) {
                configData.setGeneratorPowerhaving(P1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Changes the GEPS power and reuses the cached first field. The cache stores the truncated
     * integer that was sent.
     */
    public boolean setGEPS2(Double P2) {
        boolean result = true;
        try {
            //P1
            ConfigData configData = getConfigData();
            String P1 = configData.getGeneratorPowerhaving();
            String P2Str = String.format("%05d", (int) (P2 * 10 / 10));

            result = this.setGEPS(P1, P2Str);
            if (result) {
                configData.setGeneratorPowerhavingPower((int) (P2 * 10 / 10));
            }

        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    /**
     * Joins the two preformatted fields with a comma.
     */
    public boolean setGEPS(String P1, String P2) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("GEPS", P1 + "," + P2);

        } catch (Exception e) {
            result = false;
        }

        return result;
    }


    /**
     * The first value is truncated and padded to three digits. The second uses the same folded
     * encoding as OPF, but zero takes the negative branch: 0.5 becomes "050", -0.5 becomes "150"
     * and 0 becomes "100".
     */
    public boolean setAAPF(int isEnabled, double valueA, double valueB) {
        System.out.println("valueA ==" + valueA);
        System.out.println("valueB ==" + valueB);
        boolean result = true;
        try {
            int vA = (int) valueA;
            String value1 = String.format("%03d", vA);
            if (valueB > 0)
                valueB *= 100.00;
            else
                valueB = (Math.abs(valueB) * 100 + 100);

            int value2 = (int) valueB;
            String newValue2 = String.format("%03d", value2);
            result = this.excuteSetCommand("AAPF", String.valueOf(isEnabled) + "," + value1 + "," + newValue2);

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * BigDecimal.valueOf works from the double's decimal text, so 0.75 rounds HALF_UP to 0.8
     * rather than to the nearest binary value below it.
     */
    public double roundToOneDecimal1(double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Rounds to two decimal places HALF_UP, in the same way; setRCFP uses it.
     */
    public double roundToOneDecimal2(double value) {
        BigDecimal bd = BigDecimal.valueOf(value);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * ZCC carries two voltages in one command. This method replaces the first one, after rounding
     * it to one decimal, and takes the second from the cache; 0.75 becomes 0.8 and is sent as
     * "0008". Only the first cached value is updated, and only on success.
     */
    public boolean setZCC1(double value1) {
        value1 = roundToOneDecimal1(value1);
        boolean result = true;
        try {

            ConfigData configData = getConfigData();
            double value2 = configData.getLVRTModeTriggerVoltageWithZeroCurrentControl();

            result = this.excuteSetCommand("ZCC", String.format("%04d,%04d", (int) (value1 * 10), (int) (value2 * 10)));
            if (result) {
                configData.setHVRTModeTriggerVoltageWithZeroCurrentControl(value1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * This is the mirror of setZCC1: it keeps the cached first voltage and replaces the second.
     */
    public boolean setZCC2(double value2) {
        value2 = roundToOneDecimal1(value2);
        boolean result = true;
        try {
            ConfigData configData = getConfigData();
            double value1 = configData.getHVRTModeTriggerVoltageWithZeroCurrentControl();

            result = this.excuteSetCommand("ZCC", String.format("%04d,%04d", (int) (value1 * 10), (int) (value2 * 10)));
            if (result) {
                configData.setLVRTModeTriggerVoltageWithZeroCurrentControl(value2);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * TAUT sends the reactive time first and the active time second. This method keeps the cached
     * reactive time and replaces the active time, and both are truncated to at least two digits.
     * setPU uses it.
     */
    public boolean setTAUT1(double value2) {
        boolean result = true;
        try {
            ConfigData config = getConfigData();
            double value1 = config.getReactivePowerResponseTime_WP50K();

            result = this.excuteSetCommand("TAUT", String.format("%02d,%02d", (int) value1, (int) value2));
            if (result) {
                config.setActivePowerResponseTime_WP50K(value2);
            }


        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * This method keeps the cached active time and replaces the reactive time. The EN50549 Q
     * setters and setFixCosPhi and setFixQ send it as their second step.
     */
    public boolean setTAUT2(double value1) {
        boolean result = true;
        try {
            ConfigData config = getConfigData();
            double value2 = config.getActivePowerResponseTime_WP50K();

            result = this.excuteSetCommand("TAUT", String.format("%02d,%02d", (int) value1, (int) value2));
            if (result) {
                config.setReactivePowerResponseTime_WP50K(value1);
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public boolean setFeefInReactivePower_EN50549(double value) {
        boolean result = true;
        try {
            AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
            ConfigData configdata = (ConfigData) processor.getBeanBag().getBean("configdata");
            if (value >= 0) {
                // Both branches produce a sign plus four digits: 250 becomes "+0250" and -250
                // becomes "-0250", because the width of 5 includes the minus sign.
                result = this.excuteSetCommand("FPRA", String.format("%+05d", (int) value));
            } else {
                result = this.excuteSetCommand("FPRA", String.format("%05d", (int) value));
            }
            if (result) {
                // Constants.finalNum is a static value shared across the program, and the same
                // accepted value is also copied into the configuration.
                Constants.finalNum = value;
                configdata.setFeefInReactivePower(Constants.finalNum);
            }
        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Sends OPF first, then TAUT2 with value2 as the reactive response time. The power factor is
     * recorded only when both are accepted. The configuration lookup runs before the try, so an
     * exception from it reaches the caller.
     */
    public boolean setFixCosPhi(double value1, double value2) {
        boolean result = true;
        AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
        ConfigData configdata = (ConfigData) processor.getBeanBag().getBean("configdata");
        try {
            result = this.setFeedinPowerFactor(value1);
            if (result) {
                result = this.setTAUT2(value2);
            }
            if (result) {
                Constants.finalNum = value1;
                configdata.setFeefInReactivePower(Constants.finalNum);
            }
        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * This follows the same two-step pattern as setFixCosPhi, but uses FPRA instead of OPF.
     * setFeefInReactivePower_EN50549 has already recorded value1 by the time this method records
     * it again.
     */
    public boolean setFixQ(double value1, double value2) {
        boolean result = true;
        AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
        ConfigData configdata = (ConfigData) processor.getBeanBag().getBean("configdata");
        try {
            result = this.setFeefInReactivePower_EN50549(value1);
            if (result) {
                result = this.setTAUT2(value2);
            }
            if (result) {
                Constants.finalNum = value1;
                configdata.setFeefInReactivePower(Constants.finalNum);
            }
        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Rounding to two decimals and multiplying as a BigDecimal gives exact hundredths, so 50.2 is
     * sent as "5020". The delay is divided by 20 and truncated, then padded to three digits.
     */
    public boolean setRCFP(double value1, double value2) {
        value1 = roundToOneDecimal2(value1);
        boolean result = true;
        try {

            BigDecimal bd = BigDecimal.valueOf(value1);
            BigDecimal multiplied = bd.multiply(new BigDecimal("100"));
            result = this.excuteSetCommand("RCFP", String.format("%04d,%03d", multiplied.intValue(), (int) (value2 / 20)));

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends v1 and v2 in tenths and v4 and v5 unscaled as PURR. v3 then becomes the active TAUT
     * time, which is sent only after PURR is accepted.
     */
    public boolean setPU(double v1, double v2, double v3, double v4, double v5) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("PURR", String.format("%04d,%04d,%03d,%03d",
                    (int) (v1 * 10), (int) (v2 * 10), (int) (v4), (int) (v5)));
            if (result) {
                result = this.setTAUT1(v3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Sends the voltage in tenths padded to four digits.
     */
    public boolean setGLTHV(double value) {
        boolean result = true;
        try {
            result = this.excuteSetCommand("GLTHV", String.format("%04d", (int) (value * 10)));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    /**
     * The fields alternate in pairs: two voltages in tenths, then two times divided by 20, and the
     * same again. For example, 253.0 becomes "2530" and 200 becomes "0010".
     */
    public boolean setGOUV(double v1, double v2, double v3, double v4, double v5, double v6, double v7, double v8) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GOUV",
                    String.format("%04d,%04d,%04d,%04d,%04d,%04d,%04d,%04d",
                            (int) (v1 * 10),
                            (int) (v2 * 10),
                            (int) (v3 / 20),
                            (int) (v4 / 20),
                            (int) (v5 * 10),
                            (int) (v6 * 10),
                            (int) (v7 / 20),
                            (int) (v8 / 20)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * Uses the same layout as GOUV, except that the frequencies are in hundredths; 51.5 becomes
     * "5150".
     */
    public boolean setGOUF(double v1, double v2, double v3, double v4, double v5, double v6, double v7, double v8) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GOUF",
                    String.format("%04d,%04d,%04d,%04d,%04d,%04d,%04d,%04d",
                            (int) (v1 * 100),
                            (int) (v2 * 100),
                            (int) (v3 / 20),
                            (int) (v4 / 20),
                            (int) (v5 * 100),
                            (int) (v6 * 100),
                            (int) (v7 / 20),
                            (int) (v8 / 20)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    /**
     * v1 and v2 are sent in tenths and v3 and v4 in hundredths, all four digits wide; v5 is sent
     * as three unscaled digits and v6 as four. setGRCP uses the identical layout.
     */
    public boolean setGFCP(double v1, double v2, double v3, double v4, double v5, double v6) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GFCP",
                    String.format("%04d,%04d,%04d,%04d,%03d,%04d",
                            (int) (v1 * 10),
                            (int) (v2 * 10),
                            (int) (v3 * 100),
                            (int) (v4 * 100),
                            (int) (v5),
                            (int) (v6)));

        } catch (Exception e) {

            result = false;
        }
        return result;
    }

    public boolean setGRCP(double v1, double v2, double v3, double v4, double v5, double v6) {
        boolean result = true;

        try {

            result = this.excuteSetCommand("GRCP",
                    String.format("%04d,%04d,%04d,%04d,%03d,%04d",
                            (int) (v1 * 10),
                            (int) (v2 * 10),
                            (int) (v3 * 100),
                            (int) (v4 * 100),
                            (int) (v5),
                            (int) (v6)));

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Sends the truncated value padded to four digits, with no scaling.
     */
    public boolean setGPNS(double value) {
        boolean result = true;

        try {
            result = this.excuteSetCommand("GPNS", String.format("%04d", (int) (value)));

        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Looks up the bean each time it is called, so the cached fields always come from whichever
     * processor is current at that moment.
     */
    private ConfigData getConfigData() {
        AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
        return (ConfigData) processor.getBeanBag().getBean("configdata");
    }

    /**
     * Prints the four-digit form of 2.01 scaled by 100 and truncated, which is the same conversion
     * the hundredths setters such as setGOLF perform.
     */
    public static void main(String[] args) {
        double i = 2.01;
        String a = String.format("%04d", (int) (i * 100));
        System.out.println(a);
    }
}
