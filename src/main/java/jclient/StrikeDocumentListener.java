package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The strike text decides whether the panel's instrument is a stock, a future or an option.
 */
class StrikeDocumentListener implements DocumentListener {
  final RapidOrderPanel panel;

  StrikeDocumentListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void insertUpdate(DocumentEvent e) {
    panel.onExpiryKeyPress();
  }

  public void removeUpdate(DocumentEvent e) {
    panel.onExpiryKeyPress();
  }

  public void changedUpdate(DocumentEvent e) {
    panel.onExpiryKeyPress();
  }
}
