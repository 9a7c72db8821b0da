package cn.com.selberel.solar.control;

import cn.com.selberel.util.RunTools;

public abstract class AbstractControlModule {

	protected static final int INT_TEN = 10;
	
	protected static final int INT_HUNDRED = 100;
	

	private Object _handler;

	public AbstractControlModule(Object handler) {
		this._handler = handler;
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
	 * This does nothing here. P15ModbusControlModule overrides it to write a single register.
	 */
	public void excuteCommand(int address, int value) throws Exception {
	}

}
