package veldaren;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

/**
 * A popup menu that drops leading, trailing and doubled separators when shown, so that items
 * hidden by features leave no empty sections.
 */
public class TwsPopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;

    public TwsPopupMenu() {
    }

    public TwsPopupMenu(String label) {
        super(label);
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            tidySeparators();
        }
        super.setVisible(visible);
    }

    /** Hides separators with no shown item before or after them. */
    public void tidySeparators() {
        Component[] cs = getComponents();
        boolean itemBefore = false;
        Separator pending = null;
        for (Component c : cs) {
            if (c instanceof Separator) {
                c.setVisible(false);
                if (itemBefore) {
                    pending = (Separator) c;
                    itemBefore = false;
                }
            } else if (c.isVisible()) {
                if (pending != null) {
                    pending.setVisible(true);
                    pending = null;
                }
                itemBefore = true;
            }
        }
    }

    /** Number of shown, enabled items. */
    public int getEnabledItemCount() {
        int n = 0;
        for (MenuElement e : getSubElements()) {
            if (e instanceof JMenuItem && ((JMenuItem) e).isVisible() && ((JMenuItem) e).isEnabled()) {
                n++;
            }
        }
        return n;
    }
}
