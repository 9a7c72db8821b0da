/*
 * Declares add, update, lookup and upsert of per-port module serial settings, plus a listing of
 * serial ports.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.Modser;

import java.util.List;

/**
 * 模块通信业务逻辑层接口
 * 
 *
 */
public interface ModserService {

	boolean add(Modser modset);

	boolean upd(Modser modset);

	Modser get(String port);

	List<Modser> getList();

	List<String> getPorts();

	Modser getModser(String port);

	boolean setModser(Modser modset);
}
