package cn.com.selberel.solar.data.bean;

/**
 * The number of batteries of a charger (kept by MpptConfigData and MpptMachineInfo).
 */
public class BatteryNumber {
}
