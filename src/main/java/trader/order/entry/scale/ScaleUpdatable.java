/*
 * Callback that ScaleStepper.update calls between its two price-scale snapshots, so the
 * implementer can bring the panel's values up to date.
 */
package trader.order.entry.scale;

interface ScaleUpdatable {

    public abstract void refresh();
}
