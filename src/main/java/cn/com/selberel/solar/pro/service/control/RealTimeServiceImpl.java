/*
 * Forwards each command to one ControlService call for the processor key: feeding enable and
 * disable go to epoOn and epoOff, and output on and off go to remoteTurnOn and remoteTurnOff.
 */
package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.webservice.ControlService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("realTimeService")
public class RealTimeServiceImpl implements RealTimeService {

	@Autowired
	private ControlService controlService;
	
	@Override
	public boolean gridSelfTest(String processorKey) {

		return controlService.gridTest(processorKey);
	}

	@Override
	public boolean enaFeeding(String processorKey) {

		return controlService.epoOn(processorKey);
	}

	@Override
	public boolean disFeeding(String processorKey) {

		return controlService.epoOff(processorKey);
	}

	@Override
	public boolean outputOn(String processorKey) {

		return controlService.remoteTurnOn(processorKey);
	}

	@Override
	public boolean outputOff(String processorKey) {

		return controlService.remoteTurnOff(processorKey);
	}

	@Override
	public boolean batLiActive(String processorKey) {

		return controlService.activeLiFeBattery(processorKey);
	}

	/**
	 * clearAll runs only after clearEnergy returns true. The value returned comes from clearEnergy
	 * alone, so the outcome of clearAll does not change it.
	 */
	@Override
	public boolean clearEnergy(String processorKey) {

		boolean result = controlService.clearEnergy(processorKey);
		
		if(result) {
			controlService.clearAll(processorKey);
		}
		
		return result;
	}

}
