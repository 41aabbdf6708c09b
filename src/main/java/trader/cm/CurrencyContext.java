package trader.cm;

/**
 * The base currency of the account and its image, used to convert amounts between currencies.
 */
public class CurrencyContext
{
    private Currency baseCurrency;
    private AccountImage accountImage;

    public boolean hasBaseCurrency()
    {
        return baseCurrency != null;
    }

    public Currency getBaseCurrency()
    {
        return baseCurrency;
    }

    public void setBaseCurrency(Currency baseCurrency)
    {
        this.baseCurrency = baseCurrency;
    }

    public AccountImage getAccountImage()
    {
        return accountImage;
    }

    public void setAccountImage(AccountImage accountImage)
    {
        this.accountImage = accountImage;
    }
}
