/*
 * Base for processors that talk to a device over a COM/USB link, adding reply checks and alarm
 * bookkeeping on top of AbstractProcessor. The reply checks treat null, empty and "(NAK" alike as
 * no data. Both handlers use the WorkInfo warnings set as the memory of active event ids. An event
 * is logged only when its id first enters the set, and is dropped from the set once it clears, so
 * it can be logged again later.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;

import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * AbstractComUSBProcessor
 */
public abstract class AbstractComUSBProcessor extends AbstractProcessor {
	
	public AbstractComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	/**
	 * notEmpty判断
	 * 
	 * @param str
	 * @return
	 */
	public boolean notEmpty(String str) {
		// A "(NAK" reply counts as empty, so a refused command is handled the same as no reply at
		// all.
		if (!StringUtils.isEmpty(str) && !str.equals("(NAK")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Exact inverse of notEmpty: returns true for null, "" or "(NAK".
	 */
	public boolean isEmpty(String str) {
		if (!StringUtils.isEmpty(str) && !str.equals("(NAK")) {
			return false;
		}
		return true;
	}

	/**
	 * 告警处理
	 * 
	 * @param modelNum
	 * @param warns
	 * @param eventid
	 * @param workinfo
	 */
	public void warnsHandler(int modelNum, String warns, String eventid, WorkInfo workinfo) {
		// 告警处理过程，eventid--告警标识，warns--为(0/1)，正常/告警
		
		// 如果是告警，并且实例化workinfo中没有告警标识eventid
		if (warns.equals("1")) {
			// The warnings set stops the same alarm from being logged again on each call while it
			// stays raised.
			if (!workinfo.getWarnings().contains(eventid)) {
				// 进行事件记录并保存记录
				EventsHandler.handleEvent(modelNum, workinfo.getProdid(), workinfo.getSerialno(), 
						workinfo.getCurrentTime(), eventid);
				// 将告警标识加入实例化workinfo中
				workinfo.addWarning(eventid);
			}
		} else {
			// Any value other than "1" clears the alarm, so its next rise is logged as a new
			// event.
			if (workinfo.getWarnings().contains(eventid)) {
				workinfo.getWarnings().remove(eventid);
			}
		}
	}
	
	/**
	 * 故障处理
	 * 
	 * @param modelNum
	 * @param faultCode
	 * @param workinfo
	 * @param data
	 */
	public void faultsHandler(int modelNum, String faultCode, WorkInfo workinfo, DataBeforeFault data) {
		// 记录故障的事件编码
		Set<String> keys = FaultHandler.eventMap.keySet();
		// Every mapped fault is visited: the entry whose key equals faultCode is raised once, and
		// every other entry has its event id removed from the warnings set.
		for (String key : keys) {
			String eventid = FaultHandler.eventMap.get(key);
			if (faultCode.equals(key)) {
				if (!workinfo.getWarnings().contains(eventid)) {
					FaultHandler.recordEvent(modelNum, workinfo.getProdid(), workinfo.getSerialno(), 
							eventid, data);
					workinfo.addWarning(eventid);
				}
			} else {
				if (workinfo.getWarnings().contains(eventid)) {
					workinfo.getWarnings().remove(eventid);
				}
			}
		}
	}
}
