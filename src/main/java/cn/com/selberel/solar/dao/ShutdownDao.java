/*
 * Stores and reads a device's shutdown settings through JDBC, keyed by machine serial number,
 * across three tables: local shutdown settings, remote shutdown targets and remote shutdown
 * conditions. Each method takes a connection from DBManager and binds its parameters into one of
 * the SQL constants below, in placeholder order. It then runs the statement and releases the
 * statement and any result set through the inherited close helpers. Writes report success as a
 * boolean and turn exceptions into false rather than throwing. Reads return null or an empty list
 * when nothing matches, and inserts and deletes commit explicitly only when the connection is not
 * in auto-commit mode.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.RemoteCondition;
import cn.com.selberel.solar.data.bean.RemoteShutdownBean;
import cn.com.selberel.solar.data.bean.ShutdownBean;
import cn.com.selberel.solar.dbtools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ShutdownDao extends BaseDao {

	/**
	 * Fourteen placeholders, bound by insertSetting in exactly this column order; `index` is
	 * backtick-quoted because INDEX is a reserved word in MySQL-style SQL.
	 */
	private static final String LOCAL_Setting = "insert into shutdown(id,batterypowered,localshutdowntime,noclosefiletime,batterycapacity,shutdownmode,shutdownalerttime,shutdownintervaltime,scriptfile,scriptfiletime,noshutdownscript,`index`,machinesn,password)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Full remote target row, used when SSH is enabled; its ten placeholders match the order bound
	 * in insertRemoteSetting's else branch.
	 */
	private static final String REMOTE_SSHSetting = "insert into remoteShutdown(UPSBatteryPowered,remoteTime,batteryCapacity,enableSSH,command,port,userName,password,ip,machineSn)values(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Minimal remote row for targets with SSH disabled; the columns left out take whatever value
	 * the table defines for them.
	 */
	private static final String REMOTE_Setting = "insert into remoteShutdown(enableSSH,ip,machinesn)values(?,?,?)";

	private static final String SELECT_Remote = "select * from remoteShutdown where machinesn = ?";

	/**
	 * Matches on machineSn only, so every remoteShutdown row of that machine receives the same
	 * values, ip included.
	 */
	private static final String UPDATE_Remote = "update remoteshutdown set UPSBatteryPowered=?,remoteTime=?,batteryCapacity=?,enableSSH=?,command=?,port=?,userName=?,password=?,ip=?,`index`=? where machineSn = ?";

	private static final String UPDATE_Shutdown = "update shutdown set batterypowered =?,localshutdowntime =?,noclosefiletime =?,batterycapacity =?,shutdownmode=?,shutdownalerttime=?,shutdownintervaltime=?,scriptfile=?,scriptfiletime=?,noshutdownscript=?,`index`=?,password=? where machinesn=?";

	/**
	 * Matches on ip alone, so it removes that address's rows for every machine serial at once.
	 */
	private static final String Delete_ByIp = "delete from remoteShutdown where ip = ?";

	private static final String Delete_BySn = "delete from remoteCondition where machinesn = ?";

	private static final String Insert_Condition = "insert into remoteCondition(remotetime,batteryCapacity,`index`,machinesn,batteryPowered) values(?,?,?,?,?)";

	/**
	 * The parameter order differs from Insert_Condition: batteryPowered comes first here but last
	 * there.
	 */
	private static final String Update_Condition = "update remoteCondition set batteryPowered = ?,remoteTime = ?,batteryCapacity = ?, `index` = ? where machinesn = ?";

	private static final String Select_Condition = "select * from remoteCondition where machinesn = ?";

	private static final String SELECT_Shutdown = "select * from shutdown where machinesn = ?";
	

	/**
	 * Returns true only when at least one remoteCondition row was removed; zero rows prints a
	 * message and returns false, as does any exception.
	 */
	public boolean deleteConditionBySn(String sn) {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {

			ps = conn.prepareStatement(Delete_BySn);
			ps.setString(1, sn);
			int spId = ps.executeUpdate();
			if (spId > 0) {
				result = true;
			} else {
				System.out.println("executeUpdate false!!!!");
			}
			// With auto-commit off, the delete stays pending until this commit; with auto-commit
			// on, the statement has already been committed.
			if (!conn.getAutoCommit()) conn.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		} finally {
			close(ps);
		}
		System.out.println("删除成功" + result);
		return result;
	}

	/* *
	 * 移除UPS remoteShutdown的信息
	 */
	public boolean deleteByIp(String ip) {
		// Failures are silent here: an exception and a delete that removes zero rows both yield
		// false, with nothing printed.
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {

			ps = conn.prepareStatement(Delete_ByIp);
			ps.setString(1, ip);
			if (ps.executeUpdate() > 0) {
				result = true;
			}
			if (!conn.getAutoCommit()) conn.commit();
		} catch (Exception ex) {
			result = false;
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * 修改 电池要求的设置
	 */
	public boolean updateShutdownBySerialno(ShutdownBean shutdown) {
		// Returns true when at least one row matched the serial; the bean's id is not written, and
		// the serial is used only to find the row.
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPDATE_Shutdown);
			ps.setInt(1, shutdown.getBatteryPowered());
			ps.setInt(2, shutdown.getLocalShutdownTime());
			ps.setInt(3, shutdown.getNoCloseFileTime());
			ps.setInt(4, shutdown.getBatteryCapacity());
			ps.setInt(5, shutdown.getShutdownMode());
			ps.setInt(6, shutdown.getShutdownAlertTime());
			ps.setInt(7, shutdown.getShutdownIntervalTime());
			ps.setString(8, shutdown.getScriptFile());
			ps.setInt(9, shutdown.getScriptFileTime());
			ps.setString(10, shutdown.getNoShutdownScript());
			ps.setInt(11, shutdown.getIndex());
			// Logs only whether a password is present, masking its value.
			System.out.println("shutdown ===" + (shutdown.getPassword() == null ? null : "******"));
			// A null password raises NullPointerException at this equals call; the catch turns it
			// into a false result without running the update.
			System.out.println("shutdown.getPassword().equals('')" + shutdown.getPassword().equals(""));
			// 密码为空时存 "0"
			if (!shutdown.getPassword().equals("")) {
				System.out.println("linux----");
				ps.setString(12, shutdown.getPassword());
				ps.setString(13, shutdown.getMachineSN());
			} else {
				ps.setString(12, "0");
				ps.setString(13, shutdown.getMachineSN());
			}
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
	 * 修改 remoteCondition
	 */
	public boolean updateRemoteCondition(RemoteCondition condition) {
		// Binds batteryPowered first to follow Update_Condition's column order; returns true when
		// any row for the serial was changed.
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(Update_Condition);
			ps.setString(1, condition.getBatteryPowered());
			ps.setInt(2, condition.getRemoteTime());
			ps.setInt(3, condition.getBatteryCapacity());
			ps.setInt(4, condition.getIndex());
			ps.setString(5, condition.getMachineSn());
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
	 * 修改 远程关机的设置
	 */
	public boolean updateRemoteBySerialno(RemoteShutdownBean remote) {
		// Writes this one bean's values over every remote target row of its machine serial, so a
		// serial with several targets ends up with identical rows.
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {

			ps = conn.prepareStatement(UPDATE_Remote);
			ps.setInt(1, remote.getUPSBatteryPowered());
			ps.setInt(2, remote.getRemoteTime());
			ps.setInt(3, remote.getBatteryCapacity());
			ps.setInt(4, remote.getEnableSSH());
			ps.setString(5, remote.getCommand());
			ps.setString(6, remote.getPort());
			ps.setString(7, remote.getUserName());
			ps.setString(8, remote.getPassword());
			ps.setString(9, remote.getIp());
			ps.setInt(10, remote.getIndex());
			ps.setString(11, remote.getMachineSN());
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
	 * 查询 remoteCondition 对象
	 */
	public RemoteCondition queryRemoteConditionBySerialno(String serialno) {
		// Returns null when no row matches; if several rows share the serial, the loop keeps the
		// last one read.
		RemoteCondition bean = null;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// A null connection skips the query entirely, and the method returns null instead of
		// throwing.
		if (conn != null) {
			try {
				ps = conn.prepareStatement(Select_Condition);
				ps.setString(1, serialno);
				rs = ps.executeQuery();

				while (rs.next()) {
					bean = new RemoteCondition();
					bean.setBatteryPowered(rs.getString("batteryPowered"));
					bean.setRemoteTime(rs.getInt("remoteTime"));
					bean.setBatteryCapacity(rs.getInt("batteryCapacity"));
					bean.setMachineSn(rs.getString("machineSN"));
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
	 * 查询 远程关机 对象
	 */
	public List<RemoteShutdownBean> queryRemoteBySerialno(String serialno) {
		RemoteShutdownBean bean = null;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// Each matching row becomes one bean in result-set order; no match or a null connection
		// gives an empty list, never null.
		List<RemoteShutdownBean> list = new ArrayList<RemoteShutdownBean>();
		if (conn != null) {
			try {
				ps = conn.prepareStatement(SELECT_Remote);
				ps.setString(1, serialno);
				rs = ps.executeQuery();
				while (rs.next()) {
					bean = new RemoteShutdownBean();
					bean.setUPSBatteryPowered(rs.getInt("UPSBatteryPowered"));
					bean.setRemoteTime(rs.getInt("remoteTime"));
					bean.setBatteryCapacity(rs.getInt("batteryCapacity"));
					bean.setEnableSSH(rs.getInt("enableSSH"));
					bean.setCommand(rs.getString("command"));
					bean.setPort(rs.getString("port"));
					bean.setUserName(rs.getString("userName"));
					bean.setPassword(rs.getString("password"));
					bean.setIp(rs.getString("ip"));
					bean.setIndex(rs.getInt("index"));
					bean.setMachineSN(rs.getString("machineSN"));
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(rs, ps);
			}
		}
		return list;
	}

	
	
	/**
	 * 添加remoteCondition
	 */
	public boolean insertRemoteCondition(RemoteCondition remoteCondition) {
		System.out.println("remoteshutdown1111===" + remoteCondition.toString());
		// Starts at true, so success means only that no exception occurred; an insert that reports
		// zero rows still returns true.
		boolean result = true;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(Insert_Condition);
			ps.setInt(1, remoteCondition.getRemoteTime());
			ps.setInt(2, remoteCondition.getBatteryCapacity());
			ps.setInt(3, remoteCondition.getIndex());
			ps.setString(4, remoteCondition.getMachineSn());
			ps.setString(5, remoteCondition.getBatteryPowered());
			ps.executeUpdate();
			if (!conn.getAutoCommit()) conn.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		} finally {
			close(ps);
		}
		return result;
	}
	
	
	
	/**
	 * 插入 远程关机对象
	 */
	public boolean insertRemoteSetting(RemoteShutdownBean remoteshutdown) {
		System.out.println("remoteshutdown1111===" + remoteshutdown.toString());
		// As in insertRemoteCondition, true means only that no exception was thrown during
		// prepare, execute or commit.
		boolean result = true;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			// An enableSSH of 0 stores just the flag, ip and serial; any other value, for example
			// 1, stores the full SSH record with battery thresholds, command, port and
			// credentials.
			if (remoteshutdown.getEnableSSH() == 0) {
				ps = conn.prepareStatement(REMOTE_Setting);
				ps.setInt(1, remoteshutdown.getEnableSSH());
				ps.setString(2, remoteshutdown.getIp());
				ps.setString(3, remoteshutdown.getMachineSN());
				ps.executeUpdate();
				if (!conn.getAutoCommit()) conn.commit();
			} else {
				System.out.println("开始添加");
				ps = conn.prepareStatement(REMOTE_SSHSetting);
				ps.setInt(1, remoteshutdown.getUPSBatteryPowered());
				ps.setInt(2, remoteshutdown.getRemoteTime());
				ps.setInt(3, remoteshutdown.getBatteryCapacity());
				ps.setInt(4, remoteshutdown.getEnableSSH());
				ps.setString(5, remoteshutdown.getCommand());
				ps.setString(6, remoteshutdown.getPort());
				ps.setString(7, remoteshutdown.getUserName());
				ps.setString(8, remoteshutdown.getPassword());
				ps.setString(9, remoteshutdown.getIp());
				ps.setString(10, remoteshutdown.getMachineSN());
				ps.executeUpdate();
				if (!conn.getAutoCommit()) conn.commit();
				System.out.println("添加成功");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * 插入 本地的 ShutdownBean对象
	 */
	public boolean insertSetting(ShutdownBean shutdownbean) {
		// The password is stored exactly as given, with none of updateShutdownBySerialno's
		// substitution of "0" for an empty string; a caught exception returns false.
		boolean result = true;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(LOCAL_Setting);
			ps.setInt(1, shutdownbean.getId());
			ps.setInt(2, shutdownbean.getBatteryPowered());
			ps.setInt(3, shutdownbean.getLocalShutdownTime());
			ps.setInt(4, shutdownbean.getNoCloseFileTime());
			ps.setInt(5, shutdownbean.getBatteryCapacity());
			ps.setInt(6, shutdownbean.getShutdownMode());
			ps.setInt(7, shutdownbean.getShutdownAlertTime());
			ps.setInt(8, shutdownbean.getShutdownIntervalTime());
			ps.setString(9, shutdownbean.getScriptFile());
			ps.setInt(10, shutdownbean.getScriptFileTime());
			ps.setString(11, shutdownbean.getNoShutdownScript());
			ps.setInt(12, shutdownbean.getIndex());
			ps.setString(13, shutdownbean.getMachineSN());
			ps.setString(14, shutdownbean.getPassword());
			ps.executeUpdate();
			if (!conn.getAutoCommit()) conn.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * 查询 本地的Shutdown 对象
	 */
	public ShutdownBean queryShutdownSerialno(String serialno) {
		// Returns null when the serial has no row, and the last matching row wins if several
		// exist; only the setting columns read below are copied into the bean.
		ShutdownBean bean = null;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if (conn != null) {
			try {
				ps = conn.prepareStatement(SELECT_Shutdown);
				ps.setString(1, serialno);
				rs = ps.executeQuery();

				while (rs.next()) {
					bean = new ShutdownBean();
					bean.setBatteryPowered(rs.getInt("batterypowered"));
					bean.setLocalShutdownTime(rs.getInt("localshutdowntime"));
					bean.setNoCloseFileTime(rs.getInt("noclosefiletime"));
					bean.setBatteryCapacity(rs.getInt("batterycapacity"));
					bean.setShutdownMode(rs.getInt("shutdownmode"));
					bean.setShutdownAlertTime(rs.getInt("shutdownAlertTime"));
					bean.setShutdownIntervalTime(rs.getInt("shutdownIntervalTime"));
					bean.setScriptFile(rs.getString("scriptFile"));
					bean.setScriptFileTime(rs.getInt("scriptFileTime"));
					bean.setNoShutdownScript(rs.getString("noShutdownScript"));
					bean.setPassword(rs.getString("password"));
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
	 * Prints 4: i++ yields 1 and leaves i at 2, then ++i raises i to 3 and yields 3, so 1 + 3 is
	 * printed.
	 */
	public static void main(String[] args) {
		int i = 1;
		System.out.println(i++ + ++i);
	}

}
