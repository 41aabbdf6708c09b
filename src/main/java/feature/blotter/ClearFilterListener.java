package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears every filter of the filter bar.
 */
class ClearFilterListener implements ActionListener {
  final BlotterPanel panel;

  ClearFilterListener(BlotterPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    panel.clearAllFilters();
  }
}
