/*
 * Collects cursor items in insertion order, and getItems returns a new array on each call, so
 * changing that array does not touch the list.
 */
package jfix;

import java.util.ArrayList;
import java.util.List;

/** The items a cursor selection covers. */
public class CursorRange {
    private final List<CursorItem> items = new ArrayList<CursorItem>();

    public void add(CursorItem item) {
        items.add(item);
    }

    public CursorItem[] getItems() {
        return items.toArray(new CursorItem[0]);
    }
}
