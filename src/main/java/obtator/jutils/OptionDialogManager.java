/*
 * Holds one option dialog per manager and reuses it: a new request updates that dialog's message
 * and options and brings it to the front instead of opening another. Requests go through enqueue,
 * which posts a ShowRequestTask to the event dispatch thread, so the dialog field is read and
 * written there, and DialogCloseAdapter clears it when the window closes. Two shared instances
 * cover modal and non-modal use, and nothing is shown while ServerState reports ready.
 */
package obtator.jutils;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import iserver.ServerState;

import jutils.Logger;
import jutils.thread.Scheduler;

/**
 * This class presents show methods similar to JOptionPane.showXXX methods
 * but updates the dialog already shown instead of opening another one.
 * Translates rejected exchange message to the user's language.
 *
 */

public class OptionDialogManager {
  public static final OptionDialogManager modalInstance = new OptionDialogManager(true);
  public static final OptionDialogManager nonModalInstance = new OptionDialogManager(false);
  private OptionDialog dialog = null;
  private final boolean modal;

  public OptionDialogManager(boolean modal) {
    this.modal = modal;
  }

  public void  show(Component parent, String message, int messageType) {
    showOptions(parent, message, messageType, JOptionPane.DEFAULT_OPTION, null, false);
  }

  public void  showOptions(Component parent, String message, int messageType, int optionType,
                                    String initialSelectionValue, boolean isInput) {
    MessageRequest r = new MessageRequest(parent, message, messageType, optionType, initialSelectionValue, isInput);
    enqueue(r);
  }

  public void enqueue(MessageRequest r) {
    SwingUtilities.invokeLater(new ShowRequestTask(this, r));
  }

  /**
   * With flag false, detaches the window listeners and forgets the dialog only when it matches the
   * key and is not visible; a visible dialog is left as it is.
   */
  public void hideDialog(String key) {
    if (!OptionDialog.flag && dialog == null) return;
    final boolean matches = dialog.matches(key);
    final boolean visible = dialog.isVisible();
    if (!OptionDialog.flag && visible) return;
    if (OptionDialog.flag ? visible : matches) {
      for (WindowListener listener : dialog.getWindowListeners()) {
        dialog.removeWindowListener(listener);
        if (OptionDialog.flag) return;
      }
      dialog = null;
    }
  }

  private void  showRequest(final MessageRequest r) {
    ServerState ss = ServerState.getInstance();		  
    if (ss.isReady()) return;  	

    Component checked = dialog;
	  if (!OptionDialog.flag) {
	    if (dialog != null) {
	      dialog.update(translateRejection(r.getMessage()), r.getOptions());
	      dialog.toFront();
	      return;
	    }
	    dialog = r.createDialog(modal);
	    dialog.setModal(modal);	    
	    dialog.addWindowListener(new DialogCloseAdapter(this));	    
	    checked = r.getParent();
	  }
    // When the parent is a Window with zero width or height, showing waits 50 ms and goes through
    // DelayedShowTask, which also positions the dialog; a sized window or a non-Window parent
    // shows at once.
    if (checked instanceof Window) {
      final int width = r.getParent().getBounds().width;
      int delay = width;
      if (!OptionDialog.flag) {
        if (width != 0 && r.getParent().getBounds().height != 0) {
          runDialog(r);
          return;
        }
        delay = 50;
      }
      Scheduler.runLater(delay, new DelayedShowTask(this, r));
      if (!OptionDialog.flag) return;
    }
    runDialog(r);
  }


  private void runDialog(MessageRequest r) {
    try {
      // An ArrayIndexOutOfBoundsException from showing is logged with the request dump instead of
      // being passed on.
      dialog.showDialog();
    } catch (ArrayIndexOutOfBoundsException ex) {
      Logger.log(r.toString());
      Logger.logException(ex);
    }
  }

  /**
   * Only this exact English text is replaced by the localised string; any other message, null
   * included, comes back unchanged.
   */
  public static String translateRejection(String message) {
    final String rejectedMessage = "Rejected - Invalid value in field # 207";
    if (OptionDialog.flag) {
      return rejectedMessage;
    }
    if (rejectedMessage.equals(message)) {
      return ji18n.LanguageBundles.getString("Rejected_exchange_is_invalid");
    } else {
      return message;
    }
  }

  /**
   * Package-level static accessors let the task and adapter classes reach this manager's private
   * state and methods.
   */
  static void showRequestFor(OptionDialogManager owner, MessageRequest r) {
    owner.showRequest(r);
  }

  static OptionDialog setDialog(OptionDialogManager owner, OptionDialog dialog) {
    owner.dialog = dialog;
    return dialog;
  }

  static OptionDialog getDialog(OptionDialogManager owner) {
    return owner.dialog;
  }

  static void runDialogFor(OptionDialogManager owner, MessageRequest r) {
    owner.runDialog(r);
  }
}
