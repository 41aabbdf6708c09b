package solleza;

import java.util.ArrayList;
import java.util.List;

import jclient.TradingClient;
import jutils.Log;
import solleza.xml.QueryError;
import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;

/**
 * Sends the queries of one history request and hands the server's replies to it ('W' for
 * queries, 'Z' for cancels).
 */
public class HistoryHandler {
	/** The request a handler serves. */
	public interface Target {
		boolean owns(String queryId);

		void onReply(ResponseHeader header, ResultSet results);

		void onError(ResponseHeader header, QueryError error);
	}

	private final TradingClient client;
	private final Target target;
	private final List queries = new ArrayList();
	private final List cancels = new ArrayList();

	public HistoryHandler(TradingClient client, Target target) {
		this.client = client;
		this.target = target;
	}

	/** Sends queries ('W') or cancels ('Z') to the server. */
	public void send(List list, char type) {
		synchronized (this) {
			if (type == 'Z') {
				cancels.addAll(list);
			} else {
				queries.addAll(prepare(list));
			}
		}
		flush();
	}

	/** Lets a subclass change the queries before they are sent. */
	protected List prepare(List list) {
		return list;
	}

	/** Sends everything queued. */
	public void flush() {
		List q;
		List c;
		synchronized (this) {
			q = new ArrayList(queries);
			c = new ArrayList(cancels);
			queries.clear();
			cancels.clear();
		}
		if (!q.isEmpty()) {
			client.sendQueries(q, 'W', null);
		}
		if (!c.isEmpty()) {
			client.sendQueries(c, 'Z', null);
		}
	}

	/** True when the reply with this query id is for this handler's request. */
	public boolean handles(String queryId) {
		return target.owns(queryId);
	}

	/** A data reply of the server. */
	public void onResult(ResponseHeader header, ResultSet results) {
		target.onReply(header, results);
	}

	/** An error reply of the server. */
	public void onError(ResponseHeader header, QueryError error) {
		Log.info("history query " + header + " failed: " + error);
		target.onError(header, error);
	}
}
