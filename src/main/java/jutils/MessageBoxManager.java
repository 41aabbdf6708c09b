/*
 * Shows message boxes and keeps at most one open box per manager, reusing it for later messages.
 * Each show call wraps its arguments in MessageParams and queues a ShowMessageTask on the Swing
 * event thread, which comes back through dispatchShow to showDialog. showDialog skips all output
 * while the server state suppresses messages, updates and raises an existing box, or else creates
 * one, attaches a MessageWindowListener that clears the stored box when it closes, and displays it
 * at once or after a delay. dismiss drops the stored box once it reports the message closed and is
 * hidden.
 */
package jutils;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 *
 * Displays the message dialog.
 *
 */
public class MessageBoxManager {
    /**
     * Shared instances; messages sent through the same instance go into the same box while it is
     * open.
     */
    public static final MessageBoxManager MODAL = new MessageBoxManager(true);
    public static final MessageBoxManager NON_MODAL = new MessageBoxManager(false);
    /**
     * The current box, or null; set in showDialog and cleared by dismiss or by
     * MessageWindowListener through setDialog.
     */
    private ManagedMessageBox dialog;
    private final boolean modal;

    public MessageBoxManager(boolean modal) {
        dialog = null;
        this.modal = modal;
    }

    public void show(Component parent, String message, int messageType) {
        show(parent, message, messageType, JOptionPane.DEFAULT_OPTION, null, false);
    }

    public void show(Component parent, String message, int messageType,
            int optionType, String initialSelection, boolean isInput) {
        show(new MessageParams(parent, message, messageType, optionType,
                initialSelection, isInput));
    }

    public void show(MessageParams params) {
        // Showing is deferred to the Swing event thread, so the caller returns before the box
        // appears.
        SwingUtilities.invokeLater(new ShowMessageTask(this, params));
    }

    public void dismiss(String message) {
        if (dialog == null) {
            return;
        }
        // Listeners are removed and the reference dropped only when closeMessage returns true and
        // the box is no longer visible; otherwise the box is kept for reuse.
        if (dialog.closeMessage(message) && !dialog.isVisible()) {
            WindowListener[] listeners = dialog.getWindowListeners();
            int count = listeners.length;
            for (int i = 0; i < count; ++i) {
                WindowListener w = listeners[i];
                dialog.removeWindowListener(w);
            }
            dialog = null;
        }
    }

    private void showDialog(MessageParams params) {
        if (iserver.ServerState.getInstance().isSuppressingMessages()) {
            return;
        }
        // An open box is reused: the new localized text and options replace the old ones and
        // toFront raises it, so repeated messages do not open more windows.
        if (dialog != null) {
            dialog.updateMessage(MessageBoxManager.localize(params.getMessage()),
                    params.getOptions());
            dialog.toFront();
            return;
        }
        dialog = params.createDialog(modal);
        dialog.setModal(modal);
        dialog.addWindowListener(new MessageWindowListener(this));
        Object w = params.getParent();
        if (w instanceof Window) {
            // a parent window without a size yet gets the dialog shown after a short delay
            if (params.getParent().getBounds().width != 0 && params.getParent().getBounds().height != 0) {
                showSafely(params);
                return;
            }
            // Example: a parent frame still sized 0 by 0 has its box shown later by
            // DelayedShowTask, scheduled with a delay of 50, instead of now.
            jutils.thread.DelayedExecutor.schedule(50, new DelayedShowTask(this, params));
        } else {
            showSafely(params);
        }
    }

    /**
     * An ArrayIndexOutOfBoundsException from display is logged along with the parameters instead
     * of reaching the event thread.
     */
    private void showSafely(MessageParams params) {
        try {
            dialog.display();
        } catch (ArrayIndexOutOfBoundsException ex) {
            ValueUtils.log(params.toString());
            ValueUtils.logException(ex);
        }
    }

    /**
     * Replaces one exact rejection text with its localized form; any other message, including
     * null, comes back unchanged.
     */
    public static String localize(String message) {
        return "Rejected - Invalid value in field # 207".equals(message) ? Language.getString("Rejected_exchange_is_invalid") : message;
    }

    /**
     * Manual demo: shows one message, then nine more (n from 1 to 9) about 20 ms apart.
     */
    public static void main(String[] args) throws Exception {
        ValueUtils.showMessage((Component)null, "Hello");
        int n = 1;
        while (n < 10) {
            Thread.sleep(20);
            ValueUtils.showMessage((Component)null, "Hello \nafafagd" + n++);
        }
    }

    /**
     * Static bridges that let other classes in the package reach the private dialog field and show
     * methods.
     */
    static void dispatchShow(MessageBoxManager manager, MessageParams params) {
        manager.showDialog(params);
    }

    static ManagedMessageBox getDialog(MessageBoxManager manager) {
        return manager.dialog;
    }

    static ManagedMessageBox setDialog(MessageBoxManager manager, ManagedMessageBox dialog) {
        manager.dialog = dialog;
        return dialog;
    }

    static void dispatchShowSafely(MessageBoxManager manager, MessageParams params) {
        manager.showSafely(params);
    }
}
