package trader.action.rfq;

/**
 * Where the requests for quote of a page come from.
 */
public interface RfqSource
{
}
