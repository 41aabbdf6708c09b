/*
 * A subclass can override only the menu events it handles; selecting, deselecting and cancelling
 * otherwise do nothing.
 */
package veldaren;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu listener with empty methods.
 */
public class MenuAdapter implements MenuListener {
    public void menuSelected(MenuEvent event) {
    }

    public void menuDeselected(MenuEvent event) {
    }

    public void menuCanceled(MenuEvent event) {
    }
}
