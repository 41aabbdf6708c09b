package feature.company.fundamentals;

/**
 * A titled section of a report page, known by its key; {@link #update()} brings what it shows up
 * to date.
 */
public abstract class AbstractSection {
    private final String name;
    private final int key;

    protected AbstractSection(String name, int key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public abstract void update();
}
