package trader.cm;

/**
 * The account manager's cache of the latest exchange rates.
 */
public class RateCache extends ExchangeRates
{
}
