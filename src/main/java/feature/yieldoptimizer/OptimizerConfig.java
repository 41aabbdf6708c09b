package feature.yieldoptimizer;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the yield optimizer.
 */
public class OptimizerConfig implements DontObfuscate {
    private transient TradingClient control;
    /** The columns the activity section shows; null shows them all. */
    private String[] activityColumns;

    public void init(TradingClient app) {
        control = app;
    }

    public TradingClient getControl() {
        return control;
    }

    public String[] getActivitySettings() {
        return activityColumns;
    }
}
