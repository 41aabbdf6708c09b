package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the key typed in the filter bar.
 */
class TrailingKeyFieldListener implements ActionListener {
  final BlotterPanel panel;

  TrailingKeyFieldListener(BlotterPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    BlotterPanel.fireTrailingKeyEntered(panel);
  }
}
