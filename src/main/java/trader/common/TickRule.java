/*
 * Price tick checks for one order context. Each call looks up the context's market rule and falls
 * back to its default rule. compare delegates to PriceComparator with that rule, or without a rule
 * after logging an error, and differs is true when compare is nonzero.
 */
package trader.common;

import jmarketrules.MarketRules;
import jutils.Log;
import trader.olympiad.PriceTick;

class TickRule implements PriceTick
{
	final jclient.OrderContext ec;

	TickRule(final jclient.OrderContext ec)
	{
		this.ec = ec;
	}

	public int compare(final double price, final double tickSize)
	{
		final MarketRules tickCtrl = findTickRule(this.ec);
		if(tickCtrl == null)
		{
			Log.error("no tick market rule for ec ["+this.ec+"]");
		}

		if(tickCtrl == null)
		{
			return PriceComparator.compareWithoutRule(price, tickSize);
		}
		return PriceComparator.compare(tickCtrl, price, tickSize);
	}

	public boolean differs(final double price, final double tickSize)
	{
		return (compare(price, tickSize) != 0);
	}

	public double getTickSize()
	{
		final MarketRules tickCtrl = findTickRule(this.ec);
		if(tickCtrl == null)
		{
			// Without any rule, the fixed 1e-09 value is returned.
			return 1e-09;
		}

		return tickCtrl.getIncrement().getMinTick();
	}

	protected MarketRules findTickRule(final jclient.OrderContext ec)
	{
		MarketRules rule = ec.getMarketRule();
		if(rule != null) return rule;

		rule = ec.getDefaultMarketRule();

		return rule;
	}

	@Override
	public String toString()
	{
		// Calls getTickSize, so it repeats the rule lookup.
		return "ITick ec ["+this.ec.getDescription() +"], tickSize ["+getTickSize()+"]";
	}
}
