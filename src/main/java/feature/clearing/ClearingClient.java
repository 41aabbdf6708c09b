package feature.clearing;

import jclient.TradingClient;

/**
 * Gives the clearing classes the session's client.
 */
final class ChartStrokes
{
  private ChartStrokes() {}

  static TradingClient getClient() {return TradingClient.getInstance();}
}
