/*
 * Action behind the simulator's Execute button. It runs the action selected in the owning dialog
 * through MarketDataSimulatorDialog.performSelectedOn.
 */
package trader.order.confirm.muni;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;

class ExecuteAction extends TaggedAction {
    final MarketDataSimulatorDialog owner;
    ExecuteAction(MarketDataSimulatorDialog owner, String s) {
        super(s);
        this.owner = owner;
    }


    @Override
    public void perform(ActionEvent e) {
        MarketDataSimulatorDialog.performSelectedOn(owner);
    }
}
