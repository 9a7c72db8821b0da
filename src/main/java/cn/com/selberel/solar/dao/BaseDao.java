/*
 * Wraps the application's MySQL tables in one data-access class. It covers phone and email
 * recipient lists, remote IP entries, event records and their per-event counts, purchase and
 * warranty info, event notification settings, electricity prices, Modbus serial and TCP settings,
 * Modbus passwords, serial-number records and SNMP addresses. Each method gets a connection from
 * DBManager.getMySQLConnection, prepares one of the SQL strings below or an inline one, binds
 * parameters in placeholder order and maps the rows into beans or scalars. It then closes its
 * statement and result set through the close helpers; the connection itself is not closed here.
 * Most methods catch every exception, so a failure leaves the method's starting value: false,
 * null, an empty string or an empty list.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.data.bean.Buyinfo;
import cn.com.selberel.solar.data.bean.Electrovalence;
import cn.com.selberel.solar.data.bean.EmailSelection;
import cn.com.selberel.solar.data.bean.EventStatis;
import cn.com.selberel.solar.data.bean.Eventcfg;
import cn.com.selberel.solar.data.bean.EventcfgList;
import cn.com.selberel.solar.data.bean.Eventdata;
import cn.com.selberel.solar.data.bean.MobileSelection;
import cn.com.selberel.solar.data.bean.ModbusSerialSet;
import cn.com.selberel.solar.data.bean.ModbusTCPSet;
import cn.com.selberel.solar.data.bean.RemoteIP;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.pro.dao.IDao;
import cn.com.selberel.util.DateUtils;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BaseDao implements IDao {

	/**
	 * Stored by setBeanBag and handed back by getBeanBag; no query in this class reads it.
	 */
	private BeanBag _beanbag;

	@Override
	public void setBeanBag(BeanBag beanBag) {
		_beanbag = beanBag;
	}

	public BeanBag getBeanBag() {
		return _beanbag;
	}

	/**
	 * Always returns false without touching the database.
	 */
	@Override
	public boolean writeRecords() {
		return false;
	}

	/**
	 * Closes the result set before its statement, each in its own try, so a failure closing one
	 * does not stop the other; close errors are ignored and either argument may be null.
	 */
	protected void close(ResultSet rs, PreparedStatement ps) {
		if (rs != null) {
			try {
				rs.close();
			} catch (Exception e) {
			}
		}
		if (ps != null) {
			try {
				ps.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Statement-only form for updates and deletes, which produce no result set.
	 */
	protected void close(PreparedStatement ps) {
		close(null, ps);
	}

	/**
	 * SMS recipient list: numbers are inserted, deleted by exact value and listed in f_recno
	 * order.
	 */
	public final static String INSERT_SMS = " INSERT INTO SMS(telephone) VALUES(?) ";
	public final static String DELETE_SMS = " DELETE FROM SMS WHERE telephone = ? ";
	public final static String QUERY_SMS = " SELECT * FROM SMS order by f_recno";

	/**
	 * Email recipient list, with the same insert, exact-match delete and f_recno ordering as the
	 * SMS list.
	 */
	public final static String INSERT_EMAIL = " INSERT INTO emails(email) VALUES(?) ";
	public final static String DELETE_EMAIL = " DELETE FROM emails WHERE email = ? ";
	public final static String QUERY_EMAIL = " SELECT * FROM emails order by f_recno";

	/**
	 * Event log statements. QUERY_EVENTDATA and QUERY_EVENTDATA_ST share the placeholder order
	 * serialno, range start, range end; the second returns one row per eventid together with its
	 * count.
	 */
	public final static String INSERT_EVENTDATA = " INSERT INTO EVENTDATA(prodid,serialno,eventid,trandate) values(?,?,?,?)";
	public final static String DELETE_EVENTDATA = " DELETE FROM EVENTDATA WHERE F_RECNO=? ";
	public final static String QUERY_EVENTDATA = " SELECT * FROM EVENTDATA WHERE serialno=? and trandate BETWEEN ? AND ? order by trandate,f_recno";
	public final static String QUERY_EVENTDATA_ST = " SELECT eventid,count(eventid) FROM EVENTDATA WHERE serialno=? and trandate BETWEEN ? AND ? group by eventid";
	/**
	 * Distinct product ids and serial numbers as they appear in the event log, as opposed to the
	 * serialno table read through QUERYDATA_PRODID and QUERYDATA_SERIALNO.
	 */
	public final static String QUERY_PRODID = " SELECT distinct prodid FROM EVENTDATA";
	public final static String QUERY_SERIALNO = " SELECT distinct serialno FROM EVENTDATA";

	public final static String DELETE_EVENTDATA_ALL = " DELETE FROM EVENTDATA WHERE prodid = ? and serialno=? ";

	/**
	 * INSERT_BUYINFO has nine placeholders and UPDATA_BUYINFO eight, with serialno last in the
	 * update, so the add and update methods bind the same fields at different indexes.
	 */
	public final static String INSERT_BUYINFO = " INSERT INTO BUYINFO(prodid,serialno,purchasedate,batpurchasedate,warranty,batwarranty,pncode,useprompt,batuseperiod) VALUES(?,?,?,?,?,?,?,?,?)";
	public final static String UPDATA_BUYINFO = " UPDATE BUYINFO SET purchasedate=?,batpurchasedate=?,warranty=?,batwarranty=?,pncode=?,useprompt=?,batuseperiod=? WHERE serialno=? ";
	public final static String QUERY_BUYINFO = " SELECT * FROM BUYINFO WHERE serialno=? ";

	/**
	 * Event notification settings hold eventid, action and receive per row, so one event can have
	 * several rows, and DELETE_EVENTCFG removes all of them together.
	 */
	public final static String INSERT_EVENTCFG = " INSERT INTO EVENTCFG(eventid,action,receive) values(?,?,?) ";
	public final static String QUERY_EVENTCFG = " SELECT * FROM EVENTCFG WHERE EVENTID = ? ";
	public final static String QUERY_EVENTCFG_ALL = " SELECT * FROM EVENTCFG ";
	public final static String DELETE_EVENTCFG = " DELETE FROM EVENTCFG WHERE EVENTID=? ";

	/**
	 * Electricity prices keyed by effectdate; the query sorts ascending, so the earliest effective
	 * price comes first.
	 */
	public final static String INSERT_ELECTROVALENCE = " INSERT INTO ELECTROVALENCE(effectdate,price,trandate) values(?,?,?) ";
	public final static String QUERY_ELECTROVALENCE = " SELECT * FROM ELECTROVALENCE order by effectdate";
	public final static String DELETE_ELECTROVALENCE = " DELETE FROM  ELECTROVALENCE WHERE effectdate=? ";

	/**
	 * Modbus serial settings are keyed by portname and TCP settings by ipaddress; the deviceid
	 * column holds a comma-separated list that the add and update methods trim first.
	 */
	public final static String INSERT_MODBUSSERIALSET = "insert into modbusserialset(portname,baudrate,databit,stopbit,parity,deviceid) values(?,?,?,?,?,?) ";
	public final static String QUERY_MODBUSSERIALSET_ALL = "select * from modbusserialset ";
	public final static String QUERY_MODBUSSERIALSET = "select * from modbusserialset where portname=? ";
	public final static String UPDATE_MODBUSSERIALSET = "update modbusserialset set baudrate=?,databit=?,stopbit=?,parity=?,deviceid=? where portname=? ";

	public final static String INSERT_MODBUSTCPSET = "insert into modbustcpset(ipaddress,port,deviceid,timeout) values(?,?,?,?) ";
	public final static String QUERY_MODBUSTCPSET_ALL = "select * from modbustcpset ";
	public final static String QUERY_MODBUSTCPSET = "select * from modbustcpset where ipaddress=? ";
	public final static String UPDATE_MODBUSTCPSET = "update modbustcpset set port=?,deviceid=?,timeout=? where ipaddress=? ";
	public final static String DELETE_MODBUSTCPSET = " delete from modbustcpset where ipaddress=? ";

	/**
	 * One Modbus password per serial number, read, inserted and updated by serialno.
	 */
	public final static String INSERT_MODBUSDEVICE = "insert into modbuspwd(serialno,password) values(?,?) ";
	public final static String QUERY_MODBUSDEVICE = "select password from modbuspwd where serialno = ? ";
	public final static String UPDATE_MODBUSDEVICE = "update modbuspwd set password=? where serialno=? ";

	/**
	 * Used together by limitEventRecord to keep only the rows near the highest f_recno.
	 */
	private static final String MAX_EVENT = "SELECT MAX(F_RECNO) FROM EVENTDATA";
	private static final String LIMIT_EVENT = "DELETE FROM EVENTDATA WHERE F_RECNO<?";

	/**
	 * The serialno table holds product id and mpptnumber per serial number; the QUERYDATA_ queries
	 * and the lookups by serial number read it.
	 */
	private static final String INSERT_SERIALNO = "INSERT INTO SERIALNO(prodid,serialno,mpptnumber) VALUES(?,?,?)";
	private static final String SELECT_SERIALNO = "select * from serialno where serialno=?";
	public final static String QUERYDATA_PRODID = " SELECT distinct prodid FROM serialno";
	public final static String QUERYDATA_SERIALNO = " SELECT distinct serialno FROM serialno";
	public final static String UPDATE_SERIALNO = " update serialno set mpptnumber=? where serialno=? ";

	/**
	 * SNMP addresses, stored one per row in the ip column.
	 */
	public final static String INSERT_SNMPIP = "insert into snmpip(ip) values(?) ";
	public final static String QUERY_SNMPIP = "select * from snmpip";
	public final static String DELETE_SNMPIP = " delete from snmpip ";
	/**
	 * A read of the DEVICE row whose PORTNAME matches, used by getAliasNameByIP to fetch its NAME
	 * column.
	 */
	private static final String INSERT_SNMPMRGINFO = "select * from DEVICE where PORTNAME=?";

	/**
	 * Counts serialno rows per prodid, sorts by that count descending and keeps the first row,
	 * giving the most common product id: for counts A:3 and B:5 it yields B. Equal counts have no
	 * further ordering.
	 */
	private static final String QUERY_DEFAULT_PRODID = "select  prodid, count(*) as protonum from serialno group by prodid order by protonum desc limit 0,1";
	/**
	 * 查询所有的型号
	 * 
	 * @return
	 */
	public List<String> queryDataProdid() {
		// Starts empty, so a null connection or a failed query returns an empty list rather than
		// null.
		List<String> result = new ArrayList<String>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERYDATA_PRODID);
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("prodid"));
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 查询所有的序列号
	 * 
	 * @return
	 */
	public List<String> queryDataSerialno() {
		// Serial numbers from the serialno table; empty when there is no connection or the query
		// fails.
		List<String> result = new ArrayList<String>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERYDATA_SERIALNO);
				rs = ps.executeQuery();
				while (rs.next()) {
					result.add(rs.getString("serialno"));
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 根据序列号查询型号
	 * 
	 * @param serialno
	 * @return
	 */
	public String queryProdidBySerialno(String serialno) {
		// An empty string means no row or a failure; if several rows match, the last one read
		// wins.
		String result = "";
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement("SELECT distinct prodid FROM serialno where serialno=?");
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = rs.getString("prodid");
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * 根据序列号查询mppt路数
	 * 
	 * @param serialno
	 * @return
	 */
	public int queryMpptNumberBySerialno(String serialno) {
		// Defaults to 1 when the serial number has no row, the connection is null or the query
		// fails; with several distinct values, the last row read is returned.
		int result = 1;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement("SELECT distinct mpptnumber FROM serialno where serialno=?");
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = rs.getInt("mpptnumber");
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Phone numbers in f_recno order; queryEventcfg calls this to build its selection list.
	 */
	public List<String> queryMobile() {
		List<String> result = new ArrayList<String>();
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
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	public boolean addMobile(String mobileStr) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		// Null and empty numbers are rejected before any SQL runs; no duplicate check is made
		// here.
		if (conn != null && mobileStr != null && mobileStr.length() > 0) {
			try {
				ps = conn.prepareStatement(INSERT_SMS);
				ps.setString(1, mobileStr);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Unlike addMobile, an empty string is not rejected here; it returns true only when at least
	 * one stored row matched and was deleted.
	 */
	public boolean removeMobile(String mobileStr) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null && mobileStr != null) {
			try {
				ps = conn.prepareStatement(DELETE_SMS);
				ps.setString(1, mobileStr);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Each row becomes a RemoteIP with address and port as strings; the randomid column is not
	 * read.
	 */
	public List<RemoteIP> queryRemoteIps() {
		List<RemoteIP> result = new ArrayList<RemoteIP>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement("select * from remoteips order by f_recno");
				rs = ps.executeQuery();
				while (rs.next()) {
					RemoteIP remote = new RemoteIP();
					remote.setRemoteIp(rs.getString("remoteip"));
					remote.setRemotePort(rs.getString("port"));
					result.add(remote);
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Port of the first row for this address, or an empty string when there is none.
	 */
	public String queryRemotePort(String ip) {
		String result = "";
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement("select * from remoteips where remoteip=?");
				ps.setString(1, ip);
				rs = ps.executeQuery();
				if (rs.next()) {
					result = rs.getString("port");
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * True when any row carries this randomid.
	 */
	public boolean queryRandomId(String randomId) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement("select * from remoteips where randomid=?");
				ps.setString(1, randomId);
				rs = ps.executeQuery();
				if (rs.next()) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * True when any row carries this address; addRemoteIp makes no such check, so it can be called
	 * first to avoid a second entry.
	 */
	public boolean queryRemoteIp(String ip) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement("select * from remoteips where remoteip=?");
				ps.setString(1, ip);
				rs = ps.executeQuery();
				if (rs.next()) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	public boolean addRemoteIp(String ip, String port, String randomId) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		// Address and port must both be non-null and non-empty; randomId is bound as given.
		if (conn != null && ip != null && port != null && ip.length() > 0 && port.length() > 0) {
			try {
				ps = conn.prepareStatement("INSERT INTO remoteips(remoteip,port,randomid) VALUES(?,?,?)");
				ps.setString(1, ip);
				ps.setString(2, port);
				ps.setString(3, randomId);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Changes the port of every row with this address and returns true if at least one row
	 * changed.
	 */
	public boolean updataRemoteIp(String ip, String port) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null && ip != null && port != null && ip.length() > 0 && port.length() > 0) {
			try {
				ps = conn.prepareStatement("update remoteips set port=? where remoteip=?");
				ps.setString(1, port);
				ps.setString(2, ip);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	public boolean removeRemoteIpByRandomId(String randomId) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		// Only the empty string is turned away: "".equalsIgnoreCase(null) is false, so a null
		// randomId still runs the delete.
		if (conn != null && !"".equalsIgnoreCase(randomId)) {
			try {
				ps = conn.prepareStatement("DELETE FROM remoteips WHERE randomid =?");
				ps.setString(1, randomId);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	public boolean removeRemoteIp(String ip) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		// Removes every row for the address; returns false when none matched or the address is
		// null or empty.
		if (conn != null && ip != null && ip.length() > 0) {
			try {
				ps = conn.prepareStatement("DELETE FROM remoteips WHERE remoteip =?");
				ps.setString(1, ip);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Email addresses in f_recno order; queryEventcfg also reads this list.
	 */
	public List<String> queryEmails() {
		List<String> result = new ArrayList<String>();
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
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	public boolean addEmail(String emailStr) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		// Null and empty addresses are rejected before any SQL runs.
		if (conn != null && emailStr != null && emailStr.length() > 0) {
			try {
				ps = conn.prepareStatement(INSERT_EMAIL);
				ps.setString(1, emailStr);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	public boolean removeEmail(String emailStr) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		// Unlike removeMobile, an empty value is rejected here before the delete runs.
		if (conn != null && emailStr != null && emailStr.length() > 0) {
			try {
				ps = conn.prepareStatement(DELETE_EMAIL);
				ps.setString(1, emailStr);
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Product ids taken from the event log, not from the serialno table that queryDataProdid
	 * reads.
	 */
	public List<String> queryAllProId() {
		List<String> result = new ArrayList<String>();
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
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Serial numbers taken from the event log, not from the serialno table that queryDataSerialno
	 * reads.
	 */
	public List<String> querySerialNo() {
		List<String> result = new ArrayList<String>();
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
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Counts events per eventid for one serial number in the range. The Date arguments are
	 * converted to java.sql.Date from their millisecond value; a null begin or end throws inside
	 * the try and yields an empty list.
	 */
	public List<EventStatis> queryEventStatistics(String serialno, Date begin, Date end) {
		List<EventStatis> result = new ArrayList<EventStatis>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_EVENTDATA_ST);
				ps.setString(1, serialno);
				ps.setDate(2, new java.sql.Date(begin.getTime()));
				ps.setDate(3, new java.sql.Date(end.getTime()));
				rs = ps.executeQuery();
				while (rs.next()) {
					EventStatis data = new EventStatis();
					data.setEventId(rs.getString("eventid"));
					// The count column is read by its expression label exactly as written in
					// QUERY_EVENTDATA_ST.
					data.setCount(rs.getInt("count(eventid)"));
					result.add(data);
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Raw events for one serial number in the range, ordered by trandate and then f_recno.
	 */
	public List<Eventdata> queryEventdata(String serialno, Date begin, Date end) {
		List<Eventdata> result = new ArrayList<Eventdata>();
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
					// Read as a Timestamp, so the time of day is kept.
					data.setTrandate(rs.getTimestamp("trandate"));
					result.add(data);
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Stores the event with its full timestamp; a null bean or null trandate throws inside the try
	 * and the method returns false.
	 */
	public boolean addEventdata(Eventdata eventdata) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(INSERT_EVENTDATA);
				ps.setString(1, eventdata.getProdId());
				ps.setString(2, eventdata.getSerialNo());
				ps.setString(3, eventdata.getEventId());
				ps.setTimestamp(4, new Timestamp(eventdata.getTrandate().getTime()));
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Deletes the single event whose f_recno equals the argument.
	 */
	public boolean removeEventdata(int data) {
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
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	public boolean addBuyinfo(Buyinfo buyinfo) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(INSERT_BUYINFO);
				ps.setString(1, buyinfo.getProdid());
				ps.setString(2, buyinfo.getSerialno());
				// purchasedate is always parsed through DateUtils.parseDate_yyyy_MM_dd; any
				// exception from that step ends the method with false.
				ps.setDate(3, new java.sql.Date(DateUtils.parseDate_yyyy_MM_dd(buyinfo.getPurchasedate()).getTime()));
				// The battery purchase date is optional and is stored as SQL NULL when it is null
				// or empty.
				if (buyinfo.getBatpurchasedate() != null && !"".equals(buyinfo.getBatpurchasedate())) {
					ps.setDate(4, new java.sql.Date(
							DateUtils.parseDate_yyyy_MM_dd(buyinfo.getBatpurchasedate()).getTime()));
				} else {
					ps.setDate(4, null);
				}
				// Indexes 5 to 9 follow the column order of INSERT_BUYINFO.
				ps.setInt(5, buyinfo.getWarranty());
				ps.setInt(6, buyinfo.getBatwarranty());
				ps.setString(7, buyinfo.getPncode());
				ps.setBoolean(8, buyinfo.isUseprompt());
				ps.setInt(9, buyinfo.getBatuseperiod());
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Matches rows by serial number only; the stored prodid is left unchanged.
	 */
	public boolean updataBuyinfo(Buyinfo buyinfo) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(UPDATA_BUYINFO);
				ps.setDate(1, new java.sql.Date(DateUtils.parseDate_yyyy_MM_dd(buyinfo.getPurchasedate()).getTime()));
				// Same optional battery-date rule as addBuyinfo, with the test written the other
				// way round.
				if (buyinfo.getBatpurchasedate() == null || buyinfo.getBatpurchasedate().equals("")) {
					ps.setDate(2, null);
				} else {
					ps.setDate(2, new java.sql.Date(
							DateUtils.parseDate_yyyy_MM_dd(buyinfo.getBatpurchasedate()).getTime()));
				}

				ps.setInt(3, buyinfo.getWarranty());
				ps.setInt(4, buyinfo.getBatwarranty());
				ps.setString(5, buyinfo.getPncode());
				ps.setBoolean(6, buyinfo.isUseprompt());
				ps.setInt(7, buyinfo.getBatuseperiod());
				// serialno is the eighth placeholder, the WHERE clause of UPDATA_BUYINFO.
				ps.setString(8, buyinfo.getSerialno());
				if (ps.executeUpdate() > 0) {
					result = true;
				}
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Null when no row matches; if several rows share the serial number, the last one read wins.
	 */
	public Buyinfo queryBuyinfo(String serialno) {
		Buyinfo result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERY_BUYINFO);
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					result = new Buyinfo();
					// The serial number comes from the argument, and prodid is not filled in.
					result.setSerialno(serialno);
					// Dates become text by string concatenation, so a value prints as yyyy-mm-dd,
					// the form addBuyinfo parses, while a NULL column gives the text "null".
					result.setPurchasedate((rs.getDate("purchasedate")) + "");
					result.setBatpurchasedate((rs.getDate("batpurchasedate")) + "");
					result.setWarranty(rs.getInt("warranty"));
					result.setBatwarranty(rs.getInt("batwarranty"));
					result.setUseprompt(rs.getBoolean("useprompt"));
					result.setBatuseperiod(rs.getInt("batuseperiod"));
					result.setPncode(rs.getString("pncode"));
				}
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * True when any setting's receive value equals content exactly; null or empty receive values
	 * never match. For receive values ["r1", null] and content "r1" it returns true.
	 */
	private boolean isSelected(List<Eventcfg> selecteds, String content) {
		for (int i = 0; i < selecteds.size(); i++) {
			if (selecteds.get(i).getReceive() != null && !"".equals(selecteds.get(i).getReceive()) && selecteds.get(i).getReceive().equals(content)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the model for one event: its settings rows, then every stored phone number and email,
	 * each flagged when some row's receive value equals it.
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

				// queryMobile and queryEmails each fetch their own connection and statements while
				// this result set is still open.
				List<MobileSelection> mobileSelections = new ArrayList<MobileSelection>();
				List<String> mobileNums = queryMobile();
				for (String mobile : mobileNums) {
					MobileSelection selection = new MobileSelection(mobile);
					if (result.getLists() != null) {
						selection.setSelected(isSelected(result.getLists(), mobile));
					}
					mobileSelections.add(selection);	
				}
				
				List<EmailSelection> emailSelections = new ArrayList<EmailSelection>();
				List<String> mails = queryEmails();
				for (String mail : mails) {
					EmailSelection selection = new EmailSelection(mail);
					if (result.getLists() != null) {
						selection.setSelected(isSelected(result.getLists(), mail));
					}
					emailSelections.add(selection);
				}
				
				// Set only after both lists are built; an exception above leaves them unset but
				// keeps the settings rows already read.
				result.setMobileSelections(mobileSelections);
				result.setEmailSelections(emailSelections);
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * Adds one settings row; the same eventid can be added again with a different receive value.
	 */
	public boolean addEventcfg(Eventcfg eventcfg) {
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
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Only the argument's eventid is used, so every row for that event is deleted, not just the
	 * one matching action and receive.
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
			} catch (Exception e) {

			} finally {
				close(ps);
			}
		}
		return result;
	}

	/**
	 * Every price row, earliest effect date first.
	 */
	public List<Electrovalence> queryElectrovalence() {
		List<Electrovalence> result = new ArrayList<Electrovalence>();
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
		} catch (Exception e) {

		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Returns the object passed in when the insert succeeds and null otherwise; the stored
	 * trandate is the current time, not a value taken from data.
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
		} catch (Exception e) {
		} finally {
			close(rs, ps);
		}
		return returnvalue;
	}

	public boolean removeElectrovalence(Electrovalence data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETE_ELECTROVALENCE);
			// The effect date is bound as the string that DateUtils.getFormatDate produces.
			ps.setString(1, DateUtils.getFormatDate(data.getEffectdate()));
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * One bean per port row; deviceid is kept as the stored comma-separated string.
	 */
	public List<ModbusSerialSet> queryModbusSerialSet() {
		List<ModbusSerialSet> result = new ArrayList<ModbusSerialSet>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSSERIALSET_ALL);
			rs = ps.executeQuery();
			while (rs.next()) {
				ModbusSerialSet data = new ModbusSerialSet();
				data.setPortName(rs.getString("portname"));
				data.setBaudrate(rs.getInt("baudrate"));
				data.setDataBit(rs.getInt("databit"));
				data.setStopBit(rs.getInt("stopbit"));
				data.setParity(rs.getInt("parity"));
				data.setDeviceIds(rs.getString("deviceid"));
				result.add(data);
			}
		} catch (Exception e) {

		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Null when the port has no row; if several rows match, the last one read wins.
	 */
	public ModbusSerialSet queryModbusSerialSetByPort(String portName) {
		ModbusSerialSet result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSSERIALSET);
			ps.setString(1, portName);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = new ModbusSerialSet();
				result.setPortName(rs.getString("portname"));
				result.setBaudrate(rs.getInt("baudrate"));
				result.setDataBit(rs.getInt("databit"));
				result.setStopBit(rs.getInt("stopbit"));
				result.setParity(rs.getInt("parity"));
				result.setDeviceIds(rs.getString("deviceid"));
			}
		} catch (Exception e) {

		} finally {
			close(rs, ps);
		}
		return result;
	}

	public boolean addModbusSerialSet(ModbusSerialSet data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_MODBUSSERIALSET);
			ps.setString(1, data.getPortName());
			ps.setInt(2, data.getBaudrate());
			ps.setInt(3, data.getDataBit());
			ps.setInt(4, data.getStopBit());
			ps.setInt(5, data.getParity());
			// A single trailing comma is stripped and written back into data, so the caller sees
			// the change too: "1,2,3," becomes "1,2,3", and "1,2,," becomes "1,2,". A null list
			// throws, and the method returns false.
			if (data.getDeviceIds().endsWith(",")) {
				data.setDeviceIds(data.getDeviceIds().substring(0, data.getDeviceIds().length() - 1));
			}
			ps.setString(6, data.getDeviceIds());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Matches by portname, the sixth placeholder, and trims deviceIds the same way as
	 * addModbusSerialSet.
	 */
	public boolean updateModbusSerialSet(ModbusSerialSet data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_MODBUSSERIALSET);
			ps.setInt(1, data.getBaudrate());
			ps.setInt(2, data.getDataBit());
			ps.setInt(3, data.getStopBit());
			ps.setInt(4, data.getParity());
			if (data.getDeviceIds().endsWith(",")) {
				data.setDeviceIds(data.getDeviceIds().substring(0, data.getDeviceIds().length() - 1));
			}
			ps.setString(5, data.getDeviceIds());
			ps.setString(6, data.getPortName());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * One bean per TCP row, with port and timeout read as ints and deviceid as the stored string.
	 */
	public List<ModbusTCPSet> queryModbusTCPSet() {
		List<ModbusTCPSet> result = new ArrayList<ModbusTCPSet>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSTCPSET_ALL);
			rs = ps.executeQuery();
			while (rs.next()) {
				ModbusTCPSet data = new ModbusTCPSet();
				data.setIpAddress(rs.getString("ipaddress"));
				data.setPort(rs.getInt("port"));
				data.setDeviceIds(rs.getString("deviceid"));
				data.setTimeOut(rs.getInt("timeout"));
				result.add(data);
			}
		} catch (Exception e) {

		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Null when the address has no row; if several rows match, the last one read wins.
	 */
	public ModbusTCPSet queryModbusTCPSetByIP(String ipaddress) {
		ModbusTCPSet result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_MODBUSTCPSET);
			ps.setString(1, ipaddress);
			rs = ps.executeQuery();
			while (rs.next()) {
				result = new ModbusTCPSet();
				result.setIpAddress(rs.getString("ipaddress"));
				result.setPort(rs.getInt("port"));
				result.setDeviceIds(rs.getString("deviceid"));
				result.setTimeOut(rs.getInt("timeout"));
			}
		} catch (Exception e) {

		} finally {
			close(rs, ps);
		}
		return result;
	}

	public boolean addModbusTCPSet(ModbusTCPSet data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_MODBUSTCPSET);
			ps.setString(1, data.getIpAddress());
			ps.setInt(2, data.getPort());
			
			// Same trailing-comma trimming as the serial form, bound at index 3 between port and
			// timeout.
			if (data.getDeviceIds().endsWith(",")) {
				data.setDeviceIds(data.getDeviceIds().substring(0, data.getDeviceIds().length() - 1));
			}
			ps.setString(3, data.getDeviceIds());
			
			ps.setInt(4, data.getTimeOut());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Matches by ipaddress, the fourth placeholder; port, device list and timeout are all
	 * replaced.
	 */
	public boolean updateModbusTCPSet(ModbusTCPSet data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_MODBUSTCPSET);
			ps.setInt(1, data.getPort());
			
			if (data.getDeviceIds().endsWith(",")) {
				data.setDeviceIds(data.getDeviceIds().substring(0, data.getDeviceIds().length() - 1));
			}
			ps.setString(2, data.getDeviceIds());
			ps.setInt(3, data.getTimeOut());
			ps.setString(4, data.getIpAddress());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Removes all rows for the address and returns true if any existed.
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
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * An empty string when no password is stored or the lookup fails; if several rows match, the
	 * last one wins.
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
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * True when at least one serialno row exists; the loop sets the same flag once per row.
	 */
	public boolean serialNoAlready(String serialno) {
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
			} catch (Exception e) {

			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	/**
	 * No duplicate check is made here; serialNoAlready can be called first to test for an existing
	 * row.
	 */
	public boolean addSerialNo(String prodid, String serialno, int mpptNumber) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_SERIALNO);
			ps.setString(1, prodid);
			ps.setString(2, serialno);
			ps.setInt(3, mpptNumber);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Inserts a new password row; updateModbusPassword changes an existing one.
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
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Returns false when the serial number has no row, because the update then changes nothing.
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
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Sets mpptnumber on every row with the serial number; queryMpptNumberBySerialno reads it
	 * back.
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
		} catch (Exception e) {

		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Deletes event records older than the newest limitNum record numbers.
	 */
	public void limitEventRecord(int limitNum) {
		// Reads the highest f_recno, subtracts limitNum and deletes the rows below the result.
		// With a maximum of 1000 and limitNum 200, the cutoff is 800, so rows 800 through 1000
		// stay. When the difference is zero or less, nothing is deleted; for an empty table MAX
		// gives NULL, getInt returns 0, and the cutoff is negative.
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(MAX_EVENT);
			rs = ps.executeQuery();
			if (rs.next()) {
				int maxEventId = rs.getInt(1);
				int minEventId = maxEventId - limitNum;
				if (minEventId > 0) {
					// The first statement is closed before ps is reassigned, because the finally
					// block closes only the statement that ps refers to at the end.
					close(ps);
					ps = conn.prepareStatement(LIMIT_EVENT);
					ps.setInt(1, minEventId);
					ps.executeUpdate();
				}
			}
		} catch (Exception e) {

		} finally {
			close(rs, ps);
		}
	}

	/**
	 * Year of the date as seen by Calendar.getInstance, which uses the default time zone.
	 */
	public int getWorkdataYear(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		return (ca.get(Calendar.YEAR));
	}
	
	/**
	 * Every stored SNMP address, in the order the database returns them.
	 */
	public ArrayList<String> getSnmpIPs(){
		ArrayList<String> result=new ArrayList<String>();
		Connection conn=DBManager.getMySQLConnection();		
		PreparedStatement ps=null;
		ResultSet rs=null;
		try
		{
			ps=conn.prepareStatement(QUERY_SNMPIP);
			rs=ps.executeQuery();
			while(rs.next()){
				result.add(rs.getString("ip"));
			}			
		}
		catch(Exception e){}
		finally
		{
			close(rs,ps);
		}
		
		return result;
	}

	/**
	 * Inserts one address and returns true when a row was written.
	 */
	public boolean insertSnmpIP(String ip){
		boolean result=false;
		Connection conn=DBManager.getMySQLConnection();		
		PreparedStatement ps=null;
		try
		{
			ps=conn.prepareStatement(INSERT_SNMPIP);
			ps.setString(1, ip);
			if(ps.executeUpdate()>0){
				result=true;
			}
		}
		catch(Exception e){}
		finally{
			close(ps);
		}
		return result;
	}
	
	public void deleteAllSnmpip(){
	}
	
	
	/**
	 * 根据ip地址获取数据库里面的别名，例如：192.168.1.1的别名为本地主机
	 * @param IP
	 * @return String 别名
	 */
	public String getAliasNameByIP(String IP){
		// NAME of the last DEVICE row whose PORTNAME equals the argument, or null when none
		// matches. Only SQLException is caught here, so other runtime exceptions reach the caller.
		String result = null;
		Connection conn=DBManager.getMySQLConnection();		
		PreparedStatement ps=null;
		ResultSet rs=null;
		try
		{
			ps=conn.prepareStatement(this.INSERT_SNMPMRGINFO);
			ps.setString(1, IP);
			rs=ps.executeQuery();
			while(rs.next()){
				result = rs.getString("NAME");
			}			
		}catch(SQLException e){
			
		}finally{
			close(rs,ps);
		}
		return result;
	}
	
	/**
	 * The product id with the most serialno rows, or null when the table is empty or the query
	 * throws a SQLException.
	 */
	public String getDefaultProdid(){
		String result = null;
		Connection conn=DBManager.getMySQLConnection();		
		PreparedStatement ps=null;
		ResultSet rs=null;
		try
		{
			ps=conn.prepareStatement(this.QUERY_DEFAULT_PRODID);
			rs=ps.executeQuery();
			while(rs.next()){
				result = rs.getString("prodid");
			}			
		}catch(SQLException e){
			
		}finally{
			close(rs,ps);
		}
		return result;		
	}
	
	
}
