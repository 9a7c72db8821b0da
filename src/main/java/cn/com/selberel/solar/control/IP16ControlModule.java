/*
 * Declares the control operations a P16 module exposes: battery tests, remote on and off, shutdown
 * scheduling, battery and charging limits, grid-feeding limits and calibration, and mode changes,
 * each reporting a boolean. Every implementing module must supply the abstract methods. The
 * default methods at the end return false, so a module that lacks those commands needs no code for
 * them.
 */
package cn.com.selberel.solar.control;

import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.ModelPlanBean;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;

public interface IP16ControlModule {

	public boolean tenSencondsBatteryTestCtrl();

	public boolean testSpecifiedTime(int specifiedTime);

	public boolean remoteTurnOn();

	public boolean remoteTurnOff();
	
	
	public boolean setLiFeBattery(boolean isOn) ;
	
	public boolean activeLiFeBattery() ;
	
	public boolean testUntilBatteryLow();

	
	

	public boolean shutdown(int shutdownTime);

	public boolean shutdownRestore(int shutdownTime, int restoreTime);

	public boolean cancelShutdown();

	public boolean cancelTest();

	public boolean setBatteryPieceNumber(int batteryPieceNumber);
	
	public boolean setBatteryGroupNumber(int batteryGroupNumber);

	public  boolean setChargingcurrent(int chargingCurrent);
	
	public  boolean setMaxChargingCurrent(double maxChargingCurrent);
	
	public boolean setMaxAcChargingCurrent(double maxAcChargingCurrent)	;
	
	public  boolean setMaxChargingVoltage(double chargingVoltage);
	
	public  boolean setFloatingVoltage(double floatingVoltage);
	
	
	
	/**
	 * Sets both cutoff voltages in one call. setCutoffVolGridOn and setCutoffVolGridLoss below
	 * each set one of them alone; setRecoverVoltage pairs the same way with the two setRecoverVol
	 * methods.
	 */
	public  boolean setCutoffVoltage(double cutoffVoltage,double gridCutoffVoltage);
	
	public  boolean setBatteryVoltageAdjust(int valueIn);
	
	public  boolean setBatteryVoltageSampling(int valueIn);
	
	public  boolean setOutputRatingV(int valueIn);
	
	public boolean setChargingTimeH(String hTime);
	
	public boolean setChargingTimeL(String lTime);

	/**
	 * @param valueIn
	 *            kw
	 * @return
	 */
	public  boolean setMaxPowerFeedingGrid(double valueIn);

	public  boolean setRecoverVoltage(double recoverVoltage, double gridRecoverVoltage);

	
	public  boolean setCutoffVolGridOn(double volGridOn);

	public  boolean setCutoffVolGridLoss(double volGridLoss);

	public  boolean setRecoverVolGridOn(double volGridOn);

	public  boolean setRecoverVolGridLoss(double volGridLoss);

	public boolean setLiBatterySetting(double cutoffVobattery, double recoveryVobattery, double overVobattery);

	
	/**
	 * Overloaded by the default setModelChange at the end, which takes an IProtocol where this one
	 * takes an AbstractProcessor. Java picks between them by the static type of the third
	 * argument, so a call with an IProtocol reaches the default and gets false unless the module
	 * overrides it.
	 */
	public boolean setModelChange(ModelPlanBean modelPlan,ConfigData configData,AbstractProcessor processor);
	


	
	/**
	 * @param gridPowerDeviation
	 *            Deviation percentage of grid power.
	 * @return
	 */
	public boolean setGridPowerDeviation(double gridPowerDeviation);


	/**
	 *P16 GCR
	 * 
	 * @param valueGCR
	 *            kW
	 * @return
	 */
	public boolean setFeedingGridCalibrationPowerR(double valueGCR);

	/**
	 * P16 GCS
	 * 
	 * @param valueGCS
	 *            kW
	 * @return
	 */
	public boolean setFeedingGridCalibrationPowerS(double valueGCS);

	/**
	 * P16 GCT
	 * 
	 * @param valueGCT
	 *            kW
	 * @return
	 */
	public boolean setFeedingGridCalibrationPowerT(double valueGCT);

	// The setters below are the COM/USB modules' (P16ComUSBControlModule); the other modules have
	// no such command.
	default boolean setLCD(String value) {
		// A class implementing both this interface and IP1516ControlModule, which declares
		// setLCD(String) without a body, must override setLCD itself. Java rejects inheriting this
		// default alongside that abstract declaration.
		return false;
	}

	/**
	 * Separate from the abstract setOutputRatingV above, which every module must implement. Only
	 * this default variant may be left returning false.
	 */
	default boolean setOutputRatingVoltage(int value) {
		return false;
	}

	default boolean setFeefInReactivePower(double value) {
		return false;
	}

	default boolean setBDRWF(String isFull) {
		return false;
	}

	default boolean setModelChange(ModelPlanBean bean, ConfigData configData, IProtocol protocol) {
		return false;
	}

}
