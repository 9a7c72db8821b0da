/*
 * Inherits every table definition from DBDEnergy except the name, so the same columns become
 * ldenergy.
 */
package cn.com.selberel.solar.dbtools.dbbean;

/**
 * 负载电量（ldenergy），列与 denergy 相同（LoadEnergyDao / PvEnergyDao）
 */
public class DBLDEnergy extends DBDEnergy {

    @Override
    public String getTablename() {
        return "ldenergy";
    }
}
