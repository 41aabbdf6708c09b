package trader.cm;

import java.util.HashMap;
import java.util.Map;

import jalrotor.CurrencyRate;

/**
 * The exchange rate of each currency to the account's base currency, as last reported.
 */
public class ExchangeRates
{
    private final Map<String, CurrencyRate> rates = new HashMap<String, CurrencyRate>();

    public synchronized CurrencyRate getRate(String currency)
    {
        return rates.get(currency);
    }

    public synchronized void setRate(CurrencyRate rate)
    {
        rates.put(rate.getCurrency(), rate);
    }
}
