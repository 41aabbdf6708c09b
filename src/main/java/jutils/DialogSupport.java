package jutils;

import java.awt.Dialog;

/**
 * Readies a dialog to be shown: modality, size and place over its owner.
 */
public final class DialogSupport {

    private DialogSupport() {
    }

    public static void prepare(Dialog dialog, boolean modal) {
        dialog.setModal(modal);
        if (dialog.getWidth() == 0) {
            dialog.pack();
        }
        Log.positionWindow(dialog);
    }
}
