package jtoolbar;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * The separator placed between groups of toolbar items.
 */
public class ToolbarSeparator extends JSeparator {

    private static final long serialVersionUID = 1L;

    public ToolbarSeparator() {
        super(SwingConstants.VERTICAL);
    }
}
