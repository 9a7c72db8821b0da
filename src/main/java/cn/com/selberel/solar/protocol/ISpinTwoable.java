package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.data.bean.SpinnerTwoParameter;

/**
 * A protocol with settings made of two spinners in one row (a start and an end time).
 */
public interface ISpinTwoable {

	SpinnerTwoParameter getSpinnerTwoParameter();
}
