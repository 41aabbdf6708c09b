/*
 * A fixed set of type values, each created once as a constant with a code, a display name and a
 * bit mask of traits. Every constructor call registers the value in a shared code map that parse,
 * fromString and values read. The is/has/supports queries each test one bit of the mask, so a new
 * trait needs a new power-of-two constant set on the right values. Parsing tries the exact code
 * first, then a trimmed upper-case form, and falls back to NONE or DEFAULT.
 */
package jfix;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The security type of a contract (STK, OPT, FUT, ...) and the other position, chart and
 * instrument kinds the client names by code. Each value is known by its code; toString gives
 * the code, and equals also accepts the code as a String.
 */
public final class PositionType2 {
    /**
     * Each trait is its own bit so one int holds any mix; OPTION, for instance, has 1 | 2 | 4 | 32
     * = 39.
     */
    private static final int SECURITY = 1;
    private static final int DERIVATIVE = 2;
    private static final int UNDERLYING_BASED = 4;
    private static final int OPTIONABLE = 8;
    private static final int BOND_FLAG = 16;
    private static final int IMPLIED_VOL = 32;

    /**
     * Declared before the constants so it exists when their constructors run: static fields
     * initialize top to bottom, and a map declared below them would still be null at the first
     * put. Insertion order is kept, so values() lists the types in declaration order.
     */
    private static final Map<String, PositionType2> BY_CODE = new LinkedHashMap<String, PositionType2>();

    /**
     * Its code is the empty string, so parse("") finds it through the map; parse also returns it
     * when nothing matches.
     */
    public static final PositionType2 NONE = new PositionType2("", "None", 0);
    public static final PositionType2 DEFAULT = new PositionType2("DEFAULT", "Default", 0);
    public static final PositionType2 STOCK = new PositionType2("STK", "Stock", SECURITY | OPTIONABLE);
    public static final PositionType2 OPTION = new PositionType2("OPT", "Option", SECURITY | DERIVATIVE | UNDERLYING_BASED | IMPLIED_VOL);
    public static final PositionType2 FUTURE = new PositionType2("FUT", "Future", SECURITY | DERIVATIVE | UNDERLYING_BASED | OPTIONABLE);
    public static final PositionType2 FUTURE_OPTION = new PositionType2("FOP", "Futures Option", SECURITY | DERIVATIVE | UNDERLYING_BASED | IMPLIED_VOL);
    public static final PositionType2 INDEX = new PositionType2("IND", "Index", OPTIONABLE);
    public static final PositionType2 BOND = new PositionType2("BOND", "Bond", SECURITY | BOND_FLAG);
    public static final PositionType2 BILL = new PositionType2("BILL", "Bill", SECURITY | BOND_FLAG);
    public static final PositionType2 CASH = new PositionType2("CASH", "Forex", SECURITY);
    public static final PositionType2 COMBO = new PositionType2("BAG", "Combo", 0);
    public static final PositionType2 BASKET = new PositionType2("BSK", "Basket", 0);
    public static final PositionType2 WARRANT = new PositionType2("WAR", "Warrant", SECURITY | DERIVATIVE | UNDERLYING_BASED | IMPLIED_VOL);
    public static final PositionType2 MUTUAL_FUND = new PositionType2("FUND", "Mutual Fund", SECURITY);
    public static final PositionType2 OPTIONS = new PositionType2("OPTIONS", "Options", 0);
    public static final PositionType2 FUTURES = new PositionType2("FUTURES", "Futures", 0);
    public static final PositionType2 MARKET = new PositionType2("MARKET", "Market", 0);
    public static final PositionType2 OTHER = new PositionType2("OTHER", "Other", 0);
    public static final PositionType2 SECONDARY_INDEX = new PositionType2("SECIND", "Secondary Index", 0);
    public static final PositionType2 UNDERLYING = new PositionType2("UNDERLYING", "Underlying", 0);
    public static final PositionType2 HEDGE_INSTRUMENT = new PositionType2("HEDGE", "Hedge Instrument", 0);
    public static final PositionType2 AGGREGATED = new PositionType2("AGG", "Aggregated", 0);
    public static final PositionType2 AUCTION_DEPTH = new PositionType2("AUCDEPTH", "Auction Depth", 0);
    public static final PositionType2 RESTRICTED = new PositionType2("RESTRICTED", "Restricted", 0);
    public static final PositionType2 DISCONTINUED = new PositionType2("DISCONTINUED", "Discontinued", 0);
    public static final PositionType2 OBSOLETE = new PositionType2("OBSOLETE", "Obsolete", 0);
    public static final PositionType2 UNSUPPORTED = new PositionType2("UNSUPPORTED", "Unsupported", 0);
    public static final PositionType2 REQUEST = new PositionType2("REQUEST", "Request", 0);
    public static final PositionType2 PRIMARY = new PositionType2("PRIMARY", "Primary", 0);
    public static final PositionType2 SECONDARY = new PositionType2("SECONDARY", "Secondary", 0);
    public static final PositionType2 TERTIARY = new PositionType2("TERTIARY", "Tertiary", 0);
    public static final PositionType2 LONG = new PositionType2("LONG", "Long", 0);
    public static final PositionType2 MAIN = new PositionType2("MAIN", "Main", 0);
    public static final PositionType2 FIXED = new PositionType2("FIXED", "Fixed", 0);
    public static final PositionType2 NO_VOLUME = new PositionType2("NOVOL", "No Volume", 0);
    public static final PositionType2 FIXED_NO_VOLUME = new PositionType2("FIXEDNOVOL", "Fixed No Volume", 0);

    private final String code;
    private final String displayName;
    private final int flags;

    private PositionType2(String code, String displayName, int flags) {
        this.code = code;
        this.displayName = displayName;
        this.flags = flags;
        // Registration is a side effect of construction; as the constructor is private, the map
        // holds exactly this class's constants, and a repeated code would leave only the later
        // value.
        BY_CODE.put(code, this);
    }

    /** Returns the type with the given code (case-insensitive), or NONE. */
    public static PositionType2 parse(String code) {
        return parse(code, false);
    }

    /** With strict, only the exact code matches; otherwise case and blanks are ignored. */
    public static PositionType2 parse(String code, boolean strict) {
        if (code == null) {
            return NONE;
        }
        PositionType2 t = BY_CODE.get(code);
        // An exact match is returned before any trimming even when not strict; in strict mode a
        // miss ends here with NONE.
        if (t != null || strict) {
            return t == null ? NONE : t;
        }
        // Only outer blanks and case are ignored: " stk " becomes "STK" and gives STOCK, while a
        // code with inner spaces still misses.
        t = BY_CODE.get(code.trim().toUpperCase());
        return t == null ? NONE : t;
    }

    /** Like parse, but an empty or unknown code gives DEFAULT. */
    public static PositionType2 fromString(String code) {
        PositionType2 t = parse(code);
        // A null, empty or unknown code comes back from parse as NONE and so becomes DEFAULT here.
        return t == NONE ? DEFAULT : t;
    }

    public static PositionType2[] values() {
        return BY_CODE.values().toArray(new PositionType2[0]);
    }

    public static boolean isSecurity(PositionType2 type) {
        // A null type counts as no security instead of failing.
        return type != null && (type.flags & SECURITY) != 0;
    }

    public static boolean isBag(PositionType2 type) {
        return type == COMBO || type == BASKET;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Whether orders for the type can be routed (securities only). */
    public boolean isEligible() {
        // Eligibility is the SECURITY bit alone, so INDEX, COMBO, BASKET and the group kinds are
        // not eligible.
        return isSecurity(this);
    }

    public boolean isOptionable() {
        return (flags & OPTIONABLE) != 0;
    }

    public boolean isDerivative() {
        return (flags & DERIVATIVE) != 0;
    }

    /** A contract counts as derivative when its type is; a null contract uses this type. */
    public boolean isDerivative(Object contract) {
        // Answers from this type's DERIVATIVE bit alone, whatever contract is passed.
        return isDerivative();
    }

    public boolean isBond() {
        return (flags & BOND_FLAG) != 0;
    }

    public boolean hasUnderlying() {
        return (flags & UNDERLYING_BASED) != 0;
    }

    public boolean supportsImpliedVolatility() {
        return (flags & IMPLIED_VOL) != 0;
    }

    /** One product per company entry: everything but combos, baskets and the group kinds. */
    public boolean isSingleProduct() {
        // True for every type with the SECURITY bit, plus INDEX, which has only OPTIONABLE; COMBO,
        // BASKET and the zero-mask kinds give false.
        return isSecurity(this) || this == INDEX;
    }

    /** True when this is the given type. */
    public boolean matches(PositionType2 type) {
        return this == type;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof String) {
            // A String is compared with the code exactly, case included: STOCK.equals("STK") is
            // true but STOCK.equals("stk") is false.
            return code.equals(o);
        }
        return this == o;
    }

    @Override
    public int hashCode() {
        // Hashing the code gives equal hashes for values equal by identity and the same hash as
        // the code String itself.
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
