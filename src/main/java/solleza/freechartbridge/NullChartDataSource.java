/*
 * Do-nothing ChartDataSource: every count is 0, every getter returns null, and every mutator
 * ignores its arguments.
 */
package solleza.freechartbridge;

import com.ib.support.indicator.OutputDescriptor;

import solleza.misc.DataItem;

class NullChartDataSource implements ChartDataSource {

    /**
     * Loops bounded by this count never reach the null-returning getters, but a caller that calls
     * those getters directly must handle null.
     */
    public int getIndexCount() {
        return 0;
    }

    public int getItemCount(int i) {
        return 0;
    }

    public Number getOpenValue(int i) {
        return null;
    }

    public Number getCloseValue(int i) {
        return null;
    }

    public Number getLowValue(int i) {
        return null;
    }

    public Number getHighValue(int i) {
        return null;
    }

    public DataItem getDataItem(int i) {
        return null;
    }

    public SeriesData getSeries(int index) {
        return null;
    }

    public String getSeriesName(int i) {
        return null;
    }

    public int getSeriesCount() {
        return 0;
    }

    /**
     * Because mutators keep nothing, a series added or renamed here never shows up in getSeries,
     * getSeriesName or getSeriesCount.
     */
    public void removeAllSeries() {
    }

    public void addSeries(String subSeriesName, SeriesData data, OutputDescriptor plotDescriptor) {
    }

    public void updateSeries(String subSeriesName, SeriesData data, OutputDescriptor plotDescriptor) {
    }

    public void removeSeries(String s) {
    }

    public SeriesData getCurrentSeries() {
        return null;
    }

    public void refresh() {
    }

    public void clear() {
    }

    public void setDomainIsPointsInTime(boolean b) {
    }

    public void renameSeries(String fromName, String toName) {
    }

    public void fireChanged() {
    }

    public void reset() {
    }

    public void update() {
    }

    public void setStartTime(long startTime) {
    }

    public void setEndTime(long endTime) {
    }
}
