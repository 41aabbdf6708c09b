package jbasket;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of an item list that a subclass's include() accepts, read anew on each call.
 */
public abstract class FilteredList {
    private final ItemList list;

    protected FilteredList(ItemList list) {
        this.list = list;
    }

    protected abstract boolean include(ListItem item);

    public List<ListItem> getItems() {
        List<ListItem> result = new ArrayList<ListItem>();
        for (ListItem item : list.getItems()) {
            if (include(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
