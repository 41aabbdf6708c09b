package jclient;

/**
 * Runs when the quote timer expires: the contract typed into the panel is looked up.
 */
class QuoteTimerTask implements Runnable {
  final RapidOrderPanel panel;

  QuoteTimerTask(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void run() {
    RapidOrderPanel.getOrderAction(panel).perform();
  }
}
