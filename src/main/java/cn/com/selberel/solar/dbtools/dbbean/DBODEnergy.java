/*
 * Inherits every table definition from DBDEnergy except the name, so the same columns become
 * odenergy.
 */
package cn.com.selberel.solar.dbtools.dbbean;

/**
 * 光伏电量（odenergy），列与 denergy 相同（LoadEnergyDao / PvEnergyDao）
 */
public class DBODEnergy extends DBDEnergy {

    @Override
    public String getTablename() {
        return "odenergy";
    }
}
