/*
 * Backs a Set with an IdentityHashMap whose keys are the elements, so equal but distinct objects
 * are both kept; every member delegates to that map.
 */
package jutils;

import java.util.AbstractSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A set that compares its elements by identity.
 */
public class IdentitySet<E> extends AbstractSet<E> {
    private final Map<E, Boolean> map = new IdentityHashMap<E, Boolean>();

    public boolean add(E e) {
        // put returns the previous value, which is null only when e was absent, so true means
        // newly added.
        return map.put(e, Boolean.TRUE) == null;
    }

    public boolean remove(Object o) {
        return map.remove(o) != null;
    }

    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    public Iterator<E> iterator() {
        return map.keySet().iterator();
    }

    public int size() {
        return map.size();
    }

    public void clear() {
        map.clear();
    }
}
