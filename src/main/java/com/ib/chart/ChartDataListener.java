/*
 * Folds the bars of history responses into a running total volume and a volume-weighted average
 * price. When the query finishes, it caches that pair in the owner's volume cache and reports it
 * to the listener registered for the query. onData may run several times before onFinished, and
 * the fields are never reset, so an instance sums everything it receives.
 */
package com.ib.chart;

import feature.timesales.VolumeResponseListener;

import solleza.xml.Bar;
import solleza.xml.ResponseHeader;
import solleza.xml.Event;
import solleza.xml.ResultSet;

import java.util.Date;

import jutils.Log;

class ChartDataListener implements HistoryQueryListener {
	private long totalVolume;
	private long vwapVolume;
	private double vwap;
	final HistoryQueryManager owner;

	ChartDataListener(HistoryQueryManager manager) {
		owner = manager;
		totalVolume = 0L;
		vwap = 0.0;
	}

	public void onData(ResponseHeader request, ResultSet response) {
		boolean flag = ChartWindow.flowFlag;
		Log.debug("onDataResponse " + request + ": " + response);
		for (Event event : (Iterable<Event>) response.getEvents()) {
			if (flag || event instanceof Bar) {
				Bar bar = (Bar) event;
				Log.debug("-" + bar.getHigh() + " " + bar.getLow() + " " + bar.getWap() + " " + bar.getVolume() + " " + new Date(bar.getTime()));
				long volume = Long.parseLong(bar.getVolume());
				// only bars with a valid price and a positive volume enter the weighted average
				if (Log.isValid(bar.getWap()) && (flag || volume > 0L)) {
					// Running weighted mean: 100 shares at 10.0 followed by 300 at 12.0 gives
					// (100*10 + 300*12) / 400 = 11.5; the positive-volume check keeps the divisor
					// above zero.
					vwap = (vwapVolume * vwap + bar.getWap() * volume) / (vwapVolume + volume);
					vwapVolume += volume;
				}
				// Total volume counts every bar, including bars kept out of the average.
				totalVolume += volume;
			}
			if (flag) {
				break;
			}
		}
	}

	public void onFinished(HistoryQuery query) {
		boolean flag = ChartWindow.flowFlag;
		Object pending = this;
		if (!flag) {
			if (vwap == 0.0) {
				// If no bar qualified, the average is still 0.0, and it is cached and reported as
				// Double.MAX_VALUE instead.
				vwap = Double.MAX_VALUE;
			}
			// Removing the listener from the map means a query is answered at most once; with no
			// listener the result is cached but nobody is called.
			pending = HistoryQueryManager.getCachedQueries(owner).remove(query);
		}
		VolumeResponseListener listener = (VolumeResponseListener) pending;
		if (query.getKey() != null) {
			HistoryQueryManager.getVolumeCache(owner).put(query.getKey(), new VolumeInfo(totalVolume, vwap));
		}
		int size = HistoryQueryManager.getVolumeCache(owner).size();
		// the cleanup task runs on every hundredth cached entry
		if (flag ? size == 0 : size > 0 && size % 100 == 0) {
			HistoryQueryManager.getExecutor(owner).execute(HistoryQueryManager.getCleanupTask(owner));
		}
		if (!flag && listener == null) {
			return;
		}
		listener.onVolumeResponse(totalVolume, vwap);
	}

	/**
	 * A failed query leaves both the volume cache and the pending-listener map untouched.
	 */
	public void onFailed(HistoryQuery query, String message) {
	}
}
