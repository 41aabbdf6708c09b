/*
 * Serves chart volume and time-series history requests as a HistoryDataSource. A volume request is
 * answered at once from an expiring cache or with a max-value placeholder; otherwise its queries
 * are queued, and its callback is held in cachedQueries. Queued queries and cancels are sent by
 * PacedQueueTask on a paced executor, and a query cancelled before sending is dropped together
 * with its cancel. A time-series request sends its queries through its own TimeSeriesQuery
 * handler, keeps its callback in pendingSeries, and TimeSeriesResultListener later caches and
 * delivers the bars. ConnectionListener toggles the running flag, and cancelAll cancels
 * everything, sets terminated and schedules the tasks that clear the cache and shut the executor
 * down.
 */
package com.ib.chart;

import feature.timesales.HistoryDataSource;
import feature.timesales.TimeSeriesCallback;
import feature.timesales.VolumeCallback;

import solleza.settings.DataType;
import solleza.settings.TimePeriod;
import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryBatch;
import solleza.xml.QueryBuilder;
import solleza.xml.QueryKind;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jclient.TradingClient;
import jclient.record.ContractRecord;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.Log;
import jutils.OrderCursor;
import jutils.opt.ExpiringCache;
import jutils.thread.PacedExecutor;

public class HistoryQueryManager implements HistoryDataSource {
   /**
    * Capacity given to each of the two ExpiringCache instances.
    */
   private static final int MAX_CACHE_SIZE = 500;
   private static final int MAX_PENDING = 500;
   private static final String QUERY_PREFIX = "HistoryQueryManager-";
   /**
    * Static, so every manager builds requests and query vectors with the same builder.
    */
   private static final QueryBuilder throttle = new QueryBuilder(1);
   static final int IDLE_TIMEOUT = 300000;
   /**
    * Static, so query ids, and hence query names, are unique across all managers in the process.
    */
   private static final OrderCursor lock = new OrderCursor();
   private final PacedExecutor executor;
   /**
    * Maps each outstanding volume HistoryQuery to the VolumeCallback waiting for its answer; it is
    * a plain HashMap with no locking of its own.
    */
   private final Map cachedQueries = new HashMap();
   /**
    * Maps each outstanding TimeSeriesQuery to its TimeSeriesCallback; entries are removed by
    * TimeSeriesResultListener.onFinished.
    */
   private final Map pendingSeries = new HashMap();
   /**
    * Guards pendingQueries and pendingCancels, which flushQueue swaps for new lists while enqueue
    * appends to them.
    */
   private final Object monitor = new Object();
   /**
    * Passed with every send; its onConnected re-enables flushing and schedules another queue run.
    */
   private final ConnectionListener queryListener = new ConnectionListener(this);
   private final Runnable cleanupTask = new CacheCleanupTask(this);
   private final Runnable queueTask = new PacedQueueTask(this);
   private List pendingQueries;
   private List pendingCancels;
   /**
    * While false, flushQueue returns without touching the queues, so items stay queued until the
    * next connect.
    */
   private volatile boolean running = true;
   /**
    * Set only by cancelAll; afterwards volume requests get the placeholder answer, the cleanup
    * task clears the volume cache and the queue task shuts the executor down.
    */
   private volatile boolean terminated = false;
   /**
    * volumeCache maps cache keys to VolumeEntry values; seriesCache maps cache keys to the bars
    * map built by TimeSeriesResultListener.
    */
   private ExpiringCache volumeCache;
   private ExpiringCache seriesCache;

   private static TradingClient getClient() {
      return TradingClient.getInstance();
   }

   private static int nextId() {
      // next() runs under the static lock so concurrent callers never receive the same id.
      synchronized(lock) {
         return lock.next();
      }
   }

   public HistoryQueryManager() {
      this.executor = PacedExecutor.create("HistoryQueryManager", 500);
      this.pendingQueries = new LinkedList();
      this.pendingCancels = new LinkedList();
      this.volumeCache = new ExpiringCache(MAX_CACHE_SIZE);
      this.seriesCache = new ExpiringCache(MAX_CACHE_SIZE);
   }

   /**
    * Cancels for every volume and series query are queued before terminated is set, so queue-task
    * runs scheduled by enqueueCancels can still send them. The final two tasks then see
    * terminated: one empties the volume cache and the other shuts the executor down.
    */
   public void cancelAll() {
      boolean legacy = ChartWindow.legacyMode;
      Iterator iterator = this.cachedQueries.keySet().iterator();

      while(iterator.hasNext()) {
         HistoryQuery query = (HistoryQuery)iterator.next();
         QueryBatch batch = query.buildResult();
         // The batch's cancel queries go onto the paced queue, and then the batch is emptied.
         this.enqueueCancels(batch.getCancelQueries());
         batch.clear();
         if (legacy) {
            break;
         }
      }

      this.cachedQueries.clear();

      for (HistoryQuery query : (Set<HistoryQuery>)this.pendingSeries.keySet()) {
         QueryBatch batch = query.buildResult();
         this.enqueueCancels(batch.getCancelQueries());
         batch.clear();
         if (legacy) {
            return;
         }
      }

      this.pendingSeries.clear();
      this.terminated = true;
      this.executor.execute(this.cleanupTask);
      this.executor.execute(this.queueTask);
   }

   public void requestVolume(TwsChartSettings chartSettings, TwsGraphSettings graphSettings, Date from, Date to, Object cacheKey, VolumeCallback callback, ContractRecord record) {
      boolean legacy = ChartWindow.legacyMode;
      if (!legacy) {
         // Synthetic, combo and index graphs, and a terminated manager, get Long.MAX_VALUE and
         // Double.MAX_VALUE right away without any query.
         if (graphSettings.isSynthetic()) {
            callback.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
            return;
         }

         if (graphSettings.isCombo()) {
            callback.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
            return;
         }

         if (graphSettings.isIndex()) {
            callback.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
            return;
         }

         if (this.terminated) {
            callback.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
            return;
         }
      } else if (graphSettings.isSynthetic()) {
         callback.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
         return;
      }

      Log.debug("requestVolume from " + from + " till " + to);
      Object cached = cacheKey;
      // Only a non-null key is looked up, so a null key always leads to a new query.
      if (!legacy && cacheKey != null) {
         cached = this.volumeCache.get(cacheKey);
      }

      VolumeEntry entry = (VolumeEntry)cached;
      if (legacy) {
         return;
      }

      // A cache hit is answered synchronously on the caller's thread.
      if (entry != null) {
         Log.debug("Sending from cache: " + entry + " key=" + cacheKey);
         callback.onVolume(entry.getVolume(), entry.getAverage());
         return;
      }

      int id = nextId();
      ChartDataListener listener = new ChartDataListener(this);
      // Names take the form prefix plus id; for example, id 7 gives "HistoryQueryManager-7". One
      // ChartDataListener fills both listener roles.
      HistoryQuery query = new VolumeQuery(this, cacheKey, "HistoryQueryManager-" + id, id, listener, listener);
      // The clone keeps the caller's graph settings unchanged while forcing volume period, volume
      // data type, the volume source and history-only mode.
      TwsGraphSettings volumeSettings = (TwsGraphSettings)graphSettings.clone();
      volumeSettings.setTimePeriod(TimePeriod.VOLUME);
      volumeSettings.setDataType(DataType.VOLUME);
      volumeSettings.setDataSource(volumeSettings.getVolumeSource());
      volumeSettings.setHistoricalOnly(true);
      Vector queries = throttle.buildQueries(throttle.createRequest(volumeSettings, query.getQueryName(), query.getQueryId()), volumeSettings, chartSettings, from, to, false, 0L, 0L, QueryKind.VOLUME, false, record);
      // The callback is stored before the queries are recorded and queued, so a response can
      // always find it.
      this.cachedQueries.put(query, callback);
      query.onResults(queries);
      // Returns at once; the queries are sent later by the paced queue task.
      this.enqueue(queries);
      if (!legacy) {
         return;
      }

      callback.onVolume(Long.MAX_VALUE, Double.MAX_VALUE);
   }

   public void requestTimeSeries(TwsChartSettings chartSettings, TwsGraphSettings graphSettings, Date from, Date to, Object cacheKey, TimeSeriesCallback callback, ContractRecord record) {
      Log.debug("requestTimeSeries from " + from + " till " + to);
      if (!ChartWindow.legacyMode) {
         // A cached bars map is passed straight to the callback on the caller's thread.
         if (cacheKey != null) {
            Map cached = (Map)this.seriesCache.get(cacheKey);
            if (cached != null) {
               Log.debug("Sending from cache: " + cached + " key=" + cacheKey);
               callback.onData(cached);
               return;
            }
         }

         // Unlike the volume path, the caller's own chart and graph settings are changed here:
         // auto-update off, history only, and gaps and extended hours included.
         chartSettings.setAutoUpdate(false);
         chartSettings.setHistoryOnly(true);
         graphSettings.setHistoricalOnly(true);
         graphSettings.setIncludeGaps(true);
         graphSettings.setIncludeExtendedHours(true);
      }

      int id = nextId();
      // Each request gets a fresh result listener, so bars from different requests never share a
      // map.
      TimeSeriesQuery query = new TimeSeriesQuery(cacheKey, "HistoryQueryManager-" + id, id, new TimeSeriesResultListener(this), record);
      Vector queries = throttle.buildQueries(throttle.createRequest(graphSettings, query.getQueryName(), query.getQueryId()), graphSettings, chartSettings, from, to, false, 0L, 0L, QueryKind.TIME_SERIES, false, record);
      this.pendingSeries.put(query, callback);
      // These queries bypass the paced queue; TimeSeriesQuery.onResults sends them through its own
      // handler.
      query.onResults(queries);
   }

   private void flushQueue() {
      boolean legacy = ChartWindow.legacyMode;
      Object guard = this;
      if (!legacy) {
         // While disconnected, nothing is taken off the queues; ConnectionListener schedules a new
         // run on reconnect.
         if (!this.running) {
            return;
         }

         guard = this.monitor;
      }

      List queries;
      List cancels;
      // Both lists are swapped for empty ones under the lock, so new items can be queued while
      // this batch is matched and sent outside it.
      synchronized(guard) {
         queries = this.pendingQueries;
         cancels = this.pendingCancels;
         this.pendingQueries = new LinkedList();
         this.pendingCancels = new LinkedList();
      }

      List remaining = queries;
      Iterator queryIterator = queries.iterator();

      while(queryIterator.hasNext()) {
         Query query = (Query)queryIterator.next();
         if (legacy) {
            remaining = cancels;
            break;
         }

         // a query cancelled before it was sent is dropped together with its cancel
         Iterator cancelIterator = cancels.iterator();

         // Each query removes at most the first cancel with the same id. For example, queries [A,
         // B] and cancels [B] leave only A to send and no cancels.
         while(cancelIterator.hasNext()) {
            CancelQuery cancel = (CancelQuery)cancelIterator.next();
            if (query.getId().equals(cancel.getId())) {
               cancelIterator.remove();
               queryIterator.remove();
               break;
            }
         }
      }

      boolean empty = remaining.isEmpty();
      if (!legacy) {
         if (!empty) {
            // Remaining queries are sent with code 'W' and remaining cancels with 'Z', the same
            // codes TimeSeriesQuery uses with its handler; an empty list is not sent.
            getClient().sendQueries(queries, 'W', this.queryListener);
         }

         empty = cancels.isEmpty();
      }

      if (!empty) {
         getClient().sendQueries(cancels, 'Z', this.queryListener);
      }

   }

   private void enqueue(List queries) {
      synchronized(this.monitor) {
         // Each enqueue schedules its own queue run; a run that finds both lists empty sends
         // nothing.
         this.pendingQueries.addAll(queries);
      }

      this.executor.execute(this.queueTask);
   }

   private void enqueueCancels(List cancels) {
      synchronized(this.monitor) {
         this.pendingCancels.addAll(cancels);
      }

      this.executor.execute(this.queueTask);
   }

   /**
    * Package-level accessors through which the helper tasks and listeners in this package reach
    * the manager's private state.
    */
   static boolean isTerminated(HistoryQueryManager manager) {
      return manager.terminated;
   }

   static ExpiringCache getVolumeCache(HistoryQueryManager manager) {
      return manager.volumeCache;
   }

   static PacedExecutor getExecutor(HistoryQueryManager manager) {
      return manager.executor;
   }

   static void flushQueueFor(HistoryQueryManager manager) {
      manager.flushQueue();
   }

   static TradingClient clientAccess() {
      return getClient();
   }

   static void enqueueFor(HistoryQueryManager manager, List queries) {
      manager.enqueue(queries);
   }

   static boolean setRunning(HistoryQueryManager manager, boolean running) {
      // Returns the value passed in, not the previous state.
      manager.running = running;
      return running;
   }

   static Runnable getQueueTask(HistoryQueryManager manager) {
      return manager.queueTask;
   }

   static Map getCachedQueries(HistoryQueryManager manager) {
      return manager.cachedQueries;
   }

   static Runnable getCleanupTask(HistoryQueryManager manager) {
      return manager.cleanupTask;
   }

   static Map getPendingSeries(HistoryQueryManager manager) {
      return manager.pendingSeries;
   }

   static ExpiringCache getSeriesCache(HistoryQueryManager manager) {
      return manager.seriesCache;
   }
}
