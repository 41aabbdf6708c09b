/*
 * When a wrapped configuration dialog is closing, tells the tree panel that the dialog's panel has
 * closed.
 */
package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
  final WindowWrapper dialog;

  DialogCloseListener(WindowWrapper dialog) {
    this.dialog = dialog;
  }

  public void windowClosing(WindowEvent e) {
    ConfigTreePanel.onWindowClosed(this.dialog.panel);
  }
}
