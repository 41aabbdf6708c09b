/*
 * Switches a dialog between application-modal, which blocks the application's other windows, and
 * modeless.
 */
package jutils;

import java.awt.Dialog;

/**
 * Window helpers.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static void setModal(Dialog dialog, boolean modal) {
        dialog.setModalityType(modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
    }
}
