/*
 * Unordered pair of ints used as a map key: the constructor sorts its two values, so (5, 3) and
 * (3, 5) are equal and both hash to 3 * 53 + 5 = 164.
 */
package ia.var;

class PairKey
{
    int low, high;
    final CorrelationStore owner;

    public PairKey(CorrelationStore owner, int key1, int key2)
    {
        this.owner = owner;
        low = Math.min(key1, key2);
        high = Math.max(key1, key2);
    }

    @Override
    public int hashCode()
    {
        return (low * 53) + high;
    }

    @Override
    public boolean equals(Object object)
    {
        // Only low and high are compared; owner takes no part in equality.
        PairKey key2 = (PairKey) object;
        if ((key2.low != low) || (key2.high != high))
            return false;
        return true;
    }
}
