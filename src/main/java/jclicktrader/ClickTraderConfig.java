package jclicktrader;

import java.io.Serializable;

/**
 * The click trader's saved configuration; kept in the trader settings.
 */
public class ClickTraderConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private transient jclient.TradingClient client;

    /** Ties the loaded configuration to the running client. */
    public void init(jclient.TradingClient app) {
        this.client = app;
    }
}
