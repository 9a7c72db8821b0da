/*
 * Holds energy counters in four int arrays sized 24, 31, 12 and 1 (for hour, day, month and year),
 * each filled with zeros when the class loads. All four arrays are static, so every instance reads
 * and writes the same storage. A setter called on any instance replaces that array for all
 * instances. The getters hand out the live array, so writes into it are seen by every caller.
 */
package cn.com.selberel.solar.pro.model;

public class Energy {
    /**
     * Static, one slot per hour; the array is shared by all Energy objects.
     */
    private static int[] hourData;
    static {
        hourData = new int[24];
        for(int i=0; i<hourData.length; i++) {
            hourData[i] = 0;
        }
    }
    private static  int[] dayData;
    static {
        dayData = new int[31];
        for(int i=0; i<dayData.length; i++) {
            dayData[i] = 0;
        }
    }
    private static int[] monthData;
    static {
        monthData = new int[12];
        for(int i=0; i<monthData.length; i++) {
            monthData[i] = 0;
        }
    }
    private static int[] yearData;
    static {
        yearData = new int[1];
        for(int i=0; i<yearData.length; i++) {
            yearData[i] = 0;
        }
    }

    /**
     * Returns the shared array itself, so changing an element changes it for everyone.
     */
    public int[] getHourData() {
        return hourData;
    }

    public void setHourData(int[] hourData) {
        // this.hourData resolves to the static field, so this replaces the array for every
        // instance, not just this one.
        this.hourData = hourData;
    }

    public int[] getDayData() {
        return dayData;
    }

    public void setDayData(int[] dayData) {
        this.dayData = dayData;
    }

    public int[] getMonthData() {
        return monthData;
    }

    public void setMonthData(int[] monthData) {
        this.monthData = monthData;
    }

    public int[] getYearData() {
        return yearData;
    }

    public void setYearData(int[] yearData) {
        this.yearData = yearData;
    }
}
