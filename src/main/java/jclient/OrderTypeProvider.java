/*
 * Maps each security type to a read-only set of order type names, replaced whole on each set and
 * read back as an empty set when the key is null or unknown.
 */
package jclient;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The order types allowed for each security type, as the server listed them.
 */
public class OrderTypeProvider {
    private final Map<String, Set<String>> bySecType = new ConcurrentHashMap<String, Set<String>>();

    public Set<String> getOrderTypes(String secType) {
        Set<String> s = secType == null ? null : bySecType.get(secType);
        return s == null ? Collections.<String>emptySet() : s;
    }

    public void setOrderTypes(String secType, Set<String> types) {
        // Copying into a LinkedHashSet keeps the given order and shields the map from later edits
        // by the caller.
        bySecType.put(secType, Collections.unmodifiableSet(new LinkedHashSet<String>(types)));
    }
}
