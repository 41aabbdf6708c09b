package jclient;

/**
 * Puts a price that arrived for the panel's security (the bid/ask midpoint) into its empty limit
 * price field, on the event thread.
 */
class PriceUpdateTask implements Runnable {
  final RapidOrderPanel panel;
  final double price;

  PriceUpdateTask(RapidOrderPanel panel, double price) {
    this.panel = panel;
    this.price = price;
  }

  public void run() {
    RapidOrderPanel.setLimitPriceOf(panel, price);
  }
}
