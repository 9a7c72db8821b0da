package cn.com.selberel.solar.pro.service.control;

import java.util.Date;
import java.util.Map;

/**
 * Backs the parameter-settings panel: reads its sections for one device and writes single
 * settings.
 */
public interface ParameterService {

	/**
	 * 获取参数设置面板功能项
	 * @param processorKey
	 * @return
	 */
	public abstract Map<String, Object> getPart1(String processorKey);
	
	/**
	 * 获取参数设置面板功能项
	 * @param processorKey
	 * @return
	 */
	public abstract Map<String, Object> getPart2(String processorKey);
	
	/**
	 * 获取参数设置面板功能项
	 * @param processorKey
	 * @return
	 */
	public abstract Map<String, Object> getPart3(String processorKey);
	
	/**
	 * Returns the protocol type code: 2 for P15, 1 for P18, 0 for anything else.
	 */
	public abstract int getPart4(String processorKey);
	
	/**
	 * 设置参数设置面板通用时间功能项
	 * @param dateTime
	 * @return
	 */
	public abstract boolean setTime(String processorKey, Date dateTime);
	
	/**
	 * 设置参数设置面板通用RadioButton功能项
	 * @param map
	 * @return
	 */
	public abstract boolean setRadio(Map<String, String> map);
	
	/**
	 * 设置参数设置面板通用ComboBox功能项
	 * @param map
	 * @return
	 */
	public abstract boolean setCombo(Map<String, String> map);
	
	/**
	 * Writes a numeric setting; setLCD is passed through as text.
	 */
	public abstract boolean setSpinner(Map<String, String> map);

	/**
	 * Writes a start/end time pair given as HH:mm strings.
	 */
	public abstract boolean setChaOutTime(Map<String, String> map);
	
	public abstract boolean setLibat(Map<String, String> map);
}
