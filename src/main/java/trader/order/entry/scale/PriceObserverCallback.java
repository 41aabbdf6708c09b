package trader.order.entry.scale;

class PriceObserverCallback
    implements ScaleUpdatable
{
    public void refresh()
    {
        ScalePriceObserver.refreshPrices(owner);
    }

    PriceObserverCallback(ScalePriceObserver scalepriceobserver)
    {
        owner = scalepriceobserver;
    }

    final ScalePriceObserver owner;
}
