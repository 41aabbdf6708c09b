/*
 * Defines a fixed set of size display modes, one singleton per nested subclass, each of which
 * decides whether it applies to an OrderContext and then builds the SizeDisplay used for it.
 * Callers are expected to check isApplicable before createDisplay, since several modes read the
 * contract, combo or SLB state of the context. Identity checks such as isFaceValue compare against
 * the constants. Each subclass's readResolve swaps a deserialized copy for its constant, so those
 * checks keep working after serialization.
 */
package belvalio;

import feature.market.FaceValueDisplay;
import feature.market.FactorComboDisplay;
import feature.market.NormalDisplay;
import feature.market.NullDisplay;
import feature.market.SizeDisplay;
import feature.slb.SlbRateDisplay;

import java.io.Serializable;

import jclient.OrderContext;
import jclient.TradingClient;

import jxmlable.ISetting;

public abstract class SizeDisplayType implements ISetting, Serializable
{
    /**
     * Display name returned by toString and getName. It is transient, so a deserialized copy
     * carries none; readResolve makes that harmless by returning the constant that still holds it.
     */
    private   final transient String          m_name;

    public static final SizeDisplayType  NORMAL          = new NomalSizeType();
    public static final SizeDisplayType  FACE_VALUE_LONG = new FaceValueLongType();
    public static final SizeDisplayType  FACE_VALUE_SHORT= new FaceValueShortType();
    public static final SizeDisplayType  SLB_REBATE_RATE = new SLBRebateRateType();
    public static final SizeDisplayType  SLB_FEE_RATE    = new SLBFeeRateType();
    public static final SizeDisplayType  FACTOR_COMBO    = new FactorComboType();
    public static final SizeDisplayType  NULL            = new NullSizeType();

    /**
     * Private, so only the nested subclasses below can extend the class, and the constants are the
     * only instances created here.
     */
    private SizeDisplayType(String name)
    {
        m_name = name;
    }

    /**
     * determines if the SizeDisplay can be applied now to this Combo
     */
    public abstract boolean isApplicable(OrderContext co);

    /**
     * Builds the display for the context; NULL hands back a shared instance rather than a new
     * object.
     */
    public abstract SizeDisplay createDisplay(OrderContext co);

    @Override
    public String toString()
    {
        return m_name;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Reference comparison is enough because readResolve keeps one instance per mode, even across
     * serialization.
     */
    public final boolean isFaceValue()
    {
        return this == FACE_VALUE_LONG
               || this == FACE_VALUE_SHORT;
    }

    public final boolean isFactorCombo()
    {
        return this == FACTOR_COMBO;
    }

    public boolean isSlbRate()
    {
        return this == SLB_FEE_RATE
               || this == SLB_REBATE_RATE;
    }

    private static class FaceValueLongType extends SizeDisplayType
    {
        private FaceValueLongType()
        {
            super("FaceValueLong");
        }

        /**
         * Java serialization calls this after reading, so the stream copy is replaced by the
         * FACE_VALUE_LONG constant; every subclass below repeats the pattern.
         */
        public Object readResolve()
        {
            return FACE_VALUE_LONG;
        }

        public @Override boolean isApplicable(OrderContext co)
        {
            return co.getContract().hasFaceValue();
        }

        public @Override SizeDisplay createDisplay(OrderContext co)
        {
            // The false flag is the only difference from FACE_VALUE_SHORT, which passes true; both
            // modes apply to the same contracts.
            return new FaceValueDisplay(co, false);
        }
    }

    private static class FaceValueShortType extends SizeDisplayType
    {
        private FaceValueShortType()
        {
            super("FaceValueShort");
        }

        public Object readResolve()
        {
            return FACE_VALUE_SHORT;
        }

        public @Override boolean isApplicable(OrderContext ch)
        {
            return ch.getContract().hasFaceValue();
        }

        public @Override SizeDisplay createDisplay(OrderContext co)
        {
            return new FaceValueDisplay(co, true);
        }
    }

    private static class FactorComboType extends SizeDisplayType
    {
        private FactorComboType()
        {
            super("FactorComboType");
        }

        public Object readResolve()
        {
            return FACTOR_COMBO;
        }

        public @Override boolean isApplicable(OrderContext co)
        {
            // Applies only to combos whose factor differs from exactly 1.0; for example, a factor
            // of 2.0 qualifies, while 1.0 leaves the context to another mode.
            return co.isCombo() && co.getCombo().getFactor() != 1.0;
        }

        public @Override SizeDisplay createDisplay(OrderContext co)
        {
            return new FactorComboDisplay(co);
        }
    }

    private static class NomalSizeType extends SizeDisplayType
    {
        private NomalSizeType()
        {
            super("Normal");
        }

        public Object readResolve()
        {
            return NORMAL;
        }

        public @Override boolean isApplicable(OrderContext co)
        {
            // Always applicable, so it can serve as the fallback when no other mode fits.
            return true;
        }

        public @Override SizeDisplay createDisplay(OrderContext co)
        {
            return new NormalDisplay(co);
        }
    }

    private static class NullSizeType extends SizeDisplayType
    {
        private NullSizeType()
        {
            super("NullComboType");
        }

        public Object readResolve()
        {
            return NULL;
        }

        public @Override boolean isApplicable(OrderContext co)
        {
            // Applicable only when OrderContext.isEmpty reports the context as empty.
            return OrderContext.isEmpty(co);
        }

        public @Override SizeDisplay createDisplay(OrderContext co)
        {
            return NullDisplay.INSTANCE;
        }
    }

    private static class SLBFeeRateType extends SizeDisplayType
    {
        private SLBFeeRateType()
        {
            super("SLBFeeRateType");
        }

        public Object readResolve()
        {
            return SLB_FEE_RATE;
        }

        public @Override boolean isApplicable(OrderContext co)
        {
            // Needs both an SLB context and SLB enabled on the client singleton. The rebate type
            // below uses the identical test and display class, so the two modes differ only by
            // identity and name.
            return co.isSlb()
                    && TradingClient.instance().isSlbEnabled();
        }

        public @Override SizeDisplay createDisplay(OrderContext co)
        {
            return new SlbRateDisplay(co);
        }
    }

    private static class SLBRebateRateType extends SizeDisplayType
    {
        private SLBRebateRateType()
        {
            super("SLBRebateRateType");
        }

        public Object readResolve()
        {
            return SLB_REBATE_RATE;
        }

        public @Override boolean isApplicable(OrderContext co)
        {
            return co.isSlb()
                    && TradingClient.instance().isSlbEnabled();
        }

        public @Override SizeDisplay createDisplay(OrderContext co)
        {
            return new SlbRateDisplay(co);
        }
    }
}
