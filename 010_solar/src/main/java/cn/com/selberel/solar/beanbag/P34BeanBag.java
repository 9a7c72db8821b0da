package cn.com.selberel.solar.beanbag;

/**
 * Adds no members; it differs from BeanBag only by its type.
 */
public class P34BeanBag extends BeanBag {}
