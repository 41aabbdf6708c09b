package jutils;

/**
 * A named value handed to an ItemConsumer.
 */
public class Item {
    private final String name;
    private final Object value;

    public Item(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
