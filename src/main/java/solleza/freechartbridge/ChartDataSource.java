/*
 * Interface through which a chart reads indexed data (counts, open/close/low/high values, data
 * items) and manages named series and the time range. NONE is a shared NullChartDataSource.
 */
package solleza.freechartbridge;

import com.ib.support.indicator.OutputDescriptor;

import solleza.misc.DataItem;

public interface ChartDataSource {
    ChartDataSource NONE = new NullChartDataSource();
    int getIndexCount();
    int getItemCount(int i);
    Number getOpenValue(int i);
    Number getCloseValue(int i);
    Number getLowValue(int i);
    Number getHighValue(int i);
    DataItem getDataItem(int i);
    SeriesData getSeries(int i) ;
    String getSeriesName(int i) ;
    int getSeriesCount();
    void removeAllSeries() ;

    void addSeries(String subSeriesName, SeriesData data, OutputDescriptor plotDescriptor) ;

    void updateSeries(String oldName, SeriesData data, OutputDescriptor plotDescriptor) ;
    void removeSeries(String s);
    SeriesData getCurrentSeries();


    void refresh();
    void clear();
    void setDomainIsPointsInTime(boolean b) ;

    void renameSeries(String oldName, String newName) ;

    void fireChanged();

    void reset();

    void update();

    void setStartTime(long startTime);

    void setEndTime(long endTime);


}
