/*
 * Declares the two history requests a source answers for a graph's contract over the interval
 * from–to: a volume/VWAP total and a bar series, each answered through its own callback.
 */
package feature.timesales;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import jclient.record.ContractRecord;

/**
 * Answers volume/VWAP and bar requests for an interval of a graph's contract.
 */
public interface HistoryDataSource extends TimeSalesProvider {
	void requestVolume(TwsChartSettings chartSettings, TwsGraphSettings graphSettings, Date from, Date to, Object cacheKey, VolumeCallback callback, ContractRecord record);

	void requestTimeSeries(TwsChartSettings chartSettings, TwsGraphSettings graphSettings, Date from, Date to, Object cacheKey, TimeSeriesCallback callback, ContractRecord record);
}
