package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.EnergyBean;

import java.util.Calendar;
import java.util.List;

/**
 * Energy records for one serial number are kept at three granularities, and each level takes its
 * time key in a different type: years as int, months as String in yyyy-MM form, and days as
 * Calendar. Callers must convert to the matching type for each method. queryMonthEnergy is the
 * exception and takes Calendar bounds for months. Single inserts and deletes also need a prodid,
 * while the range deletes, the updates and the queries match on serialno alone. deleteDay takes an
 * EnergyBean rather than a date. Write and update methods report success only through their
 * boolean result. deleteMonthMergeDay is documented to keep each month total equal to the sum of
 * its days, so month and day data written separately can drift apart.
 */
public interface IEnergyDao {

	// transact
	/**
	 * 整理大的时间粒度数据
	 * @param serialno 序列号
	 * @param changetime_before 改变时间
	 */
	void transactEnergyFromChangetime(String serialno,
			Calendar changetime_before);

	// query
	/**
	 * 查询所有序列号
	 * @param prodid
	 * @return
	 */
	List<String> querySerialno(String prodid);

	/**
	 * 查询所有产品编号
	 * @param serialno 序列号
	 * @return
	 */
	List<String> queryProdid(String serialno);

	/**
	 * 查询一段时间的年数据
	 * @param serialno
	 * @param beginyear 起始年
	 * @param endyear 结束年
	 * @return 年能量列表
	 */
	List<EnergyBean> queryYear(String serialno, int beginyear, int endyear);

	/**
	 * 查询一段时间的月数据
	 * @param serialno
	 * @param beginmonth 格式yyyy-MM
	 * @param endmonth
	 * @return 月能量列表
	 */
	List<EnergyBean> queryMonth(String serialno, String beginmonth, String endmonth);

	/**
	 * 查询一段时间的天数据
	 * @param serialno
	 * @param beginday
	 * @param endday
	 * @return 天能量列表
	 */
	List<EnergyBean> queryDay(String serialno, Calendar beginday,
			Calendar endday);

	// insert
	/**
	 * 插入一条年数据
	 * @param serialno
	 * @param prodid
	 * @param bean
	 * @return success true or false
	 */
	boolean insertYear(String serialno, String prodid, EnergyBean bean);

	/**
	 * 插入一条月数据
	 * @param serialno
	 * @param prodid
	 * @param bean
	 * @return success true or false
	 */
	boolean insertMonth(String serialno, String prodid, EnergyBean bean);

	/**
	 * 插入一条日数据
	 * @param serialno
	 * @param prodid
	 * @param bean
	 * @return success true or false
	 */
	boolean insertDay(String serialno, String prodid, EnergyBean bean);

	// delete
	/**
	 * 根据序列号，产品编号，和一个年份，删除相应的年能量数据
	 * @param serialno
	 * @param prodid
	 * @param beginyear
	 * @return success true or false
	 */
	boolean deleteYear(String serialno, String prodid, int beginyear);

	/**
	 * 根据序列号，产品编号，和一个月份，删除相应的月能量数据
	 * @param serialno
	 * @param prodid
	 * @param month
	 * @return success true or false
	 */
	boolean deleteMonth(String serialno, String prodid, String month);

	/**
	 * 根据序列号，产品编号，和一个日期，删除相应的天能量数据
	 * @param serialno
	 * @param prodid
	 * @param day
	 * @return success true or false
	 */
	boolean deleteDay(String serialno, String prodid, EnergyBean day);

	/**
	 * 根据序列号和一个年份段，删除相应的年能量数据
	 * @param serialno
	 * @param beginyear
	 * @param endyear
	 * @return success true or false
	 */
	boolean deleteYearPriod(String serialno, int beginyear, int endyear);

	/**
	 * 根据序列号和一个月份段，删除相应的月能量数据
	 * @param serialno
	 * @param beginmonth
	 * @param endmonth
	 * @return success true or false
	 */
	boolean deleteMonthPriod(String serialno, String beginmonth,
			String endmonth);

	/**
	 * 根据序列号和一个日期段，删除相应的天能量数据
	 * @param serialno
	 * @param beginday
	 * @param endday
	 * @return success true or false
	 */
	boolean deleteDayPriod(String serialno, Calendar beginday,
			Calendar endday);

	/**
	 * 根据序列号删除月数据，并保证月数据等于天数据总和
	 * @param serialno 
	 * @param first_month
	 * @return 成功与否flag
	 */
	boolean deleteMonthMergeDay(String serialno, Calendar first_month);

	// delete all data
	boolean deleteAll();

	// update
	/**
	 * 更新一个时间之后的年能量数据
	 * @param serialno
	 * @param time
	 * @return success true or false
	 */
	boolean updateYear(String serialno, Calendar time);

	/**
	 * 更新一个时间之后的月能量数据
	 * @param serialno
	 * @param time
	 * @return success true or false
	 */
	boolean updateMonth(String serialno, Calendar time);

	/**
	 * 更新一个时间之后的天能量数据
	 * @param serialno
	 * @param time
	 * @return success true or false
	 */
	boolean updateDay(String serialno, Calendar time);

	// energy begin date
	/**
	 * 插入能量的开始日期
	 * @param serialno
	 * @param prodid
	 * @param day
	 * @return success true or false
	 */
	boolean insertEnergyBeginDate(String serialno, String prodid, Calendar day);

	/**
	 * 查询能量的开始日期
	 * @param serialno
	 * @return 开始日期
	 */
	Calendar queryEnergyBeginDate(String serialno);

	/**
	 * 更新能量开始日期
	 * @param serialno
	 * @param prodid
	 * @param day
	 * @return
	 */
	boolean updateEnergyBeginDate(String serialno, String prodid, Calendar day);

	/***
	 * 根据序列号和年份，查询年能量
	 * 
	 * @param serialno
	 * @param proid
	 * @param yormd
	 * @return
	 */
	double queryYearEnergy(String serialno, String proid, String yormd);

	/***
	 * 根据序列号和时间段查询月能量
	 * 
	 * @param serialno
	 * @param beginmonth
	 * @param endmonth
	 * @return
	 */
	double queryMonthEnergy(String serialno, Calendar beginmonth, Calendar endmonth);
}
