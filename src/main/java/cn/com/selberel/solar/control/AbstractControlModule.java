package cn.com.selberel.solar.control;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.util.RunTools;

public abstract class AbstractControlModule {

	protected static final int INT_TEN = 10;
	
	protected static final int INT_HUNDRED = 100;
	

	private Object _handler;

	protected ConfigData _configdata;

	protected Capability _capability;

	// While a setter repeats itself on the other units of its charging group these are false, so
	// the repeated calls do not start another round.
	protected boolean ifSync = true;

	protected boolean ifSyncParallel = true;

	// the charging groups of the parallel-charging units
	protected ParallelChargingDao parallelchg = new ParallelChargingDao();

	public AbstractControlModule(Object handler) {
		this._handler = handler;
	}

	public AbstractControlModule(Object handler, ConfigData configdata, Capability capability) {
		this._handler = handler;
		this._configdata = configdata;
		this._capability = capability;
	}

	public void setHandler(Object handler) {
		_handler = handler;
	}

	public Object getHandler() {
		return _handler;
	}

	/**
	 * 用反射实现配置状态的相同接口会调用哪个方法
	 */
	public boolean execute(String methodcommand, Object[] paras) {

		// The method is picked by name through reflection. A null result, or any result that is
		// not a Boolean, is reported as false.
		Object result = RunTools.runMethod(this, methodcommand, paras);

		if (result == null) {
			return false;
		} else if (result.getClass() != boolean.class
				&& result.getClass() != Boolean.class) {
			return false;
		}

		return ((Boolean) result).booleanValue();
	}

	/**
	 * Sends a set command (with its parameter, if any) over a COM/USB handler. A "(NAK" reply is
	 * retried, 3 sends in all; only "(ACK" is success.
	 */
	public boolean excuteCommand(String command, String parmeter) throws Exception {
		if (!(this._handler instanceof IComUSBHandler)) {
			return false;
		}
		IComUSBHandler handler = (IComUSBHandler) this._handler;
		String re = "(NAK";
		int times = 0;
		while ("(NAK".equals(re) && times < 3) {
			if (parmeter != null && !"".equals(parmeter)) {
				re = handler.excuteCommand(command + parmeter, true);
			} else {
				re = handler.excuteCommand(command, true);
			}
			times++;
		}
		return "(ACK".equals(re);
	}

	/**
	 * value left-padded with zeros to count characters; null counts as "". ("45", 3) gives "045";
	 * longer values are returned unchanged.
	 */
	public String getFomatStr(String value, int count) {
		if (value == null) {
			value = "";
		}
		StringBuilder valueStr = new StringBuilder(value);
		while (valueStr.length() < count) {
			valueStr.insert(0, '0');
		}
		return valueStr.toString();
	}

	/**
	 * This does nothing here. P15ModbusControlModule overrides it to write a single register.
	 */
	public void excuteCommand(int address, int value) throws Exception {
	}

}
