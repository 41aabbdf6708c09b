package trader.order.confirm.muni;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// show the simulator dialog when pressing ctrl+alt+f1 on a selected row
class SimulationAction implements ActionListener {
    final MuniOrderConfirm owner;

    SimulationAction(MuniOrderConfirm owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // A row must be selected, even though the dialog does not use which row it is.
        if (MuniOrderConfirm.tableOf(owner).getSelectedRow() == -1) {
            return;
        }
        MuniOrderConfirm.showSimulatorFor(owner);
    }
}
