package jclient;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The selected order type decides which price fields the panel offers.
 */
class OrderTypeItemListener implements ItemListener {
  final RapidOrderPanel panel;

  OrderTypeItemListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      panel.onTypeChanged();
    }
  }
}
