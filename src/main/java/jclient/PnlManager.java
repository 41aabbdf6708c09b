package jclient;

/**
 * The profit and loss shown in the client's tables; recalculated when what counts towards it
 * (such as the opening position) changed.
 */
public class PnlManager {
    private final TradingClient client;

    public PnlManager(TradingClient client) {
        this.client = client;
    }

    /** The P&L cells compute their value when drawn: redraw them under the new settings. */
    public void recalculate() {
        client.getTableRepainter().repaintAll();
    }
}
