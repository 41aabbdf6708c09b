/*
 * Collects time-series bars for one request and hands them back to the waiting caller. onData
 * turns each response's Bar events into TimeSalesBar values, stored under the symbol of the first
 * bar. onFinished removes the callback from the manager's pendingSeries, caches the map under the
 * query's key when there is one, and passes the same map to the callback. onFailed reports the
 * message but leaves the callback registered.
 */
package com.ib.chart;

import feature.timesales.TimeSalesBar;
import feature.timesales.TimeSeriesCallback;

import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TimeSeriesResultListener implements HistoryQueryListener {
   /**
    * One map per request; a later response whose first bar has the same symbol replaces the
    * earlier list.
    */
   private final Map barsByKey;
   final HistoryQueryManager manager;

   TimeSeriesResultListener(HistoryQueryManager manager) {
      this.manager = manager;
      this.barsByKey = new HashMap();
   }

   public void onData(ResponseHeader header, ResultSet results) {
      boolean legacy = ChartWindow.legacyMode;
      List bars = new ArrayList();
      // The key is the symbol of the first bar, and all bars of the response are stored under it;
      // a response with no bars leaves the map unchanged.
      String key = null;

      for (Event event : (Iterable<Event>)results.getEvents()) {
         if (legacy) {
            return;
         }

         if (event instanceof Bar) {
            Bar bar = (Bar)event;
            bars.add(new TimeSalesBar(bar.getSymbol(), bar.getTime(), bar.getOpen(), bar.getHigh(), bar.getLow(), bar.getClose(), bar.getVolume()));
            if (key == null) {
               key = bar.getSymbol();
            }
         }
      }

      if (!legacy && key != null) {
         this.barsByKey.put(key, bars);
      }
   }

   public void onFinished(HistoryQuery query) {
      TimeSeriesCallback callback = (TimeSeriesCallback)HistoryQueryManager.getPendingSeries(this.manager).remove(query);
      if (!ChartWindow.legacyMode) {
         if (query.getCacheKey() != null) {
            // The cache and the callback receive the same map object, so later changes to it are
            // visible through both.
            HistoryQueryManager.getSeriesCache(this.manager).put(query.getCacheKey(), this.barsByKey);
         }

         callback.onData(this.barsByKey);
      }
   }

   public void onFailed(HistoryQuery query, String message) {
      // get rather than remove, so a failed query's callback stays in pendingSeries.
      TimeSeriesCallback callback = (TimeSeriesCallback)HistoryQueryManager.getPendingSeries(this.manager).get(query);
      if (callback != null) {
         callback.onError(message);
      }

   }
}
