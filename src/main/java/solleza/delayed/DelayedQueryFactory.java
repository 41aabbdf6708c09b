package solleza.delayed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.messages.MessageConfig;
import jclient.TradingClient;
import jutils.Log;
import solleza.xml.Query;
import solleza.xml.QueryError;

/**
 * Deals with history queries the server refused for lack of real-time data. While the delayed
 * data notice is switched on, refused queries are listed in the notice (HistoricalDialog) and
 * sent again for delayed data only when the user accepts; once the user ticked "don't show
 * again", the retry (the same query, same id, asking for delayed data) is returned at once.
 */
public class DelayedQueryFactory implements DelayedQueryHandler {
	private final TradingClient client;
	private HistoricalDialog dialog;

	public DelayedQueryFactory(TradingClient client) {
		this.client = client;
	}

	/** The queries to send now instead of the refused one (none while the user is asked). */
	public List create(final Query query, final QueryError error) {
		if (!MessageConfig.SHOW_DELAYED_DIALOG.get()) {
			List list = new ArrayList();
			list.add(query.toDelayed());
			return list;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (dialog == null || !dialog.isDisplayable()) {
					dialog = new HistoricalDialog(TradingClient.getInstance().getMainFrame());
				}
				dialog.addEntry(new DelayedQuery(error, query, DelayedQueryFactory.this));
			}
		});
		return Collections.EMPTY_LIST;
	}

	/** No delayed data for the query: its request ends without these bars. */
	public void handle(Query query, QueryError error) {
		Log.info("history query " + query + " refused: " + (error == null ? "" : error.getMessage()));
		client.getQueryRouter().dispatch("<ResultSet id=\"" + query.getId() + "\" end=\"true\"/>");
	}

	/** The user chose about delayed data for the query: it is sent again when accepted. */
	public void handle(Query query, QueryError error, boolean useDelayed) {
		if (!useDelayed) {
			handle(query, error);
			return;
		}
		List list = new ArrayList();
		list.add(query.toDelayed());
		client.sendQueries(list, 'W', null);
	}
}
