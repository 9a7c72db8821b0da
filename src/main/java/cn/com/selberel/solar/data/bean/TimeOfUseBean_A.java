package cn.com.selberel.solar.data.bean;

/**
 * Wraps an array of TimeOfUseBean. The array starts null and is stored and returned as is.
 */
public class TimeOfUseBean_A {
	
	TimeOfUseBean[] timeOfUseBeanArr;

	/**
	 * timeOfUseBeanArr getter method
	 *
	 * @return the timeOfUseBeanArr
	 */
	public TimeOfUseBean[] getTimeOfUseBeanArr() {
		return timeOfUseBeanArr;
	}

	/**
	 * timeOfUseBeanArr setter method
	 *
	 * @param timeOfUseBeanArr the timeOfUseBeanArr to set
	 */
	public void setTimeOfUseBeanArr(TimeOfUseBean[] timeOfUseBeanArr) {
		this.timeOfUseBeanArr = timeOfUseBeanArr;
	}
	

}
