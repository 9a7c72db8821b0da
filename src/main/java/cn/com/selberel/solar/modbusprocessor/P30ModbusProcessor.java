/*
 * Polls a device that speaks the P30 protocol over Modbus and decodes its registers into the beans
 * of a P30BeanBag, raising warning and fault events as status bits change. pollQuery drives each
 * cycle: it re-reads machine info, configuration and capability when refreshConfig is set, closes
 * the processor if the parallel type or serial number changed, then reads live values in single
 * mode or hands off to pollQueryParallel. That path selects each unit index, decodes it with
 * explainQPGSN and keeps one ParallSubProcessor per other serial in subMap and GlobalProcessors.
 * queryMachineInfo sets the parallel type and unit count both paths depend on.
 */
package cn.com.selberel.solar.modbusprocessor;

import cn.com.selberel.solar.beanbag.P30BeanBag;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.control.P30ModbusControlModule;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P30;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.BeanUtil;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.ParameterJDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.util.BitVector;

public class P30ModbusProcessor extends AbstractModbusProcessor {

	/**
	 * Divisor for register values scaled by ten, e.g. raw 2301 gives 230.1.
	 */
	public static final double DOUBLE_TEN = 10.0;
	/**
	 * Divisor for values scaled by one hundred, used for frequencies in the parallel register
	 * block, e.g. raw 5000 gives 50.0.
	 */
	public static final double DOUBLE_HUNDRED = 100.0;
	public static final int INT_TEN = 10;
	/**
	 * Set until the first poll has read the configuration, and while decoding a parallel unit
	 * whose config-changed bit is up. Cleared once pollQuery has re-read the configuration.
	 */
	public boolean refreshConfig = true;
	/**
	 * Parallel type captured on the first poll; any later poll that finds _paralleltype different
	 * from this value closes the processor and returns false.
	 */
	public int _preparalleltype = 0;
	/**
	 * True until pollQuery has taken the parallel-type snapshot; nothing in this class sets it
	 * back to true.
	 */
	public boolean bfirsttime = true;
	/**
	 * Assigned by queryConfigData from BeanUtil; pollQuery and queryMachineInfo declare locals of
	 * the same name that hide this field inside those methods.
	 */
	protected MachineInfo machineInfo;

	/**
	 * Constructor
	 * 
	 * @param handler
	 */
	public P30ModbusProcessor(ModbusHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		// Creates the bean bag for this processor; sub processors made in pollQueryParallel each
		// get their own P30BeanBag instead of sharing this one.
		this._beanbag = new P30BeanBag();
	}

	/*
	 * Initialize the Control Module
	 */
	@Override
	protected void initControlModule() {
		// Builds the control module on this processor's Modbus handler.
		this._control = new P30ModbusControlModule(this.getHandler());
	}

	/*
	 * Initialize the Protocol data
	 */
	@Override
	public void initProtocol() {
		// Copies the protocol's identity and rating data into the protocolinfo bean; a failure
		// reading the serial number is only logged, so the more-info field is still set after it.
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
		info.setProdid(this._protocol.getProtocolID());
		info.setBaseInfo(this._protocol.getBaseInfo());
		info.setProductInfo(this._protocol.getProductInfo());
		info.setRatingInfo(this._protocol.getRatingInfo());
		try {
			info.setSerialno(this._protocol.getSerialNo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		info.setMoreInfo(this._protocol.getMoreInfo());
	}

	/**
	 * Query work information, and store the query result in bean
	 */
	public boolean pollQuery() {

		try {
			// Local lookup of the machineinfo bean, used below for the MPPT count and the rated
			// apparent power; it hides the field of the same name.
			MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
			ModbusHandler handler = this.getHandler();
			// Without a handler nothing can be read, so the processor is closed and the poll
			// reports failure.
			if (handler == null) {
				this.close();
				return false;
			}

			// Re-reads slow-changing data on the first poll and whenever explainQPGSN saw a unit's
			// config-changed bit; machine info is read first, and since queryMachineInfo also sets
			// _paralleltype, the parallel-type check just below compares the freshly read value.
			if (refreshConfig) {
				this.getProtocol().setDelayChanging(true);
				this.queryMachineInfo();
				this.queryConfigData();
				this.queryCapability();
				refreshConfig = false;
			}

			// Delay-changing is switched off again unless the parameter dialog's query thread flag
			// is set, in which case it stays as set above.
			if (!ParameterJDialog.startQueryThread) {
				this.getProtocol().setDelayChanging(false);
			}

			// The first poll records the parallel type that queryMachineInfo set; on a later poll
			// a change, e.g. output mode read as nonzero after being 0 so the type goes from 0 to
			// 1, closes this processor and returns false.
			if (bfirsttime) {
				this._preparalleltype = this._paralleltype;
				bfirsttime = false;
			} else {
				if (this._preparalleltype != this._paralleltype) { // parellel mode changed
					this.close();
					return false;
				}
			}

			// If the handler's serial number no longer matches this processor's, the processor
			// closes and the poll fails before any live data is read.
			if (!this.getSerialNo().equals(handler.getSerialNo())) {
				this.close();
				return false;
			}

			// Any nonzero parallel type takes the parallel path, and its boolean becomes this
			// poll's result.
			if (this._paralleltype != 0) {
				return this.pollQueryParallel();
			} else {

				WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
				workInfo.setProdid(this._protocol.getProtocolID());
				workInfo.setSerialno(handler.getSerialNo());
				// Register 0xd0 holds the work mode as text: its two bytes are turned into a
				// String with the platform charset, trimmed and matched against single letters,
				// and any other text leaves Standby Mode.
				Register[] regs = handler.readMultipleRegisters(0xd0, 1);

				String workMode = new String(regs[0].toBytes()).trim();
				workInfo.setWorkMode("Standby Mode");
				if (workMode.equals("P")) {
					workInfo.setWorkMode("Power On Mode");
				} else if (workMode.equals("S")) {
					workInfo.setWorkMode("Standby Mode");
				} else if (workMode.equals("L")) {
					workInfo.setWorkMode("Line Mode");
				} else if (workMode.equals("B")) {
					workInfo.setWorkMode("Battery Mode");
				} else if (workMode.equals("F")) {
					workInfo.setWorkMode("Fault Mode");
				} else if (workMode.equals("D")) {
					workInfo.setWorkMode("Shutdown Mode");
				} else if (workMode.equals("H")) {
					workInfo.setWorkMode("Power Saving Mode");
				}

				regs = handler.readMultipleRegisters(0xd1, 1);
				// Grid and output voltage and frequency in single mode are all scaled by ten, e.g.
				// raw 500 gives 50.0.
				workInfo.setGridVoltageR(regs[0].getValue() / DOUBLE_TEN);

				regs = handler.readMultipleRegisters(0xd5, 1);
				workInfo.setGridFrequency(regs[0].getValue() / DOUBLE_TEN);

				// One read of seven registers from 0xd8: index 0 output voltage, 1 and 2 the
				// register pair for active power, 3 output frequency, 5 load percent and 6 bus
				// voltage; index 4 is not read.
				regs = handler.readMultipleRegisters(0xd8, 7);
				workInfo.setAcOutputVoltageR(regs[0].getValue() / DOUBLE_TEN);
				workInfo.setAcOutputFrequency(regs[3].getValue() / DOUBLE_TEN);
				workInfo.setAcOutputActivePower((int) convert2Regiters(regs[1], regs[2]));
				workInfo.setOutputLoadPercent(regs[5].getValue());
				workInfo.setPBUSVoltage(regs[6].getValue());

				regs = handler.readMultipleRegisters(0x185, 2);
				// Apparent power comes from its own register pair at 0x185, passed to
				// convert2Regiters the same way as the active-power pair.
				workInfo.setAcOutputApparentPower((int) convert2Regiters(regs[0], regs[1]));

				// Read battery voltage
				regs = handler.readMultipleRegisters(0xe0, 1);
				// Battery voltage here is scaled by one hundred rather than ten, e.g. raw 5240
				// gives 52.4.
				workInfo.setPBatteryVoltage(regs[0].getValue() / 100.0);

				regs = handler.readMultipleRegisters(0xe2, 1);
				workInfo.setBatteryCapacity(regs[0].getValue());

				// Read battery Charging Current
				regs = handler.readMultipleRegisters(0xe3, 1);
				workInfo.setChargingCurrent(regs[0].getValue());

				if (machineInfo.getMpptTrackNumber() == 2) {
					workInfo.setChargingCurrent(regs[0].getValue());
				}

				// Read PV input voltage1
				regs = handler.readMultipleRegisters(0xea, 1);
				workInfo.setPvInputVoltage1(regs[0].getValue() / DOUBLE_TEN);

				// Get current time
				workInfo.setCurrentTime(new Date());
				
				
				// Five registers from 0x127: index 0 PV input current, 2 and 3 the battery
				// discharge current pair, 4 a status bit word decoded below; index 1 is not read.
				Register[] register = handler.readMultipleRegisters(0x127, 5);
				// current
				workInfo.setPvInputCurrent(register[0].getValue());
				workInfo.setBatDisCurrent((int) this.convert2Regiters(register[2], register[3]));
				
				// status bits
				BitVector bits = new BitVector(16);
				// The bit word is loaded from the register's two bytes and its access order is
				// switched with toggleAccess(true) before any getBit, so every bit index below is
				// read under that order.
				bits.setBytes(register[4].toBytes(), 16);
				bits.toggleAccess(true);

				// customer version flag
				if (bits.getBit(0)) {
					workInfo.setCustomerV("1");
				} else {
					workInfo.setCustomerV("0");
				}
				
				// Bit 1 triggers a full re-read of machine info, capability and configuration
				// inside this poll with delay-changing switched on first; bit 2 re-reads machine
				// info only, and both can run in the same poll.
				if (bits.getBit(1)) {
					this.getProtocol().setDelayChanging(true);
					this.queryMachineInfo();
					this.queryCapability();
					this.queryConfigData();
				}

				if (bits.getBit(2)) {
					this.queryMachineInfo();
				}

				if (bits.getBit(3)) {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}

				if (bits.getBit(5)) {
					workInfo.setChargeOn(true);
				} else {
					workInfo.setChargeOn(false);
				}

				if (bits.getBit(6)) {
					workInfo.setSCCchargeOn(true);
				} else {
					workInfo.setSCCchargeOn(false);
				}

				if (bits.getBit(7)) {
					workInfo.setACchargeOn(true);
				} else {
					workInfo.setACchargeOn(false);
				}
				
				// For a rating that P30.is4to5k accepts, PV charging is always 1; for one that
				// is1to3k accepts, the two branches together give 1 whenever bits 5 and 6 are both
				// set, whatever bit 7 holds; any other rating leaves the previous value.
				if (machineInfo != null) {
					if (P30.is4to5k(machineInfo.getAcOutputRatingApparentPower())) {
						workInfo.setIsPVCharging(1);
					} else if (P30.is1to3k(machineInfo.getAcOutputRatingApparentPower())) {
						if (bits.getBit(5) && bits.getBit(6) && !bits.getBit(7)) {
							workInfo.setIsPVCharging(1);
						} else if (bits.getBit(5) && bits.getBit(6) && bits.getBit(7)) {
							workInfo.setIsPVCharging(1);
						} else {
							workInfo.setIsPVCharging(0);
						}
					}
				}

				// If charging is on but neither the solar nor the utility flag is set, the charge
				// source keeps whatever value it had before this poll.
				if (workInfo.isChargeOn()) {
					if (workInfo.isSCCchargeOn() && workInfo.isACchargeOn()) {
						workInfo.setChargeSource("Solar and Utility");
					} else if (workInfo.isSCCchargeOn()) {
						workInfo.setChargeSource("Solar");
					} else if (workInfo.isACchargeOn()) {
						workInfo.setChargeSource("Utility");
					}
				} else {
					workInfo.setChargeSource("---");
				}

				// With a load present in any mode other than Line or Battery, the load source
				// keeps its previous value.
				if (workInfo.isHasLoad()) {
					if (workInfo.getWorkMode().equals("Line Mode")) {
						workInfo.setLoadSource("Utility");
					} else if (workInfo.getWorkMode().equals("Battery Mode")) {
						workInfo.setLoadSource("Battery");
					}
				} else {
					workInfo.setLoadSource("---");
				}

				// 获取从机信息保存
				if (this.executeControl("setParallelIndex", new Object[] { 0 })) {

					// After parallel index 0 is selected, register 0x15F is read as text and only
					// the exact text "1" fills the workfault bean through explainQPGSN0; if the
					// selection fails, this step is skipped and the poll still returns true.
					Register[] reg = handler.readMultipleRegisters(0x15F, 1);
					String isParallelNumExist = new String(reg[0].toBytes()).trim();

					if (isParallelNumExist.equals("1")) {
						explainQPGSN0(this);
					}
				}

				// Reached only when every read above succeeded; any exception from a read goes to
				// the catch below and makes the poll return false.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Read the data of parallel unit 0 into the fault work info bean
	 * 
	 * @param processor
	 */
	public void explainQPGSN0(AbstractProcessor processor) {
		try {
			// Decodes the same 30-register block as explainQPGSN into the processor's workfault
			// bean, skipping the status word and configuration fields, and always reads through
			// this processor's handler whatever processor is passed in.
			WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workfault");
			workInfo.setProdid(this._protocol.getProtocolID());
			workInfo.setSerialno(processor.getSerialNo());
			ModbusHandler handler = this.getHandler();

			// Block layout from 0x167: index 0 mode letter, 1 fault code, 2 to 5 grid and output
			// voltage and frequency, 6 to 9 two power pairs, 10 to 14 load, battery and PV values,
			// 15 to 20 totals, 27 to 29 PV current and the discharge pair.
			Register[] regs = handler.readMultipleRegisters(0x167, 30);
			String workMode = new String(regs[0].toBytes()).trim();
			workInfo.setWorkMode("Standby Mode");
			if (workMode.equals("P")) {
				workInfo.setWorkMode("Power On Mode");
			} else if (workMode.equals("S")) {
				workInfo.setWorkMode("Standby Mode");
			} else if (workMode.equals("L")) {
				workInfo.setWorkMode("Line Mode");
			} else if (workMode.equals("B")) {
				workInfo.setWorkMode("Battery Mode");
			} else if (workMode.equals("F")) {
				workInfo.setWorkMode("Fault Mode");
			} else if (workMode.equals("D")) {
				workInfo.setWorkMode("Shutdown Mode");
			} else if (workMode.equals("H")) {
				workInfo.setWorkMode("Power Saving Mode");
			}
			
			 // 输入电压 
			workInfo.setGridVoltageR(regs[2].getValue() / DOUBLE_TEN);
			// 输入频率 
			workInfo.setGridFrequency(regs[3].getValue() / DOUBLE_HUNDRED);
			// 输出电压
			workInfo.setAcOutputVoltageR(regs[4].getValue()	/ DOUBLE_TEN);
			// 输出频率
			workInfo.setAcOutputFrequency(regs[5].getValue() / DOUBLE_HUNDRED);
			// 输出视在功率 
			workInfo.setAcOutputApparentPower((int) this.convert2Regiters(regs[6], regs[7]));
			// 输出有功功率
			workInfo.setAcOutputActivePower((int) this.convert2Regiters(regs[8], regs[9]));
			// 输出负载百分比
			workInfo.setOutputLoadPercent(regs[10].getValue());

			// 电池电压  
			workInfo.setPBatteryVoltage(regs[11].getValue() / DOUBLE_TEN);
			// 电池充电电流 
			workInfo.setChargingCurrent(regs[12].getValue());
			// 电池容量 
			workInfo.setBatteryCapacity(regs[13].getValue());
			// PV输入电压
			workInfo.setPvInputVoltage1(regs[14].getValue() / DOUBLE_TEN);

			// 总充电电流
			workInfo.setTtlChargingCurrent(regs[15].getValue());

			// 总视在功率 
			workInfo.setAcTtlOutputApparentPower((int) convert2Regiters(regs[16], regs[17]));
			// 总有功功率 
			workInfo.setAcTtlOutputActivePower((int) convert2Regiters(regs[18], regs[19]));
			// 总负载百分比  
			workInfo.setAcTtlOutputPercent(regs[20].getValue());

			// 获取当前时间 
			workInfo.setCurrentTime(new Date());
			// PV input current 
			workInfo.setPvInputCurrent(regs[27].getValue());
			// battery discharge current
			workInfo.setBatDisCurrent((int) this.convert2Regiters(regs[28], regs[29]));

			// 故障信息
			String faultcode = new String(regs[1].toBytes()).trim();
			// Fault values under 10 are rebuilt as two digits, e.g. 7 becomes "07"; from 10 upward
			// the trimmed text of the register's two bytes is passed on as the code.
			int fCode = regs[1].getValue();
			if (fCode < 10) {
				faultcode = "0" + fCode;
			}
			FaultHandler.doFaultEvent(workInfo, faultcode);

		} catch (Exception e) {
			// Any exception is only logged, so the workfault bean can then hold new values for
			// fields set before the failure and older values for the rest.
			e.printStackTrace();
		}
	}

	/**
	 * 获取并解析并联模式下并联机信息
	 *  
	 * @return
	 */
	public synchronized boolean pollQueryParallel() {
		// Serials seen in this pass go into curList; sub processors whose serial is missing from
		// it are gathered into delList and dropped after the scan.
		boolean result = true;
		int parall_i = 0;
		ArrayList<String> curList = new ArrayList<String>();
		ArrayList<String> delList = new ArrayList<String>();

		ModbusHandler handler = this.getHandler();

		// Without a handler this returns false at once and, unlike pollQuery, does not close the
		// processor.
		if (handler == null) {
			return false;
		}

		try {
			// Stays true unless this processor's own serial turns up at some index; if it never
			// does, the processor is closed after the scan.
			boolean bParentLoss = true;

			// Indexes run from 0 to _parallelnum minus 1, with _parallelnum read by
			// queryMachineInfo, e.g. 3 gives indexes 0, 1 and 2; a failed index selection returns
			// false at once, before the removal and parent-loss steps below.
			for (parall_i = 0; parall_i < this._parallelnum; ++parall_i) {
				if (!this.executeControl("setParallelIndex", new Object[] { parall_i })) {

					return false;
				}

				// Waits 500 ms after each selection before reading, while this synchronized method
				// holds the processor's monitor, so a scan of 3 units takes at least 1.5 s.
				Thread.sleep(500);

				// 获取并联机编号，如果没有则跳过
				int outputtype = 0;

				// Register 0x15F text "0" marks an empty index and skips it; any other text, blank
				// included, goes on to the output-mode check.
				Register[] reg = handler.readMultipleRegisters(0x15F, 1);
				String isParallelNumExist = new String(reg[0].toBytes()).trim();
				if (!isParallelNumExist.equals("0")) {
					// 获取并联机输出模式, 输出模式数据不为空
					reg = handler.readMultipleRegisters(0x17D, 1);
					// An output type of 0 also skips the index, so that unit's serial never
					// reaches curList and its sub processor, if any, is removed after the scan.
					outputtype = reg[0].getValue();

					if (outputtype != 0) {
						// 获取并联机的序列编号
						reg = handler.readMultipleRegisters(0x160, 7);
						String serial = "";
						for (int item = 0; item < reg.length; ++item) {
							serial = serial + new String(reg[item].toBytes()).trim();
						}
						curList.add(serial);

						ParallSubProcessor processor = null;

						// 子
						if (this.subMap.containsKey(serial)) {
							processor = this.subMap.get(serial);
							processor.setParallKey(parall_i);
							this.explainQPGSN(processor);

							// RENEW PROCESSORKEY
							String oldKey = processor.processorKey();

							if (!processor.reGenProcessorKey().equalsIgnoreCase(oldKey)) {
								GlobalProcessors.removeProcessor(oldKey);
								GlobalProcessors.addProcessor(processor.processorKey(), processor);
							}
						} else // 第一次找到或子机
						{
							// parent
							if (serial.equalsIgnoreCase(this.getSerialNo())) {
								bParentLoss = false;
								this.setParallKey(parall_i);
								this.explainQPGSN(this);

								// RENEW PROCESSORKEY
								String oldKey = this.processorKey();
								if (!this.reGenProcessorKey().equalsIgnoreCase(oldKey)) {
									GlobalProcessors.removeProcessor(oldKey);
									GlobalProcessors.addProcessor(this.processorKey(), this);
								}
								continue;
							}

							// A new serial gets a ParallSubProcessor linked to this processor with
							// its own P30BeanBag; it is decoded before being stored in subMap,
							// then saved with saveDevice and registered under its key.
							processor = new ParallSubProcessor(this, new P30BeanBag());
							processor.setDeviceName(this.getDeviceName());
							processor.setSerialNo(serial);
							processor.setParallKey(parall_i);

							this.explainQPGSN(processor);

							this.subMap.put(serial, processor);

							processor.saveDevice();
							GlobalProcessors.addProcessor(processor.processorKey(), processor);
						}
					}
				}
			}

			// 过滤删除的机子
			for (Map.Entry<String, ParallSubProcessor> entry : this.subMap.entrySet()) {
				if (curList.indexOf(entry.getKey()) < 0) {
					entry.getValue().close();
					delList.add(entry.getKey());
				}
			}

			for (String key : delList) {
				this.subMap.remove(key);
			}

			// When no index reported this processor's own serial, the whole processor closes,
			// while the result can still be true.
			if (bParentLoss) {
				this.close();
			}
		} catch (Exception e) {
			// An exception skips the removal and parent-loss steps, and the scan reports false.
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * 获取并联机相关信息,QPGSn命令
	 * 
	 * @param processor
	 * @return
	 */
	private boolean explainQPGSN(AbstractProcessor processor) {
		try {
			// Fills the workinfo and configdata beans of the given processor, which is this
			// processor or one of its sub processors, from data the caller has already selected by
			// unit index on this processor's handler.
			WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
			workInfo.setProdid(this._protocol.getProtocolID());
			workInfo.setSerialno(processor.getSerialNo());

			ConfigData configData = (ConfigData) processor.getBeanBag().getBean("configdata");
			ModbusHandler handler = this.getHandler();

			// Same 30-register layout as explainQPGSN0; in this block voltages use the divisor ten
			// and frequencies the divisor one hundred, e.g. raw 2300 gives 230.0 V and raw 5000
			// gives 50.0.
			Register[] regs = handler.readMultipleRegisters(0x167, 30);
			String workMode = new String(regs[0].toBytes()).trim();
			workInfo.setWorkMode("Standby Mode");
			if (workMode.equals("P")) {
				workInfo.setWorkMode("Power On Mode");
			} else if (workMode.equals("S")) {
				workInfo.setWorkMode("Standby Mode");
			} else if (workMode.equals("L")) {
				workInfo.setWorkMode("Line Mode");
			} else if (workMode.equals("B")) {
				workInfo.setWorkMode("Battery Mode");
			} else if (workMode.equals("F")) {
				workInfo.setWorkMode("Fault Mode");
			} else if (workMode.equals("D")) {
				workInfo.setWorkMode("Shutdown Mode");
			} else if (workMode.equals("H")) {
				workInfo.setWorkMode("Power Saving Mode");
			}

			// 输入电压 
			workInfo.setGridVoltageR(regs[2].getValue() / DOUBLE_TEN);
			// 输入频率 
			workInfo.setGridFrequency(regs[3].getValue()	/ DOUBLE_HUNDRED);
			// 输出电压 
			workInfo.setAcOutputVoltageR(regs[4].getValue() / DOUBLE_TEN);
			// 输出频率 
			workInfo.setAcOutputFrequency(regs[5].getValue() / DOUBLE_HUNDRED);
			// 输出视在功率 
			workInfo.setAcOutputApparentPower((int) this.convert2Regiters(regs[6], regs[7]));
			// 输出有功功率  
			workInfo.setAcOutputActivePower((int) this.convert2Regiters(regs[8], regs[9]));
			// 输出负载百分比 
			workInfo.setOutputLoadPercent(regs[10].getValue());

			// 电池电压 
			workInfo.setPBatteryVoltage(regs[11].getValue()	/ DOUBLE_TEN); // For Battery, double
			// 电池充电电流 
			workInfo.setChargingCurrent(regs[12].getValue());
			// 电池容量 
			workInfo.setBatteryCapacity(regs[13].getValue());
			// PV输入电压
			workInfo.setPvInputVoltage1(regs[14].getValue() / DOUBLE_TEN);

			// 总充电电流  
			workInfo.setTtlChargingCurrent(regs[15].getValue());

			// 总视在功率  
			workInfo.setAcTtlOutputApparentPower((int) this.convert2Regiters(regs[16], regs[17]));
			// 总有功功率  
			workInfo.setAcTtlOutputActivePower((int) this.convert2Regiters(regs[18], regs[19]));
			// 总负载百分比   
			workInfo.setAcTtlOutputPercent(regs[20].getValue());

			// PV input current 
			workInfo.setPvInputCurrent(regs[27].getValue());
			// battery discharge current 
			workInfo.setBatDisCurrent((int) this.convert2Regiters(regs[28], regs[29]));
			
			// PV input power is computed as battery voltage times PV input current and truncated
			// to an int, e.g. 52.4 times 20 gives 1048.0 and so 1048.
			double pvPower = workInfo.getPBatteryVoltage() * workInfo.getPvInputCurrent();
			workInfo.setPvInputPower1((int)pvPower); 
			// debug output
			System.out.println("pvToBatCurrent="+regs[27].getValue());
			System.out.println("batVol="+regs[11].getValue()	/ DOUBLE_TEN);
			System.out.println("pvPower="+pvPower);
			
			// 获取当前时间
			workInfo.setCurrentTime(new Date());

			/*********************************************************************************
			 * bit0: reserved
	         * bit1: AC charging on
	         * bit2: SCC charging on
	         * bit3: sync to MPP
	         * bit4: CV stage
	         * bit5: Line Loss alarm
	         * bit6: Load On/Off
	         * bit7: Configuration changed
			 ********************************************************************************/

			String status = "";
			// Builds a 16-character string from the status word at index 21, bit 0 first, so
			// charAt(k) holds bit k, e.g. only bits 1 and 6 set give "0100001000000000".
			BitVector warnStatus = new BitVector(16);
			warnStatus.setBytes(regs[21].toBytes(), 16);
			warnStatus.toggleAccess(true);
			for (int item = 0; item < 16; item++) {
				if (warnStatus.getBit(item)) {
					status = status + "1";
				} else {
					status = status + "0";
				}
			}

			// The loop always appends 16 characters, so this block runs on every successful
			// decode.
			if (status.length() >= 8) {
				// 配置是否改变   
				if (status.charAt(7) == '1') {
					// refreshConfig is a field of this processor, so a config-changed bit on any
					// unit, parent or sub, makes the next pollQuery re-read this processor's
					// configuration.
					refreshConfig = true;
				}
				// 是否有负载
				if (status.charAt(6) == '1') {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}

				// 线路损失 
				if (status.charAt(5) == '1') {
					// Line loss raises event 2004 once and keeps it in the warning list; when the
					// bit clears, event 2016 is raised and 2004 removed, so each change of state
					// yields exactly one event.
					workInfo.setLineLoss(true);
					if (!workInfo.getWarnings().contains("2004")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2004");
						workInfo.addWarning("2004");
					}
				} else {
					workInfo.setLineLoss(false);
					if (workInfo.getWarnings().contains("2004")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2016");
						workInfo.getWarnings().remove("2004");
					}
				}
				// 是否有充电
				if ((status.charAt(1) == '1') || (status.charAt(2) == '1')) {
					// Charging counts as on when either the AC bit 1 or the solar bit 2 is set;
					// the two bits also set the individual source flags below.
					workInfo.setChargeOn(true);
				} else {
					workInfo.setChargeOn(false);
				}

				// AC充电 
				if (status.charAt(1) == '1') {
					workInfo.setACchargeOn(true);
				} else {
					workInfo.setACchargeOn(false);
				}

				// SCC充电
				if (status.charAt(2) == '1') {
					workInfo.setSCCchargeOn(true);
				} else {
					workInfo.setSCCchargeOn(false);
				}

				if (workInfo.isChargeOn()) {
					// 充电
					if (workInfo.isSCCchargeOn() && workInfo.isACchargeOn()) {
						workInfo.setChargeSource("Solar and Utility");
					} else if (workInfo.isSCCchargeOn()) {
						workInfo.setChargeSource("Solar");
					} else if (workInfo.isACchargeOn()) {
						workInfo.setChargeSource("Utility");
					}
				} else {
					workInfo.setChargeSource("---");
				}

				if (workInfo.isHasLoad()) {
					// 是否有负载
					if (workInfo.getWorkMode().equals("Line Mode")) {
						workInfo.setLoadSource("Utility");
					} else if (workInfo.getWorkMode().equals("Battery Mode")) {
						workInfo.setLoadSource("Battery");
					}
				} else {
					workInfo.setLoadSource("---");
				}
			}

			// 输出模式
			int outputtype = 0;
			// 输出模式  
			outputtype = regs[22].getValue();
			// The output type at index 22 goes to the processor and to configuration; for a sub
			// processor the configdata setters are keyed by its serial, otherwise the unkeyed
			// setters are used, and the same split applies to the fields below.
			processor.setOutputMode(outputtype);

			if (processor instanceof ParallSubProcessor) {
				configData.setSubOutputMode(processor.getSerialNo(), outputtype);
			} else {
				configData.setOutputMode(outputtype);
			}

			// 充电源
			String chargeSource = "Utility";
			// Charger-source codes 0 to 3 map to names; any other code keeps the default
			// "Utility".
			if (regs[23].getValue() == 0) {
				chargeSource = "Utility";
			} else if (regs[23].getValue() == 1) {
				chargeSource = "Solar first";
			} else if (regs[23].getValue() == 2) {
				chargeSource = "Utility and Solar";
			} else if (regs[23].getValue() == 3) {
				chargeSource = "Solar only";
			}

			if (processor instanceof ParallSubProcessor) {
				configData.setChargerSource(processor.getSerialNo(), chargeSource);
			} else {
				configData.setChargerSource(chargeSource);
			}

			// 最大充电电流
			if (processor instanceof ParallSubProcessor) {
				configData.setMaxChargeCurrent(processor.getSerialNo(), regs[24].getValue());
			} else {
				configData.setMaxChargeCurrent(regs[24].getValue());
			}

			if (processor instanceof ParallSubProcessor) {
				// The minimum selectable charge current is fixed at 10 and the maximum comes from
				// index 25, while index 24 holds the current setting and index 26 the AC charging
				// current.
				configData.setMinMaxChargeCurrent(processor.getSerialNo(), 10);
				configData.setMaxMaxChargeCurrent(processor.getSerialNo(), regs[25].getValue());
			} else {
				configData.setMaxMaxChargeCurrent(regs[25].getValue());
				configData.setMinMaxChargeCurrent(10);
			}

			// 最大充电电流
			if (processor instanceof ParallSubProcessor) {
				configData.setMaxacchargingcurrent(processor.getSerialNo(),	regs[26].getValue());
			} else {
				configData.setMaxacchargingcurrent(regs[26].getValue());
			}

			// Same fault-code rule as explainQPGSN0; FaultHandler.doFaultEvent runs last, after
			// every status and configuration field has been set.
			String faultcode = new String(regs[1].toBytes()).trim();
			int fCode = regs[1].getValue();
			if (fCode < 10) {
				faultcode = "0" + fCode;
			}

			FaultHandler.doFaultEvent(workInfo, faultcode);

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception is logged and reported as false, though pollQueryParallel does not
			// check this return value.
			return false;
		}
		return true;
	}

	/*
	 * Query machine status information
	 */
	@Override
	public boolean pollQueryStatus() {

		// Turns three status words into warning and fault codes; each code is raised through
		// EventsHandler only when it is not already in the warning list and is then added, and it
		// is removed when its bit clears, so one event fires per appearance.
		ModbusHandler handler = this.getHandler();
		if (handler == null) {
			return false;
		}

		// Parallel type 2 returns success without reading anything or touching the work info bean.
		if (this._paralleltype == 2)
			return true; // 从机不理会此数

		boolean result = true;
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workinfo");
		try {
			workInfo.setProdid(this._protocol.getProtocolID());
			workInfo.setSerialno(this.getProtocol().getSerialNo());
			workInfo.setCurrentTime(new Date());

			// Three registers from 0x03: index 0 holds the fault flag and warnings 2001 to 2006,
			// index 1 the codes decided below, index 2 the bit for code 1010.
			Register[] regs = handler.readMultipleRegisters(0x03, 3);
			BitVector bits3 = new BitVector(16);
			bits3.setBytes(regs[0].toBytes(), 16);
			bits3.toggleAccess(true);
			
			// hasFault has to be set before the second word is handled, since bits 1, 2, 3 and 8
			// there become fault codes 1011, 1001, 1002 and 1003 when it is set and warnings 2008,
			// 2009, 2010 and 2015 when it is not.
			hasFault = bits3.getBit(9);

			if (bits3.getBit(8)) {
				 // WARNING: PV NOT CHARGE THE BATTERY  
				workInfo.setPvLoss(true);
			} else {
				workInfo.setPvLoss(false);
			}

			if (bits3.getBit(10)) {
				if (!workInfo.getWarnings().contains("2001")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2001");
					workInfo.addWarning("2001");
				}
			} else if (workInfo.getWarnings().contains("2001")) {
				workInfo.getWarnings().remove("2001");
			}

			if (bits3.getBit(11)) {
				if (!workInfo.getWarnings().contains("2002")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2002");
					workInfo.addWarning("2002");
				}
			} else if (workInfo.getWarnings().contains("2002")) {
				workInfo.getWarnings().remove("2002");
			}

			if (bits3.getBit(12)) {
				if (!workInfo.getWarnings().contains("2003")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2003");
					workInfo.addWarning("2003");
				}
			} else if (workInfo.getWarnings().contains("2003")) {
				workInfo.getWarnings().remove("2003");
			}

			// Line loss follows the same edge rule as in explainQPGSN: 2004 is raised once while
			// the bit is set, and 2016 is raised once when it clears.
			if (bits3.getBit(13)) {
				workInfo.setLineLoss(true);
				if (!workInfo.getWarnings().contains("2004")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2004");
					workInfo.addWarning("2004");
				}
			} else {
				workInfo.setLineLoss(false);
				if (workInfo.getWarnings().contains("2004")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2016");
					workInfo.getWarnings().remove("2004");
				}
			}

			if (bits3.getBit(14)) {
				if (!workInfo.getWarnings().contains("2005")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2005");
					workInfo.addWarning("2005");
				}
			} else if (workInfo.getWarnings().contains("2005")) {
				workInfo.getWarnings().remove("2005");
			}

			if (bits3.getBit(15)) {
				if (!workInfo.getWarnings().contains("2006")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2006");
					workInfo.addWarning("2006");
				}
			} else if (workInfo.getWarnings().contains("2006")) {
				workInfo.getWarnings().remove("2006");
			}

			BitVector bits4 = new BitVector(16);
			bits4.setBytes(regs[1].toBytes(), 16);
			bits4.toggleAccess(true);

			 // RESEVED BIT0
			if (bits4.getBit(0)) {
				if (!workInfo.getWarnings().contains("2007")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2007");
					workInfo.addWarning("2007");
				}
			} else if (workInfo.getWarnings().contains("2007")) {
				workInfo.getWarnings().remove("2007");
			}

			// Fault codes in this group are also passed to FaultHandler.recordEvent, warnings are
			// not; if the fault flag flips while the bit stays set, the code already listed stays
			// and the other is added, so both remain until the bit clears.
			if (bits4.getBit(1)) {  // 电池开路
				if (this.hasFault) {
					if (!workInfo.getWarnings().contains("1011")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1011");
						FaultHandler.recordEvent(workInfo,"1011");
						workInfo.addWarning("1011");
					}
				} else {
					if (!workInfo.getWarnings().contains("2008")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(),	workInfo.getCurrentTime(), "2008");
						workInfo.addWarning("2008");
					}
				}
			} else {
				if (workInfo.getWarnings().contains("2008")) {
					workInfo.getWarnings().remove("2008");
				}
				if (workInfo.getWarnings().contains("1011")) {
					workInfo.getWarnings().remove("1011");
				}
			}

			/* 太阳能反接  BIT2*/
			if (bits4.getBit(2)) {
				if (this.hasFault) {
					if (!workInfo.getWarnings().contains("1001")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1001");
						FaultHandler.recordEvent(workInfo, "1001");
						workInfo.addWarning("1001");
					}
				} else {
					if (!workInfo.getWarnings().contains("2009")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2009");
						workInfo.addWarning("2009");
					}
				}
			} else {
				if (workInfo.getWarnings().contains("2009")) {
					workInfo.getWarnings().remove("2009");
				}
				if (workInfo.getWarnings().contains("1001")) {
					workInfo.getWarnings().remove("1001");
				}
			}

			/*BIAS  BIT3*/
			if (bits4.getBit(3)) {
				if (this.hasFault) {
					if (!workInfo.getWarnings().contains("1002")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1002");
						FaultHandler.recordEvent(workInfo, "1002");
						workInfo.addWarning("1002");
					}
				} else {
					if (!workInfo.getWarnings().contains("2010")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2010");
						workInfo.addWarning("2010");
					}
				}
			} else {
				if (workInfo.getWarnings().contains("2010")) {
					workInfo.getWarnings().remove("2010");
				}
				if (workInfo.getWarnings().contains("1002")) {
					workInfo.getWarnings().remove("1002");
				}
			}
			
			/* 输出过载 BIT4*/
			if (bits4.getBit(4)) {
				if (!workInfo.getWarnings().contains("2011")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2011");
					workInfo.addWarning("2011");
				}
			} else if (workInfo.getWarnings().contains("2011")) {
				workInfo.getWarnings().remove("2011");
			}
			
			/* 超温  BIT5*/
			if (bits4.getBit(5)) {
				if (!workInfo.getWarnings().contains("2012")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2012");
					workInfo.addWarning("2012");
				}
			} else if (workInfo.getWarnings().contains("2012")) {
				workInfo.getWarnings().remove("2012");
			}

			/* 输出电压异常 BIT6*/
			if (bits4.getBit(6)) {
				if (!workInfo.getWarnings().contains("2013")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2013");
					workInfo.addWarning("2013");
				}
			} else if (workInfo.getWarnings().contains("2013")) {
				workInfo.removeWarning("2013");
			}

			/* 风扇 BIT7*/
			if (bits4.getBit(7)) {
				if (!workInfo.getWarnings().contains("2014")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2014");
					workInfo.addWarning("2014");
				}
			} else if (workInfo.getWarnings().contains("2014")) {
				workInfo.removeWarning("2014");
			}
			
            // 输出短路 1003 BIT8
			if (bits4.getBit(8)) {
				if (this.hasFault) {
					if (!workInfo.getWarnings().contains("1003")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1003");
						FaultHandler.recordEvent(workInfo, "1003");
						workInfo.addWarning("1003");
					}
				} else {
					if (!workInfo.getWarnings().contains("2015")) {
						EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "2015");
						workInfo.addWarning("2015");
					}
				}
			} else {
				if (workInfo.getWarnings().contains("2015")) {
					workInfo.removeWarning("2015");
				}
				if (workInfo.getWarnings().contains("1003")) {
					workInfo.removeWarning("1003");
				}
			}
			

			/* 电池过压  BIT10*/
			if (bits4.getBit(10)) {
				if (!workInfo.getWarnings().contains("1004")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1004");
					workInfo.addWarning("1004");
				}
			} else if (workInfo.getWarnings().contains("1004")) {
				workInfo.removeWarning("1004");
			}

			/*一次侧过压  BIT11*/
			if (bits4.getBit(11)) {
				if (!workInfo.getWarnings().contains("1005")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1005");
					workInfo.addWarning("1005");
				}
			} else if (workInfo.getWarnings().contains("1005")) {
				workInfo.removeWarning("1005");
			}

			/*二次侧过压 BIT12*/
			if (bits4.getBit(12)) {
				if (!workInfo.getWarnings().contains("1006")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1006");
					workInfo.addWarning("1006");
				}
			} else if (workInfo.getWarnings().contains("1006")) {
				workInfo.removeWarning("1006");
			}

			/*BUS软启动失败 BIT13*/
			if (bits4.getBit(13)) {
				if (!workInfo.getWarnings().contains("1007")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1007");
					workInfo.addWarning("1007");
				}
			} else if (workInfo.getWarnings().contains("1007")) {
				workInfo.removeWarning("1007");
			}

			/*无电池电压 BIT14*/
			if (bits4.getBit(14)) {
				// The no-battery bit also drives the noBattery flag, which is cleared together
				// with code 1008.
				workInfo.setNoBattery(true);
				if (!workInfo.getWarnings().contains("1008")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1008");
					workInfo.addWarning("1008");
				}
			} else {
				workInfo.setNoBattery(false);
				if (workInfo.getWarnings().contains("1008")) {
					workInfo.removeWarning("1008");
				}
			}

			/* 输出过载 BIT15*/
			if (bits4.getBit(15)) {
				if (!workInfo.getWarnings().contains("1009")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1009");
					workInfo.addWarning("1009");
				}
			} else if (workInfo.getWarnings().contains("1009")) {
				workInfo.removeWarning("1009");
			}
			
			// Overload is flagged when either bit 4, code 2011, or bit 15, code 1009, is set.
			if (bits4.getBit(4) || bits4.getBit(15)) {
				workInfo.setOverLoad(true);
			} else {
				workInfo.setOverLoad(false);
			}

			BitVector bits5 = new BitVector(16);
			bits5.setBytes(regs[2].toBytes(), 16);
			bits5.toggleAccess(true);

			/*逆变器供电异常  BIT0*/
			if (bits5.getBit(0)) {
				if (!workInfo.getWarnings().contains("1010")) {
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(), workInfo.getCurrentTime(), "1010");
					workInfo.addWarning("1010");
				}
			} else if (workInfo.getWarnings().contains("1010")) {
				workInfo.removeWarning("1010");
			}
			
			// 查询成功，清零重连次数
			reconnectTimes = 0;

		} catch (Exception e) {
			// Any read failure marks the poll failed, clears the work info bean and counts one
			// more reconnect attempt; a full successful pass resets that count to 0.
			result = false;
			e.printStackTrace();
			workInfo.clear();
			++this.reconnectTimes;
		}

		return result;
	}

	/**
	 * Query the device capability and initialize bean bags
	 */
	public boolean queryCapability() {
		try {
			ModbusHandler handler = this.getHandler();
			if (handler == null) {
				return false;
			}

			Capability capability = (Capability) getBeanBag().getBean(
					"capability");
			// Register 0xE bits 0 and 1 and register 0xF bits 0, 1, 5, 3, 6, 7 and 8 become the
			// capability flags, each word read under the toggled access order; queryDefaultData
			// uses the same bit positions.
			Register[] reg = handler.readMultipleRegisters(0xE, 1);
			BitVector bits = new BitVector(16);
			bits.setBytes(reg[0].toBytes(), 16);
			bits.toggleAccess(true);
			capability.setCapableA(bits.getBit(0));
			capability.setCapableB(bits.getBit(1));

			Register[] regs = handler.readMultipleRegisters(0xF, 1);
			BitVector bitV = new BitVector(16);
			bitV.setBytes(regs[0].toBytes(), 16);
			bitV.toggleAccess(true);
			capability.setCapableJ(bitV.getBit(0));
			capability.setCapableK(bitV.getBit(1));

			capability.setCapableU(bitV.getBit(5));

			capability.setCapableV(bitV.getBit(3));

			capability.setCapableX(bitV.getBit(6));
			capability.setCapableY(bitV.getBit(7));
			capability.setCapableZ(bitV.getBit(8));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Query device configuration data
	 */
	public boolean queryConfigData() {
		try {
			ModbusHandler handler = this.getHandler();
			if (handler == null) {
				return false;
			}

			// Both beans come from BeanUtil and are stored in fields, so the steps below and
			// setMaxChargingCurrentComboBox work on these instances.
			configData = BeanUtil.getConfigData(this);
			machineInfo = BeanUtil.getMachineInfo(this);

			// 输出电压 

			Register[] outputVoltage = handler.readMultipleRegisters(1171, 1);
			// Output voltage is divided as a double, e.g. raw 2300 gives "230.0".
			configData.setOutputVoltage(String.valueOf(outputVoltage[0].getValue() / 10.0));

			// 输出频率 
			Register[] outputFrequency = handler.readMultipleRegisters(1170, 1);
			// Output frequency uses integer division, e.g. raw 500 gives "50" and any remainder is
			// dropped.
			configData.setOutputFrequency(String.valueOf(outputFrequency[0].getValue()	/ 10));

			// 电池额定电压
			Register[] batteryRatingVoltage = handler.readMultipleRegisters(1176, 1);
			configData.setBatteryVoltage(batteryRatingVoltage[0].getValue() / 10.0);

			// 设置电池切断值等 
			if (configData.getBatteryVoltage() > 40.0) {
				this.setCutoff(40.0, 48);
			} else if (configData.getBatteryVoltage() > 20.0) {
				this.setCutoff(20.0, 24);
			} else {
				this.setCutoff(10.0, 12);
			}

			// 查询最大充电电流和电池欠压保护
			Register[] chargingInfo = handler.readMultipleRegisters(1476, 11);

			double maxAcChargingCurrent = chargingInfo[0].getValue();

			// isChargeCurrentComBox decides whether the first value is stored as the AC charging
			// current or as the upper bound of the charge current.
			if (machineInfo.isChargeCurrentComBox()) {
				configData.setMaxacchargingcurrent(maxAcChargingCurrent);
			} else {
				configData.setMaxMaxChargeCurrent(maxAcChargingCurrent);
			}

			// 电池欠压 
			configData.setBatteryUnder(chargingInfo[1].getValue() / 10.0);

			// 电池类型
			String batteryType = "AGM";
			// Unknown battery-type codes keep AGM; in the same way unknown source codes below keep
			// Utility and an unknown input range keeps Appliance.
			if (chargingInfo[2].getValue() == 0) {
				batteryType = "AGM";
			} else if (chargingInfo[2].getValue() == 1) {
				batteryType = "Flooded";
			} else if (chargingInfo[2].getValue() == 2) {
				batteryType = "User";
			}
			configData.setBatteryType(batteryType);


			// 输出源 
			String outputSource = "Utility";
			if (chargingInfo[3].getValue() == 0) {
				outputSource = "Utility";
			} else if (chargingInfo[3].getValue() == 1) {
				outputSource = "Solar";
			} else if (chargingInfo[3].getValue() == 2) {
				outputSource = "SBU";
			}
			configData.setOutputSource(outputSource);


			// 充电源 
			String chargeSource = "Utility";
			if (chargingInfo[4].getValue() == 0) {
				chargeSource = "Utility";
			} else if (chargingInfo[4].getValue() == 1) {
				chargeSource = "Solar first";
			} else if (chargingInfo[4].getValue() == 2) {
				chargeSource = "Utility and Solar";
			} else if (chargingInfo[4].getValue() == 3) {
				chargeSource = "Solar only";
			}
			configData.setChargerSource(chargeSource);


			// 充电再次电压
			configData.setRechargeVoltage(chargingInfo[6].getValue() / 10.0);

			// 交流输入电压范围
			String inputVoltageRange = "Appliance";
			if (chargingInfo[7].getValue() == 0) {
				inputVoltageRange = "Appliance";
			} else if (chargingInfo[7].getValue() == 1) {
				inputVoltageRange = "UPS";
			}
			configData.setAcInputRange(inputVoltageRange);
			
			if(chargingInfo[8].getValue() == 1) {
				configData.setAllpvok(true);
			}else {
				configData.setAllpvok(false);
			}
			
			if(chargingInfo[9].getValue() == 1) {
				configData.setSolarbalance(true);
			}else {
				configData.setSolarbalance(false);
			}

			// A re-discharge voltage that VolUtil.round gives as 0, e.g. raw 0, is stored as
			// "FULL"; otherwise the value scaled by ten is stored as text, e.g. raw 520 gives
			// "52.0".
			if (VolUtil.round((chargingInfo[10].getValue() / 10.0), 0) == 0) {
				configData.setReDischargeVoltage("FULL");
		    } else {
				String reDisChargeVol = String.valueOf(chargingInfo[10].getValue() / 10.0);
				configData.setReDischargeVoltage(reDisChargeVol);
		    }
			
			// 大充电电压 
			Register[] bulkChargingVoltage = handler.readMultipleRegisters(1493, 1);
			configData.setMaxChargeVoltage(bulkChargingVoltage[0].getValue() / 10.0);


			// 设置C.V 阶段电压范围
			if (configData.getBatteryVoltage() > 40.0) {
				this.setCV(48, 58.4);
			} else if (configData.getBatteryVoltage() > 20.0) {
				this.setCV(24, 29.2);
			} else {
				this.setCV(12, 14.6);
			}

			// 获取浮充电压和充电电流
			Register[] chargeCurAndChargeVol = handler.readMultipleRegisters(1456, 2);

			// 浮充电压
			configData.setFloatingChargeVoltage(chargeCurAndChargeVol[0].getValue() / 10.0);

			// 浮充电压范围
			if (configData.getBatteryVoltage() > 40.0) {
				this.setFloat(48, 58.4);
			} else if (configData.getBatteryVoltage() > 20.0) {
				this.setFloat(24, 29.2);
			} else {
				this.setFloat(12, 14.6);
			}

			// 最大充电电流
			configData.setMaxChargeCurrent(chargeCurAndChargeVol[1].getValue());

			// 设置可选的最小充电电流
			configData.setMinMaxChargeCurrent(10);

			/**
			 * 设置可调的 C.V  Stage Time时间
			 */
			try {
				// The CV stage time has its own try, so a failed read is only logged and the rest
				// of the configuration is still read; the selectable range is fixed at 0 to 900.
				Register[] chargingTime = handler.readMultipleRegisters(1487, 1);
				configData.setChargingTimeInCVStage(chargingTime[0].getValue());
				configData.setMinChargingTimeInCVStage(0);
				configData.setMaxChargingTimeInCVStage(900);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 查询充电电流等
			this.setMaxChargingCurrentComboBox(handler, machineInfo, configData);

			// 设置AC下的充电电流
			String acChargingCurrentStr = "";
			// Twenty-five registers from 0x145 are joined as text, trimmed and split on single
			// spaces; each token is parsed and re-formatted, which drops leading zeros, e.g. "05
			// 10 15" gives 5, 10 and 15, and a token that does not parse throws into the catch,
			// which returns false.
			Register[] acComBox = handler.readMultipleRegisters(0x145, 25);
			for (int item = 0; item < acComBox.length; item++) {
				acChargingCurrentStr = acChargingCurrentStr
						+ new String(acComBox[item].toBytes());
			}
			acChargingCurrentStr = acChargingCurrentStr.trim();
			if (!"".equals(acChargingCurrentStr)) {
				String[] acChargingCurrent;
				 acChargingCurrent = acChargingCurrentStr.split(" ");
				for (int index = 0; index<acChargingCurrent.length;index++) {
					acChargingCurrent[index] = String.format("%d", Integer.parseInt(acChargingCurrent[index]));
				}
				configData.setAcChargingCurrentComBox(acChargingCurrent);
			}	
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

    /**
     * Derives the selectable charge currents from the 25 registers at 0x12c, reading the first,
     * second and last register pairs as decimal text through getValue.
     */
    protected void setMaxChargingCurrentComboBox(ModbusHandler handler, MachineInfo machineInfo, ConfigData configData){

    	try {
			Register[] chargingCurrentComBox = handler.readMultipleRegisters(0x12c, 25);
		
			Register[] registerArr0 = { chargingCurrentComBox[0], chargingCurrentComBox[1] };
			Register[] registerArr1 = { chargingCurrentComBox[2], chargingCurrentComBox[3] };
			int value0 = getValue(registerArr0);
			int value1 = getValue(registerArr1);
			// The step is the gap between the first two values and the count is the last value
			// over the step, e.g. 10, 20 and 60 give step 10, count 6 and items 10 to 60; a step
			// or last value of 0 gives an empty list.
			int step = value1 - value0;

			Register[] registerArrLast = { chargingCurrentComBox[chargingCurrentComBox.length - 2], chargingCurrentComBox[chargingCurrentComBox.length - 1] };
			int lastValue = getValue(registerArrLast);

			int length = 0;

			if (step != 0 && lastValue != 0)
				length = lastValue / step;

			String[] maxChargeCurrentItems = new String[length];

			if (length > 0) {
				for (int i = 0; i < length; i++) {
					maxChargeCurrentItems[i] = String.valueOf(step * i + value0);
				}
			}

			// With a combo box the items become the choice list; otherwise items 0 and 1 become
			// minimum and maximum, and any exception, including one from indexing a short list, is
			// only logged.
			if (machineInfo.isChargeCurrentComBox()) {
				for (int index = 0; index<maxChargeCurrentItems.length;index++) {
					maxChargeCurrentItems[index] = String.format("%d", Integer.parseInt(maxChargeCurrentItems[index]));
				}
				configData.setChargingCurrentComBox(maxChargeCurrentItems);
			} else {
				configData.setMinMaxChargeCurrent(VolUtil.parseDouble(maxChargeCurrentItems[0]));
				configData.setMaxMaxChargeCurrent(VolUtil.parseDouble(maxChargeCurrentItems[1]));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true for null or the empty string; a string of spaces counts as not empty.
	 */
	public static boolean isEmpty(String string)
	{
		boolean isEmpty = false;
		if (string != null) {
			if ("".equals(string)) {
				isEmpty = true;
			} else {
				isEmpty = false;
			}
 		} else {
			isEmpty = true;
		}
		return isEmpty;
	}

    /**
     * Joins the registers' bytes as text, trims it and parses it as a decimal integer, e.g. text "
     * 60" gives 60; blank text gives 0 and other non-numeric text throws NumberFormatException.
     */
    public static int getValue (Register[] registers) {
    	int intValue = 0;
    	String strValue = "";

        for (int i = 0; i < registers.length; i++)
            strValue += new String(registers[i].toBytes());

        strValue = strValue.trim();

        if(!isEmpty(strValue))
        	intValue = Integer.parseInt(strValue);
        	
        return intValue;
    }
	

	/**
	 * Query device default data
	 * 
	 * @return boolean
	 */
	public boolean queryDefaultData() {
		try {
			ModbusHandler handler = this.getHandler();
			if (handler == null) {
				return false;
			}

			DefaultData defaultData = (DefaultData) getBeanBag().getBean(
					"defaultdata");

			// Thirteen registers from 0x4a0 hold the defaults: 0 and 1 output voltage and
			// frequency scaled by ten, 2 AC charging current, 3 to 6 four voltages scaled by ten,
			// 7 charging current, 8 to 11 coded choices; index 12 is not read.
			Register[] reg = handler.readMultipleRegisters(0x4a0, 13);
			// 设置输出输出电压
			defaultData.setAcOutputVoltage(reg[0].getValue() / DOUBLE_TEN);

			// 设置输出频率  
			defaultData.setAcOutputFrequency(reg[1].getValue()
					/ DOUBLE_TEN);

			// 设置AC充电电流 
			defaultData.setMaxACChargingCurrent(reg[2].getValue());

			// 设置电池切断值 
			defaultData.setBatteryCutoffVoltage(reg[3].getValue() / DOUBLE_TEN);

			// 设置浮充电压 
			defaultData.setFloatChargingVoltage(reg[4].getValue() / DOUBLE_TEN);

			// 设置最大充电电压 
			defaultData.setMaxChargingVoltage(reg[5].getValue() / DOUBLE_TEN);

			// 设置充电再次电压值 
			defaultData.setReChangingVoltage(reg[6].getValue() / DOUBLE_TEN);

			// 设置充电电流 
			defaultData.setMaxChargingCurrent(reg[7].getValue());

			// 设置工作范围 
			if (reg[8].getValue() == 0) {
				// Coded choices map only their listed values; any other code leaves the previous
				// default-data value in place.
				defaultData.setAcInputVoltage("Appliance");
			} else if (1 == reg[8].getValue()) {
				defaultData.setAcInputVoltage("UPS");
			}

			// 设置输出源先级 
			if (reg[9].getValue() == 0) {
				defaultData.setOutputSourcePriority("Utility");
			} else if (1 == reg[9].getValue()) {
				defaultData.setOutputSourcePriority("Solar");
			} else if (2 == reg[9].getValue()) {
				defaultData.setOutputSourcePriority("SBU");
			}

			// 设置充电源优先级 
			if (reg[10].getValue() == 0) {
				defaultData.setChargerSourcePriority("Utility");
			} else if (1 == reg[10].getValue()) {
				defaultData.setChargerSourcePriority("Solar");
			} else if (2 == reg[10].getValue()) {
				defaultData.setChargerSourcePriority("Utility and Solar");
			} else if (3 == reg[10].getValue()) {
				defaultData.setChargerSourcePriority("Solar only");
			}

			// 设置电池类型 
			if (reg[11].getValue() == 0) {
				defaultData.setBatteryType("AGM");
			} else if (1 == reg[11].getValue()) {
				defaultData.setBatteryType("Flooded");
			} else if (2 == reg[11].getValue()) {
				defaultData.setBatteryType("User");
			}

			// 设置输出模式 
			reg = handler.readMultipleRegisters(0x4b0, 2);
			String[] modes = { "Single", "Parallel",
					"Phase R of 3 phase output", "Phase S of 3 phase output",
					"Phase T of 3 phase output" };
			// Output modes 0 to 4 index the names array, e.g. 2 gives "Phase R of 3 phase output";
			// values outside that range leave the field unchanged.
			int outputmode = reg[0].getValue();
			if (outputmode >= 0 && outputmode <= 4) {
				defaultData.setOutputMode(modes[outputmode]);
			}

			// 设置电池放电值
			defaultData.setReDischargeVoltage(reg[1].getValue() / DOUBLE_TEN);

			// The two default capability words at 0x010 use the same bit positions as
			// queryCapability and are stored as Enable or Disable.
			reg = handler.readMultipleRegisters(0x010, 2);
			BitVector bits = new BitVector(16);
			bits.setBytes(reg[0].toBytes(), 16);
			bits.toggleAccess(true);

			// Set Capability A
			defaultData.setCapableA(bits.getBit(0) ? "Enable" : "Disable");

			// Set Capability B
			defaultData.setCapableB(bits.getBit(1) ? "Enable" : "Disable");

			BitVector bitV = new BitVector(16);
			bitV.setBytes(reg[1].toBytes(), 16);
			bitV.toggleAccess(true);
			defaultData.setCapableJ(bitV.getBit(0) ? "Enable" : "Disable");
			defaultData.setCapableK(bitV.getBit(1) ? "Enable" : "Disable");

			defaultData.setCapableU(bitV.getBit(5) ? "Enable" : "Disable");

			// Cabability V
			defaultData.setCapableV(bitV.getBit(3) ? "Enable" : "Disable");

			defaultData.setCapableX(bitV.getBit(6) ? "Enable" : "Disable");
			defaultData.setCapableY(bitV.getBit(7) ? "Enable" : "Disable");
			defaultData.setCapableZ(bitV.getBit(8) ? "Enable" : "Disable");

			// 设置可调的 C.V  Stage Time时间

			reg = handler.readMultipleRegisters(0x4ae, 1);
			int chargingTimeInCVStage = reg[0].getValue();
			// A CV stage time of 0 is stored as "Auto" and any other value as its number, e.g. 120
			// gives "120".
			if (chargingTimeInCVStage == 0) {
				defaultData.setChargingTimeInCVStage("Auto");
			} else {
				defaultData
						.setChargingTimeInCVStage(chargingTimeInCVStage + "");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;

	}

	/**
	 * Query machine information and initialize bean bags
	 */
	public boolean queryMachineInfo() {
		try {
			ModbusHandler handler = this.getHandler();
			if (handler == null) {
				return false;
			}

			// Reads identity and rating data into the machineinfo bean and sets _outputmode,
			// _paralleltype and _parallelnum, which pollQuery and pollQueryParallel rely on.
			MachineInfo machineInfo = (MachineInfo) getBeanBag().getBean("machineinfo");
			machineInfo.setSerialno(handler.getSerialNo());

			// Firmware versions are the trimmed text of each register joined together, 10
			// registers for the main one and 4 for the second; an empty second version becomes
			// "---" and is also stored as the SCC1 version.
			Register[] qvfw = handler.readMultipleRegisters(0x3e1, 10);
			String mainFirmwareVersion = "";
			for (int item = 0; item < qvfw.length; ++item) {
				mainFirmwareVersion += new String(qvfw[item].toBytes()).trim();
			}
			machineInfo.setMainFirmwareVersion(mainFirmwareVersion);

			Register[] qvfw2 = handler.readMultipleRegisters(0x49c, 4);
			String slaveFirmwareVersion = "";
			for (int item = 0; item < qvfw2.length; ++item) {
				slaveFirmwareVersion += new String(qvfw2[item].toBytes()).trim();
			}

			if (slaveFirmwareVersion.equals("")) {
				slaveFirmwareVersion = "---";
			}

			machineInfo.setSlaveFirmwareVersion(slaveFirmwareVersion);

			// SCC1 CPU Firmware的额定值
			machineInfo.setScc1CpuFirmwareVersion(slaveFirmwareVersion);

			// 输出额定视在功率 
			Register[] outputRatedVA = handler.readMultipleRegisters(1017, 2);
			// Rated powers come from register pairs at 1017 and 1037 passed to convert2Regiters;
			// rated grid voltage and current are scaled by ten.
			machineInfo.setAcOutputRatingApparentPower((int) this.convert2Regiters(outputRatedVA[0], outputRatedVA[1]));

			// 输出额定有功功率 
			Register[] acOutputRatingActivePower = handler.readMultipleRegisters(1037, 2);
			machineInfo.setAcOutputRatingActivePower((int) this.convert2Regiters(acOutputRatingActivePower[0],acOutputRatingActivePower[1]));

			// 输入额定电压 
			Register[] gridRatingVoltage = handler.readMultipleRegisters(1167, 1);
			machineInfo.setGridRatingVoltage(gridRatingVoltage[0].getValue() / 10.0);

			// 输入额定电流 
			Register[] gridRatingCurrent = handler.readMultipleRegisters(1169, 1);
			machineInfo.setGridRatingCurrent(gridRatingCurrent[0].getValue() / 10.0);

			// 输出额定频率、电压、电流
			Register[] acOutputRating = handler.readMultipleRegisters(1170, 3);
			// In the block from 1170, index 0 is the rated frequency, 1 the voltage and 2 the
			// current, each scaled by ten.
			machineInfo.setAcOutputRatingVoltage(acOutputRating[1].getValue() / 10.0);

			machineInfo.setAcOutputRatingFrequency(acOutputRating[0].getValue() / 10.0);
			machineInfo.setAcOutputRatingCurrent(acOutputRating[2].getValue() / 10.0);

			// 设置电池额定电压 
			Register[] batteryRatingVoltage = handler.readMultipleRegisters(1176, 1);
			machineInfo.setBatteryRatingVoltage(batteryRatingVoltage[0].getValue() / 10.0);

			// 设置机器类型
			Register[] machineTypeAndTopology = handler.readMultipleRegisters(1178, 2);
			
			String machineType = new String(machineTypeAndTopology[0].toBytes()).trim();
			
			// Machine type text "00" is Grid tie, "01", "30", "31" and "11" are Stand alone, with
			// "11" also setting MpptTrackNumber to 2, and "10" is Hybrid; any other text is stored
			// as read.
			if (machineType.equals("00")) {
				machineType = "Grid tie";
			} else if (machineType.equals("01") || machineType.equals("30") || machineType.equals("31") || machineType.equals("11")) {
				if(machineType.equals("11")){
					machineInfo.setMpptTrackNumber(2);
				}
				machineType = "Stand alone";
			} else if (machineType.equals("10")) {
				machineType = "Hybrid";
			}
			machineInfo.setMachineType(machineType);
			machineInfo.setMachineType(machineType);

			// 设置拓扑
			String topology = new String(machineTypeAndTopology[1].toBytes()).trim();
			// Topology text "0" selects transformerless; anything else, blank included, selects
			// transformer.
			machineInfo.setTopology(topology.equals("0") ? Constants.TOPOLOGY_TYPE_TRANSFORMERLESS : Constants.TOPOLOGY_TYPE_TRANSFORMER);

			try {
			
				// The output-mode read and the updates of _outputmode, _paralleltype and
				// _parallelnum happen while holding GlobalVariables.fairLock, which finally
				// releases even when the read throws.
				GlobalVariables.fairLock.lock();

				// 输出模式
				Register[] register = handler.readMultipleRegisters(0x5c9, 1);
				int outputmode = register[0].getValue();
				this._protocol.setOutputMode(outputmode);
				this._outputmode = outputmode;

				// A nonzero output mode sets parallel type 1 and reads the unit count from
				// register 1166, which bounds the index loop in pollQueryParallel; mode 0 sets
				// type 0 and leaves _parallelnum unchanged.
				if (outputmode != 0) {
					this._paralleltype = 1;
					
					Register[] parallelMaxNum = handler.readMultipleRegisters(1166, 1);
					this._parallelnum = parallelMaxNum[0].getValue();
				}
				// 单机模式
				else {
					this._paralleltype = 0;
				}
			} finally {
				GlobalVariables.fairLock.unlock();
			}

		} catch (Exception e) {
			// Any failure is logged and returns false; fields set before the failure keep their
			// new values.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Empty body: no self-test result is read.
	 */
	public void querySelfTestResult() {
	}

	public boolean supportSelfTest() {
		// Always false, so this processor reports no self-test support.
		return false;
	}

	/**
	 * Empty body: no energy start date is read.
	 */
	public void queryEnergyBeginDate() {
	}

	public Calendar queryCurrentTime() {
		// Returns null instead of a device time, so callers get no Calendar from this processor.
		return null;
	}

	/**
	 * Read the solar energy generated in the year
	 */
	public double queryPvEnergyYear(int year) throws Exception {
		// Returns 0 without any Modbus read; the year argument is not used.
		return 0;
	}

	/**
	 * Read the electric energy generated in the month
	 */
	public double queryPvEnergyMonth(int year, int month) throws Exception {
		// Returns 0 without any Modbus read; year and month are not used.
		return 0;
	}

	/**
	 * Read the electric energy generated in the day
	 */
	public double queryPvEnergyDay(Calendar trandate) throws Exception {
		// Returns 0 without any Modbus read; the date argument is not used.
		return 0;
	}

	/**
	 * Reads the load consumption of electric power in the year
	 */
	public double queryLoadEnergyYear(int year) throws Exception {
		// Returns 0 for every year without reading the device.
		return 0;
	}

	/**
	 * Read the electric load consumption in a given month
	 */
	public double queryLoadEnergyMonth(int year, int month) throws Exception {
		// Returns 0 for every year and month without reading the device.
		return 0;
	}

	/**
	 * Read the specified date the power load consumption
	 */
	public double queryLoadEnergyDay(Calendar trandate) throws Exception {
		// Returns 0 for every date without reading the device.
		return 0;
	}

	/**
	 * Read total energy of the solar energy
	 */
	public double queryPvEnergyTotal() throws Exception {
		// Returns 0 without reading any total from the device.
		return 0;
	}

	/**
	 * Read total load power consumption
	 */
	public double queryLoadEnergyTotal() throws Exception {
		// Returns 0 without reading any total from the device.
		return 0;
	}
}
