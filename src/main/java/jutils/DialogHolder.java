/*
 * Shows a prepared dialog and returns its option pane's value, or null if cancel ran before the
 * value was read.
 */
package jutils;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Shows a dialog holding an option pane and returns the chosen value.
 */
public class DialogHolder {
    private JDialog dialog;
    private JOptionPane pane;
    private boolean cancelled = false;

    public DialogHolder(final JDialog dialog_, final JOptionPane pane_) {
        dialog = dialog_;
        pane = pane_;
    }
    
    public Object showDialog() {
        ValueUtils.beforeModalDialog();
        DialogSupport.prepare(dialog, true);
        dialog.setVisible(true);
        
        // Read after setVisible returns; cancel sets the flag before hiding the dialog, so a
        // cancelled dialog yields null, not the pane's value.
        Object val = pane.getValue();
        if (cancelled) {
            val = null;
        }
        
        return val;
    }
    
    public void cancel() {
        cancelled = true;
        dialog.setVisible(false);
        // Detaches the pane from the dialog after hiding it.
        dialog.remove(pane);
    }
}
