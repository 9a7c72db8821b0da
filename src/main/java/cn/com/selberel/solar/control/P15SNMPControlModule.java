/*
 * Turns control requests into writes on the SNMPHandler held by the base class: each supported
 * setter builds a value string and makes one set call with a fixed OID and a numeric third
 * argument (4, or 7 for the clock). Decimal inputs are scaled by ten before sending, either by
 * multiplying by DOUBLE_TEN or by appending "0" to the truncated integer. Every handler call sits
 * in a try block, so any exception, including a missing handler, makes the method return false. A
 * few interface methods do no I/O and always return false.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.SNMPHandler;

public class P15SNMPControlModule extends AbstractControlModule implements IP1516ControlModule {

    /**
     * Scale factor for setters that multiply before truncating; 49.96 becomes (int) 499.6 = 499.
     */
    protected static final double DOUBLE_TEN = 10.0;

    public P15SNMPControlModule(Object handler) {
        super(handler);
    }

    @Override
    public SNMPHandler getHandler() {
        SNMPHandler handler = null;
        try {
            handler = (SNMPHandler) super.getHandler();
        } catch (Exception e) {
        }

        return handler;
    }

    @Override
    public boolean setCapability(String capability, boolean isEnable) {
        boolean result = false;
        try {
            if (capability.equals("A")) {
                result = getHandler().set(".1.2.14.19",
                        isEnable ? "1" : "0",
                        4);
            } else if (capability.equals("B")) {
                result = getHandler().set(".1.2.14.22",
                        isEnable ? "1" : "0",
                        4);
            } else if (capability.equals("P")) {
                result = getHandler().set(".1.2.14.20",
                        isEnable ? "1" : "0",
                        4);
            }
        } catch (Exception e) {
        }
        return result;
    }


    @Override
    public boolean setGILTHV(String serialno, int value) {
        // Ignores both arguments and performs no write.
        return false;
    }

    @Override
    public boolean setGILTHV(double value) {
        boolean result = false;
        try {
            // Truncates and then appends "0", so 23.7 becomes 23 and is sent as "230", which is
            // the value times ten with the fraction dropped.
            result = getHandler().set(".1.2.14.15",
                    (int) value + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setGOLV(double value) {
        boolean result = false;
        // Multiplies before truncating, so one decimal place survives: 49.5 * 10 = 495.
        int mibValue = (int) (value * DOUBLE_TEN);
        try {
            result = getHandler().set(".1.2.14.2",
                    mibValue + "",
                    4);
        } catch (Exception e) {
            // The only setter that prints the stack trace; the others drop the exception silently.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean setGOHV(double value) {
        boolean result = false;
        int mibValue = (int) (value * DOUBLE_TEN);
        try {
            result = getHandler().set(".1.2.14.1",
                    mibValue + "",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setGOLF(double value) {
        boolean result = false;
        int mibValue = (int) (value * DOUBLE_TEN);
        try {
            result = getHandler().set(".1.2.14.4",
                    mibValue + "",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setGOHF(double value) {
        boolean result = false;
        int mibValue = (int) (value * DOUBLE_TEN);
        try {
            result = getHandler().set(".1.2.14.3",
                    mibValue + "",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setPVIPHV(double value) {
        boolean result = false;
        try {
            result = getHandler().set(".1.2.14.8",
                    (int) value + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setPVIPLV(double value) {
        boolean result = false;
        try {
            result = getHandler().set(".1.2.14.9",
                    (int) value + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setCurrentTime(String time) {
        System.out.println("setCurrentTime被调用");
        // yyyyMMddHHmmss

        // MM/dd/yyyy HH:mm:ss

        boolean result = false;
        String mib_time = "";
        // The trimmed input must hold at least 14 characters; these substring calls are outside
        // the try, so a shorter string throws StringIndexOutOfBoundsException to the caller
        // instead of returning false.
        time = time.trim();

        // Reorders the digits: chars 4 to 5 and 6 to 7 lead, then chars 0 to 3, then chars 8 to 9,
        // 10 to 11 and 12 to 13 as the time.
        mib_time += time.substring(4, 6);
        mib_time += "/" + time.substring(6, 8);
        mib_time += "/" + time.substring(0, 4);

        mib_time += " " + time.substring(8, 10);
        mib_time += ":" + time.substring(10, 12);
        mib_time += ":" + time.substring(12, 14);

        try {
            // Unlike the other setters, this call passes 7 as the third argument.
            result = getHandler().set(".1.2.12.1", mib_time, 7);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setMPPTHV(String serialno, int value) {
        // 0.1
        boolean result = false;
        try {
            // serialno is unused; the int gets "0" appended, so 30 is sent as "300".
            result = getHandler().set(".1.2.14.6",
                    value + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setMPPTLV(String serialno, int value) {
        //0.1
        boolean result = false;
        try {
            result = getHandler().set(".1.2.14.7",
                    value + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setMPPTHV(double value) {
        boolean result = false;
        try {
            // Shares the OID with the (String, int) overload, but truncates a double first: 30.8
            // is sent as "300".
            result = getHandler().set(".1.2.14.6",
                    ((int) value) + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setMPPTLV(double value) {
        boolean result = false;
        try {
            result = getHandler().set(".1.2.14.7",
                    ((int) value) + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setLCD(String value) {
        boolean result = false;
        try {
            // The string is sent unscaled; a null value becomes the text "null" through
            // concatenation.
            result = getHandler().set(".1.2.14.10",
                    value + "",
                    4);
        } catch (Exception e) {
        }
        return result;
    }


    @Override
    public boolean setPF() {
        System.out.println("setPF");
        boolean result = false;
        try {
            // Takes no input and always writes "1".
            result = getHandler().set(".1.2.14.17",
                    "1",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setPassword(String oldpwd, String newpwd) {
        return false;
    }

    @Override
    public boolean setGridWaittime(double value) {
        System.out.println("由P15进入并网等待时间设置" + value);
        boolean result = false;
        try {
            // Not scaled by ten, only truncated: 30.9 is sent as "30".
            result = getHandler().set(".1.2.14.18",
                    (int) value + "",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean selfTest() {
        boolean result = false;
        try {
            // Writes "1" to start the operation; the result only reports whether the set call
            // succeeded.
            result = getHandler().set(".1.2.8.1",
                    "1",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean epoOff() {
        boolean result = false;
        try {
            // epoOff and epoOn write to the same OID and differ only in the value, "2" here and
            // "1" in epoOn.
            result = getHandler().set(".1.2.11.1",
                    "2",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean epoOn() {
        boolean result = false;
        try {
            result = getHandler().set(".1.2.11.1",
                    "1",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setPVN(String serialno, int value) {
        boolean result = false;
        try {
            // serialno is unused, and the int is sent as is with no scaling.
            result = getHandler().set(".1.2.6.1",
                    value + "",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setFTST(double value) {
        // No write is attempted for this setting.
        return false;
    }

    @Override
    public boolean setGPMP(double value) {
        boolean result = false;
        try {
            // Same truncate-then-append-"0" scaling as setOPMP, but sent to a different OID.
            result = getHandler().set(".1.2.14.50",
                    ((int) value) + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public boolean setOPMP(double value) {
        boolean result = false;
        try {
            result = getHandler().set(".1.2.14.5",
                    ((int) value) + "0",
                    4);
        } catch (Exception e) {
        }
        return result;
    }
}
