package trader.cm;

import java.util.HashMap;
import java.util.Map;

import jalrotor.AccountValue;

/**
 * The latest values of one account (margin, equity...), by tag.
 */
public class CompressedAccount
{
    private final String accountId;
    private final Map<String, AccountValue> values = new HashMap<String, AccountValue>();
    private final jclient.MarginBucket marginBucket = new jclient.MarginBucket(this);

    public CompressedAccount(String accountId)
    {
        this.accountId = accountId;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public Map<String, AccountValue> getValues()
    {
        return values;
    }

    /** The account's margin values; its observers hear of each new margin value. */
    public jclient.MarginBucket getMarginBucket()
    {
        return marginBucket;
    }

    /** Keeps value under its tag, replacing the earlier one. */
    public void update(AccountValue value)
    {
        values.put(value.getTag(), value);
        if (jclient.MarginBucket.isMarginTag(value.getTag()))
        {
            marginBucket.fireChanged();
        }
    }
}
