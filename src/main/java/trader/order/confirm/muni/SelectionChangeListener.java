/*
 * Recomputes the Execute button's enabled state in the owning simulator dialog on every list
 * selection event, including adjusting events fired during a drag.
 */
package trader.order.confirm.muni;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener implements ListSelectionListener {
    final MarketDataSimulatorDialog owner;
    SelectionChangeListener(MarketDataSimulatorDialog owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent evt) {
        MarketDataSimulatorDialog.updateEnabledOn(owner);
    }
}
