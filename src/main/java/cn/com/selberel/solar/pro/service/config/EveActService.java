package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.view.EventData;

import java.util.List;

/**
 * 事件动作业务逻辑层接口
 * 
 *
 */
public interface EveActService {
	
	/**
	 * 获取事件列表
	 * @return
	 */
	List<EventData> getEventList();
	
	/**
	 * 获取移动电话
	 * @return
	 */
	List<String> getPhones();
	
	/**
	 * 获取邮件
	 * @return
	 */
	List<String> getEmails();
	
	/**
	 * 获取设置列表
	 * @return
	 */
	List<Eventcfg> getCon();

	/**
	 * 设置处理列表
	 * @param list
	 * @return
	 */
	boolean setCon(List<Eventcfg> list);

	/**
	 * 根据事件ID获取配置信息
	 * @param eventId
	 * @return
	 */
	List<Eventcfg> getCon(String eventId);

}
