package jalrorio;

/**
 * The combo kinds of the setup panels.
 */
public enum ComboKinds implements ComboKind {
    /** Strategy legs hedged by an underlying order of the given delta. */
    DELTA_HEDGE("Delta Neutral"),
    /** Plain strategy legs. */
    STRATEGY("Strategy");

    private final String name;

    ComboKinds(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
