package jclient;

/**
 * Draws the symbol cells of the tables (in bold for stocks with options, when so set).
 */
public class SymbolRenderer {
    private final TradingClient client;

    public SymbolRenderer(TradingClient client) {
        this.client = client;
    }

    /** Redraws the symbol cells after their style setting changed. */
    public void refresh() {
        client.getTableRepainter().repaintAll();
    }
}
