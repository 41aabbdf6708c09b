package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the account typed in the filter bar.
 */
class AccountFieldListener implements ActionListener {
  final BlotterPanel panel;

  AccountFieldListener(BlotterPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    BlotterPanel.fireAccountEntered(panel);
  }
}
