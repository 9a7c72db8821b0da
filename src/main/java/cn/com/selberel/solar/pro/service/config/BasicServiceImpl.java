/*
 * Reads the basic configuration list and writes single key/value settings through ConfigMapper,
 * keeping the in-memory configuration in step with the table after each successful write.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.pro.mapper.ConfigMapper;
import cn.com.selberel.solar.system.GlobalVariables;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 基本信息业务逻辑层接口实现类
 * 
 *
 */
@Service("basicService")
public class BasicServiceImpl implements BasicService {

	@Autowired
	private ConfigMapper configMapper;

	//获取基本配置表信息
	@Override
	public List<String> getBasicList() {
		return configMapper.getBasicList();	//从基本配置表中获取所有配置
	}

	//根据配置key 设置配置值
	@Override
	public boolean setValue(String key, String value) {
		boolean result = configMapper.setValue(key, value);	//修改数据库
		if(result){
			// Runs only after a successful write. The table is reread into ConfigfromDB first and
			// the global configuration is replaced second, so a failed write leaves both
			// untouched.
			ConfigfromDB.readConfigfromDB();
			GlobalVariables.replaceGolbalConfigFromDB();	//替换全局配置
		}
		return result;
	}

}
