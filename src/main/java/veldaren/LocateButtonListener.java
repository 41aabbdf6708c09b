package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The locate button: the remembered location is chosen again and the confirm state re-checked.
 */
class LocateButtonListener implements ActionListener {
    final ShortSaleDialog dialog;

    LocateButtonListener(ShortSaleDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        ShortSaleDialog.getBorderPanel(dialog, 0).setSelection(LocationStore.getDefault());
        ShortSaleDialog.refreshEnabled(dialog);
    }
}
