package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A change of the symbol, account or route text tells the panel that the order's contract changed.
 */
class ContractDocumentListener implements DocumentListener {
  final RapidOrderPanel panel;

  ContractDocumentListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void insertUpdate(DocumentEvent e) {
    RapidOrderPanel.refreshOrderOf(panel);
  }

  public void removeUpdate(DocumentEvent e) {
    RapidOrderPanel.refreshOrderOf(panel);
  }

  public void changedUpdate(DocumentEvent e) {
    RapidOrderPanel.refreshOrderOf(panel);
  }
}
