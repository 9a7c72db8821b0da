/*
 * Lists the available serial ports by delegating to HistoryService's getAllSerialNo and returning
 * its list as is.
 */
package cn.com.selberel.solar.pro.service;

import cn.com.selberel.solar.webservice.HistoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("serialService")
public class SerialServiceImpl implements SerialService {

	@Autowired
	private HistoryService historyService;

	//获取所有可用串口
	@Override
	public List<String> getAllSerialNo() {
		return historyService.getAllSerialNo();
	}

}
