package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new order type can need other prices: the order buttons are enabled or disabled again.
 */
class OrderTypeActionListener implements ActionListener {
  final RapidOrderPanel panel;

  OrderTypeActionListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    RapidOrderPanel.refreshButtonStatesOf(panel);
  }
}
