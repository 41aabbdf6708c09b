/*
 * Action listener that toggles the panel's old-orders display through
 * BlotterPanel.fireToggleShowOld on every action it receives.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the old orders.
 */
class ShowOldListener implements ActionListener {
  final BlotterPanel panel;

  ShowOldListener(BlotterPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    BlotterPanel.fireToggleShowOld(panel);
  }
}
