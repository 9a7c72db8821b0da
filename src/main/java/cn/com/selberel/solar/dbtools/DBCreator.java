/*
 * Builds the PVInverter schema through an IDBDriver. createDB first asks the driver to create or
 * select the database, then creates each fixed table, then one DBWorkInfo table per year. The
 * MySQLDriver used by main skips tables that already exist and seeds default rows only into empty
 * ones, so rerunning createDB adds only what is missing. Every method reads the single driver
 * field, and main runs the whole build against a MySQLDriver.
 */
package cn.com.selberel.solar.dbtools;

import cn.com.selberel.solar.dbtools.dbbean.DBBuyinfo;
import cn.com.selberel.solar.dbtools.dbbean.DBChargingGroup;
import cn.com.selberel.solar.dbtools.dbbean.DBConfig;
import cn.com.selberel.solar.dbtools.dbbean.DBDEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBDevice;
import cn.com.selberel.solar.dbtools.dbbean.DBDeviceAlias;
import cn.com.selberel.solar.dbtools.dbbean.DBDictItem;
import cn.com.selberel.solar.dbtools.dbbean.DBElectrovalence;
import cn.com.selberel.solar.dbtools.dbbean.DBEmails;
import cn.com.selberel.solar.dbtools.dbbean.DBEnergyBeginDate;
import cn.com.selberel.solar.dbtools.dbbean.DBEventcfg;
import cn.com.selberel.solar.dbtools.dbbean.DBEventdata;
import cn.com.selberel.solar.dbtools.dbbean.DBFaultData;
import cn.com.selberel.solar.dbtools.dbbean.DBGroupItem;
import cn.com.selberel.solar.dbtools.dbbean.DBHEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBLDEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBLMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBLYEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBModbusPwd;
import cn.com.selberel.solar.dbtools.dbbean.DBModbusSerialSet;
import cn.com.selberel.solar.dbtools.dbbean.DBModbusTCPSet;
import cn.com.selberel.solar.dbtools.dbbean.DBMpptWorkData;
import cn.com.selberel.solar.dbtools.dbbean.DBODEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBOMEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBOYEnergy;
import cn.com.selberel.solar.dbtools.dbbean.DBP42WorkData;
import cn.com.selberel.solar.dbtools.dbbean.DBP90WorkData;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteCondition;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteIps;
import cn.com.selberel.solar.dbtools.dbbean.DBRemoteShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBSerialno;
import cn.com.selberel.solar.dbtools.dbbean.DBShutdown;
import cn.com.selberel.solar.dbtools.dbbean.DBSms;
import cn.com.selberel.solar.dbtools.dbbean.DBSnmpip;
import cn.com.selberel.solar.dbtools.dbbean.DBSynchroEnergyPlan;
import cn.com.selberel.solar.dbtools.dbbean.DBWorkInfo;
import cn.com.selberel.solar.dbtools.dbbean.DBYEnergy;

import java.util.List;

/**
 * 数据库创建、升级
 *
 */
public class DBCreator {
    
    /**
     * Every method here reads this field. setDriver redirects later createDB calls to another
     * backend. It is not null-checked, so a driver must be set before createDB runs.
     */
    public IDBDriver _driver;
    
    public DBCreator(IDBDriver driver){
        _driver = driver;
    }
    
    public void setDriver(IDBDriver driver){
        _driver = driver;
    }
    
    public IDBDriver getDriver(){
        return _driver;
    }
    /**
     * 创建数据库
     *      所有表的策略，如果表存在，不执行创建操作
     * @return
     */
    public boolean createDB(){
        // This call must come before any createTable: the MySQL driver connects without a default
        // database, and this call issues the USE that the table checks rely on. A false result
        // skips all table creation, and createDB returns false.
        boolean result = _driver.createDatabase("PVInverter");
        if(result){
            // The && chain short-circuits, so the first table whose creation fails stops the rest
            // and the later tables in the list are not attempted. The order here is therefore the
            // order in which tables appear in a fresh database.
            result = _driver.createTable(new DBBuyinfo()) &&
                            _driver.createTable(new DBElectrovalence()) &&
                            _driver.createTable(new DBEmails()) &&
                            _driver.createTable(new DBEventcfg()) &&
                            _driver.createTable(new DBEventdata()) &&
                            _driver.createTable(new DBSms()) &&
                            _driver.createTable(new DBModbusSerialSet()) &&
                            _driver.createTable(new DBModbusTCPSet()) &&
                            _driver.createTable(new DBModbusPwd()) &&
                            _driver.createTable(new DBYEnergy()) &&
                            _driver.createTable(new DBHEnergy()) &&
                            _driver.createTable(new DBMEnergy()) &&
                            _driver.createTable(new DBDEnergy()) &&
                            _driver.createTable(new DBFaultData()) &&
                            _driver.createTable(new DBRemoteIps()) &&
                            _driver.createTable(new DBEnergyBeginDate()) &&
                            _driver.createTable(new DBSynchroEnergyPlan()) &&
                            _driver.createTable(new DBConfig()) &&
                            _driver.createTable(new DBSerialno()) &&
                            _driver.createTable(new DBSnmpip()) &&
                            _driver.createTable(new DBDevice()) &&
                            _driver.createTable(new DBDeviceAlias()) &&
                            _driver.createTable(new DBLYEnergy()) &&
                            _driver.createTable(new DBLMEnergy()) &&
                            _driver.createTable(new DBLDEnergy()) &&
                            _driver.createTable(new DBOYEnergy()) &&
                            _driver.createTable(new DBOMEnergy()) &&
                            _driver.createTable(new DBODEnergy()) &&
                            _driver.createTable(new DBMpptWorkData()) &&
                            _driver.createTable(new DBP90WorkData()) &&
                            _driver.createTable(new DBP42WorkData()) &&
                            _driver.createTable(new DBChargingGroup()) &&
                            _driver.createTable(new DBGroupItem()) &&
                            _driver.createTable(new DBDictItem()) &&
                            _driver.createTable(new DBShutdown()) &&
                            _driver.createTable(new DBRemoteShutdown()) &&
                            _driver.createTable(new DBRemoteCondition());
        }
        if(result){
            // Year tables run from 2011 through 2111 inclusive, 101 DBWorkInfo tables in all, each
            // built from its year.
            int startyear  = 2011;
            int endyear  = startyear + 100;
            while(startyear <= endyear){
                // createTable is called before && result, so every year is still attempted after
                // one fails, unlike the chain above. For example, a failure at 2050 still lets
                // 2051 through 2111 be created, but createDB then returns false.
                result = _driver.createTable(new DBWorkInfo(startyear)) && result;
                startyear++;
            }
        }
        
        return result;
    }
    
    
    /**
     * add default values.
     * If that table has many default records, you can append them to next function.
     * @param sqlList
     * @param table
     */
    public void addList(List<String> sqlList , DBTable table){
        // Copies the table's default-data SQL statements, in order, onto the end of sqlList. A
        // null or empty list leaves sqlList unchanged. sqlList itself must be non-null and
        // modifiable.
        List<String> defaultDataList = table.getDefaultDataSqlList();
        if(defaultDataList != null && defaultDataList.size() > 0){
            for(String item:defaultDataList){
                sqlList.add(item);
            }
        }
    }
    
    /**
     * upgrade database
     * Not implemented; always returns false.
     * @return
     */
    public boolean upgradeDB(){
        return false;
    }
    public static void main(String[] args) {
        // The MySQLDriver constructor opens the server connection using the address, port and
        // credentials in GlobalVariables.globalConfig.
        new DBCreator(new MySQLDriver()).createDB();
    }
}
