package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.pro.mapper.SnmpMapper;
import cn.com.selberel.solar.webservice.SystemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The `snmpip` rows through SnmpMapper; an added or deleted range also goes through the system
 * service, which keeps the setting and tells the running card search.
 */
@Service("snmpService")
public class SnmpServiceImpl implements SnmpService{

	/**
	 * The snmp mapper.
	 */
	@Autowired
	private SnmpMapper snmpMapper;

	/**
	 * The system service.
	 */
	@Autowired
	private SystemService systemService;
	
	@Override
	public boolean add(String ip) {
		return snmpMapper.add(ip) && systemService.addSNMPIP(ip);
	}

	@Override
	public boolean del(String ip) {
		boolean deleted = snmpMapper.del(ip);
		return systemService.delSNMPIP(ip) && deleted;
	}

	@Override
	public List<String> getIps() {
		return snmpMapper.getIps();
	}

}
