package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the side chosen in the filter bar.
 */
class SideComboListener implements ActionListener {
  final BlotterPanel panel;

  SideComboListener(BlotterPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    BlotterPanel.fireSideEntered(panel);
  }
}
