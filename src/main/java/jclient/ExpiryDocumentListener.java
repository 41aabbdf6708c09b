package jclient;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The expiry text decides whether the panel's instrument is a stock, a future or an option.
 */
class ExpiryDocumentListener implements DocumentListener {
  final RapidOrderPanel panel;

  ExpiryDocumentListener(RapidOrderPanel panel) {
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
