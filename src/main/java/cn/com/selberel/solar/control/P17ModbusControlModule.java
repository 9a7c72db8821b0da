/*
 * Turns setting requests into single-register Modbus commands for one device, and checks most of
 * them by reading the register back. Each setter scales its argument into a 16-bit integer and
 * issues it through the inherited excuteCommand. It then waits for the device to apply the value,
 * reads the same address once through getHandler(), and returns whether the stored value matches;
 * any exception becomes false. setModelChange compares a requested model plan with the cached
 * ConfigData and applies the differences as an ordered chain, updating ConfigData as it goes. Some
 * switch changes are also copied to other registered processors that report parallel output, by
 * writing directly through their serial handlers.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.ModbusSerialHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.util.Map;

import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;
import net.wimpi.modbus.util.ModbusUtil;

/**
 * Extends the P16 module and overrides the setters with the register addresses and scaling used
 * here.
 */
public class P17ModbusControlModule extends P16ModbusControlModule {

	public P17ModbusControlModule(Object handler) {
		super(handler);

	}

	/**
	 * Maps a switch key to a bit on register 2, or on register 7 for "ParallelFO". Enabling sends
	 * the single bit (0x8000 is bit 15) and disabling sends its 16-bit complement (0x7FFF), so
	 * each pair is a mask and its inverse. There is no read-back. A key that matches no branch
	 * sends nothing and still returns true, and every true result assigns
	 * SystemEnv.refreshCapability from Constants.getRefresh().
	 */
	@Override
	public boolean setCapability(String x, boolean isEnable) {
		boolean result = true;
		try {
			if (x.equals("A")) {
				excuteCommand(2, isEnable ? 0x8000: 0x7FFF);// 负载优先
				// The one-second pause gives the device time before the next call; an interruption
				// lands in the catch and yields false.
				Thread.sleep(1000);
			} else if (x.equals("B")) {
				excuteCommand(2, isEnable ? 0x4000 : 0xBFFF);// 光伏优先
				Thread.sleep(1000);
			} else if (x.equals("C")) {
				excuteCommand(2, isEnable ? 0x2000 : 0xDFFF);// SBU优先
				Thread.sleep(1000);
			} else if (x.equals("E")) {
				excuteCommand(2, isEnable ? 0x800 : 0xF7FF);// 电池充电
				Thread.sleep(1000);
			} else if (x.equals("gntm")) {// 市电模式
				excuteCommand(2, isEnable ? 0x1000: 0xEFFF);
				Thread.sleep(1000);
			} else if (x.equals("ParallelFO")) {
				excuteCommand(7, isEnable ? 0x80 : 0xFF7F);
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			result = false;
		}
		if (result) {
			// 刷新能力
			SystemEnv.refreshCapability = Constants.getRefresh();
		}
		return result;
	}

	/**
	 * Writes the wait time unscaled, truncated to int. The read-back compares the original double
	 * with the register, so a fraction fails the check: 30.0 matches a stored 30, while 30.5
	 * writes 30 and returns false.
	 */
	@Override
	public boolean setGridWaittime(double value) {
		boolean result = true;

		System.out.println("并网等待时间value=" + value);
		try {
			excuteCommand(288, (int) value);
			// Three seconds between write and read give the device time to store the value; the
			// same pause appears in every verified setter below.
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(288, 1);
			if (!(value == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The frequency is sent in hundredths, truncated: 49.5 becomes 4950, and the read-back must
	 * equal that same truncated value.
	 */
	@Override
	public boolean setGOLF(double value) {
		boolean result = true;
		try {
			excuteCommand(853, (int) (value * 100));
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(853, 1);
			if (!((int) (value * 100) == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Same scheme as setGOLF on register 852, with hundredths truncated toward zero.
	 */
	@Override
	public boolean setGOHF(double value) {
		boolean result = true;
		try {
			excuteCommand(852, (int) (value * 100));
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(852, 1);
			if (!((int) (value * 100) == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Voltage is sent in tenths, so 180.0 becomes 1800. Unlike its siblings, this variant also
	 * prints the stack trace on failure.
	 */
	@Override
	public boolean setGILTHV(double value) {
		boolean result = true;
		try {
			excuteCommand(1484, (int) (value * 10));
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1484, 1);
			if (!((int) (value * 10) == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Integer overload for the same register 1484. The whole-number argument is multiplied by 10
	 * before sending, so 180 becomes 1800 and the read-back expects 1800.
	 */
	@Override
	public boolean setGILTHV(String serialno, int value) {
		boolean result = true;
		try {
			value *= 10;
			excuteCommand(1484, value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1484, 1);
			if (!(value == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The PV input low and high voltages (here and in setPVIPHV) go to 1174 and 1173 in tenths.
	 * The scaled double is truncated once for the write and again for the comparison, so both
	 * sides agree.
	 */
	@Override
	public boolean setPVIPLV(double value) {
		boolean result = true;
		try {
			value *= 10;
			excuteCommand(1174, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1174, 1);
			if (!((int) value == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setPVIPHV(double value) {
		boolean result = true;
		try {
			value *= 10;
			excuteCommand(1173, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1173, 1);
			if (!((int) value == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The int and double MPPT overloads share registers 1486 (low) and 1485 (high) and the same
	 * ×10 scaling, so 120 and 120.0 both store 1200.
	 */
	@Override
	public boolean setMPPTLV(String serialno, int value) {
		boolean result = true;
		try {
			value *= 10;
			excuteCommand(1486, value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1486, 1);
			if (!(value == query[0].getValue())) {
				result = false;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMPPTHV(double value) {
		boolean result = true;
		try {
			value *= 10;
			excuteCommand(1485, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1485, 1);
			if (!((int) value == query[0].getValue())) {
				result = false;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMPPTLV(double value) {
		boolean result = true;
		try {

			value *= 10;
			excuteCommand(1486, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1486, 1);
			if (!((int) value == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMPPTHV(String serialno, int value) {
		boolean result = true;
		try {
			value *= 10;
			excuteCommand(1485, value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1485, 1);
			if (!(value == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The current, voltage and cutoff setters from here on use tenths scaling held in modbusvalue.
	 * It is computed once before the try so the write and the check use the same number: 25.5
	 * becomes 255.
	 */
	@Override
	public boolean setMaxAcChargingCurrent(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(287, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(287, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMaxChargingVoltage(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(623, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(623, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFloatingVoltage(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(624, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(624, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The four cutoff and recover voltages use registers 254, 282, 252 and 253. The grid-on pair
	 * is not at adjacent addresses, so each setter names its own register.
	 */
	@Override
	public boolean setCutoffVolGridOn(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(254, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(254, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setRecoverVolGridOn(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(282, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(282, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setCutoffVolGridLoss(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(252, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(252, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setRecoverVolGridLoss(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(253, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(253, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Not an override. Sends battery temperature compensation in tenths to register 286 and
	 * verifies it like the setters above.
	 */
	public boolean setBatTptCompensate(double value) {
		boolean result = true;
		int modbusvalue = (int) (value * 10);
		try {
			excuteCommand(286, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(286, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Encodes a signed offset into an unsigned word. Values at or above zero get 10000 added and
	 * negatives are sent as their magnitude, so 250 becomes 10250 and -250 becomes 250. The
	 * read-back compares against this encoded value.
	 */
	@Override
	public boolean setGridPowerDeviation(double value) {
		boolean result = true;

		try {
			if (value >= 0) {
				value += 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1459, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1459, 1);
			if (!(query[0].getValue() == (int) value)) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The calibration powers R, S and T go to 1250, 1251 and 1252 with the same 10000-offset
	 * encoding as setGridPowerDeviation. The check compares against the encoded double, so 12.5
	 * encodes to 10012.5, writes 10012 and returns false.
	 */
	@Override
	public boolean setFeedingGridCalibrationPowerR(double value) {
		boolean result = true;

		try {
			if (value >= 0) {
				value += 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1250, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1250, 1);
			if (!(query[0].getValue() == value)) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerS(double value) {
		boolean result = true;

		try {
			if (value >= 0) {
				value += 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1251, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1251, 1);
			if (!(query[0].getValue() == value)) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerT(double value) {
		boolean result = true;

		try {
			if (value >= 0) {
				value += 10000;
			} else {
				value = Math.abs(value);
			}
			excuteCommand(1252, (int) value);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1252, 1);
			if (!(query[0].getValue() == value)) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The current is sent as a whole number with no scaling, so 30.9 is truncated to 30.
	 */
	@Override
	public boolean setBatDischargeMaxCurrentInHybridMode(double value) {
		boolean result = true;
		int modbusvalue = (int) (value);
		try {
			excuteCommand(1240, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1240, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * true sends 1 and false sends 0 to register 1478, verified by read-back.
	 */
	@Override
	public boolean setLiFeBattery(boolean value) {
		boolean result = true;
		try {

			int setValue = value ? 1 : 0;
			excuteCommand(1478, value ? 1 : 0);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(1478, 1);
			if (!(setValue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;

	}

	/**
	 * The three lithium settings sit in consecutive registers: minimum current in tenths at 249,
	 * time unscaled at 250, recovery voltage in tenths at 251. After one pause, a single
	 * three-register read checks all of them. result starts false, so only a full match returns
	 * true.
	 */
	@Override
	public boolean setLiBatterySetting(double mincurrent, double recovervoltage,
			double time) {
		boolean result = false;
		try {
			excuteCommand(249, (int) (mincurrent * 10));
			excuteCommand(250, (int) time);
			excuteCommand(251, (int) (recovervoltage * 10));

			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(249, 3);
			if (query[0].getValue() == (int) (mincurrent * 10)
					&& query[1].getValue() == (int) time
					&& query[2].getValue() == (int) (recovervoltage * 10))
				result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The power factor is rounded to hundredths, then negatives are encoded as magnitude plus 100.
	 * So 0.95 sends 95, -0.95 sends 195, and 1.0 sends 100, which is the value setModelChange
	 * waits for on register 861.
	 */
	@Override
	public boolean setFeedinPowerFactor(double value) {
		boolean result = true;
		value = Math.round(value * 100);
		int modbusvalue;
		if (value < 0) {
			value = Math.abs(value);
			modbusvalue = (int) value + 100;
		} else {
			modbusvalue = (int) value;
		}

		try {
			excuteCommand(861, modbusvalue);
			Thread.sleep(3000);
			Register[] query = getHandler().readMultipleRegisters(861, 1);
			if (!(modbusvalue == query[0].getValue())) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * The minimum PF uses the same plus-100 encoding but always from its magnitude, so 0.9 and
	 * -0.9 both send 190. The start percentage and PF are written before the enable flag on 292.
	 * The result is true once all three commands finish without an exception; nothing is read
	 * back.
	 */
	public boolean setAAPF(int startPercentage, double minmumPFvalue,
			boolean isEnabled) {
		boolean result = false;

		try {
			int enableOrNot = isEnabled ? 0x01 : 0x00;

			minmumPFvalue = Math.abs(minmumPFvalue);
			int pfValue = (int) (minmumPFvalue * 100 + 100);
			excuteCommand(1200, startPercentage);
			excuteCommand(1201, pfValue);

			excuteCommand(292, enableOrNot);
			Thread.sleep(3000);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * The enable flag goes to 1406 first, then the cutoff and reconnect voltages in tenths to 1407
	 * and 1408, with 1.5-second pauses between them. There is no pause after the last write and no
	 * read-back.
	 */
	public boolean setEPS(double batCutOffMainOutputVol,
			double batReConnectedMainOutputVol, boolean isEnabled) {
		boolean result = true;

		try {
			int modValue = isEnabled ? 0x01 : 0x00;
			excuteCommand(1406, modValue);
			Thread.sleep(1500);
			modValue = (int) (batCutOffMainOutputVol * 10);
			excuteCommand(1407, modValue);
			Thread.sleep(1500);
			modValue = (int) (batReConnectedMainOutputVol * 10);
			excuteCommand(1408, modValue);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Register 291 takes 0 to turn off, and 1 in remoteTurnOn to turn on. Both return as soon as
	 * excuteCommand completes, without waiting or reading back.
	 */
	@Override
	public boolean remoteTurnOff() {
		boolean result = true;
		try {
			excuteCommand(291, 0);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	@Override
	public boolean remoteTurnOn() {
		boolean result = true;
		try {
			excuteCommand(291, 1);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Sends 1 to register 379 once; success only means no exception was raised.
	 */
	@Override
	public boolean activeLiFeBattery() {
		boolean result = true;
		try {
			excuteCommand(379, 1);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Sends bit 15 to register 59, then waits five seconds, longer than any other command here.
	 */
	@Override
	public boolean setPF() {
		boolean result = true;
		try {
			excuteCommand(59, 0x8000);
			Thread.sleep(5000);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}

	/**
	 * Applies a model plan in stages. First it decides whether a standby-level change is needed: a
	 * different model ID, a different nominal voltage or frequency after int truncation, or, for
	 * types "10" and "01", a different plan ID, which also sets bchangePvPlan. If so, it rewrites
	 * model, plan, nominal voltage and frequency in that order. Then it pushes any switch bits and
	 * AC time windows that differ. Each change is stored into configData only after its write
	 * succeeds, so a later call resends only what is still unapplied.
	 */
	@Override
	public boolean setModelChange(ModelPlanBean bean, ConfigData configData,
			AbstractProcessor processor) {
		boolean goStandby = false;
		boolean nextStep = true;

		boolean bchangePvPlan = false; // pv plan改变时需要重新下发所有开关设置
		// 1.1 检查机型
		if (!bean.getP17ModelID().equals(configData.getModelID())) {
			goStandby = true;
		} else {
			// 2.1 检查电压
			if (bean.getNominalVoltage() != (int) configData.getNominalVoltage()
					|| ((int) bean.getNominalFreq()) != ((int) configData
					.getNominalFrequency())) {
				goStandby = true;
			} else {
				// 3.1 检查pv plan
				if ((bean.getModelType().equalsIgnoreCase("10") || bean
						.getModelType().equalsIgnoreCase("01"))
						&& !bean.getP17PlanID().equalsIgnoreCase(
								configData.getPlanID())) {
					goStandby = true;
					bchangePvPlan = true;
				}
			}

		}

		if (goStandby) {
			String machineType = bean.getModelType();

			// For type "01", register 861 must read 100 (unity under setFeedinPowerFactor's
			// encoding) before the model changes. The set is retried up to three times, and a
			// failure here is only printed and does not stop the sequence.
			if (machineType.equals("01"))
			{
				try {
					// 确保功率因数为1，最多重试3次
					int count = 0;
					Register[] query = getHandler().readMultipleRegisters(861,1);
					while (query[0].getValue() != 100 && count < 3) {
						setFeedinPowerFactor(1.0);
						Thread.sleep(3000);
						query = getHandler().readMultipleRegisters(861,1);
						count++;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 判断下发机型
			if (!bean.getP17ModelID().equals(configData.getModelID())) {
				nextStep = false;
				// The model ID string is parsed to an integer before it is sent to 1475, so a
				// non-numeric ID returns false and leaves nextStep false.
				boolean dm = excuteMethod(1475, bean.getP17ModelID());
				if (dm) {
					configData.setModelID(bean.getP17ModelID());
					processor.getProtocol().setModelType(bean.getModelType());
					nextStep = true;
					if (bean.getModelType().equals("10")) //如果修改机型成功然后判断是否是pv机型
					{
						// 下发pvPlan
						nextStep = false;
						boolean sep = excuteMethod(789, bean.getP17PlanID());
						if (sep) {
							configData.setPlanID(bean.getP17PlanID());
							nextStep = true;
						}

					} else if (bean.getModelType().equals("01")) {
						// For type "01", the plan sent to register 789 differs from the one
						// requested: "02" and "01" send "00", and "00" sends "01". configData
						// still records the requested ID. Any other plan ID sends nothing and
						// leaves nextStep false.
						nextStep = false;
						String planid = bean.getP17PlanID();

						if (planid.equals("02")) {
							boolean sep = excuteMethod(789, "00");
							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("00")) {
							boolean sep = excuteMethod(789, "01");
							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("01")) {
							boolean sep = excuteMethod(789, "00");
							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						}
					}
				}

			} else {
				// 判断pv plan是否要改变
				if (bean.getModelType().equals("10")) {
					// The model ID already matches here, so only a differing plan is rewritten.
					// Type "01" below uses the same plan mapping as above, and other model types
					// keep nextStep true.
					if (!bean.getP17PlanID().equalsIgnoreCase(
							configData.getPlanID())) {
						nextStep = false;
						boolean sep = excuteMethod(789, bean.getP17PlanID());
						if (sep) {
							configData.setPlanID(bean.getP17PlanID());
							nextStep = true;
						}
					}
				} else if (bean.getModelType().equals("01")) {
					if (!bean.getP17PlanID().equalsIgnoreCase(
							configData.getPlanID())) {
						nextStep = false;
						String planid = bean.getP17PlanID();

						if (planid.equals("02")) {
							boolean sep = excuteMethod(789, "00");
							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("00")) {
							boolean sep = excuteMethod(789, "01");
							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						} else if (planid.equals("01")) {
							boolean sep = excuteMethod(789, "00");
							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}
						}
					}
				}

			}

			// 如果机型修改成功，一定要改machinetype;
			if (nextStep) {
				// After a successful model step, the protocol and machine beans take the new type.
				// The device model number is the model ID modulo 50, so "67" gives 17; a
				// non-numeric ModelID throws NumberFormatException out of this method.
				ProtocolInfo info = (ProtocolInfo) processor.getBeanBag().getBean("protocolInfo");
				processor.getProtocol().setMachineType(bean.getModelType());
				MachineInfo mach = (MachineInfo) processor.getBeanBag()
						.getBean("machineInfo");
				processor.getProtocol().setModelofDevice(
						Integer.valueOf(bean.getModelID()) % 50);
				info.setProtocol(processor.getProtocol());
				mach.setMachineType(info.getMachineType());

			}

			// 判断标称电压是否要改变
			if (nextStep) {
				if (bean.getNominalVoltage() != (int) configData
						.getNominalVoltage()) {
					nextStep = false;
					// Nominal voltage goes out in tenths, so 230 becomes 2300; the frequency on
					// 293 below is sent as a whole number.
					double nominalVol = bean.getNominalVoltage() * 10;
					boolean v = excuteMethod(1171, (int) nominalVol);
					if (v) {
						configData.setNominalVoltage(bean.getNominalVoltage());
						nextStep = true;
					}
				}
			}

			// 判断标称频率是否要改变
			if (nextStep) {
				if (((int) bean.getNominalFreq()) != ((int) configData
						.getNominalFrequency())) {
					nextStep = false;
					boolean f = excuteMethod(293, (int) bean.getNominalFreq()); // 3.判断频率修改是否成功
					if (f) {
						configData.setNominalFrequency(bean.getNominalFreq());
						nextStep = true;
					}
				}
			}
		}

			// 判断总开关电池充电checkbox
			// 判断总开关ac充电checkbox

			if (nextStep) {
				// Runs whether or not the standby stage ran, as long as every earlier step
				// succeeded. Each switch is a bit on register 7, written through setCheckBoxED. It
				// is resent when it differs from configData or when the plan changed, since a new
				// plan needs every switch set again. Type "00" skips the charge and AC-charge
				// switches.
				if(!bean.getModelType().equals("00"))
				{
					if (nextStep
							&& (bean.getCheck_charge() != configData.getCheck_charge()||bchangePvPlan)) {
						nextStep = false;
			
						boolean eda = setCheckBoxED(bean.getCheck_charge(), 0x8000,
								0x7fff, 0);
						if (eda) {
							configData.setCheck_charge(bean.getCheck_charge());
							nextStep = true;
			
							// 4 同步对应充电开关设置
							if (bean.isCheck_charge_sync()) {
								int value = bean.getCheck_charge() == 1 ? 0x8000
										: 0x7fff;
								syncExecuteControl(processor, 7, value);
							}
						}
					}
			
					if (nextStep&&
							(bean.getCheck_acCharge() != configData
									.getCheck_acCharge()||bchangePvPlan)) {
						nextStep = false;
			
						boolean edb = setCheckBoxED(bean.getCheck_acCharge(), 0x4000,
								0xBfff, 1);
						if (edb) {
							configData.setCheck_acCharge(bean.getCheck_acCharge());
							nextStep = true;
			
							// 4 同步对应acCharge的电池开关设置
							if (bean.isCheck_acCharge_sync()) {
								int value = bean.getCheck_acCharge() == 1 ? 0x4000
										: 0xBfff;
								syncExecuteControl(processor, 7, value);
							}
						}
					}
				}
				

				// The PV-feed-to-grid switch is handled only for type "10".
				if (bean.getModelType().equals("10") && nextStep&&
						(bean.getCheck_pvFeedGrid() != configData
								.getCheck_pvFeedGrid()||bchangePvPlan)) {
					nextStep = false;

					boolean edc = setCheckBoxED(bean.getCheck_pvFeedGrid(), 0x2000,
							0xDfff, 2);
					if (edc) {
						configData.setCheck_pvFeedGrid(bean.getCheck_pvFeedGrid());
						nextStep = true;

						// 4 同步对应checkPVfeadGrid的电池开关设置
						if (bean.isCheck_pvFeedGrid_sync()) {
							int value = bean.getCheck_pvFeedGrid() == 1 ? 0x2000
									: 0xDfff;
							syncExecuteControl(processor, 7, value);
						}
					}

				}

				String planid = bean.getP17PlanID();

				// The battery discharge switches apply to type "01", and to type "10" unless its
				// plan is "03". The battery feed switches further down apply only to type "10"
				// without plan "03".
				if ((bean.getModelType().equals("10") && !planid.equals("03"))
						|| (bean.getModelType().equals("01"))) {
					if (nextStep&&
							(bean.getCheck_batDisPvOn() != configData
									.getCheck_batDisPvOn()||bchangePvPlan)) {
						nextStep = false;

						boolean edd = setCheckBoxED(bean.getCheck_batDisPvOn(), 0x1000,
								0xEfff, 3);
						if (edd) {
							configData.setCheck_batDisPvOn(bean.getCheck_batDisPvOn());
							nextStep = true;

						}
					}

					if (nextStep&&
							(bean.getCheck_batDisPvLoss() != configData
									.getCheck_batDisPvLoss()||bchangePvPlan)) {
						nextStep = false;

						boolean ede = setCheckBoxED(bean.getCheck_batDisPvLoss(),
								0x800, 0xF7ff, 4);
						if (ede) {
							configData.setCheck_batDisPvLoss(bean
									.getCheck_batDisPvLoss());
							nextStep = true;

						}
					}

				}

				if (bean.getModelType().equals("10") && !planid.equals("03")) {
					if (nextStep&&
							(bean.getCheck_batFeedPvOn() != configData
									.getCheck_batFeedPvOn()||bchangePvPlan)) {
						nextStep = false;

						boolean edf = setCheckBoxED(bean.getCheck_batFeedPvOn(), 0x400,
								0xFBff, 5);
						if (edf) {
							configData.setCheck_batFeedPvOn(bean
									.getCheck_batFeedPvOn());
							nextStep = true;

						}
					}

					if (nextStep&&
							(bean.getCheck_batFeedPvLoss() != configData
									.getCheck_batFeedPvLoss()||bchangePvPlan)) {
						nextStep = false;

						boolean edg = setCheckBoxED(bean.getCheck_batFeedPvLoss(),
								0x200, 0xFDff, 6);
						if (edg) {
							configData.setCheck_batFeedPvLoss(bean
									.getCheck_batFeedPvLoss());
							nextStep = true;

						}
					}

				}

				// 首先判断是否是ac模式，有输入输出设置
				if (bean.getCheck_acCharge() == 1) {

					// 判断充电起始时间
					if (nextStep
							&& (!bean.getAcChargingStartTime().equals(
									configData.getAcChargeStartTime())
							|| !bean.getAcChargingEndTime().equals(
									configData.getAcChargeEndTime()))) {
						// Reached only while AC charging is enabled in the requested plan and a
						// start or end time differs. Clearing nextStep first means a failed write
						// leaves it false.
						nextStep = false;

						// Times are parsed from trimmed strings outside any try, so a non-numeric
						// time throws NumberFormatException out of setModelChange. Registers 865
						// and 867 are both written before their results are combined.
						int startTime = Integer.valueOf(bean
								.getAcChargingStartTime().trim());
						int endTime = Integer.valueOf(bean.getAcChargingEndTime()
								.trim());
						boolean acct1 = excuteMethod(865, startTime);
						boolean acct2 = excuteMethod(867, endTime);
						if (acct1 && acct2) {
							nextStep = true;
							configData.setAcChargeStartTime(bean
									.getAcChargingStartTime());
							configData.setAcChargeEndTime(bean
									.getAcChargingEndTime());

							if (bean.isAcCharging_sync()) {
								syncExecuteControl(processor, 865, startTime,
										867, endTime);
							}
						}

					}

					if (nextStep) {
						// 判断限制充电开关
						if (bean.getCheck_acChargeLimit() != configData
								.getCheck_acChargeLimit()) {
							nextStep = false;

							// The charge-limit switch on 284 takes 1 or 0, and the limit voltage
							// on 285 below is sent in tenths.
							boolean accb1 = setCheckBox(284,
									bean.getCheck_acChargeLimit(), 1, 0);
							if (accb1) {
								nextStep = true;
								configData.setCheck_acChargeLimit(bean
										.getCheck_acChargeLimit());

								if (bean.isAcChargeLimitVol_sync()) {
									int value = bean.getCheck_acChargeLimit() == 1 ? 1
											: 0;
									syncExecuteControl(processor, 284, value);
								}
							}
						}

						// 判断限制充电电压
						if (nextStep
								&& bean.getAcChargeLimitVol() != configData
										.getAcChargeLimitVol()) {
							nextStep = false;

							double vol = bean.getAcChargeLimitVol() * 10;
							boolean accb2 = excuteMethod(285, (int) (vol));
							if (accb2) {
								nextStep = true;
								configData.setAcChargeLimitVol(bean
										.getAcChargeLimitVol());

								if (bean.isAcChargeLimitVol_sync()) {
									syncExecuteControl(processor, 285, (int) (vol));
								}
							}

						}
					}

					// 判断输出起始时间
					if (!bean.getModelType().equals("00")) {
						// The output window on 868 and 869 follows the same parse, write and store
						// pattern, and is skipped for type "00".
						if (nextStep
								&& (!bean.getAcOutputStartTime().equals(
										configData.getAcOutputStartTime())
								|| !bean.getAcOutputEndTime().equals(
										configData.getAcOutputEndTime()))) {
							nextStep = false;

							int startTime = Integer.valueOf(bean
									.getAcOutputStartTime().trim());
							int endTime = Integer.valueOf(bean.getAcOutputEndTime()
									.trim());
							boolean aclt1 = excuteMethod(868, startTime);
							boolean aclt2 = excuteMethod(869, endTime);
							if (aclt1 && aclt2) {
								nextStep = true;
								configData.setAcOutputStartTime(bean
										.getAcOutputStartTime());
								configData.setAcOutputEndTime(bean
										.getAcOutputEndTime());

								if (bean.isAcOutput_sync()) {
									syncExecuteControl(processor, 868, startTime, 869,
											endTime);
								}
							}

						}
					}
				}
			}

		// False means a write failed at some step; configData then holds every step applied up to
		// that point.
		return nextStep;
	}

	/**
	 * Sends one command and pauses two seconds, turning any exception into false, so each
	 * setModelChange step can gate the next.
	 */
	private boolean excuteMethod(int address, int value) {
		boolean result = true;
		try {
			excuteCommand(address, value);
			Thread.sleep(2000);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Parses the string with Integer.valueOf, so "01" sends 1; a non-numeric string is caught and
	 * returns false.
	 */
	private boolean excuteMethod(int address, String value) {
		boolean result = true;
		try {
			int value_ = Integer.valueOf(value);
			excuteCommand(address, value_);
			Thread.sleep(2000);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Always targets register 7: a value of 1 sends the enable mask, and anything else sends the
	 * disable mask.
	 */
	private boolean setCheckBoxED(int value, int valueE, int valueD, int index) {
		boolean result = true;
		try {

			excuteCommand(7, value == 1 ? valueE : valueD);

			Thread.sleep(2000);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Like setCheckBoxED, but with a caller-chosen register and raw values, such as 284 with 1 or
	 * 0.
	 */
	private boolean setCheckBox(int address, int value, int valueE, int valueD) {
		boolean result = true;

		try {
			excuteCommand(address, value == 1 ? valueE : valueD);
			Thread.sleep(2000);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Walks a copy of the global processor map, skipping null entries and the calling processor.
	 * Each other processor re-queries its capability first so the parallel-output flag is current,
	 * and only those that report parallel output receive the value. Failures are printed and do
	 * not affect the caller's result.
	 */
	private void syncExecuteControl(AbstractProcessor processor, int address,
			int value) {
		Map<String, AbstractProcessor> map = GlobalProcessors
				.getProcessorMapCopy();
		for (AbstractProcessor process : map.values()) {
			if (process != null) {
				if (process == processor) {
					// 如果是自己不操作
					continue;
				}

				// 刷新能力
				process.queryCapability();
				Capability capability = (Capability) process.getBeanBag().getBean("capability");
				if (capability.isParallelOutput()) {
					// 如果同步开启
					try {
						excuteMethod(process, address, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

		}
	}

	/**
	 * Two-register form used for time windows: on each qualifying processor, the start register is
	 * written before the end register.
	 */
	private void syncExecuteControl(AbstractProcessor processor, int addr1,
			int val1, int addr2, int val2) {
		Map<String, AbstractProcessor> map = GlobalProcessors
				.getProcessorMapCopy();
		for (AbstractProcessor process : map.values()) {
			if (process != null) {
				if (process == processor) {
					// 如果是自己不操作
					continue;
				}

				// 刷新能力
				process.queryCapability();
				Capability capability = (Capability) process.getBeanBag().getBean("capability");
				if (capability.isParallelOutput()) {
					// 如果同步开启
					try {
						excuteMethod(process, addr1, val1);

						excuteMethod(process, addr2, val2);
					} catch (Exception e) {

						e.printStackTrace();
					}
				}

			}

		}
	}

	/**
	 * Writes one holding register through another processor's handler rather than this module's.
	 * The int is narrowed to a short and split by ModbusUtil.shortToRegister into high and low
	 * bytes, so 0xBFFF becomes 0xBF and 0xFF. A handler that is not a ModbusSerialHandler raises
	 * ClassCastException, which is caught and returns false.
	 */
	private boolean excuteMethod(AbstractProcessor process, int address,
			int value) {
		boolean result = true;
		try {
			byte[] bytes = ModbusUtil.shortToRegister((short) (value));
			Register reg = new SimpleRegister(bytes[0], bytes[1]);
			ModbusSerialHandler handler = (ModbusSerialHandler) process
					.getControlModule().getHandler();
			handler.writeMultipleRegisters(address, new Register[] { reg });
			Thread.sleep(2000);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}
}
