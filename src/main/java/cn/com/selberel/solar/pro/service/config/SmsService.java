package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.SmsInfo;
import cn.com.selberel.solar.pro.model.Sms;

import java.util.List;

/**
 * 短信业务逻辑层接口
 * 
 *
 */
public interface SmsService {

	/**
	 * 返回SMS信息
	 * @return
	 */
	Sms getSms();

	/**
	 * 设置Sms信息
	 * @param sms
	 * @return
	 */
	boolean setSms(Sms sms);

	/**
	 * 删除该电话号码
	 * @param phoneNo
	 * @return
	 */
	boolean delPhoneNo(String phoneNo);

	/**
	 * 测试短信信息
	 * @param smsInfo
	 * @return
	 */
	boolean testSms(SmsInfo smsInfo);

	/**
	 * 获取短信发送端口
	 * @return
	 */
	String getPort();

	/**
	 * 设置移动电话sms的Port
	 * @param port
	 * @return
	 */
	boolean setPort(String port);

	/**
	 * 获取短信发送波特率
	 * @return
	 */
	String getBaudRate();

	/**
	 * 设置移动电话sms的BaudRate
	 * @param baudRate
	 * @return
	 */
	boolean setBaudRate(String baudRate);

	/**
	 * 获取移动电话接收列表
	 * @return
	 */
	List<String> getPhones();

	/**
	 * 设置移动电话接收列表
	 * @param phones
	 * @return
	 */
	boolean setPhones(List<String> phones);

	/**
	 * 获取可用串口名称
	 * @return
	 */
	List<String> getPorts();

}
