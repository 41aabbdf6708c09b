package trader.order.entry.scale;

/**
 * Immutable set of scale settings read through static accessors. The constructor order is type,
 * start, end, top, bottom.
 */
public final class ScaleParameters
{

    public ScaleParameters(int i, double d, double d1, double d2, double d3)
    {
        type = i;
        startValue = d;
        endValue = d1;
        topPrice = d2;
        bottomPrice = d3;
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
