/*
 * Static helpers that show message and input dialogs and return the user's choice. Every entry
 * point ends in the eight-argument dispatchDialog, with modal true as the default. With
 * OptionDialog.flag false, non-blocking message types and input requests get a fresh OptionDialog
 * that is shown, read and disposed, while blocking message types go to a MessageBoxManager
 * instance and return null. askInput trims the answer and turns input without text into null.
 */
package obtator.jutils;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jutils.GlobalFlags;
import jutils.Logger;

/**
 * Показ диалогов сообщений и ввода.
 *
 * диалог не сохраняет ссылку на parent
 */
public class OptionDialogs {
  public static void  showMessage(Component parent,
                                   String msg,
                                   int messageType) {
    // Only warns when called off the event dispatch thread; the dialog is still shown.
    checkEventThread();
    showNonBlocking(parent, msg, messageType);
	}  

  public static void  showInfo(Component parent, String msg) {
    showNonBlocking(parent, msg,
                    JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * The default option type (OK only) and no initial value give a plain message with no input.
   */
  public static void  showNonBlocking(Component parent,
                                            String msg,
                                            int messageType) {
    dispatchDialog(parent, msg, messageType,
                   JOptionPane.DEFAULT_OPTION, null, false);
  }
 

  /// method for manual message show on the Event Thread
  /**
   * @param messageType JOptionPane.XXX
   */
  public static void  showOnEdt(Component parent,
                                 String message,
                                 int messageType) {
  // Off the event dispatch thread the caller waits in invokeAndWait until ShowMessageTask has
  // shown the dialog there; if that fails the error is logged and, with flag false, nothing is
  // shown.
  if (!SwingUtilities.isEventDispatchThread()) {
    try { 
      SwingUtilities.invokeAndWait(new ShowMessageTask(parent, message, messageType));
      return;
    } catch (Exception ex) {
      Logger.logException(ex);
      if (!OptionDialog.flag) return;
    }
  }
  showNonBlocking(parent, message, messageType);
}


  public static String askInput(Component parent,
                                 String msg,
                                 String initialSelectionValue) {

    Object[] options = null;
    return askInput(parent, msg, options, initialSelectionValue);
  }

  public static String askInput(Component parent, String msg,
                                         Object[] options,
                                         String initialSelectionValue) {
    checkEventThread();
    // The cast expects an input dialog to return a String or null.
    String input = (String) dispatchDialog(parent, msg, JOptionPane.PLAIN_MESSAGE,
                                           JOptionPane.OK_CANCEL_OPTION,
                                           options,
                                           initialSelectionValue,
                                           true);
    // Input without text, as GlobalFlags.hasText judges it, becomes null; other input is trimmed,
    // so " 42 " gives "42".
    return OptionDialog.flag ? input : (GlobalFlags.hasText(input) ? input.trim() : null);
  }

  private static Object dispatchDialog(Component parent, String msg,
                                        int messageType, int optionType,
                                        String initialSelectionValue,
                                        boolean isInput) {
    return dispatchDialog(parent, msg, messageType, optionType,
                          null, initialSelectionValue, isInput);
  }

  private static Object dispatchDialog(Component parent, String msg,
                                        int messageType, int optionType,
                                        Object[] options,
                                        String initialSelectionValue,
                                        boolean isInput) {
    // Use modal version as default
    return dispatchDialog(parent, msg, messageType, optionType, options,
                          initialSelectionValue, isInput, true);
  }

  private static Object dispatchDialog(Component parent, String msg,
                                        int messageType, int optionType,
                                        Object[] options,
                                        String initialSelectionValue,
                                        boolean isInput, boolean modal) {
    Object value = null;
    // With flag false, isInput overrides the message type, so an input request gets its own dialog
    // even when the type is blocking.
    boolean isBlocking = OptionDialog.isBlocking(messageType);
    if (!OptionDialog.flag) {
        if (!isBlocking || isInput) {
          final OptionDialog dialog = OptionDialog.create(parent, msg, messageType, optionType,
                            options, initialSelectionValue, isInput, modal);
          value = dialog.showDialog();
		  // Disposed as soon as showDialog returns, so each call creates and releases its own
		  // dialog.
		  dialog.dispose();
        } else {
          jutils.MessageBoxManager dm = modal ? jutils.MessageBoxManager.MODAL : jutils.MessageBoxManager.NON_MODAL;
          // This path produces no value, so value stays null.
          dm.show(parent, msg, messageType, optionType, initialSelectionValue, isInput);
        }
        // UNINITIALIZED_VALUE, which the pane holds until a choice is made, is mapped to null, so
        // callers check only for null.
        return value != JOptionPane.UNINITIALIZED_VALUE ? value : null;
    }
    if (isBlocking) {
      jutils.MessageBoxManager.MODAL.show(parent, msg, messageType, optionType, initialSelectionValue, isInput);
    }
    jutils.MessageBoxManager.NON_MODAL.show(parent, msg, messageType, optionType, initialSelectionValue, isInput);
    final OptionDialog dialog = OptionDialog.create(parent, msg, messageType, optionType,
                      options, initialSelectionValue, isInput, modal);
    value = dialog.showDialog();
    dialog.dispose();
    return value;
  }

  /**
   * Logs a warning and nothing more; it never throws.
   */
  public static void  checkEventThread() {
    if (!SwingUtilities.isEventDispatchThread()) {
      Logger.warn("this method should be called only from event dispatcher thread");
    }
  }
}
