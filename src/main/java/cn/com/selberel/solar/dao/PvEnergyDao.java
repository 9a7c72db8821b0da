/*
 * Binds EnergyDao's generic operations to the PV tables, which carry an o prefix: oyenergy for
 * years, omenergy for months and odenergy for days. Every overridden method forwards to the
 * inherited method with the SQL for the right table, so changing a table name or a filter only
 * touches the constants here. Placeholders are ordered serialno first, then the period values. The
 * begin-date statements read and write the energybegindate table with the same text as the load
 * DAO's, so both DAOs work on the same begin-date rows.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.EnergyBean;

import java.util.Calendar;
import java.util.List;

public class PvEnergyDao extends EnergyDao implements IEnergyDao {

	/**
	 * Inclusive range reads ordered by period: yearmonth bounds compare as the column's values,
	 * and trandate bounds include both end days.
	 */
	private static final String QUERY_PV_YEAR = " SELECT * FROM oyenergy WHERE serialno=? and iyear BETWEEN ? AND ? order by iyear";
	private static final String QUERY_PV_MONTH = " SELECT * FROM omenergy WHERE serialno=? and yearmonth BETWEEN ? and ? order by yearmonth ";
	private static final String QUERY_PV_DAY = " SELECT * FROM odenergy WHERE serialno=? and trandate BETWEEN ? and ? order by trandate ";

	/**
	 * Each insert binds prodid, serialno, period key, energy and isComplete, in that order.
	 */
	private static final String INSERT_PV_YEAR = " INSERT INTO oyenergy(prodid,serialno,iyear,energy,isComplete) VALUES(?,?,?,?,?) ";
	private static final String INSERT_PV_MONTH = " INSERT INTO omenergy(prodid,serialno,yearmonth,energy,isComplete) VALUES(?,?,?,?,?) ";
	private static final String INSERT_PV_DAY = " INSERT INTO odenergy(prodid,serialno,trandate,energy,isComplete) VALUES(?,?,?,?,?) ";

	/**
	 * Exact-period deletes; the insert method of the same level receives its matching delete along
	 * with its insert.
	 */
	private static final String DELETE_PV_DAY = " DELETE FROM odenergy where serialno=? and trandate=? ";
	private static final String DELETE_PV_MONTH = " DELETE FROM omenergy where serialno=? and yearmonth=? ";
	private static final String DELETE_PV_YEAR = " DELETE FROM oyenergy where serialno=? and iyear=? ";
	
	/**
	 * No WHERE clause, so each of these clears its table for every serial number.
	 */
	private static final String DELETE_PV_YEAR_ALL = "delete from oyenergy";
	private static final String DELETE_PV_MONTH_ALL = "delete from omenergy";
	private static final String DELETE_PV_DAY_ALL = "delete from odenergy";
	
	/**
	 * The PRODID names notwithstanding, these filter by serialno and an inclusive period range
	 * only.
	 */
	private static final String DELETE_PV_PRODID_Y = "DELETE FROM oyenergy where serialno=? and iyear BETWEEN ? and ?";
	private static final String DELETE_PV_PRODID_M = "DELETE FROM omenergy where serialno=? and yearmonth BETWEEN ? and ?";
	private static final String DELETE_PV_PRODID_D = "DELETE FROM odenergy where serialno=? and trandate BETWEEN ? and ?";
	/**
	 * Matches daily rows by the year() and month() of trandate, so one call removes a full month,
	 * for example every day of a given March, whatever the day count.
	 */
	private static final String DELETE_MONTH_MERGE_DAY = "DELETE FROM odenergy where serialno=? and year(trandate)=? and month(trandate)=?";
	
	/**
	 * Distinct-value lookups, one per level, passed to querySerialno and queryProdid as a set.
	 */
	public static final String QUERY_PV_PRODID_Y = " SELECT distinct prodid FROM oyenergy";
	public static final String QUERY_PV_PRODID_M = " SELECT distinct prodid FROM omenergy";
	public static final String QUERY_PV_PRODID_D = " SELECT distinct prodid FROM odenergy";
	public static final String QUERY_PV_SERIALNO_Y = " SELECT distinct serialno FROM oyenergy";
	public static final String QUERY_PV_SERIALNO_M = " SELECT distinct serialno FROM omenergy";
	public static final String QUERY_PV_SERIALNO_D = " SELECT distinct serialno FROM odenergy";
	
	/**
	 * The energybegindate statements repeat the load DAO's text exactly and filter only by
	 * serialno; the UPDATE takes begindate before serialno.
	 */
	public static final String INSERT_PV_ENERGYBEGINDATE = " INSERT INTO energybegindate(prodid,serialno,begindate) VALUES(?,?,?) ";
	public static final String QUERY_PV_ENERGYBEGINDATE = " SELECT * FROM energybegindate where serialno=? ";
	public static final String UPDATE_PV_ENERGYBEGINDATE = " UPDATE energybegindate SET begindate=? WHERE serialno=? ";
	
	/**
	 * The >= comparison marks the given period and all later ones as incomplete, so a month value
	 * resets that month's row and each row whose yearmonth sorts after it.
	 */
	public static final String  UPDATE_PV_ISCOMPLETE_Y= " update oyenergy set isComplete=0 where serialno=? and iyear >= ?";
	public static final String  UPDATE_PV_ISCOMPLETE_M= " update omenergy set isComplete=0 where serialno=? and yearmonth >= ?";
	public static final String  UPDATE_PV_ISCOMPLETE_D= " update odenergy set isComplete=0 where serialno=? and trandate >= ? ";
	
	/**
	 * Exact-period resets used by the updateYear, updateMonth and updateDay methods.
	 */
	public static final String  UPDATE_PV_ISCOMPLETE_Y1= " update oyenergy set isComplete=0 where serialno=? and iyear = ? ";
	public static final String  UPDATE_PV_ISCOMPLETE_M1= " update omenergy set isComplete=0 where serialno=? and yearmonth = ? ";
	public static final String  UPDATE_PV_ISCOMPLETE_D1= " update odenergy set isComplete=0 where serialno=? and trandate = ? ";
	
	/**
	 * Year totals come from monthly rows and month totals from daily rows; when nothing matches,
	 * SQL SUM returns NULL rather than zero.
	 */
	private static final String QUERY_YEAR_ENERGY = " select sum(energy) as energy from omenergy where serialno=? and yearmonth between ? and ? ";
	private static final String QUERY_MONTH_ENERGY = "select sum(energy) as energy from odenergy where serialno=? and trandate  between ? and ?";
	
	@Override
	public void transactEnergyFromChangetime(String serialno,Calendar newtime){
		// The three forward-reset statements are passed in year, month, day order.
		super.transactEnergyFromChangetime(UPDATE_PV_ISCOMPLETE_Y, UPDATE_PV_ISCOMPLETE_M,  UPDATE_PV_ISCOMPLETE_D,  serialno, newtime);
	};
	
	@Override
	public List<String> querySerialno(String mark) {
		return super.querySerialno(mark, QUERY_PV_SERIALNO_Y, QUERY_PV_SERIALNO_M, QUERY_PV_SERIALNO_D);
	}
 
	@Override
	public List<String> queryProdid(String mark) {
		return super.queryProdid(mark, QUERY_PV_PRODID_Y, QUERY_PV_PRODID_M, QUERY_PV_PRODID_D);
	}	
	
	@Override
	public List<EnergyBean> queryYear(String serial, int startyear, int endyear) {
		return super.queryYear(QUERY_PV_YEAR, serial, startyear, endyear);
	}	
	
	@Override
	public List<EnergyBean> queryMonth(String serial, String startyearmonth,
			String endyearmonth) {
		return super.queryMonth(QUERY_PV_MONTH, serial, startyearmonth, endyearmonth);
	}
	
	
	@Override
	public List<EnergyBean> queryDay(String serial, Calendar startdate,
			Calendar enddate) {
		return super.queryDay(QUERY_PV_DAY, serial, startdate, enddate);
	}

	@Override
	public boolean insertYear(String prodid, String serial, EnergyBean bean) {
		// The delete passed here targets the same serialno and iyear columns that the insert
		// fills.
		return super.insertYear(INSERT_PV_YEAR, DELETE_PV_YEAR, prodid, serial, bean);
	}
	
	@Override
	public boolean insertMonth(String prodid, String serial, EnergyBean bean) {
		return super.insertMonth(INSERT_PV_MONTH, DELETE_PV_MONTH, prodid, serial, bean);
	}
	
	@Override
	public boolean insertDay(String prodid, String serial, EnergyBean bean) {
		return super.insertDay(INSERT_PV_DAY, DELETE_PV_DAY, prodid, serial, bean);
	}

	@Override
	public boolean deleteYear(String prodid, String serial, int year) {
		return super.deleteYear(DELETE_PV_YEAR, prodid, serial, year);
	}
	
	@Override
	public boolean deleteMonth(String prodid, String serial, String yearmonth) {
		return super.deleteMonth(DELETE_PV_MONTH, prodid, serial, yearmonth);
	}

	@Override
	public boolean deleteDay(String prodid, String serial, EnergyBean bean) {
		// Passes the exact-date daily delete; the date to match comes from the bean.
		return super.deleteDay(DELETE_PV_DAY, prodid, serial, bean);
	}
	
	@Override
	public boolean deleteYearPriod(String serial, int startyear, int endyear) {
		return super.deleteYearPriod(DELETE_PV_PRODID_Y, serial, startyear, endyear);
	}

	@Override
	public boolean deleteMonthPriod(String serial, String startyearmonth,
			String endyearmonth) {
		return super.deleteMonthPriod(DELETE_PV_PRODID_M, serial, startyearmonth, endyearmonth);
	}

	@Override
	public boolean deleteDayPriod(String serial, Calendar startDate,
			Calendar endDate) {
		return super.deleteDayPriod(DELETE_PV_PRODID_D, serial, startDate, endDate);
	}

	@Override
	public boolean deleteMonthMergeDay(String serial, Calendar trandate) {
		// Clears every daily PV row in the calendar month of trandate.
		return super.deleteMonthMergeDay(DELETE_MONTH_MERGE_DAY, serial, trandate);
	}
	
	@Override
	public boolean deleteAll() {
		// Passes the year, month and day table wipes, in that order.
		return super.deleteAll(DELETE_PV_YEAR_ALL, DELETE_PV_MONTH_ALL,DELETE_PV_DAY_ALL);
	}

	@Override
	public boolean updateYear(String serialno, Calendar trandate) {
		return super.updateYear(UPDATE_PV_ISCOMPLETE_Y1, serialno, trandate);
	}

	@Override
	public boolean updateMonth(String serialno, Calendar trandate) {
		return super.updateMonth(UPDATE_PV_ISCOMPLETE_M1, serialno, trandate);
	}

	@Override
	public boolean updateDay(String serialno, Calendar trandate) {
		return super.updateDay(UPDATE_PV_ISCOMPLETE_D1, serialno, trandate);
	}
	
	@Override
	public boolean insertEnergyBeginDate(String prodid, String serial,
			Calendar date) {
		return super.insertEnergyBeginDate(INSERT_PV_ENERGYBEGINDATE, prodid, serial, date);
	}

	@Override
	public Calendar queryEnergyBeginDate(String serialno) {
		return super.queryEnergyBeginDate(QUERY_PV_ENERGYBEGINDATE, serialno);
	}

	@Override
	public boolean updateEnergyBeginDate(String prodid, String serialno,
			Calendar date) {
		// prodid is handed on, although the UPDATE matches rows by serialno only.
		return super.updateEnergyBeginDate(UPDATE_PV_ENERGYBEGINDATE, prodid, serialno, date);
	}

	@Override
	public double queryYearEnergy(String serial, String startyearmonth,
			String endyearmonth) {
		// Totals monthly rows from omenergy between the two yearmonth bounds, not yearly rows from
		// oyenergy.
		return super.queryYearEnergy(QUERY_YEAR_ENERGY, serial, startyearmonth, endyearmonth);
	}

	@Override
	public double queryMonthEnergy(String serial, Calendar startdate,
			Calendar enddate) {
		// Totals daily rows, with both end dates included.
		return super.queryMonthEnergy(QUERY_MONTH_ENERGY, serial, startdate, enddate);
	}
	/**
	 * Running this class empties all three PV tables and prints what deleteAll returned.
	 */
	public static void main(String args[]){
		boolean re = new PvEnergyDao().deleteAll();
		System.out.println("result:"+re);
	}
}
