/*
 * Inherits every table definition from DBYEnergy except the name, so the same columns become
 * oyenergy.
 */
package cn.com.selberel.solar.dbtools.dbbean;

/**
 * 光伏电量（oyenergy），列与 yenergy 相同（LoadEnergyDao / PvEnergyDao）
 */
public class DBOYEnergy extends DBYEnergy {

    @Override
    public String getTablename() {
        return "oyenergy";
    }
}
