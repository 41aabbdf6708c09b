package feature.history;

import java.util.Collections;

import jclient.OrderContext;
import jclient.TradingClient;
import jutils.Log;
import solleza.xml.Query;

/** Sends a history query for the selected contract of the session; the reply comes back through the query router. */
public class HistoryQueryFacade {

	public HistoryQueryFacade(TradingClient client) {
		OrderContext c = client.getCurrentContext();
		if (OrderContext.isEmpty(c)) {
			Log.info("select contract first");
			return;
		}
		Query q = new Query();
		q.setSymbol(c.getSymbol());
		q.setConid(String.valueOf(c.getConid()));
		q.setExchange(c.getExchange());
		q.setPositionType(c.getPositionType());
		client.sendQueries(Collections.singletonList(q), 'W', null);
	}
}
