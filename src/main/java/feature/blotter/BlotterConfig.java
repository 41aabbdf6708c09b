/*
 * Keeps the trading client a blotter config was given in init; the field is transient, so it stays
 * null until init runs.
 */
package feature.blotter;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the blotter.
 */
public class BlotterConfig implements DontObfuscate {
    private transient TradingClient control;

    public void init(TradingClient app) {
        control = app;
    }

    public TradingClient getControl() {
        return control;
    }
}
