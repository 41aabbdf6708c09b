/*
 * Spinner rules for prices. They build the value list, step size, display text, parsed value,
 * validity and rounding from the market rules' increment when one is available. When an order
 * source is present it generally takes priority over the context, and MarketRules.DEFAULT is the
 * fallback when neither gives usable rules. The component is passed to the parsers, and
 * useAttribute switches formatting to DoubleAttribute.
 */
package veldaren.spinner;

import norrivio.DoubleAttribute;

import java.text.ParseException;
import java.util.List;

import javax.swing.JComponent;

import jclient.FixOrder;
import jclient.OrderContext;
import jclient.TradingClient;

import jcolumn.PriceLists;

import jmarketrules.MarketRules;

import jutils.ArString;

import trader.common.DisplayException;
import trader.common.PriceText;

public class PriceSpinnerRules extends BaseSpinnerRules
{
    private JComponent component;
    private boolean useAttribute;

    public void setUseAttribute(boolean b) { useAttribute = b; }

    public PriceSpinnerRules(OrderContext source, JComponent component) {
        super(source);
        this.component = component;
    }

    public PriceSpinnerRules(FixOrder source, JComponent component) {
        super(source);
        this.component = component;
    }

    public List getValueList(Number value)
    {
        MarketRules rules = getRules();

        // Double.MAX_VALUE is treated as 0 when building the list.
        double inputValue = (value.doubleValue() == Double.MAX_VALUE) ?
            0 : value.doubleValue();

        // The order path needs rules with an increment: without an order context the rules format
        // the values themselves, otherwise formatPrice is used.
        if ((getOrderSource() != null) &&
            (rules != null) &&
            (rules.getIncrement() != null))
        {
            if (getOrderSource().getOrderContext() == null)
                return rules.formatValues(
                    inputValue, TradingClient.getInstance(), getOrderSource().getPriceFormat(),
                    getOrderSource().getContract(), TradingClient.getInstance().getPriceSettings(), null);
            else
                return formatPrice(inputValue);
        }

        OrderContext source = getContextSource();

        if (!OrderContext.isMissing(source))
            return PriceLists.listForContext(source, inputValue);

        // The last fallback is a default list using DEFAULT's decimals, decorated for the order
        // when an order source exists.
        ArString values = MarketRules.defaultValues(inputValue, MarketRules.DEFAULT.getFormat().getDecimals());

        if (getOrderSource() == null)
            return values;
        return PriceLists.decorateForOrder(getOrderSource(), values);
    }
    protected ArString formatPrice(double inputValue)
    {
        return PriceLists.listForOrder(getOrderSource(), getRules(), inputValue);
    }

    /**
     * Returns the increment at the value, not a snapped value. Without rules or an increment it is
     * 0.01, so any value gives 0.01 with no rules.
     */
    public Number snapToStep(Number value)
    {
        MarketRules rules = getRules();
        double inputValue = (rules == null ?
            0.01 :
            ((rules.getIncrement() == null) ?
                0.01 :
                rules.getIncrement().incrementAt(value.doubleValue())));
        return new Double(inputValue);
    }

    public String format(Number value)
    {
        double inputValue = value.doubleValue();
        MarketRules rules = getRules();

        // DEFAULT formatting is used when there are no rules, or when there is neither an order
        // with a context nor a present context.
        if ((rules == null) ||
            (!((getOrderSource() != null) && (getOrderSource().getOrderContext() != null)) &&
                OrderContext.isMissing(getContextSource())))
            return MarketRules.DEFAULT.priceToString(inputValue);

        if (getOrderSource() != null)
            if (getOrderSource().getOrderContext() != null)
                return ( useAttribute ?
                    DoubleAttribute.format(getRules(), inputValue, getOrderSource()) :
                    PriceText.formatForOrder(getRules(), inputValue, getOrderSource()));

        if (OrderContext.isMissing(getContextSource()))
            return MarketRules.DEFAULT.priceToString(inputValue);

        return ( useAttribute ?
            DoubleAttribute.format(getRules(), inputValue, getOrderSource()) :
            PriceText.formatForContext(getRules(), inputValue, getContextSource()));
    }

    public String toText(Object value) { return value.toString(); }

    /**
     * An order with rules parses for the order; otherwise a missing context falls back to
     * DEFAULT.parse, else the context parser runs. On a DisplayException a non-interactive display
     * throws ParseException at offset 0, while an interactive one shows the message and returns
     * null, so callers must accept null.
     */
    public Number parseText(String text, boolean isInput) throws ParseException
    {
        try {
            Double value = ((getOrderSource() != null) && (getRules() != null)) ?
                new Double(MarketRules.toDouble(PriceText.parseForOrder(getRules(), text,
                    component, getOrderSource(), isInput))) :
                (OrderContext.isMissing(getContextSource())) ?
                    new Double(MarketRules.DEFAULT.parse(text)) :
                    new Double(MarketRules.toDouble(
                        PriceText.parseForContext(getRules(), text, component, getContextSource(), isInput)));
            return value;
        } catch (DisplayException e) {
            if (!getContextSource().getSizeDisplay().getOptions().isInteractive())
                throw new ParseException(e.getMessage(), 0);
            e.showMessage();
            return null;
        }
    }

    /**
     * Falls back to DEFAULT's bound setting when no rules resolve.
     */
    public boolean isUnbounded()
    {
        MarketRules rules = getRules();
        return ((rules == null) ?
            MarketRules.DEFAULT : rules).isUnbounded();
    }

    /**
     * Without rules and an increment every value, even null, is valid; with them null is invalid
     * and the increment decides.
     */
    public boolean isValid(Number value)
    {
        if (getRules() != null && getRules().getIncrement() != null) {
            if (value == null)
                return false;

            boolean result = getRules().getIncrement().isValidPrice(value.doubleValue());

            if (result)
                return true;

            return false;
        }

        return true;
    }

    /**
     * Values pass through unchanged when there are no rules, no increment or no value; otherwise
     * the increment rounds in the direction snapUp gives.
     */
    public Number roundTo(Number value, boolean snapUp)
    {
        if ((getRules() == null) ||
            (getRules().getIncrement() == null) ||
            (value == null))
            return value;

        return Double.valueOf(
            getRules().getIncrement().round(value.doubleValue(), snapUp));
    }
}
