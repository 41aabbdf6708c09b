/*
 * History query for time-series data that sends its own queries and cancels through a
 * HistoryHandler, rather than through the manager's paced queue. The handler is the adjusted
 * variant when the client has adjustments enabled at construction. registerHandler puts it on the
 * client's query router and activates the query, and unregisterHandler removes it. A failed
 * response is retried once as a delayed-data query before the listener is told of the failure.
 */
package com.ib.chart;

import feature.adjustments.AdjustedHistoryHandler;

import solleza.HistoryHandler;
import solleza.xml.Query;
import solleza.xml.QueryBatch;
import solleza.xml.QueryError;
import solleza.xml.ResponseHeader;

import java.util.List;

import jclient.TradingClient;
import jclient.record.ContractRecord;

import jutils.Log;

public class TimeSeriesQuery extends HistoryQuery {
   private HistoryHandler queryHandler;

   private static TradingClient getClient() {
      return TradingClient.getInstance();
   }

   public TimeSeriesQuery(Object cacheKey, String name, int id, HistoryQueryListener listener, ContractRecord record) {
      super(cacheKey, name, id, listener);
      // The handler kind is fixed when the query is built; turning adjustments on or off later
      // does not change it.
      if (getClient().isAdjustmentsEnabled()) {
         this.queryHandler = new AdjustedHistoryHandler(getClient(), new HistoryQueryTarget(this, record));
      } else {
         this.queryHandler = new HistoryHandler(getClient(), new HistoryQueryTarget(this, record));
      }

   }

   @Override
   public void onResults(List queries) {
      // Queries are added to the batch and registered before sending, so findQuery can match their
      // responses; flush pushes them out at once.
      this.getBatch().addQueries(queries);
      this.registerQueries(queries);
      this.queryHandler.send(queries, 'W');
      this.queryHandler.flush();
   }

   @Override
   public QueryBatch buildResult() {
      // The cancels are registered and sent here, and the batch is returned so
      // HistoryQueryManager.cancelAll can queue the same cancels and then clear the batch.
      List cancels = this.getBatch().getCancelQueries();
      this.registerCancels(cancels);
      this.queryHandler.send(cancels, 'Z');
      return this.getBatch();
   }

   @Override
   protected void registerHandler() {
      // The handler is registered before activate, so the router can route responses once the
      // query is active.
      TradingClient.getInstance().getQueryRouter().register(this.queryHandler);
      this.activate();
   }

   @Override
   protected void unregisterHandler() {
      TradingClient.getInstance().getQueryRouter().unregister(this.queryHandler);
   }

   @Override
   public void requestData(ResponseHeader header, QueryError error) {
      Query query = this.findQuery(header);
      // A response that matches no registered query fails immediately with the error's message.
      if (query == null) {
         this.getListener().onFailed(this, error.getMessage());
         return;
      }

      // a query that is not delayed yet is retried with delayed data
      if (!query.isDelayed()) {
         Log.info("Requesting delayed data for " + query);
         // The delayed query is built from the failed query and its error. Returning here means
         // the listener is not notified; if the delayed query also fails, isDelayed is true and
         // onFailed is called.
         this.queryHandler.send(getClient().getDelayedQueryFactory().create(query, error), 'W');
         if (!ChartWindow.legacyMode) {
            return;
         }
      }

      this.getListener().onFailed(this, error.getMessage());
   }
}
