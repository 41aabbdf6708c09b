package jalrorio;

import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.SecDef;

import jalrorio.data.ComboOrderCallback;

import trader.common.data.DataCallback;

/**
 * The legs of a combo order with the order quantity. Simplifying brings the leg ratios to their
 * smallest whole form (when asked to) and then builds the order, which goes to the callback.
 */
public class ComboLegDefinition extends ComboLegDefinitionData {
    private final SecDef secDef;

    public ComboLegDefinition(SecDef secDef, List<ComboLeg> legs, double quantity) {
        super(legs, quantity);
        this.secDef = secDef;
    }

    public SecDef getSecDef() {
        return secDef;
    }

    /**
     * Applies the simplify action and hands the order built from the result to the callback
     * (onOrder, or onError when no order can be built).
     *
     * @param later true to build on the event thread after the current event
     */
    public void simplify(final DataCallback callback, boolean later) {
        if (simplifyAction == LegSimplifyAction.REDUCE) {
            reduceRatios();
        }
        Runnable build = new Runnable() {
            public void run() {
                new ComboOrderCallback(callback).onLegs(secDef, ComboLegDefinition.this);
            }
        };
        if (later) {
            SwingUtilities.invokeLater(build);
        } else {
            build.run();
        }
    }

    /** Divides whole leg ratios by their common divisor; the quantity takes the factor. */
    void reduceRatios() {
        long gcd = 0;
        for (ComboLeg leg : legs) {
            double r = Math.abs(leg.ratio());
            if (r != Math.rint(r) || r == 0) {
                return; // only whole ratios are reduced
            }
            gcd = gcd(gcd, (long) r);
        }
        if (gcd <= 1) {
            return;
        }
        for (ComboLeg leg : legs) {
            leg.setRatio(leg.getRatio() / gcd);
        }
        quantity = quantity * gcd;
    }

    private static long gcd(long a, long b) {
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        return a;
    }
}
