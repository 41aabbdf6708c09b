package jclient;

/**
 * The ticker lines of the active page, by their place: the entry of a location is the saved line
 * of the row it names (an empty line past the end of the page).
 */
public class TickerModel {
    private final TradingClient client;

    public TickerModel(TradingClient client) {
        this.client = client;
    }

    public TickerEntry getEntry(TableLocation location) {
        TablePageModel page = client.getActivePage();
        int row = location == null ? -1 : location.getRow();
        if (page == null || row < 0 || row >= page.getRowCount()) {
            return new TickerEntry(TickerEntry.TICKER, TickerEntry.EMPTY_SYMBOL, 0, "");
        }
        return TickerEntry.of(page.getRow(row));
    }
}
