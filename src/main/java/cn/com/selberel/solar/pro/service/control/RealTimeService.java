/*
 * Declares one-shot device commands, each aimed at a processor key and returning a boolean: grid
 * self-test, feeding on and off, output on and off, battery activation and energy reset.
 */
package cn.com.selberel.solar.pro.service.control;

public interface RealTimeService {

	public abstract boolean gridSelfTest(String processorKey);
	
	public abstract boolean enaFeeding(String processorKey);
	
	public abstract boolean disFeeding(String processorKey);
	
	public abstract boolean outputOn(String processorKey);
	
	public abstract boolean outputOff(String processorKey);
	
	public abstract boolean batLiActive(String processorKey);
	
	public abstract boolean clearEnergy(String processorKey);
}
