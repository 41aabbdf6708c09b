package veldaren;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * A menu item that can be hidden by a feature selector: hidden items stay in the menu but are not
 * shown, and a disabled item keeps its tooltip.
 */
public class TwsMenuItem extends JMenuItem {
    private static final long serialVersionUID = 1L;

    private boolean permitted = true;

    private boolean requestedVisible = true;

    public TwsMenuItem() {
    }

    public TwsMenuItem(String text) {
        super(text);
    }

    public TwsMenuItem(String text, Icon icon) {
        super(text, icon);
    }

    public TwsMenuItem(Action action) {
        super(action);
    }

    /** Whether the user's features allow the item (a forbidden item is hidden). */
    public boolean isPermitted() {
        return permitted;
    }

    public void setPermitted(boolean permitted) {
        this.permitted = permitted;
        super.setVisible(permitted && requestedVisible);
    }

    @Override
    public void setVisible(boolean visible) {
        this.requestedVisible = visible;
        super.setVisible(visible && permitted);
    }
}
