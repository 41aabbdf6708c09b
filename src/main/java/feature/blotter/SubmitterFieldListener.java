package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the submitter chosen in the filter bar.
 */
class SubmitterFieldListener implements ActionListener {
  final BlotterPanel panel;

  SubmitterFieldListener(BlotterPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    BlotterPanel.fireSubmitterEntered(panel);
  }
}
