/*
 * Maps the generic energy operations of EnergyDao onto the load tables: lyenergy for years,
 * lmenergy for months and ldenergy for days. Each overridden method is a one-line delegation that
 * hands the inherited method the SQL for the matching table, so the table choice lives in the
 * constants here while execution is left to the superclass. Statements bind serialno first and
 * then the period values, and reads, inserts, deletes and isComplete resets all stay within the
 * same three tables. The begin-date statements are the exception: they use the energybegindate
 * table.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.EnergyBean;

import java.util.Calendar;
import java.util.List;

public class LoadEnergyDao extends EnergyDao implements IEnergyDao {

	/**
	 * Range reads for one serial number; BETWEEN is inclusive at both ends, so startyear 2018 and
	 * endyear 2020 match rows for 2018, 2019 and 2020, returned in ascending period order.
	 */
	private static final String QUERY_LOAD_YEAR = " SELECT * FROM lyenergy WHERE serialno=? and iyear BETWEEN ? AND ? order by iyear";
	private static final String QUERY_LOAD_MONTH = " SELECT * FROM lmenergy WHERE serialno=? and yearmonth BETWEEN ? and ? order by yearmonth ";
	private static final String QUERY_LOAD_DAY = " SELECT * FROM ldenergy WHERE serialno=? and trandate BETWEEN ? and ? order by trandate ";

	/**
	 * The column order is prodid, serialno, period key, energy, isComplete, so the five
	 * placeholders must be bound in that order.
	 */
	private static final String INSERT_LOAD_YEAR = " INSERT INTO lyenergy(prodid,serialno,iyear,energy,isComplete) VALUES(?,?,?,?,?) ";
	private static final String INSERT_LOAD_MONTH = " INSERT INTO lmenergy(prodid,serialno,yearmonth,energy,isComplete) VALUES(?,?,?,?,?) ";
	private static final String INSERT_LOAD_DAY = " INSERT INTO ldenergy(prodid,serialno,trandate,energy,isComplete) VALUES(?,?,?,?,?) ";
	
	/**
	 * Single-period deletes keyed by serialno and one period value; each insert method is handed
	 * the delete for its own level together with its insert.
	 */
	private static final String DELETE_LOAD_DAY = " DELETE FROM ldenergy where serialno=? and trandate=? ";
	private static final String DELETE_LOAD_MONTH = " DELETE FROM lmenergy where serialno=? and yearmonth=? ";
	private static final String DELETE_LOAD_YEAR = " DELETE FROM lyenergy where serialno=? and iyear=? ";
	/**
	 * These have no WHERE clause and empty the whole table for every serial number and product.
	 */
	private static final String DELETE_LOAD_YEAR_ALL = "delete from lyenergy";
	private static final String DELETE_LOAD_MONTH_ALL = "delete from lmenergy";
	private static final String DELETE_LOAD_DAY_ALL = "delete from ldenergy";
	/**
	 * Despite the PRODID names, these filter by serialno and an inclusive period range, and prodid
	 * plays no part.
	 */
	private static final String DELETE_LOAD_PRODID_Y = "DELETE FROM lyenergy where serialno=? and iyear BETWEEN ? and ?";
	private static final String DELETE_LOAD_PRODID_M = "DELETE FROM lmenergy where serialno=? and yearmonth BETWEEN ? and ?";
	private static final String DELETE_LOAD_PRODID_D = "DELETE FROM ldenergy where serialno=? and trandate BETWEEN ? and ?";
	/**
	 * Removes a whole calendar month of daily rows through the database's year() and month()
	 * functions, so the month is bound as two separate numbers after serialno rather than as a
	 * date range.
	 */
	private static final String DELETE_MONTH_MERGE_DAY = "DELETE FROM ldenergy where serialno=? and year(trandate)=? and month(trandate)=?";
	
	/**
	 * Distinct lookups over each level's table; querySerialno and queryProdid pass all three of
	 * their set at once.
	 */
	public static final String QUERY_LOAD_PRODID_Y = " SELECT distinct prodid FROM lyenergy";
	public static final String QUERY_LOAD_PRODID_M = " SELECT distinct prodid FROM lmenergy";
	public static final String QUERY_LOAD_PRODID_D = " SELECT distinct prodid FROM ldenergy";
	public static final String QUERY_LOAD_SERIALNO_Y = " SELECT distinct serialno FROM lyenergy";
	public static final String QUERY_LOAD_SERIALNO_M = " SELECT distinct serialno FROM lmenergy";
	public static final String QUERY_LOAD_SERIALNO_D = " SELECT distinct serialno FROM ldenergy";
	
	/**
	 * These target the energybegindate table, not a load table, and match on serialno alone; the
	 * UPDATE binds begindate first and serialno second.
	 */
	public static final String INSERT_LOAD_ENERGYBEGINDATE = " INSERT INTO energybegindate(prodid,serialno,begindate) VALUES(?,?,?) ";
	public static final String QUERY_LOAD_ENERGYBEGINDATE = " SELECT * FROM energybegindate where serialno=? ";
	public static final String UPDATE_LOAD_ENERGYBEGINDATE = " UPDATE energybegindate SET begindate=? WHERE serialno=? ";
	
	/**
	 * Forward reset: >= flags the given period and every later one for the serial as incomplete,
	 * so year 2019 clears 2019, 2020 and any later year; these are used by
	 * transactEnergyFromChangetime.
	 */
	public static final String  UPDATE_LOAD_ISCOMPLETE_Y= " update lyenergy set isComplete=0 where serialno=? and iyear >= ?";
	public static final String  UPDATE_LOAD_ISCOMPLETE_M= " update lmenergy set isComplete=0 where serialno=? and yearmonth >= ?";
	public static final String  UPDATE_LOAD_ISCOMPLETE_D= " update ldenergy set isComplete=0 where serialno=? and trandate >= ? ";
	
	/**
	 * Exact-match variants that reset isComplete for one period only; they are used by updateYear,
	 * updateMonth and updateDay.
	 */
	public static final String  UPDATE_LOAD_ISCOMPLETE_Y1= " update lyenergy set isComplete=0 where serialno=? and iyear = ? ";
	public static final String  UPDATE_LOAD_ISCOMPLETE_M1= " update lmenergy set isComplete=0 where serialno=? and yearmonth = ? ";
	public static final String  UPDATE_LOAD_ISCOMPLETE_D1= " update ldenergy set isComplete=0 where serialno=? and trandate = ? ";
	
	/**
	 * Month totals are summed from daily rows and year totals from monthly rows; SQL SUM yields
	 * NULL, not zero, when no row falls in the range.
	 */
	private static final String QUERY_MONTH_ENERGY = "select sum(energy) as energy from ldenergy where serialno=? and trandate  between ? and ?";
	private static final String QUERY_YEAR_ENERGY = " select sum(energy) as energy from lmenergy where serialno=? and yearmonth between ? and ? ";

	@Override
	public void transactEnergyFromChangetime(String serialno,Calendar newtime){
		// Passes the three >= resets in year, month, day order.
		super.transactEnergyFromChangetime(UPDATE_LOAD_ISCOMPLETE_Y, UPDATE_LOAD_ISCOMPLETE_M,  UPDATE_LOAD_ISCOMPLETE_D,  serialno, newtime);
	};
	
	@Override
	public List<String> querySerialno(String mark) {
		// mark is forwarded unchanged together with all three distinct-serialno queries.
		return super.querySerialno(mark, QUERY_LOAD_SERIALNO_Y, QUERY_LOAD_SERIALNO_M, QUERY_LOAD_SERIALNO_D);
	}
 
	@Override
	public List<String> queryProdid(String mark) {
		return super.queryProdid(mark, QUERY_LOAD_PRODID_Y, QUERY_LOAD_PRODID_M, QUERY_LOAD_PRODID_D);
	}	
	
	@Override
	public List<EnergyBean> queryYear(String serial, int startyear, int endyear) {
		return super.queryYear(QUERY_LOAD_YEAR, serial, startyear, endyear);
	}	
	
	@Override
	public List<EnergyBean> queryMonth(String serial, String startyearmonth,
			String endyearmonth) {
		return super.queryMonth(QUERY_LOAD_MONTH, serial, startyearmonth, endyearmonth);
	}
	
	
	@Override
	public List<EnergyBean> queryDay(String serial, Calendar startdate,
			Calendar enddate) {
		return super.queryDay(QUERY_LOAD_DAY, serial, startdate, enddate);
	}

	@Override
	public boolean insertYear(String prodid, String serial, EnergyBean bean) {
		// The year delete is passed alongside the insert and is keyed on the same serialno and
		// iyear columns the insert writes.
		return super.insertYear(INSERT_LOAD_YEAR,DELETE_LOAD_YEAR, prodid, serial, bean);
	}
	
	@Override
	public boolean insertMonth(String prodid, String serial, EnergyBean bean) {
		return super.insertMonth(INSERT_LOAD_MONTH, DELETE_LOAD_MONTH, prodid, serial, bean);
	}
	
	@Override
	public boolean insertDay(String prodid, String serial, EnergyBean bean) {
		return super.insertDay(INSERT_LOAD_DAY, DELETE_LOAD_DAY, prodid, serial, bean);
	}

	@Override
	public boolean deleteYear(String prodid, String serial, int year) {
		return super.deleteYear(DELETE_LOAD_YEAR, prodid, serial, year);
	}
	
	@Override
	public boolean deleteMonth(String prodid, String serial, String yearmonth) {
		return super.deleteMonth(DELETE_LOAD_MONTH, prodid, serial, yearmonth);
	}

	@Override
	public boolean deleteDay(String prodid, String serial, EnergyBean bean) {
		return super.deleteDay(DELETE_LOAD_DAY, prodid, serial, bean);
	}
	
	@Override
	public boolean deleteYearPriod(String serial, int startyear, int endyear) {
		return super.deleteYearPriod(DELETE_LOAD_PRODID_Y, serial, startyear, endyear);
	}

	@Override
	public boolean deleteMonthPriod(String serial, String startyearmonth,
			String endyearmonth) {
		return super.deleteMonthPriod(DELETE_LOAD_PRODID_M, serial, startyearmonth, endyearmonth);
	}

	@Override
	public boolean deleteDayPriod(String serial, Calendar startDate,
			Calendar endDate) {
		return super.deleteDayPriod(DELETE_LOAD_PRODID_D, serial, startDate, endDate);
	}

	@Override
	public boolean deleteMonthMergeDay(String serial, Calendar trandate) {
		// Handing the calendar-month delete through here clears every daily row of the month given
		// by trandate.
		return super.deleteMonthMergeDay(DELETE_MONTH_MERGE_DAY, serial, trandate);
	}
	
	@Override
	public boolean deleteAll() {
		// Arguments are the year, month and day wipe statements, in that order.
		return super.deleteAll(DELETE_LOAD_YEAR_ALL, DELETE_LOAD_MONTH_ALL,DELETE_LOAD_DAY_ALL);
	}

	@Override
	public boolean updateYear(String serialno, Calendar trandate) {
		return super.updateYear(UPDATE_LOAD_ISCOMPLETE_Y1, serialno, trandate);
	}

	@Override
	public boolean updateMonth(String serialno, Calendar trandate) {
		return super.updateMonth(UPDATE_LOAD_ISCOMPLETE_M1, serialno, trandate);
	}

	@Override
	public boolean updateDay(String serialno, Calendar trandate) {
		return super.updateDay(UPDATE_LOAD_ISCOMPLETE_D1, serialno, trandate);
	}
	
	@Override
	public boolean insertEnergyBeginDate(String prodid, String serial,
			Calendar date) {
		return super.insertEnergyBeginDate(INSERT_LOAD_ENERGYBEGINDATE, prodid, serial, date);
	}

	@Override
	public Calendar queryEnergyBeginDate(String serialno) {
		// Reads energybegindate rather than a load table, so the result is shared with any other
		// DAO using that table for the same serialno.
		return super.queryEnergyBeginDate(QUERY_LOAD_ENERGYBEGINDATE, serialno);
	}

	@Override
	public boolean updateEnergyBeginDate(String prodid, String serialno,
			Calendar date) {
		// prodid is forwarded, but the UPDATE statement only filters on serialno.
		return super.updateEnergyBeginDate(UPDATE_LOAD_ENERGYBEGINDATE, prodid, serialno, date);
	}

	@Override
	public double queryYearEnergy(String serial, String startyearmonth,
			String endyearmonth) {
		// Reads lmenergy, not lyenergy, so the total is the sum of monthly rows between the two
		// yearmonth bounds.
		return super.queryYearEnergy(QUERY_YEAR_ENERGY, serial, startyearmonth, endyearmonth);
	}

	@Override
	public double queryMonthEnergy(String serial, Calendar startdate,
			Calendar enddate) {
		// Sums daily rows with both dates included.
		return super.queryMonthEnergy(QUERY_MONTH_ENERGY, serial, startdate, enddate);
	}
	
	/**
	 * Running this class directly empties all three load tables and prints the boolean that
	 * deleteAll returns.
	 */
	public static void main(String args[]){
		boolean re = new LoadEnergyDao().deleteAll();
		System.out.println("result:"+re);
	}
	
	
}
