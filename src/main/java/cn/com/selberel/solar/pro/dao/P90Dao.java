/*
 * Writes one row of P90 readings per sample into P90_WORK_DATA. writeRecords takes the WorkInfo
 * bean named workInfo from the bean bag, drops any sample without a time, and passes the rest to
 * addWorkinfo. addWorkinfo binds 42 values in column order and runs a single insert. No check for
 * a sample that is already stored is made, so each successful call adds one more row.
 */
package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.Timestamp;

/**
 * The P90 outlet unit's work data: one P90_WORK_DATA row (DBP90WorkData) per record, holding the
 * values P90.getHistoryColumns names; WorkDataDao.queryOwnWorkInfo reads them.
 */
public class P90Dao extends BaseDao {

	@Override
	public boolean writeRecords() {
		WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workInfo");
		// Without a timestamp there is nothing to date the row by, so nothing is written.
		if (workinfo.getCurrentTime() == null)
			return false;
		// The result is whatever the insert reports, so a failed insert also yields false here.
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
			// The 42 columns are: prodid, serialno and currentTime, then six input values, then
			// four groups of eight per-outlet values (current, energy, power and apparent power),
			// and finally temperature. The placeholders must match this count.
			ps = conn.prepareStatement(" INSERT INTO P90_WORK_DATA (prodid, serialno, currentTime,"
					+ " inputVoltage, inputFrequency, inputCurrent, inputEnergyConsumption, inputPower, inputApparentPower,"
					+ " outputCurrent1, outputCurrent2, outputCurrent3, outputCurrent4,"
					+ " outputCurrent5, outputCurrent6, outputCurrent7, outputCurrent8,"
					+ " outputEnergyConsumption1, outputEnergyConsumption2, outputEnergyConsumption3, outputEnergyConsumption4,"
					+ " outputEnergyConsumption5, outputEnergyConsumption6, outputEnergyConsumption7, outputEnergyConsumption8,"
					+ " outputPower1, outputPower2, outputPower3, outputPower4,"
					+ " outputPower5, outputPower6, outputPower7, outputPower8,"
					+ " outputApparentPower1, outputApparentPower2, outputApparentPower3, outputApparentPower4,"
					+ " outputApparentPower5, outputApparentPower6, outputApparentPower7, outputApparentPower8, temperature)"
					+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			ps.setString(1, workinfo.getProdid());
			ps.setString(2, workinfo.getSerialno());
			// Only writeRecords checks for a null time, so a direct call with a null time throws a
			// NullPointerException here, which is caught below and returns false.
			ps.setTimestamp(3, new Timestamp(workinfo.getCurrentTime().getTime()));
			ps.setDouble(4, workinfo.getInputVoltage());
			ps.setDouble(5, workinfo.getInputFrequency());
			ps.setDouble(6, workinfo.getInputCurrent());
			ps.setDouble(7, workinfo.getInputEnergyConsumption());
			// Input power and apparent power are bound as ints, and every other input value as a
			// double.
			ps.setInt(8, workinfo.getInputPower());
			ps.setInt(9, workinfo.getInputApparentPower());
			// Outlet n's current is at index 9+n, its energy at 17+n, its power at 25+n and its
			// apparent power at 33+n; for example, outlet 3's power goes to 25+3 = 28.
			ps.setDouble(10, workinfo.getOutputCurrent1());
			ps.setDouble(11, workinfo.getOutputCurrent2());
			ps.setDouble(12, workinfo.getOutputCurrent3());
			ps.setDouble(13, workinfo.getOutputCurrent4());
			ps.setDouble(14, workinfo.getOutputCurrent5());
			ps.setDouble(15, workinfo.getOutputCurrent6());
			ps.setDouble(16, workinfo.getOutputCurrent7());
			ps.setDouble(17, workinfo.getOutputCurrent8());
			ps.setDouble(18, workinfo.getOutputEnergyConsumption1());
			ps.setDouble(19, workinfo.getOutputEnergyConsumption2());
			ps.setDouble(20, workinfo.getOutputEnergyConsumption3());
			ps.setDouble(21, workinfo.getOutputEnergyConsumption4());
			ps.setDouble(22, workinfo.getOutputEnergyConsumption5());
			ps.setDouble(23, workinfo.getOutputEnergyConsumption6());
			ps.setDouble(24, workinfo.getOutputEnergyConsumption7());
			ps.setDouble(25, workinfo.getOutputEnergyConsumption8());
			ps.setInt(26, workinfo.getOutputPower1());
			ps.setInt(27, workinfo.getOutputPower2());
			ps.setInt(28, workinfo.getOutputPower3());
			ps.setInt(29, workinfo.getOutputPower4());
			ps.setInt(30, workinfo.getOutputPower5());
			ps.setInt(31, workinfo.getOutputPower6());
			ps.setInt(32, workinfo.getOutputPower7());
			ps.setInt(33, workinfo.getOutputPower8());
			ps.setInt(34, workinfo.getOutputApparentPower1());
			ps.setInt(35, workinfo.getOutputApparentPower2());
			ps.setInt(36, workinfo.getOutputApparentPower3());
			ps.setInt(37, workinfo.getOutputApparentPower4());
			ps.setInt(38, workinfo.getOutputApparentPower5());
			ps.setInt(39, workinfo.getOutputApparentPower6());
			ps.setInt(40, workinfo.getOutputApparentPower7());
			ps.setInt(41, workinfo.getOutputApparentPower8());
			// Temperature takes the last index, 42, after the four outlet groups end at 41.
			ps.setDouble(42, workinfo.getTemperature());
			// One inserted row makes the count 1 and the result true.
			if (ps.executeUpdate() > 0)
				result = true;
		} catch (Exception e) {
			// Errors, including a null connection, are printed and reported as false.
			System.out.println("P90 addWorkinfo:" + e.getMessage());
		} finally {
			close(ps);
		}
		return result;
	}
}
