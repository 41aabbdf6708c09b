package jtoolbar;

import java.util.ArrayList;

/**
 * A list of toolbar entries.
 */
public class ToolbarItemList extends ArrayList {

    private static final long serialVersionUID = 1L;

    public ToolbarItemList() {
        super();
    }
}
