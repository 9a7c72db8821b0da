/*
 * Relays USB device commands and OS power actions over UDP to a helper service on localhost port
 * 33656, instead of driving the device directly. Each public operation locks the static client
 * before sending, so one request and its reply run at a time on that socket. Before most
 * operations, startUSBSRVTest sends TEST and, unless the reply is (ACK, launches lib/startusb.sh
 * from the working directory and waits a second. Errors are caught: sendCommand returns the
 * exception message, and the other methods log or print it and return normally.
 */
package usb;

import cn.com.selberel.solar.socket.SystemTrayUDPClient;
import cn.com.selberel.solar.system.ShutdownInterface;
import cn.com.selberel.solar.util.UPSCmdutils;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class MacUSBRemote implements ShutdownInterface, IUSBComm {
    private final static Logger LOGGER = Logger.getLogger(MacUSBRemote.class);
    /**
     * Static, so every instance shares one socket; each constructor call replaces it, and the same
     * object serves as the lock for all exchanges.
     */
    private static SystemTrayUDPClient client = null;

    public MacUSBRemote() {
        client = new SystemTrayUDPClient("localhost", 33656);
        synchronized (client) {
            startUSBSRVTest();
        }
    }

    /**
     * Any exception or a reply other than (ACK counts as failure. On failure the script is started
     * without waiting for it to finish, and the one-second sleep gives it time to come up. The
     * helper is not probed again afterwards.
     */
    private void startUSBSRVTest() {
        boolean success = false;
        try {
            String result = "";
            client.send("TEST".getBytes());
            result = client.receiveString().trim();
            LOGGER.debug("startUSBSRVTest :" + result);
            if (result.equals("(ACK")) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            try {
                String file = System.getProperty("user.dir") + File.separator + "lib" + File.separator + "startusb.sh";
                Runtime.getRuntime().exec(file);
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    public String sendCommand(String usbID, String command) {
        // A blank id returns an empty string without contacting the helper, while a null id throws
        // here, outside the try.
        if (usbID.trim().length() == 0) {
            return "";
        }
        String result = "";
        try {
            synchronized (client) {
                String cmd = UPSCmdutils.cmdtoString(usbID, command);
                client.send(cmd.getBytes());
                byte[] bytes = client.receive();
                StringBuffer sb = new StringBuffer();
                int ch = 0;
                if (bytes != null) {
                    // Copies bytes up to the first carriage return, so reply bytes (ACK\r followed
                    // by more yield (ACK and the rest is dropped. A null reply leaves the result
                    // empty. Signed bytes above 0x7F widen to chars above 0xFF7F.
                    for (int i = 0; i < bytes.length; i++) {
                        ch = bytes[i];
                        LOGGER.debug(ch);
                        if (ch == 0x0d) {
                            break;
                        }
                        sb.append((char) ch);
                    }
                    result = sb.toString();
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
            // The caller gets the exception message in place of a reply, and that message may be
            // null.
            result = e.getMessage();
        }
        return result;
    }

    public String findUSBDevices() {
        String result = "";
        try {
            synchronized (client) {
                startUSBSRVTest();
                String cmd = "findUSBDevices";
                Thread.sleep(500);
                client.send(cmd.getBytes());
                result = client.receiveString().trim();
                LOGGER.debug("findUSBDevices:" + result);
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage());
        }
        return result;
    }

    public void shutdownOS() {
        synchronized (client) {
            try {
                startUSBSRVTest();
                String cmd = "shutdownOS";
                client.send(cmd.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void beep(int time) {
        synchronized (client) {
            try {
                startUSBSRVTest();
                String cmd = UPSCmdutils.actiontoString("beep", "3");
                client.send(cmd.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void suspendOS() {
        synchronized (client) {
            try {
                startUSBSRVTest();
                String cmd = "suspendOS";
                client.send(cmd.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void closeUSBPort(String usbID) {
        synchronized (client) {
            try {
                // Returning inside the try still releases the lock held on client.
                if (usbID.trim().length() == 0) {
                    return;
                }
                startUSBSRVTest();
                String cmd = UPSCmdutils.actiontoString("closeUSBPort", usbID);
                client.send(cmd.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void exitMacServ() {
        // No probe runs first, so this call never starts the helper.
        synchronized (client) {
            String cmd = "EXIT";
            try {
                client.send(cmd.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean setUseCRC(int useCRC) {
        // Always reports false and ignores the argument.
        return false;
    }

}
