package belvalio;

import ji18n.Language;

/**
 * How rates and fees are displayed (EFP, stock loan, yield optimizer).
 */
public class DisplayType {

    public static final DisplayType NORMAL = new DisplayType("NORMAL");
    public static final DisplayType SLB_FEE_RATE = new DisplayType("SLB_FEE_RATE");
    public static final DisplayType SLB_REBATE_RATE = new DisplayType("SLB_REBATE_RATE");
    public static final DisplayType ANNUALIZED_RATE = new DisplayType("ANNUALIZED_RATE");
    public static final DisplayType COMPOUND_RATE = new DisplayType("COMPOUND_RATE");

    private final String key;

    private DisplayType(String key) {
        this.key = key;
    }

    private static volatile DisplayType active = NORMAL;

    public String getKey() {
        return key;
    }

    /** Makes this the type the layouts' rate columns are shown in. */
    public void applyTo(Object layouts) {
        active = this;
    }

    public static DisplayType getActive() {
        return active;
    }

    /** Deserialized copies resolve to the shared constant of the same key. */
    Object readResolve() {
        DisplayType[] all = { NORMAL, SLB_FEE_RATE, SLB_REBATE_RATE, ANNUALIZED_RATE, COMPOUND_RATE };
        for (int i = 0; i < all.length; i++) {
            if (all[i].key.equals(key)) {
                return all[i];
            }
        }
        return this;
    }

    @Override
    public String toString() {
        return Language.translate(key);
    }
}
