/*
 * Serves event-action settings. The event list comes from EventsHandler for the active protocol
 * and the current language. Phone numbers and email receivers are delegated to SmsService and
 * EmailService. Per-event action rows are read and replaced through EventCfgMapper.
 */
package cn.com.selberel.solar.pro.service.config;

import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.view.EventData;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.pro.mapper.EventCfgMapper;
import cn.com.selberel.solar.pro.service.LanguageService;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.BeanFactory;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 事件动作业务逻辑层接口实现类
 * 
 *
 */
@Service("eveActService")
public class EveActServiceImpl<E> implements EveActService {

	private AbstractProcessor processor;
	/**
	 * Taken once when the bean is built, and used by getEventList only when no processor is
	 * current.
	 */
	private IProtocol protocol = BeanFactory.getProtocol();	//最初初始化的协议
	
	@Autowired
	private LanguageService languageService;	//语言业务逻辑层接口
	
	@Autowired
	private SmsService smsService;	//短信业务逻辑层接口
	
	@Autowired
	private EmailService emailService;	//邮件业务逻辑层接口
	
	@Autowired
	private EventCfgMapper eventCfgMapper;	//事件动作设置配置文件
	
	@Override
	public List<EventData> getEventList() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();	//获取当前处理器类
		IProtocol protocol = this.protocol;
		if(processor != null){
			protocol = processor.getProtocol();	//获取当前处理器的协议
		}
		// The protocol ID and the language together select which event list and which wording are
		// returned.
		return EventsHandler.getEventList(protocol.getProtocolID(),languageService.getLanguage());
	}

	@Override
	public List<String> getPhones() {
		return smsService.getPhones();
	}
	
	@Override
	public List<String> getEmails() {
		return emailService.getReceivers();
	}
	
	@Override
	public List<Eventcfg> getCon() {
		return null;
	}

	@Override
	public List<Eventcfg> getCon(String eventId) {
		System.out.println("getCon方法,eventId="+eventId);
		return eventCfgMapper.getcon(eventId);
	}

	@Override
	public boolean setCon(List<Eventcfg> list) {
		System.out.println("setCon方法");
		System.out.println("Eventcfg--list="+Arrays.toString(list.toArray()));
		// list must be non-empty. The first entry's event id alone decides which rows are deleted
		// before the whole list is inserted, so all entries should share that event id.
		String eventid = list.get(0).getEventid();
		System.out.println("eventid="+eventid);
		eventCfgMapper.delCon(eventid);	//删除所有事件id的配置
		return eventCfgMapper.setCon(list);
	}
	
}
