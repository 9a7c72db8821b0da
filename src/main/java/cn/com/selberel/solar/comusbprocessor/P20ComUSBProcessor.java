/*
 * Polls an inverter over a command channel and folds its replies into the shared "workinfo" bean,
 * overriding the status poll inherited from P16ComUSBProcessor. pollQueryStatus sends QPIWS and
 * maps each flag character to a warning code, raising an event only when a code first appears and
 * dropping the code when its flag clears. It then sets line-loss, PV-loss, no-battery and overload
 * flags, compares the device clock with this host's clock, and reads fault detail. Firmware 0.3 or
 * newer goes through QPICF and QPIHF; older firmware sends QPIFS only while hasFault is set. Any
 * exception marks the poll failed, clears workinfo and counts a reconnect attempt, while a clean
 * pass resets that count.
 */
package cn.com.selberel.solar.comusbprocessor;

import cn.com.selberel.solar.communicate.IComUSBHandler;
import cn.com.selberel.solar.communicate.ICommunicateDevice;
import cn.com.selberel.solar.data.bean.DataBeforeFault;
import cn.com.selberel.solar.data.bean.WorkInfo;
import cn.com.selberel.solar.exception.EventsHandler;
import cn.com.selberel.solar.exception.FaultHandler;
import cn.com.selberel.solar.protocol.IProtocol;
import cn.com.selberel.solar.system.GlobalVariables;
import cn.com.selberel.solar.util.DateUtils;
import cn.com.selberel.solar.util.VolUtil;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class P20ComUSBProcessor extends P16ComUSBProcessor
{
  /**
   * Logger for this subclass, used only to record out-of-range fault codes on the older-firmware
   * path.
   */
  private Logger logger = Logger.getLogger(P20ComUSBProcessor.class);
  
  /**
   * Passes the communication device and protocol straight to the parent, which keeps them for
   * getHandler() and getProtocol().
   */
  public P20ComUSBProcessor(ICommunicateDevice handler, IProtocol protocol)
  {
    super(handler, protocol);
  }
  
  /**
   * Returns false without sending anything when currenttime has not been set or the handler is
   * missing. Otherwise it returns true unless some step throws. A reply of "" or "(NAK" skips its
   * whole block, so the stored warnings and flags stay as they were.
   */
  @Override
  public boolean pollQueryStatus()
  {
    if (this.currenttime == null) {
      return false;
    }
    boolean result = true;
    
    IComUSBHandler handler = (IComUSBHandler)getHandler();
    if (handler == null) {
      return false;
    }
    // The bean is fetched before the try block so the catch can clear it when a step fails.
    WorkInfo workinfo = (WorkInfo)getBeanBag().getBean("workinfo");
    try
    {
      workinfo.setProdid(getProtocol().getProtocolID());
      workinfo.setSerialno(getProtocol().getSerialNo());
      if (this.currenttime != null) {
        workinfo.setCurrentTime(this.currenttime.getTime());
      }
      // The second argument of excuteCommand is true for every command sent here.
      String qpiws = handler.excuteCommand("QPIWS", true);
      if ((!"".equals(qpiws)) && (!qpiws.equals("(NAK")))
      {
        // Drops the reply's first character, such as the '(' seen in "(NAK", so flag n sits at
        // index n. For example, "(1000..." gives "1000...", and index 0 is '1'.
        String qpiwsStr = qpiws.substring(1);
        // Flag 0 drives hasFault, which the older-firmware branch reads later to decide whether to
        // send QPIFS. If a later QPIWS reply is empty or NAK, hasFault keeps its value from the
        // last good reply.
        if (qpiwsStr.charAt(0) == '1') {
          this.hasFault = true;
        } else {
          this.hasFault = false;
        }
        // From here on, flag n for n from 1 to 13 maps to code "20nn", for example index 3 to
        // "2003". Each code is added and reported once, when it first appears. If the flag stays
        // '1' on two polls in a row, only one event is raised. The code is removed when the flag
        // reads anything other than '1'.
        if (qpiwsStr.charAt(1) == '1')
        {
          if (!workinfo.getWarnings().contains("2001"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2001");
            workinfo.addWarning("2001");
          }
        }
        else if (workinfo.getWarnings().contains("2001")) {
          workinfo.getWarnings().remove("2001");
        }
        if (qpiwsStr.charAt(2) == '1')
        {
          if (!workinfo.getWarnings().contains("2002"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2002");
            workinfo.addWarning("2002");
          }
        }
        else if (workinfo.getWarnings().contains("2002")) {
          workinfo.getWarnings().remove("2002");
        }
        if (qpiwsStr.charAt(3) == '1')
        {
          if (!workinfo.getWarnings().contains("2003"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2003");
            workinfo.addWarning("2003");
          }
        }
        else if (workinfo.getWarnings().contains("2003")) {
          workinfo.getWarnings().remove("2003");
        }
        if (qpiwsStr.charAt(4) == '1')
        {
          if (!workinfo.getWarnings().contains("2004"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2004");
            workinfo.addWarning("2004");
          }
        }
        else if (workinfo.getWarnings().contains("2004")) {
          workinfo.getWarnings().remove("2004");
        }
        if (qpiwsStr.charAt(5) == '1')
        {
          if (!workinfo.getWarnings().contains("2005"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2005");
            workinfo.addWarning("2005");
          }
        }
        else if (workinfo.getWarnings().contains("2005")) {
          workinfo.getWarnings().remove("2005");
        }
        if (qpiwsStr.charAt(6) == '1')
        {
          if (!workinfo.getWarnings().contains("2006"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2006");
            workinfo.addWarning("2006");
          }
        }
        else if (workinfo.getWarnings().contains("2006")) {
          workinfo.getWarnings().remove("2006");
        }
        if (qpiwsStr.charAt(7) == '1')
        {
          if (!workinfo.getWarnings().contains("2007"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2007");
            workinfo.addWarning("2007");
          }
        }
        else if (workinfo.getWarnings().contains("2007")) {
          workinfo.getWarnings().remove("2007");
        }
        // Code "2008" has two sources: flag 8 here and flag 25 further down. Inside this else
        // branch, flag 8 is already known not to be '1', so the code is dropped only when flag 10,
        // 9 or 7 is set. When all of flags 7 to 10 are clear, the block further down decides its
        // state instead.
        if (qpiwsStr.charAt(8) == '1')
        {
          if (!workinfo.getWarnings().contains("2008"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2008");
            workinfo.addWarning("2008");
          }
        }
        else if (((qpiwsStr.charAt(10) == '1') || (qpiwsStr.charAt(9) == '1') || (qpiwsStr.charAt(8) == '1') || (qpiwsStr.charAt(7) == '1')) && (workinfo.getWarnings().contains("2008"))) {
          workinfo.getWarnings().remove("2008");
        }
        if (qpiwsStr.charAt(9) == '1')
        {
          if (!workinfo.getWarnings().contains("2009"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2009");
            workinfo.addWarning("2009");
          }
        }
        else if (workinfo.getWarnings().contains("2009")) {
          workinfo.getWarnings().remove("2009");
        }
        // Code "2010" works like "2008": flag 10 sets it here, and flag 26 further down sets it
        // when flags 7 to 10 are all clear.
        if (qpiwsStr.charAt(10) == '1')
        {
          if (!workinfo.getWarnings().contains("2010"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2010");
            workinfo.addWarning("2010");
          }
        }
        else if (((qpiwsStr.charAt(10) == '1') || (qpiwsStr.charAt(9) == '1') || (qpiwsStr.charAt(8) == '1') || (qpiwsStr.charAt(7) == '1')) && (workinfo.getWarnings().contains("2010"))) {
          workinfo.getWarnings().remove("2010");
        }
        if (qpiwsStr.charAt(11) == '1')
        {
          if (!workinfo.getWarnings().contains("2011"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2011");
            workinfo.addWarning("2011");
          }
        }
        else if (workinfo.getWarnings().contains("2011")) {
          workinfo.getWarnings().remove("2011");
        }
        if (qpiwsStr.charAt(12) == '1')
        {
          if (!workinfo.getWarnings().contains("2012"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2012");
            workinfo.addWarning("2012");
          }
        }
        else if (workinfo.getWarnings().contains("2012")) {
          workinfo.getWarnings().remove("2012");
        }
        if (qpiwsStr.charAt(13) == '1')
        {
          if (!workinfo.getWarnings().contains("2013"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2013");
            workinfo.addWarning("2013");
          }
        }
        else if (workinfo.getWarnings().contains("2013")) {
          workinfo.removeWarning("2013");
        }
        // Flag 24 maps to "2024". Flags 14 to 23 raise no warning in this method. The reply must
        // be at least 25 characters long after the leading character is dropped, or charAt throws
        // into the outer catch.
        if (qpiwsStr.charAt(24) == '1')
        {
          if (!workinfo.getWarnings().contains("2024"))
          {
            EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2024");
            workinfo.addWarning("2024");
          }
        }
        else if (workinfo.getWarnings().contains("2024")) {
          workinfo.removeWarning("2024");
        }
        // This runs only when flags 7 to 10 are all clear. Flags 25 and 26 then set or clear
        // "2008" and "2010".
        if ((qpiwsStr.charAt(10) != '1') && (qpiwsStr.charAt(9) != '1') && (qpiwsStr.charAt(8) != '1') && (qpiwsStr.charAt(7) != '1')) {
          // This inner try catches a reply too short to reach index 25 or 26, so the poll still
          // succeeds without those two flags. Index 24 was read outside this guard, so the reply
          // is at least 25 characters long here.
          try
          {
            if (qpiwsStr.charAt(25) == '1')
            {
              if (!workinfo.getWarnings().contains("2008"))
              {
                EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2008");
                workinfo.addWarning("2008");
              }
            }
            else if (workinfo.getWarnings().contains("2008")) {
              workinfo.getWarnings().remove("2008");
            }
            if (qpiwsStr.charAt(26) == '1')
            {
              if (!workinfo.getWarnings().contains("2010"))
              {
                EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "2010");
                workinfo.addWarning("2010");
              }
            }
            else if (workinfo.getWarnings().contains("2010")) {
              workinfo.getWarnings().remove("2010");
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
        // Line loss covers flags 7 to 11, one more than the 7 to 10 range used for the
        // "2008"/"2010" switch above.
        if ((qpiwsStr.charAt(11) == '1') || (qpiwsStr.charAt(10) == '1') || (qpiwsStr.charAt(9) == '1') || (qpiwsStr.charAt(8) == '1') || (qpiwsStr.charAt(7) == '1')) {
          workinfo.setLineLoss(true);
        } else {
          workinfo.setLineLoss(false);
        }
        // PV loss reuses flag 3, the same flag that drives warning "2003".
        if (qpiwsStr.charAt(3) == '1') {
          workinfo.setPvLoss(true);
        } else {
          workinfo.setPvLoss(false);
        }
        if (qpiwsStr.charAt(16) == '1') {
          workinfo.setNoBattery(true);
        } else {
          workinfo.setNoBattery(false);
        }
        if (qpiwsStr.charAt(18) == '1') {
          workinfo.setOverLoad(true);
        } else {
          workinfo.setOverLoad(false);
        }
      }
      // The device time comes from currenttime as copied into workinfo above. Event "3003" is
      // raised on every poll while the gap exceeds the limit, not only the first time.
      Calendar machineTime = Calendar.getInstance();
      machineTime.setTime(workinfo.getCurrentTime());
      Calendar serverTime = Calendar.getInstance(usLocale);
      // The configured value is in minutes. For example, a setting of 5 gives 5 * 60 * 1000 =
      // 300000 ms, so a device clock 6 minutes off triggers "3003" and one 4 minutes off does not.
      if (Math.abs(machineTime.getTimeInMillis() - serverTime.getTimeInMillis()) > GlobalVariables.globalConfig.getShowWarningForDatetime() * 60 * 1000) {
        EventsHandler.handleEvent(this._protocol.getModelNum(), workinfo.getProdid(), workinfo.getSerialno(), workinfo.getCurrentTime(), "3003");
      }
      // Firmware 0.3 or newer reads fault detail on every poll, whether or not flag 0 was set.
      // Older firmware asks only while hasFault is true.
      if (getFWVersion() >= 0.3F)
      {
        String qpicf = handler.excuteCommand("QPICF", true);
        if ((!"".equals(qpicf)) && (!qpicf.equals("(NAK")))
        {
          // The reply is space-separated. Token 0, minus its leading character, is the status and
          // token 1 is the fault ID. For example, "(00 7" gives status "00" and ID "7", which
          // leads to the command "QPIHF7".
          String[] qpicfArr = qpicf.split(" ");
          String faultStatus = qpicfArr[0].substring(1);
          String faultID = qpicfArr[1];
          // With status "00", history is fetched only when the ID differs from _faultID, so the
          // same fault is not reported again on every poll. With any other status, the history is
          // fetched every time.
          if (faultStatus.equals("00"))
          {
            if (!faultID.equals(this._faultID))
            {
              String qpihf = handler.excuteCommand("QPIHF" + faultID, true);
              // A history reply starting with "(00" counts as no fault. It leaves _faultID
              // unchanged, so the same ID is queried again on the next poll.
              if ((!"".equals(qpihf)) && (!qpihf.equals("(NAK")) && (!qpihf.startsWith("(00")))
              {
                // _faultID is updated only after a usable history reply, so a failed or empty
                // query leads to a retry on the next poll.
                this._faultID = faultID;
                String[] qpifsArr = qpihf.split(" ");
                String faultstr = qpifsArr[0].substring(1);
                
                // Only kinds 1 through 31 build a snapshot and go to FaultHandler. Any other kind
                // is still written to workinfo as fault info below.
                int kind = VolUtil.parseInt(faultstr);
                if ((kind > 0) && (kind < 32))
                {
                  // The snapshot needs at least 20 space-separated tokens. A shorter reply throws
                  // on array access, which the outer catch turns into a failed poll with workinfo
                  // cleared.
                  DataBeforeFault data = new DataBeforeFault();
                  String timeStr = qpifsArr[1];
                  // Token 1 must match the yyyyMMddHHmmss pattern, a 14-digit date and time, for
                  // the fault time to parse.
                  data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
                  data.setProdid(getProtocol().getProtocolID());
                  data.setSerialno(getProtocol().getSerialNo());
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
                  
                  String runStatus = new String(qpifsArr[19]);
                  data.setRunStatus(runStatus);
                  FaultHandler.doFaultEvent(this._protocol.getModelNum(), faultstr, workinfo.getProdid(), workinfo.getSerialno(), data);
                }
                // The fault code is stored even when its kind lies outside 1 to 31, so workinfo
                // always reflects the latest history reply accepted above.
                workinfo.setFaultInfo(faultstr);
              }
            }
          }
          else
          {
            // A status other than "00" skips the ID comparison, so the history is read and
            // reported on every poll while that status lasts.
            String qpihf = handler.excuteCommand("QPIHF" + faultID, true);
            if ((!"".equals(qpihf)) && (!qpihf.equals("(NAK")) && (!qpihf.startsWith("(00")))
            {
              this._faultID = faultID;
              String[] qpifsArr = qpihf.split(" ");
              String faultstr = qpifsArr[0].substring(1);
              
              int kind = VolUtil.parseInt(faultstr);
              // This uses the same 1 to 31 kind range and the same token layout as the "00" branch
              // above.
              if ((kind > 0) && (kind < 32))
              {
                DataBeforeFault data = new DataBeforeFault();
                String timeStr = qpifsArr[1];
                data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
                data.setProdid(getProtocol().getProtocolID());
                data.setSerialno(getProtocol().getSerialNo());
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
                
                String runStatus = new String(qpifsArr[19]);
                data.setRunStatus(runStatus);
                FaultHandler.doFaultEvent(this._protocol.getModelNum(), faultstr, workinfo.getProdid(), workinfo.getSerialno(), data);
              }
              workinfo.setFaultInfo(faultstr);
            }
          }
        }
      }
      else if (this.hasFault)
      {
        // The older protocol also treats "(OK" as no fault data, along with "" and "(NAK".
        String qpifs = handler.excuteCommand("QPIFS", true);
        if ((!"".equals(qpifs)) && (!qpifs.equals("(NAK")) && (!qpifs.equals("(OK")))
        {
          String[] qpifsArr = qpifs.split(" ");
          String faultstr = qpifsArr[0].substring(1);
          int kind = VolUtil.parseInt(faultstr);
          // This path accepts a narrower range, kinds 1 to 27. Other kinds are only logged, but
          // their code is still stored as fault info.
          if ((kind > 0) && (kind < 28))
          {
            DataBeforeFault data = new DataBeforeFault();
            String timeStr = qpifsArr[1];
            data.setTrandate(DateUtils.parseDate(timeStr, "yyyyMMddHHmmss"));
            data.setProdid(getProtocol().getProtocolID());
            data.setSerialno(getProtocol().getSerialNo());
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
            
            String runStatus = new String(qpifsArr[19]);
            data.setRunStatus(runStatus);
            FaultHandler.doFaultEvent(this._protocol.getModelNum(), faultstr, workinfo.getProdid(), workinfo.getSerialno(), data);
          }
          else
          {
            this.logger.info("Fault:" + kind);
          }
          workinfo.setFaultInfo(faultstr);
        }
      }
      // Reaching this point means every command and parse step finished, so the reconnect counter
      // goes back to zero.
      this.reconnectTimes = 0;
    }
    catch (Exception e)
    {
      // Any failure, including a short reply, a parse error or a command error, marks this poll as
      // failed. It wipes workinfo so stale values are not shown and adds one to reconnectTimes for
      // the caller's reconnect logic.
      result = false;
      e.printStackTrace();
      workinfo.clear();
      this.reconnectTimes += 1;
    }
    return result;
  }
}
