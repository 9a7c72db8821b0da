package cn.com.selberel.solar.beanbag;

/**
 * Declares no members of its own; all state comes from BeanBag.
 */
public class P90BeanBag extends BeanBag {

}
