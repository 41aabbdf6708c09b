package veldaren;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A menu listener to extend for the events it wants: selecting, deselecting or cancelling a menu
 * does nothing here.
 */
public abstract class MenuSelectionAdapter implements MenuListener {
    public void menuSelected(MenuEvent e) {
    }

    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
