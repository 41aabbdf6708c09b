/*
 * Keyboard action bound in buildLayout that puts the security symbol of the selected order on the
 * system clipboard as plain text. The selected view row index is looked up in the panel's row
 * list, and nothing happens when no row is selected.
 */
package trader.order.confirm.muni;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.OrderContext;

// copy the symbol of the selected row when pressing ctrl+c
class CopyRowAction implements ActionListener {
    final MuniOrderConfirm owner;

    CopyRowAction(MuniOrderConfirm owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (MuniOrderConfirm.tableOf(owner).getSelectedRow() == -1) {
            return;
        }
        OrderContext order = MuniOrderConfirm.rowsOf(owner).getOrder(MuniOrderConfirm.tableOf(owner).getSelectedRow());
        StringSelection selection = new StringSelection(order.getSecurity().getSymbol());
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(selection, selection);
    }
}
