/*
 * Turns each setting request into a single SNMP set through the handler, converting the argument
 * to the text form its OID takes: voltages are scaled by 10 or 100, some values are zero-padded,
 * and parallel settings are prefixed with a machine key. getHandler casts the object given to the
 * constructor to SNMPHandler, and every write goes through it. Each writing method catches any
 * exception, prints its stack trace and returns false, so a failed conversion, a null handler and
 * a failed send all look the same to the caller. Several interface methods return false without
 * sending anything.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.util.VolUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class P30SNMPControlModule extends AbstractControlModule implements IP30ControlModule {

	public P30SNMPControlModule(Object mHandler) {
		// The superclass keeps this handler object; it must be an SNMPHandler, or every write
		// below ends in false through getHandler.
		super(mHandler);
	}
	
	
	/**
	 * 设置电池切电压(电池低压)
	 */
	@Override
	public boolean setBatteryUnder(double value) {
		try {
			// Scales volts to tenths and truncates toward zero, so 44.56 becomes 445, not 446.
			int mibValue = (int)(value * 10);
			return this.getHandler().set(".1.2.14.68", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	
	/**
	 * 设置电池类型
	 */
	@Override
	public boolean setBatteryType(String value) {
		try {
			// Any exception from VolUtil.parseInt is caught below and reported as false.
			int mibValue = VolUtil.parseInt(value);
			return this.getHandler().set(".1.2.11.5", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns false without calling the handler, which callers cannot tell apart from a failed
	 * write; the other one-line false setters in this class behave the same way.
	 */
	@Override
	public boolean setBatteryLow(double value) {
		return false;
	}
	
	@Override
	public boolean setBatteryUnder2(double value) {
		return false;
	}

	/**
	 * 设置功能
	 */
	@Override
	public boolean setCapability(String x, boolean isEnable) {
		try {
			String oid = "";
			int mibValue = 0;
			mibValue = isEnable ? 1 : 0;
			// Each recognised letter selects its own OID, and the flag is sent as 1 or 0; a null x
			// throws inside the try and yields false.
			if (x.equals("a")) {
				oid = ".1.2.14.19";
			} else if (x.equals("b")) {
				oid = ".1.2.14.61";
			} else if (x.equals("j")) {
				oid = ".1.2.14.62";
			} else if (x.equals("k")) {
				oid = ".1.2.14.10";
			} else if (x.equals("u")) {
				oid = ".1.2.14.63";
			} else if (x.equals("v")) {
				oid = ".1.2.14.64";
			} else if (x.equals("x")) {
				oid = ".1.2.14.65";
			} else if (x.equals("y")) {
				oid = ".1.2.14.66";
			} else if (x.equals("z")) {
				oid = ".1.2.14.67";
			} else if (x.equals("l")) {
				oid = ".1.2.14.81";
			}
			return this.getHandler().set(oid, mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * 设置电源优先级(充电源选择)
	 */
	@Override
	public boolean setChargerSource(String value) {
		try {
			return this.getHandler().set(".1.2.11.8", getFomatStr(value + "", 2), 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置并机最大充电电流
	 * 发送值为机器编号后接三位的电流值
	 */
	@Override
	public boolean setNPMaxChargingCurrent(int key, int maxChargeCurrent) {
		try {
			// Key and current are joined as text with the current padded to three digits, so key 2
			// and 60 give "2060"; a current above 999 is not cut and adds digits.
			return this.getHandler().set(".1.2.15.3", key + String.format("%03d",maxChargeCurrent), 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public boolean setVNPMaxChargingCurrent(int value) {
		return false;
	}
	/**
	 * 设置输出频率
	 */
	@Override
	public boolean setOutputFrequency(int mibValue) {
		try {
			return this.getHandler().set(".1.2.2.4", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置输出模式
	 */
	@Override
	public boolean setOutputMode(int key,int value) {
		
		try {
			// Nothing is padded, so key 1 with value 2 sends "12" and key 1 with value 12 sends
			// "112".
			return this.getHandler().set(".1.2.11.9", key +String.valueOf(value), 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean setBypassFunction(int key)
	{
		try {
			return this.getHandler().set(".1.2.14.90", key+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean setOperationLogic(int key,int value)
	{
		System.out.println("setOperationLogic 1");
		try {
			// Shares OID .1.2.14.89 with the one-argument overload, which sends the key alone;
			// here the value is appended unpadded.
			return this.getHandler().set(".1.2.14.89", key +String.valueOf(value), 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean setOperationLogic(int key)
	{
		System.out.println("setOperationLogic 2");
		try {
			return this.getHandler().set(".1.2.14.89", key+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 设置输出源优先级
	 */
	@Override
	public boolean setOutputSource(String value) {
		try {
			int mibValue = VolUtil.parseInt(value);
			return this.getHandler().set(".1.2.11.7", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置输出电压
	 */
	@Override
	public boolean setOutputVoltage(int value) {
		try {
			int mibValue = value * 10;
			// Volts go to tenths, so 230 is sent as 2300.
			return this.getHandler().set(".1.2.2.8", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean setOutputDischargeTime2(int value) {
		return false;
	}

	@Override
	public boolean setOutputOpenTime2(String value) {
		return false;
	}
	
	/**
	 * 设置并机充电源
	 */
	@Override
	public boolean setPChargerSource(int key,String value) {
		try {
			// Key and value are joined with no separator or padding, so any fixed width must
			// already be present in value.
			return this.getHandler().set(".1.2.15.4", key + value, 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public boolean setPF() {
		try {
			return this.getHandler().set(".1.2.14.17", "1", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置并机最大充电电流
	 * 发送值为机器编号后接两位的电流值
	 */
	@Override
	public boolean setPMaxChargingCurrent(int key, int maxChargeCurrent) {
		// Uses the same OID as setMaxChargingCurrent, but prefixes the key and pads the current to
		// two digits: key 1 and 30 give "130", while 100 gives "1100".
		try {
			// 最大充电电流
			return this.getHandler().set(".1.2.14.34", key+String.format("%02d", maxChargeCurrent),
					4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	

	@Override
	public boolean setBatteryCutoffCapacity(int value) {
		return false;
	}
	

	@Override
	public boolean setBatteryCutoffCapacity2(int value) {
		return false;
	}
	
	
	/**
	 *  设置浮充电压
	 */
	@Override
	public boolean setFloatingVoltage(double value) {
		try {
			int mibValue = (int)(value * 10);
			return this.getHandler().set(".1.2.14.57", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 *   设置电网工作范围
	 */
	@Override
	public boolean setGridWorkRange(String value) {
		try {
			int mibValue = VolUtil.parseInt(value);
			return this.getHandler().set(".1.2.11.6", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public SNMPHandler getHandler() {
		// Stays null if the cast fails; callers then throw NullPointerException inside their own
		// try blocks and return false.
		SNMPHandler mHandler = null;
		try {
			mHandler= (SNMPHandler) super.getHandler();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mHandler;
	}

	/**
	 * 设置最大充电电流
	 */
	@Override
	public boolean setMaxChargingCurrent(int value) {
		try {
			// Sends the bare current with no key prefix, on the OID that setPMaxChargingCurrent
			// also writes.
			return this.getHandler().set(".1.2.14.34", value+"",4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * 设置 MSCHGC
	 */
	@Override
	public boolean setMSCHGC(String value) {
		return false;
	}
	
	/**
	 * 设置 PCST
	 */
	@Override
	public boolean setPCST(String value) {
		return false;
	}

	/**
	 * 设置 PCVT
	 */
	@Override
	public boolean setPCVT(String value) {
		return false;
	}

	/**
	 * 设置 POPV
	 */
	@Override
	public boolean setPOPV(int value) {
		// Delegates, so the value is scaled by 10 the same way, and 220 becomes 2200.
		return setOutputVoltage( value);
	}

	/**
	 * 设置 PBEQA
	 */
	@Override
	public boolean setPBEQA(int value) {
		try {
			return this.getHandler().set(".1.2.14.80", value+"",4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置 PBEQE
	 */
	@Override
	public boolean setPBEQE(int value) {
		try {
			return this.getHandler().set(".1.2.14.72", value+"",4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置 PBEQOT
	 */
	@Override
	public boolean setPBEQOT(double value) {
		try {
			// The fraction is dropped and the result is padded to three digits, so 5.9 is sent as
			// "005"; setPBEQP and setPBEQT follow the same rule.
			int val = (int) value;
			return this.getHandler().set(".1.2.14.78", String.format("%03d", val),4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置 PBEQP
	 */
	@Override
	public boolean setPBEQP(double value) {
		try {
			int val = (int) value;
			return this.getHandler().set(".1.2.14.74", String.format("%03d", val), 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置 PBEQT
	 */
	@Override
	public boolean setPBEQT(double value) {
		try {
			int val = (int) value;
			return this.getHandler().set(".1.2.14.73", String.format("%03d", val), 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置 PBEQV
	 */
	@Override
	public boolean setPBEQV(double value) {
		try {

			// Unlike the tenths setters, this scales by 100 and rounds to nearest, so 2.256
			// becomes 226 rather than 225.
			int mibValue = (int)Math.round(value*100);
			return this.getHandler().set(".1.2.14.76", mibValue + "", 4);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean setBatReDischargeCapacity(double value) {
		return false;
	}

	/**
	 * 设置 PCVT
	 */
	@Override
	public boolean setPCVT(double value) {
		try {
			// Truncates with no scaling, so 12.7 is sent as 12.
			int mibValue = (int) (value);
			return this.getHandler().set(".1.2.14.83", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 设置当前时间
	 */
	public boolean setCurrentTime(String value) {
		try {
			//xxxx xx xx xx xx xx xx
			//20191010093001
			//SNMP转换时间
			String time = convertToFormattedDate(value);
			// The converted time is sent with 7 as the third argument, instead of the 4 that every
			// other setter here passes.
			return this.getHandler().set(".1.2.12.1", time, 7);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	/**
	 * Reads a yyyyMMddHHmmss string and re-emits it as MM/dd/yyyy HH:mm:ss, ignoring any
	 * characters past the fourteenth. A shorter or null input, or fields that cannot be parsed, is
	 * caught, and the fixed error text is returned instead of an exception.
	 */
	public static String convertToFormattedDate(String input) {
		try {
			// 从输入字符串中提取年、月、日、时、分、秒
			String year = input.substring(0, 4);
			String month = input.substring(4, 6);
			String day = input.substring(6, 8);
			String hour = input.substring(8, 10);
			String minute = input.substring(10, 12);
			String second = input.substring(12, 14);

			// 构建中间格式的日期字符串
			String formattedDate = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;

			// 使用SimpleDateFormat将中间格式转换为Date对象
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// SimpleDateFormat parses leniently by default, so an out-of-range field such as month
			// 13 rolls into the next year instead of failing.
			Date date = inputFormat.parse(formattedDate);

			// 使用SimpleDateFormat将Date对象转换为目标格式
			SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			return outputFormat.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			return "格式转换出错";
		}
	}

	/**
	 * 设置 LBF
	 */
	@Override
	public boolean setLBF(int value) {
		return false;
	}

	@Override
	public boolean setCountryRegulation(String value) {
		return false;
	}

	/**
	 * 设置并机最大市电充电电流
	 */
	public boolean setPMaxACChargeCurrent(int key, int maxChargeCurrent) {
		// Same layout as setPMaxChargingCurrent, but on its own OID: the key followed by the
		// current padded to two digits.
		try {
			// 最大充电电流
			return this.getHandler().set(".1.2.14.69", key+String.format("%02d", maxChargeCurrent),
					4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置  重新放电电压
	 */
	@Override
	public boolean setReDisChargeVoltage(double value) {
		try {
			// Converted to tenths with truncation, so 52.37 becomes 523.
			int mibValue = (int)(value * 10);
			return this.getHandler().set(".1.2.14.58", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean setRechargingVol(double value) {
		try {
			// Uses the same tenths truncation as setReDisChargeVoltage, on a separate OID.
			int mibValue = (int)(value * 10);
			return this.getHandler().set(".1.2.14.49", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}


	public boolean setParallelIndex(int value) {
		try {
			// The index is sent as plain decimal text with no scaling or padding, as are the
			// values in setPPVOKC and setPSPB.
			return this.getHandler().set(".1.2.15.2", value+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean setPPVOKC(int value) {
		try {
			return this.getHandler().set(".1.2.14.59", value+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean setPSPB(int value) {
		try {
			return this.getHandler().set(".1.2.14.60", value+"", 4);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
