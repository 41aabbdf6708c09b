package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * <h3>Description:</h3>
 * Re-checks the import page dialog's fields when the user switches between importing into the
 * existing page and into a new page.
 */
class ImportChoiceListener implements ActionListener {
    final ImportPageDialog dialog;

    ImportChoiceListener(ImportPageDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.updateEnabled();
    }
}
