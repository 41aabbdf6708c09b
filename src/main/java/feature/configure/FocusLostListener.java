/*
 * Defers handling of a configuration window's lost focus to a FocusLostTask queued on the Swing
 * event thread, so it runs after the current focus event is done.
 */
package feature.configure;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

class FocusLostListener extends FocusAdapter {
  final ConfigWindow configWindow;

  FocusLostListener(ConfigWindow configWindow) {
    this.configWindow = configWindow;
  }

  public void focusLost(FocusEvent e) {
    SwingUtilities.invokeLater(new FocusLostTask(this));
  }
}
