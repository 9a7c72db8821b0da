/*
 * Stores and reads the device readings captured before a fault, one faultdata row per sample,
 * keyed by serial number, fault code and time. insertData does no duplicate check of its own, so a
 * caller that wants one row per device, fault and time calls alreadyInsert first. queryData and
 * getTotalCount share the same serial number and time window, so a page of rows and its total
 * agree. Each method takes a connection from DBManager.getMySQLConnection, binds parameters by
 * position, prints any exception and returns a default: false, an empty list or 0.
 */
package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.dbtools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 故障前的环境数据（faultdata）
 */
public class FaultDataDao extends BaseDao {

	/**
	 * The 26 columns here fix the parameter indexes in insertData: the R-phase grid and output
	 * voltages go into gridVoltage and outputLoadVoltage, and the S and T phases go into the last
	 * four columns.
	 */
	private static final String INSERT_DATA = "INSERT INTO faultdata(prodid,serialno,faultString,trandate,"
			+ "pvinputvoltage1,pvinputvoltage2,pvinputvoltage3,pvinputcurrent1,pvinputcurrent2,pvinputcurrent3,"
			+ "inverterVoltage,inverterCurrent,gridVoltage,gridCurrent,gridFrequency,outputLoadPercent,"
			+ "outputLoadCurrent,outputLoadVoltage,outputLoadFrequency,batteryVoltage,maxTemperature,runStatus,"
			+ "gridVoltages,gridVoltaget,outputLoadVoltages,outputLoadVoltaget)"
			+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The time must match exactly, so the same fault recorded one second later counts as a new
	 * row.
	 */
	private static final String QUERY_ALREADY = "SELECT count(*) FROM faultdata WHERE serialno=? and faultString=? and trandate=?";
	/**
	 * BETWEEN includes both ends, and ordering by f_recno after trandate gives rows with equal
	 * times a fixed order.
	 */
	private static final String QUERY_DATA = "SELECT * FROM faultdata WHERE serialno=? and trandate BETWEEN ? AND ? order by trandate,f_recno";
	/**
	 * Uses the same WHERE clause as QUERY_DATA, so the count equals the size of the list queryData
	 * returns for the same arguments.
	 */
	private static final String QUERY_COUNT = "SELECT count(*) FROM faultdata WHERE serialno=? and trandate BETWEEN ? AND ?";
	private static final String DELETE_DATA = "DELETE FROM faultdata WHERE f_recno=?";

	/**
	 * A null date becomes a SQL NULL. A comparison with NULL is never true, so a null begin or end
	 * matches no rows and a null trandate is never found as already stored.
	 */
	private Timestamp toTimestamp(Date date) {
		return date == null ? null : new Timestamp(date.getTime());
	}

	/**
	 * A fault is stored once: the same device, fault code and time count as already stored.
	 */
	public boolean alreadyInsert(DataBeforeFault data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_ALREADY);
			ps.setString(1, data.getSerialno());
			ps.setString(2, data.getFaultString());
			ps.setTimestamp(3, toTimestamp(data.getTrandate()));
			rs = ps.executeQuery();
			// A count query returns a single row, so any value above zero means the sample is
			// already stored.
			if (rs.next() && rs.getInt(1) > 0) {
				result = true;
			}
		} catch (Exception e) {
			// On an error the result stays false and the sample is reported as not stored.
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}

	public boolean insertData(DataBeforeFault data) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_DATA);
			ps.setString(1, data.getProdid());
			ps.setString(2, data.getSerialno());
			ps.setString(3, data.getFaultString());
			ps.setTimestamp(4, toTimestamp(data.getTrandate()));
			ps.setDouble(5, data.getPvInputVoltage1());
			ps.setDouble(6, data.getPvInputVoltage2());
			ps.setDouble(7, data.getPvInputVoltage3());
			ps.setDouble(8, data.getPvInputCurrent1());
			ps.setDouble(9, data.getPvInputCurrent2());
			ps.setDouble(10, data.getPvInputCurrent3());
			ps.setDouble(11, data.getInverterVoltage());
			ps.setDouble(12, data.getInverterCurrent());
			ps.setDouble(13, data.getGridVoltageR());
			ps.setDouble(14, data.getGridCurrent());
			ps.setDouble(15, data.getGridFrequency());
			// Bound as a double, but queryData reads this column back with getInt.
			ps.setDouble(16, data.getOutputLoadPercentR());
			// The bean's acOutput values go into the outputLoad columns, and queryData reverses
			// the same mapping.
			ps.setDouble(17, data.getAcOutputCurrent());
			ps.setDouble(18, data.getAcOutputVoltageR());
			ps.setDouble(19, data.getAcOutputFrequency());
			ps.setDouble(20, data.getBatteryVoltage());
			ps.setDouble(21, data.getMaxTemperature());
			ps.setString(22, data.getRunStatus());
			ps.setDouble(23, data.getGridVoltageS());
			ps.setDouble(24, data.getGridVoltageT());
			ps.setDouble(25, data.getAcOutputVoltageS());
			ps.setDouble(26, data.getAcOutputVoltageT());
			// Returns true once the single row is inserted; an error leaves it false.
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
	 * Rows are listed oldest first. The list is empty when nothing matches or the query fails, and
	 * it is never null.
	 */
	public List<DataBeforeFault> queryData(String serialno, Date begin, Date end) {
		List<DataBeforeFault> list = new ArrayList<DataBeforeFault>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_DATA);
			ps.setString(1, serialno);
			ps.setTimestamp(2, toTimestamp(begin));
			ps.setTimestamp(3, toTimestamp(end));
			rs = ps.executeQuery();
			while (rs.next()) {
				DataBeforeFault data = new DataBeforeFault();
				data.setProdid(rs.getString("prodid"));
				data.setSerialno(rs.getString("serialno"));
				data.setFaultString(rs.getString("faultString"));
				Timestamp trandate = rs.getTimestamp("trandate");
				// A NULL trandate in the row stays null on the bean rather than failing the read.
				data.setTrandate(trandate == null ? null : new Date(trandate.getTime()));
				data.setPvInputVoltage1(rs.getDouble("pvinputvoltage1"));
				data.setPvInputVoltage2(rs.getDouble("pvinputvoltage2"));
				data.setPvInputVoltage3(rs.getDouble("pvinputvoltage3"));
				data.setPvInputCurrent1(rs.getDouble("pvinputcurrent1"));
				data.setPvInputCurrent2(rs.getDouble("pvinputcurrent2"));
				data.setPvInputCurrent3(rs.getDouble("pvinputcurrent3"));
				data.setInverterVoltage(rs.getDouble("inverterVoltage"));
				data.setInverterCurrent(rs.getDouble("inverterCurrent"));
				data.setGridVoltageR(rs.getDouble("gridVoltage"));
				data.setGridCurrent(rs.getDouble("gridCurrent"));
				data.setGridFrequency(rs.getDouble("gridFrequency"));
				data.setOutputLoadPercentR(rs.getInt("outputLoadPercent"));
				data.setAcOutputCurrent(rs.getDouble("outputLoadCurrent"));
				data.setAcOutputVoltageR(rs.getDouble("outputLoadVoltage"));
				data.setAcOutputFrequency(rs.getDouble("outputLoadFrequency"));
				data.setBatteryVoltage(rs.getDouble("batteryVoltage"));
				data.setMaxTemperature(rs.getDouble("maxTemperature"));
				data.setRunStatus(rs.getString("runStatus"));
				data.setGridVoltageS(rs.getDouble("gridVoltages"));
				data.setGridVoltageT(rs.getDouble("gridVoltaget"));
				data.setAcOutputVoltageS(rs.getDouble("outputLoadVoltages"));
				data.setAcOutputVoltageT(rs.getDouble("outputLoadVoltaget"));
				list.add(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return list;
	}

	/**
	 * Returns 0 both when no rows match and when the query fails, so a caller cannot tell these
	 * two cases apart.
	 */
	public int getTotalCount(String serialno, Date begin, Date end) {
		int result = 0;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_COUNT);
			ps.setString(1, serialno);
			ps.setTimestamp(2, toTimestamp(begin));
			ps.setTimestamp(3, toTimestamp(end));
			rs = ps.executeQuery();
			if (rs.next()) {
				result = rs.getInt(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Returns false when no row has this f_recno, so deleting the same record a second time
	 * reports false.
	 */
	public boolean removeData(int f_recno) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETE_DATA);
			ps.setInt(1, f_recno);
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
	 * Delegates to the lookup inherited from BaseDao.
	 */
	public String getProdidBySerialno(String serialno) {
		return queryProdidBySerialno(serialno);
	}
}
