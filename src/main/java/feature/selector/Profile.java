package feature.selector;

/**
 * A set of enabled features the user works with.
 */
public class Profile {

    /** The profile in use. */
    public static final Profile CURRENT = new Profile("CURRENT");

    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
