package ixnorel;

import jclient.MarketDataCheckCallback;

/**
 * Turns a finished market data check into a warning on the parent request; any one blocking
 * condition suppresses it.
 */
class MarketDataCheckListener implements MarketDataCheckCallback
{
  final ClientRequest parent;

  MarketDataCheckListener(ClientRequest parent)
  {
    this.parent = parent;
  }

  public void onMarketDataChecked()
  {
    // report only for an active request that passes all market data checks
    if (parent.isCancelled() ||
        ClientRequest.getOwner(parent).getAccount().isRestricted() ||
        !ExtensionContext.getInstance().getEntitlements().getMarketData().isPermitted(ClientRequest.getOwner(parent)) ||
        !ExtensionContext.getInstance().getWarnings().isEnabled())
       ;// do nothing here
    else
       parent.reportWarning(ApiError.MARKET_DATA_WARNING);
  }
}
