/*
 * Manages per-port module serial settings through ModserMapper and takes the list of serial ports
 * from SystemService. setModser is an upsert: it scans getList for a row with the same port and
 * calls upd if one is found, otherwise add.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.Modser;
import cn.com.selberel.solar.pro.mapper.ModserMapper;
import cn.com.selberel.solar.webservice.SystemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 模块通信业务逻辑层接口实现类
 * 
 *
 */
@Service("modserService")
public class ModserServiceImpl implements ModserService {

	@Autowired
	private ModserMapper modserMapper;	//模块通信数据库访问层类
	
	@Autowired
	private SystemService systemService;	//系统相关服务类接口

	//添加模块端口
	@Override
	public boolean add(Modser modser) {
		return modserMapper.add(modser);
	}
	
	//修改模块端口
	@Override
	public boolean upd(Modser modser) {
		return modserMapper.upd(modser);
	}

	//获取当前模块端口配置信息
	@Override
	public Modser get(String port) {
		return modserMapper.get(port);
	}

	//获取模块端口配置列表
	@Override
	public List<Modser> getList() {
		return modserMapper.getList();
	}

	//获取系统所有串口名
	@Override
	public List<String> getPorts() {
		return systemService.getSerialComs();
	}

	//获取端口配置，不存在时返回空配置
	@Override
	public Modser getModser(String port) {
		// Never returns null, because a port with no row yields a blank Modser.
		Modser modser = modserMapper.get(port);
		if(modser==null){
			modser=new Modser();
		}
		return modser;
	}

	/**
	 * 设置模块端口配置
	 */
	@Override
	public boolean setModser(Modser modset) {
		boolean result = false;
		boolean isExisted = false;
		List<Modser> list = getList();
		// This is a linear scan of all rows. modset's port must be non-null, since equals is
		// called on it.
		for(int i=0;i<list.size();i++){
			if(modset.getPort().equals(list.get(i).getPort())){
				isExisted = true;
				break;
			}
		}
		System.out.println("是否存在="+isExisted);
		if(isExisted){
			result = upd(modset);
			System.out.println("执行更新操作");
		}else{
			System.out.println("执行新增操作");
			result = add(modset);
		}
		return result;
	}

}
