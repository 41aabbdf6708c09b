package feature.company.ratios;

/**
 * How the value of a ratio is shown in a description; PLAIN entries carry no display type.
 */
public final class DisplayType2 {
    public static final DisplayType2 PLAIN = new DisplayType2("PLAIN");

    private final String name;

    private DisplayType2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
