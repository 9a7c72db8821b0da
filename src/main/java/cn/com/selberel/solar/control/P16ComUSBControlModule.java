/*
 * Drives an inverter over its USB command channel. Each setter turns its argument into fixed-width
 * text (zero-padded numbers, signs, one decimal place) and passes it with a command name to the
 * inherited excuteCommand. Any exception becomes a false result. Some setters also copy the
 * accepted value into the ConfigData held by the current processor or into _configdata, so later
 * comparisons see the device's new state. setModelChange is a chained sequence: it can enter
 * standby with GTS and confirm via QMOD, rewrites the model, voltage and frequency, then sends
 * only changed flags and time windows, where the first rejected command stops the rest, and
 * finally leaves standby. Several interface methods return false without sending anything.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.util.JudgeUtil;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.log4j.Logger;

public class P16ComUSBControlModule extends P15ComUSBControlModule implements
		IP16ControlModule {
	private Logger logger = Logger.getLogger(P16ComUSBControlModule.class);

	/**
	 * Passes the handler, config and capability straight to the P15 module; this class only adds
	 * or overrides commands on top of it.
	 */
	public P16ComUSBControlModule(Object handler, ConfigData config,
			Capability capa) {
		super(handler, config, capa);
	}

	@Override
	public boolean setLCD(String value) {
		// The value goes through String.valueOf and then getFomatStr with a width of 2 before
		// being sent as the LST parameter.
		boolean result = true;
		try {
			result = this.excuteCommand("LST",
					getFomatStr(new StringBuilder(String.valueOf(value))
							.toString(), 2));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean cancelShutdown() {

		return false;
	}

	@Override
	public boolean cancelTest() {

		return false;
	}

	@Override
	public boolean remoteTurnOff() {
		boolean result = true;
		try {
			// Sent with a null parameter, as are SON and EO1 further down.
			result = this.excuteCommand("SOFF", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean remoteTurnOn() {
		boolean result = true;
		try {
			result = this.excuteCommand("SON", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setBatteryGroupNumber(int number) {

		return false;
	}

	@Override
	public boolean setBatteryPieceNumber(int number) {

		return false;
	}

	@Override
	public boolean setBatteryVoltageAdjust(int value) {

		return false;
	}

	@Override
	public boolean setBatteryVoltageSampling(int value) {

		return false;
	}

	@Override
	public boolean setChargingcurrent(int number) {

		return false;
	}

	@Override
	public boolean shutdown(int minutes) {

		return false;
	}

	@Override
	public boolean shutdownRestore(int shutdowntime, int restoretime) {

		return false;
	}

	@Override
	public boolean tenSencondsBatteryTestCtrl() {

		return false;
	}

	@Override
	public boolean testSpecifiedTime(int time) {

		return false;
	}

	@Override
	public boolean testUntilBatteryLow() {

		return false;
	}

	@Override
	public boolean setMaxChargingCurrent(double value) {
		boolean result = true;
		try {
			// The width depends on JudgeUtil.isEss: "%05.1f" turns 30 into "030.0", while
			// "%04.01f" gives "30.0" and turns 5 into "05.0".
			if (JudgeUtil.isEss()) {
				result = this.excuteCommand("MCHGC",
						String.format("%05.1f", value));
			} else {
				result = this.excuteCommand("MCHGC",
						String.format("%04.01f", value));
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setMaxAcChargingCurrent(double value) {
		boolean result = true;
		try {
			// Uses the same width split as setMaxChargingCurrent, but with the ACCHC command.
			if (JudgeUtil.isEss()) {
				String formatStr = String.format("%05.1f", value);
				result = this.excuteCommand("ACCHC", formatStr);
			} else {
				String formatStr = String.format("%04.1f", value);
				result = this.excuteCommand("ACCHC", formatStr);
			}

		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMaxChargingVoltage(double value) {
		boolean result = true;
		try {
			// Formatted as "%04.01f", so 56.4 becomes "56.4" and 9 becomes "09.0".
			result = this.excuteCommand("BCHGV",
					String.format("%04.01f", value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFloatingVoltage(double value) {
		boolean result = true;
		try {
			// The returned result comes only from MCHGV. ACCV is sent only after MCHGV succeeds
			// and a current processor exists. Its result is ignored, and the config is not updated
			// here.
			result = this.excuteCommand("MCHGV",
					String.format("%04.01f", value));
			AbstractProcessor processor = GlobalProcessors
					.getCurrentProcessor();
			if (processor != null && result) {
				ConfigData config = (ConfigData) processor.getBeanBag()
						.getBean("configdata");
				// For example, with a configured grid-charging lowest battery voltage of 54.0, a
				// value of 52.0 also sends ACCV "52.0".
				if (value < config.getGridChargingLowestBatVol()) {
					this.excuteCommand("ACCV",
							String.format("%04.1f", value));
				}
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setOutputRatingVoltage(int value) {
		boolean result = true;
		try {
			// "%03d" pads to three digits: 230 stays "230" and 23 becomes "023".
			result = this.excuteCommand("V", String.format("%03d", value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setGNTM(int value) {
		boolean result = true;
		try {
			// The value is sent as a plain decimal with no padding, so 5 is sent as "5".
			result = this.excuteCommand("GNTM", new StringBuilder(String
					.valueOf(value)).toString());
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setChargingTimeH(String value) {
		boolean result = true;
		try {
			// As with setLCD, the value goes through getFomatStr, here with a width of 4.
			result = this
					.excuteCommand(
							"CHTH",
							getFomatStr(
									new StringBuilder(String.valueOf(value))
											.toString(), 4));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setChargingTimeL(String value) {
		boolean result = true;
		try {
			// Same path as setChargingTimeH, with the CHTL command.
			result = this
					.excuteCommand(
							"CHTL",
							getFomatStr(
									new StringBuilder(String.valueOf(value))
											.toString(), 4));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setFeefInReactivePower(double value) {
		boolean result = true;
		try {
			// With no current processor, this lookup throws before FPRA is sent, and the catch
			// returns false.
			AbstractProcessor processor = GlobalProcessors.getCurrentProcessor();
			ConfigData configdata = (ConfigData) processor.getBeanBag().getBean(
					"configdata");
			// The cast to int drops the fraction. A non-negative 50.7 is sent as "+0050", and a
			// negative -50 as "-0050", because %05d keeps the minus sign and pads after it.
			if (value >= 00) {
				result = this.excuteCommand("FPRA", String.format("%+05d",
						(int) value));
			} else {
				result = this.excuteCommand("FPRA", String.format("%05d",
						(int) value));
			}

			// The value is recorded in Constants and config only when FPRA returned true.
			if (result) {
				Constants.finalNum = value;
				configdata.setFeefInReactivePower(Constants.finalNum);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setMaxPowerFeedingGrid(double value) {
		boolean result = true;
		try {

			// The fraction is truncated and the value padded to five digits, so 1500.8 is sent as
			// "01500".
			result = this.excuteCommand("GPMP", String.format("%05d",
					(int) value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setModelChange(ModelPlanBean bean, ConfigData configData,
			IProtocol protocol) {
		logger.info("setModelChange method");
		// goStandby means the device must be in standby before changes are made. nextStep carries
		// success from one step to the next. bchangePvPlan forces the flag resends. needToRefresh
		// marks that the model id was rewritten.
		boolean goStandby = false;
		boolean nextStep = true;
		boolean bchangePvPlan = false;
		boolean needToRefresh = false;

		boolean bok = false;
		IComUSBHandler handler = (IComUSBHandler) this.getHandler();
		int nTestModeTime = 0;
		logger.info("new  mmodel id =" + bean.getModelID());
		// Standby is needed when the model id differs, when the nominal voltage or the integer
		// part of the frequency differs, or when a type "10" or "01" bean names a plan other than
		// "00" that differs from the configured one, compared ignoring case. Only the plan case
		// sets bchangePvPlan.
		if (!bean.getModelID().equals(configData.getModelID())) {
			goStandby = true;
		} else {
			if ((bean.getNominalVoltage() != (int) configData
					.getNominalVoltage())
					|| ((int) bean.getNominalFreq() != (int) configData
							.getNominalFreq()))
			{
				goStandby = true;
			} else {
				if ((bean.getModeltype().equalsIgnoreCase("10") || bean
						.getModeltype().equalsIgnoreCase("01"))
						&& !bean.getPlanID().equals("00")
						&& !bean.getPlanID().equalsIgnoreCase(
								configData.getPlanID())) {
					goStandby = true;
					bchangePvPlan = true;
				}
			}
		}

		// 切换到待机模式
		if (goStandby) {
			try {
				nextStep = false;
				// Up to three tries. Each time GTS "1" is accepted, the code waits 3 seconds and
				// then reads QMOD through the handler. Only a reply starting with "(S" or "(G"
				// sets nextStep and ends the loop. If all tries fail, nextStep stays false, so no
				// setting is written, but GTS "0" is still sent at the end.
				for (nTestModeTime = 0; nTestModeTime < 3; nTestModeTime++) {
					bok = this.excuteCommand("GTS", "1");
					if (bok) {
						try {
							Thread.sleep(3000);
						} catch (Exception ex) {

						}
						String re = "(NAK";
						re = handler.excuteCommand("QMOD", true);

						logger.info("BBB" + re);
						if (re.startsWith("(S") || re.startsWith("(G")) {
							nextStep = true;
							break;
						}
					}
				}

				logger.info("step 1---nextStep=" + nextStep);

				if (nextStep) {

					// A new model id is written inside an OEEPB step with DMODEL. After that, "F"
					// is sent with an empty parameter and its result is ignored. The config and
					// the protocol then take the new id and type. For types "10" and "01", PRIO
					// with the bean's plan must also succeed, even when the plan is "00".
					if (!bean.getModelID().equals(configData.getModelID())) {
						nextStep = false;
						if (excuteCommand("OEEPB", "")) {
							if (excuteCommand("DMODEL", bean.getModelID())) {
								if (JudgeUtil.isEss()) {
									logger.info("FFFFFFFFFFFFFFFFFFFF");
								}
                                excuteCommand("F", "");
								configData.setModelID(bean.getModelID());
								protocol.setDeviceModel(bean.getModelID());
								protocol.setModelType(bean.getModeltype());
								needToRefresh = true;

								nextStep = true;
								if (bean.getModeltype().equals("10")
										|| bean.getModeltype().equals("01")) {
									nextStep = false;
									if (excuteCommand("PRIO",
											bean.getPlanID())) {
										configData.setPlanID(bean.getPlanID());
										nextStep = true;
									}
								}
							}
						}

						logger.info("step OEEPB---nextStep=" + nextStep);
					} else {
						// When the model id is unchanged, PRIO is sent only under the same plan
						// test that set goStandby, so a plan of "00" is never sent here.
						if ((bean.getModeltype().equals("10") || bean
								.getModeltype().equals("01"))
								&& !bean.getPlanID().equals("00")
								&& !bean.getPlanID().equalsIgnoreCase(
										configData.getPlanID())) {
							nextStep = false;
							if (excuteCommand("PRIO", bean.getPlanID())) {
								configData.setPlanID(bean.getPlanID());
								nextStep = true;
							}
							logger.info("step PRIO---nextStep=" + nextStep);
						}
					}

					// Voltage and frequency each get their own OEEPB before the value command, and
					// each runs only if every earlier step left nextStep true.
					if (nextStep)
						if (bean.getNominalVoltage() != (int) configData
								.getNominalVoltage()) {
							nextStep = false;

							if (excuteCommand("OEEPB", "")) {
								if (excuteCommand(
										"V",
										String.format("%03d",
												bean.getNominalVoltage()))) {
									configData.setNominalVoltage(bean
											.getNominalVoltage());
									nextStep = true;
								}
							}
							logger.info("step OEEPB 2---nextStep=" + nextStep);
						}

					if (nextStep)
						if ((int) bean.getNominalFreq() != (int) configData
								.getNominalFreq()) {
							nextStep = false;

							if (excuteCommand("OEEPB", "")) {
								// The frequency is sent as a two-digit integer, so 50.0 becomes
								// "50".
								if (excuteCommand(
										"F",
										String.format("%02d",
												(int) bean.getNominalFreq()))) {
									System.out.println("bean.getNominalFreq()==="
											+ bean.getNominalFreq());
									configData.setNominalFreq(bean
											.getNominalFreq());
									nextStep = true;
								}
							}
							logger.info("step OEEPB 3---nextStep=" + nextStep);
						}
				}

			} catch (Exception ex) {

			}
		}

		logger.info("step 2---nextStep=" + nextStep);

		try {

			// Each block below first requires nextStep and then clears it until its command is
			// accepted. The first refusal skips every later block, and the config keeps only the
			// values that were accepted.
			if (nextStep) {
				// 非Hybrid机型/OffGrid
				if (!bean.getModeltype().equals("00")) {
					System.out.println(" set model change 3 " + nextStep);
					// When the PV plan changed, this flag is resent even if it already matches, but
					// only while the earlier steps succeeded. The same holds for ENFB, ENFD, ENFE,
					// ENFF and ENFG.
					if ((nextStep && bean.getCheck_charge() != configData
							.getCheck_charge()) || bchangePvPlan) {
						nextStep = false;
						// 太阳能充电
						if (excuteCommand(
								"ENFA",
								new StringBuilder(String.valueOf(bean
										.getCheck_charge())).toString())) {
							configData.setCheck_charge(bean.getCheck_charge());
							nextStep = true;
						}
						logger.info("step ENFA---nextStep=" + nextStep);
					}
					System.out.println(" set model change 4 " + nextStep);
					if (nextStep && (bean.getCheck_accharge() != configData
							.getCheck_acCharge() || bchangePvPlan)) {
						nextStep = false;
						// 市电充电
						if (excuteCommand(
								"ENFB",
								new StringBuilder(String.valueOf(bean
										.getCheck_accharge())).toString())) {
							configData
									.setCheck_acCharge(bean.getCheck_accharge());
							nextStep = true;
						}
						logger.info("step ENFB---nextStep=" + nextStep);
					}
				}

				// hybrid
				if (bean.getModeltype().equals("10")
						|| bean.getModeltype().equals("01")) {
					if (nextStep && (bean.getCheck_batdispvon() != configData
							.getCheck_batDisPvOn() || bchangePvPlan)) {
						nextStep = false;

						// 太阳能给负载供电-有市电
						if (excuteCommand(
								"ENFD",
								new StringBuilder(String.valueOf(bean
										.getCheck_batdispvon())).toString())) {
							configData.setCheck_batDisPvOn(bean
									.getCheck_batdispvon());
							nextStep = true;
						}
						logger.info("step ENFD---nextStep=" + nextStep);
					}

					if (nextStep && (bean.getCheck_batdispvloss() != configData
							.getCheck_batDisPvLoss() || bchangePvPlan)) {
						nextStep = false;

						// 太阳能给负载供电-无市电
						if (excuteCommand(
								"ENFE",
								new StringBuilder(String.valueOf(bean
										.getCheck_batdispvloss())).toString())) {
							configData.setCheck_batDisPvLoss(bean
									.getCheck_batdispvloss());
							nextStep = true;
						}
						logger.info("step ENFE---nextStep=" + nextStep);
					}
				}

				// Feeding to the grid applies only to types "10" and "11". Like the flags above,
				// it requires nextStep even when the plan changed.
				if ((bean.getModeltype().equals("10") || bean.getModeltype()
						.equals("11"))
						&& nextStep
						&& (bean.getCheck_pvfeedgrid() != configData
								.getCheck_pvFeedGrid() || bchangePvPlan)) {
					nextStep = false;
					// 太阳能给电网馈电
					if (excuteCommand(
							"ENFC",
							new StringBuilder(String.valueOf(bean
									.getCheck_pvfeedgrid())).toString())) {
						configData.setCheck_pvFeedGrid(bean
								.getCheck_pvfeedgrid());
						nextStep = true;
					}
					logger.info("step ENFC---nextStep=" + nextStep);
				}

				// hybrid Protocol = "10"
				if (bean.getModeltype().equals("10")) {
					if (nextStep && (bean.getCheck_batfeedpvon() != configData
							.getCheck_batFeedPvOn() || bchangePvPlan)) {
						nextStep = false;

						// 蓄电池馈电供电-有市电
						if (excuteCommand(
								"ENFF",
								new StringBuilder(String.valueOf(bean
										.getCheck_batfeedpvon())).toString())) {
							configData.setCheck_batFeedPvOn(bean
									.getCheck_batfeedpvon());
							nextStep = true;
						}
						logger.info("step ENFF---nextStep=" + nextStep);
					}

					System.out.println(" set model change 5 " + nextStep);
					if (nextStep && (bean.getCheck_batfeedpvloss() != configData
							.getCheck_batFeedPvLoss() || bchangePvPlan)) {
						nextStep = false;

						// 蓄电池馈电供电-无市电
						if (excuteCommand(
								"ENFG",
								new StringBuilder(String.valueOf(bean
										.getCheck_batfeedpvloss())).toString())) {
							configData.setCheck_batFeedPvLoss(bean
									.getCheck_batfeedpvloss());
							nextStep = true;
						}
						logger.info("step ENFG---nextStep=" + nextStep);
					}
				}
				// These steps run only when AC charging is enabled in the bean (value 1). Unlike
				// the flags above, PKT, ENFJ and ACCV are not resent on a plan change; they are
				// sent only when the value differs from the config.
				if (bean.getCheck_accharge() == 1) {
					if (nextStep && (!bean.getAcChargingStarttime().equals(
							configData.getAcChargeStartTime())
							|| !bean.getAcChargingEndtime().equals(
									configData.getAcChargeEndTime()))) {
						nextStep = false;
						// The window is sent as the start and end times joined by one space, and
						// both are stored only if PKT is accepted.
						if (excuteCommand("PKT", new StringBuilder(String.valueOf(bean
								.getAcChargingStarttime())).append(" ").append(
								bean.getAcChargingEndtime()).toString())) {
							nextStep = true;

							configData.setAcChargeStartTime(bean
									.getAcChargingStarttime());
							configData.setAcChargeEndTime(bean
									.getAcChargingEndtime());
						}
						logger.info("step PKT---nextStep=" + nextStep);
					}
					// 市电充电时电池电压低
					if ((nextStep && bean.getCheck_gridChargingLowestBatVol() != configData
							.getCheck_gridChargingLowestBatVol())) {
						nextStep = false;
						if (excuteCommand(
								"ENFJ",
								String.valueOf(bean
										.getCheck_gridChargingLowestBatVol()))) {
							nextStep = true;

							configData
									.setCheck_gridChargingLowestBatVol(bean
											.getCheck_gridChargingLowestBatVol());
						}
						logger.info("step ENFJ---nextStep=" + nextStep);
					}
					if (bean.getCheck_gridChargingLowestBatVol() == 1) {
						if ((nextStep && bean
								.getGridChargingLowestBatVol() != configData
								.getGridChargingLowestBatVol())) {
							nextStep = false;
							// The voltage is formatted "%04.1f", so 48.5 becomes "48.5" and 8
							// becomes "08.0". ACCV is reached only when the bean also enables the
							// low-voltage check.
							if (excuteCommand(
									"ACCV",
									String.format("%04.1f", bean
											.getGridChargingLowestBatVol()))) {
								nextStep = true;
								configData
										.setGridChargingLowestBatVol(bean
												.getGridChargingLowestBatVol());
							}
							logger.info("step ACCV---nextStep=" + nextStep);
						}
					}
					if (bean.getModelID().equals("01")) {
						if (nextStep) {
							if ((bean.getAcchargelimit() != configData
									.getAcChargingLimit())) {

							}
						}
					}
				}

				// 输出限制时间使用
				if (!bean.getModeltype().equals("00")) {
					// Output window is sent as start and end separated by one space. A rejected
					// LDT clears nextStep.
					if (nextStep && (!bean.getAcoutputStarttime().equals(
							configData.getAcOutputStartTime())
							|| !bean.getAcoutputEndtime().equals(
									configData.getAcOutputEndTime()))) {
						nextStep = false;
						if (excuteCommand("LDT", new StringBuilder(String.valueOf(bean
								.getAcoutputStarttime())).append(" ").append(
								bean.getAcoutputEndtime()).toString())) {
							nextStep = true;
							configData.setAcOutputStartTime(bean
									.getAcoutputStarttime());
							configData
									.setAcOutputEndTime(bean.getAcoutputEndtime());
						}
					}

				}

			}

		} catch (Exception ex) {
			// An exception in this phase makes the whole change report failure, even if earlier
			// commands were accepted.
			nextStep = false;
			ex.printStackTrace();
		}
		System.out.println("nextstep= " + nextStep);
		logger.info("step 3---nextStep=" + nextStep);

		// Leaving standby is tried up to three times whenever standby was entered, even after a
		// failed step. Its outcome does not change the return value.
		if (goStandby) {

			try {
				for (nTestModeTime = 0; nTestModeTime < 3; nTestModeTime++) {
					bok = this.excuteCommand("GTS", "0");
					if (bok) { // 切换到正常模式
						break;
					}
				}

			} catch (Exception ex) {

			}
		}

		// The refresh runs only after a model id change in which every step succeeded. It flags
		// the shared WorkInfo, and for handler model type "01" it sends SOPF "+100" through
		// setFeedinPowerFactor, whose result is ignored.
		if (nextStep && needToRefresh) {
			AbstractProcessor processor = GlobalProcessors
					.getCurrentProcessor();
			if (processor != null) {
				WorkInfo workInfo = (WorkInfo) processor.getBeanBag().getBean(
						"workinfo");
				workInfo.setNeedToReresh(true);
				IComUSBHandler usbHandler = (IComUSBHandler) processor
						.getHandler();
				String modelType = usbHandler.getModeType();
				if (modelType.equals("01")) {
					setFeedinPowerFactor(1.0);
				}
			}
		}

		logger.info("step 4---nextStep=" + nextStep);

		// True means every attempted step was accepted, or that nothing needed sending.
		return nextStep;
	}

	@Override
	public boolean setCutoffVoltage(double volGridloss, double volGridon) {
		boolean result = true;
		try {
			// Both voltages use "%04.01f" and are joined by a space, so 44 and 48.5 are sent as
			// "44.0 48.5".
			result = this.excuteCommand(
					"BSDV",
					String.format("%04.01f %04.01f", volGridloss, volGridon));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public boolean setCutoffCapacity(double capGridloss, double capGridon) {
		boolean result = true;
		try {
			// The capacities are truncated to integers and padded to three digits, so 20.9 and 50
			// become "020 050".
			result = this.excuteCommand(
					"BSDC",
					String.format("%03d %03d", (int) capGridloss,
							(int) capGridon));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	@Override
	public boolean setRecoverVoltage(double volGridloss, double volGridon) {
		boolean result = true;
		try {
			// Same format as BSDV, with the DSUBV command.
			result = this.excuteCommand(
					"DSUBV",
					String.format("%04.01f %04.01f", volGridloss, volGridon));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setRecoverCapacity(double capGridloss, double capGridon) {
		boolean result = true;
		try {
			// Same integer format as BSDC, with the DSUBC command.
			result = this.excuteCommand(
					"DSUBC",
					String.format("%03d %03d", (int) capGridloss,
							(int) capGridon));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setLiBatterySetting(double mincurrent,
			double recovervoltage, double time) {
		boolean result = true;
		try {
			// Three fields joined by spaces: for example, 2, 52.5 and 30 become "02.0 52.5 030",
			// with the time truncated to an integer.
			result = this.excuteCommand(
					"OFFC",
					String.format("%04.01f %04.01f %03d", mincurrent,
							recovervoltage, (int) time));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean activeLifeBattery() {
		boolean result = true;
		try {
			result = this.excuteCommand("EO1", null);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setLBF(int value) {
		boolean result = true;
		try {
			// _configdata gets true only for 1. Any other value, including 2 or -1, stores false.
			result = this.excuteCommand("LBF", String.valueOf(value));
			if (value == 1) {
				_configdata.setLiFeBattery(true);
			} else {
				_configdata.setLiFeBattery(false);
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setBDRWF(String isFull) {
		boolean result = true;
		try {
			// The string is sent as given, with no formatting.
			result = this.excuteCommand("BDRWF", isFull);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setGridPowerDeviation(double gridPowerDeviation) {
		boolean result = true;
		try {
			// The sign is split off, and the integer part is padded to three digits. For example,
			// -12.7 truncates to -12 and becomes "-012", while 5.9 becomes "+005".
			String deviationStr = gridPowerDeviation < 0 ? String.valueOf(
					(int) gridPowerDeviation).substring(1) : String
					.valueOf((int) gridPowerDeviation);
			String param = gridPowerDeviation < 0 ? "-"
					+ String.format("%03d",
							VolUtil.parseInt(deviationStr))
					: "+"
							+ String.format("%03d",
									VolUtil.parseInt(deviationStr));
			result = this.excuteCommand("ABGP", param);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setFeedinPowerFactor(double value) {
		boolean result = true;
		try {
			// Scaled by 100 and rounded. For example, 1.0 becomes "+100" and -0.9 becomes
			// "-090". Only values above zero get "+", so 0 becomes "-000".
			value = Math.round(value * 100);
			String valueStr = "";
			if (value > 0) {
				valueStr = "+" + String.format("%03d", (int) value);
			} else {
				value = Math.abs(value);
				valueStr = "-" + String.format("%03d", (int) value);
			}
			result = this.excuteCommand("SOPF", valueStr);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setBatDischargeMaxCurrentInHybridMode(double value) {
		boolean result = true;
		try {
			// The value is truncated and padded, so 150.9 becomes "150" and 60 becomes "060".
			result = this.excuteCommand("SMDCC",
					String.format("%03d", (int) value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setGOLV(double value, boolean isCheck) {
		boolean result = true;
		try {
			// "%05.01f" gives five characters with one decimal place, so 230 becomes "230.0" and
			// 50 becomes "050.0".
			result = excuteCommand("GOLV", String.format("%05.01f", value));
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setATPF(int isEnabled, double valueA, double valueB) {
		boolean result = true;
		try {

			// valueA is truncated to two digits, so 5.7 becomes "05". valueB is stored as 100 plus
			// its absolute value times 100, so -0.5 and 0.5 both become 150. The parameter is
			// "isEnabled valueA valueB" joined by spaces.
			int vA = (int) valueA;
			String value1 = String.format("%02d", vA);

			valueB = (Math.abs(valueB) * 100 + 100);

			int value2 = (int) valueB;

			result = excuteCommand(
					"ATPF",
					new StringBuilder(String.valueOf(isEnabled)).append(" ")
							.append(value1).append(" ").append(value2)
							.toString());
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setLedOnOff(String value) {
		boolean result = true;
		try {
			// The LED setters here and below pass their string unchanged, each with its own PLED
			// command.
			result = excuteCommand("PLEDE", value);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setLedLightingSpeed(String value) {
		boolean result = true;
		try {
			result = excuteCommand("PLEDS", value);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setLedEffect(String value) {
		boolean result = true;
		try {
			result = excuteCommand("PLEDM", value);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setLedBrightness(String value) {
		boolean result = true;
		try {
			result = excuteCommand("PLEDB", value);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public boolean setLedColor1(String value) {
		boolean result = true;
		try {
			result = excuteCommand("PLEDC1", value);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	@Override
	public boolean setModelChange(ModelPlanBean modelPlan, ConfigData configData,
			AbstractProcessor processor) {
		// Adapts the processor-based overload by taking the protocol from the processor, so
		// processor must not be null.
		return setModelChange(modelPlan, configData, processor.getProtocol());
	}

	@Override
	public boolean activeLiFeBattery() {
		return activeLifeBattery();
	}

	@Override
	public boolean setLiFeBattery(boolean isOn) {
		// Maps true to 1 and false to 0, so the LiFe flag in _configdata follows through setLBF.
		return setLBF(isOn ? 1 : 0);
	}

	@Override
	public boolean setOutputRatingV(int valueIn) {
		// Delegates to setOutputRatingVoltage, so the same "%03d" padding applies.
		return setOutputRatingVoltage(valueIn);
	}

	@Override
	public boolean setCutoffVolGridOn(double volGridOn) {

		return false;
	}

	@Override
	public boolean setCutoffVolGridLoss(double volGridLoss) {

		return false;
	}

	@Override
	public boolean setRecoverVolGridOn(double volGridOn) {

		return false;
	}

	@Override
	public boolean setRecoverVolGridLoss(double volGridLoss) {

		return false;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerR(double valueGCR) {

		return false;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerS(double valueGCS) {

		return false;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerT(double valueGCT) {

		return false;
	}
}
