package cn.com.selberel.solar.dao;

/**
 * The desktop parts and the processors use the energy DAO under this package; it is the same DAO
 * as pro.dao.EnergyDao, whose methods (and the SQL templates LoadEnergyDao and PvEnergyDao fill)
 * it inherits.
 */
public class EnergyDao extends cn.com.selberel.solar.pro.dao.EnergyDao {

}
