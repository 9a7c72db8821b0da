/*
 * Inherits every table definition from DBYEnergy except the name, so the same columns become
 * lyenergy.
 */
package cn.com.selberel.solar.dbtools.dbbean;

/**
 * 负载电量（lyenergy），列与 yenergy 相同（LoadEnergyDao / PvEnergyDao）
 */
public class DBLYEnergy extends DBYEnergy {

    @Override
    public String getTablename() {
        return "lyenergy";
    }
}
