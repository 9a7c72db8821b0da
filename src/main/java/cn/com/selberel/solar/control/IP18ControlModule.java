/*
 * Declares the P18 setting operations that a control module offers, each returning a boolean
 * success flag. Voltages and currents are passed as doubles, and any conversion to the protocol
 * format is left to the implementing class.
 */
package cn.com.selberel.solar.control;

public interface IP18ControlModule {
	
	public boolean setPF();
	public boolean setCapability(String key,boolean enable);
	public boolean setMCHGV(double CV,double Floating);
	public boolean setPSDV(double cutoff);
	public boolean setPCP(int parallel,int type);
	public boolean setPSP(int parallel);
	public boolean setPOP(int para);
	public boolean setPGR(int para);
	public boolean setPBT(int parallel);
	public boolean setPOPM(int parallel,int mode);
	
	public boolean setF(double value);
	public boolean setV(double value);
	public boolean setBUCD(double charged,double discharged);
	/**
	 * The first argument selects the parallel unit and the second is the current for it.
	 */
	public boolean setMCHGC(int parallel,double current);
	public boolean setMUCHGC(int parallel,double current);
	
	public boolean setCurrentTime(String time);

	/**
	 * Both times are passed as strings, and this interface fixes no format for them.
	 */
	public boolean setACCT(String time1, String time2);
	public boolean setACLT(String time1, String time2);
	public boolean setRS(String value);

}
