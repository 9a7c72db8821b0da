/*
 * Reads running data from a three-phase unit by sending the GS and GS2 commands and decoding their
 * comma-separated replies by field position into WorkInfo. R-phase values, battery data, most
 * temperatures and the first two PV inputs come from GS. S and T phase values and the third PV
 * input come from GS2. When the fault code is positive, setFaults copies the current WorkInfo
 * readings into a DataBeforeFault snapshot and passes it to the inherited faultsHandler.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.VolUtil;

/**
 * COM串口P1815KComUSBProcessor<br>
 * 
 * 通过GS与GS2命令解析运行数据
 */
public class P1815KComUSBProcessor extends P18ComUSBProcessor {
	
	/**
	 * Separator for both replies; String.split keeps interior empty fields, so field positions
	 * stay fixed.
	 */
	private static final String GAP = ",";
	
	/**
	 * Divisor for fields sent in tenths, e.g. a raw "2301" becomes 230.1.
	 */
	private static final double UNIT_10 = 10.0;

	public P1815KComUSBProcessor(ICommunicateDevice handler, IProtocol protocol) {
		super(handler, protocol);
	}

	@Override
	protected void pGS(WorkInfo workInfo, IComUSBHandler handler) {
		// Both commands are sent before either reply is checked, so GS2 is still issued when GS
		// failed.
		String pGS = handler.excuteCommand("GS",  true);		// GS
		String pGS2 = handler.excuteCommand("GS2",  true);	// GS2
		
		// Returns without touching workInfo when either reply is null, empty or "(NAK", so the
		// previous readings stay in place.
		if (isEmpty(pGS) || isEmpty(pGS2)) return;
		// Both raw replies are printed to standard output on every call.
		System.out.println("pGS===" + pGS);
		System.out.println("pGS2===" + pGS2);
		
		/*
		 * 设置运行数据
		 */
		String[] gs = pGS.split(GAP);
		// Fields are read by fixed index, so gs needs at least 28 fields (up to gs[27]) and gs2 at
		// least 17 (up to gs2[16]); a shorter reply throws ArrayIndexOutOfBoundsException.
		String[] gs2 = pGS2.split(GAP);
		// 市电R相输入电压
		double gridVoltageR = VolUtil.parseDouble(gs[0]) / UNIT_10;
		// 市电S相输入电压
		double gridVoltageS = VolUtil.parseDouble(gs2[0]) / UNIT_10;
		// 市电T相输入电压
		double gridVoltageT = VolUtil.parseDouble(gs2[1]) / UNIT_10;
		// 输出R相电压
		double gridOutputVoltageR = VolUtil.parseDouble(gs[2]) / UNIT_10;
		// 输出S相电压
		double gridOutputVoltageS = VolUtil.parseDouble(gs2[4]) / UNIT_10;
		// 输出T相电压
		double gridOutputVoltageT = VolUtil.parseDouble(gs2[5]) / UNIT_10;
		// 市电R相输入频率
		double gridFrequencyR = VolUtil.parseDouble(gs[1]) / UNIT_10;
		// 输出R相频率
		double gridOutputFrequencyR = VolUtil.parseDouble(gs[3]) / UNIT_10;
		// 输出R相视在功率
		int gridOutputApperentPowerR = VolUtil.parseInt(gs[4]);
		// 输出S相视在功率
		int gridOutputApperentPowerS = VolUtil.parseInt(gs2[8]);
		// 输出T相视在功率
		int gridOutputApperentPowerT = VolUtil.parseInt(gs2[11]);
		// 输出R相有效功率
		int gridOutputActivePowerR = VolUtil.parseInt(gs[5]);
		// 输出S相有效功率
		int gridOutputActivePowerS = VolUtil.parseInt(gs2[10]);
		// 输出T相有效功率
		int gridOutputActivePowerT = VolUtil.parseInt(gs2[9]);
		// 输出R相负载百分比
		int outputLoadPercentR = VolUtil.parseInt(gs[6]);
		// 输出S相负载百分比
		int outputLoadPercentS = VolUtil.parseInt(gs2[12]);
		// 输出T相负载百分比
		int outputLoadPercentT = VolUtil.parseInt(gs2[13]);
		// 电池电压
		double batteryVoltage = VolUtil.parseDouble(gs[7]) / UNIT_10;
		// 电池电压(SCC1)
		double batteryVoltageFromSCC1 = VolUtil.parseDouble(gs[8]) / UNIT_10;
		// 电池电压(SCC2)
		double batteryVoltageFromSCC2 = VolUtil.parseDouble(gs[9]) / UNIT_10;
		// 电池放电电流
		double disChargingCurrent = VolUtil.parseDouble(gs[10]);
		// 电池充电电流
		double chargingCurrent = VolUtil.parseDouble(gs[11]);
		// 电池容量
		int batteryCapacity = VolUtil.parseInt(gs[12]);
		// DC/AC散热器温度
		int heatSinkTemperature = VolUtil.parseInt(gs[13]);
		// MPPT充电器温度（单位℃）
		int mpptChargerTemperature1 = VolUtil.parseInt(gs[14]);
		// MPPT充电器温度2（单位℃）
		int mpptChargerTemperature2 = VolUtil.parseInt(gs[15]);
		// MPPT充电器温度3（单位℃）
		int mpptChargerTemperature3 = VolUtil.parseInt(gs2[16]);
		// 太阳能充电器功率1
		int pvInputPower1 = VolUtil.parseInt(gs[16]);
		// 太阳能充电器功率2
		int pvInputPower2 = VolUtil.parseInt(gs[17]);
		// 太阳能充电器功率3
		int pvInputPower3 = VolUtil.parseInt(gs2[14]);
		// 太阳能充电器电压1
		double pvInputVoltage1 = VolUtil.parseDouble(gs[18]) / UNIT_10;
		// 太阳能充电器电压2
		double pvInputVoltage2 = VolUtil.parseDouble(gs[19]) / UNIT_10;
		// 太阳能充电器电压3
		double pvInputVoltage3 = VolUtil.parseDouble(gs2[15]) / UNIT_10;
		// PV1工作状态
		String pv1WorkStatus = gs[21];
		// PV2工作状态
		String pv2WorkStatus = gs[22];

		// PV3工作状态
		String pv3WorkStatus = gs2[16];
		// 负载接通（0:无负载）
		String loadConnection = gs[23];
		// 蓄电池状态
		String batteryStatus = gs[24];
		// 逆变器方向
		String invDirection = gs[25];
		// 市电方向
		String lineDirection = gs[26];
		// 本机并机编号
		String localParallelID =  gs[27];

		// 设置并机编号
		this.setParallKey(VolUtil.parseInt(localParallelID));

		/*
		 * 设置工作状态信息
		 */
		workInfo.setGridVoltageR(gridVoltageR);					// 市电R相输入电压
		workInfo.setGridVoltageS(gridVoltageS);					// 市电S相输入电压
		workInfo.setGridVoltageT(gridVoltageT);					// 市电T相输入电压
		workInfo.setAcOutputVoltageR(gridOutputVoltageR);		// 输出R相电压
		workInfo.setAcOutputVoltageS(gridOutputVoltageS);		// 输出S相电压
		workInfo.setAcOutputVoltageT(gridOutputVoltageT);		// 输出T相电压
		// Only the R-phase input and output frequencies are read, and they fill the single
		// frequency fields.
		workInfo.setGridFrequency(gridFrequencyR);				// 市电R相输入频率
		workInfo.setAcOutputFrequency(gridOutputFrequencyR);	// 输出R相频率
		// Apparent and active powers are stored as whole numbers with no tenths scaling.
		workInfo.setAcOutputApperentPowerR(gridOutputApperentPowerR);
		workInfo.setAcOutputApperentPowerS(gridOutputApperentPowerS);
		workInfo.setAcOutputApperentPowerT(gridOutputApperentPowerT);
		workInfo.setAcOutputActivePowerR(gridOutputActivePowerR);
		// S active power is GS2 field 10 and T is field 9, an order that differs from the
		// apparent-power fields 8 and 11.
		workInfo.setAcOutputActivePowerS(gridOutputActivePowerS);
		workInfo.setAcOutputActivePowerT(gridOutputActivePowerT);
		// Total load is the sum of the three active powers, e.g. 1200 + 900 + 1500 gives 3600.
		workInfo.setLoadPower(gridOutputActivePowerR + gridOutputActivePowerS + gridOutputActivePowerT);
		workInfo.setOutputLoadPercentR(outputLoadPercentR);
		workInfo.setOutputLoadPercentS(outputLoadPercentS);
		workInfo.setOutputLoadPercentT(outputLoadPercentT);
		workInfo.setBatteryVoltage(batteryVoltage);					// 蓄电池电压
		workInfo.setBatteryVoltageFromSCC1(batteryVoltageFromSCC1);	// 蓄电池电压（SCC1）
		workInfo.setBatteryVoltageFromSCC2(batteryVoltageFromSCC2);	// 蓄电池电压（SCC2）
		// Charging and discharging currents are stored as read, without the tenths scaling applied
		// to voltages.
		workInfo.setDisChargingCurrent(disChargingCurrent);			// 电池放电电流
		workInfo.setChargingCurrent(chargingCurrent);				// 蓄电池充电电流
		workInfo.setBatteryCapacity(batteryCapacity);
		workInfo.setHeatSinkTemperature(heatSinkTemperature);
		workInfo.setMpptChargerTemperature1(mpptChargerTemperature1);
		workInfo.setMpptChargerTemperature2(mpptChargerTemperature2);
		workInfo.setMpptChargerTemperature3(mpptChargerTemperature3);
		// The maximum temperature is set from the heat sink reading alone, read back from workInfo
		// after the setter above.
		workInfo.setMaxTemperature(workInfo.getHeatSinkTemperature());
		workInfo.setPvInputPower1(pvInputPower1);
		workInfo.setPvInputPower2(pvInputPower2);
		workInfo.setPvInputPower3(pvInputPower3);
		workInfo.setPvInputVoltage1(pvInputVoltage1);
		workInfo.setPvInputVoltage2(pvInputVoltage2);
		workInfo.setPvInputVoltage3(pvInputVoltage3);
		// 设置pv工作状态
		workInfo.setPv1WorkStatus(pv1WorkStatus);
		workInfo.setPv2WorkStatus(pv2WorkStatus);
		workInfo.setPv3WorkStatus(pv3WorkStatus);
		// 设置pv是否工作
		if (workInfo.getPv1WorkStatus().equals("2") || workInfo.getPv2WorkStatus().equals("2") || workInfo.getPv3WorkStatus().equals("2")) {
			// PV counts as working when any one of the three status fields equals "2"; e.g.
			// statuses "0", "2", "0" clear pvLoss.
			workInfo.setPvLoss(false);
		} else {
			// Every other combination, including all three statuses at a value other than "2",
			// marks PV as lost.
			workInfo.setPvLoss(true);
		}
		
		// Only the literal "0" means no load; any other value, even an empty field, sets hasLoad
		// to true.
		if (loadConnection.equals("0")) {
			workInfo.setHasLoad(false);
		} else {
			workInfo.setHasLoad(true);
		}
		
		// Battery status and the inverter and line direction codes are stored as raw strings
		// without decoding.
		workInfo.setBatteryStatus(batteryStatus);	// 蓄电池状态
		workInfo.setInvDirection(invDirection);
		workInfo.setLineDirection(lineDirection);
	}

	@Override
	protected void setFaults(WorkInfo workInfo, String faultCode) {
		// Only a positive fault code triggers fault handling; zero or a negative value leaves the
		// fault flag and the warnings set unchanged in this method.
		if (VolUtil.parseInt(faultCode) > 0) {
			workInfo.setFault(true);
			// The snapshot copies whatever readings workInfo holds at this moment, so it reflects
			// the latest GS/GS2 decode only if pGS ran before this call.
			DataBeforeFault data = new DataBeforeFault();
			data.setProdid(workInfo.getProdid());				// 设备ID
			data.setSerialno(workInfo.getSerialno());			// 设备标识
			data.setTrandate(workInfo.getCurrentTime());		// 交易日期
			data.setWorkMode(workInfo.getWorkMode());			// 工作模式
			data.setPvInputPower1(workInfo.getPvInputPower1());
			data.setPvInputPower2(workInfo.getPvInputPower2());
			data.setPvInputPower3(workInfo.getPvInputPower3());
			data.setPvInputVoltage1(workInfo.getPvInputVoltage1());	// MPPT1电压
			data.setPvInputVoltage2(workInfo.getPvInputVoltage2());
			data.setPvInputVoltage3(workInfo.getPvInputVoltage3());
			data.setGridVoltageR(workInfo.getGridVoltageR());			// 市电电压
			data.setGridVoltageS(workInfo.getGridVoltageS());
			data.setGridVoltageT(workInfo.getGridVoltageT());
			data.setAcOutputVoltageR(workInfo.getAcOutputVoltageR());		// 设备交流输出电压
			data.setAcOutputVoltageS(workInfo.getAcOutputVoltageS());
			data.setAcOutputVoltageT(workInfo.getAcOutputVoltageT());
			data.setGridFrequency(workInfo.getGridFrequency());		// 市电频率
			data.setAcOutputFrequency(workInfo.getAcOutputFrequency());		// 输出频率
			data.setAcOutputApperentPowerR(workInfo.getAcOutputApperentPowerR());
			data.setAcOutputApperentPowerS(workInfo.getAcOutputApperentPowerS());
			data.setAcOutputApperentPowerT(workInfo.getAcOutputApperentPowerT());
			data.setAcOutputActivePowerR(workInfo.getAcOutputActivePowerR());
			data.setAcOutputActivePowerS(workInfo.getAcOutputActivePowerS());
			data.setAcOutputActivePowerT(workInfo.getAcOutputActivePowerT());
			data.setBatteryVoltage(workInfo.getBatteryVoltage());		// 电池电压
			data.setBatteryDischargeCurrent(workInfo.getDisChargingCurrent());	// 电池放电电流
			data.setBatteryChargingCurrent(workInfo.getChargingCurrent());
			data.setBatteryCapacity(workInfo.getBatteryCapacity());		// 电池容量
			// The model number comes from the protocol; faultsHandler logs this code's event only
			// if its id is not already in the warnings set, and clears the ids of all other mapped
			// codes.
			faultsHandler(_protocol.getModelNum(), faultCode, workInfo, data);
		}
	}

	
}
