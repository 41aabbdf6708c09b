package feature.ui;

/**
 * Display settings applied to the components of a panel: scaling and whether details show.
 */
public class ComponentSettings {

    private double scale = 1.0;
    private boolean detailed = true;

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public boolean isDetailed() {
        return detailed;
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }
}
