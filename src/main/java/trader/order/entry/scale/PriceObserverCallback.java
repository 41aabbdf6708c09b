/*
 * ScaleUpdatable callback that, on refresh, reloads the panel's top, start and bottom prices
 * through its ScalePriceObserver.
 */
package trader.order.entry.scale;

class PriceObserverCallback
    implements ScaleUpdatable
{
    public void refresh()
    {
        ScalePriceObserver.refreshPrices(owner);
    }

    PriceObserverCallback(ScalePriceObserver observer)
    {
        owner = observer;
    }

    final ScalePriceObserver owner;
}
