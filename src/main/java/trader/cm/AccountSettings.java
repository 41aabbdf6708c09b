package trader.cm;

/**
 * The currency settings of the logged-in account: its base currency and the exchange rates.
 */
public interface AccountSettings
{
    boolean hasBaseCurrency();

    Currency getBase();

    ExchangeRates getRates();
}
