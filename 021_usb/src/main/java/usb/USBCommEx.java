/*
 * Implements the same USB and power operations by delegating to one native USBComm object shared
 * by all instances. Every call locks that object and first calls waitforSolaris, which sleeps 10
 * ms on Solaris. Device search uses the fixed numbers 1637 and 20833, and command replies become
 * strings with their last byte dropped.
 */
package usb;

import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.CRCUtil;

public class USBCommEx implements IUSBComm, ShutdownInterface {
    private static USBComm usbNative = new USBComm();

    public USBCommEx() {
    }

    public void shutdownOS() {
        synchronized (usbNative) {
            waitforSolaris();
            usbNative.poweroffOS();
        }
    }


    public static void main(String[] args) {
        USBCommEx usb = new USBCommEx();

        String dd = usb.findUSBDevices();
        // Device ids come back joined by #, and the demo uses only the first.
        String[] usbs = dd.split("#");
        System.out.println(usbs[0]);

        String qs = "QPIRI\r";
        String value = usb.sendCommand(usbs[0], qs);
        boolean re = CRCUtil.checkCRC(value);
        System.out.println(re);
    }


    public String findUSBDevices() {
        synchronized (usbNative) {
            waitforSolaris();
            return usbNative.findUSBDevices(1637, 20833);
        }
    }

    public void beep(int time) {
    }

    public void closeUSBPort(String usbID) {
        synchronized (usbNative) {
            waitforSolaris();
            usbNative.closeUSBPort(usbID);
        }
    }


    public String sendCommand(String usbID, String command) {
        synchronized (usbNative) {
            waitforSolaris();
            StringBuilder sb = new StringBuilder();
            byte[] bytes = usbNative.sendCommand(usbID, command);
            // Stops one short of the end, so the final byte is dropped: a 6-byte reply gives 5
            // chars, and an empty one gives an empty string. Signed bytes above 0x7F widen to
            // chars above 0xFF7F.
            for (int i = 0; i < bytes.length - 1; i++) {
                int ch = bytes[i];

                sb.append((char) ch);
            }
            String xx = sb.toString();
            return xx;
        }
    }

    /**
     * Locks this instance as well as the shared native object.
     */
    public synchronized void suspendOS() {
        synchronized (usbNative) {
            waitforSolaris();
            usbNative.suspendOS();
        }
    }

    /**
     * Does nothing on other systems, and an interrupted sleep is ignored.
     */
    private void waitforSolaris() {
        if (Constants.IS_OS_SOLARIS) {
            try {
                Thread.sleep(10);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void exitMacServ() {

    }


    @Override
    public boolean setUseCRC(int useCRC) {
        return false;
    }
}
