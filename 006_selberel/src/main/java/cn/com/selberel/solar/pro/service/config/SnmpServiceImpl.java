package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.pro.mapper.SnmpMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Every call goes straight to SnmpMapper, and the mapper's result is returned unchanged.
 */
@Service("snmpService")
public class SnmpServiceImpl implements SnmpService{

	/**
	 * The snmp mapper.
	 */
	@Autowired
	private SnmpMapper snmpMapper;
	
	@Override
	public boolean add(String ip) {
		return snmpMapper.add(ip);
	}

	@Override
	public boolean del(String ip) {
		return snmpMapper.del(ip);
	}

	@Override
	public List<String> getIps() {
		return snmpMapper.getIps();
	}

}
