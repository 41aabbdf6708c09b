/*
 * Base spinner rules that hold exactly one kind of source: an order, an order context, or explicit
 * market rules with a step. The protected getters resolve the context, rules and size display from
 * whichever source is set. The step is 1 for the first two constructors.
 */
package veldaren.spinner;

import jclient.FixOrder;
import jclient.OrderContext;

import feature.market.SizeDisplay;

import jmarketrules.MarketRules;

public abstract class BaseSpinnerRules implements SpinnerValueRules
{
    private final FixOrder orderSource;
    private final OrderContext contextSource;
    private final MarketRules rules;
    private final int step;

    protected FixOrder getOrderSource() { return orderSource; }
    protected int getStep() { return step; }

    public BaseSpinnerRules(FixOrder source)
    {
        orderSource = source;
        contextSource = null;
        rules = null;
        step = 1;
    }

    public BaseSpinnerRules(OrderContext source)
    {
        contextSource = source;
        orderSource = null;
        rules = null;
        step = 1;
    }

    public BaseSpinnerRules(MarketRules rules, int step)
    {
        contextSource = null;
        orderSource = null;
        this.rules = rules;
        this.step = step;
    }

    /**
     * The explicit context wins; otherwise the order's context is used, and with a rules-only
     * source this is null.
     */
    protected OrderContext getContextSource()
    {
        if (contextSource != null)
            return contextSource;
        return (orderSource == null) ? null : orderSource.getOrderContext();
    }

    /**
     * Precedence is explicit rules, then the context's rules, then the order's market rules, else
     * null.
     */
    protected MarketRules getRules()
    {
        if (rules != null)
            return rules;

        if (contextSource != null)
            return contextSource.getRules();

        return (orderSource == null) ? null : orderSource.getMarketRules();
    }

    /**
     * Returns null when built from rules only, since neither source is set.
     */
    protected SizeDisplay getMarket()
    {
        if (contextSource != null)
            return contextSource.getSizeDisplay();
        return (orderSource == null) ? null : orderSource.getOrderContext().getSizeDisplay();
    }
}
