package feature.yieldoptimizer;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the yield optimizer.
 */
public class OptimizerConfig implements DontObfuscate {
    private transient TradingClient control;

    public void init(TradingClient app) {
        control = app;
    }

    public TradingClient getControl() {
        return control;
    }
}
