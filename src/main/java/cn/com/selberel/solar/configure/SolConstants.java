/*
 * Adds two non-final static ints to the inherited constants, so callers can reassign them.
 */
package cn.com.selberel.solar.configure;

import cn.com.selberel.solar.constants.Constants;

public class SolConstants extends Constants {

    /**
     * 是否存在MAC地址
     */
    public static int HAS_MAC = 0;

    public static int HASMAC_TIMESOUT = 2;

}
