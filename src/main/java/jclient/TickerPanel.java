package jclient;

/**
 * The ticker entry of the pages: the typed symbols are looked up and their answers go through
 * its handler onto the page.
 */
public class TickerPanel {
    private final TickerSecDefHandler secDefHandler;

    public TickerPanel(TradingClient client) {
        this.secDefHandler = new TickerSecDefHandler(client);
    }

    public TickerSecDefHandler getSecDefHandler() {
        return secDefHandler;
    }
}
