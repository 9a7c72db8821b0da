package cn.com.selberel.test;

/**
 * Switches for the developers' trace output.
 */
public class Test_Debug {

	public static boolean DEBUG_WEI = false;
}
