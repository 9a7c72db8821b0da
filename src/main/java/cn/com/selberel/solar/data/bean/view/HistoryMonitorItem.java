/*
 * Holds the settings for one chart entry: two labels, a chart id, a line-series id, a y field, a
 * display name and an integer maximum. The constructor sets all seven, each setter replaces one,
 * and nothing is checked or derived.
 */
package cn.com.selberel.solar.data.bean.view;

public class HistoryMonitorItem {

    private String vboxLabel;
    private String chartId;
    /**
     * Plain int with no range check, so zero or negative values are kept as given.
     */
    private int maximum;
    private String vtitle;
    private String lineSeriesId;
    private String yfield;
    private String displayName;

    /**
     * Parameters fill fields in order; for example maximun fills maximum, and vBoxLabel, vTitle
     * and yField fill vboxLabel, vtitle and yfield.
     */
    public HistoryMonitorItem(String vBoxLabel, String chartId, int maximun, String vTitle, String lineSeriesId, String yField, String displayName) {
        this.vboxLabel = vBoxLabel;
        this.chartId = chartId;
        this.maximum = maximun;
        this.vtitle = vTitle;
        this.lineSeriesId = lineSeriesId;
        this.yfield = yField;
        this.displayName = displayName;
    }

    public String getVboxLabel() {
        return vboxLabel;
    }

    /**
     * The getter and setter keep the lowercase vboxLabel spelling, so getVboxLabel returns what
     * the constructor's vBoxLabel set.
     */
    public void setVboxLabel(String boxLabel) {
        this.vboxLabel = boxLabel;
    }

    public String getChartId() {
        return chartId;
    }

    public void setChartId(String chartId) {
        this.chartId = chartId;
    }

    public int getMaximum() {
        return maximum;
    }

    public void setMaximum(int maximun) {
        this.maximum = maximun;
    }

    public String getLineSeriesId() {
        return lineSeriesId;
    }

    public void setLineSeriesId(String lineSeriesId) {
        this.lineSeriesId = lineSeriesId;
    }

    public String getYfield() {
        return yfield;
    }

    public void setYfield(String field) {
        this.yfield = field;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getVtitle() {
        return vtitle;
    }

    public void setVtitle(String title) {
        this.vtitle = title;
    }
}
