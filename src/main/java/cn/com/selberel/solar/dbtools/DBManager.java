package cn.com.selberel.solar.dbtools;

import cn.com.selberel.solar.system.GlobalVariables;

import com.mysql.jdbc.Connection;

import java.sql.DriverManager;

/**
 * Connection manager.
 * <p>For mysql</p>
 *
 */
public class DBManager {
    private static Connection conn = null;
    private static Connection workinfoConn = null;
    /**
     * The connection is opened on first use and reopened when it is null or closed. If connecting
     * fails, the exception is logged and the previous value, which may be null, is returned.
     */
    public static Connection getMySQLConnection(){
        try {
            if((conn == null) || conn.isClosed()){
                Class.forName("com.mysql.jdbc.Driver");
                conn = (Connection) DriverManager.getConnection("jdbc:mysql://"+GlobalVariables.globalConfig.getDatabaseAddress()+":"+ GlobalVariables.globalConfig.getDatabasePort() +"/PVInverter?jdbcCompliantTruncation=false",
                        GlobalVariables.globalConfig.getDatabaseUsername(),GlobalVariables.globalConfig.getDatabasePassword());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conn;
    }
    
    /**
     * The desktop DAOs ask for the connection under this name; it is the same shared connection.
     */
    public static Connection getConnection(){
        return getMySQLConnection();
    }

    /**
     * This is kept apart from the main connection so work-info access has its own JDBC connection.
     * It follows the same reopen rules as getMySQLConnection.
     */
    public static Connection getWorkinfoConnection(){
        try {
            if((workinfoConn == null) || workinfoConn.isClosed()){
                Class.forName("com.mysql.jdbc.Driver");
                String address = GlobalVariables.globalConfig.getDatabaseAddress() ;
                String port = GlobalVariables.globalConfig.getDatabasePort() ;
                String username = GlobalVariables.globalConfig.getDatabaseUsername() ;
                String password = GlobalVariables.globalConfig.getDatabasePassword();
                workinfoConn = (Connection) DriverManager.getConnection("jdbc:mysql://"+address+":"+ port +"/PVInverter?jdbcCompliantTruncation=false",username,password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  workinfoConn;
    }
    
    public static void main(String[] args) {
    
    }
}
