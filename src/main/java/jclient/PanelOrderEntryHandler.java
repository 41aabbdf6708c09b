package jclient;

import jfix.PositionType2;

/**
 * Follows the contract typed into the rapid order panel: each change restarts the quote timer,
 * which looks the contract up once typing pauses.
 */
class PanelOrderEntryHandler extends trader.order.entry.OrderEntryHandler {
  final RapidOrderPanel panel;

  PanelOrderEntryHandler(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void contractChanged(int sequence, String symbol, String account, PositionType2 type, String exchange,
      String route) {
    RapidOrderPanel.getQuoteTimerOf(panel).schedule();
  }
}
