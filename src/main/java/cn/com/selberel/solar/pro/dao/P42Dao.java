package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.Timestamp;

/**
 * The P42 pump drive's work data: one P42_WORK_DATA row (DBP42WorkData) per record, holding the
 * values P42.getHistoryColumns names; WorkDataDao reads them.
 */
public class P42Dao extends BaseDao {

	@Override
	public boolean writeRecords() {
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workInfo");
		// Without a timestamp there is nothing to date the row by, so nothing is written.
		if (workinfo.getCurrentTime() == null)
			return false;
		return addWorkinfo(workinfo);
	}

	/**
	 * Inserts one row and returns true only if the insert changed a row.
	 */
	public boolean addWorkinfo(WorkInfo workinfo) {
		boolean result = false;
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(" INSERT INTO P42_WORK_DATA (prodid, serialno, currentTime, workMode,"
					+ " inputVoltagePV, inputVoltageBUS, outputVoltageUV, outputVoltageVW, outputFrequency,"
					+ " outputCurrentU, outputCurrentV, outputCurrentW,"
					+ " outputPowerU, outputPowerV, outputPowerW, outputPowerTotal)"
					+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			ps.setString(1, workinfo.getProdid());
			ps.setString(2, workinfo.getSerialno());
			ps.setTimestamp(3, new Timestamp(workinfo.getCurrentTime().getTime()));
			ps.setString(4, workinfo.getWorkMode());
			ps.setDouble(5, workinfo.getInputVoltagePV());
			ps.setDouble(6, workinfo.getInputVoltageBUS());
			ps.setDouble(7, workinfo.getOutputVoltageUV());
			ps.setDouble(8, workinfo.getOutputVoltageVW());
			ps.setDouble(9, workinfo.getOutputFrequency());
			ps.setDouble(10, workinfo.getOutputCurrentU());
			ps.setDouble(11, workinfo.getOutputCurrentV());
			ps.setDouble(12, workinfo.getOutputCurrentW());
			ps.setInt(13, workinfo.getOutputPowerU());
			ps.setInt(14, workinfo.getOutputPowerV());
			ps.setInt(15, workinfo.getOutputPowerW());
			ps.setInt(16, workinfo.getOutputPowerTotal());
			if (ps.executeUpdate() > 0)
				result = true;
		} catch (Exception e) {
			// Errors, including a null connection, are printed and reported as false.
			System.out.println("P42 addWorkinfo:" + e.getMessage());
		} finally {
			close(ps);
		}
		return result;
	}
}
