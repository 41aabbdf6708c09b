/*
 * Keeps one position per currency code in a map; both methods lock the same instance, so reads and
 * writes from different threads take turns.
 */
package trader.cm;

import java.util.HashMap;
import java.util.Map;

import jalrotor.CurrencyPosition;

/**
 * The account's position in each currency, with its exchange rate.
 */
public class AccountImage
{
    private final Map<String, CurrencyPosition> positions = new HashMap<String, CurrencyPosition>();

    public synchronized CurrencyPosition findCurrencyPosition(String currency)
    {
        // Null when nothing was put for that currency.
        return positions.get(currency);
    }

    public synchronized void putCurrencyPosition(String currency, CurrencyPosition position)
    {
        // A later put for the same currency replaces the earlier position.
        positions.put(currency, position);
    }
}
