/*
 * Stores and reads parallel-charging groups in two tables: CHARGINGGROUP holds group ids and
 * names, and GROUPITEM links a group id to device strings. A caller creates a group by name, then
 * pollAddGroupItem resolves that name to its id through qryGroup and inserts one row per device.
 * Deleting a group first removes its item rows, found through the group's name, then the group
 * row. An on/off setting lives in the DICTITEM row keyed enableparallelchg, and a separate static
 * flag holds an in-memory copy of it. Each method takes its connection from DBManager and closes
 * its statement and result set through BaseDao's close.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.GroupItem;
import cn.com.selberel.solar.dbtools.DBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ParallelChargingDao extends BaseDao {
	/**
	 * GROUPID is never supplied here, so the table itself must assign it; qryGroup reads it back.
	 */
	private final String ADD_GROUP ="INSERT INTO CHARGINGGROUP(NAME) VALUES(?)"; 
	private final String QRY_GROUP ="SELECT * FROM CHARGINGGROUP";
	private final String DEL_GROUP ="DELETE FROM CHARGINGGROUP WHERE NAME = ?";
	private final String CLE_GROUP ="DELETE FROM CHARGINGGROUP";
	
	private final String ADD_GROUP_ITEM ="INSERT INTO GROUPITEM(GROUPID,DEVICE) values(?,?)"; 
	private final String QRY_GROUP_ITEM ="SELECT * FROM GROUPITEM";
	private final String DEL_GROUP_ITEM ="DELETE FROM GROUPITEM WHERE DEVICE = ?";
	private final String DEL_GROUP_ITEM_ID="DELETE FROM GROUPITEM WHERE GROUPID IN (SELECT GROUPID FROM CHARGINGGROUP WHERE NAME = ?)";
	/**
	 * Yields one count per group that has at least one device, so groups with no items produce no
	 * row.
	 */
	private final String COUNT_OF_ITEM ="SELECT COUNT(DEVICE) DEVICE FROM GROUPITEM GROUP BY GROUPID";
	private final String CLE_GROUP_ITEM ="DELETE FROM GROUPITEM";
	private final String QRY_ENABLE_DISABLE = "SELECT IVALUE FROM DICTITEM WHERE ITEM= ?";
	private final String UPD_ENABLE_DISABLE ="UPDATE DICTITEM SET IVALUE = ? WHERE ITEM= ?";
	/**
	 * Self-join: B selects the rows for the given device and A every row sharing that group, so
	 * the device itself is returned, and a device in two groups yields members of both, possibly
	 * repeated.
	 */
	private final String ITEM_OF_THE_SAME_GROUP ="SELECT A.DEVICE FROM GROUPITEM A,GROUPITEM B WHERE A.GROUPID = B.GROUPID AND B.DEVICE= ?";
	private final String QRY_DISTINCT_ITEM ="SELECT DISTINCT DEVICE AS DEVICE FROM GROUPITEM";
	
	/**
	 * Returns false on any exception, including a null name, whose trim throws inside the try.
	 */
	public boolean addGroup(String name) {
		boolean result = true;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(ADD_GROUP);
			ps.setString(1, name.trim());
			ps.executeUpdate();
			// An explicit commit is needed only when the connection is not in auto-commit mode.
			if (!conn.getAutoCommit()) conn.commit();
		} catch (Exception ex) {
			result = false;
		} finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * Keys are GROUPID values and values are names; on a query error the map holds whatever rows
	 * were read before it and the trace is printed.
	 */
	public Map<Integer, String> qryGroup() {
		Map<Integer, String> groups = new HashMap<Integer,String>();
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QRY_GROUP);
			rs = ps.executeQuery();
			while(rs.next()){
				int groupid = rs.getInt("GROUPID");
				String name = rs.getString("NAME");
				groups.put(groupid, name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return groups;
	}
	
	public List<GroupItem> qryGroupItem() {
		List<GroupItem> items = new ArrayList<GroupItem>();
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QRY_GROUP_ITEM);
			rs = ps.executeQuery();
			while(rs.next()){
				int groupid = rs.getInt("GROUPID");
				String device = rs.getString("DEVICE");
				GroupItem item = new GroupItem();
				item.setGroupid(groupid);
				item.setDevice(device);
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return items;
	}
	
	/**
	 * An unknown group name gives -1 and inserts nothing; otherwise each device is inserted by its
	 * toString, and a failed insert does not stop the remaining devices.
	 */
	public void pollAddGroupItem(Object[] devices,String groupName) {
		int groupid = getGroupIdByName(groupName);
		if (groupid==-1) return;
		for(Object device:devices){
			addGroupItem(groupid,device.toString());
		}
	}
	
	private boolean addGroupItem(int groupid,String device) {
		boolean result = true;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(ADD_GROUP_ITEM);
			ps.setInt(1, groupid);
			ps.setString(2, device.trim());
			ps.executeUpdate();
			if (!conn.getAutoCommit()) conn.commit();
		} catch (Exception ex) {
			result = false;
		} finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * Scans every group and compares the name as given, untrimmed, against names stored trimmed by
	 * addGroup; with duplicate names the first one the HashMap yields wins, and no match returns
	 * -1.
	 */
	private int getGroupIdByName(String name){
		Map<Integer, String> groups = qryGroup();
		Iterator it = groups.entrySet().iterator();
		Map.Entry<Integer, String> entry;
		while (it.hasNext()){
			entry = (Map.Entry<Integer, String>) it.next();
			if (entry.getValue().equals(name)){
				return entry.getKey();
			}
		}
		return -1;
	}
	
	/**
	 * True only if at least one row was removed; the device is removed from every group it belongs
	 * to.
	 */
	public boolean delGroupItem(String device){
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DEL_GROUP_ITEM);
			ps.setString(1, device.trim());
			if (ps.executeUpdate()>0) result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * The result starts as the item deletion outcome, so it is true if either delete removed rows;
	 * an empty group gives false from the item delete, then true once its group row is deleted.
	 */
	public boolean delGroup(String name){
		// Items must go first because their delete finds group ids through the CHARGINGGROUP row
		// that the next statement removes.
		boolean result = delGroupItemById(name);
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DEL_GROUP);
			ps.setString(1, name.trim());
			if (ps.executeUpdate()>0) result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			close(ps);
		}
		return result;
	}
	
	public boolean delGroupItemById(String name){
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(DEL_GROUP_ITEM_ID);
			ps.setString(1, name.trim());
			if (ps.executeUpdate()>0) result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * Returns the largest device count of any group, or 0 when no items exist; groups of 2 and 3
	 * devices give 3.
	 */
	public int qryMaxGroupCount(){
		int max = 0;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(COUNT_OF_ITEM);
			rs = ps.executeQuery();
			while(rs.next()){
				// The alias DEVICE on the count column holds the per-group count, not a device or
				// group id.
				int groupid = rs.getInt("DEVICE");
				if (groupid >= max) max =groupid ;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return max;
	}
	
	/**
	 * Removes only group rows; item rows stay until clearGroupItem runs.
	 */
	public boolean clearGroup() {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(CLE_GROUP);
			if (ps.executeUpdate()>0) result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			close(ps);
		}
		return result;
	}
	
	public boolean clearGroupItem() {
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(CLE_GROUP_ITEM);
			if (ps.executeUpdate()>0) result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			close(ps);
		}
		return result;
	}
	
	/**
	 * The value is written as a string into IVALUE, and hasEnable counts only 1 as on; if no
	 * enableparallelchg row exists, nothing is inserted and false is returned.
	 */
	public boolean setEnable(String value){
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(UPD_ENABLE_DISABLE);
			ps.setString(1, value.trim());
			ps.setString(2,"enableparallelchg");
			if (ps.executeUpdate()>0) result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			close(ps);
		}
		return result;
	}
	
	public List<String> qryItemsOfSameGroup(String device){
		List<String> items = new ArrayList<String>();
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(ITEM_OF_THE_SAME_GROUP);
			ps.setString(1, device.trim());
			rs =  ps.executeQuery();
			while(rs.next()){
				items.add(rs.getString("DEVICE"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return items;
	}
	
	/**
	 * Key and value are both the device, so the map serves as a set of every device that belongs
	 * to any group.
	 */
	public Map<String,String> qryDistinctItem(){
		Map<String,String> items = new HashMap<String,String>();
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QRY_DISTINCT_ITEM);
			rs =  ps.executeQuery();
			while(rs.next()){
				String device = rs.getString("DEVICE");
				items.put(device, device);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return items;
	}
	
	/**
	 * The last row read decides the result; with no matching row or a query error it stays false.
	 */
	public boolean hasEnable(){
		boolean result = false;
		Connection conn = DBManager.getConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			ps = conn.prepareStatement(QRY_ENABLE_DISABLE);
			ps.setString(1, "enableparallelchg");
			rs = ps.executeQuery();
			while(rs.next()){
				int value = rs.getInt("IVALUE");
				if (value == 1 ) result = true;
				else result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(rs, ps);
		}
		return result;
	}
	
	/**
	 * In-memory flag: the starts read it from DICTITEM (hasEnable()); the dialog sets it again
	 * after each change of the row.
	 */
	private static boolean isEnable =false;

	/**
	 * Returns only the in-memory flag and never reads DICTITEM.
	 */
	public static boolean isEnable() {
		return isEnable;
	}

	/**
	 * Changes only the in-memory flag, unlike setEnable(String), which writes only the database
	 * row.
	 */
	public static void setEnable(boolean isEnable) {
		ParallelChargingDao.isEnable = isEnable;
	}
	
}
