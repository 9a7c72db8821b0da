/*
 * Writes one WorkInfo record into a per-year workinfo table, but only when no row with the same
 * prodid, serialno and currentTime is already there. writeRecords takes the bean named "workinfo"
 * from the bean bag and drops it if it has no timestamp. It then calls selectWorkinfo as a
 * duplicate check and calls addWorkinfo only on a miss. Both queries get their connection from
 * DBManager.getWorkinfoConnection. Both form the table name by appending
 * getWorkdataYear(currentTime) to "workinfo", so a record's timestamp decides which table it lives
 * in. main fills the table with synthetic rows for load testing.
 */
package cn.com.selberel.solar.dao;

import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

/**
 * P16Dao and P17Dao extend this class without overrides, so those products use exactly this lookup
 * and insert logic.
 */
public class P15Dao extends BaseDao {

    /**
     * Returns true only when a new row was inserted; a missing timestamp, an existing row or a
     * failed insert all give false.
     */
    @Override
    public boolean writeRecords() {
        WorkInfo workinfo = (WorkInfo) getBeanBag().getBean("workinfo");
        // Checked first because both queries read currentTime for the table year and the
        // timestamp, and would fail on null.
        if (workinfo.getCurrentTime() == null)
            return false;
        // The lookup and the insert are separate statements, so the duplicate check holds only if
        // nothing else inserts the same key in between.
        if (!selectWorkinfo(workinfo))
            return addWorkinfo(workinfo);
        return false;
    }

    public boolean selectWorkinfo(WorkInfo workinfo) {
        // Stays false when no connection is available, so writeRecords goes on to addWorkinfo.
        boolean isFinded = false;
        Connection con = DBManager.getWorkinfoConnection(); // 获得数据库连接
        PreparedStatement ps = null;
        ResultSet rs = null;
        if (con != null) {
            try {
                int year = getWorkdataYear(workinfo.getCurrentTime());
                StringBuilder sb = new StringBuilder("select * from workinfo");
                // The table name is built by concatenation because a table name cannot be a bind
                // parameter; the three key values are bound as parameters.
                sb.append(year).append(" where prodid=? and serialno=? and currentTime=?");
                ps = con.prepareStatement(sb.toString());
                ps.setString(1, workinfo.getProdid());
                ps.setString(2, workinfo.getSerialno());
                // The stored time must match to the millisecond carried by the Date.
                ps.setTimestamp(3, new Timestamp(workinfo.getCurrentTime().getTime()));
                rs = ps.executeQuery();
                // Any returned row counts as a hit; the loop only drains the result set.
                while (rs.next()) {
                    isFinded = true;
                }
            } catch (Exception e) {
                System.out.println("selectWorkinfo:" + e.getMessage());
                // An unknown result is treated as a hit so that no duplicate row is written.
                isFinded = true;
            } finally {
                close(rs, ps);
            }
        }
        return isFinded;
    }

    /**
     * 新增数据
     */
    public boolean addWorkinfo(WorkInfo workinfo) {
        boolean isAdd = false;
        // 获取数据库连接
        Connection con = DBManager.getWorkinfoConnection();
        PreparedStatement ps = null;
        // Evaluated outside the try, so a null currentTime throws from here instead of being
        // logged; writeRecords guards against that case.
        int year = getWorkdataYear(workinfo.getCurrentTime());
        try {
            StringBuilder sb = new StringBuilder(" INSERT INTO workinfo");
            // 47 columns match 47 placeholders, and the column order fixes every parameter index
            // below; currentTime is the 38th column.
            sb.append(year)
                    .append(" ( ")
                    .append("   prodid,serialno,workMode,gridVoltageR,gridPowerR,gridCurrentR,gridFrequency,acOutputVoltageR,acOutputPowerR,")
                    .append("   acOutputFrequency,acOutputCurrentR,outputLoadPercent,pBatteryVoltage,nBatteryVoltage,")
                    .append("   batteryCapacity,chargingCurrent,pvInputPower1,pvInputPower2,pvInputPower3,pvInputVoltage1,")
                    .append("   pvInputVoltage2,pvInputVoltage3,maxTemperature,sGridVoltage,tGridVoltage,sGridCurrent,")
                    .append("   tGridCurrent,sPhasePower,tPhasePower,wholePower,sPhaseACOutputVoltage,tPhaseACOutputVoltage,")
                    .append("   sACOutputCurrent,tACOutputCurrent,sPhaseACOutputLoad,tPhaseACOutputLoad,wholeACOutputLoad,currentTime,")
                    .append("   acOutputActivePowerR,acOutputActivePowerS,acOutputActivePowerT,wholeGridOutputPower,")
                    .append("   acOutputApperentPowerR,acOutputApperentPowerS,acOutputApperentPowerT,wholeGridOutputApperentPower,innerTemperature")
                    .append(") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ps = con.prepareStatement(sb.toString());
            ps.setString(1, workinfo.getProdid());
            ps.setString(2, workinfo.getSerialno());
            ps.setString(3, workinfo.getWorkMode());
            ps.setDouble(4, workinfo.getGridVoltageR());
            ps.setDouble(5, workinfo.getGridPowerR());
            ps.setDouble(6, workinfo.getGridCurrentR());
            ps.setDouble(7, workinfo.getGridFrequency());
            ps.setDouble(8, workinfo.getAcOutputVoltageR());
            ps.setDouble(9, workinfo.getAcOutputPowerR());
            ps.setDouble(10, workinfo.getAcOutputFrequency());
            ps.setDouble(11, workinfo.getAcOutputCurrentR());
            ps.setInt(12, workinfo.getOutputLoadPercent());
            ps.setDouble(13, workinfo.getPbatteryVoltage());
            ps.setDouble(14, workinfo.getNbatteryVoltage());
            ps.setInt(15, workinfo.getBatteryCapacity());
            ps.setDouble(16, workinfo.getChargingCurrent());
            ps.setInt(17, workinfo.getPvInputPower1());
            ps.setInt(18, workinfo.getPvInputPower2());
            ps.setInt(19, workinfo.getPvInputPower3());
            ps.setDouble(20, workinfo.getPvInputVoltage1());
            ps.setDouble(21, workinfo.getPvInputVoltage2());
            ps.setDouble(22, workinfo.getPvInputVoltage3());
            ps.setDouble(23, workinfo.getMaxTemperature());
            ps.setDouble(24, workinfo.getSgridVoltage());
            ps.setDouble(25, workinfo.getTgridVoltage());
            ps.setDouble(26, workinfo.getSgridCurrent());
            ps.setDouble(27, workinfo.getTgridCurrent());
            ps.setInt(28, workinfo.getSphasePower());
            ps.setInt(29, workinfo.getTphasePower());
            ps.setInt(30, workinfo.getWholePower());
            ps.setDouble(31, workinfo.getSphaseACOutputVoltage());
            ps.setDouble(32, workinfo.getTphaseACOutputVoltage());
            ps.setDouble(33, workinfo.getSaCOutputCurrent());
            ps.setDouble(34, workinfo.getTaCOutputCurrent());
            ps.setInt(35, workinfo.getSphaseACOutputLoad());
            ps.setInt(36, workinfo.getTphaseACOutputLoad());
            ps.setInt(37, workinfo.getWholeACOutputLoad());
            // Index 38 is skipped here because the timestamp is bound conditionally below.
            ps.setInt(39, workinfo.getAcOutputActivePowerR());
            ps.setInt(40, workinfo.getAcOutputActivePowerS());
            ps.setInt(41, workinfo.getAcOutputActivePowerT());
            ps.setInt(42, workinfo.getWholeGridOutputPower());
            ps.setInt(43, workinfo.getAcOutputApperentPowerR());
            ps.setInt(44, workinfo.getAcOutputApperentPowerS());
            ps.setInt(45, workinfo.getAcOutputApperentPowerT());
            ps.setInt(46, workinfo.getWholeGridOutputApperentPower());
            
            ps.setDouble(47, workinfo.getInnerTemperature());
            // Without a timestamp, parameter 38 stays unbound and nothing is executed, so the
            // method returns false.
            if (workinfo.getCurrentTime() != null) {
                ps.setTimestamp(38, new Timestamp(workinfo.getCurrentTime().getTime()));
                int resultCode = ps.executeUpdate();
                // executeUpdate returns the affected row count; a single insert reports 1 on
                // success.
                if (resultCode > 0)
                    isAdd = true;
            }

        } catch (Exception e) {
            // Failures are only logged, and the caller sees false.
            System.out.println("addWorkinfo:" + e.getMessage());
        } finally {
            close(ps);
        }
        return isAdd;
    }

    /**
     * Inserts synthetic P15 rows one minute apart, starting from the current time; fields that are
     * not set keep WorkInfo's defaults.
     */
    public static void main(String[] args) {
        P15Dao p16dao = new P15Dao();

        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        // 530000 one-minute steps span about 368 days (530000 / 1440), so the timestamps run past
        // one year of data.
        for (int i = 0; i < 530000; i++) {
            WorkInfo info = new WorkInfo();
            info.setProdid("P15");
            info.setSerialno("90000000000000");
            info.setWorkMode("Grid mode");
            // Calendar.getTime returns a new Date, so each bean keeps its own timestamp even
            // though the calendar keeps advancing.
            info.setCurrentTime(ca.getTime());
            info.setGridVoltageR(345.2);
            info.setGridCurrentR(11.2);
            info.setGridFrequency(50);
            info.setGridPowerR(2789.2);
            info.setMaxTemperature(23.6);
            info.setPvInputVoltage1(221.1);
            info.setPvInputVoltage2(222.1);
            info.setPvInputVoltage3(223.1);
            // Calls addWorkinfo directly, skipping selectWorkinfo, so rerunning this inserts the
            // same keys again.
            p16dao.addWorkinfo(info);

            ca.add(Calendar.SECOND, 60);
            System.out.println("-----------------------" + i);

        }
        System.out.println("-----------insert over--------------");
    }

}
