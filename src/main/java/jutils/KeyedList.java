/*
 * Keeps items sorted by a comparator through linear insertion in add; each method locks the
 * instance, so an add runs as one step against the other calls.
 */
package jutils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A list kept in the order of a comparator; an element equal (by it) to one already there
 * replaces that one.
 */
public class KeyedList {
    @SuppressWarnings("rawtypes")
    private final Comparator order;
    private final List<Object> items = new ArrayList<Object>();

    @SuppressWarnings("rawtypes")
    public KeyedList(Comparator order) {
        this.order = order;
    }

    @SuppressWarnings("unchecked")
    public synchronized AddResult add(Object item) {
        int i = 0;
        // Scans from the front and stops at the first item the comparator ranks above the new one,
        // which becomes the insertion point.
        for (; i < items.size(); i++) {
            int c = order.compare(items.get(i), item);
            if (c == 0) {
                // An item equal by the comparator is overwritten in place, so the size stays the
                // same.
                items.set(i, item);
                return AddResult.REPLACE;
            }
            if (c > 0) {
                break;
            }
        }
        // For items [1,3,5] and new item 4 the scan breaks at index 2, giving [1,3,4,5]; if no
        // item ranks higher, i equals size and the item is appended.
        items.add(i, item);
        return AddResult.INSERT;
    }

    public synchronized Object get(int i) {
        return items.get(i);
    }

    public synchronized Object remove(int i) {
        return items.remove(i);
    }

    public synchronized int size() {
        return items.size();
    }
}
