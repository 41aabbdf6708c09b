/*
 * Re-evaluates the export dialog's OK button after every edit to the watched document, whether an
 * insert, a removal or an attribute change, by calling ExportTradesDialog.refreshOkButton.
 */
package jclient.action;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final ExportTradesDialog dialog;

    DocumentChangeListener(ExportTradesDialog exportTradesDialog) {
        this.dialog = exportTradesDialog;
    }

    /**
     * Plain Swing text components do not fire attribute changes, but handling them too keeps all
     * three callbacks consistent.
     */
    public void changedUpdate(DocumentEvent documentEvent) {
        ExportTradesDialog.refreshOkButton(this.dialog);
    }

    public void insertUpdate(DocumentEvent documentEvent) {
        ExportTradesDialog.refreshOkButton(this.dialog);
    }

    public void removeUpdate(DocumentEvent documentEvent) {
        ExportTradesDialog.refreshOkButton(this.dialog);
    }
}
