/*
 * Wraps a LinkedHashSet of containers, so each container is kept once and iteration follows the
 * order they were first added.
 */
package jutils;

import java.awt.Container;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A set of containers (each once, in the order added).
 */
public class ContainerSet {
    private final Set<Container> set = new LinkedHashSet<Container>();

    public boolean add(Container c) {
        // Returns false when c is already present, and c keeps its first position.
        return set.add(c);
    }

    public boolean contains(Container c) {
        return set.contains(c);
    }

    public Iterator<Container> iterator() {
        return set.iterator();
    }

    public int size() {
        return set.size();
    }
}
