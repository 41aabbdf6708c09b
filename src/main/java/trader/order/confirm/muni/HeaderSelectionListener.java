/*
 * On each selection change, refreshes the owner dialog's summary and then updates which controls
 * are enabled, in that order.
 */
package trader.order.confirm.muni;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  refreshes the owner whenever the selection changes.
 */
class HeaderSelectionListener
        implements ListSelectionListener
{
    final MarketDataSimulatorDialog owner;

    HeaderSelectionListener( MarketDataSimulatorDialog owner )
    {
        this.owner = owner;
    }

    /**
     * Runs for every event, including those where the selection is still adjusting.
     */
    public void valueChanged( ListSelectionEvent e ) {
        owner.refreshSummaryOn(owner);
        owner.updateEnabledOn(owner);
    }
}
