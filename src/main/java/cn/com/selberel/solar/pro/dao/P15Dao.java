package cn.com.selberel.solar.pro.dao;

import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.dbtools.DBManager;

import com.mysql.jdbc.Connection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.springframework.stereotype.Repository;

/**
 * Shared by P16Dao, P17Dao and P18Dao, which add nothing of their own.
 */
@Repository("p15Dao")
public class P15Dao extends BaseDao{
	@Override
	public boolean writeRecords() {
		boolean result = false;
		WorkInfo workinfo = (WorkInfo)getBeanBag().getBean("workInfo");
		// Without a timestamp there is no key to check and no year table, so nothing is written.
		if(workinfo.getCurrentTime()==null)
			return result;
		// Writes only when no row with the same prodid, serialno and currentTime exists, so a
		// repeated sample is stored once and returns false.
		if(!selectWorkinfo(workinfo))
			result = addWorkinfo(workinfo);
		return result;
	}
	public boolean selectWorkinfo(WorkInfo workinfo){
		boolean result = false;
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		if(conn!=null){
			try {
				int year = getWorkdataYear(workinfo.getCurrentTime());
				// Rows are kept in one table per year, named workinfo plus the year taken from
				// currentTime.
				String sql = "select * from workinfo"+year+" where prodid=? and serialno=? and currentTime=?";
				ps = conn.prepareStatement(sql);
				ps.setString(1, workinfo.getProdid());
				ps.setString(2, workinfo.getSerialno());
				ps.setTimestamp(3, new Timestamp(workinfo.getCurrentTime().getTime()));
				rs = ps.executeQuery();
				// Any matching row means the sample is already stored.
				while(rs.next()){
					result = true;
				}
			} catch (Exception e) {
				// An unknown result is treated as a hit so that no duplicate row is written.
				e.printStackTrace();
				result = true;
			}finally{
				close(rs,ps);
			}
		}
		return result;
	}

	/**
	 * Inserts one row into the year table of currentTime and returns true only if the insert
	 * changed at least one row.
	 */
	public boolean addWorkinfo(WorkInfo workinfo){
		boolean result = false;
		Connection conn = DBManager.getWorkinfoConnection();
		PreparedStatement ps = null;

		int year = getWorkdataYear(workinfo.getCurrentTime());
		try{
			String sql = " INSERT INTO workinfo"+year +
			               " (    prodid,serialno,workMode,gridVoltageR,gridPowerR,gridCurrentR,gridFrequency,acOutputVoltageR,acOutputPowerR," +
			               "   acOutputFrequency,acOutputCurrentR,outputLoadPercent,pBatteryVoltage,nBatteryVoltage," +
			               "   batteryCapacity,chargingCurrent,pvInputPower1,pvInputPower2,pvInputPower3,pvInputVoltage1," +
			               "   pvInputVoltage2,pvInputVoltage3,maxTemperature,sGridVoltage,tGridVoltage,sGridCurrent," +
			               "   tGridCurrent,sPhasePower,tPhasePower,wholePower,sPhaseACOutputVoltage,tPhaseACOutputVoltage," +
			               "   sACOutputCurrent,tACOutputCurrent,sPhaseACOutputLoad,tPhaseACOutputLoad,wholeACOutputLoad,currentTime," +
			               "   acOutputActivePowerR,acOutputActivePowerS,acOutputActivePowerT,wholeGridOutputPower," +
			               "   acOutputApperentPowerR,acOutputApperentPowerS,acOutputApperentPowerT,wholeGridOutputApperentPower,innerTemperature)" +
			               " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			ps = conn.prepareStatement(sql);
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
			ps.setInt(12, workinfo.getOutputLoadPercentR());
			ps.setDouble(13, workinfo.getpBatteryVoltage());
			ps.setDouble(14, workinfo.getnBatteryVoltage());
			ps.setInt(15, workinfo.getBatteryCapacity());
			ps.setDouble(16, workinfo.getChargingCurrent());
			ps.setInt(17, workinfo.getPvInputPower1());
			ps.setInt(18, workinfo.getPvInputPower2());
			ps.setInt(19, workinfo.getPvInputPower3());
			ps.setDouble(20, workinfo.getPvInputVoltage1());
			ps.setDouble(21, workinfo.getPvInputVoltage2());
			ps.setDouble(22, workinfo.getPvInputVoltage3());
			ps.setDouble(23, workinfo.getMaxTemperature());
			ps.setDouble(24, workinfo.getGridVoltageS());
			ps.setDouble(25, workinfo.getGridVoltageT());
			
			ps.setDouble(26, workinfo.getGridCurrentS());
			ps.setDouble(27, workinfo.getGridCurrentT());
			ps.setInt(28, workinfo.getGridPowerS());
			ps.setInt(29, workinfo.getGridPowerT());
			ps.setInt(30, workinfo.getGridPowerTotal());
			ps.setDouble(31, workinfo.getAcOutputVoltageS());
			ps.setDouble(32, workinfo.getAcOutputVoltageT());
			ps.setDouble(33, workinfo.getAcOutputCurrentS());
			ps.setDouble(34, workinfo.getAcOutputCurrentT());
			ps.setInt(35, workinfo.getOutputLoadPercentS());
			ps.setInt(36, workinfo.getOutputLoadPercentT());
			ps.setInt(37, workinfo.getOutputLoadPercentTotal());
			// Index 38 is skipped here because currentTime is bound below with its null check.
			// Every index must follow the column order above.
			ps.setInt(39, workinfo.getAcOutputActivePowerR());
			ps.setInt(40, workinfo.getAcOutputActivePowerS());
			ps.setInt(41, workinfo.getAcOutputActivePowerT());
			ps.setInt(42, workinfo.getAcOutputActivePowerTotal());
			ps.setInt(43, workinfo.getAcOutputApparentPowerR());
			ps.setInt(44, workinfo.getAcOutputApparentPowerS());
			ps.setInt(45, workinfo.getAcOutputApparentPowerT());
			ps.setInt(46, workinfo.getAcOutputApparentPowerTotal());
			ps.setDouble(47, workinfo.getInnerTemperature());

			// parameter 38 (currentTime) is bound only when a time is present
			if(workinfo.getCurrentTime()!=null){
				ps.setTimestamp(38, new Timestamp(workinfo.getCurrentTime().getTime()));
				// Without a time the statement is never run and the result stays false.
				int count = ps.executeUpdate();
				if(count>0)
					result = true;
			}
		}catch(Exception e){
			// Errors, including a null connection, are printed and reported as false.
			System.out.println("addWorkinfo:"+e.getMessage());
		}finally{
			close(ps);
		}
		return result;
	}
	
	public static void main(String[] args) {
		P15Dao dao = new P15Dao();
		Calendar ca = Calendar.getInstance();
		ca.setTime(new Date());
		
		// 530000 samples one minute apart span about 368 days, so the run writes into two year
		// tables.
		for(int item=0;item<530000;item++){
			WorkInfo info = new WorkInfo();
			info.setProdid("P15");
			info.setSerialno("90000000000000");
			info.setWorkMode("Grid mode");
			info.setCurrentTime(ca.getTime());
			info.setGridVoltageR(345.2);
			info.setGridCurrentR(11.2);
			info.setGridFrequency(50);
			info.setGridPowerR(2789);
			info.setMaxTemperature(23.6);
			info.setPvInputVoltage1(221.1);
			info.setPvInputVoltage2(222.1);
			info.setPvInputVoltage3(223.1);
			
			// Calls the insert directly, so the duplicate check in writeRecords is not applied.
			dao.addWorkinfo(info);
			
			ca.add(Calendar.SECOND, 60);
			System.out.println("-----------------------"+item);
		}
		System.out.println("-----------insert over--------------");
	}

}
