/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package cn.com.selberel.solar.data.bean;

public class MoreInfo {
}
