package trader.order.entry.scale;

/**
 * Immutable set of scale settings read through static accessors. The constructor order is type,
 * start, end, top, bottom.
 */
public final class ScaleParameters
{

    public ScaleParameters(int type, double startValue, double endValue, double topPrice, double bottomPrice)
    {
        this.type = type;
        this.startValue = startValue;
        this.endValue = endValue;
        this.topPrice = topPrice;
        this.bottomPrice = bottomPrice;
    }

    static int getType(ScaleParameters scaleparameters)
    {
        return scaleparameters.type;
    }

    static double getStartValue(ScaleParameters scaleparameters)
    {
        return scaleparameters.startValue;
    }

    static double getEndValue(ScaleParameters scaleparameters)
    {
        return scaleparameters.endValue;
    }

    static double getBottomPrice(ScaleParameters scaleparameters)
    {
        return scaleparameters.bottomPrice;
    }

    static double getTopPrice(ScaleParameters scaleparameters)
    {
        return scaleparameters.topPrice;
    }

    private final int type;
    private final double startValue;
    private final double endValue;
    private final double topPrice;
    private final double bottomPrice;
}
