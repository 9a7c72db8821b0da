/*
 * Sends inverter settings over SNMP. Apart from setModelChange, each public method turns its
 * arguments into the string form one or a few OIDs expect, writes them through the inherited
 * handler, and returns true only when those writes succeeded; exceptions are caught and become
 * false. setAAPF, setEPS and setGridPowerDeviation chain dependent writes and stop at the first
 * failed one. setModelChange compares a requested ModelPlanBean with the last known ConfigData and
 * writes only what differs, in a fixed order. It updates ConfigData after each accepted write so
 * the two keep matching, and stops at the first failure. Some of its writes are repeated by
 * syncExecuteControl on other processors that report parallel output.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.StrConvert;

import java.util.Map;

/**
 * Keeps no fields of its own: device state lives behind the handler, and the last written values
 * live in the ConfigData that callers pass to setModelChange.
 */
public class P17SNMPControlModule extends P16SNMPControlModule {

	public P17SNMPControlModule(Object handler) {
		super(handler);
	}

	/**
	 * Maps a capability key to its enable OID and writes "1" or "0". Keys are matched
	 * case-sensitively, so an unmatched key writes nothing and returns false. A null key throws
	 * inside the try and also returns false.
	 */
	@Override
	public boolean setCapability(String x, boolean isEnable) {

		boolean result = false;

		try {

			if (x.equals("A")) {

				result = getHandler().set(".1.2.14.19", isEnable ? "1" : "0", 4);

			} else if (x.equals("B")) {

				result = getHandler().set(".1.2.14.20", isEnable ? "1" : "0", 4);

			} else if (x.equals("C")) {

				result = getHandler().set(".1.2.14.62", isEnable ? "1" : "0", 4);

			} else if (x.equals("gntm")) {

				result = getHandler().set(".1.2.14.55", isEnable ? "1" : "0", 4);

			} else if (x.equals("E")) {
				
				result = getHandler().set(".1.2.14.63", isEnable ? "1" : "0", 4);
				
			} else if (x.equals("ParallelFO")) {
				
				result = getHandler().set(".1.2.14.80", isEnable ? "1" : "0", 4);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns true when every needed write succeeded, including when nothing differed. The model,
	 * plan and nominal-value writes run only on the standby path; the charge, battery and
	 * time-window settings follow only if nextStep is still true.
	 */
	@Override
	public boolean setModelChange(ModelPlanBean bean, ConfigData configData, AbstractProcessor processor) {

		// goStandby marks that model, plan or nominal values must be rewritten. nextStep holds the
		// outcome of the latest write and gates every later one. bchangePvPlan forces the charge
		// and battery writes to be resent after a plan-only change.
		boolean goStandby = false;
		boolean nextStep = true;
		boolean bchangePvPlan = false;

		// 检查是否切换Model
		if (!bean.getP17ModelID().equals(configData.getModelID())) {

			// The branches exclude each other, so a plan change is only looked for when model and
			// nominal values already match; a model change together with a plan change leaves
			// bchangePvPlan false.
			goStandby = true;
			// 检查标称电压、频率
		} else if ((bean.getNominalVoltage() != (int) configData.getNominalVoltage())
				|| (((int) bean.getNominalFreq() != (int) configData.getNominalFrequency()))) {

			// Both nominal values are compared as ints, so frequencies of 50.0 and 50.4 count as
			// equal and trigger nothing.
			goStandby = true;

			// 检查是否切换P17PlanID 
		} else if (bean.getModelType().equalsIgnoreCase("10") || bean.getModelType().equalsIgnoreCase("01")) {

			// Plan IDs are compared ignoring case, and only for model types "10" and "01".
			if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {

				goStandby = true;
				bchangePvPlan = true;
			}
		}
				
		if (goStandby) {
	
			try {

				boolean dm;
				String machineType = bean.getModelType();				
				
				// 先将馈网功率因数恢复为1.0，最多重试3次
				if (machineType.equals("01")) {					
					// 100 is a factor of 1.0 in setFeedinPowerFactor's encoding. After three
					// rewrites the method goes on even if the register still does not read 100. A
					// null or non-numeric read throws and clears nextStep.
					int fppf = StrConvert
							.toInteger(getHandler().get(".1.2.14.79").toString());

					int count = 0;
					while (fppf != 100) {
						if (count >= 3) {
							break;
						}
						this.setFeedinPowerFactor(1.0d);
						// An interrupt here throws into the catch below, which skips the rest of
						// this block and clears nextStep.
						Thread.sleep(3000);
						fppf = StrConvert.toInteger(getHandler().get(".1.2.14.79").toString());
						count++;
					}
				}
				
				/**
				 * 如果现在的ModelId与上次的设置不同的时候，就需要切换到另一个Model，
				 * 即设定新的modelID
				 */
				if (!bean.getP17ModelID().equals(configData.getModelID())) {

					nextStep = false;
					// The model ID is written first. configData and the protocol's model type
					// change only after the device accepts it.
					dm = getHandler().set(".1.2.1.9", bean.getP17ModelID(), 4);

					if (dm) {

						configData.setModelID(bean.getP17ModelID());
						// 更新协议中的数据信息
						processor.getProtocol().setModelType(bean.getModelType());

						nextStep = true;

						// A new model also needs its plan written: type "10" sends the plan ID as
						// is, type "01" translates it, and any other type is finished once the
						// model write succeeds.
						if (bean.getModelType().equals("10")) {

							nextStep = false;
							boolean sep = getHandler().set(".1.2.14.51", bean.getP17PlanID(), 4);

							if (sep) {

								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}

						} else if (bean.getModelType().equals("01")) {

							nextStep = false;
							String planid = bean.getP17PlanID();

							// Type "01" sends a different device value than the requested plan:
							// "02" and "01" go out as "00", and "00" goes out as "01". configData
							// still stores the requested ID. Any other plan ID sends nothing and
							// leaves nextStep false.
							if (planid.equals("02")) {

								boolean sep = getHandler().set(".1.2.14.51", "00",
										4);

								if (sep) {
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}

							} else if (planid.equals("00")) {

								boolean sep = getHandler().set(".1.2.14.51", "01",
										4);

								if (sep) {
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}

							} else if (planid.equals("01")) {

								boolean sep = getHandler().set(".1.2.14.51", "00",
										4);

								if (sep) {
									configData.setPlanID(bean.getP17PlanID());
									nextStep = true;
								}

							}

						}

					}

					/** 
					 * 如果ModelId与上次相比没有变化，而PlanId发生了变化，
					 * 那么就只需要修改PlanId就可以了
					 */
				} else if (bean.getModelType().equals("10")) {

					// Same model, so only the plan is rewritten, by the same per-type rules as
					// above.
					if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {

						nextStep = false;
						boolean sep = getHandler().set(".1.2.14.51", bean.getP17PlanID(), 4);

						if (sep) {

							configData.setPlanID(bean.getP17PlanID());
							nextStep = true;
						}

					}

				} else if (bean.getModelType().equals("01")) {

					if (!bean.getP17PlanID().equalsIgnoreCase(configData.getPlanID())) {

						nextStep = false;
						String planid = bean.getP17PlanID();

						if (planid.equals("02")) {

							boolean sep = getHandler().set(".1.2.14.51", "00",
									4);

							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}

						} else if (planid.equals("00")) {

							boolean sep = getHandler().set(".1.2.14.51", "01",
									4);

							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}

						} else if (planid.equals("01")) {

							boolean sep = getHandler().set(".1.2.14.51", "00",
									4);

							if (sep) {
								configData.setPlanID(bean.getP17PlanID());
								nextStep = true;
							}

						}

					}

				}

				if (nextStep) {

					// Refreshes the processor's protocol and the shared protocolInfo and
					// machineInfo beans from the request. The device model number is the bean's
					// model ID modulo 50, so "51" gives 1 and "30" gives 30. A non-numeric ID
					// throws and clears nextStep.
					ProtocolInfo info = (ProtocolInfo) processor
							.getBeanBag().getBean("protocolInfo");
					// Machine Type change or not change
					processor.getProtocol().setMachineType(bean.getModelType());
					MachineInfo mach = (MachineInfo) processor.getBeanBag().getBean("machineInfo");
					processor.getProtocol().setModelofDevice(
							Integer.valueOf(bean.getModelID()) % 50);
					info.setProtocol(processor.getProtocol());
					
					mach.setMachineType(info.getMachineType());

				}

				// 标称电压变化时重新设定

				if (nextStep) {

					if (bean.getNominalVoltage() != (int) configData.getNominalVoltage()) {

						nextStep = false;
						// Voltage goes out as three zero-padded digits plus a trailing "0": 230
						// becomes "2300" and 48 becomes "0480".
						boolean v = getHandler().set(".1.2.2.8", String.format("%03d" , bean.getNominalVoltage()) + "0", 4);

						if (v) {

							configData.setNominalVoltage(bean.getNominalVoltage());
							nextStep = true;
						}

					}

				}

				// 标称频率变化时重新设定

				if (nextStep) {

					if ((int) bean.getNominalFreq() != (int) configData.getNominalFrequency()) {

						nextStep = false;

						// Frequency is truncated to an int and sent as plain digits, so 50.0
						// becomes "50".
						boolean f = getHandler().set(".1.2.2.4", (int) (bean.getNominalFreq()) + "", 4);

						if (f) {

							configData.setNominalFrequency(bean.getNominalFreq());
							nextStep = true;
						}
					}

				}

			} catch (Exception e) {

				// Any exception clears nextStep, so the settings block below does not run.
				nextStep = false;
				e.printStackTrace();
			}

		}

		if (nextStep) {

			// Reached with nextStep true either because no standby change was needed or because
			// every standby write succeeded. Each write below clears nextStep, restores it on
			// success and updates configData. The first failure therefore skips every remaining
			// write and becomes the return value. Model type "00" skips the charge settings.
			try {

				// charge related settings
				if (!bean.getModelType().equals("00")) {

					// With bchangePvPlan set, this write and the ones after it go out even when their
					// values match, but only while the earlier writes in the chain succeeded.
					if ((nextStep && (bean.getCheck_charge() != configData.getCheck_charge())) || bchangePvPlan)
					{
						nextStep = false;
						boolean eda = getHandler().set(".1.2.14.36", bean.getCheck_charge() + "", 4);

						if (eda) {

							configData.setCheck_charge((bean.getCheck_charge()));
							nextStep = true;
							
							if(bean.isCheck_charge_sync()){
								
								// Parallel units get the same value only when the bean's sync flag
								// is set, and only after the local write succeeded. Their results
								// never affect nextStep.
								syncExecuteControl(processor,".1.2.14.36", bean.getCheck_charge() + "", 4);
							}
						}
					}

					if (nextStep && ((bean.getCheck_acCharge() != configData.getCheck_acCharge()) || bchangePvPlan)) 
					{
						nextStep = false;
						boolean edb = getHandler().set(".1.2.14.37", bean.getCheck_acCharge() + "", 4);

						if (edb) {

							configData.setCheck_acCharge((bean.getCheck_acCharge()));
							nextStep = true;
							
							if(bean.isCheck_acCharge_sync()){
								
								syncExecuteControl(processor, ".1.2.14.37", bean.getCheck_acCharge() + "", 4);
							}
						}
					}

				}

				// PV feed-to-grid applies only to model type "10".
				if (bean.getModelType().equals("10") && nextStep)
				{

					if ((bean.getCheck_pvFeedGrid() != configData.getCheck_pvFeedGrid()) 
							|| bchangePvPlan) {

						nextStep = false;
						boolean edc = getHandler().set(".1.2.14.38", bean.getCheck_pvFeedGrid() + "",
								4);

						if (edc) {

							configData.setCheck_pvFeedGrid(bean.getCheck_pvFeedGrid());
							nextStep = true;
							
							if(bean.isCheck_pvFeedGrid_sync()){
								syncExecuteControl(processor, ".1.2.14.38", bean.getCheck_pvFeedGrid() + "", 4);
							}
						}
					}

				}

				// Plan "03" on type "10" skips both the battery discharge and the battery feed
				// settings. Type "01" gets the discharge settings but never the feed settings.
				String planid = bean.getP17PlanID();

				/**
				 * Check battery discharge related
				 */
				if ((bean.getModelType().equals("10") && !planid.equals("03"))
						|| bean.getModelType().equals("01")) {

					if (nextStep && ((bean.getCheck_batDisPvOn() != configData.getCheck_batDisPvOn()) || bchangePvPlan)) 
					{
						nextStep = false;
						boolean edd = getHandler().set(".1.2.14.39", bean.getCheck_batDisPvOn() + "", 4);

						if (edd) {
							configData.setCheck_batDisPvOn((bean.getCheck_batDisPvOn()));
							nextStep = true;
						}
					}

					if (nextStep && ((bean.getCheck_batDisPvLoss() != configData.getCheck_batDisPvLoss())
							|| bchangePvPlan)) {

						nextStep = false;
						boolean ede = getHandler().set(".1.2.14.40", bean.getCheck_batDisPvLoss() + "",
								4);

						if (ede) {

							configData.setCheck_batDisPvLoss((bean.getCheck_batDisPvLoss()));
							nextStep = true;
						}
					}

				}

				/**
				 * 
				 * Check battery feed related
				 */
				if ((bean.getModelType().equals("10") && !planid.equals("03"))) {

					if (nextStep && ((bean.getCheck_batFeedPvOn() != configData.getCheck_batFeedPvOn()) || bchangePvPlan))
					{
						nextStep = false;
						boolean edf = getHandler().set(".1.2.14.41", bean.getCheck_batFeedPvOn() + "", 4);

						if (edf) {
							configData.setCheck_batFeedPvOn((bean.getCheck_batFeedPvOn()));
							nextStep = true;
						}
					}

					if (nextStep && ((bean.getCheck_batFeedPvLoss() != configData.getCheck_batFeedPvLoss())
							|| bchangePvPlan)) {

						nextStep = false;
						boolean edg = getHandler().set(".1.2.14.42", bean.getCheck_batFeedPvLoss() + "",
								4);

						if (edg) {

							configData.setCheck_batFeedPvLoss((bean.getCheck_batFeedPvLoss()));
							nextStep = true;
						}
					}
				}

				/**
				 * ac charge
				 */
				if (bean.getCheck_acCharge() == 1)
				{

					// Everything from here to the end of the block runs only when AC charging is
					// requested as 1, and that includes the AC output window further down.
					if (nextStep) {

						// ac charge 
						if (bean.getAcctParams() == 2) {

							// With acctParams 2 a single window is sent as the start and end
							// strings joined with no separator. Otherwise two windows go out as
							// four joined strings.
							if (!bean.getAcChargingStartTime().equals(configData.getAcChargeStartTime())
									|| !bean.getAcChargingEndTime().equals(configData.getAcChargeEndTime()))
							{
								nextStep = false;
								String value = bean.getAcChargingStartTime() + "" + bean.getAcChargingEndTime();
								boolean acct = getHandler().set(".1.2.14.53", value, 7);

								if (acct) {
									nextStep = true;
									configData.setAcChargeStartTime(bean.getAcChargingStartTime());
									configData.setAcChargeEndTime(bean.getAcChargingEndTime());
									
									if(bean.isAcCharging_sync()){
										
										syncExecuteControl(processor, ".1.2.14.53", bean.getAcChargingStartTime() + "" + bean.getAcChargingEndTime(), 7);
									}
								}
								System.out.println("1-nextStep=" + nextStep);
							}

						} else {

							// A difference in any one of the four strings resends both windows
							// together.
							if (!bean.getAcChargingStartTime().equals(configData.getAcChargeStartTime())
									|| !bean.getAcChargingEndTime().equals(configData.getAcChargeEndTime())
									|| !bean.getAcChargingStartTime2().equals(configData.getAcChargeStartTime2())
									|| !bean.getAcChargingEndTime2().equals(configData.getAcChargeEndTime2())) {

								nextStep = false;
								boolean acct = getHandler().set(".1.2.14.53",
										bean.getAcChargingStartTime() + "" + 
								bean.getAcChargingEndTime() + "" + bean.getAcChargingStartTime2() + "" + bean.getAcChargingEndTime2(),
										7);

								if (acct) {
									nextStep = true;
									configData.setAcChargeStartTime(bean.getAcChargingStartTime());
									configData.setAcChargeEndTime(bean.getAcChargingEndTime());
									configData.setAcChargeStartTime2(bean.getAcChargingStartTime2());
									configData.setAcChargeEndTime2(bean.getAcChargingEndTime2());
									
									if(bean.isAcCharging_sync()){
										
										syncExecuteControl(processor, ".1.2.14.53",	bean.getAcChargingStartTime() + "" 
												+ bean.getAcChargingEndTime() + "" + bean.getAcChargingStartTime2() + "" + bean.getAcChargingEndTime2(),
												7);
									}
								}
								System.out.println("2-nextStep=" + nextStep);
							}

						}

					}

					{

						if (nextStep && ((!bean.getAcChargingStartTime().equals(configData.getAcChargeStartTime()))
								|| (!bean.getAcChargingEndTime().equals(configData.getAcChargeEndTime())))) 
						{
							nextStep = false;

							boolean acct = getHandler().set(".1.2.14.53", 
									bean.getAcChargingStartTime() + "" + bean.getAcChargingEndTime(), 7);

							if (acct) {
								nextStep = true;
								configData.setAcChargeStartTime(bean.getAcChargingStartTime());
								configData.setAcChargeEndTime(bean.getAcChargingEndTime());
								
								if(bean.isAcCharging_sync()){
									
									syncExecuteControl(processor, ".1.2.14.53",	bean.getAcChargingStartTime() + "" + bean.getAcChargingEndTime(), 7);								}
							}
							
							System.out.println("3-nextStep=" + nextStep);
						}
					}

					{
						// set ac charge limit volt
						{
							if (nextStep) {

								// The limit switch is written before the limit voltage, so a
								// failure here skips the voltage write.
								if (bean.getCheck_acChargeLimit() != configData.getCheck_acChargeLimit()) {

									nextStep = false;
									boolean accb1 = getHandler().set(".1.2.14.59",
											bean.getCheck_acChargeLimit() + "", 4);

									if (accb1) {
										nextStep = true;
										configData.setCheck_acChargeLimit(bean.getCheck_acChargeLimit());
										
										if(bean.isAcChargeLimitVol_sync()){
											
											syncExecuteControl(processor, ".1.2.14.59", bean.getCheck_acChargeLimit() + "", 4);
										}
									}
								}

								if (nextStep && (bean.getAcChargeLimitVol() != configData.getAcChargeLimitVol())) {

									boolean accb2 = false;

									nextStep = true;

									// The voltage goes out in tenths with at least three digits,
									// so 48.0 becomes "480". A value of 40 or less is not written:
									// accb2 stays false, which ends the chain and makes the method
									// return false.
									if( (bean.getAcChargeLimitVol()>40))
									{

										accb2 = getHandler().set(".1.2.14.60", "" + 
												String.format("%03d" , (int)(bean.getAcChargeLimitVol()*10)), 4);
									}

									nextStep = false;
									if (accb2) {

										nextStep = true;
										configData.setAcChargeLimitVol(bean.getAcChargeLimitVol());
										
										if(bean.isAcChargeLimitVol_sync()){
											
											syncExecuteControl(processor, ".1.2.14.60", "" + 
													String.format("%04d" , (int)(bean.getAcChargeLimitVol()*10)), 4);
										}
									}
									System.out.println("5-nextStep=" + nextStep);
								}
							}
						}

					}

					// AC Out 
					if(!bean.getModelType().equals("00")){
						
						// Model type "00" never gets here. The window is sent as start and end
						// joined, only when either of them differs.
						if(nextStep && (!bean.getAcOutputStartTime().equals(configData.getAcOutputStartTime()) 
								|| !bean.getAcOutputEndTime().equals(configData.getAcOutputEndTime())))
									{

										nextStep = false;
										boolean aclt = getHandler().set(".1.2.14.52", 
												bean.getAcOutputStartTime() + "" + bean.getAcOutputEndTime(), 7);

										if (aclt) {
											nextStep = true;
											configData.setAcOutputStartTime(bean.getAcOutputStartTime());
											configData.setAcOutputEndTime(bean.getAcOutputEndTime());
											
											if(bean.isAcOutput_sync()){
												
												syncExecuteControl(processor, ".1.2.14.52", bean.getAcOutputStartTime() + "" + bean.getAcOutputEndTime(), 7);
											}
										}
										System.out.println("6-nextStep=" + nextStep);
									}

					}

				}

			} catch (Exception e) {
				// The method returns false here, but configData keeps the updates already made for
				// writes that succeeded before the exception.
				nextStep = false;
				e.printStackTrace();
			}

		}

		return nextStep;
	}

	/**
	 * Sent in tenths, truncated toward zero: -3.5 becomes "-35" and 1.25 becomes "12".
	 */
	public boolean setBatTptCompensate(double tptCompensate) {

		boolean result = true;
		try {
			int value = (int) (tptCompensate * 10);

			result = getHandler().set(".1.2.14.73", value + "", 4);
		} catch (Exception e) {

			result = false;
		}
		return result;
	}

	@Override
	public boolean setBatDischargeMaxCurrentInHybridMode(double value) {

		boolean result = true;
		try {

			// The value is sent in tenths, so 12.5 is sent as 125.
			result = getHandler().set(".1.2.14.78", (int) (value * 10) + "", 4);
		} catch (Exception e) {

			result = false;
		}
		return result;
	}

	@Override
	public boolean setLiFeBattery(boolean isLiFe) {

		boolean result = false;
		try {
			// An exception is swallowed, so the method returns false without printing anything.
			result = getHandler().set(".1.2.14.70", isLiFe ? "1" : "0", 4);
		} catch (Exception e) {

		}
		return result;
	}

	@Override
	public boolean setMaxPowerFeedingGrid(double value) {
		boolean result = false;
		// Fractions are dropped, so 1500.9 is sent as "1500".
		int mibValue = (int) value;
		try {
			result = getHandler().set(".1.2.14.50", mibValue + "", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setMaxChargingVoltage(double value) {
		boolean result = false;
		// This voltage and the ones in the next four setters go out in tenths, truncated, so 54.5
		// becomes "545".
		int mibValue = (int) (value * 10);

		try {
			result = getHandler().set(".1.2.14.33", mibValue + "", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setFloatingVoltage(double value) {
		boolean result = false;
		int mibValue = (int) (value * 10);
		try {
			result = getHandler().set(".1.2.14.64", mibValue + "", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setCutoffVolGridOn(double value) {
		boolean result = false;
		int mibValue = (int) (value * 10);

		try {
			result = getHandler().set(".1.2.14.68", mibValue + "", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setRecoverVolGridOn(double value) {
		boolean result = false;
		int mibValue = (int) (value * 10);

		try {
			result = getHandler().set(".1.2.14.69", mibValue + "", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setCutoffVolGridLoss(double value) {
		boolean result = false;
		int mibValue = (int) (value * 10);

		try {
			result = getHandler().set(".1.2.14.66", mibValue + "", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setRecoverVolGridLoss(double value) {
		boolean result = false;
		int mibValue = (int) (value * 10);

		try {
			result = getHandler().set(".1.2.14.67", mibValue + "", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setGridPowerDeviation(double value) {
		boolean result = false;

		try {
			// The sign goes first: "0" for a negative value, "1" for zero or positive. The
			// truncated magnitude follows only if the sign write succeeded, so -150.7 sends "0"
			// and then "150".
			if (value < 0) {
				result = getHandler().set(".1.2.14.76", 0 + "", 4);
				value = Math.abs(value);
			} else {
				result = getHandler().set(".1.2.14.76", 1 + "", 4);
			}

			if (result) {

				result = getHandler().set(".1.2.14.77", (int) value + "", 4);

			}

		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * set Li battery min current, recover voltage and time
	 */
	@Override
	public boolean setLiBatterySetting(double mincurrent, double recovervoltage, double time) {

		boolean result = false;
		boolean mincurrent_ret = false;
		boolean time_ret = false;
		boolean recovervoltage_ret = false;
		// All three writes are tried in turn even if one returns false; only an exception stops
		// the rest. Current and recovery voltage go out in tenths and time is truncated, so 2.5,
		// 54.5 and 30.9 send "25", "545" and "30".
		try {
			mincurrent_ret = getHandler().set(".1.2.14.47", (int) (mincurrent * 10) + "", 4);
			time_ret = getHandler().set(".1.2.14.48", ((int) time) + "", 4);
			recovervoltage_ret = getHandler().set(".1.2.14.65", ((int) (recovervoltage * 10)) + "", 4);
		} catch (Exception e) {
			result = false;
		}

		// The result is true only when all three writes succeeded; an earlier success is not
		// rolled back.
		if (mincurrent_ret && time_ret && recovervoltage_ret) {

			result = true;

		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Remote turn on
	 */
	@Override
	public boolean remoteTurnOn() {

		boolean result = false;
		try {
			// Turn on and turn off write the same OID and differ only in the value.
			result = getHandler().set(".1.2.11.6", "1", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Remote turn off
	 */
	@Override
	public boolean remoteTurnOff() {

		boolean result = false;
		try {
			result = getHandler().set(".1.2.11.6", "0", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public boolean activeLiFeBattery() {

		boolean result = false;

		try {
			// Only ever writes "1" to this OID, and any failure returns false silently.
			result = getHandler().set(".1.2.14.58", "1", 4);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean setFeedinPowerFactor(double value) {
		boolean result = false;

		// The factor is rounded to hundredths: 0.95 becomes 95 and 1.0 becomes 100. A negative
		// factor adds 100 to its magnitude, so -0.9 becomes 190. setModelChange relies on 100
		// meaning 1.0.
		value = Math.round(value * 100d);
		int mibValue;

		if (value < 0) {

			value = Math.abs(value);
			mibValue = (int) value + 100;

		} else {

			mibValue = (int) value;
		}
		try {
			result = getHandler().set(".1.2.14.79", mibValue + "", 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerR(double value) {

		boolean result = true;

		try {

			// The R, S and T calibration setters each write one OID with the value truncated to an
			// int.
			result = getHandler().set(".1.2.14.81", (int) value + "", 4);
		} catch (Exception ex) {

			result = false;
		}

		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerS(double value) {

		boolean result = true;

		try {

			result = getHandler().set(".1.2.14.82", (int) value + "", 4);
		} catch (Exception ex) {

			result = false;
		}

		return result;
	}

	@Override
	public boolean setFeedingGridCalibrationPowerT(double value) {

		boolean result = true;

		try {

			result = getHandler().set(".1.2.14.83", (int) value + "", 4);
		} catch (Exception ex) {

			result = false;
		}

		return result;
	}

	public boolean setAAPF(int startPercentage, double minmumPFvalue, boolean isEnabled) {

		boolean result = false;

		try {

			// Start percentage, minimum factor and enable flag are written in that order, each
			// only if the previous write succeeded.
			result = getHandler().set(".1.2.14.84", startPercentage + "", 4);

			if (result) {

				// The sign is dropped, and the value is encoded like a negative factor in
				// setFeedinPowerFactor but truncated instead of rounded, so 0.9 and -0.9 both send
				// 190.
				minmumPFvalue = Math.abs(minmumPFvalue);
				int pfValue = (int) (minmumPFvalue * 100 + 100d);
				result = getHandler().set(".1.2.14.85", pfValue + "", 4);
			}

			if (result) {

				int enableOrNot = isEnabled ? 1 : 0;

				result = getHandler().set(".1.2.14.75", enableOrNot + "", 4);
			}

		} catch (Exception e) {

			e.printStackTrace();
			result = false;
		}

		return result;
	}

	public boolean setEPS(double batCutOffMainOutputVol, double batReConnectedMainOutputVol, boolean isEnabled) {

		boolean result = false;

		try {

			// Cut-off voltage, reconnect voltage and enable flag go out in that order, each only
			// after the previous write succeeded. Voltages are in tenths, so 48.5 becomes "485". A
			// partial failure leaves the earlier values on the device.
			int pValue = (int) (batCutOffMainOutputVol * 10);
			result = getHandler().set(".1.2.14.87", pValue + "", 4);

			if (result) {

				pValue = (int) (batReConnectedMainOutputVol * 10);
				result = getHandler().set(".1.2.14.88", pValue + "", 4);
			}

			if (result) {

				int enableOrNot = isEnabled ? 1 : 0;
				result = getHandler().set(".1.2.14.86", enableOrNot + "", 4);
			}

		} catch (Exception e) {

			e.printStackTrace();

			result = false;
		}

		return result;
	}
	
	// 对其他并机输出的设备执行相同的设定
	private void syncExecuteControl(AbstractProcessor processor, String oid, String para, int dataType){
		
		// Works on a copy of the processor map and skips null entries and the processor that made
		// the local change. Each other processor queries its capability again before its
		// parallel-output flag is read, so every sync costs one query per processor on top of the
		// write.
		Map<String, AbstractProcessor> map = GlobalProcessors.getProcessorMapCopy();
		
		for (AbstractProcessor process : map.values()) {

			if(process != null && process != processor){
				
				process.queryCapability();
				Capability capability = (Capability) process.getBeanBag().getBean("capability");
				
				if(capability.isParallelOutput()){
				
					SNMPHandler handler = (SNMPHandler)process.getHandler();
					
					if(handler == null){
					
						continue;
					
					}else{
					
						try {
							
							// A peer's write error is only printed, so one failing peer neither
							// stops the loop nor changes the caller's result.
							handler.set(oid, para, dataType);
						
						} catch (Exception e) {
						
							e.printStackTrace();
						
						}
					}
					
				}else{
				
					continue;
				}
				
			}else{
			
				continue;
			}
		}
		
	}
}
