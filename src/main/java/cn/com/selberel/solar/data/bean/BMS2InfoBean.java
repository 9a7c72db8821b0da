/*
 * Carries ten battery readings as boxed Double values: the highest and lowest cell voltage and
 * temperature, and three charge and three discharge protection values. Code fills it through the
 * setters, or directly from the same package since the fields have no access modifier, and reads
 * it back through the getters. No method converts, checks or combines the values.
 */
package cn.com.selberel.solar.data.bean;

/**
 * @desc 用来记录设备BMS2通信协议的解析值
 */
public class BMS2InfoBean {

    /**
     * Each field is a Double object and starts null, so a getter returns null for any value never
     * set; unboxing that null into a double throws NullPointerException.
     */
    Double maxCellVoltage;
    Double minCellVoltage;
    Double maxCellTemperature;
    Double minCellTemperature;
    /**
     * Protection values are numbered 1 to 3 for charging and again for discharging; the numbers
     * only tell the fields apart, and no unit or order between them is enforced here.
     */
    Double chargeProtect1;
    Double chargeProtect2;
    Double chargeProtect3;
    Double disChargeProtect1;
    Double disChargeProtect2;
    Double disChargeProtect3;


    public Double getMaxCellVoltage() {
        return maxCellVoltage;
    }

    public void setMaxCellVoltage(Double maxCellVoltage) {
        this.maxCellVoltage = maxCellVoltage;
    }

    public Double getMinCellVoltage() {
        return minCellVoltage;
    }

    public void setMinCellVoltage(Double minCellVoltage) {
        this.minCellVoltage = minCellVoltage;
    }

    public Double getMaxCellTemperature() {
        return maxCellTemperature;
    }

    public void setMaxCellTemperature(Double maxCellTemperature) {
        this.maxCellTemperature = maxCellTemperature;
    }

    public Double getMinCellTemperature() {
        return minCellTemperature;
    }

    public void setMinCellTemperature(Double minCellTemperature) {
        this.minCellTemperature = minCellTemperature;
    }

    public Double getChargeProtect1() {
        return chargeProtect1;
    }

    public void setChargeProtect1(Double chargeProtect1) {
        this.chargeProtect1 = chargeProtect1;
    }

    public Double getChargeProtect2() {
        return chargeProtect2;
    }

    public void setChargeProtect2(Double chargeProtect2) {
        this.chargeProtect2 = chargeProtect2;
    }

    public Double getChargeProtect3() {
        return chargeProtect3;
    }

    public void setChargeProtect3(Double chargeProtect3) {
        this.chargeProtect3 = chargeProtect3;
    }

    public Double getDisChargeProtect1() {
        return disChargeProtect1;
    }

    public void setDisChargeProtect1(Double disChargeProtect1) {
        this.disChargeProtect1 = disChargeProtect1;
    }

    public Double getDisChargeProtect2() {
        return disChargeProtect2;
    }

    public void setDisChargeProtect2(Double disChargeProtect2) {
        this.disChargeProtect2 = disChargeProtect2;
    }

    public Double getDisChargeProtect3() {
        return disChargeProtect3;
    }

    public void setDisChargeProtect3(Double disChargeProtect3) {
        this.disChargeProtect3 = disChargeProtect3;
    }
}
