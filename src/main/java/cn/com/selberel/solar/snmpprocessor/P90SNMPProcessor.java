/*
 * Polls a device with eight outlets over SNMP and copies the readings into shared beans. pollQuery
 * fills WorkInfo with input values and with the per-outlet current, power, apparent power, energy,
 * shutdown and restore values. pollQueryStatus maps each outlet's status code to text and then
 * checks the stored outlet currents against the ConfigData limits. queryConfigData reads
 * thresholds and, for each outlet selected through executeControl, a current limit and a flag
 * byte; queryDefaultData fills fixed defaults, and queryMachineInfo reads identity data. Incoming
 * traps are reduced to a byte whose low six bits raise or clear warnings 2001 to 2006, and
 * warnings are latched in WorkInfo so that each condition sends one event when it starts and is
 * dropped silently when it ends.
 */
package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.beanbag.P90BeanBag;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.control.P90SNMPControlModule;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Implements the processor hooks of AbstractSNMPProcessor for this device; the bean bag and
 * control module come from the two init overrides below.
 */
public class P90SNMPProcessor extends AbstractSNMPProcessor {
	
	/**
	 * Set by queryMachineInfo from the 'machineinfo' bean before the handler is checked, so it is
	 * assigned even when that method returns false for a missing handler.
	 */
	protected MachineInfo machineInfo = null;
	
	/**
	 * Passes both collaborators to the superclass; the methods below reach them again through
	 * getHandler() and the inherited _protocol field.
	 */
	public P90SNMPProcessor(SNMPHandler handler,IProtocol protocol) {
		super(handler,protocol);
	}


	@Override
	protected void initBeanBag() {
		// The methods below cast beans from this bag by name ('workinfo', 'configdata',
		// 'defaultdata', 'machineinfo'), so the bag must hold beans of those types under those
		// keys or a ClassCastException follows.
		_beanbag = new P90BeanBag();
	}

	@Override
	protected void initControlModule() {
		// The control module shares the SNMP handler that the query methods use.
		_control = new P90SNMPControlModule(this.getHandler());
	}
	
	
	@Override
	public boolean pollQuery() {
		// A missing handler closes the processor and reports failure, whereas pollQueryStatus and
		// the other queries only return false in that case.
		SNMPHandler snmp = this.getHandler();
		if (snmp==null){
			this.close();
			return false;
		}
		// Product id, serial number and timestamp are stamped before any read, so they are updated
		// even when a later read fails.
		WorkInfo workinfo = (WorkInfo) this.getBeanBag().getBean("workinfo");
		workinfo.setProdid(_protocol.getProtocolID());
		workinfo.setSerialno(_protocol.getSerialNo());
		workinfo.setCurrentTime(new Date());
		// The five reads run in order and share one catch: the first exception stops the rest and
		// makes the method return false. Fields already written keep their new values, and the
		// remaining ones keep the values of the previous poll. A table with fewer entries than the
		// indexes used fails the same way, through an IndexOutOfBoundsException.
		try {
			this.qGS(snmp, workinfo);
			this.qPW(snmp, workinfo);
			this.qPVA(snmp, workinfo);
			this.qEC(snmp, workinfo);
			this.qSR(snmp, workinfo);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Reads the input table and the per-outlet current table, then writes them with the
	 * temperature into workinfo. Entry 0 of the input table is skipped and entries 1 to 6 are
	 * used. Entries 1 to 3 and 6 are divided by UNIT_10, so a raw "2305" becomes 230.5, while
	 * entries 4 and 5 are stored as whole numbers.
	 */
	private void qGS(SNMPHandler snmp, WorkInfo workinfo) throws Exception {
		List<Object> input = snmp
				.getTable(".1.5.3.2");
		double inputFrequency = VolUtil.parseDouble(input.get(1).toString())/UNIT_10;
		double inputVoltage = VolUtil.parseDouble(input.get(2).toString())/UNIT_10;
		double inputCurrent = VolUtil.parseDouble(input.get(3).toString())/UNIT_10;
		int inputApparentPower = VolUtil.parseInt(input.get(4).toString());
		int inputPower = VolUtil.parseInt(input.get(5).toString());
		double inputEnergyConsumption = VolUtil
				.parseDouble(input.get(6).toString())/UNIT_10;
		// The current table needs at least eight entries, taken in outlet order with entry 0 going
		// to outlet 1; these stored currents are what overloadAlarm later compares against the
		// configured limits.
		List<Object> outputCurrent = snmp
				.getTable(".1.5.4.2.1.2");
		double outputCurrent1 = VolUtil.parseDouble(outputCurrent.get(0)
				.toString())/UNIT_10;
		double outputCurrent2 = VolUtil.parseDouble(outputCurrent.get(1)
				.toString())/UNIT_10;
		double outputCurrent3 = VolUtil.parseDouble(outputCurrent.get(2)
				.toString())/UNIT_10;
		double outputCurrent4 = VolUtil.parseDouble(outputCurrent.get(3)
				.toString())/UNIT_10;
		double outputCurrent5 = VolUtil.parseDouble(outputCurrent.get(4)
				.toString())/UNIT_10;
		double outputCurrent6 = VolUtil.parseDouble(outputCurrent.get(5)
				.toString())/UNIT_10;
		double outputCurrent7 = VolUtil.parseDouble(outputCurrent.get(6)
				.toString())/UNIT_10;
		double outputCurrent8 = VolUtil.parseDouble(outputCurrent.get(7)
				.toString())/UNIT_10;
		// The temperature is fetched as a single value and cast to String, so a non-String reply
		// throws ClassCastException and pollQuery returns false.
		String temperature = (String) snmp.get(".1.5.3.3");
		// All values are read and indexed before any setter runs, so an index failure above leaves
		// this method's fields in workinfo as they were.
		workinfo
				.setInputVoltage(inputVoltage);
		workinfo
				.setInputFrequency(inputFrequency);
		workinfo.setInputCurrent(inputCurrent);
		workinfo.setOutputCurrent1(outputCurrent1);
		workinfo.setOutputCurrent2(outputCurrent2);
		workinfo.setOutputCurrent3(outputCurrent3);
		workinfo.setOutputCurrent4(outputCurrent4);
		workinfo.setOutputCurrent5(outputCurrent5);
		workinfo.setOutputCurrent6(outputCurrent6);
		workinfo.setOutputCurrent7(outputCurrent7);
		workinfo.setOutputCurrent8(outputCurrent8);
		workinfo.setTemperature(VolUtil.parseDouble(temperature)/UNIT_10);
		workinfo
				.setInputApparentPower(inputApparentPower);
		workinfo.setInputPower(inputPower);
		workinfo
				.setInputEnergyConsumption(inputEnergyConsumption);
	}

	/**
	 * Copies the eight per-outlet power values as integers without scaling, with entry i going to
	 * outlet i+1; like the other table readers, it parses all eight before setting any.
	 */
	private void qPW(SNMPHandler snmp, WorkInfo workinfo) throws Exception {
		List<Object> outputPower = snmp
				.getTable(".1.5.4.2.1.3");
		int output1 = VolUtil.parseInt(outputPower.get(0).toString());
		int output2 = VolUtil.parseInt(outputPower.get(1).toString());
		int output3 = VolUtil.parseInt(outputPower.get(2).toString());
		int output4 = VolUtil.parseInt(outputPower.get(3).toString());
		int output5 = VolUtil.parseInt(outputPower.get(4).toString());
		int output6 = VolUtil.parseInt(outputPower.get(5).toString());
		int output7 = VolUtil.parseInt(outputPower.get(6).toString());
		int output8 = VolUtil.parseInt(outputPower.get(7).toString());
		workinfo.setOutputPower1(output1);
		workinfo.setOutputPower2(output2);
		workinfo.setOutputPower3(output3);
		workinfo.setOutputPower4(output4);
		workinfo.setOutputPower5(output5);
		workinfo.setOutputPower6(output6);
		workinfo.setOutputPower7(output7);
		workinfo.setOutputPower8(output8);
	}

	/**
	 * Same pattern as qPW for a different table: eight unscaled integers, with the outlet order
	 * matching the table order.
	 */
	private void qPVA(SNMPHandler snmp, WorkInfo workinfo) throws Exception {
		List<Object> outputApparentPower = snmp
				.getTable(".1.5.4.2.1.4");
		int output1 = VolUtil.parseInt(outputApparentPower.get(0)
				.toString());
		int output2 = VolUtil.parseInt(outputApparentPower.get(1)
				.toString());
		int output3 = VolUtil.parseInt(outputApparentPower.get(2)
				.toString());
		int output4 = VolUtil.parseInt(outputApparentPower.get(3)
				.toString());
		int output5 = VolUtil.parseInt(outputApparentPower.get(4)
				.toString());
		int output6 = VolUtil.parseInt(outputApparentPower.get(5)
				.toString());
		int output7 = VolUtil.parseInt(outputApparentPower.get(6)
				.toString());
		int output8 = VolUtil.parseInt(outputApparentPower.get(7)
				.toString());
		workinfo.setOutputApparentPower1(output1);
		workinfo.setOutputApparentPower2(output2);
		workinfo.setOutputApparentPower3(output3);
		workinfo.setOutputApparentPower4(output4);
		workinfo.setOutputApparentPower5(output5);
		workinfo.setOutputApparentPower6(output6);
		workinfo.setOutputApparentPower7(output7);
		workinfo.setOutputApparentPower8(output8);
	}

	/**
	 * Unlike the power values, these are divided by UNIT_10, so a raw 1234 is stored as 123.4.
	 */
	private void qEC(SNMPHandler snmp, WorkInfo workinfo) throws Exception {
		List<Object> outputEnergyConsumption = snmp
				.getTable(".1.5.4.2.1.5");
		double output1 = VolUtil.parseDouble(outputEnergyConsumption.get(0)
				.toString())/UNIT_10;
		double output2 = VolUtil.parseDouble(outputEnergyConsumption.get(1)
				.toString())/UNIT_10;
		double output3 = VolUtil.parseDouble(outputEnergyConsumption.get(2)
				.toString())/UNIT_10;
		double output4 = VolUtil.parseDouble(outputEnergyConsumption.get(3)
				.toString())/UNIT_10;
		double output5 = VolUtil.parseDouble(outputEnergyConsumption.get(4)
				.toString())/UNIT_10;
		double output6 = VolUtil.parseDouble(outputEnergyConsumption.get(5)
				.toString())/UNIT_10;
		double output7 = VolUtil.parseDouble(outputEnergyConsumption.get(6)
				.toString())/UNIT_10;
		double output8 = VolUtil.parseDouble(outputEnergyConsumption.get(7)
				.toString())/UNIT_10;
		workinfo.setOutputEnergyConsumption1(output1);
		workinfo.setOutputEnergyConsumption2(output2);
		workinfo.setOutputEnergyConsumption3(output3);
		workinfo.setOutputEnergyConsumption4(output4);
		workinfo.setOutputEnergyConsumption5(output5);
		workinfo.setOutputEnergyConsumption6(output6);
		workinfo.setOutputEnergyConsumption7(output7);
		workinfo.setOutputEnergyConsumption8(output8);
	}

	/**
	 * Reads two eight-entry tables and writes only after both are parsed, so an error in the
	 * second table also leaves the first table's values from the previous poll in place.
	 */
	private void qSR(SNMPHandler snmp, WorkInfo workinfo) throws Exception {
		List<Object> shutDown = snmp
				.getTable(".1.5.4.2.1.6");
		int shutDownT1 = VolUtil.parseInt(shutDown.get(0)
				.toString());
		int shutDownT2 = VolUtil.parseInt(shutDown.get(1)
				.toString());
		int shutDownT3 = VolUtil.parseInt(shutDown.get(2)
				.toString());
		int shutDownT4 = VolUtil.parseInt(shutDown.get(3)
				.toString());
		int shutDownT5 = VolUtil.parseInt(shutDown.get(4)
				.toString());
		int shutDownT6 = VolUtil.parseInt(shutDown.get(5)
				.toString());
		int shutDownT7 = VolUtil.parseInt(shutDown.get(6)
				.toString());
		int shutDownT8 = VolUtil.parseInt(shutDown.get(7)
				.toString());
		List<Object> restore = snmp
				.getTable(".1.5.4.2.1.7");
		int restoreT1 = VolUtil.parseInt(restore.get(0).toString());
		int restoreT2 = VolUtil.parseInt(restore.get(1).toString());
		int restoreT3 = VolUtil.parseInt(restore.get(2).toString());
		int restoreT4 = VolUtil.parseInt(restore.get(3).toString());
		int restoreT5 = VolUtil.parseInt(restore.get(4).toString());
		int restoreT6 = VolUtil.parseInt(restore.get(5).toString());
		int restoreT7 = VolUtil.parseInt(restore.get(6).toString());
		int restoreT8 = VolUtil.parseInt(restore.get(7).toString());
		// The setters alternate between the two tables per outlet, but every value is already
		// parsed, so this order has no effect on the result.
		workinfo.setShutDownT1(shutDownT1);
		workinfo.setRestoreT1(restoreT1);
		workinfo.setShutDownT2(shutDownT2);
		workinfo.setRestoreT2(restoreT2);
		workinfo.setShutDownT3(shutDownT3);
		workinfo.setRestoreT3(restoreT3);
		workinfo.setShutDownT4(shutDownT4);
		workinfo.setRestoreT4(restoreT4);
		workinfo.setShutDownT5(shutDownT5);
		workinfo.setRestoreT5(restoreT5);
		workinfo.setShutDownT6(shutDownT6);
		workinfo.setRestoreT6(restoreT6);
		workinfo.setShutDownT7(shutDownT7);
		workinfo.setRestoreT7(restoreT7);
		workinfo.setShutDownT8(shutDownT8);
		workinfo.setRestoreT8(restoreT8);
	}

	@Override
	public boolean pollQueryStatus() {
		// Unlike pollQuery, a missing handler only returns false and does not close the processor.
		SNMPHandler snmp = this.getHandler();
		if (snmp == null) {
			return false;
		}
		// The timestamp is not refreshed here, so events raised by overloadAlarm carry the time of
		// the last pollQuery or processTrap call.
		WorkInfo workinfo = (WorkInfo) this.getBeanBag().getBean("workinfo");
		workinfo.setProdid(_protocol.getProtocolID());
		workinfo.setSerialno(_protocol.getSerialNo());
		try {

			// Each of the eight entries is a status code from "0" to "6" mapped to a fixed label;
			// any other code leaves that outlet's previous label unchanged. The comparison is on
			// the string form, so a reply such as "01" or " 1" matches no branch.
			List<Object> status = snmp
					.getTable(".1.5.4.2.1.8");
			// outlet1
			String status1 = status.get(0).toString();
			if (status1.equals("0")) {
				workinfo.setOutputStatus1("OFF");
			} else if (status1
					.equals("1")) {
				workinfo.setOutputStatus1("ON");
			} else if (status1
					.equals("2")) {
				workinfo
						.setOutputStatus1("Shutdown active");
			} else if (status1
					.equals("3")) {
				workinfo
						.setOutputStatus1("Shutdown imminent");
			} else if (status1
					.equals("4")) {
				workinfo
						.setOutputStatus1("Restore active");
			} else if (status1
					.equals("5")) {
				workinfo
						.setOutputStatus1("Overload");
			} else if (status1
					.equals("6")) {
				workinfo
						.setOutputStatus1("Locked");
			}
			// outlet2
			String status2 = status.get(1).toString();
			if (status2.equals("0")) {
				workinfo.setOutputStatus2("OFF");
			} else if (status2
					.equals("1")) {
				workinfo.setOutputStatus2("ON");
			} else if (status2
					.equals("2")) {
				workinfo
						.setOutputStatus2("Shutdown active");
			} else if (status2
					.equals("3")) {
				workinfo
						.setOutputStatus2("Shutdown imminent");
			} else if (status2
					.equals("4")) {
				workinfo
						.setOutputStatus2("Restore active");
			} else if (status2
					.equals("5")) {
				workinfo
						.setOutputStatus2("Overload");
			} else if (status2
					.equals("6")) {
				workinfo
						.setOutputStatus2("Locked");
			}
			// outlet3
			String status3 = status.get(2).toString();
			if (status3.equals("0")) {
				workinfo.setOutputStatus3("OFF");
			} else if (status3
					.equals("1")) {
				workinfo.setOutputStatus3("ON");
			} else if (status3
					.equals("2")) {
				workinfo
						.setOutputStatus3("Shutdown active");
			} else if (status3
					.equals("3")) {
				workinfo
						.setOutputStatus3("Shutdown imminent");
			} else if (status3
					.equals("4")) {
				workinfo
						.setOutputStatus3("Restore active");
			} else if (status3
					.equals("5")) {
				workinfo
						.setOutputStatus3("Overload");
			} else if (status3
					.equals("6")) {
				workinfo
						.setOutputStatus3("Locked");
			}
			// outlet4
			String status4 = status.get(3).toString();
			if (status4.equals("0")) {
				workinfo.setOutputStatus4("OFF");
			} else if (status4
					.equals("1")) {
				workinfo.setOutputStatus4("ON");
			} else if (status4
					.equals("2")) {
				workinfo
						.setOutputStatus4("Shutdown active");
			} else if (status4
					.equals("3")) {
				workinfo
						.setOutputStatus4("Shutdown imminent");
			} else if (status4
					.equals("4")) {
				workinfo
						.setOutputStatus4("Restore active");
			} else if (status4
					.equals("5")) {
				workinfo
						.setOutputStatus4("Overload");
			} else if (status4
					.equals("6")) {
				workinfo
						.setOutputStatus4("Locked");
			}
			// outlet5
			String status5 = status.get(4).toString();
			if (status5.equals("0")) {
				workinfo.setOutputStatus5("OFF");
			} else if (status5
					.equals("1")) {
				workinfo.setOutputStatus5("ON");
			} else if (status5
					.equals("2")) {
				workinfo
						.setOutputStatus5("Shutdown active");
			} else if (status5
					.equals("3")) {
				workinfo
						.setOutputStatus5("Shutdown imminent");
			} else if (status5
					.equals("4")) {
				workinfo
						.setOutputStatus5("Restore active");
			} else if (status5
					.equals("5")) {
				workinfo
						.setOutputStatus5("Overload");
			} else if (status5
					.equals("6")) {
				workinfo
						.setOutputStatus5("Locked");
			}
			// outlet6
			String status6 = status.get(5).toString();
			if (status6.equals("0")) {
				workinfo.setOutputStatus6("OFF");
			} else if (status6
					.equals("1")) {
				workinfo.setOutputStatus6("ON");
			} else if (status6
					.equals("2")) {
				workinfo
						.setOutputStatus6("Shutdown active");
			} else if (status6
					.equals("3")) {
				workinfo
						.setOutputStatus6("Shutdown imminent");
			} else if (status6
					.equals("4")) {
				workinfo
						.setOutputStatus6("Restore active");
			} else if (status6
					.equals("5")) {
				workinfo
						.setOutputStatus6("Overload");
			} else if (status6
					.equals("6")) {
				workinfo
						.setOutputStatus6("Locked");
			}
			// outlet7
			String status7 = status.get(6).toString();
			if (status7.equals("0")) {
				workinfo.setOutputStatus7("OFF");
			} else if (status7
					.equals("1")) {
				workinfo.setOutputStatus7("ON");
			} else if (status7
					.equals("2")) {
				workinfo
						.setOutputStatus7("Shutdown active");
			} else if (status7
					.equals("3")) {
				workinfo
						.setOutputStatus7("Shutdown imminent");
			} else if (status7
					.equals("4")) {
				workinfo
						.setOutputStatus7("Restore active");
			} else if (status7
					.equals("5")) {
				workinfo
						.setOutputStatus7("Overload");
			} else if (status7
					.equals("6")) {
				workinfo
						.setOutputStatus7("Locked");
			}
			// outlet8
			String status8 = status.get(7).toString();
			if (status8.equals("0")) {
				workinfo.setOutputStatus8("OFF");
			} else if (status8
					.equals("1")) {
				workinfo.setOutputStatus8("ON");
			} else if (status8
					.equals("2")) {
				workinfo
						.setOutputStatus8("Shutdown active");
			} else if (status8
					.equals("3")) {
				workinfo
						.setOutputStatus8("Shutdown imminent");
			} else if (status8
					.equals("4")) {
				workinfo
						.setOutputStatus8("Restore active");
			} else if (status8
					.equals("5")) {
				workinfo
						.setOutputStatus8("Overload");
			} else if (status8
					.equals("6")) {
				workinfo
						.setOutputStatus8("Locked");
			}
			// The overload check runs only after all eight labels are set and only when no read
			// above threw; it uses the currents stored by the last pollQuery, not values read
			// here.
			this.overloadAlarm();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * For each outlet, compares the current stored in workinfo with that outlet's limit in
	 * configdata and keeps warnings 1001 to 1008 latched. Example for outlet 1 with a limit of
	 * 3.0: a reading of 3.2 sends event 1001 and adds the warning. A second 3.2 sends nothing
	 * because the warning is already present. A reading of 3.0 or 2.9 removes the warning without
	 * any event, because the test is a strict greater-than.
	 */
	private void overloadAlarm() {
		WorkInfo workinfo = (WorkInfo) this.getBeanBag().getBean("workinfo");
		// If queryConfigData has not filled the limits yet, the comparison uses whatever the
		// configdata bean already holds.
		ConfigData configData = (ConfigData) this.getBeanBag().getBean(
				"configdata");
		// outlet1
		if (workinfo.getOutputCurrent1() > configData
				.getOutputCurrent1()) {
			if (!workinfo.getWarnings().contains(
					"1001")) {
				// The event is sent before the code is added. If handleEvent throws, the warning
				// is not recorded and the exception leaves overloadAlarm; pollQueryStatus then
				// catches it and returns false.
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1001");
				workinfo
						.addWarning("1001");
			}
		} else if (workinfo.getWarnings().contains(
				"1001")) {
			workinfo.getWarnings().remove(
					"1001");
		}
		// outlet2
		if (workinfo.getOutputCurrent2() > configData
				.getOutputCurrent2()) {
			// Outlets 2 to 8 repeat the outlet 1 latch with codes 1002 to 1008; only the outlet
			// number and the code change.
			if (!workinfo.getWarnings().contains(
					"1002")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1002");
				workinfo
						.addWarning("1002");
			}
		} else if (workinfo.getWarnings().contains(
				"1002")) {
			workinfo.getWarnings().remove(
					"1002");
		}
		// outlet3
		if (workinfo.getOutputCurrent3() > configData
				.getOutputCurrent3()) {
			if (!workinfo.getWarnings().contains(
					"1003")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1003");
				workinfo
						.addWarning("1003");
			}
		} else if (workinfo.getWarnings().contains(
				"1003")) {
			workinfo.getWarnings().remove(
					"1003");
		}
		// outlet4
		if (workinfo.getOutputCurrent4() > configData
				.getOutputCurrent4()) {
			if (!workinfo.getWarnings().contains(
					"1004")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1004");
				workinfo
						.addWarning("1004");
			}
		} else if (workinfo.getWarnings().contains(
				"1004")) {
			workinfo.getWarnings().remove(
					"1004");
		}
		// outlet5
		if (workinfo.getOutputCurrent5() > configData
				.getOutputCurrent5()) {
			if (!workinfo.getWarnings().contains(
					"1005")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1005");
				workinfo
						.addWarning("1005");
			}
		} else if (workinfo.getWarnings().contains(
				"1005")) {
			workinfo.getWarnings().remove(
					"1005");
		}
		// outlet6
		if (workinfo.getOutputCurrent6() > configData
				.getOutputCurrent6()) {
			if (!workinfo.getWarnings().contains(
					"1006")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1006");
				workinfo
						.addWarning("1006");
			}
		} else if (workinfo.getWarnings().contains(
				"1006")) {
			workinfo.getWarnings().remove(
					"1006");
		}
		// outlet7
		if (workinfo.getOutputCurrent7() > configData
				.getOutputCurrent7()) {
			if (!workinfo.getWarnings().contains(
					"1007")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1007");
				workinfo
						.addWarning("1007");
			}
		} else if (workinfo.getWarnings().contains(
				"1007")) {
			workinfo.getWarnings().remove(
					"1007");
		}
		// outlet8
		if (workinfo.getOutputCurrent8() > configData
				.getOutputCurrent8()) {
			if (!workinfo.getWarnings().contains(
					"1008")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"1008");
				workinfo
						.addWarning("1008");
			}
		} else if (workinfo.getWarnings().contains(
				"1008")) {
			workinfo.getWarnings().remove(
					"1008");
		}
	}

	@Override
	public boolean queryCapability() {
		// Reports no capability data, and nothing is read from the device.
		return false;
	}

	@Override
	public boolean queryConfigData() {
		// The bean is fetched before the handler check, but nothing in it changes when the handler
		// is missing.
		ConfigData configData = (ConfigData) this.getBeanBag().getBean(
				"configdata");
		SNMPHandler snmp = this.getHandler();
		if (snmp == null) {
			return false;
		}
		try {
			// Integer readings are divided by INT_10 with integer division, which truncates: a raw
			// 2305 gives 230, not 230.5. The Min and Max setters after each reading store fixed
			// bounds next to the value; nothing here checks the value against them.
			int inputVoltageLow = snmp
					.getInt(".1.5.8.4")
					/ INT_10;
			configData.setInputVoltageLow(inputVoltageLow);
			configData
					.setInputVoltageLowMin(184);
			configData
					.setInputVoltageLowMax(207);

			int inputVoltageHigh = snmp
					.getInt(".1.5.8.5")
					/ INT_10;
			configData.setInputVoltageHigh(inputVoltageHigh);
			configData
					.setInputVoltageHighMin(242);
			configData
					.setInputVoltageHighMax(264);

			int maxInputVoltage = snmp
					.getInt(".1.5.8.6")
					/ INT_10;
			configData.setMaxInputVoltage(maxInputVoltage);
			configData
					.setMaxInputVoltageMin(253);
			configData
					.setMaxInputVoltageMax(300);

			// Current thresholds use double division by UNIT_10 and keep one decimal, so a raw 155
			// gives 15.5.
			double inputCurrentLow = snmp
					.getDouble(".1.5.8.7")
					/ UNIT_10;
			configData.setInputCurrentLow(inputCurrentLow);
			configData
					.setInputCurrentLowMin(0.0);
			configData
					.setInputCurrentLowMax(15.0);

			double inputCurrentHigh = snmp
					.getDouble(".1.5.8.8")
					/ UNIT_10;
			configData.setInputCurrentHigh(inputCurrentHigh);
			configData
					.setInputCurrentHighMin(1.0);
			configData
					.setInputCurrentHighMax(16.0);

			// This value and the delay below are stored as read, without scaling; the upper bound
			// of Integer.MAX_VALUE leaves this one unlimited above.
			int shutdownImminent = snmp
					.getInt(".1.5.8.9");
			configData.setShutdownImminent(shutdownImminent);
			configData
					.setShutdownImminentMin(1);
			configData
					.setShutdownImminentMax(Integer.MAX_VALUE);

			int delayTime = snmp.getInt(".1.5.8.10");
			configData.setDelayTime(delayTime);
			configData.setDelayTimeMin(0);
			configData.setDelayTimeMax(240);
			// Loops over outlets 1 to 8. An outlet whose selection call returns false is skipped
			// without notice and keeps its earlier values in configdata, and the method can still
			// return true.
			for (int i = 1; i < 9; i++) {
				// Select the outlet through the control module, then read its config and current
				if (this.executeControl("setOutlet",
						new Object[] { "" + i, "", "", "query" })) {
					// The same two OIDs are read on every pass, so their values belong to
					// whichever outlet was selected just above; moving these reads ahead of the
					// control call would store one outlet's data under another.
					double outputCurrent = snmp
							.getDouble(".1.5.8.2")
							/ UNIT_10;
					int conf = snmp
							.getInt(".1.5.8.3");
					// The flag byte becomes an 8-digit binary string in which charAt(7) is bit 0,
					// charAt(5) is bit 2 and charAt(4) is bit 3. Example: conf 13 gives
					// "00001101", so power-on status, auto-disconnect and on/off output all become
					// 1. This mapping holds only when conf is 0 to 255; a larger or negative value
					// yields a longer string, and the indexes then fall on other bits.
					String binary = this.getBinaryString(conf);
					// The eight branches differ only in which numbered setters they call; each
					// also stores the fixed bounds 0.5 and 4.0 for that outlet's current limit.
					if (i == 1) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus1(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect1(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput1(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent1(outputCurrent);
						configData
								.setOutputCurrent1Min(0.5);
						configData
								.setOutputCurrent1Max(4.0);
					} else if (i == 2) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus2(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect2(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput2(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent2(outputCurrent);
						configData
								.setOutputCurrent2Min(0.5);
						configData
								.setOutputCurrent2Max(4.0);
					} else if (i == 3) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus3(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect3(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput3(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent3(outputCurrent);
						configData
								.setOutputCurrent3Min(0.5);
						configData
								.setOutputCurrent3Max(4.0);
					} else if (i == 4) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus4(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect4(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput4(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent4(outputCurrent);
						configData
								.setOutputCurrent4Min(0.5);
						configData
								.setOutputCurrent4Max(4.0);
					} else if (i == 5) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus5(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect5(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput5(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent5(outputCurrent);
						configData
								.setOutputCurrent5Min(0.5);
						configData
								.setOutputCurrent5Max(4.0);
					} else if (i == 6) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus6(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect6(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput6(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent6(outputCurrent);
						configData
								.setOutputCurrent6Min(0.5);
						configData
								.setOutputCurrent6Max(4.0);
					} else if (i == 7) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus7(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect7(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput7(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent7(outputCurrent);
						configData
								.setOutputCurrent7Min(0.5);
						configData
								.setOutputCurrent7Max(4.0);
					} else if (i == 8) {
						// OutletPowerOnStatus
						int powerOnStatus = 0;
						if (binary.charAt(7) == '1') {
							powerOnStatus = 1;
						}
						configData
								.setPowerOnStatus8(powerOnStatus);
						// AutoDisconnect
						int autoDisconnect = 0;
						if (binary.charAt(5) == '1') {
							autoDisconnect = 1;
						}
						configData
								.setAutoDisconnect8(autoDisconnect);
						// OnOffOutput
						int onOffOutput = 0;
						if (binary.charAt(4) == '1') {
							onOffOutput = 1;
						}
						configData.setOnOffOutput8(onOffOutput);
						// outlet current
						configData
								.setOutputCurrent8(outputCurrent);
						configData
								.setOutputCurrent8Min(0.5);
						configData
								.setOutputCurrent8Max(4.0);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including one inside the outlet loop, returns false; thresholds and
			// outlets written before the failure stay in configdata.
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// Binary string left-padded with zeros to 8 digits
	private String getBinaryString(int intV) {
		String str = Integer.toBinaryString(intV);
		if (str.length() == 7) {
			str = "0" + str;
		} else if (str.length() == 6) {
			str = "00" + str;
		} else if (str.length() == 5) {
			str = "000" + str;
		} else if (str.length() == 4) {
			str = "0000" + str;
		} else if (str.length() == 3) {
			str = "00000" + str;
		} else if (str.length() == 2) {
			str = "000000" + str;
		} else if (str.length() == 1) {
			str = "0000000" + str;
		}
		return str;
	}

	@Override
	public boolean queryDefaultData() {
		// The handler is checked only as a readiness test; the values below are constants, and no
		// SNMP read is made.
		SNMPHandler snmp = this.getHandler();
		if (snmp == null) {
			return false;
		}
		// Fills defaults for the same fields that queryConfigData reads: each outlet gets a
		// current limit of 2.0 and all three flags set to 1, and no Min or Max bounds are set
		// here.
		DefaultData defaultData = (DefaultData) this.getBeanBag().getBean(
				"defaultdata");
		defaultData.setDelayTime(1);
		defaultData
				.setInputVoltageLow(196);
		defaultData
				.setInputVoltageHigh(253);
		defaultData
				.setMaxInputVoltage(276);
		defaultData
				.setInputCurrentLow(0.0);
		defaultData
				.setInputCurrentHigh(16.0);
		defaultData
				.setShutdownImminent(3);
		defaultData
				.setOutputCurrent1(2.0);
		defaultData
				.setOutputCurrent2(2.0);
		defaultData
				.setOutputCurrent3(2.0);
		defaultData
				.setOutputCurrent4(2.0);
		defaultData
				.setOutputCurrent5(2.0);
		defaultData
				.setOutputCurrent6(2.0);
		defaultData
				.setOutputCurrent7(2.0);
		defaultData
				.setOutputCurrent8(2.0);
		defaultData
				.setPowerOnStatus1(1);
		defaultData
				.setPowerOnStatus2(1);
		defaultData
				.setPowerOnStatus3(1);
		defaultData
				.setPowerOnStatus4(1);
		defaultData
				.setPowerOnStatus5(1);
		defaultData
				.setPowerOnStatus6(1);
		defaultData
				.setPowerOnStatus7(1);
		defaultData
				.setPowerOnStatus8(1);
		defaultData
				.setAutoDisconnect1(1);
		defaultData
				.setAutoDisconnect2(1);
		defaultData
				.setAutoDisconnect3(1);
		defaultData
				.setAutoDisconnect4(1);
		defaultData
				.setAutoDisconnect5(1);
		defaultData
				.setAutoDisconnect6(1);
		defaultData
				.setAutoDisconnect7(1);
		defaultData
				.setAutoDisconnect8(1);
		defaultData
				.setOnOffOutput1(1);
		defaultData
				.setOnOffOutput2(1);
		defaultData
				.setOnOffOutput3(1);
		defaultData
				.setOnOffOutput4(1);
		defaultData
				.setOnOffOutput5(1);
		defaultData
				.setOnOffOutput6(1);
		defaultData
				.setOnOffOutput7(1);
		defaultData
				.setOnOffOutput8(1);
		return true;
	}

	@Override
	public boolean queryMachineInfo() {
		// The bean is kept in the machineInfo field as well as being filled here.
		machineInfo = (MachineInfo) this.getBeanBag()
				.getBean("machineinfo");
		SNMPHandler snmp = this.getHandler();
		if (snmp == null) {
			return false;
		}
		try {
			// Fields are set one by one as they are read, so an exception leaves the earlier ones
			// filled and the later ones unchanged.
			machineInfo.setSerialno(_protocol.getSerialNo());
			// MainFirmwareVersion
			String qVFW = (String) snmp
					.get(".1.5.1.6");
			// Only the text between the first and second ':' is kept, so "A:B:C" gives "B". A
			// non-empty value with no ':' makes verfw[1] throw, and the method then returns false
			// before the manufacturer and model are read.
			if (!StringUtils.isEmpty(qVFW)) {
				String[] verfw = qVFW.split(":");
				machineInfo.setMainFirmwareVersion(verfw[1]);
			}
			//Manufacturer
			String qMF = (String) snmp.get(".1.5.1.1");
			// The manufacturer is set only when the reply is non-empty, but the model below is set
			// even when it is null or empty.
			if(!StringUtils.isEmpty(qMF)){
				machineInfo.setManufacturer(qMF);
			}
			//Model
			String model = (String) snmp.get(".1.5.1.3");
			machineInfo.setModel(model);
			// The phase text is a fixed value, not one read from the device.
			machineInfo.setIoPhase("1/1");			
			//IP Voltage
			double nominalIPVoltage = snmp.getDouble(".1.5.2.1")/UNIT_10;
			//OP Voltage
			double nominalOPVoltage = snmp.getDouble(".1.5.2.2")/UNIT_10;
			//inputSocketNumber
			int inputSocketNumber = snmp.getInt(".1.5.2.3");
			//outputSocketNumber
			int outputSocketNumber = snmp.getInt(".1.5.2.4");
			
			// The nominal voltages were divided by UNIT_10 and keep one decimal, while the socket
			// counts are stored as read; all four reads finish before any of them is stored.
			machineInfo.setNominalIPVoltage(nominalIPVoltage);
			machineInfo.setNominalOPVoltage(nominalOPVoltage);
			machineInfo.setInputSocketNumber(inputSocketNumber);
			machineInfo.setOutputSocketNumber(outputSocketNumber);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Does nothing, in line with supportSelfTest returning false.
	 */
	@Override
	public void querySelfTestResult() {
	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}
	
	/**
	 * Divisor for raw readings that are stored with one decimal place, for example 2305 / UNIT_10
	 * = 230.5.
	 */
	private static final double UNIT_10 = 10.0;
	/**
	 * Integer counterpart used in queryConfigData, where the result is truncated to a whole
	 * number, for example 2305 / INT_10 = 230.
	 */
	private static final int INT_10 = 10;

	@Override
	public void processTrap(String trapid_hex) {
		// A missing handler drops the trap without touching workinfo.
		SNMPHandler snmp = this.getHandler();
		if (snmp==null){
			return;
		}
		// The timestamp set here is the one attached to any events raised while parsing this trap.
		WorkInfo workinfo = (WorkInfo) this.getBeanBag().getBean("workinfo");
		workinfo.setProdid(_protocol.getProtocolID());
		workinfo.setSerialno(_protocol.getSerialNo());
		workinfo.setCurrentTime(new Date());
		// The first character of the id is dropped before parsing, so the id needs at least two
		// characters. An empty id throws here, and a one-character id leaves an empty string that
		// Integer.parseInt rejects; neither exception is caught in this method.
		this.parsingWarntrap(workinfo, trapid_hex.substring(1));	
	}

	private void parsingWarntrap(WorkInfo workinfo, String trapid_hex) {
		// Only the last two hex digits of the trap id are decoded, so intV is always 0 to 255 and
		// fits the 8-digit string. Example: an id ending in "0A" gives 10, which is
		// "00001010". charAt(6) and charAt(4) are then '1', so warnings 2002 and 2004 are raised.
		String qgs = trapid_hex.substring(Math.max(0, trapid_hex.length()-2));
		// Hex digits may be upper or lower case, and any non-hex character throws
		// NumberFormatException.
		int intV = Integer.parseInt(qgs, 16);
		String status = this.getBinaryString(intV);
		// Bits 0 to 5, at charAt(7) down to charAt(2), map to warnings 2001 to 2006, and bits 6
		// and 7 are not examined. Each warning follows the same latch as overloadAlarm: an event
		// only when a set bit is first seen, and a silent removal when the bit is clear.
		if (status.charAt(7)=='1') {
			if (!workinfo.getWarnings().contains(
					"2001")) {
				// An exception from handleEvent is not caught here or in processTrap, so it stops
				// the remaining bits of this trap from being checked.
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"2001");
				workinfo.addWarning("2001");
			}
		} else if (workinfo.getWarnings().contains("2001")){
			workinfo.getWarnings().remove(
					"2001");
		}
		
		if (status.charAt(6)=='1') {
			if (!workinfo.getWarnings().contains(
					"2002")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"2002");
				workinfo.addWarning("2002");
			}
		} else if (workinfo.getWarnings().contains("2002")){
			workinfo.getWarnings().remove(
					"2002");
		}
		
		if (status.charAt(5)=='1') {
			if (!workinfo.getWarnings().contains(
					"2003")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"2003");
				workinfo.addWarning("2003");
			}
		} else if (workinfo.getWarnings().contains("2003")){
			workinfo.getWarnings().remove(
					"2003");
		}
		
		if (status.charAt(4)=='1') {
			if (!workinfo.getWarnings().contains(
					"2004")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"2004");
				workinfo.addWarning("2004");
			}
		} else if (workinfo.getWarnings().contains("2004")){
			workinfo.getWarnings().remove(
					"2004");
		}
		
		if (status.charAt(3)=='1') {
			if (!workinfo.getWarnings().contains(
					"2005")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"2005");
				workinfo.addWarning("2005");
			}
		} else if (workinfo.getWarnings().contains("2005")){
			workinfo.getWarnings().remove(
					"2005");
		}
		
		// A trap byte with bit 5 clear removes warning 2006 even if an earlier trap raised it, so
		// each trap restates the full set of these six warnings.
		if (status.charAt(2)=='1') {
			if (!workinfo.getWarnings().contains(
					"2006")) {
				EventsHandler.handleEvent(workinfo.getProdid(), workinfo
						.getSerialno(), workinfo.getCurrentTime(),
						"2006");
				workinfo.addWarning("2006");
			}
		} else if (workinfo.getWarnings().contains("2006")){
			workinfo.getWarnings().remove(
					"2006");
		}
		
	}
	

}
