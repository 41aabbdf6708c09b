package trader.olympiad;

/**
 * Compares prices at the granularity of a contract's tick.
 */
public interface PriceTick
{
	/** Negative, zero or positive as the first price is below, on or above the second, to within a tick. */
	int compare(double price, double other);

	boolean differs(double price, double other);

	double getTickSize();
}
