package feature.configure;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

class FocusLostListener extends FocusAdapter {
  final ConfigWindow configWindow;

  FocusLostListener(ConfigWindow paramMyWindow) {
    this.configWindow = paramMyWindow;
  }

  /**
   * Deferred with invokeLater so the task runs after the current focus change has been fully
   * processed.
   */
  public void focusLost(FocusEvent paramFocusEvent) {
    SwingUtilities.invokeLater(new FocusLostTask(this));
  }
}
