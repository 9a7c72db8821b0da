package cn.com.selberel.util;

import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.processor.AbstractProcessor;
import cn.com.selberel.solar.protocol.P15;

import java.util.Calendar;

class TestProcess extends AbstractProcessor {


	private String _aliasName;

	public TestProcess(String name) {
		// Whatever name is passed, the superclass always receives an SNMPHandler built from fixed
		// arguments and a new P15 protocol.
		super(new SNMPHandler("11111", 43), new P15());
		_aliasName = name;
	}

	@Override
	protected void initBeanBag() {
		
	}

	@Override
	protected void initControlModule() {
		
	}

	@Override
	public void initProtocol() {
		
	}

	@Override
	public boolean queryCapability() {
		return false;
	}

	@Override
	public boolean queryConfigData() {
		return false;
	}

	@Override
	public Calendar queryCurrentTime() {
		// Callers get null here instead of a Calendar, so any use of the result needs a null
		// check.
		return null;
	}

	@Override
	public void queryEnergyBeginDate() {
		
	}

	@Override
	public double queryEnergyDay(Calendar trandate) throws Exception {
		return 0;
	}

	@Override
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception {
		return 0;
	}

	@Override
	public double queryEnergyMonth(int year, int month) throws Exception {
		return 0;
	}

	@Override
	public double queryEnergyYear(int year) throws Exception {
		return 0;
	}

	@Override
	public boolean queryMachineInfo() {
		return false;
	}

	@Override
	public String getAliasName() {
		return _aliasName;
	}

	@Override
	public void querySelfTestResult() {
	}

	@Override
	public boolean supportSelfTest() {
		return false;
	}

	@Override
	public boolean queryDefaultData() {
		return false;
	}

	@Override
	public float getFWVersion() {
		return 0;
	}

	@Override
	public float queryFWVersion() {
		return 0;
	}

	@Override
	public boolean queryModelPlanBean() {
		return false;
	}

	@Override
	public double queryEnergyTotal() {
		return 0;
	}

}
