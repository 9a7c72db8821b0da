/*
 * Mutable record of one synchronisation plan keyed by a serial string: a cycle string, plan month
 * and week as ints, a plan Date, and synchro hour and time as ints. Accessors store and return
 * values as given, so the Date is held by reference and later changes by the caller show through.
 */
package cn.com.selberel.solar.data.bean;

import java.util.Date;

public class SynchroEnergyPlan {

	private String serialno;
	/**
	 * cycle is a free String; the class does not check it against planMonth or planWeek.
	 */
	private String cycle;
	private int planMonth;
	private int planWeek;
	private Date planTime;
	private int synchroHour;
	private int synchroTime;

	public String getSerialno() {
		return serialno;
	}

	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}

	public String getCycle() {
		return cycle;
	}

	public void setCycle(String cycle) {
		this.cycle = cycle;
	}

	public int getPlanMonth() {
		return planMonth;
	}

	public void setPlanMonth(int planMonth) {
		this.planMonth = planMonth;
	}

	public int getPlanWeek() {
		return planWeek;
	}

	public void setPlanWeek(int planWeek) {
		this.planWeek = planWeek;
	}

	public Date getPlanTime() {
		return planTime;
	}

	public void setPlanTime(Date planTime) {
		this.planTime = planTime;
	}

	public int getSynchroHour() {
		return synchroHour;
	}

	public void setSynchroHour(int synchroHour) {
		this.synchroHour = synchroHour;
	}

	public int getSynchroTime() {
		return synchroTime;
	}

	public void setSynchroTime(int synchroTime) {
		this.synchroTime = synchroTime;
	}
}
