/*
 * Serves the system-settings screen as a remote service. userLogin checks an MD5Util hash against
 * the stored passwords and records a session attribute keyed by Constants.LOGIN_TYPE plus a
 * timestamp token, which userLogout later removes. Settings for passwords, SMS, email,
 * wake-on-LAN, limited COM ports and the SNMP search range live in shared GlobalVariables config
 * objects. Each update changes the in-memory object first and then calls
 * GlobalVariables.updateProperties, so a failed save still leaves the new value in memory. List
 * data (mobile numbers, email receivers, event configs, remote IPs, Modbus TCP and serial
 * settings, purchase info, electricity prices) goes through BaseDao, serial ports are listed with
 * jSerialComm, and changes to the SNMP range are followed by a UDP notice to a local monitor port.
 */
package cn.com.selberel.solar.webservice;

import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.console.SolarPowerTray;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.data.bean.BuyInfo;
import cn.com.selberel.solar.data.bean.Electrovalence;
import cn.com.selberel.solar.data.bean.EmailInfo;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.EventcfgList;
import cn.com.selberel.solar.data.bean.LocalComs;
import cn.com.selberel.solar.data.bean.Modser;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.data.bean.RemoteIP;
import cn.com.selberel.solar.data.bean.SmsInfo;
import cn.com.selberel.solar.email.EmailSendUtil;
import cn.com.selberel.solar.email.InstallCert;
import cn.com.selberel.solar.email.MailUtil;
import cn.com.selberel.solar.main.SocketService;
import cn.com.selberel.solar.pro.dao.BaseDao;
import cn.com.selberel.solar.pro.model.Email;
import cn.com.selberel.solar.servlet.AMFContext;
import cn.com.selberel.solar.snmp4j.UdpClient;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.system.SerialVar;
import cn.com.selberel.util.MD5Util;
import cn.com.selberel.util.NetworkWake;
import cn.com.selberel.util.SMSModemAdapter;
import cn.com.selberel.util.SerialUtil;

import com.fazecast.jSerialComm.SerialPort;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @ClassName: SystemService
 * @Description: 系统设置模块的远程接口类
 */
public class SystemService {

    /**
     * Shared by every instance and thread because it is static; getRemoteIps, addRemoteIp and
     * delRemoteIp create their own BaseDao instead.
     */
    private static BaseDao baseDao = new BaseDao();

    /**
     * Instances carry no fields of their own, so any number of them see the same static and
     * GlobalVariables state.
     */
    public SystemService() {
    }

    /**
     * Description: 用户注销
     *
     * @param loginRandom
     */
    public void userLogout(String loginRandom) {
        // The key must be built exactly as userLogin built it, LOGIN_TYPE followed by the token
        // from the "###" reply, or nothing is removed. The global login type is cleared no matter
        // which session logged out.
        AMFContext.getCurrentContext().removeSessionAttribute(Constants.LOGIN_TYPE + loginRandom);
        GlobalVariables.globalConfig.setLoginType(null);
    }

    /**
     * Description: 用户登录
     *
     * @param loginType
     * @param password
     * @return
     * @IN
     * @OUT
     */
    public String userLogin(String loginType, String password) {
        // The token is the current time in milliseconds as a decimal string. It becomes the
        // session key suffix and is returned after "###", so a success reply looks like SUCCESS +
        // "###" + "1234567890123", and the client must split it to keep the token for userLogout.
        // loginType must be non-null.
        String md5Password = MD5Util.transform(password);
        String randomStr = System.currentTimeMillis() + "";
        if (loginType.equals("local")) {
            String managerPassword = GlobalVariables.passwordConfig.getManagerPassword();
            if (md5Password.equals(managerPassword)) {
                AMFContext.getCurrentContext().setSessionAttribute(Constants.LOGIN_TYPE + randomStr, loginType);
                return Constants.SUCCESS + "###" + randomStr;
            } else {
                return Constants.FAILURE;
            }
        } else if (loginType.equals("remote")) {
            // For "remote" the password is not compared unless the remote-control flag is on. With
            // the flag off the reply is FORBID, which lets the client tell a disabled feature
            // apart from a wrong password.
            boolean accessRemoteCtrl = GlobalVariables.passwordConfig.getAccessRemoteCtrl();
            if (accessRemoteCtrl) {
                String guestPassword = GlobalVariables.passwordConfig.getGuestPassword();
                if (md5Password.equals(guestPassword)) {
                    AMFContext.getCurrentContext().setSessionAttribute(Constants.LOGIN_TYPE + randomStr, loginType);
                    return Constants.SUCCESS + "###" + randomStr;
                } else {
                    return Constants.FAILURE;
                }
            } else {
                return Constants.FORBID;
            }
        } else {
            // Any loginType other than "local" or "remote" fails the same way as a wrong password.
            return Constants.FAILURE;
        }
    }

    /**
     * Description: 获取管理员密码
     *
     * @return
     * @IN
     * @OUT
     */
    public String getManagerPassword() {
        // Returns the stored value that userLogin compares against MD5Util.transform of the typed
        // password, so it is the hashed form rather than the plain text.
        return GlobalVariables.passwordConfig.getManagerPassword();
    }

    /**
     * Description: 获取远程控制标志位
     *
     * @return
     * @IN
     * @OUT
     */
    public boolean getAccessRemoteCtrl() {
        return GlobalVariables.passwordConfig.getAccessRemoteCtrl();
    }

    /**
     * Description: 旧密码转新密码
     *
     * @param password
     * @return
     * @IN
     * @OUT
     */
    public String transOldPassword(String password) {
        // Lets a caller hash a plain password with the same MD5Util.transform used for stored
        // passwords, so the result can be compared with getManagerPassword.
        return MD5Util.transform(password);
    }

    /**
     * Description: 更新管理员密码
     *
     * @param managerPassword
     * @return
     * @IN
     * @OUT
     */
    public String updateManagerPassword(String managerPassword) {
        // The hash is set in memory before saving. If updateProperties throws, the error is
        // printed and the new password still applies to logins. The returned value is the hash
        // recomputed from the input, not read back from storage.
        GlobalVariables.passwordConfig.setManagerPassword(MD5Util.transform(managerPassword));
        try {
            GlobalVariables.updateProperties(GlobalVariables.passwordConfig);
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        return MD5Util.transform(managerPassword);
    }

    /**
     * Description: 更新受限用户密码
     *
     * @param guestPassword
     * @return
     * @IN
     * @OUT
     */
    public String updateGuestPassword(String guestPassword, boolean accessRemoteCtrl) {
        // The guest hash and the remote-control flag are both changed before a single save, so
        // they are persisted together. A save error is only printed.
        GlobalVariables.passwordConfig.setGuestPassword(MD5Util.transform(guestPassword));
        GlobalVariables.passwordConfig.setAccessRemoteCtrl(accessRemoteCtrl);
        try {
            GlobalVariables.updateProperties(GlobalVariables.passwordConfig);
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        return MD5Util.transform(guestPassword);
    }

    /**
     * Description: 获取短信设置
     *
     * @return
     * @IN
     * @OUT
     */
    public SmsInfo getSmsInfo() {
        SmsInfo smsInfo = new SmsInfo();
        try {
            // wrapProperties is called on smsConfig before its fields are copied, and the mobile
            // numbers come from the database rather than the properties. If any step throws, the
            // message is printed and a partly filled SmsInfo is returned, never null.
            GlobalVariables.wrapProperties(GlobalVariables.smsConfig);
            smsInfo.setBit(GlobalVariables.smsConfig.getBit());
            smsInfo.setComPort(GlobalVariables.smsConfig.getComPort());
            smsInfo.setMobileNums(baseDao.queryMobile());
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return smsInfo;
    }

    /**
     * Description: 更新短信设置
     *
     * @param info
     * @return
     * @IN
     * @OUT
     */
    public boolean updateSmsInfo(SmsInfo info) {
        // Only the bit value and the COM port are persisted. Mobile numbers in info are ignored
        // here and are kept through addMobileNum and removeMobileNum. The result is false only
        // when setting or saving throws.
        boolean result = true;
        try {
            GlobalVariables.smsConfig.setBit(info.getBit());
            GlobalVariables.smsConfig.setComPort(info.getComPort());
            GlobalVariables.updateProperties(GlobalVariables.smsConfig);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Description: 测试短信设置
     *
     * @param smsInfo
     * @return
     * @IN
     * @OUT
     */
    public boolean testSms(SmsInfo smsInfo) {
        boolean sent = false;
        // getMobileNums must be non-null, and an empty list returns false without touching the
        // modem. Otherwise the numbers are copied into an array and one SMSModemAdapter sends the
        // fixed text to all of them. A bit value that Integer.parseInt rejects throws
        // NumberFormatException, which is caught, so the method returns false.
        int indexSize = smsInfo.getMobileNums().size();
        if (indexSize > 0) {
            try {
                String[] destinations = new String[indexSize];
                for (int i = 0; i < indexSize; i++) {
                    destinations[i] = smsInfo.getMobileNums().get(i);
                }
                System.out.println("systemService里面的testSms被调用");
                sent = new SMSModemAdapter(smsInfo.getComPort(),
                        Integer.parseInt(smsInfo.getBit()), destinations, "send test success").startSendArr();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sent;
    }

    /**
     * Description: 获取邮件设置
     *
     * @return
     * @IN
     * @OUT
     */
    public EmailInfo getEmailInfo() {
        // Works like getSmsInfo: wrapProperties is called on emailConfig first, the receivers come
        // from the database, and any exception leaves a partly filled EmailInfo.
        EmailInfo emailInfo = new EmailInfo();
        try {
            GlobalVariables.wrapProperties(GlobalVariables.emailConfig);
            emailInfo.setAccount(GlobalVariables.emailConfig.getAccount());
            emailInfo.setIsShowExchange(GlobalVariables.emailConfig.getIsShowExchange());
            emailInfo.setNeedAuth(GlobalVariables.emailConfig.getNeedAuth());
            emailInfo.setPassword(GlobalVariables.emailConfig.getPassword());
            emailInfo.setSender(GlobalVariables.emailConfig.getSender());
            emailInfo.setSmtp(GlobalVariables.emailConfig.getSmtp());
            emailInfo.setPort(GlobalVariables.emailConfig.getPort());
            emailInfo.setRecievers(baseDao.queryEmails());
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        return emailInfo;
    }

    /**
     * Description: 更新邮件设置
     *
     * @param info
     * @return
     * @IN
     * @OUT
     */
    public boolean updateEmailInfo(EmailInfo info) {
        // Receivers in info are not saved here; addEmail and removeEmail keep them. The return is
        // false only on an exception, and any fields set before that exception stay changed in
        // memory.
        boolean result = true;
        try {
            GlobalVariables.emailConfig.setSmtp(info.getSmtp());
            GlobalVariables.emailConfig.setPort(info.getPort());
            GlobalVariables.emailConfig.setIsShowExchange(info.getIsShowExchange());
            GlobalVariables.emailConfig.setSender(info.getSender());
            GlobalVariables.emailConfig.setAccount(info.getAccount());
            GlobalVariables.emailConfig.setPassword(info.getPassword());
            GlobalVariables.emailConfig.setNeedAuth(info.getNeedAuth());
            GlobalVariables.updateProperties(GlobalVariables.emailConfig);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * 发送邮件方法
     *
     * @param email
     * @param to
     * @return
     */
    public boolean testMail(Email email, List<String> to) {
        // allSent starts false for an empty list, so a test with no receivers reports failure.
        // Each receiver gets its own send, and the compound &= still runs the send after a
        // failure, so every receiver is tried. With three receivers where the second fails, the
        // flag goes true, false, false and the third mail is still sent.
        String subject = GlobalVariables.customerConfig.getCustomerName() + " test mail.";
        boolean allSent = !to.isEmpty();
        for (String rece : to) {
            // A security type of "0" uses EmailSendUtil, and any other value goes through
            // MailUtil. getSecurityType must be non-null. A new sender object is built for every
            // receiver.
            if (email.getSecurityType().equals("0")) {
                EmailSendUtil sendmail = new EmailSendUtil(email);
                allSent &= sendmail.sendMail(rece, subject, email.getAccount() + " test without security ");
            } else {
                MailUtil sendmail = new MailUtil();
                allSent &= sendmail.send(email, rece, subject, email.getAccount() + " test ");
            }

        }
        return allSent;
    }

    /**
     * Description: 测试邮件设置
     *
     * @param email
     * @return
     * @IN
     * @OUT
     */
    public boolean testEmail(Email email) {
        // Sends to the receivers carried on the Email object itself, not to the list stored by
        // addEmail.
        return testMail(email, email.getReceivers());
    }

    /**
     * Description: 获取交换证书标志位
     *
     * @return
     * @IN
     * @OUT
     */
    public boolean getShowExchangeValue() {
        return GlobalVariables.emailConfig.getIsShowExchange();
    }

    /**
     * Description: 更新交换证书标志位
     *
     * @param value
     * @IN
     * @OUT
     */
    public void updateShowExchangeValue(boolean value) {
        // Only the exchange-certificate flag changes. A failed save is printed, and the in-memory
        // flag keeps the new value.
        GlobalVariables.emailConfig.setIsShowExchange(value);
        try {
            GlobalVariables.updateProperties(GlobalVariables.emailConfig);
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

    /**
     * Description: 申请交换证书
     *
     * @param domain
     * @return
     * @IN
     * @OUT
     */
    public boolean applyExchangeCert(String domain) {
        // Any exception from InstallCert.insertCert becomes false with nothing printed; true means
        // insertCert returned normally.
        try {
            InstallCert.insertCert(domain);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Description: 获取网卡Mac地址
     *
     * @return
     * @IN
     * @OUT
     */
    public String getMacAddress() {
        return GlobalVariables.netWakeConfig.getMacAddress();
    }

    /**
     * Description: 获取网络唤醒使能标志
     *
     * @return
     * @IN
     * @OUT
     */
    public boolean getNetWakeUpCtrl() {
        return GlobalVariables.netWakeConfig.getNetWakeUpCtrl();
    }

    /**
     * Description: 更新网卡Mac地址
     *
     * @return
     * @IN
     * @OUT
     */
    public String updateMacAddress(String macAddress) {
        // Save errors are swallowed without any output, and the input is returned whether or not
        // it was persisted.
        GlobalVariables.netWakeConfig.setMacAddress(macAddress);
        try {
            GlobalVariables.updateProperties(GlobalVariables.netWakeConfig);
        } catch (Exception e) {
        }
        return macAddress;
    }

    /**
     * Description: 更新网络唤醒使能标志
     *
     * @return
     * @IN
     * @OUT
     */
    public Boolean updateNetWakeUpCtrl(boolean netWakeUpCtrl) {
        // Same pattern as updateMacAddress: the flag is returned boxed as a Boolean even when the
        // save threw.
        GlobalVariables.netWakeConfig.setNetWakeUpCtrl(netWakeUpCtrl);
        try {
            GlobalVariables.updateProperties(GlobalVariables.netWakeConfig);
        } catch (Exception e) {
        }
        return netWakeUpCtrl;
    }

    /**
     * Description: 测试网络唤醒
     *
     * @param macAddr
     * @IN
     * @OUT
     */
    public String testNetworkWake(String[] macAddr) {
        // Returns SUCCESS unconditionally, so the reply says nothing about what wakeLanPC
        // achieved.
        new NetworkWake().wakeLanPC(macAddr);
        return Constants.SUCCESS;
    }

    /**
     * Returns every stored configuration for the event id; setEventConfig uses the same query to
     * detect duplicates.
     */
    public EventcfgList getEventConfigById(String eventId) {
        return baseDao.queryEventcfg(eventId);
    }

    /**
     * With ifremove set, the entry is removed and the DAO result is returned. Otherwise an entry
     * is added only when no stored entry for the event id has the same action and an equal receive
     * value; if one matches, nothing is written and true is returned. For example, with (action A,
     * receive r1) stored, (A, r2) is added and (A, r1) is skipped. Any exception is printed and
     * gives false.
     */
    public boolean setEventConfig(Eventcfg event, boolean ifremove) {
        try {
            BaseDao configDao = baseDao;
            EventcfgList elists = configDao.queryEventcfg(event.getEventid());
            if (ifremove) {
                return configDao.removeEventcfg(event);
            } else {
                // new eventcfg
                if (elists.getLists().size() < 1) {
                    return configDao.addEventcfg(event);
                } else {
                    boolean isExist = false;
                    for (int i = 0; i < elists.getLists().size(); i++) {
                        if (elists.getLists().get(i).getAction() == event.getAction()) {
                            if (elists.getLists().get(i).getReceive() == event.getReceive()
                                    || java.util.Objects.equals(elists.getLists().get(i).getReceive(), event.getReceive())) {
                                isExist = true;
                                break;
                            }
                        } else {
                            isExist = false;
                        }
                    }
                    if (!isExist) {

                        // new eventcfg
                        return configDao.addEventcfg(event);
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Uses a fresh BaseDao rather than the shared one, and returns whatever queryRemoteIps gives.
     */
    public List<RemoteIP> getRemoteIps() {
        return new BaseDao().queryRemoteIps();
    }

    /**
     * randomId is stored along with the ip and port, and success is the DAO's boolean.
     */
    public boolean addRemoteIp(String ip, String port, String randomId) {
        return new BaseDao().addRemoteIp(ip, port, randomId);

    }

    /**
     * Removal is keyed by ip alone, so the port and randomId play no part.
     */
    public boolean delRemoteIp(String ip) {
        return new BaseDao().removeRemoteIp(ip);
    }

    /**
     * Description: 获取所有被限制使用的串口
     *
     * @return
     * @IN
     * @OUT
     */
    public List<String> getExcludeComs() {
        // The limited-COM setting is a comma-separated string, so "COM1,COM3" gives ["COM1",
        // "COM3"]. It must be non-null, and an empty string yields a one-element list holding "".
        // getLocalComs calls this once per port, so each call re-reads the current setting.
        String notComs = GlobalVariables.limitCOMConfig.getLimitcoms();
        List<String> nonComs = new ArrayList<String>();
        String[] strComs = notComs.split(",");
        for (int coms_i = 0; coms_i < strComs.length; coms_i++) {
            nonComs.add(strComs[coms_i]);
        }
        return nonComs;
    }

    /**
     * Keeps only the names that SerialUtil.isNotBluetoothPort accepts. On an exception the stack
     * trace is printed and the names gathered so far are returned.
     */
    public List<String> getSerialComs() {
        List<String> ports = new ArrayList<String>();
        SerialPort[] commPorts = null;
        try {
            commPorts = SerialPort.getCommPorts();
            for (int i = 0; i < commPorts.length; i++) {
                String portName = commPorts[i].getSystemPortName();
                if (SerialUtil.isNotBluetoothPort(portName)) {
                    ports.add(portName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ports;
    }

    /**
     * 功能描述：获取所有的串口，判断是否被占用，是否被限制使用
     */
    public ArrayList<LocalComs> getLocalComs() {
        // The set both filters and removes duplicates. A name is added only if isNotBluetoothPort
        // accepts it, and an entry is built only when the set grew, so a repeated or rejected name
        // produces nothing. Used means the name is in SerialVar's in-use list; selected means it
        // appears in the limited-COM setting.
        ArrayList<LocalComs> ports = new ArrayList<LocalComs>();
        Set<String> set = new HashSet<String>();
        SerialPort[] commPorts = null;
        try {
            commPorts = SerialPort.getCommPorts();
            for (int i = 0; i < commPorts.length; i++) {
                LocalComs allCom = new LocalComs();
                String portName = commPorts[i].getSystemPortName();
                int size = set.size();
                if (SerialUtil.isNotBluetoothPort(portName)) {
                    set.add(portName);
                }
                int newSize = set.size();
                if (size != newSize) {
                    if (commPortUsed(commPorts[i])) {
                        allCom.setUsed(true);
                    } else {
                        allCom.setUsed(false);
                    }
                    if (getExcludeComs().contains(portName)) {
                        allCom.setSelected(true);
                    } else {
                        allCom.setSelected(false);
                    }
                    allCom.setComName(portName);
                    ports.add(allCom);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ports;
    }

    /**
     * Description: 判断端口是否打开
     *
     * @param port
     * @return
     * @IN
     * @OUT
     */
    public static boolean commPortUsed(SerialPort port) {
        // Matches the system port name with exact String.equals against
        // SerialVar.getInUsePortList, so the port counts as used only when the names are written
        // identically.
        String portName = port.getSystemPortName();
        List<String> portList = SerialVar.getInUsePortList();
        for (int i = 0; i < portList.size(); i++) {
            if (portName.equals(portList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Description: 更新被限制串口状态, remove为true表示删除
     *
     * @param comName
     * @param remove
     * @return
     * @IN
     * @OUT
     */
    public boolean updateState(String comName, boolean remove) {
        // The setting is a comma-separated list. When it is null or empty, removing gives "" and
        // adding gives comName alone. Otherwise, removing an absent name or adding a present one
        // leaves it unchanged. Removing a present name drops its first occurrence and rejoins the
        // rest, so "COM1,COM3,COM5" minus COM3 becomes "COM1,COM5", while adding COM7 appends
        // ",COM7". The in-memory value changes before the save, and the return only reports
        // whether the save threw.
        String oldValue = GlobalVariables.limitCOMConfig.getLimitcoms();
        String result = "";
        if (oldValue == null || "".equals(oldValue)) {
            if (remove) {
                result = "";
            } else {
                result = comName;
            }
        } else {
            String[] arr = oldValue.split(",");
            List<String> list = new ArrayList<String>();
            for (int item = 0; item < arr.length; item++) {
                list.add(arr[item]);
            }
            if (remove) {
                if (!list.contains(comName)) {
                    result = oldValue;
                } else {
                    list.remove(comName);
                    for (int item = 0; item < list.size(); item++) {
                        result = result.concat(list.get(item));
                        if (item != list.size() - 1) {
                            result = result.concat(",");
                        }
                    }
                }
            } else {
                if (list.contains(comName)) {
                    result = oldValue;
                } else {
                    result = oldValue + "," + comName;
                }
            }
        }
        GlobalVariables.limitCOMConfig.setLimitcoms(result);
        try {
            GlobalVariables.updateProperties(GlobalVariables.limitCOMConfig);
            return true;
        } catch (Exception e) {
            return false;
        }


    }

    /**
     * Modbus TCP 表设置
     */

    /**
     * 功能描述: 查询所有Modbus设置表
     */
    public List<Modtcp> queryAllModbusTcpSet() {
        // The empty list is replaced by the DAO result, so the return is exactly what
        // queryModbusTCPSet gives.
        List<Modtcp> lists = new ArrayList<Modtcp>();
        lists = baseDao.queryModbusTCPSet();
        return lists;
    }

    /**
     * 功能描述: 根据IP查询modbus表
     */
    public Modtcp queryModbusTCPSetByIP(String ipaddress) {
        return baseDao.queryModbusTCPSetByIP(ipaddress);
    }

    /**
     * 功能描述: 添加modbus 表设置
     */
    public boolean addModbusTCPSet(Modtcp data) {
        return baseDao.addModbusTCPSet(data);
    }

    /**
     * 功能描述:更新modbus 表设置
     */
    public boolean updateModbusTCPSet(Modtcp data) {
        return baseDao.updateModbusTCPSet(data);
    }

    /**
     * 功能描述: 根据ip删除modbus TCP设置
     */
    public boolean removeModbusTCPSet(String ipaddress) {
        // The IP address is the key for deletion, as it is for queryModbusTCPSetByIP.
        return baseDao.removeModbusTCPSet(ipaddress);
    }

    /**
     * ******** for modbus
     * serial*********************************************************************************************************
     */

    /**
     * 功能描述:所有串口
     */
    public List<String> getPorts() {
        // Unlike getSerialComs and getLocalComs, this does not filter through SerialUtil.
        // Duplicate names are skipped with a linear contains check.
        List<String> ports = new ArrayList<String>();
        SerialPort[] commPorts = SerialPort.getCommPorts();
        String portName = null;
        for (int i = 0; i < commPorts.length; i++) {
            portName = commPorts[i].getSystemPortName();
            if (!ports.contains(portName)) {
                ports.add(portName);
            }
        }
        return ports;
    }

    /**
     * 功能描述: 查询所有Modbus设置表
     */
    public List<Modser> queryAllModbusSet(List<String> ports) {
        // Makes one DAO lookup per given port and leaves out ports with no saved record, so the
        // result can be shorter than ports.
        List<Modser> lists = new ArrayList<Modser>();
        for (String port : ports) {
            Modser setitem = baseDao.queryModbusSerialSetByPort(port);
            if (setitem != null) {
                lists.add(setitem);
            }
        }
        return lists;
    }

    /**
     * Upserts each item by port: it adds when no record exists and updates otherwise. result is
     * overwritten on every pass, so it reports only the last item; a failed first item followed by
     * a successful second returns true. An empty list returns false.
     */
    public boolean addModbusSet(List<Modser> modbusSets) {
        boolean result = false;
        for (Modser modbusSet : modbusSets) {
            if (baseDao.queryModbusSerialSetByPort(modbusSet.getPort()) == null) {
                result = baseDao.addModbusSerialSet(modbusSet);
            } else {
                result = baseDao.updateModbusSerialSet(modbusSet);
            }
        }
        return result;
    }

    /**
     * Prints how many serial port names getPorts finds, as a standalone check of serial
     * enumeration.
     */
    public static void main(String[] args) {
        SystemService s = new SystemService();
        System.out.println(s.getPorts().size());
    }

    public boolean setBuyinfo(BuyInfo info) {
        boolean result = false;
        BaseDao dao = baseDao;
        // A record counts as existing when queryBuyinfo returns an object whose serialno is
        // non-null; it is then updated, and otherwise added. This relies on queryBuyinfo returning
        // an object even for unknown numbers.
        if (dao.queryBuyinfo(info.getSerialno()).getSerialno() != null) {
            System.out.println("修改");
            result = dao.updataBuyinfo(info);
        } else {
            System.out.println("添加");
            result = dao.addBuyinfo(info);
        }
        return result;

    }

    public BuyInfo queryBuyinfo(String serialno) {
        return baseDao.queryBuyinfo(serialno);
    }

    /**
     * Adds a number to the database list that getSmsInfo reads back as the mobile numbers.
     */
    public boolean addMobileNum(String mobileNum) {
        return baseDao.addMobile(mobileNum);

    }

    public boolean removeMobileNum(String modileNum) {
        return baseDao.removeMobile(modileNum);
    }

    /**
     * Adds an address to the database list that getEmailInfo reads back as the receivers.
     */
    public boolean addEmail(String emailStr) {
        return baseDao.addEmail(emailStr);

    }

    public boolean removeEmail(String emailStr) {
        return baseDao.removeEmail(emailStr);
    }

    /**
     * The DAO returns the stored price or null. SystemEnv.refreshElectrolvalence is set to
     * Constants.getRefresh() only on a non-null result, so a failed add leaves that shared field
     * untouched.
     */
    public Electrovalence addElectrovalence(Date effectdate, double price) {
        BaseDao dao = baseDao;
        Electrovalence value = new Electrovalence();
        value.setEffectdate(effectdate);
        value.setPrice(price);
        Electrovalence result = dao.addElectrovalence(value);
        if (result != null) {
            SystemEnv.refreshElectrolvalence = Constants.getRefresh();
        }
        return result;
    }

    /**
     * Mirrors addElectrovalence: the shared refresh field is set only when the removal reports
     * success.
     */
    public boolean removeElectrovalence(Electrovalence value) {
        boolean result = baseDao.removeElectrovalence(value);
        if (result) {
            SystemEnv.refreshElectrolvalence = Constants.getRefresh();
        }
        return result;
    }


    public List<Electrovalence> queryElectrovalence() {
        return baseDao.queryElectrovalence();
    }

    /**
     * Returns a fixed string and touches no state.
     */
    public String testvoid() {
        return "hello!!!";
    }

    /**
     * 获取所有IP地址列表
     * @return
     */
    public List<String> getSNMPIPs(){
        // The setting holds semicolon-separated entries. When it is empty, the local host address
        // is cut at its last '.', so a.b.c.d becomes a.b.c, and that prefix is saved and
        // persisted. If the lookup or the cut throws, for example on an address with no '.', the
        // trace is printed and the list holds one empty string.
        String ipAddress = GlobalVariables.globalConfig.getUpsTreeIpAddress().trim();

        if (ipAddress == null || "".equals(ipAddress)) {
            try{
                String local = InetAddress.getLocalHost().getHostAddress();
                int lastPointIndex = local.lastIndexOf('.');
                String stringIPHead = local.substring(0,lastPointIndex);
                ipAddress = stringIPHead;

                GlobalVariables.globalConfig.setUpsTreeIpAddress(stringIPHead);
                GlobalVariables.updateProperties(GlobalVariables.globalConfig);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        String[] ips = ipAddress.split(";");
        ArrayList<String> list = new ArrayList<>();

        for (int i = 0; i < ips.length; i++) {
            list.add(ips[i]);
        }

        return list;
    }

    /**
     * 添加搜索范围列表，同时通知snmp刷新
     * @return
     */
    public boolean addSNMPIP(String idAddress){
        // An exact match with an existing entry leaves the setting unchanged, and an empty setting
        // becomes just the new entry. Otherwise ";" and the entry are appended, so "A;B" plus C
        // becomes "A;B;C". The save and the UDP notice happen even when nothing changed, and true
        // means only that the save did not throw.
        String upsTreeIpAddress = GlobalVariables.globalConfig.getUpsTreeIpAddress().trim();

        String result = "";
        String[] ips = upsTreeIpAddress.split(";");
        boolean isFind = false;
        for (int item = 0; item < ips.length; item++) {
            if (idAddress.equals(ips[item])) {
                isFind = true;
                break;
            }
        }

        if (isFind) {
            result = upsTreeIpAddress;
        } else if (upsTreeIpAddress == null || "".equals(upsTreeIpAddress)) {
            result = upsTreeIpAddress.concat(idAddress);
        } else {
            result = upsTreeIpAddress + ";" + idAddress;
        }

        try{
            GlobalVariables.globalConfig.setUpsTreeIpAddress(result);
            GlobalVariables.updateProperties(GlobalVariables.globalConfig);

            //send udp message to notify snmp refresh
            sendUdpForProperties(SocketService.UPDATE_UPS_PROPERTIES + "#add#"+idAddress);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 删除地址范围，同时通知snmp刷新
     * @return
     */
    public boolean delSNMPIP(String ip){
        // Removes the first matching entry and rejoins the rest with ";", so "A;B;C" minus B
        // becomes "A;C". An absent ip still triggers a save and a "#del#" notice.
        String upsTreeIpAddress = GlobalVariables.globalConfig.getUpsTreeIpAddress().trim();

        List<String> ipList = new ArrayList<>();
        if(!(upsTreeIpAddress == null || "".equals(upsTreeIpAddress))){

            String[] s = upsTreeIpAddress.split(";");

            for (int i=0;i<s.length;i++) {
                ipList.add(s[i]);
            }
        }

        if( ipList.contains(ip)){
            ipList.remove(ip);
        }

        String result = "";
        for (int item = 0; item < ipList.size(); item++) {
            result = result.concat(ipList.get(item));
            if (item != ipList.size() - 1) {
                result = result.concat(";");
            }
        }
        try{
            GlobalVariables.globalConfig.setUpsTreeIpAddress(result);
            GlobalVariables.updateProperties(GlobalVariables.globalConfig);
            //send udp message to notify snmp refresh
            sendUdpForProperties(SocketService.UPDATE_UPS_PROPERTIES + "#del#"+ip);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 通知snmp刷新配置
     * @param cmd
     */
    public void sendUdpForProperties(String cmd){
        try{
            //send udp message to notify snmp refresh
            UdpClient udp = new UdpClient("127.0.0.1", 2000);
            // The message is the command string as given, for example UPDATE_UPS_PROPERTIES
            // followed by "#add#" and the entry. setPort with SolarPowerTray.MONITOR_PORT is
            // called after construction and before send, and the client is disconnected after each
            // message. Every exception is swallowed, so a failed notice never changes the caller's
            // result.
            udp.setPort(SolarPowerTray.MONITOR_PORT);
            udp.send(cmd);
            udp.disconnect();
        }catch (Exception e){

        }

    }
}
