/*
 * Passes network-interface listing and remote host searches straight to the webservice
 * SearchService bean and returns its results unchanged.
 */
package cn.com.selberel.solar.pro.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 搜索业务逻辑层接口实现类
 * 
 *
 */
@Service("searchService")
public class SearchServiceImpl implements SearchService {

	@Autowired
	private cn.com.selberel.solar.webservice.SearchService webSeaService;

	//获取网络接口（网卡）信息
	@Override
	public List<String> getInterfaces() {
		return webSeaService.getInterfaces();
	}

	//自动搜索远程主机
	@Override
	public boolean autoSearch(String ipAddr) {
		return webSeaService.autoSearch(ipAddr);
	}

	//手动远程搜索
	@Override
	public boolean manuSearch(String ipAddr) {
		// The manual search maps onto searchRemote with the same address.
		return webSeaService.searchRemote(ipAddr);
	}

}
