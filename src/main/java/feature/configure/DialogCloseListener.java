package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogCloseListener extends WindowAdapter {
  final WindowWrapper dialog;

  DialogCloseListener(WindowWrapper paramMyDialog) {
    this.dialog = paramMyDialog;
  }

  public void windowClosing(WindowEvent paramWindowEvent) {
    // Passes the dialog's panel to ConfigTreePanel when the dialog is closing.
    ConfigTreePanel.onWindowClosed(this.dialog.panel);
  }
}
