package belvalio;

/**
 * A group of windows that follow the same contract (linked windows).
 */
public class WindowGroup {

    /** Not linked to any group. */
    public static final WindowGroup GROUP_NONE = new WindowGroup(0);

    private final int id;

    public WindowGroup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowGroup && ((WindowGroup) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
