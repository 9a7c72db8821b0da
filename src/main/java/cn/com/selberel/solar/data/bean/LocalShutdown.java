/*
 * Holds one package-private shutdown time String, with no accessors.
 */
package cn.com.selberel.solar.data.bean;

public class LocalShutdown
{
	String ShutdownTime;// 停机,关机时间

}
