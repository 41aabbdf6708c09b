package veldaren;

import java.awt.Component;
import java.util.Collections;
import java.util.List;

/**
 * Gives the items a view currently lists; null means the view lists nothing (for instance while
 * its filter is off).
 */
public abstract class ComponentListSource {
    private final Component view;

    protected ComponentListSource(Component view) {
        this.view = view;
    }

    public Component getView() {
        return view;
    }

    public abstract List getItems();

    /** The items, an empty list for none. */
    public List getItemsOrEmpty() {
        List items = getItems();
        return items == null ? Collections.EMPTY_LIST : items;
    }

    public int getItemCount() {
        List items = getItems();
        return items == null ? 0 : items.size();
    }
}
