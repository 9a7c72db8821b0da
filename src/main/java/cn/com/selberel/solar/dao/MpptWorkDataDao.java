/*
 * Persists and reads charge-controller work samples in the MPPT_WORK_DATA table, where rows are
 * matched by prodid, serialno and currentTime. writeRecords takes the bean stored under
 * "mpptworkinfo" in the bean bag, checks its key fields and hands it to insertWorkInfo. Readers
 * either return raw rows in a range, or split a year, month or day into fixed buckets:
 * getMinMaxDate finds the stored time span once, then getWorkData queries each bucket.
 * getWorkDatasByHour instead returns every sample of one hour and fills gaps with time-only beans.
 * All row-to-bean mapping goes through getWorkInDB.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class MpptWorkDataDao extends BaseDao {
	private static final Logger logger = Logger
			.getLogger(MpptWorkDataDao.class);

	@Override
	public boolean writeRecords() {

		MpptWorkInfo workinfo = (MpptWorkInfo) getBeanBag().getBean(
				"mpptworkinfo");

		// A blank or null prodid or serialno, or a null time, stops the write: the four fields,
		// including work mode, are logged and false is returned without touching the database.
		if ((workinfo.getProdid() == null) || ("".equals(workinfo.getProdid()))
				|| (workinfo.getSerialno() == null)
				|| ("".equals(workinfo.getSerialno()))
				|| (workinfo.getCurrentTime() == null)) {
			logger.error("prodid:" + workinfo.getProdid() + "-"
					+ "serialno:" + workinfo.getSerialno() + "-"
					+ "current time:" + workinfo.getCurrentTime() + "-"
					+ "WorkMode" + workinfo.getWorkMode());

			return false;
		}
		return insertWorkInfo(workinfo);
	}

	/**
	 * Deletes the samples at exactly one instant; true only when at least one row was removed, and
	 * any exception is printed and yields false.
	 */
	public boolean removeWork(String prodid, String serialno, Date date) {
		boolean result = false;

		Connection conn = DBManager.getConnection();

		PreparedStatement ps = null;

		try {
			String sqlStr = "delete from MPPT_WORK_DATA where prodid=? and serialno=?"
					+ " and currentTime=?";

			ps = conn.prepareStatement(sqlStr);

			ps.setString(1, prodid);

			ps.setString(2, serialno);

			// The Date becomes a millisecond Timestamp, so only rows stored with that exact time
			// match.
			ps.setTimestamp(3, new Timestamp(date.getTime()));

			int count = ps.executeUpdate();

			if (count > 0) {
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
	 * Range delete whose bounds come from DateUtils applied to the two dates; SQL between includes
	 * both ends, and the result is true when any row was deleted.
	 */
	public boolean removeAllWork(String prodid, String serialno, Date beginDate,
			Date endDate) {
		Calendar end = Calendar.getInstance();
		end.setTime(endDate);

		Calendar start = Calendar.getInstance();
		start.setTime(beginDate);

		boolean result = false;

		Connection conn = DBManager.getConnection();

		PreparedStatement ps = null;

		try {
			ps = conn
					.prepareStatement("delete from MPPT_WORK_DATA where prodid=? and serialno=? and currentTime between ? and ?");

			ps.setString(1, prodid);
			ps.setString(2, serialno);
			ps.setTimestamp(3, new Timestamp(DateUtils
					.getStartofDayFullTime(start).getTime().getTime()));

			ps.setTimestamp(4, new Timestamp(DateUtils
					.getEndofDayFullTime(end).getTime().getTime()));

			int count = ps.executeUpdate();

			if (count > 0) {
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
	 * Inserts one sample; returns false when the time is null (no statement is run), when nothing
	 * is inserted, or when an exception is logged.
	 */
	public boolean insertWorkInfo(MpptWorkInfo workinfo) {
		boolean result = false;

		Connection conn = DBManager.getConnection();

		PreparedStatement ps = null;

		try {
			// 准备插入语句
			ps = conn
					.prepareStatement(" INSERT INTO MPPT_WORK_DATA ( prodid, serialno, pvInputVoltage,"
							+ " batteryVoltage, chargingCurrent, chargingPower, temperature,"
							+ " remoteBatVoltage, remoteBatTemperature, currentTime)"
							+ " VALUES(?,?,?,?,?,?,?,?,?,?)");

			// 逐个设置参数
			ps.setString(1, workinfo.getProdid());

			ps.setString(2, workinfo.getSerialno());

			ps.setDouble(3, workinfo.getPvInputVoltage());

			ps.setDouble(4, workinfo.getBatteryVoltage());

			ps.setDouble(5, workinfo.getChargingCurrent());

			ps.setDouble(6, workinfo.getChargingPower());

			// The temperature column is written from the unit temperature getter, while
			// getWorkInDB reads that column back through setTemperature.
			ps.setDouble(7, workinfo.getUnitTemperature());

			ps.setDouble(8, workinfo.getRemoteBatVoltage());

			ps.setDouble(9, workinfo.getRemoteBatTemperature());

			if (workinfo.getCurrentTime() != null) {
				ps.setTimestamp(10, new Timestamp(workinfo.getCurrentTime().getTime()));

				int count = ps.executeUpdate();

				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
			logger.error("record data error:" + e.getMessage());
		} finally {
			close(ps);
		}

		return result;
	}

	/**
	 * Returns rows for the range, newest first; on any error the list holds whatever was read
	 * before the failure, possibly empty.
	 */
	public List<MpptWorkInfo> queryMpptWorkInfo(String prodid, String serialno,
			Date beginDate, Date endDate) {
		Calendar end = Calendar.getInstance();
		end.setTime(endDate);

		Calendar start = Calendar.getInstance();
		start.setTime(beginDate);

		List<MpptWorkInfo> result = new ArrayList<MpptWorkInfo>();

		Connection conn = DBManager.getConnection();

		PreparedStatement ps = null;

		ResultSet rs = null;
		try {
			ps = conn
					.prepareStatement("select * from MPPT_WORK_DATA where prodid=? and serialno=? and currenttime between ? and ? order by currenttime desc");

			ps.setString(1, prodid);
			ps.setString(2, serialno);
			ps
					.setTimestamp(3, new Timestamp(DateUtils
							.getStartofDayFullTime(start).getTime().getTime()));

			ps.setTimestamp(4, new Timestamp(DateUtils
					.getEndofDayFullTime(end).getTime().getTime()));

			rs = ps.executeQuery();
			// Commits before iterating when auto-commit is off, ending the transaction opened by
			// the select.
			if (!conn.getAutoCommit()) conn.commit();

			while (rs.next()) {
				MpptWorkInfo data = new MpptWorkInfo();
				data = getWorkInDB(data, rs);

				result.add(data);
			}
		} catch (Exception e) {
			logger.error("record query error:" + e.getMessage());
		} finally {
			close(rs, ps);
		}

		return result;
	}

	// 按年、月、天或小时查询数据

	// 根据软件的读取的最小日期和最大日期获取数据库最小和最大值
	private Calendar[] getMinMaxDate(String prodid, String serialno, int year,
			Date begin, Date end) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		Calendar[] result = new Calendar[2];
		if (conn != null) {
			try {
				ps = conn
						.prepareStatement(" select min(currenttime) mindate, max(currenttime) maxdate "
								+ "from MPPT_WORK_DATA where prodid=? and serialno=? and currenttime>= ? and currenttime< ? ");
				ps.setString(1, prodid);
				ps.setString(2, serialno);
				ps.setDate(3, new java.sql.Date(begin.getTime()));
				ps.setDate(4, new java.sql.Date(end.getTime()));
				rs = ps.executeQuery();

				if (rs != null && rs.next()) {
					if (rs.getTimestamp("mindate") != null
							&& rs.getTimestamp("maxdate") != null) {
						result[0] = Calendar.getInstance();
						result[0].setTime(rs.getTimestamp("mindate"));
						result[1] = Calendar.getInstance();
						result[1].setTime(rs.getTimestamp("maxdate"));
					}
				}
			} catch (Exception e) {
				logger.error(e.getMessage());
			} finally {
				close(rs, ps);
			}
		}
		return result;
	}

	private String workInfofieldList() {
		// Every column is wrapped in max, so a bucket summary holds the per-column maximum over
		// its rows, not the values of one sample.
		return " max(prodid) as prodid, max(serialno) serialno, max(pvInputVoltage) as pvInputVoltage, max(batteryVoltage) as batteryVoltage, "
				+ " max(chargingCurrent) as chargingCurrent, max(chargingPower) as chargingPower, max(temperature) as temperature, "
				+ " max(remoteBatVoltage) as remoteBatVoltage, max(remoteBattemperature) as remoteBattemperature, max(currentTime) as currentTime ";
	}

	// 获取相应时间段的汇总数据
	private MpptWorkInfo getWorkData(String prodid, String serialno, int year,
			Calendar mindbDate, Calendar maxdbDate, Calendar begin,
			Calendar enddate) {
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		MpptWorkInfo work = new MpptWorkInfo();
		try {
			if (mindbDate != null && maxdbDate != null
					&& begin.compareTo(maxdbDate) <= 0
					&& enddate.compareTo(mindbDate) >= 0) {
				ps = conn
						.prepareStatement(" select"
								+ workInfofieldList()
								+ " from MPPT_WORK_DATA where prodid= ? and  SERIALNO = ? and currenttime>= ? and currenttime<? order by currenttime ");
				Timestamp timeb = new Timestamp(begin.getTime().getTime());
				Timestamp timee = new Timestamp(enddate.getTime().getTime());

				ps.setString(1, prodid);
				ps.setString(2, serialno);
				ps.setTimestamp(3, timeb);
				ps.setTimestamp(4, timee);
				rs = ps.executeQuery();

				if (rs != null) {
					// An aggregate without group by returns one row even when nothing matches; its
					// null maxima come back from getDouble as 0 and from getString as null.
					if (rs.next()) {
						work = getWorkInDB(work, rs);
					}
				}
			}
			// Replaces the max(currentTime) read above so that every summary is stamped with its
			// bucket start.
			work.setCurrentTime(begin.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return work;
	}

	// 按年返回汇总数据
	public List<MpptWorkInfo> getWorkDatasByYear(int year, String prodid,
			String serialno) {
		Calendar ca = Calendar.getInstance();
		ca.set(year, 0, 1, 0, 0, 0);

		Calendar endtime = Calendar.getInstance();
		endtime.set(year + 1, 0, 1, 0, 0, 0);
		Calendar tempDate = (Calendar) ca.clone();

		List<MpptWorkInfo> works = new ArrayList<MpptWorkInfo>();

		try {
			// 得到相应日期区间的数据库最小和最大日期
			Calendar[] minmaxdate = getMinMaxDate(prodid, serialno, year, ca
					.getTime(), endtime.getTime());

			// ca and tempDate move in lockstep by three days, tempDate being the bucket end; a
			// 365-day year gives 121 full buckets plus a last one clipped to two days.
			while (ca.before(endtime)) {
				tempDate.add(Calendar.DATE, 3);
				if (tempDate.after(endtime)) {
					// Once clipped, tempDate is the endtime object itself; the next ca step passes
					// endtime and ends the loop.
					tempDate = endtime;
				}

				works.add(getWorkData(prodid, serialno, year, minmaxdate[0],
						minmaxdate[1], ca, tempDate));
				ca.add(Calendar.DAY_OF_YEAR, 3);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		return works;
	}

	// 按月返回汇总数据
	public List<MpptWorkInfo> getWorkDatasByMonth(int year, int month,
			String prodid, String serialno) {
		Calendar ca = Calendar.getInstance();

		// The month argument is 1-based, while Calendar months are 0-based, hence month - 1 here
		// and month for the following month's start.
		ca.set(year, month - 1, 1, 0, 0, 0);

		Calendar endtime = Calendar.getInstance();
		endtime.set(year, month, 1, 0, 0, 0);

		Calendar tempDate = (Calendar) ca.clone();

		List<MpptWorkInfo> works = new ArrayList<MpptWorkInfo>();

		try {
			Calendar[] minmaxdate = getMinMaxDate(prodid, serialno, year, ca
					.getTime(), endtime.getTime());

			while (ca.before(endtime)) {
				// Six-hour buckets, so a 30-day month yields 120 entries.
				tempDate.add(Calendar.HOUR_OF_DAY, 6);
				if (tempDate.after(endtime)) {
					tempDate = endtime;
				}

				works.add(getWorkData(prodid, serialno, year, minmaxdate[0],
						minmaxdate[1], ca, tempDate));
				ca.add(Calendar.HOUR_OF_DAY, 6);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		return works;
	}

	// 按天返回汇总数据
	public List<MpptWorkInfo> getWorkDatasByDay(Date queryDate, String prodid,
			String serialno) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(queryDate);
		// The query date is normalised by DateUtils.getShortdate before 15-minute buckets are cut;
		// a 24-hour day yields 96 entries.
		ca = DateUtils.getShortdate(ca);

		Calendar endtime = (Calendar) ca.clone();
		endtime.add(Calendar.DATE, 1);

		Calendar tempDate = (Calendar) ca.clone();

		List<MpptWorkInfo> works = new ArrayList<MpptWorkInfo>();

		int year = ca.get(Calendar.YEAR);
		try {
			Calendar[] minmaxdate = getMinMaxDate(prodid, serialno, year, ca
					.getTime(), endtime.getTime());

			while (ca.before(endtime)) {
				tempDate.add(Calendar.MINUTE, 15);
				if (tempDate.after(endtime)) {
					tempDate = endtime;
				}
				works.add(getWorkData(prodid, serialno, year, minmaxdate[0],
						minmaxdate[1], ca, tempDate));
				ca.add(Calendar.MINUTE, 15);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}

		return works;
	}

	// 按小时返回详细数据
	public List<MpptWorkInfo> getWorkDatasByHour(Date queryDate, int hour,
			String prodid, String serialno) {

		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		Calendar ca = Calendar.getInstance();
		ca.setTime(queryDate);
		ca = DateUtils.getShortdate(ca);
		ca.set(Calendar.HOUR_OF_DAY, hour);

		Calendar endtime = (Calendar) ca.clone();
		endtime.add(Calendar.HOUR_OF_DAY, 1);

		List<MpptWorkInfo> works = new ArrayList<MpptWorkInfo>();

		try {
			// A scrollable result set is requested so the rows can be scanned twice; beforeFirst
			// below would fail on a forward-only cursor.
			ps = conn
					.prepareStatement(" select * from MPPT_WORK_DATA where prodid=? and serialno=? and currenttime>=? and currenttime<? order by currenttime ",
							ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
			ps.setString(1, prodid);
			ps.setString(2, serialno);
			ps.setTimestamp(3, new Timestamp(ca.getTime().getTime()));
			ps.setTimestamp(4, new Timestamp(endtime.getTime().getTime()));

			rs = ps.executeQuery();
			Long temp = null;

			// First pass picks the step in seconds: a gap between consecutive rows replaces the
			// default 60 only when it is positive, under 60 and a multiple of 30, so the step ends
			// as 30 or 60.
			int target = 60;

			while (rs.next()) {
				Long time = rs.getTimestamp("currentTime").getTime();
				if (temp != null) {
					// The cast applies to the millisecond difference before the division, which
					// stays in int range for gaps within one hour.
					int temptarget = (int) (time - temp) / 1000;

					if (temptarget < target && temptarget % 30 == 0
							&& temptarget > 0) {
						target = temptarget;
					}
				}
				temp = time;
			}

			rs.beforeFirst();

			while (rs.next()) {
				Date recordTime = (Date) rs.getTimestamp("currentTime");
				long recordMillis = recordTime.getTime();

				// Rows earlier than the cursor were already covered by a step, so they are
				// skipped.
				if (recordMillis < ca.getTimeInMillis()) {
					continue;
				}

				// 1分钟之内没有记录补一个记录
				while (recordMillis > ca.getTimeInMillis() + 60 * 1000) {
					MpptWorkInfo workinfo = new MpptWorkInfo();
					workinfo.setCurrentTime(ca.getTime());
					works.add(workinfo);
					ca.add(Calendar.SECOND, target);
				}

				MpptWorkInfo work = new MpptWorkInfo();
				work = getWorkInDB(work, rs);

				works.add(work);
				ca.add(Calendar.SECOND, target);
			}

			// Pads with time-only beans until the cursor leaves the requested hour, so the list
			// always runs to the hour's end.
			while (ca.get(Calendar.HOUR_OF_DAY) == hour) {
				MpptWorkInfo work = new MpptWorkInfo();
				work.setCurrentTime(ca.getTime());
				works.add(work);
				ca.add(Calendar.SECOND, target);
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		} finally {
			close(rs, ps);
		}

		return works;
	}

	/**
	 * Fills the given bean from the current row by column name and returns that same instance; SQL
	 * exceptions propagate to the caller's catch.
	 */
	private MpptWorkInfo getWorkInDB(MpptWorkInfo work, ResultSet rs)
			throws Exception {

		MpptWorkInfo data = work;
		data.setProdid(rs.getString("prodid"));
		data.setSerialno(rs.getString("serialno"));
		data.setPvInputVoltage(rs.getDouble("pvInputVoltage"));
		data.setBatteryVoltage(rs.getDouble("batteryVoltage"));
		data.setChargingCurrent(rs.getDouble("chargingCurrent"));
		data.setChargingPower(rs.getDouble("chargingPower"));
		// The double temperature is stored as its String form, for example "0.0" for a null
		// column.
		data.setTemperature(String.valueOf(rs.getDouble("temperature")));
		data.setRemoteBatVoltage(rs.getDouble("remoteBatVoltage"));
		data.setRemoteBatTemperature(rs.getDouble("remoteBatTemperature"));
		data.setCurrentTime(rs.getTimestamp("currentTime"));

		// 根据温度调整温度显示
		VolUtil.setTemperature(data);

		return work;
	}

	/**
	 * Checks whether a row already exists for this prodid, serialno and exact time; a null time,
	 * or any other exception, is printed and leaves the result false.
	 */
	public boolean qrySameRecord(MpptWorkInfo workinfo) {
		boolean result = false;

		Connection conn = DBManager.getConnection();

		PreparedStatement ps = null;

		ResultSet rs = null;

		try {
			String sqlStr = "select count(*) as count from MPPT_WORK_DATA where prodid=?"
					+ " and serialno=? and currentTime= ?";

			ps = conn.prepareStatement(sqlStr);

			ps.setString(1, workinfo.getProdid());

			ps.setString(2, workinfo.getSerialno());

			ps.setTimestamp(3, new Timestamp(workinfo.getCurrentTime()
					.getTime()));

			rs = ps.executeQuery();

			if (rs.next()) {
				int count = rs.getInt("count");

				// This returns true when at least one row shares the same prodid, serialno and
				// time.
				if (count > 0) {
					result = true;
				} else {
					result = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}

		return result;
	}
}
