package com.ib.chart;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryBatch;
import solleza.xml.QueryError;
import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;

/**
 * One history request: the queries it was split into, sent in a batch. Results come back per
 * query; when every query has finished, the listener is told once.
 */
public abstract class HistoryQuery {
	private final Object cacheKey;
	private final String name;
	private final int id;
	private final HistoryQueryListener listener;
	private final QueryBatch batch = new QueryBatch();
	private final Map queriesById = new HashMap();
	private final Set pending = new HashSet();
	private boolean active;

	protected HistoryQuery(Object cacheKey, String name, int id, HistoryQueryListener listener) {
		this.cacheKey = cacheKey;
		this.name = name;
		this.id = id;
		this.listener = listener;
	}

	/** Key the result is cached under, or null. */
	public Object getKey() {
		return cacheKey;
	}

	public Object getCacheKey() {
		return cacheKey;
	}

	public String getQueryName() {
		return name;
	}

	public int getQueryId() {
		return id;
	}

	public HistoryQueryListener getListener() {
		return listener;
	}

	public QueryBatch getBatch() {
		return batch;
	}

	/** Takes the built queries and sends them. */
	public abstract void onResults(List queries);

	/** Gives the batch so that its queries can be cancelled. */
	public abstract QueryBatch buildResult();

	/** Registers this query to get the server's replies. */
	protected abstract void registerHandler();

	/** Stops this query getting the server's replies (once its queries have finished or are cancelled). */
	protected abstract void unregisterHandler();

	/** A query failed: asks again (e.g. for delayed data) or reports the failure. */
	public abstract void requestData(ResponseHeader header, QueryError error);

	/** Remembers the sent queries by id; the first call registers the reply handler. */
	protected synchronized void registerQueries(List queries) {
		for (Iterator it = queries.iterator(); it.hasNext();) {
			Query q = (Query) it.next();
			queriesById.put(q.getId(), q);
			pending.add(q.getId());
		}
		if (!active) {
			registerHandler();
		}
	}

	/** Cancelled queries get no more replies. */
	protected synchronized void registerCancels(List cancels) {
		for (Iterator it = cancels.iterator(); it.hasNext();) {
			String qid = ((CancelQuery) it.next()).getId();
			queriesById.remove(qid);
			pending.remove(qid);
		}
		unregisterHandler();
	}

	protected synchronized void activate() {
		active = true;
	}

	public synchronized boolean isActive() {
		return active;
	}

	/** True when the reply with this id belongs to this request. */
	public synchronized boolean owns(String queryId) {
		return queriesById.containsKey(queryId);
	}

	/** The sent query a reply answers, or null. */
	public synchronized Query findQuery(ResponseHeader header) {
		return header == null ? null : (Query) queriesById.get(header.getQueryId());
	}

	/**
	 * A reply arrived: its data goes to the listener; when it ends the last outstanding query,
	 * the listener is told the request finished.
	 */
	public void onReply(ResponseHeader header, ResultSet results) {
		listener.onData(header, results);
		if (header.isFinished()) {
			boolean done;
			synchronized (this) {
				pending.remove(header.getQueryId());
				done = pending.isEmpty();
			}
			if (done) {
				unregisterHandler();
				listener.onFinished(this);
			}
		}
	}

	/** A query was replaced by another one (a retry); the new one is awaited instead. */
	public synchronized void replace(ResponseHeader header, List retries) {
		pending.remove(header.getQueryId());
		for (Iterator it = retries.iterator(); it.hasNext();) {
			Query q = (Query) it.next();
			queriesById.put(q.getId(), q);
			pending.add(q.getId());
		}
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + name + "]";
	}
}
