/*
 * Inherits every table definition from DBMEnergy except the name, so the same columns become
 * omenergy.
 */
package cn.com.selberel.solar.dbtools.dbbean;

/**
 * 光伏电量（omenergy），列与 menergy 相同（LoadEnergyDao / PvEnergyDao）
 */
public class DBOMEnergy extends DBMEnergy {

    @Override
    public String getTablename() {
        return "omenergy";
    }
}
