package jclient;

/**
 * Shows each new quote of the rapid order panel's security in the panel (on the event thread).
 */
class PanelQuoteListener implements QuoteListener {
  final RapidOrderPanel panel;
  private MarketData feed;

  PanelQuoteListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  public void attach(MarketData feed) {
    this.feed = feed;
  }

  public void onQuote(QuoteData quote) {
    if (feed == null || quote.getSource() == feed) {
      RapidOrderPanel.updateQuoteLaterOf(panel, quote);
    }
  }
}
