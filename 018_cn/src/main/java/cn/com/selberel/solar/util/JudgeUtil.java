package cn.com.selberel.solar.util;

import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import org.apache.log4j.Logger;

/**
 * 
 * <p>
 * ClassName: JudgeUtil
 * </p>
 * <p>
 * Description: 判断逻辑工具类
 * </p>
 */
public class JudgeUtil {

	public static Logger logger = Logger.getLogger(JudgeUtil.class);

	/**
	 * 
	 * <p>
	 * Title: isP18SubProdid
	 * </p>
	 * <p>
	 * Description: 判断是不是p18家族
	 * </p>
	 * 
	 * @param prodid
	 * @return
	 */
	public static boolean isP18SubProdid(String prodid) {
		// Exact, case-sensitive matches only; a null prodid throws NullPointerException.
		return (prodid.equals("P18") || prodid.equals("P1812K")
				|| prodid.equals("P1834K") || prodid.equals("P1815K"));
	}

	/**
	 * P1715K
	 * 
	 * @param prodid
	 * @param outputRateVA
	 * @return
	 */
	public static boolean isP1715K(String prodid, int outputRateVA) {
		// Both the family "P17" and exactly 15000 VA are needed; 12000 VA on a P17 gives false.
		if (prodid.equals("P17") && outputRateVA == 15000) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isEmpty
	 * </p>
	 * <p>
	 * Description: 回复为null、空串或"(NAK"时视为空
	 * </p>
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// null is tested first so equals never runs on null; only the exact reply "(NAK" counts as
		// a refusal, while "(NAK" followed by more characters counts as data.
		if (str == null || "".equals(str) || str.equals("(NAK")) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isNotEmpty
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 
	 * <p>
	 * Title: isEmpty
	 * </p>
	 * <p>
	 * Description: 回复为null、空串、"(NAK"或包含发送指令时视为空
	 * </p>
	 * 
	 * @param str
	 *            回复数据
	 * @param cmd
	 *            发送指令
	 * @return
	 */
	public static boolean isEmpty(String str, String cmd) {
		if (str == null || "".equals(str) || str.equals("(NAK")
				|| str.indexOf(cmd) >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isNotEmpty
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param str
	 *            回复数据
	 * @param cmd
	 *            发送指令
	 * @return
	 */
	public static boolean isNotEmpty(String str, String cmd) {
		return !isEmpty(str, cmd);
	}

	/**
	 * 
	 * <p>
	 * Title: isVIII
	 * </p>
	 * <p>
	 * Description: 是否是紧凑型
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isVIII(int modelNum) {
		// 4 also satisfies isWpLv30K and 9 satisfies isTX_10K, so one model number can be true for
		// several helpers.
		if (modelNum == 4 || modelNum == 9) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isVIV
	 * </p>
	 * <p>
	 * Description: 是否是紧凑型6k
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isVIV(int modelNum) {
		if (modelNum == 7) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isVII_WP
	 * </p>
	 * <p>
	 * Description: 是否是VII WP机型
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isVII_WP(int modelNum) {
		if (modelNum == 6) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: isVII_LV_6K
	 * </p>
	 * <p>
	 * Description: 是否低压6k
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isVII_LV_6K(int modelNum) {
		// Same test as isWpLv6K(int); both accept only model 5.
		if (modelNum == 5) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isWpP17_12K_15K
	 * </p>
	 * <p>
	 * Description: 是否P17 12K、15K
	 * </p>
	 * 
	 * @param mInfo
	 * @return
	 */
	public static boolean isWpP17_12K_15K(MachineInfo mInfo) {
		// The machine number is held as a string and must parse to 3.
		if (VolUtil.parseInt(mInfo.getMachineNumber()) == 3) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isWpLv6K
	 * </p>
	 * <p>
	 * Description:
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isWpLv6K(int modelNum) {
		if (modelNum == 5) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isWpLv30K
	 * </p>
	 * <p>
	 * Description: 低压30K
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isWpLv30K(int modelNum) {
		if (modelNum == 4) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isWpLv7680
	 * </p>
	 * <p>
	 * Description: 高压7.6k
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isWpLv7680(int modelNum) {
		if (modelNum == 8) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isWpLv7680
	 * </p>
	 * <p>
	 * Description: 高压7.6k
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isWpLv7680() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		// No current processor gives false rather than an exception; the model number is read
		// afresh on every call.
		if (curProcessor != null) {
			if (curProcessor.getProtocol().getModelNum() == 8) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	public static boolean isWP_6K() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			// Model 12 is also what isInfiniSolar_V_IV_6K_TWIN checks.
			if (curProcessor.getProtocol().getModelNum() == 12) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	public static boolean isTX_30K() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			// Model 1 is the same test isInfiniSolar15K makes, so both report true for one device.
			if (curProcessor.getProtocol().getModelNum() == 1) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolar_V_IV_6K_TWIN
	 * </p>
	 * <p>
	 * Description: IV 6K_TWIN
	 * </p>
	 * 
	 * @param modeNum
	 * @return
	 */
	public static boolean isInfiniSolar_V_IV_6K_TWIN(int modeNum) {

		if (modeNum == 12) {
			return true;
		}
		return false;

	}

	/**
	 * 
	 * INFINISOLAR_10K
	 */
	public static boolean isInfiniSolar10K(int modeNum) {

		if (modeNum == 0) {
			return true;
		}
		return false;

	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolar
	 * </p>
	 * <p>
	 * Description: INFINISOLAR_10K
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isInfiniSolar() {

		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			if (curProcessor.getProtocol().getModelNum() == 0) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolar15K
	 * </p>
	 * <p>
	 * Description: INFINISOLAR_15K
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isInfiniSolar15K() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			if (curProcessor.getProtocol().getModelNum() == 1) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolar10K_TOR
	 * </p>
	 * <p>
	 * Description: INFINISOLAR_10K_TOR
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isInfiniSolar10K_TOR() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			// Both must hold: model 0 and a device model of exactly "074"; a null device model
			// throws here.
			if (curProcessor.getProtocol().getModelNum() == 0
					&& curProcessor.getProtocol().getDeviceModel()
							.equals("074")) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolar_10to15K
	 * </p>
	 * <p>
	 * Description: 是否是10K和15K
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isInfiniSolar_10to15K() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			// Every model number up to 2 matches, so 0, 1 and 2 all count, and so would any
			// negative value.
			if (curProcessor.getProtocol().getModelNum() <= 2) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolar_V_IV_6K_TWIN
	 * </p>
	 * <p>
	 * Description: 是不是IV 6K_TWIN
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isInfiniSolar_V_IV_6K_TWIN() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			if (curProcessor.getProtocol().getModelNum() == 12) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * Title: isTX_10K
	 * </p>
	 * <p>
	 * Description: 无线散热10K(高压)
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isTX_10K(int modelNum) {
		if (modelNum == 9) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isWpLv6K
	 * </p>
	 * <p>
	 * Description: 是不是低压6k
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isWpLv6K() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			if (curProcessor.getProtocol().getModelNum() == 5) {
				return true;
			}
			return false;
		} else {
			return false;
		}

	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolarWP
	 * </p>
	 * <p>
	 * Description: 是否WP机子
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isInfiniSolarWP(int modelNum) {
		if (modelNum == 3) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolarWPTwin
	 * </p>
	 * <p>
	 * Description: 是否WP TWIN机子
	 * </p>
	 * 
	 * @param modelNum
	 * @return
	 */
	public static boolean isInfiniSolarWPTwin(int modelNum) {
		if (modelNum == 6) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * <p>
	 * Title: isInfiniSolarWP
	 * </p>
	 * <p>
	 * Description: 是否WP机子
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isInfiniSolarWP() {
		AbstractProcessor curProcessor = GlobalProcessors
				.getCurrentProcessor();
		if (curProcessor != null) {
			if (curProcessor.getProtocol().getModelNum() == 3) {
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * <p>
	 * Title: isEss
	 * </p>
	 * <p>
	 * Description: 是否是ess
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isEss() {
		String qvfw3 = "";
		AbstractProcessor p = GlobalProcessors.getCurrentProcessor();
		MachineInfo mi = BeanFactory.getMachineInfo();
		if (p != null) {
			mi = ((MachineInfo) p.getBeanBag().getBean("machineinfo"));
			qvfw3 = mi.getSlaveFirmwareVersion1();
			logger.info("qvfw3 === " + qvfw3);
		}
		// With no current processor qvfw3 stays empty, which is not "---", so this returns true;
		// only the reply "---" reads as not ESS.
		if (!qvfw3.equals("---")) {
			return true;
		}
		return false;
	}

	/**
	 * <b>function:</b> 是否是ESS LED类型
	 * 
	 * @return
	 */
	public static boolean isEssLedType() {
		AbstractProcessor p = GlobalProcessors.getCurrentProcessor();
		MachineInfo mi = BeanFactory.getMachineInfo();
		String qvfw3 = "";
		if (p != null) {
			// The current processor's machine info replaces the BeanFactory one, which is read
			// only when no processor is current.
			mi = ((MachineInfo) p.getBeanBag().getBean("machineinfo"));
		}
		qvfw3 = mi.getSlaveFirmwareVersion1();// 参照QVFW3回答说明
		// A match needs the prefix "00028"; a null firmware version would throw on equals.
		if (!qvfw3.equals("---") && qvfw3.startsWith("00028")) {
			return true;
		}
		return false;
	}

	public static boolean isEssSocType() {
		AbstractProcessor p = GlobalProcessors.getCurrentProcessor();
		ConfigData cd = BeanFactory.getConfigData();
		if (p != null) {
			// The current processor's config data replaces the BeanFactory default, which is used
			// only when no processor is current.
			cd = ((ConfigData) p.getBeanBag().getBean("configdata"));
		}
		// Substring match, so any device name containing "ESS5.5K" qualifies.
		if (cd.getDeviceName().contains("ESS5.5K")) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * <p>
	 * 是否具备SWF能力
	 */
	public static boolean isFWS_SOC() {
		AbstractProcessor p = GlobalProcessors.getCurrentProcessor();
		Capability capability = BeanFactory.getCapability();
		if (p != null) {
			// Same fallback rule: the processor's capability wins, BeanFactory's is used only
			// without a processor.
			capability = ((Capability) p.getBeanBag().getBean("capability"));
		}
		return capability.isCapableSWF();
	}

	/**
	 * 
	 * <p>
	 * Title: isLedType2
	 * </p>
	 * <p>
	 * Description:紧凑型
	 * </p>
	 * 
	 * @param modeNum
	 * @return
	 */
	public static boolean isLedType2(int modeNum) {
		// Only model 7 qualifies, since this defers to isVIV.
		return isVIV(modeNum);

	}

	/**
	 * <p>
	 * Title: isSupportEQ
	 * </p>
	 * <p>
	 * Description: 是否支持均衡充电
	 * </p>
	 * 
	 * @return
	 */
	public static boolean isSupportEQ() {
		MachineInfo mi = BeanFactory.getMachineInfo();
		AbstractProcessor p = GlobalProcessors.getCurrentProcessor();
		if (p != null) {
			// Same fallback rule: the processor's machine info wins over the BeanFactory default.
			mi = ((MachineInfo) p.getBeanBag().getBean("machineinfo"));
		}
		return mi.isSupportEQ();
	}

}
