/*
 * Runs one connected device: the processor holds its communication handler, protocol, bean bag and
 * control module, and subclasses fill in the device-specific queries. startMonitor records the
 * serial number, sends setFTST, then starts a WorkMonitor thread at normal priority and an
 * Energyquery thread at minimum priority; close marks the processor closing, closes the handler
 * and removes the processor from GlobalProcessors. The device clock is read once and then
 * extrapolated from system time, and read again when the seconds counted through addTimeCount
 * drift from the system time. pollEnergy turns the web-service energy totals into hour, day, month
 * and year chart series in the energydata bean. Static maps keyed by serial number let the units
 * of a parallel-charging group share battery and charging values.
 */
package cn.com.selberel.solar.processor;

import cn.com.selberel.solar.beanbag.BeanBag;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.configure.SystemEnv;
import cn.com.selberel.solar.constants.ConfigfromDB;
import cn.com.selberel.solar.constants.Constants;
import cn.com.selberel.solar.control.AbstractControlModule;
import cn.com.selberel.solar.dao.BaseDao;
import cn.com.selberel.solar.dao.ParallelChargingDao;
import cn.com.selberel.solar.dao.EnergyDao;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ColumnChartItem;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.EnergyBean;
import cn.com.selberel.solar.data.bean.EnergyData;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalProcessors;
import cn.com.selberel.solar.webservice.WebServices;
import cn.com.selberel.util.DateUtils;
import cn.com.selberel.util.MathUtils;
import cn.com.selberel.util.RunTools;
import cn.com.selberel.util.VolUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AbstractProcessor {
	public static final String SNMP_RESET = "reset";
	public static Locale usLocale = new Locale("en", "US");
	public static final int POLL_TIME_PERIOD = 2000;
	public static final int ENERGY_TIME_PERIOD = 30000;

	/**
	 * Starts at -1; in this class it is only stored and returned.
	 */
	private int oldFaultIndex = -1;

	protected ICommunicateDevice _handler;
	protected BeanBag _beanbag;
	protected AbstractControlModule _control;
	protected IProtocol _protocol;
	protected String _deviceName;
	protected String _deviceModel = "";
	protected String _faultID = "";
	protected boolean hasFault = false;
	private int parallKey = 0;
	// the P30 family's model code and type (AbstractComUSBProcessor reads them from the protocol)
	protected String axpert;
	protected String axpertType;
	protected String prodid;
	// the device's beans, where a processor keeps them at hand
	protected ConfigData configData;
	protected Capability capability;
	// the output mode (single, parallel, phase) and the parallel group the device reports
	protected int _outputmode = 0;
	protected int _parallelnum = 0;
	protected int _paralleltype = 0;
	protected int _preparalleltype = 0;
	protected boolean bfirsttime = true;

	// try status querys TRY_TIMES, the status will inactive
	protected int TRY_TIMES = 2;
	protected float _fwVersion = 0;

	// device time
	protected Calendar currenttime = null;
	/**
	 * Cached by getEnergyBeginDate; while it is null, pollEnergy asks for it again on every call.
	 */
	protected Calendar enerystarttime = null;
	
	/**
	 * System time in milliseconds when currenttime was read; getCurrentTime adds the time elapsed
	 * since then to the device clock.
	 */
	protected long currentsystemtime = 0;
	
	/**
	 * Chart series kept across polls, so pollEnergy resizes and overwrites their entries in place
	 * rather than building new lists.
	 */
	protected List<ColumnChartItem> hourList = new ArrayList<ColumnChartItem>();
	protected List<ColumnChartItem> daysList = new ArrayList<ColumnChartItem>();
	protected List<ColumnChartItem> monthList = new ArrayList<ColumnChartItem>();

	/**
	 * queryDateTimeandKeep calls this right after reading the clock, so the count restarts
	 * together with currentsystemtime.
	 */
	public void resetTimeCount(){
		synchronized(timecountlock){
			timeinseconds = 0;
		}
	}

	/**
	 * Adds seconds counted by the caller; getCurrentTime compares the total with the system time
	 * elapsed since the last clock read to detect a jump.
	 */
	public void addTimeCount(int value){
		synchronized (timecountlock) {
			this.timeinseconds = this.timeinseconds + value;
		}
	}

	/**
	 * Volatile so getCurrentTime can read it without taking timecountlock; updates go through the
	 * lock.
	 */
	private volatile long timeinseconds = 0;

	/**
	 * Private monitor that makes the read-and-add in addTimeCount atomic against resetTimeCount.
	 */
	private Object timecountlock = new Integer(0);

	private boolean startQuerySelfTestResult = false;

	public boolean isfirstquery = true;

	public boolean isfirstenery = true;

	private WorkMonitor monitorThread;

	private Energyquery energyThread;

	// Reconnection count
	public int reconnectTimes = 0;

	public String getDeviceName() {
		return _deviceName;
	}

	public void setDeviceName(String name) {
		this._deviceName = name;
	}
	
	/**
	 * Set by close and cleared only by the constructor; volatile because the monitor threads read
	 * it through isClosing.
	 */
	private volatile boolean _closing = false;
	
	public void startMonitor() throws Exception {
		// A processor already closing, or one with no handler, is only removed from the registry,
		// and no thread is started.
		if(_closing || _handler == null){
			// remove this
			GlobalProcessors.removeProcessor(this.processorKey());
		} else {
			// The next pollEnergy passes true to the web queries again, until one complete pass
			// succeeds.
			isFistQueryEnergy = true;
			String prodid = this.getProtocol().getProtocolID();
			String serialno = this.getProtocol().getSerialNo();
			int mpptNumber = this.getProtocol().getMpptTrackNumber();
			BaseDao dao = new BaseDao();
			// A serial number not yet stored is registered with its protocol ID and MPPT count; a
			// known one is left as it is.
			if (!dao.serialNoAlready(serialno)) {
				dao.addSerialNo(prodid, serialno, mpptNumber);
			}
			// Both branches end in the same setFTST call with argument 5: any ID other than P17
			// takes the first branch, and P17 passes the inner test. So the command goes out for
			// every protocol ID.
			if (!prodid.equals("P17")) {
				this.executeControl("setFTST", new Object[] {5});
			} else {
				if (!prodid.equals("P175K")) {
					this.executeControl("setFTST", new Object[] {5});
				}
			}

			// device status query
			monitorThread = new WorkMonitor(this);
			// setThreadPriority can raise or lower these priorities later.
			monitorThread.setPriority(Thread.NORM_PRIORITY);
			monitorThread.start();

			// Energy query
			energyThread = new Energyquery(this);
			energyThread.setPriority(Thread.MIN_PRIORITY);
			energyThread.start();
		}
	}

	/**
	 * _closing is set before anything else, so a startMonitor that runs afterwards only removes
	 * the processor. processorKey reads the serial number through the protocol, not the handler,
	 * so the key can still be built at that point.
	 */
	public void close() {
		this._closing = true;
		if (this.getHandler() != null) {
			this.getHandler().close();
		}
		GlobalProcessors.removeProcessor(this.processorKey());
		this._handler = null;
	}
	
	public boolean isClosing(){
		return this._closing;
	}

	/**
	 * handler must not be null; it is dereferenced at once. The abstract init methods run from
	 * this constructor before subclass field initialisers. The order is bean bag, then control
	 * module (the modules read the configdata and capability beans), then protocol.
	 */
	public AbstractProcessor(ICommunicateDevice handler, IProtocol protocol) {
		this._closing = false;
		this._handler = handler;
		// The handler receives this processor before the init methods below run, so at that moment
		// it holds a processor whose bean bag and control module are not yet set.
		this._handler.setNotifyProcess(this);
		this._protocol = protocol;
		initBeanBag();
		initControlModule();
		initProtocol();
	}

	/**
	 * Lazily asks queryEnergyBeginDate while no date is cached. With the empty base version the
	 * date stays null, so each call queries again and returns null.
	 */
	public Calendar getEnergyBeginDate(){
		if(enerystarttime == null){
			queryEnergyBeginDate();
		}
		return enerystarttime;
	}

	/**
	 * Sets the date the device's energy records start from; a device without energy records
	 * (chargers, outlet units) leaves it unset.
	 */
	public void queryEnergyBeginDate() {
	}

	/**
	 * Reads the device's default settings into the defaultdata bean; false where the device has
	 * none to read.
	 */
	public boolean queryDefaultData() {
		return false;
	}

	public float queryFWVersion() {
		return _fwVersion;
	}

	public float getFWVersion() {
		return _fwVersion;
	}

	public String getAliasName() {
		return this.processorKey();
	}

	/**
	 * The registry key: device name, an underscore and the protocol's serial number. A null name
	 * shows as "null" because of String.valueOf.
	 */
	public String processorKey() {
		return new StringBuilder(String.valueOf(this.getDeviceName())).append("_")
				.append(this.getSerialNo()).toString();
	}

	/**
	 * The key as the device tree shows it when the device has an alias.
	 */
	public String processorKeyAlias(String alias) {
		return new StringBuilder(String.valueOf(this.getDeviceName())).append("_")
				.append(alias).toString();
	}

	/**
	 * The key after the serial number or the parallel index changed.
	 */
	public String reGenProcessorKey() {
		// Here the key is simply rebuilt from the current name and serial number.
		return processorKey();
	}

	public String getSerialNo() {
		return this.getProtocol().getSerialNo();
	}

	/**
	 * The unit's index in a parallel group (0 alone).
	 */
	public int getParallKey() {
		return this.parallKey;
	}

	public void setParallKey(int parallKey) {
		this.parallKey = parallKey;
	}

	public int getOutputMode() {
		return this._outputmode;
	}

	public void setOutputMode(int outputmode) {
		this._outputmode = outputmode;
	}

	/**
	 * The 3-digit check of an energy query: the sum of the character codes of the text before it
	 * (command and date), in decimal, its last three digits zero-padded. "QEY2013" gives "437".
	 */
	public String getValidate(String command) {
		int sum = 0;
		for (int i = 0; i < command.length(); i++) {
			sum += command.charAt(i);
		}
		return String.format("%03d", sum % 1000);
	}

	/**
	 * A reply field as a number; "" or a field that is not a number gives 0.
	 */
	public double parseDoubleV(String value) {
		try {
			// Surrounding whitespace is trimmed. A null value also gives 0, because the catch
			// covers the NullPointerException from trim.
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	protected abstract void initBeanBag();

	public BeanBag getBeanBag() {
		return this._beanbag;
	}

	public ICommunicateDevice getHandler() {
		return this._handler;
	}

	protected abstract void initControlModule();
	
	public abstract void querySelfTestResult();
	
	public abstract boolean supportSelfTest();

	public AbstractControlModule getControlModule() {
		return this._control;
	}

	public void initProtocol() {
	}

	public IProtocol getProtocol() {
		return this._protocol;
	}

	public boolean executeControl(String commandMethod, Object[] paras) {
		// Hands the named command and its arguments to the control module and returns its result
		// unchanged.
		return this._control.execute(commandMethod, paras);
	}

	// querys info while login.
	public boolean pollQuery() {
		// The call succeeds only when the device returned a clock. With the base queryCurrentTime,
		// which returns null, it always gives false and isfirstquery stays true.
		queryDateTimeandKeep();
		if(currenttime != null) isfirstquery = false;
		if (currenttime != null)
			return true;
		return false;
	}

	/**
	 * Stores the device time, the system time of the read and a zeroed second count: the three
	 * values getCurrentTime extrapolates from.
	 */
	private void queryDateTimeandKeep(){
		currenttime = queryCurrentTime();
		currentsystemtime = System.currentTimeMillis();
		resetTimeCount();
	}

	public boolean pollQueryStatus() {
		// Reports whether a clock read has ever succeeded, without querying the device.
		if (currenttime != null)
			return true;
		return false;
	}

	/**
	 * querys info while login time is setted.
	 * */
	public abstract boolean queryMachineInfo();

	/**
	 * Device routines
	 * */
	/**
	 * The device clock; null for a device without one.
	 */
	public Calendar queryCurrentTime() {
		return null;
	}

	/**
	 * The energy queries fail on a device without energy records.
	 */
	public double queryEnergyYear(int year) throws Exception {
		throw new Exception(getProtocol().getProtocolID() + " has no energy records");
	}

	public double queryEnergyMonth(int year, int month)
			throws Exception {
		throw new Exception(getProtocol().getProtocolID() + " has no energy records");
	}

	public double queryEnergyDay(Calendar date) throws Exception {
		throw new Exception(getProtocol().getProtocolID() + " has no energy records");
	}

	public double queryEnergyHour(Calendar date, int hour)
			throws Exception {
		throw new Exception(getProtocol().getProtocolID() + " has no energy records");
	}
	
	public abstract boolean queryCapability();

	public abstract boolean queryConfigData();

	public boolean queryModelPlanBean() {
		return false;
	}

	public boolean queryDeviceModel() {
		return false;
	}

	public String getDeviceMode() {
		return this._deviceModel;
	}

	public double queryEnergyTotal() {
		return 0;
	}

	public boolean queryOutputMode() {
		return false;
	}

	/**
	 * Coordinates the charging of a parallel-charging group (P34); false for the other devices.
	 */
	public boolean paralleController() {
		return false;
	}

	/*
	 * Shared state of the parallel-charging groups (P34): each unit publishes its own values under
	 * its serial number, and reads the group's extremes and sums from them, under lock.
	 */
	protected static final Lock lock = new ReentrantLock();
	/**
	 * Static, so every processor in the process shares them; each map is keyed by serial number,
	 * and the readers below skip a unit that has no entry.
	 */
	protected static Map<String, Double> batteryMap = new ConcurrentHashMap<String, Double>();
	protected static Map<String, Double> ChgCurrent = new ConcurrentHashMap<String, Double>();
	protected static Map<String, String> setMaxChgCurrent = new ConcurrentHashMap<String, String>();
	protected static Map<String, Double> setMaxEqChgCurrent = new ConcurrentHashMap<String, Double>();
	protected static Map<String, Integer> stageTimeCCMap = new ConcurrentHashMap<String, Integer>();
	protected static Map<String, Integer> stageTimeCVMap = new ConcurrentHashMap<String, Integer>();
	protected static Map<String, Integer> stageTimeFLMap = new ConcurrentHashMap<String, Integer>();
	protected static Map<String, Integer> stageTimeEQMap = new ConcurrentHashMap<String, Integer>();
	protected static Map<String, Long> floatC30MinMap = new ConcurrentHashMap<String, Long>();
	protected static Map<String, Integer> priorityChgStage = new ConcurrentHashMap<String, Integer>();
	protected double maxBatVol = 0;
	protected double minBatVol = 0;

	/**
	 * The serial numbers of the unit's charging group, itself included; only itself when it is in
	 * no group.
	 */
	protected List<String> getGroupSerials(String serialno) {
		// The serial number is added to the list the DAO returns, so that list must accept add.
		List<String> group = new ParallelChargingDao().qryItemsOfSameGroup(serialno);
		if (!group.contains(serialno)) {
			group.add(serialno);
		}
		return group;
	}

	/**
	 * The first value found seeds the maximum, so the comparison does not depend on the starting
	 * 0. Example: A 52.1, B 53.4, C unpublished gives 53.4; a group where no unit has published
	 * gives 0.
	 */
	public double getMaxBatVol(String serialno) {
		double max = 0;
		boolean found = false;
		for (String sn : getGroupSerials(serialno)) {
			Double v = batteryMap.get(sn);
			if (v != null && (!found || v > max)) {
				max = v;
				found = true;
			}
		}
		return max;
	}

	/**
	 * Same walk as getMaxBatVol. With A 52.1 and B 53.4 it gives 52.1, and 0 when no unit has
	 * published.
	 */
	public double getMinBatVol(String serialno) {
		double min = 0;
		boolean found = false;
		for (String sn : getGroupSerials(serialno)) {
			Double v = batteryMap.get(sn);
			if (v != null && (!found || v < min)) {
				min = v;
				found = true;
			}
		}
		return min;
	}

	/** The group's charging currents added up. */
	public double getIbatsum(String serialno) {
		// Units with no published current add nothing; an empty group gives 0.
		double sum = 0;
		for (String sn : getGroupSerials(serialno)) {
			Double v = ChgCurrent.get(sn);
			if (v != null) {
				sum += v;
			}
		}
		return sum;
	}

	/** The group's set maximum charging currents added up. */
	public double getIbatmaxsum(String serialno) {
		// These values are stored as text and parsed with VolUtil.parseDouble before they are
		// added.
		double sum = 0;
		for (String sn : getGroupSerials(serialno)) {
			String v = setMaxChgCurrent.get(sn);
			if (v != null) {
				sum += VolUtil.parseDouble(v);
			}
		}
		return sum;
	}

	/** The group's set maximum equalization currents added up. */
	public double getMaxEqChgCurrentSum(String serialno) {
		double sum = 0;
		for (String sn : getGroupSerials(serialno)) {
			Double v = setMaxEqChgCurrent.get(sn);
			if (v != null) {
				sum += v;
			}
		}
		return sum;
	}

	/**
	 * The stage the whole group charges in: the furthest one (NO 0, CC 1, CV 2, float 3, EQ 4)
	 * that a unit of the group has reached.
	 */
	public int getPriorityChgStage(String serialno) {
		// Takes the highest stage code any member has published. Units at CC (1) and float (3)
		// give 3; with no entries the result is 0.
		int stage = 0;
		for (String sn : getGroupSerials(serialno)) {
			Integer v = priorityChgStage.get(sn);
			if (v != null && v > stage) {
				stage = v;
			}
		}
		return stage;
	}

	/** The longest time of one stage across the group. */
	public int getMaxStageTime(Map<String, Integer> stageTimeMap, String serialno) {
		int max = 0;
		for (String sn : getGroupSerials(serialno)) {
			Integer v = stageTimeMap.get(sn);
			if (v != null && v > max) {
				max = v;
			}
		}
		return max;
	}

	/** The longest time the group's units have been under the float level. */
	public long getMaxC30Min(Map<String, Long> c30MinMap, String serialno) {
		// Works like getMaxStageTime, on a map of long values; 0 when no member has published.
		long max = 0;
		for (String sn : getGroupSerials(serialno)) {
			Long v = c30MinMap.get(sn);
			if (v != null && v > max) {
				max = v;
			}
		}
		return max;
	}

	/**
	 * Forces the unit into the given charging stage, with the time already spent in that stage
	 * (the control module's setChgManage(stage, time)).
	 */
	public boolean setChgManage(int stage, int timeCC, int timeCV, int timeFL, int timeEQ) {
		// Only the time for the requested stage is sent. Stage 3 with timeFL 40 sends
		// setChgManage(3, 40); any stage outside 1 to 4 sends a time of 0.
		int time = 0;
		if (stage == 1) {
			time = timeCC;
		} else if (stage == 2) {
			time = timeCV;
		} else if (stage == 3) {
			time = timeFL;
		} else if (stage == 4) {
			time = timeEQ;
		}
		return executeControl("setChgManage", new Object[] { stage, time });
	}

	public boolean executeQuery(String queryMethod) {
		// Calls the named method on this processor by reflection with no arguments and unboxes the
		// result as Boolean, so the named method must return a boolean.
		return (Boolean) RunTools.runMethod(this, queryMethod, null);
	}

	public void setCurrentTime(Calendar ca) {
		this.currenttime = ca;
	}

	public Calendar getCurrentTime() {
		// A missing clock is read first; if that read also fails, the result is null.
		if(currenttime == null){
			this.queryDateTimeandKeep();
		}
		Calendar ca = null;
		if(currenttime != null){
			// Compares the wall time elapsed since the read with the counted seconds. After 100 s
			// with a count of 100 the gap is 0 and nothing is re-read; a system clock that jumps 2
			// minutes gives a 120000 ms gap, over the 60000 ms limit, so the clock is read again.
			if(Math.abs(System.currentTimeMillis() - currentsystemtime - timeinseconds*1000) > 60000){
				this.queryDateTimeandKeep();
			}
			// The stored Calendar is cloned so that adding the elapsed time leaves the cached read
			// unchanged. diff is taken after any re-read, so it is measured from the new
			// currentsystemtime.
			ca = (Calendar) currenttime.clone();
			long diff = System.currentTimeMillis() - currentsystemtime;
			ca.add(Calendar.MILLISECOND, (int) diff);
		}
		return ca;
	}

	public static String getMachineType(String key) {
		// Maps a two-character code to its label; any other key, null included, gives an empty
		// string.
		if ("00".equals(key))
			return "Grid tie";
		else if ("01".equals(key))
			return "Off-Grid";
		else if ("10".equals(key))
			return "Grid-Tie with backup";
		else if ("11".equals(key))
			return "Self-Use";
		else
			return "";
	}

	public final void refreshWarningStatus(String warnStatus, int index,
			String eventCode, WorkInfo workinfo) {
		// A '1' at the index raises the event with the flag true, records the warning with its
		// formatted time and sets the work status to "warning"; any other character removes the
		// event. An index past the end of the string throws StringIndexOutOfBoundsException.
		if (warnStatus.charAt(index) == '1') {
			EventsHandler.handleEvent(workinfo.getProdid(),
					workinfo.getSerialno(), workinfo.getCurrentTime(),
					eventCode, true);
			String warningtime = DateUtils.getFaulttime(workinfo
					.getCurrentTime());
			workinfo.addWarning(eventCode, warningtime);
			workinfo.setWorkStatus("warning");
		} else
			EventsHandler.removeEvent(workinfo.getProdid(),
					workinfo.getSerialno(), eventCode);
	}

	public final void refreshWarningStatus(String eventCode, WorkInfo workinfo) {
		// Always raises the event, with the flag false, and records the warning, but leaves the
		// work status as it is.
		EventsHandler.handleEvent(workinfo.getProdid(), workinfo.getSerialno(),
				workinfo.getCurrentTime(), eventCode, false);
		String warningtime = DateUtils.getFaulttime(workinfo.getCurrentTime());
		workinfo.addWarning(eventCode, warningtime);
	}

	public void setWarningStatus(String warnStatus, WorkInfo workinfo) {
		// Reads the warning string from index 1. Indexes 1 to 12 and 20 to 23 map to code 2000
		// plus the index, with the P16 cases below.
		this.refreshWarningStatus(warnStatus, 1, "2001", workinfo);// power
																	// loss
		this.refreshWarningStatus(warnStatus, 2, "2002", workinfo);// input volt
																	// lost
		this.refreshWarningStatus(warnStatus, 3, "2003", workinfo);// output
																	// short
		this.refreshWarningStatus(warnStatus, 4, "2004", workinfo);// over
																	// temperature
		this.refreshWarningStatus(warnStatus, 5, "2005", workinfo);// output
																	// voltage
																	// low
		this.refreshWarningStatus(warnStatus, 6, "2006", workinfo);// output
																	// voltage
																	// high
		if ("P16".equals(workinfo.getProdid())) {
			try {
				// For P16, when none of indexes 7 to 10 is '1', codes 2008 and 2010 are taken from
				// indexes 25 and 26 instead, and 2007 and 2009 are not refreshed in that pass.
				if (warnStatus.charAt(10) != '1' && warnStatus.charAt(9) != '1'
						&& warnStatus.charAt(8) != '1'
						&& warnStatus.charAt(7) != '1') {
					this.refreshWarningStatus(warnStatus, 25, "2008", workinfo);// output
																				// power
																				// high
					this.refreshWarningStatus(warnStatus, 26, "2010", workinfo);// output
																				// voltage
																				// too
																				// low
				} else {
					this.refreshWarningStatus(warnStatus, 7, "2007", workinfo);// overload
					this.refreshWarningStatus(warnStatus, 8, "2008", workinfo);// bus
																				// voltage
																				// high
					this.refreshWarningStatus(warnStatus, 9, "2009", workinfo);// bus
																				// voltage
																				// low
					this.refreshWarningStatus(warnStatus, 10, "2010", workinfo);// pv
																				// voltage
																				// low
				}
			} catch (Exception e) {
				// A P16 string too short for these indexes is caught here, so the warnings after
				// this block are still refreshed. The non-P16 branch has no such catch.
				e.printStackTrace();
			}
		} else {
			this.refreshWarningStatus(warnStatus, 7, "2007", workinfo);// overload
			this.refreshWarningStatus(warnStatus, 8, "2008", workinfo);// bus
																		// voltage
																		// high
			this.refreshWarningStatus(warnStatus, 9, "2009", workinfo);// bus
																		// voltage
																		// low
			this.refreshWarningStatus(warnStatus, 10, "2010", workinfo);// pv
																		// voltage
																		// low
		}
		this.refreshWarningStatus(warnStatus, 11, "2011", workinfo);// charger
																	// source
																	// abnormal
		this.refreshWarningStatus(warnStatus, 12, "2012", workinfo);// inverter
																	// source
																	// cycle
		this.refreshWarningStatus(warnStatus, 20, "2020", workinfo);// high
																	// voltage
																	// of the
																	// battery
		this.refreshWarningStatus(warnStatus, 21, "2021", workinfo);// over
																	// discharge
																	// of the
																	// battery
		this.refreshWarningStatus(warnStatus, 22, "2022", workinfo);// battery
																	// under
																	// voltage
		this.refreshWarningStatus(warnStatus, 23, "2023", workinfo);// battery
																	// open
		if ("P16".equals(workinfo.getProdid())) {
			// Only P16 strings are read at indexes 14 to 18 and 24.
			this.refreshWarningStatus(warnStatus, 14, "2014", workinfo);// EPO
																		// active
			this.refreshWarningStatus(warnStatus, 15, "2015", workinfo);// output
																		// abnormal
			this.refreshWarningStatus(warnStatus, 16, "2016", workinfo);// input
																		// frequency
																		// failure
			this.refreshWarningStatus(warnStatus, 17, "2017", workinfo);// output
																		// frequency
																		// failure
			this.refreshWarningStatus(warnStatus, 18, "2018", workinfo);// PV
																		// enter
																		// MPP
																		// state
			this.refreshWarningStatus(warnStatus, 24, "2024", workinfo);// Retain
		}
	}

	public void setWarningStatus(String warnStatus, WorkInfo workinfo, String pid) {
		// Reads the warning string from index 0, with code 2001 plus the index: a '1' at index 6
		// raises 2007, and index 21 raises 2022.
		this.refreshWarningStatus(warnStatus, 0, "2001", workinfo);// power
																	// loss
		this.refreshWarningStatus(warnStatus, 1, "2002", workinfo);// input volt
																	// lost
		this.refreshWarningStatus(warnStatus, 2, "2003", workinfo);// output
																	// short
		this.refreshWarningStatus(warnStatus, 3, "2004", workinfo);// over
																	// temperature
		this.refreshWarningStatus(warnStatus, 4, "2005", workinfo);// output
																	// voltage
																	// low
		this.refreshWarningStatus(warnStatus, 5, "2006", workinfo);// output
																	// voltage
																	// high
		this.refreshWarningStatus(warnStatus, 6, "2007", workinfo);// overload
		this.refreshWarningStatus(warnStatus, 7, "2008", workinfo);// bus
																	// voltage
																	// high
		this.refreshWarningStatus(warnStatus, 8, "2009", workinfo);// bus
																	// voltage
																	// low
		this.refreshWarningStatus(warnStatus, 9, "2010", workinfo);// pv
																	// voltage
																	// low
		this.refreshWarningStatus(warnStatus, 10, "2011", workinfo);// charger
																	// source
																	// abnormal
		this.refreshWarningStatus(warnStatus, 11, "2012", workinfo);// inverter
																	// source
																	// cycle
		this.refreshWarningStatus(warnStatus, 12, "2013", workinfo);// water
																	// pump
																	// over load
		this.refreshWarningStatus(warnStatus, 13, "2014", workinfo);// EPO active
		this.refreshWarningStatus(warnStatus, 14, "2015", workinfo);// output
																	// abnormal
		this.refreshWarningStatus(warnStatus, 15, "2016", workinfo);// input
																	// frequency
																	// failure
		this.refreshWarningStatus(warnStatus, 16, "2017", workinfo);// output
																	// frequency
																	// failure
		this.refreshWarningStatus(warnStatus, 17, "2018", workinfo);// PV enter
																	// MPP state
		this.refreshWarningStatus(warnStatus, 18, "2019", workinfo);// Inverter
																	// overload
																	// timeout
		this.refreshWarningStatus(warnStatus, 19, "2020", workinfo);// high
																	// voltage
																	// of the
																	// battery
		this.refreshWarningStatus(warnStatus, 20, "2021", workinfo);// over
																	// discharge
																	// of the
																	// battery
		this.refreshWarningStatus(warnStatus, 21, "2022", workinfo);// battery
																	// under
																	// voltage
	}

	public boolean energyqueryCompleted(double value) {
		// The value is truncated to a long and written as uppercase hex with no padding. Only the
		// two 8-digit codes below count as not completed; a negative value gives 16 hex digits and
		// never matches.
		long lngvalue = (long) value;
		String hex = String.format("%X", lngvalue);

		if (hex.equals("FEFFFFFF") || hex.equals("7FEFFFFF")) {
			return false;
		} else {
			return true;
		}
	}

	public boolean energyquerySuccess(double value) {
		// Four codes count as failure, among them the two that mark an incomplete query, so a
		// query that is not completed is never a success.
		long lngvalue = (long) value;
		String hex = String.format("%X", lngvalue);

		if (hex.equals("FFFFFFFF") || hex.equals("FEFFFFFF")
				|| hex.equals("7FFFFFFF") || hex.equals("7FEFFFFF")) {
			return false;
		} else {
			return true;
		}
	}

	public boolean faultdataCompleted(String faultKind) {
		String hex = faultKind;
		// Only "EE" marks fault data as incomplete; a null faultKind throws NullPointerException.
		if (hex.equals("EE")) {
			return false;
		} else {
			return true;
		}
	}

	public boolean faultdataSuccess(String faultKind) {
		String hex = faultKind;

		// "FF" and "EE" both count as failure, so "FF" is complete but not successful.
		if (hex.equals("FF") || hex.equals("EE")) {
			return false;
		} else {
			return true;
		}
	}

	public String getDateFormat(boolean isFull) {
		// The stored setting uses upper-case names; the result uses the yyyy, MM and dd
		// date-pattern letters. For example, "MM/DD/YYYY" with isFull false gives "MM/yyyy".
		String date = ConfigfromDB.getString("dateFormat");
		// An unrecognised setting falls back to yyyy-MM-dd. The short form drops the day.
		if (date.equals("YYYY-MM-DD")) {
			date = isFull ? "yyyy-MM-dd" : "yyyy-MM";
		} else if (date.equals("YYYY/MM/DD")) {
			date = isFull ? "yyyy/MM/dd" : "yyyy/MM";
		} else if (date.equals("MM-DD-YYYY")) {
			date = isFull ? "MM-dd-yyyy" : "MM-yyyy";
		} else if (date.equals("MM/DD/YYYY")) {
			date = isFull ? "MM/dd/yyyy" : "MM/yyyy";
		} else {
			date = isFull ? "yyyy-MM-dd" : "yyyy-MM";
		}
		return date;
	}

	public void transactEnergyFromChangetime(Calendar newtime) {

		// Passes the serial number and the new device time to EnergyDao.
		new EnergyDao().transactEnergyFromChangetime(this.getProtocol().getSerialNo(),
				newtime);

	}

	/**
	 * Passed to every web query; set to true by startMonitor and cleared only when a pollEnergy
	 * pass reaches its end without an exception.
	 */
	private boolean isFistQueryEnergy = true;

	public boolean pollEnergy() {
		boolean result = true;
		// First resolves the energy start date. When a date is found and doEnergyBeginDate returns
		// true, this call returns false without building any chart.
		if (enerystarttime == null) {
			Calendar starttime = this.getEnergyBeginDate();
			if (starttime != null) {
				WebServices web = new WebServices();
				if (web.doEnergyBeginDate(this.getProtocol().getProtocolID(),
						this.getProtocol().getSerialNo(), starttime)) {
					result =  false;
					return result;
				}
			}
		}
		// Any exception below, a null bean or a failed web query included, turns the result into
		// false and leaves isFistQueryEnergy unchanged.
		try {
			EnergyData data = (EnergyData) this.getBeanBag()
					.getBean("energydata");
			String processorKey = this.processorKey();
			WebServices web = new WebServices();

			double currentD = 0, currentM = 0, currentY = 0;

			// All four series are built only when a device time is available; otherwise nothing is
			// written and the call returns true.
			Calendar currentDate = this.getCurrentTime();
			if (currentDate != null) {
				isfirstenery = false;
				data.setHorizontalTitleH(DateUtils.getFormatDate(
						currentDate.getTime(), getDateFormat(true)));
				data.setHorizontalTitleD(DateUtils.getFormatDate(
						currentDate.getTime(), getDateFormat(false)));
				data.setHorizontalTitleM(currentDate.get(Calendar.YEAR) + "");
				data.setHorizontalTitleY("[message.year]");

				// Asks for hours 0 through 23 of the current device day.
				List<EnergyBean> hours = web.queryHourwithoutPrice(
						processorKey, this.getProtocol().getSerialNo(),
						currentDate, 0, currentDate, 23, isFistQueryEnergy);

				// Automatically fill data
				for (int hour_i = this.hourList.size(); hour_i < 24; hour_i++) {
					hourList.add(new ColumnChartItem("", hour_i
							+ "", ""));
				}
				// Clear all values behind the time
				int currentHour = currentDate.get(Calendar.HOUR_OF_DAY);
				// Hours after the current device hour are blanked. The first hours.size() entries
				// are then overwritten with the returned quantities, whose sum becomes the day
				// total currentD.
				for (int hour_i = currentHour + 1; hour_i < 24; hour_i++) {
					hourList.set(hour_i, new ColumnChartItem("", hour_i
							+ "", ""));
				}

				double maxH = 0;

				for (int i = 0; i < hours.size(); i++) {
					hourList.set(
							i,
							new ColumnChartItem("", i + "", hours.get(i)
									.getQuantity() + ""));
					currentD += hours.get(i).getQuantity();
					if (hours.get(i).getQuantity() > maxH)
						maxH = hours.get(i).getQuantity();
				}

				data.setEnergyInD(MathUtils.round(currentD, 3));
				data.setEnergyHours(hourList);
				if (maxH <= 0)
					maxH = 100;
				// Each chart ceiling is 35% above its tallest bar, or 135 when every bar is 0 or
				// below. A largest hour of 2.0 gives 2.7.
				data.setMaxH(MathUtils.round(maxH + maxH * 0.35, 3));

				double maxD = 0;
				// Automatically fill data
				int oldsize = daysList.size();
				// getActualMaximum gives the length of this month.
				int daysofmonth = currentDate
						.getActualMaximum(java.util.Calendar.DATE);
				// Resizes daysList to the length of the device's current month. Removing at index
				// daysofmonth repeatedly drops the tail, because each removal shifts the rest
				// down; a shorter list is padded with blank entries.
				if (oldsize > daysofmonth) {
					for (int day_i = 0; day_i < (oldsize - daysofmonth); day_i++) {
						daysList.remove(daysofmonth);
					}
				} else if (oldsize < daysofmonth) {
					for (int day_i = oldsize; day_i < daysofmonth; day_i++) {
						daysList.add(day_i, new ColumnChartItem("", day_i
								+ "", ""));
					}
				}

				int currentday = currentDate.get(Calendar.DATE);
				// Entries from index currentday + 1 up to the month's length are blanked before
				// the web values are written.
				for (int day_i = currentday + 1; day_i < daysofmonth; day_i++) {
					daysList.set(day_i, new ColumnChartItem("", day_i
							+ "", ""));
				}
				List<EnergyBean> days = null;
				days = web.queryDaywithoutPrice(
						processorKey,
						this.getProtocol().getSerialNo(),
						DateUtils.getStartofMonth(currentDate),
						DateUtils.getEndofMonth(currentDate), isFistQueryEnergy);
				// Entry i - 1 holds day i. The entry for today is taken from the hourly sum
				// currentD rather than from the stored day value, so the day bar matches the hour
				// chart; the sum of all days becomes currentM.
				for (int i = 1; i <= days.size(); i++) {
					if (days.get(i - 1).getTrandate()
							.equals(DateUtils.getShortdate(currentDate))) {
						daysList.set(i - 1, new ColumnChartItem("", i
								+ "", MathUtils.round(currentD, 3)
								+ ""));
						currentM += currentD;
						if (MathUtils.round(currentD, 3) > maxD)
							maxD = MathUtils.round(currentD, 3);
					} else {
						daysList.set(i - 1, new ColumnChartItem("", i
								+ "", days.get(i - 1).getQuantity() + ""));
						currentM += days.get(i - 1).getQuantity();
						if (days.get(i - 1).getQuantity() > maxD)
							maxD = days.get(i - 1).getQuantity();
					}
				}
				data.setEnergyInM(MathUtils.round(currentM, 3));
				data.setEnergyDays(daysList);
				if (maxD <= 0)
					maxD = 100;
				data.setMaxD(MathUtils.round(maxD + maxD * 0.35, 3));

				// Automatically fill data
				for (int month_i = this.monthList.size(); month_i < 12; month_i++) {
					monthList.add(new ColumnChartItem("", month_i
							+ "", ""));
				}
				// Clear all values behind the time
				int currentmonth = currentDate.get(Calendar.MONTH);
				// Months after the current one are blanked; monthList index i - 1 holds month i.
				for (int month_i = currentmonth + 1; month_i < 12; month_i++) {
					monthList.set(month_i, new ColumnChartItem("", month_i
							+ "", ""));
				}

				List<EnergyBean> months = web.queryMonthwithoutPrice(
						processorKey, this.getProtocol().getSerialNo(),
						currentDate.get(Calendar.YEAR), 1,
						currentDate.get(Calendar.YEAR), 12, isFistQueryEnergy);
				// The year-month key is the four-digit year followed by the two-digit month, so
				// March 2013 gives "201303". The matching month shows currentM from the day
				// series.
				String currentYearMonth = String.format("%4d%02d",
						currentDate.get(Calendar.YEAR),
						currentDate.get(Calendar.MONTH) + 1);
				double maxM = 0;
				for (int i = 1; i <= months.size(); i++) {
					if (currentYearMonth.equals(months.get(i - 1)
							.getYearmonth())) {
						monthList.set(i - 1, new ColumnChartItem("", i
								+ "", MathUtils.round(currentM, 3)
								+ ""));
						currentY += currentM;
						if (MathUtils.round(currentM, 3) > maxM)
							maxM = MathUtils.round(currentM, 3);
					} else {
						monthList
								.set(i - 1, new ColumnChartItem("", i + "",
										months.get(i - 1).getQuantity() + ""));
						currentY += months.get(i - 1).getQuantity();
						if (months.get(i - 1).getQuantity() > maxM)
							maxM = months.get(i - 1).getQuantity();
					}
				}

				data.setEnergyInY(MathUtils.round(currentY, 3));
				data.setEnergyMonths(monthList);
				if (maxM <= 0)
					maxM = 100;
				data.setMaxM(MathUtils.round(maxM + maxM * 0.35, 3));

				List<EnergyBean> years = web.queryYearwithoutPrice(
						processorKey, this.getProtocol().getSerialNo(),
						currentDate.get(Calendar.YEAR),
						currentDate.get(Calendar.YEAR), isFistQueryEnergy);

				// The year list is rebuilt on every call. The current year shows currentY, the sum
				// of the month series, and any other year shows its stored quantity.
				List<ColumnChartItem> viewYears = new ArrayList<ColumnChartItem>();
				double maxY = 0;
				int currentYear = currentDate.get(Calendar.YEAR);
				for (int i = 0; i < years.size(); i++) {
					if (currentYear == years.get(i).getYear()) {
						viewYears.add(new ColumnChartItem("", years.get(i)
								.getYear()
								+ "", MathUtils.round(currentY, 3) + ""));
						if (MathUtils.round(currentY, 3) > maxY)
							maxY = MathUtils.round(currentY, 3);
					} else {
						viewYears.add(new ColumnChartItem("", years.get(i)
								.getYear()
								+ "", years.get(i).getQuantity() + ""));
						if (years.get(i).getQuantity() > maxY)
							maxY = years.get(i).getQuantity();
					}
				}

				data.setEnergyYears(viewYears);
				if (maxY <= 0)
					maxY = 100;
				data.setMaxY(MathUtils.round(maxY + maxY * 0.35, 3));
				// The shared refresh marker is stamped only after all four series are set.
				SystemEnv.refreshEnergyData = Constants.getRefresh();
				// From now on the web queries receive false, until startMonitor sets the flag
				// again.
				isFistQueryEnergy = false;
			}
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	public void setThreadPriority(int priority) {
		// The monitor thread takes any priority; the energy thread is raised only to MAX_PRIORITY,
		// and any other request puts it back to MIN_PRIORITY.
		if (monitorThread != null)
			monitorThread.setPriority(priority);
		if (priority == Thread.MAX_PRIORITY) {
			if (energyThread != null)
				energyThread.setPriority(priority);
		} else {
			if (energyThread != null)
				energyThread.setPriority(Thread.MIN_PRIORITY);
		}
	}

	public int getThreadPriority() {
		// Reports MAX_PRIORITY when either thread runs at it, and NORM_PRIORITY otherwise, even
		// while the energy thread sits at MIN_PRIORITY or no thread has started.
		int kmoniter = Thread.NORM_PRIORITY, kenergy = Thread.NORM_PRIORITY;
		if (monitorThread != null)
			kmoniter = monitorThread.getPriority();
		if (energyThread != null)
			kenergy = energyThread.getPriority();
		if (kmoniter == Thread.MAX_PRIORITY || kenergy == Thread.MAX_PRIORITY)
			return Thread.MAX_PRIORITY;
		else
			return Thread.NORM_PRIORITY;
	}

	public boolean isStartQuerySelfTestResult() {
		return startQuerySelfTestResult;
	}

	public void setStartQuerySelfTestResult(boolean startQuerySelfTestResult) {
		this.startQuerySelfTestResult = startQuerySelfTestResult;
	}

	public void setOldFaultIndex(int oldFaultIndex) {
		this.oldFaultIndex = oldFaultIndex;
	}

	public int getOldFaultIndex() {
		return oldFaultIndex;
	}
}
