package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.dbtools.DBManager;
import cn.com.selberel.solar.dbtools.DBTable;
import cn.com.selberel.solar.dbtools.MySQLDriver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the tables a test needs in PVInverter with the program's own MySQLDriver and remembers
 * what did not exist before, so that cleanup leaves the server as it was.
 */
public class TestSchema {

	private final boolean createdDatabase;
	private final List<String> createdTables = new ArrayList<String>();

	private TestSchema(boolean createdDatabase) {
		this.createdDatabase = createdDatabase;
	}

	public static TestSchema prepare(DBTable... tables) throws Exception {
		List<String> before = existingTables();
		TestSchema schema = new TestSchema(before == null);
		MySQLDriver driver = new MySQLDriver();
		if (!driver.createDatabase("PVInverter"))
			throw new IllegalStateException("database PVInverter not available");
		for (DBTable table : tables) {
			if (!driver.createTable(table))
				throw new IllegalStateException("table " + table.getTablename() + " not created");
			if (before == null || !before.contains(table.getTablename().toLowerCase()))
				schema.createdTables.add(table.getTablename());
		}
		driver.close();
		return schema;
	}

	/**
	 * The tables of PVInverter in lower case, or null when the database does not exist.
	 */
	public static List<String> existingTables() throws Exception {
		Connection conn = java.sql.DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery("show databases like 'pvinverter'");
			if (!rs.next())
				return null;
			List<String> tables = new ArrayList<String>();
			rs = st.executeQuery("show tables from pvinverter");
			while (rs.next())
				tables.add(rs.getString(1).toLowerCase());
			return tables;
		} finally {
			conn.close();
		}
	}

	public void deleteRows(String serialno, String... tables) throws Exception {
		Connection conn = DBManager.getMySQLConnection();
		for (String table : tables) {
			PreparedStatement ps = conn.prepareStatement("delete from " + table + " where serialno=?");
			ps.setString(1, serialno);
			ps.executeUpdate();
			ps.close();
		}
	}

	public void cleanup() throws Exception {
		// the DAOs' shared connections are bound to the schema: closed, they reopen on next use
		DBManager.getMySQLConnection().close();
		DBManager.getWorkinfoConnection().close();
		Connection conn = java.sql.DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "");
		try {
			Statement st = conn.createStatement();
			if (createdDatabase) {
				st.executeUpdate("drop database if exists PVInverter");
			} else {
				for (String table : createdTables)
					st.executeUpdate("drop table if exists PVInverter." + table);
			}
		} finally {
			conn.close();
		}
	}
}
