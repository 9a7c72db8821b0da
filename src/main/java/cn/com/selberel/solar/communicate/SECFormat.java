/*
 * Builds outgoing frames and parses replies for a serial protocol whose frames start with '^', a
 * type character and a three-digit decimal length field. Outgoing data gets a '^P' or '^S' header
 * whose length is the payload length plus one, plus the CRC length when one is given;
 * SECSerialHandler then writes the CRC bytes and a CR after it. Replies are reduced to their
 * payload, to the markers "(ACK" or "(NAK", or to "" when the check fails or the type is not
 * recognised.
 */
package cn.com.selberel.solar.communicate;

import cn.com.selberel.solar.util.CRCUtil;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.log4j.Logger;

/**
 * <ul>
 * <li>file name : SECFormat.java</li>
 * <li>package name : cn.com.selberel.solar.communicate</li>
 * <li>Description : 对发送的信息进行格式化，并对接收的信息进行解析</li>
 * </ul>
 */
public class SECFormat
{
    /**
     * 解析测试方法
     */
    public static void main(String[] args)
    {
        String s = SECFormat.getNodeData_new("^D01720221012210848n\u00fe");

        System.out.println(s);
    }

    /**
     * Only input longer than five chars that contains '^' somewhere takes this path. Here the
     * length read from chars 2–4 is also passed to CRCUtil.checkCRC; all other input goes to
     * getNodeData. For a 'D' reply the declared length only gates the result, and the payload is
     * cut from the actual string: with header ^D005 and rest "ABCxy" the result is "ABC". A
     * declared length of 3 or less gives "".
     */
    public static String getNodeData_new(String receiveData)
    {
        String subdata = "";
        int length = 0;

        if (receiveData.length() > 5 && receiveData.contains("^"))
        {
            length = VolUtil.parseInt(receiveData.substring(2, 5)); // 获取命令长度
            // 验证命令是否合法（CRC校验）
            if (CRCUtil.checkCRC(receiveData,length) && receiveData.substring(0, 1).equals("^"))
            {
                // D代表查询指令回复
                if (receiveData.substring(1, 2).equals("D"))
                {
                    // 提取命令长度
                    length = VolUtil.parseInt(receiveData.substring(2, 5)) - 1;
                    if (length > 2)
                    {
                        // 去除头部信息，保留真实数据并去除尾部2字节
                        subdata = receiveData.substring(5);
                        return subdata.substring(0, subdata.length() - 2);
                    }
                }
                else if (receiveData.substring(1, 2).equals("1"))
                {
                    return "(ACK";
                }
                else if (receiveData.substring(1, 2).equals("0"))
                {
                    return "(NAK";
                }
            }
            return subdata;
        }
        else {
            return getNodeData(receiveData);
        }	
    }
    /**
     * Parses the same way as getNodeData_new but calls CRCUtil.checkCRC without a length. The
     * first char must be '^', and any type other than 'D', '1' or '0' yields "".
     */
    public static String getNodeData(String receiveData)
    {
        String subdata = "";
        int length = 0;
        if (CRCUtil.checkCRC(receiveData) && receiveData.substring(0, 1).equals("^")) { 
            // D代表查询指令回复
            if (receiveData.substring(1, 2).equals("D"))
            {
                // 提取命令长度
                length = VolUtil.parseInt(receiveData.substring(2, 5)) - 1;
                if (length > 2)
                {
                    // 去除头部信息，保留真实数据并去除尾部2字节
                    subdata = receiveData.substring(5);
                    return subdata.substring(0, subdata.length() - 2);
                }
            }
            else if (receiveData.substring(1, 2).equals("1"))
            {
                return "(ACK";
            }
            else if (receiveData.substring(1, 2).equals("0"))
            {
                return "(NAK";
            }
        }
        return subdata;
    }
    // 加帧头
    public static String addSetHeader(String senddata)
    {
        // For example, "ABC" gives "^S004ABC". A payload of 999 chars or more makes the length
        // field wider than three digits.
        int len = senddata.length();
        return "^S" + String.format("%03d", len + 1) + senddata;
    }

    /**
     * 加帧头，长度中计入CRC校验码的长度
     * @param senddata
     * @param crcLength
     * @return String
     */
    public static String addSetHeader(String senddata, int crcLength)
    {
        int len = senddata.length();
        // The CRC length is added before the +1, so "ABC" with crcLength 2 gives "^S006ABC".
        len += crcLength;
        return "^S" + String.format("%03d", len + 1) + senddata;
    }

    static Logger logger = Logger.getLogger(SECFormat.class);

    // 轮询数据加帧头
    public static String addPollHeader(String senddata)
    {
        // Same layout as addSetHeader but with type 'P', so "ABC" gives "^P004ABC".
        int len = senddata.length();
        return "^P" + String.format("%03d", len + 1) + senddata;
    }

    /**
     * 轮询数据加帧头，长度中计入CRC校验码的长度
     * @param senddata
     * @param crcLength
     * @return String
     */
    public static String addPollHeader(String senddata, int crcLength)
    {
        int len = senddata.length();
        len += crcLength;
        // With crcLength 2, "ABC" gives "^P006ABC".
        return "^P" + String.format("%03d", len + 1) + senddata;

    }
}
