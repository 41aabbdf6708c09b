package jclient;

/**
 * Hands the midpoint of the rapid order panel's security to the panel, on the event thread.
 */
class PanelMidpointListener implements MidpointListener {
  final RapidOrderPanel panel;

  PanelMidpointListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void onPrice(double price) {
    RapidOrderPanel.updatePriceLaterOf(panel, price);
  }

  public void onNoPrice() {
  }
}
