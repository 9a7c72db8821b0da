/*
 * Background thread that queries default data, then machine info and configuration data, from the
 * current processor. It does nothing when no processor is set, and any failure only prints a stack
 * trace.
 */
package cn.com.selberel.solar.view;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

/**
 * RestoreDialog 还原默认值时查询线程
 *
 */
class QueryRestoreThread extends Thread {

	@Override
	public void run() {
		try {
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			if(processor != null) {
				processor.queryDefaultData();
				processor.queryMachineInfo();
				processor.queryConfigData();
			}
		} catch (Exception e) {
			// 查询失败时输出异常信息
			e.printStackTrace();
		}
	}
}
