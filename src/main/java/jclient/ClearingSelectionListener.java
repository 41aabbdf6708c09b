package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Choosing another account in the buy clearing box updates the panel's clearing, unless the panel
 * is itself updating it.
 */
class ClearingSelectionListener implements ActionListener {
  final RapidOrderPanel panel;

  ClearingSelectionListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    if (!RapidOrderPanel.isAccountChangingOf(panel)) {
      panel.onAccountChanged();
    }
  }
}
