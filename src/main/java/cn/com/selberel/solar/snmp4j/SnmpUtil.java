/*
 * Wraps SNMP v2c requests to one agent over UDP. initComm fixes the target address and opens a
 * listening transport; it must precede get, getTable, set and setReturnState, each of which builds
 * its request against getTarget's target. The target allows no retries, so each request is tried
 * up to TRY_COUNT times here. close releases the session and transport. Subclasses replace
 * initComm and getTarget and keep the request code.
 */
package cn.com.selberel.solar.snmp4j;

import cn.com.selberel.test.Test_Debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.TransportMapping;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIAddress;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

/**
 * SNMP 封装
 * 
 */
public class SnmpUtil {
	protected Snmp _snmp = null;
	protected TransportMapping transport = null;
	protected Address targetAddress = null;
	/**
	 * The value a device reports for a quantity it does not support; see isSupport.
	 */
	private static String NOTSUPPORT = "999999999";
	
	/**
	 * With the target's 2500 ms timeout, a request that never gets an answer gives up after about
	 * 4 × 2.5 = 10 seconds.
	 */
	private static int TRY_COUNT = 4;
	
	public void initComm(String ip, int port) throws IOException {
		targetAddress = GenericAddress.parse("udp:" + ip + "/" + port);
		 transport = new DefaultUdpTransportMapping();
		 _snmp = new Snmp(transport);
		// The transport listens so that responses to the requests are received.
		transport.listen();
	}
	
	/**
	 * 配置snmp主机对象
	 * @return 目标主机
	 */
	protected Target getTarget(){
		Target target = new CommunityTarget();
		((CommunityTarget) target).setCommunity(new OctetString("public"));
		target.setAddress(targetAddress);
		((CommunityTarget) target).setRetries(0);
		target.setTimeout(2500);
		target.setVersion(SnmpConstants.version2c);
		return target;
	}

	public Object get(String oid) throws Exception {
		// Appends the scalar instance suffix, so callers pass the object OID without ".0".
		oid += ".0";
		String result = null;
		
		Target target = getTarget();//配置snmp主机对象
		
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(oid)));
		pdu.setType(PDU.GET);
		 ResponseEvent respEvnt=null;
		int num=0;
		// Stops at the first response; with none after four tries, null is returned. If a response
		// has several bindings, the last one's text wins, and a null binding gives "----".
		while(result==null&&num<TRY_COUNT){
			num++;
			 respEvnt = _snmp.send(pdu, target);

			if (respEvnt != null && respEvnt.getResponse() != null) {// 解析响应的信息
				Vector<VariableBinding> recVBs = new Vector<VariableBinding>(respEvnt.getResponse().getVariableBindings());

				for (int i = 0; i < recVBs.size(); i++) {
					VariableBinding recVB = recVBs.elementAt(i);
					if (null == recVB) {
						result="----";
					} else {
						result=recVB.getVariable().toString();
					}
				}

			}
			
			
		}
		return result;
	}

	public List<Object> getTable(String oid) throws Exception {
		List<Object> result=null;
		
		Target target = getTarget();
		
		PDUFactory pf = new DefaultPDUFactory(PDU.GET);
		TableUtils tu = new TableUtils(_snmp, pf);
		OID[] columns = new OID[1];
		columns[0] = new VariableBinding(new OID(oid)).getOid();
		
		int num=0;
		// Repeats while the walk yields no values, each attempt starting from an empty list. After
		// four empty attempts, an exception is thrown instead of returning an empty list.
		while((result==null||result.size()<=0)&&num<TRY_COUNT){
			result=new ArrayList<Object>();
			num++;
			@SuppressWarnings("rawtypes")
			List list = tu.getTable(target, columns, null, null);

			for (int i = 0; i < list.size(); i++) {
				TableEvent te = (TableEvent) list.get(i);
				VariableBinding[] vb = te.getColumns();
				if (vb != null) {
					for (int j = 0; j < vb.length; j++) {
						result.add(vb[j].getVariable());
					}
				}
			}
			
		}
		if(result==null||result.size()==0){
			throw new Exception("gettable \u7f51\u7edc\u4e2d\u65ad...."+oid);
		}
		
		return result;
	}

	public boolean set(String oid, String value, int datatype) throws Exception {
		oid += ".0";
		boolean result = true;
		Target target = getTarget();
		
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(oid),
				getDatatypeVariable(value, datatype)));
		pdu.setType(PDU.SET);
		ResponseEvent respEvnt = null;

		try {
			// Stops at the first response. result turns false when that response carries an error
			// or a non-zero error status.
			for(int try_times =0 ;try_times<TRY_COUNT;try_times++){
			respEvnt = _snmp.send(pdu, target);

			if (respEvnt != null && respEvnt.getResponse() != null) {// 解析响应的信息
				if (respEvnt.getError() != null) {
					result = false;
				}
				if (respEvnt.getResponse().getErrorStatus() != 0) {
					System.out.println("\u5199\u4e0d\u6210\u529f--"
							+ respEvnt.getResponse().getErrorStatus() + " "
							+ respEvnt.getResponse().getErrorStatusText());
					result = false;
				}
				if (Test_Debug.DEBUG_WEI) {
					System.out.println("set status:"
							+ respEvnt.getResponse().getErrorStatus());
				}
				break;
			}
			}
		} catch (Exception e) {
			System.err.println("\u524d\u9762set \u7f51\u7edc\u4e2d\u65ad...." + e.getMessage());
			throw e;
		}
		// No response after all tries throws, so false is returned only when the agent answered
		// with an error.
		if (respEvnt == null || respEvnt.getResponse() == null) {
			System.out.println("Response\u4e3a\u7a7a,\u629b\u51fa\u5f02\u5e38");
			throw new Exception( " \u540e\u9762set \u7f51\u7edc\u4e2d\u65ad....");
		}
		return result;
	}

	public int setReturnState(String oid, String value, int datatype)
			throws Exception {
		oid += ".0";
		int result = 0;
		Target target = getTarget();
		PDU pdu = new PDU();
		pdu.add(new VariableBinding(new OID(oid),
				getDatatypeVariable(value, datatype)));
		pdu.setType(PDU.SET);
		 ResponseEvent respEvnt=null;
		try {
			for(int try_times =0 ;try_times<TRY_COUNT;try_times++){
				respEvnt = _snmp.send(pdu, target);
			if (respEvnt != null && respEvnt.getResponse() != null) {// 解析响应的信息
				// 0 means the write succeeded; any other value is the agent's SNMP error status.
				result = respEvnt.getResponse().getErrorStatus();
				break;
			}else{
				result = -1;
			}
			}
		} catch (Exception e) {
			System.err.println("set \u7f51\u7edc\u4e2d\u65ad...." + e.getMessage());
			throw e;
		}
		if (respEvnt == null || respEvnt.getResponse() == null) {
			throw new Exception(" set \u7f51\u7edc\u4e2d\u65ad....");
		}
		return result;
	}

	/**
	 * Polls one OID once a second and prints each value; the first failure ends the loop.
	 */
	public static void main(String[] args) throws Exception {
		String oid = ".1.3.6.1.4.1.43943.1.2.4.7";

		SnmpUtil util = new SnmpUtil();
		try {
			util.initComm("192.168.140.53", 161);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		boolean stop = false;
		while (!stop) {

			try {
				String value = util.get(oid).toString();
				System.out.println("value=" + value);
				Thread.sleep(1000);
			} catch (Exception e) {
				stop = true;
				e.printStackTrace();
			}
		}

	}

	/**
	 * Maps a type code to an SNMP value: 0 Counter32, 1 Counter64, 2 Gauge32, 3 an address, 4
	 * Integer32, 6 IpAddress, 7 OctetString, 8 TimeTicks, 9 UnsignedInteger32. Code 5 or any other
	 * gives null. Numeric types parse the text, so non-numeric text throws NumberFormatException.
	 */
	protected Variable getDatatypeVariable(String value, int datatype) {
		Variable result = null;
		switch (datatype) {
		case 0:
			result = new Counter32(Long.parseLong(value));
			break;
		case 1:
			result = new Counter64(Long.parseLong(value));
			break;
		case 2:
			result = new Gauge32(Long.parseLong(value));
			break;
		case 3:
			result = new GenericAddress((SMIAddress) GenericAddress.parse(value));
			break;
		case 4:
			result = new Integer32(Integer.parseInt(value));
			break;
		case 6:
			result = new IpAddress(value);
			break;
		case 7:
			result = new OctetString(value);
			break;
		case 8:
			result = new TimeTicks(Long.parseLong(value));
			break;
		case 9:
			result = new UnsignedInteger32(Long.parseLong(value));
			break;
		default:
			result = null;
		}

		return result;
	}


	/**
	 * snmp通信,对通信对象关闭
	 * @throws IOException
	 */

	public void close() throws IOException {
		if (_snmp != null) {
			// The fields are cleared, so a second close does nothing.
			_snmp.close();
			_snmp = null;
		}

		if (transport != null) {
			transport.close();
			transport = null;
		}
	}

	/**
	 * 判断是否属于999999999
	 * @param value
	 * @return 不等于999999999时为true
	 */

	public static boolean isSupport(String value) {
		// value must not be null.
		return !value.equals(NOTSUPPORT);
	}

	

}
