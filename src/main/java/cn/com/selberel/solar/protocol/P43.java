package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.data.bean.AutoSpinnerItem;
import cn.com.selberel.solar.data.bean.SpinnerParameter;
import cn.com.selberel.solar.util.VolUtil;

/**
 * Protocol 43 ("(PI43" on QPI): a protocol 30 model over a serial port or USB whose charging
 * resumes and discharging returns at a battery capacity in percent (P43ComUSBControlModule);
 * the rest it shares with P30V.
 */
public class P43 extends P30V {

	@Override
	public String getProtocolID() {
		return "P43";
	}

	@Override
	public boolean matchComUSB(final IComUSBHandler _handler) {
		try {
			if (!"(PI43".equals(_handler.excuteSimpleCommand("QPI"))) {
				return false;
			}
			String qpiri = _handler.excuteSimpleCommand("QPIRI");
			if (isEmpty(qpiri)) {
				return false;
			}
			String[] ratingInfo = qpiri.split(" ");
			machineType = ratingInfo[19];
			if (ratingInfo.length > 21) {
				outputmode = VolUtil.parseInt(ratingInfo[21]);
			}
			String qmn = _handler.excuteCommand("QMN", true);
			if (isNotEmpty(qmn)) {
				axpertType = qmn.startsWith("(") ? qmn.substring(1) : qmn;
			}
			serialNo = _handler.getSerialNo();
			return isNotEmpty(serialNo);
		} catch (Exception e) {
			return false;
		}
	}

	/** The P30 charging voltages, then the capacities at which charging and discharging resume. */
	@Override
	public SpinnerParameter getSpinnerParameter() {
		SpinnerParameter spinnerParameter = super.getSpinnerParameter();
		spinnerParameter.getSpinnerParameterList().add(new AutoSpinnerItem("message.backToGridVol[:]", "0", "100", "1",
				"{configData.getRechargeVoltage}", "%", "setReChargeBatteryCapacity", false));
		spinnerParameter.getSpinnerParameterList().add(new AutoSpinnerItem("message.backToDischargeVol[:]", "0", "100", "1",
				"{configData.getReDischargeVoltage}", "%", "setReDischargeBatteryCapacity", false));
		return spinnerParameter;
	}
}
