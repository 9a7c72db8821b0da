/*
 * Reads and writes SNMP values for one device IP through an SnmpUtil, choosing v3 or v2 from the
 * configuration, or a plain SnmpUtil in the two-argument constructor. Each get, table or set call
 * adds one of two enterprise prefixes to a relative OID and runs under the object's monitor. It
 * then counts consecutive failures, and five in a row close the notify processor. initOidType
 * picks the prefix from the device's system description, and the typed getters build on get.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.snmp4j.SNMPConfig;
import cn.com.selberel.solar.snmp4j.SnmpUtil;
import cn.com.selberel.solar.snmp4j.SnmpUtilV2;
import cn.com.selberel.solar.snmp4j.SnmpUtilV3;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.util.StrConvert;
import cn.com.selberel.util.VolUtil;

import java.io.IOException;
import java.util.List;



public class SNMPHandler implements ICommunicateDevice
{


	/**
	 * The MIB-2 system description OID, queried without any prefix.
	 */
	private static String commonOid = "1.3.6.1.2.1.1.1";
	private static String prefixOid = ".1.3.6.1.4.1.21111";

	private static String snmpProPrefixOid = ".1.3.6.1.4.1.43943";

	private SnmpUtil _snmp;
	private String _snmpIP;
	/**
	 * Consecutive failures that close the notify processor.
	 */
	private static int TRY_COUNT = 5;

	private int _errorcount = 0;

	private boolean useSnmpProOid = false;
	
	/**
	 * A success resets the streak; once it reaches five, every further failure calls close again.
	 */
	private void countErrorandNotifyProcesser(boolean success)
	{
		if (success)
		{
			_errorcount = 0;
		} else
		{
			_errorcount++;
		}
		if (_errorcount >= TRY_COUNT)
		{
			if (notifyProcesser != null)
			{
				System.out.println("notifyProcesser.close");
				GlobalProcessors.logger.info("SNMPHandler close");
				notifyProcesser.close();
			}
		}
	}

	/**
	 * An IOException is only printed, so the handler is still created, but _snmpIP stays null.
	 */
	public SNMPHandler(String ip, int port)
	{
		try
		{
			_snmp = new SnmpUtil();
			_snmp.initComm(ip, port);
			_snmpIP = ip;
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public SNMPHandler(String ip, int port, SNMPConfig snmpConfig) {
		try {
			
			// snmpConfig must not be null.
			if(snmpConfig.isV3())
			{
				this._snmp = new SnmpUtilV3(snmpConfig);
			}
			else
			{
				this._snmp = new SnmpUtilV2();
			}
			
			_snmp.initComm(ip, port);
			_snmpIP = ip;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain concatenation, so the relative OID must start with a dot: ".1.2.1.4" becomes
	 * ".1.3.6.1.4.1.21111.1.2.1.4", or the 43943 form when the pro prefix is in use.
	 */
	private String getOID(String oid)
	{
		if (useSnmpProOid)
		{
			oid = snmpProPrefixOid + oid;
		} else
		{
			oid = prefixOid + oid;
		}

		return oid;
	}

	/**
	 * Exceptions are printed and swallowed, so a failure returns null and counts toward the close
	 * limit.
	 */
	public List<Object> getTable(String oid) throws Exception
	{
		oid = getOID(oid);
		List<Object> list = null;
		boolean result = false;
		try
		{
			synchronized (this)
			{
				list = _snmp.getTable(oid);
				result = true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (!result)
			{
				GlobalProcessors.logger.info("get result false,oid=" + oid);
			}
			countErrorandNotifyProcesser(result);
		}
		return list;
	}

	public static void main(String args[])
	{
		SNMPHandler handler = new SNMPHandler("192.168.140.53", 161);
		String oid = ".1.2.4.7";
		String value = "";
		while (true)
		{
			value = handler.get(oid).toString();
			System.out.println("value=" + value);
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * As with getTable, any failure returns null rather than throwing.
	 */
	public Object get(String oid)
	{
		oid = getOID(oid);
		System.out.println("oid=" + oid);
		Object obj = null;
		boolean result = false;
		try
		{
			synchronized (this)
			{
				obj = _snmp.get(oid);
				System.out.println("obj=" + obj);
				result = true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			if (!result)
			{
				GlobalProcessors.logger.info("get result false,oid=" + oid);
			}
			countErrorandNotifyProcesser(result);
		}
		return obj;
	}

	public String getString(String oid)
	{
		Object obj = get(oid);
		if (obj == null)
			return "";
		return obj.toString();
	}

	/**
	 * A null from get throws inside the try, so a missing value gives 0; get has already counted
	 * that failure.
	 */
	public double getDouble(String oid) {

		double value = 0;
		try {
			Object midValue = get(oid);
			value = VolUtil.parseDouble(midValue.toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * A null reply makes toString throw, and that is caught, giving "".
	 */
	public String getSerialNo() {
		String serialno;
		try {
			serialno = this.get(".1.2.1.4").toString();
		} catch (Exception e) {
			
			serialno="";
		}
		return serialno;
	}

	public int getInt(String oid) throws Exception
	{
		String strValue = getString(oid);
		return StrConvert.toInteger(strValue);
	}

	/**
	 * Unlike get, exceptions reach the caller, but the finally block still counts them. The
	 * returned value is the device's result; execOK only means that no exception occurred.
	 */
	public boolean set(String oid, String value, int dataType) throws Exception
	{
		oid = getOID(oid);
		boolean result = false;
		boolean execOK = false;
		try
		{
			synchronized (this)
			{
				result = _snmp.set(oid, value, dataType);
				execOK = true;
			}
		} finally
		{
			if (!execOK)
			{
				System.out.println("set--execOK\u6267\u884cOK=" + execOK);
			}
			countErrorandNotifyProcesser(execOK);
		}
		return result;
	}

	/**
	 * Same counting as set, but it returns the integer state from setReturnState.
	 */
	public int setReturnState(String oid, String value, int dataType) throws Exception
	{
		oid = getOID(oid);
		int result = 0;
		boolean execOK = false;
		try
		{
			synchronized (this)
			{
				result = _snmp.setReturnState(oid, value, dataType);
				execOK = true;
			}
		} finally
		{
			countErrorandNotifyProcesser(execOK);
		}
		return result;
	}

	@Override
	public String getDeviceName()
	{
		return _snmpIP;
	}

	/**
	 * Synchronized, so it waits for any request still running on this object.
	 */
	@Override
	public synchronized void close()
	{
		try
		{
			_snmp.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	protected AbstractProcessor notifyProcesser;

	@Override
	public void setNotifyProcess(AbstractProcessor process)
	{
		notifyProcesser = process;
	}

	/**
	 * Runs without a prefix and without failure counting. A description starting with "Linux"
	 * selects the 43943 prefix; any other reply, or no reply, selects 21111. Call it before
	 * prefixed requests so they go to the right subtree.
	 */
	public boolean initOidType()
	{
		Object obj = null;
		try
		{
			synchronized (this)
			{
				obj = _snmp.get(commonOid);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		useSnmpProOid = false;
		if (obj != null)
		{
			String str = obj.toString();
			if (str.startsWith("Linux"))
			{
				useSnmpProOid = true;
			}
		}
		return useSnmpProOid;
	}

	public boolean isUseSnmpProOid()
	{
		return useSnmpProOid;
	}

	public void setUseSnmpProOid(boolean useSnmpProOid)
	{
		this.useSnmpProOid = useSnmpProOid;
	}

}
