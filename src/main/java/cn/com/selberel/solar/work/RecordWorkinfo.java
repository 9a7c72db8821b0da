/*
 * Starts a RecordHandler every dataRecordInterval seconds until stopping, then bumps
 * SystemEnv.stoped.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.system.GlobalVariables;

public class RecordWorkinfo extends Thread {

	@Override
	public void run() {
		int count = 0;
		int recInterval = 0;
		while (!SystemEnv.stopping) {
			// Re-read each second, so changes apply at once; at 0 or below, handlers start back to
			// back without sleeping.
			recInterval = GlobalVariables.globalConfig.getDataRecordInterval();
			if (count < recInterval) {
				try {
					sleep(1000);	//	1 s
				} catch (Exception e) {
					e.printStackTrace();
				}
				count++;
				continue;
			}
			
			try {
				new RecordHandler().start();
				count = 0;
			} catch (Exception e) {
				break;
			}
		}
		SystemEnv.stoped++;
	}

}
