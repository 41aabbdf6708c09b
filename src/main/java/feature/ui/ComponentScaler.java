package feature.ui;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Sizes a component from its base size and a scale factor.
 */
public abstract class ComponentScaler {

    private final JComponent component;
    private final Dimension baseSize;
    private boolean detailed = true;
    private double factor = 1.0;

    protected ComponentScaler(JComponent component) {
        this.component = component;
        this.baseSize = component.getPreferredSize();
    }

    public Dimension getBaseSize() {
        return baseSize;
    }

    public JComponent getComponent() {
        return component;
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }

    public boolean isDetailed() {
        return detailed;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    /** The size for a scale factor. */
    public abstract Dimension getScaledSize(double factor);

    /** Gives the component its scaled size. */
    public void apply() {
        applyScale(detailed ? factor : 1.0);
    }

    protected void applyScale(double factor) {
        component.setPreferredSize(getScaledSize(factor));
        onChange();
    }

    /** The size changed: the component is laid out again. */
    protected void onChange() {
        component.revalidate();
        onUpdate();
    }

    protected void onUpdate() {
        component.repaint();
    }
}
