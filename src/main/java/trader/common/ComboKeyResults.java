package trader.common;

/**
 * Counts the answers of one batch of combo-key requests.
 */
class ComboKeyResults
{
    private int answered;

    /** Counts one more answer and returns how many have come. */
    synchronized int answered()
    {
        return ++answered;
    }
}
