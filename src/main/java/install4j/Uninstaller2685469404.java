/*
 * Launches the uninstaller through install4j's UnixLauncher. main first sets two system
 * properties, then passes UnixLauncher.start a fixed class name, a mode string, an identifier, the
 * properties built by getProperties and the command-line arguments.
 */
package install4j;

import com.install4j.runtime.launcher.UnixLauncher;

import java.util.Properties;

public final class Uninstaller2685469404 {

    private Uninstaller2685469404() {}

    public static void main(String[] args) {
        // These are set before start is called, so they are already in place when the launcher
        // runs.
        System.setProperty("install4j.launcherId", "uninstaller");
        System.setProperty("install4j.swt", "false");
        UnixLauncher.start("com.install4j.runtime.installer.Uninstaller", "launch", "64d41994", getProperties(), args);
    }

    private static Properties getProperties() {
        // A new Properties object is built on every call. All of its keys and values are fixed
        // strings.
        Properties properties = new Properties();
        properties.setProperty("10005", "1");
        properties.setProperty("10011", "1");
        properties.setProperty("102", "0");
        properties.setProperty("104", "0");
        properties.setProperty("106", "1");
        properties.setProperty("125", "1");
        properties.setProperty("148", "1");
        properties.setProperty("158", "0");
        properties.setProperty("162", "0");
        properties.setProperty("164", "1");
        // Relative path with a space in it.
        properties.setProperty("executablePath", ".install4j/SolarPower Uninstaller");
        return properties;
    }
}
