/*
 * Hides its MarketDataSimulatorDialog with setVisible(false) rather than disposing it, so the same
 * dialog can be shown again later.
 */
package trader.order.confirm.muni;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

class CloseAction extends TaggedAction {
    final MarketDataSimulatorDialog owner;
    CloseAction(MarketDataSimulatorDialog owner, String s) {
        super(s);
        this.owner = owner;
    }


    @Override
    public void perform(ActionEvent e) {
        owner.setVisible(false);
    }
}
