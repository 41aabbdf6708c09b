/*
 * Gives shared names to selector groups by looking each id up in the registry that SelectorGroup
 * keeps, and makes a group only when none is registered. A new group registers itself, so every
 * class that resolves an id this way gets the same instance. DEFAULT and LAYOUT here are therefore
 * the same objects as in SelectorKind, whichever class loads first. A group made here uses its id
 * as both its name and its help topic.
 */
package feature.selector;

/**
 * Feature groups referred to by name (constants of SelectorGroup).
 */
public final class SelectorGroups {

    public static final SelectorGroup ADJUSTABLE = group("ADJUSTABLE");
    public static final SelectorGroup ADVANCED = group("ADVANCED");
    public static final SelectorGroup ADVANCED_SECONDARY = group("ADVANCED_SECONDARY");
    public static final SelectorGroup ALGO = group("ALGO");
    public static final SelectorGroup ALWAYS = group("ALWAYS");
    public static final SelectorGroup AUCTION = group("AUCTION");
    public static final SelectorGroup COMB_PARTS = group("COMB_PARTS");
    public static final SelectorGroup COMPANY_CALENDAR = group("COMPANY_CALENDAR");
    public static final SelectorGroup CUM_SIZE_FOR_DEPTH = group("CUM_SIZE_FOR_DEPTH");
    public static final SelectorGroup DEFAULT = group("DEFAULT");
    public static final SelectorGroup DISC_QTY = group("DISC_QTY");
    public static final SelectorGroup DISPLAY_SIZE = group("DISPLAY_SIZE");
    public static final SelectorGroup HIDE_PENNIES = group("HIDE_PENNIES");
    public static final SelectorGroup IGNORE_OPEN = group("IGNORE_OPEN");
    public static final SelectorGroup INDICATIVE_ORDER = group("INDICATIVE_ORDER");
    public static final SelectorGroup LARGE_SIZE = group("LARGE_SIZE");
    public static final SelectorGroup LAYOUT = group("LAYOUT");
    public static final SelectorGroup MIN_COMM = group("MIN_COMM");
    public static final SelectorGroup MIN_LOT = group("MIN_LOT");
    public static final SelectorGroup OCA = group("OCA");
    public static final SelectorGroup OFFSET = group("OFFSET");
    public static final SelectorGroup POST_ONLY = group("POST_ONLY");
    public static final SelectorGroup RFQ = group("RFQ");
    public static final SelectorGroup SCALE = group("SCALE");
    public static final SelectorGroup SCALE_CHART = group("SCALE_CHART");
    public static final SelectorGroup SOLICITATION = group("SOLICITATION");
    public static final SelectorGroup STANDARD = group("STANDARD");
    /**
     * Calling SelectorGroup.find first loads SelectorGroup, which registers its own STOP constant.
     * This line therefore resolves to that same instance rather than a new one, and STOP_LIMIT
     * does the same.
     */
    public static final SelectorGroup STOP = group("STOP");
    public static final SelectorGroup STOP_LIMIT = group("STOP_LIMIT");
    public static final SelectorGroup TARGET_LIMIT = group("TARGET_LIMIT");
    public static final SelectorGroup TOUCHED = group("TOUCHED");
    public static final SelectorGroup TRAILING = group("TRAILING");
    public static final SelectorGroup URGENCY = group("URGENCY");
    public static final SelectorGroup VWAP_PARAMS = group("VWAP_PARAMS");

    private SelectorGroups() {
    }

    /**
     * Returns the registered group when there is one. Otherwise the constructor puts the new group
     * in the registry, so a later lookup of this id finds it.
     */
    private static SelectorGroup group(String id) {
        SelectorGroup g = SelectorGroup.find(id);
        return g != null ? g : new SelectorGroup(id);
    }
}
