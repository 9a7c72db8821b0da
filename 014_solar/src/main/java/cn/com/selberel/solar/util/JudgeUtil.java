/*
 * Static yes/no checks that classify a device by its product id, model number, firmware version or
 * device name. The no-argument checks read the current processor from GlobalProcessors and take
 * its "machineinfo" or "configdata" bean. When no processor is current, they use a freshly built
 * default bean from BeanFactory instead, except isWpLv6K(), which then answers true. The string
 * checks treat a null, empty or "(NAK" reply as empty.
 */
package cn.com.selberel.solar.util;

import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

public class JudgeUtil {
	
	/**
	 * Matches only the four exact ids listed, and a null prodid throws NullPointerException.
	 */
	public static boolean isP18SubProdid(String prodid) {
		if (prodid.equals("P18") || prodid.equals("P1812K") || prodid.equals("P1834K")||prodid.equals("P1815K")) {
			return true;
		}
		return false;
	}
	/**
	 * True only for P17 rated at 15000 VA: ("P17", 15000) gives true and ("P17", 12000) gives
	 * false.
	 */
	public static boolean isP1715K(String prodid,int outputRateVA) {
		if (prodid.equals("P17") && outputRateVA == 15000) {
			return true;
		}
		return false;
	}
	
	public static boolean isEmpty(String str) {
		// The null test comes first so the later equals call cannot throw, and a "(NAK" reply
		// counts as empty just like no reply.
		if (str==null||"".equals(str)||str.equals("(NAK")) {
			return true;
		}else {
			return false;
		}
	}
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
	
	
	public static boolean isEmpty(String str, String cmd) {
		// Also empty when cmd appears nowhere in the reply, e.g. reply "(ABC" with cmd "XYZ" gives
		// true; cmd must not be null, since indexOf would throw.
		if (str==null||"".equals(str)||str.equals("(NAK")||str.indexOf(cmd)<0) {
			return true;
		}else {
			return false;
		}
	}
	public static boolean isNotEmpty(String str, String cmd) {
		return !isEmpty(str, cmd);
	}

	
	public static boolean isVIII(int modelNum) {
		if (modelNum == 4) {
			return true;
		}
		return false;
	}
	public static boolean isVIV(int modelNum) {
		if (modelNum == 7) {
			return true;
		}
		return false;
	}
	public static boolean isVII_WP(int modelNum) {
		if (modelNum == 6) {
			return true;
		}
		return false;
	}
	
	public static boolean isVII_LV_6K(int modelNum) {
		if (modelNum == 5) {
			return true;
		}
		return false;
	}
	public static boolean isWpP17(MachineInfo info) {
		// The machine number string is parsed by VolUtil.parseInt, and only the value 3 matches.
		if (VolUtil.parseInt(info.getMachineNumber()) == 3) {
			return true;
		}
		return false;
	}
	/**
	 * Same test as isVII_LV_6K, model number 5.
	 */
	public static boolean isWpLv6K(int modelNum) {
		if (modelNum==5) {
			return true;
		}
		return false;
	}
	/**
	 * Reads the model number from the current processor's protocol, and with no processor it
	 * returns true rather than false.
	 */
	public static boolean isWpLv6K() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		
		if (processor!=null) {
			if (processor.getProtocol().getModelNum()==5) {
				return true;
			}else {
				return false;
			}
		}else {
			return true;
		}
		
	}
	
	public static boolean isEss() {
		
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		MachineInfo info = BeanFactory.getMachineInfo();
		if (processor !=null) {
			info = (MachineInfo) processor.getBeanBag().getBean("machineinfo");
		}
		String qvfw3=info.getSlaveFirmwareVersion1();
		// Only the exact text "---" means not ESS; any other version, including an empty one,
		// counts as ESS.
		if (qvfw3.equals("---")) {
			return false;
		}else {
			return true;
		}
		
	}
	/**
	 * ESS屏幕
	 */
	public static boolean isEssLedType() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		MachineInfo info = BeanFactory.getMachineInfo();
		if (processor !=null) {
			info = (MachineInfo) processor.getBeanBag().getBean("machineinfo");
		}
		String qvfw3=info.getSlaveFirmwareVersion1();
		// E.g. "00028..." gives true, while "00027..." or "---" gives false.
		if (!qvfw3.equals("---")&&qvfw3.startsWith("00028")) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * ESS5.5K device
	 */
	public static boolean isEssSocType() {
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		ConfigData info = BeanFactory.getConfigData();
		if (processor !=null) {
			info = (ConfigData) processor.getBeanBag().getBean("configdata");
		}
		// Substring match, so any device name that contains "ESS5.5K" anywhere qualifies.
		return info.getDeviceName().contains("ESS5.5K");
	}
	/**
	 * Same result as isVIV: true only for model number 7.
	 */
	public static boolean isLedType2(int modelNum) {
		if (isVIV(modelNum)) {
			return true;
		}else {
			return false;
		}
	}
	public static boolean isSupportEQ() {

		MachineInfo info = BeanFactory.getMachineInfo();
		AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		if (processor !=null) {
			info = (MachineInfo) processor.getBeanBag().getBean("machineinfo");
		}
		// The flag comes from the current processor's machine-info bean, or from an empty default
		// bean when no processor is current.
		return info.isSupportEQ();
	
	}
	
}
