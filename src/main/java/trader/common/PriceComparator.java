package trader.common;

import jmarketrules.MarketRules;

/**
 * Compares two prices: equal when they lie within half of the smallest tick of the market rule.
 */
final class PriceComparator
{
	/** The tolerance used when no market rule is known. */
	static final double NO_RULE_TOLERANCE = 1e-09;

	private PriceComparator()
	{
	}

	static int compare(final MarketRules rule, final double price, final double other)
	{
		return compare(price, other, rule.getIncrement().getMinTick() / 2);
	}

	static int compareWithoutRule(final double price, final double other)
	{
		return compare(price, other, NO_RULE_TOLERANCE);
	}

	private static int compare(final double price, final double other, final double tolerance)
	{
		final double diff = price - other;
		if(Math.abs(diff) < tolerance)
		{
			return 0;
		}
		return diff < 0 ? -1 : 1;
	}
}
