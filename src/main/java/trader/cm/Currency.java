package trader.cm;

/**
 * A currency, by its code (USD, EUR...).
 */
public class Currency
{
    private final String code;

    public Currency(String code)
    {
        this.code = code;
    }

    public String getCode()
    {
        return code;
    }

    public String toString()
    {
        return code;
    }
}
