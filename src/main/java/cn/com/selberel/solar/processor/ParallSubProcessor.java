package cn.com.selberel.solar.processor;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.dao.BaseDao;
import cn.com.selberel.solar.system.GlobalProcessors;

/**
 * One more unit of a parallel group, seen through its parent's connection: it shares the
 * parent's handler, protocol and control module and has its own serial number, parallel index
 * and beans, which the parent's parallel scan fills. Queries go to the device through the
 * parent; closing a unit never closes the parent's connection.
 */
public class ParallSubProcessor extends AbstractProcessor {

	private AbstractProcessor parent;
	private String serialNo = "";

	public ParallSubProcessor(AbstractProcessor parent, BeanBag beanbag) {
		super(parent.getHandler(), parent.getProtocol());
		// The base constructor made this the handler's notify processor; the parent stays it.
		parent.getHandler().setNotifyProcess(parent);
		this.parent = parent;
		this._beanbag = beanbag;
		this._control = parent.getControlModule();
	}

	public AbstractProcessor getParent() {
		return parent;
	}

	@Override
	protected void initBeanBag() {
	}

	@Override
	protected void initControlModule() {
	}

	@Override
	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * Stores the unit's serial number once, as startMonitor does for a device.
	 */
	public boolean saveDevice() {
		BaseDao dao = new BaseDao();
		if (dao.serialNoAlready(serialNo)) {
			return true;
		}
		return dao.addSerialNo(getProtocol().getProtocolID(), serialNo, getProtocol().getMpptTrackNumber());
	}

	@Override
	public void close() {
		GlobalProcessors.removeProcessor(this.processorKey());
	}

	@Override
	public boolean isClosing() {
		return parent.isClosing();
	}

	@Override
	public java.util.Calendar getCurrentTime() {
		return parent.getCurrentTime();
	}

	@Override
	public void querySelfTestResult() {
		parent.querySelfTestResult();
	}

	@Override
	public boolean supportSelfTest() {
		return parent.supportSelfTest();
	}

	@Override
	public boolean queryMachineInfo() {
		return parent.queryMachineInfo();
	}

	@Override
	public boolean queryCapability() {
		return parent.queryCapability();
	}

	@Override
	public boolean queryConfigData() {
		return parent.queryConfigData();
	}
}
