package cn.com.selberel.solar.snmpprocessor;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.socket.UdpClient;

public abstract class AbstractSNMPProcessor extends AbstractProcessor {

	public AbstractSNMPProcessor(SNMPHandler handler, IProtocol protocol) {
		super(handler, protocol);
	}
	
	public SNMPHandler getHandler() {
		return (SNMPHandler)super.getHandler();
	}

	/**
	 * 处理trap触发
	 * @param oid
	 */
	public abstract void processTrap(String oid);
	
	/**
	 * 发送数据
	 */
	
	public void reset(){
		UdpClient c = null;
		try {
			c = new UdpClient(getHandler().getDeviceName(),"51220");
			for(int i=0;i<3;i++){
				c.send("reset");	
			}
		} catch(Exception e){
			System.out.println("reset error --> "+e.getMessage());
		}finally {
			if(c != null){
				c.disconnect();
			}
		}
	}
	
}
