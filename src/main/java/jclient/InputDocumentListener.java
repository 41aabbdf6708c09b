package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A change of the symbol, quantity or price text enables or disables the order buttons.
 */
class InputDocumentListener implements DocumentListener {
  final RapidOrderPanel panel;

  InputDocumentListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void insertUpdate(DocumentEvent e) {
    RapidOrderPanel.refreshButtonStatesOf(panel);
  }

  public void removeUpdate(DocumentEvent e) {
    RapidOrderPanel.refreshButtonStatesOf(panel);
  }

  public void changedUpdate(DocumentEvent e) {
    RapidOrderPanel.refreshButtonStatesOf(panel);
  }
}
