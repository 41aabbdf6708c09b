package feature.greekportfolio;

import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TableRow;
import jclient.TradingClient;
import trader.tab.TabEvent;

/** The greek portfolio page: its rows are the contracts whose greeks it shows. */
public class GreekPortfolioTab extends TabEvent {
	private final TablePageModel entries;

	public GreekPortfolioTab(TablePageModel entries) {
		this.entries = entries;
	}

	@Override
	public TablePageModel getEntries() {
		return entries;
	}

	/** Asks again for the market data (and so the greeks) of each contract of the page. */
	public void queryGreeks() {
		for (int i = 0; i < entries.getRowCount(); i++) {
			TableRow row = entries.getRow(i);
			OrderContext c = row == null ? null : row.getContext();
			if (c != null) {
				TradingClient.getInstance().getMarketDataManager().refresh(c);
			}
		}
	}
}
