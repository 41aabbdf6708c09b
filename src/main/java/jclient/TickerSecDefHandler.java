package jclient;

import elrelin.SecDefMessage;

/**
 * Puts the contract the server defined for a typed symbol on the active page, at the place the
 * lookup was made for (appended when the place is past the end), and subscribes its market data.
 */
public class TickerSecDefHandler {
    private final TradingClient client;

    public TickerSecDefHandler(TradingClient client) {
        this.client = client;
    }

    public void onSecDef(TickerEntry entry, SecDefMessage definition, LocatedSecDefProcessor processor) {
        TablePageModel page = client.getActivePage();
        if (page == null || definition == null) {
            return;
        }
        OrderContext context = client.contextFactory().createContext(definition);
        int row = processor.getLocation() == null ? -1 : processor.getLocation().getRow();
        if (row >= 0 && row < page.getRowCount() && OrderContext.isEmpty(page.getRow(row).getContext())) {
            page.removeRow(page.getRow(row), row);
        }
        page.addOrder(row < 0 || row > page.getRowCount() ? -1 : row, context);
        client.getMarketDataManager().subscribe(context);
    }
}
