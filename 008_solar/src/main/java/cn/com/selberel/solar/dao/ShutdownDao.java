/*
 * Data-access object that reads and writes shutdown settings and device records through plain
 * JDBC. Each method takes a connection from DBManager, prepares one of the SQL constants or an
 * inline query, binds parameters in placeholder order, and releases statements and result sets
 * through the inherited close helpers. Failures are caught inside each method, so callers see them
 * only as false, null, an empty list or an empty string. The device-removal method groups six
 * deletes into one transaction, and the alias methods maintain a DEVICE to DEVICE_ALIAS mapping
 * table.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.DeviceBean;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.dbtools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 关机设置类
 */
public class ShutdownDao extends BaseDao{
	/**
	 * 插入关机设置
	 */
	private static final String INSERT_Setting="insert into shutdown(id,batterypowered,localshutdowntime,noclosefiletime,batterycapacity,pianshutdown, shutdownmode,shutdownalerttime,shutdownintervaltime,machinesn,scriptfile,scriptfiletime,noshutdownscript)"
			+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	/**
	 * Matches on machinesn. The lookup method binds an int to it, so the column is compared
	 * against a numeric serial.
	 */
	private static final String SELECT_Shutdown="select * from shutdown where machinesn = ?";
	/**
	 * 选择电池类型
	 */
	private static final String SELECT_BATTERYMODE="select battery from shutdown where machinesn = ?";
	/**
	 * 选取低电池容量电压
	 */
	private static final String SELECT_LOWBATTERY ="select battery from shutdown where machinesn = ?";
	
	// ==================================================devices========================================================
	/**
	 * 按序列号查询设备表
	 */
	private static final String SELECT_SERIALNO="select * from serialno where serialno=? order by serialno";
	/**
	 * 查询所有prodid
	 */
	private static final String QUERYDATA_PRODID= " SELECT distinct prodid FROM serialno order by prodid";
	
	/**
	 * 查询所有serialno
	 */
	private static final String QUERYDATA_SERIALNO= " SELECT distinct serialno FROM SERIALNO order by serialno";
	/**
	 * 更新设备表
	 */
	private static final String UPDATE_SERIALNO =" update serialno set mpptnumber=?,modetype=?,parallel=? where prodid=? and serialno=? ";
	/**
	 * 删除设备表的所有数据
	 */
	private static final String DELETE="delete from serialno";
	/**
	 * 删除设备，需要删除的表如下
	 * serialno,buyinfo,event_record，faultdata,modbuspwd，work_data
	 */
	private static final String DELETE_SERIALNO_FROM_SERIALNO="delete from serialno where serialno=?";
	/**
	 * Each of these five statements, together with the serialno delete above, is run in turn by
	 * deleteDevicebySerialno. All of them bind the same single serial parameter.
	 */
	private static final String DELETE_SERIALNO_FROM_BUYINFO="delete from buyinfo where serialno=?";
	private static final String DELETE_SERIALNO_FROM_EVENT_RECORD="delete from event_record where serialno=?";
	private static final String DELETE_SERIALNO_FROM_FAULTDATA="delete from faultdata where serialno=?";
	private static final String DELETE_SERIALNO_FROM_MODBUSPWD="delete from modbuspwd where serialno=?";
	private static final String DELETE_SERIALNO_FROM_WORK_DATA="delete from work_data where serialno=?";
	/**
	 * 插入关机设置
	 * @param shutdownbean
	 * @return true or false
	 */
	public boolean insertSetting(ShutdownBean shutdownbean) {
		// The result starts as true and is cleared only in the catch block. The insert therefore
		// counts as successful whenever no exception is raised, whatever row count executeUpdate
		// reports.
		boolean result = true;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_Setting);
			ps.setInt(1, shutdownbean.getId());
			ps.setInt(2, shutdownbean.getBatteryPowered());
			ps.setInt(3, shutdownbean.getLocalShutdownTime());
			ps.setInt(4, shutdownbean.getNoCloseFileTime());
			ps.setInt(5, shutdownbean.getBatteryCapacity());
			ps.setInt(6, shutdownbean.getPianShutdown());
			ps.setInt(7, shutdownbean.getShutdownMode());
			ps.setInt(8, shutdownbean.getShutdownAlertTime());
			ps.setInt(9, shutdownbean.getShutdownIntervalTime());
			ps.setInt(10, shutdownbean.getMachineSN());
			ps.setString(11, shutdownbean.getScriptFile());
			ps.setInt(12, shutdownbean.getScriptFileTime());
			ps.setString(13, shutdownbean.getNoShutdownScript());
			ps.executeUpdate();
			// The explicit commit makes the inserted row permanent on this connection before the
			// statement is released.
			conn.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		} finally {
			close(ps);
		}
		return result;
	}
		
	/**
	 * queryProdidAll
	 * @return result <String>
	 */
	public List<String> queryProdidAll() {
		// Returned as an empty list, never null, when there is no connection, no rows or a query
		// error.
		List<String> result = new ArrayList<>();
		Connection conn =DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		// With a null connection the query is skipped and the empty list is returned.
		if (conn != null) {
			try {
				ps = conn.prepareStatement(QUERYDATA_PRODID);
				rs = ps.executeQuery();
				while (rs.next()) {
					// The SQL uses DISTINCT and ORDER BY, so the list holds each product id once,
					// in ascending order.
					result.add(rs.getString("prodid"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}
	
	/**
	 * querySerialnoAll
	 * @return result <String>
	 */
	public List<String> querySerialnoAll() {
		List<String> result = new ArrayList<>();
		Connection conn = DBManager.getConnection();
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
				e.printStackTrace();
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}
	
	/**
	 * 通过序列号来获取关机设置
	 * @param serialno
	 * @return ShutdownBean
	 */
	public ShutdownBean queryShutdownSerialno(int serialno) {
		// Stays null when there is no connection, no matching row or an exception. Callers must
		// therefore check for null.
		ShutdownBean bean = null;
		Connection conn =DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		if (conn != null) {
			try {
				ps = conn.prepareStatement(SELECT_Shutdown);
				ps.setInt(1,serialno);
				rs = ps.executeQuery();
				// A new bean is built for every row. If several rows share the serial, the last
				// row read is the one returned.
				while (rs.next()) {
					bean = new ShutdownBean();
					// Only the settings columns are copied. The id and machineSN fields of the
					// returned bean keep their defaults (0 and null).
					bean.setBatteryPowered(rs.getInt("batterypowered"));
					bean.setLocalShutdownTime(rs.getInt("localshutdowntime"));
					bean.setNoCloseFileTime(rs.getInt("noclosefiletime"));
					bean.setBatteryCapacity(rs.getInt("batterycapacity"));
					bean.setPianShutdown(rs.getInt("pianshutdown"));
					bean.setShutdownMode(rs.getInt("shutdownmode"));
					bean.setShutdownAlertTime(rs.getInt("shutdownAlertTime"));
					bean.setShutdownIntervalTime(rs.getInt("shutdownIntervalTime"));
					bean.setScriptFile(rs.getString("scriptFile"));
					bean.setScriptFileTime(rs.getInt("scriptFileTime"));
					bean.setNoShutdownScript(rs.getString("noShutdownScript"));
				}
			} catch (Exception e) {
			} finally {
				close(rs, ps);
			}
		}
		return bean;
	}
	
	
	// ========================================devices==================================================
	
	/**
	 * 更新设备
	 * @param bean 设备信息（prodid，serialno，mpptnumber，modetype,parallel）
	 * @return boolean
	 */
	public boolean updateDevice(DeviceBean bean){
		// True only when executeUpdate reports at least one row. A prodid and serialno pair that
		// matches no row therefore yields false, with no exception.
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_SERIALNO);
			ps.setInt(1, bean.getMpptnumber());
			ps.setString(2, bean.getModetype());
			ps.setInt(3, bean.getParallel());
			ps.setString(4, bean.getProdid());
			ps.setString(5, bean.getSerialno());
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * 删除设备
	 * @param serialno
	 * @return boolean
	 */
	public boolean deleteDevicebySerialno(String serialno) {
		ArrayList<String> list = new ArrayList<String>();
		// The order of this list is the order of the deletes inside the transaction below.
		list.add(DELETE_SERIALNO_FROM_SERIALNO);
        list.add(DELETE_SERIALNO_FROM_BUYINFO);
        list.add(DELETE_SERIALNO_FROM_EVENT_RECORD);
        list.add(DELETE_SERIALNO_FROM_FAULTDATA);
        list.add(DELETE_SERIALNO_FROM_MODBUSPWD);
        list.add(DELETE_SERIALNO_FROM_WORK_DATA);
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			// Autocommit is switched off so that the six deletes either all commit together or are
			// all rolled back.
			conn.setAutoCommit(false);
			for(String deleteStatement:list) {
				// Closes the statement left by the previous iteration before a new one is
				// prepared. Only the statement from the last delete is left for the finally block.
				close(ps);
				ps = conn.prepareStatement(deleteStatement);
				ps.setString(1, serialno);
				ps.executeUpdate();
			}
			// Commit is reached only after all six deletes have run. Tables with no rows for the
			// serial do not count as failures.
			conn.commit();
			result = true;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
			try {
				// Undoes any deletes already executed in this transaction, so a failure partway
				// through leaves every table unchanged.
				conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			close(ps);
		}
		return result;
	}

	
	/**
	 * 删除所有设备
	 * @return boolean
	 */
	public boolean deleteAll() {
		// Returns false when the serialno table was already empty, because zero rows are deleted
		// and no error occurs.
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETE);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * 为设备取别名；如果传入的值已是某设备的别名，则将该设备的别名更新为新别名，
	 * 否则新增一条设备与别名的记录
	 * @param device 设备序列号或其当前别名
	 * @param deviceAlias 需要设置的别名
	 * @return 是否更新成功
	 */
	public boolean aliasDevice(String device, String deviceAlias) {
		// Example: with a row (SN1, pump), aliasDevice("pump", "pump2") finds pump as an alias and
		// updates SN1's alias to pump2. With no alias equal to "SN1", aliasDevice("SN1", "x")
		// inserts the row (SN1, x).
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// The first argument is looked up in the alias column, not the device column.
			ps = conn.prepareStatement("SELECT * FROM DEVICE_ALIAS WHERE DEVICE_ALIAS = ?");
			ps.setString(1, device);
			rs = ps.executeQuery();
			if(rs.next()) {
				// Reads the device column before the result set is closed, because the update
				// below needs it as its key.
				String originalDevice = rs.getString("DEVICE");
				// Closed before ps is reassigned, so the query's statement is released before the
				// update statement replaces it.
				close(rs, ps);
				ps = conn.prepareStatement("UPDATE DEVICE_ALIAS SET DEVICE_ALIAS = ? WHERE DEVICE = ?");
				ps.setString(1, deviceAlias);
				ps.setString(2, originalDevice);
			}else {
				close(rs, ps);
				ps = conn.prepareStatement("INSERT INTO DEVICE_ALIAS(DEVICE,DEVICE_ALIAS) VALUES(?,?)");
				ps.setString(1, device);
				ps.setString(2, deviceAlias);
			}
			
			// One executeUpdate serves both branches, since ps now holds either the UPDATE or the
			// INSERT.
			if (ps.executeUpdate() > 0) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// By this point rs is already closed, since both branches close it before reassigning
			// ps.
			close(rs,ps);
		}
		return result;
	}
	
	/**
	 * 根据设备序列号查询设备别名
	 * @param device 设备序列号
	 * @return 如果该设备没有设置别名，则返回空字符串
	 */
	public String queryAlias(String device) {
		String alias = "";
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("SELECT DEVICE_ALIAS FROM DEVICE_ALIAS WHERE DEVICE = ?");
			ps.setString(1, device);
			rs = ps.executeQuery();
			// Only the first matching row is read. A database NULL in the column is returned as
			// null, not as an empty string.
			if(rs.next()) {
				alias = rs.getString("DEVICE_ALIAS");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs,ps);
		}
		return alias;
	}
	
	/**
	 * 通过别名查询设备序列号
	 * @param alias 设备别名
	 * @return 如果没有找到该别名对应的设备，则返回空字符串
	 */
	public String queryDevice(String alias) {
		String device = "";
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("SELECT DEVICE FROM DEVICE_ALIAS WHERE DEVICE_ALIAS = ?");
			ps.setString(1, alias);
			rs = ps.executeQuery();
			// Mirrors queryAlias in the reverse direction. If several rows share the alias, only
			// the first row read is returned.
			if(rs.next()) {
				device = rs.getString("DEVICE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs,ps);
		}
		return device;
	}
	
	/**
	 * 删除所有设备别名
	 * @return 是否删除成功
	 */
	public  boolean deleteDeviceAlias() {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement("DELETE FROM DEVICE_ALIAS");
			// False both on error and when the alias table was already empty.
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * 删除指定别名
	 * @return 是否删除成功
	 */
	public  boolean deleteDeviceAlias(String alias) {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			// Removes every row whose alias equals the argument. The device serials themselves
			// remain untouched in the other tables.
			ps = conn.prepareStatement("DELETE FROM DEVICE_ALIAS WHERE DEVICE_ALIAS = ?");
			ps.setString(1, alias);
			// False when no row carried that alias.
			if (ps.executeUpdate() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}
	
	public static void main(String[] args) {
	}

}
