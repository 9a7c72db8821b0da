/*
 * Turns P34 setting requests into Modbus holding-register writes and, when enabled, confirms them
 * and copies them to units in the same parallel group. Most setters parse or scale the input,
 * write one register through excuteCommand, and return true. When ifSync is set (ifSyncParallel
 * for setChgManage), they then pause and read back a result. That result is either the same
 * register or a status bit in register 900 or 1518. On a confirmed result with parallel charging
 * enabled, synchronize replays the call by method name on the group's other processors. Any
 * exception, including a failed cast, parse or read, makes the setter return false.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.VolUtil;

import java.util.List;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.BitVector;

public class P34ModbusControlModule extends AbstractControlModule implements IP34ControlModule{

	/**
	 * The handler is cast to ModbusHandler in every command, so any other handler type makes each
	 * setter fail with a caught ClassCastException and return false.
	 */
	public P34ModbusControlModule(Object handler) {
		super(handler);
	}

	/**
	 * Writes one holding register.
	 */
	@Override
	public void excuteCommand(int address, int value) throws Exception {
		((ModbusHandler) getHandler()).writeSingleRegister(address, new SimpleRegister(value));
	}

	
	/**
	 * 设置absorption状态时的电压
	 * @param v 
	 * @return boolean
	 */
	public boolean setAbsorptionVoltage(double v) {
		boolean success = true;
		try {
			// Volts are sent in hundredths and rounded, so 27.5 becomes 2750 and anything finer
			// than 0.01 is rounded off.
			int value = (int)Math.round(v * 100);
			// Register 798 is written, but confirmation comes from bit 4 of status register 900
			// rather than from reading 798 back.
			excuteCommand(798, value);
			if(ifSync){
				Thread.sleep(1000);
				ModbusHandler h = (ModbusHandler)this.getHandler();

				Register[] ret = h.readMultipleRegisters(900, 1);

				BitVector bv = new BitVector(16);

				// setBytes loads the register's two bytes, and toggleAccess(true) changes which
				// end of each byte getBit index 0 refers to; the bit numbers used below depend on
				// this order.
				bv.setBytes(ret[0].toBytes(), 16);
				bv.toggleAccess(true);

				success = bv.getBit(4);
				if(success&&ParallelChargingDao.isEnable()){
					// The name passed must match a method that peer processors can run by name
					// through executeControl, and v is forwarded unscaled so each peer does its
					// own scaling.
					this.synchronize("setAbsorptionVoltage".trim(), v);
				}
			}
		}catch(Exception ex) {
			success = false;
		}
		return success;
	}

	
	/**
	 * 电池过充最大采集保护时间
	 * @param s 
	 * @return boolean
	 */
	public boolean setBatCVChargeTime_(String s) {
		boolean success = true;
		try {
			// Unlike the sibling setters, this parses with Integer.valueOf, so null or non-numeric
			// text throws NumberFormatException and is returned as false.
			int value = Integer.valueOf(s);
			excuteCommand(446, value);
			if(ifSync){
				// 暂停1.5秒后读取下位机设置状态
				Thread.sleep(1500);
				ModbusHandler h = (ModbusHandler)this.getHandler();

				Register[] ret = h.readMultipleRegisters(446,1);

				// Succeeds only if the register holds exactly the value written; writing 120 and
				// reading 120 is true, and any other reading is false.
				success = value == ret[0].getValue();
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatCVChargeTime_".trim(),s);
				}
			}
		}catch(Exception ex) {
			success = false;
		}
		return success;
	}

	
	/**
	 * 均衡最大电流
	 * @param s 
	 * @return boolean
	 */
	public boolean setBatEqualizationMaxCurrent_(String s) {
		boolean success = true;
		try {
			// The same write-then-read-back pattern as setBatCVChargeTime_, but on register 443
			// and parsed by VolUtil.parseInt.
			int value = VolUtil.parseInt(s);
			excuteCommand(443, value);
			if(ifSync){
				// 暂停1.5秒后读取下位机设置状态
				Thread.sleep(1500);
				
				ModbusHandler h = (ModbusHandler)this.getHandler();
				Register[] ret = h.readMultipleRegisters(443, 1);
				success = value == ret[0].getValue();
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatEqualizationMaxCurrent_".trim(),s);
				}
			}
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	
	/** 电池均衡周期
	 * @param s 
	 * @return boolean
	 */
	public boolean setBatEqualizationPeriod_(String s) {
		boolean success = true;
		try {
			int value = VolUtil.parseInt(s);
			// Register 442 is written and then read back for an exact match.
			excuteCommand(442, value);
			if(ifSync){
				// 暂停1.5秒后读取下位机设置状态
				Thread.sleep(1500);

				ModbusHandler h = (ModbusHandler)this.getHandler();
				Register[] ret = h.readMultipleRegisters(442, 1);

				success = value == ret[0].getValue();
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatEqualizationPeriod_".trim(),s);
				}
			}
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	
	/** 均衡持续时间
	 * @param s 
	 * @return boolean
	 */
	public boolean setBatEqualizationTime_(String s) {
		boolean success = true;
		try {
			int value = VolUtil.parseInt(s);
			// Register 441 is written and then read back for an exact match.
			excuteCommand(441, value);
			if(ifSync){
				// 暂停1.5秒后读取下位机设置状态
				Thread.sleep(1500);

				ModbusHandler h = (ModbusHandler)this.getHandler();

				Register[] ret = h.readMultipleRegisters(441, 1);
				success = value == ret[0].getValue();
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatEqualizationTime_".trim(),s);
				}
			}
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	
	/**设置是否允许设置电池均衡
	 * @param s 允许，不允许
	 * @return boolean
	 */
	public boolean setBatEqualization_(String s) {
		boolean success = true;
		try {
			int value = VolUtil.parseInt(s);
			// Register 440 is written and then read back for an exact match.
			excuteCommand(440, value);
			if(ifSync){
				Thread.sleep(1500);
				ModbusHandler h = (ModbusHandler)this.getHandler();
				Register[] ret = h.readMultipleRegisters(440, 1);
				success = value == ret[0].getValue();
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatEqualization_".trim(),s);
				}
			}	
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	
	/**
	 * 均衡电压
	 * @param v 
	 * @return boolean
	 */
	public boolean setBatEqualizedVoltage_(double v) {
		boolean success = true;
		try {
			// Sent in hundredths and rounded, e.g. 28.8 becomes 2880, which must then read back
			// from register 445 unchanged.
			int value = (int)Math.round(v*100);
			excuteCommand(445,value);
			if(ifSync){
				Thread.sleep(1500);
				ModbusHandler h = (ModbusHandler)this.getHandler();

				Register[] ret = h.readMultipleRegisters(445, 1);

				success = value == ret[0].getValue();
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatEqualizedVoltage_".trim(),v);
				}
			}
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	/**
	 * 设置电池欠压报警点
	 */
	public boolean setBatLowWarnVol(double vol) {
		// Returns false without sending anything.
		return false;
	}

	
	/**设置电池额定电压
	 * @param s 
	 */
	public boolean setBatRatedVol(String s) {
		boolean success = true;
		try {
			int value = VolUtil.parseInt(s);
			excuteCommand(188, value);
			if(ifSync){
				// 暂停1秒后读取下位机设置状态
				Thread.sleep(1000);

				ModbusHandler h = (ModbusHandler)this.getHandler();

				// Confirmation is bit 2 of status register 900, not a read of register 188.
				Register[] ret = h.readMultipleRegisters(900, 1);
				BitVector bv = new BitVector(16);

				bv.setBytes(ret[0].toBytes(), 16);
				bv.toggleAccess(true);

				success = bv.getBit(2);
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatRatedVol".trim(),s);
				}
			}	
		}catch(Exception ex){
			success = false;
		}
		return success;
	}
	
		
	/**
	 * 电池均衡保持时间
	 * @param s 
	 * @return boolean
	 */
	public boolean setBatteryEqualizedTimeout_(String s) {
		boolean success = true;
		try {
			int value = VolUtil.parseInt(s);
			excuteCommand(447, value);
			if(ifSync){
				Thread.sleep(1500);
				ModbusHandler h = (ModbusHandler)this.getHandler();

				Register[] ret = h.readMultipleRegisters(447, 1);
				success = value == ret[0].getValue();
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatteryEqualizedTimeout_".trim(),s);
				}
			}	
		}catch(Exception ex) {
			success = false;
		}
		return success;
	}

	
	/**设置电池类型
	 * @param s 
	 * @return boolean
	 */
	public boolean setBatteryType(String s) {
		boolean success = true;
		try {
			int value = VolUtil.parseInt(s);
			// Register 1478 is written, but success is judged from bit 6 of register 900.
			excuteCommand(1478, value);
			if(ifSync){
				// 暂停1秒后读取下位机设置状态
				Thread.sleep(1000);

				ModbusHandler h = (ModbusHandler)this.getHandler();
				Register[] ret = h.readMultipleRegisters(900, 1);
				BitVector bv = new BitVector(16);

				bv.setBytes(ret[0].toBytes(), 16);
				bv.toggleAccess(true);

				success = bv.getBit(6);
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatteryType".trim(),s);
				}
			}	
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	
	/**
	 *设置温补
	 * @param v 
	 * @return boolean
	 */
	public boolean setBtsTemperatureCompensation(double v) {
		boolean success = true;
		try {
			// The cast truncates toward zero, so -0.35 gives -3.5, which becomes -3; tenths finer
			// than that are dropped.
			int value = (int)(v*10);
			// 负值按16位补码写入
			if(value<0){
				// Maps a negative value into the unsigned 16-bit range, e.g. -30 becomes 65506,
				// which is -30 as a 16-bit two's-complement value.
				value = 65536+value;
			}
			excuteCommand(193,value);
			if(ifSync){
				// 暂停1秒后读取下位机设置状态
				Thread.sleep(1000);

				ModbusHandler h = (ModbusHandler)this.getHandler();

				Register[] ret = h.readMultipleRegisters(900, 1);
				BitVector bv = new BitVector(16);

				bv.setBytes(ret[0].toBytes(), 16);
				bv.toggleAccess(true);

				// Confirmation is bit 3 of status register 900.
				success = bv.getBit(3);
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBtsTemperatureCompensation".trim(),v);
				}
			}	
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	
	/**设置功能参数 
	 * @param bit 
	 * @param isEnable 开启或关闭
	 * @return boolean
	 */
	public boolean setCapability(String bit, boolean isEnable) {
		// Returns false without sending anything.
		return false;
	}
	
		
	/**
	 * 设置正常浮充电压
	 * @param v 
	 * @return boolean
	 */
	public boolean setFloatingVoltage(double v) {
		boolean success = true;
		try {
			int value = (int)Math.round(v * 100);
			excuteCommand(187,value);
			if(ifSync){
				// 暂停1秒后读取下位机设置状态
				Thread.sleep(1000);

				ModbusHandler h = (ModbusHandler)this.getHandler();

				Register[] ret = h.readMultipleRegisters(900, 1);
				BitVector bv = new BitVector(16);
				bv.setBytes(ret[0].toBytes(), 16);
				bv.toggleAccess(true);

				// Confirmation is bit 1 of status register 900.
				success = bv.getBit(1);
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setFloatingVoltage".trim(),v);
				}
			}	
		}catch(Exception ex) {
			success = false;
		}
		return success;
	}

	
	/** 设置最大充电电流
	 * @param s 
	 * @return boolean
	 */
	public boolean setMaxChargingCurrent(String s) {
		boolean success  = true;
		 try{
			 int value = VolUtil.parseInt(s);
			 excuteCommand(1457, value);
			 
			 // Unlike the other setters, the pause and the read of bit 2 of register 1518 run
			 // whatever ifSync holds, and no synchronize follows.
			 Thread.sleep(1000);
			 ModbusHandler h= (ModbusHandler)this.getHandler();
			 Register[] ret=h.readMultipleRegisters(1518, 1);
			 
			 BitVector bv=new BitVector(16);
			 
			 bv.setBytes(ret[0].toBytes(),16);
			 bv.toggleAccess(true);
			 
			 success=bv.getBit(2);		
		 }catch(Exception ex){
			 success = false;
		 }
		 return success;
	}
	
	
	/**
	 * 功率因数输出值
	 * @return boolean
	 */
	public boolean setPF() {
		boolean success  = true;
		try {
			// Writes the fixed value 0x8000 (32768) to register 48 with no read-back, so true only
			// means the write raised no exception.
			excuteCommand(48, 0x8000);
		}catch(Exception ex) {
			success = false;
		}
		return success;
	}



	/** 设置遥测电池检测
	 * @param value 
	 * @return boolean
	 */
	public boolean setRemoteBatDetect(String value) {
		// Returns false without sending anything.
		return false;
	}



	/**
	 * 设置充电管理
	 * @param m 状态
	 * @param mode 时间
	 * @return boolean
	 */
	public boolean setChgManage(int m, int mode) {
		boolean success = true;
		try {
			excuteCommand(433, m);
			excuteCommand(434, mode);
			// Gated on ifSyncParallel rather than ifSync because this setter replays through the
			// two-argument synchronize, which clears that flag.
			if(ifSyncParallel){
				Thread.sleep(1500);

				ModbusHandler h = (ModbusHandler)this.getHandler();
				// One request reads registers 433 and 434 together, and both must equal m and mode
				// for success.
				Register[] ret = h.readMultipleRegisters(433, 2);

				if(m == ret[0].getValue() && mode == ret[1].getValue()) {
					success = true;
					if(success&&ParallelChargingDao.isEnable()){
						this.synchronize("setChgManage".trim(),m,mode);
					}
				} else {
					success = false;
				}
			}
		}catch(Exception ex){
			success = false;
		}
		return success;
	}

	@Override
	public boolean setBatEqualizationActivate(int value) {
	
		boolean success = true;
		try {
			excuteCommand(816, value);
			if(ifSync){
				// 暂停1秒后读取下位机设置状态
				Thread.sleep(1000);
				ModbusHandler h = (ModbusHandler)this.getHandler();
	
				Register[] ret = h.readMultipleRegisters(1518,1);
				BitVector bv = new BitVector(16);
				bv.setBytes(ret[0].toBytes(), 16);
				bv.toggleAccess(true);
				// Confirmation is bit 1 of register 1518, the same register setMaxChargingCurrent
				// checks at bit 2.
				success = bv.getBit(1);
				
				if(success&&ParallelChargingDao.isEnable()){
					this.synchronize("setBatEqualizationActivate".trim(),value);
				}
			}
		}catch(Exception ex){
			success = false;
		}
		return success;
	}


	/**
	 * The loop skips this unit's own serial number and any serial with no registered processor.
	 * ifSync is cleared while peers run and restored in finally even if a peer throws. A peer
	 * exception reaches the calling setter, which then returns false even though its own write
	 * succeeded.
	 */
	public void synchronize(String method, Object state) {
		ifSync = false;
		try {
			String serialNo = ((ModbusHandler)getHandler()).getSerialNo();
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


	/**
	 * This is the two-value form used by setChgManage. It keeps ifSyncParallel cleared during the
	 * replay and restores it in finally.
	 */
	public void synchronize(String method, Object state1, Object state2) {
		ifSyncParallel = false;
		try {
			String serialNo = ((ModbusHandler)getHandler()).getSerialNo();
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
