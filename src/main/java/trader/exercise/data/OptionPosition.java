package trader.exercise.data;

import java.util.HashMap;
import java.util.Map;

/**
 * An option position that can be exercised or lapsed: the contract, its underlying, the position
 * size and what was already exercised, per account.
 */
public class OptionPosition
{
    private final int conid;
    private final String symbol;
    private final String exchange;
    private final String underlying;
    private final String account;
    private final float quantity;
    private final Double balance;
    private final Map<String, Integer> exercised = new HashMap<String, Integer>();

    public OptionPosition(int conid, String symbol, String exchange, String underlying, String account, float quantity, Double balance)
    {
        this.conid = conid;
        this.symbol = symbol;
        this.exchange = exchange;
        this.underlying = underlying;
        this.account = account;
        this.quantity = quantity;
        this.balance = balance;
    }

    public int getConid()
    {
        return conid;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public String getExchange()
    {
        return exchange;
    }

    /** The option as shown to the user: its symbol, with the underlying when it differs. */
    public String getContractDescription()
    {
        return underlying == null || underlying.length() == 0 || underlying.equals(symbol) ? symbol : symbol + " (" + underlying + ")";
    }

    public String getUnderlying()
    {
        return underlying;
    }

    public String getAccount()
    {
        return account;
    }

    public float getQuantity()
    {
        return quantity;
    }

    public Double getBalance()
    {
        return balance;
    }

    /** The whole contracts still open: the position less what was recorded as exercised. */
    public int getMaxQuantity()
    {
        int done = 0;
        for (Integer amount : exercised.values())
        {
            done += amount.intValue();
        }
        return Math.max(0, (int) quantity - done);
    }

    /** Records an exercise of amount contracts for account. */
    public void recordExercise(int amount, String account)
    {
        Integer before = exercised.get(account);
        exercised.put(account, Integer.valueOf((before == null ? 0 : before.intValue()) + amount));
    }
}
