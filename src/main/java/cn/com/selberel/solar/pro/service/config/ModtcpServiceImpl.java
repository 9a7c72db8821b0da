/*
 * Maps each TCP device operation one-to-one onto ModtcpMapper, so the results and failure values
 * are the mapper's own.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.pro.mapper.ModtcpMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * TCP设备信息业务逻辑层接口实现类
 * 
 *
 */
@Service("modtcpService")
public class ModtcpServiceImpl implements ModtcpService {
	
	@Autowired
	private ModtcpMapper modtcpMapper;

	//获取列表
	@Override
	public List<Modtcp> getList() {
		return modtcpMapper.getList();
	}

	//添加数据
	@Override
	public boolean addModtcp(Modtcp modtcp) {
		return modtcpMapper.add(modtcp);
	}

	//修改数据
	@Override
	public boolean updModtcp(Modtcp modtcp) {
		return modtcpMapper.upd(modtcp);
	}

	//删除数据
	@Override
	public boolean delModtcp(String ip) {
		// Rows are deleted by IP address, and getDevices also looks up by IP, returning the
		// mapper's string unchanged.
		return modtcpMapper.del(ip);
	}

	//查找IP地址的设备列表
	@Override
	public String getDevices(String ip) {
		return modtcpMapper.getDevices(ip);
	}

}
