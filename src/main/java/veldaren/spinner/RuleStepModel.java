package veldaren.spinner;

import java.text.ParseException;
import java.util.List;

import jmarketrules.MarketRules;

import jutils.ArString;

/**
 * Spinner rules of a price or size field stepping by the increments of market rules, times a
 * ratio (the step).
 */
public class RuleStepModel extends BaseSpinnerRules
{
    public RuleStepModel(MarketRules rules, int step)
    {
        super(rules, step);
    }

    private MarketRules rules()
    {
        return (getRules() != null && getRules().getIncrement() != null) ? getRules() : MarketRules.DEFAULT;
    }

    /** One step: the increment at the value times the ratio. */
    public Number snapToStep(Number value)
    {
        return Double.valueOf(rules().getIncrement().incrementAt(value.doubleValue()) * Math.max(1, getStep()));
    }

    /** The value and the values a few steps above and below it. */
    public List getValueList(Number value)
    {
        ArString list = new ArString();
        double step = snapToStep(value).doubleValue();
        for (int i = 5; i >= -5; i--)
            list.add(format(Double.valueOf(value.doubleValue() + i * step)));
        return list;
    }

    public boolean isValid(Number value)
    {
        return value != null && rules().getIncrement().isValidPrice(value.doubleValue());
    }

    public Number roundTo(Number value, boolean up)
    {
        return value == null ? null : Double.valueOf(rules().getIncrement().round(value.doubleValue(), up));
    }

    public String format(Number value)
    {
        return rules().formatPrice(value.doubleValue());
    }

    public String toText(Object value)
    {
        return value.toString();
    }

    public Number parseText(String text, boolean isInput) throws ParseException
    {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            throw new ParseException(text, 0);
        }
    }

    public boolean isUnbounded()
    {
        return rules().isUnbounded();
    }
}
