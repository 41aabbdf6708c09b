/*
 * Window listener added to each dialog an OptionDialogManager creates; closing or closed clears
 * the manager's dialog so the next request builds a new one.
 */
package obtator.jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseAdapter extends WindowAdapter {
   final OptionDialogManager owner;
  DialogCloseAdapter(OptionDialogManager owner) {
    this.owner = owner;
  }
  public void  windowClosing(WindowEvent ev) {
    OptionDialogManager.setDialog(owner, null);
  }

  public void  windowClosed(WindowEvent ev) {
    OptionDialogManager.setDialog(owner, null);
  }
}
