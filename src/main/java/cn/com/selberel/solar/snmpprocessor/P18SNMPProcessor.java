/*
 * Reads live readings, settings, ratings, fault records and energy totals from one device over
 * SNMP and stores them in the named beans of a bean bag that the rest of the program reads.
 * pollQuery first runs queryOutputMode, and the output mode it reads decides the path. With a zero
 * mode it reads this unit's own values. With a nonzero mode it calls pollQueryParallel, which
 * creates, updates and closes one ParallSubProcessor per serial number and fills each one through
 * explainQPGSN. pollQueryStatus checks the protocol id and the clock drift, and processTrap sends
 * trap strings to warning or fault parsing. Each energy query writes a request, then polls for a
 * reply tagged with a sequence id, holding a lock object for its period.
 */
package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.beanbag.P18BeanBag;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.P18SNMPControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.processor.ParallSubProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.protocol.P18;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.util.VolStr;
import cn.com.selberel.util.VolUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.wimpi.modbus.util.BitVector;

public class P18SNMPProcessor extends AbstractSNMPProcessor {

	/**
	 * 故障查询对象
	 */
	private Object		query_fault	= new Integer(4);

	/**
	 *  trap事件第一次上报时间差
	 */
	private long lastTimeDiffWarning =0; 
	/**
	 * 设备别名
	 */
	private String _oldname = "";

	/**
	 * 小时电量查询对象
	 */
	private Object		query_hour	= new Integer(0);

	/**
	 * 天电量查询对象
	 */
	private Object		query_day	= new Integer(1);
	
	/**
	 * 月电量查询对象
	 */
	private Object		query_month	= new Integer(2);
	
	/**
	 * 年电量查询对象
	 */
	private Object		query_year	= new Integer(3);

	
	

	public P18SNMPProcessor(SNMPHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void initBeanBag() {
		// The bean bag holds the named beans ("workInfo", "configData", "capability",
		// "machineInfo", "defaultData", "protocolInfo") that the query methods below fetch by name
		// and cast.
		_beanbag = new P18BeanBag();
	}

	@Override
	protected void initControlModule() {
		// The control module works over the same SNMP handler that the queries use.
		_control = new P18SNMPControlModule(getHandler());
	}

	@Override
	public void initProtocol() {
		// Copies the protocol's identity and rating details into the protocolInfo bean. Lithium
		// battery support is set to true whatever the protocol reports.
		ProtocolInfo info = ((ProtocolInfo) this.getBeanBag().getBean(
				"protocolInfo"));

		info.setProdid(this._protocol.getProtocolID());
		info.setBaseInfo(this._protocol.getBaseInfo());
		info.setMenuList(this._protocol.getMenuList());
		info.setProductInfo(this._protocol.getProductInfo());
		info.setRatingInfo(this._protocol.getRatingInfo());
		info.setSerialno(this._protocol.getSerialNo());
		info.setMoreInfo(this._protocol.getMoreInfo());
		info.setMpptTrackNumber(this._protocol.getMpptTrackNumber());
		info.setMachineType(this.getMachineType(_protocol.getmachineType()));
		info.setModelOfDevice(this._protocol.getmodelOfDevice());
		info.setSupportLiFeBattery(true);
		info.setOutputRateVA(this._protocol.getOutputRateVA());
	}

	/**
	 * Polls once and returns true only when the single-unit path completes or pollQueryParallel
	 * returns true. Each failure path that follows a failed base check or a thrown exception adds
	 * one to reconnectTimes. A null handler or a change in parallel type closes the processor
	 * instead.
	 */
	@Override
	public boolean pollQuery() {
		if (!super.pollQuery()) {
			reconnectTimes++;
			return false;
		}
		SNMPHandler handler = getHandler();
		if (handler == null) {
			System.out.println("handler--close");
			GlobalProcessors.logger.info("pollQuery handler-null close");
			this.close();
			return false;
		}
		
		// Must run before the parallel-type check, because it sets _paralleltype and _parallelnum
		// from the device. Its own boolean result is ignored here.
		this.queryOutputMode();
		
		// The first poll records the parallel type. Every later poll compares against it, so
		// switching between zero and nonzero output mode on the device closes this processor
		// rather than changing paths mid-session.
		if (bfirsttime) {
			_preparalleltype = _paralleltype;
			bfirsttime = false;
		}else{
			if(_preparalleltype!=_paralleltype){
				System.out.println("两次查询并机类型不一致close");
				GlobalProcessors.logger.info("para type not same close");
				this.close();
				return false;
			}
		}
		
		// Nonzero means queryOutputMode read a nonzero output mode. The whole poll is then handed
		// over, and any exception from that path turns into false without adding to
		// reconnectTimes.
		if(_paralleltype !=0){
			try {
				return pollQueryParallel();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");

		try {

			workInfo.setProdid(this._protocol.getProtocolID());
			workInfo.setSerialno(this._protocol.getSerialNo());

			// When the device time is unknown, workInfo keeps whatever time it held before this
			// poll.
			if (currenttime != null) { // if null,system will use system current
				// time
				workInfo.setCurrentTime(currenttime.getTime());
			}

			// Maps the mode code to a name. Any code other than "0" to "6" leaves "Standby". Only
			// "4" sets the fault flag, and the flag is cleared first so it tracks the latest poll.
			String qmodStrs = handler.get(".1.2.4.1").toString();
			String workMode = "Standby";
			workInfo.setFault(false);
			if (qmodStrs.equals("0")) {
				workMode = "Power On";
			} else if (qmodStrs.equals("1")) {
				workMode = "Standby";
			} else if (qmodStrs.equals("2")) {
				workMode = "Bypass";
			} else if (qmodStrs.equals("3")) {
				workMode = "Battery";
			} else if (qmodStrs.equals("4")) {
				workMode = "Fault";
				workInfo.setFault(true);
			} else if (qmodStrs.equals("5")) {
				workMode = "Hybrid";
			} else if (qmodStrs.equals("6")) {
				workMode = "Charging";
			}

			workInfo.setWorkMode(workMode);

			// Turns the status integer into a binary string and left-pads it to 14 characters, so
			// character 0 is bit 13 and character 13 is bit 0. For example, 2 gives "10", padded
			// to twelve zeros then "10". Characters 12 and 13 are then '1' and '0', so PV1 counts
			// as working and pvLoss becomes false. The block is skipped while the fault flag is
			// set, leaving these fields as the last poll set them.
			int statusInt = StrConvert.toInteger(handler.get(".1.2.4.7")
					.toString());

			String status = Integer.toBinaryString(statusInt);
			if (VolUtil.isNotEmpty(status) && !workInfo.isFault()) {
				int len = status.length();
				if ((14 - len) > 0) {
					for (int i = 0; i < (14 - len); i++) {
						status = "0" + status;
					}
				}

				// Each PV pair means working only for "10". Every other pair, including "11",
				// stores "0".
				if (status.charAt(0) == '1' && status.charAt(1) == '0') {
					workInfo.setPv3WorkStatus("1"); // PV3 工作
				} else {
					workInfo.setPv3WorkStatus("0");
				}
				if (status.charAt(3) == '1') {
					workInfo.setHasLoad(true);
				} else {
					workInfo.setHasLoad(false);
				}
				String lineDirection = "";
				// Line direction keeps the pair as written for "00", "01" and "10". A "11" pair
				// stores an empty string. Line loss is true only for "00".
				if (status.charAt(4) == '0' && status.charAt(5) == '0') {
					lineDirection = "00";
				} else if (status.charAt(4) == '0' && status.charAt(5) == '1') {
					lineDirection = "01";
				} else if (status.charAt(4) == '1' && status.charAt(5) == '0') {
					lineDirection = "10";
				}
				workInfo.setLineDirection(lineDirection);
				if (status.charAt(4) == '0' && status.charAt(5) == '0') {
					workInfo.setLineLoss(true);
				} else {
					workInfo.setLineLoss(false);
				}
				
				
				String invDirection = "";
				// Same two-bit encoding as the line direction. No loss flag is derived from it.
				if (status.charAt(6) == '0' && status.charAt(7) == '0') {
					invDirection = "00";
				} else if (status.charAt(6) == '0' && status.charAt(7) == '1') {
					invDirection = "01";
				} else if (status.charAt(6) == '1' && status.charAt(7) == '0') {
					invDirection = "10";
				}
				workInfo.setInvDirection(invDirection);
				String batteryStatus = "";
				// Battery status uses the same pair encoding, and battery loss is true only for
				// "00".
				if (status.charAt(8) == '0' && status.charAt(9) == '0') {
					batteryStatus = "00";
				} else if (status.charAt(8) == '0' && status.charAt(9) == '1') {
					batteryStatus = "01";
				} else if (status.charAt(8) == '1' && status.charAt(9) == '0') {
					batteryStatus = "10";
				}
				workInfo.setBatteryStatus(batteryStatus);
				if (status.charAt(8) == '0' && status.charAt(9) == '0') {
					workInfo.setBatLoss(true);
				} else {
					workInfo.setBatLoss(false);
				}

				if (status.charAt(10) == '1' && status.charAt(11) == '0') {
					workInfo.setPv2WorkStatus("1"); // PV2 工作
				} else {
					workInfo.setPv2WorkStatus("0");
				}

				if (status.charAt(12) == '1' && status.charAt(13) == '0') {
					workInfo.setPv1WorkStatus("1"); // PV1 工作
				} else {
					workInfo.setPv1WorkStatus("0");
				}
				// PV loss is true only when none of the three PV channels is marked working.
				if (workInfo.getPv1WorkStatus().equals("1")
						|| workInfo.getPv2WorkStatus().equals("1")
						|| workInfo.getPv3WorkStatus().equals("1")) {
					workInfo.setPvLoss(false);
				} else {
					workInfo.setPvLoss(true);
				}
			}

			// Each table holds one entry per phase, and raw values are tenths. Entry 0 is always
			// read, while entries 1 and 2 are read only for three-phase or dual-output protocols.
			// For example, 2301 becomes 230.1. A protocol with both flags writes the S value twice
			// with the same number.
			List<Object> acInputVol = handler.getTable(".1.2.4.8.1.2");
			double gridVoltageR = StrConvert.toDouble(acInputVol.get(0)
					.toString());
			// Grid frequency is divided by 10 here, but output frequency is divided by 100 below.
			// Raw 500 gives 50.0, and raw 5000 for the output gives 50.00.
			double gridFrequency = StrConvert.toDouble(handler.get(".1.2.4.4")
					.toString());

			workInfo.setGridVoltageR(gridVoltageR / 10);
			workInfo.setGridFrequency(gridFrequency / 10);
			if (this._protocol.isSupport3Phase()) {
				double gridVoltageS = StrConvert.toDouble(acInputVol.get(1)
						.toString());
				double gridVoltageT = StrConvert.toDouble(acInputVol.get(2)
						.toString());
				workInfo.setGridVoltageS(gridVoltageS / 10);
				workInfo.setGridVoltageT(gridVoltageT / 10);
			}
			if (this._protocol.isSupport2Output()) {
				double gridVoltageS = StrConvert.toDouble(acInputVol.get(1)
						.toString());
				workInfo.setGridVoltageS(gridVoltageS / 10);
			}

			List<Object> acInputCur = handler.getTable(".1.2.4.8.1.3");
			double gridCurrentR = StrConvert.toDouble(acInputCur.get(0)
					.toString());

			workInfo.setGridCurrentR(gridCurrentR / 10);
			if (this._protocol.isSupport3Phase()) {
				double gridCurrentS = StrConvert.toDouble(acInputCur.get(1)
						.toString());
				double gridCurrentT = StrConvert.toDouble(acInputCur.get(2)
						.toString());
				workInfo.setGridCurrentS(gridCurrentS / 10);
				workInfo.setGridCurrentT(gridCurrentT / 10);
			}
			if (this._protocol.isSupport2Output()) {
				double gridCurrentS = StrConvert.toDouble(acInputCur.get(1)
						.toString());
				workInfo.setGridCurrentS(gridCurrentS / 10);
			}

			List<Object> acOutputVol = handler.getTable(".1.2.5.5.1.2");
			double acOutputVoltageR = StrConvert.toDouble(acOutputVol.get(0)
					.toString());

			workInfo.setAcOutputVoltageR(acOutputVoltageR / 10);
			if (this._protocol.isSupport3Phase()) {
				double acOutputVoltageS = StrConvert.toDouble(acOutputVol.get(1)
						.toString());
				double acOutputVoltageT = StrConvert.toDouble(acOutputVol.get(2)
						.toString());
				workInfo.setAcOutputVoltageS(acOutputVoltageS / 10);
				workInfo.setAcOutputVoltageT(acOutputVoltageT / 10);
			}
			if (this._protocol.isSupport2Output()) {
				double acOutputVoltageS = StrConvert.toDouble(acOutputVol.get(1)
						.toString());
				workInfo.setAcOutputVoltageS(acOutputVoltageS / 10);
			}
			double acOutputFrequency = StrConvert.toDouble(handler.get(
					".1.2.5.2").toString());
			workInfo.setAcOutputFrequency(acOutputFrequency / 100);

			
			List<Object> acOutputCur = handler.getTable(".1.2.5.5.1.4");
			double acOutputCurrentR = StrConvert.toDouble(acOutputCur.get(0)
					.toString());

			workInfo.setAcOutputCurrentR(acOutputCurrentR / 10);
			if (this._protocol.isSupport3Phase()) {
				double acOutputCurrentS = StrConvert.toDouble(acOutputCur.get(1)
						.toString());
				workInfo.setAcOutputCurrentS(acOutputCurrentS / 10);
				double acOutputCurrentT = StrConvert.toDouble(acOutputCur.get(2)
						.toString());
				workInfo.setAcOutputCurrentT(acOutputCurrentT / 10);
			}
			if (this._protocol.isSupport2Output()) {
				double acOutputCurrentS = StrConvert.toDouble(acOutputCur.get(1)
						.toString());
				workInfo.setAcOutputCurrentS(acOutputCurrentS / 10);
			}

			// Powers and load percentages are stored as whole numbers without scaling. Per-unit
			// totals are read only for three-phase protocols.
			List<Object> acOutputActivePower = handler.getTable(".1.2.5.5.1.3");
			workInfo.setAcOutputActivePowerR(StrConvert
					.toInteger(acOutputActivePower.get(0).toString()));
			if (this._protocol.isSupport3Phase()) {
				workInfo.setAcOutputActivePowerS(StrConvert
						.toInteger(acOutputActivePower.get(1).toString()));
				workInfo.setAcOutputActivePowerT(StrConvert
						.toInteger(acOutputActivePower.get(2).toString()));
				workInfo.setAcOutputActivePowerTotal(StrConvert
						.toInteger(handler.get(".1.2.5.3").toString()));
			}
			if (this._protocol.isSupport2Output()) {
				workInfo.setAcOutputActivePowerS(StrConvert
						.toInteger(acOutputActivePower.get(1).toString()));
			}

			List<Object> appPowerList = handler.getTable(".1.2.5.5.1.6");
			workInfo.setAcOutputApparentPowerR(StrConvert
					.toInteger(appPowerList.get(0).toString()));
			if (this._protocol.isSupport3Phase()) {
				workInfo.setAcOutputApparentPowerS(StrConvert
						.toInteger(appPowerList.get(1).toString()));
				workInfo.setAcOutputApparentPowerT(StrConvert
						.toInteger(appPowerList.get(2).toString()));
				workInfo.setAcOutputApparentPowerTotal(StrConvert
						.toInteger(handler.get(".1.2.5.6").toString()));
			}
			if (this._protocol.isSupport2Output()) {
				workInfo.setAcOutputApparentPowerS(StrConvert
						.toInteger(appPowerList.get(1).toString()));
			}
			
			List<Object> outLoadList = handler.getTable(".1.2.5.5.1.5");
			workInfo.setOutputLoadPercentR(StrConvert
					.toInteger(outLoadList.get(0).toString()));
			if (this._protocol.isSupport3Phase()) {
				workInfo.setOutputLoadPercentS(StrConvert
						.toInteger(outLoadList.get(1).toString()));
				workInfo.setOutputLoadPercentT(StrConvert
						.toInteger(outLoadList.get(2).toString()));
			}
			if (this._protocol.isSupport2Output()) {
				workInfo.setOutputLoadPercentS(StrConvert
						.toInteger(outLoadList.get(1).toString()));
			}

			// Battery voltage is stored in tenths, and readings under 30 V show as 0. Capacity
			// under 30 also shows as 0, and is forced to 0 whenever the voltage was zeroed. For
			// example, raw 285 gives 28.5, so both voltage and capacity show 0 even if the
			// capacity read 80.
			double pBatteryVoltage = StrConvert.toDouble(handler.get(
					".1.2.3.5").toString()) / 10;
			pBatteryVoltage = (pBatteryVoltage < 30) ? 0 : pBatteryVoltage; // 电池电压小于30全部显示0
			workInfo.setpBatteryVoltage(pBatteryVoltage);
			int batteryCapacity = StrConvert.toInteger(handler.get(
					".1.2.3.17").toString());
			batteryCapacity = (batteryCapacity<30) ? 0 : batteryCapacity; // 电池容量小于30全部显示0
			batteryCapacity = (pBatteryVoltage == 0) ? 0 : batteryCapacity;
			workInfo.setBatteryCapacity(batteryCapacity);	
			// Two separate readings carry the current. A positive discharge reading is stored as a
			// negative charging current, so "25" gives -2.5. Otherwise the charge reading, divided
			// by 10, is stored.
			String pCurrent = handler.get(".1.2.3.9").toString();
			String nCurrent = handler.get(".1.2.3.11").toString();
			if ((StrConvert.toDouble(nCurrent) / 10) > 0) {
				double chargingCurrent = StrConvert.toDouble("-" + nCurrent)
						/ 10;
				workInfo.setChargingCurrent(chargingCurrent);
			} else {
				double chargingCurrent = StrConvert.toDouble(pCurrent) / 10;
				workInfo.setChargingCurrent(chargingCurrent);
			}

			List<Object> pvInputVoltage = handler.getTable(".1.2.6.3.1.2");

			double pvInputVoltage1 = StrConvert.toDouble(pvInputVoltage.get(0)
					.toString());
			workInfo.setPvInputVoltage1(pvInputVoltage1 / 10);
			// The second PV channel is read only when supported. If the table has no second entry,
			// the exception is swallowed and the earlier value stays.
			if (this._protocol.isSupport2PV()) {
				try {
					double pvInputVoltage2 = StrConvert.toDouble(pvInputVoltage
							.get(1).toString());
					workInfo.setPvInputVoltage2(pvInputVoltage2 / 10);
				} catch (Exception e) {

				}
			}

			// The heat-sink reading is stored unscaled as the maximum temperature.
			double heatSinkTemperature = StrConvert.toDouble(handler.get(
					".1.2.4.6").toString());
			workInfo.setMaxTemperature(heatSinkTemperature);

			List<Object> pvInputPower = handler.getTable(".1.2.6.3.1.3");

			int pvInputPower1 = StrConvert
					.toInteger(pvInputPower.get(0).toString());
			workInfo.setPvInputPower1(pvInputPower1);

			if (this._protocol.isSupport2PV()) {
				try {
					int pvInputPower2 = StrConvert.toInteger(pvInputPower
							.get(1).toString());
					workInfo.setPvInputPower2(pvInputPower2);
				} catch (Exception e) {

				}
			}

			// The compensation field is shown only when its value, after dividing by 10, is above
			// zero.
			double batTptCompensate = StrConvert.toDouble(handler.get(
					".1.2.14.73").toString()) / 10;
			if (batTptCompensate > 0) {
				workInfo.setShowBatTptCompensate(true);
			} else {
				workInfo.setShowBatTptCompensate(false);
			}
			// Capability and configuration are refreshed on every successful poll. Their own
			// failures do not change this method's result.
			this.queryCapability();
			this.queryConfigData();

			return true;

		} catch (Exception e) {
			// Any read or parse error clears all live readings so stale values are not shown, and
			// counts toward reconnecting.
			e.printStackTrace();
			workInfo.clear();
			reconnectTimes++;
			return false;
		}
	}

	/**
	 * Scans the per-unit parallel tables by index. It keeps subMap in line with the serials
	 * present, and refreshes this processor's own row when its serial appears. Serials missing
	 * from this pass have their subprocessors closed. If this unit's own serial is not found, the
	 * processor closes itself.
	 */
	public boolean pollQueryParallel() {
		boolean bParentLoss = true;
		int parall_i = 0;
		ArrayList<String> curList = new ArrayList<String>();
		ArrayList<String> delList = new ArrayList<String>();
		SNMPHandler handler = this.getHandler();
		if (null == handler) {
			System.out.println("pollQueryParallel--handler--close");
			this.close();
			return false;
		}
		try {

			// For model numbers that VolUtil.isVIII accepts, the count is raised by one and index
			// 0 is skipped, so a count of 2 scans indexes 1 and 2. The count does not build up
			// across polls, because each pollQuery reloads _parallelnum through queryOutputMode
			// before calling this.
			int modelNum = getModelNum(this);
			if(VolUtil.isVIII(modelNum)){
				_parallelnum++; 
			}
			List<Object> existNums = null;
			String isExist = "";
			int outputtype = 0;
			List<Object> serials = null;
			String serial = "";
			for (parall_i = 0; parall_i < _parallelnum; parall_i++) {
				if(VolUtil.isVIII(modelNum) && parall_i ==0){
					parall_i++;
				}
				// The tables are read again for every index. An index past the end of the
				// existence table ends the scan early.
				existNums = handler.getTable(".1.2.15.1.1.2");
				if(parall_i>=existNums.size()){
					break;
				}
				isExist = existNums.get(parall_i).toString();
				// Rows marked absent, and rows whose output type is 0, are skipped before their
				// serial is added to curList. Any subprocessor for such a serial is therefore
				// closed below.
				if (isExist.equals("0")) {
					continue;
				}
				outputtype = StrConvert.toInteger(handler.getTable(".1.2.15.1.1.22").get(parall_i).toString());
				if (outputtype == 0) {
					continue;
				}
				serials = handler.getTable(".1.2.15.1.1.3");
				serial = serials.get(parall_i).toString();
				// curList collects the serials seen in this pass. The cleanup loop checks it, so
				// it must be filled before that loop runs.
				curList.add(serial);
				ParallSubProcessor processor = null;
				// A known subunit gets its new row index and fresh readings. If its key changed,
				// it is registered again under the new key, so the global registry never holds it
				// twice.
				if (subMap.containsKey(serial)) {
					processor = subMap.get(serial);
					processor.setParallKey(parall_i);
					explainQPGSN(processor, handler, parall_i);
					String oldKey = processor.processorKey();
					String newKey = processor.reGenProcessorKey();
					if (!newKey.equalsIgnoreCase(oldKey)) {
						GlobalProcessors.removeProcessor(oldKey);
						GlobalProcessors.addProcessor(
								processor.processorKey(), processor);
					}
				} else {
					// The row for this processor's own serial is handled on this object rather
					// than on a subprocessor. Finding it is what keeps this processor open at the
					// end.
					if (serial.equalsIgnoreCase(this.getSerialNo())) {
						this.setParallKey(parall_i);
						this.explainQPGSN(this, handler, parall_i);
						String oldKey = this.processorKey();
						String newKey = this.reGenProcessorKey();
						if (!newKey.equalsIgnoreCase(oldKey)) {
							GlobalProcessors.removeProcessor(oldKey);
							GlobalProcessors.addProcessor(this.processorKey(),
									this);
						}
						bParentLoss = false;
					} else {
						// A new subunit takes this device's name and the row's serial, index and
						// output mode. It is filled with readings before it is saved and
						// registered, so it is registered with data already in place.
						processor = new ParallSubProcessor(this,
								new P18BeanBag());
						processor.setDeviceName(this.getDeviceName());
						processor.setSerialNo(serial);
						processor.setParallKey(parall_i);
						processor.setOutputMode(outputtype);
						this.explainQPGSN(processor, handler, parall_i);
						subMap.put(serial, processor);
						processor.saveDevice();
						GlobalProcessors.addProcessor(
								processor.processorKey(), processor);
					}
				}
			}
			ParallSubProcessor processor = null;
			// Stale entries are only collected here and removed afterwards. Removing from subMap
			// while walking its entrySet would throw a ConcurrentModificationException.
			for (Map.Entry<String, ParallSubProcessor> entry : subMap.entrySet())
			{
				if (curList.indexOf(entry.getKey()) < 0) {
					System.out.println("curList-close");
					processor = entry.getValue();
					processor.close();
					delList.add(entry.getKey());
				}
			}

			for (String key : delList) {
				subMap.remove(key);
			}

			// A pass that never saw this unit's own serial, including one where its row was
			// skipped, closes the parent processor.
			if (bParentLoss) {
				System.out.println("bParentLoss-close");
				this.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	/**
	 * Fills the work info and config data of the given processor from row parall_i of the parallel
	 * tables. It returns false on any exception, without logging. As a side effect, this
	 * processor's configData field is left pointing at the target processor's configData bean.
	 */
	private boolean explainQPGSN(AbstractProcessor processor, SNMPHandler snmp, int parall_i) {
		try {
			WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean(
					"workInfo");

			workInfo.setProdid(this._protocol.getProtocolID());
			workInfo.setSerialno(processor.getSerialNo());
			configData = ((ConfigData) processor.getBeanBag().getBean("configData"));

			List<Object> qmods = snmp.getTable(".1.2.15.1.1.4");
			String qmodStrs = qmods.get(parall_i).toString();
			String workMode = "Standby";
			workInfo.setFault(false);
			// Resets the work status on every call. parseFault further down may change it to
			// "fault" for this row.
			workInfo.setWorkStatus("natural"); // 正常状态

			// Uses the same mode-code mapping as pollQuery, and only "4" marks a fault.
			if (qmodStrs.equals("0")) {
				workMode = "Power On";
			} else if (qmodStrs.equals("1")) {
				workMode = "Standby";
			} else if (qmodStrs.equals("2")) {
				workMode = "Bypass";
			} else if (qmodStrs.equals("3")) {
				workMode = "Battery";
			} else if (qmodStrs.equals("4")) {
				workMode = "Fault";
				workInfo.setFault(true);

			} else if (qmodStrs.equals("5")) {
				workMode = "Hybrid";
			} else if (qmodStrs.equals("6")) {
				workMode = "Charging";
			}

			workInfo.setWorkMode(workMode);

			// In the parallel tables, voltages are in tenths and both frequencies are in
			// hundredths. Raw 5000 therefore gives 50.0 Hz for the grid, unlike pollQuery's
			// divide-by-10 grid frequency.
			List<Object> gridVoltage = snmp.getTable(".1.2.15.1.1.6");
			double gridVoltageR = VolUtil.parseDouble(gridVoltage.get(
					parall_i).toString())
					/ 10;
			workInfo.setGridVoltageR(gridVoltageR);

			List<Object> gridFrequencys = snmp.getTable(".1.2.15.1.1.7");
			double gridFrequency = VolUtil.parseDouble(gridFrequencys
					.get(parall_i).toString())
					/ (double) 100;
			workInfo.setGridFrequency(gridFrequency);

			List<Object> acOutputVoltage = snmp.getTable(".1.2.15.1.1.8");
			double acOutputVoltageR = VolUtil.parseDouble(acOutputVoltage.get(
					parall_i).toString())
					/ 10;
			workInfo.setAcOutputVoltageR(acOutputVoltageR);

			List<Object> acOutputFrequencys = snmp.getTable(".1.2.15.1.1.9");
			double acOutputFrequency = VolUtil.parseDouble(acOutputFrequencys
					.get(parall_i).toString())
					/ (double) 100;
			workInfo.setAcOutputFrequency(acOutputFrequency);

			List<Object> acOutputApparentPowers = snmp
					.getTable(".1.2.15.1.1.10");
			int acOutputApparentPower = VolUtil
					.parseInt(acOutputApparentPowers.get(parall_i).toString());
			workInfo.setAcOutputApparentPowerR(acOutputApparentPower);

			List<Object> acOutputActivePowers = snmp.getTable(".1.2.15.1.1.11");
			int acOutputActivePower = VolUtil
					.parseInt(acOutputActivePowers.get(parall_i).toString());
			workInfo.setAcOutputActivePowerR(acOutputActivePower);

			List<Object> outputLoadPercents = snmp.getTable(".1.2.15.1.1.12");
			int outputLoadPercent = VolUtil.parseInt(outputLoadPercents.get(
					parall_i).toString());
			workInfo.setOutputLoadPercentR(outputLoadPercent);

			List<Object> pBatteryVoltages = snmp.getTable(".1.2.15.1.1.13");
			double pBatteryVoltage = VolUtil.parseDouble(pBatteryVoltages.get(
					parall_i).toString())
					/ 10;
			workInfo.setpBatteryVoltage(pBatteryVoltage);

			// Unlike pollQuery, charging currents here are stored unscaled, with no sign handling
			// or low-voltage zeroing.
			List<Object> chargingCurrents = snmp.getTable(".1.2.15.1.1.14");
			double chargingCurrent = VolUtil.parseDouble(chargingCurrents.get(
					parall_i).toString());
			workInfo.setChargingCurrent(chargingCurrent);

			List<Object> batteryCapacitys = snmp.getTable(".1.2.15.1.1.15");
			int batteryCapacity = VolUtil.parseInt(batteryCapacitys.get(
					parall_i).toString());
			workInfo.setBatteryCapacity(batteryCapacity);

			List<Object> pvInputVoltage = snmp.getTable(".1.2.15.1.1.16");
			double pvInputVoltage1 = VolUtil.parseDouble(pvInputVoltage.get(
					parall_i).toString())
					/ 10;
			workInfo.setPvInputVoltage1(pvInputVoltage1);

			List<Object> ttlchargingCurrents = snmp.getTable(".1.2.15.1.1.17");
			double ttlchargingCurrent = VolUtil.parseDouble(ttlchargingCurrents
					.get(parall_i).toString());
			workInfo.setChargingCurrentTotal(ttlchargingCurrent);

			List<Object> ttlAcoutputVAs = snmp.getTable(".1.2.15.1.1.18");
			int ttlAcoutputVA = VolUtil.parseInt(ttlAcoutputVAs.get(parall_i)
					.toString());
			workInfo.setAcOutputApparentPowerTotal(ttlAcoutputVA);

			List<Object> ttlAcoutputWs = snmp.getTable(".1.2.15.1.1.19");
			int ttlAcoutputW = VolUtil.parseInt(ttlAcoutputWs.get(parall_i)
					.toString());
			workInfo.setAcOutputActivePowerTotal(ttlAcoutputW);

			List<Object> ttlAcoutputPercents = snmp.getTable(".1.2.15.1.1.20");
			int ttlAcoutputPercent = VolUtil.parseInt(ttlAcoutputPercents.get(
					parall_i).toString());
			workInfo.setOutputLoadPercentTotal(ttlAcoutputPercent);

			// Row data carries no device timestamp, so the local clock is used. parseFault relies
			// on this time being set.
			workInfo.setCurrentTime(new Date());

			// This status is a string of digit characters, one per field, and not a bit mask.
			// Characters 0 and 1 mark a PV channel working when they are '2'. Character 2 marks
			// the load, and characters 3 to 5 give battery, inverter direction and line as '0',
			// '1' or '2'. For example, "221112" gives both PVs working, a load, battery "01",
			// inverter "01", line "10" and no line loss. A string shorter than six characters
			// throws and makes the method return false.
			List<Object> statusList = snmp.getTable(".1.2.15.1.1.21");
			String status = statusList.get(parall_i).toString();

			if (VolUtil.isNotEmpty(status)) {
				if (!status.equals("0")) {
					if (status.charAt(0) == '2') {
						workInfo.setPv1WorkStatus("1");
					} else {
						workInfo.setPv1WorkStatus("0");
					}
					if (status.charAt(1) == '2') {
						workInfo.setPv2WorkStatus("1");
					} else {
						workInfo.setPv2WorkStatus("0");
					}
					if (workInfo.getPv1WorkStatus().equals("1")
							|| workInfo.getPv2WorkStatus().equals("1")) {
						workInfo.setPvLoss(false);
					} else {
						workInfo.setPvLoss(true);
					}
					if (status.charAt(2) == '1') {
						workInfo.setHasLoad(true);
					} else {
						workInfo.setHasLoad(false);
					}

					String batteryStatus = "";
					if (status.charAt(3) == '0') {
						batteryStatus = "00";
					} else if (status.charAt(3) == '1') {
						batteryStatus = "01";
					} else if (status.charAt(3) == '2') {
						batteryStatus = "10";
					}
					workInfo.setBatteryStatus(batteryStatus);
					if (status.charAt(3) == '0') {
						workInfo.setBatLoss(true);
					} else {
						workInfo.setBatLoss(false);
					}

					String invDirection = "";
					if (status.charAt(4) == '0') {
						invDirection = "00";
					} else if (status.charAt(4) == '1') {
						invDirection = "01";
					} else if (status.charAt(4) == '2') {
						invDirection = "10";
					}
					workInfo.setInvDirection(invDirection);

					String lineDirection = "";
					if (status.charAt(5) == '0') {
						lineDirection = "00";
					} else if (status.charAt(5) == '1') {
						lineDirection = "01";
					} else if (status.charAt(5) == '2') {
						lineDirection = "10";
					}
					workInfo.setLineDirection(lineDirection);
					if (status.charAt(5) == '0') {
						workInfo.setLineLoss(true);
					} else {
						workInfo.setLineLoss(false);
					}
				}
			}
			// These configuration columns are read first but written last, after queryConfigData.
			// That order lets the per-row values override what the processor's own query just
			// stored.
			List<Object> outputModels = snmp.getTable(".1.2.15.1.1.22");
			String outputModel = outputModels.get(parall_i).toString();
			List<Object> chargerSourcePrioritys = snmp.getTable(".1.2.15.1.1.23");
			String chargerSourcePriority = chargerSourcePrioritys.get(parall_i).toString();
			List<Object> maxChargingCurrents = snmp.getTable(".1.2.15.1.1.24");
			double maxChargingCurrent = StrConvert.toDouble(maxChargingCurrents.get(parall_i).toString());
			List<Object> maxAcChargingCurrents = snmp.getTable(".1.2.15.1.1.26");
			double maxAcChargingCurrent = StrConvert.toDouble(maxAcChargingCurrents.get(parall_i).toString());
			// One-digit fault codes are left-padded, so "7" becomes "07". "00" means no fault, and
			// any other code is recorded through parseFault against this row's work info.
			List<Object> faults = snmp.getTable(".1.2.15.1.1.5");
			String faultCode = faults.get(parall_i).toString();
			if(faultCode.length() < 2){
				faultCode = "0" + faultCode;
			}
			if(!faultCode.equals("00")){
				this.parseFault(faultCode,workInfo);
			}
			processor.queryCapability();
			processor.queryConfigData();
			// Subprocessors store the settings keyed by their serial number. This processor uses
			// the plain setters. Both divide the currents by 10.
			if(processor instanceof ParallSubProcessor){
				configData.setSubOutputMode(processor.getSerialNo(), Constants.MAP_OUTPUT_MODE.get(outputModel));
				configData.setChargerSourcePriority(processor.getSerialNo(), Constants.MAP_CHARGER_SOURCE.get(chargerSourcePriority));
				configData.setMaxChargingCurrent(processor.getSerialNo(), maxChargingCurrent/10);
				configData.setMaxAcChargingCurrent(processor.getSerialNo(), maxAcChargingCurrent/10);
			}else{
				configData.setOutputModel(Constants.MAP_OUTPUT_MODE.get(outputModel));
				configData.setChargerSourcePriority(Constants.MAP_CHARGER_SOURCE.get(chargerSourcePriority));
				configData.setMaxChargingCurrent(maxChargingCurrent/10);
				configData.setMaxAcChargingCurrent(maxAcChargingCurrent/10);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取modelNum
	 * 
	 * @param processor
	 * @return
	 */
	protected int getModelNum(AbstractProcessor processor) {

		// Returns 0 when the processor's protocol is not a P18 instance.
		IProtocol protocol = processor.getProtocol();
		int modelNum = 0;
		if (protocol instanceof P18) {
			P18 p18 = (P18) protocol;
			modelNum = p18.getModelNum();
		}
		return modelNum;
	}

	/**
	 * Records a fault: it builds a snapshot of the current readings, hands it to FaultHandler,
	 * adds a warning coded "10" plus the fault code (so "07" becomes "1007"), and sets the work
	 * status to "fault". It returns false and logs if anything throws, for example when the work
	 * info has no current time.
	 */
	protected boolean parseFault(String faultCode, WorkInfo workInfo) {
		boolean result = true;
		try {
			DataBeforeFault data = new DataBeforeFault();
			Date currentTime = workInfo.getCurrentTime();
			// Formatting and then parsing the time again drops the milliseconds, so the stored
			// time is whole seconds.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			data.setTrandate(DateUtils.parseDate(format.format(currentTime),
					"yyyyMMddHHmmss"));
			data.setProdid(this.getProtocol().getProtocolID());
			data.setSerialno(this.getProtocol().getSerialNo());
			data.setPvInputVoltage1(workInfo.getPvInputVoltage1());
			data.setPvInputVoltage2(workInfo.getPvInputVoltage2());
			data.setGridVoltageR(workInfo.getGridVoltageR());
			data.setGridVoltageS(workInfo.getGridVoltageS());
			data.setGridVoltageT(workInfo.getGridVoltageT());
			data.setAcOutputVoltageR(workInfo.getAcOutputVoltageR());
			data.setAcOutputVoltageS(workInfo.getAcOutputVoltageS());
			data.setAcOutputVoltageT(workInfo.getAcOutputVoltageT());
			data.setAcOutputFrequency(workInfo.getAcOutputFrequency());
			data.setOutputLoadPercent(workInfo.getOutputLoadPercentR());
			data.setGridFrequency(workInfo.getGridFrequency());
			data.setBatteryVoltage(workInfo.getpBatteryVoltage());
			data.setGridCurrent(workInfo.getGridCurrentR());
			data.setMaxTemperature(workInfo.getMaxTemperature());
			FaultHandler.doFaultEvent(faultCode, workInfo.getProdid(),
					workInfo.getSerialno(), data);

			String warningtime = DateUtils.getFaulttime(data.getTrandate());
			workInfo.addWarning("10" + faultCode, warningtime);
			workInfo.setWorkStatus("fault");
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 状态查询
	 */
	@Override
	public boolean pollQueryStatus() {
		// Checks that the device still answers with this protocol, then refreshes the device time
		// and raises a clock-mismatch warning when needed. It returns false when the base check
		// fails, the handler is null, the id differs, or a later step throws.
		if (!super.pollQueryStatus()) {
			reconnectTimes++;
			return false;
		}
		SNMPHandler handler = getHandler();

		if (handler == null) {
			return false;
		}

		String id = "";
		try {
			// A reply of "-1" skips the check. Any other id, prefixed with "P", must equal the
			// protocol id, so a reply of "18" is compared as "P18". A mismatch closes this
			// processor, and a failed read is ignored.
			id = handler.get(".1.2.1.2").toString();
			if (!id.equals("-1")) {
				String pid = new String(id);
				pid = "P" + pid;

				if (!pid.equals(this.getProtocol().getProtocolID())) {
					System.out.println("pollQueryStatus--close");
					this.close();
					return false;
				}
			}
		} catch (Exception e) {

		}

		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");

		try {

			workInfo.setProdid(this._protocol.getProtocolID());
			workInfo.setSerialno(this.getProtocol().getSerialNo());

			if (this.currenttime != null) { // if null,system will use system
				// current time
				workInfo.setCurrentTime(this.getCurrentTime().getTime());
			}
			// In this class querySelfTestResult does nothing, so this call only matters if that
			// method is overridden.
			if (isStartQuerySelfTestResult()) {
				querySelfTestResult();
			}
			/*
			 * 比较服务器时间和设备时间，防止服务器与设备端时间不一致时产生的差值错误
			 */
			Calendar machineTime = Calendar.getInstance();
			if (workInfo.getCurrentTime() != null) {
				machineTime.setTime(workInfo.getCurrentTime());
			}
			Calendar serverTime = Calendar.getInstance(usLocale);
			// The allowed drift comes from the global config in minutes and is turned into
			// milliseconds. A setting of 5 allows 300000 ms.
			if((Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis())) > (GlobalVariables.globalConfig.getShowWarningForDatetime()*60 * 1000) ) {
				// Warning 3003 is raised at most once every six hours. Because lastTimeDiffWarning starts
				// at 0, the first mismatch raises it at once.
				if(System.currentTimeMillis() - lastTimeDiffWarning > 6*60*60*1000){
					EventsHandler.handleEvent(workInfo.getProdid(), workInfo.getSerialno(),
									workInfo.getCurrentTime(), "3003", false);
					String warningtime = DateUtils.getFaulttime(workInfo.getCurrentTime());
					workInfo.addWarning("3003",warningtime);
					workInfo.setWorkStatus("warning");
					lastTimeDiffWarning = System.currentTimeMillis();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public void processTrap(String trapid_hex) {
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return;
		}
		// Traps are ignored while the parallel type is 2. queryOutputMode here only ever sets 0 or
		// 1.
		if(_paralleltype == 2){ // 并机时不处理trap
			return ;
		}
		WorkInfo workInfo = (WorkInfo) getBeanBag().getBean("workInfo");
		workInfo.setProdid(this._protocol.getProtocolID());
		workInfo.setSerialno(this.getProtocol().getSerialNo());
		System.out.println("trapid_hex=" + trapid_hex);
		if (trapid_hex.charAt(0) == '0') {
			String warningtrap = trapid_hex.substring(1);
			parsingWarntrap(workInfo, warningtrap);
		} else if (trapid_hex.charAt(0) == '1') {
			String faulttrap = trapid_hex.substring(1);
			parseFault(faulttrap, workInfo);
		} else if (trapid_hex.charAt(0) == '2') {
		}
	}

	/**
	 * Decodes a hex warning field into bytes inside a 128-bit vector. It turns the first 32 bits
	 * into a "0"/"1" string for setWarningStatus, then derives line loss, battery loss and
	 * overload from fixed positions in that string.
	 */
	private void parsingWarntrap(WorkInfo workInfo, String trapid_hex) {
		byte[] bytes = VolStr.hexStringToBytes(trapid_hex);

		BitVector warnStatus = new BitVector(128); // 128 bit
		warnStatus.toggleAccess(true);
		warnStatus.setBytes(bytes);
		String newWarnStatus = "";
		for (int item = 0; item < 32; item++) {
			if (warnStatus.getBit(item)) {
				newWarnStatus += "1";
			} else {
				newWarnStatus += "0";
			}
		}

		// Reset before setWarningStatus runs, so a trap with no warning bits leaves the unit in
		// the normal state.
		workInfo.setWorkStatus("natural");

		System.out.println("setWarningStatus方法被调用");

		this.setWarningStatus(newWarnStatus, workInfo, this._protocol.getProtocolID());

		// Any one of bits 9 to 13 marks line loss. The next checks use bit 6 for battery loss and
		// bit 19 for overload, and each flag is cleared when its bit is 0.
		if (newWarnStatus.charAt(9) == '1' || newWarnStatus.charAt(10) == '1'
				|| newWarnStatus.charAt(11) == '1'
				|| newWarnStatus.charAt(12) == '1'
				|| newWarnStatus.charAt(13) == '1') {
			workInfo.setLineLoss(true);
		} else {
			workInfo.setLineLoss(false);
		}

		if (newWarnStatus.charAt(6) == '1') {
			workInfo.setBatLoss(true);
		} else {
			workInfo.setBatLoss(false);
		}

		if (newWarnStatus.charAt(19) == '1') { // 过载
			workInfo.setOverLoad(true);
		} else {
			workInfo.setOverLoad(false);
		}
	}

	@Override
	public float getFWVersion() {
		// Reads the version from the device again on each call instead of returning a cached
		// value.
		return queryFWVersion();
	}

	@Override
	public boolean queryCapability() {
		// Sets each capability flag to true only when its value reads exactly "1". If a read
		// throws, the method stops and returns false, but the flags set before that point keep
		// their new values.
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		Capability capability = (Capability) getBeanBag().getBean("capability");
		try {
			String flag = handler.get(".1.2.14.19").toString();
			capability.setCapableA(flag.equals("1"));

			flag = handler.get(".1.2.14.63").toString();
			capability.setCapableD(flag.equals("1"));

			flag = handler.get(".1.2.14.64").toString();
			capability.setCapableE(flag.equals("1"));

			flag = handler.get(".1.2.14.65").toString();
			capability.setCapableF(flag.equals("1"));

			flag = handler.get(".1.2.14.38").toString();
			capability.setCapableI(flag.equals("1"));

			flag = handler.get(".1.2.14.61").toString();
			capability.setCapableB(flag.equals("1"));

			flag = handler.get(".1.2.14.10").toString();
			capability.setCapableC(flag.equals("1"));

			flag = handler.get(".1.2.14.66").toString();
			capability.setCapableG(flag.equals("1"));

			flag = handler.get(".1.2.14.67").toString();
			capability.setCapableH(flag.equals("1"));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public boolean queryConfigData() {
		try {
			// Also refreshes the capability field, because the last flag set below writes through
			// it into the shared capability bean.
			configData = (ConfigData) getBeanBag().getBean("configData");
			this.capability = (Capability) getBeanBag().getBean("capability"); // 拿到A能力位，在控制界面中根据他做控制
			SNMPHandler handler = getHandler();
			if (handler == null) {
				// Thrown only so that a missing handler ends in the same catch, and the same false
				// result, as a failed read.
				throw new Exception("handler is null");
			}
			configData.setModelID(handler.get(".1.2.1.9").toString());
			// The raw value is prefixed with "0" before the map lookup, so "1" is looked up as
			// "01".
			String rs = handler.get(".1.2.14.85").toString();
			rs = "0" + rs;
			configData.setRegulationsState(Constants.MAP_REGULATION.get(rs)); // p18机器中这个数值不用乘10
			rs = handler.get(".1.2.11.8").toString();
			configData.setChargerSourcePriority(Constants.MAP_CHARGER_SOURCE
					.get(rs));
			rs = handler.get(".1.2.11.7").toString();
			configData.setOutputSourcePriority(Constants.MAP_OUTPUT_SOURCE
					.get(rs));
			rs = handler.get(".1.2.14.51").toString();
			configData
					.setSolarPowerPriority(Constants.MAP_SOLAR_PRIORITY.get(rs));
			rs = handler.get(".1.2.14.34").toString();
			configData.setMaxChargingCurrent(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.14.69").toString();
			configData.setMaxAcChargingCurrent(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.11.9").toString(); // 输出模式
			configData
					.setOutputModel(Constants.MAP_OUTPUT_MODE.get(rs));

			rs = handler.get(".1.2.11.5").toString();
			configData.setBatteryType(Constants.MAP_BATTERY_TYPE.get(rs));
			rs = handler.get(".1.2.11.6").toString();
			configData.setInputVoltageRange(Constants.MAP_INPUT_RANGE.get(rs));
			rs = handler.get(".1.2.2.3").toString();
			configData.setNominalVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.2.8").toString();
			configData.setAcOutputVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.2.4").toString();
			configData.setAcOutputFrequency(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.14.49").toString();
			configData.setReChargeVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.14.58").toString();
			configData.setRecoverVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.2.10").toString();
			configData.setBatteryRatingVoltage(StrConvert.toDouble(rs) / 10);

			// The rating voltage just stored picks the CV, float and cutoff ranges. For the 48 V
			// class, the listed model numbers get an upper limit of 64.0 and all others 58.4, with
			// cutoff 40.8 to 48.0. A rating that is neither 48 V nor 24 V class falls to the 12 V
			// ranges.
			IProtocol protocol = this.getProtocol();
			int modelNum = 0;
			
			if (protocol instanceof P18) {
				P18 p18 = (P18)protocol;
				modelNum = p18.getModelNum();
			}
			double batVol = configData.getBatteryRatingVoltage();
			if ((VolUtil.isBat48(batVol))) {
				if (VolUtil.isVIII(modelNum) || VolUtil.isV_II_WP(modelNum) || VolUtil.isVII_LV_6K(modelNum) || VolUtil.isVIV(modelNum)) {
					this.setCV(48.0, 64.0);
					this.setFloat(48.0, 64.0);
				} else {
					this.setCV(48.0, 58.4);
					this.setFloat(48.0, 58.4);
				}
				this.setCutoff(40.8, 48.0);
			} else if (VolUtil.isBat24(batVol)) {
				if (VolUtil.isVIII(modelNum)) {
					this.setCV(24.0, 32.0);
					this.setFloat(24.0, 32.0);
				} else {
					this.setCV(24.0, 29.2);
					this.setFloat(24.0, 29.2);
				}
				this.setCutoff(20.4, 24.0);
			} else {
				this.setCV(12.0, 14.6);
				this.setFloat(12.0, 14.6);
				this.setCutoff(10.2, 12.0);
			}

			rs = handler.get(".1.2.14.54").toString();
			configData.setMaxChargingVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.14.57").toString();
			configData.setFloatingVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.14.68").toString();
			configData.setCutoffVoltage(StrConvert.toDouble(rs) / 10);

			// The value packs start and end times as two 4-character fields, so "23000600" gives
			// start "2300" and end "0600". A value shorter than 8 characters leaves the earlier
			// times unchanged.
			rs = handler.get(".1.2.14.53").toString();
			if (rs.length() > 7) {
				configData.setAcChargeStartTime(rs.substring(0, 4));
				configData.setAcChargeEndTime(rs.substring(4, 8));
			}
			rs = handler.get(".1.2.14.52").toString();
			if (rs.length() > 7) {
				configData.setAcOutputStartTime(rs.substring(0, 4));
				configData.setAcOutputEndTime(rs.substring(4, 8));
			}
			// Overwrites capability I, which queryCapability set from a different value. Because
			// pollQuery calls this after queryCapability, this value is the one that stays.
			rs = handler.get(".1.2.1.7").toString();
			capability.setCapableI(rs.equals("1"));

			// The value must hold a date and a time separated by a space. Without a space, arr[1]
			// throws and the method returns false, though every setting above is already stored.
			rs = handler.get(".1.2.12.1").toString();
			String[] arr = rs.split(" ");
			String machineDate = arr[0]; // 设置日期
			String machineTime = arr[1]; // 设置时间
			configData.setMachineDate(machineDate);
			configData.setMachineTime(machineTime);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public boolean queryMachineInfo() {
		// Fills the machineInfo bean with type, topology, firmware strings and ratings. The
		// machine type code is also passed to the protocol, so later protocol queries see it.
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		MachineInfo machineInfo = (MachineInfo) this.getBeanBag().getBean(
				"machineInfo");
		try {
			String machineType = handler.get(".1.2.1.7").toString();
			machineInfo.setMachineType(Constants.MAP_MACHINE_TYPE
					.get(machineType));

			this.getProtocol().setModelType(machineType);

			String topology = handler.get(".1.2.1.8").toString();
			machineInfo.setTopology(Constants.MAP_TOPOLOGY.get(topology));
			machineInfo.setMainFirmwareVersion(handler.get(".1.2.1.5")
					.toString());
			machineInfo.setSlaveFirmwareVersion1(handler.get(".1.2.1.6")
					.toString());
			machineInfo.setSlaveFirmwareVersion2(handler.get(".1.2.1.11")
					.toString());

			// Rating voltages, currents and frequency are in tenths. The two power ratings are
			// stored unscaled.
			double acInputRatingVoltage = StrConvert.toDouble(handler.get(
					".1.2.2.3").toString());
			machineInfo.setGridRatingVoltage(acInputRatingVoltage / 10);
			double acInputRatingCurrent = StrConvert.toDouble(handler.get(
					".1.2.2.5").toString());
			machineInfo.setGridRatingCurrent(acInputRatingCurrent / 10);

			double acOutputRatingVoltage = StrConvert.toDouble(handler.get(
					".1.2.2.8").toString());
			machineInfo.setAcOutputRatingVoltage(acOutputRatingVoltage / 10);
			double acOutputRatingCurrent = StrConvert.toDouble(handler.get(
					".1.2.2.9").toString());
			machineInfo.setAcOutputRatingCurrent(acOutputRatingCurrent / 10);
			double acOutputRatingFrequency = StrConvert.toDouble(handler.get(
					".1.2.2.4").toString());
			machineInfo.setAcOutputRatingFrequency(acOutputRatingFrequency / 10);

			int acOutputRatingApparentPower = StrConvert.toInteger(handler.get(
					".1.2.2.2").toString());
			machineInfo.setAcOutputRatingApparentPower(acOutputRatingApparentPower);
			int acOutputRatingActivePower = StrConvert.toInteger(handler.get(
					".1.2.2.1").toString());
			machineInfo.setAcOutputRatingActivePower(acOutputRatingActivePower);

			double batteryRatingVoltage = StrConvert.toDouble(handler.get(
					".1.2.2.10").toString());
			machineInfo.setBatteryRatingVoltage(batteryRatingVoltage / 10);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public boolean queryDefaultData() {
		// Reads the device's default settings into the defaultData bean. Voltages and frequencies
		// are divided by 10. Both default charging currents are stored unscaled, unlike
		// queryConfigData. Enable flags go through the DefaultData.getEnable() lookup.
		DefaultData data = (DefaultData) this.getBeanBag().getBean(
				"defaultData");
		SNMPHandler handler = getHandler();
		if (handler == null) {
			return false;
		}
		try {
			String rs = handler.get(".1.2.9.48").toString();
			data.setAcOutputVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.9.49").toString();
			data.setAcOutputFrequency(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.9.53").toString();
			data.setMaxChargingVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.9.52").toString();
			data.setFloatingVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.9.51").toString();
			data.setCutoffVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.9.55").toString();
			data.setMaxChargingCurrent(StrConvert.toDouble(rs));
			rs = handler.get(".1.2.9.50").toString();
			data.setMaxAcChargingCurrent(StrConvert.toDouble(rs));
			rs = handler.get(".1.2.9.54").toString();
			data.setBatteryRechargeVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.9.70").toString();
			data.setBatteryRedischargeVoltage(StrConvert.toDouble(rs) / 10);
			rs = handler.get(".1.2.9.56").toString();
			data.setGridVoltageRange(Constants.MAP_INPUT_RANGE.get(rs));
			rs = handler.get(".1.2.9.58").toString();
			data.setChargerSourcePriority(Constants.MAP_CHARGER_SOURCE
					.get(rs));
			rs = handler.get(".1.2.9.57").toString();
			data.setOutputSourcePriority(Constants.MAP_OUTPUT_SOURCE
					.get(rs));
			rs = handler.get(".1.2.9.84").toString();
			data.setSolarPowerPriority(Constants.MAP_SOLAR_PRIORITY
					.get(rs));
			rs = handler.get(".1.2.9.59").toString();
			data.setBatteryType(Constants.MAP_BATTERY_TYPE.get(rs));
			rs = handler.get(".1.2.9.69").toString(); // 输出模式
			data
					.setOutputModel(Constants.MAP_OUTPUT_MODE.get(rs));
			rs = handler.get(".1.2.9.60").toString();
			data.setCapableA(DefaultData.getEnable().get(rs));
			rs = handler.get(".1.2.9.67").toString();
			data.setCapableB(DefaultData.getEnable().get(rs));
			rs = handler.get(".1.2.9.64").toString();
			data.setCapableC(DefaultData.getEnable().get(rs));
			rs = handler.get(".1.2.9.62").toString();
			data.setCapableD(DefaultData.getEnable().get(rs));
			rs = handler.get(".1.2.9.63").toString();
			data.setCapableE(DefaultData.getEnable().get(rs));
			rs = handler.get(".1.2.9.65").toString();
			data.setCapableG(DefaultData.getEnable().get(rs));
			rs = handler.get(".1.2.9.66").toString();
			data.setCapableH(DefaultData.getEnable().get(rs));
			rs = handler.get(".1.2.9.85").toString();
			data.setCapableI(DefaultData.getEnable().get(rs));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public Calendar queryCurrentTime() {
		String timeStr = "";
		Calendar calendar = null;
		try {
			timeStr += getHandler().get(".1.2.12.1").toString();
			Date date = DateUtils.parseDate(timeStr, "MM/dd/yyyy HH:mm:ss");
			if (date != null) {
				calendar = Calendar.getInstance();
				calendar.setTime(date);
			}
		} catch (Exception e) {
		}

		return calendar;
	}

	@Override
	public void queryEnergyBeginDate() {
		String dateStr = "";
		try {
			dateStr += getHandler().get(".1.2.7.1").toString();
		} catch (Exception e) {
		}
		if (dateStr.trim().length() == 10) {
			Date date = DateUtils.parseDate(dateStr, "yyyyMMddHH");
			if (date != null) {
				this.enerystarttime = Calendar.getInstance();
				this.enerystarttime.setTime(date);
			}
		}
	}

	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		synchronized (query_hour) {
			double value = 0;
			String date = DateUtils.getFormatDate(trandate.getTime(),
					"yyyyMMdd");
			date += String.format("%02d", hour);
			// Falls back to the device's current time when the energy start time is unknown.
			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			Calendar shtmp = DateUtils.getShortdate(starttime);
			Calendar shtran = DateUtils.getShortdate(trandate);
			// Hours before the start return 0 without asking the device. On the start day itself,
			// an earlier hour also returns 0, so with a start at hour 14 a request for hour 9
			// gives 0.
			if (shtran.before(shtmp)) {
				return 0;
			} else if (shtran.equals(shtmp)) {
				int hourtmp = starttime.get(Calendar.HOUR_OF_DAY);
				if (hourtmp > hour) {
					return 0;
				}
			}
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && (times < 3)) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.2", date,
						7);
				if (result == 0x0D || result == 0x0A) { // 错误值、忙
					Thread.sleep(300);
					throw new Exception("query hour energy Error wrongValue or busy:" + trandate.get(Calendar.YEAR)+"/"+(trandate.get(Calendar.MONTH)+1)+"/"+trandate.get(Calendar.DATE)+" "+hour);
				} else if (result == -1) {
					// A result of -1 makes the method write the all-f value to the same request
					// field. It then goes on to read the sequence id as usual.
					getHandler().set(".1.2.7.2", "ffffffffff", 7);
				}

				int energyID_int = StrConvert.toInteger(getHandler().get(
						".1.2.7.10").toString());
				// The id is formatted as four upper-case hex digits so it matches the prefix of
				// the reply, so 26 becomes "001A".
				energyID_str += String.format("%04X", energyID_int);
				if (("".equals(energyID_str)) || energyID_str == null) {
					times++;
					continue;
				}
				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				while (completed == false) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {

					}
					String energystr = getHandler().get(".1.2.7.3").toString();
					// A reply without "_" makes the index-1 access throw. That ends the whole
					// query with an exception rather than a retry.
					String energyAndID[] = energystr.split("_");
					if (!energyAndID[0].equals(energyID_str)) { // 流水号不同则说明该条能量无效，退出查询该条数据
						value = 2147483647;
						break;
					}
					value = VolStr.hexStringToInteger((energyAndID[1]));
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.2", "ffffffffff",
								7);
					}
					// count reaches 6 on the seventh incomplete read, so the processor is reset
					// after about 14 s of polling.
					if ((!completed) && (count == 6)) {
						this.reset();
						isReset = true;
						break;
					}
					count++;
				}

				// After a reset, the attempt counts as successful and returns the last value read,
				// without passing it through energyquerySuccess.
				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}
			if (!querySuccess) {
				throw new Exception("query hour energy Error:"+trandate.get(Calendar.YEAR)+"/"+(trandate.get(Calendar.MONTH)+1)+"/"+trandate.get(Calendar.DATE)+" "+hour);
			}
			return value;
		}
	}

	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		synchronized (query_day) {
			double value = 0;

			String date = DateUtils.getFormatDate(trandate.getTime(),
					"yyyyMMdd");
			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			Calendar shtmp = DateUtils.getShortdate(starttime);
			Calendar shtran = DateUtils.getShortdate(trandate);
			if (shtran.before(shtmp)) {
				return 0;
			}

			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && (times < 3)) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.4", date,
						7);
				if (result == 0x0D || result == 0x0A) { // 错误值、忙
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					throw new Exception(
							"query hour energy Error wrongValue or busy");
				} else if (result == -1) {
					getHandler().set(".1.2.7.4", "ffffffff", 7);
				}

				int energyID_int = StrConvert.toInteger(getHandler().get(
						".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);
				if (("".equals(energyID_str)) || energyID_str == null) {
					times++;
					continue;
				}
				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				while (completed == false) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {

					}
					String energystr = getHandler().get(".1.2.7.5").toString();
					String energyAndID[] = energystr.split("_");
					if (!energyAndID[0].equals(energyID_str)) { // 流水号不同则说明该条能量无效，退出查询该条数据
						value = 2147483647;
						break;
					}
					value = VolStr.hexStringToInteger((energyAndID[1]));
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.4", "ffffffff", 7);
					}
					if ((!completed) && (count == 6)) {
						this.reset();
						isReset = true;
						break;
					}
					count++;
				}

				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}
			if (!querySuccess) {
				throw new Exception("query day energy Error:"+trandate.get(Calendar.YEAR)+"/"+(trandate.get(Calendar.MONTH)+1)+"/"+trandate.get(Calendar.DATE));
			}
			return value;
		}
	}

	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		synchronized (query_month) {
			double value = 0;

			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			int yearenergy = starttime.get(Calendar.YEAR);
			if (yearenergy > year) {
				return 0;
			} else if (yearenergy == year) {
				int monthenergy = starttime.get(Calendar.MONTH) + 1;
				if (monthenergy > month) {
					return 0;
				}
			}

			String date = "";
			date += String.format("%04d", year);
			date += String.format("%02d", month);

			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && (times < 3)) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.6", date,
						7);
				if (result == 0x0D || result == 0x0A) { // 错误值、忙
					// Waits 500 ms before throwing, compared with 300 ms in the other period
					// queries.
					Thread.sleep(500);
					throw new Exception(
							"query hour energy Error wrongValue or busy");
				} else if (result == -1) {
					getHandler().set(".1.2.7.6", "ffffff", 7);
				}

				int energyID_int = StrConvert.toInteger(getHandler().get(
						".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);
				if (("".equals(energyID_str)) || energyID_str == null) {
					times++;
					continue;
				}
				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				// As in the hour and day queries, after seven incomplete polls the processor is
				// reset. Otherwise the loop ends when the reply completes or the sequence id differs.
				while (completed == false) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {

					}
					String energystr = getHandler().get(".1.2.7.7").toString();
					String energyAndID[] = energystr.split("_");
					if (!energyAndID[0].equals(energyID_str)) { // 流水号不同则说明该条能量无效，退出查询该条数据
						value = 2147483647;
						break;
					}
					value = VolStr.hexStringToInteger((energyAndID[1]));
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.6", "ffffff", 7);
					}
					if ((!completed) && (count == 6)) {
						this.reset();
						isReset = true;
						break;
					}
					count++;
				}
				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}

			if (!querySuccess) {
				throw new Exception("query month energy Error:" + year + "/"
						+ month);
			}
			return value;
		}
	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		synchronized (query_year) {
			double value = 0;

			Calendar starttime = this.enerystarttime;
			if (starttime == null) {
				starttime = this.currenttime;
			}
			int yearenergy = starttime.get(Calendar.YEAR);
			if (yearenergy > year) {
				return 0;
			}

			String date = "";
			date += String.format("%04d", year);
			boolean querySuccess = false;
			int times = 0;
			while (!querySuccess && (times < 3)) {
				String energyID_str = "";
				int result = getHandler().setReturnState(".1.2.7.8", date,
						7);
				if (result == 0x0D || result == 0x0A) { // 错误值、忙
					Thread.sleep(300);
					throw new Exception(
							"query hour energy Error wrongValue or busy");
				} else if (result == -1) {
					getHandler().set(".1.2.7.8", "ffff", 7);
				}
				int energyID_int = StrConvert.toInteger(getHandler().get(
						".1.2.7.11").toString());
				energyID_str += String.format("%04X", energyID_int);
				if (("".equals(energyID_str)) || energyID_str == null) {
					times++;
					continue;
				}
				boolean completed = false;
				int count = 0;
				boolean isReset = false;
				while (completed == false) {
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {

					}
					String energystr = getHandler().get(".1.2.7.9").toString();
					String energyAndID[] = energystr.split("_");
					if (!energyAndID[0].equals(energyID_str)) { // 流水号不同则说明该条能量无效，退出查询该条数据
						value = 2147483647;
						break;
					}
					value = VolStr.hexStringToInteger((energyAndID[1]));
					completed = energyqueryCompleted(value);
					if (completed) {
						getHandler().set(".1.2.7.8", "ffff", 7);
					}
					if ((!completed) && (count == 6)) {
						this.reset();
						isReset = true;
						break;
					}
					count++;
				}
				if (isReset) {
					querySuccess = true;
				} else {
					querySuccess = energyquerySuccess(value);
				}
				times++;
			}
			if (!querySuccess) {
				throw new Exception("query year energy Error:" + year);
			}
			return value;
		}
	}

	@Override
	public double queryEnergyTotal() {
		return 0;
	}

	@Override
	public float queryFWVersion() {
		SNMPHandler handler = getHandler();
		if (handler != null) {
			String qsvfw2tr = "";
			try {
				qsvfw2tr = handler.get(".1.2.1.6").toString().trim()
						.substring(8);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				_fwVersion = Float.parseFloat(qsvfw2tr);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return _fwVersion;
	}

	@Override
	public boolean queryModelPlanBean() {
		// Reporting false tells callers this processor has no model plan data to load.
		return false;
	}

	@Override
	public void querySelfTestResult() {
	}

	@Override
	public boolean supportSelfTest() {
		// Self-test is reported as unsupported, in line with the empty querySelfTestResult above.
		return false;
	}

	/**
	 * 返回设备别名'设备IP_别名'
	 */
	@Override
	public String getAliasName() {
		String result = "";
		String name = new BaseDao().getAliasNameByIP(this._deviceName);
		if (name == null || "".equals(name)) {
			return super.getAliasName();
		}
		result = this._deviceName + "_" + name;
		if (!name.equals(_oldname)) {
			_oldname = name;
			SystemEnv.refreshTree = Constants.getRefresh(); // 刷新主界面树
		}
		return result;
	}

	@Override
	public boolean queryOutputMode() {
		boolean result = true;
		try {
			SNMPHandler handler = getHandler();
			int outputmode = StrConvert.toInteger(handler.get(".1.2.11.9").toString());
			this._protocol.setOutputMode(outputmode);
			this._outputmode = outputmode;
			if (outputmode != 0) {
				this._paralleltype = 1;
				this._parallelnum = StrConvert.toInteger(handler.get(".1.2.2.11").toString());
			}else{
				this._paralleltype = 0;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * A worker thread that reads the device's fault log entry by entry and reports each recorded
	 * fault through FaultHandler and the work info. A trap id of 0 or less clears all fault events
	 * instead. firstquery rescans a full window, without setting the fault status, and clears
	 * events afterwards.
	 */
	public class ParsingFaulttrap extends Thread {

		WorkInfo workInfo = null;

		int trapid = 0;

		SNMPHandler handler = null;

		String serialNo = "";

		boolean firstquery = false;

		public ParsingFaulttrap(SNMPHandler handler, String serialNo,
				WorkInfo workInfo, int trapID, boolean firstquery) {
			this.workInfo = workInfo;
			this.trapid = trapID;
			this.handler = handler;
			this.serialNo = serialNo;
			this.firstquery = firstquery;
		}

		@Override
		public void run() {
			try {
				synchronized (query_fault) {

					if (trapid <= 0) {
						FaultHandler.removeFaultEvent(workInfo.getProdid(),
								workInfo.getSerialno());
					} else {
						// Compares the device's current log index with the last index handled. The
						// initial -1 is treated as 0.
						int faultIndex = StrConvert.toInteger(handler
								.get(".1.2.10.1").toString());

						if (faultIndex != getOldFaultIndex()) {
							int faultIndextmp = faultIndex;
							if (getOldFaultIndex() == -1) {
								setOldFaultIndex(0);
							}
							int index = getOldFaultIndex();
							// The log index wraps at 9, so a new index below the old one has 9
							// added to span the wrap. With old 7 and new 2, entries 7, 8, 0, 1 and
							// 2 are read. On a first query with index 4, the scan covers ten
							// entries from 4 through 13, which reads slot 4 twice.
							if (faultIndextmp < index) {
								faultIndextmp += 9;
							} else if (firstquery) {
								index = faultIndextmp;
								faultIndextmp += 9;
							}

							for (; index <= faultIndextmp; index++) {

								boolean querysuccess = false;
								int sendtimes = 0;
								// The send check throws on the third pass, so each entry gets at
								// most two set requests. The exception abandons the whole scan and
								// clears the work info.
								while (!querysuccess) {
									sendtimes++;
									if (sendtimes >= 3) {
										throw new Exception(
												" Query fault data three times");
									}
									int faultID = index;
									if (faultID >= 9) {
										faultID -= 9;
									}

									boolean result = handler.set(".1.2.10.2",
											faultID + "", 4);
									if (result) {
										int try_i = 0;
										String queryStatus = "";
										boolean querycompleted = false;
										// Polls every 600 ms, up to five times, while the status
										// reads "3". The entry counts as read only if the final
										// status is exactly "1".
										while ((!querycompleted) && try_i < 5) {
											Thread.sleep(600);
											queryStatus = new String(handler
													.get(".1.2.10.3")
													.toString()).trim();
											querycompleted = !queryStatus
													.equals("3");
											try_i++;
										}
										querysuccess = queryStatus
												.equals("1");

									}
								}
								if (querysuccess) {
									String faultstr = new String(handler.get(
											".1.2.10.4").toString());
									int tmpid = StrConvert
											.toInteger(faultstr);
									// Fault ids outside 1 to 36 store the current index as handled
									// and skip this entry, including the 1200 ms pause.
									if (tmpid < 1 || tmpid > 36) {
										setOldFaultIndex(faultIndex);
										continue;
									}
									if (!faultstr.equals("00")) {
										DataBeforeFault data = new DataBeforeFault();
										String timeStr = handler.get(
												".1.2.10.5").toString()
												.trim();
										// The stored time has a two-digit year, so "20" is
										// prefixed to match the four-digit year pattern.
										timeStr = "20" + timeStr;
										data.setTrandate(DateUtils.parseDate(
												timeStr, "yyyyMMddHHmmss"));
										data.setProdid(_protocol.getProtocolID());
										data.setSerialno(serialNo);
										data.setPvInputVoltage1(StrConvert
												.toDouble(
														handler.get(
																".1.2.10.9")
																.toString()
																.trim()) / 10);
										data.setPvInputVoltage2(StrConvert
												.toDouble(
														handler.get(
																".1.2.10.11")
																.toString()
																.trim()) / 10);

										List<Object> acInputVol = handler
												.getTable(".1.2.10.19.1.4");
										data.setGridVoltageR(StrConvert
												.toDouble(acInputVol.get(0)
														.toString()) / 10);
										if (_protocol.isSupport3Phase()) {
											data.setGridVoltageS(StrConvert
													.toDouble(acInputVol.get(1)
															.toString()) / 10);
											data.setGridVoltageT(StrConvert
													.toDouble(acInputVol.get(2)
															.toString()) / 10);

										}

										List<Object> acOutputVol = handler
												.getTable(".1.2.10.19.1.6");
										data.setAcOutputVoltageR(StrConvert
												.toDouble(acOutputVol.get(0)
														.toString()) / 10);
										if (_protocol.isSupport3Phase()) {
											data.setAcOutputVoltageS(StrConvert
													.toDouble(acOutputVol.get(1)
															.toString()) / 10);
											data.setAcOutputVoltageT(StrConvert
													.toDouble(acOutputVol.get(2)
															.toString()) / 10);

										}

										data.setGridFrequency(StrConvert
												.toDouble(
														handler.get(".1.2.10.16")
																.toString()
																.trim()) / 10);
										data
												.setBatteryVoltage(StrConvert
														.toDouble(
																handler
																		.get(
																				".1.2.10.21")
																		.toString()
																		.trim()) / 10);

										// The sign is taken from the first character: "+025" gives
										// 2.5, and any other sign gives a negative value, so
										// "-025" gives -2.5.
										String batCurrent = handler.get(
												".1.2.10.22").toString();
										if (batCurrent.startsWith("+")) {
											data.setGridCurrent(StrConvert
													.toDouble(batCurrent
															.substring(1))
													/ 10);
										} else {
											data.setGridCurrent(-(StrConvert
													.toDouble(batCurrent
															.substring(1))
													/ 10));
										}
										data.setAcOutputFrequency(StrConvert
												.toDouble(
														handler.get(".1.2.10.17")
																.toString()
																.trim()) / 10);

										data.setOutputLoadPercent(StrConvert
												.toInteger(handler.getTable(
														".1.2.10.18").get(0).toString()));
										data.setMaxTemperature((StrConvert
												.toDouble(handler.get(".1.2.10.24")
														.toString().trim())));

										String runStatus = new String(handler.get(
												".1.2.10.6").toString().getBytes());
										data.setRunStatus(runStatus);
										FaultHandler.doFaultEvent(faultstr,
												workInfo.getProdid(),
												workInfo.getSerialno(), data);

										String warningtime = DateUtils
												.getFaulttime(data
														.getTrandate());
										workInfo.addWarning(
												"10" + faultstr, warningtime);

										// Faults found during the first scan are reported but do
										// not switch the unit to fault status, and their events
										// are cleared after the scan.
										if (!firstquery) {
											workInfo.setWorkStatus("fault");
										}

									}

								}
								// Pauses between log entries before requesting the next one.
								Thread.sleep(1200);
							}

							// Recorded only after the whole range is read, so a scan that throws
							// is repeated on the next trap.
							setOldFaultIndex(faultIndex);
						}

						if (firstquery) {
							FaultHandler.removeFaultEvent(workInfo.getProdid(),
									workInfo.getSerialno());
						}
					}

					// Any run that finishes without an exception resets the reconnect counter,
					// whether or not it read any entries.
					reconnectTimes = 0;

				}

			} catch (Exception e) {
				e.printStackTrace();
				workInfo.clear();
				reconnectTimes++;

			}
		}

	}

}
