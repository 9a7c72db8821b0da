// Stand-in for the install4j runtime (com.install4j.runtime.launcher.UnixLauncher), which cannot
// be had here. It prints the launch request the generated launcher hands it, then starts the named
// class's static method with the arguments if that class is on the class path; the install4j
// Uninstaller class is part of the runtime, so here it is reported as absent.
package com.install4j.runtime.launcher;

import java.lang.reflect.Method;
import java.util.Properties;
import java.util.TreeSet;

public class UnixLauncher {

	public static void start(String mainClass, String methodName, String launcherKey, Properties properties, String[] args) {
		System.out.println("launcher id: " + System.getProperty("install4j.launcherId") + ", swt: " + System.getProperty("install4j.swt"));
		System.out.println("start " + mainClass + "." + methodName + " (" + launcherKey + "), " + args.length + " argument(s)");
		for (String key : new TreeSet<String>(properties.stringPropertyNames())) {
			System.out.println("  " + key + " = " + properties.getProperty(key));
		}
		Class<?> c;
		try {
			c = Class.forName(mainClass);
		} catch (ClassNotFoundException e) {
			System.out.println(mainClass + " is not on the class path (install4j runtime): not started");
			return;
		}
		try {
			Method m = c.getMethod(methodName, String[].class);
			m.invoke(null, (Object) args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
