package cn.com.selberel.solar.data.bean;

import java.util.Calendar;
import java.util.Date;

/**
 * One time-of-use slot. Start and end times are kept as four-digit HHmm strings, and the Date
 * accessors convert through stringToTime and timeToString.
 */
public class TimeOfUseBean {

	//时间所在区间<星期几>
	private int weekday;
	
	//该日期的时间区间
	private int tolDataNumber;
	
	//当前时间区间标识
	private int dataNumber;
	
	//起始时间，格式HHmm
	private String startTime;
	
	//截止时间，格式HHmm
	private String endTime;
	
	//模式
	private int dataAttribute;
	
	//使能控制
	private int effectiveControl;
	
	@Override
	public String toString() {
		return "TimeOfUseBean [weekday=" + weekday + ", tolDataNumber=" + tolDataNumber + ", dataNumber=" + dataNumber + ", startTime=" + startTime + ", endTime=" + endTime + ", dataAttribute=" + dataAttribute
				+ ", effectiveControl=" + effectiveControl + "]";
	}
	
	/**
	 * weekday getter method
	 *
	 * @return the weekday
	 */
	public int getWeekday() {
		return weekday;
	}

	/**
	 * weekday setter method
	 *
	 * @param weekday the weekday to set
	 */
	public void setWeekday(int weekday) {
		this.weekday = weekday;
	}

	/**
	 * tolDataNumber getter method
	 *
	 * @return the tolDataNumber
	 */
	public int getTolDataNumber() {
		return tolDataNumber;
	}

	/**
	 * tolDataNumber setter method
	 *
	 * @param tolDataNumber the tolDataNumber to set
	 */
	public void setTolDataNumber(int tolDataNumber) {
		this.tolDataNumber = tolDataNumber;
	}

	/**
	 * dataNumber getter method
	 *
	 * @return the dataNumber
	 */
	public int getDataNumber() {
		return dataNumber;
	}

	/**
	 * dataNumber setter method
	 *
	 * @param dataNumber the dataNumber to set
	 */
	public void setDataNumber(int dataNumber) {
		this.dataNumber = dataNumber;
	}

	/**
	 * startTime getter method
	 *
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}
	
	public Date getStartTime_date() {
		return stringToTime(this.startTime);
	}

	/**
	 * startTime setter method
	 *
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public void setStartTime_Date(Date startTime_date) {
		System.out.println("设置最新的值为:"+startTime_date);
		// Only the hour and minute are kept, so reading it back through getStartTime_date gives
		// today's date at that time.
		this.startTime = timeToString(startTime_date);
	}

	/**
	 * endTime getter method
	 *
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}
	
	public Date getEndTime_date() {
		return stringToTime(this.endTime);
	}

	/**
	 * endTime setter method
	 *
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public void setEndTime_Date(Date endTime_date) {
		this.endTime = timeToString(endTime_date);
	}

	/**
	 * dataAttribute getter method
	 *
	 * @return the dataAttribute
	 */
	public int getDataAttribute() {
		return dataAttribute;
	}

	/**
	 * dataAttribute setter method
	 *
	 * @param dataAttribute the dataAttribute to set
	 */
	public void setDataAttribute(int dataAttribute) {
		this.dataAttribute = dataAttribute;
	}

	/**
	 * effectiveControl getter method
	 *
	 * @return the effectiveControl
	 */
	public int getEffectiveControl() {
		return effectiveControl;
	}

	/**
	 * effectiveControl setter method
	 *
	 * @param effectiveControl the effectiveControl to set
	 */
	public void setEffectiveControl(int effectiveControl) {
		this.effectiveControl = effectiveControl;
	}

	/**
	 * Drops the date, seconds and milliseconds; for example 07:05:30 gives "0705". time must not
	 * be null.
	 */
	public String timeToString(Date time){
		 Calendar date = Calendar.getInstance();
		 date.setTime(time);
		 return String.format("%02d%02d", date.get(Calendar.HOUR_OF_DAY),date.get(Calendar.MINUTE));
	}
	
	/**
	 * Null, or any length other than four, gives the epoch Date(0). Otherwise the hour and minute
	 * are set on today's date in the default zone, and the current seconds and milliseconds are
	 * kept; "1330" gives today at 13:30. Non-digits throw NumberFormatException, and because the
	 * calendar is lenient, "2400" becomes midnight of the next day.
	 */
	public Date stringToTime(String strTime){
		if(strTime== null || strTime.length()!= 4){
			return new Date(0);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTime.substring(0,2)));
		calendar.set(Calendar.MINUTE, Integer.parseInt(strTime.substring(2,4)));
		return calendar.getTime();
	}
	
}
