package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.data.bean.LedParameter;

/**
 * A protocol whose device has a settable LED strip.
 */
public interface ILedable {

	LedParameter getLedParameter();
}
