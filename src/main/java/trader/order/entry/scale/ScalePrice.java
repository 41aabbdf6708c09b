/*
 * A price value paired with its display text. It is built from a quote, or is NONE when there is
 * no quote or the formatted text is empty. Equality and hashing use only the numeric value, and
 * toString gives the text.
 */
package trader.order.entry.scale;

import jclient.FixOrder;

import jutils.Log;

public final class ScalePrice
{

    public double getValue()
    {
        return value;
    }

    private ScalePrice(double value, String text)
    {
        this.value = value;
        this.text = text;
    }

    private static final ScalePrice parseQuote(FixOrder quote)
    {
        FixOrder source = quote;
        if(Flags.state == 0)
        {
            if(source == null)
                return NONE;
            source = quote;
        }
        double price = source.getPrice();
        String text = quote.formatPrice(price);
        // The quote formats its own price, so the text follows that quote's display rules.
        return Log.isNotEmpty(text) ? new ScalePrice(price, text) : NONE;
    }

    @Override
    public boolean equals(Object obj)
    {
        int flow = Flags.state;
        Object other = this;
        if(flow == 0)
        {
            if(other == obj)
                return true;
            other = obj;
        }
        if(flow == 0)
        {
            if(!(other instanceof ScalePrice))
                return false;
            other = obj;
        }
        ScalePrice that = (ScalePrice)other;
        double d = value;
        double d1 = that.value;
        // NaN values compare as unequal, so two distinct NaN prices are equal only through the
        // identity check above.
        int cmp = d > d1 ? 1 : d == d1 ? 0 : -1;
        if(flow == 0)
            cmp = cmp == 0 ? 1 : 0;
        return (cmp & 1) != 0;
    }

    @Override
    public int hashCode()
    {
        // Truncates the value, so 101.75 hashes to 101 and NONE's Double.MAX_VALUE to
        // Integer.MAX_VALUE.
        return (int)value;
    }

    @Override
    public String toString()
    {
        return text;
    }

    static ScalePrice fromQuote(FixOrder quote)
    {
        return parseQuote(quote);
    }

    public static final ScalePrice NONE = new ScalePrice(Double.MAX_VALUE, "");
    private final double value;
    private final String text;
}
