/*
 * Implements IDBDriver over one JDBC connection to the MySQL server, opened in the constructor
 * from GlobalVariables.globalConfig with no database in the URL. createDatabase must be called
 * first, because its USE is what lets createTable read the tables_in_pvinverter column of SHOW
 * TABLES. createTable adds a missing table from the DBDriverTools DDL and, when the table is
 * empty, inserts its default rows through addDefaultRecords in one transaction. Failures are
 * printed and returned as false rather than thrown.
 */
package cn.com.selberel.solar.dbtools;

import cn.com.selberel.solar.dbtools.dbbean.DBElectrovalence;
import cn.com.selberel.solar.system.GlobalVariables;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class MySQLDriver implements IDBDriver {
    
    /**
     * Only the constructor opens this connection, and every method shares it; after close, nothing
     * here reopens it. If both connection attempts fail it stays null, and each method then fails
     * inside its try block and returns false.
     */
    Connection conn = null;

    private final String SHOW_DATABASES = "show databases;";
    private final String SHOW_TABLES = "show tables;";
    private final String USE_MYSQL = "use mysql;";
    /**
     * The configured password is bound as a parameter, and the statement targets root@localhost
     * whatever username is configured.
     */
    private final String UPDATE_PASSWORD = "set password for 'root'@'localhost'=password(?)";
    
    public MySQLDriver(){
        try{
            System.out.println(" mysql=" + GlobalVariables.globalConfig.getDatabaseAddress()+":" + GlobalVariables.globalConfig.getDatabasePort() +"/" + GlobalVariables.globalConfig.getDatabaseUsername());
            Class.forName("com.mysql.jdbc.Driver");
            conn = (Connection) DriverManager.getConnection("jdbc:mysql://"+GlobalVariables.globalConfig.getDatabaseAddress()+":"+GlobalVariables.globalConfig.getDatabasePort()+"/?jdbcCompliantTruncation=false",GlobalVariables.globalConfig.getDatabaseUsername(),GlobalVariables.globalConfig.getDatabasePassword());
        } catch (Exception ex) {
            // retry with an empty password and set the root password
            Statement st = null;
            try {
                // This runs after any failure of the first attempt. It connects as the configured
                // user with an empty password, then sets the root@localhost password to the
                // configured one. The driver keeps using this empty-password connection
                // afterwards.
                conn = (Connection) DriverManager.getConnection("jdbc:mysql://"+GlobalVariables.globalConfig.getDatabaseAddress()+":"+GlobalVariables.globalConfig.getDatabasePort()+"/?jdbcCompliantTruncation=false",GlobalVariables.globalConfig.getDatabaseUsername(),"");
                st = (Statement) conn.createStatement();
                st.executeUpdate(USE_MYSQL);
                PreparedStatement ps = conn.prepareStatement(UPDATE_PASSWORD);
                try {
                    ps.setString(1, GlobalVariables.globalConfig.getDatabasePassword());
                    ps.execute();
                } finally {
                    ps.close();
                }
            } catch (Exception e) {
                // Both failures are printed. conn may then be null, or open but with the password
                // change not applied.
                ex.printStackTrace();
                e.printStackTrace();
            }finally{
                if(st != null){
                    try {
                        st.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
    
    @Override
    public boolean alterTable(DBTable table) {
        return false;
    }

    @Override
    public boolean createDatabase(String dbname) {
        boolean result = false;
        boolean isExist = false;
        Statement st = null;
        ResultSet re = null;
        try {
            st = (Statement) conn.createStatement();
            re = st.executeQuery(SHOW_DATABASES);
            while(re.next()){
                String _dbname = re.getString("database");
                // Names are matched case-insensitively, so asking for pvinverter finds an existing
                // PVInverter.
                if(dbname.equalsIgnoreCase(_dbname)){
                    isExist = true;
                    break;
                }
            }
            // Both branches end with USE, so after success the connection's current database is
            // dbname.
            if(!isExist){
                st.executeUpdate("CREATE DATABASE " +  dbname);
                st.executeUpdate("USE " +  dbname);
            }else{
                st.executeUpdate("USE " +  dbname);
            }
            result = true;
        } catch (Exception e) {
            
            // After any failure the USE is still tried, so later table calls may work against an
            // existing database. The method still reports false, which makes createDB skip table
            // creation.
            System.err.println("temp test:"+e.getMessage());
            try {
                st.executeUpdate("USE " +  dbname);
            } catch (Exception e2) {
            }
        }finally{
            if(st != null){
                try {
                    st.close();
                } catch (Exception e) {
                }
            }
            if(re != null){
                try {
                    re.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    @Override
    public boolean createTable(DBTable table) {
        boolean result = false;
        boolean isExist = false;
        Statement st = null;
        ResultSet re = null;
        try {
            st = (Statement) conn.createStatement();
            re = st.executeQuery(SHOW_TABLES);
            while(re.next()){
                // MySQL labels this column Tables_in_<current database>, so the lookup works only
                // while pvinverter is selected. Otherwise it throws, and createTable returns
                // false.
                String tablename = re.getString("tables_in_pvinverter");
                if(table.getTablename().equalsIgnoreCase(tablename)){
                    isExist = true;
                    break;
                }
            }
            
            // An existing table is left as it is; its columns are not compared with the DBTable
            // fields.
            if(!isExist){
                String tableStr= DBDriverTools.getCreateTableString(table);
                st.executeUpdate(tableStr);
            }

            List<String> list = table.getDefaultDataSqlList();
            // result is set before seeding, so a table with a null default list counts as created,
            // and a failed seed turns result back to false.
            result = true;
            if(list != null){
                re.close();
                re = st.executeQuery(" SELECT count(*)  FROM "+table.getTablename());
                re.next();
                // Defaults go only into a table with zero rows, so rerunning never duplicates
                // them, and a table holding even one row keeps its data untouched.
                if(re.getLong(1) == 0){
                    // With auto-commit off, the whole default list is one transaction: either
                    // every statement commits, or a failure rolls back the ones already run.
                    conn.setAutoCommit(false);
                    result = addDefaultRecords(list);
                    if(result){
                        conn.commit();
                    }else{
                        conn.rollback();
                    }
                    conn.setAutoCommit(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(st != null){
                try {
                    st.close();
                } catch (Exception e) {
                }
            }
            if(re != null){
                try {
                    re.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    @Override
    public boolean deleteTable(String tablename) {
        Statement st = null;
        boolean success = false;
        try {
            st = (Statement) conn.createStatement();
            // Any failure, such as a missing table, is swallowed and reported as false.
            st.executeUpdate(" drop table "+ tablename);
            success = true;
        } catch (Exception e) {
            
        }finally{
            if(st != null){
                try {
                    st.close();
                } catch (SQLException e) {
                }
            }
        }
        return success;
    }

    @Override
    public boolean deteleDatabase(String dbname) {
        return false;
    }

    @Override
    public void close() {
        try{
            conn.close();
        }catch(Exception e){
        
        }
    }
    
    /**
     * Runs each statement in list order on one Statement and echoes it to stdout. The first
     * failure stops the loop, prints its message and returns false so that createTable rolls back.
     * An empty list returns true.
     */
    private boolean addDefaultRecords(List<String> sqlList){
        boolean result = false;
        Statement st = null;
        try {
            st= (Statement) conn.createStatement();
            for(String sqlstr :sqlList){
                st.executeUpdate(sqlstr);
                System.out.println(sqlstr);
            }
            result = true;
        } catch (Exception s) {
            System.err.println(s.getMessage());
        }finally{
            if(st != null){
                try {
                    st.close();
                } catch (Exception e) {
                }
            }
        }
        return result;
    }
    
    public static void main(String[] args){
    
        MySQLDriver driver = new MySQLDriver();
        // The lower-case name still matches an existing PVInverter database because the lookup
        // ignores case.
        driver.createDatabase("pvinverter");
        driver.createTable(new DBElectrovalence());
    }
}
