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

    /**
     * Binds each item of the popup (and of its submenus) whose command names a selector group to
     * that group, and records the groups in the state.
     */
    public void bind(JPopupMenu menu, SelectorState state) {
        bindItems(menu.getComponents(), state);
    }

    /** As bind, for a popup whose groups need no release. */
    public void bindPopup(JPopupMenu menu) {
        bind(menu, new SelectorState());
    }

    private void bindItems(java.awt.Component[] items, SelectorState state) {
        for (int i = 0; i < items.length; i++) {
            if (!(items[i] instanceof JMenuItem)) {
                continue;
            }
            JMenuItem item = (JMenuItem) items[i];
            SelectorGroup group = item.getActionCommand() == null ? null : SelectorGroup.find(item.getActionCommand());
            if (group != null) {
                bindItem(item, group);
                state.add(group);
            }
            if (item instanceof javax.swing.JMenu) {
                bindItems(((javax.swing.JMenu) item).getMenuComponents(), state);
            }
        }
    }
}
