/*
 * Accepts a COM/USB device whose PI reply starts with "18" unless its PIRI reply reports a rated
 * apparent power of 3000 or more, or exactly 2000 with field 19 equal to 0. On acceptance it keeps
 * serialNo and outputMode in inherited fields; serialNo can already be set when a later check
 * fails.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class P18VII6k extends P18 implements IProtocol {
	
	protected static final int TWO_K=2000;
	public Logger logger=Logger.getLogger(P18VII6k.class);
	
	@Override
	public String getProtocolID() {
		return "P18";
	}

	@Override
	public boolean matchProtocol(Object handler) {
		if(handler instanceof IComUSBHandler) {
			IComUSBHandler _handler = (IComUSBHandler) handler;
			return this.doComUSB(_handler);
		}
		return false;
	}
	
	private boolean doComUSB(IComUSBHandler handler) {
		handler.setUseCRC(true);
		String qPI = handler.excuteSimpleCommand("PI");
		if(!StringUtils.isEmpty(qPI) && qPI.startsWith("18")) {
			String qID = handler.getSerialNo();
			if(StringUtils.isEmpty(qID)) {
				return false;
			}
			serialNo = qID;
			String pPIRI = handler.excuteCommand("PIRI", true);
			if(StringUtils.isEmpty(pPIRI)){
				return false;
			}
			String[] piri=pPIRI.split(",");
			if(piri.length<23){
				return false;
			}
			outputMode=VolUtil.parseInt(piri[22]);
			int acOutputRatingApparentPower=VolUtil.parseInt(piri[5]);
			int parallelNum=VolUtil.parseInt(piri[19]);
			// For example, 2000 with field 19 at 1 is accepted, 2000 with 0 is rejected, and 6000
			// is rejected.
			if((acOutputRatingApparentPower==TWO_K&&parallelNum==0)||acOutputRatingApparentPower>=3000){
				return false;
			}
			this.logger.info("P18 VII6K通讯成功");
			return true;
		}
		return false;
	}

	

}
