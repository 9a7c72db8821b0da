/*
 * Reads, counts and deletes the stored work rows of a device, choosing the storage by its prodid.
 * A P34 is handed to MpptWorkDataDao, a P90 or P42 to the table returned by getOwnTable, and any
 * other family to the per-year workinfo tables between the years getWorkdataYear gives for begin
 * and end. The chart methods build Calendar bounds and pass them to getWorkDatas, which reuses one
 * max() query per time slot. Connections come from DBManager.getWorkinfoConnection; exceptions are
 * printed and swallowed, so results can be partial.
 */
package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.dao.MpptWorkDataDao;
import cn.com.selberel.solar.data.bean.MpptWorkInfo;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBField;
import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.DBTable;
import cn.com.selberel.solar.dbtools.dbbean.DBP42WorkData;
import cn.com.selberel.solar.dbtools.dbbean.DBP90WorkData;
import cn.com.selberel.solar.dbtools.dbbean.DBWorkInfo;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.system.GlobalProcessors;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史工作数据：读取、删除 P15Dao 写入的 workinfo&lt;年&gt; 表，P90Dao 写入的 P90_WORK_DATA 表，P42Dao 写入的
 * P42_WORK_DATA 表，及
 * MpptWorkDataDao 写入的 MPPT_WORK_DATA 表（P34，其行为 MpptWorkInfo）; getProdid chooses the table
 * of a serial number for every public query and removal.
 * The chart queries return one row per time slot (3 days a year, 6 hours a month, 15 minutes
 * a day), each holding the largest values of its slot and the slot's start as currentTime; the
 * hour query and queryWorkInfo return the stored rows.
 */
public class WorkDataDao extends BaseDao {

	/**
	 * Year N gives the table name workinfoN.
	 */
	private String getTablename(int year) {
		return "workinfo" + year;
	}

	/**
	 * " max(`col`) as `col`, ..." over the columns of the table.
	 */
	private String maxFieldList(DBTable table) {
		// The comma is added only once sb is non-empty, so it falls between items; fields a and b
		// give " max(`a`) as `a`, max(`b`) as `b`".
		StringBuilder sb = new StringBuilder();
		for (DBField field : table.getFields()) {
			if (sb.length() > 0)
				sb.append(",");
			sb.append(" max(`").append(field.getFieldname()).append("`) as `").append(field.getFieldname()).append("`");
		}
		return sb.toString();
	}

	/**
	 * Maps one workinfo row to a WorkInfo; column names differ from the setters in places
	 * (sGridVoltage feeds GridVoltageS), and numeric NULLs read as 0.
	 */
	private WorkInfo getWorkInDB(ResultSet rs) throws Exception {
		WorkInfo work = new WorkInfo();
		work.setProdid(rs.getString("prodid"));
		work.setSerialno(rs.getString("serialno"));
		work.setWorkMode(rs.getString("workMode"));
		work.setGridVoltageR(rs.getDouble("gridVoltageR"));
		work.setGridPowerR(rs.getDouble("gridPowerR"));
		work.setGridCurrentR(rs.getDouble("gridCurrentR"));
		work.setGridFrequency(rs.getDouble("gridFrequency"));
		work.setAcOutputVoltageR(rs.getDouble("acOutputVoltageR"));
		work.setAcOutputPowerR(rs.getLong("acOutputPowerR"));
		work.setAcOutputFrequency(rs.getDouble("acOutputFrequency"));
		work.setAcOutputCurrentR(rs.getDouble("acOutputCurrentR"));
		// The single outputLoadPercent column feeds the R-phase load setter.
		work.setOutputLoadPercentR(rs.getInt("outputLoadPercent"));
		work.setpBatteryVoltage(rs.getDouble("pBatteryVoltage"));
		work.setnBatteryVoltage(rs.getDouble("nBatteryVoltage"));
		work.setBatteryCapacity(rs.getInt("batteryCapacity"));
		work.setChargingCurrent(rs.getDouble("chargingCurrent"));
		work.setPvInputPower1(rs.getInt("pvInputPower1"));
		work.setPvInputPower2(rs.getInt("pvInputPower2"));
		work.setPvInputPower3(rs.getInt("pvInputPower3"));
		work.setPvInputVoltage1(rs.getDouble("pvInputVoltage1"));
		work.setPvInputVoltage2(rs.getDouble("pvInputVoltage2"));
		work.setPvInputVoltage3(rs.getDouble("pvInputVoltage3"));
		work.setMaxTemperature(rs.getDouble("maxTemperature"));
		work.setGridVoltageS(rs.getDouble("sGridVoltage"));
		work.setGridVoltageT(rs.getDouble("tGridVoltage"));
		work.setGridCurrentS(rs.getDouble("sGridCurrent"));
		work.setGridCurrentT(rs.getDouble("tGridCurrent"));
		work.setGridPowerS(rs.getDouble("sPhasePower"));
		work.setGridPowerT(rs.getDouble("tPhasePower"));
		work.setGridPowerTotal(rs.getDouble("wholePower"));
		work.setAcOutputVoltageS(rs.getDouble("sPhaseACOutputVoltage"));
		work.setAcOutputVoltageT(rs.getDouble("tPhaseACOutputVoltage"));
		work.setAcOutputCurrentS(rs.getDouble("sACOutputCurrent"));
		work.setAcOutputCurrentT(rs.getDouble("tACOutputCurrent"));
		work.setOutputLoadPercentS(rs.getInt("sPhaseACOutputLoad"));
		work.setOutputLoadPercentT(rs.getInt("tPhaseACOutputLoad"));
		work.setOutputLoadPercentTotal(rs.getInt("wholeACOutputLoad"));
		work.setAcOutputActivePowerR(rs.getInt("acOutputActivePowerR"));
		work.setAcOutputActivePowerS(rs.getInt("acOutputActivePowerS"));
		work.setAcOutputActivePowerT(rs.getInt("acOutputActivePowerT"));
		work.setAcOutputActivePowerTotal(rs.getInt("wholeGridOutputPower"));
		work.setAcOutputApparentPowerR(rs.getInt("acOutputApperentPowerR"));
		work.setAcOutputApparentPowerS(rs.getInt("acOutputApperentPowerS"));
		work.setAcOutputApparentPowerT(rs.getInt("acOutputApperentPowerT"));
		work.setAcOutputApparentPowerTotal(rs.getInt("wholeGridOutputApperentPower"));
		work.setInnerTemperature(rs.getDouble("innerTemperature"));
		// A NULL currentTime stays null instead of failing on getTime.
		Timestamp currentTime = rs.getTimestamp("currentTime");
		work.setCurrentTime(currentTime == null ? null : new Date(currentTime.getTime()));
		return work;
	}

	/**
	 * The protocol of serialno, which names the table of its rows: its running processor's, else
	 * the prodid stored for it. A P34 charger's rows are in MPPT_WORK_DATA, a P90 outlet unit's in
	 * P90_WORK_DATA, a P42 pump drive's in P42_WORK_DATA, the others' in the workinfo tables.
	 */
	public String getProdid(String serialno) {
		// A running processor's protocol wins over the stored prodid, which is only looked up when
		// no processor or protocol is found.
		AbstractProcessor processor = GlobalProcessors.findProcessorBySerialno(serialno);
		if (processor != null && processor.getProtocol() != null)
			return processor.getProtocol().getProtocolID();
		return queryProdidBySerialno(serialno);
	}

	/**
	 * The time of a row of any of the tables (a WorkInfo, or a P34 charger's MpptWorkInfo).
	 */
	public static Date getCurrentTime(Object row) {
		// Anything that is not an MpptWorkInfo is cast to WorkInfo, so another type throws
		// ClassCastException and a null row throws NullPointerException.
		return row instanceof MpptWorkInfo ? ((MpptWorkInfo) row).getCurrentTime() : ((WorkInfo) row).getCurrentTime();
	}

	/**
	 * The table of a family whose rows stand in a table of their own (P90, P42), else null.
	 */
	private static DBTable getOwnTable(String prodid) {
		// A new table description each call; null tells callers the rows live in the workinfo year
		// tables.
		if ("P90".equals(prodid))
			return new DBP90WorkData();
		return "P42".equals(prodid) ? new DBP42WorkData() : null;
	}

	private WorkInfo getOwnWorkInDB(String prodid, ResultSet rs) throws Exception {
		// Any prodid other than P90 is read as a P42 row, so callers pass it only after
		// getOwnTable returned non-null.
		return "P90".equals(prodid) ? getP90WorkInDB(rs) : getP42WorkInDB(rs);
	}

	private WorkInfo getP42WorkInDB(ResultSet rs) throws Exception {
		WorkInfo work = new WorkInfo();
		work.setProdid(rs.getString("prodid"));
		work.setSerialno(rs.getString("serialno"));
		// currentTime is read without a null check, so a row reaching here must have it;
		// getWorkDatas checks this before calling.
		work.setCurrentTime(new Date(rs.getTimestamp("currentTime").getTime()));
		work.setWorkMode(rs.getString("workMode"));
		work.setInputVoltagePV(rs.getDouble("inputVoltagePV"));
		work.setInputVoltageBUS(rs.getDouble("inputVoltageBUS"));
		work.setOutputVoltageUV(rs.getDouble("outputVoltageUV"));
		work.setOutputVoltageVW(rs.getDouble("outputVoltageVW"));
		work.setOutputFrequency(rs.getDouble("outputFrequency"));
		work.setOutputCurrentU(rs.getDouble("outputCurrentU"));
		work.setOutputCurrentV(rs.getDouble("outputCurrentV"));
		work.setOutputCurrentW(rs.getDouble("outputCurrentW"));
		work.setOutputPowerU(rs.getInt("outputPowerU"));
		work.setOutputPowerV(rs.getInt("outputPowerV"));
		work.setOutputPowerW(rs.getInt("outputPowerW"));
		work.setOutputPowerTotal(rs.getInt("outputPowerTotal"));
		return work;
	}

	private WorkInfo getP90WorkInDB(ResultSet rs) throws Exception {
		WorkInfo work = new WorkInfo();
		work.setProdid(rs.getString("prodid"));
		work.setSerialno(rs.getString("serialno"));
		work.setCurrentTime(new Date(rs.getTimestamp("currentTime").getTime()));
		work.setInputVoltage(rs.getDouble("inputVoltage"));
		work.setInputFrequency(rs.getDouble("inputFrequency"));
		work.setInputCurrent(rs.getDouble("inputCurrent"));
		work.setInputEnergyConsumption(rs.getDouble("inputEnergyConsumption"));
		work.setInputPower(rs.getInt("inputPower"));
		work.setInputApparentPower(rs.getInt("inputApparentPower"));
		work.setOutputCurrent1(rs.getDouble("outputCurrent1"));
		work.setOutputCurrent2(rs.getDouble("outputCurrent2"));
		work.setOutputCurrent3(rs.getDouble("outputCurrent3"));
		work.setOutputCurrent4(rs.getDouble("outputCurrent4"));
		work.setOutputCurrent5(rs.getDouble("outputCurrent5"));
		work.setOutputCurrent6(rs.getDouble("outputCurrent6"));
		work.setOutputCurrent7(rs.getDouble("outputCurrent7"));
		work.setOutputCurrent8(rs.getDouble("outputCurrent8"));
		work.setOutputEnergyConsumption1(rs.getDouble("outputEnergyConsumption1"));
		work.setOutputEnergyConsumption2(rs.getDouble("outputEnergyConsumption2"));
		work.setOutputEnergyConsumption3(rs.getDouble("outputEnergyConsumption3"));
		work.setOutputEnergyConsumption4(rs.getDouble("outputEnergyConsumption4"));
		work.setOutputEnergyConsumption5(rs.getDouble("outputEnergyConsumption5"));
		work.setOutputEnergyConsumption6(rs.getDouble("outputEnergyConsumption6"));
		work.setOutputEnergyConsumption7(rs.getDouble("outputEnergyConsumption7"));
		work.setOutputEnergyConsumption8(rs.getDouble("outputEnergyConsumption8"));
		work.setOutputPower1(rs.getInt("outputPower1"));
		work.setOutputPower2(rs.getInt("outputPower2"));
		work.setOutputPower3(rs.getInt("outputPower3"));
		work.setOutputPower4(rs.getInt("outputPower4"));
		work.setOutputPower5(rs.getInt("outputPower5"));
		work.setOutputPower6(rs.getInt("outputPower6"));
		work.setOutputPower7(rs.getInt("outputPower7"));
		work.setOutputPower8(rs.getInt("outputPower8"));
		work.setOutputApparentPower1(rs.getInt("outputApparentPower1"));
		work.setOutputApparentPower2(rs.getInt("outputApparentPower2"));
		work.setOutputApparentPower3(rs.getInt("outputApparentPower3"));
		work.setOutputApparentPower4(rs.getInt("outputApparentPower4"));
		work.setOutputApparentPower5(rs.getInt("outputApparentPower5"));
		work.setOutputApparentPower6(rs.getInt("outputApparentPower6"));
		work.setOutputApparentPower7(rs.getInt("outputApparentPower7"));
		work.setOutputApparentPower8(rs.getInt("outputApparentPower8"));
		work.setTemperature(rs.getDouble("temperature"));
		return work;
	}

	/**
	 * One WorkInfo per slot of `step` `field` units from begin up to end; a slot without rows
	 * gives an empty WorkInfo. Each carries its slot start as currentTime.
	 */
	private List<WorkInfo> getWorkDatas(String prodid, String serialno, Calendar begin, Calendar end, int field, int step) {
		// Non-null only for P90 and P42, and it selects both the column list and the table of the
		// query.
		DBTable own = getOwnTable(prodid);
		List<WorkInfo> works = new ArrayList<WorkInfo>();
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// ca walks the slot starts while begin is left as the caller passed it.
		Calendar ca = (Calendar) begin.clone();
		try {
			// Prepared once and reused for every slot with new parameters; for workinfo tables the
			// table is taken from begin's year only, which holds because every chart span starts
			// in the year it covers and rows are matched by currentTime below end.
			ps = conn.prepareStatement(" select" + maxFieldList(own != null ? own : new DBWorkInfo(2011)) + " from "
					+ (own != null ? own.getTablename() : getTablename(begin.get(Calendar.YEAR))) + " where serialno=? and currentTime>=? and currentTime<? ");
			// Slots are half-open, from ca inclusive to next exclusive, so a row on a boundary
			// counts in one slot only.
			while (ca.before(end)) {
				Calendar next = (Calendar) ca.clone();
				next.add(field, step);
				// The last slot is clipped to end: a 365-day year in 3-day steps gives 121 full
				// slots and a 2-day one, 122 in all.
				if (next.after(end))
					next = end;
				ps.setString(1, serialno);
				ps.setTimestamp(2, new Timestamp(ca.getTimeInMillis()));
				ps.setTimestamp(3, new Timestamp(next.getTimeInMillis()));
				rs = ps.executeQuery();
				WorkInfo work = null;
				// An aggregate without GROUP BY always returns one row; when no rows matched,
				// every max is NULL, so a null currentTime marks an empty slot.
				if (rs.next() && rs.getTimestamp("currentTime") != null)
					work = own != null ? getOwnWorkInDB(prodid, rs) : getWorkInDB(rs);
				else
					work = new WorkInfo();
				// Closed here because the same variable takes the next slot's result set.
				rs.close();
				// Replaces the latest time of the slot with its start, so chart points sit on the
				// slot grid even for empty slots.
				work.setCurrentTime(ca.getTime());
				works.add(work);
				ca = next;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return works;
	}

	/**
	 * The stored rows of serialno from begin through end, by time, over the year tables the
	 * interval touches; a P34's (whole days, newest first), a P90's or a P42's from their own tables.
	 */
	public List<?> queryWorkInfo(String serialno, Date begin, Date end) {
		// P34 rows come back as MpptWorkInfo, hence the List<?> return type.
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid))
			return new MpptWorkDataDao().queryMpptWorkInfo(prodid, serialno, begin, end);
		if (getOwnTable(prodid) != null)
			return queryOwnWorkInfo(prodid, serialno, begin, end);
		List<WorkInfo> works = new ArrayList<WorkInfo>();
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		// One query per year table; a failing year, such as a missing table, is printed and
		// skipped while the later years are still read, and rows are appended in year order so the
		// list stays in time order.
		for (int year = getWorkdataYear(begin); year <= getWorkdataYear(end); year++) {
			try {
				// between includes both begin and end.
				ps = conn.prepareStatement("select * from " + getTablename(year)
						+ " where serialno=? and currentTime between ? and ? order by currentTime");
				ps.setString(1, serialno);
				ps.setTimestamp(2, new Timestamp(begin.getTime()));
				ps.setTimestamp(3, new Timestamp(end.getTime()));
				rs = ps.executeQuery();
				while (rs.next()) {
					works.add(getWorkInDB(rs));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Closed inside the loop because ps and rs are replaced on the next year.
				close(rs, ps);
			}
		}
		return works;
	}

	/**
	 * The stored rows of the P90 outlet unit or P42 pump drive serialno from begin through end, by
	 * time (P90_WORK_DATA, written by P90Dao; P42_WORK_DATA, written by P42Dao).
	 */
	public List<WorkInfo> queryOwnWorkInfo(String prodid, String serialno, Date begin, Date end) {
		List<WorkInfo> works = new ArrayList<WorkInfo>();
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// A prodid without its own table makes getOwnTable return null; the
			// NullPointerException is caught and an empty list returned.
			ps = conn.prepareStatement("select * from " + getOwnTable(prodid).getTablename() + " where serialno=? and currentTime between ? and ? order by currentTime");
			ps.setString(1, serialno);
			ps.setTimestamp(2, new Timestamp(begin.getTime()));
			ps.setTimestamp(3, new Timestamp(end.getTime()));
			rs = ps.executeQuery();
			while (rs.next()) {
				works.add(getOwnWorkInDB(prodid, rs));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return works;
	}

	/**
	 * Deletes the P90_WORK_DATA or P42_WORK_DATA rows of serialno from begin through end; the
	 * number deleted, or -1 when the table was not reached.
	 */
	public int removeOwnWork(String prodid, String serialno, Date begin, Date end) {
		// Stays -1 when preparing or executing throws, which removeAllWork tells apart from 0 rows
		// deleted.
		int count = -1;
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement("delete from " + getOwnTable(prodid).getTablename() + " where serialno=? and currentTime between ? and ?");
			ps.setString(1, serialno);
			ps.setTimestamp(2, new Timestamp(begin.getTime()));
			ps.setTimestamp(3, new Timestamp(end.getTime()));
			count = ps.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(ps);
		}
		return count;
	}

	/**
	 * Row count of serialno from begin through end; P34, P90 and P42 rows are counted by loading
	 * them with queryWorkInfo, the others by summing count(*) over the year tables, with a failing
	 * year adding 0.
	 */
	public int getTotalCount(String serialno, Date begin, Date end) {
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid) || getOwnTable(prodid) != null)
			return queryWorkInfo(serialno, begin, end).size();
		int count = 0;
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		for (int year = getWorkdataYear(begin); year <= getWorkdataYear(end); year++) {
			try {
				ps = conn.prepareStatement("select count(*) from " + getTablename(year)
						+ " where serialno=? and currentTime between ? and ?");
				ps.setString(1, serialno);
				ps.setTimestamp(2, new Timestamp(begin.getTime()));
				ps.setTimestamp(3, new Timestamp(end.getTime()));
				rs = ps.executeQuery();
				if (rs.next()) {
					count += rs.getInt(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(rs, ps);
			}
		}
		return count;
	}

	public List<?> getWorkDatasByYear(int year, String serialno) {
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid))
			return new MpptWorkDataDao().getWorkDatasByYear(year, prodid, serialno);
		Calendar begin = Calendar.getInstance();
		// clear() drops the current time of day from getInstance, so begin is midnight of January
		// 1.
		begin.clear();
		begin.set(year, 0, 1);
		Calendar end = (Calendar) begin.clone();
		end.add(Calendar.YEAR, 1);
		// 3-day slots from January 1 to the next January 1: 122 points in a 365- or 366-day year.
		return getWorkDatas(prodid, serialno, begin, end, Calendar.DATE, 3);
	}

	/**
	 * month is 1 for January.
	 */
	public List<?> getWorkDatasByMonth(int year, int month, String serialno) {
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid))
			return new MpptWorkDataDao().getWorkDatasByMonth(year, month, prodid, serialno);
		Calendar begin = Calendar.getInstance();
		begin.clear();
		// Calendar months start at 0, so month 3 becomes index 2.
		begin.set(year, month - 1, 1);
		Calendar end = (Calendar) begin.clone();
		end.add(Calendar.MONTH, 1);
		// Four 6-hour slots per day, so a 30-day month gives 120 points and a 31-day month 124.
		return getWorkDatas(prodid, serialno, begin, end, Calendar.HOUR_OF_DAY, 6);
	}

	/**
	 * Points for the day of queryDate: midnight to the next midnight in 15-minute slots, 96 points
	 * on a 24-hour day.
	 */
	public List<?> getWorkDatasByDay(Date queryDate, String serialno) {
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid))
			return new MpptWorkDataDao().getWorkDatasByDay(queryDate, prodid, serialno);
		Calendar begin = Calendar.getInstance();
		begin.setTime(queryDate);
		begin.set(Calendar.HOUR_OF_DAY, 0);
		begin.set(Calendar.MINUTE, 0);
		begin.set(Calendar.SECOND, 0);
		begin.set(Calendar.MILLISECOND, 0);
		Calendar end = (Calendar) begin.clone();
		end.add(Calendar.DATE, 1);
		return getWorkDatas(prodid, serialno, begin, end, Calendar.MINUTE, 15);
	}

	/**
	 * The stored rows of one hour of queryDate.
	 */
	public List<?> getWorkDatasByHour(Date queryDate, int hour, String serialno) {
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid))
			return new MpptWorkDataDao().getWorkDatasByHour(queryDate, hour, prodid, serialno);
		Calendar begin = Calendar.getInstance();
		begin.setTime(queryDate);
		// Calendar is lenient by default, so an hour outside 0 to 23 rolls into the previous or
		// next day.
		begin.set(Calendar.HOUR_OF_DAY, hour);
		begin.set(Calendar.MINUTE, 0);
		begin.set(Calendar.SECOND, 0);
		begin.set(Calendar.MILLISECOND, 0);
		Calendar end = (Calendar) begin.clone();
		end.add(Calendar.HOUR_OF_DAY, 1);
		// queryWorkInfo's between includes end, so stepping back 1 ms keeps rows stamped at the
		// next hour's start out; hour 13 runs from 13:00:00.000 to 13:59:59.999.
		end.add(Calendar.MILLISECOND, -1);
		// queryWorkInfo resolves prodid again and sends P90 and P42 to their own tables.
		return queryWorkInfo(serialno, begin.getTime(), end.getTime());
	}

	/**
	 * Deletes the single row stamped exactly currentTime; true only when at least one row went.
	 */
	public boolean removeWork(String serialno, Date currentTime) {
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid))
			return new MpptWorkDataDao().removeWork(prodid, serialno, currentTime);
		if (getOwnTable(prodid) != null)
			return removeOwnWork(prodid, serialno, currentTime, currentTime) > 0;
		boolean result = false;
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		try {
			// The row is looked for only in the table of currentTime's year.
			ps = conn.prepareStatement("delete from " + getTablename(getWorkdataYear(currentTime))
					+ " where serialno=? and currentTime=?");
			ps.setString(1, serialno);
			ps.setTimestamp(2, new Timestamp(currentTime.getTime()));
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
	 * Deletes the rows of serialno from begin through end; true when every year table was
	 * reached.
	 */
	public boolean removeAllWork(String serialno, Date begin, Date end) {
		String prodid = getProdid(serialno);
		if ("P34".equals(prodid))
			return new MpptWorkDataDao().removeAllWork(prodid, serialno, begin, end);
		if (getOwnTable(prodid) != null)
			return removeOwnWork(prodid, serialno, begin, end) >= 0;
		// Starts true and turns false on any failing year, while the remaining years are still
		// processed.
		boolean result = true;
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		for (int year = getWorkdataYear(begin); year <= getWorkdataYear(end); year++) {
			try {
				ps = conn.prepareStatement("delete from " + getTablename(year)
						+ " where serialno=? and currentTime between ? and ?");
				ps.setString(1, serialno);
				ps.setTimestamp(2, new Timestamp(begin.getTime()));
				ps.setTimestamp(3, new Timestamp(end.getTime()));
				// The number of deleted rows is not used, so zero matches still count as success.
				ps.executeUpdate();
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			} finally {
				close(ps);
			}
		}
		return result;
	}
}
