/*
 * SNMP client over UDP, built on SNMP4J community targets, that carries out the get, set and table
 * operations of SnmpUtil. initComm must run first, because it creates the transport and the Snmp
 * session that the other methods send through. Every operation builds a fresh target from
 * getTarget. get and getTable retry up to three times; set sends once. The target address is kept
 * in the inherited field targetAddress and shared by all requests.
 */
package cn.com.selberel.solar.snmp4j;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.PDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public class SnmpUtilV2 extends SnmpUtil {

    Logger logger = Logger.getLogger(this.getClass());

    @Override
    public void initComm(String ip, int port) throws IOException {
        // Builds an address string of the form "udp:host/161" from the given ip and port.
        this.targetAddress = GenericAddress.parse("udp:" + ip + "/" + port);
        this.transport = new DefaultUdpTransportMapping();
        this._snmp = new Snmp(this.transport);
        // Listening starts the receive side of the transport, so that send calls can get their
        // responses back.
        this.transport.listen();
    }

    @Override
    public Target getTarget() {
        CommunityTarget target = new CommunityTarget();
        target.setCommunity(new OctetString("public"));     //设置本地团体名
        target.setAddress(this.targetAddress);      //设置向哪个地址协议单元请求数据
        // With 2 retries and an 1800 ms timeout, one send can wait about 3 × 1.8 = 5.4 s before it
        // gives up.
        target.setRetries(2);                      // 设置超时重传次数
        target.setTimeout(1800L);                     // 设置超时重传间隔时间
        // Version value 1 is SNMP4J's constant for SNMPv2c.
        target.setVersion(1);       //设置snmp版本
        return target;
    }

    @Override
    public Object get(String oid) throws IOException {
        System.out.println("oid == " + oid);
        String result = null;
        Target target = getTarget();      // 设置target
        PDU pdu = new PDU();                     //设置协议数据单元
        // The ".0" suffix addresses the scalar instance of the given object.
        pdu.add(new VariableBinding(new OID(oid + ".0")));    //Get操作指定的oid节点
        pdu.setType(PDU.GET);                    //设置pdu操作类型
        ResponseEvent respEvnt = null;
        int num = 0;
        // Loops until a value arrives, at most three sends, so a dead agent can block for about 16
        // s. If initComm was never called, _snmp is null, all three passes do nothing and null is
        // returned.
        while (result == null && num < 3) {
            num++;
            if (this._snmp != null) {
                respEvnt = this._snmp.send(pdu, target);     //发送请求并等待响应
                if (respEvnt != null && respEvnt.getResponse() != null) {     //检查接收到的数据
                    Vector<? extends VariableBinding> recVBs = respEvnt.getResponse().getVariableBindings();
                    // Only one binding was requested, so one value is expected; a null binding is
                    // reported as "----".
                    for (int i = 0; i < recVBs.size(); i++) {
                        VariableBinding recVB = recVBs.elementAt(i);
                        if (recVB == null) {
                            result = "----";
                        } else {
                            result = recVB.getVariable().toString();
                        }
                    }
                }
            }
        }
        System.out.println("result===" + result);
        return result;
    }

    @Override
    public boolean set(String oid, String value, int dataType) {
        boolean result = true;
        Target target = this.getTarget();
        PDU pdu = new PDU();
        pdu.add(new VariableBinding(new OID(oid + ".0"), this.getDatatypeVariable(value, dataType)));
        pdu.setType(PDU.SET);
        ResponseEvent respEvnt = null;
        try {
            // A null _snmp or a transport failure throws here and is caught below as false.
            respEvnt = this._snmp.send(pdu, target);
            // A timeout gives a null response and leaves result true. Only a reported error or a
            // non-zero error status makes it false.
            if (respEvnt != null && respEvnt.getResponse() != null) {
                if (respEvnt.getError() != null) {
                    result = false;
                }
                if (respEvnt.getResponse().getErrorStatus() != 0) {
                    System.out.println("error status:" +
                            respEvnt.getResponse().getErrorStatus());
                    result = false;
                }
            }
        } catch (Exception e) {
            System.err.println("set 网络中断...." + e.getMessage());
            result = false;
        }
        System.out.println("V2 set oid:" + oid + "---value:" + value + "---" + result);
        return result;
    }

    @Override
    public List<Object> getTable(String oid) {
        List<Object> result = null;
        Target target = this.getTarget();
        PDUFactory pf = new DefaultPDUFactory(PDU.GET);
        TableUtils tu = new TableUtils(this._snmp, pf);
        OID[] columns = new OID[1];
        // Here no ".0" is added, because the OID names a table column to be walked row by row.
        columns[0] = new VariableBinding(new OID(oid)).getOid();
        int num = 0;
        // Repeats the whole walk, at most three times, while it yields no values. Each pass starts
        // from a new list, so partial results from an earlier pass are dropped.
        while ((result == null || result.size() <= 0) && num < 3) {
            result = new ArrayList<>();
            num++;
            List<?> list = tu.getTable(target, columns, null, null);
            for (int i = 0; i < list.size(); i++) {
                TableEvent te = (TableEvent) list.get(i);
                VariableBinding[] vb = te.getColumns();
                // Rows whose columns came back null, as on a timeout or error event, add nothing.
                if (vb != null) {
                    for (int j = 0; j < vb.length; j++) {
                        result.add(vb[j].getVariable());
                    }
                }
            }
        }
        // The loop always runs at least once, so a failed walk returns an empty list rather than
        // null.
        if (result == null || result.size() == 0) {
            System.err.println("gettable 网络中断...." + oid);
        }
        return result;
    }

    /**
     * Manual check that polls a single OID 100 times, 500 ms apart, and prints each value.
     */
    public static void main(String[] args) throws Exception {
        SnmpUtil snmp = new SnmpUtilV2();
        snmp.initComm("192.168.160.49", 161);
        for (int i = 0; i < 100; i++) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String id = String.valueOf(snmp.get(".1.3.6.1.4.1.43943.1.2.1.2"));
            System.out.println(id);
        }
    }
}
