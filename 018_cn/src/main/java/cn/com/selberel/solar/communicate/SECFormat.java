package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.util.CRCUtil;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.log4j.Logger;

public class SECFormat {

	/**
	 * 命令格式：^ POXXX Data CRR CRL Cr 
	 * 其中^：起始标示
	 * POXXX ：指令类型, 设置命令 S, 查询命令 P 。 XXX 代表字里面长度 ,包含参数, CRR CRL, Cr。
	 * Data：命令数据, 内容长度根据上面的长度确定。
	 * CRR CRL: 校验码, CRR 与 CRL 用于校验命令的完整性和正确性。
	 * Cr： 结束标示。
	 *  返回数据也是与发送命令数据一样,^：返回的是responser。
	 * @param args
	 */
	public static void main(String[] args) {	
		String s =getNodeData("^D01720221012210848n\u00fe");
		System.out.println(s);
	}
	
	/**
	 * Only a frame that passes the CRC check is parsed. "^1" maps to "(ACK", "^0" to "(NAK", and
	 * "^D" to its data. Anything else gives "". The input arrives with its terminating CR already
	 * removed by the reader.
	 */
	public static String getNodeData(String receiveData) {
		String subdata = "";
		String lenth = "";
		int len = 0;

		if (CRCUtil.checkCRC(receiveData)) {
			if (receiveData.substring(0, 1).equals("^")) {
				if (receiveData.substring(1, 2).equals("D")) {
					lenth = receiveData.substring(2, 5);
					// The three-digit length counts data, the two CRC characters and the CR. One
					// is subtracted because the CR has already been stripped.
					len = VolUtil.parseInt(lenth) - 1;
					if (len > 2) {// 0^D0028-180采用ESCII码验证没有数据位
						subdata = receiveData.substring(5);
						// Drops the two trailing CRC characters, leaving only the data.
						subdata = subdata.substring(0, subdata.length() - 2);
					}
				}
				else if (receiveData.substring(1, 2).equals("1")) {
					return "(ACK";
				}else if (receiveData.substring(1, 2).equals("0")) {
					return "(NAK";
				}
			}

		}
		return subdata;
	}

	/**
	 * The length field is the data length plus one for the terminating CR. For "GS" this gives
	 * "^S003GS".
	 */
	public static String addSetHeader(String senddata) {
		
		int len = senddata.length();
		StringBuilder builder = new StringBuilder();
		// ^S
		builder.append("^S");
		// XXX
		builder.append(String.format("%03d", (len + 1)));
		// Send Data
		builder.append(senddata);

		return builder.toString();
	}
	
	/**
	 * The declared length also counts the CRC characters appended after the data, so it stays in
	 * step with what is actually sent. For "GS" with crcLength 2 this gives "^P005GS" rather than
	 * "^P003GS".
	 */
	public static String addSetHeader(String senddata,int crcLength) {
		int len = senddata.length();
		len = len+crcLength;
		StringBuilder builder = new StringBuilder();
		// ^S
		builder.append("^S");
		// XXX
		builder.append(String.format("%03d", (len + 1)));
		// Send Data
		builder.append(senddata);

		return builder.toString();
	}

	static Logger logger = Logger.getLogger(SECFormat.class);

	public static String addPollHeader(String senddata) {
		int len = senddata.length();
		StringBuilder builder = new StringBuilder();
		// ^P
		builder.append("^P");
		// XXX
		builder.append(String.format("%03d", (len + 1)));
		// Send Data
		builder.append(senddata);

		return builder.toString();
	}
	
	public static String addPollHeader(String senddata ,int crcLength)
	{
		int len = senddata.length();
		len= len+crcLength; 
		StringBuilder builder = new StringBuilder();
		// ^P
		builder.append("^P");
		// XXX
		builder.append(String.format("%03d", (len + 1)));
		// Send Data
		builder.append(senddata);

		return builder.toString();
	}

	

}
