/*
 * A PopupMenuListener whose three methods ignore their events. Subclasses can override only the
 * popup events they need.
 */
package veldaren;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class PopupMenuAdapter implements PopupMenuListener {

    public void popupMenuCanceled(PopupMenuEvent e) {

    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

    }

}
