/*
 * prepare rewrites history queries into a new list in the same order. Each TRADES query becomes a
 * copy that asks for ADJUSTED_LAST, and all other items pass through unchanged.
 */
package feature.adjustments;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.TradingClient;
import solleza.HistoryHandler;
import solleza.xml.Query;

/**
 * History handler asking for prices adjusted for dividends and splits: trade bars are requested
 * as ADJUSTED_LAST.
 */
public class AdjustedHistoryHandler extends HistoryHandler {
	public static final String ADJUSTED = "ADJUSTED_LAST";

	public AdjustedHistoryHandler(TradingClient client, HistoryHandler.Target target) {
		super(client, target);
	}

	protected List prepare(List list) {
		List out = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof Query && "TRADES".equals(((Query) o).getWhatToShow())) {
				// Changing a copy leaves the caller's query and list still asking for TRADES.
				Query q = ((Query) o).copy();
				q.setWhatToShow(ADJUSTED);
				o = q;
			}
			out.add(o);
		}
		return out;
	}
}
