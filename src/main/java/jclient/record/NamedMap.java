package jclient.record;

import java.util.LinkedHashMap;

/**
 * <h3>Description:</h3>
 * A map with a name (the label of what it groups); entries keep their insertion order.
 */
public class NamedMap extends LinkedHashMap {
    private static final long serialVersionUID = 1L;

    private final String name;

    public NamedMap(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
