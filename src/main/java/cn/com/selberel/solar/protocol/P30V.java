/*
 * Identifies one inverter protocol variant and describes the settings and status screens for it.
 * matchProtocol sends the handler to a serial/USB or Modbus matcher. Each matcher queries the
 * device and, on success, fills inherited fields such as machineType, axpertType, axpert, serialNo
 * and outputmode. The get*Parameter and get*Info builders read those fields, plus beans fetched
 * from the current processor, to choose which items appear. Each item pairs a label key with a
 * "{bean.getter}" binding, a unit and a command key. A match must therefore run before the
 * builders, or their model checks see stale or unset fields.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ModbusHandler;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.AutoComboBoxItem;
import cn.com.selberel.solar.data.bean.AutoLabelItem;
import cn.com.selberel.solar.data.bean.AutoRadioItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem2;
import cn.com.selberel.solar.data.bean.BaseInfo;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ComboBoxParameter;
import cn.com.selberel.solar.data.bean.RadioParameter;
import cn.com.selberel.solar.data.bean.RestoreInfo;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.data.bean.SpinnerTwoParameter;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.BeanUtil;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

import org.apache.log4j.Logger;

/**
 * Extends P30, so helpers such as isEmpty, isAxpertV, isVMII and isVMIII and the shared fields are
 * inherited. ISpinTwoable adds the two-range spinner layout built by getSpinnerTwoParameter.
 */
public class P30V extends P30 implements ISpinTwoable {

	private Logger logger = Logger.getLogger(getClass());

	/**
	 * Set to 1 when the QDOP reply has at least ten fields (feeder switch control).
	 */
	public static int qpiri13 = 0;

	/**
	 * Fixed identifier for this protocol variant.
	 */
	@Override
	public String getProtocolID() {
		return "P30V";
	}

	/**
	 * Chooses the matcher by the runtime type of the handler. SNMP and any other handler type
	 * never match this protocol.
	 */
	@Override
	public boolean matchProtocol(Object handler) {
		if (handler instanceof IComUSBHandler) {
			return matchComUSB((IComUSBHandler) handler);
		} else if (handler instanceof ModbusHandler) {
			try {
				// Any exception from the Modbus reads, such as a register array shorter than
				// expected, becomes a failed match instead of propagating.
				return matchModbus((ModbusHandler) handler);
			} catch (Exception e) {

				return false;
			}
		} else if (handler instanceof SNMPHandler) {
			return false;

		}
		return false;
	}

	/**
	 * Serial/USB detection runs in steps: QPI protocol check, QPIRI rating fields, QMN/QGMN model
	 * names, serial number, then QDOP for the feeder options. It returns false at the first step
	 * that fails.
	 */
	@Override
	public boolean matchComUSB(final IComUSBHandler _handler) {
		System.out.println("开始匹配P30V");
		// The loop sends QPI at most twice, and only while isEmpty reports the current reply as
		// empty. Whether the seeded "(NAK" reply causes the first send therefore depends on the
		// inherited isEmpty.
		int i = 0;
		String dataStr = "(NAK";
		while (i < 2 && isEmpty(dataStr)) {
			try {
				dataStr = _handler.excuteSimpleCommand("QPI");
				System.out.println("dataStr ==" + dataStr);
				// The counter only advances after a successful call, because any exception ends
				// matching at once with false.
				i++;
			} catch (Exception e) {
				return false;
			}
		}

		// Accepts only a QPI reply that starts with "(PI" and ends with "30", for example "(PI30".
		if (dataStr.startsWith("(PI") && dataStr.endsWith("30")) {
			try {
				// get machine type
				String qpiri = _handler.excuteSimpleCommand("QPIRI");
				if (isEmpty(qpiri)) {
					System.out.println("qpiri false");
					return false;
				}
				// Fields are split on single spaces. Reading index 19 needs at least 20 fields; a
				// shorter reply throws, and the outer catch turns that into false.
				String[] ratingInfo = qpiri.split(" ");
				// machine type is field 19 of the rating info
				machineType = ratingInfo[19];
				// Only machine type codes "00", "01" and "10" are accepted.
				if (!machineType.equals("00") && !machineType.equals("01") && !machineType.equals("10")) {
					return false;
				}

				// both model names (QMN and QGMN) must identify an Axpert V
				String qmn = _handler.excuteCommand("QMN",true);
				// The QGMN reply is not checked for emptiness here; it is only passed to isAxpertV
				// below.
				String qgmn = _handler.excuteSimpleCommand("QGMN");
				logger.info("qgmn=====" + qgmn);
				if (isEmpty(qmn)) {
					logger.info("qmn false");
					return false;
				}
				if (!isAxpertV(qmn)) {
					logger.info("!isAxpertV(qmn) false");
					return false;
				}
				if (!isAxpertV(qgmn)) {
					logger.info("!isAxpertV(qgmn) false");
					return false;
				}
				// The leading "(" of the QMN reply is dropped, so "(VM-3000" is stored as
				// "VM-3000". The builders compare axpertType against such plain names.
				this.axpertType = qmn;
				if(qmn.startsWith("(")) {
					this.axpertType = qmn.substring(1);
				}
				// After stripping, the model name must start with VP, VM or ATL.
				if (!axpertType.startsWith("VP") && !axpertType.startsWith("VM") && !axpertType.startsWith("ATL")) {
					return false;
				}

				// A serial number is required; an empty one rejects the device.
				String serialNoStr = _handler.getSerialNo();
				if (isEmpty(serialNoStr)) {
					return false;
				}

				this.serialNo = serialNoStr;

				// output mode from the rating info
				if (ratingInfo[15].equals("2") || ratingInfo[15].equals("3")) {
					// Rating field 15 equal to "2" or "3" forces output mode 1. Otherwise field 21
					// is parsed when present. A parse failure, or a reply of 21 fields or fewer,
					// leaves outputmode at its earlier value.
					this.outputmode = 1;
				} else {
					if (ratingInfo.length > 21) {
						try {
							String outputmodeString = ratingInfo[21];
							this.outputmode = VolUtil.parseInt(outputmodeString);
						} catch (Exception e) {

						}
					}
				}
			} catch (Exception ex) {
				// Any exception in the rating, model or serial steps, including an index past the
				// end of the split reply, means no match.
				return false;
			}

			// judge "Feeder switch control"
			String qdop = _handler.excuteSimpleCommand("QDOP");
			// The QDOP query sits outside the try block, so its failures are not turned into false
			// here. Only the number of space-separated fields is used.
			String[] qdoparr = qdop.split(" ");
			logger.info("qdoparr长度===" + qdoparr.length);
			// More than 14 fields enables the feed-grid type II screen through a static flag. At
			// least 10 fields sets qpiri13. This method only ever sets these two statics and never
			// clears them, so once set they stay set for later matches in the same run.
			if (qdoparr.length > 14) {
				// show the Feed KKS type II function.
				P305KKSIIFeedGrid.flag = true;
			}
			if (qdoparr.length >= 10) {
				qpiri13 = 1;
			}
			logger.info("P30v返回成功");
			// Reaching this point means every step passed.
			return true;
		}
		return false;
	}

	/**
	 * The Modbus path reads the protocol ID from register 992. It then reads the serial number,
	 * the machine type from register 1178, the model code from registers 1160–1161, and the output
	 * mode from register 1481.
	 */
	@Override
	public boolean matchModbus(final ModbusHandler modbus) throws Exception {
		boolean result = false;

		// match Protocol;
		Register[] regs = modbus.readMultipleRegisters(992, 1);
		if (regs == null || regs.length != 1) {
			result = false;
		} else {
			// The register bytes are turned into a string and prefixed with "P". A register
			// holding "30" gives "P30", the only accepted value.
			String pid = new String(regs[0].toBytes());
			pid = "P" + pid;
			if (pid.equals("P30")) {
				result = true;
			}
		}
		if (result == false) {
			return result;
		}
		/* get serial No */
		this.serialNo = modbus.getSerialNo();
		// An empty serial number marks the result false but does not stop the reads below. Those
		// reads still overwrite axpert, machineType and outputmode before returning.
		if ("".equals(this.serialNo)) {
			result = false;
		}
		/* get machineType(QPIRI) */
		// get machine type
		Register qryMachineType[] = modbus.readMultipleRegisters(1178, 1);
		// get axpert machinetype-----QMN---modbus
		Register axpertRegs[] = modbus.readMultipleRegisters(1160, 2);
		// The two model registers are concatenated. A first part of "00" is shortened to "0", so
		// "00" followed by "xy" becomes "0xy".
		String part1 = new String(axpertRegs[0].toBytes());
		String part2 = new String(axpertRegs[1].toBytes());
		if (part1.equals("00")) {
			part1 = "0";
		}
		this.axpert = part1 + part2;
		// The machine type is trimmed and then held to the same three codes as the serial/USB
		// path.
		this.machineType = new String(qryMachineType[0].toBytes()).trim();
		if (!machineType.equals("00") && !machineType.equals("01") && !machineType.equals("10")) {
			return false;
		}
		regs = modbus.readMultipleRegisters(1481, 1);
		// The raw register value becomes the output mode, with no parsing.
		this.outputmode = regs[0].getValue();

		// Holds false if the serial number came back empty, true otherwise.
		return result;
	}

	@Override
	public boolean matchSnmp(final SNMPHandler snmp) {
		// SNMP is never matched by this protocol.
		return false;
	}

	@Override
	public BaseInfo getBaseInfo() {
		if (isVMII()||((isVMIII() && (!JudgeUtil.is040(this.axpert))))) {
			return getBaseInfoForVMII();
		}
		// Both switches default to 1, which means show.
		int isPVCharging = 1;
		int isShowChargingCurrent = 1;// default show charging;
		final AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
		WorkInfo workInfo = null;
		// Without a current processor holding a WorkInfo (none, or another family's, such as a
		// P34 charger's while this unit is being found), both display switches stay at 1 and
		// capability keeps its previous value.
		if (processor != null && processor.getBeanBag().getBean("workinfo") instanceof WorkInfo) {
			workInfo = (WorkInfo) processor.getBeanBag().getBean("workinfo");
			// The capability field is refreshed from the same bean bag. The grid-power row below
			// is added only when that capability allows feeding the grid.
			this.capability = (Capability) processor.getBeanBag().getBean("capability");
			isPVCharging = workInfo.getIsPVCharging();
			isShowChargingCurrent = workInfo.getIsShowChargingCurrent();
		}
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();

		/** message.acVoltage **/
		item.add(new AutoLabelItem("message.acVoltage[:]", "{workInfo.getGridVoltageR}", "V"));

		/** message.acFrequency **/
		item.add(new AutoLabelItem("message.acFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));

		// message.gridPower (s1)
		if (this.capability != null && this.capability.isAllowFeedgrid()) {
			item.add(new AutoLabelItem("message.gridPower[:]", "{workInfo.getPvfeedpower}", "W"));
		}

		/** message.pvInputVoltage **/

		item.add(new AutoLabelItem("message.pvInputVoltage[:]", "{workInfo.getPvInputVoltage1}", "V"));
		/** message.pvInputCurrent or message.pvInputCurrentForBattery **/
		if (JudgeUtil.is040(this.axpert)) {
			// For is040 models, the PV current row is bound to the battery-side PV current, and a
			// separate charge current row is always added.
			item.add(new AutoLabelItem("message.pvInputCurrent[:]", "{workInfo.getPvInputCurrentForBatttery}", "A"));

			// 0.40版本的软件，在充电电流这里要加一项 充电电流
			item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
		} else {
			// For other models, the charging current appears only when WorkInfo allows it. VM/VP
			// models label it as PV input current; the rest label it as charge current. Both
			// labels are bound to getChargingCurrent.
			if (isShowChargingCurrent == 1) {
				if (JudgeUtil.isVMOrVP(this.axpertType)) {
					item.add(new AutoLabelItem("message.pvInputCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
				} else {
					item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
				}

			}
		}

		// for the 3000 models
		if (this.getAxpertType().equals("VP-3000") || this.getAxpertType().equals("VM-3000")) {
			// The 3000 models show the battery-side PV current only when isPVCharging is 1.
			if (isPVCharging == 1) {
				// display pvInputCurrent when there is only pv charging.
				item.add(new AutoLabelItem("message.pvInputCurrentForBattery[:]", "{workInfo.getPvInputCurrentForBatttery}", "A"));
			}
			if(this.getAxpertType().equals("VM-3000")){
				// VM-3000 gets its PV power row here. The VM-3000 check before the general PV
				// power row keeps that row from appearing twice.
				item.add(new AutoLabelItem("message.pvInputPower[:]", "{workInfo.getPvInputPower1}", "W"));
			}
			
		}
		if (!JudgeUtil.is040(this.axpert) && !this.getAxpertType().equals("VP-3000") && !this.getAxpertType().equals("VM-3000")) {
			// Models that fail is040 and are not a 3000 model always get the battery-side PV
			// current row. For is040 models this binding was already added under the PV input
			// current label.
			item.add(new AutoLabelItem("message.pvInputCurrentForBattery[:]", "{workInfo.getPvInputCurrentForBatttery}", "A"));
		}
		/** message.pvInputPower **/
		if (!this.getAxpertType().equals("VM-3000")) {
			item.add(new AutoLabelItem("message.pvInputPower[:]", "{workInfo.getPvInputPower1}", "W"));
		}
		/** s1 pvChargePower **/
		if (JudgeUtil.is040(this.axpert)) {
			// The PV charging power row is shown only for is040 models.
			item.add(new AutoLabelItem("message.pvChargePower[:]", "{workInfo.getPvChargingPower}", "W"));
		}
		/** message.batteryVoltage **/
		item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
		/** message.batteryCapacity **/
		item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
		// Generator voltage and frequency rows. is067 models add both grid-input and generator
		// rows; a model passing both checks would list the generator rows twice.
		if (JudgeUtil.is068And6000(this.axpertType, this.axpert)) {
			// Generator voltage and frequency
			item.add(new AutoLabelItem("message.GeneratorInputVoltage[:]", "{workInfo.getGeneratorInputVoltage}", "V"));
			item.add(new AutoLabelItem("message.GeneratorInputFrequency[:]", "{workInfo.getGeneratorInputFrequency}", "Hz"));
		}
		if (JudgeUtil.is067(this.axpert)) {
			item.add(new AutoLabelItem("message.GridInputVoltage[:]", "{workInfo.getGridInputVoltage}", "V"));
			item.add(new AutoLabelItem("message.GridInputFrequency[:]", "{workInfo.getGridInputFrequency}", "Hz"));
			item.add(new AutoLabelItem("message.GeneratorInputVoltage[:]", "{workInfo.getGeneratorInputVoltage}", "V"));
			item.add(new AutoLabelItem("message.GeneratorInputFrequency[:]", "{workInfo.getGeneratorInputFrequency}", "Hz"));
		}
		// Battery discharge current is shown for every model on this path.
		item.add(new AutoLabelItem("message.batdiscurrent[:]", "{workInfo.getBatDisCurrent}", "A"));
		/** message.outputVoltage **/
		if (JudgeUtil.isFeed_O2(this.axpert)) {
			// is Feed_O2 models show two output voltage rows, L1 from the R phase and L2 from the
			// S phase. All other models show the R phase alone.
			item.add(new AutoLabelItem("message.outputVoltage[ L1:]", "{workInfo.getAcOutputVoltageR}", "V"));
			item.add(new AutoLabelItem("message.outputVoltage[ L2:]", "{workInfo.getAcOutputVoltageS}", "V"));
		} else {
			item.add(new AutoLabelItem("message.outputVoltage[:]", "{workInfo.getAcOutputVoltageR}", "V"));
		}
		/** message.outputFrequency **/
		item.add(new AutoLabelItem("message.outputFrequency[:]", "{workInfo.getAcOutputFrequency}", "Hz"));

		/** message.outputapppower **/
		item.add(new AutoLabelItem("message.outputapppower[:]", "{workInfo.getAcOutputApparentPower}", "VA"));
		/** message.outputactpower **/
		item.add(new AutoLabelItem("message.outputactpower[:]", "{workInfo.getAcOutputActivePower}", "W"));
		/** message.loadpercent **/
		item.add(new AutoLabelItem("message.loadpercent[:]", "{workInfo.getOutputLoadPercent}", "%"));

		/** message.RealTimePowerOfFeedNetwork **/
		item.add(new AutoLabelItem("message.RealTimePowerOfFeedNetwork[:]", "{workInfo.getRealTimePowerOfFeed}", "W"));
		// The list order is the display order.
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	/**
	 * Fixed layout with no model checks and no processor lookup. Unlike the main layout, it always
	 * shows PV input current from getPvInputCurrent and the charge current.
	 */
	private BaseInfo getBaseInfoForVMII() {// for VM II
		BaseInfo baseInfo = new BaseInfo();
		List<AutoLabelItem> item = new ArrayList<AutoLabelItem>();

		// message.acVoltage
		item.add(new AutoLabelItem("message.acVoltage[:]", "{workInfo.getGridVoltageR}", "V"));

		/** message.acFrequency **/
		item.add(new AutoLabelItem("message.acFrequency[:]", "{workInfo.getGridFrequency}", "Hz"));

		/** message.pvInputVoltage **/
		item.add(new AutoLabelItem("message.pvInputVoltage[:]", "{workInfo.getPvInputVoltage1}", "V"));
		/** message.pvInputCurrent **/
		item.add(new AutoLabelItem("message.pvInputCurrent[:]", "{workInfo.getPvInputCurrent}", "A"));
		/** message.pvInputPower **/
		item.add(new AutoLabelItem("message.pvInputPower[:]", "{workInfo.getPvInputPower1}", "W"));
		/** message.batteryVoltage **/
		item.add(new AutoLabelItem("message.batteryVoltage[:]", "{workInfo.getPBatteryVoltage}", "V"));
		/** message.batteryCapacity **/
		item.add(new AutoLabelItem("message.batteryCapacity[:]", "{workInfo.getBatteryCapacity}", "%"));
		/** message.chargingCurrent **/
		item.add(new AutoLabelItem("message.chargeCurrent[:]", "{workInfo.getChargingCurrent}", "A"));
		item.add(new AutoLabelItem("message.batdiscurrent[:]", "{workInfo.getBatDisCurrent}", "A"));
		/** message.outputVoltage **/
		item.add(new AutoLabelItem("message.outputVoltage[:]", "{workInfo.getAcOutputVoltageR}", "V"));
		/** message.outputFrequency **/
		item.add(new AutoLabelItem("message.outputFrequency[:]", "{workInfo.getAcOutputFrequency}", "Hz"));
		/** message.outputapppower **/
		item.add(new AutoLabelItem("message.outputapppower[:]", "{workInfo.getAcOutputApparentPower}", "VA"));
		/** message.outputactpower **/
		item.add(new AutoLabelItem("message.outputactpower[:]", "{workInfo.getAcOutputActivePower}", "W"));
		item.add(new AutoLabelItem("message.loadpercent[:]", "{workInfo.getOutputLoadPercent}", "%"));
		baseInfo.setBaseInfoList(item);
		return baseInfo;
	}

	@Override
	public RadioParameter getRadioParameter() {
		Capability capability = null;
		// This assigns the inherited processor field as well as reading the capability from it.
		processor = GlobalProcessors.getCurrentProcessor();
		if (processor != null) {
			capability = (Capability) processor.getBeanBag().getBean("capability");
		}
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();
		list.add(new AutoRadioItem("message.pepdA[:]", "message.enable", "message.disable", "{cappbility.isCapableA}", "CapableA", false));
		list.add(new AutoRadioItem("message.backlight[:]", "message.enable", "message.disable", "{cappbility.isCapableX}", "CapableX", false));
		list.add(new AutoRadioItem("message.overLoadAutoRestart[:]", "message.enable", "message.disable", "{cappbility.isCapableU}", "CapableU",
				false));
		list.add(new AutoRadioItem("message.overTemperatureAutoRestart[:]", "message.enable", "message.disable", "{cappbility.isCapableV}", "CapableV",
				false));
		list.add(new AutoRadioItem("message.beepsWhileInterrupt[:]", "message.enable", "message.disable", "{cappbility.isCapableY}", "CapableY", false));

		list.add(new AutoRadioItem("message.overloadBypass[:]", "message.enable", "message.disable", "{cappbility.isCapableB}", "CapableB", false));
		list.add(new AutoRadioItem("message.lcdComeBackToDefaultAfter1min[:] ", "message.enable", "message.disable", "{cappbility.isCapableK}", "CapableK",
				false));
		list.add(new AutoRadioItem("message.FaultCodeRecord[:]", "message.enable", "message.disable", "{cappbility.isCapableZ}", "CapableZ", false));

		// for feeder switch control
		if (JudgeUtil.isPEB322(this.axpert) || JudgeUtil.isPEB321(this.axpert)) {
			// Feeder switch control is offered only for isPEB322 or isPEB321 model codes. It
			// shares the "CapableD" command key with the allow-feed-grid item below.
			list.add(new AutoRadioItem("message.feederSwitch[:]", "message.enable", "message.disable", "{cappbility.isFeederSwitch}", "CapableD", false));
		}

		// Allow-feed-grid is offered only on VM III units whose capability permits feeding the
		// grid. With no current processor, the item is left out.
		if (processor != null && capability != null && this.isVMIII()) {
			if (capability.isAllowFeedgrid()) {
				list.add(new AutoRadioItem("message.allowfeedgrid[:]", "message.enable", "message.disable", "{cappbility.isFeedgrid}", "CapableD", false));
			}
		}

		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public ComboBoxParameter getComboBoxParameter() {
		ComboBoxParameter comboBoxParameter = new ComboBoxParameter();
		List<AutoComboBoxItem> list = new ArrayList<AutoComboBoxItem>();

		double batVol = 0;
		processor = GlobalProcessors.getCurrentProcessor();
		configData = BeanUtil.getConfigData(processor);
		machineInfo = BeanUtil.getMachineInfo(processor);
		this.capability = BeanUtil.getCapability(processor);
		if (configData != null) {
			batVol = configData.getBatteryVoltage();
		}

		// VM II and VM III units get a three-choice charger source list without "Utility". Other
		// models get four choices.
		if ((this.isVMIII() || this.isVMII())) {
			list.add(new AutoComboBoxItem("message.chargerSourcePriority[:]", new String[] { "Solar first", "Utility and Solar", "Solar only" },
					"{configData.getChargerSource}", "", "ChargerSource", false));
		} else {
			list.add(new AutoComboBoxItem("message.chargerSourcePriority[:]", new String[] { "Utility", "Solar first", "Utility and Solar", "Solar only" },
					"{configData.getChargerSource}", "", "ChargerSource", false));
		}
		/** message.outputSourcePriority **/
		list.add(new AutoComboBoxItem("message.outputSourcePriority[:]", new String[] { "Utility", "Solar", "SBU" }, "{configData.getOutputSource}", "",
				"OutputSource", false));
		/** message.acInputRange **/
		list.add(new AutoComboBoxItem("message.acInputRange[:]", new String[] { "Appliance", "UPS" }, "{configData.getAcInputRange}", "", "ACInputRange",
				false));

		/** message.batteryType **/
		try {
			// The extended battery-type lists need a VM III unit with a remote panel CPU version
			// above 1.2; for example, "1.3" qualifies. A null machineInfo or an unparsable version
			// throws, and the catch below falls back to the three basic types.
			if (this.isVMIII() && (Double.parseDouble(machineInfo.getRemotePanelCPUVersion()) > 1.2)) {
				// A 48 V battery on the is037, is055, is083 or is082 model codes gets the
				// seven-entry list.
				if ((JudgeUtil.is037(this.axpert) || JudgeUtil.is055(this.axpert) || JudgeUtil.is083(this.axpert) || JudgeUtil.is082(this.axpert))
						&& JudgeUtil.isBat48(batVol)) {
					list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User", "PYLON", "BAK", "Lib", "Lic" },
							"{configData.getBatteryType}", "", "BatteryType", false));
				} else if (JudgeUtil.isLedType2(this.axpert)) {
					if (JudgeUtil.isBatIsc(this.axpert)) {
						list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User", "PYLON", "WECO", "Soltaro", "Lib",
								"Lic", "ISC" }, "{configData.getBatteryType}", "", "BatteryType", false));
					} else {
						list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User", "PYLON", "WECO", "Soltaro", "Lib",
								"Lic" }, "{configData.getBatteryType}", "", "BatteryType", false));
					}
				} else if (JudgeUtil.isFeed_O2(this.axpert)) {
					// For is Feed_O2 models, a battery that is neither 48 V nor 24 V gets no
					// battery-type item at all.
					if (JudgeUtil.isBat48(batVol)) {
						list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User", "PYLON", "WECO", "Soltaro",
								"Lib", "Lic" }, "{configData.getBatteryType}", "", "BatteryType", false));
					} else if (JudgeUtil.isBat24(batVol)) {
						list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User", "PYLON", "Lib", "Lic" },
								"{configData.getBatteryType}", "", "BatteryType", false));
					}
				} else {
					list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User", "PYLON" },
							"{configData.getBatteryType}", "", "BatteryType", false));
				}
			} else {
				// Reached for units other than VM III or with an older panel. Models that are not
				// the two is066 VM II variants and are not is082 get the ten-entry list for
				// is068And6000, or the three basic types otherwise. The excluded models get a
				// ten-entry list that includes BAK.
				if (!(JudgeUtil.is066AndVMII1200(this.axpert, this.axpertType)||JudgeUtil.is066AndVMII2500(this.axpert, this.axpertType))&&!JudgeUtil.is082(this.axpert)) {
					if(JudgeUtil.is068And6000(this.axpertType, this.axpert)){
						list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User","PYLON","SHINHEUNG", "WECO","Soltaro", "Lia", "Lib","Lic" },
								"{configData.getBatteryType}", "", "BatteryType", false));
					}else{
						list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User" },
								"{configData.getBatteryType}", "", "BatteryType", false));
					}
				} else {
					list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User","PYLON","SHINHEUNG", "WECO","Soltaro", "BAK", "Lib","Lic" },
							"{configData.getBatteryType}", "", "BatteryType", false));
				}
			}

		} catch (Exception e) {
			// Fallback for any exception in the battery-type selection.
			list.add(new AutoComboBoxItem("message.batteryType[:]", new String[] { "AGM", "Flooded", "User" }, "{configData.getBatteryType}", "",
					"BatteryType", false));
		}
		
		/** setCountryCustomizedRegulation **/
		if (processor != null && this.capability != null && this.isVMIII()) {
			if (this.capability.isAllowFeedgrid()) {
				if (!(JudgeUtil.is083(this.axpert))) {
					list.add(new AutoComboBoxItem("message.setCountryCustomizedRegulation[:]", new String[] { "India", "Germany","South America" },
							"{configData.getCountryCustomizedRegulation}", "", "ChargerCountryCustomizedRegulation", false));
				}
				if (JudgeUtil.is055(this.axpert)) {
					list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]", new String[] { "2", "10", "20", "30", "40", "50", "60", "70", "80",
							"90", "100" }, "{configData.getMaxAcChargingCurrent}", "A", "VPMaxACChargeCurrent", false));
				}
				/** message.backToDischargeVol **/
				if (JudgeUtil.is083(this.axpert)) {
					// is083 models use half-volt steps for 24 V. Other models on this path use
					// whole-volt steps for 24 V. Neither path adds an item for other battery
					// voltages.
					if (JudgeUtil.isBat48(batVol)) {
						list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "48.0", "49.0", "50.0", "51.0", "52.0", "53.0",
								"54.0", "55.0", "56.0", "57.0", "58.0" }, "{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
					} else if (JudgeUtil.isBat24(batVol)) {
						list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "24.0", "24.5", "25.0", "25.5", "26.0", "26.5",
								"27.0", "27.5", "28.0", "28.5", "29.0" }, "{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
					}
				} else if (JudgeUtil.isBat48(batVol)) {
					list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "48.0", "49.0", "50.0", "51.0", "52.0", "53.0",
							"54.0", "55.0", "56.0", "57.0", "58.0" }, "{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
				} else if (JudgeUtil.isBat24(batVol)) {
					list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "24.0", "25.0", "26.0", "27.0", "28.0", "29.0" },
							"{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
				}
			}			
		}

		/** setVPOutputVoltage **/
		// for the new machine VM-II
		if (this.isVMII() || this.isVMIII()) {
			// Among VM II/VM III units, a VP or VM model shows the output-voltage choice only if
			// its name starts with "VMII". Models with any other prefix always show it.
			if (this.getAxpertType().startsWith("VP") || this.getAxpertType().startsWith("VM")) {
				if (this.getAxpertType().startsWith("VMII")) {
					list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[] { "220", "230", "240" }, "{configData.getOutputVoltage}", "V",
							"OutputVoltage", false));
				}

			} else {
				list.add(new AutoComboBoxItem("message.outputVoltage[:]", new String[] { "220", "230", "240" }, "{configData.getOutputVoltage}", "V",
						"OutputVoltage", false));
			}

		}
		/** message.outputFrequency **/
		list.add(new AutoComboBoxItem("message.outputFrequency[:]", new String[] { "50", "60" }, "{configData.getOutputFrequency}", "Hz",
				"OutputFrequency", false));

		// When the inherited check allows charging current choices, the command key depends on the
		// model: VNP for VM II/VM III and the 1227/5227 panels, NP for isP30And3600, and P
		// otherwise. The option list comes from configData and uses the output mode found during
		// matching.
		if (isSupportChargingCurrentComBox(machineInfo)) {
			/** message.maxChargingCurrent **/
			// for the new machine VM-II
			if (this.isVMII() || this.isVMIII()) {
				list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]", configData.getMaxChargeCurrentCombox(machineInfo, this.outputmode),
						"{configData.getMaxChargeCurrentInt}", "A", "VNPMaxChargeCurrent", false));
			}else if(is1227or5227(machineInfo)){
				list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]", configData.getMaxChargeCurrentCombox(machineInfo, this.outputmode),
						"{configData.getMaxChargeCurrentInt}", "A", "VNPMaxChargeCurrent", false));
			} else {
				if (JudgeUtil.isP30And3600(this.axpertType, this.axpert)) {
					list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]", configData.getMaxChargeCurrentCombox(machineInfo, this.outputmode),
							"{configData.getMaxChargeCurrentInt}", "A", "NPMaxChargeCurrent", false));
				} else {
					list.add(new AutoComboBoxItem("message.maxChargingCurrent[:]", configData.getMaxChargeCurrentCombox(machineInfo, this.outputmode),
							"{configData.getMaxChargeCurrentInt}", "A", "PMaxChargeCurrent", false));
				}
			}
			/** message.maxAcChargingCurrent **/
			list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]", configData.getAcChargingCurrentComBox(), "{configData.getMaxacchargingcurrentInt}",
					"A", "VPMaxACChargeCurrent", false));
		}
		// The is066 VM II 2500 variant gets its own AC charging list capped at 80 A.
		if (JudgeUtil.is066AndVMII2500(this.axpert, this.axpertType)) {
			list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]", new String[] { "2", "10", "20", "30", "40", "50", "60", "70", "80" },
					"{configData.getMaxacchargingcurrentint}", "A", "VPMaxACChargeCurrent", false));
		}

		/** message.backToGridVol **/
		if (machineInfo != null && configData != null) {
			// Units with a 1210/5210 panel get the back-to-grid voltage choice unless they are
			// isVIII_O2 with a lithium battery. Other units get the SBU-priority label with
			// shorter ranges. The last branch of each covers batteries that are neither 48 V nor
			// 24 V, including batVol 0.
			if (is1210or5210(machineInfo)) {
				if (!JudgeUtil.isVIII_O2(this.axpert) || !configData.isBatLi()) {
					if (JudgeUtil.isBat48(batVol)) {
						list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[] { "44.0", "45.0", "46.0", "47.0", "48.0", "49.0", "50.0",
								"51.0", "52.0", "53.0", "54.0", "55.0" }, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
					} else if (JudgeUtil.isBat24(batVol)) {
						list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[] { "22.0", "22.5", "23.0", "23.5", "24.0", "24.5", "25.0", "25.5" },
								"{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
					} else {
						list.add(new AutoComboBoxItem("message.backToGridVol[:]", new String[] { "11.0", "11.3", "11.5", "11.8", "12.0", "12.3", "12.5",
								"12.8" }, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
					}
				}
			} else {
				if (JudgeUtil.isBat48(batVol)) {
					list.add(new AutoComboBoxItem("message.backToGridVolForSBUPriority[:]", new String[] { "44.0", "45.0", "46.0", "47.0", "48.0",
							"49.0", "50.0", "51.0" }, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
				} else if (JudgeUtil.isBat24(batVol)) {
					list.add(new AutoComboBoxItem("message.backToGridVolForSBUPriority[:]", new String[] { "22.0", "22.5", "23.0", "23.5", "24.0",
							"24.5", "25.0", "25.5" }, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
				} else {
					list.add(new AutoComboBoxItem("message.backToGridVolForSBUPriority[:]", new String[] { "11.0", "11.3", "11.5", "11.8", "12.0",
							"12.3", "12.5", "12.8" }, "{configData.getRechargeVoltage}", "V", "ReChargeVoltage", false));
				}

			}

		}

		/** message.backToDischargeVol [:]**/
		if ((is1210or5210(machineInfo) || this.getAxpertType().equals("VM-3200") || JudgeUtil.isVM_IV(this.axpert))
				&& (!JudgeUtil.isVIII_O2(this.axpert) || !configData.isBatLi())) {
			// The back-to-discharge lists end with "FULL" besides the voltage steps. The lithium
			// check only runs when the model code is isVIII_O2.
			if (JudgeUtil.isBat48(batVol)) {
				list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "48.0", "49.0", "50.0", "51.0", "52.0", "53.0", "54.0",
						"55.0", "56.0","57.0","58.0", "FULL" }, "{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
			} else if (JudgeUtil.isBat24(batVol)) {
				list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "24.0", "24.5", "25.0", "25.5", "26.0", "26.5", "27.0",
						"27.5", "28.0", "28.5",  "29.0","FULL" }, "{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
			} else {
				list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "12.0", "12.3", "12.5", "12.8", "13.0", "13.3", "13.5",
						"13.8", "14.0", "14.3", "14.5", "FULL" }, "{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
			}
		}
		// isMax3_6K models get a wider 24–31 V list. It can appear alongside the list above when
		// both conditions hold.
		if (JudgeUtil.isMax3_6K(this.axpert)) {
			list.add(new AutoComboBoxItem("message.backToDischargeVol[:]", new String[] { "24.0", "24.5", "25.0", "25.5", "26.0", "26.5", "27.0",
					"27.5", "28.0", "28.5",  "29.0","29.5", "30.0", "30.5",  "31.0","FULL" }, "{configData.getReDischargeVoltage}", "V", "ReDisChargeVoltage", false));
		}
		
		/** message.GeneratorChargingCurrentSetting [:]**/
		if (JudgeUtil.is068And6000(this.axpertType, this.axpert)) {
			// The generator charging current is offered for is068And6000 and is067 models under
			// the MGCHGC command key.
			list.add(new AutoComboBoxItem("message.GeneratorChargingCurrentSetting[:]", new String[] { "2", "10", "20", "30", "40", "50", "60",
					"70", "80", "90", "100"}, "{configData.getMgchgc}", "A", "MGCHGC", false));
		}
		
		if (JudgeUtil.is067(this.axpert)) {
			list.add(new AutoComboBoxItem("message.GeneratorChargingCurrentSetting[:]", new String[] { "2", "10", "20", "30", "40", "50", "60",
					"70", "80", "90", "100"}, "{configData.getMgchgc}", "A", "MGCHGC", false));
		}
		
		if(JudgeUtil.is083(this.axpert)){
			// is083 models get a further AC charging item under the PMaxACChargeCurrent command
			// key.
			list.add(new AutoComboBoxItem("message.maxAcChargingCurrent[:]", configData.getAcChargingCurrentComBox(), "{configData.getMaxacchargingcurrentInt}",
					"A", "PMaxACChargeCurrent", false));
		}
		// set led
		setLedComboBox(list, configData);
		// The inherited LED helper appends its items just before this, so they come last in the
		// list.
		comboBoxParameter.setComboBoxParameterList(list);
		return comboBoxParameter;
	}

	@Override
	public RadioParameter getEqRadioParameter() {
		RadioParameter radioParameter = new RadioParameter();
		List<AutoRadioItem> list = new ArrayList<AutoRadioItem>();

		if (JudgeUtil.isPEB(this.axpert) || JudgeUtil.is083(this.axpert) || JudgeUtil.is082(this.axpert)) {
			list.add(new AutoRadioItem("message.BatteryEqualization[:]", "message.enable", "message.disable", "{configData.isEnableEq}", "setPBEQE", false));
			list.add(new AutoRadioItem("message.RealtimeActivateBatteryEqualization[:]", "message.Activate", "message.cancel",
					"{configData.getActivateEq}", "setPBEQA", false));
		}
		radioParameter.setRadioParameterList(list);
		return radioParameter;
	}

	@Override
	public SpinnerParameter getEqSpinnerParameter() {
		SpinnerParameter spinnerParameter = new SpinnerParameter();
		List<AutoSpinnerItem> list = new ArrayList<AutoSpinnerItem>();
		
		if (!JudgeUtil.isPEB(this.axpert)&&!JudgeUtil.isPEB2500_066(this.axpert, this.axpertType)) {
			list.add(new AutoSpinnerItem("message.EqualizationTime[:]", "{configData.getMinEqTime}", "{configData.getMaxEqTime}", "5",
					"{configData.getEqTime}", "message.minitue", "setPBEQT", false));
			list.add(new AutoSpinnerItem("message.EqualizationPeriod[:]", "{configData.getMinEqPeriod}", "{configData.getMaxEqPeriod}", "1",
					"{configData.getEqPeriod}", "message.days", "setPBEQP", false));
			list.add(new AutoSpinnerItem("message.EqualizationVoltage[:]", "{configData.getMinEqVoltage}", "{configData.getMaxEqVoltage}", "0.1",
					"{configData.getEqVoltage}", "V", "setPBEQV", false));
			list.add(new AutoSpinnerItem("message.EqualizationOverTime[:]", "{configData.getMinEqOverTime}", "{configData.getMaxEqOverTime}", "5",
					"{configData.getEqOverTime}", "message.minitue", "setPBEQOT", false));
		}

		spinnerParameter.setSpinnerParameterList(list);
		return spinnerParameter;
	}


	@Override
	public RestoreInfo getResotreInfo() {
		RestoreInfo restoreInfo = new RestoreInfo();
		List<AutoLabelItem> infos = new ArrayList<AutoLabelItem>();
		infos.add(new AutoLabelItem("message.outputVoltage[:]", "{defaultData.getAcOutputVoltage}", "V"));
		infos.add(new AutoLabelItem("message.acOutputFre[:]", "{defaultData.getAcOutputFrequency}", "Hz"));
		infos.add(new AutoLabelItem("message.maxChargingCurrent[:]", "{defaultData.getMaxChargingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.maxAcChargingCurrent[:]", "{defaultData.getMaxACChargingCurrent}", "A"));
		infos.add(new AutoLabelItem("message.maxChargingVoltage[:]", "{defaultData.getMaxChargingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.maxFloatingVoltage[:]", "{defaultData.getFloatChargingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.batteryCutoffVoltage[:]", "{defaultData.getBatteryCutoffVoltage}", "V"));
		infos.add(new AutoLabelItem("message.backToGridVol[:]", "{defaultData.getReChangingVoltage}", "V"));
		infos.add(new AutoLabelItem("message.backToDischargeVol[:]", "{defaultData.getReDischargeVoltage}", "V"));
		infos.add(new AutoLabelItem("message.chargerSourcePriority[:]", "{defaultData.getChargerSourcePriority}", ""));
		infos.add(new AutoLabelItem("message.outputSourcePriority[:]", "{defaultData.getOutputSourcePriority}", ""));
		infos.add(new AutoLabelItem("message.batteryType[:]", "{defaultData.getBatteryType}", ""));
		infos.add(new AutoLabelItem("message.acInputVoltageRange[:]", "{defaultData.getAcInputVoltage}", ""));

		infos.add(new AutoLabelItem("message.enableDisablebuzzer[:]", "{defaultData.getCapableA}", ""));
		infos.add(new AutoLabelItem("message.enableDisableOverloadRestart[:]", "{defaultData.getCapableU}", ""));
		infos.add(new AutoLabelItem("message.enableDisableOverTempRestart[:]", "{defaultData.getCapableV}", ""));
		infos.add(new AutoLabelItem("message.enableDisableLcdBacklightOn[:]", "{defaultData.getCapableX}", ""));
		infos.add(new AutoLabelItem("message.enableDisableAlarmOn[:]", "{defaultData.getCapableY}", ""));
		infos.add(new AutoLabelItem("message.enableDisableLcdComeBack[:]", "{defaultData.getCapableK}", ""));
		infos.add(new AutoLabelItem("message.enableDisableOverloadBypass[:]", "{defaultData.getCapableB}", ""));
		infos.add(new AutoLabelItem("message.FaultCodeRecord[:]", "{defaultData.getCapableZ}", ""));
		restoreInfo.setInfos(infos);
		return restoreInfo;
	}

	@Override
	public SpinnerTwoParameter getSpinnerTwoParameter() {
		SpinnerTwoParameter para = new SpinnerTwoParameter();
		List<AutoSpinnerItem2> list = new ArrayList<AutoSpinnerItem2>();
		if (!JudgeUtil.is082(this.axpert)) {
			list.add(new AutoSpinnerItem2("message.outputOpenTime[ L2:]", "{configData.getMinOutputOpenStartTime2}","{configData.getMaxOutputOpenStartTime2}", "1", "{configData.getOutputOpenStartTime2}",
					"{configData.getMinOutputOpenEndTime2}","{configData.getMaxOutputOpenEndTime2}","1","{configData.getOutputOpenEndTime2}", "", "setOutputOpenTime2", false));
		}
		para.setList(list);
		return para;
	}

}
