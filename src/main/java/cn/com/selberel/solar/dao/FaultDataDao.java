package cn.com.selberel.solar.dao;

/**
 * The fault handlers of the desktop parts use the fault-data DAO under this package; it is
 * pro.dao.FaultDataDao.
 */
public class FaultDataDao extends cn.com.selberel.solar.pro.dao.FaultDataDao {

}
