package solleza;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jutils.Log;
import solleza.xml.QueryError;
import solleza.xml.ResponseHeader;
import solleza.xml.ResultSet;
import solleza.xml.XmlDocument;

/**
 * Hands the historical data server's replies to the handler of the request they answer. A reply
 * is {@code <ResultSet id="QUERY-ID" end="true|false"> <Bar .../> ... </ResultSet>} or
 * {@code <Error id="QUERY-ID" message=".." details=".."/>}.
 */
public class QueryRouter {
	private final List handlers = new ArrayList();

	public synchronized void register(HistoryHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public synchronized void unregister(HistoryHandler handler) {
		handlers.remove(handler);
	}

	private synchronized HistoryHandler find(String queryId) {
		for (Iterator it = handlers.iterator(); it.hasNext();) {
			HistoryHandler h = (HistoryHandler) it.next();
			if (h.handles(queryId)) {
				return h;
			}
		}
		return null;
	}

	/**
	 * Routes one reply text.
	 *
	 * @return false when the text is not a reply or no handler waits for it
	 */
	public boolean dispatch(String xml) {
		XmlDocument doc;
		try {
			doc = XmlDocument.parse(xml);
		} catch (Exception e) {
			Log.error("bad history reply: " + e);
			return false;
		}
		Map a = doc.getAttributes();
		String id = (String) a.get("id");
		HistoryHandler handler = id == null ? null : find(id);
		if (handler == null) {
			Log.info("no handler for history reply " + id);
			return false;
		}
		if ("Error".equals(doc.getTag())) {
			handler.onError(new ResponseHeader(id, true), new QueryError(id, (String) a.get("message"), (String) a.get("details")));
		} else {
			handler.onResult(new ResponseHeader(id, !"false".equals(a.get("end"))), ResultSet.parse(doc));
		}
		return true;
	}
}
