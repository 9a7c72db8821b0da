/*
 * Value holder for photovoltaic readings: a count, two power values, and energy totals for hour,
 * day, month and year. Fields are set and read one by one, with no derived values or checks.
 */
package cn.com.selberel.solar.pro.model;

public class PowerInfo {
    /**
     * Nothing here links pvCount to how many of pvPower1 and pvPower2 hold meaningful values.
     */
    private int pvCount;
    private double pvPower1;
    private double pvPower2;
    /**
     * The four energy totals are independent doubles; none is computed from another in this class.
     */
    private double houEnergy;
    private double dayEnergy;
    private double monEnergy;
    private double yeaEnergy;

    public int getPvCount() {
        return pvCount;
    }

    public void setPvCount(int pvCount) {
        this.pvCount = pvCount;
    }

    public double getPvPower1() {
        return pvPower1;
    }

    public void setPvPower1(double pvPower1) {
        this.pvPower1 = pvPower1;
    }

    public double getPvPower2() {
        return pvPower2;
    }

    public void setPvPower2(double pvPower2) {
        this.pvPower2 = pvPower2;
    }

    public double getHouEnergy() {
        return houEnergy;
    }

    public void setHouEnergy(double houEnergy) {
        this.houEnergy = houEnergy;
    }

    public double getDayEnergy() {
        return dayEnergy;
    }

    public void setDayEnergy(double dayEnergy) {
        this.dayEnergy = dayEnergy;
    }

    public double getMonEnergy() {
        return monEnergy;
    }

    public void setMonEnergy(double monEnergy) {
        this.monEnergy = monEnergy;
    }

    public double getYeaEnergy() {
        return yeaEnergy;
    }

    public void setYeaEnergy(double yeaEnergy) {
        this.yeaEnergy = yeaEnergy;
    }
}
