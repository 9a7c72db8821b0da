/*
 * Turns the text replies of a serial or USB inverter into the bean bag that the rest of the
 * program reads, one query command per exchange through the handler's excuteCommand. The polling
 * methods pollQueryStatus and pollQuery refresh live warnings, faults, mode and measurements in
 * the "workinfo" bean, while the query methods fill "machineinfo", "capability", "configdata",
 * "defaultdata" and "selftestresult". Nearly every reply is checked the same way: an empty reply
 * or "(NAK" is skipped, and otherwise the leading "(" is dropped and the rest is split on spaces
 * into positional fields. Several branches depend on the firmware version cached by
 * queryFWVersion, with 0.9 as the threshold, so that query has to run before pollQueryStatus,
 * queryConfigData and queryDefaultData can take their newer paths. The energy queries append a
 * value from getValidate to the command and accept a reply only when its total length is exact.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.beanbag.P15BeanBag;
import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.control.P15ComUSBControlModule;
import cn.com.selberel.solar.data.bean.Capability;
import cn.com.selberel.solar.data.bean.ConfigData;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.view.DefaultData;
import cn.com.selberel.solar.data.bean.MachineInfo;
import cn.com.selberel.solar.data.bean.ProtocolInfo;
import cn.com.selberel.solar.data.bean.SelfTestResult;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;
import cn.com.selberel.solar.view.GridTestResultDialog;
import cn.com.selberel.solar.view.RealControlJDialog15;
import cn.com.selberel.solar.webservice.WebServices;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Many fields used here are inherited, not declared in this class: hasFault, reconnectTimes,
 * currenttime, enerystarttime, usLocale, _faultID, _fwVersion and _deviceModel. Their values carry
 * over from one call to the next, so a poll sees what the previous poll or query left behind.
 */
public class P15ComUSBProcessor extends AbstractComUSBProcessor 
{
	/**
	 * Public and per-class; only the out-of-range fault branch of pollQueryStatus logs through it,
	 * and other failures go to printStackTrace or System.err instead.
	 */
	public Logger logger=Logger.getLogger(P15ComUSBProcessor.class);

	/**
	 * Each of these four objects is made with new Integer, so each is a separate instance and a
	 * lock that no other code can hold by accident. They serve only as monitors: one energy query
	 * of a given period runs at a time, while queries of different periods can still interleave on
	 * the handler.
	 */
	private Object query_hour=new Integer(0);
	private Object query_day=new Integer(1);
	private Object query_month=new Integer(2);
	private Object query_year=new Integer(3);
	
	public P15ComUSBProcessor(ICommunicateDevice handler,IProtocol protocol)
	{
		super(handler, protocol);
	}

	/**
	 * Creates the bag that every other method looks beans up in by name. initControlModule reads
	 * _beanbag, so this must run first, or the getBean calls there fail on a null bag.
	 */
	protected void initBeanBag() 
	{
		this._beanbag=new P15BeanBag();
	}

	/**
	 * The control module is given the same ConfigData and Capability instances that
	 * queryConfigData and queryCapability fill later. It therefore sees their updates without
	 * being told.
	 */
	protected void initControlModule() 
	{
		this._control=new P15ComUSBControlModule(
				this.getHandler(), (ConfigData)this._beanbag.getBean("configdata"),(Capability)this._beanbag.getBean("capability"));
	}
	
	/**
	 * Copies the protocol's descriptive values into the shared "protocolinfo" bean. If the serial
	 * number lookup throws, the trace is printed and the remaining fields are still copied, so the
	 * bean keeps whatever serial it held before.
	 */
	public void initProtocol()
	{
		ProtocolInfo info=(ProtocolInfo)getBeanBag().getBean("protocolinfo");
		info.setProdid(_protocol.getProtocolID());
		info.setBaseInfo(_protocol.getBaseInfo());
		info.setProductInfo(_protocol.getProductInfo());
		info.setRatingInfo(_protocol.getRatingInfo());
		try
		{
			info.setSerialno(_protocol.getSerialNo());
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		info.setMoreInfo(_protocol.getMoreInfo());
		info.setMpptTrackNumber(_protocol.getMpptTrackNumber());
	}
	
	/**
	 * Narrows the inherited bag to P15BeanBag. The cast holds because initBeanBag is the only
	 * place in this class that assigns _beanbag.
	 */
	public P15BeanBag getBeanBag() 
	{
		return (P15BeanBag)this._beanbag;
	}

	/**
	 * Reads warning and fault state into "workinfo". It returns false and counts a reconnect
	 * attempt when the superclass poll fails or anything here throws. A null handler returns false
	 * without touching reconnectTimes.
	 */
	public boolean pollQueryStatus() 
	{
		WorkInfo workinfo=(WorkInfo)getBeanBag().getBean("workinfo");
		// The product id is set before the superclass check, so the bean carries "P15" even when
		// this poll ends early.
		workinfo.setProdid("P15");
		if (!super.pollQueryStatus())
		{
			this.reconnectTimes++;
			return false;
		}
		
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return false;
		}
		
		boolean result=true;
		try
		{
			//Serial No.
			workinfo.setSerialno(this.getProtocol().getSerialNo());
			
			//currentTime
			if (currenttime!=null)
			{
				// When currenttime is null the bean keeps its previous time, and the date check
				// further down compares against that older value.
				workinfo.setCurrentTime(this.currenttime.getTime());
			}
			
			//Warning Status
			String qpiws=handler.excuteCommand("QPIWS", true);
			// QPIWS returns "(" followed by one character per flag. Position 0 drives hasFault,
			// and positions 1 through 13 plus 24 map to warning codes 2000 plus the position, so
			// position 5 becomes "2005".
			if (!"".equals(qpiws) && !qpiws.equals("(NAK"))
			{
				String qpiwsStr=qpiws.substring(1);													
				
				//hasFault
				if (qpiwsStr.charAt(0)=='1')
					hasFault=true;
				else
					hasFault=false;
				//Line Fail
				if (qpiwsStr.charAt(1)=='1')
				{
					// Every warning follows the same edge rule: on the poll where its flag first
					// reads '1', one event is raised and the code is added, and while the flag
					// stays set nothing repeats. Once the flag reads anything else the code is
					// removed, so the next rise raises the event again.
					if (!workinfo.getWarnings().contains("2001"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2001");
						workinfo.addWarning("2001");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2001"))
						workinfo.getWarnings().remove("2001");
				}
				//Over Fault
				if (qpiwsStr.charAt(2)=='1')
				{
					if (!workinfo.getWarnings().contains("2002"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2002");
						workinfo.addWarning("2002");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2002"))
						workinfo.getWarnings().remove("2002");
				}
				//Over Temperature
				if (qpiwsStr.charAt(3)=='1')
				{
					if (!workinfo.getWarnings().contains("2003"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2003");
						workinfo.addWarning("2003");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2003"))
						workinfo.getWarnings().remove("2003");
				}
				//Bus Voltage Low
				if (qpiwsStr.charAt(4)=='1')
				{
					if (!workinfo.getWarnings().contains("2004"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2004");
						workinfo.addWarning("2004");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2004"))
						workinfo.getWarnings().remove("2004");
				}
				//Battery Voltage High
				if (qpiwsStr.charAt(5)=='1')
				{
					if (!workinfo.getWarnings().contains("2005"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2005");
						workinfo.addWarning("2005");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2005"))
						workinfo.getWarnings().remove("2005");
				}
				//Battery Voltage Low
				if (qpiwsStr.charAt(6)=='1')
				{
					if (!workinfo.getWarnings().contains("2006"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2006");
						workinfo.addWarning("2006");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2006"))
						workinfo.getWarnings().remove("2006");
				}
				//Battery Under Shutdown
				if (qpiwsStr.charAt(7)=='1')
				{
					if (!workinfo.getWarnings().contains("2007"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2007");
						workinfo.addWarning("2007");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2007"))
						workinfo.getWarnings().remove("2007");
				}
				//Battery Derating
				if (qpiwsStr.charAt(8)=='1')
				{
					if (!workinfo.getWarnings().contains("2008"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2008");
						workinfo.addWarning("2008");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2008"))
						workinfo.getWarnings().remove("2008");
				}				
				//Over Load
				if (qpiwsStr.charAt(9)=='1')
				{
					if (!workinfo.getWarnings().contains("2009"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2009");
						workinfo.addWarning("2009");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2009"))
						workinfo.getWarnings().remove("2009");
				}		
				//EPO Active
				if (qpiwsStr.charAt(10)=='1')
				{
					if (!workinfo.getWarnings().contains("2010"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2010");
						workinfo.addWarning("2010");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2010"))
						workinfo.getWarnings().remove("2010");
				}
				//Solar Feedback High
				if (qpiwsStr.charAt(11)=='1')
				{
					if (!workinfo.getWarnings().contains("2011"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2011");
						workinfo.addWarning("2011");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2011"))
						workinfo.getWarnings().remove("2011");
				}
				//charge mppt1 warning
				if (qpiwsStr.charAt(12)=='1')
				{
					if (!workinfo.getWarnings().contains("2012"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2012");
						workinfo.addWarning("2012");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2012"))
						workinfo.getWarnings().remove("2012");
				}				
				//charge mppt2 warning
				if (qpiwsStr.charAt(13)=='1')
				{
					if (!workinfo.getWarnings().contains("2013"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2013");
						workinfo.addWarning("2013");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2013"))
						workinfo.removeWarning("2013");
				}
				//CAN Fail
				if (qpiwsStr.charAt(24)=='1')
				{
					// Position 24 needs at least 25 characters after the "(". A shorter reply
					// throws StringIndexOutOfBoundsException, which the outer catch turns into a
					// cleared workinfo, a false result and one more reconnect count.
					if (!workinfo.getWarnings().contains("2024"))
					{
						EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2024");
						workinfo.addWarning("2024");
					}
				}else
				{
					if (workinfo.getWarnings().contains("2024"))
						workinfo.removeWarning("2024");
				}
				//lineloss true or false;
				if (qpiwsStr.charAt(11)=='1'||qpiwsStr.charAt(10)=='1'||qpiwsStr.charAt(9)=='1'||qpiwsStr.charAt(8)=='1'||qpiwsStr.charAt(7)=='1')
				{
					// Line loss is derived from the flags and not read directly: any '1' at
					// positions 7 through 11 sets it, and all five clear leave it false.
					workinfo.setLineLoss(true);
				}else
					workinfo.setLineLoss(false);
			
			}
			//checkDate
			Calendar machineTime=Calendar.getInstance();
			// The check runs whether or not QPIWS was usable. A null time in the bean makes
			// setTime throw, which sends the poll into the catch block.
			machineTime.setTime(workinfo.getCurrentTime());
			Calendar serverTime=Calendar.getInstance(usLocale);
			// The configured limit is in minutes and is turned into milliseconds; a setting of 5
			// gives 5*60*1000 = 300000. A larger gap in either direction raises event "3003" on
			// every poll while it lasts; no warning code is stored to hold it back.
			if (Math.abs(machineTime.getTimeInMillis()-serverTime.getTimeInMillis())>GlobalVariables.globalConfig.getShowWarningForDatetime()*60*1000)
			{
				EventsHandler.handleEvent(this.getProtocol().getModelNum(),workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "3003");
			}

			// Firmware 0.9 and above report faults through QPICF and QPIHF history records. Older
			// firmware uses QPIFS, and only while the QPIWS fault flag is set.
			if (this.getFWVersion()>=0.9f)
			{
				String qpicf=handler.excuteCommand("QPICF", true);
				if (!"".equals(qpicf) && !qpicf.equals("(NAK"))
				{
					// Field 0 after the "(" is a two-character status and field 1 is the fault
					// record id, which is later appended to the QPIHF command.
					String[] qpicfArr=qpicf.split(" ");
					String faultStatus=qpicfArr[0].substring(1);
					String faultID=qpicfArr[1];
		
					if (faultStatus.equals("00"))//no more fault
					{
						// With status "00", a record is fetched only when its id differs from the
						// last one handled, so a record already processed is not reported again on
						// each poll.
						if(!faultID.equals(this._faultID))
						{
							// Replies starting with "(00" are ignored along with empty and NAK
							// replies, and _faultID is updated only for a reply that passes, so a
							// rejected record is asked for again on the next poll.
							String qpihf=handler.excuteCommand("QPIHF"+faultID, true);
							if (!"".equals(qpihf) && !qpihf.equals("(NAK") && !qpihf.startsWith("(00") )
							{
								_faultID=faultID;
								String[] qpifsArr=qpihf.split(" ");
								String faultstr=qpifsArr[0].substring(1);
								int kind=VolUtil.parseInt(faultstr);
								// Only fault kinds 1 through 20 build a DataBeforeFault and go to
								// FaultHandler. Other kinds still reach setFaultInfo below, but in
								// this branch they are neither reported nor logged.
								if (kind>0 && kind<21)
								{
									DataBeforeFault data=new DataBeforeFault();
									
									String timeStr=qpifsArr[1];
									// Field 1 holds the fault time as yyyyMMddHHmmss, and fields 2
									// through 19 follow in a fixed order. A record with fewer than
									// 20 fields throws ArrayIndexOutOfBoundsException and fails
									// the whole poll.
									data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
									
									data.setProdid("P15");
									data.setSerialno(this.getProtocol().getSerialNo());
									data.setPvInputVoltage1(VolUtil.parseDouble(qpifsArr[2]));
									data.setPvInputCurrent1(VolUtil.parseDouble(qpifsArr[3]));
									data.setPvInputVoltage2(VolUtil.parseDouble(qpifsArr[4]));
									data.setPvInputCurrent2(VolUtil.parseDouble(qpifsArr[5]));
									data.setPvInputVoltage3(VolUtil.parseDouble(qpifsArr[6]));
									data.setPvInputCurrent3(VolUtil.parseDouble(qpifsArr[7]));
									data.setInverterVoltage(VolUtil.parseDouble(qpifsArr[8]));
									data.setInverterCurrent(VolUtil.parseDouble(qpifsArr[9]));
									data.setGridVoltageR(VolUtil.parseDouble(qpifsArr[10]));
									data.setGridFrequency(VolUtil.parseDouble(qpifsArr[11]));
									data.setGridCurrent(VolUtil.parseDouble(qpifsArr[12]));
									data.setOutputLoadPercentR(VolUtil.parseInt(qpifsArr[13]));
									data.setAcOutputCurrent(VolUtil.parseDouble(qpifsArr[14]));
									data.setAcOutputVoltageR(VolUtil.parseDouble(qpifsArr[15]));
									data.setAcOutputFrequency(VolUtil.parseDouble(qpifsArr[16]));
									data.setBatteryVoltage(VolUtil.parseDouble(qpifsArr[17]));
									data.setMaxTemperature(VolUtil.parseDouble(qpifsArr[18]));
									String runStatus=new String(qpifsArr[19]);
									data.setRunStatus(runStatus);
									//=====Fault Handler=====//
									FaultHandler.doFaultEvent(this.getProtocol().getModelNum(), faultstr, data.getProdid(), data.getSerialno(), data);
									
								}
								// The fault text is stored whenever a QPIHF reply is accepted,
								// including kinds outside 1 to 20.
								workinfo.setFaultInfo(faultstr);
							}
						}
					}
					else//has more fault, query its record with QPIHF<id>
					{
						// When the status is not "00", the record for the reported id is fetched
						// on every poll without comparing against _faultID, so the same record can
						// be sent to FaultHandler repeatedly.
						String qpihf=handler.excuteCommand("QPIHF"+faultID, true);
						if (!"".equals(qpihf) && !qpihf.equals("(NAK") && !qpihf.startsWith("(00") )
						{
							// Recorded here too, so a later poll with status "00" and this same id
							// skips the fetch.
							_faultID=faultID;
							String[] qpifsArr=qpihf.split(" ");
							String faultstr=qpifsArr[0].substring(1);
							int kind=VolUtil.parseInt(faultstr);
							if (kind>0 &&kind<21)
							{
								DataBeforeFault data=new DataBeforeFault();
								String timeStr=qpifsArr[1];
								data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
								data.setProdid("P15");
								data.setSerialno(this.getProtocol().getSerialNo());
								data.setPvInputVoltage1(VolUtil.parseDouble(qpifsArr[2]));
								data.setPvInputCurrent1(VolUtil.parseDouble(qpifsArr[3]));
								data.setPvInputVoltage2(VolUtil.parseDouble(qpifsArr[4]));
								data.setPvInputCurrent2(VolUtil.parseDouble(qpifsArr[5]));
								data.setPvInputVoltage3(VolUtil.parseDouble(qpifsArr[6]));
								data.setPvInputCurrent3(VolUtil.parseDouble(qpifsArr[7]));
								data.setInverterVoltage(VolUtil.parseDouble(qpifsArr[8]));
								data.setInverterCurrent(VolUtil.parseDouble(qpifsArr[9]));
								data.setGridVoltageR(VolUtil.parseDouble(qpifsArr[10]));
								data.setGridFrequency(VolUtil.parseDouble(qpifsArr[11]));
								data.setGridCurrent(VolUtil.parseDouble(qpifsArr[12]));
								data.setOutputLoadPercentR(VolUtil.parseInt(qpifsArr[13]));
								data.setAcOutputCurrent(VolUtil.parseDouble(qpifsArr[14]));
								data.setAcOutputVoltageR(VolUtil.parseDouble(qpifsArr[15]));
								data.setAcOutputFrequency(VolUtil.parseDouble(qpifsArr[16]));
								data.setBatteryVoltage(VolUtil.parseDouble(qpifsArr[17]));
								data.setMaxTemperature(VolUtil.parseDouble(qpifsArr[18]));
								String runStatus=new String(qpifsArr[19]);
								data.setRunStatus(runStatus);
								//=====Fault Handler=====//
								FaultHandler.doFaultEvent(this.getProtocol().getModelNum(), faultstr, data.getProdid(), data.getSerialno(), data);
								
							}else
								logger.info("Fault:"+kind);
							
							// The same rule as the "00" branch: an accepted reply always updates
							// the fault text.
							workinfo.setFaultInfo(faultstr);
						}
					}
				}
			}else
			{
				//Fault
				if (hasFault)
				{
					// hasFault is the value just read from QPIWS in this poll, or the value left
					// from an earlier poll when this poll's QPIWS reply was unusable.
					String qpifs=handler.excuteCommand("QPIFS", true);
					// Besides empty and NAK, a bare "(OK" reply is also treated as having no
					// record to parse.
					if (!"".equals(qpifs) && !qpifs.equals("(NAK") && !qpifs.equals("(OK"))
					{
						String[] qpifsArr=qpifs.split(" ");
						String faultstr=qpifsArr[0].substring(1);

						int kind=VolUtil.parseInt(faultstr);
						// This branch passes the workinfo product id and serial to FaultHandler
						// instead of the copies set on the DataBeforeFault; both hold "P15" and
						// the protocol's serial.
						if (kind>0 &&kind<21)
						{
							DataBeforeFault data=new DataBeforeFault();
							String timeStr=qpifsArr[1];
							data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
							data.setProdid("P15");
							data.setSerialno(this.getProtocol().getSerialNo());
							data.setPvInputVoltage1(VolUtil.parseDouble(qpifsArr[2]));
							data.setPvInputCurrent1(VolUtil.parseDouble(qpifsArr[3]));
							data.setPvInputVoltage2(VolUtil.parseDouble(qpifsArr[4]));
							data.setPvInputCurrent2(VolUtil.parseDouble(qpifsArr[5]));
							data.setPvInputVoltage3(VolUtil.parseDouble(qpifsArr[6]));
							data.setPvInputCurrent3(VolUtil.parseDouble(qpifsArr[7]));
							data.setInverterVoltage(VolUtil.parseDouble(qpifsArr[8]));
							data.setInverterCurrent(VolUtil.parseDouble(qpifsArr[9]));
							data.setGridVoltageR(VolUtil.parseDouble(qpifsArr[10]));
							data.setGridFrequency(VolUtil.parseDouble(qpifsArr[11]));
							data.setGridCurrent(VolUtil.parseDouble(qpifsArr[12]));
							data.setOutputLoadPercentR(VolUtil.parseInt(qpifsArr[13]));
							data.setAcOutputCurrent(VolUtil.parseDouble(qpifsArr[14]));
							data.setAcOutputVoltageR(VolUtil.parseDouble(qpifsArr[15]));
							data.setAcOutputFrequency(VolUtil.parseDouble(qpifsArr[16]));
							data.setBatteryVoltage(VolUtil.parseDouble(qpifsArr[17]));
							data.setMaxTemperature(VolUtil.parseDouble(qpifsArr[18]));
							String runStatus=new String(qpifsArr[19]);
							data.setRunStatus(runStatus);
							//=====Fault Handler=====//
							FaultHandler.doFaultEvent(this.getProtocol().getModelNum(), faultstr, workinfo.getProdid(),
									workinfo.getSerialno(), data);
							
						}else
							logger.info("Fault:"+kind);
						
						workinfo.setFaultInfo(faultstr);
					}
				}
			}
			// Reached only when nothing above threw, so one clean poll resets the counter that
			// failed polls raise.
			reconnectTimes=0;
		}catch(Exception e)
		{
			result=false;
			e.printStackTrace();
			// Clearing the bean on failure keeps readers from showing half-updated values from a
			// poll that broke partway through.
			workinfo.clear();
			this.reconnectTimes++;
		}
		return result;
	}
	/**
	 * Reads rating, mode and live measurements into "workinfo". Unlike pollQueryStatus, a failure
	 * inside the try returns false without clearing the bean or counting a reconnect, so fields
	 * parsed before the error stay set.
	 */
	public boolean pollQuery() 
	{	
		if (!super.pollQuery())
		{
			this.reconnectTimes++;
			return false;
		}
		boolean result=true;
		
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
			return false;
		WorkInfo workInfo=(WorkInfo)getBeanBag().getBean("workinfo");
		try
		{
			workInfo.setProdid("P15");
			workInfo.setSerialno(handler.getSerialNo());
			if (currenttime!=null)
			{
				workInfo.setCurrentTime(this.currenttime.getTime());
			}

			// Falls back to 2 tracks when QPIRI gives no usable reply. The protocol is updated
			// either way, so it never keeps a count from an earlier poll.
			int mpptTrackNumber=2;
			//QPIRI
			String qpiriStr=handler.excuteCommand("QPIRI", true);
			// A reply equal to the command text itself is rejected too. The null check here is
			// what keeps a null reply from reaching split.
			if (qpiriStr!=null && !"".equals(qpiriStr) && !qpiriStr.equals("QPIRI") && !qpiriStr.equals("(NAK") )
			{
				String[] arr=qpiriStr.split(" ");
				// Integer.parseInt throws on a non-numeric field, and because this is the first
				// parse, the mode and measurements below are then skipped for this poll.
				mpptTrackNumber=Integer.parseInt(arr[7]);
			}		
			this.getProtocol().setMpptTrackNumber(mpptTrackNumber);

			
			//Work Mode
			String qmodStrs=handler.excuteCommand("QMOD", true);
			if (!"".equals(qmodStrs) && !qmodStrs.equals("(NAK"))
			{
				String qmodStr=qmodStrs.substring(1);
				// Any mode letter not listed below, including an empty remainder, is shown as
				// "Standby".
				String workMode="Standby";
				if (qmodStr.equals("P"))
				{
					workMode="Power On";
				}else if (qmodStr.equals("S"))
				{
					workMode="Standby";
				}else if (qmodStr.equals("Y"))
				{
					workMode="Bypass";
				}else if (qmodStr.equals("L"))
				{
					workMode="Line";
				}else if (qmodStr.equals("F"))
				{
					workMode="Fault";
				}else if (qmodStr.equals("D"))
				{
					workMode="Shutdown";
				}
				else if (qmodStr.equals("G"))
				{
					workMode="Grid";
				}
				
				workInfo.setWorkMode(workMode);
			}		
		
			//Current information
			String qpigsStr=handler.excuteCommand("QPIGS", true);
			if (!"".equals(qpigsStr) && !qpigsStr.equals("(NAK"))
			{
				// Fields 4 through 13 of QPIGS are not read here; only 0 to 3 and 14 to 20 are
				// used.
				String[] qpigsArr=qpigsStr.split(" ");
				//Grid Voltage R
				double gridVoltageR=VolUtil.parseDouble(qpigsArr[0].substring(1));
				workInfo.setGridVoltageR(gridVoltageR);
				//Grid Power R
				String gridPowerRStr=qpigsArr[1];
				int gridPowerR=0;
				// The power and current fields carry a sign character first: '0' means positive
				// and anything else negative. For example "01500" gives 1500 and "11500" gives
				// -1500.
				if (gridPowerRStr.charAt(0)=='0')//Positive
				{
					gridPowerR=VolUtil.parseInt(gridPowerRStr.substring(1));
				}else//negative
				{
					gridPowerR=-VolUtil.parseInt(gridPowerRStr.substring(1));
				}
				workInfo.setGridPowerR(gridPowerR);
				//Grid Frequency
				double gridFrequency=VolUtil.parseDouble(qpigsArr[2]);
				workInfo.setGridFrequency(gridFrequency);
				//Grid Current R
				String gridCurrentRStr=qpigsArr[3];
				double gridCurrentR=0;
				if (gridCurrentRStr.charAt(0)=='0')//Positive
				{
					gridCurrentR=VolUtil.parseDouble(gridCurrentRStr.substring(1));
				}else//negative
				{
					gridCurrentR=-VolUtil.parseDouble(gridCurrentRStr.substring(1));
				}
				workInfo.setGridCurrentR(gridCurrentR);
				//pv mppt1 Input Power
				int pvInputPower1=VolUtil.parseInt(qpigsArr[14]);
				// MPPT input powers come from fields 14, 15 and 16 and voltages from 17, 18 and
				// 19. All three are stored even when the track count set above is 2.
				workInfo.setPvInputPower1(pvInputPower1);
				//pv mppt2 Input Power
				int pvInputPower2=VolUtil.parseInt(qpigsArr[15]);
				workInfo.setPvInputPower2(pvInputPower2);
				//pv mppt3 Input Power
				int pvInputPower3=VolUtil.parseInt(qpigsArr[16]);
				workInfo.setPvInputPower3(pvInputPower3);
				//Input Voltage1
				double pvInputVoltage1=VolUtil.parseDouble(qpigsArr[17]);
				workInfo.setPvInputVoltage1(pvInputVoltage1);
				//Input Voltage2
				double pvInputVoltage2=VolUtil.parseDouble(qpigsArr[18]);
				workInfo.setPvInputVoltage2(pvInputVoltage2);
				//Input Voltage3
				double pvInputVoltage3=VolUtil.parseDouble(qpigsArr[19]);
				workInfo.setPvInputVoltage3(pvInputVoltage3);
				//Max DC/AC Temperature
				double maxTemperature=VolUtil.parseDouble(qpigsArr[20]);
				workInfo.setMaxTemperature(maxTemperature);
			}
			String qpvipv=handler.excuteCommand("QPVIPV", true);
			if (!"".equals(qpvipv) && !qpvipv.equals("(NAK"))
			{
				String[] qpvipvStr=qpvipv.split(" ");
				//Lowest limited pv input voltage
				int lowestLimtInputV=VolUtil.parseInt(qpvipvStr[1]);
				// Only the second QPVIPV field, the lower limit, goes to workinfo; queryConfigData
				// stores both fields into configdata.
				workInfo.setLowestLimtInputV(lowestLimtInputV);
			}
			
			
		}catch (Exception ex)
		{
			// The exception is dropped without a trace, and the caller sees only the false result.
			result=false;
		}
		return result;
	}
	
	/**
	 * Fills "machineinfo" from version, model and rating replies, and uploads the energy start
	 * time. Each reply is stored as soon as it is parsed, so a throw partway leaves the earlier
	 * fields set and returns false.
	 */
	public boolean queryMachineInfo() 
	{	
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return false;
		}
		
		boolean result=true;
		MachineInfo machineInfo=(MachineInfo)getBeanBag().getBean("machineinfo");
		try
		{
			//Main MCU Firmware Version
			String mainFirmwareVersion=handler.excuteCommand("QVFW", true);
			if (!"".equals(mainFirmwareVersion) && !mainFirmwareVersion.equals("(NAK"))
			{
				// The version is whatever follows the first 7 characters of the QVFW reply; a
				// reply of 7 characters or fewer makes substring throw and ends the method.
				machineInfo.setMainFirmwareVersion(mainFirmwareVersion.substring(7));
			}
			//Slave MCU Firmware Version
			String slaveFirmwareVersion=handler.excuteCommand("QVFW2", true);
			if (!"".equals(slaveFirmwareVersion) && !slaveFirmwareVersion.equals("(NAK"))
			{
				// The same as above for QVFW2, keeping what follows the first 8 characters.
				machineInfo.setSlaveFirmwareVersion(slaveFirmwareVersion.substring(8));
			}
			//QMD
			String qmdStr=handler.excuteCommand("QMD", true);
			if (!"".equals(qmdStr) && !qmdStr.equals("(NAK"))
			{
				// QMD field 0 is skipped, and fields 1 through 5 give the VA rating, power factor,
				// phase text and nominal input and output voltages.
				String[] deviceMode=qmdStr.split(" ");
				//Output rate VA
				String outputVAStr=deviceMode[1];
				// When the VA field holds '#', only the text after the last '#' is parsed, so
				// "a#b#5000" yields 5000.
				if (outputVAStr.indexOf("#")!=-1)
				{
					outputVAStr=outputVAStr.substring(outputVAStr.lastIndexOf("#")+1);
				}
				double outputRateVA=VolUtil.parseDouble(outputVAStr);
				//Output power factor
				double outputPowerFactor=VolUtil.parseDouble(deviceMode[2]);
				//Phase for Input and Output
				String ioPhase=deviceMode[3];
				//Nominal input voltage
				double nominalInputVoltage=VolUtil.parseDouble(deviceMode[4]);
				//Nominal output voltage
				double nominalOutputVoltage=VolUtil.parseDouble(deviceMode[5]);
				
				machineInfo.setOutputRateVA(outputRateVA);
				machineInfo.setOutputPowerFactor(outputPowerFactor);
				machineInfo.setIoPhase(ioPhase);
				machineInfo.setNominalInputVoltage(nominalInputVoltage);
				machineInfo.setNominalOutputVoltage(nominalOutputVoltage);
			}
			
			//QPIRI
			String qpiriStr=handler.excuteCommand("QPIRI", true);
			if (!"".equals(qpiriStr) && !qpiriStr.equals("(NAK"))
			{
				// Only QPIRI fields 0, 1, 2, 5, 7, 8 and 9 are read. Field 0 still carries the
				// leading "(", which is removed before parsing.
				String[] ratingInfo=qpiriStr.split(" ");
				//Grid rating voltage
				double gridRatingVoltage=VolUtil.parseDouble(ratingInfo[0].substring(1));
				//Grid rating frequency
				double gridRatingFrequency=VolUtil.parseDouble(ratingInfo[1]);
				//Grid rating current
				double gridRatingCurrent=VolUtil.parseDouble(ratingInfo[2]);
										
				//Per MPPT rating current
				double perMPPTRatingCurrent=VolUtil.parseDouble(ratingInfo[5]);
	
				//MPPT number
				int mpptTrackNumber=VolUtil.parseInt(ratingInfo[7]);
				
				//machine type
				String machineTypeStr=ratingInfo[8]; //Grid tie:"00",		Stand alone:"01", and Hybrid:"10".
				String topologyStr=ratingInfo[9];
				
				machineInfo.setGridRatingVoltage(gridRatingVoltage);
				machineInfo.setGridRatingFrequency(gridRatingFrequency);
				machineInfo.setGridRatingCurrent(gridRatingCurrent);
				machineInfo.setPerMPPTRatingCurrent(perMPPTRatingCurrent);
				machineInfo.setMpptTrackNumber(mpptTrackNumber);
				// Codes other than the three listed leave the type as an empty string, while the
				// protocol still receives the raw code through setModelType.
				String machineType="";
				if (machineTypeStr.equals("00"))
				{
					machineType="Grid tie";
				}else if (machineTypeStr.equals("01"))
				{
					machineType="Stand alone";
				}else if (machineTypeStr.equals("10"))
				{
					machineType="Hybrid";
				}
				machineInfo.setMachineType(machineType);
				this.getProtocol().setModelType(machineTypeStr);
				
				// Any topology code other than "0" or "1" is stored as an empty string.
				String topology="";
				if (topologyStr.equals("0"))
				{
					topology="transformerless";
				}else if (topologyStr.equals("1"))
				{
					topology="transformer";
				}
				machineInfo.setTopology(topology);
			}
			
			//QFET
			String qfetStr=handler.excuteCommand("QFET", true);
			if (!"".equals(qfetStr) && !qfetStr.equals("(NAK"))
			{
				// QFET gives "(" plus a yyyyMMddHH time. A null parse result leaves enerystarttime
				// as it was and skips the upload.
				Date date=DateUtils.parseDate(qfetStr.substring(1), "yyyyMMddHH");
				if (date!=null)
				{
					this.enerystarttime=Calendar.getInstance();
					this.enerystarttime.setTime(date);
					
					//upload enerystarttime to webservice
					WebServices web=new WebServices();
					// A failed upload makes the method return false even though every bean field
					// has been filled.
					if (!web.doEnergyBeginDate(this.getProtocol().getProtocolID(),
							this.getProtocol().getSerialNo(),this.enerystarttime))
					{
						result=false;
					}					
				}
			}
			
		}catch(Exception e)
		{
			// Any exception only makes the method return false; nothing is printed.
			result=false;
		}
		return result;
	}
	
	/**
	 * Fills the "capability" bean from two independent replies. A QFLAG failure makes the result
	 * false, while a QPDG failure is ignored and leaves that flag unchanged.
	 */
	public boolean queryCapability() 
	{	
		boolean result=true;
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return false;
		}
		Capability capability=(Capability)getBeanBag().getBean("capability");

		//QFLAG
		try
		{
			// The raw reply is printed to standard output on every call, NAK and empty replies
			// included.
			String qflagStr=handler.excuteCommand("QFLAG", true);
			System.out.println("qflagStr="+qflagStr);
			
			if (!"".equals(qflagStr) && !qflagStr.equals("(NAK")) 
			{
				// Only the letters between the first 'E' and the first 'D' count as present;
				// "(EapDb" gives "Eap", so both flags are true. If 'D' comes before 'E' or either
				// is missing, substring throws and both flags keep their old values.
				String before=qflagStr.substring(qflagStr.indexOf("E"),qflagStr.indexOf("D"));
				//Buzzer On Or Off
				int indexA=before.indexOf('a');
				if (indexA!=-1)
				{
					capability.setCapableA(true);
				}
				else
				{
					capability.setCapableA(false);
				}
				//Power Saving
				int indexP=before.indexOf('p');
				if (indexP!=-1)
				{
					capability.setCapableP(true);
				}
				else
				{
					capability.setCapableP(false);
				}
			}
		}catch (Exception e)
		{
			result=false;
			System.err.println(e.getMessage());
		}
		
		try
		{
			String qpdgStr=handler.excuteCommand("QPDG", true);
			if (!"".equals(qpdgStr) && !qpdgStr.equals("(NAK"))
			{
				// The text after "(" is trimmed, and exactly "1" enables the flag; any other text
				// disables it.
				String capabelePDG=qpdgStr.substring(1).trim();
				if (capabelePDG.equals("1"))
				{
					capability.setCapabelePDG(true);
				}else
					capability.setCapabelePDG(false);
			}
		}catch(Exception ex)
		{
			
		}
		
		// True unless the QFLAG block threw, even when both replies were NAK and nothing was
		// updated.
		return result;
	}

	/**
	 * Returns the device clock as a Calendar in the default time zone, or null for a null handler,
	 * an unusable reply, a wrong length, a parse failure or any exception.
	 */
	public Calendar queryCurrentTime() 
	{
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return null;
		}
		
		try
		{
			Calendar ca=null;
			String timeStr=handler.excuteCommand("QT", true);
			if ("".equals(timeStr) || timeStr.equals("(NAK"))
			{
				return null;
			}
			// A usable reply is "(" followed by the 14 digits of yyyyMMddHHmmss, which makes 15
			// characters after trimming.
			if (timeStr.trim().length()!=15)
			{
				return null;
			}
			// When parseDate returns null, ca stays null and null is returned with no trace
			// printed.
			Date date=DateUtils.parseDate(timeStr.substring(1), "yyyyMMddHHmmss");
			if (date!=null)
			{
				ca=Calendar.getInstance();
				ca.setTime(date);
			}
			return ca;
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Returns one day's energy for the date of trandate, or throws, since this method has no value
	 * to signal failure with.
	 */
	public double queryEnergyDay(Calendar trandate) throws Exception 
	{
		synchronized(query_day)
		{
			double energyDay=0;
			IComUSBHandler handler=(IComUSBHandler)this.getHandler();
			if (handler==null)
			{
				throw new Exception("handler is null");
			}
			
			// Formatting works on a clone, so the caller's Calendar is never changed here.
			Calendar calendar=(Calendar)trandate.clone();
			String value=DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd");
			// The command is "QED", then the 8 date digits, then the getValidate result for that
			// prefix, so the value covers the whole command text before it.
			String validate=getValidate("QED"+value);
			String qedStr=handler.excuteCommand("QED"+value+validate, true);
	
	
			// Exactly 7 characters are accepted: "(" plus 6 characters of value, which go to
			// parseDoubleV. Any other length throws.
			if (qedStr==null || "".equals(qedStr) || qedStr.equals("(NAK") || qedStr.length() != 7)
			{
				throw new Exception("query day energy error");
			}
			
			String qedValue=qedStr.substring(1);
			energyDay=parseDoubleV(qedValue);
			return energyDay;
		}
	}

	/**
	 * Returns the energy for one hour of trandate's date, or throws. The hour is sent as given,
	 * with no range check.
	 */
	public double queryEnergyHour(Calendar trandate, int hour) throws Exception 
	{
		synchronized(query_hour)
		{
			double energyHour=0;
			IComUSBHandler handler=(IComUSBHandler)this.getHandler();
			if (handler==null)
			{
				throw new Exception("handler is null");
			}
			
			Calendar calendar=(Calendar)trandate.clone();
			String hourStr=String.valueOf(hour);
			// Single-digit hours are padded with '0', so 7 becomes "07" and the command carries 8
			// date digits and then "07". A negative hour such as -1 is already two characters and
			// is sent as "-1".
			hourStr=hourStr.length()<2?"0"+hour:hourStr+"";
			String value=DateUtils.getFormatDate(calendar.getTime(), "yyyyMMdd")+""+hourStr;
			String validate=getValidate("QEH"+value);
			String qehStr=handler.excuteCommand("QEH"+value+validate, true);
	
	
			// A valid reply is "(" plus 5 value characters, 6 in all.
			if (qehStr==null || "".equals(qehStr) || qehStr.equals("(NAK") || qehStr.length() != 6)
			{
				throw new Exception("query hour energy error");
			}
			
			String qehValue=qehStr.substring(1);
			energyHour=parseDoubleV(qehValue);
			
			return energyHour;
		}
	}

	/**
	 * Returns one month's energy, or throws. The year is sent as its decimal digits with no
	 * padding.
	 */
	public double queryEnergyMonth(int year, int month) throws Exception 
	{
		synchronized(query_month)
		{
			double energyMonth=0;
			IComUSBHandler handler=(IComUSBHandler)this.getHandler();
			if (handler==null)
			{
				throw new Exception("handler is null");
			}
			
			String monthStr=String.valueOf(month);
			// Months 1 to 9 are padded to two digits, so month 3 becomes "03". A 4-digit year then
			// gives a 6-character value after "QEM".
			monthStr=monthStr.length()<2?"0"+month:month+"";
			String value=year+""+monthStr;
			String validate=getValidate("QEM"+value);
			String qemStr=handler.excuteCommand("QEM"+value+validate, true);
			// A valid reply is "(" plus 7 value characters, 8 in all.
			if (qemStr==null || "".equals(qemStr) || qemStr.equals("(NAK") || qemStr.length() != 8)
			{
				throw new Exception("query month energy error");
			}
			
			String qemValue=qemStr.substring(1);
			energyMonth=parseDoubleV(qemValue);
			
			return energyMonth;
		}
	}

	/**
	 * Returns one year's energy, or throws. The value is just the year's decimal digits.
	 */
	public double queryEnergyYear(int year) throws Exception 
	{
		synchronized(query_year)
		{
			double energyYear=0;
			IComUSBHandler handler=(IComUSBHandler)this.getHandler();
			if (handler==null)
			{
				throw new Exception("handler is null");
			}
			
			String value=year+"";
			String validate=getValidate("QEY"+value);
			String qeyStr=handler.excuteCommand("QEY"+value+validate, true);
	
			// A valid reply is "(" plus 8 value characters, 9 in all.
			if (qeyStr==null || "".equals(qeyStr) || qeyStr.equals("(NAK") || qeyStr.length() != 9)
			{
				throw new Exception("query year energy error");
			}
			
			String qeyValue=qeyStr.substring(1);
			energyYear=parseDoubleV(qeyValue);
			
		return energyYear;
		}
	}

	/**
	 * Fills "configdata" with grid, PV and MPPT ranges and current settings. Before the inner
	 * power-setting block, any exception returns false and skips every later query, leaving some
	 * fields updated and others not.
	 */
	public boolean queryConfigData() 
	{
		boolean result=true;
		try
		{
			ConfigData configdata=(ConfigData)getBeanBag().getBean("configdata");
			IComUSBHandler handler=(IComUSBHandler)this.getHandler();
			if (handler==null)
			{
				throw new Exception("handler is null");
			}

			// The range source depends on the cached firmware version. A version of 0.9 or newer
			// reads the ranges from the device, and older versions get the fixed values in the
			// else branch.
			if (getFWVersion()>=0.9f)
			{
				//QVFTR
				String qvftrStr=handler.excuteCommand("QVFTR", true);
				if (!"".equals(qvftrStr) && !qvftrStr.equals("(NAK"))
				{
					// QVFTR fields 0 to 9 hold the voltage, frequency and wait-time bounds, fields
					// 10 to 13 are not read, and 14 to 21 hold the PV and MPPT bounds.
					String[] queryQvftrStr=qvftrStr.split(" ");
					// Grid High Range
					//Grid High Upper Voltage
					double maxGridOutputHighV=VolUtil.parseDouble(queryQvftrStr[0].substring(1));
					double minGridOutputHighV=VolUtil.parseDouble(queryQvftrStr[1]);
					double maxGridOutputLowV=VolUtil.parseDouble(queryQvftrStr[2]);
					double minGridOutputLowV=VolUtil.parseDouble(queryQvftrStr[3]);
					//Grid High Around Voltage
					configdata.setMaxGridOutputHighV(maxGridOutputHighV);
					configdata.setMinGridOutputHighV(minGridOutputHighV);
					//Grid Low Around Voltage
					configdata.setMaxGridOutputLowV(maxGridOutputLowV);
					configdata.setMinGridOutputLowV(minGridOutputLowV);
					//Grid Frequency
					double maxGridOutputHighF=VolUtil.parseDouble(queryQvftrStr[4]);
					double minGridOutputHighF=VolUtil.parseDouble(queryQvftrStr[5]);
					double maxGridOutputLowF=VolUtil.parseDouble(queryQvftrStr[6]);
					double minGridOutputLowF=VolUtil.parseDouble(queryQvftrStr[7]);
					configdata.setMaxGridOutputHighF(maxGridOutputHighF);
					configdata.setMinGridOutputHighF(minGridOutputHighF);
					configdata.setMaxGridOutputLowF(maxGridOutputLowF);
					configdata.setMinGridOutputLowF(minGridOutputLowF);
					 //Grid Recovery Time(s)
					int maxWaittime=VolUtil.parseInt(queryQvftrStr[8]);
					int minWaittime=VolUtil.parseInt(queryQvftrStr[9]);
					configdata.setMaxGridWaitTime(maxWaittime);
					configdata.setMinGridWaitTime(minWaittime);
					
					// Fields 14 to 21 are parsed inside their own try, so a shorter reply does not
					// fail the method; the PV and MPPT bounds fall back to constants instead.
					try
					{
						int maxPvInputHighV = Integer.parseInt(queryQvftrStr[14]);
						int minPvInputHighV = Integer.parseInt(queryQvftrStr[15]);
						int maxPvInputLowV = Integer.parseInt(queryQvftrStr[16]);
						int minPvInputLowV = Integer.parseInt(queryQvftrStr[17]);
						int maxMpptHighV = Integer.parseInt(queryQvftrStr[18]);
						int minMpptHighV = Integer.parseInt(queryQvftrStr[19]);
						int maxMpptLowV = Integer.parseInt(queryQvftrStr[20]);
						int minMpptLowV = Integer.parseInt(queryQvftrStr[21]);
						
						configdata.setMaxPvInputHighV(maxPvInputHighV);
						configdata.setMinPvInputHighV(minPvInputHighV);
						configdata.setMaxPvInputLowV(maxPvInputLowV);
						configdata.setMinPvInputLowV(minPvInputLowV);
						
						configdata.setMaxMpptHighV(maxMpptHighV);
						configdata.setMinMpptHighV(minMpptHighV);
						configdata.setMaxMpptLowV(maxMpptLowV);
						configdata.setMinMpptLowV(minMpptLowV);
					}catch(Exception ex)
					{
						// These fallbacks are the same eight values the pre-0.9 branch sets, so
						// both paths give identical PV and MPPT limits when the device cannot
						// supply them.
						configdata.setMaxPvInputHighV(550);
						configdata.setMinPvInputHighV(450);
						configdata.setMaxPvInputLowV(200);
						configdata.setMinPvInputLowV(90);
						
						configdata.setMaxMpptHighV(450);
						configdata.setMinMpptHighV(400);
						configdata.setMaxMpptLowV(200);
						configdata.setMinMpptLowV(110);
					}
				}
			}else
			{
				//QPIRI
				String queryFrequency=handler.excuteCommand("QPIRI", true);
				// The nominal frequency from QPIRI field 1 chooses the frequency bounds. Only
				// exactly 50 or 60 sets them; any other value leaves the frequency bounds as they
				// were.
				if (!"".equals(queryFrequency) && !queryFrequency.equals("(NAK"))
				{
					String[] queryFrequencyStr=queryFrequency.split(" ");
					double frequency=VolUtil.parseDouble(queryFrequencyStr[1]);
					if(frequency==50)
					{
						configdata.setMinGridOutputLowF(45);
						configdata.setMaxGridOutputLowF(49.8);
						configdata.setMinGridOutputHighF(50.2);
						configdata.setMaxGridOutputHighF(54.8);
					}else if(frequency==60)
					{
						configdata.setMinGridOutputLowF(55);
						configdata.setMaxGridOutputLowF(59.8);
						configdata.setMinGridOutputHighF(60.2);
						configdata.setMaxGridOutputHighF(64.8);
					}
				}
				
				// The wait-time and voltage bounds for older firmware are set unconditionally,
				// even when the QPIRI reply was unusable.
				configdata.setMinGridWaitTime(5);  
				configdata.setMaxGridWaitTime(999);
				
				configdata.setMinGridOutputLowV(176);  
				configdata.setMaxGridOutputLowV(220);
				configdata.setMinGridOutputHighV(240);  
				configdata.setMaxGridOutputHighV(276);
				
				configdata.setMaxPvInputHighV(550);
				configdata.setMinPvInputHighV(450);
				configdata.setMaxPvInputLowV(200);
				configdata.setMinPvInputLowV(90);
				
				configdata.setMaxMpptHighV(450);
				configdata.setMinMpptHighV(400);
				configdata.setMaxMpptLowV(200);
				configdata.setMinMpptLowV(110);
			}
	
			//QGOV
			String qgov=handler.excuteCommand("QGOV", true);
			if (!"".equals(qgov) && !qgov.equals("(NAK"))
			{
				String[] qgovStr=qgov.split(" ");
				//Grid High Around Voltage
				double gridOutputHighV=VolUtil.parseDouble(qgovStr[0].substring(1));
				double gridOutputLowV=VolUtil.parseDouble(qgovStr[1]);
	
				configdata.setGridOutputHighV(gridOutputHighV);
				configdata.setGridOutputLowV(gridOutputLowV);
			}
			//QGOF
			String qgof=handler.excuteCommand("QGOF", true);
			if (!"".equals(qgof) && !qgof.equals("(NAK"))
			{
				String[] qgofStr=qgof.split(" ");
				//Grid High Around Frequency
				double gridOutputHighF=VolUtil.parseDouble(qgofStr[0].substring(1));
				double gridOutputLowF=VolUtil.parseDouble(qgofStr[1]);
	
				configdata.setGridOutputHighF(gridOutputHighF);
				configdata.setGridOutputLowF(gridOutputLowF);
			}
			
			//QFT
			String qftStr=handler.excuteCommand("QFT", true);
			if (!"".equals(qftStr) && !qftStr.equals("(NAK"))
			{
				int waitingTime=VolUtil.parseInt(qftStr.substring(1));
	
				configdata.setGridWaitTime(waitingTime);
			}
			
			//QMD
			String qmd=handler.excuteCommand("QMD", true);
			if (!"".equals(qmd) && !qmd.equals("(NAK"))
			{
				String[] deviceMode=qmd.split(" ");
				//Output rate VA
				String outputVAStr=deviceMode[1];
				if (outputVAStr.indexOf("#")!=-1)
				{
					outputVAStr=outputVAStr.substring(outputVAStr.lastIndexOf("#")+1);
				}
				// The same '#' handling as in queryMachineInfo, but parsed as an int. A rating of
				// 4600 is stored as a maximum of 5000, and any other rating is stored unchanged.
				int outputRateVA=VolUtil.parseInt(outputVAStr);
				configdata.setMinMaxOutputPower(0);
				if (outputRateVA==4600)
				{
					outputRateVA=5000;
				}
				configdata.setMaxMaxOutputPower(outputRateVA);
			}
			
			//QOPMP
			String qopmpStr=handler.excuteCommand("QOPMP", true);
			if (!"".equals(qopmpStr) && !qopmpStr.equals("(NAK"))
			{
				int maxOutputPower=VolUtil.parseInt(qopmpStr.substring(1));
				configdata.setMaxOutputPower(maxOutputPower);
			}
			
			//QPVIPV
			String qpvipv=handler.excuteCommand("QPVIPV", true);
			if (!"".equals(qpvipv) && !qpvipv.equals("(NAK"))
			{
				String[] qpvipvStr=qpvipv.split(" ");
				//Upper limited pv input voltage
				int upperLimitInputV=VolUtil.parseInt(qpvipvStr[0].substring(1));
				//Lowest limited pv input voltage
				int lowestLimtInputV=VolUtil.parseInt(qpvipvStr[1]);
				configdata.setPvInputLowV(lowestLimtInputV);
				configdata.setPvInputHighV(upperLimitInputV);
			}
			
			//QLST
			String qlstStr=handler.excuteCommand("QLST", true);
			if (!"".equals(qlstStr) && !qlstStr.equals("(NAK"))
			{
				String lcdSleepTime=qlstStr.substring(1);
				configdata.setLcdSleepTime(lcdSleepTime);
			}
	
			// The average high-voltage bounds are always the constants 235 to 265, whatever the
			// firmware; QGLTV supplies only the current values.
			configdata.setMaxGridAvgHighV(265);
			configdata.setMinGridAvgHighV(235);
			//QGLTV
			String qgltv=handler.excuteCommand("QGLTV", true);
			if (!"".equals(qgltv) && !qgltv.equals("(NAK"))
			{
				String[] qgltvStr=qgltv.split(" ");
				int gridInputAverageHighV=VolUtil.parseInt(qgltvStr[0].substring(1));
				int gridInputAverageLowV=VolUtil.parseInt(qgltvStr[1]);
				
				configdata.setGridAvgHighV(gridInputAverageHighV);
				configdata.setGridAvgLowV(gridInputAverageLowV);
			}
			
			//QMPPTV
			String qmpptv=handler.excuteCommand("QMPPTV", true);
			if (!"".equals(qmpptv) && !qmpptv.equals("(NAK"))
			{
				String[] qmpptvStr=qmpptv.split(" ");
				int highVoltage=VolUtil.parseInt(qmpptvStr[0].substring(1));
				int lowVoltage=VolUtil.parseInt(qmpptvStr[1]);
				configdata.setMpptHighV(highVoltage);
				configdata.setMpptLowV(lowVoltage);
			}
			
			String queryQPIRI=handler.excuteCommand("QPIRI", true);
			if (!"".equals(queryQPIRI) && !queryQPIRI.equals("(NAK"))
			{
				String[] queryQPIRIStr=queryQPIRI.split(" ");
				
				int queryPVN=VolUtil.parseInt(queryQPIRIStr[7]);
				configdata.setPvnNumber(queryPVN);
			}
			
			// The four settings below are parsed without checking for empty or NAK replies.
			// Anything that throws ends this block silently, leaving later settings unset without
			// making the result false.
			try
			{
			//QOPF
			String queryQOPF=handler.excuteCommand("QOPF", true);
				int powerFactor=0;
				// Values above 100 are stored as negatives, so 105 becomes -5, which matches the
				// -99 to 100 range set just after.
				powerFactor=VolUtil.parseInt(queryQOPF.substring(1));
				if (powerFactor>100)
				{
					powerFactor=-(powerFactor-100);
				}
				configdata.setPowerFactor(powerFactor);
				configdata.setMinPowerFactor(-99);
				configdata.setMaxPowerFactor(100);
				
			//QPPS
			String queryQPPS=handler.excuteCommand("QPPS", true);
				configdata.setPowerPercent(VolUtil.parseInt(queryQPPS.substring(1)));
				configdata.setMinPowerPercent(10);
				configdata.setMaxPowerPercent(100);
			//QPPD
			String queryQPPD=handler.excuteCommand("QPPD", true);
				configdata.setPowerPFPercent(VolUtil.parseInt(queryQPPD.substring(1)));
				configdata.setMinPowerPFPercent(50);
				configdata.setMaxPowerPFPercent(100);
			//QPFL
			String queryQPFL=handler.excuteCommand("QPFL", true);
				int powerQPFL=0;
				powerQPFL=VolUtil.parseInt(queryQPFL.substring(1));
				// The same mapping as QOPF, so 195 becomes -95, inside the fixed -99 to -90 range
				// of this curve setting.
				if (powerQPFL>100)
				{
					powerQPFL=-(powerQPFL-100);
				}
				configdata.setPowerPFcurve(powerQPFL);
				configdata.setMinPowerPFcurve(-99);
				configdata.setMaxPowerPFcurve(-90);
			}catch(Exception ex)
			{
				
			}
		}catch(Exception e)
		{
			// Reached for a null handler too, since that case throws instead of returning.
			result=false;
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Refreshes only the local enerystarttime from QFET, without the web upload done in
	 * queryMachineInfo.
	 */
	public void queryEnergyBeginDate() 
	{
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return ;
		}
		
		try
		{
			String queryTime=handler.excuteCommand("QFET", true);
			// The trimmed length must be exactly 11: "(" plus the 10 digits of yyyyMMddHH.
			if (!"".equals(queryTime) && !queryTime.equals("(NAK")
					&&queryTime.trim().length()==11)
			{
				// "(" and yyyyMMddHH
				Date date=DateUtils.parseDate(queryTime.substring(1), "yyyyMMddHH");
				if (date!=null)
				{
					enerystarttime=Calendar.getInstance();
					enerystarttime.setTime(date);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Called repeatedly while a self-test runs. A first field of 0 marks the test as still
	 * running, and any other value ends it and publishes the result.
	 */
	public void querySelfTestResult() 
	{
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return ;
		}
		
		try
		{
			String qsts=handler.excuteCommand("QSTS", true);
			if (!"".equals(qsts) && !qsts.equals("(NAK"))
			{
				// Splits after dropping "(", so here field 0 is the status and fields 1 to 8 are
				// the limits and times stored below.
				String[] qstsStr=qsts.substring(1).split(" ");
				int resultValue=VolUtil.parseInt(qstsStr[0]);
			
				WorkInfo workinfo=(WorkInfo)getBeanBag().getBean("workinfo");
				if (resultValue!=0)
				{
					SelfTestResult result=(SelfTestResult)getBeanBag().getBean("selftestresult");
					// Only status 1 counts as a pass, and every other nonzero value is reported as
					// "FAIL".
					if (resultValue==1)
					{
						result.setResult("PASS");
					}else
						result.setResult("FAIL");
					MachineInfo machineinfo=(MachineInfo)getBeanBag().getBean("machineinfo");
					result.setModelName("Solar inverter");
					// The firmware text comes from "machineinfo", so it shows real versions only
					// after queryMachineInfo has filled them.
					result.setFwVersion(machineinfo.getMainFirmwareVersion()+"/"+machineinfo.getSlaveFirmwareVersion());
					
					result.setHighVoltage(VolUtil.parseDouble(qstsStr[1]));
					result.setLowVoltage(VolUtil.parseDouble(qstsStr[2]));
					result.setHighFrequency(VolUtil.parseDouble(qstsStr[3]));
					result.setLowFrequency(VolUtil.parseDouble(qstsStr[4]));
					result.setHighVoltageT(VolUtil.parseInt(qstsStr[5]));
					result.setLowVoltageT(VolUtil.parseInt(qstsStr[6]));
					result.setHighFrequencyT(VolUtil.parseInt(qstsStr[7]));
					result.setLowFrequencyT(VolUtil.parseInt(qstsStr[8]));
					// Both date and time use the inherited getCurrentTime. If it returns null this
					// throws before the event and dialog, the trace is printed, and polling
					// continues because the start flag stays set.
					result.setDateStr(DateUtils.getFormatDate(getCurrentTime().getTime(), 
							DateUtils.getDateFormat(true)));
					result.setTimeStr(DateUtils.getFormatDate(getCurrentTime().getTime(), "HH:mm"));
		
					// Event "3009" is raised once per finished test, since the start flag is
					// cleared immediately after.
					EventsHandler.handleEvent(this.getProtocol().getModelNum(),this.getProtocol().getProtocolID(),
							this.getProtocol().getSerialNo(), this.getCurrentTime().getTime(), "3009");
					// The dialog is shown before polling is switched off and before the testing
					// flag is cleared in the bean.
					showResultDialog();
					this.setStartQuerySelfTestResult(false);
					workinfo.setSelfTesting(false);
				}else
					workinfo.setSelfTesting(true);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the result dialog with a null owner, then re-enables the start button of
	 * RealControlJDialog15 when that static button exists. The button is enabled only after the
	 * dialog's constructor returns.
	 */
	private void showResultDialog()
	{
		new GridTestResultDialog(null,true);
		
		if (RealControlJDialog15.startButton!=null)
		{
			RealControlJDialog15.startButton.setEnabled(true);
		}
	}

	/**
	 * Fills "defaultdata" with the device's factory defaults. Any exception in the try returns
	 * false after printing the trace, and fields set before it stay set.
	 */
	public boolean queryDefaultData() 
	{
		DefaultData defaultData=(DefaultData)this.getBeanBag().getBean("defaultdata");
	
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return false;
		}
		
		boolean result=true;
		try
		{
			//QDI
			String qdiStr=handler.excuteCommand("QDI", true);
			if (!"".equals(qdiStr) && !qdiStr.equals("(NAK"))
			{
				// QDI fields 0 to 3 give the grid voltage and frequency defaults, 4 to 7 are not
				// read, and 8 to 14 give the PV, MPPT, power, average voltage and sleep-time
				// defaults.
				String[] qdiArr=qdiStr.split(" ");
				//Grid High Around Voltage
			    double gridOutputHighV=VolUtil.parseDouble(qdiArr[0].substring(1));
			    double gridOutputLowV=VolUtil.parseDouble(qdiArr[1]);
				//Grid Frequency
				double gridOutputHighF=VolUtil.parseDouble(qdiArr[2]);
				double gridOutputLowF=VolUtil.parseDouble(qdiArr[3]);
					
				//Solar PV1 Input Voltage
				int upperLimitInputV=VolUtil.parseInt(qdiArr[8]);
				int lowestLimitInputV=VolUtil.parseInt(qdiArr[9]);
				int mpptInputHighV=VolUtil.parseInt(qdiArr[10]);
				int mpptInputLowV=VolUtil.parseInt(qdiArr[11]);
				int maxoutputPower = VolUtil.parseInt(qdiArr[12]);	
				int  timeGridAverageHighV= VolUtil.parseInt(qdiArr[13]);
				int lcdSleepTime=VolUtil.parseInt(qdiArr[14]);
				defaultData.setHighGridV(gridOutputHighV);
				defaultData.setLowGridV(gridOutputLowV);
				defaultData.setHighGridF(gridOutputHighF);
				defaultData.setLowGridF(gridOutputLowF);
				defaultData.setPvInputHighV(upperLimitInputV);
				defaultData.setPvInputLowV(lowestLimitInputV);
				defaultData.setMppHighV(mpptInputHighV);
				defaultData.setMppLowV(mpptInputLowV);
				defaultData.setMaxoutputPower(maxoutputPower);
				defaultData.setGridAvgHighV(timeGridAverageHighV);
				// The sleep time is stored as the device value times 30, so 4 becomes "120".
				defaultData.setLcdSleepTime(String.valueOf(lcdSleepTime*30));
			}
			//QDI2
			if (this.getFWVersion()>=0.9f)
			{
				// Newer firmware reports the default grid wait time in QDI2 field 2; the older
				// path reads the current wait time from QFT.
				String qdi2Str=handler.excuteCommand("QDI2", true);
				if (!"".equals(qdi2Str) && !qdi2Str.equals("(NAK"))
				{
					String[] qdi2Arr=qdi2Str.split(" ");
					int gridwaittime=VolUtil.parseInt(qdi2Arr[2]);
					defaultData.setGridwaittime(gridwaittime);
				}
			}else
			{
				String qftStr=handler.excuteCommand("QFT", true);
				if (!"".equals(qftStr) && !qftStr.equals("(NAK"))
				{
					int gridwaittime=0;
					try
					{ 
						gridwaittime=Integer.parseInt(qftStr.substring(1));
					}catch(Exception ex){
			
						// A wait time that cannot be parsed falls back to 5, the same minimum
						// queryConfigData sets for older firmware.
						gridwaittime=5;
					}
		
					defaultData.setGridwaittime(gridwaittime);
				}
			}
		}catch (Exception e)
		{
			result=false;
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * True only when QDM answers "(002". Every other reply, a null handler and any exception give
	 * false.
	 */
	public boolean supportSelfTest() 
	{
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return false;
		}
		
		try
		{
			String qdmStr=handler.excuteCommand("QDM", true);
			if ("".equals(qdmStr) || qdmStr.equals("(NAK"))
			{
				return false;
			}
			qdmStr=qdmStr.substring(1);
			if (qdmStr.equals("002"))
			{
				return true;
			}
		}catch (Exception ex)
		{
			return false;
		}
		return false;
	}
	
	/**
	 * Returns the value cached by queryFWVersion and sends no command, so it reflects only the
	 * last successful query.
	 */
	public float getFWVersion() 
	{
		return _fwVersion;
	}

	/**
	 * Returns 0 when there is no handler or the reply is unusable, but leaves the cached
	 * _fwVersion unchanged in those cases.
	 */
	public float queryFWVersion() 
	{
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return 0;
		}
		String qsvfw2tr=handler.excuteCommand("QSVFW2", true);
		if (!"".equals(qsvfw2tr) && !qsvfw2tr.equals("(NAK"))
		{
			// The version is the text after the first 9 characters of the QSVFW2 reply. This
			// method has no try block, so a short reply or a parse exception reaches the caller.
			_fwVersion=VolUtil.parseFloat(qsvfw2tr.substring(9));
			return _fwVersion;
		}
		return 0;
	}

	public String getDeviceMode() 
	{
		return _deviceModel;
	}

	/**
	 * Caches the QDM reply without its "(" and pushes it to the protocol and the config bean.
	 * Returns true only when all three updates succeed.
	 */
	public boolean queryDeviceModel() 
	{
		IComUSBHandler handler=(IComUSBHandler)this.getHandler();
		if (handler==null)
		{
			return false;
		}
		
		try
		{
			String qdmStr=handler.excuteCommand("QDM", true);
			if ("".equals(qdmStr) || qdmStr.equals("(NAK"))
			{
				return false;
			}
			qdmStr=qdmStr.substring(1);
			_deviceModel=qdmStr;
			// The same model text goes to _deviceModel, the protocol and the ConfigData modelID,
			// so all three agree after a successful call.
			this.getProtocol().setDeviceModel(_deviceModel);
			ConfigData bean = (ConfigData)this.getBeanBag().getBean("configdata");
			bean.setModelID(_deviceModel);
			return true;
		}catch (Exception ex)
		{
		}
		return false;
	}

    /**
     * Always returns 0 and sends no command to the device.
     */
    public double queryEnergyTotal() {
        return 0;
    }

}
