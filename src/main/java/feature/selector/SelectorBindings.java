package feature.selector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Ties menus and menu items to selector groups: a bound item follows its group's state, and a
 * bound menu brings its group up to date each time it opens.
 */
public class SelectorBindings {

    public void bindItem(JMenuItem item, SelectorGroup group) {
        group.bind(item);
    }

    public void bindMenu(JPopupMenu menu, final SelectorGroup group) {
        menu.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                group.refresh();
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }
}
