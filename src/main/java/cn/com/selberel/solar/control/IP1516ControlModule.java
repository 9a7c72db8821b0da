package cn.com.selberel.solar.control;

/**
 * Setters implemented by P15ModbusControlModule. There, each returns false instead of throwing
 * when the write, its read-back or a password check fails.
 */
public interface IP1516ControlModule {

	
	public boolean setPF() ;

	public boolean selfTest() ;

	public boolean epoOn();

	public boolean epoOff();
	
	/**
	 * P16: PV Numbers:
	 * @param serialno password
	 * @param value
	 * @return
	 */
	public boolean setPVN(String serialno,int value) ;

	public boolean setFTST(double value) ;

	/**
	 * x is a single capability letter. P15ModbusControlModule writes nothing for a letter it does
	 * not know, yet still reports success.
	 */
	public boolean setCapability(String x,boolean isEnable);
	
	public  boolean setGOLF(double value);
	
	public boolean setGOHF(double value);
	
	public  boolean setGOLV(double value);
	
	public  boolean setGOHV(double value) ;
	
	public  boolean setOPMP(double value);
	
	public  boolean setGPMP(double value);
	
	
	public  boolean setPVIPHV(double value);
	
	public boolean setPVIPLV(double value);


	public  boolean setLCD(String value);
	
	public  boolean setGridWaittime(double value);
	
	/**
	 * Set the high voltage of battery protective voltage setting point
	 * P16: GILTHV
	 * @param serialno password
	 * @param value
	 * @return
	 */
	
	public  boolean setGILTHV(String serialno,int value);
	
	
	/**
	 * P16: GILTHV
	 * @param value
	 * @return
	 */
	public  boolean setGILTHV(double value);
	
	
	/**
	 * P16：MTSV
	 * @param serialno
	 * @param value mppt low voltage
	 * @return
	 */
	public  boolean setMPPTLV(String serialno,int value);
	
	/**
	 * P16：MTSV
	 * @param serialno
	 * @param value mppt high voltage
	 * @return
	 */
	public  boolean setMPPTHV(String serialno,int value);
	

	
	public  boolean setMPPTLV(double value);
	
	public  boolean setMPPTHV(double value);

	
	public  boolean setCurrentTime(String time);
	
	public  boolean setPassword(String oldpwd,String newpwd);

	// the battery count of the P17 COM/USB module; the other modules have no such command
	default boolean setBTNUM(double value) {
		return false;
	}
	
}
