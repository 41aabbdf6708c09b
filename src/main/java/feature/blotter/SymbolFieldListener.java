package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the symbol typed in the filter bar.
 */
class SymbolFieldListener implements ActionListener {
  final BlotterPanel panel;

  SymbolFieldListener(BlotterPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    BlotterPanel.fireSymbolEntered(panel);
  }
}
