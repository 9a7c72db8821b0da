package cn.com.selberel.solar.modbusprocessor;

/**
 * Holding registers of the Modbus inverters that the protocols and control modules name.
 */
public class ModbusAddress {

	/** the protocol number, two ASCII characters ("30", "42") */
	public static final int prod_id = 992;

	/** P30: selects the unit of a parallel group whose data 0x15F onwards show */
	public static final int parallel_index = 0x15E;

	/** P30 settings, as queryConfigData reads them */
	public static final int output_frequency = 1170;
	public static final int output_voltage = 1171;
	public static final int floating_voltage = 1456;
	public static final int max_charging_current = 1457;
	public static final int max_ac_charging_current = 1476;
	public static final int battery_under = 1477;
	public static final int battery_type = 1478;
	public static final int output_source = 1479;
	public static final int charger_source = 1480;
	public static final int recharge_voltage = 1482;
	public static final int input_range = 1483;
	public static final int bulk_voltage = 1493;
}
