package cn.com.selberel.solar.dao;

/**
 * The desktop dialogs use the plan DAO under this package; it is pro.dao.SynchroEnergyDao.
 */
public class SynchroEnergyDao extends cn.com.selberel.solar.pro.dao.SynchroEnergyDao {

}
