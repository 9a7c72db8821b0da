/*
 * Reads and writes the energy totals of each serial number at four granularities (year, month,
 * day, hour), plus one begin date per serial number, through a handful of private JDBC helpers
 * that bind their parameters by position in the order given. Most public operations come in pairs:
 * a template overload takes its SQL from the caller, and a shorter overload passes this class's
 * own constants to it. Calendars are reduced before binding, by getDay to a date-only timestamp or
 * by getYearmonth to "yyyyMM", so the bound values have the form the key columns hold. Database
 * errors are printed and turned into false, 0, null or the rows read so far rather than thrown,
 * and each stored period is written as a delete of its key followed by an insert.
 */
package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.dbtools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 电量数据：年(yenergy)、月(menergy)、天(denergy)、小时(henergy)及电量起始日期(energybegindate)。
 * Years are keyed by iyear (int), months by yearmonth ("yyyyMM"), days and hours by trandate
 * holding the date only (hours add the hour column). The methods that take SQL strings are the
 * templates the load/PV energy DAOs fill with their own tables; the others use the tables above.
 */
public class EnergyDao extends BaseDao {

	/**
	 * BETWEEN includes both ends, and each query orders by its key so queryBeans returns the
	 * periods in ascending order.
	 */
	private static final String QUERY_YEAR = " SELECT * FROM yenergy WHERE serialno=? and iyear BETWEEN ? AND ? order by iyear";
	private static final String QUERY_MONTH = " SELECT * FROM menergy WHERE serialno=? and yearmonth BETWEEN ? and ? order by yearmonth ";
	private static final String QUERY_DAY = " SELECT * FROM denergy WHERE serialno=? and trandate BETWEEN ? and ? order by trandate ";
	/**
	 * A row is in range when its date is after the start date, or equal to it with hour at or
	 * above the start hour, and mirrored for the end; day D hour 22 through day D+1 hour 1 gives
	 * D:22, D:23, D+1:0 and D+1:1. queryHour binds serial, start, start, starthour, end, end,
	 * endhour in exactly this placeholder order.
	 */
	private static final String QUERY_HOUR = " SELECT * FROM henergy WHERE serialno=? and (trandate>? or (trandate=? and hour>=?)) and (trandate<? or (trandate=? and hour<=?)) order by trandate,hour ";

	/**
	 * replace binds each values array in these column orders, so adding or moving a column here
	 * needs the same change in the matching insert method.
	 */
	private static final String INSERT_YEAR = " INSERT INTO yenergy(prodid,serialno,iyear,energy,isComplete) VALUES(?,?,?,?,?) ";
	private static final String INSERT_MONTH = " INSERT INTO menergy(prodid,serialno,yearmonth,energy,isComplete) VALUES(?,?,?,?,?) ";
	private static final String INSERT_DAY = " INSERT INTO denergy(prodid,serialno,trandate,energy,isComplete) VALUES(?,?,?,?,?) ";
	private static final String INSERT_HOUR = " INSERT INTO henergy(prodid,serialno,trandate,hour,energy,isComplete) VALUES(?,?,?,?,?,?) ";

	/**
	 * These also serve as the delete half of replace, so the key arrays built by the insert
	 * methods must follow these placeholders.
	 */
	private static final String DELETE_YEAR = " DELETE FROM yenergy where serialno=? and iyear=? ";
	private static final String DELETE_MONTH = " DELETE FROM menergy where serialno=? and yearmonth=? ";
	private static final String DELETE_DAY = " DELETE FROM denergy where serialno=? and trandate=? ";
	private static final String DELETE_HOUR = " DELETE FROM henergy where serialno=? and trandate=? and hour=? ";

	/**
	 * The two MONTH_MERGE statements use the SQL year() and month() functions on trandate and take
	 * a year and a 1-based month, which deleteMonthMergeDay supplies.
	 */
	private static final String DELETE_MONTHS = "DELETE FROM menergy where serialno=? and yearmonth BETWEEN ? and ?";
	private static final String DELETE_DAY_MERGE_HOUR = "DELETE FROM henergy where serialno=? and trandate=?";
	private static final String DELETE_MONTH_MERGE_HOUR = "DELETE FROM henergy where serialno=? and year(trandate)=? and month(trandate)=?";
	private static final String DELETE_MONTH_MERGE_DAY = "DELETE FROM denergy where serialno=? and year(trandate)=? and month(trandate)=?";

	/**
	 * Removes every row of one serial number from one table.
	 */
	private static final String CLEAR_YEAR = "DELETE FROM yenergy where serialno=?";
	private static final String CLEAR_MONTH = "DELETE FROM menergy where serialno=?";
	private static final String CLEAR_DAY = "DELETE FROM denergy where serialno=?";
	private static final String CLEAR_HOUR = "DELETE FROM henergy where serialno=?";

	/**
	 * No parameters; queryDistinct runs the year, month and day queries of one column and merges
	 * what they return.
	 */
	private static final String QUERY_PRODID_Y = " SELECT distinct prodid FROM yenergy";
	private static final String QUERY_PRODID_M = " SELECT distinct prodid FROM menergy";
	private static final String QUERY_PRODID_D = " SELECT distinct prodid FROM denergy";
	private static final String QUERY_SERIALNO_Y = " SELECT distinct serialno FROM yenergy";
	private static final String QUERY_SERIALNO_M = " SELECT distinct serialno FROM menergy";
	private static final String QUERY_SERIALNO_D = " SELECT distinct serialno FROM denergy";

	/**
	 * One begin date per serial number: the query reads only the first row, and the update matches
	 * on serialno alone.
	 */
	private static final String INSERT_ENERGYBEGINDATE = " INSERT INTO energybegindate(prodid,serialno,begindate) VALUES(?,?,?) ";
	private static final String QUERY_ENERGYBEGINDATE = " SELECT * FROM energybegindate where serialno=? ";
	private static final String UPDATE_ENERGYBEGINDATE = " UPDATE energybegindate SET begindate=? WHERE serialno=? ";

	// >= marks the period and all later ones incomplete (after the device clock was changed)
	private static final String UPDATE_ISCOMPLETE_Y = " update yenergy set isComplete=0 where serialno=? and iyear >= ?";
	private static final String UPDATE_ISCOMPLETE_M = " update menergy set isComplete=0 where serialno=? and yearmonth >= ?";
	private static final String UPDATE_ISCOMPLETE_D = " update denergy set isComplete=0 where serialno=? and trandate >= ? ";
	/**
	 * Hours are compared by date only, so all hours of the new time's day are marked, also those
	 * before the new hour.
	 */
	private static final String UPDATE_ISCOMPLETE_H = " update henergy set isComplete=0 where serialno=? and trandate >= ? ";

	// = marks only the one period, so it is read again from the device
	private static final String UPDATE_ISCOMPLETE_Y1 = " update yenergy set isComplete=0 where serialno=? and iyear = ? ";
	private static final String UPDATE_ISCOMPLETE_M1 = " update menergy set isComplete=0 where serialno=? and yearmonth = ? ";
	private static final String UPDATE_ISCOMPLETE_D1 = " update denergy set isComplete=0 where serialno=? and trandate = ? ";

	/**
	 * A sum over no rows is SQL NULL, which getDouble reads as 0, so an empty period and a missing
	 * one both give 0.
	 */
	private static final String QUERY_SUMMARY_HOUR = "select sum(energy) as energy from henergy where serialno=? and trandate=?";
	private static final String QUERY_MONTH_ENERGY = "select sum(energy) as energy from denergy where serialno=? and trandate between ? and ?";
	private static final String QUERY_YEAR_ENERGY = " select sum(energy) as energy from menergy where serialno=? and yearmonth between ? and ? ";

	/**
	 * The date part of a day as a timestamp at 00:00:00.000, the form trandate is stored in.
	 */
	protected Timestamp getDay(Calendar date) {
		// Works on a clone so the caller's Calendar keeps its time of day.
		Calendar day = (Calendar) date.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return new Timestamp(day.getTimeInMillis());
	}

	protected String getYearmonth(Calendar date) {
		// Calendar.MONTH is zero-based, hence the +1; index 0 becomes "01" and index 11 "12", so
		// with a four-digit year the key has six characters and sorts in time order, which the
		// BETWEEN and >= comparisons on yearmonth depend on.
		return String.format("%4d%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1);
	}

	private Calendar toCalendar(Timestamp time) {
		// A NULL trandate or begindate column therefore comes back as null.
		if (time == null)
			return null;
		Calendar ca = Calendar.getInstance();
		ca.setTimeInMillis(time.getTime());
		return ca;
	}

	/**
	 * Runs one update or delete whose parameters are bound in order; true when it ran.
	 */
	private boolean execute(String sql, Object... params) {
		// True means the statement ran without an exception, even when it matched no row;
		// changeRows is the variant that reports whether rows changed.
		boolean result = false;
		// A connection is fetched on each call; only the statement is handed to close here.
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			// JDBC parameter indices start at 1, so params[0] fills the first placeholder.
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			// The row count is ignored; only an exception leaves the result false.
			ps.executeUpdate();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * Runs one insert, update or delete; true only when it changed a row.
	 */
	private boolean changeRows(String sql, Object... params) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			// Zero affected rows, as when a delete finds nothing, gives false just like an
			// exception.
			if (ps.executeUpdate() > 0)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}

	/**
	 * sum(energy) of the rows found; 0 when there are none.
	 */
	private double querySum(String sql, Object... params) {
		double result = 0;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			rs = ps.executeQuery();
			// The aggregate queries return a single row; its energy column is the sum.
			if (rs.next()) {
				result = rs.getDouble("energy");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}

	private List<EnergyBean> queryBeans(String sql, int queryperiod, Object... params) {
		// The list is returned even after an exception, holding the rows read before it.
		List<EnergyBean> list = new ArrayList<EnergyBean>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				EnergyBean bean = new EnergyBean();
				// queryperiod picks the key columns: 0 reads iyear, 1 yearmonth, and every other
				// value trandate, with 3 also reading hour.
				bean.setQueryperiod(queryperiod);
				bean.setQuantity(rs.getDouble("energy"));
				bean.setComplete(rs.getBoolean("isComplete"));
				if (queryperiod == 0) {
					bean.setYear(rs.getInt("iyear"));
				} else if (queryperiod == 1) {
					String yearmonth = rs.getString("yearmonth");
					bean.setYearmonth(yearmonth);
					// The year is taken from the first four characters of the "yyyyMM" key.
					bean.setYear(Integer.parseInt(yearmonth.substring(0, 4)));
				} else {
					Calendar trandate = toCalendar(rs.getTimestamp("trandate"));
					bean.setTrandate(trandate);
					if (queryperiod == 3)
						bean.setHour(rs.getInt("hour"));
				}
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return list;
	}

	/**
	 * The try sits inside the loop, so a failing query is printed and the remaining ones still run
	 * on the same connection.
	 */
	private List<String> queryDistinct(String column, String sqlY, String sqlM, String sqlD) {
		List<String> list = new ArrayList<String>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		for (String sql : new String[] { sqlY, sqlM, sqlD }) {
			try {
				ps = conn.prepareStatement(sql);
				rs = ps.executeQuery();
				while (rs.next()) {
					String value = rs.getString(column);
					// Keeps the first-seen order and drops values already found in an earlier
					// table; contains scans the list, so the cost grows with the square of the
					// number of distinct values.
					if (!list.contains(value))
						list.add(value);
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
	 * Deletes the row with the same key, then inserts the bean: a period is stored once.
	 */
	private boolean replace(String insertSql, String deleteSql, Object[] key, Object[] values) {
		// The delete's row count is not checked, so storing a new period works the same as
		// replacing one; the result reflects only the insert.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(deleteSql);
			for (int i = 0; i < key.length; i++) {
				ps.setObject(i + 1, key[i]);
			}
			ps.executeUpdate();
			// The delete statement is closed before ps is reused, leaving finally to close only
			// the insert statement.
			ps.close();
			ps = conn.prepareStatement(insertSql);
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			if (ps.executeUpdate() > 0)
				result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return result;
	}

	// ============================== templates (SQL given by the caller) ==============================

	public void transactEnergyFromChangetime(String sqlY, String sqlM, String sqlD, String serialno, Calendar newtime) {
		// Each template must take the serial number first and then its key: the year as an int,
		// the "yyyyMM" string, and the date-only timestamp.
		execute(sqlY, serialno, newtime.get(Calendar.YEAR));
		execute(sqlM, serialno, getYearmonth(newtime));
		execute(sqlD, serialno, getDay(newtime));
	}

	/**
	 * Serial numbers found in any of the three tables; mark is not used.
	 */
	public List<String> querySerialno(String mark, String sqlY, String sqlM, String sqlD) {
		// mark is passed in but not read.
		return queryDistinct("serialno", sqlY, sqlM, sqlD);
	}

	public List<String> queryProdid(String mark, String sqlY, String sqlM, String sqlD) {
		return queryDistinct("prodid", sqlY, sqlM, sqlD);
	}

	public List<EnergyBean> queryYear(String sql, String serial, int startyear, int endyear) {
		return queryBeans(sql, 0, serial, startyear, endyear);
	}

	public List<EnergyBean> queryMonth(String sql, String serial, String startyearmonth, String endyearmonth) {
		return queryBeans(sql, 1, serial, startyearmonth, endyearmonth);
	}

	public List<EnergyBean> queryDay(String sql, String serial, Calendar startdate, Calendar enddate) {
		// Both ends are reduced to date-only timestamps so they compare equal to the stored
		// trandate values and the end day is included.
		return queryBeans(sql, 2, serial, getDay(startdate), getDay(enddate));
	}

	public boolean insertYear(String insertSql, String deleteSql, String prodid, String serial, EnergyBean bean) {
		// The first array feeds the delete SQL (serial, key) and the second the insert SQL in its
		// column order.
		return replace(insertSql, deleteSql, new Object[] { serial, bean.getYear() },
				new Object[] { prodid, serial, bean.getYear(), bean.getQuantity(), bean.isComplete() });
	}

	public boolean insertMonth(String insertSql, String deleteSql, String prodid, String serial, EnergyBean bean) {
		return replace(insertSql, deleteSql, new Object[] { serial, bean.getYearmonth() },
				new Object[] { prodid, serial, bean.getYearmonth(), bean.getQuantity(), bean.isComplete() });
	}

	public boolean insertDay(String insertSql, String deleteSql, String prodid, String serial, EnergyBean bean) {
		// The same date-only timestamp is the delete key and the inserted trandate, so the delete
		// matches the row being replaced.
		Timestamp day = getDay(bean.getTrandate());
		return replace(insertSql, deleteSql, new Object[] { serial, day },
				new Object[] { prodid, serial, day, bean.getQuantity(), bean.isComplete() });
	}

	/**
	 * prodid is not bound; false when no row matched.
	 */
	public boolean deleteYear(String sql, String prodid, String serial, int year) {
		return changeRows(sql, serial, year);
	}

	public boolean deleteMonth(String sql, String prodid, String serial, String yearmonth) {
		return changeRows(sql, serial, yearmonth);
	}

	public boolean deleteDay(String sql, String prodid, String serial, EnergyBean bean) {
		return changeRows(sql, serial, getDay(bean.getTrandate()));
	}

	/**
	 * execute reports success even when nothing in the range was deleted.
	 */
	public boolean deleteYearPriod(String sql, String serial, int startyear, int endyear) {
		return execute(sql, serial, startyear, endyear);
	}

	public boolean deleteMonthPriod(String sql, String serial, String startyearmonth, String endyearmonth) {
		return execute(sql, serial, startyearmonth, endyearmonth);
	}

	public boolean deleteDayPriod(String sql, String serial, Calendar startDate, Calendar endDate) {
		return execute(sql, serial, getDay(startDate), getDay(endDate));
	}

	public boolean deleteMonthMergeDay(String sql, String serial, Calendar trandate) {
		// The year and the 1-based month of trandate fill the two placeholders after the serial
		// number.
		return execute(sql, serial, trandate.get(Calendar.YEAR), trandate.get(Calendar.MONTH) + 1);
	}

	/**
	 * All three run even if one fails, each with no parameters; the result is true only when all
	 * three ran.
	 */
	public boolean deleteAll(String sqlY, String sqlM, String sqlD) {
		boolean year = execute(sqlY);
		boolean month = execute(sqlM);
		boolean day = execute(sqlD);
		return year && month && day;
	}

	public boolean updateYear(String sql, String serialno, Calendar trandate) {
		return execute(sql, serialno, trandate.get(Calendar.YEAR));
	}

	public boolean updateMonth(String sql, String serialno, Calendar trandate) {
		return execute(sql, serialno, getYearmonth(trandate));
	}

	public boolean updateDay(String sql, String serialno, Calendar trandate) {
		return execute(sql, serialno, getDay(trandate));
	}

	public boolean insertEnergyBeginDate(String sql, String prodid, String serial, Calendar date) {
		// Bound as prodid, serial, date, the column order of INSERT_ENERGYBEGINDATE.
		return changeRows(sql, prodid, serial, getDay(date));
	}

	public Calendar queryEnergyBeginDate(String sql, String serialno) {
		Calendar result = null;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(sql);
			ps.setString(1, serialno);
			rs = ps.executeQuery();
			// Only the first row is read; with no row the result stays null.
			if (rs.next()) {
				result = toCalendar(rs.getTimestamp("begindate"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}

	public boolean updateEnergyBeginDate(String sql, String prodid, String serialno, Calendar date) {
		// The date is bound before the serial number because the SET placeholder precedes the
		// WHERE one; prodid is not bound.
		return changeRows(sql, getDay(date), serialno);
	}

	public double queryYearEnergy(String sql, String serial, String startyearmonth, String endyearmonth) {
		return querySum(sql, serial, startyearmonth, endyearmonth);
	}

	public double queryMonthEnergy(String sql, String serial, Calendar startdate, Calendar enddate) {
		return querySum(sql, serial, getDay(startdate), getDay(enddate));
	}

	// ============================== yenergy, menergy, denergy, henergy ==============================

	/**
	 * After the device clock was changed, the periods from the new time on are marked incomplete
	 * so that they are read again.
	 */
	public void transactEnergyFromChangetime(String serialno, Calendar newtime) {
		// The year, month and day templates get the >= statements, so the new time's period and
		// all later ones are marked; hours follow by date.
		transactEnergyFromChangetime(UPDATE_ISCOMPLETE_Y, UPDATE_ISCOMPLETE_M, UPDATE_ISCOMPLETE_D, serialno, newtime);
		execute(UPDATE_ISCOMPLETE_H, serialno, getDay(newtime));
	}

	public List<String> querySerialno(String mark) {
		return querySerialno(mark, QUERY_SERIALNO_Y, QUERY_SERIALNO_M, QUERY_SERIALNO_D);
	}

	public List<String> queryProdid(String mark) {
		return queryProdid(mark, QUERY_PRODID_Y, QUERY_PRODID_M, QUERY_PRODID_D);
	}

	public List<EnergyBean> queryYear(String serial, int startyear, int endyear) {
		return queryYear(QUERY_YEAR, serial, startyear, endyear);
	}

	public List<EnergyBean> queryMonth(String serial, String startyearmonth, String endyearmonth) {
		return queryMonth(QUERY_MONTH, serial, startyearmonth, endyearmonth);
	}

	public List<EnergyBean> queryDay(String serial, Calendar startdate, Calendar enddate) {
		return queryDay(QUERY_DAY, serial, startdate, enddate);
	}

	/**
	 * Hours from starthour of startdate through endhour of enddate, by date and hour.
	 */
	public List<EnergyBean> queryHour(String serial, Calendar startdate, int starthour, Calendar enddate, int endhour) {
		Timestamp start = getDay(startdate);
		Timestamp end = getDay(enddate);
		// start and end are each bound twice, once for each comparison in QUERY_HOUR.
		return queryBeans(QUERY_HOUR, 3, serial, start, start, starthour, end, end, endhour);
	}

	/**
	 * Sum of the stored hours of one day.
	 */
	public double querySummaryHour(String serial, Calendar date) {
		return querySum(QUERY_SUMMARY_HOUR, serial, getDay(date));
	}

	/**
	 * Sum of the stored days from startdate through enddate.
	 */
	public double queryMonthEnergy(String serial, Calendar startdate, Calendar enddate) {
		return queryMonthEnergy(QUERY_MONTH_ENERGY, serial, startdate, enddate);
	}

	/**
	 * Sum of the stored months from startyearmonth through endyearmonth ("yyyyMM").
	 */
	public double queryYearEnergy(String serial, String startyearmonth, String endyearmonth) {
		return queryYearEnergy(QUERY_YEAR_ENERGY, serial, startyearmonth, endyearmonth);
	}

	public boolean insertYear(String prodid, String serial, EnergyBean bean) {
		return insertYear(INSERT_YEAR, DELETE_YEAR, prodid, serial, bean);
	}

	public boolean insertMonth(String prodid, String serial, EnergyBean bean) {
		return insertMonth(INSERT_MONTH, DELETE_MONTH, prodid, serial, bean);
	}

	public boolean insertDay(String prodid, String serial, EnergyBean bean) {
		return insertDay(INSERT_DAY, DELETE_DAY, prodid, serial, bean);
	}

	public boolean insertHour(String prodid, String serial, EnergyBean bean) {
		Timestamp day = getDay(bean.getTrandate());
		// The hour is part of the key, so each hour of a day is a separate row.
		return replace(INSERT_HOUR, DELETE_HOUR, new Object[] { serial, day, bean.getHour() },
				new Object[] { prodid, serial, day, bean.getHour(), bean.getQuantity(), bean.isComplete() });
	}

	public boolean deleteYear(String prodid, String serial, int year) {
		return deleteYear(DELETE_YEAR, prodid, serial, year);
	}

	public boolean deleteMonth(String prodid, String serial, String yearmonth) {
		return deleteMonth(DELETE_MONTH, prodid, serial, yearmonth);
	}

	public boolean deleteDay(String prodid, String serial, EnergyBean bean) {
		return deleteDay(DELETE_DAY, prodid, serial, bean);
	}

	public boolean deleteHour(String prodid, String serial, EnergyBean bean) {
		// Matches one hour by serial number, date-only trandate and hour.
		return changeRows(DELETE_HOUR, serial, getDay(bean.getTrandate()), bean.getHour());
	}

	/**
	 * Deletes the months from startyearmonth through endyearmonth ("yyyyMM").
	 */
	public boolean deleteMonths(String serial, String startyearmonth, String endyearmonth) {
		return deleteMonthPriod(DELETE_MONTHS, serial, startyearmonth, endyearmonth);
	}

	/**
	 * Deletes the stored total of one year.
	 */
	public boolean deleteYears(String serial, int year) {
		// Unlike deleteYear, which uses changeRows, this returns true even when no row existed.
		return execute(DELETE_YEAR, serial, year);
	}

	/**
	 * Deletes the hours of the day of trandate.
	 */
	public boolean deleteDayMergeHour(String serial, Calendar trandate) {
		return execute(DELETE_DAY_MERGE_HOUR, serial, getDay(trandate));
	}

	/**
	 * Deletes the hours of the month of trandate.
	 */
	public boolean deleteMonthMergeHour(String serial, Calendar trandate) {
		// The month template binds a year and a 1-based month, which fits
		// DELETE_MONTH_MERGE_HOUR's placeholders as well.
		return deleteMonthMergeDay(DELETE_MONTH_MERGE_HOUR, serial, trandate);
	}

	/**
	 * Deletes the days of the month of trandate.
	 */
	public boolean deleteMonthMergeDay(String serial, Calendar trandate) {
		return deleteMonthMergeDay(DELETE_MONTH_MERGE_DAY, serial, trandate);
	}

	public boolean updateYear(String serialno, Calendar trandate) {
		// The = statements mark only the one period of trandate, unlike
		// transactEnergyFromChangetime.
		return updateYear(UPDATE_ISCOMPLETE_Y1, serialno, trandate);
	}

	public boolean updateMonth(String serialno, Calendar trandate) {
		return updateMonth(UPDATE_ISCOMPLETE_M1, serialno, trandate);
	}

	public boolean updateDay(String serialno, Calendar trandate) {
		return updateDay(UPDATE_ISCOMPLETE_D1, serialno, trandate);
	}

	/**
	 * True when the delete ran, whether or not the serial number had rows.
	 */
	public boolean clearYear(String serialno) {
		return execute(CLEAR_YEAR, serialno);
	}

	public boolean clearMonth(String serialno) {
		return execute(CLEAR_MONTH, serialno);
	}

	public boolean clearDay(String serialno) {
		return execute(CLEAR_DAY, serialno);
	}

	public boolean clearHour(String serialno) {
		return execute(CLEAR_HOUR, serialno);
	}

	public boolean insertEnergyBeginDate(String prodid, String serial, Calendar date) {
		return insertEnergyBeginDate(INSERT_ENERGYBEGINDATE, prodid, serial, date);
	}

	public Calendar queryEnergyBeginDate(String serialno) {
		return queryEnergyBeginDate(QUERY_ENERGYBEGINDATE, serialno);
	}

	public boolean updateEnergyBeginDate(String prodid, String serialno, Calendar date) {
		return updateEnergyBeginDate(UPDATE_ENERGYBEGINDATE, prodid, serialno, date);
	}
}
