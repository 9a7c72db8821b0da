/*
 * Declares the control commands a P90 device accepts; each returns true on success, and the two
 * classes below send them as serial/USB text commands or as SNMP sets.
 */
package cn.com.selberel.solar.control;

public interface IP90ControlModule {

	public boolean setTP();

	public boolean setShutdown(String para1, String para2);

	public boolean setSR(String para1, String para2, int para3);

	public boolean setCancelShutdown(String para1);

	public boolean setPSM(String para1, double para2);

	public boolean setPSM(String para1, int para2, int para3, int para4, double para5);

	public boolean setPF();
	
	
}
