package cn.com.selberel.solar.pro.service.config;

import java.util.List;

/**
 * 基本信息业务逻辑层接口
 * 
 *
 */
public interface BasicService {

	/**
	 * 获取基本配置表信息
	 * @return
	 */
	List<String> getBasicList();

	/**
	 * 根据配置key 设置配置值
	 * @param key
	 * @param value
	 * @return
	 */
	boolean setValue(String key, String value);

}
