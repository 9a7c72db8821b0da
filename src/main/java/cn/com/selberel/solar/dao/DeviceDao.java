/*
 * Reads device serial numbers from the serialno table and keeps the DEVICE_ALIAS table, which
 * pairs a device with an alias. Each method takes a connection from DBManager, runs its statement
 * (aliasDevice runs a lookup and then a write), and passes the result set and statement to close
 * in a finally block. Errors are printed and never thrown. Callers instead get an empty list,
 * null, an empty string or false. Only the two serialno queries check for a missing connection.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.DeviceBean;
import cn.com.selberel.solar.dbtools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备及设备别名（serialno, DEVICE_ALIAS）: the device half of 008's ShutdownDao.
 */
public class DeviceDao extends BaseDao{
	
	// ==================================================devices========================================================
	/**
	 * 按序列号查询设备表
	 */
	private static final String SELECT_SERIALNO="select * from serialno where serialno=? order by serialno";
	
	/**
	 * 查询所有serialno
	 */
	private static final String QUERYDATA_SERIALNO= " SELECT distinct serialno FROM SERIALNO order by serialno";
	
	/**
	 * querySerialnoAll
	 * @return result <String>
	 */
	public List<String> querySerialnoAll() {
		List<String> result = new ArrayList<>();
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		// With no connection from DBManager, the query is skipped and the empty list is returned.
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
	 * 按序列号查询设备
	 * @param serialno
	 * @return DeviceBean, null when no device has this serial number
	 */
	public DeviceBean queryDevicebySerialno(String serialno) {
		DeviceBean bean = null;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;

		if (conn != null) {
			try {
				ps = conn.prepareStatement(SELECT_SERIALNO);
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				// Only the first row is read, and only prodid and serialno are copied, so bean
				// stays null when no row matches.
				if (rs.next()) {
					bean = new DeviceBean();
					bean.setProdid(rs.getString("prodid"));
					bean.setSerialno(rs.getString("serialno"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(rs, ps);
			}
		}
		return bean;
	}
	
	/**
	 * 为设备取别名；如果传入的值已是某设备的别名，则将该设备的别名更新为新别名，
	 * 否则新增一条设备与别名的记录
	 * @param device 设备序列号或其当前别名
	 * @param deviceAlias 需要设置的别名
	 * @return 是否更新成功
	 */
	public boolean aliasDevice(String device, String deviceAlias) {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement("SELECT * FROM DEVICE_ALIAS WHERE DEVICE_ALIAS = ?");
			ps.setString(1, device);
			rs = ps.executeQuery();
			// The first lookup treats device as an existing alias. For example, if device "123"
			// has alias "Roof", aliasDevice("Roof", "Garage") renames the alias of "123" to
			// "Garage". aliasDevice("456", "Shed") finds no alias "456" and inserts the pair
			// ("456", "Shed").
			if(rs.next()) {
				String originalDevice = rs.getString("DEVICE");
				// ps is about to be reassigned, so the lookup's statement has to be closed here.
				// The finally block only sees the write statement.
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
			
			// True only when the update or insert changed at least one row. An update whose device
			// row has vanished returns false.
			if (ps.executeUpdate() > 0) {
				result = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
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
			// When several rows share the device, only the first alias is returned. With no row,
			// or on an error, the empty string stays.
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
	 * 删除所有设备别名
	 * @return 是否删除成功
	 */
	public  boolean deleteDeviceAlias() {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement("DELETE FROM DEVICE_ALIAS");
			// Returns false on an already empty table, since no row was deleted.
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
			ps = conn.prepareStatement("DELETE FROM DEVICE_ALIAS WHERE DEVICE_ALIAS = ?");
			ps.setString(1, alias);
			// False also when no row had this alias.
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

}
