package jclient;

/**
 * Clears the panel's quote display after its security was dropped.
 */
class QuoteResetTask implements Runnable {
  final RapidOrderPanel panel;

  QuoteResetTask(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void run() {
    RapidOrderPanel.setHighlightOf(panel, false);
    panel.repaintOverlay();
  }
}
