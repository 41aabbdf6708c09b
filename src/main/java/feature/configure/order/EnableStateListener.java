/*
 * Routes enablement requests for four control groups to the matching editors and controls of an
 * order form panel.
 */
package feature.configure.order;

import pelbetec.order.EnablementListener;

class EnableStateListener
    implements EnablementListener
{

    EnableStateListener(OrderFormPanel owner)
    {
        this.owner = owner;
    }

    /**
     * The panel's components are fetched on each call, not cached here.
     */
    public void setSelectorEnabled(boolean enable)
    {
        OrderFormPanel.getSelector(owner).setEnabled(enable);
    }

    public void setPrimaryEnabled(boolean enable)
    {
        OrderFormPanel.getPrimaryEditor(owner).setEnabledState(enable);
    }

    public void setSecondaryEnabled(boolean enable)
    {
        OrderFormPanel.getSecondaryEditor(owner).setEnabledState(enable);
    }

    public void setAdvancedEnabled(boolean enable)
    {
        // The advanced group covers three editors plus the advanced control. All four are switched
        // together, so none is left out of step with the rest.
        OrderFormPanel.getFirstAdvancedEditor(owner).setEnabledState(enable);
        OrderFormPanel.getSecondAdvancedEditor(owner).setEnabledState(enable);
        OrderFormPanel.getThirdAdvancedEditor(owner).setEnabledState(enable);
        OrderFormPanel.getAdvancedControl(owner).setEnabled(enable);
    }

    final OrderFormPanel owner;
}
