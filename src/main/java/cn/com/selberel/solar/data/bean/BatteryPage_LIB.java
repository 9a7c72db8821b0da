/*
 * Declares an empty class; it has no fields or methods, so instances carry no state.
 */
package cn.com.selberel.solar.data.bean;

public class BatteryPage_LIB {
}
