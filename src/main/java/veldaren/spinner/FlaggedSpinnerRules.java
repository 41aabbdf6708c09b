/*
 * Price rules whose unbounded flag comes from the caller instead of the market rules, and can be
 * changed after construction with setUnbounded.
 */
package veldaren.spinner;

import javax.swing.JComponent;

import jclient.FixOrder;
import jclient.OrderContext;

public class FlaggedSpinnerRules extends PriceSpinnerRules
{
    private boolean unbounded;

    @Override
    public boolean isUnbounded() { return unbounded; }

    public void setUnbounded(boolean unbounded)
    {
        this.unbounded = unbounded;
    }

    public FlaggedSpinnerRules(OrderContext source, JComponent component, boolean unbounded)
    {
        super(source, component);
        this.unbounded = unbounded;
    }

    public FlaggedSpinnerRules(FixOrder source, JComponent component, boolean unbounded)
    {
        super(source, component);
        this.unbounded = unbounded;
    }
}
