/*
 * Wraps an SNMP v2 or v3 client, picked from SNMPConfig, for one device address, and turns
 * relative OIDs into full ones under one of two enterprise roots. get, getTable and set pass their
 * OID through getOID before reaching the client. Each outcome of these three feeds one
 * consecutive-failure counter, which closes the attached processor once it reaches three. The root
 * flag starts false, so relative OIDs use the 21111 root until initOidType or setUseSnmpProOid
 * changes it.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.snmp4j.SNMPConfig;
import cn.com.selberel.solar.snmp4j.SnmpUtil;
import cn.com.selberel.solar.snmp4j.SnmpUtilV2;
import cn.com.selberel.solar.snmp4j.SnmpUtilV3;
import cn.com.selberel.solar.util.VolUtil;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

public class SNMPHandler implements ICommunicateDevice {
    private static final Logger logger = Logger.getLogger(SNMPHandler.class);
    public final static String commonOid = "1.3.6.1.2.1.1.1"; //using for getting description
    
    /*
     * 设备OID前缀，由initOidType根据设备描述选择
     */
    public final static String prefixOid = "1.3.6.1.4.1.21111";
    
    public final static String snmpProPrefixOid = "1.3.6.1.4.1.43943";
    
    /**
     * getOID reads this on every call, so changing it affects each later relative OID.
     */
    private boolean useSnmpProOid = false;
    
	private SnmpUtil _snmp;
	private String _snmpIP;
	
	protected AbstractProcessor notifyProcesser;	
	/**
	 * Any success resets this, so only an unbroken run of failures reaches the closing threshold
	 * of three.
	 */
	private int _errorcount =0;//通讯连续错误次数
	
	/**
	 * If initComm throws IOException, the trace is printed and _snmpIP stays null, so
	 * getDeviceName then returns null.
	 */
	public SNMPHandler(String ip, int port, SNMPConfig snmpConfig) {
		try {
			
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
	 * 线程安全的表处理函数
	 * @param oid
	 * @return 表数据
	 * @throws Exception 
	 */
	public List<Object> getTable(String oid) throws Exception {
		/*
		 * to sync the read and write
		 */	
		List<Object> list =null;
		// Set only after the client returns, so the finally block counts a thrown exception as a
		// failure while the exception still reaches the caller.
		boolean result = false;
		oid = this.getOID(oid);
		try{
			synchronized(this){
				list = this._snmp.getTable(oid);
				result = true;
			}
		}finally{
			//如果抛出异常，则统计通讯错误次数
			this.countErrorandNotifyProcesser(result);
		}
		return list;
	}

	
	/**
	 * 读取函数，出错时返回空串
	 * @param oid
	 */
	public String get(String oid) {
		// Any failure is logged, counted and turned into "". A success resets the count, as in
		// getTable and set.
		try {
                oid = this.getOID(oid);
				// Unlike getTable and set, this client call runs without holding the object's
				// lock.
				String result = this._snmp.get(oid).toString();
				this.countErrorandNotifyProcesser(true);
				if (result != null) {
					return result;
				} else {
					return "";
				}
		} catch (Exception e) {
			logger.info(new StringBuilder(String.valueOf(oid)).append(":").append(e.getMessage()).toString());
			this.countErrorandNotifyProcesser(false);
		}
		return "";
	}

	public double getDouble(String oid) {

		double value = 0;
		try {
			Object midValue = get(oid);
			// get returns "" on failure; if parsing throws, the trace is printed and 0 stays the
			// result.
			value = VolUtil.parseDouble(midValue.toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public int getInt(String oid) {

		int value = 0;
		try {
			Object midValue = get(oid);
			value = VolUtil.parseInt(midValue.toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * 线程安全的写数据
	 * 
	 * @param oid
	 * @param value
	 * @param dataType
	 * @throws Exception 
	 */
	public boolean set(String oid, String value, int dataType)throws Exception{
		/*
		 * to sync the read and write
		 */
		boolean result =false;
		boolean execOK =false; 
		oid = this.getOID(oid);
		try{
			synchronized(this){
				result = this._snmp.set(oid,value,dataType);
				execOK = true;
			}
		}finally{
			this.countErrorandNotifyProcesser(execOK);
		}
			
		return result;
	}

	@Override
	public String getDeviceName() {
		return this._snmpIP;
	}

	@Override
	public void close() {
		try {
			this._snmp.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setNotifyProcess(AbstractProcessor process) {
		this.notifyProcesser = process;		
	}

	private void countErrorandNotifyProcesser(boolean success) {
		if(success){
			this._errorcount=0;//一旦成功，就恢复错误计数器
		}else{
			this._errorcount++;
		}
		
		// From the third consecutive failure on, each further failure calls close again, because
		// the count keeps rising until a success resets it.
		if(this._errorcount>=3&&this.notifyProcesser!=null)
			this.notifyProcesser.close(); 
		
	}

	public String getSerialNo() {
		String serialno;
		try {
			// get adds the root, so with the flag false this reads 1.3.6.1.4.1.21111.1.2.1.4; a
			// failed read yields "".
			serialno = this.get(".1.2.1.4").toString();
		} catch (Exception e) {
			
			serialno="";
		}
		return serialno;
	}
	
	public boolean initOidType()
	{
	    Object obj =null;
	    try{
	    synchronized (this)
        {
	        obj = this._snmp.get(commonOid);
        }
	    }
	    catch (Exception e)
        {
            e.printStackTrace();
        }
	    // Cleared before the check, so a failed read or a null reply leaves the 21111 root
	    // selected.
	    useSnmpProOid = false;
	    if(obj != null)
	    {
	        String str = obj.toString();
	        // Only a system description starting with the text Linux selects the 43943 root.
	        if(str.startsWith("Linux"))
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
	
	/**
	 * Plain concatenation, so the argument must begin with a dot; for example ".1.2.1.4" with the
	 * flag true gives 1.3.6.1.4.1.43943.1.2.1.4.
	 */
	private String getOID(String oid)
	{
	    if(useSnmpProOid)
	    {
	        oid = new StringBuilder(snmpProPrefixOid).append(oid).toString();
	    }
	    else
	    {
	        oid = new StringBuilder(prefixOid).append(oid).toString();
	    }
	    return oid;
	}
                
	public static void main(String argv[] ){
	    String hello ="12345";
	    System.out.println(hello.toString());
	}
	
}
