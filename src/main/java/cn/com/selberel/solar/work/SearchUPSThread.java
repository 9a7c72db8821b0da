/*
 * Scans an address range on its own thread with refreshSearchingUPS set, adding each host's reply
 * element to TreeData as an internet computer, then clears the flag and stores a new refresh
 * value.
 */
package cn.com.selberel.solar.work;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.webservice.SearchService;
import cn.com.selberel.util.TreeData;

import org.dom4j.Element;

public class SearchUPSThread extends Thread {

	private String ipAddr1;
	private String ipAddr2;

	public SearchUPSThread(String addr1, String addr2) {
		ipAddr1 = addr1;
		ipAddr2 = addr2;
	}

	@Override
	public void run() {
		SystemEnv.refreshSearchingUPS = true;
		try {
			String[] ipaddr1List = ipAddr1.split("\\.");
			String[] ipaddr2List = ipAddr2.split("\\.");

			String ipTemp = ipaddr1List[0] + "." + ipaddr1List[1] + "." + ipaddr1List[2] + ".";

			if (ipaddr1List.length == 4 && ipaddr2List.length == 4) {

				int start = Integer.parseInt(ipaddr1List[3]);
				int end = Integer.parseInt(ipaddr2List[3]);

				// Inclusive; an end below start scans nothing, and the local address is skipped.
				for (int temp = start; temp <= end; temp++) {
					String ip = ipTemp + temp;
					if (!(SystemEnv.getLocalHostAddress().equals(ip))) {
						Element computerEle = new SearchService().searchRemoteServlet(ip);
						if (computerEle != null)
							TreeData.getInstance().putComputer(computerEle, Constants.INTERNET);
							
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		SystemEnv.refreshSearchingUPS = false;
		SystemEnv.refreshSearchUPSTree = Constants.getRefresh();
	}
}
