/*
 * Implements the same P34 setting interface over SNMP. Each setter sends one value as text to a
 * fixed OID through the private set helper, always with data type 4. It returns whatever the
 * handler reports, with no read-back and no pause. After a successful set with parallel charging
 * enabled and ifSync set (ifSyncParallel for setChgManage), synchronize replays the call by method
 * name on the group's other processors. A failure inside set is logged and returns false.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.VolUtil;

import java.util.List;

import org.apache.log4j.Logger;

public class P34SNMPControlModule extends AbstractControlModule implements IP34ControlModule {
	/**
	 * Only the private set helper writes to this logger.
	 */
	private static Logger logger = Logger.getLogger(P34SNMPControlModule.class);

	public P34SNMPControlModule(Object handler) {
		super(handler);
	}

	
	public boolean setAbsorptionVoltage(double value) {
		boolean ret = false;
		// The value is sent in hundredths, rounded to the nearest, so 27.5 is sent as "2750".
		int mibValue = (int)Math.round(value * 100);
		// Here ifSync only gates the peer replay, because there is no read-back step to skip.
		ret = this.set(".1.2.14.70", mibValue + "", 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setAbsorptionVoltage".trim(),value);
		}
		return ret;
	}
	
	public boolean setBatCVChargeTime_(String value) {
		boolean ret = false;
		// The string is sent as given, without parsing or scaling.
		ret = this.set(".1.2.14.77", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatCVChargeTime_".trim(),value);
		}
		return ret;
	}


	public boolean setBatEqualizationMaxCurrent_(String value) {
		boolean ret = false;
		ret = this.set(".1.2.14.75", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatEqualizationMaxCurrent_".trim(),value);
		}
		return ret;
	}

	public boolean setBatEqualizationPeriod_(String value) {
		boolean ret = false;
		ret = this.set(".1.2.14.74", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatEqualizationPeriod_".trim(),value);
		}
		return ret;
	}


	public boolean setBatEqualizationTime_(String value) {
		boolean ret = false;
		ret = this.set(".1.2.14.73", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatEqualizationTime_".trim(),value);
		}
		return ret;
	}


	/**
	 * .1.2.14.72 ...
	 */
	public boolean setBatEqualization_(String value) {
		boolean ret = false;
		ret = this.set(".1.2.14.72", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatEqualization_".trim(),value);
		}
		return ret;
	}


	public boolean setBatEqualizedVoltage_(double value) {
		boolean ret = false;
		int mibValue = (int)Math.round(value * 100);
		ret = this.set(".1.2.14.76", mibValue + "", 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatEqualizedVoltage_".trim(),value);
		}
		return ret;
	}

	
	
	/**
	 * .1.2.14.49
	 */
	public boolean setBatLowWarnVol(double vol) {
		boolean ret = false;
		// Unlike the Modbus module, this setter writes, e.g. 10.5 becomes "1050".
		int mibValue = (int)Math.round(vol * 100);
		ret = this.set(".1.2.14.49", mibValue + "", 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatLowWarnVol".trim(),vol);
		}
		return ret;
	}

	/**
	 * .1.2.2.15
	 */
	public boolean setBatRatedVol(String value) {
		boolean ret = false;
		ret = this.set(".1.2.2.15", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatRatedVol".trim(),value);
		}
		return ret;
	}


	public boolean setBatteryEqualizedTimeout_(String value) {
		boolean ret = false;
		ret = this.set(".1.2.14.78", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatteryEqualizedTimeout_".trim(),value);
		}
		return ret;
	}


	/**
	 * .1.2.11.5
	 */
	public boolean setBatteryType(String value) {
		boolean ret = false;
		ret = this.set(".1.2.11.5", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatteryType".trim(),value);
		}
		return ret;
	}


	public boolean setBtsTemperatureCompensation(double value) {
		boolean ret = false;
		// The value is truncated toward zero and sent as signed text, e.g. -1.5 becomes "-15"; it
		// is not converted to 16-bit two's complement as in the Modbus module.
		int mibValue = (int)(value * 10);
		ret = this.set(".1.2.14.71", mibValue + "", 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBtsTemperatureCompensation".trim(),value);
		}
		
		return ret;
	}

	public boolean setCapability(String x, boolean isEnable) {
		return false;
	}


	/**
	 * 状态与时间合并为 state * 1000 + state_time 写入
	 */
	public boolean setChgManage(int state, int state_time) {
		boolean ret = false;
		// For example, state 2 with state_time 30 gives "2030"; the two parts stay separable only
		// while state_time is between 0 and 999.
		int mibValue = state * 1000 + state_time;
		ret = this.set(".1.2.14.79", mibValue + "", 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSyncParallel){
			synchronize("setChgManage".trim(),state,state_time);
		}
		return ret;
	}


	public boolean setFloatingVoltage(double value) {
		boolean ret = false;
		int mibValue = (int)Math.round(value * 100);
		ret = this.set(".1.2.14.57", mibValue + "", 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setFloatingVoltage".trim(),value);
		}
		return ret;
	}


	public boolean setMaxChargingCurrent(String value) {
		int mibValue = VolUtil.parseInt(value);
		// There is no synchronize, so this setting is never copied to peers.
		return this.set(".1.2.14.34", mibValue + "", 4);
	}


	public boolean setPF() {
		// Always sends the fixed text "1" to this OID.
		return this.set(".1.2.14.17", "1", 4);
	}

	public boolean setRemoteBatDetect(String value) {
		boolean ret = false;
		ret = this.set(".1.2.11.10", value, 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setRemoteBatDetect".trim(),value);
		}
		return ret;
	}


	/**
	 * .1.2.14.80
	 */
	public boolean setBatEqualizationActivate(int value) {
		boolean ret = false;
		ret = this.set(".1.2.14.80", value + "", 4);
		if(ret&&ParallelChargingDao.isEnable()&&ifSync){
			synchronize("setBatEqualizationActivate".trim(),value);
		}
		return ret;
	}


	public SNMPHandler getHandler() {
		SNMPHandler handler = null;
		try {
			// If the cast fails, the trace is printed and null is returned. set then fails on the
			// null handler, logs the error and returns false, while synchronize would throw.
			handler = (SNMPHandler)super.getHandler();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return handler;
	}
	
	
	/**基础 执行类 
	 * @param iso 
	 * @param value
	 * @param dataType
	 * @return
	 */
	private boolean set(String iso, String value, int dataType) {
		try {
			return this.getHandler().set(iso, value, dataType);
		} catch(Exception ex) {
			// The exception is logged here and converted to false, so callers never see SNMP
			// errors as exceptions.
			logger.error("oid:" + iso + "-" + "value:" + value + "-" + "exception:" + ex.getMessage());
		}
		return false;
	}


	public void synchronize(String method, Object state) {
		// As in the Modbus module, this skips its own serial and serials without a processor. It
		// clears ifSync while peers run and restores it in finally.
		ifSync = false;
		try {
			String serialNo = getHandler().getSerialNo();
			List<String> lsNo = parallelchg.qryItemsOfSameGroup(serialNo);
			for (String sn : lsNo) {
				if(sn.equals(serialNo)) continue;
				AbstractProcessor processor = GlobalProcessors.findProcessorBySerialno(sn);
				if(processor == null) continue;
				processor.executeControl(method,new Object[]{state});
			}
		} finally {
			ifSync = true;
		}
	}


	public void synchronize(String method, Object state1, Object state2) {
		ifSyncParallel = false;
		try {
			String serialNo = getHandler().getSerialNo();
			List<String> lsNo = parallelchg.qryItemsOfSameGroup(serialNo);
			for (String sn : lsNo) {
				if(sn.equals(serialNo)) continue;
				AbstractProcessor processor = GlobalProcessors.findProcessorBySerialno(sn);
				if(processor == null) continue;
				processor.executeControl(method,new Object[]{state1,state2});
			}
		} finally {
			ifSyncParallel = true;
		}
	}
}
