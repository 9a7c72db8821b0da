/*
 * Decides whether the device behind a USB handler speaks this protocol variant by sending a fixed
 * sequence of queries: QPI, QPIRI, QMN, QGMN, then the serial number. Each reply must pass its
 * check before the next query is sent. On success the inherited fields machineType, axpertType,
 * serialNo and outputmode are filled. Any failed check or exception returns false.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.util.VolUtil;

import org.apache.log4j.Logger;

public class P30REP extends P305KKSIIFeedGrid {

    private Logger logger = Logger.getLogger(getClass());

    @Override
    public boolean matchComUSB(IComUSBHandler _handler) {
        System.out.println("P30REP");
        String dataStr = "(NAK";//发送QPI 判断协议相同
        // Makes at most two attempts while isEmpty reports the reply empty; an exception from the
        // handler ends detection at once.
        for (int i = 0; i < 2 && isEmpty(dataStr); i++) {
            try {
                dataStr = _handler.excuteSimpleCommand("QPI");
            } catch (Exception e) {
                return false;
            }
        }
        // The reply must have both a "(PI" prefix and a "30" suffix, as in "(PI30".
        if (!dataStr.startsWith("(PI") || !dataStr.endsWith("30")) return false;
        try {
            String qpiri = _handler.excuteSimpleCommand("QPIRI");
            //不允许为空
            if (isEmpty(qpiri)) return false;
            // Fields are split on single spaces; index 19 holds the machine type. A reply with
            // fewer than 20 fields throws, and the outer catch turns that into false.
            String[] ratingInfo = qpiri.split(" ");
            machineType = ratingInfo[19];
            if (!machineType.equals("00") && !machineType.equals("01") && !machineType.equals("10")) {
                return false;
            }
            String qmn = _handler.excuteCommand("QMN", true);
            String qgmn = _handler.excuteSimpleCommand("QGMN");
            logger.info("qgmn=====" + qgmn);
            if (!isPEB(qgmn, qmn)) {
                logger.info("!isREP(qgmn) false");
                return false;
            }
            axpertType = qmn;
            // Drops the leading bracket so that "(VPxxx" becomes "VPxxx" before the prefix check.
            if (qmn.startsWith("(")) {
                axpertType = qmn.substring(1);
            }
            if (!axpertType.startsWith("VP") && !axpertType.startsWith("VM") && !axpertType.startsWith("ATL"))
                return false;
            //获得机器SN号
            String serialNoStr = _handler.getSerialNo();
            if (isEmpty(serialNoStr)) return false;
            serialNo = serialNoStr;
            //获取输出模式
            if (ratingInfo[15].equals("2") || ratingInfo[15].equals("3")) {
                outputmode = 1;
            } else if (ratingInfo.length > 21) {
                try {
                    outputmode = VolUtil.parseInt(ratingInfo[21]);
                } catch (Exception e) {
                    //do nothing
                }
            }
        } catch (Exception e) {
            return false;
        }
        logger.info("P30REP返回成功");
        return true;
    }

}
