package jtoolbar;

import java.util.ArrayList;

/**
 * The names of the entries of a toolbar, in display order.
 */
public class ToolbarItems extends ArrayList {

    private static final long serialVersionUID = 1L;

    public ToolbarItems() {
        super();
    }
}
