package feature.clearing;

import jclient.TradingClient;

/**
 * Gives the clearing classes the session's client.
 */
final class ClearingClient
{
  private ClearingClient() {}

  static TradingClient getClient() {return TradingClient.getInstance();}
}
