package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.pro.model.Model;

import java.util.Map;

/**
 * Reads and writes one device's mode configuration, selected by processor key.
 */
public interface ModelService {

	/**
	 * 获取设备的模式配置情况
	 * @param processorKey
	 * @return
	 */
	public abstract Model getModel(String processorKey);
	
	/**
	 * 设置设备的模式配置
	 * @param map
	 * @return
	 */
	public abstract boolean setModel(Map<String, String> map);
}
