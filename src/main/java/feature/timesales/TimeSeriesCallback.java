package feature.timesales;

import java.util.Map;

/**
 * Receives the bars of a time-series request: a map from symbol to its list of TimeSalesBar.
 */
public interface TimeSeriesCallback {
	void onData(Map barsBySymbol);

	void onError(String message);
}
