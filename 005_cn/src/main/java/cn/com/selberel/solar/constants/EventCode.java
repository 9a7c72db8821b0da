/*
 * Groups event codes as four-digit string constants whose leading digit marks a family: 1 for the
 * error block, 2 for warnings, 3 for info, and 4 for a last block described by trailing comments.
 * Within each family the numbers run on without gaps from 001, and the class has no methods or
 * mutable state, so every value is fixed at compile time.
 */
package cn.com.selberel.solar.constants;

/**
 * The codes are Strings, not ints, so a code read at runtime must be compared with equals rather
 * than ==; because every code has four digits, their text order and numeric order agree.
 */
public class EventCode {
    // *****************************************************************************
    // error
    // *****************************************************************************
    public final static String F_Bus_voltage_over_maximum_value = "1001";
    /**
     * The first error entry above is 1001, and each following one adds one, ending with ground
     * loss at 1019.
     */
    public final static String F_Bus_voltage_over_minimum_value = "1002";
    public final static String F_Bus_soft_start_over_time = "1003";
    public final static String F_Inverter_soft_start_over_time = "1004";
    public final static String F_Inverter_over_current = "1005";
    public final static String F_Over_temperature = "1006";
    public final static String F_Relay_fault = "1007";
    public final static String F_Feeding_DC_current_over_maximum_value = "1008";
    public final static String F_PV_input_voltage_over_maximum_value = "1009";
    public final static String F_Power_down = "1010";
    public final static String F_PV_input_over_current = "1011";
    public final static String F_GFCI_over_run = "1012";
    public final static String F_PV_isolation_below_minimum_value = "1013";
    public final static String F_Inverter_DC_current_over_run = "1014";
    public final static String F_The_detection_of_master_and_redundant_controller_is_not_consistent = "1015";
    public final static String F_GFCI_sensor_fail = "1016";
    public final static String F_Communication_fail_between_master_and_redundant_controller = "1017";
    public final static String F_Handshaking_fail_between_master_and_redundant_controller = "1018";
    public final static String F_Ground_loss = "1019";
    // *****************************************************************************
    // Warning
    // *****************************************************************************
    public final static String W_Auto_adjust_processing = "2001";
    public final static String W_External_flash_fail = "2002";
    public final static String W_PV_loss = "2003";
    public final static String W_PV_low = "2004";
    public final static String W_Islanding = "2005";
    public final static String W_Controller_initial_fail = "2006";
    public final static String W_Grid_voltage_over_maximum_value = "2007";
    public final static String W_Grid_voltage_below_maximum_value = "2008";
    public final static String W_Grid_frequency_over_maximum_value = "2009";
    public final static String W_Grid_frequency_below_maximum_value = "2010";
    public final static String W_Feeding_average_voltage_over_maximum_value = "2011";
    public final static String W_get_energy_from_grid = "2012";
    public final static String W_EPO_active = "2013";

    // *****************************************************************************
    // INFO
    // *****************************************************************************
    public final static String INFO_Communication_restore = "3001";
    public final static String INFO_Communication_lost = "3002";
    public final static String INFO_Machine_time_overload = "3003";
    public final static String INFO_Auto_start = "3004";
    public final static String INFO_Auto_completed = "3005";
    public final static String INFO_Handle_start = "3006";
    public final static String INFO_Handle_completed = "3007";
    public final static String INFO_self_test_start = "3008";
    public final static String INFO_self_test_complete = "3009";
    public final static String INFO_excute_PF = "3010";

    /**
     * This fourth family has no section banner and uses all-caps names without the prefixes used
     * above; its codes run from 4001 to 4011, and each carries a Chinese description on its own
     * line.
     */
    public final static String OVER_CHANGE_CURRENT = "4001"; // 充电过流
    public final static String OVER_TEMPERATURE = "4002"; // 机器过温
    public final static String BATTERY_VOLTAGE_UNDER = "4003"; // 电池低压
    public final static String BATTERY_VOLTAGE_HIGH = "4004"; // 电池高压
    public final static String PV_HIGH_LOSS = "4005"; // 光伏高压支路断路
    public final static String PV_LOW_LOSS = "4006"; // 光伏低压支路断路
    public final static String PV_HIGH_DERATING = "4007"; // 光伏高压降额
    public final static String TEMPERATURE_HIGH_DERATING = "4008"; // 温度高导致的降额，低温保护取消
    public final static String BATTERY_TEMPERATURE_LOW_ALARM = "4009"; // 电池温度低告警
    public final static String BATTERY_TEMPERATURE_TOO_LOW = "4010"; // 电池温度低，充电保护
    public final static String BATTERY_TEMPERATURE_TOO_HIGH = "4011"; // 电池温度高，告警

}
