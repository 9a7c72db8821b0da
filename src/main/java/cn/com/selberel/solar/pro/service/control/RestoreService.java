package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.data.bean.RestoreInfo;

import java.util.Map;

/**
 * 
 * @description 恢复出厂设置
 */
public interface RestoreService {

	/**
	 * 获取恢复出厂设置规则说明
	 * @param processorKey
	 * @return
	 */
	public abstract RestoreInfo getRestoreInfo(String processorKey);
	
	/**
	 * 根据密码恢复出厂设置
	 * @param map
	 * @return
	 */
	public abstract boolean restore(Map<String, String> map);
	
}
