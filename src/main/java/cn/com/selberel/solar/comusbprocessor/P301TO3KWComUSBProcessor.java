package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P30BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.control.P30ComUSBControlModule;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanUtil;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the protocol 30 processors over a serial port or USB (the 1 to 3 kW units and, through
 * P304TO5KWComUSBProcessor, the larger ones). It reads the ratings (QPIRI, QVFW, QVFW2, QMCHGCR),
 * the settings (QPIRI), the enabled functions (QFLAG) and the warnings (QPIWS), polls the units
 * of a parallel group (QPGSn) and keeps the ranges the settings may take.
 */
public abstract class P301TO3KWComUSBProcessor extends AbstractComUSBProcessor {

	/** set until the configuration is read, and when the device asks for it to be read again */
	protected boolean refreshConfig = true;
	protected MachineInfo machineInfo;
	protected WorkInfo workInfo;

	/** the other units of the parallel group, by serial number */
	protected Map<String, ParallSubProcessor> subMap = new HashMap<String, ParallSubProcessor>();

	public P301TO3KWComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
		configData = BeanUtil.getConfigData(this);
		capability = BeanUtil.getCapability(this);
		machineInfo = BeanUtil.getMachineInfo(this);
		workInfo = BeanUtil.getWorkInfo(this);
	}

	@Override
	protected void initBeanBag() {
		this._beanbag = new P30BeanBag();
	}

	@Override
	protected void initControlModule() {
		this._control = new P30ComUSBControlModule(this.getHandler());
	}

	@Override
	public void initProtocol() {
		ProtocolInfo info = (ProtocolInfo) getBeanBag().getBean("protocolinfo");
		info.setProtocol(this._protocol);
		info.setProdid(this._protocol.getProtocolID());
		info.setSerialno(this._protocol.getSerialNo());
	}

	@Override
	public void querySelfTestResult() {
	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}

	private IComUSBHandler comHandler() {
		return (IComUSBHandler) getHandler();
	}

	/** The reply's fields, without the leading "("; null for no reply or "(NAK". */
	protected String[] fields(String reply) {
		if (isEmpty(reply)) {
			return null;
		}
		if (reply.startsWith("(")) {
			reply = reply.substring(1);
		}
		return reply.trim().split(" ");
	}

	/**
	 * The ratings (QPIRI fields 0-7), the firmware versions (QVFW, QVFW2) and whether the
	 * charging currents come from lists (the device answers QMCHGCR).
	 */
	@Override
	public boolean queryMachineInfo() {
		IComUSBHandler handler = comHandler();
		if (handler == null) {
			return false;
		}
		machineInfo = BeanUtil.getMachineInfo(this);
		try {
			String[] rating = fields(handler.excuteCommand("QPIRI", true));
			if (rating == null) {
				return false;
			}
			machineInfo.setGridRatingVoltage(VolUtil.parseDouble(rating[0]));
			machineInfo.setGridRatingCurrent(VolUtil.parseDouble(rating[1]));
			machineInfo.setAcOutputRatingVoltage(VolUtil.parseDouble(rating[2]));
			machineInfo.setAcOutputRatingFrequency(VolUtil.parseDouble(rating[3]));
			machineInfo.setAcOutputRatingCurrent(VolUtil.parseDouble(rating[4]));
			machineInfo.setAcOutputRatingApparentPower(VolUtil.parseInt(rating[5]));
			machineInfo.setAcOutputRatingActivePower(VolUtil.parseInt(rating[6]));
			machineInfo.setBatteryRatingVoltage(VolUtil.parseDouble(rating[7]));
			machineInfo.setMachineType(AbstractProcessor.getMachineType(_protocol.getmachineType()));
			machineInfo.setSerialNo(_protocol.getSerialNo());
			String[] fw = fields(handler.excuteCommand("QVFW", true));
			if (fw != null) {
				machineInfo.setMainFirmwareVersion(fw[0].substring(fw[0].indexOf(':') + 1));
			}
			String[] fw2 = fields(handler.excuteCommand("QVFW2", true));
			if (fw2 != null) {
				machineInfo.setRemotePanelCPUVersion(fw2[0].substring(fw2[0].indexOf(':') + 1));
			}
			machineInfo.setChargeCurrentComBox(fields(handler.excuteCommand("QMCHGCR", true)) != null);
		} catch (Exception e) {
			logger.error("P30 machine info", e);
			return false;
		}
		return true;
	}

	/**
	 * The settings from QPIRI: output voltage and frequency, battery voltages and type, charging
	 * currents, input range, output and charger source, output mode (a non-single mode makes the
	 * unit one of a parallel group of QPIRI field 18 units).
	 */
	@Override
	public boolean queryConfigData() {
		IComUSBHandler handler = comHandler();
		if (handler == null) {
			return false;
		}
		configData = BeanUtil.getConfigData(this);
		machineInfo = BeanUtil.getMachineInfo(this);
		try {
			String[] r = fields(handler.excuteCommand("QPIRI", true));
			if (r == null) {
				return false;
			}
			configData.setOutputVoltage(r[2].substring(0, 3));
			configData.setOutputFrequency(r[3].substring(0, 2));
			double batVol = VolUtil.parseDouble(r[7]);
			configData.setBatteryVoltage(batVol);
			configData.setRechargeVoltage(VolUtil.parseDouble(r[8]));
			configData.setBatteryUnder(VolUtil.parseDouble(r[9]));
			configData.setMaxChargeVoltage(VolUtil.parseDouble(r[10]));
			configData.setFloatingChargeVoltage(VolUtil.parseDouble(r[11]));
			int batteryType = VolUtil.parseInt(r[12]);
			configData.setBatLi(batteryType > 2);
			String[] types = { "AGM", "Flooded", "User", "PYLON", "AGM", "WECO", "Soltaro", "BAK", "Lib", "Lic", "ISC" };
			configData.setBatteryType(batteryType >= 0 && batteryType < types.length ? types[batteryType] : "AGM");
			configData.setMaxacchargingcurrentint(VolUtil.parseInt(r[13]));
			configData.setMaxChargeCurrent(VolUtil.parseDouble(r[14]));
			configData.setMinMaxChargeCurrent(10);
			configData.setMaxMaxChargeCurrent(VolUtil.parseInt(r[13]) > 0 ? VolUtil.parseInt(r[13]) : 120);
			configData.setAcInputRange(r[15].equals("1") ? "UPS" : "Appliance");
			double ratingVA = machineInfo.getAcOutputRatingApparentPower();
			configData.setOutputSource(getOutputSource(r[16], ratingVA));
			configData.setChargerSource(getChargerSource(r[17], ratingVA));
			if (r.length > 21) {
				int outputmode = VolUtil.parseInt(r[21]);
				_protocol.setOutputMode(outputmode);
				configData.setOutputMode(outputmode);
				if (outputmode != 0) {
					_paralleltype = 1;
					_parallelnum = VolUtil.parseInt(r[18]);
				} else {
					_paralleltype = 0;
				}
			}
			if (r.length > 22) {
				configData.setReDischargeVoltage(VolUtil.round(VolUtil.parseDouble(r[22]), 0) == 0.0 ? "FULL" : r[22]);
			}
			if (JudgeUtil.isBat48(batVol)) {
				setCV(48, 61);
				setFloat(48, 61);
				setCutoff(40, 48);
			} else if (JudgeUtil.isBat24(batVol)) {
				setCV(24, 30);
				setFloat(24, 30);
				setCutoff(20, 24);
			} else {
				setCV(12, 15);
				setFloat(12, 15);
				setCutoff(10, 12);
			}
		} catch (Exception e) {
			logger.error("P30 config data", e);
			return false;
		}
		return true;
	}

	/**
	 * The functions from QFLAG: the letters between "E" and "D" are enabled, those after "D"
	 * disabled.
	 */
	@Override
	public boolean queryCapability() {
		IComUSBHandler handler = comHandler();
		if (handler == null) {
			return false;
		}
		capability = BeanUtil.getCapability(this);
		String qflag = handler.excuteCommand("QFLAG", true);
		if (isEmpty(qflag) || qflag.indexOf('E') < 0 || qflag.indexOf('D') < 0) {
			return false;
		}
		String enabled = qflag.substring(qflag.indexOf('E'), qflag.indexOf('D'));
		capability.setCapableA(enabled.indexOf('a') >= 0);
		capability.setCapableB(enabled.indexOf('b') >= 0);
		capability.setCapableJ(enabled.indexOf('j') >= 0);
		capability.setCapableK(enabled.indexOf('k') >= 0);
		capability.setCapableU(enabled.indexOf('u') >= 0);
		capability.setCapableV(enabled.indexOf('v') >= 0);
		capability.setCapableX(enabled.indexOf('x') >= 0);
		capability.setCapableY(enabled.indexOf('y') >= 0);
		capability.setCapableZ(enabled.indexOf('z') >= 0);
		capability.setCapableD(enabled.indexOf('d') >= 0);
		capability.setAllowFeedgrid(qflag.indexOf('d') >= 0);
		capability.setFeedgrid(enabled.indexOf('d') >= 0);
		return true;
	}

	/**
	 * The warnings (QPIWS): bit 0 PV loss, bit 22 no battery, the other bits warnings 2001 + bit
	 * (bit 5, line loss, also keeps the line-loss flag).
	 */
	@Override
	public boolean pollQueryStatus() {
		IComUSBHandler handler = comHandler();
		if (handler == null) {
			return false;
		}
		WorkInfo workInfo = BeanUtil.getWorkInfo(this);
		String qpiws = handler.excuteCommand("QPIWS", true);
		if (isEmpty(qpiws) || !isQPIWS(qpiws)) {
			return false;
		}
		String bits = qpiws.substring(1);
		if (workInfo.getCurrentTime() == null) {
			workInfo.setCurrentTime(new Date());
		}
		setPVLoss(workInfo, bits);
		if (bits.length() > 22) {
			setNoBattery(workInfo, bits);
		}
		for (int i = 1; i < bits.length(); i++) {
			if (i != 22) {
				warnsHandler(bits, i, String.valueOf(2001 + i), workInfo);
			}
		}
		return true;
	}

	/**
	 * The load's source from the work mode and the charge state; defaultSource is the name the
	 * model gives the utility in line mode when the PV is not feeding the load.
	 */
	public void setLoadSource(WorkInfo workInfo, String defaultSource) {
		if (!workInfo.isHasLoad()) {
			workInfo.setLoadSource("---");
		} else if ("Line Mode".equals(workInfo.getWorkMode())) {
			if (workInfo.isPvLoss() || workInfo.getPvInputPower1() <= 0) {
				workInfo.setLoadSource(defaultSource);
			} else {
				workInfo.setLoadSource("Solar and Utility");
			}
		} else if ("Battery Mode".equals(workInfo.getWorkMode())) {
			if (workInfo.getPvInputPower1() <= 0) {
				workInfo.setLoadSource("Battery");
			} else if (workInfo.getBatDisCurrent() > 0) {
				workInfo.setLoadSource("Solar and Battery");
			} else {
				workInfo.setLoadSource("Solar");
			}
		}
	}

	/**
	 * Polls the units of the parallel group (QPGS0 .. QPGSn): the line of this unit fills its own
	 * work info with the group totals; each other unit is kept as a ParallSubProcessor with its
	 * own beans, registered while it answers.
	 */
	public boolean pollQueryParallel() {
		IComUSBHandler handler = comHandler();
		if (handler == null) {
			return false;
		}
		int units = Math.max(1, _parallelnum);
		boolean found = false;
		for (int i = 0; i < units; i++) {
			String[] q = fields(handler.excuteCommand("QPGS" + i, true));
			if (q == null || q.length < 20 || !q[0].equals("1")) {
				continue;
			}
			String serial = q[1];
			WorkInfo info;
			if (serial.equals(getSerialNo())) {
				info = BeanUtil.getWorkInfo(this);
				found = true;
			} else {
				ParallSubProcessor sub = subMap.get(serial);
				if (sub == null) {
					sub = new ParallSubProcessor(this, new P30BeanBag());
					sub.setSerialNo(serial);
					sub.setDeviceName(this.getDeviceName());
					sub.setParallKey(i);
					sub.saveDevice();
					subMap.put(serial, sub);
					GlobalProcessors.addProcessor(sub.processorKey(), sub);
				}
				info = (WorkInfo) sub.getBeanBag().getBean("workinfo");
			}
			info.setProdid(_protocol.getProtocolID());
			info.setSerialno(serial);
			info.setCurrentTime(new Date());
			info.setWorkMode(parallelMode(q[2]));
			info.setGridVoltageR(VolUtil.parseDouble(q[4]));
			info.setGridFrequency(VolUtil.parseDouble(q[5]));
			info.setAcOutputVoltageR(VolUtil.parseDouble(q[6]));
			info.setAcOutputFrequency(VolUtil.parseDouble(q[7]));
			info.setAcOutputApparentPower(VolUtil.parseDouble(q[8]));
			info.setAcOutputActivePower(VolUtil.parseDouble(q[9]));
			info.setLoadPower(VolUtil.parseInt(q[9]));
			info.setOutputLoadPercent(VolUtil.parseInt(q[10]));
			info.setPBatteryVoltage(VolUtil.parseDouble(q[11]));
			info.setChargingCurrent(VolUtil.parseDouble(q[12]));
			info.setBatteryCapacity(VolUtil.parseInt(q[13]));
			info.setPvInputVoltage1(VolUtil.parseDouble(q[14]));
			info.setTtlChargingCurrent(VolUtil.parseInt(q[15]));
			info.setAcTtlOutputApparentPower(VolUtil.parseInt(q[16]));
			info.setAcTtlOutputActivePower(VolUtil.parseInt(q[17]));
			info.setAcTtlOutputPercent(VolUtil.parseInt(q[18]));
			if (q.length > 25) {
				info.setPvInputCurrent1(VolUtil.parseDouble(q[25]));
			}
			if (q.length > 26) {
				info.setBatDisCurrent(VolUtil.parseInt(q[26]));
			}
			String status = q[19];
			info.setHasLoad(status.length() > 3 && status.charAt(3) == '1');
			info.setChargeOn(status.length() > 5 && status.charAt(5) == '1');
			info.setSCCchargeOn(status.length() > 6 && status.charAt(6) == '1');
			info.setACchargeOn(status.length() > 7 && status.charAt(7) == '1');
			if (status.length() > 1 && status.charAt(1) == '1') {
				refreshConfig = true;
			}
		}
		return found;
	}

	private static String parallelMode(String letter) {
		if (letter.equals("P")) {
			return "Power On Mode";
		} else if (letter.equals("L")) {
			return "Line Mode";
		} else if (letter.equals("B")) {
			return "Battery Mode";
		} else if (letter.equals("F")) {
			return "Fault Mode";
		} else if (letter.equals("D")) {
			return "Shutdown Mode";
		}
		return "Standby Mode";
	}

	@Override
	public void close() {
		for (ParallSubProcessor sub : subMap.values()) {
			sub.close();
		}
		subMap.clear();
		super.close();
	}

	// ------------------------------------------------------------ setting ranges

	/** The range the bulk (CV) charging voltage may be set to. */
	protected void setCV(double min, double max) {
		configData.setMinMaxChargingVoltage(min);
		configData.setMaxMaxChargingVoltage(max);
	}

	protected void setFloat(double min, double max) {
		configData.setMinFloatingVoltage(min);
		configData.setMaxFloatingVoltage(max);
	}

	protected void setCutoff(double min, double max) {
		configData.setMinCutoffVoltage(min);
		configData.setMaxCutoffVoltage(max);
	}

	/** The cut-off range of the second output (dual-output models). */
	protected void setCutoff2(double min, double max) {
		configData.setMinTheSecondOutputBatteryCutoffDischargeVoltage(min);
		configData.setMaxTheSecondOutputBatteryCutoffDischargeVoltage(max);
	}

	protected void setEqVol(double min, double max) {
		configData.setMinEqVoltage(min);
		configData.setMaxEqVoltage(max);
	}

	// ------------------------------------------------------------ LED strip

	/**
	 * LED strip of the first kind (QLED: on/off, speed, effect, brightness, colour count).
	 */
	protected void parseLedType1(IComUSBHandler handler) {
		String[] led = fields(handler.excuteCommand("QLED", true));
		if (led == null || led.length < 4) {
			return;
		}
		configData.setLedOnOff(led[0].equals("1") ? "On" : "Off");
		configData.setLedLightingSpeed(ledName(led[1], new String[] { "Low", "Medium", "High" }));
		configData.setLedEffect(ledName(led[2], new String[] { "Breathing", "Solid", "Right Scrolling" }));
		configData.setLedBrightness(led[3]);
	}

	/**
	 * LED strip of the second kind: as the first, with the data it presents (QLED field 4).
	 */
	protected void parseLedType2(IComUSBHandler handler) {
		parseLedType1(handler);
		String[] led = fields(handler.excuteCommand("QLED", true));
		if (led != null && led.length > 4) {
			configData.setLedDataPresentation(led[4]);
		}
	}

	private static String ledName(String index, String[] names) {
		int i = VolUtil.parseInt(index);
		return i >= 0 && i < names.length ? names[i] : names[0];
	}
}
