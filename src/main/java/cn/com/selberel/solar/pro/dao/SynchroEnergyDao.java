/*
 * Reads and writes the synchroenergyplan rows that hold one energy-sync plan per serial number.
 * Each method takes a connection from DBManager, runs one prepared statement, and catches any
 * exception by printing it, so callers only ever see false or an empty list. The class has no
 * update statement, so changing a stored plan with it means calling deletePlan and then
 * insertPlan.
 */
package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.dbtools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 电量同步计划（synchroenergyplan），每台设备（serialno）一条计划
 */
public class SynchroEnergyDao extends BaseDao {

	/**
	 * The six placeholders are bound by index in insertPlan: serialno, cycle, week, month, time,
	 * synchroTime, in this order.
	 */
	private static final String INSERT_PLAN = "INSERT INTO synchroenergyplan(serialno,cycle,plan_week,PLAN_MONTH,PLAN_TIME,synchroTime) VALUES(?,?,?,?,?,?)";
	private static final String DELETE_PLAN = "DELETE FROM synchroenergyplan WHERE serialno=?";
	/**
	 * The order by serialno gives querySynchroEnergyPlan its list order.
	 */
	private static final String QUERY_PLAN_ALL = "SELECT * FROM synchroenergyplan order by serialno";
	/**
	 * Only serialno is selected because ifPlanExist needs nothing more than whether a row comes
	 * back.
	 */
	private static final String QUERY_PLAN = "SELECT serialno FROM synchroenergyplan WHERE serialno=?";

	/**
	 * A device has one plan: the insert fails when the serial number already has one.
	 */
	public boolean insertPlan(SynchroEnergyPlan plan) {
		// Stays false when the statement throws or when it affects zero rows.
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(INSERT_PLAN);
			ps.setString(1, plan.getSerialno());
			ps.setString(2, plan.getCycle());
			ps.setInt(3, plan.getPlanWeek());
			ps.setInt(4, plan.getPlanMonth());
			Date planTime = plan.getPlanTime();
			// A null plan time is bound as SQL NULL instead of calling getTime on null.
			ps.setTimestamp(5, planTime == null ? null : new Timestamp(planTime.getTime()));
			ps.setInt(6, plan.getSynchroTime());
			// executeUpdate returns the affected row count, so one inserted row gives 1 and the
			// result true.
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
	 * Removes the plan of serialno; false both when no plan existed and when the delete failed,
	 * and the caller cannot tell these apart.
	 */
	public boolean deletePlan(String serialno) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DELETE_PLAN);
			ps.setString(1, serialno);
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
	 * True only when the query ran and returned at least one row; a failed query also gives false.
	 */
	public boolean ifPlanExist(String serialno) {
		boolean result = false;
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_PLAN);
			ps.setString(1, serialno);
			rs = ps.executeQuery();
			result = rs.next();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}

	/**
	 * Every plan, ordered by serialno; an empty table or a failed query gives an empty list, never
	 * null, and a failure part way through returns the plans read so far.
	 */
	public List<SynchroEnergyPlan> querySynchroEnergyPlan() {
		List<SynchroEnergyPlan> list = new ArrayList<SynchroEnergyPlan>();
		Connection conn = DBManager.getMySQLConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QUERY_PLAN_ALL);
			rs = ps.executeQuery();
			while (rs.next()) {
				SynchroEnergyPlan plan = new SynchroEnergyPlan();
				plan.setSerialno(rs.getString("serialno"));
				plan.setCycle(rs.getString("cycle"));
				// getInt yields 0 for a SQL NULL, so a missing week or month reads back as 0.
				plan.setPlanWeek(rs.getInt("plan_week"));
				plan.setPlanMonth(rs.getInt("PLAN_MONTH"));
				// A NULL PLAN_TIME column stays null on the plan rather than becoming a Date.
				Timestamp planTime = rs.getTimestamp("PLAN_TIME");
				plan.setPlanTime(planTime == null ? null : new Date(planTime.getTime()));
				plan.setSynchroTime(rs.getInt("synchroTime"));
				list.add(plan);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return list;
	}
}
