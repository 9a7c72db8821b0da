/*
 * Identifies a P17-family inverter variant over SNMP or Modbus and supplies the view definitions
 * shown for it. matchProtocol picks doSnmp or doModbus by handler type. Each probe reads the
 * protocol ID, rated output VA, serial number, MPPT count, machine type and device model, and
 * rejects the device at the first failed check. As checks pass, it stores serialNo,
 * mpptTrackNumber, _machineType and _modelOfDevice. The combo box, history monitor and base info
 * builders then read _machineType, so they reflect the last probe. Machine type "00" drops the
 * battery, load and AC output entries.
 */
package cn.com.selberel.solar.protocol;

import cn.com.selberel.solar.communicate.ModbusHandlerInterface;
import cn.com.selberel.solar.communicate.SNMPHandler;
import cn.com.selberel.solar.data.bean.view.BaseInfo;
import cn.com.selberel.solar.data.bean.view.FormItemTextInput;
import cn.com.selberel.solar.data.bean.view.HistoryDataColumns;
import cn.com.selberel.solar.data.bean.view.HistoryDataItem;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorColumns;
import cn.com.selberel.solar.data.bean.view.HistoryMonitorItem;
import cn.com.selberel.solar.data.bean.view.PVComboBoxItem;
import cn.com.selberel.solar.modbusprocessor.AbstractModbusProcessor;
import cn.com.selberel.util.StrConvert;

import java.util.ArrayList;
import java.util.List;

import net.wimpi.modbus.procimg.Register;

public class P17P1S1 extends P17{

    @Override
    public String getProtocolID() {
        // Only this override returns the full variant ID. Both probes compare against the parent's
        // ID through super, so the device must report the parent's ID without its leading P.
        return "P17P1S1";
    }

    @Override
    public boolean matchProtocol(Object handler) {

        if (handler instanceof SNMPHandler) {
            SNMPHandler snmp = (SNMPHandler) handler;
            // Both probe methods assign fields on this object, so a match call also configures the
            // instance that the view builders read.
            return doSnmp(snmp);
        } else if (handler instanceof ModbusHandlerInterface) {
            ModbusHandlerInterface modbus = (ModbusHandlerInterface) handler;
            return doModbus(modbus);
        } else {
            return false;
        }
    }

    @Override
    public List<PVComboBoxItem> getMyComboBox() {
        List<PVComboBoxItem> list = new ArrayList<PVComboBoxItem>();
        list.add(new PVComboBoxItem("message.workMode", "workMode", true, "",false));
        list.add(new PVComboBoxItem("message.time", "currentTime", true, "", false));
        list.add(new PVComboBoxItem("message.pvInputVoltage", "pvInputVoltage1", true, "",true));//光伏-1电压
        list.add(new PVComboBoxItem("message.pvInputPower", "pvInputPower1", true, "", true));//光伏-1功率
        list.add(new PVComboBoxItem("message.gridVoltageR", "gridVoltageR", true, "", true));//市电输入电压
        list.add(new PVComboBoxItem("message.gridFrequency", "gridFrequency", true, "",true));//市电输入频率
        if(!_machineType.equals("00")){
            list.add(new PVComboBoxItem("message.outputLoadPercent", "outputLoadPercentR", true, "",true));//输出负载百分比
            list.add(new PVComboBoxItem("message.batteryVoltage", "pBatteryVoltage", true, "",true));//电池电压
            list.add(new PVComboBoxItem("message.batteryCapacity", "batteryCapacity", true, "",true));//电池容量
            list.add(new PVComboBoxItem("message.chargeCurrent", "chargingCurrent", true, "",true));//充电电流
            list.add(new PVComboBoxItem("message.acOutputActivePower", "acOutputActivePowerR", true, "", true));//输出有功
            list.add(new PVComboBoxItem("message.acOutputApperentPower", "acOutputApparentPowerR", true, "", true));//输出视在

        }
        list.add(new PVComboBoxItem("message.temperature", "maxTemperature", true, "", true));//最大温度
        list.add(new PVComboBoxItem("message.innerTemperature", "innerTemperature", true, "", true));//内部温度
        return list;
    }

    @Override
    public HistoryMonitorColumns getHistoryMonitorColumns() {
        HistoryMonitorColumns columns = new HistoryMonitorColumns();
        List<HistoryMonitorItem> items = columns.getColumns();
        items.add(new HistoryMonitorItem("message.pvInputVoltage", "pvInputVoltage1", 1000, "V", "","pvInputVoltage1","message.pvInputVoltage1"));//光伏-1电压
        items.add(new HistoryMonitorItem("message.pvInputPower", "pvInputPower1", 15000, "W", "","pvInputPower1","message.pvInputPower1"));//光伏-1功率
        items.add(new HistoryMonitorItem("message.gridVoltageR", "gridVoltageR", 300, "V", "","gridVoltageR","message.gridVoltager"));//市电输入电压
        items.add(new HistoryMonitorItem("message.gridFrequency", "gridFrequency", 70, "Hz", "","gridFrequency","message.gridFrequency"));//市电输入频率
        if(!_machineType.equals("00")){
            items.add( new HistoryMonitorItem("message.outputLoadPercent", "outputLoadPercentR", 100, "%", "","outputLoadPercent","message.outputLoadPercent"));//输出负载百分比
            items.add(new HistoryMonitorItem("message.batteryVoltage", "pBatteryVoltage", 500, "V", "","pbatteryVoltage","message.batteryVoltage"));//电池电压
            items.add(new HistoryMonitorItem("message.batteryCapacity", "batteryCapacity", 100, "%", "","batteryCapacity","message.batteryCapacity"));//电池容量
            items.add(new HistoryMonitorItem("message.chargeCurrent", "chargingCurrent", 100, "A", "","chargingCurrent","message.chargeCurrent"));//充电电流
            items.add(new HistoryMonitorItem("message.acOutputActivePower", "acOutputActivePowerR", 10000, "W", "", "acOutputActivePowerR","message.acOutputActivePowerR"));//输出有功
            items.add(new HistoryMonitorItem("message.acOutputApperentPower", "acOutputApparentPowerR", 10000, "VA", "", "acOutputApperentPowerR","message.acOutputApperentPowerR"));//输出视在
           
        } 
        items.add(new HistoryMonitorItem("message.temperature", "maxTemperature", 180, "Degree", "","maxTemperature","message.temperature"));//最大温度
        items.add(new HistoryMonitorItem("message.innerTemperature", "innerTemperature", 180, "Degree", "","innerTemperature","message.temperature"));//内部温度
        return columns;
    }

    /**
     * Unlike the other builders, this column set is the same for every machine type. It leads with
     * the transaction date, the only column given the displayDate argument.
     */
    public HistoryDataColumns getServerHistoryFaultColumns() {
        HistoryDataColumns columns = new HistoryDataColumns();
        List<HistoryDataItem> item = columns.getColumns();
        item.add( new HistoryDataItem("message.trandate", "trandate", "", "displayDate"));
        item.add(new HistoryDataItem("message.faultString", "faultString", "", ""));//故障信息
        item.add(new HistoryDataItem("message.pvInputVoltage", "pvInputVoltage1", "", ""));//光伏-1电压
        item.add(new HistoryDataItem("message.gridVoltageR", "gridVoltageR", "", ""));//市电输入电压
        item.add(new HistoryDataItem("message.gridFrequency", "gridFrequency", "", ""));//市电输入频率
        item.add(new HistoryDataItem("message.batteryVoltage", "batteryVoltage", "", ""));//电池电压
        item.add(new HistoryDataItem("message.gridCurrentR", "gridCurrent", "", ""));//市电输入电流
        item.add(new HistoryDataItem("message.gridOutputVoltage", "acOutputVoltageR", "", ""));//输出电压
        item.add(new HistoryDataItem("message.acOutputFrequency", "acOutputFrequency", "", ""));//输出频率
        item.add(new HistoryDataItem("message.temperature", "maxTemperature", "", ""));//最大温度
        return columns;
    }

    /**
     * Placeholders name workInfo getters as strings. Non-"00" machines get eleven fields,
     * including battery, load and temperatures, while "00" gets only PV voltage, grid voltage and
     * grid frequency, in that order.
     */
    public BaseInfo getServerBaseInfo() {
        BaseInfo baseInfo = new BaseInfo();
        List<FormItemTextInput> infos = new ArrayList<>();
        if(!_machineType.equals("00")) {
            infos.add(new FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
            infos.add(new FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));
            infos.add(new FormItemTextInput("message.batteryVoltage", "{workInfo.getpBatteryVoltage}", "V", false));
            infos.add(new FormItemTextInput("message.batteryCapacity", "{workInfo.getBatteryCapacity}", "%", false));
            infos.add(new FormItemTextInput("message.chargeCurrent", "{workInfo.getChargingCurrent}", "A", false));

            infos.add(new FormItemTextInput("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", "V", false));
            infos.add(new FormItemTextInput("message.outputLoadPercent", "{workInfo.getOutputLoadPercentR}", "%", false));
            infos.add(new FormItemTextInput("message.acOutputActivePower", "{workInfo.getAcOutputActivePowerR}", "W", false));
            infos.add(new FormItemTextInput("message.acOutputApperentPower", "{workInfo.getAcOutputApparentPowerR}", "VA", false));

            infos.add(new FormItemTextInput("message.innerTemperature", "{workInfo.getInnerTemperature}", "℃", false));
            infos.add(new FormItemTextInput("message.maxComponentTemperature", "{workInfo.getMaxTemperature}", "℃", false));
        }else{
            infos.add(new FormItemTextInput("message.pvInputVoltage", "{workInfo.getPvInputVoltage1}", "V", false));
            infos.add(new FormItemTextInput("message.gridVoltageR", "{workInfo.getGridVoltageR}", "V", false));
            infos.add(new FormItemTextInput("message.gridFrequency", "{workInfo.getGridFrequency}", "Hz", false));

        }
        baseInfo.setInfos(infos);
        return baseInfo;
    }

    /**
     * Fields are assigned as each check passes, so a rejected device can leave serialNo from
     * this attempt. Any exception, including a null from snmp.get, yields false.
     */
    @Override
    public boolean doSnmp(SNMPHandler snmp) {
        try {
            // Called once per probe, ahead of every get below.
            snmp.initOidType();
            String qpi=snmp.get(".1.2.1.2").toString();
            if(null==qpi){
                return false;
            }
            String pid = new String(qpi);
            // The device supplies the ID without the leading P, so the P is added before comparing
            // with the parent's ID.
            pid="P"+pid;
            if(!pid.equals(super.getProtocolID())) return false;
            // Only 3000 or 4000 VA ratings pass; any other value, such as 5000, rejects the
            // device.
            int outputRateVA =StrConvert.toInteger(snmp.get(".1.2.2.2").toString());
            if (outputRateVA!=3000&&outputRateVA!=4000) {
                return false;
            }
            String serialno = snmp.get(".1.2.1.4").toString();
            if(null==serialno||"".equals(serialno)){ return false;};
            serialNo =serialno;
            // A count of zero or less rejects the device after serialNo has already been stored.
            mpptTrackNumber =StrConvert.toInteger(snmp.get(".1.2.6.1").toString());
            if(mpptTrackNumber<=0){return false;}
            
            String machineType = snmp.get(".1.2.1.7").toString();
            // A one-character type is left-padded, so "1" becomes "01" before the isMachineType
            // check.
            if(machineType.length() <2){
                machineType = "0"+machineType;
            }
            if(null==machineType||!isMachineType(machineType)){
                return false;
            }
            _machineType=machineType;
           
            // A value of -1 from this read rejects the device.
            int modelOfDevice = StrConvert.toInteger(snmp.get(".1.2.1.9").toString());
            if(modelOfDevice==-1){
                return false;
            }
            // Only the remainder modulo 50 is kept, so a reported 53 is stored as 3, and 3 stays
            // 3.
            _modelOfDevice =modelOfDevice%50;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean doModbus(ModbusHandlerInterface modbus) {
        try{
            // If the PID register comes back empty, the ID check is skipped rather than failing
            // the match.
            Register[] qpi = modbus.readMultipleRegisters(0x03E0,1);  //PID
            if (this.isNotEmpty(qpi, 1)) {
                String pid = new String(qpi[0].toBytes());
                pid="P"+pid;
                if(!pid.equals(super.getProtocolID())) return false;
            }
            // Reads eleven registers from 0x03F2. The rated VA spans the pair at offsets 7 and 8,
            // that is 0x03F9 and 0x03FA, which convert2Regiters joins into one value.
            Register[] qmd = modbus.readMultipleRegisters(0x03F2,11);
            int outputRateVA =(int)AbstractModbusProcessor.convert2Regiters(qmd[7],qmd[8]) ;//Output Rate VA
            if (outputRateVA!=3000&&outputRateVA!=4000) {
                return false;
            }
            // The serial number spans seven registers. Each register's bytes are decoded and
            // trimmed, then concatenated, and an all-blank result rejects the device.
            Register[] qid = modbus.readMultipleRegisters(0x03EB,7);   //Serial no
            if (this.isNotEmpty(qid)) {
                String serialno = "";
                for(int item = 0 ;item < qid.length ; item++){
                    serialno += new String(qid[item].toBytes()).trim();
                }
                if(serialno.equals(""))return false;
                serialNo =serialno;
            }
            // As with the PID, an empty read leaves mpptTrackNumber unchanged and lets the probe
            // continue.
            Register[] mpptNum = modbus.readMultipleRegisters(0x0499,1);
            if(this.isNotEmpty(mpptNum,1)) {
                mpptTrackNumber =mpptNum[0].getValue();
                if(mpptTrackNumber<=0)return false;
            }
            Register[] queryModeType = modbus.readMultipleRegisters(0x049A,1);   //Machine type
            if (this.isNotEmpty(queryModeType, 1)) {
                // Here the type is the register's trimmed bytes with no zero padding, unlike the
                // SNMP path.
                String machineType = new String(queryModeType[0].toBytes()).trim();
                if(null==machineType||!isMachineType(machineType)){
                    return false;
                }
                _machineType=machineType;
            }
            Register[] qdm = modbus.readMultipleRegisters(0x05c3,1);
            // An empty model read ends the probe successfully and leaves _modelOfDevice as it was.
            if(!this.isNotEmpty(qdm,1))return true;
            int deviceModel = qdm[0].getValue();
            // 0xFFFF, all bits set in the 16-bit register, is rejected. Any other value is reduced
            // modulo 50, as in doSnmp.
            if(deviceModel==0xFFFF){
                return false;
            }
            _modelOfDevice =deviceModel%50;
        }catch(Exception e){
            // Any read or decoding exception is printed and the match fails. Fields set before the
            // exception keep their new values.
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
