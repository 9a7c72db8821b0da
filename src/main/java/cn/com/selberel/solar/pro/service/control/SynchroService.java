/*
 * Contract for listing, adding and deleting energy synchronisation plans, and for starting a
 * synchronisation for a set of serial numbers.
 */
package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;

import java.util.List;
import java.util.Map;

public interface SynchroService {

	List<SynchroEnergyPlan> queryPlans();

	boolean addPlan(Map<String, Object> map);

	boolean deletePlan(String serialno);

	boolean synchroEnergy(Map<String, Object> map);

}
