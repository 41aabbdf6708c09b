package jmdclient;

import java.io.Serializable;

/**
 * The market data settings of the user; kept in the settings.
 */
public class MarketDataSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Called after the settings are loaded; the market data settings keep no derived state. */
    public void init() {
    }
}
