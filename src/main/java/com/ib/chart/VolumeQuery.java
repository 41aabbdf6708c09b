/*
 * Volume and VWAP history request wired to the trading client's query router. onResults adds built
 * queries to the batch and records their ids, and the first such call registers the reply handler.
 * buildResult drops the batch's cancelled queries, unregisters the handler and returns the batch.
 * Failures go to the separate failure listener.
 */
package com.ib.chart;

import java.util.List;

import jclient.TradingClient;
import jutils.Log;
import solleza.HistoryHandler;
import solleza.xml.QueryBatch;
import solleza.xml.QueryError;
import solleza.xml.ResponseHeader;

/**
 * History query for the volume and VWAP of an interval. Its queries are sent by the manager's
 * paced queue; this query only registers for the replies.
 */
class VolumeQuery extends HistoryQuery {
	private final HistoryQueryManager manager;
	private final HistoryQueryListener failureListener;
	private final HistoryHandler handler;

	VolumeQuery(HistoryQueryManager manager, Object cacheKey, String name, int id, HistoryQueryListener listener, HistoryQueryListener failureListener) {
		super(cacheKey, name, id, listener);
		this.manager = manager;
		this.failureListener = failureListener;
		// The target carries no contract record; it sends ownership checks, replies and errors for
		// this query's ids back here.
		this.handler = new HistoryHandler(TradingClient.getInstance(), new HistoryQueryTarget(this, null));
	}

	@Override
	public void onResults(List queries) {
		getBatch().addQueries(queries);
		registerQueries(queries);
	}

	@Override
	public QueryBatch buildResult() {
		registerCancels(getBatch().getCancelQueries());
		return getBatch();
	}

	@Override
	protected void registerHandler() {
		TradingClient.getInstance().getQueryRouter().register(handler);
		// Setting active after registering stops registerQueries from registering the handler
		// again on later calls.
		activate();
	}

	@Override
	protected void unregisterHandler() {
		TradingClient.getInstance().getQueryRouter().unregister(handler);
	}

	@Override
	public void requestData(ResponseHeader header, QueryError error) {
		Log.info("volume query " + getQueryName() + " failed: " + error);
		// A null error reaches the failure listener as a null message.
		failureListener.onFailed(this, error == null ? null : error.getMessage());
	}

	HistoryQueryManager getManager() {
		return manager;
	}
}
