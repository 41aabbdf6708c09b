/*
 * Holds ConidExchangePair values in an ordered list, giving indexed access, size and iteration.
 */
package jfix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list of conid/exchange pairs. */
public class ArConidExchangePair implements Iterable<ConidExchangePair> {
    private final List<ConidExchangePair> pairs = new ArrayList<ConidExchangePair>();

    /**
     * The parameter is any object but is cast, so a value that is not a ConidExchangePair throws
     * ClassCastException and nothing is added.
     */
    public boolean add(Object pair) {
        return pairs.add((ConidExchangePair) pair);
    }

    public ConidExchangePair get(int i) {
        return pairs.get(i);
    }

    public int size() {
        return pairs.size();
    }

    public boolean isEmpty() {
        return pairs.isEmpty();
    }

    public Iterator<ConidExchangePair> iterator() {
        return pairs.iterator();
    }

    @Override
    public String toString() {
        return pairs.toString();
    }
}
