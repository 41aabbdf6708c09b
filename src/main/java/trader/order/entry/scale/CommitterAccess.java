package trader.order.entry.scale;

/**
 * Marker argument of the package constructors of PriceLimitEditor and PriceLegList; callers pass null.
 */
final class CommitterAccess
{
    private CommitterAccess()
    {
    }
}
