/*
 * Background thread that refreshes machine info, capability and configuration data from the
 * current processor, when one exists. ParameterJDialog.startQueryThread is true while the queries
 * run and is reset in finally, even if a query throws.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

/**
 * ParameterDialog 设置值时查询线程类
 * @see cn.com.selberel.solar.view.ParameterJDialog
 *
 */
class QueryParameterThread extends Thread {
	
	@Override
	public  void run(){
		try {
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			if(processor != null) {
				ParameterJDialog.startQueryThread = true;
				processor.getProtocol().setDelayChanging(true);
				 //进入设置界面，手动更新数据
				 processor.queryMachineInfo();
				 processor.queryCapability();
				 processor.queryConfigData();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ParameterJDialog.startQueryThread = false;
		}
	}
}
