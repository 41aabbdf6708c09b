/*
 * Immutable set of scale inputs: a type code, start and end values, and top and bottom prices,
 * read through package static getters.
 */
package trader.order.entry.scale;

public final class ScaleParameters
{

    /**
     * The top price argument comes before the bottom price; swapping them at a call site stores
     * each price in the other's field.
     */
    public ScaleParameters(int type, double startValue, double endValue, double topPrice, double bottomPrice)
    {
        this.type = type;
        this.startValue = startValue;
        this.endValue = endValue;
        this.topPrice = topPrice;
        this.bottomPrice = bottomPrice;
    }

    static int getType(ScaleParameters parameters)
    {
        return parameters.type;
    }

    static double getStartValue(ScaleParameters parameters)
    {
        return parameters.startValue;
    }

    static double getEndValue(ScaleParameters parameters)
    {
        return parameters.endValue;
    }

    static double getBottomPrice(ScaleParameters parameters)
    {
        return parameters.bottomPrice;
    }

    static double getTopPrice(ScaleParameters parameters)
    {
        return parameters.topPrice;
    }

    private final int type;
    private final double startValue;
    private final double endValue;
    private final double topPrice;
    private final double bottomPrice;
}
