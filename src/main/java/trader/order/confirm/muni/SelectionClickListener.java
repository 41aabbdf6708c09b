/*
 * Opens the description for the table row under a double left click through
 * MuniOrderConfirm.showDescriptionFor; single clicks and other buttons are ignored.
 */
package trader.order.confirm.muni;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handles left-button double clicks on a row of the table.
 */
class SelectionClickListener extends MouseAdapter {
    final MuniOrderConfirm owner;
    SelectionClickListener(MuniOrderConfirm owner) {
        this.owner = owner;
    }


    @Override
    public void mouseClicked(MouseEvent e) {
        if(e.getClickCount()!=2||!SwingUtilities.isLeftMouseButton(e))
            return;
        int selected = MuniOrderConfirm.tableOf(owner).rowAtPoint(e.getPoint());
        // rowAtPoint gives -1 for a point below the last row, so nothing opens there.
        if(selected>-1)
            MuniOrderConfirm.showDescriptionFor(owner, selected);
    }
}
