/*
 * Declares an empty public class in the protocol package, without members.
 */
package cn.com.selberel.solar.protocol;

public class Test {
}
