/*
 * Declares a protocol variant that inherits all behaviour from P17 unchanged.
 */
package cn.com.selberel.solar.protocol;

public class P176KW extends P17 {
	
}
