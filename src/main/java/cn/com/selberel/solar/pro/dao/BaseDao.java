/*
 * Provides JDBC access to the MySQL tables behind the solar monitoring data: SMS numbers, emails,
 * remote monitor addresses, event records and their notification settings, purchase info,
 * electricity prices, Modbus serial and TCP settings, device passwords, registered serial numbers
 * and SNMP addresses. Each public method gets a connection from DBManager, prepares one statement
 * from the SQL constants or an inline string, binds parameters with ? placeholders, and maps rows
 * into strings or data beans. In a finally block it hands the result set and statement to the
 * close helpers. Errors are caught, so callers see a default result instead: an empty list, an
 * empty string, null or false.
 */
package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.data.bean.BuyInfo;
import cn.com.selberel.solar.data.bean.Electrovalence;
import cn.com.selberel.solar.data.bean.EmailSelection;
import cn.com.selberel.solar.data.bean.EventStatis;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.EventcfgList;
import cn.com.selberel.solar.data.bean.Eventdata;
import cn.com.selberel.solar.data.bean.MobileSelection;
import cn.com.selberel.solar.data.bean.Modser;
import cn.com.selberel.solar.data.bean.Modtcp;
import cn.com.selberel.solar.data.bean.RemoteIP;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.util.DateUtils;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * Spring registers this repository under the bean name baseDao. Apart from the BeanBag it holds no
 * state, so each call stands alone and fetches its own connection from DBManager.
 */
@Repository(value = "baseDao")
public class BaseDao implements IDao {
	/**
	 * Set through setBeanBag and returned by getBeanBag; no other method in this class reads it.
	 */
	private BeanBag _beanbag;
	/**
	 * The SMS and emails tables each hold one contact per row, and both queries order by f_recno
	 * so contacts come back in record-number order.
	 */
	public static final String INSERT_SMS = " INSERT INTO SMS(telephone) VALUES(?) ";
	public static final String DELETE_SMS = " DELETE FROM SMS WHERE telephone = ? ";
	public static final String QUERY_SMS = " SELECT * FROM SMS order by f_recno";
	public static final String INSERT_EMAIL = " INSERT INTO emails(email) VALUES(?) ";
	public static final String DELETE_EMAIL = " DELETE FROM emails WHERE email = ? ";
	public static final String QUERY_EMAIL = " SELECT * FROM emails order by f_recno";
	public static final String INSERT_EVENTDATA = " INSERT INTO EVENTDATA(prodid,serialno,eventid,trandate) values(?,?,?,?)";
	public static final String DELETE_EVENTDATA = " DELETE FROM EVENTDATA WHERE F_RECNO=? ";
	/**
	 * BETWEEN includes both bounds; ordering by trandate and then f_recno keeps events that share
	 * a timestamp in record-number order.
	 */
	public static final String QUERY_EVENTDATA = " SELECT * FROM EVENTDATA WHERE serialno=? and trandate BETWEEN ? AND ? order by trandate,f_recno";
	/**
	 * queryEventStatistics reads the count column by the label "count(eventid)", so changing this
	 * expression or adding an alias means changing that lookup too.
	 */
	public static final String QUERY_EVENTDATA_ST = " SELECT eventid,count(eventid) FROM EVENTDATA WHERE serialno=? and trandate BETWEEN ? AND ? group by eventid";
	public static final String QUERY_PRODID = " SELECT distinct prodid FROM EVENTDATA";
	public static final String QUERY_SERIALNO = " SELECT distinct serialno FROM EVENTDATA";
	public static final String DELETE_EVENTDATA_ALL = " DELETE FROM EVENTDATA WHERE prodid = ? and serialno=? ";
	/**
	 * The insert binds nine values, and the update binds seven SET values followed by serialno as
	 * the key. The setter indexes in addBuyinfo and updataBuyinfo must follow these column orders
	 * exactly.
	 */
	public static final String INSERT_BUYINFO = " INSERT INTO BUYINFO(prodid,serialno,purchasedate,batpurchasedate,warranty,batwarranty,pncode,useprompt,batuseperiod) VALUES(?,?,?,?,?,?,?,?,?)";
	public static final String UPDATA_BUYINFO = " UPDATE BUYINFO SET purchasedate=?,batpurchasedate=?,warranty=?,batwarranty=?,pncode=?,useprompt=?,batuseperiod=? WHERE serialno=? ";
	public static final String QUERY_BUYINFO = " SELECT * FROM BUYINFO WHERE serialno=? ";
	public static final String INSERT_EVENTCFG = " INSERT INTO EVENTCFG(eventid,action,receive) values(?,?,?) ";
	public static final String QUERY_EVENTCFG = " SELECT * FROM EVENTCFG WHERE EVENTID = ? ";
	public static final String QUERY_EVENTCFG_ALL = " SELECT * FROM EVENTCFG ";
	public static final String DELETE_EVENTCFG = " DELETE FROM EVENTCFG WHERE EVENTID=? ";
	public static final String INSERT_ELECTROVALENCE = " INSERT INTO ELECTROVALENCE(effectdate,price,trandate) values(?,?,?) ";
	public static final String QUERY_ELECTROVALENCE = " SELECT * FROM ELECTROVALENCE order by effectdate";
	/**
	 * removeElectrovalence binds effectdate as a formatted string, not a date value.
	 */
	public static final String DELETE_ELECTROVALENCE = " DELETE FROM  ELECTROVALENCE WHERE effectdate=? ";
	/**
	 * deviceid holds the device list as one comma-separated string; the add and update methods
	 * strip a single trailing comma before binding it.
	 */
	public static final String INSERT_MODBUSSERIALSET = "insert into modbusserialset(portname,baudrate,databit,stopbit,parity,deviceid) values(?,?,?,?,?,?) ";
	public static final String QUERY_MODBUSSERIALSET_ALL = "select * from modbusserialset ";
	public static final String QUERY_MODBUSSERIALSET = "select * from modbusserialset where portname=? ";
	public static final String UPDATE_MODBUSSERIALSET = "update modbusserialset set baudrate=?,databit=?,stopbit=?,parity=?,deviceid=? where portname=? ";

	/**
	 * modbustcpset rows are looked up, updated and deleted by ipaddress.
	 */
	public static final String INSERT_MODBUSTCPSET = "insert into modbustcpset(ipaddress,port,deviceid,timeout) values(?,?,?,?) ";
	public static final String QUERY_MODBUSTCPSET_ALL = "select * from modbustcpset ";
	public static final String QUERY_MODBUSTCPSET = "select * from modbustcpset where ipaddress=? ";
	public static final String UPDATE_MODBUSTCPSET = "update modbustcpset set port=?,deviceid=?,timeout=? where ipaddress=? ";
	public static final String DELETE_MODBUSTCPSET = " delete from modbustcpset where ipaddress=? ";
	/**
	 * modbuspwd keeps a password per serialno; the update form changes nothing when no row exists
	 * for that serial number.
	 */
	public static final String INSERT_MODBUSDEVICE = "insert into modbuspwd(serialno,password) values(?,?) ";
	public static final String QUERY_MODBUSDEVICE = "select password from modbuspwd where serialno = ? ";
	public static final String UPDATE_MODBUSDEVICE = "update modbuspwd set password=? where serialno=? ";

	// event control by limit number
	private final static String MAX_EVENT = "SELECT MAX(F_RECNO) FROM EVENTDATA";
	/**
	 * Used with MAX_EVENT by limitEventRecord: rows whose record number is below the bound are
	 * deleted.
	 */
	private final static String LIMIT_EVENT = "DELETE FROM EVENTDATA WHERE F_RECNO<?";
	/**
	 * The serialno table maps a serial number to prodid, MPPT count and model name, which the
	 * queryXxxBySerialno methods read back.
	 */
	private final static String INSERT_SERIALNO = "INSERT INTO SERIALNO(prodid,serialno,mpptnumber, modelname) VALUES(?,?,?,?)";
	private final static String SELECT_SERIALNO = "select * from serialno where serialno=?";
	public static final String QUERYDATA_PRODID = " SELECT distinct prodid FROM serialno";
	public static final String QUERYDATA_SERIALNO = " SELECT distinct serialno FROM serialno";
	public static final String UPDATE_SERIALNO = " update serialno set mpptnumber=? where serialno=? ";

	public static final String INSERT_SNMPIP = "insert into snmpip(ip) values(?) ";
	public static final String QUERY_SNMPIP = "select * from snmpip";
	public static final String DELETE_SNMPIP = " delete from snmpip ";

	/**
	 * Selects a DEVICE row by PORTNAME; getAliasNameByIP binds its IP argument here and reads the
	 * NAME column.
	 */
	private static final String INSERT_SNMPMRGINFO = "select * from DEVICE where PORTNAME=?";
	/**
	 * Groups serialno rows by prodid, counts each group, sorts by that count in descending order
	 * and keeps only the first row, which is the most common prodid. Ties are left to the
	 * database's ordering.
	 */
	private static final String QUERY_DEFAULT_PRODID = "select  prodid, count(*) as protonum from serialno group by prodid order by protonum desc limit 0,1";

	/**
	 * Replaces any earlier bag; a null argument is stored as given.
	 */
	@Override
	public void setBeanBag(BeanBag bag) {
		this._beanbag = bag;
	}

	public BeanBag getBeanBag() {
		return this._beanbag;
	}

	/**
	 * Returns false on every call; this class writes only through its explicit add, update and
	 * remove methods.
	 */
	@Override
	public boolean writeRecords() {
		return false;
	}

	/**
	 * Each close has its own try, so a failure closing the result set still lets the statement
	 * close. Null arguments are skipped, so callers can pass variables that were never assigned.
	 * Only these two objects are closed here.
	 */
	protected void close(ResultSet rs, PreparedStatement ps) {
		if (rs != null) {
			try {
				rs.close();
			} catch (Exception ex) {
			}
		}
		if (ps != null) {
			try {
				ps.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Used by the insert, update and delete paths, which never open a result set.
	 */
	protected void close(PreparedStatement ps) {
		this.close(null, ps);
	}

	/**
	 * Reads prodid values from the serialno table of registered devices. queryAllProId reads
	 * EVENTDATA instead and so lists only products that have logged events. Returns an empty list
	 * when there is no connection or the query fails.
	 */
	public List<String> queryDataProdid() {
		List<String> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement(" SELECT distinct prodid FROM serialno");
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("prodid"));
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Lists every distinct serial number registered in the serialno table, not only those seen in
	 * EVENTDATA.
	 */
	public List<String> queryDataSerialno() {
		List<String> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement(" SELECT distinct serialno FROM serialno");
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("serialno"));
				}
			} catch (Exception ex) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Returns "" when the serial number is absent or the query fails. If several distinct prodid
	 * rows match, the loop keeps the last one.
	 */
	public String queryProdidBySerialno(String serialno) {
		String result = "";
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement("SELECT distinct prodid FROM serialno where serialno=?");
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = rs.getString("prodid");
				}
			} catch (Exception ex) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * A missing row gives "", but a row whose modelname is SQL NULL gives null, because getString
	 * returns null for it.
	 */
	public String queryModelNameBySerialno(String serialno) {
		String result = "";
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement("SELECT modelname FROM serialno where serialno=?");
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = rs.getString("modelname");
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Defaults to 1 when there is no connection, no matching row or an error. A row with a NULL
	 * mpptnumber yields 0, because getInt maps NULL to 0.
	 */
	public int queryMpptNumberBySerialno(String serialno) {
		int result = 1;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement("SELECT distinct mpptnumber FROM serialno where serialno=?");
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = rs.getInt("mpptnumber");
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 查询短信手机号
	 */
	public List<String> queryMobile() {
		// Numbers come back in f_recno order; the result is empty without a connection or on
		// error.
		List<String> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_SMS);
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("telephone"));
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 添加短信手机号
	 * 
	 * @param mobileStr
	 */
	public boolean addMobile(String mobileStr) {
		// Null or empty input is rejected before the database is touched. Nothing here checks for
		// duplicates, and true means exactly that at least one row was inserted.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (!(mobileStr == null || mobileStr.length() <= 0)) {
				try {
					ps = conn.prepareStatement(INSERT_SMS);
					ps.setString(1, mobileStr);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 删除短信手机号
	 * 
	 * @param mobileStr
	 */
	public boolean removeMobile(String mobileStr) {
		// Only null is rejected, so an empty string is sent to the delete. Returns true only when
		// a row was removed, so removing a number that is not stored gives false.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (mobileStr != null) {
				try {
					ps = conn.prepareStatement(DELETE_SMS);
					ps.setString(1, mobileStr);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 查询远程监控ip和端口号
	 */
	public List<RemoteIP> queryRemoteIps() {
		// Port is kept as text in RemoteIP, copied straight from the port column; rows are
		// returned in f_recno order.
		List<RemoteIP> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement("select * from remoteips order by f_recno");

				rs = ps.executeQuery();
				while (rs.next()) {
					RemoteIP remote = new RemoteIP();
					remote.setRemoteIp(rs.getString("remoteip"));
					remote.setRemotePort(rs.getString("port"));
					result.add(remote);
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 查询远程监控端口号
	 */
	public String queryRemotePort(String ip) {
		// Only the first matching row is read; "" means the address is not stored or the query
		// failed.
		String result = "";
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement("select * from remoteips where remoteip=?");

				ps.setString(1, ip);
				rs = ps.executeQuery();
				if (rs.next()) {
					result = rs.getString("port");
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 根据randomid 来查找
	 */
	public boolean queryRandomId(String randomId) {
		// Existence check: true as soon as one remoteips row carries this randomid.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement("select * from remoteips where randomid=?");

				ps.setString(1, randomId);
				rs = ps.executeQuery();
				if (rs.next()) {
					result = true;
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 判断该ip地址是否已经添加
	 */
	public boolean queryRemoteIp(String ip) {
		// Existence check by address; true when at least one row has this remoteip.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement("select * from remoteips where remoteip=?");

				ps.setString(1, ip);
				rs = ps.executeQuery();
				if (rs.next()) {
					result = true;
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 添加远程监控ip和端口号
	 * 
	 * @param ip
	 * @param port
	 * @param randomId
	 */
	public boolean addRemoteIp(String ip, String port, String randomId) {
		// Both ip and port must be non-null and non-empty. randomId is not checked and may be
		// stored as NULL.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (!(ip == null || port == null || ip.length() <= 0 || port
					.length() <= 0)) {
				try {
					ps = conn
							.prepareStatement("INSERT INTO remoteips(remoteip,port,randomid) VALUES(?,?,?)");
					ps.setString(1, ip);
					ps.setString(2, port);
					ps.setString(3, randomId);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 更新远程监控端口号
	 */
	public boolean updataRemoteIp(String ip, String port) {
		// Matches rows by remoteip and changes only their port. Returns false when no row has that
		// address as well as on error.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (!(ip == null || port == null || ip.length() <= 0 || port
					.length() <= 0)) {
				try {
					ps = conn
							.prepareStatement("update remoteips set port=? where remoteip=?");
					ps.setString(1, port);
					ps.setString(2, ip);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 删除远程监控ip和端口号 根据randomid来删除
	 */
	public boolean removeRemoteIpByRandomId(String randomId) {
		// The guard rejects only the exact empty string. "".equalsIgnoreCase(null) is false, so a
		// null id passes; it binds NULL, which the SQL = comparison never matches, so the call
		// returns false.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (!"".equalsIgnoreCase(randomId)) {
				try {
					ps = conn
							.prepareStatement("DELETE FROM remoteips WHERE randomid =?");
					ps.setString(1, randomId);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 删除远程监控ip和端口号 根据ip来删除
	 */
	public boolean removeRemoteIp(String ip) {
		// Deletes every row with that address, including rows with different random ids, and
		// rejects null or empty input.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (!(ip == null || ip.length() <= 0)) {
				try {
					ps = conn
							.prepareStatement("DELETE FROM remoteips WHERE remoteip =?");
					ps.setString(1, ip);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 查询邮件
	 */
	public List<String> queryEmails() {
		// Addresses come back in f_recno order; empty without a connection or on error.
		List<String> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_EMAIL);
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("email"));
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 添加邮件
	 * 
	 * @param emailStr
	 */
	public boolean addEmail(String emailStr) {
		// Same rules as addMobile: null or empty input returns false, and duplicates are not
		// checked.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (!(emailStr == null || emailStr.length() <= 0)) {
				try {
					ps = conn.prepareStatement(INSERT_EMAIL);
					ps.setString(1, emailStr);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 删除邮件
	 * 
	 * @param emailStr
	 */
	public boolean removeEmail(String emailStr) {
		// Unlike removeMobile, this rejects an empty string as well as null.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			if (!(emailStr == null || emailStr.length() <= 0)) {
				try {
					ps = conn.prepareStatement(DELETE_EMAIL);
					ps.setString(1, emailStr);
					if (ps.executeUpdate() > 0) {
						result = true;
					}
				} catch (Exception ex) {
				} finally {
					close(ps);
				}
			}
		}
		return result;
	}

	/**
	 * 查询产品型号
	 */
	public List<String> queryAllProId() {
		// Reads distinct prodid over EVENTDATA, so a product with no recorded events does not
		// appear.
		List<String> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_PRODID);
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("prodid"));
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 查询产品序列号
	 */
	public List<String> querySerialNo() {
		// Distinct serial numbers taken from EVENTDATA rather than from the serialno table.
		List<String> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_SERIALNO);
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("serialno"));
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 历史事件统计查询
	 */
	public List<EventStatis> queryEventStatistics(String serialno, Date begin,
			Date end) {
		// Builds one EventStatis per distinct eventid in the range with its row count. For
		// example, three rows with event A and one with event B between the bounds give A:3 and
		// B:1, in the database's group order.
		List<EventStatis> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_EVENTDATA_ST);
				ps.setString(1, serialno);
				// begin and end must be non-null; getTime on null throws, and the catch leaves the
				// list empty. Both bounds are bound as SQL DATE values.
				ps.setDate(2, new java.sql.Date(begin.getTime()));
				ps.setDate(3, new java.sql.Date(end.getTime()));
				rs = ps.executeQuery();
				while (rs.next()) {
					EventStatis data = new EventStatis();
					data.setEventId(rs.getString("eventid"));
					data.setCount(rs.getInt("count(eventid)"));
					result.add(data);
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 根据序列号查询事件
	 */
	public List<Eventdata> queryEventdata(String serialno, Date begin, Date end) {
		// Uses the same serial number and DATE bounds as queryEventStatistics, but returns the
		// full rows sorted by trandate.
		List<Eventdata> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_EVENTDATA);
				ps.setString(1, serialno);
				ps.setDate(2, new java.sql.Date(begin.getTime()));
				ps.setDate(3, new java.sql.Date(end.getTime()));
				rs = ps.executeQuery();
				while (rs.next()) {
					Eventdata data = new Eventdata();
					data.setFrecno(rs.getInt("f_recno"));
					data.setProdId(rs.getString("prodid"));
					data.setSerialNo(rs.getString("serialno"));
					data.setEventId(rs.getString("eventid"));
					data.setTrandate(rs.getTimestamp("trandate"));
					result.add(data);
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 添加事件记录
	 */
	public boolean addEventdata(Eventdata eventdata) {
		// trandate must be non-null and is bound as a full timestamp. Any failure is printed and
		// reported as false.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(INSERT_EVENTDATA);
				ps.setString(1, eventdata.getProdId());
				ps.setString(2, eventdata.getSerialNo());
				ps.setString(3, eventdata.getEventId());
				// Converting to Timestamp keeps the time of day, which the date-only query bounds
				// do not carry.
				ps.setTimestamp(4, new Timestamp(eventdata.getTrandate()
						.getTime()));
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * 删除事件记录
	 * 
	 * @param data
	 *            事件记录号
	 */
	public boolean removeEventdata(int data) {
		// Deletes by record number; false when no row has it.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(DELETE_EVENTDATA);
				ps.setInt(1, data);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception ex) {
			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * getBuyDate must be non-null. The battery purchase date arrives as text and is converted
	 * before binding. Any exception, from parsing or from SQL, is printed and gives false.
	 */
	public boolean addBuyinfo(BuyInfo buyinfo) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(INSERT_BUYINFO);
				ps.setString(1, buyinfo.getProdid());
				ps.setString(2, buyinfo.getSerialno());
				ps.setDate(3, new java.sql.Date(buyinfo.getBuyDate().getTime()));
				// Null or empty text binds SQL NULL; any other text is converted with
				// DateUtils.parseDate_yyyy_MM_dd.
				if (buyinfo.getBatpurchasedate() != null
						&& !"".equals(buyinfo.getBatpurchasedate())) {
					ps.setDate(4, new java.sql.Date(DateUtils.parseDate_yyyy_MM_dd(
							buyinfo.getBatpurchasedate()).getTime()));
				} else {
					ps.setDate(4, null);
				}
				ps.setInt(5, buyinfo.getWarranty());
				ps.setInt(6, buyinfo.getBatwarranty());
				ps.setString(7, buyinfo.getPncode());
				ps.setBoolean(8, buyinfo.isUseprompt());
				ps.setInt(9, buyinfo.getBatuseperiod());
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * The row is matched by serialno, and the prodid is left unchanged. Returns false when no row
	 * has that serial number as well as on error.
	 */
	public boolean updataBuyinfo(BuyInfo buyinfo) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(UPDATA_BUYINFO);
				ps.setDate(1, new java.sql.Date(buyinfo.getBuyDate().getTime()));
				// The null test comes first, so equals is never called on a null string.
				if (buyinfo.getBatpurchasedate() == null
						|| buyinfo.getBatpurchasedate().equals("")) {
					ps.setDate(2, null);
				} else {
					ps.setDate(2, new java.sql.Date(DateUtils.parseDate_yyyy_MM_dd(
							buyinfo.getBatpurchasedate()).getTime()));
				}
				ps.setInt(3, buyinfo.getWarranty());
				ps.setInt(4, buyinfo.getBatwarranty());
				ps.setString(5, buyinfo.getPncode());
				ps.setBoolean(6, buyinfo.isUseprompt());
				ps.setInt(7, buyinfo.getBatuseperiod());
				ps.setString(8, buyinfo.getSerialno());
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Never returns null: when no row matches, the caller receives a fresh BuyInfo whose fields
	 * were not set here. The serial number is copied in only when a row is found. With several
	 * rows, the last one's values remain.
	 */
	public BuyInfo queryBuyinfo(String serialno) {
		BuyInfo result = new BuyInfo();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_BUYINFO);
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result.setSerialno(serialno);
					result.setBuyDate(rs.getDate("purchasedate"));
					// String concatenation turns the date into its text form, and a SQL NULL into
					// the text "null".
					result.setBatpurchasedate(rs.getDate("batpurchasedate") + "");
					result.setWarranty(rs.getInt("warranty"));
					result.setBatwarranty(rs.getInt("batwarranty"));
					result.setUseprompt(rs.getBoolean("useprompt"));
					result.setBatuseperiod(rs.getInt("batuseperiod"));
					result.setPncode(rs.getString("pncode"));
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Linear scan that returns true at the first setting whose receive equals content exactly,
	 * case included. Entries with a null or empty receive are skipped. For example, receives "a@x"
	 * and "" with content "a@x" give true.
	 */
	private boolean isSelected(List<Eventcfg> selecteds, String content) {
		for (int i = 0; i < selecteds.size(); i++) {
			if (selecteds.get(i).getReceive() != null
					&& !"".equals(selecteds.get(i).getReceive())) {
				if (selecteds.get(i).getReceive().equals(content)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Combines three reads: the setting rows for eventid, then every stored mobile number and
	 * email, each flagged when some setting row's receive equals it. queryMobile and queryEmails
	 * obtain their own connections and statements.
	 */
	public EventcfgList queryEventcfg(String eventid) {
		EventcfgList result = new EventcfgList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_EVENTCFG);
				ps.setString(1, eventid);
				rs = ps.executeQuery();
				while (rs.next()) {
					Eventcfg e = new Eventcfg();
					e.setEventid(rs.getString("eventid"));
					e.setAction(rs.getInt("action"));
					e.setReceive(rs.getString("receive"));
					result.getLists().add(e);
				}
				// Every stored number gets a selection, flagged or not, so the result lists all
				// contacts, not only those chosen for this event.
				List<MobileSelection> mobileSelections = new ArrayList<MobileSelection>();
				List<String> mobileNums = queryMobile();
				for (String mobile : mobileNums) {
					MobileSelection selection = new MobileSelection(mobile);
					if (result.getLists() != null)
						selection.setSelected(isSelected(result.getLists(),
								mobile));
					mobileSelections.add(selection);
				}

				List<EmailSelection> emailSelections = new ArrayList<EmailSelection>();
				List<String> mails = queryEmails();
				for (String mail : mails) {
					EmailSelection selection = new EmailSelection(mail);
					if (result.getLists() != null)
						selection.setSelected(isSelected(result.getLists(), mail));
					emailSelections.add(selection);
				}

				// The selections are assigned only if all the steps above succeed. An exception
				// earlier leaves them as EventcfgList's constructor set them.
				result.setMobileSelections(mobileSelections);
				result.setEmailSelections(emailSelections);
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 手机号，邮箱是插入到eventcfg表中的receive中
	 * 
	 * @param eventcfg
	 */
	public boolean addEventcfg(Eventcfg eventcfg) {
		// Each call stores one (eventid, action, receive) row, so an event with several recipients
		// needs one call per recipient. isSelected relies on this to match a receive value to a
		// single contact.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(INSERT_EVENTCFG);
				ps.setString(1, eventcfg.getEventid());
				ps.setInt(2, eventcfg.getAction());
				ps.setString(3, eventcfg.getReceive());
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception ex) {
			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Only the argument's eventid is used, and every row for that event is deleted, whatever its
	 * action or receive.
	 */
	public boolean removeEventcfg(Eventcfg eventcfg) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(DELETE_EVENTCFG);
				ps.setString(1, eventcfg.getEventid());
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception ex) {
			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * 电价配置查询
	 */
	public List<Electrovalence> queryElectrovalence() {
		// Prices are returned in ascending effectdate order, each with the time it was stored.
		List<Electrovalence> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_ELECTROVALENCE);
			rs = ps.executeQuery();
			while (rs.next()) {
				Electrovalence data = new Electrovalence();
				data.setEffectdate(rs.getDate("effectdate"));
				data.setPrice(rs.getDouble("price"));
				data.setTrandate(rs.getTimestamp("trandate"));
				result.add(data);
			}
		} catch (Exception ex) {
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * trandate is set to the current time, not taken from the argument. The method returns the
	 * same object on success, with its own trandate unchanged, or null on any failure.
	 */
	public Electrovalence addElectrovalence(Electrovalence data) {
		Electrovalence returnvalue = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(INSERT_ELECTROVALENCE);
			ps.setDate(1, new java.sql.Date(data.getEffectdate().getTime()));
			ps.setDouble(2, data.getPrice());
			ps.setTimestamp(3, new Timestamp(new Date().getTime()));
			if (ps.executeUpdate() > 0) {
				returnvalue = data;
			}
		} catch (Exception ex) {
		} finally {
			close(rs, ps);
		}
		return returnvalue;
	}

	/**
	 * The effective date is bound as the string from DateUtils.getFormatDate, so MySQL compares
	 * that text against the effectdate column.
	 */
	public boolean removeElectrovalence(Electrovalence data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETE_ELECTROVALENCE);
			ps.setString(1, DateUtils.getFormatDate(data.getEffectdate()));
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * All serial port settings in database order; empty on error.
	 */
	public List<Modser> queryModbusSerialSet() {
		List<Modser> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSSERIALSET_ALL);
			rs = ps.executeQuery();
			while (rs.next()) {
				Modser data = new Modser();
				data.setPort(rs.getString("portname"));
				data.setDevices(rs.getString("deviceid"));
				data.setBaudRate(rs.getInt("baudrate"));
				data.setDataBit(rs.getInt("databit"));
				data.setStopBit(rs.getInt("stopbit"));
				data.setParity(rs.getInt("parity"));
				result.add(data);
			}
		} catch (Exception ex) {
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Returns null when no row has that port name. If several rows match, the last one read is
	 * returned.
	 */
	public Modser queryModbusSerialSetByPort(String portName) {
		Modser result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSSERIALSET);
			ps.setString(1, portName);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = new Modser();
				result.setPort(rs.getString("portname"));
				result.setDevices(rs.getString("deviceid"));
				result.setBaudRate(rs.getInt("baudrate"));
				result.setDataBit(rs.getInt("databit"));
				result.setStopBit(rs.getInt("stopbit"));
				result.setParity(rs.getInt("parity"));
			}
		} catch (Exception ex) {
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Inserts a new row without checking whether the port name already exists;
	 * updateModbusSerialSet changes an existing one.
	 */
	public boolean addModbusSerialSet(Modser data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_MODBUSSERIALSET);
			ps.setString(1, data.getPort());
			ps.setInt(2, data.getBaudRate());
			ps.setInt(3, data.getDataBit());
			ps.setInt(4, data.getStopBit());
			ps.setInt(5, data.getParity());
			// One trailing comma is dropped, and the change is written back into the caller's
			// object. For example, "1,2,3," becomes "1,2,3", but "1,," becomes "1,". A null device
			// list throws, and the catch returns false.
			if (data.getDevices().endsWith(",")) {
				data.setDevices(data.getDevices().substring(0,
						data.getDevices().length() - 1));
			}
			ps.setString(6, data.getDevices());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Rows are matched by portname, so the port name itself cannot be changed here. The same
	 * single trailing-comma trim is applied to devices.
	 */
	public boolean updateModbusSerialSet(Modser data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_MODBUSSERIALSET);
			ps.setInt(1, data.getBaudRate());
			ps.setInt(2, data.getDataBit());
			ps.setInt(3, data.getStopBit());
			ps.setInt(4, data.getParity());
			if (data.getDevices().endsWith(",")) {
				data.setDevices(data.getDevices().substring(0,
						data.getDevices().length() - 1));
			}
			ps.setString(5, data.getDevices());
			ps.setString(6, data.getPort());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * All TCP settings in database order; empty on error.
	 */
	public List<Modtcp> queryModbusTCPSet() {
		List<Modtcp> result = new ArrayList();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSTCPSET_ALL);
			rs = ps.executeQuery();
			while (rs.next()) {
				Modtcp data = new Modtcp();
				data.setIp(rs.getString("ipaddress"));
				data.setPort(rs.getInt("port"));
				data.setDevices(rs.getString("deviceid"));
				data.setTimeout(rs.getInt("timeout"));
				result.add(data);
			}
		} catch (Exception ex) {
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Null when no row has that address; otherwise the last matching row.
	 */
	public Modtcp queryModbusTCPSetByIP(String ipaddress) {
		Modtcp result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSTCPSET);
			ps.setString(1, ipaddress);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = new Modtcp();
				result.setIp(rs.getString("ipaddress"));
				result.setPort(rs.getInt("port"));
				result.setDevices(rs.getString("deviceid"));
				result.setTimeout(rs.getInt("timeout"));
			}
		} catch (Exception ex) {
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Same one-comma trim as the serial variant; a null device list ends in the catch and gives
	 * false.
	 */
	public boolean addModbusTCPSet(Modtcp data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_MODBUSTCPSET);
			ps.setString(1, data.getIp());
			ps.setInt(2, data.getPort());
			if (data.getDevices().endsWith(",")) {
				data.setDevices(data.getDevices().substring(0,
						data.getDevices().length() - 1));
			}
			ps.setString(3, data.getDevices());
			ps.setInt(4, data.getTimeout());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Matches by ipaddress, which this method never changes.
	 */
	public boolean updateModbusTCPSet(Modtcp data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_MODBUSTCPSET);
			ps.setInt(1, data.getPort());
			if (data.getDevices().endsWith(",")) {
				data.setDevices(data.getDevices().substring(0,
						data.getDevices().length() - 1));
			}
			ps.setString(2, data.getDevices());
			ps.setInt(3, data.getTimeout());
			ps.setString(4, data.getIp());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Removes every row with that address; false when none matched.
	 */
	public boolean removeModbusTCPSet(String ipaddress) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETE_MODBUSTCPSET);
			ps.setString(1, ipaddress);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * "" when the serial number has no stored password; the last matching row wins if there are
	 * several.
	 */
	public String queryModbusPassword(String serialno) {
		String result = "";
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_MODBUSDEVICE);
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = rs.getString("password");
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/*
	 * 是否已经添加到数据库中
	 */
	public boolean serialNoAlready(String serialno) {
		// True when at least one serialno row matches; false without a connection or on error.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(SELECT_SERIALNO);
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = true;
				}
			} catch (Exception ex) {
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/*
	 * 添加serialno到数据库中
	 */
	public boolean addSerialNo(String prodid, String serialno, int mpptNumber,
			String modelname) {
		// Inserts without checking for an existing row; serialNoAlready is the method that answers
		// that. Failures are printed and return false.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_SERIALNO);
			ps.setString(1, prodid);
			ps.setString(2, serialno);
			ps.setInt(3, mpptNumber);
			ps.setString(4, modelname);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Creates the password row; updateModbusPassword changes only existing rows.
	 */
	public boolean addModbusPassword(String serialno, String password) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_MODBUSDEVICE);
			ps.setString(1, serialno);
			ps.setString(2, password);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Returns false when no row has this serial number, so a first password has to go through
	 * addModbusPassword.
	 */
	public boolean updateModbusPassword(String serialno, String password) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_MODBUSDEVICE);
			ps.setString(1, password);
			ps.setString(2, serialno);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Sets the value that queryMpptNumberBySerialno later returns for this serial number.
	 */
	public boolean updateMppNumber(String serialno, int value) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_SERIALNO);
			ps.setInt(1, value);
			ps.setString(2, serialno);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * 限制数据库中Eventdata表中记录的数量
	 */
	public void limitEventRecord(int limitNum) {
		// The bound is computed from the highest record number rather than from a row count, so
		// gaps in f_recno mean fewer rows than limitNum may remain.
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(MAX_EVENT);
			rs = ps.executeQuery();
			if (rs.next()) {
				int maxEventId = rs.getInt(1);
				// For example, a maximum of 1500 and a limit of 1000 give 500, so rows below 500
				// are deleted and rows 500 to 1500 remain. When the maximum does not exceed the
				// limit, the bound is zero or less and nothing is deleted. An empty table makes
				// MAX return NULL, which getInt reads as 0.
				int minEventId = maxEventId - limitNum;
				if (minEventId > 0) {
					ps = conn.prepareStatement(LIMIT_EVENT);
					ps.setInt(1, minEventId);// 删除事件id小于该id的记录，即只保留最后限制的数量记录。
					ps.executeUpdate();
				}
			}
		} catch (Exception ex) {

		} finally {
			close(rs, ps);
		}
	}

	/**
	 * 获取Date对应的年份
	 */
	public int getWorkdataYear(Date date) {
		// Calendar.getInstance uses the default time zone, so an instant close to midnight at a
		// year boundary can give different years on machines set to different zones.
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		return ca.get(Calendar.YEAR);
	}

	/**
	 * The query has no ORDER BY, so addresses come back in whatever order the database returns
	 * them; empty on error.
	 */
	public ArrayList<String> getSnmpIPs() {
		ArrayList<String> result = new ArrayList<String>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_SNMPIP);
			rs = ps.executeQuery();
			while (rs.next()) {
				result.add(rs.getString("ip"));
			}
		} catch (Exception ex) {
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Adds one address per call; duplicates are not checked here.
	 */
	public boolean insertSnmpIP(String ip) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_SNMPIP);
			ps.setString(1, ip);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception ex) {
		} finally {
			close(ps);
		}
		return result;
	}

	public void deleteAllSnmpip() {

	}

	/**
	 * Binds the IP argument against the PORTNAME column of DEVICE and returns the NAME of the last
	 * matching row, or null when none matches.
	 */
	public String getAliasNameByIP(String IP) {
		String result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(INSERT_SNMPMRGINFO);
			ps.setString(1, IP);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = rs.getString("NAME");
			}
		} catch (SQLException ex) {
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Returns null when the serialno table is empty, because the loop never runs.
	 */
	public String getDefaultProdid() {
		String result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_DEFAULT_PRODID);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = rs.getString("prodid");
			}
		} catch (SQLException ex) {

		} finally {
			close(rs, ps);
		}
		return result;
	}
}
