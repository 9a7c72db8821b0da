/*
 * Holds process-wide static state: the chosen local address and host name, a shared list of local
 * addresses, and many public refresh flags and strings that other code reads and writes directly.
 * At class load the static block runs initInterfaces once, then sets localHostAddr, localHostName
 * and isIpv6 from the first listed address in a private range or loopback. Each initInterfaces
 * call replaces the shared list, so a call to getLocalURL also changes what getInterfaces and
 * isLan see afterwards.
 */
package cn.com.selberel.solar.configure;

import cn.com.selberel.solar.constants.Constants;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 系统环境值
 * 
 * 
 */
public class SystemEnv {
	/**
	 * 默认为IPV4
	 */
	public static String localHostAddr = "127.0.0.1";

	public static boolean isIpv6 = false;

	private static String localHostName = "localhost";

	private static List<InetAddress> interfaces;

	public static String refreshTree = "";
	public static String refreshCapability = Constants.getRefresh();
	public static String refreshMachineDatetime = Constants.getRefresh();

	public static String refreshEnergyData = "";
	public static String refreshEnergyPlan = "";
	public static String refreshElectrolvalence = "";

	public static String printSelfTestResult = "";
	public static String refreshProtocolInfo = "";

	public static boolean refreshSearchingUPS = false;
	public static String refreshSearchUPSTree = "";

	public static String refreshDataAnalysisInterval = "";
	public static String refreshEnergyDataAnalysisInterval = "";
	public static String refreshScanDeviceInterval = "";
	public static String refreshDataRecordInterval = "";

	public static String refreshShowWarningForDatetime = "";
	public static String refreshDateFormat = "";
	public static String refreshTemperature = "";

	public static String refreshDataLimit = "";
	public static String refreshEventLimit = "";

	public static String oldIPAddress = "";
	public static boolean oldShowSNMP = false;

	public static boolean energySynchroing = false;

	public static volatile boolean stopping = false;
	public static volatile int stoped = 0;

	public static String propertyfile = "";

	static {
		initInterfaces();
		// 采用首个属于私有网段或回环地址的IP值
		if (interfaces.size() > 0) {
			InetAddress ip = null;
			for (InetAddress item : interfaces) {
				String ipstr = item.getHostAddress();
				if (ipstr.startsWith("192.168") || ipstr.startsWith("10.")
						|| ipstr.matches("172\\.(1[6-9]|2[0-9]|3[01])\\..*") || ipstr.startsWith("127.0.0.1")) {
					ip = item;
					break;
				}
			}
			// isIpv6 follows the type of the chosen address; when nothing matched, ip is null and
			// isIpv6 is false.
			if (ip instanceof Inet6Address) {
				isIpv6 = true;
			} else {
				isIpv6 = false;
			}
			if (ip != null) {
				localHostAddr = ip.getHostAddress();
				localHostName = ip.getHostName();
			}
		}
	}

	public static void setPropertyFile(String filename) {
		propertyfile = filename;
	}

	public static String getPropertyFile() {
		return propertyfile;
	}

	public static void initInterfaces() {
		boolean haveipv4 = false;
		boolean haveipv6 = false;

		interfaces = new ArrayList<InetAddress>();
		try {
			Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
			while (netInterfaces.hasMoreElements()) {
				NetworkInterface ni = netInterfaces.nextElement();
				Enumeration<InetAddress> cardipaddress = ni.getInetAddresses();
				while (cardipaddress.hasMoreElements()) {
					InetAddress ip = cardipaddress.nextElement();
					if (ip instanceof Inet4Address && !ip.getHostAddress().equalsIgnoreCase("127.0.0.1")) {
						haveipv4 = true;
						interfaces.add(ip);
					}
				}

				cardipaddress = ni.getInetAddresses();
				while (cardipaddress.hasMoreElements()) {
					InetAddress ip = cardipaddress.nextElement();
					if (!haveipv4) { // 不支持双栈模式，只支持单IPV4或IPV6模式
						// Skips the IPv6 loopback, whose text form ends in 0:0:0:0:0:0:1.
						if (ip instanceof Inet6Address && !(ip.getHostAddress().indexOf("0:0:0:0:0:0:1") != -1)) {
							haveipv6 = true;
							interfaces.add(ip);
						}
					}
				}
			}
			// Adds loopback so the list is not left empty when no address qualified.
			if (!haveipv4 && !haveipv6) {
				try {
					interfaces.add(InetAddress.getByName("127.0.0.1"));
				} catch (UnknownHostException e) {
					// never in this run
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// After a failure, any addresses gathered before it are kept; loopback is added only
			// if none were.
			if (interfaces.isEmpty()) {
				try {
					interfaces.add(InetAddress.getByName("127.0.0.1"));
				} catch (UnknownHostException e) {
					// never in this run
				}
			}
		}
	}

	public static List<InetAddress> getInterfaces() {
		return interfaces;
	}

	/**
	 * 获取本地IP值
	 * 
	 * @return 本地主机IP
	 */
	public static String getLocalHostAddress() {
		return localHostAddr;
	}

	/**
	 * 获取计算机名称
	 * 
	 * @return 计算机名称
	 */
	public static String getLocalHostName() {
		return localHostName;
	}

	/**
	 * 根据IP地址判断该IP地址是否为本机地址
	 * 
	 * @param ip
	 *            String
	 * @return boolean
	 */
	public static boolean isLan(String ip) {
		// Compares exact address text, so an IPv6 address carrying a %scope suffix only matches a
		// string with the same suffix.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < interfaces.size(); i++) {
			list.add(interfaces.get(i).getHostAddress());
		}
		return list.contains(ip);
	}

	public static String getLocalURL() {
		// Rebuilds the list first and then uses its first entry, which may differ from
		// localHostAddr chosen at class load.
		initInterfaces();
		String ipstr = null;
		List<InetAddress> interfaces = getInterfaces();
		// This loopback URL is returned only if the rebuilt list is empty.
		ipstr = "http://127.0.0.1" + ":" + Constants.SERVER_PORT;
		if (interfaces.size() > 0) {
			ipstr = interfaces.get(0).getHostAddress();
			if (interfaces.get(0) instanceof Inet6Address) {
				// Drops the zone suffix after %, which getHostAddress appends to scoped IPv6
				// addresses.
				if (ipstr.indexOf("%") != -1) {
					ipstr = ipstr.substring(0, ipstr.indexOf("%"));
				}
				ipstr = "http://" + ipstr + ":" + Constants.SERVER_PORT;
			} else {
				ipstr = "http://" + ipstr + ":" + Constants.SERVER_PORT;
			}
		}
		return ipstr;
	}

	/**
	 * Prints every address of every interface, unfiltered, in InetAddress.toString form.
	 */
	public static void main(String[] args) {
		try {
			Enumeration<NetworkInterface> netInterfaces = NetworkInterface.getNetworkInterfaces();
			while (netInterfaces.hasMoreElements()) {
				NetworkInterface ni = netInterfaces.nextElement();
				Enumeration<InetAddress> cardipaddress = ni.getInetAddresses();
				while (cardipaddress.hasMoreElements()) {
					InetAddress ip = cardipaddress.nextElement();
					System.out.println(ip.toString());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
