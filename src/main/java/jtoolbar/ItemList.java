package jtoolbar;

import java.util.ArrayList;

/**
 * Toolbar items gathered for one overflow submenu (unplaced or hidden items).
 */
public class ItemList extends ArrayList<Object> {

    private static final long serialVersionUID = 1L;

    public ItemList() {
        super();
    }
}
