package cn.com.selberel.solar.util;

/**
 * The desktop's name for the serial-port helpers of cn.com.selberel.util.SerialUtil.
 */
public class SerialUtil extends cn.com.selberel.util.SerialUtil {
}
