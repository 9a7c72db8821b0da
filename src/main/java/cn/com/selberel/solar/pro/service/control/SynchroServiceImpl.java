/*
 * Turns loosely typed request maps into SynchroEnergyPlan beans and hands them to ConfigService,
 * which stores the plans or runs the synchronisation. queryPlans and deletePlan pass straight
 * through. addPlan copies only the keys that are present, so an absent field keeps the bean's
 * default. synchroEnergy expects an ISO-like "enddate" string and casts its other entries without
 * null checks.
 */
package cn.com.selberel.solar.pro.service.control;

import cn.com.selberel.solar.data.bean.SynchroEnergyPlan;
import cn.com.selberel.solar.webservice.ConfigService;
import cn.com.selberel.util.VolUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("synchroService")
public class SynchroServiceImpl implements SynchroService {

	@Autowired
	private ConfigService configService;
	
	@Override
	public List<SynchroEnergyPlan> queryPlans() {
		return configService.queryPlans();
	}

	@Override
	public boolean addPlan(Map<String, Object> map) {
		SynchroEnergyPlan plan = new SynchroEnergyPlan();
		// The "serialNos" entry is cast unchecked, so a value that is not a list of strings fails
		// only where it is used.
		List<String> serialNos = (List<String>) map.get("serialNos");
		Object cycle = map.get("cycle");
		Object planWeek = map.get("planWeek");
		Object planMonth = map.get("planMonth");
		Object planTime = map.get("planTime");
		Object synchroTime = map.get("synchroTime");
		if(cycle != null){
			String cycleStr = (String) cycle;
			plan.setCycle(cycleStr);
		}
		if(planWeek != null){
			// planWeek must arrive as an Integer, because casting an Object to int unboxes it and
			// a String here throws ClassCastException; planMonth, by contrast, arrives as text.
			int planWeekInt = (int) planWeek;
			plan.setPlanWeek(planWeekInt);
		}
		if(planMonth != null){
			String planMonthStr = (String) planMonth;
			int planMonthInt = VolUtil.parseInt(planMonthStr);
			plan.setPlanMonth(planMonthInt);
		}
		if(planTime != null){
			String planTimeStr = (String) planTime;
			// planTime is expected as "HH:mm", and today's date and the current second are added
			// to it; for example, "08:30" read at second 7 becomes "<today> 08:30:07".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			String dateStr = sdf.format(date);
			int sec = Calendar.getInstance().get(Calendar.SECOND);
			String secStr = String.format("%02d", sec);
			planTimeStr = planTimeStr+":"+secStr;
			String dateTimeStr = dateStr+" "+planTimeStr;
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dateTime = null;
			try {
				dateTime = sdf1.parse(dateTimeStr);
			} catch (ParseException e) {
				// On a parse failure, the stack trace is printed and planTime is set to null.
				e.printStackTrace();
			}
			plan.setPlanTime(dateTime);
		}
		if(synchroTime != null){
			String synchroTimeStr = (String) synchroTime;
			// Non-numeric text makes Integer.parseInt throw NumberFormatException, and that
			// exception leaves addPlan.
			int synchroTimeInt = Integer.parseInt(synchroTimeStr);
			plan.setSynchroTime(synchroTimeInt);;
		}
		return configService.addPlan(serialNos,plan);
	}

	@Override
	public boolean deletePlan(String serialno) {
		return configService.deletePlan(serialno);
	}

	@Override
	public boolean synchroEnergy(Map<String, Object> map) {
		SynchroEnergyPlan plan = new SynchroEnergyPlan();
		List<String> serialNos = (List<String>) map.get("serialNos");
		String enddate = (String) map.get("enddate");
		// The text is cut at "T" and at the first "." after it, so "yyyy-MM-ddTHH:mm:ss.SSS"
		// becomes "yyyy-MM-dd HH:mm:ss" and everything from the dot on is dropped; if either
		// character is missing, indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException.
		int index1 = enddate.indexOf("T");
		int index2 = enddate.indexOf(".");
		String datStr = enddate.substring(0,index1);
		String time = enddate.substring(index1+1, index2);
		enddate = datStr+" "+time;
		System.out.println("dtStr="+enddate);
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf1.parse(enddate);
		} catch (ParseException e) {
			// If parsing fails, date stays null and is still passed to ConfigService.
			e.printStackTrace();
		}
		String cycle = (String) map.get("cycle");
		// Both values must be Integer objects, because unboxing a missing (null) entry throws
		// NullPointerException.
		int synchroTime = (int) map.get("synchroTime");
		int synchroHour = (int) map.get("synchroHour");
		System.out.println("serialNos="+Arrays.toString(serialNos.toArray()));
		System.out.println("enddate="+date);
		System.out.println("cycle="+cycle);
		System.out.println("synchroTime="+synchroTime);
		System.out.println("synchroHour="+synchroHour);
		plan.setCycle(cycle);
		plan.setSynchroTime(synchroTime);
		plan.setSynchroHour(synchroHour);
		return configService.synchroEnergy(serialNos,date,plan);
	}

}
