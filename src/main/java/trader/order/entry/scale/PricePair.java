/*
 * Immutable pair of scale prices compared by value. Two pairs are equal when both first and both
 * second prices are equal, and the hash adds the two price hashes, so equal pairs hash alike.
 */
package trader.order.entry.scale;

public final class PricePair
{
    public ScalePrice getFirstPrice()
    {
        return firstPrice;
    }

    public ScalePrice getSecondPrice()
    {
        return secondPrice;
    }

    public PricePair(ScalePrice firstPrice, ScalePrice secondPrice)
    {
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
    }

    @Override
    public boolean equals(Object obj)
    {
        int flow = Flags.state;
        Object other = obj;
        if(flow == 0)
        {
            // A null or non-pair argument is not equal.
            if(!(other instanceof PricePair))
                return false;
            other = obj;
        }
        PricePair pair = (PricePair)other;
        boolean flag = firstPrice.equals(pair.firstPrice);
        if(flow == 0)
        {
            if(!flag)
                return false;
            flag = secondPrice.equals(pair.secondPrice);
        }
        if(flow != 0)
            return flag;
        if(flag)
            return true;
        flag = false;
        return flag;
    }

    @Override
    public int hashCode()
    {
        // Example: prices 101.5 and 99.2 hash to 101 + 99 = 200, since ScalePrice hashes by
        // truncating its value.
        return firstPrice.hashCode() + secondPrice.hashCode();
    }

    private final ScalePrice firstPrice;
    private final ScalePrice secondPrice;
}
