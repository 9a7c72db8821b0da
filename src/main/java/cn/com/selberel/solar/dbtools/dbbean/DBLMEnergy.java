/*
 * Inherits every table definition from DBMEnergy except the name, so the same columns become
 * lmenergy.
 */
package cn.com.selberel.solar.dbtools.dbbean;

/**
 * 负载电量（lmenergy），列与 menergy 相同（LoadEnergyDao / PvEnergyDao）
 */
public class DBLMEnergy extends DBMEnergy {

    @Override
    public String getTablename() {
        return "lmenergy";
    }
}
