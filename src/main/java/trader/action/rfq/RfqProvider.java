package trader.action.rfq;

/**
 * A page that has a source of requests for quote.
 */
public interface RfqProvider
{
	RfqSource getRfqSource();
}
