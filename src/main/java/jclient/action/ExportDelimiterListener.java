package jclient.action;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JTextField;

/**
 * Export trades dialog: when another delimiter is chosen, the path's .csv or .txt extension is
 * changed to the one of the new delimiter (.csv for a comma, else .txt).
 */
class ExportDelimiterListener implements ItemListener {
    final ExportTradesDialog dialog;

    ExportDelimiterListener(ExportTradesDialog dialog) {
        this.dialog = dialog;
    }

    public void itemStateChanged(ItemEvent event) {
        if (event.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        JTextField field = ExportTradesDialog.getPathField(this.dialog);
        String path = field.getText();
        String lower = path.toLowerCase();
        if (lower.endsWith(".csv") || lower.endsWith(".txt")) {
            field.setText(ExportTradesDialog.withExtension(this.dialog, path.substring(0, path.length() - 4)));
        }
    }
}
