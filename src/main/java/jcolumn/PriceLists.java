package jcolumn;

import jclient.FixOrder;
import jclient.OrderContext;

import jmarketrules.MarketRules;

import jutils.ArString;

/**
 * The price choices offered around a price: the price itself and a few valid prices below and
 * above it, stepped by the increment of the market rules, formatted as text.
 */
public final class PriceLists {
	/** Prices offered on each side of the current one. */
	public static final int STEPS = 5;

	private PriceLists() {
	}

	/** Prices around the value by the rules of the contract. */
	public static ArString listForContext( OrderContext source, double value) {
		return list( source == null ? null : source.getRules(), value);
	}

	/** Prices around the value by the given rules (those of the order when null). */
	public static ArString listForOrder( FixOrder order, MarketRules rules, double value) {
		if( rules == null && order != null)
			rules = order.getMarketRules();
		return decorateForOrder( order, list( rules, value));
	}

	/** The list as the order shows it (unchanged: prices need no order-specific marks). */
	public static ArString decorateForOrder( FixOrder order, ArString values) {
		return values;
	}

	/** STEPS prices below and above the value (snapped to a valid price), high to low. */
	static ArString list( MarketRules rules, double value) {
		MarketRules r = rules != null && rules.getIncrement() != null ? rules : MarketRules.DEFAULT;
		MarketRules.Increment inc = r.getIncrement();
		double center = inc.round( value, false);
		ArString result = new ArString();
		double[] prices = new double[ 2 * STEPS + 1];
		prices[ STEPS] = center;
		double minTick = inc.getMinTick() > 0 ? inc.getMinTick() : 0.01;
		for( int i = 1; i <= STEPS; i++) {
			prices[ STEPS - i] = prices[ STEPS - i + 1] + step( inc, prices[ STEPS - i + 1]);
			prices[ STEPS + i] = prices[ STEPS + i - 1] - step( inc, prices[ STEPS + i - 1] - minTick);
		}
		for( int i = 0; i < prices.length; i++) {
			if( prices[ i] >= 0 || r.isUnbounded())
				result.add( r.formatPrice( prices[ i]));
		}
		return result;
	}

	/** The increment at the price; 0.01 where the rules have none. */
	private static double step( MarketRules.Increment inc, double price) {
		double d = inc.incrementAt( price);
		return d > 0 ? d : 0.01;
	}
}
